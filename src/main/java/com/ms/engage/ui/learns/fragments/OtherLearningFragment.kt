/*
 * Fills the shared learning list of BaseSectionLearningFragment with Cache.otherCourse, and
 * fetches the learning of the user named by the userID argument when the cache is empty.
 */
package com.ms.engage.ui.learns.fragments

import android.util.Log
import com.ms.engage.Cache.Cache
import com.ms.engage.utils.hide
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.show
import ms.imfusion.comm.ICacheModifiedListener

class OtherLearningFragment : BaseSectionLearningFragment() {
    companion object{
        const val TAG = "OtherLearningFragment"
    }
    init{
        Log.e("@@","OtherLearningFragment")
    }

    override fun onRefresh() {
        super.onRefresh()
        // Pull to refresh requests again even if a request is already pending, and marks one as
        // pending.
        isRequestSend = true
        val others = arguments?.getString("userID");
        RequestUtility.getOtherLearning(activity as ICacheModifiedListener, others)
    }
    override fun sendRequest() {
        if(isRequestSend) return
        val others = arguments?.getString("userID");
        RequestUtility.getOtherLearning(activity as ICacheModifiedListener, others)
        isRequestSend = true
    }
    override fun setListData(fromReq : Boolean) {
        if (fromReq)
            isRequestSend = false
        if (view == null)
            return
        // listData is cleared first, so while the request runs the list stays empty behind the
        // progress bar.
        listData.clear()
        if(Cache.otherCourse.isEmpty() && !fromReq) {
            binding.progressBar.root.show()
            sendRequest()
        }
        else { binding.progressBar.root.hide(); binding.mSwipeView.isRefreshing = false; listData.addAll(Cache.otherCourse);  buildList() }
    }
}
