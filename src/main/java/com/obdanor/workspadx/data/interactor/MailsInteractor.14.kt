package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.db.entities.TemporaryFlagName
import com.obdanor.workspadx.data.db.entities.TemporaryFlagsEntity
import com.obdanor.workspadx.data.dto.MailEvents
import com.obdanor.workspadx.data.dto.MailMessage
import com.obdanor.workspadx.data.dto.MailMessageImpl
import com.obdanor.workspadx.data.exception.EmptyException
import com.obdanor.workspadx.data.queue.TaskQueue
import com.obdanor.workspadx.data.queue.TaskQueueViewEvent
import com.obdanor.workspadx.data.queue.TaskReceiver
import com.obdanor.workspadx.data.queue.tasks.SendMessageTask
import com.obdanor.workspadx.data.queue.tasks.SendMessageType
import com.obdanor.workspadx.data.repository.AuthRepository
import com.obdanor.workspadx.data.repository.MailsRepository
import com.obdanor.workspadx.utils.CommonUtils
import com.obdanor.workspadx.utils.SingleTimeEvent
import com.obdanor.workspadx.utils.isNetworkException
import com.obdanor.workspadx.view.mail.entities.MailSendResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * The temporary flags, the database reply flag and the two send-flag events below must agree, so
 * every path that ends a reply also clears the send flag.
 */
