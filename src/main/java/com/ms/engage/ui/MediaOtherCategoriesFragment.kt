package com.ms.engage.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.databinding.BaseMediaCategoryFragmentBinding

/**
 * The options of a media gallery filter other than categories and hashtags (arguments filterId,
 * filterName, projectId) as a plain one-level list. Ticks change a local list of ids, which
 * setSelectedFilterCache stores on Apply: in the activity's team map with a projectId, else in
 * Cache.selectedFilterHashMap.
 */
class MediaOtherCategoriesFragment : Fragment() {

    private var binding: BaseMediaCategoryFragmentBinding? = null
    private val listData = ArrayList<MediaCategoryModel>()
    private val selectedIds = ArrayList<String>()
    private var filterId: String? = null
    private var projectId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BaseMediaCategoryFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        filterId = requireArguments().getString("filterId")
        projectId = requireArguments().getString("projectId")
        val parentActivity = activity as MediaFilterActivity
        val models = if (projectId != null) Cache.teamFilterCategoryModelArrayList else Cache.filterCategoryModelArrayList
        val selected = if (projectId != null) parentActivity.tempTeamFilterSelectedHashmap[filterId] else Cache.selectedFilterHashMap[filterId]
        selected?.let { selectedIds.addAll(it) }
        listData.clear()
        models.firstOrNull { it.filterId == filterId }?.optionList?.let {
            @Suppress("UNCHECKED_CAST")
            for (option in it as ArrayList<MediaCategoryModel>) {
                listData.add(option)
            }
        }
        binding.mediaCategoryList.layoutManager = LinearLayoutManager(context)
        binding.mediaCategoryList.setEmptyView(binding.emptyView)
        binding.emptyText.text = String.format(getString(R.string.str_format_no_available), requireArguments().getString("filterName"))
        binding.mediaCategoryList.adapter = MediaOtherCategoriesAdapter(requireContext(), listData, selectedIds, object : OnMediaItemClickListener {
            override fun mediaItemClick(position: Int, model: MediaCategoryModel, isChecked: Boolean) {
                // isChecked is the state before the tap.
                if (isChecked) selectedIds.remove(model.categoryId)
                else if (!selectedIds.contains(model.categoryId)) selectedIds.add(model.categoryId)
            }
        })
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** An empty selection removes the filter, so it reads as having nothing selected. */
    fun setSelectedFilterCache() {
        val map = if (projectId != null) (activity as MediaFilterActivity).tempTeamFilterSelectedHashmap else Cache.selectedFilterHashMap
        if (selectedIds.isNotEmpty()) map[filterId!!] = selectedIds else map.remove(filterId)
    }
}
