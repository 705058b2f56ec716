/*
 * Sends file and folder operations to a remote file server and keeps a local database of sources
 * and server files in step with its listings. Each network method fills a NetworkUtils request
 * with an action string, positional params and the AuthData credentials, posts it to authData.url
 * through ApiInterface and passes the reply through emwApiResponseTransformer. The database
 * methods merge listings into ServerFileEntity rows matched by name and path, moving rows between
 * SERVER_ONLY, SERVER_COPY and DEVICE_ONLY. Many writes then push FolderEvent values into one
 * shared PublishSubject, building each folder from stored rows through getServerFolder, so an
 * event describing a row must be built while that row is stored.
 */
package com.obdanor.workspadx.data.repository

import android.content.Context
import com.obdanor.workspadx.data.api.ApiInterface
import com.obdanor.workspadx.data.db.dao.ServerFilesDao
import com.obdanor.workspadx.data.db.dao.ServerSourcesDao
import com.obdanor.workspadx.data.db.entities.ServerFileEntity
import com.obdanor.workspadx.data.db.entities.ServerSourceEntity
import com.obdanor.workspadx.data.dto.ActionRequest
import com.obdanor.workspadx.data.dto.AuthData
import com.obdanor.workspadx.data.dto.BaseServerFolderInterface
import com.obdanor.workspadx.data.dto.FileLocationType
import com.obdanor.workspadx.data.dto.FileLocationType.DEVICE_ONLY
import com.obdanor.workspadx.data.dto.FileLocationType.SERVER_COPY
import com.obdanor.workspadx.data.dto.FileLocationType.SERVER_ONLY
import com.obdanor.workspadx.data.dto.FilesFolder
import com.obdanor.workspadx.data.dto.ParamsRequest
import com.obdanor.workspadx.data.dto.ServerFile
import com.obdanor.workspadx.data.dto.ServerFolder
import com.obdanor.workspadx.data.dto.ServerSourceFile
import com.obdanor.workspadx.data.dto.ServerSourceType
import com.obdanor.workspadx.data.dto.SourceFolder
import com.obdanor.workspadx.data.interactor.extensions.toServerFolder
import com.obdanor.workspadx.data.interactor.extensions.toServerSourceType
import com.obdanor.workspadx.data.interactor.extensions.toSourceFolder
import com.obdanor.workspadx.data.repository.entities.FolderEvent
import com.obdanor.workspadx.utils.FileUtils
import com.obdanor.workspadx.utils.NetworkUtils
import com.obdanor.workspadx.utils.XmlHelper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import java.io.File
import java.io.IOException
import java.io.InputStream
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/**
 * Wraps each file operation as an action request to the server at authData.url, in both Rx and
 * suspend forms, always carrying both credential sets.
 *
 * Keeps the local table of server file entries in step with server listings and publishes creation
 * events for newly found folders.
 *
 * Server files API repository implementation
 */
