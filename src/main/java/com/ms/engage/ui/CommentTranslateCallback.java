package com.ms.engage.ui;

import android.util.Log;

import com.amazonaws.handlers.AsyncHandler;
import com.amazonaws.services.translate.model.TranslateTextRequest;
import com.amazonaws.services.translate.model.TranslateTextResult;
import com.ms.engage.Cache.Comment;

/**
 * Result of a comment translation started from the feed list. The SDK calls back on a worker
 * thread, so the comment is updated and the row redrawn on the adapter's handler.
 */
public final class CommentTranslateCallback implements AsyncHandler<TranslateTextRequest, TranslateTextResult> {
    public final FeedsListRecyclerAdapter adapter;
    public final Comment comment;
    public final int position;

    public CommentTranslateCallback(FeedsListRecyclerAdapter adapter, Comment comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onSuccess(TranslateTextRequest request, TranslateTextResult result) {
        adapter.handler.postDelayed(() -> {
            comment.commentTranslatedText = result.getTranslatedText();
            comment.isShowingTranslatedlText = true;
            adapter.notifyItemChanged(position);
        }, 500);
    }

    @Override
    public void onError(Exception e) {
        Log.e("AWS Translate", "Error occurred in translating the text: " + e.getLocalizedMessage());
        adapter.handler.postDelayed(() -> {
            comment.isShowingTranslatedlText = false;
            comment.commentTranslatedText = "";
            adapter.notifyItemChanged(position);
        }, 500);
    }
}
