/*
 * Fills a search list from whichever cached note collection matches the fragment the parent
 * activity currently shows, then narrows it with the adapter's filter as the query changes.
 * Pull-to-refresh stays disabled because the data comes only from the cache.
 */
package com.ms.engage.ui

import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.utils.hide

class SearchNotesFragment : BaseNotesFragment() {

    override fun sendRequest() {
        TODO("Not yet implemented")
    }

    override fun onRefresh() {
        binding.swipeRefreshLayout.isEnabled = false
    }

    override fun setListData(showList: Boolean) {
        notesList.clear()
        binding.swipeRefreshLayout.isEnabled = false

        // The source is chosen by the type of the current fragment. All and pinned notes have
        // their own caches, and any other fragment falls back to myNotes.
        if(parentActivity.currentFragment is AllNotesFragment) {
            if(Cache.allNotes.size > 0)
                notesList.addAll(Cache.allNotes)
        } else if(parentActivity.currentFragment is PinnedNotesFragment) {
                if(Cache.pinnedNotes.size > 0)
                    notesList.addAll(Cache.pinnedNotes)
        }
        else if(Cache.myNotes.size > 0)
            notesList.addAll(Cache.myNotes)

        binding.progressBar.root.hide()
        buildListView()
    }

    fun doFilter(searchQuery: String) {
        if(searchQuery.isNotEmpty()) {
            // Relies on the adapter already existing, and fails otherwise.
            adapter!!.filter.filter(searchQuery)
        }else{
            // Clearing the query reloads the whole cached set, using the base class's default for
            // showList.
            setListData()
        }
    }

    override fun setEmptyViewText() {
        binding.offlineEmptyImgView.setImageResource(R.drawable.all_notes_empty)
        binding.offlineEmptyTextView.text = String.format(getString(R.string.str_format_no_available), parentActivity.configNoteName)
    }

    companion object {
        const val TAG = "SearchNotesFragment"

        var instanceObj: SearchNotesFragment? = null

        fun getInstance(): SearchNotesFragment {
            // Each call creates a new fragment and replaces the one held in instanceObj.
            instanceObj = SearchNotesFragment()
            return instanceObj as SearchNotesFragment
        }
    }

}
