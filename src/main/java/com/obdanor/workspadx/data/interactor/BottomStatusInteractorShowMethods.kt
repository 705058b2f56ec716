/*
 * Declares the show half of the status API; error and processing take optional text or a string
 * resource, and the rest take no arguments.
 */
package com.obdanor.workspadx.data.interactor

interface BottomStatusInteractorShowMethods {
    fun showUpdating()
    fun showLoading()
    fun showSending()
    fun showSent()
    fun showAnswerSending()
    fun showAnswerSent()
    fun showError()
    fun showError(text: String)
    fun showError(textResource: Int)
    fun showNoNetwork()
    fun showMoved()
    fun showDeleted()
    fun showProcessing()
    fun showProcessing(text: String)
    fun showProcessing(textResource: Int)
    fun showFileNotSupported()
    fun showSaved()
    fun showSaving()
}
