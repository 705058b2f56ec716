package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.db.dao.MailMessagesDao
import com.obdanor.workspadx.data.dto.AttachmentWithSubject
import com.obdanor.workspadx.data.dto.MailMessage
import com.obdanor.workspadx.data.dto.MessageWithAttachmentsDto
import com.obdanor.workspadx.data.dto.UpdateAttachmentDto
import com.obdanor.workspadx.utils.toInt
import com.obdanor.workspadx.view.mail.entities.MailMessageWithBodyViewItem
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class MailsRepositoryImpl(
    private val mailMessagesDao: MailMessagesDao
): BaseEmwApiRepository(), MailsRepository {
    companion object {
        /**
         * Held in the companion object, so one selected message is shared by every instance of
         * this repository rather than kept per instance.
         */
        private var selectedMessageWithBody: MailMessageWithBodyViewItem? = null
    }

    override fun updateMessageReplyFlagInDb(messageLocalId: Int, isReply: Boolean): Completable {
        // The cache update and DB write are deferred until subscription and run on the
        // subscriber's scheduler.
        return Completable.fromAction {
            checkInMemoryCache(messageLocalId)
            // keep the selected message in sync with the DB update
            if (selectedMessageWithBody?.mailMessageViewItem?.localId == messageLocalId) {
                selectedMessageWithBody?.mailMessageViewItem?.isReply = isReply
                // Reply and forward are kept opposite on the cached item, so passing false here
                // marks it as forwarded.
                selectedMessageWithBody?.mailMessageViewItem?.isForward = !isReply
            }
            mailMessagesDao.updateMessageReplyFlagTransaction(messageLocalId, isReply.toInt())
        }
    }

    override suspend fun updateMessageReplyFlagInDbSuspend(messageLocalId: Int, isReply: Boolean) {
        checkInMemoryCache(messageLocalId)
        // keep the selected message in sync with the DB update
        if (selectedMessageWithBody?.mailMessageViewItem?.localId == messageLocalId) {
            selectedMessageWithBody?.mailMessageViewItem?.isReply = isReply
            selectedMessageWithBody?.mailMessageViewItem?.isForward = !isReply
        }
        mailMessagesDao.updateMessageReplyFlagTransactionSuspend(messageLocalId, isReply.toInt())
    }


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

    override fun updateMessagesReadStatusInDb(idReadFlagMap: Map<String, Boolean>): Completable {
        return Completable.fromAction {
            // Only the keys are needed to check the cache; the read flags go to the DAO as given.
            val mailIds = idReadFlagMap.map { (id, status) -> id }
            checkInMemoryCache(mailIds)
            mailMessagesDao.updateReadFlags(idReadFlagMap)
        }
    }

    override suspend fun updateMessagesReadStatusInDbSuspend(idReadFlagMap: Map<String, Boolean>) {
        // Unlike the Completable variant, failures here are logged and not rethrown, so the caller
        // carries on as if the update ran.
        try {
            val mailIds = idReadFlagMap.map { (id, status) -> id }
            checkInMemoryCache(mailIds)
            mailMessagesDao.updateReadFlagsSuspend(idReadFlagMap)
        } catch (exc: Throwable) {
            Timber.e(exc, "updateMessagesReadStatusInDbSuspend: ")
        }
    }

    override fun updateMessageFollowUpFlagInDb(messageId: String, flagStatus: Int): Completable {
        // Only follow-up status 0 or 1 is accepted; any other value fails before the cache or DB
        // is touched.
        if (flagStatus in 0..1) {
            return Completable.fromAction {
                checkInMemoryCache(messageId)
                mailMessagesDao.updateFlagStatus(messageId, flagStatus)
            }
        } else {
            // The error is returned as a failed Completable, not thrown, so it reaches the
            // subscriber.
            return Completable.error(Throwable("Unsupported flag status $flagStatus"))
        }
    }

    override suspend fun updateMessageFollowUpFlagInDbSuspend(messageId: String, flagStatus: Int) {
        if (flagStatus in 0..1) {
            checkInMemoryCache(messageId)
            mailMessagesDao.updateFlagStatusSuspend(messageId, flagStatus)
        } else {
            // The suspend variant throws instead, so callers must catch it themselves.
            throw Throwable("Unsupported flag status $flagStatus")
        }
    }

    override fun updateAndGetMessagesFromDb(updatedMessages: List<MailMessage>, isCard: Boolean): Single<List<MessageWithAttachmentsDto>> {
        // Nothing runs until subscription, and each subscription repeats the invalidation and the
        // update.
        return Single.fromCallable {
            // The whole cache is dropped because any cached message may be among the updated ones.
            // This happens before the DB write.
            invalidateInMemoryCache()
            val messageProperties = updatedMessages.map { dto -> getMessageWithProperties(dto, isCard) }
            mailMessagesDao.updateMessages(messageProperties)
        }
    }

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
            // Read-only, so the in-memory cache is neither checked nor invalidated.
            mailMessagesDao.getAttachmentsWithSubject()
        }
    }

}
