package com.ms.engage.ui.learns

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.facebook.drawee.interfaces.DraweeController
import com.google.android.material.appbar.AppBarLayout
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.databinding.ActivityCourseDetailsBinding
import com.ms.engage.model.ILTSessionModel
import com.ms.engage.model.LearnModel
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.ui.WikiUserViewList
import com.ms.engage.ui.learns.adapters.EnrollSessionClickListener
import com.ms.engage.ui.learns.adapters.OnCurricullumCourseListener
import com.ms.engage.ui.learns.fragments.CourseContentFragment
import com.ms.engage.ui.learns.fragments.CourseInfoFragment
import com.ms.engage.ui.learns.fragments.CurriculumContentFragment
import com.ms.engage.ui.learns.fragments.ILTCourseFragment
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.isShowing
import com.ms.engage.utils.show
import com.ms.engage.widget.MAToolBar

import java.lang.ref.WeakReference

import ms.imfusion.comm.ICacheModifiedListener

class CourseDetailsActivity : EngageBaseActivity(), AppBarLayout.OnOffsetChangedListener,
    OnCurricullumCourseListener, EnrollSessionClickListener {

    companion object {
        const val TAG = "CourseDetailsActivity"

        const val QUESTION_REVIEW_ACTIVITY = 2020
        const val CURRICULUM_LEARN_ACTIVITY = 3030
        const val CURRICULUM_RATING_ACTIVITY = 4040
        const val ILT_SESSION_FILTER_ACTIVITY = 1000
        const val OTHER_LEARN_ACTIVITY = 1010
    }

    private var courseId: String? = null
    private var activityTitle: String? = null
    private lateinit var pagerAdapter: ViewPagerAdapter
    private var learnModel: LearnModel? = null
    private var curriculumCourseModel: LearnModel? = null
    private var fromLink = false
    private var changeTab = false
    private var fromCertificate = false
    private var fromActivityResult = false
    lateinit var  controller: DraweeController
    private var reloadPending = false
    private var courseStage = 0
    private var isRatingPending = false
    private var fromReviewActivity = false
    private var toolbarExpanded = false

    lateinit var headerBar : MAToolBar
    private var refreshLite = false
    lateinit var instance : WeakReference<CourseDetailsActivity>
    private var curriculumRefreshLite = false
    // ILT related values
    private var iltSessionModel: ILTSessionModel? = null
    private var switchSession = false
    private var selectedLocationString: String? = null
    lateinit var moreOptionsPopup: PopupWindow
    private var selectedTimeString: String?=null
    private var learnModelNullEmpty=false

    private var _binding: ActivityCourseDetailsBinding? = null

    private var appBarOffsetSmall = 30
    private var appBarOffsetMedium = 50
    private var appBarOffsetLarge = 60

    @SuppressLint("LogConditional")
    private fun refreshCourseViews() {
        // Callers must set learnModel first, because this throws if it is still null.
        val data = learnModel!!
        activityTitle = data.name
        updateCourseDetailsUi()
        setupTabs()
        if (fromLink) updateHeaderBar()
        hide(binding.progressBarView)
        // The flag is cleared before setupViewPager so the pager is built only once, on the first
        // refresh after the model was null or empty.
        if (learnModelNullEmpty)
        {
            learnModelNullEmpty=false
            setupViewPager()
        }

    }

    private fun openWikiUserViewList() {
        val intent = Intent(instance.get(), WikiUserViewList::class.java)
        intent.putExtra("courseID", courseId)
        isActivityPerformed = true
        // Request code 2003 is the one the result handler receives when WikiUserViewList closes.
        startActivityForResult(intent, 2003)
    }


    private fun onStartCourseClicked() {
        // Courses that are not prerequisites start right away and switch to the curriculum tab.
        // Prerequisite courses load their prerequisites first.
        if (!learnModel!!.isPreRequisite) {
            RequestUtility.startCurriculumCourse(instance.get() as ICacheModifiedListener?, learnModel!!.id)
            showCurriculumTab()
        } else {
            // Without a network connection, the prerequisite branch shows no progress and loads
            // nothing.
            if (Utility.isNetworkAvailable(this)) {
                show(binding.llProgressBar)
                loadPrerequisites(learnModel!!.id)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun updateCourseDetailsUi() {

        // Copy the updated rating and reviews into the cached learning lists
        if (reloadPending) {
            reloadPending = false
            for (outerModel in Cache.myLearningList) {
                // Only the completed and pinned lists are updated, and any other cached list keeps
                // its old values.
                if (outerModel.keyName == "completed_courses" || outerModel.keyName == "my_pinned_courses") {
                    for (courseModel in outerModel.courses) {
                        if (courseModel.id == courseId) {
                            courseModel.myAnonymousRating = learnModel!!.myAnonymousRating
                            courseModel.myRating = Cache.myRating

                            for (reviewModel in courseModel.reviews) {
                                for (innerReview in learnModel!!.reviews) {
                                    // Review ids are unique, so the inner search stops at the
                                    // first match.
                                    if (reviewModel.id == innerReview.id) {
                                        reviewModel.comment = innerReview.comment
                                        reviewModel.rating = innerReview.rating
                                        // An anonymous rating marks the review's user id as "-1".
                                        if (learnModel!!.myAnonymousRating) reviewModel.users.id = "-1"
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Only the fragment on screen is refreshed, and only after its view exists. Fragments
        // without a view are skipped.
        val currentFragment = currentFragment
        if (currentFragment != null && currentFragment.view != null) {
            if (currentFragment is CourseInfoFragment) {
                currentFragment.updateUI(learnModel)
            } else if (currentFragment is CourseContentFragment) {
                currentFragment.setListData()
            } else if (currentFragment is CurriculumContentFragment) {
                currentFragment.setListData()
            } else if (currentFragment is ILTCourseFragment) {
                currentFragment.setListData(true)
            }
        }
        // With no assigner, or with self-enroll, the user can start the course, so the start
        // button replaces the how-to-enroll button.
        if (hasNoAssigner() || learnModel!!.isSelfEnroll) {
            hide(binding.howToEnrollBtn)
            updateStartCourseButton()
        }
        else {
            MAThemeUtil.setButtonBackgroundColor(binding.howToEnrollBtn, instance.get()!!)
            binding.howToEnrollBtn.setTextColor(MAThemeUtil.getButtonTextColor(instance.get()!!))
            show(binding.howToEnrollBtn)
            binding.howToEnrollBtn.setOnClickListener { onContentTabClicked(this, it) }
        }

        // The rating screen opens only when the stored stage was not 1 and the loaded model is at
        // stage 1, the course is unrated, and ratings are enabled.
        if (isRatingPending && courseStage != 1 && learnModel!!.stage == 1 && !learnModel!!.isRated && ConfigurationCache.isLMSReviewRatingShown) {
            openRatingScreen(courseId, true)
        }



        if (learnModel!!.isCurriculum) {
            binding.courseLearningType.text = ConfigurationCache.lmsCurriculumLabel
            // Color.parseColor throws IllegalArgumentException if the configured color string is
            // malformed.
            binding.courseLearningType.setTextColor(Color.parseColor(ConfigurationCache.lmsCurriculumLabelColor))
        } else {
            // Instructor-led courses are recognised only by this exact deliveryMode value. The
            // same test decides whether session details are bound further down.
            if (learnModel!!.deliveryMode.length > 0 && learnModel!!.deliveryMode == "lms_instructor_led_training") {
                binding.courseLearningType.text = ConfigurationCache.lmsILTLabel
                binding.courseLearningType.setTextColor(Color.parseColor(ConfigurationCache.lmsILTLabelColor))
            } else {
                binding.courseLearningType.text = ConfigurationCache.lmsSelfPacedLearningLabel
                binding.courseLearningType.setTextColor(Color.parseColor(ConfigurationCache.lmsSelfPacedLearningLabelColor))
            }
        }

        binding.courseTitle.text = activityTitle

        // average rating
        if (learnModel!!.averageRating != 0.0 && ConfigurationCache.isLMSReviewRatingShown) {
            binding.ratingBar.setRating(learnModel!!.averageRating.toFloat())
            // Returning true consumes every touch, so the rating bar only displays the average and
            // cannot be changed here.
            binding.ratingBar.setOnTouchListener { _, _ -> true }
            show(binding.ratingBar)
            MAThemeUtil.setRatingBarColor(binding.ratingBar)
        } else {
            hide(binding.ratingBar)
        }

        // reviews count
        if (learnModel!!.reviewsCount != 0 && ConfigurationCache.isLMSReviewRatingShown) {
            // A count of 1 uses the singular string, giving "1 review", while 3 gives "3 reviews".
            binding.reviewCount.text = (if (learnModel!!.reviewsCount == 1) learnModel!!.reviewsCount.toString() + " " + getString(R.string.str_review) else learnModel!!.reviewsCount.toString() + " " + getString(R.string.str_reviews))
            MAThemeUtil.setTextViewColor(
                binding.reviewCount,
                ContextCompat.getColor(this, R.color.home_text_color)
            )
            binding.reviewCount.setOnClickListener(createQuestionReviewListener(learnModel!!,  "ReviewsFragment"))
            show(binding.llReview)
            // The divider appears only when the rating bar sits to its left, so the row never
            // starts with a separator.
            if (isShowing(binding.ratingBar)) show(binding.reviewVertical)
            else hide(binding.reviewVertical)
        } else {
            hide(binding.llReview)
        }

        // questions answered count
        if (learnModel!!.totalAnsweredQuestions != 0 && ConfigurationCache.isQuesAnsShown) {


            val formattedText = (
                if (learnModel!!.totalAnsweredQuestions == 1) String.format(getString(R.string.str_question_answered_singular), learnModel!!.totalAnsweredQuestions.toString())
                else String.format(getString(R.string.str_question_answered), learnModel!!.totalAnsweredQuestions.toString())
            )

            binding.answeredQues.text = formattedText
            MAThemeUtil.setTextViewColor(
                binding.answeredQues,
                ContextCompat.getColor(this, R.color.home_text_color)
            )
            binding.answeredQues.setOnClickListener(createQuestionReviewListener(learnModel!!, "QuestionAnswerFragment"))

            show(binding.llAnsweredQues)
            // This divider shows only if the rating or the review count is visible before it.
            if (isShowing(binding.ratingBar) || (isShowing(binding.llReview))) show(binding.ansQuesVertical)
            else hide(binding.ansQuesVertical)
        } else {
            hide(binding.llAnsweredQues)
        }

        // course viewed count
        if (learnModel!!.totalReadCount != 0 && ConfigurationCache.isLMSCourseViewsShown) {
            binding.totalViews.text =
                String.format(getString(R.string.views_count), +learnModel!!.totalReadCount)
            MAThemeUtil.setTextViewColor(
                binding.totalViews,
                ContextCompat.getColor(this, R.color.home_text_color)
            )

            binding.totalViews.setOnClickListener {
                openWikiUserViewList()
            }

            show(binding.llTotalViews)
            // This divider shows only if at least one earlier item in the row is visible.
            if (isShowing(binding.ratingBar) || (isShowing(binding.llReview)) || (isShowing(
                    binding.llAnsweredQues
                ))
            )
                show(binding.viewCountVertical)
            else hide(binding.viewCountVertical)
        } else {
            hide(binding.llTotalViews)
        }

        show(binding.llDetailsHeader)
        populateCourseViews()

        if (learnModel!!.deliveryMode.length > 0 && learnModel!!.deliveryMode == "lms_instructor_led_training") {
            bindSessionDetails()
        }
    }
}
