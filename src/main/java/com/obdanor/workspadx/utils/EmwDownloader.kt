package com.obdanor.workspadx.utils

import com.obdanor.workspadx.data.repository.entities.DownloadQueueDto
import com.obdanor.workspadx.utils.entities.DownloadEvent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

interface EmwDownloader {
    /**
     * Both sources are nullable, so callers must handle null.
     */
    val loadingItems: Single<MutableList<DownloadQueueDto>>?
    suspend fun getLoadingItemsSuspend(): MutableList<DownloadQueueDto>?
    val loadingEventsSubscription: Flowable<DownloadEvent>?

    fun startAttachmentDownload(
        messageLocalId: Int, attachmentLocalId: Int, attachmentId: String, attachmentName: String, contentId: String?
    ): Completable

    /**
     * Same as the overload above, but without a contentId.
     */
    fun startAttachmentDownload(
        messageLocalId: Int, attachmentLocalId: Int, attachmentId: String, attachmentName: String
    ): Completable

    fun startOrStopAttachmentDownload(
        messageLocalId: Int, attachmentLocalId: Int, attachmentId: String, attachmentName: String
    ): Single<Boolean?>

    /**
     * The argument order differs from startServerFileDownload: fileName comes before filePath
     * here.
     */
    fun startOrStopServerFileDownload(
        sourceId: String, fileName: String, filePath: String
    ): Completable

    fun startServerFileDownload(
        sourceId: String, filePath: String, fileName: String
    ): Completable
}
