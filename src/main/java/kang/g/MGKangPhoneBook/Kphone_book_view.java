/*
 * Entry screen that sets the kphone_view layout, then starts MGKangPhoneBookActivity and calls
 * finish(), so pressing back from the main list does not come back here.
 */
package kang.g.MGKangPhoneBook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Kphone_book_view extends Activity {
	MGKangPhoneBookActivity.ContactsAdapter adapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
        setContentView(R.layout.kphone_view);

        // phone book view early data display.
        findViewById(R.id.Phonebook_view);
        Intent intent = new Intent(Kphone_book_view.this, MGKangPhoneBookActivity.class);    
        startActivity(intent);
        finish();
	}
}
