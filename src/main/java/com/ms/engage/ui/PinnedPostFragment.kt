/*
 * Shows the pinned posts on top of BasePostFragment through one shared fragment instance.
 * sendRequest (offset 0) and onLoadMore (offset equal to the cached count) call
 * RequestUtility.sendPinnedPostRequest and set the request-sent flag. cacheModified reads
 * responses coded 489 and 490 and posts what 2 messages with arg2 3 for success or 4 for error. It
 * also updates the empty flag and clears the request-sent flag on success. handleUI turns those
 * messages into setListData(true), which copies FeedsCache.postPinned into feedsList and redraws.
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

class PinnedPostFragment : BasePostFragment() {
    companion object {
        const val TAG = "PinnedPostFragment"

        private var sharedInstance: PinnedPostFragment? = null
        /**
         * Wraps the private sharedInstance; getInstance creates a fragment only when none is
         * stored, so repeated calls return the same one until it is set to null.
         */
        var instanceObject: PinnedPostFragment?
            get() {
                return sharedInstance
            }
            set(instanceObj) {
                this.sharedInstance = instanceObj
            }

        fun getInstance(): PinnedPostFragment {
            if (instanceObject == null) instanceObject = PinnedPostFragment()
            return instanceObject as PinnedPostFragment
        }

    }

    // Request 489 loads the pinned posts, 490 refreshes them
    override fun cacheModified(transaction: MTransaction?): MResponse? {
        // When the fragment is detached, the response is not processed and null is returned.
        if (activity == null) return null
        val mResponse = transaction!!.mResponse
        val reqAction = transaction.requestType
        if (!mResponse.isHandled) {
            if (mResponse.isError) {
                val errMsg: String? = mResponse.errorString
                if ((reqAction == 489 ||
                                reqAction == 490)
                ) {
                    // The trim strips every character up to and including the space, so blank
                    // error text is not posted as a message.
                    if (errMsg != null && !errMsg.trim { it <= ' ' }.isEmpty()) {
                        val msg: Message =
                                mHandler.obtainMessage(-1, 0, 0, errMsg)
                        mHandler.sendMessage(msg)
                    }
                    // Status 4 is posted whether or not there is text, so the list is still
                    // redrawn after a failure.
                    var msg: Message =
                            mHandler.obtainMessage(
                                    2,
                                    reqAction,
                                    4
                            )
                    mHandler.sendMessage(msg)
                }
            } else {
                if (reqAction == 489 || reqAction == 490) {
                    var msg: Message = mHandler.obtainMessage(
                            2,
                            reqAction,
                            3,
                            transaction.extraInfo
                    )
                    mHandler.sendMessage(msg)
                    if ((transaction.mResponse.response
                                    .get("data") != null) && (transaction.mResponse.response
                                    .get("data") != null)
                    ) {
                        val data: HashMap<*, *> =
                                transaction.mResponse
                                        .response
                                        .get("data") as HashMap<*, *>
                        // Only a present FEED_LIST changes the flag, setting it to true when the
                        // list has no entries; a missing key leaves it as it was.
                        if (data["FEED_LIST"] != null) {
                            setGotEmpty((data["FEED_LIST"] as ArrayList<*>).isEmpty())

                        }
                    }
                    // Cleared after a successful response so that onLoadMore can send the next
                    // page.
                    setReqSend(false)
                }
            }
        }

            // Every response is returned here without going to the base class's cacheModified.
            return mResponse

        }

    override fun handleUI(message: Message?) {
        if (message!!.what == 2) {
            if (message.arg1 == 489 || message.arg1 == 490) {
                // Success and error both redraw with showList true, so an empty result shows the
                // empty view instead of sending another request; all other messages are left
                // unhandled here.
                if ((message.arg2 == 3 || message.arg2 == 4) && view != null) {
                    setListData(true)
                }
            }
        }
    }

    override fun onLoadMore() {
        // The flag blocks a second page request while one is pending, and the offset is the number
        // of cached pinned posts, for example 15 cached gives offset 15.
        if (!isReqSend()) {
            RequestUtility.sendPinnedPostRequest(
                    this, FeedsCache.postPinned.size
            )
            setReqSend(true)
        }
    }

    override fun onRefresh() {
        sendRequest()
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
    }

    override fun sendRequest() {
        RequestUtility.sendPinnedPostRequest(
            this, 0
        )
        // Set right after sending; the success path in cacheModified clears it again.
        setReqSend(true)
    }

    override fun setListData(showList: Boolean) {
        feedsList.clear()
        if (FeedsCache.postPinned.size > 0) {
            feedsList.addAll(FeedsCache.postPinned)
        }
        binding.swipeRefreshLayout.isRefreshing = false
        // A request is sent only on a first draw with nothing cached and no earlier response that
        // reported an empty list.
        if (feedsList.isEmpty() && (!showList) && !isGotEmpty) {
            show(binding.progressBar.root)
            sendRequest()
        } else {
            hide(binding.progressBar.root)
            buildListView()
            // Until pinned posts have been parsed once, the cache is shown and a refresh runs,
            // except on a redraw with showList true or when arriving from a post notification.
            if (!showList && !FeedsCache.isPinnedPostParse && !Cache.isFromPostNotification) {
                binding.swipeRefreshLayout.isRefreshing = true
                onRefresh()
            }
        }
    }
}
