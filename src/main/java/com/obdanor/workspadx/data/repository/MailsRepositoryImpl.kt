package com.obdanor.workspadx.data.repository

import android.content.Context
import com.obdanor.workspadx.data.api.ApiInterface
import com.obdanor.workspadx.data.db.Mappers
import com.obdanor.workspadx.data.db.dao.MailMessagesDao
import com.obdanor.workspadx.data.dto.MailMessage
import com.obdanor.workspadx.data.dto.MessageWithAttachmentsDto
import com.obdanor.workspadx.data.exception.EmptyInMemoryCacheException
import com.obdanor.workspadx.utils.XmlHelper
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import com.obdanor.workspadx.view.mail.entities.MailMessageWithBodyViewItem
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class MailsRepositoryImpl(
    private val context: Context,
    private val apiInterface: ApiInterface,
    private val mailMessagesDao: MailMessagesDao,
    private val xmlHelper: XmlHelper
) : BaseEmwApiRepository(), MailsRepository {

    /**
     * Companion state is shared by every instance of this repository, so the folder cache and the
     * selected message are process-wide.
     */
    companion object {
        val TAG: String = MailsRepositoryImpl::class.java.simpleName

        const val MAILS_LIMIT = 500

        private var cachedFolderId: String = ""

        //the cache will be cleared if folderId is changed
        private val cachedMails = mutableListOf<MessageWithAttachmentsDto>()

        private var selectedMessageWithBody: MailMessageWithBodyViewItem? = null

        private var selectedMessageLocalId: Int = 0
    }

    override fun getInMemoryCache(): Single<Pair<String, List<MessageWithAttachmentsDto>>> {
        // The Pair holds the live cachedMails list, not a copy, so a later prepareFolderCache
        // changes what earlier subscribers see. cachedFolderId is read when this is called, not on
        // subscribe.
        return Single.just(Pair(cachedFolderId, cachedMails))
    }

    override fun prepareFolderCache(folderId: String): Completable {
        // Only the first page is loaded: offset 0, up to MAILS_LIMIT (500) messages.
        return getMessagesWithAttachmentsWithOffset(folderId, 0, MAILS_LIMIT)
            .doOnSuccess { mails ->
                if (cachedFolderId != folderId || folderId.isBlank()) {
                    cachedFolderId = folderId
                    cachedMails.clear()
                    cachedMails.addAll(mails)
                }
            }
            .ignoreElement()
    }

    //region Selected Message

    override suspend fun setSelectedMessageWithBodySuspend(message: MailMessageWithBodyViewItem) {
        selectedMessageWithBody = message
    }

    override fun setSelectedMessageWithBody(message: MailMessageWithBodyViewItem): Completable {
        // Deferred: the assignment happens only when the Completable is subscribed.
        return Completable.fromAction {
            selectedMessageWithBody = message
        }
    }

    override fun getSelectedMessageWithBody(): Single<MailMessageWithBodyViewItem> {
        // Local copy so the smart cast holds even if the field is reassigned meanwhile.
        val message = selectedMessageWithBody
        return if (message != null) {
            Single.just(message)
        } else if (selectedMessageLocalId != 0) {
            getMessageByLocalId(selectedMessageLocalId)
        } else {
            Single.error(EmptyInMemoryCacheException("selectedMessageWithBody == null!"))
        }
    }

    override suspend fun getSelectedMessageWithBodySuspend(): MailMessageWithBodyViewItem {
        return selectedMessageWithBody
            ?: if (selectedMessageLocalId != 0) {
                // getOrThrow rethrows the failure that getMessageByLocalIdSuspend already logged.
                getMessageByLocalIdSuspend(selectedMessageLocalId).getOrThrow()
            } else {
                throw EmptyInMemoryCacheException("selectedMessageWithBody == null!")
            }
    }

    override suspend fun setSelectedMessageLocalIdSuspend(messageLocalId: Int) {
        selectedMessageLocalId = messageLocalId
        // Drops the old body so the getters load the newly selected id instead of returning the
        // previous message.
        selectedMessageWithBody = null
    }

    override fun setSelectedMessageLocalId(messageLocalId: Int): Completable {
        return Completable.fromAction {
            selectedMessageLocalId = messageLocalId
            selectedMessageWithBody = null
        }
    }

    override fun getSelectedMessageLocalId(): Single<Int> {
        // The id is read when this is called, not on subscribe.
        return Single.just(selectedMessageLocalId)
    }

    override fun clearSelectedMessage(): Completable {
        return Completable.fromAction {
            selectedMessageWithBody = null
            selectedMessageLocalId = 0
        }
    }

    //endregion

    //region db cache

    override fun addAndGetMessagesFromDb(
        messages: List<MailMessage>,
        isCard: Boolean
    ): Single<List<MessageWithAttachmentsDto>> {
        return Single.fromCallable {

            val messageBodyDtos = messages.map { getMessageWithProperties(it, isCard) }

            mailMessagesDao.insertMessages(messageBodyDtos)
        }
    }

    override suspend fun addAndGetMessagesFromDbSuspend(
        messages: List<MailMessage>,
        isCard: Boolean
    ): List<MessageWithAttachmentsDto> {
        val messageBodyDtos = messages.map { getMessageWithProperties(it, isCard) }
        return mailMessagesDao.insertMessagesSuspend(messageBodyDtos)
    }

    override fun getMessageByLocalId(messageLocalId: Int): Single<MailMessageWithBodyViewItem> {
        return Single.fromCallable {
            val dto = mailMessagesDao.getMessageDao(messageLocalId)

            Mappers.convertDbEntitiesToViewItemWithBody(
                dto.mailMessageEntity,
                dto.bodyEntity,
                dto.attachmentEntities,
                dto.meetingRequest
            )
        }
    }

    override suspend fun getMessageByLocalIdSuspend(messageLocalId: Int): Result<MailMessageWithBodyViewItem> {
        return runCatching {
            val dto = mailMessagesDao.getMessageDaoSuspend(messageLocalId)

            Mappers.convertDbEntitiesToViewItemWithBody(
                dto.mailMessageEntity,
                dto.bodyEntity,
                dto.attachmentEntities,
                dto.meetingRequest
            )
        }.onFailure { Timber.e(it, "getMessageByLocalIdSuspend: ") }
    }

    override fun getMessageById(messageId: String): Single<MailMessageViewItem> {
        return Single.fromCallable {
            // Two lookups: the message id is first mapped to its local id.
            val dto = mailMessagesDao.getMessageDao(mailMessagesDao.getLocalId(messageId))

            Mappers.convertMailMessageDbEntityToViewItem(
                dto.mailMessageEntity,
                dto.attachmentEntities,
                dto.meetingRequest
            )
        }
    }

    //endregion

}
