/*
 * Routes a view click to one of several handlers across the app, chosen by a fixed actionId, with
 * target cast to the type that branch expects. Branch 1 opens or closes the menu drawer from the
 * bottom menu, after recording the parent of the selected menu entry. Branch 12 submits the
 * two-factor code typed into a fragment. Ids above 12 go to LinkPreview.
 */
package com.ms.engage.ui

import android.app.Dialog
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import com.ms.engage.ui.autoVideo.SimpleExoPlayerViewHolder
import com.ms.engage.ui.hashtag.adapters.HashTagListAdapter
import com.ms.engage.ui.ideas.fragments.IdeaCampaignDetailFragment
import com.ms.engage.ui.learns.CourseDetailsActivity
import com.ms.engage.ui.learns.fragments.TranscriptTemplatesFragment
import com.ms.engage.ui.status.SetCustomStatusFragment
import com.ms.engage.ui.vault.TwoFactorAuthFragment
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.show
import com.ms.engage.widget.linkpreview.LinkPreview
import com.ms.engage.widget.menudrawer.MenuDrawer
import ms.imfusion.model.BaseGridModel

// Dispatches a click to the handler selected by actionId, passing target along.
class NavigationClickListener(
    val target: Any,
    val actionId: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            0 -> BaseActivity.forwardStopAudioPlayerFromBanner(target as BaseActivity, v)
            1 -> {
                val bottomMenuAdapter = target as BottomMenuAdapter
                // Remember the parent of the selected menu entry before toggling the drawer
                if (MenuDrawer.getSelectedIndex() > -1
                    && (bottomMenuAdapter.context as BaseActivity).slideMenuAdapter.modelList.size > MenuDrawer.getSelectedIndex()
                ) {
                    val model: BaseGridModel? =
                        (bottomMenuAdapter.context as BaseActivity).slideMenuAdapter.modelList[MenuDrawer.getSelectedIndex()]
                    // A null model or a parent id of "-1" both leave selParentID as "-1";
                    // otherwise it copies the model's parent id, so a parent "7" gives "7".
                    if (model != null && !model.modelParentID.equals("-1")) {
                        SlideMenuAdapter.selParentID = model.modelParentID
                    } else {
                        SlideMenuAdapter.selParentID = "-1"
                    }
                }
                val mMenuDrawer: MenuDrawer? = (bottomMenuAdapter.context as BaseActivity).mMenuDrawer
                // If the activity has no drawer, the click does nothing beyond updating
                // selParentID.
                mMenuDrawer?.toggleMenu()
            }

            2 -> FeedDetailsView.onDialogViewClick(target as Dialog, v)
            3 -> FeedDetailsView.handleViewClick(target as FeedDetailsView, v)
            4 -> MAGroupSettingsScreen.onNotifSoundClick(target as MAGroupSettingsScreen, v)
            5 -> PageDetailActivity.onRefreshButtonClick(target as PageDetailActivity, v)
            6 -> SimpleExoPlayerViewHolder.handleViewClick(target as SimpleExoPlayerViewHolder, v)
            7 -> HashTagListAdapter.onItemClick(target as HashTagListAdapter, v)
            8 -> IdeaCampaignDetailFragment.onDialogDismissClick(target as IdeaCampaignDetailFragment, v)
            9 -> CourseDetailsActivity.handleViewClick(target as CourseDetailsActivity, v)
            10 -> TranscriptTemplatesFragment.onTemplateClick(target as TranscriptTemplatesFragment, v)
            11 -> SetCustomStatusFragment.toggleEmojiPopup(target as SetCustomStatusFragment, v)
            12 -> {
                // Hides the keyboard and shows the progress bar, then sends the entered code with
                // the parent activity's selected type. The fragment's activity must be a
                // BaseActivity, or the cast throws.
                val fragment = target as TwoFactorAuthFragment
                Utility.hideKeyboard(fragment.activity)
                val progressBar: ProgressBar = fragment.binding.progressBar
                progressBar.show()
                val activity: FragmentActivity? = fragment.activity
                RequestUtility.sendAuthVerifyReq(
                    activity as BaseActivity,
                    fragment.binding.codeEdit.text.toString(),
                    fragment.parentActivity.selectedType
                )
            }

            else -> LinkPreview.onLinkClick(target as LinkPreview, v)
        }
    }
}
