/*
 * Posts one of four no-argument actions against a single target, chosen by caseId. The actions are
 * closing an image reader proxy, refreshing a carousel, scrolling a campaign detail view, or
 * hiding a learn page's loader.
 */
package androidx.camera.core

import androidx.constraintlayout.helper.widget.Carousel
import com.ms.engage.ui.ideas.fragments.IdeaCampaignDetailFragment
import com.ms.engage.ui.learns.LearnDetailsWebView

// Runs one of several deferred actions, chosen by caseId.
class CarouselActionRunnable(@JvmField val target: Any?, @JvmField val caseId: Int) :
    Runnable {
    override fun run() {
        when (caseId) {
            0 -> {
                (target as SafeCloseImageReaderProxy).safeClose()
            }
            1 -> {
                (target as Carousel).refresh()
            }
            2 -> {
                // Scrolls so that the attachments section sits centred in the scroll view
                val fragment = target as IdeaCampaignDetailFragment
                val top = fragment.binding.attachmentsLayout.top
                val bottom = fragment.binding.attachmentsLayout.bottom
                val height = fragment.binding.ideaScrollView.height
                // For example, top 800, bottom 1000 and height 600 give (1800 - 600) / 2 = 600.
                // The division is integer division, so odd sums round down.
                fragment.binding.ideaScrollView.smoothScrollTo(0, (top + bottom - height) / 2)
            }
            else -> {
                LearnDetailsWebView.hideLoading(target as LearnDetailsWebView?)
            }
        }
    }
}
