/*
 * Takes the result of an asynchronous AWS Translate call for one comment and posts the follow-up
 * work to the holder's handler after 500 ms. A success passes the translation result on, while an
 * error is logged and turns into a failure runnable. Both outcomes carry the comment and its list
 * position.
 */
package com.ms.engage.ui.feed.holder

import android.util.Log

import com.amazonaws.handlers.AsyncHandler
import com.amazonaws.services.translate.model.TranslateTextRequest
import com.amazonaws.services.translate.model.TranslateTextResult
import com.ms.engage.Cache.Comment

class CommentTranslationCallback(val holder: BaseFeedHolder, val comment: Comment, val position: Int) : AsyncHandler<TranslateTextRequest,TranslateTextResult> {
    override fun onSuccess(request: TranslateTextRequest?, translateTextResult: TranslateTextResult) {
        holder.handler.postDelayed(
            CommentTranslationSuccessRunnable(
                comment,
                translateTextResult,
                holder,
                position
            ), 500)
    }

    override fun onError(e: Exception) {
        Log.e("AWS Translate", "Error occurred in translating the text: " + e.localizedMessage)
        holder.handler.postDelayed(
            CommentTranslationFailureRunnable(
                comment,
                holder,
                position
            ), 500)
    }
}
