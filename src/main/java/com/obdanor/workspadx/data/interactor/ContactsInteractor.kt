/*
 * Builds the contact list and runs contact saving, sharing, deleting and starring for the UI by
 * putting repository calls on RxJava schedulers, and results come back on the Android main thread.
 * getContactsList loads a base contact map, merges three row streams (info, phones, emails) into
 * it on listExecutor, then keeps only contacts whose hasInfo() is true. saveContact records each
 * in-flight card in a synchronized list, saves on savingExecutor and publishes the outcome through
 * listChangesSubject. savingExecutor, listExecutor and listChangesSubject are lateinit, so they
 * must be assigned before the methods that use them run, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.dto.ContactCursorData
import com.obdanor.workspadx.data.dto.ContactDataType
import com.obdanor.workspadx.data.dto.ContactField
import com.obdanor.workspadx.data.dto.ContactMap
import com.obdanor.workspadx.data.dto.ContactOperation
import com.obdanor.workspadx.data.dto.ContactablesCursorData
import com.obdanor.workspadx.data.dto.EditViewState
import com.obdanor.workspadx.data.dto.Operation
import com.obdanor.workspadx.data.repository.ContactDeviceRepository
import com.obdanor.workspadx.data.repository.ContactViewStateRepository
import com.obdanor.workspadx.data.repository.entities.ContactCard
import com.obdanor.workspadx.utils.FileUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.Collections
import java.util.concurrent.Executor

import timber.log.Timber

class ContactsInteractor(
    private val fileUtils: FileUtils,
    private val contactRepository: ContactDeviceRepository,
    private val viewStateRepo: ContactViewStateRepository
) {

    companion object {
        private val TAG = ContactsInteractor::class.java.simpleName
    }

    /**
     * The three merged streams interleave in any order, and every row changes the same contactMap
     * in place and emits it again. last(contactMap) waits for the merge to finish and yields that
     * map, or the untouched map if no rows arrive. doOnError only logs, so any stream's error
     * still fails the Single.
     */
    fun getContactsList(isFavorite: Boolean): Single<ContactMap> =
        contactRepository.loadContactsFromCursor(isFavorite)
            .doOnError { e -> Timber.e(e, "getContactList: loadContactsFromCursor: $e") }
            .subscribeOn(Schedulers.io())
            .flatMap { contactMap ->
                return@flatMap Flowable.merge(
                    contactRepository.getInfo(isFavorite)
                        .doOnError { e -> Timber.e(e, "getContactsList: getInfo: $e") }
                        .subscribeOn(Schedulers.newThread()),
                    // view type 2: phones
                    contactRepository.getContactables(isFavorite, 2)
                        .doOnError { e -> Timber.e(e, "getContactsList: getPhones: $e") }
                        .subscribeOn(Schedulers.newThread()),
                    // view type 1: emails
                    contactRepository.getContactables(isFavorite, 1)
                        .doOnError { e -> Timber.e(e, "getContactsList: getEmails: $e") }
                        .subscribeOn(Schedulers.newThread())
                ).observeOn(Schedulers.from(listExecutor))
                    .map { row ->
                        //с LinkedHashMap доступ к элементу коллекции по id намного быстрее, чем с List
                        when (row) {
                            is ContactablesCursorData ->
                                contactMap.map[row.id]?.apply {
                                    // View type 1 rows become emails, and any other view type is
                                    // treated as a phone.
                                    if (row.viewType == 1)
                                        ContactField(
                                            row.contactDataText,
                                            row.typeName,
                                            row.starred,
                                            row.position
                                        ).apply {
                                            // Duplicates are matched by exact content text, so the
                                            // first field with a given text wins and later ones
                                            // are dropped.
                                            if (emails.all { field -> !field.content.equals(content) }) {
                                                emails.add(this)
                                            }
                                        }
                                    else {
                                        // Strips whitespace, hyphens and parentheses before the
                                        // duplicate check, so "(555) 123-4567" and "555 123 4567"
                                        // both become "5551234567" and are stored once.
                                        val pattern = Regex("[\\s-()]")
                                        val newContactText = pattern.replace(row.contactDataText, "")
                                        ContactField(
                                            newContactText,
                                            row.typeName,
                                            row.starred,
                                            row.position
                                        ).apply {
                                            if (phones.all { field -> !field.content.equals(content) }) {
                                                phones.add(this)
                                            }
                                        }
                                    }
                                }
                            is ContactCursorData ->
                                contactMap.map[row.id]?.apply {
                                    // Rows whose id is not in the base map are skipped by the safe
                                    // call. Only NAME, ORGANIZATION and NOTE rows set fields, and
                                    // other data types are ignored.
                                    when (row.type) {
                                        ContactDataType.NAME -> {
                                            name = row.name
                                            familyName = row.familyName
                                            givenName = row.givenName
                                            middleName = row.middleName
                                        }
                                        ContactDataType.ORGANIZATION -> {
                                            company = row.organization
                                            position = row.position
                                        }
                                        ContactDataType.NOTE -> {
                                            notes = row.note
                                        }
                                        else -> {
                                        }
                                    }
                                }
                        }
                        // Returning the same map instance for every row lets last() pick up the
                        // fully merged result.
                        contactMap
                    }
                    .last(contactMap)
            }
            .map { contactMap ->
                ContactMap(
                    contactMap.map.filter {
                        // Filtering runs after all rows are merged, so the info, phone and email
                        // rows count before hasInfo() decides which contacts stay.
                        it.value.hasInfo()
                    }
                )
            }
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Both executors are set from outside after construction. savingExecutor runs saveContact, and
     * listExecutor runs the row merging in getContactsList.
     */
    lateinit var savingExecutor: Executor
    lateinit var listExecutor: Executor

    fun setSelectedContactIdAndFolder(contact: ContactCard) =
        viewStateRepo.setSelectedContactData(contact)

    fun getSelectedContact() = viewStateRepo.getSelectedContact()

    fun saveVCardForSharing(id: Int, name: String) =
        contactRepository.getVCardFileDescriptor(id)
            .map { fileUtils.getVCardFromContact(it, name) }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())

    fun removeContact(id: Int) =
        contactRepository.removeContact(id)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())

    fun getEditableContact() = viewStateRepo.getEditableContact()

    /**
     * fromAction delays the write until the Completable is subscribed, so nothing is stored just
     * by calling this.
     */
    fun setEditableContact(curCont: ContactCard) =
        Completable.fromAction { viewStateRepo.setEditableContact(curCont) }

    /**
     * Clears both the editable contact and the saved edit-view state in one call.
     */
    fun clearEditable() {
        viewStateRepo.clearEditableContact()
        viewStateRepo.clearState()
    }

    fun getAllTypes() =
        contactRepository.getAllContactTypes()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Synchronized because entries are added on the caller's thread and removed in doOnSuccess on
     * the savingExecutor thread.
     */
    private val savingContactList: MutableList<ContactCard> =
        Collections.synchronizedList(mutableListOf())

    lateinit var listChangesSubject: PublishSubject<ContactOperation>

    /**
     * clearState, clearEditable and add run as soon as this is called, not when the Single is
     * subscribed. Because isSaving uses contains, a card counts as saving from this call until the
     * save succeeds.
     */
    fun saveContact(contact: ContactCard): Single<ContactOperation> {
        clearState()
        clearEditable()
        savingContactList.add(contact)
        // An id of -1 marks a contact that does not exist yet, and this flag is passed to the
        // repository's save.
        val orig = contact.id == -1
        return contactRepository.saveContact(contact, orig)
            .doOnSuccess { operation ->
                savingContactList.remove(contact)
                // Emitted from the savingExecutor thread, because observeOn comes later in the
                // chain, so subscribers to listChangesSubject get it on that thread unless they
                // move it themselves.
                listChangesSubject.onNext(operation)
                // Only a newly inserted contact becomes the selected one, using the contact
                // returned by the repository.
                if (operation.operationCode == Operation.CONTACT_INSERTED_EVENT)
                    setSelectedContactIdAndFolder(operation.changedContact)
            }
            .subscribeOn(Schedulers.from(savingExecutor))
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun saveState(state: EditViewState) = viewStateRepo.saveState(state)

    fun getState() = viewStateRepo.getState()

    fun clearState() = viewStateRepo.clearState()

    fun starContact(contact: ContactCard) =
        contactRepository.starContact(contact)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Hands out the subject itself, so callers can both subscribe to it and push into it.
     */
    fun getListChanges() = listChangesSubject

    /**
     * Lets the UI publish a list change by hand without saving anything, and it reaches the same
     * subscribers as saveContact results.
     */
    fun setListChange(operationCode: Operation, change: ContactCard) =
        listChangesSubject.onNext(ContactOperation(operationCode, change))

    fun loadPhotoUri(idList: List<Int>) =
        contactRepository.loadPhotoUri(idList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Matching uses ContactCard equality against the cards added in saveContact.
     */
    fun isSaving(contact: ContactCard) =
        savingContactList.contains(contact)

    fun getNewContact() =
        viewStateRepo.getNewContact()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Stores the new contact as view state on the io scheduler and reports back on the main
     * thread.
     */
    fun setNewContact(newContact: ContactCard) =
        viewStateRepo.setNewContact(newContact)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

}
