/*
 * Shows one hashtag category as a checkable, searchable list inside MediaFilterActivity. The
 * arguments choose the category and the filter key. The selection is seeded from the activity's
 * team map when a projectId is given, or from the global Cache map otherwise, and
 * setSelectedFilterCache writes it back to the same map. setListData rebuilds the rows from
 * Cache.hashTagCatList and requests them from the server when nothing is cached, and buildList
 * creates or refreshes the adapter. isReqSend allows one request in flight: sendRequest and the
 * refresh paths set it, and setListData(true) clears it when results arrive.
 */
package com.ms.engage.ui

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.databinding.HashtagsCategoriesDetailsLayoutBinding
import com.ms.engage.model.HashtagModel
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.recycler.SimpleDividerItemDecoration

class MediaHashtagsFragment : Fragment() {
    private var _binding: HashtagsCategoriesDetailsLayoutBinding? = null
    /**
     * Throws until onCreateView has inflated the layout, so every access to binding must come
     * after it.
     */
    val binding: HashtagsCategoriesDetailsLayoutBinding get() = _binding!!
    private var hashtagId: String = ""
    private var filterId: String = ""
    var listData = ArrayList<HashtagModel>()
    private var selectedFilters = ArrayList<String>()
    private var projectId: String? = null
    var isReqSend = false
    /**
     * The cast throws if any other activity hosts this fragment; it is used to reach the team
     * filter map.
     */
    private val parentActivity get() = activity as MediaFilterActivity

    var mediaHashtagAdapter: MediaHashtagAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hashtagId =
            requireArguments().getString("hashtagID", "")
        filterId =
            requireArguments().getString("filterID", "")
        projectId = requireArguments().getString("projectId")

        val options = binding.progress
        MAThemeUtil.setProgressBarColor(options)
        (if (projectId != null) {
            parentActivity.tempTeamFilterSelectedHashmap
        } else {
            Cache.selectedFilterHashMap
        }[filterId] as ArrayList<String>?)?.let { selectedFilters.addAll(it) }

