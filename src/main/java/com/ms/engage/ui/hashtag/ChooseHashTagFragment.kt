/*
 * Lets the user pick hashtags: selected tags appear as chips in a ChipGroup whose last child is
 * the search field, and a list below shows tags loaded through ChooserHashtagViewModel. onStart,
 * chip creation and clearing the search text call model.getHashTags(), and the collected uiState
 * then drives the progress bar and the list adapter. selectedTags holds the selection; initUI
 * seeds it from Cache.selectedPostHashtags, and createChip, removeChip, toggleSelection and the
 * backspace handler keep it in step with the chips. Binding access is only valid between
 * getLayoutView and onDestroyView.
 */
package com.ms.engage.ui.hashtag

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.R
import com.ms.engage.communication.HttpsResponseUtil
import com.ms.engage.databinding.ChooseHashTagFragmentBinding
import com.ms.engage.model.HashtagModel
import com.ms.engage.ui.MultiActionClickListener5
import com.ms.engage.ui.hashtag.adapters.BaseHashTagUnFollowAdapter
import com.ms.engage.ui.hashtag.adapters.HashTagListAdapter
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.clickWithDebounce
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.BaseFragmentBinding
import kotlinx.coroutines.flow.collect

@SuppressLint("NotifyDataSetChanged")
class ChooseHashTagFragment : BaseFragmentBinding() {
    /**
     * Created lazily and scoped to this fragment, so it outlives view recreation.
     */
    val model: ChooserHashtagViewModel by lazy { ViewModelProvider(this)[ChooserHashtagViewModel::class.java] }
    var hashTagAdapter: HashTagListAdapter? = null
    private var binding: ChooseHashTagFragmentBinding? = null
    /**
     * A field rather than view state, so the selection survives onDestroyView and is rebuilt into
     * chips by the next initUI.
     */
    var selectedTags: ArrayList<HashtagModel> = ArrayList()

    /**
     * Throws NullPointerException before getLayoutView or after onDestroyView, because binding is
     * null then.
     */
    fun getBinding(): ChooseHashTagFragmentBinding = binding!!

