package com.ms.engage.ui.feed.holder

import com.ms.engage.Cache.Comment

/**
 * Runnable that resets the translation state of a comment whose translation failed and redraws
 * its row, which hides the progress again.
 */
class CommentTranslationFailureRunnable(
    private val comment: Comment,
    private val holder: BaseFeedHolder,
    private val position: Int
) : Runnable {
    override fun run() {
        comment.isShowingTranslatedlText = false
        comment.commentTranslatedText = ""
        holder.recyclerView.adapter?.notifyItemChanged(position)
    }
}
