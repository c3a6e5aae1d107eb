package com.ms.engage.ui

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Engage
import com.ms.engage.R
import com.ms.engage.databinding.ActivityBlogSettingBinding
import com.ms.engage.datetimepicker.SlideDateTimeListener
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.colorpicker.ColorDialog
import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date

class BlogSettingFragment : Fragment(), View.OnClickListener, ColorDialog.OnColorSelectedListener {

    private var fromCamera = false
    private var captureFile: File? = null
    private var imagePath: String? = null
    private var featuredImageCaption: String? = null
    private var fileSize: String? = null
    private var expireChoiceIndex = 0
    private var fromPostDetail = false
    private var isAlertMode = false
    private var isImageChanged = false
    private var fragmentRef: WeakReference<BlogSettingFragment?>? = null
    private var featuredImagePlaceholder: Drawable? = null
    private var binding: ActivityBlogSettingBinding? = null
    lateinit var parentActivity: ShareScreen

    /**
     * On servers passing isServerVersion15_2 the action is the in-screen publish button; on others
     * it is a header-bar text action, rebuilt after removeAllActionViews so only one stays. Both
     * paths end by storing isSchedule on parentActivity.
     */
    private fun updatePublishButton(isSchedule: Boolean) {
        if (Utility.isServerVersion15_2(parentActivity)) {
            if (isSchedule) {
                show(binding!!.dateTimeScheduleParent)
                binding!!.publishPostBtn.setText(R.string.str_schedule)
            } else if (isAlertMode) {
                hide(binding!!.dateTimeScheduleParent)
                val text = R.string.str_send_alert_now
                binding!!.publishPostBtn.setText(text)
                binding!!.publishPostBtn.tag = text
            } else {
                hide(binding!!.dateTimeScheduleParent)
                binding!!.publishPostBtn.setText(R.string.str_publish)
            }
        }
        else {
            if (isSchedule) {
                show(binding!!.dateTimeScheduleParent)
                parentActivity.headerBar.removeAllActionViews()
                parentActivity.headerBar.setLastActionTextBtn(
                    R.string.str_publish,
                    getString(R.string.str_schedule),
                    parentActivity
                )
            } else {
                hide(binding!!.dateTimeScheduleParent)
                parentActivity.headerBar.removeAllActionViews()
                parentActivity.headerBar.setLastActionTextBtn(
                    R.string.str_publish,
                    getString(R.string.str_publish),
                    parentActivity
                )
            }
        }
        // Runs for every branch, so parentActivity.isSchedule always matches the last call.
        parentActivity.isSchedule = isSchedule
    }

    @SuppressLint("SimpleDateFormat")
    fun setArchiveDate(archiveDateObj: Date?) {
        // Throws if archiveDateObj is null. The formatted text and the Date are both kept on
        // parentActivity.
        val formatDate: String = TimeUtility.formatDateOnlyToString(archiveDateObj!!.time)
        binding!!.archivePostDateTxt.setText(formatDate)
        parentActivity.archiveTime = formatDate
        parentActivity.archiveDateObj = archiveDateObj
    }

    private fun updateCommentSwitch() {
        var isEnable = false
        // enable or disable swich for the comment if the post is company
        if (parentActivity.isHeaderTeamSelected || ConfigurationCache.allowCommentOnCompanyPost) {
            isEnable = true
            binding!!.blogComment.isChecked = true
        } else {
            binding!!.blogComment.isChecked = false
        }
        binding!!.blogComment.isEnabled = isEnable
    }

    @SuppressLint("SimpleDateFormat")
    private fun setScheduleDate(scheduleDateObj: Date?) {
        // The date and the time are formatted separately. The time uses Engage.timeFormat, and the
        // raw Date is stored last alongside both strings.
        val formatDate: String = TimeUtility.formatDateOnlyToString(scheduleDateObj!!.time)
        binding!!.dateScheduleTv.setText(formatDate)
        parentActivity.scheduleDate = formatDate
        val scheduleTime = SimpleDateFormat(Engage.timeFormat).format(scheduleDateObj.time)
        parentActivity.scheduleTime = scheduleTime
        binding!!.timeSelectionSchedule.setText(scheduleTime)
        parentActivity.scheduleDateObj = scheduleDateObj
    }

