package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.db.Mappers
import com.obdanor.workspadx.data.repository.AddressHintsRepository
import com.obdanor.workspadx.data.repository.AuthRepository
import com.obdanor.workspadx.data.repository.FoldersRepository
import com.obdanor.workspadx.data.repository.MailsRepository
import com.obdanor.workspadx.utils.Constants
import com.obdanor.workspadx.utils.DateTimeUtils
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MailsInteractor @Inject constructor(
    private val mailsRepository: MailsRepository,
    private val foldersRepository: FoldersRepository,
    private val authRepository: AuthRepository,
    private val addressHintsRepository: AddressHintsRepository,
) {

    private suspend fun getMessagesInitialSuspend(folderId: String, offset: Int, isCard: Boolean): Result<List<MailMessageViewItem>> {
        return try{
            val dateTo = DateTimeUtils.millisToTimestamp(Date().time)
            // 604800 is 7 × 86400 seconds, so this is a one-week window only if dateTo is in
            // seconds.
            val dateFrom = dateTo - 604800
            val servUriCredsAdditionalCreds = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()
            // The empty list is the starting accumulator; pages of Constants.LOAD_MORE_STEP are
            // fetched beginning at offset.
            val allMessages = getPackAndContinueSuspend(folderId, dateFrom.toString(), dateTo.toString(), Constants.LOAD_MORE_STEP, offset, servUriCredsAdditionalCreds.url,
                servUriCredsAdditionalCreds.credentials, servUriCredsAdditionalCreds.additionalCredentials, listOf()).getOrThrow()
            val folders = foldersRepository.getMessageFoldersFromDbSuspend().getOrThrow()
            // If two folders share a folderType, associateBy keeps the id of the last one.
            addressHintsRepository.addToDbSuspend(allMessages, folders.associateBy({ it.folderType }, { it.id }))
            // The folder's minimum received date comes from the fetched messages, before they are
            // written to the database.
            foldersRepository.setMinReceivedDateForFolderSuspend(folderId, getMinReceivedDateFromMessagesList(allMessages).toLong())
            // The returned entities come from the database after the insert, not from the network
            // list.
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

        // Nothing runs until the Single is subscribed; the steps run in the same order as in
        // getMessagesInitialSuspend.
        return authRepository.getServUriCredsAdditionalCreds()
                .flatMap {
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
                // Each entity is mapped in turn, and toList keeps the database order.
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

}
