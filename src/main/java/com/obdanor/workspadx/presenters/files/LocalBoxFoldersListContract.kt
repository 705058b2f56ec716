/*
 * Sets the contract for picking a local box destination folder. An onGetArguments overload fixes
 * what will be saved. The view shows the folder tree, selection and Done state, and the presenter
 * handles refresh, new folders and confirmation.
 */
package com.obdanor.workspadx.presenters.files

import com.obdanor.workspadx.data.dto.FilesFolder
import com.obdanor.workspadx.data.dto.TreeNode
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.view.BaseView
import com.obdanor.workspadx.view.files.entities.SelectedFileViewItem

interface LocalBoxFoldersListContract {

    interface View : BaseView {

        fun showFolders(node: TreeNode<FilesFolder>)

        fun addSubfolder(parentFileFolder: FilesFolder?, childFileFolder: FilesFolder)

        fun setSelectedFileFolder(fileFolder: FilesFolder)

        fun setFolderSelected(isSelected: Boolean)

        fun setDoneButtonStatus(isActive: Boolean)

        fun setSwipeRefresh(isRefreshing: Boolean)

        fun setLiteBackground()

        fun showCreateFolderDialog()

        fun showFileExistMessage(name: String)
    }

    interface Presenter : BasePresenterInterface {

        fun onViewCreated()

        fun onSwipeRefresh()

        /**
         * Three sources can be saved: a mail attachment by message id and attachment id, a single
         * file path, or a set of files with a flag to delete the sources after copying.
         * FileViewerPresenter navigates here with the first two forms.
         */
        fun onGetArguments(messageLocalId: Int, attachmentId: String)

        fun onGetArguments(selectedFilePath: String)

        fun onGetArguments(selectedFiles: Set<SelectedFileViewItem>, deleteSourceAfterCopy: Boolean)

        fun onClickDone()

        fun onClickFilesFolder(fileFolder: FilesFolder)

        fun onClickNewFolder()

        fun onClickRenameOk(newName: String)
    }

}
