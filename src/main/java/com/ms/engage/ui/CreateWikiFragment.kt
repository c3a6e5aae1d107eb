package com.ms.engage.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import com.ms.engage.Cache.MATeamsCache
import com.ms.engage.R
import com.ms.engage.databinding.CreateWikiFragmentBinding
import com.ms.engage.mentions.MentionModel
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.widget.colorpicker.ColorDialog
import com.ms.engage.widget.colorpicker.ColorUtils

/**
 * First step of creating a wiki in ShareScreen: its name, icon, icon colour and team. The choices
 * live on ShareScreen (wikiTitle, iconName, iconColor, selectedProjectIds), which reads them on Next.
 */
class CreateWikiFragment : Fragment(), ColorDialog.OnColorSelectedListener {

    lateinit var parentActivity: ShareScreen
    private var _binding: CreateWikiFragmentBinding? = null
    val binding: CreateWikiFragmentBinding get() = _binding!!

    val autoComplete: AutoCompleteTextView? get() = _binding?.autoCompleteTextView
    val adapter: TeamPeopleSelector? get() = autoComplete?.adapter as TeamPeopleSelector?

    /** The team the wiki goes to, empty while none is picked. */
    val teamName: String get() = parentActivity.selectedProjects.firstOrNull()?.name ?: ""

    /** "For me" until a team is picked, then the team's name. */
    val blogSelectedType: String get() = teamName.ifEmpty { getString(R.string.for_me) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CreateWikiFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentActivity = requireActivity() as ShareScreen
        binding.wikiName.setText(parentActivity.wikiTitle)
        binding.wikiName.doAfterTextChanged {
            parentActivity.wikiTitle = it.toString()
            enableNextBtn()
        }
        // A wiki whose icon is not picked keeps the wiki list's default icon (WikiAdapter); Next reads it.
        if (parentActivity.iconName.isNullOrEmpty()) parentActivity.iconName = "far_fa_file_word"
        if (!parentActivity.iconName.isNullOrEmpty()) {
            binding.icon.text = Utility.getStringResourceByName(requireContext(), parentActivity.iconName)
        }
        binding.colorIcon.setCardBackgroundColor(parentActivity.iconColor)
        binding.colorIcon.setOnClickListener(
            AdapterClickListener2(this, ColorUtils.extractColorArray(R.array.default_color_choice_values, requireContext()), 0))
        binding.selectIcon.setOnClickListener(ClickDispatcher2(this, 2))

        val autoCompleteTextView = binding.autoCompleteTextView
        autoCompleteTextView.threshold = 1
        autoCompleteTextView.setAdapter(TeamPeopleSelector(requireContext(), R.layout.mention_item_layout, parentActivity,
            EmptyClickListener.INSTANCE, false, getString(R.string.create_a_wiki)))
        autoCompleteTextView.onItemClickListener = ChipSuggestionClickListener(autoCompleteTextView, this, binding.inputChipGroup)
        autoCompleteTextView.setOnKeyListener(ChipBackspaceKeyListener(binding.inputChipGroup, this, autoCompleteTextView))
        if (parentActivity.selectedProjectIds.isNotEmpty()) addProjectChip()
        enableNextBtn()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onColorSelected(newColor: Int, tag: String?) {
        parentActivity.iconColor = newColor
        binding.colorIcon.setCardBackgroundColor(newColor)
    }

    /** Shows the chip of the first selected team (from the team or search cache) in place of the input. */
    fun addProjectChip() {
        parentActivity.selectedProjects.clear()
        val projectId = parentActivity.selectedProjectIds[0]
        val project = MATeamsCache.getProject(projectId) ?: MATeamsCache.getProjectFromSearchList(projectId) ?: return
        parentActivity.selectedProjects.add(project)
        parentActivity.addMentionChip(
            MentionModel(project.name, project.hasDefaultPhoto, false, project.profileImageUrl, project, false, project.teamHumanMention),
            binding.inputChipGroup)
        adapter?.selectedUsersIds?.add(projectId)
        binding.autoCompleteTextView.hide()
        enableNextBtn()
    }

    /** Next is usable once the wiki has a name and a team. */
    fun enableNextBtn() {
        val next = parentActivity.headerBar.getActionBtnTextByTag(R.string.str_next) ?: return
        val ready = binding.wikiName.text.isNotBlank() && parentActivity.selectedProjectIds.isNotEmpty()
        next.alpha = if (ready) 1.0f else 0.5f
        next.setOnClickListener(if (ready) parentActivity else null)
    }

    companion object {
        @JvmStatic
        fun getObject(): CreateWikiFragment = CreateWikiFragment()
    }
}
