package com.ms.engage.ui.learns

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.R
import com.ms.engage.model.ILTSessionModel
import com.ms.engage.model.LearnModel
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.ui.learns.adapters.EnrollSessionClickListener
import com.ms.engage.ui.learns.adapters.OnCurricullumCourseListener
import com.ms.engage.ui.learns.fragments.CourseContentFragment
import com.ms.engage.ui.learns.fragments.CourseInfoFragment
import com.ms.engage.ui.learns.fragments.CurriculumContentFragment
import com.ms.engage.ui.learns.fragments.ILTCourseFragment
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show

class CourseDetailsActivity : EngageBaseActivity(),
        AppBarLayout.OnOffsetChangedListener, OnCurricullumCourseListener,
        EnrollSessionClickListener {
    private lateinit var adapterPager: ViewPagerAdapter
    private var learnModel: LearnModel? = null
    private var courseId: String? = null

    private fun setupViewPager() {
        // The same bundle, holding only courseId, is shared as arguments by every tab fragment.
        val bundle = Bundle()
        bundle.putString("courseId", courseId)

        adapterPager = ViewPagerAdapter(supportFragmentManager)
        val courseInfoFragment: Fragment = CourseInfoFragment()
        courseInfoFragment.arguments = bundle
        adapterPager.addFragment(courseInfoFragment, getString(R.string.info_str))

        // A null model or a SCORM course gets only the Info tab. Otherwise a second tab is added:
        // curriculum content, chapters for online learning, or sessions for any other delivery
        // mode.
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
                // Any delivery mode other than "lms_online_learning", including an empty one,
                // falls through to the session tab.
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

    private fun updateStartCourseButton() {
        // The noun in the button label is the curriculum label for curricula, the session label
        // for instructor-led training, and the course label otherwise, including an empty delivery
        // mode.
        val item: String = if (!learnModel!!.isCurriculum) if (learnModel!!.deliveryMode.isNotEmpty()) {
            if (learnModel!!.deliveryMode == "lms_instructor_led_training") ConfigurationCache.lmsSessionLabelSingular else ConfigurationCache.lmsCourseLabelSingular
        } else {
            ConfigurationCache.lmsCourseLabelSingular
        } else ConfigurationCache.lmsCurriculumLabel
        // Stage 0 is checked first, so even instructors see "resume" there. Otherwise instructors
        // get a view label, and stage 1 means "go to" versus "start" for everyone else.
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
                // An empty label here means the button is hidden further down.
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
        // For single courses the button exists only for online or unspecified delivery.
        // Instructor-led courses never show it.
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
                        // With prerequisites and no network, the tap does nothing.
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
            // On the first tab a curriculum shows any non-empty label. On other tabs only
            // non-instructors at stage 2 or -1 see it.
            if (binding.viewpager.currentItem == 0) {
                if (startBtnLabel.isEmpty()) {
                    hide(binding.startCourseBtn)
                } else {
                    binding.startCourseBtn.text = startBtnLabel
                    show(binding.startCourseBtn)
                }
            } else {
                // The text is set even when the button stays hidden, so it is already correct if a
                // later call shows it.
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
            // Non-instructors at stage 2 or -1 start the curriculum. Every other tap switches to
            // the curriculum tab.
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

    var iltSessionModel: ILTSessionModel? = null

    
    /**
     * Actions 1 and 3 enroll and 2 unenrolls, each with yes/no buttons. Actions 4 and 5 are
     * informational, with a linkified message and only an OK button.
     */
    private fun showAlertDialog(title: String, msg: String, action: Int) {
        val alertPopup: AlertDialog.Builder =
            AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
        alertPopup.setTitle(title)
        alertPopup.setMessage(if (action == 4 || action == 5) Utility.linkifyHtml(msg, Linkify.ALL) else msg)

        // A null button label leaves that button out, so actions 4 and 5 have no negative button.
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
                    // The enrolled session is kept in iltSessionModel before unenrolling.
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
        UiUtility.showThemeAlertDialog(dialog, instance.get(), title)


        // The title has no public id, so it is looked up by the framework name "alertTitle". These
        // lookups run after the dialog is shown, and a missing view is skipped through the safe
        // calls.
        val titleId = resources.getIdentifier("alertTitle", "id", "android")
        val dialogTitle = dialog.findViewById<TextView>(titleId)
        dialogTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)

        val messageView = dialog.findViewById<TextView>(android.R.id.message)
        messageView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        // Without this, the links produced for actions 4 and 5 would render but not respond to
        // taps.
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

}
