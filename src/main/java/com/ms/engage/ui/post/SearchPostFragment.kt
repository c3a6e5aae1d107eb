/*
 * Shows post search results in a host activity that must implement both PostListView and
 * RecentItemClick. One RecyclerView switches between two adapters. When the query is empty it
 * shows a recent-search adapter. Otherwise it shows a WikiAdapter in post mode that filters
 * dataList locally. Server results come in through setServerData, which copies Cache.searchPosts
 * into dataList and rebuilds the list, while setServerSearchingHint empties the list during a
 * request. The binding and adapter exist only between onCreateView and onDestroyView, so the
 * public methods need a live view.
 */
package com.ms.engage.ui.post

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.Post
import com.ms.engage.databinding.MediaGalleryFragmentBinding
import com.ms.engage.ui.PostListView
import com.ms.engage.ui.ProgressDialogHandler
import com.ms.engage.ui.RecentItemClick
import com.ms.engage.ui.RecentSearchAdapter
import com.ms.engage.ui.wikis.WikiAdapter
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.recycler.OnLoadMoreListener
import kotlin.jvm.JvmStatic

class SearchPostFragment : Fragment(), OnLoadMoreListener {

    private var _binding: MediaGalleryFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null then.
     */
    val binding: MediaGalleryFragmentBinding get() = _binding!!
    var dataList = ArrayList<Post>()
    var searchAdapter: WikiAdapter? = null
    /**
     * Reset to false when server results arrive in setServerData.
     */
    var isReq = false

    companion object {
        const val TAG = "SearchPostFragment"

        /**
         * A single fragment object created with the companion; buildList hands this object, not
         * the receiver, to WikiAdapter.
         */
        @JvmStatic
        val instance = SearchPostFragment()
    }

    /**
     * Fails with a cast error if the host activity does not implement PostListView or the fragment
     * is detached.
     */
    private fun getPostListView() = activity as PostListView

    private fun attachRecent() {
        binding.mediaGalleryList.setAdapter(RecentSearchAdapter(requireContext(), activity as RecentItemClick))
    }

    /**
     * Creates the adapter once and reuses it afterwards, swapping in dataList and redrawing the
     * whole list.
     */
    fun buildList() {
        if (searchAdapter == null) {
            searchAdapter = WikiAdapter(dataList, getPostListView(), getPostListView(), instance, binding.mediaGalleryList)
            searchAdapter?.isPost = true
            binding.mediaGalleryList.setAdapter(searchAdapter)
        } else {
            searchAdapter?.setData(dataList)
            searchAdapter?.notifyDataSetChanged()
        }
        // The first branch has just assigned searchAdapter, so it is non-null on both paths here.
        searchAdapter!!.isFooter = false
    }

    fun doFilter(searchQuery: String) {
        binding.offlineEmptyTextView.text = String.format(getString(R.string.type_to_search), ConfigurationCache.PostLable)
        // The first search builds an empty adapter through setListData, which also hides
        // recentView.
        if (searchAdapter == null) {
            setListData()
        }
        binding.emptyLabel.hide()
        if (searchQuery.isNotEmpty()) {
            searchAdapter?.filter?.filter(searchQuery)
            // Reattached because attachRecent may have replaced the adapter while the query was
            // empty.
            binding.mediaGalleryList.setAdapter(searchAdapter)
        } else {
            attachRecent()
        }
    }

    fun handleUI(message: Message) {
        // Message code 1 only dismisses the progress dialog; every other code is forwarded to the
        // host activity.
        if (message.what == 1) {
            ProgressDialogHandler.dismiss(activity, "-1")
        } else getPostListView().handleUI(message)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = MediaGalleryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the next view creates a new adapter bound to the new RecyclerView.
        searchAdapter = null
        _binding = null
    }

    override fun onLoadMore() {}
    override fun onResume() {
        super.onResume()
        // On returning with no query typed, recent searches are shown again.
        if (getPostListView().searchQuery.isEmpty()) {
            attachRecent()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swipeRefreshLayout.isEnabled = false
        UiUtility.setRecyclerDecoration(binding.mediaGalleryList, R.layout.offline_empty_list_layout, requireActivity(), null)
        // The empty layout appears whenever the adapter has no rows.
        binding.mediaGalleryList.setEmptyView(binding.offlineEmptyListLayout)
        binding.offlineEmptyTextView.text = String.format(getString(R.string.str_format_no_available), ConfigurationCache.PostLable)
    }

    fun setListData() {
        dataList.clear()
        buildList()
        binding.recentView.hide()
    }

    /**
     * Clears isReq, loads the cached server results and shows a hint built from the searched text.
     */
    fun setServerData(text: String) {
        isReq = false
        dataList.clear()
        dataList.addAll(Cache.searchPosts)
        buildList()
        binding.offlineEmptyTextView.text = String.format(getString(R.string.str_media_server_search_hint), text)
        binding.emptyLabel.show()
        binding.recentView.hide()
    }

    /**
     * Empties the list and sets the empty-view text to the searching message until results arrive.
     */
    fun setServerSearchingHint() {
        dataList.clear()
        binding.offlineEmptyTextView.text = getString(R.string.str_searching)
        buildList()
    }
}
