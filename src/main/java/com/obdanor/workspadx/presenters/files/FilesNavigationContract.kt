/*
 * Sets the contract for the files folder navigation drawer. The presenter pushes the folder tree,
 * expansions, single-folder changes and refresh state to the view. The view forwards folder and
 * leaf clicks, expand and collapse events and swipe refreshes.
 */
package com.obdanor.workspadx.presenters.files

import com.obdanor.workspadx.data.dto.FilesFolder
import com.obdanor.workspadx.data.dto.TreeNode
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.view.BaseView

interface FilesNavigationContract {

    interface View : BaseView {

        fun showFilesFolders(node: TreeNode<FilesFolder>)

        fun closeNavigationDrawer()

        fun expandFilesFolders(expandedFolders: Set<FilesFolder>)

        fun expandFilesFolder(filesFolder: FilesFolder)

        /**
         * Adds children under a parent inside the tree identified by rootUid. The parent may be
         * null.
         */
        fun addSubfolders(rootUid: String, parentFilesFolder: FilesFolder?, childrenFilesFolders: List<FilesFolder>)

        fun deleteFolder(filesFolder: FilesFolder)

        fun updateFolder(filesFolder: FilesFolder)

        fun setRefreshing(isRefreshing: Boolean)

        fun onUnauthorizedInWorkspadService()

        fun setSelectedFilesFolder(filesFolder: FilesFolder)
    }

    interface Presenter : BasePresenterInterface {

        fun onViewCreated()

        fun onSwipeRefresh()

        fun onClickFilesFolder(filesFolder: FilesFolder)

        /**
         * Receives the collapsed folder together with its child folders.
         */
        fun onCollapseListener(filesFolder: FilesFolder, childrenFilesFolders: List<FilesFolder>)

        fun onExpandListener(filesFolder: FilesFolder)

        fun onClickLeaf(filesFolder: FilesFolder)
    }
}
