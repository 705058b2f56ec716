package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.db.Mappers
import com.obdanor.workspadx.data.dto.MailEvents
import com.obdanor.workspadx.data.dto.MailMessage
import com.obdanor.workspadx.data.dto.MailMessageImpl
import com.obdanor.workspadx.data.exception.EmptyException
import com.obdanor.workspadx.data.queue.TaskQueueViewEvent
import com.obdanor.workspadx.data.repository.AuthRepository
import com.obdanor.workspadx.data.repository.FoldersRepository
import com.obdanor.workspadx.data.repository.MailsRepository
import com.obdanor.workspadx.utils.CommonUtils
import com.obdanor.workspadx.utils.SingleTimeEvent
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import com.obdanor.workspadx.view.mail.entities.SaveMessageState
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext
import timber.log.Timber

@Singleton
class MailsInteractor @Inject constructor(
    internal val mailsRepository: MailsRepository,
    internal val foldersRepository: FoldersRepository,
    private val authRepository: AuthRepository,
) {
    companion object {
        val TAG = MailsInteractor::class.simpleName

        var messageTimesSet: HashSet<Long> = hashSetOf()
    }

    // Stores the draft in the drafts folder, shows it in the list, keeps it in the temp store
    // and then uploads its attachments.
    suspend fun saveDraftMessage(
        draftMailMessage: MailMessage,
        nonInlineAttachments: List<MailMessageViewItem.Attachment>,
        inlineAttachmentCidAndPaths: Map<String, String>,
    ): SaveMessageState = try {
        val attachmentPaths = nonInlineAttachments.map { it.path }
        val hasAttachments = inlineAttachmentCidAndPaths.isNotEmpty() || attachmentPaths.isNotEmpty()
        mailEvents.onNext(SingleTimeEvent(MailEvents.OnDraftSaving))
        // Only MailMessageImpl can be saved. Any other type returns SaveError after OnDraftSaving
        // has been sent, with no OnOperationError event.
        val message = draftMailMessage as? MailMessageImpl
                ?: return SaveMessageState.SaveError(EmptyException("mailMessage is Empty"))
        val authData = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()

        val draftsFolderId = foldersRepository.getDraftsFolderIdFromDbSuspend()
        // localid and folderid are set before the upload and insert below, which both read this
        // message.
        message.localid = 0
        message.folderid = draftsFolderId
        val messages = withContext(CommonUtils.emwMainCoroutineThreadPoolContext) {
            UploadQueueEwsMessagesService.draftMessages(
                this@MailsInteractor,
                message,
                authData
            )
        }
        // An empty result makes first() throw and a non-MailMessageImpl item fails the cast;
        // either ends in the catch below as SaveError.
        val draftMessageImpl = messages.first() as MailMessageImpl

        // The id from the draft upload is copied onto the message before the db insert, so the
        // stored row carries it.
        message.messageId = draftMessageImpl.id
        val addedAndGetDraftMailToDisplay =
            mailsRepository.addAndGetMessagesFromDbSuspend(listOf(message), true).first()

        val draftMailToDisplay = Mappers.convertMailMessageDbEntityToViewItem(
            mailMessageEntity = addedAndGetDraftMailToDisplay.mailMessageEntity,
            attachmentEntities = addedAndGetDraftMailToDisplay.attachmentEntities,
            meetingRequest = addedAndGetDraftMailToDisplay.meetingRequest,
        ).apply { attachments.addAll(nonInlineAttachments) }
        taskQueueViewEventSubject.onNext(
            TaskQueueViewEvent.OnMessageAddedToAdapter(
                draftsFolderId,
                draftMailToDisplay
            )
        )
        // A missing body is shown as empty text.
        val messageBodyStr = message.messageBody?.text ?: ""
        val draftMailTextToDisplay = Mappers.convertMailMessageDbEntityWithTextBodyToViewItem(
            mailMessageEntity = addedAndGetDraftMailToDisplay.mailMessageEntity,
            attachmentEntities = addedAndGetDraftMailToDisplay.attachmentEntities,
            meetingRequest = addedAndGetDraftMailToDisplay.meetingRequest,
            messageBody = messageBodyStr,
        )
        addMessageToTempSuspend(
            addedAndGetDraftMailToDisplay.mailMessageEntity.localId,
            addedAndGetDraftMailToDisplay.mailMessageEntity.folderId
        )

        // Attachments upload only after the draft is stored and shown, so the list item already
        // has them from nonInlineAttachments.
        withContext(CommonUtils.emwUploadCoroutineThreadPoolContext) {
            UploadQueueEwsMessagesService.uploadDraftAttachments(
                hasAttachments,
                this@MailsInteractor,
                messages,
                attachmentPaths,
                inlineAttachmentCidAndPaths,
                authData
            )
        }
        // A null folderId is passed on as an empty string.
        taskQueueViewEventSubject.onNext(
            TaskQueueViewEvent.OnSyncRequired(
                message.folderId ?: ""
            )
        )
        mailEvents.onNext(SingleTimeEvent(MailEvents.OnDraftSaved))

        // This event is sent only when there were inline or non-inline attachments.
        if (hasAttachments) {
            mailEvents.onNext(SingleTimeEvent(MailEvents.OnDraftFileUploaded))
        }
        SaveMessageState.SaveSuccess(draftMailTextToDisplay)
    } catch (e: Throwable) {
        mailEvents.onNext(
            SingleTimeEvent(MailEvents.OnOperationError(MailEvents.OnOperationError.OperationType.OTHER, e))
        )
        Timber.e(e, "saveDraftMessage: ")
        SaveMessageState.SaveError(e)
    }
}
