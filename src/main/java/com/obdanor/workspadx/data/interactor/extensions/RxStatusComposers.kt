/*
 * Wraps RxJava streams so their lifecycle is mirrored in the bottom status area through
 * BottomStatusInteractorInterface, without changing the items, results or errors that pass
 * through. Six status kinds (error, updating, loading, sending, moved, deleted) come in Single,
 * Completable, Observable and Flowable variants; a few saving and removing helpers exist for only
 * one type. The common shape is to show a status on subscribe, hide it after terminate, and call
 * removeFromStack on dispose or cancel. Callbacks fire once per subscription, so a transformer
 * applied with compose to a stream that is subscribed twice shows and hides twice.
 */
package com.obdanor.workspadx.data.interactor.extensions

import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.interactor.BottomStatusInteractorInterface
import com.obdanor.workspadx.data.interactor.StatusType
import io.reactivex.rxjava3.core.CompletableTransformer
import io.reactivex.rxjava3.core.FlowableTransformer
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.SingleTransformer

/**
 * Reports a failed network operation with false but does not consume the error: doOnError only
 * observes, so the subscriber still receives it and must handle it.
 */
fun <T> addErrorHandlerForSingle(bottomStatusInteractor: BottomStatusInteractorInterface): SingleTransformer<T, T> {
    return SingleTransformer { single ->
        single.doOnError {
            bottomStatusInteractor.onNetworkOperationFinished(false)
        }
    }
}

/**
 * isMessagesEmpty only gates the show step; hideUpdating and removeFromStack run either way.
 * Example: with isMessagesEmpty = false and a Single that succeeds, showUpdating is never called,
 * yet hideUpdating still runs after onSuccess reaches the subscriber.
 */
fun <T> addUpdatingHandlerForSingle(
    bottomStatusInteractor: BottomStatusInteractorInterface,
    isMessagesEmpty: Boolean = true
): SingleTransformer<T, T> {
    return SingleTransformer { single ->
        single.doOnSubscribe {
            // Runs when the subscriber subscribes, before any upstream result, so the status
            // appears for the whole wait.
            if (isMessagesEmpty) {
                bottomStatusInteractor.showUpdating()
            }
        }
            .doAfterTerminate { bottomStatusInteractor.hideUpdating() }
            .doOnDispose { bottomStatusInteractor.removeFromStack(StatusType.UPDATING) }
    }
}

/**
 * doAfterTerminate fires only after onSuccess or onError has been delivered; a Single disposed
 * before a result never terminates, so doOnDispose and its removeFromStack(LOADING) are the only
 * cleanup on that path.
 */
fun <T> addLoadingHandlerForSingle(bottomStatusInteractor: BottomStatusInteractorInterface): SingleTransformer<T, T> {
    return SingleTransformer { single ->
        single.doOnSubscribe {
            bottomStatusInteractor.showLoading()
        }
            .doAfterTerminate { bottomStatusInteractor.hideLoading() }
            .doOnDispose { bottomStatusInteractor.removeFromStack(StatusType.LOADING) }
    }
}

/**
 * After showSending, only the outcome changes the status: success switches to showSent, error
 * calls hideSending. There is no terminate or dispose hook here.
 */
fun <T> addSendingHandlerForSingle(bottomStatusInteractor: BottomStatusInteractorInterface): SingleTransformer<T, T> {
    return SingleTransformer { single ->
        single.doOnSubscribe { bottomStatusInteractor.showSending() }
            .doOnSuccess { bottomStatusInteractor.showSent() }
            .doOnError { bottomStatusInteractor.hideSending() }
    }
}

/**
 * Sets no status on subscribe; it reacts only to the result, showing moved on success and hiding
 * it on error.
 */
fun <T> addMoveMessageHandlerForSingle(bottomStatusInteractor: BottomStatusInteractorInterface): SingleTransformer<T, T> {
    return SingleTransformer { single ->
        single.doOnSuccess { bottomStatusInteractor.showMoved() }
            .doOnError { bottomStatusInteractor.hideMoved() }
    }
}

