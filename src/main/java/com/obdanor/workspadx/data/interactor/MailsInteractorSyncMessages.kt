/*
 * Runs one incremental sync of a mail folder. It fetches the changes since syncState, then, in the
 * context of the supplied scope, clears the folder's temporary messages, applies deletions and
 * read-flag changes, and stores updated and added messages. The returned result has its view-item
 * lists and tempLocalIdsToBeDeleted filled in place. The folder's sync state is saved last, after
 * every message change.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.db.Mappers
import com.obdanor.workspadx.data.dto.AuthData
import com.obdanor.workspadx.data.dto.SyncItemsMessages
import com.obdanor.workspadx.data.interactor.entities.SyncItemsAndSyncState
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun MailsInteractor.syncMessagesSuspend(
    folderId: String,
    syncState: String,
    credentials: AuthData,
    ioCoroutineScope: CoroutineScope,
    isCard: Boolean,
): Result<SyncItemsAndSyncState> {
    //Thread safe list passed to fetchUpdatesSuspendNew
    val tempLocalIdsToBeDeleted = Collections.synchronizedList(ArrayList<SyncItemsMessages>())

    // getOrThrow makes a failed fetch throw out of this function instead of returning a failure,
    // and that happens before any local data is touched.
    val calcResult = fetchUpdatesSuspendNew(
        folderId = folderId,
        syncState = syncState,
        url = credentials.url,
        credentials = credentials.credentials,
        additionalCredentials = credentials.additionalCredentials,
        syncItemsMessagesList = tempLocalIdsToBeDeleted,
    ).getOrThrow()

    val deletedMessagesIds = calcResult.syncItemsMessages.deletedMessages.map { it.id }
    // If an id appears twice, toMap keeps the later pair, so entries (id 7, read=false) then (id
    // 7, read=true) give 7 -> true.
    val readFlagsChangedMap = calcResult.syncItemsMessages.readFlagChangedMessages.map { it.id to it.read }.toMap()

    // The database work runs with the given scope's coroutine context, and this function suspends
    // until the whole block finishes.
    withContext(ioCoroutineScope.coroutineContext) {
        //delete deleted temp messages
        val localIds = temporaryMailMessageRepository.removeAllMessagesFromTempForFolderSuspend(folderId)
        // The removed temporary ids are appended to the result so that callers learn which
        // temporary messages were deleted.
        calcResult.syncItemsMessages.tempLocalIdsToBeDeleted.addAll(localIds)
        mailsRepository.deleteMessagesFromDbByLocalIdsSuspend(localIds)

        mailsRepository.deleteMessagesFromDbSuspend(deletedMessagesIds)
        mailsRepository.updateMessagesReadStatusInDbSuspend(readFlagsChangedMap)
        //get updated messages from db for event to subscribers
        val updatedMessages = mailsRepository.updateAndGetMessagesFromDbSuspend(
            calcResult.syncItemsMessages.updatedMessages,
            isCard
        )
        // Each stored message is turned into a view item and appended to the result for
        // subscribers.
        if (updatedMessages.isNotEmpty()) {
            updatedMessages.map {
                val viewItem = Mappers.convertMailMessageDbEntityToViewItem(
                    it.mailMessageEntity,
                    it.attachmentEntities,
                    it.meetingRequest,
                )
                calcResult.syncItemsMessages.updatedMessagesViewItems.add(viewItem)
            }
        }
        //get added messages from db for event to subscribers
        val addedMessages = mailsRepository.addAndGetMessagesFromDbSuspend(
            calcResult.syncItemsMessages.createdMessages,
            isCard
        )
        if (addedMessages.isNotEmpty()) {
            addedMessages.map {
                val viewItem = Mappers.convertMailMessageDbEntityToViewItem(
                    it.mailMessageEntity,
                    it.attachmentEntities,
                    it.meetingRequest,
                    )
                calcResult.syncItemsMessages.createdMessagesViewItems.add(viewItem)
            }
        }
        //if we got messages make addressHints from them
        val folders = foldersRepository.getMessageFoldersFromDbSuspend().getOrElse { listOf() }
        addressHintsRepository.addToDbSuspend(
            calcResult.syncItemsMessages.createdMessages,
            folders.associate { it.folderType to it.id },
        )
        //save new SyncState after all operations with messages done
        foldersRepository.updateSyncStateSuspend(folderId, calcResult.syncState, calcResult.fetchDate)
    }
    // This function only returns success. Failures reach the caller as thrown exceptions.
    return Result.success(calcResult)
}
