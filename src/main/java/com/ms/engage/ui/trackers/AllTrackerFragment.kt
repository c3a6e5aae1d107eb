/*
 * Fills `trackerList` from `Cache.allTrackerList` in `setListData`. When that list is empty and
 * the call did not come from a response, it sends a request. Otherwise it builds the list. Answers
 * arrive as message 575 in `handleUI`, which records `gotEmpty`, redraws and clears `reqSend` so
 * the next page can be asked for. The page number comes from how many trackers are already held.
 */
package com.ms.engage.ui.trackers

import android.os.Message
import android.widget.Toast
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.R
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.MAToast

/**
 * The "all" tab of the tracker list: every tracker of the user (Cache.allTrackerList), in the
 * sort order saved in ConfigurationCache.trackerFilter, loaded 200 a page (request 575).
 */
class AllTrackerFragment : BaseTrackerFragment() {
    override fun setEmptyViewText() {
        binding.offlineEmptyTextView.text = String.format(
            getString(R.string.str_format_no_available), ConfigurationCache.TrackersLabel
        )
        binding.offlineEmptyImgView.setImageResource(R.drawable.empty_tracker)
    }

    override fun handleUI(message: Message) {
        // 575: all trackers response; arg2 == 4 carries an error text
        if (message.what == 1 && message.arg1 == 575) {
            if (message.arg2 == 4) {
                // On an error only the toast is shown; the list is not redrawn.
                MAToast.makeText(parentActivity, message.obj.toString(), Toast.LENGTH_SHORT)
            } else {
                if (message.obj != null)
                    // The payload is optional; when present it is a `Boolean` that replaces
                    // `gotEmpty`.
                    gotEmpty = message.obj as Boolean
                // The answer can arrive after the view is destroyed, when `binding` would throw.
                if (view != null)
                    setListData(true)
            }
            // Cleared for both errors and successes, so `onLoadMore` can send again.
            reqSend = false
        } else super.handleUI(message)
    }

    override fun setListData(showList: Boolean) {
        trackerList.clear()
        trackerList.addAll(Cache.allTrackerList)
        binding.swipeRefreshLayout.isRefreshing = false
        // Responses call with `showList` true, so an empty answer shows the empty view instead of
        // sending again in a loop.
        if (trackerList.isEmpty() && !showList && !gotEmpty) {
            binding.progressBar.root.show()
            sendRequest()
        } else {
            binding.progressBar.root.hide()
            buildListView()
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        // Always page 1: the base class has already reset `gotEmpty` and set `reqSend`.
        RequestUtility.getAllTracker(parentActivity, 1, ConfigurationCache.trackerFilter)
    }

    override fun updateEmptyView() {
        setEmptyViewText()
    }

    override fun sendRequest() {
        // Integer division: 0 held gives page 1, 200 gives 2, and 350 also gives 2, so a partly
        // filled last page is asked for again.
        val reqPage: Int = trackerList.size / 200 + 1
        RequestUtility.getAllTracker(parentActivity, reqPage, ConfigurationCache.trackerFilter)
        reqSend = true
    }

    companion object {
        /**
         * Holds the most recently created instance; each `getInstance` call replaces it.
         */
        var instanceObject: AllTrackerFragment? = null
        fun getInstance(): AllTrackerFragment {
            instanceObject = AllTrackerFragment()
            return instanceObject!!
        }

        const val TAG: String = "AllTrackerFragment"
    }
}
