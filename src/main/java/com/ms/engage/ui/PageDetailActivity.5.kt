package com.ms.engage.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.Comment
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.FeedsCache
import com.ms.engage.Cache.PostPageBaseModel
import com.ms.engage.callback.IUpdateFeedCountListener
import com.ms.engage.model.CompanyInfoModel
import com.ms.engage.utils.HeaderIconModel
import com.ms.engage.utils.HeaderIconUtility
import com.ms.engage.utils.OnComposeActionTouch
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.Utility
import com.ms.engage.widget.MAToolBar
import com.ms.engage.widget.RelativePopupWindow
import com.ms.engage.widget.expandablerecyclerview.OnExpandableItemClickListner
import com.ms.engage.widget.reactions.ReactionView
import com.ms.engage.widget.recycler.OnLoadMoreListener
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Hashtable
import java.util.Vector
import ms.imfusion.comm.ICacheModifiedListener
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

open class PageDetailActivity : ProjectBaseActivity(), SwipeRefreshLayout.OnRefreshListener,
    ReactionView.SelectedReactionListener, IUpdateFeedCountListener, OnComposeActionTouch,
    OnExpandableItemClickListner, OnLoadMoreListener {
    private var popupWindow: RelativePopupWindow? = null
    private var headerBar: MAToolBar? = null
    private var optionsPopup: PopupWindow? = null
    private var alertDialog: Dialog? = null
    private var commentsLoading: Boolean = false
    private var allCommentsLoaded: Boolean = false

    protected lateinit var instance: WeakReference<PageDetailActivity>
    private var pageMode: Int = 0
    private lateinit var currentParent: CompanyInfoModel
    private var feedId = ""
    private var projectId4 = ""
    private var title = ""
    private var comments: Vector<Comment> = Vector()
    private var iconList: ArrayList<String> = ArrayList()

    private fun dismissOptionsPopup() {
        // Requires an open options popup, since a null optionsPopup throws here. Clearing the
        // field afterwards marks the popup as gone.
        optionsPopup!!.dismiss()
        headerBar!!.setDownIcon()
        optionsPopup = null
    }

    // Maps the post type letter passed in the intent to its numeric post type.
    private fun mapPostTypeToCode(intentPostType: String): Int {
        return when (intentPostType) {
            "P", "G" -> 2
            "C" -> 4
            "W" -> 3
            else -> 0
        }
    }

    private fun openReactionList(feedId: String, type: String, post: PostPageBaseModel) {
        // Both reaction lists are emptied so the opened list starts without entries from an
        // earlier post.
        Cache.likeList.clear()
        Cache.allLikeList.clear()
        val intent = Intent(instance.get(), ListMemberReactionListView::class.java)
        intent.putExtra("feedId", feedId)
        intent.putExtra("type", type)
        intent.putExtra("from", 1)

        // The receiver reads the counts by position, in the order like, superlike, haha, yay, wow,
        // sad.
        val countArray = ArrayList<String>()
        countArray.add(post.likeCount.toString())
        countArray.add(post.superlikeCount.toString())
        countArray.add(post.hahaCount.toString())
        countArray.add(post.yayCount.toString())
        countArray.add(post.wowCount.toString())
        countArray.add(post.sadCount.toString())

        intent.putExtra("reactionCount", countArray)
        intent.putExtra("inital_reaction_type", "Like")
        isActivityPerformed = true
        startActivityForResult(intent, 2001)
    }

    private fun openComments() {
        val intent = Intent(instance.get(), PostCommentListView::class.java)
        // Only mode 4 passes comment permission and count, and only mode 4 reads currentParent. In
        // that mode currentParent must already be initialized, or the lateinit access throws.
        if (pageMode == 4) {
            intent.putExtra("canComment", currentParent.canComment)
            intent.putExtra("commentCount", currentParent.commentCount)
        }
        // An empty feedId falls back to the parent's associated feed in mode 4 and stays empty in
        // other modes.
        if (feedId.isEmpty()) {
            feedId = if (pageMode == 4) {
                currentParent.assocFeedID
            } else {
                ""
            }
        }
        intent.putExtra("feedId", feedId)
        if (pageMode != 4) {
            intent.putExtra("creatorImageURL", "")
            intent.putExtra("creatorName", "")
        }
        intent.putExtra("postType", pageMode)
        intent.putExtra("title", title)
        intent.putExtra("isPostRefreshed", firstLoad)
        intent.putExtra("projectId", projectId4)
        isActivityPerformed = true
        startActivityForResult(intent, 2002)
    }

    /**
     * Does nothing when offline. In mode 4 the like count and flag are raised locally before the
     * server answers, and the toolbar is redrawn from them.
     */
    private fun likeFeed() {
        if (Utility.isNetworkAvailable(instance.get()))
        {
            RequestUtility.sendPostFeedLikeRequest(
                feedId,
                instance.get()  as ICacheModifiedListener
            )
            if (pageMode == 4) {
                currentParent.likeCount = currentParent.likeCount + 1
                currentParent.isLiked = true
            }
            setupToolbar()
        }
    }

    private fun fetchLinkedFeed() {
        // Runs only for linked pages with a loaded parent and a non-empty associated feed id. A
        // cached unseen feed is marked read, while an uncached feed is fetched instead.
        if (isFromLinked() && this::currentParent.isInitialized && currentParent.assocFeedID != null && currentParent.assocFeedID.isNotEmpty()) {
            val feed = FeedsCache.getInstance().getFeed(currentParent.assocFeedID)
            if (feed != null) {
                if (feed.isUnseen) {
                    val otherInfo =
                        Hashtable<String, Any>()
                    otherInfo["from"] = 9
                    otherInfo["isDirectMessage"] = false
                    otherInfo["fromTab"] = "tab3"

                    RequestUtility.sendMarkFeedAsReadRequest(
                        instance.get()  as ICacheModifiedListener,
                        instance.get() as Context,
                        feed.id,
                        otherInfo
                    )
                }
            } else {
                RequestUtility.sendGetFeedDetailsRequest(
                    instance.get()  as ICacheModifiedListener,
                    instance.get() as Context,
                    currentParent.assocFeedID,
                    true
                )
            }
        }
    }

    /**
     * Each stale request type is forwarded to the handler as what=2. The 340, 537, 567 and 680
     * group carries the request type in arg1 and -129 in arg2.
     */
    override fun UIStale(requestType: Int) {
        when (requestType) {
            8, 323 -> {
                // Comments come from the cached feed when present, otherwise from
                // Cache.tempCommentList.
                val feed = getFeed()
                if (feed != null) {
                    comments = feed.comments
                } else {
                    comments.clear()
                    comments.addAll(Cache.tempCommentList)
                }
                val message = mHandler.obtainMessage(2, 8, 8)
                mHandler.sendMessage(message)
            }
            123 -> {
                val message = mHandler.obtainMessage(2, 123, 123)
                mHandler.sendMessage(message)
            }
            219 -> {
                val message = mHandler.obtainMessage(2, 219, 219)
                mHandler.sendMessage(message)
            }
            403 -> {
                val message = mHandler.obtainMessage(2, 403, 403)
                mHandler.sendMessage(message)
            }
            340, 537, 567, 680 -> {
                val message = mHandler.obtainMessage(2, requestType, -129)
                mHandler.sendMessage(message)
            }
        }
    }

    open fun addMoreMenu(forceAdd: Boolean): Boolean {
        // Shows the more menu only when exactly two header icons exist, unless forced. Returns
        // false without showing anything otherwise.
        if (iconList.size != 2 && !forceAdd) {
            return false
        }
        val list = ArrayList<HeaderIconModel>()
        HeaderIconUtility.addUniversalMenuItems(
            iconList,
            list,
            ConfigurationCache.CompanyInfoLabelName,
            "page",
            instance.get()!!
        )
        return HeaderIconUtility.showMoreDialog(list, headerBar!!, instance.get()!!)
    }

    override fun cacheModified(transaction: MTransaction): MResponse {
        val response = transaction.mResponse.response

        val mResponse = super.cacheModified(transaction)
        val requestType = transaction.requestType

        // Sent on every callback, before the isHandled check, so the what=2, -149 message goes out
        // even when the base class has already consumed the response.
        val obtainmessage = mHandler.obtainMessage(2, -149, -149)
        mHandler.sendMessage(obtainmessage)

        if (mResponse.isHandled) return mResponse

        // Branches that build a message with obtainMessage without sending it yield that message,
        // which is sent once at the end. Branches that send their own message return early, so
        // they are never sent twice.
        val message: Message = if (!mResponse.isError) {
            when (requestType) {
                8 -> {
                    mHandler.sendMessage(mHandler.obtainMessage(1, 3, requestType))
                    return mResponse
                }
                9 -> {
                    // delete the comment from the cache and message to update view
                    if (transaction.extraInfo != null) {
                        // A null extraInfo skips the removal, but the view is still told to
                        // refresh.
                        val commentToDelete = transaction.extraInfo as String
                        @Suppress("UNCHECKED_CAST")
                        (Cache.tempCommentList as MutableCollection<String>).remove(commentToDelete)
                    }
                    mHandler.sendMessage(mHandler.obtainMessage(1, 3, requestType))
                    return mResponse
                }
                131 -> {
                    val result = transaction.extraInfo as HashMap<*, *>
                    // A page of fewer than 20 comments is taken as the last one. For example, 12
                    // returned marks all comments loaded, while exactly 20 leaves paging open.
                    if ((result["comments"] as ArrayList<*>).size < 20)
                        allCommentsLoaded = true

                    // With the feed cached, its comment vector replaces the list. Otherwise the
                    // new page is appended and the whole list is copied into Cache.tempCommentList
                    // so later refreshes can rebuild from it.
                    val feed = getFeed()
                    if (feed != null) {
                        comments = feed.comments
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        comments.addAll((transaction.extraInfo as HashMap<*, *>)["comments"] as ArrayList<Comment>)
                        Cache.tempCommentList.clear()
                        Cache.tempCommentList.addAll(comments)
                    }
                    commentsLoading = false
                    mHandler.sendMessage(mHandler.obtainMessage(1, 3, requestType))
                    return mResponse
                }
                136 -> {
                    mHandler.sendMessage(mHandler.obtainMessage(1, 3, requestType))
                    return mResponse
                }
                316 -> {
                    mHandler.obtainMessage(1, 3, requestType, transaction.extraInfo)
                }
                69, 327 -> {
                    val info = transaction.extraInfo as HashMap<*, *>
                    val parent = info["parent"] as CompanyInfoModel
                    Log.d("CompanyInfo ", "server parent$parent")

                    // Parent updates are ignored until a parent is loaded, and ignored when they
                    // belong to a different parent id. Only a matching id replaces currentParent.
                    if (!this::currentParent.isInitialized) {
                        return mResponse
                    }
                    if (currentParent.id != parent.id) return mResponse
                    currentParent = info["parent"] as CompanyInfoModel
                    mHandler.obtainMessage(1, 3, requestType, currentParent)
                }
                367 -> {
                    ProgressDialogHandler.dismiss(instance.get() as FragmentActivity, "3")

                    // msgsuccess stays empty unless the response has data.success. The message
                    // from there is appended to it.
                    val resultList = response["data"] as HashMap<*, *>?
                    var msgsuccess = ""
                    if (resultList != null) {
                        if (resultList.containsKey("success")) {
                            val msg =
                                resultList["success"] as HashMap<*, *>?
                            msgsuccess += msg!!["message"]
                        }
                    }
                    mHandler.obtainMessage(1, 3, requestType, msgsuccess)
                }
                667 -> {
                    // Removes the Comment object itself from the temp list, then refreshes the
                    // view.
                    val commentToDelete = transaction.extraInfo as Comment?
                    if (commentToDelete != null) {
                        Cache.tempCommentList.remove(commentToDelete)
                    }
                    mHandler.sendMessage(mHandler.obtainMessage(1, 3, requestType))
                    return mResponse
                }
                else -> return mResponse
            }
        } else {
            val errorString = mResponse.errorString
            when (requestType) {
                6 -> {
                    // An empty map is sent as the error payload for this request type.
                    val genericError: Map<String, Any?> = HashMap()
                    mHandler.obtainMessage(1, 4, requestType, genericError)
                }
                343 -> {
                    mHandler.obtainMessage(1, 4, requestType, response["error"])
                }
                393 -> {
                    ProgressDialogHandler.dismiss(instance.get() as FragmentActivity, "DIALOG")
                    mHandler.obtainMessage(1, 4, requestType, "")
                }
                // These failures close the "DIALOG" progress dialog before the error string is
                // passed on.
                387, 316, 327 -> {
                    ProgressDialogHandler.dismiss(instance.get() as FragmentActivity, "DIALOG")
                    mHandler.obtainMessage(1, 4, requestType, errorString)
                }
                391 -> {
                    if (requestType == 367) {
                        ProgressDialogHandler.dismiss(instance.get() as FragmentActivity, "3")

                        val errorStringInvite = mResponse.errorString
                        val shownMessage: CharSequence = if (errorStringInvite == null || errorStringInvite.isEmpty()) {
                            getString(R.string.feed_details_unavailable)
                        } else errorStringInvite
                        mHandler.sendMessage(mHandler.obtainMessage(-1, 1, 1, shownMessage))
                        if (mResponse.response["status"] != null && mResponse.response["status"] == "FEED_FLAGGED") {
                            mHandler.sendMessage(mHandler.obtainMessage(1, 3, requestType))
                        }
                        return mResponse
                    }
                    if (requestType == 131) {
                        return mResponse
                    }
                    mHandler.obtainMessage(1, 4, requestType, errorString)
                }
                else -> {
                    mHandler.obtainMessage(1, 4, requestType, errorString)
                }
            }
        }
        mHandler.sendMessage(message)
        return mResponse
    }

    /**
     * Returns the stored dialog itself, not a builder. It is null until a dialog has been
     * assigned.
     */
    val alertDialogBuilder: Dialog?
        get() {
            return alertDialog
        }

    companion object {

        /**
         * Kept in the companion, so the value is shared by every instance of this activity, not
         * reset per screen.
         */
        private var firstLoad = true

        private fun handleReactionSelected(
            instance2: PageDetailActivity,
            reactionname: String?,
            emote: ReactionView.Emoticon?
        ) {
            val v = View(instance2.applicationContext)

            // Matches the reaction's display label, including the line break in "Super\nLike", and
            // maps it to the action key. An unknown label triggers no action, but the popup is
            // still dismissed.
            when (reactionname) {
                "Like" -> {
                    androidx.core.util.a_2.b(emote, v)
                    instance2.handleReactionMenuAction(v, "Like")
                }
                "Super\nLike" -> {
                    androidx.core.util.a_2.b(emote, v)
                    instance2.handleReactionMenuAction(v, "SuperLike")
                }
                "HaHa" -> {
                    androidx.core.util.a_2.b(emote, v)
                    instance2.handleReactionMenuAction(v, "Haha")
                }
                "Wow" -> {
                    androidx.core.util.a_2.b(emote, v)
                    instance2.handleReactionMenuAction(v, "Wow")
                }
                "Yay" -> {
                    androidx.core.util.a_2.b(emote, v)
                    instance2.handleReactionMenuAction(v, "Yay")
                }
                "Sad" -> {
                    androidx.core.util.a_2.b(emote, v)
                    instance2.handleReactionMenuAction(v, "Sad")
                }
            }

            // Assumes the reaction popup is showing. A null popupWindow throws here.
            instance2.popupWindow!!.dismiss()
        }
    }

}
