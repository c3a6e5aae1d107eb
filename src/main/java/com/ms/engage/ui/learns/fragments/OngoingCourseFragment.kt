/*
 * Shows the members of a course from Cache.courseOngoingUsersList in a RecyclerView with a divider
 * and an empty view. onViewCreated reads the courseId argument and calls setListData. That method
 * copies the cache into listData and builds the list, or shows the progress bar and asks
 * RequestUtility for page 1 when nothing is cached. onLoadMore asks for later pages the same way,
 * and the adapter outlives the view binding, so buildList reattaches it to each new RecyclerView.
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
import com.ms.engage.utils.hide
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.show
import com.ms.engage.widget.recycler.OnLoadMoreListener
import com.ms.engage.widget.recycler.SimpleDividerItemDecoration
import java.util.ArrayList
import ms.imfusion.comm.ICacheModifiedListener

class OngoingCourseFragment : Fragment(), OnLoadMoreListener {
    private var courseId: String? = null

    /**
     * Set when a member request goes out and cleared only by setListData(true), so sendRequest and
     * onLoadMore send at most one request at a time.
     */
    var isReqSend = false
    var isGotZero = false
    val binding get() = _binding!!
    private var _binding: ReviewsFragmentBinding? = null
    private lateinit var courseAdapter: CourseColleaguesAdapter
    var listData = ArrayList<LearnUserModel>()

    fun buildList() {

        if(!::courseAdapter.isInitialized) {
            courseAdapter = CourseColleaguesAdapter(context, listData,this)
            courseAdapter.isFooter = false
            binding.reviewList.adapter = courseAdapter

        } else {
            // The adapter is not dropped in onDestroyView, so after the view is recreated the new
            // RecyclerView has no adapter and must be given it again.
            if (binding.reviewList.adapter !== courseAdapter)
                binding.reviewList.adapter = courseAdapter
            // The first build always hides the footer; later builds show it until isGotZero is
            // set.
            courseAdapter.isFooter = !isGotZero
            courseAdapter.notifyDataSetChanged()
        }

    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View? {

        _binding = ReviewsFragmentBinding.inflate(inflater, container, false)
         return binding.root

    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onLoadMore() {
        if (view == null || isReqSend)
            return

        // Members are loaded in pages of 10
        var pageCount = listData.size / 10
        // Example: 25 members gives 2, plus 1 for the partial page, plus 1 more, so page 4 is
        // requested; 10 members gives 1 + 1 = page 2; none gives page 1.
        if (listData.size > 10 && listData.size % 10 > 0)
            pageCount += 1

        pageCount += 1

        RequestUtility.getCourseMembers(activity as ICacheModifiedListener, courseId, 0, pageCount)

        isReqSend = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        courseId = requireArguments().getString("courseId");
        binding.reviewList.layoutManager = LinearLayoutManager(context)
        binding.reviewList.addItemDecoration(SimpleDividerItemDecoration(context))
        binding.reviewList.setEmptyView(binding.emptyLayout)
        setListData();
    }

    fun sendRequest() {
        if (view == null || isReqSend)
            return

        RequestUtility.getCourseMembers(activity as ICacheModifiedListener, courseId, 0, 1)
        isReqSend = true
    }

    fun setListData(fromReq: Boolean = false) {
        if (fromReq)
            isReqSend = false

        if (view == null)
            return

        listData.clear()
        listData.addAll(Cache.courseOngoingUsersList);

        if(listData.isEmpty() && !fromReq){  binding.progressBar.show(); sendRequest()}
        else { binding.progressBar.hide(); buildList() }
    }

    companion object{
        const val TAG = "OngoingCourseFragment"
        var instanceObj: OngoingCourseFragment? = null
        fun getInstance(): OngoingCourseFragment {
            instanceObj = OngoingCourseFragment()
            return instanceObj as OngoingCourseFragment
        }
    }
}
