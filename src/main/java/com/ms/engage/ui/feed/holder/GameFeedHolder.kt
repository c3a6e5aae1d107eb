/*
 * Binds a game activity feed row: the base holder fills the shared header, footer and menu, then
 * this holder sets the badge image and the HTML message text. The badge loads from the feed's
 * activity image URL and shows the award drawable as its placeholder.
 */
package com.ms.engage.ui.feed.holder

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat

import com.ms.engage.Cache.Feed
import com.ms.engage.R
import com.ms.engage.databinding.GameFeedItemsBinding
import com.ms.engage.utils.KUtility
import com.ms.engage.widget.recycler.SwipeMenuRecyclerView

class GameFeedHolder(
    val binding: GameFeedItemsBinding,
    context: Context,
    isFromProject: Boolean,
    listener: View.OnClickListener,
    longClickListener: View.OnLongClickListener,
    handler: Handler,
    recyclerView: SwipeMenuRecyclerView,
    activity: Activity,
    contextMenuListener: View.OnCreateContextMenuListener,
) : BaseFeedHolder(binding.root, binding.smContentView.feedFooterLayout, binding.smContentView.feedHeaderLayout, binding.smMenuView, context, isFromProject, listener, longClickListener, handler, recyclerView, activity, contextMenuListener) {

    override fun onBind(feed: Feed, position: Int) {
        super.onBind(feed, position)

        val activityImgurl = feed.activityImgurl
        val badgeImg = binding.smContentView.badgeImg
        val genericDraweeHierarchy = badgeImg.hierarchy
        val badgeImgPlaceHolderDrawable = ContextCompat.getDrawable(context, R.drawable.award)
        // Sets the placeholder on each bind, so the award icon shows while the image loads or when
        // none is given.
        genericDraweeHierarchy.setPlaceholderImage(badgeImgPlaceHolderDrawable)

        if (activityImgurl != null) {
            try {
                // Spaces are turned into %20 before parsing, so a URL with spaces still loads.
                val activityImgUri = Uri.parse(activityImgurl.replace(" ".toRegex(), "%20"))
                badgeImg.setImageURI(activityImgUri)
            } catch (e: Throwable) {
                // Any failure in parsing or loading clears the badge, so a recycled row never
                // keeps a previous image.
                badgeImg.setImageURI(Uri.EMPTY)
                Log.d("NewFeedListAdapter", "Exception trying to fetch image", e)
            }
        } else badgeImg.setImageURI(Uri.EMPTY)
        // Removes any click handler from the badge, so it does not react to taps.
        binding.smContentView.badgeImg.setOnClickListener(null)

        binding.smContentView.feedTxt.text = KUtility.fromHtml(feed.feedMessage)
    }
}
