/*
 * Lists contacts for one section of a SectionedAdapter, keeping each row's checked state in the
 * static SectionedAdapter.hashMap under this adapter's key. getView binds a row and checks it when
 * its position is in that selection. onClick adds or removes the tapped position and refreshes the
 * parent list's SectionedAdapter. Each row carries its position in the checkbox tag, which links a
 * tap back to the selection.
 */
package com.ms.engage.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.ms.engage.R;
import com.ms.engage.widget.SectionedAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class SubListAdapter extends BaseAdapter implements View.OnClickListener{
	
	/**
	 * Each map supplies name, shown as the checkbox text, and email, shown as the second line.
	 */
	protected ArrayList<HashMap<String,String>> arrayList;
	protected Context context = null;
	/**
	 * Selects this section's selection entry in SectionedAdapter.hashMap, which both getView and
	 * onClick read.
	 */
	protected int key = 0;

	public SubListAdapter(Context context, ArrayList<HashMap<String,String>> arrayList, int key){
		this.context = context;
		this.arrayList = arrayList;
		this.key = key;
	}
	
	@Override
	public int getCount(){
		return this.arrayList.size();
	}

	@Override
	public Object getItem(int position){
		// Returns the position itself rather than the contact map.
		return position;
	}

	@Override
	public long getItemId(int position){
		return position;
	}

	@Override
	public int getItemViewType(int position){
		return 0;
	}

	/* ViewHolder pattern adopted. */
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		final ViewHolder holder;
		if (convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.invite_contact_list_item, parent, false);
			holder = new ViewHolder();
			holder.checkBox = (CheckedTextView) convertView.findViewById(R.id.checkbox_btn);
			holder.contactName = (TextView) convertView.findViewById(R.id.contact_name);
			// The holder is stored under a keyed tag on the row, leaving the checkbox's plain tag
			// free for the position.
			convertView.setTag(R.string.tags_title, holder);
		}
		else{	
			holder = (ViewHolder) convertView.getTag(R.string.tags_title);
		}

		// The position tag is rewritten on every bind, because rows are recycled. onClick toggles
		// whatever position this tag holds.
		holder.checkBox.setTag(position);
		
		convertView.setOnClickListener(this);
		
		// Both branches are needed because recycled rows keep their old check state. For example,
		// with positions 0 and 2 selected, rows 0 and 2 show checked and every other row is
		// explicitly unchecked.
		if(SectionedAdapter.hashMap.get(key).contains(position)){
			holder.checkBox.setChecked(true);
		}
		else {
			holder.checkBox.setChecked(false);
		}
		
		holder.checkBox.setText(arrayList.get(position).get("name"));
		holder.contactName.setText(arrayList.get(position).get("email"));
		return convertView;
	}
	
	@Override
	public int getViewTypeCount(){
		return 1;
	}

	/**
	 * Registering an observer does nothing; a refresh after a tap goes through the parent
	 * SectionedAdapter instead.
	 */
	@Override
	public void registerDataSetObserver(DataSetObserver observer){
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer){
	}

	/* Has stable id returns false. */
	@Override
	public boolean hasStableIds(){
		return false;
	}

	@Override
	public boolean isEmpty(){
		return false;
	}

	/* On tapping the row, toggle its selection and refresh the parent SectionedAdapter. */
	@Override
	public void onClick(View v){
		final CheckedTextView chkbox=(CheckedTextView) v.findViewById(R.id.checkbox_btn);
		// The tag is cast to Integer so that remove matches the position value rather than an
		// index. For example, with 5 and 2 selected, tapping row 2 leaves only 5.
		if(!SectionedAdapter.hashMap.get(key).contains((Integer) chkbox.getTag()))
			SectionedAdapter.hashMap.get(key).add((Integer) chkbox.getTag());
		else
			SectionedAdapter.hashMap.get(key).remove((Integer) chkbox.getTag());

		// The row's parent must be a ListView whose adapter is the SectionedAdapter, or these
		// casts fail. The whole sectioned list is refreshed so the checkbox redraws.
		ListView listView = (ListView) v.getParent();
		SectionedAdapter adapter = (SectionedAdapter) listView.getAdapter();
		adapter.notifyDataSetChanged();
	}

	static class ViewHolder{
		CheckedTextView checkBox; // checkbox for each row
		TextView contactName;
	}
}
