package com.ms.engage.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.ms.engage.R;

import java.lang.ref.SoftReference;

/**
 * Rows of a more-options list, one per string resource id. Each row carries its string id as its
 * tag, so click listeners can tell the options apart. The link sharing row shows a switch.
 */
public class MoreOptionsAdapter extends BaseAdapter {

    private final SoftReference<Context> contextRef;
    private final int[] options;
    private final int textColorRes;
    private final boolean withSwitchLayout;
    private int selPosition = -1;
    private boolean switchOn;

    public MoreOptionsAdapter(Context context, int[] options) {
        this(context, options, -1, false);
    }

    public MoreOptionsAdapter(Context context, int[] options, int textColorRes) {
        this(context, options, textColorRes, false);
    }

    /** textColorRes is a color (state list) resource, or -1 to keep the layout's color. */
    public MoreOptionsAdapter(Context context, int[] options, int textColorRes, boolean withSwitchLayout) {
        this.contextRef = new SoftReference<>(context);
        this.options = options;
        this.textColorRes = textColorRes;
        this.withSwitchLayout = withSwitchLayout;
    }

    /** Marks the row at position as selected (-1 for none). */
    public void setSelPosition(int position) {
        selPosition = position;
        notifyDataSetChanged();
    }

    /** Sets the state of the link sharing row's switch. */
    public void setSwitchIconState(boolean on) {
        switchOn = on;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return options.length;
    }

    @Override
    public Integer getItem(int position) {
        return options[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return withSwitchLayout || options[position] == R.string.str_link_sharing ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = contextRef.get();
        View view = convertView;
        if (view == null) {
            int layout = getItemViewType(position) == 1 ? R.layout.mute_option_list_item : R.layout.more_option_list_item;
            view = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        int option = options[position];
        TextView optionItem = view.findViewById(R.id.option_item);
        optionItem.setText(option);
        if (textColorRes != -1)
            optionItem.setTextColor(ContextCompat.getColorStateList(context, textColorRes));
        optionItem.setSelected(position == selPosition);
        SwitchCompat switchBtn = view.findViewById(R.id.switch_btn);
        if (switchBtn != null) {
            View icon = view.findViewById(R.id.icon);
            View summary = view.findViewById(R.id.summary_item);
            icon.setVisibility(View.GONE);
            summary.setVisibility(View.GONE);
            boolean linkSharing = option == R.string.str_link_sharing;
            switchBtn.setVisibility(linkSharing ? View.VISIBLE : View.GONE);
            // The row handles the click; the switch only shows the state.
            switchBtn.setClickable(false);
            switchBtn.setFocusable(false);
            switchBtn.setChecked(linkSharing && switchOn);
        }
        view.setTag(option);
        return view;
    }
}
