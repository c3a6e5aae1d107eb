/*
 * Lists hashtag feed posts from `FeedsCache.hashTagsFeeds` for the host activity's `fromTagId`.
 * `sendRequest` asks for offset 0, and `onLoadMore` asks for the next page at the current cache
 * size, with `isReqSend` preventing a second request while one is in flight. Responses reach
 * `cacheModified`, which for request types 609 and 610 posts `what = 2` messages to the activity's
 * handler, with arg2 set to 3 on success or 4 on error. `handleUI` then reloads the list through
 * `setListData(true)`, and all other types go to the base class.
 */
package com.ms.engage.ui.hashtag.fragment

import android.os.Message
import android.util.Log
import android.view.View

import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.FeedsCache
import com.ms.engage.R
import com.ms.engage.ui.hashtag.HashTagsActivity
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide

import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

class HashTagFeedFragment : BaseHashTagFeedFragment() {

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
    }

    override fun sendRequest() {
        // This casts `activity` to `HashTagsActivity`, so the fragment must be hosted there.
        RequestUtility.sendHashTagsRequest(parentActivity!!.getICacheListener(), (activity as HashTagsActivity).fromTagId, 0)
        isReqSend = true
    }

    override fun setListData(isInternetChecked: Boolean) {

        // The list is rebuilt from the cache on every call, never appended to.
        feedData.clear()

        if (parentActivity != null && view != null) {
            if (FeedsCache.hashTagsFeeds.size > 0)
                feedData.addAll(FeedsCache.hashTagsFeeds)
            binding.swipeRefreshLayout.isRefreshing = false
            // `isInternetChecked` is true after a response, so an empty result shows the empty
            // view instead of requesting again without end.
            if (feedData.isEmpty() && !isInternetChecked) {
                binding.progressBar.root.visibility = View.VISIBLE
                sendRequest()
            } else {
                binding.progressBar.root.visibility = View.GONE
                binding.emptyViewText.hide()
                binding.emptyView.root.hide()
                binding.feedList.setEmptyView(binding.emptyView.root)

                buildListView()
                // With cached posts on screen, a pending force refresh starts one background
                // reload. The flag is cleared only when the network is available, so without
                // network it is retried on a later call.
                if (Cache.hashtagsForceRefresh && !Cache.isFromPostNotification) {
                    if (Utility.isNetworkAvailable(context)) {
                        Cache.hashtagsForceRefresh = false
                        binding.swipeRefreshLayout.isRefreshing = true
                        sendRequest()
                    }
                }
            }
        }
        // With no `fromTagId` the general hashtag empty text is shown; otherwise the plain
        // empty-feed message is shown.
        binding.emptyViewText.setText(
            if ((activity as HashTagsActivity).fromTagId.isNullOrEmpty())
                R.string.str_hashtag_empty_str1
            else
                R.string.empty_feed_list_msg
        )
    }

    override fun onLoadMore() {
        if (!isReqSend) {
            // The offset is the number of posts already cached; for example, 20 cached posts make
            // the next page start at 20.
            RequestUtility.sendHashTagsRequest(parentActivity!!.getICacheListener(), (activity as HashTagsActivity).fromTagId, FeedsCache.hashTagsFeeds.size)
            isReqSend = true
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        sendRequest()
    }

    /**
     * Returns null once the view is gone and otherwise returns the response; responses already
     * marked handled are passed through untouched.
     */
    override fun cacheModified(objTrans: MTransaction): MResponse? {
        if (view == null) {
            return null
        }
        val `object` = objTrans.mResponse
        val notificationID = objTrans.requestType
        var responseXML: String?
        if (!`object`.isHandled) {
            if (!`object`.isError) {
                if (notificationID == 609 || notificationID == 610) {
                    // UI work is sent through the activity handler, which carries the request type
                    // and `extraInfo`.
                    parentActivity?.handler?.sendMessage(parentActivity!!.handler.obtainMessage(2, notificationID, 3, objTrans.extraInfo))
                    isReqSend = false
                } else {
                    super.cacheModified(objTrans)
                }
            } else {
                if (notificationID == 609 || notificationID == 610) {
                    responseXML = `object`.errorString
                    // The server error text is posted as a `what = -1` message only when it is
                    // non-blank.
                    if (responseXML != null && responseXML.trim { it <= ' ' }.isNotEmpty()) {
                        val handlerMessage = parentActivity?.handler!!.obtainMessage(-1, 0, 0, responseXML)
                        parentActivity?.handler?.sendMessage(handlerMessage)
                    }
                    parentActivity?.handler?.sendMessage(parentActivity!!.handler.obtainMessage(2, notificationID, 4))
                } else {
                    super.cacheModified(objTrans)
                }
            }
        }
        return `object`
    }

    override fun handleUI(msg: Message) {
        if (msg.what == 2) {
            val notificationID = msg.arg1
            if (notificationID == 609 || notificationID == 610) {
                // arg2: 3 on success, 4 on error
                when (msg.arg2) {
                    3 -> {
                        if (view != null)
                            setListData(true)
                    }
                    4 -> {
                        // A failed 609 clears the cached posts so the list shows empty; a failed
                        // 610 keeps the posts already loaded.
                        if (notificationID == 609) {
                            FeedsCache.hashTagsFeeds.clear()
                        }
                        if (view != null) {
                            setListData(true)
                        }
                    }
                    else -> super.handleUI(msg)
                }
                // The in-flight guard is cleared after either outcome, so `onLoadMore` can fire
                // again.
                isReqSend = false
            } else {
                super.handleUI(msg)
            }
        } else {
            super.handleUI(msg)
        }
    }

    companion object {

        const val TAG = "HashTagFeedFragment"

        private var instance: HashTagFeedFragment? = null

        /**
         * Each call creates a new fragment and overwrites `instance`.
         */
        fun getInstance(): HashTagFeedFragment {
            instance = HashTagFeedFragment()
            return instance!!
        }
    }
}
