/*
 * Shows one hashtag category's list, or hashtag search results, inside a HashTagFilter activity.
 * onViewCreated reads the "hashtagID" argument. The value "Search" (in any case) hides the search
 * box and disables pull-to-refresh. Any other id makes setListData copy rows from
 * Cache.hashTagCatList, and if none are cached it calls sendRequest to ask the server from an
 * offset. buildList creates the HashTagListAdapter once and afterwards only notifies it of
 * changes. A load-more footer appears at 50 or more rows. onTagClick toggles selectedHashTag and
 * asks the activity to redraw its header.
 */
package com.ms.engage.ui.hashtag.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.databinding.HashtagsCategoriesDetailsLayoutBinding
import com.ms.engage.model.HashtagModel
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.CallBack
import com.ms.engage.ui.EditTextDebounce
import com.ms.engage.ui.docs.AscendingClickListener
import com.ms.engage.ui.hashtag.HashTagFilter
import com.ms.engage.ui.hashtag.adapters.HashTagListAdapter
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.recycler.SimpleDividerItemDecoration

@Suppress("Deprecation")
class HashTagsDetailsFragment : Fragment() {
    /**
     * Category id from the arguments; "Search" switches to search mode and "SUPER" adds a
     * synthetic all-hashtags row.
     */
    private var hashtagId: String = ""
    var listData: ArrayList<HashtagModel> = arrayListOf()
    private var _binding: HashtagsCategoriesDetailsLayoutBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    val binding get() = _binding!!

    /**
     * True while a category request is pending; sendRequest does nothing while it is set, and
     * setListData(true) clears it.
     */
    var isReqSend: Boolean = false
    /**
     * When set, rebuilds after the first hide the footer even with 50 or more rows.
     */
    var isGotZero: Boolean = false

    var adapter: HashTagListAdapter? = null

    var forSearch: Boolean = false
    /**
     * Id of the chosen row; empty means nothing is selected.
     */
    var selectedHashTag: String = ""
    /**
     * Set only from the search text in setSearchList and cleared when a tag is deselected.
     */
    var selectedHashTagText: String = ""

