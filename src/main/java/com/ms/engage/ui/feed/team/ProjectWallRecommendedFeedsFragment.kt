/*
 * Shows a project's recommended feeds on its wall and lets the user narrow them with a filter
 * dialog (all, unread, mentions, own posts). After the service starts, the fragment sends a
 * first-page request and builds the list. buildFeedsList then picks between an empty or reload
 * state, a spinner with a new request, or handing the list to the base class. Requests are gated
 * by the shared Cache.isProjectMyFeedsRefreshFeedsRequestsent flag, and paging is gated by a
 * companion flag. The dialog's click handlers change filterMode, force a refresh and store the
 * matching request parameter in preferences.
 */
package com.ms.engage.ui.feed.team

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeCompat

import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.FeedsCache
import com.ms.engage.communication.PushService
import com.ms.engage.ui.feed.RecommendedFeedListFragment
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.PulsePreferencesUtility
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide

import java.lang.ref.WeakReference

import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

/**
 * Open so it can be subclassed. Feed data, views and the parent activity come from
 * BaseProjectWallFeedsListFragment.
 */
open class ProjectWallRecommendedFeedsFragment : BaseProjectWallFeedsListFragment() {

    /**
     * Null until showFeedFilter runs. dismissFilterDialog accepts null, but setFilterSelection
     * dereferences it with !!.
     */
    private  var filterDialog: AppCompatDialog? = null
    /**
     * Only loadFeeds reads this flag, and nothing in this class sets it.
     */
    var isVisibleToUser: Boolean = false
    /**
     * Compared by identity (!==) and reset to All in onCreateView. It selects the request
     * parameter, the filter label, the empty-list text and whether markFeedAsRead removes rows.
     */
    var filterMode: RecommendedFeedListFragment.FilterType =
        RecommendedFeedListFragment.FilterType.All

    companion object {
        /**
         * Lives in the companion, so every instance of this class and its subclasses shares one
         * paging flag. sendOldFeedsRequest sets it to true, and only setIsOlderFeedsRequested
         * clears it.
         */
        private var olderFeedsRequested: Boolean = false
        const val TAG = "ProjectRecommendedFeeds"

        /**
         * Acts only when the mode actually changes. refreshFeeds(true) sends a new first-page
         * request even if one is already flagged as sent, and "MY_POSTED" is stored. The dialog is
         * dismissed either way.
         */
        private fun onFeedCommentIPostClicked(frag: ProjectWallRecommendedFeedsFragment, v: View) {
            if (frag.filterMode !== RecommendedFeedListFragment.FilterType.FeedCommentIPost) {
                frag.filterMode = RecommendedFeedListFragment.FilterType.FeedCommentIPost
                frag.refreshFeeds(true)
                frag.updateFilterLabel()
                frag.mSwipeRefreshLayout.setRefreshing(true)
                Cache.refreshRecommendedFeedsRequestNotSent = false
                val mSharedPref =
                    PulsePreferencesUtility.get(frag.requireContext())
                mSharedPref.edit().putString("recommentded_filter_mode",
                    frag.filterModeParam
                ).apply()
            }
            frag.dismissFilterDialog()
        }

        /**
         * Same steps as the other filter handlers, for the mentions filter, which stores
         * "MENTIONED".
         */
        fun onIMentionsClicked(frag: ProjectWallRecommendedFeedsFragment, v: View) {
            if (frag.filterMode !== RecommendedFeedListFragment.FilterType.IMentions) {
                frag.filterMode = RecommendedFeedListFragment.FilterType.IMentions
                frag.refreshFeeds(true)
                frag.updateFilterLabel()
                frag.mSwipeRefreshLayout.setRefreshing(true)
                Cache.refreshRecommendedFeedsRequestNotSent = false
                val mSharedPref =
                    PulsePreferencesUtility.get(frag.requireContext())
                mSharedPref.edit().putString("recommentded_filter_mode",
                    frag.filterModeParam
                ).apply()
            }
            frag.dismissFilterDialog()
        }

        /**
         * Same steps as the other filter handlers, for the unread filter, which stores "UNREAD".
         */
        private fun onUnreadClicked(frag: ProjectWallRecommendedFeedsFragment, v: View) {
            if (frag.filterMode !== RecommendedFeedListFragment.FilterType.Unread) {
                frag.filterMode = RecommendedFeedListFragment.FilterType.Unread
                frag.refreshFeeds(true)
                frag.updateFilterLabel()
                frag.mSwipeRefreshLayout.setRefreshing(true)
                Cache.refreshRecommendedFeedsRequestNotSent = false
                val mSharedPref =
                    PulsePreferencesUtility.get(frag.requireContext())
                mSharedPref.edit().putString("recommentded_filter_mode",
                    frag.filterModeParam
                ).apply()
            }
            frag.dismissFilterDialog()
        }

        /**
         * Unlike the other handlers, this one writes the preference (an empty string for All) and
         * clears Cache.refreshRecommendedFeedsRequestNotSent even when All is already selected.
         * Only the refresh and spinner depend on a mode change.
         */
        fun onAllClicked(frag: ProjectWallRecommendedFeedsFragment, v: View) {
            if (frag.filterMode !== RecommendedFeedListFragment.FilterType.All) {
                frag.filterMode = RecommendedFeedListFragment.FilterType.All
                frag.refreshFeeds(true)
                frag.updateFilterLabel()
                frag.mSwipeRefreshLayout.setRefreshing(true)
            }

            val mSharedPref = PulsePreferencesUtility.get(frag.requireContext())
            mSharedPref.edit()
                .putString(
                    "recommentded_filter_mode",
                    frag.filterModeParam
                )
                .apply()
            Cache.refreshRecommendedFeedsRequestNotSent = false
            frag.dismissFilterDialog()
        }
    }

