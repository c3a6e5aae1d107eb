package com.ms.engage.ui;

import android.util.Log;

import com.amazonaws.handlers.AsyncHandler;
import com.amazonaws.services.translate.model.TranslateTextRequest;
import com.amazonaws.services.translate.model.TranslateTextResult;

/**
 * Result of a translation started from the feed list. The SDK calls back on a worker thread, so
 * the item is updated and its row redrawn on the adapter's handler.
 */
public abstract class TranslateCallback implements AsyncHandler<TranslateTextRequest, TranslateTextResult> {
    public final FeedsListRecyclerAdapter adapter;
    public final int position;

    protected TranslateCallback(FeedsListRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /** Keeps the translated text in the item, and whether it is shown. */
    protected abstract void keep(String translatedText, boolean shown);

    @Override
    public void onSuccess(TranslateTextRequest request, TranslateTextResult result) {
        adapter.handler.postDelayed(() -> {
            keep(result.getTranslatedText(), true);
            adapter.notifyItemChanged(position);
        }, 500);
    }

    @Override
    public void onError(Exception e) {
        Log.e("AWS Translate", "Error occurred in translating the text: " + e.getLocalizedMessage());
        adapter.handler.postDelayed(() -> {
            keep("", false);
            adapter.notifyItemChanged(position);
        }, 500);
    }
}
