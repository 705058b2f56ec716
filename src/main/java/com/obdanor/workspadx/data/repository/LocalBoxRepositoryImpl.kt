/*
 * Stores local box files and folders through LocalBoxDao and wraps most calls in RxJava Single or
 * Completable built with fromCallable, so the DAO work runs only when subscribed; the two suspend
 * methods call the DAO directly. Two private extension functions map entities to LocalBoxFile or
 * LocalBoxFolder, and folder uids are derived from local ids. Creating a folder, deleting a folder
 * with its children and an explicit refresh push FolderEvent values into one PublishSubject,
 * exposed as foldersEventsSubject.
 */
package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.db.dao.LocalBoxDao
import com.obdanor.workspadx.data.db.entities.LocalBoxEntity
import com.obdanor.workspadx.data.dto.FilesFolder
import com.obdanor.workspadx.data.dto.LocalBoxFile
import com.obdanor.workspadx.data.dto.LocalBoxFolder
import com.obdanor.workspadx.data.repository.entities.FolderEvent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import java.io.File

class LocalBoxRepositoryImpl(private val localBoxDao: LocalBoxDao) : LocalBoxRepository {

    companion object {
        val TAG = LocalBoxRepositoryImpl::class.java.simpleName
        /**
         * Non-root uids are this prefix plus the local id, so local id 7 gives "LOCAL_BOX_7".
         */
        const val LOCAL_BOX_UID_PREFIX = "LOCAL_BOX_"
    }

    /**
     * A PublishSubject replays nothing, so subscribers see only events emitted after they
     * subscribe.
     */
    private val localBoxFoldersEventsSubject = PublishSubject.create<FolderEvent>()

    override val foldersEventsSubject: Subject<FolderEvent>
        get() = localBoxFoldersEventsSubject


    override fun addFilesFolder(
        parentLocalId: Int,
        path: String,
        date: Long
    ): Single<Pair<FilesFolder?, FilesFolder>> = Single.fromCallable {

        // Takes the text after the last "/": "/a/b/Docs" gives "Docs", while a path with no "/"
        // gives "ERROR".
        val name = path.substringAfterLast("/", "ERROR")

        localBoxDao.insert(
            LocalBoxEntity(
                parentLocalId = parentLocalId,
                name = name,
                path = path,
                date = date,
                isFolder = true
            )
        )

        // The folder is read back by path to pick up the local id the insert assigned; if no row
        // matches, !! throws and the Single fails.
        val childFolder = (localBoxDao.getFolder(path))!!.toFilesFolder()
        // Null when no folder row has the child's parent id; that null is carried into both the
        // event and the returned pair.
        val parentFolder = (localBoxDao.getFolderByLocalId(childFolder.parentLocalId))?.toFilesFolder()

        // The Create event is emitted inside the callable after the insert, so it fires only on
        // subscription.
        localBoxFoldersEventsSubject.onNext(
            FolderEvent.Create(parentFolder, listOf(childFolder), FileFolderRepository.LOCAL_BOX_ROOT_UID))

        return@fromCallable Pair(parentFolder, childFolder)
    }

    override fun getFolder(path: String): Single<FilesFolder> = Single.fromCallable {
        // Stripping a trailing separator lets "/x/Docs/" match a stored "/x/Docs"; a null result
        // from fromCallable makes the Single fail with a NullPointerException.
        val pathWithoutSeparator = path.removeSuffix(File.separator)
        localBoxDao.getFolder(pathWithoutSeparator)?.toFilesFolder()
    }

    override fun addFile(parentLocalId: Int, path: String, size: Long, date: Long, isFolder: Boolean) =
            Completable.fromCallable {

                // Same name rule as addFilesFolder, but size and isFolder come from the caller and
                // no event is sent.
                val name = path.substringAfterLast("/", "ERROR")
                localBoxDao.insert(
                        LocalBoxEntity(
                                parentLocalId = parentLocalId,
                                name = name,
                                path = path,
                                size = size,
                                date = date,
                                isFolder = isFolder
                        )
                )

            }


    override fun getFilesFromFolder(parentLocalId: Int) = Single.fromCallable {
        localBoxDao.getFilesFromFolder(parentLocalId).map { it.toLocalBoxFile() }
    }

