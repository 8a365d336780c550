/*
 * Stores saved phone-book entries in one SQLite table, each row holding a contact id (PB_id), a
 * name and a number. The constructor opens a writable handle and keeps it in db, and every read,
 * insert, update and delete runs through that shared handle until close() releases it. Both read
 * paths sort rows by name, ascending.
 */
package kang.g.MGKangPhoneBook;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DBAdapter extends SQLiteOpenHelper {

    /**
     * VERSION drives the helper: raising it makes onUpgrade run, which drops the table and all
     * rows saved in it.
     */
    private static final String DB_NAME = "Mgpbdata.db";
    private static final String TABLE_NAME = "mgpblist";   // table name
    private static final int VERSION = 1;
    /**
     * Opened once in the constructor and reused by every method below, so the object must not be
     * used after close().
     */
    private SQLiteDatabase db;  // 데이터 베이스

    private static final String ID = "_id";
    /**
     * PB_id holds the contact id taken from the phone's contacts, which is separate from the
     * auto-increment _id row key; it defaults to 0 when no value is given.
     */
    private static final String PBID = "PB_id";
    private static final String NAME = "name";
    private static final String PHNUM = "ph_number";

    //Query for creating table
    private static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" +
                                               ID + " integer primary key autoincrement, " +
                                               PBID + " integer default 0, " +
                                               NAME + " text not null, " +
                                               PHNUM + " text not null " +
                                               ")";

    public DBAdapter(Context context) {
        super(context, DB_NAME, null, VERSION);
        // getWritableDatabase makes the helper call onCreate the first time the file does not
        // exist, so the table is there before any method here runs.
        db = this.getWritableDatabase();

    }

    @Override
    public synchronized void close() {
        // The handle kept in db is closed first, then the helper's own close runs.
        db.close();
        super.close();
    }

    @Override
    protected void finalize() throws Throwable
    {
        close();
        super.finalize();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the helper creates a new database file, not on every open.
        db.execSQL(CREATE_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards every saved row and rebuilds an empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);

    }

    // insert all
    public boolean insertmgpb (int pbid, String name, String ph_number){
        boolean result = false;
        ContentValues cv = new ContentValues();
        cv.put(PBID,pbid);
        cv.put(NAME, name);
        cv.put(PHNUM, ph_number);
        // insert returns -1 on failure, for example when name or number is null and breaks the not
        // null rule, so that case yields false.
        result = (db.insert(TABLE_NAME, null, cv) != -1);

        return result;

    }

    public Cursor pbread (){

        // Returns an open cursor over all rows; the caller owns it and must close it, as
        // MGKangPhoneBookActivity does after its read loop.
        return db.query(TABLE_NAME, new String[]{ID, PBID, NAME, PHNUM},
                        null, null, null, null, "name ASC");
    }

    public ArrayList<mgdb> getAllPeople (){
        ArrayList<mgdb> people = new ArrayList<mgdb>();
        Cursor c = db.query(TABLE_NAME, new String[]{ID, PBID, NAME, PHNUM},
                            null, null, null, null, "name ASC");
        // On an empty table moveToFirst is false, so an empty list is returned and the cursor is
        // still closed below.
        if (c.moveToFirst()) {
            int indexId = c.getColumnIndex(ID);
            int indexPbId = c.getColumnIndex(PBID);
            int indexName = c.getColumnIndex(NAME);
            int indexPhnum = c.getColumnIndex(PHNUM);
            do {
                int id = c.getInt(indexId);
                int pb_id = c.getInt(indexPbId);
                String name = c.getString(indexName);
                String Phnum = c.getString(indexPhnum);
                people.add(new mgdb(id, pb_id, name, Phnum));
            } while ( c.moveToNext() );
        }
        c.close();
        return people;
    }

    public boolean updatePerson (mgdb p){
        ContentValues cv = new ContentValues();
        cv.put(PBID, p.getPb_Id());
        cv.put(NAME, p.getName());
        cv.put(PHNUM, p.getNumber());
        // The row is matched by its _id (mgdb.getId), while PB_id is overwritten along with name
        // and number.
        String[] params = {Integer.toString(p.getId())};
        int result = db.update(TABLE_NAME, cv, ID + "=?", params);
        return result > 0;
    }

    // delete rows by phone book id
    public boolean deletePerson (int id){
        String[] params = {Integer.toString(id)};
        // The match is on PB_id rather than _id, so every row saved for that contact is removed;
        // true means at least one row went.
        int result = db.delete(TABLE_NAME, PBID + "=?", params);
        return result > 0;
    }

}
