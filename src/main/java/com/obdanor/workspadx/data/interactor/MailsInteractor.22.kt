package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.dto.AdditionalCredentials
import com.obdanor.workspadx.data.dto.Credentials
import com.obdanor.workspadx.data.dto.SyncAction
import com.obdanor.workspadx.data.dto.SyncItemsMessages
import com.obdanor.workspadx.data.dto.UploadAttachmentStatus
import com.obdanor.workspadx.data.interactor.entities.SyncItemsAndSyncState
import com.obdanor.workspadx.data.repository.AttachmentsRepository
import com.obdanor.workspadx.data.repository.FoldersRepository
import com.obdanor.workspadx.data.repository.MailsRepository
import com.obdanor.workspadx.utils.actionCondition
import com.obdanor.workspadx.utils.toMessageIdFlags
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.NavigableMap
import java.util.TreeMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.Pair
import org.apache.commons.lang3.time.DateUtils
import timber.log.Timber

@Singleton
class MailsInteractor @Inject constructor(
    private val mailsRepository: MailsRepository,
    private val foldersRepository: FoldersRepository,
    private val attachmentsRepository: AttachmentsRepository
) {

    private var messageTimeToPositionMap: NavigableMap<Long, Int> =
        TreeMap()

    private var messagesHash = 0

    /**
     * Builds a map from each message's day (local midnight, in ms) to the position of the first
     * message of that day in the set's iteration order.
     */
    private fun indexMessagesAndGetResult(messages: Set<MailMessageViewItem>): NavigableMap<Long, Int> {
        val messageTimeToPositionMap: NavigableMap<Long, Int> =
            TreeMap()
        for ((position, message) in messages.withIndex()) {
            val date: Date = getTruncatedDate(message)
            // Only the first position per day is kept, so later messages of the same day never
            // overwrite it.
            if (messageTimeToPositionMap[date.time] == null) {
                messageTimeToPositionMap[date.time] = position
            }
        }
        return messageTimeToPositionMap
    }

    @Deprecated( "Try using the same method on coroutines" )
    fun indexMessages(messages: Set<MailMessageViewItem>): Completable {
        // An empty set has hash 0, the same as the initial messagesHash, so indexing an empty set
        // returns at once and leaves the old index in place.
        if (messages.hashCode() == messagesHash) {
            return Completable.complete()
        }
        return Single.fromCallable {
            // Indexing a copy of the set avoids ConcurrentModificationException
            indexMessagesAndGetResult(messages.toSet())
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Both indexes are cleared when the work starts, so lookups see nothing until the
                // new result arrives.
                messageTimeToPositionMap.clear()
                messageTimesSet.clear()
            }
            .doOnSuccess {
                messageTimeToPositionMap = it
                messageTimesSet = HashSet(it.keys)
                // The hash is recorded only on success, so a failed indexing is redone on the next
                // call with the same set.
                messagesHash = messages.hashCode()
            }.ignoreElement()
    }

    /**
     * receivedDate is in seconds; times 1000 gives ms. DateUtils.truncate with Calendar.DATE drops
     * the time of day in the default time zone, so all messages of one local day share one key.
     */
    fun getTruncatedDate(messages: Set<MailMessageViewItem>, position: Int): Date =
        DateUtils.truncate(Date(messages.elementAt(position).receivedDate.times(1000)), Calendar.DATE)

    private fun getTruncatedDate(message: MailMessageViewItem): Date =
        DateUtils.truncate(Date(message.receivedDate.times(1000)), Calendar.DATE)

    /**
     * Uses the first and last elements in iteration order. An empty set gives 0 to 0.
     */
    fun getFirstAndLastMessageTime(messages: Set<MailMessageViewItem>): Pair<Long, Long> {
        return if (messages.isNotEmpty()) {
            getTruncatedDate(messages, 0).time to getTruncatedDate(messages, messages.size - 1).time
        } else {
            0L to 0L
        }
    }

    fun getDraftFolderId(): Single<String> {
        return foldersRepository.getDraftsFolderIdFromDb()
    }

    // Recursively fetch updates and pass the syncState
    private suspend fun fetchUpdatesSuspendNew(
        folderId: String,
        syncState: String,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
        syncItemsMessagesList: MutableList<SyncItemsMessages>
    ): Result<SyncItemsAndSyncState> {
        // Each page's syncState is passed to the next request. Every page is appended to
        // syncItemsMessagesList, which belongs to the caller, before recursing. Recursion depth
        // grows by one per page.
        try {
            val messages = mailsRepository.syncMessagesSuspendNew(
                folderId,
                syncState,
                url,
                credentials,
                additionalCredentials
            ).getOrThrow()

            val messageItemsList = messages.messageItems ?: emptyList()
            val createdMessages =
                messageItemsList.actionCondition(SyncAction.CREATE)
            val updatedMessages =
                messageItemsList.actionCondition(SyncAction.UPDATE)
            val deletedMessages =
                messageItemsList.actionCondition(SyncAction.DELETE)
                    .map { it.toMessageIdFlags(SyncAction.DELETE) }
            val markAsReadMessages =
                messageItemsList.actionCondition(SyncAction.READ_FLAG_CHANGE)
                    .map { it.toMessageIdFlags(SyncAction.READ_FLAG_CHANGE) }

            // A missing sync state becomes an empty string.
            val currentSyncState = messages.syncState ?: ""

            // Taken per page, so the timestamp returned is the one from the last page.
            val updateTimestamp = System.currentTimeMillis()

            val syncItemsMessages = SyncItemsMessages(
                createdMessages,
                updatedMessages,
                deletedMessages,
                markAsReadMessages
            )

            val messagesLeft = messages.valueMore ?: false

            syncItemsMessagesList.add(syncItemsMessages)

            if (messagesLeft) {
                return fetchUpdatesSuspendNew(
                    folderId,
                    currentSyncState,
                    url,
                    credentials,
                    additionalCredentials,
                    syncItemsMessagesList
                )
            } else {
                // No more messages left
                val lastSyncItemsMessages: SyncItemsMessages =
                    generateSyncItemsMessagesSuspend(folderId, syncItemsMessagesList)
                return Result.success(
                    SyncItemsAndSyncState(
                        currentSyncState,
                        updateTimestamp,
                        lastSyncItemsMessages
                    )
                )
            }
        } catch (error: Throwable) {
            // A failure on any page returns a failure, and the pages already appended stay in the
            // caller's list.
            Timber.e(error, "fetchUpdatesSuspendNew:  ")
            return Result.failure(error)
        }
    }

    private suspend fun generateSyncItemsMessagesSuspend(
        folderId: String,
        syncItemsMessagesList: MutableList<SyncItemsMessages>
    ): SyncItemsMessages {
        val minReceivedDateOfCreatedMessagesInTheFolder =
            foldersRepository.getMinReceivedDateForFolderSuspend(folderId)

        // Only created messages strictly newer than the folder's minimum received date are kept.
        // Updates, deletions and read-flag changes pass through unfiltered, in page order.
        val createdMessagesGeneral = syncItemsMessagesList.map {
            it.createdMessages
        }.flatten().filter { message ->
            message.received > minReceivedDateOfCreatedMessagesInTheFolder
        }
        val updatedMessagesGeneral = syncItemsMessagesList.map { it.updatedMessages }.flatten()

        val deletedMessagesGeneral = syncItemsMessagesList.map { it.deletedMessages }.flatten()

        val markAsReadMessagesGeneral =
            syncItemsMessagesList.map { it.readFlagChangedMessages }.flatten()

        return SyncItemsMessages(
            createdMessagesGeneral,
            updatedMessagesGeneral,
            deletedMessagesGeneral,
            markAsReadMessagesGeneral
        )
    }

    private fun uploadAttachments(
        uuid: String,
        nonInlineAttachmentPaths: List<String>,
        inlineAttachmentCidAndPaths: Map<String, String>,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Single<List<UploadAttachmentStatus>> {
        // Non-inline statuses come first in the result and inline ones follow. Within each group,
        // flatMapSingle emits in completion order, which may differ from input order. With no
        // attachments at all, the result is an empty list.
        return Flowable.fromIterable(nonInlineAttachmentPaths)
            .retry(3)
            // Non-inline attachments
            .flatMapSingle {
                attachmentsRepository.uploadAttachment(
                    filePath = it,
                    isInline = false,
                    mailMessageId = uuid,
                    url = url,
                    credentials = credentials,
                    additionalCredentials = additionalCredentials
                )
            }
            .toList()   // Convert to Single<List<UploadAttachmentStatus>>
            .zipWith(
                // Inline attachments
                Flowable.fromIterable(inlineAttachmentCidAndPaths.entries)
                    .retry(3)
                    .flatMapSingle {
                        attachmentsRepository.uploadAttachment(
                            filePath = it.value,
                            isInline = true,
                            cid = it.key,
                            mailMessageId = uuid,
                            url = url,
                            credentials = credentials,
                            additionalCredentials = additionalCredentials
                        )
                    }
                    .toList(),
                // Combine both results into one list
                BiFunction { nonInlineStatuses: List<UploadAttachmentStatus>,
                             inlineStatuses: List<UploadAttachmentStatus> ->
                    nonInlineStatuses.plus(inlineStatuses)
                }
            )
    }

    companion object {
        /**
         * Held in the companion, so it is shared across instances. Each successful indexing
         * replaces it with a copy of the map's day keys.
         */
        var messageTimesSet: HashSet<Long> = HashSet()
    }
}
