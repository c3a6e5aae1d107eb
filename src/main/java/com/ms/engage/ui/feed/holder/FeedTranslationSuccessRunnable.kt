package com.ms.engage.ui.feed.holder

import com.amazonaws.services.translate.model.TranslateTextResult
import com.ms.engage.Cache.Feed

/**
 * Runnable that stores a finished feed translation (newlines as <br>, as the feed text keeps them)
 * and redraws the feed's row.
 */
class FeedTranslationSuccessRunnable(
    private val feed: Feed,
    private val result: TranslateTextResult,
    private val holder: BaseFeedHolder,
    private val position: Int
) : Runnable {
    override fun run() {
        feed.feedTranslatedText = result.translatedText.replace("\n", "<br>")
        feed.isShowingTranslatedlText = true
        holder.recyclerView.adapter?.notifyItemChanged(position)
    }
}
