/*
 * Builds address hints from mail. For each message outside the sent, drafts, junk and deleted
 * folders, every To and Cc recipient with a non-empty address is written through the DAO with a
 * counter one above its stored value. An RxJava path and a suspend path share this filter but
 * handle errors differently. Search loads every stored entry and filters it in memory.
 */
package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.db.dao.AddressHintsDao
import com.obdanor.workspadx.data.db.entities.AddressEntity
import com.obdanor.workspadx.data.dto.Email
import com.obdanor.workspadx.data.dto.Folder
import com.obdanor.workspadx.data.dto.MailMessage
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class AddressHintsRepositoryImpl(private val addressHintsDao: AddressHintsDao) : AddressHintsRepository {

    private fun addEmailsToDb(emails: List<Email>) {
        emails.forEach {
            if (!it.address.isNullOrEmpty()) {
                // A missing entry counts as 0, so a first sighting stores counter 1 and an entry
                // holding 4 is written with 5. The name comes from this email, not from the stored
                // entry.
                val addressHintsCount = addressHintsDao.get(it.address.orEmpty())?.counter ?: 0
                addressHintsDao.insert(
                    AddressEntity(
                        it.address.orEmpty(),
                        it.name,
                        addressHintsCount + 1
                    )
                )
            }
        }
    }

    /**
     * Same steps as addEmailsToDb, through the DAO's suspend calls.
     */
    private suspend fun addEmailsToDbSuspend(emails: List<Email>) {
        emails.forEach {
            if (!it.address.isNullOrEmpty()) {
                val addressHintsCount = addressHintsDao.getSuspend(it.address.orEmpty())?.counter ?: 0
                addressHintsDao.insertSuspend(
                    AddressEntity(
                        it.address.orEmpty(),
                        it.name,
                        addressHintsCount + 1
                    )
                )
            }
        }
    }

    override fun addToDb(messages: List<MailMessage>, foldersTypeAndId: Map<Folder.Type, String>): Completable {
        // Nothing runs until subscription; any DAO exception ends the Completable with an error.
        return Completable.fromCallable {
            // A folder type missing from the map looks up as null, so it only excludes messages
            // whose folderId is null.
            messages.forEach { m ->
                if (m.folderId != foldersTypeAndId[Folder.Type.SENT_ITEMS]
                    && m.folderId != foldersTypeAndId[Folder.Type.DRAFTS]
                    && m.folderId != foldersTypeAndId[Folder.Type.JUNK_EMAIL]
                    && m.folderId != foldersTypeAndId[Folder.Type.DELETED_ITEMS]
                ) {
                    // Only To and Cc recipients are counted; a null list adds nothing.
                    addEmailsToDb(m.emailTo ?: emptyList())
                    addEmailsToDb(m.emailCc ?: emptyList())
                }
            }
        }
    }

    override suspend fun addToDbSuspend(messages: List<MailMessage>, foldersTypeAndId: Map<Folder.Type, String>) {
        // Every Throwable is logged and swallowed, so callers never see a failure.
        try {
            messages.forEach { m ->
                if (
                    m.folderId !in listOf(
                        foldersTypeAndId[Folder.Type.SENT_ITEMS], foldersTypeAndId[Folder.Type.DRAFTS], foldersTypeAndId[Folder.Type.JUNK_EMAIL], foldersTypeAndId[Folder.Type.DELETED_ITEMS]
                    )
                ) {
                    addEmailsToDbSuspend(m.emailTo.orEmpty())
                    addEmailsToDbSuspend(m.emailCc.orEmpty())
                }
            }
        } catch (e: Throwable) {
            Timber.e(e, "addToDbSuspend: ")
        }
    }

    override fun searchAddressHints(request: String, alreadyUsedEmails: List<String>): Single<List<AddressEntity>> {
        return Single.fromCallable {
            val allHints = addressHintsDao.getAllAdresses()
            // Runs of whitespace become one space before splitting, so "ann  lee" gives the words
            // ann and lee.
            val splittedRequest = request.replace("\\s+".toRegex(), " ").split(" ")
            // keeps entries whose name, or whose email, contains every word of the request
            allHints.filter { it.email !in alreadyUsedEmails }.filter { address ->
                var nameCond = true
                var emailCond = true
                splittedRequest.forEach {
                    if (!address.name.contains(it, ignoreCase = true)) {
                        nameCond = false
                    }
                    if (!address.email.contains(it, ignoreCase = true)) {
                        emailCond = false
                    }
                    if (!nameCond && !emailCond) {
                        return@forEach
                    }
                }
                // A request "lee" keeps the name "Ann Lee" even when the email lacks it, while
                // "ann x.com" keeps an entry only if one field holds both words.
                return@filter nameCond || emailCond
            }
        }
    }

    override fun getAllAddresses(): Single<List<AddressEntity>> = Single.fromCallable { addressHintsDao.getAllAdresses() }

    override fun deleteAll(): Completable =
        Completable.fromCallable { addressHintsDao.deleteAll() }
}
