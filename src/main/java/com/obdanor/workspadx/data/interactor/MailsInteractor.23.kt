package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.dto.AdditionalCredentials
import com.obdanor.workspadx.data.dto.Credentials
import com.obdanor.workspadx.data.dto.MailEvents
import com.obdanor.workspadx.data.dto.UploadAttachmentStatus
import com.obdanor.workspadx.data.exception.UploadException
import com.obdanor.workspadx.data.queue.Tazk
import com.obdanor.workspadx.data.queue.TazkQueue
import com.obdanor.workspadx.data.repository.AttachmentsRepository
import com.obdanor.workspadx.data.repository.AuthRepository
import com.obdanor.workspadx.data.repository.MailsRepository
import com.obdanor.workspadx.utils.CommonUtils
import com.obdanor.workspadx.utils.SingleTimeEvent
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import com.obdanor.workspadx.view.mail.entities.RemoveAttachmentState
import io.reactivex.rxjava3.core.CompletableTransformer
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import timber.log.Timber

@Singleton
class MailsInteractor (
    private val mailsRepository: MailsRepository,
    private val authRepository: AuthRepository,
    private val attachmentsRepository: AttachmentsRepository,
    private val tazkQueue: TazkQueue
)
{
    // Uploads every attachment one after another; statuses of inline attachments come first.
    private suspend fun uploadAttachmentsSuspend(
        messageId: String,
        nonInlineAttachmentPaths: List<String>,
        inlineAttachmentCidAndPaths: Map<String, String>,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials): List<UploadAttachmentStatus>
    {
        val uploadStatuses = mutableListOf<UploadAttachmentStatus>()


            val uploadStatusesNonInline = nonInlineAttachmentPaths.map {
                attachmentsRepository.uploadAttachmentSuspend(it, false, null,
                    messageId, url, credentials, additionalCredentials) }

            val uploadStatusesInline =  inlineAttachmentCidAndPaths.map {
                attachmentsRepository.uploadAttachmentSuspend(it.value, true, it.key,
                    messageId, url, credentials, additionalCredentials)
            }

            // Non-inline files are uploaded first, but inline statuses are added to the result
            // first, so the list order does not match the upload order.
            uploadStatuses.addAll(uploadStatusesInline)
            uploadStatuses.addAll(uploadStatusesNonInline)


        return uploadStatuses
    }

    fun checkUploadAttachmentsStatuse(statuses: List<UploadAttachmentStatus>)
    {
        // An empty list passes without throwing.
        if(statuses.any { !it.isSuccess() })
        {
            // Rethrows the throwable of the first status that carries one. If no status carries
            // one, a generic UploadException is thrown instead.
            val firstFailed = statuses.firstOrNull {
                it.throwable != null
            }

            throw firstFailed?.throwable ?: UploadException()
        }
    }

    private fun taskErrorHandler(task: Tazk): CompletableTransformer
    {
        // The task is marked completed only after upstream completes. If upstream fails,
        // taskCompleted never runs.
        return CompletableTransformer { upstream->
            upstream.andThen(tazkQueue.taskCompleted(task)
                .subscribeOn(tazkQueue.getScheduler()))
                .doOnError {
                    // Errors from upstream or from taskCompleted are logged and reported as an
                    // OTHER operation error. onErrorComplete then swallows them, so the returned
                    // Completable always completes.
                    Timber.e(it, "taskErrorHandler: task = $task")
                    mailEvents
                        .onNext(
                            SingleTimeEvent(
                                MailEvents.OnOperationError(
                                MailEvents.OnOperationError.OperationType.OTHER,
                                it
                            )))
                }
                .onErrorComplete()
        }
    }




    suspend fun removeAttachments(messageId: String, removeAttachmentsIds: List<String>): RemoveAttachmentState {
        return withContext(CommonUtils.emwUploadCoroutineThreadPoolContext) {
            try {
                val authData = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()

                // Each attachment id is paired with the same message id.
                val attachmentLocationIds = removeAttachmentsIds.map { messageId to it }

                // Remote removal runs before the local delete. If it fails, the database rows stay
                // untouched.
                attachmentsRepository.removeAttachmentsSuspend(attachmentLocationIds, authData.url, authData.credentials, authData.additionalCredentials)

                mailsRepository.removeAttachmentsFromDbSuspend(removeAttachmentsIds)

                return@withContext RemoveAttachmentState.RemoveSuccess
            } catch (t: Throwable) {
                Timber.e(t, "removeAttachment: ")
                return@withContext RemoveAttachmentState.RemoveError(t)
            }
        }
    }

    suspend fun getMessageFromDbById(id: String, ioCoroutineScope: CoroutineScope): Result<MailMessageViewItem?>
    {
        return withContext(ioCoroutineScope.coroutineContext) {
            return@withContext mailsRepository.getMessageFromDbByIdSuspend(id)
        }
    }
}
