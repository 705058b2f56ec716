/*
 * Exception subclass passing its nullable message unchanged to the Exception constructor.
 */
package com.obdanor.workspadx.data.exception

class EmptyException(message: String?) : Exception(message)
