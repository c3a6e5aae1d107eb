/*
 * Switches a feed back to its untranslated text and redraws its row in the owner's adapter.
 */
package com.ms.engage.ui;

import com.ms.engage.Cache.Feed;

public final class ClearTranslationRunnable implements java.lang.Runnable {
    public final TranslationContext owner;
    public final Feed feed;
    public final int position;

    @Override
    public final void run() {
        feed.isShowingTranslatedlText = false;
        feed.feedTranslatedText = "";
        // Only the row at position is rebound, so position must still be the feed's row.
        owner.adapter.notifyItemChanged(position);
    }

    public ClearTranslationRunnable(TranslationContext owner, Feed feed, int position) {
        this.owner = owner;
        this.feed = feed;
        this.position = position;
    }
}
