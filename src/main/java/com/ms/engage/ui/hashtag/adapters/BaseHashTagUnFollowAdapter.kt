package com.ms.engage.ui.hashtag.adapters

import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.widget.recycler.OnLoadMoreListener

/**
 * Base of the hashtag list adapters, with the callbacks their hosts implement.
 */
abstract class BaseHashTagUnFollowAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /** Told when the list reaches its end, or to load more for the text typed; the footer's onLoadMore is the former. */
    interface LoadMoreListener : OnLoadMoreListener {
        fun onLoadMoreListener()

        fun loadMoreNow(text: CharSequence)

        override fun onLoadMore() = onLoadMoreListener()
    }

    /**
     * Asked to search hashtags on the server for the rows from..to, optionally from scratch; called with the
     * typed text alone, it searches the first page of 50.
     */
    interface SearchOnServer : (String) -> Unit {
        fun serachOnServer(tobeSearch: String?, from: Int, to: Int)

        fun serachOnServer(tobeSearch: String?, from: Int, to: Int, isReset: Boolean)

        override fun invoke(text: String) = serachOnServer(text, 0, 50)
    }
}
