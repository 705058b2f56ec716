/*
 * Contract for the settings container: neither side adds members to BaseView or
 * BasePresenterInterface.
 */
package com.obdanor.workspadx.presenters.settings

import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.view.BaseView

interface SettingsContainerContract {

    interface View : BaseView

    interface Presenter : BasePresenterInterface

}