    override suspend fun getFilesFromFolderSuspend(parentLocalId: Int): List<LocalBoxFile> =
            localBoxDao.getFilesFromFolder(parentLocalId).map { it.toLocalBoxFile() }

    override suspend fun getFolderSuspend(path: String): LocalBoxFile? {
        val entity = localBoxDao.getFolderSuspend(path)
        return entity?.toLocalBoxFile()
    }


    override fun removeFile(localId: Int) = Completable.fromCallable {
        localBoxDao.delete(localId)
    }

    override fun getLocalBoxFileFolderByLocalId(localId: Int): Single<FilesFolder> = Single.fromCallable {
        // No matching folder yields null, which makes the Single fail instead of emitting.
        return@fromCallable localBoxDao.getFolderByLocalId(localId)?.toFilesFolder()
    }

    override fun getFilesFolders(): Single<List<FilesFolder>> = Single.fromCallable {
        return@fromCallable localBoxDao.getFolders().map { it.toFilesFolder() }
    }

    override fun sendRefreshFoldersEventCompletable() = Completable.fromCallable {
        localBoxFoldersEventsSubject.onNext(FolderEvent.Refresh())
    }

    override fun renameFile(localId: Int, newPath: String): Completable = Completable.fromCallable {
        // Splits on File.separator: "/a/old.txt" gives "old.txt", and a path without a separator
        // gives an empty name.
        val newName = newPath.substringAfterLast(File.separator, "")
        localBoxDao.renameFile(localId, newPath, newName)
    }

    override fun changeFilesPath(oldPath: String, newPath: String): Completable = Completable.fromCallable {
        localBoxDao.changeFilesPath(oldPath, newPath)
    }

    /**
     * True when any stored entry already has exactly this path.
     */
    override fun checkPathExits(newPath: String): Single<Boolean> = Single.fromCallable {
        localBoxDao.getFile(newPath) != null
    }

    override fun getUidByLocalId(localId: Int): String {
        // The root local id maps to the shared root uid instead of the prefixed form.
        return if (localId == FileFolderRepository.LOCAL_BOX_ROOT_LOCAL_ID) {
            FileFolderRepository.LOCAL_BOX_ROOT_UID
        } else {
            "$LOCAL_BOX_UID_PREFIX$localId"
        }
    }

    override fun removeFileWithChildren(path: String): Completable = Completable.fromCallable {
        // The Delete event is sent before the rows are removed, while the folder can still be
        // read, and only when the path is a folder row.
        localBoxDao.getFolder(path)?.let {
            localBoxFoldersEventsSubject.onNext(FolderEvent.Delete(it.toFilesFolder(), FileFolderRepository.LOCAL_BOX_ROOT_UID))
        }
        localBoxDao.deleteFileWithChildren(path)
    }

    override fun getFiles(): Single<List<LocalBoxFile>> = Single.fromCallable {
        localBoxDao.getFiles().map { it.toLocalBoxFile() }
    }

    override fun getFile(localId: Int): Single<LocalBoxFile> = Single.fromCallable {
        localBoxDao.getFile(localId)?.toLocalBoxFile()
    }

    override fun getFiles(localIds: List<Int>) = Single.fromCallable {
        localBoxDao.getFiles(localIds).map { it.toLocalBoxFile() }
    }

    private fun LocalBoxEntity.toLocalBoxFile(): LocalBoxFile {

        // Cuts after the last "localbox", then after the last ".": ".../localbox/doc.pdf" gives
        // "pdf", and a name without a dot gives "".
        val extension = path
                .substringAfterLast("localbox")
                .substringAfterLast(".", "")

        return LocalBoxFile(
            localId = localId,
            parentLocalId = parentLocalId,
            name = name,
            type = extension,
            path = path,
            size = size,
            date = date,
            isFolder = isFolder
        )
    }

    /**
     * The uid comes from getUidByLocalId, so the root folder gets the shared root uid.
     */
    private fun LocalBoxEntity.toFilesFolder() = LocalBoxFolder(
        name = name,
        uid = getUidByLocalId(localId),
        localId = localId,
        parentLocalId = parentLocalId,
        path = path
    )
}
