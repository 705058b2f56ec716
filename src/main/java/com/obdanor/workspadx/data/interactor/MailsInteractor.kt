/*
 * Coordinates mail work for the screens: it loads folders from the local database and the server
 * in pages, moves, deletes, marks, replies to, forwards and sends messages, saves drafts, and
 * indexes message days for scroll-to-date lookups. Most operations exist twice, as a deprecated
 * RxJava chain and as a suspend function. Queued Rx work arrives through the TaskQueue listener
 * registered in init and through the tazkQueue task events. Server results are written through the
 * repositories, and outcomes reach the views only through the taskQueueViewEventSubject and
 * mailEvents subjects. The day index in messageTimeToPositionMap and messageTimesSet is swapped
 * under synchronized(this), and messagesHash records which set was indexed last.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.EmwApiErrorHandler
import com.obdanor.workspadx.data.db.Mappers
import com.obdanor.workspadx.data.db.entities.AddressEntity
import com.obdanor.workspadx.data.db.entities.TemporaryFlagName
import com.obdanor.workspadx.data.db.entities.TemporaryFlagsEntity
import com.obdanor.workspadx.data.dto.AdditionalCredentials
import com.obdanor.workspadx.data.dto.AttachmentWithSubject
import com.obdanor.workspadx.data.dto.AuthData
import com.obdanor.workspadx.data.dto.Credentials
import com.obdanor.workspadx.data.dto.EmwApiErrorThrowable
import com.obdanor.workspadx.data.dto.Folder
import com.obdanor.workspadx.data.dto.FollowUpFlagArgs
import com.obdanor.workspadx.data.dto.MailEvents
import com.obdanor.workspadx.data.dto.MailMessage
import com.obdanor.workspadx.data.dto.MailMessageImpl
import com.obdanor.workspadx.data.dto.MeetingResponseArguments
import com.obdanor.workspadx.data.dto.MessageWithAttachmentsDto
import com.obdanor.workspadx.data.dto.Messages
import com.obdanor.workspadx.data.dto.ResponseType
import com.obdanor.workspadx.data.dto.SyncAction
import com.obdanor.workspadx.data.dto.SyncItemsMessages
import com.obdanor.workspadx.data.dto.UpdateAttachmentDto
import com.obdanor.workspadx.data.dto.UploadAttachmentStatus
import com.obdanor.workspadx.data.exception.EmptyException
import com.obdanor.workspadx.data.exception.EmptyInMemoryCacheException
import com.obdanor.workspadx.data.exception.UploadException
import com.obdanor.workspadx.data.exception.WrongResourceException
import com.obdanor.workspadx.data.interactor.entities.IndexMessagesState
import com.obdanor.workspadx.data.interactor.entities.SyncItemsAndSyncState
import com.obdanor.workspadx.data.queue.TaskListener
import com.obdanor.workspadx.data.queue.TaskQueue
import com.obdanor.workspadx.data.queue.TaskQueueViewEvent
import com.obdanor.workspadx.data.queue.TaskQueueViewEvent.OnMessageAddedToAdapter
import com.obdanor.workspadx.data.queue.TaskQueueViewEvent.OnMessageRemovedFromAdapter
import com.obdanor.workspadx.data.queue.TaskReceiver
import com.obdanor.workspadx.data.queue.Tazk
import com.obdanor.workspadx.data.queue.TazkQueue
import com.obdanor.workspadx.data.queue.tasks.DeleteMessageTask
import com.obdanor.workspadx.data.queue.tasks.MarkMessageAsReadTask
import com.obdanor.workspadx.data.queue.tasks.MarkMessageFollowUpFlagTask
import com.obdanor.workspadx.data.queue.tasks.MoveMessageTask
import com.obdanor.workspadx.data.queue.tasks.NotificationType
import com.obdanor.workspadx.data.queue.tasks.NotificationType.DELETED
import com.obdanor.workspadx.data.queue.tasks.SendMessageTask
import com.obdanor.workspadx.data.queue.tasks.SendMessageType
import com.obdanor.workspadx.data.queue.tasks.Task
import com.obdanor.workspadx.data.repository.AddressHintsRepository
import com.obdanor.workspadx.data.repository.AttachmentsRepository
import com.obdanor.workspadx.data.repository.AuthRepository
import com.obdanor.workspadx.data.repository.FoldersRepository
import com.obdanor.workspadx.data.repository.MailsRepository
import com.obdanor.workspadx.data.repository.TemporaryMailMessageRepository
import com.obdanor.workspadx.utils.CommonUtils
import com.obdanor.workspadx.utils.Constants
import com.obdanor.workspadx.utils.DateTimeUtils
import com.obdanor.workspadx.utils.Event
import com.obdanor.workspadx.utils.MultipleTimesEvent
import com.obdanor.workspadx.utils.SingleTimeEvent
import com.obdanor.workspadx.utils.actionCondition
import com.obdanor.workspadx.utils.isNetworkException
import com.obdanor.workspadx.utils.toMessageIdFlags
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import com.obdanor.workspadx.view.mail.entities.MailMessageWithBodyViewItem
import com.obdanor.workspadx.view.mail.entities.MailSendResult
import com.obdanor.workspadx.view.mail.entities.RemoveAttachmentState
import com.obdanor.workspadx.view.mail.entities.SaveMessageState

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableTransformer
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.IOException
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.NavigableMap
import java.util.Random
import java.util.TreeMap
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton
import kotlin.Pair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import org.apache.commons.lang3.time.DateUtils

import timber.log.Timber

/**
 * Moves mail between folders, updating the server, the local database and the list adapters in a
 * fixed order.
 *
 * The temporary flags, the database reply flag and the two send-flag events below must agree, so
 * every path that ends a reply also clears the send flag.
 *
 * Coordinates forwarding and sending mail, reporting progress through mail events and the task
 * queue's view event subject.
 *
 * Saves drafts, either directly with suspend calls or by queueing a SendMessageTask, and reports
 * progress through mailEvents and taskQueueViewEventSubject.
 */