    companion object {
        const val TAG: String = "HashTagsDetailsFragment"

        /** The search box's touch (HashTagTouchListener kind 0). */
        @JvmStatic
        fun onSearchTouch(fragment: HashTagsDetailsFragment, v: View?, event: MotionEvent?): Boolean = fragment.onSearchTouch(v, event)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to "" when the argument is absent.
        hashtagId = requireArguments().getString("hashtagID", "")
        forSearch = hashtagId.equals("Search", true)
        selectedHashTag = Cache.selectedHashTag
        UiUtility.setSwipeRefreshLayoutColor(binding.swipeRefreshLayout, context)
        // A refresh restarts at offset 0 and marks a request pending, which blocks sendRequest
        // until setListData(true) runs.
        binding.swipeRefreshLayout.setOnRefreshListener {
            isReqSend = true
            RequestUtility.getHashTagCategories(activity as BaseActivity, hashtagId, 0)
        }
        MAThemeUtil.setProgressBarColor(binding.progress)
        init()


        binding.searchBoxLayout.root.show()
        binding.searchBoxLayout.filterEditText.setHint(getString(R.string.quick_find))
        // Prefix the hint with a search icon sized to the text
        val builder = SpannableString("   ${binding.searchBoxLayout.filterEditText.hint}")
        ContextCompat.getDrawable(requireContext(), R.drawable.search_icon)!!.let { d ->
            val size = (1.25 * binding.searchBoxLayout.filterEditText.textSize).toInt()
            d.setBounds(0, 0, size, size)
            builder.setSpan(ImageSpan(d), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.searchBoxLayout.filterEditText.setHint(builder)
        }

        if (forSearch) {
            binding.swipeRefreshLayout.isEnabled = false
            binding.searchBoxLayout.root.hide()
            listData.clear()
            buildList()
            // The server search runs only when a previous term is stored under
            // "Last_Search_HashTAG".
            val searchingTag =
                (parentActivity.mPrefs!!.getString("Last_Search_HashTAG", "")!!)
            if (searchingTag.isNotEmpty()) {
                parentActivity.searchOnServer()
            }

        } else {
            setListData()
        }
        // Runs in both modes, clearing the box and attaching the touch and debounce listeners.
        updateFilterUI("")
    }

    /**
     * fromReq marks a call made after a request. With it set, an empty result shows the empty view
     * instead of sending another request.
     */
    fun setListData(fromReq: Boolean = false) {
        if (fromReq) isReqSend = false
        listData.clear()
        if (Cache.hashTagCatList[hashtagId] != null) {
            listData.addAll(Cache.hashTagCatList[hashtagId]!!)
            // The synthetic row goes first only when SUPER has at least one cached row.
            // sendRequest leaves it out of the offset.
            if (hashtagId == "SUPER") {
                if (listData.isNotEmpty()) {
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
        }
        binding.swipeRefreshLayout.isRefreshing = false
        // An empty list that did not come from a request shows the spinner and fetches. Otherwise
        // the list is built, and the empty view set in init covers zero rows.
        if (listData.isEmpty() && !fromReq) {
            binding.progressBar.show()
            sendRequest()
        }else{
            binding.progressBar.hide()
            buildList()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun updateFilterUI(text: String) {
        binding.searchBoxLayout.filterEditText.setText(text)
        setFilterEditable(false)
        binding.searchBoxLayout.filterEditText.setOnTouchListener(HashTagTouchListener(this, 0))
        val editTextDebounce = object : CallBack {
            override fun search(searchKey: String) {
                try {
                    if (adapter != null) {
                        // The trim drops spaces and control characters at both ends before
                        // filtering.
                        adapter!!.getFilter()!!.filter(searchKey.trim { it <= ' ' })
                        // The footer shows only when unfiltered: with 60 rows, key "" shows it and
                        // key "ab" hides it.
                        val show = listData.size >= 50 && searchKey.isEmpty()
                        if (show) activity!!.runOnUiThread {
                            adapter!!.isFooter = true
                        } else adapter!!.isFooter = false
                        // A non-blank key switches the empty text to the no-search-results
                        // message.
                        if (searchKey.trim().isEmpty()) {
                            updateEmptyText(false)
                        } else {
                            updateEmptyText(true)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // Filtering errors are printed and otherwise ignored.
                    e.printStackTrace()
                }
            }
        }
        EditTextDebounce(
            binding.searchBoxLayout.filterEditText,
            editTextDebounce
        ).init()
    }

    private val parentActivity: HashTagFilter
        get() = activity as HashTagFilter

    fun updateEmptyText(isSearching: Boolean) {
        // The first match wins: an active search beats the SUPER and Search messages.
        when {
            isSearching -> {
                binding.emptyText.text = String.format(
                    getString(R.string.str_format_no_available),
                    getString(R.string.str_search_results)
                )
            }

            hashtagId.equals("SUPER", true) -> {
                binding.emptyText.text = String.format(
                    getString(R.string.str_format_no_available),
                    getString(R.string.str_superhashtag)
                )
            }

            hashtagId.equals("Search", true) -> {
                binding.emptyText.text = String.format(
                    getString(R.string.type_to_search),
                    getString(R.string.str_hashtags)
                )
            }

            else -> {
                binding.emptyText.setText(R.string.no_hashtags_followed)
            }
        }
    }

    /**
     * With all three flags false, the box takes taps but no typing until onSearchTouch enables it.
     */
    private fun setFilterEditable(flag: Boolean) {
        binding.searchBoxLayout.filterEditText.isCursorVisible = flag
        binding.searchBoxLayout.filterEditText.isFocusable = flag
        binding.searchBoxLayout.filterEditText.isFocusableInTouchMode = flag
    }

    fun buildList() {
        if (adapter == null) {
            adapter = HashTagListAdapter(
                requireContext(), this, false, listData, AscendingClickListener(this, 2),
                HashTagsDetailsLoadMoreListener(
                    this
                )
            )
            // The first build ignores isGotZero; later builds need it false as well as 50 or more
            // rows.
            adapter!!.isFooter = listData.size >= 50
            binding.hashTagsList.adapter = adapter
        } else {
            adapter!!.isFooter = listData.size >= 50 && !isGotZero
            adapter!!.notifyDataSetChanged()
        }
        if (!forSearch) {
            // An empty list hides the box only when no filter text is typed, so a filter with no
            // matches keeps the box reachable.
            if (binding.searchBoxLayout.filterEditText.text.toString().isEmpty() && listData.isEmpty()) {
                binding.searchBoxLayout.root.hide()
            } else {
                binding.searchBoxLayout.root.show()

            }
        } else {
            binding.searchBoxLayout.root.hide()
        }
    }

    fun init() {
        binding.hashTagsList.layoutManager = LinearLayoutManager(context)
        binding.hashTagsList.addItemDecoration(SimpleDividerItemDecoration(context))
        // The empty layout shows in place of the list when the adapter has no rows.
        binding.hashTagsList.setEmptyView(binding.emptyLayout)
        updateEmptyText(false)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated unattached; the fragment manager adds the returned root to the container.
        _binding = HashtagsCategoriesDetailsLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun sendRequest() {
        if (!isReqSend) {
            // The count of loaded server rows is the offset, so each request continues after the
            // rows already loaded.
            val offset = if (listData.isNotEmpty() && listData[0].id == "ALL_SUPER_TAG") listData.size - 1 else listData.size
            RequestUtility.getHashTagCategories(activity as BaseActivity, hashtagId, offset)
            isReqSend = true
        }
    }

    fun onSearchTouch(v: View?, event: MotionEvent?): Boolean {
       setFilterEditable(true)
        // Returning false lets the EditText still handle the touch, so it takes focus right after
        // becoming editable.
        return false
    }

    fun onTagClick(view: View) {
        // Marks the activity dirty on every tap, selection or deselection.
        parentActivity.isDirty = true
        // Tapping the selected tag again clears the selection. Any other tag becomes the selection
        // and is stamped with this category's id as parentId.
        if(selectedHashTag == (view.tag as HashtagModel).id) {
            selectedHashTag = ""
            selectedHashTagText = ""
        } else {
            selectedHashTag = (view.tag as HashtagModel).id
            (view.tag as HashtagModel).parentId = hashtagId
        }
        parentActivity.updateHeaderBar()
    }

    fun setSearchList(searchHashtagList: ArrayList<HashtagModel>?, toString: String) {
        listData.clear()
        // The list is copied, so the caller's list and listData are separate containers.
        listData.addAll(searchHashtagList!!)
        selectedHashTagText = toString
        binding.emptyText.text = getString(R.string.str_media_server_search_hint).format(toString)
        buildList()
        // After 300 ms, the first row flagged isHashTagSelected becomes the selection. The step is
        // skipped if the fragment has lost its activity.
        binding.hashTagsList.postDelayed({
            if (activity == null) return@postDelayed
            for (data in searchHashtagList) {
                if (data.isHashTagSelected) {
                    selectedHashTag = (data.id)
                    parentActivity.updateHeaderBar()
                    break
                }
            }
        }, 300)

    }

    fun setSearchingHint() {
        // Fills the searching message's placeholder with the hashtags label.
        binding.emptyText.text = getString(R.string.str_searching).format(getString(R.string.str_hashtags))
    }
}
