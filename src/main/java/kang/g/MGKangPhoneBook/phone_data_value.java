/*
 * Reads the device's contacts through the Android contacts provider and keeps a few static values
 * that the app shares. getURI returns a cursor of phone rows sorted by name, and getPhoto decodes
 * one contact's photo. The count, the int array and the click counter are static, so every caller
 * sees the same values. setcontacts_max has to run before the array accessors are used.
 */
package kang.g.MGKangPhoneBook;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import java.io.IOException;
import java.io.InputStream;

public class phone_data_value {

	static int Contacts_Max;
	static int Click_count;
	
	static int[]Point_box;
	
	
	
	static public Cursor getURI(Context context)
	{
		Uri allContacts = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
		// Callers that read columns by position depend on this order: contact id, display name,
		// then DATA1, which holds the number for phone rows.
		String[] projection=new String[3];
		projection[0]=ContactsContract.CommonDataKinds.Phone.CONTACT_ID;
		projection[1]=ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;
		projection[2]=ContactsContract.CommonDataKinds.Phone.DATA1;
		String sortby = "display_name COLLATE LOCALIZED ASC";

		ContentResolver resolver= context.getContentResolver();
		// The caller owns the returned cursor and must close it.
		return resolver.query(allContacts, projection, null, null, sortby);
	}

	static public Bitmap getPhoto(Context mContext,Long contactID)

	{
		Bitmap photo=null;
	
	  // Returns null for a null id, and also when the contact has no photo.
	  if (contactID != null)
	  {
		    Uri uri =     ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactID);
		    InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(
                  mContext.getContentResolver(), uri);
		    
		    if (input != null)
		    {
		     photo=BitmapFactory.decodeStream(input);
		     try {
		    	 input.close();
		     } catch (IOException e) {
		    	 // the photo is already decoded
		     }
		    }
         
	  }
	  return photo;
	}
	
	static public int getcontacts_max()
	{

		return Contacts_Max;
		
	}

	static public void setcontacts_max(int cmax)
	{
		Contacts_Max=cmax;
		// Each call replaces the array with a new zero-filled one, so values stored earlier are
		// lost.
		Point_box=new int[Contacts_Max];
		
	}
	

	static public int getPoint_box(int i)
	{
		// Needs setcontacts_max first, since the array starts null; the index must be below the
		// array's length.
		return Point_box[i];
		
	}

	static public void setPoint_box(int x,int i)
	{
		// Needs the same array and index rules as getPoint_box.
		Point_box[i]=x;
	}
	

	static public int get_click_count()
	{
		return Click_count;
	}

	static public void set_click_count(int x)
	{
		Click_count=x;
		
	}

}
