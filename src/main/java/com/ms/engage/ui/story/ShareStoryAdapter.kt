/*
 * Binds a list of Comment objects into story rows in a RecyclerView, with an optional extra footer
 * row after the last comment that asks for more data when it appears on screen. getItemCount and
 * getItemViewType both read dataList and isFooter, so those two fields decide where the footer
 * sits. onBindViewHolder fills each comment row with the sender avatar and name, the time and
 * platform line, the HTML message, attachments, reaction icons with their total, and the first
 * GIF, which is resized to its aspect ratio. Reaction, total-count and like taps go to the hosting
 * activity, with the Comment stored as the view's tag.
 */
package com.ms.engage.ui.story

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Animatable
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.Comment
import com.ms.engage.Cache.EngageUser
import com.ms.engage.Cache.MAColleaguesCache
import com.ms.engage.Engage
import com.ms.engage.R
import com.ms.engage.databinding.OldFeedsFooterLayoutBinding
import com.ms.engage.databinding.StoryItemBinding
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.ColleagueProfileView
import com.ms.engage.ui.SelfProfileView
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.Utility
import com.ms.engage.widget.PressEffectHelper
import com.ms.engage.widget.recycler.OnLoadMoreListener

/**
 * activity is cast to View.OnClickListener while binding, so it must implement that interface or
 * binding throws ClassCastException; feedId is only passed on to attachment rendering.
 */
