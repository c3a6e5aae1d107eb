/*
 * Shows one learning course by id. onMAMCreate reads the id and launch flags from the intent,
 * takes any cached LearnModel from Cache.learnMasterMap, builds the toolbar, the pager and the app
 * bar, then calls sendRequest. Each reply reaches cacheModified, which turns it into a handler
 * message for handleUI: arg1 is the request type, and arg2 is 4 for an error or unsuccessful reply
 * and 3 otherwise. handleUI usually reloads learnModel from the cache and redraws through
 * refreshCourseViews or updateCourseDetailsUi. Enrolment dialogs, prerequisite checks, rating and
 * certificate screens and results from started screens all feed back into that reload-and-redraw
 * path.
 */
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
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.feed.FeedActionClickListener
import com.ms.engage.ui.feed.FeedSecondaryClickListener
import com.ms.engage.widget.MAToast
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.ms.engage.model.CertificateDetails
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.widget.FontDrawable
import android.graphics.drawable.GradientDrawable
import androidx.cardview.widget.CardView
import androidx.core.graphics.drawable.DrawableCompat
import com.ms.engage.utils.KUtility
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.ms.engage.databinding.CoursePrerequestDialogLayoutBinding
import com.ms.engage.model.CourseQuestionsModel
import com.ms.engage.ui.ProgressDialogHandler
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction
import android.os.Message
import android.view.KeyEvent
import android.widget.Toast
import com.ms.engage.model.SessionLocationFilterModel
import java.util.Locale
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.ms.engage.databinding.CoursePrerequisiteListItemBinding
import com.ms.engage.model.PreRequisiteModel
import com.ms.engage.widget.LinkifyWithMangoApps
import java.util.ArrayList

/**
 * Course details screen. It also handles clicks on curriculum courses and session enrolment, and
 * reacts to the app bar collapsing.
 */
