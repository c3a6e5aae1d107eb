/*
 * Shows wiki search results in a list, switching between a recent-searches adapter when the host's
 * query is empty and a WikiAdapter built over dataList. The host WikiListView drives it. doFilter
 * filters the local list. setServerSearchingHint runs while a server search is pending, and
 * setServerData then loads Cache.searchWikis. dataList is shared with the adapter, so it is
 * cleared or refilled in place before buildList refreshes the view. The binding exists only from
 * onCreateView on, so every method that touches it needs the view to be created first.
 */
package com.ms.engage.ui.wikis

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.Post
import com.ms.engage.R
import com.ms.engage.databinding.MediaGalleryFragmentBinding
import com.ms.engage.ui.ProgressDialogHandler
import com.ms.engage.ui.RecentItemClick
import com.ms.engage.ui.RecentSearchAdapter
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.utils.UiUtility
import com.ms.engage.widget.recycler.OnLoadMoreListener

class SearchWikiFragment : Fragment(), OnLoadMoreListener {
    private var binding: MediaGalleryFragmentBinding? = null
    var searchAdapter: WikiAdapter? = null
    var dataList = java.util.ArrayList<Post>()
    fun getBinding(): MediaGalleryFragmentBinding {
        return binding!!
    }

    var isReq: Boolean = false

    /**
     * Casting with as throws if the fragment is hosted by any activity other than WikiListView.
     */
    private val parentActivity: WikiListView
        get() = activity as WikiListView

    /**
     * Replaces the list's adapter with recent searches, and the host activity must also implement
     * RecentItemClick.
     */
    private fun attachRecent() {
        binding!!.mediaGalleryList.setAdapter(RecentSearchAdapter(requireContext(),activity as RecentItemClick))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = MediaGalleryFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UiUtility.setRecyclerDecoration(binding!!.mediaGalleryList,R.id.offline_empty_list_layout, requireActivity(),null)
        binding!!.mediaGalleryList.setEmptyView(binding!!.offlineEmptyListLayout)
        binding!!.offlineEmptyTextView.text = String.format(getString(R.string.str_format_no_available),ConfigurationCache.WikisLabel)

    }

    override fun onResume() {
        super.onResume()
        // Recent searches are shown only for an empty query, and a non-empty query keeps whatever
        // adapter is already attached.
        if (parentActivity.searchQuery.isEmpty()) attachRecent()
    }

    /**
     * The first call creates the adapter over dataList, and later calls hand it the same list and
     * redraw every row; isFooter is cleared each time so no loading footer remains.
     */
    fun buildList() {
        if (searchAdapter == null) {
            searchAdapter = WikiAdapter(dataList,this.parentActivity, this.parentActivity,instance, binding!!.mediaGalleryList)
            binding!!.mediaGalleryList.setAdapter(searchAdapter)
        } else {
            searchAdapter?.setData(dataList)
            searchAdapter?.notifyDataSetChanged()
        }

        searchAdapter!!.isFooter = false
    }

    fun doFilter(searchQuery: String) {
        binding!!.offlineEmptyTextView.text = String.format(getString(R.string.type_to_search),ConfigurationCache.WikisLabel)
        // Builds the adapter lazily so the filter below has something to act on.
        if (searchAdapter == null) setListData()

        binding!!.emptyLabel.hide()

        if (searchQuery.isNotEmpty()) {
            searchAdapter?.filter?.filter(searchQuery)
            // Reattaching is needed because an earlier empty query may have swapped in the
            // recent-searches adapter.
            binding!!.mediaGalleryList.setAdapter(searchAdapter)
        }else attachRecent()
    }

    fun setListData() {
        dataList.clear()
        buildList()
        binding!!.recentView.hide()
    }

    /**
     * A message with what 1 only dismisses the progress dialog, and every other message goes to
     * the host activity.
     */
    fun handleUI(message: Message) {
        if (message.what == 1) ProgressDialogHandler.dismiss(
            activity,
            "-1"
        )
        else parentActivity.handleUI(message)
    }

    override fun onLoadMore() {
    }

    fun setServerData(text: String){
        isReq = false
        dataList.clear()
        // Copies the cached server results into the shared list rather than replacing the list
        // object the adapter holds.
        dataList.addAll(Cache.searchWikis)
        buildList()
        binding!!.offlineEmptyTextView.text = String.format(getString(R.string.str_media_server_search_hint),text)
        binding!!.emptyLabel.show()
        binding!!.recentView.hide()
    }

    fun setServerSearchingHint(){
        dataList.clear()
        binding!!.offlineEmptyTextView.text = getString(R.string.str_searching)
        // The list is cleared first so the empty view appears showing the searching text.
        buildList()
    }

    companion object {
        const val TAG = "SearchWikiFragment"
        private val instance = SearchWikiFragment()
        @JvmStatic
        fun getInstance(): SearchWikiFragment {
            return instance
        }
    }
}
