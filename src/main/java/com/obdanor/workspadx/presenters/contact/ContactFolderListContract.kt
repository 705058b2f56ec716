/*
 * Contract for the contact folder list. The presenter can open the device contacts, and the view
 * only needs to close its drawer.
 */
package com.obdanor.workspadx.presenters.contact

import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.view.BaseView

interface ContactFolderListContract {
    interface View: BaseView {
        fun closeDrawer()
    }

    interface Presenter : BasePresenterInterface {
        fun openDeviceContacts()
    }
}
