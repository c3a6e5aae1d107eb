package com.ms.engage.ui.learns

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.R
import com.ms.engage.model.ILTSessionModel
import com.ms.engage.model.LearnModel
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.ui.feed.FeedActionClickListener
import com.ms.engage.ui.feed.FeedSecondaryClickListener
import com.ms.engage.ui.learns.adapters.EnrollSessionClickListener
import com.ms.engage.ui.learns.adapters.OnCurricullumCourseListener
import com.ms.engage.ui.learns.fragments.CurriculumContentFragment
import com.ms.engage.ui.learns.fragments.ILTCourseFragment
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.MAToast
import ms.imfusion.comm.ICacheModifiedListener

class CourseDetailsActivity : EngageBaseActivity(), AppBarLayout.OnOffsetChangedListener,
    OnCurricullumCourseListener, EnrollSessionClickListener {

    private var courseId: String? = null
    private var activityTitle: String? = null
    private var learnModel: LearnModel? = null
    private var refreshLite: Boolean = false
    private var iltSessionModel: ILTSessionModel? = null
    private var selectedLocationString: String? = null
    private var selectedTimeString: String? = null
    private fun showCurriculumTab() {
        binding.courseDetailsSelectorLayout.selectContentBtn.background = ContextCompat.getDrawable(baseContext, R.drawable.select_channel_tab_bg_selected)
        binding.courseDetailsSelectorLayout.selectContentBtn.setTextColor(Color.WHITE)
        // These casts need each background to be a LayerDrawable. findDrawableByLayerId returns
        // null if layer1 or layer2 is missing, and the color filter call then throws.
        val layerDrawableContent = binding.courseDetailsSelectorLayout.selectContentBtn.background as LayerDrawable
        val drawable1 = layerDrawableContent.findDrawableByLayerId(R.id.layer1)
        // SRC_IN replaces each layer's own color with the given tint, keeping only its shape.
        drawable1.setColorFilter(ContextCompat.getColor(this, R.color.home_text_color), PorterDuff.Mode.SRC_IN)
        val drawable2 = layerDrawableContent.findDrawableByLayerId(R.id.layer2)
        drawable2.setColorFilter(ContextCompat.getColor(this, R.color.home_text_color), PorterDuff.Mode.SRC_IN)
        binding.courseDetailsSelectorLayout.selectInfoBtn.background = ContextCompat.getDrawable(baseContext, R.drawable.select_category_tab_bg_unselected)
        MAThemeUtil.setTextViewThemeColor(binding.courseDetailsSelectorLayout.selectInfoBtn)
        val layerDrawableCat = binding.courseDetailsSelectorLayout.selectInfoBtn.background as LayerDrawable
        val drawable1Cat = layerDrawableCat.findDrawableByLayerId(R.id.layer1)
        drawable1Cat.setColorFilter(ContextCompat.getColor(this, R.color.theme_color), PorterDuff.Mode.SRC_IN)
        val drawable2Cat = layerDrawableCat.findDrawableByLayerId(R.id.layer2)
        drawable2Cat.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN)
        // Page 1 of the view pager is the content tab, and page 0 is the info tab.
        binding.viewpager.currentItem = 1

        // Start is shown only to non-instructors, and then only for a curriculum at stage 2 or -1,
        // or for a non-curriculum course whose delivery mode is empty or "lms_online_learning".
        // Instructor-led and other delivery modes keep it hidden.
        if (!learnModel!!.isInstructor && (learnModel!!.isCurriculum && learnModel!!.stage == 2 || learnModel!!.isCurriculum && learnModel!!.stage == -1 || !learnModel!!.isCurriculum && learnModel!!.deliveryMode.isEmpty() || !learnModel!!.isCurriculum && learnModel!!.deliveryMode.isNotEmpty() && learnModel!!.deliveryMode == "lms_online_learning")) {
            binding.startCourseBtn.show()
        } else {
            binding.startCourseBtn.hide()
        }
    }
    private fun unenrollFromSession() {
        // Both calls need iltSessionModel to be set. The last argument selects unenroll (false) or
        // enroll (true).
        RequestUtility.enrollUnerollSession(instance!!.get() as ICacheModifiedListener?, courseId, iltSessionModel!!.iltSessionId, false)
    }
    private fun enrollInSession() {
        RequestUtility.enrollUnerollSession(instance!!.get() as ICacheModifiedListener?, courseId, iltSessionModel!!.iltSessionId, true)
    }
    private fun createMoreOptionsListener(): AdapterView.OnItemClickListener {
        return AdapterView.OnItemClickListener { parent, view, position, id ->
            onMoreOptionSelected(this, parent, view, position, id)
        }
    }
    // Session filters are kept in the course credits after "::" as "<location>|<time>"
    private fun parseSessionFilters() {
        selectedLocationString = "all_sessions"
        selectedTimeString = "upcoming_sessions"
        if (learnModel!!.credits.contains("::")) {
            // Only the segment after the first "::" is read. For example, "3::12|5" gives location
            // "12" and time "5".
            val filterValues = learnModel!!.credits.split("::").toTypedArray()[1].split("|").toTypedArray()
            // The reserved values "all_sessions", "all_locations" and "webinars" pass through
            // unchanged. Any other value is taken as an office location id, so "12" becomes
            // "location&office_location_id=12".
            selectedLocationString = if (filterValues[0] != "all_sessions" && filterValues[0] != "all_locations" && filterValues[0] != "webinars") "location&office_location_id="+filterValues[0] else filterValues[0]
            // Any time other than "upcoming_sessions" is taken as a month, so "5" becomes
            // "month&month=5".
            selectedTimeString = if (filterValues[1] == "upcoming_sessions") filterValues[1] else "month&month="+filterValues[1]
        } else {
            // With no stored filters, the defaults are appended, for example "3" becomes
            // "3::all_sessions|upcoming_sessions". Later calls then take the parsing branch.
            learnModel!!.credits = learnModel!!.credits+"::"+selectedLocationString+"|"+selectedTimeString
        }
    }
    private fun setupTabs() {
        // A null model or a "scorm" course gets no tab bar, so neither tab listener is attached.
        if (learnModel == null || learnModel!!.courseType == "scorm") {
            binding.ctlTabLayout.hide()
        } else {
            binding.ctlTabLayout.show()
            // The curriculum label takes precedence, then the session label for instructor-led
            // training, then the chapter label.
            binding.courseDetailsSelectorLayout.selectContentBtn.text = if (learnModel!!.isCurriculum) String.format(getString(R.string.str_curriculum_content), ConfigurationCache.lmsCurriculumLabel) else if (learnModel!!.deliveryMode.isNotEmpty() && learnModel!!.deliveryMode == "lms_instructor_led_training") ConfigurationCache.lmsSessionLabelPlural else ConfigurationCache.lmsChapterLabelPlural
            // The info tab is the initial selection.
            showInfoTab()
            binding.courseDetailsSelectorLayout.selectInfoBtn.setOnClickListener(FeedActionClickListener(this, 5))
            binding.courseDetailsSelectorLayout.selectContentBtn.setOnClickListener(FeedSecondaryClickListener(this, 3))
        }
    }
    private fun showInfoTab() {
        binding.courseDetailsSelectorLayout.selectContentBtn.background = ContextCompat.getDrawable(binding.courseDetailsSelectorLayout.selectInfoBtn.context, R.drawable.team_selector_bg_selected)
        binding.courseDetailsSelectorLayout.selectInfoBtn.setTextColor(Color.WHITE)
        val layerDrawableInfo = binding.courseDetailsSelectorLayout.selectInfoBtn.background as LayerDrawable
        val drawableInfo1 = layerDrawableInfo.findDrawableByLayerId(R.id.layer1)
        drawableInfo1.setColorFilter(ContextCompat.getColor(binding.courseDetailsSelectorLayout.selectInfoBtn.context, R.color.theme_color), PorterDuff.Mode.SRC_IN)
        val drawableInfo2 = layerDrawableInfo.findDrawableByLayerId(R.id.layer2)
        drawableInfo2.setColorFilter(ContextCompat.getColor(binding.courseDetailsSelectorLayout.selectInfoBtn.context, R.color.theme_color), PorterDuff.Mode.SRC_IN)
        binding.courseDetailsSelectorLayout.selectContentBtn.background = ContextCompat.getDrawable(binding.courseDetailsSelectorLayout.selectContentBtn.context, R.drawable.select_channel_tab_bg_unselected)
        binding.courseDetailsSelectorLayout.selectContentBtn.setTextColor(ContextCompat.getColor(binding.courseDetailsSelectorLayout.selectContentBtn.context, R.color.theme_color))
        val layerDrawable = binding.courseDetailsSelectorLayout.selectContentBtn.background as LayerDrawable
        val drawable1 = layerDrawable.findDrawableByLayerId(R.id.layer1)
        drawable1.setColorFilter(ContextCompat.getColor(binding.courseDetailsSelectorLayout.selectContentBtn.context, R.color.home_text_color), PorterDuff.Mode.SRC_IN)
        val drawable2 = layerDrawable.findDrawableByLayerId(R.id.layer2)
        drawable2.setColorFilter(ContextCompat.getColor(binding.courseDetailsSelectorLayout.selectContentBtn.context, R.color.white), PorterDuff.Mode.SRC_IN)
        binding.viewpager.currentItem = 0
        // For a curriculum, the info tab always shows the start button. Otherwise its visibility
        // is left as it was.
        if (learnModel!!.isCurriculum) binding.startCourseBtn.show()
    }
    // True for automated courses and for courses assigned by someone
    private fun isAssignedCourse(): Boolean {
        return learnModel!!.isAutomation || !learnModel!!.assignedBy.isNullOrEmpty()
    }
    /**
     * The flag is set before launching, and the result comes back under request code 2020.
     */
    private fun createQuestionReviewClickHandler(model: LearnModel, tag: String?): (View) -> Unit = {
        val intent = Intent(instance!!.get() as Context?, QuestionReviewActivity::class.java)
        intent.putExtra("tag", tag)
        intent.putExtra("courseId", model.id)
        isActivityPerformed = true
        startActivityForResult(intent, 2020)
    }
    companion object {
        private fun onWikiUsersClicked(activity: CourseDetailsActivity, view: View) {
            activity.openWikiUserViewList()
        }
        private fun onHowToEnrollClicked(activity: CourseDetailsActivity, view: View) {
            activity.showAlertDialog(activity.getString(R.string.str_how_to_enroll), activity.learnModel!!.selfEnrollInstructions, 4)
        }
        @JvmStatic
        fun dispatchWikiUsersClick(activity: CourseDetailsActivity, view: View) = onWikiUsersClicked(activity, view)
        private fun onStartCourseTouched(activity: CourseDetailsActivity, view: View, event: MotionEvent): Boolean {
            // The course starts only on ACTION_UP. Returning true consumes every event of the
            // gesture, so the pressed state is cleared here by hand.
            if (event.action == MotionEvent.ACTION_UP) {
                activity.startCourse(true, false)
                view.isPressed = false
            }
            return true
        }
        @JvmStatic
        fun dispatchEnrollSessionClick(activity: CourseDetailsActivity, model: ILTSessionModel, view: View) = onSessionDetailsClick(activity, model, view)
        private fun runTabClickHandler(handler: (View) -> Unit, view: View) = handler(view)
        @JvmStatic
        fun dispatchInfoTabClick(activity: CourseDetailsActivity, view: View) = onInfoTabClicked(activity, view)
        private fun invokeClickHandler(handler: (View) -> Unit, view: View) = handler(view)
        @JvmStatic
        fun dispatchTabClickHandler(handler: (View) -> Unit, view: View) = runTabClickHandler(handler, view)
        @JvmStatic
        fun dispatchMoreActionMenuClick(activity: CourseDetailsActivity, view: View) = onMoreActionMenuClick(activity, view)
        private fun onInfoTabClicked(activity: CourseDetailsActivity, view: View) {
            activity.showInfoTab()
        }
        private fun onContentTabClicked(activity: CourseDetailsActivity, view: View) {
            activity.showCurriculumTab()
        }
        private fun onMoreOptionSelected(activity: CourseDetailsActivity, parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // Each option view must carry an Int string resource id as its tag, or this cast
                // throws.
                val type = view.tag as Int
                if (type == R.string.str_watch || type == R.string.str_dm_unwatch_it) {
                    // The pinned state is toggled locally before the request is sent.
                    activity.learnModel!!.isPinned = !activity.learnModel!!.isPinned
                    RequestUtility.pinUnpinCourse(BaseActivity.baseIntsance.get(), activity.learnModel)
                } else if (type == R.string.str_share) {

                    // The toast appears only when the link was copied.
                    if (activity.learnModel != null && Utility.copytext(activity.learnModel!!.mLink, activity.instance!!.get() as Context?)) MAToast.makeText(activity.instance!!.get() as Context?, activity.getString(R.string.copy_to_clipboard), 0)
                }
                // The popup is dismissed whichever option was chosen, including unrecognised ones.
                activity.moreOptionsPopup.dismiss()
            }
        private fun refreshCourseData(activity: CourseDetailsActivity) {
            activity.refreshLite = true
            activity.binding.swipeRefreshLayout.isRefreshing = true
            activity.headerBar.hideProgressLoaderInUI()
            activity.sendRequest(false, true)
            // Curriculum content is reloaded only while its fragment is on screen.
            if (activity.learnModel != null && activity.learnModel!!.isCurriculum && activity.currentFragment is CurriculumContentFragment) {
                RequestUtility.getCurriculumContent(activity.instance!!.get() as ICacheModifiedListener?, activity.courseId, false)
            }
            if (activity.currentFragment is ILTCourseFragment) {
                // Parsing first ensures the location and time fields are set before the session
                // request uses them.
                activity.parseSessionFilters()
                RequestUtility.getILTSessions(activity.instance!!.get() as ICacheModifiedListener?, activity.courseId, activity.selectedLocationString, activity.selectedTimeString)
            }
        }
        // The title shows only while the app bar is collapsed; refresh works only while it is fully expanded
        private fun onAppBarOffsetChanged(offset: Int, activity: CourseDetailsActivity) {
            // An offset of exactly 0 means the bar is fully expanded, so any partial collapse
            // disables swipe refresh.
            if (offset == 0) {
                activity.binding.swipeRefreshLayout.isEnabled = true
                // An empty name clears the title while the header is expanded.
                activity.headerBar.setActivityName("", activity.instance!!.get() as AppCompatActivity?, true)
            } else {
                activity.binding.swipeRefreshLayout.isEnabled = false
                activity.headerBar.setActivityName(activity.activityTitle, activity.instance!!.get() as AppCompatActivity?, true)
            }
        }
    }
}
