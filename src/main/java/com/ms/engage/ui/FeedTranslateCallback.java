package com.ms.engage.ui;

import com.ms.engage.Cache.Feed;

/** Result of a feed translation started from the feed list (see TranslateCallback). */
public final class FeedTranslateCallback extends TranslateCallback {
    public final Feed feed;

    public FeedTranslateCallback(FeedsListRecyclerAdapter adapter, Feed feed, int position) {
        super(adapter, position);
        this.feed = feed;
    }

    @Override
    protected void keep(String translatedText, boolean shown) {
        feed.feedTranslatedText = translatedText;
        feed.isShowingTranslatedlText = shown;
    }
}
