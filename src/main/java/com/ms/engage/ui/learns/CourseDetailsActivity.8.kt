package com.ms.engage.ui.learns

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.google.android.material.appbar.AppBarLayout
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.R
import com.ms.engage.databinding.ActivityCourseDetailsBinding
import com.ms.engage.databinding.CoursePrerequisiteListItemBinding
import com.ms.engage.model.ILTSessionModel
import com.ms.engage.model.LearnModel
import com.ms.engage.model.PreRequisiteModel
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.ui.learns.adapters.EnrollSessionClickListener
import com.ms.engage.ui.learns.adapters.OnCurricullumCourseListener
import com.ms.engage.ui.learns.fragments.CurriculumContentFragment
import com.ms.engage.ui.learns.fragments.ILTCourseFragment
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.widget.LinkifyWithMangoApps
import com.ms.engage.widget.MAToolBar

import java.lang.ref.WeakReference
import java.util.ArrayList

class CourseDetailsActivity : EngageBaseActivity(), AppBarLayout.OnOffsetChangedListener, OnCurricullumCourseListener, EnrollSessionClickListener {


	var courseId: String? = null
	private var activityTitle: String? = null
	var learnModel: LearnModel? = null
	var curriculumCourseModel: LearnModel? = null
	var fromLink: Boolean = false
	var changeTab: Boolean = false
	private var fromCertificate: Boolean = false
	var fromActivityResult: Boolean = false
	lateinit var controller: DraweeController
	private var courseStage: Int = 0
	var fromReviewActivity: Boolean = false
	var toolbarExpanded: Boolean = false
	lateinit var headerBar: MAToolBar
	var refreshLite: Boolean = false
	lateinit var instance: WeakReference<CourseDetailsActivity>
	var curriculumRefreshLite: Boolean = false
	var iltSessionModel: ILTSessionModel? = null
	var switchSession: Boolean = false
	lateinit var moreOptionsPopup: PopupWindow
	var selectedLocationString: String? = null
	var selectedTimeString: String? = null
	var learnModelNullEmpty: Boolean = false

	private var _binding: ActivityCourseDetailsBinding? = null



	private var appBarOffsetSmall: Int = 30
	private var appBarOffsetMedium: Int = 50
	private var appBarOffsetLarge: Int = 60

