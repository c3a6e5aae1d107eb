/*
 * Shows vault search results, using locally cached vault folder items when the query is empty and
 * server search pages when a query is active. setDataList flattens Cache.vaultFolderData and sorts
 * it, while setServerData replaces or appends pages delivered by the host activity; both feed
 * buildList, which creates the adapter once and then only refreshes it. onLoadMore asks for the
 * next page of 50, derived from the current list size, and isReq blocks a second request until
 * setServerData clears it. The binding getter throws until onCreateView has run, so any method
 * touching views needs the view created.
 */
package com.ms.engage.ui.vault.search

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.R
import com.ms.engage.databinding.MediaGalleryFragmentBinding
import com.ms.engage.model.VaultModel
import com.ms.engage.ui.ProgressDialogHandler
import com.ms.engage.ui.vault.VaultActivity
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.widget.recycler.OnLoadMoreListener
import java.util.Locale
import kotlin.jvm.JvmStatic

class SearchVaultFragment : Fragment(), OnLoadMoreListener {
    private var _binding: MediaGalleryFragmentBinding? = null
    val binding: MediaGalleryFragmentBinding
        get() = _binding!!
    var dataList: ArrayList<VaultModel> = ArrayList()
    var searchAdapter: SearchVaultAdapter? = null
    var isReq = false
    /**
     * The first call creates the adapter with the footer off, and later calls reuse it. If the
     * recycler holds a different adapter or none, the adapter is reattached before the data is
     * swapped.
     */
    private fun buildList() {
        if (searchAdapter == null) {
            searchAdapter = SearchVaultAdapter(requireContext(), parentActivity, dataList, this)
            binding.mediaGalleryList.adapter = searchAdapter
            searchAdapter?.setFooter(false)
        } else {
            if (binding.mediaGalleryList.adapter !== searchAdapter) binding.mediaGalleryList.adapter = searchAdapter
            searchAdapter?.setData(dataList)
            // Footer (load more) only while a full page of 50 was received for an active search
            searchAdapter?.run {
                this.setFooter(
                    (dataList.size >= 50 && parentActivity.headerBar.searchQuery().isNotEmpty())
                )
            }
            searchAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The cast fails when the fragment is not attached to a VaultActivity.
     */
    private val parentActivity: VaultActivity
        get() = activity as VaultActivity

    fun changerSearchHint() {
        binding.offlineEmptyTextView.text = getString(R.string.str_searching)
    }

    /**
     * A non-empty query only filters what the adapter already holds, and does nothing before the
     * adapter exists. An empty query reloads the full cached list.
     */
    fun doFilter(searchQuery: String) {
        binding.emptyLabel.hide()
        binding.offlineEmptyTextView.text =
            getString(R.string.str_no_data_available)
        if (searchQuery.isNotEmpty()) {
            searchAdapter?.filter?.filter(searchQuery)
        } else {
            setDataList()
        }
    }

    /**
     * A message with what 1 only dismisses the progress dialog; every other message goes to the
     * activity.
     */
    fun handleUI(message: Message) {
        if (message.what == 1) ProgressDialogHandler.dismiss(activity, "-1") else parentActivity.handleUI(
            message
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Search results have no pull-to-refresh. The empty view starts as a prompt built from the
        // vault label, lowercased.
        binding.swipeRefreshLayout.isEnabled = false
        UiUtility.setRecyclerDecoration(
            binding.mediaGalleryList, R.id.offline_empty_list_layout,
            requireActivity(), null
        )
        binding.mediaGalleryList.setEmptyView(binding.offlineEmptyListLayout)
        binding.offlineEmptyTextView.text = String.format(
            getString(R.string.type_to_search),
            ConfigurationCache.VaultLabel.lowercase(Locale.getDefault())
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance keeps dataList and searchAdapter across configuration changes while
        // the view is re-inflated, which is why buildList checks which adapter is attached.
        setRetainInstance(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = MediaGalleryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onLoadMore() {
        if (!isReq) {
            isReq = true
            // Integer division turns the item count into the next page number. For example, 50
            // items gives 50/50+1 = 2 and 120 items gives 120/50+1 = 3.
            val pageIndex = dataList.size / 50 + 1
            RequestUtility.searchCompanyPages(
                parentActivity,
                pageIndex,
                parentActivity.headerBar.searchQuery()
            )
        }
    }

    override fun onResume() {
        super.onResume()
        val searchKey = parentActivity.headerBar.searchQuery()
        // Only an empty query reloads the cache on resume, so results from an active search are
        // kept.
        if (searchKey!!.isEmpty()) setDataList()
    }

    fun setDataList() {
        dataList.clear()
        for (list in Cache.vaultFolderData.values) {
            dataList.addAll(list)
        }
        dataList.sortWith(compareBy { it.name })
        buildList()
        binding.recentView.hide()
    }

    /**
     * Page 1 replaces the list and later pages append to it.
     */
    fun setServerData(list: ArrayList<VaultModel>, text: String, page: Int) {
        isReq = false
        if (page == 1) dataList.clear()
        dataList.addAll(list)
        buildList()
        // A short page means no more results. For example, if page 2 brings 30 items, the total is
        // 80, so buildList turns the footer on (80 >= 50) and this line turns it off again.
        if (list.size < 50) searchAdapter?.setFooter(false)
        binding.offlineEmptyTextView.text = String.format(
            getString(R.string.str_media_server_search_hint),
            text
        )
        binding.emptyLabel.show()
        binding.recentView.hide()
    }

    companion object {
        const val TAG = "SearchVaultFragment"

        @JvmStatic
        val instance: SearchVaultFragment = SearchVaultFragment()
    }
}
