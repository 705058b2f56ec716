package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.db.Mappers
import com.obdanor.workspadx.data.dto.Folder
import com.obdanor.workspadx.data.repository.FoldersRepository
import com.obdanor.workspadx.data.repository.MailsRepository
import com.obdanor.workspadx.utils.CommonUtils
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import timber.log.Timber

@Singleton
class MailsInteractor(
    private val mailsRepository: MailsRepository,
    private val foldersRepository: FoldersRepository
) {

    private suspend fun getMessagesFromDbSuspend(
        folderId: String,
        offset: Int,
        limit: Int
    ): Result<List<MailMessageViewItem>> {
        // Any failure, including cancellation, is logged and returned as a failed Result instead
        // of being thrown.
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

    suspend fun getMessagesFirstPackSuspend(
        folderId: String,
        isCard: Boolean,
        mainEmwCoroutineScope: CoroutineScope
    ): Result<List<MailMessageViewItem>> {
        return try {
            // Fails the whole call when the folder cannot be resolved
            foldersRepository.getFolderByRemoteIdSuspend(folderId).getOrThrow()
            val result = mainEmwCoroutineScope.async {
                // The limit is the folder's current stored message count, so this single page from
                // offset 0 covers every message in the local database for the folder.
                getMessagesFromDbSuspend(folderId, 0, getFolderMessagesCountInDbSuspend(folderId))
            }
            // await rethrows any exception from the async block, and the catch below turns it into
            // a failed Result.
            result.await()
        } catch (e: Throwable) {
            Timber.e(e, "getMessagesFirstPack: ")
            Result.failure(e)
        }
    }

    @Deprecated("Try using the same method on coroutines")
    fun getMessagesFirstPack(folderId: String, isCard: Boolean): Single<List<MailMessageViewItem>> {

        // The folder lookup runs on the IO scheduler, the branch choice on emwMainScheduler, and
        // results reach subscribers on the Android main thread.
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

}
