/*
 * Lets a plain error message be thrown, exposing it as a non-null message.
 */
package com.obdanor.workspadx.data.dto

data class ApiErrorThrowable(override val message: String) : Throwable(message)
