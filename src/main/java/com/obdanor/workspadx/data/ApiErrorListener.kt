/*
 * Receives the error outcomes that EmwApiErrorHandler maps from numeric API error codes, one
 * callback per outcome.
 */
package com.obdanor.workspadx.data

interface ApiErrorListener {
    fun onUnauthorizedInWorkspadService()
    fun onUnauthorizedInExternalService()
    fun onSynchronizationStateDataIsCorrupted()
    fun onWipeDataException()
    fun onItemWasNotFound(messageId: String)
}