@Singleton
class MailsInteractor @Inject constructor(
        internal val mailsRepository: MailsRepository,
        internal val temporaryMailMessageRepository: TemporaryMailMessageRepository,
        internal val foldersRepository: FoldersRepository,
        private val authRepository: AuthRepository,
        internal val addressHintsRepository: AddressHintsRepository,
        private val attachmentsRepository: AttachmentsRepository,
        private val taskQueue: TaskQueue,
        private val tazkQueue: TazkQueue
) {

    /**
     * Publish-only channel for list and flag changes: removed, added and updated items, read,
     * follow-up and send flags, and sync requests. Like any PublishSubject it replays nothing, so
     * a view sees only the events sent after it subscribes.
     */
    val taskQueueViewEventSubject: PublishSubject<TaskQueueViewEvent> = PublishSubject.create()

    /**
     * Operation outcomes for the UI. Most are wrapped as SingleTimeEvent and follow-up flag
     * changes as MultipleTimesEvent. It is also a PublishSubject, so late subscribers miss earlier
     * events.
     */
    val mailEvents: PublishSubject<Event<MailEvents>> = PublishSubject.create()

    /**
     * Runs at construction. The listener has to be in place before the queue hands out
     * MAILS_INTERACTOR tasks, and the tazkQueue subscription starts here and keeps running after
     * init returns.
     */
    init {
        // Each queued Task type maps to one private Rx handler that subscribes its own chain. The
        // read, follow-up, move and delete handlers and most send handlers report back through
        // taskFinished, or through taskStopped on network errors.
        this.taskQueue.setListener(TaskReceiver.MAILS_INTERACTOR, object : TaskListener {
            override fun executeTask(task: Task) {
                // Dispatch is by runtime type only. A Task subtype not listed here reaches the
                // empty else branch and is dropped without any queue callback.
                when (task) {
                    is MarkMessageAsReadTask ->
                        readMessage(task)
                    is MarkMessageFollowUpFlagTask ->
                        markMessage(task)
                    is DeleteMessageTask ->
                        deleteMessage(task)
                    is MoveMessageTask ->
                        moveMessage(task)
                    is SendMessageTask ->
                        executeSendMessageTask(task)
                    else -> {

                    }
                }
            }

            // Answers true for exactly the five types that executeTask handles, so a new task type
            // needs an entry in both places.
            override fun canTaskBeExecuted(task: Task): Boolean {

                return task is MarkMessageAsReadTask ||
                        task is MarkMessageFollowUpFlagTask ||
                        task is MoveMessageTask ||
                        task is DeleteMessageTask ||
                        task is SendMessageTask

            }
        })

        // flatMapCompletable subscribes to each task's Completable as its event arrives, without
        // waiting for earlier ones, so several follow-up changes can be in flight at once. The
        // when is an expression, so it must be exhaustive over Tazk, and a new Tazk subtype needs
        // a branch here.
        tazkQueue
                .getTaskEvents()
                .flatMapCompletable { task ->
                    val taskStatusCompletable =
                            when (task) {
                                is Tazk.MarkMessageFollowUpFlag -> {
                                    // hasFollowUpFlag is passed as isMark, which is the value to
                                    // set on the server, not the current state.
                                    markFollowUpFlag(
                                            task.messageId, task.localId, task.hasFollowUpFlag)
                                }
                            }
                    // taskErrorHandler marks the task completed after success and turns a failure
                    // into an error event. onErrorComplete keeps one failing task from terminating
                    // the outer stream.
                    taskStatusCompletable
                            .compose(taskErrorHandler(task))
                            .onErrorComplete()
                }
                .doOnError { Timber.e(it, "TaskEvents: ") }
                .onErrorComplete()
                .subscribe()
    }

    /**
     * Maps the start of each calendar day, in milliseconds, to the first position in the indexed
     * set whose message falls on that day. The indexing methods replace it as a whole and
     * getScrollPosition reads it, each inside synchronized(this).
     */
    private var messageTimeToPositionMap: NavigableMap<Long, Int> = TreeMap()
    /**
     * Holds the hashCode of the set indexed last, and an equal hash skips reindexing. Because it
     * starts at 0, an empty set, whose hashCode is 0, is not indexed even on the first call.
     */
    private var messagesHash: Int = 0

    /**
     * Carries merged folder loads and their failures. Subscribers read it through
     * getLoadingEventsFlowable.
     */
    private val mailLoadingResultSubject: PublishSubject<MailsLoadingEvent> = PublishSubject.create()

    fun executeNextTaskInQueue() {
        taskQueue.executeNextTask()
    }

    /**
     * Loads the message by local id, stores its local id and then the full message as the
     * selection, and emits the same message. A failure in any step fails the Single, and the later
     * steps do not run.
     */
    @Deprecated("Try using the same method on coroutines")
    fun setSelectedMessage(messageLocalId: Int): Single<MailMessageWithBodyViewItem> {
        return mailsRepository.getMessageByLocalId(messageLocalId)
                .flatMap { message ->

                    mailsRepository.setSelectedMessageLocalId(
                            message.mailMessageViewItem.localId
                    ).andThen(
                            mailsRepository.setSelectedMessageWithBody(message)
                    ).andThen(Single.just(message))

                }
    }

    /**
     * Same steps as setSelectedMessage. getOrThrow turns a failed lookup into an exception, so the
     * selection is written only after the lookup succeeds, and the catch returns any error as
     * Result.failure.
     */
    suspend fun setSelectedMessageSuspend(messageLocalId: Int): Result<MailMessageWithBodyViewItem> {
        return try {
            val message = mailsRepository.getMessageByLocalIdSuspend(messageLocalId).getOrThrow()

            mailsRepository.setSelectedMessageLocalIdSuspend(
                    message.mailMessageViewItem.localId
            )

            mailsRepository.setSelectedMessageWithBodySuspend(message)

            Result.success(message)
        } catch (e: Throwable) {
            Timber.e(e, "setSelectedMessageSuspend: ")
            Result.failure(e)
        }
    }

    @Deprecated("Try using the same method on coroutines")
    fun getSelectedMessage(): Single<MailMessageWithBodyViewItem> {
        return mailsRepository.getSelectedMessageWithBody()
    }

    /**
     * The annotation lists EmptyInMemoryCacheException. Nothing is wrapped in a Result here, so
     * whatever the repository throws reaches the caller.
     */
    @Throws(EmptyInMemoryCacheException::class)
    suspend fun getSelectedMessageSuspend(): MailMessageWithBodyViewItem {
        return mailsRepository.getSelectedMessageWithBodySuspend()
    }

    /**
     * The repository work runs on the io scheduler, and completion is delivered on the Android
     * main thread.
     */
    fun clearSelectedMessage(): Completable {
        return mailsRepository.clearSelectedMessage()
                .subscribeOn(
                        Schedulers.io()
                )
                .observeOn(
                        AndroidSchedulers.mainThread()
                )
    }

    /**
     * Keeps the cached folder id and converts each stored entity, with its message, attachments
     * and meeting request, into a view item in the same order.
     */
    fun getInMemoryCache(): Single<Pair<String, List<MailMessageViewItem>>> {
        return mailsRepository.getInMemoryCache()
                .map { folderIdWithMessages ->
                    val folderId = folderIdWithMessages.first
                    val messages = folderIdWithMessages.second
                            .map {
                                Mappers.convertMailMessageDbEntityToViewItem(
                                        it.mailMessageEntity,
                                        it.attachmentEntities,
                                        it.meetingRequest
                                )
                            }
                    return@map Pair(folderId, messages)
                }
    }

    /**
     * Reads one page of stored messages by offset and limit and maps each to a view item. The
     * flattened Flowable maps the items in sequence, so toList keeps the database order.
     */
    @Deprecated("Try using the same method on coroutines")
    private fun getMessagesFromDb(folderId: String, offset: Int, limit: Int): Single<List<MailMessageViewItem>> {
        return mailsRepository.getMessagesWithAttachmentsWithOffset(
                folderId,
                offset,
                limit
        )
                .flatMapPublisher { messages -> Flowable.fromIterable(messages) }
                .map { message ->
                    return@map Mappers.convertMailMessageDbEntityToViewItem(
                            message.mailMessageEntity,
                            message.attachmentEntities,
                            message.meetingRequest
                    )
                }
                .toList()
    }

    /**
     * Coroutine form of getMessagesFromDb. Any failure in the read or in the mapping is logged and
     * becomes Result.failure.
     */
    private suspend fun getMessagesFromDbSuspend(
        folderId: String,
        offset: Int,
        limit: Int
    ): Result<List<MailMessageViewItem>> {
        return runCatching {
            mailsRepository.getMessagesWithAttachmentsWithOffsetSuspend(folderId, offset, limit).map {
                Mappers.convertMailMessageDbEntityToViewItem(
                    it.mailMessageEntity,
                    it.attachmentEntities,
                    it.meetingRequest
                )
            }
        }.onFailure {
            Timber.e(it, "getMessagesFromDbSuspend: ")
        }
    }

    @Deprecated("Try using the same method on coroutines")
    private fun getFolderMessagesCountInDb(folderId: String): Single<Int> {
        return mailsRepository.getFolderMessagesCountInDb(folderId)
    }

    private suspend fun getFolderMessagesCountInDbSuspend(folderId: String): Int {
        return mailsRepository.getFolderMessagesCountInDbSuspend(folderId)
    }

    /**
     * Checks that the folder exists, then returns every stored message of that folder without any
     * server request, unlike getMessagesFirstPack. A failed folder lookup or read is logged and
     * returned as Result.failure.
     */
    suspend fun getMessagesFirstPackSuspend(
        folderId: String,
        isCard: Boolean,
        mainEmwCoroutineScope: CoroutineScope
    ): Result<List<MailMessageViewItem>> {
        return try {
            // Fails the whole call when the folder cannot be resolved
            foldersRepository.getFolderByRemoteIdSuspend(folderId).getOrThrow()
            // Both the row count and the read run inside async on mainEmwCoroutineScope, and the
            // caller waits for them. The count serves as the limit, so with 125 stored rows the
            // call is getMessagesFromDbSuspend(folderId, 0, 125).
            val result = mainEmwCoroutineScope.async {
                getMessagesFromDbSuspend(folderId, 0, getFolderMessagesCountInDbSuspend(folderId))
            }
            result.await()
        } catch (e: Throwable) {
            Timber.e(e, "getMessagesFirstPack: ")
            Result.failure(e)
        }
    }

    /**
     * Inbox folders start with the recent-window load in getMessagesInitial. Other folders load
     * one pack older than the stored lower date edge through getMessages. Any error, including a
     * failed folder lookup or a failed inbox load, is logged and answered with one getMessages
     * attempt.
     */
    @Deprecated("Try using the same method on coroutines")
    fun getMessagesFirstPack(folderId: String, isCard: Boolean): Single<List<MailMessageViewItem>> {

        return foldersRepository.getFolderByRemoteId(folderId)
            .subscribeOn(Schedulers.io())
            .observeOn(CommonUtils.emwMainScheduler)
            .flatMap { folder ->
                if (folder.folderType == Folder.Type.INBOX) {
                    getMessagesInitial(folderId, 0, isCard)
                } else {
                    getMessages(folderId, isCard)
                }
            }
            .doOnError { Timber.e(it, "getMessagesFirstPack: ") }
            .onErrorResumeNext {
                getMessages(folderId, isCard)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Loads one pack of LOAD_MORE_STEP messages older than the folder's stored minimum received
     * date. It then records address hints, lowers the stored minimum, stores the rows and returns
     * them as view items. Every failure becomes Result.failure.
     */
    internal suspend fun getMessagesSuspend(folderId: String, isCard: Boolean): Result<List<MailMessageViewItem>> {
        return try {
            val itemsPerPage = Constants.LOAD_MORE_STEP
            val servUriCredsAdditionalCreds = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()
            val minDate = foldersRepository.getMinReceivedDateForFolderSuspend(folderId)
            // A stored minimum of 0 or less means no lower edge has been recorded, so the upper
            // bound becomes the current time divided by 1000. A stored 5000 gives dateTo "5000".
            val dateTo = if (minDate > 0) minDate.toString() else (Calendar.getInstance().timeInMillis / 1000).toString()
            val list = getMessagesForPeriodSuspend(
                folderId,
                "",
                dateTo,
                itemsPerPage,
                0,
                servUriCredsAdditionalCreds.url,
                servUriCredsAdditionalCreds.credentials,
                servUriCredsAdditionalCreds.additionalCredentials).getOrThrow().messageItems ?: listOf<MailMessageImpl>()
            // Maps each folder type to its id for the address hint store. If two folders share a
            // type, associate keeps the last one.
            val foldersMap =
                foldersRepository.getMessageFoldersFromDbSuspend().getOrThrow().associate { it.folderType to it.id }
            addressHintsRepository.addToDbSuspend(list, foldersMap)
            // Skipped for an empty pack. getMinReceivedDateFromMessagesList returns 0 for an empty
            // list, which would put the stored edge back to the value that makes the next call
            // start from the current time.
            if (list.isNotEmpty()) foldersRepository.setMinReceivedDateForFolderSuspend(folderId, getMinReceivedDateFromMessagesList(list))
            // Inserts the server messages and reads them back, so the view items carry local ids
            // and stored attachments. isCard is passed through to the repository unchanged.
            val messages = mailsRepository.addAndGetMessagesFromDbSuspend(list, isCard)
            val viewItems = messages.map {
                Mappers.convertMailMessageDbEntityToViewItem(
                    it.mailMessageEntity,
                    it.attachmentEntities,
                    it.meetingRequest
                )
            }
            Result.success(viewItems)
        } catch (e: Throwable) {
            Timber.e(e, "getMessagesSuspend: ")
            Result.failure(e)
        }
    }

    /**
     * Rx form of getMessagesSuspend. Credentials and the folder's stored minimum give the request
     * window. Address hints, the new minimum and the stored rows follow in that order, and each
     * step starts only after the previous one succeeded.
     */
    @Deprecated("Try using the same method on coroutines")
    private fun getMessages(folderId: String, isCard: Boolean): Single<List<MailMessageViewItem>> {
        val itemsPerPage = Constants.LOAD_MORE_STEP
        return authRepository.getServUriCredsAdditionalCreds()
            .flatMap { servUriCredsAdditionalCreds ->
                foldersRepository.getMinReceivedDateForFolder(folderId).flatMap {
                    // Same rule as in getMessagesSuspend: a stored minimum above 0 becomes the
                    // upper bound, and otherwise the current time divided by 1000 is used.
                    val dateTo =
                        if (it > 0) it.toString() else (Calendar.getInstance().timeInMillis / 1000).toString()
                    getMessagesForPeriod(
                        folderId,
                        "",
                        dateTo,
                        itemsPerPage,
                        0,
                        servUriCredsAdditionalCreds.url,
                        servUriCredsAdditionalCreds.credentials,
                        servUriCredsAdditionalCreds.additionalCredentials
                    ).map { messages -> messages.messageItems ?: listOf() }
                }
            }
            .flatMap { list ->
                return@flatMap foldersRepository.getMessageFoldersFromDb()
                    .flatMap { folders ->
                        addressHintsRepository.addToDb(list, folders.associate {
                            it.folderType to it.id
                        }).andThen(Single.just(list))
                    }
            }
            .flatMap { list ->
                foldersRepository.setMinReceivedDateForFolder(folderId, getMinReceivedDateFromMessagesList(list))
                        .andThen(Single.just(list))
            }
        .flatMap {
                mailsRepository.addAndGetMessagesFromDb(it, isCard)
            }
            .flatMapPublisher { Flowable.fromIterable(it) }
            .map {
                Mappers.convertMailMessageDbEntityToViewItem(
                    it.mailMessageEntity,
                    it.attachmentEntities,
                    it.meetingRequest
                )
            }
            .toList()
    }

    //====== Work with messages (loading, getting, updating, editing etc) ==========================

    @Deprecated("Try using the same method on coroutines")
    private fun getMessagesForPeriod(
        folderId: String,
        dateFrom: String,
        dateTo: String,
        count: Int,
        offset: Int,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
        previousMails: MutableList<MailMessageImpl> = ArrayList()
    ): Single<Messages> {
        // Requests one window from the server and collects its items into previousMails. The
        // recursion passes the same list on, so the final Messages holds every page, while
        // valueMore, syncState and totalcount come from the last response only.
        return mailsRepository.getMessagesForPeriod(folderId, dateFrom, dateTo, count, offset, url,
            credentials, additionalCredentials)
            .flatMap { messages ->
                val receivedCount = messages.messageItems?.size ?: 0
                // Items are appended before the branch decision, so both the recursive branch and
                // the final branch include this page's items.
                messages.messageItems?.let { previousMails.addAll(it) }
                // Keep requesting until the requested count is collected or the server has no more
                if (receivedCount < count && messages.valueMore == true) {
                    // Asks only for the shortfall and appends into the same previousMails list:
                    // count 20 with 15 received and more pending asks for 5 at offset 15.
                    getMessagesForPeriod(
                        folderId,
                        dateFrom,
                        dateTo,
                        count - receivedCount,
                        offset + receivedCount,
                        url,
                        credentials,
                        additionalCredentials,
                        previousMails
                    )
                } else {
                    // Wraps the accumulated list. For count 20 with pages of 15 and 5, the result
                    // has 20 items and the paging fields of the second response.
                    val result = Messages(previousMails).apply {
                        valueMore = messages.valueMore
                        syncState = messages.syncState
                        totalcount = messages.totalcount
                    }
                    Single.just(result)
                }
            }
    }

    /**
     * Coroutine form of getMessagesForPeriod with the same shortfall paging. Default arguments are
     * evaluated per call, so each top-level call gets a new previousMails list, and the recursive
     * calls pass that list on.
     */
    private suspend fun getMessagesForPeriodSuspend(
            folderId: String,
            dateFrom: String,
            dateTo: String,
            count: Int,
            offset: Int,
            url: String,
            credentials: Credentials,
            additionalCredentials: AdditionalCredentials,
            previousMails: MutableList<MailMessageImpl> = ArrayList()
    ): Result<Messages> {
        return try {
            val messages = mailsRepository.getMessagesForPeriodSuspend(
                    folderId,
                    dateFrom,
                    dateTo,
                    count,
                    offset,
                    url,
                    credentials,
                    additionalCredentials
            ).getOrThrow()
            // More pages are requested only when this page was short of count and the server set
            // valueMore to true. A null valueMore ends paging.
            val needMoreLoading = (messages.messageItems?.size ?: 0) < count && messages.valueMore == true

            if (needMoreLoading.not()) {
                messages.messageItems?.let { previousMails.addAll(it) }
                Result.success(Messages(previousMails).apply {
                    valueMore = messages.valueMore
                    syncState = messages.syncState
                    totalcount = messages.totalcount
                })
            } else {
                // Asks only for the shortfall: count 20 at offset 0 with 15 items received gives
                // count 5 at offset 15.
                val newCount = count - (messages.messageItems?.size ?: 0)
                val newOffset = offset + (messages.messageItems?.size ?: 0)
                messages.messageItems?.let { previousMails.addAll(it) }
                // A failure on a deeper page comes back through getOrThrow and is caught and
                // logged again at each level. The items collected so far are dropped.
                Result.success(getMessagesForPeriodSuspend(
                        folderId, dateFrom, dateTo, newCount, newOffset, url, credentials,
                        additionalCredentials, previousMails
                ).getOrThrow())
            }
        } catch (e: Throwable) {
            Timber.e(e, "getMessagesForPeriodSuspend: ")
            Result.failure(e)
        }
    }

    /**
     * Serves a page from the database while it holds more rows than offset, and otherwise loads
     * one server pack older than the folder's stored minimum. With 40 stored rows, offset 30 reads
     * the database from row 30, while offset 40 goes to the server. The server request itself
     * starts at its own offset 0.
     */
    fun getMessagesWithOffset(folderId: String, offset: Int, isCard: Boolean): Single<List<MailMessageViewItem>> = run {
        val countToLoad = Constants.LOAD_MORE_STEP
        mailsRepository.getFolderMessagesCountInDb(folderId)
            .subscribeOn(Schedulers.io())
            .flatMap { dbCount ->
                if (dbCount > offset) {
                    // This two-argument repository read leaves the page size to the repository.
                    mailsRepository.getMessagesWithAttachmentsWithOffset(folderId, offset).map { list ->
                        list.map { Mappers.convertMailMessageDbEntityToViewItem(it.mailMessageEntity, it.attachmentEntities, it.meetingRequest) }
                    }
                } else {
                    // The server branch follows getMessages, but it moves the folder's stored
                    // minimum only when the pack is not empty. It then stores the rows and reads
                    // them back before mapping.
                    authRepository.getServUriCredsAdditionalCreds()
                            .subscribeOn(Schedulers.io())
                            .observeOn(CommonUtils.emwMainScheduler)
                            .flatMap { servUri ->
                                foldersRepository.getMinReceivedDateForFolder(folderId).flatMap { dateTo ->
                                    getMessagesForPeriod(
                                            folderId,
                                            "",
                                            if (dateTo > 0) { "$dateTo" } else { (Calendar.getInstance().timeInMillis / 1000).toString() },
                                            countToLoad,
                                            0,
                                            servUri.url,
                                            servUri.credentials,
                                            servUri.additionalCredentials)
                                            .map { messages -> messages.messageItems ?: emptyList() } } }
                            .flatMap { messageList ->
                                // update addresses book with receivers and senders from messages
                                foldersRepository.getMessageFoldersFromDb().flatMap { folders ->
                                    addressHintsRepository.addToDb(messageList, folders.associate { it.folderType to it.id })
                                        .andThen(Single.just(messageList))
                                }
                            }
                            .flatMap {messageList ->
                                (if (messageList.isEmpty()) Completable.complete()
                                else foldersRepository.setMinReceivedDateForFolder(folderId, getMinReceivedDateFromMessagesList(messageList)))
                                    .andThen(Single.just(messageList))
                            }
                            .flatMap { messageList ->
                                mailsRepository.addAndGetMessagesFromDb(messageList, isCard)
                            }
                            .flatMapPublisher { messageList -> Flowable.fromIterable(messageList) }
                            .map { Mappers.convertMailMessageDbEntityToViewItem(it.mailMessageEntity, it.attachmentEntities, it.meetingRequest) }
                            .toList()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Maps one stored message, with its attachments and meeting request, to a list item.
     */
    private fun toMailMessageViewItem(dto: MessageWithAttachmentsDto): MailMessageViewItem {
        val message = Mappers.convertMailMessageDbEntityToViewItem(
            dto.mailMessageEntity,
            dto.attachmentEntities,
            dto.meetingRequest,
        )
        return message
    }

    /**
     * Returns the smallest dateReceived in the list, or 0 when the list is empty. Dates 300, 120
     * and 450 give 120.
     */
    private fun getMinReceivedDateFromMessagesList(list: List<MailMessageImpl>): Long {
        val min = list.minByOrNull {
            it.dateReceived
        }
        return min?.dateReceived ?: 0
    }

    /**
     * Fetches messages pack by pack and joins them with [list] until the server reports no more.
     * An empty first pack restarts the fetch from offset 0 without a lower date bound; an empty
     * later pack ends paging with [list].
     */
    @Deprecated("Try using the same method on coroutines")
    private fun getPackAndContinue(
        folderId: String,
        dateFrom: String,
        dateTo: String,
        count: Int,
        offset: Int,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
        list: List<MailMessageImpl>,
    ): Single<List<MailMessageImpl>> {

        // Each pack is fetched through getMessagesForPeriod, which already pages inside the window
        // until it has count items or the server has no more.
        return getMessagesForPeriod(
            folderId,
            dateFrom,
            dateTo,
            count,
            offset,
            url,
            credentials,
            additionalCredentials
        ).flatMap { res ->
            if (res.messageItems.isNullOrEmpty()) {
                // With packs already joined, list is the result. Otherwise the retry drops
                // dateFrom and starts at offset 0, and its items are mapped straight to the result.
                if (list.isNotEmpty()) Single.just(list) else getMessagesForPeriod(
                    folderId,
                    "",
                    dateTo,
                    count,
                    0,
                    url,
                    credentials,
                    additionalCredentials
                ).map {
                    it.messageItems ?: emptyList()
                }
            } else {
                // Only an explicit false ends paging. A null valueMore continues with the next
                // pack, the same as true.
                if (res.valueMore == false) {

                    // union keeps the order of list, appends the new items after it, and drops any
                    // item equal to one already present.
                    Single.just(
                        list.union(res.messageItems ?: emptyList()).toList()
                    )

                } else {

                    // The next pack starts at offset + count - 1, so offset 0 with count 20 gives
                    // 19, then 38. If an item arrives in two packs and both copies compare equal,
                    // union keeps only one.
                    val newOffset = offset + count - 1
                    getPackAndContinue(
                        folderId,
                        dateFrom,
                        dateTo,
                        count,
                        newOffset,
                        url,
                        credentials,
                        additionalCredentials,
                        list.union(res.messageItems ?: emptyList()).toList()
                    )
                }
            }
        }
    }

    /**
     * Coroutine form of getPackAndContinue with the same branches. Any failure, including one in
     * the retry or in a deeper pack, is logged and returned as Result.failure.
     */
    private suspend fun getPackAndContinueSuspend(
        folderId: String,
        dateFrom: String,
        dateTo: String,
        count: Int,
        offset: Int,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
        list: List<MailMessageImpl>,
    ): Result<List<MailMessageImpl>> {
        return try {
            val res = getMessagesForPeriodSuspend(
                folderId,
                dateFrom,
                dateTo,
                count,
                offset,
                url,
                credentials,
                additionalCredentials,
            ).getOrThrow()
            if (res.messageItems.isNullOrEmpty() && list.isNotEmpty()) {
                // With packs already joined, list is the result.
                Result.success(list)
            } else if (res.messageItems.isNullOrEmpty()) {
                // Same retry as the Rx form: no lower date bound and offset 0, and its items
                // become the whole result.
                val secondAttemp = getMessagesForPeriodSuspend(
                    folderId,
                    "",
                    dateTo,
                    count,
                    0,
                    url,
                    credentials,
                    additionalCredentials,
                ).getOrThrow()
                Result.success(secondAttemp.messageItems ?: emptyList())
            } else {
                // As in the Rx form, a null valueMore keeps paging, and only false stops it.
                if (res.valueMore == false) {
                    Result.success(
                        list.union(res.messageItems ?: emptyList()).toList()
                    )
                } else {
                    // Same offset step as the Rx form, offset + count - 1.
                    val newOffset = offset + count - 1
                    Result.success(
                        getPackAndContinueSuspend(
                            folderId,
                            dateFrom,
                            dateTo,
                            count,
                            newOffset,
                            url,
                            credentials,
                            additionalCredentials,
                            list.union(res.messageItems ?: emptyList()).toList(),
                        ).getOrThrow()
                    )
                }
            }
        } catch (e: Throwable) {
            Timber.e(e, "getPackAndContinueSuspend: ")
            Result.failure(e)
        }
    }

    /**
     * Loads the recent window for a folder through getPackAndContinueSuspend, starting at offset.
     * It then records address hints, sets the folder's stored minimum from the loaded items,
     * stores them and returns view items. The steps run in this order and stop at the first
     * failure.
     */
    internal suspend fun getMessagesInitialSuspend(folderId: String, offset: Int, isCard: Boolean): Result<List<MailMessageViewItem>> {
        return try{
            val dateTo = DateTimeUtils.millisToTimestamp(Date().time)
            // The window runs from dateTo minus 604800 up to dateTo, the same bounds
            // getMessagesInitial uses.
            val dateFrom = dateTo - 604800
            val servUriCredsAdditionalCreds = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()
            val allMessages = getPackAndContinueSuspend(folderId, dateFrom.toString(), dateTo.toString(), Constants.LOAD_MORE_STEP, offset, servUriCredsAdditionalCreds.url,
                servUriCredsAdditionalCreds.credentials, servUriCredsAdditionalCreds.additionalCredentials, listOf()).getOrThrow()
            val folders = foldersRepository.getMessageFoldersFromDbSuspend().getOrThrow()
            // associateBy builds the same folder-type-to-id map as associate does in the other
            // loaders. With duplicate types, the last folder wins.
            addressHintsRepository.addToDbSuspend(allMessages, folders.associateBy({ it.folderType }, { it.id }))
            // Unlike getMessagesSuspend, this also runs for an empty result, and then stores 0.
            foldersRepository.setMinReceivedDateForFolderSuspend(folderId, getMinReceivedDateFromMessagesList(allMessages).toLong())
            val list = mailsRepository.addAndGetMessagesFromDbSuspend(allMessages, isCard)
            val retList = list.map {
                Mappers.convertMailMessageDbEntityToViewItem(it.mailMessageEntity, it.attachmentEntities, it.meetingRequest)
            }
            Result.success(retList)
        } catch (e: Throwable) {
            Timber.e(e, "getMessagesInitialSuspend: ")
            Result.failure(e)
        }
    }

    /** Deprecated: Try using the same method on coroutines */
    @Deprecated(message = "Try using the same method on coroutines")
    private fun getMessagesInitial(folderId: String, offset: Int, isCard: Boolean): Single<List<MailMessageViewItem>> {

        val dateTo = DateTimeUtils.millisToTimestamp(Date().time)

        // Неделя назад
        val dateFrom = dateTo - 604800

        return authRepository.getServUriCredsAdditionalCreds()
                .flatMap {
                    // Paging starts from an empty list at the given offset, with LOAD_MORE_STEP
                    // items per pack.
                    getPackAndContinue(
                        folderId,
                        dateFrom.toString(),
                        dateTo.toString(),
                        Constants.LOAD_MORE_STEP,
                        offset,
                        it.url,
                        it.credentials,
                        it.additionalCredentials,
                        listOf()
                    )
                }
            .flatMap { allMessages ->
                foldersRepository.getMessageFoldersFromDb()
                    .flatMap { folders ->
                        addressHintsRepository.addToDb(allMessages, folders.map { it.folderType to it.id }.toMap())
                                .andThen(Single.just(allMessages))
                    }
            }
            .flatMap { allMessages ->
                foldersRepository.setMinReceivedDateForFolder(
                    folderId,
                    getMinReceivedDateFromMessagesList(allMessages).toLong()
                ).andThen(Single.just(allMessages))
            }
            .flatMap { allMessages -> mailsRepository.addAndGetMessagesFromDb(allMessages, isCard) }
            .flatMapPublisher { messages -> Flowable.fromIterable(messages) }
            .map {
                Mappers.convertMailMessageDbEntityToViewItem(
                    it.mailMessageEntity,
                    it.attachmentEntities,
                    it.meetingRequest
                )
            }.toList()
            .doOnSubscribe {
                Timber.d("getMessagesInitial")
            }
    }

    /**
     * Fetches credentials once, then runs the AuthData overload in the context of
     * emwMainCoroutineScope. A failed credential lookup or an error thrown by the overload is
     * logged and returned as Result.failure. A Result that the overload returns is passed through
     * unchanged.
     */
    suspend fun syncMessagesSuspend(
        folderId: String,
        syncState: String,
        isCard: Boolean,
        ioCoroutineScope: CoroutineScope,
        emwMainCoroutineScope: CoroutineScope
    ): Result<SyncItemsAndSyncState> =

        try {
            val authData: AuthData = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()

            withContext(emwMainCoroutineScope.coroutineContext) {
                syncMessagesSuspend(
                    folderId,
                    syncState,
                    authData,
                    ioCoroutineScope,
                    isCard
                )
            }

        } catch (e: Throwable) {
            Timber.Forest.e(e, "syncMessagesSuspend: ")
            Result.failure(e)
        }

    /**
     * Changes only the stored folder id of the row. The server is not contacted.
     */
    @Deprecated("Try using the same method on coroutines")
    private fun moveMessageInDb(messageLocalId: Int, messageFolderId: String): Completable {
        return mailsRepository.updateMessageFolderIdInDb(messageLocalId, messageFolderId)
    }

    private suspend fun moveMessageInDbSuspend(messageLocalId: Int, messageFolderId: String) {
        mailsRepository.updateMessageFolderIdInDbSuspend(messageLocalId, messageFolderId)
    }

    /**
     * Records the message in the temporary store on io and completes on the main thread.
     * moveMessage(task) and createMessage add records here, and removeMessageFromTemp drops them
     * once the server has accepted the change, or during rollback.
     */
    @Deprecated("Try using the same method on coroutines")
    private fun addMessageToTemp(
        messageLocalId: Int,
        messageFolderId: String
    ): Completable {
        return temporaryMailMessageRepository.addMessageToTemp(messageLocalId, messageFolderId)
            .subscribeOn(
                Schedulers.io()
            )
            .observeOn(AndroidSchedulers.mainThread())
    }

    private suspend fun addMessageToTempSuspend(
        messageLocalId: Int,
        messageFolderId: String
    ) {
        temporaryMailMessageRepository.addMessageToTempSuspend(messageLocalId, messageFolderId)
    }

    /**
     * A folder not synced before is synced from a state fetched now, past its temporary copies, so
     * no sync brings their server copies: they stay as stored rows instead of being dropped.
     */
    suspend fun keepTempMessagesOfUnsyncedFolderSuspend(folderId: String) = withContext(Dispatchers.IO) {
        // getOrThrow makes a failed flag lookup throw to the caller. Otherwise the folder's
        // temporary records are removed only while its sync-completed flag is false. The work runs
        // on the IO dispatcher.
        if (!foldersRepository.getFolderSyncCompletedFlagSuspend(folderId).getOrThrow())
            temporaryMailMessageRepository.removeAllMessagesFromTempForFolderSuspend(folderId)
    }

    @Deprecated("Try using the same method on coroutines")
    private fun removeMessageFromTemp(messageLocalId: Int) =
        temporaryMailMessageRepository.removeMessageFromTemp(messageLocalId)
            .subscribeOn(
                Schedulers.io()
            )
            .observeOn(AndroidSchedulers.mainThread())

    private suspend fun removeMessageFromTempSuspend(messageLocalId: Int) =
        temporaryMailMessageRepository.removeMessageFromTempSuspend(messageLocalId)

    /**
     * Moves the message right away in the caller's coroutine with the MOVED notification.
     * moveMessage instead queues a MoveMessageTask.
     */
    suspend fun moveMessageNew(
        messageId: String,
        messageLocalId: Int,
        folderId: String,
        oldFolderId: String,
        emwMainCoroutineScope: CoroutineScope
    ) {
        moveMessageSuspend(
            messageId,
            messageLocalId,
            folderId,
            oldFolderId,
            NotificationType.MOVED,
            emwMainCoroutineScope
        )
    }

    /**
     * Queues a MoveMessageTask when subscribed, and the listener in init later runs
     * moveMessage(task) to perform the move. Nothing is queued until the Completable is
     * subscribed.
     */
    @Deprecated("Try using the same method on coroutines")
    fun moveMessage(
        messageId: String,
        messageLocalId: Int,
        folderId: String,
        oldFolderId: String
    ) =
        Completable.fromCallable {
            taskQueue.sendTask(
                MoveMessageTask(
                    TaskReceiver.MAILS_INTERACTOR,
                    messageId,
                    messageLocalId,
                    folderId,
                    oldFolderId,
                    NotificationType.MOVED
                )
            )
        }
            .subscribeOn(
                Schedulers.io()
            )
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Looks up the spam folder id in the database and queues a MOVED_TO_SPAM move to that folder.
     * A failed lookup errors the Completable and queues nothing.
     */
    fun moveMessageToSpam(
        messageId: String,
        messageLocalId: Int,
        oldFolderId: String
    ) =
        foldersRepository.getSpamFolderIdFromDb()
            .doOnSuccess { spamFolderId ->
                taskQueue.sendTask(
                    MoveMessageTask(
                        TaskReceiver.MAILS_INTERACTOR,
                        messageId,
                        messageLocalId,
                        spamFolderId,
                        oldFolderId,
                        NotificationType.MOVED_TO_SPAM
                    )
                )
            }
            .ignoreElement()
            .subscribeOn(
                Schedulers.io()
            )
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * A message already in the deleted items folder goes through the server delete path with
     * folder id "-1". Any other message is moved into deleted items with the DELETED notification.
     * A failed lookup of the deleted items folder throws to the caller.
     */
    suspend fun deleteMessageSuspend(
        messageId: String,
        messageLocalId: Int,
        oldFolderId: String,
        emwMainCoroutineScope: CoroutineScope
    ) {
        val deletedItemsFolderIdFromDbSuspend = foldersRepository.getDeletedItemsFolderIdFromDbSuspend().getOrThrow()

        if(oldFolderId == deletedItemsFolderIdFromDbSuspend) {
            deleteMessageSuspend(
                messageLocalId,
                messageId,
                oldFolderId,
                "-1",
                NotificationType.DELETED,
                emwMainCoroutineScope
            )
        } else {
            moveMessageSuspend(
                messageId,
                messageLocalId,
                deletedItemsFolderIdFromDbSuspend,
                oldFolderId,
                NotificationType.DELETED,
                emwMainCoroutineScope
            )
        }
    }

    /**
     * Optimistic move: the item leaves the old list, and the move or delete notice goes out before
     * the server answers. If there is no local copy, the server move is still attempted, and then
     * the lookup error is rethrown.
     */
    private suspend fun moveMessageSuspend(
        mailMessageId: String,
        messageLocalId: Int,
        newFolderId: String,
        oldFolderId: String,
        notificationType: NotificationType,
        emwMainCoroutineScope: CoroutineScope
    ) {

        val oldMailMessage = getMessageByLocalIdSuspend(messageLocalId)


        // The removal event is sent before any server call, so the list changes even when the move
        // later fails.
        taskQueueViewEventSubject.onNext(
            TaskQueueViewEvent.OnMessageRemovedFromAdapter(
                mailMessageId,
                oldFolderId
            )
        )

        // MOVED and MOVED_TO_SPAM share one event. Other notification types send nothing.
        when (notificationType) {
            NotificationType.MOVED, NotificationType.MOVED_TO_SPAM -> {
                mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailMoved))

            }
            NotificationType.DELETED -> {
                mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailDeleted))

            }
            else -> {}

        }


        oldMailMessage.onFailure {
            //no local copy: the server move is still attempted before failing
            moveMessageFromServerSuspend(
                mailMessageId,
                messageLocalId,
                newFolderId,
                emwMainCoroutineScope
            )
        }.getOrThrow()

        // return@onFailure below only leaves the lambda, so getOrThrow still throws for every
        // server failure. This includes item-not-found, after its local cleanup.
        val movedItem = moveMessageFromServerSuspend(
            mailMessageId,
            messageLocalId,
            newFolderId,
            emwMainCoroutineScope
        ).onFailure {
            if (!it.isNetworkException()) {
                // For item-not-found, the local row is deleted and a removal for newFolderId is
                // sent. Network errors and other codes skip this cleanup.
                if (it is EmwApiErrorThrowable && it.code == EmwApiErrorHandler.EMW_ITEM_NOT_FOUND) {
                    //item not found on server
                    deleteMessageFromDbSuspend(mailMessageId)
                    taskQueueViewEventSubject.onNext(
                        TaskQueueViewEvent.OnMessageRemovedFromAdapter(
                            mailMessageId,
                            newFolderId
                        )
                    )
                    return@onFailure
                }
            }
        }.getOrThrow()

        // Only after the server move succeeds is the local folder id changed, the list updated
        // with the server's item and a sync of the target folder requested.
        moveMessageInDbSuspend(messageLocalId, newFolderId)
        taskQueueViewEventSubject.onNext(
            TaskQueueViewEvent.OnMessageUpdatedInAdapter(
                messageLocalId,
                newFolderId,
                movedItem
            )
        )

        taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnSyncRequired(newFolderId))

    }

    /**
     * Moves the message on the server through moveMessageFromServerSuspendMessagesItems in
     * emwMainCoroutineScope, then reconciles the local row with the id the server returns. Every
     * failure, including an empty reply that makes first() throw, comes back as Result.failure.
     */
    private suspend fun moveMessageFromServerSuspend(
        mailMessageId: String,
        messageLocalId: Int,
        newFolderId: String,
        emwMainCoroutineScope: CoroutineScope
    ): Result<MailMessageViewItem> {
        return try {
            val servUriCreds = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()

            val messagesItems = emwMainCoroutineScope.async {

                moveMessageFromServerSuspendMessagesItems(
                    mailMessageId = mailMessageId,
                    messageLocalId = messageLocalId,
                    newFolderId = newFolderId,
                    authData = servUriCreds
                )
            }.await()

            // Only the first returned message is used. The cast fails with ClassCastException when
            // that message is not a MailMessageImpl, and the catch below handles it.
            val resultMessage = (messagesItems as List<*>).first() as MailMessageImpl

            val isExists = mailsRepository.isMessageExistSuspend(resultMessage.id)

            // If a row with the new id is already stored, the row under the old id is deleted and
            // the stored row is returned. Otherwise the existing row is renamed to the new id, its
            // attachment ids are replaced by matching content ids, and the message is rewritten
            // and read back.
            val movedItem: MailMessageViewItem = if (isExists) {
                mailsRepository.deleteMessageFromDbSuspend(mailMessageId)
                val messageFromDb = mailsRepository.getMessageFromDbByIdSuspend(
                    resultMessage.id
                ).getOrThrow()
                messageFromDb
            } else {

                mailsRepository.updateMessageIdInDbSuspend(messageLocalId, resultMessage.id)
                val updateAttachmentsIdsByCidInDb =
                    resultMessage.attachments?.map {
                        // A missing content id is matched as an empty string.
                        UpdateAttachmentDto(
                            it.id,
                            it.contentId ?: "",
                            it.name
                        )
                    } ?: emptyList()

                mailsRepository.updateAttachmentsIdsByCidInDbSuspend(updateAttachmentsIdsByCidInDb)

                val savedMessages =
                    (mailsRepository.updateAndGetMessagesFromDbSuspend(
                        updatedMessages = listOf(resultMessage),
                        isCard = false
                    ) as List<*>).first() as MessageWithAttachmentsDto

                Mappers.convertMailMessageDbEntityToViewItem(
                    savedMessages.mailMessageEntity,
                    savedMessages.attachmentEntities,
                    savedMessages.meetingRequest
                )
            }

            Result.success(movedItem)
        } catch (e: Throwable) {
            Timber.e(e, "moveMessageFromServerSuspend: ")
            Result.failure(e)
        }
    }

    /**
     * Runs a queued MoveMessageTask. The old list entry is removed, the row is moved locally and
     * recorded as temporary, and then the server move runs. Every outcome ends the task: network
     * errors stop it and other results finish it. The onErrorResumeNext at the end rolls the local
     * changes back or cleans them up.
     */
    @Deprecated(message = "Try using the same method on coroutines")
    private fun moveMessage(moveMessageTask: MoveMessageTask) {
        // Holds the message found before the move, so that a failed move can put it back into the
        // old folder's list.
        var dataViewModel: MailMessageWithBodyViewItem? = null
        getMessageByLocalId(moveMessageTask.localId)
            .onErrorResumeNext {
                // Without a local copy, only the server move runs, and the task finishes when that
                // move ends. On success, Single.never keeps the rest of the chain from running,
                // while an error still flows into the handlers below.
                moveMessage(moveMessageTask.messageId, moveMessageTask.localId, moveMessageTask.folderId)
                    .doAfterTerminate { taskQueue.taskFinished(moveMessageTask) }
                    .flatMap { Single.never() }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMapCompletable {
                dataViewModel = it
                taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnMessageRemovedFromAdapter(moveMessageTask.messageId, moveMessageTask.oldFolderId))
                // The local move and the temporary record happen before the server call. The
                // three-argument moveMessage removes the record again on success.
                moveMessageInDb(moveMessageTask.localId, moveMessageTask.folderId)
                    .andThen(addMessageToTemp(moveMessageTask.localId, moveMessageTask.folderId))
            }
            .andThen(moveMessage(moveMessageTask.messageId, moveMessageTask.localId, moveMessageTask.folderId))
            .doOnError {
                // Network errors only stop the task and leave the local state as moved. The
                // onErrorResumeNext below also completes for them without any rollback.
                if (it.isNetworkException()) {
                    taskQueue.taskStopped(moveMessageTask)
                } else {
                    taskQueue.taskFinished(moveMessageTask)
                    // Item-not-found drops the entry from the target list, and the handler below
                    // deletes the local row. Other errors re-add the saved item to the old list,
                    // and the handler below moves the row back and removes its temporary record.
                    if (it is EmwApiErrorThrowable && it.code == EmwApiErrorHandler.EMW_ITEM_NOT_FOUND) {
                        taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnMessageRemovedFromAdapter(moveMessageTask.messageId, moveMessageTask.folderId))
                    } else {
                        dataViewModel?.let { message ->
                            taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnMessageAddedToAdapter(moveMessageTask.oldFolderId, message.mailMessageViewItem))
                        }
                    }
                }
                Timber.e(it, "moveMail: ")
            }
            .doOnSuccess {
                // The server's copy replaces the list entry in the target folder. The notice, the
                // task finish and the sync request follow it.
                taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnMessageUpdatedInAdapter(moveMessageTask.localId, moveMessageTask.folderId, it))

                when (moveMessageTask.notificationType) {
                    NotificationType.MOVED, NotificationType.MOVED_TO_SPAM -> {
                        mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailMoved))
                    }
                    NotificationType.DELETED -> {
                        mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailDeleted))
                    }
                    else -> {}
                }
                taskQueue.taskFinished(moveMessageTask)
            }
            .doOnSuccess { taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnSyncRequired(moveMessageTask.folderId)) }
            .ignoreElement()
            .onErrorResumeNext {
                if (it.isNetworkException()) {
                    Completable.complete()
                } else if (it is EmwApiErrorThrowable && it.code == EmwApiErrorHandler.EMW_ITEM_NOT_FOUND) {
                    deleteMessageFromDb(moveMessageTask.messageId)
                } else {
                    moveMessageInDb(moveMessageTask.localId, moveMessageTask.oldFolderId)
                        .andThen(removeMessageFromTemp(moveMessageTask.localId))
                }
            }
            .subscribe()
    }

    /**
     * Moves one message on the server, mapping its id to its local id. The first returned message
     * carries the new id, and both the old and new ids are passed to taskQueue.updateMessageId.
     */
    @Deprecated(message = "Try using the same method on coroutines")
    private fun moveMessage(
        mailMessageId: String,
        messageLocalId: Int,
        newFolderId: String
    ): Single<MailMessageViewItem> {
        return authRepository.getServUriCredsAdditionalCreds()
            .subscribeOn(Schedulers.io())
            .observeOn(CommonUtils.emwMainScheduler)
            .flatMap { creds ->
                mailsRepository
                    .moveMessages(
                        mapOf(mailMessageId to messageLocalId),
                        newFolderId,
                        creds.url,
                        creds.credentials,
                        creds.additionalCredentials
                    )
            }
            .map { it.first() }
            .flatMap { message ->
                mailsRepository.isMessageExist(message.id)
                    .flatMap<MailMessageViewItem> { isExist ->
                        taskQueue.updateMessageId(mailMessageId, message.id)
                        // A message with the new id is already stored, so the old moved copy is dropped
                        if (isExist) {
                            return@flatMap mailsRepository
                                .deleteMessageFromDb(mailMessageId)
                                .andThen(mailsRepository.getMessageById(message.id))
                        } else {
                            // The temporary record is removed first. Then the row takes the server
                            // id, the attachment ids follow by content id, and the message is
                            // rewritten and read back as a view item.
                            return@flatMap temporaryMailMessageRepository.removeMessageFromTemp(messageLocalId)
                                .andThen(mailsRepository.updateMessageIdInDb(messageLocalId, message.id))
                                // Attachment ids change on move while the cid stays the same
                                .andThen(mailsRepository.updateAttachmentsIdsByCidInDb(message.attachments?.map {
                                    UpdateAttachmentDto(it.id, it.contentId?: "", it.name)
                                } ?: listOf()))
                                .andThen(mailsRepository.updateAndGetMessagesFromDb(listOf(message), false))
                                .map {
                                    val data = it.first()
                                    Mappers.convertMailMessageDbEntityToViewItem(data.mailMessageEntity, data.attachmentEntities, data.meetingRequest)
                                }
                        }
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Deletes the message on the server, then drops the list entry and moves the row to folderId.
     * Every failure is caught here. Network errors are only logged. Item-not-found deletes the
     * local row and removes the entry from folderId's list. Other errors are only logged, so
     * callers never see an exception.
     */
    private suspend fun deleteMessageSuspend(
        messageLocalId: Int,
        messageId: String,
        oldFolderId: String,
        folderId: String,
        notificationType: NotificationType,
        emwMainCoroutineScope: CoroutineScope
    ) {
        try {
            val messageResult = getMessageByLocalIdSuspend(messageLocalId)
            val throwable = messageResult.exceptionOrNull()
            if (throwable == null) {
                // deleteMessageFromServerSuspend also deletes the local row, so the
                // moveMessageInDbSuspend below runs after that delete.
                deleteMessageFromServerSuspend(messageId, oldFolderId, emwMainCoroutineScope)
                taskQueueViewEventSubject.onNext(OnMessageRemovedFromAdapter(messageId, oldFolderId))
                moveMessageInDbSuspend(messageLocalId, folderId)
            } else {
                // the server delete still runs before the lookup failure is rethrown
                deleteMessageFromServerSuspend(messageId, oldFolderId, emwMainCoroutineScope)
                throw throwable
            }
            // Reached only when the whole delete succeeded, so a failure sends no OnMailDeleted.
            if (notificationType == DELETED) {
                mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailDeleted))
            }
        } catch (e: Throwable) {
            Timber.e(e, "deleteMessageSuspend: ")
            if (e.isNetworkException()) {
                // nothing to do on network errors
            } else {
                if (e is EmwApiErrorThrowable && e.code == EmwApiErrorHandler.EMW_ITEM_NOT_FOUND) {
                    deleteMessageFromDbSuspend(messageId)
                    taskQueueViewEventSubject.onNext(OnMessageRemovedFromAdapter(messageId, folderId))
                }
            }
        }
    }

    fun eventMailRemoved() {
        mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailRemoved))
    }

    /**
     * Runs a queued DeleteMessageTask. The entry leaves the old list, and the row moves to the
     * task's folderId before the server delete. Network errors stop the task with no rollback.
     * Item-not-found removes the entry from folderId's list and deletes the row. Other errors
     * re-add the saved item to the old list and move the row back.
     */
    @Deprecated("Try using the same method on coroutines")
    private fun deleteMessage(deleteMessageTask: DeleteMessageTask) {
        var message: MailMessageWithBodyViewItem? = null
        getMessageByLocalId(deleteMessageTask.localId)
            .onErrorResumeNext {
                // Without a local copy, only the server delete runs, and the task finishes when it
                // ends. On success, Single.never holds back the rest of the chain, while errors
                // reach the handlers below.
                deleteMessage(deleteMessageTask.messageId, deleteMessageTask.oldFolderId)
                    .doAfterTerminate { taskQueue.taskFinished(deleteMessageTask) }
                    .andThen(Single.never())
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMapCompletable { item ->
                message = item
                taskQueueViewEventSubject.onNext(OnMessageRemovedFromAdapter(deleteMessageTask.messageId, deleteMessageTask.oldFolderId))
                moveMessageInDb(deleteMessageTask.localId, deleteMessageTask.folderId)
            }
            .andThen(deleteMessage(deleteMessageTask.messageId, deleteMessageTask.oldFolderId))
            .doOnError {
                if (it.isNetworkException()) {
                    taskQueue.taskStopped(deleteMessageTask)
                } else {
                    taskQueue.taskFinished(deleteMessageTask)
                    if (it is EmwApiErrorThrowable && it.code == EmwApiErrorHandler.EMW_ITEM_NOT_FOUND) {
                        taskQueueViewEventSubject.onNext(OnMessageRemovedFromAdapter(deleteMessageTask.messageId, deleteMessageTask.folderId))
                    } else {
                        message?.let {
                            taskQueueViewEventSubject.onNext(OnMessageAddedToAdapter(deleteMessageTask.oldFolderId, it.mailMessageViewItem))
                        }
                    }
                }
                Timber.e(it, "deleteMessage: ")
            }
            .doOnComplete {
                // The deleted notice is sent only for DELETED tasks. The task finishes on every
                // success.
                if (deleteMessageTask.notificationType == DELETED) {
                    mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailDeleted))
                }
                taskQueue.taskFinished(deleteMessageTask)
            }
            .onErrorResumeNext {
                when {
                    it.isNetworkException() -> {
                        return@onErrorResumeNext Completable.complete()
                    }
                    it is EmwApiErrorThrowable && it.code == EmwApiErrorHandler.EMW_ITEM_NOT_FOUND -> {
                        return@onErrorResumeNext deleteMessageFromDb(deleteMessageTask.messageId)
                    }
                    else -> {
                        return@onErrorResumeNext moveMessageInDb(deleteMessageTask.localId, deleteMessageTask.oldFolderId)
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * Puts a stored message back into oldFolderId's list. A failed lookup is only logged.
     */
    suspend fun returnRemovedMessageToAdapter(messageLocalId: Int, oldFolderId: String) {
        try {
            val message = getMessageByLocalIdSuspend(messageLocalId).getOrThrow()
            taskQueueViewEventSubject.onNext(OnMessageAddedToAdapter(oldFolderId, message.mailMessageViewItem))
        } catch (e: Throwable) {
            Timber.e(e, "returnRemovedMessageToAdapter: ")
        }
    }

    /**
     * Gets the spam folder id from the server, runs on Schedulers.single and moves the message
     * there, with the fixed value 1 in the map. When the first result has no error code, the local
     * row is deleted. Otherwise the code and text are turned into an EmwApiErrorThrowable.
     */
    private fun moveMessageToSpam(
        mailMessageId: String,
        oldFolderId: String
    ): Completable {
        return authRepository.getServUriCredsAdditionalCreds()
            .subscribeOn(Schedulers.single())
            .flatMapCompletable { params ->
                foldersRepository.getSpamFolderId(params.url, params.credentials, params.additionalCredentials)
                    .flatMapCompletable { spamFolderId ->
                        mailsRepository.moveMessages(mapOf(Pair(mailMessageId, 1)),
                            spamFolderId, params.url, params.credentials, params.additionalCredentials)
                            .map { it.first() }
                            .flatMapCompletable {
                                if (it.getErrorCode() == null)
                                    mailsRepository.deleteMessageFromDb(mailMessageId)
                                else
                                    Completable.error(
                                        EmwApiErrorThrowable(
                                            it.getErrorCode()?.toInt() ?: -1,
                                            it.getErrorText().orEmpty()
                                        )
                                    )
                            }
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same spam move as moveMessageToSpam, split into steps that take the credentials as AuthData.
     * No schedulers are set here, so the caller's choice applies.
     */
    private fun moveMessageToSpamWithFolder(
        mailMessageId: String,
        data: AuthData
    ): Completable =
        foldersRepository.getSpamFolderId(
            data.url,
            data.credentials,
            data.additionalCredentials
        )
            .flatMapCompletable { spamFolderId ->
                moveMessageToSpamInFolder(mailMessageId, data, spamFolderId)
            }

    private fun moveMessageToSpamInFolder(
        mailMessageId: String,
        data: AuthData,
        spamFolderId: String
    ) = mailsRepository.moveMessages(
        mapOf(mailMessageId to 1),
        spamFolderId,
        data.url,
        data.credentials,
        data.additionalCredentials
    )
        .map { firstMovedMessage(it) }
        .flatMapCompletable { movedMessage ->
            completeSpamMove(mailMessageId, movedMessage)
        }

    /**
     * When the server returns no messages, this throws NoSuchElementException inside map, which
     * errors the chain.
     */
    private fun firstMovedMessage(movedMessages: List<MailMessage>): MailMessage =
        movedMessages.first()

    /**
     * With no error code, the local row is deleted. Otherwise the code and text become an
     * EmwApiErrorThrowable, and the text defaults to empty.
     */
    private fun completeSpamMove(
        mailMessageId: String,
        movedMessage: MailMessage
    ) = if (movedMessage.errorCode == null) {
        mailsRepository.deleteMessageFromDb(mailMessageId)
    } else {
        Completable.error(
            EmwApiErrorThrowable(
                movedMessage.errorCode?.toInt() ?: -1,
                movedMessage.errorText ?: ""
            )
        )
    }

    @Deprecated("Try using the same method on coroutines")
    private fun deleteMessageFromDb(mailMessageId: String): Completable {
        return mailsRepository.deleteMessageFromDb(mailMessageId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Only deletes the local row for mailMessageId. The list and the server are not touched.
     */
    suspend fun checkMessageAfterItemNotFoundException(mailMessageId: String) {
        deleteMessageFromDbSuspend(mailMessageId)
    }

    private suspend fun deleteMessageFromDbSuspend(mailMessageId : String) =
        mailsRepository.deleteMessageFromDbSuspend(mailMessageId)

    /**
     * Deletes the message on the server, then deletes the local row. The Boolean paired with the
     * id is true only when the message's folder is of type DELETED_ITEMS. The folder lookup is
     * subscribed on io, and the later steps are observed on emwMainScheduler.
     */
    @Deprecated("Try using the same method on coroutines - deleteMessageFromServerSuspend")
    private fun deleteMessage (mailMessageId : String, folderId: String ) =
        foldersRepository.getFolderByRemoteId(folderId)
            .subscribeOn(Schedulers.io())
            .observeOn(CommonUtils.emwMainScheduler)
            .flatMapCompletable { folder ->
                authRepository.getServUriCredsAdditionalCreds().flatMapCompletable {
                    mailsRepository.deleteMessages(
                        listOf(Pair(mailMessageId, folder.folderType == Folder.Type.DELETED_ITEMS)),
                        it.url,
                        it.credentials,
                        it.additionalCredentials
                    ).andThen(mailsRepository.deleteMessageFromDb(mailMessageId))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())

    private suspend fun deleteMessageFromServerSuspend(mailMessageId : String, folderId: String, emwMainCoroutineScope : CoroutineScope) {
        try {
            val folder = foldersRepository.getFolderByRemoteIdSuspend(folderId).getOrThrow()
            val data = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()
            // The server and local deletes run in the passed scope's context, and this function
            // returns only after they finish. The catch below logs any failure and rethrows it.
            withContext(emwMainCoroutineScope.coroutineContext) {
                mailsRepository.deleteMessagesSuspend(
                    listOf(
                        Pair(
                            mailMessageId,
                            folder.folderType == Folder.Type.DELETED_ITEMS
                        )
                    ),
                    data.url,
                    data.credentials,
                    data.additionalCredentials
                ).getOrThrow()
                deleteMessageFromDbSuspend(mailMessageId)
            }
        } catch (e : Throwable) {
            // Only the text is logged. The exception reaches the caller unchanged.
            Timber.e("deleteMessageFromServerSuspend: ")
            throw e
        }
    }

    fun updateMessageReadStatusInDb(mailMessageId: String, isRead: Boolean): Completable {
        return mailsRepository.updateMessageReadStatusInDb(mailMessageId, isRead)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * On subscription, before the database write, the view gets the new read flag and a
     * MarkMessageAsReadTask is queued. The Completable itself covers only the local write.
     */
    @Deprecated("Try using the same method on coroutines")
    fun markMessageAsRead(messageId: String, localId : Int, isRead: Boolean) : Completable =
        updateMessageReadStatusInDb(messageId, isRead).doOnSubscribe {
            taskQueueViewEventSubject
                .onNext(TaskQueueViewEvent.OnReadFlagDataChanged(messageId, isRead))
            val task = MarkMessageAsReadTask(
                TaskReceiver.MAILS_INTERACTOR,
                messageId,
                localId,
                isRead
            )
            taskQueue.sendTask(task)
        }

    /**
     * Runs a queued read task. Success finishes the task and confirms the flag to the view. A
     * network error stops the task and keeps the local flag. Any other error reverts the view
     * flag, finishes the task and writes the previous flag back.
     */
    private fun readMessage(task: MarkMessageAsReadTask) {
        readMessage(
            task.messageId,
            task.localId,
            task.isRead
        )
            .doOnError {
                Timber.e(it, "readMessage: ")
                if (it.isNetworkException())
                    taskQueue.taskStopped(task)
                else {
                    taskQueueViewEventSubject
                        .onNext(
                            TaskQueueViewEvent.OnReadFlagDataChanged(
                                task.messageId,
                                !task.isRead
                            )
                        )
                    taskQueue.taskFinished(task)
                }
            }
            .doOnComplete {
                taskQueue.taskFinished(task)
                taskQueueViewEventSubject
                    .onNext(
                        TaskQueueViewEvent.OnReadFlagDataChanged(
                            task.messageId,
                            task.isRead
                        )
                    )
            }
            .onErrorResumeNext {
                if (it.isNetworkException())
                    Completable.complete()
                else
                    updateMessageReadStatusInDb(task.messageId, !task.isRead)
            }.subscribe()
    }

    /**
     * Stores the new read flag locally, notifies the view about it
     * and then passes the change on to readMessageSuspend
     */
    suspend fun markMessageAsReadNew(messageId: String, localId : Int, isRead: Boolean, emwMainCoroutineScope : CoroutineScope) {
        // The local write and the view event come first. If readMessageSuspend later throws, the
        // failure reaches the caller with both changes already applied.
        updateMessageReadStatusInDbSuspend(messageId, isRead)
        taskQueueViewEventSubject
            .onNext(TaskQueueViewEvent.OnReadFlagDataChanged(messageId, isRead))
        readMessageSuspend(
            messageId,
            localId,
            isRead,
            emwMainCoroutineScope
        )
    }

    suspend fun updateMessageReadStatusInDbSuspend(mailMessageId: String, isRead: Boolean) =
        mailsRepository.updateMessageReadStatusInDbSuspend(mailMessageId, isRead)

    /**
     * Inserts an IS_READ temporary flag, then runs the server mark and the local update in
     * emwMainCoroutineScope's context. A failed credential lookup throws before either step.
     */
    private suspend fun readMessageSuspend(mailMessageId: String, mailLocalId: Int, isRead: Boolean,
                                           emwMainCoroutineScope: CoroutineScope) {
        val data = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()

        mailsRepository.insertTemporaryFlagSuspend(TemporaryFlagsEntity(mailMessageId, TemporaryFlagName.IS_READ, isRead))
        withContext(emwMainCoroutineScope.coroutineContext) {
                readMessageSuspendBlock(mailMessageId, mailLocalId, isRead, data)
        }
    }

    /**
     * The request part of readMessageSuspend: the server mark, then the stored read status. A
     * failed or rejected mark throws before the database is touched.
     */
    private suspend fun readMessageSuspendBlock(mailMessageId: String, mailLocalId: Int, isRead: Boolean, data: AuthData) {
        readMessageSuspend(mailMessageId, mailLocalId, isRead, data)
        mailsRepository.updateMessageReadStatusInDbSuspend(mailMessageId, isRead)
    }

    /**
     * Rx read mark: the temporary flag is written on io and the server call runs on
     * emwMainScheduler. The local status is written only when the first result exists and has no
     * error code.
     */
    @Deprecated("Try using the same method on coroutines")
    private fun readMessage(mailMessageId: String, mailLocalId: Int, isRead: Boolean): Completable {
        return authRepository.getServUriCredsAdditionalCreds()
                .subscribeOn(Schedulers.io())
                .flatMap { data ->
                    mailsRepository.insertTemporaryFlag(TemporaryFlagsEntity(mailMessageId, TemporaryFlagName.IS_READ, isRead))
                            .andThen(Single.just(data))
                }
                .observeOn(CommonUtils.emwMainScheduler)
                .flatMap { data ->
                    mailsRepository.markMessagesAsRead(
                            listOf(Triple(mailMessageId, mailLocalId, isRead)),
                            data.url,
                            data.credentials,
                            data.additionalCredentials
                    )
                }
                .flatMapCompletable { list ->
                    val item = list.firstOrNull()

                    if (item != null && item.errorCode == null) {
                        mailsRepository.updateMessageReadStatusInDb(mailMessageId, isRead)
                    }
                    else {
                        // When there is no result, the error message is the text "null", because
                        // errorText.toString() on a null receiver returns that.
                        Completable.error(Throwable(item?.errorText.toString()))
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * hasFollowUpFlag is the current state, and the request sets its opposite, so false sends 1
     * and stores a temporary true. A null server result throws EmptyException before any event is
     * sent. The stored status then comes from the response.
     */
    suspend fun markMailFollowUpFlag(messageId: String, localId: Int, hasFollowUpFlag: Boolean, emwMainCoroutineScope: CoroutineScope) {
        val data = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()
        mailsRepository.insertTemporaryFlagSuspend(TemporaryFlagsEntity(messageId, TemporaryFlagName.HAS_FOLLOW_UP_FLAG, !hasFollowUpFlag))
        val messageIdLocalId = withContext(emwMainCoroutineScope.coroutineContext) {
            markMailFollowUpFlagMessageIdLocalId(data, messageId, localId, if (!hasFollowUpFlag) 1 else 0)
        } ?: throw EmptyException("Empty messageIdLocalId in MailsInteractor markMailFollowUpFlag")

        mailEvents.onNext(MultipleTimesEvent(MailEvents.OnMailFollowUpFlagChanged(messageIdLocalId.id, !hasFollowUpFlag)))
        // -1 when the response carries no flag status
        mailsRepository.updateMessageFollowUpFlagInDbSuspend(messageIdLocalId.id, messageIdLocalId.followUpFlagInResponse?.flagStatus ?: -1)
        taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnHasFollowUpFlagDataChanged(messageId, !hasFollowUpFlag))
    }

    /**
     * Sends both follow-up events with the hasFollowUpFlag value as given, then starts the
     * stored-flag update without waiting for it.
     */
    fun onMarkFollowUpError(messageId: String, hasFollowUpFlag: Boolean) {
        taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnHasFollowUpFlagViewChanged(messageId, hasFollowUpFlag))
        taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnHasFollowUpFlagDataChanged(messageId, hasFollowUpFlag))
        updateMessageFollowUpFlagInDb(messageId, !hasFollowUpFlag).subscribe()
    }

    /**
     * Hands a follow-up task to tazkQueue on its scheduler. The init subscription later runs
     * markFollowUpFlag for it and, on success, marks it completed through taskErrorHandler.
     */
    @Deprecated("Try using the same method on coroutines")
    fun requestMarkMailFollowUpFlag(messageId: String, localId: Int, hasFollowUpFlag: Boolean): Completable {
        val task = Tazk.MarkMessageFollowUpFlag(messageId, localId, hasFollowUpFlag)

        return tazkQueue.addTaskIfNotExist(task = task)
                .subscribeOn(tazkQueue.getScheduler())
    }

    /**
     * true stores status 1, and false stores 0.
     */
    private fun updateMessageFollowUpFlagInDb(messageId: String, isMark: Boolean): Completable {
        return mailsRepository.updateMessageFollowUpFlagInDb(messageId = messageId, flagStatus = if (isMark) 1 else 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Runs a queued follow-up task, with the view showing the new flag first. Success finishes the
     * task and confirms the data flag. A non-network error reverts both flags in the view,
     * finishes the task and stores the old flag.
     */
    private fun markMessage(task: MarkMessageFollowUpFlagTask) {
        taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnHasFollowUpFlagViewChanged(messageId = task.messageId, hasFollowUpFlag = task.hasFollowUpFlag))
        markFollowUpFlag(mailMessageId = task.messageId, localId = task.localId, isMark = task.hasFollowUpFlag)
                .doOnError {
                    Timber.e(it, "onClickMarkMessage: ")
                    if (it.isNetworkException()) {
                        taskQueue.taskStopped(task)
                    } else {
                        taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnHasFollowUpFlagViewChanged(messageId = task.messageId, hasFollowUpFlag = !task.hasFollowUpFlag))
                        taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnHasFollowUpFlagDataChanged(messageId = task.messageId, hasFollowUpFlag = !task.hasFollowUpFlag))
                        taskQueue.taskFinished(task)
                    }
                }
                .doOnComplete {
                    taskQueue.taskFinished(task)
                    taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnHasFollowUpFlagDataChanged(messageId = task.messageId, hasFollowUpFlag = task.hasFollowUpFlag))
                }
                .onErrorResumeNext {
                    if (it.isNetworkException()) {
                        // The task was only stopped; the stored flag is left as it is
                        Completable.complete()
                    } else {
                        updateMessageFollowUpFlagInDb(messageId = task.messageId, isMark = !task.hasFollowUpFlag)
                    }
                }
                .subscribe()

    }

    /**
     * Shared by markMessage and the tazkQueue stream. The temporary flag is written on io and the
     * server request runs on emwMainScheduler. On success it sends a change event and stores the
     * status from the response, or -1 when the response carries none. On error it sends a change
     * event carrying the error before the error propagates.
     */
    private fun markFollowUpFlag(mailMessageId: String, localId: Int, isMark: Boolean): Completable {
        return authRepository.getServUriCredsAdditionalCreds()
                .subscribeOn(Schedulers.io())
                .flatMap { authData ->
                    mailsRepository.insertTemporaryFlag(
                            TemporaryFlagsEntity(mailMessageId, TemporaryFlagName.HAS_FOLLOW_UP_FLAG, isMark))
                            .andThen(Single.just(authData))
                }
                .observeOn(CommonUtils.emwMainScheduler)
                .flatMap {
                    mailsRepository.markFollowUpFlag(
                            it.url, it.credentials, it.additionalCredentials,
                            listOf(FollowUpFlagArgs(mailMessageId, localId, if (isMark) 1 else 0)))
                }
                .flatMapCompletable { result ->
                    result.firstOrNull().let { messageIdLocalId ->
                        when {
                            // A missing first result, or one with an error code, fails with its
                            // error text. A missing result gives the text "null".
                            messageIdLocalId != null && messageIdLocalId.errorCode == null -> {
                                mailEvents.onNext(MultipleTimesEvent(
                                        MailEvents.OnMailFollowUpFlagChanged(
                                                messageIdLocalId.id, isMark)))
                                mailsRepository.updateMessageFollowUpFlagInDb(messageIdLocalId.id,
                                        messageIdLocalId.followUpFlagInResponse?.flagStatus ?: -1)
                            }
                            else -> Completable.error(Throwable(messageIdLocalId?.errorText.toString()))
                        }
                    }
                }
                .doOnError { error ->
                    mailEvents.onNext(MultipleTimesEvent(
                            MailEvents.OnMailFollowUpFlagChanged(
                                    mailMessageId, isMark, error)))
                }
                .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * Sends a meeting answer, with OnMailSending going out on subscription. When the first result
     * has no error code, the local message is deleted before OnMailSend. Any other outcome fails
     * with a SEND error event.
     */
    fun sendMeetingResponse(mailMessageId: String, responseType: ResponseType): Completable =
            authRepository.getServUriCredsAdditionalCreds()
                    .doOnSubscribe { mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailSending)) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(CommonUtils.emwMainScheduler)
                    .flatMap {
                        mailsRepository.sendMessageMeetingResponse(
                                it.url, it.credentials, it.additionalCredentials,
                                listOf(MeetingResponseArguments(mailMessageId, responseType)))
                    }
                    .flatMapCompletable { result ->
                        result.firstOrNull().let { messageIdErrorCode ->
                            when {
                                messageIdErrorCode != null && messageIdErrorCode.errorCode == null -> {
                                    deleteMessageFromDb(mailMessageId)
                                }
                                else -> Completable.error(Throwable(messageIdErrorCode?.toString()))
                            }
                        }
                    }
                    .doOnComplete { mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailSend)) }
                    .doOnError { error ->
                        mailEvents.onNext(SingleTimeEvent(
                                MailEvents.OnOperationError(
                                        MailEvents.OnOperationError.OperationType.SEND,
                                        error)))
                    }
                    .observeOn(AndroidSchedulers.mainThread())

    /**
     * Routes the queued send by type, with DRAFT going to createMessage. Other SendMessageType
     * values are ignored.
     */
    fun executeSendMessageTask(sendMessageTask: SendMessageTask) {
        when (sendMessageTask.sendMessageType) {
            SendMessageType.NEW -> sendMessage(sendMessageTask)
            SendMessageType.REPLY -> replyMessage(sendMessageTask)
            SendMessageType.FORWARD -> forwardMessage(sendMessageTask)
            SendMessageType.DRAFT -> createMessage(sendMessageTask)
            SendMessageType.QUICK_REPLY -> quickReply(sendMessageTask)
            else -> Unit
        }
    }

    /**
     * Marks the message as replied locally and queues a QUICK_REPLY task with notifications on.
     * The task is queued on subscription, before the local write runs.
     */
    fun quickReply(mailMessage: MailMessage): Completable =
            mailsRepository.updateMessageReplyFlagInDb(mailMessage.localId, true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        taskQueue.sendTask(SendMessageTask(TaskReceiver.MAILS_INTERACTOR,
                                mailMessage, emptyList(), emptyMap(), SendMessageType.QUICK_REPLY, true))
                    }

    /**
     * Steps: an IS_REPLY temporary flag, a server reply created from the message, its id copied
     * into mailMessage, an update of the message on the server, and finally the send. Only a
     * failed send clears the local reply flag, and failures in earlier steps leave it set.
     */
    private fun quickReply(sendMessageTask: SendMessageTask) {
        val mailMessage = sendMessageTask.mailMessage
        // This chain subscribes itself, so callers get no result. Its outcome reaches the queue
        // through the handlers below, and mailEvents only when notificationEnabled is set.
        authRepository.getServUriCredsAdditionalCreds()
                .subscribeOn(Schedulers.io())
                .observeOn(CommonUtils.emwMainScheduler)
                .doOnSubscribe {
                    if (sendMessageTask.notificationEnabled) {
                        mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailSending))
                    }
                }
                .flatMap {
                    mailsRepository.insertTemporaryFlag(
                            TemporaryFlagsEntity(mailMessage.messageId, TemporaryFlagName.IS_REPLY, true))
                            .andThen(Single.just(it))
                }
                .flatMapCompletable {
                    mailsRepository.replyMessages(
                            listOf(mailMessage), it.url, it.credentials, it.additionalCredentials)
                            .flatMap { messages ->
                                mailMessage.id = messages.first().id
                                mailsRepository.updateMessages(
                                        listOf(mailMessage), it.url, it.credentials, it.additionalCredentials)
                            }
                            .flatMap { messages ->
                                mailsRepository.sendMessages(
                                        messages, it.url, it.credentials, it.additionalCredentials)
                                        .onErrorResumeNext { error ->
                                            mailsRepository.updateMessageReplyFlagInDb(mailMessage.localId, false)
                                                    .andThen(Single.error(error))
                                        }
                            }
                            .ignoreElement()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { onQuickReplyError(sendMessageTask, this, it) }
                .doOnComplete { onQuickReplyComplete(sendMessageTask, this) }
                .subscribe()
    }

    /**
     * Network failures only stop the task. Other failures clear both reply send flags in the view
     * and finish the task.
     */
    private fun onQuickReplyError(sendMessageTask: SendMessageTask, interactor: MailsInteractor, e: Throwable) {
        if (sendMessageTask.notificationEnabled) {
            val errorEvent = MailEvents.OnOperationError(MailEvents.OnOperationError.OperationType.SEND, e)
            interactor.mailEvents.onNext(SingleTimeEvent(errorEvent))
        }

        if (e.isNetworkException()) {
            interactor.taskQueue.taskStopped(sendMessageTask)
        } else {
            interactor.taskQueueViewEventSubject.onNext(
                TaskQueueViewEvent.OnMessageSendFlagViewChanged(sendMessageTask.mailMessage.messageId, false,
                    MailSendResult.Type.REPLY))
            interactor.taskQueueViewEventSubject.onNext(
                TaskQueueViewEvent.OnMessageSendFlagDataChanged(sendMessageTask.mailMessage.messageId, false,
                    MailSendResult.Type.REPLY))
            interactor.taskQueue.taskFinished(sendMessageTask)
        }
    }

    private fun onQuickReplyComplete(sendMessageTask: SendMessageTask, interactor: MailsInteractor) {
        if (sendMessageTask.notificationEnabled) {
            interactor.mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailSend))
        }

        interactor.taskQueue.taskFinished(sendMessageTask)
    }

    /**
     * Direct reply without the queue. The temporary flag and the local reply flag come first. Then
     * the server reply runs in emwMainCoroutineScope, the attachment upload in
     * emwUploadCoroutineScope, and the send back in the main scope. An exception from any step
     * reaches the caller and skips the events at the end.
     */
    suspend fun replyMessageNew(replyMessage: MailMessage, nonInlineAttachmentPaths: List<String>,
                                inlineAttachmentCidAndPaths: Map<String, String>,
                                emwMainCoroutineScope: CoroutineScope,
                                emwUploadCoroutineScope: CoroutineScope) {
        if (replyMessage is MailMessageImpl) {
            val authData = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()

            mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailSending))
            mailsRepository.insertTemporaryFlagSuspend(
                TemporaryFlagsEntity(replyMessage.messageId, TemporaryFlagName.IS_REPLY, true))

            mailsRepository.updateMessageReplyFlagInDbSuspend(replyMessage.getLocalId(), true)

            withContext(emwMainCoroutineScope.coroutineContext) {
                // The run block receives the Messages created by replyMessageNewMessages and uses
                // its items, or an empty list, for both the upload and the send.
                replyMessageNewMessages(replyMessage, authData)
                }.run {
                    val messagesList = this.messageItems ?: emptyList()

                    // Attachments are uploaded on the upload scope's context, after the reply
                    // exists and before the reply is sent.
                    withContext(emwUploadCoroutineScope.coroutineContext) {
                        replyMessageNew(inlineAttachmentCidAndPaths, nonInlineAttachmentPaths, messagesList, authData)
                    }

                    // The reply flag is cleared only when the send fails.
                    return@run withContext(emwMainCoroutineScope.coroutineContext) {
                        sendReplyMessage(replyMessage, messagesList, authData)
                    }
                }

            // After a successful send, both reply send-flag events carry false, the same values
            // onReplyError sends after a non-network failure.
            taskQueueViewEventSubject.onNext(
                TaskQueueViewEvent.OnMessageSendFlagViewChanged(replyMessage.messageId, false,
                    MailSendResult.Type.REPLY))
            taskQueueViewEventSubject.onNext(
                TaskQueueViewEvent.OnMessageSendFlagDataChanged(replyMessage.messageId, false,
                    MailSendResult.Type.REPLY))

            mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailSend))
        } else {
            throw EmptyException("Reply message is empty")
        }
    }

    /**
     * Marks the message as replied locally and queues a REPLY task with notifications on. The task
     * is queued on subscription, before the local write.
     */
    @Deprecated("Try using the same method on coroutines")
    fun replyMessage(mailMessage: MailMessage,
                     nonInlineAttachmentPaths: List<String>,
                     inlineAttachmentCidAndPaths: Map<String, String>): Completable {
        return mailsRepository.updateMessageReplyFlagInDb(mailMessage.getLocalId(), true)
            .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                taskQueue.sendTask(
                    SendMessageTask(
                        TaskReceiver.MAILS_INTERACTOR, mailMessage, nonInlineAttachmentPaths,
                        inlineAttachmentCidAndPaths, SendMessageType.REPLY, true
                    ))
            }
    }

    /**
     * Runs a queued REPLY task. First come the temporary flag, the local reply flag and the server
     * reply. The attachment upload runs on emwUploadScheduler, and the server id is copied into
     * the message and the message updated on emwMainScheduler. The last step is the send, which
     * clears the reply flag only if it fails.
     */
    private fun replyMessage(sendMessageTask: SendMessageTask) {
        val editedMessage = sendMessageTask.mailMessage

        val nonInlineAttachmentPaths = sendMessageTask.nonInlineAttachmentPaths
        val inlineAttachmentCidAndPaths = sendMessageTask.inlineAttachmentCidAndPaths

        // The helper functions take the interactor explicitly, and it is this same instance.
        val interactor = this

        authRepository.getServUriCredsAdditionalCreds()
            .subscribeOn(Schedulers.io())
            .observeOn(CommonUtils.emwMainScheduler)
            .doOnSubscribe {
                if (sendMessageTask.notificationEnabled) {
                    interactor.mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailSending))
                }
            }
            .flatMap { credentials ->
                interactor.mailsRepository.insertTemporaryFlag(TemporaryFlagsEntity(editedMessage.messageId, TemporaryFlagName.IS_REPLY, true))
                    .andThen(Single.just(credentials))
            }
            .flatMapCompletable { credentials ->
                interactor.mailsRepository.updateMessageReplyFlagInDb(editedMessage.getLocalId(), true)
                    .andThen(interactor.mailsRepository.replyMessages(listOf(editedMessage), credentials.url, credentials.credentials, credentials.additionalCredentials))
                    .observeOn(CommonUtils.emwUploadScheduler)
                    .flatMap { sendedMessages -> uploadReplyAttachments(inlineAttachmentCidAndPaths, nonInlineAttachmentPaths, interactor, credentials, sendedMessages) }
                    .observeOn(CommonUtils.emwMainScheduler)
                    .flatMap { sendedMessages -> updateReplyWithServerId(editedMessage, interactor, credentials, sendedMessages) }
                    .flatMap { sendedMessages -> sendReplyOrClearFlag(interactor, credentials, editedMessage, sendedMessages) }
                    .ignoreElement()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { e -> onReplyError(sendMessageTask, interactor, e) }
            .doOnComplete { onReplyComplete(sendMessageTask, interactor) }
            .subscribe()
    }

    /**
     * Skips the upload when both attachment collections are empty. Otherwise uploadAttachments
     * errors unless every upload succeeded.
     */
    private fun uploadReplyAttachments(
        inlineAttachmentCidAndPaths: Map<String, String>,
        nonInlineAttachmentPaths: List<String>,
        interactor: MailsInteractor,
        data: AuthData,
        it: List<MailMessage>
    ): SingleSource<List<MailMessage>> = if (inlineAttachmentCidAndPaths.isEmpty() && nonInlineAttachmentPaths.isEmpty())
        Single.just(it)
    else {
        interactor.uploadAttachments(
            it, nonInlineAttachmentPaths,
            inlineAttachmentCidAndPaths, data
        )
    }

    /**
     * Copies the first server message's id into the edited message before the update, so the
     * update targets the reply created on the server. An empty list throws from first().
     */
    private fun updateReplyWithServerId(
        mailMessage: MailMessageImpl,
        interactor: MailsInteractor,
        data: AuthData,
        it: List<MailMessage>
    ) = run {
        mailMessage.id = it.first().id
        interactor.mailsRepository.updateMessages(
            listOf(mailMessage), data.url,
            data.credentials, data.additionalCredentials
        )
    }

    /**
     * Clears the local reply flag, then re-emits the original error, typed to fit the Single chain
     * it replaces.
     */
    private fun <T : Any> clearReplyFlagAndFail(
        interactor: MailsInteractor,
        mailMessage: MailMessageImpl,
        it: Throwable
    ): Single<T> = interactor.mailsRepository.updateMessageReplyFlagInDb(mailMessage.localId, false)
        .andThen(Single.error<T>(it))

    private fun sendReplyOrClearFlag(
        interactor: MailsInteractor,
        data: AuthData,
        mailMessage: MailMessageImpl,
        it: List<MailMessage>
    ) = interactor.mailsRepository.sendMessages(
        it, data.url, data.credentials,
        data.additionalCredentials
    ).onErrorResumeNext {
        clearReplyFlagAndFail(interactor, mailMessage, it)
    }

    /**
     * Same rules as onQuickReplyError: the SEND error event goes out only with notifications
     * enabled, network failures stop the task, and other failures clear both reply send flags in
     * the view and finish the task.
     */
    private fun onReplyError(
        sendMessageTask: SendMessageTask,
        interactor: MailsInteractor,
        it: Throwable
    ) {

        if (sendMessageTask.notificationEnabled)
            interactor.mailEvents.onNext(
                    SingleTimeEvent(
                        MailEvents.OnOperationError(
                            MailEvents.OnOperationError.OperationType.SEND, it
                        )
                    )
                )
        if (it.isNetworkException())
            interactor.taskQueue.taskStopped(sendMessageTask)
        else {
            interactor.taskQueueViewEventSubject.onNext(
                TaskQueueViewEvent.OnMessageSendFlagViewChanged(
                    sendMessageTask.mailMessage.messageId, false,
                    MailSendResult.Type.REPLY
                )
            )
            interactor.taskQueueViewEventSubject.onNext(
                TaskQueueViewEvent.OnMessageSendFlagDataChanged(
                    sendMessageTask.mailMessage.messageId, false,
                    MailSendResult.Type.REPLY
                )
            )
            interactor.taskQueue.taskFinished(sendMessageTask)
        }
    }

    private fun onReplyComplete(sendMessageTask: SendMessageTask, interactor: MailsInteractor) {
        if (sendMessageTask.notificationEnabled) interactor.mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailSend))
        interactor.taskQueue.taskFinished(sendMessageTask)
    }

    /**
     * Direct forward without the queue. The local forward flag and the temporary flag come first.
     * The server forward then runs in the main scope and the attachment upload in the upload
     * scope. Finally the forward's id is copied into the message and the message is sent. Any
     * exception reaches the caller and skips the final events.
     */
    @Throws(EmptyException::class)
    suspend fun forwardMessageNew(
        forwardMessage: MailMessage, nonInlineAttachmentPaths: List<String>,
        inlineAttachmentCidAndPaths: Map<String, String>, emwMainCoroutineScope: CoroutineScope,
        emwUploadCoroutineScope: CoroutineScope
    ) {
        val mailMessage = forwardMessage as? MailMessageImpl ?: throw EmptyException("Forward message is empty")
        val data = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()
        mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailSending))
        mailsRepository.updateMessageForwardFlagInDbSuspend(mailMessage.localId, true)
        mailsRepository.insertTemporaryFlagSuspend(
            TemporaryFlagsEntity(mailMessage.messageId, TemporaryFlagName.IS_FORWARD, true)
        )
        val messages: Messages = withContext(emwMainCoroutineScope.coroutineContext)
        {
            forwardMessages(mailMessage, data)
        }
        val messageSyncDtos = messages.messageItems ?: emptyList()
        withContext(emwUploadCoroutineScope.coroutineContext)
        {
            if (inlineAttachmentCidAndPaths.isNotEmpty() || nonInlineAttachmentPaths.isNotEmpty())
                // blockingGet holds a thread of the upload context until the Rx upload ends. It
                // rethrows the upload's error, wrapping checked exceptions in RuntimeException.
                uploadAttachments(
                    messageSyncDtos, nonInlineAttachmentPaths,
                    inlineAttachmentCidAndPaths, data
                ).blockingGet()
        }

        withContext(emwMainCoroutineScope.coroutineContext)
        {
            // The first created item supplies the message id. An empty list throws
            // NoSuchElementException.
            mailMessage.id = messageSyncDtos.first().id
            mailsRepository.sendMessagesSuspend(messageSyncDtos, data.url, data.credentials, data.additionalCredentials)
                .getOrThrow()
        }
        taskQueueViewEventSubject.onNext(
            TaskQueueViewEvent.OnMessageSendFlagViewChanged(
                mailMessage.messageId, false,
                MailSendResult.Type.FORWARD
            )
        )
        taskQueueViewEventSubject.onNext(
            TaskQueueViewEvent.OnMessageSendFlagDataChanged(
                mailMessage.messageId, false,
                MailSendResult.Type.FORWARD
            )
        )
        mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailSend))
    }

    /**
     * Sets the local forward flag and queues a FORWARD task with notifications on. The task is
     * queued on subscription.
     */
    @Deprecated(message = "Try using the same method on coroutines")
    fun forwardMessage(
        mailMessage: MailMessage, nonInlineAttachmentPaths: List<String>,
        inlineAttachmentCidAndPaths: Map<String, String>
    ): Completable = mailsRepository.updateMessageForwardFlagInDb(mailMessage.localId, true).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe {
            taskQueue.sendTask(
                SendMessageTask(
                    TaskReceiver.MAILS_INTERACTOR, mailMessage,
                    nonInlineAttachmentPaths,
                    inlineAttachmentCidAndPaths
                    , SendMessageType.FORWARD, true
                )
            )
        }

    /**
     * This runs the queued FORWARD task. It does the same steps as forwardMessageNew: the forward
     * copy is created first, and attachments and the send go against it.
     */
    private fun forwardMessage(sendMessageTask: SendMessageTask) {
        // This handler does not set the local forward flag itself. forwardMessage(mailMessage,
        // ...) sets it before queueing, and a failed send here resets it to false.
        val mailMessage = sendMessageTask.mailMessage
        val nonInlineAttachmentPaths = sendMessageTask.nonInlineAttachmentPaths
        val inlineAttachmentCidAndPaths = sendMessageTask.inlineAttachmentCidAndPaths

        authRepository.getServUriCredsAdditionalCreds().subscribeOn(Schedulers.io())
            .observeOn(CommonUtils.emwMainScheduler).doOnSubscribe {
                if (sendMessageTask.notificationEnabled)
                    mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailSending))
            }.flatMap {
                mailsRepository.insertTemporaryFlag(
                    TemporaryFlagsEntity(
                        mailMessage.messageId,
                        TemporaryFlagName.IS_FORWARD, true
                    )
                ).andThen(Single.just(it))
            }.flatMapCompletable { data ->
                mailsRepository.forwardMessages(listOf(mailMessage), data.url, data.credentials, data.additionalCredentials)
                    .observeOn(CommonUtils.emwUploadScheduler)
                    .flatMap { messages ->
                        if (inlineAttachmentCidAndPaths.isEmpty() && nonInlineAttachmentPaths.isEmpty())
                            Single.just(messages)
                        else
                            uploadAttachments(
                                messages, nonInlineAttachmentPaths,
                                inlineAttachmentCidAndPaths, data
                            )
                    }
                    .observeOn(CommonUtils.emwMainScheduler)
                    .flatMap { messages ->
                        mailMessage.id = messages.first().id
                        // The update carries the caller's message under the server id, and the
                        // update's result is what gets sent.
                        mailsRepository.updateMessages(listOf(mailMessage), data.url, data.credentials, data.additionalCredentials)
                    }
                    .flatMap { messages ->
                        mailsRepository.sendMessages(
                            messages, data.url, data.credentials,
                            data.additionalCredentials
                        ).onErrorResumeNext { throwable ->
                            mailsRepository.updateMessageForwardFlagInDb(
                                mailMessage.localId,
                                false
                            ).andThen(Single.error(throwable))
                        }
                    }.ignoreElement()
            }.observeOn(AndroidSchedulers.mainThread()).doOnError { throwable ->
                if (sendMessageTask.notificationEnabled)
                    mailEvents.onNext(
                        SingleTimeEvent(
                            MailEvents.OnOperationError(
                                MailEvents.OnOperationError.OperationType.SEND,
                                throwable
                            )
                        )
                    )
                // Network errors stop the task. Other errors clear both forward send flags in the
                // view and finish the task.
                if (throwable.isNetworkException())
                    taskQueue.taskStopped(sendMessageTask)
                else {
                    taskQueueViewEventSubject.onNext(
                        TaskQueueViewEvent.OnMessageSendFlagViewChanged(
                            sendMessageTask.mailMessage.messageId,
                            false, MailSendResult.Type.FORWARD
                        )
                    )
                    taskQueueViewEventSubject.onNext(
                        TaskQueueViewEvent.OnMessageSendFlagDataChanged(
                            sendMessageTask.mailMessage.messageId,
                            false, MailSendResult.Type.FORWARD
                        )
                    )
                    taskQueue.taskFinished(sendMessageTask)
                }
            }.doOnComplete {
                if (sendMessageTask.notificationEnabled) mailEvents.onNext(
                    SingleTimeEvent(
                        MailEvents.OnMailSend
                    )
                )
                taskQueue.taskFinished(sendMessageTask)
            }.subscribe()
    }

    /**
     * Public variant for callers that already hold AuthData. It sets the temporary and local
     * forward flags itself, then forwards, uploads, updates and sends like the queued handler, and
     * reports to taskQueue. It returns the Completable unsubscribed, and the only scheduler
     * switches are the upload and main switches inside.
     */
    fun forwardMessage(sendMessageTask: SendMessageTask, authData: AuthData, mailMessage: MailMessageImpl, nonInlineAttachmentPaths: List<String>,
                       inlineAttachmentCidAndPaths: Map<String, String>) =
        Single.just(authData)
            .flatMap { data ->
                mailsRepository.insertTemporaryFlag(TemporaryFlagsEntity(mailMessage.messageId, TemporaryFlagName.IS_FORWARD, true))
                    .andThen(Single.just(data))
            }
            .flatMapCompletable { data ->
                mailsRepository.updateMessageForwardFlagInDb(mailMessage.localId, true)
                    .andThen(mailsRepository.forwardMessages(listOf(mailMessage), data.url, data.credentials, data.additionalCredentials))
                    .observeOn(CommonUtils.emwUploadScheduler)
                    .flatMap { messages ->
                        if (inlineAttachmentCidAndPaths.isEmpty() && nonInlineAttachmentPaths.isEmpty()) {
                            Single.just(messages)
                        } else {
                            uploadAttachments(messages, nonInlineAttachmentPaths, inlineAttachmentCidAndPaths, data)
                        }
                    }
                    .observeOn(CommonUtils.emwMainScheduler)
                    .flatMap { messages ->
                        mailMessage.id = messages.first().id
                        mailsRepository.updateMessages(listOf(mailMessage), data.url, data.credentials, data.additionalCredentials)
                    }
                    .flatMap { messages ->
                        mailsRepository.sendMessages(messages, data.url, data.credentials, data.additionalCredentials)
                            .onErrorResumeNext { error -> mailsRepository.updateMessageForwardFlagInDb(mailMessage.localId, false)
                                .andThen(Single.error(error))
                            }
                    }
                    .ignoreElement()
            }
            .doOnError { error ->
                if (sendMessageTask.notificationEnabled) {
                    mailEvents.onNext(SingleTimeEvent(MailEvents.OnOperationError(MailEvents.OnOperationError.OperationType.SEND, error)))
                }
                if (error.isNetworkException()) {
                    taskQueue.taskStopped(sendMessageTask)
                } else {
                    taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnMessageSendFlagViewChanged(
                        sendMessageTask.mailMessage.messageId, false, MailSendResult.Type.FORWARD))
                    taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnMessageSendFlagDataChanged(
                        sendMessageTask.mailMessage.messageId, false, MailSendResult.Type.FORWARD))
                    taskQueue.taskFinished(sendMessageTask)
                }
            }
            .doOnComplete {
                if (sendMessageTask.notificationEnabled) {
                    mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailSend))
                }
                taskQueue.taskFinished(sendMessageTask)
            }

    /**
     * Direct send without the queue. A temporary draft is first removed locally along with its
     * list entry. Then sendMessageNewMessages, the upload and sendMessageNewSend run in turn. When
     * the message is a draft, a sync of the drafts folder is also requested. Failures reach the
     * caller and skip OnMailSend.
     */
    suspend fun sendMessageNew(message: MailMessage, nonInlineAttachmentPaths: List<String>, inlineAttachmentCidAndPaths: Map<String, String>,
                               emwMainCoroutineScope: CoroutineScope, emwUploadCoroutineScope: CoroutineScope) {
        val mailMessage = message as? MailMessageImpl ?: throw EmptyException("Send message is empty")
        val data = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()
        mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailSending))
        // A temporary draft is dropped locally before the real message is sent
        if (mailMessage.messageId.startsWith(TEMP_DRAFT_MESSAGE_ID_PREFIX)) {
            mailsRepository.deleteMessageFromDbSuspend(mailMessage.messageId)
            temporaryMailMessageRepository.removeMessageFromTempSuspend(mailMessage.localid)
            val draftFolderId = foldersRepository.getDraftsFolderIdFromDbSuspend()
            taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnMessageRemovedFromAdapter(mailMessage.messageId, draftFolderId))
        }
        // sendMessageNewMessages and sendMessageNewSend run in emwMainCoroutineScope's context,
        // and the upload runs in emwUploadCoroutineScope's context.
        val sendMessages = withContext(emwMainCoroutineScope.coroutineContext) {
            sendMessageNewMessages(mailMessage, data)
        }
        val messages = sendMessages.messageItems ?: emptyList()
        withContext(emwUploadCoroutineScope.coroutineContext) {
            sendMessageNewUpload(inlineAttachmentCidAndPaths, nonInlineAttachmentPaths, messages, data)
        }
        withContext(emwMainCoroutineScope.coroutineContext) {
            sendMessageNewSend(messages, data)
        }
        if (mailMessage.isDraft == true) {
            val draftFolderId = foldersRepository.getDraftsFolderIdFromDbSuspend()
            taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnSyncRequired(draftFolderId))
        }
        mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailSend))
    }

    /**
     * Queues a NEW send task with notifications on when subscribed. No scheduler is set, so
     * fromCallable runs sendTask on the subscribing thread.
     */
    fun sendMessage(
        mailMessage: MailMessage,
        nonInlineAttachmentPaths: List<String>,
        inlineAttachmentCidAndPaths: Map<String, String>,
    ): Completable {
        return Completable.fromCallable {
            taskQueue.sendTask(
                SendMessageTask(
                    TaskReceiver.MAILS_INTERACTOR,
                    mailMessage,
                    nonInlineAttachmentPaths,
                    inlineAttachmentCidAndPaths,
                    SendMessageType.NEW,
                    true,
                )
            )
        }
    }

    /**
     * Runs a queued NEW send, dropping a temporary draft row locally first. An id that is blank or
     * starts with TEMP_DRAFT_MESSAGE_ID_PREFIX is created on the server, and any other id, such as
     * "X1", is updated. After that the attachments are uploaded and the result is sent.
     */
    private fun sendMessage(sendMessageTask: SendMessageTask) {
        val mailMessage = sendMessageTask.mailMessage
        val nonInlineAttachmentPaths = sendMessageTask.nonInlineAttachmentPaths
        val inlineAttachmentCidAndPaths = sendMessageTask.inlineAttachmentCidAndPaths
        authRepository.getServUriCredsAdditionalCreds()
            .subscribeOn(Schedulers.io())
            .observeOn(CommonUtils.emwMainScheduler)
            .doOnSubscribe { mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailSending)) }
            .flatMap { data ->
                // A temporary draft is dropped locally before the message goes to the server
                if (mailMessage.messageId.startsWith(TEMP_DRAFT_MESSAGE_ID_PREFIX))
                    // The 300 ms delay sits between the local removal and the drafts folder lookup
                    // that feeds the list removal.
                    mailsRepository.deleteMessageFromDb(mailMessage.messageId)
                        .andThen(
                            temporaryMailMessageRepository.removeMessageFromTemp(mailMessage.localid)
                        )
                        .delay(300, TimeUnit.MILLISECONDS)
                        .andThen(foldersRepository.getDraftsFolderIdFromDb())
                        .doOnSuccess { folderId ->
                            taskQueueViewEventSubject.onNext(
                                TaskQueueViewEvent.OnMessageRemovedFromAdapter(
                                    messageId = mailMessage.messageId, folderId = folderId,
                                )
                            )
                        }
                        .flatMap { Single.just(data) }
                else
                    Single.just(data)
            }
            .flatMapCompletable { data ->
                (if (mailMessage.messageId.isNotBlank() &&
                    !mailMessage.messageId.startsWith(TEMP_DRAFT_MESSAGE_ID_PREFIX)
                )
                    mailsRepository.updateMessages(
                        listOf(mailMessage),
                        data.url,
                        data.credentials,
                        data.additionalCredentials
                    )
                else
                    mailsRepository.createMessages(
                        listOf(mailMessage),
                        data.url,
                        data.credentials,
                        data.additionalCredentials
                    ))
                    .observeOn(CommonUtils.emwUploadScheduler)
                    .flatMap { messages: List<MailMessage> ->
                        if (inlineAttachmentCidAndPaths.isEmpty() &&
                            nonInlineAttachmentPaths.isEmpty()
                        )
                            Single.just(messages)
                        else
                            uploadAttachments(
                                messages,
                                nonInlineAttachmentPaths,
                                inlineAttachmentCidAndPaths,
                                data
                            )
                    }
                    .observeOn(CommonUtils.emwMainScheduler)
                    .flatMap { messages: List<MailMessage> ->
                        mailsRepository.sendMessages(
                            messages,
                            data.url,
                            data.credentials,
                            data.additionalCredentials
                        )
                    }
                    .ignoreElement()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                // The SEND error event goes out for every failure, whatever notificationEnabled
                // says. Network errors stop the task, and others finish it.
                mailEvents.onNext(
                    SingleTimeEvent(
                        MailEvents.OnOperationError(
                            operationType = MailEvents.OnOperationError.OperationType.SEND,
                            throwable = it
                        )
                    )
                )
                if (it.isNetworkException())
                    taskQueue.taskStopped(sendMessageTask)
                else
                    taskQueue.taskFinished(sendMessageTask)
            }
            .doOnComplete {
                // For drafts, sendMessageSyncRequired is launched in a new IO scope, and the task
                // finishes without waiting for it.
                if (mailMessage.isDraft() == true) {
                    CoroutineScope(Dispatchers.IO).launch {
                        sendMessageSyncRequired()
                    }
                }

                mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailSend))
                taskQueue.taskFinished(sendMessageTask)
            }
            .subscribe()
    }

    /**
     * Removes every attachment of the first message on the server, pairing each attachment id with
     * that message's id, and emits the messages unchanged. An error code on the first message
     * fails the call before any removal.
     */
    @Deprecated("Теперь это делается на стороне сервера")
    @Throws(IOException::class)
    private fun removeAttachments(
        messages: List<MailMessage>,
        data: AuthData
    ): Single<List<MailMessage>> {
        return if (messages.isNotEmpty() && messages.first().errorCode != null) {
            Single.error(Throwable(messages.first().errorText))
        } else {
            val messageId = messages.first().id
            attachmentsRepository.removeAttachments(
                itemIdAttachIdList = messages.first().attachments?.map { attachment ->
                    messageId to attachment.id
                } ?: emptyList(),
                url = data.url,
                credentials = data.credentials,
                additionalCredentials = data.additionalCredentials
            )
                .map {
                    messages
                }
        }
    }

    /**
     * Uploads to the first message's id and passes the messages on only when every status reports
     * success. Otherwise the first status with a throwable supplies the error, or UploadException
     * when none has one. An empty list passes the error check and then throws
     * NoSuchElementException from first() while the chain is being built.
     */
    @Deprecated("Try using the same method on coroutines")
    private fun uploadAttachments(
        messages: List<MailMessage>,
        nonInlineAttachmentPaths: List<String>,
        inlineAttachmentCidAndPaths: Map<String, String>,
        data: AuthData
    ): Single<List<MailMessage>> {
        return if (messages.isNotEmpty() && messages.first().errorCode != null) {
            Single.error(Throwable(messages.first().errorText))
        } else {
            uploadAttachments(
                messages.first().id,
                nonInlineAttachmentPaths,
                inlineAttachmentCidAndPaths,
                data.url,
                data.credentials,
                data.additionalCredentials
            ).flatMap { uploadAttachmentStatuses ->
                // Fail if at least one attachment was not uploaded
                if (uploadAttachmentStatuses.any { !it.isSuccess })
                    Single.error(
                        uploadAttachmentStatuses
                            .firstOrNull { it.throwable != null }
                            ?.throwable
                            ?: UploadException()
                    )
                else
                Single.just(messages)
            }
        }
    }

    /**
     * Coroutine counterpart that throws for an error code on the first message and returns the
     * statuses unchecked. checkUploadAttachmentsStatuse turns failed statuses into an exception.
     */
    internal suspend fun uploadAttachmentsSuspend(
        messages: List<MailMessage>,
        nonInlineAttachmentPaths: List<String>,
        inlineAttachmentCidAndPaths: Map<String, String>,
        data: AuthData
    ): List<UploadAttachmentStatus> {
        return if (messages.isNotEmpty() && messages.first().errorCode != null) {
            throw Throwable(messages.first().errorText)
        } else {
            uploadAttachmentsSuspend(
                messages.first().id,
                nonInlineAttachmentPaths,
                inlineAttachmentCidAndPaths,
                data.url,
                data.credentials,
                data.additionalCredentials
            )
        }
    }

    // Stores the draft in the drafts folder, shows it in the list, keeps it in the temp store
    // and then uploads its attachments.
    suspend fun saveDraftMessage(
        draftMailMessage: MailMessage,
        nonInlineAttachments: List<MailMessageViewItem.Attachment>,
        inlineAttachmentCidAndPaths: Map<String, String>,
    ): SaveMessageState = try {
        val attachmentPaths = nonInlineAttachments.map { it.path }
        val hasAttachments = inlineAttachmentCidAndPaths.isNotEmpty() || attachmentPaths.isNotEmpty()
        mailEvents.onNext(SingleTimeEvent(MailEvents.OnDraftSaving))
        // A message that is not a MailMessageImpl returns SaveError after OnDraftSaving was
        // already sent, and no error event follows.
        val message = draftMailMessage as? MailMessageImpl
                ?: return SaveMessageState.SaveError(EmptyException("mailMessage is Empty"))
        val authData = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()

        val draftsFolderId = foldersRepository.getDraftsFolderIdFromDbSuspend()
        // The draft is stored as a new row in the drafts folder, with its local id set to 0 before
        // insertion. The stored row's id is then read back from addAndGetMessagesFromDbSuspend.
        message.localid = 0
        message.folderid = draftsFolderId
        val messages = withContext(CommonUtils.emwMainCoroutineThreadPoolContext) {
            saveDraftMessageMessages(
                message,
                authData
            )
        }
        // The first server result is cast to MailMessageImpl, and a failed cast lands in the
        // catch. Its id becomes the draft's messageId before the row is stored.
        val draftMessageImpl = messages.first() as MailMessageImpl

        message.messageId = draftMessageImpl.id
        val addedAndGetDraftMailToDisplay =
            mailsRepository.addAndGetMessagesFromDbSuspend(listOf(message), true).first()

        // The list item adds the caller's non-inline attachments to the stored ones, because the
        // upload below has not run yet when the item is shown.
        val draftMailToDisplay = Mappers.convertMailMessageDbEntityToViewItem(
            mail = addedAndGetDraftMailToDisplay.mailMessageEntity,
            attachments = addedAndGetDraftMailToDisplay.attachmentEntities,
            meetingRequestEntity = addedAndGetDraftMailToDisplay.meetingRequest,
        ).apply { attachments = attachments + nonInlineAttachments }
        taskQueueViewEventSubject.onNext(
            TaskQueueViewEvent.OnMessageAddedToAdapter(
                draftsFolderId,
                draftMailToDisplay
            )
        )
        val messageBodyStr = message.messageBody?.text ?: ""
        // This text-body item is what the caller gets back in SaveSuccess.
        val draftMailTextToDisplay = Mappers.convertMailMessageDbEntityWithTextBodyToViewItem(
            mail = addedAndGetDraftMailToDisplay.mailMessageEntity,
            attachments = addedAndGetDraftMailToDisplay.attachmentEntities,
            meetingRequestEntity = addedAndGetDraftMailToDisplay.meetingRequest,
            body = messageBodyStr,
        )
        addMessageToTempSuspend(
            addedAndGetDraftMailToDisplay.mailMessageEntity.localId,
            addedAndGetDraftMailToDisplay.mailMessageEntity.folderId
        )

        // The upload runs in the upload pool context after the list already shows the draft. A
        // failure here still lands in the catch and returns SaveError.
        withContext(CommonUtils.emwUploadCoroutineThreadPoolContext) {
            saveDraftMessageUpload(
                hasAttachments,
                messages,
                attachmentPaths,
                inlineAttachmentCidAndPaths,
                authData
            )
        }
        taskQueueViewEventSubject.onNext(
            TaskQueueViewEvent.OnSyncRequired(
                message.folderId ?: ""
            )
        )
        mailEvents.onNext(SingleTimeEvent(MailEvents.OnDraftSaved))

        // OnDraftFileUploaded follows OnDraftSaved only when inline or non-inline attachments were
        // given.
        if (hasAttachments) {
            mailEvents.onNext(SingleTimeEvent(MailEvents.OnDraftFileUploaded))
        }
        SaveMessageState.SaveSuccess(draftMailTextToDisplay)
    } catch (e: Throwable) {
        // Failures send an OTHER operation error and then return the error state.
        mailEvents.onNext(
            SingleTimeEvent(MailEvents.OnOperationError(MailEvents.OnOperationError.OperationType.OTHER, e))
        )
        Timber.e(e, "saveDraftMessage: ")
        SaveMessageState.SaveError(e)
    }

    /**
     * Updates the stored draft first, then the server copy, then the list item and a drafts sync.
     * A server failure returns SaveError with the local row already updated and no error event
     * sent.
     */
    suspend fun updateDraftMessage(
        draftMailMessage: MailMessage,
        nonInlineAttachments: List<MailMessageViewItem.Attachment>,
        inlineAttachmentCidAndPaths: Map<String, String>
    ): SaveMessageState {
        try {
            val nonInlineAttachmentPaths = nonInlineAttachments.map { it.path }
            // Used only as a yes-or-no value: 0 when there are no attachments of either kind, and
            // 1 otherwise.
            var totalWorkTasksCount = 1
            if (inlineAttachmentCidAndPaths.isEmpty() && nonInlineAttachmentPaths.isEmpty()) {
                totalWorkTasksCount = 0
            }
            mailEvents.onNext(SingleTimeEvent(MailEvents.OnDraftSaving))
            if (draftMailMessage !is MailMessageImpl) {
                return SaveMessageState.SaveError(
                    EmptyException("mailMessage is Empty")
                )
            }
            val authData = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()
            val draftFolderId = foldersRepository.getDraftsFolderIdFromDbSuspend()
            val messageWithAt = mailsRepository.updateAndGetMessagesFromDbSuspend(
                listOf(draftMailMessage),
                true
            ).first()
            val bodyText = draftMailMessage.messageBody?.text ?: ""
            val viewItem = Mappers.convertMailMessageDbEntityWithTextBodyToViewItem(
                messageWithAt.mailMessageEntity,
                messageWithAt.attachmentEntities,
                messageWithAt.meetingRequest,
                bodyText
            )
            withContext(CommonUtils.emwMainCoroutineThreadPoolContext) {
                updateDraftMessageOnServer(
                    draftMailMessage,
                    authData,
                    totalWorkTasksCount != 0,
                    nonInlineAttachmentPaths.toMutableList(),
                    inlineAttachmentCidAndPaths.toMutableMap()
                )
            }
            // As in saveDraftMessage, the list item adds the caller's non-inline attachments to
            // the stored ones.
            val adapterViewItem = Mappers.convertMailMessageDbEntityToViewItem(
                messageWithAt.mailMessageEntity,
                messageWithAt.attachmentEntities,
                messageWithAt.meetingRequest
            )
            adapterViewItem.attachments = adapterViewItem.attachments + nonInlineAttachments
            taskQueueViewEventSubject.onNext(
                TaskQueueViewEvent.OnMessageUpdatedInAdapter(
                    draftMailMessage.localid,
                    draftFolderId,
                    adapterViewItem
                )
            )
            taskQueueViewEventSubject.onNext(
                TaskQueueViewEvent.OnSyncRequired(draftFolderId)
            )
            mailEvents.onNext(SingleTimeEvent(MailEvents.OnDraftSaved))
            if (totalWorkTasksCount != 0) {
                mailEvents.onNext(SingleTimeEvent(MailEvents.OnDraftFileUploaded))
            }
            return SaveMessageState.SaveSuccess(viewItem)
        } catch (exception: Throwable) {
            Timber.e(exception, "updateDraftMessage: ")
            return SaveMessageState.SaveError(exception)
        }
    }

    /**
     * Sends OnDraftSaving and queues a DRAFT task with notifications off, both on subscription.
     */
    fun createMessage(
        mailMessage: MailMessage,
        nonInlineAttachmentPaths: List<String>,
        inlineAttachmentCidAndPaths: Map<String, String>
    ): Completable {
        return Completable.fromCallable {
            mailEvents.onNext(SingleTimeEvent(MailEvents.OnDraftSaving))
            taskQueue.sendTask(
                SendMessageTask(
                    TaskReceiver.MAILS_INTERACTOR,
                    mailMessage,
                    nonInlineAttachmentPaths,
                    inlineAttachmentCidAndPaths,
                    SendMessageType.DRAFT,
                    false
                )
            )
        }
    }

    /**
     * Runs a queued DRAFT task. A message not yet in the drafts folder is stored there under a
     * temporary id and shown as a new item, while a draft already there is updated and its list
     * item refreshed. createMessageCompletable then creates or updates it on the server and
     * uploads its attachments.
     */
    @Deprecated("Try using the same method on coroutines")
    private fun createMessage(sendMessageTask: SendMessageTask) {
        val mailMessage = sendMessageTask.mailMessage
        val nonInlineAttachmentPaths = sendMessageTask.nonInlineAttachmentPaths
        val inlineAttachmentCidAndPaths = sendMessageTask.inlineAttachmentCidAndPaths
        // Auth data is loaded first and passed through both branches to createMessageCompletable.
        authRepository.getServUriCredsAdditionalCreds()
            .subscribeOn(Schedulers.io())
            .delay(300, TimeUnit.MILLISECONDS)
            .flatMap { authData ->
                foldersRepository.getDraftsFolderIdFromDb()
                    .flatMap { draftFolderId ->
                        if (mailMessage.folderid != draftFolderId) {
                            // Not in the drafts folder yet: store it there as a new message
                            mailMessage.localid = 0
                            mailMessage.folderid = draftFolderId
                            // The temporary id joins the prefix, the current millis and a random
                            // Int, which may be negative. For example, millis 1000 and -56 give
                            // TempDraftMessageId1000-56.
                            mailMessage.messageId =
                                TEMP_DRAFT_MESSAGE_ID_PREFIX + System.currentTimeMillis() + (Random().nextInt())
                            return@flatMap mailsRepository.addAndGetMessagesFromDb(
                                listOf(mailMessage), true
                            ).flatMap {
                                // The new row's local id is copied back, so the later steps
                                // address the stored row.
                                mailMessage.localid = it.first().mailMessageEntity.localId
                                addMessageToTemp(
                                    it.first().mailMessageEntity.localId,
                                    it.first().mailMessageEntity.folderId
                                ).andThen(Single.just(it))

                            }.map {
                                taskQueueViewEventSubject.onNext(
                                    TaskQueueViewEvent.OnMessageAddedToAdapter(
                                        draftFolderId,
                                        Mappers.convertMailMessageDbEntityToViewItem(
                                            it.first().mailMessageEntity,
                                            it.first().attachmentEntities,
                                            it.first().meetingRequest
                                        )
                                    )
                                )
                                authData
                            }
                        } else {
                            // Already a draft: update the stored message in place
                            return@flatMap mailsRepository.updateAndGetMessagesFromDb(
                                listOf(mailMessage), true
                            ).map {
                                taskQueueViewEventSubject.onNext(
                                    TaskQueueViewEvent.OnMessageUpdatedInAdapter(
                                        mailMessage.localid,
                                        draftFolderId,
                                        Mappers.convertMailMessageDbEntityToViewItem(
                                            it.first().mailMessageEntity,
                                            it.first().attachmentEntities,
                                            it.first().meetingRequest
                                        )
                                    )
                                )
                                authData
                            }
                        }
                    }
            }
            .observeOn(CommonUtils.emwMainScheduler)
            .flatMapCompletable { authData ->
                createMessageCompletable(
                    mailMessage,
                    inlineAttachmentCidAndPaths.toMutableMap(),
                    nonInlineAttachmentPaths.toMutableList(),
                    authData
                ).subscribeOn(
                    Schedulers.io()
                )

            }
            .doOnError {
                // WrongResourceException or NullPointerException also puts the task on the list as
                // undelivered. The later doOnError additionally sends an OnTaskErrorMessage built
                // from the error's message.
                if (it is WrongResourceException || it is NullPointerException) {
                    taskQueueViewEventSubject.onNext(
                        TaskQueueViewEvent.AddUndeliveredMessageToAdapter(
                            sendMessageTask
                        )
                    )
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                // On success the message's folder is synced, and OnDraftFileUploaded follows
                // OnDraftSaved when the task had attachments.
                taskQueueViewEventSubject.onNext(
                    TaskQueueViewEvent.OnSyncRequired(mailMessage.folderid ?: "")
                )
                mailEvents.onNext(SingleTimeEvent(MailEvents.OnDraftSaved))
                if (sendMessageTask.nonInlineAttachmentPaths.isNotEmpty() ||
                    sendMessageTask.inlineAttachmentCidAndPaths.isNotEmpty()
                ) {
                    mailEvents.onNext(SingleTimeEvent(MailEvents.OnDraftFileUploaded))
                }
            }
            .doOnError {
                taskQueueViewEventSubject.onNext(
                    TaskQueueViewEvent.OnTaskErrorMessage(
                        "ErrorCreateMessage",
                        it.message!!
                    )
                )
            }
            .subscribe()
    }

    // Creates a temporary draft on the server or updates an existing one, then uploads its attachments
    private fun createMessageCompletable(
        mailMessage: MailMessageImpl,
        inlineAttachmentCidAndPaths: MutableMap<String, String>,
        nonInlineAttachmentPaths: MutableList<String>,
        data: AuthData
    ): Completable {
        val createOrUpdateObservable = if (mailMessage.id.startsWith(TEMP_DRAFT_MESSAGE_ID_PREFIX)) {
            mailsRepository.createMessages(listOf(mailMessage), data.url, data.credentials, data.additionalCredentials)
        } else {
            mailsRepository.updateMessages(listOf(mailMessage), data.url, data.credentials, data.additionalCredentials)
        }

        return createOrUpdateObservable
            .observeOn(CommonUtils.emwUploadScheduler)
            .flatMap {
                if (inlineAttachmentCidAndPaths.isNotEmpty() || nonInlineAttachmentPaths.isNotEmpty()) {
                    uploadAttachments(it, nonInlineAttachmentPaths, inlineAttachmentCidAndPaths, data)
                } else Single.just(it)
            }
            .observeOn(CommonUtils.emwMainScheduler)
            .flatMapCompletable {
                // For a temporary draft whose server id is already stored, the temporary row is
                // deleted. Otherwise the temporary record is dropped and the row takes the server
                // id. The queue and messageId then switch to that id, and the list item is
                // refreshed.
                if (mailMessage.id.startsWith(TEMP_DRAFT_MESSAGE_ID_PREFIX)) {
                    val createdMessage = it.first()
                    mailsRepository.isMessageExist(createdMessage.id)
                        .flatMapCompletable { isMessageExist ->
                            if (isMessageExist) {
                                mailsRepository.deleteMessageFromDb(mailMessage.id)
                            } else {
                                temporaryMailMessageRepository.removeMessageFromTemp(mailMessage.localid)
                                    .andThen(mailsRepository.updateMessageIdInDb(mailMessage.localid, createdMessage.id))
                                    .andThen(getMessageByLocalId(mailMessage.localid))
                                    .doOnSuccess {
                                        taskQueue.updateMessageId(mailMessage.messageId, createdMessage.id)
                                        mailMessage.messageId = createdMessage.id
                                        taskQueueViewEventSubject.onNext(
                                            TaskQueueViewEvent.OnMessageUpdatedInAdapter(
                                                mailMessage.localid, it.mailMessageViewItem.folderId, it.mailMessageViewItem))
                                    }
                                    .ignoreElement()
                            }
                        }
                } else {
                    Completable.complete()
                }
            }
    }

    /**
     * Network errors stop the send task. Other errors drop the message from its folder's list and
     * finish the task.
     */
    private fun handleSendError(
        sendMessageTask: SendMessageTask,
        mailMessage: MailMessageImpl,
        e: Throwable
    ) {
        if (e.isNetworkException()) {
            taskQueue.taskStopped(sendMessageTask)
        } else {
            taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnMessageRemovedFromAdapter(mailMessage.messageId, mailMessage.folderid ?: ""))
            taskQueue.taskFinished(sendMessageTask)
        }
    }

    /**
     * Requests a sync of the message's folder, finishes the task and reports the draft as saved.
     */
    private fun handleSendSuccess(
        mailMessage: MailMessageImpl,
        sendMessageTask: SendMessageTask
    ) {
        val folderId = mailMessage.folderId ?: ""
        taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnSyncRequired(folderId))
        taskQueue.taskFinished(sendMessageTask)
        mailEvents.onNext(SingleTimeEvent(MailEvents.OnDraftSaved))
    }

    private fun handleSendFailure(e: Throwable) {
        mailEvents.onNext(SingleTimeEvent(MailEvents.OnOperationError(MailEvents.OnOperationError.OperationType.OTHER, e)))
    }

    /**
     * Asks the server only when the folder has no stored rows: inbox folders use the window load
     * and other folders a single older pack. When rows are stored, it emits an empty list.
     */
    @Deprecated("Try using the same method on coroutines")
    private fun loadMessagesFromServer(
        folderId: String,
        isCard: Boolean
    ): Single<List<MailMessageViewItem>> {
        return getFolderMessagesCountInDb(folderId)
            .flatMap {
                if (it == 0) {
                    foldersRepository.getFolderByRemoteId(folderId)
                        .observeOn(CommonUtils.emwMainScheduler)
                        .flatMap { folder ->
                            if (folder.folderType == Folder.Type.INBOX) {
                                getMessagesInitial(folderId, 0, isCard)
                            } else {
                                getMessages(folderId, isCard)
                            }
                        }
                        .doOnError { throwable ->
                            Timber.e(throwable, "loadMessagesFromServer: ")
                        }
                } else {
                    Single.just(emptyList())
                }
            }
    }

    /**
     * Coroutine wrapper over the same rule that awaits the Rx loaders in emwMainCoroutineScope's
     * context. A failed folder lookup throws through getOrThrow.
     */
    private suspend fun loadMessagesFromServerSuspend(
        folderId: String,
        isCard: Boolean,
        emwMainCoroutineScope: CoroutineScope
    ): List<MailMessageViewItem> {
        val foldersCount = getFolderMessagesCountInDbSuspend(folderId)
        return if (foldersCount == 0) {
            val folder = foldersRepository.getFolderByRemoteIdSuspend(folderId).getOrThrow()
            withContext(emwMainCoroutineScope.coroutineContext) {
                if (folder.folderType == Folder.Type.INBOX) {
                    getMessagesInitial(folderId, 0, isCard).await()
                } else {
                    getMessages(folderId, isCard).await()
                }
            }
        } else {
            emptyList()
        }
    }

    /**
     * Buffers events without dropping any. It skips an event equal to the one before, by data
     * class equality, so loading the same folder twice with the same list and no error emits only
     * once.
     */
    fun getLoadingEventsFlowable(): Flowable<MailsLoadingEvent> {
        return mailLoadingResultSubject
            .toFlowable(BackpressureStrategy.BUFFER)
            .distinctUntilChanged()
    }

    /**
     * Merges two database pages with the server pack. The pages are FIRST_MAILS_PACK_SIZE rows
     * from offset 0 and up to 470 rows after them. loadMessagesFromServerSuspend loads the server
     * pack only for an empty folder, and outbox folders never ask the server. With 100 stored rows
     * the result is 30 + 70 items and no server call. The merged list or the error is also sent as
     * one loading event.
     */
    suspend fun loadMessagesForFolderSuspend(
        folderId: String,
        isCard: Boolean,
        isOutbox: Boolean,
        emwMainCoroutineScope: CoroutineScope
    ): Result<List<MailMessageViewItem>> =
            try {
                val messagesFromDb1 = getMessagesFromDbSuspend(folderId, 0, FIRST_MAILS_PACK_SIZE).getOrThrow()
                val messagesFromDb2 = getMessagesFromDbSuspend(folderId, FIRST_MAILS_PACK_SIZE, 470).getOrThrow()
                val messagesFromServer = (if (isOutbox) emptyList() else {
                    loadMessagesFromServerSuspend(
                        folderId,
                        isCard,
                        emwMainCoroutineScope
                    )
                })
                listOf(messagesFromDb1, messagesFromDb2, messagesFromServer).flatten().let { mergedMessages ->
                    mailLoadingResultSubject.onNext(MailsLoadingEvent(folderId, mergedMessages))
                    Result.success(mergedMessages)
                }
            } catch (t: Throwable) {
                Timber.e(t, "loadMessagesForFolderSuspend: ")
                mailLoadingResultSubject.onNext(MailsLoadingEvent(folderId, emptyList(), t))
                Result.failure(t)
            }

    /**
     * The folder the mail list shows; the list sets it before each refresh.
     */
    var displayingFolder: Folder? = null

    /**
     * The folder's mails for the list: those in the database, plus the first pack from the server
     * while the database has none of them (never for the outbox). Lite lists take items without
     * card text; isCompact only changes how the list lays them out. A failure is reported through
     * the loading events, so the result is then empty.
     */
    suspend fun refreshMails(folderId: String, isCompact: Boolean, isLite: Boolean): List<MailMessageViewItem> =
        loadMessagesForFolderSuspend(
            folderId,
            !isLite,
            displayingFolder?.folderType == Folder.Type.OUTBOX,
            CoroutineScope(CommonUtils.emwMainCoroutineThreadPoolContext)
        ).getOrElse { emptyList() }

    /**
     * Rx form that emits three lists in order: the two database pages and then the server part.
     * Each list is also sent as its own loading event, and an error sends an empty event carrying
     * the error.
     */
    @Deprecated("Try using the same method on coroutines")
    fun loadMessagesForFolder(folderId: String, isCard: Boolean, isOutbox: Boolean)
            : Flowable<List<MailMessageViewItem>> = Single
            .concat(
                    getMessagesFromDb(folderId, 0, FIRST_MAILS_PACK_SIZE),
                    getMessagesFromDb(folderId, FIRST_MAILS_PACK_SIZE, 470),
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

    /**
     * Searches the stored addresses for the request and passes the emails already in use on to the
     * repository. The result is delivered on the main thread.
     */
    fun searchAddressHints(request: String, alreadyUsedEmails: List<String>): Single<List<AddressEntity>> {
        return addressHintsRepository.searchAddressHints(request, alreadyUsedEmails)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Loads a stored message with its body on io and delivers it on the main thread. The queued
     * move and delete handlers use it to find the local copy.
     */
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

    /**
     * Finds the list position for a date. requiredTime is local midnight of the given day, with
     * month taken as 1-based (month - 1 for Calendar). A date earlier than the set's last message
     * gives (-1, -1). Otherwise the nearest indexed day supplies the position, and the second
     * value is the millisecond gap divided by 86400000.
     */
    fun getScrollPosition(messages: Set<MailMessageViewItem>,
                          day: Int,
                          month: Int,
                          year: Int,
                          isScrollUp: Boolean): Single<Pair<Int, Int>> {
        return Single.fromCallable {
            val requiredTime = with(Calendar.getInstance()) {
                set(year, month - 1, day, 0, 0, 0)
                set(Calendar.MILLISECOND, 0)
                timeInMillis
            }
            // messages.last() follows the set's iteration order, and receivedDate is multiplied by
            // 1000 to compare with the millisecond value. For an empty set, last() throws, which
            // errors the Single.
            if (requiredTime < messages.last().receivedDate * 1000) {
                Pair(-1, -1) //if searching date below the most older message
            } else  {
                synchronized(this) {
                    // An empty index is built here on demand, for example after indexMessages has
                    // cleared it but before its result has arrived.
                    if (messageTimeToPositionMap.isEmpty()) messageTimeToPositionMap = indexMessagesAndGetResult(messages)
                    val messageTimeEntry = getMessageEntryFromMap(requiredTime, isScrollUp)
                    // A day key 172800000 ms below requiredTime gives a second value of 2, while a
                    // key above it gives zero or a negative value.
                    Pair(messageTimeEntry.value,
                            ((requiredTime - messageTimeEntry.key) / 86400000).toInt())
                }
            }
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Picks the nearest indexed day, with a fallback the other way. With keys 100 and 300 and
     * requiredTime 200, scrolling up picks 300 and scrolling down picks 100. For requiredTime 400,
     * scrolling up finds no ceiling and falls back to 300.
     */
    private fun getMessageEntryFromMap(requiredTime: Long,
                                       isScrollUp: Boolean): Map.Entry<Long, Int> =

            if (isScrollUp) { //это значит, что список скрлится вверх, тогда надо искать сверху
                messageTimeToPositionMap.ceilingEntry(requiredTime) ?: messageTimeToPositionMap.floorEntry(requiredTime)
            } else { //а тут - список скроллится вниз, и надо искать снизу
                messageTimeToPositionMap.floorEntry(requiredTime) ?: messageTimeToPositionMap.ceilingEntry(requiredTime)
            }

    /**
     * Synchronous indexing. The new map is built outside the lock, then swapped in together with
     * messageTimesSet under synchronized(this), and the hash is stored last. Any failure is logged
     * and returned as Error. When the failure happens before the swap, the previous index stays in
     * place.
     */
    fun indexMessagesNew(messages: Set<MailMessageViewItem>): IndexMessagesState {
        return try {
            if (messages.hashCode() != messagesHash) {
                val messageTimeToPositionMap = indexMessagesAndGetResult(messages.toSet())
                synchronized(this) {
                    this.messageTimeToPositionMap.clear()
                    messageTimesSet.clear()
                    this.messageTimeToPositionMap = messageTimeToPositionMap
                    messageTimesSet = HashSet(messageTimeToPositionMap.keys)
                }
                messagesHash = messages.hashCode()
            }
            IndexMessagesState.Success
        } catch (t: Throwable) {
            Timber.e(t, "indexMessagesSuspend: ")
            IndexMessagesState.Error(t)
        }
    }

    /**
     * Walks the set in iteration order and keeps the first position for each day. Positions 0 and
     * 1 on one day and 2 on the next give {day1: 0, day2: 2}.
     */
    private fun indexMessagesAndGetResult(messages: Set<MailMessageViewItem>): NavigableMap<Long, Int> {
        val messageTimeToPositionMap: NavigableMap<Long, Int> =
            TreeMap()
        for ((position, message) in messages.withIndex()) {
            val date: Date = getTruncatedDate(message)
            if (messageTimeToPositionMap[date.time] == null) {
                messageTimeToPositionMap[date.time] = position
            }
        }
        return messageTimeToPositionMap
    }

    /**
     * Rx form. An equal hash completes at once. Otherwise the index is cleared on subscription,
     * rebuilt on io from a copy, and on success swapped in with messageTimesSet before the hash is
     * stored.
     */
    @Deprecated( "Try using the same method on coroutines" )
    fun indexMessages(messages: Set<MailMessageViewItem>): Completable {
        if (messages.hashCode() == messagesHash) {
            return Completable.complete()
        }
        return Single.fromCallable {
            // Indexing a copy of the set avoids ConcurrentModificationException
            indexMessagesAndGetResult(messages.toSet())
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                synchronized(this) {
                    messageTimeToPositionMap.clear()
                    messageTimesSet.clear()
                }
            }
            .doOnSuccess {
                synchronized(this) {
                    messageTimeToPositionMap = it
                    messageTimesSet = HashSet(it.keys)
                }
                messagesHash = messages.hashCode()
            }.ignoreElement()
    }

    /**
     * Returns the start of the day, in the default time zone, for the message at position.
     * elementAt walks the set from its start.
     */
    fun getTruncatedDate(messages: Set<MailMessageViewItem>, position: Int): Date =
        DateUtils.truncate(Date(messages.elementAt(position).receivedDate.times(1000)), Calendar.DATE)

    private fun getTruncatedDate(message: MailMessageViewItem): Date =
        DateUtils.truncate(Date(message.receivedDate.times(1000)), Calendar.DATE)

    /**
     * Returns the day starts of the first and last messages in iteration order, or 0 to 0 for an
     * empty set.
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
    internal suspend fun fetchUpdatesSuspendNew(
        folderId: String,
        syncState: String,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
        syncItemsMessagesList: MutableList<SyncItemsMessages>
    ): Result<SyncItemsAndSyncState> {
        // Each page's created, updated, deleted and read-flag changes are split by SyncAction and
        // appended to syncItemsMessagesList. The next page uses the sync state this page returned.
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

            // A missing sync state is passed on, and returned, as an empty string.
            val currentSyncState = messages.syncState ?: ""

            // Taken anew for each page, so the returned value is the one from the last page.
            val updateTimestamp = System.currentTimeMillis()

            val syncItemsMessages = SyncItemsMessages(
                createdMessages,
                updatedMessages,
                deletedMessages,
                markAsReadMessages
            )

            // A null valueMore ends paging.
            val messagesLeft = messages.valueMore ?: false

            syncItemsMessagesList.add(syncItemsMessages)

            if (messagesLeft) {
                // The recursive call's Result is returned as is. A failure on a later page is
                // therefore logged once, in that call, and the pages collected so far are not
                // returned.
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
            Timber.e(error, "fetchUpdatesSuspendNew:  ")
            return Result.failure(error)
        }
    }

    /**
     * Joins all pages for each category. Created messages are kept only when received is later
     * than the folder's stored minimum received date, so with a minimum of 500, a message at 600
     * stays and ones at 500 or 400 are dropped.
     */
    private suspend fun generateSyncItemsMessagesSuspend(
        folderId: String,
        syncItemsMessagesList: MutableList<SyncItemsMessages>
    ): SyncItemsMessages {
        val minReceivedDateOfCreatedMessagesInTheFolder =
            foldersRepository.getMinReceivedDateForFolderSuspend(folderId)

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

    /**
     * Uploads every file to the message id. Each non-inline path and each inline cid-path pair
     * goes through flatMapSingle without waiting for earlier ones, so statuses within a group
     * arrive in completion order. In the zipped list, non-inline statuses come before inline ones.
     * retry(3) resubscribes a failing upload up to three more times.
     */
    private fun uploadAttachments(
        uuid: String,
        nonInlineAttachmentPaths: List<String>,
        inlineAttachmentCidAndPaths: Map<String, String>,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Single<List<UploadAttachmentStatus>> {
        return Flowable.fromIterable(nonInlineAttachmentPaths)
            // Non-inline attachments
            .flatMapSingle {
                attachmentsRepository.uploadAttachment(
                    filePath = it,
                    isInline = false,
                    mailMessageId = uuid,
                    url = url,
                    credentials = credentials,
                    additionalCredentials = additionalCredentials
                ).retry(3)
            }
            .toList()   // Convert to Single<List<UploadAttachmentStatus>>
            .zipWith(
                // Inline attachments
                Flowable.fromIterable(inlineAttachmentCidAndPaths.entries)
                    .flatMapSingle {
                        attachmentsRepository.uploadAttachment(
                            filePath = it.value,
                            isInline = true,
                            cid = it.key,
                            mailMessageId = uuid,
                            url = url,
                            credentials = credentials,
                            additionalCredentials = additionalCredentials
                        ).retry(3)
                    }
                    .toList(),
                // Combine both results into one list
                BiFunction { nonInlineStatuses: List<UploadAttachmentStatus>,
                             inlineStatuses: List<UploadAttachmentStatus> ->
                    nonInlineStatuses.plus(inlineStatuses)
                }
            )
    }

    // Uploads every attachment one after another; statuses of inline attachments come first.
    internal suspend fun uploadAttachmentsSuspend(
        messageId: String,
        nonInlineAttachmentPaths: List<String>,
        inlineAttachmentCidAndPaths: Map<String, String>,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials): List<UploadAttachmentStatus>
    {
        val uploadStatuses = mutableListOf<UploadAttachmentStatus>()


            // The uploads run one after another with no retry. An exception from the repository
            // stops the rest and reaches the caller.
            val uploadStatusesNonInline = nonInlineAttachmentPaths.map {
                attachmentsRepository.uploadAttachmentSuspend(it, false, "",
                    messageId, url, credentials, additionalCredentials) }

            val uploadStatusesInline =  inlineAttachmentCidAndPaths.map {
                attachmentsRepository.uploadAttachmentSuspend(it.value, true, it.key,
                    messageId, url, credentials, additionalCredentials)
            }

            uploadStatuses.addAll(uploadStatusesInline)
            uploadStatuses.addAll(uploadStatusesNonInline)


        return uploadStatuses
    }

    /**
     * Throws when any status failed. The first status carrying a throwable supplies the exception,
     * and otherwise UploadException is thrown, so statuses [success, failure without throwable]
     * give UploadException.
     */
    fun checkUploadAttachmentsStatuse(statuses: List<UploadAttachmentStatus>)
    {
        if(statuses.any { !it.isSuccess })
        {
            val firstFailed = statuses.firstOrNull {
                it.throwable != null
            }

            throw firstFailed?.throwable ?: UploadException()
        }
    }

    /**
     * After the task's Completable succeeds, tazkQueue.taskCompleted runs on the queue scheduler.
     * A failure from either step is logged, sent as an OTHER operation error and swallowed. A
     * failed task never reaches taskCompleted.
     */
    private fun taskErrorHandler(task: Tazk): CompletableTransformer
    {
        return CompletableTransformer { upstream->
            upstream.andThen(tazkQueue.taskCompleted(task)
                .subscribeOn(tazkQueue.getScheduler()))
                .doOnError {
                    Timber.e(it, "taskErrorHandler: task = $task")
                    mailEvents
                        .onNext(
                            SingleTimeEvent(
                                MailEvents.OnOperationError(
                                MailEvents.OnOperationError.OperationType.OTHER,
                                it
                            )))
                }
                .onErrorComplete()
        }
    }

    /**
     * Removes the attachments, each paired with messageId, first on the server and then in the
     * database, in the upload pool context. A failure in either step returns RemoveError, and a
     * server failure leaves the stored attachments untouched.
     */
    suspend fun removeAttachments(messageId: String, removeAttachmentsIds: List<String>): RemoveAttachmentState {
        return withContext(CommonUtils.emwUploadCoroutineThreadPoolContext) {
            try {
                val authData = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()

                val attachmentLocationIds = removeAttachmentsIds.map { messageId to it }

                attachmentsRepository.removeAttachmentsSuspend(attachmentLocationIds, authData.url, authData.credentials, authData.additionalCredentials)

                mailsRepository.removeAttachmentsFromDbSuspend(removeAttachmentsIds)

                return@withContext RemoveAttachmentState.RemoveSuccess
            } catch (t: Throwable) {
                Timber.e(t, "removeAttachment: ")
                return@withContext RemoveAttachmentState.RemoveError(t)
            }
        }
    }

    /**
     * Reads a stored message by server id in ioCoroutineScope's context and returns the
     * repository's Result as is.
     */
    suspend fun getMessageFromDbById(id: String, ioCoroutineScope: CoroutineScope): Result<MailMessageViewItem?>
    {
        return withContext(ioCoroutineScope.coroutineContext) {
            return@withContext mailsRepository.getMessageFromDbByIdSuspend(id)
        }
    }

    /**
     * One folder load result for getLoadingEventsFlowable. As a data class, its equality over
     * folderId, mails and error is what drives distinctUntilChanged.
     */
    data class MailsLoadingEvent(
        val folderId: String,
        val mails: List<MailMessageViewItem>,
        val error: Throwable? = null
    )

    /**
     * Fetches one message from the server with fresh credentials. A null or empty answer becomes
     * EmptyException, and every failure is logged and returned as Result.failure. Only the first
     * message is returned.
     */
    suspend fun getMessageById(
        messageId: String,
        emwMainCoroutineScope: CoroutineScope
    ): Result<MailMessageImpl> {
        return try {
            val data: AuthData =  authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()
            // The server call runs in the supplied scope's context, not the caller's.
            val messages = withContext(emwMainCoroutineScope.coroutineContext) {
                getMessageById(messageId, data)?.takeIf { it.isNotEmpty() }
            }
            if (messages == null) {
                throw EmptyException("No message")
            }
            Result.success( messages.first()
            )

        } catch (t: Throwable) {
            Timber.e(
                t,
                "getMessageById:  "
            )
            Result.failure(t)
        }
    }

    companion object {

        val TAG: String = MailsInteractor::class.java.simpleName

        /**
         * Day keys of the current index. They live in the companion, so one set serves all
         * instances, and indexMessages and indexMessagesNew replace it inside their
         * synchronized(this) blocks.
         */
        var messageTimesSet = HashSet<Long>()

        /**
         * Prefix for draft ids made locally before the server assigns one. createMessage builds
         * such ids, and the send and draft paths check for the prefix to choose between create and
         * update and to drop the local row.
         */
        const val TEMP_DRAFT_MESSAGE_ID_PREFIX = "TempDraftMessageId";

        /**
         * Size of the first database page in loadMessagesForFolder and its suspend form. The
         * second page starts at this offset.
         */
        const val FIRST_MAILS_PACK_SIZE = 30

    }
}