/**
 * Same outcome-only shape as the move handler, for the deleted status.
 */
fun <T> addDeleteMessageHandlerForSingle(bottomStatusInteractor: BottomStatusInteractorInterface): SingleTransformer<T, T> {
    return SingleTransformer { single ->
        single.doOnSuccess { bottomStatusInteractor.showDeleted() }
            .doOnError { bottomStatusInteractor.hideDeleted() }
    }
}

/**
 * Same show, hide and dispose pattern as loading, keyed to SAVING in removeFromStack.
 */
fun <T> addSavingHandlerForSingle(bottomStatusInteractor: BottomStatusInteractorInterface): SingleTransformer<T, T> {
    return SingleTransformer { single ->
        single.doOnSubscribe {
            bottomStatusInteractor.showSaving()
        }
            .doAfterTerminate { bottomStatusInteractor.hideSaving() }
            .doOnDispose { bottomStatusInteractor.removeFromStack(StatusType.SAVING) }
    }
}

/**
 * Only a successful result shows saved; subscribe and error leave the status untouched.
 */
fun <T> addSavedHandlerForSingle(bottomStatusInteractor: BottomStatusInteractorInterface): SingleTransformer<T, T> {
    return SingleTransformer { single ->
        single.doOnSuccess { bottomStatusInteractor.showSaved() }
    }
}

/**
 * Shows the saving_failed string on error while the error still reaches the subscriber.
 */
fun <T> addSavingErrorForSingle(bottomStatusInteractor: BottomStatusInteractorInterface): SingleTransformer<T, T> {
    return SingleTransformer { single ->
        single.doOnError { bottomStatusInteractor.showError(R.string.saving_failed) }
    }
}

/**
 * Completable counterpart of the Single error handler, with the same pass-through of the error.
 */
fun addErrorHandlerForCompletable(bottomStatusInteractor: BottomStatusInteractorInterface): CompletableTransformer {
    return CompletableTransformer { completable ->
        completable.doOnError {
            bottomStatusInteractor.onNetworkOperationFinished(false)
        }
    }
}

/**
 * Same isMessagesEmpty rule as the Single version: only showUpdating is skipped when it is false.
 */
fun addUpdatingHandlerForCompletable(
    bottomStatusInteractor: BottomStatusInteractorInterface,
    isMessagesEmpty: Boolean = true
): CompletableTransformer {
    return CompletableTransformer { completable ->
        completable.doOnSubscribe {
            if (isMessagesEmpty) {
                bottomStatusInteractor.showUpdating()
            }
        }
            .doAfterTerminate { bottomStatusInteractor.hideUpdating() }
            .doOnDispose { bottomStatusInteractor.removeFromStack(StatusType.UPDATING) }
    }
}

/**
 * A Completable terminates through onComplete or onError; dispose before either is covered by
 * removeFromStack(LOADING).
 */
fun addLoadingHandlerForCompletable(bottomStatusInteractor: BottomStatusInteractorInterface): CompletableTransformer {
    return CompletableTransformer { completable ->
        completable.doOnSubscribe {
            bottomStatusInteractor.showLoading()
        }
            .doAfterTerminate { bottomStatusInteractor.hideLoading() }
            .doOnDispose { bottomStatusInteractor.removeFromStack(StatusType.LOADING) }
    }
}

/**
 * A Completable has no success value, so onComplete is the point where the status switches to
 * sent.
 */
fun addSendingHandlerForCompletable(bottomStatusInteractor: BottomStatusInteractorInterface): CompletableTransformer {
    return CompletableTransformer { completable ->
        completable.doOnSubscribe { bottomStatusInteractor.showSending() }
            .doOnComplete { bottomStatusInteractor.showSent() }
            .doOnError { bottomStatusInteractor.hideSending() }
    }
}

/**
 * Move and delete use onComplete for the same reason as sending.
 */
