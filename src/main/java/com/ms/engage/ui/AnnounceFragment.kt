/*
 * Shows announcement posts from FeedsCache.postAnnouncement inside the shared post fragment.
 * Cached items are drawn first, and a request then loads the first page or the next one. Replies
 * go through cacheModified, which posts handler messages, and handleUI then calls
 * setListData(true) to redraw. isReqSend limits load-more to one request at a time, and isGotEmpty
 * stops an empty cache from sending another request after the server has already sent an empty
 * list.
 */
package com.ms.engage.ui

import android.os.Message
import android.util.Log
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.FeedsCache
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

class AnnounceFragment : BasePostFragment() {
    companion object {
        var instanceObject: AnnounceFragment? = null
        const val TAG = "AnnounceFragment"

        fun getInstance(): AnnounceFragment {
            // Unlike AllPostFragment, this keeps one instance and returns it on later calls.
            if (instanceObject == null) {
                instanceObject = AnnounceFragment()
            }
            return instanceObject as AnnounceFragment
        }
    }

    override fun sendRequest() {
        // Offset 0 reloads the first page, and isReqSend then blocks onLoadMore until a reply
        // comes in.
        RequestUtility.sendAnnouncementPostRequest(this, 0)
        isReqSend = true
    }

    override fun setListData(showList: Boolean) {
        feedsList.clear()
        if (FeedsCache.postAnnouncement.size > 0) {
            feedsList.addAll(FeedsCache.postAnnouncement)
        }
        binding.apply {
            swipeRefreshLayout.isRefreshing = false
            // The request runs only when the list is empty, this is not a redraw after a reply,
            // and the server has not already sent an empty list.
            if (feedsList.isEmpty() && !showList && !isGotEmpty) {
                progressBar.root.show()
                sendRequest()
            } else {
                progressBar.root.hide()
                buildListView()
                // Cached announcements show at once, then refresh unless already parsed, redrawn
                // with showList true, or opened from a post notification.
                if (!showList && !FeedsCache.isAnnouncementPostParse && !Cache.isFromPostNotification) {
                    swipeRefreshLayout.isRefreshing = true
                    onRefresh()
                }
            }
        }
    }

    override fun onLoadMore() {
        if (!isReqSend) {
            // The offset is the number of announcements already cached, for example 15, so the
            // request continues after them.
            RequestUtility.sendAnnouncementPostRequest(this, FeedsCache.postAnnouncement.size)
            isReqSend = true
        }
    }

    override fun onRefresh() {
        // Redraw the complete list
        sendRequest()
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
    }

    override fun cacheModified(transaction: MTransaction?): MResponse? {
        // A detached fragment returns null and does not touch handler messages or isReqSend.
        if (activity == null) return null
        // A null transaction fails here at the non-null assertion.
        val response = transaction!!.mResponse
        val requestType = transaction.requestType

        // Responses already handled are returned as they are.
        if (!response.isHandled) {
            if (response.isError) {
                val errString = response.errorString
                // 491 and 492 are the announcement requests handled here
                if (requestType == 491 || requestType == 492) {
                    // Only a message with visible characters is posted as an error text, and the
                    // failure notice below is sent either way.
                    if (errString != null && errString.trim { it <= ' ' }.isNotEmpty()) {
                        mHandler.sendMessage(mHandler.obtainMessage(-1, 0, 0, errString))
                    }
                    // message 2 with arg2 4 reports a failed response
                    mHandler.sendMessage(mHandler.obtainMessage(2, requestType, 4))
                }
            } else {
                if (requestType == 491 || requestType == 492) {
                    // message 2 with arg2 3 reports a successful response
                    mHandler.sendMessage(mHandler.obtainMessage(2, requestType, 3, transaction.extraInfo))

                    // get data and bind
                    val data = transaction.mResponse.response["data"]
                    // An empty FEED_LIST sets isGotEmpty to true, and any other list sets it to
                    // false.
                    if (data != null) {
                        (data as HashMap<*, *>)["FEED_LIST"]?.let { feedList ->
                            isGotEmpty = (feedList as ArrayList<*>).size == 0
                        }
                    }
                }
                // This is outside the type check, so any successful unhandled reply clears
                // isReqSend, including types other than 491 and 492.
                isReqSend = false
            }
        }
        return response
    }

    override fun handleUI(message: Message?) {
        when (message!!.what) {
            // Both results redraw from the cache with showList true, so they never start a new
            // request or refresh.
            2 -> if (message.arg1 == 491 || message.arg1 == 492) {
                when (message.arg2) {
                    3 -> {
                        // No redraw happens if the fragment's view is gone.
                        view?.apply {
                            setListData(true)
                        }
                    }
                    4 -> {
                        view?.apply {
                            setListData(true)
                        }
                    }
                }
            }
        }
    }
}
