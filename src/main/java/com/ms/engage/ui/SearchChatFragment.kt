/*
 * Searches the chat conversations shown by an MAChatListView host. While the query is empty, a
 * RecentSearchAdapter of recent searches is attached. Once a query is typed, the list is rebuilt
 * from the pinned and active conversation caches into a SearchChatAdapter, and that adapter's
 * filter narrows it. The binding exists only between onCreateView and onDestroyView.
 */
package com.ms.engage.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ms.engage.Cache.MAConversationCache
import com.ms.engage.databinding.SearchChatFragmentBinding
import com.ms.engage.utils.hide
import ms.imfusion.collection.MModelVector
import ms.imfusion.model.MConversation

class SearchChatFragment: Fragment() {

    lateinit var parentActivity: MAChatListView
    private var _binding: SearchChatFragmentBinding? = null
    /**
     * Valid only while the view exists; reading it after onDestroyView throws.
     */
    val binding: SearchChatFragmentBinding
        get() = _binding!!
    var searchChatAdapter: SearchChatAdapter? = null
    var chatList = MModelVector<MConversation>()

    companion object{

        const val TAG: String = "SearchChatFragment"

        var instanceObj: SearchChatFragment? = null

        // Each call builds a new fragment and replaces the stored one.
        fun getInstance(): SearchChatFragment {
            instanceObj = SearchChatFragment()
            return instanceObj as SearchChatFragment
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = SearchChatFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host activity must be an MAChatListView, or this cast throws.
        parentActivity = activity as MAChatListView
        binding.searchChatList.layoutManager = LinearLayoutManager(parentActivity)
        binding.searchChatList.setEmptyView(binding.offlineEmptyListLayout)
    }

    fun doFilter(searchQuery: String) {
        if (searchQuery.isNullOrEmpty().not()) {
            // Leaving the recent-search adapter, or having no adapter at all, forces a fresh
            // SearchChatAdapter built from the current cache.
            if (binding.searchChatList.adapter == null || binding.searchChatList.adapter is RecentSearchAdapter) {
                searchChatAdapter = null
                setDataList()
            }
            // When an adapter was already attached, the existing one is filtered without reloading
            // the cache.
            searchChatAdapter!!.filter!!.filter(searchQuery)

        } else {
            attachRecent()
        }
    }

    fun attachRecent(){
        hide(binding.progressBar.root)
        binding.searchChatList.adapter = RecentSearchAdapter(requireContext(), parentActivity)
    }

    fun setDataList() {
        // The list is cleared first so the addAll calls in buildListView do not add the
        // conversations twice.
        chatList.clear()
        buildListView()
    }

    /**
     * Fills the chat list from the pinned and active conversations and binds it to the adapter.
     */
    fun buildListView() {

        if (MAConversationCache.pinnedConvList.size > 0 || MAConversationCache.activeConvList.size > 0) {
            // Pinned conversations are added first, so they come before active ones in the
            // results.
            chatList.addAll(MAConversationCache.pinnedConvList)
            chatList.addAll(MAConversationCache.activeConvList)
        }

        if (searchChatAdapter == null) {
            searchChatAdapter = SearchChatAdapter(parentActivity, chatList, parentActivity)
            binding.searchChatList.adapter = searchChatAdapter
        } else {
            searchChatAdapter!!.setData(chatList)
            searchChatAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()

        val strSearchText: CharSequence = parentActivity.headerBar.searchQuery()
        // show recent searches while there is no query
        if (strSearchText.isEmpty()) {
            attachRecent()
        }

    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for request code 1001 only redraw the current rows.
        if (requestCode == 1001 && searchChatAdapter != null) {
            searchChatAdapter?.notifyDataSetChanged()
        }
    }


}
