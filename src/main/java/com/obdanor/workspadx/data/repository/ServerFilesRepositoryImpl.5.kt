package com.obdanor.workspadx.data.repository

import android.content.Context
import com.obdanor.workspadx.data.db.dao.ServerFilesDao
import com.obdanor.workspadx.data.db.entities.ServerFileEntity
import com.obdanor.workspadx.data.dto.BaseServerFolderInterface
import com.obdanor.workspadx.data.dto.FileLocationType
import com.obdanor.workspadx.data.dto.FilesFolder
import com.obdanor.workspadx.data.dto.ServerFile
import com.obdanor.workspadx.data.interactor.extensions.toServerFolder
import com.obdanor.workspadx.data.repository.entities.FolderEvent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.File

/**
 * Keeps the local table of server file entries in step with server listings and publishes creation
 * events for newly found folders.
 */
class ServerFilesRepositoryImpl(
    context: Context,
    private val serverFilesDao: ServerFilesDao,
) : BaseEmwApiRepository(context), ServerFilesRepository {

    /**
     * A PublishSubject does not replay, so subscribers receive only the folder events emitted
     * after they subscribe.
     */
    private val serverFilesFoldersEventsSubject: PublishSubject<FolderEvent> = PublishSubject.create()

    /**
     * Adds a list of [ServerFile] objects to the local database.
     *
     * This method maps each [ServerFile] to a [ServerFileEntity], checks if it already exists in the DB,
     * and performs upsert (update or insert) accordingly. It also handles folder hierarchy linking
     * and triggers folder creation events for newly added server folders.
     *
     * The logic includes:
     * - Associating folders with their parent folders using `parentLocalId`
     *
     * @param serverFiles list of [ServerFile] items fetched from the server
     * @param sourceId unique identifier of the file source
     * @param path the relative path in the source where these files reside
     */
    private fun addServerFilesListToDbLambda(
        sourceId: String,
        path: String,
        serverFiles: List<ServerFile>,
    ) {
        // Only rows for this source and path are loaded, and matching is by name, so rows the
        // server no longer lists are neither updated nor removed here.
        val currentServerFiles: List<ServerFileEntity> = serverFilesDao.getFiles(sourceId, path)

        val serverFilesToInsertInDb: List<GroupingServerFileDto> =
            serverFiles
                .map { fileFromServer ->
                    val currentServerFile =
                        currentServerFiles.firstOrNull { it.name == fileFromServer.name && it.path == path }
                    val fileLocationType =
                        when {
                            currentServerFile == null -> FileLocationType.SERVER_ONLY
                            // A directory whose device path exists on disk becomes SERVER_COPY
                            // whatever type is stored; if that path is missing, the stored type is
                            // kept, so directories never reach the DEVICE_ONLY rule below.
                            currentServerFile.isDirectory ->
                                if (File(currentServerFile.devicePath).exists()) {
                                    FileLocationType.SERVER_COPY
                                } else {
                                    currentServerFile.locationType
                                }

                            // A file stored as DEVICE_ONLY or SERVER_COPY that the server now
                            // lists becomes SERVER_COPY; any other stored type, such as
                            // SERVER_ONLY, is kept.
                            currentServerFile.locationType == FileLocationType.DEVICE_ONLY ||
                                currentServerFile.locationType == FileLocationType.SERVER_COPY ->
                                FileLocationType.SERVER_COPY
                            else -> currentServerFile.locationType
                        }

                    //Date of last change is stored only for device files and for the server which are different from the device ones
                    val deviceLastChange: Long =
                        when {
                            // Directories and server-only entries always follow the server's write
                            // time.
                            fileFromServer.isDirectory -> fileFromServer.lastWriteTime
                            fileLocationType == FileLocationType.SERVER_ONLY -> fileFromServer.lastWriteTime
                            // For a file with a local copy the stored write time is kept rather
                            // than the server's, so the device's own change date survives a
                            // refresh. For example, stored 1000 and server 2000 leaves
                            // lastWriteTime at 1000.
                            currentServerFile != null -> currentServerFile.lastWriteTime
                            else -> fileFromServer.lastWriteTime
                        }

                    val serverLastChange: Long =
                        when {
                            // Directories never carry a separate server change date.
                            fileFromServer.isDirectory -> 0L
                            currentServerFile == null -> 0L
                            // The server time is recorded only when it differs from the stored one
                            // for a SERVER_COPY file: stored 1000 and server 2000 gives 2000,
                            // equal times give 0. So 0 means no differing server version is known.
                            currentServerFile.lastWriteTime != fileFromServer.lastWriteTime &&
                                fileLocationType == FileLocationType.SERVER_COPY -> fileFromServer.lastWriteTime
                            else -> 0L
                        }

                    if (currentServerFile != null) {
                        /*
                         * The file (or folder) from the server already exists in the local DB,
                         * matched by name and path.
                         *
                         * The stored entity is kept and only its access time, change dates and
                         * location type are refreshed before the batch update.
                         */
                        val updatedFileInDb: ServerFileEntity =
                            currentServerFile.copy(
                                lastAccessTime = fileFromServer.lastAccessTime,
                                lastWriteTime = deviceLastChange,
                                serverFileLastChange = serverLastChange,
                                locationType = fileLocationType,
                            )

                        GroupingServerFileDto(serverFileEntity = updatedFileInDb, existedInDb = true)
                    } else {
                        /*
                         * The file or folder from the server does not exist in the local database yet,
                         * so it is mapped into a `ServerFileEntity` to be inserted.
                         */
                        val insertedServerFile: ServerFileEntity =
                            fileFromServer.toServerFileEntity(sourceId, path)

                        GroupingServerFileDto(serverFileEntity = insertedServerFile, existedInDb = false)
                    }
                }

        //Update files in DB
        val filesMappedForUpdate: List<ServerFileEntity> =
            serverFilesToInsertInDb.filter { it.existedInDb }.map { it.serverFileEntity }
        // Updates run before inserts, and either list may be empty.
        serverFilesDao.update(filesMappedForUpdate)

        /*
        * Files which were not in DB should be inserted.
        * */
        val filesMappedForInsert: List<ServerFileEntity> =
            serverFilesToInsertInDb.filter { !it.existedInDb }.map { it.serverFileEntity }
        // Row ids come back as Long and are narrowed to Int to read the new rows back; an empty
        // insert list yields no ids and therefore no folder event.
        val insertedFileIds = serverFilesDao.insert(filesMappedForInsert).map { it.toInt() }

        /*
        * If new files are inserted and they are folders, this means that we have new folders to display.
        * We need also the ID of the parent folder to display the new folder in the correct place.
        * */
        val parentFolderOfInsertedFiles: BaseServerFolderInterface? = getServerFolder(sourceId, sourcePath = path)
        // When the parent folder cannot be resolved, rows are still updated and inserted, but no
        // folder event is emitted.
        if (parentFolderOfInsertedFiles != null) {
            val folders =
                serverFilesDao.getFiles(insertedFileIds)
                    .filter { it.isDirectory }
                    .map { folder ->
                        folder.toServerFolder(
                            parentLocalId =
                                if (path.isEmpty()) {
                                    // An empty path is the source root, so new top-level folders
                                    // get parent id 0 instead of the root folder's own localId.
                                    0
                                } else {
                                    parentFolderOfInsertedFiles.localId
                                },
                            type = parentFolderOfInsertedFiles.type,
                        )
                    }
            // Only newly inserted directories produce an event; folders that already existed, and
            // plain files, never do.
            if (folders.isNotEmpty()) {
                serverFilesFoldersEventsSubject.onNext(
                    FolderEvent.Create(
                        parentFolder = parentFolderOfInsertedFiles as FilesFolder,
                        folders = folders,
                        sourceId = parentFolderOfInsertedFiles.sourceId,
                    ),
                )
            }
        }
    }

    /**
     * Suspended version of [addServerFilesListToDbLambda].
     *
     * Handles adding a list of [ServerFile] items to the local database, including:
     * - Matching and updating existing entries
     * - Preserving local state for server/device transitions
     * - Inserting new files and folders
     * - Emitting folder creation events via [serverFilesFoldersEventsSubject]
     *
     * This function performs the same logic as the Lambda version but uses Kotlin coroutines.
     *
     * @param serverFiles List of files retrieved from the server
     * @param sourceId Unique identifier of the file source
     * @param path Path inside the source where files are located
     */
    override suspend fun addServerFilesListToDbSuspend(
        serverFiles: List<ServerFile>,
        sourceId: String,
        path: String,
    ) {
        // The steps below mirror addServerFilesListToDbLambda one for one; a change to the
        // matching or type rules has to be made in both.
        val currentServerFiles: List<ServerFileEntity> = serverFilesDao.getFilesSuspend(sourceId, path)
        val serverFilesToInsertInDb: List<GroupingServerFileDto> =
            serverFiles
                .map { fileFromServer ->
                    val currentServerFile =
                        currentServerFiles.firstOrNull { it.name == fileFromServer.name && it.path == path }
                    val fileLocationType =
                        when {
                            currentServerFile == null -> FileLocationType.SERVER_ONLY
                            // Same directory rule as the blocking version: an existing device path
                            // forces SERVER_COPY.
                            currentServerFile.isDirectory ->
                                if (File(currentServerFile.devicePath).exists()) {
                                    FileLocationType.SERVER_COPY
                                } else {
                                    currentServerFile.locationType
                                }

                            currentServerFile.locationType == FileLocationType.DEVICE_ONLY ||
                                currentServerFile.locationType == FileLocationType.SERVER_COPY ->
                                FileLocationType.SERVER_COPY
                            else -> currentServerFile.locationType
                        }

                    //Date of last change is stored only for device files and for the server which are different from the device ones
                    val deviceLastChange: Long =
                        when {
                            fileFromServer.isDirectory -> fileFromServer.lastWriteTime
                            fileLocationType == FileLocationType.SERVER_ONLY -> fileFromServer.lastWriteTime
                            currentServerFile != null -> currentServerFile.lastWriteTime
                            else -> fileFromServer.lastWriteTime
                        }

                    val serverLastChange: Long =
                        when {
                            fileFromServer.isDirectory -> 0L
                            currentServerFile == null -> 0L
                            // As in the blocking version, a non-zero value marks a server version
                            // that differs from the device copy.
                            currentServerFile.lastWriteTime != fileFromServer.lastWriteTime &&
                                fileLocationType == FileLocationType.SERVER_COPY -> fileFromServer.lastWriteTime
                            else -> 0L
                        }

                    if (currentServerFile != null) {
                        /*
                        * The file (or folder) from the server already exists in the local DB,
                        * matched by name and path.
                        *
                        * The stored entity is kept and only its access time, change dates and
                        * location type are refreshed before the batch update.
                        */
                        val updatedFileInDb: ServerFileEntity =
                            currentServerFile.copy(
                                lastAccessTime = fileFromServer.lastAccessTime,
                                lastWriteTime = deviceLastChange,
                                serverFileLastChange = serverLastChange,
                                locationType = fileLocationType,
                            )
                        GroupingServerFileDto(serverFileEntity = updatedFileInDb, existedInDb = true)
                    } else {
                        /*
                        * The file or folder from the server does not exist in the local database yet,
                        * so it is mapped into a `ServerFileEntity` to be inserted.
                        */
                        val insertedServerFile: ServerFileEntity =
                            fileFromServer.toServerFileEntity(sourceId, path)

                        GroupingServerFileDto(serverFileEntity = insertedServerFile, existedInDb = false)
                    }
                }
        //Update files in DB
        val filesMappedForUpdate = serverFilesToInsertInDb.filter { it.existedInDb }.map { it.serverFileEntity }
        serverFilesDao.updateSuspend(filesMappedForUpdate)

        /*
        * Files which were not in DB should be inserted.
        * */
        val filesMappedForInsert = serverFilesToInsertInDb.filter { !it.existedInDb }.map { it.serverFileEntity }
        val insertedFileIds = serverFilesDao.insertSuspend(filesMappedForInsert).map { it.toInt() }

        /*
        * If new files are inserted and they are folders, this means that we have new folders to display.
        * We need also the ID of the parent folder to display the new folder in the correct place.
        * */
        val parentFolderOfInsertedFiles: BaseServerFolderInterface =
            getServerFolder(sourceId, sourcePath = path) ?: return
        // Reached only when the parent folder is found; otherwise the function has already
        // returned after the writes, without an event.
        val folders =
            serverFilesDao
                .getFilesSuspend(insertedFileIds)
                .filter { it.isDirectory }
                .map { folder ->
                    folder
                        .toServerFolder(
                            parentLocalId = if (path.isEmpty()) 0 else parentFolderOfInsertedFiles.localId,
                            type = parentFolderOfInsertedFiles.type,
                        )
                }
        if (folders.isNotEmpty()) {
            serverFilesFoldersEventsSubject.onNext(
                FolderEvent.Create(
                    parentFolder = parentFolderOfInsertedFiles as FilesFolder,
                    folders = folders,
                    sourceId = parentFolderOfInsertedFiles.sourceId,
                ),
            )
        }
    }

    /**
     * Marks all parent folders of the selected file/folder as SERVER_COPY and sends a
     * server source update event for the file's source.
     *
     * @param localId The local DB ID of the file or folder.
     * @return Completable indicating success or failure.
     */
    override fun addParentFoldersServerCopyType(localId: Int): Completable =
        Completable.fromCallable {
            // The source update event goes out before the parent types change, and only when the
            // file row exists; the parents are changed either way.
            serverFilesDao.getFile(localId)?.let { sendServerSourceUpdateEvent(it.sourceId, FileLocationType.SERVER_COPY) }
            changeParentsLocationTypeToServerCopy(localId = localId)
        }
}
