/*
 * Keeps the current files folder in memory and publishes it to observers, falling back to the
 * attachments root when none has been set. setCurrentFilesFolder writes both a plain field, which
 * getCurrentFilesFolder reads, and a BehaviorSubject behind getFilesFolderFlowable. Root folders
 * are rebuilt on each call from string resources and the root paths that FileUtils gives. Each
 * root gets parentLocalId 0 and takes its ids from the companion constants.
 */
package com.obdanor.workspadx.data.repository

import android.content.Context

import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.AttachmentsFolder
import com.obdanor.workspadx.data.dto.FilesFolder
import com.obdanor.workspadx.data.dto.LocalBoxFolder
import com.obdanor.workspadx.utils.FileUtils

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject

import javax.inject.Inject

class FileFolderRepositoryImpl @Inject constructor(
    private val context: Context,
    private val fileUtils: FileUtils
) : FileFolderRepository {

    /**
     * Replays the latest folder to new subscribers. Before any set it emits nothing, unlike
     * getCurrentFilesFolder, which falls back to attachments.
     */
    private val currentFilesFolderSubject: BehaviorSubject<FilesFolder> = BehaviorSubject.create()

    private var currentFilesFolder: FilesFolder? = null

    override fun getFilesFolderFlowable(): Flowable<FilesFolder> {
        return currentFilesFolderSubject.toFlowable(BackpressureStrategy.LATEST)
    }

    override fun setCurrentFilesFolder(filesFolder: FilesFolder): Completable {
        // Deferred: the field and the subject change only when the Completable is subscribed. The
        // field is written first, so emission handlers already read the new value.
        return Completable.fromCallable {
            currentFilesFolder = filesFolder
            currentFilesFolderSubject.onNext(filesFolder)
        }
    }

    override fun getCurrentFilesFolder(): Single<FilesFolder> {
        // The field is read now, not at subscription, so a Single built before a later set keeps
        // the older folder.
        return currentFilesFolder?.let {
            Single.just(it)
        } ?: getDefaultFilesFolder()
    }

    override fun getRootFilesFolders(): Single<List<FilesFolder>> {
        return Single.just(
            listOf(
                getAttachmentsFilesFolder(),
                getLocalBoxFilesFolder()
            )
        )
    }

    override fun getLocalBoxFilesFolder(): FilesFolder {
        return LocalBoxFolder(
            name = context.getString(R.string.localbox),
            uid = FileFolderRepository.LOCAL_BOX_ROOT_UID,
            localId = FileFolderRepository.LOCAL_BOX_ROOT_LOCAL_ID,
            parentLocalId = 0,
            path = fileUtils.getLocalBoxRoot()
        )
    }

    override fun getLocalBoxFolderAndSetCurrent(): Single<FilesFolder> {
        // Builds the local-box folder twice, so the stored and returned values are separate
        // instances made by the same calls.
        return setCurrentFilesFolder(getLocalBoxFilesFolder())
            .andThen(Single.just(getLocalBoxFilesFolder()))
    }

    override fun getAttachmentsFolderAndSetCurrent(): Single<FilesFolder> {
        val attachmentFilesFolder = getAttachmentsFilesFolder()
        return setCurrentFilesFolder(attachmentFilesFolder)
            .andThen(Single.just(attachmentFilesFolder))
    }
    private fun getAttachmentsFilesFolder(): AttachmentsFolder =
        AttachmentsFolder(
            name = context.getString(R.string.attachments),
            uid = FileFolderRepository.ATTACHMENTS_ROOT_UID,
            localId = FileFolderRepository.ATTACHMENTS_ROOT_LOCAL_ID,
            parentLocalId = 0,
            path = fileUtils.getAttachmentsRoot()
        )

    // Falls back to the attachments folder when no current folder has been set
    private fun getDefaultFilesFolder(): Single<FilesFolder> {
        return Single.just(getAttachmentsFilesFolder())
    }
}
