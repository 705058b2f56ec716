/*
 * Presenter for the contact folder list. Opening the device contacts closes the drawer,
 * initialises the contact DI component, and then replaces the whole navigation stack with the
 * contacts list screen.
 */
package com.obdanor.workspadx.presenters.contact

import com.github.terrakok.cicerone.Router
import com.obdanor.workspadx.Workspad
import com.obdanor.workspadx.presenters.BasePresenter
import com.obdanor.workspadx.view.Screens
import javax.inject.Inject

class ContactFolderListPresenter @Inject constructor(
    private val view: ContactFolderListContract.View,
    private val router: Router
) : BasePresenter(view), ContactFolderListContract.Presenter {

    override fun openDeviceContacts() {
        view.closeDrawer()
        // This runs before newRootScreen, so the contact component exists by the time the contacts
        // screen is created.
        Workspad.diHelper.initContactComponent()
        router.newRootScreen(Screens.ContactsListScreen())
    }
}
