package com.ms.engage.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ms.engage.R
import com.ms.engage.callback.IUpdateFeedCountListener
import com.ms.engage.model.CompanyInfoModel
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.OnComposeActionTouch
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.RelativePopupWindow
import com.ms.engage.widget.expandablerecyclerview.OnExpandableItemClickListner
import com.ms.engage.widget.reactions.ReactionView
import com.ms.engage.widget.recycler.OnLoadMoreListener

open class PageDetailActivity : ProjectBaseActivity(), SwipeRefreshLayout.OnRefreshListener, ReactionView.SelectedReactionListener, IUpdateFeedCountListener, OnComposeActionTouch, OnExpandableItemClickListner, OnLoadMoreListener {
    private var feedId = ""
    private var popupWindow: RelativePopupWindow? = null

    private var isLoadingPage = false

    /**
     * Only setupReactionViews and showReactionPopup check isInitialized; the other methods assume
     * it is set before they run.
     */
    private lateinit var currentParent: CompanyInfoModel
    private var projectId4 = ""

    private fun setupReactionViews() {
        // A loaded page without a linked feed gets no like or reaction controls
        if (this::currentParent.isInitialized && currentParent.assocFeedID.isNullOrEmpty()) {
            return
        }
        binding.likeTxt.setOnLongClickListener { view: View -> onLikeLongClick(view) }
        binding.likeTxt.setOnClickListener() { view: View -> onLikeClick(view) }
        if (this::currentParent.isInitialized && currentParent.assocFeedID != null) {
            binding.divider1.show()
            binding.divider2.show()
            binding.divider3.show()
            // Without reactions the like and reaction rows are always hidden, and the comment bar
            // and view count follow their own permission flags.
            if (!currentParent.canShowReactions) {
                if (!currentParent.canComment) {
                    binding.likeCommentPodcastLayout.hide()
                } else {
                    binding.likeCommentPodcastLayout.show()
                }
                if (!currentParent.canShowViewCount) {
                    binding.reactionViewCount.hide()
                } else {
                    binding.reactionViewCount.show()
                }
                binding.reactionLayout.hide()
                binding.likeLayout.hide()
            } else {
                binding.likeCommentPodcastLayout.show()
                binding.likeLayout.show()
                binding.reactionViewCount.show()
                // With all six reaction counts at zero the reaction row is hidden and the like
                // text is reset to black, returning before isLoadingPage is cleared.
                if (currentParent.likeCount == 0
                        && currentParent.superlikeCount == 0
                        && currentParent.hahaCount == 0
                        && currentParent.yayCount == 0
                        && currentParent.wowCount == 0
                        && currentParent.sadCount == 0) {
                    binding.reactionLayout.hide()
                    binding.likeTxt.setTextColor(ContextCompat.getColor(instance.get() as Context,
                            R.color.black))
                    return
                }
                isLoadingPage = false
                binding.reactionLayout.show()
                if (currentParent.assocFeedID == null) {
                    binding.reactionLayout.hide()
                }
                if (currentParent.isLiked) {
                    MAThemeUtil.setThemColorTextSelector(binding.likeTxt)
                } else {
                    binding.likeTxt.setTextColor(ContextCompat.getColor(instance.get() as Context,
                            R.color.black))
                }
                // The total is the sum of all six counts, so 3 likes and 2 haha with the rest at
                // zero shows 5.
                val count = (currentParent.likeCount + currentParent.superlikeCount
                        + currentParent.sadCount + currentParent.wowCount
                        + currentParent.yayCount + currentParent.hahaCount)

                if (count > 0) {
                    updateCountView(currentParent.likeCount, binding.reactionLikeImg)
                    updateCountView(currentParent.superlikeCount, binding.reactionSuperlikeImg)
                    updateCountView(currentParent.hahaCount, binding.reactionHahaImg)
                    updateCountView(currentParent.yayCount, binding.reactionYayImg)
                    updateCountView(currentParent.wowCount, binding.reactionWowImg)
                    updateCountView(currentParent.sadCount, binding.reactionSadImg)
                    MAThemeUtil.setTextViewColor(binding.reactionCountTotal, ContextCompat.getColor(binding.reactionCountTotal.context, R.color.home_text_color))
                    binding.reactionCountTotal.setText(count.toString())
                    // The cast is nullable, so if the instance reference is gone the click
                    // listener is cleared rather than failing.
                    binding.reactionCountTotal.setOnClickListener(instance.get() as View.OnClickListener?)
                } else {
                    binding.reactionLayout.hide()
                }
            }
        }
    }

