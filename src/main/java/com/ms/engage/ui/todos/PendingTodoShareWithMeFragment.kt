package com.ms.engage.ui.todos

import android.view.View

import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.ToDosCache
import com.ms.engage.R
import com.ms.engage.ui.ToDoModel
import com.ms.engage.utils.RequestUtility

class PendingTodoShareWithMeFragment : BaseTodoFragment() {
    override fun setListData(showList: Boolean) {
        if (view != null) {
            getBinding().swipeRefreshLayout.isRefreshing = false
        }
        teamData.clear()
        val dataToShow: ArrayList<ToDoModel> = ToDosCache.pendingToDosOther
        // With an empty cache and isReqSend false, a request is sent. Once isReqSend is true, an
        // empty cache is handed to buildListView with zero rows.
        if (dataToShow.isEmpty() && !isReqSend) {
            getBinding().progressLarge.visibility = View.VISIBLE
            sendRequest()
        } else {
            getBinding().progressLarge.visibility = View.GONE
            teamData.addAll(dataToShow)
            buildListView()
        }
    }
    override fun sendRequest() {
        isReqSend = true
        RequestUtility.getPendingToDoListOther(parentActivity, ToDosCache.selectedUserId)

    }

    override fun onLoadMore() {
    }
    override fun updateEmptyViewText() {
        getBinding().emptyView.text = String.format(
            getString(R.string.str_format_no_available),
                getString(R.string.pending) + " " + ConfigurationCache.ToDoSingularName) }

    companion object {
        const val TAG = "PendingTodoShareWithMeFragment"
        var instanceObj: PendingTodoShareWithMeFragment? = null

        /**
         * Each read makes a new fragment and overwrites instanceObj.
         */
        val instance: PendingTodoShareWithMeFragment
            get() {
                instanceObj = PendingTodoShareWithMeFragment()
                return instanceObj as PendingTodoShareWithMeFragment
            }
    }
}
