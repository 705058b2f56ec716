/*
 * Sets the contract for a screen where files are checked in a tree and confirmed. The view reports
 * each change of the checked set and the Done click. The presenter switches Done and loading and
 * hands back the result.
 */
package com.obdanor.workspadx.presenters.files

import com.obdanor.workspadx.data.dto.BaseFilesInterface
import com.obdanor.workspadx.data.dto.TreeNode
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.view.BaseView

interface FilesTreeSelectContract {

    interface View : BaseView {

        fun showFiles(node: TreeNode<BaseFilesInterface>)

        fun sendResult(selectedFiles: Set<BaseFilesInterface>)

        fun setDoneButtonEnabled()

        fun setDoneButtonDisabled()

        fun setLiteBackground()

        fun showLoading()

        fun hideLoading()
    }

    interface Presenter : BasePresenterInterface {

        fun onViewCreated()

        fun onCheckItem(checkedItems: Set<BaseFilesInterface>)

        fun onClickDone()
    }
}
