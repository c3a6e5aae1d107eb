/*
 * Shows a swipe-refreshable list of media filter categories inside MediaFilterActivity and enables
 * the apply button only when a filter is selected. A projectId argument switches the data source
 * to Cache.teamFilterCategoryModelArrayList and the activity's temporary team selection map;
 * without it, the general Cache list and Cache.selectedFilterHashMap are used. setListData copies
 * the cached categories into listData. If that list is empty, it shows progress and calls
 * sendRequest; otherwise it builds the list and updates both buttons. The host must be
 * MediaFilterActivity, and binding is only usable between onCreateView and onDestroyView.
 */
package com.ms.engage.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.databinding.FilterFragmentBinding
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.recycler.SimpleDividerItemDecoration

class MediaFilterFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {
    private var _binding: FilterFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has set _binding to null.
     */
    val binding: FilterFragmentBinding get() = _binding!!
    /**
     * Set by sendRequest and cleared only by setListData(true), so it stays true while a filter
     * request is outstanding.
     */
    private var reqSend: Boolean = false
    private var mediaFilterAdapter: MediaFilterAdapter? = null
    private var projectId: String? = null
    /**
     * The adapter is built with this list object, and setListData(Boolean) clears and refills it
     * in place so the adapter sees new data without being rebuilt.
     */
    private var listData: ArrayList<FilterCategoryModel> = ArrayList()

    companion object {
        const val TAG = "MediaFilterFragment"
    }

    private fun disableApplyButton() {
        binding.applyBtn.isEnabled = false
        binding.applyBtn.alpha = 0.4f
    }

    private fun enableApplyButton() {
        binding.applyBtn.isEnabled = true
        binding.applyBtn.alpha = 1.0f
    }

    fun buildList() {
        if (mediaFilterAdapter == null) {
            // The team selection map is used only when projectId is set, matching the data source
            // setListData chose.
            val filterSelectedHashmap = if (projectId != null) parentActivity.tempTeamFilterSelectedHashmap else Cache.selectedFilterHashMap
            mediaFilterAdapter =
                MediaFilterAdapter(requireContext(), listData, filterSelectedHashmap, projectId, parentActivity)
            binding.mediaFilterList.adapter = mediaFilterAdapter
        } else {
            // The adapter keeps the listData object, which setListData(Boolean) refills in place,
            // so a refresh is enough after the first build once the current view holds the adapter.
            if (binding.mediaFilterList.adapter !== mediaFilterAdapter) binding.mediaFilterList.adapter = mediaFilterAdapter
            mediaFilterAdapter!!.notifyDataSetChanged()
        }
    }

    fun getListData(): ArrayList<FilterCategoryModel> {
        return listData
    }

    fun getMediaFilterAdapter(): MediaFilterAdapter? {
        return mediaFilterAdapter
    }

    /**
     * The cast throws when the fragment is detached or hosted by another activity type.
     */
    val parentActivity: MediaFilterActivity
        get() = activity as MediaFilterActivity

    fun getProjectId(): String? {
        return projectId
    }

    fun isReqSend(): Boolean {
        return reqSend
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // projectId must be read before setListData runs, because both the data source and the
        // selection map branch on it.
        if (requireArguments().containsKey("projectId")) {
            projectId = requireArguments().getString("projectId")
        }
        UiUtility.setSwipeRefreshLayoutColor(binding.swipeRefreshLayout, requireContext())
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.mediaFilterList.layoutManager = LinearLayoutManager(context)
        binding.mediaFilterList.addItemDecoration(SimpleDividerItemDecoration(context))
        binding.mediaFilterList.setEmptyView(binding.emptyLayout)
        binding.applyBtn.backgroundTintList = MAThemeUtil.setBtnColorStateList(
            requireContext(), ContextCompat.getColor(
                requireContext(), R.color.compose_final_action_color
            ), ContextCompat.getColor(requireContext(), R.color.grey)
        )
        binding.applyBtn.setTextColor(MAThemeUtil.getButtonTextColor(requireContext()))
        MAThemeUtil.setProgressBarColor(binding.progress)
        binding.applyBtn.setOnClickListener(
            FragmentActionClickListener(
                this, 5
            )
        )
        // Runs last because it touches binding views and may call buildList, which needs the
        // layout manager set above.
        setListData()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        _binding = FilterFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }

    override fun onRefresh() {
        // The spinner is turned off again only in the non-empty branch of setListData.
        binding.swipeRefreshLayout.isRefreshing = true
        sendRequest()
    }

    fun sendRequest() {
        RequestUtility.getMediaGalleryFilters(this.parentActivity, projectId)
        reqSend = true
    }

    fun setListData(listData: ArrayList<FilterCategoryModel>) {
        this.listData = listData
    }

    fun setListData(fromReq: Boolean = false) {
        // A reply path passes true, so an empty reply still reaches the else branch and shows the
        // empty view rather than requesting again.
        if (fromReq) reqSend = false
        listData.clear()
        listData.addAll(if (projectId != null) Cache.teamFilterCategoryModelArrayList else Cache.filterCategoryModelArrayList)
        // Nothing cached yet: show the progress and fetch the filters
        if (listData.isEmpty() && !fromReq) {
            binding.progressBar.show()
            binding.applyBtn.hide()
            sendRequest()
        } else {
            binding.swipeRefreshLayout.isRefreshing = false
            binding.progressBar.hide()
            binding.applyBtn.show()
            buildList()
            toggleApplyButtonState()
            parentActivity.toggleClearButton()
        }
    }

    fun setMediaFilterAdapter(mediaFilterAdapter: MediaFilterAdapter?) {
        this.mediaFilterAdapter = mediaFilterAdapter
    }

    fun setProjectId(projectId: String?) {
        this.projectId = projectId
    }

    fun setReqSend(reqSend: Boolean) {
        this.reqSend = reqSend
    }

    fun toggleApplyButtonState() {
        val preference = parentActivity.getFiltersPreference()
        // With a projectId only the team map counts and the saved preference is ignored. Without
        // one, for example, an empty Cache map with one preference entry still enables the button.
        val noSelection = if (projectId != null)
            parentActivity.tempTeamFilterSelectedHashmap.size <= 0
        else
            Cache.selectedFilterHashMap.size <= 0 && preference.size <= 0
        if (noSelection) {
            disableApplyButton()
        } else {
            enableApplyButton()
        }
    }

}
