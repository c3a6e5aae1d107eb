/*
 * Shows a selectable list of post or idea categories inside MediaFilterActivity and tracks which
 * category ids the user has picked. The arguments read in onViewCreated choose idea mode or post
 * mode. Each onResume rebuilds listData from Cache, and when that yields nothing it shows a
 * progress bar and sends one category request through RequestUtility. Checkbox taps change only
 * the local selectedCategoryIds, which start from Cache.selectedPostCategory and are copied back
 * only by setSelectedCategoryCache.
 */
package com.ms.engage.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.databinding.PostCategoryFragmentBinding
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility

import java.util.ArrayList

class PostCategoriesFragment : Fragment() {
    /**
     * setListData clears and refills this list in place rather than reassigning it, so buildList
     * keeps reusing the same list object it passed to the adapter.
     */
    var listData: java.util.ArrayList<MediaCategoryModel> = ArrayList()
    private var _binding: PostCategoryFragmentBinding? = null
    private var adapter: MediaCategoryAdapter? = null
    private var filterId: String? = null
    private var filterName: String? = null
    /**
     * Set once a category request has gone out, and blocks further requests until
     * setListData(true) or setReqSend(false) clears it.
     */
    private var reqSend = false
    /**
     * The working selection, which categoryItemClick edits and only setSelectedCategoryIds writes
     * back to Cache.
     */
    private var selectedCategoryIds: MutableList<String> = mutableListOf()
    private var fromPostDetail = false
    private var forIdea = false

    /**
     * The cast runs on each access, so the host activity must be a MediaFilterActivity.
     */
    private val parentActivity: MediaFilterActivity
        get() = activity as MediaFilterActivity
    /**
     * Only valid between onCreateView and onDestroyView; outside that window the !! throws.
     */
    val binding: PostCategoryFragmentBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = PostCategoryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        filterId = requireArguments().getString("filterId")
        filterName = requireArguments().getString("filterName")
        forIdea = requireArguments().getBoolean("isFromCreateIdea", false)
        if (requireArguments().containsKey("fromPostDetail")) {
            fromPostDetail = requireArguments().getBoolean("fromPostDetail")
        }

        val couldContainArrayList = Cache.selectedPostCategory
        if (couldContainArrayList != null) {
            selectedCategoryIds.addAll(couldContainArrayList)
        }

        binding.categoryList.setLayoutManager(LinearLayoutManager(context))
        binding.categoryList.setPadding(0, UiUtility.dpToPx(context, 10f), 0, 0)
        binding.categoryList.setEmptyView(binding.emptyLayout)

        binding.emptyText.text = String.format(getString(R.string.str_format_no_available), filterName)

        // Pull-to-refresh exists only in idea mode and reruns setListData, which requests again
        // only if the list is empty and no request is pending.
        if (forIdea) {
            binding.swipeRefreshLayout.setOnRefreshListener { this.setListData() }
        } else {
            binding.swipeRefreshLayout.isEnabled = false
        }
    }

    override fun onResume() {
        super.onResume()
        setListData()
    }

    fun setListData(fromReq: Boolean = false) {

        // The safe calls on _binding allow this to run after onDestroyView without throwing.
        if (_binding?.swipeRefreshLayout?.isRefreshing == true) {
            _binding?.swipeRefreshLayout?.isRefreshing = false
        }

        // A call with fromReq re-arms sendRequest but also skips the request below even if the
        // list is still empty, so an empty result shows the empty view instead of requesting
        // again.
        if (fromReq) reqSend = false

        // Does nothing when there is no view, so calls made before onViewCreated or after
        // onDestroyView change nothing.
        view?.let {
            listData.clear()
            if (forIdea) {
                // Idea categories stay flat: every one is set to level 0, and ids "0" and "-1" are
                // left out.
                for (mediaCaregoryModel in Cache.IdeaCategoryModelArraylist) {
                    if (mediaCaregoryModel.categoryId != "0" && mediaCaregoryModel.categoryId != "-1") {
                        mediaCaregoryModel.level = 0
                        listData.add(mediaCaregoryModel)
                    }
                }
            } else {
                // Each post category is set to level 0, and its optionList goes to
                // KUtility.addChild with level 1.
                Cache.postCategoryModelArraylist?.forEach { mediaCaregoryModel ->
                    mediaCaregoryModel.level = 0
                    listData.add(mediaCaregoryModel)
                    KUtility.addChild(
                        listData, mediaCaregoryModel.optionList, 1
                    )
                }
            }

            // Example: the first onResume with an empty cache shows the progress bar and sends one
            // request; a second onResume before setListData(true) finds reqSend set and sends
            // nothing.
            if (listData.isEmpty() && fromReq.not()) {
                binding.progressBar.show()
                sendRequest()
            } else {
                binding.progressBar.hide()
                buildList()
            }

            enableActionButton()
        }

    }

    /**
     * Creates the adapter once over listData and the cached selection; later calls only notify it,
     * because listData was refilled in place.
     */
    fun buildList() {
        if (adapter == null) {
            adapter = MediaCategoryAdapter(requireContext(),
                listData,
                Cache.selectedPostCategory,
                object : OnMediaItemClickListener {
                    override fun mediaItemClick(position: Int, model: MediaCategoryModel, isChecked: Boolean) {
                        categoryItemClick(model, isChecked)
                        enableActionButton()
                    }
                })
            binding.categoryList.adapter = adapter
        } else {
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * When isChecked is true the id is removed, and otherwise it is added; the contains checks
     * keep each id in the list only once.
     */
    fun categoryItemClick(model: MediaCategoryModel, isChecked: Boolean) {
        if (isChecked) {
            if (selectedCategoryIds.contains(model.categoryId)) {
                selectedCategoryIds.remove(model.categoryId)
            }
        } else {
            if (!selectedCategoryIds.contains(model.categoryId)) {
                selectedCategoryIds.add(model.categoryId)
            }
        }
    }

    /**
     * Replaces the contents of the Cache list rather than the list itself.
     */
    fun setSelectedCategoryCache() {
        Cache.selectedPostCategory.clear()
        Cache.selectedPostCategory.addAll(selectedCategoryIds)
    }

    private fun enableActionButton() {
        if (parentActivity.headerBar.actionButton != null && fromPostDetail) {
        }
        parentActivity.headerBar.actionButton.isEnabled = true
    }

    fun getFilterId(): String? {
        return filterId
    }

    fun setFilterId(filterId: String?) {
        this.filterId = filterId
    }

    fun getFilterName(): String? {
        return filterName
    }

    fun setFilterName(filterName: String?) {
        this.filterName = filterName
    }

    fun isForIdea(): Boolean {
        return forIdea
    }

    fun setForIdea(forIdea: Boolean) {
        this.forIdea = forIdea
    }

    fun isReqSend(): Boolean {
        return reqSend
    }

    fun setReqSend(reqSend: Boolean) {
        this.reqSend = reqSend
    }

    /**
     * Picks the idea request or the post request by mode, then sets reqSend so that repeat calls
     * send nothing.
     */
    fun sendRequest() {
        if (view != null && reqSend.not()) {
            if (forIdea) RequestUtility.getIdeaCategories(parentActivity) else RequestUtility.getPostCategories(parentActivity)
            reqSend = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val TAG = "PostCategoriesFragment"
    }

}
