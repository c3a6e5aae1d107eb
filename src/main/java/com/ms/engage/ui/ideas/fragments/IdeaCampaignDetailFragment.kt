/*
 * Shows an idea campaign's detail page in a WebView that loads from the server with the session
 * cookie, followed by the campaign's attachments and a paged, expandable comment list. The host
 * activity supplies the campaign id and cached campaign when the fragment attaches, and handleUI
 * re-reads the activity's campaign each time fresh data is signalled. Comment actions raised by
 * the adapter go through onParentClick and onChildClick to reactions, editing in the share screen,
 * delete dialogs and flagging, and each of them sends its request through RequestUtility.
 * Pull-to-refresh and load-more send requests with the activity as context, and a small set of
 * fields decides whether the comment list is rebuilt or re-fetched.
 */
package com.ms.engage.ui.ideas.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.util.ReactionTagHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ms.engage.Cache.Attachment
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.Comment
import com.ms.engage.Cache.Feed
import com.ms.engage.Cache.FeedsCache
import com.ms.engage.Engage
import com.ms.engage.R
import com.ms.engage.databinding.IdeaCampaignFragmentBinding
import com.ms.engage.model.IdeaCampaign
import com.ms.engage.ui.CommentListExpandableRecyclerAdapter
import com.ms.engage.ui.ProgressDialogHandler
import com.ms.engage.ui.ShareScreen
import com.ms.engage.ui.WikiUserViewList
import com.ms.engage.ui.ideas.activities.IdeaCampaignDetailActivity
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.BaseFragmentBinding
import com.ms.engage.widget.BottomNavigationBehavior
import com.ms.engage.widget.LinkifyWithMangoApps
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.RelativePopupWindow
import com.ms.engage.widget.expandablerecyclerview.OnExpandableItemClickListner
import com.ms.engage.widget.reactions.ReactionView
import com.ms.engage.widget.recycler.OnLoadMoreListener

import java.util.Vector

/**
 * Registers itself as the swipe-refresh listener, the load-more listener and the expandable
 * comment click listener. The same instance is handed to the comment adapter in both listener
 * roles.
 */
class IdeaCampaignDetailFragment : BaseFragmentBinding(), SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, OnExpandableItemClickListner {

    /**
     * Nullable backing field for the view binding; the getter asserts non-null, so touching
     * binding before getLayoutView has run throws.
     */
    private var _binding: IdeaCampaignFragmentBinding? = null
    val binding: IdeaCampaignFragmentBinding
        get() = _binding!!
    /**
     * Set only in onAttach and only when the host is an IdeaCampaignDetailActivity. Under any
     * other host, the first read throws UninitializedPropertyAccessException.
     */
    private lateinit var ideaCampId: String

    private lateinit var parentActivity: IdeaCampaignDetailActivity

    /*
     * Idea campaign object
     */
    private var ideaCampaign: IdeaCampaign? = null

    var fromComment = false
    /**
     * Holds the delete dialog that is currently shown so the confirm, cancel and companion
     * handlers can dismiss it. Each new dialog replaces the previous reference.
     */
    var alertDialogBuilder: Dialog? = null

    /**
     * When true, setFooter hides the load-more control, and setCommentListCount no longer starts a
     * first-page fetch for an empty list.
     */
    var isFooterRemove = false
    /**
     * Backs the comment adapter. setCommentListCount refills it from the campaign, and onLoadMore
     * derives the next page number from its size.
     */
    var commentsList = Vector<Comment>()
    private var commentAdapter: CommentListExpandableRecyclerAdapter? = null

    //Reaction Popup
    private var reactionPopup: RelativePopupWindow? = null

    /**
     * While true, onLoadMore sends no further page request, so repeated scroll callbacks cannot
     * queue duplicate fetches.
     */
    var isOldReqSend = false
    /**
     * Set by onRefresh so the next setCommentListCount re-fetches the first comment page even when
     * comments are already cached; cleared right after that fetch.
     */
    private var refreshing = false

