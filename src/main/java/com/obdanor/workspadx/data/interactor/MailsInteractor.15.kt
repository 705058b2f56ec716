package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.db.entities.TemporaryFlagName
import com.obdanor.workspadx.data.db.entities.TemporaryFlagsEntity
import com.obdanor.workspadx.data.dto.AuthData
import com.obdanor.workspadx.data.dto.MailEvents
import com.obdanor.workspadx.data.dto.MailMessage
import com.obdanor.workspadx.data.dto.MailMessageImpl
import com.obdanor.workspadx.data.dto.Messages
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
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.HashSet
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

@Singleton
class MailsInteractor(
    val mailsRepository: MailsRepository,
    private val authRepository: AuthRepository,
    private val taskQueue: TaskQueue,
    val taskQueueViewEventSubject: PublishSubject<TaskQueueViewEvent>
    ) {
    companion object {

        val TAG = MailsInteractor::class.java.name

        var messageTimesSet = HashSet<Long>()
    }

    /**
     * With no attachments of either kind, the inserted list passes straight through. Otherwise the
     * upload result replaces it.
     */
    private fun replyMessageLambda130Lambda126(
        inlineAttachmentCidAndPaths: Map<String, String>,
        nonInlineAttachmentPaths: List<String>,
        interactor: MailsInteractor,
        data: AuthData,
        it: List<MailMessage>
    ): @JvmSuppressWildcards SingleSource<out Any> = if (inlineAttachmentCidAndPaths.isEmpty() && nonInlineAttachmentPaths.isEmpty())
        Single.just(it)
    else {
        interactor.uploadAttachments(
            it, nonInlineAttachmentPaths,
            inlineAttachmentCidAndPaths, data
        )
    }

    private fun replyMessageLambda130Lambda127(
        mailMessage: MailMessageImpl,
        interactor: MailsInteractor,
        data: AuthData,
        it: List<MailMessage>
    ) = run {
        // first() throws on an empty list. The local message needs the server id before it can be
        // updated.
        mailMessage.id = it.first().id
        interactor.mailsRepository.updateMessages(
            listOf(mailMessage), data.url,
            data.credentials, data.additionalCredentials
        )
    }

    private fun <T : Any> replyMessageLambda130Lambda129Lambda128(
        interactor: MailsInteractor,
        mailMessage: MailMessageImpl,
        it: Throwable
    ): Single<T> = interactor.mailsRepository.updateMessageReplyFlagInDb(mailMessage.localId, false)
        .andThen(Single.error<T>(it))

    private fun replyMessageLambda130Lambda129(
        interactor: MailsInteractor,
        data: AuthData,
        mailMessage: MailMessageImpl,
        it: List<MailMessage>
    ) = interactor.mailsRepository.sendMessages(
        it, data.url, data.credentials,
        data.additionalCredentials
    ).onErrorResumeNext {
        replyMessageLambda130Lambda129Lambda128(interactor, mailMessage, it)
    }

    private fun replyMessageLambda131(
        sendMessageTask: SendMessageTask,
        interactor: MailsInteractor,
        it: Throwable
    ) {

        if (sendMessageTask.notificationEnabled)
            interactor.mailEvents.onNext(
                    SingleTimeEvent(
                        MailEvents.OnOperationError(
                            MailEvents.OnOperationError.OperationType.SEND, it
                        )
                    )
                )
        // This is the same split as for forwards: network errors stop the task, and other errors
        // clear the REPLY send flags and finish it.
        if (isNetworkException(it))
            interactor.taskQueue.taskStopped(sendMessageTask)
        else {
            interactor.taskQueueViewEventSubject.onNext(
                TaskQueueViewEvent.OnMessageSendFlagViewChanged(
                    sendMessageTask.mailMessage.messageId, false,
                    MailSendResult.Type.REPLY
                )
            )
            interactor.taskQueueViewEventSubject.onNext(
                TaskQueueViewEvent.OnMessageSendFlagDataChanged(
                    sendMessageTask.mailMessage.messageId, false,
                    MailSendResult.Type.REPLY
                )
            )
            interactor.taskQueue.taskFinished(sendMessageTask)
        }
    }

    private fun replyMessageLambda132(sendMessageTask: SendMessageTask, interactor: MailsInteractor) {
        if (sendMessageTask.notificationEnabled) interactor.mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailSend))
        // A successful send always finishes the task, even when notifications are turned off.
        interactor.taskQueue.taskFinished(sendMessageTask)
    }

    @Throws(EmptyException::class)
    suspend fun forwardMessageNew(
        forwardMessage: MailMessage, nonInlineAttachmentPaths: List<String>,
        inlineAttachmentCidAndPaths: Map<String, String>, emwMainCoroutineScope: CoroutineScope,
        emwUploadCoroutineScope: CoroutineScope
    ) {
        // Any message that is not a MailMessageImpl ends the forward here with EmptyException,
        // before credentials are read or any event or flag is emitted.
        val mailMessage = forwardMessage as? MailMessageImpl ?: throw EmptyException("Forward message is empty")
        // A failed credentials lookup is rethrown here, so nothing has been shown to the user or
        // written to the database yet.
        val data = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()
        mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailSending))
        mailsRepository.updateMessageForwardFlagInDbSuspend(mailMessage.localId, true)
        mailsRepository.insertTemporaryFlagSuspend(
            TemporaryFlagsEntity(mailMessage.messageId, TemporaryFlagName.IS_FORWARD, true)
        )
        // The message is inserted first because that call returns the server-side items. The
        // upload and send below both work on those returned items, not on the local message.
        val messages: Messages = withContext(emwMainCoroutineScope.coroutineContext)
        {
            mailsRepository.insertMessagesSuspend(listOf(mailMessage))
        }
        // A null item list becomes empty. That skips the upload but makes first() below throw
        // NoSuchElementException.
        val messageSyncDtos = messages.messageItems ?: emptyList()
        // This block takes both its dispatcher and its job from the upload scope, so cancelling
        // that scope also cancels the upload.
        withContext(emwUploadCoroutineScope.coroutineContext)
        {
            if (inlineAttachmentCidAndPaths.isNotEmpty() || nonInlineAttachmentPaths.isNotEmpty())
                uploadAttachments(
                    messageSyncDtos, nonInlineAttachmentPaths,
                    inlineAttachmentCidAndPaths, data
                ).blockingGet()
        }

        withContext(emwMainCoroutineScope.coroutineContext)
        {
            // The local message takes the id of the first inserted item. Only the items list
            // itself is passed to the send.
            mailMessage.id = messageSyncDtos.first().id
            mailsRepository.sendMessagesSuspend(messageSyncDtos, data.url, data.credentials, data.additionalCredentials)
                .getOrThrow()
        }
        // Both the view event and the data event clear the send flag. The outer events are emitted
        // only after the send has succeeded.
        taskQueueViewEventSubject.onNext(
            TaskQueueViewEvent.OnMessageSendFlagViewChanged(
                mailMessage.messageId, false,
                MailSendResult.Type.FORWARD
            )
        )
        taskQueueViewEventSubject.onNext(
            TaskQueueViewEvent.OnMessageSendFlagDataChanged(
                mailMessage.messageId, false,
                MailSendResult.Type.FORWARD
            )
        )
        mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailSend))
    }

    /**
     * The task is queued when the Completable is subscribed, without waiting for the forward-flag
     * write to finish. If nothing subscribes, no task is queued and no flag is written.
     */
    @Deprecated(message = "Try using the same method on coroutines")
    fun forwardMessage(
        mailMessage: MailMessage, nonInlineAttachmentPaths: List<String>,
        inlineAttachmentCidAndPaths: Map<String, String>
    ): Completable = mailsRepository.updateMessageForwardFlagInDb(mailMessage.localId, true).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe {
            taskQueue.sendTask(
                SendMessageTask(
                    TaskReceiver.MAILS_INTERACTOR, mailMessage,
                    nonInlineAttachmentPaths,
                    inlineAttachmentCidAndPaths
                    , SendMessageType.FORWARD, true
                )
            )
        }

    /**
     * This runs the queued FORWARD task. It does the same steps as forwardMessageNew, but
     * attachments go against the local message, because nothing is inserted first.
     */
    private fun forwardMessage(sendMessageTask: SendMessageTask) {
        val mailMessage = sendMessageTask.mailMessage
        val nonInlineAttachmentPaths = sendMessageTask.nonInlineAttachmentPaths
        val inlineAttachmentCidAndPaths = sendMessageTask.inlineAttachmentCidAndPaths

        authRepository.servUriCredsAdditionalCreds.subscribeOn(Schedulers.io())
            .observeOn(CommonUtils.emwMainScheduler).doOnSubscribe {
                if (sendMessageTask.notificationEnabled)
                    mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailSending))
            }.flatMap {
                // The temporary IS_FORWARD flag is written before any upload, and the credentials
                // are passed on unchanged.
                mailsRepository.insertTemporaryFlag(
                    TemporaryFlagsEntity(
                        mailMessage.messageId,
                        TemporaryFlagName.IS_FORWARD, true
                    )
                ).andThen(Single.just(it))
            }.flatMapCompletable {
                (if (inlineAttachmentCidAndPaths.isEmpty() && nonInlineAttachmentPaths.isEmpty())
                    Completable.complete()
                else {
                    uploadAttachments(
                        listOf(mailMessage), nonInlineAttachmentPaths,
                        inlineAttachmentCidAndPaths, it
                    ).ignoreElement()
                }).andThen(
                    mailsRepository.sendMessages(
                        listOf(mailMessage), it.url, it.credentials,
                        it.additionalCredentials
                    ).onErrorResumeNext { throwable ->
                        mailsRepository.updateMessageForwardFlagInDb(
                            mailMessage.localId,
                            false
                        ).andThen(Single.error(throwable))
                    }.ignoreElement()
                )
            }.observeOn(AndroidSchedulers.mainThread()).doOnError { throwable ->
                if (sendMessageTask.notificationEnabled)
                    mailEvents.onNext(
                        SingleTimeEvent(
                            MailEvents.OnOperationError(
                                MailEvents.OnOperationError.OperationType.SEND,
                                throwable
                            )
                        )
                    )
                // A network failure only stops the task and leaves the send flags as they are. Any
                // other failure clears both send flags and finishes the task.
                if (isNetworkException(throwable))
                    taskQueue.taskStopped(sendMessageTask)
                else {
                    taskQueueViewEventSubject.onNext(
                        TaskQueueViewEvent.OnMessageSendFlagViewChanged(
                            sendMessageTask.mailMessage.messageId,
                            false, MailSendResult.Type.FORWARD
                        )
                    )
                    taskQueueViewEventSubject.onNext(
                        TaskQueueViewEvent.OnMessageSendFlagDataChanged(
                            sendMessageTask.mailMessage.messageId,
                            false, MailSendResult.Type.FORWARD
                        )
                    )
                    taskQueue.taskFinished(sendMessageTask)
                }
            }.doOnComplete {
                if (sendMessageTask.notificationEnabled) mailEvents.onNext(
                    SingleTimeEvent(
                        MailEvents.OnMailSend
                    )
                )
                taskQueue.taskFinished(sendMessageTask)
            }.subscribe()
    }
}
