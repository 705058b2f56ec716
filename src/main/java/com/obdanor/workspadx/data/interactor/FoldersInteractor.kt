/*
 * Connects the mail folder UI to a local folder DB, the mail server, an in-memory current folder
 * and shared preferences, through RxJava streams and suspend functions that return Result. Most
 * server-bound calls first read the URL, credentials and additional credentials from
 * AuthRepository, then pass them to FoldersRepository. Folder lists read from the DB are turned
 * into sorted trees by folderTreeTransformer and parseNode. A folder sync pages through server
 * updates, merges the pages, writes created, updated and deleted folders to the DB, and saves the
 * new sync state only after that. Per-folder sync states are paged the same way and stored per
 * folder id; the coroutine path reuses a stored state when the folder's sync-completed flag is
 * set.
 */
package com.obdanor.workspadx.data.interactor

import android.content.SharedPreferences
import com.obdanor.workspadx.data.SessionManager
import com.obdanor.workspadx.data.dto.AdditionalCredentials
import com.obdanor.workspadx.data.dto.AuthData
import com.obdanor.workspadx.data.dto.Credentials
import com.obdanor.workspadx.data.dto.Folder
import com.obdanor.workspadx.data.dto.FolderSyncItem
import com.obdanor.workspadx.data.dto.SyncItemsFolders
import com.obdanor.workspadx.data.dto.Syncstate
import com.obdanor.workspadx.data.dto.TreeNode
import com.obdanor.workspadx.data.exception.EmptyInMemoryCacheException
import com.obdanor.workspadx.data.interactor.entities.SyncData
import com.obdanor.workspadx.data.interactor.entities.SyncStateData
import com.obdanor.workspadx.data.repository.AuthRepository
import com.obdanor.workspadx.data.repository.FoldersRepository
import com.obdanor.workspadx.data.repository.MailsRepository
import com.obdanor.workspadx.utils.CommonUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * sessionManager holds the once-per-session folder-sync flag read by getFoldersWithSyncFlowable,
 * and sharedPreferences is used only for the default folder id and name.
 */
