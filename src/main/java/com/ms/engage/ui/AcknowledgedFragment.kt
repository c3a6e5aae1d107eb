/*
 * Lists the users who acknowledged a post, taking rows from Cache.alertAcknowledgedList and asking
 * RequestUtility for more when the cache is empty or the list reaches its footer. The host
 * activity must implement both OnReactionListLoadedListener and ICacheModifiedListener, because it
 * is cast to each. isReqSend blocks a second request until setListData(true) clears it after a
 * response, and isGotZero, set from outside, decides whether the loading footer stays.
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

class AcknowledgedFragment : Fragment(), OnLoadMoreListener {

    private var listener: OnReactionListLoadedListener? = null

    var ackType: String? = null
    var postId: String? = null
    var isGotZero = false
    var userData: ArrayList<ShareUser> = ArrayList()
    private var adapter: AlertAcknowledgedAdapter? = null
    var isReqSend = false
    private val binding: FragmentAcknowledgeUsersBinding get() = _binding!!


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        _binding = FragmentAcknowledgeUsersBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvUserList.layoutManager = LinearLayoutManager(context)
        binding.rvUserList.addItemDecoration(SimpleDividerItemDecoration(context))
        binding.rvUserList.setEmptyView(binding.tvEmptyText)
        listener = activity as OnReactionListLoadedListener?
        postId = arguments?.getString("postId")
    }

    fun setListData(fromReq: Boolean) {
        if (view == null) return
        if (fromReq) isReqSend = false

        userData.clear()
        val ackList = Cache.alertAcknowledgedList
        if (ackList.isNotEmpty()) {
            userData.addAll(ackList)
        }

        // An empty cache on a plain refresh starts a fetch, but an empty result from a request
        // only shows the empty view, so the fragment does not loop on requests.
        if (userData.isEmpty() && !fromReq) {
            binding.progressBar.visibility = View.VISIBLE
            sendRequest()
        } else {
            binding.progressBar.visibility = View.GONE
            if (adapter == null) {
                adapter = AlertAcknowledgedAdapter(requireContext(), userData, this)
                // A first load of fewer than 50 rows is treated as the only page, so no footer is
                // shown.
                adapter!!.isFooter = userData.size >= 50
                binding.rvUserList.adapter = adapter
            } else {
                adapter!!.isFooter = !isGotZero
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the binding getter throws until onCreateView runs again; setListData and
        // onLoadMore check for a null view first.
        _binding = null
    }

    override fun onLoadMore() {
        if (view == null || isReqSend) return
        // Worked values: 30 rows gives page 31, 100 rows gives 101, and 120 rows (over 50 with a
        // remainder of 20) gives 122.
        val pageNo = (if (userData.size > 50 && userData.size % 50 > 0) {
            (userData.size).plus(1)
        } else {
            userData.size
        }).plus(1)

        RequestUtility.getAckList(activity as ICacheModifiedListener, postId, "ack", pageNo)
        isReqSend = true
    }

    override fun onResume() {
        super.onResume()
        setListData(false)
    }

    fun sendRequest() {
        // Runs only while the fragment is visible; the first request passes the current row count,
        // which is 0 when nothing is loaded.
        if (!isVisible || isReqSend) return
        RequestUtility.getAckList(activity as ICacheModifiedListener, postId, "ack", userData.size)
        isReqSend = true
    }

    private var _binding: FragmentAcknowledgeUsersBinding? = null

    companion object {
        const val TAG = "AcknowledgedFragment"
    }
}
