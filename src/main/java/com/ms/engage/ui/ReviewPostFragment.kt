/*
 * Shows a read-only summary of one cached post's settings: audience, comments, must-read,
 * announcement expiry, schedule, voice, story banner, archive date, and either a featured image or
 * a generated text tile. onAttach stores the host activity, onCreateView inflates the binding, and
 * onViewCreated reads the "postID" argument, looks the post up in Cache.masterPostList and fills
 * every row. Each yes/no setting is shown through setCheckTick or setCrossTick on a TextAwesome
 * glyph. The binding is usable only between onCreateView and onDestroyView. A companion
 * getInstance hands out one shared instance, which onDestroy clears.
 */
package com.ms.engage.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.Post
import com.ms.engage.R
import com.ms.engage.databinding.ReviewPostFragmentBinding
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.TextAwesome
import com.ms.engage.widget.TextDrawable
import java.lang.ref.WeakReference
import java.util.Locale

class ReviewPostFragment : Fragment() {
    /**
     * Assigned at the start of onViewCreated; setCheckTick, setCrossTick and the "D" expiry label
     * dereference it with !!, so they must not run before that assignment.
     */
    private var selfRef: WeakReference<ReviewPostFragment>? = null
    private var _binding: ReviewPostFragmentBinding? = null

    /**
     * Stays empty when the arguments carry no "postID" key.
     */
    private var postId: String = ""

    /**
     * Set only when the cache holds an entry for postId; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var post: Post

    /**
     * Assigned in onAttach by a hard cast, so the host activity must be a
     * NewReaderPostDetailActivity; it also serves as the context for image loading and dp
     * conversion.
     */
    lateinit var parentActivity: NewReaderPostDetailActivity

