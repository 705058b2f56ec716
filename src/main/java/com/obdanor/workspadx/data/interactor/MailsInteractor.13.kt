package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.db.entities.TemporaryFlagName
import com.obdanor.workspadx.data.db.entities.TemporaryFlagsEntity
import com.obdanor.workspadx.data.dto.FollowUpFlagArgs
import com.obdanor.workspadx.data.dto.MailEvents
import com.obdanor.workspadx.data.dto.MailMessage
import com.obdanor.workspadx.data.dto.MeetingResponseArguments
import com.obdanor.workspadx.data.dto.ResponseType
import com.obdanor.workspadx.data.queue.TaskQueue
import com.obdanor.workspadx.data.queue.TaskReceiver
import com.obdanor.workspadx.data.queue.tasks.SendMessageTask
import com.obdanor.workspadx.data.queue.tasks.SendMessageType
import com.obdanor.workspadx.data.repository.AuthRepository
import com.obdanor.workspadx.data.repository.MailsRepository
import com.obdanor.workspadx.utils.CommonUtils
import com.obdanor.workspadx.utils.MultipleTimesEvent
import com.obdanor.workspadx.utils.SingleTimeEvent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

// This file shows one part of the MailsInteractor class. This part holds the
// follow-up flag, meeting response and quick reply logic, plus the dispatch
// of queued send-message tasks. Members declared in other parts are listed below.
//   companion object: val TAG: String, var messageTimesSet: HashSet<Long>
//   val mailEvents: PublishSubject<Event<MailEvents>>
//   private fun deleteMessageFromDb(mailMessageId: String): Completable
//   private fun updateMessageFollowUpFlagInDb(messageId: String, isMark: Boolean): Completable
//   private fun replyMessage(sendMessageTask: SendMessageTask)
//   private fun forwardMessage(sendMessageTask: SendMessageTask)
//   private fun sendMessage(sendMessageTask: SendMessageTask)
//   private fun createMessage(sendMessageTask: SendMessageTask)
@Singleton
class MailsInteractor @Inject constructor(
    private val mailsRepository: MailsRepository,
    private val authRepository: AuthRepository,
    private val taskQueue: TaskQueue
) {

    private fun markFollowUpFlag(mailMessageId: String, localId: Int, isMark: Boolean): Completable {
        // The HAS_FOLLOW_UP_FLAG temporary flag is written before the server request, so it stays
        // in place when the request fails.
        return authRepository.getServUriCredsAdditionalCreds()
                .subscribeOn(Schedulers.io())
                .flatMap { authData ->
                    mailsRepository.insertTemporaryFlag(
                            TemporaryFlagsEntity(mailMessageId, TemporaryFlagName.HAS_FOLLOW_UP_FLAG, isMark))
                            .andThen(Single.just(authData))
                }
                .observeOn(CommonUtils.emwMainScheduler)
                .flatMap {
                    // The flag value is sent as a number: 1 when marking, 0 when clearing.
                    mailsRepository.markFollowUpFlag(
                            it.url, it.credentials, it.additionalCredentials,
                            listOf(FollowUpFlagArgs(mailMessageId, localId, if (isMark) 1 else 0)))
                }
                .flatMapCompletable { result ->
                    result.firstOrNull().let { messageIdLocalId ->
                        when {
                            // Only the first result is checked. An empty result, or a first result
                            // with an errorCode, fails the whole operation.
                            messageIdLocalId != null && messageIdLocalId.errorCode == null -> {
                                mailEvents.onNext(MultipleTimesEvent(
                                        MailEvents.OnMailFollowUpFlagChanged(
                                                messageIdLocalId.id, isMark)))
                                // The stored status comes from the server response, not from
                                // isMark. It is -1 when the response has no follow-up flag.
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
     * OnMailSending is emitted at subscription, before credentials are loaded. It is followed by
     * exactly one of OnMailSend or OnOperationError(SEND).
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
                                // The response is accepted only if its first entry has no
                                // errorCode. An empty response fails with a "null" message.
                                messageIdErrorCode != null && messageIdErrorCode.errorCode == null -> {
                                    // After a successful response the message is removed from the
                                    // local database.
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
     * This routes a dequeued task by its type. Any other type is ignored without an error.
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

    fun quickReply(mailMessage: MailMessage): Completable =
            mailsRepository.updateMessageReplyFlagInDb(mailMessage.localId, true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        // The task is queued when the caller subscribes, before the local reply
                        // flag update finishes. Queued quick replies always have notifications
                        // enabled.
                        taskQueue.sendTask(SendMessageTask(TaskReceiver.MAILS_INTERACTOR,
                                mailMessage, emptyList(), emptyMap(), SendMessageType.QUICK_REPLY, true))
                    }

    private fun quickReply(sendMessageTask: SendMessageTask) {
        val mailMessage = sendMessageTask.mailMessage
        // This chain subscribes itself, so callers get no result. Outcomes show up only through
        // mailEvents, and only when notificationEnabled is set.
        authRepository.getServUriCredsAdditionalCreds()
                .subscribeOn(Schedulers.io())
                .observeOn(CommonUtils.emwMainScheduler)
                .doOnSubscribe {
                    if (sendMessageTask.notificationEnabled) {
                        mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailSending))
                    }
                }
                .flatMap {
                    // The IS_REPLY temporary flag is stored locally before any server call, so it
                    // exists even if the reply later fails.
                    mailsRepository.insertTemporaryFlag(
                            TemporaryFlagsEntity(mailMessage.messageId, TemporaryFlagName.IS_REPLY, true))
                            .andThen(Single.just(it))
                }
                .flatMapCompletable {
                    // The reply is created on the server first, and its id is copied onto
                    // mailMessage so the update targets that new reply. An empty reply list makes
                    // messages.first() throw, which ends the chain as an error. If only the final
                    // send fails, the reply flag set by the public quickReply is reset to false
                    // before the error passes on.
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
                .doOnError {
                    if (sendMessageTask.notificationEnabled) {
                        mailEvents.onNext(SingleTimeEvent(
                                MailEvents.OnOperationError(
                                        MailEvents.OnOperationError.OperationType.SEND,
                                        it)))
                    }
                }
                .doOnComplete {
                    if (sendMessageTask.notificationEnabled) {
                        mailEvents.onNext(SingleTimeEvent(MailEvents.OnMailSend))
                    }
                }
                .subscribe()
    }

}
