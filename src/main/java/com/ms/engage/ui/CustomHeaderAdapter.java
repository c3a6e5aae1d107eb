/*
 * Builds the rows of a header list from parallel arrays of labels and optional icon ids. Each
 * getView inflates a new row, adds the badge count to the first label when it is positive, marks
 * the selected row with an indicator image, and stores the position as the row tag. When the app
 * type is 6, it also attaches a touch listener that fades the row on press and passes the release
 * to the supplied item click listener.
 */
package com.ms.engage.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ms.engage.R;
import com.ms.engage.EngageApp;

public class CustomHeaderAdapter extends ArrayAdapter<String> {

	Context context;      
    int layoutResourceId;    
    String[] items = null;
    /**
     * When non-null, it must be at least as long as items, since both are indexed by the same
     * position.
     */
    int[] iconResIds = null;
    /**
     * Position whose indicator is shown; -1 shows none. It changes through updateSelecPosition.
     */
    public int selected = -1;
    /**
     * Added to the first row only when above 0. For example, label "Inbox" with a count of 3 shows
     * "Inbox (3)".
     */
    int badgeCount = -1;
    AdapterView.OnItemClickListener itemClickListener;

    public CustomHeaderAdapter(Context context, int layoutResourceId, String[] items, int[] iconResIds,int selectedPostion, int badgeCount, AdapterView.OnItemClickListener itemClickListener)         {
        super(context, layoutResourceId, items);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.items = items;
        this.iconResIds = iconResIds;
        this.selected = selectedPostion;
        this.badgeCount = badgeCount;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is ignored. No earlier state carries
        // over, which is why the indicator only ever needs to be made visible.
        View row = inflater.inflate(layoutResourceId, parent, false);
         
        TextView txtHeader = (TextView)row.findViewById(R.id.txtHeader);
        txtHeader.setText((position == 0 && badgeCount>0)? items[position]+" ("+badgeCount+")" : items[position]);
        ImageView msgImage = (ImageView)row.findViewById(R.id.msgHeader);
        if(iconResIds!=null){
            msgImage.setVisibility(View.VISIBLE);
        	msgImage.setImageResource(iconResIds[position]); 
        } else {
            msgImage.setVisibility(View.GONE);
        }

        ImageView imgHeader = (ImageView)row.findViewById(R.id.imgHeader);
        if(selected==position)
            imgHeader.setVisibility(View.VISIBLE);
        // The position is kept as the tag so the touch listener can pass it to onItemClick.
        row.setTag(position);

        if(EngageApp.getAppType()==6) {
            row.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent motion) {

                    switch (motion.getAction()) {

                        case MotionEvent.ACTION_DOWN:
                            v.animate().setDuration(40).alpha(0.3f);
                            // Returning true on press lets the row receive the later up or cancel
                            // events of the same gesture.
                            return true;

                        case MotionEvent.ACTION_CANCEL:
                            v.animate().setDuration(40).alpha(1.0f);
                            break;
                        case MotionEvent.ACTION_UP:
                            // call your onClick here
                            v.animate().setDuration(40).alpha(1.0f);
                            if (itemClickListener != null) {
                                if (motion.getAction() == MotionEvent.ACTION_UP) {
                                    // Passes the row's parent as the AdapterView and -1 as the id.
                                    itemClickListener.onItemClick((AdapterView) v.getParent(), v, (Integer) v.getTag(), -1);
                                }
                            }
                            break;
                    }
                    return false;
                }
            });
        }
        return row;
    }

    /**
     * Moves the indicator and redraws the list through notifyDataSetChanged.
     */
    public void updateSelecPosition(int position){
    	selected = position;
    	notifyDataSetChanged();
    }
}