    override fun isOlderFeedsRequested(): Boolean {
        return olderFeedsRequested
    }

    override fun setIsOlderFeedsRequested(flag: Boolean): Boolean {
        olderFeedsRequested = flag
        return olderFeedsRequested
    }

    /**
     * Rebuilds the list only while isVisibleToUser is true, and never reports an error state.
     */
    protected fun loadFeeds() {
        if (isVisibleToUser) {
            setFeedListForChild()
            buildFeedsList(false)
        }
    }

    /**
     * The first-page request (empty fromTime) goes out only when none is flagged as sent, the
     * project is loaded, and the user is a member or the project is not private. It then sets the
     * flag so later builds do not resend. Otherwise a loaded project the user is not a member of
     * switches the parent to its join fragment.
     */
    private fun sendRequest() {
        if (!Cache.isProjectMyFeedsRefreshFeedsRequestsent && parentActivity.project != null && (parentActivity.project.isMyGroup || !parentActivity.project.isPrivate)) {
            RequestUtility.sendRecommendedFeedForTeamRequest(
                parentActivity,
                true,
                filterModeParam,
                "",
                parentActivity.projectId
            )
            Cache.isProjectMyFeedsRefreshFeedsRequestsent = true
        } else if (parentActivity.project != null && !parentActivity.project.isMyGroup) {
            parentActivity.setJointFragment()
        }
    }

