package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.api.ApiInterface
import com.obdanor.workspadx.data.dto.ActionRequest
import com.obdanor.workspadx.data.dto.AdditionalCredentials
import com.obdanor.workspadx.data.dto.BaseRequest
import com.obdanor.workspadx.data.dto.Credentials
import com.obdanor.workspadx.data.dto.MailMessage
import com.obdanor.workspadx.data.dto.MailMessageImpl
import com.obdanor.workspadx.data.dto.Messages
import com.obdanor.workspadx.data.dto.ParamsRequest
import com.obdanor.workspadx.utils.NetworkUtils
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import timber.log.Timber

/**
 * Builds requests for the mail actions and sends them through apiInterface. The Single variants
 * fail through the stream. The suspend variants return Result and never throw.
 */
class MailsRepositoryImpl(private val apiInterface: ApiInterface) : BaseEmwApiRepository(), MailsRepository {
    /**
     * The server receives these strings as the sort-field parameter.
     */
    enum class SortType(val value: String) {
        CREATED("Created"),
        SENT("Sent"),
        RECEIVED("Received");
    }

    override fun getMessagesForPeriod(folderId: String, dateFrom: String, dateTo: String, count: Int, offset: Int, url: String, credentials: Credentials, additionalCredentials: AdditionalCredentials): Single<Messages> {
        Timber.d("getMessagesForPeriod offset = $offset")
        return NetworkUtils.provideMessageRequest()
            .apply {
                action = ActionRequest("getmessagesforperiod")
                // The server reads these parameters by position: folder, date range, page size,
                // offset, then the sort field. Here it sorts by received time, with the ascending
                // flag set to false.
                params = ParamsRequest.newBuilder()
                    .setParam1(folderId)
                    .setParam2(dateFrom)
                    .setParam3(dateTo)
                    .setParam4(count)
                    .setParam5(offset)
                    .setParam6(SortType.RECEIVED.value)
                    .setAscParam7(false)
                    .setParam8(false)
                    .build()
                // "this." is needed because the parameter shadows the request's property inside
                // apply. Without it, the line would target the parameter itself.
                this.credentials = credentials
                this.additionalCredentials = additionalCredentials
            }
            .let { apiInterface.getMessagesForPeriod(url, it).compose(emwApiResponseTransformer()) }
    }

    override suspend fun syncMessagesSuspendNew(
        folderId: String,
        syncState: String,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials?
    ): Result<Messages?> =
        try {
            // The whole chain, from building the request to the call, sits inside try, so any
            // throw comes back as Result.failure. The response transformer runs first and its
            // result goes to the file-not-found transformer.
            NetworkUtils.provideMessageRequest()
                .apply {
                    action = ActionRequest("messages")
                    params = ParamsRequest.newBuilder().setParam1(folderId).setParam2(syncState).build()
                    this.credentials = credentials
                    this.additionalCredentials = additionalCredentials
                }.let { emwApiFileNotFoundResultTransformer(emwApiResponseTransformer(apiInterface.syncMessagesSuspend(url, it))) }
        } catch (e: Throwable) {
            Timber.e(e, "syncMessagesSuspendNew:  ")
            Result.failure(e)
        }

    override suspend fun moveMessagesSuspend(
        messageIdLocalIdList: Map<String, Int>,
        folderId: String,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials?
    ): Result<Messages?> =
        try {
            NetworkUtils.provideMessageRequest()
                .apply {
                    action = ActionRequest("movemessages")
                    params = ParamsRequest.newBuilder().setParam1(folderId).build()
                    objectRequest = Messages().apply {
                        // Each map key becomes one messageId and its value becomes localid.
                        // Because map keys are unique, an id is never sent twice. An empty map
                        // sends an empty item list.
                        messageItems = messageIdLocalIdList.map {
                            MailMessageImpl().apply {
                                messageId = it.key
                                localid = it.value
                            }
                        }
                    }
                    this.credentials = credentials
                    this.additionalCredentials = additionalCredentials
                }.let { emwApiFileNotFoundResultTransformer(emwApiResponseTransformer(apiInterface.moveMessagesSuspend(url, it))) }
        } catch (e: Throwable) {
            Timber.e(e, "moveMessagesSuspend: ")
            Result.failure(e)
        }

    override fun moveMessages(messageIdLocalIdList: Map<String, Int>, folderId: String, url: String, credentials: Credentials, additionalCredentials: AdditionalCredentials): Single<List<MailMessage>> =
        NetworkUtils.provideMessageRequest()
            .apply {
                action = ActionRequest("movemessages")
                params = ParamsRequest.newBuilder().setParam1(folderId).build()
                objectRequest = Messages().apply {
                    messageItems = messageIdLocalIdList.map {
                        MailMessageImpl().apply {
                            messageId = it.key
                            localid = it.value
                        }
                    }
                }
                this.credentials = credentials
                this.additionalCredentials = additionalCredentials
            }
            .let {
                apiInterface.moveMessages(url, it)
                    .compose(emwApiResponseTransformer())
                    .map { it.messageItems.orEmpty() }
            }

    override fun replyMessages(messages: List<MailMessage>, url: String, credentials: Credentials, additionalCredentials: AdditionalCredentials): Single<List<MailMessage>> =
        NetworkUtils.provideMessageRequest()
            .apply {
                action = ActionRequest("replymessages")
                // Every message must be a MailMessageImpl. Any other MailMessage implementation
                // throws ClassCastException here, while the request is built and before the Single
                // exists, so the caller gets the exception directly.
                objectRequest = Messages(messageItems = messages.map { it as MailMessageImpl })
                this.credentials = credentials
                this.additionalCredentials = additionalCredentials
            }
            .let {
                apiInterface.replyMessages(url, it)
                    .compose(emwApiResponseTransformer())
                    .map { it.messageItems.orEmpty() }
            }

    override suspend fun replyMessagesSuspend(
        messages: List<MailMessage>,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials?
    ): Result<Messages?> =
        try {
            NetworkUtils.provideMessageRequest()
                .apply {
                    action = ActionRequest("replymessages")
                    // A non-MailMessageImpl message throws ClassCastException here, which the
                    // catch below turns into Result.failure.
                    objectRequest = Messages(messageItems = messages.map { it as MailMessageImpl })
                    this.credentials = credentials
                    this.additionalCredentials = additionalCredentials
                }.let { emwApiFileNotFoundResultTransformer(emwApiResponseTransformer(apiInterface.replyMessagesSuspend(url, it))) }
        } catch (e: Throwable) {
            Timber.e("replyMessagesSuspend:  ")
            Result.failure(e)
        }

    override fun forwardMessages(messages: List<MailMessage>, url: String, credentials: Credentials, additionalCredentials: AdditionalCredentials): Single<List<MailMessage>> =
        NetworkUtils.provideMessageRequest()
            .apply {
                action = ActionRequest("forwardmessages")
                objectRequest = Messages(messageItems = messages.map { it as MailMessageImpl })
                this.credentials = credentials
                this.additionalCredentials = additionalCredentials
            }
            .let {
                apiInterface.forwardMessages(url, it)
                    .compose(emwApiResponseTransformer())
                    .map { it.messageItems.orEmpty() }
            }
}
