/*
 * Shows one post or wiki page. onMAMCreate reads the extras and takes mPost from Cache, adding an
 * empty Post there if none exists. It then binds that post and asks the server for a fresh copy.
 * cacheModified merges each fetched post into the cached one and passes UI work to handleUI
 * through mHandler. arg1 is 3 for done, 4 for error, 5 for deleted and 6 for review history. Many
 * click listeners are dispatcher objects built from this activity and a code; the companion's
 * static functions take the activity and call its private actions.
 */
package com.ms.engage.ui

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Message
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialog
import androidx.browser.trusted.DispatchRunnable
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.amazonaws.handlers.AsyncHandler
import com.amazonaws.services.translate.AmazonTranslateAsyncClient
import com.amazonaws.services.translate.model.TranslateTextRequest
import com.amazonaws.services.translate.model.TranslateTextResult
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.Comment
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.Post
import com.ms.engage.Engage
import com.ms.engage.R
import com.ms.engage.databinding.ActivityPostWikiViewBinding
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.MAToast
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

/**
 * Reader view of a post ("P") or wiki page ("W"). The post comes from Cache and is then fetched
 * again (314 a post, 315 a wiki); its mobile page is shown in pageWebView.
 */
open class NewReaderPostDetailActivity : ProjectBaseActivity(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Both lateinit fields are set in onMAMCreate before any listener or handler can read them.
     */
    lateinit var binding: ActivityPostWikiViewBinding
    lateinit var mPost: Post
    private var postId = ""
    private var postType = "P"
    private var feedId = ""
    private var headerTitle = ""
    private var pageLoaded = false
    // a post opened from its review link (/mlink/rp/): the reviewer's view, replying on the review request's message
    private var isForReview = false
    private var postReviewFeedId = ""

    /**
     * Any post_type other than "W" is handled as a post, which picks request 314 and the "post"
     * key.
     */
    private val isWiki: Boolean
        get() = postType == "W"

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        val bundle = intent.extras ?: Bundle()
        postId = bundle.getString("id", "")
        postType = bundle.getString("post_type", "P")
        feedId = bundle.getString("feed_id", "")
        projectId = bundle.getString("projectID", "")
        headerTitle = bundle.getString("headertitle", "")
        isFromLink = bundle.getBoolean("isFromLink", false)
        isForReview = bundle.getBoolean("isForReview", false)
        postReviewFeedId = bundle.getString("postReviewFeedId", "")
        // When the post is not cached, a Post holding only its id is stored in
        // Cache.masterPostList. The screen then binds blank fields, and a later answer merges into
        // that entry.
        mPost = Cache.getPostFromId(postId) ?: Post(postId).also { Cache.masterPostList[postId] = it }

        binding = ActivityPostWikiViewBinding.inflate(layoutInflater)
        // Opened from a link with the inner bottom bar enabled, the layout is placed inside the
        // menu drawer; otherwise it becomes the whole content view.
        if (isFromLink && ConfigurationCache.isBottomBarEnabledForInnerViews) super.setMenuDrawer(binding.root)
        else super.setContentView(binding.root)
        setSupportActionBar(binding.toolBar)
        binding.toolBar.setNavigationOnClickListener(ViewClickDispatcher3(this, 6))
        UiUtility.setSwipeRefreshLayoutColor(binding.swipeRefreshLayout, this)
        binding.swipeRefreshLayout.setOnRefreshListener(this)

        binding.pageWebView.settings.javaScriptEnabled = true
        binding.pageWebView.webViewClient = object : WebViewClient() {
            // Both spinners run while the page and the request load, so finishing the page stops
            // both.
            override fun onPageFinished(view: WebView?, url: String?) {
                binding.progressBar.hide()
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }
        // setWv keeps only a weak reference in the companion, shared by all instances; the latest
        // screen's WebView replaces any earlier one.
        setWv(binding.pageWebView)

        binding.likeLayout.setOnClickListener(DispatchClickListener2(this, 5))
        binding.commentLayout.setOnClickListener(AwardClickDispatcher(this, 2))
        binding.commentBtn.setOnClickListener(DialogActionClickListener2(this, 4))
        binding.attachmentTxt.setOnClickListener(ClickDispatcher2(this, 3))
        binding.pinItIcon.setOnClickListener(ClickDispatcher(this, 3))
        binding.ackPostBtn.setOnClickListener(ViewClickListener3(this, 4))
        binding.viewAckLayout.setOnClickListener { openAcknowledgements() }
        binding.userProfile.setOnClickListener(ViewClickListener(this, 7))
        binding.transLayout.translationLayout.setOnClickListener(ChoiceActionClickListener(this, 4))

        if (isForReview) {
            binding.reviewBtnLayout.show()
            binding.reviewPostInfo.show()
            binding.reviewComplete.setText(R.string.str_review_complete)
            binding.requestChanges.setText(R.string.str_request_changes)
            binding.reviewComplete.setOnClickListener { openReviewReply(2) }
            binding.requestChanges.setOnClickListener { openReviewReply(1) }
        } else {
            binding.reviewBtnLayout.hide()
            binding.reviewPostInfo.hide()
        }
        // Without a title extra, the header falls back to the cached post name, or to "" when that
        // is null.
        setHeaderBarName(headerTitle.ifEmpty { mPost.name ?: "" })
        bindPost()
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutDispatcher(this, 0))
        // The cached copy is bound first, so it shows while the fresh copy is fetched.
        requestPost()
    }

    private fun openAcknowledgements() {
        isActivityPerformed = true
        startActivity(Intent(this, AlertAcknowledgedActivity::class.java).putExtra("postID", mPost.id)
            .putExtra("isAlertPost", mPost.isAlertPost))
    }

    /** The reviewer's reply on the review request: 2 review complete, 1 changes requested. */
    private fun openReviewReply(reviewStatus: Int) {
        isActivityPerformed = true
        startActivity(Intent(this, ShareScreen::class.java).putExtra(getString(R.string.share_value), 224)
            .putExtra("feedId", postReviewFeedId).putExtra("extraReviewData", reviewStatus))
    }

    /**
     * Once the post is loaded: the post's settings for the reviewer (ReviewPostFragment), the review history
     * (ReviewPostHistoryFragment) for the author of a draft.
     */
    private fun showReviewPane() {
        // Any case other than review mode or the author's own draft returns without adding a pane.
        val fragment = when {
            isForReview -> ReviewPostFragment()
            mPost.isDraft && mPost.creatorID == Engage.felixId -> ReviewPostHistoryFragment()
            else -> return
        }
        val tag = if (isForReview) ReviewPostFragment.TAG else ReviewPostHistoryFragment.TAG
        // showReviewPane runs after every post answer (for example after a refresh), so this check
        // keeps a second copy of the fragment from being added.
        if (supportFragmentManager.findFragmentByTag(tag) != null) return
        fragment.arguments = Bundle().apply { putString("postID", mPost.id) }
        supportFragmentManager.beginTransaction().replace(R.id.review_container, fragment, tag).commit()
    }

    private fun requestPost() {
        // When offline, nothing is sent; onRefresh stops the spinner itself in that case.
        if (Utility.isNetworkAvailable(this)) {
            binding.swipeRefreshLayout.post(RunnableDispatcher(this, 2))
            // A wiki is fetched with 315 and a post with 314; cacheModified picks the map key by
            // the same number.
            RequestUtility.sendWikiPostRequest(this, this, if (isWiki) 315 else 314, postId)
        }
    }

    /** Shows the post as currently cached. */
    fun bindPost() {
        updateTitle()
        binding.createdBy.text = mPost.creatorName ?: ""
        // Without an image URL the view keeps whatever image it already had.
        if (!mPost.creatorImgUrl.isNullOrEmpty()) binding.profileImg.setImageURI(mPost.creatorImgUrl)
        binding.postShortDesc.text = mPost.stripDesc
        if (mPost.stripDesc.isNullOrEmpty()) binding.postShortDesc.hide() else binding.postShortDesc.show()
        binding.teamName.text = mPost.teamName ?: ""
        if (mPost.isAnnouncement || mPost.isCompanyAnnouncement) binding.announcementTxt.show() else binding.announcementTxt.hide()
        if (mPost.isArchived) binding.archiveView.show() else binding.archiveView.hide()
        if (mPost.isAlertPost) binding.postAlertTxt.show() else binding.postAlertTxt.hide()
        if (mPost.isCompanyMustRead || mPost.isDepartmentMustRead) binding.mustReadLayout.show() else binding.mustReadLayout.hide()
        if (isWiki) binding.pinItIcon.show() else binding.pinItIcon.hide()
        binding.pinItIcon.isSelected = mPost.isPinned
        // The acknowledge button stays visible only until the reader has acknowledged the post.
        if (mPost.isAckRequired && !mPost.isAcknowledge) binding.ackPostLayout.show() else binding.ackPostLayout.hide()
        // The author of a post that asks for acknowledgement sees who has given it
        if (mPost.isAckRequired && mPost.creatorID == Engage.felixId) binding.viewAckLayout.show() else binding.viewAckLayout.hide()
        binding.likeTxt.isSelected = mPost.isLiked
        // Zero counts show as blank text, not "0".
        binding.likeIconView.text = if (mPost.likeCount == 0) "" else mPost.likeCount.toString()
        binding.commentCountTxt.text = if (mPost.commentCount == 0) "" else mPost.commentCount.toString()
        if (mPost.canComment) binding.commentLayout.show() else binding.commentLayout.hide()
        binding.viewCount.text = mPost.viewsCount.toString()
        if (mPost.attachments.isEmpty()) binding.attachmentTxt.hide() else {
            binding.attachmentTxt.show()
            binding.attachmentTxt.text = mPost.attachments.size.toString()
        }
        if (mPost.showTranslatedText) binding.transLayout.translationLayout.show() else binding.transLayout.translationLayout.hide()
        binding.transLayout.translationTxt.setText(if (mPost.isShowingTranslatedlText) R.string.str_see_original else R.string.str_see_translation)
    }

    private fun loadPage() {
        val url = mPost.postURL
        // pageLoaded limits the page to one load per refresh. handleUI calls loadPage after every
        // successful answer, such as a like or a pin, and the WebView is not reloaded for those.
        // Only onRefresh clears the flag.
        if (!pageLoaded && !url.isNullOrEmpty()) {
            pageLoaded = true
            binding.progressBar.show()
            // the post's page is the session's, as the other pages of the domain
            Utility.getCookie()?.let { android.webkit.CookieManager.getInstance().setCookie(url, it) }
            binding.pageWebView.loadUrl(url)
        }
    }

    fun setHeaderBarName(headerName: String?) {
        // A null name clears the header instead of failing.
        headerTitle = headerName ?: ""
        binding.toolBar.title = headerTitle
    }

    /** The title shows the translated text while that is on, else the post name. */
    fun updateTitle() {
        binding.postTitle.text = if (mPost.isShowingTranslatedlText) mPost.postTitleTranslatedText else mPost.name
        // The companion's webTitle then follows whichever title is on screen.
        setWebTitle(binding.postTitle.text.toString())
    }

    override fun onRefresh() {
        // Cleared so that the next successful answer loads the page again.
        pageLoaded = false
        if (Utility.isNetworkAvailable(this)) requestPost() else binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun cacheModified(transaction: MTransaction): MResponse {
        val mResponse = super.cacheModified(transaction)
        // An answer the base class has marked as handled gets no further processing here.
        if (mResponse.isHandled) return mResponse
        val requestType = transaction.requestType
        if (!mResponse.isError) {
            when (requestType) {
                314, 315 -> {
                    @Suppress("UNCHECKED_CAST")
                    val data = mResponse.response["data"] as HashMap<String, Any>?
                    @Suppress("UNCHECKED_CAST")
                    val attrs = (data?.get(if (requestType == 314) "post" else "wiki") ?: data) as HashMap<String, Any>?
                    if (attrs != null) {
                        // a post is read as the posts lists read it (its alert, pin and acknowledgement flags too)
                        val post = if (requestType == 314) com.ms.engage.Cache.FeedsCache.readPost(attrs) else Post(attrs, 1)
                        val cached = Cache.masterPostList[post.id]
                        // When a cached entry exists, the fetched post is merged into it and the
                        // result of merge becomes mPost. Otherwise the fetched post is used as is.
                        mPost = cached?.merge(post) ?: post
                        Cache.masterPostList[mPost.id] = mPost
                        // feedId follows the post's associated feed once the server gives one, so
                        // comments open on that feed.
                        if (!mPost.assocFeedID.isNullOrEmpty()) feedId = mPost.assocFeedID
                    }
                }
                343 -> mPost.isAcknowledge = true
                679 -> {
                    @Suppress("UNCHECKED_CAST")
                    val history = (mResponse.response["data"] as HashMap<String, Any>?)?.get("history")
                    // History answers skip the common arg1 3 message: the list goes as obj with
                    // arg1 6 and only reaches the history fragment.
                    mHandler.sendMessage(mHandler.obtainMessage(1, 6, requestType, history))
                    return mResponse
                }
                // Nothing changes in the post, but the screen is still redrawn through the arg1 3
                // message below.
                347 -> {}
                // The pin flag flips only when the answer arrives, so the icon changes after the
                // server replies.
                385 -> mPost.isPinned = !mPost.isPinned
                387 -> {
                    // The deleted post leaves the cache and the screen finishes through arg1 5,
                    // without a redraw.
                    Cache.masterPostList.remove(mPost.id)
                    mHandler.sendMessage(mHandler.obtainMessage(1, 5, requestType))
                    return mResponse
                }
                else -> return mResponse
            }
            // Reached for 314, 315, 343, 347 and 385; every other type has already returned.
            mHandler.sendMessage(mHandler.obtainMessage(1, 3, requestType))
        } else {
            // Any failed request, whatever its type, goes to handleUI as arg1 4 with its error
            // text.
            mHandler.sendMessage(mHandler.obtainMessage(1, 4, requestType, mResponse.errorString))
        }
        return mResponse
    }

    override fun handleUI(message: Message) {
        if (message.what == 1) {
            when (message.arg1) {
                3 -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    // Only a fresh post or wiki answer renames the header; other answers keep the
                    // current title.
                    if (message.arg2 == 314 || message.arg2 == 315) setHeaderBarName(mPost.name)
                    bindPost()
                    // The review pane is considered only for posts (314), never for wikis.
                    if (message.arg2 == 314) showReviewPane()
                    loadPage()
                }
                4 -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.progressBar.hide()
                    // An empty or missing error text stops the spinners without a toast.
                    val error = message.obj as String?
                    if (!error.isNullOrEmpty()) MAToast.makeText(this, error, Toast.LENGTH_SHORT)
                }
                5 -> finish()
                6 -> {
                    @Suppress("UNCHECKED_CAST")
                    val history = message.obj as? ArrayList<com.ms.engage.model.PostReviewHistory>
                    // If the history fragment is not added or has no view yet, the history is
                    // dropped.
                    val fragment = supportFragmentManager.findFragmentByTag(ReviewPostHistoryFragment.TAG) as ReviewPostHistoryFragment?
                    if (history != null && fragment?.view != null) fragment.setData(history)
                }
                else -> super.handleUI(message)
            }
        } else super.handleUI(message)
    }

    private fun toggleLike() {
        if (!Utility.isNetworkAvailable(this)) return
        if (mPost.isLiked) {
            // The count changes before the server answers, with a floor of 0. For example,
            // likeCount 0 with isLiked true stays 0.
            RequestUtility.sendUndoLikeWikiRequest(mPost, this, "like")
            mPost.likeCount = maxOf(0, mPost.likeCount - 1)
        } else {
            RequestUtility.sendLikeWikiRequest(mPost, this, "like")
            mPost.likeCount++
        }
        // isLiked flips at once, whatever the server later answers.
        mPost.isLiked = !mPost.isLiked
        bindPost()
    }

    private fun openComments(comment: Comment?) {
        val intent = Intent(this, PostCommentListView::class.java)
        // An empty feedId falls back to the post's associated feed id, then to "".
        intent.putExtra("feedId", if (feedId.isEmpty()) mPost.assocFeedID ?: "" else feedId)
        intent.putExtra("canComment", mPost.canComment)
        intent.putExtra("commentCount", mPost.commentCount)
        intent.putExtra("postType", if (isWiki) 3 else 2)
        intent.putExtra("title", mPost.name)
        intent.putExtra("projectId", projectId)
        if (comment != null) intent.putExtra("commentId", comment.id)
        isActivityPerformed = true
        // Started for a result with request code 2002.
        startActivityForResult(intent, 2002)
    }

    private fun openAttachments() {
        val intent = Intent(this, AttachmentViewList::class.java)
        intent.putExtra("postId", mPost.id)
        isActivityPerformed = true
        startActivity(intent)
    }

    private fun openProfile(userId: String?) {
        if (userId.isNullOrEmpty()) return
        // The signed-in user's own id opens the self profile; any other id opens the colleague
        // profile with that id.
        val intent = if (userId == Engage.felixId) Intent(this, SelfProfileView::class.java)
        else Intent(this, ColleagueProfileView::class.java).putExtra("felixId", userId)
        isActivityPerformed = true
        startActivity(intent)
    }

    private fun toggleTranslation() {
        // Only the first request for a translation calls the service. After that, the cached
        // postTitleTranslatedText is reused and only the flag toggles.
        if (!mPost.isShowingTranslatedlText && mPost.postTitleTranslatedText.isNullOrEmpty()) {
            // the title's first translation: the result is shown on the main thread (DispatchRunnable)
            binding.transLayout.translationActionProgress.show()
            var locale = com.ms.engage.utils.SettingPreferencesUtility.get(this).getString("user_locale", getString(R.string.default_lang)) ?: "en"
            // Regional English and Chinese codes are cut to their base: "en-US" becomes "en" and
            // "zh-TW" becomes "zh". Other locales pass through unchanged.
            if (locale.startsWith("en")) locale = "en" else if (locale.startsWith("zh")) locale = "zh"
            // The title is translated from postTitleLocale into the user's locale; the description
            // is left as is.
            val request = TranslateTextRequest().withText(mPost.name).withSourceLanguageCode(mPost.postTitleLocale).withTargetLanguageCode(locale)
            AmazonTranslateAsyncClient(Utility.getTranslationInfo(this)).translateTextAsync(request,
                object : AsyncHandler<TranslateTextRequest, TranslateTextResult> {
                    override fun onSuccess(request: TranslateTextRequest, result: TranslateTextResult) =
                        runOnUiThread(DispatchRunnable(this@NewReaderPostDetailActivity, result, 3))
                    // On error only the progress hides; the shown text and the label stay as they
                    // were.
                    override fun onError(e: Exception) = runOnUiThread { binding.transLayout.translationActionProgress.hide() }
                })
            return
        }
        // The flag lives on the Post object that Cache also holds, so other views reading that
        // Post see the same state.
        mPost.isShowingTranslatedlText = !mPost.isShowingTranslatedlText
        binding.transLayout.translationTxt.setText(
            if (mPost.isShowingTranslatedlText) R.string.str_see_original else R.string.str_see_translation
        )
        updateTitle()
    }

    companion object {
        /**
         * Both are static, so they are shared by every instance of the screen.
         */
        private var webViewRef: WeakReference<WebView>? = null
        private var pageIcon: Bitmap? = null

        /** Title of the page whose media the podcast notification shows. */
        @JvmField
        var webTitle: String = ""

        @JvmStatic
        fun setWv(webView: WebView) {
            webViewRef = WeakReference(webView)
        }

        @JvmStatic
        fun setImg(icon: Bitmap) {
            pageIcon = icon
        }

        @JvmStatic
        fun setWebTitle(title: String?) {
            webTitle = title ?: ""
        }

        /** Like, comment and attachment bar. */
        @JvmStatic
        fun handleViewClick(activity: NewReaderPostDetailActivity, v: View) {
            when (v.id) {
                // Both the like layout and its text toggle the like.
                R.id.like_layout, R.id.like_txt -> activity.toggleLike()
                R.id.commentLayout, R.id.commentBtn -> activity.openComments(null)
                R.id.attachmentTxt -> activity.openAttachments()
            }
        }

        @JvmStatic
        fun forwardClick(activity: NewReaderPostDetailActivity, v: View) = handleViewClick(activity, v)

        @JvmStatic
        fun forwardTap(activity: NewReaderPostDetailActivity, v: View) = handleViewClick(activity, v)

        @JvmStatic
        fun onCommentClick(activity: NewReaderPostDetailActivity, comment: Comment, v: View) = activity.openComments(comment)

        @JvmStatic
        fun onCommentActionClick(activity: NewReaderPostDetailActivity, comment: Comment, v: View) = activity.openComments(comment)

        @JvmStatic
        fun onAckPostClick(activity: NewReaderPostDetailActivity, v: View) {
            if (Utility.isNetworkAvailable(activity)) {
                RequestUtility.sendAckPostRequest(activity, activity, activity.mPost.id, Engage.felixId)
                // The button hides as soon as the request is sent. The isAcknowledge flag changes
                // only when cacheModified handles the answer.
                activity.binding.ackPostLayout.hide()
            }
        }

        @JvmStatic
        fun onPinClick(activity: NewReaderPostDetailActivity, v: View) {
            // Offline, the tap does nothing.
            if (Utility.isNetworkAvailable(activity)) RequestUtility.sendPinWikiRequest(activity, activity.mPost, activity)
        }

        @JvmStatic
        fun onViewClicked(activity: NewReaderPostDetailActivity, v: View) = activity.openProfile(activity.mPost.creatorID)

        @JvmStatic
        fun onFromUserClick(activity: NewReaderPostDetailActivity, userId: Ref.ObjectRef<*>, v: View) =
            activity.openProfile(userId.element as String?)

        @JvmStatic
        fun onHeaderClick(activity: NewReaderPostDetailActivity, v: View) = activity.onBackPressed()

        /** The see-translation label. */
        @JvmStatic
        fun onMoreClick(activity: NewReaderPostDetailActivity, v: View) = activity.toggleTranslation()

        /** Shares the post link. */
        @JvmStatic
        fun onMoreOptionsClick(activity: NewReaderPostDetailActivity, v: View) {
            // The short link is preferred, then the page URL; with neither, nothing is shared.
            val url = activity.mPost.mLink ?: activity.mPost.postURL ?: return
            activity.isActivityPerformed = true
            activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, url), null))
        }

        /** Delete-confirm dialog: the positive view deletes the post. */
        @JvmStatic
        fun handleDialogClick(activity: NewReaderPostDetailActivity, dialog: AppCompatDialog, v: View) {
            dialog.dismiss()
            // Only the positive button (android.R.id.button1) goes on to delete; any other view
            // just closes the dialog.
            if (v.id == android.R.id.button1) onDialogConfirm(activity, dialog, DialogInterface.BUTTON_POSITIVE)
        }

        @JvmStatic
        fun onDialogConfirm(activity: NewReaderPostDetailActivity, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            // The delete is sent only for the positive button and only while online.
            if (which == DialogInterface.BUTTON_POSITIVE && Utility.isNetworkAvailable(activity))
                RequestUtility.sendDeletePost(activity, activity.mPost.id, activity, activity.isWiki, activity.mPost, null)
        }

        @JvmStatic
        fun onAlertButtonClicked(dialog: DialogInterface, which: Int) = dialog.dismiss()

        @JvmStatic
        fun onDialogClick(dialog: DialogInterface, which: Int) = dialog.dismiss()

        @JvmStatic
        fun onDismissClick(dialog: DialogInterface, which: Int) = dialog.dismiss()

        @JvmStatic
        fun onSwipeStateChanged(activity: NewReaderPostDetailActivity) {
            // Shows the refresh spinner without starting a refresh itself.
            activity.binding.swipeRefreshLayout.isRefreshing = true
        }

        @JvmStatic
        fun refreshContent(activity: NewReaderPostDetailActivity) = activity.bindPost()

        @JvmStatic
        fun runDelayedRefresh(activity: NewReaderPostDetailActivity) = activity.onRefresh()

        /** Once laid out, the cached page (if any) is loaded. */
        @JvmStatic
        fun runPendingLoad(activity: NewReaderPostDetailActivity) = activity.loadPage()

        @JvmStatic
        fun runScheduledTask(activity: NewReaderPostDetailActivity) = activity.bindPost()
    }
}
