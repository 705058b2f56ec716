/*
 * Declares the view and presenter pair for picking a single folder from the folder tree, plus two
 * string key constants. The presenter takes the folder id to disable, file folder clicks, swipe
 * refresh, creation and the done action. The view shows the tree, loading and error state and the
 * done button, and receives the chosen folder id through sendResult.
 */
package com.obdanor.workspadx.presenters.mail

import com.obdanor.workspadx.data.dto.Folder
import com.obdanor.workspadx.data.dto.TreeNode
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.view.BaseView

interface MailFolderSelectionContract {
    interface View : BaseView {

        fun refreshDrawerFolders()
        fun setFoldersNode(node: TreeNode<Folder>)
        fun setDoneButtonStatus(isActive: Boolean)
        fun hideSwipeRefresh()
        fun setDisabledFolderId(mailFolderId: String)
        fun sendResult(folderId: String)
        fun showLoading()
        fun hideLoading()
        fun setLiteBackground()
        fun showLoadingFoldersError()
        fun hideLoadingFoldersError()
    }

    interface Presenter : BasePresenterInterface {
        fun onClickFileFolder(folder: Folder)
        fun onSwipeRefresh()
        fun onGetArguments(mailFolderId: String)
        fun onViewCreated()
        fun onClickDone()
    }

    companion object {
        const val FOLDER_ID_KEY = "FOLDER_ID_KEY"
        const val MAIL_MOVE_REQUEST_KEY = "MAIL_MOVE_REQUEST_KEY"
    }
}
