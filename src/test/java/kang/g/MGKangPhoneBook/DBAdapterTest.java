/*
 * Checks DBAdapter against the Robolectric application's database. Rows come back ordered by name
 * from both pbread and getAllPeople. updatePerson matches on the row id. deletePerson removes
 * every row with the given pb id and reports false once none is left. Each test starts with an
 * empty table, so positions 0 to 2 are the rows it just inserted.
 */
package kang.g.MGKangPhoneBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest {

    private final DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication());

    @Test
    public void insertedRowsReadBackSortedByName() {
        assertTrue(db.insertmgpb(2, "Bob", "222"));
        // Bob goes in before Amy, so Amy coming back first shows that the reads sort by name, not
        // by insert order.
        assertTrue(db.insertmgpb(1, "Amy", "111"));

        Cursor c = db.pbread();
        assertTrue(c.moveToFirst());
        assertEquals("Amy", c.getString(c.getColumnIndex("name")));
        assertTrue(c.moveToNext());
        assertEquals("Bob", c.getString(c.getColumnIndex("name")));
        c.close();

        ArrayList<mgdb> people = db.getAllPeople();
        assertEquals(2, people.size());
        assertEquals(1, people.get(0).getPb_Id());
        assertEquals("Amy", people.get(0).getName());
        assertEquals("111", people.get(0).getNumber());
        assertEquals("Bob", people.get(1).getName());
    }

    @Test
    public void updateMatchesTheRowIdAndDeleteRemovesEveryRowOfThatPbId() {
        db.insertmgpb(7, "Amy", "111");
        db.insertmgpb(7, "Amy", "112");
        db.insertmgpb(8, "Bob", "222");
        // Position 2 is Bob because the list is ordered by name and both Amy rows come first.
        mgdb bob = db.getAllPeople().get(2);

        // Keeps Bob's row id but changes name and number. Ben still sorts after Amy, so he stays
        // at position 2 and the Amy rows are untouched.
        assertTrue(db.updatePerson(new mgdb(bob.getId(), 8, "Ben", "333")));
        ArrayList<mgdb> people = db.getAllPeople();
        assertEquals("Amy", people.get(0).getName());
        assertEquals("Amy", people.get(1).getName());
        assertEquals("333", people.get(2).getNumber());

        assertTrue(db.deletePerson(7));
        assertEquals(1, db.getAllPeople().size());
        // No rows are left for pb id 7, so a second delete reports false.
        assertFalse(db.deletePerson(7));
    }
}
