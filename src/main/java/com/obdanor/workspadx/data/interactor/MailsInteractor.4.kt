package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.db.Mappers
import com.obdanor.workspadx.data.dto.AdditionalCredentials
import com.obdanor.workspadx.data.dto.Credentials
import com.obdanor.workspadx.data.dto.MailMessageImpl
import com.obdanor.workspadx.data.dto.Messages
import com.obdanor.workspadx.data.repository.AddressHintsRepository
import com.obdanor.workspadx.data.repository.AuthRepository
import com.obdanor.workspadx.data.repository.FoldersRepository
import com.obdanor.workspadx.data.repository.MailsRepository
import com.obdanor.workspadx.utils.CommonUtils
import com.obdanor.workspadx.utils.Constants
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class MailsInteractor @Inject constructor(
        private val mailsRepository: MailsRepository,
        private val foldersRepository: FoldersRepository,
        private val authRepository: AuthRepository,
        private val addressHintsRepository: AddressHintsRepository) {

    /**
     * The companion values are shared process-wide, not per instance.
     */
    companion object {
        val TAG: String = MailsInteractor::class.java.simpleName
        var messageTimesSet: HashSet<Long> = HashSet()
    }

    //====== Work with messages (loading, getting, updating, editing etc) ==========================

    /** Load messages from server, requesting further pages until count is reached */
    private fun getMessagesForPeriod(folderId: String,
            dateFrom: String,
            dateTo: String,
            count: Int,
            offset: Int,
            url: String,
            credentials: Credentials,
            additionalCredentials: AdditionalCredentials,
            previousMails: MutableList<MailMessageImpl> = ArrayList()
    ): Single<Messages> {
        // Pages recursively until count messages are gathered or the server reports no more. A
        // null messageItems counts as 0. For example, with count 50 and offset 0, a first page of
        // 30 with valueMore true leads to a request for 20 more at offset 50.
        return mailsRepository.getMessagesForPeriod(folderId,
                        dateFrom,
                        dateTo,
                        count,
                        offset,
                        url,
                        credentials,
                        additionalCredentials)
                .flatMap { messages ->
                    return@flatMap if ((messages.messageItems?.size ?: 0) < count && messages.valueMore == true) {
                        val newCount = count - (messages.messageItems?.size ?: 0)
                        val newOffset = offset + count
                        // Earlier pages must be added before recursing, because the recursive call
                        // returns only what is in previousMails.
                        messages.messageItems?.let { previousMails.addAll(it) }
                        getMessagesForPeriod(
                                folderId, dateFrom, dateTo, newCount, newOffset, url, credentials, additionalCredentials, previousMails
                        )
                    } else {
                        messages.messageItems?.let { previousMails.addAll(it) }
                        // The returned list holds every page, but valueMore, syncState and
                        // totalcount come from the last page only.
                        Single.just(Messages(previousMails).apply {
                            valueMore = messages.valueMore
                            syncState = messages.syncState
                            totalcount = messages.totalcount
                        })
                    }
                }
    }

    private suspend fun getMessagesForPeriodSuspend(
            folderId: String,
            dateFrom: String,
            dateTo: String,
            count: Int,
            offset: Int,
            url: String?,
            credentials: Credentials?,
            additionalCredentials: AdditionalCredentials?,
            previousMails: MutableList<MailMessageImpl> = ArrayList()
    ): Result<Messages> {
        // A failure on any page discards the pages already gathered and yields Result.failure.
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
            // This is the same rule as the Rx version: request more only while the page is short
            // and valueMore is true.
            val needMoreLoading = (messages.messageItems?.size ?: 0) < count && messages.valueMore == true

            if (needMoreLoading.not()) {
                messages.messageItems?.let { previousMails.addAll(it) }
                Result.success(Messages(previousMails).apply {
                    valueMore = messages.valueMore
                    syncState = messages.syncState
                    totalcount = messages.totalcount
                })
            } else {
                val newCount = count - (messages.messageItems?.size ?: 0)
                val newOffset = offset + count
                messages.messageItems?.let { previousMails.addAll(it) }
                // getOrThrow rethrows a nested failure into this catch, so one failure is logged
                // once per recursion level.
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
     * Emits on the Android main thread.
     */
    fun getMessagesWithOffset(folderId: String, offset: Int, isCard: Boolean): Single<MutableList<MailMessageViewItem>> = run {
        val countToLoad = Constants.LOAD_MORE_STEP
        // Serves from the database when it already holds more than offset messages. Otherwise it
        // fetches older messages from the server and stores them first.
        mailsRepository.getFolderMessagesCountInDb(folderId)
            .subscribeOn(Schedulers.io())
            .flatMap { dbCount ->
                if (dbCount > offset) {
                    // Items here come from the database only; no server request is made.
                    mailsRepository.getMessagesWithAttachmentsWithOffset(folderId, offset).map { list ->
                        list.map { Mappers.convertMailMessageDbEntityToViewItem(it.mailMessageEntity, it.attachmentEntities, it.meetingRequest) }
                    }
                } else {
                    // Older messages are requested with an empty dateFrom. dateTo is the folder's
                    // stored minimum received date, or the current time in seconds when none is
                    // stored (0 or less). The server offset is always 0 because dateTo already
                    // bounds the result to messages older than those loaded.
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
                                foldersRepository.setMinReceivedDateForFolder(folderId, getMinReceivedDateFromMessagesList(messageList))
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

}
