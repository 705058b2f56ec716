package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.db.dao.ServerFilesDao
import com.obdanor.workspadx.data.db.entities.ServerFileEntity
import com.obdanor.workspadx.data.dto.FileLocationType
import com.obdanor.workspadx.data.dto.FileLocationType.DEVICE_ONLY
import com.obdanor.workspadx.data.dto.FileLocationType.SERVER_COPY
import com.obdanor.workspadx.data.dto.FileLocationType.SERVER_ONLY
import com.obdanor.workspadx.data.dto.ServerFile
import com.obdanor.workspadx.data.repository.entities.FolderEvent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.File

class ServerFilesRepositoryImpl(private val serverFilesDao: ServerFilesDao): ServerFilesRepository, BaseEmwApiRepository() {
    /**
     * Subscribers receive only events emitted after they subscribe.
     */
    private val serverFilesFoldersEventsSubject = PublishSubject.create<FolderEvent>()

    override fun changeFileLocationType(localId: Int, locationType: FileLocationType): Completable =
            Completable.fromCallable {

                serverFilesDao.changeFileLocationType(localId, locationType) { devicePath ->
                    fileUtils.createFolderIfNotExist(devicePath)
                }

                serverFilesDao.getFile(localId)?.let { serverFileEntity ->
                    sendServerSourceUpdateEvent(serverFileEntity.sourceId, FileLocationType.SERVER_COPY)
                }

                serverFilesDao.getFolder(localId)?.let { serverFileEntity ->
                    val parents = serverFilesDao.changeLocationTypeFromServerOnlyToServerCopyForParentsRecursively(serverFileEntity.localId)

                    val parentsAndCurrentFile = parents.plus(serverFileEntity)

                    parentsAndCurrentFile.forEach {
                        serverFilesFoldersEventsSubject.onNext(FolderEvent.Update(it.toFilesFolder(), it.sourceId))
                    }
                }
            }

    override fun addServerFileEntityToDb(serverFileEntity: ServerFileEntity): Completable =
        Completable.fromCallable {
            serverFilesDao.insert(listOf(serverFileEntity))
        }

    override fun updateServerFileEntityInDb(serverFileEntity: ServerFileEntity): Completable =
        Completable.fromCallable {
            serverFilesDao.update(serverFileEntity)
        }
    override fun removeUnloadedFilesFromDb(serverFiles: List<ServerFile>, sourceId: String, path: String): Completable = Completable.fromCallable {
        serverFilesDao.getFiles(sourceId, path)
                .filter { localFilesEntity ->
                    localFilesEntity.name !in serverFiles.map { it.name }
                }.forEach {

                    // SERVER_ONLY entries have no local copy, so their rows are dropped.
                    when (it.locationType) {
                        SERVER_ONLY -> {
                            if (it.isDirectory) {
                                serverFilesDao.deleteFileWithChildren(it.sourceId, it.path, it.name)
                            } else {
                                serverFilesDao.delete(it)
                            }
                        }
                        SERVER_COPY -> {
                            if (it.isDirectory) {
                                var newPath = it.path

                                if (newPath.isNotEmpty()) {
                                    newPath += "\\"
                                }

                                val realPath = newPath + it.name
                                var realPathWithPercent = realPath

                                if (!realPathWithPercent.endsWith("\\")) {
                                    realPathWithPercent += "\\"
                                }

                                // With path "docs" and name "img", realPath is "docs\img" and the
                                // pattern is "docs\img\%". The separator before "%" keeps a
                                // sibling such as "docs\img2" out of the match.
                                realPathWithPercent += "%"

                                serverFilesDao.getFilesWithPath(sourceId, realPath, realPathWithPercent).groupBy { serverFileEntity ->
                                    serverFileEntity.locationType
                                }.forEach { entry ->

                                    val locationType = entry.key
                                    val serverFileEntities = entry.value

                                    // Children that are DEVICE_ONLY already are left unchanged.
                                    when (locationType) {
                                        SERVER_ONLY -> serverFilesDao.delete(serverFileEntities)
                                        SERVER_COPY -> serverFileEntities.map {
                                            it.copy(
                                                locationType = DEVICE_ONLY,
                                                lastWriteTimeServer = 0
                                            )
                                        }.also { updatedServerFileEntities ->
                                            serverFilesDao.update(updatedServerFileEntities)
                                        }
                                        else -> { }
                                    }
                                }
                            }

                            // Reached for both files and folders. The entry keeps its local copy
                            // but loses its server link, and its server write time is reset to 0.
                            serverFilesDao.getFile(it.sourceId, it.path, it.name)?.copy(
                                    locationType = DEVICE_ONLY,
                                lastWriteTimeServer = 0
                            )?.let { updatedServerFileEntity ->
                                serverFilesDao.update(updatedServerFileEntity)
                            }
                        }
                        DEVICE_ONLY -> { }
                    }
                }
    }

    override fun removeChangedFiles(serverFiles: List<ServerFile>, sourceId: String, path: String): Completable =
            Flowable.fromIterable(serverFilesDao.getFiles(sourceId, path).filter {
                val equivalentServerFile = serverFiles.firstOrNull { serverFile ->
                    serverFile.name == it.name
                }

                // Only entries that still exist on the server with a changed write or creation
                // time qualify. Names missing on the server are left to removeUnloadedFilesFromDb.
                equivalentServerFile != null &&
                        (equivalentServerFile.lastWriteTime != it.lastWriteTime ||
                                equivalentServerFile.creationTime != it.creationTime)
            }).flatMapCompletable { serverFileEntity ->
                // Local copy lives under the server files root, with the server path converted to local separators
                val localFilePath = buildString {
                    append(fileUtils.getServerFilesRoot())
                    append(sourceId)
                    append(File.separator)
                    append(path.replace('\\', File.separatorChar))
                    if (last() != File.separatorChar) {
                        append(File.separator)
                    }
                    append(serverFileEntity.name)
                }

                // A path that resolves outside the root, or to the root itself, is skipped without
                // error, and its row is kept.
                if (!isInsideServerFilesRoot(localFilePath)) {
                    return@flatMapCompletable Completable.complete()
                }

                // The row and the file are removed only when the local file exists. The row is
                // deleted before the file.
                fileUtils.checkExist(localFilePath).flatMapCompletable { exist ->
                    if (exist) {
                        Completable.fromCallable { serverFilesDao.delete(serverFileEntity) }
                            .andThen(fileUtils.deleteFile(localFilePath))
                    } else {
                        Completable.complete()
                    }
                }
            }

    private fun isInsideServerFilesRoot(filePath: String): Boolean {
        val root = File(fileUtils.getServerFilesRoot().toString()).canonicalFile
        val target = File(filePath).canonicalFile
        // Canonical paths resolve ".." and symlinks before comparing. Path.startsWith matches
        // whole name elements, so a sibling like "root2" is not inside "root". The root itself is
        // excluded so it can never be deleted.
        return target != root && target.toPath().startsWith(root.toPath())
    }
}
