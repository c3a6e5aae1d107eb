/*
 * Shows draft direct messages held in FeedsCache, using the list, binding and handler support of
 * BaseDmFragment. setListData copies the cached drafts into feedsList. It sends a first request of
 * type 462 when there are none; otherwise it builds the list. Responses to that request and to a
 * pull-to-refresh (type 464) reach cacheModified, which posts handler message 2 with the type in
 * arg1 and 3 for success or 4 for failure in arg2. handleUI answers by calling setListData(true),
 * which redraws without sending a new request. Unhandled responses of other types go to the base
 * class.
 */
package com.ms.engage.ui

import android.os.Message
import android.view.View
import com.ms.engage.R
import com.ms.engage.Cache.FeedsCache
import com.ms.engage.utils.hide
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.show
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

class DraftDmFragment : BaseDmFragment() {

    /**
     * With showList false, an empty cache shows the spinner and sends the first request. A filled
     * cache is drawn, and a refresh is added when drafts are not yet parsed and
     * fromNotificationFlag is set. With showList true it only redraws.
     */
    override fun setListData(showList: Boolean) {
        feedsList.clear()
        if (FeedsCache.draftDirectMessagesList.size > 0) {
            feedsList.addAll(FeedsCache.draftDirectMessagesList)
        }
        // The pull-to-refresh spinner is stopped on every call; the refresh branch below may turn
        // it on again.
        binding.swipeRefreshLayout.setRefreshing(false)
        if (feedsList.isEmpty() && !showList) {
            binding.root.findViewById<View>(R.id.progressBar).show()
            sendRequest()
        } else {
            binding.root.findViewById<View>(R.id.progressBar).hide()
            buildListView()
            if (!showList && !FeedsCache.isDraftDirectMessagesParsed && fromNotificationFlag) {
                binding.swipeRefreshLayout.setRefreshing(true)
                onRefresh()
            }
        }
    }

    /**
     * Returns null when no activity is attached; otherwise returns the response, acting on it only
     * if it is not already marked handled. transaction must be non-null once an activity is
     * attached, or the !! throws.
     */
    override fun cacheModified(transaction: MTransaction?): MResponse? {
        if (activity != null) {
            val response = transaction!!.mResponse
            val reqId: Int = transaction.requestType
            if (!response.isHandled) {
                if (response.isError) {
                    val errMsg: String? = response.errorString
                    when (reqId) {
                        // A non-blank error text is posted first as message -1 with the text as
                        // obj. Then message 2 with arg2 4 follows, so handleUI still redraws from
                        // the cache after a failed load.
                        462 -> {
                            if (errMsg != null) {
                                if (errMsg.trim { it <= ' ' }.length > 0) {
                                    val msg = mHandler.obtainMessage(-1, 0, 0, errMsg as Any)
                                    mHandler.sendMessage(msg)
                                }
                            }
                            val msg = mHandler.obtainMessage(2, reqId, 4)
                            mHandler.sendMessage(msg)
                        }

                        // A failed refresh is reported the same way as a failed first load.
                        464 -> {
                            if (errMsg != null) {
                                if (errMsg.trim { it <= ' ' }.length > 0) {
                                    val msg = mHandler.obtainMessage(-1, 0, 0, errMsg as Any)
                                    mHandler.sendMessage(msg)
                                }
                            }
                            val msg = mHandler.obtainMessage(2, reqId, 4)
                            mHandler.sendMessage(msg)
                        }

                        else -> super.cacheModified(transaction)
                    }
                } else {
                    when (reqId) {
                        462 -> {
                            // The success message carries extraInfo as obj and is posted before
                            // gotEmpty and reqSend are updated.
                            val msg = mHandler.obtainMessage(2, reqId, 3, transaction.extraInfo)
                            mHandler.sendMessage(msg)

                            // gotEmpty becomes true only when data holds an empty FEED_LIST, for
                            // example one of size 0. A missing data map or FEED_LIST leaves
                            // gotEmpty unchanged.
                            if (transaction.mResponse.response.get("data") != null) {
                                if (transaction.mResponse.response.get("data") != null) {
                                    if ((transaction.mResponse.response.get("data") as HashMap<*, *>).get("FEED_LIST") != null) {
                                        val size: Int = ((transaction.mResponse
                                            .response.get("data") as HashMap<*, *>).get("FEED_LIST") as ArrayList<*>).size
                                        gotEmpty = (size == 0)
                                    }
                                }
                            }
                            // reqSend is cleared only on success; the failure branches leave it as
                            // it was.
                            reqSend = false
                        }

                        464 -> {
                            val msg = mHandler.obtainMessage(2, reqId, 3, transaction.extraInfo)
                            mHandler.sendMessage(msg)

                            if (transaction.mResponse.response.get("data") != null) {
                                if (transaction.mResponse.response.get("data") != null) {
                                    if ((transaction.mResponse.response.get("data") as HashMap<*, *>).get("FEED_LIST") != null) {
                                        val size: Int = ((transaction.mResponse
                                            .response.get("data") as HashMap<*, *>).get("FEED_LIST") as ArrayList<*>).size
                                        gotEmpty = (size == 0)
                                    }
                                }
                            }
                            reqSend = false
                        }

                        else -> super.cacheModified(transaction)
                    }
                }
            }
            // The response is returned whether or not it was handled here, including for other
            // request types.
            return response
        } else {
            return null
        }
    }

    /**
     * Handles only message 2 for request 462 or 464 with arg2 3 or 4 while the view exists. Every
     * other message goes to the base class, including a result that arrives after the view is
     * gone.
     */
    override fun handleUI(message: Message) {
        if (message.what == 2) {
            val reqId = message.arg1
            if (reqId == 462 || reqId == 464) {
                // arg2 is 3 for a successful response and 4 for a failed one
                if ((message.arg2 == 3 || message.arg2 == 4) && view != null) {
                    setListData(true)
                } else {
                    super.handleUI(message)
                }
            } else {
                super.handleUI(message)
            }
        } else {
            super.handleUI(message)
        }
    }

    override fun setEmptyViewText() {
        binding.emptyLabel.setText(R.string.no_draft_messages)
    }

    /**
     * Pull-to-refresh reuses the watched-feed request with type 464, so its result takes the 464
     * branches in cacheModified.
     */
    override fun onRefresh() {
        RequestUtility.sendDMWatchedFeedRequest(this, context, 464)
    }

    /**
     * The first load uses type 462, handled by the 462 branches.
     */
    override fun sendRequest() {
        RequestUtility.sendDMWatchedFeedRequest(this, context, 462)
    }

    companion object {

        const val TAG: String = "DraftDmFragment"

        /**
         * lateinit: reading instanceObject before getInstance has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instanceObject: DraftDmFragment

        /**
         * Each call creates a new fragment and overwrites instanceObject, so it always refers to
         * the last one created.
         */
        fun getInstance(): DraftDmFragment {
            instanceObject = DraftDmFragment()
            return instanceObject
        }
    }
}
