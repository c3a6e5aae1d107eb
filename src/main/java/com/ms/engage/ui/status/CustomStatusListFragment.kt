/*
 * Lists custom statuses in a RecyclerView: a "suggestions" header with Cache.suggestionStatus,
 * followed by a "recent" header with Cache.recentStatus when that list is not empty. Tapping a
 * status or the new-status button stores the choice on the hosting CustomStatusScreen and asks it
 * to show the status editor. Deletes are passed to RequestUtility with that screen. The one
 * fragment instance comes from getInstance.
 */
package com.ms.engage.ui.status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.databinding.CustomStatusListLayoutBinding
import com.ms.engage.model.CustomStatusHeaderModel
import com.ms.engage.model.CustomStatusModel
import com.ms.engage.ui.feed.FeedCallbackClickListener
import com.ms.engage.utils.show
import com.ms.engage.utils.RequestUtility
import com.ms.engage.widget.recycler.SimpleDividerItemDecoration

import java.util.ArrayList

class CustomStatusListFragment : Fragment(),
    StatusActionListener {
    /**
     * The adapter outlives the view until onDestroy, so setStatusList can reuse it when the view
     * is recreated.
     */
    var adapter: StatusAdapter? = null

    private var _binding: CustomStatusListLayoutBinding? = null

    val binding get() = _binding!!

    /**
     * The adapter is given this same list and reads it, so it is cleared and refilled in place.
     */
    private val statusList = ArrayList<CustomStatusModel>()

    fun onNewStatusClicked(view: View?) {
        // A null selection tells the screen to open the editor for a new status rather than an
        // existing one.
        getStatusScreen().selectedCustomStatus = null
        getStatusScreen().setCustomStatusFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = CustomStatusListLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter = null
    }


    override fun onResume() {
        super.onResume()
        // The view check keeps the binding from being read when no view exists.
        view?.let {
            binding.statusListLayout.show()
            getStatusScreen().updateHeaderBar(true)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.newStatus.setOnClickListener(
            FeedCallbackClickListener(
                this,
                7
            )
        )
        binding.statusRecycler.layoutManager = LinearLayoutManager(context)
        binding.statusRecycler.addItemDecoration(SimpleDividerItemDecoration(activity))
        setStatusList()
    }

    /**
     * For example, 3 suggestions and 2 recent statuses give 7 rows: a header, 3 items, a header, 2
     * items. With no recent statuses the result is 4 rows.
     */
    fun setStatusList() {
        statusList.clear()

        val header = getString(R.string.str_suggestions)
        val categoryModel = CustomStatusHeaderModel(header)
        statusList.add(categoryModel)
        statusList.addAll(Cache.suggestionStatus)

        if (Cache.recentStatus.isNotEmpty()) {
            val recentHeader = getString(R.string.doc_recent)
            val headerModel = CustomStatusHeaderModel(recentHeader)
            statusList.add(headerModel)
            statusList.addAll(Cache.recentStatus)
        }

        adapter?.let {
            it.dataList = statusList
            // A recreated view has a new RecyclerView, so the kept adapter is attached again
            // before the refresh.
            if (_binding?.statusRecycler?.adapter !== it) _binding?.statusRecycler?.adapter = it
            it.notifyDataSetChanged()
        } ?: run {
            adapter = StatusAdapter(
                statusList,
                context!!,
                this
            )
            binding.statusRecycler.adapter = adapter
        }
    }

    private fun getStatusScreen(): CustomStatusScreen {
        // The cast throws if the host activity is not a CustomStatusScreen.
        return activity as CustomStatusScreen
    }

    override fun deleteStatus(customStatus: CustomStatusModel, index: Int) {
        RequestUtility.deleteCustomStatusList(
            getStatusScreen(),
            customStatus,
            index
        )
    }


    override fun handleClick(customStatus: CustomStatusModel) {
        // The tapped status becomes the selection that the editor opens with.
        getStatusScreen().selectedCustomStatus = customStatus
        getStatusScreen().setCustomStatusFragment()
    }

    companion object {
        const val TAG = "CustomStatusListFragment"

        /**
         * Keeps the single fragment that getInstance returns, along with its adapter and status
         * list, between calls.
         */
        var cachedInstance: CustomStatusListFragment? = null

        /**
         * cachedInstance is set only here, so every call returns the same fragment.
         */
        fun getInstance(): CustomStatusListFragment {
            // The instance is created on the first call only.
            if (cachedInstance == null) {
                cachedInstance = CustomStatusListFragment()
            }
            return cachedInstance!!
        }

    }
}
