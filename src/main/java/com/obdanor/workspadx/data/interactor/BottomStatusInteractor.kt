/*
 * Keeps an ordered stack of bottom-bar statuses and publishes the one to display through
 * showStatusSubject. Every public show and hide call goes through showStatus or hideStatus.
 * showStatus emits the status, drops statuses it conflicts with and moves it to the top;
 * hideStatus re-shows the entry below or emits HIDE. Transient statuses get a dismiss timer
 * guarded by a random token per type, so only the newest timer acts. Delayed work is posted with
 * Handler() on the calling thread's looper, and the stack and tokens are shared by all callbacks.
 */
package com.obdanor.workspadx.data.interactor

import android.os.Handler
import com.obdanor.workspadx.utils.ConnectivityUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Random

@Deprecated("Use BaseView functions")
class BottomStatusInteractor(private val connectivityUtils: ConnectivityUtils) :
        BottomStatusInteractorInterface {

    /**
     * Emits each status to display, or HIDE to clear the bar; showStatus emits before it updates
     * the stack.
     */
    override val showStatusSubject: PublishSubject<StatusType> = PublishSubject.create()

    /**
     * The last element is the visible status, and each type appears at most once because
     * showStatus removes a type before adding it.
     */
    private val stack = mutableListOf<StatusType>()

    /**
     * Indexed by StatusType ordinal, holding the token of that type's pending dismiss timer; 0
     * means none.
     */
    private val timeoutStatusIndexes = IntArray(StatusType.values().size)

    override fun showUpdating() {
        showStatus(StatusType.UPDATING)
    }

    override fun showLoading() {
        showStatus(StatusType.LOADING)
    }

    override fun showSending() {
        showStatus(StatusType.SENDING)
    }

    override fun showSent() {
        showStatus(StatusType.SENT)
    }

    override fun showAnswerSending() {
        showStatus(StatusType.ANSWER_SENDING)
    }

    override fun showAnswerSent() {
        showStatus(StatusType.ANSWER_SENT)
    }

    override fun showError() {
        showError(null, null)
    }

    override fun showError(text: String) {
        showError(text, null)
    }

    override fun showError(textResource: Int) {
        showError(null, textResource)
    }

    /**
     * Text and resource live on the ERROR enum constant, so they are shared state. If ERROR is
     * stacked with other text, it is removed so the repeat check in showStatus cannot skip it.
     * Example: [LOADING, ERROR "a"] and showError("b") gives [LOADING], then ERROR "b" is emitted
     * and pushed.
     */
    private fun showError(text: String?, textResource: Int?) {
        if (stack.contains(StatusType.ERROR) && (StatusType.ERROR.text != text ||
                        StatusType.ERROR.textResource != textResource)) {
            stack.remove(StatusType.ERROR)
        }
        StatusType.ERROR.text = text
        StatusType.ERROR.textResource = textResource
        showStatus(StatusType.ERROR)
    }

    override fun showNoNetwork() {
        showStatus(StatusType.NO_NETWORK)
    }

    override fun showMoved() {
        showStatus(StatusType.MOVED)
    }

    override fun showDeleted() {
        showStatus(StatusType.DELETED)
    }

    override fun showProcessing() {
        showProcessing(null, null)
    }

    override fun showProcessing(text: String) {
        showProcessing(text, null)
    }

    override fun showProcessing(textResource: Int) {
        showProcessing(null, textResource)
    }

    /**
     * Same replace-on-new-text rule as showError, applied to the PROCESSING constant.
     */
    private fun showProcessing(text: String?, textResource: Int?) {
        if (stack.contains(StatusType.PROCESSING) && (StatusType.PROCESSING.text != text ||
                        StatusType.PROCESSING.textResource != textResource)) {
            stack.remove(StatusType.PROCESSING)
        }
        StatusType.PROCESSING.text = text
        StatusType.PROCESSING.textResource = textResource
        showStatus(StatusType.PROCESSING)
    }

    override fun showFileNotSupported() {
        showStatus(StatusType.FILE_NOT_SUPPORTED)
    }

    override fun hideUpdating() {
        hideStatus(StatusType.UPDATING)
    }

    override fun hideLoading() {
        hideStatus(StatusType.LOADING)
    }

    override fun hideSending() {
        hideStatus(StatusType.SENDING)
    }

    override fun hideSent() {
        hideStatus(StatusType.SENT)
    }

    override fun hideError() {
        hideStatus(StatusType.ERROR)
    }

    override fun hideError(text: String) {
        if (StatusType.ERROR.text == text) {
            hideStatus(StatusType.ERROR)
        }
    }

    override fun hideError(textResource: Int) {
        if (StatusType.ERROR.textResource == textResource) {
            hideStatus(StatusType.ERROR)
        }
    }

    override fun hideNoNetwork() {
        hideStatus(StatusType.NO_NETWORK)
    }

    override fun hideMoved() {
        hideStatus(StatusType.MOVED)
    }

    override fun hideDeleted() {
        hideStatus(StatusType.DELETED)
    }

    override fun hideProcessing() {
        hideStatus(StatusType.PROCESSING)
    }

    override fun hideSaved() {
        hideStatus(StatusType.SAVED)
    }

    override fun showSaving() {
        showStatus(StatusType.SAVING)
    }

    override fun hideSaving() {
        hideStatus(StatusType.SAVING)
    }

    override fun showSaved() {
        showStatus(StatusType.SAVED)
    }

    /**
     * Show given status type
     * @param statusType
     * Status type to show
     * @param showLastStatus
     * If true the status is shown even when it is already on top of the stack and no dismiss timer is set
     */
    private fun showStatus(statusType: StatusType, showLastStatus: Boolean = false) {
        // A status already on top is not re-emitted unless replayed. Transient types are exempt,
        // so repeating one re-emits it and restarts its timer.
        if (!showLastStatus && stack.isNotEmpty() && stack.last() == statusType &&
                statusType != StatusType.SENT && statusType != StatusType.ANSWER_SENT &&
                statusType != StatusType.SAVED && statusType != StatusType.DELETED &&
                statusType != StatusType.MOVED && statusType != StatusType.FILE_NOT_SUPPORTED) {
            return
        }
        showStatusSubject.onNext(statusType)
        // A progress status and its finished counterpart exclude each other, so only one of them
        // stays stacked.
        when (statusType) {
            StatusType.SENDING -> stack.remove(StatusType.SENT)
            StatusType.ANSWER_SENDING -> stack.remove(StatusType.ANSWER_SENT)
            StatusType.SENT -> {
                stack.remove(StatusType.SENDING)
                moveUpdatingToFrontIfNeeded()
            }
            StatusType.ANSWER_SENT -> {
                stack.remove(StatusType.ANSWER_SENDING)
                moveUpdatingToFrontIfNeeded()
            }
            StatusType.ERROR -> {
                moveUpdatingToFrontIfNeeded()
            }
            // A lost connection clears in-progress and error entries, so they do not reappear once
            // NO_NETWORK is hidden.
            StatusType.NO_NETWORK -> {
                stack.remove(StatusType.SENT)
                stack.remove(StatusType.SENDING)
                stack.remove(StatusType.SAVING)
                stack.remove(StatusType.ANSWER_SENDING)
                stack.remove(StatusType.UPDATING)
                stack.remove(StatusType.LOADING)
                stack.remove(StatusType.ERROR)
            }
            // HIDE is emitted but never stacked.
            StatusType.HIDE -> return
            StatusType.SAVING -> stack.remove(StatusType.SAVED)
            StatusType.SAVED -> {
                stack.remove(StatusType.SAVING)
                moveUpdatingToFrontIfNeeded()
            }
            else -> {
            }
        }
        stack.remove(statusType)
        stack.add(statusType)
        // A replay through showLastStatus leaves the existing timer as it is.
        if (!showLastStatus && (statusType == StatusType.SENT ||
                        statusType == StatusType.ANSWER_SENT ||
                        statusType == StatusType.MOVED ||
                        statusType == StatusType.DELETED ||
                        statusType == StatusType.SAVED ||
                        statusType == StatusType.FILE_NOT_SUPPORTED)) {
            setDismissTimer(TIMEOUT, statusType)
        }
    }

    /**
     * After SHOW_REFRESHING_TIME, a still-stacked UPDATING is pushed back on top, so a finished or
     * error status shows only briefly. The check is repeated because UPDATING may have been hidden
     * during the delay.
     */
    private fun moveUpdatingToFrontIfNeeded() {
        if (stack.contains(StatusType.UPDATING))
            Handler().postDelayed({
                if (stack.contains(StatusType.UPDATING)) {
                    showStatus(StatusType.UPDATING)
                }
            }, SHOW_REFRESHING_TIME)
    }

    /**
     * Hide given status type
     */
    private fun hideStatus(statusType: StatusType) {
        // Hiding an absent type does nothing, which lets hideAllStatuses walk every type.
        if (!stack.contains(statusType))
            return

        // Hiding the top re-shows the entry below it. Example: [LOADING, SENDING] and hiding
        // SENDING emits LOADING, giving [SENDING, LOADING], then [LOADING]. A hidden entry that is
        // not on top is removed without any emission.
        if (stack.size > 1) {
            if (stack.last() == statusType) {
                showStatus(stack.getNextToLast())
            }
        } else {
            showStatusSubject.onNext(StatusType.HIDE)
        }

        stack.remove(statusType)
    }

    /**
     * Show last status from stack
     */
    override fun showLastStatus() {
        // Passes true so the repeat check and the timer are bypassed.
        if (stack.isNotEmpty()) {
            showStatus(stack.last(), true)
        } else {
            showStatusSubject.onNext(StatusType.HIDE)
        }
    }

    /**
     * Drops the top entry without emitting anything.
     */
    override fun onStatusClick() {
        if (stack.isNotEmpty()) {
            stack.remove(stack.last())
        }
    }

    /**
     * With an empty stack, all tokens are zeroed so pending timers fail their check and do
     * nothing. Otherwise the top is re-shown, but the repeat check lets only a transient top
     * through, which restarts its timer.
     */
    override fun statusStateChangedToHidden() {
        if (stack.isEmpty()) {
            timeoutStatusIndexes.makeAllValuesZero()
        } else {
            showStatus(stack.last())
        }
    }

    override fun hideLastStatus() {
        if (stack.isEmpty()) {
            return
        }
        hideStatus(stack.last())
    }

    override fun hideAllStatuses() {
        // Each step can emit the next status down, so one call may produce several emissions in
        // enum order.
        StatusType.values().forEach { hideStatus(it) }
    }

    /**
     * Removes the entry without emitting, even when it is on top.
     */
    override fun removeFromStack(statusType: StatusType) {
        stack.remove(statusType)
    }

    /**
     * A fresh token replaces the earlier one, so older timers for this type lapse. Example: SAVED
     * at 0 s gets token A and again at 2 s gets token B; at 5 s A ≠ B and nothing happens, and at
     * 7 s SAVED is hidden.
     */
    private fun setDismissTimer(timeout: Long, statusType: StatusType) {
        val index = StatusType.values().indexOf(statusType)
        timeoutStatusIndexes[index] = randomIndex()
        val listenerIndex = timeoutStatusIndexes[index]
        Handler().postDelayed({
            if (timeoutStatusIndexes[index] == listenerIndex) {
                hideStatus(statusType)
                timeoutStatusIndexes[index] = 0
            }
        }, timeout)
    }

    private fun randomIndex(): Int {
        val rnd = Random()
        // nextInt gives 0..2147483645, so the token is 1..2147483646 and never 0.
        return 1 + rnd.nextInt(2147483646) // prevent collision with 0, which means no timeout
    }

    /**
     * On failure the connectivity check runs, and its result is discarded by the empty subscribe.
     */
    override fun onNetworkOperationFinished(success: Boolean) {
        if (success) {
            hideStatus(StatusType.NO_NETWORK)
        } else {
            checkInternetConnection()
                    .subscribe()
        }
    }

    /**
     * With the network off, NO_NETWORK is shown, this is passed to registerConnectivityReceiver,
     * and the Single never completes. Otherwise isEMWEnabled decides whether NO_NETWORK is hidden
     * or shown. Both schedulers are the main thread, so status changes run there.
     */
    private fun checkInternetConnection(): Single<Boolean> {
        return connectivityUtils.isNetworkEnabledObserver()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { networkEnabled ->
                    if (networkEnabled) {
                        connectivityUtils.isEMWEnabled()
                    } else {
                        showNoNetwork()
                        connectivityUtils.registerConnectivityReceiver(this)
                        Single.never()
                    }
                }.doOnSuccess { emwEnabled ->
                    if (emwEnabled) {
                        hideNoNetwork()
                    } else {
                        showNoNetwork()
                        connectivityUtils.registerConnectivityReceiver(this)
                    }
                }
    }
}
