package com.ms.engage.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.ms.engage.Cache.AppManager
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Engage
import com.ms.engage.EngageApp
import com.ms.engage.R
import com.ms.engage.databinding.ActivityBlogSettingBinding
import com.ms.engage.utils.Constants
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.isShowing
import com.ms.engage.utils.show
import com.ms.engage.widget.FontDrawable
import com.ms.engage.widget.colorpicker.ColorDialog
import java.lang.ref.WeakReference
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

// Settings screen of a blog post being composed: binds the saved options to the
// switches and layouts and shows or hides the featured image and related controls.
class BlogSettingFragment : Fragment(), View.OnClickListener, ColorDialog.OnColorSelectedListener {

    private var fragmentRef: WeakReference<BlogSettingFragment>? = null
    private var _binding: ActivityBlogSettingBinding? = null
    /**
     * The view model is scoped to the activity, so it is shared with the activity's other
     * fragments.
     */
    private val viewModel: ShareBottomSheetViewModel by viewModels({requireActivity()})

    private var isImageChanged = false
    private var imagePath: String? = null
    private var savedValue: String? = null
    private var fileSize: String? = null
    private var featuredImagePlaceholder: Drawable? = null
    private var fromPostDetail = false
    private var isAlertMode = false
    private var firstTimePostDraft = false

    private var canPostAnnouncement = true
    private var categoryEnabled = true

