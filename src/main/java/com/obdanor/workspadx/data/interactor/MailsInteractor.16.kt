package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.db.entities.TemporaryFlagName
import com.obdanor.workspadx.data.db.entities.TemporaryFlagsEntity
import com.obdanor.workspadx.data.dto.AuthData
import com.obdanor.workspadx.data.dto.MailEvents
import com.obdanor.workspadx.data.dto.MailMessage
import com.obdanor.workspadx.data.dto.MailMessageImpl
import com.obdanor.workspadx.data.exception.EmptyException
import com.obdanor.workspadx.data.queue.TaskQueue
import com.obdanor.workspadx.data.queue.TaskQueueViewEvent
import com.obdanor.workspadx.data.queue.tasks.SendMessageTask
import com.obdanor.workspadx.data.repository.AuthRepository
import com.obdanor.workspadx.data.repository.FoldersRepository
import com.obdanor.workspadx.data.repository.MailsRepository
import com.obdanor.workspadx.data.repository.TemporaryMailMessageRepository
import com.obdanor.workspadx.utils.CommonUtils
import com.obdanor.workspadx.utils.SingleTimeEvent
import com.obdanor.workspadx.utils.isNetworkException
import com.obdanor.workspadx.view.mail.entities.MailSendResult
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Coordinates forwarding and sending mail, reporting progress through mail events and the task
 * queue's view event subject.
 */
@Singleton
class MailsInteractor(
    private val mailsRepository: MailsRepository,
    private val temporaryMailMessageRepository: TemporaryMailMessageRepository,
    private val foldersRepository: FoldersRepository,
    private val authRepository: AuthRepository,
    private val taskQueue: TaskQueue,
    val taskQueueViewEventSubject: PublishSubject<TaskQueueViewEvent>
) {

    companion object {
        val TAG: String = MailsInteractor::class.java.simpleName
        var messageTimesSet: HashSet<Long> = HashSet()
    }

    /**
     * Order matters: mark as forward, set the forward flag, forward, upload attachments, update,
     * then send. If only the send fails, the forward flag in the database is set back to false.
     */
    fun forwardMessage(sendMessageTask: SendMessageTask, authData: AuthData, mailMessage: MailMessageImpl, nonInlineAttachmentPaths: List<String>,
                       inlineAttachmentCidAndPaths: Map<String, String>) =
        Single.just(authData)
            .flatMap { data ->
                mailsRepository.insertTemporaryFlag(TemporaryFlagsEntity(mailMessage.messageId, TemporaryFlagName.IS_FORWARD, true))
                    .andThen(Single.just(data))
            }
            .flatMapCompletable { data ->
                mailsRepository.updateMessageForwardFlagInDb(mailMessage.localId, true)
                    .andThen(mailsRepository.forwardMessages(listOf(mailMessage), data.url, data.credentials, data.additionalCredentials))
                    .observeOn(CommonUtils.emwUploadScheduler)
                    .flatMap { messages ->
                        if (inlineAttachmentCidAndPaths.isEmpty() && nonInlineAttachmentPaths.isEmpty()) {
                            // With no attachments of either kind, the upload step is skipped.
                            Single.just(messages)
                        } else {
                            uploadAttachments(messages, nonInlineAttachmentPaths, inlineAttachmentCidAndPaths, data)
                        }
                    }
                    .observeOn(CommonUtils.emwMainScheduler)
                    .flatMap { messages ->
                        mailMessage.id = messages.first().id
                        // messages.first() throws if the forward call returned an empty list.
                        mailsRepository.updateMessages(listOf(mailMessage), data.url, data.credentials, data.additionalCredentials)
                    }
                    .flatMap { messages ->
                        mailsRepository.sendMessages(messages, data.url, data.credentials, data.additionalCredentials)
                            .onErrorResumeNext { error -> mailsRepository.updateMessageForwardFlagInDb(mailMessage.localId, false)
                                .andThen(Single.error(error))
                            }
                    }
                    .ignoreElement()
            }
            .doOnError { error ->
                if (sendMessageTask.notificationEnabled) {
                    // Errors reach the user only when the task asked for notifications.
                    mailEvents.onNext(SingleTimeEvent(MailEvents.OnOperationError(MailEvents.OnOperationError.OperationType.SEND, error)))
                }
                // A network error only stops the task. Any other error finishes it and first
                // resets the forward send flag in both the view and the data.
                if (error.isNetworkException) {
                    taskQueue.taskStopped(sendMessageTask)
                } else {
                    taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnMessageSendFlagViewChanged(
                        sendMessageTask.mailMessage.messageId, false, MailSendResult.Type.FORWARD))
                    taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnMessageSendFlagDataChanged(
                        sendMessageTask.mailMessage.messageId, false, MailSendResult.Type.FORWARD))
                    taskQueue.taskFinished(sendMessageTask)
                }
            }
            .doOnComplete {
                if (sendMessageTask.notificationEnabled) {
                    mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailSend))
                }
                // On success the task is always finished, notified or not.
                taskQueue.taskFinished(sendMessageTask)
            }

    /**
     * Throws EmptyException unless the message is a MailMessageImpl. Credential lookup fails
     * through getOrThrow before any event is emitted. Later failures propagate after OnMailSending
     * was already sent.
     */
    suspend fun sendMessageNew(message: MailMessage, nonInlineAttachmentPaths: List<String>, inlineAttachmentCidAndPaths: Map<String, String>,
                               emwMainCoroutineScope: CoroutineScope, emwUploadCoroutineScope: CoroutineScope) {
        val mailMessage = message as? MailMessageImpl ?: throw EmptyException("Send message is empty")
        val data = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()
        mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailSending))
        // A temporary draft is dropped locally before the real message is sent
        if (mailMessage.messageId.startsWith("TempDraftMessageId")) {
            mailsRepository.deleteMessageFromDbSuspend(mailMessage.messageId)
            temporaryMailMessageRepository.removeMessageFromTempSuspend(mailMessage.localid)
            val draftFolderId = foldersRepository.getDraftsFolderIdFromDbSuspend()
            // The removal event carries the drafts folder id so the drafts list can drop the item.
            taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnMessageRemovedFromAdapter(mailMessage.messageId, draftFolderId))
        }
        val sendMessages = withContext(emwMainCoroutineScope.coroutineContext) {
            mailsRepository.sendMessageToDbSuspend(data, listOf(mailMessage))
        }
        // A null item list becomes empty, so upload and send then get no messages.
        val messages = sendMessages.messageItems ?: emptyList()
        // Uploads run on the upload scope's context, while database writes and sending use the
        // main scope's.
        withContext(emwUploadCoroutineScope.coroutineContext) {
            uploadAttachments(messages, nonInlineAttachmentPaths, inlineAttachmentCidAndPaths, data)
        }
        withContext(emwMainCoroutineScope.coroutineContext) {
            mailsRepository.sendMessagesSuspend(messages, data.url, data.credentials, data.additionalCredentials)
        }
        // Sending a draft changes the drafts folder, so that folder is flagged for sync.
        if (mailMessage.isDraft) {
            val draftFolderId = foldersRepository.getDraftsFolderIdFromDbSuspend()
            taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnSyncRequired(draftFolderId))
        }
        // Emitted only after sending returns without throwing.
        mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailSend))
    }
}
