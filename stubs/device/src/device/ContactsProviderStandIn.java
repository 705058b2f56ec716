/*
 * Stand-in for the device's contacts provider (test/dev only, not part of the app): a plain
 * in-memory ContentProvider for the authority "com.android.contacts", since Robolectric has none.
 * It keeps the tables raw_contacts, contacts and data in an in-memory SQLite database and answers
 * from the views the app reads (contacts, data joined with its raw contact and contact, phones,
 * emails), so the selections, sort orders and projections the app passes run as written. Each
 * answer is copied into a MatrixCursor. It serves what the app's ContactDeviceRepositoryImpl uses:
 * query, insert, update, delete and applyBatch (back-references resolved by the framework's
 * ContentProviderOperation) on contacts, raw_contacts, data, data/phones and data/emails; starred
 * on contacts; a contact's thumbnail through contacts/#/photo; the display photo written to and
 * read from raw_contacts/#/display_photo; photo_dimensions; and a contact's vCard through
 * contacts/as_vcard/<lookup key>.
 *
 * Every raw contact is its own contact (no joining of raw contacts). After each change the
 * contact's display names are derived as the device does: a structured name first ("Given Middle
 * Family", alternative "Family, Given Middle"), then company, phone, e-mail. Lookup keys are
 * "lookup-<contact id>". Nothing is kept on disk but the display photos and vCards handed out as
 * files in the cache dir, and nothing outlives the provider instance.
 *
 * Install on the host side, before the app queries contacts: ContactsProviderStandIn.install(),
 * or Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY).
 */
