/*
 * Contract shared by the contact list screens, such as AllContactsListPresenter. The presenter
 * loads contacts and handles clicks, swipes, refresh, the favorites button and permission results.
 * The view is updated either one item at a time (insert, remove, item changed) or by a full
 * refresh. The view also registers and removes a ContentObserver that the presenter supplies.
 */
package com.obdanor.workspadx.presenters.contact

import android.database.ContentObserver
import com.obdanor.workspadx.data.dto.ContactField
import com.obdanor.workspadx.data.repository.entities.ContactCard
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.view.BaseView

interface ContactListContract {
    interface View: BaseView {
        fun showContacts(list: List<ContactCard>, launcherImages: HashMap<Int, String>)
        fun showImage(position: Int, imageUri: String)
        fun notifyItemChanged(position: Int)
        fun showNoAccess()
        fun refreshAdapter()
        fun call(phone: String)
        fun scrollToTop()
        /**
         * Removal is keyed by contact id, while insertion and change notices use an adapter
         * position.
         */
        fun removeFromAdapter(id: Int)
        fun insertInAdapter(position: Int, newCard: ContactCard)
        fun notifyContactItemChanged(position: Int)
        fun contactsNotEmpty()
        fun showNoContacts()
        fun initSidePanel()
        fun setSidePanelVisibility(visible: Boolean)
        fun setViewSettings(isLite: Boolean, isCompact: Boolean)
        fun requestContactPermissions()
        fun setRefreshing(isRefreshing: Boolean)
        fun removeObserver(observer: ContentObserver)
        fun setObserver(observer: ContentObserver)
        /**
         * AllContactsListPresenter calls this only with a recorded position other than -1, once
         * the list has been shown.
         */
        fun scrollToInsertedContact(itemPosition: Int)
        /**
         * Unlike ContactContract, this version returns whether the permissions are granted, so a
         * presenter can branch on the result.
         */
        fun checkContactsPermissions(): Boolean
        fun reloadContactsWithCheckPermissions()
        fun showConnectDialog(contactFields: List<ContactField>, type: Int, contactName: String)
    }
    interface Presenter: BasePresenterInterface {
        /**
         * The view reports whether permission is granted and whether to read in the background, so
         * the presenter does not query them itself.
         */
        fun onViewLoaded(permissionOK: Boolean, readInBackGround: Boolean)
        fun onCreate()
        fun onCallToContactClicked(phone: String)
        fun onMailToContactClicked(email: String, lastName: String)
        fun onEventClicked(contact: ContactCard)
        fun onConnectToContact(contactData: List<ContactField>, type: Int, contactName: String)
        fun onPause()
        fun onContactItemClicked(contact: ContactCard)
        /**
         * Both swipe directions pass the contact's fields, its name and its adapter position. The
         * type argument of showConnectDialog and onConnectToContact is a plain Int.
         */
        fun onSwipedLeft(contactData: List<ContactField>, contactName: String, position: Int)
        fun onSwipedRight(contactData: List<ContactField>, contactName: String, position: Int)
        fun onContactListShowed()
        fun onRefresh()
        fun onNewContactClicked()
        fun onGetPreferences()
        /**
         * The caller passes the current permission state. AllContactsListPresenter's
         * handleFavoriteButton navigates to the favorites screen.
         */
        fun onFavoriteButtonClicked(isPermissionOk: Boolean)
        fun reloadContactsWithPermission()
        fun onShareContactClicked(contact: ContactCard)
        fun onStarContactClicked(contact: ContactCard)
    }
}
