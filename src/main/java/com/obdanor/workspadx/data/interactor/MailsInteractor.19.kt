package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.db.Mappers
import com.obdanor.workspadx.data.dto.MailEvents
import com.obdanor.workspadx.data.dto.MailMessage
import com.obdanor.workspadx.data.dto.MailMessageImpl
import com.obdanor.workspadx.data.exception.EmptyException
import com.obdanor.workspadx.data.exception.WrongResourceException
import com.obdanor.workspadx.data.queue.TaskQueue
import com.obdanor.workspadx.data.queue.TaskQueueViewEvent
import com.obdanor.workspadx.data.queue.TaskReceiver
import com.obdanor.workspadx.data.queue.tasks.SendMessageTask
import com.obdanor.workspadx.data.queue.tasks.SendMessageType
import com.obdanor.workspadx.data.repository.AuthRepository
import com.obdanor.workspadx.data.repository.FoldersRepository
import com.obdanor.workspadx.data.repository.MailsRepository
import com.obdanor.workspadx.utils.CommonUtils
import com.obdanor.workspadx.utils.SingleTimeEvent
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import com.obdanor.workspadx.view.mail.entities.SaveMessageState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.HashSet
import java.util.Random
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Saves drafts, either directly with suspend calls or by queueing a SendMessageTask, and reports
 * progress through mailEvents and taskQueueViewEventSubject.
 */
