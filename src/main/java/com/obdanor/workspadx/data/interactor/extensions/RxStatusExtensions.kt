/*
 * Wraps RxJava Single, Completable, Observable and Flowable streams so that their lifecycle drives
 * a shared bottom status indicator through BottomStatusInteractorInterface. Each helper only adds
 * side-effect operators and returns the same stream type, so values and errors pass through
 * unchanged. The updating and loading helpers show a status on subscribe, hide it after
 * termination, and remove it from the stack on dispose or cancel. The sending, move and delete
 * helpers react to the terminal outcome. Apply a helper before subscribing; its side effects run
 * again for each subscription.
 */
package com.obdanor.workspadx.data.interactor.extensions

import com.obdanor.workspadx.data.interactor.BottomStatusInteractorInterface
import com.obdanor.workspadx.data.interactor.StatusType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Reports a failed network operation by passing false. A successful Single triggers nothing here.
 */
fun <T> Single<T>.addErrorHandler(
    bottomStatusInteractor: BottomStatusInteractorInterface
): Single<T> =
    doOnError { bottomStatusInteractor.onNetworkOperationFinished(false) }


/**
 * When isMessagesEmpty is false, no updating status is shown, yet hideUpdating still runs after
 * success or error, and removeFromStack still runs on disposal. doAfterTerminate does not fire
 * when the subscriber disposes first, so the UPDATING entry is removed separately in doOnDispose.
 */
fun <T> Single<T>.addUpdatingHandler(
    bottomStatusInteractor: BottomStatusInteractorInterface,
    isMessagesEmpty: Boolean = true
): Single<T> =
    doOnSubscribe { if (isMessagesEmpty) bottomStatusInteractor.showUpdating() }
        .doAfterTerminate { bottomStatusInteractor.hideUpdating() }
        .doOnDispose { bottomStatusInteractor.removeFromStack(StatusType.UPDATING) }


/**
 * Same pattern as the updating helper, without the flag: subscribing shows loading, termination
 * hides it, and disposing before a result drops the LOADING entry from the stack.
 */
fun <T> Single<T>.addLoadingHandler(
    bottomStatusInteractor: BottomStatusInteractorInterface
): Single<T> =
    doOnSubscribe { bottomStatusInteractor.showLoading() }
        .doAfterTerminate { bottomStatusInteractor.hideLoading() }
        .doOnDispose { bottomStatusInteractor.removeFromStack(StatusType.LOADING) }


/**
 * A successful result switches the status from sending to sent, while an error only hides the
 * sending status. Disposal before a result triggers neither callback.
 */
fun <T> Single<T>.addSendingHandler(
    bottomStatusInteractor: BottomStatusInteractorInterface
): Single<T> =
    doOnSubscribe { bottomStatusInteractor.showSending() }
        .doOnSuccess { bottomStatusInteractor.showSent() }
        .doOnError { bottomStatusInteractor.hideSending() }


/**
 * Nothing is shown on subscribe; only the outcome is shown, moved on success or hidden on error.
 * The return type is inferred as Single<T>.
 */
fun <T> Single<T>.addMoveMessageHandler(
    bottomStatusInteractor: BottomStatusInteractorInterface
) = doOnSuccess { bottomStatusInteractor.showMoved() }
    .doOnError { bottomStatusInteractor.hideMoved() }


fun <T> Single<T>.addDeleteMessageHandler(
    bottomStatusInteractor: BottomStatusInteractorInterface
): Single<T> = doOnSuccess { bottomStatusInteractor.showDeleted() }
    .doOnError { bottomStatusInteractor.hideDeleted() }


fun Completable.addErrorHandler(
    bottomStatusInteractor: BottomStatusInteractorInterface
): Completable =
    doOnError { bottomStatusInteractor.onNetworkOperationFinished(false) }


fun Completable.addUpdatingHandler(
    bottomStatusInteractor: BottomStatusInteractorInterface,
    isMessagesEmpty: Boolean = true
): Completable =
    doOnSubscribe { if (isMessagesEmpty) bottomStatusInteractor.showUpdating() }
        .doAfterTerminate { bottomStatusInteractor.hideUpdating() }
        .doOnDispose { bottomStatusInteractor.removeFromStack(StatusType.UPDATING) }


fun Completable.addLoadingHandler(
    bottomStatusInteractor: BottomStatusInteractorInterface
): Completable =
    doOnSubscribe { bottomStatusInteractor.showLoading() }
        .doAfterTerminate { bottomStatusInteractor.hideLoading() }
        .doOnDispose { bottomStatusInteractor.removeFromStack(StatusType.LOADING) }


/**
 * A Completable carries no value, so doOnComplete plays the role that doOnSuccess plays for
 * Single.
 */
fun Completable.addSendingHandler(
    bottomStatusInteractor: BottomStatusInteractorInterface
): Completable =
    doOnSubscribe { bottomStatusInteractor.showSending() }
        .doOnComplete { bottomStatusInteractor.showSent() }
        .doOnError { bottomStatusInteractor.hideSending() }


