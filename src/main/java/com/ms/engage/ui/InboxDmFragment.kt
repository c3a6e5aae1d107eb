/*
 * Shows the direct-message inbox as a variant of the shared DM list fragment. Requests go out
 * through RequestUtility. When the cache reports a transaction of type 41 or 49, cacheModified
 * posts messages to mHandler, and handleUI then rebuilds the list from
 * FeedsCache.directMessagesList. Other request types and messages are passed to the base class.
 */
package com.ms.engage.ui

import android.os.Message
import android.view.View
import com.ms.engage.Cache.FeedsCache
import com.ms.engage.R
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

class InboxDmFragment : BaseDmFragment() {
    override fun onRefresh() {
        RequestUtility.refreshDirectMessageRequest(this)
    }

    override fun sendRequest() {
        RequestUtility.getDirectMessageRequest(this)
    }

    /**
     * Returns null when detached from an activity; otherwise it returns the response, handling
     * types 41 and 49 here and passing the rest to the base class only if not yet handled.
     */
    override fun cacheModified(transaction: MTransaction?): MResponse? {
        if (this.activity != null) {
            val response = transaction!!.mResponse
            val reqType = transaction.requestType

            if (!response.isHandled) {
                if (response.isError) { // Process error
                    val msg = response.errorString
                    // request types 41 and 49 are handled by this screen
                    if (reqType == 41
                        || reqType == 49
                    ) {
                        if (msg != null) {
                            // Only non-blank error text is posted, as a message with what -1.
                            if (msg.trim { it <= ' ' }.length > 0) {
                                val objMessage = mHandler.obtainMessage(
                                    -1,
                                    0,
                                    0,
                                    msg
                                )
                                mHandler.sendMessage(objMessage)
                            }
                        }
                        // Both outcomes post what 2 with the request type in arg1; arg2 is 4 here
                        // for failure, and 3 on success, together with the transaction's
                        // extraInfo.
                        val message = mHandler.obtainMessage(
                            2,
                            reqType,
                            4
                        )
                        mHandler.sendMessage(message)
                        return response
                    }
                } else {
                    if (reqType == 41
                        || reqType == 49
                    ) {
                        val message = mHandler.obtainMessage(
                            2,
                            reqType,
                            3,
                            transaction.extraInfo
                        )
                        mHandler.sendMessage(message)
                        // gotEmpty is set when the data map's FEED_LIST is an empty list; without
                        // a FEED_LIST it keeps its earlier value.
                        if (transaction.mResponse.response["data"] != null && transaction.mResponse.response["data"] != null) {
                            if (((transaction.mResponse.response["data"] as HashMap<*, *>)["FEED_LIST"]) != null) {
                                gotEmpty = (((transaction.mResponse.response["data"] as HashMap<*, *>)["FEED_LIST"]) as ArrayList<*>).size == 0
                            }
                        }
                        // Clears reqSend after a successful load; the error branch leaves it as
                        // is.
                        reqSend = false
                        return response
                    }
                }
                super.cacheModified(transaction)
            }
            return response
        }
        return null
    }

    /**
     * Copies the cached DMs into feedsList. With nothing cached and showList false, it shows the
     * spinner and requests data. Otherwise it builds the list, and if the cache is not yet parsed
     * and the screen came from a notification, it starts a refresh.
     */
    override fun setListData(showList: Boolean) {
        feedsList.clear()
        if (FeedsCache.directMessagesList.size > 0) {
            feedsList.addAll(FeedsCache.directMessagesList)
        }
        binding.swipeRefreshLayout.isRefreshing = false
        if (feedsList.isEmpty() && !showList) {
            binding.root.findViewById<View>(R.id.progressBar).show()
            sendRequest()
        } else {
            binding.root.findViewById<View>(R.id.progressBar).hide()
            buildListView()
            if (!FeedsCache.directMessagesParsed) {
                if (fromNotificationFlag) {
                    binding.swipeRefreshLayout.isRefreshing = true
                    onRefresh()
                }
            }
        }
    }

    /**
     * method to handle UI
     */
    override fun handleUI(message: Message) {
        // Both results rebuild with showList true, so an empty result or a failure shows the list
        // instead of requesting again; a missing view skips the rebuild.
        if (message.what == 2) {
            if (message.arg1 == 41 || message.arg1 == 49) {
                // arg2 carries the response result: 3 on success, 4 on failure
                if ((message.arg2 == 3 && view != null)
                    || (message.arg2 == 4 && view != null)
                ) {
                    setListData(true)
                }
                return
            }
        }
        super.handleUI(message)
    }

    override fun setEmptyViewText() {
        binding.emptyLabel.setText(R.string.empty_direct_msg)
    }

    companion object {
        lateinit var instanceObject: InboxDmFragment
        const val TAG: String = "InboxDmFragment"
        /**
         * Each call creates a new fragment and overwrites instanceObject, which must not be read
         * before the first call.
         */
        fun getInstance(): InboxDmFragment {
                instanceObject = InboxDmFragment()
                return (instanceObject)
            }
    }
}
