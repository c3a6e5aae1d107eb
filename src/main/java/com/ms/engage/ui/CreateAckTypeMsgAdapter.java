/*
 * Shows a list of acknowledgement types, one row per entry of the shared Vector. getView inflates
 * the given layout once per row and caches its child views in a Holder kept as the view tag. On
 * every bind it writes the type's name and summary, and it shows or hides the check mark from the
 * entry's selected flag.
 */
package com.ms.engage.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ms.engage.R;

import java.util.Vector;

public class CreateAckTypeMsgAdapter extends BaseAdapter {
    /**
     * The Vector is kept by reference, so changes the caller makes appear after
     * notifyDataSetChanged. getCount and getItem index it directly.
     */
    private final Vector<CreateAckMsgScreen.AckType> ackTypes;
    private final LayoutInflater inflater;
    private final int layoutResId;

    public CreateAckTypeMsgAdapter(Context context, int resId, Vector<CreateAckMsgScreen.AckType> ackTypes) {
        layoutResId = resId;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.ackTypes = ackTypes;
    }


    /**
     * Cached child views of one row. After each getView, isSelected mirrors the bound entry's
     * selected flag.
     */
    public class Holder {
        public TextView name;
        public ImageView checkView;
        public boolean isSelected;
    }

    @Override
    public int getCount() {return ackTypes.size();}

    @Override
    public String getItem(int position) {return ackTypes.get(position).name; }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int position) {return 0;}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, null);
            holder = new Holder();
            convertView.findViewById(R.id.ack_type_view).setVisibility(View.VISIBLE);
            holder.name = (TextView) TrackerViewFinder.findView(convertView, R.id.ack_summary_view, 0,R.id.ack_type_view);
            holder.checkView = (ImageView) TrackerViewFinder.findView(convertView, R.id.custom_status_checked_view, 0,R.id.custom_status_checked_view);
            // The holder is stored as the tag so a recycled row can skip the view lookups in the
            // else branch.
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        String item = getItem(position);
        holder.name.setText(item);
        ((TextView) convertView.findViewById(R.id.ack_summary_view)).setText(ackTypes.get(position).summary);
        // Both branches set the check view and the flag, because a recycled row may still show the
        // previous entry's state.
        if(ackTypes.get(position).selected) {
            holder.checkView.setVisibility(View.VISIBLE);
            holder.isSelected = true;
        } else {
            holder.checkView.setVisibility(View.GONE);
            holder.isSelected = false;
        }

        return convertView;
    }
}
