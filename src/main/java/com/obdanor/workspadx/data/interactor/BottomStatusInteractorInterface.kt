/*
 * Combines the show and hide methods with the status stream and stack controls: replay, click,
 * hidden-state callback, bulk hide, silent removal and network-result handling.
 */
package com.obdanor.workspadx.data.interactor

import io.reactivex.rxjava3.subjects.PublishSubject

@Deprecated("Use BaseView functions")
interface BottomStatusInteractorInterface : BottomStatusInteractorShowMethods, BottomStatusInteractorHideMethods {

    val showStatusSubject: PublishSubject<StatusType>

    fun showLastStatus()
    fun onStatusClick()
    fun statusStateChangedToHidden()
    fun hideLastStatus()
    fun hideAllStatuses()
    fun removeFromStack(statusType: StatusType)
    fun onNetworkOperationFinished(success: Boolean)
}