@Singleton
class MailsInteractor @Inject constructor(internal val mailsRepository: MailsRepository,
                                          private val authRepository: AuthRepository,
                                          private val taskQueue: TaskQueue,
                                          private val taskQueueViewEventSubject: PublishSubject<TaskQueueViewEvent>) {
    companion object {
        val TAG: String = MailsInteractor::class.java.simpleName

        var messageTimesSet: HashSet<Long> = HashSet()
    }

    /**
     * Error handler for a queued reply. Network failures only stop the task and leave its send
     * flag set; any other error clears the flag and finishes the task.
     */
    private fun quickReplyLambda121(sendMessageTask: SendMessageTask, interactor: MailsInteractor, e: Throwable) {
        if (sendMessageTask.notificationEnabled) {
            val errorEvent = MailEvents.OnOperationError(MailEvents.OnOperationError.OperationType.SEND, e)
            interactor.mailEvents.onNext(SingleTimeEvent(errorEvent))
        }

        // taskStopped is used instead of taskFinished, so a network failure never reaches the
        // flag-clearing branch.
        if (e.isNetworkException()) {
            interactor.taskQueue.taskStopped(sendMessageTask)
        } else {
            // View and data events are both sent so the screen and the stored state drop the reply
            // flag together.
            interactor.taskQueueViewEventSubject.onNext(
                TaskQueueViewEvent.OnMessageSendFlagViewChanged(sendMessageTask.mailMessage.messageId, false,
                    MailSendResult.Type.REPLY))
            interactor.taskQueueViewEventSubject.onNext(
                TaskQueueViewEvent.OnMessageSendFlagDataChanged(sendMessageTask.mailMessage.messageId, false,
                    MailSendResult.Type.REPLY))
            interactor.taskQueue.taskFinished(sendMessageTask)
        }
    }

    /**
     * Success handler; the OnMailSend notice is gated by the same notificationEnabled setting as
     * the error notice.
     */
    private fun quickReplyLambda122(sendMessageTask: SendMessageTask, interactor: MailsInteractor) {
        if (sendMessageTask.notificationEnabled) {
            interactor.mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailSend))
        }

        interactor.taskQueue.taskFinished(sendMessageTask)
    }

    suspend fun replyMessageNew(replyMessage: MailMessage, nonInlineAttachmentPaths: List<String>,
                                inlineAttachmentCidAndPaths: Map<String, String>,
                                emwMainCoroutineScope: CoroutineScope,
                                emwUploadCoroutineScope: CoroutineScope) {
        // Only MailMessageImpl is accepted; any other MailMessage throws EmptyException before any
        // flag or event is written.
        if (replyMessage is MailMessageImpl) {
            val authData = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()

            mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailSending))
            // The IS_REPLY temporary flag and the database reply flag are set before the server
            // call. If any later step throws, the exception propagates, the reply flag stays true
            // and OnMailSend is not emitted.
            mailsRepository.insertTemporaryFlagSuspend(
                TemporaryFlagsEntity(replyMessage.messageId, TemporaryFlagName.IS_REPLY, true))

            mailsRepository.updateMessageReplyFlagInDbSuspend(replyMessage.getLocalId(), true)

            withContext(emwMainCoroutineScope.coroutineContext) {
                mailsRepository.replyMessagesSuspend(listOf(replyMessage), authData.url,
                    authData.credentials, authData.additionalCredentials)
                }.run {
                    // A null result is treated as an empty list, so the upload and update steps
                    // still run.
                    val messagesList = this.messageItems ?: emptyList()

                    // Attachments are uploaded on the upload scope's context, after the reply
                    // exists and before message times are written.
                    withContext(emwUploadCoroutineScope.coroutineContext) {
                        uploadMessagesFilesAndSetTimes(nonInlineAttachmentPaths, inlineAttachmentCidAndPaths, messagesList)
                    }

                    return@run withContext(emwMainCoroutineScope.coroutineContext) {
                        mailsRepository.updateMessageTimesInDbSuspend(messagesList, authData.url,
                            authData.credentials,
                            authData.additionalCredentials)
                        // The reply flag is cleared only after the server times are stored.
                        mailsRepository.updateMessageReplyFlagInDbSuspend(replyMessage.getLocalId(), false)
                        mailsRepository.updateMessageInDbSuspend(messagesList, authData.url,
                            authData.credentials,
                            authData.additionalCredentials, true)
                    }
                }

            taskQueueViewEventSubject.onNext(
                TaskQueueViewEvent.OnMessageSendFlagViewChanged(replyMessage.messageId, false,
                    MailSendResult.Type.REPLY))
            taskQueueViewEventSubject.onNext(
                TaskQueueViewEvent.OnMessageSendFlagDataChanged(replyMessage.messageId, false,
                    MailSendResult.Type.REPLY))

            mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailSend))
        } else {
            throw EmptyException("Reply message is empty")
        }
    }

    @Deprecated("Try using the same method on coroutines")
    fun replyMessage(mailMessage: MailMessage,
                     nonInlineAttachmentPaths: List<String>,
                     inlineAttachmentCidAndPaths: Map<String, String>): Completable {
        // Completion only means the flag was written. The send runs through the queued task with
        // notifications on, and it is queued at subscription, before the flag update finishes.
        return mailsRepository.updateMessageReplyFlagInDb(mailMessage.getLocalId(), true)
            .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                taskQueue.sendTask(
                    SendMessageTask(
                        TaskReceiver.MAILS_INTERACTOR, mailMessage, nonInlineAttachmentPaths,
                        inlineAttachmentCidAndPaths, SendMessageType.REPLY, true
                    ))
            }
    }

    private fun replyMessage(sendMessageTask: SendMessageTask) {
        val editedMessage = sendMessageTask.mailMessage

        val nonInlineAttachmentPaths = sendMessageTask.nonInlineAttachmentPaths
        val inlineAttachmentCidAndPaths = sendMessageTask.inlineAttachmentCidAndPaths

        val interactor = this

        // Credentials pass through the temporary-flag insert unchanged so the later steps can
        // reuse them.
        authRepository.getServUriCredsAdditionalCreds()
            .subscribeOn(Schedulers.io())
            .observeOn(CommonUtils.emwMainScheduler)
            .doOnSubscribe {
                if (sendMessageTask.notificationEnabled) {
                    interactor.mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailSending))
                }
            }
            .flatMap { credentials ->
                interactor.mailsRepository.insertTemporaryFlag(TemporaryFlagsEntity(editedMessage.messageId, TemporaryFlagName.IS_REPLY, true))
                    .andThen(Single.just(credentials))
            }
            .flatMapCompletable { credentials ->
                interactor.mailsRepository.updateMessageReplyFlagInDb(editedMessage.getLocalId(), true)
                    .andThen(interactor.mailsRepository.replyMessages(listOf(editedMessage), credentials.url, credentials.credentials, credentials.additionalCredentials))
                    .observeOn(CommonUtils.emwUploadScheduler)
                    .flatMap { sendedMessages -> replyMessageLambda130Lambda126(inlineAttachmentCidAndPaths, nonInlineAttachmentPaths, interactor, credentials, sendedMessages) }
                    .observeOn(CommonUtils.emwMainScheduler)
                    .flatMap { sendedMessages -> replyMessageLambda130Lambda127(editedMessage, interactor, credentials, sendedMessages) }
                    .flatMap { sendedMessages -> replyMessageLambda130Lambda129(interactor, credentials, editedMessage, sendedMessages) }
                    .ignoreElement()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { e -> replyMessageLambda131(sendMessageTask, interactor, e) }
            .doOnComplete { replyMessageLambda132(sendMessageTask, interactor) }
            .subscribe()
    }
}
