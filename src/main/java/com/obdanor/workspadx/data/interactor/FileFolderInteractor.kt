/*
 * Combines the current files folder, the local folder tree (LocalBox and Attachments) and the
 * server source trees, and turns repository data into `TreeNode` hierarchies for the UI. Rx chains
 * do their repository work on io or computation schedulers and deliver on the Android main thread,
 * while the suspend functions serve coroutine callers. Server trees are read from the database and
 * refreshed from the server, and the latest one is kept in an in-memory cache that
 * `getServerFilesFolders` replays first. Construction starts a background subscription that fills
 * that cache, so later callers can get a tree at once. Expanded folders and in-flight server
 * downloads are tracked in mutable sets owned by the single instance.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.dto.AttachmentsFolder
import com.obdanor.workspadx.data.dto.BaseServerFolderInterface
import com.obdanor.workspadx.data.dto.FilesFolder
import com.obdanor.workspadx.data.dto.LocalBoxFolder
import com.obdanor.workspadx.data.dto.ServerSourceType
import com.obdanor.workspadx.data.dto.SourceFolder
import com.obdanor.workspadx.data.dto.TreeNode
import com.obdanor.workspadx.data.interactor.extensions.toServerFolder
import com.obdanor.workspadx.data.interactor.extensions.toServerSourceType
import com.obdanor.workspadx.data.interactor.extensions.toSourceFolder
import com.obdanor.workspadx.data.repository.AuthRepository
import com.obdanor.workspadx.data.repository.FileFolderRepository
import com.obdanor.workspadx.data.repository.LocalBoxRepository
import com.obdanor.workspadx.data.repository.ServerFilesRepository
import com.obdanor.workspadx.data.repository.entities.FolderEvent
import com.obdanor.workspadx.utils.CommonUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import timber.log.Timber

/**
 * As a singleton, one instance owns both in-memory caches and the loading set, so every injected
 * caller shares them.
 */
