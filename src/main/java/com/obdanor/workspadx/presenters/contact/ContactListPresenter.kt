/*
 * This presenter keeps a local copy of the contact cards in contactList and their photo URIs in
 * imageMap keyed by contact id, and pushes both to the view. reloadData fetches the cards, shows
 * them, then streams photo URIs and patches each row as it arrives. Subclasses supply the favorite
 * filter, the ContentObserver and the favorite-button handling. They call addNewItem, removeItem,
 * changeItem and setAddingResult to keep the list sorted without a full reload. The observer is
 * handed to the view in onPause and removed again in onStart and onDestroy.
 */
package com.obdanor.workspadx.presenters.contact

import android.database.ContentObserver
import android.webkit.MimeTypeMap
import com.github.terrakok.cicerone.Router
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.ContactAddingResult
import com.obdanor.workspadx.data.dto.ContactField
import com.obdanor.workspadx.data.dto.Operation
import com.obdanor.workspadx.data.interactor.ContactsInteractor
import com.obdanor.workspadx.data.interactor.ThemeInteractor
import com.obdanor.workspadx.data.repository.entities.ContactCard
import com.obdanor.workspadx.presenters.BasePresenter
import com.obdanor.workspadx.view.Screens
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class ContactListPresenter(
    private val view: ContactListContract.View,
    private val contactsInteractor: ContactsInteractor,
    private val router: Router,
    private val themeInteractor: ThemeInteractor
) :
    BasePresenter(view), ContactListContract.Presenter {
    /**
     * Holds the running load, so a new reload disposes the previous one before starting; otherwise
     * two loads could both clear and refill contactList.
     */
    private var contactListSubscription: Disposable? = null
    /**
     * Photo URI strings keyed by contact id, handed to the view together with contactList and kept
     * in step on load, insert and removal.
     */
    private val imageMap = HashMap<Int, String>()
    /**
     * Reset to (false, -1) in onStop; setAddingResult replaces it with true and a list position.
     */
    protected var contactAddingResult: ContactAddingResult = ContactAddingResult(false, -1)
    protected val contactList = mutableListOf<ContactCard>()
    private val TAG = ContactListPresenter::class.java.simpleName

    enum class DangerousOperationCode { GET_LIST, REMOVE_FROM_FAVORITES, ADD_TO_FAVORITE, SAVE_CONTACT_CARD, }

    /**
     * The observer registered in onPause is removed here, after the permission-checked reload has
     * been requested.
     */
    override fun onStart() {
        reloadContactsWithPermission()
        view.removeObserver(contactProviderObserver)
        super.onStart()
    }

    /**
     * When permission is missing and no state was restored, the spinner stops, the side panel
     * hides and permission is requested; in every case whatever contactList holds is then shown.
     */
    override fun onViewLoaded(isGranted: Boolean, isRestored: Boolean) {
        if (!isGranted && !isRestored) {
            view.setRefreshing(false)
            view.setSidePanelVisibility(false)
            view.requestContactPermissions()
        }
        showContacts(isGranted)
    }


    override fun onGetPreferences() {
        launch {
            val isLite = themeInteractor.isLite()
            val isCompact = themeInteractor.isCompact()
            view.setViewSettings(isLite, isCompact)
        }
    }

    private fun reloadData() {
        view.setRefreshing(true)
        contactListSubscription?.dispose()
        contactListSubscription =
            contactsInteractor.getContactsList(isFavorite)
                .doOnError {
                    if (it is SecurityException) {
                        view.requestContactPermissions()
                    }
                    Timber.e(it, "reloadData: ")
                    view.setRefreshing(false)
                    view.setSidePanelVisibility(false)
                }
                .onErrorResumeNext { Single.never() }
                .doOnSuccess {
                    view.setRefreshing(false)
                    // The cached list is replaced by the map's values; its keys are the ids used
                    // below to load photos.
                    contactList.clear()
                    contactList.addAll(it.map.values)
                    showContacts(true)

                }
                .flatMapPublisher {
                    // Turns the loaded map into a stream of (id, photo URI) pairs for all loaded
                    // ids.
                    contactsInteractor
                        .loadPhotoUri(it.map.keys.toList())
                }
                .doOnNext { pair ->
                    val index = contactList.indexOfFirst { contact -> contact.id == pair.first.toInt() }
                    // A pair whose id is not in contactList is ignored.
                    if (index != -1) {
                        contactList[index].image = pair.second
                        imageMap[pair.first] = pair.second
                        view.showImage(index, pair.second)
                    }
                }
                .subscribe()

        contactListSubscription?.let {
            addToComposite(it)
        }
    }

    /**
     * Empty list with permission shows the no-contacts placeholder, empty list without permission
     * shows no-access, otherwise the list and photos are shown.
     */
    private fun showContacts(isGranted: Boolean) {
        if (contactList.isEmpty()) {
            if (isGranted) {
                view.showNoContacts()
                view.setSidePanelVisibility(false)
            } else {
                view.showNoAccess()
            }
        } else {
            view.contactsNotEmpty()
            view.showContacts(contactList, imageMap)
        }
    }

    override fun onContactListShowed() {
        view.setSidePanelVisibility(true)
        view.initSidePanel()
    }

    override fun onSwipedRight(fields: List<ContactField>, name: String, position: Int) {
        // Right swipe passes viewType 1, which opens mail; the row is redrawn even when there are
        // no fields.
        if (fields.isNotEmpty()) onConnectToContact(fields, 1, name)
        view.notifyItemChanged(position)
    }

    override fun onSwipedLeft(fields: List<ContactField>, name: String, position: Int) {
        // Left swipe passes viewType 2, which places a call.
        if (fields.isNotEmpty()) onConnectToContact(fields, 2, name)
        view.notifyItemChanged(position)
    }

    override fun onConnectToContact(
        fields: List<ContactField>,
        viewType: Int,
        name: String
    ) {
        // One field gives index 0; with three fields and the second starred it gives 1; with none
        // starred it gives -1 and the user picks in a dialog.
        val defaultContactFieldId = if (fields.size == 1) 0 else fields.indexOfFirst { it.starred }
        if (fields.size != 1 && defaultContactFieldId == -1) {
            view.showConnectDialog(fields, viewType, name)
        } else {
            if (viewType == 1) {
                openMail(
                    fields[defaultContactFieldId].content,
                    if (fields.size != 1) fields[defaultContactFieldId].content else name
                )
            } else {
                openCallScreen(fields[defaultContactFieldId].content)
            }
        }
    }

    private fun openMail(mail: String, name: String) {
        val screen = Screens.MailEditScreenWithEmail(
            MailMessageViewItem.Email(
                mail,
                name
            )
        )
        router.navigateTo(screen)
    }

    private fun openCallScreen(number: String) {
        view.call(number)
    }

    override fun onRefresh() {
        reloadData()
        view.scrollToTop()
    }

    override fun onFavoriteButtonClicked(isGranted: Boolean) {
        if (isGranted) {
            handleFavoriteButton()
        }
    }

    override fun onStarContactClicked(contact: ContactCard) {
        contactsInteractor.starContact(contact)
            .doOnError {
                Timber.e(it, "onStarContactClicked: ")
                if (it is SecurityException) {
                    view.requestContactPermissions()
                }
            }
            .doOnComplete {
                // The starred flag is flipped locally only after the interactor completes, then
                // broadcast as a CONTACT_STAR_EVENT.
                contact.starred = !contact.starred
                contactsInteractor.setListChange(
                    Operation.CONTACT_STAR_EVENT,
                    contact
                )
            }
            .subscribe()
    }

    override fun onMailToContactClicked(mail: String, name: String) {
        openMail(mail, name)
    }

    override fun onCallToContactClicked(phone: String) {
        openCallScreen(phone)
    }

    override fun onNewContactClicked() {
        // Editing state is cleared before the field types load, so the new-contact screen starts
        // empty.
        contactsInteractor.clearEditable()
        contactsInteractor.clearState()
        contactsInteractor.getAllTypes()
            .doOnSuccess { router.navigateTo(Screens.ContactNewScreen(it)) }
            .subscribe()
    }

    override fun onContactItemClicked(contact: ContactCard) {
        contactsInteractor.setSelectedContactIdAndFolder(contact)
        router.navigateTo(Screens.ContactOpenScreen())
    }

    override fun onShareContactClicked(contact: ContactCard) {
        addToComposite(
            contactsInteractor.saveVCardForSharing(contact.id, contact.displayName)
                .doOnSuccess {
                    // A name without a dot yields UNKNOWN, and when MimeTypeMap knows no type for
                    // the extension an empty string is passed on.
                    val fileExtension = it.name.substringAfterLast(".", "UNKNOWN")
                    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
                    val type = mimeType ?: ""
                    val screen = Screens.MailEditScreenWithContactAttachment(
                        MailMessageViewItem.ContactAttachment(it.name, it.length().toInt(), it.absolutePath, type)
                    )
                    router.navigateTo(screen)
                }
                .doOnError {
                    Timber.e(it, "onShareContactClicked: ")
                    if (it is SecurityException) {
                        view.requestContactPermissions()
                    } else {
                        view.showMessage(R.string.cannot_create_vcf)
                    }
                }
                .onErrorResumeNext { Single.never() }
                .subscribe()
        )
    }

    override fun onEventClicked(contact: ContactCard) {
        view.showMessage(R.string.in_developing)
    }


    override fun onPause() {
        view.setObserver(contactProviderObserver)
    }

    override fun onStop() {
        super.onStop()
        contactAddingResult = ContactAddingResult(false, -1)
    }

    /**
     * Returns the index of the first card that newCard sorts before, or the size if none. With [A,
     * C, D], B gives 1 and E gives 3; the result is only a sorted position if contactList is
     * already sorted by the same comparison.
     */
    private fun getContactPosition(newCard: ContactCard): Int {
        val contactListSize = contactList.size
        contactList.forEachIndexed { i, contactCard ->
            if (newCard < contactCard) return i
        }
        return contactListSize
    }

    protected fun addNewItem(contact: ContactCard) {
        // Cards for which hasInfo is false are not inserted.
        if (contact.hasInfo()) {
            val newPosition = if (contactList.isNotEmpty()) {
                getContactPosition(contact)
            } else 0
            contactList.add(newPosition, contact)

            view.contactsNotEmpty()
            view.insertInAdapter(newPosition, contact)
            imageMap[contact.id] = contact.image
        }
    }

    protected fun setAddingResult(contact: ContactCard) {
        // Stores one before the insertion point, or 0. With [A, C, D], B gives 0 and E gives 2.
        val newContactPosition = if (contactList.isEmpty().not() && getContactPosition(contact) > 0) {
            getContactPosition(contact) - 1
        } else 0
        contactAddingResult = ContactAddingResult(true, newContactPosition)
    }

    protected fun removeItem(id: Int) {
        // Every card with this id is removed; an emptied list shows the placeholder instead of an
        // adapter removal.
        contactList.removeAll { it.id == id }
        if (contactList.isEmpty()) {
            view.showNoContacts()
            view.setSidePanelVisibility(false)
        } else {
            view.removeFromAdapter(id)
        }
        imageMap.remove(id)
    }

    protected fun changeItem(contact: ContactCard) {
        val position = contactList.indexOfFirst {
            it.id == contact.id
        }
        // The id must already be in contactList. The old entry is removed and the card reinserted
        // at its sorted position, so a renamed contact moves; a card without info is dropped and
        // not reinserted.
        contactList.removeAt(position)
        addNewItem(contact)
    }

    override fun onDestroy() {
        view.removeObserver(contactProviderObserver)
        super.onDestroy()
    }

    override fun reloadContactsWithPermission() {
        view.reloadContactsWithCheckPermissions()
    }

    abstract override fun onCreate()

    /**
     * Passed to getContactsList to choose which list is loaded.
     */
    protected abstract var isFavorite: Boolean

    abstract fun handleFavoriteButton()

    /**
     * Handed to the view in onPause and removed in onStart and onDestroy.
     */
    protected abstract val contactProviderObserver: ContentObserver

}
