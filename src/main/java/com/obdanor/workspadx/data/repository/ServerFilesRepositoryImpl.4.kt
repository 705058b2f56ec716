package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.db.dao.ServerFilesDao
import com.obdanor.workspadx.data.db.entities.ServerFileEntity
import com.obdanor.workspadx.data.dto.FileLocationType
import com.obdanor.workspadx.data.dto.ServerFile
import io.reactivex.rxjava3.core.Completable
import java.io.File

class ServerFilesRepositoryImpl : BaseEmwApiRepository(), ServerFilesRepository {

    // DB
    private val serverFilesDao: ServerFilesDao

    /**
     * Syncs the whole server listing for one source. Matching is by bare name plus parent path.
     */
    fun updateServerFilesListInDb(sourceId: String, serverFiles: List<ServerFile>): Completable {

        // The db work runs only when the Completable is subscribed.
        return Completable.fromCallable {

            // DB: get list of all files from db
            val filesInDb = serverFilesDao.getFiles(sourceId = sourceId)
            // ServerFiles: get their parent paths
            val serverFilesWithParentPath = serverFiles.map {
                // The server sends full paths in name with backslash separators, so each one is
                // split into the path and the bare name. For example, "a\b\c.txt" gives path "a\b"
                // and name "c.txt", while "c.txt" gives path "" and keeps its name.
                val parent = it.name.substringBeforeLast("\\", "")
                val serverFile = it.copy(name = it.name.substringAfterLast("\\", it.name))
                serverFile to parent
            }

            val serverFilesPrepareForDbUpdate = serverFilesWithParentPath.map {
                // Find file with same name and path in db
                val fileInDb = filesInDb.find { fileOnDb -> fileOnDb.name == it.first.name && fileOnDb.path == it.second }
                // Remap locationType
                val newLocationType = when {
                    // Directories are checked before the location-type branch. A directory whose
                    // device path is gone keeps its stored type, even if that type is DEVICE_ONLY.
                    fileInDb?.isDirectory == true -> {
                        if (File(fileInDb.devicePath).exists()) {
                            // The directory exists on device. We know nothing about the files inside that directories.
                            FileLocationType.SERVER_COPY
                        } else {
                            fileInDb.locationType
                        }
                    }
                    // A file already known on the device that is still listed by the server
                    // becomes SERVER_COPY. Files not yet in the db start as SERVER_ONLY.
                    fileInDb?.locationType == FileLocationType.DEVICE_ONLY || fileInDb?.locationType == FileLocationType.SERVER_COPY -> {
                        FileLocationType.SERVER_COPY
                    }
                    else -> {
                        fileInDb?.locationType ?: FileLocationType.SERVER_ONLY
                    }
                }

                // Downloaded files keep the local write time from the db. That way a newer server
                // time can be detected and stored separately.
                val lastWriteTimeUpdated = when {
                    // If file is directory or it´s not downloaded from server yet
                    it.first.isDirectory || newLocationType == FileLocationType.SERVER_ONLY -> it.first.lastWriteTime
                    // If file is already on device, set update time from database
                    else -> fileInDb?.lastWriteTime ?: it.first.lastWriteTime
                }

                // If file exists in db and it´s updated only from server side, store the date
                val lastWriteTimeServerUpdated = when {
                    it.first.isDirectory -> 0
                    // This check must stay before the SERVER_COPY branch. Equal times store 0,
                    // meaning there is no pending server change, even for copies.
                    fileInDb != null && fileInDb.lastWriteTime == it.first.lastWriteTime -> 0
                    newLocationType == FileLocationType.SERVER_COPY -> it.first.lastWriteTime
                    else -> 0
                }

                // Prepare file entity, to update or to insert
                when {
                    fileInDb != null -> GroupingServerFileDto(
                        fileInDb.copy(
                            lastAccessTime = it.first.lastAccessTime,
                            lastWriteTime = lastWriteTimeUpdated,
                            lastWriteTimeServer = lastWriteTimeServerUpdated,
                            locationType = newLocationType
                        ), true
                    )
                    else -> GroupingServerFileDto(it.first.toServerFileEntity(sourceId, it.second), false)
                }
            }

            // DB: get files that will be removed in the db (not present in server side)
            val filesToDelete = filesInDb
                .filter { it.sourceId == sourceId }
                .filter { fileOnDb ->
                    fileOnDb.name to fileOnDb.path !in serverFilesWithParentPath
                        .map { it.first.name to it.second }
                }

            // Rows the server no longer lists are handled by type. SERVER_ONLY rows are deleted,
            // SERVER_COPY rows are demoted to DEVICE_ONLY, and DEVICE_ONLY rows are left alone.
            filesToDelete
                .groupBy { it.locationType }
                .forEach {
                    when (it.key) {
                        FileLocationType.SERVER_ONLY -> serverFilesDao.delete(it.value)  // If server only, delete it
                        FileLocationType.SERVER_COPY -> serverFilesDao.update(it.value.map { item -> item.copy(locationType = FileLocationType.DEVICE_ONLY) })
                        else -> { }     // DEVICE_ONLY is ignored
                    }
                }

            // Update files that exists in db with an update on some properties
            serverFilesPrepareForDbUpdate
                .filter { it.existedInDb }
                .map { it.serverFileEntity }
                .let {
                    serverFilesDao.update(it)
                }

            // Add files that doesn´t exists yet in db
            serverFilesPrepareForDbUpdate
                .filter { !it.existedInDb }
                .map { it.serverFileEntity }
                .let {
                    serverFilesDao.insert(it)
                }
        }
    }

