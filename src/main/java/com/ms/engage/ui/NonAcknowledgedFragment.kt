/*
 * Lists users who have not yet acknowledged an alert post. It reads Cache.alertNonAcknowledgedList
 * and loads more pages with RequestUtility.getAckList using type "non_acked". onResume calls
 * setListData(false), which sends a request when the cache is empty. setListData(true) clears
 * isReqSend and never sends a request itself, so at most one request is pending at a time. The
 * host activity is cast to OnReactionListLoadedListener, ICacheModifiedListener and
 * AlertAcknowledgedActivity.
 */
package com.ms.engage.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.ms.engage.Cache.Cache
import com.ms.engage.databinding.FragmentAcknowledgeUsersBinding
import com.ms.engage.model.ShareUser
import com.ms.engage.utils.RequestUtility
import com.ms.engage.widget.recycler.OnLoadMoreListener
import com.ms.engage.widget.recycler.SimpleDividerItemDecoration

import ms.imfusion.comm.ICacheModifiedListener

class NonAcknowledgedFragment : Fragment(), OnLoadMoreListener {

    private lateinit var adapter: AlertAcknowledgedAdapter
    private var reactionListener: OnReactionListLoadedListener? = null
    /**
     * Usable only between onCreateView and onDestroyView; outside that span the getter throws.
     */
    val binding: FragmentAcknowledgeUsersBinding get() = _binding!!
    private var _binding: FragmentAcknowledgeUsersBinding? = null
    var userData: ArrayList<ShareUser> = ArrayList()
    var postId: String? = null
    var isReqSend: Boolean = false
    var isGotZero: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentAcknowledgeUsersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvUserList.layoutManager = LinearLayoutManager(context)
        binding.rvUserList.addItemDecoration(SimpleDividerItemDecoration(context))
        binding.rvUserList.setEmptyView(binding.tvEmptyText)
        reactionListener = activity as OnReactionListLoadedListener?
        val bundle = arguments
        postId = bundle?.getString("postId")
        // Resend reminds those who have not acknowledged yet, by the modes picked in resend mode
        binding.resendAckBtn.setOnClickListener { (activity as AlertAcknowledgedActivity).attachResendAcknowledgedFragment() }
    }

    fun setListData(fromReq: Boolean) {
        // Returns before touching binding, which would throw once the view is gone.
        if (view == null) return
        if (fromReq) isReqSend = false
        userData.clear()
        userData.addAll(Cache.alertNonAcknowledgedList)
        if (userData.isEmpty() && !fromReq) {
            binding.progressBar.visibility = View.VISIBLE
            sendRequest()
        } else {
            binding.progressBar.visibility = View.GONE
            binding.resendAckBtn.visibility = if (userData.isEmpty()) View.GONE else View.VISIBLE
            if (!this::adapter.isInitialized) {
                adapter = AlertAcknowledgedAdapter(requireContext(), userData, this)
                // On the first build, the footer shows only when at least 50 users came back.
                adapter.isFooter = userData.size >= 50
                binding.rvUserList.adapter = adapter
            } else {
                // On later builds, the footer is hidden once isGotZero is set.
                adapter.isFooter = !isGotZero
                if (binding.rvUserList.adapter !== adapter) binding.rvUserList.adapter = adapter
                adapter.notifyDataSetChanged()
            }
            // Reports the non-acknowledged count to the activity under index 1.
            reactionListener?.onReactionListloaded(1, Cache.nonAckCount)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        setListData(false)
    }

    fun sendRequest() {
        // Nothing is sent while the fragment is hidden or while another request is still pending.
        if (!isVisible || isReqSend) {
            return
        }
        RequestUtility.getAckList(activity as ICacheModifiedListener, postId, "non_acked", userData.size)
        isReqSend = true
    }

    override fun onLoadMore() {
        if (view == null || isReqSend) return
        // Offset of the next page of the ack list
        val actualOffset = if (userData.size > 50 && userData.size % 50 > 0) {
            (userData.size + 1)
        } else {
            userData.size
        }
        // Worked example: 100 users gives 100 % 50 = 0, so the offset is 100 and 101 is sent. 120
        // users is over 50 and 120 % 50 = 20, so the offset is 121 and 122 is sent. 30 users gives
        // an offset of 30, so 31 is sent.
        RequestUtility.getAckList(activity as ICacheModifiedListener, postId, "non_acked", actualOffset + 1)
        isReqSend = true
    }

    companion object {
        const val TAG = "NonAcknowledgedFragment"
    }
}