class ServerFilesRepositoryImpl(
    private val apiInterface: ApiInterface,
    private val serverSourcesDao: ServerSourcesDao,
    private val serverFilesDao: ServerFilesDao,
    private val xmlHelper: XmlHelper,
    val fileUtils: FileUtils
) : BaseEmwApiRepository(),
    ServerFilesRepository {

    /**
     * Hot stream shared by every method that emits Create, Update, Delete or Refresh events; a
     * PublishSubject keeps nothing, so a subscriber only gets events emitted after it subscribed,
     * and each onNext runs on whatever thread is executing the repository method that emits it.
     */
    private val serverFilesFoldersEventsSubject: PublishSubject<FolderEvent> =
        PublishSubject.create()

    /**
     * The subject itself is handed out typed as Subject, so holders of the returned value can also
     * call onNext on it, not only observe.
     */
    override fun getFoldersEventsSubject(): Subject<FolderEvent> =
        serverFilesFoldersEventsSubject

    /**
     * Uses the same "list" action as getServerFilesList but sets no params, and reads the reply's
     * files as ServerSourceFile items, so an empty params block is what turns the listing into a
     * list of sources.
     */
    override fun getServerSources(authData: AuthData): Single<List<ServerSourceFile>> {
        val request = NetworkUtils.provideFileRequest()
        request.action = ActionRequest("list")
        request.credentials = authData.credentials
        request.additionalCredentials = authData.additionalCredentials


        return apiInterface.requestServerSources(
            authData.url, request
        ).compose(emwApiResponseTransformer())
            .map { response -> response.files }
    }

    /**
     * The Result from emwApiResponseTransformer is folded into a new Result that keeps only the
     * files list on success and passes the exception through unchanged on failure.
     */
    override suspend fun getServerSourcesSuspend(authData: AuthData): Result<List<ServerSourceFile>> {
        // Everything, including building the request, is inside the try, so any throwable other
        // than cancellation becomes a failed Result instead of escaping.
        try {
            val request = NetworkUtils.provideFileRequest()
            request.action = ActionRequest("list")
            request.credentials = authData.credentials
            request.additionalCredentials = authData.additionalCredentials

            val requestServerSourcesSuspend =
                apiInterface.requestServerSourcesSuspend(authData.url, request)
            return emwApiResponseTransformer(requestServerSourcesSuspend).fold(
                onSuccess = { response ->
                    Result.success(response.files)
                },
                onFailure = { e ->
                    Result.failure(e)
                }
            )
        } catch (e: Throwable) {
            // Catching Throwable would also catch coroutine cancellation; rethrowing it keeps the
            // cancelled coroutine from carrying on with a failed Result as if the call had simply
            // failed.
            if (e is CancellationException) throw e
            Timber.e(e, "createMessagesSuspend: ")
            return Result.failure(e)
        }
    }

    /**
     * Uses a transfer request instead of a file request; param1 is the source id and param2 the
     * file name. The mapped value is the response body's byte stream, so the body stays open until
     * the subscriber reads and closes that stream.
     */
    override fun downloadServerFile(
        authData: AuthData,
        sourceId: String,
        fileName: String
    ): Single<InputStream> {
        val request = NetworkUtils.provideTransferRequest()
        request.action = ActionRequest("download")
        request.params =
            ParamsRequest.newBuilder()
                .setParam1(sourceId)
                .setParam2(fileName)
                .build()
        request.credentials = authData.credentials
        request.additionalCredentials = authData.additionalCredentials

        return apiInterface.downloadFile(
            authData.url,
            request
        ).compose(emwApiResponseTransformer())
            .map { responseBody -> responseBody.byteStream() }
    }

    /**
     * There is no try block here, so an exception thrown while building or sending the request
     * leaves the function as an exception; only failures reported through the transformer's Result
     * become Result.failure.
     */
    override suspend fun downloadServerFileSuspend(
        authData: AuthData,
        sourceId: String,
        fileName: String
    ): Result<InputStream> {
        val request = NetworkUtils.provideTransferRequest()
        request.action = ActionRequest("download")
        request.params =
            ParamsRequest.newBuilder()
                .setParam1(sourceId)
                .setParam2(fileName)
                .build()
        request.credentials = authData.credentials
        request.additionalCredentials = authData.additionalCredentials

        val downloadFileSuspend = apiInterface.downloadFileSuspend(
            authData.url,
            request
        )
        // fold is inline, so the return inside onFailure leaves downloadServerFileSuspend
        // directly, while onSuccess yields the value that the outer return gives back.
        return emwApiResponseTransformer(
            downloadFileSuspend
        ).fold(
            onSuccess = { responseBody -> Result.success(responseBody.byteStream()) },
            onFailure = { e -> return Result.failure(e) }
        )
    }

    /**
     * Positional params: param1 source id, param2 folder path, param3 the recursively flag. Only
     * the files list of the reply reaches the subscriber.
     */
    override fun getServerFilesList(
        authData: AuthData,
        sourceId: String,
        path: String,
        recursively: Boolean
    ): Single<List<ServerFile>> {
        val request = NetworkUtils.provideFileRequest()
        request.action = ActionRequest("list")
        request.credentials = authData.credentials
        request.additionalCredentials = authData.additionalCredentials
        // Params here are set after the credentials, unlike the download methods; the order of
        // these assignments has no effect because each sets a separate field of the request.
        request.params =
            ParamsRequest.newBuilder()
                .setParam1(sourceId)
                .setParam2(path)
                .setParam3(recursively)
                .build()

        return apiInterface.requestFilesList(
            authData.url,
            request
        ).compose(emwApiResponseTransformer())
            .map { response -> response.files }
    }

    /**
     * Builds the same request as getServerFilesList but returns a Result instead of a Single;
     * exceptions from apiInterface are not caught here.
     */
    override suspend fun getServerFilesListSuspend(
        authData: AuthData,
        sourceId: String,
        path: String,
        recursively: Boolean
    ): Result<List<ServerFile>> {
        val request = NetworkUtils.provideFileRequest()
        request.action = ActionRequest("list")
        request.credentials = authData.credentials
        request.additionalCredentials = authData.additionalCredentials
        request.params =
            ParamsRequest.newBuilder()
                .setParam1(sourceId)
                .setParam2(path)
                .setParam3(recursively)
                .build()

        val requestFilesListSuspend = apiInterface.requestFilesListSuspend(
            authData.url,
            request
        )
        // Both branches return from the enclosing function through the inline fold, so the value
        // of fold itself is never used and no trailing return is needed.
        emwApiResponseTransformer(requestFilesListSuspend).fold(
            onSuccess = { response -> return Result.success(response.files) },
            onFailure = { e -> return Result.failure(e) }
        )
    }

    /**
     * The server reply is dropped by ignoreElement, so the Completable only reports whether the
     * transformer let the response through or signalled an error.
     */
    override fun deleteServerFile(
        authData: AuthData,
        sourceId: String,
        name: String,
    ): Completable {
        val request = NetworkUtils.provideFileRequest()
        request.action = ActionRequest("delete")
        request.params = ParamsRequest.newBuilder().setParam1(sourceId).setParam2(name)
            .build()

        request.credentials = authData.credentials
        request.additionalCredentials = authData.additionalCredentials

        return apiInterface.deleteFile(
            authData.url,
            request
        ).compose(emwApiResponseTransformer())
            .ignoreElement()
    }

    /**
     * Same shape as deleteServerFile except for the "deldir" action and the extra param3 set to
     * true.
     */
    override fun deleteServerFolder(
        authData: AuthData,
        sourceId: String,
        name: String
    ): Completable {
        val request = NetworkUtils.provideFileRequest()
        request.action = ActionRequest("deldir")
        request.params = ParamsRequest.newBuilder().setParam1(sourceId).setParam2(name)
            .setParam3(true)
            .build()

        request.credentials = authData.credentials
        request.additionalCredentials = authData.additionalCredentials

        return apiInterface.deleteFolder(authData.url, request)
            .compose(emwApiResponseTransformer())
            .ignoreElement()
    }

    /**
     * The existence check and the read of the whole file happen when uploadFile is called, not
     * when the Completable is subscribed, so any exception from reading the file is thrown by
     * uploadFile itself instead of being signalled through the returned Completable.
     */
    @Throws(IOException::class)
    override fun uploadFile(authData: AuthData, sourceId: String, sourceFileName: String, filePath: String, createDate: String, updateDate: String): Completable {

        return if (File(filePath).exists()) {
            val fileBuffer = fileUtils.getBytes(File(filePath))
            // Null credential fields are replaced by empty strings before going into the XML;
            // additionalCredentials are not part of this request.
            val xml = xmlHelper.createUploadServerFileXml(
                authData.credentials.userName ?: "",
                authData.credentials.password ?: "",
                authData.credentials.domain ?: "",
                authData.credentials.device ?: "",
                sourceId,
                sourceFileName,
                createDate,
                updateDate)
            // The body is the XML header followed directly by the raw file bytes
            val xmlBuffer = xml.toByteArray(Charsets.UTF_8)
            // The request body is a new array holding the header and the file together, so the
            // whole file is in memory; for a 200-byte header and a 1,000-byte file the body is
            // 1,200 bytes.
            val outputBuffer = xmlBuffer.plus(fileBuffer)
            // The XML string's length is passed to uploadServerFile as its own argument next to
            // the combined body, and the reply is dropped by ignoreElement.
            apiInterface.uploadServerFile(authData.url, xml.length, outputBuffer.toRequestBody("text/plain".toMediaTypeOrNull())).compose(emwApiResponseTransformer()).ignoreElement()
        } else {
            // When the file is missing the Completable only logs and then completes normally, so
            // subscribers see success and no request is made.
            Completable.fromCallable {
                Timber.e("uploadFile: File sourceFileName = $sourceFileName filePath = $filePath not found!")
            }
        }
    }

    override fun mkDir(authData: AuthData, sourceId: String, sourcePath: String): Completable {
        val request = NetworkUtils.provideFileRequest()
        request.action = ActionRequest("mkdir")
        request.params = ParamsRequest.newBuilder()
            .setParam1(sourceId)
            .setParam2(sourcePath)
            .build()
        request.credentials = authData.credentials
        request.additionalCredentials = authData.additionalCredentials
        return apiInterface.mkDir(authData.url, request).compose(emwApiResponseTransformer()).ignoreElement()
    }

    /**
     * Positional params: param1 and param2 give the current source and path, param3 and param4 the
     * target source and path, and param5 is the string "false", unlike the boolean used by
     * deleteServerFolder.
     */
    override fun moveDir(authData: AuthData, sourceId: String, sourcePath: String, targetSourceId: String, targetSourcePath: String): Completable {
        val request = NetworkUtils.provideFileRequest()
        request.action = ActionRequest("movedir")
        request.params = ParamsRequest.newBuilder()
            .setParam1(sourceId)
            .setParam2(sourcePath)
            .setParam3(targetSourceId)
            .setParam4(targetSourcePath)
            .setParam5("false")
            .build()
        request.credentials = authData.credentials
        request.additionalCredentials = authData.additionalCredentials
        return apiInterface.moveDir(authData.url, request).compose(emwApiResponseTransformer()).ignoreElement()
    }

    /**
     * Replaces the stored source list with the given one inside a deferred Completable, so nothing
     * runs until it is subscribed.
     */
    override fun replaceServerSourcesInDb(serverSourceFiles: List<ServerSourceFile>): Completable {
        return Completable.fromCallable {
            val currentSources = serverSourcesDao.getAll()
            val newSourcesIds = serverSourceFiles.map { it.id }
            // Stored sources whose id is missing from the new list are deleted. For stored ids A,
            // B, C and new ids B, D, rows A and C are deleted and B and D are passed in for
            // insertion; an empty input list deletes every stored source.
            val sourcesToDelete = currentSources.filterNot { newSourcesIds.contains(it.id) }

            // Every source from the server becomes a fresh entity, including ones already stored;
            // how deleteAndInsert treats an entity whose id already exists is up to the dao.
            val newServerFilesEntities = serverSourceFiles.map { it.toServerSourceEntity() }
            serverSourcesDao.deleteAndInsert(sourcesToDelete, newServerFilesEntities)
        }
    }

    /**
     * Same replacement as replaceServerSourcesInDb, run directly in the calling coroutine through
     * the suspend dao methods.
     */
    override suspend fun replaceServerSourcesInDbSuspend(serverSourceFiles: List<ServerSourceFile>) {
        val currentSources = serverSourcesDao.getAllServerSourcesSuspend()
        val newSourcesIds = serverSourceFiles.map { it.id }
        val sourcesToDelete = currentSources.filterNot { newSourcesIds.contains(it.id) }

        val newServerFilesEntities = serverSourceFiles.map { it.toServerSourceEntity() }
        serverSourcesDao.deleteAndInsertSuspend(sourcesToDelete, newServerFilesEntities)
    }

    override fun getServerFilesListFromDb(sourceId: String, path: String): Single<List<ServerFileEntity>> {
        // Single.fromCallable defers the query until subscription and runs it on the subscribing
        // thread.
        return Single.fromCallable { serverFilesDao.getFiles(sourceId, path) }
    }

    override fun getServerFilesListFromDb(localIds: List<Int>): Single<List<ServerFileEntity>> {
        return Single.fromCallable { serverFilesDao.getFiles(localIds) }
    }

    override suspend fun getServerFilesFromDbSuspend(sourceId: String, path: String): List<ServerFileEntity> {
        return serverFilesDao.getFilesSuspend(sourceId, path)
    }

    override suspend fun getFolderByDevicePath(parentDevicePath: String): ServerFileEntity? {
        return serverFilesDao.getFileFolderByDevicePath(parentDevicePath)
    }

    /**
     * A source counts as visited when the dao reports any stored file rows for it.
     */
    override fun isSourceVisited(sourceId: String): Single<Boolean> {
        return Single.fromCallable { serverFilesDao.hasFilesForSource(sourceId) }
    }

    override fun getChildServerFilesListFromDb(sourceId: String, folderPath: String): Single<List<ServerFileEntity>> {
        return Single.fromCallable {
            // Stripping one trailing backslash makes "Docs" and "Docs\" ask for the same folder
            // path.
            val path = folderPath.removeSuffix("""\""")
            // LIKE pattern matching everything below the folder
            val pathWithPercent = if(folderPath.endsWith("""\""")) "$folderPath%" else "$folderPath\\%"
            // For "Docs" the call gets path "Docs" and pattern "Docs\%"; for "Docs\" it also gets
            // "Docs" and "Docs\%".
            serverFilesDao.getFilesWithPath(sourceId, path, pathWithPercent)
        }
    }

    override fun getServerSourcesFromDb(): Single<List<ServerSourceEntity>> {
        return Single.fromCallable { serverSourcesDao.getAll() }
    }

    override suspend fun getServerSourcesFromDbSuspend(): List<ServerSourceEntity> {
        return serverSourcesDao.getAllServerSourcesSuspend()
    }

    /**
     * getSource can return null elsewhere in this class; in RxJava3 a null returned from
     * fromCallable makes the Single fail with NullPointerException, which is what subscribers see
     * for an unknown source id.
     */
    override fun getServerSourceFromDb(sourceId: String): Single<ServerSourceEntity> {
        return Single.fromCallable { serverSourcesDao.getSource(sourceId) }
    }

    //Server Files, Folders
    override fun getServerFoldersFromDb(): Single<List<ServerFileEntity>> {
        return Single.fromCallable { serverFilesDao.getFolders() }
    }

    override fun getServerFilesListFromDb(): Single<List<ServerFileEntity>> {
        return Single.fromCallable { serverFilesDao.getFiles() }
    }

    /**
     * A localId with no folder row makes the Single fail with NullPointerException, since
     * fromCallable does not accept null.
     */
    override fun getServerFolderFromDb(localId: Int): Single<ServerFileEntity> {
        return Single.fromCallable { serverFilesDao.getFolder(localId) }
    }

    /**
     * Goes through the list version, so adding one directory still emits the Create event for its
     * parent.
     */
    override fun addServerFileToDb(serverFile: ServerFile, sourceId: String, path: String): Completable {
        return addServerFilesListToDb(listOf(serverFile), sourceId, path)
    }

    /**
     * Runs the whole-source sync of the overload with swapped parameters, waiting for it on the
     * thread that subscribes to this Completable.
     */
    override fun updateServerFilesListInDb(serverFiles:List<ServerFile>, sourceId: String): Completable {
        return Completable.fromCallable {
            updateServerFilesListInDbWrite(sourceId, serverFiles) }
    }

    /**
     * This overload takes sourceId first; the two updateServerFilesListInDb methods are told apart
     * only by parameter order. It syncs a whole source against one listing, splitting each server
     * name into parent path and leaf name, deletes or demotes rows the listing no longer holds,
     * and emits no folder events.
     */
    fun updateServerFilesListInDb(sourceId: String, serverFiles: List<ServerFile>): Completable {

        // Each step reads and writes the dao directly, so everything runs on the thread that
        // subscribes.
        return Completable.fromCallable {

            // DB: get list of all files from db
            val filesInDb = serverFilesDao.getFiles(sourceId = sourceId)
            // ServerFiles: get their parent paths
            val serverFilesWithParentPath = serverFiles.map {
                // "Docs\Reports\a.txt" gives parent "Docs\Reports" and name "a.txt"; "a.txt" has
                // no backslash, so the parent is "" and the name stays "a.txt".
                val parent = it.name.substringBeforeLast("\\", "")
                val serverFile = it.copy(name = it.name.substringAfterLast("\\", it.name))
                serverFile to parent
            }

            // Each server file is matched against the stored rows with a linear search, so the
            // cost grows with listing size times stored row count.
            val serverFilesPrepareForDbUpdate = serverFilesWithParentPath.map {
                // Find file with same name and path in db
                val fileInDb = filesInDb.find { fileOnDb -> fileOnDb.name == it.first.name && fileOnDb.path == it.second }
                // Remap locationType
                val newLocationType = when {
                    // A stored directory becomes SERVER_COPY when its device folder exists and
                    // otherwise keeps its type; a stored file that is DEVICE_ONLY or SERVER_COPY
                    // becomes SERVER_COPY; a stored SERVER_ONLY file stays SERVER_ONLY and an
                    // unmatched entry starts as SERVER_ONLY.
                    fileInDb?.isDirectory == true -> {
                        if (File(fileInDb.devicePath).exists()) {
                            // The directory exists on device. We know nothing about the files inside that directories.
                            FileLocationType.SERVER_COPY
                        } else {
                            // A directory stored as DEVICE_ONLY whose device folder is gone stays
                            // DEVICE_ONLY even though the server lists it.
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

                // For a SERVER_COPY file stored at 100 and listed at 200, lastWriteTime stays 100
                // while lastWriteTimeServer below becomes 200, which keeps the device time and the
                // newer server time apart.
                val lastWriteTimeUpdated = when {
                    // If file is directory or it´s not downloaded from server yet
                    it.first.isDirectory || newLocationType == FileLocationType.SERVER_ONLY -> it.first.lastWriteTime
                    // If file is already on device, set update time from database
                    else -> fileInDb?.lastWriteTime ?: it.first.lastWriteTime
                }

                // If file exists in db and it´s updated only from server side, store the date
                val lastWriteTimeServerUpdated = when {
                    // Directories never record a pending server time.
                    it.first.isDirectory -> 0
                    // Equal times mean the server holds no newer change, so the pending server
                    // time is cleared to 0.
                    fileInDb != null && fileInDb.lastWriteTime == it.first.lastWriteTime -> 0
                    // Reached only for a stored file whose time differs from the listing; a new or
                    // SERVER_ONLY entry falls through to 0.
                    newLocationType == FileLocationType.SERVER_COPY -> it.first.lastWriteTime
                    else -> 0
                }

                // Prepare file entity, to update or to insert
                when {
                    // An existing row keeps its own localId, size, creation time and device path;
                    // only access time, the two write times and the location type come from the
                    // new values.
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

            // Rows whose name and path pair is missing from the listing are grouped by type:
            // SERVER_ONLY rows are deleted, SERVER_COPY rows become DEVICE_ONLY with their pending
            // server time cleared, and DEVICE_ONLY rows stay as they are. The pair list is rebuilt
            // for every stored row checked.
            filesToDelete
                .groupBy { it.locationType }
                .forEach {
                    when (it.key) {
                        FileLocationType.SERVER_ONLY -> serverFilesDao.delete(it.value)  // If server only, delete it
                        FileLocationType.SERVER_COPY -> serverFilesDao.update(it.value.map { item -> item.copy(locationType = FileLocationType.DEVICE_ONLY, lastWriteTimeServer = 0) })
                        else -> { }     // DEVICE_ONLY is ignored
                    }
                }

            // Update files that exists in db with an update on some properties
            serverFilesPrepareForDbUpdate
                .filter { it.existedInDb }
                .map { it.serverFileEntity }
                .let {
                    // Update and insert sets never overlap with the rows handled above, because
                    // both come from entries the listing still holds.
                    serverFilesDao.update(it)
                }

            // Add files that doesn´t exists yet in db
            serverFilesPrepareForDbUpdate
                .filter { !it.existedInDb }
                .map { it.serverFileEntity }
                .let {
                    // The ids returned by insert are not used here, so no Create events follow a
                    // whole-source sync.
                    serverFilesDao.insert(it)
                }
        }
    }

    /**
     * The same sync, run at once on the calling thread.
     */
    private fun updateServerFilesListInDbWrite(sourceId: String, serverFiles: List<ServerFile>) {
        // blockingAwait subscribes to the inner Completable on the current thread and rethrows its
        // error, which then fails the Completable built in the overload above.
        updateServerFilesListInDb(sourceId, serverFiles).blockingAwait()
    }

    /**
     * Merges the listing of a single folder: only rows stored under this sourceId and path are
     * compared, nothing is deleted, and new directories are announced with one Create event for
     * their parent.
     */
    override fun addServerFilesListToDb(
        serverFiles: List<ServerFile>,
        sourceId: String,
        path: String
    ): Completable {

        return Completable.fromCallable {

            // DB: get files already stored under this path
            val filesInDb = serverFilesDao.getFiles(sourceId, path)

            // Names are compared as given; a name holding backslashes will not match a stored leaf
            // name and is split only when the new entity is built.
            val serverFilesPrepareForDbUpdate = serverFiles.map { serverFile ->
                // Find file with same name in this path in db
                val fileInDb = filesInDb.find { fileOnDb -> fileOnDb.name == serverFile.name && fileOnDb.path == path }
                // Remap locationType
                val newLocationType = when {
                    // For directories, check whether they exist on device
                    fileInDb?.isDirectory == true -> {
                        // Only stored directories look at the device; the existence check decides
                        // between SERVER_COPY and keeping the stored type.
                        if (File(fileInDb.devicePath).exists()) {
                            FileLocationType.SERVER_COPY
                        } else {
                            fileInDb.locationType
                        }
                    }
                    // A stored file already on the device that the server still lists becomes
                    // SERVER_COPY.
                    fileInDb?.locationType == FileLocationType.DEVICE_ONLY || fileInDb?.locationType == FileLocationType.SERVER_COPY -> {
                        FileLocationType.SERVER_COPY
                    }
                    else -> {
                        fileInDb?.locationType ?: FileLocationType.SERVER_ONLY
                    }
                }

                // For a SERVER_COPY file stored at 100 and listed at 200, the stored 100 is kept
                // here and 200 becomes the pending server time below.
                val lastWriteTimeUpdated = when {
                    // Directories always take the new date
                    serverFile.isDirectory || newLocationType == FileLocationType.SERVER_ONLY -> serverFile.lastWriteTime
                    else -> fileInDb?.lastWriteTime ?: serverFile.lastWriteTime
                }

                // Store the server date for files whose write time differs from the db
                val lastWriteTimeServerUpdated = when {
                    serverFile.isDirectory -> 0
                    fileInDb != null && fileInDb.lastWriteTime == serverFile.lastWriteTime -> 0
                    // Only a stored file whose time differs from the listing and that is now
                    // SERVER_COPY gets a pending server time; new entries start as SERVER_ONLY and
                    // get 0.
                    newLocationType == FileLocationType.SERVER_COPY -> serverFile.lastWriteTime
                    else -> 0
                }

                // Existing entities only get some of their fields updated
                when {
                    // Existing rows keep their localId and device path, so the update below
                    // addresses them by their stored identity.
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
                    // Updates run before inserts; the two sets are built from the same mapped list
                    // and never overlap.
                    serverFilesDao.update(it)
                }

            // Add new files to db
            val localIds = serverFilesPrepareForDbUpdate
                .filter { !it.existedInDb }
                .map { it.serverFileEntity }
                .let {
                    // The ids returned by insert are turned into Int so the new rows can be read
                    // back with their stored values.
                    serverFilesDao.insert(it)
                }
                .map { it.toInt() }

            // Resolves the folder at path, or the source folder when path is empty or no folder
            // row matches; it is null only when that fallback also finds no source row.
            val parent = getServerFolder(sourceId, path)
            if (parent != null) {
                // The new rows are re-read by id so the folders are built from stored rows rather
                // than from the entities prepared before insertion.
                val childFolders = serverFilesDao.getFiles(localIds)
                    .filter { it.isDirectory }
                    .map {
                        // With an empty path the parent is the source, whose local id is not needed
                        val parentLocalId = if (path.isNotEmpty()) parent.localId else 0
                        // Folders listed at the source root get parent id 0, because their parent
                        // is the source itself and not a file row.
                        it.toServerFolder(parentLocalId, parent.type)
                    }

                if (childFolders.isNotEmpty()) {
                    // Emitted only after all writes, so a subscriber that reads the database on
                    // this event already finds the new rows; a parent that is not a FilesFolder
                    // makes the cast throw and the Completable fail after the writes.
                    serverFilesFoldersEventsSubject.onNext(
                        FolderEvent.Create(parent as FilesFolder, childFolders, parent.sourceId)
                    )
                }
            }
        }
    }

    /**
     * Carries a prepared entity with a flag that sends it to update when true or to insert when
     * false.
     */
    private data class GroupingServerFileDto(val serverFileEntity: ServerFileEntity, val existedInDb: Boolean)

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
        /**
         * Does the same folder merge as addServerFilesListToDb but runs directly instead of inside
         * a Completable, with sourceId and path before the list.
         */
        val currentServerFiles: List<ServerFileEntity> = serverFilesDao.getFiles(sourceId, path)

        val serverFilesToInsertInDb: List<GroupingServerFileDto> =
            serverFiles
                .map { fileFromServer ->
                    val currentServerFile =
                        currentServerFiles.firstOrNull { it.name == fileFromServer.name && it.path == path }
                    // A missing row gives SERVER_ONLY, a directory with an existing device folder
                    // gives SERVER_COPY, a DEVICE_ONLY or SERVER_COPY file gives SERVER_COPY, and
                    // any other stored type is kept.
                    val fileLocationType =
                        when {
                            currentServerFile == null -> FileLocationType.SERVER_ONLY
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
                            // The device write time takes the server value for directories, for
                            // SERVER_ONLY entries and for new entries, and keeps the stored value
                            // otherwise; a SERVER_COPY file stored at 100 and listed at 200 keeps
                            // 100.
                            fileFromServer.isDirectory -> fileFromServer.lastWriteTime
                            fileLocationType == FileLocationType.SERVER_ONLY -> fileFromServer.lastWriteTime
                            currentServerFile != null -> currentServerFile.lastWriteTime
                            else -> fileFromServer.lastWriteTime
                        }

                    val serverLastChange: Long =
                        when {
                            fileFromServer.isDirectory -> 0L
                            currentServerFile == null -> 0L
                            // For that file, stored 100 and listed 200, the server change is
                            // recorded as 200; equal times or any other type give 0, the same
                            // result as the when in addServerFilesListToDb.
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
                                lastWriteTimeServer = serverLastChange,
                                locationType = fileLocationType,
                            )

                        // Existing rows are updated in place, so their localId stays the same.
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
        /**
         * Updates run before inserts so the re-read below only meets rows created by this call.
         */
        serverFilesDao.update(filesMappedForUpdate)

        /*
        * Files which were not in DB should be inserted.
        * */
        val filesMappedForInsert: List<ServerFileEntity> =
            serverFilesToInsertInDb.filter { !it.existedInDb }.map { it.serverFileEntity }
        /**
         * The returned ids identify exactly the rows inserted by this call; the folders announced
         * below come only from these.
         */
        val insertedFileIds = serverFilesDao.insert(filesMappedForInsert).map { it.toInt() }

        /*
        * If new files are inserted and they are folders, this means that we have new folders to display.
        * We need also the ID of the parent folder to display the new folder in the correct place.
        * */
        val parentFolderOfInsertedFiles: BaseServerFolderInterface? = getServerFolder(sourceId, sourcePath = path)
        /**
         * With no resolvable parent the rows stay written but no event is sent.
         */
        if (parentFolderOfInsertedFiles != null) {
            val folders =
                serverFilesDao.getFiles(insertedFileIds)
                    .filter { it.isDirectory }
                    .map { folder ->
                        folder.toServerFolder(
                            parentLocalId =
                                if (path.isEmpty()) {
                                    // Root-level folders belong to the source directly, so 0
                                    // stands for no parent file row.
                                    0
                                } else {
                                    parentFolderOfInsertedFiles.localId
                                },
                            type = parentFolderOfInsertedFiles.type,
                        )
                    }
            if (folders.isNotEmpty()) {
                // rootUid is the parent's sourceId, so subscribers can tell which source tree
                // changed.
                serverFilesFoldersEventsSubject.onNext(
                    FolderEvent.Create(
                        parentFilesFolder = parentFolderOfInsertedFiles as FilesFolder,
                        childFilesFolders = folders,
                        rootUid = parentFolderOfInsertedFiles.sourceId,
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
        // Reads, updates and inserts use the suspend dao methods, while the device folder check
        // and the parent lookup through getServerFolder call blocking code, so callers need a
        // dispatcher that allows blocking work.
        val currentServerFiles: List<ServerFileEntity> = serverFilesDao.getFilesSuspend(sourceId, path)
        val serverFilesToInsertInDb: List<GroupingServerFileDto> =
            serverFiles
                .map { fileFromServer ->
                    val currentServerFile =
                        currentServerFiles.firstOrNull { it.name == fileFromServer.name && it.path == path }
                    // Same location rules as the non-suspend version: missing row gives
                    // SERVER_ONLY, directories depend on their device folder, and device-side
                    // files become SERVER_COPY.
                    val fileLocationType =
                        when {
                            currentServerFile == null -> FileLocationType.SERVER_ONLY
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

                    // A SERVER_COPY file stored at 100 and listed at 200 records 200 as the
                    // pending server time; everything else records 0.
                    val serverLastChange: Long =
                        when {
                            fileFromServer.isDirectory -> 0L
                            currentServerFile == null -> 0L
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
                                lastWriteTimeServer = serverLastChange,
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
        // Existing rows are written back before the new ones are inserted.
        serverFilesDao.updateSuspend(filesMappedForUpdate)

        /*
        * Files which were not in DB should be inserted.
        * */
        val filesMappedForInsert = serverFilesToInsertInDb.filter { !it.existedInDb }.map { it.serverFileEntity }
        // The inserted ids are re-read below to find which of the new rows are directories.
        val insertedFileIds = serverFilesDao.insertSuspend(filesMappedForInsert).map { it.toInt() }

        /*
        * If new files are inserted and they are folders, this means that we have new folders to display.
        * We need also the ID of the parent folder to display the new folder in the correct place.
        * */
        val parentFolderOfInsertedFiles: BaseServerFolderInterface =
            getServerFolder(sourceId, sourcePath = path) ?: return
        // When getServerFolder gives no parent the function has already returned after the writes,
        // without an event.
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
                    parentFilesFolder = parentFolderOfInsertedFiles as FilesFolder,
                    childFilesFolders = folders,
                    rootUid = parentFolderOfInsertedFiles.sourceId,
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
            // The source is announced as SERVER_COPY before its parent rows change; when localId
            // has no row no event is sent, but the parent update still runs.
            serverFilesDao.getFile(localId)?.let { sendServerSourceUpdateEvent(it.sourceId, FileLocationType.SERVER_COPY) }
            // The parents returned by the dao each get an Update event through the helper at the
            // end of this class.
            changeParentsLocationTypeToServerCopy(localId = localId)
        }

    /**
     * The dao method gets a callback that creates a device folder for a path; when it calls that
     * callback is decided inside the dao.
     */
    override fun changeFileLocationType(localId: Int, locationType: FileLocationType): Completable =
            Completable.fromCallable {

                serverFilesDao.changeFileLocationType(localId, locationType) { devicePath ->
                    fileUtils.createFolderIfNotExist(devicePath)
                }

                // The source event always reports SERVER_COPY, whichever locationType was passed
                // in.
                serverFilesDao.getFile(localId)?.let { serverFileEntity ->
                    sendServerSourceUpdateEvent(serverFileEntity.sourceId, FileLocationType.SERVER_COPY)
                }

                // Only when localId names a folder are its SERVER_ONLY ancestors promoted to
                // SERVER_COPY; the changed parents and the folder itself each get an Update event.
                serverFilesDao.getFolder(localId)?.let { serverFileEntity ->
                    val parents = serverFilesDao.changeLocationTypeFromServerOnlyToServerCopyForParentsRecursively(serverFileEntity.localId)

                    val parentsAndCurrentFile = parents.plus(serverFileEntity)

                    parentsAndCurrentFile.forEach {
                        // toFilesFolder reads the folder again from the database, so the event
                        // reflects the types just stored.
                        serverFilesFoldersEventsSubject.onNext(FolderEvent.Update(it.toFilesFolder(), it.sourceId))
                    }
                }
            }

    override fun addServerFileEntityToDb(serverFileEntity: ServerFileEntity): Completable =
        Completable.fromCallable {
            // The id returned by insert is dropped; createDeviceOnlyFolder reads the row back by
            // source, path and name instead.
            serverFilesDao.insert(listOf(serverFileEntity))
        }

    override fun updateServerFileEntityInDb(serverFileEntity: ServerFileEntity): Completable =
        Completable.fromCallable {
            serverFilesDao.update(serverFileEntity)
        }

    /**
     * Handles stored rows under sourceId and path whose name is absent from the listing; the name
     * list is rebuilt for each stored row.
     */
    override fun removeUnloadedFilesFromDb(serverFiles: List<ServerFile>, sourceId: String, path: String): Completable = Completable.fromCallable {
        serverFilesDao.getFiles(sourceId, path)
                .filter { localFilesEntity ->
                    localFilesEntity.name !in serverFiles.map { it.name }
                }.forEach {

                    when (it.locationType) {
                        SERVER_ONLY -> {
                            // A SERVER_ONLY directory is removed with everything below it, since
                            // none of it exists on the device.
                            if (it.isDirectory) {
                                serverFilesDao.deleteFileWithChildren(it.sourceId, it.path, it.name)
                            } else {
                                serverFilesDao.delete(it)
                            }
                        }
                        SERVER_COPY -> {
                            // A SERVER_COPY directory keeps its device content: rows below it that
                            // are SERVER_ONLY are deleted and SERVER_COPY ones become DEVICE_ONLY.
                            if (it.isDirectory) {
                                var newPath = it.path

                                if (newPath.isNotEmpty()) {
                                    newPath += "\\"
                                }

                                // With path "Docs" and name "Reports" this gives "Docs\Reports"
                                // and the pattern "Docs\Reports\%"; at the root, with path "", it
                                // gives "Docs" and "Docs\%".
                                val realPath = newPath + it.name
                                var realPathWithPercent = realPath

                                if (!realPathWithPercent.endsWith("\\")) {
                                    realPathWithPercent += "\\"
                                }

                                realPathWithPercent += "%"

                                serverFilesDao.getFilesWithPath(sourceId, realPath, realPathWithPercent).groupBy { serverFileEntity ->
                                    serverFileEntity.locationType
                                }.forEach { entry ->

                                    val locationType = entry.key
                                    val serverFileEntities = entry.value

                                    when (locationType) {
                                        // Child rows that exist only on the server are deleted.
                                        SERVER_ONLY -> serverFilesDao.delete(serverFileEntities)
                                        // Child copies lose their link to the server: they become
                                        // DEVICE_ONLY and their pending server time is cleared.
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

                            // The row itself is read again and demoted to DEVICE_ONLY with the
                            // pending server time cleared; if it is no longer stored nothing
                            // happens. Plain SERVER_COPY files come straight here.
                            serverFilesDao.getFile(it.sourceId, it.path, it.name)?.copy(
                                    locationType = DEVICE_ONLY,
                                lastWriteTimeServer = 0
                            )?.let { updatedServerFileEntity ->
                                serverFilesDao.update(updatedServerFileEntity)
                            }
                        }
                        // Rows that exist only on the device are left as they are.
                        DEVICE_ONLY -> { }
                    }
                }
    }

    /**
     * The stored rows are read when removeChangedFiles is called, not on subscription;
     * flatMapCompletable then subscribes to the work for every matching row.
     */
    override fun removeChangedFiles(serverFiles: List<ServerFile>, sourceId: String, path: String): Completable =
            Flowable.fromIterable(serverFilesDao.getFiles(sourceId, path).filter {
                // A stored row is picked only when the server lists the same name with a different
                // write or creation time; rows the server does not list are left alone.
                val equivalentServerFile = serverFiles.firstOrNull { serverFile ->
                    serverFile.name == it.name
                }

                // The sync methods keep the device value in lastWriteTime for downloaded copies,
                // so a newer file on the server shows up here as a differing time.
                equivalentServerFile != null &&
                        (equivalentServerFile.lastWriteTime != it.lastWriteTime ||
                                equivalentServerFile.creationTime != it.creationTime)
            }).flatMapCompletable { serverFileEntity ->
                // Local copy lives under the server files root, with the server path converted to local separators
                val localFilePath = buildString {
                    // Nothing is added between the root and sourceId, so the root's string form
                    // has to end with a separator for the path to be split correctly.
                    append(fileUtils.getServerFilesRoot())
                    append(sourceId)
                    append(File.separator)
                    // Backslashes from server paths become local separators; root R, source "s1",
                    // path "Docs\Reports" and name "a.txt" give R + "s1/Docs/Reports/a.txt" where
                    // the separator is "/".
                    append(path.replace('\\', File.separatorChar))
                    // For an empty path the last character is already the separator added after
                    // sourceId, so no second one is added.
                    if (last() != File.separatorChar) {
                        append(File.separator)
                    }
                    append(serverFileEntity.name)
                }

                // A path that resolves outside the server files root, or to the root itself,
                // completes without touching the database or the device.
                if (!isInsideServerFilesRoot(localFilePath)) {
                    return@flatMapCompletable Completable.complete()
                }

                // The row is deleted only when the local file exists, and the file is deleted
                // after the row; when it is missing the row stays.
                fileUtils.checkExist(localFilePath).flatMapCompletable { exist ->
                    if (exist) {
                        Completable.fromCallable { serverFilesDao.delete(serverFileEntity) }
                            .andThen(fileUtils.deleteFile(localFilePath))
                    } else {
                        Completable.complete()
                    }
                }
            }

    /**
     * canonicalFile resolves "." and ".." segments and links before comparing.
     */
    private fun isInsideServerFilesRoot(filePath: String): Boolean {
        val root = File(fileUtils.getServerFilesRoot().toString()).canonicalFile
        val target = File(filePath).canonicalFile
        // Path.startsWith compares whole name elements, so with root "/files" the target
        // "/files2/a" is not inside it while "/files/a" is.
        return target != root && target.toPath().startsWith(root.toPath())
    }

    /**
     * Builds the same local path as the public overload for one stored file and deletes its row
     * and then its device file when the file exists.
     */
    private fun removeChangedFiles(
        sourceId: String,
        path: String,
        file: ServerFileEntity
    ): Completable {
        val filePath = java.lang.StringBuilder()
            .append(fileUtils.getServerFilesRoot()).append(sourceId).append(File.separator)
            .append(path.replace('\\', File.separatorChar))
            .apply {
                // Skips a second separator when the path part is empty or already ends with one.
                if (last() != File.separatorChar) {
                    append(File.separator)
                }
            }
            .append(file.name).toString()
        // The existence check comes first so a missing local file leaves the row in place.
        return fileUtils.checkExist(filePath)
            .flatMapCompletable { exists ->
                if (exists) {
                    Completable.fromCallable {
                        serverFilesDao.delete(file)
                    }.andThen(
                        fileUtils.deleteFile(filePath)
                    )
                } else {
                    Completable.complete()
                }
            }
    }

    override fun removeFileFromDb(
        sourceId: String,
        relativePath: String, name: String
    ): Completable {
        // A missing row makes the Completable finish without doing anything.
        return Completable.fromCallable {
            val serverFileEntity: ServerFileEntity =
                serverFilesDao.getFile(sourceId, relativePath, name) ?: return@fromCallable Unit
            // The folder is built before the delete because toFilesFolder reads the folder from
            // the database; afterwards getServerFolder would find no folder row and fall back to
            // the source.
            val deletedFilesFolder: FilesFolder = serverFileEntity.toFilesFolder()

            // Only this row is deleted; rows below a deleted directory stay stored.
            serverFilesDao.delete(serverFileEntity)

            // Only directories get a Delete event; files are removed silently.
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
        // Server names are collected once here instead of for every stored row.
        val serverFileNames: List<String> = serverFiles.map { it.name }
        val unloadedFiles: List<ServerFileEntity> =
            localFiles.filterNot { serverFileNames.contains(it.name) }
        unloadedFiles.forEach { serverFileEntity: ServerFileEntity ->
            when (serverFileEntity.locationType) {
                // Same handling as removeUnloadedFilesFromDb: SERVER_ONLY directories lose their
                // whole subtree, SERVER_ONLY files lose their row.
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
                        // Path "Docs" and name "Reports" give "Docs\Reports"; with an empty path
                        // the result is just "Reports".
                        val filePath: String = java.lang.StringBuilder()
                            .append(serverFileEntity.path)
                            .apply {
                                if (isNotEmpty()) {
                                    append("\\")
                                }
                            }.append(serverFileEntity.name).toString()
                        // A trailing "\%" turns the folder path into the pattern for rows below
                        // it, "Docs\Reports\%" for the example above.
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

                        // Child rows only on the server are deleted; child copies become
                        // DEVICE_ONLY with their pending server time cleared; DEVICE_ONLY children
                        // stay.
                        fileChilds.groupBy { it.locationType }.forEach { (locationType, files) ->
                            when (locationType) {
                                FileLocationType.SERVER_ONLY -> serverFilesDao.deleteSuspend(files)
                                FileLocationType.SERVER_COPY -> serverFilesDao.updateSuspend(
                                    files.map {
                                        it.copy(
                                            locationType = FileLocationType.DEVICE_ONLY,
                                            lastWriteTimeServer = 0
                                        )
                                    }
                                )
                                else -> Unit
                            }
                        }
                    }
                    // return@forEach only skips this entry when the row is gone; the other
                    // unloaded rows are still handled.
                    val localCopy: ServerFileEntity = serverFilesDao.getFileSuspend(
                        serverFileEntity.sourceId,
                        serverFileEntity.path,
                        serverFileEntity.name
                    ) ?: return@forEach
                    // The row itself is kept as a device-only file and its pending server time is
                    // cleared.
                    serverFilesDao.updateSuspend(localCopy.copy(locationType = FileLocationType.DEVICE_ONLY, lastWriteTimeServer = 0))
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
            // The Delete event is built before the rows go, because toFilesFolder needs the folder
            // row to still be stored.
            serverFilesDao.getFolder(sourceId, relativePath, name)?.let {
                serverFilesFoldersEventsSubject.onNext(
                    FolderEvent.Delete(it.toFilesFolder(), it.sourceId)
                )
            }

            // Removes the folder together with every record under its path
            serverFilesDao.deleteFileWithChildren(sourceId, relativePath, name)
        }
    }

    override fun changeTypeToServerOnly(sourceId: String, relativePath: String, name: String): Completable {
        return Completable.fromCallable {
            // A missing row completes without an event; otherwise the row is turned into a
            // SERVER_ONLY row and announced with an Update event.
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
            // Path "Docs" gives "Docs\" and the pattern "Docs\%"; a path already ending in a
            // backslash is used as is.
            val parentPath = path + (if (path.endsWith("\\")) "" else "\\")
            val tasks = serverFilesDao.getFilesWithPath(sourceId, path, parentPath + "%")

            // SERVER_ONLY rows form their own group here and are left unchanged.
            val groups = tasks.groupBy {
                it.locationType
            }

            // Server copies are updated first, then their events are sent
            groups[FileLocationType.SERVER_COPY]?.let { copies ->
                val serverOnly = copies.map {
                    it.toServerOnlyCopy()
                }

                // Server copies become SERVER_ONLY and take their pending server write time when
                // one is set.
                serverFilesDao.update(serverOnly)
                // Broadcast updates for server-copies
                serverOnly.forEach {
                    // Events are sent after the update so toFilesFolder reads the new types.
                    serverFilesFoldersEventsSubject.onNext(
                        FolderEvent.Update(it.toFilesFolder(), it.sourceId)
                    )
                }
            }

            // Device-only files send their delete events first, then are removed
            groups[FileLocationType.DEVICE_ONLY]?.let { localOnlys ->
                localOnlys.forEach {
                    val serverFolder = it.toFilesFolder()
                    // Rows whose folder lookup falls back to the source folder get no Delete
                    // event, so the source itself is never announced as deleted.
                    if (serverFolder !is SourceFolder) {
                        serverFilesFoldersEventsSubject.onNext(
                            FolderEvent.Delete(serverFolder, it.sourceId)
                        )
                    }
                }

                // Device-only rows are deleted after their events were built, since building them
                // reads these rows.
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
            // The source event is sent even when the folder is not found.
            sendServerSourceUpdateEvent(sourceId, FileLocationType.SERVER_COPY)
            serverFilesDao.getFolder(sourceId, folderPath, folderName)?.let {
                // The dao promotes the folder's SERVER_ONLY ancestors and returns them; each of
                // them and the folder itself get an Update event.
                val parents = serverFilesDao.changeLocationTypeFromServerOnlyToServerCopyForParentsRecursively(it.localId)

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
            // A missing row throws inside fromCallable, so the Completable fails with that
            // NullPointerException.
            val file = serverFilesDao.getFile(sourceId, relativePath, name)
                ?: throw NullPointerException("Can't get file for $sourceId $relativePath $name from DB")

            // A file with a conflict takes the server write time
            val updated = file.copy(
                lastWriteTime = if (file.lastWriteTimeServer > 0) file.lastWriteTimeServer else file.lastWriteTime,
                lastWriteTimeServer = 0,
                locationType = FileLocationType.SERVER_COPY
            )
            // lastWriteTime 100 with pending server time 200 becomes 200 with the pending time
            // cleared; with no pending time the 100 is kept. The row becomes SERVER_COPY either
            // way.
            serverFilesDao.update(updated)
            serverFilesFoldersEventsSubject.onNext(
                FolderEvent.Update(updated.toFilesFolder(), updated.sourceId)
            )
        }
    }

    override suspend fun updateFileFromServerToDeviceSuspend(sourceId: String, relativePath: String, name: String) {
        // A missing row throws NullPointerException straight out of this suspend function.
        val file = serverFilesDao.getFileSuspend(sourceId, relativePath, name)
            ?: throw NullPointerException("Can't get file for $sourceId $relativePath $name from DB")

        // A file with a conflict takes the server write time
        val updated = file.copy(
            lastWriteTime = if (file.lastWriteTimeServer > 0) file.lastWriteTimeServer else file.lastWriteTime,
            lastWriteTimeServer = 0,
            locationType = FileLocationType.SERVER_COPY
        )
        // The same rewrite as updateFileFromServerToDevice, stored through the suspend dao and
        // followed by an Update event.
        serverFilesDao.updateSuspend(updated)
        serverFilesFoldersEventsSubject.onNext(
            FolderEvent.Update(updated.toFilesFolder(), updated.sourceId)
        )
    }

    override fun updateFileFromDeviceToServer(
        sourceId: String,
        relativePath: String,
        name: String
    ): Completable =
        Completable.fromCallable {
            // A missing row fails the Completable with NullPointerException.
            val oldServerFileEntity = serverFilesDao.getFile(sourceId, relativePath, name)
                ?: throw NullPointerException("Can't get file for $sourceId $relativePath $name from DB")

            // The device write time is kept and the pending server time dropped, so after an
            // upload the device version counts as the current one.
            val newServerFileEntity = oldServerFileEntity.copy(
                lastWriteTimeServer = 0L,
                locationType = FileLocationType.SERVER_COPY
            )

            serverFilesDao.update(
                newServerFileEntity
            )

            // Send folder Update event
            if(newServerFileEntity.isDirectory) {
                // Only directories announce themselves; plain files only affect their parents
                // below.
                serverFilesFoldersEventsSubject.onNext(
                    FolderEvent.Update(
                        newServerFileEntity.toFilesFolder(),
                        newServerFileEntity.sourceId
                    )
                )
            }

            // Parents promoted by the dao each get an Update event, so the folder tree shows the
            // file's new state on the server.
            changeParentsLocationTypeToServerCopy(newServerFileEntity.localId)
        }

    override fun getServerFileFromDb(
        sourceId: String,
        relativePath: String,
        name: String
    ): Single<ServerFileEntity> =
        Single.fromCallable {
            // A missing row makes the Single fail with NullPointerException, since fromCallable
            // does not accept null.
            serverFilesDao.getFile(sourceId, relativePath, name)
        }

    /**
     * Unlike the Rx form, a missing row is returned as null.
     */
    override suspend fun getServerFileFromDbSuspend(
        sourceId: String,
        relativePath: String,
        name: String
    ): ServerFileEntity? =
        serverFilesDao.getFileSuspend(sourceId, relativePath, name)

    override fun getServerFileFromDb(localId: Int): Single<ServerFileEntity> =
        Single.fromCallable {
            // A missing localId fails the Single with NullPointerException.
            serverFilesDao.getFile(localId)
        }

    override fun getServerFoldersFromDb(
        sourceId: String,
        folderPath: String
    ): Single<List<ServerFileEntity>> =
        Single.fromCallable {
            // This is the same dao call as getServerFilesListFromDb(sourceId, path); no directory
            // filter is applied here.
            serverFilesDao.getFiles(sourceId, folderPath)
        }

    override fun createDeviceOnlyFolder(
        sourceId: String,
        folderPath: String,
        folderName: String,
        fileName: String
    ): Completable {
        // folderPath "Docs" and folderName "Reports" give "Docs\Reports"; an empty folderPath
        // gives just "Reports".
        val parentRelPath = buildString {
            append(folderPath)
            if (isNotBlank()) append("\\")
            append(folderName)
        }

        // Adding fileName "New" gives "Docs\Reports\New"; if both earlier parts are empty the
        // result is just "New".
        val folderRelPath = buildString {
            append(parentRelPath)
            if (isNotBlank()) append("\\")
            append(fileName)
        }

        val folderDevicePath = fileUtils.getServerFileDevicePath(sourceId, folderRelPath)

        // The folder's modification time comes back in milliseconds and is cut to seconds;
        // 12,345,678 ms becomes 12,345.
        return createFolderIfNotExist(folderDevicePath) // Create folder only on device
            .map { lastModifiedMsec ->
                lastModifiedMsec / 1000
            }
            .flatMap {
                // Same positional layout as toServerFileEntity builds: the three time fields get
                // the folder time in seconds, both following time fields are 0, the directory flag
                // is true, size is 0 and the row is DEVICE_ONLY under parentRelPath.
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
                // The row is read back by source, path and name, so the next step works with the
                // stored entity; if it cannot be found the Single fails.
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
                        // A non-empty path means the parent is a folder row, found through the new
                        // row's parent device path.
                        getParentServerFolder(it.parentDevicePath)
                    } else {
                        // Source
                        val locationType = getLocationType(sourceId)
                        // At the root the parent is the source folder, marked SERVER_COPY when the
                        // source has any file rows, which now includes the new folder.
                        val parentServerSourceEntity = serverSourcesDao.getSource(it.sourceId)
                        parentServerSourceEntity?.toSourceFolder(locationType)
                    }

                    val folder = getServerFolder(it.sourceId, it.sourcePath)

                    // The Create event is sent only when both ends resolve and the new row maps to
                    // a ServerFolder; otherwise the Completable completes silently.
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
        // File.lastModified is in milliseconds; dividing by 1000 matches the seconds used by the
        // folder rows.
        val timeSec = file.lastModified() / 1000

        val relPath = buildString {
            append(folderPath)
            if (isNotBlank()) append("\\")
            append(folderName)
        }

        // Positional layout as in toServerFileEntity: the three times from the file, both
        // following time fields 0, not a directory, its size, the folder path, and the file's own
        // path as device path, marked DEVICE_ONLY.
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

        // The insert result becomes the localId used to find the parents to change.
        val localId = serverFilesDao.insert(serverFileEntity).toInt()

        // The dao returns the parent rows it changed to SERVER_COPY, and each of them gets an
        // Update event below.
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

        // The source is announced last, after its folders.
        sendServerSourceUpdateEvent(sourceId, FileLocationType.SERVER_COPY)
    }

    override fun getServerFileId(devicePath: String): Single<Int> =
        Single.fromCallable {
            // 0 stands for no row with that device path.
            serverFilesDao.getFileFolderByDevicePath(devicePath)?.localId ?: 0
        }

    override fun renameFileInDbByLocalId(localId: Int, newDevicePath: String, newName: String): Single<String> {
        // The row is read when renameFileInDbByLocalId is called, not on subscription; a missing
        // row returns a failing Single.
        return serverFilesDao.getFile(localId)?.let { serverFileEntity ->
            Single.fromCallable {
                // Only the name and device path change; the stored path and the rows below a
                // renamed folder are left for changeFilesPath.
                val newServerFileEntity = serverFileEntity.copy(
                    devicePath = newDevicePath,
                    name = newName
                )
                serverFilesDao.update(newServerFileEntity)
                serverFilesFoldersEventsSubject.onNext(FolderEvent.Update(
                    newServerFileEntity.toFilesFolder(),
                    newServerFileEntity.sourceId
                ))
                // The Single gives the renamed entity's sourcePath.
                newServerFileEntity.sourcePath
            }
        } ?: Single.error(NullPointerException("Can't get file for local_id = $localId from DB"))
    }

    /**
     * oldPath "Docs\Old" is passed with the pattern "Docs\Old\%" so the rows below it can be
     * found.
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
            // A Refresh event carries no folder, only a signal to subscribers.
            serverFilesFoldersEventsSubject.onNext(FolderEvent.Refresh())
        }

    override fun createFolderIfNotExist(devicePath: String): Single<Long> {
        // The Long from fileUtils is treated as milliseconds by createDeviceOnlyFolder.
        return Single.fromCallable { fileUtils.createFolderIfNotExist(devicePath) }
    }

    private fun updateServerOnlyCopy(serverFileEntity: ServerFileEntity): ServerFileEntity {
        // The rewritten entity is both stored and returned, so the caller's event uses the same
        // values that were written.
        val onlyServerCopyEntity = serverFileEntity.toServerOnlyCopy()
        serverFilesDao.update(onlyServerCopyEntity)
        return onlyServerCopyEntity
    }

    private fun ServerFileEntity.toFilesFolder(): FilesFolder {
        // The folder is read again from the database, so it reflects stored state, not fields
        // changed on the receiver and not yet written; the cast fails with ClassCastException when
        // no FilesFolder results.
        return getServerFolder(sourceId, sourcePath) as FilesFolder
    }

    private fun getServerFolder(sourceId: String, sourcePath: String): BaseServerFolderInterface? {
        val sourceEntity = serverSourcesDao.getSource(sourceId)
        // "Docs\Reports" gives parent "Docs" and name "Reports"; "Docs" gives parent "" and name
        // "Docs"; an empty path skips the folder lookup.
        val parentPath = sourcePath.substringBeforeLast("\\","")
        val folderName = sourcePath.substringAfterLast("\\", sourcePath)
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
        // Reached for an empty path or when no folder row matches; the source folder comes back,
        // or null when the source is not stored.
        val locationType = getLocationType(sourceId)
        return sourceEntity?.toSourceFolder(locationType)
    }

    override fun getSourceLocationType(sourceId: String): Single<FileLocationType> =
        Single.fromCallable {
            // The choice depends only on hasLocalFilesForSource; getLocationType below uses any
            // stored row of the source instead.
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
        // Any stored file row of the source, whatever its own type, makes the source SERVER_COPY;
        // a null or empty result gives SERVER_ONLY.
        return if (files.isNullOrEmpty()) FileLocationType.SERVER_ONLY else FileLocationType.SERVER_COPY
    }

    private fun getParentServerFolder(parentDevicePath: String) : BaseServerFolderInterface? {
        // A device path with no row gives null; otherwise the folder is resolved from the row's
        // source and source path.
        return serverFilesDao.getFileFolderByDevicePath(parentDevicePath)?.let { parentServerFileEntity ->
            getServerFolder(parentServerFileEntity.sourceId, parentServerFileEntity.sourcePath)
        }
    }

    private fun ServerFileEntity.toServerOnlyCopy(): ServerFileEntity {
        // lastWriteTime 100 with pending server time 200 becomes 200, then the pending time is
        // cleared and the row becomes SERVER_ONLY.
        return copy(
            lastWriteTime = if (lastWriteTimeServer > 0L) lastWriteTimeServer else lastWriteTime,
            lastWriteTimeServer = 0L,
            locationType = FileLocationType.SERVER_ONLY
        )
    }

    private fun ServerSourceFile.toServerSourceEntity(): ServerSourceEntity {
        // The type is matched by its typeString; a string matching no entry, such as "xyz",
        // becomes UNKNOWN.
        val sourceType = ServerSourceEntity.Type.values().firstOrNull { it.typeString == type }
            ?: ServerSourceEntity.Type.UNKNOWN
        // Fields are passed by position, and the first value is always 0 for a new entity.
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

    private fun ServerFile.toServerFileEntity(sourceId: String, path: String): ServerFileEntity {
        var fileName = name
        // a name with backslashes carries part of the folder path
        val parentPath = if (name.contains("\\")) {
            // path "Docs" and name "Reports\a.txt" give fileName "a.txt" and parentPath
            // "Docs\Reports"; with an empty path the parent is just "Reports".
            fileName = name.substringAfterLast("\\")
            buildString {
                append(path)
                if (isNotEmpty()) {
                    append("\\")
                }
                append(name.substringBeforeLast("\\"))
            }
        } else {
            path
        }
        // The full relative path, "Docs\Reports\a.txt" in that example, decides where the file
        // lives on the device.
        val fullPath = buildString {
            append(parentPath)
            if (isNotEmpty()) {
                append("\\")
            }
            append(fileName)
        }
        val devicePath = fileUtils.getServerFileDevicePath(sourceId, fullPath)
        // New entities always start as SERVER_ONLY with both pending time fields at 0L.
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
        // Every parent the dao returns gets an Update event built from its stored row.
        serverFilesDao.changeParentsLocationType(localId, FileLocationType.SERVER_COPY).forEach { parentEntity ->
            serverFilesFoldersEventsSubject.onNext(FolderEvent.Update(parentEntity.toFilesFolder(), parentEntity.sourceId))
        }
    }

    private fun sendServerSourceUpdateEvent(sourceId: String, fileLocationType: FileLocationType) {
        // A missing source sends nothing; otherwise the source folder is announced with the given
        // location type and the source id.
        serverSourcesDao.getSource(sourceId)?.let { source ->
            serverFilesFoldersEventsSubject.onNext(
                FolderEvent.Update(source.toSourceFolder(fileLocationType) as FilesFolder, source.id)
            )
        }
    }
}
