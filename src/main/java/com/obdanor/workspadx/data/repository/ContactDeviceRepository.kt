/*
 * Declares contact operations on the device's own contacts, all as RxJava types: Single for one
 * result, Flowable for streams of cursor data or photo uris, and Completable where only success or
 * failure matters. Contacts are identified here by Int ids.
 */
package com.obdanor.workspadx.data.repository

import android.content.res.AssetFileDescriptor

import com.obdanor.workspadx.data.db.entities.AddressEntity
import com.obdanor.workspadx.data.dto.AllTypesList
import com.obdanor.workspadx.data.dto.ContactCursorData
import com.obdanor.workspadx.data.dto.ContactMap
import com.obdanor.workspadx.data.dto.ContactOperation
import com.obdanor.workspadx.data.dto.ContactablesCursorData
import com.obdanor.workspadx.data.repository.entities.ContactCard

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

interface ContactDeviceRepository {
    fun saveContact(contact: ContactCard, isNewContact: Boolean): Single<ContactOperation>
    fun getContactables(favorite: Boolean, viewType: Int): Flowable<ContactablesCursorData>
    fun searchByString(
        enteredEmails: List<String>,
        part: String,
        frequentAddresses: List<AddressEntity>
    ): Single<List<ContactCard>>

    fun loadContactsFromCursor(isFavorite: Boolean): Single<ContactMap>
    /**
     * Results arrive as a stream of Int and String pairs rather than one collection.
     */
    fun loadPhotoUri(idList: List<Int>): Flowable<Pair<Int, String>>
    fun getVCardFileDescriptor(id: Int): Single<AssetFileDescriptor>
    fun starContact(contact:ContactCard):Completable
    fun removeContact(id:Int):Completable
    fun getContactById(id:Int):Single<ContactCard>
    fun getAllContactTypes():Single<AllTypesList>
    fun getInfo(favorite: Boolean):Flowable<ContactCursorData>
}
