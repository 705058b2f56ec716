/*
 * Throwable subclass whose message defaults to an empty string when none is given.
 */
package com.obdanor.workspadx.data.exception

class DomainPasswordIncorrectException(message: String = "") : Throwable(message)