    override fun getLayoutView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = ChooseHashTagFragmentBinding.inflate(inflater, container, false).also {
            binding = it
        }
        // The base class receives the binding before the root view is returned.
        setBinding(getBinding())
        return getBinding().root
    }

    override fun initUI() {
        MAThemeUtil.setProgressBarColor(binding!!.progress)

        binding?.let {
            // Cached tags are merged without duplicates, because selectedTags may already hold
            // them from an earlier view.
            for (cachedTag in Cache.selectedPostHashtags) {
                if (!selectedTags.contains(cachedTag)) selectedTags.add(cachedTag)
            }
            if (selectedTags.size > 0) {
                for (tagModel in selectedTags) {
                    // Each createChip call also clears the search text and requests the tag list
                    // again.
                    createChip(tagModel)
                }
            }
            updateHint()
            it.popularHash.hide()
            UiUtility.setRecyclerDecoration(
                it.listView, R.id.empty_list_label, activity,
                null
            )
            it.listView.setEmptyView(it.emptyText)
        }
        // Collection pauses while the fragment is below STARTED and resumes when it starts again.
        lifecycleScope.launchWhenStarted {
            model.uiState.collect {
                when (it) {
                    is HashTagListState.Progress -> getBinding().progressBar.show()
                    is HashTagListState.Success -> {
                        getBinding().progressBar.hide()
                        buildList(HttpsResponseUtil.getFilteredHashtagList(it.list))
                    }
                    is HashTagListState.Error -> {
                        getBinding().progressBar.hide()
                        buildList(ArrayList())
                    }
                    is HashTagListState.SearchSuccess -> {
                        val s = getBinding().filterEditText.text.toString()
                        // A search result is applied only if its term still equals the typed text,
                        // ignoring case, so a reply for older text does not replace the list; the
                        // empty-list message is updated either way.
                        if (it.tobeSearch.equals(s, true)){
                            hashTagAdapter?.setData(
                                Cache.searchHashtagList
                            )
                        }
                        getBinding().emptyText.text = getString(R.string.str_media_server_search_hint).format(s)
                        //Finish Refresh
                        val parent = activity
                        // The header's loader is hidden only when the host activity implements
                        // HeaderBarInterface.
                        if (parent is HeaderBarInterface) {
                            val header = (parent as HeaderBarInterface).mAHeaderBar
                            header?.hideProgressLoaderInUI()
                        }
                    }
                    HashTagListState.EMPTY -> {}
                }
            }
        }
        // Typing filters the current adapter locally, and an empty field reloads the full list.
        // With two chips plus the search field, childCount is 3, so index 1 is the last chip; it
        // is reset to disabled so a later backspace only highlights it.
        getBinding().filterEditText.clickWithDebounce {
            if (it.length > 0) {
                hashTagAdapter?.getFilter()?.filter(it)
                val childCount = getBinding().chipGrp.childCount
                if (childCount != 1) {
                    val i = childCount - 2
                    val chip = getBinding().chipGrp.getChildAt(i) as Chip
                    if (chip.isEnabled) {
                        chip.isEnabled = false
                    }
                }
            } else {
                model.getHashTags()
            }
        }

        // Backspace first highlights the last chip, a second backspace removes it
        getBinding().filterEditText.setOnKeyListener { _, keyCode, event ->
            var returnValue = false
            // Only non-ACTION_DOWN events are handled, so each key press is acted on once.
            if (keyCode == KeyEvent.KEYCODE_DEL && (event.action != KeyEvent.ACTION_DOWN)) {
                val childCount = getBinding().chipGrp.childCount
                if (childCount > 0) {
                    // A count of 1 means only the search field is present, so the event is
                    // consumed.
                    returnValue = if (childCount == 1) {
                        true
                    } else {
                        val i = childCount - 2
                        val chip = getBinding().chipGrp.getChildAt(i) as Chip
                        if (chip.isEnabled) {
                            // The tag leaves selectedTags before the list is redrawn and the hint
                            // is recomputed.
                            selectedTags.remove(chip.tag as HashtagModel)
                            getBinding().chipGrp.removeViewAt(i)
                            hashTagAdapter?.notifyDataSetChanged()
                            updateHint()
                        } else {
                            chip.isEnabled = true
                        }
                        false
                    }
                }
            }
            returnValue
        }
    }

    fun createChip(model: HashtagModel) {
        // The chip starts disabled; the backspace handler uses isEnabled to mark it as
        // highlighted.
        val chip = LayoutInflater.from(requireContext())
            .inflate(R.layout.input_chip, getBinding().chipGrp, false) as Chip
        chip.tag = model
        chip.text = model.name
        chip.isEnabled = false

        val params = ChipGroup.LayoutParams(
            ChipGroup.LayoutParams.WRAP_CONTENT,
            ChipGroup.LayoutParams.WRAP_CONTENT
        )
        chip.gravity = Gravity.CENTER_VERTICAL
        chip.layoutParams = params

        chip.setOnCloseIconClickListener { removeChip(it) }

        // The last child of the chip group is the search field
        getBinding().chipGrp.addView(chip, getBinding().chipGrp.childCount - 1)

        // Guards against duplicates when a tag is selected again or seeded from the cache.
        if (!selectedTags.contains(model)) {
            selectedTags.add(model)
        }

        // Clearing the text removes any local filter before the full list is requested.
        getBinding().filterEditText.setText("")
        this.model.getHashTags()
    }

    /**
     * Reached from the chip's close icon and the companion wrapper; it updates the hint and
     * redraws the list after the chip goes.
     */
    private fun removeChip(view: View) {
        getBinding().chipGrp.removeView(view)
        selectedTags.remove(view.tag as HashtagModel)
        updateHint()
        getBinding().listView.adapter?.notifyDataSetChanged()
    }

    /**
     * Listener objects with empty bodies, given to the adapter so that it has listeners to call.
     */
    internal object HashTagLoadMoreListener : BaseHashTagUnFollowAdapter.LoadMoreListener {
        override fun onLoadMoreListener() {
        }

        override fun loadMoreNow(text: CharSequence) {
        }
    }

    internal object ChooseHashTagSearchHandler : BaseHashTagUnFollowAdapter.SearchOnServer {
        override fun serachOnServer(
            tobeSearch: String?,
            from: Int,
            to: Int
        ) {
        }

        override fun serachOnServer(
            tobeSearch: String?,
            from: Int,
            to: Int,
            isReset: Boolean
        ) {
        }
    }

    /**
     * The first call creates the adapter and attaches the search handler. Later calls keep that
     * adapter, swap in the new data and set the empty-list text to the no-hashtag message.
     */
    private fun buildList(dataList: ArrayList<HashtagModel>) {
        if (hashTagAdapter == null) {
            hashTagAdapter = HashTagListAdapter(
                requireContext(), this, true,
                dataList, MultiActionClickListener5(
                    this,
                    8
                ), HashTagLoadMoreListener
            )

            hashTagAdapter!!.searchOnServer(ChooseHashTagSearchHandler)
            getBinding().listView.setAdapter(hashTagAdapter)
        } else {
            val emptyTextTemplate = getString(R.string.no_hashtag_available)
            getBinding().emptyText.text = emptyTextTemplate
            hashTagAdapter?.setData(dataList)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the adapter makes the next view build a new one bound to its own list.
        binding = null
        hashTagAdapter = null
    }


    override fun onStart() {
        super.onStart()
        // The tag list is reloaded every time the fragment starts.
        model.getHashTags()
    }

    // Adds a chip for the clicked hashtag, or removes it when already selected
    fun toggleSelection(view: View?) {
        view?.let {
            val tag = it.tag as HashtagModel
            if (selectedTags.contains(tag)) {
                val childCount = getBinding().chipGrp.childCount
                for (i in 0..childCount) {
                    // Chips are matched by id, not by HashtagModel equality.
                    if ((getBinding().chipGrp.getChildAt(i).tag as HashtagModel).id == tag.id) {
                        getBinding().chipGrp.removeView(getBinding().chipGrp.getChildAt(i))
                        break
                    }
                }
                selectedTags.remove(tag)
            } else {
                createChip(tag)
            }
        }

        updateHint()
    }

    fun updateHint() {
        // The hint shows the search label only while no tag is selected; otherwise the chips take
        // its place.
        getBinding().filterEditText.hint = if (selectedTags.isEmpty())
            getString(R.string.str_search) + " " + ConfigurationCache.HashTagLabel
        else ""
    }

    companion object {
        /** The first page of the followed-tags list. */
        const val DEFAULT_INDEX = 0
        @JvmStatic
        fun removeChip(fragment: ChooseHashTagFragment, view: View) = fragment.removeChip(view)
        @JvmStatic
        fun toggleChip(fragment: ChooseHashTagFragment, view: View) = fragment.toggleSelection(view)
    }
}
