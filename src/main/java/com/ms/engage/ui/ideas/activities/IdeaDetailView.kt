/*
 * Shows one idea in detail: its body in a WebView, header facts (author, status, team, campaign,
 * categories, votes, hashtags, view count), attachments, and a paged, expandable comment list with
 * a composer. Creation reads the idea id from the intent extras, then either binds straight from
 * Cache.masterIdeaList or shows a loader and requests the details. Network results reach
 * cacheModified or UIStale, which post Messages to mHandler; handleUI then picks a rebinding
 * method by what, arg1 and arg2. commentsList is shared state: it is copied from idea.comments,
 * grown by posting, replaced by the cached Feed's comments after fetches, and handed by reference
 * to the comment adapter.
 */
package com.ms.engage.ui.ideas.activities

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AdapterView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.chip.ChipGroup
import com.ms.engage.Cache.Attachment
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.Comment
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.EngageUser
import com.ms.engage.Cache.Feed
import com.ms.engage.Cache.FeedsCache
import com.ms.engage.Engage
import com.ms.engage.R
import com.ms.engage.communication.FeedCommentCreator
import com.ms.engage.databinding.IdeaCategoryItemLayoutBinding
import com.ms.engage.databinding.IdeaDetailsBinding
import com.ms.engage.databinding.IdeaDetailsHeaderBinding
import com.ms.engage.model.Idea
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.ColleagueProfileView
import com.ms.engage.ui.CommentListExpandableRecyclerAdapter
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.ui.LikeMembersListView
import com.ms.engage.ui.ListMemberReactionListView
import com.ms.engage.ui.MentionPickerAdapter
import com.ms.engage.ui.ProgressDialogHandler
import com.ms.engage.ui.ProjectDetailsView
import com.ms.engage.ui.SelfProfileView
import com.ms.engage.ui.ShareScreen
import com.ms.engage.ui.WikiUserViewList
import com.ms.engage.ui.ideas.IdeaListView
import com.ms.engage.utils.Constants
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.BottomNavigationBehavior
import com.ms.engage.widget.LinkifyWithMangoApps
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar
import com.ms.engage.widget.RelativePopupWindow
import com.ms.engage.widget.expandablerecyclerview.OnExpandableItemClickListner
import com.ms.engage.widget.reactions.ReactionView
import com.ms.engage.widget.recycler.OnLoadMoreListener
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.Vector
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

/**
 * Acts as the swipe-to-refresh listener, the click target for parent and child comment rows, and
 * the load-more listener that pages older comments.
 */
