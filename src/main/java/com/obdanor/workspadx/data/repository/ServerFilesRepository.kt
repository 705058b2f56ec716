/*
 * Declares the contract for server file sources and their local database mirror. It covers reading
 * and replacing sources and file entities, changing a file's location type, moving content between
 * server and device, and calling the server with AuthData. Most operations come in an RxJava form
 * returning Single or Completable, and some also in a suspend form. Database methods take a source
 * id plus a path, or a local id, while server calls also need AuthData. Folder changes go through
 * the subject returned by getFoldersEventsSubject.
 */
package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.db.entities.ServerFileEntity
import com.obdanor.workspadx.data.db.entities.ServerSourceEntity
import com.obdanor.workspadx.data.dto.AuthData
import com.obdanor.workspadx.data.dto.FileLocationType
import com.obdanor.workspadx.data.dto.ServerFile
import com.obdanor.workspadx.data.dto.ServerSourceFile
import com.obdanor.workspadx.data.repository.entities.FolderEvent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.Subject
import java.io.File
import java.io.IOException
import java.io.InputStream

interface ServerFilesRepository : EmwApiRepository {

    /**
     * Suspend replacement for getServerSourcesFromDb; the Rx version is deprecated and points
     * callers here.
     */
    suspend fun getServerSourcesFromDbSuspend(): List<ServerSourceEntity>

    @Deprecated(message = "Use getServerSourcesFromDbSuspend()")
    fun getServerSourcesFromDb(): Single<List<ServerSourceEntity>>

    fun getServerSourceFromDb(sourceId: String): Single<ServerSourceEntity>

    /**
     * The getServerFilesListFromDb overloads differ only by filter: source and path, all rows, or
     * a list of local ids.
     */
    fun getServerFilesListFromDb(sourceId: String, path: String): Single<List<ServerFileEntity>>

    fun getChildServerFilesListFromDb(sourceId: String, folderPath: String): Single<List<ServerFileEntity>>

    fun getServerFilesListFromDb(): Single<List<ServerFileEntity>>

    fun getServerFilesListFromDb(localIds: List<Int>): Single<List<ServerFileEntity>>

    fun getServerFileFromDb(localId: Int): Single<ServerFileEntity>

    /**
     * Identifies one file by the triple of source id, relative path and name; the same triple
     * addresses the removal, update and type-change methods below.
     */
    fun getServerFileFromDb(sourceId: String, relativePath: String, name: String): Single<ServerFileEntity>

    /**
     * Unlike the Single variant, the suspend form has a nullable return, so callers must handle a
     * null entity.
     */
    suspend fun getServerFileFromDbSuspend(sourceId: String, relativePath: String, name: String): ServerFileEntity?

    fun getServerFolderFromDb(localId: Int): Single<ServerFileEntity>

    fun getServerFoldersFromDb(): Single<List<ServerFileEntity>>

    fun getServerFoldersFromDb(sourceId: String, folderPath: String): Single<List<ServerFileEntity>>

    /**
     * Completes without a value, so it can be chained after other Completables just to trigger a
     * folder refresh.
     */
    fun sendRefreshFoldersEventCompletable(): Completable

    fun replaceServerSourcesInDb(serverSourceFiles: List<ServerSourceFile>): Completable

    suspend fun replaceServerSourcesInDbSuspend(serverSourceFiles: List<ServerSourceFile>)

    fun addServerFileToDb(serverFile: ServerFile, sourceId: String, path: String): Completable

    fun addServerFilesListToDb(serverFiles: List<ServerFile>, sourceId: String, path: String): Completable

    suspend fun addServerFilesListToDbSuspend(serverFiles: List<ServerFile>, sourceId: String, path: String)

    /**
     * removeChangedFiles, removeUnloadedFilesFromDb and addServerFilesListToDb all take a server
     * listing together with the source id and path it belongs to.
     */
    fun removeChangedFiles(serverFiles: List<ServerFile>, sourceId: String, path: String): Completable

    fun removeFileFromDb(sourceId: String, relativePath: String, name: String): Completable

    fun removeFolderFromDb(sourceId: String, relativePath: String, name: String): Completable

    fun removeUnloadedFilesFromDb(serverFiles: List<ServerFile>, sourceId: String, path: String): Completable

    suspend fun removeUnloadedFilesFromDbSuspend(serverFiles: List<ServerFile>, sourceId: String, path: String)

    fun updateServerFileEntityInDb(serverFileEntity: ServerFileEntity) : Completable

    /**
     * Looks a file up by its device path instead of by source and relative path, and yields its
     * local id.
     */
    fun getServerFileId(devicePath: String): Single<Int>

