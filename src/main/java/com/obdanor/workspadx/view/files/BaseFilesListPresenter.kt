/*
 * Base presenter logic shared by file lists. It keeps the multichoice flag, the selected items,
 * whether the floating button group is open and the current sort, and it mirrors each change onto
 * BaseFilesListView. Subclasses call activateMultichoice and deactivateMultichoice to switch the
 * view and the flag together, and call getSortedItems to order items by currentSort.
 */
package com.obdanor.workspadx.view.files

import com.obdanor.workspadx.data.dto.FileSortType
import com.obdanor.workspadx.presenters.BasePresenter
import com.obdanor.workspadx.utils.SortingHelper
import com.obdanor.workspadx.view.files.entities.FileViewItem
import com.obdanor.workspadx.view.files.entities.SelectedFileViewItem

abstract class BaseFilesListPresenter(private val view: BaseFilesListView) :
    BasePresenter(view), BaseFilesListPresenterInterface {

    protected var isMultichoiceMode = false
    protected var isDrawerEnabled = true
    protected val selectedFiles: MutableSet<SelectedFileViewItem> = mutableSetOf()
    /**
     * Must be assigned before getSortedItems runs, because reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var currentSort: FileSortType

    protected var isFabOpened: Boolean = false

    override fun onClickShadowView() {
        hideFabGroup()
    }

    /**
     * Empty defaults, so subclasses override only the actions they support.
     */
    override fun onClickDownload() {
    }

    override fun onClickDeleteFromServerAndDevice() {
    }

    override fun onClickUpload() {
    }

    protected fun hideFabGroup() {
        view.toggleFab(false)
        isFabOpened = false
    }

    protected fun deactivateMultichoice() {
        // The selection is cleared first, so leaving multichoice never keeps stale picks.
        selectedFiles.clear()
        view.hideMultichoiceMenu()
        view.showFab()
        view.disableMultichoiceMode()
        isMultichoiceMode = false
        view.setBackButton(isDrawerEnabled, false)
    }

    protected fun activateMultichoice() {
        view.showMultichoiceMenu()
        view.hideFab()
        view.enableMultichoiceMode()
        isMultichoiceMode = true
        view.setBackButton(isDrawerEnabled, true)
    }

    protected fun getSortedItems(items: List<FileViewItem>): List<FileViewItem> {
        return when (currentSort) {
            FileSortType.BY_NAME -> SortingHelper.sortByName(items)
            FileSortType.BY_TYPE -> SortingHelper.sortByType(items)
            FileSortType.BY_DATE -> SortingHelper.sortByDate(items)
        }
    }
}
