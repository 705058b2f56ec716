package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.db.entities.AddressEntity
import com.obdanor.workspadx.data.dto.AttachmentWithSubject
import com.obdanor.workspadx.data.interactor.entities.IndexMessagesState
import com.obdanor.workspadx.data.repository.AddressHintsRepository
import com.obdanor.workspadx.data.repository.MailsRepository
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import com.obdanor.workspadx.view.mail.entities.MailMessageWithBodyViewItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Calendar
import java.util.NavigableMap
import java.util.TreeMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

@Singleton
class MailsInteractor @Inject constructor(
        private val mailsRepository: MailsRepository,
        private val addressHintsRepository: AddressHintsRepository,
) {
    companion object {
        var messageTimesSet: HashSet<Long> = HashSet()
    }

    private val mailLoadingResultSubject = PublishSubject.create<MailsLoadingEvent>()

    private var messageTimeToPositionMap: NavigableMap<Long, Int> = TreeMap()
    private var messagesHash: Int = 0

    suspend fun loadMessagesForFolderSuspend(
        folderId: String,
        isCard: Boolean,
        isOutbox: Boolean,
        emwMainCoroutineScope: CoroutineScope
    ): Result<List<MailMessageViewItem>> =
            try {
                val messagesFromDb1 = getMessagesFromDbSuspend(folderId, 0, 30).getOrThrow()
                val messagesFromDb2 = getMessagesFromDbSuspend(folderId, 30, 470).getOrThrow()
                // Outbox messages come only from the database.
                val messagesFromServer = (if (isOutbox) emptyList() else {
                    loadMessagesFromServerSuspend(
                        folderId,
                        isCard,
                        emwMainCoroutineScope
                    )
                })
                // Order is kept as first DB read, second DB read, then server, with no
                // deduplication. This emits once, where the deprecated variant emits each part
                // separately.
                listOf(messagesFromDb1, messagesFromDb2, messagesFromServer).flatten().let { mergedMessages ->
                    mailLoadingResultSubject.onNext(MailsLoadingEvent(folderId, mergedMessages))
                    Result.success(mergedMessages)
                }
            } catch (t: Throwable) {
                Timber.e(t, "loadMessagesForFolderSuspend: ")
                mailLoadingResultSubject.onNext(MailsLoadingEvent(folderId, emptyList(), t))
                Result.failure(t)
            }


    @Deprecated("Try using the same method on coroutines")
    fun loadMessagesForFolder(folderId: String, isCard: Boolean, isOutbox: Boolean)
            : Flowable<List<MailMessageViewItem>> = Single
            .concat(
                    getMessagesFromDb(folderId, 0, 30),
                    getMessagesFromDb(folderId, 30, 470),
                    if (isOutbox) Single.just(emptyList()) else loadMessagesFromServer(folderId, isCard)
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { mailMessageViewItems ->
                mailLoadingResultSubject.onNext(MailsLoadingEvent(folderId, mailMessageViewItems))
            }
            .doOnError { error ->
                mailLoadingResultSubject.onNext(
                        MailsLoadingEvent(folderId, emptyList(), error)
                )
            }

    fun getLocalId(messageId: String): Single<Int> {
        return mailsRepository.getMessageLocalId(messageId)
    }

    suspend fun getLocalIdSuspend(messageId: String) = mailsRepository.getMessageLocalIdSuspend(messageId)

    fun searchAddressHints(request: String, alreadyUsedEmails: List<String>): Single<List<AddressEntity>> {
        return addressHintsRepository.searchAddressHints(request, alreadyUsedEmails)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    @Deprecated("Try using the same method on coroutines")
    fun getMessageByLocalId(messageLocalId: Int): Single<MailMessageWithBodyViewItem> {
        return mailsRepository.getMessageByLocalId(messageLocalId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
    private suspend fun getMessageByLocalIdSuspend(messageLocalId: Int) =
        mailsRepository.getMessageByLocalIdSuspend(messageLocalId)

    fun getAttachments(): Single<List<AttachmentWithSubject>> {
        return mailsRepository.getAttachmentsWithSubjects()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getScrollPosition(messages: Set<MailMessageViewItem>,
                          day: Int,
                          month: Int,
                          year: Int,
                          isScrollUp: Boolean): Single<Pair<Int, Int>> {
        return Single.fromCallable {
            // Midnight of the requested day in the default time zone. Month is 1-based, so month 3
            // becomes Calendar index 2 (March).
            val requiredTime = with(Calendar.getInstance()) {
                set(year, month - 1, day, 0, 0, 0)
                set(Calendar.MILLISECOND, 0)
                timeInMillis
            }
            // receivedDate is in seconds, so it is scaled to milliseconds here. An empty set makes
            // last() throw, and the Single delivers that as an error.
            if (requiredTime < messages.last().receivedDate * 1000) {
                Pair(-1, -1) //if searching date below the most older message
            } else  {
                if (messageTimeToPositionMap.isEmpty()) messageTimeToPositionMap = indexMessagesAndGetResult(messages)
                val messageTimeEntry = getMessageEntryFromMap(requiredTime, isScrollUp)
                // Second value is whole days between the requested time and the matched message
                // time, truncated toward zero. For example, 1.5 days (129600000 ms) gives 1. It is
                // negative when the ceiling entry is later than the requested time.
                Pair(messageTimeEntry.value,
                        ((requiredTime - messageTimeEntry.key) / 86400000).toInt())
            }
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun getMessageEntryFromMap(requiredTime: Long,
                                       isScrollUp: Boolean): Map.Entry<Long, Int> =

            if (isScrollUp) { //это значит, что список скрлится вверх, тогда надо искать сверху
                // Scrolling up prefers the first message at or after the requested time and falls
                // back to the nearest earlier one. Scrolling down does the reverse.
                messageTimeToPositionMap.ceilingEntry(requiredTime) ?: messageTimeToPositionMap.floorEntry(requiredTime)
            } else { //а тут - список скроллится вниз, и надо искать снизу
                messageTimeToPositionMap.floorEntry(requiredTime) ?: messageTimeToPositionMap.ceilingEntry(requiredTime)
            }

    fun indexMessagesNew(messages: Set<MailMessageViewItem>): IndexMessagesState {
        return try {
            // Reindexing runs only when the set's hash differs from the last indexed one. An empty
            // set hashes to 0, which equals the initial value, so it is never indexed on first
            // use.
            if (messages.hashCode() != messagesHash) {
                // The new index is built before anything is cleared, so a failure here leaves the
                // previous index and time set intact.
                val messageTimeToPositionMap = indexMessagesAndGetResult(messages.toSet())
                this.messageTimeToPositionMap.clear()
                messageTimesSet.clear()
                this.messageTimeToPositionMap = messageTimeToPositionMap
                // messageTimesSet lives in the companion, so the replacement is seen by every
                // reader of it, not just this instance.
                messageTimesSet = HashSet(messageTimeToPositionMap.keys)
                messagesHash = messages.hashCode()
            }
            IndexMessagesState.Success
        } catch (t: Throwable) {
            Timber.e(t, "indexMessagesSuspend: ")
            IndexMessagesState.Error(t)
        }
    }
}
