package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.db.dao.ServerFilesDao
import com.obdanor.workspadx.data.db.entities.ServerFileEntity
import com.obdanor.workspadx.data.dto.FileLocationType
import com.obdanor.workspadx.data.dto.SourceFolder
import com.obdanor.workspadx.data.repository.entities.FolderEvent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.subjects.PublishSubject

class ServerFilesRepositoryImpl(
    private val serverFilesDao: ServerFilesDao
) : BaseEmwApiRepository(), ServerFilesRepository {

    /**
     * PublishSubject keeps no history, so subscribers receive only events emitted after they
     * subscribe.
     */
    private val serverFilesFoldersEventsSubject = PublishSubject.create<FolderEvent>()

    override fun removeFolderFromDb(sourceId: String, relativePath: String, name: String): Completable {
        return Completable.fromCallable {
            // The folder is read before the delete because the row is needed to build the event.
            // If it is absent, no event is sent but the delete still runs.
            serverFilesDao.getFolder(sourceId, relativePath, name)?.let {
                serverFilesFoldersEventsSubject.onNext(FolderEvent.Delete(it.toFilesFolder(), it.sourceId))
            }
            serverFilesDao.deleteFileWithChildren(sourceId, relativePath, name)
        }
    }

    override fun changeTypeToServerOnly(sourceId: String, relativePath: String, name: String): Completable {
        return Completable.fromCallable {
            // A missing file completes quietly with no event, unlike updateFileFromServerToDevice,
            // which fails.
            serverFilesDao.getFile(sourceId, relativePath, name)?.let {
                val entity = updateServerOnlyCopy(it)
                serverFilesFoldersEventsSubject.onNext(
                    FolderEvent.Update(entity.toFilesFolder(), entity.sourceId)
                )
            }
        }
    }

    override fun changeTypeToServerOnlyOrDelete(sourceId: String, path: String): Completable {
        return Completable.fromCallable {
            // The trailing backslash keeps the LIKE pattern to descendants: "A\B" gives "A\B\%",
            // which does not match "A\BC".
            val parentPath = path + (if (path.endsWith("\\")) "" else "\\")
            val tasks = serverFilesDao.getFilesWithPath(sourceId, path, parentPath + "%")

            // Entries of any other location type are left untouched.
            val groups = tasks.groupBy {
                it.locationType
            }

            // Server copies are updated first, then their events are sent
            groups[FileLocationType.SERVER_COPY]?.let { copies ->
                val serverOnly = copies.map {
                    it.toServerOnlyCopy()
                }

                serverFilesDao.update(serverOnly)
                // Broadcast updates for server-copies
                serverOnly.forEach {
                    serverFilesFoldersEventsSubject.onNext(
                        FolderEvent.Update(it.toFilesFolder(), it.sourceId)
                    )
                }
            }

            // Device-only files send their delete events first, then are removed
            groups[FileLocationType.DEVICE_ONLY]?.let { localOnlys ->
                localOnlys.forEach {
                    val serverFolder = it.toFilesFolder()
                    // Source roots are deleted from the database without a Delete event.
                    if (serverFolder !is SourceFolder) {
                        serverFilesFoldersEventsSubject.onNext(
                            FolderEvent.Delete(serverFolder, it.sourceId)
                        )
                    }
                }

                serverFilesDao.delete(localOnlys)
            }
        }
    }

    override fun changeTypeFromServerOnlyToServerCopyForParentsRecursively(
        sourceId: String,
        folderPath: String,
        folderName: String
    ): Completable {
        return Completable.fromCallable {
            // This event is sent even when the folder is not found.
            sendServerSourceUpdateEvent(sourceId, FileLocationType.SERVER_COPY)
            serverFilesDao.getFolder(sourceId, folderPath, folderName)?.let {
                val parents = serverFilesDao.changeLocationTypeFromServerOnlyToServerCopyForParentsRecursively(it.localId)

                // The folder itself is announced after its parents.
                parents.plus(it).forEach { parent ->
                    serverFilesFoldersEventsSubject.onNext(
                        FolderEvent.Update(parent.toFilesFolder(), parent.sourceId)
                    )
                }
            }
        }
    }

    override fun updateFileFromServerToDevice(sourceId: String, relativePath: String, name: String): Completable {
        return Completable.fromCallable {
            // A missing row throws, so the Completable ends with an error.
            val file = serverFilesDao.getFile(sourceId, relativePath, name)
                ?: throw NullPointerException("Can't get file for $sourceId $relativePath $name from DB")

            // A file with a conflict takes the server write time
            val updated = file.copy(
                lastWriteTime = if (file.lastWriteTimeServer > 0) file.lastWriteTimeServer else file.lastWriteTime,
                lastWriteTimeServer = 0,
                locationType = FileLocationType.SERVER_COPY
            )
            serverFilesDao.update(updated)
            serverFilesFoldersEventsSubject.onNext(
                FolderEvent.Update(updated.toFilesFolder(), updated.sourceId)
            )
        }
    }

    override suspend fun updateFileFromServerToDeviceSuspend(sourceId: String, relativePath: String, name: String) {
        val file = serverFilesDao.getFileSuspend(sourceId, relativePath, name)
            ?: throw NullPointerException("Can't get file for $sourceId $relativePath $name from DB")

        // A file with a conflict takes the server write time
        val updated = file.copy(
            lastWriteTime = if (file.lastWriteTimeServer > 0) file.lastWriteTimeServer else file.lastWriteTime,
            lastWriteTimeServer = 0,
            locationType = FileLocationType.SERVER_COPY
        )
        serverFilesDao.updateSuspend(updated)
        // The event goes out only after the update is stored.
        serverFilesFoldersEventsSubject.onNext(
            FolderEvent.Update(updated.toFilesFolder(), updated.sourceId)
        )
    }
}
