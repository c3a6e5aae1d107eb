/*
 * Takes the result of an asynchronous AWS Translate call for one feed item and posts the follow-up
 * to the holder's handler after 500 ms. A success passes on the result, while an error is logged
 * and posts a reset task for the feed at its position.
 */
package com.ms.engage.ui.feed.holder

import android.util.Log

import com.amazonaws.handlers.AsyncHandler
import com.amazonaws.services.translate.model.TranslateTextRequest
import com.amazonaws.services.translate.model.TranslateTextResult
import com.ms.engage.Cache.Feed

class FeedTranslationCallback(
    val holder: BaseFeedHolder,
    val feed: Feed,
    val position: Int
) : AsyncHandler<TranslateTextRequest,TranslateTextResult> {

    override fun onSuccess(request: TranslateTextRequest?, translateTextResult: TranslateTextResult) {
        holder.handler.postDelayed(FeedTranslationSuccessRunnable(feed, translateTextResult, holder, position), 500)
    }

    override fun onError(e: Exception) {
        Log.e("AWS Translate", "Error occurred in translating the text: " + e.localizedMessage)
        holder.handler.postDelayed(FeedTranslationResetTask(
            feed,
            holder,
            position
        ), 500)
    }
}
