package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.dto.AuthData
import com.obdanor.workspadx.data.interactor.entities.SyncItemsAndSyncState
import com.obdanor.workspadx.data.queue.TaskQueue
import com.obdanor.workspadx.data.queue.TaskReceiver
import com.obdanor.workspadx.data.queue.tasks.MoveMessageTask
import com.obdanor.workspadx.data.queue.tasks.NotificationType
import com.obdanor.workspadx.data.repository.AuthRepository
import com.obdanor.workspadx.data.repository.FoldersRepository
import com.obdanor.workspadx.data.repository.MailsRepository
import com.obdanor.workspadx.data.repository.TemporaryMailMessageRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import timber.log.Timber

@Singleton
class MailsInteractor(
    private val mailsRepository: MailsRepository,
    private val temporaryMailMessageRepository: TemporaryMailMessageRepository,
    private val foldersRepository: FoldersRepository,
    private val authRepository: AuthRepository,
    private val taskQueue: TaskQueue
) {

    suspend fun syncMessagesSuspend(
        folderId: String,
        syncState: String,
        isCard: Boolean,
        ioCoroutineScope: CoroutineScope,
        emwMainCoroutineScope: CoroutineScope
    ): Result<SyncItemsAndSyncState> =

        try {
            // getOrThrow turns an auth lookup failure into an exception that the catch below
            // returns as Result.failure, so the sync is never started without credentials.
            val authData: AuthData = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()

            // The repository sync runs in the context of emwMainCoroutineScope, not the caller's
            // context; ioCoroutineScope is only handed on to the repository.
            withContext(emwMainCoroutineScope.coroutineContext) {
                mailsRepository.syncMessagesSuspend(
                    folderId,
                    syncState,
                    isCard,
                    authData.serverUri,
                    authData.credentials,
                    authData.additionalCredentials,
                    ioCoroutineScope
                )
            }

        } catch (e: Throwable) {
            // Every failure is logged here, then returned to the caller instead of thrown.
            Timber.Forest.e(e, "syncMessagesSuspend: ")
            Result.failure(e)
        }

    @Deprecated("Try using the same method on coroutines")
    private fun moveMessageInDb(messageLocalId: Int, messageFolderId: String): Completable {
        return mailsRepository.updateMessageFolderIdInDb(messageLocalId, messageFolderId)
    }

    private suspend fun moveMessageInDbSuspend(messageLocalId: Int, messageFolderId: String) {
        mailsRepository.updateMessageFolderIdInDbSuspend(messageLocalId, messageFolderId)
    }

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
     * Same as moveMessage, but queued through the coroutine path with the MOVED notification type.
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

    suspend fun deleteMessageSuspend(
        messageId: String,
        messageLocalId: Int,
        oldFolderId: String,
        emwMainCoroutineScope: CoroutineScope
    ) {
        // getOrThrow lets a failed folder lookup escape as an exception; unlike
        // syncMessagesSuspend, this method does not wrap errors in a Result.
        val deletedItemsFolderIdFromDbSuspend = foldersRepository.getDeletedItemsFolderIdFromDbSuspend().getOrThrow()

        // A message already in Deleted Items is deleted outright, with "-1" passed in place of a
        // target folder id; from any other folder it is moved into Deleted Items.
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
            // Moving into Deleted Items still uses the DELETED notification type, so the move
            // reports as a delete rather than a plain move.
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
}
