/*
 * Shows one feed entry with its comments and lets the user react, comment, reply, edit and delete.
 * onMAMCreate takes the entry from FeedsCache, or creates and caches an empty one, then wires the
 * header and comment list. It draws the entry with bindFeed and asks the server for the full
 * entry. Server answers reach cacheModified, which updates the Feed and posts a message with arg1
 * 3 (redraw), 4 (error) or 5 (close). handleUI handles those messages on the main thread. The
 * companion's static methods take the activity and carry out clicks and dialog buttons.
 * selectedComment holds the comment being acted on across dialogs and the send button.
 */
package com.ms.engage.ui

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.Html
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.amazonaws.handlers.AsyncHandler
import com.amazonaws.services.translate.AmazonTranslateAsyncClient
import com.amazonaws.services.translate.model.TranslateTextRequest
import com.amazonaws.services.translate.model.TranslateTextResult
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.Comment
import com.ms.engage.Cache.Feed
import com.ms.engage.Cache.FeedsCache
import com.ms.engage.Engage
import com.ms.engage.R
import com.ms.engage.communication.FeedCommentCreator
import com.ms.engage.databinding.FeedDetailsLayoutBinding
import com.ms.engage.model.ApprovalUser
import com.ms.engage.model.MangoReferences
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.CustomWebView
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.expandablerecyclerview.OnExpandableItemClickListner
import com.ms.engage.widget.recycler.OnLoadMoreListener
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

/**
 * Details of one feed entry ("feedId"): the entry as cached, fetched again with its comments
 * (136), its comments and replies, reactions and the comment box.
 */