    /**
     * The page and the like action travel in the tag of a throwaway View, which is the form
     * onLikeMenuItemClick receives.
     */
    private fun onLikeClick(view: View) {
// Like Click
        val vl = View(applicationContext)
        val parAppJsonObject = HashMap<String, Any>()
        parAppJsonObject["page"] = currentParent
        // An already liked page sends "undo", so each click toggles the like.
        parAppJsonObject["type"] = (if (currentParent.isLiked) "undo" else "do")
        vl.setTag(parAppJsonObject)
        onLikeMenuItemClick(vl, "Like")
    }

    private fun onLikeLongClick(view: View): Boolean {
// LongClick on Like Icon
        showReactionPopup(view)
        // Returning true consumes the long press, so the plain click handler does not also fire.
        return true
    }

    private fun bindPageDetails() {
        reloadData()
        updateHeader()
        reloadPage()
        updateAttachmentViews()
        updateTitle()
        setupToolbar()
        fetchLinkedFeed()
        updateCommentViews()
        // Pages that require acknowledgement show the ack count in place of the view count.
        if (currentParent.isAckRequired) {
            updateAckCount(currentParent.ackCount)
        } else {
            updateViewCount()
        }
        // Governed or archived pages show the governance icon in the view row and hide the plain
        // view count.
        if (KUtility.isGovernanceOrArchivedEnabled(instance.get()!!, currentParent.governanceModel, currentParent.govEnabled, currentParent.isArchived)) {
            binding.viewLayout.show()
            binding.govIcon.show()
            binding.viewCount.hide()
            KUtility.setGovernanceIconColor(instance.get()!!, binding.govIcon, currentParent
                    .governanceModel.getGovStatus())
            binding.govIcon.setOnClickListener { v: View? ->
                KUtility.showGovernanceDialog(instance.get()!!, currentParent.governanceModel, getString(R.string.str_page),
                        currentParent.govEnabled)
            }
        } else {
            binding.govIcon.hide()
        }
    }

    private fun sharePage() {
        val linkUrl = currentParent.mLink
        isActivityPerformed = true
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_TEXT, linkUrl)
        startActivity(Intent.createChooser(sharingIntent, this.getResources().getString(R.string.str_share)))
    }

    /**
     * If the returned popup is already showing, this call dismisses it and returns instead of
     * showing it again, so a repeated long press closes it.
     */
    private fun showReactionPopup(v: View) {
        if (this::currentParent.isInitialized) {
            popupWindow = UiUtility.showAddaReactionDialog(currentParent, instance.get() as Activity?, this)
            if (popupWindow != null) {
                if (popupWindow!!.isShowing) {
                    popupWindow!!.dismiss()
                    return
                }
            }
            if (popupWindow != null) popupWindow!!.showOnAnchor(v, 1, 3, false)
        }
    }

    private fun openShareScreen() {
        val shareIntent = Intent(instance.get() as Context?, ShareScreen::class.java)
        shareIntent.putExtra("shareValue", 207)
        shareIntent.putExtra("feedId", if (feedId.length > 0) feedId else "")
        shareIntent.putExtra("fromReader", true)
        shareIntent.putExtra("projectId", projectId4)
        isActivityPerformed = true
        // The result comes back to onActivityResult under request code 2002.
        startActivityForResult(shareIntent, 2002)
    }
}
