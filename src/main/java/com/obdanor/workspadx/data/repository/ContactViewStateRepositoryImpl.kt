/*
 * Keeps contact screen state in plain fields of one instance, with no locking or persistence, so
 * values last only as long as that instance.
 */
package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.dto.EditViewState
import com.obdanor.workspadx.data.repository.entities.ContactCard
import com.obdanor.workspadx.presenters.contact.ContactCardWrapper

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class ContactViewStateRepositoryImpl:ContactViewStateRepository {
    private var selectedContact: ContactCard? = null
    private var newContact: ContactCard? = null
    private var editableContact: ContactCard? = null
    private var editContactState: EditViewState? = null

    override fun setSelectedContactData(contact: ContactCard) {
        selectedContact = null
        selectedContact = contact
    }

    override fun getSelectedContact(): Single<ContactCard> {
        selectedContact.run {
            // A missing selection is delivered as a NullPointerException error in the Single, not
            // thrown.
            return if (this == null) Single.error(NullPointerException()) else Single.just(this)
        }
    }

    override fun setNewContact(newContact: ContactCard):Completable {
        // The assignment happens only when the returned Completable is subscribed; without a
        // subscriber nothing is stored.
        return Completable.fromAction {
            this.newContact = newContact
        }
    }

    // Falls back to a copy of the editable contact, then to an empty card
    override fun getNewContact(): Single<ContactCard> {
        return newContact?.let {
            Single.just(it)
        } ?: run {
            editableContact?.let {
                // A copy is returned so the caller gets a separate card object, not the stored
                // editable one.
                val ntmp = it.copy()
                Single.just(ntmp)
            } ?: run {
                Single.just(ContactCard())
            }
        }
    }

    override fun clearEditableContact() {
        // Clearing also drops newContact, so getNewContact then returns an empty card; the saved
        // EditViewState stays until clearState.
        editableContact = null
        newContact = null
    }

    override fun getEditableContact(): Single<ContactCardWrapper> {
        // The field is read at subscribe time, and the wrapper may hold null.
        return Single.fromCallable {
            ContactCardWrapper(editableContact)
        }
    }

    override fun setEditableContact(curCont: ContactCard) {
        editableContact = curCont
    }

    override fun getState(): EditViewState? {
        return editContactState
    }

    override fun saveState(state:EditViewState) {
        editContactState = state
    }

    override fun clearState() {
        editContactState = null
    }
}
