/*
 * Binds contacts to checkbox rows for the multi-select picker. Each bind fills the photo, name,
 * number and tick state from the ListViewContacts model. Each checkbox click updates both the
 * model's flag and a shared click count kept in phone_data_value, which PhoneBookReadActivity
 * seeds with the matches already saved and later reads in onClickAddKpbsave to limit inserts.
 */
package kang.g.MGKangPhoneBook;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class Multi_TwoLine_Adapter  extends BaseAdapter{
	
	private ArrayList<ListViewContacts>  object;
    private  Context context;
	
    public Multi_TwoLine_Adapter(ArrayList<ListViewContacts> object, Context context){
        this.context = context;
        this.object = object;
    }

	@Override
	public int getCount() {
		return object.size();
	}

	@Override
	public Object getItem(int position) {
		return object.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the id the ListViewContacts constructor assigned, so ids are unique across rows
		// created in this process.
		return object.get(position).getId();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
        final multiViewHolder holder;
		// Rows are inflated only when no view is recycled; the holder is kept in the view's tag
		// for reuse.
		if(convertView == null){
			LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView =  factory.inflate(R.layout.multi_twoline_list, parent, false);
			holder = new multiViewHolder();
			holder.imagePhoto = (ImageView)convertView.findViewById(R.id.img);
			holder.txtName = (TextView)convertView.findViewById(R.id.multi_list_text1);
			holder.txtNumber = (TextView)convertView.findViewById(R.id.multi_list_text2);
			holder.listcheck = (CheckBox)convertView.findViewById(R.id.list_checkBox);
	        
			convertView.setTag(holder);
		}else{
			holder = (multiViewHolder) convertView.getTag();
		}

        Bitmap contact_photo = object.get(position).getContact_photo();
        String name = object.get(position).getName();
        String phonenumber = object.get(position).getPhoneNumber();
        boolean checkid = object.get(position).getCheckid();
	        
        holder.imagePhoto.setImageBitmap(contact_photo);
        holder.txtName.setText(name);
        holder.txtNumber.setText(phonenumber);
        // The tick comes from the model, not the recycled view, so scrolling never carries a tick
        // over to another contact.
        holder.listcheck.setChecked(checkid);

	    // The listener is set again on every bind, so it always acts on the current position and
	    // holder.
	    holder.listcheck.setOnClickListener(new CheckBox.OnClickListener() {
	        	@Override
	        	public void onClick(final View v){
                    int click_count = phone_data_value.get_click_count();


	        		// By the time onClick runs, the checkbox has already toggled, so isChecked
	        		// gives the new state. For example, with a count of 3, ticking a row makes it
	        		// 4 and unticking one makes it 2.
	        		if(holder.listcheck.isChecked()){
                        Log.v( null, "============== appdev true = position ="+position+"/ click_count = "+click_count);
                        click_count = click_count + 1;
                        phone_data_value.set_click_count(click_count);

                        // The model flag is the value onClickAddKpbsave reads when it decides
                        // whether to insert or delete this contact.
                        object.get(position).setCheckid(true);


	        		}
	        		else{
                        Log.v( null, "============== appdev false = position ="+position+"/ click_count = "+click_count);
                        click_count = click_count  -1;
                        phone_data_value.set_click_count(click_count);

                        object.get(position).setCheckid(false);
	        		}

	        	}
	        });

	        return convertView;
		}

	static class multiViewHolder{
		ImageView imagePhoto;
		TextView txtName;
		TextView txtNumber;
		CheckBox listcheck;
	}

}
