/*
 * Base fragment for searching feeds inside several host screens. It shows recent searches while
 * the host's header query is empty, and a SearchFeedAdapter over dataList otherwise. Subclasses
 * fill dataList through setDataList. Server pages arrive in setServerData, which appends them and
 * rebuilds the list through buildList. onLoadMore asks for the next page, and isReq blocks
 * overlapping requests until setServerData clears it. The host type is checked on each call to
 * pick its header bar, empty-text label and message handler.
 */
package com.ms.engage.ui.feed.search

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.Feed
import com.ms.engage.R
import com.ms.engage.databinding.MediaGalleryFragmentBinding
import com.ms.engage.ui.DirectMessagesListView
import com.ms.engage.ui.ProgressDialogHandler
import com.ms.engage.ui.RecentItemClick
import com.ms.engage.ui.RecentSearchAdapter
import com.ms.engage.ui.feed.BaseFeedListActivity
import com.ms.engage.ui.feed.greeting.GreetingActivity
import com.ms.engage.ui.feed.questions.QuestionsActivity
import com.ms.engage.ui.feed.recognition.RecognitionListView
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.widget.recycler.OnLoadMoreListener
import com.ms.engage.widget.recycler.SimpleDividerItemDecoration

abstract class SearchFeedsFragment : Fragment(), OnLoadMoreListener {
    /**
     * Set in onCreateView and nulled in onDestroyView; the binding getter throws if used outside
     * that window.
     */
    private var _binding: MediaGalleryFragmentBinding? = null
    val binding: MediaGalleryFragmentBinding
        get() = _binding!!
    /**
     * Created on the first buildList call; later calls reuse it and only push new data.
     */
    var searchAdapter: SearchFeedAdapter? = null
    /**
     * Results gathered across pages: page 1 replaces the contents and later pages append.
     */
    var dataList = ArrayList<Feed>()
    /**
     * True while a load-more request is pending; set in onLoadMore and cleared in setServerData.
     */
    var isReq = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh is off; results change only through the query and paging.
        binding.swipeRefreshLayout.isEnabled = false
        UiUtility.setRecyclerDecoration(
            binding.mediaGalleryList,
            R.id.offline_empty_list_layout,
            requireActivity(),
            null
        )

