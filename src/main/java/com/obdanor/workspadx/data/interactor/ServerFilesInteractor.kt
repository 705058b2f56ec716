/*
 * Mediates between the UI layer and the server-files repository for one server source: it lists
 * folder contents from the local database and the server, keeps the database in step with server
 * results, and changes local copies, server items and their location types. The Rx methods mostly
 * put the work on the io, files, or custom Emw schedulers and deliver results on the Android main
 * thread. Folder loading also pushes progress events into one shared PublishSubject, which screens
 * read through getLoadingEventsFlowable. Server calls first fetch auth data from AuthRepository
 * and pass it into each repository call. The suspend methods repeat some of these flows for
 * coroutine callers and emit no loading events.
 */
package com.obdanor.workspadx.data.interactor

import android.net.Uri
import com.obdanor.workspadx.data.EmwApiErrorHandler
import com.obdanor.workspadx.data.db.entities.ServerFileEntity
import com.obdanor.workspadx.data.dto.EmwApiErrorThrowable
import com.obdanor.workspadx.data.dto.FileConflictType
import com.obdanor.workspadx.data.dto.FileLocationType
import com.obdanor.workspadx.data.dto.FileSortType
import com.obdanor.workspadx.data.dto.ServerFile
import com.obdanor.workspadx.data.dto.ServerFileDto
import com.obdanor.workspadx.data.dto.Source
import com.obdanor.workspadx.data.dto.SourceInterface
import com.obdanor.workspadx.data.repository.AuthRepository
import com.obdanor.workspadx.data.repository.ServerFilesRepository
import com.obdanor.workspadx.utils.CommonUtils
import com.obdanor.workspadx.utils.FileUtils
import com.obdanor.workspadx.utils.SortingHelper
import com.obdanor.workspadx.view.files.entities.FileViewItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.File
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * Singleton scope means every caller shares the one filesLoadingSubject, so events from any folder
 * request reach every listener; consumers must filter by folderId and path.
 */
