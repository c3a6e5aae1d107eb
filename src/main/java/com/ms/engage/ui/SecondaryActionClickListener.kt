/*
 * Routes eleven actionId values to click handlers on unrelated screens, and each case casts target
 * to the class it serves. Besides the static handlers, id 6 asks the award category presenter for
 * the sub-categories of the clicked row. Id 9 calls a plain function with the clicked view.
 */
package com.ms.engage.ui

import android.view.View
import com.ms.engage.ui.ideas.activities.IdeaCampaignDetailActivity
import com.ms.engage.ui.ideas.fragments.IdeaCampaignDetailFragment
import com.ms.engage.ui.vault.TwoFactorAuthFragment

class SecondaryActionClickListener(
    @JvmField val target: Any,
    @JvmField val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionId) {
            0 -> (target as ActivitiesFragment).showMoreOptionsPopUp(v)
            1 -> BlogSettingFragment.onBgColorClicked(target as BlogSettingFragment, v)
            2 -> FeedDetailsView.onOptionViewClick(target as FeedDetailsView, v)
            3 -> ImagePageViewerActivity.forwardLikeClick(target as ImagePageViewerActivity, v)
            4 -> MediaGalleryListActivity.onShareLinkClick(target as MediaGalleryListActivity, v)
            5 -> PostAlertDialog.onAlertButtonClick(target as PostAlertDialog, v)
            6 -> {
            val viewHolder = target as SelectAwardCategoryFragment.AwardCategoryAdapter.ViewHolder
            val fragment = viewHolder.adapter.fragment
            // The presenter receives the id of the item at the row's adapter position, read at
            // click time.
            fragment.presenter.requestSubCategory(viewHolder.adapter.items[viewHolder.adapterPosition].id)
        }
            7 -> (target as IdeaCampaignDetailActivity).sendComment()
            8 -> IdeaCampaignDetailFragment.onDialogCloseClick(target as IdeaCampaignDetailFragment, v)
            // Here the target is any function that takes a View, and its return value is
            // discarded.
            9 -> (target as Function1<View, *>).invoke(v)
            else -> TwoFactorAuthFragment.toggleAuthType(target as TwoFactorAuthFragment, v)
        }
    }
}
