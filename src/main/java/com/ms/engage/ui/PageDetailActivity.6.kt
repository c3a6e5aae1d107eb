package com.ms.engage.ui

import android.content.Intent
import android.net.Uri
import android.os.Message
import android.util.Log
import android.view.View
import android.webkit.ValueCallback
import android.widget.PopupWindow
import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.Comment
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.Feed
import com.ms.engage.Cache.FeedsCache
import com.ms.engage.Cache.PostPageBaseModel
import com.ms.engage.Engage
import com.ms.engage.R
import com.ms.engage.callback.IUpdateFeedCountListener
import com.ms.engage.databinding.ActivityPageDetailsBinding
import com.ms.engage.model.CompanyInfoModel
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.OnComposeActionTouch
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar
import com.ms.engage.widget.RelativePopupWindow
import com.ms.engage.widget.expandablerecyclerview.OnExpandableItemClickListner
import com.ms.engage.widget.reactions.ReactionView
import com.ms.engage.widget.recycler.OnLoadMoreListener
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Vector
import ms.imfusion.comm.ICacheModifiedListener

open class PageDetailActivity : ProjectBaseActivity(), SwipeRefreshLayout.OnRefreshListener,
    ReactionView.SelectedReactionListener, IUpdateFeedCountListener, OnComposeActionTouch,
    OnExpandableItemClickListner, OnLoadMoreListener {
    private var popupWindow: RelativePopupWindow? = null
    private var currentIndex = 0
    var headerBar: MAToolBar? = null
    private var fromLinked = false
    private var comments = Vector<Comment>()
    private var commentAdapter: CommentListExpandableRecyclerAdapter? = null
    private var allCommentsLoaded = false
    var mUploadMessageArray: ValueCallback<Array<Uri>>? = null
    var mCameraMsg: String? = null
    val iconList = ArrayList<String>()
    protected var moreOptionsPopup: PopupWindow? = null
    lateinit var binding: ActivityPageDetailsBinding
    protected lateinit var instance: WeakReference<PageDetailActivity>
    var isTemp = false
    private var pageMode = 0
    private lateinit var currentParent: CompanyInfoModel
    private var pageUrl = ""
    private var feedId = ""
    private var pageId = ""
    private var projectId = ""
    private var title = ""
    /**
     * Returns the live Vector, so callers see and affect the same list the adapter uses.
     */
    fun getCommentsList(): Vector<Comment> {
        return comments
    }

    val feed: Feed?
        get() {
            var feed = FeedsCache.getInstance().getFeed(feedId)
            // Falls back to tempCommentFeed when FeedsCache has no feed with this id; null if
            // neither holds it.
            if (feed == null && FeedsCache.tempCommentFeed.getElement(feedId) != null) {
                feed = FeedsCache.tempCommentFeed.getElement(feedId) as Feed
            }
            return feed
        }
    val headerBarName: String
        get() = title

    fun handleAddReactionForDMReply(comment: Comment, v: View) {
        popupWindow = UiUtility.showAddaReactionDialog(
            comment,
            this
        ) { s, emoticon -> handleReactionSelected(this@PageDetailActivity, s, emoticon) }
        if (popupWindow != null && popupWindow!!.isShowing()) {
            popupWindow!!.dismiss()
        } else {
            popupWindow!!.showOnAnchor(v, 1, 3, true)
        }
    }


    fun handleEditComment(comment: Comment) {
        val intent = Intent(instance.get(), ShareScreen::class.java)
        intent.putExtra("shareValue", 218)
        intent.putExtra("feedId", feedId)
        intent.putExtra("commentId", comment.id)
        // A parentID of "-1" means no parent, so parentCommentId is only sent for other values.
        if (!comment.parentID.equals("-1", ignoreCase = true)) {
            intent.putExtra("parentCommentId", comment.parentID)
        }
        intent.putExtra("data", comment.message)
        intent.putExtra("fromReader", true)
        intent.putExtra("isComment", true)
        intent.putExtra("projectId", projectId)
        isActivityPerformed = true
        startActivity(intent)
    }

    override fun handleUI(message: Message) {
        if (message.what == 1) {
            if (message.arg1 == 3) {
                if (message.arg2 == 316 || message.arg2 == 327 || message.arg2 == 69) {
                    if (message.obj != null && message.obj is PostPageBaseModel) {
                        if (pageMode == 4) {
                            currentParent = message.obj as CompanyInfoModel
                            title = currentParent.shortName
                            if (currentParent.assocFeedID != null) feedId = currentParent.assocFeedID
                            if (currentParent.mobileUrl != null) {
                                pageUrl = currentParent.mobileUrl
                                // The language goes on as a query string, for example "/p" with
                                // lang "en" becomes "/p?lang=en".
                                pageUrl = "$pageUrl?lang=${currentParent.lang}"
                            }
                            if (currentParent.isNewsPage) {
                                // The web view is stopped and destroyed before handing off,
                                // because this screen finishes right after starting the next one.
                                binding.pageWebView.stopLoading()
                                binding.pageWebView.destroy()
                                val intent = Intent(
                                    instance.get(),
                                    CompanyNewsScreen::class.java
                                )
                                // The label travels through a static ConfigurationCache field, not
                                // as an intent extra.
                                ConfigurationCache.CompanyNewsLabelName = currentParent.name
                                intent.putExtra("id", currentParent.id)
                                startActivity(intent)
                                isActivityPerformed = true
                                finish()
                            } else if (currentParent.isLocationPage) {
                                binding.pageWebView.stopLoading()
                                binding.pageWebView.destroy()
                                val intent = Intent(
                                    instance.get(),
                                    LocationScreen::class.java
                                )
                                intent.putExtra("id", currentParent.id)
                                intent.putExtra("name", currentParent.name)
                                startActivity(intent)
                                isActivityPerformed = true
                                finish()
                            }
                        }
                        binding.pageWebView.setVisibility(View.VISIBLE)
                        bindPageDetails()
                    }
                } else if (message.arg2 == 131) {
                    updateCommentViews()
                } else if (message.arg2 == 9 || message.arg2 == 667) {
                    val feed: Feed? = this.feed
                    // With no cached feed, comments are copied from Cache.tempCommentList and the
                    // count is lowered by one locally, since there is no feed count to take
                    // instead.
                    if (feed == null) {
                        comments.clear()
                        comments.addAll(Cache.tempCommentList)
                        currentParent.commentCount = currentParent.commentCount - 1
                    } else {
                        // This assigns the feed's own Vector, so later changes to the feed's
                        // comments show up in this list too, and a later clear() at 156 empties
                        // that shared Vector.
                        comments = feed.comments
                        currentParent.commentCount = feed.commentCount
                    }
                    updateCommentCount()
                } else if (message.arg2 == 8) {
                    headerBar!!.hideProgressLoaderInUI()
                    allCommentsLoaded = false
                    updateCommentViews()
                } else if (message.arg2 == 367) {
                    if (message.obj != null && message.obj.toString().length > 0) {
                        MAToast.makeText(instance.get(), message.obj.toString(), Toast.LENGTH_SHORT)
                    }
                    isActivityPerformed = true
                    finish()
                } else if (message.arg2 == 136) {
                    fetchLinkedFeed()
                } else super.handleUI(message)
            } else {
                if (message.arg1 == 4) {
                    if (message.arg2 == 6) {
                        val map: Map<*, *> = message.obj as HashMap<*, *>
                        var errorCode: String? = null
                        // Concatenating with "" turns any errString value into text for the toast.
                        if (map["errString"] != null) errorCode = "" + map["errString"]
                        map["feed"]
                        bindPageDetails()
                        // Show the error message as a toast
                        if (errorCode != null && errorCode.trim { it <= ' ' }.length > 0) MAToast.makeText(
                            instance.get(),
                            errorCode,
                            Toast.LENGTH_SHORT
                        )
                    } else if (message.arg2 == 131) {
                        if (message.obj != null && message.obj.toString().length > 0) {
                            MAToast.makeText(instance.get(), message.obj.toString(), Toast.LENGTH_SHORT)
                        }
                    } else {

                        // Show a Toast message with error and close the activity
                        var error = (message.obj as String).trim { it <= ' ' }
                        if (error.length > 0) MAToast.makeText(this, error, Toast.LENGTH_SHORT)
                        hide(binding.progressBar)
                        // The screen closes only for arg2 315, 314, 316 or 327, and never for the
                        // landing-page subclass or a custom landing.
                        if (instance.get() !is NewReaderPostDetailActivityAsLandingPage && !fromCustomLanding) {
                            if (message.arg2 == 315 || message.arg2 == 314 || message.arg2 == 316 || message.arg2 == 327) {
                                isActivityPerformed = true
                                finish()
                            }
                        }
                    }
                }
            }
            // Every what == 1 message reaches this, so the refresh spinner stops whichever branch
            // ran.
            binding.swipeRefreshLayout.setRefreshing(false)
        } else if (message.what == 2) {
            if (message.arg1 == -131) {
                // Header and footer stay as they are until allCommentsLoaded is true, so resetting
                // it at 166 keeps this branch from running.
                if (commentAdapter == null || !allCommentsLoaded) return
                // With "NTO" ordering the footer is switched off; any other order switches off the
                // header.
                if (Engage.commentsOrder.equals("NTO", ignoreCase = true)) commentAdapter!!.setFooter(false) else commentAdapter!!.setHeader(
                    false
                )
                commentAdapter!!.notifyDataSetChanged()
            } else if (message.arg1 == 123 || message.arg1 == 219) {
                if (commentAdapter == null) return
                commentAdapter!!.notifyDataSetChanged()
            } else if (message.arg1 == -133) {
                setWhatNewIcon()
                return
            } else if (message.arg1 == 4 || message.arg1 == 8 || message.arg1 == 403) {
                headerBar?.hideProgressLoaderInUI()
                updateCommentCount()
            } else super.handleUI(message)
        }
    }

    override fun hideComposeBtn() {
        binding.composeLayout.composeBtn.setAlpha(0f)
        hide(binding.composeLayout.composeBtn)
    }

    fun init() {
        currentIndex = getStatusBarHeight()
        show(binding.progressBar)
        MAThemeUtil.setProgressBarColor(binding.progressBarLayout)
        updateTitle(true)
        // Without a parent the page cannot be bound yet; handleUI sets it once the company info
        // reply arrives.
        if (!this::currentParent.isInitialized) {
            showProgress()
            requestCompanyInfo()
            return
        }
        if (pageMode == 4) {
            if (currentParent.mobileUrl != null) pageUrl = currentParent.mobileUrl
            // The URL is built and the page bound only when lang is non-null.
            if (this::currentParent.isInitialized && currentParent.lang != null) {
                pageUrl = "$pageUrl?lang=${currentParent.lang}"
                Log.d("page", "updatePostData: $pageUrl")
                // An existing feedId wins here, while the handleUI path at 117 always overwrites
                // it from assocFeedID.
                if (feedId.length == 0) {
                    if (currentParent.assocFeedID != null) feedId = currentParent.assocFeedID
                }
                if (currentParent.isExternalPage) {
                    handleExternalPage()
                } else if (currentParent.isDirty && !currentParent.isExternalPage && !Cache.isFromPostNotification) RequestUtility.sendCompanyInfoRequest(
                    pageId,
                    null,
                    instance.get() as ICacheModifiedListener?,
                    currentParent,
                    isTemp,
                    false
                )
                bindPageDetails()
            }
        }
    }

    open fun isFromLinked(): Boolean {
        return fromLinked
    }

    override fun onBackPressed() {
        // Stored stack parameters are cleared before leaving, but only when the stack is being
        // maintained.
        if (Cache.activityStackMaintainedOrNot) clearStoredStackParams()
        isActivityPerformed = true
        super.onBackPressed()
    }


    override fun onChildClick(obj: Any, id: Int, view: View?) {
        // Handle child item click
        val comment: Comment = obj as Comment
        if (id == R.id.comment_like_txt) {
            // The like action needs a non-null view, as the popup is anchored to it.
            handleAddReactionForDMReply(comment, view!!)
        } else if (id == R.id.comment_edit_txt) {
            handleEditComment(comment)
        } else if (id == R.id.comment_delete_txt) {
            showDeleteDialogParent(comment)
        } else if (id == R.id.comment_flag_txt) {
            val feed: Feed? = this.feed
            // Flagging only goes ahead when the feed exists and already has at least one comment.
            if (feed?.comments != null && feed.comments.size > 0) UiUtility.handleFlagThisContent(
                instance.get(), "3", comment, feedId,
                instance.get() as ICacheModifiedListener?
            )
        }
    }


}
