package com.ms.engage.ui.trackers

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.databinding.TrackerFragmentBinding
import com.ms.engage.model.TrackerModel
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.recycler.OnLoadMoreListener

/**
 * Base of the tracker tabs of TrackersListView (all, pinned, project, search): holds the trackers,
 * their adapter, pull-to-refresh, paging and the copy-link / pin row actions. Subclasses fill
 * trackerList from the cache and send their own requests; responses reach them through handleUI.
 */
abstract class BaseTrackerFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener,
    OnLoadMoreListener, OnClickListener {
    /** Set when the last response reported no more trackers. */
    var gotEmpty = false
    var reqSend = false
    var trackerList: ArrayList<TrackerModel> = ArrayList()
    var trackerAdapter: TrackerAdapter? = null
    lateinit var parentActivity: TrackersListView

    private var _binding: TrackerFragmentBinding? = null
    /** Valid only between onCreateView and onDestroyView. */
    val binding get() = _binding!!

    abstract fun setListData(showList: Boolean = false)

    abstract fun sendRequest()

    abstract fun setEmptyViewText()

    abstract fun updateEmptyView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = TrackerFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentActivity = activity as TrackersListView
        UiUtility.setSwipeRefreshLayoutColor(binding.swipeRefreshLayout, context)
        binding.trackerRecycler.layoutManager = LinearLayoutManager(context)
        binding.trackerRecycler.setEmptyView(binding.offlineEmptyListLayout)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        // A new view gets a new adapter.
        trackerAdapter = null
        setEmptyViewText()
        updateEmptyView()
    }

    override fun onResume() {
        super.onResume()
        if (view != null) setListData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        trackerAdapter = null
        _binding = null
    }

    /** Pages hold 200 trackers; the footer stays while a full page came back. */
    fun buildListView() {
        if (_binding == null) return
        val footer = !gotEmpty && trackerList.size >= PAGE_SIZE
        if (trackerAdapter == null) {
            trackerAdapter = TrackerAdapter(trackerList, requireContext(), this, this, binding.trackerRecycler)
            trackerAdapter!!.setNoFooter(footer)
            binding.trackerRecycler.adapter = trackerAdapter
        } else {
            trackerAdapter!!.setNoFooter(footer)
            trackerAdapter!!.setData(trackerList)
        }
    }

    /** A reload starts paging over; subclasses send the first page. */
    override fun onRefresh() {
        gotEmpty = false
        reqSend = true
    }

    override fun onLoadMore() {
        if (!reqSend && !gotEmpty) sendRequest()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.copy_link) {
            if (Utility.copytext(v.tag as String?, context))
                MAToast.makeText(context, getString(R.string.copy_to_clipboard), Toast.LENGTH_SHORT)
        } else if (v.id == R.id.pin_it) {
            val tracker = v.tag as TrackerModel
            if (!Utility.isNetworkAvailable(context)) return
            RequestUtility.pinUnpinTracker(parentActivity, tracker.isPinned, tracker.id)
            // The row flips at once; the pinned tab reloads from the server next time it shows.
            tracker.isPinned = !tracker.isPinned
            Cache.trackerForceRefreshPinned = true
            buildListView()
        }
    }

    /**
     * Messages not taken by the subclass: 579 is the pin/unpin reply (arg2 4 with the error text),
     * everything else goes to the host.
     */
    open fun handleUI(message: Message) {
        if (message.what == 1 && message.arg1 == 579) {
            if (message.arg2 == 4 && message.obj != null) MAToast.makeText(parentActivity, message.obj.toString(), Toast.LENGTH_SHORT)
            else setListData(true)
            return
        }
        parentActivity.handleUiInParent(message)
    }

    companion object {
        const val PAGE_SIZE = 200
    }
}