fun addMoveMessageHandlerForCompletable(bottomStatusInteractor: BottomStatusInteractorInterface): CompletableTransformer {
    return CompletableTransformer { completable ->
        completable.doOnComplete { bottomStatusInteractor.showMoved() }
            .doOnError { bottomStatusInteractor.hideMoved() }
    }
}

fun addDeleteMessageHandlerForCompletable(bottomStatusInteractor: BottomStatusInteractorInterface): CompletableTransformer {
    return CompletableTransformer { completable ->
        completable.doOnComplete { bottomStatusInteractor.showDeleted() }
            .doOnError { bottomStatusInteractor.hideDeleted() }
    }
}

/**
 * Observable counterpart of the error handler; it fires only on a terminal error, not per item.
 */
fun <T> addErrorHandlerForObservable(bottomStatusInteractor: BottomStatusInteractorInterface): ObservableTransformer<T, T> {
    return ObservableTransformer { observable ->
        observable.doOnError {
            bottomStatusInteractor.onNetworkOperationFinished(false)
        }
    }
}

/**
 * Same isMessagesEmpty rule; doAfterTerminate here waits for onComplete or onError, not for the
 * first item.
 */
fun <T> addUpdatingHandlerForObservable(
    bottomStatusInteractor: BottomStatusInteractorInterface,
    isMessagesEmpty: Boolean = true
): ObservableTransformer<T, T> {
    return ObservableTransformer { observable ->
        observable.doOnSubscribe {
            if (isMessagesEmpty) {
                bottomStatusInteractor.showUpdating()
            }
        }
            .doAfterTerminate { bottomStatusInteractor.hideUpdating() }
            .doOnDispose { bottomStatusInteractor.removeFromStack(StatusType.UPDATING) }
    }
}

/**
 * For a long-running Observable, loading stays shown across every onNext until it terminates or is
 * disposed.
 */
fun <T> addLoadingHandlerForObservable(bottomStatusInteractor: BottomStatusInteractorInterface): ObservableTransformer<T, T> {
    return ObservableTransformer { observable ->
        observable.doOnSubscribe {
            bottomStatusInteractor.showLoading()
        }
            .doAfterTerminate { bottomStatusInteractor.hideLoading() }
            .doOnDispose { bottomStatusInteractor.removeFromStack(StatusType.LOADING) }
    }
}

/**
 * showSent waits for onComplete, not onNext, so an Observable that emits items but never completes
 * keeps showing sending.
 */
fun <T> addSendingHandlerForObservable(bottomStatusInteractor: BottomStatusInteractorInterface): ObservableTransformer<T, T> {
    return ObservableTransformer { observable ->
        observable.doOnSubscribe { bottomStatusInteractor.showSending() }
            .doOnComplete { bottomStatusInteractor.showSent() }
            .doOnError { bottomStatusInteractor.hideSending() }
    }
}

/**
 * Emitted items do not trigger moved; only completion does.
 */
fun <T> addMoveMessageHandlerForObservable(bottomStatusInteractor: BottomStatusInteractorInterface): ObservableTransformer<T, T> {
    return ObservableTransformer { observable ->
        observable.doOnComplete { bottomStatusInteractor.showMoved() }
            .doOnError { bottomStatusInteractor.hideMoved() }
    }
}

fun <T> addDeleteMessageHandlerForObservable(bottomStatusInteractor: BottomStatusInteractorInterface): ObservableTransformer<T, T> {
    return ObservableTransformer { observable ->
        observable.doOnComplete { bottomStatusInteractor.showDeleted() }
            .doOnError { bottomStatusInteractor.hideDeleted() }
    }
}

/**
 * Flowable counterpart of the error handler; behaviour matches the Observable version.
 */
fun <T> addErrorHandlerForFlowable(bottomStatusInteractor: BottomStatusInteractorInterface): FlowableTransformer<T, T> {
    return FlowableTransformer { flowable ->
        flowable.doOnError {
            bottomStatusInteractor.onNetworkOperationFinished(false)
        }
    }
}