@Singleton
class FileFolderInteractor @Inject constructor(
    private val fileFolderRepository: FileFolderRepository,
    private val localBoxRepository: LocalBoxRepository,
    private val serverFilesRepository: ServerFilesRepository,
    private val authRepository: AuthRepository,
    private val serverFilesInteractor: ServerFilesInteractor
) {
    /**
     * Last server tree seen by `getServerFilesFolders`. It is null until that chain emits once,
     * and while it is null the replay branch emits nothing.
     */
    private var serverFilesFoldersTreeCache: TreeNode<FilesFolder>? = null
    /**
     * Holds UI expansion state only in memory, so it is lost when the process ends.
     */
    private val expandedFilesFoldersCache = mutableSetOf<FilesFolder>()

    init {
        // Subscribes at construction time, so the repositories must be usable as soon as they are
        // injected.
        prepareServerFoldersTreeCache()
    }

    /**
     * The repository write runs on io and completion is delivered on the main thread. Every other
     * Rx method here uses the same scheduler pair unless noted.
     */
    fun setCurrentFilesFolder(filesFolder: FilesFolder): Completable =
        fileFolderRepository.setCurrentFilesFolder(filesFolder)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Resolves a `FilesFolder` from database ids and stores it as current. A local id of 0 with a
     * non-empty `sourceId` selects the source root. Any other input looks up a server folder by
     * local id.
     */
    fun setCurrentServerFilesFolder(serverFolderLocalId: Int, sourceId: String = ""): Completable {
        val single =
            if (serverFolderLocalId == 0 && sourceId.isNotEmpty())
                // A null source entity is turned into an error, so the Completable fails instead
                // of storing nothing.
                serverFilesRepository.getServerSourceFromDb(sourceId).flatMap {
                    it?.let {
                        Single.just(it)
                    } ?: Single.error(NullPointerException("Source is null"))
                }.flatMap { serverSourceEntity ->
                    serverFilesRepository.getSourceLocationType(serverSourceEntity.id)
                        .map { serverSourceEntity.toSourceFolder(it) }
                }.cast(FilesFolder::class.java)
            else
                serverFilesRepository.getServerFolderFromDb(serverFolderLocalId).flatMap { serverFile ->
                    serverFilesRepository.getServerSourcesFromDb().flatMapPublisher { Flowable.fromIterable(it) }
                        .filter { serverSourceEntity ->
                            serverSourceEntity.id == serverFile.sourceId
                        }.firstOrError().flatMap { rootServerSourceEntity ->
                            val parentDevicePath =
                                serverFile.devicePath.substringBeforeLast(serverFile.name).removeSuffix("/")
                            // Example: devicePath "/Docs/Reports" with name "Reports" gives
                            // "/Docs/" before the last "Reports", then "/Docs" once the trailing
                            // slash is removed. That parent path is resolved to the parent's local
                            // id, and `firstOrError` above fails if no source matches the folder's
                            // `sourceId`.
                            serverFilesRepository.getServerFileId(parentDevicePath).map { serverFolderParentLocalId ->
                                val folderType = rootServerSourceEntity.type.toServerSourceType()
                                // The folder type comes from the root source entity, not from the
                                // folder row.
                                serverFile.toServerFolder(serverFolderParentLocalId, folderType)
                            }
                        }
                }

        // The chosen Single is only built here. Nothing runs until the returned Completable is
        // subscribed.
        return single
            .flatMapCompletable { setCurrentFilesFolder(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Reads both feature flags and then the stored folder, and corrects a folder whose feature is
     * off. Example: a server folder with network files off and messaging on yields the Attachments
     * folder, and with both off it yields LocalBox.
     */
    fun getCurrentFilesFolder(): Single<FilesFolder> =
        authRepository.isMessagingEnabled().flatMap { isMessagingEnabled ->
            authRepository.isNetworkFilesEnabled().flatMap { isNetworkFilesEnabled ->
                fileFolderRepository.getCurrentFilesFolder().flatMap { currentFolder ->
                    when (currentFolder) {
                        is AttachmentsFolder -> {
                            // Without messaging the default folder is LocalBox
                            if (!isMessagingEnabled)
                                // This path returns the folder from the repository call instead of
                                // the stored one.
                                fileFolderRepository.getLocalBoxFolderAndSetCurrent()
                            else
                                Single.just(currentFolder)
                        }
                        is BaseServerFolderInterface -> {
                            // Network sources disabled: fall back to Attachments or LocalBox
                            if (!isNetworkFilesEnabled)
                                if (isMessagingEnabled)
                                    fileFolderRepository.getAttachmentsFolderAndSetCurrent()
                                else
                                    fileFolderRepository.getLocalBoxFolderAndSetCurrent()
                            else
                                Single.just(currentFolder)
                        }
                        else -> Single.just(currentFolder)
                    }
                }
            }
        }.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * `distinctUntilChanged` uses `FilesFolder` equality, so storing an equal folder again emits
     * nothing.
     */
    fun getCurrentFilesFolderFlowable(): Flowable<FilesFolder> =
        fileFolderRepository.getFilesFolderFlowable()
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * BUFFER keeps every event from both subjects when the consumer is slow, at the cost of
     * unbounded memory.
     */
    fun getFoldersEventsFlowable(): Flowable<FolderEvent> = serverFilesRepository.getFoldersEventsSubject()
        .mergeWith(localBoxRepository.foldersEventsSubject)
        .toFlowable(BackpressureStrategy.BUFFER)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * `zipWith` waits for both the LocalBox folder list and the root folders before building the
     * tree. An error from either source fails the whole Single.
     */
    fun getLocalFilesFolders(): Single<TreeNode<FilesFolder>> = authRepository.isMessagingEnabled()
        .flatMap { isMessagingEnabled ->
            localBoxRepository.getFilesFolders()
                .zipWith(
                    fileFolderRepository.getRootFilesFolders(),
                    BiFunction { localBoxFolders, rootFolders ->
                        TreeNode<FilesFolder>().apply {
                            // Children follow the order of the root folder list. Root folder types
                            // other than Attachments and LocalBox are dropped.
                            rootFolders.forEach {
                                when (it) {
                                    is AttachmentsFolder -> {
                                        if (isMessagingEnabled) {
                                            // Attachments is added as a leaf node. Only LocalBox
                                            // is expanded into subfolders.
                                            addChild(TreeNode(it))
                                        }
                                    }
                                    is LocalBoxFolder -> {
                                        // Builds the LocalBox subtree from the flat folder list,
                                        // with the root LocalBox folder as the tree's root value.
                                        val localBoxNode =
                                            FilesTreeHelper.convertFilesFoldersListToTree(
                                                it, localBoxFolders, FilesTreeHelper.Companion.ConvertFilesType.LOCALBOX
                                            )
                                        addChild(localBoxNode)
                                    }
                                    else -> {}
                                }
                            }
                        }
                    })
        }.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Refreshes sources from the server into the database, fetches a listing for each source and
     * stores it, then builds the tree from the database. An error while loading credentials or the
     * source list fails the Single. A listing error for a single source does not.
     */
    fun getAllServerFilesFolders(onlyVisited: Boolean): Single<TreeNode<FilesFolder>> =
        authRepository.getServUriCredsAdditionalCreds()
            .subscribeOn(Schedulers.io())
            .observeOn(CommonUtils.emwMainScheduler)
            .flatMap { authData ->
                serverFilesRepository.getServerSources(authData)
                    .flatMap {
                        // Replacing and then re-reading from the database makes the later steps
                        // work on the stored source entities, not on the raw server response.
                        serverFilesRepository.replaceServerSourcesInDb(it)
                            .andThen(
                                serverFilesRepository.getServerSourcesFromDb()
                            )
                    }
                    .flatMapPublisher { Flowable.fromIterable(it) }
                    .flatMapMaybe { source ->
                        if (onlyVisited) {
                            // With `onlyVisited`, sources not yet visited are filtered out as
                            // empty Maybes and never listed.
                            serverFilesRepository.isSourceVisited(source.id)
                                .filter { it }
                                .flatMap {
                                    Maybe.just(source)
                                }
                        } else {
                            Maybe.just(source)
                        }
                    }
                    .flatMapCompletable { source ->
                        serverFilesRepository.getServerFilesList(authData, source.id, "", true)
                            .doOnError { Timber.e(it, "getAllServerFilesFolders: ") }
                            .onErrorReturnItem(emptyList())
                            .flatMapCompletable { serverFilesList ->
                                serverFilesRepository.updateServerFilesListInDb(serverFilesList, source.id)
                            }
                    }.andThen(getServerSourcesWithFilesFolders())
            }.observeOn(AndroidSchedulers.mainThread())

    /**
     * Merges two branches. The first replays the cached tree, if any, and completes. The second
     * emits the database tree and then a tree rebuilt after a fresh server source fetch. With
     * network files disabled, both branches are empty and the Flowable just completes.
     */
    fun getServerFilesFolders(): Flowable<TreeNode<FilesFolder>> =
        authRepository.isNetworkFilesEnabled().flatMapPublisher { isNetworkFilesEnabled ->
            if (isNetworkFilesEnabled) {
                Flowable.create<TreeNode<FilesFolder>>({
                    // At construction the cache is still null, so only the database and server
                    // branch can supply the first tree.
                    serverFilesFoldersTreeCache?.let { tree -> it.onNext(tree) }
                    it.onComplete()
                }, BackpressureStrategy.BUFFER)
            } else {
                Flowable.empty()
            }
        }.mergeWith(
            authRepository.isNetworkFilesEnabled().flatMapPublisher { isNetworkFilesEnabled ->
                if (isNetworkFilesEnabled) {
                    authRepository.getServUriCredsAdditionalCreds()
                        .subscribeOn(Schedulers.io())
                        .observeOn(CommonUtils.emwMainScheduler)
                        .flatMapPublisher { data ->
                            val tmp = serverFilesRepository.getServerSourcesFromDb()
                                .flatMap {
                                    // With no stored sources, the server is queried first, so the
                                    // first tree is not empty only because the database was.
                                    if (it.isEmpty()) {
                                        serverFilesRepository.getServerSources(data)
                                            .flatMap { serverSources ->
                                                serverFilesRepository.replaceServerSourcesInDb(serverSources)
                                                    .andThen(getServerSourcesWithFilesFolders())
                                            }
                                    } else {
                                        getServerSourcesWithFilesFolders()
                                    }
                                }
                            // The server refresh runs in parallel with the database read, so the
                            // order of the two trees depends on timing. Identical results are
                            // dropped below.
                            tmp.mergeWith(
                                serverFilesRepository.getServerSources(data)
                                    .flatMap { serverSources ->
                                        serverFilesRepository.replaceServerSourcesInDb(serverSources)
                                            .andThen(getServerSourcesWithFilesFolders())
                                    }
                            )
                        }
                } else {
                    Flowable.empty()
                }
            }
        )
            .distinctUntilChanged { t1, t2 ->
                t1.isSameTree(t2)
            }
            .doOnNext {
                // Replace the in-memory tree cache only when the tree has changed
                if (serverFilesFoldersTreeCache == null || serverFilesFoldersTreeCache?.isSameTree(it) == false) {
                    // The cache is written on the scheduler that emits, before the switch to the
                    // main thread.
                    serverFilesFoldersTreeCache = it
                }
            }
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Same LocalBox tree as in `getLocalFilesFolders`, without Attachments or the messaging check,
     * and built on the computation scheduler.
     */
    fun getLocalBoxRootFilesFolder(): Single<TreeNode<FilesFolder>> =
        localBoxRepository.getFilesFolders()
            .zipWith(
                fileFolderRepository.getRootFilesFolders(),
                BiFunction { localBoxFolders, rootFolders ->
                    TreeNode<FilesFolder>().apply {
                        rootFolders.forEach {
                            if (it is LocalBoxFolder) {
                                val node = FilesTreeHelper.convertFilesFoldersListToTree(
                                    it, localBoxFolders, FilesTreeHelper.Companion.ConvertFilesType.LOCALBOX
                                )
                                addChild(node)
                            }
                        }
                    }
                })
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Root folders are checked first. Only when no root folder has the id does the lookup fall
     * through to LocalBox.
     */
    fun getFilesFolderByLocalId(localId: Int): Single<FilesFolder> =
        fileFolderRepository.getRootFilesFolders()
            .flatMap { rootFolders ->
                rootFolders.firstOrNull { localId == it.localId }?.let {
                    Single.just(it)
                } ?: localBoxRepository.getLocalBoxFileFolderByLocalId(localId)
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Replaces the whole set instead of merging, so the caller must pass the full expanded state.
     */
    fun saveExpandedFilesFolders(expandedFolders: Set<FilesFolder>) {
        expandedFilesFoldersCache.clear()
        expandedFilesFoldersCache.addAll(expandedFolders)
    }

    /**
     * Returns the live set itself, so a later save changes what earlier callers hold.
     */
    fun getExpandedFilesFolders(): Set<FilesFolder> = expandedFilesFoldersCache

    /**
     * Folders with a server download in progress. A folder stays in the set from subscribe until
     * the download finishes, fails or is disposed.
     */
    private val loadingFolders = mutableSetOf<FilesFolder>()
    /**
     * The `loadingFolders` check runs when this method is called, but marking happens on
     * subscribe, so two Completables built before either is subscribed will both download.
     */
    fun downloadServerFilesForFolder(filesFolder: FilesFolder): Completable =
        if (loadingFolders.contains(filesFolder)) {
            // A download already in progress for an equal folder makes this call complete at once
            // without requesting anything.
            Completable.complete()
        } else if (filesFolder is BaseServerFolderInterface) {
            // The folder is marked when the Completable is subscribed and unmarked on completion,
            // error or disposal.
            serverFilesInteractor.requestServerFolderFiles(filesFolder.sourceId, filesFolder.getSourcePath())
                .doOnSubscribe {
                    loadingFolders.add(filesFolder)
                }
                .doFinally {
                    loadingFolders.remove(filesFolder)
                }
        } else {
            // Non-server folders cannot be downloaded, so the caller receives an error.
            Completable.error(Throwable("File is not implement BaseServerFolderInterface"))
        }

    /**
     * Builds the server tree purely from the database. Each source becomes a `SourceFolder`, and
     * each stored folder is mapped with its parent's local id and the type of its source, falling
     * back to UNKNOWN. Folders are grouped per source, and each group becomes a subtree. All
     * subtrees hang under a root node that holds no value.
     */
    fun getServerSourcesWithFilesFolders(): Single<TreeNode<FilesFolder>> =
        serverFilesRepository.getServerSourcesFromDb()
            .flatMapPublisher { Flowable.fromIterable(it) }.flatMapSingle { source ->
                serverFilesRepository.getSourceLocationType(source.id).map {
                    source.toSourceFolder(it)
                }
            }.toList().flatMap { sourceServerFolders ->
                serverFilesRepository.getServerFoldersFromDb()
                    .flatMapPublisher { Flowable.fromIterable(it) }
                    .flatMapSingle { serverFile ->
                        serverFilesRepository.getServerFileId(serverFile.parentDevicePath)
                            .map { localId ->
                                val folderType =
                                    sourceServerFolders.firstOrNull { it.sourceId == serverFile.sourceId }?.type
                                        ?: ServerSourceType.UNKNOWN
                                serverFile.toServerFolder(localId, folderType)
                            }
                    }
                    .toList()
                    .map { serverFileFoldersList ->
                        val groupedServerFolders = serverFileFoldersList.groupBy { it.sourceId }
                        // Sources without folders become single-node trees
                        val emptySourcesTrees = sourceServerFolders
                            .filter { it.sourceId !in groupedServerFolders.keys }
                            .map { TreeNode(it as? FilesFolder) }
                        // Drops folder groups whose source id matches no stored source, which also
                        // makes the `!!` below safe.
                        groupedServerFolders
                            .filterKeys { key -> sourceServerFolders.any { it.sourceId == key } }
                            .map { (sourceId, serverFilesFolders) ->
                                val sourceFilesFolder = sourceServerFolders.firstOrNull() { it.sourceId == sourceId }
                                // The source folder is the root of each subtree, and its flat
                                // folder list is nested beneath it.
                                FilesTreeHelper.convertFilesFoldersListToTree<FilesFolder>(
                                    sourceFilesFolder!!, serverFilesFolders,
                                    FilesTreeHelper.Companion.ConvertFilesType.SERVER_FILES
                                )
                            }
                            .plus(emptySourcesTrees)
                            // FileBox first, the rest in the original source order
                            .sortedWith { o1, o2 ->
                                when {
                                    // A source named "FileBox" sorts first. Example: sources [A,
                                    // FileBox, B] yield FileBox, A, B. Trees for sources without
                                    // folders are placed by the same source order.
                                    o1.value?.name == "FileBox" -> -1
                                    o2.value?.name == "FileBox" -> 1
                                    // Positions come from the source list order, which keeps the
                                    // database order for all other sources.
                                    sourceServerFolders.indexOf(o1.value) > sourceServerFolders.indexOf(o2.value) -> 1
                                    sourceServerFolders.indexOf(o1.value) < sourceServerFolders.indexOf(o2.value) -> -1
                                    else -> 0
                                }
                            }
                    }
                    .map { sortedServerTrees ->
                        TreeNode<FilesFolder>().apply {
                            sortedServerTrees.forEach {
                                addChild(it)
                            }
                        }
                    }
                    .doOnError { Timber.e(it, "getServerSourcesWithFilesFolders: ") }
            }

    /**
     * Returns without any Rx or suspend wrapper, so it runs on the caller's thread.
     */
    fun getLocalBoxRoot(): FilesFolder = fileFolderRepository.getLocalBoxFilesFolder()

    /**
     * The database read and the server refresh both finish before the Flow is returned, so
     * collecting it does no I/O. The database list is always emitted first, even when empty. The
     * refreshed list follows only when the refresh succeeded and returned sources.
     */
    suspend fun getServerSourcesFlow(): Flow<List<SourceFolder>> {
        val serverSourcesFromDb = getSourceFoldersFromDb()
        val serverSourcesFromServer = try {
            val authData = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()
            val serverSources = serverFilesRepository.getServerSourcesSuspend(authData).getOrThrow()
            serverFilesRepository.replaceServerSourcesInDbSuspend(serverSources)
            getSourceFoldersFromDb()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation still propagates instead of being
            // logged as a failure.
            throw e
        } catch (t: Throwable) {
            Timber.e(t, "getServerSources: ")
            // On any other failure only the database list is emitted.
            emptyList()
        }
        return flow {
            emit(serverSourcesFromDb)
            if (serverSourcesFromServer.isNotEmpty()) {
                emit(serverSourcesFromServer)
            }
        }
    }

    /**
     * Location types are read one source at a time, in the order of the database list.
     */
    private suspend fun getSourceFoldersFromDb(): List<SourceFolder> =
        serverFilesRepository.getServerSourcesFromDbSuspend().map { serverSource ->
            val locationType = serverFilesRepository.getSourceLocationTypeSuspend(serverSource.id)
            serverSource.toSourceFolder(locationType)
        }
    /**
     * Takes the first tree from `getServerFilesFolders`, which caches it through `doOnNext`. After
     * that tree arrives the subscription ends, so later trees reach the cache only through other
     * subscribers. Errors are logged and then turned into a Single that never completes, and the
     * returned Disposable is not kept.
     */
    private fun prepareServerFoldersTreeCache() {
        getServerFilesFolders()
            .firstOrError()
            .doOnError { Timber.e(it, "prepareServerFoldersTreeCache: ") }
            .onErrorResumeNext { Single.never() }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }
}
