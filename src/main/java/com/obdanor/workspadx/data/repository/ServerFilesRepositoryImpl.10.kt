package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.db.dao.ServerFilesDao
import com.obdanor.workspadx.data.db.dao.ServerSourcesDao
import com.obdanor.workspadx.data.db.entities.ServerFileEntity
import com.obdanor.workspadx.data.db.entities.ServerSourceEntity
import com.obdanor.workspadx.data.dto.BaseServerFolderInterface
import com.obdanor.workspadx.data.dto.FileLocationType
import com.obdanor.workspadx.data.dto.FilesFolder
import com.obdanor.workspadx.data.dto.ServerFile
import com.obdanor.workspadx.data.dto.ServerSourceFile
import com.obdanor.workspadx.data.dto.ServerSourceType
import com.obdanor.workspadx.data.interactor.extensions.toServerFolder
import com.obdanor.workspadx.data.interactor.extensions.toServerSourceType
import com.obdanor.workspadx.data.interactor.extensions.toSourceFolder
import com.obdanor.workspadx.data.repository.entities.FolderEvent
import com.obdanor.workspadx.utils.FileUtils

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject

class ServerFilesRepositoryImpl (
    private val serverSourcesDao: ServerSourcesDao,
    private val serverFilesDao: ServerFilesDao,
    private val fileUtils: FileUtils,
    private val serverFilesFoldersEventsSubject: PublishSubject<FolderEvent>,
): BaseEmwApiRepository(), ServerFilesRepository {
    override fun renameFileInDbByLocalId(localId: Int, newDevicePath: String, newName: String): Single<String> {
        // The row is read when this method is called, not on subscribe. A missing row gives a
        // Single that fails with NullPointerException, and no update or event happens.
        return serverFilesDao.getFile(localId)?.let { serverFileEntity ->
            Single.fromCallable {
                val newServerFileEntity = serverFileEntity.copy(
                    devicePath = newDevicePath,
                    name = newName
                )
                serverFilesDao.update(newServerFileEntity)
                // The event is published after the update, so toFilesFolder reads the row with the
                // new name and devicePath.
                serverFilesFoldersEventsSubject.onNext(FolderEvent.Update(
                    newServerFileEntity.toFilesFolder(),
                    newServerFileEntity.sourceId
                ))
                // Only devicePath and name are replaced in the copy, so this is the sourcePath the
                // row already had.
                newServerFileEntity.sourcePath
            }
        } ?: Single.error(NullPointerException("Can't get file for local_id = $localId from DB"))
    }

    /**
     * For example, oldPath "A\\B" gives "A\\B\\%", so sibling "A\\BC" is not matched. "A\\" gives
     * "A\\%", not a doubled separator.
     */
    override fun changeFilesPath(
        sourceId: String,
        oldPath: String,
        newPath: String,
    ): Completable = Completable.fromCallable {
        // LIKE pattern matching everything below oldPath
        serverFilesDao.changeFilesPaths(
            sourceId,
            oldPath,
            newPath,
            if(oldPath.endsWith("\\")) "$oldPath%" else "$oldPath\\%"
        )
    }

    override fun sendRefreshFoldersEventCompletable(): Completable =
        Completable.fromCallable {
            serverFilesFoldersEventsSubject.onNext(FolderEvent.Refresh())
        }

    override fun createFolderIfNotExist(devicePath: String): Single<Long> {
        return Single.fromCallable { fileUtils.createFolderIfNotExist(devicePath) }
    }

    private fun updateServerOnlyCopy(serverFileEntity: ServerFileEntity): ServerFileEntity {
        val onlyServerCopyEntity = serverFileEntity.toServerOnlyCopy()
        serverFilesDao.update(onlyServerCopyEntity)
        return onlyServerCopyEntity
    }

    private data class GroupingServerFileDto(
        val serverFileEntity: ServerFileEntity,
        val existedInDb: Boolean
    )

    private fun ServerFileEntity.toFilesFolder(): FilesFolder {
        /**
         * The cast throws if getServerFolder returns null or a folder that is not a FilesFolder.
         */
        return getServerFolder(sourceId, sourcePath) as FilesFolder
    }

    private fun getServerFolder(sourceId: String, sourcePath: String): BaseServerFolderInterface? {
        val sourceEntity = serverSourcesDao.getSource(sourceId)
        // For example, "A\\B\\C" gives parentPath "A\\B" and folderName "C". "C" gives parentPath
        // "" and folderName "C".
        val parentPath = sourcePath.substringBeforeLast("\\","")
        val folderName = sourcePath.substringAfterLast("\\", sourcePath)
        // An empty sourcePath or a trailing backslash leaves no folder name. Then the source
        // itself is returned as the folder.
        if (folderName.isNotEmpty()) {
            serverFilesDao.getFolder(
                sourceId,
                parentPath,
                folderName
            )?.let { serverFileEntity ->
                val parentServerFileId = serverFilesDao.getFileFolderByDevicePath(serverFileEntity.parentDevicePath)?.localId ?: 0
                return serverFileEntity.toServerFolder(
                    parentServerFileId,
                    sourceEntity?.type?.toServerSourceType() ?: ServerSourceType.UNKNOWN)
            }
        }
        // The source counts as SERVER_COPY once any file row exists for it.
        val locationType = getLocationType(sourceId)
        return sourceEntity?.toSourceFolder(locationType)
    }

    override fun getSourceLocationType(sourceId: String): Single<FileLocationType> =
        Single.fromCallable {
            if (serverFilesDao.hasLocalFilesForSource(sourceId)) {
                FileLocationType.SERVER_COPY
            } else {
                FileLocationType.SERVER_ONLY
            }
        }

    override suspend fun getSourceLocationTypeSuspend(sourceId: String): FileLocationType {
        return if (serverFilesDao.hasLocalFilesForSourceSuspend(sourceId)) {
            FileLocationType.SERVER_COPY
        } else {
            FileLocationType.SERVER_ONLY
        }
    }

    private fun getLocationType(sourceId: String): FileLocationType {
        val files = serverFilesDao.getFiles(sourceId)
        return if (files.isNullOrEmpty()) FileLocationType.SERVER_ONLY else FileLocationType.SERVER_COPY
    }

    private fun getParentServerFolder(parentDevicePath: String) : BaseServerFolderInterface? {
        return serverFilesDao.getFileFolderByDevicePath(parentDevicePath)?.let { parentServerFileEntity ->
            getServerFolder(parentServerFileEntity.sourceId, parentServerFileEntity.sourcePath)
        }
    }

    private fun ServerFileEntity.toServerOnlyCopy(): ServerFileEntity {
        // Example: lastWriteTime 100 and lastWriteTimeServer 200 become 200 and 0. A server time
        // of 0 keeps the local time.
        return copy(
            lastWriteTime = if (lastWriteTimeServer > 0L) lastWriteTimeServer else lastWriteTime,
            lastWriteTimeServer = 0L,
            locationType = FileLocationType.SERVER_ONLY
        )
    }

    private fun ServerSourceFile.toServerSourceEntity(): ServerSourceEntity {
        // A type string that matches no entry maps to UNKNOWN.
        val sourceType = ServerSourceEntity.Type.values().firstOrNull { it.typeString == type }
            ?: ServerSourceEntity.Type.UNKNOWN
        return ServerSourceEntity(
            0,
            name,
            id,
            path,
            creationTime,
            lastAccessTime,
            lastWriteTime,
            isDirectory,
            hasChildDirs,
            note,
            sourceType,
            group,
            isGroup,
            isVisible,
            param1,
            param2,
            param3,
            param4,
            param5,
            credentialId,
            credentialType,
            credentialName,
            credentialDomains
        )
    }

    /**
     * For example, path "Docs" and name "sub\\a.txt" give fileName "a.txt", parentPath "Docs\\sub"
     * and fullPath "Docs\\sub\\a.txt". An empty path and name "a.txt" give parentPath "" and
     * fullPath "a.txt".
     */
    private fun ServerFile.toServerFileEntity(sourceId: String, path: String): ServerFileEntity {
        var fileName = name
        // a name with backslashes carries part of the folder path
        val parentPath = if (name.contains("\\")) {
            fileName = name.substringAfterLast("\\")
            buildString {
                append(path)
                // isNotEmpty() here is the builder's own length. The separator is added only after
                // a non-empty path, so no leading backslash appears.
                if (isNotEmpty()) {
                    append("\\")
                }
                append(name.substringBeforeLast("\\"))
            }
        } else {
            path
        }
        val fullPath = buildString {
            append(parentPath)
            if (isNotEmpty()) {
                append("\\")
            }
            append(fileName)
        }
        val devicePath = fileUtils.getServerFileDevicePath(sourceId, fullPath)
        // New rows always start as SERVER_ONLY, with both extra timestamps at 0.
        return ServerFileEntity(
            0,
            fileName,
            creationTime,
            lastAccessTime,
            lastWriteTime,
            0L,
            0L,
            isDirectory,
            hasChildDirs,
            size,
            parentPath,
            sourceId,
            devicePath,
            FileLocationType.SERVER_ONLY
        )
    }

    private fun changeParentsLocationTypeToServerCopy(localId: Int) {
        // Each parent row returned by the DAO gets its own Update event.
        serverFilesDao.changeParentsLocationType(localId, FileLocationType.SERVER_COPY).forEach { parentEntity ->
            serverFilesFoldersEventsSubject.onNext(FolderEvent.Update(parentEntity.toFilesFolder(), parentEntity.sourceId))
        }
    }

    private fun sendServerSourceUpdateEvent(sourceId: String, fileLocationType: FileLocationType) {
        // Nothing is published when the source row is missing.
        serverSourcesDao.getSource(sourceId)?.let { source ->
            serverFilesFoldersEventsSubject.onNext(
                FolderEvent.Update(source.toSourceFolder(fileLocationType) as FilesFolder, source.id)
            )
        }
    }
}
