/*
 * Contract for the settings entry screen: the view shows two text lines, and the presenter
 * receives lifecycle events, settings clicks and a successful authentication.
 */
package com.obdanor.workspadx.presenters.settings

import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.view.BaseView

interface SettingsContract {

    interface View : BaseView {

        fun setFirstString(text: String)

        fun setSecondString(text: String)

    }


    interface Presenter : BasePresenterInterface {

        fun onCreateView()

        fun onResume()

        fun onSettingsClick()

        fun onAuthSuccess()
    }
}
