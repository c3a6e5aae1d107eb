/*
 * Shows the user's own learning list from Cache.myLearningList on top of
 * BaseSectionLearningFragment, which supplies binding, listData, buildList and the refresh hook.
 * setListData shows cached data first and then starts a background refresh, and both sendRequest
 * and onRefresh call RequestUtility.getMyLearning. isRequestSend keeps sendRequest from sending
 * again until setListData(true) clears it.
 */
package com.ms.engage.ui.learns.fragments

import android.os.Bundle
import com.ms.engage.Cache.Cache
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import ms.imfusion.comm.ICacheModifiedListener

class MyLearningFragment : BaseSectionLearningFragment() {

    override fun setListData(fromReq: Boolean) {
        if (fromReq) {
            isRequestSend = false
        }
        if (view == null) {
            return
        }
        listData.clear()
        // With an empty cache and no response yet, it shows progress and requests; after a
        // response, an empty cache falls through to building an empty list.
        if (Cache.myLearningList.isEmpty() && !fromReq) {
            binding.progressBar.root.show()
            sendRequest()
        } else {
            binding.progressBar.root.hide()
            binding.mSwipeView.isRefreshing = false
            listData.addAll(Cache.myLearningList)
            // A list holding only an empty my_pinned_courses section counts as empty, so the empty
            // state shows instead of a blank section.
            if (listData.size == 1 && listData[0].keyName == "my_pinned_courses" && listData[0].courses.isEmpty()) {
                listData.clear()
            }
            // Set to true exactly when listData is empty, before buildList runs.
            isListDataAvailable = listData.isEmpty()
            buildList()
            // Cached data is shown first, then refreshed in the background. This is skipped after a
            // response, or when a forced refresh or a post notification is pending.
            if (!fromReq && !Cache.forceRefreshLearnList
                && !Cache.isFromPostNotification
                && Utility.isNetworkAvailable(context)
            ) {
                binding.mSwipeView.isRefreshing = true
                onRefresh()
            }
        }
    }

    override fun sendRequest() {
        if (!isRequestSend) {
            isRequestSend = true
            RequestUtility.getMyLearning(activity as ICacheModifiedListener)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The search box is always hidden for this list.
        binding.searchBoxLayout.root.hide()
    }

    override fun onRefresh() {
        super.onRefresh()
        // Sends unconditionally and marks the request as pending, so sendRequest will not add a
        // second one.
        isRequestSend = true
        RequestUtility.getMyLearning(activity as ICacheModifiedListener)
    }



    companion object {
        const val TAG: String = "MyLearningFragment"
        var selfObject: MyLearningFragment? = null

         /**
          * Returns the single instance kept in selfObject, creating it on the first call.
          */
         fun getInstance(): MyLearningFragment {
            if (selfObject == null) {
                selfObject = MyLearningFragment()
            }
            return selfObject!!
        }

    }
}
