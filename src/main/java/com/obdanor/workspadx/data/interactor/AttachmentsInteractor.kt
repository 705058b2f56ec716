/*
 * Resolves a message attachment to a local file path and checks that a recorded file still exists.
 * getAttachment reuses a stored path when there is one; otherwise it fetches server credentials,
 * downloads the attachment, saves the stream to internal storage and records the new path. The
 * checkExist variants erase a stored path whose file is gone, so a later getAttachment call
 * downloads it again. Repository work runs on one private thread, file work on filesScheduler, and
 * results reach subscribers on the Android main thread.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.repository.AttachmentsRepository
import com.obdanor.workspadx.data.repository.AuthRepository
import com.obdanor.workspadx.utils.CommonUtils
import com.obdanor.workspadx.utils.FileUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.Executors

import javax.inject.Inject

class AttachmentsInteractor @Inject constructor(
    private val fileUtils: FileUtils,
    private val authRepository: AuthRepository,
    private val attachmentsRepository: AttachmentsRepository,
) {

    /**
     * A single-thread executor runs every repository read and write in this class one at a time,
     * in submission order, on a thread named "Attachment".
     */
    private val attachmentsScheduler: Scheduler =
        Schedulers.from(Executors.newSingleThreadExecutor { task -> Thread(task, "Attachment") })

    companion object {
        val TAG: String = AttachmentsInteractor::class.java.simpleName
    }

    /**
     * Only the steps after each observeOn move to its scheduler. Credentials and the download run
     * on emwMainScheduler, saving runs on filesScheduler, and recording the path runs on
     * attachmentsScheduler. The directory name is the attachments root string with the message id
     * appended, so message 7 gives the root followed by "7".
     */
    fun getAttachment(
        messageLocalId: Int,
        attachmentId: String,
        attachmentName: String
    ): Single<String> = attachmentsRepository.getAttachmentPath(attachmentId, messageLocalId)
        .subscribeOn(attachmentsScheduler)
        .flatMap { attachmentPath ->
            // Download only when no path has been stored yet
            if (attachmentPath.isNotEmpty()) Single.just(attachmentPath)
            else authRepository.getServUriCredsAdditionalCreds()
                .observeOn(CommonUtils.emwMainScheduler)
                .flatMap { data ->
                    attachmentsRepository.downloadAttachment(
                        attachmentId,
                        data.url,
                        data.credentials,
                        data.additionalCredentials
                    )
                }
                .observeOn(fileUtils.filesScheduler)
                .flatMap { stream ->
                    fileUtils.saveInInternalStorage(
                        fileUtils.getAttachmentsRoot() + messageLocalId,
                        attachmentName,
                        stream
                    )
                }
                .observeOn(attachmentsScheduler)
                .flatMap { path -> attachmentsRepository.addPath(attachmentId, messageLocalId, path) }
        }
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * This is a lookup only and never downloads. Per getAttachment's check, an empty string means
     * no path is stored yet. The repository takes the attachment id first and the message id
     * second.
     */
    fun getAttachmentPath(messageLocalId: Int, attachmentId: String): Single<String> =
        attachmentsRepository.getAttachmentPath(attachmentId, messageLocalId)
            .subscribeOn(attachmentsScheduler)
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * A blank stored path gives false without touching the file system. A stored path whose file
     * is missing is cleared before false is emitted. The trailing subscribeOn still moves the
     * initial repository read onto attachmentsScheduler.
     */
    fun checkExist(messageLocalId: Int, attachmentId: String): Single<Boolean> =
        attachmentsRepository.getAttachmentPath(attachmentId, messageLocalId)
            .observeOn(fileUtils.filesScheduler)
            .flatMap { path ->
                if (path.isNotBlank()) fileUtils.checkExist(path)
                    .observeOn(attachmentsScheduler)
                    .flatMap { exist ->
                        if (!exist) clearPath(messageLocalId, attachmentId).andThen(Single.just(exist))
                        else Single.just(exist)
                    }
                else Single.just(false)
            }
            .subscribeOn(attachmentsScheduler)
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * This works like the string-id overload but is keyed by the attachment's local integer id,
     * and it emits literal true or false.
     */
    fun checkExist(messageLocalId: Int, attachmentLocalId: Int): Single<Boolean> =
        attachmentsRepository.getAttachmentPath(attachmentLocalId, messageLocalId)
            .observeOn(fileUtils.filesScheduler)
            .flatMap { path ->
                if (path.isNotBlank()) fileUtils.checkExist(path)
                    .observeOn(attachmentsScheduler)
                    .flatMap { exist ->
                        if (!exist) clearPath(messageLocalId, attachmentLocalId).andThen(
                            Single.just(
                                false
                            )
                        )
                        else Single.just(true)
                    }
                else Single.just(false)
            }
            .subscribeOn(attachmentsScheduler)
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Completion is delivered on the main thread. Callers continue with andThen to emit their own
     * result.
     */
    private fun clearPath(messageLocalId: Int, attachmentId: String): Completable =
        attachmentsRepository.clearPath(attachmentId, messageLocalId)
            .subscribeOn(attachmentsScheduler)
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * This is the integer-id counterpart of the overload above. It clears the stored path by local
     * attachment id on the same schedulers.
     */
    private fun clearPath(messageLocalId: Int, attachmentLocalId: Int): Completable =
        attachmentsRepository.clearPath(attachmentLocalId, messageLocalId)
            .subscribeOn(attachmentsScheduler)
            .observeOn(AndroidSchedulers.mainThread())
}
