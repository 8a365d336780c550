/*
 * Holds one list row for both list adapters: a contact id, photo, name, number and a checked flag
 * that the multi-select screen reads and writes.
 */
package kang.g.MGKangPhoneBook;

import android.graphics.Bitmap;

public class ListViewContacts {
	
	/**
	 * This counter is shared by all instances, and each constructor call takes the next value (0,
	 * 1, 2, …). Ids stay distinct within a process unless setId overwrites one.
	 */
	private static long index = 0;

	private long Id  = 0;
    private int Pbid;
    private Bitmap Contact_photo;
    private String Name;
    private String PhoneNumber;
    /**
     * Tick state for the row. Multi_TwoLine_Adapter flips it on checkbox clicks, and
     * PhoneBookReadActivity reads it when deciding which rows to insert or delete.
     */
    private boolean Checkid;
    
    public ListViewContacts(int pbid, Bitmap contact_photo, String name, String phonenumber, boolean checkid){
    	this.Id = index++;
    	this.Pbid = pbid;
    	this.Contact_photo = contact_photo;
    	this.Name = name;
    	this.PhoneNumber = phonenumber;
    	this.Checkid = checkid;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        this.Id = id;
    }

    public int getPbid() {
        return Pbid;
    }

    public void setPbid(int pbid) {
        this.Pbid = pbid;
    }

    public Bitmap getContact_photo(){
    	return Contact_photo;
    }
    public void setContact_photo(Bitmap photo){
    	this.Contact_photo = photo;
    }
    
    public String getName(){
    	return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }
    
    public void setPhoneNumber(String phonenumber) {
    	this.PhoneNumber = phonenumber;
    }

    public boolean getCheckid() {
        return Checkid;
    }

    public void setCheckid(boolean checkid) {
        this.Checkid = checkid;
    }


}