        UiUtility.setSwipeRefreshLayoutColor(
            binding.swipeRefreshLayout,
            context
        )
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Marks a request as pending, so sendRequest cannot start a paging request while this
            // offset-0 reload runs.
            isReqSend = true
            binding.searchBoxLayout.filterEditText.setText("")
            RequestUtility.getHashTagCategories(activity as BaseActivity, hashtagId, 0)
        }
        init()
        // Loads whatever is cached now; an empty cache triggers the first request.
        setListData(false)
        binding.searchBoxLayout.root.show()
        binding.searchBoxLayout.filterEditText.hint = getString(R.string.quick_find)

        // Prefix the hint with a search icon sized to the text
        val hintText = SpannableString("   " + binding.searchBoxLayout.filterEditText.hint)
        val searchIcon: Drawable? = ContextCompat.getDrawable(requireContext(), R.drawable.search_icon)
        val iconSize = (binding.searchBoxLayout.filterEditText.textSize * 1.25).toInt()
        searchIcon!!.setBounds(0, 0, iconSize, iconSize)
        hintText.setSpan(ImageSpan(searchIcon), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.searchBoxLayout.filterEditText.hint = hintText

        updateFilterUI("")

    }

    fun setListData(fromReq: Boolean = false) {
        // A response has arrived, so the next page request is allowed again.
        if (fromReq)
            isReqSend = false

        listData.clear()
        if (Cache.hashTagCatList[hashtagId] != null) {
            listData.addAll(Cache.hashTagCatList[hashtagId]!!)
            // SUPER categories get a synthetic ALL_SUPER_TAG row at index 0, but only when real
            // rows exist, so an empty result still shows the empty view.
            if (hashtagId == "SUPER" && listData.isNotEmpty()) {
                listData.add(
                    0,
                    HashtagModel(
                        "ALL_SUPER_TAG",
                        getString(R.string.str_all_hashtags),
                        "D4D4D4",
                        "",
                        false,
                        false,
                        false
                    )
                )
            }
        }

        binding.swipeRefreshLayout.isRefreshing = false

        // Requests only when nothing is cached and this call is not itself the response. An empty
        // response therefore ends in buildList and the empty view instead of looping.
        if (listData.isEmpty() && !fromReq) {
            binding.progressBar.show()
            sendRequest()
        } else {
            binding.progressBar.hide()
            buildList()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun updateFilterUI(filterOption: String) {
        binding.searchBoxLayout.filterEditText.setText(filterOption)
        // The box stays non-editable until touched; the listener returns false so the touch still
        // reaches the EditText.
        setSearchEditable(false)
        binding.searchBoxLayout.filterEditText.setOnTouchListener { _, _ ->
            setSearchEditable(true)
            false
        }

        EditTextDebounce(binding.searchBoxLayout.filterEditText, object : CallBack {
            override fun search(searchKey: String) {
                try {
                    if (mediaHashtagAdapter != null) {
                        mediaHashtagAdapter!!.getFilter()!!.filter(searchKey.trim { it <= ' ' })

                        // The load-more footer appears only for an unfiltered list of at least 50
                        // rows. For example, 50 rows with key "" show it, while 49 rows or the key
                        // "ab" hide it. When the footer is shown, the list scrolls to it.
                        val showFooter = listData.size >= 50 && searchKey.isEmpty()

                        if (showFooter) {
                            mediaHashtagAdapter!!.isFooter = showFooter
                            activity!!.runOnUiThread { binding.hashTagsList.smoothScrollToPosition(mediaHashtagAdapter!!.itemCount - 1) }
                        } else
                            mediaHashtagAdapter!!.isFooter = showFooter

                        // A blank query restores the category empty text; any other query uses the
                        // no-search-results text.
                        if (searchKey.trim { it <= ' ' }.isEmpty()) {
                            setEmptyView(false)
                        } else {
                            setEmptyView(true)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }).init()
    }

    private fun setSearchEditable(isEditable: Boolean) {
        binding.searchBoxLayout.filterEditText.isCursorVisible = isEditable
        binding.searchBoxLayout.filterEditText.isFocusable = isEditable
        binding.searchBoxLayout.filterEditText.isFocusableInTouchMode = isEditable
    }

    fun buildList() {
        // The adapter is created once; later calls only refresh it.
        if (mediaHashtagAdapter == null) {
            mediaHashtagAdapter = MediaHashtagAdapter(
                this,
                listData,
                selectedFilters,
                parentActivity,
                object : OnMediaHashtagClickListener {
                    override fun mediaHashtagItemClick(
                        position: Int,
                        model: HashtagModel,
                        isChecked: Boolean
                    ) {
                        hashtagItemClick(model, isChecked)
                    }
                },
                MediaHashtagsLoadMoreListener(this@MediaHashtagsFragment)).apply {
                isFooter = listData.size >= 50
            }
            binding.hashTagsList.adapter = mediaHashtagAdapter
        } else {
            // On refresh, the footer also needs isGotZero to be false.
            mediaHashtagAdapter!!.isFooter = listData.size >= 50 && !isGotZero
            mediaHashtagAdapter!!.notifyDataSetChanged()
        }

        // The search box hides only when there is no query and no row at all.
        if (binding.searchBoxLayout.filterEditText.text.toString().isEmpty() && listData.isEmpty())
            binding.searchBoxLayout.root.hide()
        else
            binding.searchBoxLayout.root.show()
    }

    /**
     * When true, the refresh path in buildList drops the load-more footer even with 50 or more
     * rows.
     */
    var isGotZero: Boolean = false

    /**
     * isChecked is the row's state before the tap: true deselects the id, and false selects it
     * once. A newly selected model is also appended to the cached POPULAR list when that list is
     * non-empty and does not already contain it. An absent or empty POPULAR list is left alone.
     */
    fun hashtagItemClick(model: HashtagModel, isChecked: Boolean) {
        if (isChecked) {
            if (selectedFilters.contains(model.id)) selectedFilters.remove(model.id)
        } else {
            if (!selectedFilters.contains(model.id)) {
                selectedFilters.add(model.id)
                if (Cache.hashTagCatList["POPULAR"]?.let { it.size > 0 && !it.contains(model) } == true) Cache.hashTagCatList["POPULAR"]
                    ?.add(model)
            }
        }
    }

    fun init() {
        binding.hashTagsList.layoutManager = LinearLayoutManager(context)
        binding.hashTagsList.addItemDecoration(
            SimpleDividerItemDecoration(
                context
            )
        )
        // The empty layout appears when the list has no rows; its text starts as the category
        // message.
        binding.hashTagsList.setEmptyView(binding.emptyLayout)
        setEmptyView(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = HashtagsCategoriesDetailsLayoutBinding.inflate(inflater, container, false)

        return binding.root
    }

    fun sendRequest() {
        // Skips while a request is pending. The offset is the current row count, so 50 loaded rows
        // request from 50.
        if (!isReqSend) {
            RequestUtility.getHashTagCategories(
                activity as BaseActivity,
                hashtagId,
                listData.size
            )
            isReqSend = true
        }
    }

    internal fun setEmptyView(isTyped: Boolean) {
        // Typed queries get the search-results message. Otherwise SUPER, in any case, gets the
        // superhashtag message, and every other category gets the followed-hashtags one.
        if (isTyped) binding.emptyText.text =
            String.format(
                getString(R.string.str_format_no_available),
                getString(R.string.str_search_results)
            ) else if (hashtagId.equals("SUPER", ignoreCase = true)) {
            binding.emptyText.text =
                String.format(
                    getString(R.string.str_format_no_available),
                    getString(R.string.str_superhashtag)
                )
        } else binding.emptyText.setText(R.string.no_hashtags_followed)
    }

    /**
     * Writes the selection back to the map that onViewCreated read it from, keyed by filterId. An
     * empty selection removes the key rather than storing an empty list.
     */
    fun setSelectedFilterCache() {
        if (projectId != null) {
            if (selectedFilters.isNotEmpty()) {
                for (id in selectedFilters)
                    parentActivity.tempTeamFilterSelectedHashmap[filterId] = selectedFilters
            } else {
                if (parentActivity.tempTeamFilterSelectedHashmap.containsKey(filterId))
                    parentActivity.tempTeamFilterSelectedHashmap.remove(filterId)
            }
        } else {
            if (selectedFilters.isNotEmpty()) {
                for (id in selectedFilters)
                    Cache.selectedFilterHashMap[filterId] = selectedFilters
            } else {
                if (Cache.selectedFilterHashMap.containsKey(filterId))
                    Cache.selectedFilterHashMap.remove(filterId)
            }
        }
    }

    fun setSelectedFilteredList() {
        // Does nothing before buildList has created the adapter.
        mediaHashtagAdapter?.setFilteredList(Cache.searchHashtagList)
    }

    companion object {
        const val TAG: String = "MediaHashtagsFragment"

        /** Pull-to-refresh: clears the query and reloads the categories from offset 0. */
        @JvmStatic
        fun resetSearch(fragment: MediaHashtagsFragment) {
            // Same steps as the swipe-refresh listener in onViewCreated.
            fragment.isReqSend = true
            fragment.binding.searchBoxLayout.filterEditText.setText("")
            RequestUtility.getHashTagCategories(fragment.activity as BaseActivity, fragment.hashtagId, 0)
        }
    }
}
