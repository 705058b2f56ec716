package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.db.Mappers
import com.obdanor.workspadx.data.dto.EmwApiErrorThrowable
import com.obdanor.workspadx.data.dto.MailEvents
import com.obdanor.workspadx.data.dto.UpdateAttachmentDto
import com.obdanor.workspadx.data.queue.TaskQueue
import com.obdanor.workspadx.data.queue.TaskQueueViewEvent
import com.obdanor.workspadx.data.queue.tasks.MoveMessageTask
import com.obdanor.workspadx.data.queue.tasks.NotificationType
import com.obdanor.workspadx.data.repository.AuthRepository
import com.obdanor.workspadx.data.repository.MailsRepository
import com.obdanor.workspadx.data.repository.TemporaryMailMessageRepository
import com.obdanor.workspadx.utils.CommonUtils
import com.obdanor.workspadx.utils.SingleTimeEvent
import com.obdanor.workspadx.utils.isNetworkException
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import com.obdanor.workspadx.view.mail.entities.MailMessageWithBodyViewItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class MailsInteractor constructor(
    private val mailsRepository:  MailsRepository,
    private val temporaryMailMessageRepository: TemporaryMailMessageRepository,
    private val authRepository:  AuthRepository,
    private val taskQueue:  TaskQueue,
    val taskQueueViewEventSubject: PublishSubject<TaskQueueViewEvent>,
) {

    /**
     * Runs one queued move: the message is moved locally and in the view first, then on the
     * server, and local state is rolled back or kept depending on the failure.
     */
    @Deprecated(message = "Try using the same method on coroutines")
    private fun moveMessage(moveMessageTask: MoveMessageTask) {
        // Captured so that a non-network failure can put the message back into the old folder's
        // list.
        var dataViewModel: MailMessageWithBodyViewItem? = null
        getMessageByLocalId(moveMessageTask.localId)
            .onErrorResumeNext {
                // If the local lookup fails, only the server move runs; on success Single.never()
                // keeps the local-move, notification and second server-move steps below from
                // running.
                moveMessage(moveMessageTask.messageId, moveMessageTask.localId, moveMessageTask.folderId)
                    .doAfterTerminate { taskQueue.taskFinished(moveMessageTask) }
                    .flatMap { Single.never() }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMapCompletable {
                dataViewModel = it
                // The message leaves the old folder's list before the server has confirmed the
                // move.
                taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnMessageRemovedFromAdapter(moveMessageTask.messageId, moveMessageTask.oldFolderId))
                moveMessageInDb(moveMessageTask.localId, moveMessageTask.folderId)
                    .andThen(addMessageToTemp(moveMessageTask.localId, moveMessageTask.folderId))
            }
            .andThen(moveMessage(moveMessageTask.messageId, moveMessageTask.localId, moveMessageTask.folderId))
            .doOnError {
                // Network failures stop the task instead of finishing it, and the local move is
                // left in place (see the matching branch below).
                if (it.isNetworkException()) {
                    taskQueue.taskStopped(moveMessageTask)
                } else {
                    taskQueue.taskFinished(moveMessageTask)
                    // For 4044 the message is dropped from the target folder's list, and its
                    // database row is deleted further down.
                    if (it is EmwApiErrorThrowable && it.code == 4044) {
                        taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnMessageRemovedFromAdapter(moveMessageTask.messageId, moveMessageTask.folderId))
                    } else {
                        // Null when the failure came before the message was loaded, so nothing is
                        // re-added.
                        dataViewModel?.let { message ->
                            taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnMessageAddedToAdapter(moveMessageTask.oldFolderId, message.mailMessageViewItem))
                        }
                    }
                }
                Timber.e(it, "moveMail: ")
            }
            .doOnSuccess {
                taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnMessageUpdatedInAdapter(moveMessageTask.localId, moveMessageTask.folderId, it))

                when (moveMessageTask.notificationType) {
                    NotificationType.MOVED, NotificationType.MOVED_TO_SPAM -> {
                        mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailMoved))
                    }
                    NotificationType.DELETED -> {
                        mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailDeleted))
                    }
                    else -> {}
                }
                // The task is finished only after the view update and the notification event.
                taskQueue.taskFinished(moveMessageTask)
            }
            .doOnSuccess { taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnSyncRequired(moveMessageTask.folderId)) }
            .ignoreElement()
            .onErrorResumeNext {
                // Every error ends here as a completed Completable, so the plain subscribe() never
                // receives an error.
                if (it.isNetworkException()) {
                    Completable.complete()
                } else if (it is EmwApiErrorThrowable && it.code == 4044) {
                    deleteMessageFromDb(moveMessageTask.messageId)
                } else {
                    // Rolls back the optimistic move: the row returns to the old folder and the
                    // temporary copy is removed.
                    moveMessageInDb(moveMessageTask.localId, moveMessageTask.oldFolderId)
                        .andThen(removeMessageFromTemp(moveMessageTask.localId))
                }
            }
            .subscribe()
    }

    /**
     * Moves one message on the server and reconciles the local row with the id the server returns;
     * results are delivered on the main thread.
     */
    @Deprecated(message = "Try using the same method on coroutines")
    private fun moveMessage(
        mailMessageId: String,
        messageLocalId: Int,
        newFolderId: String
    ): Single<MailMessageViewItem> {
        return authRepository.getServUriCredsAdditionalCreds()
            .subscribeOn(Schedulers.io())
            .observeOn(CommonUtils.emwMainScheduler)
            .flatMap { creds ->
                mailsRepository
                    .moveMessages(
                        mapOf(mailMessageId to messageLocalId),
                        newFolderId,
                        creds.url,
                        creds.credentials,
                        creds.additionalCredentials
                    )
            }
            .map { it.first() }
            .flatMap { message ->
                mailsRepository.isMessageExist(message.id)
                    .flatMap<MailMessageViewItem> { isExist ->
                        taskQueue.updateMessageId(mailMessageId, message.id)
                        // A message with the new id is already stored, so the old moved copy is dropped
                        if (isExist) {
                            // The old local row is deleted, and the stored message with the new id
                            // is returned.
                            return@flatMap mailsRepository
                                .deleteMessageFromDb(mailMessageId)
                                .andThen(mailsRepository.getMessageById(message.id))
                        } else {
                            // The local row is kept and given the server's new id, after its
                            // temporary copy is removed.
                            return@flatMap temporaryMailMessageRepository.removeMessageFromTemp(messageLocalId)
                                .andThen(mailsRepository.updateMessageIdInDb(messageLocalId, message.id))
                                // Attachment ids change on move while the cid stays the same
                                .andThen(mailsRepository.updateAttachmentsIdsByCidInDb(message.attachments?.map {
                                    // An attachment without a content id is matched by an empty
                                    // cid.
                                    UpdateAttachmentDto(it.id, it.contentId?: "", it.name)
                                } ?: listOf()))
                                .andThen(mailsRepository.updateAndGetMessagesFromDb(listOf(message), false))
                                .map {
                                    // Only one message was passed in, so the first entry is the
                                    // moved one; an empty result throws here.
                                    val data = it.first()
                                    Mappers.convertMailMessageDbEntityToViewItem(data.mailMessageEntity, data.attachmentEntities, data.meetingRequest)
                                }
                        }
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

}
