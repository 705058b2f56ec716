/*
 * Presenter for the full contact list, built on ContactListPresenter. It applies contact change
 * events to the inherited contactList and to the view. When a contact is inserted it records where
 * that contact went, and it scrolls there once the list has been shown. A ContentObserver on the
 * main looper reloads contacts when the provider changes, but only while the main activity is not
 * visible.
 */
package com.obdanor.workspadx.presenters.contact

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.github.terrakok.cicerone.Router
import com.obdanor.workspadx.Workspad
import com.obdanor.workspadx.data.dto.ContactAddingResult
import com.obdanor.workspadx.data.dto.Operation
import com.obdanor.workspadx.data.interactor.ContactsInteractor
import com.obdanor.workspadx.data.interactor.ThemeInteractor
import com.obdanor.workspadx.view.Screens
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class AllContactsListPresenter @Inject constructor(
    private val view: ContactListContract.View,
    private val contactsInteractor: ContactsInteractor,
    private val router: Router,
    themeInteractor: ThemeInteractor
) : ContactListPresenter(view, contactsInteractor, router, themeInteractor) {

    override var isFavorite = false
    override val contactProviderObserver = AllContObserver(Handler(Looper.getMainLooper()))

    /**
     * contactAddingResult is set by setAddingResult when a contact is inserted, and needWait marks
     * a scroll that is still pending. A position of -1 skips the scroll. Resetting to (false, -1)
     * makes a stored position scroll at most once, so (true, 5) scrolls to 5 and later calls do
     * nothing.
     */
    private fun onContactShowed() {
        if (contactAddingResult.needWait) {
            if (contactAddingResult.position != -1) view.scrollToInsertedContact(contactAddingResult.position)
            contactAddingResult = ContactAddingResult(false, -1)
        }
    }

    override fun onContactListShowed() {
        super.onContactListShowed()
        onContactShowed()
    }

    override fun handleFavoriteButton() {
        router.navigateTo(Screens.FavContactListScreen())
    }

    override fun onCreate() {
        // Events are handled on the main thread because each branch changes contactList or calls
        // the view. Operation codes without a branch are ignored.
        contactsInteractor.getListChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                when (it.operationCode) {
                    Operation.CONTACT_REMOVED_EVENT -> removeItem(it.changedContact.id)
                    Operation.CONTACT_INSERTED_EVENT -> {
                        view.contactsNotEmpty()
                        addNewItem(it.changedContact)
                        setAddingResult(it.changedContact)
                    }
                    Operation.CONTACT_CHANGED_EVENT -> changeItem(it.changedContact)
                    Operation.CONTACT_STAR_EVENT -> {
                        // Only the starred flag of the matching contact is updated in place. If no
                        // contact has that id, the list is unchanged but the adapter is still
                        // refreshed.
                        contactList.firstOrNull { curContact -> curContact.id == it.changedContact.id }?.starred =
                            it.changedContact.starred
                        view.refreshAdapter()
                    }
                }
            }
            .subscribe()
            .addToComposite()
    }

    inner class AllContObserver(val handler: Handler) : ContentObserver(handler) {

        override fun onChange(selfChange: Boolean) {
            // The overload without a URI passes null, so both callbacks share one reload path.
            onChange(selfChange, null)
        }

        override fun onChange(selfChange: Boolean, uri: Uri?) {
            // Reload only while the main activity is in the background
            if (!Workspad.isMainActivityVisible)
                reloadContactsWithPermission()
        }
    }
}
