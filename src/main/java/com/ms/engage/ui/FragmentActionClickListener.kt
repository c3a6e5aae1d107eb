/*
 * Maps eight actionId values to click handlers on different screens. Ids 2 and 5 act inline, by
 * dismissing the login dialog or calling the media filter host's apply action. The other ids pass
 * the view to static handlers.
 */
package com.ms.engage.ui

import android.view.View

class FragmentActionClickListener(
    @JvmField val target: Any,
    @JvmField val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionId) {
            0 -> BlogSettingFragment.onCategoriesClicked(target as BlogSettingFragment, v)
            1 -> FeedDetailsView.onMenuViewClick(target as FeedDetailsView, v)
            // Dismissing here closes the dialog without running its sign-in path.
            2 -> (target as LoginDialog).dismiss()
            3 -> MAComposeScreen.onComposeActionClick(target as MAComposeScreen, v)
            4 -> MAGroupSettingsScreen.onCopyEmailClick(target as MAGroupSettingsScreen, v)
            5 -> (target as MediaFilterFragment).let { frag ->
                (frag.parentActivity).onApplyButton()
            }
            6 -> ProjectDetailsView.onToggleDrawerClick(target as ProjectDetailsView, v)
            else -> SearchTeamMemberFragment.showDetailsView3(target as SearchTeamMemberFragment, v)
        }
    }
}
