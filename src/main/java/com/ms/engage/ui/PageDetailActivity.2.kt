package com.ms.engage.ui

import android.view.View
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ms.engage.Cache.Attachment
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.PostPageBaseModel
import com.ms.engage.callback.IUpdateFeedCountListener
import com.ms.engage.model.CompanyInfoModel
import com.ms.engage.utils.OnComposeActionTouch
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.expandablerecyclerview.OnExpandableItemClickListner
import com.ms.engage.widget.reactions.ReactionView
import com.ms.engage.widget.recycler.OnLoadMoreListener
import ms.imfusion.comm.ICacheModifiedListener

open class PageDetailActivity : ProjectBaseActivity(), SwipeRefreshLayout.OnRefreshListener,
    ReactionView.SelectedReactionListener,
    IUpdateFeedCountListener,
    OnComposeActionTouch, OnExpandableItemClickListner,
    OnLoadMoreListener {
    private var pageId = ""
    private var feedId = ""
    private var title = ""
    private var hasFontAwesomeIcon = false
    private var isLoadingPage = false
    private var hasSubpage = false
    private var temp = false
    private var fromComment = false
    private var forCommentEntry = false
    private lateinit var currentParent: CompanyInfoModel
    private var projectId = ""
    private var pageMode = 0
    private var attachmentList: ArrayList<Attachment>? = null

    private fun readIntentExtras() {
        val bundle = intent.extras
        // A style of -1 means no font icon style is set.
        hasFontAwesomeIcon = ConfigurationCache.fontAwesomeIconStyle != -1
        if (bundle != null) {
            if (bundle.containsKey("id")) pageId =
                bundle.getString("id", null)

            if (bundle.containsKey("isTemp")) temp = bundle.getBoolean("isTemp")

            if (bundle.containsKey("isFromLink")) setFromLinked(
                bundle.getBoolean(
                    "isFromLink",
                    false
                )
            )

            if (bundle.containsKey("forCommentEntry")) forCommentEntry = bundle.getBoolean(
                "forCommentEntry",
                false
            )

            if (bundle.containsKey("fromComment")) fromComment = bundle.getBoolean(
                "fromComment",
                false
            )

            projectId = bundle.getString("projectID", "")
            hasSubpage = bundle.getBoolean("hasSubpage")
            pageMode = mapPostTypeToCode(bundle.getString("post_type", "C"))
            // Runs only after pageId, projectId and pageMode are read, since all three pick the
            // cached post; a missing post_type is treated as "C".
            val postTypeModel = Cache.getPost(pageId, pageMode, projectId)
            openPageByType(postTypeModel)
            // This local shadows the temp field only inside this block; the field still holds the
            // isTemp flag.
            var temp = ""
            if (postTypeModel != null) temp = postTypeModel.name
            title = bundle.getString("headertitle", temp)
            // An empty header title falls back to the cached post name; an absent key already
            // falls back through the getString default.
            if (title.isEmpty()) title = temp
            feedId = bundle.getString("feed_id", "")
        }
    }

    private fun requestCompanyInfo() {
        // The model is built only once; later calls resend the request into the same object.
        if (!this::currentParent.isInitialized) {
            currentParent = CompanyInfoModel(pageId)
            // A temp page hangs under the temp root instead of the main root.
            currentParent.parent =
                if (!temp) Cache.rootCompanyInfo else Cache.tempRootCompanyInfo
            currentParent.tileName = title
        }

        // The listener may be null if the activity instance is gone.
        RequestUtility.sendCompanyInfoRequest(
            pageId,
            null,
            instance.get() as ICacheModifiedListener?,
            currentParent,
            temp,
            false
        )

    }

    private fun reloadData() {
        setupReactionViews()
    }

    private fun sendLike(
        post: PostPageBaseModel,
        type: String
    ) {
        RequestUtility.sendLikeWikiRequest(
            post,
            instance.get() as ICacheModifiedListener?,
            type
        )
    }

    private fun sendUndoLike(
        post: PostPageBaseModel,
        type: String
    ) {
        RequestUtility.sendUndoLikeWikiRequest(
            post,
            instance.get() as ICacheModifiedListener?,
            type
        )
    }

    /*
  Updates the attachment icon bar
   */
    private fun updateAttachmentViews() {
        // Attachments from the model replace the list only when non-empty, so an empty reply keeps
        // the previous list.
        if (this::currentParent.isInitialized && currentParent.attachments.isNotEmpty()) {
            attachmentList = currentParent.attachments
        }

        if (attachmentList != null && attachmentList!!.isNotEmpty()) {
            Cache.tempProjectID = projectId
            binding!!.attachmentIcon!!.show()
            binding!!.attachmentIcon!!.setOnClickListener { openAttachmentList() }
            binding!!.attachmentCount!!.show()
            binding!!.attachmentCount!!.text = attachmentList!!.size.toString()
            binding!!.attachmentCount!!.setOnClickListener { openAttachmentList() }
        } else {
            binding!!.attachmentIcon!!.hide()
            binding!!.attachmentCount!!.hide()
        }
    }

    /*
      Updates the comment icon bar
       */
    private fun updateCommentViews() {
        if (this::currentParent.isInitialized && currentParent.canComment && currentParent.assocFeedID != null) {
            binding!!.commentCountTxt!!.show()
            binding!!.commentBtn!!.show()
            binding!!.commentBtn!!.setOnClickListener { openComments() }

            binding!!.commentCountTxt!!.setOnClickListener { openComments() }
            binding!!.commentCountTxt!!.text =
                if (currentParent.commentCount == 0) "" else currentParent.commentCount.toString()

            // Opens comments only once, and only once the comment bar is shown; clearing the flag
            // stops later refreshes from reopening them.
            if (fromComment) {
                openComments()
                fromComment = false
            }
        } else {
            binding!!.commentCountTxt!!.hide()
            binding!!.commentBtn!!.hide()
        }
    }

    private fun updateCountView(count: Int, view: View) {
        if (count > 0) {
            // The cast needs the view to sit in a LinearLayout, or it throws.
            val params = view.layoutParams as LinearLayout.LayoutParams
            // Only the first shown count view keeps a zero margin; later ones overlap it
            if (!isLoadingPage) {
                params.setMargins(0, 0, 0, 0)
                isLoadingPage = true
            } else {
                params.setMargins(-20, 0, 0, 0)
            }
            view.show()
            view.setOnClickListener(instance.get() as View.OnClickListener?)
            view.layoutParams = params
        } else {
            view.hide()
        }
    }
}
