/*
 * Bridges taps on an expandable list's child rows to a chat list fragment: the tapped group and
 * child positions become a conversation, which is then opened.
 */
package com.ms.engage.ui;

import android.view.View;
import android.widget.ExpandableListView;

import ms.imfusion.model.MConversation;

public final class ChildClickListener implements ExpandableListView.OnChildClickListener {
    public final MANewChatListFragment fragment;

    public ChildClickListener(MANewChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id){
        // The conversation is looked up through the fragment passed in, while the flag and the
        // open call go through the static _instance reference.
        final MConversation conversationModel = fragment.getConversationModel(groupPosition, childPosition);
        MANewChatListFragment._instance.get().isActivityPerformed = true;
        MANewChatListFragment._instance.get().openConversation(conversationModel);
        // Returning false does not report the click to the list as handled.
        return false;
    }
}
