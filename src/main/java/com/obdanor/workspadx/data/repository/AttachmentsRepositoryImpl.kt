/*
 * Stores local paths of attachments through AttachmentsDao and sends attachment removal, download
 * and upload requests to the server. Path lookups are keyed by message local id together with
 * either a string attachment id or an int local id, and each one is deferred until subscription.
 * Removal and upload build XML through XmlHelper. Upload sends the XML header and the file bytes
 * as one body, along with the header length. Rx and suspend variants do the same work, and both
 * turn upload failures into an UploadAttachmentStatus with success false. Files inside the
 * external cache dir are deleted once they have been read.
 */
package com.obdanor.workspadx.data.repository

import android.net.Uri
import com.obdanor.workspadx.data.api.ApiInterface
import com.obdanor.workspadx.data.db.dao.AttachmentsDao
import com.obdanor.workspadx.data.dto.ActionRequest
import com.obdanor.workspadx.data.dto.AdditionalCredentials
import com.obdanor.workspadx.data.dto.Credentials
import com.obdanor.workspadx.data.dto.ParamsRequest
import com.obdanor.workspadx.data.dto.UploadAttachmentStatus
import com.obdanor.workspadx.utils.ExtensionsHelper
import com.obdanor.workspadx.utils.FileUtils
import com.obdanor.workspadx.utils.NetworkUtils
import com.obdanor.workspadx.utils.XmlHelper
import com.obdanor.workspadx.utils.emwApiResponseHandlerSuspend
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.io.InputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

private const val COLON = "%3A"
private const val SLASH = "%2F"

