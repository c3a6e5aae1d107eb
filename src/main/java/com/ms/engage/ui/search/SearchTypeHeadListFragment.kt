/*
 * Shows type-ahead search results for a query. initUI collects the view model's uiState while the
 * view is started, then runs the first search using the "query" and "key" arguments; updateSearch
 * runs it again with new text and the same key. On Success, dataList is refilled and buildList
 * either creates the adapter once around that same list or tells it to refresh. Progress swaps the
 * list for a progress bar, and Error shows a toast and empties the list. The host activity is cast
 * to MASearchView without a check.
 */
package com.ms.engage.ui.search

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ms.engage.R
import com.ms.engage.databinding.MaSearchTypeHeadListBinding
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.BaseFragmentBinding
import com.ms.engage.widget.MAToast
import kotlinx.coroutines.flow.collect

class SearchTypeHeadListFragment : BaseFragmentBinding() {
    private var _binding: MaSearchTypeHeadListBinding? = null
    /**
     * Non-null only between getLayoutView and onDestroyView; any access outside that window
     * throws.
     */
    val binding: MaSearchTypeHeadListBinding
        get() = _binding!!

    var maSearchListAdapter: TypeHeadSearchAdapter? = null
    val viewModel: TypeAHeadSearchViewModel by lazy { ViewModelProvider(this)[TypeAHeadSearchViewModel::class.java] }

    override fun initUI() {
        binding.listView.layoutManager = LinearLayoutManager(requireContext())
        MAThemeUtil.setProgressBarColor(binding.searchProgressBar)
        // Collection is scoped to the view lifecycle, so it ends before onDestroyView clears
        // _binding.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect {
                if (it is SearchListState.Progress) {
                    binding.listView.hide()
                    binding.progressBar.show()
                } else if (it is SearchListState.Success) {
                    binding.listView.show()
                    binding.progressBar.hide()
                    // The list is cleared and refilled in place, not reassigned, because the
                    // adapter holds a reference to this same list.
                    dataList.clear()
                    dataList.addAll(it.list)
                    buildList()
                } else if (it is SearchListState.Error) {
                    // An empty error text falls back to the malformed-URL string resource.
                    val errorMessage = if (it.e.isEmpty()) {
                        getString(R.string.EXP_MALFORMED_URL)
                    } else {
                        it.e
                    }
                    MAToast.makeText(requireContext(), errorMessage, Toast.LENGTH_SHORT)
                    binding.progressBar.hide()
                    dataList.clear()
                    buildList()
                }
            }
        }
        // Shown before the search starts, so the user sees progress before the first state
        // arrives.
        binding.progressBar.show()
        viewModel.searchTypeAhead(
            requireArguments().getString(QUERY, ""),
            requireArguments().getString("key", "")
        )
        (activity as MASearchView).focusEditView()
    }

    fun updateSearch(text: String) {
        Log.d(TAG, "updateSearch: $text ")
        // Only the query text changes; the "key" argument from creation is reused.
        val key: String = requireArguments().getString("key", "")
        viewModel.searchTypeAhead(text, key)
    }

    override fun getLayoutView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        _binding = MaSearchTypeHeadListBinding.inflate(inflater, container, false)
        setBinding(binding)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    var dataList = ArrayList<TypeAhead>()

    private fun buildList() {
        // The footer message depends on activity flags: team search gives a fixed string, module
        // search formats moduleName into it, and any other case leaves it empty.
        if (null == maSearchListAdapter) {
            var strMessage = ""
            if ((activity as MASearchView).forModuleSearch) {
                strMessage = if ((activity as MASearchView).forTeamSearch) {
                    getString(R.string.str_full_content_search_team)
                } else {
                    getString(R.string.str_full_module_search).format(
                        (activity as MASearchView).moduleName
                    )
                }
            }
            maSearchListAdapter = TypeHeadSearchAdapter(
                dataList,
                strMessage,
                Utility.getPhotoShape(requireContext()),
                TypeAheadLinkClick(this),
                WebSearchFallback(this)
            )
            binding.listView.adapter = maSearchListAdapter
        } else {
            // The adapter field outlives the view, so a recreated RecyclerView starts without an
            // adapter and gets the existing one reattached.
            if (binding.listView.adapter !== maSearchListAdapter) {
                binding.listView.adapter = maSearchListAdapter
            }
            maSearchListAdapter?.notifyDataSetChanged()
        }
        (activity as MASearchView).focusEditView()
    }

    companion object {
        const val TAG = "SearchTypeHeadList"

        /**
         * Argument key that holds the initial search text.
         */
        const val QUERY: String = "query"
    }
}
