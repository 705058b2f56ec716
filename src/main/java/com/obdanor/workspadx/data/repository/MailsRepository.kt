/*
 * Declares the mail data contract: local database reads and writes for messages, attachments and
 * flags, remote calls that each receive a url, Credentials and AdditionalCredentials, and a
 * selected message held for later reads. Many operations exist twice, as a deprecated RxJava
 * method returning Completable or Single and as a suspend method. The two forms do not always
 * share a return type, so moving a caller to the suspend form can change what it unpacks. Messages
 * are addressed either by a String message id or by an Int local id. updateMessageIdInDb finds the
 * row by local id while replacing its String id, so the Int is the key that stays fixed across
 * that update. Suspend remote calls return Kotlin Result values instead of Rx streams.
 */
package com.obdanor.workspadx.data.repository

import androidx.annotation.WorkerThread
import com.obdanor.workspadx.data.db.entities.MailMessageEntity
import com.obdanor.workspadx.data.db.entities.TemporaryFlagsEntity
import com.obdanor.workspadx.data.dto.AdditionalCredentials
import com.obdanor.workspadx.data.dto.AttachmentWithSubject
import com.obdanor.workspadx.data.dto.Credentials
import com.obdanor.workspadx.data.dto.FollowUpFlagArgs
import com.obdanor.workspadx.data.dto.MailMessage
import com.obdanor.workspadx.data.dto.MarkResponse
import com.obdanor.workspadx.data.dto.MeetingResponseArguments
import com.obdanor.workspadx.data.dto.MessageIdErrorCode
import com.obdanor.workspadx.data.dto.MessageIdLocalId
import com.obdanor.workspadx.data.dto.MessageIdsFlags
import com.obdanor.workspadx.data.dto.MessageWithAttachmentsDto
import com.obdanor.workspadx.data.dto.Messages
import com.obdanor.workspadx.data.dto.UpdateAttachmentDto
import com.obdanor.workspadx.data.exception.EmptyInMemoryCacheException
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import com.obdanor.workspadx.view.mail.entities.MailMessageWithBodyViewItem
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.io.IOException

/**
 * Extends EmwApiRepository, so an implementation must also satisfy that contract; every member
 * declared here is abstract.
 */
interface MailsRepository: EmwApiRepository {

    @WorkerThread
    @Deprecated("Try using the same method on coroutines")
    fun deleteMessageFromDb(messageId: String): Completable

    @WorkerThread
    suspend fun deleteMessageFromDbSuspend(messageId: String)

    suspend fun getMessageFromDbByIdSuspend(messageId: String): Result<MailMessageViewItem>

    @WorkerThread
    @Deprecated("Try using the same method on coroutines")
    fun deleteMessagesFromDb(messageIds: List<String>): Completable

    @WorkerThread
    suspend fun deleteMessagesFromDbSuspend(messageIds: List<String>)

    /**
     * Takes Int local ids, the counterpart of the String-id deletes above, so callers can use
     * whichever id they hold.
     */
    @WorkerThread
    @Deprecated("Try using the same method on coroutines")
    fun deleteMessagesFromDbByLocalIds(localIds: List<Int>): Completable

    @WorkerThread
    suspend fun deleteMessagesFromDbByLocalIdsSuspend(localIds: List<Int>)


