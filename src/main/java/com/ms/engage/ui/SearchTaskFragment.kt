/*
 * Shows task search results for TaskListNewScreen by switching one RecyclerView between a
 * recent-search adapter and a filterable TaskNewAdapter. doFilter creates the task adapter lazily
 * and filters it locally. setServerSearchingHint and setServerData clear dataList, show a
 * searching message, and later refill the list from TaskCache.searchTaskList. An empty query,
 * whether typed or found on resume, puts the recent-search adapter back. onDestroyView drops the
 * adapter and the binding, so a rebuilt view gets a fresh adapter.
 */
package com.ms.engage.ui

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.ms.engage.Cache.AdvancedTask
import com.ms.engage.Cache.TaskCache
import com.ms.engage.R
import com.ms.engage.databinding.MediaGalleryFragmentBinding
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.recycler.OnLoadMoreListener
import com.ms.engage.widget.recycler.SimpleDividerItemDecoration
import kotlin.jvm.JvmStatic

class SearchTaskFragment : Fragment(), OnLoadMoreListener {
    var dataList: ArrayList<AdvancedTask> = ArrayList()
    var isReq = false
    private var _binding: MediaGalleryFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Outside that window, the non-null
     * assertion throws.
     */
    val binding: MediaGalleryFragmentBinding get() = _binding!!

    /**
     * The cast throws if the fragment is hosted by any other activity.
     */
    private val parentActivity: TaskListNewScreen  get(){ return activity as TaskListNewScreen   }

    /**
     * Registered as a field initializer because the launcher must exist before the fragment is
     * created. The task adapter uses it to start screens, and their results go to
     * SearchTaskResultCallback.
     */
    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult(), SearchTaskResultCallback
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = MediaGalleryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swipeRefreshLayout.isEnabled = false
        UiUtility.setRecyclerDecoration(binding.mediaGalleryList, R.id.offline_empty_list_layout, requireActivity(), null)
        binding.mediaGalleryList.setEmptyView(binding.offlineEmptyListLayout)
        binding.mediaGalleryList.addItemDecoration(SimpleDividerItemDecoration(activity))
        binding.offlineEmptyTextView.text = String.format(getString(R.string.str_format_no_available), TaskCache.taskLabel)
    }

    fun doFilter(searchQuery: String) {
        // On the first search after the view is built, this creates the adapter over an empty
        // dataList and hides the recent view.
        if (searchAdapter == null) {
            dataList.clear()
            buildList()
            binding.recentView.hide()
        }
        binding.emptyLabel.hide()
        if (searchQuery.isNotEmpty()) {
            searchAdapter?.filter?.filter(searchQuery)
            // The adapter is re-attached because attacheRecent may have swapped it out for the
            // recent-search list.
            binding.mediaGalleryList.adapter = searchAdapter
        } else
            attacheRecent()
    }

    fun attacheRecent() {
        binding.mediaGalleryList.adapter = RecentSearchAdapter(requireContext(), activity as RecentItemClick)
    }

    /**
     * Stays null until buildList first runs, and is reset to null in onDestroyView.
     */
    var searchAdapter: TaskNewAdapter? = null

    override fun onResume() {
        super.onResume()
        val searchQuery: CharSequence = parentActivity.searchQuery
        if (searchQuery.isEmpty()) {
            attacheRecent()
        }
    }

    fun buildList() {
        if (searchAdapter == null) {
            searchAdapter = TaskNewAdapter(dataList, parentActivity, null, parentActivity, launcher)
            binding.mediaGalleryList.adapter = searchAdapter
        } else {
            // An existing adapter is reused by handing it the refilled dataList.
            searchAdapter?.setData(dataList)
            searchAdapter?.notifyDataSetChanged()
        }
    }

    fun setServerData(text: String) {
        isReq = false
        dataList.clear()
        dataList.addAll(TaskCache.searchTaskList)
        buildList()
        // The empty-view hint names the text that was searched on the server.
        binding.offlineEmptyTextView.text = String.format(getString(R.string.str_media_server_search_hint), text)
        binding.emptyLabel.show()
        binding.recentView.hide()
    }

    override fun onLoadMore() {}

    override fun onDestroyView() {
        super.onDestroyView()
        searchAdapter = null
        _binding = null
    }


    companion object{
        @JvmStatic
        val instance: SearchTaskFragment  = SearchTaskFragment()
        const val TAG = "SearchTaskFragment"
    }

    fun setServerSearchingHint() {
        dataList.clear()
        binding.offlineEmptyTextView.text = getString(R.string.str_searching)
        buildList()
    }

    fun handleUI(message: Message) {
        // A message whose what is 1 only dismisses the progress dialog. Every other message is
        // forwarded to the activity.
        if (message.what == 1) ProgressDialogHandler.dismiss(activity, "-1")
        else
            parentActivity.handleUI(message)
    }
}
