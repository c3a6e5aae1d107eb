package com.ms.engage.ui

import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import com.google.android.material.chip.ChipGroup
import com.ms.engage.R
import com.ms.engage.Cache.AppManager
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.Project
import com.ms.engage.Engage
import com.ms.engage.EngageApp
import com.ms.engage.databinding.ActivityBlogSettingBinding
import com.ms.engage.datetimepicker.SlideDateTimePicker
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.isShowing
import com.ms.engage.utils.show
import com.ms.engage.widget.colorpicker.ColorDialog
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import ms.imfusion.model.MModel
import android.content.DialogInterface

class BlogSettingFragment : Fragment(), View.OnClickListener, ColorDialog.OnColorSelectedListener {

    private var _binding: ActivityBlogSettingBinding? = null

    /**
     * Throws if used before the view binding is set or after it is cleared, so only call this
     * while the view exists.
     */
    private val binding get() = _binding!!

    private var isImageChanged = false

    private var isSettingsChanged = false

    private var expireChoiceIndex = 0

    private fun resizeFeaturedImage() {
        // Fixed preview size of 150 x 80 dp, converted to pixels for the current screen density.
        binding.featuredImage.layoutParams.width = UiUtility.dpToPx(getParentActivity(), 150.0f)
        binding.featuredImage.layoutParams.height = UiUtility.dpToPx(getParentActivity(), 80.0f)
    }

    private fun setupArchiveOptions() {

        binding.archivePostSwitch.setOnCheckedChangeListener(AskRequiredCheckedListener(this, 1))

        binding.archiveDateSelect.setOnClickListener(ViewClickListener(this, 1))

        // The stored archive date and time are restored only when the activity already holds a
        // date.
        if (getParentActivity().archiveDateObj != null) {
            setArchiveDate(getParentActivity().archiveDateObj)
            binding.archivePostDateTxt.text = getParentActivity().archiveTime
        }

        // Set after the listener is attached, so restoring a state that differs from the current
        // one also runs the listener.
        binding.archivePostSwitch.isChecked = getParentActivity().isArchivePost
    }

    private fun enableUiForCcAutocomplete() {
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
            // The current project is marked as already selected in the CC selector.
            teamPeopleSelector.selectedUsersIds.add((getParentActivity().project as MModel).id)
        }

        teamPeopleSelector.setForCCTeam(true)

        // Suggestions appear after a single typed character.
        autoCompleteTextView.threshold = 1

        val padding = UiUtility.dpToPx(requireContext(), 8.0f)
        autoCompleteTextView.dropDownVerticalOffset = padding

        // -1 is MATCH_PARENT for the drop-down width.
        autoCompleteTextView.dropDownWidth = -1
        autoCompleteTextView.setAdapter(teamPeopleSelector)

        //Selected Item is added
        autoCompleteTextView.onItemClickListener = MentionItemClickListener(autoCompleteTextView, this, chipGroup)

        autoCompleteTextView.onFocusChangeListener = TeamSelectorFocusListener(teamPeopleSelector, autoCompleteTextView)
        autoCompleteTextView.addTextChangedListener(CcAutocompleteWatcher(chipGroup, this))
        autoCompleteTextView.setOnKeyListener(ChipBackspaceKeyListener2(chipGroup, this, autoCompleteTextView))

        // Existing chips are cleared before they are rebuilt from ccTeamIds, so running this again
        // does not duplicate them.
        removeCCchips()

        for (ccProjectId in getParentActivity().ccTeamIds) {
            addChipToCcTeam(chipGroup, ccProjectId)
        }

        // INVISIBLE rather than GONE, so the title keeps its space in the layout.
        binding.ccTitle.visibility = View.INVISIBLE
        chipGroup.visibility = View.VISIBLE
    }

    private fun setupScheduleOptions() {

        binding.dateSelection.setOnClickListener(TaggedClickListener(this, 1))
        binding.timeSelection.setOnClickListener(SettingsActionClickListener(this, 0))
        binding.schedulePostSwitch.setOnCheckedChangeListener { comp, isChecked ->
            onCommentToggled(this,comp, isChecked)
        }
        // Falls back to KUtility.nextDay8PM when the activity has no schedule date yet.
        setScheduleDate(if (getParentActivity().scheduleDateObj == null) KUtility.nextDay8PM else getParentActivity().scheduleDateObj)
    }

    private fun updateAudienceVisibility() {
        // 1 means only admins may post here: the team selector and chip group are hidden and team
        // mode is turned off.
        var eventTypeSet = 0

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

                    // Posting disabled and not isMangoCompany means not authorized. If posting is
                    // disabled but isMangoCompany holds, only admins continue.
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

        // With no admin-only restriction and a real project id (not empty and not "-1"), the post
        // is fixed to that team. The audience picker is hidden and the admin branch below is
        // skipped.
        if (eventTypeSet == 0 && getParentActivity().projectId != null) {

            if (getParentActivity().projectId.length > 0 && getParentActivity().projectId != "-1") {
                getParentActivity().isTeamMode = true
                binding.audience.hide()
                binding.autoCompleteTextView.hide()
                return
            }
        }
        if (Engage.isAdmin || Engage.isIntranetAdmin) {

            // A draft from the intranet conversation is locked to "everyone". The team layout is
            // hidden and the audience can no longer be tapped.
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
     * Returns true when must-read is not requested. For a published post with a pending feed, the
     * checkbox is ignored. If an acknowledgement is already required, the check is forced on and
     * the result is false. It stays editable only when Utility.isServerVersion16_0 holds.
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

        // Hidden options are also unchecked, so their values are not kept after they are hidden.
        binding.blogMustRead.isChecked = false
        // Announcement Option
        binding.blogAnnouncement.isChecked = false
    }

    companion object {

        fun handleExpireOptionClick(fragment: BlogSettingFragment, dialog: DialogInterface, which: Int) {

            // Choice 0 is "NEVER". Any other choice opens a date-only picker.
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
            // The choice dialog is closed on both paths.
            dialog.dismiss()
        }

        fun onExpireDialogDismiss(fragment: BlogSettingFragment, dialog: DialogInterface) {

            // A negative choice index is reset to the first option.
            if (fragment.expireChoiceIndex < 0) {
                fragment.expireChoiceIndex = 0
            }
        }

        fun onArchivePostToggled(fragment: BlogSettingFragment, buttonView: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                fragment.binding.archiveDateSelect.show()
            } else {
                fragment.binding.archiveDateSelect.hide()
            }

            fragment.getParentActivity().isArchivePost = isChecked
        }

        fun onCcChipRemoved(chip: ChipGroup, fragment: BlogSettingFragment, v: View) {

            chip.removeView(v)
            // The chip's tag must be a Project, or the cast throws. Its id and name are removed
            // from the two separate lists.
            fragment.getParentActivity().ccTeamIds.remove((v.tag as Project).id)
            fragment.getParentActivity().ccTeamNames.remove((v.tag as Project).name)

            // The CC input is shown again once fewer than 5 teams remain, for example 4 after
            // removing one of 5.
            if (fragment.getParentActivity().ccTeamIds.size < 5) {
                fragment.binding.ccAutoCompleteTextView.setHint(R.string.mangoprojects_display_name)
                fragment.binding.ccAutoCompleteTextView.show()
            }
        }
    }
}
