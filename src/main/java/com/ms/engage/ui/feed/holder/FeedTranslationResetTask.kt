package com.ms.engage.ui.feed.holder

import com.ms.engage.Cache.Feed

/**
 * Runnable that resets the translation state of a Feed object
 * and, if the RecyclerView has an adapter, notifies it that the
 * item at the given position changed.
 */
class FeedTranslationResetTask(
    private val feed: Feed,
    private val holder: BaseFeedHolder,
    private val position:Int
): Runnable{
    override fun run() {
        feed.run {
            this.isShowingTranslatedlText = false
            this.feedTranslatedText = ""
        }
        // With no adapter attached, the cleared fields are not redrawn until the row is bound
        // again.
        holder.recyclerView.adapter?.notifyItemChanged(position)
    }
}
