package com.ms.engage.ui.todos

import android.view.View

import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.ToDosCache
import com.ms.engage.R
import com.ms.engage.ui.ToDoModel
import com.ms.engage.utils.RequestUtility

class CompletedTodoShareWithMeFragment : BaseTodoFragment() {
    override fun setListData(showList: Boolean) {
        if (view != null) {
            getBinding().swipeRefreshLayout.isRefreshing = false
        }
        val dataToShow: ArrayList<ToDoModel> = ToDosCache.completedToDosOther
        // A request is sent only when the cache is empty and none has been sent yet. Once
        // isReqSend is true, an empty cache goes to buildListView with zero rows instead of
        // starting another request.
        if (dataToShow.isEmpty() && !isReqSend) {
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
        RequestUtility.getCompletedTodoListOther(parentActivity,ToDosCache.selectedUserId)

    }

    override fun onLoadMore() {
    }
    override fun updateEmptyViewText() {
        getBinding().emptyView.text = String.format(
            getString(R.string.str_format_no_available),
                getString(R.string.completed) + " " + ConfigurationCache.ToDoSingularName) }

    companion object {
        const val TAG = "CompletedTodoShareWithMeFragment"
        var instanceObj: CompletedTodoShareWithMeFragment? = null

        /**
         * Each read builds a new fragment and overwrites instanceObj.
         */
        val instance: CompletedTodoShareWithMeFragment
            get() {
                instanceObj = CompletedTodoShareWithMeFragment()
                return instanceObj as CompletedTodoShareWithMeFragment
            }
    }
}
