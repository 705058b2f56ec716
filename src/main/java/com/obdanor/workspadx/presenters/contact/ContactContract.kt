/*
 * Contract between a single-contact screen and its presenter. The presenter receives user actions
 * such as remove, edit, copy, share, star, navigation and back, plus the results of the read/write
 * contacts permission request. The view shows the card, toggles the star, shows the remove dialog,
 * and copies the contact to the clipboard.
 */
package com.obdanor.workspadx.presenters.contact

import com.obdanor.workspadx.data.repository.entities.ContactCard
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.view.BaseView

interface ContactContract {
    interface View : BaseView {
        fun setTitle(title: String)
        fun addLiteBackground()
        fun checkContactsPermissions()
        fun showRemoveDialog()
        fun toggleStarred()
        fun showContact(contact: ContactCard)
        fun copyToClipboard(curCont: ContactCard)
    }

    interface Presenter : BasePresenterInterface {
        fun removeContactClicked()
        fun onEditContactClicked()
        fun onCopyContactClicked()
        fun shareContact()
        fun onStarContact()
        fun onClickNavigation()
        fun onRemoveDialogButtonClicked()
        fun onViewCreated()
        fun mailTo(mail: String)
        fun readWriteContactsPermissionDenied()
        /**
         * The key is a String and the value is untyped, so the presenter must check the type of
         * the value itself.
         */
        fun setBundleData(pair: Pair<String, Any>)
        fun onBackPressed()
        fun readWriteContactPermissionSucceed()
    }
}