/**
 * Flowable subscriptions are cancelled rather than disposed, so doOnCancel takes the role
 * doOnDispose plays for the other types.
 */
fun <T> addUpdatingHandlerForFlowable(
    bottomStatusInteractor: BottomStatusInteractorInterface,
    isMessagesEmpty: Boolean = true
): FlowableTransformer<T, T> {
    return FlowableTransformer { flowable ->
        flowable.doOnSubscribe {
            if (isMessagesEmpty) {
                bottomStatusInteractor.showUpdating()
            }
        }
            .doAfterTerminate { bottomStatusInteractor.hideUpdating() }
            .doOnCancel { bottomStatusInteractor.removeFromStack(StatusType.UPDATING) }
    }
}

/**
 * Loading for Flowable, with cancellation clearing LOADING in place of disposal.
 */
fun <T> addLoadingHandlerForFlowable(bottomStatusInteractor: BottomStatusInteractorInterface): FlowableTransformer<T, T> {
    return FlowableTransformer { flowable ->
        flowable.doOnSubscribe {
            bottomStatusInteractor.showLoading()
        }
            .doAfterTerminate { bottomStatusInteractor.hideLoading() }
            .doOnCancel { bottomStatusInteractor.removeFromStack(StatusType.LOADING) }
    }
}

/**
 * As with Observable, sent is shown only when the Flowable completes.
 */
fun <T> addSendingHandlerForFlowable(bottomStatusInteractor: BottomStatusInteractorInterface): FlowableTransformer<T, T> {
    return FlowableTransformer { flowable ->
        flowable.doOnSubscribe { bottomStatusInteractor.showSending() }
            .doOnComplete { bottomStatusInteractor.showSent() }
            .doOnError { bottomStatusInteractor.hideSending() }
    }
}

/**
 * Only completion shows moved; an error hides it.
 */
fun <T> addMoveMessageHandlerForFlowable(bottomStatusInteractor: BottomStatusInteractorInterface): FlowableTransformer<T, T> {
    return FlowableTransformer { flowable ->
        flowable.doOnComplete { bottomStatusInteractor.showMoved() }
            .doOnError { bottomStatusInteractor.hideMoved() }
    }
}

/**
 * Only completion shows deleted; an error hides it.
 */
fun <T> addDeleteMessageHandlerForFlowable(bottomStatusInteractor: BottomStatusInteractorInterface): FlowableTransformer<T, T> {
    return FlowableTransformer { flowable ->
        flowable.doOnComplete { bottomStatusInteractor.showDeleted() }
            .doOnError { bottomStatusInteractor.hideDeleted() }
    }
}

/**
 * Shows a PROCESSING entry with the saving text and clears it through removeFromStack on both
 * terminate and dispose, not through a hide method; the removal call carries only the type, not
 * the text.
 */
fun addSavingHandlerForCompletable(bottomStatusInteractor: BottomStatusInteractorInterface): CompletableTransformer {
    return CompletableTransformer { completable ->
        completable.doOnSubscribe {
            bottomStatusInteractor.showProcessing(R.string.saving)
        }
            .doAfterTerminate { bottomStatusInteractor.removeFromStack(StatusType.PROCESSING) }
            .doOnDispose { bottomStatusInteractor.removeFromStack(StatusType.PROCESSING) }
    }
}

/**
 * Identical to the saving handler except for the removing text; both helpers use the same
 * PROCESSING type.
 */
fun addRemovingHandlerForCompletable(bottomStatusInteractor: BottomStatusInteractorInterface): CompletableTransformer {
    return CompletableTransformer { completable ->
        completable.doOnSubscribe {
            bottomStatusInteractor.showProcessing(R.string.removing)
        }
            .doAfterTerminate { bottomStatusInteractor.removeFromStack(StatusType.PROCESSING) }
            .doOnDispose { bottomStatusInteractor.removeFromStack(StatusType.PROCESSING) }
    }
}
