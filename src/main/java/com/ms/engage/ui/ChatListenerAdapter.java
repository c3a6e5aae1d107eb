package com.ms.engage.ui;

import android.os.Bundle;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.ms.engage.widget.ChatCustomEditText;
import com.ms.engage.widget.swipeexpandablelistview.SwipeMenu;
import com.ms.engage.widget.swipeexpandablelistview.SwipeMenuExpandableListView;

/**
 * One target serves both interfaces, but each method casts it to a different class. Only the
 * callback matching the target's runtime type can be used; the other throws ClassCastException.
 */
public final class ChatListenerAdapter implements SwipeMenuExpandableListView.OnMenuItemClickListenerForExpandable, InputConnectionCompat.OnCommitContentListener {
    public final Object target;

    public ChatListenerAdapter(Object target) {
        this.target = target;
    }

    @Override
    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        return ChatCustomEditText.handleCommitContent((ChatCustomEditText) this.target, inputContentInfoCompat, i, bundle);
    }

    @Override
    public boolean onMenuItemClick(int i, int i2, SwipeMenu swipeMenu, int i3) {
        MANewChatListFragment.handleMenuItemClick((MANewChatListFragment) this.target, i, i2, swipeMenu, i3);
        // Always returns false, whatever the handler did.
        return false;
    }
}