    private fun updateCategorySelected() {
        // An empty selection shows the grey placeholder. Otherwise the count is shown, e.g. 3
        // categories gives str_filter_selected formatted with 3.
        if (Cache.selectedPostCategory.isEmpty()) {
            binding!!.categorySelected.setText(getString(R.string.select_str))
            binding!!.categorySelected.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.grey_about
                )
            )
        } else {
            binding!!.categorySelected.setText(
                String.format(
                    getString(
                        R.string.str_filter_selected
                    ), Cache.selectedPostCategory.size
                )
            )
            binding!!.categorySelected.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.black_dark
                )
            )
        }
        // Select category dialog
        binding!!.categoryLayout.setOnClickListener(FragmentActionClickListener(this, 0))

        // Alert color
        binding!!.colorIcon.setCardBackgroundColor(parentActivity.alertTextColor)
        // Listeners are reattached on every call, replacing any set before.
        binding!!.colorIcon.setOnClickListener(SecondaryActionClickListener(this, 1))
    }

    private fun updateDeliveryMode() {
        val selectedDeliveryItems: String
        // An empty map is seeded with every mode set to "1". That is 5 entries, or 6 when allowSMS
        // adds text_sms, and the whole size is shown.
        if (parentActivity.deliveryModeList.isEmpty()) {
            parentActivity.deliveryModeList["mobile_popup"] = "1"
            parentActivity.deliveryModeList["mobile_push_notification"] = "1"
            if (ConfigurationCache.allowSMS) parentActivity.deliveryModeList["text_sms"] = "1"
            parentActivity.deliveryModeList["web_popup"] = "1"
            parentActivity.deliveryModeList["desktop_push_notification"] = "1"
            parentActivity.deliveryModeList["email"] = "1"
            selectedDeliveryItems = String.format(
                getString(R.string.str_filter_selected),
                parentActivity.deliveryModeList.size.toString()
            )
        } else {
            // Only entries equal to "1" count, e.g. {email="1", web_popup="0"} shows 1.
            var count = 0
            for ((_, value) in parentActivity.deliveryModeList) {
                if (value == "1") count++
            }
            selectedDeliveryItems =
                String.format(getString(R.string.str_filter_selected), count.toString())
        }
        binding!!.deliveryModeSelected.setText(selectedDeliveryItems)
        binding!!.deliveryLayout.setOnClickListener(BlogSettingClickListener(this, 1))
    }

    private fun updateHashtags() {
        var hashtags: String? = ""
        // With no hashtags the text is cleared rather than showing a zero count.
        if (Cache.selectedPostHashtags.isEmpty()) {
            binding!!.hashtagSelected.setText("")
        } else {
            hashtags = String.format(
                getString(R.string.str_filter_selected),
                Cache.selectedPostHashtags.size
            )
            binding!!.hashtagSelected.setText(hashtags)
        }

        binding!!.postHashtagLayout.setOnClickListener(ChoiceActionClickListener(this, 0))
    }

    private fun hideAudienceForTeam() {
        hide(binding!!.audience)
        // Hiding the audience also switches parentActivity into team mode; later checks such as
        // updateCommentSwitch read isHeaderTeamSelected.
        parentActivity.isHeaderTeamSelected = true
        parentActivity.isTeamMode = true
    }

    private fun updateActionRequiredTexts() {
        binding!!.askRequiredPost.text = getString(R.string.str_act_required)
        binding!!.ackMsgDesc.text = getString(R.string.str_act_required_dsc)
        binding!!.seePreviewPost.text = getString(R.string.str_customize_msg)
        hide(binding!!.seePreviewPost)
    }

    // Clears the featured image once its removal is confirmed
    fun onRemoveImageConfirmed(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        imagePath = null
        fileSize = null
        featuredImageCaption = null
        parentActivity.featuredImagePath = null
        parentActivity.featuredImageUrl = null
        // The removal is flagged on parentActivity as well as clearing the path and URL.
        parentActivity.isFeaturedImageRemoved = true
        resizeFeaturedImage()
        // The placeholder is set before the empty URI so the cleared view shows it.
        binding!!.featuredImage.hierarchy.setPlaceholderImage(featuredImagePlaceholder)
        binding!!.featuredImage.setImageURI(Uri.EMPTY, parentActivity)
        binding!!.uploadImageBtn.text =
            fragmentRef!!.get()!!.getString(R.string.str_upload_feature_image)
        show(binding!!.featuredImage)
        hide(binding!!.featuredIcon)
    }

    private fun openGIFPicker() {
        val intent = Intent(parentActivity, GifListActivity::class.java)
        intent.putExtra("fromShare", true)
        // The flags are set before the picker starts. The transition is overridden right after
        // startActivityForResult so it applies to this launch; request code 10 identifies the
        // result.
        parentActivity.isActivityPerformed = true
        parentActivity.isOverridePendingTransition = true
        startActivityForResult(intent, 10)
        parentActivity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay)
    }

    // Matches the view's aspect ratio to the loaded image
    private fun updateViewSize(view: SimpleDraweeView, imageInfo: ImageInfo?) {
        if (imageInfo != null) {
            // A 1200x600 image gives a ratio of 2.0. With WRAP_CONTENT height, the view's height
            // then follows its width. A null imageInfo leaves the view unchanged.
            view.aspectRatio = imageInfo.width.toFloat() / imageInfo.height
            view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    fun onScheduleClick(view: View) {
        showDateTimePicker(true)
    }

    fun onCommentToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        // The checked state drives the schedule mode of the publish action.
        updatePublishButton(isChecked)
    }

    fun onArchiveClick(view: View) {
        showDateTimePicker(false)
    }

    private val listener = object : SlideDateTimeListener() {
        @SuppressLint("SimpleDateFormat")
        override fun onDateTimeSet(date: Date) {
            val formatDate: String = TimeUtility.formatDateOnlyToString(date.time)
            binding!!.expireDate.setText(formatDate)
            parentActivity.expireOn = formatDate
            // A picked expiry date always records option "C" together with the date.
            parentActivity.expireOption = "C"
            parentActivity.expireOnDate = date
        }

        override fun onDateTimeCancel() {
        }

        override fun onDateTimeClear() {
        }
    }

    companion object {
        const val TAG = "BlogSettingFragment"
        const val IMAGE = 1
        const val GALLARY = 2
        const val GIF = 3
        const val REMOVE = 4

        @SuppressLint("StaticFieldLeak")
        fun getInstanceObj(): BlogSettingFragment? {
            // Returns a new instance on every call and never null.
            return BlogSettingFragment()
        }
    }

    private val autoCompleteLazy: Lazy<AutoCompleteTextViewProvider>

    private val ccAutoCompleteLazy: Lazy<CcAutoCompleteTextViewProvider>

    private var firstTimePostDraft = false

    private var canPostAnnouncement = true

    private var categoryEnabled = true
}
