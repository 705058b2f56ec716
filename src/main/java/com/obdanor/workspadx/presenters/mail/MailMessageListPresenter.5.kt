package com.obdanor.workspadx.presenters.mail

import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.EmwItemNotFoundThrowable
import com.obdanor.workspadx.data.dto.Folder
import com.obdanor.workspadx.data.interactor.FoldersInteractor
import com.obdanor.workspadx.data.interactor.MailsInteractor
import com.obdanor.workspadx.data.queue.TaskQueueViewEvent
import com.obdanor.workspadx.presenters.BasePresenter
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class MailMessageListPresenter(
        val view: MailMessageListContract.View,
        val mailsInteractor: MailsInteractor,
        private val foldersInteractor: FoldersInteractor,
        private val mainCoroutineScope: CoroutineScope,
        private val ioCoroutineScope: CoroutineScope,
        private val emwMainCoroutineScope: CoroutineScope
) : BasePresenter(), MailMessageListContract.Presenter {

    private var isLite: Boolean = false

    /**
     * Read from coroutines on other threads. Every load checks it, so results for a folder the
     * user has already left never reach the view.
     */
    @Volatile
    private var showingFolder: Folder? = null

    /**
     * Messages are shown only if the folder is still on screen and the list is non-empty, then the
     * folder's sync state is loaded. Any failure shows a snackbar, runs both error handlers and
     * returns Result.failure instead of throwing.
     */
    suspend private fun getMessagesFirstPackSuspend(folder: Folder): Result<List<MailMessageViewItem>> {
        try {
            val messagesFromServer = mailsInteractor.getMessagesFirstPackSuspend(folder.id, !isLite, emwMainCoroutineScope).getOrThrow()

            val result = getDraftTransformerSuspend(folder, messagesFromServer).getOrThrow()

            // TODO: remove duplication with the same code from getMessagesFirstPack
            if (folder == showingFolder && result.isNotEmpty())
                showMailsOnScreen(result)

            foldersInteractor.loadSyncStateFromServerSuspend(folder, emwMainCoroutineScope)

            // The indicator is hidden only after the sync-state call returns, so it stays up while
            // that request is pending.
            if (folder == showingFolder)
                view.setLoadingIndicator(false)
            return Result.success(result)
        } catch (e: Throwable) {
            view.showWarningSnackbar(R.string.error_try_again)
            Timber.e(e, "getMessagesFirstPackSuspend: ")
            emwApiErrorHandler(e)
            emwItemNotFoundHandler(e)
            return Result.failure(e)
        }
    }

    /**
     * Rx form of the same flow. doAfterTerminate clears the indicator after either success or
     * error.
     */
    @Deprecated("Try using the same method on coroutines")
    private fun getMessagesFirstPack(folder: Folder): Single<List<MailMessageViewItem>> {
        return mailsInteractor.getMessagesFirstPack(folder.id, !isLite)
                .doOnError {
                    view.showWarningSnackbar(R.string.error_try_again)
                    Timber.e(it, "getMessagesFirstPack: ")
                }
                .compose(getDraftTransformer(folder))
                .doOnSuccess {
                    if (folder == showingFolder) {
                        if (it.isNotEmpty()) showMailsOnScreen(it)
                    }
                }
                .flatMap { messages -> foldersInteractor.loadSyncStateFromServer(folder).flatMap { Single.just(messages) } }
                .compose(emwApiErrorSingleTransformer())
                .doAfterTerminate {
                    if (folder == showingFolder) {
                        view.setLoadingIndicator(false)
                    }
                }
    }

    override fun onClickDeleteMessage(messageId: String, localId: Int, folderId: String) {
        /*
                    Если удалить сообщение не вышло по какой-то причине, разблокировать жесты и действия.
                     */
        ioCoroutineScope.launch {
            try {
                mailsInteractor.deleteMessageSuspend(messageId, localId, folderId, emwMainCoroutineScope)
            } catch (e: Throwable) {
                Timber.e(e, "onClickDeleteMessage: ")
                // A not-found error skips onDeleteMessageFailed. Every other error calls it on the
                // main context.
                if (e !is EmwItemNotFoundThrowable) {
                    withContext(mainCoroutineScope.coroutineContext) {
                        onDeleteMessageFailed(localId, folderId)
                    }
                }
                emwApiErrorHandler(e)
                emwItemNotFoundHandler(e)
            }
        }
    }

    override fun onClickReadMessage(messageId: String, localId: Int, isRead: Boolean) {
        ioCoroutineScope.launch {
            try {
                // The read state changes on screen before the server call, so the UI does not wait
                // for the network.
                withContext(mainCoroutineScope.coroutineContext) {
                    updateReadStateOnMainThread(messageId, isRead)
                }

                mailsInteractor.markMessageAsReadNew(messageId, localId, isRead, emwMainCoroutineScope)

            } catch (e: Throwable) {
                Timber.e(e, "onClickReadMessage: ")
                if (e is EmwItemNotFoundThrowable) {
                    withContext(mainCoroutineScope.coroutineContext) {
                        onReadMessageNotFound(messageId)
                    }
                } else {
                    // For any other error, the flag is set back to !isRead in both the view event
                    // stream and the database, undoing the change made above.
                    mailsInteractor.taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnReadFlagDataChanged(messageId, !isRead))
                    mailsInteractor.updateMessageReadStatusInDbSuspend(messageId, !isRead)
                }
                emwApiErrorHandler(e)
                emwItemNotFoundHandler(e)
            }
        }

    }

}
