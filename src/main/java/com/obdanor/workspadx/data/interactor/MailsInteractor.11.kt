package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.dto.AuthData
import com.obdanor.workspadx.data.dto.EmwApiErrorThrowable
import com.obdanor.workspadx.data.dto.Folder
import com.obdanor.workspadx.data.dto.MailMessage
import com.obdanor.workspadx.data.queue.TaskQueue
import com.obdanor.workspadx.data.queue.TaskQueueViewEvent
import com.obdanor.workspadx.data.queue.TaskReceiver
import com.obdanor.workspadx.data.queue.tasks.MarkMessageAsReadTask
import com.obdanor.workspadx.data.repository.AuthRepository
import com.obdanor.workspadx.data.repository.FoldersRepository
import com.obdanor.workspadx.data.repository.MailsRepository
import com.obdanor.workspadx.utils.CommonUtils
import com.obdanor.workspadx.utils.isNetworkException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class MailsInteractor @Inject constructor(
    private val mailsRepository: MailsRepository,
    private val foldersRepository: FoldersRepository,
    private val authRepository: AuthRepository,
    private val taskQueue: TaskQueue,
){

    companion object

    private fun moveMessageToSpamWithFolder(
        mailMessageId: String,
        data: AuthData
    ): Completable =
        foldersRepository.getSpamFolderId(
            data.url,
            data.credentials,
            data.additionalCredentials
        )
            .flatMapCompletable { spamFolderId ->
                moveMessageToSpamInFolder(mailMessageId, data, spamFolderId)
            }

    private fun moveMessageToSpamInFolder(
        mailMessageId: String,
        data: AuthData,
        spamFolderId: String
    ) = mailsRepository.moveMessages(
        mapOf(mailMessageId to 1),
        spamFolderId,
        data.url,
        data.credentials,
        data.additionalCredentials
    )
        .map { firstMovedMessage(it) }
        .flatMapCompletable { movedMessage ->
            completeSpamMove(mailMessageId, movedMessage)
        }

    /**
     * first() throws on an empty list, which turns into an error of the whole move.
     */
    private fun firstMovedMessage(movedMessages: List<MailMessage>): MailMessage =
        movedMessages.first()

    private fun completeSpamMove(
        mailMessageId: String,
        movedMessage: MailMessage
    ) = if (movedMessage.errorCode == null) {
        // The local copy is removed only when the moved message carries no error code. Otherwise
        // the move fails with the server's code and text.
        mailsRepository.deleteMessageFromDb(mailMessageId)
    } else {
        Completable.error(
            EmwApiErrorThrowable(
                movedMessage.errorCode?.toInt() ?: -1,
                movedMessage.errorText ?: ""
            )
        )
    }

    @Deprecated("Try using the same method on coroutines")
    private fun deleteMessageFromDb(mailMessageId: String): Completable {
        // Work runs on the io scheduler and completion is delivered on the Android main thread.
        return mailsRepository.deleteMessageFromDb(mailMessageId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Only the local copy is deleted here. The server is not contacted.
     */
    suspend fun checkMessageAfterItemNotFoundException(mailMessageId: String) {
        deleteMessageFromDbSuspend(mailMessageId)
    }

    private suspend fun deleteMessageFromDbSuspend(mailMessageId : String) =
        mailsRepository.deleteMessageFromDbSuspend(mailMessageId)

    @Deprecated("Try using the same method on coroutines - deleteMessageFromServerSuspend")
    private fun deleteMessage (mailMessageId : String, folderId: String ) =
        foldersRepository.getFolderByRemoteId(folderId)
            .subscribeOn(Schedulers.io())
            .observeOn(CommonUtils.emwMainScheduler)
            .flatMapCompletable { folder ->
                authRepository.getServUriCredsAdditionalCreds().flatMapCompletable {
                    // andThen runs the local delete only after the server delete completes. A
                    // server error leaves the local copy in place.
                    mailsRepository.deleteMessages(
                        listOf(Pair(mailMessageId, folder.folderType == Folder.Type.DELETED_ITEMS)),
                        it.url,
                        it.credentials,
                        it.additionalCredentials
                    ).andThen(mailsRepository.deleteMessageFromDb(mailMessageId))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())

    private suspend fun deleteMessageFromServerSuspend(mailMessageId : String, folderId: String, emwMainCoroutineScope : CoroutineScope) {
        try {
            val folder = foldersRepository.getFolderByRemoteIdSuspend(folderId).getOrThrow()
            val data = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()
            // The server and local deletes run in the passed scope, so this function returns
            // before they finish. The catch below covers only the folder and credential lookups.
            emwMainCoroutineScope.launch {
                mailsRepository.deleteMessagesSuspend(
                    listOf(
                        Pair(
                            mailMessageId,
                            folder.folderType == Folder.Type.DELETED_ITEMS
                        )
                    ),
                    data.url,
                    data.credentials,
                    data.additionalCredentials
                )
                // The local row is removed only after the server delete returns without throwing.
                deleteMessageFromDbSuspend(mailMessageId)
            }
        } catch (e : Throwable) {
            Timber.e("deleteMessageFromServerSuspend: ")
        }
    }

    fun updateMessageReadStatusInDb(mailMessageId: String, isRead: Boolean): Completable {
        return mailsRepository.updateMessageReadStatusInDb(mailMessageId, isRead)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    @Deprecated("Try using the same method on coroutines")
    fun markMessageAsRead(messageId: String, localId : Int, isRead: Boolean) : Completable =
        updateMessageReadStatusInDb(messageId, isRead).doOnSubscribe {
            getTaskQueueViewEventSubject()
                .onNext(TaskQueueViewEvent.OnReadFlagDataChanged(messageId, isRead))
            val task = MarkMessageAsReadTask(
                TaskReceiver.MAILS_INTERACTOR,
                messageId,
                localId,
                isRead
            )
            taskQueue.sendTask(task)
        }

    private fun readMessage(task: MarkMessageAsReadTask) {
        readMessage(
            task.messageId,
            task.localId,
            task.isRead
        )
            .doOnError {
                Timber.e(it, "readMessage: ")
                // doOnError runs before onErrorResumeNext below. A network failure only stops the
                // task. Any other failure finishes it and first tells the view to show the old
                // flag again.
                if (it.isNetworkException())
                    taskQueue.taskStopped(task)
                else {
                    getTaskQueueViewEventSubject()
                        .onNext(
                            TaskQueueViewEvent.OnReadFlagDataChanged(
                                task.messageId,
                                !task.isRead
                            )
                        )
                    taskQueue.taskFinished(task)
                }
            }
            .doOnComplete {
                // The task is finished before the view is told the final flag.
                taskQueue.taskFinished(task)
                getTaskQueueViewEventSubject()
                    .onNext(
                        TaskQueueViewEvent.OnReadFlagDataChanged(
                            task.messageId,
                            task.isRead
                        )
                    )
            }
            .onErrorResumeNext {
                // Network failures complete quietly here, leaving the local flag as set and the
                // task stopped. Any other failure writes the previous read state back to the
                // database.
                if (it.isNetworkException())
                    Completable.complete()
                else
                    updateMessageReadStatusInDb(task.messageId, !task.isRead)
            }.subscribe()
    }

    /**
     * Stores the new read flag locally, notifies the view about it
     * and then passes the change on to readMessageSuspend
     */
    suspend fun markMessageAsReadNew(messageId: String, localId : Int, isRead: Boolean, emwMainCoroutineScope : CoroutineScope) {
        // The order is local write, then view event, then server sync. The view reflects the
        // stored flag before the server is asked to change it.
        updateMessageReadStatusInDbSuspend(messageId, isRead)
        getTaskQueueViewEventSubject()
            .onNext(TaskQueueViewEvent.OnReadFlagDataChanged(messageId, isRead))
        readMessageSuspend(
            messageId,
            localId,
            isRead,
            emwMainCoroutineScope
        )
    }

    suspend fun updateMessageReadStatusInDbSuspend(mailMessageId: String, isRead: Boolean) =
        mailsRepository.updateMessageReadStatusInDbSuspend(mailMessageId, isRead)
}