class IdeaDetailView : EngageBaseActivity(), SwipeRefreshLayout.OnRefreshListener, OnExpandableItemClickListner,
    OnLoadMoreListener {


    /**
     * Read from the "id" extra. When it is empty, creation finishes the activity at once. It also
     * serves as the feed id for comment requests, FeedsCache lookups and the comment adapter.
     */
    private var ideaId: String = ""
    /**
     * Null until found in Cache.masterIdeaList. Many methods dereference it with !!, so they must
     * only run after binding has succeeded.
     */
    private var idea: Idea? = null
    /**
     * When true, creation asks for a visible soft keyboard, and the first bindIdeaDetails scrolls
     * to the bottom and opens the keyboard. That call then resets the flag, so later rebinds do
     * not scroll again.
     */
    var fromComment: Boolean = false
    lateinit var binding: IdeaDetailsBinding
    /**
     * Assigned only in showMoreOptionsPopup; MoreOptionsItemClickListener dismisses it, and it is
     * only attached to that popup.
     */
    private lateinit var moreOptionsPopup: PopupWindow
    /**
     * Set by onRefresh so the next setupCommentSection fetches page 1 even when comments are
     * already loaded. It is cleared as soon as that request is sent.
     */
    private var needsRefresh = false
    /**
     * A weak reference to this activity, passed as the context and listener to requests, adapters
     * and dialogs throughout the class.
     */
    private lateinit var selfRef: WeakReference<IdeaDetailView>
    /**
     * The add-a-reaction popup. It is replaced on each handleAddReactionForDMReply and dismissed
     * after a reaction is chosen.
     */
    private var reactionPopup: RelativePopupWindow? = null
    /**
     * Taken from the "FROM_LINK" extra when that key is present.
     */
    var isFromLink = false
    private lateinit var headerBar: MAToolBar
    /**
     * Set true when a comment page returns fewer than 20 comments. setFooter then hides the
     * load-more row, and setupCommentSection stops fetching for an empty list. Results for request
     * type 8 reset it to false.
     */
    var isFooterRemove: Boolean = false
    /**
     * Rebuilt on every setupCommentList call. It reads commentsList by reference.
     */
    private var commentAdapter: CommentListExpandableRecyclerAdapter? = null
    /**
     * Keeps onLoadMore from sending a second page request while one is pending. It is cleared when
     * a comment result for request type 8, 323, 9 or 131 is processed.
     */
    private var isLoadingMore: Boolean = false
    /**
     * True once the comment box's text watcher and layout listener are attached, so later
     * calls to setupCommentSection do not attach them again.
     */
    private var commentInputListenersAdded: Boolean = false
    /**
     * Taken from the "title" extra. When that is absent, bindIdeaViews falls back to idea.title.
     */
    private var ideaTitle: String = ""
    /**
     * Holds the comments shown in the list. postComment inserts new comments at the front when
     * Engage.commentsOrder equals "NTO", and at the end otherwise.
     */
    var commentsList: Vector<Comment> = Vector()
    /**
     * Holds the delete-confirmation Dialog currently shown, not a builder. Each confirm or cancel
     * path dismisses it.
     */
    var alertDialogBuilder: Dialog? = null

    /**
     * Receives the result of the ShareScreen compose screen opened by openComposeScreen. On OK,
     * the "comment_count" extra (0 when absent) replaces the idea's count and the comment section
     * is rebuilt. idea!! relies on the compose screen only being reachable after the idea was
     * bound.
     */
    val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                data?.let {
                    idea!!.commentCount = data.getIntExtra("comment_count", 0)
                    setupCommentSection()
                }
            }
        }

    /**
     * Request types 8 and 323 copy the cached feed's comments into commentsList and idea.comments,
     * then post what=1 with arg1 8. Because arg1 is not 4, handleUI takes its else branch, and
     * arg2 8 hides the header loader, resets the footer flag and rebuilds the list. Types 219 and
     * 403 are forwarded as what=2, with the same number in arg1.
     */
    override fun UIStale(requestType: Int) {
        when (requestType) {
            8, 323 -> {
                val feed = feed
                if (feed != null) {
                    // From here on, commentsList is the feed's own Vector. Later postComment
                    // inserts therefore also land in the cached feed's list.
                    commentsList = feed.comments
                    idea!!.comments.clear()
                    idea!!.comments.addAll(commentsList)
                } else {
                    if ((commentsList as Any) is ArrayList<*>) {
                        commentsList.addAll(commentsList as ArrayList<Comment>)
                        idea!!.comments.clear()
                        idea!!.comments.addAll(commentsList)
                        Cache.tempCommentList.clear()
                        Cache.tempCommentList.addAll(commentsList)
                    }
                }

                // Lets onLoadMore page again once this result has been applied.
                isLoadingMore = false
                mHandler.sendMessage(mHandler.obtainMessage(1, 8, 8))
            }

            219 -> mHandler.sendMessage(mHandler.obtainMessage(2, 219, 219))

            403 -> mHandler.sendMessage(mHandler.obtainMessage(2, 403, 403))
        }
    }

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)

        // This must come first, because every later setup step passes selfRef.get() as context or
        // listener.
        selfRef = WeakReference(this)

        binding = IdeaDetailsBinding.inflate(layoutInflater)

        // With bottom navigation on, the root goes through setMenuDrawer instead of plain
        // setContentView.
        if (BaseActivity.isBottomNavigationOn) {
            setMenuDrawer(binding.root)
        } else {
            setContentView(binding.root)
        }

        val bundle = intent.extras
        if (bundle != null) {
            if (bundle.containsKey("title")) {
                ideaTitle = bundle.getString("title", "")
            }
            if (bundle.containsKey("id")) {
                ideaId = bundle.getString("id", "") ?: ""
            }
            // The soft-input mode is only set when the key is present. true asks for the keyboard,
            // false hides it.
            if (bundle.containsKey("isFromCommentsFlow")) {
                fromComment = bundle.getBoolean("isFromCommentsFlow", false)
                if (fromComment) {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                } else {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                }
            }
            if (bundle.containsKey("FROM_LINK")) {
                isFromLink = bundle.getBoolean("FROM_LINK", false)
            }
        }

        val actionBarName = selfRef.get()
        headerBar = MAToolBar(actionBarName, binding.headerBar)

        binding.mSwipeView.setSwipeableChildren(R.id.scroller)
        binding.mSwipeView.setOnRefreshListener(selfRef.get())
        UiUtility.setSwipeRefreshLayoutColor(binding.mSwipeView, selfRef.get())
        // A missing or empty id cannot be shown, so the activity finishes without binding
        // anything.
        if (!TextUtils.isEmpty(ideaId)) {
            idea = Cache.masterIdeaList[ideaId]

            // A cached idea binds at once. Otherwise the screen shows a loader and a header with
            // no more-options button (idea is null), and requests the details. The reply reaches
            // handleUI's default branch, which reloads the idea from Cache.masterIdeaList.
            if (idea != null) {
                bindIdeaViews()
            } else {
                setLoadingState(true)
                updateHeaderBar()
                RequestUtility.sendRequestToGetIdeaDetails(selfRef.get(), ideaId, true)
            }
        } else {
            // Elsewhere in this class, isActivityPerformed is set true before each finish or
            // startActivity; only this early exit sets it false.
            isActivityPerformed = false
            finish()
        }
        // The bottom navigation visibility here follows the configuration flag alone.
        // keyboardLayoutChanged later toggles it while the keyboard is up.
        if (ConfigurationCache.isBottomBarEnabledForInnerViews) {
            binding.bottomNavigation.show()
        } else {
            binding.bottomNavigation.hide()
        }
    }

    public override fun onMAMResume() {
        // Lets the WebView pause and resume its own processing in step with the activity
        // lifecycle.
        binding.ideaWebView.onResume()
        super.onMAMResume()
    }

    public override fun onMAMPause() {
        binding.ideaWebView.onPause()
        super.onMAMPause()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // JavaScript is on so the idea page can run its scripts.
        binding.ideaWebView.settings.javaScriptEnabled = true
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)

        val cookie = Utility.getCookie()
        cookie?.let {
            if (idea!!.mobileUrl != null) {
                cookieManager.setCookie(idea!!.mobileUrl, it)
                cookieManager.setCookie("https://" + Engage.domain + "." + Engage.url + "/", it)
                cookieManager.setCookie(Engage.url, cookie + "  Domain=" + Engage.url)
                CookieManager.getInstance().flush()
            }
        }
        cookieManager.setAcceptThirdPartyCookies(binding.ideaWebView, true)
        // Remote inspection of WebView content is switched on only for debuggable builds.
        if (Utility.isAppDebuggable(selfRef.get())) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        binding.ideaWebView.setWebViewClient(object : WebViewClient() {
            // onPageStarted hides the attachments, so they are shown again only once the page has
            // finished loading.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                binding.progressLoadingWeb.hide()
                binding.ideaWebView.show()
                idea?.let { showAttachments(it.attachments) }
            }

            override fun onReceivedError(
                view: WebView,
                errorCode: Int,
                description: String,
                failingUrl: String
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // Hides the full-screen loader and shows the error description as a toast.
                setLoadingState(false)
                MAToast.makeText(this@IdeaDetailView, description, Toast.LENGTH_SHORT)
            }

            // A new load swaps the WebView for its progress view and hides attachments until
            // onPageFinished.
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding.progressLoadingWeb.show()
                binding.ideaWebView.hide()
                binding.attachmentsLayout.hide()
            }

            // Each link tap inside the page becomes an ACTION_VIEW intent for the app's link
            // handler. Its boolean result is returned, and true tells the WebView not to load the
            // URL itself. When the screen was opened with the "from_menu_drawer" extra, it
            // finishes before handling the link.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (intent != null && intent.hasExtra("from_menu_drawer")) {
                    isActivityPerformed = true
                    finish()
                }
                val uri = Uri.parse(url)
                val viewIntent = Intent(Intent.ACTION_VIEW, uri)
                val linkifyWithMangoApps = LinkifyWithMangoApps(selfRef.get(), viewIntent)
                return linkifyWithMangoApps.handleLinkifyText()
            }
        })

        binding.ideaWebView.webChromeClient = MyChromeClient()
        // An empty string is loaded when the idea or its mobile URL is null.
        binding.ideaWebView.loadUrl(if (idea != null) idea!!.mobileUrl ?: "" else "")
    }

    /**
     * Handles full-screen custom views such as video. Entering shows the custom container and
     * hides the swipe view and toolbar; leaving reverses both.
     */
    inner class MyChromeClient : WebChromeClient() {
        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            binding.layoutCustomViewContainer.show()
            binding.mSwipeView.hide()
            binding.layoutCustomViewContainer.addView(view)
            super.onShowCustomView(view, callback)
            headerBar.hide()
        }

        override fun onHideCustomView() {
            binding.layoutCustomViewContainer.hide()
            binding.mSwipeView.show()
            super.onHideCustomView()
            headerBar.show()
        }
    }

    /**
     * A null or empty campaign id does nothing.
     */
    private fun openIdeaCampaign(ideaCampaignID: String?) {
        if (ideaCampaignID != null && ideaCampaignID.isNotEmpty()) {
            val intent = Intent(selfRef.get(), IdeaCampaignDetailActivity::class.java)
            intent.putExtra("id", ideaCampaignID)
            isActivityPerformed = true
            startActivity(intent)
        }
    }

    /**
     * Opens ShareScreen with shareValue 207 through launcher, so the new comment count comes back
     * to the launcher callback. Any draft text in the composer is passed along trimmed, but only
     * when non-empty.
     */
    private fun openComposeScreen() {
        val returnIntent = Intent(selfRef.get(), ShareScreen::class.java)
        returnIntent.putExtra("shareValue", 207)
        returnIntent.putExtra("feedId", if (idea!!.id != null) idea!!.id else "")
        returnIntent.putExtra("fromReader", true)

        val text = binding.commentBottomLayout.composeMessageEditText.text
        if (text!!.isNotEmpty()) {
            returnIntent.putExtra(
                "data",
                binding.commentBottomLayout.composeMessageEditText.text.toString().trim()
            )
        }
        isActivityPerformed = true
        launcher.launch(returnIntent)
    }

    /**
     * Posts a comment optimistically. A local Comment with Constants.tempId is added to
     * commentsList and Cache.tempCommentList and drawn at once; then the request is sent. Clearing
     * the box at the end fires the text watcher, which sees empty text and disables the send
     * button.
     */
    fun postComment() {
        headerBar.showProgressLoaderInUI()

        val messageString =
            UiUtility.getTextFromSpan(binding.commentBottomLayout.composeMessageEditText.text)
        val creator = FeedCommentCreator()
        val comment = creator.createComment(
            Constants.tempId.toString(), messageString, Engage.myFullName, "Android",
            System.currentTimeMillis().toString(), Engage.felixId, Engage.myUser.imageUrl, false, 0, false
        )

        // With Engage.commentsOrder equal to "NTO" (any case), the new comment goes to index 0;
        // otherwise it is appended.
        if (Engage.commentsOrder.equals("NTO", ignoreCase = true)) commentsList.insertElementAt(
            comment,
            0
        )
        else commentsList.add(comment)
        Cache.tempCommentList.add(comment)
        // next=true only redraws when commentsList is non-empty, which it is here because a
        // comment was just added.
        setupCommentList(true)
        // The attachment list is sent as "[]". The comment's content type is sent only when the
        // server-version check passes, and an empty string otherwise.
        RequestUtility.sendFeedCommentRequest(
            "[]", messageString, ideaId, comment, selfRef.get(),
            if (Utility.isServerVersion13_00(selfRef.get())) comment.msgContentType else "",
            -1
        )
        binding.commentBottomLayout.composeMessageEditText.setText("")
    }

    /**
     * A non-empty list stores ideaId in the shared Cache.tempProjectID, then has Utility build the
     * attachment views with mHandler for callbacks. An empty list hides the layout.
     */
    private fun showAttachments(listPojoArrayList: ArrayList<Attachment>) {
        if (listPojoArrayList.size > 0) {
            binding.attachmentsLayout.show()
            Cache.tempProjectID = ideaId
            Utility.filterReaderAttachments(
                binding.attachmentsLayout,
                listPojoArrayList,
                selfRef.get(), mHandler, ideaId, null
            )
        } else binding.attachmentsLayout.hide()
    }

    private fun addCategoryChips(ideaCategoryList: ChipGroup, idea: Idea) {
        // Clearing first keeps repeated binds from stacking duplicate chips.
        ideaCategoryList.removeAllViews()
        idea.category.forEach {
            val chipBinding = IdeaCategoryItemLayoutBinding.inflate(
                LayoutInflater.from(selfRef.get())
            )
            chipBinding.categoryChip.text = it.filterName
            // Inserting each chip at index 0 reverses the order: categories A, B, C display as C,
            // B, A.
            ideaCategoryList.addView(chipBinding.root, 0)
        }

    }

    /**
     * With a comment count of 0, the list area is hidden, but the composer below is still
     * configured. Otherwise commentsList is refilled from idea.comments. Page 1 is fetched when
     * that copy is empty and paging is not finished, or when needsRefresh is set; in every other
     * case the list is drawn from what is loaded.
     */
    private fun setupCommentSection() {
        idea?.let {
            if (it.commentCount == 0) {
                binding.commentLayout.hide()
            } else {
                commentsList.clear()
                commentsList.addAll(idea!!.comments)
                binding.commentLayout.show()
                if ((commentsList.isEmpty() && !isFooterRemove) || needsRefresh) {
                    binding.commentProgressBar.show()

                    // When the feed getter finds nothing, a Feed for this idea is created with
                    // feedType "I" and intCategory 3 and added to FeedsCache before the
                    // older-comments request is sent.
                    if (feed == null) {
                        val f = Feed.getIntance(ideaId)
                        f.feedType = "I"
                        f.intCategory = 3
                        FeedsCache.getInstance().addFeed(f)
                    }
                    RequestUtility.sendOlderCommentsRequest(
                        selfRef.get(),
                        ideaId,
                        131,
                        1
                    )
                    needsRefresh = false
                } else {
                    setupCommentList(false)
                }
            }

            // The full-screen link opens the compose screen through openComposeScreen.
            binding.commentBottomLayout.fullScreen.show()
            binding.commentBottomLayout.fullScreen.setTextColor(
                MAThemeUtil.getThemeColor(
                    selfRef.get()!!
                )
            )
            binding.commentBottomLayout.fullScreen.setOnClickListener { openComposeScreen() }

            MAThemeUtil.setChatBtnThemeColor(
                selfRef.get()!!,
                binding.commentBottomLayout.sendBtnLyt
            )
            (findViewById<View>(R.id.send_txt) as TextView).setTextColor(
                MAThemeUtil.getButtonTextColor(
                    selfRef.get()!!
                )
            )

            // The plain message field is hidden in favour of the compose field, with mentions off
            // and at most 8 lines. Each call clears the composer text.
            binding.commentBottomLayout.messageEditText.hide()
            binding.commentBottomLayout.composeMessageEditText.show()
            binding.commentBottomLayout.composeMessageEditText.isMentionEnable = false
            binding.commentBottomLayout.composeMessageEditText.setMaxLines(8)
            binding.commentBottomLayout.composeMessageEditText.background =
                ContextCompat.getDrawable(
                    selfRef.get()!!, R.drawable.chat_msg_grey_rounded_bg
                )
            MAThemeUtil.setEdittextCursorDrawable(binding.commentBottomLayout.composeMessageEditText)
            binding.commentBottomLayout.composeMessageEditText.setText("")
            binding.commentBottomLayout.composeMessageEditText.setHint(R.string.leave_a_comment)

            // Focus is requested only when the screen was opened from the comments flow.
            if (fromComment) binding.commentBottomLayout.composeMessageEditText.requestFocus()
            binding.commentBottomLayout.composeMessageEditText.setComposeView(false)
            // The mention adapter starts with an empty user list.
            val filteredList: ArrayList<EngageUser> = ArrayList()
            val adapter = MentionPickerAdapter(
                selfRef.get(),
                filteredList, R.layout.mention_item_layout,
                binding.commentBottomLayout.composeMessageEditText, selfRef.get(),
                binding.commentBottomLayout.composeMessageEditText.clickListener
            )
            binding.commentBottomLayout.composeMessageEditText.setAdapter(adapter)

            // The composer styling above runs on every call; only the watcher and layout listener
            // below are attached once.
            if (commentInputListenersAdded) return@let
            commentInputListenersAdded = true
            binding.commentBottomLayout.composeMessageEditText.addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    updateSendButton()
                }

                override fun afterTextChanged(editable: Editable) {
                    updateSendButton()
                }

                // Text is trimmed of characters up to and including space. Blank text deselects
                // the send button and removes its click listener, so tapping does nothing; any
                // other text selects it and wires it to postComment.
                private fun updateSendButton() {
                    val selectedText =
                        binding.commentBottomLayout.composeMessageEditText.text.toString()
                    val trimmedText = selectedText.trim { it <= ' ' }
                    if (TextUtils.isEmpty(trimmedText)) {
                        binding.commentBottomLayout.sendBtnLyt
                            .isSelected = false
                        binding.commentBottomLayout.sendBtnLyt.setOnClickListener(null)
                    } else {
                        binding.commentBottomLayout.sendBtnLyt.isSelected = true
                        binding.commentBottomLayout.sendBtnLyt.setOnClickListener { postComment() }
                    }
                }
            })

            // A global layout listener fires on every layout pass, including keyboard show and
            // hide, and each pass re-evaluates the keyboard state.
            binding.commentBottomLayout.composeMessageEditText.viewTreeObserver
                .addOnGlobalLayoutListener { keyboardLayoutChanged() }
        }
    }

    // Disables bottom bar scrolling and hides the bottom navigation while the keyboard is shown
    private fun keyboardLayoutChanged() {
        BottomNavigationBehavior.scrollDisable =
            KUtility.keyboardShown(binding.commentBottomLayout.messageEditText.rootView)
        if (ConfigurationCache.isBottomBarEnabledForInnerViews) {
            // The bottom navigation is hidden while the keyboard is shown, but only when the
            // inner-view bottom bar is enabled.
            val keyboardShown = KUtility.keyboardShown(findViewById<View>(R.id.message_edit_text).rootView)
            if (keyboardShown) {
                binding.bottomNavigation.hide()
            } else {
                binding.bottomNavigation.show()
            }
        }
    }

    /**
     * Clears the toolbar actions and sets an empty title. The more-options button is added only
     * once an idea is loaded, so the loading state shows none.
     */
    private fun updateHeaderBar() {
        headerBar.removeAllActionViews()
        headerBar.setActivityName("", selfRef.get(), true)
        if (idea != null) {
            headerBar.setTextAwesomeButtonAction(
                R.drawable.more_action,
                R.string.far_fa_ellipsis_v,
                selfRef.get()
            )
        }
    }

    @SuppressLint("CutPasteId")
    private fun bindIdeaDetails() {
        // Returns with nothing done while the idea is missing. This method is called again after
        // votes and refresh results, so it can run many times.
        val idea = this.idea ?: return

        if (idea.uniqueViewCount > 0) {
            binding.viewCount.show()
            binding.viewCount.setTextColor(
                MAThemeUtil.getThemeColor(
                    selfRef.get()!!
                )
            )
            // Exactly 1 uses the singular string; any other count fills views_count, so 5 shows
            // views_count formatted with "5".
            binding.viewCount.text =
                if (idea.uniqueViewCount != 1) String.format(
                    getString(R.string.views_count),
                    idea.uniqueViewCount.toString()
                ) else getString(R.string.view_count)
            binding.viewCount.setOnClickListener { openViewedUsers() }
        } else {
            binding.viewCount.hide()
        }
        binding.commentBtn.setOnClickListener { showCommentKeyboard() }
        updatedCommentCount()

        val headerBinding: IdeaDetailsHeaderBinding = binding.ideaHeader
        val createdOn = TimeUtility.formatTimeOfFeedToString(idea.createdAt.toLong())
        if (idea.creatorName != null) {
            val createdName =
                String.format(getString(R.string.str_by), idea.creatorName) + " " + String.format(
                    getString(
                        R.string.str_format_on,
                        createdOn
                    )
                )

            val createdString =
                String.format(getString(R.string.str_by), idea.creatorName) + " " + String.format(
                    getString(
                        R.string.str_format_on,
                        createdOn
                    )
                )

            val spannableCreatedBy: Spannable =
                SpannableString(createdString)
            val color = ContextCompat.getColor(this, R.color.home_text_color)
            val foregroundColorSpan = ForegroundColorSpan(color)
            // The span covers the creator's name within the text. createdName and createdString
            // are built the same way, so indices found in one apply to the other. For a text such
            // as "by abc ...", the span runs from index 3 to 6.
            val startIndex = createdName.indexOf(idea.creatorName)
            val endIndex = createdName.indexOf(idea.creatorName) + idea.creatorName.length
            spannableCreatedBy.setSpan(
                foregroundColorSpan,
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The tag carries the idea so that openCreatorProfile can read the creator id back
            // from the clicked view.
            headerBinding.postCreatedBy.tag = idea
            headerBinding.postCreatedBy.text = spannableCreatedBy
            headerBinding.postCreatedBy.setOnClickListener { v: View -> openCreatorProfile(v) }
        }

        // The status line is only shown here and is never hidden, so a status that later becomes
        // null stays on screen.
        if (idea.status != null) {
            headerBinding.statusTxt.text =
                getString(R.string.str_status) + " " + idea.status
            headerBinding.statusTxt.show()
        }

        if (idea.teamName != null && idea.teamName.isNotEmpty()) {
            headerBinding.ideaTeamNameView.text = getString(R.string.team_txt) + ":"
            headerBinding.teamNameTxt.text = idea.teamName
            headerBinding.teamNameTxt.setTextColor(
                ContextCompat.getColor(selfRef.get()!!, R.color.theme_color)
            )
            headerBinding.teamNameTxt.show()
            headerBinding.teamNameTxt.setOnClickListener { v: View -> openProjectDetails(v) }
        } else {
            headerBinding.teamNameLayout.hide()
        }

        // An empty parent campaign name hides the whole campaign row.
        if (idea.parentCampaignName.isNotEmpty()) {
            headerBinding.ideaCampaignName.text = idea.parentCampaignName
            headerBinding.ideaCampaignName.setTextColor(
                ContextCompat.getColor(
                    selfRef.get()!!, R.color.theme_color
                )
            )
            headerBinding.ideaCampaignName.show()
            headerBinding.ideaCampaignName.setOnClickListener { v: View ->
                this.openCampaignDetails(v)
            }
        } else {
            headerBinding.ideaCampaignLayout.hide()
        }

        if (idea.category != null && !idea.category.isEmpty()) {
            headerBinding.categoryTxt.text = getString(R.string.str_category) + ":"
            addCategoryChips(headerBinding.ideaCategoryList, idea)
        } else headerBinding.categoryTxt.hide()


        val voteLayout = headerBinding.voteLayout1

        // && binds before ||, so this is "voted neither way, or the parent campaign is closed".
        // Those cases get the active Vote look and a click handler; a user who voted gets the
        // Voted look and no handler.
        if (!idea.iUpvoted && !idea.iDownVoted || idea.isParentCampaignClose) {
            voteLayout.upvoteBtn.text = getString(R.string.str_vote)
            voteLayout.upvoteBtn.chipBackgroundColor = MAThemeUtil.getLastBtnColorState(
                ContextCompat.getColor(
                    selfRef.get()!!, R.color.theme_color
                ),
                ContextCompat.getColor(selfRef.get()!!, R.color.grey)
            )
            voteLayout.upvoteBtn.chipStrokeColor = MAThemeUtil.getLastBtnColorState(
                ContextCompat.getColor(
                    selfRef.get()!!, R.color.theme_color
                ),
                ContextCompat.getColor(selfRef.get()!!, R.color.grey)
            )
            voteLayout.upvoteBtn.setTextColor(
                ContextCompat.getColor(
                    selfRef.get()!!,
                    R.color.whiteDark
                )
            )
            voteLayout.upvoteBtn.setOnClickListener { v: View -> this.handleVoteClick(v) }
            voteLayout.upvoteIcon.setTextColor(
                ContextCompat.getColor(
                    selfRef.get()!!, R.color.idea_icon
                )
            )
        } else {
            voteLayout.upvoteBtn.text = getString(R.string.str_voted)
            voteLayout.upvoteBtn.chipBackgroundColor = ContextCompat.getColorStateList(
                selfRef.get()!!, R.color.poll_background_selected
            )
            voteLayout.upvoteBtn.chipStrokeColor = ContextCompat.getColorStateList(
                selfRef.get()!!, R.color.idea_chip_border
            )
            voteLayout.upvoteBtn.setTextColor(
                ContextCompat.getColor(
                    selfRef.get()!!,
                    R.color.sectionTxt
                )
            )
            voteLayout.upvoteBtn.setOnClickListener(null)
            voteLayout.upvoteIcon.setTextColor(
                ContextCompat.getColor(
                    selfRef.get()!!, R.color.idea_upvote_color
                )
            )
        }

        // Campaign state "C" (any case) or a closed idea shows the closed button instead of
        // voting. Otherwise the vote button is hidden once the user voted either way. For example,
        // after an upvote on an open idea both buttons are hidden, and only the icon and count
        // remain.
        if ((idea.ideaCampaignState.equals(
                "C",
                ignoreCase = true
            ) || idea.isClosed)
        ) {
            voteLayout.closedBtn.show()
            voteLayout.upvoteBtn.hide()
        } else {
            voteLayout.closedBtn.hide()

            if (idea.iUpvoted || idea.iDownVoted) {
                voteLayout.upvoteBtn.hide()
            } else {
                voteLayout.upvoteBtn.show()
            }
        }
        // The vote icon always opens the voters list, whatever the vote state.
        voteLayout.upvoteIconLayout.setOnClickListener { v: View ->
            this.openLikeMembersList(
                v
            )
        }

        binding.ideaHeader.voteLayout1.upvoteCount.text = idea.upvoteCount.toString()
        // Hashtags are drawn when present; otherwise the whole hashtag layout is hidden.
        if (idea.hashtagModelArrayList.isNotEmpty()) {
            binding.hashtagDivider.show()
            KUtility.updateTagsToLayout(
                binding.hashtagList,
                this, idea.hashtagModelArrayList, false
            )
        } else {
            binding.hashTagLayout.hide()
        }

        if (fromComment) {
            // Posting the scroll makes it run after the pending layout, once the comment area has
            // its height.
            binding.scroller.post { scrollToBottom() }
            KUtility.showKeyboard(binding.commentBottomLayout.composeMessageEditText)
            fromComment = false
        }
        binding.ideaHeader.root.show()
    }

    private fun scrollToBottom() {
        binding.scroller.fullScroll(View.FOCUS_DOWN)
    }

    private fun openViewedUsers() {
        val intent = Intent(selfRef.get(), WikiUserViewList::class.java)
        intent.putExtra("ideaID", idea!!.id)
        intent.putExtra("totalCount", "" + idea!!.uniqueViewCount)
        isActivityPerformed = true
        startActivity(intent)
    }

    /**
     * When the bottom bar uses BottomNavigationBehavior, the bar is revealed before the keyboard
     * is opened on the composer.
     */
    private fun showCommentKeyboard() {
        val layoutParams = binding.bottomNav.layoutParams
        if (layoutParams is CoordinatorLayout.LayoutParams) {
            val behavior = layoutParams.behavior
            if (behavior is BottomNavigationBehavior) {
                behavior.showBottomNavigationView(binding.bottomNav)
            }
        }
        KUtility.showKeyboard(binding.commentBottomLayout.composeMessageEditText)
    }

    /**
     * Looks in FeedsCache first and falls back to FeedsCache.tempCommentFeed. It is null when
     * neither holds an entry for ideaId.
     */
    val feed: Feed?
        get() {
            var feed: Feed? = FeedsCache.getInstance().getFeed(ideaId)

            if (feed == null && FeedsCache.tempCommentFeed.getElement(ideaId) != null) {
                feed = FeedsCache.tempCommentFeed.getElement(ideaId) as Feed
            }
            return feed
        }

    private fun bindIdeaTitle() {
        binding.ideaHeader.ideaTitle.text = ideaTitle
    }

    /**
     * Only updates the count label and visibility; it leaves the list alone. A count of 0 hides
     * the comment layout.
     */
    fun updatedCommentCount() {
        idea?.let {
            if (idea!!.commentCount == 0) {
                binding.commentLayout.hide()
            } else {
                binding.commentLayout.show()
                binding.commentCountTxt.text = String.format(
                    getString(R.string.str_all_comments),
                    idea!!.commentCount.toString()
                )
            }
        }
    }

    /**
     * With next=true and an empty list, nothing happens. Otherwise a new layout manager and
     * adapter are built on each call, wired for reactions and replies, and given commentsList by
     * reference.
     */
    private fun setupCommentList(next: Boolean) {
        if (!commentsList.isEmpty() || !next) {
            val mLayoutManager = LinearLayoutManager(selfRef.get()!!)
            binding.commentList.layoutManager = mLayoutManager

            binding.commentLayout.show()
            binding.commentCountTxt.text = String.format(
                getString(R.string.str_all_comments),
                idea!!.commentCount
            )

            binding.commentProgressBar.hide()
            commentAdapter = CommentListExpandableRecyclerAdapter(
                selfRef.get(),
                selfRef.get(),
                selfRef.get(),
                R.layout.feed_comment_item,
                commentsList,
                mHandler, true,
                selfRef.get()
            )
            commentAdapter!!.setFeedId(ideaId)
            commentAdapter!!.setCanComment(true)
            commentAdapter!!.setShowReactionsLayout(true)
            binding.commentList.setAdapter(commentAdapter)
            binding.commentList.setCacheManager(commentAdapter)
            // Decides from the loaded size whether the load-more row appears.
            setFooter(commentsList.size)
        }
    }

    /**
     * Used by showDeleteDialogParent's yes button: sends the delete and then closes the dialog.
     */
    private fun onConfirmDeleteParentComment(comment: Comment, isParent: Boolean, view: View?) {
        sendDeleteFeedComment(comment, isParent)
        alertDialogBuilder?.let {
            alertDialogBuilder!!.dismiss()
        }
    }

    /**
     * Used by showDeleteDialog's yes button: sends the delete and then closes the dialog.
     */
    private fun onConfirmDeleteComment(comment: Comment, isParent: Boolean, view: View?) {
        sendDeleteFeedComment(comment, isParent)
        alertDialogBuilder?.let {
            alertDialogBuilder!!.dismiss()
        }
    }

    private fun dismissAlertDialog(view: View?) {
        alertDialogBuilder?.let {
            alertDialogBuilder!!.dismiss()
        }
    }

    private fun cancelAlertDialog(view: View?) {
        alertDialogBuilder?.let {
            alertDialogBuilder!!.dismiss()
        }
    }

    /**
     * Shows a progress dialog under key "3", which handleUI dismisses with the same key when a
     * result for request type 9 or 667 arrives. The local count drops by one only for parent
     * comments. For example, with 12 comments, deleting a parent comment leaves 12 - 1 = 11, while
     * deleting a reply leaves 12.
     */
    fun sendDeleteFeedComment(selComment: Comment, isParent: Boolean) {
        ProgressDialogHandler.show(
            selfRef.get(), getString(R.string.processing_str), true,
            false, "3"
        )
        RequestUtility.sendDeleteCommentRequest(selComment, selfRef.get(), ideaId)
        if (isParent && idea != null) {
            idea!!.commentCount--
        }
    }

    fun sendLikeFeedRequest(feed: Feed, type: String) {
        RequestUtility.sendLikeFeedRequest(feed, selfRef.get(), type)
    }

    fun sendUndoLikeFeedRequest(feed: Feed, type: String) {
        RequestUtility.sendUndoLikeFeedRequest(feed, selfRef.get(), type)
    }

    /**
     * Reached from onParentClick with isParent true. It reuses the app dialog layout, so the yes
     * and no buttons are found by the signout ids.
     */
    fun showDeleteDialog(com: Comment, isParent: Boolean) {
        alertDialogBuilder = UiUtility.getDialogBox(
            selfRef.get(), selfRef.get(),
            getString(R.string.str_delete),
            getString(R.string.delete_alert_are_you_sure_you) + " " + getString(R.string.comment) + "?"
        )
        alertDialogBuilder!!.setTitle(R.string.str_delete)
        val yesBtn = alertDialogBuilder!!.findViewById<View>(R.id.signout_yes_btn_id)
        yesBtn!!.setOnClickListener { view: View? -> onConfirmDeleteComment(com, isParent, view) }
        val noBtn = alertDialogBuilder!!.findViewById<View>(R.id.signout_no_btn_id)
        noBtn!!.setOnClickListener { view: View? -> dismissAlertDialog(view) }
        alertDialogBuilder!!.setCancelable(true)
        alertDialogBuilder!!.show()
    }

    @SuppressLint("DefaultLocale")
    fun showDeleteDialogParent(com: Comment, isParent: Boolean) {
        val message: String
        // A parentID other than "-1" gets the reply wording. A top-level comment with commentType
        // 1 gets the answer wording, and any other type gets the comment wording. For example,
        // parentID "-1" with commentType 1 asks about an answer.
        message = if (com.parentID != "-1") getString(R.string.delete_alert_are_you_sure_you) + " " + getString(
            R.string.reply
        ).lowercase(Locale.getDefault()) + "?"
        else if (com.commentType != 1) getString(R.string.delete_alert_are_you_sure_you) + " " + getString(
            R.string.comment
        ) + "?"
        else getString(R.string.delete_alert_are_you_sure_you) + " " + getString(R.string.str_one_answer).lowercase(
            Locale.getDefault()
        ) + "?"

        alertDialogBuilder = UiUtility.getDialogBox(selfRef.get(), selfRef.get(), getString(R.string.str_delete), message)
        alertDialogBuilder!!.setTitle(R.string.str_delete)
        val yesBtn = alertDialogBuilder!!.findViewById<View>(R.id.signout_yes_btn_id)
        yesBtn!!.setOnClickListener { view: View? -> onConfirmDeleteParentComment(com, isParent, view) }
        val noBtn = alertDialogBuilder!!.findViewById<View>(R.id.signout_no_btn_id)
        noBtn!!.setOnClickListener { view: View? -> cancelAlertDialog(view) }
        alertDialogBuilder!!.setCancelable(true)
        alertDialogBuilder!!.show()
    }

    /**
     * A creator id equal to Engage.felixId (any case) opens the self profile; any other opens the
     * colleague profile.
     */
    private fun openCreatorProfile(v: View) {
        val idea = v.tag as Idea
        val creatorId = idea.creatorId
        val intent: Intent = if (creatorId.equals(Engage.felixId, ignoreCase = true)) {
            Intent(
                this,
                SelfProfileView::class.java
            )
        } else {
            Intent(
                this,
                ColleagueProfileView::class.java
            )
        }
        intent.putExtra("felixId", creatorId)
        intent.putExtra("FROM_LINK", false)
        isActivityPerformed = true
        startActivity(intent)
    }

    private fun openProjectDetails(view: View) {
        val intent = Intent(selfRef.get()!!, ProjectDetailsView::class.java)
        intent.putExtra("projectId", idea!!.teamId)
        isActivityPerformed = true
        startActivity(intent)
    }

    private fun openCampaignDetails(view: View) {
        openIdeaCampaign(idea!!.ideaCampaignId)
    }

    /**
     * Clears the shared like list before opening the voters screen with type "yes_vote".
     */
    private fun openLikeMembersList(view: View) {
        if (idea != null) {
            Cache.allLikeList.clear()
            val intent = Intent(
                selfRef.get(),
                LikeMembersListView::class.java
            )
            intent.putExtra("feedId", idea!!.id)
            intent.putExtra("isPost", true)
            intent.putExtra("isIdea", true)
            intent.putExtra("type", "yes_vote")
            isActivityPerformed = true
            startActivity(intent)
        }
    }

    private fun handleVoteClick(view: View?) {
        likeIdea()
    }

    /**
     * Without a network connection, nothing happens. Otherwise the request is sent and the count
     * and flag are updated locally before any reply. A count of 4 becomes 5, and the rebind
     * switches to the voted look and hides the vote button.
     */
    private fun likeIdea() {
        if (Utility.isNetworkAvailable(selfRef.get())) {
            RequestUtility.sendIdeaLikeRequest(ideaId, selfRef.get(), true)
            idea!!.upvoteCount += 1
            idea!!.iUpvoted = true
            bindIdeaDetails()
            updateHeaderBar()
        }
    }

    /**
     * Dispatches on the tapped action's view id. Reply opens ShareScreen through startActivity
     * rather than launcher, so no count result comes back. Flag is only offered when the cached
     * feed holds comments.
     */
    override fun onParentClick(`object`: Any?, actionID: Int, v: View?) {
        val comment = `object` as Comment
        if (actionID == R.id.comment_like_txt) handleAddReactionForDMReply(comment, v!!)
        else if (actionID == R.id.comment_edit_txt) handleEditComment(comment)
        else if (actionID == R.id.comment_delete_txt) showDeleteDialog(comment, true)
        else if (actionID == R.id.comment_reply_txt) {
            val returnIntent = Intent(
                selfRef.get(),
                ShareScreen::class.java
            )
            returnIntent.putExtra("shareValue", 207)
            returnIntent.putExtra("feedId", ideaId)
            returnIntent.putExtra("commentId", comment.id)
            returnIntent.putExtra("data", "")
            isActivityPerformed = true
            startActivity(returnIntent)
        } else if (actionID == R.id.comment_flag_txt) {
            val feed = feed
            if (feed?.comments != null && feed.comments.size > 0) {
                UiUtility.handleFlagThisContent(
                    selfRef.get(),
                    "3",
                    comment, ideaId, selfRef.get()
                )
            }
        }
    }

    /**
     * The same as onParentClick but without reply. Delete goes through showDeleteDialogParent with
     * isParent false, so the local comment count is not decremented.
     */
    override fun onChildClick(`object`: Any, actionID: Int, v: View?) {
        val comment = `object` as Comment
        if (actionID == R.id.comment_like_txt) handleAddReactionForDMReply(comment, v!!)
        else if (actionID == R.id.comment_edit_txt) handleEditComment(comment)
        else if (actionID == R.id.comment_delete_txt) showDeleteDialogParent(comment, false)
        else if (actionID == R.id.comment_flag_txt) {
            val feed = feed
            if (feed?.comments != null && feed.comments.size > 0) {
                UiUtility.handleFlagThisContent(
                    selfRef.get(),
                    "3",
                    comment, ideaId, selfRef.get()
                )
            }
        }
    }

    /**
     * Opens ShareScreen with shareValue 218 and the current message. parentCommentId is added only
     * for replies, that is, when parentID is not "-1".
     */
    fun handleEditComment(comment: Comment) {
        val returnIntent = Intent(
            selfRef.get(),
            ShareScreen::class.java
        )
        returnIntent.putExtra("shareValue", 218)
        returnIntent.putExtra("feedId", ideaId)
        returnIntent.putExtra("commentId", comment.id)
        if (!comment.parentID.equals("-1", ignoreCase = true)) returnIntent.putExtra(
            "parentCommentId",
            comment.parentID
        )
        returnIntent.putExtra("data", comment.message)
        returnIntent.putExtra("fromReader", true)
        returnIntent.putExtra("isComment", true)
        isActivityPerformed = true
        startActivity(returnIntent)
    }

    /**
     * Pages hold 20 comments. With 40 loaded the next page is 3; with 45 loaded it is 3 again, so
     * the rest of the partial page is fetched.
     */
    override fun onLoadMore() {
        if (!isLoadingMore) {
            val pageNo = (commentsList.size / 20) + 1
            RequestUtility.sendOlderCommentsRequest(
                selfRef.get(),
                ideaId,
                131,
                pageNo
            )
            // Set only after the request is sent. Results for request type 8, 323, 9 or 131 clear
            // it again.
            isLoadingMore = true
        }
    }

    override fun onRefresh() {
        // The third argument is true when no idea is bound or the idea is absent from
        // Cache.allIdeasList. needsRefresh then makes the next comment-section setup fetch page 1
        // again.
        RequestUtility.sendRequestToGetIdeaDetails(selfRef.get(), ideaId, idea == null || !Cache.allIdeasList.contains(idea))
        needsRefresh = true
    }

    /**
     * The load-more row is shown only when the adapter exists, paging is not finished, and the
     * idea's count exceeds the loaded size; with 30 comments and 20 loaded, it shows. "NTO"
     * ordering puts the row in the footer, and any other order puts it in the header.
     */
    fun setFooter(size: Int) {
        if (commentAdapter != null && !isFooterRemove && idea!!.commentCount > size) {
            if (Engage.commentsOrder.equals("NTO", ignoreCase = true)) commentAdapter!!.setFooter(
                true
            )
            else commentAdapter!!.setHeader(true)
        } else {
            if (Engage.commentsOrder.equals("NTO", ignoreCase = true)) commentAdapter!!.setFooter(
                false
            )
            else commentAdapter!!.setHeader(false)
        }
    }

    /**
     * For what=1, arg1 4 is the error path: cacheModified posts (1, 4, 4, message) for request
     * type 362. That message falls to the inner else, which toasts the text and rebinds. Any other
     * arg1 value takes the success branch, chosen by arg2.
     */
    override fun handleUI(message: Message) {
        when (message.what) {
            1 -> {
                // Every what=1 result stops the swipe-refresh spinner.
                binding.mSwipeView.isRefreshing = false
                if (message.arg1 == 4) {
                    when (message.arg2) {
                        8 -> {
                            headerBar.hideProgressLoaderInUI()
                            isFooterRemove = false
                            setupCommentList(false)
                        }

                        9, 667 -> {
                            setupCommentList(false)
                            ProgressDialogHandler.dismiss(selfRef.get(), "3")
                        }

                        // A failed comment-page request shows its message, if any, and hides the
                        // comment area.
                        131 -> {
                            val obj = message.obj
                            if (obj != null && obj.toString().isNotEmpty()) MAToast.makeText(
                                selfRef.get(), message.obj.toString(), Toast.LENGTH_SHORT
                            )
                            binding.commentLayout.hide()
                        }

                        else -> {
                            val errorMsg = message.obj as String?
                            if (errorMsg != null && errorMsg.trim { it <= ' ' }.isNotEmpty()) MAToast.makeText(
                                selfRef.get(), errorMsg, Toast.LENGTH_SHORT
                            )
                            bindIdeaDetails()
                            setupCommentSection()
                            updateHeaderBar()
                        }
                    }
                } else {
                    when (message.arg2) {
                        // A successful page redraws only if commentsList is non-empty.
                        131 -> setupCommentList(true)

                        8 -> {
                            headerBar.hideProgressLoaderInUI()
                            isFooterRemove = false
                            setupCommentList(false)
                        }

                        // After a delete, the progress dialog is closed and both the count label
                        // and the list are rebuilt from idea data.
                        9, 667 -> {
                            ProgressDialogHandler.dismiss(selfRef.get(), "3")
                            updatedCommentCount()
                            setupCommentSection()
                        }

                        else -> if (message.obj != null) {
                            idea = Cache.masterIdeaList[ideaId]
                            if (idea != null) {
                                bindIdeaViews()
                                setLoadingState(false)
                            } else MAToast.makeText(this, R.string.str_idea_not_found, Toast.LENGTH_SHORT)
                        }
                    }
                }
            }

            // what=2 covers refreshes posted by UIStale and other callers. Unknown arg1 values,
            // including the -149 that cacheModified always posts, go to the base class.
            2 -> when (message.arg1) {
                219 -> if (idea != null) setupCommentList(false)
                -129 -> if (idea != null) bindIdeaDetails()
                403 -> idea?.attachments?.let { showAttachments(it) }
                else -> super.handleUI(message)
            }
        }
    }

    /**
     * The title must be resolved before it is bound. The WebView load starts before the details
     * and comments are drawn, and the header comes last so the more button sees the loaded idea.
     */
    private fun bindIdeaViews() {
        if (idea != null && ideaTitle.isEmpty()) {
            ideaTitle = idea!!.title
        }
        bindIdeaTitle()
        setupWebView()
        bindIdeaDetails()
        setupCommentSection()
        updateHeaderBar()
    }

    private fun setLoadingState(loading: Boolean) {
        if (loading) {
            binding.progressLoading.show()
            binding.ideaWebView.hide()
        } else {
            binding.progressLoading.hide()
            binding.ideaWebView.show()
        }
    }

    /**
     * Offers the get-link item, anchored top-end to the toolbar action button and offset by the
     * arrow padding plus half the header height.
     */
    private fun showMoreOptionsPopup() {
        val items = intArrayOf(
            R.string.str_get_link
        )

        moreOptionsPopup = UiUtility.showMoreOptionsAsPopup(
            items,
            selfRef.get(),
            MoreOptionsItemClickListener(), getString(R.string.str_mark_all_as_read)
        )
        moreOptionsPopup.showAtLocation(
            findViewById<View>(R.id.image_action_btn), Gravity.TOP or Gravity.END,
            resources.getDimension(R.dimen.arrow_padding).toInt(),
            (resources.getDimension(R.dimen.headerbar_height) / 2).toInt() + resources.getDimension(
                R.dimen.arrow_padding
            ).toInt()
        )
    }

    private inner class MoreOptionsItemClickListener : AdapterView.OnItemClickListener {
        override fun onItemClick(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
            // Ignores clicks from any list but the more-options list. The string resource id is
            // read from the row's tag.
            if (adapterView.id == R.id.more_option_list) {
                val item = view.tag as Int
                if (item == R.string.str_get_link) {
                    moreOptionsPopup.dismiss()
                    if (idea != null) {
                        val ideaLink = ("https://" + Engage.domain + "." + Engage.url + "/mlink/idea/"
                                + Base64.encodeToString(idea!!.id!!.toByteArray(Charsets.UTF_8), Base64.NO_WRAP))
                        Utility.copytext(ideaLink, selfRef.get())
                        MAToast.makeText(
                            selfRef.get(), getString(R.string.copy_to_clipboard), Toast.LENGTH_SHORT
                        )
                    }
                } else if (item == R.string.write_comment) {
                    moreOptionsPopup.dismiss()
                    openComposeScreen()
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (android.R.id.home == itemId) {
            // Clears IdeaListView.storedIdeaModel before leaving, as the back key also does.
            IdeaListView.storedIdeaModel = null
            isActivityPerformed = true
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each reaction icon or total count opens the member list for that reaction type, but only
     * when the view's tag is a Comment. The toolbar action button opens the more-options popup.
     */
    override fun onClick(v: View) {
        val id: Int = v.id
        if (id == R.id.reaction_like_img || id == R.id.reaction_count_total) {
            if (v.tag !is Comment) {
                return
            }
            val comment: Comment = v.tag as Comment
            getCommentReactionMemberList(comment, "Like")
        } else if (id == R.id.reaction_superlike_img) {
            if (v.tag !is Comment) {
                return
            }
            val comment: Comment = v.tag as Comment
            getCommentReactionMemberList(comment, "SuperLike")
        } else if (id == R.id.reaction_haha_img) {
            if (v.tag !is Comment) {
                return
            }
            val comment: Comment = v.tag as Comment
            getCommentReactionMemberList(comment, "Haha")
        } else if (id == R.id.reaction_yay_img) {
            if (v.tag !is Comment) {
                return
            }
            val comment: Comment = v.tag as Comment
            getCommentReactionMemberList(comment, "Yay")
        } else if (id == R.id.reaction_wow_img) {
            if (v.tag !is Comment) {
                return
            }
            val comment: Comment = v.tag as Comment
            getCommentReactionMemberList(comment, "Wow")
        } else if (id == R.id.reaction_sad_img) {
            if (v.tag !is Comment) {
                return
            }
            val comment: Comment = v.tag as Comment
            getCommentReactionMemberList(comment, "Sad")
        } else if (id == R.id.image_action_btn) {
            showMoreOptionsPopup()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back finishes the activity but still passes the key to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            IdeaListView.storedIdeaModel = null
            isActivityPerformed = true
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Clears both shared like lists, then opens the reaction member screen. reactionCount carries
     * six counts in the order like, superlike, haha, yay, wow, sad. The "inital_reaction_type" key
     * is spelled as it stands.
     */
    fun getCommentReactionMemberList(comment: Comment, type: String) {
        Cache.likeList.clear()
        Cache.allLikeList.clear()
        val intent = Intent(
            selfRef.get(),
            ListMemberReactionListView::class.java
        )
        intent.putExtra("feedId", if (idea != null) idea!!.id else null)
        intent.putExtra("commentId", comment.id)
        intent.putExtra("type", type)
        intent.putExtra("from", 1)
        intent.putExtra(
            "reactionCount", arrayListOf(
                comment.likeCount.toString(),
                comment.superlikeCount.toString(),
                comment.hahaCount.toString(),
                comment.yayCount.toString(),
                comment.wowCount.toString(),
                comment.sadCount.toString()
            )
        )
        intent.putExtra("inital_reaction_type", type)
        isActivityPerformed = true
        startActivity(intent)
    }

    /**
     * Maps popup labels to request types; "Super\nLike" contains a line break, and "HaHa" maps to
     * "Haha". A throwaway View carries the emoticon's tag into sendReactionComment. An unmatched
     * label sends nothing, but the popup is still dismissed.
     */
    private fun handleReactionSelected(reaction: String?, emoticon: ReactionView.Emoticon?) {
        val v = View(applicationContext)
        when (reaction) {
            "Like" -> {
                v.tag = emoticon?.tag
                sendReactionComment(v, "Like")
            }

            "Super\nLike" -> {
                v.tag = emoticon?.tag
                sendReactionComment(v, "SuperLike")
            }

            "HaHa" -> {
                v.tag = emoticon?.tag
                sendReactionComment(v, "Haha")
            }

            "Yay" -> {
                v.tag = emoticon?.tag
                sendReactionComment(v, "Yay")
            }

            "Wow" -> {
                v.tag = emoticon?.tag
                sendReactionComment(v, "Wow")
            }

            "Sad" -> {
                v.tag = emoticon?.tag
                sendReactionComment(v, "Sad")
            }
        }

        reactionPopup!!.dismiss()
    }

    fun handleAddReactionForDMReply(comment: Comment, v: View) {
        reactionPopup = UiUtility.showAddaReactionDialog(comment, this) { reaction, emoticon ->
            handleReactionSelected(reaction, emoticon)
        }

        // A freshly built popup is anchored to the tapped view with the arguments 1, 3 and true;
        // one already showing is dismissed instead.
        if (reactionPopup != null && reactionPopup!!.isShowing()) reactionPopup!!.dismiss()
        else reactionPopup!!.showOnAnchor(v, 1, 3, true)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun sendReactionComment(v: View, constantType: String) {
        // The tag must be a HashMap with "feed", "type" and "comment" entries. "do" adds the
        // reaction and "undo" removes it; when a feed is present, the feed-level request is used
        // instead of the comment-level one. Any other type sends nothing.
        val data = v.tag as HashMap<*, *>
        val feed = data["feed"] as Feed?
        val type = data["type"] as String?
        val comment = data["comment"] as Comment?
        reactionPopup!!.dismiss()
        if (type.equals("do", ignoreCase = true)) {
            if (feed != null) sendLikeFeedRequest(feed, constantType)
            else RequestUtility.sendReactionCommentRequest(comment, selfRef.get(), constantType)
        } else if (type.equals("undo", ignoreCase = true)) {
            if (feed != null) sendUndoLikeFeedRequest(feed, constantType)
            else RequestUtility.sendUndoReactionCommentRequest(comment, selfRef.get(), constantType)
        }

        // The whole list is redrawn because the changed row's position is not known here.
        commentAdapter?.notifyDataSetChanged()
    }

    override fun startActivity(intent: Intent) {
        var handled = false
        // Only ACTION_VIEW intents whose browser application id extra equals this app's package go
        // to the link handler. The current "title" extra is copied onto them. Anything the handler
        // does not handle starts normally.
        if (TextUtils.equals(intent.action, Intent.ACTION_VIEW)) {
            val referrer = intent.getStringExtra("com.android.browser.application_id")
            if (getIntent() != null && getIntent().getExtras()!!.getString("title") != null) {
                intent.putExtra("title", getIntent().getExtras()!!.getString("title"))
            }
            if (TextUtils.equals(
                    getApplicationContext().packageName, referrer
                )
            ) {
                val linkifyWithMangoApps =
                    LinkifyWithMangoApps(selfRef.get(), intent)
                handled = linkifyWithMangoApps.handleLinkifyText()
            }
        }
        if (!handled) {
            super.startActivity(intent)
        }
    }

    /**
     * A colour span whose subclasses supply a click action.
     */
    abstract class CustomSpan(color: Int) : ForegroundColorSpan(color) {
        protected abstract fun onClick(view: View?)
    }

    override fun cacheModified(transaction: MTransaction): MResponse {
        val responseObject = transaction.mResponse.response
        // The base class processes the transaction first. A what=2 message with -149 is then
        // always posted, which handleUI passes back to the base class.
        val mResponse = super.cacheModified(transaction)
        val messageId = transaction.requestType
        mHandler.sendMessage(
            mHandler.obtainMessage(
                2,
                -149, -149
            )
        )
        // Nothing more happens when the base class already handled the response. The only error
        // acted on is request type 362, which posts its message and finishes unless
        // fromCustomLanding is set.
        if (!mResponse.isHandled) {
            if (mResponse.isError) {
                if (messageId == 362) {
                    val errorMessage = mResponse.errorString
                    mHandler.sendMessage(mHandler.obtainMessage(1, 4, 4, errorMessage))
                    if (!fromCustomLanding) {
                        isActivityPerformed = true
                        finish()
                    }
                }
            } else {
                when (messageId) {
                    // This is routed to handleUI's success branch with arg2 8.
                    8 -> mHandler.sendMessage(
                        mHandler.obtainMessage(1, 3, messageId)
                    )

                    9 -> {
                        val commentId = transaction.extraInfo as String?
                        if (commentId != null) {
                            (Cache.tempCommentList as MutableCollection<Any?>).remove(commentId)
                        }
                        // Refreshes the comments from the cached feed, as UIStale does, before
                        // handleUI dismisses the progress dialog.
                        val feed = feed
                        if (feed != null) {
                            commentsList = feed.comments
                            idea!!.comments.clear()
                            idea!!.comments.addAll(commentsList)
                        } else {
                            if ((commentsList as Any) is ArrayList<*>) {
                                commentsList.addAll(commentsList as ArrayList<Comment>)
                                idea!!.comments.clear()
                                idea!!.comments.addAll(commentsList)
                                Cache.tempCommentList.clear()
                                Cache.tempCommentList.addAll(commentsList)
                            }
                        }
                        isLoadingMore = false
                        mHandler.sendMessage(
                            mHandler.obtainMessage(
                                1,
                                3,
                                messageId
                            )
                        )
                    }

                    131 -> try {
                        val `object` = transaction.extraInfo as HashMap<*, *>
                        val comments = `object`["comments"]
                        val commentsSize =
                            if (comments is ArrayList<*>) comments.size else 0
                        // A page with fewer than 20 comments ends paging; for example, 5 comments
                        // on page 3 sets isFooterRemove. A missing or non-list "comments" entry
                        // counts as 0.
                        if (commentsSize < 20) isFooterRemove = true
                        val feed = feed
                        // A bare Feed for this idea is cached when none exists. The local feed
                        // still holds the earlier lookup, so a newly created feed goes to the
                        // else-if below and the fetched comments are appended to commentsList.
                        if (feed == null) {
                            val f = Feed()
                            f.id = ideaId
                            f.feedId = ideaId
                            FeedsCache.getInstance().addFeed(f)
                        }

                        runOnUiThread {
                            if (feed != null) {
                                commentsList = feed.comments
                                idea!!.comments.clear()
                                idea!!.comments.addAll(commentsList)
                            } else if (comments != null && comments is ArrayList<*>) {
                                commentsList.addAll(comments as ArrayList<Comment>)
                                idea!!.comments.clear()
                                idea!!.comments.addAll(commentsList)
                                Cache.tempCommentList.clear()
                                Cache.tempCommentList.addAll(commentsList)
                            }
                            isLoadingMore = false
                            mHandler.sendMessage(
                                mHandler.obtainMessage(
                                    1,
                                    3,
                                    messageId
                                )
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // The response object rides along as obj, so handleUI's default branch sees a
                    // non-null obj and reloads the idea from the cache.
                    362 -> mHandler.sendMessage(
                        mHandler.obtainMessage(
                            1, 3,
                            messageId, responseObject
                        )
                    )
                }
            }
        }
        return mResponse
    }

    companion object {
        @JvmStatic
        fun onCampaignClick(activity: IdeaDetailView, view: View) = activity.openCampaignDetails(view)
        @JvmStatic
        fun onCreatorProfileClick(activity: IdeaDetailView, view: View) = activity.openCreatorProfile(view)
        @JvmStatic
        fun onDismissAlertDialogClick(activity: IdeaDetailView, view: View) = activity.dismissAlertDialog(view)
        @JvmStatic
        fun onFullScreenClick(activity: IdeaDetailView, view: View) = activity.openComposeScreen()
        @JvmStatic
        fun onProjectClick(activity: IdeaDetailView, view: View) = activity.openProjectDetails(view)
        @JvmStatic
        fun onVoteClick(activity: IdeaDetailView, view: View) = activity.handleVoteClick(view)
        /** A result from the comment screen: OK carries the new comment count. */
        @JvmStatic
        fun onShareResult(activity: IdeaDetailView, result: ActivityResult) {
            // Mirrors the launcher callback: only an OK result with data updates the count and
            // rebuilds the comment section.
            if (result.resultCode == android.app.Activity.RESULT_OK) {
                result.data?.let {
                    activity.idea!!.commentCount = it.getIntExtra("comment_count", 0)
                    activity.setupCommentSection()
                }
            }
        }
        @JvmStatic
        fun onViewersClick(activity: IdeaDetailView, view: View) = activity.openViewedUsers()
        /** The bottom navigation bar's taps go to the screen's own click handling. */
        @JvmStatic
        fun onBottomNavClick(activity: IdeaDetailView, view: View) = activity.onClick(view)
    }
}