// Fills the course detail views, shows the rating and certificate sections,
// and sets up the toolbar, refresh and app bar.
class CourseDetailsActivity : EngageBaseActivity(), AppBarLayout.OnOffsetChangedListener,
    OnCurricullumCourseListener, EnrollSessionClickListener {

    companion object {
        const val TAG = "CourseDetailsActivity"

        const val QUESTION_REVIEW_ACTIVITY = 2020
        const val CURRICULUM_LEARN_ACTIVITY = 3030
        const val CURRICULUM_RATING_ACTIVITY = 4040
        const val ILT_SESSION_FILTER_ACTIVITY = 1000
        const val OTHER_LEARN_ACTIVITY = 1010
        /**
         * Reached through dispatchWikiUsersClick and onToolbarActionClick; both open
         * WikiUserViewList for the current courseId.
         */
        private fun onWikiUsersClicked(activity: CourseDetailsActivity, view: View) {
            activity.openWikiUserViewList()
        }
        /**
         * Action 4 gives showAlertDialog a single OK button and linkifies the instructions.
         * learnModel!! holds here because updateCourseDetailsUi attaches this handler only after a
         * model is loaded.
         */
        private fun onHowToEnrollClicked(activity: CourseDetailsActivity, view: View) {
            activity.showAlertDialog(activity.getString(R.string.str_how_to_enroll), activity.learnModel!!.selfEnrollInstructions, 4)
        }
        @JvmStatic
        fun dispatchWikiUsersClick(activity: CourseDetailsActivity, view: View) = onWikiUsersClicked(activity, view)
        /**
         * Returns true for every event, so the view's own touch handling never runs. Only the
         * release (ACTION_UP) starts the course. The pressed state is cleared by hand because the
         * view does not process its own release.
         */
        private fun onStartCourseTouched(activity: CourseDetailsActivity, view: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP) {
                activity.onStartCourseClicked()
                view.isPressed = false
            }
            return true
        }
        /** A touch on the start-course control (HashTagTouchListener kind 1): starts the course on release. */
        @JvmStatic
        fun onToolbarTouch(activity: CourseDetailsActivity, view: View, event: MotionEvent): Boolean =
            onStartCourseTouched(activity, view, event)
        /**
         * Opens the description dialog for the given session through onSessionDetailsClick, which
         * reads only the session's description.
         */
        @JvmStatic
        fun dispatchEnrollSessionClick(activity: CourseDetailsActivity, model: ILTSessionModel, view: View) = activity.onSessionDetailsClick(activity, model, view)
        /**
         * runTabClickHandler and invokeClickHandler only call the given lambda with the view.
         * dispatchTabClickHandler and invokeClickAction expose them to Java callers.
         */
        private fun runTabClickHandler(handler: (View) -> Unit, view: View) = handler(view)
        @JvmStatic
        fun dispatchInfoTabClick(activity: CourseDetailsActivity, view: View) = onInfoTabClicked(activity, view)
        private fun invokeClickHandler(handler: (View) -> Unit, view: View) = handler(view)
        @JvmStatic
        fun dispatchTabClickHandler(handler: (View) -> Unit, view: View) = runTabClickHandler(handler, view)
        @JvmStatic
        fun dispatchMoreActionMenuClick(activity: CourseDetailsActivity, view: View) = activity.onMoreActionMenuClick(activity, view)
        /**
         * dispatchInitialize and onRefreshClick both run the same refresh that pulling down on the
         * screen starts.
         */
        @JvmStatic
        fun dispatchInitialize(activity: CourseDetailsActivity) = refreshCourseData(activity)
        @JvmStatic
        fun onRefreshClick(activity: CourseDetailsActivity, view: View) = refreshCourseData(activity)
        @JvmStatic
        fun invokeClickAction(handler: (View) -> Unit, view: View) = invokeClickHandler(handler, view)
        @JvmStatic
        fun dispatchStartClick(activity: CourseDetailsActivity, view: View) = activity.onStartCourseClicked()
        @JvmStatic
        fun onHeaderActionClick(activity: CourseDetailsActivity, view: View) = activity.onMoreActionMenuClick(activity, view)
        @JvmStatic
        fun onToolbarActionClick(activity: CourseDetailsActivity, view: View) = onWikiUsersClicked(activity, view)
        @JvmStatic
        fun onSessionActionClick(activity: CourseDetailsActivity, view: View) = activity.showSwitchEnrollMenu(view)
        @JvmStatic
        fun handleViewClick(activity: CourseDetailsActivity, view: View) = onContentTabClicked(activity, view)
        @JvmStatic
        fun onCertificateClick(activity: CourseDetailsActivity, model: CertificateDetails, learnModel: LearnModel, view: View) =
            activity.openCertificatePreview(activity, model, learnModel, view)
        /**
         * onInfoTabClicked and onContentTabClicked select page 0 and page 1 of the pager through
         * showInfoTab and showCurriculumTab.
         */
        private fun onInfoTabClicked(activity: CourseDetailsActivity, view: View) {
            activity.showInfoTab()
        }
        private fun onContentTabClicked(activity: CourseDetailsActivity, view: View) {
            activity.showCurriculumTab()
        }
        /**
         * The clicked row's tag holds the string resource id of its option, the same ids that
         * showMoreOptionsPopup put in the list. Watch and unwatch both flip isPinned locally
         * before sending the pin request, so the next opening of the menu already shows the
         * opposite label. Share copies the course link and shows a toast only when the copy
         * returns true. The popup is dismissed whichever option was chosen.
         */
        private fun onMoreOptionSelected(activity: CourseDetailsActivity, parent: AdapterView<*>, view: View, position: Int, id: Long) {
                val type = view.tag as Int
                if (type == R.string.str_watch || type == R.string.str_dm_unwatch_it) {
                    activity.learnModel!!.isPinned = !activity.learnModel!!.isPinned
                    RequestUtility.pinUnpinCourse(BaseActivity.baseIntsance.get(), activity.learnModel)
                } else if (type == R.string.str_share) {

                    if (activity.learnModel != null && Utility.copytext(activity.learnModel!!.mLink, activity.instance!!.get())) MAToast.makeText(activity.instance!!.get(), activity.getString(R.string.copy_to_clipboard), Toast.LENGTH_SHORT)
                }
                activity.moreOptionsPopup.dismiss()
            }
        /**
         * refreshLite is set first so that a 624 reply does not recompute isRatingPending. The
         * header loader is hidden because the swipe spinner already shows, and sendRequest(false,
         * true) asks for the full details without showing it again. Curriculum content and ILT
         * sessions are requested again only when their page is the one showing. For sessions, the
         * filters stored in the course credits are parsed first.
         */
        private fun refreshCourseData(activity: CourseDetailsActivity) {
            activity.refreshLite = true
            activity.binding.swipeRefreshLayout.isRefreshing = true
            activity.headerBar.hideProgressLoaderInUI()
            activity.sendRequest(false, true)
            if (activity.learnModel != null && activity.learnModel!!.isCurriculum && activity.currentFragment is CurriculumContentFragment) {
                RequestUtility.getCurriculumContent(activity.instance!!.get() as ICacheModifiedListener?, activity.courseId, false)
            }
            if (activity.currentFragment is ILTCourseFragment) {
                activity.parseSessionFilters()
                RequestUtility.getILTSessions(activity.instance!!.get() as ICacheModifiedListener?, activity.courseId, activity.selectedLocationString, activity.selectedTimeString)
            }
        }
        // The title shows only while the app bar is collapsed; refresh works only while it is fully expanded
        private fun updateHeaderTitle(offset: Int, activity: CourseDetailsActivity) {
            // AppBarLayout reports 0 only when fully expanded and negative offsets while
            // collapsing, so any scroll at all counts as collapsed here.
            if (offset == 0) {
                activity.binding.swipeRefreshLayout.isEnabled = true
                // While expanded, the course title is shown in binding.courseTitle inside the app
                // bar, so the toolbar name is left blank.
                activity.headerBar.setActivityName("", activity.instance!!.get() as AppCompatActivity?, true)
            } else {
                activity.binding.swipeRefreshLayout.isEnabled = false
                activity.headerBar.setActivityName(activity.activityTitle, activity.instance!!.get() as AppCompatActivity?, true)
            }
        }
    }


	/**
	 * Key for Cache.learnMasterMap and the id sent with every course, curriculum, session and
	 * enrolment request. It is read once from the "courseId" extra.
	 */
	var courseId: String? = null
    /**
     * Starts from the "courseName" extra and is replaced by the model's name in
     * refreshCourseViews. It becomes the toolbar title only while the app bar is collapsed.
     */
    private var activityTitle: String? = null
    private lateinit var pagerAdapter: ViewPagerAdapter
	/**
	 * Null until the cache holds the course. handleUI reassigns it from Cache.learnMasterMap after
	 * every 600 or 624 message, so changes made through it change the cached model object itself.
	 */
	var learnModel: LearnModel? = null
	/**
	 * Set when a course inside the curriculum is clicked. While it is non-null, the prerequisite
	 * dialog, the 621 handling and launchRatingActivity use it in place of learnModel.
	 */
	var curriculumCourseModel: LearnModel? = null
	/**
	 * From the "IS_FROM_LINK" extra. It forces a full request on create and makes
	 * refreshCourseViews rebuild the header actions. If the reply still leaves no cached model,
	 * the screen closes.
	 */
	var fromLink: Boolean = false
	/**
	 * From the "isChangeTab" extra. It also forces a full request on create, and opens the content
	 * page at once for a cached instructor-led course.
	 */
	var changeTab: Boolean = false
    /**
     * From the "from_certificate" extra. When true, tapping the certificate finishes this screen
     * instead of opening another preview.
     */
    private var fromCertificate = false
	private var fromActivityResult: Boolean = false
    lateinit var  controller: DraweeController
    /**
     * Set by a successful 606 message. The next updateCourseDetailsUi copies the new rating and
     * reviews into Cache.myLearningList and clears this flag.
     */
    private var reloadPending = false
    /**
     * Recorded when the 1010 screen returns: the model's stage before the reload, or 1 when the
     * result code is 1 or there is no model. updateCourseDetailsUi opens the rating screen on its
     * own only when this is not 1 and the reloaded model is at stage 1. For example, 0 followed by
     * a reload at stage 1 opens it, while a result code of 1 does not.
     */
    private var courseStage = 0
    /**
     * Set on each non-lite 624 message: true unless that reply follows the review screen. It is
     * read only by the automatic rating check in updateCourseDetailsUi.
     */
    private var isRatingPending = false
	/**
	 * Set when the review screen reports a deleted review, so the next non-lite 624 message leaves
	 * isRatingPending false. That message clears it again.
	 */
	var fromReviewActivity: Boolean = false
	/**
	 * When true, the next onMAMResume collapses the app bar instead of expanding it and then
	 * resets this flag. onCurricullumCourseClicked sets it before opening a curriculum course.
	 */
	var toolbarExpanded: Boolean = false

    /**
     * Created in init. sendRequest's loader branch and updateHeaderBar use it, so init must run
     * before either.
     */
    lateinit var headerBar : MAToolBar
	/**
	 * In this class, only the 624 handling in handleUI reads it. While it is true, that reply
	 * leaves isRatingPending and fromReviewActivity untouched.
	 */
	var refreshLite: Boolean = false
    /**
     * Set first in onMAMCreate. Nearly every call passes instance.get() as the context or
     * listener, and the casts and !! assume the activity is still reachable.
     */
    lateinit var instance : WeakReference<CourseDetailsActivity>
	private var curriculumRefreshLite: Boolean = false

    // ILT related values
    var iltSessionModel: ILTSessionModel? = null
	var switchSession: Boolean = false
	/**
	 * Query pieces built by parseSessionFilters and sent with the ILT session request in
	 * refreshCourseData.
	 */
	var selectedLocationString: String? = null
    /**
     * Reassigned each time showMoreOptionsPopup runs; onMoreOptionSelected dismisses it.
     */
    lateinit var moreOptionsPopup: PopupWindow
	var selectedTimeString: String? = null
	/**
	 * Set when the screen is created without a cached model, which leaves setupViewPager with only
	 * the info page. refreshCourseViews then builds the pager once more, with the content page the
	 * loaded course needs, and clears this flag.
	 */
	var learnModelNullEmpty: Boolean = false

    private var _binding: ActivityCourseDetailsBinding? = null

    /**
     * onMAMCreate replaces these with the pixel values of -30, -50 and -70 dp.
     */
    private var appBarOffsetSmall = 30
    private var appBarOffsetMedium = 50
    private var appBarOffsetLarge = 60
    /**
     * Built by setupViewPager. currentFragment returns null while it is unset.
     */
    private lateinit var adapterPager: ViewPagerAdapter
    var isFromLink: Boolean = false; private set
    var isChangeTab: Boolean = false; private set
    /** Set after a result came back (the video is not reloaded); CourseInfoFragment clears it. */
    var isFromActivityResult: Boolean
        get() = fromActivityResult
        set(value) { fromActivityResult = value }
    @set:JvmName("setIsFromReviewActivity")
    var isFromReviewActivity: Boolean
        get() = fromReviewActivity
        private set(value) { fromReviewActivity = value }
    var isToolbarExpanded: Boolean = false; private set
    @set:JvmName("setIsRefreshLite")
    var isRefreshLite: Boolean
        get() = refreshLite
        private set(value) { refreshLite = value }
    /** Set for a light curriculum refresh; CurriculumContentFragment clears it. */
    var isCurriculumRefreshLite: Boolean
        get() = curriculumRefreshLite
        set(value) { curriculumRefreshLite = value }
    /** Set by "switch to another session" in the enrolled session's menu; the next enrolment clears it. */
    @set:JvmName("setIsSwitchSession")
    var isSwitchSession: Boolean
        get() = switchSession
        private set(value) { switchSession = value }
    var isLearnModelNullEmpty: Boolean = false; private set
    /**
     * Throws until onMAMCreate inflates the layout, so no view may be touched before that.
     */
    val binding: ActivityCourseDetailsBinding
        get() = _binding!!

    /**
     * Page 0 is always the info fragment. Page 1, when present, is the curriculum, chapter or
     * session fragment, so callers test its type with is before using it.
     */
    val currentFragment: Fragment?
        get() = if (this::adapterPager.isInitialized) adapterPager.getItem(binding.viewpager.currentItem) else null

    /**
     * Order matters here. activityTitle is set before updateCourseDetailsUi writes it into the
     * title view, and setupTabs runs afterwards using the loaded model. A screen opened from a
     * link rebuilds its header actions here, because init may have built them before the model was
     * loaded. The pager is rebuilt at most once, and only when it was first created without a
     * model.
     */
    @SuppressLint("LogConditional")
    private fun refreshCourseViews() {
        val data = learnModel!!
        activityTitle = data.name
        updateCourseDetailsUi()
        setupTabs()
        if (fromLink) updateHeaderBar()
        hide(binding.progressBarView)
        if (learnModelNullEmpty)
        {
            learnModelNullEmpty=false
            setupViewPager()
        }

    }

    /**
     * Request code 2003 has no case in onMAMActivityResult, so that result goes to the superclass.
     */
    private fun openWikiUserViewList() {
        val intent = Intent(instance.get(), WikiUserViewList::class.java)
        intent.putExtra("courseID", courseId)
        isActivityPerformed = true
        startActivityForResult(intent, 2003)
    }


    /**
     * For a curriculum without prerequisites, it sends the start request and moves to the content
     * page at once. With prerequisites, it shows the small loader and asks for the list, and the
     * 621 message decides what follows. Without a network connection, the prerequisite path does
     * nothing.
     */
    private fun onStartCourseClicked() {
        if (!learnModel!!.isPreRequisite) {
            RequestUtility.startCurriculumCourse(instance.get() as ICacheModifiedListener?, learnModel!!.id)
            showCurriculumTab()
        } else {
            if (Utility.isNetworkAvailable(this)) {
                show(binding.llProgressBar)
                loadPrerequisites(learnModel!!.id)
            }
        }
    }

    /**
     * Redraws the header block from learnModel and refreshes whichever page is visible. Each
     * counter (reviews, answered questions, views) shows only when its count is non-zero and the
     * matching ConfigurationCache switch is on. Its vertical divider shows only when an earlier
     * item in the row is showing, so the row never starts with a divider. It needs a loaded
     * learnModel; most replies that change the course come back here.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun updateCourseDetailsUi() {

        // Copy the updated rating and reviews into the cached learning lists
        if (reloadPending) {
            reloadPending = false
            // Only the completed and pinned lists are touched, and only entries whose id equals
            // courseId. The learner's own rating is taken from Cache.myRating, not from
            // learnModel. Each cached review is matched by id against the reloaded reviews, and an
            // anonymous rating sets the reviewer's id to "-1".
            for (outerModel in Cache.myLearningList) {
                if (outerModel.keyName == "completed_courses" || outerModel.keyName == "my_pinned_courses") {
                    for (courseModel in outerModel.courses) {
                        if (courseModel.id == courseId) {
                            courseModel.myAnonymousRating = learnModel!!.myAnonymousRating
                            courseModel.myRating = Cache.myRating

                            for (reviewModel in courseModel.reviews) {
                                for (innerReview in learnModel!!.reviews) {
                                    if (reviewModel.id == innerReview.id) {
                                        reviewModel.comment = innerReview.comment
                                        reviewModel.rating = innerReview.rating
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

        // Only a page whose view exists is refreshed, and each fragment type has its own redraw
        // call.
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
        // Courses with no assigner, and self-enroll courses, hide the how-to-enroll button and get
        // their start button from updateStartCourseButton. Other courses show the themed
        // how-to-enroll button, whose dialog shows selfEnrollInstructions.
        if (hasNoAssigner() || learnModel!!.isSelfEnroll) {
            hide(binding.howToEnrollBtn)
            updateStartCourseButton()
        }
        else {
            MAThemeUtil.setButtonBackgroundColor(binding.howToEnrollBtn, instance.get()!!)
            binding.howToEnrollBtn.setTextColor(MAThemeUtil.getButtonTextColor(instance.get()!!))
            show(binding.howToEnrollBtn)
            binding.howToEnrollBtn.setOnClickListener { onHowToEnrollClicked(this, it) }
        }

        // Opens the rating screen on its own when all of these hold: a non-lite 624 message set
        // isRatingPending, the course moved into stage 1 (see courseStage), it is not rated yet,
        // and ratings are enabled. Example: courseStage 0, stage now 1 and isRated false opens it
        // with isCourseDone true.
        if (isRatingPending && courseStage != 1 && learnModel!!.stage == 1 && !learnModel!!.isRated && ConfigurationCache.isLMSReviewRatingShown) {
            openRatingScreen(courseId, true)
        }



        // The type label and its color come from ConfigurationCache: curriculum, instructor-led
        // training, or self-paced for any other delivery mode, including an empty one. The
        // configured colors must be strings that Color.parseColor accepts.
        if (learnModel!!.isCurriculum) {
            binding.courseLearningType.text = ConfigurationCache.lmsCurriculumLabel
            binding.courseLearningType.setTextColor(Color.parseColor(ConfigurationCache.lmsCurriculumLabelColor))
        } else {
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
            // A touch listener that returns true makes the rating bar display-only.
            binding.ratingBar.setOnTouchListener { _, _ -> true }
            show(binding.ratingBar)
            MAThemeUtil.setRatingBarColor(binding.ratingBar)
        } else {
            hide(binding.ratingBar)
        }

        // reviews count
        if (learnModel!!.reviewsCount != 0 && ConfigurationCache.isLMSReviewRatingShown) {
            // Example: a count of 1 gives "1 " plus str_review, and a count of 3 gives "3 " plus
            // str_reviews. Tapping the text opens QuestionReviewActivity with the
            // "ReviewsFragment" tag.
            binding.reviewCount.text = (if (learnModel!!.reviewsCount == 1) learnModel!!.reviewsCount.toString() + " " + getString(R.string.str_review) else learnModel!!.reviewsCount.toString() + " " + getString(R.string.str_reviews))
            MAThemeUtil.setTextViewColor(
                binding.reviewCount,
                ContextCompat.getColor(this, R.color.home_text_color)
            )
            binding.reviewCount.setOnClickListener(createQuestionReviewListener(learnModel!!,  "ReviewsFragment"))
            show(binding.llReview)
            if (isShowing(binding.ratingBar)) show(binding.reviewVertical)
            else hide(binding.reviewVertical)
        } else {
            hide(binding.llReview)
        }

        // questions answered count
        if (learnModel!!.totalAnsweredQuestions != 0 && ConfigurationCache.isQuesAnsShown) {


            // The singular format is used only for exactly one answered question; both formats
            // receive the count as a string.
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

            // The views count opens the same viewer list as the toolbar action.
            binding.totalViews.setOnClickListener {
                openWikiUserViewList()
            }

            show(binding.llTotalViews)
            if (isShowing(binding.ratingBar) || (isShowing(binding.llReview)) || (isShowing(
                    binding.llAnsweredQues
                ))
            )
                show(binding.viewCountVertical)
            else hide(binding.viewCountVertical)
        } else {
            hide(binding.llTotalViews)
        }

        // Once a model is drawn, the details header is always shown; populateCourseViews then
        // fills its summary, rating and certificate parts.
        show(binding.llDetailsHeader)
        populateCourseViews()

        // Only instructor-led courses fill the enrolled-session block.
        if (learnModel!!.deliveryMode.length > 0 && learnModel!!.deliveryMode == "lms_instructor_led_training") {
            bindSessionDetails()
        }
    }
    /**
     * Styles the content tab as selected and the info tab as unselected, then moves the pager to
     * page 1.
     */
    private fun showCurriculumTab() {
        binding.courseDetailsSelectorLayout.selectContentBtn.background = ContextCompat.getDrawable(baseContext, R.drawable.select_channel_tab_bg_selected)
        binding.courseDetailsSelectorLayout.selectContentBtn.setTextColor(Color.WHITE)
        tintTabLayers(binding.courseDetailsSelectorLayout.selectContentBtn, R.color.home_text_color, R.color.home_text_color)
        binding.courseDetailsSelectorLayout.selectInfoBtn.background = ContextCompat.getDrawable(baseContext, R.drawable.select_category_tab_bg_unselected)
        MAThemeUtil.setTextViewThemeColor(binding.courseDetailsSelectorLayout.selectInfoBtn)
        tintTabLayers(binding.courseDetailsSelectorLayout.selectInfoBtn, R.color.theme_color, R.color.white)
        binding.viewpager.currentItem = 1

        // Only non-instructors see the start button here, and only on a curriculum at stage 2 or
        // -1, or on a non-curriculum course with no delivery mode or with online learning. Every
        // other case hides it, including non-curriculum instructor-led courses.
        if (!learnModel!!.isInstructor && (learnModel!!.isCurriculum && learnModel!!.stage == 2 || learnModel!!.isCurriculum && learnModel!!.stage == -1 || !learnModel!!.isCurriculum && learnModel!!.deliveryMode.isEmpty() || !learnModel!!.isCurriculum && learnModel!!.deliveryMode.isNotEmpty() && learnModel!!.deliveryMode == "lms_online_learning")) {
            binding.startCourseBtn.show()
        } else {
            binding.startCourseBtn.hide()
        }
    }
    /**
     * Both enrol and unenrol need iltSessionModel to be set, by enrolledSession or by the
     * confirmation dialog's action 2; otherwise the !! throws.
     */
    private fun unenrollFromSession() {
        RequestUtility.enrollUnerollSession(instance!!.get() as ICacheModifiedListener?, courseId, iltSessionModel!!.iltSessionId, false)
    }
    private fun enrollInSession() {
        RequestUtility.enrollUnerollSession(instance!!.get() as ICacheModifiedListener?, courseId, iltSessionModel!!.iltSessionId, true)
    }
    /**
     * Wraps onMoreOptionSelected so the popup's item clicks reach it together with this activity.
     */
    private fun createMoreOptionsListener(): AdapterView.OnItemClickListener {
        return AdapterView.OnItemClickListener { parent, view, position, id ->
            onMoreOptionSelected(this, parent, view, position, id)
        }
    }
    // Session filters are kept in the course credits after "::" as "<location>|<time>"
    private fun parseSessionFilters() {
        // Example: credits ending in "::7|3" give "location&office_location_id=7" and
        // "month&month=3", while "::webinars|upcoming_sessions" keeps both values as they are.
        // Credits without "::" keep the defaults and have them appended, so later calls parse the
        // same defaults.
        selectedLocationString = "all_sessions"
        selectedTimeString = "upcoming_sessions"
        if (learnModel!!.credits.contains("::")) {
            val filterValues = learnModel!!.credits.split("::").toTypedArray()[1].split("|").toTypedArray()
            selectedLocationString = if (filterValues[0] != "all_sessions" && filterValues[0] != "all_locations" && filterValues[0] != "webinars") "location&office_location_id="+filterValues[0] else filterValues[0]
            selectedTimeString = if (filterValues[1] == "upcoming_sessions") filterValues[1] else "month&month="+filterValues[1]
        } else {
            learnModel!!.credits = learnModel!!.credits+"::"+selectedLocationString+"|"+selectedTimeString
        }
    }
    /**
     * A SCORM course gets no tab bar, matching setupViewPager, which gives it only the info page.
     * Every call resets the selection to the info tab.
     */
    private fun setupTabs() {
        if (learnModel == null || learnModel!!.courseType == "scorm") {
            binding.ctlTabLayout.hide()
        } else {
            binding.ctlTabLayout.show()
            // Content tab label: the formatted curriculum content for a curriculum, the plural
            // session label for instructor-led training, and the plural chapter label otherwise.
            binding.courseDetailsSelectorLayout.selectContentBtn.text = if (learnModel!!.isCurriculum) String.format(getString(R.string.str_curriculum_content), ConfigurationCache.lmsCurriculumLabel) else if (learnModel!!.deliveryMode.isNotEmpty() && learnModel!!.deliveryMode == "lms_instructor_led_training") ConfigurationCache.lmsSessionLabelPlural else ConfigurationCache.lmsChapterLabelPlural
            showInfoTab()
            binding.courseDetailsSelectorLayout.selectInfoBtn.setOnClickListener(FeedActionClickListener(this, 5))
            binding.courseDetailsSelectorLayout.selectContentBtn.setOnClickListener(FeedSecondaryClickListener(this, 3))
        }
    }
    /**
     * Tints the layer1 and layer2 layers of a tab button's background, which must be a LayerDrawable
     * holding both (else this throws). SRC_IN replaces each layer's own color, keeping its shape.
     */
    private fun tintTabLayers(button: View, layer1Color: Int, layer2Color: Int) {
        val layers = button.background as LayerDrawable
        layers.findDrawableByLayerId(R.id.layer1).setColorFilter(ContextCompat.getColor(button.context, layer1Color), PorterDuff.Mode.SRC_IN)
        layers.findDrawableByLayerId(R.id.layer2).setColorFilter(ContextCompat.getColor(button.context, layer2Color), PorterDuff.Mode.SRC_IN)
    }

    /**
     * Mirror of showCurriculumTab that selects page 0. On a curriculum, the start button is shown
     * here whatever the course's stage.
     */
    private fun showInfoTab() {
        binding.courseDetailsSelectorLayout.selectInfoBtn.background = ContextCompat.getDrawable(binding.courseDetailsSelectorLayout.selectInfoBtn.context, R.drawable.team_selector_bg_selected)
        binding.courseDetailsSelectorLayout.selectInfoBtn.setTextColor(Color.WHITE)
        tintTabLayers(binding.courseDetailsSelectorLayout.selectInfoBtn, R.color.theme_color, R.color.theme_color)
        binding.courseDetailsSelectorLayout.selectContentBtn.background = ContextCompat.getDrawable(binding.courseDetailsSelectorLayout.selectContentBtn.context, R.drawable.select_channel_tab_bg_unselected)
        binding.courseDetailsSelectorLayout.selectContentBtn.setTextColor(ContextCompat.getColor(binding.courseDetailsSelectorLayout.selectContentBtn.context, R.color.theme_color))
        tintTabLayers(binding.courseDetailsSelectorLayout.selectContentBtn, R.color.home_text_color, R.color.white)
        binding.viewpager.currentItem = 0
        if (learnModel!!.isCurriculum) binding.startCourseBtn.show()
    }
    // True for automated courses and for courses assigned by someone
    private fun isAssignedCourse(): Boolean {
        return learnModel!!.isAutomation || !learnModel!!.assignedBy.isNullOrEmpty()
    }

    /** Nobody (no person, no automation) assigned the course, so the learner may start it. */
    private fun hasNoAssigner(): Boolean = !isAssignedCourse()
    /**
     * The tag names the page that QuestionReviewActivity opens ("ReviewsFragment" or
     * "QuestionAnswerFragment"). Its result comes back as 2020, where a deleted review triggers a
     * reload.
     */
    private fun createQuestionReviewListener(model: LearnModel, tag: String?): (View) -> Unit = {
        val intent = Intent(instance!!.get(), QuestionReviewActivity::class.java)
        intent.putExtra("tag", tag)
        intent.putExtra("courseId", model.id)
        isActivityPerformed = true
        startActivityForResult(intent, 2020)
    }

    /**
     * The branch follows learnModel, this screen's course, while the id and URLs come from model,
     * which may be a course inside the curriculum. For learners, a curriculum course opens with
     * the curriculum's id and returns as 3030. A plain course uses the go-to URL at stage 1 and
     * the start URL otherwise, and returns as 1010. Instructors open without waiting for a result:
     * a curriculum course with its start URL, a plain course with its learner URL.
     */
    private fun startCourse(model: LearnModel) {
        val intent = Intent(instance.get(), LearnDetailsWebView::class.java)
        isActivityPerformed = true
        if (learnModel!!.isCurriculum) {
            intent.putExtra("courseId", model.id)
            intent.putExtra("headertitle", model.name)
            intent.putExtra("courseUrl", model.startCourseUrl)
            intent.putExtra("mainCurriculumCourseId", learnModel!!.id)
            if (!model.isInstructor) {
                startActivityForResult(intent, 3030)
                return
            }
        } else {
            intent.putExtra("courseId", learnModel!!.id)
            intent.putExtra("headertitle", learnModel!!.name)
            if (!learnModel!!.isInstructor) {
                intent.putExtra("courseUrl", if (learnModel!!.stage == 1) learnModel!!.gotoCourseUrl else learnModel!!.startCourseUrl)
                startActivityForResult(intent, 1010)
                return
            }
            intent.putExtra("courseUrl", learnModel!!.learnerCourseUrl)
        }
        startActivity(intent)

    }

    /**
     * The reply comes back through cacheModified, which hides the llProgressBar that callers show
     * before this call.
     */
    private fun loadPrerequisites(courseId: String?) {
        RequestUtility.getCoursePreRequisiteList(instance.get() as ICacheModifiedListener, courseId)
    }

    /**
     * Requires non-null certificateDetails, which populateCourseViews checks before calling. The
     * validity line is hidden when it is empty or "No Expiry" in any letter case. The image reuses
     * the view's old controller and shows placeholder_1 until the preview arrives.
     */
    private fun showCertificate(learnModel: LearnModel) {
        val certificateDetails = learnModel.certificateDetails!!
        binding.certificateContainer1.show()
        binding.myCompletedLebel1.show()
        binding.obtainAt1.text = String.format(getString(R.string.str_obtained), TimeUtility.formatTimeOfByUserDate(certificateDetails.obtainedAt))
        if (certificateDetails.validity != "" && !certificateDetails.validity.equals("No Expiry", ignoreCase = true)) {
            binding.validity1.text = String.format(getString(R.string.str_validity), certificateDetails.validity)
        } else
            binding.validity1.hide()
        // 1: certificate is about to expire, 2: certificate has expired
        when (certificateDetails.certificatetatus) {
            1 -> {
                binding.expiredOn1.text = certificateDetails.expiringText
                binding.expiredOn1.show()
            }
            2 -> {
                binding.expiredOn1.text = getString(R.string.str_expired)
                binding.expiredOn1.show()
            }
            else -> binding.expiredOn1.hide()
        }

        binding.certificateImage1.show()
        // Both the intermediate and the final image resize the view, so its aspect ratio follows
        // each image as it arrives.
        val controllerListener =
                object : BaseControllerListener<Any>() {
                    override fun onFinalImageSet(id: String, imageInfo: Any?, animatable: Animatable?) {
                        super.onFinalImageSet(id, imageInfo, animatable)
                        updateViewSize(binding.certificateImage1, imageInfo as ImageInfo?)
                    }

                    override fun onIntermediateImageSet(id: String, imageInfo: Any?) {
                        super.onIntermediateImageSet(id, imageInfo)
                        updateViewSize(binding.certificateImage1, imageInfo as ImageInfo?)
                    }
                }
        val builder = Fresco.newDraweeControllerBuilder()
        // The placeholder drawable is loaded through a resource URI so that Fresco can use it as
        // the low-resolution request.
        val lowResImageRequest = ImageRequest.fromUri(UiUtility.resourceToUri(instance.get(), R.drawable.placeholder_1))!!
        val controller = builder.setLowResImageRequest(lowResImageRequest)
                .setImageRequest(ImageRequest.fromUri(certificateDetails.certificatePreviewUrl))
                .setOldController(binding.certificateImage1.controller)
                .setAutoPlayAnimations(true)
                .setRetainImageOnFailure(true)
                .setControllerListener(controllerListener)
                .build()
        if (controller != null)
            binding.certificateImage1.controller = controller
        // Tapping the card opens the preview, or finishes this screen when it was itself opened
        // from a certificate.
        binding.certificateContainer1.setOnClickListener { view -> openCertificatePreview(this, certificateDetails, learnModel, view) }
    }

    /**
     * Passes the certificate id, the download and preview URLs, and the course name and id. The
     * "from_course_details" extra marks the preview as started from this screen.
     */
    private fun openCertificatePreview(activity: CourseDetailsActivity, model: CertificateDetails, learnModel: LearnModel, view: View) {
        if (!activity.fromCertificate) {
            val intent = Intent(activity.instance.get(), CertificatePreviewActivity::class.java)
            intent.putExtra("certificateId", model.id)
            intent.putExtra("courseName", learnModel.name)
            intent.putExtra("downloadUrl", model.certificateDownloadUrl)
            intent.putExtra("courseId", learnModel.id)
            intent.putExtra("previewUrl", model.certificatePreviewUrl)
            intent.putExtra("from_course_details", true)
            activity.isActivityPerformed = true
            activity.startActivity(intent)
        } else {
            activity.isActivityPerformed = true
            activity.finish()
        }
    }

    /**
     * The block shows only when the enrolled session has a title; otherwise both layouts hide. A
     * completed session drops the action menu, while an active one gets an icon button that opens
     * the switch/cancel menu. Start and end dates are strings that must parse as longs. Only the
     * first presenter is named, and the details link shows only when there is a description.
     */
    private fun bindSessionDetails() {
        val sessionDetails = learnModel!!.iltSessionModel
        if (sessionDetails.iltSessionTitle != null && sessionDetails.iltSessionTitle.isNotEmpty()) {
            if (sessionDetails.isSessionCompleted) {
                binding.enrolledSessionSummary.text = getString(R.string.str_my_complted) + " " + ConfigurationCache.lmsSessionLabelSingular
                binding.moreActionMenu.hide()
            } else {
                binding.enrolledSessionSummary.text =
                        String.format(getString(R.string.str_my_per), (getString(R.string.str_enrolled_session).format(*arrayOf(ConfigurationCache.lmsSessionLabelSingular))))
                binding.moreActionMenu.show()
                binding.moreActionMenu.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
                val drawable: Drawable = FontDrawable.Builder(
                    instance.get(), '\uf111', ResourcesCompat.getFont(instance.get()!!, R.font.fa_regular_400)).setColor(instance.get()!!.resources.getColor(R.color.grey_about)).setSizeDp(23).build()
                binding.moreActionMenu.background = drawable
                binding.moreActionMenu.setPadding(UiUtility.dpToPx(instance.get(), 12.0f), 0, UiUtility.dpToPx(instance.get(), 12.0f), 0)
                binding.moreActionMenu.setOnClickListener { view -> onMoreActionMenuClick(this, view) }
            }
            binding.sessionDetails.text = String.format(getString(R.string.str_session_details), ConfigurationCache.lmsSessionLabelSingular)
            binding.sessionLabelLayout.show()
            binding.enrolledSessionLayout.show()
            binding.sessionTitle.text = sessionDetails.iltSessionTitle
            binding.sessionDate.text = String.format(getString(R.string.str_session_date), TimeUtility.formatTimeOfByUserDateWithoutTimezone(sessionDetails.iltStartDate.toLong())
                    + " - " + TimeUtility.formatTimeOfByUserDateWithoutTimezone(sessionDetails.iltEndDate.toLong()))
            if (sessionDetails.iltSessionLocation != null && sessionDetails.iltSessionLocation.isNotEmpty()) {
                binding.sessionLocation.text = String.format(getString(R.string.str_location), sessionDetails.iltSessionLocation)
                binding.sessionLocation.show()
            } else
                binding.sessionLocation.hide()
            if (sessionDetails.iltSessionAddress != null && sessionDetails.iltSessionAddress.isNotEmpty()) {
                binding.sessionWhere.text = String.format(getString(R.string.str_session_where), sessionDetails.iltSessionAddress)
                binding.sessionWhere.show()
            } else
                binding.sessionWhere.hide()
            if (sessionDetails.iltSessionUrl != null && sessionDetails.iltSessionUrl.isNotEmpty()) {
                binding.sessionURL.text = Utility.linkifyHtml(String.format(getString(R.string.str_url), sessionDetails.iltSessionUrl),Linkify.ALL)
                binding.sessionURL.movementMethod = LinkMovementMethod.getInstance()
                binding.sessionURL.show()
            } else
                binding.sessionURL.hide()
            if (sessionDetails.iltSessionByUserModel != null && sessionDetails.iltSessionByUserModel.isNotEmpty()) {
                binding.sessionBy.text = String.format(getString(R.string.str_by), sessionDetails.iltSessionByUserModel.first().name)
                binding.sessionBy.show()
            } else
                binding.sessionBy.hide()
            if (sessionDetails.iltSessionDesc != null && sessionDetails.iltSessionDesc.isNotEmpty()) {
                MAThemeUtil.setTextViewThemeColor(binding.sessionDetails)
                binding.sessionDetails.show()
                binding.sessionDetails.setOnClickListener { view -> onSessionDetailsClick(this, sessionDetails, view) }
            } else
                binding.sessionDetails.hide()
        } else {
            binding.sessionLabelLayout.hide()
            binding.enrolledSessionLayout.hide()
        }
    }

    /**
     * The popup is always anchored to the more-action button, whatever view was tapped.
     */
    private fun onMoreActionMenuClick(activity: CourseDetailsActivity, view: View) {
        activity.showSwitchEnrollMenu(activity.binding.moreActionMenu)
    }

    /**
     * Action 5 gives an OK-only dialog with the description linkified; the title uses the
     * configured session label.
     */
    private fun onSessionDetailsClick(activity: CourseDetailsActivity, sessionDetails: ILTSessionModel, view: View) {
        activity.showAlertDialog(String.format((activity.getString(R.string.str_session_details)), ConfigurationCache.lmsSessionLabelSingular), sessionDetails.iltSessionDesc, 5)
    }

    /**
     * Flips the flag before the request, so the next redraw already uses the new state. handleUI
     * rebuilds the header with updateHeaderBar when a 602 message arrives.
     */
    private fun togglePinned() {
        learnModel!!.isPinned = !learnModel!!.isPinned
        RequestUtility.pinUnpinCourse(BaseActivity.baseIntsance.get(), learnModel!!)
    }

    /**
     * Fills the summary, rating and certificate parts from learnModel. The summary block and its
     * title appear only when at least one of its six lines is showing.
     */
    private fun populateCourseViews() {

        // Automated courses show the via line and never the assigner; other courses show "by" with
        // the assigner when there is one.
        if (!learnModel!!.isAutomation) {
            hide(binding.courseVia)
            if (learnModel!!.assignedBy.isNotEmpty()) {
                binding.courseAssignedBy.text = String.format(
                    getString(R.string.str_by),
                    learnModel!!.assignedBy
                )
                show(binding.courseAssignedBy)
            } else {
                hide(binding.courseAssignedBy)
            }
        } else {
            show(binding.courseVia)
            hide(binding.courseAssignedBy)
        }

        // Stage 0 shows the ongoing status and stage 1 shows completed. Any other stage shows
        // incomplete, but only for a course with an assigner; otherwise the status line is hidden.
        when (learnModel!!.stage) {
            0 -> {
                // The ongoing format is filled with an empty string and trimmed, so only its text
                // part remains.
                binding.courseStatus.text = String.format(
                    getString(R.string.str_course_status),
                    String.format(
                        getString(R.string.ongoing_course_count),
                        ""
                    ).trim()
                )
                show(binding.courseStatus)
            }

            1 -> {
                binding.courseStatus.text = String.format(
                    getString(R.string.str_course_status),
                    getString(R.string.completed)
                )
                show(binding.courseStatus)
            }

            else -> {
                if (learnModel!!.assignedBy.isNotEmpty()) {
                    binding.courseStatus.text = String.format(
                        getString(R.string.str_course_status),
                        getString(R.string.str_incomplete)
                    )
                    show(binding.courseStatus)
                } else {
                    hide(binding.courseStatus)
                }
            }
        }

        if (learnModel!!.dueIn.isNotEmpty()) {
            binding.courseDueIn.text = learnModel!!.dueIn
            show(binding.courseDueIn)
        } else {
            hide(binding.courseDueIn)
        }

        // assignedOn and completedOn are strings that must parse as longs for the date formatter.
        if (learnModel!!.assignedOn.isNotEmpty()) {
            binding.courseAssignedOn.text = String.format(
                getString(R.string.str_assigned_on_date),
                TimeUtility.formatTimeOfByUserDate(java.lang.Long.parseLong(learnModel!!.assignedOn))
            )
            show(binding.courseAssignedOn)
        } else {
            hide(binding.courseAssignedOn)
        }

        // A completed course shows its completion date in place of the due date
        if (learnModel!!.completedOn.isNotEmpty()) {
            binding.courseCompletedOn.text = String.format(
                getString(R.string.str_completed_on_date),
                TimeUtility.formatTimeOfByUserDate(java.lang.Long.parseLong(learnModel!!.completedOn))
            )
            show(binding.courseCompletedOn)
            hide(binding.courseDueIn)
        } else {
            hide(binding.courseCompletedOn)
        }

        if (isShowing(binding.courseStatus) || isShowing(binding.courseDueIn) ||
            isShowing(binding.courseVia) || isShowing(binding.courseAssignedBy) ||
            isShowing(binding.courseAssignedOn) || isShowing(binding.courseCompletedOn)) {

            binding.courseSummaryTitle.text = if (learnModel!!.isCurriculum) {
                String.format(
                    getString(R.string.str_my_course_summary),
                    ConfigurationCache.lmsCurriculumLabel
                )
            } else {
                String.format(
                    getString(R.string.str_my_course_summary),
                    ConfigurationCache.lmsCourseLabelSingular
                )
            }
            show(binding.courseSummaryTitle)
            show(binding.courseSummaryLayout)
        } else {
            hide(binding.courseSummaryTitle)
            hide(binding.courseSummaryLayout)
        }

        //Rating
        if (learnModel != null && learnModel!!.stage == 1 && !learnModel!!.isRated && ConfigurationCache.isLMSReviewRatingShown) {
            // The rate prompt appears only for a completed (stage 1) course that is not yet rated,
            // with ratings enabled. Both the layout and the button open the rating screen with
            // isCourseDone false.
            show(binding.ratingLayout)
            val drawable = ContextCompat.getDrawable(
                instance.get()!!,
                R.drawable.button_outline_bg_theme_color
            )
            // The outline drawable must be a GradientDrawable for this cast; its stroke is set to
            // 1 px in the text color.
            val gradientDrawable = drawable as GradientDrawable
            gradientDrawable.setStroke(
                1,
                ContextCompat.getColor(
                    instance.get()!!,
                    R.color.home_text_color
                )
            )
            binding.ratingLayout.background = drawable
            val unwrappedDrawable = ContextCompat.getDrawable(instance.get()!!, R.drawable.star_unfilled_icon_theme_20dp)
            // The star is wrapped and mutated before tinting, so the tint applies to this instance
            // and not to other users of the same drawable.
            val wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable!!)
            DrawableCompat.setTint(
                wrappedDrawable.mutate(),
                ContextCompat.getColor(
                    instance.get()!!,
                    R.color.home_text_color
                )
            )
            // setCompoundDrawables uses the drawable's bounds as given, so they must be set;
            // without bounds the star would have no size.
            wrappedDrawable.setBounds(
                0,
                0,
                wrappedDrawable.intrinsicWidth,
                wrappedDrawable.intrinsicHeight
            )
            binding.ratebtn.setCompoundDrawables(wrappedDrawable, null, null, null)
            binding.ratebtn.setTextColor(
                ContextCompat.getColor(
                    instance.get()!!,
                    R.color.home_text_color
                )
            )
            binding.ratebtn.text =
                if (learnModel!!.isCurriculum) {
                    String.format(
                        getString(R.string.str_rate_this_course),
                        ConfigurationCache.lmsCurriculumLabel
                    )
                } else {
                    String.format(
                        getString(R.string.str_rate_this_course),
                        ConfigurationCache.lmsCourseLabelSingular
                    )
                }

            binding.ratingLayout.setOnClickListener {
                openRatingScreen(
                    courseId,
                    false
                )
            }
            binding.ratebtn.setOnClickListener { openRatingScreen(courseId, false) }
        } else {
            hide(binding.ratingLayout)
        }

        // With a certificate, the single-certificate layout replaces the session certificate list
        // and showCertificate fills it.
        if (learnModel!!.certificateDetails != null) {
            show(binding.singleCertificateLayout)
            hide(binding.sessionCertificateList)
            showCertificate(learnModel!!)
            show(binding.certificateContainer1)
            show(binding.myCompletedLebel1)

        } else {
            hide(binding.certificateContainer1)
            hide(binding.myCompletedLebel1)
        }
    }

    /**
     * Every navigation in this class sets isActivityPerformed before leaving or starting another
     * screen.
     */
    private fun handleBack() {
        isActivityPerformed = true
        finish()
    }

    /**
     * Must run after binding and instance exist, and before setupViewPager and any sendRequest,
     * because it creates headerBar. The activity becomes the app bar's offset listener, so
     * onOffsetChanged drives the title and the swipe refresh. Office locations for session filters
     * are requested only for a loaded course that is not online learning, and only while the cache
     * holds none.
     */
    private fun init() {
        headerBar = MAToolBar(instance.get() as AppCompatActivity?, binding.toolbar)

        binding.appBar.setExpanded(true)
        updateHeaderBar()

        MAThemeUtil.setProgressBarColor(binding.progressLoader)

        binding.swipeRefreshLayout.setProgressViewOffset(false, 150, 180)
        UiUtility.setSwipeRefreshLayoutColor(binding.swipeRefreshLayout, instance.get())

        // A swipe shows the inner progress bar and then runs the same refresh as
        // refreshCourseData.
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.progressBar.visibility = View.VISIBLE
            refreshCourseData(this@CourseDetailsActivity)
        }
        binding.appBar.addOnOffsetChangedListener(instance.get() as AppBarLayout.OnOffsetChangedListener?)

        if (learnModel != null) {
            if (learnModel!!.deliveryMode != "lms_online_learning") {
                if (Cache.sessionOfficeLocationModelArrayList.isEmpty()) {
                    RequestUtility.getSessionOfficeLocations(instance.get() as ICacheModifiedListener?)
                }
            }
        }
        MAThemeUtil.setProgressBarColor(binding.progressBar)
        updateGovernanceIcon()
        val bottomBarNav : CardView = binding.bottomNavigation.findViewById(R.id.bottom_navigation)
        KUtility.showHideBottomBarNav(bottomBarNav)
    }

    /**
     * The info page is always first. A second page is added only for a loaded non-SCORM course:
     * curriculum content, chapters for online learning, or the session page for any other delivery
     * mode, including an empty one. Example: created without a model, the pager holds one page
     * until refreshCourseViews rebuilds it.
     */
    private fun setupViewPager() {
        val bundle = Bundle()
        bundle.putString("courseId", courseId)

        adapterPager = ViewPagerAdapter(supportFragmentManager)
        val courseInfoFragment: Fragment = CourseInfoFragment()
        courseInfoFragment.arguments = bundle
        adapterPager.addFragment(courseInfoFragment, getString(R.string.info_str))

        if (learnModel != null && learnModel?.courseType != "scorm") {
            if (learnModel?.isCurriculum == true) {
                val curriculumContentFragment: Fragment = CurriculumContentFragment()
                curriculumContentFragment.arguments = bundle
                adapterPager.addFragment(
                    curriculumContentFragment,
                    String.format(
                        getString(R.string.str_curriculum_content),
                        ConfigurationCache.lmsCurriculumLabel
                    )
                )
            } else {
                if (learnModel!!.deliveryMode.isNotEmpty() && learnModel!!.deliveryMode == "lms_online_learning") {
                    val courseContentFragment: Fragment = CourseContentFragment()
                    courseContentFragment.arguments = bundle
                    adapterPager.addFragment(
                        courseContentFragment,
                        ConfigurationCache.lmsChapterLabelPlural
                    )
                } else {
                    val iltCourseFragment: Fragment = ILTCourseFragment()
                    iltCourseFragment.arguments = bundle
                    adapterPager.addFragment(
                        iltCourseFragment,
                        ConfigurationCache.lmsSessionLabelSingular
                    )
                }
            }
        }
        binding.viewpager.adapter = adapterPager
    }

    /**
     * The noun in the label is the session label for non-curriculum instructor-led courses, the
     * course label for other non-curriculum courses, and the curriculum label otherwise.
     */
    private fun updateStartCourseButton() {
        val item: String = if (!learnModel!!.isCurriculum) if (learnModel!!.deliveryMode.isNotEmpty()) {
            if (learnModel!!.deliveryMode == "lms_instructor_led_training") ConfigurationCache.lmsSessionLabelSingular else ConfigurationCache.lmsCourseLabelSingular
        } else {
            ConfigurationCache.lmsCourseLabelSingular
        } else ConfigurationCache.lmsCurriculumLabel
        // Label choice: stage 0 always resumes. Instructors get a view label: the curriculum
        // content, view-as-learner for online learning, or empty otherwise. Learners get go-to at
        // stage 1 and start at any other stage. Example: a learner on an online course at stage 1
        // gets str_goto_course with the course label.
        val startBtnLabel: String = if (learnModel!!.stage == 0) {
            String.format(getString(R.string.str_resume_course), item)
        } else if (learnModel!!.isInstructor) {
            if (learnModel!!.isCurriculum) {
                String.format(
                    getString(R.string.str_format_view),
                    String.format(
                        getString(
                            R.string.str_curriculum_content
                        ),
                        ConfigurationCache.lmsCurriculumLabel
                    )
                )
            } else {
                if (learnModel!!.deliveryMode.isNotEmpty()) {
                    if (learnModel!!.deliveryMode == "lms_online_learning") {
                        getString(R.string.str_view_as_learner)
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            }
        } else {
            if (learnModel!!.stage == 1) {
                String.format(getString(R.string.str_goto_course), item)
            } else {
                String.format(getString(R.string.str_start_course), item)
            }
        }
        MAThemeUtil.setButtonBackgroundColor(binding.startCourseBtn, instance.get()!!)
        binding.startCourseBtn.setTextColor(
            MAThemeUtil.getButtonTextColor(
                instance.get()!!
            )
        )
        // For a non-curriculum course, the button exists only for online or unset delivery mode
        // and is hidden when the label is empty. Its click starts the course, or, when the course
        // has prerequisites and the network is up, fetches them first.
        if (!learnModel!!.isCurriculum) {
            if (learnModel!!.deliveryMode.isEmpty() || (learnModel!!.deliveryMode.isNotEmpty() && learnModel!!.deliveryMode == "lms_online_learning")) {
                if (startBtnLabel.isEmpty()) {
                    hide(
                        binding.startCourseBtn
                    )
                } else {
                    binding.startCourseBtn.text = startBtnLabel
                    show(
                        binding.startCourseBtn
                    )
                    binding.startCourseBtn.setOnClickListener {
                        if (!learnModel!!.isPreRequisite) {
                            startCourse(learnModel!!)
                        } else if (Utility.isNetworkAvailable(this)) {
                            show(binding.llProgressBar)
                            loadPrerequisites(learnModel!!.id)
                        }
                    }
                }
            } else {
                hide(binding.startCourseBtn)
            }
        } else {
            // For a curriculum, the label decides visibility on the info page. On the content
            // page, instructors never see the button and learners see it only at stage 2 or -1. A
            // learner's click at stage 2 or -1 starts the curriculum; any other click moves to the
            // content page.
            if (binding.viewpager.currentItem == 0) {
                if (startBtnLabel.isEmpty()) {
                    hide(binding.startCourseBtn)
                } else {
                    binding.startCourseBtn.text = startBtnLabel
                    show(binding.startCourseBtn)
                }
            } else {
                binding.startCourseBtn.text = startBtnLabel
                if (learnModel!!.isInstructor) {
                    hide(binding.startCourseBtn)
                } else {
                    if (learnModel!!.stage == 2) {
                        show(binding.startCourseBtn)
                    } else if (learnModel!!.stage == -1) {
                        show(binding.startCourseBtn)
                    } else {
                        hide(binding.startCourseBtn)
                    }
                }
            }
            binding.startCourseBtn.setOnClickListener {
                if (!learnModel!!.isInstructor) {
                    if (learnModel!!.stage == 2) {
                        onStartCourseClicked()
                        return@setOnClickListener
                    }
                    if (learnModel!!.stage == -1) {
                        onStartCourseClicked()
                        return@setOnClickListener
                    }
                }
                showCurriculumTab()
            }
        }
    }

    
    /**
     * Action codes: 1 and 3 confirm enrolment in iltSessionModel, and 2 confirms unenrolment. 4
     * and 5 are information dialogs with a linkified message; their negative text stays null, so
     * only the OK button appears.
     */
    private fun showAlertDialog(title: String, msg: String, action: Int) {
        val alertPopup: AlertDialog.Builder =
            AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
        alertPopup.setTitle(title)
        alertPopup.setMessage(if (action == 4 || action == 5) Utility.linkifyHtml(msg, Linkify.ALL) else msg)

        var positiveBtnText: String? = null
        var negativeBtnText: String? = null
        if (action == 1 || action == 2 || action == 3) {
            positiveBtnText = getString(R.string.str_yes_sure)
            negativeBtnText = getString(R.string.no_thanks)
        } else if (action == 4 || action == 5) {
            positiveBtnText = getString(R.string.ok)
        }

        alertPopup.setPositiveButton(
            positiveBtnText
        ) { alert, _ ->
            when (action) {
                1 -> {
                    enrollInSession()
                }

                2 -> {
                    // When the dialog comes from the enrolled-session menu, enrolledSession has
                    // not run. The enrolled session is therefore copied into iltSessionModel
                    // first, so unenrollFromSession has its id.
                    if (learnModel!!.iltSessionModel.isSessionEnrolled) {
                        iltSessionModel = learnModel!!.iltSessionModel
                    }
                    unenrollFromSession()
                }

                3 -> enrollInSession()
            }
            alert.dismiss()
        }
        alertPopup.setNegativeButton(
            negativeBtnText
        ) { alert, _ -> alert.dismiss() }

        val dialog = alertPopup.create()
        // After the themed dialog is shown, the title and message views are found by platform ids;
        // ?. skips the resizing when a view is not found.
        UiUtility.showThemeAlertDialog(dialog, instance.get(), title)


        val titleId = resources.getIdentifier("alertTitle", "id", "android")
        val dialogTitle = dialog.findViewById<TextView>(titleId)
        dialogTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)

        val messageView = dialog.findViewById<TextView>(android.R.id.message)
        messageView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        // LinkMovementMethod makes the linkified spans in the message tappable.
        messageView?.movementMethod = LinkMovementMethod.getInstance()
        messageView?.setLinksClickable(true)
    }

    /**
     * Shows the governance icon, colored by the course's governance status, when governance
     * or archiving applies to the course; hides it otherwise.
     */
    private fun updateGovernanceIcon() {
        if (learnModel != null && KUtility.isGovernanceOrArchivedEnabled(instance.get()!!, learnModel?.governanceModel, learnModel!!.govEnabled, false)) {
            show(binding.govIcon)
            KUtility.setGovernanceIconColor(
                instance.get()!!,
                binding.govIcon,
                learnModel!!.governanceModel!!.govStatus
            )
            binding.govIcon.setOnClickListener {
                KUtility.showGovernanceDialog(
                    instance.get()!!,
                    learnModel!!.governanceModel!!,
                    ConfigurationCache.lmsCourseLabelSingular.toLowerCase(),
                    learnModel!!.govEnabled
                )
            }
        } else {
            hide(binding.govIcon)
        }
    }

    /**
     * The pin option's label follows isPinned, and share is always listed. showAtLocation uses
     * image_action_btn only for its window. The popup sits at the top end of the window, offset by
     * arrow_padding and half the header bar height.
     */
    private fun showMoreOptionsPopup() {
        val optionItems = ArrayList<Int>()
        if (learnModel != null) {
            if (learnModel!!.isPinned) {
                optionItems.add(R.string.str_dm_unwatch_it)
            } else {
                optionItems.add(R.string.str_watch)
            }
        }
        optionItems.add(R.string.str_share)
        moreOptionsPopup =
            UiUtility.showMoreOptionsAsPopup(
                KUtility.toIntArray(optionItems),
                instance.get(),
                createMoreOptionsListener(),
                getString(R.string.str_mark_everything_as_read)
            )
        moreOptionsPopup.showAtLocation(
            findViewById<View>(R.id.image_action_btn),
            Gravity.TOP or Gravity.END,
            resources.getDimension(R.dimen.arrow_padding).toInt(),
            (resources.getDimension(R.dimen.headerbar_height) / 2).toInt()
                .plus(resources.getDimension(R.dimen.arrow_padding).toInt())
        )
    }

    /**
     * Item ids are index + 1, so "switch" is 1 and "cancel" is 2, the ids that
     * CourseDetailsOptionsListener tests.
     */
    private fun showSwitchEnrollMenu(view: View) {
        // Menu labels use the configured session label
        val switchLabel = String.format(getString(R.string.str_switch_enroll_another), ConfigurationCache.lmsSessionLabelSingular)
        val cancelLabel = getString(R.string.str_cancel_enroll)

        val optionsList = ArrayList<String>()
        optionsList.add(switchLabel)
        optionsList.add(cancelLabel)

        val popup = PopupMenu(instance.get()!!, view, Gravity.END)
        optionsList.forEachIndexed { index, option ->
            popup.menu.add(index + 1, index + 1, index + 1, option)
        }

        popup.setOnMenuItemClickListener(CourseDetailsOptionsListener(instance.get()))
        popup.show()
    }

    private fun updateHeaderBar() {
        headerBar.removeAllActionViews()
        val model = learnModel
        // Without a loaded model, and for non-curriculum courses without a delivery mode or with
        // online learning only, the more-options menu shows; every other item gets the pin button.
        if (model == null || !model.isCurriculum && (model.deliveryMode.isEmpty() || model.deliveryMode == "lms_online_learning")) {
            headerBar.setTextAwesomeButtonAction(R.drawable.main_menu_logo, R.string.far_fa_ellipsis_v, instance.get() as View.OnClickListener?)
        } else {
            headerBar.setTextAwesomeButtonAction(R.drawable.pin_it, R.string.far_fa_thumbtack, instance.get() as View.OnClickListener?)
            // onClick treats a button tagged main_menu_logo as the menu and any other action
            // button as the pin toggle. A pinned course shows the pin rotated 45 degrees in the
            // theme color.
            val pin = headerBar.getActionBtnTextByTag(R.drawable.pin_it)
            pin.rotation = if (model.isPinned) 45f else 0f
            pin.setTextColor(ContextCompat.getColor(instance.get() as Context,
                if (model.isPinned) R.color.theme_color else R.color.header_bar_title_txt_color))
        }
    }

    /**
     * The dialog can only be closed with OK, not by back or an outside touch. The local binding
     * here shadows the activity's binding. The list shows the clicked curriculum course's
     * prerequisites when one is set, and this course's otherwise. The subtitle names the
     * curriculum only for a curriculum with no course clicked.
     */
    private fun showPreRequisiteDialog() {
        val builder = AlertDialog.Builder(this)
        val binding = CoursePrerequestDialogLayoutBinding.inflate(layoutInflater)
        builder.setView(binding.root)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        binding.apply {
            rvCourseList.layoutManager = LinearLayoutManager(this@CourseDetailsActivity)
            val headerText = getString(R.string.str_pre_requisite_title).format(
                ConfigurationCache.lmsCourseLabelSingular.lowercase()
            )
            preHeaderName.text = headerText

            val subtitleFormat = getString(R.string.str_pre_requisite_subtitle)
            preHeaderDescription.text = if (learnModel!!.isCurriculum && curriculumCourseModel == null) {
                String.format(subtitleFormat, ConfigurationCache.lmsCurriculumLabel.lowercase(), ConfigurationCache.lmsCourseLabelPlural.lowercase())
            } else {
                String.format(subtitleFormat, ConfigurationCache.lmsCourseLabelSingular.lowercase(), ConfigurationCache.lmsCourseLabelPlural.lowercase())
            }

            if (curriculumCourseModel != null) {
                rvCourseList.adapter = CoursePreRequisiteAdapter(
                    this@CourseDetailsActivity,
                    curriculumCourseModel!!.preRequisiteList
                )
            } else {
                rvCourseList.adapter = CoursePreRequisiteAdapter(
                    this@CourseDetailsActivity,
                    learnModel!!.preRequisiteList
                )
            }
            okBtn.setOnClickListener {
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    /**
     * Always sends ratingDone false and starts RatingActivity without waiting for a result.
     */
    private fun openRatingScreen(courseId: String?, isCourseDone: Boolean) {
        val intent = Intent(instance.get(), RatingActivity::class.java)
        intent.apply {
            putExtra("courseId", courseId)
            putExtra("ratingDone", false)
            //Course Done or not
            putExtra("isCourseDone", isCourseDone)
        }
        isActivityPerformed = true
        startActivity(intent)
    }

    /**
     * In this class only the 660 message calls this, with fromCurriculumCourse true, so the result
     * returns as 4040 and code 1 triggers a lite reload. The clicked curriculum course's id goes
     * along when one is set.
     */
    private fun launchRatingActivity(isRatingDone: Boolean, courseDone: Boolean, fromCurriculumCourse: Boolean = false) {
        val intent = Intent(instance.get(), RatingActivity::class.java)
        intent.putExtra("courseId", courseId)
        intent.putExtra("ratingDone", isRatingDone)
        intent.putExtra("isCourseDone", courseDone)
        if (curriculumCourseModel != null) {
            intent.putExtra("mainCurriculumCourseId", curriculumCourseModel!!.id)
        }
        isActivityPerformed = true
        if (fromCurriculumCourse) {
            startActivityForResult(intent, 4040)
        } else {
            startActivity(intent)
        }
    }

    /**
     * super handles each reply first, and only unhandled replies become messages here. The small
     * loader is hidden for every reply. For the listed types, an error posts arg2 4 with the error
     * text; other types are passed to super.cacheModified again.
     */
    override fun cacheModified(transaction: MTransaction?): MResponse {
        Log.d("CourseDetailsActivity", "cacheModified() : BEGIN")
        val response = super.cacheModified(transaction)
        binding.llProgressBar.hide()
        if (!response.isHandled) {
            if (response.isError) {
                when (transaction?.requestType) {
                    600, 624, 604, 621, 602, 659, 660, 661, 668, 670, 671, 672 -> {
                        if (transaction.requestType == 604)
                            ProgressDialogHandler.dismiss(instance.get() as FragmentActivity?, "Question")
                        postResult(transaction.requestType, 4, response.errorString)
                    }

                    else -> super.cacheModified(transaction)
                }
            } else {
                when (transaction?.requestType) {
                    600, 624 -> {
                        var respString: Any? = null
                        var msgWhat = 3
                        // A "success" key that is present and not true makes the message an error
                        // (4) carrying the reply's "message". A missing key or a value of true
                        // gives 3 with no text.
                        if (response.response["success"] != null &&
                            response.response["success"] != true
                        ) {
                            msgWhat = 4
                            respString = transaction.mResponse.response["message"]
                        }
                        postResult(transaction.requestType, msgWhat, respString)
                    }

                    // 604 always dismisses the "Question" progress dialog. With a "question" in
                    // the reply, the temporary question list is cleared, the new question goes to
                    // the top of the cached course, and totalQuestions is set to the list size.
                    // Then 3 is posted with the message, and handleUI uses it to clear the ask box
                    // and show the text.
                    604 -> {
                        ProgressDialogHandler.dismiss(instance.get() as FragmentActivity?, "Question")
                        if (transaction.mResponse.response != null && transaction.mResponse.response["question"] != null) {
                            val message =
                                transaction.mResponse.response["message"]
                            // clear the temporary question list
                            Cache.tempCourseQuestionList.clear()
                            val learnModel =
                                Cache.learnMasterMap[courseId]
                            // add new question at top and then submit
                            learnModel?.questions?.add(0, transaction.mResponse.response["question"] as CourseQuestionsModel)
                            learnModel?.totalQuestions = learnModel?.questions!!.size
                            postResult(transaction.requestType, 3, message)
                        } else {
                            // add new question at top and refresh
                            val learnModel =
                                Cache.learnMasterMap[courseId]
                            // Without the key, the reply is applied here directly: any typed
                            // question is added and the header redrawn, and no message is posted.
                            if (learnModel != null) {
                                (transaction.mResponse.response?.get("question") as? CourseQuestionsModel)?.let {
                                    learnModel.questions.add(0, it)
                                }
                                learnModel.totalQuestions = learnModel.questions.size
                                updateCourseDetailsUi()
                            }
                        }
                    }

                    621, 602, 659, 660 -> {
                        if (transaction.mResponse.response != null) {
                            val respString = transaction.mResponse.response["message"]
                            // Any reply that carries a "success" key, whatever its value, is
                            // posted as 4 with its message; replies without the key get 3. A null
                            // response posts nothing. Example: a reply with "success" false and
                            // "message" "x" gives 4 with "x".
                            val msgWhat =
                                if (transaction.mResponse.response["success"] != null) {
                                    4
                                } else {
                                    3
                                }
                            postResult(transaction.requestType, msgWhat, respString)
                        }
                    }

                    // These types post 3 with no text, and handleUI then reads the updated cache.
                    661, 668, 670, 671, 672 -> postResult(transaction.requestType, 3)

                    else -> super.cacheModified(transaction)
                }
            }
        }
        Log.d("CourseDetailsActivity", "cacheModified() : END")
        return response
    }

    /**
     * Every result uses what 1, the only what value that this class's handleUI handles itself;
     * arg1 carries the request type and arg2 the 3-or-4 outcome.
     */
    private fun postResult(requestType: Int, arg2: Int, obj: Any? = null) {
        mHandler.sendMessage(mHandler.obtainMessage(1, requestType, arg2, obj))
    }

    /**
     * A stale 606 is treated like a successful 606 reply and goes through the handler with arg2 3.
     */
    override fun UIStale(requestType: Int) {
        if (requestType == 606) {
            postResult(requestType, 3)
        } else super.UIStale(requestType)
    }

    /**
     * An enrolment with switchSession set asks to switch from the current enrolled session to
     * model and clears the flag (action 1); a fresh enrolment asks for plain confirmation (action
     * 3). Unenrolling from a completed course only explains the error (action 4); otherwise the
     * user is asked to cancel (action 2). model is stored last, so the dialog's buttons act on it.
     */
    override fun enrolledSession(model: ILTSessionModel, isEnroll: Boolean) {
        if (isEnroll) {
            if (isSwitchSession) {
                isSwitchSession = false
                showAlertDialog(
                    getString(R.string.str_confirm_enrollment).format("${ConfigurationCache.lmsSessionLabelSingular}"),
                    getString(R.string.str_switch_enrollment_alert_message).format(
                        "${ConfigurationCache.lmsSessionLabelSingular.lowercase(Locale.getDefault())}",
                        learnModel!!.iltSessionModel.iltSessionTitle,
                        "${ConfigurationCache.lmsSessionLabelSingular.lowercase(Locale.getDefault())}",
                        "${ConfigurationCache.lmsSessionLabelSingular.lowercase(Locale.getDefault())}",
                        "${ConfigurationCache.lmsSessionLabelSingular.lowercase(Locale.getDefault())}",
                        model.iltSessionTitle), 1)
            } else {
                showAlertDialog(
                    getString(R.string.str_confirm_enrollment).format("${ConfigurationCache.lmsSessionLabelSingular}"),
                    getString(R.string.str_new_enrollment_alert_message).format(
                        "${ConfigurationCache.lmsSessionLabelSingular.lowercase(Locale.getDefault())}",
                        model.iltSessionTitle), 3)
            }
        } else {
            if (learnModel!!.isCourseComplete)
                showAlertDialog(getString(R.string.str_enrollment_error),
                    getString(R.string.str_enroll_error_msg).format(
                        "${ConfigurationCache.lmsSessionLabelSingular.lowercase(Locale.getDefault())}",
                        "${ConfigurationCache.lmsSessionLabelSingular.lowercase(Locale.getDefault())}",
                        model.iltSessionTitle,
                        "${ConfigurationCache.lmsSessionLabelSingular.lowercase(Locale.getDefault())}"), 4)
            else
                showAlertDialog(getString(R.string.str_confirm_unenrollment),
                    getString(R.string.str_cancel_enrollment_alert_message).format(
                        ConfigurationCache.lmsSessionLabelSingular,
                        model.iltSessionTitle), 2)
        }
        this.iltSessionModel = model
    }

    /** Shows the reply's message, when there is one. */
    private fun showText(text: Any?) {
        if (text != null && text.toString().isNotEmpty())
            MAToast.makeText(this, text.toString(), Toast.LENGTH_SHORT)
    }

    /**
     * Runs the UI part of each posted result; arg2 4 marks an error, with obj as its text.
     */
    override fun handleUI(message: Message?) {
        Log.d("CourseDetailsActivity", "handleUI() : BEGIN")
        if (message != null) {
            when (message.what) {
                1 -> {
                    when (message.arg1) {
                        // Course details response: reload the course from the cache
                        600, 624 -> {
                            val error = message.obj
                            // A failed course-details reply that carries text shows the text and
                            // closes the screen.
                            if (message.arg2 == 4 && error != null && error.toString().isNotEmpty()) {
                                MAToast.makeText(this, message.obj.toString(), Toast.LENGTH_LONG)
                                handleBack()
                            } else {
                                // Only a non-lite 624 message updates isRatingPending: it is false
                                // right after the review screen and true otherwise.
                                if (message.arg1 == 624 && !isRefreshLite) {
                                    isRatingPending = !isFromReviewActivity
                                    isFromReviewActivity = false
                                    isRefreshLite = false
                                }
                                learnModel = Cache.learnMasterMap[courseId]
                                updateGovernanceIcon()
                                headerBar.hideProgressLoaderInUI()
                                binding.swipeRefreshLayout.isRefreshing = false
                                // If the cache still lacks the course, a screen opened from a link
                                // closes; any other screen stays as it is.
                                if (learnModel != null) {
                                    refreshCourseViews()
                                } else {
                                    if (fromLink) {
                                        isActivityPerformed = true
                                        finish()
                                    }
                                }
                            }
                        }
                        604 -> {
                            if (message.arg2 == 3) {
                                // The is test also covers a null currentFragment.
                                currentFragment.let {
                                    if (it is CourseInfoFragment) {
                                        it.clearAskQ()
                                        updateCourseDetailsUi()
                                    }
                                }
                            }
                            showText(message.obj)
                        }
                        606 -> {
                            // A successful 606 marks the cached lists for the rating copy. For a
                            // completed course, it also reloads the details lightly so the new
                            // rating shows.
                            if (message.arg2 == 3) {
                                reloadPending = true
                                if (learnModel!!.stage == 1)
                                    sendRequest(true)
                            }
                            showText(message.obj)
                        }
                        // Pre-requisite check before starting a course
                        621 -> {
                            // On success, the prerequisite dialog opens when the course still has
                            // prerequisites; otherwise its flag is cleared and the course starts.
                            // The course in question is the clicked curriculum course when one is
                            // set, and this course otherwise.
                            if (message.arg2 == 3) {
                                if (curriculumCourseModel != null) {
                                    if (curriculumCourseModel!!.isPreRequisite && curriculumCourseModel!!.preRequisiteList.size > 0)
                                        showPreRequisiteDialog()
                                    else {
                                        curriculumCourseModel!!.isPreRequisite = false
                                        startCourse(curriculumCourseModel!!)
                                    }
                                } else {
                                    if (learnModel!!.isPreRequisite && learnModel!!.preRequisiteList.size > 0)
                                        showPreRequisiteDialog()
                                    else {
                                        learnModel!!.isPreRequisite = false
                                        startCourse(learnModel!!)
                                    }
                                }
                            } else {
                                // On arg2 4, the flag and list are cleared and the course starts
                                // as if it had no prerequisites. A plain course opens; a
                                // curriculum with no clicked course sends the start request and
                                // moves to the content page; a clicked curriculum course opens.
                                if (!learnModel!!.isCurriculum) {
                                    learnModel!!.isPreRequisite = false
                                    learnModel!!.preRequisiteList.clear()
                                    startCourse(learnModel!!)
                                } else {
                                    if (curriculumCourseModel == null) {
                                        learnModel!!.isPreRequisite = false
                                        learnModel!!.preRequisiteList.clear()
                                        RequestUtility.startCurriculumCourse(instance.get(), learnModel!!.id)
                                        showCurriculumTab()
                                    } else {
                                        curriculumCourseModel!!.isPreRequisite = false
                                        curriculumCourseModel!!.preRequisiteList.clear()
                                        startCourse(curriculumCourseModel!!)
                                    }
                                }
                            }
                        }
                        602 -> updateHeaderBar()
                        659, 660 -> {
                            // Stops the swipe spinner and, when the curriculum page is showing,
                            // redraws it and the header.
                            binding.swipeRefreshLayout.isRefreshing = false
                            val mFragment = currentFragment
                            if (mFragment is CurriculumContentFragment && mFragment.view != null) {
                                mFragment.setListData(true)
                                updateCourseDetailsUi()
                            }
                            // A completed curriculum that is not rated yet asks for a rating
                            if (message.arg1 == 660) {
                                if (learnModel!!.isCurriculum && learnModel!!.stage == 1 && !learnModel!!.isRated
                                    && ConfigurationCache.isLMSReviewRatingShown && Cache.isCurriculumRatingShown)
                                    launchRatingActivity(false, true, true)
                            }
                        }
                        661 -> {
                            // Shows any error text, then redraws the curriculum page and header
                            // when that page is showing.
                            if (message.arg2 == 4 && message.obj != null)
                                MAToast.makeText(this, message.obj.toString(), Toast.LENGTH_SHORT)
                            val mFragment = currentFragment
                            if (mFragment is CurriculumContentFragment && mFragment.view != null) {
                                mFragment.setListData(true)
                                updateCourseDetailsUi()
                            }
                        }
                        668 -> {
                            // Stops the spinner, shows any error text, and redraws the session
                            // page and header when that page is showing.
                            binding.swipeRefreshLayout.isRefreshing = false
                            if (message.arg2 == 4 && message.obj != null)
                                MAToast.makeText(this, message.obj.toString(), Toast.LENGTH_SHORT)
                            val f = currentFragment
                            if (f is ILTCourseFragment) {
                                f.setListData(true)
                                updateCourseDetailsUi()
                            }
                        }
                        // Session location filters
                        670 -> {
                            if (message.arg2 == 4 && message.obj != null)
                                MAToast.makeText(this, message.obj.toString(), Toast.LENGTH_SHORT)
                            // Two entries are put at the front of the cached office locations.
                            // Their keys, "all_sessions" and "webinars", are among the values
                            // parseSessionFilters passes through unchanged. This runs for every
                            // 670 message, including one with error text.
                            Cache.sessionOfficeLocationModelArrayList.add(0, SessionLocationFilterModel("all_sessions", getString(R.string.all)))
                            Cache.sessionOfficeLocationModelArrayList.add(1, SessionLocationFilterModel("webinars", "Webinars Only"))
                        }
                        // Session enrolment (671) or unenrolment (672)
                        671, 672 -> {
                            if (message.arg2 == 4 && message.obj != null) {
                                val mMsg = message.obj.toString()
                                MAToast.makeText(this, mMsg, Toast.LENGTH_SHORT)
                            } else {
                                val fragment = currentFragment
                                if (fragment is ILTCourseFragment) {
                                    // On the session page, enrolment marks iltSessionModel
                                    // enrolled, marks every other listed session not enrolled, and
                                    // makes it the course's enrolled session. Unenrolment clears
                                    // the flag on the matching list entry and replaces the
                                    // enrolled session with a new ILTSessionModel. On the info
                                    // page, both types apply those clearing steps. The header is
                                    // redrawn in both cases.
                                    if (message.arg1 == 671) {
                                        if (!learnModel!!.iltSessionModelList.isNullOrEmpty()) {
                                            for (session in learnModel!!.iltSessionModelList!!) {
                                                if (session.iltSessionId != iltSessionModel!!.iltSessionId)
                                                    session.isSessionEnrolled = false
                                            }
                                        }
                                        iltSessionModel!!.isSessionEnrolled = true
                                        learnModel!!.iltSessionModel = iltSessionModel!!
                                    } else {
                                        if (!learnModel!!.iltSessionModelList.isNullOrEmpty()) {
                                            learnModel!!.iltSessionModelList!![learnModel!!.iltSessionModelList!!.indexOf(iltSessionModel)].isSessionEnrolled = false
                                        }
                                        iltSessionModel!!.isSessionEnrolled = false
                                        learnModel!!.iltSessionModel = ILTSessionModel()
                                    }
                                    fragment.setListData(true)
                                } else if (fragment is CourseInfoFragment) {
                                    if (!learnModel!!.iltSessionModelList.isNullOrEmpty()) {
                                        learnModel!!.iltSessionModelList!![learnModel!!.iltSessionModelList!!.indexOf(iltSessionModel)].isSessionEnrolled = false
                                    }
                                    learnModel!!.iltSessionModel = ILTSessionModel()
                                }
                                updateCourseDetailsUi()
                            }
                        }
                        else -> super.handleUI(message)
                    }
                }
                else -> super.handleUI(message)
            }
        }
        Log.d("CourseDetailsActivity", "handleUI() : END")
    }

    /**
     * The action button's tag decides what happens: main_menu_logo opens the more-options popup,
     * and any other tag toggles the pin. Other views go to super.
     */
    override fun onClick(v: View?) {
        when {
            v!!.id == R.id.image_action_btn -> {
                when {
                    v.tag == R.drawable.main_menu_logo -> showMoreOptionsPopup()

                    else -> togglePinned()
                }
            }
            else -> super.onClick(v)
        }
    }

    /**
     * The clicked course is remembered for the prerequisite and rating paths, and toolbarExpanded
     * makes the next resume collapse the app bar. Without prerequisites the course opens at once;
     * with prerequisites and a network, the list is fetched first.
     */
    override fun onCurricullumCourseClicked(model: LearnModel) {
        curriculumCourseModel = model
        if (!toolbarExpanded) toolbarExpanded = true
        if (!model.isPreRequisite) startCourse(model)
        else {
            if (Utility.isNetworkAvailable(this)) {
                binding.llProgressBar.show()
                loadPrerequisites(model.id)
            }
        }
    }


    /**
     * Back always goes through handleBack and is consumed here.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                handleBack()
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

	public override fun onMAMActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		when (requestCode) {
            // Forwarded to ILTCourseFragment.onActivityResult only when the session page is
            // showing.
            1000 -> {
				val fragment = this.currentFragment
				if (fragment != null && fragment is ILTCourseFragment) {
					(fragment as ILTCourseFragment).onActivityResult(requestCode, resultCode, data)
				}
			}
            // Result code 1 from the curriculum rating screen triggers a lite reload.
            4040 -> {
				if (resultCode == 1) {
					refreshLite = true
					sendRequest(true)
				}
			}
            // A deleted review reloads with refreshLite false and fromReviewActivity true, so a
            // following 624 message sets isRatingPending false instead of prompting for a rating.
            2020 -> {
				if (data != null && data.extras != null && data.extras!!.containsKey("isReviewDeletedFlag") && data.extras!!.getBoolean("isReviewDeletedFlag")) {
					refreshLite = false
					fromReviewActivity = true
					sendRequest(true)
				}
			}
            // Records courseStage for the automatic rating check. For a plain course, it reloads
            // lightly and marks the result, so CourseInfoFragment does not reload the video.
            1010 -> {
				courseStage = if (resultCode != 1 && learnModel != null) learnModel!!.stage else 1
				if (learnModel != null && !learnModel!!.isCurriculum) {
					sendRequest(true)
					fromActivityResult = true
				}
			}
            // Calls setRequestSend(false) before the page's sendRequest, and only when the
            // curriculum page is showing and the activity is alive.
            3030 -> {
				val fragment = this.currentFragment
				if (fragment != null && fragment is CurriculumContentFragment && UiUtility.isActivityAlive(this)) {
					(fragment as CurriculumContentFragment).setRequestSend(false)
					fragment.sendRequest(this, true)
				}
			}
            else -> {
				super.onMAMActivityResult(requestCode, resultCode, data)
			}
        }
	}

	/**
	 * Order matters: instance comes before anything that calls instance.get(), binding before
	 * init, and init (which creates headerBar) before setupViewPager and sendRequest. A cached
	 * model with a start URL, opened neither from a link nor to change tab, is drawn from the
	 * cache at once and then refreshed lightly with both lite flags set, unless
	 * isCertificateAttachRefresh asks for a full request. Any other case sends a full request, and
	 * an instructor-led course opened to change tab moves to its session page.
	 */
	public override fun onMAMCreate(savedInstanceState: Bundle?) {
		super.onMAMCreate(savedInstanceState)
		instance = WeakReference(this)
		_binding = ActivityCourseDetailsBinding.inflate(layoutInflater)
		// Without custom landing and with the bottom bar off for inner views, the layout becomes
		// the content view; otherwise setMenuDrawer hosts it.
		if (!fromCustomLanding && !ConfigurationCache.isBottomBarEnabledForInnerViews)
			setContentView(binding.root)
		else
			setMenuDrawer(binding.root)

		courseId = intent.getStringExtra("courseId")
		activityTitle = intent.getStringExtra("courseName")
		fromLink = intent.getBooleanExtra("IS_FROM_LINK", false)
		changeTab = intent.getBooleanExtra("isChangeTab", false)
		fromCertificate = intent.getBooleanExtra("from_certificate", false)
		// Negative dp values converted to pixels, matching AppBarLayout's negative offsets while
		// collapsing.
		appBarOffsetSmall = UiUtility.dpToPx(instance.get(), -30f)
		appBarOffsetMedium = UiUtility.dpToPx(instance.get(), -50f)
		appBarOffsetLarge = UiUtility.dpToPx(instance.get(), -70f)
		learnModel = Cache.learnMasterMap.get(courseId)
		init()
		setupViewPager()
		if (learnModel != null && learnModel!!.startCourseUrl.isNotEmpty() && !fromLink && !changeTab) {
			if (learnModel!!.isCertificateAttachRefresh) {
				sendRequest(false)
				learnModel!!.isCertificateAttachRefresh = false
			} else {
				refreshCourseViews()
				refreshLite = true
				curriculumRefreshLite = true
				sendRequest(true)
			}
		} else {
			if (learnModel == null)
				learnModelNullEmpty = true
			sendRequest(false)
			if(changeTab && learnModel?.deliveryMode == "lms_instructor_led_training") {
				showCurriculumTab()
			}
		}
	}

	/**
	 * Clears the shared question, review and learner lists kept in Cache, so they do not carry
	 * over to the next course screen.
	 */
	public override fun onMAMDestroy() {
		super.onMAMDestroy()
		Cache.tempCourseQuestionList = ArrayList()
		Cache.tempReviewsList = ArrayList()
		Cache.courseOngoingUsersList.clear()
		Cache.courseCompletedUsersList.clear()

	}

	/**
	 * Expands the app bar on resume unless a curriculum course click asked for it collapsed; that
	 * request is used once. Each resume registers this activity again with
	 * registerUIStaleListener.
	 */
	public override fun onMAMResume() {
		super.onMAMResume()
		if (!toolbarExpanded) {
			binding.appBar.setExpanded(true, true)
		} else {
			binding.appBar.setExpanded(false, true)
			toolbarExpanded = false
		}
		registerUIStaleListener(instance.get())
	}

	/**
	 * The title update is posted to the app bar's queue, so it runs later on the UI thread instead
	 * of inside the offset callback.
	 */
	override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
		appBarLayout!!.post {
            updateHeaderTitle(verticalOffset, this@CourseDetailsActivity)
        }
	}

	/**
	 * Home navigates back, and the item is still passed to super.
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == android.R.id.home) {
            handleBack()
		}
		return super.onOptionsItemSelected(item)
	}

	/**
	 * Item 1 (switch) moves to the session page and sets switchSession, so the next enrolment
	 * confirmation is the switch dialog. Item 2 (cancel) asks to confirm unenrolment from the
	 * enrolled session with action 2. Both return false.
	 */
	private class CourseDetailsOptionsListener(private var activity: CourseDetailsActivity?) : PopupMenu.OnMenuItemClickListener {

        override fun onMenuItemClick(item: MenuItem): Boolean {
            when (item.itemId) {
                2 ->
                    activity!!.showAlertDialog(activity!!.getString(R.string.str_confirm_unenrollment), java.lang.String.format(activity!!.getString(R.string.str_cancel_enrollment_alert_message), ConfigurationCache.lmsSessionLabelSingular, activity!!.learnModel!!.iltSessionModel.iltSessionTitle),
                        2)
                1 -> {
                    activity!!.showCurriculumTab()
                    activity!!.switchSession = true
                }
            }
            return false
        }
    }

	/**
	 * All three branches send the same getCourseDetail request with isLite and expand the app bar;
	 * they differ only in the header loader. The loader shows only on the last branch (a lite
	 * request, or a full one for a model that has a start URL) and never for a swipe refresh.
	 * Example: created without a model, sendRequest(false) takes the first branch and shows no
	 * header loader.
	 */
	fun sendRequest(isLite: Boolean, onSwipeRefreshLite: Boolean = false) {
		if (!isLite && learnModel == null) {
			binding.appBar.setExpanded(true, true)
			RequestUtility.getCourseDetail(this.instance.get(), courseId, isLite)
		} else if (!isLite && learnModel!!.startCourseUrl.isEmpty()) {
			binding.appBar.setExpanded(true, true)
			RequestUtility.getCourseDetail(this.instance.get(), courseId, isLite)
		} else {
			if (!onSwipeRefreshLite)
				headerBar.showProgressLoaderInUI()
			binding.appBar.setExpanded(true, true)
			RequestUtility.getCourseDetail(this.instance.get(), courseId, isLite)
		}
	}

	/**
	 * Holds fragment instances created up front, in the order they were added, with titles in a
	 * parallel list. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the page on screen.
	 */
	@SuppressLint("WrongConstant")
	inner class ViewPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
		private val fragments = ArrayList<Fragment>()
		private val titles = ArrayList<String>()

		internal fun addFragment(fragment: Fragment, title: String) {
			fragments.add(fragment)
			titles.add(title)
		}

		override fun getCount(): Int {
			return fragments.size
		}

		override fun getItem(position: Int): Fragment {
			return fragments[position]
		}

		override fun getPageTitle(position: Int): CharSequence? {
			return titles[position]
		}
	}

	/**
	 * Tapped text links carry the app's own package in the browser application id extra. Those
	 * intents go first to the in-app link handler, and the normal start runs only when the handler
	 * does not report them handled.
	 */
	override fun startActivity(intent: Intent) {
		var complete = false
		if (Intent.ACTION_VIEW == intent.action) {
			val packageId = intent.getStringExtra("com.android.browser.application_id")
			if (applicationContext.packageName == packageId) {
				val linkifyWithMangoApps = LinkifyWithMangoApps(instance.get(), intent)
				complete = linkifyWithMangoApps.handleLinkifyText()
			}
		}
		if (!complete) {
			super.startActivity(intent)
		}
	}
	/**
	 * Sets width divided by height as the drawee's aspect ratio, so the certificate keeps its
	 * shape; null image info leaves the view unchanged.
	 */
	fun updateViewSize(draweeView: SimpleDraweeView, imageInfo: ImageInfo?) {
		if (imageInfo != null) {
			draweeView.aspectRatio = imageInfo.width.toFloat() / imageInfo.height
		}
	}

	/**
	 * Lists prerequisite course names from the given list; tapping a row opens that course through
	 * openPrerequisiteCourse.
	 */
	class CoursePreRequisiteAdapter(val context: Context, private var courseList: ArrayList<PreRequisiteModel>) : RecyclerView.Adapter<CoursePreRequisiteAdapter.CustomViewHolder>() {

		inner class CustomViewHolder(val binding: CoursePrerequisiteListItemBinding) : RecyclerView.ViewHolder(binding.root)

		override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
			val preRequisiteModel = courseList[position]
			holder.binding.tvCourseTitle.text = preRequisiteModel.name
			holder.itemView.setOnClickListener { openPrerequisiteCourse(preRequisiteModel, this, it) }
		}

		companion object {
			/** A tap on a prerequisite (also CourseClickListener): opens that course. */
			@JvmStatic
			fun openPrerequisiteCourse(preRequisiteModel: PreRequisiteModel, adapter: CoursePreRequisiteAdapter, view: View) {
				// A course found in the cache opens through KUtility.openCourseDetail. Any other
				// course opens in a new CourseDetailsActivity marked as coming from a link, which
				// forces a full request and closes again if the course still cannot be loaded.
				val context = adapter.context
				// Open the cached course directly, otherwise load it by id
				val courseDetailModel:LearnModel?=Cache.learnMasterMap[preRequisiteModel.id]
				if(courseDetailModel!=null) {
					KUtility.openCourseDetail(courseDetailModel, context)
				} else {
					val intent= Intent(context, CourseDetailsActivity::class.java)
					intent.putExtra("courseId", preRequisiteModel.id)
					intent.putExtra("courseName", preRequisiteModel.name)
					intent.putExtra("IS_FROM_LINK", true)
					if(context is BaseActivity)
						context.isActivityPerformed=true
					context.startActivity(intent)
				}
			}
		}

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {

			// Rows are inflated against the parent without being attached to it, as RecyclerView
			// requires.
			return CustomViewHolder(CoursePrerequisiteListItemBinding.inflate(LayoutInflater.from(context),parent,false))
		}

		override fun getItemCount(): Int {
			return courseList.size
		}
	}
}
