/*
 * Binds a recognition feed item into a swipeable row. It sets the award message, any core values,
 * a preview image that resizes to its own proportions, and an optional title and description block
 * with reward and gamification points. It also sets a recipient avatar when there is exactly one
 * recipient and, for automation feeds with stories, a strip of story users' avatars and names.
 * Each section sets its visibility in both branches, so a rebind replaces whatever an earlier bind
 * left shown or hidden. The private avatar helper is shared by the recipient image and each story
 * image.
 */
package com.ms.engage.ui.feed.holder

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Animatable
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.ms.engage.Cache.AppMessage
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.EngageUser
import com.ms.engage.Cache.Feed
import com.ms.engage.R
import com.ms.engage.databinding.FeedRecognizeItemsBinding
import com.ms.engage.ui.PayloadActionClickListener
import com.ms.engage.utils.Constants
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.recycler.SwipeMenuRecyclerView

class RecognizeHolder(
    val binding: FeedRecognizeItemsBinding,
    context: Context,
    isFromProject: Boolean,
    listener: View.OnClickListener,
    longClickListener: View.OnLongClickListener,
    handler: Handler,
    recyclerView: SwipeMenuRecyclerView,
    activity: Activity,
    contextMenuListener: View.OnCreateContextMenuListener
) : BaseFeedHolder(binding.root, binding.smContentView.feedFooterLayout,
    binding.smContentView.feedHeaderLayout,
    binding.smMenuView, context, isFromProject, listener, longClickListener, handler,
    recyclerView, activity, contextMenuListener
) {


    companion object {
        const val VIEW_TYPE_RECOGNIZE = 0
    }

    override fun onBind(feed: Feed, pos: Int) {
        super.onBind(feed, pos)

        if (feed is AppMessage && feed.toUsers.size == 1) {
            bindUserAvatar(binding.smContentView.awardImageLayout.toAwardeeImg, feed.toUsers[0])
        }


        val awardDescLayout = binding.smContentView.awardImageLayout
        val coreValuesLayout = binding.smContentView.coreValuesLayout

        awardDescLayout.recognizeText.text =
            KUtility.fromHtml(feed.fullFeedMessage)

        setContinueReading(awardDescLayout.recognizeText, null, feed)

        awardDescLayout.root.show()
        val awardPreviewImage: SimpleDraweeView =
            awardDescLayout.awardPreviewImage

        // Both a null list and an empty list hide the core values block. Only a non-empty list is
        // shown.
        if (feed.recFeedCoreValues != null) {
            if (feed.recFeedCoreValues.isNotEmpty()) {
                coreValuesLayout.root.show()
                val flowlayout = coreValuesLayout.coreValuesFlowLayout
                UiUtility.showCoreValues(feed.recFeedCoreValues, flowlayout, true, false, null)
            } else {
                coreValuesLayout.root.hide()
            }
        } else {
            coreValuesLayout.root.hide()
        }

        val autoUrl = feed.activityImgurl
        run {
            // Sizes the award preview to the loaded image
            val baseControllerListener = object : BaseControllerListener<ImageInfo>() {
                override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                    super.onFinalImageSet(id, imageInfo, animatable)
                    // The height check stops a zero height from producing an infinite or NaN
                    // ratio. In that case the view keeps its previous aspect ratio.
                    if (imageInfo != null && imageInfo.height > 0) {
                        awardPreviewImage.aspectRatio = imageInfo.width.toFloat() / imageInfo.height
                    }
                }
            }
            // Passing the view's current controller as the old one lets Fresco reuse it when the
            // row is rebound.
            val controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequest.fromUri(autoUrl))
                .setAutoPlayAnimations(true)
                .setOldController(awardPreviewImage.controller)
                .setControllerListener(baseControllerListener).build()

            awardPreviewImage.controller = controller
        }

        val pollLabel2 = feed.pollLable2
        // The title and description block appears only when pollLable2 is non-null and non-empty.
        // Otherwise both of its views are hidden.
        if (pollLabel2 != null && pollLabel2.isNotEmpty()) {

            binding.smContentView.awardTitleView.show()



            binding.smContentView.awardDescTextView.visibility = View.VISIBLE

            binding.smContentView.awardTitleView.text = feed.pollLable2
                // The gamification points layout is hidden first. It is shown again below only
                // when gamification points are enabled globally and this feed has a non-empty
                // value.
                binding.smContentView.pointsLayout.pointsLayout.hide()
                // The reward points row depends only on Utility.shouldShowRewardPoints. Its text
                // is the feed's rewardPoints put into the formatted string resource.
                if (Utility.shouldShowRewardPoints(context, feed)) {
                    binding.smContentView.pointsLayout.rewardPointsLayout.show()
                    val rewardPointValue =
                        String.format(
                            context.getString(R.string.str_reward_point_fromated),
                            feed.rewardPoints
                        )
                    binding.smContentView.pointsLayout.rewardPoints.text =
                        rewardPointValue
                } else {
                    binding.smContentView.pointsLayout.rewardPointsLayout.hide()
                }
                if (Constants.showGamificationPoints) {
                    if (feed.gamificationPoints != null && feed.gamificationPoints.isNotEmpty()) {
                        binding.smContentView.pointsLayout.pointsLayout.show()
                        binding.smContentView.pointsLayout.points.text =
                            context.getString(
                                R.string.str_gamification_point_fromated,
                                feed.gamificationPoints
                            )
                    } else {
                        binding.smContentView.pointsLayout.pointsLayout.hide()
                    }
                } else {
                    binding.smContentView.pointsLayout.pointsLayout.hide()
                }

            // Builds the HTML "<b>label1</b><br>description" so that the bold label sits above the
            // stripped description.
            val sb = StringBuilder()
            sb.append("<b>")
            sb.append(feed.pollLable1)
            sb.append("</b>")

            sb.append("<br>")
            sb.append(feed.strippedDesc)

            val spannableString = SpannableString(KUtility.fromHtml(sb.toString()))
            // The enlarging span covers the first pollLable1.length characters of the rendered
            // text, where the label comes first once the tags are removed. For a label "Team
            // Player", characters 0 to 11 are drawn at 1.1 times the size.
            spannableString.setSpan(RelativeSizeSpan(1.1f), 0, feed.pollLable1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) // set size

            binding.smContentView.awardDescTextView.text = spannableString
        } else {
            binding.smContentView.awardTitleView.hide()
            binding.smContentView.awardDescTextView.hide()
        }


        // The recipient avatar and its frame appear only for an AppMessage with exactly one
        // recipient. With zero recipients or several, both are hidden.
        if (feed is AppMessage && feed.toUsers.size == 1) {
            binding.smContentView.awardImageLayout.toAwardeeImgView.show()
            binding.smContentView.awardImageLayout.toAwardeeImg.show()
            bindUserAvatar(binding.smContentView.awardImageLayout.toAwardeeImg, feed.toUsers[0])
        } else {
            binding.smContentView.awardImageLayout.toAwardeeImg.hide()
            binding.smContentView.awardImageLayout.toAwardeeImgView.hide()
        }


        /**
         * Show only if automation feed and message has stories to show
         * otherwise hide
         * */
        if (feed.isAutomationFeed && feed.hasStories && feed is AppMessage) {
            binding.smContentView.storyInfoLayout.root.show()
            val arrayList = ArrayList<String>()

            // Old avatars are removed before new ones are inflated, so repeated binds of a reused
            // row do not pile up images.
            binding.smContentView.storyInfoLayout.userStoryImgLayout.removeAllViews()
            binding.smContentView.storyInfoLayout.userStoryImgLayout.show()
            for (user in feed.storyUsersList) {
                // Each avatar is inflated with attachToRoot false and then added by hand, so the
                // layout params come from the container without attaching it twice.
                val simpleDraweeView = LayoutInflater.from(
                    context
                ).inflate(
                    R.layout.simple_drawee_view_layout,
                    binding.smContentView.storyInfoLayout.userStoryImgLayout,
                    false
                ) as SimpleDraweeView
                bindUserAvatar(simpleDraweeView, user)
                binding.smContentView.storyInfoLayout.userStoryImgLayout.addView(simpleDraweeView)

                // Each story user's name is wrapped in bold tags to go into the HTML summary
                // sentence.
                arrayList.add("<b>${user.name}</b>")
            }
            // When storyUsersList is empty, no summary text is set, and the text view keeps
            // whatever it held before.
            if (arrayList.isNotEmpty()) {

                // Joins the names with commas. For example, two users give "<b>Ann</b>,
                // <b>Bo</b>".
                val results = TextUtils.join(", ", arrayList)

                val format =
                    if (feed.remaining_audience_count != null && feed.remaining_audience_count.isNotEmpty()) {
                        // A count of exactly "1" picks the singular string and any other non-empty
                        // count picks the plural one. Both receive the names and the count, while
                        // a null or empty count uses the celebrate string with the names only.
                        if (feed.remaining_audience_count.equals("1")) {
                            String.format(
                                context.getString(R.string.str_story_user_formatted),
                                results,
                                feed.remaining_audience_count
                            )
                        } else {

                            String.format(
                                context.getString(R.string.str_story_users_formatted),
                                results,
                                feed.remaining_audience_count
                            )
                        }
                    } else {
                        String.format(
                            context.getString(R.string.str_posted_to_celebrate),
                            results                        )
                    }

                binding.smContentView.storyInfoLayout.userStoryText.text = KUtility.fromHtml(format)
            }
            // The click listener is set on every bind, so it always refers to the feed currently
            // shown in this row.
            binding.smContentView.storyInfoLayout.viewUserStories.setOnClickListener(
                PayloadActionClickListener(
                    this,
                    feed,
                    2
                )
            )
        } else {
            binding.smContentView.storyInfoLayout.root.hide()
        }
    }

    /**
     * Sets up a user avatar. It rounds the view when the photo shape setting returns 2, always
     * sets a placeholder made from the user, and loads the user's photo only when one exists.
     */
    private fun bindUserAvatar(imageView: SimpleDraweeView, user: EngageUser) {
        if (Utility.getPhotoShape(context) == 2) {
            val roundingParams = imageView.hierarchy.roundingParams
            // The circle flag is applied only when the hierarchy already has rounding params. A
            // view without them stays unrounded.
            if (roundingParams != null) {
                roundingParams.setRoundAsCircle(true)
                imageView.hierarchy.roundingParams = roundingParams
            }
        }
        imageView.hierarchy.setPlaceholderImage(Cache.getDefaultDrawableFromUserName(context, user))
        // A remote photo is loaded only when the user has a non-default photo and a non-null URL.
        // Spaces in that URL are encoded as %20, so "a b.png" becomes "a%20b.png".
        if (!user.hasDefaultPhoto && user.imageUrl != null) {
            imageView.setImageURI(user.imageUrl.replace(" ".toRegex(), "%20"))
        } else {
            imageView.setImageURI("")
        }
    }

}
