/*
 * Shows the all-greetings feed list, built from FeedsCache.allGreetring, and fetches its pages
 * through RequestUtility. sendRequest asks for the first page and onLoadMore asks for the next
 * one; both act only while the parent activity's selFilter is 0. isReqSend stops overlapping page
 * loads until a successful response clears it. When a response arrives, cacheModified posts a
 * what=2 message to the parent's handler, with arg2 3 on success or 4 on error. handleUI then
 * rebuilds the list through setListData, and any other request type or message goes to the base
 * class.
 */
package com.ms.engage.ui.feed.greeting

import android.os.Message
import android.util.Log
import android.view.View

import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.FeedsCache
import com.ms.engage.utils.RequestUtility

import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

class AllGreetingFeedFragment : BaseGreetingFeedFragment() {

    override fun onRefresh() {
        super.onRefresh()
        sendRequest()
    }

    /**
     * Starts at the current cache size, so a cache holding 20 greetings requests from index 20
     * onward.
     */
    override fun onLoadMore() {
        if (!isReqSend) {
            if (parentActivity!!.selFilter == 0) {
                val from_index: Int = FeedsCache.allGreetring.size
                RequestUtility.sendAllGreetingRequest(parentActivity, from_index)
            }
            isReqSend = true
        }
    }

    override fun setListData(showList: Boolean) {
        // Clears the list first, so an early return for a detached fragment leaves it empty rather
        // than stale.
        feedData.clear()
        if (parentActivity == null || view == null) return
        if (parentActivity!!.selFilter == 0 && FeedsCache.allGreetring.size > 0) {
            feedData.addAll(FeedsCache.allGreetring)
        }
        binding.swipeRefreshLayout.isRefreshing = false

        // If the cache is empty on a first load (showList false), this shows the spinner and falls
        // through to sendRequest. If the list can be shown, a request is sent only when a forced
        // refresh is pending.
        if (feedData.isEmpty() && !showList) {
            binding.progressBar.root.visibility = View.VISIBLE
        } else {
            binding.progressBar.root.visibility = View.GONE
            buildListView()
            if (Cache.greetingsForceRefresh && !Cache.isFromPostNotification) {
                // Clears the flag so the forced refresh runs once.
                Cache.greetingsForceRefresh = false
                binding.swipeRefreshLayout.isRefreshing = true
            } else return
        }
        sendRequest()
    }

    override fun sendRequest() {
        if (parentActivity!!.selFilter == 0) {
            RequestUtility.sendAllGreetingRequest(parentActivity, 0)
            isReqSend = true
        }
    }

    /**
     * Returns null while the view is gone. Only unhandled responses are processed, and the listed
     * request types return without calling the base class.
     */
    override fun cacheModified(transaction: MTransaction): MResponse? {
        var resultObject: MResponse? = null
        if (view == null) return null
        resultObject = transaction.mResponse
        val requestType: Int = transaction.requestType
        if (!resultObject.isHandled) {
            if (resultObject.isError) {
                val errorstr = resultObject.errorString
                when (requestType) {
                    499, 500, 502, 503, 504, 505, 506, 507, 508, 509, 510, 511 -> {
                        // A blank error string is not forwarded as a what=-1 message, but the arg2
                        // 4 message is still sent.
                        if (errorstr != null && errorstr.trim { it <= ' ' }.isNotEmpty()) {
                            parentActivity?.mHandler?.sendMessage(
                                    parentActivity?.mHandler!!.obtainMessage(-1,
                                            0,
                                            0,
                                            errorstr))
                        }
                        parentActivity?.also {
                            it.mHandler?.also {
                                it.sendMessage(it.obtainMessage(2, requestType, 4))
                            }
                        }

                        return resultObject
                    }
                    else -> {}
                }
            } else {
                when (requestType) {
                    499, 500, 502, 503, 504, 505, 506, 507, 508, 509, 510, 511 -> {
                        parentActivity?.also {
                            it.mHandler?.also {
                                it.sendMessage(it.obtainMessage(2, requestType, 3, transaction.extraInfo))
                            }
                        }
                        // For these request types, gotEmpty records whether the returned FEED_LIST
                        // was empty. A missing data map or list leaves gotEmpty unchanged.
                        if (requestType == 500 || requestType == 503 || requestType == 505 || requestType == 507 || requestType == 509 || requestType == 511) if (transaction.mResponse.response["data"] != null) if ((transaction.mResponse.response["data"] as HashMap<*, *>)["FEED_LIST"] != null) gotEmpty = if (((transaction.mResponse.response["data"] as HashMap<*, *>)["FEED_LIST"] as ArrayList<*>).size == 0) true else false
                        // Lets onLoadMore send its next request.
                        isReqSend = false
                        return resultObject
                    }
                    else -> {}
                }
            }
            super.cacheModified(transaction)
            return resultObject
        }
        return resultObject
    }

    override fun handleUI(message: Message) {
        if (message.what == 2) {
            when (message.arg1) {
                499, 500, 502, 503, 504, 505, 506, 507, 508, 509, 510, 511 -> {
                    when (message.arg2) {
                        // Both outcomes rebuild the list from the cache. Other arg2 values fall
                        // through to the base handler.
                        3, 4 -> {
                            if (view == null) return
                            setListData(true)
                            return
                        }
                    }
                }
            }
        }
        super.handleUI(message)
    }

    override fun onResume() {
        super.onResume()
        Log.d("AllPostFragment", "onResume")
    }

    companion object {
        const val TAG = "AllPostFragment"

        private var instance: AllGreetingFeedFragment? = null
        /**
         * Builds a new fragment on each call and keeps it as the stored instance.
         */
        fun getInstance(): AllGreetingFeedFragment {
            instance = AllGreetingFeedFragment()
            return instance!!
        }
    }
}
