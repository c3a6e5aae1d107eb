/*
 * Search variant of the team list: it sends no request and loads no further pages, and it opens on
 * recent searches until a project adapter exists. doFilter narrows projectAdapter on a non-empty
 * query. An empty query, or a missing adapter, drops the adapter and shows recent searches.
 * setServerSearchingHint clears teamData and shows a searching message. setSearchData then updates
 * the hint with the searched text.
 */
package com.ms.engage.ui

import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.R
import com.ms.engage.utils.hide
import java.util.Locale

class SearchTeamFragment : BaseTeamFragment() {

    override fun sendRequest() {
    }

    override fun setListData(showList: Boolean) {
        teamData.clear()
        binding.swipeRefreshLayout.isEnabled = false
        gotEmpty = true
        binding.progressLarge.hide()

        // While no project adapter exists, the list shows recent searches instead of team data.
        if (projectAdapter == null)
            attacheRecent()

    }

    override fun onLoadMore() {
    }



    override fun setSearchData(toBeSearched: String) {
        super.setSearchData(toBeSearched)
        // The hint is written only if the header bar still holds the same query, so a late result
        // for an older query leaves the hint unchanged.
        if (parentActivity.headerBar!!.searchQuery().equals(toBeSearched)) {
            binding.offlineEmptyTextView2.text = String.format(getString(R.string.str_media_server_search_hint), toBeSearched)
        }
    }

    fun setServerSearchingHint() {
        binding.offlineEmptyTextView2.text = getString(R.string.searching_on_server)
        teamData.clear()
        binding.swipeRefreshLayout.isEnabled = false
        gotEmpty = true
        binding.progressLarge.hide()
        buildListView()
    }

    override fun updateEmptyViewText() {
        binding.teamList.setEmptyView(binding.offlineEmptyListLayout)
        binding.offlineEmptyImgView.hide()
        // The label depends on whichTeam: "PRJ" uses the project label, "GRP" the group label, and
        // any other value the department label. Each is lowercased in the default locale.
        binding.offlineEmptyTextView2.text =
            String.format(getString(R.string.type_to_search), if (parentActivity.whichTeam == "PRJ") ConfigurationCache.ProjectLabel.lowercase(Locale.getDefault()) else if (parentActivity.whichTeam == "GRP") ConfigurationCache.GroupLabel.lowercase(Locale.getDefault()) else ConfigurationCache.DepartmentLabel.lowercase(Locale.getDefault()))
        binding.offlineEmptyTextView.hide()
        binding.emptyView.hide()
    }

    fun attacheRecent() {
        binding.teamList.adapter = RecentSearchAdapter(requireContext(), activity as RecentItemClick)
    }

    fun doFilter(searchQuery: String) {
        if (searchQuery.isNotEmpty() && projectAdapter != null) {
            projectAdapter!!.filter!!.filter(searchQuery)
        } else {
            // Dropping the adapter here makes setListData show recent searches again until a new
            // adapter is built.
            projectAdapter = null
            attacheRecent()
        }
    }
    companion object {
        const val TAG = "SearchTeamFragment"

    }
}
