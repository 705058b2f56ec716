/*
 * Loads the device's contacts as a map of cards keyed by id, fills each card from three extra
 * repository streams, and hands the result to the main thread. The info stream sets name,
 * organization and note fields, and two contactable streams append phones and emails without
 * duplicates. Cards for which hasInfo() is false are then dropped. The other methods pass single
 * repository calls through, most of them subscribing on an io or computation scheduler and
 * observing on the Android main thread.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.AllTypesList
import com.obdanor.workspadx.data.dto.ContactCursorData
import com.obdanor.workspadx.data.dto.ContactDataType
import com.obdanor.workspadx.data.dto.ContactField
import com.obdanor.workspadx.data.dto.ContactMap
import com.obdanor.workspadx.data.dto.ContactOperation
import com.obdanor.workspadx.data.dto.ContactablesCursorData
import com.obdanor.workspadx.data.repository.ContactDeviceRepository
import com.obdanor.workspadx.data.repository.entities.ContactCard
import com.obdanor.workspadx.di.scope.ContactScope
import com.obdanor.workspadx.utils.FileUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import timber.log.Timber

@ContactScope
class DeviceContactInteractorImpl @Inject constructor(private val fileUtils: FileUtils,
                                                      private val contactRepository: ContactDeviceRepository) {

    fun getContactsList(isFavorite: Boolean): Single<ContactMap> {
        // The same isFavorite flag goes to all four repository queries, so the extra rows are
        // meant for the same set of cards as the base map.
        return contactRepository.loadContactsFromCursor(isFavorite)
            .doOnError {
                // doOnError only logs here, and the error still reaches the subscriber and fails
                // the returned Single.
                Timber.e(it, "getContactList: loadContactsFromCursor: ")
            }
            .subscribeOn(Schedulers.io())
            .flatMap { contactsMap ->
                // Info rows, phones (view type 2) and emails (view type 1) are merged into the loaded cards
                Flowable.merge(
                        contactRepository.getInfo(isFavorite).doOnError {
                            // If any one of the three merged streams fails, merge ends with that
                            // error and the whole Single fails, even if the other streams succeed.
                            Timber.e(it, "getContactsList: getInfo: ")
                        }.subscribeOn(Schedulers.newThread()),
                        contactRepository.getContactables(isFavorite, 2).doOnError {
                            Timber.e(it, "getContactsList: getPhones: ")
                        }.subscribeOn(Schedulers.newThread()),
                        contactRepository.getContactables(isFavorite, 1).doOnError {
                            Timber.e(it, "getContactsList: getEmails: ")
                        }.subscribeOn(Schedulers.newThread())
                ).map {
                    when (it) {
                        is ContactCursorData -> {
                            // Rows whose id has no card in the loaded map are ignored.
                            contactsMap.map[it.id]?.let { contact ->
                                when (it.type) {
                                    ContactDataType.NAME -> {
                                        contact.name = it.name
                                        contact.familyName = it.familyName
                                        contact.givenName = it.givenName
                                        contact.middleName = it.middleName
                                    }
                                    ContactDataType.ORGANIZATION -> {
                                        contact.company = it.organization
                                        contact.position = it.position
                                    }
                                    ContactDataType.NOTE -> {
                                        contact.notes = it.note
                                    }
                                    else -> {
                                    }
                                }
                            }
                        }
                        is ContactablesCursorData -> {
                            contactsMap.map[it.id]?.let { contact ->
                                if (it.viewType == 1) {
                                    // View type 1 rows become emails, and every other view type is
                                    // treated as a phone.
                                    val field = ContactField(it.contactDataText, it.typeName, it.starred, it.position)
                                    // Duplicates are matched on exact text. The first row with a
                                    // given address keeps its type name, star flag and position.
                                    if (contact.emails.all { mail ->
                                                !mail.content.equals(field.content)
                                            }) {
                                        contact.emails.add(field)
                                    }
                                } else {
                                    // Whitespace, hyphens and parentheses are removed before
                                    // comparing, so "(555) 123-4567" and "555 123 4567" both
                                    // become "5551234567" and are stored once.
                                    val contactText = it.contactDataText.replace("[\\s-()]".toRegex(), "")
                                    val field = ContactField(contactText, it.typeName, it.starred, it.position)
                                    if (contact.phones.all { phone ->
                                                !phone.content.equals(field.content)
                                            }) {
                                        contact.phones.add(field)
                                    }
                                }
                            }
                        }
                        else -> {

                        }
                    }
                    return@map contactsMap
                }.last(contactsMap)
            }
            .map {
                // Only cards for which hasInfo() returns true are kept, under their original keys.
                val map: MutableMap<Int, ContactCard> = mutableMapOf()
                it.map.forEach { (key, contact) ->
                    if (contact.hasInfo()) {
                        map[key] = contact
                    }
                }

                return@map ContactMap(map)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Gets the repository's vCard file descriptor for the contact id and has FileUtils turn it
     * into a File named from the display name.
     */
    fun saveVCardForSharing(contact: ContactCard): Single<File> {
        return contactRepository.getVCardFileDescriptor(contact.id)
            .map {
                fileUtils.getVCardFromContact(it, contact.displayName)
            }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun removeContact(id: Int): Completable {
        return contactRepository.removeContact(id)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getAllTypes(): Single<AllTypesList> {
        return contactRepository.getAllContactTypes()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * This call applies no schedulers, so it runs wherever the repository's Single or the caller
     * puts it.
     */
    fun saveContact(contact: ContactCard, isNewContact: Boolean): Single<ContactOperation> {
        return contactRepository.saveContact(contact, isNewContact)
    }

    fun starContact(contact: ContactCard): Completable {
        return contactRepository.starContact(contact)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * Emits one pair of contact id and photo URI string per item the repository produces for the
     * given ids.
     */
    fun loadPhotoUri(idList: List<Int>): Flowable<Pair<Int, String>> {
        return contactRepository.loadPhotoUri(idList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns the string resource id of the screen title.
     */
    fun getTitleStringResource(): Int {
        return R.string.device_contacts
    }

    companion object {
        private val TAG = DeviceContactInteractorImpl::class.java.simpleName
    }
}
