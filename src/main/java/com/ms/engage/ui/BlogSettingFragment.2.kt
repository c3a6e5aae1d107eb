package com.ms.engage.ui

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import com.google.android.material.chip.ChipGroup
import com.ms.engage.R
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.Project
import com.ms.engage.Engage
import com.ms.engage.databinding.ActivityBlogSettingBinding
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.utils.Utility
import com.ms.engage.widget.colorpicker.ColorDialog
import com.ms.engage.widget.colorpicker.ColorShape
import com.ms.engage.widget.colorpicker.ColorUtils
import java.io.File
import java.lang.ref.WeakReference

class BlogSettingFragment : Fragment(), View.OnClickListener,
    ColorDialog.OnColorSelectedListener {

    private var fragmentReference: WeakReference<BlogSettingFragment>? = null
    private var fileSelected: Boolean = false
    private var selectedFile: File? = null
    private var selectedFilePath: String? = null
    private var selectedFileName: String? = null
    private var selectedFileType: String? = null

    private var fromPostDetail: Boolean = false
    private var isAlertMode: Boolean = false

    private var binding: ActivityBlogSettingBinding? = null

    private var categoryEnabled = true

    fun onAnnouncementToggled(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            binding!!.announcementOpt.show()
            binding!!.divider4.show()
        } else {
            binding!!.announcementOpt.hide()
            // The reset area and divider4 are shared with must-read, so they collapse only when
            // must-read is also off.
            if (!binding!!.blogMustRead.isChecked) {
                binding!!.resetContainer.hide()
                binding!!.divider4.hide()
            }
        }
        parentActivity.announcement = isChecked
    }

    fun onBgColorClicked(view: View) {
        ColorUtils.showDialog(
            requireContext(), fragmentReference!!.get(), "posts", 5, ColorShape.SQUARE,
            ColorUtils.extractColorArray(R.array.default_color_choice_values, requireContext()),
            parentActivity.selectedBgColor, true, getString(R.string.str_select_bg_color)
        )
    }

    fun onCategoriesClicked(view: View) {
        val intent = Intent(parentActivity, MediaFilterActivity::class.java)
        intent.putExtra("projectId", "")
        intent.putExtra("filterId", "post_categories")
        intent.putExtra("isFromCreatePost", true)
        intent.putExtra("fromPostDetail", fromPostDetail)
        intent.putExtra("filterName", requireContext().getString(R.string.str_categories))
        parentActivity.isActivityPerformed = true
        startActivityForResult(intent, 2020)
    }

    fun onMustReadAckToggled(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            // Only ACK and STD are stored here; unchecking always falls back to STD.
            parentActivity.mustReadAckOption = "ACK"
            // The preview link is toggled only while a feed is pending.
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
        // Read once before any view changes, then used to decide whether the must-read options
        // panel is shown or hidden.
        val mustReadNotSelected = isMustReadUnchecked()
        if (isChecked) {
            if (!mustReadNotSelected) {
                binding!!.mustReadOpt.show()
            }
            binding!!.divider4.show()
            // An earlier ACK choice is restored on the acknowledgement box; any other value is
            // normalised to STD with the box cleared.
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
            binding!!.askRequiredPostCheck.isChecked = false
            // Mirrors the announcement toggle: the shared area stays while the announcement is
            // still on.
            if (!binding!!.blogAnnouncement.isChecked) {
                binding!!.resetContainer.hide()
                binding!!.divider4.hide()
            }
        }
        parentActivity.mustRead = isChecked
    }

    fun onCommentsToggled(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            // Enabling comments while neither must-read nor announcement is on collapses the
            // shared reset area and returns early, so divider4 is not shown again below.
            if (!binding!!.blogMustRead.isChecked && !binding!!.blogAnnouncement.isChecked) {
                binding!!.resetContainer.hide()
                binding!!.divider4.hide()
                parentActivity.commentsEnabled = isChecked
                return
            }
        }
        // Every other case, including switching comments off, shows divider4.
        binding!!.divider4.show()

        parentActivity.commentsEnabled = isChecked
    }

    fun onMentionItemClicked(autoCompleteTextView: AutoCompleteTextView, inputChipGroup: ChipGroup, parent: AdapterView<*>, view: View, position: Int, id: Long) {
        autoCompleteTextView.setText("")
        val model = parent.getItemAtPosition(position) as MentionModel
        parentActivity.addMentionChip(model, inputChipGroup)
        val tempSet = parentActivity.selectedProjectIds

        tempSet.add((model.obj as Project).id)
        parentActivity.selectedProjects.add(model.obj as Project)
        parentActivity.refreshMentionFlag()
        // The first mentioned team becomes the primary project; later mentions leave it unchanged.
        if (parentActivity.project == null) {
            parentActivity.project = model.obj as Project
        }

        (autoCompleteTextView.adapter as TeamPeopleSelector).addSelectedMentionModelId(model)
        parentActivity.updateAutoCompleteVisibility(autoCompleteTextView)
        parentActivity.updateGuestUsers(parentActivity.selectedProjects)

        val project = model.obj as Project
        // Options are reconfigured only for non-secret teams and non-guest users.
        if (!project.isSecret && !Engage.isGuestUser) {
            binding!!.ccBtn.visibility = View.VISIBLE
            val visibilityOption = ConfigurationCache.showMustReadPostOption
            // Who may see the must-read option depends on the configured audience setting
            val hideMustReadOption = if (visibilityOption.equals("ADMINS"))
                // ADMINS: shown only to domain or intranet admins, the project's creator or a team
                // admin.
                !Utility.isDomainAdmin(context) && !Utility.isIntranetAdmin(context)
                        && !project.creatorID.equals(Engage.felixId) && !project.isTeamAdmin
            else if (visibilityOption.equals("NETWORK_AND_INTRANET_ADMINS"))
                // Only domain and intranet admins see the option.
                !Utility.isDomainAdmin(context) && !Utility.isIntranetAdmin(context)
            else
                !Utility.isDomainAdmin(context) && !Utility.isIntranetAdmin(context)
                        && !project.creatorID.equals(Engage.felixId) && !project.isTeamAdmin
                        && parentActivity.post != null && !parentActivity.post!!.creatorID.equals(Engage.felixId)

            if (hideMustReadOption) {
                binding!!.mustReadLayout.hide()
            } else {
                binding!!.mustReadLayout.show()
            }
            // Must-read is reset each time a team is mentioned, so the options below start from
            // unchecked.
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
                // Users without announcement rights get the announcement forced off along with its
                // dividers.
                binding!!.divider1.hide()
                binding!!.divider2.hide()
                binding!!.divider3.hide()
                binding!!.announcementLayout.hide()
                binding!!.announcementOpt.hide()
                binding!!.blogAnnouncement.isChecked = false
            }
            // Alert mode hides the blog options after the above visibility has been applied.
            if (isAlertMode) {
                hideBlogOptions()
            }
            showGuestUserAndSettingsIcon(project)
        }
    }

    fun onResetClicked(view: View) {
        setupCcTeamSelector()
    }

    fun onAudienceSelected(dialog: DialogInterface, index: Int) {
        // Index 0 is Everyone; any other index means a team audience.
        parentActivity.isHeaderTeamSelected = index != 0
        dialog.dismiss()
        if (parentActivity.isHeaderTeamSelected) {
            binding!!.audienceTxt.text = getString(R.string.team_txt)
            binding!!.teamLayout.show()
            // The team picker stays visible until a team has been chosen and a primary project is
            // set.
            if (parentActivity.selectedProjectIds.isEmpty() || parentActivity.project == null) {
                binding!!.autoCompleteTextView.show()
            } else {
                binding!!.autoCompleteTextView.hide()
            }
        } else {
            binding!!.audienceTxt.text = getString(R.string.everyone)
            binding!!.teamLayout.hide()
        }
        // The comment switch depends on the audience, so it is refreshed after every change.
        updateCommentSwitch()
    }
}
