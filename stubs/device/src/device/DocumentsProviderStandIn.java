/*
 * Stand-in for a document provider of the device (test/dev only, not part of the app): what a file
 * picker hands back is a content URI of such a provider, which Robolectric doesn't have. This one
 * serves the files of one folder under the authority "device.documents": content://device.documents/NAME
 * answers query with the openable columns (display name, size) and openFile with the file, read-only.
 *
 * Install on the host side: DocumentsProviderStandIn.install(folder); put the files in that folder and
 * pass DocumentsProviderStandIn.uri(name) as the picker's result.
 */
package device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import java.io.File;
import java.io.FileNotFoundException;
import org.robolectric.Robolectric;

public class DocumentsProviderStandIn extends ContentProvider {

    public static final String AUTHORITY = "device.documents";
    private static File folder;

    public static void install(File files) {
        folder = files;
        Robolectric.setupContentProvider(DocumentsProviderStandIn.class, AUTHORITY);
    }

    public static Uri uri(String name) {
        return new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath(name).build();
    }

    private static File file(Uri uri) {
        return new File(folder, uri.getLastPathSegment());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File f = file(uri);
        if (!f.isFile()) return null;
        MatrixCursor c = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        c.addRow(new Object[] {f.getName(), f.length()});
        return c;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "application/octet-stream";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
