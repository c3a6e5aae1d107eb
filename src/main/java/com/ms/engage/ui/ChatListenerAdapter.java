/*
 * One listener object serves two callbacks: rich content committed from the keyboard, and item
 * clicks in a swipe menu of an expandable list. Each callback casts the stored target to the type
 * that callback expects and passes the call to a static handler on that class.
 */
package com.ms.engage.ui;

import android.os.Bundle;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.ms.engage.widget.ChatCustomEditText;
import com.ms.engage.widget.swipeexpandablelistview.SwipeMenu;
import com.ms.engage.widget.swipeexpandablelistview.SwipeMenuExpandableListView;

public final class ChatListenerAdapter implements SwipeMenuExpandableListView.OnMenuItemClickListenerForExpandable, InputConnectionCompat.OnCommitContentListener {
    /**
     * Must be a ChatCustomEditText when used for content commits and a MANewChatListFragment when
     * used for menu clicks, because each callback casts it without a check.
     */
    public final Object target;

    public ChatListenerAdapter(Object target) {
        this.target = target;
    }

    @Override
    public boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
        return ChatCustomEditText.handleCommitContent((ChatCustomEditText) this.target, inputContentInfo, flags, opts);
    }

    @Override
    public boolean onMenuItemClick(int groupPosition, int childPosition, SwipeMenu menu, int index) {
        MANewChatListFragment.handleMenuItemClick((MANewChatListFragment) this.target, groupPosition, childPosition, menu, index);
        // Returns false whatever the fragment's handler did with the click.
        return false;
    }
}
