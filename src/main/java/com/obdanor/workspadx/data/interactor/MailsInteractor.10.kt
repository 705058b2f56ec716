package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.dto.EmwApiErrorThrowable
import com.obdanor.workspadx.data.dto.MailEvents
import com.obdanor.workspadx.data.queue.TaskQueue
import com.obdanor.workspadx.data.queue.TaskQueueViewEvent.OnMessageAddedToAdapter
import com.obdanor.workspadx.data.queue.TaskQueueViewEvent.OnMessageRemovedFromAdapter
import com.obdanor.workspadx.data.queue.tasks.DeleteMessageTask
import com.obdanor.workspadx.data.queue.tasks.NotificationType
import com.obdanor.workspadx.data.queue.tasks.NotificationType.DELETED
import com.obdanor.workspadx.data.repository.AuthRepository
import com.obdanor.workspadx.data.repository.FoldersRepository
import com.obdanor.workspadx.data.repository.MailsRepository
import com.obdanor.workspadx.utils.Event
import com.obdanor.workspadx.utils.SingleTimeEvent
import com.obdanor.workspadx.utils.isNetworkException
import com.obdanor.workspadx.view.mail.entities.MailMessageWithBodyViewItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

@Singleton
class MailsInteractor @Inject constructor(
    private val authRepository: AuthRepository,
    private val foldersRepository: FoldersRepository,
    private val mailsRepository: MailsRepository,
    private val taskQueue: TaskQueue,
) {

    /**
     * A PublishSubject replays nothing, so subscribers attached after an event miss it.
     */
    val mailEvents: PublishSubject<Event<MailEvents>> = PublishSubject.create()

    private suspend fun deleteMessageSuspend(
        messageLocalId: Int,
        messageId: String,
        oldFolderId: String,
        folderId: String,
        notificationType: NotificationType,
        emwMainCoroutineScope: CoroutineScope
    ) {
        try {
            val messageResult = getMessageByLocalIdSuspend(messageLocalId)
            val throwable = messageResult.exceptionOrNull()
            if (throwable == null) {
                deleteMessageFromServerSuspend(messageId, oldFolderId, emwMainCoroutineScope)
                // Unlike the Rx path, the adapter and database change only after the server delete
                // succeeds, so a server failure leaves both untouched.
                taskQueueViewEventSubject.onNext(OnMessageRemovedFromAdapter(messageId, oldFolderId))
                moveMessageInDbSuspend(messageLocalId, folderId)
            } else {
                // the server delete still runs before the lookup failure is rethrown
                deleteMessageFromServerSuspend(messageId, oldFolderId, emwMainCoroutineScope)
                throw throwable
            }
            // Only reached when the lookup succeeded, because the failure branch rethrows.
            if (notificationType == DELETED) {
                mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailDeleted))
            }
        } catch (e: Throwable) {
            Timber.e(e, "deleteMessageSuspend: ")
            // Network errors are only logged here; no local state is rolled back or retried.
            if (e.isNetworkException()) {
                // nothing to do on network errors
            } else {
                // Code 4044 deletes the local row and removes the message from the adapter under
                // the target folder id, not oldFolderId.
                if (e is EmwApiErrorThrowable && e.code == 4044) {
                    deleteMessageFromDbSuspend(messageId)
                    taskQueueViewEventSubject.onNext(OnMessageRemovedFromAdapter(messageId, folderId))
                }
            }
        }
    }

    fun eventMailRemoved() {
        mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailRemoved))
    }

    @Deprecated("Try using the same method on coroutines")
    private fun deleteMessage(deleteMessageTask: DeleteMessageTask) {
        // Captured so a failed delete can put the message back into the adapter; it stays null if
        // the failure comes before the lookup emits.
        var message: MailMessageWithBodyViewItem? = null
        getMessageByLocalId(deleteMessageTask.localId)
            .onErrorResumeNext {
                // If the local lookup fails, the server delete still runs and the task is marked
                // finished, but Single.never() then stops the chain, so the database move, the
                // second delete and the completion handlers never run.
                deleteMessage(deleteMessageTask.messageId, deleteMessageTask.oldFolderId)
                    .doAfterTerminate { taskQueue.taskFinished(deleteMessageTask) }
                    .andThen(Single.never())
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMapCompletable { item ->
                message = item
                taskQueueViewEventSubject.onNext(OnMessageRemovedFromAdapter(deleteMessageTask.messageId, deleteMessageTask.oldFolderId))
                // The local row moves to the target folder before the server delete; any later
                // failure that is not a network error moves it back to oldFolderId.
                moveMessageInDb(deleteMessageTask.localId, deleteMessageTask.folderId)
            }
            .andThen(deleteMessage(deleteMessageTask.messageId, deleteMessageTask.oldFolderId))
            .doOnError {
                if (it.isNetworkException()) {
                    // Network failures stop the task instead of finishing it, and the later
                    // onErrorResumeNext swallows them, so the local move is kept.
                    taskQueue.taskStopped(deleteMessageTask)
                } else {
                    taskQueue.taskFinished(deleteMessageTask)
                    // For code 4044 the view is told to drop the message from the target folder,
                    // and the local row is deleted further down.
                    if (it is EmwApiErrorThrowable && it.code == 4044) {
                        taskQueueViewEventSubject.onNext(OnMessageRemovedFromAdapter(deleteMessageTask.messageId, deleteMessageTask.folderId))
                    } else {
                        message?.let {
                            taskQueueViewEventSubject.onNext(OnMessageAddedToAdapter(deleteMessageTask.oldFolderId, it.mailMessageViewItem))
                        }
                    }
                }
                Timber.e(it, "deleteMessage: ")
            }
            .doOnComplete {
                if (deleteMessageTask.notificationType == DELETED) {
                    mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailDeleted))
                }
                taskQueue.taskFinished(deleteMessageTask)
            }
            .onErrorResumeNext {
                when {
                    it.isNetworkException() -> {
                        return@onErrorResumeNext Completable.complete()
                    }
                    it is EmwApiErrorThrowable && it.code == 4044 -> {
                        return@onErrorResumeNext deleteMessageFromDb(deleteMessageTask.messageId)
                    }
                    else -> {
                        return@onErrorResumeNext moveMessageInDb(deleteMessageTask.localId, deleteMessageTask.oldFolderId)
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    suspend fun returnRemovedMessageToAdapter(messageLocalId: Int, oldFolderId: String) {
        try {
            // getOrThrow routes a failed lookup to the log, and the adapter is left unchanged.
            val message = getMessageByLocalIdSuspend(messageLocalId).getOrThrow()
            taskQueueViewEventSubject.onNext(OnMessageAddedToAdapter(oldFolderId, message.mailMessageViewItem))
        } catch (e: Throwable) {
            Timber.e(e, "returnRemovedMessageToAdapter: ")
        }
    }

    private fun moveMessageToSpam(
        mailMessageId: String,
        oldFolderId: String
    ): Completable {
        return authRepository.getServUriCredsAdditionalCreds()
            .subscribeOn(Schedulers.single())
            .flatMapCompletable { params ->
                foldersRepository.getSpamFolderId(params.url, params.credentials, params.additionalCredentials)
                    .flatMapCompletable { spamFolderId ->
                        mailsRepository.moveMessages(mapOf(Pair(mailMessageId, 1)),
                            spamFolderId, params.url, params.credentials, params.additionalCredentials)
                            .map { it.first() }
                            .flatMapCompletable {
                                // A null error code counts as success, and only then is the local
                                // copy deleted.
                                if (it.getErrorCode() == null)
                                    mailsRepository.deleteMessageFromDb(mailMessageId)
                                else
                                    Completable.error(
                                        EmwApiErrorThrowable(
                                            it.getErrorCode()?.toInt() ?: -1,
                                            it.getErrorText().orEmpty()
                                        )
                                    )
                            }
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }
}