    /**
     * The empty-list text is chosen first, so it matches the filter even when nothing else runs.
     * For example, with a request already sent, an empty list and isError true, the reload link is
     * shown and the method returns. With no request sent and an empty list, the spinner is shown,
     * sendRequest runs and the method returns with the spinner still visible.
     */
    override fun buildFeedsList(isError: Boolean) {

        if (filterMode === RecommendedFeedListFragment.FilterType.Unread) {
            mainLayout.findViewById<TextView>(R.id.empty_list_label).text =
                KUtility.fromHtml(getString(R.string.empty_whats_new_list_msg))
        } else {
            mainLayout.findViewById<TextView>(R.id.empty_list_label).text =
                getString(R.string.empty_feed_list_msg)
        }

        // _instance is set in onCreateView. If the reference has been cleared, only the empty-list
        // label is updated.
        if (_instance.get() != null) {
            Log.d(TAG, "I am in " + _instance.get()!!.javaClass)
            setFeedListForChild()
            // A sent request means an empty list is a result, not a pending load, so the empty
            // state is shown instead of a spinner.
            if (Cache.isProjectMyFeedsRefreshFeedsRequestsent) {
                if (feedsList.isEmpty()) {
                    mainLayout.findViewById<View>(R.id.empty_data_layout).visibility =
                        View.VISIBLE
                    mainLayout.findViewById<View>(R.id.empty_list_label).visibility =
                        View.VISIBLE
                    if (isError) {
                        mainLayout.findViewById<View>(R.id.click_to_reload).visibility =
                            View.VISIBLE
                        // The fragment itself receives the reload click.
                        mainLayout.findViewById<View>(R.id.click_to_reload)
                            .setOnClickListener(_instance.get())
                    } else {
                        mainLayout.findViewById<View>(R.id.view_all).visibility = View.GONE
                        mainLayout.findViewById<View>(R.id.click_to_reload).visibility =
                            View.GONE
                    }
                    feedRecyclerView.visibility = View.VISIBLE
                    mainLayout.findViewById<View>(R.id.progress_large).visibility = View.GONE
                    if (view != null) {
                        // A non-member with nothing to read is sent to the parent's join fragment
                        // on top of the empty state.
                        if (!parentActivity.project.isMyGroup && feedsList.isEmpty()) {
                            mainLayout.findViewById<View>(R.id.empty_data_layout).visibility =
                                View.VISIBLE
                            parentActivity.setJointFragment()
                        }
                    }
                    return
                } else {
                    // hide reload view and load list
                    if (mainLayout.findViewById<View>(R.id.empty_data_layout).visibility == View.VISIBLE)
                        mainLayout.findViewById<View>(R.id.empty_data_layout).visibility =
                            View.GONE
                    super.buildFeedsList(false)
                    feedRecyclerView.visibility = View.VISIBLE
                }
            } else {
                // No request has gone out yet, so an empty list only means data is pending. The
                // early return skips hiding the spinner at the end of the method.
                if (feedsList.isEmpty()) {
                    // hide reload view
                    if (mainLayout.findViewById<View>(R.id.empty_data_layout).visibility == View.VISIBLE)
                        mainLayout.findViewById<View>(R.id.empty_data_layout).visibility =
                            View.GONE

                    mainLayout.findViewById<View>(R.id.progress_large).visibility = View.VISIBLE

                    sendRequest()
                    return
                } else {
                    if (mainLayout.findViewById<View>(R.id.empty_data_layout).visibility == View.VISIBLE)
                        mainLayout.findViewById<View>(R.id.empty_data_layout).visibility =
                            View.GONE
                    feedRecyclerView.visibility = View.VISIBLE
                    super.buildFeedsList(false)
                }
            }
            // Reached only when the list was non-empty and handed to the base class.
            mainLayout.findViewById<View>(R.id.progress_large).visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, with its fields and filter, across configuration changes. The view
        // and its label are still rebuilt in onCreateView.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        super.onCreateView(inflater, container, savedInstanceState)
        // Refreshed on every view creation, so buildFeedsList and the reload listener point at
        // this live instance.
        _instance = WeakReference(this)

        readFeedIDList = ArrayList()

        PulsePreferencesUtility.get(requireContext())

        // Each new view starts on All, and updateFilterLabel keeps the parent's label in step with
        // it.
        filterMode =
            RecommendedFeedListFragment.FilterType.All
        updateFilterLabel()

        Log.d(TAG, "onCreateView() - end")

        return mainLayout
    }

    /**
     * Order matters: the list is first filled from the project, then sendRequest may set the sent
     * flag. As a result, buildFeedsList shows the list or the empty state rather than sending
     * again.
     */
    override fun onServiceStartCompleted() {
        super.onServiceStartCompleted()
        Log.d(
            TAG,
            "parentActivity.project.recommendTeamFeeds " + parentActivity.project.recommendTeamFeeds
        )

        setFeedListForChild()
        sendRequest()
        buildFeedsList(false)
    }

    override fun updateUI(isFromReq: Boolean) {
        if (view != null) {
            // The no-network state is passed as isError, which shows the reload link when the list
            // is empty.
            buildFeedsList(!Utility.isNetworkAvailable(parentActivity))
        }
    }

    override fun onResume() {
        super.onResume()
        if (view != null) {
            // Skips one refresh when returning from an activity result. The flag is then cleared
            // so the next resume updates again.
            if (PushService.isRunning && !isFromOnActivityResult)
                updateUI(false)

            isFromOnActivityResult = false
        }
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy() - begin" + this)
        super.onDestroy()
    }

    /**
     * Pages backwards using the updatedAt of the last loaded feed as the cursor, and stops once
     * 200 feeds are loaded. For example, 0 feeds gives fromTime "", and 50 feeds gives
     * feedsList[49].updatedAt. Only one page request runs until the shared flag is cleared.
     */
    override fun sendOldFeedsRequest() {
        if (!olderFeedsRequested) {
            var size = feedsList.size
            if (size <= 0)
                size = 0

            if (size < 200) {
                var fromTime = ""
                if (size != 0)
                    fromTime = feedsList[size - 1].updatedAt

                RequestUtility.sendRecommendedFeedForTeamRequest(
                    parentActivity,
                    false,
                    filterModeParam,
                    fromTime,
                    parentActivity.projectId
                )
                olderFeedsRequested = true
            }
        }
    }

    /**
     * Refreshes only when the project's recommended list exists, is empty, and no first-page
     * request is flagged as sent.
     */
    override fun forceRefresh() {
        if (parentActivity.project.recommendTeamFeeds != null && parentActivity.project.recommendTeamFeeds.isEmpty() && !Cache.isProjectMyFeedsRefreshFeedsRequestsent) refreshFeeds(
            true
        )
    }

    /**
     * Posts a message with what 2 and both arguments -130 to the parent's handler, then requests
     * the first page for the current filter. A forced call bypasses the sent flag.
     */
    override fun refreshFeeds(isForceRefresh: Boolean) {
        if (!Cache.isProjectMyFeedsRefreshFeedsRequestsent || isForceRefresh) {
            val _handler = parentActivity.mHandler
            val msg = _handler.obtainMessage(
                2,
                -130,
                -130
            )
            _handler.sendMessage(msg)
            RequestUtility.sendRecommendedFeedForTeamRequest(
                parentActivity,
                true,
                filterModeParam,
                "",
                parentActivity.projectId
            )

            Cache.isProjectMyFeedsRefreshFeedsRequestsent = true
        }
    }

    /**
     * Every id is recorded and removed from the cached unread primary list. Only the Unread filter
     * also drops the row at pos (when pos is not -1) and returns true. Every other case returns
     * false.
     */
    override fun markFeedAsRead(feedid: String, pos: Int): Boolean {
        readFeedIDList.add(feedid)
        FeedsCache.getInstance().removeFeedFromCollection(
            feedid,
            FeedsCache.unreadPrimaryFeedsList
        )
        if (filterMode === RecommendedFeedListFragment.FilterType.Unread) {
            if (pos != -1) {
                feedsList.removeAt(pos)
                return true
            }
        }
        return false
    }
    protected fun setFeedsListState() {
        // The spinner shows while no refresh request is flagged as sent.
        mSwipeRefreshLayout.setRefreshing(!Cache.isProjectMyFeedsRefreshFeedsRequestsent)
    }
    private fun dismissFilterDialog() {
        if (filterDialog != null) {
            filterDialog!!.dismiss()
        }
    }

    /**
     * Maps the filter to the request and preference value. All, and any type not listed, map to an
     * empty string.
     */
    private val filterModeParam: String
        private get() {
            when (filterMode) {
                RecommendedFeedListFragment.FilterType.Unread -> return "UNREAD"
                RecommendedFeedListFragment.FilterType.MyPinned -> return "PINNED"
                RecommendedFeedListFragment.FilterType.IMentions -> return "MENTIONED"
                RecommendedFeedListFragment.FilterType.FeedCommentIPost -> return "MY_POSTED"
                else -> return ""
            }
        }

    /**
     * Sets a width of 8 ems and places the checkmark at the end of the option, tinted with the
     * theme color using SRC_ATOP. The checkmark drawable must resolve, because of the !!.
     */
    private fun applyFilterCheckmark(view: TextView) {
        view.setEms(8)
        view.compoundDrawablePadding = 4
        val mDrawable: Drawable? = ContextCompat.getDrawable(requireContext(), R.drawable.checkmark)
        val colorFilter = KUtility.geColorFilter(
            MAThemeUtil.getThemeColor(view.context),
            BlendModeCompat.SRC_ATOP
        )
        mDrawable!!.colorFilter = colorFilter
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, mDrawable, null)
    }