    /**
     * Has no RxJava twin; syncState is passed through as a plain String next to the folder id.
     */
    @WorkerThread
    suspend fun syncMessagesSuspendNew(
        folderId: String,
        syncState: String,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Result<Messages>

    /**
     * dateFrom and dateTo are Strings, so the signature fixes no date format, and count and offset
     * are plain Ints with no range enforced here.
     */
    @WorkerThread
    @Deprecated("Try using the same method on coroutines")
    fun getMessagesForPeriod(
        folderId: String,
        dateFrom: String,
        dateTo: String,
        count: Int,
        offset: Int,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Single<Messages>

    @WorkerThread
    suspend fun getMessagesForPeriodSuspend(
        folderId: String,
        dateFrom: String,
        dateTo: String,
        count: Int,
        offset: Int,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Result<Messages>


    /**
     * The Rx form emits List<MailMessage> while createMessagesSuspend wraps a Messages object, so
     * migrating a caller changes the value it reads.
     */
    @WorkerThread
    @Deprecated("Try using the same method on coroutines")
    fun createMessages(
        messages: List<MailMessage>,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Single<List<MailMessage>>

    @WorkerThread
    suspend fun createMessagesSuspend(
        messages: List<MailMessage>,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Result<Messages>

    /**
     * Each pair holds a String message id and a Boolean; this form completes with no value while
     * deleteMessagesSuspend yields a Result<String>.
     */
    @WorkerThread
    @Deprecated("Try using the same method on coroutines")
    fun deleteMessages(
        messageIdsAndRids: List<Pair<String, Boolean>>,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Completable

    @WorkerThread
    suspend fun deleteMessagesSuspend(
        messageIdsAndRids: List<Pair<String, Boolean>>,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Result<String>

    /**
     * The map goes from String message id to Int local id, so a String id repeated by the caller
     * collapses to a single entry before the call.
     */
    @WorkerThread
    @Deprecated("Try using the same method on coroutines")
    fun moveMessages(
        messageIdLocalIdList: Map<String, Int>,
        folderId: String,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Single<List<MailMessage>>

    @WorkerThread
    suspend fun moveMessagesSuspend(
        messageIdLocalIdList: Map<String, Int>,
        folderId: String,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Result<Messages>

    /**
     * Update, send, forward and reply share one shape: a MailMessage list plus endpoint and
     * credentials, with a List result in Rx and Result<Messages> in the suspend form.
     */
    @WorkerThread
    @Deprecated("Try using the same method on coroutines")
    fun updateMessages(
        messages: List<MailMessage>,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Single<List<MailMessage>>

    @WorkerThread
    suspend fun updateMessagesSuspend(
        messages: List<MailMessage>,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Result<Messages>

    @WorkerThread
    @Deprecated("Try using the same method on coroutines")
    fun sendMessages(
        messages: List<MailMessage>,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Single<List<MailMessage>>

    @WorkerThread
    suspend fun sendMessagesSuspend(
        messages: List<MailMessage>,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Result<Messages>

    @WorkerThread
    @Deprecated("Try using the same method on coroutines")
    fun forwardMessages(
        messages: List<MailMessage>,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Single<List<MailMessage>>

    @WorkerThread
    suspend fun forwardMessagesSuspend(
        messages: List<MailMessage>,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Result<Messages>

    @WorkerThread
    @Deprecated("Try using the same method on coroutines")
    fun replyMessages(
        messages: List<MailMessage>,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Single<List<MailMessage>>

    @WorkerThread
    suspend fun replyMessagesSuspend(
        messages: List<MailMessage>,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Result<Messages>

    /**
     * Suspend-only fetch by String message ids, returned the same way as the other suspend remote
     * calls.
     */
    @WorkerThread
    suspend fun getMessagesById(
        messagesIds: List<String>,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Result<Messages>

    /**
     * Callers using named arguments must spell the parameter updateAttachmentDtoLis exactly as
     * written here.
     */
    @WorkerThread
    suspend fun updateAttachmentsIdsByCidInDbSuspend(updateAttachmentDtoLis: List<UpdateAttachmentDto>)

    @WorkerThread
    @Deprecated("Try using the same method on coroutines")
    fun updateAttachmentsIdsByCidInDb(updateAttachmentDtoLis: List<UpdateAttachmentDto>): Completable

    @WorkerThread
    suspend fun removeAttachmentsFromDbSuspend(removeAttachmentsIds: List<String>)

    /**
     * Neither this nor prepareFolderCache has a suspend twin; the String in the returned Pair
     * comes with the message list in one emission.
     */
    @WorkerThread
    fun getInMemoryCache(): Single<Pair<String, List<MessageWithAttachmentsDto>>>

    @WorkerThread
    fun prepareFolderCache(folderId: String): Completable

    /**
     * limit defaults to 500, and Kotlin forbids overrides from redeclaring a default, so every
     * implementation inherits it; offsets 0, 500 and 1000 with the default step through a folder
     * in blocks of 500, and getFolderMessagesCountInDbSuspend gives the total that bounds that
     * walk.
     */
    @WorkerThread
    suspend fun getMessagesWithAttachmentsWithOffsetSuspend(
        folderId: String,
        offset: Int,
        limit: Int = 500
    ): List<MessageWithAttachmentsDto>

    @WorkerThread
    @Deprecated("Try using the same method on coroutines")
    fun getMessagesWithAttachmentsWithOffset(
        folderId: String,
        offset: Int,
        limit: Int = 500
    ): Single<List<MessageWithAttachmentsDto>>

    @WorkerThread
    @Deprecated("Try using the same method on coroutines")
    fun getFolderMessagesCountInDb(folderId: String): Single<Int>

    @WorkerThread
    suspend fun getFolderMessagesCountInDbSuspend(folderId: String): Int


    /**
     * Has no folder parameter and exists only in Rx form.
     */
    @WorkerThread
    fun getTotalMessagesCountInDb(): Single<Int>

    @WorkerThread
    fun getMessagesFromDb(folderId: String): Single<List<MailMessageEntity>>

    @WorkerThread
    fun getMessagesFromDbWithAttachments(folderId: String): Single<List<MessageWithAttachmentsDto>>

    @WorkerThread
    fun getFirstReceivedTimestampFromDb(folderId: String): Single<Long>

    /**
     * Takes MailMessage values and hands back MessageWithAttachmentsDto rows in a single call;
     * isCard is forwarded unchanged.
     */
    @WorkerThread
    suspend fun addAndGetMessagesFromDbSuspend(messages: List<MailMessage>, isCard: Boolean): List<MessageWithAttachmentsDto>


    @WorkerThread
    @Deprecated("Try using the same method on coroutines")
    fun addAndGetMessagesFromDb(messages: List<MailMessage>, isCard: Boolean): Single<List<MessageWithAttachmentsDto>>


    @WorkerThread
    suspend fun updateAndGetMessagesFromDbSuspend(updatedMessages: List<MailMessage>, isCard: Boolean): List<MessageWithAttachmentsDto>


    @WorkerThread
    @Deprecated("Try using the same method on coroutines")
    fun updateAndGetMessagesFromDb(updatedMessages: List<MailMessage>, isCard: Boolean): Single<List<MessageWithAttachmentsDto>>

    /**
     * These updates address a message by its Int local id, while the follow-up and read-status
     * updates below use the String message id.
     */
    @WorkerThread
    suspend fun updateMessageFolderIdInDbSuspend(messageLocalId: Int, folderId: String)

    @WorkerThread
    @Deprecated("Try using the same method on coroutines")
    fun updateMessageFolderIdInDb(messageLocalId: Int, folderId: String): Completable

    @WorkerThread
    suspend fun updateMessageIdInDbSuspend(messageLocalId: Int, newMessageId: String)

    @WorkerThread
    @Deprecated("Try using the same method on coroutines")
    fun updateMessageIdInDb(messageLocalId: Int, newMessageId: String): Completable

    @WorkerThread
    suspend fun updateMessageReplyFlagInDbSuspend(messageLocalId: Int, isReply: Boolean)

    @WorkerThread
    @Deprecated("Try using the same method on coroutines")
    fun updateMessageReplyFlagInDb(messageLocalId: Int, isReply: Boolean): Completable

    @WorkerThread
    suspend fun updateMessageForwardFlagInDbSuspend(messageLocalId: Int, isForward: Boolean)

    @WorkerThread
    @Deprecated("Try using the same method on coroutines")
    fun updateMessageForwardFlagInDb(messageLocalId: Int, isForward: Boolean): Completable

    /**
     * flagStatus is a bare Int; this signature does not limit which values are accepted.
     */
    @WorkerThread
    suspend fun updateMessageFollowUpFlagInDbSuspend(messageId: String, flagStatus: Int)

    @WorkerThread
    @Deprecated("Try using the same method on coroutines")
    fun updateMessageFollowUpFlagInDb(messageId: String, flagStatus: Int): Completable

    @WorkerThread
    suspend fun updateMessageReadStatusInDbSuspend(messageId: String, isRead: Boolean)

    @WorkerThread
    @Deprecated("Try using the same method on coroutines")
    fun updateMessageReadStatusInDb(messageId: String, isRead: Boolean): Completable

    /**
     * Batch form keyed by String message id, so each id carries exactly one read flag.
     */
    @WorkerThread
    suspend fun updateMessagesReadStatusInDbSuspend(idReadFlagMap: Map<String, Boolean>)

    @WorkerThread
    @Deprecated("Try using the same method on coroutines")
    fun updateMessagesReadStatusInDb(idReadFlagMap: Map<String, Boolean>): Completable

    @WorkerThread
    fun getAttachmentsWithSubjects(): Single<List<AttachmentWithSubject>>

    @WorkerThread
    @Deprecated("Try using the same method on coroutines")
    @Throws(IOException::class)
    fun markMessagesAsRead(
        messageIdFolderReadStatusList: List<Triple<String, Int, Boolean>>,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Single<List<MessageIdsFlags>>

    @WorkerThread
    suspend fun markMessagesAsReadSuspend(
        messageIdFolderReadStatusList: List<Triple<String, Int, Boolean>>,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Result<MarkResponse>

    /**
     * Exists only in Rx form and also declares IOException for Java callers.
     */
    @WorkerThread
    @Throws(IOException::class)
    fun sendMessageMeetingResponse(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
        meetingResponseList: List<MeetingResponseArguments>
    ): Single<List<MessageIdErrorCode>>

    /**
     * The Rx form returns MessageIdLocalId entries, while markFollowUpFlagSuspend returns
     * Result<MarkResponse>, the same response type as markMessagesAsReadSuspend.
     */
    @WorkerThread
    @Deprecated("Try using the same method on coroutines")
    @Throws(IOException::class)
    fun markFollowUpFlag(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
        followUpFlagArgsList: List<FollowUpFlagArgs>
    ): Single<List<MessageIdLocalId>>

    @WorkerThread
    suspend fun markFollowUpFlagSuspend(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
        followUpFlagArgsList: List<FollowUpFlagArgs>
    ): Result<MarkResponse>


    /**
     * Rx-only and keyed by folder ids rather than message ids.
     */
    @WorkerThread
    fun deleteMessagesFromDbWithAttachments(folderIds: List<String>): Completable

    suspend fun isMessageExistSuspend(messageId: String): Boolean

    @Deprecated("Try using the same method on coroutines")
    fun isMessageExist(messageId: String): Single<Boolean>

    suspend fun getMessageLocalIdSuspend(messageId: String): Result<Int>

    /**
     * Pairs with getSelectedMessageWithBodySuspend, which declares EmptyInMemoryCacheException for
     * callers to handle.
     */
    suspend fun setSelectedMessageWithBodySuspend(message: MailMessageWithBodyViewItem)

    @Deprecated("Try using the same method on coroutines")
    fun setSelectedMessageWithBody(message: MailMessageWithBodyViewItem): Completable

    @Throws(EmptyInMemoryCacheException::class)
    suspend fun getSelectedMessageWithBodySuspend(): MailMessageWithBodyViewItem

    suspend fun getMessageByLocalIdSuspend(messageLocalId: Int): Result<MailMessageWithBodyViewItem>

    /**
     * Takes only an Int local id, separate from the full message passed to
     * setSelectedMessageWithBodySuspend; its read side, getSelectedMessageLocalId, is an Rx method
     * that is not deprecated.
     */
    suspend fun setSelectedMessageLocalIdSuspend(messageLocalId: Int)


    fun getSelectedMessageLocalId(): Single<Int>

    /**
     * The only write here that accepts a database entity directly rather than a DTO or primitive
     * values.
     */
    @WorkerThread
    suspend fun insertTemporaryFlagSuspend(temporaryFlagsEntity: TemporaryFlagsEntity)

    @WorkerThread
    @Deprecated("Try using the same method on coroutines")
    fun insertTemporaryFlag(temporaryFlagsEntity: TemporaryFlagsEntity): Completable

    @Deprecated("Try using the same method on coroutines")
    fun setSelectedMessageLocalId(messageLocalId: Int): Completable

    @Deprecated("Try using the same method on coroutines")
    fun getSelectedMessageWithBody(): Single<MailMessageWithBodyViewItem>

    @Deprecated("Try using the same method on coroutines")
    fun getMessageLocalId(messageId: String): Single<Int>

    @Deprecated("Try using the same method on coroutines")
    fun getMessageByLocalId(messageLocalId: Int): Single<MailMessageWithBodyViewItem>

    /**
     * Rx counterpart of getMessageFromDbByIdSuspend, although the two names differ.
     */
    @Deprecated("Try using the same method on coroutines")
    fun getMessageById(messageId: String): Single<MailMessageViewItem>

    /**
     * Has no suspend twin, unlike the other selection methods, and completes without a value.
     */
    fun clearSelectedMessage(): Completable
}
