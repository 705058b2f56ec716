package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.api.ApiInterface
import com.obdanor.workspadx.data.db.Mappers
import com.obdanor.workspadx.data.db.dao.MailMessagesDao
import com.obdanor.workspadx.data.db.entities.MailMessageEntity
import com.obdanor.workspadx.data.dto.ActionRequest
import com.obdanor.workspadx.data.dto.AdditionalCredentials
import com.obdanor.workspadx.data.dto.Credentials
import com.obdanor.workspadx.data.dto.MailMessageImpl
import com.obdanor.workspadx.data.dto.MessageWithAttachmentsDto
import com.obdanor.workspadx.data.dto.Messages
import com.obdanor.workspadx.data.dto.ParamsRequest
import com.obdanor.workspadx.utils.NetworkUtils
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

/**
 * Mail repository backed by the local message DAO and the remote API. Suspend methods return a
 * Result and log failures. Rx methods defer their DAO call until subscription.
 */
class MailsRepositoryImpl(
    private val apiInterface: ApiInterface,
    private val mailMessagesDao: MailMessagesDao
) : BaseEmwApiRepository(),
    MailsRepository {

    override suspend fun getMessageFromDbByIdSuspend(messageId: String): Result<MailMessageViewItem> {
        return try {
            // Two lookups: the server message id is first resolved to its local row id, then the
            // message is loaded with its attachments and meeting request. A failure in either step
            // becomes Result.failure.
            val messageDao = mailMessagesDao.getMessageDaoSuspend(
                mailMessagesDao.getLocalId(messageId)
            )
            val messageDb =
                Mappers.convertMailMessageDbEntityToViewItem(
                    messageDao.mailMessageEntity,
                    messageDao.attachmentEntities, messageDao.meetingRequest
                )
            Result.success(messageDb)
        } catch (throwable: Throwable) {
            Timber.e(
                throwable,
                "getMessageByIdSuspend: "
            )
            Result.failure(throwable)
        }
    }

    override suspend fun getMessageLocalIdSuspend(messageId: String): Result<Int> {
        return try {
            val messageDb = mailMessagesDao.getLocalIdSuspend(messageId)
            Result.success(messageDb)
        } catch (throwable: Throwable) {
            Timber.e(throwable, "getMessageLocalIdSuspend: ")
            Result.failure(throwable)
        }
    }

    override fun getMessageLocalId(messageId: String): Single<Int> {
        // fromCallable runs the query only on subscription, on the subscriber's scheduler, and
        // emits the DAO exception as onError.
        return Single.fromCallable {
            mailMessagesDao.getLocalId(messageId)
        }
    }

    override fun getMessagesFromDb(folderId: String): Single<List<MailMessageEntity>> {
        return Single.fromCallable {
            mailMessagesDao.getFolderMessages(folderId)
        }
    }

    override fun getMessagesFromDbWithAttachments(folderId: String): Single<List<MessageWithAttachmentsDto>> {
        return Single.fromCallable {
            mailMessagesDao.getMessagesWithAttachments(folderId)
        }
    }

    override fun deleteMessagesFromDbWithAttachments(folderIds: List<String>): Completable {
        // Removes the messages and attachments of every listed folder in one DAO call.
        return Completable.fromAction {
            mailMessagesDao.removeFolderMessagesWithAttachments(folderIds)
        }
    }

    override fun getFolderMessagesCountInDb(folderId: String): Single<Int> {
        return Single.fromCallable {
            mailMessagesDao.getMessagesCount(
                folderId
            )
        }
    }

    /**
     * Unlike the Result-returning methods, DAO exceptions propagate to the caller here.
     */
    override suspend fun getFolderMessagesCountInDbSuspend(folderId: String): Int {
        return mailMessagesDao.getMessagesCountSuspend(
            folderId
        )
    }

    override fun getTotalMessagesCountInDb(): Single<Int> {
        return Single.fromCallable {
            mailMessagesDao.getMessagesCount()
        }
    }

    override suspend fun getMessagesForPeriodSuspend(
        folderId: String,
        dateFrom: String,
        dateTo: String,
        count: Int,
        offset: Int,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Result<Messages>  {
        return try {
            val request = NetworkUtils.provideMessageRequest()
            request.action = ActionRequest("getmessagesforperiod")
            // Param4 and param5 page the period: count items starting at offset. Results are
            // sorted by received time with ascending set to false, so the newest come first.
            request.params = ParamsRequest.newBuilder()
                .setParam1(folderId)
                .setParam2(dateFrom)
                .setParam3(dateTo)
                .setParam4(count)
                .setParam5(offset)
                .setParam6(SortType.RECEIVED.value)
                .setAscParam7(false)
                .setParam8(false)
                .build()
            request.credentials = credentials
            request.additionalCredentials = additionalCredentials

            // The raw response goes through emwApiResponseTransformer first, and its Result then
            // goes through emwApiFileNotFoundResultTransformer. Swapping the nesting changes which
            // transformer sees the raw response.
            emwApiFileNotFoundResultTransformer(
                emwApiResponseTransformer(
                    apiInterface.getMessagesForPeriodSuspend(
                        url,
                        request
                    )
                )
            )
        } catch (throwable: Throwable) {
            Timber.e(throwable, "getMessagesForPeriodSuspend:  ")
            Result.failure(throwable)
        }
    }

    override suspend fun getMessagesById(
        messagesIds: List<String>,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Result<Messages>  {
        return try {
            val request = NetworkUtils.provideMessageRequest()
            request.action = ActionRequest("messagesbyid")
            val objectRequest = Messages()
            // One request item per id, with only messageId set. An empty id list sends an empty
            // item list.
            objectRequest.messageItems = messagesIds.map { messageId ->
                val messageRequest = MailMessageImpl()
                messageRequest.messageId = messageId
                messageRequest
            }
            request.objectRequest = objectRequest
            request.credentials = credentials
            request.additionalCredentials = additionalCredentials

            emwApiFileNotFoundResultTransformer(
                emwApiResponseTransformer(
                    apiInterface.getMessagesById(
                        url,
                        request
                    )
                )
            )
        } catch (throwable: Throwable) {
            Timber.e(throwable, "getMessagesById:  ")
            Result.failure(throwable)
        }
    }

    companion object {
        val TAG = MailsRepositoryImpl::class.java.simpleName
    }

    /**
     * value is the exact string sent to the server as the sort field, so it must not be renamed.
     */
    enum class SortType(val value: String) {
        CREATED("Created"),
        SENT("Sent"),
        RECEIVED("Received")
    }
}