package device;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ContactsProviderStandIn extends ContentProvider {

    private static final int CONTACTS = 1;
    private static final int CONTACTS_ID = 2;
    private static final int CONTACTS_ID_PHOTO = 3;
    private static final int CONTACTS_ID_DISPLAY_PHOTO = 4;
    private static final int CONTACTS_AS_VCARD = 5;
    private static final int RAW_CONTACTS = 6;
    private static final int RAW_CONTACTS_ID = 7;
    private static final int RAW_CONTACTS_ID_DISPLAY_PHOTO = 8;
    private static final int DATA = 9;
    private static final int DATA_ID = 10;
    private static final int PHONES = 11;
    private static final int EMAILS = 12;
    private static final int PHOTO_DIMENSIONS = 13;

    static final int THUMBNAIL_MAX_DIM = 96;
    static final int DISPLAY_MAX_DIM = 720;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        String a = ContactsContract.AUTHORITY;
        MATCHER.addURI(a, "contacts", CONTACTS);
        MATCHER.addURI(a, "contacts/as_vcard/*", CONTACTS_AS_VCARD);
        MATCHER.addURI(a, "contacts/#", CONTACTS_ID);
        MATCHER.addURI(a, "contacts/#/photo", CONTACTS_ID_PHOTO);
        MATCHER.addURI(a, "contacts/#/display_photo", CONTACTS_ID_DISPLAY_PHOTO);
        MATCHER.addURI(a, "raw_contacts", RAW_CONTACTS);
        MATCHER.addURI(a, "raw_contacts/#", RAW_CONTACTS_ID);
        MATCHER.addURI(a, "raw_contacts/#/display_photo", RAW_CONTACTS_ID_DISPLAY_PHOTO);
        MATCHER.addURI(a, "data", DATA);
        MATCHER.addURI(a, "data/phones", PHONES);
        MATCHER.addURI(a, "data/emails", EMAILS);
        MATCHER.addURI(a, "data/#", DATA_ID);
        MATCHER.addURI(a, "photo_dimensions", PHOTO_DIMENSIONS);
    }

    private static final String DATA_COLUMNS = "data1 TEXT, data2 TEXT, data3 TEXT, data4 TEXT, "
            + "data5 TEXT, data6 TEXT, data7 TEXT, data8 TEXT, data9 TEXT, data10 TEXT, data11 TEXT, "
            + "data12 TEXT, data13 TEXT, data14 TEXT, data15 BLOB";

    private SQLiteDatabase db;
    /** Above 0 while applyBatch runs: the names are derived and observers told once, at its end. */
    private int batchDepth;

    /** Registers a new, empty stand-in for the contacts authority with Robolectric. */
    public static ContactsProviderStandIn install() {
        return Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, lookup TEXT, "
                + "starred INTEGER NOT NULL DEFAULT 0, display_name TEXT, display_name_alt TEXT, "
                + "photo_id INTEGER)");
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, "
                + "account_name TEXT, account_type TEXT, data_set TEXT, deleted INTEGER NOT NULL DEFAULT 0, "
                + "display_photo_file TEXT)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER NOT NULL, "
                + "mimetype TEXT, is_primary INTEGER NOT NULL DEFAULT 0, "
                + "is_super_primary INTEGER NOT NULL DEFAULT 0, " + DATA_COLUMNS + ")");
        String photoUri = "CASE WHEN c.photo_id IS NULL THEN NULL ELSE 'content://"
                + ContactsContract.AUTHORITY + "/contacts/' || c._id || '/photo' END";
        db.execSQL("CREATE VIEW view_contacts AS SELECT c._id AS _id, c.lookup AS lookup, c.starred AS starred, "
                + "c.display_name AS display_name, c.display_name_alt AS display_name_alt, "
                + "c.photo_id AS photo_id, " + photoUri + " AS photo_uri, " + photoUri + " AS photo_thumb_uri, "
                + "EXISTS (SELECT 1 FROM data d JOIN raw_contacts r ON d.raw_contact_id = r._id "
                + "WHERE r.contact_id = c._id AND d.mimetype = '" + Phone.CONTENT_ITEM_TYPE + "') AS has_phone_number "
                + "FROM contacts c");
        db.execSQL("CREATE VIEW view_data AS SELECT d.*, r.contact_id AS contact_id, "
                + "r.account_name AS account_name, r.account_type AS account_type, r.data_set AS data_set, "
                + "CASE WHEN r.account_type IS NULL THEN NULL WHEN r.data_set IS NULL THEN r.account_type "
                + "ELSE r.account_type || '/' || r.data_set END AS account_type_and_data_set, "
                + "c.lookup AS lookup, c.starred AS starred, c.display_name AS display_name, "
                + "c.display_name_alt AS display_name_alt, c.photo_id AS photo_id, " + photoUri + " AS photo_uri, "
                + photoUri + " AS photo_thumb_uri "
                + "FROM data d JOIN raw_contacts r ON d.raw_contact_id = r._id "
                + "JOIN contacts c ON r.contact_id = c._id");
        return true;
    }

    @Override
    public String getType(Uri uri) {
        switch (match(uri)) {
            case CONTACTS: return ContactsContract.Contacts.CONTENT_TYPE;
            case CONTACTS_ID: return ContactsContract.Contacts.CONTENT_ITEM_TYPE;
            case CONTACTS_AS_VCARD: return ContactsContract.Contacts.CONTENT_VCARD_TYPE;
            case RAW_CONTACTS: return ContactsContract.RawContacts.CONTENT_TYPE;
            case RAW_CONTACTS_ID: return ContactsContract.RawContacts.CONTENT_ITEM_TYPE;
            case PHONES: return Phone.CONTENT_TYPE;
            case EMAILS: return Email.CONTENT_TYPE;
            case CONTACTS_ID_DISPLAY_PHOTO:
            case RAW_CONTACTS_ID_DISPLAY_PHOTO: return "image/jpeg";
            // Plain data URIs, data/# and a contact's photo URI give null here, while the device's
            // provider names a type for them.
            default: return null;
        }
    }

    // ---- queries

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int code = match(uri);
        if (code == PHOTO_DIMENSIONS) {
            return photoDimensions(projection);
        }
        Target target = target(code, uri, true);
        String where = and(target.where, selection);
        String[] args = concat(target.args, selectionArgs);
        try (Cursor cursor = db.query(target.table, projection, where, args, null, null, sortOrder)) {
            return copy(cursor);
        }
    }

    private static Cursor photoDimensions(String[] projection) {
        // These are fixed sizes whatever the device: 96 for the thumbnail and 720 for the display
        // photo. Any projected column other than the display size gets the thumbnail size, while
        // the device's provider reports its own configured sizes.
        String[] columns = projection != null ? projection : new String[] {
                ContactsContract.DisplayPhoto.THUMBNAIL_MAX_DIM, ContactsContract.DisplayPhoto.DISPLAY_MAX_DIM };
        Object[] row = new Object[columns.length];
        for (int i = 0; i < columns.length; i++) {
            row[i] = ContactsContract.DisplayPhoto.DISPLAY_MAX_DIM.equals(columns[i]) ? DISPLAY_MAX_DIM : THUMBNAIL_MAX_DIM;
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        cursor.addRow(row);
        return cursor;
    }

    /** Copies the rows into a MatrixCursor, keeping each value's type. */
    private static Cursor copy(Cursor cursor) {
        MatrixCursor result = new MatrixCursor(cursor.getColumnNames(), cursor.getCount());
        while (cursor.moveToNext()) {
            Object[] row = new Object[cursor.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                switch (cursor.getType(i)) {
                    case Cursor.FIELD_TYPE_INTEGER: row[i] = cursor.getLong(i); break;
                    case Cursor.FIELD_TYPE_FLOAT: row[i] = cursor.getDouble(i); break;
                    case Cursor.FIELD_TYPE_STRING: row[i] = cursor.getString(i); break;
                    case Cursor.FIELD_TYPE_BLOB: row[i] = cursor.getBlob(i); break;
                    default: row[i] = null;
                }
            }
            result.addRow(row);
        }
        return result;
    }

    // ---- changes

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues v = values != null ? new ContentValues(values) : new ContentValues();
        Uri result;
        switch (match(uri)) {
            case RAW_CONTACTS: {
                long contactId = db.insertOrThrow("contacts", "lookup", new ContentValues());
                ContentValues lookup = new ContentValues();
                lookup.put("lookup", "lookup-" + contactId);
                db.update("contacts", lookup, "_id = ?", new String[] { String.valueOf(contactId) });
                v.put("contact_id", contactId);
                result = ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI,
                        db.insertOrThrow("raw_contacts", "account_name", v));
                break;
            }
            case DATA:
            case PHONES:
            case EMAILS: {
                if (!v.containsKey(ContactsContract.Data.MIMETYPE)) {
                    v.put(ContactsContract.Data.MIMETYPE, match(uri) == PHONES ? Phone.CONTENT_ITEM_TYPE
                            : match(uri) == EMAILS ? Email.CONTENT_ITEM_TYPE : null);
                }
                Integer superPrimary = v.getAsInteger(ContactsContract.Data.IS_SUPER_PRIMARY);
                if (superPrimary != null && superPrimary != 0) {
                    v.put(ContactsContract.Data.IS_PRIMARY, 1);
                }
                // Photo data goes into data15 as given. The device's provider instead scales a
                // photo written there down to thumbnail size before storing it.
                result = ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI,
                        db.insertOrThrow("data", "mimetype", v));
                break;
            }
            default:
                throw new UnsupportedOperationException("insert is not supported for " + uri);
        }
        changed();
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int code = match(uri);
        Target target = target(code, uri, false);
        String where = and(target.where, selection);
        String[] args = concat(target.args, selectionArgs);
        int count;
        switch (code) {
            case CONTACTS:
            case CONTACTS_ID:
            case RAW_CONTACTS:
            case RAW_CONTACTS_ID:
                count = db.update(target.table, values, where, args);
                break;
            case DATA:
            case DATA_ID:
            case PHONES:
            case EMAILS:
                // The selection may name joined columns (contact_id, starred), so rows are picked
                // through the view.
                count = db.update("data", values, "_id IN (SELECT _id FROM view_data" + whereClause(where) + ")", args);
                break;
            default:
                throw new UnsupportedOperationException("update is not supported for " + uri);
        }
        changed();
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int code = match(uri);
        Target target = target(code, uri, false);
        String where = and(target.where, selection);
        String[] args = concat(target.args, selectionArgs);
        int count;
        switch (code) {
            case CONTACTS:
            case CONTACTS_ID:
                List<String> rawIds = ids("SELECT _id FROM raw_contacts WHERE contact_id IN (SELECT _id FROM contacts"
                        + whereClause(where) + ")", args);
                count = db.delete("contacts", where, args);
                deleteRawContacts(rawIds);
                break;
            case RAW_CONTACTS:
            case RAW_CONTACTS_ID:
                // Rows are removed at once and the deleted column is never set. The device's
                // provider instead marks a raw contact of a synced account as deleted unless the
                // caller is its sync adapter.
                count = deleteRawContacts(ids("SELECT _id FROM raw_contacts" + whereClause(where), args));
                break;
            case DATA:
            case DATA_ID:
            case PHONES:
            case EMAILS:
                count = db.delete("data", "_id IN (SELECT _id FROM view_data" + whereClause(where) + ")", args);
                break;
            default:
                throw new UnsupportedOperationException("delete is not supported for " + uri);
        }
        changed();
        return count;
    }

    /** Deletes the raw contacts with their data, and the contacts left with no raw contact. */
    private int deleteRawContacts(List<String> rawIds) {
        for (String rawId : rawIds) {
            String[] arg = { rawId };
            db.delete("data", "raw_contact_id = ?", arg);
            db.delete("raw_contacts", "_id = ?", arg);
        }
        db.delete("contacts", "_id NOT IN (SELECT contact_id FROM raw_contacts)", null);
        return rawIds.size();
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        db.beginTransaction();
        batchDepth++;
        try {
            ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return results;
        } finally {
            batchDepth--;
            db.endTransaction();
            changed();
        }
    }

    /** Derives the names of every contact, then tells the observers of the contacts URI. */
    private void changed() {
        if (batchDepth > 0) {
            return;
        }
        deriveNames();
        // Only observers of the contacts URI, or of a URI above it that watch descendants, hear of
        // a change. Observers of data or raw_contacts URIs are not told, while the device's
        // provider notifies the whole authority.
        getContext().getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
    }

    private void deriveNames() {
        // A structured name's display name is its parts joined by single spaces.
        try (Cursor c = db.query("data", new String[] { "_id", "data2", "data5", "data3" }, "mimetype = ?",
                new String[] { StructuredName.CONTENT_ITEM_TYPE }, null, null, null)) {
            while (c.moveToNext()) {
                ContentValues v = new ContentValues();
                // The display name is rebuilt from given, middle and family alone on every change.
                // Prefix and suffix are left out, and a display name given without parts is
                // overwritten with an empty string. The device's provider keeps both prefix and
                // suffix and splits a given display name into its parts.
                v.put(StructuredName.DISPLAY_NAME, join(" ", c.getString(1), c.getString(2), c.getString(3)));
                db.update("data", v, "_id = ?", new String[] { c.getString(0) });
            }
        }
        try (Cursor c = db.query("contacts", new String[] { "_id" }, null, null, null, null, null)) {
            while (c.moveToNext()) {
                String id = c.getString(0);
                String name = null;
                String alternative = null;
                try (Cursor n = db.query("view_data", new String[] { "data1", "data2", "data5", "data3" },
                        "contact_id = ? AND mimetype = ?", new String[] { id, StructuredName.CONTENT_ITEM_TYPE },
                        null, null, "_id")) {
                    if (n.moveToFirst() && !empty(n.getString(0))) {
                        name = n.getString(0);
                        String givenMiddle = join(" ", n.getString(1), n.getString(2));
                        alternative = empty(n.getString(3)) || givenMiddle.isEmpty() ? name
                                : n.getString(3) + ", " + givenMiddle;
                    }
                }
                if (name == null) {
                    // Nicknames and phonetic names are not considered. The device's provider ranks
                    // both above organization when no structured name is present.
                    name = first(id, Organization.CONTENT_ITEM_TYPE);
                }
                if (name == null) {
                    name = first(id, Phone.CONTENT_ITEM_TYPE);
                }
                if (name == null) {
                    name = first(id, Email.CONTENT_ITEM_TYPE);
                }
                ContentValues v = new ContentValues();
                v.put("display_name", name);
                v.put("display_name_alt", alternative != null ? alternative : name);
                v.put("photo_id", firstId(id, Photo.CONTENT_ITEM_TYPE));
                db.update("contacts", v, "_id = ?", new String[] { id });
            }
        }
    }

    private String first(String contactId, String mimetype) {
        try (Cursor c = db.query("view_data", new String[] { "data1" },
                "contact_id = ? AND mimetype = ? AND data1 IS NOT NULL AND data1 <> ''",
                new String[] { contactId, mimetype }, null, null, "_id", "1")) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private Long firstId(String contactId, String mimetype) {
        try (Cursor c = db.query("view_data", new String[] { "_id" }, "contact_id = ? AND mimetype = ?",
                new String[] { contactId, mimetype }, null, null, "_id DESC", "1")) {
            return c.moveToFirst() ? c.getLong(0) : null;
        }
    }

    // ---- files

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        switch (match(uri)) {
            case CONTACTS_AS_VCARD:
                return readOnly(write(vCard(uri.getLastPathSegment()).getBytes(StandardCharsets.UTF_8), "vcf"));
            case CONTACTS_ID_PHOTO: {
                Long photoId = firstId(id(uri, 1), Photo.CONTENT_ITEM_TYPE);
                byte[] photo = photoId == null ? null : blob("SELECT data15 FROM data WHERE _id = ?", photoId);
                if (photo == null) {
                    throw new FileNotFoundException("no photo: " + uri);
                }
                return readOnly(write(photo, "jpg"));
            }
            case CONTACTS_ID_DISPLAY_PHOTO: {
                List<String> raw = ids("SELECT _id FROM raw_contacts WHERE contact_id = ? AND display_photo_file IS NOT NULL",
                        new String[] { id(uri, 1) });
                if (raw.isEmpty()) {
                    throw new FileNotFoundException("no display photo: " + uri);
                }
                return readOnly(displayPhotoFile(raw.get(0)));
            }
            case RAW_CONTACTS_ID_DISPLAY_PHOTO: {
                String rawId = uri.getPathSegments().get(1);
                if (mode.contains("w")) {
                    // The writer fills the file; readers find it through the raw contact.
                    File file = newFile("jpg");
                    ContentValues v = new ContentValues();
                    v.put("display_photo_file", file.getAbsolutePath());
                    if (db.update("raw_contacts", v, "_id = ?", new String[] { rawId }) == 0) {
                        throw new FileNotFoundException("no raw contact: " + uri);
                    }
                    return new AssetFileDescriptor(ParcelFileDescriptor.open(file,
                            ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_TRUNCATE),
                            0, AssetFileDescriptor.UNKNOWN_LENGTH);
                }
                return readOnly(displayPhotoFile(rawId));
            }
            default:
                throw new FileNotFoundException("no file for " + uri);
        }
    }

    private File displayPhotoFile(String rawId) throws FileNotFoundException {
        List<String> path = ids("SELECT display_photo_file FROM raw_contacts WHERE _id = ? AND display_photo_file IS NOT NULL",
                new String[] { rawId });
        if (path.isEmpty()) {
            throw new FileNotFoundException("no display photo for raw contact " + rawId);
        }
        return new File(path.get(0));
    }

    private static AssetFileDescriptor readOnly(File file) throws FileNotFoundException {
        return new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY),
                0, AssetFileDescriptor.UNKNOWN_LENGTH);
    }

    private File newFile(String suffix) throws FileNotFoundException {
        try {
            File file = File.createTempFile("contacts-stand-in", "." + suffix, getContext().getCacheDir());
            file.deleteOnExit();
            return file;
        } catch (IOException e) {
            throw new FileNotFoundException(e.toString());
        }
    }

    private File write(byte[] bytes, String suffix) throws FileNotFoundException {
        File file = newFile(suffix);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new FileNotFoundException(e.toString());
        }
        return file;
    }

    /** The contact's vCard 3.0: name, organization, title, phones, e-mails and note. */
    private String vCard(String lookupKey) throws FileNotFoundException {
        // The card carries only N, FN, ORG, TITLE, TEL, EMAIL and NOTE lines. Postal addresses,
        // websites, photos and the other kinds that the device's vCard includes are left out.
        List<String> ids = ids("SELECT _id FROM contacts WHERE lookup = ?", new String[] { lookupKey });
        if (ids.isEmpty()) {
            throw new FileNotFoundException("no contact with lookup key " + lookupKey);
        }
        String id = ids.get(0);
        StringBuilder card = new StringBuilder("BEGIN:VCARD\r\nVERSION:3.0\r\n");
        String displayName = "";
        try (Cursor c = db.query("view_contacts", new String[] { "display_name" }, "_id = ?", new String[] { id },
                null, null, null)) {
            if (c.moveToFirst() && c.getString(0) != null) {
                displayName = c.getString(0);
            }
        }
        try (Cursor c = db.query("view_data", new String[] { "mimetype", "data1", "data2", "data3", "data4", "data5" },
                "contact_id = ?", new String[] { id }, null, null, "_id")) {
            StringBuilder lines = new StringBuilder();
            while (c.moveToNext()) {
                String mimetype = c.getString(0);
                if (StructuredName.CONTENT_ITEM_TYPE.equals(mimetype)) {
                    card.append("N:").append(escape(c.getString(3))).append(';').append(escape(c.getString(2)))
                            .append(';').append(escape(c.getString(5))).append(";;\r\n");
                } else if (Organization.CONTENT_ITEM_TYPE.equals(mimetype)) {
                    if (!empty(c.getString(1))) lines.append("ORG:").append(escape(c.getString(1))).append("\r\n");
                    if (!empty(c.getString(4))) lines.append("TITLE:").append(escape(c.getString(4))).append("\r\n");
                } else if (Phone.CONTENT_ITEM_TYPE.equals(mimetype)) {
                    lines.append("TEL;TYPE=").append(phoneType(c.getInt(2))).append(':')
                            .append(escape(c.getString(1))).append("\r\n");
                } else if (Email.CONTENT_ITEM_TYPE.equals(mimetype)) {
                    lines.append("EMAIL;TYPE=").append(emailType(c.getInt(2))).append(':')
                            .append(escape(c.getString(1))).append("\r\n");
                } else if (Note.CONTENT_ITEM_TYPE.equals(mimetype)) {
                    if (!empty(c.getString(1))) lines.append("NOTE:").append(escape(c.getString(1))).append("\r\n");
                }
            }
            card.append("FN:").append(escape(displayName)).append("\r\n").append(lines);
        }
        return card.append("END:VCARD\r\n").toString();
    }

    private static String phoneType(int type) {
        switch (type) {
            case Phone.TYPE_HOME: return "HOME";
            case Phone.TYPE_MOBILE: return "CELL";
            case Phone.TYPE_WORK: return "WORK";
            case Phone.TYPE_FAX_WORK: return "WORK,FAX";
            case Phone.TYPE_FAX_HOME: return "HOME,FAX";
            case Phone.TYPE_PAGER: return "PAGER";
            case Phone.TYPE_MAIN: return "PREF";
            default: return "VOICE";
        }
    }

    private static String emailType(int type) {
        switch (type) {
            case Email.TYPE_HOME: return "INTERNET,HOME";
            case Email.TYPE_WORK: return "INTERNET,WORK";
            case Email.TYPE_MOBILE: return "INTERNET,CELL";
            default: return "INTERNET";
        }
    }

    private static String escape(String value) {
        if (value == null) return "";
        return value.replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,").replace("\r\n", "\\n")
                .replace("\n", "\\n");
    }

    // ---- helpers

    /** The table or view a URI reads from, and the condition its path adds. */
    private static final class Target {
        final String table;
        final String where;
        final String[] args;

        Target(String table, String where, String... args) {
            this.table = table;
            this.where = where;
            this.args = args;
        }
    }

    private static Target target(int code, Uri uri, boolean reading) {
        switch (code) {
            case CONTACTS: return new Target(reading ? "view_contacts" : "contacts", null);
            case CONTACTS_ID: return new Target(reading ? "view_contacts" : "contacts", "_id = ?", id(uri, 1));
            case CONTACTS_ID_PHOTO:
                return new Target("view_data", "contact_id = ? AND mimetype = ? AND _id = photo_id", id(uri, 1),
                        Photo.CONTENT_ITEM_TYPE);
            case RAW_CONTACTS: return new Target("raw_contacts", null);
            case RAW_CONTACTS_ID: return new Target("raw_contacts", "_id = ?", id(uri, 1));
            case DATA: return new Target("view_data", null);
            case DATA_ID: return new Target("view_data", "_id = ?", id(uri, 1));
            case PHONES: return new Target("view_data", "mimetype = ?", Phone.CONTENT_ITEM_TYPE);
            case EMAILS: return new Target("view_data", "mimetype = ?", Email.CONTENT_ITEM_TYPE);
            default: throw new IllegalArgumentException("unknown URI " + uri);
        }
    }

    private static String id(Uri uri, int segment) {
        return uri.getPathSegments().get(segment);
    }

    private static int match(Uri uri) {
        return MATCHER.match(uri);
    }

    private static String and(String a, String b) {
        if (empty(a)) return empty(b) ? null : b;
        return empty(b) ? a : "(" + a + ") AND (" + b + ")";
    }

    private static String whereClause(String where) {
        return empty(where) ? "" : " WHERE " + where;
    }

    private static String[] concat(String[] a, String[] b) {
        if (a == null || a.length == 0) return b;
        if (b == null || b.length == 0) return a;
        String[] all = new String[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    private List<String> ids(String sql, String[] args) {
        List<String> ids = new ArrayList<>();
        try (Cursor c = db.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                ids.add(c.getString(0));
            }
        }
        return ids;
    }

    private byte[] blob(String sql, long id) {
        try (Cursor c = db.rawQuery(sql, new String[] { String.valueOf(id) })) {
            return c.moveToFirst() ? c.getBlob(0) : null;
        }
    }

    private static String join(String separator, String... parts) {
        StringBuilder joined = new StringBuilder();
        for (String part : parts) {
            if (empty(part)) continue;
            if (joined.length() > 0) joined.append(separator);
            joined.append(part.trim());
        }
        return joined.toString();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
