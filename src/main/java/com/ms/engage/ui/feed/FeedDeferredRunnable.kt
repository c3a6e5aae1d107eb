package com.ms.engage.ui.feed

import android.widget.Toast
import com.ms.engage.R
import com.ms.engage.ui.ideas.adapters.IdeaCampaignRecyclerAdapter
import com.ms.engage.ui.learns.fragments.CourseInfoFragment
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar

/**
 * Runnable shared by several screens. [selector] picks the action to run;
 * [target] is the object the action works on.
 */
class FeedDeferredRunnable(val target: Any, val selector: Int) :
    Runnable {
    @Suppress("KotlinConstantConditions")
    override fun run() {
        // The cast happens when run executes, so a wrong target fails then, not when the runnable
        // is created. Selectors other than 0 to 2 expect an MAToolBar.
        when (selector) {
            0 -> BaseFeedListActivity.refreshList(target as BaseFeedListActivity)
            1 -> (target as IdeaCampaignRecyclerAdapter).notifyDataSetChanged()
            2 -> {
                val fragment = target as CourseInfoFragment
                MAToast.makeText(fragment.activity, fragment.getString(R.string.str_opening_file), Toast.LENGTH_SHORT)
            }
            else -> MAToolBar.refreshToolbar(target as MAToolBar)
        }
    }
}
