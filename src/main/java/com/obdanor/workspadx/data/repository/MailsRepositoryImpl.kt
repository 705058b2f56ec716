/*
 * Keeps mail data in three places: a local DAO, the remote mail API reached through apiInterface,
 * and an in-memory page of one folder's messages plus the currently selected message, all held in
 * companion-object fields that every instance of the class shares. Server actions build a request,
 * post it to the url the caller passes and hand the response to the base class transformers. Most
 * actions build a BaseRequest from NetworkUtils; the read, follow-up and meeting-response marks
 * send an XML body from xmlHelper instead. Writes keyed by message id or local id check the
 * in-memory page first and drop it whole when a touched message is in it; inserts, bulk updates
 * and attachment id updates drop it every time. Page reads come from memory only when the folder
 * matches and the range fits inside the cached list; otherwise they go to the DAO.
 */
package com.obdanor.workspadx.data.repository

import android.content.Context
import com.obdanor.workspadx.data.api.ApiInterface
import com.obdanor.workspadx.data.db.Mappers
import com.obdanor.workspadx.data.db.dao.MailMessagesDao
import com.obdanor.workspadx.data.db.entities.AttachmentEntity
import com.obdanor.workspadx.data.db.entities.MailBodyEntity
import com.obdanor.workspadx.data.db.entities.MailMessageEntity
import com.obdanor.workspadx.data.db.entities.TemporaryFlagsEntity
import com.obdanor.workspadx.data.dto.ActionRequest
import com.obdanor.workspadx.data.dto.AdditionalCredentials
import com.obdanor.workspadx.data.dto.AttachmentWithSubject
import com.obdanor.workspadx.data.dto.BaseRequest
import com.obdanor.workspadx.data.dto.Body
import com.obdanor.workspadx.data.dto.Credentials
import com.obdanor.workspadx.data.dto.FollowUpFlagArgs
import com.obdanor.workspadx.data.dto.MailMessage
import com.obdanor.workspadx.data.dto.MailMessageImpl
import com.obdanor.workspadx.data.dto.MarkResponse
import com.obdanor.workspadx.data.dto.MeetingResponseArguments
import com.obdanor.workspadx.data.dto.MessageIdErrorCode
import com.obdanor.workspadx.data.dto.MessageIdLocalId
import com.obdanor.workspadx.data.dto.MessageIdsFlags
import com.obdanor.workspadx.data.dto.MessageWithAttachmentsDto
import com.obdanor.workspadx.data.dto.Messages
import com.obdanor.workspadx.data.dto.ParamsRequest
import com.obdanor.workspadx.data.dto.UpdateAttachmentDto
import com.obdanor.workspadx.data.exception.EmptyInMemoryCacheException
import com.obdanor.workspadx.data.repository.entities.MessageWithBodyDto
import com.obdanor.workspadx.utils.NetworkUtils
import com.obdanor.workspadx.utils.UiHelper
import com.obdanor.workspadx.utils.XmlHelper
import com.obdanor.workspadx.utils.convertPlainTextToHtml
import com.obdanor.workspadx.utils.toInt
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import com.obdanor.workspadx.view.mail.entities.MailMessageWithBodyViewItem
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import timber.log.Timber

/**
 * Mail repository backed by the local message DAO and the remote API. Suspend methods return a
 * Result and log failures. Rx methods defer their DAO call until subscription.
 *
 * Builds requests for the mail actions and sends them through apiInterface. The Single variants
 * fail through the stream. The suspend variants return Result and never throw.
 *
 * Each operation builds a fresh request, sets its action name, payload and both credentials, then
 * posts it to the given url. An empty message list is still sent.
 *
 * Each server action has an Rx variant and a suspend variant that build the same request. The
 * suspend variants wrap the outcome in Result instead of throwing.
 */