    @SuppressLint("SimpleDateFormat")
    private fun setupViews(resetOptions: Boolean) {
        // The value -1 counts as unset and is replaced with red. Opaque white is also the int -1,
        // so a stored white is replaced as well.
        if (parentActivity.alertTextColor == -1) {
            parentActivity.alertTextColor = ContextCompat.getColor(requireContext(), R.color.red)
        }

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

        setupScheduleOptions()

        // Team post setup.
        if (parentActivity.hasPendingFeed) {
            parentActivity.isHeaderTeamSelected = true
            parentActivity.isTeamMode = true

            setupTeamPeopleAutoComplete(binding.autoCompleteTextView, false, binding.inputChipGroup)

            if (parentActivity.projectId != null) {
                parentActivity.updateProjectSelection(parentActivity.projectId)
                if (parentActivity.project != null && parentActivity.project.isSecret) {
                    binding.ccBtn.hide()
                } else binding.ccBtn.show()
            } else if (parentActivity.selectedProjectId.isNotEmpty()
                || parentActivity.post != null
            ) {
                // This branch is reached with an empty selection only when a post exists. The
                // post's conversation id then seeds the selection so addProjectChip has a project.
                if (parentActivity.selectedProjectId.isEmpty()) {
                    parentActivity.selectedProjectId.add((parentActivity.post.conversation_id).toString())
                }
                addProjectChip()
                binding.ccBtn.show()
            }
            showGuestUserAndSettingsIcon(parentActivity.project)

            // When projectId is set, the secret-project check above already decided ccBtn, so it
            // is shown here only without a projectId.
            if (parentActivity.selectedProjectCCId.isNotEmpty()) {
                if(parentActivity.projectId == null) {
                    binding.ccBtn.show()
                }
                setupCcTeamSelector()
            }
            // The audience row toggles the CC list and then refreshes which audience views show.
            binding.audience.setOnClickListener {
                parentActivity.toggleCCVisibility()
                updateAudienceVisibility()
            }
            updateAudienceVisibility()

            // Set design if already configured.
            if (!parentActivity.iconProperties.isNullOrEmpty() || !imagePath.isNullOrEmpty() || !parentActivity.featuredImagePath.isNullOrEmpty()) {
                // The button reads "edit" once an icon, a local image or a stored image exists.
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
            binding.teamLayout.hide()
            binding.audienceLayout.hide()
            binding.audience.hide()
        }

        // fragmentRef must be set before setupViews runs; the !! calls throw otherwise.
        binding.announcementOpt.setOnClickListener(fragmentRef!!.get())
        binding.resetContainer.setOnClickListener(fragmentRef!!.get())
        binding.seePreviewPost.setOnClickListener(fragmentRef!!.get())

        val toEveryone: Boolean
        val args = arguments
        if (args != null) {
            // Bundle.getBoolean returns false when the key is absent.
            toEveryone = args.getBoolean("toEveryone")
            // isImageChanged takes the "isTeamAdmin" argument. The permission checks below accept
            // it as a third way to qualify, next to domain admin and intranet admin.
            isImageChanged = args.getBoolean("isTeamAdmin")
            canPostAnnouncement = args.getBoolean("canPostAnnouncement")

            if (args.containsKey("featuredImagePath")) {
                imagePath = args.getString("featuredImagePath")
                // fileSize is read before sendImageToHandler, so it is set by the time the image
                // is handled.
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
            // A loaded alert post turns on alert mode even without the "isAlertPost" argument.
            if (!isAlertMode && parentActivity.post != null && parentActivity.post.isAlertPost) {
                isAlertMode = true
            }

            if (args.containsKey("isFirstTimePostDraft")) {
                firstTimePostDraft = args.getBoolean("isFirstTimePostDraft")
            }

        } else {
            toEveryone = false
        }

        // When false, the switches are restored from the activity's saved state. When true, they
        // fall to defaults in the else branch.
        if (!resetOptions) {
            binding.blogComment.isChecked = parentActivity.commentsEnabled
            if (parentActivity.mustRead) {
                binding.blogMustRead.isChecked = true
                // An ack option of "STD" is cleared to "". "ACK" checks the ask-required box and
                // shows the preview link, unless isMustReadUnchecked() returns true.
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

            // The expire block further down sets expireOn and expireOption again in both cases, so
            // those values win.
            parentActivity.expireOption = if (parentActivity.expireOption != "N") parentActivity.expireOn else "N"
            if (parentActivity.announcement) {
                binding.blogAnnouncement.isChecked = parentActivity.announcement
            } else
                binding.blogAnnouncement.isChecked = false
            binding.postVoiceSwitch.isChecked = parentActivity.isVoiceEnable
            // App type 7 uses the branch further down, where visibility depends on toEveryone and
            // admin status.
            if (EngageApp.getAppType() != 7) {
                if (!toEveryone) {
                    // ADMINS_AND_CREATORS always shows must-read. NETWORK_AND_INTRANET_ADMINS
                    // requires a domain or intranet admin. Any other value also accepts
                    // isImageChanged.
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

                    // The must-read options never stay visible under a hidden must-read layout.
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
                    // For posts to everyone by an admin, must-read starts unchecked whatever was
                    // saved.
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
                        // Under NETWORK_AND_INTRANET_ADMINS, must-read starts unchecked here even
                        // when its layout is shown.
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
            // Reset defaults are: comments on, and must-read, announcement, voice and schedule
            // off, with the ack option cleared.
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

            // Archive and category need a 14.4 server and categoryEnabled. The archive check
            // further down can still override archive visibility.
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
        // This runs after both branches, so a saved announcement re-checks the switch even after a
        // reset cleared it.
        binding.blogAnnouncement.isChecked = if (parentActivity.announcement) parentActivity.announcement else false

        // Listeners are attached only after the checked states above are set, so those assignments
        // don't fire these handlers on the first setup.
        binding.askRequiredPostCheck.setOnCheckedChangeListener { _, isChecked ->
            parentActivity.mustReadAckOption = "ACK"
            if (isChecked) {
                binding.seePreviewPost.show()
            } else {
                binding.seePreviewPost.hide()
            }
            updateActionRequiredTexts()
        }

        binding.blogComment.setOnCheckedChangeListener { _, _ ->
            updateCommentSwitch()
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
            updatePublishButton(true)
            binding.schedulePostSwitch.isChecked = true
        }

        // Updates expired-On-Date if there is any
        if (parentActivity.expireOnDate != null) {
            // Locale.ENGLISH keeps the formatted date the same on every device locale. The same
            // text is shown and stored in expireOn, with option "C".
            val fmt: DateFormat = SimpleDateFormat(Engage.dateFormat, Locale.ENGLISH)
            val formatedDate = fmt.format(parentActivity.expireOnDate)
            binding.expireDate.text = formatedDate
            parentActivity.expireOn = formatedDate
            parentActivity.expireOption = "C"
        } else {
            // With no expiry date, the option is "N" and the label reads NEVER.
            parentActivity.expireOn = Constants.NEVER
            parentActivity.expireOption = "N"
            binding.expireDate.text = "NEVER"
        }
        updateCommentSwitch()

        if (ConfigurationCache.textToSpeechConfig) {
            binding.postVoiceParent.show()
        } else {
            binding.postVoiceParent.hide()
        }

        if (Utility.isServerVersion14_4(requireContext()) && categoryEnabled) {
            binding.archivePostLayout.show()
            setupArchiveOptions()
            binding.categoryLayout.show()
            updateCategorySelected()
        } else {
            binding.archivePostLayout.hide()
            binding.categoryLayout.hide()
        }

        // This runs after the 14.4 check above, so it decides archive visibility last. Archive
        // shows on servers before 15.6 and hides from 15.6 on, whatever categoryEnabled is.
        if (!Utility.isServerVersion15_6(context)) {
            binding.archivePostLayout.show()
        } else {
            binding.archivePostLayout.hide()
        }

        // Hashtags need a 15.7 server and the app flag, and are never shown in alert mode.
        if (Utility.isServerVersion15_7(context) && AppManager.isMangoHashTag && !isAlertMode) {
            binding.postHashtagLayout.show()
            updateHashtags()
        } else {
            binding.postHashtagLayout.hide()
        }

        // The featured image section needs a 15.1 server.
        if (Utility.isServerVersion15_1(parentActivity)) {
            binding.featuredDetailsLayout.show()
            binding.uploadImageBtn.setOnClickListener(fragmentRef!!.get())
            val hierarchy = binding.featuredImage.hierarchy
            hierarchy.setPlaceholderImage(featuredImagePlaceholder)
            if (parentActivity.featuredImagePath.isNullOrEmpty()) {
                if (!parentActivity.iconProperties.isNullOrEmpty()) {
                    // iconProperties must split on ":" into at least three parts, icon, background
                    // and text color, or the destructuring throws. For example,
                    // "name:#336699:#FFFFFF" gives icon "name", background #336699 and text
                    // #FFFFFF. Any parts after the third are ignored.
                    val (icon, bgColor, textColor) = parentActivity.iconProperties.split(":")
                    binding.featuredIcon.show()
                    binding.featuredImage.hide()
                    // Color.parseColor throws IllegalArgumentException for a color string it can't
                    // read.
                    binding.featuredIcon.setBackgroundColor(Color.parseColor(bgColor))
                    binding.featuredIcon.setTextColor(Color.parseColor(textColor))
                    binding.featuredIcon.text = Utility.getStringResourceByName(requireContext(), icon)
                } else {
                    binding.featuredImage.show()
                    binding.featuredIcon.hide()
                }
                // Setting an empty URI clears any earlier image, so only the placeholder or the
                // icon shows.
                binding.featuredImage.setImageURI(Uri.EMPTY, parentActivity)
            } else {
                binding.picProgressBar.show()
                resizeFeaturedImage()
                // The suffix test is case-sensitive, so a path ending in "GIF" takes the static
                // branch. GIFs need a controller with autoplay, and the view is resized from each
                // intermediate and final frame.
                if (parentActivity.featuredImagePath.endsWith("gif")) {
                    val controllerListener = object : BaseControllerListener<Any?>() {
                        override fun onFinalImageSet(id: String, imageInfo: Any?, anim: Animatable?) {
                            super.onFinalImageSet(id, imageInfo, anim)
                            updateViewSize(binding.featuredImage, imageInfo as ImageInfo)
                            // On this path the progress bar is hidden only once the final image is
                            // set.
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
                    // Reassigning the same hierarchy keeps the placeholder set above.
                    binding.featuredImage.hierarchy = hierarchy
                    binding.featuredImage.controller = controller
                } else {
                    binding.featuredImage.setImageURI(parentActivity.featuredImagePath.toUri(), parentActivity)
                    // The static path hides the progress bar right after the URI is set, without
                    // waiting for the load.
                    binding.picProgressBar.hide()
                }
                binding.uploadImageBtn.text = fragmentRef!!.get()!!.getString(R.string.str_edit_feature_image)
                binding.featuredIcon.hide()
                binding.featuredImage.show()
            }
            // The play overlay marks a post that contains video, either as a new draft or as a
            // loaded post.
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

        // First-time drafts skip the alert block above, so the button reads save-as-draft. The
        // header actions are removed, and only the audience section stays visible.
        if (firstTimePostDraft) {
            binding.publishPostBtn.setText(R.string.str_save_as_draft)
            parentActivity.headerBar.removeAllActionViews()

            parentActivity.headerBar.setActivityName(getString(R.string.str_save_as_draft), parentActivity, true)
            binding.mainContent.hide()
            binding.audienceLayout.show()

            if (isAlertMode) {
                // Alert drafts still need their delivery JSON built, because the alert block above
                // was skipped.
                parentActivity.buildDeliveryJson(firstTimePostDraft)
            }
        }

    }

}