	public override fun onMAMActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		when (requestCode) {
            1000 -> {
				val fragment = this.currentFragment
				if (fragment != null && fragment is ILTCourseFragment) {
					(fragment as ILTCourseFragment).onActivityResult(requestCode, resultCode, data)
				}
			}
            4040 -> {
				if (resultCode == 1) {
					refreshLite = true
					sendRequest(true)
				}
			}
            2020 -> {
				// A deleted review triggers a full request (refreshLite false) and marks the
				// refresh as coming from the review screen.
				if (data != null && data.extras != null && data.extras!!.containsKey("isReviewDeletedFlag") && data.extras!!.getBoolean("isReviewDeletedFlag")) {
					refreshLite = false
					fromReviewActivity = true
					sendRequest(true)
				}
			}
            1010 -> {
				// A result code of 1 resets the stage to 1; any other result keeps the cached
				// model's stage, falling back to 1 when no model is loaded.
				courseStage = if (resultCode != 1 && learnModel != null) learnModel!!.stage else 1
				// Curriculum courses are not reloaded here.
				if (learnModel != null && !learnModel!!.isCurriculum) {
					sendRequest(true)
					fromActivityResult = true
				}
			}
            3030 -> {
				val fragment = this.currentFragment
				// requestSend is reset first so the fragment issues the request instead of
				// skipping it.
				if (fragment != null && fragment is CurriculumContentFragment && UiUtility.isActivityAlive(this)) {
					(fragment as CurriculumContentFragment).requestSend = false
					fragment.sendRequest(this, true)
				}
			}
            else -> {
				super.onMAMActivityResult(requestCode, resultCode, data)
			}
        }
	}

	public override fun onMAMCreate(savedInstanceState: Bundle?) {
		super.onMAMCreate(savedInstanceState)
		instance = WeakReference(this)
		_binding = ActivityCourseDetailsBinding.inflate(layoutInflater)
		if (!fromCustomLanding && !ConfigurationCache.isBottomBarEnabledForInnerViews)
			setContentView(binding.root)
		else
			setMenuDrawer(binding.root)

		courseId = intent.getStringExtra("courseId")
		activityTitle = intent.getStringExtra("courseName")
		fromLink = intent.getBooleanExtra("IS_FROM_LINK", false)
		changeTab = intent.getBooleanExtra("isChangeTab", false)
		fromCertificate = intent.getBooleanExtra("from_certificate", false)
		// The defaults are replaced with negative pixel offsets converted from dp. They are
		// negative because the app bar reports its collapse offset as a negative value.
		appBarOffsetSmall = UiUtility.dpToPx(instance.get(), -30f)
		appBarOffsetMedium = UiUtility.dpToPx(instance.get(), -50f)
		appBarOffsetLarge = UiUtility.dpToPx(instance.get(), -70f)
		learnModel = Cache.learnMasterMap.get(courseId)
		init()
		setupViewPager()
		// A cached course with a start URL, not opened from a link or a tab switch, is shown at
		// once and then refreshed lightly. Anything else needs a full load first.
		if (learnModel != null && learnModel!!.startCourseUrl.isNotEmpty() && !fromLink && !changeTab) {
			if (learnModel!!.isCertificateAttachRefresh) {
				sendRequest(false)
				// The flag is cleared after the full request, so later opens of this cached course
				// take the lite path again.
				learnModel!!.isCertificateAttachRefresh = false
			} else {
				refreshCourseViews()
				refreshLite = true
				curriculumRefreshLite = true
				sendRequest(true)
			}
		} else {
			if (learnModel == null)
				// Records that no cached model existed when the screen opened.
				learnModelNullEmpty = true
			sendRequest(false)
			if(changeTab && learnModel!!.deliveryMode == "lms_instructor_led_training") {
				showCurriculumTab()
			}
		}
	}

	/**
	 * Clears the shared course lists in Cache so the next course screen does not show this
	 * course's questions, reviews or users.
	 */
	public override fun onMAMDestroy() {
		super.onMAMDestroy()
		Cache.tempCourseQuestionList = ArrayList()
		Cache.tempReviewsList = ArrayList()
		Cache.courseOngoingUsersList.clear()
		Cache.courseCompletedUsersList.clear()

	}

	public override fun onMAMResume() {
		super.onMAMResume()
		// The toolbarExpanded flag collapses the app bar once on resume and is then reset, so the
		// next resume expands it again.
		if (!toolbarExpanded) {
			binding.appBar.setExpanded(true, true)
		} else {
			binding.appBar.setExpanded(false, true)
			toolbarExpanded = false
		}
		registerUIStaleListener(instance.get())
	}

	override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
		// Posting defers the title update until the app bar has finished its current layout pass.
		appBarLayout!!.post {
            updateHeaderTitle(verticalOffset, this@CourseDetailsActivity)
        }
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == android.R.id.home) {
            handleBack()
		}
		return super.onOptionsItemSelected(item)
	}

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
            // Returning false leaves the click unconsumed after handling it.
            return false
        }
    }

	fun sendRequest(isLite: Boolean, onSwipeRefreshLite: Boolean = false) {
		// Full requests with no usable model only expand the app bar. Lite requests also show the
		// toolbar loader, unless the refresh came from a swipe.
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

	@SuppressLint("WrongConstant")
	inner class ViewPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
		/**
		 * fragments and titles are parallel lists; addFragment keeps them at the same index.
		 */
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

	override fun startActivity(intent: Intent) {
		var complete = false
		// Only view intents that carry this app's own package as the browser application id are
		// offered to the in-app link handler. If it does not handle the link, the normal launch
		// runs.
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

	companion object {

	}
	fun updateViewSize(draweeView: SimpleDraweeView, imageInfo: ImageInfo?) {
		if (imageInfo != null) {
			draweeView.aspectRatio = imageInfo.width.toFloat() / imageInfo.height
		}
	}

	class CoursePreRequisiteAdapter(val context: Context, private var courseList: ArrayList<PreRequisiteModel>) : RecyclerView.Adapter<CoursePreRequisiteAdapter.CustomViewHolder>() {

		inner class CustomViewHolder(val binding: CoursePrerequisiteListItemBinding) : RecyclerView.ViewHolder(binding.root)

		override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
			val preRequisiteModel = courseList[position]
			holder.binding.tvCourseTitle.text = preRequisiteModel.name
			holder.itemView.setOnClickListener {
				// Open the cached course directly, otherwise load it by id
				val courseDetailModel:LearnModel?=Cache.learnMasterMap[preRequisiteModel.id]
				if(courseDetailModel!=null) {
					KUtility.openCourseDetail(courseDetailModel, context)
				} else {
					val intent= Intent(context, CourseDetailsActivity::class.java)
					intent.putExtra("courseId", preRequisiteModel.id)
					intent.putExtra("courseName", preRequisiteModel.name)
					// IS_FROM_LINK forces the new screen to do a full load instead of the cached
					// lite path.
					intent.putExtra("IS_FROM_LINK", true)
					if(context is BaseActivity)
						(context as BaseActivity).isActivityPerformed=true
					context.startActivity(intent)
				}
			}
		}

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {

			return CustomViewHolder(CoursePrerequisiteListItemBinding.inflate(LayoutInflater.from(context),parent,false))
		}

		override fun getItemCount(): Int {
			return courseList.size
		}
	}
}
