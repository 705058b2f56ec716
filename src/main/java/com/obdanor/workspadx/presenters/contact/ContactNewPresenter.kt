/*
 * Drives the screen that creates a new contact or edits an existing one, keeping a working card in
 * step with the view and saving it through the contacts interactor. onViewCreated loads the card
 * being edited as oldContact (null when creating) and the working newContact. Text, field and
 * image callbacks then update newContact and imageUri and re-check the done button against the
 * original. Leaving either goes through explicit paths (done, exit, remove, camera, gallery) that
 * set isClosedManually, or reaches onStop, which stores view state on rotation and otherwise
 * autosaves any change.
 */
package com.obdanor.workspadx.presenters.contact

import android.net.Uri

import com.github.terrakok.cicerone.Router
import com.google.android.material.snackbar.Snackbar
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.AllTypesList
import com.obdanor.workspadx.data.dto.ContactField
import com.obdanor.workspadx.data.dto.EditViewState
import com.obdanor.workspadx.data.dto.Operation
import com.obdanor.workspadx.data.interactor.ContactsInteractor
import com.obdanor.workspadx.data.interactor.ThemeInteractor
import com.obdanor.workspadx.data.repository.entities.ContactCard
import com.obdanor.workspadx.presenters.BasePresenter
import com.obdanor.workspadx.utils.MailMessageUtils
import com.obdanor.workspadx.view.Screens

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

