/*
 * Reads and writes the device address book through the ContentResolver and exposes each operation
 * as an RxJava Single, Completable or Flowable. Reads query the Contacts, Data, Phone and Email
 * tables and assemble ContactCard objects or per-row DTOs. The two Flowable readers keep an open
 * Cursor as generator state and close it when the stream ends. saveContact turns one ContactCard
 * into a single applyBatch call built with loadName, loadOrganization, loadNotes and saveImage,
 * where operation 0 is the new RawContacts insert that later rows back-reference. Full-size photos
 * are written outside the batch through the raw contact's display photo file, and type labels are
 * turned into localized strings for reading and back into type constants for writing, so both
 * directions depend on the same label resources.
 */
package com.obdanor.workspadx.data.repository

import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.ContactsContract
import android.provider.MediaStore
import com.obdanor.workspadx.data.db.entities.AddressEntity
import com.obdanor.workspadx.data.dto.AllTypesList
import com.obdanor.workspadx.data.dto.ContactCursorData
import com.obdanor.workspadx.data.dto.ContactDataType
import com.obdanor.workspadx.data.dto.ContactField
import com.obdanor.workspadx.data.dto.ContactMap
import com.obdanor.workspadx.data.dto.ContactOperation
import com.obdanor.workspadx.data.dto.ContactablesCursorData
import com.obdanor.workspadx.data.dto.Operation
import com.obdanor.workspadx.data.repository.entities.ContactCard
import com.obdanor.workspadx.utils.FileUtils
import com.obdanor.workspadx.utils.MailMessageUtils
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Emitter
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.FileNotFoundException
import java.io.IOException
import java.util.LinkedHashMap
import timber.log.Timber

/**
 * Implementation of [ContactDeviceRepository]
 * @property context is used for getting application context and call functions that belongs
 * to android classes, such as [ContentResolver]
 */
