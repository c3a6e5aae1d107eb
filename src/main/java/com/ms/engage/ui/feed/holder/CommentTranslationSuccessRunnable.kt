package com.ms.engage.ui.feed.holder

import com.amazonaws.services.translate.model.TranslateTextResult
import com.ms.engage.Cache.Comment

/**
 * Runnable that stores a finished comment translation (newlines as <br>, as the comment text keeps
 * them) and redraws the row that shows the comment.
 */
class CommentTranslationSuccessRunnable(
    private val comment: Comment,
    private val result: TranslateTextResult,
    private val holder: BaseFeedHolder,
    private val position: Int
) : Runnable {
    override fun run() {
        comment.commentTranslatedText = result.translatedText.replace("\n", "<br>")
        comment.isShowingTranslatedlText = true
        holder.recyclerView.adapter?.notifyItemChanged(position)
    }
}
