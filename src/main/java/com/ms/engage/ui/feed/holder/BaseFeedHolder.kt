/*
 * Binds one feed post to a recycler row: sender avatar, title, time and unread marker in the
 * header, the swipe-menu actions, the reaction strip, the like or acknowledge button, the comment
 * count, attachments, GIF, hashtags, link preview and one preview comment with its own translation
 * toggle. onBind is the entry point and calls the set and bind helpers in a fixed order; later
 * steps repaint backgrounds that earlier steps set. Clicks are not handled here: most views get
 * the shared clickListener plus a tag (the feed, the position or a map) for the listener to read.
 * Translation goes through a lazily built Amazon Translate async client, and callback objects
 * receive this holder and the bound position. The holder keeps per-bind state in position and
 * reactionMarginApplied, so helpers that read them must run after onBind sets them.
 */
package com.ms.engage.ui.feed.holder

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Animatable
import android.os.Build
import android.os.Handler
import android.text.Spannable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.text.util.Linkify
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.camera.core.WebViewCallback
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.amazonaws.services.translate.AmazonTranslateAsyncClient
import com.amazonaws.services.translate.model.TranslateTextRequest
import com.chinalwb.are.android.inner.Html
import com.chinalwb.are.render.AreTagHandler
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.Comment
import com.ms.engage.Cache.EngageUser
import com.ms.engage.Cache.Feed
import com.ms.engage.Cache.MAColleaguesCache
import com.ms.engage.Cache.MATeamsCache
import com.ms.engage.Engage
import com.ms.engage.R
import com.ms.engage.databinding.FeedItemFooterBinding
import com.ms.engage.databinding.FeedItemHeaderBinding
import com.ms.engage.databinding.FeedSwipeActionsBinding
import com.ms.engage.reactactivity.FeedItemClickListener
import com.ms.engage.reactactivity.ListItemClickListener
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.ColleagueProfileView
import com.ms.engage.ui.SelfProfileView
import com.ms.engage.ui.feed.BaseFeedListActivity
import com.ms.engage.ui.feed.questions.QuestionsActivity
import com.ms.engage.ui.feed.recognition.RecognitionListView
import com.ms.engage.ui.feed.team.ProjectWallScreen
import com.ms.engage.utils.Constants
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.SettingPreferencesUtility
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.PressEffectHelper
import com.ms.engage.widget.TextAwesome
import com.ms.engage.widget.recycler.SwipeMenuRecyclerView

import ms.imfusion.model.MModel

/**
 * Open row holder that subclasses extend by overriding onBind. The three bindings cover parts of
 * the row beyond itemView: the footer, the header and the swipe menu. The shared click and
 * long-click listeners are attached to many child views, each given a tag that the listener reads
 * to identify the feed or position. longClickListener is a var, so later reads in
 * setLikeAndAddReactionListener use whatever value it holds when a row is bound.
 */
