/*
 * Runs a paged server search over the user's recordings inside MyRecordingsActivity and shows the
 * results or a status message. searchOnServer asks the activity's view model for one page, and
 * handleSearchState draws each state that the view model posts, reading items from
 * Cache.searchedRecordingItems. onLoadMore and the loading flag drive paging: a load-more call
 * bumps pageNumber, and an error while loading rolls it back. onAttach must run before initUI,
 * because initUI uses parentActivity.
 */
package com.ms.engage.ui.myrecordings

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.databinding.LayoutRecordingSearchFragmentBinding
import com.ms.engage.ui.myrecordings.MyRecordingsViewModel.RecordingsStateList
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.BaseFragmentBinding
import com.ms.engage.widget.recycler.OnLoadMoreListener

class MyRecordingsSearchFragment : BaseFragmentBinding(), OnLoadMoreListener {

    var searchQuery: String = ""

    private var loading = false
    /**
     * Set to 1 by each fresh search and raised by onLoadMore. If a request for page 3 fails while
     * loading, it drops back to 2, so the next onLoadMore asks for page 3 again.
     */
    private var pageNumber: Int = 1

    /**
     * Taken from each successful response and passed to the adapter's setNoFooter.
     */
    private var canLoadMore = false

    lateinit var parentActivity: MyRecordingsActivity

    private var _binding: LayoutRecordingSearchFragmentBinding? = null
    val binding get() = checkNotNull(_binding)

    private val recordingItems = arrayListOf<RecordingMediaItem>()

    lateinit var adapter: MyRecordingSearchAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        parentActivity = context as MyRecordingsActivity
    }

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = LayoutRecordingSearchFragmentBinding.inflate(inflater)
        super.setBinding(binding)
        return binding.root
    }

    override fun initUI() {

        // Clears the shared cache so that items from an earlier search are not shown before the
        // first response arrives.
        Cache.searchedRecordingItems.clear()
        // Observed with the activity as lifecycle owner, so the observer follows the activity's
        // lifecycle rather than the fragment's.
        parentActivity.model.searchRecordingObserver.observe(parentActivity) {
            handleSearchState(it)
        }

        show(binding.offlineEmptyTextView)
        show(binding.appliedFilter)
        // filter codes: "4" screenshots, "6" videos; anything else hides the label
        when (parentActivity.filterApplied) {
            "4" -> {
                binding.appliedFilter.text =
                    parentActivity.getResourceText(R.string.str_screenshots)
            }
            "6" -> {
                binding.appliedFilter.text =
                    parentActivity.getResourceText(R.string.str_videos)
            }
            else -> hide(binding.appliedFilter)
        }
    }

    private fun handleSearchState(it: RecordingsStateList?) {
        when (it) {
            is RecordingsStateList.Progress -> {

            }

            is RecordingsStateList.Success -> {
                loading = false
                // The flag is read from response["data"]["canLoadMore"]. If "data" is not a map,
                // or the flag is missing or not a Boolean, the cast throws.
                canLoadMore = (it.data.response["data"] as HashMap<*, *>)["canLoadMore"] as Boolean

                if (Cache.searchedRecordingItems.isNotEmpty()) {

                    hide(binding.offlineEmptyTextView)
                    show(binding.myRecordingsRecycler)

                    // The adapter is built on the first non-empty result, and later results reuse
                    // it.
                    if (!::adapter.isInitialized) {
                        binding.myRecordingsRecycler.layoutManager =
                            LinearLayoutManager(parentActivity)
                        adapter =
                            MyRecordingSearchAdapter(parentActivity,
                                Cache.searchedRecordingItems,
                                this,
                                RecordingClickListener(this))
                        binding.myRecordingsRecycler.adapter = adapter
                    } else {
                        adapter.notifyItemRangeChanged(0,
                            Cache.searchedRecordingItems.size)
                    }
                    // The list is set again and fully refreshed on every success, so appended
                    // pages appear.
                    adapter.setList(Cache.searchedRecordingItems)
                    adapter.setNoFooter(canLoadMore)
                    adapter.notifyDataSetChanged()

                } else {
                    show(binding.offlineEmptyTextView)
                    hide(binding.myRecordingsRecycler)

                    // When a non-empty query finds nothing, the query is formatted into the hint
                    // text.
                    if (searchQuery.isNotEmpty()) {
                        show(binding.emptyLabel)
                        updateProgressUiState(
                            String.format(
                                parentActivity.getResourceText(R.string.str_media_server_search_hint),
                                searchQuery
                            )
                        )
                    }
                }
            }

            else -> {
                if (it is RecordingsStateList.Error) {
                    // A failed load-more undoes its page increment. A failed fresh search leaves
                    // the page unchanged.
                    if (loading) {
                        loading = false
                        pageNumber--
                    }
                    hide(binding.emptyLabel)
                    updateProgressUiState(parentActivity.getResourceText(R.string.str_recording_search_hint_text))
                    Toast.makeText(parentActivity, it.e, Toast.LENGTH_SHORT).show()
                }

            }
        }
    }

    fun updateProgressUiState(message: String) {
        hide(binding.myRecordingsRecycler)
        show(binding.offlineEmptyTextView)
        binding.emptyText.text = message
    }

    override fun onLoadMore() {

        // The guard stops a second page request while one is pending.
        if (!loading) {
            loading = true
            pageNumber++

            searchOnServer(searchQuery)
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides the activity's compose button while the search screen is visible.
        hide(parentActivity.binding.composeLayout.composeBtn)
    }

    fun searchOnServer(searchQuery: String) {
        this.searchQuery = searchQuery
        // An empty query sends no request and only shows the hint.
        if (TextUtils.isEmpty(searchQuery).not()) {

            // A call from onLoadMore arrives with loading true, so it skips this reset and keeps
            // the incremented page. A fresh search clears the list view and restarts at page 1.
            if (!loading) {
                hide(binding.myRecordingsRecycler)
                show(binding.offlineEmptyTextView)
                hide(binding.emptyLabel)

                updateProgressUiState(parentActivity.getResourceText(R.string.str_searching))
                pageNumber = 1
            }

            parentActivity.model.fetchMyRecordings(parentActivity.filterApplied, pageNumber, searchQuery)
        } else {
            show(binding.offlineEmptyTextView)
            hide(binding.emptyLabel)
            updateProgressUiState(parentActivity.getResourceText(R.string.str_recording_search_hint_text))
        }
    }

    companion object {
        val TAG = MyRecordingsSearchFragment::class.java.name
    }
}
