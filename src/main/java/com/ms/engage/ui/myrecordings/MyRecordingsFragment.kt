/*
 * Shows the user's recordings in a two-column grid, driven by a view model that the hosting
 * activity owns. Requests go out through fetchRecordings with the activity's current filter and a
 * page number. Results come back as RecordingsStateList states observed in initUI, and the grid is
 * rebuilt from Cache.mainMyRecordingsItems rather than from the state's payload. Swipe refresh,
 * load more, filter changes and new uploads each reset or refill the local recordingItems copy,
 * which refreshAdapter then hands to the adapter. Every method relies on parentActivity, set in
 * onAttach, and on binding, set in getLayoutView.
 */
package com.ms.engage.ui.myrecordings

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.databinding.LayoutMyRecordingsBinding
import com.ms.engage.ui.feed.FeedOptionsClickListener
import com.ms.engage.ui.myrecordings.MyRecordingsViewModel.RecordingsStateList
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.SettingPreferencesUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.BaseFragmentBinding
import com.ms.engage.widget.recycler.OnLoadMoreListener

class MyRecordingsFragment : BaseFragmentBinding(), SwipeRefreshLayout.OnRefreshListener,
    OnLoadMoreListener {

    /**
     * One-based page number sent with each fetch; resetAndRefreshList puts it back to 1.
     */
    private var currentPage = 1
    /**
     * Stops onLoadMore from sending a second request; finishLoading clears it on both Success and
     * Error.
     */
    private var isLoading = false
    /**
     * Whether another page is expected, which drives the adapter's noFooter flag; it comes from
     * the server flag after a fetch, or is estimated from the cache size.
     */
    private var canLoadMore = false

    private var binding: LayoutMyRecordingsBinding? = null
    private var adapter: MyRecordingsAdapter? = null
    /**
     * Local copy of the items given to the adapter, always refilled from the cache and never
     * edited in place.
     */
    private val recordingItems = ArrayList<RecordingMediaItem>()

    lateinit var parentActivity: MyRecordingsActivity
    lateinit var sharedSettingsPrefs: SharedPreferences

    companion object {
        const val ZERO_VALUE = 0
    }

    override fun initUI() {
        MAThemeUtil.setProgressBarColor(binding!!.progress)
        UiUtility.setSwipeRefreshLayoutColor(binding!!.swipeRefreshLayout, parentActivity)
        binding!!.swipeRefreshLayout.setOnRefreshListener(this)

        binding!!.layout.setOnClickListener(FeedOptionsClickListener(this, 6))

        // The observer uses the activity as its lifecycle owner, so it follows the activity's
        // lifecycle rather than the fragment view's.
        parentActivity.model.recordingsObserver.observe(parentActivity) { state ->
            onRecordingsStateChanged(state)
        }
        // Fetch initial data
        if (Cache.mainMyRecordingsItems.isEmpty()) {
            fetchRecordings(1)
        } else {
            hideProgress()
            show(binding!!.myRecordingsRecycler)
            // Cached items carry no server flag, so more pages are assumed only when the count is
            // an exact multiple of 50: 100 items give true, 73 give false.
            canLoadMore = Cache.mainMyRecordingsItems.size % 50 == 0
            applyItems(Cache.mainMyRecordingsItems)
            updateFilterBar()
        }
    }

    override fun getLayoutView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = LayoutMyRecordingsBinding.inflate(inflater, container, false)
        super.setBinding(binding!!)
        return binding!!.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentActivity = context as MyRecordingsActivity
        sharedSettingsPrefs = SettingPreferencesUtility.get(parentActivity)
    }

    override fun onLoadMore() {
        if (!isLoading) {
            isLoading = true
            // The next page is derived from the loaded count using integer division; with a limit
            // of 50 and 100 items this gives 100/50+1 = 3.
            currentPage = recordingItems.size / parentActivity.model.limit + 1
            fetchRecordings(currentPage)
        }
    }

    override fun onRefresh() {
        currentPage = 1
        // Passing true keeps the grid visible under the swipe spinner; finishLoading stops the
        // spinner once a result arrives.
        resetAndRefreshList(true)
        fetchRecordings(currentPage)
        hideProgress()
    }

    private fun onRecordingsStateChanged(state: RecordingsStateList) {
        // Progress makes no change to the view here.
        when (state) {
            is RecordingsStateList.Progress -> {
            }

            is RecordingsStateList.Success -> {
                finishLoading()
                // The grid is filled from the cache, not from state.data, so the cache must
                // already hold the fetched items when Success arrives.
                if (Cache.mainMyRecordingsItems.isNotEmpty()) {
                    show(binding!!.myRecordingsRecycler)
                    // Reads response["data"]["canLoadMore"]; a missing map or a non-Boolean value
                    // throws at these casts.
                    canLoadMore = (state.data.response["data"] as HashMap<*, *>)["canLoadMore"] as Boolean
                    applyItems(Cache.mainMyRecordingsItems)
                } else {
                    hide(binding!!.myRecordingsRecycler)
                    hide(binding!!.layout)
                    updateInfoText()
                }
                updateFilterBar()
            }

            is RecordingsStateList.Error -> {
                finishLoading()
                // On error the list is cleared and the grid hidden, then the empty message is
                // shown with the error text as a toast.
                resetAndRefreshList(false)
                updateInfoText()
                show(binding!!.layoutEmptyText)
                show(binding!!.emptyText)
                Toast.makeText(parentActivity, state.e, Toast.LENGTH_SHORT).show()
            }
        }

    }

    /**
     * An empty list shows the empty state; otherwise the local copy is replaced and the adapter
     * refreshed.
     */
    private fun applyItems(items: ArrayList<RecordingMediaItem>) {
        if (items.isEmpty()) {
            resetAndRefreshList(false)
            updateInfoText()
            updateFilterBar()
        } else {
            recordingItems.clear()
            recordingItems.addAll(items)
            refreshAdapter()
            adapter?.noFooter = canLoadMore

            // Position recordingItems.size is one past the last item, so the adapter is notified
            // of that extra slot appearing or going away.
            if (canLoadMore)
                adapter?.notifyItemInserted(recordingItems.size)
            else
                adapter?.notifyItemRemoved(recordingItems.size)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshAdapter() {
        // The adapter and grid layout manager are built lazily; resetAndRefreshList nulls the
        // adapter, so the next call builds fresh ones. Clicks are forwarded only when the view's
        // tag is a RecordingMediaItem.
        if (adapter == null) {
            val gridLayoutManager = GridLayoutManager(
                parentActivity,
                2
            )
            binding!!.myRecordingsRecycler.layoutManager = gridLayoutManager
            adapter = MyRecordingsAdapter(parentActivity, binding!!.myRecordingsRecycler, this) { v ->
                v.tag?.let {
                    if (it is RecordingMediaItem) parentActivity.onItemClick(it)
                }
            }
            binding!!.myRecordingsRecycler.adapter = adapter
        }
        adapter?.setData(recordingItems)
        adapter?.noFooter = canLoadMore
        adapter?.notifyDataSetChanged()
    }

    private fun updateFilterBar() {
        // Only the single-type filters "4" and "6" show the label bar; any other value, "4,6"
        // included, hides it.
        when (parentActivity.filterApplied) {
            "4" -> {
                binding!!.appliedFilter.text = parentActivity.getResourceText(R.string.str_screenshots)
                show(binding!!.layout)
            }
            "6" -> {
                binding!!.appliedFilter.text = parentActivity.getResourceText(R.string.str_videos)
                show(binding!!.layout)
            }
            else -> {
                hide(binding!!.layout)
            }
        }
    }

    /**
     * Shared cleanup for Success and Error: hides progress and empty text, clears the loading flag
     * and stops the swipe spinner.
     */
    private fun finishLoading() {
        hideProgress()
        isLoading = false
        hide(binding!!.layoutEmptyText)
        hide(binding!!.emptyText)
        binding!!.swipeRefreshLayout.isRefreshing = false
    }

    private fun hideProgress() {
        hide(binding!!.progress)
    }

    /**
     * resetAndRefreshList sets currentPage to 1, so the new filter is fetched from the first page.
     */
    fun filterList() {
        show(binding!!.progress)
        hide(binding!!.layout)
        resetAndRefreshList(false)
        updateFilterBar()
        fetchRecordings(currentPage)
    }

    /**
     * True is used for swipe refresh so the grid stays on screen; false hides it until results
     * return.
     */
    fun resetAndRefreshList(isManualRefresh: Boolean) {
        currentPage = 1
        recordingItems.clear()
        adapter = null
        if (!isManualRefresh) {
            hide(binding!!.myRecordingsRecycler)
        }
        hide(binding!!.layoutEmptyText)
        hide(binding!!.emptyText)
    }

    /**
     * Moves finished uploads into the main cache when the filter is "4,6" (compared ignoring case)
     * or matches the item's docType. Each match is inserted at index 0, so uploads [A, B] end up
     * as [B, A, …]. Non-matching uploads are dropped when the upload cache is cleared. The grid is
     * rebuilt even when nothing matched.
     */
    fun updateAndPopulateList() {
        if (Cache.myRecordingsUploadedCache.isNotEmpty()) {
            var needRefresh = false
            for (item in Cache.myRecordingsUploadedCache) {
                if (parentActivity.filterApplied.equals("4,6", true) ||
                    item.docType.toString().equals(parentActivity.filterApplied, true)
                ) {
                    Cache.mainMyRecordingsItems.add(0, item)
                    needRefresh = true
                }
            }
            if (needRefresh) {
                hide(binding!!.layoutEmptyText)
                hide(binding!!.emptyText)
                show(binding!!.myRecordingsRecycler)
            }
            recordingItems.clear()
            recordingItems.addAll(Cache.mainMyRecordingsItems)
            refreshAdapter()
            Cache.myRecordingsUploadedCache.clear()
        }
    }

    /**
     * Every branch fills the same template with one label three times. "4,6" hides the filter bar,
     * "4" and "6" show it, and any other value leaves it as it is.
     */
    fun updateInfoText() {
        show(binding!!.layoutEmptyText)
        show(binding!!.emptyText)
        binding!!.emptyText.text =
            when (parentActivity.filterApplied) {
                "4,6" -> {
                    hide(binding!!.layout)
                    val resp = parentActivity.getResourceText(R.string.str_placehodler_media)
                    String.format(
                        parentActivity.getResourceText(R.string.str_my_recording_empty_text),
                        resp,
                        resp,
                        resp
                    )
                }

                "6" -> {
                    show(binding!!.layout)
                    val resp = parentActivity.getResourceText(R.string.str_videos)
                    String.format(
                        parentActivity.getResourceText(R.string.str_my_recording_empty_text),
                        resp,
                        resp,
                        resp
                    )
                }

                "4" -> {
                    show(binding!!.layout)
                    val resp = parentActivity.getResourceText(R.string.str_screenshots)
                    String.format(
                        parentActivity.getResourceText(R.string.str_my_recording_empty_text),
                        resp,
                        resp,
                        resp
                    )
                }

                else -> {
                    val resp = parentActivity.getResourceText(R.string.str_placehodler_media)
                    String.format(
                        parentActivity.getResourceText(R.string.str_my_recording_empty_text),
                        resp,
                        resp,
                        resp
                    )
                }
            }
    }

    /**
     * The result is not returned here; it arrives later through the observer registered in initUI.
     */
    private fun fetchRecordings(page: Int) {
        parentActivity.model.fetchMyRecordings(
            parentActivity.filterApplied,
            page
        )
    }

}
