/*
 * Shows the recognition feed list and drives its loading. updateUI sends a first request while no
 * response has arrived, and buildFeedsList then chooses between an empty-state panel, a loading
 * spinner or the list from FeedsCache.recognitionFeedList. refreshFeeds queues a fresh first-page
 * request, and sendOldFeedsRequest asks for more, keyed by the last shown feed. requestInProgress
 * is shared by these senders and blocks a new request until cacheModified clears it, which also
 * posts a result message to the parent activity's handler.
 */
package com.ms.engage.ui.feed.recognition

import android.app.Activity
import android.content.Context
import android.os.Message
import android.view.View

import androidx.core.view.isVisible

import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.Feed
import com.ms.engage.Cache.FeedsCache
import com.ms.engage.R
import com.ms.engage.communication.PushService
import com.ms.engage.handler.TransactionQManager
import com.ms.engage.model.Transaction
import com.ms.engage.utils.Constants
import com.ms.engage.utils.PulsePreferencesUtility
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show

import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

class RecognitionFeedListViewFragment : BaseRecognitionFeedListFragment() {
    private var fromOnActivityResult = false

    // Set while a recognition feed request is pending, to avoid sending duplicates
    private var requestInProgress = false
    private lateinit var mActivity: Activity
    /**
     * Returns early when instance holds no fragment. After a response
     * (Cache.recognitionFeedRequestResponse), an empty list shows the empty panel, with a reload
     * control only on error; before a response, an empty list shows the spinner.
     */
    override fun buildFeedsList(isError: Boolean) {
        if (instance.get() == null) {
            return
        }
        feedsList = FeedsCache.recognitionFeedList
        if (Cache.recognitionFeedRequestResponse) {
            if (feedsList.isEmpty()) {
                binding!!.feedsLayoutId.emptyDataLayout.show()
                binding!!.feedsLayoutId.emptyListLabel.show()
                if (isError) {
                    binding!!.feedsLayoutId.emptyListLabel.setText(R.string.empty_feed_list_msg)
                    binding!!.feedsLayoutId.clickToReload.show()
                    // The fragment held by instance, cast to View.OnClickListener, handles reload
                    // clicks.
                    binding!!.feedsLayoutId.clickToReload.setOnClickListener(instance.get() as View.OnClickListener?)
                } else {
                    binding!!.feedsLayoutId.emptyListLabel.setText(R.string.empty_feed_list_msg)
                    binding!!.feedsLayoutId.viewAll.hide()
                    binding!!.feedsLayoutId.clickToReload.hide()
                }
                binding!!.feedsLayoutId.directMsgRecycler.show()
                binding!!.feedsLayoutId.progressLarge.hide()
            } else {
                if (binding!!.feedsLayoutId.emptyDataLayout.isVisible) binding!!.feedsLayoutId.emptyDataLayout.hide()
                super.buildFeedsList(false)
                binding!!.feedsLayoutId.directMsgRecycler.show()
                binding!!.feedsLayoutId.progressLarge.hide()
            }
        } else if (feedsList.isEmpty()) {
            if (binding!!.feedsLayoutId.emptyDataLayout.isVisible) binding!!.feedsLayoutId.emptyDataLayout.hide()
            binding!!.feedsLayoutId.progressLarge.show()
        } else {
            if (binding!!.feedsLayoutId.emptyDataLayout.isVisible) binding!!.feedsLayoutId.emptyDataLayout.hide()
            binding!!.feedsLayoutId.directMsgRecycler.show()
            super.buildFeedsList(false)
            binding!!.feedsLayoutId.progressLarge.hide()
        }
        // In every branch an empty list expands the parent's tab layout.
        if (feedsList.isEmpty()) {
            parentActivity.expandTabLayout()
        }
    }

