/*
 * Searches documents in a DocsListView host using BaseDocsFragment's list and adapter. Its loading
 * and paging hooks do nothing. Local queries filter the adapter, and an empty query shows recent
 * searches. Server results arrive through setServerData, and setServerSearchingHint empties the
 * list while a search runs.
 */
package com.ms.engage.ui

import com.ms.engage.Cache.DocsCache
import com.ms.engage.R
import com.ms.engage.ui.docs.BaseDocsFragment
import com.ms.engage.ui.docs.DocsListView
import com.ms.engage.utils.hide
import com.ms.engage.utils.show

class SearchDocsFragment : BaseDocsFragment() {


    private fun attacheRecent() {
        hide(binding.progressLarge)
        // The host activity must implement RecentItemClick, or this cast throws.
        binding.teamList.adapter = RecentSearchAdapter(requireContext(), activity as RecentItemClick)
    }

    override fun updateEmptyViewText(isFromResponse: Boolean) {}
    override fun sendRequest() {}
    override fun onLoadMore() {}
    override fun setListData(showList: Boolean) {}
    fun doFilter(searchQuery: String) {
        // The adapter is built on first use, so a query typed before any results still has
        // something to filter.
        if(docAdapter == null){
            docsList.clear()
            buildListView()
        }
        if (!searchQuery.isNullOrEmpty()) {
            docAdapter!!.filter?.filter(searchQuery)
        } else {
            attacheRecent()
        }
    }


    override fun onResume() {
        super.onResume()

        // The host activity must be a DocsListView, or this cast throws.
        val strSearchText: CharSequence = (activity as DocsListView).searchQuery
        // show recent searches while there is no query
        if (strSearchText.length == 0) attacheRecent()


        hide(binding.offlineEmptyTextView)
        hide(binding.offlineEmptyImgView)
        binding.swipeRefreshLayout.isEnabled=false

    }

    companion object {
        const val TAG: String = "SearchTaskFragment"

        /**
         * Created once when the class loads and shared by every caller.
         */
        @JvmStatic
        val instance: SearchDocsFragment = SearchDocsFragment()
    }

    fun setServerData(text:String) {
        setReqSend(false)
        // The old adapter is dropped before the list is rebuilt from DocsCache.searchDocsList.
        docAdapter = null
        docsList.clear()
        sortFolders(DocsCache.searchDocsList)
        docsList.addAll(DocsCache.searchDocsList)
            buildListView()
        if(docsList.isEmpty()){
            show(binding.offlineEmptyListLayout)
            // With no results, the hint is formatted with the searched text.
            binding.offlineEmptyTextView2.text = String.format(requireContext().getString(R.string.str_media_server_search_hint), text)
        }else{
            hide(binding.offlineEmptyListLayout)
        }
    }
    fun setServerSearchingHint(){
        docsList.clear()
        binding.offlineEmptyTextView2.text = requireContext().getString(R.string.str_searching)
        hide(binding.offlineEmptyTextView)
        hide(binding.offlineEmptyImgView)
        show(binding.offlineEmptyListLayout)
        buildListView()
    }
}
