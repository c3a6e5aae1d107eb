/*
 * Runs one of six no-argument UI actions on a single target when posted. The actions are releasing
 * a recording, showing a list footer, starting a pull-to-refresh, moving the learning pager,
 * refreshing colleagues, or redrawing a wiki list. Every caseId above 4 takes the wiki adapter
 * path.
 */
package androidx.camera.core

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.ms.engage.R
import com.ms.engage.ui.hashtag.fragment.HashTagsDetailsFragment
import com.ms.engage.ui.ideas.fragments.IdeaListFragment
import com.ms.engage.ui.learns.LMSActivity
import com.ms.engage.ui.people.fragment.BaseColleaguesFragment
import com.ms.engage.ui.wikis.WikiAdapter

// Runs one of several deferred actions, chosen by caseId.
class FragmentActionRunnable(@JvmField val target: Any?, @JvmField val caseId: Int) :
    Runnable {
    override fun run() {
        when (caseId) {
            0 -> {
                VideoCapture.releaseRecording(target as VideoCapture?)
            }
            1 -> {
                val fragment = target as HashTagsDetailsFragment
                // adapter must already be set, otherwise !! throws NullPointerException. The
                // footer flag only shows up after the full data refresh below.
                fragment.adapter!!.isFooter = true
                fragment.adapter!!.notifyDataSetChanged()
            }
            2 -> {
                val fragment = target as IdeaListFragment
                // The spinner is switched on first, so the refresh started by onRefresh is
                // visible.
                fragment.binding.swipeRefreshLayout.isRefreshing = true
                fragment.onRefresh()
            }
            3 -> {
                val lmsActivity = target as LMSActivity
                // The landing flag is cleared before the pager jumps to page index 1.
                lmsActivity.firstTimeLandingPage = false
                val view = lmsActivity.findViewById<View>(R.id.viewpager)
                (view!! as ViewPager).currentItem = 1
            }
            4 -> {
                BaseColleaguesFragment.refreshList(target as BaseColleaguesFragment?)
            }
            else -> {
                (target as WikiAdapter).notifyDataSetChanged()
            }
        }
    }
}
