package kang.g.MGKangPhoneBook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Picker screen: lists device contacts with checkboxes, pre-ticking those already saved in the
 * table. The save button syncs the table with the ticks.
 */
public class PhoneBookReadActivity extends Activity
 {  
    String tag = "cap";

    ArrayList<ListViewContacts> contacts;
    
    // 리스트 어댑터를 통해 관리한다.
    Multi_TwoLine_Adapter multi_adapter;
    ListView listView;
    
    // db add code
    private DBAdapter mDb;
    private static final String PBID = "PB_id";
    public static int save_phone_book_max = 0;

    /* The banner ad view */
    private AdView adView;

    // S save ID, name, Pnumber
    public static String[] Pbsave_id;
    public static String[] Pbsave_name;
    public static String[] Pbsave_num;
    
    public Context mContext = this;

    // Your ad unit ID.
    private static final String MY_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {   
        
        // Contacts 에서 정보를 받아온다.
        Cursor get_contacts = phone_data_value.getURI( this );
        // The arrays below are sized to this contact count, and the save loop walks exactly this
        // many rows.
        phone_data_value.setcontacts_max(get_contacts.getCount());

        Pbsave_id = new String[phone_data_value.getcontacts_max()];   // Pbid
        Pbsave_name = new String[phone_data_value.getcontacts_max()]; // Name
        Pbsave_num= new String[phone_data_value.getcontacts_max()];   // Phone num
        
        int saveid_count = 0;
        mDb = new DBAdapter(this);
        Cursor c =
                mDb.pbread();  // read all.
        // Saved row count, used on save for the scan bound and to tell a first save from later
        // ones.
        save_phone_book_max = c.getCount();   // 기존에 저장된 db 전화번호 갯수
        // Saved rows can outnumber the phone's rows once contacts are deleted, so the id slots hold
        // whichever is more.
        phone_data_value.Point_box = new int[Math.max(save_phone_book_max, phone_data_value.getcontacts_max())];

        if (c.moveToFirst()) {
            // Read cursor and process its data

            int indexPbid = c.getColumnIndex(PBID);

            do {
                String pbid = c.getString(indexPbid);
                // Stores each saved PB_id in slots 0, 1, 2 and so on; saveid_count ends equal to
                // the saved row count.
                phone_data_value.setPoint_box(Integer.parseInt(pbid), saveid_count);
                saveid_count++;
            } while ( c.moveToNext() );
        }

        c.close();    // close db cursor
        
        super.onCreate(savedInstanceState);

        setContentView(R.layout.kphonelist);

        // Create the AdView.
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(MY_AD_UNIT_ID);

        // Add the adView to it's layout.
        LinearLayout layout = (LinearLayout) findViewById(R.id.Phonebook_main_admob2);
        layout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Load the adView with the ad request.
        adView.loadAd(adRequest);

        contacts = new ArrayList<ListViewContacts>();

        if(get_contacts.moveToFirst()){
			int count_id = 0;
			boolean check_value = false; // 값이 false 면 기존에 없는 값 , true면 기존에 있는 값.;;
			int save_count_check = 0;
			do{

				// Column 0 is the id, 1 the name and 2 the number, in the cursor returned by
				// getURI.
				Pbsave_id[count_id] = get_contacts.getString(0);  // Pb id
				Pbsave_name[count_id] = get_contacts.getString(1);
				Pbsave_num[count_id] = get_contacts.getString(2);

				// Integer.parseInt throws on a non-numeric id; the value is widened to long for
				// getPhoto.
				long Pb_id_int = Integer.parseInt(Pbsave_id[count_id]);

				Bitmap contact_photo = phone_data_value.getPhoto(this, Pb_id_int);
				if(contact_photo == null){
				    // Only the fallback decode is guarded; if it throws, the photo stays null.
				    try {
						contact_photo = BitmapFactory.decodeResource(getResources(),
			        			R.drawable.phone_main_list_icon2);
					} catch (NullPointerException e) {
						System.out.println("Null");
					}
				}
				
				// only compare while saved entries remain unmatched
				if(save_count_check<saveid_count) {

					// Linear scan of saved ids. Once every saved id has matched, the scan is
					// skipped. For example, with 3 saved rows all matched by the 10th contact,
					// contacts 11 onward stay unticked without scanning.
					for (int i = 0; i < saveid_count; i++) {

						// 기존 저장 번호와 상호 비교하여 파악한다.
						if (phone_data_value.getPoint_box(i) == Pb_id_int) {
							check_value = true;
							save_count_check++;
							break;

						} else {
							check_value = false;

						}
					}
				}

				contacts.add(
		  		        		new ListViewContacts((int)Pb_id_int,
		  		        				contact_photo,
		  		        				Pbsave_name[count_id],
		  		        				Pbsave_num[count_id],
		  		        				check_value));
				
				// 입력전 초기화
				check_value = false;
								
				count_id++;
				
			}while(get_contacts.moveToNext());

			Log.v( null, "============ appdev save_count_check = "+ save_count_check);
			// Sets the tick count to the number of contacts that matched a saved row. For example,
			// 5 saved ids of which 4 still exist on the device gives 4.
			phone_data_value.set_click_count(save_count_check);

        }

        	
        get_contacts.close();
        
        //Multi Option pattern
        listView = (ListView)findViewById(R.id.PblistView);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        multi_adapter = new Multi_TwoLine_Adapter(contacts, PhoneBookReadActivity.this);
        listView.setAdapter(multi_adapter);
    }
    


    @Override
    public void onBackPressed() {

        // Back always starts a fresh main screen and finishes this one.
        Intent intent = new Intent(this, MGKangPhoneBookActivity.class);
        startActivity(intent);
        finish();
    }
    
     @Override 
     protected void onDestroy() { 
        // Closes the handle the helper opened in its constructor.
        mDb.close();
        super.onDestroy(); 
     } 

    /**
     * Save button: inserts ticked rows not yet saved, deletes unticked rows that were saved, then
     * returns to the main screen.
     */
    public void onClickAddKpbsave( View v)
    {

    	int Click_count = phone_data_value.get_click_count();
    	int Allphone_book_data = phone_data_value.getcontacts_max();

    	int save_check_count = 0;

    	int max_count = 0;
      	// The larger of the tick count and the saved row count bounds the scan of saved id slots.
      	// For example, 4 ticked and 6 saved scans 6 slots.
      	if(Click_count > save_phone_book_max)
      		max_count = Click_count;
      	else
      		max_count = save_phone_book_max;


    	// -----------------------------------------------------------------
    	// 현재 입력한 data base 와 리스트 뷰로 찍어준 data base check to add
        // -----
        // 기존에 DB에 등록되어 있는 것을 받아와서 비교한다.
    	for( int k = 0; k < Allphone_book_data; k++){
			// k runs up to contacts_max, which equals contacts.size() as built in onCreate.
			ListViewContacts list_check = contacts.get(k);

			boolean check_true = list_check.getCheckid();   // add, delete check value
			boolean same_check = false;                     // same check value
			
			// List Click 이 기존 데이터가 같다면 등록되는것을 막는다.
            for( int Point_ID_M = 0; Point_ID_M < max_count; Point_ID_M++){
                if( list_check.getPbid() == phone_data_value.getPoint_box(Point_ID_M)){

                    same_check = true;
                    break;
                }
                else{
                    same_check = false;

                }

            }

            // 현재 table 과 db table이 없을 경우.(add 이면서 같은 값이 아니면 입력한다.)
			if( (save_check_count < Click_count) && check_true == true && (same_check == false || save_phone_book_max == 0)) {
	    		// Inserts only while fewer than Click_count rows have been inserted in this pass,
	    		// the row is ticked, and it is not already saved or nothing was saved before.
	    		mDb.insertmgpb(  // post data
	    		  		        list_check.getPbid(),
	    		  		        list_check.getName(),
	    		  		        list_check.getPhoneNumber());
				save_check_count++;
			}
            // 현재 checkbox = false이면서 기존 table과 같을 경우에는 삭제 한다.
            if((save_check_count <= Click_count) && check_true == false &&
               save_phone_book_max != 0 && same_check == true ) {
                // Removes every stored row carrying this PB_id.
                mDb.deletePerson(list_check.getPbid());
            }
		}
        // ==================================================================

		// list 를 출력한다.
    	Intent intent = new Intent(this, MGKangPhoneBookActivity.class);
        // The main screen re-reads the table in onCreate, so it shows the result of this pass.
        startActivity(intent);
        finish();
    	
    	
    }

    
}
