/*
 * Fills one post row of a swipeable feed list, on top of the header, footer and menu handling that
 * BaseFeedHolder gets from the binding. onBind lets the base class bind first, then calls
 * processPostImageAndText to pick the post visual. That visual is an icon tile, a colored text
 * tile or a Fresco-loaded image. onBind then toggles the announcement and must-read badges, the
 * acknowledgement banner, the clickable CC team list and the video play button. Every toggle has
 * both a show and a hide branch, so a reused row never keeps the visibility left by the previous
 * feed.
 */
package com.ms.engage.ui.feed.holder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.ms.engage.R
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.Feed
import com.ms.engage.Cache.MATeamsCache
import com.ms.engage.Engage
import com.ms.engage.databinding.FeedPostItemsBinding
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.ColleagueProfileView
import com.ms.engage.ui.FeedsListRecyclerAdapter
import com.ms.engage.ui.ProjectDetailsView
import com.ms.engage.ui.feed.team.ProjectWallScreen
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.TextAwesome
import com.ms.engage.widget.TextDrawable
import com.ms.engage.widget.customspan.RoundedCornersBackgroundSpan
import com.ms.engage.widget.recycler.SwipeMenuRecyclerView
import java.util.Locale

/**
 * Holder for post rows; all constructor arguments go unchanged to BaseFeedHolder, along with the
 * footer, header and menu views taken from the binding.
 */
