/*
 * Stand-in for the phone's contacts provider (authority com.android.contacts), written for this
 * project: phone rows (contact id, display name, number and, where given, a photo) kept in an
 * in-memory SQLite table. It takes inserts on Phone.CONTENT_URI, answers the phone query that
 * phone_data_value.getURI makes and the photo query that Contacts.openContactPhotoInputStream makes.
 */
package stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

public class ContactsStandIn extends ContentProvider {

    private static final int PHONES = 1;
    private static final int PHOTO = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts/#/photo", PHOTO);
    }

    private SQLiteDatabase db;

    /** Registers a fresh, empty provider for the running application. */
    public static ContactsStandIn register() {
        return Robolectric.setupContentProvider(ContactsStandIn.class, ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // contact_id, display_name, data1 (the number) and data15 (Photo.PHOTO)
        db.execSQL("CREATE TABLE phones (_id integer primary key autoincrement, contact_id integer, "
                   + "display_name text, data1 text, data15 blob)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        switch (MATCHER.match(uri)) {
            case PHONES:
                return db.query("phones", projection, selection, selectionArgs, null, null, sortOrder);
            case PHOTO:
                // Serves the photo from the contact's own phone row, where the real provider reads
                // a separate photo data row.
                return db.query("phones", projection, "contact_id=? AND data15 IS NOT NULL",
                                new String[]{uri.getPathSegments().get(1)}, null, null, null, "1");
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (MATCHER.match(uri) != PHONES) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return ContentUris.withAppendedId(uri, db.insert("phones", null, values));
    }

    @Override
    public void shutdown() {
        db.close();
    }

    @Override
    public String getType(Uri uri) {
        // Returns null for every URI, unlike the real provider, which gives MIME types.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Throws here, whereas the real provider supports deleting.
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Throws here, whereas the real provider supports updating.
        throw new UnsupportedOperationException();
    }
}
