/*
 * Helpers shared by the activity tests. addContact inserts one phone row, optionally with a small
 * PNG photo, through the app's content resolver into whatever provider answers Phone.CONTENT_URI;
 * the tests register ContactsStandIn first. clickButton presses the first view in the window that
 * shows a given string resource.
 */
package kang.g.MGKangPhoneBook;

import android.app.Activity;
import android.content.ContentValues;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.view.View;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.robolectric.RuntimeEnvironment;

/** What the tests put in the contacts stand-in, and a click on a button found by its word. */
class Fixtures {

    /**
     * Side of the generated photo in pixels. Tests tell a contact photo from the 48-pixel default
     * icon by comparing the bitmap width with this value.
     */
    static final int PHOTO_SIZE = 4;

    static void addContact(int contactId, String name, String number, boolean withPhoto) throws Exception {
        ContentValues values = new ContentValues();
        values.put(Phone.CONTACT_ID, contactId);
        values.put(Phone.DISPLAY_NAME, name);
        values.put(Phone.NUMBER, number);
        if (withPhoto) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // Encodes an all-black 4x4 image as real PNG bytes, so the app has to decode an actual
            // image.
            ImageIO.write(new BufferedImage(PHOTO_SIZE, PHOTO_SIZE, BufferedImage.TYPE_INT_RGB), "png", png);
            values.put(Photo.PHOTO, png.toByteArray());
        }
        RuntimeEnvironment.getApplication().getContentResolver().insert(Phone.CONTENT_URI, values);
    }

    static void clickButton(Activity activity, int textId) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(textId),
                                                              View.FIND_VIEWS_WITH_TEXT);
        // Throws IndexOutOfBoundsException when no view shows that text; when several do, the
        // first one found is clicked.
        found.get(0).performClick();
    }
}
