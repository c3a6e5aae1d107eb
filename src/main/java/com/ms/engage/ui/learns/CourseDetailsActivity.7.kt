package com.ms.engage.ui.learns

import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.facebook.drawee.interfaces.DraweeController
import com.google.android.material.appbar.AppBarLayout
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.databinding.ActivityCourseDetailsBinding
import com.ms.engage.model.ILTSessionModel
import com.ms.engage.model.LearnModel
import com.ms.engage.model.SessionLocationFilterModel
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.ui.learns.adapters.EnrollSessionClickListener
import com.ms.engage.ui.learns.adapters.OnCurricullumCourseListener
import com.ms.engage.ui.learns.fragments.CourseInfoFragment
import com.ms.engage.ui.learns.fragments.CurriculumContentFragment
import com.ms.engage.ui.learns.fragments.ILTCourseFragment
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.show
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Course detail screen. It routes enrolment and curriculum clicks and handles responses delivered
 * to handleUI as message codes in arg1.
 */
class CourseDetailsActivity : EngageBaseActivity(), AppBarLayout.OnOffsetChangedListener,
    OnCurricullumCourseListener, EnrollSessionClickListener {

    var courseId: String? = null; private set
    private lateinit var adapterPager: ViewPagerAdapter
    var learnModel: LearnModel? = null; private set
    var curriculumCourseModel: LearnModel? = null; private set
    var isFromLink: Boolean = false; private set
    var isChangeTab: Boolean = false; private set
    var isFromActivityResult: Boolean = false; private set

    lateinit var controller: DraweeController
    private var reloadPending: Boolean = false
    private var isRatingPending: Boolean = false
    var isFromReviewActivity: Boolean = false; private set
    var isToolbarExpanded: Boolean = false; private set
    lateinit var headerBar: MAToolBar
    var isRefreshLite: Boolean = false; private set
    lateinit var instance: WeakReference<CourseDetailsActivity>
    var isCurriculumRefreshLite: Boolean = false; private set

    var iltSessionModel: ILTSessionModel? = null; private set
    var isSwitchSession: Boolean = false; private set
    var selectedLocationString: String? = null; private set
    var selectedTimeString: String? = null; private set
    var isLearnModelNullEmpty: Boolean = false; private set

    private var _binding: ActivityCourseDetailsBinding? = null
    /**
     * Throws if read before _binding is assigned, so only use it while the view is set up.
     */
    val binding: ActivityCourseDetailsBinding
        get() = _binding!!
    lateinit var moreOptionsPopup: android.widget.PopupWindow

    override fun enrolledSession(model: ILTSessionModel, isEnroll: Boolean) {
        if (isEnroll) {
            // The switch flag is cleared on first use, so only the next enrolment is shown as a
            // switch.
            if (isSwitchSession) {
                isSwitchSession = false
                // The last argument picks the dialog kind: 1 switch, 3 new enrolment, 2
                // unenrolment, 4 enrolment error.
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
            // A completed course cannot be unenrolled, so the error dialog is shown instead of a
            // confirmation.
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
        // Stored after every dialog, because the 671/672 handler reads it with !! to update
        // enrolment state.
        this.iltSessionModel = model
    }

    /**
     * Null until the pager adapter is set up, so callers must accept null; `is` checks below do.
     */
    val currentFragment: Fragment?
        get() = if (this::adapterPager.isInitialized) adapterPager.getItem(binding.viewpager.currentItem) else null

    /**
     * Only what == 1 is handled here and dispatched on arg1. In these branches arg2 == 3 triggers
     * follow-up work, and arg2 == 4 with obj set carries a message to show.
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
                            // An error with a non-empty message ends the screen instead of
                            // reloading.
                            if (message.arg2 == 4 && error != null && error.toString().isNotEmpty()) {
                                MAToast.makeText(this, message.obj.toString(), Toast.LENGTH_LONG)
                                handleBack()
                            } else {
                                // Responses with code 624 that are not lite refreshes mark a
                                // rating as pending, unless the screen returned from the review
                                // activity. That flag is cleared, so only one response is skipped.
                                if (message.arg1 == 624 && !isRefreshLite) {
                                    isRatingPending = !isFromReviewActivity
                                    isFromReviewActivity = false
                                    isRefreshLite = false
                                }
                                // Always re-read from the cache rather than the response. A
                                // missing entry closes a link-opened screen, and otherwise leaves
                                // the views unchanged.
                                learnModel = Cache.learnMasterMap[courseId]
                                updateGovernanceIcon()
                                headerBar.hideProgressLoaderInUI()
                                if (learnModel != null) {
                                    refreshCourseViews()
                                } else {
                                    if (isFromLink) {
                                        isActivityPerformed = true
                                        finish()
                                    }
                                }
                            }
                        }
                        604 -> {
                            if (message.arg2 == 3) {
                                currentFragment.let {
                                    if (it is CourseInfoFragment) {
                                        it.clearAskQ()
                                        updateCourseDetailsUi()
                                    }
                                }
                            }
                            val mMsg = message.obj
                            if (mMsg != null && mMsg.toString().isNotEmpty()) {
                                val source = message.obj.toString()
                                MAToast.makeText(this, source, Toast.LENGTH_SHORT)
                            }
                        }
                        606 -> {
                            if (message.arg2 == 3) {
                                // The reload is always marked pending, but it is sent right away
                                // only when the course stage is 1.
                                reloadPending = true
                                if (learnModel!!.stage == 1)
                                    sendRequest(true)
                            }
                            val mMsg = message.obj
                            if (mMsg != null && mMsg.toString().isNotEmpty()) {
                                val source = message.obj.toString()
                                MAToast.makeText(this, source, Toast.LENGTH_SHORT)
                            }
                        }
                        // Pre-requisite check before starting a course
                        621 -> {
                            if (message.arg2 == 3) {
                                if (curriculumCourseModel != null) {
                                    // A selected curriculum course takes precedence over the main
                                    // course. The prerequisite dialog needs both the flag and a
                                    // non-empty list; otherwise the flag is cleared and the course
                                    // starts directly.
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
                                // When the check does not succeed, prerequisites are dropped and
                                // the course starts anyway. A curriculum with no selected child
                                // course starts the curriculum itself and switches to its tab.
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
                            binding.swipeRefreshLayout.isRefreshing = false
                            val mFragment = currentFragment
                            // The fragment can exist without a view, and setListData works on its
                            // views, so both are checked.
                            if (mFragment is CurriculumContentFragment && mFragment.view != null) {
                                mFragment.setListData(true)
                                updateCourseDetailsUi()
                            }
                            // A completed curriculum that is not rated yet asks for a rating
                            if (message.arg1 == 660) {
                                // All five conditions must hold: curriculum, stage 1, not yet
                                // rated, and rating enabled in both caches.
                                if (learnModel!!.isCurriculum && learnModel!!.stage == 1 && !learnModel!!.isRated
                                    && ConfigurationCache.isLMSReviewRatingShown && Cache.isCurriculumRatingShown)
                                    launchRatingActivity(false, true, true)
                            }
                        }
                        661 -> {
                            if (message.arg2 == 4 && message.obj != null)
                                MAToast.makeText(this, message.obj.toString(), Toast.LENGTH_SHORT)
                            val mFragment = currentFragment
                            if (mFragment is CurriculumContentFragment && mFragment.view != null) {
                                mFragment.setListData(true)
                                updateCourseDetailsUi()
                            }
                        }
                        668 -> {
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
                            // The two fixed filters are inserted at the front, "all" first and
                            // webinars second, ahead of the fetched locations.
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
                                    if (message.arg1 == 671) {
                                        // Enrolment is exclusive. Every other session in the list
                                        // is marked unenrolled, and the chosen one becomes the
                                        // course's session.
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
                                            // The list entry equal to the stored session is
                                            // unenrolled, and the course's session is reset to an
                                            // empty model.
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
                                // Runs after either fragment branch so the header reflects the new
                                // enrolment state.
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

    override fun onClick(v: View?) {
        when {
            v!!.id == R.id.image_action_btn -> {
                when {
                    // A tag holding the menu logo drawable id means the button opens the options
                    // popup; any other tag toggles pinning.
                    v.tag == R.drawable.main_menu_logo -> showMoreOptionsPopup()

                    else -> togglePinned()
                }
            }
            else -> super.onClick(v)
        }
    }

    override fun onCurricullumCourseClicked(model: LearnModel) {
        curriculumCourseModel = model
        // A curriculum course click always leaves the toolbar flag set to expanded.
        if (!isToolbarExpanded) isToolbarExpanded = true
        if (!model.isPreRequisite) startCourse(model)
        else {
            // Without a network nothing happens. With one, the progress bar shows while the
            // prerequisite check that answers as 621 runs.
            if (Utility.isNetworkAvailable(this)) {
                binding.llProgressBar.show()
                loadPrerequisites(model.id)
            }
        }
    }


    /**
     * Back is always consumed and routed through handleBack, so that path decides how the screen
     * closes.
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

}
