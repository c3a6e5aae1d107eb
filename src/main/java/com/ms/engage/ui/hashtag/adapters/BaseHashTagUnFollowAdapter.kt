package com.ms.engage.ui.hashtag.adapters

import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the hashtag list adapters, with the callbacks their hosts implement.
 */
abstract class BaseHashTagUnFollowAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /** Told when the list reaches its end, or to load more for the text typed. */
    interface LoadMoreListener {
        fun onLoadMoreListener()

        fun loadMoreNow(text: CharSequence)
    }

    /** Asked to search hashtags on the server for the rows from..to, optionally from scratch. */
    interface SearchOnServer {
        fun serachOnServer(tobeSearch: String?, from: Int, to: Int)

        fun serachOnServer(tobeSearch: String?, from: Int, to: Int, isReset: Boolean)
    }
}
