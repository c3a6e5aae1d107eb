/*
 * Shows the options of one media filter and lets the user tick or untick them. onActivityCreated
 * reads filterId, filterName and projectId from the arguments; a non-null projectId selects the
 * host activity's team filter map and Cache.teamFilterCategoryModelArrayList, otherwise
 * Cache.selectedFilterHashMap and Cache.filterCategoryModelArrayList. The stored ids seed
 * selectedCategoryIds, and the option tree is flattened into listData. The adapter receives these
 * same two lists, so clicks change the selection in place. setSelectedFilterCache writes it back
 * and has to be called for the choice to be stored.
 */
package com.ms.engage.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.databinding.BaseMediaCategoryFragmentBinding
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.UiUtility

class MediaCategoryFragment : Fragment() {

    private var adapter: MediaCategoryAdapter? = null
    private var _binding: BaseMediaCategoryFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    val binding: BaseMediaCategoryFragmentBinding
        get() = _binding!!
    var listData= ArrayList<MediaCategoryModel>()
    private var selectedCategoryIds= ArrayList<String>()
    var filterId: String? = null
    var filterName: String? = null
    var projectId: String? = null

    /**
     * The cast throws if the fragment is hosted by any other activity type.
     */
    private val parentActivity: MediaFilterActivity
        get() = activity as MediaFilterActivity

    /**
     * This runs after onCreateView, so binding already exists when the list is set up here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        filterId = requireArguments().getString("filterId")
        filterName = requireArguments().getString("filterName")
        projectId = requireArguments().getString("projectId")

        var filterCategoryModel: FilterCategoryModel? = null

        if (projectId != null) {
            val selectedOptions = parentActivity.tempTeamFilterSelectedHashmap[filterId]

            for (filterCategoryModelEntry in Cache.teamFilterCategoryModelArrayList) {
                if (filterCategoryModelEntry.filterId == filterId) {
                    filterCategoryModel = filterCategoryModelEntry
                    break
                }
            }
            if (selectedOptions != null) {
                // Ids already in selectedCategoryIds are skipped, so running this again does not
                // add the same ids twice.
                selectedCategoryIds.addAll(selectedOptions.filterNot { selectedCategoryIds.contains(it) })
            }

        } else {
            val selectedOptions=Cache.selectedFilterHashMap[filterId]

            for (filterCategoryModelEntry in Cache.filterCategoryModelArrayList){
                if (filterCategoryModelEntry.filterId == filterId) {
                    filterCategoryModel=filterCategoryModelEntry
                    break
                }
            }

            if(selectedOptions!=null){
                selectedCategoryIds.addAll(selectedOptions.filterNot { selectedCategoryIds.contains(it) })
            }
        }

        // Clearing first keeps the flattened rows from being duplicated if this method runs again
        // on the same instance.
        listData.clear()

        // If no category matches filterId, or it has no options, listData stays empty and only the
        // empty view shows.
        if (null!= filterCategoryModel?.optionList) {
            for (optionListEntry in (filterCategoryModel.optionList) as ArrayList<MediaCategoryModel>) {
                // Top-level options get level 0, and KUtility.addChild is called with depth 1 for
                // their nested optionList. Each parent row is therefore added before anything
                // addChild appends.
                optionListEntry.level=0
                listData.add(optionListEntry)
                KUtility.addChild(listData,optionListEntry.optionList, 1)
            }
        }

        binding.mediaCategoryList.layoutManager = LinearLayoutManager(context)
        binding.mediaCategoryList.setPadding(0,UiUtility.dpToPx(context,10.0f),0,0)
        binding.mediaCategoryList.setEmptyView(binding.emptyView)
        // filterName is placed into the "no available" format string, so the empty message names
        // this filter.
        binding.emptyText.text =
            String.format(getString(R.string.str_format_no_available),filterName)

        setListData(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BaseMediaCategoryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The first call creates the adapter over listData and selectedCategoryIds. Later calls reuse
     * it and only refresh the rows.
     */
    fun buildList() {
        if (adapter == null) {
            adapter = MediaCategoryAdapter(requireContext(), listData, selectedCategoryIds, object : OnMediaItemClickListener {
                override fun mediaItemClick(
                    position: Int,
                    model: MediaCategoryModel,
                    isChecked: Boolean
                ) {
                    categoryItemClick(model, isChecked)
                }
            })
            binding.mediaCategoryList.adapter = adapter
        } else {
            // The adapter field outlives onDestroyView, but a recreated view has a new
            // RecyclerView, so the adapter must be attached again.
            if (binding.mediaCategoryList.adapter !== adapter) {
                binding.mediaCategoryList.adapter = adapter
            }
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * When isChecked is true the id is removed, otherwise it is added. The contains check in each
     * branch keeps the list free of duplicate ids.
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
     * The view check prevents touching binding when no view exists. fromReq true builds the
     * adapter even for an empty list, so the empty view gets attached.
     */
    fun setListData(fromReq: Boolean) {
        if (view != null && (listData.isNotEmpty() || fromReq)) {
            buildList()
        }
    }

    fun setSelectedFilterCache() {
        if (projectId != null) {
            if (selectedCategoryIds.size > 0) {
                for (selectedCategoryId in selectedCategoryIds) {
                    // The map stores this fragment's own list object, not a copy, so later clicks
                    // also change the stored value.
                    parentActivity.tempTeamFilterSelectedHashmap[filterId!!] = selectedCategoryIds
                }
            } else {
                // An empty selection removes the key instead of storing an empty list, so a
                // missing key means nothing is selected.
                if (parentActivity.tempTeamFilterSelectedHashmap.containsKey(filterId)) {
                    parentActivity.tempTeamFilterSelectedHashmap.remove(filterId)
                }
            }
        } else {
            if (selectedCategoryIds.size > 0) {
                for (selectedCategoryId in selectedCategoryIds) {
                    Cache.selectedFilterHashMap[filterId] = selectedCategoryIds
                }
            } else {
                if (Cache.selectedFilterHashMap.containsKey(filterId)) {
                    Cache.selectedFilterHashMap.remove(filterId)
                }
            }
        }
    }

    companion object {
        const val TAG = "MediaCategoryFragment"
    }
}
