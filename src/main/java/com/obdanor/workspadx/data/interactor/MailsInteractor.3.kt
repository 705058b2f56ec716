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
import com.obdanor.workspadx.utils.Constants
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import java.util.Calendar
import java.util.HashSet
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class MailsInteractor @Inject constructor(
    private val mailsRepository: MailsRepository,
    private val foldersRepository: FoldersRepository,
    private val authRepository: AuthRepository,
    private val addressHintsRepository: AddressHintsRepository
) {

    companion object {
        val TAG: String = MailsInteractor::class.java.simpleName

        var messageTimesSet: HashSet<Long> = HashSet()
    }

    /**
     * Loads one page of older messages, stores hints, the new minimum date and the messages, and
     * returns them as view items; any failure comes back as Result.failure.
     */
    private suspend fun getMessagesSuspend(folderId: String, isCard: Boolean): Result<List<MailMessageViewItem>> {
        return try {
            val itemsPerPage = Constants.LOAD_MORE_STEP
            val servUriCredsAdditionalCreds = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()
            val minDate = foldersRepository.getMinReceivedDateForFolderSuspend(folderId)
            // Pages backwards from the oldest date already stored for the folder; with none stored
            // yet, starts from now in epoch seconds (1_700_000_000_123 ms gives "1700000000").
            val dateTo = if (minDate > 0) minDate.toString() else (Calendar.getInstance().timeInMillis / 1000).toString()
            // A null item list is treated as an empty page, so the steps below still run.
            val list = getMessagesForPeriodSuspend(
                folderId,
                "",
                dateTo,
                itemsPerPage,
                0,
                servUriCredsAdditionalCreds.url,
                servUriCredsAdditionalCreds.credentials,
                servUriCredsAdditionalCreds.additionalCredentials).getOrThrow().messageItems ?: listOf<MailMessageImpl>()
            val foldersMap =
                foldersRepository.getMessageFoldersFromDbSuspend().getOrThrow().associate { it.folderType to it.id }
            addressHintsRepository.addToDbSuspend(list, foldersMap)
            // The stored minimum date is the next call's dateTo, so each call continues older than
            // the one before.
            foldersRepository.setMinReceivedDateForFolderSuspend(folderId, getMinReceivedDateFromMessagesList(list))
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
     * Rx form of getMessagesSuspend with the same order of steps.
     */
    @Deprecated("Try using the same method on coroutines")
    private fun getMessages(folderId: String, isCard: Boolean): Single<List<MailMessageViewItem>> {
        val itemsPerPage = Constants.LOAD_MORE_STEP
        return authRepository.getServUriCredsAdditionalCreds()
            .flatMap { servUriCredsAdditionalCreds ->
                foldersRepository.getMinReceivedDateForFolder(folderId).flatMap {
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

    /**
     * Recursive Rx paging; previousMails collects items across calls and must start empty.
     */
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
        return mailsRepository.getMessagesForPeriod(folderId, dateFrom, dateTo, count, offset, url,
            credentials, additionalCredentials)
            .flatMap { messages ->
                val receivedCount = messages.messageItems?.size ?: 0
                // A null messageItems counts as zero received and adds nothing.
                messages.messageItems?.let { previousMails.addAll(it) }
                // Keep requesting until the requested count is collected or the server has no more
                if (receivedCount < count && messages.valueMore == true) {
                    // Asks only for the shortfall and appends into the same previousMails list:
                    // count 20 with 15 received and more pending asks for 5 at offset 20.
                    getMessagesForPeriod(
                        folderId,
                        dateFrom,
                        dateTo,
                        count - receivedCount,
                        offset + count,
                        url,
                        credentials,
                        additionalCredentials,
                        previousMails
                    )
                } else {
                    // The list holds every page's items, but valueMore, syncState and totalcount
                    // come from the last response only.
                    val result = Messages(previousMails).apply {
                        valueMore = messages.valueMore
                        syncState = messages.syncState
                        totalcount = messages.totalcount
                    }
                    Single.just(result)
                }
            }
    }


}