    override fun setFeedsListState() {
        // Refreshing shows while no response has arrived, unless the screen came from a post
        // notification and the cache already has items.
        binding!!.feedsLayoutId.directMsgSwipeToRefresh.isRefreshing =
            !Cache.recognitionFeedRequestResponse && (!Cache.isFromPostNotification || FeedsCache.recognitionFeedList.isEmpty())
    }

    override fun updateUI() {
        // Same condition as setFeedsListState plus no pending request; the request starts at
        // offset 0 with empty bounds. Without network, buildFeedsList(true) shows the reload
        // control.
        if (!requestInProgress && !Cache.recognitionFeedRequestResponse && (!Cache.isFromPostNotification || FeedsCache.recognitionFeedList.isEmpty())) {
            requestInProgress = false
            RequestUtility.sendRecognitionFeedRequest(parentActivity, 0, mActivity, "", "")
            requestInProgress = true
        }
        if (Utility.isNetworkAvailable(parentActivity)) buildFeedsList(false) else buildFeedsList(true)
    }

    /**
     * Clears the pending flag so later loads can send, then posts what 1 with the request type and
     * arg2 4 on error or 3 otherwise.
     */
    override fun cacheModified(transaction: MTransaction): MResponse? {
        val res = super.cacheModified(transaction)
        requestInProgress = false
        val message: Message = if (res != null && res.isError) {
            parentActivity.mHandler.obtainMessage(1, transaction.requestType, 4)
        } else {
            parentActivity.mHandler.obtainMessage(1, transaction.requestType, 3)
        }
        parentActivity.mHandler.sendMessage(message)
        return res
    }

    override var isFromOnActivityResult: Boolean
        get() = fromOnActivityResult
        set(fromOnActivityResult) {
            this.fromOnActivityResult = fromOnActivityResult
        }

    /**
     * Resets to an empty list at the top and clears the pending flag so updateUI can send a new
     * first request.
     */
    fun loadFeeds() {
        feedsList = ArrayList()
        if (binding!!.feedsLayoutId.directMsgRecycler.layoutManager != null) {
            binding!!.feedsLayoutId.directMsgRecycler.layoutManager!!.scrollToPosition(0)
        }
        isFooterRemoved = false
        requestInProgress = false
        updateUI()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // updateUI and sendOldFeedsRequest pass mActivity, so they must not run before attach.
        mActivity = context as Activity
        PulsePreferencesUtility.get(mActivity)
        readFeedIDList = ArrayList<String>()
    }

    override fun onResume() {
        super.onResume()
        if (PushService.isRunning) {
            // Skips reloading when the resume follows an activity result, then clears the flag so
            // the next resume reloads.
            if (!isFromOnActivityResult) {
                updateUI()
            }
        }
        isFromOnActivityResult = false
    }

    override fun refreshFeeds(isForceRefresh: Boolean) {
        // isForceRefresh sends even while a request is pending.
        if (!requestInProgress || isForceRefresh) {
            val url = Constants.JSON_GET_URL + "v2/recognitions/get_award_feeds.json?limit=20"
            if (parentActivity != null) {
                val message = parentActivity.mHandler.obtainMessage(2, -130, -130)
                parentActivity.mHandler.sendMessage(message)
            }
            val req = Transaction(
                1, "GET", url,
                Utility.getCookie(), 480, null, Cache.responseHandler, parentActivity, "",
                1
            )
            TransactionQManager.getInstance().addRoRToQueue(req)
            requestInProgress = true
        }
    }

    override fun sendOldFeedsRequest(currentlyShownFeeds: Int, updated_from: String?) {
        if (!requestInProgress) {
            var updated_till: String = ""
            // With 20 feeds shown, updated_till is feedsList[19].updatedAt; with none shown it
            // stays empty.
            if (currentlyShownFeeds != 0) updated_till =
                (feedsList[currentlyShownFeeds - 1] as Feed).updatedAt
            RequestUtility.sendRecognitionFeedRequest(parentActivity, currentlyShownFeeds, mActivity, "", updated_till)
            requestInProgress = true
        }
    }

}
