/*
 * Lets the user rate a course or view its ratings, using the launching intent's extras and the
 * course found in Cache.learnMasterMap. It fills the container with a GiveRatingFragment when
 * ratingDone is false, or a ShowRatingFragment when it is true. The toolbar Submit button is
 * enabled only while isRated is true; it reads the stars and review text from the give fragment
 * and sends them through RequestUtility.giveRatingCourse. Server results come back through
 * cacheModified or UIStale, which post to mHandler. handleUI then shows an error, refreshes the
 * show fragment, or, for request type 606, writes the edited review into the cached course and
 * review lists.
 */
package com.ms.engage.ui.learns

import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.R
import com.ms.engage.databinding.ActivityRatingBinding
import com.ms.engage.model.LearnModel
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.ui.learns.fragments.GiveRatingFragment
import com.ms.engage.ui.learns.fragments.ShowRatingFragment
import com.ms.engage.utils.RequestUtility
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar
import java.lang.ref.WeakReference
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

class RatingActivity : EngageBaseActivity() {
    companion object {
        const val TAG: String = "RatingActivity"
    }

    /**
     * Weak reference to this activity; init and setActionBtnState cast its referent to
     * AppCompatActivity for the toolbar and to View.OnClickListener for the Submit button.
     */
    lateinit var instance: WeakReference<RatingActivity?>
    lateinit var headerBar: MAToolBar
    private var _binding: ActivityRatingBinding? = null
    /**
     * Non-null view of _binding, valid only after onMAMCreate has inflated it; reading it earlier
     * throws.
     */
    val binding: ActivityRatingBinding
        get() = _binding!!
    private var ratingDone = false
    private var isCourseDone = false
    /**
     * isRated decides whether setActionBtnState enables Submit; isAnonymous decides whether edited
     * cached reviews get user id "-1".
     */
    var isRated = false
    var isAlreadyRated = false
    var isAnonymous = false
    var courseId: String? = null
    var reviewId: String? = null
    var reviewStar: Double? = null
    var reviewComment: String? = null
    var actionBtn: TextView? = null
    var isEditReview = false
    var learnModel: LearnModel? = null
    var mainCurriculumCourseId: String? = null

