/*
 * Routes clicks from many views through one listener class, picking the action by the integer kind
 * and casting target and aux to the types that action needs. Kinds 0 and 1, and any kind above 2,
 * pass the clicked view to static handlers on other classes. Kind 2 builds the poll comments
 * intent itself. A kind paired with objects of the wrong types fails with ClassCastException when
 * the view is clicked.
 */
package com.ms.engage.ui

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.google.android.material.chip.ChipGroup
import com.ms.engage.Cache.Feed
import com.ms.engage.model.CourseQuestionsModel
import com.ms.engage.ui.feed.BaseFeedListActivity
import com.ms.engage.ui.feed.holder.BaseFeedHolder
import com.ms.engage.ui.feed.holder.PollFeedHolder
import com.ms.engage.ui.feed.team.ProjectWallScreen
import com.ms.engage.ui.learns.adapters.CourseQuestionsAdapter

class MultiClickListener(
    @JvmField val target: Any,
    @JvmField val aux: Any,
    @JvmField val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> BlogSettingFragment.onCcChipRemoved(target as ChipGroup, aux as BlogSettingFragment, v)
            1 -> SetPasscodeScreen.onPinOnlyClick(target as SetPasscodeScreen, aux as Dialog, v)
            2 -> {
                val holder: BaseFeedHolder = target as PollFeedHolder
                val feed = aux as Feed
                val feedId = feed.feedId
                val intent = Intent(holder.context, PollCommentsList::class.java)
                intent.putExtra("feedId", feedId)
                intent.putExtra("optionId", "-1")
                val activity: BaseActivity
                // Holders on feed list screens launch the comments screen directly. Other holders
                // launch it only on the project wall, and the cast below assumes that activity is
                // a ProjectWallScreen; any other holder does nothing.
                if (holder.activity is BaseFeedListActivity) {
                    activity = holder.activity as BaseFeedListActivity
                } else {
                    if (!holder.isProjectWall) {
                        return
                    }
                    activity = holder.activity as ProjectWallScreen
                }
                activity.isActivityPerformed = true
                holder.activity.startActivity(intent)
            }
            else -> CourseQuestionsAdapter.openQuestionDetails(target as CourseQuestionsModel, aux as CourseQuestionsAdapter, v)
        }
    }
}
