package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.dto.AuthData
import com.obdanor.workspadx.data.dto.Folder
import com.obdanor.workspadx.data.dto.MailEvents
import com.obdanor.workspadx.data.dto.MailMessageImpl
import com.obdanor.workspadx.data.queue.TaskQueue
import com.obdanor.workspadx.data.queue.TaskQueueViewEvent
import com.obdanor.workspadx.data.queue.tasks.SendMessageTask
import com.obdanor.workspadx.data.repository.FoldersRepository
import com.obdanor.workspadx.data.repository.MailsRepository
import com.obdanor.workspadx.data.repository.TemporaryMailMessageRepository
import com.obdanor.workspadx.utils.CommonUtils
import com.obdanor.workspadx.utils.SingleTimeEvent
import com.obdanor.workspadx.utils.isNetworkException
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import timber.log.Timber

@Singleton
class MailsInteractor @Inject constructor(
    private val mailsRepository: MailsRepository,
    private val temporaryMailMessageRepository: TemporaryMailMessageRepository,
    private val foldersRepository: FoldersRepository,
    private val taskQueue: TaskQueue,
    private val mailLoadingResultSubject: PublishSubject<MailsLoadingEvent>
) {
    // Creates a temporary draft on the server or updates an existing one, then uploads its attachments
    private fun createMessageCompletable(
        mailMessage: MailMessageImpl,
        inlineAttachmentCidAndPaths: MutableMap<String, String>,
        nonInlineAttachmentPaths: MutableList<String>,
        data: AuthData
    ): Completable {
        // An id with this prefix marks a draft that exists only locally, so it is created on the
        // server. Any other id is treated as already on the server and updated.
        val createOrUpdateObservable = if (mailMessage.id.startsWith("TempDraftMessageId")) {
            mailsRepository.createMessages(listOf(mailMessage), data.url, data.credentials, data.additionalCredentials)
        } else {
            mailsRepository.updateMessages(listOf(mailMessage), data.url, data.credentials, data.additionalCredentials)
        }

        return createOrUpdateObservable
            .observeOn(CommonUtils.emwUploadScheduler)
            .flatMap {
                // Uploading is skipped when there are no attachments, and the created or updated
                // list passes through unchanged.
                if (inlineAttachmentCidAndPaths.isNotEmpty() || nonInlineAttachmentPaths.isNotEmpty()) {
                    uploadAttachments(it, nonInlineAttachmentPaths, inlineAttachmentCidAndPaths, data)
                } else Single.just(it)
            }
            .observeOn(CommonUtils.emwMainScheduler)
            .flatMapCompletable {
                // Only a newly created draft needs its local temporary id swapped for the id the
                // server assigned.
                if (mailMessage.id.startsWith("TempDraftMessageId")) {
                    // A single message was sent, so the first result is its created copy. An empty
                    // result fails with NoSuchElementException.
                    val createdMessage = it.first()
                    mailsRepository.isMessageExist(createdMessage.id)
                        .flatMapCompletable { isMessageExist ->
                            if (isMessageExist) {
                                mailsRepository.deleteMessageFromDb(mailMessage.id)
                            } else {
                                // Order matters: drop the temp copy, rewrite the stored id, then
                                // reload by local id so the adapter event carries the stored item.
                                temporaryMailMessageRepository.removeMessageFromTemp(mailMessage.localid)
                                    .andThen(mailsRepository.updateMessageIdInDb(mailMessage.localid, createdMessage.id))
                                    .andThen(getMessageByLocalId(mailMessage.localid))
                                    .doOnSuccess {
                                        // Queued tasks are repointed while messageId still holds
                                        // the old id. Assigning the new id first would make this
                                        // lookup miss.
                                        taskQueue.updateMessageId(mailMessage.messageId, createdMessage.id)
                                        mailMessage.messageId = createdMessage.id
                                        taskQueueViewEventSubject.onNext(
                                            TaskQueueViewEvent.OnMessageUpdatedInAdapter(
                                                mailMessage.localid, it.mailMessageViewItem.folderId, it.mailMessageViewItem))
                                    }
                                    .ignoreElement()
                            }
                        }
                } else {
                    Completable.complete()
                }
            }
    }

    private fun handleSendError(
        sendMessageTask: SendMessageTask,
        mailMessage: MailMessageImpl,
        e: Throwable
    ) {
        // A network error only stops the task. Any other error finishes it and removes the message
        // from the list.
        if (e.isNetworkException()) {
            taskQueue.taskStopped(sendMessageTask)
        } else {
            taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnMessageRemovedFromAdapter(mailMessage.messageId, mailMessage.folderid ?: ""))
            taskQueue.taskFinished(sendMessageTask)
        }
    }

    private fun handleSendSuccess(
        mailMessage: MailMessageImpl,
        sendMessageTask: SendMessageTask
    ) {
        // A missing folder id becomes an empty string in the sync event.
        val folderId = mailMessage.folderId ?: ""
        taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnSyncRequired(folderId))
        taskQueue.taskFinished(sendMessageTask)
        mailEvents.onNext(SingleTimeEvent(MailEvents.OnDraftSaved))
    }

    private fun handleSendFailure(e: Throwable) {
        mailEvents.onNext(SingleTimeEvent(MailEvents.OnOperationError(MailEvents.OnOperationError.OperationType.OTHER, e)))
    }

    @Deprecated("Try using the same method on coroutines")
    private fun loadMessagesFromServer(
        folderId: String,
        isCard: Boolean
    ): Single<List<MailMessageViewItem>> {
        // The server is queried only when the folder has no stored messages. Otherwise the result
        // is an empty list.
        return getFolderMessagesCountInDb(folderId)
            .flatMap {
                if (it == 0) {
                    foldersRepository.getFolderByRemoteId(folderId)
                        .observeOn(CommonUtils.emwMainScheduler)
                        .flatMap { folder ->
                            if (folder.folderType == Folder.Type.INBOX) {
                                getMessagesInitial(folderId, 0, isCard)
                            } else {
                                getMessages(folderId, isCard)
                            }
                        }
                        .doOnError { throwable ->
                            Timber.e(throwable, "loadMessagesFromServer: ")
                        }
                } else {
                    Single.just(emptyList())
                }
            }
    }

    private suspend fun loadMessagesFromServerSuspend(
        folderId: String,
        isCard: Boolean,
        emwMainCoroutineScope: CoroutineScope
    ): List<MailMessageViewItem> {
        val foldersCount = getFolderMessagesCountInDbSuspend(folderId)
        return if (foldersCount == 0) {
            // getOrThrow rethrows a failed folder lookup as an exception from this function.
            val folder = foldersRepository.getFolderByRemoteIdSuspend(folderId).getOrThrow()
            withContext(emwMainCoroutineScope.coroutineContext) {
                if (folder.folderType == Folder.Type.INBOX) {
                    getMessagesInitial(folderId, 0, isCard).await()
                } else {
                    getMessages(folderId, isCard).await()
                }
            }
        } else {
            emptyList()
        }
    }

    fun getLoadingEventsFlowable(): Flowable<MailsLoadingEvent> {
        // BUFFER keeps every event for slow subscribers. distinctUntilChanged drops an event equal
        // to the one just before it.
        return mailLoadingResultSubject
            .toFlowable(BackpressureStrategy.BUFFER)
            .distinctUntilChanged()
    }

    companion object {
        val TAG: String = MailsInteractor::class.java.simpleName
        var messageTimesSet = HashSet<Long>()
    }
}