    // Adjusts the view's aspect ratio to the loaded image and lets its height wrap.
    private fun updateViewSize(view: SimpleDraweeView, imageInfo: ImageInfo?) {
        if (imageInfo != null) {
            // For example, a 300x150 image gives a ratio of 2.0.
            view.aspectRatio = imageInfo.width.toFloat() / imageInfo.height
            // With the width fixed at 150dp, wrapping lets the height follow the ratio, so the 2.0
            // example ends up 75dp tall.
            view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        selfRef = WeakReference(this)
        // Throws if the fragment was created without an arguments bundle, so callers of
        // getInstance must set arguments before the view is created.
        val bunData = arguments!!
        if (bunData.containsKey("postID")) {
            postId = bunData.getString("postID", "")
        }
        if (Cache.masterPostList[postId] != null) {
            post = Cache.masterPostList[postId] as Post
        }

        // Company-wide posts show the "entire company" string; all others show the team name.
        binding.postAudienceName.text =
            if (post.isCompanyPost) getString(R.string.str_entire_company) else post.teamName

        if (post.canComment) setCheckTick(binding.commentTick) else setCrossTick(binding.commentTick)

        // Either the company or the department must-read flag counts as must-read.
        if (post.isCompanyMustRead || post.isDepartmentMustRead) setCheckTick(binding.mustReadTick) else setCrossTick(
            binding.mustReadTick
        )

        if (post.isCompanyAnnouncement || post.isAnnouncement) {
            setCheckTick(binding.announcementTick)

            // "D" formats expiresAfterDays into the auto-expire string, "C" formats the expiresOn
            // timestamp as a user date, and any other option shows the fixed text "Never Expire".
            val label = when (post.expireOption) {
                "D" -> String.format(
                    selfRef!!.get()!!.getString(R.string.str_auto_expires),
                    post.expiresAfterDays
                )

                "C" -> TimeUtility.formatTimeOfByUserDate(
                    post.expiresOn.toLong()
                )

                else -> "Never Expire"
            }
            binding.announcementExpiry.text = label
            binding.announcementExpiry.show()
        } else {
            setCrossTick(binding.announcementTick)
            binding.announcementExpiry.hide()
        }
        // The schedule date row is shown only for scheduled posts and is formatted from
        // scheduledOn.
        if (post.isScheduled) {
            setCheckTick(binding.scheduleTick)
            binding.scheduleDate.text = TimeUtility.formatTimeOfFeedToString(
                post.scheduledOn
            )
            binding.scheduleDate.show()
        } else {
            setCrossTick(binding.scheduleTick)
            binding.scheduleDate.hide()
        }
        if (post.isVoiceEnabled) setCheckTick(binding.voiceEnabledTick) else setCrossTick(
            binding.voiceEnabledTick
        )

        // The story banner image is loaded only when storyUrl is non-empty.
        if (post.isStory) {
            binding.storySetingsLabel.show()
            binding.storyBannerLayout.show()
            binding.storyBanner.show()
            setCheckTick(binding.storyTick)
            val bannerImage =
                requireView().findViewById<SimpleDraweeView>(R.id.bannerImage)
            if (!post.storyUrl.isNullOrEmpty()) bannerImage.setImageURI(
                Uri.parse(
                    post.storyUrl
                ), parentActivity
            )
            val tile = post.showStoryTitle
            if (tile) {
                binding.bannerTitleLayout.show()
                setCheckTick(binding.bannerTitleTick)
                // Reuses the view's existing background, which must be a GradientDrawable, and
                // restyles it as a square swatch with a 2px grey border. Color.parseColor throws
                // if storyTextColor cannot be parsed, and nothing here catches that.
                val bg = binding.bannerTitleColor.background as GradientDrawable
                bg.cornerRadius = 0f
                bg.setStroke(2, ContextCompat.getColor(requireContext(), R.color.grey))
                bg.setColor(Color.parseColor(post.storyTextColor)) // Background color
                binding.bannerTitleColor.background = bg
            } else {
                binding.bannerTitleLayout.hide()
            }
        } else {
            binding.storySetingsLabel.hide()
            binding.storyBannerLayout.hide()
            setCrossTick(binding.storyTick)
        }

        // Only option "D" counts as an archive setting. With archiveOn at 0 the date view is
        // neither filled nor hidden, so it keeps its layout visibility.
        if (post.archiveOpt == "D") {
            setCheckTick(binding.archiveTick)
            binding.archiveLabel.text = getText(R.string.str_archive_post_on_date)
            if (post.archiveOn != 0L) {
                binding.archiveDate.text =
                    TimeUtility.formatTimeOfByUserDate(
                        post.archiveOn
                    )

                binding.archiveDate.show()
            }
        } else {
            setCrossTick(binding.archiveTick)
            binding.archiveLabel.text = getText(R.string.str_archive_post_date_not_set)
            binding.archiveDate.hide()
        }

        val featuredImageView =
            requireView().findViewById<SimpleDraweeView>(R.id.featuredImage)
        val progressBar = requireView().findViewById<View>(R.id.picProgressBar)

        val genericDraweeHierarchy =
            featuredImageView.hierarchy as GenericDraweeHierarchy

        // A featured URL puts the image into a fixed 150x80dp box and replaces the text tile;
        // otherwise the tile is shown.
        if (!post.featuredImageUrl.isNullOrEmpty()) {
            progressBar.show()
            featuredImageView.layoutParams.width =
                UiUtility.dpToPx(parentActivity, 150f)
            featuredImageView.layoutParams.height =
                UiUtility.dpToPx(parentActivity, 80f)
            // GIFs are detected by URL suffix only; they get an auto-playing controller whose
            // listener resizes the view and hides the progress bar on success or on failure.
            if (post.featuredImageUrl!!.endsWith("gif")) {
                val listener = object : BaseControllerListener<ImageInfo>() {
                    override fun onFinalImageSet(
                        id: String?,
                        imageInfo: ImageInfo?,
                        animatable: Animatable?
                    ) {
                        updateViewSize(featuredImageView, imageInfo)
                        progressBar.hide()
                    }

                    override fun onFailure(id: String?, throwable: Throwable?) {
                        progressBar.hide()
                    }
                }
                val controller = Fresco.newDraweeControllerBuilder().setUri(post.featuredImageUrl)
                    .setAutoPlayAnimations(true)
                    .setControllerListener(listener).build()
                // Puts back the hierarchy read above before the new controller is attached.
                featuredImageView.hierarchy = genericDraweeHierarchy
                featuredImageView.controller = controller
            } else {
                // Static images hide the progress bar right away instead of waiting for the load
                // to finish.
                featuredImageView.setImageURI(
                    Uri.parse(post.featuredImageUrl),
                    parentActivity
                )
                progressBar.hide()
            }
            featuredImageView.show()
            binding.postTileTextView.hide()
        } else {
            // iconProperties is split on ":" as text, background color and text color. The first
            // part serves both as the font key and as a string resource name. Any exception, such
            // as fewer than three parts or a bad color, is swallowed, which can leave the tile
            // partly styled.
            if (!post.iconProperties.isNullOrEmpty()) {
                try {
                    val postWithAlphabetIcon = post.iconProperties
                    val strings =
                        postWithAlphabetIcon.split(":").toTypedArray()
                    val text = strings[0]
                    val bg = strings[1]
                    val text_color = strings[2]
                    binding.postTileTextView.setBackgroundColor(Color.parseColor(bg))
                    binding.postTileTextView.setTextColor(
                        Color.parseColor(text_color)
                    )
                    binding.postTileTextView.typeface =
                        TextDrawable.getFont(getContext(), text)
                    binding.postTileTextView.text =
                        Utility.getStringResourceByName(getContext(), text)
                } catch (ignored: Exception) {
                }
            } else {
                // Falls back to the post name with HTML removed. Its lowercased first character
                // picks the tile color, so an empty name throws on the [0] index.
                val postName = KUtility.fromHtml(post.name).toString()
                binding.postTileTextView.text = postName
                val firstChar = postName.lowercase(Locale.getDefault())[0]
                val color = Utility.getPostColorOfChar(firstChar)

                binding.postTileTextView.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.news_background)
                )
                binding.postTileTextView.setBackgroundColor(Color.parseColor(color))
                binding.postTileTextView.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.white)
                )
                binding.postTileTextView.textSize =
                    16f
            }
            featuredImageView.hide()
            binding.postTileTextView.show()
        }
        // The play button is overlaid only when the post contains video.
        if (post.isPostContainsVideo) {
            binding.featureImagePlayBtn.root.show()
            binding.featureImagePlayBtn.playBtnTextView.textSize = 30f
        } else {
            binding.featureImagePlayBtn.root.hide()
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    val binding: ReviewPostFragmentBinding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentActivity = activity as NewReaderPostDetailActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ReviewPostFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check stops this instance from clearing a newer one that getInstance
        // created after it.
        if (instanceObject === this) instanceObject = null
    }

    /**
     * Marks a setting as off with the "times" glyph in red at 16sp.
     */
    private fun setCrossTick(tick: TextAwesome) {
        tick.text =
            selfRef!!.get()!!.getString(R.string.fal_fa_times)
        tick.textSize = 16f
        tick.setTextColor(ContextCompat.getColor(requireContext(), R.color.alert_red))
    }

    /**
     * Marks a setting as on with the check glyph at 14sp in the post tick color.
     */
    private fun setCheckTick(tick: TextAwesome) {
        tick.text =
            selfRef!!.get()!!.getString(R.string.fal_fa_check)
        tick.textSize = 14f
        tick.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.post_tick_color)
        )
    }

    companion object {
        const val TAG = "ReviewPostFragment"
        var instanceObject: ReviewPostFragment? = null
        /**
         * Creates the fragment lazily and returns that same instance on every call until onDestroy
         * resets it.
         */
        fun getInstance(): ReviewPostFragment {
            if (instanceObject == null) instanceObject =
                ReviewPostFragment()
            return instanceObject as ReviewPostFragment
        }
    }
}
