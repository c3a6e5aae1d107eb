package com.ms.engage.ui;

import android.util.Log;

import com.amazonaws.handlers.AsyncHandler;
import com.amazonaws.services.translate.model.TranslateTextRequest;
import com.amazonaws.services.translate.model.TranslateTextResult;
import com.ms.engage.Cache.Feed;

/**
 * Result of a feed translation started from the feed list. The SDK calls back on a worker
 * thread, so the feed is updated and the row redrawn on the adapter's handler.
 */
public final class FeedTranslateCallback implements AsyncHandler<TranslateTextRequest, TranslateTextResult> {
    public final FeedsListRecyclerAdapter adapter;
    public final Feed feed;
    public final int position;

    public FeedTranslateCallback(FeedsListRecyclerAdapter adapter, Feed feed, int position) {
        this.adapter = adapter;
        this.feed = feed;
        this.position = position;
    }

    @Override
    public void onSuccess(TranslateTextRequest request, TranslateTextResult result) {
        adapter.handler.postDelayed(() -> {
            feed.feedTranslatedText = result.getTranslatedText();
            feed.isShowingTranslatedlText = true;
            adapter.notifyItemChanged(position);
        }, 500);
    }

    @Override
    public void onError(Exception e) {
        Log.e("AWS Translate", "Error occurred in translating the text: " + e.getLocalizedMessage());
        adapter.handler.postDelayed(() -> {
            feed.isShowingTranslatedlText = false;
            feed.feedTranslatedText = "";
            adapter.notifyItemChanged(position);
        }, 500);
    }
}
