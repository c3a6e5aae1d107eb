/*
 * Shows media gallery search results in a list, starting from recently accessed media and moving
 * to filtered and server results as the user types. onResume reloads the starting list only when
 * the header's query is empty. doFilter runs the adapter's filter for a query, and setServerData
 * merges cached server results with what the adapter holds. buildList creates the adapter once and
 * afterwards hands it the same dataList and redraws, so every path works on one shared list
 * object. The activity passes messages to handleUI, which handles two codes itself and forwards
 * the rest.
 */
package com.ms.engage.ui.mediagallery.search

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.RecentCache
import com.ms.engage.databinding.MediaGalleryFragmentBinding
import com.ms.engage.model.MediaGalleryItem
import com.ms.engage.ui.MediaGalleryListActivity
import com.ms.engage.ui.ProgressDialogHandler
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.utils.UiUtility

class MediaGallerySearchFragment : Fragment() {
    private var _binding: MediaGalleryFragmentBinding? = null
    /**
     * This throws if it is read before onCreateView has inflated the view.
     */
    val binding: MediaGalleryFragmentBinding get() = _binding!!
    /**
     * The cast runs on every read, so the fragment must be hosted by MediaGalleryListActivity.
     */
    private val parentActivity: MediaGalleryListActivity get() = activity as MediaGalleryListActivity
    var searchAdapter: MediaSearchAdapter? = null
    var dataList: ArrayList<MediaGalleryItem> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = MediaGalleryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        parentActivity.headerBar?.let { headerBar ->
            if (headerBar.searchQuery().isEmpty()) {
                setDataList()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swipeRefreshLayout.isEnabled = false
        UiUtility.setRecyclerDecoration(binding.mediaGalleryList, R.id.offline_empty_list_layout, requireActivity(), null)
        binding.mediaGalleryList.setEmptyView(binding.offlineEmptyListLayout)
    }

    private fun buildList() {
        if (searchAdapter == null) {
            searchAdapter = MediaSearchAdapter(requireContext(), parentActivity, dataList, requireArguments().getString("projectId"))
            binding.mediaGalleryList.adapter = searchAdapter
        } else {
            // The fragment filled this list in place, so a full notifyDataSetChanged is needed to
            // redraw it.
            searchAdapter?.dataList = dataList
            if (binding.mediaGalleryList.adapter !== searchAdapter) {
                binding.mediaGalleryList.adapter = searchAdapter
            }
            searchAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * When RecentCache returns nothing, the list falls back to Cache.mainMediaGalleryItems and
     * isRecent becomes true, which hides recentView even though the list has data. recentView
     * therefore shows only for a non-empty list taken from RecentCache.
     */
    private fun setDataList() {
        dataList.clear()
        var isRecent = false
        dataList.addAll(RecentCache.getRecentlyAccessedMedia())
        if (dataList.isEmpty()) {
            dataList.addAll(Cache.mainMediaGalleryItems)
            isRecent = true
        }

        buildList()

        if (dataList.isNotEmpty()) {
            show(binding.recentView)
        } else {
            hide(binding.recentView)
        }

        if (isRecent) {
            hide(binding.recentView)
        }
    }

    fun changerSearchHint() {
        binding.offlineEmptyTextView.text = getString(R.string.str_searching)
    }

    fun doFilter(searchQuery: String) {
        hide(binding.emptyLabel)
        if (searchQuery.isNotEmpty()) {
            searchAdapter?.getFilter()?.filter(searchQuery)
            hide(binding.recentView)
        } else {
            show(binding.recentView)
            setDataList()
        }
    }

    fun handleUI(message: Message) {
        // When what is 1 and arg2 is 368 or 563, the message stops here whatever arg1 is. For
        // example, arg2 368 with arg1 3 calls removeAndNotify, while 368 with arg1 2 does nothing
        // at all. Both matching cases reset currPosition to -1. Only other messages reach
        // superHandleUI.
        if (message.what == 1) {
            ProgressDialogHandler.dismiss(activity, "-1")
            when (message.arg2) {
                368 -> {
                    if (message.arg1 != 3) {
                        return
                    }

                    searchAdapter?.removeAndNotify()
                    searchAdapter?.currPosition = -1
                    return
                }

                563 -> {
                    if (message.arg1 != 4) {
                        return
                    }

                    searchAdapter?.notifyDataSetChanged()
                    searchAdapter?.currPosition = -1
                    return
                }

                else -> {}
            }
        }
        parentActivity.superHandleUI(message)
    }

    fun setServerData(text: String) {
        // This returns early when the server cache is empty but the adapter already shows items,
        // so those results are kept and not wiped.
        if (Cache.searchMediaGalleryItems.isEmpty() && searchAdapter!!.dataList.isNotEmpty()) {
            return
        }

        dataList.clear()
        dataList.addAll(KUtility.union(Cache.searchMediaGalleryItems, searchAdapter?.dataList)!!)
        // The hint string is a format pattern that is filled with the typed search text.
        binding.offlineEmptyTextView.text = getString(R.string.str_media_server_search_hint).format(text)

        buildList()
        show(binding.emptyLabel)
        hide(binding.recentView)
    }

    companion object {
        const val TAG: String = "MediaGallerySearchFragment"

        /**
         * A new fragment on each call, so no screen reuses another's views, adapter or activity.
         */
        @JvmStatic
        val instance: MediaGallerySearchFragment get() = MediaGallerySearchFragment()
    }
}