        binding.mediaGalleryList.setEmptyView(binding.offlineEmptyListLayout)
        binding.mediaGalleryList.addItemDecoration(SimpleDividerItemDecoration(activity))
        // The empty-list noun depends on the host: a fixed feeds string for BaseFeedListActivity
        // and configured labels for the others. Any other host gets the greetings label.
        if (activity is BaseFeedListActivity) {
            binding.offlineEmptyTextView.text =
                String.format(getString(R.string.str_format_no_available), getString(R.string.str_feeds))
        } else if (activity is QuestionsActivity) {
            binding.offlineEmptyTextView.text = String.format(
                getString(R.string.str_format_no_available),
                ConfigurationCache.QuestionPluralName
            )
        } else if (activity is RecognitionListView) {
            binding.offlineEmptyTextView.text = String.format(
                getString(R.string.str_format_no_available),
                ConfigurationCache.RecognitionPluralName
            )
        } else if (activity is DirectMessagesListView) {
            binding.offlineEmptyTextView.text = String.format(
                getString(R.string.str_format_no_available),
                ConfigurationCache.MessageLabel
            )
        } else {
            binding.offlineEmptyTextView.text = String.format(
                getString(R.string.str_format_no_available),
                ConfigurationCache.GreetingsPluralName
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Recents are attached only when the query is empty, so an active search keeps its results
        // on resume. Any host not matched earlier is cast to GreetingActivity.
        val search: Boolean = if (activity is BaseFeedListActivity) {
            (activity as BaseFeedListActivity).headerBar.searchQuery().isNotEmpty()
        } else if (activity is QuestionsActivity) {
            (activity as QuestionsActivity).headerBar.searchQuery().isNotEmpty()
        } else if (activity is RecognitionListView) {
            (activity as RecognitionListView).headerBar.searchQuery().isNotEmpty()
        } else if (activity is DirectMessagesListView) {
            (activity as DirectMessagesListView).headerBar.searchQuery().isNotEmpty()
        } else {
            (activity as GreetingActivity).headerBar.searchQuery().isNotEmpty()
        }
        if (!search) attacheRecent()
    }

    /**
     * Replaces whatever adapter is attached; the host activity must implement RecentItemClick for
     * the cast to succeed.
     */
    fun attacheRecent() {
        binding.mediaGalleryList.setAdapter(
            RecentSearchAdapter(
                requireContext(),
                activity as RecentItemClick
            )
        )
    }

    /**
     * The first call builds the adapter with the host as callback and the footer hidden. Later
     * calls push dataList and show the footer only with at least 50 items and a non-empty query.
     * For example, 50 items with query "abc" shows it, and 49 items hides it.
     */
    fun buildList(){
        if (searchAdapter == null){
            searchAdapter = if (activity is BaseFeedListActivity) {
                SearchFeedAdapter(
                    requireContext(),
                    activity as BaseFeedListActivity,
                    dataList, this
                )
            } else if (activity is QuestionsActivity) {
                SearchFeedAdapter(requireContext(), activity as QuestionsActivity, dataList, this)
            } else if (activity is RecognitionListView){
                SearchFeedAdapter(requireContext(), activity as RecognitionListView, dataList, this)
            }  else if (activity is DirectMessagesListView){
                SearchFeedAdapter(requireContext(), activity as DirectMessagesListView, dataList, this)
            }else {
                SearchFeedAdapter(requireContext(), activity as GreetingActivity, dataList, this)
            }
            binding.mediaGalleryList.adapter = searchAdapter
            searchAdapter?.setFooter(false)
        }else{
            searchAdapter?.setData(dataList)
            if (activity is BaseFeedListActivity) {
                searchAdapter?.setFooter(dataList.size>=50 && (activity as BaseFeedListActivity).headerBar.searchQuery().isNotEmpty())
            } else if (activity is QuestionsActivity) {
                searchAdapter?.setFooter(dataList.size>=50 && (activity as QuestionsActivity).headerBar.searchQuery().isNotEmpty())
            } else if (activity is RecognitionListView){
                searchAdapter?.setFooter(dataList.size>=50 && (activity as RecognitionListView).headerBar.searchQuery().isNotEmpty())
            }  else if (activity is DirectMessagesListView){
                searchAdapter?.setFooter(dataList.size>=50 && (activity as DirectMessagesListView).headerBar.searchQuery().isNotEmpty())
            }else {
                searchAdapter?.setFooter(dataList.size>=50 && (activity as GreetingActivity).headerBar.searchQuery().isNotEmpty())
            }
            searchAdapter?.notifyDataSetChanged()
        }
    }
    /**
     * With no adapter yet, setDataList runs first so the filter has an adapter to work on. An
     * empty query reloads the data through setDataList instead of filtering.
     */
    fun doFilter(searchQuery: String) {
        if (searchAdapter == null){
            setDataList()
        }
        hide(binding.emptyLabel)

        if (searchQuery.isNotEmpty()){
            searchAdapter?.filter?.filter(searchQuery)
            // Reattached because onResume may have swapped in the recent-search adapter.
            binding.mediaGalleryList.adapter = searchAdapter
        }else{
            setDataList()
        }
    }
    /**
     * Implementations load data into dataList; fromReq defaults to false.
     */
    abstract fun setDataList(fromReq: Boolean = false)
    @Suppress("DEPRECATION")
    fun handleUI(message: Message) {
        // A what value of 1 only dismisses the progress dialog tagged "-1"; every other message
        // goes to the host's handleUI.
        if (message.what == 1){
            ProgressDialogHandler.dismiss(activity, "-1")
        }else {
            if (activity is BaseFeedListActivity) {
                (activity as BaseFeedListActivity).handleUI(message)
            } else if (activity is QuestionsActivity) {
                (activity as QuestionsActivity).handleUI(message)
            } else if (activity is RecognitionListView){
                (activity as RecognitionListView).handleUI(message)
            }  else if (activity is DirectMessagesListView){
                (activity as DirectMessagesListView).handleUI(message)
            }else {
                (activity as GreetingActivity).handleUI(message)
            }
        }
    }
    abstract fun getParentActivity()
    override fun onLoadMore() {
        if (!isReq) {
            // Only BaseFeedListActivity hosts page through the server; other hosts return without
            // setting isReq.
            val host = activity as? BaseFeedListActivity ?: return
            isReq = true
            // Pages hold 50 items, so 50 loaded items request page 2, and 120 request page 3 (120
            // / 50 = 2, plus 1).
            val page = (dataList.size / 50) + 1
            RequestUtility.searchCompanyPages(
                host,
                page,
                host.headerBar.searchQuery()
            )
        }
    }

    fun setServerData(list: ArrayList<Feed>, text: String, page:Int) {
        isReq = false

        // Page 1 is a fresh search, so earlier results are dropped before appending.
        if (page == 1) dataList.clear()
        dataList.addAll(list)
        buildList()
        // A page shorter than 50 means nothing is left. For example, 50 + 20 = 70 items lets
        // buildList show the footer, and this hides it again.
        if (list.size < 50) searchAdapter?.setFooter(false)
        // After results arrive, the empty text shows the server-search hint with the query. The
        // label is shown and the recents view is hidden.
        binding.offlineEmptyTextView.text = String.format(getString(R.string.str_media_server_search_hint), text)
        show(binding.emptyLabel)
        hide(binding.recentView)
    }

    fun changerSearchHint() {
        // Shown while a server search is pending, until setServerData replaces it.
        binding.offlineEmptyTextView.text = getString(R.string.str_searching)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        _binding = MediaGalleryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references, since the fragment instance can outlive its view.
        _binding = null
    }
}
