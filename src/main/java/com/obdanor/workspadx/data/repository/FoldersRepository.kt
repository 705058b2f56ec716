package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.dto.AdditionalCredentials
import com.obdanor.workspadx.data.dto.Credentials
import com.obdanor.workspadx.data.dto.Folder
import com.obdanor.workspadx.data.dto.FolderSyncItem
import com.obdanor.workspadx.data.dto.SyncItemsFolders
import com.obdanor.workspadx.data.dto.Syncstate
import com.obdanor.workspadx.data.exception.EmptyInMemoryCacheException
import com.obdanor.workspadx.data.interactor.entities.SyncStateData

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject

import kotlinx.coroutines.CoroutineScope

import retrofit2.Response

/**
 * Most queries come as a deprecated Rx form plus a suspend form.
 */
interface FoldersRepository: EmwApiRepository {

    /**
     * Holds the latest current folder; clearing it emits a placeholder with localId -1.
     * Subscribers receive it at once if a value has been set.
     */
    fun getCurrentFolderSubject(): BehaviorSubject<Folder>

    /**
     * Returns the current folder.
     */
    @Deprecated("Try using the same method on coroutines")
    fun getCurrentFolder(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Single<Folder>
    /**
     * This is the only suspend lookup that takes a caller-supplied coroutine scope. Failures come
     * back inside the Result.
     */
    suspend fun getCurrentFolderSuspend(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
        emwMainCoroutineScope: CoroutineScope,
    ): Result<Folder>

    /**
     * Returns the default folder.
     */
    @Deprecated("Try using the same method on coroutines")
    fun getDefaultFolder(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Single<Folder>
    /**
     * Failures are returned inside the Result rather than through Single error signalling.
     */
    suspend fun getDefaultFolderSuspend(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Result<Folder>

    /**
     * Returns the inbox folder.
     */
    fun getInboxFolder(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Single<Folder>

    /**
     * Returns the message folders.
     */
    @Deprecated("Try using the same method on coroutines")
    fun getMessageFolders(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Single<List<Folder>>
    /**
     * Unlike its neighbours, this returns the list directly with no Result wrapper.
     */
    suspend fun getMessageFoldersSuspend(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): List<Folder>

    /**
     * Returns API SyncState (FolderSyncStatus) forFolder by folderId
     */
    @Deprecated("Try using the same method on coroutines")
    fun getSyncState(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
        folderId:String,
        syncState:String
    ) : Single<Syncstate>
    /**
     * Returns the raw Retrofit Response, so the HTTP status and error body are left for the caller
     * to inspect.
     */
    suspend fun getSyncStateSuspend(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
        folderId:String,
        syncState:String
    ) : Response<Syncstate>
    /**
     * This is the Result-wrapped form of getSyncStateSuspend with the same parameters.
     */
    suspend fun getResultSyncStateSuspend(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
        folderId:String,
        syncState:String
    ): Result<Syncstate>

    /**
     * Returns the folder with the given remote id
     */
    @Deprecated("Try using the same method on coroutines")
    fun getFolderByRemoteId(folderRemoteId: String): Single<Folder>
    /**
     * Takes no server URL or credentials, unlike getFolderByIdSuspend.
     */
    suspend fun getFolderByRemoteIdSuspend(folderRemoteId: String): Result<Folder>
    /**
     * Looks a folder up by id using the server URL and credentials, with the outcome wrapped in a
     * Result.
     */
    suspend fun getFolderByIdSuspend(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
        folderId: String
    ): Result<Folder>

    /**
     * Returns folderId path as single string
     */
    fun getFolderFullPath(folderId: String): Single<String>

    /**
     * This is the Rx form of getFolderByIdSuspend.
     */
    @Deprecated("Try using the same method on coroutines")
    fun getFolderById(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
        folderId: String
    ): Single<Folder>

    /**
     * Returns the sync state data for folderId from the database
     */
    @Deprecated("Try using the same method on coroutines")
    fun getFolderSyncStateFromDb(folderId: String): Single<SyncStateData>
    /**
     * The suspend form returns the database sync state wrapped in a Result.
     */
    suspend fun getFolderSyncStateFromDbSuspend(folderId: String): Result<SyncStateData>

    /**
     * The saved syncState and fetch date of the folder, read from the database one value at a
     * time.
     */
    fun getSyncState(folderId: String): Single<String>
    fun getFetchDate(folderId: String): Single<Long>

    /**
     * Returns the sync completed flag for folderId
     */
    @Deprecated("Try using the same method on coroutines")
    fun getFolderSyncCompletedFlag(folderId: String): Single<Boolean>
    /**
     * The suspend form returns the completed flag wrapped in a Result.
     */
    suspend fun getFolderSyncCompletedFlagSuspend(folderId: String): Result<Boolean>

    /**
     * Returns list of folders ids
     */
    fun getMessageFoldersIds(): Single<List<String>>

    /**
     * Inserts new folders into the database.
     *
     * @param createdFolders Folders to be inserted into the database.
     *
     * @return A [Completable] that indicates the operation progress.
     */
    fun addFoldersToDb(createdFolders: List<FolderSyncItem>): Completable

    /**
     * Updates exists folders in the database.
     *
     * @param updatedFolders Folders to be updated in the database.
     *
     * @return A [Completable] that indicates the operation progress.
     */
    fun updateFoldersInDb(updatedFolders: List<FolderSyncItem>): Completable

    /**
     * Returns folders from the database as a list.
     *
     * @return A [Single] containing the folders from the database.
     */
    @Deprecated("Try using the same method on coroutines")
    fun getMessageFoldersFromDb(): Single<List<Folder>>

    /**
     * The suspend form returns the folder list wrapped in a Result.
     */
    suspend fun getMessageFoldersFromDbSuspend(): Result<List<Folder>>

    /**
     * Update an exists folder in the database.
     *
     * @param folder (Folder) Folder to be updated in the database.
     *
     * @return A [Completable] that indicates the operation progress.
     */
    fun updateFolderInDb(folder: Folder): Completable

    /**
     * Deletes folders from the database.
     *
     * @param deletedIds Ids of folders to be removed from the database.
     *
     * @return A [Completable] that indicates the operation progress.
     */
    fun deleteFoldersFromDb(deletedIds: List<String>): Completable

    /**
     * Returns drafts folder ID from the database.
     *
     * @return A [Single] containing the ID of the drafts folder.
     */
    @Deprecated("Try using the same method on coroutines")
    fun getDraftsFolderIdFromDb(): Single<String>
    /**
     * Returns a plain String with no Result wrapper.
     */
    suspend fun getDraftsFolderIdFromDbSuspend(): String

    /**
     * Returns spam folder from the server.
     *
     * @param url (String) Server URL.
     * @param credentials (Credentials) Authorisation token.
     * @param additionalCredentials (AdditionalCredentials) Additional parameters
     *
     * @return A [Single] containing the Id of the spam folder.
     */
    fun getSpamFolderId(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Single<String>

    /**
     * Returns spam folder from the database.
     *
     * @return A [Single] containing the Id of the spam folder.
     */
    fun getSpamFolderIdFromDb(): Single<String>

    /**
     * Returns deleted folder from the database as ID.
     *
     * @return A [Single] containing the ID of the deleted folder.
     */
    @Deprecated("Try using the same method on coroutines")
    fun getDeletedItemsFolderIdFromDb(): Single<String>
    /**
     * The suspend form returns the id wrapped in a Result.
     */
    suspend fun getDeletedItemsFolderIdFromDbSuspend(): Result<String>

    /**
     * Replaces all the folders in the database with specific folders.
     *
     * @param folders Folders which will replace all folders in the database.
     *
     * @return A [Completable] that indicates the operation progress.
     */
    @Deprecated("Try using the same method on coroutines")
    fun replaceFoldersInDb(folders: List<Folder>): Completable
    /**
     * Returns Unit, so the call finishes when the replacement finishes.
     */
    suspend fun replaceFoldersInDbSuspend(folders: List<Folder>)

    /**
     * Synchronize folders. Returns all Created or Updated folders for creation or modification.
     *
     */
    fun syncFolders(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
        syncState: String
    ): Single<Pair<SyncItemsFolders, Boolean>>

    /**
     * Returns the sync state of the folders tree
     */
    fun getFoldersSyncState(): Single<SyncStateData>

    /**
     * Completes with no value; the folders are only reachable afterwards through the database
     * queries.
     */
    fun getMessageFoldersFromServerAndSaveToDb(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
    ): Completable

    /**
     * Update messageFoldersSyncState.
     *
     */
    fun updateFoldersSyncState(syncState: String, fetchDate: Long): Completable

    /**
     * Updates syncState and fetchDate for folder by folderId
     */

    @Deprecated("Try using the same method on coroutines")
    fun updateSyncState(folderId: String, syncState: String, fetchDate: Long): Completable
    /**
     * The suspend form has no return value.
     */
    suspend fun updateSyncStateSuspend(folderId: String, syncState: String, fetchDate: Long)

    /**
     * Reads the earliest received date stored per folder, as a Long.
     */
    @Deprecated("Try using the same method on coroutines")
    fun getMinReceivedDateForFolder(folderId: String): Single<Long>
    /**
     * The suspend form returns the Long directly.
     */
    suspend fun getMinReceivedDateForFolderSuspend(folderId: String): Long
    /**
     * Stores the earliest received date for a folder.
     */
    @Deprecated("Try using the same method on coroutines")
    fun setMinReceivedDateForFolder(folderId: String, date: Long): Completable
    /**
     * The suspend form has no return value.
     */
    suspend fun setMinReceivedDateForFolderSuspend(folderId: String, date: Long)

    /**
     * Updates syncState and fetchDate of the in-memory current folder
     */
    @Deprecated("Try using the same method on coroutines")
    fun updateImMemoryCurrentFolder(syncState: String, fetchDate: Long): Completable
    /**
     * Declares EmptyInMemoryCacheException. There is no Result wrapper here, so callers must catch
     * it themselves.
     */
    @Throws(EmptyInMemoryCacheException::class)
    suspend fun updateImMemoryCurrentFolderSuspend(syncState: String, fetchDate: Long)

    /**
     * Stores the folder as the current one and emits it.
     */
    fun setCurrentFolder(folder: Folder): Completable
    /**
     * Clears the current folder when the returned Completable is subscribed.
     */
    fun makeCurrentFolderNull(): Completable
    /**
     * Synchronous counterpart of makeCurrentFolderNull; it returns nothing to subscribe to.
     */
    fun makeCurrentFolderNullNew()

    /**
     * Needs the server URL and credentials, unlike the plain in-memory current folder.
     */
    fun getCurrentFolderWithUpdate(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Single<Folder>

    /**
     * Delete all folders in the database.
     */
    fun clearFoldersInDb(): Completable

}
