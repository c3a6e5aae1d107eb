/*
 * Lists a course's reviews from a cache that the host activity fills. A server request is sent
 * only when that cache is empty on a fill that did not come from a reply, or when load-more fires.
 * isReqSend keeps at most one request out at a time: sendRequest sets it, and only
 * setListData(true) from the reply clears it. gotZero, set by the host, hides the footer and stops
 * further load-more requests.
 */
package com.ms.engage.ui.learns.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.databinding.ReviewsFragmentBinding
import com.ms.engage.model.ReviewsModel
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.learns.adapters.AllReviewsAdapter
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.recycler.OnLoadMoreListener

/**
 * The reviews of a course (argument courseId) in QuestionReviewActivity, from
 * Cache.tempReviewsList. The first show of an empty list asks the server (601); the activity
 * calls setGotZero and setListData(true) with the reply, and after a vote, flag or delete.
 */
class ReviewsFragment : Fragment(), OnLoadMoreListener {

    private var _binding: ReviewsFragmentBinding? = null
    /**
     * Refilled from Cache.tempReviewsList on every call, and the adapter is built on this same
     * list.
     */
    private val dataList = ArrayList<ReviewsModel>()
    private var adapter: AllReviewsAdapter? = null
    private var courseId = ""
    private var gotZero = false
    private var isReqSend = false

    /** The server said there are no more reviews to load. */
    fun setGotZero(gotZero: Boolean) {
        this.gotZero = gotZero
    }

    /**
     * fromReq is true when the call follows a server reply; only then is an empty list shown as
     * empty instead of triggering another request.
     */
    fun setListData(fromReq: Boolean = false) {
        if (fromReq)
            // This is cleared before the binding check, so a reply that arrives after the view is
            // gone still frees the next request.
            isReqSend = false
        val binding = _binding ?: return
        dataList.clear()
        dataList.addAll(Cache.tempReviewsList)
        binding.progressRelativeLayout.hide()
        // Example: onViewCreated finds the cache empty, sends the request and shows the spinner.
        // The reply then calls setListData(true), and with zero reviews that falls through to show
        // the empty view.
        if (!fromReq && dataList.isEmpty()) {
            sendRequest()
            binding.progressRelativeLayout.show()
            return
        }
        if (adapter == null) {
            adapter = AllReviewsAdapter(requireContext(), courseId, dataList, this)
        }
        // Attaching only when the list's adapter differs covers a recreated view whose list has no
        // adapter yet, while keeping the adapter already built.
        if (binding.reviewList.adapter !== adapter) {
            binding.reviewList.adapter = adapter
        }
        adapter!!.isFooter = !gotZero
        adapter!!.notifyDataSetChanged()
    }

    private fun sendRequest() {
        if (!isReqSend) {
            RequestUtility.getCourseRatings(BaseActivity.baseIntsance.get(), courseId)
            isReqSend = true
        }
    }

    override fun onLoadMore() {
        // A null view means the view was destroyed, so no request is sent.
        if (view != null && !gotZero)
            sendRequest()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        courseId = requireArguments().getString("courseId", "")
        _binding = ReviewsFragmentBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding!!
        MAThemeUtil.setProgressBarColor(binding.progressBar)
        binding.emptyText.text = String.format(getString(R.string.str_format_no_available), getString(R.string.str_reviews))
        binding.reviewList.setEmptyView(binding.emptyLayout)
        binding.reviewList.layoutManager = LinearLayoutManager(context)
        setListData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
