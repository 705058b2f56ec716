/*
 * Shows a favorites-only contact list on top of the shared contact list presenter, with isFavorite
 * fixed to true. On create it subscribes to contact change events on the main thread and edits the
 * list in place. A content observer on the main looper reloads contacts, but only while the main
 * activity is not visible.
 */
package com.obdanor.workspadx.presenters.contact

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper

import com.github.terrakok.cicerone.Router
import com.obdanor.workspadx.Workspad
import com.obdanor.workspadx.data.dto.Operation
import com.obdanor.workspadx.data.interactor.ContactsInteractor
import com.obdanor.workspadx.data.interactor.ThemeInteractor

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import javax.inject.Inject

class FavoriteContactListPresenter @Inject constructor(view: ContactListContract.View, private val contactsInteractor: ContactsInteractor, private val router: Router, themeInteractor: ThemeInteractor) :
        ContactListPresenter(view, contactsInteractor, router, themeInteractor) {
    override var isFavorite: Boolean = true
    override val contactProviderObserver: FavContObserver = FavContObserver(Handler(Looper.getMainLooper()))

    override fun onCreate() {
        // Events are observed on the main thread because every branch edits the displayed list.
        contactsInteractor.getListChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { operation ->
                    when (operation.operationCode) {
                        Operation.CONTACT_REMOVED_EVENT -> removeItem(operation.changedContact.id)
                        Operation.CONTACT_CHANGED_EVENT -> changeItem(operation.changedContact)
                        // A star event with starred true adds the contact and reports the
                        // addition, while false removes it by id, so unstarred contacts leave this
                        // list; any other operation code is ignored.
                        Operation.CONTACT_STAR_EVENT -> {
                            if (operation.changedContact.starred) {
                                //если флаг стал true то добавляем
                                addNewItem(operation.changedContact)
                                setAddingResult(operation.changedContact)
                            } else {
                                //если флаг стал false то убираем из списка
                                removeItem(operation.changedContact.id)
                            }
                        }
                        else -> {}
                    }
                }.subscribe().addToComposite()
    }

    /**
     * On this screen the favorite button leaves via router.exit() and does not open another
     * screen.
     */
    override fun handleFavoriteButton() {
        router.exit()
    }

    inner class FavContObserver(val handler: Handler) : ContentObserver(handler) {

        override fun onChange(selfChange: Boolean) {
            // Passes a null uri so both callback forms go through the same visibility check.
            onChange(selfChange, null)
        }

        override fun onChange(selfChange: Boolean, uri: Uri?) {
            // Skipped while Workspad reports the main activity as visible, so changes made then
            // cause no reload here.
            if (!Workspad.isMainActivityVisible) {
                reloadContactsWithPermission()
            }
        }
    }
}
