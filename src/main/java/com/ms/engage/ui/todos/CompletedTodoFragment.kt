package com.ms.engage.ui.todos

import android.view.View

import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.ToDosCache
import com.ms.engage.R
import com.ms.engage.ui.ToDoModel
import com.ms.engage.utils.RequestUtility

class CompletedTodoFragment : BaseTodoFragment() {
    override fun setListData(showList: Boolean) {
        if (view != null) {
            getBinding().swipeRefreshLayout.isRefreshing = false
        }
        teamData.clear()
        val dataToShow: ArrayList<ToDoModel>
        dataToShow = ToDosCache.getCompletedTodoList()
        // "dataToShow.isEmpty() && !isReqSend || !isReqSend" reduces to "!isReqSend". With 3
        // cached items and isReqSend false, the request is still sent and the progress bar shown.
        // After that, the cache is displayed even when it is empty.
        if (dataToShow.isEmpty() && !isReqSend || !isReqSend) {
            getBinding().progressLarge.visibility = View.VISIBLE
            sendRequest()
        } else {
            getBinding().progressLarge.visibility = View.GONE
            teamData.clear()
            teamData.addAll(dataToShow)
            buildListView()
        }
    }
    override fun sendRequest() {
        isReqSend = true
        RequestUtility.getCompletedTodoList(isHardRefresh,parentActivity)

    }
    override fun onLoadMore() {
    }
    override fun updateEmptyViewText() {
        getBinding().emptyView.text =
            String.format(
                getString(R.string.str_format_no_available),
                getString(R.string.completed) + " " + ConfigurationCache.ToDoSingularName

            ) }


    companion object {
        const val TAG = "AllPostFragment"
        var instanceObj: CompletedTodoFragment? = null

        /**
         * Each read creates a new fragment and stores it in instanceObj, replacing the previous
         * one.
         */
        val instance: CompletedTodoFragment
            get() {
                instanceObj = CompletedTodoFragment()
                return instanceObj as CompletedTodoFragment
            }
    }
}
