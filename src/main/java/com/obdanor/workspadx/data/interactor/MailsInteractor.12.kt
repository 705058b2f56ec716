package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.db.entities.TemporaryFlagName
import com.obdanor.workspadx.data.db.entities.TemporaryFlagsEntity
import com.obdanor.workspadx.data.dto.MailEvents
import com.obdanor.workspadx.data.exception.EmptyException
import com.obdanor.workspadx.data.queue.TaskQueue
import com.obdanor.workspadx.data.queue.TaskQueueViewEvent
import com.obdanor.workspadx.data.queue.Tazk
import com.obdanor.workspadx.data.queue.TazkQueue
import com.obdanor.workspadx.data.queue.tasks.MarkMessageFollowUpFlagTask
import com.obdanor.workspadx.data.repository.AuthRepository
import com.obdanor.workspadx.data.repository.MailsRepository
import com.obdanor.workspadx.utils.CommonUtils
import com.obdanor.workspadx.utils.MultipleTimesEvent
import com.obdanor.workspadx.utils.isNetworkException

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

import timber.log.Timber

@Singleton
class MailsInteractor @Inject constructor(val mailsRepository: MailsRepository,
                                          private val authRepository: AuthRepository,
                                          private val taskQueue: TaskQueue,
                                          private val tazkQueue: TazkQueue,
                                          val taskQueueViewEventSubject: PublishSubject<TaskQueueViewEvent>,
) {

    private suspend fun readMessageSuspend(mailMessageId: String, mailLocalId: Int, isRead: Boolean,
                                           emwMainCoroutineScope: CoroutineScope) {
        // getOrThrow ends the call on a credentials failure before any temporary flag is written.
        val data = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()

        // The temporary flag is written before the request and on the caller's context, so it is
        // stored even if the request later fails.
        mailsRepository.insertTemporaryFlagSuspend(TemporaryFlagsEntity(mailMessageId, TemporaryFlagName.IS_READ, isRead))
        // Only the request and its result handling run in the emw main scope's context.
        withContext(emwMainCoroutineScope.coroutineContext) {
                readMessageSuspendBlock(mailMessageId, mailLocalId, isRead, data)
        }
    }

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

                    // An empty result list also counts as failure, and the error message is then
                    // the string "null".
                    if (item != null && item.errorCode == null) {
                        mailsRepository.updateMessageReadStatusInDb(mailMessageId, isRead)
                    }
                    else {
                        Completable.error(Throwable(item?.errorText.toString()))
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
    }


    suspend fun markMailFollowUpFlag(messageId: String, localId: Int, hasFollowUpFlag: Boolean, emwMainCoroutineScope: CoroutineScope) {
        val data = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()
        mailsRepository.insertTemporaryFlagSuspend(TemporaryFlagsEntity(messageId, TemporaryFlagName.HAS_FOLLOW_UP_FLAG, hasFollowUpFlag))
        val messageIdLocalId = withContext(emwMainCoroutineScope.coroutineContext) {
            // This receives the inverse of hasFollowUpFlag, and the event and task-queue data
            // below carry the same inverse value. A null result throws EmptyException, so no
            // event, database update or task-queue event follows.
            this@MailsInteractor.messageIdLocalId(data, messageId, localId, !hasFollowUpFlag)
        } ?: throw EmptyException("Empty messageIdLocalId in MailsInteractor markMailFollowUpFlag")

        mailEvents.onNext(MultipleTimesEvent(MailEvents.OnMailFollowUpFlagChanged(messageIdLocalId.id, !hasFollowUpFlag)))
        // -1 when the response carries no flag status
        mailsRepository.updateMessageFollowUpFlagInDbSuspend(messageIdLocalId.id, messageIdLocalId.followUpFlagInResponse?.flagStatus ?: -1)
        taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnHasFollowUpFlagDataChanged(messageId, !hasFollowUpFlag))
    }

    fun onMarkFollowUpError(messageId: String, hasFollowUpFlag: Boolean) {
        taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnHasFollowUpFlagViewChanged(messageId, hasFollowUpFlag))
        taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnHasFollowUpFlagDataChanged(messageId, hasFollowUpFlag))
        // The result is not awaited. The stored flag becomes the inverse of hasFollowUpFlag, so
        // true stores 0.
        updateMessageFollowUpFlagInDb(messageId, !hasFollowUpFlag).subscribe()
    }


    @Deprecated("Try using the same method on coroutines")
    fun requestMarkMailFollowUpFlag(messageId: String, localId: Int, hasFollowUpFlag: Boolean): Completable {
        val task = Tazk.MarkMessageFollowUpFlag(messageId, localId, hasFollowUpFlag)

        // Subscribed on the queue's own scheduler, so the insert runs there.
        return tazkQueue.addTaskIfNotExist(task = task)
                .subscribeOn(tazkQueue.getScheduler())
    }

    private fun updateMessageFollowUpFlagInDb(messageId: String, isMark: Boolean): Completable {
        // true stores 1 and false stores 0.
        return mailsRepository.updateMessageFollowUpFlagInDb(messageId = messageId, flagStatus = if (isMark) 1 else 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun markMessage(task: MarkMessageFollowUpFlagTask) {
        // The view shows the requested flag before the request runs.
        taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnHasFollowUpFlagViewChanged(messageId = task.messageId, hasFollowUpFlag = task.hasFollowUpFlag))
        markFollowUpFlag(mailMessageId = task.messageId, localId = task.localId, isMark = task.hasFollowUpFlag)
                .doOnError {
                    Timber.e(it, "onClickMarkMessage: ")
                    // A network error stops the task instead of finishing it and leaves the view
                    // showing the new flag. Any other error reverts both view and data events,
                    // then finishes the task.
                    if (it.isNetworkException) {
                        taskQueue.taskStopped(task)
                    } else {
                        taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnHasFollowUpFlagViewChanged(messageId = task.messageId, hasFollowUpFlag = !task.hasFollowUpFlag))
                        taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnHasFollowUpFlagDataChanged(messageId = task.messageId, hasFollowUpFlag = !task.hasFollowUpFlag))
                        taskQueue.taskFinished(task)
                    }
                }
                .doOnComplete {
                    // The task is finished before the data event is sent.
                    taskQueue.taskFinished(task)
                    taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnHasFollowUpFlagDataChanged(messageId = task.messageId, hasFollowUpFlag = task.hasFollowUpFlag))
                }
                .onErrorResumeNext {
                    // doOnError has already stopped or finished the task. This step only decides
                    // whether the stored flag is written back, and it writes the inverse of
                    // task.hasFollowUpFlag only on non-network errors.
                    if (it.isNetworkException) {
                        // The task was only stopped; the stored flag is left as it is
                        Completable.complete()
                    } else {
                        updateMessageFollowUpFlagInDb(messageId = task.messageId, isMark = !task.hasFollowUpFlag)
                    }
                }
                .subscribe()

    }


}
