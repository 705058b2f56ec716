package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.api.ApiInterface
import com.obdanor.workspadx.data.db.dao.MailMessagesDao
import com.obdanor.workspadx.data.dto.AdditionalCredentials
import com.obdanor.workspadx.data.dto.Credentials
import com.obdanor.workspadx.data.dto.MeetingResponseArguments
import com.obdanor.workspadx.data.dto.MessageIdErrorCode
import com.obdanor.workspadx.utils.XmlHelper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

class MailsRepositoryImpl(
    private val apiInterface: ApiInterface,
    private val mailMessagesDao: MailMessagesDao,
    private val xmlHelper: XmlHelper
) : BaseEmwApiRepository(),
    MailsRepository {

    @Throws(IOException::class)
    override fun sendMessageMeetingResponse(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
        meetingResponseList: List<MeetingResponseArguments>
    ): Single<List<MessageIdErrorCode>> {
        // Null credential fields are sent as empty strings so the helper always gets non-null
        // text; the id and type are passed through unchanged.
        val responseArgumentsXmlString = xmlHelper.createMeetingResponseXml(
            "messaging",
            "sendmeetingrequestreplies",
            credentials.userName.orEmpty(),
            credentials.password.orEmpty(),
            credentials.domain.orEmpty(),
            credentials.device.orEmpty(),
            additionalCredentials.name.orEmpty(),
            additionalCredentials.password.orEmpty(),
            additionalCredentials.id,
            additionalCredentials.type,
            meetingResponseList
        )

        // The XML payload is sent with a text/plain media type, and the server receives the string
        // exactly as the helper built it.
        val requestBody = responseArgumentsXmlString.toRequestBody("text/plain".toMediaTypeOrNull())

        // After the shared response transformer runs, only the per-message id and error code list
        // is emitted.
        return apiInterface.sendMeetingResponses(url, requestBody)
            .compose(emwApiResponseTransformer())
            .map { it.messages }
    }

    override fun getFirstReceivedTimestampFromDb(folderId: String): Single<Long> {
        // The query is deferred until subscription, so it runs on whatever scheduler the caller
        // subscribes on.
        return Single.fromCallable {
            mailMessagesDao.getFirstReceivedTimestamp(folderId)
        }
    }

    override fun deleteMessageFromDb(messageId: String): Completable {
        return Completable.fromAction {
            // The in-memory cache is checked before the row is deleted, and both happen only when
            // the Completable is subscribed.
            checkInMemoryCache(messageId)
            mailMessagesDao.deleteMessageById(messageId)
        }
    }

    /**
     * A missing message is a silent no-op, and errors are logged rather than rethrown, so callers
     * never see a failure.
     */
    override suspend fun deleteMessageFromDbSuspend(messageId: String) {
        try {
            val messageToBeDeleted =
                mailMessagesDao.getMessageByIdSuspend(messageId) ?: return
            mailMessagesDao.deleteMessageSuspend(messageToBeDeleted)
        } catch (throwable: Throwable) {
            Timber.e(throwable, "deleteMessageFromDbSuspend: ")
        }
    }

    override fun deleteMessagesFromDb(messageIds: List<String>): Completable {
        return Completable.fromAction {
            checkInMemoryCache(messageIds)
            mailMessagesDao.deleteMessagesById(messageIds)
        }
    }

    override suspend fun deleteMessagesFromDbSuspend(messageIds: List<String>) {
        try {
            checkInMemoryCache(messageIds)
            mailMessagesDao.deleteMessagesByIdSuspend(messageIds)
        } catch (throwable: Throwable) {
            Timber.e(throwable, "deleteMessagesFromDbSuspend: ")
        }
    }

    override fun deleteMessagesFromDbByLocalIds(localIds: List<Int>): Completable {
        return Completable.fromAction {
            checkInMemoryCacheByLocalIds(localIds)
            mailMessagesDao.deleteMessagesByLocalId(localIds)
        }
    }

    override suspend fun deleteMessagesFromDbByLocalIdsSuspend(localIds: List<Int>) {
        try {
            checkInMemoryCacheByLocalIds(localIds)
            mailMessagesDao.deleteMessagesByLocalIdSuspend(localIds)
        } catch (throwable: Throwable) {
            Timber.e(throwable, "deleteMessagesFromDbByLocalIdsSuspend: ")
        }
    }

    override fun updateMessageFolderIdInDb(messageLocalId: Int, folderId: String): Completable {
        return Completable.fromAction {
            checkInMemoryCache(messageLocalId)
            mailMessagesDao.updateMessageFolderId(messageLocalId, folderId)
        }
    }

    override suspend fun updateMessageFolderIdInDbSuspend(
        messageLocalId: Int,
        folderId: String
    ) {
        // Unlike the other suspend variants, this one has no try/catch, so DAO exceptions
        // propagate to the caller.
        checkInMemoryCache(messageLocalId)
        mailMessagesDao.updateMessageFolderIdSuspend(messageLocalId, folderId)
    }

    override fun updateMessageIdInDb(messageLocalId: Int, newMessageId: String): Completable {
        return Completable.fromAction {
            checkInMemoryCache(messageLocalId)
            mailMessagesDao.updateMessageId(messageLocalId, newMessageId)
        }
    }

    override suspend fun updateMessageIdInDbSuspend(messageLocalId: Int, newMessageId: String) {
        try {
            checkInMemoryCache(messageLocalId)
            mailMessagesDao.updateMessageIdSuspend(messageLocalId, newMessageId)
        } catch (throwable: Throwable) {
            Timber.e(throwable, "updateMessageIdInDbSuspend: ")
        }
    }

    override fun updateMessageReplyFlagInDb(messageLocalId: Int, isReply: Boolean): Completable {
        return Completable.fromAction {
            checkInMemoryCache(messageLocalId)

            // Keep the currently opened message in sync with the new flag
            if (selectedMessageWithBody?.mailMessageViewItem?.localId == messageLocalId) {
                selectedMessageWithBody?.mailMessageViewItem?.isReply = isReply
                // Reply and forward are kept mutually exclusive on the open message, so clearing
                // reply marks it as a forward.
                selectedMessageWithBody?.mailMessageViewItem?.isForward = !isReply
            }

            // The flag is stored as 1 for reply and 0 otherwise.
            mailMessagesDao.updateMessageReplyFlagTransaction(messageLocalId, if (isReply) 1 else 0)
        }
    }
}
