/*
 * Declares the download service used for mail attachments and server files, with results as RxJava
 * types. Callers read the queue as a snapshot, through a Single or a suspend call, and follow
 * progress through a Flowable of events. Each start call returns a Completable or Single.
 */
package com.obdanor.workspadx.utils

import com.obdanor.workspadx.data.repository.entities.DownloadQueueDto
import com.obdanor.workspadx.utils.entities.DownloadEvent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

interface EmwDownloader {
    /**
     * Items waiting for credentials and items in flight, as one snapshot.
     */
    fun getLoadingItems(): Single<List<DownloadQueueDto>>
    /**
     * Gives the same snapshot as getLoadingItems, but as a suspend call instead of a Single.
     */
    suspend fun getLoadingItemsSuspend(): List<DownloadQueueDto>
    fun getLoadingEventsSubscription(): Flowable<DownloadEvent>

    fun startAttachmentDownload(
        messageLocalId: Int, attachmentLocalId: Int, attachmentId: String, attachmentName: String, contentId: String
    ): Completable

    /**
     * Same as the overload above, but without a contentId.
     */
    fun startAttachmentDownload(
        messageLocalId: Int, attachmentLocalId: Int, attachmentId: String, attachmentName: String
    ): Completable

    fun startOrStopAttachmentDownload(
        messageLocalId: Int, attachmentLocalId: Int, attachmentId: String, attachmentName: String
    ): Single<Boolean>

    /**
     * Takes fileName before filePath, while startServerFileDownload takes filePath first.
     */
    fun startOrStopServerFileDownload(
        sourceId: String, fileName: String, filePath: String
    ): Completable

    fun startServerFileDownload(
        sourceId: String, filePath: String, fileName: String
    ): Completable
}