fun Completable.addMoveMessageHandler(
    bottomStatusInteractor: BottomStatusInteractorInterface
): Completable =
    doOnComplete { bottomStatusInteractor.showMoved() }
        .doOnError { bottomStatusInteractor.hideMoved() }


fun Completable.addDeleteMessageHandler(
    bottomStatusInteractor: BottomStatusInteractorInterface
): Completable =
    doOnComplete { bottomStatusInteractor.showDeleted() }
        .doOnError { bottomStatusInteractor.hideDeleted() }


fun <T> Observable<T>.addErrorHandler(
    bottomStatusInteractor: BottomStatusInteractorInterface
): Observable<T> =
    doOnError { bottomStatusInteractor.onNetworkOperationFinished(false) }


fun <T> Observable<T>.addUpdatingHandler(
    bottomStatusInteractor: BottomStatusInteractorInterface,
    isMessagesEmpty: Boolean = true
): Observable<T> =
    doOnSubscribe { if (isMessagesEmpty) bottomStatusInteractor.showUpdating() }
        .doAfterTerminate { bottomStatusInteractor.hideUpdating() }
        .doOnDispose { bottomStatusInteractor.removeFromStack(StatusType.UPDATING) }


fun <T> Observable<T>.addLoadingHandler(
    bottomStatusInteractor: BottomStatusInteractorInterface
): Observable<T> =
    doOnSubscribe { bottomStatusInteractor.showLoading() }
        .doAfterTerminate { bottomStatusInteractor.hideLoading() }
        .doOnDispose { bottomStatusInteractor.removeFromStack(StatusType.LOADING) }


/**
 * On an Observable, doOnComplete fires once when the whole stream finishes, not for each emitted
 * item. So showSent appears only after the last item, and a stream that never completes keeps the
 * sending status.
 */
fun <T> Observable<T>.addSendingHandler(
    bottomStatusInteractor: BottomStatusInteractorInterface
): Observable<T> =
    doOnSubscribe { bottomStatusInteractor.showSending() }
        .doOnComplete { bottomStatusInteractor.showSent() }
        .doOnError { bottomStatusInteractor.hideSending() }


/**
 * Moved is shown only when the Observable completes, not on each item.
 */
fun <T> Observable<T>.addMoveMessageHandler(
    bottomStatusInteractor: BottomStatusInteractorInterface
) = doOnComplete { bottomStatusInteractor.showMoved() }
    .doOnError { bottomStatusInteractor.hideMoved() }


fun <T> Observable<T>.addDeleteMessageHandler(
    bottomStatusInteractor: BottomStatusInteractorInterface
): Observable<T> = doOnComplete { bottomStatusInteractor.showDeleted() }
    .doOnError { bottomStatusInteractor.hideDeleted() }

fun <T> Flowable<T>.addErrorHandler(
    bottomStatusInteractor: BottomStatusInteractorInterface
): Flowable<T> =
    doOnError { bottomStatusInteractor.onNetworkOperationFinished(false) }


/**
 * Flowable exposes doOnCancel rather than doOnDispose, so a cancelled subscription removes the
 * UPDATING entry from the stack, while doAfterTerminate covers normal completion and error.
 */
fun <T> Flowable<T>.addUpdatingHandler(
    bottomStatusInteractor: BottomStatusInteractorInterface,
    isMessagesEmpty: Boolean = true
): Flowable<T> =
    doOnSubscribe { if (isMessagesEmpty) bottomStatusInteractor.showUpdating() }
        .doAfterTerminate { bottomStatusInteractor.hideUpdating() }
        .doOnCancel { bottomStatusInteractor.removeFromStack(StatusType.UPDATING) }


fun <T> Flowable<T>.addLoadingHandler(
    bottomStatusInteractor: BottomStatusInteractorInterface
): Flowable<T> =
    doOnSubscribe { bottomStatusInteractor.showLoading() }
        .doAfterTerminate { bottomStatusInteractor.hideLoading() }
        .doOnCancel { bottomStatusInteractor.removeFromStack(StatusType.LOADING) }


fun <T> Flowable<T>.addSendingHandler(
    bottomStatusInteractor: BottomStatusInteractorInterface
): Flowable<T> =
    doOnSubscribe { bottomStatusInteractor.showSending() }
        .doOnComplete { bottomStatusInteractor.showSent() }
        .doOnError { bottomStatusInteractor.hideSending() }


fun <T> Flowable<T>.addMoveMessageHandler(
    bottomStatusInteractor: BottomStatusInteractorInterface
) = doOnComplete { bottomStatusInteractor.showMoved() }
    .doOnError { bottomStatusInteractor.hideMoved() }


/**
 * Deleted is shown only once the Flowable completes; an error before that hides the deleted status
 * instead.
 */
fun <T> Flowable<T>.addDeleteMessageHandler(
    bottomStatusInteractor: BottomStatusInteractorInterface
): Flowable<T> = doOnComplete { bottomStatusInteractor.showDeleted() }
    .doOnError { bottomStatusInteractor.hideDeleted() }
