package com.ms.engage.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.webkit.ValueCallback
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ms.engage.Cache.Comment
import com.ms.engage.Cache.Feed
import com.ms.engage.Cache.PostPageBaseModel
import com.ms.engage.Engage
import com.ms.engage.R
import com.ms.engage.callback.IUpdateFeedCountListener
import com.ms.engage.databinding.ActivityPageDetailsBinding
import com.ms.engage.model.CompanyInfoModel
import com.ms.engage.service.AudioExoService
import com.ms.engage.utils.OnComposeActionTouch
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.FontDrawable
import com.ms.engage.widget.LinkifyWithMangoApps
import com.ms.engage.widget.MAToolBar
import com.ms.engage.widget.RelativePopupWindow
import com.ms.engage.widget.expandablerecyclerview.OnExpandableItemClickListner
import com.ms.engage.widget.reactions.ReactionView
import com.ms.engage.widget.recycler.OnLoadMoreListener

import java.lang.ref.WeakReference
import java.util.Vector
import ms.imfusion.comm.ICacheModifiedListener

open class PageDetailActivity : ProjectBaseActivity(), SwipeRefreshLayout.OnRefreshListener,
    IUpdateFeedCountListener, OnExpandableItemClickListner,
    OnLoadMoreListener, OnComposeActionTouch, ReactionView.SelectedReactionListener {

    lateinit var binding: ActivityPageDetailsBinding

    /**
     * A weak reference does not keep the activity alive. The casts on get() rely on this class
     * implementing the listener interfaces.
     */
    protected lateinit var instance: WeakReference<PageDetailActivity>
    var temp = false
    private var isMenuShown = false
    private var pageMode: Int = 0
    private lateinit var currentParent: CompanyInfoModel
    private var feedId: String = ""
    private var pageId: String = ""
    private var title: String = ""
    private var fromLinked: Boolean = false
    private var commentAdapter: CommentListExpandableRecyclerAdapter? = null
    private var allCommentsLoaded = false
    private var popupWindow: RelativePopupWindow? = null
    var headerBar: MAToolBar? = null
    var alertDialogBuilder: Dialog? = null
    var commentsList: Vector<Comment> = Vector()
    var iconList: ArrayList<String> = ArrayList()
    var mCameraMsg: String? = null
    var mUploadMessageArray: ValueCallback<Array<Uri>>? = null
    protected var moreOptionsPopup: PopupWindow? = null

    public override fun onRefresh() {
        if (Utility.isNetworkAvailable(applicationContext)) {
            binding.swipeRefreshLayout.isRefreshing = true

            // Work starts only once the web view has a URL, and the company info request is sent
            // only when pageMode is 4.
            if (null != binding.pageWebView.url) {
                isMenuShown = true
                if (pageMode == 4) {
                    firstLoad = true
                    RequestUtility.sendCompanyInfoRequest(
                        pageId, null,
                        instance.get() as ICacheModifiedListener?, currentParent, temp, false
                    )
                }
            }
        } else {
            // Without a network the spinner is switched off at once.
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun onSelectReaction(reaction: String?, position: ReactionView.Emoticon?) {
        val v = View(applicationContext)
        // Reaction labels do not always match the type strings sent: "HaHa" becomes "Haha" and
        // "Super\nLike" becomes "SuperLike". An unknown label sends nothing, but the popup is
        // still dismissed, so popupWindow must be set.
        when (reaction) {
            "Like" -> {
                // The tag carries the chosen emoticon into handleLikeMenuAction.
                v.tag = position!!
                handleLikeMenuAction(v, "Like")
            }
            "HaHa" -> {
                v.tag = position!!
                handleLikeMenuAction(v, "Haha")
            }
            "Yay" -> {
                v.tag = position!!
                handleLikeMenuAction(v, "Yay")
            }
            "Wow" -> {
                v.tag = position!!
                handleLikeMenuAction(v, "Wow")
            }
            "Sad" -> {
                v.tag = position!!
                handleLikeMenuAction(v, "Sad")
            }
            "Super\nLike" -> {
                v.tag = position!!
                handleLikeMenuAction(v, "SuperLike")
            }
        }
        popupWindow!!.dismiss()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {

        // Touches on the compose button are always consumed. The press animates from 1.0 to 0.5
        // and back, and the compose dialog opens on release.
        if (v.id == binding.composeLayout.composeBtn.id) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    val anim = UiUtility.getAnimation(1.0f, 0.5f)
                    v.startAnimation(anim)
                }

                MotionEvent.ACTION_UP -> {
                    val anim = UiUtility.getAnimation(0.5f, 1.0f)
                    v.startAnimation(anim)
                    if (v.id == binding.composeLayout.composeBtn.id) {
                        Utility.openComposeDialog(instance.get() as Activity?, list).show()
                    }
                    v.performClick()
                }

                MotionEvent.ACTION_CANCEL -> {
                    val anim = UiUtility.getAnimation(0.5f, 1.0f)
                    v.startAnimation(anim)
                }
            }
            return true
        } else {
            // Other views go to the base handler, yet true is still returned.
            super.onTouch(v, event)
        }
        return true
    }

    /**
     * Links opened with ACTION_VIEW are checked here first. When the browser application id extra
     * equals this app's package, LinkifyWithMangoApps gets the first try, and the system only
     * starts the intent when that returns false.
     */
    override fun startActivity(intent: Intent) {
        var result = false
        if (TextUtils.equals(
                intent.action,
                Intent.ACTION_VIEW
            )
        ) {
            val targetPackage =
                intent.getStringExtra("com.android.browser.application_id")
            if (fromCustomLanding) {
                intent.putExtra("fromCustomLanding", fromCustomLanding)
            }

            if (getIntent() != null) {
                // This assumes the launching intent carries extras. A null bundle throws here
                // before the title is copied onto the outgoing intent.
                if (getIntent().getExtras()!!.getString("title") != null) {
                    intent.putExtra("title", getIntent().getExtras()!!.getString("title"))
                }
            }
            if (TextUtils.equals(applicationContext.packageName, targetPackage)) {
                val linkifyWithWallet = LinkifyWithMangoApps(
                    instance.get() as Context?,
                    intent
                )
                result = linkifyWithWallet.handleLinkifyText()
            }
        }
        if (!result) {
            super.startActivity(intent)
        }
    }

    fun sendDeleteFeedComment(selComment: Comment) {
        // The progress dialog is shown before the request so that the delete appears busy until
        // the cache callback arrives.
        ProgressDialogHandler.show(
            instance.get() as FragmentActivity?,
            getString(R.string.processing_str),
            true,
            false,
            "3"
        )
            RequestUtility.sendDeleteCommentRequest(
                selComment,
                instance.get() as ICacheModifiedListener?,
                feedId
            )

    }

    /**
     * This function sends request to like/dislike a post.
     *
     * @param feed the post that user likes/dislikes.
     */
    fun sendLikeFeedRequest(feed: Feed, type: String) {
        RequestUtility.sendLikeFeedRequest(feed, instance.get() as ICacheModifiedListener?, type)
    }

    fun sendUndoLikeFeedRequest(feed: Feed, type: String) {
      RequestUtility.sendUndoLikeFeedRequest(feed, instance.get() as ICacheModifiedListener?, type)
    }
    fun setFooter(size: Int) {
        // Paging shows only when an adapter exists, not all comments are loaded, and the server
        // count exceeds the loaded count. For example, commentCount 25 with size 10 shows it,
        // while 10 with size 10 hides it.
        if (commentAdapter != null && !allCommentsLoaded && currentParent!!.commentCount > size) {
            // Under "NTO" ordering the paging row is the footer; otherwise it is the header.
            if (Engage.commentsOrder.equals("NTO", ignoreCase = true)) {
                commentAdapter!!.setFooter(true)
            } else {
                commentAdapter!!.setHeader(true)
            }
        } else {
            if (Engage.commentsOrder.equals("NTO", ignoreCase = true)) {
                commentAdapter!!.setFooter(false)
            } else {
                commentAdapter!!.setHeader(false)
            }
        }
    }

    open fun setFromLinked(fromNotification: Boolean) {
        this.fromLinked = fromNotification
    }

    fun setHeaderBarName(headerName: String) {
        title = headerName

    }

    fun setWhatNewIcon() {

    }

    public override fun showComposeBtn() {
        binding.composeLayout.composeBtn.alpha = 1f
        binding.composeLayout.composeBtn.show()
    }

    @SuppressLint("DefaultLocale")
    fun showDeleteDialogParent(comment: Comment) {
        val builder = StringBuilder()
        var message: String
        when {
            // A reply is checked before commentType, so a reply with commentType 1 is still worded
            // as a reply.
            comment.parentID != "-1" -> {
                message = builder.append(getString(R.string.delete_alert_are_you_sure_you))
                    .append(" ")
                    .append(getString(R.string.reply).toLowerCase())
                    .append("?")
                    .toString()
            }
            comment.commentType == 1 -> {
                message = builder.append(getString(R.string.delete_alert_are_you_sure_you))
                    .append(" ")
                    .append(getString(R.string.str_one_answer).toLowerCase())
                    .append("?")
                    .toString()
            }
            else -> {
                message = builder.append(getString(R.string.delete_alert_are_you_sure_you))
                    .append(" ")
                    .append(getString(R.string.comment))
                    .append("?")
                    .toString()
            }
        }
        alertDialogBuilder =
            UiUtility.getDialogBox(
                instance.get() as Activity?,
                instance.get() as View.OnClickListener?,
                getString(R.string.str_delete),
                message
            )
        alertDialogBuilder!!.setTitle(R.string.str_delete)
        val signoutYesButton = alertDialogBuilder!!.findViewById<View>(R.id.signout_yes_btn_id)!!
        signoutYesButton.setOnClickListener {
            alertDialogBuilder!!.dismiss()
            sendDeleteFeedComment(comment)
        }
        val signoutNoButton = alertDialogBuilder!!.findViewById<View>(R.id.signout_no_btn_id)!!
        signoutNoButton.setOnClickListener { alertDialogBuilder!!.dismiss() }
        alertDialogBuilder!!.setCancelable(true)
        alertDialogBuilder!!.show()
    }

    override fun updateCounts() {
        // The message is posted to mHandler, so the count update runs on that handler's thread.
        val obj = mHandler.obtainMessage(2, -133, -133)
        mHandler.sendMessage(obj)
    }
    /**
     * Update the title of the activity
     */
    @SuppressLint("InflateParams")
    open fun updateTitle(formInit: Boolean) {
        headerBar!!.setActivityName(title, instance.get() as AppCompatActivity?, true)
        // The logo-with-arrow icon is used for company-list landing, temp, or linked entry;
        // otherwise a font glyph is built.
        if (getResources().getBoolean(R.bool.showCompanyListAsLanding) || temp || isFromLinked()) {
            headerBar!!.toolbar.setNavigationIcon(R.drawable.logo_with_arrow)
        } else {
            val home = FontDrawable.Builder(
                instance.get() as Context?, '\uf00a', Utility.getBrandingFont(
                    instance.get() as Context?
                )
            )
                .setColor(getResources().getColor(R.color.header_bar_icon_txt_color))
                .setSizeDp(22)
                .build()
            headerBar!!.toolbar.setNavigationIcon(home)
        }

        val drawable = headerBar!!.toolbar.getNavigationIcon()
        if (drawable != null) {
            val color = ContextCompat.getColor(
                instance.get()!!,
                R.color.header_bar_icon_txt_color
            )
            // SRC_IN recolours whichever icon was set while keeping its shape.
            drawable.setColorFilter(
                PorterDuffColorFilter(
                    color,
                    PorterDuff.Mode.SRC_IN
                )
            )
        }
        // The isInitialized check prevents an exception when the title is updated before the page
        // model has arrived.
        if (pageMode == 4 && this::currentParent.isInitialized) {
            if (currentParent.subpages.size > 0) {
                headerBar!!.setDownIcon()
            } else {
                headerBar!!.hideDownIcon()
            }
            // The archive banner shows only when the server check fails and the page is archived.
            if (Utility.isServerVersion15_7(instance.get() as Context?) || !(currentParent as PostPageBaseModel).isArchived) {
                binding.archiveView.hide()
            } else {
                binding.archiveView.show()
            }
        }
    }

    /**
     * Loads the compose options for the page and shows the compose button when there are any.
     */
    public override fun updateUniversalComposeOptions() {
        val options = Utility.getAppsRelatedShareActions(instance.get() as Context?, "Company", false)
        val newList = ArrayList(listOf(*options))
        list = newList
        // With no compose actions the button is removed from layout entirely.
        if (list!!.isEmpty()) {
            binding.composeLayout.composeBtn.setVisibility(View.GONE)
        } else {
            Utility.setComposeBtnColor(instance.get() as Context?, binding.composeLayout.composeBtn)
            binding.composeLayout.composeBtn.setOnTouchListener(instance.get() as View.OnTouchListener?)
            binding.composeLayout.composeBtn.setVisibility(View.VISIBLE)
            // While an audio player exists, the button is raised by 90dp. Only RelativeLayout and
            // LinearLayout params are adjusted.
            if(AudioExoService.player != null) {
                if(binding.composeLayout.composeBtn.layoutParams is RelativeLayout.LayoutParams) {
                    (binding.composeLayout.composeBtn.layoutParams as RelativeLayout.LayoutParams).bottomMargin = UiUtility.dpToPx(instance.get() as Context?,90f)
                } else if(binding.composeLayout.composeBtn.layoutParams is LinearLayout.LayoutParams) {
                    (binding.composeLayout.composeBtn.layoutParams as LinearLayout.LayoutParams).bottomMargin = UiUtility.dpToPx(instance.get() as Context?,90f)
                }
            }
        }
    }

    override fun updateWhatsNewChats() {
    }

    companion object {
        /**
         * This is held in the companion object, so every instance of the activity shares one
         * value.
         */
        private var firstLoad = true

        /**
         * The project id is read as "projectID" and forwarded as "projectId" together with isTemp,
         * and only when it is non-empty. This activity is finished afterwards unless it is a
         * NewReaderPostDetailActivityAsLandingPage.
         */
        private fun showPageList(pageDetailActivity: PageDetailActivity) {
            pageDetailActivity.isOverridePendingTransition = true
            val intent = Intent(pageDetailActivity.instance.get() as Context?, CompanyInfoActivity::class.java)
            intent.putExtra("showList", true)
            intent.putExtra("from_side_navigation", false)
            // CLEAR_TOP reuses an existing CompanyInfoActivity in the task instead of stacking a
            // new one.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            if (pageDetailActivity.intent != null) {
                if (pageDetailActivity.intent.extras!!.getString("projectID") != null) {
                    val projectId: String =
                        pageDetailActivity.intent!!.extras!!.getString("projectID", "")
                    if (projectId.length > 0) {
                        intent.putExtra("projectId", pageDetailActivity.intent.extras!!.getString("projectID"))
                        intent.putExtra("isTemp", true)
                    }
                }
            }
            // This is set before the activity is launched so that the flag is already in place
            // when the transition happens.
            pageDetailActivity.isActivityPerformed = true
            pageDetailActivity.startActivityForResult(intent, 1)
            pageDetailActivity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay)
            if (pageDetailActivity.instance.get() !is NewReaderPostDetailActivityAsLandingPage) {
                pageDetailActivity.finish()
            }
        }
    }

}
