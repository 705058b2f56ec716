package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.dto.AuthData
import com.obdanor.workspadx.data.dto.MailEvents
import com.obdanor.workspadx.data.dto.MailMessage
import com.obdanor.workspadx.data.dto.UploadAttachmentStatus
import com.obdanor.workspadx.data.exception.UploadException
import com.obdanor.workspadx.data.queue.TaskQueue
import com.obdanor.workspadx.data.queue.TaskQueueViewEvent
import com.obdanor.workspadx.data.queue.TaskReceiver
import com.obdanor.workspadx.data.queue.tasks.SendMessageTask
import com.obdanor.workspadx.data.queue.tasks.SendMessageType
import com.obdanor.workspadx.data.repository.AttachmentsRepository
import com.obdanor.workspadx.data.repository.AuthRepository
import com.obdanor.workspadx.data.repository.FoldersRepository
import com.obdanor.workspadx.data.repository.MailsRepository
import com.obdanor.workspadx.data.repository.TemporaryMailMessageRepository
import com.obdanor.workspadx.utils.CommonUtils
import com.obdanor.workspadx.utils.SingleTimeEvent
import com.obdanor.workspadx.utils.isNetworkException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.schedulers.Schedulers

@Singleton
class MailsInteractor @Inject constructor(
    private val mailsRepository: MailsRepository,
    private val temporaryMailMessageRepository: TemporaryMailMessageRepository,
    private val foldersRepository: FoldersRepository,
    private val authRepository: AuthRepository,
    private val attachmentsRepository: AttachmentsRepository,
    private val taskQueue: TaskQueue,
) {

    companion object {
        val TAG: String = MailsInteractor::class.java.simpleName

        /**
         * This set lives in the companion, so it is shared by the whole process rather than held
         * per instance.
         */
        var messageTimesSet: HashSet<Long> = HashSet()
    }

    /**
     * PublishSubject delivers only the events emitted after a subscriber joins. Earlier ones are
     * not replayed.
     */
    private val taskQueueViewEventSubject: PublishSubject<TaskQueueViewEvent> =
        PublishSubject.create()

    fun sendMessage(
        mailMessage: MailMessage,
        nonInlineAttachmentPaths: List<String>,
        inlineAttachmentCidAndPaths: Map<String, String>,
    ): Completable {
        // The task is queued only when this Completable is subscribed, and a new task is queued on
        // every subscription. Completion means the task was handed to the queue, not that the mail
        // was sent.
        return Completable.fromCallable {
            taskQueue.sendTask(
                SendMessageTask(
                    TaskReceiver.MAILS_INTERACTOR,
                    mailMessage,
                    nonInlineAttachmentPaths,
                    inlineAttachmentCidAndPaths,
                    SendMessageType.NEW,
                    true,
                )
            )
        }
    }

    private fun sendMessage(sendMessageTask: SendMessageTask) {
        val mailMessage = sendMessageTask.mailMessage
        val nonInlineAttachmentPaths = sendMessageTask.nonInlineAttachmentPaths
        val inlineAttachmentCidAndPaths = sendMessageTask.inlineAttachmentCidAndPaths
        // Credentials are fetched on the IO scheduler. A message with a non-blank id that is not a
        // temporary draft is updated; any other message is created. Attachments are uploaded next,
        // and then the message is sent. The subscription is not kept, so this chain cannot be
        // cancelled from here.
        authRepository.getServUriCredsAdditionalCreds()
            .subscribeOn(Schedulers.io())
            .observeOn(CommonUtils.emwMainScheduler)
            .doOnSubscribe { getMailEvents().onNext(SingleTimeEvent(MailEvents.OnMailSending)) }
            .flatMap { data ->
                // A temporary draft is dropped locally before the message goes to the server
                if (mailMessage.messageId.startsWith("TempDraftMessageId"))
                    // The order matters here. The draft is deleted from the database, then from
                    // temporary storage, then after a 300 ms delay the drafts folder id is read so
                    // the adapter-removal event can name it. The auth data passes through
                    // unchanged.
                    mailsRepository.deleteMessageFromDb(mailMessage.messageId)
                        .andThen(
                            temporaryMailMessageRepository.removeMessageFromTemp(mailMessage.localid)
                        )
                        .delay(300, TimeUnit.MILLISECONDS)
                        .andThen(foldersRepository.getDraftsFolderIdFromDb())
                        .doOnSuccess { folderId ->
                            getTaskQueueViewEventSubject().onNext(
                                TaskQueueViewEvent.OnMessageRemovedFromAdapter(
                                    messageId = mailMessage.messageId, folderId = folderId,
                                )
                            )
                        }
                        .flatMap { Single.just(data) }
                else
                    Single.just(data)
            }
            .flatMapCompletable { data ->
                (if (mailMessage.messageId.isNotBlank() &&
                    !mailMessage.messageId.startsWith("TempDraftMessageId")
                )
                    mailsRepository.updateMessages(
                        listOf(mailMessage),
                        data.url,
                        data.credentials,
                        data.additionalCredentials
                    )
                else
                    mailsRepository.createMessages(
                        listOf(mailMessage),
                        data.url,
                        data.credentials,
                        data.additionalCredentials
                    ))
                    .observeOn(CommonUtils.emwUploadScheduler)
                    .flatMap { messages: List<MailMessage> ->
                        if (inlineAttachmentCidAndPaths.isEmpty() &&
                            nonInlineAttachmentPaths.isEmpty()
                        )
                            // With no attachments of either kind, the messages returned by create
                            // or update go straight to sending.
                            Single.just(messages)
                        else
                            uploadAttachments(
                                messages,
                                nonInlineAttachmentPaths,
                                inlineAttachmentCidAndPaths,
                                data
                            )
                    }
                    .observeOn(CommonUtils.emwMainScheduler)
                    .flatMap { messages: List<MailMessage> ->
                        mailsRepository.sendMessages(
                            messages,
                            data.url,
                            data.credentials,
                            data.additionalCredentials
                        )
                    }
                    .ignoreElement()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                // The error event is sent before the task's status is reported, and both run on
                // the Android main thread because of the observeOn just above.
                getMailEvents().onNext(
                    SingleTimeEvent(
                        MailEvents.OnOperationError(
                            operationType = MailEvents.OnOperationError.OperationType.SEND,
                            throwable = it
                        )
                    )
                )
                // Only a network failure ends the task as stopped. Every other error, and success,
                // ends it as finished, so each run reports to taskQueue exactly once.
                if (it.isNetworkException)
                    taskQueue.taskStopped(sendMessageTask)
                else
                    taskQueue.taskFinished(sendMessageTask)
            }
            .doOnComplete {
                // The follow-up runs in a new IO coroutine scope that is not tied to this chain.
                // The task is marked finished without waiting for it.
                if (mailMessage.isDraft()) {
                    CoroutineScope(Dispatchers.IO).launch {
                        sendMessageFollowUp()
                    }
                }

                getMailEvents().onNext(SingleTimeEvent(MailEvents.OnMailSend))
                taskQueue.taskFinished(sendMessageTask)
            }
            .subscribe()
    }

    @Deprecated("Теперь это делается на стороне сервера")
    @Throws(IOException::class)
    private fun removeAttachments(
        messages: List<MailMessage>,
        data: AuthData
    ): Single<List<MailMessage>> {
        return if (messages.isNotEmpty() && messages.first().errorCode != null) {
            Single.error(Throwable(messages.first().errorText))
        } else {
            // Only the first message's attachments are removed, each paired with that message's
            // id.
            val messageId = messages.first().id
            attachmentsRepository.removeAttachments(
                attachments = messages.first().attachments?.map { attachment ->
                    messageId to attachment.id
                } ?: emptyList(),
                url = data.url,
                credentials = data.credentials,
                additionalCredentials = data.additionalCredentials
            )
                .map {
                    messages
                }
        }
    }

    @Deprecated("Try using the same method on coroutines")
    private fun uploadAttachments(
        messages: List<MailMessage>,
        nonInlineAttachmentPaths: List<String>,
        inlineAttachmentCidAndPaths: Map<String, String>,
        data: AuthData
    ): Single<List<MailMessage>> {
        // An error code on the first returned message becomes the failure, with its errorText as
        // the message, and nothing is uploaded.
        return if (messages.isNotEmpty() && messages.first().errorCode != null) {
            Single.error(Throwable(messages.first().errorText))
        } else {
            // Every attachment is uploaded against the id of the first message only.
            uploadAttachments(
                messages.first().id,
                nonInlineAttachmentPaths,
                inlineAttachmentCidAndPaths,
                data.url,
                data.credentials,
                data.additionalCredentials
            ).flatMap { uploadAttachmentStatuses ->
                // Fail if at least one attachment was not uploaded
                if (uploadAttachmentStatuses.any { !it.isSuccess })
                    // The first throwable among all statuses is used, and UploadException only if
                    // none has one. For example, [ok, failed without a throwable, failed with an
                    // IOException] fails with that IOException.
                    Single.error(
                        uploadAttachmentStatuses
                            .firstOrNull { it.throwable != null }
                            ?.throwable
                            ?: UploadException()
                    )
                else
                Single.just(messages)
            }
        }
    }

    private suspend fun uploadAttachmentsSuspend(
        messages: List<MailMessage>,
        nonInlineAttachmentPaths: List<String>,
        inlineAttachmentCidAndPaths: Map<String, String>,
        data: AuthData
    ): List<UploadAttachmentStatus> {
        return if (messages.isNotEmpty() && messages.first().errorCode != null) {
            throw Throwable(messages.first().errorText)
        } else {
            uploadAttachmentsSuspend(
                messages.first().id,
                nonInlineAttachmentPaths,
                inlineAttachmentCidAndPaths,
                data.url,
                data.credentials,
                data.additionalCredentials
            )
        }
    }

}
