/*
 * The start: Robolectric stands in for the phone. This runs the launcher activity as the phone
 * would, with the contacts stand-in registered, then prints the screen that it opens.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import kang.g.MGKangPhoneBook.Kphone_book_view;
import kang.g.MGKangPhoneBook.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        ContactsStandIn contacts = ContactsStandIn.register();
        Kphone_book_view launcher = Robolectric.setupActivity(Kphone_book_view.class);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        Class<Activity> screen = (Class<Activity>) Class.forName(next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(screen, next).setup().get();

        System.out.println("== " + screen.getSimpleName());
        ListView list = main.findViewById(R.id.PListView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            System.out.println("row: " + ((TextView) row.findViewById(R.id.PhoneBookName)).getText()
                               + " | " + ((TextView) row.findViewById(R.id.PhoneBookNumber)).getText());
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + ((TextView) shadowOf(dialog).getView()).getText()
                               + " [" + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText()
                               + "] [" + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]");
        }
        contacts.shutdown();
    }
}
