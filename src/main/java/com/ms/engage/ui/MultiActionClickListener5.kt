/*
 * Dispatches clicks for fourteen targets by actionId: ids 0 through 12, plus a fallback for the
 * streaming view. Most cases pass the view to a static handler on the target's class. Id 1 opens a
 * profile from a reaction row, and id 11 expands or collapses a course description.
 */
package com.ms.engage.ui

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.ms.engage.R
import com.ms.engage.Engage
import com.ms.engage.ui.hashtag.ChooseHashTagFragment
import com.ms.engage.ui.hashtag.fragment.HashTagsListFragment
import com.ms.engage.ui.learns.ILTSessionFilterActivity
import com.ms.engage.ui.learns.fragments.CourseInfoFragment
import com.ms.engage.ui.wikis.WikiListView
import com.ms.engage.widget.exoplyer2.StreamingView

class MultiActionClickListener5(
    @JvmField val target: Any,
    @JvmField val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionId) {
            0 -> FeedDetailsView.onActionViewClick(target as FeedDetailsView, v)
            1 -> {
            val viewHolder = target as ListMemberReactionFragmentNew.ReactionAdapter.ViewHolder
            var intent: Intent? = null
            // The row's id picks the screen. An id equal to Engage.felixId opens the user's own
            // profile, and any other id opens a colleague profile. A guest user gets no intent in
            // either case, so nothing opens.
            if (viewHolder.adapter.items[viewHolder.adapterPosition].id != null &&
                viewHolder.adapter.items[viewHolder.adapterPosition].id == Engage.felixId) {
                intent = if (!Engage.isGuestUser) {
                    Intent(viewHolder.adapter.fragment.context, SelfProfileView::class.java)
                } else {
                    null
                }
            } else {
                if (!Engage.isGuestUser) {
                    intent = Intent(viewHolder.adapter.fragment.context, ColleagueProfileView::class.java)
                }
            }

            if (intent != null) {
                // The row id is sent as felixId, with currentTabNumber 1, to either profile
                // screen.
                intent.putExtra("felixId", viewHolder.adapter.items[viewHolder.adapterPosition].id)
                intent.putExtra("currentTabNumber", 1)
                // The base activity flag is set only when both the weak reference and its referent
                // are present. The launch goes ahead either way.
                if (BaseActivity.getBaseInstance() != null && BaseActivity.getBaseInstance().get() != null) {
                    (BaseActivity.getBaseInstance().get() as BaseActivity).isActivityPerformed = true
                }
                viewHolder.adapter.fragment.startActivity(intent)
            }
        }
            2 -> MediaGalleryUploadScreen.dismissDiscardBridge(target as AppCompatDialog, v)
            3 -> NewReaderPostDetailActivity.onMoreOptionsClick(target as NewReaderPostDetailActivity, v)
            4 -> OKTAVerification.onVerifyClicked(target as OKTAVerification, v)
            5 -> PasscodeScreen.onDigitButtonClick(target as PasscodeScreen, v)
            6 -> ProjectBaseActivity.handleShareClick(target as ProjectBaseActivity, v)
            7 -> ToDoRecyclerAdapterNew.showVisibleToYouOnly(target as ToDoRecyclerAdapterNew, v)
            8 -> ChooseHashTagFragment.toggleChip(target as ChooseHashTagFragment, v)
            9 -> HashTagsListFragment.clearSelectionAndFinish(target as HashTagsListFragment, v)
            10 -> ILTSessionFilterActivity.onTimeRowClick(target as ILTSessionFilterActivity, v)
            11 -> (target as CourseInfoFragment).let { frag ->
            if (frag.binding.showMore.text == frag.getString(R.string.show_more_text)) {
                frag.binding.tvDescription.setMaxLines(Int.MAX_VALUE)
                frag.binding.showMore.setText(frag.getString(R.string.show_less_text))
            }
            else {
                frag.binding.tvDescription.setMaxLines(4)
                frag.binding.showMore.setText(frag.getString(R.string.show_more_text))
                // After collapsing, the nested view is scrolled back to its top.
                frag.binding.nestedView.scrollTo(0, 0)
            }
        }
            12 -> WikiListView.onListActionClick(target as WikiListView, v)
            else -> StreamingView.forwardLikeClick(target as StreamingView, v)
        }
    }
}
