/*
 * Binds an idea feed row: the base holder fills the shared header, footer and menu, then this
 * holder sets the icon, button label, title and status. Category 3 gets the single-idea icon and
 * label, and all other categories get the campaign ones. Each branch sets both the icon and the
 * label, and the status block is either filled or hidden, so a reused row keeps none of its
 * earlier values.
 */
package com.ms.engage.ui.feed.holder

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.View

import com.ms.engage.Cache.Feed
import com.ms.engage.R
import com.ms.engage.databinding.IdeaFeedItemsBinding
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.recycler.SwipeMenuRecyclerView

class IdeaFeedHolder(val binding : IdeaFeedItemsBinding,
                     context: Context,
                     isFromProject: Boolean,
                     listener: View.OnClickListener,
                     longClickListener: View.OnLongClickListener,
                     handler: Handler,
                     recyclerView: SwipeMenuRecyclerView,
                     activity: Activity,
                     contextMenuListener: View.OnCreateContextMenuListener)
    :BaseFeedHolder(binding.root, binding.smContentView.feedFooterLayout, binding.smContentView.feedHeaderLayout, binding.smMenuView, context, isFromProject, listener, longClickListener, handler, recyclerView, activity, contextMenuListener) {

    override fun onBind(feed: Feed, position: Int) {
        super.onBind(feed, position)

        // Category 3 is a single idea, anything else an idea campaign
        if (feed.intCategory == 3) {
            binding.smContentView.viewPostBtn.text = context.getString(R.string.view_idea)
            binding.smContentView.activityImg.setImageResource(R.drawable.idea)
        } else {
            binding.smContentView.activityImg.setImageResource(R.drawable.idea_camp)
            binding.smContentView.viewPostBtn.text = context.getString(R.string.view_idea_camp)
        }

        // The view button is shown only when the idea has no comments, and it is hidden otherwise.
        if (feed.commentCount == 0) binding.smContentView.viewPostBtn.show() else binding.smContentView.viewPostBtn.hide()

        // Tags are decoded before the HTML is rendered, so the title shows as formatted text.
        binding.smContentView.feedTxt.text =
            KUtility.fromHtml(Utility.decodeTags(feed.ideaTitle))
        // A null or empty status hides the whole status block instead of showing an empty label.
        if (feed.ideaStatus != null && feed.ideaStatus.isNotEmpty()) {
            binding.smContentView.statusLayout.show()
            binding.smContentView.statusLabel.setText(R.string.str_status)
            binding.smContentView.statusTxt.text = feed.ideaStatus
        } else {
            binding.smContentView.statusLayout.hide()
        }

    }
}
