/*
 * Main screen listing the saved phone-book entries. In onCreate it reads every row through
 * DBAdapter.pbread(), builds a ListViewContacts for each with a photo or a fallback icon, and
 * binds them through ContactsAdapter, whose call and SMS buttons start dial and message intents.
 * When nothing is saved, a dialog offers to open PhoneBookReadActivity and a placeholder row shows
 * an empty message. Opening that picker from the dialog or the menu shows a spinner, which
 * onResume dismisses on return. A banner ad is added to a layout slot, and back must be pressed
 * twice within two seconds to leave.
 */
package kang.g.MGKangPhoneBook;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MGKangPhoneBookActivity extends Activity {
    ListView Listview;
    ArrayList<ListViewContacts> contacts;
    ContactsAdapter adapter;
    private Menu mMenu;

    /* The banner ad view */
    private AdView adView;

    // Your ad unit ID.
    private static final String MY_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    // db add code
    private DBAdapter mDb;
    /**
     * Incremented once per saved row loaded in onCreate.
     */
    int count = 0;
    /**
     * These column names must match the ones in DBAdapter or getColumnIndex returns -1.
     */
    private static final String PBID = "PB_id";
    private static final String NAME = "name";
    private static final String PHNUM = "ph_number";
    /**
     * timer and finishFlag together carry the double-back-press state used in onBackPressed.
     */
    private Timer timer;
    private boolean finishFlag = false;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The builder is set up here but shown only when the saved table is empty.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
		super.onCreate(savedInstanceState);

        setContentView(R.layout.kphonemain);
        Listview = (ListView) findViewById(R.id.PListView);

        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_view, null);

        builder.setView(view)
                // Add action buttons
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        // Shows the spinner before the picker starts; onResume dismisses it when
                        // the user comes back to this screen.
                        MGKangPhoneBookActivity.this.progressdialog( true );
                        Intent intent = new Intent(MGKangPhoneBookActivity.this, PhoneBookReadActivity.class);
                        MGKangPhoneBookActivity.this.startActivity(intent);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                    }
                });

        // Create the AdView.
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(MY_AD_UNIT_ID);

        // Add the adView to it's layout.
        LinearLayout layout = (LinearLayout) findViewById(R.id.Phonebook_main_admob);
        // The ad view is added to the existing LinearLayout slot, so the layout must contain
        // Phonebook_main_admob or this line throws.
        layout.addView(adView);

        // Initiate a generic request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load the adView with the ad request.
        adView.loadAd(adRequest);


        // store contact list

        // db add code
        mDb = new DBAdapter(this);

        // The cursor comes back sorted by name and is closed after the loop below.
        Cursor c =
                mDb.pbread();  // read all.

        contacts = new ArrayList<ListViewContacts>();

        if (c.moveToFirst()) {
            // Read cursor and process its data
            int indexPbid = c.getColumnIndex(PBID);
            int indexName = c.getColumnIndex(NAME);
            int indexPhnum = c.getColumnIndex(PHNUM);
            do {
                // PB_id is read as text and parsed as a long; for a stored value of 123, "123"
                // parses to 123L, which is then used for the photo lookup and as the row id.
                String pbid = c.getString(indexPbid);
                String name = c.getString(indexName);
                String Phnum = c.getString(indexPhnum);
                long Pb_id_int = Long.parseLong(pbid);  // string -> long
                Bitmap contact_photo = phone_data_value.getPhoto(this, Pb_id_int);
                // When no photo Bitmap comes back for that id, a bundled drawable is used so every
                // row shows an image.
                if(contact_photo == null){
                    contact_photo = BitmapFactory.decodeResource(this.getResources(),
                            R.drawable.phone_main_list_icon);
                }

                contacts.add(
                        new ListViewContacts((int)Pb_id_int,
                                contact_photo,
                                name,
                                Phnum,
                                true));

                count++;
            } while ( c.moveToNext() );
        }
        else { // data 가 없슴.
            // The import dialog opens, and a single placeholder row with a null number is added so
            // the list shows the empty message; the call and SMS handlers skip it through their
            // null checks.
            builder.show();
            String empty = getString(R.string.number_list_empty);
            contacts.add(
                    new ListViewContacts(0,
                            null,
                            empty,
                            null,
                            true));
        }

        c.close();    // close db cursor

        // end  db code for phone book


        adapter = new ContactsAdapter(contacts);
        // The adapter keeps the same contacts list object, so later changes to that list show up
        // after a refresh.
        Listview.setAdapter(adapter);
	}

	/**
	 * This is an inner class so its click handlers can call the activity's startActivity and use
	 * it as the inflation context.
	 */
	class ContactsAdapter extends BaseAdapter{
		
        private ArrayList<ListViewContacts>  object;
        String test = "";

        public ContactsAdapter(ArrayList<ListViewContacts> object){
            this.object = object;
        }
        
        
		@Override
		public int getCount() {
		    return object.size();
        }

		@Override
		public Object getItem(int position) {
            return null;
		}

		@Override
		public long getItemId(int position) {
            return 0;
		}

        /**
         * Returns the number for a position straight from the backing list; the placeholder row
         * gives null.
         */
        public String getPhonenumber(int position){
    	    String phonenumber = object.get(position).getPhoneNumber();
    	    return phonenumber;
        }
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
            final ViewHolder holder;
			// A row view is inflated only when there is none to recycle, and its child views are
			// cached in a ViewHolder stored in the tag so recycled rows skip findViewById.
			if(convertView == null){
				convertView = LayoutInflater.from(MGKangPhoneBookActivity.this)
					.inflate(R.layout.kphonemain_list, parent, false);
				holder = new ViewHolder();
				holder.imagePhoto = (ImageView)convertView.findViewById(R.id.Pbphoto);
				holder.txtName = (TextView)convertView.findViewById(R.id.PhoneBookName);
				holder.txtNumber = (TextView)convertView.findViewById(R.id.PhoneBookNumber);
				holder.smsButton = (ImageButton)convertView.findViewById(R.id.Messagebutton);
		        holder.callButton = (Button)convertView.findViewById(R.id.call_button);
		        
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}

            Bitmap contact_photo = object.get(position).getContact_photo();
	        String name = object.get(position).getName();
	        String phonenumber = object.get(position).getPhoneNumber();
	        
	        // For the placeholder row the photo is null, which leaves the image view empty.
	        holder.imagePhoto.setImageBitmap(contact_photo);
	        holder.txtName.setText(name);
	        holder.txtNumber.setText(phonenumber);
	        
	        // The listeners are set again on every bind, so a recycled view always acts on the
	        // position it is bound to now, not the one it showed before.
	        holder.callButton.setOnClickListener(new Button.OnClickListener() {
	        	@Override
	        	public void onClick(View v){
	        		String number = object.get(position).getPhoneNumber() ;
	        		// The empty-list placeholder row has no number to call.
	        		if(number == null) return;
	        		// place a call to the number
	        		Intent intent = new Intent(Intent.ACTION_CALL);
	        		// ACTION_CALL places the call directly instead of opening the dialer, which
	        		// Android allows only with the CALL_PHONE permission.
	        		intent.setData(Uri.parse("tel:"+ number));
	        		startActivity(intent);
	        	}
	        });
	      
	        holder.smsButton.setOnClickListener(new ImageButton.OnClickListener() {
	        	@Override
	        	public void onClick(View v){
	        		String number = object.get(position).getPhoneNumber() ;
	                if(number == null) return;
	                
	                Intent intent = new Intent(Intent.ACTION_SENDTO);
	                // The smsto: URI opens a messaging app addressed to this number.
	                intent.setData(Uri.parse("smsto:"+number));
	                startActivity(intent);
	        	}
	        });

	        return convertView;
		}
		
	}
    
	/**
	 * Caches the views of one row layout; it is static, so it holds no reference to the activity.
	 */
	static class ViewHolder{
		ImageView imagePhoto;
		TextView txtName;
		TextView txtNumber;
		ImageButton smsButton; 
		Button callButton;
	}

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		mMenu = menu;
        MenuInflater inflater = getMenuInflater();
        // The menu is stored in mMenu as well as inflated.
        inflater.inflate(R.menu.menu, mMenu);
        return true;

    }
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
       switch(item.getItemId())
       {
           // Does the same as the empty-list dialog's OK button: shows the spinner, then opens the
           // picker.
           case R.id.menu1:
        	   progressdialog( true );
        	   
        	   Intent intent = new Intent(MGKangPhoneBookActivity.this, PhoneBookReadActivity.class);
     	       MGKangPhoneBookActivity.this.startActivity(intent);
        	   break;
       }
       // Returns true for any item, including ids not handled above.
       return true;

    }
    
	/**
	 * true shows a new spinner and keeps it in progressDialog; false dismisses the one kept there.
	 */
	public void progressdialog(boolean start_dialog){
		
		if(start_dialog == true){
			// A new dialog is created on each true call, and the field points to the latest one,
			// which is the one a later false call dismisses.
			progressDialog = new ProgressDialog(MGKangPhoneBookActivity.this);
			// progressDialog 환경설정 
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(getText(R.string.wait));
            // Not cancelable, so it stays up until progressdialog(false) runs in onResume.
            progressDialog.setCancelable(false);
           
            // Show the progress dialog box
            progressDialog.show();
			
		}
		else if(progressDialog != null){
			progressDialog.dismiss();
		}
		
	}

    @Override
    protected void onResume() {
        // onResume also runs on first launch; then progressDialog is still null and the false
        // branch does nothing.
        super.onResume();
        // Back from the picker: the spinner shown on the way there is dismissed.
        progressdialog( false );
    }

    @Override
    protected void onDestroy() {
        // Releases the helper and its open database handle when the activity goes away.
        mDb.close();
        super.onDestroy();
    }

    public void onphonebook( View v){

        // Opens the system contacts list through that action string; startActivity throws if no
        // app handles it.
        Intent intent = new Intent("com.android.contacts.action.LIST_DEFAULT");
        startActivity(intent);

    }

    @Override
    public void onBackPressed() {
        // The first press shows a toast and sets the flag; a second press within 2000 ms sends the
        // task back and finishes.
        if(finishFlag) {
            moveTaskToBack(true);
            finish();
        }else {
            Toast.makeText(getBaseContext(), getString(R.string.back_popup_button), Toast.LENGTH_SHORT).show();
            finishFlag = true;

            // 2초 플래그변경
            TimerTask second = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's background thread: it stops the timer and clears the
                    // flag, so the next press counts as a first press again.
                    timer.cancel();
                    timer = null;
                    finishFlag = false;
                }
            };
            // 플래그 초기화 중지
            if (timer!=null) {
                // Any pending reset is cancelled first, so only one two-second window is running
                // at a time.
                timer.cancel();
                timer = null;
            }
            // Timer 객체 생성 & 실행
            timer = new Timer();
            timer.schedule(second, 2000);
        }
    }
}