    fun addServerFileEntityToDb(serverFileEntity: ServerFileEntity): Completable

    fun getSourceLocationType(sourceId: String): Single<FileLocationType>

    suspend fun getSourceLocationTypeSuspend(sourceId: String): FileLocationType

    /**
     * The location type is changed by local id; addParentFoldersServerCopyType also starts from a
     * single local id.
     */
    fun changeFileLocationType(localId: Int, locationType: FileLocationType): Completable

    fun addParentFoldersServerCopyType(
        localId: Int
    ): Completable

    fun getServerSources(
        authData: AuthData
    ): Single<List<ServerSourceFile>>

    /**
     * The suspend network variants return Result, so failures are carried as a value for callers
     * to unwrap instead of being thrown.
     */
    suspend fun getServerSourcesSuspend(
        authData: AuthData
    ): Result<List<ServerSourceFile>>

    fun getServerFilesList(
        authData: AuthData,
        sourceId: String,
        path: String,
        recursively: Boolean
    ): Single<List<ServerFile>>

    suspend fun getServerFilesListSuspend(
        authData: AuthData,
        sourceId: String,
        path: String,
        recursively: Boolean
    ): Result<List<ServerFile>>

    fun downloadServerFile(
        authData: AuthData,
        sourceId: String,
        fileName: String
    ): Single<InputStream>

    suspend fun downloadServerFileSuspend(
        authData: AuthData,
        sourceId: String,
        fileName: String
    ): Result<InputStream>

    @Throws(IOException::class)
    fun uploadFile(
        authData: AuthData,
        sourceId: String,
        sourceFileName: String,
        filePath: String,
        createDate: String,
        updateDate: String
    ): Completable

    fun deleteServerFile(
        authData: AuthData,
        sourceId: String,
        name: String
    ): Completable

    fun deleteServerFolder(
        authData: AuthData,
        sourceId: String,
        name: String
    ): Completable

    /**
     * Emits a String once the rename is stored, unlike most writers here, which return
     * Completable.
     */
    fun renameFileInDbByLocalId(localId: Int, newDevicePath: String, newName: String): Single<String>

    fun updateFileFromServerToDevice(
        sourceId: String,
        relativePath: String,
        name: String
    ): Completable

    suspend fun updateFileFromServerToDeviceSuspend(sourceId: String, relativePath: String, name: String)

    fun changeTypeToServerOnly(
        sourceId: String,
        relativePath: String,
        name: String
        ) : Completable


    /**
     * Addresses entries by source id and path without a name, unlike changeTypeToServerOnly, which
     * also needs the name.
     */
    fun changeTypeToServerOnlyOrDelete(
        sourceId: String,
        path: String
    ): Completable

    fun changeTypeFromServerOnlyToServerCopyForParentsRecursively(
        sourceId: String,
        folderPath: String,
        folderName: String
    ): Completable

    fun changeFilesPath(
        sourceId: String,
        oldPath: String,
        newPath: String
    ) : Completable

    fun isSourceVisited(sourceId: String): Single<Boolean>

    fun updateServerFilesListInDb(serverFiles: List<ServerFile>, sourceId: String): Completable

    /**
     * Returns a Subject, which is both Observer and Observable, so the same object lets callers
     * emit FolderEvents and subscribe to them.
     */
    fun getFoldersEventsSubject(): Subject<FolderEvent>

    fun updateFileFromDeviceToServer(sourceId: String, relativePath: String, name: String): Completable

    fun addFileToFolder(sourceId: String, folderPath: String, folderName: String, file: File): Completable

    fun createFolderIfNotExist(devicePath: String): Single<Long>

    fun createDeviceOnlyFolder(
        sourceId: String,
        folderPath: String,
        folderName: String,
        fileName: String
    ): Completable

    suspend fun getServerFilesFromDbSuspend(sourceId: String, path: String): List<ServerFileEntity>

    /**
     * mkDir and moveDir are server calls taking AuthData and a source path; moveDir also takes a
     * target source id and path, so a move can cross sources.
     */
    fun mkDir(
        authData: AuthData,
        sourceId: String,
        sourcePath: String
    ): Completable

    /**
     * Nullable result: callers must handle the case where no entity comes back for the device
     * path.
     */
    suspend fun getFolderByDevicePath(parentDevicePath: String): ServerFileEntity?

    fun moveDir(
        authData: AuthData, sourceId: String,
        sourcePath: String,
        targetSourceId: String,
        targetSourcePath: String
    ): Completable
}
