/*
 * Click listener holding three objects and a kind code. Kind 0 forwards the tap to the event
 * chooser adapter's resource reservation handler with a filter category and a view. Any other kind
 * opens a feed sender's profile from a drawee image, its feed holder and the feed. The casts
 * follow the kind, so mismatched objects throw on click.
 */
package com.ms.engage.reactactivity;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.Cache.Feed;
import com.ms.engage.ui.feed.holder.BaseFeedHolder;

public final class FeedItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object second;
    public final Object target;
    public final Object third;

    public FeedItemClickListener(Object target, Object second, Object third, int kind) {
        this.kind = kind;
        this.target = target;
        this.second = second;
        this.third = third;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EventChooserViewItemCheckboxBaseAdapter.handleResourceReservationClick((EventChooserViewItemCheckboxBaseAdapter) this.target, (EventFilterCategory) this.second, (View) this.third, view);
                return;
            default:
                BaseFeedHolder.Companion.openSenderProfile((SimpleDraweeView) this.target, (BaseFeedHolder) this.second, (Feed) this.third, view);
                return;
        }
    }
}
