package com.obdanor.workspadx.data.repository

import android.content.Context
import com.obdanor.workspadx.data.db.Mappers
import com.obdanor.workspadx.data.db.dao.MailMessagesDao
import com.obdanor.workspadx.data.db.entities.AttachmentEntity
import com.obdanor.workspadx.data.db.entities.MailBodyEntity
import com.obdanor.workspadx.data.db.entities.TemporaryFlagsEntity
import com.obdanor.workspadx.data.dto.Body
import com.obdanor.workspadx.data.dto.MailMessage
import com.obdanor.workspadx.data.dto.MessageWithAttachmentsDto
import com.obdanor.workspadx.data.repository.entities.MessageWithBodyDto
import com.obdanor.workspadx.utils.UiHelper
import com.obdanor.workspadx.utils.convertPlainTextToHtml
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class MailsRepositoryImpl(
    private val context: Context,
    private val mailMessagesDao: MailMessagesDao,
) : BaseEmwApiRepository(), MailsRepository {

    companion object {
        val TAG = MailsRepositoryImpl::class.java.simpleName

        /**
         * Held in the companion, so this cache is shared by every repository instance rather than
         * kept per instance.
         */
        private val cachedMails = mutableListOf<MessageWithAttachmentsDto>()
        private var cachedFolderId: String? = null
    }

    enum class SortType(private val value: String) {
        CREATED("Created"),
        SENT("Sent"),
        RECEIVED("Received");

        fun getValue() = value
    }

    override fun getMessagesWithAttachmentsWithOffset(
        folderId: String,
        offset: Int,
        limit: Int
    ): Single<List<MessageWithAttachmentsDto>> {
        // The lookup runs only on subscription, on whatever scheduler the subscriber picks.
        return Single.fromCallable {
            // Serve from the in-memory cache when it holds this folder
            if (folderId == cachedFolderId && limit + offset < cachedMails.size) {
                // This returns a subList view of the shared cache.
                cachedMails.subList(offset, offset + limit)
            } else {
                mailMessagesDao.getMessagesWithAttachmentsWithOffset(folderId, limit, offset)
            }
        }
    }

    override suspend fun getMessagesWithAttachmentsWithOffsetSuspend(
        folderId: String,
        offset: Int,
        limit: Int
    ): List<MessageWithAttachmentsDto> {
        return if (folderId == cachedFolderId && limit + offset < cachedMails.size) {
            cachedMails.subList(offset, offset + limit)
        } else {
            mailMessagesDao.getMessagesWithAttachmentsWithOffsetSuspend(folderId, limit, offset)
        }
    }

    override suspend fun removeAttachmentsFromDbSuspend(removeAttachmentsIds: List<String>) {
        mailMessagesDao.removeAttachmentsByIdSuspend(removeAttachmentsIds)
    }

    private fun getMessageWithProperties(
        message: MailMessage,
        isCard: Boolean
    ): MessageWithBodyDto {
        // calculate response body and html
        val (plainTextBody, isInvite, isVirtualMeet) = if (message.body?.type?.uppercase() == MailBodyEntity.BodyType.TEXT.toString()
            && message.body != null
        ) {
            // Only a non-empty text body is rewritten to HTML and flagged true. The plain-text
            // calculation then reads the converted text, not the original.
            if (message.body!!.text?.isNotEmpty() == true) {
                message.body = Body(Body.Type.Text, message.body?.text!!.convertPlainTextToHtml())
                UiHelper.calculatePlainWithParams(context, message.body?.text ?: "", true, isCard)
            } else {
                UiHelper.calculatePlainWithParams(
                    context,
                    message.body?.text ?: "",
                    false,
                    isCard
                )
            }
        } else {
            UiHelper.calculatePlainWithParams(context, message.body?.text ?: "", false, isCard)
        }

        val messageDb = Mappers.convertMailMessageToDbEntity(
            message,
            plainTextBody,
            isVirtualMeet,
            isInvite
        )

        // Any type other than "html", including a missing body, is stored as TEXT.
        val bodyType = when (message.body?.type?.lowercase()) {
            "html" -> MailBodyEntity.BodyType.HTML
            "text" -> MailBodyEntity.BodyType.TEXT
            else -> MailBodyEntity.BodyType.TEXT
        }

        return MessageWithBodyDto(
            mailMessageEntity = messageDb,
            body = message.body?.text ?: "",
            bodyType = bodyType,
            attachments = message.attachments?.map {
                // A missing content type or content id is stored as an empty string.
                AttachmentEntity(
                    id = it.id,
                    itemId = it.name,
                    size = it.size,
                    contentType = it.contentType ?: "",
                    isInline = it.inline,
                    contentId = it.contentId ?: "",
                )
            } ?: listOf(),
            meetingRequest = if (message.meetingRequest != null) {
                // The meeting request is keyed by the message's localId, not its server id.
                Mappers.convertMeetingRequestToDbEntity(message.localId, message.meetingRequest!!)
            } else {
                null
            }
        )
    }

    override fun isMessageExist(messageId: String): Single<Boolean> {
        return Single.fromCallable {
            val messagesCount = mailMessagesDao.getMessagesCountById(messageId);
            // Duplicate rows for one id still count as existing.
            messagesCount > 0
        }
    }

    override suspend fun isMessageExistSuspend(messageId: String): Boolean {
        val messagesCount = mailMessagesDao.getMessagesCountByIdSuspend(messageId);
        return messagesCount > 0
    }

    override fun insertTemporaryFlag(temporaryFlagsEntity: TemporaryFlagsEntity): Completable =
        Completable.fromCallable {
            mailMessagesDao.insertTemporaryFlag(temporaryFlagsEntity)
        }

    override suspend fun insertTemporaryFlagSuspend(temporaryFlagsEntity: TemporaryFlagsEntity) {
        mailMessagesDao.insertTemporaryFlagSuspend(temporaryFlagsEntity)
    }

    /**
     * Any overlap clears the whole cache, not just the matching entries, so the next page read
     * goes to the database.
     */
    private fun checkInMemoryCache(mailIds: List<String>) {
        if (cachedMails.any { mailIds.contains(it.mailMessageEntity.id) }) {
            invalidateInMemoryCache()
        }
    }

    private fun checkInMemoryCache(mailId: String) {
        if (cachedMails.any { mailId == it.mailMessageEntity.id }) {
            invalidateInMemoryCache()
        }
    }

    private fun checkInMemoryCache(mailLocalId: Int) {
        if (cachedMails.any { mailLocalId == it.mailMessageEntity.localId }) {
            invalidateInMemoryCache()
        }
    }

    private fun checkInMemoryCacheByLocalIds(mailLocalIds: List<Int>) {
        if (cachedMails.any { mailLocalIds.contains(it.mailMessageEntity.localId) }) {
            invalidateInMemoryCache()
        }
    }

    private fun invalidateInMemoryCache() {
        // With the list emptied, the size check fails for every folder, so reads fall through to
        // the database until the cache is filled again.
        cachedFolderId = ""
        cachedMails.clear()
    }
}