class ContactNewPresenter @Inject constructor(
        private val view: ContactNewContract.View,
        private val interactor: ContactsInteractor,
        private val themeInteractor: ThemeInteractor,
        private val router: Router) : BasePresenter(view), ContactNewContract.Presenter {

    /**
     * Card as it was when editing began; null while creating a new contact, and every change check
     * compares against it.
     */
    private var oldContact: ContactCard? = null
    /**
     * Id of the edited card, or -1 when creating; onRemoveDialogButtonClicked removes this id.
     */
    private var id: Int = -1
    private var newContact: ContactCard = ContactCard()
    private var isNewContactCreating = true
    private var isClosedManually = false
    private var isRotating = false
    /**
     * Current avatar URI, where an empty string means no image; it is compared with the original
     * image separately from the card fields.
     */
    private var imageUri: String = ""
    private var TAG = ContactNewPresenter::class.java.simpleName
    /**
     * Stays as two empty lists unless setBundleData supplies a non-null value, and is passed to
     * every loadContact call.
     */
    private var allTypes = AllTypesList(ArrayList(), ArrayList())

    override fun setBundleData(allTypesList: AllTypesList?) {
        allTypesList?.let {
            allTypes = it
        }
    }

    override fun onViewCreated() {
        view.setTitle("")
        launch(Dispatchers.Unconfined) {
            val lt = themeInteractor.isLite(Dispatchers.Unconfined)
            if (lt)
                view.addLiteBackground()
        }
        // A failed lookup becomes an empty wrapper, so the screen falls back to creating a new
        // contact instead of erroring.
        interactor.getEditableContact()
                .onErrorReturnItem(ContactCardWrapper(null))
                .flatMap { editableContact ->
                    oldContact = editableContact.card
                    id = oldContact?.id ?: -1
                    isNewContactCreating = oldContact == null
                    imageUri = oldContact?.image ?: ""
                    if (oldContact != null)
                        // The original card is shown first with empty email and phone lists; the
                        // working card is shown once it arrives and supplies those fields.
                        view.loadContact(oldContact!!.copy().apply {
                            emails.clear()
                            phones.clear()
                        }, allTypes, interactor.getState(), isNewContactCreating)
                    interactor.getNewContact().doOnSuccess {
                        newContact = it
                        view.loadContact(it, allTypes, interactor.getState(), isNewContactCreating)
                    }
                }.subscribe()
    }

    override fun onStart() {
        isRotating = false
        isClosedManually = false
        super.onStart()
    }

    override fun onFieldsListChanged(viewType: Int, fields: List<ContactField>) {
        // View type 1 carries emails; any other value is treated as phones.
        if (viewType == 1)
            newContact.emails = getNewFields(fields)
        else
            newContact.phones = getNewFields(fields)
    }

    override fun onViewTextChanged(familyName: String, givenName: String, middleName: String,
                                   company: String, position: String, notes: String) {
        newContact.familyName = familyName
        newContact.givenName = givenName
        newContact.middleName = middleName
        newContact.company = company
        newContact.position = position
        newContact.notes = notes

        checkChanges()
    }

    override fun onClickNavigation() {
        goBack()
    }

    override fun onBackPressed() {
        goBack()
    }

    // Leaves without asking only when nothing (including the image) was changed
    private fun goBack() {
        // Exits silently only when nothing changed: e.g. creating with no info and no image, or
        // editing with an equal card and the same image; anything else asks via the cancel dialog.
        if ((oldContact == null || newContact == oldContact) &&
            imageUri == (oldContact?.image ?: "") && (oldContact != null || !newContact.hasInfo())) {
            isClosedManually = true
            router.exit()
        } else
            view.showCancelDialog()
    }

    override fun onExitClicked() {
        isClosedManually = true
        interactor.clearEditable()
        interactor.clearState()
        router.exit()
    }

    /**
     * Keeps only fields with non-empty content, in their original order.
     */
    private fun getNewFields(fields: List<ContactField>): MutableList<ContactField> =
            fields.filter { it.content.isNotEmpty() }.map {
                it.content.trim()
                it
            }.toMutableList()

    /**
     * Returns positions within the given list, so in onClickDone they index the filtered emails,
     * not the view's raw list.
     */
    private fun getInvalidFields(fields: List<ContactField>) =
            fields.mapIndexedNotNull { index, contactField ->
                if (!MailMessageUtils.isEmailValid(contactField.content.trim())) index else null
            }

    override fun onSaveState(isRotating: Boolean) {
        // Only ever sets the flag; onStart clears it, so a rotation is remembered until the view
        // restarts.
        if (isRotating) this.isRotating = true
        interactor.setNewContact(newContact).subscribe()
    }

    override fun onStop(state: EditViewState) {
        view.hideKeyboard()
        if (!isClosedManually) {
            if (isRotating) {
                interactor.saveState(state)
            } else {
                // Starred and id come from the original card (or false and -1) so both sides of
                // the comparison below carry the same values.
                newContact.starred = oldContact?.starred ?: false
                newContact.id = oldContact?.id ?: -1
                if (newContact.hasInfo()) {
                    // An unchanged card is still saved when only the image differs, e.g. original
                    // image "" and a newly picked photo.
                    if (newContact == oldContact) {
                        if (imageUri != (oldContact?.image ?: ""))
                            saveContact()
                    } else
                        saveContact()
                }
            }
        }
        super.onStop()
    }

    override fun onClickDone() {
        view.hideKeyboard()
        // An empty invalid list is still passed so the view can clear earlier error marks; saving
        // stops on any invalid email or an empty card.
        val invalidEmails = getInvalidFields(getNewFields(newContact.emails))
        view.showInvalidFields(invalidEmails)
        if (invalidEmails.isNotEmpty() || !newContact.hasInfo())
            return
        isClosedManually = true
        saveContact()
        // A new contact replaces this screen with the contact view; an edit simply returns to the
        // previous screen.
        if (oldContact == null)
            router.replaceScreen(Screens.ContactOpenScreen())
        else
            router.exit()
    }

    private fun saveContact() {
        // apply returns the same object, so newContact itself has its name cleared and its image
        // set before saving.
        val addedContact = newContact.apply {
            name = ""
        }

        addedContact.image = imageUri
        interactor.saveContact(addedContact)
                .doOnSubscribe {
                    view.showNormalSnackbar(R.string.saving, Snackbar.LENGTH_INDEFINITE) }
                .doOnError {
                    Timber.e(it, "saveContact: ")
                    // A SecurityException additionally asks for contacts permissions before the
                    // failure snackbar is shown.
                    if (it is SecurityException)
                        view.requestContactsPermissions()
                    view.showWarningSnackbar(R.string.saving_failed)
                }
                .doOnSuccess {
                    view.clearCacheFile()
                    view.showNormalSnackbar(R.string.saved)
                }.subscribe()
        // Runs right after subscribing, without waiting for the save to succeed.
        interactor.setSelectedContactIdAndFolder(newContact)
    }

    override fun onClickRemove(id: Int) {
        view.showRemoveDialog()
    }

    override fun onRemoveDialogButtonClicked() {
        isClosedManually = true
        interactor.removeContact(id)
            .doOnSubscribe { view.showNormalSnackbar(R.string.removing, Snackbar.LENGTH_INDEFINITE) }
            .doOnComplete {
                view.hideSnackbar()
                interactor.clearEditable()
                interactor.clearState()
                // The removal event carries a blank card holding only the removed id.
                val contact = ContactCard().apply { this.id = this@ContactNewPresenter.id }
                interactor.setListChange(Operation.CONTACT_REMOVED_EVENT, contact)
                router.backTo(Screens.ContactsListScreen())
            }.doOnError {
                view.showWarningSnackbar(R.string.error_try_again)
            }.subscribe()
    }

    override fun onAvatarClicked() {
        view.openPhotoDialog(imageUri.isEmpty())
    }

    override fun loadImage(imageUri: Uri) {
        view.clearCacheFile()
        // The button and preview change only for an image different from the original, but
        // imageUri is stored either way.
        if (oldContact?.image != imageUri.toString()) {
            view.setButtonActive(true)
            view.loadImage(imageUri)
        }
        this.imageUri = imageUri.toString()
        checkChanges()
    }

    private fun checkChanges() {
        // The button is active when the card has info and differs from the original, or whenever
        // the image differs from the original.
        val done = newContact.hasInfo() && (newContact != oldContact || oldContact != null && !newContact.equals(oldContact))
        view.setButtonActive(done || imageUri != (oldContact?.image ?: ""))
    }

    override fun onOpenCameraClicked() {
        view.clearCacheFile()
        view.openCamera()
        // Set so the onStop caused by opening the camera does not autosave; onStart re-arms
        // autosave on return.
        isClosedManually = true
    }

    override fun onOpenGalleryClicked() {
        view.openFileChooser()
        isClosedManually = true
    }

    override fun onImageRemoved() {
        imageUri = ""
        view.clearCacheFile()
        view.loadImage(null)
        checkChanges()
    }

    override fun onCacheReadyToClear(cameraImageUri: Uri?) {
                // Deletes the temporary camera file off the main thread; a null URI does nothing.
                launch(Dispatchers.IO) {
                    cameraImageUri?.let {
                        val tempFile = File(it.path!!)
                        if (tempFile.exists())
                            tempFile.delete()
                    }
                }.addToComposite()
    }
}