    /**
     * Sets the inherited isActivityPerformed flag before closing; back, up, submit and the 606
     * edit path all leave through here.
     */
    private fun handleBack() {
        isActivityPerformed = true
        finish()
    }

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)

        instance = WeakReference(this)
        _binding = ActivityRatingBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        Cache.isCurriculumRatingShown = false

        // Extras are force-unwrapped, so the activity must be launched with at least one extra.
        // Each key is read only when present, so a missing key keeps the field's default above.
        val bundle = intent.extras!!

        if (bundle.containsKey("courseId")) {
            courseId = intent.getStringExtra("courseId")
        }
        if (bundle.containsKey("ratingDone")) {
            ratingDone = intent.getBooleanExtra("ratingDone", false)
        }
        if (bundle.containsKey("isCourseDone")) {
            isCourseDone = intent.getBooleanExtra("isCourseDone", false)
        }
        if (bundle.containsKey("isAlreadyRated")) {
            isAlreadyRated = intent.getBooleanExtra("isAlreadyRated", false)
        }
        if (bundle.containsKey("reviewId")) {
            reviewId = intent.getStringExtra("reviewId")
        }
        if (bundle.containsKey("reviewStar")) {
            reviewStar = intent.getDoubleExtra("reviewStar", 0.0)
        }
        if (bundle.containsKey("reviewComment")) {
            reviewComment = intent.getStringExtra("reviewComment")
        }
        if (bundle.containsKey("isEditReview")) {
            isEditReview = intent.getBooleanExtra("isEditReview", false)
        }
        if (bundle.containsKey("mainCurriculumCourseId")) {
            mainCurriculumCourseId = intent.getStringExtra("mainCurriculumCourseId")
        }
        // courseId must name a course in learnMasterMap, because init and showRatingFragment
        // dereference learnModel with !!.
        learnModel = Cache.learnMasterMap[courseId]
        // init reads learnModel and the flags, so it has to run after the extras are parsed and
        // the model is looked up.
        init()
        showRatingFragment()
    }

    private fun showRatingFragment() {
        // The tag given to each fragment here is the one handleUI and giveFragment later search
        // for.
        if (!ratingDone) {
            var fragment: Fragment? = null
            val tag: String
            fragment = GiveRatingFragment()
            tag = "GiveRatingFragment"
            val bundle = Bundle()
            bundle.putString("courseId", courseId)
            bundle.putBoolean("isCourseDone", isCourseDone)
            // The parent curriculum id is forwarded only for a plain course, not when the course
            // itself is a curriculum.
            if (!learnModel!!.isCurriculum() && mainCurriculumCourseId != null) {
                bundle.putString("mainCurriculumCourseId", mainCurriculumCourseId)
            }
            fragment.arguments = bundle
            try {
                val fragmentManager =
                    supportFragmentManager
                // commitAllowingStateLoss lets the replace proceed even after state has been
                // saved; any exception is only printed, leaving the container empty.
                fragmentManager.beginTransaction()
                    .replace(R.id.container, fragment, tag).commitAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            val fragment: Fragment
            val tag: String
            fragment = ShowRatingFragment()
            tag = "ShowRatingFragment"
            val bundle = Bundle()
            bundle.putString("courseId", courseId)
            fragment.arguments = bundle
            try {
                val fragmentManager =
                    supportFragmentManager
                fragmentManager.beginTransaction()
                    .replace(R.id.container, fragment, tag).commitAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Request type 606 is posted to mHandler as what=1, arg1=606, arg2=3, so the cached review
     * update runs in handleUI; other types get the base handling.
     */
    override fun UIStale(requestType: Int) {
        if (requestType == 606) {
            mHandler.sendMessage(mHandler.obtainMessage(1, requestType, 3))
        } else {
            super.UIStale(requestType)
        }
    }

    /**
     * The base class handles the transaction first. Only an unhandled request type 622 is posted:
     * arg2 is 4 with the error string on failure, or 3 on success. Other unhandled types are
     * passed to super.cacheModified again, and the first response is returned in every case.
     */
    override fun cacheModified(transaction: MTransaction?): MResponse {
        Log.d(TAG, "cacheModified() : BEGIN")
        val response = super.cacheModified(transaction)

        if (!response.isHandled) {
            if (response.isError) {
                val requestType = transaction?.requestType
                if (requestType != null && requestType == 622) {
                    mHandler.sendMessage(
                        mHandler.obtainMessage(1, requestType, 4, response.errorString)
                    )
                } else {
                    super.cacheModified(transaction)
                }
            } else {
                val requestType = transaction?.requestType
                if (requestType != null && requestType == 622) {
                    mHandler.sendMessage(mHandler.obtainMessage(1, requestType, 3))
                } else {
                    super.cacheModified(transaction)
                }
            }
        }

        Log.d(TAG, "cacheModified() : END")
        return response
    }

    override fun handleUI(msg: Message?) {
        Log.d(TAG, "handleUI() : BEGIN")
        if (msg != null) {
            // Only what == 1 is handled here; arg1 carries the request type and arg2 the outcome
            // code set in cacheModified or UIStale.
            if (msg.what == 1) {
                when (msg.arg1) {
                    // For 622, code 4 with a message shows it as a toast; any other case reloads
                    // the ShowRatingFragment if it is attached.
                    622 -> if (msg.arg2 == 4 && msg.obj != null) {
                        MAToast.makeText(this, msg.obj.toString(), Toast.LENGTH_SHORT)
                    } else {
                        val fragment = supportFragmentManager.findFragmentByTag("ShowRatingFragment")
                        if (fragment != null && fragment is ShowRatingFragment) {
                            fragment.setRatings()
                        }
                    }

                    // Copies the GiveRatingFragment's text and stars into every cached copy of the
                    // review with id reviewId. These are Cache.tempReviewsList, the course in
                    // learnMasterMap and matching courses in Cache.myLearningList.
                    606 -> {
                        for (an in Cache.tempReviewsList) {
                            if (an.getId() == reviewId) {
                                an.setComment(giveFragment.binding.reviewTxt.text.toString())
                                an.setRating(giveFragment.binding.ratingBar.rating.toDouble())
                                // "-1" marks the reviewer as anonymous
                                if (isAnonymous) {
                                    an.users.setId("-1")
                                }
                                break
                            }
                        }

                        // The course must still be in learnMasterMap here, or the !! throws.
                        val courseModel = Cache.learnMasterMap[courseId]!!
                        courseModel.setMyAnonymousRating(isAnonymous)
                        courseModel.setMyRating(giveFragment.binding.ratingBar.rating.toDouble())
                        for (an in courseModel.getReviews()) {
                            if (an.getId() == reviewId) {
                                an.setComment(giveFragment.binding.reviewTxt.text.toString())
                                an.setRating(giveFragment.binding.ratingBar.rating.toDouble())
                                if (isAnonymous) {
                                    an.users.setId("-1")
                                }
                                // finish does not stop this method, so the myLearningList update
                                // below still runs after handleBack.
                                handleBack()
                            }
                        }

                        for (cg in Cache.myLearningList) {
                            // Only the completed and pinned groups are updated; a course found in
                            // both groups is updated in each.
                            if (cg.getKeyName() == "completed_courses" || cg.getKeyName() == "my_pinned_courses") {
                                for (course in cg.getCourses()) {
                                    if (course.getId() == courseId) {
                                        course.setMyAnonymousRating(isAnonymous)
                                        course.setMyRating(giveFragment.binding.ratingBar.rating.toDouble())
                                        for (an in course.getReviews()) {
                                            if (an.getId() == reviewId) {
                                                an.setComment(giveFragment.binding.reviewTxt.text.toString())
                                                an.setRating(giveFragment.binding.ratingBar.rating.toDouble())
                                                if (isAnonymous) {
                                                    an.users.setId("-1")
                                                }
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                super.handleUI(msg)
            }
        }
        Log.d(TAG, "handleUI() : END")
    }

    /**
     * Title cases: ratingDone gives the ratings title; a finished or already-rated course gives an
     * empty title with an extra flag. Otherwise the title says rate this curriculum or course,
     * using the configured label.
     */
    fun init() {
        headerBar = MAToolBar(instance.get() as AppCompatActivity?, binding.toolbar)
        headerBar.removeAllActionViews()
        if (ratingDone) {
            headerBar.setActivityName(
                getString(R.string.str_ratings),
                instance.get() as AppCompatActivity?,
                true
            )
        } else if (isCourseDone || ratingDone || isAlreadyRated) {
            headerBar.setActivityName(
                "",
                instance.get() as AppCompatActivity?,
                true,
                true
            )
        } else {
            // str_rate_this_course is a format string whose placeholder receives the curriculum or
            // singular course label.
            var title = getString(R.string.str_rate_this_course)
            if (learnModel!!.isCurriculum) {
                title = String.format(title, ConfigurationCache.lmsCurriculumLabel)
            } else {
                title = String.format(title, ConfigurationCache.lmsCourseLabelSingular)
            }
            headerBar.setActivityName(
                title,
                instance.get() as AppCompatActivity?,
                true
            )
        }
        if (!ratingDone && !isAlreadyRated) {
            headerBar.setLastActionTextBtn(
                R.string.str_submit,
                getString(R.string.str_submit),
                instance.get() as View.OnClickListener?
            )
            // actionBtn stays null when Submit is not added, and setActionBtnState then does
            // nothing.
            actionBtn = headerBar.getActionBtnTextByTag(R.string.str_submit)
            setActionBtnState()
        }
    }

    /**
     * While isRated is false the button is disabled and its listener removed, so taps are ignored;
     * once it is true, taps reach this activity's onClick.
     */
    fun setActionBtnState() {
        if (actionBtn != null) {
            if (isRated) {
                actionBtn!!.isEnabled = true
                actionBtn!!.setOnClickListener(instance.get() as View.OnClickListener?)
            } else {
                actionBtn!!.isEnabled = false
                actionBtn!!.setOnClickListener(null)
            }
        }
    }

    /**
     * The chosen stars are stored in Cache.myRating before the request is sent. A new rating
     * closes the activity at once; an edit keeps it open, and the 606 path in handleUI can close
     * it.
     */
    override fun onClick(v: View?) {
        if (v!!.id == R.id.action_btn) {
            Cache.myRating = giveFragment.binding.ratingBar.rating.toDouble()
            sendRequest()

            if (!isEditReview) {
                handleBack()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Result code 1 is set before closing on both back and the toolbar home button.
            this.setResult(1)
            handleBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            this.setResult(1)
            handleBack()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The rating is sent as the float's string form, for example 4.5f becomes "4.5".
     */
    fun sendRequest() {
        RequestUtility.giveRatingCourse(
            this,
            giveFragment.binding.reviewTxt.text.toString(),
            giveFragment.binding.ratingBar.rating.toString(),
            courseId,
            isAnonymous
        )
    }

    /**
     * Found by tag and cast without a null check, so callers may use it only while the
     * GiveRatingFragment from showRatingFragment is attached; otherwise the cast throws.
     */
    val giveFragment: GiveRatingFragment
        get() {
            return supportFragmentManager.findFragmentByTag("GiveRatingFragment") as GiveRatingFragment
        }
}