open class FeedDetailsView : EngageBaseActivity(), SwipeRefreshLayout.OnRefreshListener,
    OnExpandableItemClickListner, OnLoadMoreListener {

    lateinit var binding: FeedDetailsLayoutBinding
    lateinit var feed: Feed
    lateinit var feedHeaderView: View
    private lateinit var adapter: CommentListExpandableRecyclerAdapter
    /**
     * Stays empty when the "feedId" extra is missing.
     */
    private var feedId = ""
    /**
     * The comment page last asked for. onRefresh resets it to 1, and onLoadMore asks for the next
     * page.
     */
    private var commentPage = 1
    /** The comment being replied to, edited or deleted. */
    private var selectedComment: Comment? = null

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        val bundle = intent.extras ?: Bundle()
        feedId = bundle.getString("feedId") ?: ""
        // An entry not in the cache gets a fresh instance added to the master cache, so the answer
        // to request 136 can be found there by id.
        feed = FeedsCache.getInstance().getFeed(feedId)
            ?: Feed.getIntance(feedId).also { FeedsCache.getInstance().addFeedToMaster(it) }

        binding = FeedDetailsLayoutBinding.inflate(layoutInflater)
        super.setContentView(binding.root)
        setSupportActionBar(binding.headerBar)
        binding.headerBar.setNavigationOnClickListener(TaggedClickListener(this, 3))
        UiUtility.setSwipeRefreshLayoutColor(binding.feedDetailsSwipeRefreshLayout, this)
        binding.feedDetailsSwipeRefreshLayout.setOnRefreshListener(this)

        val header = binding.detailsItemLayout
        feedHeaderView = header.root
        // The see-translation row is added into the header at runtime, and its views are later
        // looked up through feedHeaderView.
        header.feedDetailsHeader.addView(layoutInflater.inflate(R.layout.see_translation_view_layout, header.feedDetailsHeader, false))
        feedHeaderView.findViewById<View>(R.id.translation_txt).setOnClickListener(ViewClickListener3(this, 2))
        header.feedWebView.setFeedWebListener(WebViewTrackSelectionListener(header.webFeedLoadingIndicator, header.feedWebView, 0))
        header.profileImg.setOnClickListener(ViewClickListener(this, 6))
        header.titleTxt.setOnClickListener(ViewClickListener(this, 6))
        header.likeBtn.setOnClickListener(ViewClickDispatcher4(this, 2))
        header.commentBtn.setOnClickListener(MultiActionClickListener5(this, 0))
        header.likeCountLayout.setOnClickListener(SettingsActionClickListener(this, 3))
        header.attachmentsLayout.setOnClickListener(ClickDispatchListener(this, feed.attachments, 0))
        header.gifLayout.setOnClickListener(ViewClickDispatcher(this, feed.gifList, 0))
        header.oldComments.root.setOnClickListener(ActionClickListener4(this, 2))
        header.postViewBtn.setOnClickListener(SecondaryActionClickListener(this, 2))
        header.feedVisibilityBtn.setOnClickListener(FragmentActionClickListener(this, 1))

        val compose = binding.composeLayout.composeMessageEditText
        // a comment is written in the comment field, as on the other comment screens
        compose.show()
        // Only the compose field is used here, so the other message field stays hidden.
        binding.composeLayout.messageEditText.hide()
        binding.composeLayout.sendBtnLyt.setOnClickListener(ActionClickListener3(this, compose, 0))

        // The adapter starts with the entry's comment list. bindFeed hands it the list again on
        // every redraw.
        adapter = CommentListExpandableRecyclerAdapter(this, this, this, R.layout.feed_comment_item, feed.comments,
            mHandler, true, this)
        adapter.setFeedId(feedId)
        binding.commentsRecyclerId.layoutManager = LinearLayoutManager(this)
        binding.commentsRecyclerId.adapter = adapter

        // The cached copy is drawn first, and the request then refreshes it when request 136 is
        // answered.
        bindFeed()
        requestFeed()
        if (bundle.getBoolean("forCommentEntry") || bundle.getBoolean("focusComments")) focusCompose()
    }

    private fun requestFeed() {
        // Offline, no request is sent and the refresh indicator stays off.
        if (Utility.isNetworkAvailable(this)) {
            binding.feedDetailsSwipeRefreshLayout.isRefreshing = true
            RequestUtility.sendGetFeedDetailsRequest(this, this, feedId, true)
        }
    }

    /** Shows the entry as currently cached. */
    fun bindFeed() {
        val header = binding.detailsItemLayout
        // The title falls back from the conversation name to the entry name to empty.
        binding.headerBar.title = feed.convName ?: feed.name ?: ""
        header.titleTxt.text = feed.name ?: ""
        if (!feed.imgUrl.isNullOrEmpty()) header.profileImg.setImageURI(feed.imgUrl)
        setFeedText(if (feed.isShowingTranslatedlText) feed.feedTranslatedText else feed.fullFeedMessage, header.feedTxt)
        header.likeBtn.isSelected = feed.isLiked
        // Reactions of every kind are summed. 2 likes and 1 haha show "3", and a total of zero
        // shows nothing.
        val reactions = feed.likeCount + feed.superlikeCount + feed.yayCount + feed.wowCount + feed.sadCount + feed.hahaCount
        header.likeTxtCount.text = if (reactions == 0) "" else reactions.toString()
        header.commentTxtCount.text = if (feed.commentCount == 0) "" else feed.commentCount.toString()
        if (feed.attachments.isEmpty()) header.attachmentsLayout.hide() else {
            header.attachmentsLayout.show()
            Utility.filterAttachments(header.attachmentsLayout, feed, this, mHandler, feedId, null)
        }
        if (feed.gifList.isEmpty()) header.gifLayout.hide() else {
            header.gifLayout.show()
            header.gifImage.setImageURI(feed.gifList[0])
        }
        // The older-comments row shows while fewer comments are loaded than the entry's count,
        // e.g. 10 of 25.
        if (feed.comments.size < feed.commentCount) header.oldComments.root.show() else header.oldComments.root.hide()
        val translation = feedHeaderView.findViewById<TextView>(R.id.translation_txt)
        if (feed.showTranslatedText) translation.show() else translation.hide()
        translation.setText(if (feed.isShowingTranslatedlText) R.string.str_see_original else R.string.str_see_translation)
        if (feed.areCommentsEnabled) binding.composeLayout.root.show() else binding.composeLayout.root.hide()
        // The list is passed again because cacheModified can replace feed with the cached instance
        // after request 136.
        adapter.setCommentList(feed.comments)
        adapter.setCanComment(feed.areCommentsEnabled)
        adapter.notifyDataSetChanged()
    }

    fun setFeedText(text: String?, textView: TextView) {
        // The HTML is parsed in legacy mode, then bare web URLs become links. LinkMovementMethod
        // makes those links tappable.
        textView.text = Utility.linkifyHtml(Html.fromHtml(text ?: "", Html.FROM_HTML_MODE_LEGACY), android.text.util.Linkify.WEB_URLS)
        textView.movementMethod = android.text.method.LinkMovementMethod.getInstance()
    }

    /** A tapped link of the app's own server (a post's, a review request's ...) opens in the app. */
    override fun startActivity(intent: Intent) {
        // Only VIEW intents carrying this app's package as application id, as tapped link spans
        // do, go to LinkifyWithMangoApps. If it handles the link, no other activity is started.
        if (intent.action == Intent.ACTION_VIEW && intent.getStringExtra(android.provider.Browser.EXTRA_APPLICATION_ID) == packageName
            && com.ms.engage.widget.LinkifyWithMangoApps(this, intent).handleLinkifyText()) return
        super.startActivity(intent)
    }

    private fun focusCompose() {
        val compose = binding.composeLayout.composeMessageEditText
        compose.requestFocus()
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(compose, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun onRefresh() {
        commentPage = 1
        // Offline, the refresh indicator is stopped at once.
        if (Utility.isNetworkAvailable(this)) requestFeed() else binding.feedDetailsSwipeRefreshLayout.isRefreshing = false
    }

    override fun onLoadMore() {
        // The page number is raised before the request. The comments in the answer to 131 are
        // merged in cacheModified.
        if (Utility.isNetworkAvailable(this)) RequestUtility.sendOlderCommentsRequest(this, feedId, 131, ++commentPage)
    }

    override fun onParentClick(item: Any?, actionId: Int, view: View?) = onCommentAction(item as Comment?, actionId)

    override fun onChildClick(item: Any?, actionId: Int, view: View?) = onCommentAction(item as Comment?, actionId)

    private fun onCommentAction(comment: Comment?, actionId: Int) {
        if (comment == null) return
        // The target is kept for the dialogs and the reply. Each branch below clears it once its
        // action is done or its dialog is dismissed.
        selectedComment = comment
        when (actionId) {
            R.id.comment_like_txt -> {
                if (!Utility.isNetworkAvailable(this)) return
                // The like is shown at once: the count and the flag change locally right after the
                // request is sent, and the count is kept from going below 0.
                if (comment.iLiked) {
                    RequestUtility.sendUndoReactionCommentRequest(comment, this, "like")
                    comment.likeCount = maxOf(0, comment.likeCount - 1)
                } else {
                    RequestUtility.sendReactionCommentRequest(comment, this, "like")
                    comment.likeCount++
                }
                comment.iLiked = !comment.iLiked
                adapter.notifyItemByCommentID(comment.id)
                selectedComment = null
            }
            // A reply leaves selectedComment set, so the next send goes out as a reply to this
            // comment.
            R.id.comment_reply_txt -> focusCompose()
            R.id.comment_edit_txt -> showEditDialog(comment)
            R.id.comment_delete_txt -> AlertDialog.Builder(this)
                .setMessage(R.string.str_delete_comment)
                .setPositiveButton(R.string.ok, DialogButtonClickListener(this, 0))
                .setNegativeButton(R.string.cancel_txt, DialogOnClickDispatcher.secondInstance)
                .setOnDismissListener { selectedComment = null }
                .show()
            else -> selectedComment = null
        }
    }

    private fun showEditDialog(comment: Comment) {
        val dialog = Dialog(this)
        val editText = EditText(this)
        editText.setText(comment.message)
        dialog.setContentView(editText)
        dialog.setOnDismissListener { selectedComment = null }
        // On the editor action the text and the comment id are passed on, then the dialog closes.
        editText.setOnEditorActionListener { v, _, _ ->
            ViewClickDispatcher2(this, editText, comment.id, 0).onClick(v)
            dialog.dismiss()
            true
        }
        dialog.show()
    }

    /** Sends the text as a comment, or as a reply to selectedComment. */
    private fun sendComment(editText: EditText) {
        val message = editText.text.toString().trim()
        if (message.isEmpty() || !Utility.isNetworkAvailable(this)) return
        // A local id built from the current time lets the comment show before the server answers.
        val comment = FeedCommentCreator().createComment("local_" + System.currentTimeMillis(), message, Engage.myFullName,
            "Android", System.currentTimeMillis().toString(), Engage.felixId, null, false, 0, false)
        val parent = selectedComment
        // With a target set, the comment is added to its replies. Otherwise it goes first or last
        // in the entry's list, depending on isNewestCommentFirst, and the comment count rises by
        // one.
        if (parent != null) {
            comment.parentID = parent.id
            parent.childCommentList.add(comment)
            RequestUtility.sendReplyOnCommentRequest(message, feedId, comment, parent, this, "PLAIN", "[]")
        } else {
            if (feed.isNewestCommentFirst) feed.comments.add(0, comment) else feed.comments.add(comment)
            feed.commentCount++
            RequestUtility.sendFeedCommentRequest("[]", message, feedId, comment, this, "PLAIN", -1)
        }
        // Clearing the target makes the next send a top-level comment.
        selectedComment = null
        editText.setText("")
        bindFeed()
    }

    private fun toggleLike() {
        if (!Utility.isNetworkAvailable(this)) return
        if (feed.isLiked) {
            RequestUtility.sendUndoLikeFeedRequest(feed, this, "like")
            // The like count changes locally as soon as the request is sent, and is kept from
            // going below 0.
            feed.likeCount = maxOf(0, feed.likeCount - 1)
        } else {
            RequestUtility.sendLikeFeedRequest(feed, this, "like")
            feed.likeCount++
        }
        feed.isLiked = !feed.isLiked
        bindFeed()
    }

    private fun openProfile(userId: String?) {
        // Guests and empty ids open nothing. The user's own id opens the self profile, and any
        // other id opens a colleague profile with that id.
        if (userId.isNullOrEmpty() || Engage.isGuestUser) return
        val intent = if (userId == Engage.felixId) Intent(this, SelfProfileView::class.java)
        else Intent(this, ColleagueProfileView::class.java).putExtra("felixId", userId)
        isActivityPerformed = true
        startActivity(intent)
    }

    /**
     * The client is created on the first translation, from Utility.getTranslationInfo.
     */
    private val translateClient by lazy { AmazonTranslateAsyncClient(Utility.getTranslationInfo(this)) }

    private fun toggleTranslation() {
        // The server is asked only while no translation is stored. Once one exists or is shown, a
        // tap just switches between the original and the translation.
        if (feed.isShowingTranslatedlText || !feed.feedTranslatedText.isNullOrEmpty()) {
            feed.isShowingTranslatedlText = !feed.isShowingTranslatedlText
            bindFeed()
            return
        }
        feedHeaderView.findViewById<View>(R.id.translation_action_progress).show()
        var locale = com.ms.engage.utils.SettingPreferencesUtility.get(this).getString("user_locale", getString(R.string.default_lang)) ?: "en"
        // English and Chinese locales are reduced to their base language, so "en_US" becomes "en"
        // and "zh_TW" becomes "zh". Other locales pass unchanged, and a null preference becomes
        // "en".
        if (locale.startsWith("en")) locale = "en" else if (locale.startsWith("zh")) locale = "zh"
        // "<br>" tags become line breaks before the text is sent, and the entry's own locale is
        // the source language.
        val request = TranslateTextRequest().withText(feed.fullFeedMessage.replace("<br>", "\n"))
            .withSourceLanguageCode(feed.feedMsgLocale).withTargetLanguageCode(locale)
        // The result reaches TranslationTask, which moves it to the main thread.
        translateClient.translateTextAsync(request, TranslationTask(this, feedHeaderView))
    }

    override fun cacheModified(transaction: MTransaction): MResponse {
        // The base class handles a transaction first, and this method stops if the base class
        // already did.
        val mResponse = super.cacheModified(transaction)
        if (mResponse.isHandled) return mResponse
        val requestType = transaction.requestType
        val info = transaction.extraInfo
        if (!mResponse.isError) {
            when (requestType) {
                // The refreshed cached instance replaces feed. If it is not in the cache, the
                // current one stays.
                136 -> FeedsCache.getInstance().getFeed(feedId)?.let { feed = it }
                // Older comments already present by id are skipped. The rest go to the end of a
                // newest-first list, or to the front otherwise.
                131 -> {
                    @Suppress("UNCHECKED_CAST")
                    val comments = (info as? HashMap<String, Any>)?.get("comments") as ArrayList<Comment>?
                    comments?.forEach { if (feed.comments.getElement(it.id) == null) { if (feed.isNewestCommentFirst) feed.comments.add(it) else feed.comments.add(0, it) } }
                }
                // Request 7 closes the screen with RESULT_OK through message 5 and skips the
                // redraw below.
                7 -> {
                    mHandler.sendMessage(mHandler.obtainMessage(1, 5, requestType))
                    return mResponse
                }
                // The answered comment is removed from the top level, lowering the count. If it is
                // not there, it is removed from each comment's replies and the count stays.
                667 -> {
                    val comment = info as Comment
                    if (!feed.comments.remove(comment)) feed.comments.forEach { it.childCommentList.remove(comment) }
                    else feed.commentCount = maxOf(0, feed.commentCount - 1)
                }
                // These requests only need a redraw, and any other request type is not this
                // screen's to handle.
                8, 323, 219, 347, 123 -> {}
                else -> return mResponse
            }
            mHandler.sendMessage(mHandler.obtainMessage(1, 3, requestType))
        } else {
            // For failed requests 8 and 323, the local comment stored as "dummyComment" is taken
            // out again. Removing it from the top level lowers the count; removing it from replies
            // does not.
            if (requestType == 8 || requestType == 323) {
                val dummy = (info as? HashMap<*, *>)?.get("dummyComment") as Comment?
                if (dummy != null && !feed.comments.remove(dummy)) feed.comments.forEach { it.childCommentList.remove(dummy) }
                else if (dummy != null) feed.commentCount = maxOf(0, feed.commentCount - 1)
            }
            var error = mResponse.errorString
            // A failed 136 with no server message gets the unavailable text.
            if (requestType == 136 && error.isNullOrEmpty()) error = getString(R.string.feed_details_unavailable)
            // Message 4 carries the request type in arg2 and the error text in obj.
            mHandler.sendMessage(mHandler.obtainMessage(1, 4, requestType, error))
        }
        return mResponse
    }

    override fun handleUI(message: Message) {
        if (message.what == 1) {
            when (message.arg1) {
                3 -> {
                    binding.feedDetailsSwipeRefreshLayout.isRefreshing = false
                    bindFeed()
                }
                4 -> {
                    binding.feedDetailsSwipeRefreshLayout.isRefreshing = false
                    bindFeed()
                    // When request 136 fails and the entry has no name, so nothing useful is
                    // shown, a non-cancelable dialog lets the user leave. Any other error is only
                    // a toast.
                    val error = message.obj as String?
                    if (message.arg2 == 136 && feed.name.isNullOrEmpty()) {
                        AlertDialog.Builder(this).setMessage(error).setCancelable(false)
                            .setPositiveButton(R.string.ok, DialogButtonClickListener(this, 1)).show()
                    } else if (!error.isNullOrEmpty()) MAToast.makeText(this, error, Toast.LENGTH_SHORT)
                }
                5 -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                else -> super.handleUI(message)
            }
        } else super.handleUI(message)
    }

    /** Translation of the entry's text; the result is shown on the main thread. */
    class TranslationTask(@JvmField val owner: FeedDetailsView, @JvmField val rootView: View) :
        AsyncHandler<TranslateTextRequest, TranslateTextResult> {
        override fun onSuccess(request: TranslateTextRequest, result: TranslateTextResult) {
            // The async client calls back off the main thread, so the result is posted to the UI
            // thread.
            owner.runOnUiThread(TranslationResultRunnable(this, result))
        }

        override fun onError(e: Exception) {
            Log.e("AWS Translate", "Error occurred in translating the text: " + e.localizedMessage)
            // On failure only the progress indicator is hidden, and the shown text stays as it
            // was.
            owner.runOnUiThread { rootView.findViewById<View>(R.id.translation_action_progress).hide() }
        }
    }

    companion object {
        /** Colour resources of poll chart slices. */
        @JvmField
        val pieColors = intArrayOf(R.color.blue_capture, R.color.green, R.color.red, R.color.wave_orange_color,
            R.color.light_purple, R.color.dark_blue)

        /** The entry's web content has loaded. */
        @JvmStatic
        fun onWebPageLoaded(progressBar: ProgressBar, webView: CustomWebView, view: WebView?, url: String?) {
            // The loading indicator gives way to the loaded web view.
            progressBar.hide()
            webView.show()
        }

        @JvmStatic
        fun handleDialogClick(dialog: DialogInterface, which: Int) = dialog.dismiss()

        @JvmStatic
        fun onDialogViewClick(dialog: Dialog, v: View?) = dialog.dismiss()

        /** The send button of the comment box. */
        @JvmStatic
        fun onEditTextClick(activity: FeedDetailsView, editText: EditText, v: View?) = activity.sendComment(editText)

        /** Saves the edit of the comment commentId. */
        @JvmStatic
        fun onEditTextClick(activity: FeedDetailsView, editText: EditText, commentId: String, v: View?) {
            // Nothing happens if the comment is not found, the text is empty or unchanged, or
            // there is no network.
            val comment = activity.feed.getComment(commentId) ?: return
            val message = editText.text.toString().trim()
            if (message.isEmpty() || message == comment.message || !Utility.isNetworkAvailable(activity)) return
            val oldMessage = comment.message
            // The edit is applied locally before the request, and the old text is sent along with
            // it.
            activity.feed.editFeedComment(comment, true, message)
            RequestUtility.sendEditCommentRequest(comment, message, oldMessage, activity.feedId, true, activity, "PLAIN")
            activity.adapter.notifyItemByCommentID(commentId)
        }

        /** The author's picture or name. */
        @JvmStatic
        fun onFeedDetailsClick(activity: FeedDetailsView, v: View?) = activity.openProfile(activity.feed.fromUserId)

        /** The like button. */
        @JvmStatic
        fun handleClick(activity: FeedDetailsView, v: View?) = activity.toggleLike()

        @JvmStatic
        fun onApprovalUserClick(activity: FeedDetailsView, user: ApprovalUser, v: View?) {
            // An approver with an empty link opens nothing.
            if (user.mlink.isEmpty()) return
            activity.isActivityPerformed = true
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(user.mlink)))
        }

        /** The navigation button. */
        @JvmStatic
        fun handleViewClick(activity: FeedDetailsView, v: View?) = activity.onBackPressed()

        /** Delete-entry confirmation. */
        @JvmStatic
        fun handleDialogAction(activity: FeedDetailsView, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            // The entry is deleted only on the positive button with a network connection.
            if (which == DialogInterface.BUTTON_POSITIVE && Utility.isNetworkAvailable(activity))
                RequestUtility.sendDeleteFeedRequest(activity.feed, activity)
        }

        /** Delete-comment confirmation. */
        @JvmStatic
        fun onDialogClick(activity: FeedDetailsView, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            // The target is read and cleared first, so nothing happens without one and later
            // actions start fresh.
            val comment = activity.selectedComment ?: return
            activity.selectedComment = null
            if (which == DialogInterface.BUTTON_POSITIVE && Utility.isNetworkAvailable(activity))
                RequestUtility.sendDeleteCommentRequest(comment, activity, activity.feedId)
        }

        /** The entry could not be loaded: closes the screen. */
        @JvmStatic
        fun onAlertDialogClick(activity: FeedDetailsView, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            activity.finish()
        }

        @JvmStatic
        fun onReferenceClick(activity: FeedDetailsView, reference: MangoReferences, v: View?) = openAttachments(activity)

        /** Opens the first GIF of the list. */
        @JvmStatic
        fun handleListViewClick(activity: FeedDetailsView, list: ArrayList<*>, v: View?) {
            // Only the first GIF is opened, as the image viewer with an empty name.
            if (list.isEmpty()) return
            activity.isActivityPerformed = true
            activity.startActivity(Intent(activity, ImagePageViewerActivity::class.java)
                .putExtra("image_url", list[0].toString()).putExtra("name", ""))
        }

        /** The reaction count (and the see-translation label). */
        @JvmStatic
        fun onDetailViewClick(activity: FeedDetailsView, v: View) {
            if (v.id == R.id.translation_txt) {
                activity.toggleTranslation()
                return
            }
            val feed = activity.feed
            // Counts in the order the reaction screen reads them: Like, SuperLike, Haha, Yay, Wow, Sad.
            val counts = arrayListOf(feed.likeCount, feed.superlikeCount, feed.hahaCount, feed.yayCount, feed.wowCount,
                feed.sadCount).map { it.toString() }
            // The shared reaction lists in Cache are cleared so the reaction screen starts empty.
            Cache.likeList.clear()
            Cache.allLikeList.clear()
            activity.isActivityPerformed = true
            activity.startActivity(Intent(activity, ListMemberReactionListView::class.java).putExtra("feedId", activity.feedId)
                .putExtra("type", "Like").putExtra("from", 1).putStringArrayListExtra("reactionCount", ArrayList(counts))
                .putExtra(ListMemberReactionListView.INITIAL_REACTION_TYPE, "Like"))
        }

        /** The comment button. */
        @JvmStatic
        fun onActionViewClick(activity: FeedDetailsView, v: View?) {
            activity.selectedComment = null
            activity.focusCompose()
        }

        @JvmStatic
        fun onDialogOptionClick(activity: FeedDetailsView, dialog: Dialog, commentId: String, v: View) {
            dialog.dismiss()
            activity.onCommentAction(activity.feed.getComment(commentId), v.id)
        }

        /** The entry's options: its author may delete it. */
        @JvmStatic
        fun onOptionViewClick(activity: FeedDetailsView, v: View?) {
            // Only the entry's author gets the delete dialog, and for anyone else the tap does
            // nothing.
            if (activity.feed.fromUserId != Engage.felixId) return
            AlertDialog.Builder(activity).setMessage(R.string.delete_alert_are_you_sure_you)
                .setPositiveButton(R.string.ok, DialogActionDispatcher(activity, 0))
                .setNegativeButton(R.string.cancel_txt, DialogOnClickDispatcher.secondInstance).show()
        }

        @JvmStatic
        fun handleListClick(activity: FeedDetailsView, list: ArrayList<*>, v: View?) = openAttachments(activity)

        /** The entry's attachments in a list, as the comment list shows an entry's (AttachmentViewList lists a post's). */
        private fun openAttachments(activity: FeedDetailsView) {
            // Nothing opens without attachments. commentId -1 is passed because these are the
            // entry's attachments, not a comment's.
            if (activity.feed.attachments.isEmpty()) return
            val dialog = AttachmentsDialogFragment()
            dialog.arguments = Bundle().apply {
                putSerializable("attachment_list", activity.feed.attachments)
                putString("ownerName", activity.feed.name)
                putString("fromUserId", activity.feed.fromUserId)
                putString("feedId", activity.feedId)
                putLong("commentId", -1)
            }
            dialog.show(activity.supportFragmentManager, "dialog")
        }

        /** Shares the entry's link. */
        @JvmStatic
        fun onMenuViewClick(activity: FeedDetailsView, v: View?) {
            // An entry without a link shares nothing. Otherwise the link is offered as plain text
            // in the system chooser.
            val link = activity.feed.mLink ?: return
            activity.isActivityPerformed = true
            activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, link), null))
        }

        /** The older-comments row. */
        @JvmStatic
        fun onDetailActionClick(activity: FeedDetailsView, v: View?) = activity.onLoadMore()
    }
}
