package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.db.dao.ServerFilesDao
import com.obdanor.workspadx.data.db.entities.ServerFileEntity
import com.obdanor.workspadx.data.dto.FileLocationType
import com.obdanor.workspadx.data.dto.FilesFolder
import com.obdanor.workspadx.data.dto.ServerFile
import com.obdanor.workspadx.data.repository.entities.FolderEvent
import com.obdanor.workspadx.utils.FileUtils
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.File

/**
 * Server files API repository implementation
 */

class ServerFilesRepositoryImpl(
    private val serverFilesDao: ServerFilesDao,
    public val fileUtils: FileUtils,
    private val serverFilesFoldersEventsSubject: PublishSubject<FolderEvent>
) : BaseEmwApiRepository(), ServerFilesRepository {

    private fun removeChangedFiles(
        sourceId: String,
        path: String,
        file: ServerFileEntity
    ): Completable {
        // Builds the on-disk path from the root, the sourceId, the stored path with backslashes
        // turned into the platform separator, and the name. For example, root "/r/", sourceId
        // "s1", path "a\b" and name "f.txt" give "/r/s1/a/b/f.txt".
        val filePath = java.lang.StringBuilder()
            .append(fileUtils.serverFilesRoot).append(sourceId).append(File.separator)
            .append(path.replace('\\', File.separatorChar))
            .apply {
                // The builder already holds at least the separator added after sourceId, so last()
                // has a character to read, and an empty path adds no second separator.
                if (last() != File.separatorChar) {
                    append(File.separator)
                }
            }
            .append(file.name).toString()
        return fileUtils.checkExist(filePath)
            .flatMapCompletable { exists ->
                if (exists) {
                    // The database row is deleted before the file. If the file deletion fails, the
                    // row is already gone.
                    Completable.fromCallable {
                        serverFilesDao.delete(file)
                    }.andThen(
                        fileUtils.deleteFile(filePath)
                    )
                } else {
                    // When the file is absent, the row is also kept.
                    Completable.complete()
                }
            }
    }

    override fun removeFileFromDb(
        sourceId: String,
        relativePath: String, name: String
    ): Completable {
        // Completes without deleting or emitting when no row matches.
        return Completable.fromCallable {
            val serverFileEntity: ServerFileEntity =
                serverFilesDao.getFile(sourceId, relativePath, name) ?: return@fromCallable
            // The folder value is taken from the row before the row is deleted.
            val deletedFilesFolder: FilesFolder = serverFileEntity.toFilesFolder()

            serverFilesDao.delete(serverFileEntity)

            // A delete event is emitted only for directories, and only after the row is removed.
            if (serverFileEntity.isDirectory) {
                serverFilesFoldersEventsSubject.onNext(
                    FolderEvent.Delete(
                        deletedFilesFolder,
                        serverFileEntity.sourceId
                    )
                )
            }
        }
    }

    override suspend fun removeUnloadedFilesFromDbSuspend(
        serverFiles: List<ServerFile>,
        sourceId: String,
        path: String
    ) {
        val localFiles: List<ServerFileEntity> =
            serverFilesDao.getFilesSuspend(sourceId, path)
        val serverFileNames: List<String> = serverFiles.map { it.name }
        // Matches by name only, within this sourceId and path.
        val unloadedFiles: List<ServerFileEntity> =
            localFiles.filterNot { serverFileNames.contains(it.name) }
        unloadedFiles.forEach { serverFileEntity: ServerFileEntity ->
            when (serverFileEntity.locationType) {
                // Entries with no device copy are dropped; a directory takes all its records with
                // it.
                FileLocationType.SERVER_ONLY -> {
                    if (serverFileEntity.isDirectory) {
                        serverFilesDao.deleteFileWithChildrenSuspend(
                            serverFileEntity.sourceId,
                            serverFileEntity.path,
                            serverFileEntity.name
                        )
                    } else {
                        serverFilesDao.deleteSuspend(serverFileEntity)
                    }
                }
                FileLocationType.SERVER_COPY -> {
                    if (serverFileEntity.isDirectory) {
                        // Stored paths use backslashes: path "a" and name "b" give "a\b", and an
                        // empty path gives just "b".
                        val filePath: String = java.lang.StringBuilder()
                            .append(serverFileEntity.path)
                            .apply {
                                if (isNotEmpty()) {
                                    append("\\")
                                }
                            }.append(serverFileEntity.name).toString()
                        // "a\b" becomes "a\b\%", which is passed with filePath to fetch the
                        // records under the folder.
                        val searchFilePath: String = java.lang.StringBuilder()
                            .append(filePath)
                            .apply {
                                if (!this.endsWith("\\")) {
                                    append("\\")
                                }
                            }.append("%").toString()

                        val fileChilds: List<ServerFileEntity> =
                            serverFilesDao.getFilesWithPathSuspend(
                                sourceId,
                                filePath,
                                searchFilePath
                            )

                        // Server-only children are deleted, server copies become device-only, and
                        // other types are left unchanged.
                        fileChilds.groupBy { it.locationType }.forEach { (locationType, files) ->
                            when (locationType) {
                                FileLocationType.SERVER_ONLY -> serverFilesDao.deleteSuspend(files)
                                FileLocationType.SERVER_COPY -> serverFilesDao.updateSuspend(
                                    files.map {
                                        it.copy(
                                            locationType = FileLocationType.DEVICE_ONLY
                                        )
                                    }
                                )
                                else -> Unit
                            }
                        }
                    }
                    // The row is read again; if it is gone, this entry is skipped and the loop
                    // moves on.
                    val localCopy: ServerFileEntity = serverFilesDao.getFileSuspend(
                        serverFileEntity.sourceId,
                        serverFileEntity.path,
                        serverFileEntity.name
                    ) ?: return@forEach
                    serverFilesDao.updateSuspend(localCopy.copy(locationType = FileLocationType.DEVICE_ONLY))
                }
                else -> Unit
            }
        }
    }

    override fun removeFolderFromDb(
        sourceId: String,
        relativePath: String, name: String
    ): Completable {
        return Completable.fromCallable {
            // The event is sent before the delete and only when the folder row exists. The delete
            // runs either way.
            serverFilesDao.getFolder(sourceId, relativePath, name)?.let {
                serverFilesFoldersEventsSubject.onNext(
                    FolderEvent.Delete(it.toFilesFolder(), it.sourceId)
                )
            }

            // Removes the folder together with every record under its path
            serverFilesDao.deleteFileWithChildren(sourceId, relativePath, name)
        }
    }

}
