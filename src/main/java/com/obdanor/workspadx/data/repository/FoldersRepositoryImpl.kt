/*
 * Keeps a mail account's folder tree in step across three places: the server's folder and sync
 * endpoints, the folder table behind FoldersDao, and one in-memory current folder pushed to
 * observers through a BehaviorSubject. Many operations come in an RxJava form and a coroutine form
 * that follow the same steps. Folder lists are read from the database first and fetched from the
 * server only when that read is empty. Fetched trees are flattened and written back, keeping each
 * folder's stored sync state, minimum received date and sync-completed flag. The current folder is
 * resolved lazily from the default folder and cached until cleared, and a missing folder is
 * usually returned as a FolderImpl with localId -1 rather than an error.
 */
package com.obdanor.workspadx.data.repository

import android.content.SharedPreferences
import com.obdanor.workspadx.data.api.ApiInterface
import com.obdanor.workspadx.data.db.Mappers
import com.obdanor.workspadx.data.db.dao.FoldersDao
import com.obdanor.workspadx.data.db.entities.FolderEntity
import com.obdanor.workspadx.data.dto.ActionRequest
import com.obdanor.workspadx.data.dto.AdditionalCredentials
import com.obdanor.workspadx.data.dto.Credentials
import com.obdanor.workspadx.data.dto.Folder
import com.obdanor.workspadx.data.dto.FolderImpl
import com.obdanor.workspadx.data.dto.FolderSyncItem
import com.obdanor.workspadx.data.dto.Folders
import com.obdanor.workspadx.data.dto.ParamsRequest
import com.obdanor.workspadx.data.dto.SyncAction
import com.obdanor.workspadx.data.dto.SyncItemsFolders
import com.obdanor.workspadx.data.dto.Syncstate
import com.obdanor.workspadx.data.exception.EmptyException
import com.obdanor.workspadx.data.exception.EmptyInMemoryCacheException
import com.obdanor.workspadx.data.interactor.entities.SyncStateData
import com.obdanor.workspadx.utils.NetworkUtils
import com.obdanor.workspadx.utils.emwApiResponseHandlerSuspend
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import retrofit2.Response
import timber.log.Timber

/**
 * The Rx server calls pass their responses through emwApiResponseTransformer from
 * BaseEmwApiRepository, and getResultSyncStateSuspend uses its extension form; getSyncStateSuspend
 * and getMessageFoldersFromServerSuspend return the raw Retrofit Response.
 */