    /**
     * Syncs the listing of one folder only. Rows missing from this listing are never deleted here,
     * and names are used as given, without backslash splitting.
     */
    override fun addServerFilesListToDb(
        serverFiles: List<ServerFile>,
        sourceId: String,
        path: String
    ): Completable {

        return Completable.fromCallable {

            // DB: get files already stored under this path
            val filesInDb = serverFilesDao.getFiles(sourceId, path)

            val serverFilesPrepareForDbUpdate = serverFiles.map { serverFile ->
                // Find file with same name in this path in db
                val fileInDb = filesInDb.find { fileOnDb -> fileOnDb.name == serverFile.name && fileOnDb.path == path }
                // Remap locationType
                val newLocationType = when {
                    // For directories, check whether they exist on device
                    fileInDb?.isDirectory == true -> {
                        if (File(fileInDb.devicePath).exists()) {
                            FileLocationType.SERVER_COPY
                        } else {
                            fileInDb.locationType
                        }
                    }
                    fileInDb?.locationType == FileLocationType.DEVICE_ONLY || fileInDb?.locationType == FileLocationType.SERVER_COPY -> {
                        FileLocationType.SERVER_COPY
                    }
                    else -> {
                        fileInDb?.locationType ?: FileLocationType.SERVER_ONLY
                    }
                }

                val lastWriteTimeUpdated = when {
                    // Directories always take the new date
                    serverFile.isDirectory || newLocationType == FileLocationType.SERVER_ONLY -> serverFile.lastWriteTime
                    else -> fileInDb?.lastWriteTime ?: serverFile.lastWriteTime
                }

                // Store the server date for files whose write time differs from the db
                val lastWriteTimeServerUpdated = when {
                    serverFile.isDirectory -> 0
                    fileInDb != null && fileInDb.lastWriteTime == serverFile.lastWriteTime -> 0
                    newLocationType == FileLocationType.SERVER_COPY -> serverFile.lastWriteTime
                    else -> 0
                }

                // Existing entities only get some of their fields updated
                when {
                    fileInDb != null -> GroupingServerFileDto(
                        fileInDb.copy(
                            lastAccessTime = serverFile.lastAccessTime,
                            lastWriteTime = lastWriteTimeUpdated,
                            lastWriteTimeServer = lastWriteTimeServerUpdated,
                            locationType = newLocationType
                        ), true
                    )
                    else -> GroupingServerFileDto(serverFile.toServerFileEntity(sourceId, path), false)
                }
            }

            // Update files that exists in db
            serverFilesPrepareForDbUpdate
                .filter { it.existedInDb }
                .map { it.serverFileEntity }
                .let {
                    serverFilesDao.update(it)
                }

            // Add new files to db
            val localIds = serverFilesPrepareForDbUpdate
                .filter { !it.existedInDb }
                .map { it.serverFileEntity }
                .let {
                    // The returned row ids reload only the newly inserted rows. Folders that
                    // already existed produce no create event.
                    serverFilesDao.insert(it)
                }
                .map { it.toInt() }

            // Without a known parent folder, no event is sent.
            val parent = getServerFolder(sourceId, path)
            if (parent != null) {
                val childFolders = serverFilesDao.getFiles(localIds)
                    .filter { it.isDirectory }
                    .map {
                        // With an empty path the parent is the source, whose local id is not needed
                        val parentLocalId = if (path.isNotEmpty()) parent.localId else 0
                        it.toServerFolder(parentLocalId, parent.type)
                    }

                if (childFolders.isNotEmpty()) {
                    // The parent must be a FilesFolder here, or the cast throws and the
                    // Completable fails.
                    serverFilesFoldersEventsSubject.onNext(
                        FolderEvent.Create(parent as FilesFolder, childFolders, parent.sourceId)
                    )
                }
            }
        }
    }

    /**
     * Pairs each prepared entity with whether it matched a db row, to split it into update or
     * insert.
     */
    private data class GroupingServerFileDto(val serverFileEntity: ServerFileEntity, val existedInDb: Boolean)
}