class MailsRepositoryImpl(
    private val context: Context,
    private val apiInterface: ApiInterface,
    private val mailMessagesDao: MailMessagesDao,
    private val xmlHelper: XmlHelper
) : BaseEmwApiRepository(), MailsRepository {

    companion object {
        val TAG: String = MailsRepositoryImpl::class.java.simpleName

        /**
         * Page size that prepareFolderCache asks for from offset 0, so one fill of the in-memory
         * page requests at most this many messages.
         */
        const val MAILS_LIMIT = 500

        /**
         * Folder whose messages are in cachedMails. invalidateInMemoryCache resets it together
         * with the list, and the page reads compare against it before they use the list.
         */
        private var cachedFolderId: String = ""

        //the cache will be cleared if folderId is changed
        private val cachedMails = mutableListOf<MessageWithAttachmentsDto>()

        /**
         * Full view item of the opened message. It takes priority over selectedMessageLocalId in
         * both getters, and the reply and forward flag updates change its fields in place so it
         * matches the DAO row.
         */
        private var selectedMessageWithBody: MailMessageWithBodyViewItem? = null

        /**
         * Zero means no message is selected by id: clearSelectedMessage writes 0, and the getters
         * reach the DAO only when this is non-zero and no view item is held.
         */
        private var selectedMessageLocalId: Int = 0
    }

    /**
     * Hands out the shared list itself rather than a copy, unlike the paged reads which call
     * toList. A later invalidation clears the list the subscriber is holding, so callers should
     * copy it if they keep it.
     */
    override fun getInMemoryCache(): Single<Pair<String, List<MessageWithAttachmentsDto>>> {
        return Single.just(Pair(cachedFolderId, cachedMails))
    }

    /**
     * Fills the in-memory page from the first MAILS_LIMIT messages. The fetch goes through
     * getMessagesWithAttachmentsWithOffset, so when this folder is already cached with more than
     * 500 entries it is served from memory and the list stays as it was.
     */
    override fun prepareFolderCache(folderId: String): Completable {
        return getMessagesWithAttachmentsWithOffset(folderId, 0, MAILS_LIMIT)
            .doOnSuccess { mails ->
                if (cachedFolderId != folderId || folderId.isBlank()) {
                    // Replaces the page only for a new or blank folder id. Example: the cache
                    // holds folder A and A is prepared again, so the fetched list is thrown away
                    // and the old page stays. Preparing folder B clears the list and refills it
                    // with B.
                    cachedFolderId = folderId
                    cachedMails.clear()
                    cachedMails.addAll(mails)
                }
            }
            .ignoreElement()
    }

    //region Selected Message

    override suspend fun setSelectedMessageWithBodySuspend(message: MailMessageWithBodyViewItem) {
        // Only replaces the held item; selectedMessageLocalId keeps its value and is used again if
        // the item is later cleared by setSelectedMessageLocalId.
        selectedMessageWithBody = message
    }

    override fun setSelectedMessageWithBody(message: MailMessageWithBodyViewItem): Completable {
        return Completable.fromAction {
            selectedMessageWithBody = message
        }
    }

    /**
     * The held item is read when this method is called, not when the Single is subscribed, so a
     * selection made between the two is not seen on this path. The DAO fallback is deferred until
     * subscription.
     */
    override fun getSelectedMessageWithBody(): Single<MailMessageWithBodyViewItem> {
        val message = selectedMessageWithBody
        return if (message != null) {
            Single.just(message)
        } else if (selectedMessageLocalId != 0) {
            // The loaded item is not stored in selectedMessageWithBody, so each call without a
            // held item reads the DAO again.
            getMessageByLocalId(selectedMessageLocalId)
        } else {
            Single.error(EmptyInMemoryCacheException("selectedMessageWithBody == null!"))
        }
    }

    /**
     * Same order as the Rx getter: held item, then DAO by local id, then the exception when the id
     * is 0.
     */
    override suspend fun getSelectedMessageWithBodySuspend(): MailMessageWithBodyViewItem {
        return selectedMessageWithBody
            ?: if (selectedMessageLocalId != 0) {
                // getOrThrow rethrows the DAO or mapping failure that getMessageByLocalIdSuspend
                // already logged and wrapped.
                getMessageByLocalIdSuspend(selectedMessageLocalId).getOrThrow()
            } else {
                throw EmptyInMemoryCacheException("selectedMessageWithBody == null!")
            }
    }

    /**
     * Clearing the held item makes the next getter load the new id from the DAO instead of
     * returning the body of the message selected before.
     */
    override suspend fun setSelectedMessageLocalIdSuspend(messageLocalId: Int) {
        selectedMessageLocalId = messageLocalId
        selectedMessageWithBody = null
    }

    override fun setSelectedMessageLocalId(messageLocalId: Int): Completable {
        return Completable.fromAction {
            selectedMessageLocalId = messageLocalId
            selectedMessageWithBody = null
        }
    }

    override fun getSelectedMessageLocalId(): Single<Int> {
        return Single.just(selectedMessageLocalId)
    }

    /**
     * Resets both halves, so both getters fail with EmptyInMemoryCacheException until a new
     * selection is made.
     */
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
        // Returns what the DAO insert returns, not the input list. All of the work runs on
        // subscription because of fromCallable.
        return Single.fromCallable {

            // getMessageWithProperties can replace a message's body with an HTML version, so the
            // caller's MailMessage objects are changed by this call.
            val messageBodyDtos = messages.map { getMessageWithProperties(it, isCard) }

            // New rows could belong to the cached folder, so the page is dropped in every case
            // rather than checked message by message.
            invalidateInMemoryCache()
            mailMessagesDao.insertMessages(messageBodyDtos)
        }
    }

    /**
     * Runs at once with no Result wrapper, so DAO and mapping exceptions reach the caller.
     */
    override suspend fun addAndGetMessagesFromDbSuspend(
        messages: List<MailMessage>,
        isCard: Boolean
    ): List<MessageWithAttachmentsDto> {
        val messageBodyDtos = messages.map { getMessageWithProperties(it, isCard) }
        invalidateInMemoryCache()
        return mailMessagesDao.insertMessagesSuspend(messageBodyDtos)
    }

    /**
     * Loads the message row, body, attachments and meeting request in one DAO call and converts
     * them into the view item that has a body.
     */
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

    /**
     * runCatching turns any DAO or mapping exception into a failed Result after it is logged; the
     * selected-message getter unwraps it again with getOrThrow.
     */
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

    /**
     * Two DAO lookups: message id to local id, then the full record. The body entity is fetched
     * but not passed to the mapper, so the result is the view item without a body.
     */
    override fun getMessageById(messageId: String): Single<MailMessageViewItem> {
        return Single.fromCallable {
            val dto = mailMessagesDao.getMessageDao(mailMessagesDao.getLocalId(messageId))

            Mappers.convertMailMessageDbEntityToViewItem(
                dto.mailMessageEntity,
                dto.attachmentEntities,
                dto.meetingRequest
            )
        }
    }

    //endregion

    override suspend fun getMessageFromDbByIdSuspend(messageId: String): Result<MailMessageViewItem> {
        // Resolves the local id with the plain getLocalId call, then loads the record with the
        // suspend DAO call. A failure in either step is logged and returned as Result.failure.
        return try {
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

    /**
     * Wraps the DAO lookup so that a missing or failing id comes back as a failure instead of an
     * exception.
     */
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

    /**
     * Same request as getMessagesForPeriod, but failures come back as Result. Request building,
     * the call and both transformers run inside the try, so any exception is logged and wrapped.
     */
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
            // Each call takes a fresh request from NetworkUtils and fills action, params and both
            // credential sets before sending.
            val request = NetworkUtils.provideMessageRequest()
            request.action = ActionRequest("getmessagesforperiod")
            // Params 1 to 5 carry folder, range start, range end, count and offset in that order.
            // Param 6 is the RECEIVED sort name, and the last two params are fixed to false.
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

            // The raw response goes through emwApiResponseTransformer first, and its result then
            // goes through emwApiFileNotFoundResultTransformer.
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

    /**
     * Fetches full messages for the given ids. The request carries an object payload with no
     * params, and every payload item has only its messageId set.
     */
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
            // One MailMessageImpl per id, in input order; an empty list still produces a request
            // with no items.
            objectRequest.messageItems = messagesIds.mapTo(mutableListOf()) { messageId ->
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

    /**
     * The value string is what goes into param 6 of the period requests; only RECEIVED is used in
     * this class.
     */
    enum class SortType(val value: String) {
        CREATED("Created"),
        SENT("Sent"),
        RECEIVED("Received")
    }

    /**
     * The request is built and the API Single is obtained when this method is called. The network
     * call itself happens on subscription, and errors arrive through the emwApiResponseTransformer
     * stream.
     */
    override fun getMessagesForPeriod(folderId: String, dateFrom: String, dateTo: String, count: Int, offset: Int, url: String, credentials: Credentials, additionalCredentials: AdditionalCredentials): Single<Messages> {
        Timber.d("getMessagesForPeriod offset = $offset")
        return NetworkUtils.provideMessageRequest()
            .apply {
                action = ActionRequest("getmessagesforperiod")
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
                this.credentials = credentials
                this.additionalCredentials = additionalCredentials
            }
            .let { apiInterface.getMessagesForPeriod(url, it).compose(emwApiResponseTransformer()) }
    }

    /**
     * Param 1 is the folder and param 2 the syncState string the caller passes; no sort or paging
     * params are set.
     */
    override suspend fun syncMessagesSuspendNew(
        folderId: String,
        syncState: String,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Result<Messages> =
        try {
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

    /**
     * The map keys become message ids and the values local ids, so one message id cannot appear
     * twice in one request.
     */
    override suspend fun moveMessagesSuspend(
        messageIdLocalIdList: Map<String, Int>,
        folderId: String,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Result<Messages> =
        try {
            NetworkUtils.provideMessageRequest()
                .apply {
                    action = ActionRequest("movemessages")
                    params = ParamsRequest.newBuilder().setParam1(folderId).build()
                    objectRequest = Messages().apply {
                        // Items follow the map's iteration order, which is insertion order for the
                        // LinkedHashMap that mapOf and mutableMapOf create.
                        messageItems = messageIdLocalIdList.mapTo(mutableListOf()) {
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

    /**
     * Rx version of the move request. The response is reduced to its item list, with a null list
     * turned into an empty one.
     */
    override fun moveMessages(messageIdLocalIdList: Map<String, Int>, folderId: String, url: String, credentials: Credentials, additionalCredentials: AdditionalCredentials): Single<List<MailMessage>> =
        NetworkUtils.provideMessageRequest()
            .apply {
                action = ActionRequest("movemessages")
                params = ParamsRequest.newBuilder().setParam1(folderId).build()
                objectRequest = Messages().apply {
                    messageItems = messageIdLocalIdList.mapTo(mutableListOf()) {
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
                // Request building runs eagerly in the enclosing apply; only the API call and its
                // transformation are deferred to subscription.
                apiInterface.moveMessages(url, it)
                    .compose(emwApiResponseTransformer())
                    .map { it.messageItems.orEmpty() }
            }

    /**
     * Every element must be a MailMessageImpl. The cast runs while the request is built, before
     * any Single exists, so a different implementation throws to the caller.
     */
    override fun replyMessages(messages: List<MailMessage>, url: String, credentials: Credentials, additionalCredentials: AdditionalCredentials): Single<List<MailMessage>> =
        NetworkUtils.provideMessageRequest()
            .apply {
                action = ActionRequest("replymessages")
                // Items go to the Messages constructor as a new mutable list, so later changes to
                // the caller's list do not reach the request.
                objectRequest = Messages(items = messages.mapTo(mutableListOf()) { it as MailMessageImpl })
                this.credentials = credentials
                this.additionalCredentials = additionalCredentials
            }
            .let {
                apiInterface.replyMessages(url, it)
                    .compose(emwApiResponseTransformer())
                    .map { it.messageItems.orEmpty() }
            }

    /**
     * Same payload as replyMessages. A failed cast here is caught with the other exceptions and
     * returned as a failure.
     */
    override suspend fun replyMessagesSuspend(
        messages: List<MailMessage>,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Result<Messages> =
        try {
            NetworkUtils.provideMessageRequest()
                .apply {
                    action = ActionRequest("replymessages")
                    objectRequest = Messages(items = messages.mapTo(mutableListOf()) { it as MailMessageImpl })
                    this.credentials = credentials
                    this.additionalCredentials = additionalCredentials
                }.let { emwApiFileNotFoundResultTransformer(emwApiResponseTransformer(apiInterface.replyMessagesSuspend(url, it))) }
        } catch (e: Throwable) {
            Timber.e("replyMessagesSuspend:  ")
            Result.failure(e)
        }

    /**
     * Same shape as replyMessages with the forwardmessages action: eager casting and building, a
     * deferred network call and a null item list mapped to empty.
     */
    override fun forwardMessages(messages: List<MailMessage>, url: String, credentials: Credentials, additionalCredentials: AdditionalCredentials): Single<List<MailMessage>> =
        NetworkUtils.provideMessageRequest()
            .apply {
                action = ActionRequest("forwardmessages")
                objectRequest = Messages(items = messages.mapTo(mutableListOf()) { it as MailMessageImpl })
                this.credentials = credentials
                this.additionalCredentials = additionalCredentials
            }
            .let {
                apiInterface.forwardMessages(url, it)
                    .compose(emwApiResponseTransformer())
                    .map { it.messageItems.orEmpty() }
            }

  /**
   * The cast, the request build and the suspend call all sit inside the try, so every exception
   * ends as Result.failure.
   */
  override suspend fun forwardMessagesSuspend(
    messages: List<MailMessage>,
    url: String,
    credentials: Credentials,
    additionalCredentials: AdditionalCredentials
  ): Result<Messages> {

    return try {
      val request: BaseRequest = NetworkUtils.provideMessageRequest()
      request.action = ActionRequest("forwardmessages")
      request.objectRequest = Messages(messages.mapTo(mutableListOf()) { it as MailMessageImpl })
      request.credentials = credentials
      request.additionalCredentials = additionalCredentials
      val response = apiInterface.forwardMessagesSuspend(url, request)
      emwApiFileNotFoundResultTransformer(emwApiResponseTransformer(response))
    } catch (ex: Throwable) {
      Timber.e("forwardMessagesSuspend:  ")
      Result.failure(ex)
    }
  }

  /**
   * Sends the messages as an update. The request is built immediately and the Single yields the
   * item list the server returns, or an empty list when that list is null.
   */
  override fun updateMessages(
    messages: List<MailMessage>,
    url: String,
    credentials: Credentials,
    additionalCredentials: AdditionalCredentials
  ): Single<List<MailMessage>> {

    val request: BaseRequest = NetworkUtils.provideMessageRequest()
    request.action = ActionRequest("updatemessages")
    request.objectRequest = Messages(messages.mapTo(mutableListOf()) { it as MailMessageImpl })
    request.credentials = credentials
    request.additionalCredentials = additionalCredentials

    return apiInterface.updateMessages(url, request)
      .compose(emwApiResponseTransformer())
      .map { it.messageItems ?: emptyList() }
  }

  /**
   * Suspend form of updateMessages with the same payload. The result is the whole Messages object,
   * not only its items.
   */
  override suspend fun updateMessagesSuspend(
    messages: List<MailMessage>,
    url: String,
    credentials: Credentials,
    additionalCredentials: AdditionalCredentials
  ): Result<Messages> {

    return try {
      val request: BaseRequest = NetworkUtils.provideMessageRequest()
      request.action = ActionRequest("updatemessages")
      request.objectRequest = Messages(messages.mapTo(mutableListOf()) { it as MailMessageImpl })
      request.credentials = credentials
      request.additionalCredentials = additionalCredentials

      val response = apiInterface.updateMessagesSuspend(url, request)
      emwApiFileNotFoundResultTransformer(emwApiResponseTransformer(response))
    } catch (ex: Throwable) {
      Timber.e("updateMessagesSuspend: ")
      Result.failure(ex)
    }
  }

  /**
   * Sends the messages with the sendmessages action. Building and casting happen when this is
   * called; the HTTP call happens on subscription.
   */
  override fun sendMessages(
    messages: List<MailMessage>,
    url: String,
    credentials: Credentials,
    additionalCredentials: AdditionalCredentials
  ): Single<List<MailMessage>> {

    val request: BaseRequest = NetworkUtils.provideMessageRequest()
    request.action = ActionRequest("sendmessages")
    request.objectRequest = Messages(messages.mapTo(mutableListOf()) { it as MailMessageImpl })
    request.credentials = credentials
    request.additionalCredentials = additionalCredentials

    return apiInterface.sendMessages(url, request)
      .compose(emwApiResponseTransformer())
      .map { it.messageItems ?: emptyList() }
  }

  /**
   * Same payload as sendMessages. Failures are logged with their throwable and returned as
   * Result.failure.
   */
  override suspend fun sendMessagesSuspend(
    messages: List<MailMessage>,
    url: String,
    credentials: Credentials,
    additionalCredentials: AdditionalCredentials
  ): Result<Messages> {

    return try {
      val request: BaseRequest = NetworkUtils.provideMessageRequest()
      request.action = ActionRequest("sendmessages")
      request.objectRequest = Messages(messages.mapTo(mutableListOf()) { it as MailMessageImpl })
      request.credentials = credentials
      request.additionalCredentials = additionalCredentials

      val response = apiInterface.sendMessagesSuspend(url, request)
      emwApiFileNotFoundResultTransformer(emwApiResponseTransformer(response))
    } catch (ex: Throwable) {
      Timber.e(ex, "sendMessagesSuspend: ")
      Result.failure(ex)
    }
  }

  /**
   * Unlike the other message actions, this passes the caller's list object into Messages instead
   * of building a new list from it.
   */
  override fun createMessages(
    messages: List<MailMessage>,
    url: String,
    credentials: Credentials,
    additionalCredentials: AdditionalCredentials
  ): Single<List<MailMessage>> {

    val request: BaseRequest = NetworkUtils.provideMessageRequest()
    request.action = ActionRequest("createmessages")
    // The cast changes only the static type; the list is not copied and its elements are not
    // checked at this point.
    @Suppress("UNCHECKED_CAST")
    request.objectRequest = Messages(messages as MutableList<MailMessageImpl>)
    request.credentials = credentials
    request.additionalCredentials = additionalCredentials

    return apiInterface.createMessages(url, request)
      .compose(emwApiResponseTransformer())
      .map { it.messageItems ?: emptyList() }
  }

  /**
   * Same list handling as createMessages, but inside a try so that any exception becomes a failed
   * Result.
   */
  override suspend fun createMessagesSuspend(
    messages: List<MailMessage>,
    url: String,
    credentials: Credentials,
    additionalCredentials: AdditionalCredentials
  ) : Result<Messages> {

    return try {
      val request: BaseRequest = NetworkUtils.provideMessageRequest()
      request.action = ActionRequest("createmessages")
      @Suppress("UNCHECKED_CAST")
      request.objectRequest = Messages(messages as MutableList<MailMessageImpl>)
      request.credentials = credentials
      request.additionalCredentials = additionalCredentials
      val response = apiInterface.createMessagesSuspend(url, request)
      emwApiFileNotFoundResultTransformer(emwApiResponseTransformer(response))
    } catch (ex: Throwable) {
      Timber.e(ex, "createMessagesSuspend: ")
      Result.failure(ex)
    }
  }

    /**
     * Each pair gives a message id and the rid flag for that item. The server's String result is
     * dropped, so the Completable only reports success or error.
     */
    override fun deleteMessages(
        messageIdsAndRids: List<Pair<String, Boolean>>,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
    ): Completable {
        val request = NetworkUtils.provideMessageRequest().apply {
            action = ActionRequest("deletemessages")
            objectRequest = Messages().apply {
                messageItems = messageIdsAndRids.mapTo(mutableListOf()) {
                    MailMessageImpl().apply {
                        messageId = it.first
                        rid = it.second
                    }
                }
            }
            this.credentials = credentials
            this.additionalCredentials = additionalCredentials
        }
        // The explicit String type argument fixes the transformer's output type, which
        // ignoreElement then discards.
        return apiInterface.deleteMessages(
            url,
            request,
        )
            .compose(emwApiResponseTransformer<String>())
            .ignoreElement()
    }

    /**
     * Only the extension emwApiResponseTransformer is applied here, not
     * emwApiFileNotFoundResultTransformer, and its Result<String> is returned directly.
     */
    override suspend fun deleteMessagesSuspend(
        messageIdsAndRids: List<Pair<String, Boolean>>,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
    ): Result<String> {
        return try {
            val request = NetworkUtils.provideMessageRequest().apply {
                action = ActionRequest("deletemessages")
                objectRequest = Messages().apply {
                    messageItems = messageIdsAndRids.mapTo(mutableListOf()) {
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

    /**
     * Sends an XML body instead of a BaseRequest. Null credential strings become empty strings,
     * while additionalCredentials.id and type are passed as they are.
     */
    @Throws(IOException::class)
    override fun markMessagesAsRead(
        messageIdFolderReadStatusList: List<Triple<String, Int, Boolean>>,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
    ): Single<List<MessageIdsFlags>> {
        // The fixed module and action strings and the caller's triples all go to xmlHelper
        // unchanged; the XML is built when this method is called, not on subscription.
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
        // The XML travels as a text/plain body, so the API method receives raw bytes rather than a
        // serialized request object.
        val requestBody = xml.toRequestBody("text/plain".toMediaTypeOrNull())
        return apiInterface.markMessagesRead(url, requestBody)
            .compose(emwApiResponseTransformer())
            .map { it.messages }
    }

    /**
     * Builds the same XML as markMessagesAsRead. The transformed result then passes through
     * checkMarkException before it is returned.
     */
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

            // The result of checkMarkException is cast back to Result<MarkResponse> for the return
            // type.
            apiInterface.markMessagesReadSuspend(url, requestBody)
                .emwApiResponseTransformer()
                .checkMarkException() as Result<MarkResponse>
        } catch (e: Throwable) {
            Timber.e(e, "markMessagesAsReadSuspend:  ")
            Result.failure(e)
        }
    }

    /**
     * Unlike the read mark, the follow-up XML builder takes no module and action strings; it gets
     * only the credentials and the flag arguments.
     */
    @Throws(IOException::class)
    override fun markFollowUpFlag(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
        followUpFlagArgsList: List<FollowUpFlagArgs>,
    ): Single<List<MessageIdLocalId>> {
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

    /**
     * Same XML and body as markFollowUpFlag. The response goes through emwApiResponseTransformer
     * and checkMarkException, and any exception is logged and wrapped.
     */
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

            apiInterface.markFollowUpFlagSuspend(
                url,
                requestBody,
            ).emwApiResponseTransformer().checkMarkException() as Result<MarkResponse>
        } catch (e: Throwable) {
            Timber.e(e, "markFollowUpFlagSuspend:  ")
            Result.failure(e)
        }
    }

    /**
     * Builds the meeting reply XML with the messaging module and the sendmeetingrequestreplies
     * action, then sends it as text/plain like the other XML actions.
     */
    @Throws(IOException::class)
    override fun sendMessageMeetingResponse(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
        meetingResponseList: List<MeetingResponseArguments>
    ): Single<List<MessageIdErrorCode>> {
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

        val requestBody = responseArgumentsXmlString.toRequestBody("text/plain".toMediaTypeOrNull())

        return apiInterface.sendMeetingResponses(url, requestBody)
            .compose(emwApiResponseTransformer())
            .map { it.messages }
    }

    override fun getFirstReceivedTimestampFromDb(folderId: String): Single<Long> {
        return Single.fromCallable {
            mailMessagesDao.getFirstReceivedTimestamp(folderId)
        }
    }

    /**
     * The cache check runs before the delete, inside the deferred action, so the page is dropped
     * even if the DAO delete then fails.
     */
    override fun deleteMessageFromDb(messageId: String): Completable {
        return Completable.fromAction {
            checkInMemoryCache(messageId)
            mailMessagesDao.deleteMessageById(messageId)
        }
    }

    /**
     * Unlike the Rx form, this loads the entity first and deletes that object. All exceptions are
     * logged and swallowed, so the caller cannot see a failure.
     */
    override suspend fun deleteMessageFromDbSuspend(messageId: String) {
        try {
            checkInMemoryCache(messageId)
            val messageToBeDeleted =
                mailMessagesDao.getMessageByIdSuspend(messageId) ?: return
            mailMessagesDao.deleteMessageSuspend(messageToBeDeleted)
        } catch (throwable: Throwable) {
            Timber.e(throwable, "deleteMessageFromDbSuspend: ")
        }
    }

    /**
     * The page is dropped if any of the ids is cached. Example: cache holds ids a, b and the call
     * deletes c, a, so the page is dropped.
     */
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

    /**
     * Same as deleteMessagesFromDb but keyed by local ids, using the local-id form of the cache
     * check.
     */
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

    /**
     * A message moving folders changes the folder page it belongs to, so a cached copy of the
     * message drops the whole page before the DAO update.
     */
    override fun updateMessageFolderIdInDb(messageLocalId: Int, folderId: String): Completable {
        return Completable.fromAction {
            checkInMemoryCache(messageLocalId)
            mailMessagesDao.updateMessageFolderId(messageLocalId, folderId)
        }
    }

    /**
     * Unlike the id and read-status suspend updates, this has no try, so DAO exceptions reach the
     * caller.
     */
    override suspend fun updateMessageFolderIdInDbSuspend(
        messageLocalId: Int,
        folderId: String
    ) {
        checkInMemoryCache(messageLocalId)
        mailMessagesDao.updateMessageFolderIdSuspend(messageLocalId, folderId)
    }

    /**
     * The cache is checked by local id because the message id is the value that changes.
     */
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

    /**
     * The reply and forward flags are kept opposite on the held item. Example: isReply = false
     * sets isReply false and isForward true.
     */
    override fun updateMessageReplyFlagInDb(messageLocalId: Int, isReply: Boolean): Completable {
        return Completable.fromAction {
            checkInMemoryCache(messageLocalId)

            // Keep the currently opened message in sync with the new flag
            if (selectedMessageWithBody?.mailMessageViewItem?.localId == messageLocalId) {
                selectedMessageWithBody?.mailMessageViewItem?.isReply = isReply
                selectedMessageWithBody?.mailMessageViewItem?.isForward = !isReply
            }

            // The DAO receives the flag as 1 or 0, not as a Boolean.
            mailMessagesDao.updateMessageReplyFlagTransaction(messageLocalId, if (isReply) 1 else 0)
        }
    }

    /**
     * Same steps as the Rx form, run directly; exceptions from the cache check or the DAO
     * propagate to the caller.
     */
    override suspend fun updateMessageReplyFlagInDbSuspend(messageLocalId: Int, isReply: Boolean) {
        checkInMemoryCache(messageLocalId)
        // keep the selected message in sync with the DB update
        if (selectedMessageWithBody?.mailMessageViewItem?.localId == messageLocalId) {
            selectedMessageWithBody?.mailMessageViewItem?.isReply = isReply
            selectedMessageWithBody?.mailMessageViewItem?.isForward = !isReply
        }
        mailMessagesDao.updateMessageReplyFlagTransactionSuspend(messageLocalId, isReply.toInt())
    }

    /**
     * Mirror of the reply update: isForward = true also sets isReply false on the held item, and
     * the DAO receives the Int from toInt.
     */
    override fun updateMessageForwardFlagInDb(messageLocalId: Int, isForward: Boolean): Completable {
        return Completable.fromAction {
            checkInMemoryCache(messageLocalId)
            // keep the selected message in sync with the DB update
            if (selectedMessageWithBody?.mailMessageViewItem?.localId == messageLocalId) {
                selectedMessageWithBody?.mailMessageViewItem?.isForward = isForward
                selectedMessageWithBody?.mailMessageViewItem?.isReply = !isForward
            }
            mailMessagesDao.updateMessageForwardFlagTransaction(messageLocalId, isForward.toInt())
        }
    }

    override suspend fun updateMessageForwardFlagInDbSuspend(messageLocalId: Int, isForward: Boolean) {
        checkInMemoryCache(messageLocalId)
        // keep the selected message in sync with the DB update
        if (selectedMessageWithBody?.mailMessageViewItem?.localId == messageLocalId) {
            selectedMessageWithBody?.mailMessageViewItem?.isForward = isForward
            selectedMessageWithBody?.mailMessageViewItem?.isReply = !isForward
        }
        mailMessagesDao.updateMessageForwardFlagTransactionSuspend(messageLocalId, isForward.toInt())
    }

    /**
     * Checks the cache by message id, then writes the read flag for that id.
     */
    override fun updateMessageReadStatusInDb(messageId: String, isRead: Boolean): Completable {
        return Completable.fromAction {
            checkInMemoryCache(messageId)
            mailMessagesDao.updateReadFlag(messageId, isRead)
        }
    }

    override suspend fun updateMessageReadStatusInDbSuspend(messageId: String, isRead: Boolean): Unit {
        checkInMemoryCache(messageId)
        mailMessagesDao.updateReadFlagSuspend(messageId, isRead)
    }

    /**
     * Only the map keys are used for the cache check; the Boolean values go to the DAO as the map.
     */
    override fun updateMessagesReadStatusInDb(idReadFlagMap: Map<String, Boolean>): Completable {
        return Completable.fromAction {
            val mailIds = idReadFlagMap.map { (id, status) -> id }
            checkInMemoryCache(mailIds)
            mailMessagesDao.updateReadFlags(idReadFlagMap)
        }
    }

    /**
     * Exceptions are logged and swallowed here, while the single-message suspend form lets them
     * propagate.
     */
    override suspend fun updateMessagesReadStatusInDbSuspend(idReadFlagMap: Map<String, Boolean>) {
        try {
            val mailIds = idReadFlagMap.map { (id, status) -> id }
            checkInMemoryCache(mailIds)
            mailMessagesDao.updateReadFlagsSuspend(idReadFlagMap)
        } catch (exc: Throwable) {
            Timber.e(exc, "updateMessagesReadStatusInDbSuspend: ")
        }
    }

    /**
     * Only 0 and 1 are accepted. Example: 2 returns a failing Completable at once, and neither the
     * cache nor the DAO is touched.
     */
    override fun updateMessageFollowUpFlagInDb(messageId: String, flagStatus: Int): Completable {
        if (flagStatus in 0..1) {
            return Completable.fromAction {
                checkInMemoryCache(messageId)
                mailMessagesDao.updateFlagStatus(messageId, flagStatus)
            }
        } else {
            // The error is created eagerly but, like any Completable.error, is delivered only when
            // subscribed.
            return Completable.error(Throwable("Unsupported flag status $flagStatus"))
        }
    }

    /**
     * The range check matches the Rx form, but an out-of-range status is thrown directly as a
     * plain Throwable.
     */
    override suspend fun updateMessageFollowUpFlagInDbSuspend(messageId: String, flagStatus: Int) {
        if (flagStatus in 0..1) {
            checkInMemoryCache(messageId)
            mailMessagesDao.updateFlagStatusSuspend(messageId, flagStatus)
        } else {
            throw Throwable("Unsupported flag status $flagStatus")
        }
    }

    /**
     * The page is dropped before the messages are mapped. As with inserts, the mapping can rewrite
     * each input message's body to HTML.
     */
    override fun updateAndGetMessagesFromDb(updatedMessages: List<MailMessage>, isCard: Boolean): Single<List<MessageWithAttachmentsDto>> {
        return Single.fromCallable {
            invalidateInMemoryCache()
            val messageProperties = updatedMessages.map { dto -> getMessageWithProperties(dto, isCard) }
            mailMessagesDao.updateMessages(messageProperties)
        }
    }

    /**
     * Runs directly with no wrapper; the DAO's returned list is passed through as the result.
     */
    override suspend fun updateAndGetMessagesFromDbSuspend(updatedMessages: List<MailMessage>, isCard: Boolean): List<MessageWithAttachmentsDto> {
        invalidateInMemoryCache()
        val messageProperties = updatedMessages.map { dto -> getMessageWithProperties(dto, isCard) }
        return mailMessagesDao.updateMessagesSuspend(messageProperties)
    }

    override fun updateAttachmentsIdsByCidInDb(updateAttachmentDtoLis: List<UpdateAttachmentDto>): Completable {
        return Completable.fromAction {
            // attachment ids change, so drop the whole in-memory cache instead of searching every message
            invalidateInMemoryCache()
            mailMessagesDao.updatedAttachmentIds(updateAttachmentDtoLis)
        }
    }

    override suspend fun updateAttachmentsIdsByCidInDbSuspend(updateAttachmentDtoLis: List<UpdateAttachmentDto>): Unit {
        invalidateInMemoryCache()
        mailMessagesDao.updatedAttachmentIdsSuspend(updateAttachmentDtoLis)
    }

    override fun getAttachmentsWithSubjects(): Single<List<AttachmentWithSubject>> {
        return Single.fromCallable {
            mailMessagesDao.getAttachmentsWithSubject()
        }
    }

    /**
     * Example: folder A cached with 500 entries. offset 0 and limit 100 give 100 < 500, so a copy
     * of entries 0 to 99 is returned. offset 450 and limit 50 give 500 < 500, which is false, so
     * the DAO is queried.
     */
    override fun getMessagesWithAttachmentsWithOffset(
        folderId: String,
        offset: Int,
        limit: Int
    ): Single<List<MessageWithAttachmentsDto>> {
        return Single.fromCallable {
            // Serve from the in-memory cache when it holds this folder
            if (folderId == cachedFolderId && limit + offset < cachedMails.size) {
                // This returns a copy of a subList of the shared cache.
                cachedMails.subList(offset, offset + limit).toList()
            } else {
                // The DAO takes limit before offset, the reverse of this method's parameter order.
                mailMessagesDao.getMessagesWithAttachmentsWithOffset(folderId, limit, offset)
            }
        }
    }

    /**
     * Same cache rule as the Rx form, but the shared list is read when the method runs rather than
     * on subscription.
     */
    override suspend fun getMessagesWithAttachmentsWithOffsetSuspend(
        folderId: String,
        offset: Int,
        limit: Int
    ): List<MessageWithAttachmentsDto> {
        return if (folderId == cachedFolderId && limit + offset < cachedMails.size) {
            cachedMails.subList(offset, offset + limit).toList()
        } else {
            mailMessagesDao.getMessagesWithAttachmentsWithOffsetSuspend(folderId, limit, offset)
        }
    }

    override suspend fun removeAttachmentsFromDbSuspend(removeAttachmentsIds: List<String>) {
        mailMessagesDao.removeAttachmentsByIdSuspend(removeAttachmentsIds)
    }

    /**
     * Turns an API message into the DTO that the DAO stores: it derives plain-text and meeting
     * flags through UiHelper, maps the message entity and body type, converts attachments and adds
     * the meeting request when one is present.
     */
    private fun getMessageWithProperties(
        message: MailMessage,
        isCard: Boolean
    ): MessageWithBodyDto {
        // calculate response body and html
        val (plainTextBody, isInvite, isVirtualMeet) = if (message.body?.type?.uppercase() == MailBodyEntity.BodyType.TEXT.toString()
            && message.body != null
        ) {
            // A non-empty text body is turned into HTML before the flags are computed, and the
            // boolean argument is true only on this path.
            if (message.body!!.text?.isNotEmpty() == true) {
                // Writes the converted body back into the input message, so the body text, body
                // type and Mappers call below all see the HTML version.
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
            // Bodies that are not TEXT, including missing ones, use their raw text or an empty
            // string, and the flag false.
            UiHelper.calculatePlainWithParams(context, message.body?.text ?: "", false, isCard)
        }

        // The Triple from calculatePlainWithParams is destructured by position, and the three
        // values are passed to the mapper in the order written here.
        val messageDb = Mappers.convertMailMessageToDbEntity(
            message,
            plainTextBody,
            isVirtualMeet,
            isInvite
        )

        // Example: type "HTML" lowercases to html and maps to HTML. "text", any other string or a
        // missing body all map to TEXT.
        val bodyType = when (message.body?.type?.lowercase()) {
            "html" -> MailBodyEntity.BodyType.HTML
            "text" -> MailBodyEntity.BodyType.TEXT
            else -> MailBodyEntity.BodyType.TEXT
        }

        return MessageWithBodyDto(
            messageEntity = messageDb,
            bodyText = message.body?.text ?: "",
            bodyType = bodyType,
            attachments = message.attachments?.map {
                // Null content type and content id become empty strings. A null attachment list
                // becomes an empty list, so the DTO never carries null attachments.
                AttachmentEntity(
                    id = it.id,
                    name = it.name,
                    size = it.size,
                    type = it.contentType ?: "",
                    inline = it.inline,
                    contentId = it.contentId ?: "",
                )
            } ?: listOf(),
            meetingRequest = if (message.meetingRequest != null) {
                // The meeting entity is keyed by the message's localId as it is on the incoming
                // message at this point.
                Mappers.convertMeetingRequestToDbEntity(message.localId, message.meetingRequest!!)
            } else {
                null
            }
        )
    }

    /**
     * True when the DAO counts at least one row for the id, so duplicate rows still yield true.
     */
    override fun isMessageExist(messageId: String): Single<Boolean> {
        return Single.fromCallable {
            val messagesCount = mailMessagesDao.getMessagesCountById(messageId);
            messagesCount > 0
        }
    }

    override suspend fun isMessageExistSuspend(messageId: String): Boolean {
        val messagesCount = mailMessagesDao.getMessagesCountByIdSuspend(messageId);
        return messagesCount > 0
    }

    /**
     * Only inserts the flag row; the in-memory page is not checked.
     */
    override fun insertTemporaryFlag(temporaryFlagsEntity: TemporaryFlagsEntity): Completable =
        Completable.fromCallable {
            mailMessagesDao.insertTemporaryFlag(temporaryFlagsEntity)
        }

    override suspend fun insertTemporaryFlagSuspend(temporaryFlagsEntity: TemporaryFlagsEntity) {
        mailMessagesDao.insertTemporaryFlagSuspend(temporaryFlagsEntity)
    }

    /**
     * Drops the whole page when any cached entry's id is in the list; when none matches, the page
     * is left as it is.
     */
    private fun checkInMemoryCache(mailIds: List<String>) {
        if (cachedMails.any { mailIds.contains(it.mailMessageEntity.id) }) {
            invalidateInMemoryCache()
        }
    }

    /**
     * Single-id form: one cached match is enough to clear the page.
     */
    private fun checkInMemoryCache(mailId: String) {
        if (cachedMails.any { mailId == it.mailMessageEntity.id }) {
            invalidateInMemoryCache()
        }
    }

    /**
     * Compares local ids, which the update methods use because they change rows by local id.
     */
    private fun checkInMemoryCache(mailLocalId: Int) {
        if (cachedMails.any { mailLocalId == it.mailMessageEntity.localId }) {
            invalidateInMemoryCache()
        }
    }

    /**
     * List form of the local-id check, used by the local-id deletes.
     */
    private fun checkInMemoryCacheByLocalIds(mailLocalIds: List<Int>) {
        if (cachedMails.any { mailLocalIds.contains(it.mailMessageEntity.localId) }) {
            invalidateInMemoryCache()
        }
    }

    /**
     * Clears the folder and the list together; with the list empty, the size check in the page
     * reads fails, so every read goes to the DAO until prepareFolderCache refills the page.
     */
    private fun invalidateInMemoryCache() {
        cachedFolderId = ""
        cachedMails.clear()
    }
}
