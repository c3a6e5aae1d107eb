/*
 * Forwards a view click to a handler picked by the integer type fixed at construction, and casts
 * target to the class that type expects. Most branches call a static handler on that class with
 * the clicked view. Types 2 and 5 act inline on a fragment, and any value outside 0 to 14 falls
 * through to the PDF viewer branch. A target and type that don't match fail with a
 * ClassCastException only when the view is clicked.
 */
package com.ms.engage.ui

import android.view.View

import com.ms.engage.R
import com.ms.engage.ui.docs.DocsBottomSheetMenu
import com.ms.engage.ui.feed.team.ProjectWallScreen
import com.ms.engage.ui.ideas.fragments.IdeaCategoryFilterFragment
import com.ms.engage.ui.learns.CourseDetailsActivity
import com.ms.engage.ui.people.ColleaguesListView
import com.ms.engage.ui.todos.ToDoListActivity
import com.ms.engage.widget.MAPdfViewer

class ClickDispatcher(val target : Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> ChatNotificationListFragment.onItemClick(target as ChatNotificationListFragment, v)
            1 -> LoginView.onClearDomainClick(target as LoginView, v)
            2 -> {
                (target as MFAListFragment).apply {
                    (activity as MFALoginAuthentication).attachedOKTAVerification(0, "OKTA")
                    // The fragment's activity must be an MFALoginAuthentication; verification is
                    // started before the list is dismissed.
                    dismiss()
                }
            }
            3 -> NewReaderPostDetailActivity.onPinClick(target as NewReaderPostDetailActivity, v)
            4 -> PreferencesFragment.onFontCheckedChanged(target as PreferencesFragment, v)
            5 -> {
                (target as ProjectJoinFragment).apply {
                    // The join button is disabled and relabelled before the host's onClick runs,
                    // so further taps on it are ignored.
                    binding.joinBtn.isEnabled = false
                    binding.joinBtn.text = getString(R.string.str_join_request_sent)
                    // Any host that is not a ProjectBaseActivity is cast to ProjectDetailsView.
                    if (activity is ProjectBaseActivity)
                        (activity as ProjectBaseActivity).onClick(v)
                    else
                        (activity as ProjectDetailsView).onClick(v)
                }
            }
            6 -> {
                SetPasscodeScreen.onDigitTapped(target as SetPasscodeScreen, v)
            }
            7 -> {
                ShareScreen.forwardViewClick(target as ShareScreen, v)
            }
            8 -> {
                SingleAnswerQuestionFragment.answerProfileItemClick(target as SingleAnswerQuestionFragment, v)
            }
            9 -> {
                DocsBottomSheetMenu.onByNameSelect(target as DocsBottomSheetMenu, v)
            }
            10 -> {
                ProjectWallScreen.handleFilterClick(target as ProjectWallScreen, v)
            }
            11 -> {
                IdeaCategoryFilterFragment.clickDeffered(target as IdeaCategoryFilterFragment, v)
            }
            12 -> {
                // Here the target is a (View) -> Unit lambda rather than a screen, so the cast is
                // unchecked and only its parameter type is assumed.
                @Suppress("UNCHECKED_CAST")
                CourseDetailsActivity.invokeClickAction(target as (View) -> Unit, v)
            }
            13 -> {
                ColleaguesListView.onInviteClick(target as ColleaguesListView, v)
            }
            14 -> {
                ToDoListActivity.searchListener(target as ToDoListActivity, v)
            }
            else -> {
                MAPdfViewer.openDownloadedFile(target as MAPdfViewer, v)
            }
        }
    }

}
