/*
 * Routes a view click to one of several screen-specific handlers, picked by an integer code fixed
 * when the listener is built, so one listener class can serve many screens. The target is stored
 * as Any and cast only inside onClick, so each caller must pair a code with an object of the
 * matching type.
 */
package com.ms.engage.ui

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.ms.engage.R
import com.ms.engage.ui.feed.BaseFeedListActivity
import com.ms.engage.ui.feed.setting.ShowInFeedFragment
import com.ms.engage.ui.ideas.activities.IdeaDetailView
import com.ms.engage.ui.ideas.fragments.IdeaCategoryFilterFragment
import com.ms.engage.ui.learns.CourseDetailsActivity
import com.ms.engage.ui.learns.RatingActivity
import com.ms.engage.ui.learns.fragments.GiveRatingFragment
import com.ms.engage.ui.orgchart.OrgChartFragment
import com.ms.engage.utils.UiUtility
import com.ms.engage.widget.BottomSheetMenu

/**
 * Click listener that runs the click handler selected by [kind] on [target].
 */
class DispatchClickListener2(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Each branch casts target to the type its code expects, so a mismatched pairing throws
        // ClassCastException when the view is clicked, not when the listener is built.
        when (kind) {
            3 -> ImagePagerAdapter.onImageClick(target as ImagePagerAdapter, v)
            13 -> OrgChartFragment.onMenuItemClick(target as OrgChartFragment, v)
            // Flips the checkbox by hand and copies the new state into the host activity, which
            // must be a RatingActivity for this cast to hold.
            12 -> (target as GiveRatingFragment).apply {
                binding.cbAnonymous.isChecked = !binding.cbAnonymous.isChecked
                (activity as RatingActivity).isAnonymous = binding.cbAnonymous.isChecked
            }
            11 -> CourseDetailsActivity.dispatchStartClick(target as CourseDetailsActivity, v)
            10 -> IdeaCategoryFilterFragment.selectAllIdeas(target as IdeaCategoryFilterFragment, v)
            9 -> IdeaDetailView.onCreatorProfileClick(target as IdeaDetailView, v)
            8 -> ShowInFeedFragment.onSingleTabClick(target as ShowInFeedFragment, v)
            7 -> BaseFeedListActivity.handleViewClick(target as BaseFeedListActivity, v)
            6 -> QuestionsAdapter.handleViewClick(target as QuestionsAdapter, v)
            5 -> NewReaderPostDetailActivity.handleViewClick(target as NewReaderPostDetailActivity, v)
            4 -> MAComposeScreen.onInfoViewClick(target as MAComposeScreen, v)
            2 -> EditProfileScreen.onDiscardCancelled(target as EditProfileScreen, v)
            // Builds an alert that holds addressData.infoText, with an OK button wired to
            // DialogButtonClickListener2.dismissEditAddress, and passes the created dialog and
            // context to UiUtility.showThemeAlertDialog.
            1 -> (target as EditAddressFragment).apply {
                val dialog = AlertDialog.Builder(requireContext(), R.style.customMaterialDialogNoTiitle)
                dialog.setMessage(addressData.infoText)
                dialog.setPositiveButton(getString(R.string.ok), DialogButtonClickListener2.dismissEditAddress)
                UiUtility.showThemeAlertDialog(dialog.create(), this.requireContext(), null)
            }
            // Any code not handled above, such as 14 and higher or a negative value, falls through
            // to the BottomSheetMenu branch below.
            0 -> ColleagueProfileView.pickStartDateFor(target as ColleagueProfileView, v)
            else -> BottomSheetMenu.handleViewClick(target as BottomSheetMenu, v)
        }
    }
}
