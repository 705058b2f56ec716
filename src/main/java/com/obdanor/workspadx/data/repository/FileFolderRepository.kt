/*
 * Declares an Rx contract for tracking the current files folder and building the two fixed root
 * folders, local box and attachments, whose ids come from the companion constants.
 */
package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.dto.FilesFolder

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

interface FileFolderRepository {

    fun setCurrentFilesFolder(filesFolder: FilesFolder): Completable

    fun getCurrentFilesFolder(): Single<FilesFolder>

    fun getFilesFolderFlowable(): Flowable<FilesFolder>

    fun getRootFilesFolders(): Single<List<FilesFolder>>

    fun getLocalBoxFilesFolder(): FilesFolder

    fun getLocalBoxFolderAndSetCurrent(): Single<FilesFolder>

    fun getAttachmentsFolderAndSetCurrent(): Single<FilesFolder>

    companion object {
        // The implementation uses each UID and local id pair as the uid and localId of one root
        // folder, and gives both roots parentLocalId 0.
        const val LOCAL_BOX_ROOT_UID = "LOCAL_BOX_ROOT_LOCAL_ID"
        const val LOCAL_BOX_ROOT_LOCAL_ID = -2

        const val ATTACHMENTS_ROOT_UID = "ATTACHMENTS_ROOT_UID"
        const val ATTACHMENTS_ROOT_LOCAL_ID = -1
    }
}
