package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.db.Mappers
import com.obdanor.workspadx.data.dto.MailEvents
import com.obdanor.workspadx.data.exception.EmptyInMemoryCacheException
import com.obdanor.workspadx.data.queue.TaskListener
import com.obdanor.workspadx.data.queue.TaskQueue
import com.obdanor.workspadx.data.queue.TaskQueueViewEvent
import com.obdanor.workspadx.data.queue.TaskReceiver
import com.obdanor.workspadx.data.queue.Tazk
import com.obdanor.workspadx.data.queue.TazkQueue
import com.obdanor.workspadx.data.queue.tasks.DeleteMessageTask
import com.obdanor.workspadx.data.queue.tasks.MarkMessageAsReadTask
import com.obdanor.workspadx.data.queue.tasks.MarkMessageFollowUpFlagTask
import com.obdanor.workspadx.data.queue.tasks.MoveMessageTask
import com.obdanor.workspadx.data.queue.tasks.SendMessageTask
import com.obdanor.workspadx.data.queue.tasks.Task
import com.obdanor.workspadx.data.repository.AddressHintsRepository
import com.obdanor.workspadx.data.repository.AttachmentsRepository
import com.obdanor.workspadx.data.repository.AuthRepository
import com.obdanor.workspadx.data.repository.FoldersRepository
import com.obdanor.workspadx.data.repository.MailsRepository
import com.obdanor.workspadx.data.repository.TemporaryMailMessageRepository
import com.obdanor.workspadx.utils.Event
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import com.obdanor.workspadx.view.mail.entities.MailMessageWithBodyViewItem

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.HashSet
import java.util.NavigableMap
import java.util.TreeMap

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class MailsInteractor @Inject constructor(
        private val mailsRepository: MailsRepository,
        private val temporaryMailMessageRepository: TemporaryMailMessageRepository,
        private val foldersRepository: FoldersRepository,
        private val authRepository: AuthRepository,
        private val addressHintsRepository: AddressHintsRepository,
        private val attachmentsRepository: AttachmentsRepository,
        private val taskQueue: TaskQueue,
        private val tazkQueue: TazkQueue
) {

    /**
     * PublishSubject replays nothing, so subscribers see only events emitted after they subscribe.
     */
    val taskQueueViewEventSubject: PublishSubject<TaskQueueViewEvent> = PublishSubject.create()

    val mailEvents: PublishSubject<Event<MailEvents>> = PublishSubject.create()

    /**
     * Properties declared below this block are initialized only after it runs. Nothing called
     * synchronously from here may read them.
     */
    init {
        // Other task types reach the empty else branch and do nothing. Keep canTaskBeExecuted
        // listing exactly the types handled here.
        this.taskQueue.setListener(TaskReceiver.MAILS_INTERACTOR, object : TaskListener {
            override fun executeTask(task: Task) {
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

            // Must name the same types that executeTask dispatches.
            override fun canTaskBeExecuted(task: Task): Boolean {

                return task is MarkMessageAsReadTask ||
                        task is MarkMessageFollowUpFlagTask ||
                        task is MoveMessageTask ||
                        task is DeleteMessageTask ||
                        task is SendMessageTask

            }
        })

        // Each task's Completable gets its own error handling and is completed on error, so one
        // failing task does not end this shared subscription. The outer onErrorComplete only logs
        // and ends the stream if the task stream itself fails.
        tazkQueue
                .taskEvents
                .flatMapCompletable { task ->
                    val taskStatusCompletable =
                            when (task) {
                                is Tazk.MarkMessageFollowUpFlag -> {
                                    // This `when` is used as a value, so it must cover every Tazk
                                    // subtype. A new subtype will not compile until it gets a
                                    // branch here.
                                    markFollowUpFlag(
                                            task.messageId, task.localId, task.hasFollowUpFlag)
                                }
                            }
                    taskStatusCompletable
                            .compose(taskErrorHandler(task))
                            .onErrorComplete()
                }
                .doOnError { Timber.e(it, "TaskEvents: ") }
                .onErrorComplete()
                .subscribe()
    }

    /**
     * TreeMap keeps keys in ascending time order, which allows nearest-time lookups.
     */
    private var messageTimeToPositionMap: NavigableMap<Long, Int> = TreeMap()
    private var messagesHash: Int = -1

    private val mailLoadingResultSubject: PublishSubject<MailsLoadingEvent> = PublishSubject.create()

    fun executeNextTaskInQueue() {
        taskQueue.executeNextTask()
    }

    @Deprecated("Try using the same method on coroutines")
    fun setSelectedMessage(messageLocalId: Int): Single<MailMessageWithBodyViewItem> {
        // The message is emitted only after both writes complete, in the same order as the suspend
        // version.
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
     * The selected id is written before the body. If the second write fails, the id may already be
     * updated while failure is returned. Every exception, including one from getOrThrow, is logged
     * and returned as Result.failure.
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
        return mailsRepository.selectedMessageWithBody
    }

    /**
     * Unlike setSelectedMessageSuspend, this lets the exception reach the caller instead of
     * wrapping it in Result.
     */
    @Throws(EmptyInMemoryCacheException::class)
    suspend fun getSelectedMessageSuspend(): MailMessageWithBodyViewItem {
        return mailsRepository.getSelectedMessageWithBodySuspend()
    }

    /**
     * The repository work runs on the io scheduler. Completion is delivered on the main thread, so
     * callers may touch views in their handlers.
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
     * The folder id stays paired with its messages. Message order is kept while entities are
     * mapped to view items.
     */
    fun getInMemoryCache(): Single<Pair<String, List<MailMessageViewItem>>> {
        return mailsRepository.inMemoryCache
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

    companion object {

        val TAG: String = MailsInteractor::class.java.simpleName

        var messageTimesSet = HashSet<Long>()

        const val TEMP_DRAFT_MESSAGE_ID_PREFIX = "TempDraftMessageId";

        const val FIRST_MAILS_PACK_SIZE = 30

    }
}
