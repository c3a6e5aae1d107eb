/*
 * Shows the recommended feed list from FeedsCache and lets the user narrow it through a filter
 * dialog with five FilterType modes. The chosen mode is saved in preferences as a string and read
 * back in onStart and onResume, and the same string goes with every feed request. Filter clicks,
 * refreshes, older-feed paging and an empty list in updateUI all send requests through
 * RequestUtility. requestInFlight blocks repeat requests and is cleared when cacheModified
 * receives a response or when the fragment stops. showFeedFilter must create filterDialog before
 * setFilterSelection can mark a row in it.
 */
package com.ms.engage.ui.feed

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeCompat

import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.FeedsCache
import com.ms.engage.R
import com.ms.engage.communication.PushService
import com.ms.engage.storage.RequestPreferencesManager
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.PulsePreferencesUtility
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.Utility
import com.ms.engage.widget.MAToast

import java.lang.ref.WeakReference
import java.util.ArrayList

import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

class RecommendedFeedListFragment : BaseFeedsListFragment() {
    /**
     * Starts as All and is replaced by the saved value in onStart and onResume.
     */
    var filterMode: FilterType = FilterType.All
    /**
     * Set after each request is sent and cleared in cacheModified and onStop. refreshFeeds(true)
     * and an app-killed state of 0 in sendRequest both bypass it.
     */
    private var requestInFlight: Boolean = false
    /**
     * Stays null until showFeedFilter runs. setFilterSelection asserts that it is non-null, while
     * dismissFilterDialog tolerates null.
     */
    private var filterDialog: AppCompatDialog? = null

    /**
     * Every value except All has its own request and preference string in filter, and
     * parseFilterMode maps those strings back. All is stored as an empty string.
     */
    enum class FilterType {
        All,
        Unread,
        MyPinned,
        IMentions,
        FeedCommentIPost
    }

    /**
     * When offline, the handler only shows a toast and keeps the current mode. Picking the mode
     * that is already active sends nothing. In every case the dialog is closed, so tapping Pinned
     * while Pinned is active just dismisses it.
     */
    fun onMyPinnedFilterClick(view: View) {
        if (!Utility.isNetworkAvailable(requireContext())) {
            MAToast.makeText(requireContext(), getString(R.string.no_network_connection), Toast.LENGTH_SHORT)
        } else if (filterMode != FilterType.MyPinned) {
            filterMode = FilterType.MyPinned
            // Passing true forces the request even if one is already pending. The mode is set
            // before saving, so the header label and the preference both show the new mode.
            refreshFeeds(true)
            saveFilterSelection()
            mSwipeRefreshLayout.isRefreshing = true
        }
        dismissFilterDialog()
    }

    /**
     * Works the same way as the pinned handler, switching to All; this is persisted as an empty
     * string.
     */
    fun onAllFilterClick(view: View) {
        if (!Utility.isNetworkAvailable(requireContext())) {
            MAToast.makeText(requireContext(), getString(R.string.no_network_connection), Toast.LENGTH_SHORT)
        } else if (filterMode != FilterType.All) {
            filterMode = FilterType.All
            refreshFeeds(true)
            saveFilterSelection()
            mSwipeRefreshLayout.isRefreshing = true
        }
        dismissFilterDialog()
    }

    /**
     * Works the same way as the pinned handler, switching to Unread.
     */
    fun onUnreadFilterClick(view: View) {
        if (!Utility.isNetworkAvailable(requireContext())) {
            MAToast.makeText(requireContext(), getString(R.string.no_network_connection), Toast.LENGTH_SHORT)
        } else if (filterMode != FilterType.Unread) {
            filterMode = FilterType.Unread
            refreshFeeds(true)
            saveFilterSelection()
            mSwipeRefreshLayout.isRefreshing = true
        }
        dismissFilterDialog()
    }

