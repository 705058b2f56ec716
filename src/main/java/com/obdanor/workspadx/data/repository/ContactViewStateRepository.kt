/*
 * Declares a holder for contact screen state: the selected contact, a new contact draft, the
 * contact being edited and a saved EditViewState. Contact getters answer through Single, while the
 * view state is read and written directly.
 */
package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.dto.EditViewState
import com.obdanor.workspadx.data.repository.entities.ContactCard
import com.obdanor.workspadx.presenters.contact.ContactCardWrapper

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface ContactViewStateRepository {
    fun setSelectedContactData(contact: ContactCard)
    fun getSelectedContact():Single<ContactCard>
    fun setNewContact(newContact:ContactCard):Completable
    fun getNewContact():Single<ContactCard>
    fun clearEditableContact()
    fun getEditableContact():Single<ContactCardWrapper>
    fun setEditableContact(curCont:ContactCard)
    fun getState(): EditViewState?
    fun saveState(state:EditViewState)
    fun clearState()
}
