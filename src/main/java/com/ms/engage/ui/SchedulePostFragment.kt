/*
 * Shows the user's scheduled posts in a paged, pull-to-refresh list on top of BasePost1Fragment.
 * Requests go out through RequestUtility with an offset, and isReqSend blocks overlapping requests
 * until a reply arrives. Replies come back through cacheModified, which merges the returned posts
 * into Cache.masterPostDraftList and posts a handler message. handleUI then redraws from
 * Cache.schedulePost through setListData. setListData can itself start a request when the cache is
 * empty, so isGotEmpty records an empty server page to stop that from repeating.
 */
package com.ms.engage.ui

import android.os.Message
import android.util.Log
import android.view.View
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.Post
import com.ms.engage.R
import com.ms.engage.utils.RequestUtility
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

class SchedulePostFragment : BasePost1Fragment() {

    companion object {
        /**
         * Holds one shared fragment, created on first access of instance and reused after that.
         */
        var instanceObject: SchedulePostFragment? = null

        val instance: SchedulePostFragment
            get() {
                if (instanceObject == null)
                    instanceObject = SchedulePostFragment()
                return instanceObject!!
            }
        const val TAG: String = "SchedulePostFragment"
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
    }

    override fun onRefresh() {
        sendRequest()
    }

    /**
     * The offset is the number of posts already cached, so with 20 cached the next page starts at
     * 20; isReqSend keeps a second call out until cacheModified clears it.
     */
    override fun onLoadMore() {
        if (!isReqSend) {
            RequestUtility.sendSchedulePostRequest(this, Cache.schedulePost.size)
            isReqSend = true
        }
    }

    /**
     * Always starts from offset 0 and does not check isReqSend, so a refresh can overlap a pending
     * load-more request.
     */
    override fun sendRequest() {
        RequestUtility.sendSchedulePostRequest(this, 0)
        isReqSend = true
    }

    override fun updateEmptyText() {
        binding.offlineEmptyTextView.text = getString(R.string.str_schedule_post_empty_msg)
        binding.offlineEmptyImgView.setImageResource(R.drawable.scheduled_post_empty)
    }

    /**
     * Only request types 545 and 546 are acted on; any other unhandled response is returned
     * untouched.
     */
    override fun cacheModified(transaction: MTransaction?): MResponse? {
        // Without a parent activity the response is left unhandled.
        activity ?: return null

        // The transaction must be non-null once an activity exists, or this throws.
        val objResponse = (transaction!!).mResponse
        val requestType = transaction.requestType
        if (objResponse.isHandled.not()) {

            if (objResponse.isError) {  // if there is an error; deal with it!!!

                val error: String? = (objResponse.errorString)

                // 545 and 546 are the schedule post list requests
                if (requestType == 545
                    || requestType == 546
                ) {

                    if (error != null) {
                        // the untrimmed error text is shown when it is not blank
                        if (error.trim { it <= ' ' }.length > 0)
                            mHandler.sendMessage(
                                mHandler.obtainMessage(
                                    -1,
                                    0,
                                    0,
                                    error
                                )
                            )
                    }
                    // what 2 = response for the UI, arg2 4 = failure
                    mHandler.sendMessage(
                        mHandler.obtainMessage(
                            2,
                            requestType,
                            4
                        )
                    )
                    // Clearing the flag here lets onLoadMore send again after a failure.
                    isReqSend = false
                }

            } else if (requestType == 545
                || requestType == 546
            ) {

                // what 2 = response for the UI, arg2 3 = success
                val msg: Message = mHandler.obtainMessage(
                    2,
                    requestType,
                    3,
                    transaction.extraInfo
                )
                // The posts are read from the "posts" list under the response's "data" map; a
                // missing map or list skips the merge.
                val hmHashMap = objResponse.response["data"] as HashMap<String, Any>?
                @Suppress("UNCHECKED_CAST")
                val lstTasks = hmHashMap?.get("posts") as ArrayList<Post>?

                if (lstTasks != null && lstTasks.isNotEmpty()) {
                    // A post whose id is already known is merged into the stored copy, so existing
                    // draft objects keep their identity; new ids are inserted.
                    for (each in lstTasks) {
                        if (Cache.masterPostDraftList.containsKey(each.id)) {
                            val draftPost = Cache.masterPostDraftList[each.id]
                            draftPost!!.merge(each)
                        } else {
                            Cache.masterPostDraftList[each.id] = each
                        }
                    }
                }
                mHandler.sendMessage(msg)
                // A page with zero posts sets isGotEmpty to true, which stops setListData from
                // requesting again while the list stays empty.
                if (transaction.mResponse.response["data"] != null) {
                    if ((transaction.mResponse.response["data"] as HashMap<*, *>)["posts"] != null)
                        isGotEmpty =
                            ((transaction.mResponse.response["data"] as HashMap<*, *>)["posts"] as ArrayList<*>).size == 0
                }
                isReqSend = false
            }
        }
        return objResponse
    }

    /**
     * Both success (arg2 3) and failure (arg2 4) redraw with showList true, so the redraw never
     * starts another request; the view check skips the redraw once the fragment has no view.
     */
    override fun handleUI(msg: Message?) {
        when (msg!!.what) {
            2 -> {
                when (msg.arg1) {
                    545, 546 -> {
                        when (msg.arg2) {
                            3 -> if (view != null) {
                                setListData(true)
                            }

                            4 -> if (view != null) {
                                setListData(true)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun setListData(showList: Boolean) {
        // The list is rebuilt from Cache.schedulePost on every call, so no stale rows remain.
        feedsList.clear()
        if (Cache.schedulePost.size > 0)
            feedsList.addAll(Cache.schedulePost)

        binding.swipeRefreshLayout.isRefreshing = false

        // For example, with an empty cache, showList false and no empty page seen yet, the spinner
        // shows and page 0 is requested.
        if (feedsList.isEmpty() && !showList && !isGotEmpty) {
            binding.progressBar.root.visibility = View.VISIBLE
            sendRequest()
        } else {
            binding.progressBar.root.visibility = View.GONE
            buildListView()
            // The list is built and a refresh is started unless the cache was already parsed,
            // the list is redrawn with showList true, or the screen was opened from a post
            // notification.
            if (!showList && !Cache.isSchedulePostParse && !Cache.isFromPostNotification) {
                binding.swipeRefreshLayout.isRefreshing = true
                onRefresh()
            }
        }


    }


}
