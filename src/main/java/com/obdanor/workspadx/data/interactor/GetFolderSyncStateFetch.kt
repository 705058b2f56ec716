package com.obdanor.workspadx.data.interactor

/**
 * Reads the sync state of a folder from the database.
 * Throws if the repository call fails.
 */
internal suspend fun FoldersInteractor.getFolderSyncState(folderId: String)
= foldersRepository.getFolderSyncStateFromDbSuspend(folderId).getOrThrow()
