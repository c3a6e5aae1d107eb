package com.ms.engage.ui.learns

import android.content.Intent
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.TypedValue
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.google.android.material.appbar.AppBarLayout
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.R
import com.ms.engage.model.CertificateDetails
import com.ms.engage.model.ILTSessionModel
import com.ms.engage.model.LearnModel
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.ui.learns.adapters.EnrollSessionClickListener
import com.ms.engage.ui.learns.adapters.OnCurricullumCourseListener
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.FontDrawable
import ms.imfusion.comm.ICacheModifiedListener

/**
 * Course details screen. It also handles clicks on curriculum courses and session enrolment, and
 * reacts to the app bar collapsing.
 */
class CourseDetailsActivity : EngageBaseActivity(), OnCurricullumCourseListener,
        EnrollSessionClickListener, AppBarLayout.OnOffsetChangedListener {
    private var learnModel: LearnModel? = null
    private var fromCertificate: Boolean = false

    /**
     * For a curriculum, model is the child course and learnModel is the parent. Otherwise only
     * learnModel is used. Learners get a request code back (3030 for curriculum, 1010 for a single
     * course). Instructors fall through to a plain startActivity with no result.
     */
    private fun startCourse(model: LearnModel) {
        val intent = Intent(instance.get(), LearnDetailsWebView::class.java)
        isActivityPerformed = true
        // For curriculum courses the child's id, name and start URL are sent. The parent id goes
        // along as mainCurriculumCourseId.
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
                // Stage 1 resumes through gotoCourseUrl; any other stage starts from
                // startCourseUrl.
                intent.putExtra("courseUrl", if (learnModel!!.stage == 1) learnModel!!.gotoCourseUrl else learnModel!!.startCourseUrl)
                startActivityForResult(intent, 1010)
                return
            }
            // Instructors open the learner view of the course instead of the start or resume URL.
            intent.putExtra("courseUrl", learnModel!!.learnerCourseUrl)
        }
        startActivity(intent)

    }

    private fun loadPrerequisites(courseId: String?) {
        // The activity is passed as the cache listener, so the cast throws unless it implements
        // ICacheModifiedListener.
        RequestUtility.getCoursePreRequisiteList(instance.get() as ICacheModifiedListener, courseId)
    }

    /**
     * Requires certificateDetails to be non-null; the !! throws otherwise.
     */
    private fun showCertificate(learnModel: LearnModel) {
        val certificateDetails = learnModel.certificateDetails!!
        binding.certificateContainer1.show()
        binding.myCompletedLebel1.show()
        binding.obtainAt1.text = String.format(getString(R.string.str_obtained), TimeUtility.formatTimeOfByUserDate(certificateDetails.obtainedAt))
        // Validity is hidden when it is empty or "No Expiry" in any letter case.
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
        val controllerListener =
                object : BaseControllerListener<Any>() {
                    // The view is resized on both intermediate and final images, so its size
                    // follows whichever image is currently shown.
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
        val lowResImageRequest = ImageRequest.fromUri(UiUtility.resourceToUri(instance.get(), R.drawable.placeholder_1))!!
        // The bundled placeholder shows until the preview URL loads. On failure the last image is
        // kept, and the existing controller is passed in for reuse.
        val controller = builder.setLowResImageRequest(lowResImageRequest)
                .setImageRequest(ImageRequest.fromUri(certificateDetails.certificatePreviewUrl))
                .setOldController(binding.certificateImage1.controller)
                .setAutoPlayAnimations(true)
                .setRetainImageOnFailure(true)
                .setControllerListener(controllerListener)
                .build()
        if (controller != null)
            binding.certificateImage1.controller = controller
        binding.certificateContainer1.setOnClickListener { view -> openCertificatePreview(this, certificateDetails, learnModel, view) }
    }

    private fun openCertificatePreview(activity: CourseDetailsActivity, model: CertificateDetails, learnModel: LearnModel, view: View) {
        // When this screen was opened from a certificate, a tap just finishes it rather than
        // launching another preview.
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
     * The whole session block depends on a non-empty session title; without one, both session
     * layouts are hidden.
     */
    private fun bindSessionDetails() {
        val sessionDetails = learnModel!!.iltSessionModel
        if (sessionDetails.iltSessionTitle != null && sessionDetails.iltSessionTitle.isNotEmpty()) {
            // A completed session hides the more-action menu, so only pending sessions offer the
            // enrol-switch menu.
            if (sessionDetails.isSessionCompleted) {
                binding.enrolledSessionSummary.text = getString(R.string.str_my_complted) + " " + ConfigurationCache.lmsSessionLabelSingular
                binding.moreActionMenu.hide()
            } else {
                binding.enrolledSessionSummary.text =
                        String.format(getString(R.string.str_my_per), (getString(R.string.str_enrolled_session).format(*arrayOf(ConfigurationCache.lmsSessionLabelSingular))))
                binding.moreActionMenu.show()
                binding.moreActionMenu.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
                // The icon glyph is drawn as the button background at 23dp, with 12dp side padding
                // around the text.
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
            // Start and end dates are strings parsed with toLong; a non-numeric value throws
            // NumberFormatException.
            binding.sessionDate.text = String.format(getString(R.string.str_session_date), TimeUtility.formatTimeOfByUserDateWithoutTimezone(sessionDetails.iltStartDate.toLong())
                    + " - " + TimeUtility.formatTimeOfByUserDateWithoutTimezone(sessionDetails.iltEndDate.toLong()))
            if (sessionDetails.iltSessionAddress != null && sessionDetails.iltSessionAddress.isNotEmpty()) {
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
                // Only the first listed user is shown, even if several are present.
                binding.sessionBy.text = String.format(getString(R.string.str_by), sessionDetails.iltSessionByUserModel.first().name)
                binding.sessionBy.show()
            } else
                binding.sessionBy.hide()
            // The "session details" label doubles as a link. It is shown and clickable only when a
            // description exists, and a tap opens it in a dialog.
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

    private fun onMoreActionMenuClick(activity: CourseDetailsActivity, view: View) {
        activity.showSwitchEnrollMenu(activity.binding.moreActionMenu)
    }

    private fun onSessionDetailsClick(activity: CourseDetailsActivity, sessionDetails: ILTSessionModel, view: View) {
        activity.showAlertDialog(String.format((activity.getString(R.string.str_session_details)), ConfigurationCache.lmsSessionLabelSingular), sessionDetails.iltSessionDesc, 5)
    }

    private fun togglePinned() {
        // The flag is flipped before the request, so the model sent already carries the new pinned
        // state.
        learnModel!!.isPinned = !learnModel!!.isPinned
        RequestUtility.pinUnpinCourse(BaseActivity.baseIntsance.get(), learnModel!!)
    }
}
