/*
 * Builds the publish-settings panel for a post being composed in ShareScreen, covering comments,
 * must-read and acknowledgement, announcement expiry, scheduling, archiving, categories, hashtags,
 * alert delivery modes, CC teams and the featured image. onAttach captures the host, onCreateView
 * inflates the binding, and onViewCreated calls setupViews, which reads the fragment arguments and
 * the host's saved fields and then shows or hides each row by server version, app type, admin role
 * and alert mode. Every user change is written straight back into parentActivity fields such as
 * mustRead, announcement, expireOption, scheduleDate and ccTeamIds, and the host reads them when
 * it validates and shares. Pickers and editors are opened with startActivityForResult and their
 * results come back through onActivityResult, keyed by request code. The view binding exists only
 * between onCreateView and onDestroyView.
 */
package com.ms.engage.ui

import com.ms.engage.mentions.MentionModel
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
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import android.widget.AutoCompleteTextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.ms.engage.Cache.AppManager
import com.ms.engage.Cache.CustomGalleryItem
import com.ms.engage.Cache.MATeamsCache
import com.ms.engage.Cache.Project
import com.ms.engage.EngageApp
import com.ms.engage.datetimepicker.SlideDateTimePicker
import com.ms.engage.handler.TransactionQManager
import com.ms.engage.model.UploadTransaction
import com.ms.engage.utils.Constants
import com.ms.engage.utils.FileUtility
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.PermissionUtil
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.getDp
import com.ms.engage.utils.isShowing
import com.ms.engage.widget.FontDrawable
import com.ms.engage.widget.colorpicker.ColorShape
import com.ms.engage.widget.colorpicker.ColorUtils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.DateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import ms.imfusion.model.MConversation
import ms.imfusion.model.MModel

/**
 * Publish settings screen hosted by ShareScreen. Most state lives on parentActivity, and picker
 * results come back through onActivityResult by request code.
 */
// Settings screen of a blog post being composed: binds the saved options to the
// switches and layouts and shows or hides the featured image and related controls.
class BlogSettingFragment : Fragment(), View.OnClickListener, ColorDialog.OnColorSelectedListener {

    private var fromCamera = false
    /**
     * File that openCamera creates for the camera app to write into. When result 205 arrives it is
     * read back as the featured image; if it is still null, that result is ignored.
     */
    private var captureFile: File? = null
    /**
     * Local path of the featured image being prepared. It is filled by the crop result, a camera
     * capture, a GIF pick or the "featuredImagePath" argument, and uploadFile decodes and uploads
     * from it. A non-empty value makes setupViews label the upload button as edit.
     */
    private var imagePath: String? = null
    /**
     * File name taken from the part of the path after the last '/'. uploadFile URL-encodes it into
     * the fileName query parameter and also passes it in the upload info array, so it must be set
     * before an upload starts.
     */
    private var featuredImageCaption: String? = null
    /**
     * Image size as a decimal string of bytes, for example "204800". It is appended unchanged as
     * the file_size parameter of the upload URL.
     */
    private var fileSize: String? = null
    /**
     * Preselected row of the auto-expire dialog: 0 means NEVER and 1 means a custom date. onClick
     * derives it from the current expiry text, and onExpireDialogDismiss clamps a negative value
     * to 0.
     */
    private var expireChoiceIndex = 0
    /**
     * Copied from the "fromPostDetail" argument and only forwarded to MediaFilterActivity when
     * categories are picked.
     */
    private var fromPostDetail = false
    /**
     * True for an alert post, either from the "isAlertPost" argument or because the post being
     * edited reports isAlertPost. It hides the blog options, shows the delivery and colour rows,
     * switches the publish label to send-alert and suppresses the hashtag row.
     */
    private var isAlertMode = false
    /**
     * Holds the "isTeamAdmin" argument read in setupViews. In the must-read and announcement
     * visibility checks it grants the same access as a domain or intranet admin.
     */
    private var isImageChanged = false
    /**
     * Weak reference to this fragment, set in onViewCreated before setupViews runs. Every
     * fragmentRef!!.get()!! call throws if it is reached before that point.
     */
    private var fragmentRef: WeakReference<BlogSettingFragment?>? = null
    /**
     * Font-glyph drawable built in setupViews and used as the placeholder of the featured-image
     * view whenever no image is loaded or after removal.
     */
    private var featuredImagePlaceholder: Drawable? = null
    /**
     * Assigned in onAttach by casting the host activity, so it must not be read before attach. The
     * JvmName gives the generated getter a different JVM name, so it does not clash with the
     * explicit getParentActivity() below, which the static listener bridges call.
     */
    @get:JvmName("parentShareScreen")
    lateinit var parentActivity: ShareScreen

    /** The hosting ShareScreen, under the name the click listeners and settings pickers use. */
    fun getParentActivity(): ShareScreen = parentActivity

