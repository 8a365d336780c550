/*
 * Checks the launcher activity Kphone_book_view. Once set up, it shows its own view, starts
 * MGKangPhoneBookActivity and finishes itself, so it only passes the user on to the main screen.
 */
package kang.g.MGKangPhoneBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsItsViewStartsMainScreenAndFinishes() {
        Kphone_book_view launcher = Robolectric.setupActivity(Kphone_book_view.class);

        assertTrue(launcher.findViewById(R.id.Phonebook_view) != null);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MGKangPhoneBookActivity.class.getName(), next.getComponent().getClassName());
        // Finishing means Back from the main screen does not return to the launcher.
        assertTrue(launcher.isFinishing());
    }
}