     /**
      * Requires filterDialog to be non-null, which showFeedFilter ensures by calling this after
      * creating the dialog. Only the option for the given filter gets a checkmark, and any other
      * type falls back to All.
      */
     fun setFilterSelection(filter: RecommendedFeedListFragment.FilterType) {
        when(filter) {
            RecommendedFeedListFragment.FilterType.MyPinned -> {
                applyFilterCheckmark(filterDialog!!.findViewById<View>(R.id.myPinnedOnlyFeed) as TextView)
            }
            RecommendedFeedListFragment.FilterType.IMentions -> {
                applyFilterCheckmark(filterDialog!!.findViewById<View>(R.id.iMentionOnlyFeed) as TextView)
            }
            RecommendedFeedListFragment.FilterType.FeedCommentIPost -> {
                applyFilterCheckmark(filterDialog!!.findViewById<View>(R.id.feedCommentIPost) as TextView)
            }
            RecommendedFeedListFragment.FilterType.Unread -> {
                applyFilterCheckmark(filterDialog!!.findViewById<View>(R.id.unreadFeed) as TextView)
            }
            else -> {
                applyFilterCheckmark(filterDialog!!.findViewById<View>(R.id.allFeed) as TextView)
            }
        }


    }
        /**
         * A fresh dialog is built on each call and its options are wired to the companion
         * handlers. The pinned option is looked up with ?. and may be absent, while the other
         * options must exist. The current filter is checkmarked before the dialog is shown.
         */
        fun showFeedFilter() {
            filterDialog = KUtility.getFeedFilterDialog(requireContext())

            filterDialog!!.findViewById<View>(R.id.allFeed)!!
                .setOnClickListener { v: View ->
                    onAllClicked(
                        this,
                        v
                    )
                }
            // The pinned-only option is not offered on the project wall
            filterDialog!!.findViewById<View>(R.id.myPinnedOnlyFeed)?.let{
                it.hide()
            }

            filterDialog!!.findViewById<View>(R.id.iMentionOnlyFeed)!!
                .setOnClickListener { v: View ->
                    onIMentionsClicked(
                        this,
                        v
                    )
                }

            filterDialog!!.findViewById<View>(R.id.feedCommentIPost)!!
                .setOnClickListener { v: View ->
                    onFeedCommentIPostClicked(
                        this,
                        v
                    )
                }

            filterDialog!!.findViewById<View>(R.id.unreadFeed)!!
                .setOnClickListener { v: View ->
                    onUnreadClicked(
                        this,
                        v
                    )
                }

            setFilterSelection(filterMode)

            filterDialog!!.show()
        }