class ShareStoryAdapter(
    val context: Context,
    dataList: ArrayList<Comment>,
    var onLoadMoreListener: OnLoadMoreListener,
    var activity: BaseActivity,
    var feedId: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter positions 0 until dataList.size map straight to entries, and the footer, when
     * enabled, takes position dataList.size.
     */
    var dataList: ArrayList<Comment> = dataList
    /**
     * When true, one extra row is counted after the comments and typed FOOTER; when false the list
     * ends at the last comment.
     */
    var isFooter = true

    /**
     * Finds the first comment whose id matches ignoring case and refreshes that row; if nothing
     * matches, batchIndex stays 0, so row 0 is refreshed instead (ids a, b, c with "B" gives row
     * 1).
     */
    fun notifyCommentPosition(id: String?) {
        // A null id throws NullPointerException here, before any search.
        id!!
        var batchIndex = 0
        for (i in dataList.indices) {
            if (dataList[i].id.equals(id, ignoreCase = true)) {
                batchIndex = i
                break
            }
        }
        notifyItemChanged(batchIndex)
    }

    /**
     * Only ITEM rows are bound; the footer's views are set up once in FooterHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.getItemViewType() == ITEM) {
            val comment: Comment = dataList[position]
            val commentHolder = holder as CommentHolder
            commentHolder.binding.titleTxt.setText(comment.senderName)
            val showProfileImg = commentHolder.binding.profileImg
            PressEffectHelper.attach(showProfileImg)
            // If the sender is not cached, a user is built from the comment's sender fields and
            // added to the master colleague list, so later binds find it in the cache.
            val colleagueObj: EngageUser = MAColleaguesCache.getColleague(comment.fromUserId)
                ?: EngageUser(
                    comment.fromUserId,
                    comment.senderName
                ).apply {
                    this.presence = 1
                    this.presenceStr = ""
                    this.userType = ""
                    this.imageUrl = comment.senderImgURL
                    profileImage = null
                    MAColleaguesCache.addColleaguetoMasterAll(this)
                    // This must run after imageUrl is assigned, because it checks that URL.
                    hasDefaultPhoto = Utility.isDefaultPhoto(imageUrl)
                }
            showProfileImg.setVisibility(View.VISIBLE)
            // Photo shape 2 makes the avatar circular, but only when the hierarchy already has
            // rounding params to change.
            if (Utility.getPhotoShape(context) == 2) {
                val roundingParams = showProfileImg.hierarchy.roundingParams
                if (roundingParams != null) {
                    roundingParams.setRoundAsCircle(true)
                    showProfileImg.hierarchy.roundingParams = roundingParams
                }
            }
            // The placeholder built from the user's name shows while the photo loads and whenever
            // the URI below is empty.
            showProfileImg.hierarchy.setPlaceholderImage(
                Cache.getDefaultDrawableFromUserName(
                    context,
                    colleagueObj
                )
            )
            val senderImgUrl = comment.senderImgURL
            if (!colleagueObj.hasDefaultPhoto && senderImgUrl != null) {
                // Spaces are encoded so the URI parses, e.g. "a b.png" becomes "a%20b.png".
                showProfileImg.setImageURI(senderImgUrl.replace(" ".toRegex(), "%20"))
            } else {
                // An empty URI clears any photo left in a recycled view, so only the placeholder
                // shows.
                showProfileImg.setImageURI("")
            }
            // Guests get no intent, so the tap does nothing; the user's own id opens
            // SelfProfileView, and any other id opens ColleagueProfileView, the same as
            // openSenderProfile.
            showProfileImg.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val intent: Intent?
                    val felixProfileObj: String = comment.fromUserId
                    Cache.getInstance().buildColleaguesActionList(context)
                    if (felixProfileObj == Engage.felixId) {
                        intent = if (!Engage.isGuestUser) {
                            Intent(context, SelfProfileView::class.java)
                        } else {
                            null
                        }
                    } else {
                        intent = if (!Engage.isGuestUser) {
                            Intent(context, ColleagueProfileView::class.java)
                        } else {
                            null
                        }
                    }
                    if (null != intent) {
                        intent.putExtra("felixId", felixProfileObj)
                        intent.putExtra("following", "")
                        intent.putExtra("currentTabNumber", 1)

                        // The flag is set on the activity before it starts the profile screen.
                        if (context is BaseActivity) {
                            context.isActivityPerformed = true
                        }
                        context.startActivity(intent)
                    }
                }
            })
            //Setting sender time in the comment header.
            val commentTimeTxt = commentHolder.binding.feedTimeTxt
            // A null createdAt (through !!) or a non-numeric one falls back to the current time,
            // so the row shows "now" instead of failing.
            val time: Long = try {
                comment.createdAt!!.toLong()
            } catch (e: Exception) {
                System.currentTimeMillis()
            }
            var mCreatedTime: String = TimeUtility.formatTime(time)
            // The platform label from getPlatform is appended; if it is null or empty, a " from
            // <platform>" style text built from the raw value is appended as well.
            if (null != comment.platform && !comment.platform!!.trim()
                    .isEmpty()) {
                val platformStr = Utility.getPlatform(
                    context,
                    comment.platform
                )
                mCreatedTime += platformStr
                if (platformStr.isNullOrEmpty()) mCreatedTime += " " +
                        context.getString(R.string.str_from) + " " + comment.platform
            }
            // Edited comments get a " . " separator and the edited label after the time.
            if (comment.isEdited) {
                commentTimeTxt.setText(
                    mCreatedTime + " . "
                            + context.resources.getString(R.string.str_edited)
                )
            } else commentTimeTxt.setText(mCreatedTime)
            //Setting the message text.

            val title = comment.fullMessage

            // Tags are decoded before HTML parsing; LinkMovementMethod makes the spans clickable,
            // and Linkify then adds web, email, phone and map links to the text already set.
            if (title != null && !title.isEmpty()) {
                val txtContent = commentHolder.binding.feedTxt
                txtContent.show()

                commentHolder.binding.feedTxt.setText(
                    KUtility.fromHtml(
                        Utility.decodeTags(
                            comment.fullMessage
                        )
                    )
                )
                commentHolder.binding.feedTxt.setMovementMethod(LinkMovementMethod.getInstance())

                commentHolder.binding.feedTxt.setLinksClickable(true)
                Linkify.addLinks(commentHolder.binding.feedTxt, Linkify.ALL)
            } else {
                val SubTitleMaBaseEditText = commentHolder.binding.feedTxt
                // A null or empty message hides the text view, so a recycled row never keeps an
                // older message.
                SubTitleMaBaseEditText.hide()
            }
            val attachmentLayout = commentHolder.binding.attachmentsLayout
            // With no attachments the container is hidden; otherwise filterAttachments fills it,
            // using the activity's handler and the feed id.
            if (comment.attachments.size <= 0) {
                attachmentLayout.setVisibility(View.GONE)
            } else {
                attachmentLayout.setVisibility(View.VISIBLE)
                Utility.filterAttachments(
                    attachmentLayout, comment, activity, activity.mHandler,
                    feedId, null
                )
            }
            //------------- SETTING REACTIONS -----------
            if (comment.likeCount == 0 && comment.superlikeCount == 0 && comment.hahaCount == 0
                && comment.yayCount == 0 && comment.wowCount == 0 && comment.sadCount == 0
            ) {
                val reactionLayout = commentHolder.binding.feedStatusReactionLayout
                reactionLayout.hide()
            } else {
                // Each icon is shown only when its own count is above zero, so a comment with 3
                // likes and no other reactions shows just the like icon.
                bindReactionView(comment.likeCount, commentHolder.binding.reactionLikeImg, comment)
                bindReactionView(
                    comment.superlikeCount, commentHolder.binding.reactionSuperlikeImg, comment
                )
                bindReactionView(
                    comment.hahaCount, commentHolder.binding.reactionHahaImg, comment
                )
                bindReactionView(
                    comment.yayCount, commentHolder.binding.reactionYayImg, comment
                )
                bindReactionView(
                    comment.wowCount, commentHolder.binding.reactionWowImg, comment
                )
                bindReactionView(
                    comment.sadCount, commentHolder.binding.reactionSadImg, comment
                )
                // All six counts are summed, e.g. 2 likes and 1 haha give 3, and formatTotalCount
                // formats that sum for display.
                val totalReactionCount = comment.likeCount + comment.superlikeCount
                    .plus(comment.sadCount).plus(comment.wowCount)
                    .plus(comment.yayCount).plus(comment.hahaCount)
                val totalReactionCountTxt = commentHolder.binding.reactionCountTotal
                // The Comment tag lets the activity's shared click handler tell which comment was
                // tapped.
                totalReactionCountTxt.setTag(comment)
                totalReactionCountTxt.setOnClickListener(activity as View.OnClickListener)
                totalReactionCountTxt.setText(
                    Utility.formatTotalCount(
                        totalReactionCount
                    )
                )
                val reactionLayout = commentHolder.binding.feedStatusReactionLayout
                reactionLayout.show()
            }
            // The like area is wired on every row, whatever the reaction counts are.
            val likeLayout = commentHolder.binding.likeLayout
            likeLayout.setTag(comment)
            likeLayout.setOnClickListener(activity as View.OnClickListener)

            val gifImage = commentHolder.binding.gifImage
            val urlList: ArrayList<String> = comment.gifList
            val gifLayout = commentHolder.binding.gifLayout
            // Only the first GIF URL is used; an empty list or an empty first entry hides the GIF
            // area.
            if (urlList.isNotEmpty() && urlList[0].isNotEmpty()) {
                gifLayout.setVisibility(View.VISIBLE)
                gifImage.hierarchy.setPlaceholderImage(R.drawable.placeholder_5)
                // Resizes the GIF view to the loaded image's aspect ratio
                val controllerListener = object : BaseControllerListener<ImageInfo>() {
                    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                        updateViewSize(gifImage, imageInfo)
                    }
                }
                // Passing the old controller lets a recycled view reuse it; animations play on
                // load, and the listener resizes the view once the final image is set.
                val controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(ImageRequest.fromUri(urlList[0]))
                    .setOldController(gifImage.controller)
                    .setAutoPlayAnimations(true)
                    .setControllerListener(controllerListener)
                    .build()
                gifImage.setController(controller)

                // The tap opens the same first URL that is displayed.
                gifImage.setOnClickListener {
                    Utility.openGIFView(context, urlList[0])
                }
            } else {
                gifLayout.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Shows and wires one reaction icon when its count is positive, and hides it otherwise, so
     * recycled rows don't keep stale icons.
     */
    private fun bindReactionView(reactionCount: Int, imgView: View, commentObj: Comment) {
        if (reactionCount > 0) {
            imgView.setTag(commentObj)
            imgView.setVisibility(View.VISIBLE)
            imgView.setOnClickListener(activity as View.OnClickListener)
        } else {
            imgView.setVisibility(View.GONE)
        }
    }

    override fun getItemCount(): Int {
        // For example, 5 comments with the footer on gives 6 rows.
        return if (isFooter) dataList.size + 1 else dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only the position just past the last comment is the footer, and only while isFooter is
        // true.
        return if (isFooter && dataList.size == position) {
            FOOTER
        } else ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == FOOTER) {
            // Both bindings are inflated without attaching them to parent, as RecyclerView
            // requires.
            val view = OldFeedsFooterLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
            holder = FooterHolder(view)
        } else {
            val view = StoryItemBinding.inflate(LayoutInflater.from(context), parent, false)
            holder = CommentHolder(view)
        }
        return holder
    }

    /**
     * onLoadMore fires each time the footer row is attached, which can happen more than once as it
     * scrolls in and out of view.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val type = holder.getItemViewType()
        if (type == FOOTER) {
            onLoadMoreListener.onLoadMore()
        }
    }

    /**
     * The width-to-height ratio drives the view's height, e.g. 400x200 gives 2.0, so at a given
     * width the view is half as tall; a null imageInfo leaves the size unchanged.
     */
    internal fun updateViewSize(draweeView: SimpleDraweeView, imageInfo: ImageInfo?) {
        if (imageInfo != null) {
            val ratio = imageInfo.width.toFloat() / imageInfo.height

            // Configure aspect ratio
            draweeView.aspectRatio = ratio
            // Setup height to wrap content
            val currentParams = draweeView.layoutParams
            // The height is changed in place on the existing layout params so the aspect ratio,
            // not a fixed height, decides the final size.
            currentParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * The theme colours for the footer text and progress bar are applied once, when the holder is
     * created, not on each bind.
     */
    class FooterHolder(val binding: OldFeedsFooterLayoutBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
        lateinit var footerTxt: View

        init {
            footerTxt = binding.oldFeedsId
            MAThemeUtil.setThemColorTextSelector(binding.oldFeedsId)
            MAThemeUtil.setProgressBarColor(binding.oldFeedsFooterProgressbar)
        }
    }

    /**
     * Holds the generated binding so onBindViewHolder reaches row views without lookups.
     */
    inner class CommentHolder(val binding: StoryItemBinding) : RecyclerView.ViewHolder(
        binding
            .getRoot()
    )

    companion object {
        /**
         * The view-type values that getItemViewType returns and that onCreateViewHolder and
         * onViewAttachedToWindow compare against.
         */
        const val FOOTER = 1
        const val ITEM = 2

        /** Opens the first GIF of the list, as a tap on a comment's GIF does. */
        @JvmStatic
        fun openGifView(adapter: ShareStoryAdapter, urlList: ArrayList<*>, view: View) =
            Utility.openGIFView(adapter.context, urlList[0] as String)

        /** Opens the comment sender's profile, as a tap on the profile photo does; guests get nothing. */
        @JvmStatic
        fun openSenderProfile(adapter: ShareStoryAdapter, comment: Comment, view: View) {
            if (Engage.isGuestUser) return
            val context = adapter.context
            val felixProfileObj: String = comment.fromUserId
            Cache.getInstance().buildColleaguesActionList(context)
            // The target screen depends only on whether the sender is the current user; the extras
            // match those set by the in-row avatar tap.
            val intent = Intent(context, if (felixProfileObj == Engage.felixId) SelfProfileView::class.java else ColleagueProfileView::class.java)
            intent.putExtra("felixId", felixProfileObj)
            intent.putExtra("following", "")
            intent.putExtra("currentTabNumber", 1)
            if (context is BaseActivity) context.isActivityPerformed = true
            context.startActivity(intent)
        }
    }
}
