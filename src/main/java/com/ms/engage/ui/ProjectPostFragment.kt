/*
 * Shows one team's posts from FeedsCache.projectPosts and fetches them page by page. setListData
 * copies the cache into feedsList, then either sends the first request (nothing cached and no
 * empty page yet) or builds the list. cacheModified takes replies to either request, notes whether
 * the page was empty, clears isReqSend and posts message 2. On that message handleUI redraws with
 * showList true.
 */
package com.ms.engage.ui

import android.os.Message
import com.ms.engage.Cache.FeedsCache
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

/**
 * The posts of one team (argument "projectID") in PostListView, paged by the cached count. The
 * screen sends the requests (176 first page, 182 more) and passes their replies on here.
 */
class ProjectPostFragment : BasePostFragment() {

    private val projectId: String
        get() = arguments?.getString("projectID") ?: ""

    /** The list of another team's posts is not shown here. */
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fresh start clears it; a recreated fragment keeps the cached posts and shows them
        // again.
        if (savedInstanceState == null) FeedsCache.projectPosts.clear()
    }

    override fun sendRequest() {
        RequestUtility.sendProjectPostRequest(parentActivity, projectId, 0)
        isReqSend = true
    }

    override fun setListData(showList: Boolean) {
        feedsList.clear()
        feedsList.addAll(FeedsCache.projectPosts)
        binding.apply {
            swipeRefreshLayout.isRefreshing = false
            // handleUI passes showList true, so an empty reply shows the empty list instead of
            // sending the request again.
            if (feedsList.isEmpty() && !showList && !isGotEmpty) {
                progressBar.root.show()
                sendRequest()
            } else {
                progressBar.root.hide()
                buildListView()
            }
        }
    }

    override fun onLoadMore() {
        if (!isReqSend && !isGotEmpty) {
            // The offset is the cached count: with 20 posts cached the next page starts at 20.
            RequestUtility.sendProjectPostRequest(parentActivity, projectId, FeedsCache.projectPosts.size)
            isReqSend = true
        }
    }

    override fun onRefresh() {
        // A refresh forgets an earlier empty page, so load more can ask again.
        isGotEmpty = false
        sendRequest()
    }

    override fun cacheModified(transaction: MTransaction?): MResponse? {
        if (activity == null) return null
        val response = transaction!!.mResponse
        if (!response.isHandled && (transaction.requestType == 176 || transaction.requestType == 182)) {
            if (response.isError) {
                val errString = response.errorString
                if (errString != null && errString.isNotBlank()) mHandler.sendMessage(mHandler.obtainMessage(-1, 0, 0, errString))
            } else {
                // An empty FEED_LIST marks the last page; a missing or non-list value leaves
                // isGotEmpty unchanged.
                val data = response.response["data"] as? HashMap<*, *>
                (data?.get("FEED_LIST") as? ArrayList<*>)?.let { isGotEmpty = it.isEmpty() }
            }
            isReqSend = false
            mHandler.sendMessage(mHandler.obtainMessage(2, transaction.requestType, if (response.isError) 4 else 3))
        }
        return response
    }

    /** Both outcomes redraw the list without asking again. */
    override fun handleUI(message: Message?) {
        if (message?.what == 2 && (message.arg1 == 176 || message.arg1 == 182)) view?.apply { setListData(true) }
    }
}
