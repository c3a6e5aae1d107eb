/*
 * Shows the user's recent and saved searches in two lists, driven by a view model's state stream.
 * initUI sets up the swipe refresh, the clear button and the layout managers, then collects
 * uiState. Each state toggles the progress and list views and copies entries into recentList and
 * savedList, which buildList turns into new adapters. Taps on entries go through handleItemClick,
 * which either opens a link or hands the query back to the host activity. The host activity must
 * be an MASearchView, because buildList and handleItemClick cast to it, and binding may only be
 * read between getLayoutView and onDestroyView.
 */
package com.ms.engage.ui.search

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.ms.engage.databinding.MaRecentSearchListBinding
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.BaseFragmentBinding
import com.ms.engage.widget.LinkifyWithMangoApps
import com.ms.engage.widget.MAToast
import kotlinx.coroutines.flow.collect

class SearchRecentListFragment : BaseFragmentBinding() {

    companion object {
        const val TAG = "SearchRecentListFragment"
    }

    /**
     * Holds the view binding only while the view exists; the binding getter throws a
     * NullPointerException if it is read while this is null.
     */
    private var _binding: MaRecentSearchListBinding? = null
    val binding: MaRecentSearchListBinding
        get() = _binding!!

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = MaRecentSearchListBinding.inflate(inflater, container, false)
        super.setBinding(binding)
        return binding.root
    }

    /**
     * Created on first access and scoped to this fragment, so the same view model is kept across
     * configuration changes.
     */
    val viewModel: RecentSearchViewModel by lazy {
        ViewModelProvider(this).get(RecentSearchViewModel::class.java)
    }

    /**
     * Both lists are refilled in place by each state and then passed to new adapters in buildList.
     */
    var recentList = ArrayList<RecentSearchModel>()
    var savedList = ArrayList<RecentSearchModel>()

    override fun initUI() {

        UiUtility.setSwipeRefreshLayoutColor(binding.swipeRefreshLayout, requireContext())
        // A pull only asks the view model to refresh; the spinner is turned on by ProgressSwipe
        // and turned off again in buildList or Progress.
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.refreshList() }

        binding.recentSearchList.layoutManager = LinearLayoutManager(requireContext())
        binding.saveSearchList.layoutManager = LinearLayoutManager(requireContext())

        binding.recentSearchList.setEmptyView(binding.recentSearchEmpty)
        binding.saveSearchList.setEmptyView(binding.savedSearchEmpty)

        // Collection is tied to the view lifecycle, so it pauses when the view drops below started
        // and ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect { uiState ->

                when (uiState) {

                    is SearchListState.Progress -> {
                        // The full-screen progress bar replaces the lists, and the swipe spinner
                        // is stopped so the two indicators never show together.
                        binding.listLayout.hide()
                        binding.swipeRefreshLayout.isRefreshing = false
                        binding.progressBar.show()
                    }

                    is SearchListState.SuccessRecent -> {
                        binding.listLayout.show()
                        binding.progressBar.hide()
                        binding.clearProgress.hide()
                        // Clearing before copying keeps entries from an earlier state from piling
                        // up as duplicates.
                        recentList.clear()
                        recentList.addAll(uiState.recentList)

                        savedList.clear()
                        savedList.addAll(uiState.savedList)

                        //clear button visibility
                        if (recentList.isNotEmpty())
                            binding.clearBtn.show()
                        else
                            binding.clearBtn.hide()

                        buildList()
                    }

                    is SearchListState.ClearRecent -> {
                        binding.listLayout.show()
                        binding.progressBar.hide()
                        binding.clearProgress.hide()

                        // Recent entries are dropped and only saved ones are restored, so the
                        // visibility check below always hides the clear button.
                        recentList.clear()
                        savedList.clear()

                        savedList.addAll(uiState.savedList)

                        //clear button visibility
                        if (recentList.isNotEmpty())
                            binding.clearBtn.show()
                        else
                            binding.clearBtn.hide()

                        buildList()
                    }

                    is SearchListState.Error -> {
                        // Both lists are emptied, so buildList leaves the recent list on its empty
                        // view and hides the saved section.
                        MAToast.makeText(requireContext(), uiState.e, Toast.LENGTH_SHORT)
                        binding.listLayout.show()
                        binding.progressBar.hide()

                        savedList.clear()
                        recentList.clear()

                        buildList()
                    }

                    is SearchListState.ProgressSwipe -> {
                        // Only turns the swipe spinner on; the lists stay unchanged until the next
                        // state arrives.
                        binding.swipeRefreshLayout.isRefreshing = true
                    }

                    is SearchListState.HintSearch -> {
                        // The hint takes the place of the whole refresh layout, and buildList
                        // reverses this.
                        binding.searchHint.show()
                        binding.swipeRefreshLayout.hide()
                    }
                }
            }
        }
        MAThemeUtil.setProgressBarColor(binding.clearProgress)
        MAThemeUtil.setProgressBarColor(binding.recentProgressBar)

        binding.clearBtn.setOnClickListener {
            viewModel.clearResult()
        }
    }

    // Fills the recent list and, outside team/module search, the saved list when it has entries
    private fun buildList() {
        binding.swipeRefreshLayout.show()
        binding.searchHint.hide()
        binding.swipeRefreshLayout.isRefreshing = false

        // A new adapter is built on every call, so each list state fully rebinds the list.
        val adapter = MASearchListAdapter { model -> handleItemClick(model) }
        adapter.submitList(recentList)

        binding.recentSearchList.run {
            setAdapter(adapter)
        }

        // The cast fails if the host is not an MASearchView, and the edit field is focused only on
        // the branch that shows saved entries.
        if((activity as MASearchView).isForTeamOrModuleSearch() || savedList.isEmpty()){
            binding.saveSearchList.hide()
            binding.saveSearchTitle.hide()
        }else{
            val adapter = MASearchListAdapter { model -> handleItemClick(model) }
            adapter.submitList(savedList)

            binding.saveSearchList.run {
                setAdapter(adapter)
            }

            (activity as MASearchView).focusEditView()
            binding.saveSearchList.show()
            binding.saveSearchTitle.show()
        }
    }

    // Entries with a url are opened as links, the others run their query again
    fun handleItemClick(model: RecentSearchModel) {
        if (model.url.isNotEmpty()) {
            // The stored url goes through KUtility.addDomainUrl before parsing, and the listener
            // routes any query found in the link to the activity in the same way a plain entry is
            // handled.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(KUtility.addDomainUrl(model.url)))
            val apps = LinkifyWithMangoApps(context, intent)
            apps.setMASearchListener { query -> (activity as MASearchView).attachSearchDetails(query) }
            apps.handleLinkifyText()
        } else {
            (activity as MASearchView).attachSearchDetails(model.query)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold on to the destroyed view hierarchy.
        _binding = null
    }
}