    /**
     * Writes into a TextView owned by the parent activity, so the parent's layout must contain
     * filterTextview before this runs.
     */
    private fun updateFilterLabel() {
        val filterTextview =
            parentActivity.findViewById<TextView>(R.id.filterTextview)
        when (filterMode) {
            RecommendedFeedListFragment.FilterType.Unread -> filterTextview.text =
                getString(R.string.str_unread)
            RecommendedFeedListFragment.FilterType.MyPinned -> filterTextview.text =
                getString(R.string.str_my_pinned_only)
            RecommendedFeedListFragment.FilterType.IMentions -> filterTextview.text =
                getString(R.string.str_i_am_mentioned_only)
            RecommendedFeedListFragment.FilterType.FeedCommentIPost -> filterTextview.text =
                getString(R.string.str_feed_comment_i_posted)
            else -> filterTextview.text =
                getString(R.string.all)
        }
    }

    /**
     * Only when the base class leaves the response unhandled, the result is forwarded to the
     * parent's handler as what 1, with the request type and then 4 for an error or 3 for success.
     */
    override fun cacheModified(transaction: MTransaction): MResponse {
        val response = super.cacheModified(transaction)
        if (!response.isHandled) {
            val msg: Message = if (response.isError) {
                parentActivity.mHandler.obtainMessage(
                    1, transaction.requestType, 4
                )
            } else {
                parentActivity.mHandler.obtainMessage(
                    1, transaction.requestType, 3
                )
            }
            parentActivity.mHandler.sendMessage(msg)
        }
        return response
    }

    // No-op for this fragment
    override fun clearData() {
    }

    // No-op for this fragment
    override fun handleMarkAsReadRequest() {
    }

}