class PostHolder(
    val binding: FeedPostItemsBinding,
    context: Context,
    isFromProject: Boolean,
    listener: View.OnClickListener,
    longClickListener: View.OnLongClickListener,
    handler: Handler,
    recyclerView: SwipeMenuRecyclerView,
    activity: Activity,
    contextMenuListener: View.OnCreateContextMenuListener
) : BaseFeedHolder(
    binding.root,
    binding.smContentView.feedFooterLayout,
    binding.smContentView.feedHeaderLayout,
    binding.smMenuView,
    context,
    isFromProject,
    listener,
    longClickListener,
    handler,
    recyclerView,
    activity,
    contextMenuListener
) {
    /**
     * Order matters: the base bind runs first, then the post visual and text, then the badges, CC
     * teams and play button, each based only on the given feed. It passes the holder's position
     * property to processPostImageAndText, not the pos argument.
     */
    override fun onBind(feed: Feed, pos: Int) {
        super.onBind(feed, pos)
        val postPreviewImage: SimpleDraweeView = binding.smContentView.postLayout.postPreviewImage
        val postText: TextView = binding.smContentView.postLayout.postText
        val postTitleTextView: TextView = binding.smContentView.postLayout.tileTextView
        processPostImageAndText(postPreviewImage, postText, postTitleTextView, feed, itemView, position)

        val mustReadLayout: LinearLayout = binding.smContentView.postLayout.mustReadLayout
        val announcementTxt = binding.smContentView.postLayout.announcementTxt
        val mustreadTxt = binding.smContentView.postLayout.mustreadTxt
        val ackPostInfoView: TextView = binding.smContentView.ackPostInfoView
        if (feed != null) {
            // Badges and the acknowledgement banner appear only when the recommended feed view is
            // enabled in configuration; otherwise the whole badge layout and the banner are
            // hidden.
            if (ConfigurationCache.isFeedRecommendedView) {
                if (feed.isAnnouncement || feed.isCompanyAnnouncement) {
                    show(announcementTxt)
                } else {
                    hide(announcementTxt)
                }
                if (feed.isCompanyMustRead || feed.isDepartmentMustRead) {
                    show(mustreadTxt)
                } else {
                    hide(mustreadTxt)
                }
                // The badge container is shown even when both badges inside it are hidden.
                show(mustReadLayout)

                // The banner shows only while an acknowledgement is required and not yet given;
                // its text uses the contrast color of the theme color so it stays readable on the
                // themed background.
                if (feed.isAckRequired && !feed.isAcknowledge) {
                    MAThemeUtil.setViewBackgroundThemeColor(ackPostInfoView)
                    ackPostInfoView.setTextColor(UiUtility.getContrastColor(MAThemeUtil.getThemeColor(context)))
                    show(ackPostInfoView)
                } else {
                    hide(ackPostInfoView)
                }
            } else {
                hide(mustReadLayout)
                hide(ackPostInfoView)
            }
        } else {
            hide(mustReadLayout)
            hide(ackPostInfoView)
        }

        //team view
        if (feed.intCategory == 8 && !feed.isInMultipleTeams || feed.intCategory == 23) {
            if (!feed.ccTeamDataMap.isEmpty()) {
                show(binding.smContentView.ccTeamPostLayout)
                val ccTeamDataMap: LinkedHashMap<String, String?> = feed.ccTeamDataMap
                binding.smContentView.ccTeamView.setPadding(10, 10, 10, 10)
                binding.smContentView.ccTeamView.movementMethod = FeedsListRecyclerAdapter.ClickableMovementMethod.getInstance()
                binding.smContentView.ccTeamView.highlightColor = Color.TRANSPARENT
                // The built text is a "CC:" label followed by one rounded part per team, with 10px
                // text padding, square corners and 20px between parts.
                val builder =
                    RoundedCornersBackgroundSpan.Builder(context).setTextPadding(10.0f).setCornersRadius(0.0f)
                        .setTextAlignment(0).setPartsSpacing(20.0f)
                builder.addTextPart("CC:")
                // Keys are project ids and values are display names; LinkedHashMap iteration keeps
                // insertion order, so teams appear in the order the map was filled.
                for ((projectId, value) in ccTeamDataMap) {
                    val text: Spannable = SpannableString(value)
                    // Each name gets its own span object that captures its projectId, so a tap
                    // opens the team that was tapped.
                    text.setSpan(object : DefaultCustomSpan() {
                        override fun onClick(view: View?) {
                            super.onClick(view)
                            val project = MATeamsCache.getProject(projectId)
                            // A guest user is blocked unless the project is in the teams cache and
                            // marked as their group; a project missing from the cache counts as
                            // not theirs, and they get a toast instead.
                            if (Engage.isGuestUser && (project == null || !project.isMyGroup)) {
                                MAToast.makeText(
                                    context,
                                    context.getString(R.string.str_you_do_not_permission),
                                    Toast.LENGTH_SHORT
                                )
                            } else {
                                view!!.invalidate()
                                val intent = Intent(context, ProjectDetailsView::class.java)
                                intent.putExtra("projectId", projectId)
                                intent.putExtra("FROM_LINK", true)
                                // Before launching, the host activity is flagged as having started
                                // another screen; each host type is flagged through its own
                                // method.
                                if (activity is ColleagueProfileView) {
                                    (activity as ColleagueProfileView).isActivityPerformed = true
                                    (activity as ColleagueProfileView).updateWallTabDetails()
                                } else if (isProjectWall) {
                                    // On a project wall, tapping the team already being shown
                                    // returns without flagging or launching anything.
                                    if ((activity as ProjectWallScreen).projectId == projectId) {
                                        return
                                    }
                                    (activity as ProjectWallScreen).makeActivityPerfromed()
                                } else if (activity is BaseActivity) {
                                    (activity as BaseActivity).isActivityPerformed = true
                                }
                                // The extras carry the tapped projectId and a FROM_LINK flag for
                                // ProjectDetailsView.
                                context.startActivity(intent)
                            }
                        }
                    }, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.addTextPart(text, ContextCompat.getColor(context, R.color.gray_txt))
                }
                binding.smContentView.ccTeamView.setText(builder.build())
            } else {
                hide(binding.smContentView.ccTeamPostLayout)
            }
        } else {
            hide(binding.smContentView.ccTeamPostLayout)
        }

        //Video Post Play Feature

        if (feed.isPostContainsVideo) {
            // The play button exists in both branches; only its visibility depends on whether the
            // post contains video.
            val image: View = itemView.findViewById(R.id.featureImagePlayBtn)
            show(image)
        } else {
            val image: View = itemView.findViewById(R.id.featureImagePlayBtn)
            hide(image)
        }

    }


    /**
     * Base span that colors its text and declares a click hook for subclasses to implement.
     */
    abstract class CustomSpan(color: Int)
        : ForegroundColorSpan(color) {
        protected abstract fun onClick(view: View?)
    }

    /**
     * Colors text black and does nothing on click, so the anonymous subclass in onBind can call
     * super.onClick with no side effect.
     */
    private open class DefaultCustomSpan : CustomSpan(Color.BLACK) {
        public override fun onClick(view: View?) {}
    }
     /**
      * Shows exactly one of three visuals: an icon view when iconProperties is set, a colored text
      * tile when there is no usable tile URL, or the Fresco image otherwise. It then sets the body
      * text and the translation controls.
      */
     fun processPostImageAndText(
        postImageView: SimpleDraweeView,
        postText: TextView,
        tileText: TextView,
        feed: Feed,
        view: View,
        position: Int
    ) {

        show(postText)

        var messageBody: String?
        if (feed.isShowingTranslatedlText) {
            messageBody = if (!feed.feedTranslatedText.isNullOrEmpty()) feed.feedTranslatedText
            else feed.feedHeaderMessage
        } else {
            messageBody = feed.feedHeaderMessage
        }

        // The view is resized for both intermediate and final images so progressive loads keep the
        // right size; on failure the default post background drawable is shown.
        val controllerListener = object : BaseControllerListener<ImageInfo?>() {
            override fun onFinalImageSet(
                id: String,
                imageInfo: ImageInfo?,
                animatable: Animatable?
            ) {
                Log.i("DraweeUpdate", "Image is fully loaded!")
                updateViewSize(postImageView, imageInfo)
            }

            override fun onIntermediateImageSet(id: String, imageInfo: ImageInfo?) {
                super.onIntermediateImageSet(id, imageInfo)
                updateViewSize(postImageView, imageInfo)
            }

            override fun onFailure(id: String, throwable: Throwable) {
                super.onFailure(id, throwable)
                postImageView.setActualImageResource(R.drawable.post_default_bg)
            }
        }

        if (!feed.iconProperties.isNullOrEmpty()) {
            hide(tileText)
            hide(postImageView)
            val postAwesomeView = view.findViewById<TextView>(R.id.post_text_awsome_view)
            show(postAwesomeView)
            try {
                // Expects at least three colon-separated parts: icon name, background color, text
                // color. For "star:#FF0000:#FFFFFF" the view gets a red background, white text and
                // the glyph resolved from "star". Fewer parts change nothing, and a parse error is
                // swallowed, leaving the icon view shown as it was.
                val values = feed.iconProperties.split(":")
                if (values.size > 2) {
                    val textValue = values[0]
                    val colorCode = values[1]
                    val textColor = values[2]
                    postAwesomeView.setBackgroundColor(Color.parseColor(colorCode))
                    postAwesomeView.setTextColor(Color.parseColor(textColor))
                    postAwesomeView.typeface = TextDrawable.getFont(context, textValue)
                    postAwesomeView.text = Utility.getStringResourceByName(context, textValue)
                }
            } catch (ignored: Exception) {
            }
        } else {
            val postAwesomeView = view.findViewById<View>(R.id.post_text_awsome_view)
            hide(postAwesomeView)

            // A missing URL and a URL that Utility reports as a default post URL both fall back to
            // the text tile.
            if (feed.tileUrl.isNullOrEmpty() || Utility.isDefaultPostUrl(feed.tileUrl)) {

                tileText.visibility = View.VISIBLE
                postImageView.visibility = View.GONE
                val postTileText = KUtility.fromHtml(messageBody).toString()
                tileText.text = postTileText
                // The tile color comes from the lowercased first character of the plain text, so
                // "Hello" and "hello" both use 'h'. Empty text falls back to a space.
                val firstChar = postTileText.lowercase(Locale.getDefault()).firstOrNull() ?: ' '
                val color = Utility.getPostColorOfChar(firstChar)
                tileText.setBackgroundColor(Color.parseColor(color))
                tileText.setTextColor(ContextCompat.getColor(context, R.color.white))
                // In the tile path the tile already shows the message, so the separate body text
                // is hidden.
                postText.visibility = View.GONE

            } else {

                // Tap-to-retry is on, and the previous image is kept when a load fails. Spaces in
                // the URL become %20 before it is parsed; other characters are passed through as
                // they are.
                val controller = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true).setTapToRetryEnabled(true).setRetainImageOnFailure(true)
                    .setControllerListener(controllerListener).setImageRequest(
                        ImageRequest.fromUri(
                            feed.tileUrl.replace(" ".toRegex(), "%20")
                        )
                    )
                    .build()
                postImageView.controller = controller

                hide(tileText)
                show(postImageView)
            }
        }



        // Image taps go to the shared click listener, and the view's tag is replaced with the
        // current feed on every bind.
        postImageView.setOnClickListener(clickListener)
        postImageView.tag = feed

        // The body is always set from the HTML-rendered message, even when the text tile path has
        // hidden it.
        postText.text = KUtility.fromHtml(messageBody)
        val translationLayout: LinearLayout = view.findViewById(R.id.post_translation_layout)
        setTranslationLayout(feed, translationLayout, position)

        val translationIcon: TextAwesome = translationLayout.findViewById(R.id.translation_icon)
        // Translation icon and text colors are reset on every bind, after setTranslationLayout has
        // updated the layout for this feed.
        translationIcon.setTextColor(ContextCompat.getColor(context, R.color.home_text_color))
        val translationTxt: TextView = translationLayout.findViewById(R.id.translation_txt)
        translationTxt.setTextColor(ContextCompat.getColor(context, R.color.home_text_color))
        val progressBar = binding.smContentView.postLayout.postTranslationLayout.translationActionProgress
        MAThemeUtil.setProgressBarColor(progressBar)
    }


}