class FoldersRepositoryImpl(
    private val apiInterface: ApiInterface,
    private val foldersDao: FoldersDao,
    private val sharedPreferences: SharedPreferences
) : BaseEmwApiRepository(), FoldersRepository {

    companion object {
        private val TAG: String = FoldersRepositoryImpl::class.java.simpleName

        /**
         * SharedPreferences keys for the account-wide folder sync state and its time, written by
         * updateFoldersSyncState and read back by getFoldersSyncState.
         */
        const val FOLDERS_SYNC_STATE = "folders_sync_state"
        const val FOLDERS_SYNC_DATE = "folders_sync_date"
    }

    /**
     * Cached current folder; null means not yet resolved, and the getCurrentFolder methods fill it
     * from the default folder on first use. Every assignment of a non-null folder also pushes that
     * same instance to currentFolderSubject.
     */
    private var currentFolder: Folder? = null
    /**
     * Replays the latest current folder to each new subscriber. RxJava subjects reject null, so
     * clearing emits a FolderImpl with localId -1 instead.
     */
    private val currentFolderSubject: BehaviorSubject<Folder> = BehaviorSubject.create()

    override fun getCurrentFolderSubject(): BehaviorSubject<Folder> = currentFolderSubject

    /**
     * Runs the lookup with async in the caller's scope and awaits it, so an exception inside is
     * rethrown by await and turned into a failed Result by runCatching. A cached folder returns at
     * once without any database or server work.
     */
    override suspend fun getCurrentFolderSuspend(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
        emwMainCoroutineScope: CoroutineScope
    ): Result<Folder> {
        return runCatching {
            emwMainCoroutineScope.async {
                // The cache and subject are set only when the default-folder lookup succeeds; its
                // localId -1 placeholder also counts as success and gets cached.
                currentFolder ?: getDefaultFolderSuspend(url, credentials, additionalCredentials)
                    .getOrThrow()
                    .also {
                        currentFolder = it
                        currentFolderSubject.onNext(it)
                    }
            }.await()

        }.onFailure {
            Timber.e(it, "getCurrentFolderSuspend: ")
        }

    }

    /**
     * The cache check happens when this method is called, not at subscription, so a folder cached
     * later is not seen by an already built Single. The default folder, or its placeholder, is
     * cached and emitted only on success.
     */
    override fun getCurrentFolder(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Single<Folder> {
        return currentFolder?.let {
            Single.just(it)
        } ?: getDefaultFolder(url, credentials, additionalCredentials)
            .doOnSuccess {
                currentFolder = it
                currentFolderSubject.onNext(it)
            }
    }

    /**
     * With nothing cached at call time this returns an error Completable; otherwise the fields are
     * set on subscription, and if the cache was cleared in between, the action does nothing. The
     * object is changed in place, so the subject's last value, the same instance, reflects it
     * without a new emission.
     */
    override fun updateImMemoryCurrentFolder(
        syncState: String,
        fetchDate: Long
    ): Completable {
        return currentFolder?.let {
            Completable.fromAction {
                currentFolder?.also {
                    it.syncState = syncState
                    it.fetchDate = fetchDate
                }
            }
        } ?: Completable.error(EmptyInMemoryCacheException("currentFolder == null"))
    }

    /**
     * Throws when nothing is cached; updateSyncStateSuspend runs it inside runCatching, so there
     * the exception is only logged.
     */
    @Throws(EmptyInMemoryCacheException::class)
    override suspend fun updateImMemoryCurrentFolderSuspend(
        syncState: String,
        fetchDate: Long
    ) {
        currentFolder?.also {
            it.syncState = syncState
            it.fetchDate = fetchDate
        } ?: throw EmptyInMemoryCacheException("currentFolder == null")
    }

    /**
     * Clears on subscription, not on call. Subscribers receive the localId -1 placeholder, and the
     * next getCurrentFolder call resolves the default folder again.
     */
    override fun makeCurrentFolderNull(): Completable {
        return Completable.fromAction {
            currentFolder = null
            currentFolderSubject.onNext(FolderImpl().apply { localId = -1 })
        }
    }

    /**
     * Same reset as makeCurrentFolderNull, but done at once on the calling thread.
     */
    override fun makeCurrentFolderNullNew() {
        currentFolder = null
        currentFolderSubject.onNext(FolderImpl().apply { localId = -1 })
    }

    override suspend fun getMessageFoldersSuspend(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): List<Folder> {
        return runCatching {
            // Reads from the DB first; the server is queried only when the DB has no folders, and
            // its result is saved. A failure is logged and thrown on to the caller.
            getMessageFoldersFromDbSuspend().getOrThrow().takeIf { it.isNotEmpty() }
                ?: getMessageFoldersFromServerSuspend(url, credentials, additionalCredentials).emwApiResponseHandlerSuspend().folderItems
                    .orEmpty().apply {
                        // replaceFoldersInDbSuspend logs and swallows its own failures, so a
                        // failed save still returns the fetched folders. A null folderItems
                        // becomes an empty list, which is saved and returned.
                        replaceFoldersInDbSuspend(this)
                    }
        }.onFailure {
            Timber.e(it, "getMessageFoldersSuspend:: ")
        }.getOrThrow()
    }

    /**
     * Unlike the suspend form, a failure while saving fetched folders fails the whole Single. The
     * list returned is the server's list itself, not a fresh read of the database.
     */
    override fun getMessageFolders(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Single<List<Folder>> {
        return getMessageFoldersFromDb()
            .flatMap {
                if (it.isEmpty()) {
                    getMessageFoldersFromServer(url, credentials, additionalCredentials)
                        .flatMap { folders ->
                            replaceFoldersInDb(folders)
                                .andThen(Single.just(folders))
                        }
                } else {
                    Single.just(it)
                }
            }
    }

    /**
     * The table holds one row per folder, nested ones included, so this yields every id with no
     * tree building.
     */
    override fun getMessageFoldersIds(): Single<List<String>> {
        return Single.fromCallable { foldersDao.getAll() }
            .map { it.map { folder -> folder.id } }
    }

    /**
     * Always goes to the server, skipping the database-first check, and replaces all stored
     * folders with the result.
     */
    override fun getMessageFoldersFromServerAndSaveToDb(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Completable {
        return getMessageFoldersFromServer(url, credentials, additionalCredentials)
            .flatMapCompletable { replaceFoldersInDb(it) }
    }

    /**
     * Through getMessageFoldersSuspend the database is read first and the server is used only for
     * an empty read. Only top-level folders are tested against GetDefaultFolderSuspendPredicate.
     */
    override suspend fun getDefaultFolderSuspend(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Result<Folder> {
        return runCatching {
            // A failure of getMessageFoldersSuspend becomes a failed Result. When there are no
            // folders or none is the default, the result is a success holding the localId -1
            // placeholder.
            getMessageFoldersSuspend(url, credentials, additionalCredentials)
                .firstOrNull(GetDefaultFolderSuspendPredicate)
                ?: FolderImpl().apply { localId = -1 }
        }.onFailure {
            Timber.e(it, "getDefaultFolderSuspend: ")
        }
    }

    /**
     * Errors from getMessageFolders pass through as a failed Single; as in the suspend form, only
     * top-level folders are tested.
     */
    override fun getDefaultFolder(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Single<Folder> {
        return getMessageFolders(url, credentials, additionalCredentials)
            .map { folders -> folders.firstOrNull(GetDefaultFolderPredicate) ?: FolderImpl().apply { localId = -1 } }
    }

    /**
     * Resolves the current folder, then looks up the folder with the same id in the folder list,
     * database first, so the caller gets that list's copy. Top-level folders are checked first,
     * then each root's subtree depth-first.
     */
    override fun getCurrentFolderWithUpdate(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Single<Folder> {
        return getCurrentFolder(url, credentials, additionalCredentials)
            .flatMap { targetFolder ->
                getMessageFolders(url, credentials, additionalCredentials)
                    .map { messageFolders ->
                        // Find folder with targetId in messageFolders and return
                        var targetFolderWithUpdate: Folder? = messageFolders.firstOrNull { it.id == targetFolder.id }
                        // Continue search folder with targetId in MessageFolders subfolders
                        if (targetFolderWithUpdate == null) {
                            // Each root that contains the id overwrites the previous match, and a
                            // root without one keeps it, so with matches under roots A and B, B's
                            // copy is returned.
                            messageFolders.forEach {
                                targetFolderWithUpdate = getSubfolder(targetFolder.id, it) ?: targetFolderWithUpdate
                            }
                        }
                        // With no match anywhere, a new localId -1 placeholder is returned rather
                        // than an error.
                        targetFolderWithUpdate ?: FolderImpl().apply { localId = -1 }
                    }
            }
    }

    /**
     * Same search as getCurrentFolderWithUpdate, but the list comes straight from the server, and
     * the match is stamped with the given syncState and fetchDate before it is returned. Nothing
     * is written to the database.
     */
    private fun getCurrentFolderFromServer(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
        syncState: String,
        fetchDate: Long
    ): Single<Folder> {
        return getCurrentFolder(url, credentials, additionalCredentials)
            .flatMap { targetFolder ->
                getMessageFoldersFromServer(url, credentials, additionalCredentials)
                    .map { messageFolders ->
                        // Find folder with targetId in messageFolders and return
                        var targetFolderWithSyncState: Folder? = messageFolders.firstOrNull { it.id == targetFolder.id }
                        // Continue search folder with targetId in MessageFolders subfolders
                        if (targetFolderWithSyncState == null) {
                            messageFolders.forEach {
                                // A match under a later root overwrites an earlier one, and the
                                // match is cast to FolderImpl.
                                getSubfolder(targetFolder.id, it)?.let { subfolder ->
                                    targetFolderWithSyncState = subfolder as FolderImpl
                                }
                            }
                        }
                        targetFolderWithSyncState?.apply {
                            this.fetchDate = fetchDate
                            this.syncState = syncState
                        }
                        targetFolderWithSyncState
                    }
            }
    }

    /**
     * Builds a getsyncstate request with folderId as param1 and the syncState argument as param2,
     * then runs the response through the shared transformer.
     */
    override fun getSyncState(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
        folderId: String,
        syncState: String
    ): Single<Syncstate> {
        val baseRequest = NetworkUtils.provideMessageRequest()
        baseRequest.action = ActionRequest("getsyncstate")
        baseRequest.credentials = credentials
        baseRequest.additionalCredentials = additionalCredentials
        baseRequest.params = ParamsRequest.newBuilder()
            .setParam1(folderId)
            .setParam2(syncState)
            .build()
        return apiInterface.getSyncState(url, baseRequest).compose(emwApiResponseTransformer())
    }

    /**
     * Same request as getSyncState, but the Retrofit Response comes back untransformed, so
     * checking the status and body is left to the caller.
     */
    override suspend fun getSyncStateSuspend(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
        folderId: String,
        syncState: String
    ): Response<Syncstate> {
        val baseRequest = NetworkUtils.provideMessageRequest()
        baseRequest.action = ActionRequest("getsyncstate")
        baseRequest.credentials = credentials
        baseRequest.additionalCredentials = additionalCredentials
        baseRequest.params = ParamsRequest.newBuilder()
            .setParam1(folderId)
            .setParam2(syncState)
            .build()
        return apiInterface.getSyncStateSuspend(url, baseRequest)
    }

    /**
     * Same request again. Any exception from building it, the network call or the transformer is
     * logged and returned as a failed Result instead of being thrown.
     */
    override suspend fun getResultSyncStateSuspend(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
        folderId: String,
        syncState: String
    ): Result<Syncstate> {
        return try {
            val baseRequest = NetworkUtils.provideMessageRequest()
            baseRequest.action = ActionRequest("getsyncstate")
            baseRequest.credentials = credentials
            baseRequest.additionalCredentials = additionalCredentials
            baseRequest.params = ParamsRequest.newBuilder()
                .setParam1(folderId)
                .setParam2(syncState)
                .build()
            apiInterface.getSyncStateSuspend(url, baseRequest)
                .emwApiResponseTransformer()
        } catch (e: Throwable) {
            Timber.e(e, "getResultSyncStateSuspend: ")
            Result.failure(e)
        }
    }

    /**
     * Sends syncState as param1 of a syncmessagefolders request and splits the returned items into
     * three lists by change type.
     */
    override fun syncFolders(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
        syncState: String
    ): Single<Pair<SyncItemsFolders, Boolean>> {
        val baseRequest = NetworkUtils.provideMessageRequest()
        baseRequest.action = ActionRequest("syncmessagefolders")
        baseRequest.params = ParamsRequest.newBuilder().setParam1(syncState).build()
        baseRequest.credentials = credentials
        baseRequest.additionalCredentials = additionalCredentials

        return apiInterface.syncFolders(url, baseRequest)
            .compose(emwApiResponseTransformer())
            .map { folderSyncResponse ->
                fun FolderSyncItem.isAction(action: SyncAction): Boolean = changeType.orEmpty() == action.string
                val syncItemsFolders = folderSyncResponse
                    .run {
                        // This list holds the CREATE items and is passed third to
                        // SyncItemsFolders.
                        val updates: MutableList<FolderSyncItem> =
                            (folderItems?.filter { it.isAction(SyncAction.CREATE) }).orEmpty().toMutableList()

                        // This list holds the UPDATE items and is passed fourth to
                        // SyncItemsFolders.
                        val creates: MutableList<FolderSyncItem> =
                            (folderItems?.filter { it.isAction(SyncAction.UPDATE) }).orEmpty().toMutableList()

                        val deletes: MutableList<FolderSyncItem> =
                            (folderItems?.filter { it.isAction(SyncAction.DELETE) }).orEmpty().toMutableList()

                        // The server's new sync state, empty if absent, is stored with the local
                        // time at which this response was mapped.
                        SyncItemsFolders(
                            this.syncState.orEmpty(),
                            System.currentTimeMillis(),
                            updates,
                            creates,
                            deletes
                        )
                    }

                // The flag is the server's valueMore, or false when the field is missing.
                Pair(syncItemsFolders, folderSyncResponse.valueMore ?: false)
            }
    }

    /**
     * Replaces the cached current folder and emits it, both on subscription.
     */
    override fun setCurrentFolder(folder: Folder): Completable {
        return Completable.fromAction {
            currentFolder = folder
            currentFolderSubject.onNext(folder)
        }
    }

    /**
     * Flattens the tree and rewrites the whole table. parseFolders and the flag reads query rows
     * that deleteAll removes, so they must run first. Example: stored A flagged and B not, new
     * list A and C; A is reinserted and flagged again, B's row is gone, C keeps whatever insert
     * gives it.
     */
    override fun replaceFoldersInDb(folders: List<Folder>): Completable {
        return Completable.fromAction {
            val folderEntities: MutableList<FolderEntity> = mutableListOf()
            parseFolders(folders, folderEntities)
            val syncCompletedFolderEntitiesGetter: MutableList<FolderEntity> = folderEntities.filter {folderEntity ->
                foldersDao.getSyncCompletedFlag(folderEntity.id) }.toMutableList()
            foldersDao.deleteAll()
            foldersDao.insert(folderEntities)
            // set getSyncCompletedFlag = true
            syncCompletedFolderEntitiesGetter.forEach {
                foldersDao.setSyncCompletedFlag(it.id, true)
            }
        }
    }

    /**
     * Coroutine form; a null flag counts as not completed. Any failure is logged and swallowed, so
     * callers never see it.
     */
    override suspend fun replaceFoldersInDbSuspend(folders: List<Folder>) {
        runCatching {
            val folderEntities: MutableList<FolderEntity> = mutableListOf()
            parseFolders(folders, folderEntities)
            val syncCompletedFolderEntitiesGetter: MutableList<FolderEntity> = mutableListOf()
            folderEntities.forEach {folderEntity ->
                if (foldersDao.getSyncCompletedFlagSuspend(folderEntity.id) == true) {
                    syncCompletedFolderEntitiesGetter.add(folderEntity)
                }
            }
            foldersDao.deleteAllSuspend()
            foldersDao.insertSuspend(folderEntities)
            // set getSyncCompletedFlag = true
            syncCompletedFolderEntitiesGetter.forEach {
                foldersDao.setSyncCompletedFlagSuspend(it.id, true)
            }
        }.onFailure { Timber.e(it, "replaceFoldersInDbSuspend: ") }
    }

    /**
     * Writes the folder's sync state and fetch date, marks it sync-completed, then updates the
     * cached folder if its id matches. The andThen argument is built eagerly, so that id check
     * happens when updateSyncState is called, not at subscription.
     */
    override fun updateSyncState(
        folderId: String,
        syncState: String,
        fetchDate: Long
    ): Completable {
        return Completable.fromCallable {
            foldersDao.updateSyncState(folderId, syncState, fetchDate)
            foldersDao.setSyncCompletedFlag(folderId, true)
        }.andThen(
            if (currentFolder?.id == folderId) {
                updateImMemoryCurrentFolder(syncState, fetchDate)
            } else {
                Completable.complete()
            }
        )
    }

    /**
     * Coroutine form; a DAO failure or a missing cache is logged and swallowed. A DAO failure also
     * skips the in-memory update.
     */
    override suspend fun updateSyncStateSuspend(
        folderId: String,
        syncState: String,
        fetchDate: Long
    ) {
        runCatching {
            foldersDao.updateSyncStateSuspend(folderId, syncState, fetchDate)
            foldersDao.setSyncCompletedFlagSuspend(folderId, true)
            if (currentFolder?.id == folderId) {
                updateImMemoryCurrentFolderSuspend(syncState, fetchDate)
            }
        }.onFailure { Timber.e(it, "updateSyncStateSuspend: ") }
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * the Completable may finish before the disk write does.
     */
    override fun updateFoldersSyncState(syncState: String, fetchDate: Long): Completable {
        return sharedPreferences.run {
            Completable.fromAction {
                edit()
                    .putString(FOLDERS_SYNC_STATE, syncState)
                    .putLong(FOLDERS_SYNC_DATE, fetchDate)
                    .apply()
            }
        }
    }

    /**
     * Removes rows by remote id; the in-memory current folder is not touched even if its id is in
     * the list.
     */
    override fun deleteFoldersFromDb(deletedIds: List<String>): Completable {
        return Completable.fromAction {
            foldersDao.deleteFoldersByRemoteIds(deletedIds)
        }
    }

    /**
     * Builds one entity per created item, mapping folderType case-insensitively: "Inbox" becomes
     * INBOX, and an unlisted value such as "archive" becomes UNKNOWN, like "unknown" itself. Each
     * entity is inserted with its own DAO call.
     */
    override fun addFoldersToDb(createdFolders: List<FolderSyncItem>): Completable {
        return Completable.fromAction {
            createdFolders.map {
                val type = when (it.folderType.toLowerCase()) {
                    "search" -> FolderEntity.FolderType.SEARCH
                    "inbox" -> FolderEntity.FolderType.INBOX
                    "drafts" -> FolderEntity.FolderType.DRAFTS
                    "sentitems" -> FolderEntity.FolderType.SENT_ITEMS
                    "deleteditems" -> FolderEntity.FolderType.DELETED_ITEMS
                    "outbox" -> FolderEntity.FolderType.OUTBOX
                    "junkemail" -> FolderEntity.FolderType.JUNK_EMAIL
                    "unknown" -> FolderEntity.FolderType.UNKNOWN
                    else -> FolderEntity.FolderType.UNKNOWN
                }
                FolderEntity(it.folderId, 0, it.parent, it.displayName, type, total = it.total)
            }.forEach {
                foldersDao.insert(it)
            }
        }
    }

    /**
     * Only the display name and parent of each folder are updated, one DAO call per item; the
     * item's type and total are not applied.
     */
    override fun updateFoldersInDb(updatedFolders: List<FolderSyncItem>): Completable {
        return Completable.fromAction {
            updatedFolders.forEach {
                foldersDao.updateFolderByRemoteId(it.folderId, it.displayName, it.parent)
            }
        }
    }

    /**
     * Before updateFoldersSyncState has ever run, this yields an empty sync state and a fetch date
     * of 0.
     */
    override fun getFoldersSyncState(): Single<SyncStateData> {
        return Single.fromCallable {
            val syncState = sharedPreferences.getString(FOLDERS_SYNC_STATE, "").orEmpty()
            val fetchDate = sharedPreferences.getLong(FOLDERS_SYNC_DATE, 0)
            SyncStateData(
                syncState,
                fetchDate
            )
        }
    }

    /**
     * getSyncState(folderId) and getFetchDate below read single fields of the same DAO result.
     */
    override fun getFolderSyncStateFromDb(folderId: String): Single<SyncStateData> {
        return Single.fromCallable { foldersDao.getSyncState(folderId) }
    }

    override fun getSyncState(folderId: String): Single<String> {
        return Single.fromCallable { foldersDao.getSyncState(folderId).syncState }
    }

    override fun getFetchDate(folderId: String): Single<Long> {
        return Single.fromCallable { foldersDao.getSyncState(folderId).fetchDate }
    }

    /**
     * A missing row becomes a failed Result with EmptyException; DAO exceptions are logged and
     * also returned as failures.
     */
    override suspend fun getFolderSyncStateFromDbSuspend(folderId: String): Result<SyncStateData> {
        return try {
            foldersDao.getSyncState(folderId)?.let { Result.success(it) }
                ?: Result.failure(EmptyException("SyncStateData is Empty"))
        } catch (e: Throwable) {
            Timber.e(e, "getFolderSyncStateFromDbSuspend: ")
            Result.failure(e)
        }
    }

    override fun getFolderSyncCompletedFlag(folderId: String): Single<Boolean> {
        return Single.fromCallable { foldersDao.getSyncCompletedFlag(folderId) }
    }

    /**
     * Wraps the non-suspend DAO call, so any exception from it becomes a logged, failed Result.
     */
    override suspend fun getFolderSyncCompletedFlagSuspend(folderId: String): Result<Boolean> {
        return runCatching {
            foldersDao.getSyncCompletedFlag(folderId)
        }.onFailure {
            Timber.e(it, "getFolderSyncCompletedFlagSuspend: ")
        }
    }

    /**
     * Turns the flat table into a tree of top-level folders. If no folder has a parent outside the
     * list, or the table is empty, this yields an empty list, and getMessageFolders then fetches
     * from the server.
     */
    override fun getMessageFoldersFromDb(): Single<List<Folder>> {
        return Single.fromCallable { foldersDao.getAll() }
            .flatMapPublisher { Flowable.fromIterable(it) }
            .map { Mappers.convertFolderEntityToFolderImpl(it) }
            .toList()
            .map { it.toMutableList() }
            .map {
                // The root id is a parent id that no folder in the list has as its own id
                val rootId: String = it.firstOrNull { folder -> folder.parent !in it.map { f -> f.id } }?.parent
                    ?: return@map emptyList<FolderImpl>()

                // Nest every non-root folder into its parent, leaving only root folders in the list
                it
                    .iterator()
                    .apply {
                        // Example: rows Inbox(id i, parent r) and Work(id w, parent i) give rootId
                        // r. Work's parent i is not r and Inbox has id i, so Work becomes Inbox's
                        // subfolder and is removed, leaving [Inbox]. A folder whose parent is not
                        // found stays at top level. Removing through the iterator avoids a
                        // ConcurrentModificationException during the loop.
                        while (hasNext()) {
                            next().also { folder ->
                                if (folder.parent != rootId) {
                                    it.find { possibleParent -> possibleParent.hasId(folder.parent) }?.let {
                                        it.addSubfolder(folder)
                                        remove()
                                    }
                                }
                            }
                        }
                    }

                // Only the top-level list is sorted, by FolderImpl's own ordering.
                it.sort()

                it
            }
    }

    /**
     * Same tree building as getMessageFoldersFromDb, over getAllSuspend; a DAO or mapping failure
     * is logged and returned as a failed Result.
     */
    override suspend fun getMessageFoldersFromDbSuspend(): Result<List<Folder>> {
        return runCatching {
            foldersDao.getAllSuspend()
                .map { Mappers.convertFolderEntityToFolderImpl(it) }
                .toMutableList()
                .let {
                    // The root id is a parent id that no folder in the list has as its own id
                    val rootId: Any = it.firstOrNull { folder -> folder.parent !in it.map { f -> f.id } }?.parent
                        ?: emptyList<FolderImpl>()

                    // Nest every non-root folder into its parent, leaving only root folders in the list
                    it
                        .iterator()
                        .apply {
                            while (hasNext()) {
                                next().also { folder ->
                                    if (folder.parent != rootId) {
                                        it.find { possibleParent -> possibleParent.hasId(folder.parent) }?.let {
                                            it.addSubfolder(folder)
                                            remove()
                                        }
                                    }
                                }
                            }
                        }

                    it.sort()

                    it
                }
        }.onFailure {
            Timber.e(it, "getMessageFoldersFromDbSuspend: ")
        }
    }

    /**
     * Only the table is cleared; a cached current folder and the subject keep their value.
     */
    override fun clearFoldersInDb(): Completable {
        return Completable.fromAction {
            foldersDao.deleteAll()
        }
    }

    /**
     * Converts the folder with Mappers and updates its row through the DAO's update.
     */
    override fun updateFolderInDb(folder: Folder): Completable {
        return Completable.fromAction {
            val folderEntity = Mappers.convertFolderImplToDbEntity(folder)
            foldersDao.update(folderEntity)
        }
    }

    /**
     * Only top-level folders are checked for JUNK_EMAIL; with none, firstOrError fails with
     * NoSuchElementException.
     */
    override fun getSpamFolderId(url: String, credentials: Credentials, additionalCredentials: AdditionalCredentials): Single<String> {
        return getMessageFolders(url, credentials, additionalCredentials)
            .flatMapPublisher {
                Flowable.fromIterable(it)
            }
            .filter {
                it.folderType == Folder.Type.JUNK_EMAIL
            }
            .firstOrError()
            .map { it.id }
    }

    /**
     * A missing row becomes a failed Result holding a NullPointerException.
     */
    override suspend fun getFolderByRemoteIdSuspend(folderRemoteId: String): Result<Folder> {
        return runCatching {
           foldersDao.getFolderByRemoteIdSuspend(folderRemoteId)
                ?.let { Mappers.convertFolderEntityToFolderImpl(it) }
                ?: throw NullPointerException("Can't get folder ")
        }.onFailure {
            Timber.e(it, "getFolderByRemoteIdSuspend: ")
        }
    }

    override fun getFolderByRemoteId(
        folderRemoteId: String
    ): Single<Folder> {
        return Single.fromCallable { foldersDao.getFolderByRemoteId(folderRemoteId) }
            .flatMap {
                if (it != null) {
                    Single.just(it)
                } else {
                    Single.error(NullPointerException("Can't get folder "))
                }
            }
            .map { Mappers.convertFolderEntityToFolderImpl(it) }
    }

    /**
     * Walks up from folderId through parentId, appending each name and "/", so the path runs from
     * the folder up to its topmost stored ancestor. Example: Reports (parent Work), Work (parent
     * Inbox), Inbox (parent not stored) gives "Reports/Work/Inbox/", and dropLast(1) leaves
     * "Reports/Work/Inbox". An unknown folderId gives an empty string.
     */
    override fun getFolderFullPath(
        folderId: String
    ): Single<String> {
        return Single.fromCallable {
            val b = StringBuilder()
            var i = 0
            var id = folderId
            var currentFolder: FolderEntity?
            do {
                currentFolder = foldersDao.getFolderByRemoteId(id)?.also {
                    id = it.parentId
                    b.append(it.name).append("/")
                }
                ++i
            } while (currentFolder != null && i < 50)
            b.toString().dropLast(1)
        }
    }

    /**
     * Builds the messagefolders request; callers turn the raw Response into folders with
     * emwApiResponseHandlerSuspend.
     */
    private suspend fun getMessageFoldersFromServerSuspend(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials?
    ): Response<Folders> {
        val baseRequest = NetworkUtils.provideMessageRequest()
        baseRequest.action = ActionRequest("messagefolders")
        baseRequest.credentials = credentials
        baseRequest.additionalCredentials = additionalCredentials

        return apiInterface.getMessageFoldersSuspend(url, baseRequest)
    }

    /**
     * Rx form of the messagefolders request; a response without folderItems yields an empty list.
     */
    private fun getMessageFoldersFromServer(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials?
    ): Single<List<Folder>> {
        val baseRequest = NetworkUtils.provideMessageRequest()
        baseRequest.action = ActionRequest("messagefolders")
        baseRequest.credentials = credentials
        baseRequest.additionalCredentials = additionalCredentials

        return apiInterface.getMessageFolders(url, baseRequest)
            .compose(emwApiResponseTransformer())
            .map { it.folderItems ?: emptyList() }
    }

    /**
     * Depth-first search: checks the folder itself, then each child's subtree in order, and
     * returns the first match.
     */
    private fun getSubfolder(id: String, folder: Folder): Folder? {
        if (folder.id == id) {
            // Returns when targetId == folder.id
            return folder
        }
        // Continue search in every child if id not match
        folder.children.forEach { child ->
            getSubfolder(id, child)?.let { return it }
        }
        // Nothing found in this branch
        return null
    }

    /**
     * Flattens the tree in pre-order, each folder before its children. A stored non-empty sync
     * state and its fetch date are copied onto the incoming folder object itself: with stored S
     * and 100 for Inbox, the incoming Inbox gets them, while an empty stored state leaves incoming
     * values as they are. Each entity also takes the stored minimum received date.
     */
    private fun parseFolders(
        folders: List<Folder>?,
        folderEntities: MutableList<FolderEntity>
    ) {
        folders?.forEach {
            foldersDao.getSyncState(it.id)?.let { syncStateData ->
                if (syncStateData.syncState.isNotEmpty()) {
                    it.syncState = syncStateData.syncState
                    it.fetchDate = syncStateData.fetchDate
                }
            }
            folderEntities.add(
                Mappers
                    .convertFolderImplToDbEntity(it)
                    .copy(minReceivedDate = foldersDao.getMinReceivedDateForFolder(it.id))
            )
            parseFolders(it.children, folderEntities)
        }
    }

    override fun getSpamFolderIdFromDb(): Single<String> {
        return Single.fromCallable { foldersDao.getSpamFolderId() }
    }

    override fun getDeletedItemsFolderIdFromDb(): Single<String> {
        return Single.fromCallable { foldersDao.getDeletedItemsFolderId() }
    }

    /**
     * A null id makes !! throw, and runCatching turns that into a logged, failed Result.
     */
    override suspend fun getDeletedItemsFolderIdFromDbSuspend(): Result<String> {
        return runCatching {
            foldersDao.getDeletedItemsFolderIdSuspend()!!
        }.onFailure {
            Timber.e(it, "getDeletedItemsFolderIdFromDbSuspend: ")
        }
    }

    override fun getDraftsFolderIdFromDb(): Single<String> {
        return Single.fromCallable { foldersDao.getDraftsFolderId() }
    }

    /**
     * A null id from the DAO is returned as an empty string.
     */
    override suspend fun getDraftsFolderIdFromDbSuspend(): String {
        return foldersDao.getDraftsFolderIdSuspend().orEmpty()
    }

    override suspend fun setMinReceivedDateForFolderSuspend(folderId: String, date: Long) {
        foldersDao.setMinReceivedDateForFolderSuspend(folderId, date)
    }

    /**
     * Completes once the DAO call returns; an exception from it becomes the Completable's error.
     */
    override fun setMinReceivedDateForFolder(
        folderId: String,
        date: Long
    ): Completable {
        return Completable.fromCallable { foldersDao.setMinReceivedDateForFolder(folderId, date) }
    }

    override fun getMinReceivedDateForFolder(folderId: String): Single<Long> {
        return Single.fromCallable { foldersDao.getMinReceivedDateForFolder(folderId) }
    }

    override suspend fun getMinReceivedDateForFolderSuspend(folderId: String): Long {
        return foldersDao.getMinReceivedDateForFolderSuspend(folderId)
    }

    /**
     * Only top-level folders are tested with GetInboxFolderPredicate; no match gives the localId
     * -1 placeholder.
     */
    override fun getInboxFolder(
        url: String, credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Single<Folder> {
        return getMessageFolders(url, credentials, additionalCredentials)
            .map { folders -> folders.firstOrNull(GetInboxFolderPredicate) ?: FolderImpl().apply { localId = -1 } }
    }

    /**
     * Unlike getFolderByIdSuspend, this searches every subtree. The sequence stops at the first
     * root whose subtree contains folderId.
     */
    override fun getFolderById(url: String, credentials: Credentials,
        additionalCredentials: AdditionalCredentials, folderId: String
    ): Single<Folder> {
        return getMessageFolders(url, credentials, additionalCredentials)
            .map { folders ->
                folders.asSequence().mapNotNull { folder -> getSubfolder(folderId, folder) }.firstOrNull()
                    ?: FolderImpl().apply { localId = -1 }
            }
    }

    /**
     * Only top-level folder ids are compared, so a nested folderId yields the localId -1
     * placeholder rather than that folder.
     */
    override suspend fun getFolderByIdSuspend(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
        folderId: String
    ): Result<Folder> {
        return runCatching {
            getMessageFoldersSuspend(url, credentials, additionalCredentials)
                .firstOrNull { folder -> folder.id == folderId }
                ?: FolderImpl().apply { localId = -1 }
        }.onFailure {
            Timber.e(it, "getFolderByIdSuspend: ")
        }
    }
}
