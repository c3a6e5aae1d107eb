package com.ms.engage.ui

import android.os.Message
import com.ms.engage.Cache.Feed
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

/**
 * A posts tab of PostListView for one server filter, as AnnounceFragment is for announcements:
 * it shows the feeds the response processing keeps in list for the first and next page types.
 */
abstract class FilteredPostFragment(
    private val list: ArrayList<Feed>,
    private val firstPageType: Int,
    private val nextPageType: Int
) : BasePostFragment() {

    /** Sends the filter's request for the posts from offset on. */
    abstract fun request(offset: Int)

    override fun sendRequest() {
        request(0)
        isReqSend = true
    }

    override fun setListData(showList: Boolean) {
        feedsList.clear()
        feedsList.addAll(list)
        binding.swipeRefreshLayout.isRefreshing = false
        if (feedsList.isEmpty() && !showList && !isGotEmpty) {
            binding.progressBar.root.show()
            sendRequest()
        } else {
            binding.progressBar.root.hide()
            buildListView()
        }
    }

    override fun onLoadMore() {
        if (!isReqSend) {
            request(list.size)
            isReqSend = true
        }
    }

    override fun onRefresh() {
        sendRequest()
    }

    override fun cacheModified(transaction: MTransaction?): MResponse? {
        if (activity == null) return null
        val response = transaction!!.mResponse
        val requestType = transaction.requestType
        if (!response.isHandled && (requestType == firstPageType || requestType == nextPageType)) {
            if (response.isError) {
                isReqSend = false
                val errString = response.errorString
                if (errString != null && errString.isNotBlank()) mHandler.sendMessage(mHandler.obtainMessage(-1, 0, 0, errString))
                mHandler.sendMessage(mHandler.obtainMessage(2, requestType, 4))
            } else {
                val data = response.response["data"] as HashMap<*, *>?
                (data?.get("FEED_LIST") as ArrayList<*>?)?.let { isGotEmpty = it.isEmpty() }
                isReqSend = false
                mHandler.sendMessage(mHandler.obtainMessage(2, requestType, 3, transaction.extraInfo))
            }
        }
        return response
    }

    /** Success and failure both redraw from the cache without a new request. */
    override fun handleUI(message: Message?) {
        if (message!!.what == 2 && (message.arg1 == firstPageType || message.arg1 == nextPageType) && view != null) {
            setListData(true)
        }
    }
}
