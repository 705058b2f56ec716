package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.db.Mappers
import com.obdanor.workspadx.data.dto.EmwApiErrorThrowable
import com.obdanor.workspadx.data.dto.MailEvents
import com.obdanor.workspadx.data.dto.MailMessageImpl
import com.obdanor.workspadx.data.dto.MessageWithAttachmentsDto
import com.obdanor.workspadx.data.dto.UpdateAttachmentDto
import com.obdanor.workspadx.data.queue.TaskQueueViewEvent
import com.obdanor.workspadx.data.queue.tasks.NotificationType
import com.obdanor.workspadx.data.repository.AuthRepository
import com.obdanor.workspadx.data.repository.MailsRepository
import com.obdanor.workspadx.utils.SingleTimeEvent
import com.obdanor.workspadx.utils.isNetworkException
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import timber.log.Timber

/**
 * Moves mail between folders, updating the server, the local database and the list adapters in a
 * fixed order.
 */
@Singleton
class MailsInteractor(
    internal val mailsRepository: MailsRepository,
    private val authRepository: AuthRepository
) {

    private suspend fun moveMessageSuspend(
        mailMessageId: String,
        messageLocalId: Int,
        newFolderId: String,
        oldFolderId: String,
        notificationType: NotificationType,
        emwMainCoroutineScope: CoroutineScope
    ) {

        val oldMailMessage = getMessageByLocalIdSuspend(messageLocalId)


        // The message leaves the old folder's list before the server call, so it disappears at
        // once whatever the server does.
        taskQueueViewEventSubject.onNext(
            TaskQueueViewEvent.OnMessageRemovedFromAdapter(
                mailMessageId,
                oldFolderId
            )
        )

        // Only moves and deletes emit a one-shot event; other notification types emit none.
        when (notificationType) {
            NotificationType.MOVED, NotificationType.MOVED_TO_SPAM -> {
                mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailMoved))

            }
            NotificationType.DELETED -> {
                mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailDeleted))

            }
            else -> {}

        }


        oldMailMessage.onFailure {
            //no local copy: the server move is still attempted before failing
            moveMessageFromServerSuspend(
                mailMessageId,
                messageLocalId,
                newFolderId,
                emwMainCoroutineScope
            )
        }.getOrThrow()

        val movedItem = moveMessageFromServerSuspend(
            mailMessageId,
            messageLocalId,
            newFolderId,
            emwMainCoroutineScope
        ).onFailure {
            // Network errors leave the local row in place.
            if (!it.isNetworkException()) {
                // Code 4044 drops the local row and removes the item from the target folder's
                // list; getOrThrow still rethrows afterwards.
                if (it is EmwApiErrorThrowable && it.code == 4044) {
                    //item not found on server
                    deleteMessageFromDbSuspend(mailMessageId)
                    taskQueueViewEventSubject.onNext(
                        TaskQueueViewEvent.OnMessageRemovedFromAdapter(
                            mailMessageId,
                            newFolderId
                        )
                    )
                    return@onFailure
                }
            }
        }.getOrThrow()

        // The database and adapter change only after the server move succeeds.
        moveMessageInDbSuspend(messageLocalId, newFolderId)
        taskQueueViewEventSubject.onNext(
            TaskQueueViewEvent.OnMessageUpdatedInAdapter(
                messageLocalId,
                newFolderId,
                movedItem
            )
        )

        // The target folder sync is requested last, after the local state is final.
        taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnSyncRequired(newFolderId))

    }

    private suspend fun moveMessageFromServerSuspend(
        mailMessageId: String,
        messageLocalId: Int,
        newFolderId: String,
        emwMainCoroutineScope: CoroutineScope
    ): Result<MailMessageViewItem> {
        return try {
            // A credentials failure is thrown inside the try, so it comes back as a failed Result.
            val servUriCreds = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()

            val messagesItems = emwMainCoroutineScope.async {

                mailsRepository.messagesItems(
                    mailMessageId = mailMessageId,
                    messageLocalId = messageLocalId,
                    newForderId = newFolderId,
                    servUriCreds = servUriCreds
                )
            }.await()

            // Only the first returned item is used; an empty list throws and becomes a failure.
            val resultMessage = (messagesItems as List<*>).first() as MailMessageImpl

            val isExists = mailsRepository.isMessageExistSuspend(resultMessage.id)

            // If the server id is already stored, the old local row is deleted and the stored copy
            // returned. Otherwise the local row takes the server id.
            val movedItem: MailMessageViewItem = if (isExists) {
                mailsRepository.deleteMessageFromDbSuspend(mailMessageId)
                val messageFromDb = mailsRepository.getMessageFromDbByIdSuspend(
                    resultMessage.id
                ).getOrThrow()
                messageFromDb
            } else {

                mailsRepository.updateMessageIdInDbSuspend(messageLocalId, resultMessage.id)
                val updateAttachmentsIdsByCidInDb =
                    resultMessage.attachments?.map {
                        UpdateAttachmentDto(
                            it.id,
                            it.contentId ?: "",
                            it.name
                        )
                    } ?: emptyList()

                mailsRepository.updateAttachmentsIdsByCidInDbSuspend(updateAttachmentsIdsByCidInDb)

                val savedMessages =
                    (mailsRepository.updateAndGetMessagesFromDbSuspend(
                        messagesRemote = listOf(resultMessage),
                        moreAvailable = false
                    ) as List<*>).first() as MessageWithAttachmentsDto

                Mappers.convertMailMessageDbEntityToViewItem(
                    savedMessages.mailMessageEntity,
                    savedMessages.attachmentEntities,
                    savedMessages.meetingRequest
                )
            }

            Result.success(movedItem)
        } catch (e: Throwable) {
            // Every failure is logged and returned, never thrown.
            Timber.e(e, "moveMessageFromServerSuspend: ")
            Result.failure(e)
        }
    }

    companion object {
        val TAG: String = MailsInteractor::class.java.simpleName
        var messageTimesSet: HashSet<Long> = HashSet()

    }
}
