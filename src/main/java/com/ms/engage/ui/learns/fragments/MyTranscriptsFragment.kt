/*
 * Shows the user's transcripts from Cache.transcriptsModelArrayList in a paged list with a search
 * box, fetching pages through RequestUtility and the host activity, which must implement
 * ICacheModifiedListener. setListData runs on every resume, copying the cache into dataList and
 * either requesting page 1 when it is empty or building the list and then, if
 * Cache.forceRefreshTranscript is set and a network is available, reloading page 1 once.
 * updateFilterUI clears and locks the search box on each resume and attaches one debounced watcher
 * per search field, whose callback filters the adapter over the full dataList. isReqSend keeps one
 * request out at a time and is cleared by setListData(fromReq = true).
 */
package com.ms.engage.ui.learns.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.TranscriptActionRunnable
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.databinding.MyTranscriptsListBinding
import com.ms.engage.model.TranscriptsModel
import com.ms.engage.ui.CallBack
import com.ms.engage.ui.EditTextDebounce
import com.ms.engage.ui.learns.adapters.TranscriptsAdapter
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.recycler.OnLoadMoreListener
import ms.imfusion.comm.ICacheModifiedListener

class MyTranscriptsFragment : Fragment(), OnLoadMoreListener {
    private  var _binding : MyTranscriptsListBinding? = null
    val binding: MyTranscriptsListBinding get() = _binding!!
    var transcriptsAdapter:TranscriptsAdapter? = null
    var dataList = ArrayList<TranscriptsModel>()
    var isReqSend = false
    var isGotZero = false
    /**
     * Remembers which EditText already has a debounce watcher so resumes don't add more.
     */
    private var debouncedFilterView: View? = null
    companion object {
        const val TAG = "MyTranscriptsFragment"
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = MyTranscriptsListBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Cleared with the binding so the field of the next view gets its own watcher.
        debouncedFilterView = null
    }
    override fun onLoadMore() {
        if (view != null && !isReqSend) {
            val total = dataList.size
            // Same paging as the staff list: 50 held asks for page 2, 100 held asks for page 3;
            // the remainder bump applies only above 50.
            var lastPageRecord = dataList.size /50
            if (dataList.size > 50) {
                if (total % 50 > 0) {
                    lastPageRecord += 1
                }
            }
            RequestUtility.getMyTranscripts((activity as ICacheModifiedListener), lastPageRecord + 1)
            isReqSend = true
        }
    }
    override fun onResume() {
        super.onResume()
        setListData()
        if (view != null) {
            // Resets the search text each time the fragment returns, so the list starts
            // unfiltered.
            updateFilterUI("")
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UiUtility.setSwipeRefreshLayoutColor(binding.mSwipeView, requireContext())
        binding.mSwipeView.setOnRefreshListener {
        }
        UiUtility.setRecyclerDecoration(binding.learnList, -1, activity, binding.mSwipeView)
        binding.learnList.setEmptyView(binding.emptyView)
        //setting hint with icon
        binding.searchBoxLayout.filterEditText.hint = getString(R.string.quick_find)
        // Three leading spaces leave a character for the icon span to replace at index 0.
        val ssb = SpannableString("   ${binding.searchBoxLayout.filterEditText.hint}")

        val d = ContextCompat.getDrawable(requireContext(), R.drawable.search_icon)
        // The icon is drawn a quarter larger than the text, for example 40 px text gives a 50 px
        // square.
        val textSize = (binding.searchBoxLayout.filterEditText.textSize * 1.25).toInt()
        d!!.setBounds(0, 0, textSize, textSize)
        val span = ImageSpan(d)
        ssb.setSpan(span, 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.searchBoxLayout.filterEditText.hint = ssb
        updateFilterUI("")
    }
    fun setListData(fromReq: Boolean = false) {
        if(fromReq)
            isReqSend = false
        if(view != null) {
            dataList.clear()
            dataList.addAll(Cache.transcriptsModelArrayList)
            // Empty before any answer means show the spinner and fetch; an empty answer goes on to
            // buildList so the empty view shows.
            if (dataList.isEmpty() && !fromReq) {
                binding.progressBar.root.show()
                sendRequest()
            } else {
                binding.progressBar.root.hide()
                binding.mSwipeView.isRefreshing = false
                buildList()
                // The forced reload runs only after the cached rows are on screen, and the flag is
                // cleared so it happens once per setting.
                if(Cache.forceRefreshTranscript && Utility.isNetworkAvailable(context)) {
                    binding.mSwipeView.isRefreshing = true
                    isReqSend = true
                    RequestUtility.getMyTranscripts((activity as ICacheModifiedListener), 1)
                    Cache.forceRefreshTranscript = false
                }
            }
        }
    }
    @SuppressLint("ClickableViewAccessibility")
    fun updateFilterUI(text: String) {
        binding.searchBoxLayout.filterEditText.setText(text)
        // The box stays unfocusable until touched, so resuming does not raise the keyboard.
        setSearchEnabled(false)
        binding.searchBoxLayout.filterEditText.setOnTouchListener { _, _ ->
            setSearchEnabled(true)
            // Returning false lets the touch go on to the EditText's own handling, which can now
            // focus it.
            false
        }
        // One debounce watcher per field; later calls (each resume) reuse it.
        if (debouncedFilterView === binding.searchBoxLayout.filterEditText) return
        debouncedFilterView = binding.searchBoxLayout.filterEditText
        EditTextDebounce(binding.searchBoxLayout.filterEditText, object : CallBack {
            override fun search(searchKey: String) {
                try{
                    if(transcriptsAdapter!=null){
                        // Resets the adapter to the full list before each filter, so every search
                        // starts from all rows rather than the last result.
                        transcriptsAdapter!!.dataList = dataList
                        transcriptsAdapter!!.filter!!.filter(searchKey.trim { it <= ' ' })
                        var isEmpty = false
                        // Only an empty search over at least one full page of 50 rows takes the
                        // runnable path; any other search turns the footer off so filtered results
                        // don't trigger paging.
                        if (dataList.size >= 50 && searchKey.isEmpty()) {
                            isEmpty = true
                        }
                        if (isEmpty) {
                            // TranscriptActionRunnable is given this fragment and 1 and run on the
                            // UI thread; this throws if the fragment has no activity, and the
                            // catch below only prints it.
                            activity!!.runOnUiThread(TranscriptActionRunnable(this@MyTranscriptsFragment, 1))
                        } else {
                            transcriptsAdapter!!.isFooter = false
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }).init()
    }
    private fun setSearchEnabled(enabled: Boolean) {
        binding.searchBoxLayout.filterEditText.isCursorVisible = enabled
        binding.searchBoxLayout.filterEditText.isFocusable = enabled
        binding.searchBoxLayout.filterEditText.isFocusableInTouchMode = enabled
    }
    fun sendRequest() {
        if (!isReqSend) {
            RequestUtility.getMyTranscripts((activity as ICacheModifiedListener), 1)
            isReqSend = true
        }
    }
    fun buildList() {
        if (transcriptsAdapter == null) {
            transcriptsAdapter = TranscriptsAdapter(dataList, requireContext(),this)
            // Fewer than 50 rows on first build means a single page, so no footer.
            if (dataList.size < 50 || dataList.isEmpty()) {
                transcriptsAdapter!!.isFooter = false
            }
            binding.learnList.adapter = transcriptsAdapter
        } else {
            // On updates the footer is shown unless isGotZero is set.
            transcriptsAdapter?.isFooter = !isGotZero
            transcriptsAdapter?.setListData(dataList)
        }
        // The search box is hidden while there are no rows to search.
        if(dataList.isEmpty()){
            binding.searchBoxLayout.root.hide()
        }else{
            binding.searchBoxLayout.root.show()
        }
    }
}
