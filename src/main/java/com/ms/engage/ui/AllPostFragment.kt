/*
 * Shows every post from FeedsCache.postAll: cached posts are drawn at once, then a first-page
 * request refreshes them and scrolling asks for more. setListData copies the cache into feedsList
 * and either requests data or builds the list. Replies reach cacheModified, which posts handler
 * messages, and handleUI then redraws through setListData(true). isReqSend blocks extra load-more
 * requests until a successful reply clears it, and isGotEmpty records an empty FEED_LIST so an
 * empty cache does not trigger another request.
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

class AllPostFragment : BasePostFragment() {

    companion object {
        var instanceObject: AllPostFragment? = null
        const val TAG = "AllPostFragment"

        /**
         * Each call makes a new fragment and overwrites instanceObject, so the companion holds
         * only the latest one.
         */
        fun getInstance(): AllPostFragment {
            instanceObject = AllPostFragment()
            return instanceObject as AllPostFragment
        }
    }

    override fun sendRequest() {
        // Offset 0 asks for the first page, while onLoadMore passes the cached count.
        RequestUtility.sendAllPostRequest(this, 0)
        isReqSend = true
    }

    override fun setListData(showList: Boolean) {
        feedsList.clear()
        if (FeedsCache.postAll.size > 0) {
            feedsList.addAll(FeedsCache.postAll)
        }
        binding.apply {
            swipeRefreshLayout.isRefreshing = false
            // A request goes out only for a first draw with nothing cached, and only if the last
            // reply was not an empty FEED_LIST.
            if (feedsList.isEmpty() && !showList && !isGotEmpty) {
                progressBar.root.show()
                sendRequest()
            } else {
                progressBar.root.hide()
                buildListView()
                // Cached posts show at once, then refresh unless already parsed, redrawn with
                // showList true, or opened from a post notification.
                if (!showList && !FeedsCache.isAllPostParse && !Cache.isFromPostNotification) {
                    swipeRefreshLayout.isRefreshing = true
                    onRefresh()
                }
            }
        }
    }

    override fun onLoadMore() {
        if (!isReqSend) {
            // For example, with 20 posts cached the request gets 20, where sendRequest passes 0.
            RequestUtility.sendAllPostRequest(this, FeedsCache.postAll.size)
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
        // With no activity the method returns null and does no handling, so isReqSend is not reset
        // either.
        if (activity == null) return null
        val response = transaction!!.mResponse
        val requestType = transaction.requestType

        // Responses already marked handled are returned unchanged.
        if (!response.isHandled) {
            if (response.isError) {
                val errString = response.errorString
                // 486 and 487 are the post list requests handled here
                if (requestType == 486 || requestType == 487) {
                    // A blank error string is not posted as a what -1 message, but the failure
                    // message below is still sent.
                    if (errString != null && errString.trim { it <= ' ' }.isNotEmpty()) {
                        mHandler.sendMessage(mHandler.obtainMessage(-1, 0, 0, errString))
                    }
                    // message 2 with arg2 4 reports a failed response
                    mHandler.sendMessage(mHandler.obtainMessage(2, requestType, 4))
                }
            } else {
                if (requestType == 486 || requestType == 487) {
                    // message 2 with arg2 3 reports a successful response
                    mHandler.sendMessage(mHandler.obtainMessage(2, requestType, 3, transaction.extraInfo))

                    // get data and bind
                    val data = transaction.mResponse.response["data"]
                    // An empty FEED_LIST sets isGotEmpty and a non-empty one clears it, and
                    // setListData reads this flag.
                    if (data != null) {
                        (data as HashMap<*, *>)["FEED_LIST"]?.let { feedList ->
                            isGotEmpty = (feedList as ArrayList<*>).size == 0
                        }
                    }
                    // The flag is cleared only on success for 486 and 487, which lets onLoadMore
                    // page again.
                    isReqSend = false
                }
            }
        }
        return response
    }

    override fun handleUI(message: Message?) {
        when (message!!.what) {
            // Success (3) and failure (4) both redraw from the cache with showList true, so no new
            // request or refresh starts.
            2 -> if (message.arg1 == 486 || message.arg1 == 487) {
                when (message.arg2) {
                    3 -> {
                        // The redraw is skipped when the fragment has no view.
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
