/*
 * Runs the pinned trackers tab, filling its list from Cache.pinnedTrackerList and fetching through
 * RequestUtility.getPinnedTracker only when that cache is empty and no empty result has come back.
 * The reply reaches handleUI as what 1 with arg1 576. It either shows an error toast or stores
 * gotEmpty and rebuilds the list through setListData(true). reqSend marks a pending request:
 * sendRequest sets it, handleUI clears it, and onRefresh checks it so a pull-to-refresh is dropped
 * while a request is pending.
 */
package com.ms.engage.ui.trackers

import android.os.Message
import android.widget.Toast
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.utils.RequestUtility
import com.ms.engage.widget.MAToast

class PinnedTrackerFragment : BaseTrackerFragment() {
    override fun setEmptyViewText() {
        binding.offlineEmptyTextView.text = String.format(getString(R.string.str_format_no_available),
            getString(R.string.unwatch) + " " + ConfigurationCache.TrackersLabel)
        binding.offlineEmptyImgView.setImageResource(R.drawable.empty_tracker_pinned)
    }

    override fun handleUI(message: Message) {
        // 576: pinned trackers response; arg2 == 4 carries an error text
        if (message.what == 1 && message.arg1 == 576) {
            if (message.arg2 == 4) {
                MAToast.makeText(parentActivity, message.obj.toString(), Toast.LENGTH_SHORT)
            } else {
                if (message.obj != null)
                    // When the reply carries a Boolean, it records whether the server had no
                    // pinned trackers; once it is true, an empty list is shown as final instead of
                    // being requested again.
                    gotEmpty = message.obj as Boolean
                if (view != null)
                    // Passing true skips the request branch, so handling a reply never sends
                    // another request from here.
                    setListData(true)
            }
            reqSend = false
        } else super.handleUI(message)
    }

    override fun setListData(showList: Boolean) {
        trackerList.clear()
        if (Cache.pinnedTrackerList != null && Cache.pinnedTrackerList.size > 0) {
            trackerList.addAll(Cache.pinnedTrackerList)
        }
        binding.swipeRefreshLayout.isRefreshing = false
        // A request goes out only when the list is empty, the caller did not ask just to show the
        // list, and no earlier reply reported an empty set.
        if ((trackerList == null || trackerList.isEmpty()) && !showList && !(Cache.isFromPostNotification &&
                    !trackerList.isEmpty()) && !gotEmpty) {
            binding.progressBar.root.show()
            sendRequest()
        } else {
            binding.progressBar.root.hide()
            buildListView()
        }
        // A pending force-refresh flag is used once, and not in post-notification mode, to start a
        // page-1 reload through onRefresh.
        if (!reqSend && Cache.trackerForceRefreshPinned && !Cache.isFromPostNotification) {
            Cache.trackerForceRefreshPinned = false
            binding.swipeRefreshLayout.isRefreshing = true
            // reqSend has to be false when onRefresh runs, or onRefresh would take its cancel
            // branch instead of requesting.
            reqSend = false
            onRefresh()
        } else if (Cache.isFromPostNotification && !trackerList.isEmpty()) Cache.trackerForceRefreshPinned = false
    }

    override fun onRefresh() {
        // While a request is pending, the refresh is dropped and reqSend is cleared so the next
        // pull goes through; otherwise page 1 is fetched again.
        if (!reqSend) {
            super.onRefresh()
            RequestUtility.getPinnedTracker(parentActivity, 1)
        } else {
            reqSend = false
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun updateEmptyView() {
        //not required implementation
    }

    override fun sendRequest() {
        // Pages hold 200 entries, so 0 cached items asks for page 1 and 450 asks for page 3.
        val reqPage: Int = trackerList.size / 200 + 1
        RequestUtility.getPinnedTracker(parentActivity, reqPage)
        reqSend = true
    }

    companion object {
        var instanceObject: PinnedTrackerFragment? = null
        /**
         * Each call builds a new fragment and replaces the stored instance.
         */
        fun getInstance(): PinnedTrackerFragment {
            instanceObject = PinnedTrackerFragment()
            return instanceObject!!
        }

        const val TAG: String = "PinnedTrackerFragment"
    }
}
