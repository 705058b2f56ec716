/*
 * Contract for the information screen: the presenter pushes each account, server, device and app
 * detail to the view as a separate string, and the view reports its creation and back presses.
 */
package com.obdanor.workspadx.presenters.settings

import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.view.BaseView

interface InformationContract {

    interface View : BaseView {

        fun showUserName(userName: String)

        fun showEmail(email: String)

        fun showServerVersion(serverVersion: String)

        fun showServer(serverName: String)

        fun showDeviceId(deviceId: String)

        fun showVersion(version: String)

        fun showBuildDate(date: String)
    }


    interface Presenter : BasePresenterInterface {

        fun onViewCreated()

        fun onBackPressed()

    }
}
