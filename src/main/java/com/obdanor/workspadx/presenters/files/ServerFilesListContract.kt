/*
 * Sets the contract for the server files list, extending the shared files list interfaces. The
 * view shows upload and download dialogs, per-file loading state, empty, loading and error texts,
 * and conflict dialogs. The presenter handles refresh, two delete variants, back presses and
 * conflict choices.
 */
package com.obdanor.workspadx.presenters.files

import com.obdanor.workspadx.view.files.BaseFilesListPresenterInterface
import com.obdanor.workspadx.view.files.BaseFilesListView
import com.obdanor.workspadx.view.files.adapters.FilesAdapter
import com.obdanor.workspadx.view.files.entities.FileViewItem
import com.obdanor.workspadx.view.files.entities.SelectedFileViewItem

interface ServerFilesListContract {

    interface View : BaseFilesListView {

        fun updateItem(item: FileViewItem)

        fun showDownloadDialog()

        fun showUploadDialog()

        fun setAdapterItems(files: List<FileViewItem>)

        fun showDeleteServerFilesDialog()

        fun addDivider()

        fun showDeleteLocalCopiesDialog()

        /**
         * The adapter gets a FilesConflictListener along with the lite flag and the current
         * selection.
         */
        fun prepareAdapter(
                isLite: Boolean,
                selectedFiles: Set<SelectedFileViewItem>,
                filesConflictListener: FilesAdapter.FilesConflictListener
        )

        fun hideDownloadDialog()

        fun hideUploadDialog()

        fun hideLoadingText()

        fun setTitle(title: String)

        fun enableUploadButton()

        fun disableUploadButton()

        fun enableDownloadButton()

        fun disableDownloadButton()

        /**
         * Each per-file loading event names its file by path, like the loaded, error and started
         * calls below.
         */
        fun notifyFileLoadingStopped(filePath: String)

        fun openNavigationDrawer()

        fun hideErrorText()

        fun showErrorText(resId: Int)

        fun showLimitIsExceedDialog(stringResource: Int)

        /**
         * Leads to either onClickConflictUploadToServer or onClickConflictDownloadToDevice with
         * the same file.
         */
        fun showConflictDialog(file: FileViewItem)

        fun notifyFileLoaded(path: String)

        fun notifyFileLoadingError(path: String)

        fun notifyFileLoadingStarted(path: String)

        fun showEmptyFolderText()

        fun hideEmptyFolderText()

        fun showLoadingText()

        /**
         * These conditional versions of the loading and empty texts act only when the adapter has
         * no items.
         */
        fun showLoadingTextIfAdapterIsEmpty()

        fun showEmptyFolderTextIfAdapterIsEmpty()

        fun hideSwipeRefresh()

        fun showSwipeRefresh()

        fun onUnauthorizedInWorkspadService()
    }

    interface Presenter : BaseFilesListPresenterInterface {

        fun onCreate()

        fun onViewCreated()

        fun onSwipeRefresh()

        /**
         * Pairs with showDeleteServerFilesDialog. The next call pairs with
         * showDeleteLocalCopiesDialog.
         */
        fun onClickDeleteSelectedFilesFromServerAndDeviceOk()

        fun onClickDeleteSelectedLocalCopiesOk()

        fun onHardwareBackPressed()

        fun onClickConflictUploadToServer(file: FileViewItem)

        fun onClickConflictDownloadToDevice(file: FileViewItem)

    }
}
