/*
 * Routes a view click to one of four static handlers chosen by kind. Kind 0 sends a conversation
 * to ChatNotificationsRecyclerAdapter, 1 sends a name string to FeedsListRecyclerAdapter, and 2
 * sends a dialog to MediaGalleryUploadScreen.discardBridge. Every other value sends a post to
 * ProjectPostAdapterNew.onPostClick.
 */
package com.ms.engage.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.ms.engage.Cache.Post;

import ms.imfusion.model.MConversation;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public MultiActionClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ChatNotificationsRecyclerAdapter.onConversationClick((ChatNotificationsRecyclerAdapter) target, (MConversation) payload, view);
                return;
            case 1:
                FeedsListRecyclerAdapter.onNameClick((FeedsListRecyclerAdapter) target, (String) payload, view);
                return;
            case 2:
                MediaGalleryUploadScreen.discardBridge((MediaGalleryUploadScreen) target, (AppCompatDialog) payload, view);
                return;
            // Target and payload must have the types this kind expects, or the casts throw
            // ClassCastException.
            default:
                ProjectPostAdapterNew.onPostClick((ProjectPostAdapterNew) target, (Post) payload, view);
                return;
        }
    }
}
