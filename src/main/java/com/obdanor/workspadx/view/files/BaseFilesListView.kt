/*
 * Screen operations a file-list presenter calls: sort buttons, the multichoice menu and mode, the
 * floating button group, per-item refreshes, and dialogs for creating, renaming and picking files.
 */
package com.obdanor.workspadx.view.files

import com.obdanor.workspadx.data.dto.FileSortType
import com.obdanor.workspadx.view.BaseView
import com.obdanor.workspadx.view.files.entities.FileViewItem

import java.io.File

/**
 * Main view interface for files
 */
interface BaseFilesListView : BaseView {

    /**
     * Gets the selection count plus which kinds of item are selected.
     */
    fun updateMultichoiceMenu(
        selectedFilesCount: Int,
        isFolderSelected: Boolean,
        isLocalFileSelected: Boolean,
        isServerFileSelected: Boolean
    )

    fun resetSortButtons()
    fun sortByName()
    fun sortByDate()
    fun sortByType()
    fun showSortButtons(currentSort: FileSortType)
    fun hideSortButtons()
    fun disableMultichoiceMode()
    fun enableMultichoiceMode()
    fun hideMultichoiceMenu()
    fun showMultichoiceMenu()
    fun changeItem(item: FileViewItem)
    fun hideFab()
    fun showFab()
    fun toggleFab(isFabOpened: Boolean)

    fun showCreateDialog()

    /**
     * BaseFilesListPresenter passes its isDrawerEnabled flag as isRootFolder.
     */
    fun setBackButton(isRootFolder: Boolean, isMultichoiceMode: Boolean)

    /**
     * Receives the names already present alongside, for the dialog to use.
     */
    fun showCreateFolderDialog(neighborNames: List<String>)

    fun openFileChooser()

    fun sendPhotoFromCameraIntent(file: File)

    fun showRenameFileDialog(item: FileViewItem, neighborNames: List<String>)

}
