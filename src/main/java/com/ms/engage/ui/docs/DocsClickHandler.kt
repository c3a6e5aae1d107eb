/*
 * Routes a view click to one of several static handlers on unrelated screens. It chooses the
 * handler by the integer code given at construction and casts the stored target to that screen's
 * type.
 */
package com.ms.engage.ui.docs

import android.app.Dialog
import android.view.View
import com.ms.engage.ui.feed.team.ProjectWallRecommendedFeedsFragment
import com.ms.engage.ui.ideas.activities.IdeaDetailView
import com.ms.engage.ui.ideas.fragments.IdeaCategoryFilterFragment
import com.ms.engage.ui.learns.CourseDetailsActivity
import com.ms.engage.ui.todos.ToDoListActivity
import com.ms.engage.widget.MAPdfViewer

/**
 * Shared click listener that dispatches to the handler selected by [action] on [target].
 */
class DocsClickHandler(
    @JvmField val target: Any,
    @JvmField val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Codes 0 to 6 each pick one handler, and every other value falls through to the PDF
        // viewer's menu handler. If target is not the type that code expects, the cast throws
        // ClassCastException at click time, not at construction.
        when (action) {
            0    -> DocsBottomSheetMenu.onDescendingClick(target as DocsBottomSheetMenu, v)
            1    -> ProjectWallRecommendedFeedsFragment.onIMentionsClicked(target as ProjectWallRecommendedFeedsFragment, v)
            // This code ignores the clicked view and only dismisses the dialog held as target.
            2    -> (target as Dialog).dismiss()
            3    -> IdeaDetailView.onVoteClick(target as IdeaDetailView, v)
            4    -> IdeaCategoryFilterFragment.selectUnderAnyState(target as IdeaCategoryFilterFragment, v)
            5    -> CourseDetailsActivity.onToolbarActionClick(target as CourseDetailsActivity, v)
            6    -> ToDoListActivity.moreOptionsListener(target as ToDoListActivity, v)
            else -> MAPdfViewer.onMenuItemClick(target as MAPdfViewer, v)
        }
    }
}
