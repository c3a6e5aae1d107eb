/*
 * Lists the users who completed a course, filled from Cache.courseCompletedUsersList and extended
 * page by page. setListData copies the cache. An empty copy on a first load shows the progress bar
 * and requests page 1; otherwise it builds or refreshes the adapter. isReqSend blocks further
 * requests until setListData is called with fromReq = true. getInstance keeps the newest instance
 * in the companion object.
 */
package com.ms.engage.ui.learns.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ms.engage.Cache.Cache
import com.ms.engage.databinding.ReviewsFragmentBinding
import com.ms.engage.model.LearnUserModel
import com.ms.engage.ui.learns.adapters.CourseColleaguesAdapter
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.recycler.OnLoadMoreListener
import com.ms.engage.widget.recycler.SimpleDividerItemDecoration
import ms.imfusion.comm.ICacheModifiedListener

class CompletedCourseFragment : Fragment(), OnLoadMoreListener {
    /**
     * Guards sendRequest and onLoadMore so only one request is outstanding at a time.
     */
    var isReqSend = false
    /**
     * When true, buildList hides the load-more footer; it starts false, so the footer shows on
     * later builds.
     */
    var isGotZero = false
    private var adapter: CourseColleaguesAdapter? = null
    private var courseId: String? = null
    private var _binding: ReviewsFragmentBinding? = null
    val binding: ReviewsFragmentBinding
        get() = _binding!!
    var listData = ArrayList<LearnUserModel>()

    fun buildList() {
        // The first build never shows the footer. Later builds reuse the adapter and reattach it
        // if a recreated view left the RecyclerView without it.
        if (adapter == null) {
            adapter = CourseColleaguesAdapter(context, listData, this)
            adapter?.isFooter = false
            binding.reviewList.adapter = adapter
        } else {
            adapter?.isFooter = !isGotZero
            if (binding.reviewList.adapter !== adapter) binding.reviewList.adapter = adapter
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = ReviewsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onLoadMore() {
        // The binding is gone once the view is destroyed, so no request is started then.
        if (view == null) {
            return
        }
        if (!isReqSend) {
            // Next page in steps of 10: 25 items gives 2, then 3 for the remainder, then 4; 20
            // items gives 2, then 3; 5 items gives 0, then 1.
            var totalPage = listData.size / 10
            if (listData.size > 10 && listData.size % 10 > 0) {
                totalPage++
            }
            totalPage++
            RequestUtility.getCourseMembers(activity as ICacheModifiedListener, courseId, 1, totalPage)
            isReqSend = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was created without arguments.
        courseId = requireArguments().getString("courseId")
        binding.reviewList.layoutManager = LinearLayoutManager(context)
        binding.reviewList.addItemDecoration(SimpleDividerItemDecoration(context))
        binding.reviewList.emptyView = binding.emptyLayout
        setListData()
    }


    fun sendRequest() {
        if (view == null) {
            return
        }
        if (!isReqSend) {
            RequestUtility.getCourseMembers(activity as ICacheModifiedListener, courseId, 1, 1)
            isReqSend = true
        }
    }

    fun setListData(fromReq: Boolean = false) {
        // The flag is cleared before the view check, so a response arriving after the view is gone
        // still unblocks later requests.
        if (fromReq) isReqSend = false
        if (view == null) {
            return
        }
        listData.clear()
        listData.addAll(Cache.courseCompletedUsersList)
        // An empty result that came from a request builds an empty list instead of requesting
        // again, which would loop.
        if (listData.isEmpty() && !fromReq) {
            binding.progressBar.show()
            sendRequest()
        } else {
            binding.progressBar.hide()
            buildList()
        }
    }

    companion object {

        const val TAG = "CompletedCourseFragment"
        var instanceObj: CompletedCourseFragment? = null

        fun getInstance(): CompletedCourseFragment {
            instanceObj = CompletedCourseFragment()
            return instanceObj!!
        }
    }


}