class FoldersInteractor @Inject constructor(
        internal val foldersRepository: FoldersRepository,
        private val mailsRepository: MailsRepository,
        private val authRepository: AuthRepository,
        private val sharedPreferences: SharedPreferences,
        private val sessionManager: SessionManager
) {
    /**
     * Emits at most two trees. The first comes from the DB, loaded from the server only when the
     * DB has no folders. The second comes after one folder sync per session, or from the DB again
     * if the session flag is already set. concatWith starts the second only after the first has
     * emitted, so the sync finds the folders of the initial load in the DB and its tree comes last.
     * distinctUntilChanged drops the second tree when isSameTree reports it equal to the first.
     */
    fun getFoldersWithSyncFlowable(): Flowable<TreeNode<Folder>> {
        // The auth read runs on the io scheduler. Then observeOn moves the flatMapPublisher
        // lambda, and the subscription to the repository calls it builds, onto
        // CommonUtils.emwMainScheduler. The result is moved to the Android main thread only after
        // distinctUntilChanged.
        return authRepository.getServUriCredsAdditionalCreds()
            .subscribeOn(Schedulers.io())
            .observeOn(CommonUtils.emwMainScheduler)
            .flatMapPublisher { authData ->
                val firstEmitObservable: Single<TreeNode<Folder>> =
                    foldersRepository.getMessageFoldersFromDb()
                    .flatMap { folders ->
                        if (folders.isEmpty()) {
                            // Both branches end with a DB read, so the first tree is always built
                            // from stored rows, even right after a server load.
                            foldersRepository.getMessageFoldersFromServerAndSaveToDb(
                                url = authData.url,
                                credentials = authData.credentials,
                                additionalCredentials = authData.additionalCredentials
                            )
                                .andThen(foldersRepository.getMessageFoldersFromDb())
                        } else {
                            Single.just(folders)
                        }
                    }
                    .compose(folderTreeTransformer())
                // The session flag is read once, when the auth data arrives and this lambda runs,
                // not when the second Single is subscribed. Two subscriptions made before either
                // sync succeeds will each run syncFolders.
                val secondEmitObservable: Single<TreeNode<Folder>> =
                    if (!sessionManager.isMessageFoldersUpdated()) {
                        // If syncFolders fails, the flag stays unset, so the next subscription in
                        // this session tries the sync again.
                        syncFolders(authData)
                            .andThen(foldersRepository.getMessageFoldersFromDb())
                            .compose(folderTreeTransformer())
                            .doOnSuccess { sessionManager.setMessageFoldersUpdated() }
                            .onErrorResumeNext {
                                foldersRepository.getMessageFoldersFromDb()
                                .compose(folderTreeTransformer())
                            }
                    } else {
                        foldersRepository.getMessageFoldersFromDb()
                            .compose(folderTreeTransformer())
                    }
                firstEmitObservable.concatWith(secondEmitObservable)
            }
            .distinctUntilChanged { old, new -> old.isSameTree(new) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Emits a single tree and always runs syncFolders. It ignores the session flag and never sets
     * it. It loads from the server first only when the DB has no folders, and any error, including
     * a sync error, fails the Single.
     */
    fun getFoldersWithSync(): Single<TreeNode<Folder>> {
        return authRepository.getServUriCredsAdditionalCreds()
            .subscribeOn(Schedulers.io())
            .observeOn(CommonUtils.emwMainScheduler)
            .flatMap { authData ->
                foldersRepository.getMessageFoldersFromDb().flatMapCompletable { folders ->
                    if (folders.isEmpty()) {
                        foldersRepository.getMessageFoldersFromServerAndSaveToDb(
                            authData.url,
                            authData.credentials,
                            authData.additionalCredentials
                        )
                    } else {
                        // When the DB already has folders, the initial server load is skipped and
                        // control goes straight to syncFolders.
                        Completable.complete()
                    }
                }.andThen(syncFolders(authData))
                    .andThen(foldersRepository.getMessageFoldersFromDb())
                    .compose(folderTreeTransformer())
                    .observeOn(AndroidSchedulers.mainThread())
            }
    }

    /**
     * Reads only the DB. No credentials or server call are involved, so it works without auth
     * data.
     */
    fun getFoldersFromDb(): Single<TreeNode<Folder>> {
        return foldersRepository.getMessageFoldersFromDb()
                .compose(folderTreeTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Items whose localId is -1 are dropped. Repeats are removed by Folder equality. The BUFFER
     * strategy keeps every item when the main-thread consumer falls behind.
     */
    fun getCurrentFolderObservable(): Flowable<Folder> {
        return foldersRepository.getCurrentFolderSubject()
                .filter { it.localId != -1 }
                .distinctUntilChanged()
                .toFlowable(BackpressureStrategy.BUFFER)
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Always starts from an empty sync state, so the server is paged from the beginning. The final
     * state is stored for the folder by fetchSyncStateSuspendNew before it is returned.
     */
    suspend fun loadSyncStateFromServerSuspend(
        folder: Folder,
        mainEmwCoroutineScope: CoroutineScope
    ): Result<SyncData> {
        return try {
            // getOrThrow turns a failed auth Result into an exception. The catch below logs it and
            // returns it as Result.failure.
            val authData = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()

            fetchSyncStateSuspendNew(
                url = authData.url,
                credentials = authData.credentials,
                additionalCredentials = authData.additionalCredentials,
                folderId = folder.id,
                syncState = "",
                emwMainCoroutineScope = mainEmwCoroutineScope,
            ).getOrThrow().let { Result.success(it) }

        } catch (throwable: Throwable) {
            Timber.e(throwable, "loadSyncStateFromServerSuspend: ")
            Result.failure(throwable)
        }
    }

    /**
     * set currentFolder
     */
    fun setCurrentFolder(folder: Folder): Completable {
        // No schedulers are applied, so the repository call is subscribed on whatever thread the
        // caller uses.
        return foldersRepository.setCurrentFolder(folder)
    }

    @Deprecated("Try using the same method on coroutines")
    fun getCurrentFolder(): Single<Folder> {
        // The current folder is resolved with server credentials. The repository work runs on
        // emwMainScheduler and the result is delivered on the Android main thread.
        return authRepository.getServUriCredsAdditionalCreds()
                .subscribeOn(Schedulers.io())
                .observeOn(CommonUtils.emwMainScheduler)
                .flatMap {
                    foldersRepository.getCurrentFolder(
                            it.url,
                            it.credentials,
                            it.additionalCredentials
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    suspend fun getCurrentFolderSuspend(emwMainCoroutineScope: CoroutineScope): Result<Folder> {
        return try {
            // A failed auth Result, or a failed repository Result below, is rethrown by
            // getOrThrow, logged once in the catch, and returned as a failure.
            val data = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()
            foldersRepository.getCurrentFolderSuspend(
                url = data.url,
                credentials = data.credentials,
                additionalCredentials = data.additionalCredentials,
                emwMainCoroutineScope = emwMainCoroutineScope
            ).getOrThrow().let { Result.success(it) }
        } catch (throwable: Throwable) {
            Timber.e(throwable, "getCurrentFolderSuspend: ")
            Result.failure(throwable)
        }
    }

    /**
     * If the first synchronization of the folder was completed, the locally saved syncState
     * and fetchDate are used. When the saved syncState is blank, or the synchronization
     * was not completed, the syncState is requested from the server
     */
    suspend fun getSyncStateSuspend(
        folderId: String,
        emwMainCoroutineScope: CoroutineScope,
        ioCoroutineScope: CoroutineScope
    ): Result<SyncData> {
        return try {
            // async followed at once by await runs the flag lookup on ioCoroutineScope's
            // dispatcher and suspends this caller. A failure is rethrown at await and caught
            // below.
            val isFolderSynced = ioCoroutineScope.async {
                foldersRepository.getFolderSyncCompletedFlagSuspend(folderId).getOrThrow()
            }.await()
            val syncStateData = if (isFolderSynced) {
                // blockingGet blocks a thread of ioCoroutineScope rather than the caller's thread,
                // and the two reads run one after the other inside one coroutine.
                val syncDataAsync = ioCoroutineScope.async {
                    SyncStateData(
                        foldersRepository.getSyncState(folderId).blockingGet(),
                        foldersRepository.getFetchDate(folderId).blockingGet()
                    )
                }
                val savedSyncStateData = syncDataAsync.await()

                // isNotBlank also treats a whitespace-only stored state as missing. So the flag
                // must be true and the state non-blank for the stored pair to be reused. Every
                // other case falls through to a full server fetch.
                if (savedSyncStateData.syncState.isNotBlank()) {
                    SyncData(
                        savedSyncStateData.syncState,
                        savedSyncStateData.fetchDate
                    )
                } else {
                    // getSyncData starts from an empty sync state and stores the new state for
                    // this folder, so later calls can take the stored branch once the completed
                    // flag is set.
                    getSyncData(folderId, emwMainCoroutineScope).getOrThrow()
                }
            } else {
                getSyncData(folderId, emwMainCoroutineScope).getOrThrow()
            }
            Result.success(syncStateData)
        } catch (throwable: Throwable) {
            Timber.e(throwable, "getSyncStateSuspend: ")
            Result.failure(throwable)
        }
    }

    /**
     * load syncState of the folder from server
     * as we do not have a syncState, we load it from the beginning
     */
    @Deprecated("Try using the same method on coroutines")
    fun loadSyncStateFromServer(folder: Folder): Single<Pair<String, Long>> {
        // The emitted Pair holds the final sync id and a timestamp taken when the last page
        // arrives. fetchSyncState emits it only after updateSyncState has stored it.
        return authRepository.getServUriCredsAdditionalCreds()
                .subscribeOn(Schedulers.io())
                .observeOn(CommonUtils.emwMainScheduler)
                .flatMap {
                    fetchSyncState(
                            it.url,
                            it.credentials,
                            it.additionalCredentials,
                            folder.id,
                            ""
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * update in memory stored syncState and fetchDate for current folder
     */
    @Deprecated("Try using the same method on coroutines")
    fun updateCurrentFolderSyncState(syncState: String, fetchDate: Long): Completable {
        // Changes only the in-memory current folder, with no DB write here.
        return foldersRepository.updateImMemoryCurrentFolder(syncState, fetchDate)
    }


    /**
     * The exception is not caught in this function, so it reaches the caller unchanged.
     */
    @Throws(EmptyInMemoryCacheException::class)
    suspend fun updateCurrentFolderSyncStateSuspend(syncState: String, fetchDate: Long) {
        foldersRepository.updateImMemoryCurrentFolderSuspend(syncState, fetchDate)
    }

    fun getFullPath(folderId: String): Single<String> {
        // Reads by id without credentials. Threads are switched to io for the work and to the main
        // thread for the result.
        return foldersRepository.getFolderFullPath(folderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getInboxFolder(): Single<Folder> {
        return authRepository.getServUriCredsAdditionalCreds()
                .subscribeOn(Schedulers.io())
                .observeOn(CommonUtils.emwMainScheduler)
                .flatMap {
                    // Unlike the spam and deleted-items ids below, the inbox lookup gets server
                    // credentials.
                    foldersRepository.getInboxFolder(
                            it.url,
                            it.credentials,
                            it.additionalCredentials
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getSpamFolderId(): Single<String> {
        // Reads from the DB only, with no auth step.
        return foldersRepository.getSpamFolderIdFromDb()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getDeletedItemsFolderId(): Single<String> {
        // Reads from the DB only, with no auth step.
        return foldersRepository.getDeletedItemsFolderIdFromDb()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * find specific folder by folderId
     */
    @Deprecated("Try using the same method on coroutines")
    fun getFolderById(folderId: String): Single<Folder> {
        return authRepository.getServUriCredsAdditionalCreds()
                .subscribeOn(Schedulers.io())
                .observeOn(CommonUtils.emwMainScheduler)
                .flatMap {
                    // Named arguments are passed in the same order as in getFolderByIdSuspend,
                    // which wraps the same repository call.
                    foldersRepository.getFolderById(
                            url = it.url,
                            credentials = it.credentials,
                            additionalCredentials = it.additionalCredentials,
                            folderId = folderId
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    suspend fun getFolderByIdSuspend(
        folderId: String,
        emwMainCoroutineScope: CoroutineScope
    ): Result<Folder> {
        return try {
            val authData = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()

            // The Rx call is blocked on with blockingGet inside async on emwMainCoroutineScope, so
            // a thread of that scope waits, not the caller. An error from blockingGet is rethrown
            // at await and returned as Result.failure.
            emwMainCoroutineScope.async {
                foldersRepository.getFolderById(
                    url = authData.url,
                    credentials = authData.credentials,
                    additionalCredentials = authData.additionalCredentials,
                    folderId = folderId
                ).blockingGet()
            }.await().let { Result.success(it) }
        } catch (throwable: Throwable) {
            Timber.e(throwable, "getFolderByIdSuspend: ")
            Result.failure(throwable)
        }
    }

    fun setDefaultFolderId(folderId: String) {
        // apply writes to disk in the background. A getDefaultFolderId call right after still sees
        // the new value through the in-memory preferences.
        sharedPreferences.edit().putString(DEFAULT_FOLDER_ID, folderId).apply()
    }

    fun getDefaultFolderId(): String {
        // Returns an empty string when no default folder has been saved. The elvis operator covers
        // the nullable platform return type.
        return sharedPreferences.getString(DEFAULT_FOLDER_ID, "") ?: ""
    }

    fun setDefaultFolderName(folderName: String) {
        // Uses the same apply write as the folder id. The id and the name are separate keys and
        // are not written together.
        sharedPreferences.edit().putString(DEFAULT_FOLDER_NAME, folderName).apply()
    }

    fun getDefaultFolderName(): String {
        // Returns an empty string when no default folder name has been saved.
        return sharedPreferences.getString(DEFAULT_FOLDER_NAME, "") ?: ""
    }

    /**
     * Reads the stored folder sync state, pages through all updates from it, and saves the new
     * sync state and fetch date after the changes are applied to the DB. If applying the changes
     * fails, the stored state stays as it was.
     */
    private fun syncFolders(authData: AuthData): Completable {
        // The accumulator list is created inside flatMap, so each subscription starts with an
        // empty list. That list is shared by every page of one paging run.
        val resultCompletable = foldersRepository.getFoldersSyncState()
            .flatMap { syncState ->
                val resultListSyncItems = mutableListOf<SyncItemsFolders>()
                fetchFoldersUpdates(
                    url = authData.url,
                    credentials = authData.credentials,
                    additionalCredentials = authData.additionalCredentials,
                    syncItemsFoldersList = resultListSyncItems,
                    syncState = syncState.syncState
                )
            }
            .flatMapCompletable { syncItems ->
                val applyChanges = if (syncItems.hasCreatedFolders()
                    && !syncItems.hasUpdatedFolders()
                    && !syncItems.hasDeletedFolders()
                ) {
                    foldersRepository.getMessageFoldersIds()
                        .flatMapCompletable { folderIdsFromDb ->
                            val createdFolderIds =
                                syncItems.createdFolders.map { it.folderId }
                            // Only the created folders are in the DB: first synchronization, nothing to handle
                            if (createdFolderIds.size == folderIdsFromDb.size
                                && folderIdsFromDb.containsAll(createdFolderIds)
                            ) {
                                // Even when the writes are skipped, the new sync state is still
                                // saved by the andThen below.
                                Completable.complete()
                            } else {
                                handleSyncItem(syncItems)
                            }
                        }
                } else {
                    handleSyncItem(syncItems)
                }
                // andThen saves the sync state only after applyChanges completes. If any DB write
                // fails, the old state is kept, and the next sync asks the server from the same
                // point.
                applyChanges.andThen(
                    foldersRepository.updateFoldersSyncState(syncItems.syncState, syncItems.fetchDate)
                )
            }

        return resultCompletable
    }

    /**
     * Writes run in a fixed order: add the created folders, update the changed ones, then delete
     * the removed folders and the messages and attachments of those folder ids. A failure stops
     * the later steps.
     */
    private fun handleSyncItem(syncItems: SyncItemsFolders): Completable = foldersRepository
        .addFoldersToDb(syncItems.createdFolders)
        .andThen(foldersRepository.updateFoldersInDb(syncItems.updatedFolders))
        .andThen(Single.fromCallable { syncItems.deletedFolders.map { it.folderId } })
        .flatMapCompletable { deletedFoldersIds ->
            foldersRepository.deleteFoldersFromDb(deletedFoldersIds)
                .andThen(mailsRepository.deleteMessagesFromDbWithAttachments(deletedFoldersIds))
        }

    private fun fetchFoldersUpdates(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
        syncItemsFoldersList: MutableList<SyncItemsFolders>,
        syncState: String
    ): Single<SyncItemsFolders> {
        // Each Pair from the repository holds one page of changes and, in second, whether more
        // pages follow. That flag drives the recursion below.
        return foldersRepository.syncFolders(url, credentials, additionalCredentials, syncState)
                .doOnError { Timber.e(it, "fetchFoldersUpdates: ") }
                .flatMap { syncStateData ->
                    syncItemsFoldersList.add(syncStateData.first)

                    if (syncStateData.second) {
                        // Recursion continues from the sync state of the page just received. Each
                        // page adds one nested flatMap, so the nesting depth equals the number of
                        // pages.
                        fetchFoldersUpdates(
                                url,
                                credentials,
                                additionalCredentials,
                                syncItemsFoldersList,
                                syncStateData.first.syncState
                        )
                    } else {
                        // last() cannot fail here because the current page was just added. The
                        // merged result takes its sync state and fetch date from the final page.
                        val resultSyncState = syncItemsFoldersList.last().syncState
                        val resultFetchDate = syncItemsFoldersList.last().fetchDate

                        // The lists are concatenated in page order without removing duplicates.
                        // For example, page 1 with 2 created folders and page 2 with 1 created and
                        // 1 deleted merge to 3 created and 1 deleted, and a folder created on one
                        // page and deleted on a later one appears in both lists.
                        val resultCreatedItems = mutableListOf<FolderSyncItem>().apply {
                            syncItemsFoldersList.map { it.createdFolders }
                                    .forEach { this@apply.addAll(it) }
                        }
                        val resultUpdatedItems = mutableListOf<FolderSyncItem>().apply {
                            syncItemsFoldersList.map { it.updatedFolders }
                                    .forEach { this@apply.addAll(it) }
                        }
                        val resultDeletedItems = mutableListOf<FolderSyncItem>().apply {
                            syncItemsFoldersList.map { it.deletedFolders }
                                    .forEach { this@apply.addAll(it) }
                        }

                        val resultItem = SyncItemsFolders(
                                resultSyncState,
                                resultFetchDate,
                                resultCreatedItems,
                                resultUpdatedItems,
                                resultDeletedItems
                        )
                        Single.just(resultItem)
                    }

                }
    }

    /**
     * Each page's syncId becomes the next request's state until more is false. The final id is
     * paired with the current time and stored for the folder before it is emitted.
     */
    @Deprecated("Try using the same method on coroutines")
    private fun fetchSyncState(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
        folderId: String,
        syncState: String
    ): Single<Pair<String, Long>> = foldersRepository.getSyncState(
        url, credentials, additionalCredentials, folderId, syncState
    )
        .doOnError { Timber.e(it, "fetchSyncState: onError: $it") }
        .flatMap { syncstate ->
            if (syncstate.more) {
                fetchSyncState(
                    url,
                    credentials,
                    additionalCredentials,
                    folderId,
                    syncstate.syncId
                )
            } else {
                // The fetch date is the device clock at the last page, not a value from the
                // server.
                Single.just(Pair(syncstate.syncId, System.currentTimeMillis()))
            }
        }.flatMap { pair ->
            foldersRepository.updateSyncState(folderId, pair.first, pair.second)
                .andThen(Single.just(pair))
        }

    /**
     * Runs a full fetch from an empty state. The catch handles only a failed auth read, because a
     * failure from fetchSyncStateSuspendNew is already a Result and is returned as it is.
     */
    private suspend fun getSyncData(
        folderId: String,
        emwMainCoroutineScope: CoroutineScope
    ): Result<SyncData> {
        return try {
            val authData = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()
            val syncState = fetchSyncStateSuspendNew(
                url = authData.url,
                credentials = authData.credentials,
                additionalCredentials = authData.additionalCredentials,
                folderId = folderId,
                syncState = "",
                emwMainCoroutineScope = emwMainCoroutineScope
            )

            syncState
        } catch (throwable: Throwable) {
            Timber.e(throwable, "getSyncData: ")
            Result.failure(throwable)
        }
    }

    /**
     * Will iteratively sync folders and if sync was completed will store syncState and fetchDate
     * in DataBase
     */
    private suspend fun fetchSyncStateSuspendNew(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
        folderId: String,
        syncState: String,
        emwMainCoroutineScope: CoroutineScope
    ): Result<SyncData> {
        return try {
            val result = fetchLastSyncStateSuspend(
                url = url,
                credentials = credentials,
                additionalCredentials = additionalCredentials,
                folderId = folderId,
                syncState = syncState,
                emwMainCoroutineScope = emwMainCoroutineScope
            ).getOrThrow()

            // The state is stored only after paging has finished without error. An exception
            // thrown by this store is caught below and returned as a failure instead of the
            // fetched data.
            foldersRepository.updateSyncStateSuspend(folderId, result.synchronizationId, result.fetchDate)

            result.let { Result.success(it) }
        } catch (throwable: Throwable) {
            Timber.e("fetchSyncStateSuspendNew:  ")
            Result.failure(throwable)
        }
    }

    /**
     * Will query the server with a provided syncState and depending on the [Syncstate.more] flag
     * it will either make a new request or return the result
     */
    private suspend fun fetchLastSyncStateSuspend(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
        folderId: String,
        syncState: String,
        emwMainCoroutineScope: CoroutineScope
    ): Result<SyncData> {
        return try {
            // Each page request runs in emwMainCoroutineScope's context, and the caller resumes
            // after it returns. A failed repository Result becomes an exception through
            // getOrThrow.
            val data = withContext(emwMainCoroutineScope.coroutineContext) {
                foldersRepository.getResultSyncStateSuspend(url, credentials, additionalCredentials, folderId, syncState)
                    .getOrThrow()
            }

            val id = data.syncId
            // For example, "" returns s1 with more set, s1 returns s2 with more set, and s2
            // returns s3 with more cleared, giving SyncData(s3, current time). Each level has its
            // own try and catch, so a deep failure is logged once per level.
            val result = if (!data.more) {
                SyncData(
                    id,
                    System.currentTimeMillis()
                )
            } else {
                fetchLastSyncStateSuspend(
                    url = url,
                    credentials = credentials,
                    additionalCredentials = additionalCredentials,
                    folderId = folderId,
                    syncState = id,
                    emwMainCoroutineScope = emwMainCoroutineScope
                ).getOrThrow()
            }
            result.let { Result.success(it) }
        } catch (throwable: Throwable) {
            Timber.e(throwable, "fetchLastSyncStateSuspend: ")
            Result.failure(throwable)
        }
    }

    /**
     * Mirrors each Folder's nested children list as TreeNode children, recursively. The node
     * passed in is changed in place and returned. A node with a null value or no children stays a
     * leaf.
     */
    private fun parseNode(node: TreeNode<Folder>): TreeNode<Folder> {
        if ((node.value?.children?.size ?: 0) > 0) {
            node.value?.children?.forEach {
                val newNode = TreeNode<Folder>(it)
                // Each child subtree is built fully before it is added with MAIL_FOLDERS_ORDER, so
                // nested levels are ordered by that rule alone.
                node.addChild(parseNode(newNode), TreeNode.SortOrder.MAIL_FOLDERS_ORDER)
            }
        }
        return node
    }

    private fun folderTreeTransformer(): SingleTransformer<List<Folder>, TreeNode<Folder>> {
        // Each folder in the list becomes a subtree under a root node that has no value of its
        // own.
        return SingleTransformer {
            it.map { folderList ->
                val resultNode = TreeNode<Folder>()
                folderList.forEach {
                    resultNode.addChild(
                            parseNode(TreeNode(it)),
                            TreeNode.SortOrder.MAIL_FOLDERS_ORDER)
                }
                // Only the root's direct children are sorted again, by folderType. sortBy is
                // stable, so folders with equal types keep their MAIL_FOLDERS_ORDER order, and
                // null types sort first.
                resultNode.children.apply {
                    if (this.size > 1) {
                        this.sortBy { child ->
                            child.value?.folderType
                        }
                    }
                }
                resultNode
            }
        }
    }

    companion object {
        private val TAG: String = FoldersInteractor::class.java.simpleName
        /**
         * Keys in SharedPreferences for the default folder id and name, used by the setters and
         * getters above.
         */
        const val DEFAULT_FOLDER_ID = "DefaultFolderId"
        const val DEFAULT_FOLDER_NAME = "DefaultFolderName"
    }


}