@Singleton
class ServerFilesInteractor @Inject constructor(
    private val authRepository: AuthRepository,
    private val serverFilesRepository: ServerFilesRepository,
    private val fileUtils: FileUtils,
    private val sortingHelper: SortingHelper
) {

    /**
     * Progress event for one folder listing. folderId receives the sourceId argument in every
     * place it is built here. serverFiles is filled only on LOADING events, and error is set only
     * on the LOADING event sent after a failure.
     */
    data class ServerFilesEvent(
        val type: Type,
        val folderId: String,
        val path: String,
        val serverFiles: List<ServerFileDto> = emptyList(),
        val error: Throwable? = null
    ) {
        /**
         * For a successful requestServerFolderFiles the events are UPDATE_STARTED after the
         * database read, one LOADING per result (database and server), and UPDATE_ENDED after the
         * server result.
         */
        enum class Type {
            LOADING,
            UPDATE_STARTED,
            UPDATE_ENDED
        }
    }

    /**
     * Tags a list of rows with where it came from, so the consumer in requestServerFolderFiles
     * sends UPDATE_ENDED only for the SERVER result.
     */
    data class ServerFilesLoadingDto(
        val entities: List<ServerFileEntity>,
        val source: Source
    )

    /**
     * Hot subject: a subscriber only gets events sent after it subscribes, and nothing is
     * replayed.
     */
    private val filesLoadingSubject = PublishSubject.create<ServerFilesEvent>()

    /**
     * BUFFER keeps every event for a slow subscriber instead of dropping any, so a busy main
     * thread sees the full START/LOADING/END sequence.
     */
    fun getLoadingEventsFlowable(): Flowable<ServerFilesEvent> {
        return filesLoadingSubject.toFlowable(BackpressureStrategy.BUFFER)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns a Completable and delivers data only through filesLoadingSubject. The caller must
     * subscribe to getLoadingEventsFlowable to see the file lists. An empty path requests the
     * source's top folder.
     */
    fun requestServerFolderFiles(sourceId: String, path: String = ""): Completable {
        // Auth data is needed before the server call, so the database read and the server read
        // both start inside this flatMap. mergeWith subscribes to both Singles together and passes
        // each result on as it arrives.
        return authRepository.getServUriCredsAdditionalCreds()
            .subscribeOn(Schedulers.io())
            .observeOn(CommonUtils.emwMainScheduler)
            .flatMapPublisher { authData ->
                serverFilesRepository.getServerFilesListFromDb(sourceId, path)
                    .map { entities -> ServerFilesLoadingDto(entities, Source.DB) }
                    .doOnSuccess {
                        // Sent only when the database read succeeds, so a failing database read
                        // produces the error LOADING event without an UPDATE_STARTED first.
                        filesLoadingSubject.onNext(
                            ServerFilesEvent(
                                ServerFilesEvent.Type.UPDATE_STARTED,
                                sourceId,
                                path
                            )
                        )
                    }
                    .mergeWith(
                        serverFilesRepository.getServerFilesList(
                            authData,
                            sourceId,
                            path,
                            false
                        )
                            .doOnError {
                                // Logs every server failure, including codes 4043 and
                                // item-not-found that the transformers below turn into an empty
                                // list.
                                Timber.e(it, "requestServerFolderFiles: ")
                            }
                            .compose(error4043SingleTransformer())
                            .compose(error4044SingleTransformer())
                            .compose(dbHandlingTransformer(sourceId, path))
                            .map { entities -> ServerFilesLoadingDto(entities, Source.SERVER) }
                    )
            }
            .distinctUntilChanged()
            .doOnNext {
                // The same handler serves both sources: the database result and the server result
                // each produce a LOADING event carrying their full list, and the later one
                // replaces the earlier on screen.
                val entities = it.entities
                // Each entity becomes a DTO via toServerFileDto, field by field, before it reaches
                // the event.
                val serverFiles = entities.map { entity -> entity.toServerFileDto() }
                filesLoadingSubject.onNext(
                    ServerFilesEvent(
                        ServerFilesEvent.Type.LOADING,
                        sourceId,
                        path,
                        serverFiles
                    )
                )
                // Only the SERVER result closes the update, so an UPDATE_ENDED is never sent for a
                // listing that came from the database alone.
                if (it.source == Source.SERVER) {
                    filesLoadingSubject.onNext(
                        ServerFilesEvent(ServerFilesEvent.Type.UPDATE_ENDED, sourceId, path)
                    )
                }
            }
            .doOnError {
                // Any error that the transformers did not absorb ends here. The error is reported
                // as a LOADING event with an empty list, and ignoreElements still passes it on to
                // the subscriber.
                Timber.e(it, "requestServerFolderFiles: ")
                // No UPDATE_ENDED follows an error, so listeners must treat a LOADING event with a
                // non-null error as the end of the update.
                filesLoadingSubject.onNext(
                    ServerFilesEvent(
                        ServerFilesEvent.Type.LOADING,
                        sourceId,
                        path,
                        emptyList(),
                        it
                    )
                )
            }
            .ignoreElements()
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Cold Flow: nothing runs until it is collected. It emits the cached rows only when some
     * exist. After a successful server call it emits the database state again, so a collector can
     * get zero, one or two lists.
     */
    suspend fun getServerFolderFilesFlow(
        sourceId: String,
        path: String = ""
    ): Flow<List<ServerFileEntity>> = flow {
        // Empty cached results are skipped, so a first visit to a folder emits nothing until the
        // server responds.
        val entities = serverFilesRepository.getServerFilesFromDbSuspend(sourceId, path)

        if (entities.isNotEmpty()) {
            emit(entities)
        }

        // getOrThrow makes an auth failure end the flow with that exception, possibly after the
        // cached list has already been emitted.
        val authData = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()
        // The result is a Result instead of an exception, so failures go through the else branch
        // below instead of ending the flow.
        val result = serverFilesRepository.getServerFilesListSuspend(
            authData, sourceId, path, false
        )

        // Steps run in order: add or update the rows the server returned, then remove the unloaded
        // ones, then re-read the folder, so the emitted list is the merged database state and not
        // the raw server list.
        if (result.isSuccess) {
            val serverFiles = result.getOrThrow()

            // Runs before the removal step so the removal works against a table that already holds
            // every file the server returned.
            serverFilesRepository.addServerFilesListToDbSuspend(serverFiles, sourceId, path)

            serverFilesRepository.removeUnloadedFilesFromDbSuspend(serverFiles, sourceId, path)

            // Отримуємо оновлений список з бази
            val updatedEntities = serverFilesRepository.getServerFilesFromDbSuspend(sourceId, path)
            // The list comes from the database re-read, so it carries the stored local ids and
            // location types.
            emit(updatedEntities)
        } else {
            // Matches the Rx path's transformers: codes 4043 and item-not-found emit an empty
            // list. Any other failure, or a non-Emw exception, ends the flow with no further
            // emission and no thrown error.
            val e = result.exceptionOrNull()
            // A failed Result with no exception or a non-Emw exception falls through here without
            // emitting.
            if (e is EmwApiErrorThrowable) {
                when (e.code) {
                    4043 -> emit(emptyList())
                    EmwApiErrorHandler.EMW_ITEM_NOT_FOUND -> emit(emptyList())
                }
            }
        }
    }

    /**
     * Database-only listing: sends a full UPDATE_STARTED, LOADING, UPDATE_ENDED sequence from one
     * read, so the same listeners work without a server round trip.
     */
    fun requestServerFolderFilesFromDb(sourceId: String, path: String = ""): Completable {
        return serverFilesRepository.getServerFilesListFromDb(sourceId, path)
            .doOnSubscribe {
                // doOnSubscribe sits above subscribeOn, so this event is sent on the io thread as
                // the read starts, before any result.
                filesLoadingSubject.onNext(
                    ServerFilesEvent(
                        ServerFilesEvent.Type.UPDATE_STARTED,
                        sourceId,
                        path
                    )
                )
            }
            .doOnSuccess {
                // Same entity-to-DTO mapping as the server path, so listeners can treat both
                // sources the same way.
                val serverFiles = it.map { entity -> entity.toServerFileDto() }
                filesLoadingSubject.onNext(
                    ServerFilesEvent(
                        ServerFilesEvent.Type.LOADING,
                        sourceId,
                        path,
                        serverFiles
                    )
                )
                // Sent right after LOADING because there is no later server result to wait for.
                filesLoadingSubject.onNext(
                    ServerFilesEvent(
                        ServerFilesEvent.Type.UPDATE_ENDED,
                        sourceId,
                        path
                    )
                )
            }
            .doOnError {
                // On failure only the error LOADING event is sent, with no UPDATE_ENDED, the same
                // as in requestServerFolderFiles.
                Timber.e(it, "requestServerFolderFilesFromDb: ")
                // Listeners see the error in the event, and the returned Completable also fails
                // with it.
                filesLoadingSubject.onNext(
                    ServerFilesEvent(
                        ServerFilesEvent.Type.LOADING,
                        sourceId,
                        path,
                        emptyList(),
                        it
                    )
                )
            }
            .ignoreElement()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Deletes a file or a whole directory tree on the files scheduler. The Boolean result of
     * deleteRecursively is not checked, so the Completable completes either way.
     */
    fun deleteFileFromDevice(devicePath: String): Completable {
        return Completable.fromCallable { File(devicePath).deleteRecursively() }
            .subscribeOn(fileUtils.filesScheduler)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Removes the device copy first, then updates the database row for that one entry through
     * changeTypeToServerOnlyOrDelete.
     */
    fun removeLocalCopy(
        sourceId: String,
        relativePath: String,
        name: String,
        devicePath: String
    ): Completable {
        // The observeOn(io) switch moves the database step off the files scheduler once the
        // deletion is done.
        return Completable.fromCallable { File(devicePath).deleteRecursively() }
            .subscribeOn(fileUtils.filesScheduler)
            .observeOn(Schedulers.io())
            .andThen(changeTypeToServerOnlyOrDelete(sourceId, relativePath, name))
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same as removeLocalCopy for the folder entry itself. The added repository call then handles
     * the rows under path, keyed by path instead of relativePath and name.
     */
    fun removeLocalCopyForFolder(
        sourceId: String,
        relativePath: String,
        name: String,
        path: String,
        devicePath: String
    ): Completable {
        // The folder's own row is handled before its contents. Both database steps run only after
        // the device tree has been deleted.
        return Completable.fromCallable { File(devicePath).deleteRecursively() }
            .subscribeOn(fileUtils.filesScheduler)
            .observeOn(Schedulers.io())
            .andThen(changeTypeToServerOnlyOrDelete(sourceId, relativePath, name))
            .andThen(serverFilesRepository.changeTypeToServerOnlyOrDelete(sourceId, path))
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Order is server deletion, then database row removal, then device deletion. If the server
     * call fails, the database and local files stay as they are.
     */
    fun removeServerFile(
        sourceId: String,
        relativePath: String,
        name: String,
        path: String,
        devicePath: String,
        isFolder: Boolean
    ): Completable {
        // Auth is fetched on io and the server work runs on the Emw main scheduler, the same
        // hand-off as the other server calls here.
        return authRepository.getServUriCredsAdditionalCreds()
            .subscribeOn(Schedulers.io())
            .observeOn(CommonUtils.emwMainScheduler)
            .flatMapCompletable {
                // Folders and files use separate server calls and separate database removals, both
                // keyed by path on the server and by relativePath and name in the database.
                if (isFolder) {
                    serverFilesRepository.deleteServerFolder(it, sourceId, path)
                        .andThen(
                            serverFilesRepository.removeFolderFromDb(sourceId, relativePath, name)
                        )
                } else {
                    // Same chain as the folder case, but for a single file.
                    serverFilesRepository.deleteServerFile(it, sourceId, path)
                        .andThen(
                            serverFilesRepository.removeFileFromDb(sourceId, relativePath, name)
                        )
                }
            }
            .observeOn(fileUtils.filesScheduler)
            .andThen(Completable.fromCallable { File(devicePath).deleteRecursively() })
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Thin delegate: the repository does the work, and this only adds the io and main-thread
     * schedulers.
     */
    fun updateFileFromServerToDevice(
        sourceId: String,
        relativePath: String,
        name: String
    ): Completable {
        // Nothing from the server is fetched here, so what this call syncs depends wholly on the
        // repository.
        return serverFilesRepository.updateFileFromServerToDevice(sourceId, relativePath, name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Mirror of updateFileFromServerToDevice in the other direction.
     */
    fun updateFileFromDeviceToServer(
        sourceId: String,
        relativePath: String,
        name: String
    ): Completable {
        // Same scheduler wrapping as the server-to-device call.
        return serverFilesRepository.updateFileFromDeviceToServer(sourceId, relativePath, name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Uploads one device path into folderPath on the server. The same date value, as a decimal
     * string, is passed for both timestamp arguments of the repository upload.
     */
    fun uploadFile(
        sourceId: String,
        folderPath: String,
        devicePath: String,
        date: Long
    ): Completable {
        // Uses the dedicated upload scheduler instead of the Emw main scheduler, so uploads do not
        // queue behind listing calls on that scheduler.
        return authRepository.getServUriCredsAdditionalCreds()
            .subscribeOn(Schedulers.io())
            .observeOn(CommonUtils.emwUploadScheduler)
            .flatMapCompletable { authData ->
                val file = File(devicePath)

                // The existence check happens when the chain runs, not when it is built, so a file
                // deleted in between is still caught.
                if (file.exists()) {
                    // A folder is created on the server instead of being uploaded
                    if (file.isDirectory) {
                        // Only folderPath is sent for a directory; the directory's own name is not
                        // passed, so the caller must include it in folderPath.
                        serverFilesRepository.mkDir(authData, sourceId, folderPath)
                    } else {
                        // The devicePath is read by the repository, while the file object here is
                        // used only for the checks above.
                        serverFilesRepository.uploadFile(
                            authData,
                            sourceId,
                            folderPath,
                            devicePath,
                            date.toString(),
                            date.toString()
                        )
                    }
                } else {
                    // A missing file is logged and the Completable completes normally, so batch
                    // uploads keep going past it.
                    Completable.fromCallable {
                        Timber.e("uploadFile: File $devicePath not found!")
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Collects the entry and, for a folder, its child rows, then keeps only those with a
     * device-side copy. For example, a SERVER_ONLY folder with child A DEVICE_ONLY and child B
     * SERVER_ONLY gives [A].
     */
    fun getFilesForUpload(
        sourceId: String,
        relativePath: String,
        name: String,
        path: String
    ): Single<List<ServerFileEntity>> {
        // The row is looked up by relativePath and name, while children are looked up by path, so
        // callers must pass both forms of the same location.
        return serverFilesRepository.getServerFileFromDb(sourceId, relativePath, name)
            .flatMap {
                // The folder itself is first in the list, followed by its children, before the
                // filter runs.
                if (it.isDirectory) {
                    serverFilesRepository.getChildServerFilesListFromDb(sourceId, path)
                        .map { list -> listOf(it) + list }
                } else {
                    // A plain file gives a list of one, which the filter may reduce to empty.
                    Single.just(listOf(it))
                }
            }
            .map { fileList ->
                fileList.filter { file ->
                    file.locationType == FileLocationType.DEVICE_ONLY
                            || file.locationType == FileLocationType.SERVER_COPY
                }
            }
            .onErrorResumeNext {
                // Every error is logged, but only a NullPointerException is turned into an empty
                // list. Other errors reach the subscriber.
                Timber.e(it, "getFilesForUpload: ")
                // Checks the exception type only, not where the exception came from.
                if (it is NullPointerException) {
                    Single.just(emptyList())
                } else {
                    Single.error(it)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * True if the entry or any child row still has a server-side version. For example, a folder
     * whose rows are DEVICE_ONLY, SERVER_COPY gives true, while one with only DEVICE_ONLY rows
     * gives false.
     */
    fun isCanBeDownloaded(
        sourceId: String,
        relativePath: String,
        name: String,
        path: String
    ): Single<Boolean> {
        // Same lookup as getFilesForUpload: the row by relativePath and name, the children by
        // path.
        return serverFilesRepository.getServerFileFromDb(sourceId, relativePath, name)
            .flatMap {
                // For a folder, the folder row counts too, so a SERVER_ONLY folder with no child
                // rows still gives true.
                if (it.isDirectory) {
                    serverFilesRepository.getChildServerFilesListFromDb(sourceId, path)
                        .map { list -> listOf(it) + list }
                } else {
                    // A plain file is judged on its own location type.
                    Single.just(listOf(it))
                }
            }
            .map { fileList ->
                fileList.any { file ->
                    file.locationType == FileLocationType.SERVER_ONLY
                            || file.locationType == FileLocationType.SERVER_COPY
                }
            }
            .onErrorResumeNext {
                // Unlike getFilesForUpload, this error path is not logged.
                if (it is NullPointerException) {
                    // A NullPointerException is reported as false; any other error reaches the
                    // subscriber.
                    Single.just(false)
                } else {
                    Single.error(it)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * For a folder, lists the server tree (the repository's last flag is true here, false in
     * requestServerFolderFiles), stores each item in the database under its own relative folder,
     * and returns the stored rows. For a file, returns only its own row.
     */
    fun getFolderFilesListRecursively(
        sourceId: String,
        relativePath: String,
        name: String,
        path: String,
        isFolder: Boolean
    ): Single<List<ServerFileEntity>> {
        // Auth is needed only for the folder branch but is fetched in both cases, so a file lookup
        // also fails if auth fails.
        return authRepository.getServUriCredsAdditionalCreds()
            .flatMap { authData ->
                if (isFolder) {
                    // Each item's name may hold a backslash-separated path below the requested
                    // folder, which is split off below.
                    serverFilesRepository.getServerFilesList(
                        authData,
                        sourceId,
                        path,
                        true
                    )
                        .flatMapPublisher{ serverFileList ->
                            Flowable.fromIterable(serverFileList)
                        }
                        .flatMapSingle {
                            // A separator in the name means the file lies in a subfolder
                            val fileName = it.name.substringAfterLast("\\")

                            // With relativePath "Docs", name "Work" and item "Sub\\a.txt",
                            // fileName is "a.txt", filePath is "Sub", and fileRelativePath is
                            // "Docs\\Work\\Sub". For item "b.txt", filePath is "" and the trailing
                            // backslash is removed, giving "Docs\\Work".
                            val filePath = it.name.substringBeforeLast("\\", "")
                            // Each separator is added only when the part before it is non-empty.
                            // With relativePath "" and name "Work", item "Sub\\a.txt" gives
                            // "Work\\Sub".
                            val fileRelativePath = "$relativePath${
                                if (relativePath.isNotEmpty()) {
                                    "\\"
                                } else {
                                    ""
                                }
                            }$name${
                                if (relativePath.isNotEmpty() || name.isNotEmpty()) {
                                    "\\"
                                } else {
                                    ""
                                }
                            }$filePath"
                                .removeSuffix("\\")

                            // The stored copy keeps only the bare file name, so the row can be
                            // read back by its relativePath and name pair right after.
                            serverFilesRepository.addServerFileToDb(
                                it.copy(name = fileName),
                                sourceId,
                                fileRelativePath
                            )
                                .andThen(
                                    serverFilesRepository.getServerFileFromDb(
                                        sourceId,
                                        fileRelativePath,
                                        fileName
                                    )
                                )
                        }
                        .toList()
                } else {
                    // A non-folder entry is not fetched from the server at all; its existing
                    // database row is returned.
                    serverFilesRepository.getServerFileFromDb(sourceId, relativePath, name)
                        .map { listOf(it) }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Reads only the folder rows under folderPath from the database; no server call.
     */
    fun getFoldersFromDb(sourceId: String, folderPath: String): Single<List<ServerFileEntity>> {
        return serverFilesRepository.getServerFoldersFromDb(sourceId, folderPath)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Loads rows by local ids. Only the repository defines how missing ids are handled.
     */
    fun getFilesFromDb(localIds: List<Int>): Single<List<ServerFileEntity>> {
        return serverFilesRepository.getServerFilesListFromDb(localIds)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Suspend variant of the folder read with no scheduler switch; the repository decides the
     * dispatcher.
     */
    suspend fun getFilesFromDb(sourceId: String, path: String): List<ServerFileEntity> {
        return serverFilesRepository.getServerFilesFromDbSuspend(sourceId, path)
    }

    /**
     * Sort state lives in SortingHelper, so changes here affect every caller that reads
     * getCurrentSort.
     */
    fun setCurrentSort(sort: FileSortType) {
        sortingHelper.setFilesSort(sort)
    }

    fun getCurrentSort(): FileSortType {
        return sortingHelper.getFilesSort()
    }

    /**
     * Resetting delegates to SortingHelper; the value it falls back to is decided there.
     */
    fun resetCurrentSort() {
        sortingHelper.resetFilesSort()
    }

    /**
     * Marks an entry as SERVER_COPY after a sync. It sets size to the current device file length,
     * picks lastWriteTime from the conflict type, clears lastWriteTimeServer, and then returns the
     * row read back from the database.
     */
    fun setServerCopy(
        sourceId: String,
        relativePath: String,
        name: String,
        conflictType: FileConflictType?
    ): Single<ServerFileEntity> {

        return serverFilesRepository.getServerFileFromDb(sourceId, relativePath, name)
            .flatMapCompletable {
                // File.length returns 0 for a missing device file, so the stored size becomes 0 in
                // that case.
                val length = File(it.devicePath).length()
                // On a conflict the server save time is taken
                val lastWriteTime = when (conflictType) {
                    // Both conflict directions take the server time, whatever the local time is.
                    FileConflictType.FROM_SERVER_TO_DEVICE,
                    FileConflictType.FROM_DEVICE_TO_SERVER -> it.lastWriteTimeServer

                    // With an UNKNOWN conflict, the local time is kept as it is.
                    FileConflictType.UNKNOWN -> it.lastWriteTime
                    // With no conflict, a positive server time wins. For example, server 1700 and
                    // local 1600 give 1700, while server 0 and local 1600 give 1600.
                    null -> {
                        if (it.lastWriteTimeServer > 0)
                            it.lastWriteTimeServer
                        else
                            it.lastWriteTime
                    }
                }

                // lastWriteTimeServer is reset to 0, so a later call with a null conflict falls
                // back to lastWriteTime.
                val entity = it.copy(
                    size = length,
                    lastWriteTime = lastWriteTime,
                    lastWriteTimeServer = 0L,
                    locationType = FileLocationType.SERVER_COPY
                )

                // The re-read after this update is what the caller receives, not the local copy
                // built above.
                serverFilesRepository.updateServerFileEntityInDb(entity)
            }
            .andThen(serverFilesRepository.getServerFileFromDb(sourceId, relativePath, name))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Single-row lookup by local id on io, with the result on the main thread.
     */
    fun getServerFile(localId: Int): Single<ServerFileEntity> {
        return serverFilesRepository.getServerFileFromDb(localId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Updates only the location type of one row; files on the device and the server are not
     * touched.
     */
    fun changeFileLocationType(
        localId: Int,
        locationType: FileLocationType
    ): Completable {
        return serverFilesRepository.changeFileLocationType(localId, locationType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Parent-folder handling is left wholly to the repository; this only adds the schedulers.
     */
    fun addParentFoldersServerCopyType(localId: Int): Completable {
        return serverFilesRepository.addParentFoldersServerCopyType(localId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Has no subscribeOn or observeOn, so the work runs on the thread of whoever subscribes. The
     * repository's result value is dropped and only completion is kept.
     */
    fun createFolderIfNotExist(devicePath: String): Completable {
        return serverFilesRepository.createFolderIfNotExist(devicePath)
            .ignoreElement()
    }

    /**
     * Creates the device-only folder first. Its parents are then moved from SERVER_ONLY to
     * SERVER_COPY, so the tree above shows that it now has local content.
     */
    fun createDeviceOnlyFolder(
        sourceId: String,
        folderPath: String,
        folderName: String,
        fileName: String
    ): Completable {
        // The parent update runs only if creation succeeds, through andThen.
        return serverFilesRepository.createDeviceOnlyFolder(
            sourceId,
            folderPath,
            folderName,
            fileName
        )
            .andThen(
                serverFilesRepository.changeTypeFromServerOnlyToServerCopyForParentsRecursively(
                    sourceId,
                    folderPath,
                    folderName
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Only creates the image file under the folder's device path. No database row is made here;
     * addFileToFolder registers a file.
     */
    fun createFileForImage(
        sourceId: String,
        folderPath: String,
        folderName: String
    ): Single<File> {
        // getFullPath always ends with a separator, so fileUtils gets a directory path.
        val fullPath = getFullPath(sourceId, folderPath, folderName)
        return fileUtils.createFileForImage(fullPath)
            .subscribeOn(fileUtils.filesScheduler)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Registers an already existing device file under the folder in the database.
     */
    fun addFileToFolder(
        sourceId: String,
        folderPath: String,
        folderName: String,
        file: File
    ): Completable {
        // Runs on io; it does not copy or move the file.
        return serverFilesRepository.addFileToFolder(sourceId, folderPath, folderName, file)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Copies the image into the folder's device path and then registers the copy, so a failed copy
     * adds no database row.
     */
    fun copyImageByUri(
        sourceId: String,
        folderPath: String,
        folderName: String,
        imageUri: Uri
    ): Completable {
        // Same directory path as createFileForImage, so both ways of adding an image end up in one
        // folder.
        val fullPath = getFullPath(sourceId, folderPath, folderName)
        return fileUtils.copyImage(fullPath, imageUri)
            .flatMapCompletable { file ->
                serverFilesRepository.addFileToFolder(sourceId, folderPath, folderName, file)
            }
            .subscribeOn(fileUtils.filesScheduler)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Renames an entry in this order: the move on the server (skipped for DEVICE_ONLY), the
     * database row, the device file, then the stored paths of rows under the old path. A failure
     * stops the later steps, and the earlier ones stay done.
     */
    fun renameFolder(
        localId: Int,
        newName: String
    ): Completable {
        return serverFilesRepository.getServerFileFromDb(localId)
            .flatMapCompletable { entity ->
                val newDevicePath =
                    "${entity.devicePath.substringBeforeLast(File.separator, entity.devicePath)}${File.separator}$newName"
                // With path "Docs" the new server path is "Docs\\New"; with "Docs\\" or "" it is
                // "Docs\\New" or "New". For the device path, "/r/s1/Docs/Old" becomes
                // "/r/s1/Docs/New", and a path with no separator keeps the whole path as its
                // prefix.
                val newSourcePath = "${entity.path}${
                    if (entity.path.isNotEmpty() && !entity.path.endsWith("\\")) {
                        "\\"
                    } else {
                        ""
                    }
                }$newName"

                (if (entity.locationType != FileLocationType.DEVICE_ONLY) {
                    // A DEVICE_ONLY entry has no server counterpart, so it skips auth and the
                    // server move.
                    authRepository.getServUriCredsAdditionalCreds()
                        .observeOn(CommonUtils.emwMainScheduler)
                        .flatMapCompletable { authData ->
                            serverFilesRepository.moveDir(
                                authData,
                                entity.sourceId,
                                entity.sourcePath,
                                entity.sourceId,
                                newSourcePath
                            )
                        }
                        .observeOn(Schedulers.io())
                } else {
                    // Lets the database and device steps run the same way whether or not the
                    // server move happened.
                    Completable.complete()
                }).andThen(
                    serverFilesRepository.renameFileInDbByLocalId(localId, newDevicePath, newName)
                )
                    .flatMapCompletable { newPath ->
                        fileUtils.renameFile(entity.devicePath, newName)
                            .flatMapCompletable {
                                // The old sourcePath and the new path returned by the database
                                // rename are passed on, so the repository can rewrite the rows
                                // that sit under the old path.
                                val oldPath = entity.sourcePath

                                // Runs only after the device rename succeeds, inside its
                                // flatMapCompletable.
                                serverFilesRepository.changeFilesPath(
                                    entity.sourceId,
                                    oldPath,
                                    newPath
                                )
                            }
                    }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Pure delegate with no schedulers; the repository sends the event.
     */
    fun sendRefreshFoldersEventCompletable(): Completable {
        return serverFilesRepository.sendRefreshFoldersEventCompletable()
    }

    /**
     * Looks up a folder row by its device path; null when the repository finds none.
     */
    suspend fun getFolderByDevicePath(parentDevicePath: String): ServerFileEntity? {
        return serverFilesRepository.getFolderByDevicePath(parentDevicePath)
    }

    /**
     * Downloads one file: it streams it from the server, saves it under root/uid/relative path,
     * updates its database state, and returns the fresh row. Auth or download failures are thrown
     * through getOrThrow.
     */
    suspend fun downloadServerFile(
        source: SourceInterface,
        file: FileViewItem
    ): ServerFileEntity? {
        // An auth failure throws before any network or file work starts.
        val authData = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()

        // The stream is fetched before the target path is checked, so a rejected path still costs
        // a download.
        val fileStream = serverFilesRepository.downloadServerFileSuspend(
            authData,
            source.uid,
            file.getPath()
        ).getOrThrow()

        // The server path's backslashes are turned into the platform separator and the file name
        // is then removed. With root "/r/", uid "s1" and getPath "Docs\\a.txt", this gives
        // "/r/s1/Docs/".
        val path = "${fileUtils.getServerFilesRoot()}${source.uid}${File.separator}${
            file.getPath().replace('\\', File.separatorChar)
        }"
            .removeSuffix(file.name)

        // Checked before saving, so a name or path with ".." that resolves outside the source
        // folder throws an IOException and nothing is written.
        requireInsideFolder("${fileUtils.getServerFilesRoot()}${source.uid}", path, file.name)

        // The last argument is passed as true; what it controls is decided by fileUtils.
        fileUtils.saveInInternalStorageSuspend(
            path,
            file.name,
            fileStream,
            true
        )

        // The database is updated only after the save returns, so a failed save leaves the row
        // unchanged.
        serverFilesRepository.updateFileFromServerToDeviceSuspend(
            source.uid,
            file.relativePath,
            file.name
        )

        // The row is re-read after the update, so its returned state includes the change just
        // made.
        return serverFilesRepository.getServerFileFromDbSuspend(
            source.uid,
            file.relativePath,
            file.name
        )
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. The target must equal the
     * base or start with the base plus a separator.
     */
    private fun requireInsideFolder(baseDir: String, path: String, name: String) {
        // Canonicalizing the base as well keeps the comparison consistent when the root itself
        // contains links.
        val base = File(baseDir).canonicalFile.path
        // For example, base "/r/s1" with path "/r/s1/Docs/" and name "../../x" resolves to "/r/x"
        // and is rejected.
        val target = File(path, name).canonicalFile.path
        // The added separator keeps "/r/s10" from passing as a child of "/r/s1".
        if (target != base && !target.startsWith(base + File.separator)) {
            throw IOException("File path is outside of the source folder: $name")
        }
    }

    /**
     * Turns a server list into database rows for one folder: upsert the list, remove rows that
     * were not loaded, then re-read. Empty lists from the error transformers flow through these
     * same steps.
     */
    private fun dbHandlingTransformer(
        sourceId: String,
        path: String
    ): SingleTransformer<List<ServerFile>, List<ServerFileEntity>> {
        // Each step starts only after the previous one completes, so the re-read sees both
        // changes.
        return SingleTransformer { files ->
            files.flatMap {
                // The add step runs before the removal step, so the removal works against a table
                // that already holds every returned file.
                serverFilesRepository.addServerFilesListToDb(it, sourceId, path)
                    .andThen(serverFilesRepository.removeUnloadedFilesFromDb(it, sourceId, path))
                    .andThen(serverFilesRepository.getServerFilesListFromDb(sourceId, path))
            }
        }
    }

    /**
     * Turns the Emw error code 4043 into an empty list; every other error passes through
     * unchanged.
     */
    private fun error4043SingleTransformer()
            : SingleTransformer<List<ServerFile>, List<ServerFile>> {
        // Must be composed before dbHandlingTransformer, or the error would skip the database
        // steps.
        return SingleTransformer { files ->
            files.onErrorResumeNext {
                // Both the exception type and the code must match for the error to be replaced.
                if (it is EmwApiErrorThrowable && it.code == 4043) {
                    Single.just(emptyList())
                } else {
                    Single.error(it)
                }
            }
        }
    }

    /**
     * Same as error4043SingleTransformer for EMW_ITEM_NOT_FOUND; the two are applied one after the
     * other.
     */
    private fun error4044SingleTransformer()
            : SingleTransformer<List<ServerFile>, List<ServerFile>> {
        // Also composed before dbHandlingTransformer, for the same reason.
        return SingleTransformer { files ->
            files.onErrorResumeNext {
                // Every other code and exception type falls through to Single.error.
                if (it is EmwApiErrorThrowable && it.code == EmwApiErrorHandler.EMW_ITEM_NOT_FOUND) {
                    Single.just(emptyList())
                } else {
                    Single.error(it)
                }
            }
        }
    }

    /**
     * Database follow-up after a local copy is deleted. A DEVICE_ONLY row is removed, a
     * SERVER_COPY row becomes SERVER_ONLY, and a SERVER_ONLY row is left as it is.
     */
    private fun changeTypeToServerOnlyOrDelete(
        sourceId: String,
        relativePath: String,
        name: String
    ): Completable {
        // The row is looked up by relativePath and name, so the caller must pass the entry's own
        // pair.
        return serverFilesRepository.getServerFileFromDb(sourceId, relativePath, name)
            .flatMapCompletable {
                // The when is used as an expression, so adding a FileLocationType constant will
                // not compile until it is handled here.
                when (it.locationType) {
                    // This row has no server side, so nothing is left to show once the device copy
                    // is gone.
                    FileLocationType.DEVICE_ONLY -> {
                        serverFilesRepository.removeFileFromDb(sourceId, relativePath, name)
                    }

                    // The row stays but is marked as existing only on the server.
                    FileLocationType.SERVER_COPY -> {
                        serverFilesRepository.changeTypeToServerOnly(
                            sourceId,
                            relativePath,
                            name
                        )
                    }

                    // There is nothing to change because the entry already has no device copy.
                    FileLocationType.SERVER_ONLY -> {
                        Completable.complete()
                    }
                }
            }
    }

    /**
     * Builds the device directory for a folder. Blank parts are skipped, and the result always
     * ends with a separator. With root "/r/", sourceId "s1", folderPath "Docs\\Img" and folderName
     * "Cam", it gives "/r/s1/Docs/Img/Cam/".
     */
    private fun getFullPath(
        sourceId: String,
        folderPath: String,
        folderName: String
    ): String {
        // sourceId and its separator are always appended, so even with both parts blank the result
        // is "/r/s1/".
        return StringBuilder().apply {
            append(fileUtils.getServerFilesRoot())
            append(sourceId)
            append(File.separator)
            // isNotBlank also skips names made only of whitespace.
            if (folderPath.isNotBlank()) {
                // Server paths use backslashes, which are turned into the device separator here.
                append(folderPath.replace("\\", File.separator))
                append(File.separator)
            }
            // folderName is appended after folderPath, so it names the last directory in the path.
            if (folderName.isNotBlank()) {
                append(folderName)
                append(File.separator)
            }
        }.toString()
    }

    /**
     * Arguments are positional, so the order must match the ServerFileDto constructor. Swapping
     * same-typed fields such as the three timestamps would compile and silently mix the values.
     */
    private fun ServerFileEntity.toServerFileDto(): ServerFileDto {
        return ServerFileDto(
            localId,
            name,
            isDirectory,
            size,
            lastWriteTime,
            lastWriteTimeServer,
            lastWriteTimeSync,
            path,
            devicePath,
            locationType
        )
    }

    private fun ServerFileDto.toFileViewItem(): FileViewItem {
        val dateMultiplier: Long = 1000

        return FileViewItem(
            id,
            name,
            FileUtils.getFileExtension(name),
            relativePath,
            devicePath,
            size,
            lastWriteTime * dateMultiplier,
            isDirectory,
            fileLocationType,
            lastWriteTimeServer * dateMultiplier
        )
    }
}
