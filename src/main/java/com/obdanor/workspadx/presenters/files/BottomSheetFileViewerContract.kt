/*
 * Declares both sides of the bottom-sheet file viewer: the presenter gets parsed path and name,
 * close clicks and a missing-handler error, and drives the view's title, file opening and closing.
 */
package com.obdanor.workspadx.presenters.files

import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.view.BaseView

interface BottomSheetFileViewerContract {

    interface View : BaseView {

        fun openFileInPolaris(path: String)

        fun setTitle(title: String)

        fun closeFragment()

    }

    interface Presenter : BasePresenterInterface {

        fun onParsedArguments(path: String, name: String)
        fun onClickClose()
        fun onActivityNotFoundException()

    }

}
