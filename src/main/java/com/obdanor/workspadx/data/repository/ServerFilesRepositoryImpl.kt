package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.api.ApiInterface
import com.obdanor.workspadx.data.db.dao.ServerFilesDao
import com.obdanor.workspadx.data.db.dao.ServerSourcesDao
import com.obdanor.workspadx.data.dto.ActionRequest
import com.obdanor.workspadx.data.dto.AuthData
import com.obdanor.workspadx.data.dto.ParamsRequest
import com.obdanor.workspadx.data.dto.ServerFile
import com.obdanor.workspadx.data.dto.ServerSourceFile
import com.obdanor.workspadx.data.repository.entities.FolderEvent
import com.obdanor.workspadx.utils.FileUtils
import com.obdanor.workspadx.utils.NetworkUtils
import com.obdanor.workspadx.utils.XmlHelper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import java.io.InputStream
import timber.log.Timber

/**
 * Wraps each file operation as an action request to the server at authData.url, in both Rx and
 * suspend forms, always carrying both credential sets.
 */
class ServerFilesRepositoryImpl(
    private val apiInterface: ApiInterface,
    private val serverSourcesDao: ServerSourcesDao,
    private val serverFilesDao: ServerFilesDao,
    private val xmlHelper: XmlHelper,
    private val fileUtils: FileUtils
) : BaseEmwApiRepository(),
    ServerFilesRepository {

    /**
     * A PublishSubject does not replay, so subscribers only see folder events emitted after they
     * subscribe.
     */
    private val serverFilesFoldersEventsSubject: PublishSubject<FolderEvent> =
        PublishSubject.create()

    /**
     * Exposed as Subject rather than Observable, so callers can emit events as well as observe
     * them.
     */
    override fun getFoldersEventsSubject(): Subject<FolderEvent> =
        serverFilesFoldersEventsSubject

    override fun getServerSources(authData: AuthData): Single<List<ServerSourceFile>> {
        val request = NetworkUtils.provideFileRequest()
        request.action = ActionRequest("list")
        request.credentials = authData.credentials
        request.additionalCredentials = authData.additionalCredentials


        // No params are set, unlike getServerFilesList, so this "list" action returns the sources
        // themselves rather than one source's files.
        return apiInterface.requestServerSources(
            authData.url, request
        ).compose(emwApiResponseTransformer())
            .map { response -> response.files }
    }

    override suspend fun getServerSourcesSuspend(authData: AuthData): Result<List<ServerSourceFile>> {
        // Everything, including building the request, is inside the try, so any throwable becomes
        // a failed Result instead of escaping.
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
            Timber.e(e, "createMessagesSuspend: ")
            return Result.failure(e)
        }
    }

    override fun downloadServerFile(
        authData: AuthData,
        sourceId: String,
        fileName: String
    ): Single<InputStream> {
        // Downloads use the transfer request rather than the file request used by list and delete.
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
     * There is no try/catch here, so anything thrown while building or sending the request reaches
     * the caller instead of becoming a failed Result.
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
        return emwApiResponseTransformer(
            downloadFileSuspend
        ).fold(
            onSuccess = { responseBody -> Result.success(responseBody.byteStream()) },
            onFailure = { e -> return Result.failure(e) }
        )
    }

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
        // The fold's value is not returned, so both branches must keep their own return or the
        // function would not produce a Result.
        emwApiResponseTransformer(requestFilesListSuspend).fold(
            onSuccess = { response -> return Result.success(response.files) },
            onFailure = { e -> return Result.failure(e) }
        )
    }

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

    override fun deleteServerFolder(
        authData: AuthData,
        sourceId: String,
        name: String
    ): Completable {
        val request = NetworkUtils.provideFileRequest()
        // Unlike deleteServerFile, this sends "deldir" with param3 always true.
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

}
