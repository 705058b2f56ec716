/*
 * Declares server-side contact operations; each takes AuthData for the target url and credentials,
 * and ContactEmwRepositoryImpl treats the Int in removeContact as a local id that it resolves to a
 * server id.
 */
package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.dto.AllTypesList
import com.obdanor.workspadx.data.dto.AuthData
import com.obdanor.workspadx.data.dto.Contact
import com.obdanor.workspadx.data.dto.ContactMap

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface ContactServerRepository {
    fun getContactsList(authData: AuthData):Single<ContactMap>
    fun updateContact(authData: AuthData, contact:Contact):Single<Contact>
    fun createContact(authData: AuthData, contact:Contact):Single<Contact>
    fun removeContact(authData: AuthData, id:Int):Completable
    fun getAllContactTypes():Single<AllTypesList>
}
