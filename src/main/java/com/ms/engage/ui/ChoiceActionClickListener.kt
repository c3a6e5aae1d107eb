/*
 * Dispatches clicks for eight unrelated screens by actionId, and each case casts target to the
 * class it serves. Most cases pass the view to a static handler on that class. Two cases run
 * inline: id 0 opens the hashtag chooser from the blog settings fragment, and id 7 toggles a skill
 * row in the skills adapter.
 */
package com.ms.engage.ui

import android.content.Intent
import android.view.View
import android.widget.CheckedTextView
import androidx.appcompat.app.AlertDialog
import com.ms.engage.model.SkillModel
import com.ms.engage.ui.hashtag.ChooseHashTagsActivity

class ChoiceActionClickListener(
    @JvmField val target: Any,
    @JvmField val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionId) {
            0 -> (target as BlogSettingFragment).let { frag ->
            val intent = Intent(frag.getParentActivity(), ChooseHashTagsActivity::class.java)
            frag.getParentActivity().isActivityPerformed = true
            // Request code 2022 is the code the fragment's result callback receives.
            frag.startActivityForResult(intent, 2022)
        }
            1 -> MAComposeScreen.onDismissClick(target as MAComposeScreen, v)
            2 -> MAComposeScreen.onDialogButtonClick(target as AlertDialog, v)
            3 -> MFAChangePassword.onChangeClick(target as MFAChangePassword, v)
            4 -> NewReaderPostDetailActivity.onMoreClick(target as NewReaderPostDetailActivity, v)
            5 -> NotificationListFragment.markAllAsRead(target as NotificationListFragment, v)
            6 -> PostPreview.onSaveClicked(target as PostPreview, v)
            // The clicked view must be a CheckedTextView whose tag is a SkillModel, or a cast
            // throws.
            7 -> (target as SelectSkillsFragment.SkillsAdapter).let { adapter ->
                val tv = v as CheckedTextView
                // The check mark and the adapter's temporary list stay in step. Clicking a checked
                // row unchecks it and removes its SkillModel. Clicking an unchecked row adds it
                // and checks it.
                if (tv.isChecked) {
                    tv.setChecked(false)
                    adapter.tempSkillList.remove(v.tag as SkillModel)
                }
                else {
                    adapter.tempSkillList.add(v.tag as SkillModel)
                    tv.setChecked(true)
                }
            }
            else -> ShareScreen.onActionClick(target as ShareScreen, v)
        }
    }
}
