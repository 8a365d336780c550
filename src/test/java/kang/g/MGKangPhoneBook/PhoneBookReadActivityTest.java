package kang.g.MGKangPhoneBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ContactsStandIn;

@RunWith(RobolectricTestRunner.class)
public class PhoneBookReadActivityTest {

    private DBAdapter db;

    @Before
    public void contactsAmyBobCy() throws Exception {
        ContactsStandIn.register();
        Fixtures.addContact(3, "Cy", "333", false);
        Fixtures.addContact(1, "Amy", "111", true);
        Fixtures.addContact(2, "Bob", "222", false);
        db = new DBAdapter(RuntimeEnvironment.getApplication());
    }

    private static ListView list(PhoneBookReadActivity picker) {
        return picker.findViewById(R.id.PblistView);
    }

    /**
     * Clicks the checkbox in a freshly built row view. The click toggles that row's
     * ListViewContacts item and the shared click count.
     */
    private static void tick(PhoneBookReadActivity picker, int position) {
        list(picker).getAdapter().getView(position, null, list(picker)).findViewById(R.id.list_checkBox).performClick();
    }

    private ArrayList<String> savedNames() {
        ArrayList<String> names = new ArrayList<>();
        for (mgdb person : db.getAllPeople()) {
            // Formats each entry as "name pbid number", for example "Amy 1 111", in getAllPeople's
            // name order.
            names.add(person.getName() + " " + person.getPb_Id() + " " + person.getNumber());
        }
        return names;
    }

    private void assertOpensMainAndFinishes(PhoneBookReadActivity picker) {
        assertEquals(MGKangPhoneBookActivity.class.getName(),
                     shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void pickerListsContactsByNameAndTicksExactlyTheSavedOnes() {
        db.insertmgpb(2, "Bob", "222");
        // Pb ids 7 to 9 match no contact, so they must not tick any row; only Bob (2) is ticked.
        for (int gone = 7; gone <= 9; gone++) {
            db.insertmgpb(gone, "Gone", "999");
        }
        PhoneBookReadActivity picker = Robolectric.setupActivity(PhoneBookReadActivity.class);

        String[] names = {"Amy", "Bob", "Cy"};
        int[] photoWidths = {Fixtures.PHOTO_SIZE, 48, 48};
        assertEquals(3, list(picker).getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            ListViewContacts row = (ListViewContacts) list(picker).getAdapter().getItem(i);
            assertEquals(names[i], row.getName());
            assertEquals(i + 1, row.getPbid());
            // Only position 1, Bob, is ticked, because pb id 2 is the one saved contact.
            assertEquals(i == 1, row.getCheckid());
            ImageView photo = list(picker).getAdapter().getView(i, null, list(picker)).findViewById(R.id.img);
            assertEquals(photoWidths[i], ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
        }
        // The count starts at the number of rows ticked on load, which is one here. It is read
        // through a static method, not from the activity.
        assertEquals(1, phone_data_value.get_click_count());

        Fixtures.clickButton(picker, R.string.save);
        // Saving with no changes keeps all four rows, including the three whose ids match no
        // contact.
        assertEquals(4, savedNames().size());
    }

    @Test
    public void tickingFollowsTheBoxAndCountsUpAndDown() {
        PhoneBookReadActivity picker = Robolectric.setupActivity(PhoneBookReadActivity.class);
        ListViewContacts amy = (ListViewContacts) list(picker).getAdapter().getItem(0);

        tick(picker, 0);
        assertTrue(amy.getCheckid());
        assertEquals(1, phone_data_value.get_click_count());

        tick(picker, 0);
        assertFalse(amy.getCheckid());
        assertEquals(0, phone_data_value.get_click_count());
    }

    @Test
    public void saveAddsNewTicksDropsUntickedAndKeepsTheRest() {
        db.insertmgpb(1, "Amy", "111");
        db.insertmgpb(2, "Bob", "222");
        db.insertmgpb(2, "Bob", "223");
        PhoneBookReadActivity picker = Robolectric.setupActivity(PhoneBookReadActivity.class);

        // Position 1 is Bob, who is saved, so this unticks him. Position 2 is Cy, who is new, so
        // this ticks him.
        tick(picker, 1);
        tick(picker, 2);
        Fixtures.clickButton(picker, R.string.save);

        // Both Bob rows (222 and 223) go with the untick, Amy's row stays as saved, and Cy is
        // added with his contact number.
        assertEquals(Arrays.asList("Amy 1 111", "Cy 3 333"), savedNames());
        assertOpensMainAndFinishes(picker);
    }

    @Test
    public void firstSaveInsertsExactlyTheTickedRows() {
        PhoneBookReadActivity picker = Robolectric.setupActivity(PhoneBookReadActivity.class);

        tick(picker, 0);
        tick(picker, 2);
        Fixtures.clickButton(picker, R.string.save);

        // Starting from an empty table, only the ticked Amy and Cy get rows, each with the number
        // from contacts.
        assertEquals(Arrays.asList("Amy 1 111", "Cy 3 333"), savedNames());
    }

    @Test
    public void backOpensMainAndFinishes() {
        PhoneBookReadActivity picker = Robolectric.setupActivity(PhoneBookReadActivity.class);

        picker.onBackPressed();
        assertOpensMainAndFinishes(picker);
    }
}
