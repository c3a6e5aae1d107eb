/*
 * Implements click handling for many screens through one listener class: the constructor takes a
 * target object and an integer kind, and onClick casts the target to the type that kind expects
 * and forwards the clicked view to that type's handler. Kinds 0 to 10 each name one screen, and
 * any other value goes to the ILT course fragment. Only kind 2 does its work inline, building an
 * icon picker dialog for the wiki creation fragment.
 */
package com.ms.engage.ui

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ms.engage.R
import com.ms.engage.databinding.IconDialogBinding
import com.ms.engage.ui.docs.BaseDocsFragment
import com.ms.engage.ui.feed.questions.QuestionsActivity
import com.ms.engage.ui.ideas.activities.IdeaDetailView
import com.ms.engage.ui.ideas.fragments.IdeaCategoryFilterFragment
import com.ms.engage.ui.learns.CourseDetailsActivity
import com.ms.engage.ui.learns.fragments.ILTCourseFragment
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.Utility

// Routes a click to the handler selected by kind, passing the target screen along.
class ClickDispatcher2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // A target that does not match its kind fails with ClassCastException at the cast.
        when (this.kind) {
            0 -> BaseActivity.forwardStopAudioPlayer(this.target as BaseActivity, v)
            1 -> ColleagueProfileView.pickEndDateFor(this.target as ColleagueProfileView, v)
            2 -> run {
                val frag = this.target as CreateWikiFragment
                val iconBinding = IconDialogBinding.inflate(
                    frag.layoutInflater
                )
                // Icons are laid out five per row.
                iconBinding.iconList.layoutManager = GridLayoutManager(frag.context, 5)
                iconBinding.title.setBackgroundColor(
                    MAThemeUtil.getThemeColor(
                        frag.requireContext()
                    )
                )
                val d = MaterialAlertDialogBuilder(
                    frag.requireContext(),
                    R.style.MAMaterialAlertDialogTheme
                )
                    .setView(iconBinding.root)
                    .show()
                // The window background is made transparent so only the dialog view's own styling
                // shows.
                d.window!!.setBackgroundDrawableResource(R.color.transparentColor)
                // The adapter gets the current icon name so it can mark it; on a pick, the
                // callback stores the server form of the CSS name, shows the glyph and closes the
                // dialog.
                val adapter = TextAwesomeIconsAdapter(
                    frag.requireContext(),
                    frag.parentActivity.iconName
                ) { cssValue: String ->
                    frag.parentActivity.iconName =
                        Utility.getFontAwsomeStringForServer(cssValue)
                    frag.binding.icon.text =
                        Utility.getStringResourceByName(frag.requireContext(), cssValue)
                    // The font follows the CSS prefix: "fa " clears it, "fab" selects the brand
                    // set, and anything else resets the view through init.
                    if (cssValue.startsWith("fa ")) {
                        frag.binding.icon.setFont("")
                    } else if (cssValue.startsWith("fab")) {
                        frag.binding.icon.setFont("fab")
                    } else {
                        frag.binding.icon.init()
                    }
                    d.dismiss()
                }
                iconBinding.iconList.adapter = adapter
                // Opens the list scrolled to the selected icon.
                iconBinding.iconList.scrollToPosition(adapter.selectedIndex)
                // Typing in the search field is handled by a watcher bound to the same dialog
                // binding.
                iconBinding.searchEdit.addTextChangedListener(IconSearchTextWatcher(iconBinding))
            }

            3 -> NewReaderPostDetailActivity.forwardClick(this.target as NewReaderPostDetailActivity, v)
            4 -> PageDetailActivity.onMoreMenuClick(this.target as PageDetailActivity, v)
            5 -> ShareScreen.forwardClick(this.target as ShareScreen, v)
            6 -> BaseDocsFragment.onViewClick(this.target as BaseDocsFragment, v)
            7 -> QuestionsActivity.activateSearchOnClick(this.target as QuestionsActivity, v)
            8 -> IdeaDetailView.onProjectClick(this.target as IdeaDetailView, v)
            9 -> IdeaCategoryFilterFragment.selectMyIdeas(
                this.target as IdeaCategoryFilterFragment,
                v
            )
            10 -> CourseDetailsActivity.onHeaderActionClick(this.target as CourseDetailsActivity, v)
            else -> ILTCourseFragment.onViewAllSessionsClick(this.target as ILTCourseFragment, v)
        }
    }
}
