/*
 * Feeds an expandable list of conversations split into a pinned group and an active group.
 * headerList holds only the titles of groups that have entries, and positions map to lists through
 * the title rather than a fixed index, so with no pinned conversations group 0 is ACTIVE. The
 * collapse state is read from Cache.pinnedMode and Cache.activeMode on each call, so a change
 * there appears at the next notifyDataSetChanged. Child rows reuse the messenger list item with
 * the name, last message, relative time and mute icon.
 */
package com.ms.engage.ui;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ms.engage.Cache.Cache;
import com.ms.engage.R;

import java.util.ArrayList;
import java.util.List;

import ms.imfusion.model.MConversation;

/**
 * The chat list in two groups, "PINNED" and "ACTIVE" (a group shows only when it has entries). A
 * group in mode 1 (collapsed, see Cache.pinnedMode/activeMode) shows its first five conversations;
 * a tap on the header toggles it (PinnedActiveToggleListener).
 */
public class MAChatSwipeExpandableAdapter extends PositionExpandableListAdapter {
    public final ArrayList<String> headerList = new ArrayList<>();
    public List<MConversation> pinnedList;
    public List<MConversation> activeList;
    private final Context context;

    public MAChatSwipeExpandableAdapter(Context context, List<MConversation> pinnedList, List<MConversation> activeList) {
        this.context = context;
        setData(pinnedList, activeList);
    }

    public void setData(List<MConversation> pinnedList, List<MConversation> activeList) {
        this.pinnedList = pinnedList;
        this.activeList = activeList;
        // Cleared and rebuilt so that an emptied list drops its group and the title to list
        // mapping stays in step with the lists.
        headerList.clear();
        if (!pinnedList.isEmpty()) headerList.add("PINNED");
        if (!activeList.isEmpty()) headerList.add("ACTIVE");
    }

    /** Redraws the list; with rebuild true the groups are worked out again from the lists. */
    public void notifyDataSetChanged(boolean rebuild) {
        // Pass true whenever a list may have gone from empty to non-empty or back, or the group
        // titles no longer match the lists.
        if (rebuild) setData(pinnedList, activeList);
        notifyDataSetChanged();
    }

    private List<MConversation> listOf(int groupPosition) {
        // Any title other than PINNED maps to activeList.
        return headerList.get(groupPosition).equals("PINNED") ? pinnedList : activeList;
    }

    private boolean isCollapsed(int groupPosition) {
        return headerList.get(groupPosition).equals("PINNED") ? Cache.pinnedMode == 1 : Cache.activeMode == 1;
    }

    @Override
    public int getGroupCount() {
        return headerList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int size = listOf(groupPosition).size();
        // Example: 12 active conversations with activeMode 1 give 5 rows; in any other mode all 12
        // show.
        return isCollapsed(groupPosition) ? Math.min(size, 5) : size;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return headerList.get(groupPosition);
    }

    @Override
    public MConversation getChild(int groupPosition, int childPosition) {
        return listOf(groupPosition).get(childPosition);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(headerList.get(groupPosition));
        // Only a group with more than five conversations toggles, since only then does collapsing
        // hide rows; otherwise the listener is set to null, so a recycled header view keeps no old
        // listener.
        convertView.setOnClickListener(listOf(groupPosition).size() > 5 ? new PinnedActiveToggleListener(this, groupPosition) : null);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.messenger_list_item, parent, false);
        MConversation conv = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.name_txt)).setText(conv.name);
        ((TextView) convertView.findViewById(R.id.msg_txt)).setText(conv.lastMessage != null ? conv.lastMessage.name : "");
        ((TextView) convertView.findViewById(R.id.msg_time_txt)).setText(conv.lastActiveAt > 0
                ? DateUtils.getRelativeTimeSpanString(conv.lastActiveAt) : "");
        // Set in both directions because row views are recycled.
        convertView.findViewById(R.id.mute_img).setVisibility(conv.isMute ? View.VISIBLE : View.GONE);
        return convertView;
    }

}
