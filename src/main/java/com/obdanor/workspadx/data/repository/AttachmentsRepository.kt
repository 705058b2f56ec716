package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.dto.AdditionalCredentials
import com.obdanor.workspadx.data.dto.Credentials
import com.obdanor.workspadx.data.dto.UploadAttachmentStatus
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import java.io.InputStream
import okhttp3.ResponseBody

/**
 * Each Rx method marked deprecated has a suspend counterpart with the same parameters.
 */
interface AttachmentsRepository : EmwApiRepository {

    /**
     * @param itemIdAttachIdList list of pairs:
     * item ID (qualified + "&retrieve") to remove and
     * attachment ID of the item to remove it from.
     * */
    @Throws(IOException::class)
    @Deprecated("Try using the same method on coroutines")
    fun removeAttachments(
        itemIdAttachIdList: List<Pair<String, String>>, /*todo: change to a data class*/
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
    ): Single<String>

    /**
     * @param itemIdAttachIdList list of pairs:
     * item ID (qualified + "&retrieve") to remove and
     * attachment ID of the item to remove it from.
     * */
    @Throws(IOException::class)
    suspend fun removeAttachmentsSuspend(
        itemIdAttachIdList: List<Pair<String, String>>, /*todo: change to a data class*/
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
    ): ResponseBody

    /**
     * Rx form of uploadAttachmentSuspend. isInline and cid have defaults, so callers pass them
     * only for inline parts.
     */
    @Throws(IOException::class)
    @Deprecated("Try using the same method on coroutines")
    fun uploadAttachment(
        filePath: String,
        isInline: Boolean = false,
        cid: String = "",
        mailMessageId: String,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
    ): Single<UploadAttachmentStatus>

    /**
     * Returns the status directly. Failures are thrown rather than emitted.
     */
    suspend fun uploadAttachmentSuspend(
        filePath: String,
        isInline: Boolean = false,
        cid: String = "",
        mailMessageId: String,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
    ): UploadAttachmentStatus


    /**
     * Unlike remove and upload, this declares no IOException. Failures arrive through the Single.
     */
    fun downloadAttachment(
        attachmentId: String,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
    ): Single<InputStream>

    /**
     * Adds the attachment path for the attachment ID + message ID pair
     */
    fun addPath(attachmentId: String, messageLocalId: Int, path: String): Single<String>

    /**
     * @return the path of the attachment
     *
     * @param attachmentId the attachment ID
     */
    fun getAttachmentPath(attachmentId: String, messageLocalId: Int): Single<String>

    /**
     * Overload keyed by the local attachment ID (Int) instead of the server ID string. Both forms
     * also need messageLocalId.
     */
    fun getAttachmentPath(attachmentLocalId: Int, messageLocalId: Int): Single<String>

    /**
     * Returns the attachment path together with its name
     *
     * @param attachmentId the attachment ID
     *
     */
    fun getAttachmentPathWithName(attachmentId: String, messageLocalId: Int): Single<Pair<String, String>>


    /**
     * clearPath overloads use the same two keys as getAttachmentPath.
     */
    fun clearPath(attachmentId: String, messageLocalId: Int): Completable

    fun clearPath(attachmentLocalId: Int, messageLocalId: Int): Completable

    /**
     * Drops every stored path, whatever the message.
     */
    fun clearAllPaths(): Completable
}
