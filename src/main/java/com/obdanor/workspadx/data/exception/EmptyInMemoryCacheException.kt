/*
 * Exception subclass forwarding a nullable message; it adds no fields or behavior.
 */
package com.obdanor.workspadx.data.exception

class EmptyInMemoryCacheException(message: String?) : Exception(message)
