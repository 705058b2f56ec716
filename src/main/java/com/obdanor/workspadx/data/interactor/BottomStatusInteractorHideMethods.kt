/*
 * Declares the hide half of the status API, one method per clearable status, plus text- or
 * resource-matched error hiding.
 */
package com.obdanor.workspadx.data.interactor

interface BottomStatusInteractorHideMethods {
    fun hideUpdating()
    fun hideLoading()
    fun hideSending()
    fun hideSent()
    fun hideError()
    fun hideError(text: String)
    fun hideError(textResource: Int)
    fun hideNoNetwork()
    fun hideMoved()
    fun hideDeleted()
    fun hideProcessing()
    fun hideSaved()
    fun hideSaving()
}
