/*
 * Shows the pinned direct messages on top of BaseDmFragment. sendRequest and onRefresh ask
 * RequestUtility for the list with codes 337 and 338, and cacheModified receives the response. It
 * posts handler messages with what 2, arg1 set to the request code and arg2 set to 3 for success
 * or 4 for error, plus a what -1 message carrying error text, and it updates the empty and
 * request-sent flags. handleUI turns those messages into setListData(true), which copies
 * FeedsCache.pinnedDirectMessagesList into feedsList and redraws.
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

class PinnedDmFragment : BaseDmFragment(){

    companion object {
        const val TAG = "PinnedDmFragment"
         /**
          * Overwritten by every getInstance call, so it refers to the fragment created most
          * recently; reading it before any call throws UninitializedPropertyAccessException.
          */
         lateinit var instanceObject: PinnedDmFragment
        fun getInstance(): PinnedDmFragment {
            instanceObject = PinnedDmFragment()

            return instanceObject
        }
    }

    // Request 337 loads the pinned list, 338 refreshes it
    override fun cacheModified(transaction: MTransaction?): MResponse? {
        // When the fragment is detached, the response is not processed and null is returned
        // instead of it.
        if (activity == null) return null
        val mResponse = transaction!!.mResponse
        val reqAction = transaction.requestType
        // Responses already marked handled skip every branch and are returned unchanged.
        if (!mResponse.isHandled) {
            if (mResponse.isError) {
                val errMsg: String? = mResponse.errorString
                if ((reqAction == 337 || reqAction == 338)) {
                    // The trim strips every character up to and including the space, so text that
                    // is blank or holds only control characters is not posted.
                    if (errMsg != null && !errMsg.trim { it <= ' ' }.isEmpty()) {
                        val msg: Message =
                            getMHandler().obtainMessage(-1, 0, 0, errMsg)
                        getMHandler().sendMessage(msg)
                    }
                    // Status 4 is posted even without any text, so handleUI still redraws and the
                    // pull-to-refresh spinner stops.
                    var msg: Message = getMHandler().obtainMessage(2,
                            reqAction, 4)
                    getMHandler().sendMessage(msg)
                    // Returning here keeps the base class from also handling pinned-list
                    // responses.
                    return mResponse
                }
            } else {
                if ((reqAction == 337 || reqAction == 338)) {
                    // Status 3 marks success, and extraInfo travels in the message's obj.
                    var msg: Message = getMHandler().obtainMessage(2,
                            reqAction, 3, transaction.extraInfo)
                    getMHandler().sendMessage(msg)
                    if (((transaction.mResponse.response.get("data") != null)) && ((transaction.mResponse.response
                            .get(
                                "data"
                            ) != null))
                    ) {
                        val data: HashMap<*, *> = transaction.mResponse.response
                            .get(
                                "data"
                            ) as HashMap<*, *>
                        // Only a present FEED_LIST changes the flag: a list of size 0 sets it to
                        // true and a longer one to false, while a missing key leaves it as it was.
                        if (data.get("FEED_LIST") != null) {
                            setGotEmpty(((data.get("FEED_LIST") as ArrayList<*>).size == 0))

                        }
                    }
                    setReqSend(false)
                    return mResponse
                }
            }
            // Responses with any other request code, errors included, go to the base class.
            super.cacheModified(transaction)
        }
        return mResponse
    }

    override fun handleUI(message: Message) {
        if (message.what == 2) {
            if (message.arg1 == 337 || message.arg1 == 338) {
                // view != null skips the redraw once the view is gone, and showList true stops
                // setListData from sending another request.
                if (((message.arg2 == 3) || (message.arg2 == 4)) && view != null) {
                    setListData(true)
                    return
                }
            }
        }
        super.handleUI(message)
    }

    override fun onRefresh() {
        // Refresh uses 338 so that its response can be told apart from the initial 337 load; both
        // take the same path through cacheModified.
        RequestUtility.sendDMWatchedFeedRequest(

                this, getContext(),
                338
        )
    }

    override fun sendRequest() {
        RequestUtility.sendDMWatchedFeedRequest(
                this, getContext(),
                337
        )

    }

    override fun setEmptyViewText() {
        binding.emptyLabel.setText(R.string.empty_pinned_list_msg)

    }

    override fun setListData(showList: Boolean) {
        // The list is rebuilt from the cache on each call instead of appended to, so repeated
        // redraws do not duplicate entries.
        feedsList.clear()
        if (FeedsCache.pinnedDirectMessagesList.isNotEmpty()) {
            feedsList.addAll(
                    FeedsCache.pinnedDirectMessagesList
            )
        }
        binding.swipeRefreshLayout.isRefreshing = (false)
        // A request is sent only on a first draw with nothing cached; after a response showList is
        // true, so an empty result shows the empty view instead of requesting again.
        if (feedsList.isEmpty() && !showList) {

            show(binding.root.findViewById<View>(R.id.progressBar))
            sendRequest()
        } else {

            hide(binding.root.findViewById<View>(R.id.progressBar))
            buildListView()
            // When the screen was opened from a notification and the pinned list has not been
            // parsed yet, the cached list is shown while a 338 refresh runs.
            if ((!FeedsCache.isPinnedDirectMessagesParsed && fromNotificationFlag)) {
                binding.swipeRefreshLayout.isRefreshing = true
                onRefresh()
            }
        }
    }
}
