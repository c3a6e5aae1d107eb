/*
 * Binds a task-type feed item. The shared base binding runs first. Then the view button is shown
 * with the task label, and the feed's full message is rendered from HTML into the body text. Its
 * links are made tappable, and the text view is handed to the continue-reading setup last.
 */
package com.ms.engage.ui.feed.holder

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.View
import com.ms.engage.Cache.Feed
import com.ms.engage.R
import com.ms.engage.databinding.TaskFeedItemsBinding
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.show
import com.ms.engage.widget.recycler.SwipeMenuRecyclerView

class TaskFeedHolder(
    val binding: TaskFeedItemsBinding,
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
        // Base binding runs first, and the task-specific settings below are applied after it.
        super.onBind(feed, pos)

        // The button is shown and relabelled on every bind, so a recycled holder always ends up
        // with the task label.
        binding.smContentView.viewPostBtn.run {
            show()
            text = this@TaskFeedHolder.context.getString(R.string.view_task)
        }
        binding.smContentView.feedTxt.run {
            text = KUtility.fromHtml(feed.fullFeedMessage)
            linksClickable = true
        }
        Utility.linkifyTextView(binding.smContentView.feedTxt, context, false, true)
        // Continue-reading setup runs only after the text is assigned and linkified.
        binding.smContentView.feedTxt.run {
            setContinueReading(this, null, feed)
        }

    }
}
