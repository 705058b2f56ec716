/*
 * Declares the view and presenter pair for the mail folder drawer. The presenter receives
 * creation, folder click, auth success and refresh events. It answers by giving the view a folder
 * tree, the selected folder, the refresh state, an error display or a drawer close.
 */
package com.obdanor.workspadx.presenters.mail

import com.obdanor.workspadx.data.dto.Folder
import com.obdanor.workspadx.data.dto.TreeNode
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.view.BaseView

interface MailFolderListContract {
    interface View : BaseView {
        fun showFolders(node: TreeNode<Folder>)
        fun showLoadingFoldersError()
        fun setRefreshing(isRefreshing: Boolean)
        fun setSelectedFolder(folder: Folder)
        fun closeFolderDrawer()
    }

    interface Presenter : BasePresenterInterface {
        fun onViewCreated()
        fun onClickFolder(folder: Folder)
        fun onAuthSuccess()
        fun onMailFoldersRefresh()
        fun onSwipeRefresh()
    }
}