@Singleton
class MailsInteractor(
    val mailsRepository: MailsRepository,
    val foldersRepository: FoldersRepository,
    private val authRepository: AuthRepository,
    private val taskQueue: TaskQueue,
    private val taskQueueViewEventSubject: PublishSubject<TaskQueueViewEvent>
) {
    companion object {
        val TAG: String = MailsInteractor::class.java.simpleName

        var messageTimesSet = HashSet<Long>()
    }

    suspend fun updateDraftMessage(
        draftMailMessage: MailMessage,
        nonInlineAttachments: List<MailMessageViewItem.Attachment>,
        inlineAttachmentCidAndPaths: Map<String, String>
    ): SaveMessageState {
        try {
            val nonInlineAttachmentPaths = nonInlineAttachments.map { it.path }
            // Equals 1 when there is at least one inline or non-inline attachment, otherwise 0; it
            // controls both the upload flag passed to updateMessage and the OnDraftFileUploaded
            // event.
            var totalWorkTasksCount = 1
            if (inlineAttachmentCidAndPaths.isEmpty() && nonInlineAttachmentPaths.isEmpty()) {
                totalWorkTasksCount = 0
            }
            // OnDraftSaving is emitted before any check, so a rejected or failing save still emits
            // it but never emits OnDraftSaved.
            mailEvents.onNext(SingleTimeEvent(MailEvents.OnDraftSaving))
            if (draftMailMessage !is MailMessageImpl) {
                return SaveMessageState.SaveError(
                    EmptyException("mailMessage is Empty")
                )
            }
            // getOrThrow() moves an auth failure to the catch below.
            val authData = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()
            val draftFolderId = foldersRepository.getDraftsFolderIdFromDbSuspend()
            // first() throws on an empty result, which the catch turns into SaveError.
            val messageWithAt = mailsRepository.updateAndGetMessagesFromDbSuspend(
                listOf(draftMailMessage),
                true
            ).first()
            val bodyText = draftMailMessage.messageBody?.text ?: ""
            // Built from the stored row before the upload runs; this is the item returned in
            // SaveSuccess.
            val viewItem = Mappers.convertMailMessageDbEntityWithTextBodyToViewItem(
                messageWithAt.mailMessageEntity,
                messageWithAt.attachmentEntities,
                messageWithAt.meetingRequest,
                bodyText
            )
            // Suspends until the server update finishes on this context.
            withContext(CommonUtils.getEmwMainCoroutineThreadPoolContext()) {
                TaskRunner.updateMessage(
                    draftMailMessage,
                    inlineAttachmentCidAndPaths,
                    nonInlineAttachmentPaths,
                    mailsRepository,
                    authData,
                    totalWorkTasksCount != 0
                )
            }
            // The adapter item carries no body text; the caller's non-inline attachments are
            // appended to it.
            val adapterViewItem = Mappers.convertMailMessageDbEntityToViewItem(
                messageWithAt.mailMessageEntity,
                messageWithAt.attachmentEntities,
                messageWithAt.meetingRequest
            )
            adapterViewItem.attachments.addAll(nonInlineAttachments)
            taskQueueViewEventSubject.onNext(
                TaskQueueViewEvent.OnMessageUpdatedInAdapter(
                    draftMailMessage.localid,
                    draftFolderId,
                    adapterViewItem
                )
            )
            taskQueueViewEventSubject.onNext(
                TaskQueueViewEvent.OnSyncRequired(draftFolderId)
            )
            mailEvents.onNext(SingleTimeEvent(MailEvents.OnDraftSaved))
            if (totalWorkTasksCount != 0) {
                mailEvents.onNext(SingleTimeEvent(MailEvents.OnDraftFileUploaded))
            }
            return SaveMessageState.SaveSuccess(viewItem)
        } catch (exception: Throwable) {
            Timber.e(exception, "updateDraftMessage: ")
            return SaveMessageState.SaveError(exception)
        }
    }

    fun createMessage(
        mailMessage: MailMessage,
        nonInlineAttachmentPaths: List<String>,
        inlineAttachmentCidAndPaths: Map<String, String>
    ): Completable {
        // Deferred: nothing is emitted or queued until subscribed, and completion means only that
        // the task was queued.
        return Completable.fromCallable {
            mailEvents.onNext(SingleTimeEvent(MailEvents.OnDraftSaving))
            taskQueue.sendTask(
                SendMessageTask(
                    TaskReceiver.MAILS_INTERACTOR,
                    mailMessage,
                    nonInlineAttachmentPaths,
                    inlineAttachmentCidAndPaths,
                    SendMessageType.DRAFT,
                    false
                )
            )
        }
    }

    @Deprecated("Try using the same method on coroutines")
    private fun createMessage(sendMessageTask: SendMessageTask) {
        val mailMessage = sendMessageTask.mailMessage
        val nonInlineAttachmentPaths = sendMessageTask.nonInlineAttachmentPaths
        val inlineAttachmentCidAndPaths = sendMessageTask.inlineAttachmentCidAndPaths
        // Auth data is loaded first and passed through both branches to TaskRunner.createMessage.
        authRepository.getServUriCredsAdditionalCreds()
            .subscribeOn(Schedulers.io())
            .delay(300, TimeUnit.MILLISECONDS)
            .flatMap { authData ->
                foldersRepository.getDraftsFolderIdFromDb()
                    .flatMap { draftFolderId ->
                        if (mailMessage.folderid != draftFolderId) {
                            // Not in the drafts folder yet: store it there as a new message
                            mailMessage.localid = 0
                            mailMessage.folderid = draftFolderId
                            // The temporary messageId combines the current time with a random int,
                            // so drafts created in the same millisecond still get different ids.
                            mailMessage.messageId =
                                "TempDraftMessageId" + System.currentTimeMillis() + (Random().nextInt())
                            return@flatMap mailsRepository.addAndGetMessagesFromDb(
                                listOf(mailMessage), true
                            ).flatMap {
                                mailMessage.localid = it.first().mailMessageEntity.localId
                                // The row is registered with addMessageToTemp before the adapter
                                // event is sent.
                                addMessageToTemp(
                                    it.first().mailMessageEntity.localId,
                                    it.first().mailMessageEntity.folderId
                                ).andThen(Single.just(it))

                            }.map {
                                taskQueueViewEventSubject.onNext(
                                    TaskQueueViewEvent.OnMessageAddedToAdapter(
                                        draftFolderId,
                                        Mappers.convertMailMessageDbEntityToViewItem(
                                            it.first().mailMessageEntity,
                                            it.first().attachmentEntities,
                                            it.first().meetingRequest
                                        )
                                    )
                                )
                                // Returning authData hands it to the next stage.
                                authData
                            }
                        } else {
                            // Already a draft: update the stored message in place
                            return@flatMap mailsRepository.updateAndGetMessagesFromDb(
                                listOf(mailMessage), true
                            ).map {
                                taskQueueViewEventSubject.onNext(
                                    TaskQueueViewEvent.OnMessageUpdatedInAdapter(
                                        mailMessage.localid,
                                        draftFolderId,
                                        Mappers.convertMailMessageDbEntityToViewItem(
                                            it.first().mailMessageEntity,
                                            it.first().attachmentEntities,
                                            it.first().meetingRequest
                                        )
                                    )
                                )
                                authData
                            }
                        }
                    }
            }
            .observeOn(CommonUtils.getEmwMainScheduler())
            .flatMapCompletable { authData ->
                TaskRunner.createMessage(
                    mailMessage,
                    inlineAttachmentCidAndPaths,
                    nonInlineAttachmentPaths,
                    mailsRepository,
                    authData
                ).subscribeOn(
                    Schedulers.io()
                )

            }
            .doOnError {
                // Only these two error types add the task to the adapter as undelivered; every
                // error also reaches the second doOnError, which reports it by message.
                if (it is WrongResourceException || it is NullPointerException) {
                    taskQueueViewEventSubject.onNext(
                        TaskQueueViewEvent.AddUndeliveredMessageToAdapter(
                            sendMessageTask
                        )
                    )
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                // In both branches folderid equals the drafts folder id here, so this always syncs
                // the drafts folder.
                taskQueueViewEventSubject.onNext(
                    TaskQueueViewEvent.OnSyncRequired(mailMessage.folderid)
                )
                mailEvents.onNext(SingleTimeEvent(MailEvents.OnDraftSaved))
                // OnDraftFileUploaded follows only when the task carried at least one attachment.
                if (sendMessageTask.nonInlineAttachmentPaths.isNotEmpty() ||
                    sendMessageTask.inlineAttachmentCidAndPaths.isNotEmpty()
                ) {
                    mailEvents.onNext(SingleTimeEvent(MailEvents.OnDraftFileUploaded))
                }
            }
            .doOnError {
                taskQueueViewEventSubject.onNext(
                    TaskQueueViewEvent.OnTaskErrorMessage(
                        "ErrorCreateMessage",
                        it.message!!
                    )
                )
            }
            .subscribe()
    }
}
