package com.ms.engage.ui.learns

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.appbar.AppBarLayout
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.R
import com.ms.engage.model.LearnModel
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.ui.learns.adapters.EnrollSessionClickListener
import com.ms.engage.ui.learns.adapters.OnCurricullumCourseListener
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.isShowing
import com.ms.engage.utils.show
import com.ms.engage.widget.MAToolBar
import ms.imfusion.comm.ICacheModifiedListener

// Fills the course detail views, shows the rating and certificate sections,
// and sets up the toolbar, refresh and app bar.
class CourseDetailsActivity : EngageBaseActivity(), AppBarLayout.OnOffsetChangedListener,
    OnCurricullumCourseListener, EnrollSessionClickListener {

    private var courseId: String? = ""

    private var learnModel: LearnModel? = null

    private fun populateCourseViews() {

        // An automated course always shows the "via" line and never the assigner, even when
        // assignedBy is set.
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

        // Stage 0 is ongoing and 1 completed; any other stage shows "incomplete" only for an
        // assigned course and otherwise hides the status.
        when (learnModel!!.stage) {
            0 -> {
                // The count placeholder is filled with an empty string and trimmed, leaving just
                // the label.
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

        if (learnModel!!.assignedOn.isNotEmpty()) {
            // assignedOn must hold a whole number in Long range, or parseLong throws
            // NumberFormatException; an empty value skips parsing.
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
            // Same rule as assignedOn: a non-numeric completedOn throws NumberFormatException
            // here.
            binding.courseCompletedOn.text = String.format(
                getString(R.string.str_completed_on_date),
                TimeUtility.formatTimeOfByUserDate(java.lang.Long.parseLong(learnModel!!.completedOn))
            )
            show(binding.courseCompletedOn)
            hide(binding.courseDueIn)
        } else {
            hide(binding.courseCompletedOn)
        }

        // The summary heading and block appear only if at least one of the six fields above ended
        // up visible, so this check must stay after the completion-date step, which can hide the
        // due date.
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
            show(binding.ratingLayout)
            val drawable = ContextCompat.getDrawable(
                instance.get()!!,
                R.drawable.button_outline_bg_theme_color
            )
            // The cast throws ClassCastException unless this resource loads as a GradientDrawable.
            val gradientDrawable = drawable as GradientDrawable
            // setStroke takes pixels, so the outline is 1px on every density.
            gradientDrawable.setStroke(
                1,
                ContextCompat.getColor(
                    instance.get()!!,
                    R.color.home_text_color
                )
            )
            binding.ratingLayout.background = drawable
            val unwrappedDrawable = ContextCompat.getDrawable(instance.get()!!, R.drawable.star_unfilled_icon_theme_20dp)
            // Wrapping and mutating before tinting keeps the tint off other users of the same star
            // icon.
            val wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable!!)
            DrawableCompat.setTint(
                wrappedDrawable.mutate(),
                ContextCompat.getColor(
                    instance.get()!!,
                    R.color.home_text_color
                )
            )
            // setCompoundDrawables draws a drawable within its own bounds, so without setting them
            // from the intrinsic size the star would not be drawn.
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

        // A course with certificate details uses the single-certificate layout and hides the
        // per-session certificate list.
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

    private fun handleBack() {
        isActivityPerformed = true
        finish()
    }

    private fun init() {
        // The toolbar has to exist before updateHeaderBar below uses it.
        headerBar = MAToolBar(instance.get() as AppCompatActivity?, binding.toolbar)

        binding.appBar.setExpanded(true)
        updateHeaderBar()

        MAThemeUtil.setProgressBarColor(binding.progressLoader)

        // Offsets are in pixels: the refresh spinner starts at 150 and settles at 180, with no
        // scaling.
        binding.swipeRefreshLayout.setProgressViewOffset(false, 150, 180)
        UiUtility.setSwipeRefreshLayoutColor(binding.swipeRefreshLayout, instance.get())

        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.progressBar.visibility = View.VISIBLE
            openRatingScreen(courseId, false)
        }
        // The activity registers itself as the app bar's offset listener.
        binding.appBar.addOnOffsetChangedListener(instance.get() as AppBarLayout.OnOffsetChangedListener?)

        if (learnModel != null) {
            // Office locations are requested only for courses not delivered online, and only while
            // the cached list is empty.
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

}