open class BaseFeedHolder(
    it : View,
    val footerBinding : FeedItemFooterBinding,
    val headerBinding: FeedItemHeaderBinding,
    val menuBinding : FeedSwipeActionsBinding,
    val context: Context,
    val isProjectWall: Boolean,
    val clickListener: View.OnClickListener,
    var longClickListener: View.OnLongClickListener,
    val handler: Handler,
    val recyclerView: SwipeMenuRecyclerView,
    val activity: Activity,
    val contextMenuListener : View.OnCreateContextMenuListener
) : RecyclerView.ViewHolder(it) {
    /**
     * Suffix appended to truncated text by the continue-reading helpers. It is built once in init
     * with a leading space, so the truncated text ends with a space, this string and then the
     * formatted phrase that makeViewLinkify looks for.
     */
    var continueReading: String = ""
    /**
     * Target language for translation requests. It is read once from preferences, and both
     * translation click handlers overwrite it in place with the short codes "en" or "zh", so the
     * shortened value persists for every later request from this holder.
     */
    private lateinit var userLocale:String
    /**
     * Adapter position from the latest onBind, or -1 before the first bind. Runnables posted by
     * setContinueReading read it when they run, not when they were posted, so a rebind in between
     * changes which branch they take.
     */
    private var position = -1
    /**
     * Created only on the first translation click and then shared by the feed and comment
     * translation paths of this holder. Rows that never translate never build a client.
     */
    private val translateClient by lazy { AmazonTranslateAsyncClient(Utility.getTranslationInfo(context)) }
    init {
        // Theme colouring of the unread marker is done once per holder, not on every bind.
        MAThemeUtil.setViewBackgroundThemeColor(headerBinding.unreadImg)
        // Built before any bind because the continue-reading helpers append it as is.
        continueReading = " "+ UiUtility.formatContinueReading(
            context.getString(R.string.str_continue_reading),
            ContextCompat.getColor(context,R.color.black_dark))
        // The default language string is passed as the fallback for a missing key. The `!!` throws
        // a NullPointerException if the preference helper still returns null.
        userLocale = SettingPreferencesUtility.get(context).getString("user_locale", context.getString(R.string.default_lang))!!

        // The context-menu listener is set once on the whole row and survives rebinding, unlike
        // the per-bind click wiring below.
        itemView.setOnCreateContextMenuListener(contextMenuListener)


    }
    /**
     * Rebinds every part of the row. Each view is both shown and hidden on some path, because a
     * recycled holder keeps the visibility, text and colours of the previous feed. The host
     * activity must be a BaseActivity, because the more-actions step casts it. pos is stored in
     * position and used as the tag on menu and footer views.
     */
    open fun onBind(feed: Feed, pos: Int){
            position = pos
            // Setup profile image ( Sender image )

             val senderAvatar = headerBinding.feedProfileImg
             // Passing no comment makes the avatar use the feed's own sender id, name and image
             // URL.
             bindSenderAvatar(feed, null, senderAvatar)

            // Setup title
            var feedTitle = feed.title
            // For "FAV" and "WAL" feeds the header title replaces the title unless the category is
            // 9, 13 or 21. For example, a "WAL" feed in category 5 always shows feedHeaderTitle,
            // while one in category 9 keeps feed.title even when it is empty. Every other feed
            // type falls back to the header title only when the title is null or empty.
            if (feed.feedType != null && (feed.feedType == "FAV" || feed.feedType == "WAL")) {
                if (feed.intCategory != 9 && feed.intCategory != 13 && feed.intCategory != 21) {
                    feedTitle = feed.feedHeaderTitle
                }
            }
            else if (feedTitle == null || feedTitle.isEmpty()) {
                feedTitle = feed.feedHeaderTitle
            }
            // setTitleText goes through setFeedCommentTitleText, which turns linksClickable on.
            // The following statement turns it off again for the header, so that statement must
            // stay after this call.
            setTitleText(headerBinding.feedSender,feed,feedTitle)

            // Make title links not clickable
            headerBinding.feedSender.setLinksClickable(false)

            // Setup Focus and the click listener
            val feedMainContainer = itemView.findViewById<View>(R.id.smContentView)
            // The long-click handler receives this holder and pos. The plain click goes to the
            // shared listener, which reads the Int pos tag to find the row.
            feedMainContainer.setOnLongClickListener(TeamClickListener(this,pos))
            feedMainContainer.setOnClickListener(clickListener)
            feedMainContainer.setTag(pos)


            // Setup unread image and Swipe View mark as read button
            (if (feed.isUnseen){
                // Both branches end with the markAsReadImg expression, so the whole if yields that
                // ImageView. The trailing setImageResource then applies the read icon for unseen
                // feeds and the unread icon otherwise. The button itself is shown on both paths;
                // only its colour and label differ.
                headerBinding.unreadImg.show()
                //Mark As Read Button
                menuBinding.markAsRead.show()
                menuBinding.markAsRead.setBackgroundColor(ContextCompat.getColor(context,R.color.file_action_more_color))
                menuBinding.markAsReadText.text = context.getString(R.string.str_mark_as_read)
                (menuBinding.markAsReadImg)

            } else{
                headerBinding.unreadImg.hide()
                //Mark As Unread Button
                menuBinding.markAsRead.show()
                menuBinding.markAsRead.setBackgroundColor(ContextCompat.getColor(context,R.color.mark_as_unread_color))
                menuBinding.markAsReadText.text = context.getString(R.string.str_mark_as_unread)
                (menuBinding.markAsReadImg)
            }).setImageResource(if (feed.isUnseen) R.drawable.feed_read_icon else R.drawable.feed_unread_icon)

            // The mark-as-read button always gets the plain Int position tag, because no option
            // list is passed.
            menuBinding.markAsRead.let {
                bindMenuItem(it,pos)
            }


            // Copy link is offered only when mLink is non-null and non-empty. The explicit hide is
            // needed because bindMenuItem shows the view and a recycled row may still display it.
            val mLink = feed.mLink
            val copyLink = menuBinding.copyLink
            if (mLink != null && mLink.isNotEmpty()){
                bindMenuItem(copyLink,pos)
            }
            else {
                copyLink.hide()
            }

            // Pin is always bound. Its icon font and label switch on isWatched, and both branches
            // are needed so a recycled row does not keep the previous feed's watched look.
            menuBinding.pinIt.let {
                bindMenuItem(it,pos)
            }
            if (feed.isWatched){
            menuBinding.pinIconView.setFont("fas")
            menuBinding.pinItLabel.setText(R.string.str_dm_unwatch_it)}
            else{
            menuBinding.pinIconView.init()
            menuBinding.pinItLabel.setText(R.string.str_watch)

            }


            // showMoreView returns a positional array: index 0 is the Boolean that decides whether
            // the more button appears, index 1 is the option list and index 2 is the feed-link
            // list. The unchecked casts below depend on that order. Casting activity to
            // BaseActivity throws a ClassCastException for any other host.
            val result = UiUtility.showMoreView(feed,itemView.findViewById(R.id.wall_feed_layout), activity as BaseActivity)

            val showMore = result[0] as Boolean
            val optionList : ArrayList<Int>? = result[1] as ArrayList<Int>?
            val feedLink : List<String>? = result[2] as List<String>?
            if (showMore) {
                menuBinding.moreAction.let {
                    // With an option list, bindMenuItem tags the view with a map instead of an
                    // Int, so the click listener has to handle both tag types.
                    bindMenuItem(it,pos,optionList,feedLink)
                }

            }
            else {
                menuBinding.moreAction.hide()
            }


            // Feed Time Text
            headerBinding.feedTime.let { setTimeText(it,feed,null) }




            // Assigned only after the background colours are chosen, so it always points at the
            // footer's status layout.
            val feedStatusReactionView : RelativeLayout

            // Restricted project feeds get highlight colours on the reaction strip, the action
            // bar, the comment area and the feed container, plus the network-user badge. Other
            // feeds are reset to translucent here and may be recoloured later in the comment
            // section; restricted feeds are never recoloured, so they keep the highlight.
            if (isRestrictedProjectFeed(feed)){
                headerBinding.networkUser.show()
                footerBinding.feedStatusReactionLayout.setBackgroundColor(ContextCompat.getColor(context,
                    R.color.feed_color_highlight))
                footerBinding.feedActionLayout.setBackgroundColor(ContextCompat.getColor(context,
                    R.color.feed_color_highlight))

                footerBinding.feedCommentItemNew.commentViewLayout.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.feed_comment_color_highlight))
                itemView.findViewById<View>(R.id.feedContainer).setBackgroundColor(ContextCompat.getColor(context,R.color.feed_comment_color_highlight))

            }
            else{
                headerBinding.networkUser.hide()
                footerBinding.feedStatusReactionLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.translucent_100))
                footerBinding.feedActionLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.translucent_100))
                footerBinding.feedCommentItemNew.commentViewLayout.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.translucent_100))
                itemView.findViewById<View>(R.id.feedContainer).setBackgroundColor(ContextCompat.getColor(context,R.color.translucent_100))
            }
            feedStatusReactionView = footerBinding.feedStatusReactionLayout
            val intCategory = feed.intCategory
            // Shown first so that a strip hidden on the previous bind comes back. The when below
            // decides whether it is hidden again.
            feedStatusReactionView.show()
            // Category 22 hides the whole strip. Categories 3 and 6 hide the reaction icons but
            // keep the divider. All other categories fall through to the acknowledgement and
            // reaction-count logic.
            when (intCategory) {
                22 -> {
                    feedStatusReactionView.hide()
                    }
                3, 6 -> {
                    feedStatusReactionView.findViewById<View>(R.id.feed_reaction_layout).visibility = View.GONE
                    feedStatusReactionView.findViewById<View>(R.id.divider_feed_reaction).visibility = View.VISIBLE

                }
                else -> {
                    // Category 4 or an acknowledged feed shows no reaction icons, and the whole
                    // strip is hidden when likeCount is 0. For example, category 4 with likeCount
                    // 2 keeps the strip visible with only the divider logic further down.
                    if (intCategory == 4 || feed.isAcked) {
                        if (feed.likeCount == 0) {
                            feedStatusReactionView.hide()
                        }
                        feedStatusReactionView.findViewById<View>(R.id.feed_reaction_layout).visibility = View.GONE
                        feedStatusReactionView.findViewById<View>(R.id.divider_feed_reaction).visibility = View.GONE
                    } else {
                        // The strip with icons appears when any of the six counts is non-zero. For
                        // example, likeCount 0 and wowCount 2 shows only the wow icon, and the
                        // total reads as formatTotalCount(2).
                        if (feed.likeCount != 0 || feed.superlikeCount !=0 || feed.hahaCount != 0 || feed.yayCount != 0 || feed.wowCount !=0 || feed.sadCount != 0) {
                            // The order of the six setReactionCount calls (like, superlike, haha,
                            // wow, yay, sad) decides which visible icon gets the zero margin, so
                            // the flag must be cleared before the first of them runs.
                            reactionMarginApplied = false // Reset the reaction margin flag

                            feedStatusReactionView.findViewById<View>(R.id.feed_reaction_layout).visibility = View.VISIBLE
                            feedStatusReactionView.findViewById<View>(R.id.divider_feed_reaction).visibility = View.VISIBLE

                            // Like Reaction Count
                            var reactionCount = feed.likeCount
                            var reactionCountView = feedStatusReactionView.findViewById<View>(R.id.reaction_like_img)
                            // setReactionCount hides the icon when its count is 0 and tags it with
                            // the feed for the click listener.
                            setReactionCount(reactionCount, reactionCountView,feed)

                            // Super Like Reaction Count
                            reactionCount = feed.superlikeCount
                            reactionCountView = feedStatusReactionView.findViewById(R.id.reaction_superlike_img)
                            setReactionCount(reactionCount, reactionCountView,feed )

                            // Haha Reaction Count
                            reactionCount = feed.hahaCount
                            reactionCountView = feedStatusReactionView.findViewById(R.id.reaction_haha_img)
                            setReactionCount(reactionCount, reactionCountView,feed)

                            // Wow Reaction Count
                            reactionCount = feed.wowCount
                            reactionCountView = feedStatusReactionView.findViewById(R.id.reaction_wow_img)
                            setReactionCount(reactionCount, reactionCountView,feed)

                            // Yay Reaction Count
                            reactionCount = feed.yayCount
                            reactionCountView = feedStatusReactionView.findViewById(R.id.reaction_yay_img)
                            setReactionCount(reactionCount, reactionCountView,feed)

                            // Sad Reaction Count
                            reactionCount = feed.sadCount
                            reactionCountView = feedStatusReactionView.findViewById(R.id.reaction_sad_img)
                            setReactionCount(reactionCount, reactionCountView,feed)

                            // The sum covers all six reaction counts. For example, 3 likes and 2
                            // haha give 5, which formatTotalCount turns into the text shown.
                            val totalCount = feed.likeCount + feed.superlikeCount + feed.sadCount + feed.wowCount + feed.yayCount + feed.hahaCount
                            val totalReactionCountView : TextView = feedStatusReactionView.findViewById(R.id.reaction_count_total)
                            // The total view gets the feed as its tag, so tapping the total opens
                            // the same listener path as the individual icons.
                            totalReactionCountView.tag = feed
                            totalReactionCountView.setOnClickListener(clickListener)
                            totalReactionCountView.text = Utility.formatTotalCount(totalCount)

                        } else {
                            // With no reactions, the strip stays visible only when there are
                            // comments. In categories 19 and 20 it stays only when
                            // Utility.isTestQuiz(feed) is true.
                            feedStatusReactionView.findViewById<View>(R.id.feed_reaction_layout).visibility = View.GONE
                            feedStatusReactionView.findViewById<View>(R.id.divider_feed_reaction).visibility = View.GONE
                            if (feed.commentCount != 0) {
                                val feedType = feed.intCategory
                                if (feedType == 19 || feedType == 20) {
                                    if (!Utility.isTestQuiz(feed)) {
                                        feedStatusReactionView.hide()
                                    }
                                }
                            } else {
                                feedStatusReactionView.hide()
                            }
                        }
                    }
                }
            }

            // Runs after the when for every category and only re-shows the divider when comments
            // exist. For example, a category 4 feed with likeCount 2 and commentCount 3 ends up
            // with the divider visible even though it was hidden above. For categories 19 and 20
            // this happens only for test quizzes.
            if (feed.commentCount !=0) {
                val feedType = feed.intCategory
                if (feedType == 19 || feedType == 20) {
                    if (Utility.isTestQuiz(feed)) {
                        feedStatusReactionView.findViewById<View>(R.id.divider_feed_reaction).visibility = View.VISIBLE
                    }
                } else {
                    feedStatusReactionView.findViewById<View>(R.id.divider_feed_reaction).visibility = View.VISIBLE
                }
            }


            val likeLayout = footerBinding.likeLayout
            val likeTextView = footerBinding.likeTxt
            // Chooses between the like, acknowledge and poll button, or hides it, by category.
            setLikeTextView(likeLayout,likeTextView,feed,pos)

            // Comment TextView
            val commentTextView = footerBinding.commentLayout
            // Shows the comment button, or leaves its space blank when comments are unavailable.
            setCommentTextView(commentTextView,feed,pos)

            // Comment Image and Count TextView
            val commentCountLayout = footerBinding.commentCountLayout
            val commentCount = footerBinding.commentTxtCount
            val commentImage = footerBinding.commentsImg
            // Fills the comment count or the poll vote text, and wires its click under the same
            // guest rules as the comment button.
            setCommentImageAndCount(commentCountLayout,commentCount,commentImage,feed)


            // Setup Pinit Button
            val pinItBtnParentLayout = footerBinding.pinItBtnParentLayout
            // The pin button carries the Int position as its tag. Watched feeds rotate the icon 45
            // degrees and use the theme colour; unwatched ones reset both the rotation and the
            // colour, since recycled rows keep them.
            val pinItBtnTextView = pinItBtnParentLayout.findViewById<TextAwesome>(R.id.pin_it_btn_parent)
            pinItBtnTextView.setTag(pos)

            if (feed.isWatched){
                pinItBtnTextView.rotation = 45f
                MAThemeUtil.setTextViewThemeColor(pinItBtnTextView)
            }
            else{
                pinItBtnTextView.rotation = 0f
                pinItBtnTextView.setTextColor(ContextCompat.getColor(context,R.color.black_dark))
            }
            pinItBtnTextView.setOnClickListener(clickListener)
            PressEffectHelper.attach(pinItBtnTextView)


            // Setup Gif Image
            val gifImageView = footerBinding.gifImage
            val gifLayout = footerBinding.gifLayout
            // Only the first GIF URL of the feed is shown; a missing or empty first entry hides
            // the frame.
            bindGifImage(gifImageView,gifLayout,feed.gifList)

            // Setup Attachments
            val attachmentsLayout = footerBinding.attachmentsLayout
            // No comment is passed, so the feed's attachments are used and the category 8 rule in
            // bindAttachments can hide them.
            bindAttachments(attachmentsLayout,feed)

            // Setup Hashtags
            val hashtagsLayout = footerBinding.hashtagsLayout
            // The hashtag layout is filled by KUtility.updateTagsToLayout only for feeds flagged
            // isHashTag; otherwise it is hidden so old tags from a recycled row disappear.
            if (feed.isHashTag) {
                hashtagsLayout.show()
                val arrHashtag = feed.hashTags
                KUtility.updateTagsToLayout(hashtagsLayout,context,arrHashtag,false)
            } else {
                hashtagsLayout.hide()
            }

            val feedLinkPreviewView = footerBinding.linkPreview
            // A link preview is built from fullFeedMessage only when the feed has neither
            // attachments nor GIFs, so the preview never competes with media.
            if (feed.attachments.isEmpty() && feed.gifList.isEmpty()){
                val feedMessage = feed.fullFeedMessage
                KUtility.showLinkPreview(feedMessage,feedLinkPreviewView)
            }
            else {
                feedLinkPreviewView.hide()
            }

            // Setup Comments
            val comment: Comment?
            val comments = feed.comments
            // One comment preview is shown only when the view property allows it and the comment
            // list is non-null and non-empty; otherwise the else branch hides the area.
            if (feed.viewProperty.showCommentView && comments != null && comments.isNotEmpty()) {
                footerBinding.feedCommentItemNew.commentViewLayout.show()

                // Category 14 prefers the first comment when it is the accepted answer. Otherwise
                // commentsOrder "NTO" (any case) picks the first comment and any other value picks
                // the last. For example, comments [a, b, c] give a under "NTO" and c otherwise.
                if (feed.comments.size != DEFAULT_INDEX) {
                    comment = if (feed.intCategory == 14) {
                        val commentObj = feed.comments[DEFAULT_INDEX]
                        if(commentObj.isAcceptedAnswer) {
                            commentObj
                        } else {
                            if(Engage.commentsOrder.equals("NTO", ignoreCase = true)) {
                                feed.comments[DEFAULT_INDEX]
                            } else {
                                feed.comments.last()
                            }
                        }

                    } else {
                        if(Engage.commentsOrder.equals("NTO", ignoreCase = true)) {
                            feed.comments[DEFAULT_INDEX]
                        } else {
                            feed.comments.last()
                        }
                    }
                } else {
                    comment = null
                }

                // If the chosen comment has replies, a reply is shown instead, picked by the same
                // order rule. For example, c with replies [c1, c2] and an order other than "NTO"
                // shows c2. The cast is needed because the reply list elements are not statically
                // typed as Comment.
                val commentObj: Comment? = if (comment != null && comment.childCommentList != null && comment.childCommentList.size > 0) {
                    (if(Engage.commentsOrder.equals("NTO", ignoreCase = true)) {
                        comment.childCommentList[DEFAULT_INDEX]
                    } else {
                        comment.childCommentList.last()
                    }) as Comment
                } else {
                    comment
                }

                // Comment title
                val commentTitleTextView = footerBinding.feedCommentItemNew.commentTitle
                // A null comment or a null title gives an empty string, which
                // setFeedCommentTitleText still renders.
                val commentTitle = commentObj?.titleForFeed ?: ""
                setFeedCommentTitleText(commentTitleTextView, commentTitle)


                // Setup Comment Time
                val commentTimeTextView = footerBinding.feedCommentItemNew.commentTime
                // Passing the comment makes the time, platform and edited marker come from the
                // comment rather than the feed.
                setTimeText(commentTimeTextView,feed,commentObj)

                // From here on commentObj is treated as non-null; the assertion throws a
                // NullPointerException if it is null.
                commentObj!!

                val commentTextView = footerBinding.feedCommentItemNew.feedCommentTxt
                val commentIntegrationLayout = footerBinding.feedCommentItemNew.integrationCommentLayout
                val commentWebLoader = footerBinding.feedCommentItemNew.webFeedLoadingIndicator
                val commentWebView = footerBinding.feedCommentItemNew.feedWebView

                commentTextView.show()
                commentIntegrationLayout.hide()
                // The line limit comes from the comment's own view property, so a later truncation
                // in setContinueReading uses the same count.
                commentTextView.maxLines = commentObj.viewProperty.maxLineCountToShow
                when {
                    "HTML" == commentObj.msgContentType -> {
                        // "HTML" content loads msgContentUrl into the web view while the loader is
                        // shown and both the web view and the text view are hidden. The
                        // WebViewCallback receives the loader and the web view. "RICH" content
                        // decodes tags and renders HTML into the text view with non-clickable
                        // links. Any other type shows either integration rows or plain text.
                        commentWebLoader.show()
                        commentWebView.hide()
                        commentTextView.hide()
                        commentWebView.loadUrl(commentObj.msgContentUrl)
                        commentWebView.setFeedWebListener(WebViewCallback(commentWebLoader,commentWebView))
                    }

                    "RICH" == commentObj.msgContentType -> {
                        commentWebLoader.hide()
                        commentWebView.hide()
                        commentTextView.show()
                        commentTextView.text = KUtility.fromHtml(Utility.decodeTags(commentObj.fullMessage))
                        commentTextView.linksClickable = false
                    }

                    else -> {
                        commentWebLoader.hide()
                        commentWebView.hide()

                        val customProperties = commentObj.extraPropertiesMap

                        // A non-empty extraPropertiesMap replaces the text with key/value rows,
                        // and fromComment true selects the rich parser on older API levels.
                        if (customProperties != null && !customProperties.isEmpty()) {
                            commentTextView.hide()
                            commentIntegrationLayout.show()
                            setDataForIntegrationItem(commentObj.extraPropertiesMap,commentIntegrationLayout,true)
                        } else{
                            commentIntegrationLayout.hide()
                            commentTextView.show()

                            // The translated text is used only while the comment is showing its
                            // translation and that text is non-null and non-empty; every other
                            // case falls back to fullMessage.
                            val messageContent = if (commentObj.isShowingTranslatedlText){
                                if (commentObj.commentTranslatedText != null){
                                    if (commentObj.commentTranslatedText.isNotEmpty()){
                                        commentObj.commentTranslatedText
                                    }
                                    else {
                                        commentObj.fullMessage
                                    }
                                }
                                else {
                                    commentObj.fullMessage
                                }
                            }
                            else {
                                commentObj.fullMessage
                            }


                            setFeedCommentText(commentTextView,messageContent)
                            // For category 16 feeds whose subCategory is present and not "R"
                            // (case-insensitive), the feed_txt view is refilled from
                            // feedHeaderMessage with the rich-text Html parser and linkified. The
                            // null check covers layouts without that view.
                            if (feed.intCategory == 16 && feed.subCategory != null && !feed.subCategory.equals("R",true)){
                                val rtvltxt = itemView.findViewById<TextView>(R.id.feed_txt)
                                if (rtvltxt != null) {
                                    rtvltxt.show()
                                    Html.sContext = context
                                    val areTagHandler = AreTagHandler()
                                    rtvltxt.text = Html.noTrailingwhiteLines(Utility.linkifyHtml(Html.fromHtml(Utility.decodeTags(feed.feedHeaderMessage),
                                        1,null,areTagHandler),Linkify.ALL))
                                }
                            }

                        }
                    }

                }

                // Comment Attachments
                val commentAttachmentLayout = footerBinding.feedCommentItemNew.commentAttachmentLayout
                // Passing the comment makes the attachment count and bound model come from the
                // comment, and bypasses the category 8 rule, which only applies when no comment is
                // given.
                bindAttachments(commentAttachmentLayout,feed,commentObj)

                // Comment Sender ImageView
                val commentSenderAvatar = footerBinding.feedCommentItemNew.profileImg
                // Same avatar binding as the header, but the id, name and URL come from the
                // comment. The listener still receives the feed.
                bindSenderAvatar(feed,commentObj,commentSenderAvatar)

                // Must run after the comment text is set, because it measures the rendered layout
                // and cuts the raw message to fit the line limit.
                setContinueReading(footerBinding.feedCommentItemNew.feedCommentTxt,commentObj,feed)

                // Setup commentObj gif image
                val commentGifImage = footerBinding.feedCommentItemNew.gifImageComment
                val commentGifLayout = footerBinding.feedCommentItemNew.gifLayoutComment
                // The comment's first GIF is shown in its own frame under the same rules as the
                // feed GIF.
                bindGifImage(commentGifImage,commentGifLayout,commentObj.gifList)

                // Comment translation Layout
                val commentTranslationLayout = footerBinding.feedCommentItemNew.commentTranslationLayout
                // The translate toggle is shown only when the comment allows translation. Its
                // label reflects the current state, and the progress spinner is reset to gone
                // because a recycled row may still show it.
                if (commentObj.showTranslatedText){
                    commentTranslationLayout.show()
                    commentTranslationLayout.findViewById<View>(R.id.comment_translation_action_progress).visibility = View.GONE
                    if (commentObj.isShowingTranslatedlText){
                        commentTranslationLayout.findViewById<TextView>(R.id.comment_translation_txt).setText(R.string.str_see_original)
                    }
                    else {
                        commentTranslationLayout.findViewById<TextView>(R.id.comment_translation_txt).setText(R.string.str_see_translation)
                    }

                    // The click has three outcomes. If the comment is showing the original and a
                    // non-empty translation is cached, it flips the flag and redraws the row with
                    // no request. If no translation is cached, it starts a request. If the
                    // translation is showing, it flips back to the original.
                    commentTranslationLayout.setOnClickListener {

                        if (!commentObj.isShowingTranslatedlText){
                            if (commentObj.commentTranslatedText != null){
                                if (commentObj.commentTranslatedText.isNotEmpty()){
                                    commentObj.isShowingTranslatedlText = true
                                    val adapter = recyclerView.adapter
                                    if (adapter != null) {
                                        // notifyItemChanged makes the adapter rebind this row, and
                                        // onBind then picks the translated text because the flag
                                        // is set.
                                        adapter.notifyItemChanged(pos)
                                    }
                                    return@setOnClickListener
                                }
                            }

                            // The spinner stays visible until the row is rebound, since each bind
                            // sets it back to gone.
                            commentTranslationLayout.findViewById<View>(R.id.comment_translation_action_progress).visibility = View.VISIBLE

                            // Setup Locale Language
                            if (userLocale.startsWith("en")){
                                // Locales are shortened before the request: any value starting
                                // with "en", such as "en-US", becomes "en", and one starting with
                                // the simplified-Chinese constant becomes "zh". Other values pass
                                // through unchanged. The shortened value is written back to the
                                // field.
                                userLocale = "en"
                            }
                            else if (userLocale.startsWith(Constants.LANGUAGE_CHINESE_SIMPLIFIED)){
                                userLocale = "zh"
                            }

                            // Get the Amazon Translate client
                            val client = translateClient

                            // Create the request.
                            val customMsg = commentObj.fullMessage.replace("<br>","\n")
                            // "<br>" tags are turned into newlines before sending; any other
                            // markup in fullMessage is sent as is. The source language is the
                            // comment's recorded locale.
                            val translateTextRequest = TranslateTextRequest()
                                .withText(customMsg)
                                .withSourceLanguageCode(commentObj.commentMsgLocale)
                                .withTargetLanguageCode(userLocale)
                            Log.d("AWS Translate","sourcelang:"+translateTextRequest.sourceLanguageCode)
                            Log.d("AWS Translate","targetlang:"+translateTextRequest.targetLanguageCode)
                            // The call returns at once. CommentTranslationCallback receives this
                            // holder, the comment and the pos captured at bind time, so it refers
                            // to that position even if the row has since been rebound.
                            client.translateTextAsync(translateTextRequest,CommentTranslationCallback(this,commentObj,pos))
                        }
                        else {
                            // User wants to see original text only
                            commentObj.isShowingTranslatedlText = false
                            // The safe call skips the redraw when the RecyclerView has no adapter.
                            recyclerView.adapter?.notifyItemChanged(pos)

                        }


                    }

                } else {
                    // Hidden explicitly because a recycled row may still show the previous
                    // comment's toggle.
                    commentTranslationLayout.hide()
                }


                // Comment LinkPreview
                val commentMessage = commentObj.fullMessage
                val commentLinkPreviewView = footerBinding.feedCommentItemNew.commentLinkPreview
                // The comment link preview follows the same rule as the feed's: only without
                // attachments or GIFs, and only when the message is non-null.
                if (commentObj.attachments.isEmpty() && commentObj.gifList.isEmpty() && commentMessage != null) {
                    KUtility.showLinkPreview(commentMessage,commentLinkPreviewView)
                }
                else {
                    commentLinkPreviewView.hide()
                }


                // Non-restricted feeds with a preview comment get a system-message card and
                // comment background, with white action and reaction bars. This overwrites the
                // translucent colours set earlier in this bind.
                if (!isRestrictedProjectFeed(feed)) {
                    (itemView.findViewById<View>(R.id.feed_layout) as CardView).setCardBackgroundColor(
                        ContextCompat.getColor(context, R.color.chat_system_msg_bg_color)
                    )
                    footerBinding.feedCommentItemNew.commentViewLayout.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.chat_system_msg_bg_color)
                    )
                    footerBinding.feedActionLayout.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.cardWhite)
                    )
                    footerBinding.feedStatusReactionLayout.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.cardWhite)
                    )
                }

            }
            else {
                // Without a preview comment the colours are swapped: the card is white and the
                // action, comment and reaction areas use the system-message colour. Restricted
                // feeds keep their highlight in both cases.
                footerBinding.feedCommentItemNew.commentViewLayout.hide()
                if (!isRestrictedProjectFeed(feed)) {
                    (itemView.findViewById<View>(R.id.feed_layout) as CardView).setCardBackgroundColor(
                        ContextCompat.getColor(context, R.color.cardWhite))
                    footerBinding.feedActionLayout.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.chat_system_msg_bg_color)
                    )
                    footerBinding.feedCommentItemNew.commentViewLayout.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.chat_system_msg_bg_color)
                    )
                    footerBinding.feedStatusReactionLayout.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.chat_system_msg_bg_color)
                    )
                }
            }


            val likeCountLayout = footerBinding.likeCountLayout
            val likeCountView = footerBinding.likeTxtCount
            val likeImageView = footerBinding.likeImg
            // The like count is bound last. Its divider handling reaches into the parent layout
            // that the reaction logic above also changes.
            setLikeImageAndCount(likeCountLayout,likeCountView,likeImageView,feed)

    }
    /**
     * Clears the layout and inflates one row per map entry, in the map's insertion order. Each
     * row's id is set to its 1-based index, so three entries give ids 1, 2 and 3. Keys and values
     * are limited to two lines with an ellipsis. Inflating with a null parent means the root's
     * layout_ attributes are ignored, which is why the InflateParams lint warning is suppressed.
     */
    @SuppressLint("InflateParams")
    fun setDataForIntegrationItem(propertiesMap : LinkedHashMap<String,String>, mainLayout: LinearLayout, fromComment:Boolean) {
        mainLayout.removeAllViews()
        var i=0
        for (entry in propertiesMap.entries) {
            i++
            val infoView = LayoutInflater.from(context).inflate(R.layout.integration_feed_item,null)
            val keyView = infoView.findViewById<TextView>(R.id.int_feed_key)
            keyView.maxLines = 2
            keyView.ellipsize = TextUtils.TruncateAt.END
            keyView.text = KUtility.fromHtml(entry.key.toString())

            val valueView = infoView.findViewById<TextView>(R.id.int_feed_value)
            valueView.maxLines = 2
            valueView.ellipsize = TextUtils.TruncateAt.END
            // Feed rows, and comment rows on API 24 and above, use KUtility.fromHtml. Comment rows
            // below API 24 decode tags and parse with the rich-text Html class and an
            // AreTagHandler, trimming trailing blank lines. Both paths linkify all link types.
            if(!fromComment || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                valueView.text = Utility.linkifyHtml(KUtility.fromHtml(entry.value.toString()), Linkify.ALL)
            } else {
                Html.sContext = context
                val areTagHandler = AreTagHandler()
                valueView.text = Html.noTrailingwhiteLines(Utility.linkifyHtml(Html.fromHtml(Utility.decodeTags(entry.value.toString()),
                    1,null,areTagHandler),Linkify.ALL))
            }
            // LinkLinkMovementMethod is what makes the linkified spans respond to taps.
            valueView.movementMethod = LinkMovementMethod.getInstance()

            infoView.id = i
             KUtility.handTrackerMention(entry,valueView,context)

            mainLayout.addView(infoView)
        }
    }
    /**
     * activeObject must be a Feed, or the cast throws a ClassCastException. With a comment, the
     * comment's createdAt, platform and isEdited are used instead of the feed's. The text is the
     * formatted time, then any platform text appended with no separator, then " . " and the edited
     * string when edited.
     */
    fun setTimeText(feedTimeText: TextView, activeObject: Any, comment: Comment?)  {
        val feed = activeObject as Feed
        feedTimeText.show()

        val createdAt = if (comment == null) feed.createdAt else comment.createdAt
        val platform = if (comment == null) feed.platform else comment.platform

            val platformText = Utility.getPlatform(context,platform)
            var timeText = TimeUtility.formatTime(createdAt.toLong())

            if (platformText.isNotEmpty()) {
                timeText += platformText
            }

            if (comment == null) {
                if (feed.isEdited) {
                    timeText = timeText + " . " + context.getString(R.string.str_edited)
                }
            } else {
                if (comment.isEdited) {
                    timeText = timeText + " . " + context.getString(R.string.str_edited)
                }
            }
        feedTimeText.text = timeText

    }

    // Whether the first visible reaction icon already got its margin
    private var reactionMarginApplied = false

    /**
     * The first positive count after the flag is reset gets a zero left margin and every later one
     * gets -20 pixels, so the icons overlap. For example, like 0, superlike 3 and haha 1 hide
     * like, set superlike's margin to 0 and haha's to -20. The layout params are cast to
     * LinearLayout.LayoutParams, so the icon must sit in a LinearLayout.
     */
    fun setReactionCount(count: Int, view: View, feed: Feed)
    {
        if (count > 0) {
            val params = view.layoutParams as LinearLayout.LayoutParams
            if (!reactionMarginApplied) {
                params.setMargins(0, 0, 0, 0)
                reactionMarginApplied = true
            } else {
                params.setMargins(-20, 0, 0, 0)
            }
            view.tag = feed
            view.show()
            view.setOnClickListener(clickListener)
            view.layoutParams = params
        } else {
            view.hide()
        }
    }


    /**
     * Cuts a long message to its line limit and appends continueReading. If the TextView has no
     * layout yet, the work is posted to run after layout; otherwise it runs at once. The cut
     * happens only when the layout reaches the limit and the raw message is longer than the
     * line-end offset. Every exception, including those inside posted runnables, is swallowed and
     * leaves the current text in place.
     */
    fun setContinueReading(feedsText: TextView, comment: Comment?,feed: Feed) {
        try {
            // The tag records the position at call time; the posted paths compare it with the live
            // position field when they run.
            feedsText.tag = position

            if (comment != null) {
                // The translated text is used only when it is showing and non-empty; otherwise the
                // full message is used, matching what onBind displayed.
                val commentMessage = if (comment.isShowingTranslatedlText && !comment.commentTranslatedText.isNullOrEmpty()) comment.commentTranslatedText else comment.fullMessage



                if (feedsText.layout == null) {

                    // A fallback view is kept only when the tag is 0. If position is 0 when the
                    // runnable runs but the tag was not 0, the target becomes null and nothing is
                    // changed.
                    var textViewForBackground: TextView? = null
                    if (feedsText.tag as Int == 0) {
                        textViewForBackground = feedsText
                    }


                    feedsText.post {
                        try {
                            var textView: TextView? = feedsText
                            if (position == 0) {
                                textView = textViewForBackground
                            }
                            if (null != textView) {

                                val tvLayout = textView.layout
                                var compareCount = comment.viewProperty.maxLineCountToShow
                                // maxLines is set before the layout check so the view is clamped
                                // even when no truncation happens.
                                textView.maxLines = compareCount

                                if (tvLayout!=null) {
                                    if (tvLayout.lineCount >=compareCount){
                                        // getLineEnd gives the offset where the last allowed line
                                        // ends in the displayed text, but the cut is applied to
                                        // the raw message text, which may hold markup. For example,
                                        // with 3 lines, an offset of 120 and a 400-char message,
                                        // the first 120 raw chars are kept, then a space and
                                        // continueReading.
                                        var lineEndIndex = tvLayout.getLineEnd(compareCount-1)
                                        val lineEndIndex2 = textView.text.toString().length

                                        if (commentMessage.length >lineEndIndex) {

                                            // When the layout's line end is beyond the displayed
                                            // text length, the cut moves back 20 characters. For
                                            // example, a line end of 130 with 120 displayed
                                            // characters keeps the first 110 raw characters.
                                            val mTruncatedText: String = if (lineEndIndex > lineEndIndex2) {
                                                commentMessage.substring(0, lineEndIndex - 20) + ' ' + continueReading
                                            } else {
                                                commentMessage.substring(0, lineEndIndex) + ' ' + continueReading
                                            }

                                            textView.setText(
                                                KUtility.fromHtml(mTruncatedText),
                                                TextView.BufferType.SPANNABLE
                                            )
                                            textView.linksClickable = false
                                        }
                                    }
                                }
                                // Linkifying runs after truncation, so the continue-reading suffix
                                // can be bolded by makeViewLinkify.
                                makeViewLinkify(textView, comment.isContainsHashTag)
                            }
                        } catch (_: java.lang.Exception) {
                        }
                    }
                } else {

                    // Layout already exists, so the same truncation runs at once without posting.
                    feedsText.maxLines = comment.viewProperty.maxLineCountToShow

                    val tvLayout = feedsText.layout
                    if(tvLayout!=null){

                        var compareCount = comment.viewProperty.maxLineCountToShow

                        if (tvLayout.lineCount >= compareCount) {
                            var lineEndIndex = tvLayout.getLineEnd(compareCount - 1)
                            val lineEndIndex2 = feedsText.text.toString().length

                            if (commentMessage.length > lineEndIndex) {

                                val mTruncatedText: String = if (lineEndIndex > lineEndIndex2) {
                                    commentMessage.substring(0, lineEndIndex - 20) + ' ' + continueReading
                                } else {
                                    commentMessage.substring(0, lineEndIndex) + ' ' + continueReading
                                }

                                feedsText.setText(KUtility.fromHtml(mTruncatedText), TextView.BufferType.SPANNABLE)
                                feedsText.linksClickable = false
                            }
                        }
                    }
                    makeViewLinkify(feedsText, comment.isContainsHashTag)

                }

            } else {

                // Feed text path. The limit is the feed's own maxLineCountToShow when it has no
                // comments, and a fixed 5 lines otherwise. For example, a limit of 8 on a feed
                // with comments is cut to 5 lines.
                if (feedsText.layout == null) {

                    var textViewForBackground: TextView? = null
                    if (feedsText.tag as Int == 0) {
                        textViewForBackground = feedsText
                    }
                    feedsText.post {
                        try {
                            var textView: TextView? = feedsText
                            if (position == 0) {
                                textView = textViewForBackground
                            }
                            if (null != textView) {
                                val tvLayout = textView.layout
                                var compareCount = feed.viewProperty.maxLineCountToShow
                                if (feed.comments.isEmpty()) {
                                    textView.maxLines = feed.viewProperty.maxLineCountToShow
                                } else {
                                    // The 5-line limit here must match the one in the immediate
                                    // path below, or posted and immediate truncation would
                                    // disagree.
                                    compareCount = 5
                                    textView.maxLines = compareCount
                                }


                                if (tvLayout !=null) {
                                    if (tvLayout.lineCount >=compareCount){
                                        var lineEndIndex = tvLayout.getLineEnd(compareCount-1)
                                        val lineEndIndex2 = textView.text.toString().length

                                        if (feed.fullFeedMessage.length >lineEndIndex) {


                                            val mTruncatedText: String = if (lineEndIndex > lineEndIndex2) {
                                                feed.fullFeedMessage.substring(0, lineEndIndex - 20) + ' ' + continueReading
                                            } else {
                                                feed.fullFeedMessage.substring(0, lineEndIndex) + ' ' + continueReading
                                            }

                                            textView.setText(
                                                KUtility.fromHtml(mTruncatedText),
                                                TextView.BufferType.SPANNABLE
                                            )
                                            textView.linksClickable = false
                                        }
                                    }
                                }
                                makeViewLinkify(textView, feed.isHashTag)
                            }
                        } catch (_: java.lang.Exception) {
                        }
                    }
                } else {
                    // Same feed rule as the posted path, applied without waiting for layout.
                    var compareCount = feed.viewProperty.maxLineCountToShow

                    if (feed.comments.isEmpty()) {
                        feedsText.maxLines = feed.viewProperty.maxLineCountToShow
                    } else {
                        compareCount = 5
                        feedsText.maxLines = compareCount
                    }

                    val tvLayout = feedsText.layout
                    if (tvLayout!=null) {

                        if (tvLayout.lineCount >= compareCount) {
                            var lineEndIndex = tvLayout.getLineEnd(compareCount - 1)
                            val lineEndIndex2 = feedsText.text.toString().length

                            if (feed.fullFeedMessage.length > lineEndIndex) {


                                val mTruncatedText: String = if (lineEndIndex > lineEndIndex2) {
                                    feed.fullFeedMessage.substring(0, lineEndIndex - 20) + ' ' + continueReading
                                } else {
                                    feed.fullFeedMessage.substring(0, lineEndIndex) + ' ' + continueReading
                                }

                                feedsText.setText(KUtility.fromHtml(mTruncatedText), TextView.BufferType.SPANNABLE)
                                feedsText.linksClickable = false
                            }
                        }
                    }


                    // Hashtag linkifying for feeds depends on feed.isHashTag, unlike comments,
                    // which use isContainsHashTag.
                    makeViewLinkify(feedsText, feed.isHashTag)


                }
            }
        } catch (_ : Exception) {

        }

    }

    /**
     * Character-based cut that needs no layout: when the limit is above 4 lines and the message is
     * longer than 200 characters, the first 200 raw characters are kept, followed by "..." and
     * continueReading. For example, a 350-character message with a limit of 6 is cut to 200
     * characters. Shorter messages are shown whole.
     */
    fun setContinueReadingNew(feedsText : TextView, feed : Feed) {
        if (feed.viewProperty.maxLineCountToShow > 4 && feed.fullFeedMessage.length > 200) {
            val mTruncatedText = feed.fullFeedMessage.substring(0, 200) + "..." + continueReading
            feedsText.text = KUtility.fromHtml(mTruncatedText)
            feedsText.invalidate()
        } else {
            feedsText.text = KUtility.fromHtml(feed.fullFeedMessage)
        }
        makeViewLinkify(feedsText, feed.isHashTag)
    }

    /**
     * Comment version of the same cut, with a threshold of more than 3 lines instead of 4.
     * Hashtags are never linkified on this path.
     */
    fun setContinueReadingNew(feedsText: TextView, comment: Comment) {
        if (comment.viewProperty.maxLineCountToShow > 3 && comment.fullMessage.length > 200) {
            val mTruncatedText = comment.fullMessage.substring(0, 200) + "..." + continueReading
            feedsText.text = KUtility.fromHtml(mTruncatedText)
            feedsText.invalidate()
        } else {
            feedsText.text = KUtility.fromHtml(comment.fullMessage)
        }
        makeViewLinkify(feedsText, false)
    }
    /**
     * Only when Utility.linkifyTextView reports true, and the text ends with a space plus the
     * continue-reading string, is a bold span applied from just after that space to the end. The
     * text is then cast to Spannable, which holds after the SPANNABLE buffer type used by the
     * truncation paths.
     */
    fun makeViewLinkify(feedsText: TextView, containsHashtags : Boolean) {
        if (Utility.linkifyTextView(feedsText, context, false, true, containsHashtags)) {
            if (feedsText.text.toString()
                    .endsWith(" " + context.resources.getString(R.string.str_continue_reading))
            ) {
                val spannable = feedsText.text as Spannable
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD), spannable.toString().indexOf(
                        " " + context.resources
                            .getString(R.string.str_continue_reading), 0, false
                    ) + 1, spannable.length, 0
                )
            }
        }
    }
    /**
     * Category 6 and feeds with comments disabled leave the button invisible, keeping its space in
     * the row. Otherwise it is tagged with the feed and, under the R.id.comment_txt key, with pos.
     * Guests get the click only when the feed's project is cached and not read-only for guests, or
     * when the feed has no convId. For example, a guest on a feed whose project is missing from
     * the cache gets no listener.
     */
    fun setCommentTextView(commentView: LinearLayout, activeObject: Any, pos: Int) {
        val feed = activeObject as Feed
        val category = feed.intCategory
        if (category != 6 && feed.areCommentsEnabled) {
            // Show Comment layout
            commentView.show()
            commentView.tag = feed
            commentView.setTag(R.id.comment_txt, pos)

            PressEffectHelper.attach(commentView)
            if (Engage.isGuestUser){
                val convId= feed.convId
                if (convId != null){
                    val project= MATeamsCache.getProject(convId)
                    if (project != null && !project.isReadOnlyAccessForGuest ){
                        commentView.setOnClickListener(clickListener)
                    }
                    else{
                        commentView.setOnClickListener(null)
                    }
                }
                else {
                    commentView.setOnClickListener(clickListener)
                }
            } else{
                commentView.setOnClickListener(clickListener)
            }
        } else {
            commentView.visibility = View.INVISIBLE
        }

    }


    /**
     * Hidden for category 22 and for categories 19 and 20 unless the feed is a test quiz. When the
     * server count is 0, the local comment list is used instead, but a single local comment counts
     * only if its id is 0 or more. For example, commentCount 0 with one comment of id -1 stays at
     * 0.
     */
    fun setCommentImageAndCount(commentCountLayout: LinearLayout, commentCountView: TextView, commentImageView: ImageView, activeObject: Any) {
        val feed = activeObject as Feed
        val category = feed.intCategory
        if (category == 22 || ((category == 19 || category == 20) && !Utility.isTestQuiz(feed))) {
            // Hide Comment Count
            commentCountLayout.hide()
        } else {
            // Resetting the text to "0" clears the previous row's label before the count is
            // decided.
            commentCountView.text = "0"
            // Show Comment Count
            var commentCount = feed.commentCount
            if (commentCount == 0) {
                if (feed.comments.size == 1) {
                    val id = feed.comments[0].id.toLong()
                    if (id >= 0) {
                        commentCount = feed.comments.size
                    }
                } else {
                    commentCount = feed.comments.size
                }
            }
            val feedCategory = feed.intCategory
            val yourVoteValue = feed.yourVote
            val lblStyle = " " + context.getString(R.string.your_vote_txt)

            // A positive count shows "N label": category 14 uses the response strings and all
            // others use the comment strings, singular only when N is 1. For example, 1 gives "1 "
            // plus one_comment_str. Category 6 shows the vote line instead, with no comment icon.
            if (commentCount > 0) {
                commentCountLayout.show()
                // Polling
                if(category != 6) {
                    commentImageView.show()
                    var commentTxt : String
                    if(feedCategory == 14) {
                        val resID = if(commentCount == 1) {
                            R.string.str_response
                        } else {
                            R.string.str_responses
                        }

                        commentTxt = StringBuilder().append(commentCount).append(' ').append(context.getString(resID)).toString()
                    } else {
                        val resID = if(commentCount == 1) {
                            R.string.one_comment_str
                        } else {
                            R.string.comments_str
                        }
                        commentTxt = StringBuilder().append(commentCount).append(' ').append(context.getString(resID)).toString()
                    }

                    commentCountView.text = commentTxt
                    commentCountView.show()
                    commentCountView.isClickable = false
                } else {
                    commentImageView.hide()
                    // The grey label is followed by either the not-voted string or
                    // UiUtility.getVoteLabel, depending on whether yourVote is null or empty.
                    val voteTxt = if (yourVoteValue == null || yourVoteValue.isEmpty()) {
                        "<font color='" + Constants.COLOR_GREY  + "'>"+ lblStyle + "</font> " + context.getString(R.string.not_voted_txt)
                    } else {
                        "<font color='" + Constants.COLOR_GREY  + "'>"+ lblStyle + "</font> " + UiUtility.getVoteLabel(feed, false)
                    }

                    commentCountView.text = KUtility.fromHtml(voteTxt)
                    commentCountView.show()
                }
            } else {
                // Check if Poll or not

                if(category == 6){
                    // Category 6 with no comments still shows the vote line; every other category
                    // hides the layout at a count of 0.
                    commentCountLayout.show()
                    commentImageView.hide()
                val voteTxt = if (yourVoteValue == null || yourVoteValue.isEmpty()) {
                    "<font color='" + Constants.COLOR_GREY  + "'>"+ lblStyle + "</font> " + context.getString(R.string.not_voted_txt)
                } else {
                    "<font color='" + Constants.COLOR_GREY  + "'>"+ lblStyle + "</font> " + UiUtility.getVoteLabel(feed, false)
                }

                commentCountView.text = KUtility.fromHtml(voteTxt)
                commentCountView.show()

                }
                else{
                    // Hide Comment Count
                    commentCountLayout.hide()
                }

                 }

            // Click wiring runs even when the layout is hidden. For categories other than 6 it
            // attaches the press effect and the guest-gated listener; category 6 removes both, so
            // the vote line is not clickable.
            if (category != 6) {
                PressEffectHelper.attach(commentCountLayout)
                commentCountLayout.tag = feed
                if (Engage.isGuestUser){
                    val convId= feed.convId
                    if (convId != null){
                        val project= MATeamsCache.getProject(convId)
                        if (project != null && !project.isReadOnlyAccessForGuest ){
                            commentCountLayout.setOnClickListener(clickListener)
                        }
                        else{
                            commentCountLayout.setOnClickListener(null)
                        }
                    }
                    else {
                        commentCountLayout.setOnClickListener(clickListener)
                    }


                } else{
                    commentCountLayout.setOnClickListener(clickListener)
                    commentCountLayout.tag = feed
                }
            }
            else {
                PressEffectHelper.remove(commentCountLayout)
                commentCountLayout.setOnClickListener(null)
            }
        }
    }

    /**
     * Setup Like Reaction
     * */
    fun setLikeAndAddReactionListener(likeLayout: LinearLayout,feed: Feed) {
        // The feed tag is set before any listener, so both click and long click can read it.
        // Guests get neither listener when the feed's project is not cached or is read-only for
        // guests.
        likeLayout.setTag(feed)
        if (Engage.isGuestUser){
            val convId= feed.convId
            if (convId != null){
                val project= MATeamsCache.getProject(convId)
                if (project != null && !project.isReadOnlyAccessForGuest ){
                    likeLayout.setOnClickListener(clickListener)
                    likeLayout.setOnLongClickListener(longClickListener)


                }
                else{
                    likeLayout.setOnClickListener(null)
                    likeLayout.setOnLongClickListener(null)
                }
            }
            else {
                likeLayout.setOnClickListener(clickListener)
                likeLayout.setOnLongClickListener(longClickListener)

            }


        } else{
            likeLayout.setOnClickListener(clickListener)
            likeLayout.setOnLongClickListener(longClickListener)

        }

    }

    /**
     * Feed-level counterpart of the comment translation toggle. It uses feedTranslatedText,
     * feedMsgLocale and FeedTranslationCallback, and redraws the row through
     * notifyItemChanged(pos) in the same three cases: cached translation, new request, or back to
     * the original.
     */
    fun setTranslationLayout(feed: Feed, transLayout: LinearLayout,pos:Int){
        if (feed.showTranslatedText){
            transLayout.show()
            transLayout.findViewById<View>(R.id.translation_action_progress).visibility = View.GONE
            if (feed.isShowingTranslatedlText){
                transLayout.findViewById<TextView>(R.id.translation_txt).setText(R.string.str_see_original)
            }
            else {
                transLayout.findViewById<TextView>(R.id.translation_txt).setText(R.string.str_see_translation)
            }

            transLayout.setOnClickListener {

                if (!feed.isShowingTranslatedlText){
                    if (feed.feedTranslatedText != null){
                        if (feed.feedTranslatedText.isNotEmpty()){
                            feed.isShowingTranslatedlText = true
                            val adapter = recyclerView.adapter
                            if (adapter != null) {
                                adapter.notifyItemChanged(pos)
                            }
                            return@setOnClickListener
                        }
                    }

                    // The spinner stays visible until the row is rebound, since this method resets
                    // it to gone on each call.
                    transLayout.findViewById<View>(R.id.translation_action_progress).visibility = View.VISIBLE
                    // Setup Locale Language
                    if (userLocale.startsWith("en")){
                        // Same locale shortening as the comment path, written back to the shared
                        // field.
                        userLocale = "en"
                    }
                    else if (userLocale.startsWith(Constants.LANGUAGE_CHINESE_SIMPLIFIED)){
                        userLocale = "zh"
                    }

                    // Get the Amazon Translate client
                    val client = translateClient

                    // Create the request.
                    val customMsg = feed.fullFeedMessage.replace("<br>","\n")
                    // "<br>" becomes a newline before sending; the feed's recorded locale is the
                    // source language.
                    val translateTextRequest = TranslateTextRequest()
                        .withText(customMsg)
                        .withSourceLanguageCode(feed.feedMsgLocale)
                        .withTargetLanguageCode(userLocale)

                    Log.d("AWS Translate","sourcelang:"+translateTextRequest.sourceLanguageCode)
                    Log.d("AWS Translate","targetlang:"+translateTextRequest.targetLanguageCode)

                    // FeedTranslationCallback receives this holder, the feed and the pos captured
                    // when this method ran.
                    client.translateTextAsync(translateTextRequest,FeedTranslationCallback(this,feed,pos))



                }
                else {
                    // User wants to see original text only
                    feed.isShowingTranslatedlText = false
                    val adapter = recyclerView.adapter
                    if (adapter != null) {
                        adapter.notifyItemChanged(pos)
                    }

                }
            }

        } else {
            transLayout.hide()
        }
    }

    /**
     * Shown only for categories 3 and 4 or acknowledged feeds, never for category 6, and only when
     * likeCount is positive. Category 3 uses the like icons and the others use the acknowledge
     * icons; a liked feed gets the highlight icon tinted with the theme colour. For example,
     * category 4, likeCount 2, liked shows ack_small_highlight and "2". The reaction divider in
     * the parent is shown too.
     */
    fun setLikeImageAndCount(likeCountLayout: LinearLayout, likeCountView: TextView, likeImageView: ImageView, feed: Feed) {
        val category = feed.intCategory
        if (category == 6) {
            // Hide Like Count
            likeCountLayout.hide()
        } else if (!(category == 4 || feed.isAcked || category == 3)) {
            // Hide Like Count
            likeCountLayout.hide()
        } else {
            val likeCount = feed.likeCount
            likeImageView.show()
            if (likeCount > 0) {
                likeCountLayout.show()
                // Show Like Count
                likeCountView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.comment_color
                    )
                )
                likeCountView.text = likeCount.toString()
                val likeType = feed.intCategory
                // The divider is looked up through the count layout's parent, so that parent must
                // contain the reaction divider.
                val likeParent = likeCountLayout.parent as View
                if (likeType == 3) {
                    likeParent.findViewById<View>(R.id.divider_feed_reaction).show()
                    if (!feed.isLiked) {
                        likeImageView.setImageResource(R.drawable.like_small)
                        // Clearing the colour filter matters on recycled rows that were tinted for
                        // a liked feed.
                        likeImageView.clearColorFilter()
                    } else {
                        likeImageView.setImageResource(R.drawable.like_highlight)
                        val threadColor = ContextCompat.getColor(
                            context,
                            R.color.theme_color
                        )
                        likeImageView.setColorFilter(threadColor)
                    }
                } else {
                    likeParent.findViewById<View>(R.id.divider_feed_reaction).show()
                    if (!feed.isLiked) {
                        likeImageView.setImageResource(R.drawable.ack_small)
                        likeImageView.clearColorFilter()
                    } else {
                        likeImageView.setImageResource(R.drawable.ack_small_highlight)
                        val threadColor = ContextCompat.getColor(
                            context,
                            R.color.theme_color
                        )
                        likeImageView.setColorFilter(threadColor)
                    }
                }
                likeImageView.tag = feed
                PressEffectHelper.attach(likeImageView)
                // Guests get the click only when the feed's project is cached and not read-only
                // for guests, or when the feed has no convId.
                if (Engage.isGuestUser){
                    val convId= feed.convId
                    if (convId != null){
                        val project= MATeamsCache.getProject(convId)
                        if (project != null && !project.isReadOnlyAccessForGuest ){
                            likeImageView.setOnClickListener(clickListener)
                        }
                        else{
                            likeImageView.setOnClickListener(null)
                        }
                    }
                    else {
                        likeImageView.setOnClickListener(clickListener)
                    }
                } else{
                    likeImageView.setOnClickListener(clickListener)
                }
            } else {
                // Hide Like Count
                likeCountLayout.hide()
            }
        }
    }


    /**
     * Underlines are removed from the HTML content, links stay tappable through
     * LinkMovementMethod, and the same helper renders the header title.
     */
    fun setFeedCommentTitleText(commentTextView: TextView, msgPrevHTMLContent: String) {
        commentTextView.text = UiUtility.removeUnderlines(msgPrevHTMLContent)
        commentTextView.linksClickable = true
        commentTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Renders the message as HTML with links marked clickable but no movement method, so taps fall
     * through to the row.
     */
    fun setFeedCommentText(commentTextView: TextView, msgPrevHTMLContent: String) {
        commentTextView.text = KUtility.fromHtml(msgPrevHTMLContent)
        commentTextView.linksClickable = true
    }

    /**
     * The like button's state by category. Category 6 shows a poll icon only when there are
     * comments and the user has not voted. Category 3 is hidden, 22 is invisible, and 4 or
     * acknowledged shows the user-check icon until liked. Every other category shows a thumbs-up
     * coloured by isLiked. The early returns skip the press effect at the end.
     */
    fun setLikeTextView(likeLayout: LinearLayout, likeView: TextView, activeObject: Any, pos: Int) {
        val feed = activeObject as Feed
        val category = feed.intCategory
        likeView.setTag(R.id.like_txt,pos)
        if (category == 6) {
            if (feed.commentCount == 0) {
                // Hide Like Layout
                likeLayout.hide()
                return
            } else {
                val yourVoteValue = feed.yourVote
                if (yourVoteValue != null && yourVoteValue.isNotEmpty()) {
                    // Hide Like Layout
                    likeLayout.hide()
                    return
                } else {
                    // Change Like Image to Vote Poll
                    likeLayout.show()
                    likeLayout.tag = feed
                    val pollIcon = context.getString(R.string.far_fa_poll_people)
                    likeView.text = pollIcon
                    // The poll branch attaches clickListener directly, without the guest check
                    // that setLikeAndAddReactionListener applies.
                    likeLayout.setOnClickListener(clickListener)
                }
            }
        } else {
            if (feed.intCategory == 3) {
                // Hide Like Layout
                likeLayout.hide()
                return
            } else if(feed.intCategory == 22)
            {
                likeLayout.visibility = View.INVISIBLE
                return
            }
            else if (category == 4 || feed.isAcked) {
                // Show Acknowledgement
                if (feed.isLiked) {
                    // Hide Like Layout
                    likeLayout.hide()
                    return
                } else {
                    likeLayout.show()
                    likeView.text = context.getString(R.string.far_fa_user_check)
                    setLikeAndAddReactionListener(likeLayout, feed)
                }
            } else {
                //Show like
                likeLayout.show()
                val likeIcon = context.getString(R.string.far_fa_thumbs_up)
                likeLayout.findViewById<TextView>(R.id.like_txt).text = likeIcon
                val likeColor = if (feed.isLiked) {
                    MAThemeUtil.getThemeColor(context)
                } else {
                    ContextCompat.getColor(context, R.color.black_dark)
                }
                likeView.setTextColor(likeColor)
                setLikeAndAddReactionListener(likeLayout, feed)
            }
        }

        // Attach Press Effect
        PressEffectHelper.attach(likeLayout)
    }

    fun setTitleText(titleTextView: TextView, feed: Feed,title : String) {
        // Trimming drops every character up to and including the space, so a title of only spaces
        // or control characters counts as blank.
        if (title.trim { it <= ' ' }.isNotEmpty()) {
            titleTextView.show()
            // The title is hidden only when the platform is "E" and the feed type is "GRP"
            // together. For example, "E" with "WAL" is still shown.
            if (!"E".equals(feed.platform) || !"GRP".equals(feed.feedType)) {
                setFeedCommentTitleText(titleTextView, title.trim { it <= ' ' })
            }
            else {
                titleTextView.hide()
            }
        }
        else {
            titleTextView.hide()
        }

    }

    /**
     * Only titles containing "senderId/", "recipientId/" or "projectId/" are changed. Each "<a
     * href...>" opening tag and every "</a>" are removed, leaving the link text. For example, `Hi
     * <a href="senderId/5">Ann</a>` becomes `Hi Ann`. An opening tag with no closing ">" makes
     * substring throw; the exception is swallowed and the partly stripped title is returned.
     */
    fun removeLinksFromTitle(title: String): String {
        var tempFullTitle = title
        if (title.contains("senderId/") || title.contains("recipientId/") || title.contains(
                "projectId/"
            )
        ) {
            var startPos = 0
            try {
                startPos = tempFullTitle.indexOf("<a href", 0)
                while (startPos != -1) {
                    var endPos = tempFullTitle.indexOf(">", startPos)
                    endPos += 1
                    val aTag = tempFullTitle.substring(startPos, endPos)
                    tempFullTitle = tempFullTitle.replace(aTag, "")
                    tempFullTitle = tempFullTitle.replace("</a>", "")
                    startPos = tempFullTitle.indexOf("<a href", 0)
                }
            } catch (_: Exception) {
            }
        }
        return tempFullTitle
    }
    fun updateViewSize(draweeView: SimpleDraweeView, imageInfo: ImageInfo?) {
        if (imageInfo != null) {
            // Width over height as a float. For example, 400 by 200 gives 2.0, and WRAP_CONTENT
            // height lets the drawee size itself from its width. A height of 0 gives an infinite
            // float ratio rather than an exception.
            draweeView.aspectRatio = imageInfo.width.toFloat() / imageInfo.height
            draweeView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    // A group feed whose project visibility is set and not DEFAULT
    private fun isRestrictedProjectFeed(feed: Feed): Boolean {
        // feedType is compared to "GRP" ignoring case, and any non-blank visibility other than
        // "DEFAULT" (any case) counts. A null type or null visibility returns false.
        val feedType = feed.feedType
        if (feedType != null) {
            if (feedType.trim { it <= ' ' }.isNotEmpty() && feedType.equals("GRP", ignoreCase = true)) {
                val prjFeedVisibility = feed.prjFeedVisibility
                if (prjFeedVisibility != null) {
                    return prjFeedVisibility.trim { it <= ' ' }.isNotEmpty() && !"DEFAULT".equals(feed.prjFeedVisibility, ignoreCase = true)
                }
            }
            return false
        }
        return false
    }

    /**
     * The avatar's tag is the sender id, which openSenderProfile reads later. An unknown sender is
     * added to the colleague cache with presence 1, empty presence and type strings and the
     * sender's image URL, so later binds find it. hasDefaultPhoto is computed only for such new
     * entries; cached colleagues keep their stored value.
     */
    private fun bindSenderAvatar(feed:Feed,comment:Comment?,avatar : SimpleDraweeView){

        val senderUserId : String
        val senderName : String
        val senderImageUrl:String?

        if (comment == null){
            senderUserId = feed.fromUserId
            senderName = feed.name ?: ""
            senderImageUrl =feed.imgUrl
        }
        else {
            senderUserId = comment.fromUserId
            senderName = comment.senderName
            senderImageUrl =comment.senderImgURL
        }

        avatar.tag = senderUserId
        PressEffectHelper.attach(avatar)
        val listener = FeedItemClickListener(avatar,this, feed, 1)
        avatar.setOnClickListener(listener)
        var getEngageUser: EngageUser? = MAColleaguesCache.getColleague(senderUserId)

        if (getEngageUser == null) {
            getEngageUser = EngageUser(senderUserId, senderName)

            with(getEngageUser) {
                presence = 1
                presenceStr = ""
                userType = ""
                imageUrl = senderImageUrl
                profileImage = null
            }

            MAColleaguesCache.addColleaguetoMasterAll(getEngageUser)
            getEngageUser.hasDefaultPhoto = Utility.isDefaultPhoto(getEngageUser.imageUrl)
        }
        avatar.show()
        val shape = Utility.getPhotoShape(context)

        // Photo shape 2 makes the image round, but only when the hierarchy already has rounding
        // params.
        if (shape == 2) {
            val roundingParams = avatar.hierarchy.roundingParams
            if (roundingParams != null) {
                roundingParams.setRoundAsCircle(true)
                avatar.hierarchy.roundingParams = roundingParams
            }
        }

        // Category 18 builds the placeholder from the sender name alone; other categories build it
        // from the colleague record.
        if (feed.intCategory == 18) {
            avatar.hierarchy.setPlaceholderImage(Cache.getDefaultDrawableFromMessageSenderName(context, senderName))
        } else {
            avatar.hierarchy.setPlaceholderImage(Cache.getDefaultDrawableFromUserName(context, getEngageUser))
        }

        // A photo is loaded only when the colleague has no default photo and a URL exists, with
        // spaces encoded: "a b.png" becomes "a%20b.png".
        if (!getEngageUser.hasDefaultPhoto && senderImageUrl != null){
            avatar.setImageURI(senderImageUrl.replace(" ", "%20"))
        }
        else{
            avatar.setImageURI("")
        }
    }

    private fun bindAttachments(layout: RelativeLayout, feed: Feed, comment: Comment? = null) {

        // `&&` binds tighter than `||`, so attachments are hidden either for category 8 feed
        // bodies, or for any ack-required, unacknowledged feed when
        // Utility.isServerVersion15_6(context) is false. The second case also hides comment
        // attachments.
        if (feed.intCategory == 8 && comment == null || feed.isAckRequired && !feed.isAcknowledge && !Utility.isServerVersion15_6(context)){
            layout.hide()
            return
        }

        // A comment's count and model are used when a comment is given; otherwise the feed's.
        // Utility.filterAttachments always receives the feed id.
        val attachmentCount = comment?.attachments?.size ?: feed.attachments.size
        val modelBoundTo : MModel = comment ?: feed
        if (attachmentCount > 0){
            layout.show()
            Utility.filterAttachments(layout,modelBoundTo,activity,handler,feed.id,recyclerView)
        }
        else{
            layout.hide()
        }
    }

    private fun bindGifImage(imageView:SimpleDraweeView,viewFrame:View,gifList:ArrayList<String>?){
        // Nothing is shown for a null list, an empty list or an empty first URL; later URLs are
        // never displayed here.
        if (gifList.isNullOrEmpty() || gifList[DEFAULT_INDEX].isEmpty()){
            viewFrame.hide()
            return
        }

        gifList[DEFAULT_INDEX].also {
            viewFrame.show()
            imageView.hierarchy.setPlaceholderImage(R.drawable.placeholder_5)
            // Both the intermediate and the final image resize the view, so a progressive load
            // corrects the aspect ratio as soon as any frame arrives.
            val controllerListener : BaseControllerListener<ImageInfo> = object : BaseControllerListener<ImageInfo>()
            {
                override fun onFinalImageSet(
                    id: String,
                    imageInfo: ImageInfo?,
                    animatable: Animatable?
                ) {
                    Log.i("DraweeUpdate", "Image is fully loaded!")
                    updateViewSize(imageView, imageInfo)
                }


                override fun onIntermediateImageSet(id: String, imageInfo: ImageInfo?) {
                    super.onIntermediateImageSet(id, imageInfo)
                    updateViewSize(imageView, imageInfo)
                }

            }

            // Passing the old controller lets Fresco reuse it when the row is recycled. Animations
            // start automatically once loaded.
            val controller =
                Fresco.newDraweeControllerBuilder()
                    .setImageRequest(ImageRequest.fromUri(gifList[DEFAULT_INDEX]))
                    .setOldController(imageView.controller)
                    .setAutoPlayAnimations(true)
                    .setControllerListener(controllerListener)
                    .build()

            imageView.controller = controller
            // The click hands the whole GIF list and the value 5 to ListItemClickListener.
            imageView.setOnClickListener(ListItemClickListener(this,gifList,5))
        }


    }
    /**
     * Always shows the view and attaches the shared listener. The tag is the Int position when no
     * option list is given; otherwise it is a map with the keys "pos", "optionList" and
     * "feedLink", so the listener must check the tag type.
     */
    private fun bindMenuItem(
        menuView:View, menuListPos:Int, optionList:ArrayList<Int>? = null, feedLink:List<String>? = null
    ){
        menuView.show()
        if (optionList == null){
            menuView.tag =  menuListPos
        }
        else {
            val tag = HashMap<String, Any?>().apply {
                this["pos"] = menuListPos
                this["optionList"] = optionList
                this["feedLink"] = feedLink
            }
            menuView.tag = tag
        }
        menuView.setOnClickListener(clickListener)
    }

    companion object{
        /**
         * Index used to pick the first comment, the first reply and the first GIF.
         */
        const val DEFAULT_INDEX = 0

        /**
         * Sends a long press to the host's onLongRecyclerItem, checking in order: a
         * BaseFeedListActivity, then any project-wall holder (cast to ProjectWallScreen, which
         * throws if the host is not one), then ColleagueProfileView, QuestionsActivity and
         * RecognitionListView. Other hosts do nothing. The result is false in every case.
         */
        fun handleLongClick(holder:BaseFeedHolder,layoutPos: Int,view: View) : Boolean{
            val activity = holder.activity
            when {
              activity is BaseFeedListActivity -> {
                activity.onLongRecyclerItem(view,layoutPos)}
              holder.isProjectWall -> {
                  (activity as ProjectWallScreen).onLongRecyclerItem(view,layoutPos)
              }
              activity is ColleagueProfileView -> {
                  activity.onLongRecyclerItem(view,layoutPos)
              }

              activity is QuestionsActivity -> {
                  activity.onLongRecyclerItem(view,layoutPos)
              }
              activity is RecognitionListView -> {
                  activity.onLongRecyclerItem(view,layoutPos)
              }
        }
           return false
        }


        @JvmStatic
        fun openSenderProfile(feedSenderImg: SimpleDraweeView,holder: BaseFeedHolder,feed: Feed,view: View){
            // The tag was set to the sender id by bindSenderAvatar; an empty tag does nothing, and
            // category 18 feeds never open a profile.
            if (feedSenderImg.tag.toString().isNotEmpty()) {

                val fromUserId = feedSenderImg.tag.toString()
                if (feed.intCategory != 18) {
                    Cache.getInstance().buildColleaguesActionList(holder.context)
                    var intent: Intent? = null
                    // The signed-in user's own id opens SelfProfileView and every other id opens
                    // ColleagueProfileView. Guests get no intent at all, so nothing starts.
                    if (fromUserId == Engage.felixId) {
                        // Check for Guest
                        if (!Engage.isGuestUser) {
                            intent = Intent(holder.context, SelfProfileView::class.java)
                        }
                    } else {
                        // Check for Guest
                        if (!Engage.isGuestUser) {
                            intent = Intent(holder.context, ColleagueProfileView::class.java)
                        }
                    }
                    if (intent != null) {
                        intent.putExtra("felixId", fromUserId)
                        intent.putExtra("following", "")
                        intent.putExtra("currentTabNumber",1)
                        val hostContext = holder.context
                        // The host is marked as having started an activity before the profile
                        // opens. A ColleagueProfileView also refreshes its wall tab. Project walls
                        // are checked before the generic BaseActivity case, so they use their own
                        // method.
                        when {
                            hostContext is ColleagueProfileView -> {
                                hostContext.isActivityPerformed = true
                                hostContext.updateWallTabDetails()
                            }
                            holder.isProjectWall -> {
                                (hostContext as ProjectWallScreen).makeActivityPerfromed()
                            }
                            hostContext is BaseActivity -> {
                                hostContext.isActivityPerformed = true
                            }
                        }
                        holder.context.startActivity(intent)
                    }

                }
            }
        }
        /**
         * Opens the first GIF of the list; an empty list makes the index access throw.
         */
        @JvmStatic
        fun openGifView(holder: BaseFeedHolder,gifList:ArrayList<String>,view: View){
              Utility.openGIFView(holder.context,gifList[DEFAULT_INDEX])
        }


    }



}
