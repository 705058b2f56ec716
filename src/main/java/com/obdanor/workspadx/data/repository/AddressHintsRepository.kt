/*
 * Declares the store of address hints: recording the recipients of messages, searching stored
 * entries by text while leaving out emails already chosen, listing all entries and clearing them,
 * through RxJava types plus one suspend variant.
 */
package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.db.entities.AddressEntity
import com.obdanor.workspadx.data.dto.Folder
import com.obdanor.workspadx.data.dto.MailMessage
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface AddressHintsRepository {
    @Deprecated("Try using the same method on coroutines")
    fun addToDb(messages: List<MailMessage>, foldersTypeAndId: Map<Folder.Type, String>): Completable
    suspend fun addToDbSuspend(messages: List<MailMessage>, foldersTypeAndId: Map<Folder.Type, String>)
    fun searchAddressHints(request: String, alreadyUsedEmails: List<String>): Single<List<AddressEntity>>
    fun getAllAddresses(): Single<List<AddressEntity>>
    fun deleteAll(): Completable
}
