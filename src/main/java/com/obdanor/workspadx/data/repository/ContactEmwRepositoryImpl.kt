/*
 * Keeps contacts in step with the mail server and mirrors them in a local database, all as lazy
 * RxJava chains. A full load reads the stored sync state, asks the server for changes since it,
 * applies deletions, updates and creations to the database, then reads every contact back as a
 * ContactMap. Create, update and remove send one request and then apply the server's returned
 * contact locally. Every request is built by NetworkUtils with an action name and passes two
 * checks in order: the HTTP status, then an error text inside the reply body.
 */
package com.obdanor.workspadx.data.repository

import android.content.Context

import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.api.ApiInterface
import com.obdanor.workspadx.data.db.dao.EmwContactDao
import com.obdanor.workspadx.data.db.entities.ContactSyncStateEntity
import com.obdanor.workspadx.data.dto.AllTypesList
import com.obdanor.workspadx.data.dto.AuthData
import com.obdanor.workspadx.data.dto.Contact
import com.obdanor.workspadx.data.dto.ContactImpl
import com.obdanor.workspadx.data.dto.ContactMap
import com.obdanor.workspadx.data.dto.Contacts
import com.obdanor.workspadx.data.dto.ParamsRequest
import com.obdanor.workspadx.data.dto.SyncAction
import com.obdanor.workspadx.utils.NetworkUtils
import com.obdanor.workspadx.utils.XMLtoDBEntity
import com.obdanor.workspadx.utils.convertToCard

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleTransformer

import javax.inject.Inject

import retrofit2.Response

import timber.log.Timber

/**
 * A successful reply with no body emits emptyObj instead, so later steps always get an object; a
 * failed reply becomes a Throwable with the HTTP message, and error-code headers are not read
 * here, unlike BaseEmwApiRepository.
 */
fun <T> addEmwErrorHandler(emptyObj: T): SingleTransformer<Response<T>, T> =
    SingleTransformer { upstream ->
        upstream.flatMap { resp ->
            if (resp.isSuccessful) {
                Single.just(resp.body() ?: emptyObj)
            } else {
                Single.error(Throwable(resp.message()))
            }
        }
    }

/**
 * A reply can succeed at the HTTP level yet carry an error; any non-empty errorText turns it into
 * an error with that text.
 */
fun addContactErrorHandler(): SingleTransformer<Contacts, Contacts> =
    SingleTransformer {
        it.flatMap { contacts ->
            if (contacts.errorText.isNullOrEmpty()) {
                Single.just(contacts)
            } else {
                Single.error(Throwable(contacts.errorText))
            }
        }
    }