    /**
     * Keeps the inflated binding in _binding and passes it to the base class before returning its
     * root view.
     */
    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = IdeaCampaignFragmentBinding.inflate(inflater, container, false)
        super.setBinding(binding)
        return binding.root
    }

    /**
     * Copies the campaign id and cached campaign from the host activity. The campaign may be null
     * here, and initUI then waits for handleUI.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IdeaCampaignDetailActivity) {
            parentActivity = context
            ideaCampId = parentActivity.ideaCampId
            ideaCampaign = parentActivity.ideaCamp
        }
    }

    /**
     * Only the scroll view is allowed to start a swipe refresh. With a cached campaign the page
     * loads at once; otherwise the loading spinner stays up until handleUI supplies the data.
     */
    override fun initUI() {
        binding.mSwipeView.setOnRefreshListener(this)
        UiUtility.setSwipeRefreshLayoutColor(binding.mSwipeView, parentActivity)
        binding.mSwipeView.setSwipeableChildren(binding.ideaScrollView.id)

        if (ideaCampaign != null)
            loadWebView()
        else
            setLoadingState(true)
    }

    /**
     * What 1 with arg1 3 takes the activity's current campaign, stops the refresh spinner and
     * reloads the page, which also rebuilds the comments through loadWebView. What 2 redraws only
     * the attachments, and only when there are some. Any other message is ignored.
     */
    fun handleUI(message: Message) {
        when (message.what) {
            1 -> {
                if (message.arg1 == 3) {
                    binding.mSwipeView.isRefreshing = false
                    setLoadingState(false)
                    ideaCampaign = parentActivity.ideaCamp
                    loadWebView()
                    parentActivity.updatedCommentBar()
                }
            }

            2 -> {
                ideaCampaign?.apply {
                    if (attachments != null && attachments.size > 0) {
                        showAttachments(ideaCampaign?.attachments)
                    }
                }
            }
        }
    }


    /**
     * Casts the item to Comment, so any other type throws. Deleting here goes through
     * showDeleteDialog with isParent true, which lowers the campaign's comment count. Flagging
     * runs only when the cached feed has comments.
     */
    override fun onParentClick(item: Any?, id: Int, view: View) {
        val comment = item as Comment
        when (id) {
            R.id.comment_like_txt -> {
                handleAddReactionForDMReply(comment, view)
            }

            R.id.comment_edit_txt -> {
                handleEditComment(comment)
            }

            R.id.comment_delete_txt -> {
                showDeleteDialog(comment, true)
            }

            R.id.comment_reply_txt -> {
                // Opens the share screen in reply mode (shareValue 207) for this comment on the
                // campaign's feed, with empty starting text; the activity flag is set before the
                // launch.
                val intent = Intent(parentActivity, ShareScreen::class.java)
                intent.putExtra("shareValue", 207)
                intent.putExtra("feedId", ideaCampaign!!.assocFeedID)
                intent.putExtra("commentId", comment.id)
                intent.putExtra("data", "")
                parentActivity.isActivityPerformed = true
                startActivity(intent)
            }

            R.id.comment_flag_txt -> {
                val feed = this.feed
                if (feed != null && feed.comments != null && feed.comments.isNotEmpty()) {
                    UiUtility.handleFlagThisContent(requireContext(), "3", comment, ideaCampaign!!.assocFeedID, parentActivity)
                }
            }
        }
    }


    /**
     * Mirrors onParentClick for nested replies. Reply is not offered, a like with a null view is
     * ignored, and deletion passes isParent false, so the campaign's comment count is left
     * unchanged.
     */
    override fun onChildClick(item: Any, id: Int, view: View?) {
        val comment = item as Comment
        when (id) {
            R.id.comment_like_txt -> {
                if (view != null) {
                    handleAddReactionForDMReply(comment, view)
                }
            }

            R.id.comment_edit_txt -> {
                handleEditComment(comment)
            }

            R.id.comment_delete_txt -> {
                showDeleteDialogParent(comment, false)
            }

            R.id.comment_flag_txt -> {
                val feed = this.feed
                if (feed != null && feed.comments != null && feed.comments.size > 0) {
                    UiUtility.handleFlagThisContent(parentActivity, "3", comment, ideaCampaign!!.assocFeedID, parentActivity)
                }
            }
        }
    }


    override fun onLoadMore() {
        if (!isOldReqSend) {
            // Comments are paged in blocks of 20
            var offset = (commentsList.size / 20) + 1
            // For example, 20 loaded comments give offset 2 and 40 give offset 3. A partial last
            // page is requested again so its remaining comments are fetched.
            if (commentsList.size % 20 != 0) offset = (commentsList.size + 19) / 20
            // With 25 loaded comments the offset is 2, so page 2 is fetched again to complete it.
            // The flag set next blocks further calls until it is cleared.
            RequestUtility.sendOlderCommentsRequest(parentActivity, ideaCampaign!!.assocFeedID, 131, offset)
            isOldReqSend = true
        }
    }

    /**
     * Marks the fragment as refreshing so setCommentListCount re-fetches comments later. The last
     * argument is true when there is no campaign yet or the campaign is not in
     * Cache.ideaCampaignList.
     */
    override fun onRefresh() {
        binding.mSwipeView.isRefreshing = true
        refreshing = true
        RequestUtility.sendRequestToGetIdeaCampaignDetails(parentActivity, ideaCampId, (ideaCampaign == null || !Cache.ideaCampaignList.contains(ideaCampaign)))
    }

    /**
     * Opens the viewer list for this campaign, passing the unique view count as a string extra.
     */
    private fun openViewerList(v: View) {
        val intent = Intent(requireContext(), WikiUserViewList::class.java)
        intent.putExtra("ideaID", ideaCampaign!!.id)
        intent.putExtra("isCampaignFlow", true)
        intent.putExtra("totalCount", "" + ideaCampaign!!.uniqueViewCount)
        parentActivity.isActivityPerformed = true
        startActivity(intent)
    }

    /**
     * The bottom bar may have been hidden by its scroll behaviour, so it is shown again before the
     * keyboard opens on the compose field.
     */
    private fun showCommentInput(view: View) {
        val params = parentActivity.binding.bottomNav.layoutParams
        if (params is CoordinatorLayout.LayoutParams) {
            val behavior = params.behavior
            if (behavior is BottomNavigationBehavior) {
                behavior.showBottomNavigationView(parentActivity.binding.bottomNav)
            }
        }
        KUtility.showKeyboard(parentActivity.binding.commentBottomLayout.composeMessageEditText)
    }

    private fun loadWebView() {
        val url = "https://" + Engage.domain + "." + Engage.url + "/mobile/idea_campaign/" + ideaCampId
        Log.d("IdeaCampaignDetails", "loadWebView: $url")
        binding.ideaWebView.apply {
            settings.javaScriptEnabled = true
            val cookieManager: CookieManager = CookieManager.getInstance()
            CookieManager.getInstance().setAcceptCookie(true)
            val cookie = Utility.getCookie()
            // The cookie is set for the page URL, the bare host and the site root before loading,
            // so the page request carries the session. flush writes the cookies to storage before
            // loadUrl.
            if (null != cookie) {
                cookieManager.apply {
                    setCookie(url, cookie)
                    setCookie(Engage.url, "$cookie  Domain=${Engage.url}")
                    setCookie("https://${Engage.domain}.${Engage.url}/", cookie)
                }
                CookieManager.getInstance().flush()
            }

            cookieManager.setAcceptThirdPartyCookies(binding.ideaWebView, true)

            // Remote WebView debugging is turned on only in debuggable builds.
            if (Utility.isAppDebuggable(parentActivity))
                WebView.setWebContentsDebuggingEnabled(true)

            webViewClient = object : WebViewClient() {
                // Replaces the progress view with the page once it has loaded, then draws the
                // attachments beneath it and hides the activity's loader.
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    binding.progressLoadingWeb.hide()
                    binding.ideaWebView.show()
                    showAttachments(ideaCampaign?.attachments)
                    parentActivity.binding.loaderLayout.hide()
                }

                // Hides the page and attachments while loading, so a reload does not show stale
                // content under the spinner.
                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    binding.progressLoadingWeb.show()
                    binding.ideaWebView.hide()
                    binding.attachmentsLayout.hide()
                }

                // Stops the spinner and shows the WebView's error description as a toast.
                override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    setLoadingState(false)
                    MAToast.makeText(parentActivity, description, Toast.LENGTH_SHORT)
                }

                // Every navigation inside the page lands here. If the activity was opened from the
                // menu drawer it is finished first, and the link is then given to the app's link
                // handler, whose result tells the WebView whether the link was handled.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    if (parentActivity.intent != null) {
                        if (parentActivity.intent.hasExtra("from_menu_drawer")) {
                            parentActivity.isActivityPerformed = true
                            parentActivity.finish()
                        }
                    }
                    if (request == null)
                        // With no request, the default WebView handling decides.
                        return super.shouldOverrideUrlLoading(view, request as WebResourceRequest?)
                    val url: Uri = request.url
                    val linkIntent = Intent(Intent.ACTION_VIEW, url)
                    return LinkifyWithMangoApps(parentActivity, linkIntent).handleLinkifyText()
                }

                // Older String-based overload, used on API levels before the request-based one
                // existed; it follows the same drawer-finish and link-handling rules.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    if (parentActivity.intent != null) {
                        if (parentActivity.intent.hasExtra("from_menu_drawer")) {
                            parentActivity.isActivityPerformed = true
                            parentActivity.finish()
                        }
                    }
                    val uri = Uri.parse(url)
                    val linkIntent = Intent(Intent.ACTION_VIEW, uri)
                    return LinkifyWithMangoApps(parentActivity, linkIntent).handleLinkifyText()
                }
            }

            webChromeClient = MyChromeClient()
            loadUrl(url)
        }
        setCommentListCount()
    }

    /**
     * Handles full-screen content such as video. Showing it moves the content into the container
     * and hides the swipe area and the activity's header, title, tabs and bottom navigation;
     * hiding it reverses those changes.
     */
    inner class MyChromeClient : WebChromeClient() {
        override fun onHideCustomView() {
            binding.layoutCustomViewContainer.hide()
            binding.mSwipeView.show()
            parentActivity.apply {
                headerBar.show()
                binding.ideaCampaignTitle.show()
                binding.tabs.root.show()
                binding.bottomNavigation.show()
            }
            super.onHideCustomView()
        }


        override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
            binding.layoutCustomViewContainer.show()
            binding.mSwipeView.hide()
            binding.layoutCustomViewContainer.addView(view)
            parentActivity.apply {
                headerBar.hide()
                binding.ideaCampaignTitle.hide()
                binding.tabs.root.hide()
                binding.bottomNavigation.hide()
            }
            super.onShowCustomView(view, callback)
        }
    }


    /**
     * Switches between the page spinner and the WebView. The attachments and comment views are not
     * affected.
     */
    private fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            binding.progressLoading.show()
            binding.ideaWebView.hide()
        } else {
            binding.progressLoading.hide()
            binding.ideaWebView.show()
        }
    }

    /**
     * A null list leaves the attachments layout as it is, and an empty list hides it. Before the
     * attachments are rendered, the campaign id is stored in the global Cache.tempProjectID.
     */
    private fun showAttachments(attachments: ArrayList<Attachment>?) {
        if (attachments != null) {
            if (attachments.size > 0) {
                binding.attachmentsLayout.show()
                Cache.tempProjectID = ideaCampId
                Utility.filterReaderAttachments(binding.attachmentsLayout, attachments, parentActivity, parentActivity.mHandler, ideaCampId, null)
            } else {
                binding.attachmentsLayout.hide()
            }
        }
    }

    fun buildCommentList(fromReq: Boolean) {
        // Runs when there are comments, or when the call did not come from a request. After a
        // request that returned no comments nothing happens, and the comment progress bar stays
        // visible.
        if (commentsList.isNotEmpty() || !fromReq) {
            val layoutManager = LinearLayoutManager(requireContext())
            binding.commentList.layoutManager = layoutManager
            binding.commentLayout.show()
            binding.commentCountTxt.text = String.format(getString(R.string.str_all_comments), ideaCampaign!!.commentCount)
            binding.commentProgressBar.hide()
            // A new adapter is built on every call over the shared commentsList, with this
            // fragment passed for clicks and for load-more.
            commentAdapter = CommentListExpandableRecyclerAdapter(parentActivity, requireContext(), this, R.layout.feed_comment_item, commentsList, parentActivity.mHandler, true, this)
            commentAdapter?.apply {
                setFeedId(ideaCampaign!!.assocFeedID)
                setCanComment(true)
                setShowReactionsLayout(true)
            }
            binding.commentList.adapter = commentAdapter
            binding.commentList.setCacheManager(commentAdapter)
            // Shows or hides the load-more control by comparing the loaded count with the
            // campaign's total.
            setFooter(commentsList.size)
        }
    }

    /**
     * Maps popup labels to request names; for example "Super\nLike" becomes "SuperLike" and "HaHa"
     * becomes "Haha". The throwaway View only carries the tag map that applyReaction reads. An
     * unknown label sends nothing, but the popup is still dismissed.
     */
    private fun onReactionSelected(reactionName: String?, emoticon: ReactionView.Emoticon) {
        val view = View(requireContext())
        when (reactionName) {
            "Like" -> {
                ReactionTagHelper.tagWithActionMap(emoticon, view)
                applyReaction(view, "Like")
            }

            "Super\nLike" -> {
                ReactionTagHelper.tagWithActionMap(emoticon, view)
                applyReaction(view, "SuperLike")
            }

            "Yay" -> {
                ReactionTagHelper.tagWithActionMap(emoticon, view)
                applyReaction(view, "Yay")
            }

            "HaHa" -> {
                ReactionTagHelper.tagWithActionMap(emoticon, view)
                applyReaction(view, "Haha")
            }

            "Sad" -> {
                ReactionTagHelper.tagWithActionMap(emoticon, view)
                applyReaction(view, "Sad")
            }

            "Wow" -> {
                ReactionTagHelper.tagWithActionMap(emoticon, view)
                applyReaction(view, "Wow")
            }
        }
        reactionPopup!!.dismiss()
    }


    /**
     * A new popup is built on every call. If it is already showing it is closed and the method
     * returns, so a second tap acts as a toggle; otherwise the popup is anchored to the tapped
     * view.
     */
    fun handleAddReactionForDMReply(comment: Comment, v: View) {
        reactionPopup = UiUtility.showAddaReactionDialog(comment, parentActivity) { reactionName, emoticon ->
            onReactionSelected(reactionName, emoticon)
        }
        if (reactionPopup != null && reactionPopup!!.isShowing) {
            reactionPopup!!.dismiss()
            return
        }
        reactionPopup!!.showOnAnchor(v, 1, 3, true)
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun applyReaction(view: View, reactionName: String) {
        // The tag map supplies the keys "feed", "type" and "comment". "do" adds a reaction and
        // "undo" removes it, sent for the feed when one is present and otherwise for the comment.
        // The adapter is redrawn afterwards.
        val map = view.tag as HashMap<*, *>
        val feed = map["feed"] as Feed?
        val postType = map["type"] as String?
        val comment = map["comment"] as Comment?
        reactionPopup!!.dismiss()
        if (postType.equals("do", ignoreCase = true)) {
            if (feed != null) {
                sendLikeFeedRequest(feed, reactionName)
            } else {
                RequestUtility.sendReactionCommentRequest(comment, parentActivity, reactionName)
            }
        } else if (postType.equals("undo", ignoreCase = true)) {
            if (feed != null) {
                sendUndoLikeFeedRequest(feed, reactionName)
            } else {
                RequestUtility.sendUndoReactionCommentRequest(comment, parentActivity, reactionName)
            }
        }
        commentAdapter?.notifyDataSetChanged()
    }


    private fun confirmDelete(comment: Comment, isParent: Boolean, view: View) {
        sendDeleteFeedComment(comment, isParent)
        alertDialogBuilder?.dismiss()
    }

    /**
     * Looks in the main feed cache first and then in the temporary comment-feed cache; returns
     * null when neither holds the campaign's feed.
     */
    val feed: Feed?
        get() {
            var feed = FeedsCache.getInstance().getFeed(ideaCampaign!!.assocFeedID)
            if (feed == null && FeedsCache.tempCommentFeed.getElement(ideaCampaign!!.assocFeedID) != null) {
                feed = FeedsCache.tempCommentFeed.getElement(ideaCampaign!!.assocFeedID) as Feed
            }
            return feed
        }

    /**
     * The view count uses the singular string for exactly 1, and it is hidden when the count is
     * zero or the campaign has no feed id. A comment count of zero hides the comment section.
     */
    fun setCommentListCount() {
        if (ideaCampaign != null) {
            if (ideaCampaign!!.uniqueViewCount > 0 && ideaCampaign!!.assocFeedID.isNotEmpty()) {
                binding.viewCount.show()
                binding.viewCount.setTextColor(MAThemeUtil.getThemeColor(requireContext()))

                binding.viewCount.text = if (ideaCampaign!!.uniqueViewCount == 1) String.format(getString(R.string.str_format_view), "1") else String.format(getString(R.string.views_count), ideaCampaign!!.uniqueViewCount.toString())
                binding.viewCount.setOnClickListener { openViewerList(it) }
            } else {
                binding.viewCount.hide()
                binding.viewCountLayout.hide()
            }

            binding.commentBtn.setOnClickListener { showCommentInput(it) }
            if (ideaCampaign!!.commentCount == 0) {
                binding.commentLayout.hide()
            } else {
                // The list is replaced, not appended to, so repeated calls do not duplicate
                // comments.
                commentsList.clear()
                commentsList.addAll(ideaCampaign!!.comments)
                binding.commentLayout.show()

                // Fetches page 1 when nothing is cached and the footer has not been removed, or
                // after a pull-to-refresh. Otherwise the list is built from the cached comments at
                // once.
                if ((commentsList.isEmpty() && !isFooterRemove) || refreshing) {
                    binding.commentProgressBar.show()
                    // Adds a placeholder feed for the campaign's feed id to the cache, so the feed
                    // getter finds one from then on.
                    if (feed == null) {
                        val feed = Feed.getIntance(ideaCampaign!!.assocFeedID)
                        feed.feedType = "I"
                        feed.intCategory = 3
                        FeedsCache.getInstance().addFeed(feed)
                    }
                    RequestUtility.sendOlderCommentsRequest(parentActivity, ideaCampaign!!.assocFeedID, 131, 1)
                    refreshing = false
                } else buildCommentList(false)
            }
        }
    }

    /**
     * Shows a progress dialog and sends the delete request. Only top-level deletions lower the
     * campaign's comment count, and they do it locally in this method.
     */
    fun sendDeleteFeedComment(selComment: Comment, isParent: Boolean) {
        ProgressDialogHandler.show(parentActivity, getString(R.string.processing_str), true, false, "3")
        RequestUtility.sendDeleteCommentRequest(selComment, parentActivity, ideaCampaign!!.assocFeedID)

        if (isParent) {
            ideaCampaign?.commentCount = ideaCampaign!!.commentCount - 1
        }

    }


    /**
     * Under "NTO" order the load-more control is a footer, otherwise a header. For example, a
     * total of 30 with 20 loaded shows it, while 20 of 20 hides it.
     */
    fun setFooter(size: Int) {
        if (commentAdapter != null && !isFooterRemove && ideaCampaign!!.commentCount > size) {
            if (Engage.commentsOrder.equals("NTO", ignoreCase = true)) {
                commentAdapter!!.setFooter(true)
            } else {
                commentAdapter!!.setHeader(true)
            }
        } else {
            if (Engage.commentsOrder.equals("NTO", ignoreCase = true)) {
                commentAdapter!!.setFooter(false)
            } else {
                commentAdapter!!.setHeader(false)
            }
        }
    }

    /**
     * Builds the confirmation dialog and wires its yes button to confirmDelete and its no button
     * to dismiss; the dialog can also be cancelled.
     */
    fun showDeleteDialog(comment: Comment, isParent: Boolean) {
        val mAlertDialog = UiUtility.getDialogBox(
            parentActivity,
            parentActivity,
            getString(R.string.str_delete),
            getString(R.string.delete_alert_are_you_sure_you) + " " + getString(R.string.comment) + "?"
        )
        alertDialogBuilder = mAlertDialog!!
        alertDialogBuilder?.setTitle(R.string.str_delete)
        val yesBtn = alertDialogBuilder!!.findViewById<View>(R.id.signout_yes_btn_id)
        yesBtn.setOnClickListener {
            confirmDelete(comment, isParent, it)
        }
        val noBtn = alertDialogBuilder!!.findViewById<View>(R.id.signout_no_btn_id)
        noBtn.setOnClickListener { alertDialogBuilder?.dismiss() }
        alertDialogBuilder!!.setCancelable(true)
        alertDialogBuilder!!.show()
    }

    /**
     * Opens the share screen in edit mode (shareValue 218) with the comment's text filled in.
     * parentCommentId is added only for replies, whose parentID is not "-1".
     */
    fun handleEditComment(comment: Comment) {
        /*
         * Show Share screen for editing comment
         * */
        val intent = Intent(parentActivity, ShareScreen::class.java)
        intent.putExtra("shareValue", 218)
        intent.putExtra("feedId", ideaCampaign!!.assocFeedID)
        intent.putExtra("commentId", comment.id)
        if (!comment.parentID.equals("-1", ignoreCase = true))
            intent.putExtra("parentCommentId", comment.parentID)
        intent.putExtra("data", comment.message)
        intent.putExtra("fromReader", true)
        intent.putExtra("isComment", true)
        parentActivity.isActivityPerformed = true
        startActivity(intent)
    }


    private fun confirmDeleteParent(comment: Comment, isParent: Boolean, view: View) {
        sendDeleteFeedComment(comment, isParent)
        alertDialogBuilder?.dismiss()
    }

    @SuppressLint("DefaultLocale")
    fun showDeleteDialogParent(comment: Comment, isParent: Boolean) {
        val sMessage = StringBuilder()
        if (comment.parentID != "-1") {
            sMessage.append(getString(R.string.delete_alert_are_you_sure_you)).append(" ")
                .append(getString(R.string.reply).lowercase())
        } else if (comment.commentType != 1) {
            sMessage.append(getString(R.string.delete_alert_are_you_sure_you)).append(" ").append(getString(R.string.comment))
        } else {
            sMessage.append(getString(R.string.delete_alert_are_you_sure_you)).append(" ")
                .append(getString(R.string.str_one_answer).lowercase())
        }

        sMessage.append("?")

        alertDialogBuilder = UiUtility.getDialogBox(requireActivity(), parentActivity, getString(R.string.str_delete), sMessage.toString())
        alertDialogBuilder!!.setTitle(R.string.str_delete)
        val yesBtn = alertDialogBuilder!!.findViewById<View>(R.id.signout_yes_btn_id)
        yesBtn.setOnClickListener {
            confirmDeleteParent(comment, isParent, it)
        }
        val noBtn = alertDialogBuilder!!.findViewById<View>(R.id.signout_no_btn_id)
        noBtn.setOnClickListener { alertDialogBuilder?.dismiss() }
        alertDialogBuilder?.setCancelable(true)
        alertDialogBuilder!!.show()
    }


    /**
     * Thin wrappers that send the feed reaction requests with the activity as context.
     */
    fun sendLikeFeedRequest(feed: Feed, likeType: String) {
        RequestUtility.sendLikeFeedRequest(feed, parentActivity, likeType)
    }

    fun sendUndoLikeFeedRequest(feed: Feed, likeType: String) {
        RequestUtility.sendUndoLikeFeedRequest(feed, parentActivity, likeType)
    }


    /**
     * Pauses and resumes the WebView together with the fragment.
     */
    override fun onPause() {
        super.onPause()
        binding.ideaWebView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.ideaWebView.onResume()
    }

    /**
     * Does nothing unless attachments are visible. The scroll is posted to the handler so it runs
     * after pending layout, when attachmentsLayout.top has its final value.
     */
    fun scrollToAttachmentView() {
        if (binding.attachmentsLayout.visibility == View.VISIBLE) {
            parentActivity.mHandler.post {
                binding.ideaScrollView.smoothScrollTo(0, binding.attachmentsLayout.top)
            }
        }
    }

    companion object {
        const val defaultValue = 0

        @JvmStatic
        fun openViewerList(fragment: IdeaCampaignDetailFragment, view: View) = fragment.openViewerList(view)
        @JvmStatic
        fun showCommentInput(fragment: IdeaCampaignDetailFragment, view: View) = fragment.showCommentInput(view)
        @JvmStatic
        fun onDialogCloseClick(fragment: IdeaCampaignDetailFragment, view: View) = fragment.alertDialogBuilder?.dismiss()
        @JvmStatic
        fun onDialogDismissClick(fragment: IdeaCampaignDetailFragment, view: View) = fragment.alertDialogBuilder?.dismiss()
    }
}
