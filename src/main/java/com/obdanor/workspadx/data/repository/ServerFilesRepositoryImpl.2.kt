package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.api.ApiInterface
import com.obdanor.workspadx.data.db.dao.ServerFilesDao
import com.obdanor.workspadx.data.db.dao.ServerSourcesDao
import com.obdanor.workspadx.data.db.entities.ServerFileEntity
import com.obdanor.workspadx.data.db.entities.ServerSourceEntity
import com.obdanor.workspadx.data.dto.ActionRequest
import com.obdanor.workspadx.data.dto.AuthData
import com.obdanor.workspadx.data.dto.ParamsRequest
import com.obdanor.workspadx.data.dto.ServerSourceFile
import com.obdanor.workspadx.utils.FileUtils
import com.obdanor.workspadx.utils.NetworkUtils
import com.obdanor.workspadx.utils.XmlHelper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

class ServerFilesRepositoryImpl(
    private val apiInterface: ApiInterface,
    private val serverSourcesDao: ServerSourcesDao,
    private val serverFilesDao: ServerFilesDao,
    private val xmlHelper: XmlHelper,
    private val fileUtils: FileUtils
) : BaseEmwApiRepository(), ServerFilesRepository {

    @Throws(IOException::class)
    override fun uploadFile(authData: AuthData, sourceId: String, sourceFileName: String, filePath: String, createDate: String, updateDate: String): Completable {

        // The existence check and the file read run when this method is called, not on
        // subscription, so an IOException from getBytes is thrown to the caller rather than
        // emitted as onError.
        return if (File(filePath).exists()) {
            val fileBuffer = fileUtils.getBytes(File(filePath))
            // Null credential fields are sent as empty strings.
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
            // This holds the whole file in memory twice, once as fileBuffer and once inside the
            // combined array.
            val outputBuffer = xmlBuffer.plus(fileBuffer)
            // The length argument is the XML String.length in chars; it equals xmlBuffer.size only
            // when the XML is all single-byte UTF-8.
            apiInterface.uploadServerFile(authData.url, xml.length, outputBuffer.toRequestBody("text/plain".toMediaTypeOrNull())).compose(emwApiResponseTransformer()).ignoreElement()
        } else {
            // A missing file only logs and then completes normally, so callers see success rather
            // than an error.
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

    override fun replaceServerSourcesInDb(serverSourceFiles: List<ServerSourceFile>): Completable {
        // The DAO work is deferred until subscription.
        return Completable.fromCallable {
            val currentSources = serverSourcesDao.getAll()
            val newSourcesIds = serverSourceFiles.map { it.id }
            // Stored sources whose id is absent from the new list are removed; an empty input list
            // marks every stored source for deletion.
            val sourcesToDelete = currentSources.filterNot { newSourcesIds.contains(it.id) }

            val newServerFilesEntities = serverSourceFiles.map { it.toServerSourceEntity() }
            // Deletion and insertion go through one DAO call, so both steps use the same computed
            // sets.
            serverSourcesDao.deleteAndInsert(sourcesToDelete, newServerFilesEntities)
        }
    }

    override suspend fun replaceServerSourcesInDbSuspend(serverSourceFiles: List<ServerSourceFile>) {
        val currentSources = serverSourcesDao.getAllServerSourcesSuspend()
        val newSourcesIds = serverSourceFiles.map { it.id }
        val sourcesToDelete = currentSources.filterNot { newSourcesIds.contains(it.id) }

        val newServerFilesEntities = serverSourceFiles.map { it.toServerSourceEntity() }
        serverSourcesDao.deleteAndInsertSuspend(sourcesToDelete, newServerFilesEntities)
    }

    override fun getServerFilesListFromDb(sourceId: String, path: String): Single<List<ServerFileEntity>> {
        return Single.fromCallable { serverFilesDao.getFiles(sourceId, path) }
    }

    override fun getServerFilesListFromDb(localIds: List<Int>): Single<List<ServerFileEntity>> {
        return Single.fromCallable { serverFilesDao.getFiles(localIds) }
    }

    override suspend fun getServerFilesFromDbSuspend(sourceId: String, path: String): List<ServerFileEntity> {
        return serverFilesDao.getFilesSuspend(sourceId, path)
    }

    override suspend fun getFolderByDevicePath(parentDevicePath: String): ServerFileEntity {
        return serverFilesDao.getFileFolderByDevicePath(parentDevicePath)
    }

    override fun isSourceVisited(sourceId: String): Single<Boolean> {
        return Single.fromCallable { serverFilesDao.hasFilesForSource(sourceId) }
    }

    override fun getChildServerFilesListFromDb(sourceId: String, folderPath: String): Single<List<ServerFileEntity>> {
        return Single.fromCallable {
            // The trailing backslash is stripped so the folder row itself matches on path, e.g.
            // "A\B\" and "A\B" both give "A\B".
            val path = folderPath.removeSuffix("""\""")
            // LIKE pattern matching everything below the folder
            val pathWithPercent = if(folderPath.endsWith("""\""")) "$folderPath%" else "$folderPath\\%"
            serverFilesDao.getFilesWithPath(sourceId, path, pathWithPercent)
        }
    }

    override fun getServerSourcesFromDb(): Single<List<ServerSourceEntity>> {
        return Single.fromCallable { serverSourcesDao.getAll() }
    }

    override suspend fun getServerSourcesFromDbSuspend(): List<ServerSourceEntity> {
        return serverSourcesDao.getAllServerSourcesSuspend()
    }

    override fun getServerSourceFromDb(sourceId: String): Single<ServerSourceEntity> {
        return Single.fromCallable { serverSourcesDao.getSource(sourceId) }
    }
}
