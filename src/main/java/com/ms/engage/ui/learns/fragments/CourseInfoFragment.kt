/*
 * Renders the course details screen inside CourseDetailsActivity: a description, instructors,
 * detail fields shown as chips, hashtags, resource lists or text, the first review, a question
 * box, learner counts, a view count, and a header that is a video, an image or a text icon.
 * onResume calls updateUI with the activity's current learnModel, and updateUI rebuilds every
 * section and then stops the activity's swipe-refresh spinner. Listeners on the description and
 * the question field are stored in fields so that each rebuild removes the old one before adding a
 * new one. Taps on media resource items arrive at onClick, which opens an image viewer, a
 * streaming screen, a PDF screen, a download screen or a stored file, or shows a popup with
 * copy-link and share.
 */
package com.ms.engage.ui.learns.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.google.android.material.chip.Chip
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.RecentCache
import com.ms.engage.databinding.FragmentCourseInfoBinding
import com.ms.engage.databinding.HashTagItemBinding
import com.ms.engage.databinding.LearnDetailsChildLayoutBinding
import com.ms.engage.databinding.LearnDetailsParentLayoutBinding
import com.ms.engage.databinding.ReviewsListItemBinding
import com.ms.engage.model.LearnModel
import com.ms.engage.model.MediaGalleryItem
import com.ms.engage.model.ReviewsModel
import com.ms.engage.model.SubFieldsModel
import com.ms.engage.ui.ActionClickListener2
import com.ms.engage.ui.AttachmentDownloadView
import com.ms.engage.ui.ImagePageViewerActivity
import com.ms.engage.ui.MultiActionClickListener5
import com.ms.engage.ui.ProgressDialogHandler
import com.ms.engage.ui.learns.CourseDetailsActivity
import com.ms.engage.ui.learns.adapters.CourseInfoAdapter
import com.ms.engage.ui.learns.adapters.CourseQuestionsAdapter
import com.ms.engage.ui.learns.adapters.CourseResourcesAdapter
import com.ms.engage.ui.feed.FeedDeferredRunnable
import com.ms.engage.utils.FileUtility
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.MAPDFActivity
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.TextDrawable
import com.ms.engage.widget.exoplyer2.StreamingView
import com.ms.engage.widget.recycler.SimpleDividerItemDecoration
import java.io.File
import java.util.Locale

/**
 * onClick handles only the more_action_menu and media_item_container ids, and the fragment passes
 * itself to CourseResourcesAdapter and CourseQuestionsAdapter.
 */
class CourseInfoFragment : Fragment(), View.OnClickListener {

    private var _binding: FragmentCourseInfoBinding? = null
    /**
     * Throws if read before onCreateView has set _binding, so every method below must run only
     * while the view exists.
     */
    val binding: FragmentCourseInfoBinding get() = _binding!!

    /**
     * Replaced with a new adapter on every updateUI call that shows the instructor section.
     */
    private var instructorAdapter: CourseInfoAdapter? = null

    /**
     * Kept so the previous watcher can be removed before a new one is attached; otherwise each
     * updateUI call would add another watcher to the same field.
     */
    private var askQuestionWatcher: AnswerQuestionCountWatcher? = null

    /**
     * Same pattern as askQuestionWatcher: the old layout listener is removed before a new one is
     * registered on the question field's view tree.
     */
    private var askQuestionLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Holds the listener that updateUI last registered on the description's view tree, so the next
     * call can unregister it first.
     */
    private var descriptionLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Read from the fragment arguments in onActivityCreated; updateUI passes it with a non-null
     * assertion to CourseQuestionsAdapter, so the arguments must carry "courseId" whenever the Q&A
     * section is shown.
     */
    private var courseId: String? = null

    /**
     * One Rect reused by the scroll listener, which fills it through getLocalVisibleRect on every
     * scroll event instead of allocating a new one.
     */
    private val visibleRect: Rect = Rect()