    /**
     * On servers that pass the 15.2 check, the in-page publish button is relabelled: Schedule
     * while scheduling, Send alert now in alert mode, Publish otherwise. The date/time row is
     * shown only while scheduling. On older servers the header bar action is rebuilt with the same
     * labels instead. Either way the flag is stored on the host, which uses it at publish time.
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
                // Only the alert branch writes the tag. The publish click handler in onClick
                // compares the tag with this string id to choose between validateAndShare and
                // validateAndSubmit for drafts.
                binding!!.publishPostBtn.tag = text
            } else {
                hide(binding!!.dateTimeScheduleParent)
                binding!!.publishPostBtn.setText(R.string.str_publish)
            }
        }
        else {
            if (isSchedule) {
                show(binding!!.dateTimeScheduleParent)
                // All header actions are removed first, so the publish action ends up as the only
                // one instead of piling up on each toggle.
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
        // Stored on the host, which setupViews reads back to restore the schedule switch when the
        // panel is rebuilt.
        parentActivity.isSchedule = isSchedule
    }

    @SuppressLint("SimpleDateFormat")
    fun setArchiveDate(archiveDateObj: Date?) {
        val formatDate: String = TimeUtility.formatDateOnlyToString(archiveDateObj!!.time)
        binding!!.archivePostDateTxt.setText(formatDate)
        parentActivity.archiveTime = formatDate
        parentActivity.archiveDateObj = archiveDateObj
    }

    /**
     * Comments are allowed only for a team audience or when the configuration allows comments on
     * company posts. When allowed, the switch is forced on; otherwise it is forced off and
     * disabled. A change of checked state also runs the blogComment listener registered in
     * setupViews.
     */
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
        val formatDate: String = TimeUtility.formatDateOnlyToString(scheduleDateObj!!.time)
        binding!!.dateScheduleTv.setText(formatDate)
        parentActivity.scheduleDate = formatDate
        val scheduleTime = SimpleDateFormat(Engage.timeFormat).format(scheduleDateObj.time)
        parentActivity.scheduleTime = scheduleTime
        binding!!.timeSelectionSchedule.setText(scheduleTime)
        parentActivity.scheduleDateObj = scheduleDateObj
    }

    /**
     * With no categories in Cache.selectedPostCategory, the row shows the select prompt in grey.
     * Otherwise it shows the count through str_filter_selected in dark text, so three categories
     * format the count 3. The alert colour swatch is also painted and wired here, so it gets a
     * click listener only when this method runs.
     */
    private fun updateCategorySelected() {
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
        binding!!.colorIcon.setOnClickListener(SecondaryActionClickListener(this, 1))
    }

    /**
     * An empty delivery map is filled with defaults, each set to "1", with text_sms added only
     * when allowSMS is true, so the count is 5 or 6. A filled map counts only entries whose value
     * is "1": {"email":"1","text_sms":"0","web_popup":"1"} shows 2. The row then opens the
     * delivery picker, whose result onActivityResult handles as request 2021.
     */
    private fun updateDeliveryMode() {
        val selectedDeliveryItems: String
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

    /**
     * Shows an empty label when Cache.selectedPostHashtags is empty, otherwise the count through
     * str_filter_selected. It always rewires the row's click listener. The hashtag result returns
     * as request 2022.
     */
    private fun updateHashtags() {
        var hashtags: String? = ""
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

    /**
     * Hides the Everyone/Team selector and forces team mode, for users who may post only inside a
     * team.
     */
    private fun hideAudienceForTeam() {
        hide(binding!!.audience)
        parentActivity.isHeaderTeamSelected = true
        parentActivity.isTeamMode = true
    }

    /**
     * Restores the acknowledgement texts and always hides the preview link. Callers that want the
     * link visible must show it afterwards, as the ack checkbox listener in setupViews does.
     */
    private fun updateActionRequiredTexts() {
        binding!!.askRequiredPost.text = getString(R.string.str_act_required)
        binding!!.ackMsgDesc.text = getString(R.string.str_act_required_dsc)
        binding!!.seePreviewPost.text = getString(R.string.str_customize_msg)
        hide(binding!!.seePreviewPost)
    }

    // Clears the featured image once its removal is confirmed
    fun onRemoveImageConfirmed(dialog: DialogInterface, which: Int) {
        // Every reference to the picked image is dropped here, so a later upload or Remove menu
        // entry no longer sees the old image.
        dialog.dismiss()
        imagePath = null
        fileSize = null
        featuredImageCaption = null
        parentActivity.featuredImagePath = null
        parentActivity.featuredImagePath = null
        // Tells the host that the featured image was deliberately removed, as distinct from one
        // never having been set.
        parentActivity.isFeaturedImageRemoved = true
        // The view is set back to its fixed 150x80 dp box before the placeholder and the empty URI
        // are applied, because updateViewSize may have switched it to wrap-content height.
        resizeFeaturedImage()
        binding!!.featuredImage.hierarchy.setPlaceholderImage(featuredImagePlaceholder)
        binding!!.featuredImage.setImageURI(Uri.EMPTY, parentActivity)
        binding!!.uploadImageBtn.text =
            fragmentRef!!.get()!!.getString(R.string.str_upload_feature_image)
        show(binding!!.featuredImage)
        // Shows the image view in place of the coloured icon design, so the placeholder glyph is
        // visible.
        hide(binding!!.featuredIcon)
    }

    private fun openGIFPicker() {
        // The chosen GIF returns as request 10 with a "captured_list" extra. isActivityPerformed
        // is set on the host before leaving, and the slide-up transition is applied after the
        // start call.
        val intent = Intent(parentActivity, GifListActivity::class.java)
        intent.putExtra("fromShare", true)
        parentActivity.isActivityPerformed = true
        parentActivity.isOverridePendingTransition = true
        startActivityForResult(intent, 10)
        parentActivity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay)
    }

    // Matches the view's aspect ratio to the loaded image
    private fun updateViewSize(view: SimpleDraweeView, imageInfo: ImageInfo?) {
        if (imageInfo != null) {
            // The width stays as laid out and the height follows the image ratio. For example, a
            // 400x200 image gives an aspect ratio of 2.0, so a 300 px wide view becomes 150 px
            // tall.
            view.aspectRatio = imageInfo.width.toFloat() / imageInfo.height
            view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Opens the picker in date-only mode. The result is stored as the schedule date.
     */
    fun onScheduleClick(view: View) {
        showDateTimePicker(true)
    }

    /**
     * setupScheduleOptions attaches this to the schedule switch, so checked means the post is
     * scheduled and the publish button is relabelled accordingly.
     */
    fun onCommentToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        updatePublishButton(isChecked)
    }

    /**
     * Opens the same picker as the schedule row but in date-and-time mode. Its result goes to
     * setScheduleDate.
     */
    fun onArchiveClick(view: View) {
        showDateTimePicker(false)
    }

    /**
     * Expiry date listener passed to the picker in handleExpireOptionClick. A picked day becomes
     * the expiry: text in the field, expireOn and expireOnDate on the host, and option "C". Cancel
     * and clear change nothing, so the previous option stays.
     */
    private val listener = object : SlideDateTimeListener() {
        @SuppressLint("SimpleDateFormat")
        override fun onDateTimeSet(date: Date) {
            val formatDate: String = TimeUtility.formatDateOnlyToString(date.time)
            binding!!.expireDate.setText(formatDate)
            parentActivity.expireOn = formatDate
            // "C" marks a custom expiry date, in contrast to the "N" stored for NEVER.
            parentActivity.expireOption = "C"
            parentActivity.expireOnDate = date
        }

        override fun onDateTimeCancel() {
        }

        override fun onDateTimeClear() {
        }
    }

    /**
     * Static bridges, marked JvmStatic where present, that take the fragment as an explicit
     * argument and forward to its instance methods or private state.
     */
    companion object {
        const val TAG = "BlogSettingFragment"

        /** The reset button of the settings. */
        @JvmStatic
        fun onResetClicked(fragment: BlogSettingFragment, view: View) = fragment.onResetClicked(view)
        /**
         * Same values as the popup item ids added in showPopupMenu and matched in
         * MyMenuItemClickListener: 1 camera, 2 gallery, 3 GIF, 4 remove.
         */
        const val IMAGE = 1
        const val GALLARY = 2
        const val GIF = 3
        const val REMOVE = 4

        @JvmStatic
        fun onScheduleClick(fragment: BlogSettingFragment, view: View) = fragment.onScheduleClick(view)
        @JvmStatic
        fun onArchiveClick(fragment: BlogSettingFragment, view: View) = fragment.onArchiveClick(view)
        @JvmStatic
        fun onBgColorClicked(fragment: BlogSettingFragment, view: View) = fragment.onBgColorClicked(view)
        @JvmStatic
        fun onCategoriesClicked(fragment: BlogSettingFragment, view: View) = fragment.onCategoriesClicked(view)
        @JvmStatic
        fun onAudienceSelected(fragment: BlogSettingFragment, dialog: DialogInterface?, which: Int) = fragment.onAudienceSelected(dialog!!, which)
        @JvmStatic
        fun clearFeaturedImage(fragment: BlogSettingFragment, dialog: DialogInterface, which: Int) = fragment.onRemoveImageConfirmed(dialog, which)

        /**
         * Always returns a new fragment; the nullable return type is never null here.
         */
        @SuppressLint("StaticFieldLeak")
        fun getInstanceObj(): BlogSettingFragment? {
            return BlogSettingFragment()
        }

        /**
         * Handles the auto-expire dialog. Row 0 sets NEVER and option "N". Any other row opens a
         * date-only picker that starts at the stored expiry or at now plus 7 days (86400000 x 7 =
         * 604800000 ms, within Int range), cannot go before the current time and reports to the
         * listener field. The dialog is dismissed in both cases.
         */
        fun handleExpireOptionClick(fragment: BlogSettingFragment, dialog: DialogInterface, which: Int) {

            if (which == 0) {
                fragment.binding.expireDate.text = "NEVER"
                fragment.getParentActivity().expireOption = "N"
            } else {
                val headerTime = System.currentTimeMillis()
                val now = Calendar.getInstance(TimeZone.getDefault())

                val builder = SlideDateTimePicker.Builder(fragment.getParentActivity().supportFragmentManager)
                        .setListener(fragment.listener)
                        .setInitialDate(if (fragment.getParentActivity().expireOnDate != null)
                            fragment.getParentActivity().expireOnDate
                        else
                            Date(now.timeInMillis + 86400000 * 7))
                        .setMinDate(headerTime)
                        .setShowClear(false)
                        .setShowDateOnly(true)

                builder.build().show()
            }
            dialog.dismiss()
        }

        /**
         * Keeps the remembered choice non-negative, so the next dialog preselects a valid row.
         */
        @JvmStatic
        fun onExpireDialogDismiss(fragment: BlogSettingFragment, dialog: DialogInterface) {

            if (fragment.expireChoiceIndex < 0) {
                fragment.expireChoiceIndex = 0
            }
        }

        /**
         * Shows the archive date selector only while archiving is on, and stores the flag on the
         * host.
         */
        fun onArchivePostToggled(fragment: BlogSettingFragment, buttonView: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                fragment.binding.archiveDateSelect.show()
            } else {
                fragment.binding.archiveDateSelect.hide()
            }

            fragment.getParentActivity().isArchivePost = isChecked
        }

        /**
         * The chip's tag must be a Project, or the casts throw. Its id and name are removed from
         * the host's CC lists. Once fewer than five CC teams remain, for example after removing
         * one of five, the hint and input come back.
         */
        fun onCcChipRemoved(chip: ChipGroup, fragment: BlogSettingFragment, v: View) {

            chip.removeView(v)
            fragment.getParentActivity().ccTeamIds.remove((v.tag as Project).id)
            fragment.getParentActivity().ccTeamNames.remove((v.tag as Project).name)

            if (fragment.getParentActivity().ccTeamIds.size < 5) {
                fragment.binding.ccAutoCompleteTextView.setHint(R.string.mangoprojects_display_name)
                fragment.binding.ccAutoCompleteTextView.show()
            }
        }
    }

    /**
     * From "isFirstTimePostDraft". In setupViews it turns the panel into a save-as-draft screen
     * with the main content hidden.
     */
    private var firstTimePostDraft = false

    /**
     * From "canPostAnnouncement", default true. It shows the announcement row even for users who
     * are not domain or intranet admins.
     */
    private var canPostAnnouncement = true

    /**
     * Read from R.bool.new144features in onCreateView. Together with the 14.4 server check, it
     * gates the archive and category rows.
     */
    private var categoryEnabled = true

    private var fragmentReference: WeakReference<BlogSettingFragment>? = null
    private var fileSelected: Boolean = false
    private var selectedFile: File? = null
    private var selectedFilePath: String? = null
    private var selectedFileName: String? = null
    private var selectedFileType: String? = null

    /**
     * Turning announcement off hides the reset container and divider only when must-read is also
     * off, because both options share them. The flag is stored on the host.
     */
    fun onAnnouncementToggled(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            binding!!.announcementOpt.show()
            binding!!.divider4.show()
        } else {
            binding!!.announcementOpt.hide()
            if (!binding!!.blogMustRead.isChecked) {
                binding!!.resetContainer.hide()
                binding!!.divider4.hide()
            }
        }
        parentActivity.announcement = isChecked
    }

    fun onBgColorClicked(view: View) {
        // The palette comes from R.array.default_color_choice_values with the current
        // alertTextColor preselected. The chosen colour returns through onColorSelected.
        ColorUtils.showDialog(
            requireContext(), fragmentReference!!.get(), "posts", 5, ColorShape.SQUARE,
            ColorUtils.extractColorArray(R.array.default_color_choice_values, requireContext()),
            parentActivity.alertTextColor, true, getString(R.string.str_select_bg_color)
        )
    }

    fun onCategoriesClicked(view: View) {
        // Opens the category filter in create-post mode as request 2020. On RESULT_OK,
        // onActivityResult re-renders the row from Cache.selectedPostCategory.
        val intent = Intent(parentActivity, MediaFilterActivity::class.java)
        intent.putExtra("projectId", "")
        intent.putExtra("filterId", "post_categories")
        intent.putExtra("isFromCreatePost", true)
        intent.putExtra("fromPostDetail", fromPostDetail)
        intent.putExtra("filterName", requireContext().getString(R.string.str_categories))
        parentActivity.isActivityPerformed = true
        startActivityForResult(intent, 2020)
    }

    /**
     * Maps the ack toggle to "ACK" or "STD" on the host. The preview link and options are touched
     * only while hasPendingFeed is true.
     */
    fun onMustReadAckToggled(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            parentActivity.mustReadAckOption = "ACK"
            if (parentActivity.hasPendingFeed) {
                binding!!.seePreviewPost.show()
                binding!!.divider4.show()
            }
        } else {
            parentActivity.mustReadAckOption = "STD"
            if (parentActivity.hasPendingFeed) {
                binding!!.seePreviewPost.hide()
                binding!!.mustReadOpt.hide()
            }
        }
    }

    fun onMustReadToggled(buttonView: CompoundButton, isChecked: Boolean) {
        // isMustReadUnchecked can show the options and check the ack box for an already published
        // post, so it is evaluated once before the branch and again inside it.
        val mustReadNotSelected = isMustReadUnchecked()
        if (isChecked) {
            if (!mustReadNotSelected) {
                binding!!.mustReadOpt.show()
            }
            binding!!.divider4.show()
            // An existing "ACK" choice survives re-checking must-read. Any other value is
            // normalised to "STD" and the ack box is cleared.
            if (parentActivity.mustReadAckOption.equals("ACK", ignoreCase = true)) {
                if (!isMustReadUnchecked()) {
                    binding!!.askRequiredPostCheck.isChecked = true
                }
            } else {
                parentActivity.mustReadAckOption = "STD"
                binding!!.askRequiredPostCheck.isChecked = false
            }
        } else {
            if (mustReadNotSelected) {
                binding!!.mustReadOpt.hide()
            }
            // Clearing the ack box fires the listener set in setupViews if the box was checked,
            // and that listener rewrites mustReadAckOption to "STD".
            binding!!.askRequiredPostCheck.isChecked = false
            if (!binding!!.blogAnnouncement.isChecked) {
                binding!!.resetContainer.hide()
                binding!!.divider4.hide()
            }
        }
        parentActivity.mustRead = isChecked
    }

    /**
     * Turning comments on while neither must-read nor announcement is on hides the shared reset
     * row and divider and returns early. Every other case shows the divider. The host flag is
     * written on both paths.
     */
    fun onCommentsToggled(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            if (!binding!!.blogMustRead.isChecked && !binding!!.blogAnnouncement.isChecked) {
                binding!!.resetContainer.hide()
                binding!!.divider4.hide()
                parentActivity.commentsEnabled = isChecked
                return
            }
        }
        binding!!.divider4.show()

        parentActivity.commentsEnabled = isChecked
    }

    fun onMentionItemClicked(autoCompleteTextView: AutoCompleteTextView, inputChipGroup: ChipGroup, parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // The input is cleared first so the picked team appears as a chip, not as text.
        autoCompleteTextView.setText("")
        val model = parent.getItemAtPosition(position) as MentionModel
        parentActivity.addMentionChip(model, inputChipGroup)
        // The picked team's id is added to the host's selected set and its Project to
        // selectedProjects. The first team picked becomes the host's project when none is set.
        val tempSet = parentActivity.selectedProjectIds

        tempSet.add((model.obj as Project).id)
        parentActivity.selectedProjects.add(model.obj as Project)
        parentActivity.refreshMentionFlag()
        if (parentActivity.project == null) {
            parentActivity.project = model.obj as Project
        }

        (autoCompleteTextView.adapter as TeamPeopleSelector).addSelectedMentionModelId(model)
        // The adapter remembers the pick, and the host then updates the input's visibility and the
        // guest-user state for the new selection.
        parentActivity.updateAutoCompleteVisibility(autoCompleteTextView)
        parentActivity.updateGuestUsers(parentActivity.selectedProjects)

        val project = model.obj as Project
        // Only a non-secret team picked by a non-guest unlocks CC and rechecks the must-read and
        // announcement rows.
        if (!project.isSecret && !Engage.isGuestUser) {
            binding!!.ccBtn.visibility = View.VISIBLE
            val visibilityOption = ConfigurationCache.showMustReadPostOption
            // Who may see the must-read option depends on the configured audience setting
            val hideMustReadOption = if (visibilityOption.equals("ADMINS"))
                !Utility.isDomainAdmin(context) && !Utility.isIntranetAdmin(context)
                        && !project.creatorID.equals(Engage.felixId) && !project.isTeamAdmin
            else if (visibilityOption.equals("NETWORK_AND_INTRANET_ADMINS"))
                !Utility.isDomainAdmin(context) && !Utility.isIntranetAdmin(context)
            else
                !Utility.isDomainAdmin(context) && !Utility.isIntranetAdmin(context)
                        && !project.creatorID.equals(Engage.felixId) && !project.isTeamAdmin
                        && parentActivity.post != null && !parentActivity.post!!.creatorID.equals(Engage.felixId)

            // With "ADMINS", the option is hidden unless the user is a domain or intranet admin,
            // the team creator or a team admin. With "NETWORK_AND_INTRANET_ADMINS", only the two
            // admin roles see it. With any other value, a plain member is hidden only when editing
            // a post created by someone else, so with no post loaded the option is shown.
            if (hideMustReadOption) {
                binding!!.mustReadLayout.hide()
            } else {
                binding!!.mustReadLayout.show()
            }
            // Each team pick resets must-read to off. If it was on, this runs onMustReadToggled.
            binding!!.blogMustRead.isChecked = false

            if (isMustReadUnchecked()) {
                binding!!.mustReadOpt.hide()
            }
            if (Engage.isGuestUser) {
                binding!!.announcementLayout.hide()
                binding!!.announcementOpt.hide()
            } else if (Utility.isDomainAdmin(context) || Utility.isIntranetAdmin(context) || parentActivity.post != null && parentActivity.post!!.creatorID.equals(Engage.felixId)) {
                binding!!.announcementLayout.show()
                if (binding!!.blogAnnouncement.isChecked) {
                    binding!!.announcementOpt.show()
                } else {
                    binding!!.announcementOpt.hide()
                }
            } else {
                // Users without admin rights who are not the creator of the post being edited lose
                // the dividers and the announcement row, and announcement is unchecked.
                binding!!.divider1.hide()
                binding!!.divider2.hide()
                binding!!.divider3.hide()
                binding!!.announcementLayout.hide()
                binding!!.announcementOpt.hide()
                binding!!.blogAnnouncement.isChecked = false
            }
            // Alert posts re-hide the blog options that the branches above may have shown.
            if (isAlertMode) {
                hideBlogOptions()
            }
            showGuestUserAndSettingsIcon(project)
        }
    }

    fun onResetClicked(view: View) {
        // Rebuilds the CC selector from the host's ccTeamIds.
        setupCcTeamSelector()
    }

    fun onAudienceSelected(dialog: DialogInterface, index: Int) {
        // Dialog index 0 is Everyone; any other index picks Team audience.
        parentActivity.isHeaderTeamSelected = index != 0
        dialog.dismiss()
        if (parentActivity.isHeaderTeamSelected) {
            binding!!.audienceTxt.text = getString(R.string.team_txt)
            binding!!.teamLayout.show()
            // The team input stays visible until a team is both in selectedProjectIds and set as
            // the host project.
            if (parentActivity.selectedProjectIds.isEmpty() || parentActivity.project == null) {
                binding!!.autoCompleteTextView.show()
            } else {
                binding!!.autoCompleteTextView.hide()
            }
        } else {
            binding!!.audienceTxt.text = getString(R.string.everyone)
            binding!!.teamLayout.hide()
        }
        // The audience change can flip whether comments are allowed.
        updateCommentSwitch()
    }

    /** True while the audience is Everyone (no team audience picked in onAudienceSelected). */
    fun getisToEveryone(): Boolean = !parentActivity.isHeaderTeamSelected

    /** True when a team audience is picked but no team is chosen yet: the post is for the author only. */
    fun getIsMeChecked(): Boolean = parentActivity.isHeaderTeamSelected && parentActivity.selectedProjectIds.isEmpty()

    /**
     * Set in onCreateView and cleared in onDestroyView. The binding getter throws outside that
     * window, so callbacks that arrive after the view is destroyed fail there.
     */
    private var _binding: ActivityBlogSettingBinding? = null

    private val binding get() = _binding!!

    private var isSettingsChanged = false

    private fun resizeFeaturedImage() {
        // Fixed 150x80 dp box. updateViewSize later switches the height to wrap content once the
        // image reports its size.
        binding.featuredImage.layoutParams.width = UiUtility.dpToPx(getParentActivity(), 150.0f)
        binding.featuredImage.layoutParams.height = UiUtility.dpToPx(getParentActivity(), 80.0f)
    }

    private fun setupArchiveOptions() {

        // The archive switch listener is registered before the stored state is applied below, so a
        // restored true state passes through it.
        binding.archivePostSwitch.setOnCheckedChangeListener(AskRequiredCheckedListener(this, 1))

        binding.archiveDateSelect.setOnClickListener(ViewClickListener(this, 1))

        if (getParentActivity().archiveDateObj != null) {
            setArchiveDate(getParentActivity().archiveDateObj)
            // setArchiveDate has just written the formatted date; the host's archiveTime text then
            // takes the field's final value.
            binding.archivePostDateTxt.text = getParentActivity().archiveTime
        }

        binding.archivePostSwitch.isChecked = getParentActivity().isArchivePost
    }

    private fun setupCcTeamSelector() {
        //CC Team
        binding.ccBtn.visibility = View.GONE
        binding.ccLayout.show()
        binding.ccLayout.setOnClickListener(null)

        binding.ccPlusIcon.setText(R.string.fal_fa_users)
        binding.ccPlusIcon.show()

        val autoCompleteTextView = binding.ccAutoCompleteTextView

        val chipGroup: ChipGroup = binding.ccTitleChips
        chipGroup.visibility = View.VISIBLE

        //Adapter added for projects
        val teamPeopleSelector = TeamPeopleSelector(requireContext(), R.layout.mention_item_layout, getParentActivity(), CcSelectorCallback.INSTANCE, false, "cc")

        if (getParentActivity().project != null) {
            teamPeopleSelector.selectedUsersIds.add((getParentActivity().project as MModel).id)
        }

        teamPeopleSelector.setForCCTeam(true)

        // Threshold 1 starts suggestions from the first character. A dropDownWidth of -1 is
        // MATCH_PARENT.
        autoCompleteTextView.threshold = 1

        val padding = UiUtility.dpToPx(requireContext(), 8.0f)
        autoCompleteTextView.dropDownVerticalOffset = padding

        autoCompleteTextView.dropDownWidth = -1
        autoCompleteTextView.setAdapter(teamPeopleSelector)

        //Selected Item is added
        autoCompleteTextView.onItemClickListener = MentionItemClickListener(autoCompleteTextView, this, chipGroup)

        autoCompleteTextView.onFocusChangeListener = TeamSelectorFocusListener(teamPeopleSelector, autoCompleteTextView)
        autoCompleteTextView.addTextChangedListener(CcAutocompleteWatcher(chipGroup, this))
        autoCompleteTextView.setOnKeyListener(ChipBackspaceKeyListener2(chipGroup, this, autoCompleteTextView))

        // Old chips and names are cleared and then rebuilt from ccTeamIds by addChipToCcTeam,
        // which adds one name per project it finds, so the names follow the ids.
        removeCCchips()
        getParentActivity().ccTeamNames.clear()

        for (ccProjectId in getParentActivity().ccTeamIds) {
            addChipToCcTeam(chipGroup, ccProjectId)
        }

        binding.ccTitle.visibility = View.INVISIBLE
        chipGroup.visibility = View.VISIBLE
    }

    private fun setupScheduleOptions() {

        binding.dateSelection.setOnClickListener(TaggedClickListener(this, 1))
        binding.timeSelection.setOnClickListener(SettingsActionClickListener(this, 0))
        binding.schedulePostSwitch.setOnCheckedChangeListener { comp, isChecked ->
            onCommentToggled(comp, isChecked)
        }
        // Without a stored schedule, the default is KUtility.getNextDay8PM(). Either way,
        // setScheduleDate writes the date and time back to the host.
        setScheduleDate(if (getParentActivity().scheduleDateObj == null) KUtility.getNextDay8PM() else getParentActivity().scheduleDateObj)
    }

    private fun updateAudienceVisibility() {
        // Set to 1 when the post must go to everyone: the chip group is hidden and team mode is
        // cleared below.
        var eventTypeSet = 0

        // Runs only when the host carries a project id. It branches on guest, app type 8, app type
        // 7 or any other type, then on the post-enable and company flags and on admin rights. For
        // example, with app type 7, posting disabled and a company app, an admin gets eventTypeSet
        // 1 and a non-admin gets showNotAuthorized.
        if (getParentActivity().projectId != null) {

            if (Engage.isGuestUser) {

                if (AppManager.isPostEnable) {
                    hideAudienceForTeam()
                }
            } else if (EngageApp.getAppType() == 8) {

                if (AppManager.isPostEnable && !Engage.isAdmin && !Engage.isIntranetAdmin) {
                    hideAudienceForTeam()
                }
            } else if (EngageApp.getAppType() == 7) {

                if (AppManager.isPostEnable || !AppManager.isMangoCompany) {

                    if (!AppManager.isPostEnable && !AppManager.isMangoCompany) {
                        getParentActivity().showNotAuthorized()
                    }
                } else {

                    if (Engage.isAdmin || Engage.isIntranetAdmin) {
                        eventTypeSet = 1
                        requireActivity().findViewById<View>(R.id.team_people_selector_layout).visibility = View.GONE
                    } else {
                        getParentActivity().showNotAuthorized()
                    }
                }
            } else {

                if (AppManager.isPostEnable && AppManager.isMangoCompany) {

                    if (!Engage.isAdmin && !Engage.isIntranetAdmin) {
                        hideAudienceForTeam()
                    }
                } else if (AppManager.isPostEnable || !AppManager.isMangoCompany) {

                    if (AppManager.isPostEnable && !AppManager.isMangoCompany) {

                        if (!Engage.isAdmin && !Engage.isIntranetAdmin) {
                            hideAudienceForTeam()
                        }
                    } else if (!AppManager.isPostEnable && !AppManager.isMangoCompany) {
                        getParentActivity().showNotAuthorized()
                    }
                } else {

                    if (Engage.isAdmin || Engage.isIntranetAdmin) {
                        eventTypeSet = 1
                        requireActivity().findViewById<View>(R.id.team_people_selector_layout).visibility = View.GONE
                    } else {
                        getParentActivity().showNotAuthorized()
                    }
                }
            }

            if (eventTypeSet == 1) {
                binding.chipGroupParent.visibility = View.GONE
                getParentActivity().isTeamMode = false
                getParentActivity().isHeaderTeamSelected = false
            }

        }

        if (eventTypeSet == 0 && getParentActivity().projectId != null) {

            // A real project id, neither empty nor "-1", fixes the audience to that team and
            // returns before the admin checks below.
            if (getParentActivity().projectId.length > 0 && getParentActivity().projectId != "-1") {
                getParentActivity().isTeamMode = true
                binding.audience.hide()
                binding.autoCompleteTextView.hide()
                return
            }
        }
        // Admins editing a draft in the intranet conversation are locked to Everyone, with the
        // click listener removed. Users who are not admins lose the audience row.
        if (Engage.isAdmin || Engage.isIntranetAdmin) {

            if (getParentActivity().isDraftPost && getParentActivity().post != null && getParentActivity().post!!.conversation_id.toString() == ConfigurationCache.IntranetConvId) {

                binding.audienceTxt.text = getString(R.string.everyone)
                binding.teamLayout.hide()
                getParentActivity().isHeaderTeamSelected = false
                getParentActivity().isTeamMode = false
                binding.audience.setOnClickListener(null)
            }
        } else { // Hide Audience Everyone
            binding.audience.hide()
        }
    }

    /**
     * Returns true when must-read counts as off. For a published, non-draft post being edited with
     * a pending feed: ack-required posts force the options open, check the ack box, enable it only
     * on 16.0 and return false. On 16.0 with the must-read row visible, the options are shown and
     * it returns true. Otherwise the options are hidden. In all other cases it returns the inverse
     * of the must-read switch.
     */
    private fun isMustReadUnchecked(): Boolean {
        var mustRead = true

        if (getParentActivity().hasPendingFeed) {

            if (getParentActivity().post != null && !getParentActivity().post!!.isDraft) {

                if (getParentActivity().post!!.isAckRequired) {

                    binding.mustReadOpt.show()
                    binding.divider2.show()
                    binding.askRequiredPostCheck.isEnabled = Utility.isServerVersion16_0(requireContext())
                    binding.askRequiredPostCheck.isChecked = true
                    mustRead = false
                } else if (Utility.isServerVersion16_0(requireContext()) && binding.mustReadLayout.isShowing()) {

                    binding.mustReadOpt.show()
                    binding.divider2.show()
                    binding.askRequiredPostCheck.isEnabled = true
                } else {
                    binding.mustReadOpt.hide()
                }
            } else {
                mustRead = !binding.blogMustRead.isChecked
            }
        } else {
            mustRead = !binding.blogMustRead.isChecked
        }

        return mustRead
    }

    /**
     * Used in alert mode and after team picks in alert mode. Unchecking must-read and announcement
     * also fires their listeners if they were on.
     */
    private fun hideBlogOptions() {
        //Hide Category Layout
        binding.categoryLayout.hide()
        binding.mustReadLayout.hide()
        binding.mustReadOpt.hide()
        binding.mustReadLayout.hide()
        //Hide all Dividers
        binding.divider1.hide()
        binding.divider2.hide()
        binding.divider3.hide()
        binding.announcementOpt.hide()

        binding.blogMustRead.isChecked = false
        // Announcement Option
        binding.blogAnnouncement.isChecked = false
    }

    fun addChipToCcTeam(chipGroup: ChipGroup, proID: String?) {

        // The team is looked up in MATeamsCache and then in the search list. When neither has it,
        // no chip or name is added.
        var proj: MConversation? = MATeamsCache.getProject(proID)
        if (proj == null) {
            proj = MATeamsCache.getProjectFromSearchList(proID)
        }
        if (proj != null) {
            parentActivity.ccTeamNames.add(proj.name)
            // The chip carries its project as the tag, which the shared chip-removal code casts to
            // Project. Its close icon removes the chip, the name, the id and the adapter
            // selection.
            val chip = LayoutInflater.from(requireContext()).inflate(R.layout.input_chip, null) as Chip
            chip.text = proj.name
            binding.ccAutoCompleteTextView.hint = ""
            chip.tag = proj
            chip.setOnCloseIconClickListener { view ->
                chipGroup.removeView(view)
                parentActivity.ccTeamNames.remove((view as Chip).text.toString())
                parentActivity.ccTeamIds.remove(proID)
                (binding.ccAutoCompleteTextView.adapter as TeamPeopleSelector).selectedUsersIds.remove(proID)
            }
            parentActivity.disableChip(chip)
            // keep the last child (the text input) at the end
            chipGroup.addView(chip, chipGroup.childCount - 1)
        }
        // Requires the TeamPeopleSelector adapter that setupCcTeamSelector installs, or the cast
        // throws. The id is recorded even when no project was found, and a null id throws at the
        // !!.
        val adapter = binding.ccAutoCompleteTextView.adapter as TeamPeopleSelector
        val selectedUsers = adapter.selectedUsersIds
        selectedUsers.add(proID!!)

    }

    fun addProjectChip() {
        // Rebuilds selectedProjects from the first selected id only. An empty selectedProjectIds
        // throws at [0], which is why setupViews seeds it from the post before calling this.
        parentActivity.selectedProjects.clear()
        binding.autoCompleteTextView.hide()
        val projectId = parentActivity.selectedProjectIds[0]
        if (projectId.isNotEmpty()) {
            var proj: Project? = MATeamsCache.getProject(projectId)
            if (proj == null) {
                proj = MATeamsCache.getProjectFromSearchList(projectId)
            }
            if (proj != null) {
                val title: String = proj.name
                // The chip's mention is built from the cached project's name, photo, profile image
                // and teamHumanMention, and ccAdded is set on the host once it is added.
                val mention = MentionModel(title, proj.hasDefaultPhoto, false,
                    proj.profileImageUrl, proj, false, proj.teamHumanMention)
                parentActivity.selectedProjects.add(proj)
                parentActivity.refreshMentionFlag()
                parentActivity.addMentionChip(mention, binding.inputChipGroup)
                parentActivity.ccAdded = true
            }
            binding.autoCompleteTextView.hide()
        }
    }

    fun disablePublishBtn()
    {
        // Greys the button and disables it. enablePublishBtn restores the theme colours.
        binding.publishPostBtn.isEnabled=false
        binding.publishPostBtn.background=ContextCompat.getDrawable(parentActivity, R.color.grey)
    }

    fun enablePublishBtn()
    {
        binding.publishPostBtn.isEnabled=true
        MAThemeUtil.setButtonBackgroundColor(binding.publishPostBtn,requireContext())
        binding.publishPostBtn.setTextColor(MAThemeUtil.getButtonTextColor(requireContext()))
    }

    /**
     * Valid only after setupTeamPeopleAutoComplete has installed the selector on the main input.
     */
    val adapter : TeamPeopleSelector get() = binding.autoCompleteTextView.adapter as TeamPeopleSelector

    /**
     * Snapshot of the current switches, the host's ack option and the expiry text. The expiry text
     * is "NEVER" or a formatted date.
     */
    val bundleData: Bundle
        get() {
            val extras = Bundle()
            extras.putBoolean(Constants.COMMENT_ENABLE, binding.blogComment.isChecked)
            extras.putBoolean(Constants.MUST_READ, binding.blogMustRead.isChecked)
            extras.putBoolean(Constants.ANNOUNCEMENT, binding.blogAnnouncement.isChecked)
            extras.putString(Constants.MUST_READ_OPT, parentActivity.mustReadAckOption)
            extras.putString(Constants.EXPIRE_ON,binding.expireDate.text.toString())
            return extras
        }

    /**
     * Hides both CC controls and the guest-user banner, and lets the host reset its CC fields.
     */
    fun hideCC() {
        binding.ccBtn.hide()
        binding.ccLayout.hide()
        showGuestUserAndSettingsIcon(null)
        parentActivity.resetCcField()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Request codes: 2020 categories, 2022 hashtags, 3 gallery, 205 camera, 9 crop, 10 GIF,
        // 2021 delivery modes, 5000 CC teams, 1001 ack preview. Only some branches check
        // RESULT_OK; the others treat a missing extra or null data as cancelled.
        when {
            requestCode == 2020 && resultCode == Activity.RESULT_OK -> updateCategorySelected()
            requestCode == 2022 && resultCode == Activity.RESULT_OK -> updateHashtags()
            requestCode == 3 -> {
                var imagePath: String? = null
                if (data?.getSerializableExtra("updated_list") == null) return
                val list = data.getSerializableExtra("updated_list") as ArrayList<CustomGalleryItem>
                // Only the last picked item's path is used, and it goes to the crop screen as
                // request 9.
                for (item in list) {
                    imagePath = item.sdcardPath
                }
                if (imagePath != null) {
                    parentActivity.isActivityPerformed = true
                    val intent = Intent(parentActivity, ImageCropActivity::class.java)
                    intent.putExtra("imagePath", imagePath)
                    intent.putExtra("reqCode", 9)
                    startActivityForResult(intent, 9)
                } else {
                    Utility.showHeaderToast(parentActivity, getString(R.string.file_not_accessible), 0)
                }
            }
            requestCode == 205 && resultCode == Activity.RESULT_OK -> {

                if (captureFile == null) return
                try {
                    // Any failure while deleting the capture's extra gallery copy is only logged,
                    // so the captured file is still used.
                    FileUtility.deleteLastCapturedImage(parentActivity)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                imagePath = captureFile!!.path
                // Caption is the text after the last '/': ".../IMG_123.jpg" gives "IMG_123.jpg".
                // The size is the file length in bytes as a string.
                featuredImageCaption = imagePath!!.substring(imagePath!!.lastIndexOf("/") + 1)
                fileSize = "" + captureFile!!.length()
                if (imagePath != null) {
                    parentActivity.isActivityPerformed = true
                    val intent = Intent(parentActivity, ImageCropActivity::class.java)
                    intent.putExtra("imagePath", imagePath)
                    intent.putExtra("reqCode", 9)
                    startActivityForResult(intent, 9)
                } else {
                    Utility.showHeaderToast(parentActivity, getString(R.string.file_not_accessible), 0)
                }
            }
            // A null crop result clears the pending image. A returned path goes to the host's
            // handler, and a missing path resets the button label and shows a not-accessible
            // toast.
            requestCode == 9 -> {
                if (data == null) {
                    imagePath = null
                    fileSize = null
                    featuredImageCaption = null
                } else {
                    imagePath = data.getStringExtra("imagePath")
                    fileSize = data.getStringExtra("imageSize")
                    featuredImageCaption = data.getStringExtra("imageName")
                    if (imagePath != null) {
                        val msg = parentActivity.mHandler.obtainMessage(2, -216, -216, imagePath)
                        parentActivity.mHandler.sendMessage(msg)
                    } else {
                        binding.uploadImageBtn.text = fragmentRef!!.get()!!.getString(R.string.str_upload_feature_image)
                        Utility.showHeaderToast(parentActivity, getString(R.string.file_not_accessible), 0)
                    }
                }
            }
            requestCode == 10 -> {
                if (data == null || data.getSerializableExtra("captured_list") == null) return
                val list = data.getSerializableExtra("captured_list") as ArrayList<CustomGalleryItem>
                if (list.isEmpty()) return
                // Only the first GIF is used. The host's featuredImagePath is cleared, and the GIF
                // is previewed through a Fresco controller that autoplays animations and resizes
                // the view on intermediate and final frames.
                imagePath = list[0].sdcardPath
                parentActivity.featuredImagePath = null
                resizeFeaturedImage()
                val hierarchy: GenericDraweeHierarchy = binding.featuredImage.hierarchy as GenericDraweeHierarchy
                hierarchy.setProgressBarImage(R.drawable.gif_loading_small)
                val controller: AbstractDraweeController<*, *> = Fresco.newDraweeControllerBuilder().setUri(list[0].sdcardPath).setAutoPlayAnimations(true)
                        .setControllerListener(object : BaseControllerListener<Any?>() {
                            override fun onFinalImageSet(id: String, imageInfo: Any?, anim: Animatable?) {
                                super.onFinalImageSet(id, imageInfo, anim)
                                updateViewSize(binding.featuredImage, imageInfo as ImageInfo?)
                            }

                            override fun onIntermediateImageSet(id: String, imageInfo: Any?) {
                                super.onIntermediateImageSet(id, imageInfo)
                                updateViewSize(binding.featuredImage, imageInfo as ImageInfo?)
                            }
                        }).build()
                binding.featuredImage.hierarchy = hierarchy
                binding.featuredImage.controller = controller
                binding.uploadImageBtn.text = fragmentRef!!.get()!!.getString(R.string.str_edit_feature_image)
            }
            requestCode == 2021 && resultCode == Activity.RESULT_OK -> {
                if (data != null) {
                    // The returned map replaces the delivery modes, and the label counts entries
                    // set to "1", as updateDeliveryMode does.
                    val list = data.extras!!.getSerializable("deliverymodes") as HashMap<String, String>
                    parentActivity.deliveryModeList.clear()
                    parentActivity.deliveryModeList.putAll(list)
                    var cnt = 0
                    for (entry in parentActivity.deliveryModeList.entries) {
                        if (entry.value == "1") {
                            cnt++
                        }
                    }
                    binding.deliveryModeSelected.text = String.format(getString(R.string.str_filter_selected), cnt.toString())
                }
            }
            requestCode == 5000 -> {
                if (data != null) {
                    // The returned ids replace ccTeamIds and the names start empty. With any ids
                    // present, the host project is cleared when the first selected team differs
                    // from projectId (ignoring case) or more than one team is selected, and the
                    // plus icon changes to its add-more glyph. This path expects at least one
                    // selected team for [0].
                    parentActivity.ccTeamIds = data.extras!!.getStringArrayList("data")
                    parentActivity.ccTeamNames = ArrayList()
                    if (!(parentActivity.ccTeamIds == null || parentActivity.ccTeamIds.size <= 0)) {
                        val projectId = parentActivity.selectedProjectIds[0]
                        if (!projectId.equals(parentActivity.projectId, ignoreCase = true) || (parentActivity.selectedProjectIds != null && parentActivity.selectedProjectIds.size > 1)) parentActivity.projectId = null
                        binding.ccPlusIcon.setText(R.string.fal_fa_users_medical)
                        binding.ccPlusIcon.visibility = View.VISIBLE
                    }
                    // Chips are rebuilt only while the message input carries the write-a-post tag
                    // and the CC row is visible.
                    if ((Utility.getViewTag(parentActivity.messageInput) == R.string.str_write_a_post) && binding.ccLayout.visibility == View.VISIBLE) {
                        if (!(parentActivity.ccTeamIds == null || parentActivity.ccTeamIds.isEmpty())) {
                            val ccTeamsInfo = binding.ccTitleChips
                            removeCCchips()
                            for (id in parentActivity.ccTeamIds) {
                                addChipToCcTeam(ccTeamsInfo, id)
                            }
                            binding.ccTitle.setVisibility(View.INVISIBLE)
                            ccTeamsInfo.visibility = View.VISIBLE
                        } else {
                            binding.ccTitle.text = ""
                        }
                    }
                }
            }
            requestCode == 1001 && resultCode == Activity.RESULT_OK -> {
                if (data != null) {
                    // The preview screen returns the edited acknowledgement title and message.
                    parentActivity.ackTitle = data.getStringExtra("title")
                    parentActivity.ackMsg = data.getStringExtra("msg")
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private val autoCompleteLazy = lazy { binding!!.autoCompleteTextView }
    private val ccAutoCompleteLazy = lazy { binding!!.ccAutoCompleteTextView }

    override fun onClick(v: View) {
        when (v.id) {
            // The auto-expire dialog offers NEVER and either the current date or a set-date
            // prompt, preselecting 1 when a date is already set.
            binding!!.announcementOpt.id -> {
                val items = arrayOf("NEVER",
                    if (binding!!.expireDate.text.toString()
                            .equals("NEVER", ignoreCase = true)
                    ) getString(
                        R.string.str_set_date
                    ) else binding!!.expireDate.text.toString())
                val builder =
                    AlertDialog.Builder(parentActivity, R.style.AppCompatAlertDialogStyle)
                builder.setIcon(0)
                builder.setTitle(getString(R.string.auto_expire))
                expireChoiceIndex = if (binding!!.expireDate.text.toString()
                        .equals("NEVER", ignoreCase = true)
                ) 0 else 1
                builder.setSingleChoiceItems(
                    items,
                    expireChoiceIndex
                ) { dialogInterface: DialogInterface, given: Int ->
                    handleExpireOptionClick(this, dialogInterface, given)
                }

                val alertDialog = builder.create()
                UiUtility.showThemeAlertDialog(alertDialog, requireContext(), getString(R.string.auto_expire))
                alertDialog.setCanceledOnTouchOutside(true)
                // On dismiss, the dispatcher is given this fragment and index 0.
                alertDialog.setOnDismissListener(DialogDismissDispatcher2(this, 0))
            }

            R.id.reset_container -> {
                // Resets every option to defaults, then hides the reset row.
                setupViews(true)
                val resetContainer = binding!!.resetContainer
                com.ms.engage.utils.hide(resetContainer)
            }

            R.id.see_preview_post -> {
                val intent = Intent(parentActivity, PostPreview::class.java)
                intent.putExtra(
                    Constants.ANNOUNCEMENT,
                    binding!!.blogAnnouncement.isChecked
                )
                intent.putExtra(
                    Constants.MUST_READ,
                    binding!!.blogMustRead.isChecked
                )
                parentActivity.isActivityPerformed = true

                // With a pending feed, the preview is opened for a result (1001) so the edited ack
                // title and message come back. Otherwise it is only displayed.
                if (parentActivity.hasPendingFeed) {
                    intent.putExtra("title", parentActivity.ackTitle)
                    intent.putExtra("msg", parentActivity.ackMsg)
                    startActivityForResult(intent, 1001)
                } else {
                    startActivity(intent)
                }
            }

            R.id.action_btn -> {
                val type = v.tag as Int
            }

            R.id.uploadImageBtn -> showPopupMenu(binding!!.uploadImageBtn)
            binding!!.publishPostBtn.id -> {
                // feedSendSuccess is cleared and team mode is copied from the audience choice
                // before validation.
                parentActivity.feedSendSuccess = false
                parentActivity.isTeamMode = parentActivity.isHeaderTeamSelected
                // Without delivery modes, non-drafts always share. Drafts share when the button
                // has no tag or the send-alert tag, and otherwise submit. With delivery modes, the
                // post is always submitted.
                if (!parentActivity.hasDeliveryModes) {
                    if (!parentActivity.isDraftPost) {
                        parentActivity.validateAndShare()
                    } else {
                        if (binding!!.publishPostBtn.tag == null) {
                            parentActivity.validateAndShare()
                        } else if (binding!!.publishPostBtn.tag == R.string.str_send_alert_now) {
                            parentActivity.validateAndShare()
                        } else {
                            parentActivity.validateAndSubmit()
                        }
                    }
                } else {
                    parentActivity.validateAndSubmit()
                }
            }
        }
    }

    override fun onColorSelected(newColor: Int, tag: String?) {
        // The tag is ignored. The colour is stored on the host and painted on the swatch.
        parentActivity.alertTextColor = newColor
        binding!!.colorIcon.setCardBackgroundColor(newColor)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ActivityBlogSettingBinding.inflate(inflater, container, false)
        // Read before onViewCreated, because setupViews gates the category and archive rows on it.
        categoryEnabled = resources.getBoolean(R.bool.new144features)
        return binding!!.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must precede setupViews, which dereferences fragmentRef.
        fragmentRef = WeakReference(this)
        setupViews(false)
        // Before server 13.2, scheduling and voice rows are hidden. From 15.2, the in-page themed
        // publish button handles clicks through onClick.
        if (!Utility.isServerVersion13_2(requireContext())) {
            hide(binding!!.schedulePostParent)
            hide(binding!!.postVoiceParent)
        }

        if (Utility.isServerVersion15_2(requireContext())) {
            show(binding!!.publishPostBtn)
            MAThemeUtil.setButtonBackgroundColor(binding!!.publishPostBtn, requireContext())
            binding!!.publishPostBtn.setTextColor(MAThemeUtil.getButtonTextColor(requireContext()))
            binding!!.publishPostBtn.setOnClickListener(this)
        } else {
            hide(binding!!.publishPostBtn)
        }
    }

    fun openGallery() {
        // Requires mounted external storage. It opens the custom gallery for images with an empty
        // preselection, as request 3.
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED, ignoreCase = true)
        ) {
            val intent = Intent(
                parentActivity,
                CustomGalleryActivity::class.java
            )
            intent.putExtra("mediaType", "image")
            intent.putExtra("fromPostFeatureImage", true)
            intent.putExtra("selected_list", ArrayList<Any>())
            parentActivity.isActivityPerformed = true
            intent.action = "mangoapps.ACTION_PICK"
            startActivityForResult(intent, 3)
            UiUtility.startActivityTransitionFromBottom(parentActivity)
        } else {
            Utility.showHeaderToast(
                parentActivity,
                getString(R.string.sdcard_not_mounted_str),
                Toast.LENGTH_LONG
            )
        }
    }


    fun removeCCchips() {
        // Fires only when at least one chip sits beside the input (childCount of 2 or more). The
        // group is then emptied and the input added back as its only child.
        if (binding!!.ccTitleChips.childCount - 1 >= 1) {
            val ccAutoTextView = binding!!.ccAutoCompleteTextView
            binding!!.ccTitleChips.removeAllViews()
            binding!!.ccTitleChips.addView(ccAutoTextView)
        }
        binding!!.ccBtn.visibility = View.GONE
    }

    fun setEmptyFeaturedImage() {
        // Clears the path locally and on the host and shows the empty image at the fixed size. It
        // also hides the upload progress bar.
        imagePath = null
        parentActivity.featuredImagePath = imagePath
        resizeFeaturedImage()
        val uri = Uri.EMPTY
        binding!!.featuredImage.setImageURI(uri, parentActivity)
        hide(binding!!.picProgressBar)
    }

    fun setFeaturedImage(imageUrl: String) {
        val url = if (!imageUrl.startsWith("file://")) "file://$imageUrl" else imageUrl
        resizeFeaturedImage()
        show(binding!!.featuredImage)
        hide(binding!!.featuredIcon)
        parentActivity.colorSpec = null
        val uri = Uri.parse(url)
        binding!!.featuredImage.setImageURI(uri, parentActivity)
        binding!!.uploadImageBtn.text =
            (WeakReferenceUtils.getReferentNonNull(fragmentRef) as BlogSettingFragment)
                .getString(R.string.str_edit_feature_image)
    }

    fun showGuestUserAndSettingsIcon(project: Project?) {
        // Shows the guest banner only for a project with guest users, with its name in the text.
        // Null hides it.
        if (project != null && project.hasGuestUsers) {
            show(binding!!.guestUserLayout)
            val info = getString(R.string.str_has_guest_users).format(project.name)
            binding!!.guestTeamInfoView.text = info
        }
        else hide(binding!!.guestUserLayout)
    }

    fun uploadFile(imageUrl: String) {
        Log.d("BlogSettingActivity", "uploadFile() BEGIN")
        try {
            imagePath = imageUrl
            // Only reads the image bounds; the bitmap itself is not loaded
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(imagePath, options)
            // Files go to the selected project's conversation, or to the intranet conversation
            // when no project is set.
            val projectId = if (parentActivity.project != null) (parentActivity.project as MModel).id else ConfigurationCache.IntranetConvId
            // featuredImageCaption must be set beforehand: the encoder and the !! on it need a
            // value. Only UnsupportedEncodingException is caught.
            val sb = FileUtility.getFileUploadUrl() + "&conversation_id=" +
                    projectId +
                    "&folderPath=_systemincludes/Posts&currentFolder=/folder/&file_type=image/png&type=Files&fileName=" +
                    URLEncoder.encode(featuredImageCaption, "UTF-8") + "&felix_id=" + Engage.felixId + "&file_size=" + fileSize

            Log.v("@@", sb)
            val uploadInfo = arrayOf(sb, imagePath,
                    "DEADBEEF", featuredImageCaption!!)
            val transaction = UploadTransaction(
                32,
                uploadInfo,  parentActivity, null)
            // The upload is queued on TransactionQManager and the progress bar is shown until the
            // image view is refreshed.
            TransactionQManager.getInstance().addUploadAttToQueue(transaction)
            show(binding!!.picProgressBar)
        }
        catch (ex: UnsupportedEncodingException) {
            ex.printStackTrace()
        }
        Log.d("BlogSettingActivity", "uploadFile() END")
    }

    /**
     * Scoped to the activity, so it is the same instance as in other fragments of ShareScreen that
     * use the activity as owner.
     */
    private val viewModel: ShareBottomSheetViewModel by viewModels({requireActivity()})

    private var savedValue: String? = null

    @SuppressLint("SimpleDateFormat")
    private fun setupViews(resetOptions: Boolean) {
        if (parentActivity.alertTextColor == -1) {
            parentActivity.alertTextColor = ContextCompat.getColor(requireContext(), R.color.red)
        }

        // Glyph icon drawn with R.font.fa_solid_900 at 18 dp with 8 dp padding in the time-stamp
        // colour.
        featuredImagePlaceholder = FontDrawable.Builder(context, '\uf8c4', ResourcesCompat.getFont(parentActivity, R.font.fa_solid_900)).setColor(ContextCompat.getColor(parentActivity, R.color.time_stamp_color)).setSizeDp(18).setPaddingDp(8).build()

        // Apply theme colors to UI elements
        MAThemeUtil.setTextViewThemeColor(binding.seePreviewPost)
        MAThemeUtil.setSwitchColor(binding.blogComment)
        MAThemeUtil.setSwitchColor(binding.blogMustRead)
        MAThemeUtil.setSwitchColor(binding.blogAnnouncement)
        MAThemeUtil.setSwitchColor(binding.askRequiredPostCheck)
        MAThemeUtil.setSwitchColor(binding.schedulePostSwitch)
        MAThemeUtil.setSwitchColor(binding.postVoiceSwitch)
        MAThemeUtil.setSwitchColor(binding.archivePostSwitch)
        MAThemeUtil.setTextViewThemeColor(binding.ccBtn)
        MAThemeUtil.setTextViewThemeColor(binding.ccPlusIcon)
        MAThemeUtil.setTextViewThemeColor(binding.ccTitleTxt)

        // Runs first, so the schedule fields always hold a date before the other rows are decided.
        setupScheduleOptions()

        // Team post setup.
        if (parentActivity.hasPendingFeed) {
            // With a pending feed, the post starts as a team post.
            parentActivity.isHeaderTeamSelected = true
            parentActivity.isTeamMode = true

            setupTeamPeopleAutoComplete(binding.autoCompleteTextView, false, binding.inputChipGroup)

            // A preset project is selected on the host. CC is hidden for a secret project and
            // shown otherwise.
            if (parentActivity.projectId != null) {
                parentActivity.updateProjectSelection(parentActivity.projectId)
                if (parentActivity.project != null && parentActivity.project.isSecret) {
                    binding.ccBtn.hide()
                } else binding.ccBtn.show()
            } else if (parentActivity.selectedProjectIds.isNotEmpty()
                || parentActivity.post != null
            ) {
                // An edited post without a selection is seeded with its conversation id, so
                // addProjectChip has an id at [0].
                if (parentActivity.selectedProjectIds.isEmpty()) {
                    parentActivity.selectedProjectIds.add((parentActivity.post.conversation_id).toString())
                }
                addProjectChip()
                binding.ccBtn.show()
            }
            showGuestUserAndSettingsIcon(parentActivity.project)

            // Saved CC teams bring back the chip editor, and the CC button is shown when no preset
            // project exists.
            if (parentActivity.ccTeamIds.isNotEmpty()) {
                if(parentActivity.projectId == null) {
                    binding.ccBtn.show()
                }
                setupCcTeamSelector()
            }
            // The audience row offers Everyone or Team, toggles the CC list and then refreshes which audience views show.
            binding.audience.setOnClickListener {
                SwitchClickListener2(this, 0).onClick(it)
                parentActivity.toggleCCVisibility()
                updateAudienceVisibility()
            }
            // Applies the audience rules once now. The row's click listener reapplies them after
            // each choice.
            updateAudienceVisibility()

            // Set design if already configured.
            if (!parentActivity.colorSpec.isNullOrEmpty() || !imagePath.isNullOrEmpty() || !parentActivity.featuredImagePath.isNullOrEmpty()) {
                binding.uploadImageBtn.text = fragmentRef!!.get()!!.getString(R.string.str_edit_feature_image)
            }

            // Attach click listeners with lambdas
            binding.ccBtn.setOnClickListener {
                parentActivity.showPostCCUserList(true)
            }
            binding.ccPlusIcon.setOnClickListener {
                parentActivity.showPostCCUserList(true)
            }
            updateActionRequiredTexts()
        } else {
            // Without a pending feed, no audience or team rows are shown.
            binding.teamLayout.hide()
            binding.audienceLayout.hide()
            binding.audience.hide()
        }

        // These three views are routed to onClick by their ids.
        binding.announcementOpt.setOnClickListener(fragmentRef!!.get())
        binding.resetContainer.setOnClickListener(fragmentRef!!.get())
        binding.seePreviewPost.setOnClickListener(fragmentRef!!.get())

        val toEveryone: Boolean
        val args = arguments
        if (args != null) {
            toEveryone = args.getBoolean("toEveryone")
            isImageChanged = args.getBoolean("isTeamAdmin")
            canPostAnnouncement = args.getBoolean("canPostAnnouncement")

            if (args.containsKey("featuredImagePath")) {
                imagePath = args.getString("featuredImagePath")
                tempFilePath = imagePath
                if (args.containsKey("filesize")) {
                    fileSize = args.getString("filesize")
                }
                sendImageToHandler()
            }

            if (args.containsKey("fromPostDetail")) {
                fromPostDetail = args.getBoolean("fromPostDetail")
            }

            if (args.containsKey("isAlertPost")) {
                isAlertMode = args.getBoolean("isAlertPost")
            }
            // Editing an alert post forces alert mode even without the argument.
            if (!isAlertMode && parentActivity.post != null && parentActivity.post.isAlertPost) {
                isAlertMode = true
            }

            if (args.containsKey("isFirstTimePostDraft")) {
                firstTimePostDraft = args.getBoolean("isFirstTimePostDraft")
            }

        } else {
            toEveryone = false
        }

        if (!resetOptions) {
            binding.blogComment.isChecked = parentActivity.commentsEnabled
            // With must-read on and ack "ACK", the ack box is checked and the preview link shown
            // when isMustReadUnchecked returns false. Without a pending feed that is whenever the
            // switch is on. "STD" is cleared to "".
            if (parentActivity.mustRead) {
                binding.blogMustRead.isChecked = true
                if (parentActivity.mustReadAckOption != "STD") {
                    parentActivity.mustReadAckOption = parentActivity.mustReadAckOption
                    if (!parentActivity.mustReadAckOption.equals("", ignoreCase = true)) {
                        binding.blogMustRead.isChecked = true
                        if (parentActivity.mustReadAckOption.equals("ACK", ignoreCase = true) && !isMustReadUnchecked()) {
                            binding.askRequiredPostCheck.isChecked = true
                            binding.seePreviewPost.show()
                        }
                    } else {
                        isMustReadUnchecked()
                    }
                } else {
                    parentActivity.mustReadAckOption = ""
                    isMustReadUnchecked()
                }
            } else {
                binding.blogMustRead.isChecked = false
            }

            // expireOption is set again from expireOnDate after the listeners are registered, so
            // this value holds only until then.
            parentActivity.expireOption = if (parentActivity.expireOption != "N") parentActivity.expireOn else "N"
            if (parentActivity.announcement) {
                binding.blogAnnouncement.isChecked = parentActivity.announcement
            } else
                binding.blogAnnouncement.isChecked = false
            binding.postVoiceSwitch.isChecked = parentActivity.isVoiceEnable
            // For types other than 7, team posts show must-read always under
            // "ADMINS_AND_CREATORS", only to admins under "NETWORK_AND_INTRANET_ADMINS", and
            // otherwise to admins or when isImageChanged is true.
            if (EngageApp.getAppType() != 7) {
                if (!toEveryone) {
                    if (ConfigurationCache.showMustReadPostOption.equals("ADMINS_AND_CREATORS") || (if (ConfigurationCache.showMustReadPostOption.equals("NETWORK_AND_INTRANET_ADMINS"))
                            Utility.isDomainAdmin(context) || Utility.isIntranetAdmin(context)
                        else Utility.isDomainAdmin(context) || Utility.isIntranetAdmin(context) || isImageChanged)
                    ) {
                        binding.mustReadLayout.show()
                    } else binding.mustReadLayout.hide()
                    binding.divider1.show()
                    binding.divider2.show()
                    binding.divider3.show()

                    if (binding.blogMustRead.isChecked) {
                        if (!isMustReadUnchecked()) binding.mustReadOpt.show()
                        binding.askRequiredPostCheck.isChecked = false
                        if (parentActivity.mustReadAckOption.equals("ACK", ignoreCase = true) && !isMustReadUnchecked()) {
                            binding.askRequiredPostCheck.isChecked = true
                        }
                    } else {
                        if (isMustReadUnchecked()) binding.mustReadOpt.hide()
                        binding.askRequiredPostCheck.isChecked = false
                    }
                    // Announcement is offered to admins or when isImageChanged is true. Otherwise
                    // the dividers and announcement row are hidden, and guests never see it.
                    if (!Engage.isGuestUser) {
                        if (Utility.isDomainAdmin(context) || Utility.isIntranetAdmin(context) || isImageChanged) {
                            binding.announcementLayout.show()
                            if (binding.blogAnnouncement.isChecked) {
                                binding.announcementOpt.show()
                            } else {
                                binding.announcementOpt.hide()
                            }
                        } else {
                            binding.divider1.hide()
                            binding.divider2.hide()
                            binding.divider3.hide()
                            if (isMustReadUnchecked()) {
                                binding.mustReadOpt.hide()
                            }
                            binding.announcementLayout.hide()
                            binding.announcementOpt.hide()
                        }
                    } else {
                        binding.announcementLayout.hide()
                        binding.announcementOpt.hide()
                    }

                    // Must-read options never show while the must-read row is hidden.
                    if (!binding.mustReadLayout.isShowing()) {
                        binding.mustReadOpt.hide()
                    }
                } else if (!Utility.isDomainAdmin(context) && !Utility.isIntranetAdmin(context)) {
                    binding.mustReadLayout.hide()
                    binding.divider1.hide()
                    binding.divider2.hide()
                    binding.divider3.hide()
                    if (isMustReadUnchecked()) {
                        binding.mustReadOpt.hide()
                    }
                    binding.announcementLayout.hide()
                    binding.announcementOpt.hide()
                } else {
                    binding.mustReadLayout.show()
                    binding.blogMustRead.isChecked = false
                    binding.divider1.show()
                    binding.divider2.show()
                    binding.divider3.show()
                    if (binding.blogMustRead.isChecked) {
                        if (!isMustReadUnchecked()) binding.mustReadOpt.show()
                        binding.askRequiredPostCheck.isChecked = parentActivity.mustReadAckOption.equals("ACK", ignoreCase = true)
                    } else {
                        if (isMustReadUnchecked()) binding.mustReadOpt.hide()
                        binding.askRequiredPostCheck.isChecked = false
                    }

                    if (Utility.isDomainAdmin(context) || Utility.isIntranetAdmin(context) || isImageChanged) {
                        binding.announcementLayout.show()
                        if (binding.blogAnnouncement.isChecked) {
                            binding.announcementOpt.show()
                        } else {
                            binding.announcementOpt.hide()
                        }
                    } else {
                        binding.mustReadLayout.hide()
                        binding.divider1.hide()
                        binding.divider2.hide()
                        binding.divider3.hide()
                        if (isMustReadUnchecked()) {
                            binding.mustReadOpt.hide()
                        }
                        binding.announcementLayout.hide()
                        binding.announcementOpt.hide()
                    }
                }
            } else if (!toEveryone || Utility.isDomainAdmin(context) || Utility.isIntranetAdmin(context)) {
                if (!ConfigurationCache.showMustReadPostOption.equals("ADMINS_AND_CREATORS")) {
                    if (ConfigurationCache.showMustReadPostOption.equals("NETWORK_AND_INTRANET_ADMINS")) {
                        if (!Utility.isDomainAdmin(context) && !Utility.isIntranetAdmin(context)) {
                            binding.mustReadLayout.hide()
                        } else {
                            binding.mustReadLayout.show()
                        }
                        binding.blogMustRead.isChecked = false
                    } else if (!Utility.isDomainAdmin(context) && !Utility.isIntranetAdmin(context) && !isImageChanged) {
                        binding.mustReadLayout.hide()
                    } else {
                        binding.mustReadLayout.show()
                    }
                } else {
                    binding.mustReadLayout.show()
                }

                binding.divider1.show()
                binding.divider2.show()
                binding.divider3.show()
                if (binding.blogMustRead.isChecked) {
                    if (!isMustReadUnchecked()) {
                        binding.mustReadOpt.show()
                    }
                    binding.askRequiredPostCheck.isChecked =
                        parentActivity.mustReadAckOption.equals("ACK", ignoreCase = true)
                } else {
                    if (isMustReadUnchecked()) {
                        binding.mustReadOpt.hide()
                    }
                    binding.askRequiredPostCheck.isChecked = false
                }
                // Announcement stays hidden unless the user is an admin or isImageChanged is true.
                if (!Utility.isDomainAdmin(context) && !Utility.isIntranetAdmin(context) && !isImageChanged) {
                    binding.announcementLayout.hide()
                } else {
                    binding.announcementLayout.show()
                    if (binding.blogAnnouncement.isChecked) {
                        binding.announcementOpt.show()
                    } else {
                        binding.announcementOpt.hide()
                    }
                }
            } else {
                binding.mustReadLayout.hide()
                binding.divider1.hide()
                binding.divider2.hide()
                binding.divider3.hide()
                if (isMustReadUnchecked()) {
                    binding.mustReadOpt.hide()
                }
                binding.announcementLayout.hide()
                binding.announcementOpt.hide()
            }
        } else {
            // Reset defaults: ack option cleared, comments on, must-read and announcement off,
            // then schedule and voice off below.
            parentActivity.mustReadAckOption = ""
            binding.blogComment.isChecked = true
            binding.blogMustRead.isChecked = false
            binding.blogAnnouncement.isChecked = false
            if (EngageApp.getAppType() != 7) {
                binding.divider1.hide()
                binding.divider2.hide()
                binding.divider3.hide()
                if (isMustReadUnchecked()) {
                    binding.mustReadOpt.hide()
                }
                binding.announcementLayout.hide()
            } else if (Utility.isDomainAdmin(context) || Utility.isIntranetAdmin(context)) {
                binding.mustReadLayout.show()
                binding.divider1.show()
                binding.divider2.show()
                binding.divider3.show()
                if (isMustReadUnchecked()) {
                    binding.mustReadOpt.hide()
                }
                binding.announcementLayout.show()
            } else {
                binding.mustReadLayout.hide()
                binding.divider1.hide()
                binding.divider2.hide()
                binding.divider3.hide()
                if (isMustReadUnchecked()) {
                    binding.mustReadOpt.hide()
                }
                binding.announcementLayout.hide()
            }

            binding.announcementOpt.hide()
            binding.postVoiceSwitch.isChecked = false
            binding.schedulePostSwitch.isChecked = false

            // Archive and category rows return only from server 14.4 with categoryEnabled.
            if (Utility.isServerVersion14_4(context) && categoryEnabled) {
                binding.archivePostLayout.show()
                binding.archivePostSwitch.isChecked = false
            } else {
                binding.archivePostLayout.hide()
            }

            if (Utility.isServerVersion14_4(context) && categoryEnabled) {
                binding.categoryLayout.show()
                updateCategorySelected()
            } else {
                binding.categoryLayout.hide()
            }

        }
        // After either branch, the switch follows the host's announcement flag again.
        binding.blogAnnouncement.isChecked = if (parentActivity.announcement) parentActivity.announcement else false

        // On the first setupViews call, these listeners are attached after the state restore
        // above, so restoring does not fire them.
        binding.askRequiredPostCheck.setOnCheckedChangeListener { _, isChecked ->
            parentActivity.mustReadAckOption = if (isChecked) "ACK" else "STD"
            updateActionRequiredTexts()
            // Runs after updateActionRequiredTexts, because that method always hides the preview
            // link.
            if (isChecked) {
                binding.seePreviewPost.show()
            } else {
                binding.seePreviewPost.hide()
            }
        }

        binding.blogComment.setOnCheckedChangeListener { compoundButton, isChecked ->
            onCommentsToggled(compoundButton, isChecked)
        }
        binding.blogMustRead.setOnCheckedChangeListener { compoundButton, isChecked ->
            onMustReadToggled(compoundButton, isChecked)
        }
        binding.blogAnnouncement.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) binding.announcementOpt.show() else binding.announcementOpt.hide()
            updateActionRequiredTexts()
        }
        binding.postVoiceSwitch.setOnCheckedChangeListener { _, isChecked ->
            parentActivity.isVoiceEnable = isChecked
        }

        // The announcement section is only for admins or users allowed to post announcements
        binding.announcementLayout.visibility = if (Utility.isDomainAdmin(context) || Utility.isIntranetAdmin(context) || canPostAnnouncement) {
            View.VISIBLE
        } else View.GONE

        // Check if post is in scheduled state
        if (parentActivity.isSchedule) {
            // Checking the schedule switch also runs its listener, which calls
            // updatePublishButton(true) again.
            updatePublishButton(true)
            binding.schedulePostSwitch.isChecked = true
        }

        // Updates expired-On-Date if there is any
        if (parentActivity.expireOnDate != null) {
            // A stored expiry is shown using Engage.dateFormat in the English locale with option
            // "C". Without one, it falls back to NEVER with "N".
            val fmt: DateFormat = SimpleDateFormat(Engage.dateFormat, Locale.ENGLISH)
            val formatedDate = fmt.format(parentActivity.expireOnDate)
            binding.expireDate.text = formatedDate
            parentActivity.expireOn = formatedDate
            parentActivity.expireOption = "C"
        } else {
            parentActivity.expireOn = Constants.NEVER
            parentActivity.expireOption = "N"
            binding.expireDate.text = "NEVER"
        }
        // Runs after the blogComment listener is attached, so a forced change reaches
        // onCommentsToggled.
        updateCommentSwitch()

        if (ConfigurationCache.textToSpeechConfig) {
            binding.postVoiceParent.show()
        } else {
            binding.postVoiceParent.hide()
        }

        // From 14.4 with categoryEnabled, the archive row is set up and the categories rendered.
        if (Utility.isServerVersion14_4(requireContext()) && categoryEnabled) {
            binding.archivePostLayout.show()
            setupArchiveOptions()
            binding.categoryLayout.show()
            updateCategorySelected()
        } else {
            binding.archivePostLayout.hide()
            binding.categoryLayout.hide()
        }

        // Runs after the 14.4 check, so on 15.6 or newer the archive row ends hidden and below
        // 15.6 it ends shown regardless of that check.
        if (!Utility.isServerVersion15_6(context)) {
            binding.archivePostLayout.show()
        } else {
            binding.archivePostLayout.hide()
        }

        // Hashtags need server 15.7, the hashtag flag in AppManager, and a post that is not an
        // alert.
        if (Utility.isServerVersion15_7(context) && AppManager.isMangoHashTag && !isAlertMode) {
            binding.postHashtagLayout.show()
            updateHashtags()
        } else {
            binding.postHashtagLayout.hide()
        }

        if (Utility.isServerVersion15_1(parentActivity)) {
            binding.featuredDetailsLayout.show()
            binding.uploadImageBtn.setOnClickListener(fragmentRef!!.get())
            val hierarchy = binding.featuredImage.hierarchy
            hierarchy.setPlaceholderImage(featuredImagePlaceholder)
            // Without an image, a stored colorSpec is rendered as a coloured icon instead.
            if (parentActivity.featuredImagePath.isNullOrEmpty()) {
                if (!parentActivity.colorSpec.isNullOrEmpty()) {
                    // colorSpec is "icon:background:text", for example "name:#336699:#FFFFFF".
                    // Fewer than three parts throw, and Color.parseColor throws on a bad colour.
                    val (icon, bgColor, textColor) = parentActivity.colorSpec.split(":")
                    binding.featuredIcon.show()
                    binding.featuredImage.hide()
                    binding.featuredIcon.setBackgroundColor(Color.parseColor(bgColor))
                    binding.featuredIcon.setTextColor(Color.parseColor(textColor))
                    binding.featuredIcon.text = Utility.getStringResourceByName(requireContext(), icon)
                } else {
                    binding.featuredImage.show()
                    binding.featuredIcon.hide()
                }
                binding.featuredImage.setImageURI(Uri.EMPTY, parentActivity)
            } else {
                binding.picProgressBar.show()
                resizeFeaturedImage()
                // GIF paths go through a Fresco controller that autoplays and hides the progress
                // bar on the final frame. Other paths are set directly as a URI.
                if (parentActivity.featuredImagePath.endsWith("gif")) {
                    val controllerListener = object : BaseControllerListener<Any?>() {
                        override fun onFinalImageSet(id: String, imageInfo: Any?, anim: Animatable?) {
                            super.onFinalImageSet(id, imageInfo, anim)
                            updateViewSize(binding.featuredImage, imageInfo as ImageInfo)
                            binding.picProgressBar.hide()
                        }

                        override fun onIntermediateImageSet(
                            id: String,
                            imageInfo: Any?
                        ) {
                            super.onIntermediateImageSet(id, imageInfo)
                            updateViewSize(binding.featuredImage, imageInfo as ImageInfo)
                        }
                    }
                    val controller = (Fresco.newDraweeControllerBuilder().setUri(parentActivity.featuredImagePath).setAutoPlayAnimations(true) as PipelineDraweeControllerBuilder).setControllerListener(controllerListener).build()
                    binding.featuredImage.hierarchy = hierarchy
                    binding.featuredImage.controller = controller
                } else {
                    binding.featuredImage.setImageURI(parentActivity.featuredImagePath.toUri(), parentActivity)
                    binding.picProgressBar.hide()
                }
                binding.uploadImageBtn.text = fragmentRef!!.get()!!.getString(R.string.str_edit_feature_image)
                binding.featuredIcon.hide()
                binding.featuredImage.show()
            }
            // The play overlay marks posts that contain video.
            if (parentActivity.postContainsVideo || (parentActivity.post != null && parentActivity.post.isPostContainsVideo)) {
                binding.featureImagePlayBtn.root.show()
                binding.featureImagePlayBtn.playBtnTextView.textSize = 30f
            } else {
                binding.featureImagePlayBtn.root.hide()
            }
        } else {
            binding.featuredDetailsLayout.hide()
        }

        // In alert mode, show the schedule or send-now button and the delivery and color options
        if (isAlertMode && !firstTimePostDraft) {
            // Alert drafts show Schedule or Send alert now, with the tag set for the publish
            // handler. The delivery and colour rows replace the blog options.
            if (parentActivity.isSchedule) {
                binding.dateTimeScheduleParent.show()
                binding.publishPostBtn.setText(R.string.str_schedule)
            } else {
                binding.dateTimeScheduleParent.hide()
                binding.publishPostBtn.setText(R.string.str_send_alert_now)
                binding.publishPostBtn.tag = R.string.str_send_alert_now
            }
            binding.deliveryLayout.show()
            binding.colorLayout.show()
            hideBlogOptions()
            updateDeliveryMode()
        }

        // First-time drafts show only the audience section with a save-as-draft label and header.
        // Alert drafts also get their delivery JSON built.
        if (firstTimePostDraft) {
            binding.publishPostBtn.setText(R.string.str_save_as_draft)
            parentActivity.headerBar.removeAllActionViews()

            parentActivity.headerBar.setActivityName(getString(R.string.str_save_as_draft), parentActivity, true)
            binding.mainContent.hide()
            binding.audienceLayout.show()

            if (isAlertMode) {
                parentActivity.buildDeliveryJson(firstTimePostDraft)
            }
        }

    }

    internal var isTeamAdmin: Boolean = false
    /**
     * Set by the popup menu before permissions are checked. onRequestPermissionsResult reads it to
     * open the camera or the gallery.
     */
    var isFromCamera: Boolean = false
    /**
     * Copy of the featured image argument. A non-empty value adds Remove to the popup menu and is
     * what sendImageToHandler reads.
     */
    var tempFilePath: String? = null
    var isFirstTimePostDraft: Boolean = false
    internal var showLatest: Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a ShareScreen throws here.
        parentActivity = getActivity() as ShareScreen
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Later binding access throws until onCreateView runs again.
        _binding = null
    }

    private fun openCamera() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED,
                ignoreCase = true
            )
        ) {
            // The capture target is IMG_<timestamp>.jpg in the temp docs folder. The result
            // arrives as request 205.
            captureFile = File(
                FileUtility.getTempDocsFolder(parentActivity),
                "IMG_" + Utility.generateTimeStamp() + ".jpg"
            )
            val mIntent = Utility.getImageCaptureIntent(parentActivity, captureFile)

            Utility.openIntentCamerainFrontMode(mIntent)

            parentActivity.isActivityPerformed = true
            startActivityForResult(mIntent, 205)
        } else {
            Utility.showHeaderToast(
                parentActivity,
                getString(R.string.sdcard_not_mounted_str),
                Toast.LENGTH_LONG
            )
        }
    }

    private fun showDateTimePicker(isDate : Boolean) {
        // isDate true gives a date-only picker. The initial value is the stored schedule or the
        // next day at 8 PM, and the minimum is today's midnight.
        val calendar =  Calendar.getInstance(TimeZone.getDefault())
        val builder = SlideDateTimePicker.Builder(parentActivity.getSupportFragmentManager())
            .setListener(object : SlideDateTimeListener() {
                override fun onDateTimeSet(date: Date?) {
                    setScheduleDate(date)
                }
            }).setInitialDate(parentActivity.scheduleDateObj?: KUtility.getNextDay8PM())
            .setMinDate(KUtility.getCurrentMidNight()).setShowClear(false)
            .setShowDateOnly(isDate)
        // A time format containing " a", such as "hh:mm a", uses 12-hour time. Any other format
        // uses 24-hour time.
        if(Engage.timeFormat.contains(" a")) {
            builder.setIs24HourTime(false).setLandOnTime(!isDate).build()
                .show()
        }else {
            builder.setIs24HourTime(true).setLandOnTime(!isDate).build()
                .show()
        }
        // The fields are filled right away with the stored date or now plus 30 minutes (1800000
        // ms), before the user picks.
        setScheduleDate(parentActivity.scheduleDateObj?: Date(calendar.getTimeInMillis() + 30 * 60 * 1000.toLong()))
    }

    private fun sendImageToHandler() {
        // only local files are sent to the handler
        if (!tempFilePath!!.startsWith("file://"))
                return
        val title = tempFilePath!!.substring(tempFilePath!!.lastIndexOf("/") + 1)
        featuredImageCaption = title
        val pathWithoutTitle: String =
            tempFilePath!!.replace("file://", "")
        val mesg = parentActivity.mHandler.obtainMessage(
            2,
            -216,
            -216, pathWithoutTitle
        )
        parentActivity.mHandler.sendMessage(mesg)
    }

    private fun setupTeamPeopleAutoComplete(
        autoCompleteTextView: AutoCompleteTextView,
        isAnnouncement: Boolean,
        mentionSpan: ChipGroup
    ) {
        // Main team input: the preset projectId is marked selected and the list refreshed. A pick
        // goes to onMentionItemClicked, and key presses and text changes are handled by the chip
        // helpers.
        mentionSpan.setVisibility(View.VISIBLE)

        val teamPeopleSelector = TeamPeopleSelector(requireContext(), R.layout.mention_item_layout, parentActivity, EmptyClickListener.INSTANCE,
            isAnnouncement, getString(R.string.str_write_a_post))


        autoCompleteTextView.setThreshold(1)
        autoCompleteTextView.setDropDownVerticalOffset(8.getDp())

        autoCompleteTextView.setDropDownWidth(-1)

        autoCompleteTextView.setAdapter<TeamPeopleSelector>(teamPeopleSelector)
        if (parentActivity.projectId != null && !parentActivity.projectId!!
                .isEmpty()
        ) {

            (autoCompleteTextView.getAdapter() as TeamPeopleSelector).getSelectedUsersIds()
                .add(parentActivity.projectId)
            teamPeopleSelector.updateOriginalList()
        }

        autoCompleteTextView.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                onMentionItemClicked(
                    autoCompleteTextView,
                    mentionSpan,
                    parent!!, view!!, position, id
                )
            }

        })

        autoCompleteTextView.setOnFocusChangeListener(
            AutoCompleteFocusListener(
                autoCompleteTextView
            )
        )



        autoCompleteTextView.addTextChangedListener(
            EnableUiForTeamPeopleSelectionAutoComplete(
                mentionSpan,
                this
            )
        )

        autoCompleteTextView.setOnKeyListener(
            MentionChipKeyListener(
                mentionSpan,
                this,
                autoCompleteTextView
            )
        )
    }

    /**
     * Looked up on first access and then cached for the fragment's lifetime, so the view must
     * exist at that first access.
     */
    val autoComplete: AutoCompleteTextView by lazy {
        requireView().findViewById<AutoCompleteTextView>(R.id.autoCompleteTextView)
    }

    val ccAutoComplete: AutoCompleteTextView by lazy {
        requireView().findViewById<AutoCompleteTextView>(R.id.ccAutoCompleteTextView)
    }

    fun showAlertDialog(msg: String, isRemoveImage: Boolean = true) {
        val alert = AlertDialog.Builder(
            parentActivity
        )
        alert.setMessage(msg)
        val removeText : String
        val positive: DialogInterface.OnClickListener
        // Removal mode offers Done through DialogClickListener2 and Cancel to dismiss. Otherwise
        // the featured-image prompt offers set-image, which closes the dialog, and publish-now,
        // handled by dismissBlog.
        if (isRemoveImage) {
            alert.setPositiveButton(
                WeakReferenceUtils.getReferentNonNull(fragmentRef)
                    .getString(R.string.done), DialogClickListener2(this, 1)
            )
            removeText = WeakReferenceUtils.getReferentNonNull(fragmentRef)
                .getString(
                    R.string.cancel_txt
                )
            positive = Constants.DIALOG_LISTENERS.DISMISS
        } else {

            alert.setTitle(
                WeakReferenceUtils.getReferentNonNull(fragmentRef).getString(
                    R.string.str_featured_image_title
                )
            )

            alert.setPositiveButton(
                WeakReferenceUtils.getReferentNonNull(fragmentRef)
                    .getString(R.string.str_set_feature_image),
                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
            )
            removeText = WeakReferenceUtils.getReferentNonNull(fragmentRef)
                .getString(R.string.str_publish_now)
            positive = DialogButtonClickListener2.dismissBlog
        }
        alert.setNegativeButton(removeText, positive)
        val alertDialog = alert.create()
        UiUtility.showThemeAlertDialog(alertDialog, requireContext(), null)
    }

    fun showPopupMenu(view: View) {

        val popup =
            PopupMenu(parentActivity, view, Gravity.END)

        // Items 1 camera and 2 gallery always appear, 3 GIF only when GIFs are enabled, and 4
        // Remove only when a colour design or an image path is present.
        popup.menu.add(
            1,
            1,
            1,
            java.lang.String.format(
                getString(R.string.str_upload_via),
                getString(R.string.str_camera)
            )
        )
        popup.menu.add(
            2,
            2,
            2,
            java.lang.String.format(
                getString(R.string.str_upload_via),
                getString(R.string.str_gallery)
            )
        )
        if (Engage.isGIFEnabled) {
            popup.menu.add(3, 3, 3, getString(R.string.actionbar_upload) + " " + getString(R.string.str_gif))
        }
        if (parentActivity.colorSpec.isNullOrEmpty().not() ||
            tempFilePath.isNullOrEmpty().not() ||
            parentActivity.featuredImagePath.isNullOrEmpty().not()) {
            popup.menu.add(4, 4, 4, getString(R.string.str_remove))
        }
        popup.setOnMenuItemClickListener(
            MyMenuItemClickListener(
                parentActivity, fragmentRef!!.get()
            )
        )
        popup.show()
    }

    /**
     * Each pick records isFromCamera and then opens the picker when permission is held, or asks
     * for permission so onRequestPermissionsResult can resume the same choice. Returning false
     * marks the click as not consumed.
     */
    inner class MyMenuItemClickListener(
        var parentActivity: ShareScreen?,
        var instance: BlogSettingFragment?
    ) : PopupMenu.OnMenuItemClickListener {

        override fun onMenuItemClick(item: MenuItem): Boolean {
            val id = item.itemId
            when (id) {
                2 -> {
                    instance!!.isFromCamera = false
                    if (PermissionUtil.checkStoragePermission(parentActivity)) instance!!.openGallery()
                    else PermissionUtil.askStorageStatePermission(parentActivity)
                }

                1 -> {
                    instance!!.isFromCamera = true
                    if (PermissionUtil.checkCameraPermission(parentActivity)) instance!!.openCamera()
                    else PermissionUtil.askCameraStatePermission(parentActivity)
                }

                4 -> {
                    instance!!.showAlertDialog(instance!!.getString(R.string.str_remove_feature_image_message))
                }
                3 -> {
                    instance!!.openGIFPicker()
                }
            }
            return false
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        var isGranted = true
        // For request 1000, a denial still eligible for a rationale fails quietly. A denial
        // without rationale also opens the settings prompt. Any other request code leaves
        // isGranted true, so the picker opens.
        if (requestCode == 1000) {
            for (permission in permissions) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(parentActivity, permission)) {
                    if (ContextCompat.checkSelfPermission(parentActivity, permission) == PackageManager.PERMISSION_GRANTED) {
                        continue
                    }
                    PermissionUtil.showPermissionDialogSetting(parentActivity, permission, false)
                }
                isGranted = false
                break
            }
        }
        // For example, a granted CAMERA request with isFromCamera true calls openCamera; otherwise
        // openGallery runs.
        if (isGranted) {
            if (isFromCamera)
                openCamera()
            else
                openGallery()
        }
    }
}
