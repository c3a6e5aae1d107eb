/*
 * Routes a view click to behaviour chosen by an integer kind, casting the stored owner to the type
 * that kind expects. Most kinds forward the owner and the clicked view to a static handler on the
 * owner's class, while kinds 1, 3, 14 and 16 act directly on the owner. Kinds 0 to 16 each map to
 * one owner type, and any other value falls to the streaming view's subtitle handler. The owner
 * must match its kind's type, or the cast throws ClassCastException when the click happens rather
 * than when the listener is built.
 */
package com.ms.engage.datetimepicker

import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ms.engage.R
import com.ms.engage.ui.ChatNotificationListFragment
import com.ms.engage.ui.MAComposeScreen
import com.ms.engage.ui.MFAListFragment
import com.ms.engage.ui.MFALoginAuthentication
import com.ms.engage.ui.ProjectMembersScreen
import com.ms.engage.ui.RecentSearchAdapter
import com.ms.engage.ui.SingleAnswerQuestionFragment
import com.ms.engage.ui.docs.DocsListView
import com.ms.engage.ui.hashtag.AddHashTagActivity
import com.ms.engage.ui.ideas.activities.IdeaDetailView
import com.ms.engage.ui.ideas.fragments.IdeaCategoryFilterFragment
import com.ms.engage.ui.learns.CourseDetailsActivity
import com.ms.engage.ui.learns.fragments.MyGoalFragment
import com.ms.engage.ui.people.ColleaguesListView
import com.ms.engage.ui.search.SearchRecentListFragment
import com.ms.engage.ui.todos.ToDoListActivity
import com.ms.engage.utils.UiUtility
import com.ms.engage.widget.MAPdfViewer
import com.ms.engage.widget.exoplyer2.StreamingView
import app.search.CancelClickListener
import app.search.ClearSearchDialogListener

/**
 * Both values are fixed at construction, so one instance always handles the same kind of click for
 * the same owner.
 */
class ClickHandler(
    @JvmField val owner: Any,
    @JvmField val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> SlideDateTimeDialogFragment.onDialogButtonClick(owner as SlideDateTimeDialogFragment, view)
            1 ->
                (owner as ChatNotificationListFragment).run {
                    // Marks chats read only while the fragment has an adapter; without one the
                    // click does nothing.
                    if (adapter != null) {
                        var strTempIDs = ""
                        for (model in tempConvList) {
                            // Builds the ids in list order, each followed by a comma.
                            strTempIDs = "$strTempIDs${model.id},"
                        }
                        // Drops the trailing comma, so "3,7," becomes "3,7"; nothing is sent
                        // when tempConvList holds no model.
                        if (strTempIDs.isNotEmpty()) {
                            strTempIDs = strTempIDs.substring(0, strTempIDs.length - 1)
                            sendMarkAsReadChatRequest(strTempIDs)
                        }
                    }
                }
            2 -> MAComposeScreen.onComposeClick(owner as MAComposeScreen, view)
            // Starts SMS verification on the host activity with 0 and "OKTA", then dismisses this
            // fragment; the host must be an MFALoginAuthentication or the cast throws.
            3 ->
                (owner as MFAListFragment).run {
                    (activity as MFALoginAuthentication).attachedSMSVerification(0, "OKTA")
                    dismiss()
                }
            4 -> ProjectMembersScreen.dispatchSearchClick(owner as ProjectMembersScreen, view)
            5 -> RecentSearchAdapter.showClearDialog(owner as RecentSearchAdapter, view)
            6 -> SingleAnswerQuestionFragment.onAnswerViewClick(owner as SingleAnswerQuestionFragment, view)
            7 -> DocsListView.handleSearchClick(owner as DocsListView, view)
            8 -> AddHashTagActivity.onCategoryClick(owner as AddHashTagActivity, view)
            9 -> IdeaDetailView.onFullScreenClick(owner as IdeaDetailView, view)
            10 -> IdeaCategoryFilterFragment.applyFilters(owner as IdeaCategoryFilterFragment, view)
            11 -> CourseDetailsActivity.onRefreshClick(owner as CourseDetailsActivity, view)
            12 -> MyGoalFragment.openSkillSelector(owner as MyGoalFragment, view)
            13 -> ColleaguesListView.onCloseClickAction(owner as ColleaguesListView, view)
            14 ->
                (owner as SearchRecentListFragment).run {
                    // Asks for confirmation before recent searches are cleared: Cancel uses the
                    // shared cancel listener, and OK passes this fragment to
                    // ClearSearchDialogListener, which receives the positive click.
                    val alertDialog =
                        MaterialAlertDialogBuilder(requireContext(), R.style.MAMaterialAlertDialogTheme)
                            .setMessage(getString(R.string.clear_recent_msg))
                            .setNegativeButton(getString(R.string.cancel_txt), CancelClickListener.INSTANCE)
                            .setPositiveButton(getString(R.string.ok), ClearSearchDialogListener(this))
                            .create()
                    // The dialog is created here but shown through UiUtility with the fragment's
                    // context.
                    UiUtility.showThemeAlertDialog(alertDialog, context, null)
                }
            15 -> ToDoListActivity.clearListListener(owner as ToDoListActivity, view)
            // Unlike the other forwarding kinds, this one ignores the clicked view and calls an
            // instance method.
            16 -> (owner as MAPdfViewer).handleFileAction()
            else -> StreamingView.forwardSubtitleClick(owner as StreamingView, view)
        }
    }
}