    /**
     * Works the same way as the pinned handler, switching to IMentions ("MENTIONED").
     */
    fun onMentionedFilterClick(view: View) {
        if (!Utility.isNetworkAvailable(requireContext())) {
            MAToast.makeText(requireContext(), getString(R.string.no_network_connection), Toast.LENGTH_SHORT)
        } else if (filterMode != FilterType.IMentions) {
            filterMode = FilterType.IMentions
            refreshFeeds(true)
            saveFilterSelection()
            mSwipeRefreshLayout.isRefreshing = true
        }
        dismissFilterDialog()
    }

    /**
     * Works the same way as the pinned handler, switching to FeedCommentIPost ("MY_POSTED").
     */
    fun onMyPostedFilterClick(view: View) {
        if (!Utility.isNetworkAvailable(requireContext())) {
            MAToast.makeText(requireContext(), getString(R.string.no_network_connection), Toast.LENGTH_SHORT)
        } else if (filterMode != FilterType.FeedCommentIPost) {
            filterMode = FilterType.FeedCommentIPost
            refreshFeeds(true)
            saveFilterSelection()
            mSwipeRefreshLayout.isRefreshing = true
        }
        dismissFilterDialog()
    }

    override fun onResume() {
        super.onResume()
        if (view != null) {
            // A missing or unrecognised saved value falls back to All.
            filterMode = parseFilterMode(PulsePreferencesUtility.get(requireContext()).getString("recommentded_filter_mode", ""))
            if (parentActivity != null) {
                // Needs parentActivity because it looks up the header's filterTextview there.
                saveFilterSelection()
            }
            if (PushService.getPushService() != null) {
                // A resume that follows an activity result skips one UI refresh. The flag is reset
                // right after, so the next resume refreshes normally.
                if (!isFromOnActivityResult) updateUI(false)
            }
            isFromOnActivityResult = false
        }
    }

    override fun setFeedsListState() {
        if (mSwipeRefreshLayout != null) {
            parentActivity = getParentActivity()
            // The spinner is stopped only when the cache reports that no refresh request was sent.
            if (Cache.refreshRecommendedFeedsRequestNotSent) {
                mSwipeRefreshLayout.isRefreshing = false
            }
        }
    }

    /**
     * When the list is empty and this call did not come from a response, the method requests data
     * unless the cache says not to and shows the progress bar. Otherwise it builds the list, and
     * it may re-request if the screen was opened from a notification. Because an empty response
     * does not trigger another request, it cannot loop.
     */
    override fun updateUI(isFromResponse: Boolean) {
        updateFeedListUIWhenRequestNotSent()
        parentActivity = getParentActivity()
        val isRequestNotSent = Cache.refreshRecommendedFeedsRequestNotSent
        // The argument has no effect, since setFeedListByFilter always loads
        // FeedsCache.recommendedFeedsList.
        setFeedListByFilter(1)
        val recommendedFeeds = feedsList
        if (recommendedFeeds.isEmpty() && !isFromResponse) {
            if (!isRequestNotSent) {
                sendRequest()
            }
            showProgressBar(true)
        } else {
            buildFeedsList(false)
            if (!isRequestNotSent && fromNotificationFlag && getParentActivity().shouldRefreshFromNotification()) {
                sendRequest()
            }
        }
    }

    private fun dismissFilterDialog() {
        filterDialog?.dismiss()
    }

    /**
     * This is the inverse of filter. Null, an empty string or any other value maps to All.
     */
    private fun parseFilterMode(value: String?): FilterType {
        return when (value) {
            "PINNED" -> FilterType.MyPinned
            "UNREAD" -> FilterType.Unread
            "MY_POSTED" -> FilterType.FeedCommentIPost
            "MENTIONED" -> FilterType.IMentions
            else -> FilterType.All
        }
    }

