/*
 * Throwable carrying a numeric error code, with details doubling as its message.
 */
package com.obdanor.workspadx.data.dto

data class EmwApiErrorThrowable(val code: Int, val details: String) : Throwable(details)
