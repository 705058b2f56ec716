/*
 * Drives the screen that shows one contact card, keeping the loaded card in a field that most
 * actions read and that list-change events can replace. onViewCreated loads the selected contact,
 * and onStart then follows interactor change events so the shown card stays current. The actions
 * (copy, share as vCard, star, remove, edit, mail) all act on that stored card and do nothing
 * while it is still null. When an action fails with a SecurityException, the presenter asks the
 * view to check contacts permissions and records which action failed, so the view's later
 * permission result can show the matching message or retry sharing.
 */
package com.obdanor.workspadx.presenters.contact

import com.github.terrakok.cicerone.Router
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.Operation
import com.obdanor.workspadx.data.interactor.ContactsInteractor
import com.obdanor.workspadx.data.interactor.ThemeInteractor
import com.obdanor.workspadx.data.repository.entities.ContactCard
import com.obdanor.workspadx.presenters.BasePresenter
import com.obdanor.workspadx.presenters.contact.ContactListPresenter.DangerousOperationCode
import com.obdanor.workspadx.utils.ExtensionsHelper
import com.obdanor.workspadx.view.Screens
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

class ContactPresenter @Inject constructor(
    private val view: ContactContract.View,
    private val router: Router,
    private val contactsInteractor: ContactsInteractor,
    private val themeInteractor: ThemeInteractor,
    private val extensionsHelper: ExtensionsHelper
) : BasePresenter(view), ContactContract.Presenter {

    /**
     * Guard against overlapping star requests: set false while a starContact call is in flight and
     * restored in doFinally on success or error.
     */
    private var starEnabled = true
    /**
     * The card currently shown; null until getSelectedContact succeeds, so actions before then are
     * no-ops.
     */
    private var curCont: ContactCard? = null
    private var title = ""
    /**
     * Which action hit a SecurityException, read by the two permission callbacks; null means no
     * follow-up message or retry.
     */
    private var permissionResultCode: DangerousOperationCode? = null


    override fun onViewCreated() {
        // Shows whatever setBundleData stored, so that call has to come before this one for the
        // folder name to appear.
        view.setTitle(title)
        launch(Dispatchers.Unconfined) {
            if (themeInteractor.isLite(Dispatchers.Unconfined))
                view.addLiteBackground()
        }
        // Errors are logged and shown, then replaced by Single.never(), so the subscriber never
        // receives them and curCont stays null.
        contactsInteractor.getSelectedContact()
            .doOnError {
                Timber.e(it, "onViewCreated: ")
                view.showMessage(R.string.loading_error)
            }
            .onErrorResumeNext { Single.never() }
            .doOnSuccess { contact ->
                view.showContact(contact)
                curCont = contact
            }.subscribe()
            .addToComposite()
    }

    override fun onStart() {
        super.onStart()
        // Events are moved to the main thread because each branch touches the view.
        contactsInteractor
            .getListChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                when(it.operationCode){
                    // An insert replaces the card only when the current one has id 0, so a card
                    // not yet saved picks up the newly inserted contact.
                    Operation.CONTACT_INSERTED_EVENT -> {
                        curCont?.let { oldContact ->
                            if (oldContact.id == 0){
                                curCont = it.changedContact
                                view.showContact(it.changedContact)
                            }
                        }
                    }
                    // A change event is applied only when its contact has the same id as the shown
                    // card; changes to other contacts are ignored.
                    Operation.CONTACT_CHANGED_EVENT -> curCont?.let { oldContact ->
                        if (it.changedContact.id == oldContact.id){
                            curCont = it.changedContact
                            view.showContact(it.changedContact)
                        }
                    }
                    else -> {}
                }
            }
            .subscribe()
            .addToComposite()
    }

    override fun onCopyContactClicked() {
        curCont?.also {
            view.copyToClipboard(it)
        }
    }

    override fun shareContact() {
        curCont?.also { contact ->
            contactsInteractor
                .saveVCardForSharing(contact.id, contact.displayName)
                .doOnError {
                    Timber.e(it, "shareContact: ")
                    when (it) {
                        is SecurityException -> {
                            view.checkContactsPermissions()
                            permissionResultCode = DangerousOperationCode.SAVE_CONTACT_CARD
                        }
                        else -> view.showMessage(R.string.cannot_create_vcf)
                    }
                }
                .onErrorResumeNext { Single.never() }
                .doOnSuccess {
                    // The saved vCard file supplies the attachment's name, byte length, absolute
                    // path and a MIME type derived from the file name.
                    val mimeType = extensionsHelper.getMimeTypeFromName(it.name)
                    val screen = Screens.MailEditScreenWithContactAttachment(
                        MailMessageViewItem.ContactAttachment(
                            name = contact.name,
                            size = it.length().toInt(),
                            path = it.absolutePath,
                            type = mimeType
                        )
                    )
                    router.navigateTo(screen)
                }
                .subscribe()
                .addToComposite()
        }

    }

    override fun setBundleData(pair: Pair<String, Any>) {
        if (pair.first == "extra_folder_name")
            // Only the "extra_folder_name" key sets the title; any other key clears it.
            title = pair.second as String
        else
            title = ""
    }

    override fun removeContactClicked() {
        view.showRemoveDialog()
    }

    override fun onStarContact() {
        curCont?.also { contactCard ->
            if (starEnabled) {
                starEnabled = false
                contactsInteractor.starContact(contactCard)
                    .doOnError {
                        Timber.e(it, "loadRange: ")
                        if (it is SecurityException) {
                            // The recorded code follows the state before the toggle: an unstarred
                            // card failed to be added to favorites, a starred one failed to be
                            // removed.
                            permissionResultCode =
                                if (!contactCard.starred) {
                                    view.checkContactsPermissions()
                                    DangerousOperationCode.ADD_TO_FAVORITE
                                }
                                else {
                                    view.checkContactsPermissions()
                                    DangerousOperationCode.REMOVE_FROM_FAVORITES
                                }
                        }
                    }
                    .doOnComplete {
                        // The starred flag is flipped on the stored card object itself, and only
                        // after the interactor completes, before the star event is published.
                        contactCard.apply {
                            starred = !starred
                        }
                        view.toggleStarred()
                        contactsInteractor.setListChange(Operation.CONTACT_STAR_EVENT, contactCard)
                    }
                    .doFinally {
                        starEnabled = true
                    }
                    .subscribe()
                    .addToComposite()
            }
        }
    }

    override fun onRemoveDialogButtonClicked() {
        curCont?.also {
            view.showNormalSnackbar(R.string.removing)
            // doOnError runs before onErrorComplete swallows the error, so the message is shown
            // and doFinally still hides the "removing" snackbar on both paths.
            contactsInteractor
                .removeContact(it.id)
                .doOnError {
                    Timber.e(it, "onRemoveDialogButtonClicked: ")

                    when (it) {
                        is SecurityException -> {
                            // Clears the code, so a denied permission after a failed removal shows
                            // no message.
                            permissionResultCode = null
                            view.checkContactsPermissions()
                        }
                        else -> view.showMessage(R.string.cannot_remove)
                    }
                    it.printStackTrace()
                }
                .doOnComplete {
                    // This lambda takes no parameter, so `it` is the removed contact card, not an
                    // error; the screen closes after the event is published.
                    contactsInteractor.setListChange(Operation.CONTACT_REMOVED_EVENT, it)
                    router.exit()
                }
                .onErrorComplete()
                .doFinally {
                    view.hideSnackbar()
                }
                .subscribe()
                .addToComposite()
        }
    }

    override fun onEditContactClicked() {
        curCont?.also { contact ->
            if (!contactsInteractor.isSaving(contact)) {
                contactsInteractor.clearState()
                contactsInteractor.setEditableContact(contact)
                    .andThen(contactsInteractor.getAllTypes())
                    .doOnSuccess {
                        router.navigateTo(
                            Screens.ContactNewScreen(it)
                        )
                    }
                    .subscribe()
                    .addToComposite()
            }
        }
    }

    override fun mailTo(mail: String) {
        // The display name is used only when the card has exactly one email and a non-null display
        // name; with two emails, or with no name, the address itself is used as the recipient
        // name.
        var fioFromCont = (curCont?.emails?.size == 1) && (curCont?.displayName != null)
        val fio = if (fioFromCont) curCont?.displayName!! else mail
        router.navigateTo(Screens.MailEditScreenWithEmail(MailMessageViewItem.Email(mail, fio)))
    }

    override fun readWriteContactsPermissionDenied() {
        // A null code (set after a failed removal) or no recorded action falls to the empty
        // branch.
        when (permissionResultCode) {
            DangerousOperationCode.SAVE_CONTACT_CARD -> {
                view.showMessage(R.string.cannot_send_vcf)
            }
            DangerousOperationCode.ADD_TO_FAVORITE -> {
                view.showMessage(R.string.cannot_star_contact)
            }
            DangerousOperationCode.REMOVE_FROM_FAVORITES -> {
                view.showMessage(R.string.cannot_unstar_contact)
            }
            else -> {}
        }
    }

    override fun readWriteContactPermissionSucceed() {
        // Only sharing is retried after a grant; the star actions are not.
        if (permissionResultCode == DangerousOperationCode.SAVE_CONTACT_CARD) {
            shareContact()
        }
    }

    override fun onBackPressed() {
        router.exit()
    }

    override fun onClickNavigation() {
        router.exit()
    }
}
