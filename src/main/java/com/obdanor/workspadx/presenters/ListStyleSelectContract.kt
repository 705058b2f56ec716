/*
 * Pairs a BaseView with a presenter for picking a list style; the presenter gets the compact
 * choice through onDoneClicked.
 */
package com.obdanor.workspadx.presenters

import com.obdanor.workspadx.view.BaseView

interface ListStyleSelectContract {
    interface View : BaseView {
        fun closeDialog()
        fun disableDrawer()
        fun enableDrawer()
        fun callOnCompactStyleSelectedListener()
    }

    interface Presenter : BasePresenterInterface {
        fun onDoneClicked(compact: Boolean)
    }
}