class ContactEmwRepositoryImpl @Inject constructor(
    val context: Context,
    val apiInterface: ApiInterface,
    private val contactDao: EmwContactDao
) : ContactServerRepository {

    companion object {
        private val TAG: String = ContactEmwRepositoryImpl::class.java.simpleName
    }

    /**
     * The steps run strictly in order: the stored state is read before the request, and the
     * database sync finishes before getContactsFromDb, so the returned map already holds the
     * server's changes. On a first run the state is "" and is sent as-is.
     */
    override fun getContactsList(authData: AuthData): Single<ContactMap> {
        return getSyncStateFromDb()
            .flatMap { syncState ->
                getContactFromServer(authData, syncState)
            }.flatMap { contacts ->
                syncContactsInDb(contacts).andThen(getContactsFromDb())
            }
    }

    override fun createContact(authData: AuthData, contact: Contact): Single<Contact> {
        return sendCreatedContactToServer(authData, contact)
            .flatMap { page ->
                val createdContact = page.contactItems?.first() ?: ContactImpl()
                insertContactInDb(createdContact).andThen(Single.just(createdContact))
            }
    }

    /**
     * The row deleted locally is chosen by the id the server sends back, not by the id looked up
     * here; "" is used when the reply has none.
     */
    override fun removeContact(authData: AuthData, id: Int): Completable {
        // getServerId runs on subscribe, not when removeContact is called. With no server
        // id, "" is still sent to the server.
        return Single.fromCallable { contactDao.getServerId(id.toLong()) ?: "" }
            .flatMap {
                // The request item carries only the server id and rid set to true.
                removeContactFromServer(authData, ContactImpl().apply {
                    this.id = it
                    rid = true
                })
            }
            .flatMapCompletable { id ->
                deleteContactsInDb(id)
            }
    }

    override fun updateContact(authData: AuthData, contact: Contact): Single<Contact> {
        // As in removeContact, the lookup runs on subscribe, and a missing server id becomes "".
        return Single.fromCallable { contactDao.getServerId(contact.localId.toLong()) ?: "" }
            .flatMap {
                // This writes the server id into the caller's contact object, so that object
                // changes even if the request later fails.
                contact.id = it
                // The server's returned copy replaces the input, so the database update below uses
                // what the server sent back.
                sendUpdatedContactToServer(authData, contact).map {
                    it.contactItems?.first() ?: ContactImpl()
                }
            }
            .flatMap { contact ->
                updateContactInDb(contact).andThen(Single.just(contact))
            }
    }

    /**
     * Both lists come from string-array resources and are read on subscribe.
     */
    override fun getAllContactTypes(): Single<AllTypesList> {
        return Single.fromCallable {
            AllTypesList(
                context.resources.getStringArray(R.array.emw_phone_types).toList(),
                context.resources.getStringArray(R.array.emw_email_types).toList()
            )
        }
    }

    private fun sendCreatedContactToServer(
        authData: AuthData,
        contact: Contact
    ): Single<Contacts> {
        val baseRequest = NetworkUtils.provideContactRequest(
            authData.credentials,
            authData.additionalCredentials,
            "createcontacts"
        )
        val contactsList = Contacts()
        // A Contact that is not a ContactImpl throws ClassCastException here; from createContact
        // it escapes synchronously, while from updateContact it arrives as an error in the chain
        // because the call sits inside flatMap.
        contactsList.contactItems = listOf(contact as ContactImpl)

        baseRequest.setObjectRequest(contactsList)
        // The HTTP check must run first, so the body check only ever sees a parsed body or the
        // empty Contacts supplied by addEmwErrorHandler.
        return apiInterface.createContact(authData.url, baseRequest)
            .compose(addEmwErrorHandler(Contacts()))
            .compose(addContactErrorHandler())
    }

    private fun sendUpdatedContactToServer(
        authData: AuthData,
        contact: Contact
    ): Single<Contacts> {
        val baseRequest = NetworkUtils.provideContactRequest(
            authData.credentials,
            authData.additionalCredentials,
            "updatecontacts"
        )
        val contactsList = Contacts()
        contactsList.contactItems = listOf(contact as ContactImpl)

        baseRequest.setObjectRequest(contactsList)
        return apiInterface.updateContact(authData.url, baseRequest)
            .compose(addEmwErrorHandler(Contacts()))
            .compose(addContactErrorHandler())
    }

    private fun removeContactFromServer(
        authData: AuthData,
        contactItem: Contact
    ): Single<String> {
        val baseRequest = NetworkUtils.provideContactRequest(
            authData.credentials,
            authData.additionalCredentials,
            "deletecontacts"
        )
        val contactsList = Contacts()
        contactsList.contactItems = listOf(contactItem)

        baseRequest.setObjectRequest(contactsList)
        return apiInterface.removeContact(authData.url, baseRequest)
            .compose(addEmwErrorHandler(Contacts()))
            .compose(addContactErrorHandler())
            .map {
                // Only the first returned item's id is used; a null list or id gives "", and an
                // empty list fails in first().
                it.contactItems?.first()?.id ?: ""
            }
    }

    private fun getContactFromServer(authData: AuthData, syncState: String): Single<Contacts> {
        val baseRequest = NetworkUtils.provideContactRequest(
            authData.credentials,
            authData.additionalCredentials,
            "getusercontacts"
        )
        // The sync state travels as the first request parameter.
        baseRequest.params = ParamsRequest.newBuilder().setParam1(syncState).build()

        return apiInterface.getListContacts(authData.url, baseRequest)
            .compose(addEmwErrorHandler(Contacts()))
            .compose(addContactErrorHandler())
    }

    /**
     * The four actions run one after another, each only once the previous one completes; a failure
     * in any step skips the rest, is logged, and still reaches the subscriber because doOnError
     * does not consume it.
     */
    private fun syncContactsInDb(contacts: Contacts): Completable {
        return Completable.fromAction {
            //insert newSyncState
            if (!contacts.syncState.isNullOrEmpty()) {
                // The state row always uses key 0, the same key getSyncStateFromDb reads; a null
                // or empty state leaves the stored one untouched.
                contactDao.insert(
                    ContactSyncStateEntity(0, contacts.syncState)
                )
            }
        }
            .andThen(
                Completable.fromAction {
                    //delete deleted contacts
                    val deletedContacts = contacts.contactItems?.filter {
                        // Deletions are matched by server id; items without an id are dropped by
                        // mapNotNull, and an empty list still reaches the DAO.
                        it.changeType == SyncAction.DELETE.string
                    }?.mapNotNull {
                        it.id
                    } ?: listOf()
                    contactDao.deleteContactsById(deletedContacts)
                }
            )
            .andThen(
                Completable.fromAction {
                    //update updatedContacts
                    val updatedContacts = contacts.contactItems?.filter {
                        it.changeType == SyncAction.UPDATE.string
                    }?.map {
                        // Updated items are written through the same insert call as created ones
                        // rather than through updateByServerId.
                        it.XMLtoDBEntity()
                    } ?: listOf()
                    contactDao.insert(updatedContacts).toString()
                }
            )
            .andThen(
                Completable.fromAction {
                    //insert addedContacts
                    val addedContacts = contacts.contactItems?.filter {
                        it.changeType == SyncAction.CREATE.string
                    }?.map {
                        it.XMLtoDBEntity()
                    } ?: listOf()
                    contactDao.insert(addedContacts)
                }
            )

            .doOnError {
                Timber.e(it, "syncContactsInDb")
            }
    }

    private fun insertContactInDb(contact: Contact): Completable {
        return Completable.fromAction {
            contactDao.insert(contact.XMLtoDBEntity())
        }
    }

    private fun deleteContactsInDb(id: String): Completable {
        return Completable.fromAction {
            contactDao.deleteContactsById(listOf(id))
        }
    }

    private fun updateContactInDb(contact: Contact): Completable {
        return Completable.fromAction {
            val newContact = contact.XMLtoDBEntity()
            // Only the listed fields are overwritten on the row with this server id; other columns
            // keep their values.
            contactDao.updateByServerId(
                newContact.serverId,
                newContact.familyName,
                newContact.givenName,
                newContact.middleName,
                newContact.phones,
                newContact.emails,
                newContact.company,
                newContact.position,
                newContact.notes
            )
        }
    }

    private fun getSyncStateFromDb(): Single<String> {
        // getSyncState(0) runs on subscribe, not when this method is called. Row
        // 0 is the same key syncContactsInDb writes to. With no stored state, "" is sent as-is.
        return Single.fromCallable { contactDao.getSyncState(0) ?: "" }
    }

    private fun getContactsFromDb(): Single<ContactMap> {
        return Single.fromCallable {
            // A null result from getAll throws inside the callable and fails the Single.
            contactDao.getAll()!!.map {
                it.convertToCard()
            }.sorted().associateBy {
                it.id
            }.let {
                ContactMap(it)
            }
        }
    }
}
