/*
 * Declares storage for local-box files and folders, addressed by integer localId or by path, with
 * parentLocalId tying an entry to its containing folder. Most reads return an Rx Single and writes
 * return a Completable. getFolderSuspend and getFilesFromFolderSuspend are coroutine versions, and
 * getUidByLocalId answers synchronously. Folder changes are observed through foldersEventsSubject.
 */
package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.dto.FilesFolder
import com.obdanor.workspadx.data.dto.LocalBoxFile
import com.obdanor.workspadx.data.repository.entities.FolderEvent

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.Subject

interface LocalBoxRepository {

    /**
     * isFolder defaults to false, so callers adding a directory must pass true.
     */
    fun addFile(
        parentLocalId: Int,
        path: String,
        size: Long,
        date: Long,
        isFolder: Boolean = false
    ): Completable

    /**
     * The first element of the result may be null, but the second never is.
     */
    fun addFilesFolder(
        parentLocalId: Int,
        path: String,
        date: Long,
    ): Single<Pair<FilesFolder?, FilesFolder>>

    fun getFiles(): Single<List<LocalBoxFile>>

    fun getFiles(localIds: List<Int>): Single<List<LocalBoxFile>>

    fun getFile(localId: Int): Single<LocalBoxFile>

    fun removeFile(localId: Int): Completable

    fun removeFileWithChildren(path: String): Completable

    fun renameFile(localId: Int, newPath: String): Completable

    fun getFolder(path: String): Single<FilesFolder>

    suspend fun getFolderSuspend(path: String): LocalBoxFile?

    fun getFilesFolders(): Single<List<FilesFolder>>

    fun getFilesFromFolder(parentLocalId: Int): Single<List<LocalBoxFile>>
    suspend fun getFilesFromFolderSuspend(parentLocalId: Int): List<LocalBoxFile>

    fun sendRefreshFoldersEventCompletable(): Completable

    val foldersEventsSubject: Subject<FolderEvent>

    fun changeFilesPath(oldPath: String, newPath: String): Completable
    fun checkPathExits(newPath: String): Single<Boolean>
    fun getUidByLocalId(localId: Int): String
    fun getLocalBoxFileFolderByLocalId(localId: Int): Single<FilesFolder>
}
