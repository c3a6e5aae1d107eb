/*
 * Shows the submissions held in Cache.allMySubmission in a pull-to-refresh list and fetches pages
 * through RequestUtility.getAllMySubmissionsList. onViewCreated sets up the list and calls
 * setDataList. setDataList either copies the cache into dataList and binds it, or, when the cache
 * is empty, shows a spinner and requests offset 0. onLoadMore requests the next page at offset
 * dataList.size, and isReqSend allows only one outstanding page request. The host activity must be
 * a TrackerSubmissionScreen, which supplies linkID and opens details.
 */
package com.ms.engage.ui.library.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.databinding.MySubmissionFragmentBinding
import com.ms.engage.model.TrackerSubmission
import com.ms.engage.ui.library.TrackerSubmissionScreen
import com.ms.engage.ui.library.fragment.adapter.SubmissionAdapter
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.widget.recycler.OnLoadMoreListener
import java.util.ArrayList

class MySubmissionFragment : Fragment(), OnLoadMoreListener, View.OnClickListener {

    private var _binding: MySubmissionFragmentBinding? = null // for binding
    /**
     * Throws if read before onCreateView has inflated the layout, and every view access below goes
     * through it.
     */
    val binding: MySubmissionFragmentBinding get() = _binding!!

    private var adapter: SubmissionAdapter? = null

    /**
     * The cast runs on every access, so this works only while the fragment is attached to a
     * TrackerSubmissionScreen activity.
     */
    private val screen: TrackerSubmissionScreen
        get() = activity as TrackerSubmissionScreen

    /**
     * Refilled in place from the cache, and this same list object is handed to the adapter when
     * the adapter is created.
     */
    var dataList: ArrayList<TrackerSubmission> = ArrayList()
    /**
     * True while a page request is outstanding, which stops onLoadMore from sending a duplicate.
     */
    var isReqSend = false
    /**
     * Only read when deciding the footer, where true suppresses it.
     */
    var isGotZero = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = MySubmissionFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.submissionList.layoutManager
        UiUtility.setSwipeRefreshLayoutColor(binding.swipeRefreshLayout,context)
        UiUtility.setRecyclerDecoration(binding.submissionList,R.id.emptyView,activity,binding.swipeRefreshLayout)

        binding.submissionList.setEmptyView(binding.emptyView)
        // Refresh restarts at offset 0 without touching isReqSend.
        binding.swipeRefreshLayout.setOnRefreshListener {
            RequestUtility.getAllMySubmissionsList(screen, screen.linkID, 0)
        }

        setDataList()
    }

    fun setDataList(isFromReq: Boolean = false) {
        dataList.clear()
        dataList.addAll(Cache.allMySubmission)
        // A call that sends the first request marks it as pending, so onLoadMore stays blocked until
        // setDataList(true) clears it.
        isReqSend = !isFromReq && Cache.allMySubmission.isEmpty()
        // An empty cache on a first load sends the request, while an empty cache with isFromReq
        // true falls through and shows the empty list.
        if (Cache.allMySubmission.isEmpty() && !isFromReq) {
            binding.mtProgressLarge.show()
            RequestUtility.getAllMySubmissionsList(
                screen,
                screen.linkID,
                0
            )
        } else {
            binding.mtProgressLarge.hide()
            binding.swipeRefreshLayout.setRefreshing(false)
            if (adapter == null) {
                adapter = SubmissionAdapter(dataList, requireContext(), this, this)
                // The footer appears only with 200 or more entries and isGotZero false, so 150
                // entries give no footer.
                adapter?.isFooter = dataList.size >= 200 && !isGotZero
                binding.submissionList.setAdapter(adapter)
            } else {
                adapter?.isFooter = dataList.size >= 200 && !isGotZero
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onLoadMore() {
        if (!isReqSend) {
            isReqSend = true
            // The offset is the current count, so with 200 entries loaded the next request starts
            // at 200.
            RequestUtility.getAllMySubmissionsList(screen, screen.linkID, dataList.size)
        }
    }

    override fun onClick(v: View?) {
        // Only the item_info view reacts, and v must not be null.
        if (v!!.id == R.id.item_info) {
            screen.attachSubmissionDetails()
        }
    }


    companion object {
        const val TAG = "MySubmissionFragment"
        var cachedInstance: MySubmissionFragment? = null

        /**
         * Creates the fragment once and returns that same instance until cachedInstance is reset.
         */
        fun getInstance(): MySubmissionFragment {
            if (cachedInstance == null) cachedInstance = MySubmissionFragment()
            return cachedInstance!!
        }

        /** Pull-to-refresh: asks for the submissions again from offset 0. */
        @JvmStatic
        fun reloadSubmissions(fragment: MySubmissionFragment) =
            RequestUtility.getAllMySubmissionsList(fragment.screen, fragment.screen.linkID, 0)
    }
}
