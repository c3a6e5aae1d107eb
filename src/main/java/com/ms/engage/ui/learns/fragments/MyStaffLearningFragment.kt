/*
 * Shows a paged list of staff learning records taken from Cache.myStaffLearningArrayList and asks
 * RequestUtility for more through the host activity, which must implement ICacheModifiedListener.
 * On each resume, setListData copies the cache into dataList; an empty cache shows a spinner and
 * requests page 1, otherwise buildList creates or updates the adapter. isReqSend blocks repeat
 * requests while one is out and is cleared only when setListData runs with fromReq true. Pull to
 * refresh and scrolling to the end also send requests, counted in pages of 50 records.
 */
package com.ms.engage.ui.learns.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.databinding.MyStaffLearningListBinding
import com.ms.engage.model.MyStaffLearningModel
import com.ms.engage.ui.learns.adapters.MyStaffLearningAdapter
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.recycler.OnLoadMoreListener
import ms.imfusion.comm.ICacheModifiedListener

class MyStaffLearningFragment : Fragment(), OnLoadMoreListener {
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that span
     * throws.
     */
    private  var _binding : MyStaffLearningListBinding? = null
    val binding: MyStaffLearningListBinding get() = _binding!!
    var myStaffLearningAdapter: MyStaffLearningAdapter? = null
    /**
     * Refilled from the cache on every setListData call and handed to the adapter on first build
     * and on each update.
     */
    var dataList = ArrayList<MyStaffLearningModel>()
    var isReqSend = false
    /**
     * Not set anywhere here; when true, buildList hides the load-more footer on updates.
     */
    var isGotZero = false
    companion object {
        const val TAG = "MyStaffLearningFragment"
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = MyStaffLearningListBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    override fun onLoadMore() {
        if (view != null && !isReqSend) {
            val total = dataList.size
            // Pages hold 50 records: with 50 held this gives 1 and page 2 is asked for; with 100
            // it gives 2 and page 3. A remainder adds one only when more than 50 are held.
            var lastPageRecord = dataList.size /50
            if (dataList.size > 50) {
                if (total % 50 > 0) {
                    lastPageRecord += 1
                }
            }
            RequestUtility.getMyStaffLearning((activity as ICacheModifiedListener), lastPageRecord + 1)
            isReqSend = true
        }
    }
    override fun onResume() {
        super.onResume()
        setListData()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UiUtility.setSwipeRefreshLayoutColor(binding.mSwipeView, requireContext())
        binding.mSwipeView.setOnRefreshListener {
            binding.mSwipeView.isRefreshing = true
            // Sets the flag directly rather than through sendRequest, so a refresh is sent even
            // while another request is out.
            isReqSend = true
            RequestUtility.getMyStaffLearning((activity as ICacheModifiedListener), 1)
        }
        UiUtility.setRecyclerDecoration(binding.myStaffList, -1, activity, binding.mSwipeView)
        binding.myStaffList.setEmptyView(binding.emptyView)
        binding.emptyText.setText(R.string.str_no_data_available)
    }
    fun sendRequest() {
        if (!isReqSend) {
            RequestUtility.getMyStaffLearning((activity) as ICacheModifiedListener, 1)
            isReqSend = true
        }
    }
    fun setListData(fromReq: Boolean = false) {
        if(fromReq)
            // Called this way once a response is in, so the next scroll or resume may send again.
            isReqSend = false
        if(view != null) {
            dataList.clear()
            dataList.addAll(Cache.myStaffLearningArrayList)
            // An empty cache before any answer shows the spinner and fetches page 1; an empty
            // answer falls through to buildList so the empty view shows instead of looping on
            // requests.
            if (dataList.isEmpty() && !fromReq) {
                binding.progressBar.root.show()
                sendRequest()
            } else {
                binding.progressBar.root.hide()
                binding.mSwipeView.isRefreshing = false
                buildList()
            }
        }
    }
    fun buildList() {
        if (myStaffLearningAdapter == null) {
            myStaffLearningAdapter = MyStaffLearningAdapter(dataList, requireContext(), this)
            // A first load of fewer than 50 records is a single page, so no load-more footer is
            // shown.
            if (dataList.size < 50 || dataList.isEmpty()) {
                myStaffLearningAdapter!!.isFooter = false
            }
            binding.myStaffList.adapter = myStaffLearningAdapter
        } else {
            myStaffLearningAdapter?.isFooter = !isGotZero
            myStaffLearningAdapter?.setListData(dataList)
        }
    }
}
