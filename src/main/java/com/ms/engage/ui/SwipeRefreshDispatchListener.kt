/*
 * Reacts to a pull to refresh by actionId: id 0 resets the media hashtag search, and any other id
 * reloads the transcript templates fragment.
 */
package com.ms.engage.ui

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ms.engage.ui.learns.fragments.TranscriptTemplatesFragment

class SwipeRefreshDispatchListener(
    @JvmField val target: Fragment,
    @JvmField val actionId: Int
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        when (actionId) {
            0 -> MediaHashtagsFragment.resetSearch(target as MediaHashtagsFragment)
            else -> {
            val frag = target as TranscriptTemplatesFragment
            // The refresh spinner is turned on explicitly before the request is sent, so it shows
            // while the reload runs.
            frag.binding.mSwipeView.setRefreshing(true)
            frag.sendRequest()
        }
        }
    }
}
