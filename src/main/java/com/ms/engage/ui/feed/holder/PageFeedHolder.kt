/*
 * Binds one feed row in a swipeable list: the row's header, footer and swipe-menu views and its
 * listeners go to BaseFeedHolder, and this class then fills in the message body and a view-post
 * button. onBind runs the base binding first, then these row-specific steps.
 */
package com.ms.engage.ui.feed.holder

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.TextView
import com.ms.engage.Cache.Feed
import com.ms.engage.databinding.PageFeedItemsBinding
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.recycler.SwipeMenuRecyclerView

class PageFeedHolder (val binding: PageFeedItemsBinding,
                      context: Context,
                      isFromProject: Boolean,
                      listener: View.OnClickListener,
                      longClickListener: View.OnLongClickListener,
                      handler: Handler,
                      recyclerView: SwipeMenuRecyclerView,
                      activity: Activity,
                      contextMenuListener: View.OnCreateContextMenuListener
) : BaseFeedHolder(binding.root,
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
    contextMenuListener)
{
    override fun onBind(feed: Feed, pos: Int) {
        super.onBind(feed, pos)

        // Any non-zero comment count shows the button, including a negative one; only exactly zero
        // hides it.
        if (feed.commentCount != 0) {
            binding.smContentView.viewPostBtn.show()
        } else {
            binding.smContentView.viewPostBtn.hide()
        }

        // The HTML is converted before linkifying, so links are found in the already formatted
        // text.
        binding.smContentView.feedTxt.text = KUtility.fromHtml(feed.fullFeedMessage)
        binding.smContentView.feedTxt.linksClickable = true
        Utility.linkifyTextView(binding.smContentView.feedTxt, context, false, true)
        // Runs last, so it works on the final, linkified text.
        setContinueReading(binding.smContentView.feedTxt, null, feed)
    }

}
