/*
 * Asks the media hashtag fragment to send its next request each time the list signals that it
 * needs more items.
 */
package com.ms.engage.ui

import com.ms.engage.widget.recycler.OnLoadMoreListener

class MediaHashtagsLoadMoreListener(
    @JvmField val fragment: MediaHashtagsFragment
) : OnLoadMoreListener {

    override fun onLoadMore() {
        fragment.sendRequest()
    }
}
