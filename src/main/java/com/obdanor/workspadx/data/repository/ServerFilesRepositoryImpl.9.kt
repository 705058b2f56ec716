package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.db.dao.ServerFilesDao
import com.obdanor.workspadx.data.db.dao.ServerSourcesDao
import com.obdanor.workspadx.data.db.entities.ServerFileEntity
import com.obdanor.workspadx.data.dto.FileLocationType
import com.obdanor.workspadx.data.dto.FilesFolder
import com.obdanor.workspadx.data.dto.ServerFolder
import com.obdanor.workspadx.data.interactor.extensions.toSourceFolder
import com.obdanor.workspadx.data.repository.entities.FolderEvent
import com.obdanor.workspadx.utils.FileUtils
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.File

class ServerFilesRepositoryImpl(
    private val serverSourcesDao: ServerSourcesDao,
    private val serverFilesDao: ServerFilesDao,
    val fileUtils: FileUtils
) : BaseEmwApiRepository(), ServerFilesRepository {
    /**
     * PublishSubject gives subscribers only the events emitted after they subscribe; nothing is
     * replayed.
     */
    private val serverFilesFoldersEventsSubject = PublishSubject.create<FolderEvent>()

    override fun updateFileFromDeviceToServer(
        sourceId: String,
        relativePath: String,
        name: String
    ): Completable =
        Completable.fromCallable {
            // A missing row throws, which fails the Completable instead of completing it.
            val oldServerFileEntity = serverFilesDao.getFile(sourceId, relativePath, name)
                ?: throw NullPointerException("Can't get file for $sourceId $relativePath $name from DB")

            // Only lastWriteTimeServer and locationType change; every other field is kept from the
            // stored row.
            val newServerFileEntity = oldServerFileEntity.copy(
                lastWriteTimeServer = 0L,
                locationType = FileLocationType.SERVER_COPY
            )

            serverFilesDao.update(
                newServerFileEntity
            )

            // Send folder Update event
            if(newServerFileEntity.isDirectory) {
                serverFilesFoldersEventsSubject.onNext(
                    FolderEvent.Update(
                        newServerFileEntity.toFilesFolder(),
                        newServerFileEntity.sourceId
                    )
                )
            }

            // Runs after the row itself is updated, so parents are changed only once the file is
            // marked SERVER_COPY.
            changeParentsLocationTypeToServerCopy(newServerFileEntity.localId)
        }

    override fun getServerFileFromDb(
        sourceId: String,
        relativePath: String,
        name: String
    ): Single<ServerFileEntity> =
        Single.fromCallable {
            // RxJava 3 fails a fromCallable Single with an error when the callable returns null,
            // so a missing row errors here.
            serverFilesDao.getFile(sourceId, relativePath, name)
        }

    override suspend fun getServerFileFromDbSuspend(
        sourceId: String,
        relativePath: String,
        name: String
    ): ServerFileEntity? =
        serverFilesDao.getFileSuspend(sourceId, relativePath, name)

    override fun getServerFileFromDb(localId: Int): Single<ServerFileEntity> =
        Single.fromCallable {
            serverFilesDao.getFile(localId)
        }

    override fun getServerFoldersFromDb(
        sourceId: String,
        folderPath: String
    ): Single<List<ServerFileEntity>> =
        Single.fromCallable {
            serverFilesDao.getFiles(sourceId, folderPath)
        }

    override fun createDeviceOnlyFolder(
        sourceId: String,
        folderPath: String,
        folderName: String,
        fileName: String
    ): Completable {
        // The backslash is added only when a prefix exists, e.g. "" + "A" gives "A" and "X" + "A"
        // gives "X\A".
        val parentRelPath = buildString {
            append(folderPath)
            if (isNotBlank()) append("\\")
            append(folderName)
        }

        // With parentRelPath "X\A" and fileName "B" this gives "X\A\B".
        val folderRelPath = buildString {
            append(parentRelPath)
            if (isNotBlank()) append("\\")
            append(fileName)
        }

        val folderDevicePath = fileUtils.getServerFileDevicePath(sourceId, folderRelPath)

        // lastModified is in milliseconds and is stored in seconds, e.g. 1500 ms becomes 1.
        return createFolderIfNotExist(folderDevicePath) // Create folder only on device
            .map { lastModifiedMsec ->
                lastModifiedMsec / 1000
            }
            .flatMap {
                val serverFileEntity = ServerFileEntity(
                    0,
                    fileName,
                    it,
                    it,
                    it,
                    0,
                    0,
                    true,
                    false,
                    0,
                    parentRelPath,
                    sourceId,
                    folderDevicePath,
                    FileLocationType.DEVICE_ONLY
                )
                // The entity is built with id 0, so the stored row is read back by sourceId, path
                // and name.
                addServerFileEntityToDb(serverFileEntity).andThen(
                    getServerFileFromDb(
                        serverFileEntity.sourceId,
                        serverFileEntity.path,
                        serverFileEntity.name
                    )
                )
            }
            .flatMapCompletable {
                Completable.fromCallable {
                    // A non-empty path means the parent is a server folder, otherwise it is the source itself
                    val parent = if (it.path.isNotEmpty()) {
                        getParentServerFolder(it.getParentDevicePath())
                    } else {
                        // Source
                        val locationType = getLocationType(sourceId)
                        val parentServerSourceEntity = serverSourcesDao.getSource(it.sourceId)
                        parentServerSourceEntity?.toSourceFolder(locationType)
                    }

                    val folder = getServerFolder(it.sourceId, it.getSourcePath())

                    // No event is sent when the parent or the folder is not found, or when the
                    // folder is not a ServerFolder.
                    if (parent != null && folder != null && folder is ServerFolder) {
                        serverFilesFoldersEventsSubject.onNext(
                            FolderEvent.Create(
                                parent as FilesFolder,
                                listOf(folder),
                                folder.sourceId
                            )
                        )
                    }
                }
            }
    }

    override fun addFileToFolder(
        sourceId: String,
        folderPath: String,
        folderName: String,
        file: File
    ): Completable = Completable.fromCallable {
        // Integer division truncates milliseconds to whole seconds.
        val timeSec = file.lastModified() / 1000

        val relPath = buildString {
            append(folderPath)
            if (isNotBlank()) append("\\")
            append(folderName)
        }

        val serverFileEntity = ServerFileEntity(
            0,
            file.name,
            timeSec,
            timeSec,
            timeSec,
            0,
            0,
            false,
            false,
            file.length(),
            relPath,
            sourceId,
            file.path,
            FileLocationType.DEVICE_ONLY
        )

        // The row id returned by insert is narrowed to Int for the parent lookup.
        val localId = serverFilesDao.insert(serverFileEntity).toInt()

        // Only parents that are DEVICE_ONLY are switched to SERVER_COPY, and each returned parent
        // gets an Update event.
        val changedParents = serverFilesDao.changeParentsLocationType(
            localId,
            FileLocationType.SERVER_COPY,
            listOf(FileLocationType.DEVICE_ONLY)
        )

        for (parent in changedParents) {
            val folder = parent.toFilesFolder()

            serverFilesFoldersEventsSubject.onNext(
                FolderEvent.Update(
                    folder,
                    parent.sourceId
                )
            )
        }

        // Sent after the per-folder events.
        sendServerSourceUpdateEvent(sourceId, FileLocationType.SERVER_COPY)
    }

    override fun getServerFileId(devicePath: String): Single<Int> =
        Single.fromCallable {
            // Returns 0 when no row matches the device path.
            serverFilesDao.getFileFolderByDevicePath(devicePath)?.localId ?: 0
        }

}
