package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.db.dao.TemporaryMailMessageDao
import com.obdanor.workspadx.data.db.entities.TemporaryMailMessageEntity
import com.obdanor.workspadx.data.queue.TaskQueue

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import timber.log.Timber

class TemporaryMailMessageRepositoryImpl(
    private val temporaryMailMessageDao: TemporaryMailMessageDao,
    private val taskQueue: TaskQueue
): TemporaryMailMessageRepository {

    /**
     * fromCallable defers the insert until subscription, not until this method is called.
     */
    override fun addMessageToTemp(messageLocalId: Int, folderId: String): Completable {
        return Completable.fromCallable {
            temporaryMailMessageDao.insert(
                TemporaryMailMessageEntity(
                    messageLocalId,
                    folderId
                )
            )
        }
    }

    override suspend fun addMessageToTempSuspend(messageLocalId: Int, folderId: String) {
        temporaryMailMessageDao.insertSuspend(
            TemporaryMailMessageEntity(
                messageLocalId,
                folderId
            )
        )
    }

    override fun removeMessageFromTemp(messageLocalId: Int): Completable {
        return Completable.fromCallable { temporaryMailMessageDao.deleteByLocalId(messageLocalId) }
    }

    override suspend fun removeMessageFromTempSuspend(messageLocalId: Int) {
        temporaryMailMessageDao.deleteByLocalIdSuspend(messageLocalId)
    }

    /**
     * Deletes the folder's temp rows and emits the deleted local ids. Ids with a queued move or
     * send task stay in the table and are left out of the result.
     */
    override fun removeAllMessagesFromTempForFolder(folderId: String): Single<List<Int>> {
        return Single.fromCallable {
            val returnList = temporaryMailMessageDao.getForFolder(folderId).toMutableList()
            val processingList =
                taskQueue.tasks.getMoveMessageTasksIds() + taskQueue.tasks
                    .getSendMessageTasksIds()

            //remove messages with processing tasks
            returnList.removeAll { processingList.contains(it) }

            // Only the filtered ids are deleted, so rows for messages still being moved or sent
            // survive.
            temporaryMailMessageDao.deleteByLocalIds(returnList)
            returnList
        }
    }

    override suspend fun removeAllMessagesFromTempForFolderSuspend(folderId: String): List<Int> {
        return try {
            val returnList = temporaryMailMessageDao.getForFolderSuspend(folderId).toMutableList()
            val processingList =
                taskQueue.tasks.getMoveMessageTasksIds() + taskQueue.tasks
                    .getSendMessageTasksIds()

            //remove messages with processing tasks
            returnList.removeAll { processingList.contains(it) }

            temporaryMailMessageDao.deleteByLocalIdsSuspend(returnList)
            returnList
        }
        catch (error: Throwable) {
            Timber.e(error.message, "removeAllMessagesFromTempForFolderSuspend: ")
            emptyList()
        }
    }

}
