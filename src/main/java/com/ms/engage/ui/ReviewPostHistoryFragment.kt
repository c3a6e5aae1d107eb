/*
 * Shows the review history of one post in a swipe-to-refresh list. onViewCreated reads the
 * "postID" and "fromShareScreen" arguments, sets up the list and its empty view, and starts a
 * request through RequestUtility with the host activity. The history arrives through setData,
 * which stops the refresh spinner, hides the progress bar and installs a fresh adapter. Both the
 * initial load and every pull-to-refresh go through the same request path.
 */
package com.ms.engage.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ms.engage.databinding.PostReviewHistoryBinding
import com.ms.engage.model.PostReviewHistory
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show

class ReviewPostHistoryFragment : Fragment() {

    // ========================================================================
    // PROPERTIES
    // ========================================================================

    private var _binding: PostReviewHistoryBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so every binding use must fall
     * inside the view's lifetime.
     */
    val binding get() = _binding!!

    var postID: String = ""
    var fromShareScreen: Boolean = false

    // ========================================================================
    // FRAGMENT LIFECYCLE
    // ========================================================================

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = PostReviewHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy while the fragment itself may be kept,
        // for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives an empty id, which requestPostReviewHistory then replaces.
        postID = requireArguments().getString("postID", "")
        fromShareScreen = requireArguments().getBoolean("fromShareScreen", false)
        UiUtility.setSwipeRefreshLayoutColor(binding.swipeRefreshLayoutPostHistory, requireContext())
        binding.swipeRefreshLayoutPostHistory.setOnRefreshListener { requestPostReviewHistory() }
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.emptyView = binding.emptyView
        binding.progressBar.show()
        requestPostReviewHistory()
    }

    // ========================================================================
    // REFRESH
    // ========================================================================

    private fun requestPostReviewHistory() {
        // An empty id is never sent; "-1" goes to the request instead.
        if (postID == "") {
            postID = "-1"
        }
        // The host must be ShareScreen when fromShareScreen is true and
        // NewReaderPostDetailActivity otherwise; any other host makes this cast throw
        // ClassCastException.
        val ogPostHistoryScreen: EngageBaseActivity = if (fromShareScreen) activity as ShareScreen
        else activity as NewReaderPostDetailActivity
        RequestUtility.getPostReviewHistory(ogPostHistoryScreen, postID)
    }

    // ========================================================================
    // DATA
    // ========================================================================

    fun setData(listData: ArrayList<PostReviewHistory>) {
        // Binding is dereferenced here, so this must only be called while the view exists; each
        // call replaces the adapter rather than appending to it.
        binding.swipeRefreshLayoutPostHistory.isRefreshing = false
        binding.progressBar.hide()
        binding.list.adapter = PostReviewHistoryAdapter(requireContext(), listData)
    }

    companion object {
        const val TAG = "ReviewPostHistoryFragment"
    }
}
