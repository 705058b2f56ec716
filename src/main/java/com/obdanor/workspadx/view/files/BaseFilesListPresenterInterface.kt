/*
 * Lists the user events a file-list presenter receives from its screen: creation actions behind
 * the floating button, sorting, multichoice actions on selected files, swipes, renaming, folder
 * creation and the result of picking or taking a photo.
 */
package com.obdanor.workspadx.view.files

import android.content.Context
import android.net.Uri

import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.view.files.entities.FileViewItem

import java.io.File

interface BaseFilesListPresenterInterface : BasePresenterInterface {

    fun onClickOpenIn(context: Context)
    fun onClickSorting(isVisible: Boolean)

    fun onClickNewDocument()
    fun onClickNewTable()
    fun onClickNewPresentation()
    fun onClickNewNote()
    fun onClickNewFolder()
    fun onClickNewFloatingButton()
    fun onClickImportPhotoFloatingButton()
    fun onClickTakePhotoFloatingButton()
    fun onClickShadowView()

    fun onClickFloatingActionButton()
    fun onClickNameSortButton()
    fun onClickDateSortButton()
    fun onClickTypeSortButton()

    /**
     * Receives the pressed item and the current multichoice state from the view.
     */
    fun onLongClickFile(file: FileViewItem, multichoiceEnabled: Boolean)
    fun onClickDownload()
    fun onClickDeleteLocalCopy()
    fun onClickDeleteFromServerAndDevice()
    fun onClickUpload()
    fun onClickSendViaEmail()
    fun onClickToPack()
    fun onClickCopy()
    fun onClickMove()
    fun onClickRename()
    fun onClickCancelMultichoice()

    fun onSelectFile(file: FileViewItem)
    fun onDeselectFile(file: FileViewItem)

    fun onClickFolderCreated(name: String)
    fun onBackClicked()
    fun onClickFile(file: FileViewItem)
    fun onSwipeAddToMessage(file: FileViewItem)
    fun onSwipeDelete(file: FileViewItem)
    fun onSwipeRename(file: FileViewItem)
    /**
     * Carries the entered name together with the item it applies to.
     */
    fun onClickRenameOk(newName: String, item: FileViewItem)

    /**
     * These receive an image chosen as a Uri, or a photo already stored as a File.
     */
    fun onImagePicked(imageUri: Uri)
    fun photoTaken(file: File)
}
