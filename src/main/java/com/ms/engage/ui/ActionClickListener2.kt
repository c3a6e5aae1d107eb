/*
 * Dispatches a view click to one of seven actions chosen by the integer kind, so one listener
 * class serves several screens. The constructor stores an untyped target and payload. onClick
 * casts both to the types its kind expects and passes them, with the clicked view, to a static
 * handler. If kind and the stored objects do not match, the cast throws a ClassCastException, and
 * only when the view is clicked. Any kind other than 0 to 5 opens a reviewer's profile from a
 * course info fragment.
 */
package com.ms.engage.ui

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.ms.engage.Cache.Comment
import com.ms.engage.Cache.Feed
import com.ms.engage.Cache.ProfileData
import com.ms.engage.Cache.ToDoItem
import com.ms.engage.Engage
import com.ms.engage.model.ReviewsModel
import com.ms.engage.ui.feed.holder.QuizSurveyHolder
import com.ms.engage.ui.learns.fragments.CourseInfoFragment

/**
 * The constructor checks nothing, so each kind must be built with the target and payload types its
 * branch in onClick casts to.
 */
class ActionClickListener2(@JvmField val target: Any,
        @JvmField val payload: Any,
        @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> ColleagueInfoRecyclerAdapterCard.launchEditProfileFromCard(target as ColleagueInfoRecyclerAdapterCard, payload as ProfileData, v)
            1 -> CommentListExpandableRecyclerAdapter.onCommentAction(target as CommentListExpandableRecyclerAdapter, payload as Comment, v)
            2 -> NewReaderPostDetailActivity.onCommentClick(target as NewReaderPostDetailActivity, payload as Comment, v)
            3 -> SetPasswordScreen.onDismissAndLogoutClick(target as SetPasswordScreen, payload as AppCompatDialog, v)
            4 -> ToDoRecyclerAdapterNew.openPriorityMembers(target as ToDoRecyclerAdapterNew, payload as ToDoItem.Priority, v)
            5 -> QuizSurveyHolder.launchQuiz(target as QuizSurveyHolder, payload as Feed, v)
            else -> {
                val fragment = target as CourseInfoFragment
                val reviewModel = payload as ReviewsModel
                val users = reviewModel.users
                // A guest gets no profile of another reviewer
                val intent = if (users.id == Engage.felixId) {
                    Intent(fragment.context, SelfProfileView::class.java)
                } else if (!Engage.isGuestUser) {
                    Intent(fragment.context, ColleagueProfileView::class.java)
                } else {
                    return
                }
                // Both profile screens receive the reviewer id and are asked to open on tab 1.
                intent.putExtra("felixId", users.id)
                intent.putExtra("currentTabNumber", 1)
                // Sets isActivityPerformed on the current BaseActivity, if its weak reference
                // still holds one, before the new screen starts.
                BaseActivity.baseIntsance?.get()?.isActivityPerformed = true
                fragment.startActivity(intent)
            }
        }
    }
}
