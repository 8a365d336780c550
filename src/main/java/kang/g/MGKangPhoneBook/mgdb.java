/*
 * Holds one phone book entry as an immutable value. The constructor sets all four fields once and
 * the getters only read them, so a changed entry is passed as a new instance, as updatePerson's
 * callers do.
 */
package kang.g.MGKangPhoneBook;

/**
 * One saved row of the mgpblist table, as DBAdapter reads and updates it.
 */
public class mgdb {

    private int Id;
    /**
     * Not unique: several rows may share one Pb_Id, and deletePerson removes all of them.
     */
    private int Pb_Id;
    private String Name;
    private String Number;

    public mgdb(int id, int pb_id, String name, String number){
    	this.Id = id;
    	this.Pb_Id = pb_id;
    	this.Name = name;
    	this.Number = number;
    }

    public int getId() {
        return Id;
    }

    public int getPb_Id() {
        return Pb_Id;
    }

    public String getName(){
    	return Name;
    }

    public String getNumber() {
        return Number;
    }
}
