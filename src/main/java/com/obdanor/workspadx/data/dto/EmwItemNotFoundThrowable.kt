/*
 * Throwable carrying an error code and a message id, with details used as its message.
 */
package com.obdanor.workspadx.data.dto

data class EmwItemNotFoundThrowable(val code: Int, val details: String, val messageId: String) : Throwable(details)
