/*
 * Drives MGKangPhoneBookActivity, the main screen, through Robolectric. Each test saves rows with
 * DBAdapter and then starts the activity, so the list reflects those rows. The tests check the
 * name-sorted list with a contact photo or a fallback icon, and the first-run dialog on an empty
 * table. They also check the call and SMS intents of each row, the spinner and picker launch from
 * the menu, the phone book button, double back to exit, and the banner.
 */
package kang.g.MGKangPhoneBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.ContactsStandIn;

@RunWith(RobolectricTestRunner.class)
public class MGKangPhoneBookActivityTest {

    @Before
    public void registerContacts() {
        ContactsStandIn.register();
    }

    /**
     * Takes flat triples of pb id, name and number. It saves each triple, then creates, starts and
     * resumes the main activity so that it reads those rows. For example, ("2","Bob","222") calls
     * insertmgpb(2,"Bob","222"). An argument count that is not a multiple of three throws
     * ArrayIndexOutOfBoundsException.
     */
    private MGKangPhoneBookActivity mainWith(String... pbidNameNumber) {
        DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication());
        for (int i = 0; i < pbidNameNumber.length; i += 3) {
            db.insertmgpb(Integer.parseInt(pbidNameNumber[i]), pbidNameNumber[i + 1], pbidNameNumber[i + 2]);
        }
        return Robolectric.setupActivity(MGKangPhoneBookActivity.class);
    }

    /**
     * Asks the adapter for the row view directly, with no recycled view, so the check does not
     * depend on the list having laid out any children.
     */
    private static View row(MGKangPhoneBookActivity activity, int position) {
        ListView list = activity.findViewById(R.id.PListView);
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Width of the shown bitmap, which tells the 4-pixel contact photo from the 48-pixel icon. A
     * drawable that is not a bitmap throws ClassCastException.
     */
    private static int photoWidth(View row, int id) {
        return ((BitmapDrawable) ((ImageView) row.findViewById(id)).getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void mainListShowsSavedEntriesByNameWithContactPhotoElseIcon() throws Exception {
        Fixtures.addContact(1, "Amy", "111", true);
        MGKangPhoneBookActivity activity = mainWith("2", "Bob", "222", "1", "Amy", "111");

        assertEquals(2, ((ListView) activity.findViewById(R.id.PListView)).getAdapter().getCount());
        View amy = row(activity, 0);
        View bob = row(activity, 1);
        assertEquals("Amy", text(amy, R.id.PhoneBookName));
        assertEquals("111", text(amy, R.id.PhoneBookNumber));
        assertEquals("Bob", text(bob, R.id.PhoneBookName));
        assertEquals("222", text(bob, R.id.PhoneBookNumber));
        assertEquals(Fixtures.PHOTO_SIZE, photoWidth(amy, R.id.Pbphoto));
        assertEquals(48, photoWidth(bob, R.id.Pbphoto));
        // The table already has rows, so no first-run dialog appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void firstRunShowsDialogAndPlaceholderAndOkOpensPicker() {
        MGKangPhoneBookActivity activity = mainWith();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // An empty table still gives the list one row, and that row shows the empty-list message
        // in the name field.
        assertEquals(activity.getString(R.string.number_list_empty), text(row(activity, 0), R.id.PhoneBookName));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted to the main thread before the spinner and the started activity are
        // checked.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(PhoneBookReadActivity.class.getName(),
                     shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstRunCancelOnlyClosesTheDialog() {
        MGKangPhoneBookActivity activity = mainWith();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // The latest dialog is still the first-run one, so no spinner was shown.
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rowButtonsCallAndTextThatRowsNumber() {
        MGKangPhoneBookActivity activity = mainWith("1", "Amy", "111", "2", "Bob", "222");

        row(activity, 1).findViewById(R.id.call_button).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        // Row 1 is Bob, so the call uses his number as a tel: URI.
        assertEquals("android.intent.action.CALL", call.getAction());
        assertEquals("tel:222", call.getDataString());

        row(activity, 1).findViewById(R.id.Messagebutton).performClick();
        Intent text = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.intent.action.SENDTO", text.getAction());
        // The message button uses the same row's number as an smsto: URI.
        assertEquals("smsto:222", text.getDataString());
    }

    @Test
    public void menuItemShowsSpinnerAndOpensPickerAndTheSpinnerGoesOnReturn() {
        new DBAdapter(RuntimeEnvironment.getApplication()).insertmgpb(1, "Amy", "111");
        // Built through a controller rather than setupActivity, so the test can take it through
        // the lifecycle later.
        ActivityController<MGKangPhoneBookActivity> main = Robolectric.buildActivity(MGKangPhoneBookActivity.class).setup();
        MGKangPhoneBookActivity activity = main.get();

        shadowOf(activity).clickMenuItem(R.id.menu1);
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner instanceof ProgressDialog && spinner.isShowing());
        assertEquals(PhoneBookReadActivity.class.getName(),
                     shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Leaving and returning to the activity, as happens when the picker closes, must dismiss
        // the spinner by the time resume completes.
        main.pause().stop().restart().start().resume();
        assertFalse(spinner.isShowing());
    }

    @Test
    public void phoneBookButtonOpensThePhonesContacts() {
        MGKangPhoneBookActivity activity = mainWith("1", "Amy", "111");

        Fixtures.clickButton(activity, R.string.phone_book);
        // This button opens the phone's own contact list through its default list action, not the
        // app's picker.
        assertEquals("com.android.contacts.action.LIST_DEFAULT",
                     shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void backOnceToastsAndStaysBackTwiceFinishes() {
        MGKangPhoneBookActivity activity = mainWith("1", "Amy", "111");

        activity.onBackPressed();
        // The first press only shows a toast and leaves the activity running.
        assertEquals(activity.getString(R.string.back_popup_button), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // A second press right after the first finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bothScreensAddALoadedBanner() {
        MGKangPhoneBookActivity main = mainWith();
        PhoneBookReadActivity picker = Robolectric.setupActivity(PhoneBookReadActivity.class);

        // Takes the first child of each screen's banner container. With the stub AdView, a
        // non-null background shows that loadAd was called.
        for (View banner : new View[]{((LinearLayout) main.findViewById(R.id.Phonebook_main_admob)).getChildAt(0),
                                      ((LinearLayout) picker.findViewById(R.id.Phonebook_main_admob2)).getChildAt(0)}) {
            assertTrue(banner instanceof AdView);
            assertTrue(banner.getBackground() != null);
        }
    }
}