class AttachmentsRepositoryImpl(
    private val fileUtils: FileUtils,
    private val apiInterface: ApiInterface,
    private val attachmentsDao: AttachmentsDao,
    private val xmlHelper: XmlHelper,
    private val extensionsHelper: ExtensionsHelper
) : BaseEmwApiRepository(), AttachmentsRepository {

    companion object {
        private val TAG = AttachmentsRepositoryImpl::class.java.simpleName
    }

    override fun getAttachmentPath(attachmentId: String, messageLocalId: Int): Single<String> {
       return Single.fromCallable {
            // A missing path becomes "", so the Single emits a string instead of erroring, since
            // fromCallable treats a null result as an error.
            attachmentsDao.getPath(attachmentId, messageLocalId) ?: ""
        }
    }

    override fun getAttachmentPath(attachmentLocalId: Int, messageLocalId: Int): Single<String> {
        return Single.fromCallable {
            attachmentsDao.getPath(attachmentLocalId, messageLocalId)
        }
    }

    override fun getAttachmentPathWithName(attachmentId: String, messageLocalId: Int) =
        Single.fromCallable {
            // Both lookups run on one subscription, and missing values become "". With nothing
            // stored the result is Pair("", ""). The path comes first and the name second.
            val name = attachmentsDao.getName(attachmentId, messageLocalId) ?: ""
            val path = attachmentsDao.getPath(attachmentId, messageLocalId) ?: ""
            Pair(path, name)
        }

    override fun addPath(
        attachmentId: String,
        messageLocalId: Int,
        path: String
    ): Single<String> {
        return Single.fromCallable {
            attachmentsDao.addPath(attachmentId, messageLocalId, path)
        }
    }

    override fun clearPath(attachmentId: String, messageLocalId: Int): Completable {
        return Completable.fromAction {
            attachmentsDao.clearPath(attachmentId, messageLocalId)
        }
    }

    override fun clearPath(attachmentLocalId: Int, messageLocalId: Int): Completable {
        return Completable.fromAction {
            attachmentsDao.clearPath(attachmentLocalId, messageLocalId)
        }
    }

    override fun clearAllPaths(): Completable {
        return Completable.fromAction {
            attachmentsDao.clearAllPaths()
        }
    }

    override fun removeAttachments(
        itemIdAttachIdList: List<Pair<String, String>>,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Single<String> {
        // Null credential fields are replaced by "" before the XML is built. The XML is sent as a
        // text/plain body.
        return XmlHelper.createRemoveAttachmentsXml(
            credentials.userName ?: "",
            credentials.password ?: "",
            credentials.domain ?: "",
            credentials.device ?: "",
            additionalCredentials.name ?: "",
            additionalCredentials.password ?: "",
            additionalCredentials.id ?: "",
            additionalCredentials.type ?: "",
            itemIdAttachIdList
        ).toRequestBody("text/plain".toMediaTypeOrNull()).let {
            // string() reads the whole response body into memory.
            apiInterface.removeAttachments(url = url, body = it)
                .compose(emwApiResponseTransformer())
                .map { responseBody -> responseBody.string() }
        }
    }

    override suspend fun removeAttachmentsSuspend(
        itemIdAttachIdList: List<Pair<String, String>>,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): ResponseBody {
        // Unlike removeAttachments, this returns the ResponseBody unread, and the caller must
        // consume it.
        val xmlRequest = XmlHelper.createRemoveAttachmentsXml(
            credentials.userName ?: "",
            credentials.password ?: "",
            credentials.domain ?: "",
            credentials.device ?: "",
            additionalCredentials.name ?: "",
            additionalCredentials.password ?: "",
            additionalCredentials.id ?: "",
            additionalCredentials.type ?: "",
            itemIdAttachIdList
        )
        val requestBody = xmlRequest.toRequestBody("text/plain".toMediaTypeOrNull())
        val response = apiInterface.removeAttachmentsSuspend(url = url, body = requestBody)
        return emwApiResponseHandlerSuspend(response)
    }

    override fun downloadAttachment(
        attachmentId: String,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Single<InputStream> {
        // Fills a new transfer request with the "downloadattachment" action and the attachment id
        // as its first parameter.
        return NetworkUtils.provideTransferRequest().apply {
            action = ActionRequest("downloadattachment")
            params = ParamsRequest.newBuilder().setParam1(attachmentId).build()
            // this. is needed because inside apply the bare name refers to the method parameter,
            // not the request's property.
            this.credentials = credentials
            this.additionalCredentials = additionalCredentials
        }.let {
            apiInterface.downloadAttachment(url, it)
                .compose(emwApiResponseTransformer())
                .map { responseBody -> responseBody.byteStream() }
        }
    }

    override fun uploadAttachment(
        filePath: String,
        isInline: Boolean,
        cid: String,
        mailMessageId: String,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Single<UploadAttachmentStatus> {
        // The file name, the XML and the bytes are computed when this method is called, not on
        // subscription. An exception here escapes to the caller instead of becoming a failed
        // status.
        val fileName = getFileName(filePath)

        val requestString = getRequestString(
            fileName, isInline, cid,
            extensionsHelper.getMimeTypeFromName(fileName),
            mailMessageId, credentials, additionalCredentials
        )
        // A leading "/" means a filesystem path. Anything else is parsed as a Uri, for example a
        // content URI.
        val attachBytes = if (filePath.startsWith("/")) {
            fileUtils.getBytes(File(filePath))
        } else {
            fileUtils.getBytes(Uri.parse(filePath))
        }
        return uploadAttachment(url, requestString, attachBytes)
            .doFinally {
                if (filePath.startsWith("/")) {
                    clearCache(filePath)
                }
            }
            .andThen(Single.just(UploadAttachmentStatus(true, isInline, filePath, cid, mailMessageId)))
            .onErrorResumeNext {
                Single.just(
                    UploadAttachmentStatus(
                        false,
                        isInline,
                        filePath,
                        cid,
                        mailMessageId,
                        it
                    )
                )
            }
    }

    override suspend fun uploadAttachmentSuspend(
        filePath: String,
        isInline: Boolean,
        cid: String,
        mailMessageId: String,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): UploadAttachmentStatus {
        // Reading, building and uploading all happen inside try, so file read errors also become a
        // failed status here.
        return try {
            val fileName = getFileName(filePath)

            val requestString = getRequestString(
                fileName, isInline, cid,
                extensionsHelper.getMimeTypeFromName(fileName),
                mailMessageId, credentials, additionalCredentials
            )
            val attachBytes = if (filePath.startsWith("/")) {
                fileUtils.getBytes(File(filePath))
            } else {
                fileUtils.getBytes(Uri.parse(filePath))
            }
            // The bytes are already in memory, so the cached file is deleted before the network
            // call, and it is gone even if the upload then fails.
            if (filePath.startsWith("/")) {
                clearCache(filePath)
            }
            uploadAttachmentSuspend(url, requestString, attachBytes)
            UploadAttachmentStatus(true, isInline, filePath, cid, mailMessageId)
        } catch (throwable: Throwable) {
            UploadAttachmentStatus(false, isInline, filePath, cid, mailMessageId, throwable)
        }
    }

    private fun getRequestString(
        fileName: String,
        isInline: Boolean,
        cid: String,
        mimeType: String,
        mailMessageId: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): String {
        return xmlHelper.createUploadAttachmentXml(
            credentials.userName ?: "",
            credentials.password ?: "",
            credentials.domain ?: "",
            credentials.device ?: "",
            additionalCredentials.name ?: "",
            additionalCredentials.password ?: "",
            additionalCredentials.id,
            additionalCredentials.type,
            mailMessageId,
            "",
            fileName,
            isInline.toString(),
            cid,
            mimeType
        )
    }

    private fun uploadAttachment(
        url: String,
        requestString: String,
        attachBytes: ByteArray
    ): Completable {
        // The body is the XML bytes followed by the raw file bytes, and the XML length is passed
        // separately. For example, a 200-character ASCII header and a 1000-byte file give a
        // 1200-byte body with 200 as the length.
        val resultBytes = requestString.toByteArray() + attachBytes
        return resultBytes.toRequestBody("text/plain".toMediaTypeOrNull()).let {
            apiInterface.uploadAttachment(url, requestString.length, it)
                .compose(emwApiResponseTransformer())
                .ignoreElement()
        }
    }

    private suspend fun uploadAttachmentSuspend(
        url: String,
        requestString: String,
        attachBytes: ByteArray
    ): ResponseBody {
        val resultBytes = requestString.toByteArray() + attachBytes
        val requestBody = resultBytes.toRequestBody("text/plain".toMediaTypeOrNull())
        // Same body layout as the Rx variant. The handled ResponseBody is returned for the caller
        // to discard or read.
        val response = apiInterface.uploadAttachmentSuspend(url, requestString.length, requestBody)
        return emwApiResponseHandlerSuspend(response)
    }

    /**
     * Example: "dir%2Fsub%2Fphoto.jpg" keeps the text after the last "%2F", giving "photo.jpg".
     * "primary%3Adoc.pdf" has no "%2F", so it keeps the text after the first "%3A", giving
     * "doc.pdf".
     */
    private fun getFileName(filePath: String): String {
        var fileName = if (filePath.startsWith("/")) {
            File(filePath).name
        } else {
            fileUtils.getFileNameFromUri(Uri.parse(filePath))
        }
        // Strip URL-encoded path ("%2F") or scheme/volume ("%3A") prefixes from the name
        if (fileName.contains("%2F")) fileName =
            fileName.substring(fileName.lastIndexOf("%2F") + 3, fileName.length)
        else if (fileName.contains("%3A")) fileName =
            fileName.substring(fileName.indexOf("%3A") + 3, fileName.length)
        return fileName
    }

    private fun clearCache(filePath: String) {
        // The emptiness check matters because startsWith("") is true for every path, which would
        // delete any absolute-path upload. Only files inside the cache dir are removed, and the
        // result of delete is ignored.
        if (fileUtils.externalCacheDir().isNotEmpty()
            && filePath.startsWith(fileUtils.externalCacheDir())
        ) {
            File(filePath).delete()
        }
    }
}
