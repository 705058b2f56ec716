/*
 * Sets the contract for the local box file list on top of the shared files list interfaces. The
 * view shows items, dialogs and the empty text. The presenter answers delete confirmations,
 * open-in failures and back presses.
 */
package com.obdanor.workspadx.presenters.files

import android.content.Intent
import com.obdanor.workspadx.view.files.BaseFilesListPresenterInterface
import com.obdanor.workspadx.view.files.BaseFilesListView
import com.obdanor.workspadx.view.files.entities.FileViewItem
import com.obdanor.workspadx.view.files.entities.SelectedFileViewItem

interface LocalBoxListContract {

    interface View : BaseFilesListView {

        fun openIn(openInIntent: Intent)

        fun setTitle(title: String)

        fun setAdapterItems(items: List<FileViewItem>)

        fun showLimitIsExceedDialog(stringResource: Int)

        /**
         * Confirming leads to onClickDeleteOk with the same item. The selected-items dialog pairs
         * with onClickDeleteSelectedOk.
         */
        fun showDeleteDialog(item: FileViewItem)

        fun addDivider()

        fun showDeleteSelectedItemsDialog()

        fun prepareAdapter(isLite: Boolean, selectedFiles: Set<SelectedFileViewItem>)

        fun setShowEmptyText(show: Boolean)

        fun openNavigationDrawer()
    }

    interface Presenter : BaseFilesListPresenterInterface {

        fun onViewCreated()

        fun onClickDeleteOk(item: FileViewItem)

        fun onClickDeleteSelectedOk()

        fun onActivityNotFoundException()

        fun onHardwareBackPressed()
    }
}
