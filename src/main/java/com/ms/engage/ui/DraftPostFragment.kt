/*
 * Shows the user's draft posts from Cache.draftPost, using the list, binding and handler support
 * of BasePost1Fragment. The first load asks for drafts from offset 0; load-more asks from an
 * offset equal to the number of cached drafts. Responses of type 540 or 541 reach cacheModified.
 * It merges the returned posts into Cache.masterPostDraftList, records whether the page was empty
 * and posts message 2 to the handler. handleUI answers by redrawing from the cache with
 * setListData(true). isReqSend is set when a request goes out and cleared when a 540 or 541 result
 * arrives; onLoadMore sends nothing while it is set.
 */
package com.ms.engage.ui

import android.os.Message
import android.util.Log
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.Post
import com.ms.engage.utils.hide
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.show
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

class DraftPostFragment : BasePost1Fragment() {

    override fun setListData(showList: Boolean) {
        feedsList.clear()
        if (Cache.draftPost.size > 0) {
            feedsList.addAll(Cache.draftPost)
        }
        binding.swipeRefreshLayout.setRefreshing(false)
        // After an empty response page (isGotEmpty), an empty list is drawn as it is instead of
        // being requested again.
        if (feedsList.isEmpty() && !showList && !isGotEmpty) {
            binding.progressBar.getRoot().show()
            sendRequest()
        } else {
            binding.progressBar.getRoot().hide()
            buildListView()
            // A refresh also runs while draft posts are not yet parsed, unless the list is redrawn
            // with showList true or the screen came from a post notification.
            if (!showList && !Cache.isDraftPostParse && !Cache.isFromPostNotification) {
                binding.swipeRefreshLayout.setRefreshing(true)
                onRefresh()
            }
        }
    }

    /**
     * Returns null without an attached activity; otherwise returns the response. It acts on the
     * response only if it is not handled and is of type 540 or 541. Other types are ignored here
     * and are not forwarded to the base class.
     */
    override fun cacheModified(transaction: MTransaction?): MResponse? {
        if (activity != null) {
            val response = transaction!!.mResponse
            val reqId: Int = transaction.requestType
            if (!response.isHandled) {
                if (response.isError) {
                    val errMsg: String? = response.errorString
                    when (reqId) {
                        540, 541 -> {
                            if (errMsg != null) {
                                if (errMsg.trim { it <= ' ' }.length > 0) {
                                    val msg = mHandler.obtainMessage(-1, 0, 0, errMsg as Any)
                                    mHandler.sendMessage(msg)
                                }
                            }
                            // A failure still posts message 2 with arg2 4, so handleUI redraws. It
                            // also clears isReqSend, so onLoadMore may send again.
                            val msg = mHandler.obtainMessage(2, reqId, 4)
                            mHandler.sendMessage(msg)
                            isReqSend = false
                        }
                    }
                } else {
                    when (reqId) {
                        540, 541 -> {
                            val msg = mHandler.obtainMessage(2, reqId, 3, transaction.extraInfo)
                            val rt = transaction.mResponse
                            // A successful response must carry a data map holding a posts list, as
                            // both are cast without null checks.
                            val data: HashMap<String, Object> = rt.response.get("data") as HashMap<String, Object>
                            val postslist: ArrayList<Post> = data.get("posts") as ArrayList<Post>
                            if (!postslist.isEmpty()) {
                                // A post whose id is already in masterPostDraftList is merged into
                                // the stored object, which stays in the map; a new id is inserted
                                // as is.
                                for (i in postslist) {
                                    if (Cache.masterPostDraftList.containsKey(i.id)) {
                                        Cache.masterPostDraftList.get(i.id)!!.merge(i)
                                    } else {
                                        Cache.masterPostDraftList.put(i.id, i)
                                    }
                                }
                            }

                            // The message was built before the merge but is posted only after it.
                            mHandler.sendMessage(msg)
                            // isGotEmpty records whether this page had no posts. For example, 0
                            // returned posts sets it true, and setListData then stops requesting
                            // for an empty list.
                            if (transaction.mResponse.response.get("data") != null) {
                                if (transaction.mResponse.response.get("data") != null) {
                                    if ((transaction.mResponse.response.get("data") as HashMap<*, *>).get("posts") != null) {
                                        val size: Int = ((transaction.mResponse
                                            .response.get("data") as HashMap<*, *>).get("posts") as ArrayList<*>).size
                                        isGotEmpty = (size == 0)
                                    }
                                }
                            }
                            isReqSend = false
                        }
                    }
                }
            }
            return response
        } else {
            return null
        }
    }

    /**
     * message must be non-null. Only message 2 for 540 or 541 with arg2 3 or 4 is acted on, and
     * only while the view exists. Unlike the DM fragment, nothing is passed to the base class.
     */
    override fun handleUI(message: Message?) {
        if (message!!.what == 2) {
            val reqId = message.arg1
            when (reqId) {
                540, 541 -> {
                    // arg2 is 3 for a successful response and 4 for a failed one
                    when (message.arg2) {
                        3 -> {
                            if (view != null) {
                                setListData(true)
                            }
                        }

                        4 -> {
                            if (view != null) {
                                setListData(true)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun updateEmptyText() {
        binding.offlineEmptyTextView.setText(getString(R.string.str_draft_post_empty_msg))
        binding.offlineEmptyImgView.setImageResource(R.drawable.post_draft_empty)
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
    }

    override fun sendRequest() {
        // Requests from offset 0 and marks a request as pending, without first checking isReqSend.
        RequestUtility.sendDraftPostRequest(this, 0)
        isReqSend = true
    }

    override fun onLoadMore() {
        if (!isReqSend) {
            // The next page starts at the number of cached drafts; for example, 20 cached drafts
            // request from offset 20.
            RequestUtility.sendDraftPostRequest(this, Cache.draftPost.size)
            isReqSend = true
        }
    }

    override fun onRefresh() {
        // A refresh asks for drafts from offset 0 again and does not clear the cached drafts
        // first.
        sendRequest()
    }

    companion object {
        /**
         * Log tag written by onResume.
         */
        const val TAG: String = "PinnedPostFragment"

        var instanceObject: DraftPostFragment? = null

        /**
         * Creates the fragment on the first call and returns that same instance on every later
         * call.
         */
        fun getInstance(): DraftPostFragment {
            if (instanceObject == null) {
                instanceObject = DraftPostFragment()
            }
            return instanceObject!!
        }
    }
}
