/*
 * Binds an integration feed item. After the shared base binding, the feed's extra properties map
 * fills the integration layout. The view button's visibility is then chosen from the feed's
 * category.
 */
package com.ms.engage.ui.feed.holder

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.View
import com.ms.engage.Cache.Feed
import com.ms.engage.databinding.ZendDeskItemsBinding
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.recycler.SwipeMenuRecyclerView

class ZendDeskHolder(
    val binding: ZendDeskItemsBinding,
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

        // Inside run, extraPropertiesMap and intCategory are read from the feed being bound.
        feed.run {
            setDataForIntegrationItem(
                extraPropertiesMap,
                binding.smContentView.integrationFeedLayout,
                false
            )
            // Category 18 hides the view button, and any other value shows it. Both branches set
            // visibility, so a recycled holder never keeps the previous item's state. For example,
            // a button hidden for a category 18 item is shown again when the holder is reused for
            // a category 5 item.
            if (intCategory == 18) {
                binding.smContentView.viewPostBtn.hide()
            } else {
                binding.smContentView.viewPostBtn.show()
            }
        }
    }
}