    /**
     * Puts a check mark on the end side of the row, tinted with the theme colour.
     */
    private fun applyFilterCheckmark(view: TextView) {
        view.setEms(8)
        view.compoundDrawablePadding = 4
        val checkIcon = ContextCompat.getDrawable(requireContext(), R.drawable.checkmark)
        checkIcon!!.colorFilter = KUtility.geColorFilter(MAThemeUtil.getThemeColor(view.context), BlendModeCompat.SRC_ATOP)
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null)
    }

    /**
     * Updates the header label and persists the mode. Because All is written as an empty string,
     * parseFilterMode reads it back as All.
     */
    private fun saveFilterSelection() {
        setFilterSelectionName(parentActivity.findViewById<View>(R.id.filterTextview) as TextView)
        PulsePreferencesUtility.get(requireContext()).edit()
            .putString("recommentded_filter_mode", filter).apply()
    }

    /**
     * This string is sent with every recommended-feed request and is the stored preference value.
     */
    private val filter: String
        get() = when (filterMode) {
            FilterType.MyPinned -> "PINNED"
            FilterType.Unread -> "UNREAD"
            FilterType.IMentions -> "MENTIONED"
            FilterType.FeedCommentIPost -> "MY_POSTED"
            else -> ""
        }

    private fun sendRequest() {
        if (view != null) {
            // A request is sent when none is pending and either the preference manager allows it
            // or the mode is Unread. It is also sent whenever Cache.isAppKilledState is 0, even if
            // a request is already pending.
            if ((!requestInFlight && (RequestPreferencesManager.getInstance(parentActivity).canSendRecommendedFeedReq() || (filterMode == FilterType.Unread && !requestInFlight))) || Cache.isAppKilledState == 0) {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.isRefreshing = true
                }
                RequestUtility.sendRecommendedFeedRequest(parentActivity, true, filter)
                requestInFlight = true
            }
        } else {
            // Without a view, no request is sent and this fragment's class is recorded as the last
            // visible tab instead.
            Cache.lastVisibleFeedTab = RecommendedFeedListFragment::class.java
        }
    }

    override fun cacheModified(transaction: MTransaction): MResponse {
        val mResponse = super.cacheModified(transaction)
        // The flag is cleared before the null check on parentActivity, so every response unblocks
        // the next request even after the activity is gone.
        requestInFlight = false
        parentActivity = getParentActivity()
        if (parentActivity == null) {
            return mResponse
        }
        // Responses that the base class already handled are not reported to the activity's
        // handler.
        if (!mResponse.isHandled) {
            // arg2: 4 on failure, 3 on success
            val msg = if (mResponse.isError) {
                parentActivity.mHandler.obtainMessage(1, transaction.requestType, 4)
            } else {
                parentActivity.mHandler.obtainMessage(1, transaction.requestType, 3)
            }
            parentActivity.mHandler.sendMessage(msg)
        }
        return mResponse
    }

    override fun callParentBuildFeedsList(showEmptyView: Boolean) {
        super.buildFeedsList(showEmptyView)
    }

    override fun getParentActivity(): BaseFeedListActivity {
        // Caches the attached activity on first use. When the fragment is detached, activity is
        // null and so is the result.
        if (this.parentActivity == null) this.parentActivity = activity as BaseFeedListActivity?
        return this.parentActivity
    }

    override fun clearData() {

    }//Do nothing

    /**
     * Does nothing while a request is pending or when the cached unread count is zero.
     */
    override fun forceRefresh() {
        if (!requestInFlight) {
            if (Cache.feedUnreadCount != 0) {
                refreshFeeds(true)
            }
        }
    }

    /**
     * Marks feeds as seen and queues their IDs for one mark-as-read request under the tag "tab4",
     * then rebuilds the list. With filter position 0 every feed is queued; otherwise only unseen
     * ones are. For example, 3 feeds with 1 unseen at position 2 queue just that one ID.
     */
    override fun handleMarkAsReadRequest() {
        if (this.feedsList == null || feedsList.isEmpty()) return
        val feeds = feedsList
        val feedCount = feeds.size
        for (i in 0 until feedCount) {
            val feed = feeds[i]
            if (feed.isUnseen || parentActivity.selectedFilterPosition == 0) {
                val feedID = feed.feedId
                feed.isUnseen = false
                readFeedIDList.add(feedID)
                // The feed is recorded in the unread cache under its ID as a string.
                FeedsCache.unreadFeedsList[feedID.toString() + ""] = feed
            }
        }
        // Only the position-0 case resets the older-feeds paging flag.
        if (parentActivity.selectedFilterPosition == 0) isOlderFeedsRequested = false
        parentActivity.sendMarkAsReadFeedsRequest(readFeedIDList, "tab4")
        buildFeedsList(false)
    }

    /**
     * The ID is always queued. In Unread mode with a real position (not -1), the row is removed
     * and true is returned so the caller knows the list shrank.
     */
    override fun markFeedAsRead(feedid: String, pos: Int): Boolean {
        readFeedIDList.add(feedid)
        if (filterMode == FilterType.Unread && pos != -1) {
            feedsList.removeAt(pos)
            return true
        }
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentActivity == null) parentActivity = activity as BaseFeedListActivity?
        if (parentActivity != null && mainLayout != null) buildFeedsList(!Utility.isNetworkAvailable(parentActivity))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Other code can reach this fragment through a weak reference that does not keep it alive.
        // Each new view starts with an empty list of IDs to mark as read.
        _instance = WeakReference(this)
        this.readFeedIDList = ArrayList()
        Log.d(TAG, "onCreate() - end")
        return mainLayout
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy() - begin" + this)
        super.onDestroy()
    }

    /**
     * Left empty on purpose so nothing is written to the saved state.
     */
    public override fun onSaveInstanceState(outState: Bundle) {}

    override fun onServiceStartCompleted() {
        super.onServiceStartCompleted()
        parentActivity = getParentActivity()
        if (parentActivity == null) return
        Log.d(TAG, "FeedsCache.recommendedFeedsList " + FeedsCache.recommendedFeedsList)
        // The position is passed along but ignored by setFeedListByFilter.
        setFeedListByFilter(parentActivity.selectedFilterPosition)
        updateUI(false)
    }

    override fun onStart() {
        super.onStart()
        filterMode = parseFilterMode(PulsePreferencesUtility.get(requireContext()).getString("recommentded_filter_mode", ""))
    }

    override fun onStop() {
        super.onStop()
        // Clearing the flag here means a response lost while stopped cannot block requests after
        // the fragment restarts.
        requestInFlight = false
    }

    override fun refreshFeeds(flag: Boolean) {
        // A true flag sends even while a request is pending, which the filter handlers rely on.
        if (!requestInFlight || flag) {
            parentActivity = getParentActivity()
            if (parentActivity == null) return
            // The handler message has what 2 and both arguments -130, and it is sent before the
            // request.
            val msg = parentActivity.mHandler.obtainMessage(2, -130, -130)
            parentActivity.mHandler.sendMessage(msg)
            RequestUtility.sendRecommendedFeedRequest(parentActivity, true, filter)
            requestInFlight = true
            // Marks the list footer as present again for the new load.
            isFooterRemoved = false
        }
    }

    /**
     * Pages backwards using the updatedAt of the last loaded feed as the cursor. feedCount holds
     * the last index, so 20 feeds give index 19 and an empty list gives -1, which sends nothing.
     */
    override fun sendOldFeedsRequest(num: Int, from: String) {
        if (!requestInFlight) {
            val feeds = feedsList
            val feedCount = feeds.size - 1
            if (feedCount > -1) {
                val feed = feeds[feedCount]
                RequestUtility.sendOlderRecommendedFeedsRequest(parentActivity, filter, feed.updatedAt)
                requestInFlight = true
            }
        }
    }

    override fun setFeedListByFilter(filter: Int) {
        // The filter argument is ignored. The list always comes from the single recommended cache,
        // because the mode is applied on the request side.
        setFeedsList(FeedsCache.recommendedFeedsList)
    }

    /**
     * Must only run after showFeedFilter has created the dialog; otherwise the !! assertions
     * throw.
     */
    fun setFilterSelection(mode: FilterType) {
        val view = when (mode) {
            FilterType.MyPinned -> filterDialog!!.findViewById<TextView>(R.id.myPinnedOnlyFeed)!!
            FilterType.Unread -> filterDialog!!.findViewById<TextView>(R.id.unreadFeed)!!
            FilterType.IMentions -> filterDialog!!.findViewById<TextView>(R.id.iMentionOnlyFeed)!!
            FilterType.FeedCommentIPost -> filterDialog!!.findViewById<TextView>(R.id.feedCommentIPost)!!
            else -> filterDialog!!.findViewById<TextView>(R.id.allFeed)!!
        }
        applyFilterCheckmark(view)
    }

    /**
     * Shows the current mode's display name in the header, using the same mapping as filter.
     */
    fun setFilterSelectionName(filterTextView: TextView) {
        val res = when (filterMode) {
            FilterType.MyPinned -> R.string.str_my_pinned_only
            FilterType.Unread -> R.string.str_unread
            FilterType.IMentions -> R.string.str_i_am_mentioned_only
            FilterType.FeedCommentIPost -> R.string.str_feed_comment_i_posted
            else -> R.string.all
        }
        filterTextView.text = getString(res)
    }

    /**
     * Creates the dialog and wires all five rows to their handlers. It then marks the current mode
     * and only then shows the dialog, so it opens with the check mark already in place.
     */
    fun showFeedFilter() {
        filterDialog = KUtility.getFeedFilterDialog(requireContext())
        val allFeed = filterDialog!!.findViewById<View>(R.id.allFeed)
        allFeed!!.setOnClickListener { onAllFilterClick(it) }
        val unreadFeed = filterDialog!!.findViewById<View>(R.id.unreadFeed)
        unreadFeed!!.setOnClickListener { onUnreadFilterClick(it) }
        val pinnedFeed = filterDialog!!.findViewById<View>(R.id.myPinnedOnlyFeed)
        pinnedFeed!!.setOnClickListener { onMyPinnedFilterClick(it) }
        val imFeed = filterDialog!!.findViewById<View>(R.id.iMentionOnlyFeed)
        imFeed!!.setOnClickListener { onMentionedFilterClick(it) }
        val feedIPost = filterDialog!!.findViewById<View>(R.id.feedCommentIPost)
        feedIPost!!.setOnClickListener { onMyPostedFilterClick(it) }
        setFilterSelection(filterMode)
        filterDialog!!.show()
    }

    /**
     * The static wrappers forward to the instance method on the given fragment, so callers holding
     * only the fragment and view can dispatch a click.
     */
    companion object {
        const val TAG: String = "RecommendedFeedFragment"

        @JvmStatic
        fun onAllFilterClick(fragment: RecommendedFeedListFragment, view: View) = fragment.onAllFilterClick(view)

        @JvmStatic
        fun onMyPinnedFilterClick(fragment: RecommendedFeedListFragment, view: View) = fragment.onMyPinnedFilterClick(view)

        @JvmStatic
        fun onMentionedFilterClick(fragment: RecommendedFeedListFragment, view: View) = fragment.onMentionedFilterClick(view)

        @JvmStatic
        fun onMyPostedFilterClick(fragment: RecommendedFeedListFragment, view: View) = fragment.onMyPostedFilterClick(view)

        /** The filter row of the feed header opens the filter dialog. */
        @JvmStatic
        fun onFilterOptionClick(fragment: RecommendedFeedListFragment, view: View) = fragment.showFeedFilter()
    }
}
