/*
 * Exposes server-side contact operations as RxJava streams for the UI. Most operations first fetch
 * the server URI and credentials from AuthRepository. They then flatMap into a
 * ContactServerRepository call that uses them and deliver the result on the Android main thread.
 * Saving converts the card to its XML form, picks create or update, and wraps the server reply as
 * an insert or change event. Sharing writes a vCard file through FileUtils.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.AllTypesList
import com.obdanor.workspadx.data.dto.ContactMap
import com.obdanor.workspadx.data.dto.ContactOperation
import com.obdanor.workspadx.data.dto.Operation
import com.obdanor.workspadx.data.repository.AuthRepository
import com.obdanor.workspadx.data.repository.ContactServerRepository
import com.obdanor.workspadx.data.repository.entities.ContactCard
import com.obdanor.workspadx.di.scope.ContactScope
import com.obdanor.workspadx.utils.convertToCard
import com.obdanor.workspadx.utils.toXMLEntity
import com.obdanor.workspadx.utils.FileUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File

import javax.inject.Inject

import timber.log.Timber

@ContactScope
class ServerContactInteractorImpl @Inject constructor(
    private val fileUtils: FileUtils,
    private val contactRepository: ContactServerRepository,
    private val authRepository: AuthRepository
) {
    companion object {
        private val TAG = ServerContactInteractorImpl::class.java.simpleName
    }


    /**
     * The subscribeOn closest to the source decides where subscription starts, so the credential
     * fetch begins on Schedulers.io(). The contacts request then runs on the thread that emits the
     * credentials.
     */
    fun getContactsList(): Single<ContactMap> =
        authRepository.getServUriCredsAdditionalCreds()
            .subscribeOn(Schedulers.io())
            .flatMap {
                contactRepository.getContactsList(it)
            }.subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * No scheduler is set, so the file is built on the subscribing thread, and any exception from
     * FileUtils reaches subscribers as onError.
     */
    fun saveVCardForSharing(contact: ContactCard): Single<File> =
        Single.fromCallable {
            fileUtils.getVCardFromContact(contact)
        }

    /**
     * Completes when the repository removal completes, and the id is passed through unchanged.
     */
    fun removeContact(id: Int): Completable =
        authRepository.getServUriCredsAdditionalCreds()
            .subscribeOn(Schedulers.io())
            .flatMapCompletable {
                contactRepository.removeContact(it, id)
            }.observeOn(AndroidSchedulers.mainThread())

    /**
     * Unlike the other server calls, this needs no credentials, so it goes straight to the
     * repository.
     */
    fun getAllTypes(): Single<AllTypesList> =
        contactRepository.getAllContactTypes()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())

    fun saveContact(contact: ContactCard, isNewContact: Boolean): Single<ContactOperation> =
        authRepository.getServUriCredsAdditionalCreds()
            .subscribeOn(Schedulers.io())
            .flatMap { servDataPair ->
                val contactVcard = contact.toXMLEntity()
                // The same isNewContact flag picks the request here and the event type below, so
                // the two always agree.
                if (isNewContact)
                    contactRepository.createContact(servDataPair, contactVcard)
                else
                    contactRepository.updateContact(servDataPair, contactVcard)
            }.doOnError {
                // Only logs the error, and it still propagates. The map below is skipped on
                // failure.
                Timber.e(it)
            }.map {
                // An inserted contact keeps whatever id the converted server reply carries. For an
                // update, the card's id is overwritten with the caller's contact.id.
                if (isNewContact)
                    ContactOperation(Operation.CONTACT_INSERTED_EVENT, it.convertToCard())
                else
                    ContactOperation(
                        Operation.CONTACT_CHANGED_EVENT,
                        it.convertToCard().apply { id = contact.id }
                    )
            }.observeOn(AndroidSchedulers.mainThread())

    fun getTitleStringResource() = R.string.server_contacts
}
