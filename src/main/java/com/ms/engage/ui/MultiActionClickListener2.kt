/*
 * Routes a view click, together with an extra argument, to one of several adapter, fragment or
 * screen handlers chosen by a fixed actionId. Branches 0, 1 and 3 to 6 forward target, argument
 * and the view to a static handler. Branch 2 and the default build their intents here, and before
 * starting another activity for a result they mark the activity that hosts the click as having
 * performed an action.
 */
package com.ms.engage.ui

import android.app.Dialog
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.ms.engage.Cache.Comment
import com.ms.engage.Cache.Feed
import com.ms.engage.Cache.KeyValue
import com.ms.engage.Cache.Post
import com.ms.engage.Cache.ProfileData
import com.ms.engage.Cache.ToDoItem
import com.ms.engage.model.LearnUserModel
import com.ms.engage.ui.feed.MultipleTeamAdapter
import com.ms.engage.ui.feed.holder.BaseFeedHolder
import com.ms.engage.ui.feed.holder.QuizSurveyHolder
import com.ms.engage.ui.feed.team.ProjectWallScreen

// Dispatches a click to the handler selected by actionId, passing target and argument along.
class MultiActionClickListener2(
    val target: Any,
    val argument: Any?,
    val actionId: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Branches match by value, so listing 2 after 6 changes nothing, and any id outside 0 to 6
        // reaches the QuizSurveyHolder branch. Wrong target or argument types make the casts
        // throw. Branches 2, 6 and the default need a non-null argument; the others accept null.
        when (actionId) {
            0 -> ColleagueInfoRecyclerAdapterCard.launchEditProfile(
                target as ColleagueInfoRecyclerAdapterCard, argument as ProfileData?, v
            )

            1 -> CommentListExpandableRecyclerAdapter.onCommentViewClick(
                target as CommentListExpandableRecyclerAdapter, argument as Comment?, v
            )

            3 -> MAComposeScreen.onDialogViewClick(target as MAComposeScreen, argument as Dialog?, v)
            4 -> (ProjectPostAdapterNew.onPostViewClick(
                target as ProjectPostAdapterNew,
                argument as Post?,
                v
            ))

            5 -> ToDoRecyclerAdapterNew.openPriorityMembersWithMode(
                target as ToDoRecyclerAdapterNew,
                argument as ToDoItem.Priority?,
                v
            )

            6 -> MultipleTeamAdapter.openProjectDetails(
                target as MultipleTeamAdapter,
                argument as LearnUserModel,
                v
            )

            // Opens EditProfileScreen for one field: "key" is the profile's key, "subkey" the
            // field's key, and "mandatory" its flag. The result returns to the fragment under
            // request code 1515, and the fragment's activity must be an EditProfileScreen.
            2 -> {
                val fragment: Fragment = target as EditProfileFragment
                val keyValue = argument as KeyValue
                val intent = Intent(fragment.activity, EditProfileScreen::class.java)
                intent.putExtra("key", (fragment.activity as EditProfileScreen).profileData.key)
                intent.putExtra("subkey", keyValue.key)
                intent.putExtra("mandatory", keyValue.mandatory)
                (fragment.activity as EditProfileScreen).isActivityPerformed = true
                fragment.startActivityForResult(intent, 1515)
            }

            else -> {
                val holder: BaseFeedHolder = target as QuizSurveyHolder
                val feed = argument as Feed
                val category = feed.category
                // The feed id comes from the clicked view's tag, which must be a String, not from
                // the Feed object.
                val feedId = v.tag as String
                val intent = Intent(holder.activity, QuizPlayerList::class.java)
                intent.putExtra("feedID", feedId)
                intent.putExtra("category", category)
                // A ColleagueProfileView is flagged and also refreshes its wall tab, a project
                // wall uses its own method, and any other BaseActivity just sets
                // isActivityPerformed. The quiz player list then opens with request code 13.
                if (holder.activity is ColleagueProfileView) {
                    (holder.activity as ColleagueProfileView).isActivityPerformed = true
                    (holder.activity as ColleagueProfileView).updateWallTabDetails()
                } else if (holder.isProjectWall) {
                    (holder.activity as ProjectWallScreen).makeActivityPerfromed()
                } else if (holder.activity is BaseActivity) {
                    (holder.activity as BaseActivity).isActivityPerformed = true
                }
                holder.activity.startActivityForResult(intent, 13)
            }
        }
    }
}