class ContactDeviceRepositoryImpl(
    private val context: Context,
    private val fileUtils: FileUtils,
    private val contentResolver: ContentResolver = context.contentResolver
) : ContactDeviceRepository {

    companion object {
        private val TAG = ContactDeviceRepositoryImpl::class.java.simpleName
    }

    /**
     * Looks up each id on the io scheduler in parallel rails and then merges the rails, so pairs
     * may arrive in a different order than idList. Each pair carries the contact's photo content
     * URI, or an empty string when no photo stream opens or the provider throws
     * FileNotFoundException. Any other exception ends the stream with an error.
     */
    override fun loadPhotoUri(idList: List<Int>): Flowable<Pair<Int, String>> =

        Flowable.fromIterable(idList)
            .parallel()
            .runOn(Schedulers.io())
            .map { id ->

                val contactUri = ContentUris.withAppendedId(
                    ContactsContract.Contacts.CONTENT_URI,
                    id.toLong()
                )

                // Stays empty unless a photo stream could be opened; the empty string is what
                // callers receive for a contact without a photo.
                var photo = ""

                try {

                    // Opening the stream only checks whether a photo exists. use closes it at
                    // once, and the stored value is the Photo sub-directory URI of the contact
                    // rather than the bytes.
                    val photoInputStream =
                        ContactsContract.Contacts.openContactPhotoInputStream(
                            contentResolver, contactUri
                        )

                    photoInputStream?.use {
                        photo = Uri.withAppendedPath(
                            contactUri,
                            ContactsContract.Contacts.Photo.CONTENT_DIRECTORY
                        ).toString()
                    }

                } catch (e: FileNotFoundException) {
                    Timber.e(e.message, "loadPhotoUri: ")
                }

                Pair(id, photo)
            }.sequential()

    /**
     * Builds a map from contact id to a ContactCard that holds only the id and the starred flag.
     * Rows come sorted by the alternative display name with localized collation, and the
     * LinkedHashMap keeps that order for consumers. With isFavorite only starred contacts are
     * queried, and a null cursor gives an empty map.
     */
    override fun loadContactsFromCursor(isFavorite: Boolean): Single<ContactMap> =
        Single.fromCallable {

            val selection: String? = if (isFavorite) "starred=1" else null

            val contactMap = mutableMapOf<Int, ContactCard>()

            val cursorProj = arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.STARRED)

            val cursor = contentResolver.query(
                ContactsContract.Contacts.CONTENT_URI,
                cursorProj,
                selection,
                null,
                ContactsContract.Contacts.DISPLAY_NAME_ALTERNATIVE + " COLLATE LOCALIZED ASC"
            )

            cursor?.let { cur ->

                while (cur.moveToNext()) {

                    val id = cur.getInt(cur.getColumnIndex(ContactsContract.Contacts._ID))

                    val contactCard = ContactCard().apply {
                        this.id = id
                        // STARRED is read as text, and only the exact string 1 counts as starred.
                        starred = cur.stringFrom(ContactsContract.Contacts.STARRED) == "1"
                    }

                    // A repeated id would replace the earlier card but keep the earlier position
                    // in insertion order.
                    contactMap[id] = contactCard
                }
            }

            cursor?.close()

            // Copying into a LinkedHashMap keeps the sorted order of the query in the returned
            // map.
            ContactMap(contactMap.toMap(LinkedHashMap()))
        }

    /**
     * Streams one ContactCursorData per Data row of the name, organization or note kind, ordered
     * by contact id, so the rows of one contact arrive next to each other. The query runs when
     * this method is called, not on subscription. The cursor then becomes the generator state,
     * moves one row per request and is closed by Cursor::close when the generator ends or is
     * cancelled; every subscription shares that one cursor.
     */
    override fun getInfo(favorite: Boolean): Flowable<ContactCursorData> {
        // The three placeholders are bound to the name, organization and note MIME types in
        // selectionArgs, in that order; favorite adds the starred filter.
        val selection = if (favorite) "(mimetype IN (?,?,?)) AND (starred =1)" else "mimetype IN (?,?,?)"

        val projection = arrayOf(
            ContactsContract.CommonDataKinds.StructuredName.MIMETYPE,
            ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME_ALTERNATIVE,
            ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
            ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
            ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME,
            ContactsContract.CommonDataKinds.StructuredName.DATA1,
            ContactsContract.CommonDataKinds.Organization.DATA4,
            ContactsContract.CommonDataKinds.StructuredName.CONTACT_ID
        )

        val selectionArgs = arrayOf(
            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE
        )

        val nameOrgCur = contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            ContactsContract.CommonDataKinds.StructuredName.CONTACT_ID
        )

        // Column indexes are resolved once here instead of per row, and -1 is used when the query
        // returned no cursor.
        val idIndex = nameOrgCur?.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.CONTACT_ID) ?: -1

        val mimeTypeIndex = nameOrgCur?.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.MIMETYPE) ?: -1

        val familyNameIndex =
            nameOrgCur?.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME) ?: -1

        val givenNameIndex =
            nameOrgCur?.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME) ?: -1

        val middleNameIndex =
            nameOrgCur?.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME) ?: -1

        val nameIndex =
            nameOrgCur?.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME_ALTERNATIVE) ?: -1

        // COMPANY and NOTE both name the generic data1 column, so org and note receive the same
        // value for any row, and posIndex reads data4, which holds the title only on organization
        // rows. The row's type tells which of these fields carries data.
        val orgIndex = nameOrgCur?.getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY) ?: -1

        val posIndex = nameOrgCur?.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TITLE) ?: -1

        val noteIndex = nameOrgCur?.getColumnIndex(ContactsContract.CommonDataKinds.Note.NOTE) ?: -1

        return Flowable.generate(
            Supplier<Cursor> { nameOrgCur },
            BiFunction<Cursor, Emitter<ContactCursorData>, Cursor> { cur, emitter ->

                if (cur.moveToNext()) {

                    val id = cur.getInt(idIndex)

                    // Any MIME type other than name or organization becomes NOTE; the selection
                    // only admits those three kinds.
                    val type: ContactDataType = when (cur.getString(mimeTypeIndex)) {
                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE -> {
                            ContactDataType.NAME
                        }
                        ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE -> {
                            ContactDataType.ORGANIZATION
                        }
                        else -> {
                            ContactDataType.NOTE
                        }
                    }

                    // Null columns become empty strings, so the DTO never holds null for these
                    // fields.
                    val familyName = cur.getString(familyNameIndex) ?: ""
                    val givenName = cur.getString(givenNameIndex) ?: ""
                    val middleName = cur.getString(middleNameIndex) ?: ""
                    val name = cur.getString(nameIndex) ?: ""
                    val org = cur.getString(orgIndex) ?: ""
                    val pos = cur.getString(posIndex) ?: ""
                    val note = cur.getString(noteIndex) ?: ""

                    emitter.onNext(
                        ContactCursorData(
                            id, type, familyName, givenName, middleName, name, org, pos, note
                        )
                    )
                } else {
                    // When the cursor is exhausted the generator completes; the state function
                    // still returns cur, and the disposer closes it.
                    emitter.onComplete()
                }

                cur
            },
            Cursor::close
        )
    }

    /**
     * Streams one ContactablesCursorData per e-mail or phone row. As in getInfo, the query runs at
     * call time and the cursor is the generator state that Cursor::close releases. Each item also
     * carries the work type constant of its kind and the localized label of its own type.
     */
    override fun getContactables(favorite: Boolean, viewType: Int): Flowable<ContactablesCursorData> {

        // Entries synced by WhatsApp are left out
        val selection =
            if (favorite) "(account_type_and_data_set IS NULL OR account_type_and_data_set NOT IN ('com.whatsapp')) AND (starred =1)"
            else "account_type_and_data_set IS NULL OR account_type_and_data_set NOT IN ('com.whatsapp')"

        // viewType 1 lists e-mails, any other value lists phones
        val uri = if (viewType == 1) {
            ContactsContract.CommonDataKinds.Email.CONTENT_URI
        } else {
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI
        }

        // The work type constant goes out with every item, so consumers can compare contactType
        // with it without checking viewType themselves.
        val typeWork = if (viewType == 1) {
            ContactsContract.CommonDataKinds.Email.TYPE_WORK
        } else {
            ContactsContract.CommonDataKinds.Phone.TYPE_WORK
        }

        // The Phone constants name shared Data columns (DATA1, DATA2, DATA3, CONTACT_ID,
        // IS_SUPER_PRIMARY), so the same projection works on the Email URI.
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.DATA1,
            ContactsContract.CommonDataKinds.Phone.DATA2,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.IS_SUPER_PRIMARY,
            ContactsContract.CommonDataKinds.Phone.DATA3
        )

        val cursor = contentResolver.query(uri, projection, selection, null, null)

        val idIndex = cursor?.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID) ?: -1
        val dataIndex = cursor?.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1) ?: -1
        val starIndex = cursor?.getColumnIndex(ContactsContract.CommonDataKinds.Phone.IS_SUPER_PRIMARY) ?: -1
        val typeIndex = cursor?.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA2) ?: -1
        val positionIndex = cursor?.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA3) ?: -1

        return Flowable.generate(
            Supplier<Cursor> { cursor },
            BiFunction<Cursor, Emitter<ContactablesCursorData>, Cursor> { cur, emitter ->

                if (cur.moveToNext()) {

                    val id = cur.getInt(idIndex)
                    val contactData = cur.getString(dataIndex) ?: ""
                    // IS_SUPER_PRIMARY serves as the starred flag of a single phone or e-mail;
                    // saveContact writes it back from ContactField.starred.
                    val starred = cur.getInt(starIndex) != 0
                    val contactType = cur.getInt(typeIndex)
                    // DATA3 is read as an int position; saveContact stores ContactField.position
                    // in this column, which is how the order comes back on the next read.
                    val position = cur.getInt(positionIndex)

                    emitter.onNext(
                        ContactablesCursorData(
                            id,
                            viewType,
                            contactData,
                            starred,
                            contactType,
                            typeWork,
                            getTypeName(contactType, viewType),
                            position
                        )
                    )
                } else {
                    emitter.onComplete()
                }
                cur
            },
            Cursor::close
        )
    }

    /**
     * Turns a type constant into the platform's localized label, using the Email label table for
     * viewType 1 and the Phone table otherwise. These are the same strings that getPhoneTypeId and
     * getEmailTypeId match when saving, so both sides must keep using the same resources.
     */
    private fun getTypeName(typeId: Int, viewType: Int): String {

        return if (viewType == 1) {
            context.getString(ContactsContract.CommonDataKinds.Email.getTypeLabelResource(typeId)) ?: ""
        } else {
            context.getString(ContactsContract.CommonDataKinds.Phone.getTypeLabelResource(typeId)) ?: ""
        }
    }

    /**
     * Toggles the star: the written value is the inverse of contact.starred, taken when this
     * method is called rather than when the Completable runs. Example: a card with starred true
     * writes STARRED 0 for its id. An id with no row updates nothing and still completes.
     */
    override fun starContact(contact: ContactCard): Completable {

        val starred = if (contact.starred) 0 else 1

        return Completable.fromAction {

            val values = ContentValues()

            values.put(
                ContactsContract.Contacts.STARRED,
                starred
            )

            // The id is bound through the selection argument rather than placed in the string.
            val where = "${ContactsContract.Contacts._ID}= ?"

            val param = arrayOf(contact.id.toString())

            contentResolver.update(
                ContactsContract.Contacts.CONTENT_URI, values, where, param
            )
        }
    }

    /**
     * Assembles a full ContactCard from queries run one after another: the starred flag, then the
     * name, organization and note rows, then a photo check, then the phone and e-mail lists from
     * getPhonesArray and getEmailsArray. Kinds with no rows keep whatever defaults ContactCard
     * has.
     */
    override fun getContactById(id: Int): Single<ContactCard> =
        Single.fromCallable {

            val contact = ContactCard()

            val starCur = contentResolver.query(
                ContactsContract.Contacts.CONTENT_URI,
                arrayOf(ContactsContract.Contacts.STARRED),
                "${ContactsContract.Contacts._ID} = $id",
                null,
                null
            )

            // contact.id is set only when the Contacts row exists, so for an unknown id the
            // returned card keeps its default id.
            if (starCur?.moveToFirst() == true) {

                contact.id = id
                contact.starred = starCur.stringFrom(ContactsContract.Contacts.STARRED) == "1"
            }

            starCur?.close()

            // The first placeholder is the contact id and the other three are the MIME types
            // listed in nameOrgWhereParams.
            val nameOrgWhere = "${ContactsContract.Data.CONTACT_ID} = ? AND ${ContactsContract.Data.MIMETYPE} IN (?,?,?)"

            val nameOrgProjection = arrayOf(
                ContactsContract.CommonDataKinds.StructuredName.MIMETYPE,
                ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME_ALTERNATIVE,
                ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
                ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME,
                ContactsContract.CommonDataKinds.StructuredName.DATA1,
                ContactsContract.CommonDataKinds.Organization.DATA1,
                ContactsContract.CommonDataKinds.Organization.DATA4
            )

            val nameOrgWhereParams = arrayOf(
                id.toString(),
                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE
            )

            val nameCur = contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                nameOrgProjection,
                nameOrgWhere,
                nameOrgWhereParams,
                null
            )

            nameCur?.let { cur ->

                while (cur.moveToNext()) {

                    // Each row fills only the fields of its own kind; if a contact has several
                    // rows of one kind, the last row read wins.
                    when (cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.MIMETYPE))) {

                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE -> {

                            contact.familyName =
                                cur.stringFrom(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME)
                                    ?: ""

                            contact.givenName =
                                cur.stringFrom(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME)
                                    ?: ""

                            contact.middleName =
                                cur.stringFrom(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME)
                                    ?: ""

                            // Joins family, given and middle name and collapses whitespace.
                            // Example: family Doe, given empty, middle Ann first gives Doe, two
                            // spaces, Ann, which becomes Doe Ann; three empty parts give an empty
                            // name.
                            contact.name = "${contact.familyName} ${contact.givenName} ${contact.middleName}"
                                .replace("\\s+".toRegex(), " ").trim()
                        }

                        ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE -> {
                            // COMPANY is the generic data1 column, which the projection already
                            // includes through StructuredName.DATA1 and Organization.DATA1.
                            contact.company = cur.stringFrom(ContactsContract.CommonDataKinds.Organization.COMPANY) ?: ""
                            contact.position =
                                cur.stringFrom(ContactsContract.CommonDataKinds.Organization.TITLE) ?: ""
                        }

                        ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE -> {
                            // NOTE is data1 as well, so no extra projected column is needed for
                            // notes.
                            contact.notes = cur.stringFrom(ContactsContract.CommonDataKinds.Note.NOTE) ?: ""
                        }
                    }
                }
                cur.close()
            }

            val contactUri = ContentUris.withAppendedId(
                ContactsContract.Contacts.CONTENT_URI,
                id.toLong()
            )

            // The same existence check as in loadPhotoUri: the stored value is the photo directory
            // URI, or empty when no photo stream opens.
            var photo = ""
            try {
                val photoInputStream =
                    ContactsContract.Contacts.openContactPhotoInputStream(contentResolver, contactUri)

                photoInputStream?.use {
                    photo = Uri.withAppendedPath(
                        contactUri,
                        ContactsContract.Contacts.Photo.CONTENT_DIRECTORY
                    ).toString()
                }
            } catch (e: FileNotFoundException) {
                // Photo was not found
            }

            // Phones and e-mails come from separate per-contact queries, and each list is
            // deduplicated by its content.
            contact.phones = getPhonesArray(id)
            contact.emails = getEmailsArray(id)

            contact.image = photo

            contact
        }

    /**
     * Returns the contact's e-mail rows as ContactField entries with the localized type label,
     * IS_SUPER_PRIMARY as starred and DATA3 as position, in provider order. An address that
     * appears more than once is kept only at its first occurrence, and a null cursor gives an
     * empty list.
     */
    private fun getEmailsArray(id: Int): ArrayList<ContactField> {

        val resultList = arrayListOf<ContactField>()

        val cursor = contentResolver.query(
            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
            null,
            "${ContactsContract.CommonDataKinds.Email.CONTACT_ID} = ?",
            arrayOf(id.toString()),
            null
        )

        if (cursor != null) {

            while (cursor.moveToNext()) {

                val email = cursor.stringFrom(ContactsContract.CommonDataKinds.Email.DATA) ?: ""

                val type = cursor.getInt(
                    cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE)
                )

                val typeName =
                    context.getString(ContactsContract.CommonDataKinds.Email.getTypeLabelResource(type))

                val starred = cursor.getInt(
                    cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.IS_SUPER_PRIMARY)
                ) != 0
                val position = cursor.getInt(
                    cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA3)
                )

                if (resultList.none { it.content == email }) {
                    resultList.add(ContactField(email, typeName, starred, position))
                }
            }

            cursor.close()
        }

        return resultList
    }

    /**
     * Works like getEmailsArray, but skips rows whose account type is the excluded one and
     * normalizes numbers before deduplicating.
     */
    private fun getPhonesArray(id: Int): ArrayList<ContactField> {

        val resultList = arrayListOf<ContactField>()

        val cursor = contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            null,
            "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = ?  AND (account_type_and_data_set IS NULL OR account_type_and_data_set NOT IN ('com.whatsapp'))",
            arrayOf(id.toString()),
            null
        )

        if (cursor != null) {

            while (cursor.moveToNext()) {

                val phone = cursor.stringFrom(ContactsContract.CommonDataKinds.Phone.DATA) ?: ""

                // Removes whitespace, hyphens and parentheses. Example: +1 (555) 010-2030 becomes
                // +15550102030, so 555-0102 and 555 0102 count as one number, and only the first
                // row's type, flag and position are kept.
                val cleanedPhone = phone.replace(Regex("[\\s-()]"), "")

                val type = cursor.getInt(
                    cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE)
                )

                val typeName = context.getString(ContactsContract.CommonDataKinds.Phone.getTypeLabelResource(type))

                val starred = cursor.getInt(
                    cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.IS_SUPER_PRIMARY)
                ) != 0
                val position = cursor.getInt(
                    cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA3)
                )

                if (resultList.none { it.content == cleanedPhone }) {
                    resultList.add(ContactField(cleanedPhone, typeName, starred, position))
                }
            }
        }

        cursor?.close()

        return resultList
    }

    /**
     * Deletes every RawContacts row whose CONTACT_ID matches, as a batch of one operation; an id
     * with no raw contacts deletes nothing and completes.
     */
    override fun removeContact(id: Int): Completable =

        Completable.fromAction {

            val ops: ArrayList<ContentProviderOperation> = arrayListOf()

            ops.add(
                ContentProviderOperation
                    .newDelete(ContactsContract.RawContacts.CONTENT_URI)
                    .withSelection(
                        ContactsContract.RawContacts.CONTACT_ID + " = ?",
                        arrayOf(id.toString())
                    )
                    .build()
            )

            // Failures are printed and passed on, so the Completable errors.
            try {
                contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)

            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        }

    /**
     * Finds the contact's lookup key and opens its vCard export URI read-only. The returned
     * descriptor stays open and belongs to the subscriber. If the contact has no row or the
     * provider returns no descriptor, the Single fails with NullPointerException. A
     * SecurityException is rethrown as a new SecurityException, and other exceptions are printed
     * and rethrown.
     */
    override fun getVCardFileDescriptor(id: Int): Single<AssetFileDescriptor> =

        Single.fromCallable {

            var cur: Cursor? = null

            var fd: AssetFileDescriptor? = null

            try {
                cur = contentResolver.query(
                    ContactsContract.Contacts.CONTENT_URI,
                    arrayOf(ContactsContract.Contacts.LOOKUP_KEY),
                    "${ContactsContract.Contacts._ID} = ?",
                    arrayOf(id.toString()),
                    null
                )

                cur?.apply {

                    if (moveToFirst()) {

                        val lookupKey = stringFrom(ContactsContract.Contacts.LOOKUP_KEY)

                        val uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, lookupKey)

                        fd = contentResolver.openAssetFileDescriptor(uri, "r")
                    }
                }

            } catch (e: SecurityException) {
                throw SecurityException()
            } catch (el: Exception) {
                el.printStackTrace()
                throw el
            } finally {
                // Closing in finally releases the cursor on the success path and on every failure
                // path.
                try {
                    cur?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            if (fd != null) {
                fd
            } else {
                throw NullPointerException()
            }
        }

    /**
     * Writes one ContactCard to the provider in a single applyBatch and reports whether it was
     * inserted or changed. For a new contact, operation 0 inserts a RawContacts row and each
     * following row points at it by back reference. For an existing contact, the name,
     * organization and note rows are updated or inserted against rawId, and phones and e-mails are
     * replaced by deleting every row of that kind and inserting the card's list. Any exception is
     * printed and rethrown, which fails the Single.
     */
    override fun saveContact(contact: ContactCard, isNewContact: Boolean): Single<ContactOperation> =

        Single.fromCallable {

            try {

                val ops = arrayListOf<ContentProviderOperation>()

                // When the contact has no Data row, the id passed in comes back unchanged, so an
                // id of -1 stays -1; the photo branch below uses that value to choose its path.
                var rawId = getRawIdFromCursor(contact.id)
                var accountType: String? = null
                var accountName: String? = null

                // For existing contacts, reads the account of the first raw contact that belongs
                // to the contact.
                if (!isNewContact) {

                    val accCur = contentResolver.query(
                        ContactsContract.RawContacts.CONTENT_URI,
                        null,
                        ContactsContract.RawContacts.CONTACT_ID + " = ?",
                        arrayOf(contact.id.toString()),
                        null
                    )

                    if (accCur != null) {

                        if (accCur.moveToFirst()) {

                            accountName = accCur.stringFrom(ContactsContract.RawContacts.ACCOUNT_NAME)
                            accountType = accCur.stringFrom(ContactsContract.RawContacts.ACCOUNT_TYPE)
                        }

                    }
                    accCur?.close()
                }

                // This insert must stay the first operation, because back reference 0 and
                // results[0] both rely on its index.
                if (isNewContact) {
                    ops.add(
                        ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                            .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, accountType)
                            .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, accountName)
                            .build()
                    )
                }

                // Shared selection for the three loaders: contact id plus one MIME type, bound by
                // each loader.
                val where = "${ContactsContract.Data.CONTACT_ID} = ? AND " +
                        "${ContactsContract.Data.MIMETYPE} = ?"

                // Each loader returns null when its lookup cursor is null, and then no operation
                // is added for that kind.
                loadName(
                    where,
                    contact.id,
                    rawId,
                    contact.familyName,
                    contact.givenName,
                    contact.middleName,
                    isNewContact
                )?.let {
                    ops.add(it)
                }

                loadOrganization(
                    where,
                    contact.id,
                    rawId,
                    contact.company,
                    contact.position,
                    isNewContact
                )?.let {
                    ops.add(it)
                }

                loadNotes(where, contact.id, rawId, contact.notes, isNewContact)?.let { ops.add(it) }

                var fullSizePhotoData = byteArrayOf()

                if (!contact.image.contains("com.android.contacts") && rawId != -1) {

                    saveImage(where, contact.id, rawId, contact.image, isNewContact)?.let { ops.add(it) }
                } else if (rawId == -1 && contact.image.isNotEmpty()) {

                    // The full-size bytes are kept for later, because the raw contact row they go
                    // to exists only after applyBatch runs.
                    val (scaledThumbNailPhotoData, fullSizePhotoDataL) =
                        getThumbnailPhotoDataAndFullPhotoData(contact.image)

                    fullSizePhotoData = fullSizePhotoDataL

                    // Back reference 0 resolves to the raw contact inserted as the first
                    // operation.
                    ops.add(
                        ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                            .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE
                            )
                            .withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, scaledThumbNailPhotoData)
                            .build()
                    )
                }

                // For existing contacts, every phone row of the contact is deleted before the
                // inserts below. The batch runs in order, so the new rows remain; without this
                // delete each save would add the phones again.
                if (!isNewContact) {

                    val phoneWhere = "${ContactsContract.Data.CONTACT_ID} = ? AND " +
                            "${ContactsContract.Data.MIMETYPE} = ?"

                    val params = arrayOf(
                        contact.id.toString(),
                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                    )

                    ops.add(
                        ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI)
                            .withSelection(phoneWhere, params)
                            .build()
                    )
                }

                // Each ContactField becomes one Phone row: its label is turned back into a type
                // constant, IS_SUPER_PRIMARY carries starred and DATA3 carries position.
                if (contact.phones.isNotEmpty()) {

                    contact.phones.forEach { phone ->

                        val phoneBuilder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)

                        if (isNewContact) {
                            phoneBuilder.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                        } else {
                            // Existing contacts attach the new rows to rawId, the raw contact of
                            // the contact's first Data row, even when the contact groups several
                            // raw contacts.
                            phoneBuilder.withValue(ContactsContract.Data.RAW_CONTACT_ID, rawId)
                        }

                        phoneBuilder.withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                        )
                            .withValue(
                                ContactsContract.CommonDataKinds.Phone.IS_SUPER_PRIMARY,
                                if (phone.starred) 1 else 0
                            )
                            .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone.content)
                            .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, getPhoneTypeId(phone.type))
                            .withValue(ContactsContract.CommonDataKinds.Phone.DATA3, phone.position)

                        ops.add(phoneBuilder.build())
                    }
                }

                // The same delete-then-insert pattern as for phones, applied to e-mail rows.
                if (!isNewContact) {

                    val emailWhere = "${ContactsContract.Data.CONTACT_ID} = ? AND " +
                            "${ContactsContract.Data.MIMETYPE} = ?"

                    val params = arrayOf(
                        contact.id.toString(),
                        ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
                    )

                    ops.add(
                        ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI)
                            .withSelection(emailWhere, params)
                            .build()
                    )
                }

                if (contact.emails.isNotEmpty()) {

                    contact.emails.forEach { email ->

                        val emailBuilder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)

                        if (isNewContact) {
                            emailBuilder.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                        } else {
                            emailBuilder.withValue(ContactsContract.Data.RAW_CONTACT_ID, rawId)
                        }

                        emailBuilder.withValue(
                            ContactsContract.Contacts.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
                        )
                            .withValue(
                                ContactsContract.CommonDataKinds.Email.IS_SUPER_PRIMARY,
                                if (email.starred) 1 else 0
                            )
                            .withValue(ContactsContract.CommonDataKinds.Email.DATA, email.content)
                            .withValue(ContactsContract.CommonDataKinds.Email.TYPE, getEmailTypeId(email.type))
                            .withValue(ContactsContract.CommonDataKinds.Email.DATA3, email.position)

                        ops.add(emailBuilder.build())
                    }
                }

                // Operations apply in the order they were added, and results holds one
                // ContentProviderResult per operation.
                val results = contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)

                // For a new contact, the URI of the raw contact inserted first (results[0]) is
                // queried for its CONTACT_ID, which replaces contact.id so the returned card
                // refers to the contact and not the raw row.
                val operationCode = if (isNewContact) {

                    val projection = arrayOf<String>(ContactsContract.RawContacts.CONTACT_ID)

                    val uri = results[0].uri

                    if (uri != null) {

                        val idCursor = contentResolver.query(
                            uri,
                            projection,
                            null,
                            null,
                            null
                        )

                        if (idCursor != null) {

                            idCursor.moveToNext()

                            val contactId = idCursor.getLong(0)

                            contact.id = contactId.toInt()
                        }

                        idCursor?.close()
                    }

                    // Looks up the raw id again with the new contact id, then writes the kept
                    // full-size photo through that raw contact's display photo file.
                    rawId = getRawIdFromCursor(contact.id)

                    if (fullSizePhotoData.isNotEmpty()) {
                        addFullSizePhotoToContact(rawId.toLong(), fullSizePhotoData)
                    }

                    Operation.CONTACT_INSERTED_EVENT

                } else {

                    Operation.CONTACT_CHANGED_EVENT
                }

                // Once the provider has a photo, a local image URI is replaced by the provider's
                // photo directory URI; if no stream opens, image keeps the value passed in.
                if (contact.image.isNotEmpty()) {

                    val contactUri = ContentUris.withAppendedId(
                        ContactsContract.Contacts.CONTENT_URI,
                        contact.id.toLong()
                    )

                    val photoInputStream =
                        ContactsContract.Contacts.openContactPhotoInputStream(contentResolver, contactUri)

                    photoInputStream?.use {
                        contact.image = Uri.withAppendedPath(
                            contactUri,
                            ContactsContract.Contacts.Photo.CONTENT_DIRECTORY
                        ).toString()
                    }
                }

                ContactOperation(operationCode, contact)

            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        }

    /**
     * Queries every Data row of the contact and returns RAW_CONTACT_ID of the first one. A null or
     * empty cursor returns contactId as it was given.
     */
    private fun getRawIdFromCursor(contactId: Int): Int {

        var resultContactId = contactId

        val cur = contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            null,
            ContactsContract.Data.CONTACT_ID + " = ?",
            arrayOf(resultContactId.toString()),
            null
        )

        if (cur != null) {

            if (cur.moveToFirst()) {

                resultContactId = cur.getInt(cur.getColumnIndex(ContactsContract.Data.RAW_CONTACT_ID))
            }
        }

        cur?.close()

        return resultContactId
    }

    /**
     * Builds the StructuredName operation. New contacts get an insert back-referenced to operation
     * 0. Existing contacts get an update of the rows matching where when one exists, otherwise an
     * insert for rawId, and a null lookup cursor gives null. The three name parts are then set on
     * whichever builder was chosen, and a null part is written as null.
     */
    private fun loadName(
        where: String,
        id: Int,
        rawId: Int,
        familyName: String?,
        givenName: String?,
        middleName: String?,
        isNewContact: Boolean
    ): ContentProviderOperation? {
        var builder: ContentProviderOperation.Builder? = null

        if (isNewContact) {
            builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                )

        } else {

            val ss = arrayOf(
                id.toString(),
                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
            )

            val cursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, null, where, ss, null)

            if (cursor != null) {

                if (cursor.moveToFirst()) {

                    // The update matches by contact id and MIME type, so it rewrites every name
                    // row of the contact and also points them at rawId.
                    builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                        .withSelection(where, ss)
                        .withValue(ContactsContract.Data.RAW_CONTACT_ID, rawId)

                } else {

                    builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValue(ContactsContract.Data.RAW_CONTACT_ID, rawId)
                        .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                        )
                }
            }
            cursor?.close()
        }

        builder?.withValue(
            ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
            familyName
        )
        builder?.withValue(
            ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
            givenName
        )
        builder?.withValue(
            ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME,
            middleName
        )

        // Returns null only when no builder was created.
        return builder?.build()
    }

    /**
     * Makes the same update-or-insert choice as loadName, for the Organization kind, and writes
     * COMPANY and TITLE.
     */
    private fun loadOrganization(
        where: String,
        contactId: Int,
        rawId: Int,
        company: String?,
        position: String?,
        isNewContact: Boolean
    ): ContentProviderOperation? {
        var builder: ContentProviderOperation.Builder? = null

        if (isNewContact) {
            builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)

        } else {

            val ss = arrayOf(
                contactId.toString(),
                ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE
            )

            val cursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, null, where, ss, null)

            if (cursor != null) {

                if (cursor.moveToFirst()) {

                    builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                        .withSelection(where, ss)
                        .withValue(ContactsContract.Data.RAW_CONTACT_ID, rawId)

                } else {

                    builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValue(ContactsContract.Data.RAW_CONTACT_ID, rawId)
                        .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE
                        )
                }
            }
            cursor?.close()
        }

        // MIMETYPE is set here for every builder; the new-contact insert gets its type only from
        // this call.
        builder?.withValue(
            ContactsContract.Data.MIMETYPE,
            ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE
        )

        builder?.withValue(
            ContactsContract.CommonDataKinds.Organization.COMPANY,
            company
        )
        builder?.withValue(
            ContactsContract.CommonDataKinds.Organization.TITLE,
            position
        )
        return builder?.build()
    }

    /**
     * Makes the same update-or-insert choice as loadName, for the Note kind; notes is written as
     * given, including null.
     */
    private fun loadNotes(
        where: String,
        id: Int,
        rawId: Int,
        notes: String?,
        isNewContact: Boolean
    ): ContentProviderOperation? {
        var builder: ContentProviderOperation.Builder? = null

        if (isNewContact) {
            builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE)

        } else {

            val ss = arrayOf(
                id.toString(),
                ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE
            )

            val cursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, null, where, ss, null)

            if (cursor != null) {

                if (cursor.moveToFirst()) {

                    builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                        .withSelection(where, ss)
                        .withValue(ContactsContract.Data.RAW_CONTACT_ID, rawId)

                } else {

                    builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValue(ContactsContract.Data.RAW_CONTACT_ID, rawId)
                        .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE
                        )
                }
            }
            cursor?.close()
        }

        builder?.withValue(
            ContactsContract.CommonDataKinds.Note.NOTE,
            notes
        )

        return builder?.build()
    }

    /**
     * With a non-empty image, decodes it into thumbnail and full-size bytes, returns an insert of
     * a Photo row holding the thumbnail, and writes the full-size bytes to rawId's display photo
     * at once, before the batch holding the thumbnail runs. With an empty image, returns a delete
     * of every Photo row of rawId. The result is never null, so saveContact always adds an
     * operation when it calls this.
     */
    private fun saveImage(
        where: String,
        id: Int,
        rawId: Int,
        image: String,
        isNewContact: Boolean
    ): ContentProviderOperation? {

        var builder: ContentProviderOperation.Builder

        if (image.isNotEmpty()) {

            val (scaledThumbNailPhotoData, fullSizePhotoData) = getThumbnailPhotoDataAndFullPhotoData(image)

            builder = if (isNewContact) {

                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)

            } else {
                // Existing contacts get a new Photo row inserted instead of an update of the old
                // row.
                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValue(ContactsContract.Data.RAW_CONTACT_ID, rawId)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)

            }

            builder.withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, scaledThumbNailPhotoData)

            addFullSizePhotoToContact(rawId.toLong(), fullSizePhotoData)

        } else {

            builder = ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI)

            builder.withSelection(
                "${ContactsContract.Data.RAW_CONTACT_ID} = ? AND ${ContactsContract.Data.MIMETYPE} = ?",
                arrayOf(
                    rawId.toString(),
                    ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE
                )
            )
        }

        return builder.build()
    }

    /**
     * Decodes the image URI, crops it to a centred square, scales it to the provider's display
     * maximum, rotates it when FileUtils reports an angle, and scales that result to the thumbnail
     * maximum. Example: a 4000 by 3000 image is cropped to 3000 by 3000; with a reported display
     * maximum of 720 and a thumbnail maximum of 96 it gives a 720 square and a 96 square, both
     * encoded by fileUtils.getBytes. The source, crop, thumbnail and full-size bitmaps are
     * recycled before returning.
     */
    @Suppress("DEPRECATION")
    private fun getThumbnailPhotoDataAndFullPhotoData(image: String): Pair<ByteArray, ByteArray> {

        val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, Uri.parse(image))

        // Both sizes come from provider queries and are -1 when the query gives no cursor.
        val thumbnailSize = getThumbnailSize()
        val fullSize = getFullSize()
        val min = minOf(bitmap.width, bitmap.height)
        val uri = Uri.parse(image)
        val rotatingTransform = fileUtils.getRotatingTransform(uri)

        // extractThumbnail with min by min keeps the centred square of the source.
        val croppedBitmap = ThumbnailUtils.extractThumbnail(bitmap, min, min)

        val fullSizeOfBitmap: Bitmap

        // Rotation is applied after scaling, so the matrix works on the fullSize square; a square
        // turned by a multiple of 90 degrees keeps its size.
        if (rotatingTransform == 0.0f) {

            fullSizeOfBitmap = Bitmap.createScaledBitmap(croppedBitmap, fullSize, fullSize, false)
        } else {

            val matrix = Matrix()
            matrix.preRotate(rotatingTransform)

            val unrotatedBitmap = Bitmap.createScaledBitmap(croppedBitmap, fullSize, fullSize, false)

            fullSizeOfBitmap = Bitmap.createBitmap(unrotatedBitmap, 0, 0, unrotatedBitmap.width, unrotatedBitmap.height, matrix, false)
        }

        // The thumbnail is scaled from the already rotated full-size bitmap, so both outputs have
        // the same orientation.
        val thumbnailBitmap = Bitmap.createScaledBitmap(fullSizeOfBitmap, thumbnailSize, thumbnailSize, false)
        val scaledThumbNailPhotoData = fileUtils.getBytes(thumbnailBitmap)

        val fullSizePhotoData = fileUtils.getBytes(fullSizeOfBitmap)

        croppedBitmap.recycle()
        thumbnailBitmap.recycle()
        fullSizeOfBitmap.recycle()
        bitmap.recycle()

        return Pair(scaledThumbNailPhotoData, fullSizePhotoData)
    }

    /**
     * Writes the encoded bytes to the raw contact's DisplayPhoto file, opened read-write. Nothing
     * is written when the descriptor or the stream is null, and use closes the output stream
     * afterwards.
     */
    private fun addFullSizePhotoToContact(rawId: Long, photoData: ByteArray) {

        val baseUri = ContentUris.withAppendedId(
            ContactsContract.RawContacts.CONTENT_URI,
            rawId
        )

        val outputUri =
            Uri.withAppendedPath(baseUri, ContactsContract.RawContacts.DisplayPhoto.CONTENT_DIRECTORY)

        val fd = contentResolver.openAssetFileDescriptor(outputUri, "rw")

        fd?.createOutputStream()?.use { outputStream ->
            // write the photoData into the provided AssetFileDescriptor
            var offset = 0
            val bufferSize = 16384
            while (offset < photoData.size) {
                // Each chunk is at most 16384 bytes. Example: 40000 bytes are written as 16384,
                // 16384 and 7232.
                val chunkSize = Math.min(bufferSize, photoData.size - offset)
                outputStream.write(photoData, offset, chunkSize)
                offset += chunkSize
            }
        }
    }

    /**
     * Returns the localized labels of the supported phone types and e-mail types in a fixed order.
     * These labels are the only strings that getPhoneTypeId and getEmailTypeId map to a specific
     * type; any other label is saved as TYPE_CUSTOM.
     */
    override fun getAllContactTypes(): Single<AllTypesList> =

        Single.fromCallable {

            val phoneTypes = intArrayOf(
                ContactsContract.CommonDataKinds.Phone.TYPE_WORK,
                ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,
                ContactsContract.CommonDataKinds.Phone.TYPE_HOME,
                ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK,
                ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME,
                ContactsContract.CommonDataKinds.Phone.TYPE_PAGER,
                ContactsContract.CommonDataKinds.Phone.TYPE_MAIN,
                ContactsContract.CommonDataKinds.Phone.TYPE_OTHER
            ).map {
                context.resources.getString(ContactsContract.CommonDataKinds.Phone.getTypeLabelResource(it))
            }

            val emailTypes = intArrayOf(
                ContactsContract.CommonDataKinds.Email.TYPE_WORK,
                ContactsContract.CommonDataKinds.Email.TYPE_MOBILE,
                ContactsContract.CommonDataKinds.Email.TYPE_HOME,
                ContactsContract.CommonDataKinds.Email.TYPE_OTHER
            ).map {
                context.resources.getString(ContactsContract.CommonDataKinds.Email.getTypeLabelResource(it))
            }

            AllTypesList(phoneTypes, emailTypes)
        }

    /**
     * Compares the label with each supported type's localized label in order and returns the first
     * match. Example: the label of TYPE_HOME gives TYPE_HOME, while an unknown or differently
     * cased label gives TYPE_CUSTOM. Labels resolve in the current locale, so a label produced
     * under another locale falls through to custom.
     */
    private fun getEmailTypeId(typeName: String): Int {

        return when (typeName) {
            context.resources.getString(
                ContactsContract.CommonDataKinds.Email.getTypeLabelResource(ContactsContract.CommonDataKinds.Email.TYPE_WORK)
            ) -> ContactsContract.CommonDataKinds.Email.TYPE_WORK

            context.resources.getString(
                ContactsContract.CommonDataKinds.Email.getTypeLabelResource(ContactsContract.CommonDataKinds.Email.TYPE_MOBILE)
            ) -> ContactsContract.CommonDataKinds.Email.TYPE_MOBILE

            context.resources.getString(
                ContactsContract.CommonDataKinds.Email.getTypeLabelResource(ContactsContract.CommonDataKinds.Email.TYPE_HOME)
            ) -> ContactsContract.CommonDataKinds.Email.TYPE_HOME

            context.resources.getString(
                ContactsContract.CommonDataKinds.Email.getTypeLabelResource(ContactsContract.CommonDataKinds.Email.TYPE_OTHER)
            ) -> ContactsContract.CommonDataKinds.Email.TYPE_OTHER

            else -> {

                ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM
            }
        }
    }

    /**
     * Phone version of getEmailTypeId, covering the eight phone types listed in
     * getAllContactTypes.
     */
    private fun getPhoneTypeId(typeName: String): Int {
        return when (typeName) {
            context.resources.getString(
                ContactsContract.CommonDataKinds.Phone.getTypeLabelResource(ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
            ) -> ContactsContract.CommonDataKinds.Phone.TYPE_WORK

            context.resources.getString(
                ContactsContract.CommonDataKinds.Phone.getTypeLabelResource(ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
            ) -> ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE

            context.resources.getString(
                ContactsContract.CommonDataKinds.Phone.getTypeLabelResource(ContactsContract.CommonDataKinds.Phone.TYPE_HOME)
            ) -> ContactsContract.CommonDataKinds.Phone.TYPE_HOME

            context.resources.getString(
                ContactsContract.CommonDataKinds.Phone.getTypeLabelResource(ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK)
            ) -> ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK

            context.resources.getString(
                ContactsContract.CommonDataKinds.Phone.getTypeLabelResource(ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME)
            ) -> ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME

            context.resources.getString(
                ContactsContract.CommonDataKinds.Phone.getTypeLabelResource(ContactsContract.CommonDataKinds.Phone.TYPE_PAGER)
            ) -> ContactsContract.CommonDataKinds.Phone.TYPE_PAGER

            context.resources.getString(
                ContactsContract.CommonDataKinds.Phone.getTypeLabelResource(ContactsContract.CommonDataKinds.Phone.TYPE_MAIN)
            ) -> ContactsContract.CommonDataKinds.Phone.TYPE_MAIN

            context.resources.getString(
                ContactsContract.CommonDataKinds.Phone.getTypeLabelResource(ContactsContract.CommonDataKinds.Phone.TYPE_OTHER)
            ) -> ContactsContract.CommonDataKinds.Phone.TYPE_OTHER

            else -> {

                ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM
            }
        }
    }

    /**
     * Searches e-mail rows whose address contains part, or whose display name contains every word
     * of part. Builds one ContactCard per distinct valid address, leaving out addresses already in
     * enteredEmails regardless of case, then orders the cards by how often their address appears
     * in frequentAddresses.
     */
    override fun searchByString(
        enteredEmails: List<String>,
        part: String,
        frequentAddresses: List<AddressEntity>
    ): Single<List<ContactCard>> =

        Single.fromCallable {

            var resultList = mutableListOf<ContactCard>()

            val likeArgs = mutableListOf<String>()

            // Each whitespace-separated word adds one display-name LIKE clause, and the leading
            // AND is stripped. Example: part ' ann  lee ' gives two clauses with arguments %ann%
            // and %lee%. An empty part splits into one empty word, which gives %% and matches
            // every name.
            val likeString = buildString {
                part.replace("\\s+".toRegex(), " ").trim().split(" ").forEach { part ->
                    append("AND ${ContactsContract.Contacts.DISPLAY_NAME} LIKE ? ESCAPE '\\' ")
                    // A backslash escapes underscore and percent, so under ESCAPE they match
                    // literally instead of acting as wildcards.
                    likeArgs.add("%${part.replace("_", "\\_").replace("%", "\\%")}%")
                }
            }.removePrefix("AND").trim()


            // SQL AND binds more tightly than OR, so this reads as an address match OR a match on
            // all name words.
            val selection = "${ContactsContract.CommonDataKinds.Email.DATA1} LIKE ? ESCAPE '\\' OR $likeString "

            // The address argument comes first to match its placeholder, and uses part as given,
            // without the whitespace collapse applied to the words.
            val selectionArgs = arrayOf("%${part.replace("_", "\\_").replace("%", "\\%")}%") + likeArgs

            val cursorProj = arrayOf(
                ContactsContract.CommonDataKinds.Email.DATA1,
                ContactsContract.CommonDataKinds.Email.DATA2,
                ContactsContract.CommonDataKinds.Email.PHOTO_URI,
                ContactsContract.CommonDataKinds.Email.CONTACT_ID,
                ContactsContract.CommonDataKinds.Email.DISPLAY_NAME_ALTERNATIVE,
                ContactsContract.CommonDataKinds.Email.DATA3
            )

            // Rows are ordered by raw contact id, which decides which row wins when the same
            // address appears twice and the order of cards with equal counters after sorting.
            val cursor = contentResolver.query(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                cursorProj,
                selection,
                selectionArgs,
                ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID + " ASC"
            )

            cursor?.apply {

                while (moveToNext()) {

                    val contactEmail = stringFrom(ContactsContract.CommonDataKinds.Email.DATA1) ?: ""

                    // The duplicate check compares with the single e-mail of each card already
                    // built, ignoring case, so the first row for an address wins.
                    if (MailMessageUtils.isEmailValid(contactEmail) &&
                        resultList.all { !it.emails[0].content.equals(contactEmail, true) } &&
                        enteredEmails.all { !it.equals(contactEmail, true) }
                    ) {

                        // Every card's e-mail gets the work label, whatever type is stored for it.
                        val type = context.getString(ContactsContract.CommonDataKinds.Email
                            .getTypeLabelResource(ContactsContract.CommonDataKinds.Email.TYPE_WORK))

                        val id = getInt(getColumnIndex(ContactsContract.CommonDataKinds.Email.CONTACT_ID))
                        val position = getInt(getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA3))

                        // Commas are removed from the alternative display name before trimming;
                        // image is the provider's PHOTO_URI, or empty.
                        val contactField = ContactCard().apply {
                            this.id = id
                            name = stringFrom(ContactsContract.CommonDataKinds.Email.DISPLAY_NAME_ALTERNATIVE)
                                ?.replace(",", "")
                                ?.trim()
                                ?: ""
                            image = stringFrom(ContactsContract.CommonDataKinds.Email.PHOTO_URI) ?: ""
                            emails.add(ContactField(contactEmail, type, false, position))
                        }

                        resultList.add(contactField)
                    }
                }

                close()
            }

            resultList
        }.flatMap { contactCards ->

            val resultList = mutableListOf<Pair<ContactCard, Int>>()

            // The counter comes from the first frequent entry with the same address, ignoring
            // case, or is 0 when none matches.
            contactCards.forEach { card ->

                val counter = frequentAddresses.firstOrNull { frequent ->
                    card.emails[0].content.equals(frequent.email, true)
                }?.counter ?: 0

                resultList.add(Pair(card, counter))
            }

            // most frequently used addresses first
            resultList.sortWith(
                Comparator { pair1, pair2 ->
                    pair1.second.compareTo(pair2.second) * (-1)
                }
            )

            // sortWith is stable, so cards with equal counters keep the raw-id order of the query.
            // Example: counters 3, 0, 5 come out as 5, 3, 0.
            Single.just(resultList.map { pair -> pair.first })
        }

    /**
     * Looks up the column index by name on every call, and returns null when the value is SQL
     * NULL.
     */
    private fun Cursor.stringFrom(column: String): String? {
        return this.getString(getColumnIndex(column))
    }

    /**
     * Queries the provider's maximum photo dimensions and reads column 0, which in this projection
     * is THUMBNAIL_MAX_DIM. Returns -1 when the query gives no cursor, and use closes the cursor
     * afterwards.
     */
    private fun getThumbnailSize(): Int {

        @Suppress("DEPRECATION")
        val cursor = contentResolver.query(
            ContactsContract.DisplayPhoto.CONTENT_MAX_DIMENSIONS_URI,
            arrayOf(
                ContactsContract.DisplayPhoto.THUMBNAIL_MAX_DIM,
                ContactsContract.DisplayPhoto.DISPLAY_MAX_DIM
            ), null, null, null
        )

        return cursor.use { c ->

            c?.moveToFirst()
            c?.getInt(0) ?: -1
        }
    }

    /**
     * Reads DISPLAY_MAX_DIM, the side length getThumbnailPhotoDataAndFullPhotoData uses for the
     * full-size square; returns -1 when the query gives no cursor.
     */
    private fun getFullSize(): Int {

        val cursor = contentResolver.query(
            ContactsContract.DisplayPhoto.CONTENT_MAX_DIMENSIONS_URI,
            arrayOf(
                ContactsContract.DisplayPhoto.DISPLAY_MAX_DIM
            ), null, null, null
        )

        return cursor.use { c ->

            c?.moveToFirst()
            c?.getInt(0) ?: -1
        }
    }
}
