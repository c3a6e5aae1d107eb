/*
 * Binds a wiki-type feed item. After the shared base binding, the feed's full message is rendered
 * from HTML into the body text. Continue-reading setup is applied to that view, and then its links
 * are made clickable and linkified.
 */
package com.ms.engage.ui.feed.holder

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.View
import com.ms.engage.Cache.Feed
import com.ms.engage.databinding.WikiFeedItemsBinding
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.Utility
import com.ms.engage.widget.recycler.SwipeMenuRecyclerView

class WikiFeedHolder(
    val binding: WikiFeedItemsBinding,
    context: Context,
    isFromProject: Boolean,
    listener: View.OnClickListener,
    longClickListener: View.OnLongClickListener,
    handler: Handler,
    recyclerView: SwipeMenuRecyclerView,
    activity: Activity,
    contextMenuListener: View.OnCreateContextMenuListener
) : BaseFeedHolder(
    binding.root,
    binding.smContentView.feedFooterLayout,
    binding.smContentView.feedHeaderLayout,
    binding.smMenuView,
    context,
    isFromProject,
    listener,
    longClickListener,
    handler,
    recyclerView,
    activity,
    contextMenuListener
) {

    override fun onBind(feed: Feed, pos: Int) {
        super.onBind(feed, pos)
        binding.smContentView.feedTxt.run {
            text = KUtility.fromHtml(feed.fullFeedMessage)
            // Continue-reading is set up here before linkify runs on the same text view, which is
            // the reverse of the task holder's order.
            setContinueReading(this, null, feed)
            linksClickable = true
        }
        // Linkify runs after the text is assigned, so it works on the rendered message.
        Utility.linkifyTextView(binding.smContentView.feedTxt, context, false, true)
    }
}
