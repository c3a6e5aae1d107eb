package com.ms.engage.ui.todos

import android.view.View

import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.ToDosCache
import com.ms.engage.R
import com.ms.engage.ui.ToDoModel
import com.ms.engage.utils.RequestUtility

class PendingTodoFragment : BaseTodoFragment() {
    override fun setListData(showList: Boolean) {
        if (view != null) {
            getBinding().swipeRefreshLayout.isRefreshing = false
        }
        // teamData is emptied on every call, including one that only starts a request, so nothing
        // from an earlier load carries over.
        teamData.clear()
        val dataToShow: ArrayList<ToDoModel>
        dataToShow = ToDosCache.getPendingToDosList()
        // A fetch happens only for an empty cache with no request sent yet. A non-empty cache, or
        // a second call after a request, goes to the display branch.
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
        // isHardRefresh is passed through to the request.
        RequestUtility.getPendingTodoList(isHardRefresh,parentActivity)

    }

    override fun onLoadMore() {
    }
    override fun updateEmptyViewText() {
        getBinding().emptyView.text =
            String.format(
                getString(R.string.str_format_no_available),
                getString(R.string.pending) + " " + ConfigurationCache.ToDoSingularName

            ) }


    companion object {
        const val TAG = "AllPostFragment"
        var instanceObj: PendingTodoFragment? = null

        /**
         * Each read creates a new fragment and replaces instanceObj.
         */
        val instance: PendingTodoFragment
            get() {
                instanceObj = PendingTodoFragment()
                return instanceObj as PendingTodoFragment
            }
    }
}
