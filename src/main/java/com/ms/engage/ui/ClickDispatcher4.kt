/*
 * Routes a click to one of several handlers picked by the integer mode, casting target and
 * argument to the types that handler expects. Modes 0 to 5 each pass the clicked view to a method
 * called on an adapter or view class. Every other mode treats target as a Context and argument as
 * a HashtagModel and opens SelectedHashTagActivity. The casts are only checked on click, so a
 * target or argument that does not match the mode throws ClassCastException there, not when the
 * listener is built.
 */
package com.ms.engage.ui

import android.content.Context
import android.content.Intent
import android.view.View
import com.ms.engage.Cache.Comment
import com.ms.engage.Cache.Feed
import com.ms.engage.model.AlertPostTemplate
import com.ms.engage.model.AnswersModel
import com.ms.engage.model.HashtagModel
import com.ms.engage.model.MangoReferences
import com.ms.engage.model.NoteModel
import com.ms.engage.ui.hashtag.SelectedHashTagActivity
import com.ms.engage.ui.learns.adapters.AnswerAdapter
import com.ms.engage.ui.post.PostTemplateAdapter
import com.ms.engage.ui.story.ShareStoryAdapter

class ClickDispatcher4(
    val target: Any,
    val argument: Any,
    val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> CompanyPostAdapterNew.onFeedClick(target as CompanyPostAdapterNew, argument as Feed, view)
            1 -> FeedDetailsView.onReferenceClick(target as FeedDetailsView, argument as MangoReferences, view)
            2 -> NotesRecyclerAdapter.openNoteDetails(target as NotesRecyclerAdapter, argument as NoteModel, view)
            3 -> AnswerAdapter.onLikeCountClick(target as AnswerAdapter, argument as AnswersModel, view)
            4 -> PostTemplateAdapter.dispatchPreview(target as PostTemplateAdapter, argument as AlertPostTemplate, view)
            5 -> ShareStoryAdapter.openSenderProfile(target as ShareStoryAdapter, argument as Comment, view)
            else -> {
                // Any mode outside 0 to 5, negatives included, lands in this branch.
                val context = target as Context
                val hashTag = argument as HashtagModel
                // When BaseActivity.baseIntsance is null the click does nothing, and no activity
                // is started.
                if (BaseActivity.baseIntsance != null) {
                    val intent = Intent(context, SelectedHashTagActivity::class.java)
                    // The tag's id and name travel as the "tagId" and "name" extras.
                    intent.putExtra("tagId", hashTag.id)
                    intent.putExtra("name", hashTag.name)
                    context.startActivity(intent)
                    val activity = BaseActivity.baseIntsance?.get()
                    // The flag is set on the base activity only after startActivity has returned.
                    activity!!.isActivityPerformed = true
                }
            }
        }
    }
}
