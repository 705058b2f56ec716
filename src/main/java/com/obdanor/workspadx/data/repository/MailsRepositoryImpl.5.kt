package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.api.ApiInterface
import com.obdanor.workspadx.data.dto.ActionRequest
import com.obdanor.workspadx.data.dto.AdditionalCredentials
import com.obdanor.workspadx.data.dto.Credentials
import com.obdanor.workspadx.data.dto.FollowUpFlagArgs
import com.obdanor.workspadx.data.dto.MailMessageImpl
import com.obdanor.workspadx.data.dto.MarkResponse
import com.obdanor.workspadx.data.dto.MessageIdLocalId
import com.obdanor.workspadx.data.dto.MessageIdsFlags
import com.obdanor.workspadx.data.dto.Messages
import com.obdanor.workspadx.utils.NetworkUtils
import com.obdanor.workspadx.utils.XmlHelper

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import java.io.IOException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import timber.log.Timber

/**
 * Each server action has an Rx variant and a suspend variant that build the same request. The
 * suspend variants wrap the outcome in Result instead of throwing.
 */
class MailsRepositoryImpl(
    private val apiInterface: ApiInterface,
    private val xmlHelper: XmlHelper,
) : MailsRepository, BaseEmwApiRepository() {

    companion object {
        val TAG = MailsRepositoryImpl::class.java.simpleName
    }

    override fun deleteMessages(
        messageIdsAndRids: List<Pair<String, Boolean>>,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
    ): Completable {
        val request = NetworkUtils.provideMessageRequest().apply {
            action = ActionRequest("deletemessages")
            objectRequest = Messages().apply {
                // Each pair becomes one MailMessageImpl: first is the message id, second the rid
                // flag. An empty list still sends a request, just with no message items.
                messageItems = messageIdsAndRids.map {
                    MailMessageImpl().apply {
                        messageId = it.first
                        rid = it.second
                    }
                }
            }
            this.credentials = credentials
            this.additionalCredentials = additionalCredentials
        }
        // The String payload of the response is dropped. Callers only learn whether the call
        // succeeded.
        return apiInterface.deleteMessages(
            url,
            request,
        )
            .compose(emwApiResponseTransformer<String>())
            .ignoreElement()
    }

    override suspend fun deleteMessagesSuspend(
        messageIdsAndRids: List<Pair<String, Boolean>>,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
    ): Result<String> {
        // Any Throwable from building the request or from the call is logged and returned as
        // Result.failure rather than rethrown.
        return try {
            val request = NetworkUtils.provideMessageRequest().apply {
                action = ActionRequest("deletemessages")
                objectRequest = Messages().apply {
                    messageItems = messageIdsAndRids.map {
                        MailMessageImpl().apply {
                            messageId = it.first
                            rid = it.second
                        }
                    }
                }
                this.credentials = credentials
                this.additionalCredentials = additionalCredentials
            }
            apiInterface.deleteMessagesSuspend(url, request).emwApiResponseTransformer()
        } catch (e: Throwable) {
            Timber.e(e, "deleteMessagesSuspend: ")
            Result.failure(e)
        }
    }

    @Throws(IOException::class)
    override fun markMessagesAsRead(
        messageIdFolderReadStatusList: List<Triple<String, Int, Boolean>>,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
    ): Single<List<MessageIdsFlags>> {
        // Null credential fields are sent as empty strings rather than left out. The additional id
        // and type are passed unchanged. Each Triple is a message id, a folder number and a read
        // status.
        val xml = xmlHelper.createMarkMessagesReadXml(
            "messaging",
            "markmessagesread",
            credentials.userName.orEmpty(),
            credentials.password.orEmpty(),
            credentials.domain.orEmpty(),
            credentials.device.orEmpty(),
            additionalCredentials.name.orEmpty(),
            additionalCredentials.password.orEmpty(),
            additionalCredentials.id,
            additionalCredentials.type,
            messageIdFolderReadStatusList
        )
        // The XML goes as a text/plain body. The media type string is fixed and valid, so
        // toMediaTypeOrNull yields a non-null type.
        val requestBody = xml.toRequestBody("text/plain".toMediaTypeOrNull())
        // Only the messages list of the response reaches the subscriber.
        return apiInterface.markMessagesRead(url, requestBody)
            .compose(emwApiResponseTransformer())
            .map { it.messages }
    }

    override suspend fun markMessagesAsReadSuspend(
        messageIdFolderReadStatusList: List<Triple<String, Int, Boolean>>,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
    ): Result<MarkResponse> {
        return try {
            val xml = xmlHelper.createMarkMessagesReadXml(
                "messaging",
                "markmessagesread",
                credentials.userName.orEmpty(),
                credentials.password.orEmpty(),
                credentials.domain.orEmpty(),
                credentials.device.orEmpty(),
                additionalCredentials.name.orEmpty(),
                additionalCredentials.password.orEmpty(),
                additionalCredentials.id,
                additionalCredentials.type,
                messageIdFolderReadStatusList
            )
            val requestBody = xml.toRequestBody("text/plain".toMediaTypeOrNull())

            // Unlike the Rx variant, the whole MarkResponse is returned, not just its messages.
            // The transformer's result is passed through checkMarkException before it is returned.
            apiInterface.markMessagesReadSuspend(url, requestBody)
                .emwApiResponseTransformer<MarkResponse>()
                .checkMarkException()
        } catch (e: Throwable) {
            Timber.e(e, "markMessagesAsReadSuspend:  ")
            Result.failure(e)
        }
    }

    @Throws(IOException::class)
    override fun markFollowUpFlag(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
        followUpFlagArgsList: List<FollowUpFlagArgs>,
    ): Single<List<MessageIdLocalId>> {
        // Credentials are flattened the same way as for marking read, but no service or action
        // names are passed here.
        val xml = xmlHelper.createMarkFollowUpFlagXml(
            credentials.userName.orEmpty(),
            credentials.password.orEmpty(),
            credentials.domain.orEmpty(),
            credentials.device.orEmpty(),
            additionalCredentials.name.orEmpty(),
            additionalCredentials.password.orEmpty(),
            additionalCredentials.id,
            additionalCredentials.type,
            followUpFlagArgsList,
        )
        val requestBody = xml.toRequestBody("text/plain".toMediaTypeOrNull())
        return apiInterface.markFollowUpFlag(
            url,
            requestBody,
        )
            .compose(emwApiResponseTransformer())
            .map { it.messages }
    }

    override suspend fun markFollowUpFlagSuspend(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
        followUpFlagArgsList: List<FollowUpFlagArgs>,
    ): Result<MarkResponse> {
        return try {
            val xml = xmlHelper.createMarkFollowUpFlagXml(
                credentials.userName.orEmpty(),
                credentials.password.orEmpty(),
                credentials.domain.orEmpty(),
                credentials.device.orEmpty(),
                additionalCredentials.name.orEmpty(),
                additionalCredentials.password.orEmpty(),
                additionalCredentials.id,
                additionalCredentials.type,
                followUpFlagArgsList,
            )
            val requestBody = xml.toRequestBody("text/plain".toMediaTypeOrNull())

            // Like markMessagesAsReadSuspend, this returns the full MarkResponse after
            // checkMarkException, while the Rx variant maps it to its messages.
            apiInterface.markFollowUpFlagSuspend(
                url,
                requestBody,
            ).emwApiResponseTransformer<MarkResponse>().checkMarkException()
        } catch (e: Throwable) {
            Timber.e(e, "markFollowUpFlagSuspend:  ")
            Result.failure(e)
        }
    }

}
