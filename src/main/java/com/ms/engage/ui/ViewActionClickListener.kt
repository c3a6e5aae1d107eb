/*
 * Routes a click to a screen-specific handler chosen by an integer action code, casting the single
 * target to that action's type. Two cases are handled inline. One opens a role dialog for a note
 * share, skipping owners. The other toggles a hashtag in the outer fragment's selection.
 */
package com.ms.engage.ui

import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ms.engage.R
import com.ms.engage.model.HashtagModel
import com.ms.engage.model.ShareUser
import com.ms.engage.ui.feed.team.ProjectWallRecommendedFeedsFragment
import com.ms.engage.ui.ideas.activities.IdeaDetailView
import com.ms.engage.ui.ideas.fragments.IdeaCategoryFilterFragment
import com.ms.engage.ui.learns.CourseDetailsActivity
import com.ms.engage.ui.learns.fragments.ILTCourseFragment
import com.ms.engage.ui.search.MASearchView
import com.ms.engage.utils.Constants
import com.ms.engage.utils.UiUtility

class ViewActionClickListener(
    val target: Any,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any code outside the listed constants falls to MASearchView.onSearchContainerClick, so
        // target must then be an MASearchView.
        when (action) {
            ACTION_MARQUEE -> ImagePagerAdapter.onImageClick(target as ImagePagerAdapter, view)
            ACTION_CHANGE_PERMISSION -> {
                val permissionFrag = target as NoteSharePermission
                val text = view as TextView
                // A label tagged with an owner ShareUser opens no dialog, so an owner's role
                // cannot be changed here.
                if (text.tag != null) {
                    val user = text.tag as ShareUser
                    if (user.roleName.equals(Constants.OWNER, true)) {
                        return
                    }
                }
                val roleDialog = AlertDialog.Builder(permissionFrag.requireContext(), R.style.AppCompatAlertDialogStyle)
                roleDialog.setTitle(permissionFrag.getString(R.string.select_permission))
                roleDialog.setIcon(0)
                // The label's current text picks the preselected row in note_permission. Example:
                // text matching str_viewer_no_download selects 2, while unrecognized text selects
                // 1, the same as viewer.
                val hint = text.text.toString()
                val selectedPermission =
                    when {
                        hint.equals(permissionFrag.getString(R.string.str_editor), true) -> 0
                        hint.equals(permissionFrag.getString(R.string.str_viewer), true) -> 1
                        hint.equals(permissionFrag.getString(R.string.str_viewer_no_download), true) -> 2
                        else -> 1
                    }
                // The tapped label, the dialog and the chosen index are passed on, so the handler
                // can update the label.
                roleDialog.setSingleChoiceItems(R.array.note_permission, selectedPermission) { dialog, which ->
                    NoteSharePermission.handleRoleSelection(text, permissionFrag, dialog, which)
                }
                val alert11 = roleDialog.create()
                // Shown through UiUtility with themed styling and the same title.
                UiUtility.showThemeAlertDialog(
                    alert11,
                    permissionFrag.requireContext(),
                    permissionFrag.getString(R.string.select_permission),
                )
            }
            ACTION_NOTIFICATION_LIST_OPEN -> NotificationListFragment.openNotificationList(target as NotificationListFragment, view)
            ACTION_EVENT_DELETE -> PageDetailActivity.onDeleteDialogClick(target as PageDetailActivity, view)
            ACTION_FILE_MENU_CLICK -> PostListView.onMenuButtonClick(target as PostListView, view)
            ACTION_HASHTAG_SELECT -> {
                val adapter = target as SelectHastagFragment.HashtagAdapter
                val checkedView = view as CheckedTextView
                // The checked state is flipped by hand and mirrored into the outer
                // selectedHashtagsRecieved, using the HashtagModel stored in the view's tag;
                // removal matches by equals.
                if (checkedView.isChecked) {
                    checkedView.isChecked = false
                    adapter.outer.selectedHashtagsRecieved.remove(view.tag as HashtagModel)
                } else {
                    adapter.outer.selectedHashtagsRecieved.add(view.tag as HashtagModel)
                    checkedView.isChecked = true
                    // After a new selection, search text that is not blank is cleared. The trim
                    // drops spaces and control characters, so whitespace-only text is left as it
                    // is.
                    if (adapter.outer.searchEditText.text
                            .toString()
                            .trim { it <= ' ' }
                            .isNotEmpty()
                    ) {
                        adapter.outer.searchEditText.setText("")
                    }
                }
            }
            ACTION_ALERT_DIALOG_CONFIRM -> ShareScreen.confirmDialogAction(target as AlertDialog, view)
            ACTION_RECOMMENDED_FILTER_ALL -> ProjectWallRecommendedFeedsFragment.onAllClicked(target as ProjectWallRecommendedFeedsFragment, view)
            ACTION_CAMPAIGN_CLICK -> IdeaDetailView.onCampaignClick(target as IdeaDetailView, view)
            ACTION_IDEA_MY_VOTES -> IdeaCategoryFilterFragment.selectMyVotes(target as IdeaCategoryFilterFragment, view)
            ACTION_LEARN_SESSION_ACTION -> CourseDetailsActivity.onSessionActionClick(target as CourseDetailsActivity, view)
            ACTION_ILT_SESSION_FILTER -> ILTCourseFragment.onSessionFilterClick(target as ILTCourseFragment, view)
            else -> MASearchView.onSearchContainerClick(target as MASearchView, view)
        }
    }

    companion object {
        const val ACTION_MARQUEE = 0
        const val ACTION_CHANGE_PERMISSION = 1
        const val ACTION_NOTIFICATION_LIST_OPEN = 2
        const val ACTION_EVENT_DELETE = 3
        const val ACTION_FILE_MENU_CLICK = 4
        const val ACTION_HASHTAG_SELECT = 5
        const val ACTION_ALERT_DIALOG_CONFIRM = 6
        const val ACTION_RECOMMENDED_FILTER_ALL = 7
        const val ACTION_CAMPAIGN_CLICK = 8
        private const val ACTION_IDEA_MY_VOTES = 9
        private const val ACTION_LEARN_SESSION_ACTION = 10
        private const val ACTION_ILT_SESSION_FILTER = 11
    }
}
