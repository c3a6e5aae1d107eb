/*
 * Routes an activity result to one of two screens, chosen by the integer kind given at
 * construction. Kind 0 hands the result to IdeaDetailView's share handler. Any other value treats
 * target as a MyGoalFragment: on RESULT_OK it rebuilds that fragment's skill chips from
 * Cache.selectedSkillLearnList, then refreshes its list.
 */
package com.ms.engage.ui.ideas.activities

import android.app.Activity
import android.view.LayoutInflater
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.material.chip.Chip
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.ui.learns.fragments.MyGoalFragment

/**
 * target and kind must match, because the casts below throw ClassCastException otherwise; for
 * example, kind 1 with an IdeaDetailView target fails at the MyGoalFragment cast.
 */
class ActivityResultHandler(
    val target: Any,
    val kind: Int
) : ActivityResultCallback<Any> {
    public override fun onActivityResult(activityResult: Any) {
        when (kind) {
            0 -> IdeaDetailView.onShareResult(
                target as IdeaDetailView,
                activityResult as ActivityResult
            )
            else -> {
                val fragment = target as MyGoalFragment
                val result = activityResult as ActivityResult
                // Rebuild the selected skill chips once the picker returns RESULT_OK
                if (result.resultCode == Activity.RESULT_OK) {
                    // Clearing first stops chips from earlier picks from piling up; if the
                    // selected list is empty, the group is left empty.
                    fragment.binding.chipGroupParent.removeAllViews()
                    for (skill in Cache.selectedSkillLearnList) {
                        val view = LayoutInflater.from(fragment.context)
                            .inflate(R.layout.skill_chip, null, false)
                        val chip = view as Chip
                        chip.text = skill
                        fragment.binding.chipGroupParent.addView(chip)
                        chip.setChipBackgroundColorResource(R.color.white)
                        chip.setChipStrokeColorResource(R.color.black)
                        chip.chipStrokeWidth = 1.0f
                        chip.setTextColor(-16777216)
                    }
                    // Runs only after every chip has been added, and only for RESULT_OK; a
                    // cancelled picker leaves both the chips and the list untouched.
                    fragment.setListData(false)
                }
            }
        }
    }
}
