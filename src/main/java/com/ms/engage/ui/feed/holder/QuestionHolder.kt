/*
 * Shows a question feed item by putting its message text, translated or original, into the body
 * text view. Everything else about the item is set up by BaseFeedHolder.
 */
package com.ms.engage.ui.feed.holder

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.View
import com.ms.engage.Cache.Feed
import com.ms.engage.databinding.FeedQuestionItemsBinding
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.Utility
import com.ms.engage.widget.recycler.SwipeMenuRecyclerView

class QuestionHolder(
    val binding: FeedQuestionItemsBinding,
    context: Context,
    isFromProject: Boolean,
    listener: View.OnClickListener,
    longClickListener: View.OnLongClickListener,
    handler: Handler,
    recyclerView: SwipeMenuRecyclerView,
    activity: Activity,
    contextMenuListener: View.OnCreateContextMenuListener
) : BaseFeedHolder(
    binding.root, binding.smContentView.feedFooterLayout,
    binding.smContentView.feedHeaderLayout,
    binding.smMenuView, context, isFromProject, listener, longClickListener, handler,
    recyclerView, activity, contextMenuListener
) {

    override fun onBind(feed: Feed, pos: Int) {
        // The shared base binding runs first, and this override then fills in the question body.
        super.onBind(feed, pos)

        // The translated text is used only when translation is switched on and the translated text
        // is non-empty. A null or empty translation falls back to the full original message.
        val feedTranslatedText = if (feed.isShowingTranslatedlText) {
            if (feed.feedTranslatedText?.isNotEmpty() == true) feed.feedTranslatedText else feed.fullFeedMessage
        } else {
            feed.fullFeedMessage
        }
        binding.smContentView.feedTxt.text =
            KUtility.fromHtml(feedTranslatedText)
        binding.smContentView.feedTxt.setLinksClickable(true)
        // The continue-reading setup runs on the view after its HTML text is set, so it works on
        // the converted text.
        setContinueReading(binding.smContentView.feedTxt, null, feed)

        Utility.linkifyTextView(binding.smContentView.feedTxt, context, false, true, feed.isHashTag)
    }
}