    companion object {
        const val TAG: String = "CourseInfoFragment"
        const val MAX_LINES: Int = 4
        var DP_50: Int = 50

        /** Sends the typed question for the course, as the ask button does. */
        @JvmStatic
        fun onAskClicked(fragment: CourseInfoFragment, view: View) = with(fragment) {
            ProgressDialogHandler.show(courseActivity, getString(R.string.processing_str), true, false, "Question")
            // The typed text is trimmed before sending, and the course id comes from the host
            // activity rather than from this fragment's courseId argument.
            RequestUtility.askCourseQuestion(courseActivity, binding.askQuestion.text.toString().trim(), courseActivity.courseId)
        }

        /** Hides the bottom navigation while the keyboard is up, as the question field's layout listener does. */
        @JvmStatic
        fun updateBottomBarVisibility(fragment: CourseInfoFragment) = with(fragment) {
            // When the configuration flag is off, the bottom bar's visibility is left as it is.
            if (ConfigurationCache.isBottomBarEnabledForInnerViews) {
                val keyboardShown = KUtility.keyboardShown(binding.askQuestion.rootView)
                courseActivity.binding.bottomNavigation.findViewById<View>(R.id.bottom_navigation).visibility =
                    if (keyboardShown) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * The cast throws if the fragment is hosted by any other activity, so CourseDetailsActivity is
     * a precondition for every method that touches courseActivity.
     */
    private val courseActivity: CourseDetailsActivity
        get() = activity as CourseDetailsActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        _binding = FragmentCourseInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        courseId = arguments?.getString("courseId")
        // The layout manager is set once here, while updateUI swaps in a new adapter on each
        // refresh.
        binding.questionList.layoutManager = LinearLayoutManager(context)

        MAThemeUtil.setChatBtnThemeColor(courseActivity, binding.askBtn)
    }

    override fun onPause() {
        super.onPause()
        // The WebView player is paused only when visible; onResume mirrors this check when
        // resuming it.
        if (binding.playerView.isVisible) binding.playerView.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Each resume rebuilds every section from the activity's current model, so data changed on
        // another screen shows on return.
        updateUI(courseActivity.learnModel)
        if (binding.playerView.isVisible) binding.playerView.onResume()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun updateUI(learnModel: LearnModel?) {
        // With no model there is nothing to draw, so only the refresh spinner is stopped.
        if (learnModel == null) {
            courseActivity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
            return
        }

        if (learnModel.description.isNotEmpty()) {
            binding.tvDescription.text = KUtility.fromHtml(learnModel.description)

            binding.tvDescription.apply {
                // The old listener is removed before a new ViewLayoutListener is added, so
                // repeated refreshes keep exactly one listener on the description.
                descriptionLayoutListener?.let { viewTreeObserver.removeOnGlobalLayoutListener(it) }
                descriptionLayoutListener = ViewLayoutListener(this, this@CourseInfoFragment).also {
                    viewTreeObserver.addOnGlobalLayoutListener(it)
                }
            }

            binding.showMore.apply {
                MAThemeUtil.setTextViewColor(this, ContextCompat.getColor(courseActivity,R.color.home_text_color))
                setOnClickListener(MultiActionClickListener5(this@CourseInfoFragment, 11))
            }
            binding.cvDescription.show()
        } else binding.cvDescription.hide()

        // Instructor View
        if (learnModel.isInstructorEnabled && learnModel.instructors.isNotEmpty() && learnModel.instructors.isNotEmpty()) {
            binding.instructorList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // The divider is added only once; each extra decoration would draw another divider on
            // every refresh.
            if (binding.instructorList.itemDecorationCount == 0)
                binding.instructorList.addItemDecoration(SimpleDividerItemDecoration(context))
            instructorAdapter = CourseInfoAdapter(context, learnModel.instructors)
            binding.instructorList.adapter = instructorAdapter
            binding.llInstructorView.show()
        }
        else binding.llInstructorView.hide()

        if (learnModel.fields.isNotEmpty()) {
            val fields = learnModel.fields

            // Old detail views are cleared first, so a refresh replaces the rows instead of
            // appending duplicates.
            binding.details.removeAllViews()
            for (model in fields) {
                // One heading is inflated per field, and it is attached below only if at least one
                // of its sub-fields produced a row.
                val headingBinding = LearnDetailsParentLayoutBinding.inflate(layoutInflater)
                headingBinding.label.text = model.name
                var headingExist = false
                for (subField in model.subFields) {
                    val detailBinding = LearnDetailsChildLayoutBinding.inflate(layoutInflater)
                    detailBinding.label.text = subField.name
                    var childExist = false
                    // Sub-fields are routed in order: array "skill_gained" becomes chips, array
                    // "hashtags" becomes coloured tags, "training_material" becomes a resource
                    // list, and any other sub-field shows its text value or falls back to its
                    // resources.
                    if (subField.id == "skill_gained" && subField.isArray) {
                        detailBinding.value.hide()
                        detailBinding.chipGroupParent.show()
                        detailBinding.resourcesList.hide()
                        detailBinding.chipGroupParent.removeAllViews()
                        for (map in subField.values) {
                            if (map["name"].toString().isNotEmpty()) {
                                // The chip is inflated with no parent and added by hand, and its
                                // styling is applied after it is added.
                                val chip: Chip = LayoutInflater.from(context).inflate(R.layout.skill_chip, null, false) as Chip
                                chip.text = map["name"].toString()

                                detailBinding.chipGroupParent.addView(chip)

                                chip.setChipBackgroundColorResource(R.color.white)
                                chip.setChipStrokeColorResource(R.color.black)
                                chip.chipStrokeWidth = 1f
                                chip.isClickable = false
                                chip.setTextColor(Color.BLACK)
                                childExist = true
                            }
                        }
                    }
                    else if (subField.id == "hashtags" && subField.isArray) {
                        detailBinding.value.hide()
                        detailBinding.chipGroupParent.show()
                        detailBinding.resourcesList.hide()
                        detailBinding.chipGroupParent.removeAllViews()
                        for (map in subField.values) {
                            if (map["name"].toString().isNotEmpty()) {
                                val hashTag = HashTagItemBinding.inflate(layoutInflater)
                                hashTag.tagText.text = map["name"].toString()

                                // The colour is stored without a leading '#', so a value "FF0000"
                                // is parsed as "#FF0000" and used as the card background.
                                if (!map["color"]?.toString().isNullOrEmpty()) {
                                    val color = Color.parseColor("#" + map["color"])
                                    // The text colour is derived from the background so the tag
                                    // text stays readable on any tag colour.
                                    hashTag.tagText.setTextColor(UiUtility.getContrastColor(color))
                                    hashTag.cardView.setCardBackgroundColor(color)
                                }

                                detailBinding.chipGroupParent.addView(hashTag.root)
                                childExist = true
                            }
                        }
                    }
                    else if (subField.id == "training_material") {
                        detailBinding.value.hide()
                        detailBinding.chipGroupParent.hide()
                        detailBinding.resourcesList.show()
                        // An empty training-material list leaves childExist false, so the row is
                        // not attached.
                        if (subField.resourcesList.isEmpty()) childExist = false
                        else {
                            bindResourceList(detailBinding, subField)
                            childExist = true
                        }
                    }
                    else if (subField.value.isNotEmpty() && (subField.value != "0 hours 00 minutes") && (subField.value != "0h 00m")) {
                        detailBinding.value.text = KUtility.fromHtml(subField.value)
                        childExist = true
                    } else if (subField.resourcesList.isEmpty()) childExist = false
                    else {
                        detailBinding.resourcesList.show()
                        bindResourceList(detailBinding, subField)
                        childExist = true
                    }
                    // A row is attached to its heading only when one of the branches above
                    // produced content.
                    if (childExist) {
                        headingBinding.root.addView(detailBinding.root)
                        headingExist = true
                    }
                }
                // The heading is added to the details container only when at least one sub-field
                // row was attached to it.
                if (headingBinding.root.childCount != 0 && headingExist) {
                    binding.details.addView(headingBinding.root)
                }
            }
            binding.details.show()
        } else binding.details.hide()

        // Reviews need a non-empty list, a non-zero rating total and the configuration flag; any
        // failing check hides the whole reviews block.
        if (learnModel.reviews.isNotEmpty() && learnModel.reviews.isNotEmpty() && learnModel.totalUserRatings != 0 && ConfigurationCache.isLMSReviewRatingShown) {
            binding.reviewsLabel.text = String.format(getString(R.string.str_reviews_count), learnModel.reviewsCount)

            // renderReviews draws only the first review; the see-all link opens the full list.
            renderReviews(learnModel)

            binding.seeAllReviews.apply {
                MAThemeUtil.setTextViewColor(this, ContextCompat.getColor(courseActivity, R.color.home_text_color))
                setOnClickListener(ReviewsClickListener(this@CourseInfoFragment, "ReviewsFragment", learnModel))
            }

            binding.reviewsLayout.show()
        } else binding.reviewsLayout.hide()

        // Question and Answer View
        binding.askQuestion.setText("")
        if (ConfigurationCache.isQuesAnsShown) {
            // With totalQuestions 5 the label uses the counted format with "5"; with 0 it uses the
            // plain label.
            binding.questionLabel.text = if (learnModel.totalQuestions != 0) String.format(
                getString(R.string.str_total_questions_answers), learnModel.totalQuestions.toString()
            )
            else getString(R.string.str_questions_answers)
            // The see-all link appears only above three questions. For example, 4 shows it and 3
            // hides it.
            if (learnModel.totalQuestions > 3)
                binding.seeAllQuestions.show()
            else
                binding.seeAllQuestions.hide()

            // A new adapter is built on each refresh with this fragment passed in, and courseId
            // must be non-null here.
            val adapter = CourseQuestionsAdapter(requireContext(), learnModel.questions, null, courseId!!, this)
            adapter.isFooter = false
            binding.questionList.adapter = adapter

            // click the seeAll button for Questions view page
            binding.seeAllQuestions.setOnClickListener(ReviewsClickListener(this, "QuestionAnswerFragment", learnModel))

            // ask question text watcher and button handling
            askQuestionWatcher?.let { binding.askQuestion.removeTextChangedListener(it) }
            // The watcher is attached to the question field after any previous one has been
            // removed.
            askQuestionWatcher = AnswerQuestionCountWatcher(this).also { binding.askQuestion.addTextChangedListener(it) }
            // Hide the bottom bar while the keyboard is shown
            askQuestionLayoutListener?.let { binding.askQuestion.viewTreeObserver.removeOnGlobalLayoutListener(it) }
            // Layout passes run when the keyboard resizes the window, so this listener re-checks
            // the keyboard state each time and shows or hides the activity's bottom navigation.
            askQuestionLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                if (ConfigurationCache.isBottomBarEnabledForInnerViews) {
                    val keyboardShown = KUtility.keyboardShown(binding.askQuestion.rootView)
                    val bottomNavigation = courseActivity.binding.bottomNavigation
                    bottomNavigation.findViewById<View>(R.id.bottom_navigation).visibility =
                        if (keyboardShown) View.GONE else View.VISIBLE
                }
            }.also { binding.askQuestion.viewTreeObserver.addOnGlobalLayoutListener(it) }

            // click to ask question
            binding.askBtn.setOnClickListener {
                // Same request as onAskClicked: a processing dialog tagged "Question", then the
                // trimmed text is sent for the activity's course id.
                ProgressDialogHandler.show(courseActivity, getString(R.string.processing_str), true, false, "Question")
                RequestUtility.askCourseQuestion(courseActivity, binding.askQuestion.text.toString().trim(), courseActivity.courseId)
            }
            binding.quesAnsTitle.show()
            binding.askQuesAns.show()
        } else {
            binding.quesAnsTitle.hide()
            binding.askQuesAns.hide()
            binding.seeAllQuestions.hide()
        }

        // Learner list and their progress view
        if (ConfigurationCache.isLearnerListShown && (learnModel.ongoingCount != 0 || learnModel.completedCount != 0)){
            binding.countLayout.show()
            binding.learnersLabel.show()
            if (learnModel.ongoingCount != 0) {
                binding.ongoingCourses.text = String.format(
                    getString(R.string.str_ongoing_course),
                    learnModel.ongoingCount
                )

                binding.ongoingCourses.apply {
                    MAThemeUtil.setTextViewColor(this, ContextCompat.getColor(courseActivity, R.color.home_text_color))
                    setOnClickListener(ReviewsClickListener(this@CourseInfoFragment, "OngoingCourseFragment", learnModel))
                }
                binding.ongoingLayout.show()
            }
            else binding.ongoingLayout.hide()
            if (learnModel.completedCount != 0) {
                binding.completedCourses.text = String.format(
                    getString(R.string.completed_course_count),
                    learnModel.completedCount
                )
                
                binding.completedCourses.apply {
                    MAThemeUtil.setTextViewColor(this, ContextCompat.getColor(courseActivity, R.color.home_text_color))
                    setOnClickListener(ReviewsClickListener(this@CourseInfoFragment, "CompletedCourseFragment", learnModel))
                }
                binding.completedLayout.show()
            }
            else binding.completedLayout.hide()
        } else {
            binding.countLayout.hide()
            binding.learnersLabel.hide()
        }
        
        // This listener is set even when the Q&A section is hidden; the visibility set earlier
        // decides whether it can be tapped.
        binding.seeAllQuestions.setOnClickListener(ReviewsClickListener(this, "QuestionAnswerFragment", learnModel))
        binding.seeAllQuestions.apply {
            MAThemeUtil.setTextViewColor(this, ContextCompat.getColor(courseActivity, R.color.home_text_color))
        }

        //updating viewed
        binding.viewedTimes.text = String.format(getString(R.string.str_viewed_times), learnModel.totalReadCount)
        binding.viewedTimes.apply {
            MAThemeUtil.setTextViewColor(this, ContextCompat.getColor(courseActivity, R.color.home_text_color))
        }

        // The header takes the first case that applies: the video if the section is enabled, else
        // the image URL, else the text icon from iconProperty, else nothing.
        if(learnModel.isVideoSectionEnabled) {
            // When the activity flags a return from an activity result, the video is not reloaded
            // on this pass, and the flag is reset so the next updateUI call loads it again.
            if(!courseActivity.isFromActivityResult) {
                // Showing Video
                binding.playerView.show()
                binding.attachImage.hide()
                binding.playerView.loadUrl(learnModel.videoSrc)

                // Pauses the player when less than 45 percent of it is visible in the scroll view
                // and resumes it otherwise.
                binding.nestedView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, scrollX, scrollY, _, _ ->
                    try {
                        binding.playerView.getLocalVisibleRect(visibleRect)
                        val nHeight = binding.playerView.width
                        var nVisibleHeight = 100
                        nVisibleHeight = when {
                            // Each case turns the visible rect into a percentage of nHeight, which
                            // holds the player's width. For example, with a width of 200 and
                            // scrollY > 0, a top of 60 gives 100 - 30 = 70 and the player keeps
                            // playing, while a top of 120 gives 40 and it pauses.
                            scrollX < 0 && nHeight > 0 -> visibleRect.right * 100 / nHeight
                            scrollX > 0 && visibleRect.left > 0 && nHeight > 0 -> 100 - visibleRect.left * 100 / nHeight
                            scrollY < 0 && nHeight > 0 -> visibleRect.bottom * 100 / nHeight
                            scrollY > 0 && nHeight > 0 -> 100 - visibleRect.top * 100 / nHeight
                            else -> 100
                        }
                        if (nVisibleHeight < 45) {
                            if (binding.playerView.isVisible) binding.playerView.onPause()
                        } else {
                            if (binding.playerView.isVisible) binding.playerView.onResume()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })

                //Sets the WebChromeClient instance.
                binding.playerView.webChromeClient = MyChromeClient()

                //Sets whether the WebView requires a user gesture to play media.
                binding.playerView.settings.mediaPlaybackRequiresUserGesture = true
            }
            else {
                courseActivity.isFromActivityResult = false
            }
        } else {
            binding.playerView.hide()

            if(learnModel.imageUrl.isNotEmpty()) {
                // Showing Image
                binding.attachImage.show()
                // The listener receives the loaded ImageInfo, which updateViewSize can use to size
                // the view.
                val controllerListener: ControllerListener<ImageInfo?> = VideoImageListener(this)

                // A bundled placeholder is the low-resolution request shown while the real image
                // loads, the previous controller is reused, and a failed load keeps the last
                // image.
                val draweeController: DraweeController? = Fresco.newDraweeControllerBuilder()
                    .setLowResImageRequest(ImageRequest.fromUri(
                        UiUtility.resourceToUri(
                            context,
                            R.drawable.placeholder_1))!!)
                    .setImageRequest(ImageRequest.fromUri(learnModel.imageUrl))
                    .setOldController(binding.attachImage.controller)
                    .setAutoPlayAnimations(true)
                    .setRetainImageOnFailure(true)
                    .setControllerListener(controllerListener)
                    .build()
                if (draweeController != null) binding.attachImage.controller = draweeController
            } else {
                if (learnModel.iconProperty.isNotEmpty()) {
                    // Load Icon From the Text
                    try {
                        // iconProperty is expected as "textColor:backgroundColor:fontName", for
                        // example "#FFFFFF:#000000:some_icon". Fewer than three parts or a bad
                        // colour throws, and the empty catch leaves the placeholder as it was.
                        val values = learnModel.iconProperty.split(":")
                        val textColor = values[0]
                        val backgroundColor = values[1]
                        val fontName = values[2]

                        binding.placeHolder.setBackgroundColor(Color.parseColor(backgroundColor))
                        binding.placeHolder.setTextColor(Color.parseColor(textColor))
                        binding.placeHolder.setTypeface(TextDrawable.getFont(context, fontName))
                        // The displayed text is the string resource whose name equals fontName.
                        binding.placeHolder.text = Utility.getStringResourceByName(context, fontName)
                        binding.placeHolder.show()
                    } catch (ignored: Exception) { }
                } else {
                    binding.attachImage.hide()
                    binding.placeHolder.hide()
                }
            }
        }
        // Every path that reaches this line ends the pull-to-refresh spinner.
        courseActivity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    /**
     * Sets up one detail row's resources as a horizontal list whose adapter gets this fragment as
     * well as the sub-field's resources.
     */
    private fun bindResourceList(binding: LearnDetailsChildLayoutBinding, model: SubFieldsModel) {
        binding.resourcesList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.resourcesList.addItemDecoration(SimpleDividerItemDecoration(context))
        binding.resourcesList.adapter = CourseResourcesAdapter(
            requireContext(),
            this,
            model.resourcesList
        )
    }

    /**
     * Resets the question box: the text is cleared, the send button is disabled and the keyboard
     * is hidden.
     */
    fun clearAskQ() {
        binding.askQuestion.setText("")
        binding.askBtn.isEnabled = false
        Utility.hideKeyboard(activity)
    }

    override fun onClick(v: View?) {
        // The non-null assertion means a null view throws here.
        when (v!!.id) {
            R.id.more_action_menu -> {
                // The tapped view must carry its position under the R.id.pin_it tag and its
                // MediaGalleryItem under the R.id.copy_link tag, or these casts throw.
                val position = v.getTag(R.id.pin_it) as Int
                val currItem = v.getTag(R.id.copy_link) as MediaGalleryItem
                val popup = PopupMenu(v.context, v)
                val inflater = popup.menuInflater
                inflater.inflate(R.menu.media_list_menu, popup.menu)
                // These removals trim the shared media menu; MyMenuItemClickListener reacts only
                // to copy_link and share.
                popup.menu.removeItem(R.id.pin_it)
                popup.menu.removeItem(R.id.comments)
                popup.menu.removeItem(R.id.info)
                popup.menu.removeItem(R.id.access_history)
                popup.menu.removeItem(R.id.delete)

                popup.setOnMenuItemClickListener(MyMenuItemClickListener(this, position, currItem))
                popup.show()
            }
            R.id.media_item_container -> {
                val item: MediaGalleryItem = v.tag as MediaGalleryItem
                // The item is recorded as recently accessed before any viewer opens.
                RecentCache.getRecentlyAccessedMedia().add(item)
                // Routing order: an image type or "image/" content type opens the pager; video or
                // audio opens streaming; PDF opens the PDF screen; anything else is opened from
                // local storage or downloaded.
                if (item.type.equals("Image", ignoreCase = true) || item.contentType.startsWith("image/")) {
                    val intent = Intent(activity, ImagePageViewerActivity::class.java)
                    intent.putExtra("fromMediaGallery", true)
                    intent.putExtra("mediaItemID", item.id)
                    // The activity is flagged before each launch from this method except the
                    // download screen.
                    courseActivity.isActivityPerformed=true
                    startActivity(intent)
                } else {
                    if (item.type.equals("Video", ignoreCase = true) || item.type.equals("Audio", ignoreCase = true)
                        || item.contentType.startsWith("video/") || item.contentType.startsWith("audio/", ignoreCase = true)
                    ) {
                        val intent: Intent = Intent(activity, StreamingView::class.java)

                        intent.putExtra("fromMediaGallery", true)
                        intent.putExtra("mediaItemID", item.id)
                        if (item.type.equals("Audio", ignoreCase = true)) {
                            intent.putExtra("isAudio", true)
                        }

                        intent.putExtra("url", item.downloadUrl)
                        intent.putExtra("content_type", item.contentType)
                        intent.putExtra("docID", item.id)
                        intent.putExtra("file_name", item.name)
                        courseActivity.isActivityPerformed=true
                        startActivity(intent)
                    } else if (item.type.equals("pdf", ignoreCase = true)
                        || item.contentType.equals("application/pdf", ignoreCase = true)
                    ) {
                        val intent= Intent(requireContext(), MAPDFActivity::class.java);
                        intent.putExtra("DownloadUrl", item.downloadUrl);
                        intent.putExtra("filename", item.name);
                        intent.putExtra("docID", item.id);
                        courseActivity.isActivityPerformed=true
                        startActivity(intent);
                    } else {
                        try {
                            val fileName = item.name
                            // An extension is added from the type only when the name has no dot.
                            // For example, "notes" with type "DOCX" becomes "notes.docx", while
                            // "notes.txt" stays as it is.
                            val extension = if (fileName.contains(".")) "" else "." + item.type.lowercase(Locale.getDefault())
                            val attachmentName = fileName + extension

                            val attachmentUrl = item.downloadUrl
                            val attachmentID = item.id

                            // A missing or blank URL shows a toast and stops before any file work.
                            if (attachmentUrl == null || attachmentUrl.trim().isEmpty()) {
                                MAToast.makeText(activity, "Attachment URL is not valid", Toast.LENGTH_SHORT)
                                return
                            }

                            var fileLoc = FileUtility.isFileExistsLocally(activity, attachmentName)
                            // A local copy counts only if it exists and the item is not marked as
                            // a new version, and the result is stored on the item.
                            fileLoc = fileLoc && !item.isNewVersion
                            item.isDownloaded = fileLoc

                            // Without a usable local copy, the download screen is opened by
                            // document id and the method returns.
                            if (!fileLoc) {
                                val intent = Intent(courseActivity, AttachmentDownloadView::class.java)
                                intent.putExtra("doc_id", attachmentID)
                                intent.putExtra("FROM_LINK", true)
                                startActivity(intent)
                                return
                            }

                            // Clean up the temp directory before opening the stored attachment.
                            FileUtility.deleteTempFolderRecursive(File("${resources.getString(R.string.sdcard_docs_temp_path)}/temp"))
                            // FeedDeferredRunnable is queued on the activity's handler before the
                            // attachment is opened through the same handler.
                            courseActivity.mHandler.post(FeedDeferredRunnable(this, 2))
                            FileUtility.openAttachmentFromStore(attachmentID, attachmentName, attachmentUrl, activity, courseActivity.mHandler, item.contentType)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
            }

        }
    }

    /**
     * The toast appears only when mlink is non-empty and Utility.copytext reports success.
     */
    fun handleCopyLink(currItem: MediaGalleryItem) {
        if (!currItem.mlink.isNullOrEmpty() && currItem.mlink.isNotEmpty() &&
            Utility.copytext(currItem.mlink, courseActivity)) MAToast.makeText(courseActivity, getString(R.string.copy_to_clipboard), Toast.LENGTH_SHORT)
    }

    /**
     * Shares the item's download URL as plain text through a system chooser.
     */
    fun handleShare(currItem: MediaGalleryItem) {
        ShareCompat.IntentBuilder.from(courseActivity)
            .setText(currItem.downloadUrl)
            .setType("text/plain")
            .setChooserTitle(
                getString(R.string.share_link)
            )
            .startChooser()
    }
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 2020 marks the activity as coming from the review screen and makes it send
        // its request again; toolbarExpanded is set after every result, whatever the code.
        if (requestCode == 2020) {
            courseActivity.fromReviewActivity=true
            courseActivity.sendRequest(true)
        } else super.onActivityResult(requestCode, resultCode, data)
        courseActivity.toolbarExpanded = true
    }

    /**
     * For fullscreen, the inline player is hidden and the video's custom view is added to the
     * activity's videocontainer; on hide, the player is shown again and the container is set to
     * GONE.
     */
    inner class MyChromeClient: WebChromeClient() {
        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            super.onShowCustomView(view, callback)
            binding.playerView.visibility = View.GONE
            courseActivity.findViewById<View>(R.id.videocontainer).visibility = View.VISIBLE
            courseActivity.findViewById<FrameLayout>(R.id.videocontainer).addView(view)
        }

        override fun onHideCustomView() {
            super.onHideCustomView()
            binding.playerView.visibility = View.VISIBLE
            courseActivity.findViewById<View>(R.id.videocontainer).visibility = View.GONE
        }
    }

    /**
     * Forwards copy_link and share taps to the fragment for the item captured when the popup was
     * built.
     */
    class MyMenuItemClickListener(context: CourseInfoFragment, position: Int, private val currItem: MediaGalleryItem) : PopupMenu.OnMenuItemClickListener {

        private val fragment = context

        override fun onMenuItemClick(menuItem: MenuItem): Boolean {
            when {
                menuItem.itemId == R.id.copy_link -> {
                    fragment.handleCopyLink(currItem)
                }
                menuItem.itemId == R.id.share -> {
                    fragment.handleShare(currItem)
                }
            }
            // Returns false for every item, including the two it handles.
            return false
        }
    }

    @SuppressLint("InflateParams", "ClickableViewAccessibility")
    fun renderReviews(learnModel: LearnModel) {
        val reviewsBinding = ReviewsListItemBinding.inflate(layoutInflater)
        if(learnModel.reviews.isNotEmpty()){
            // Only reviews[0] is drawn, and the container is cleared first so a refresh does not
            // stack review views.
            binding.flReviews.removeAllViews()
            (learnModel.reviews[0] as ReviewsModel).let {
                // A user id of "-1" takes the anonymous branch: the designation is hidden and the
                // anonymous image is shown.
                if(it.users.id != "-1") {
                    reviewsBinding.name.text = it.users.name
                    // A placeholder built from the sender's name is set first, and the network
                    // image replaces it only for a non-default profile photo.
                    reviewsBinding.profileImg.hierarchy.setPlaceholderImage(Cache.getDefaultDrawableFromMessageSenderName(context, it.users.name))
                    if(it.users.profileImg.isNotEmpty() && !Utility.isDefaultPhoto(it.users.profileImg)) {
                        reviewsBinding.profileImg.setImageURI(it.users.profileImg)
                    }
                    reviewsBinding.profileImg.setOnClickListener(ActionClickListener2(this, it, 6))
                } else {
                    reviewsBinding.designation.hide()
                    reviewsBinding.profileImg.setActualImageResource(R.drawable.anonymous_default_image)
                }

                reviewsBinding.ratingBar.apply {
                    MAThemeUtil.setRatingBarColor(this)
                    rating = it.rating.toFloat()
                    setOnTouchListener(RatingBarTouchListeners.touchListener)
                }
                reviewsBinding.comment.text = it.comment
                reviewsBinding.posteddate.text = String.format(
                    getString(R.string.str_posted_on),
                    "" + TimeUtility.formatMessegeTime(it.createdAt.toLong())
                )
                reviewsBinding.voteCountLayout.hide()
            }
            binding.flReviews.addView(reviewsBinding.root)
        } else binding.reviewsLayout.hide()
    }

    /**
     * The aspect ratio comes from the loaded image. For example, 400x200 gives 2.0 and FIT_XY,
     * while 80x60 gives about 1.33 and CENTER_INSIDE because a side is under 100.
     */
    fun updateViewSize(draweeView: SimpleDraweeView, imageInfo: ImageInfo?) {
        if (imageInfo == null) return
        draweeView.setAspectRatio(imageInfo.width.toFloat() / imageInfo.height)
        if (imageInfo.width >= 100 && imageInfo.height >= 100) draweeView.hierarchy.setActualImageScaleType(
            ScalingUtils.ScaleType.FIT_XY)
        else draweeView.hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
    }
}
