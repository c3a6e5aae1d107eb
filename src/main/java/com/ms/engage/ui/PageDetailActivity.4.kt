package com.ms.engage.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.GsonBuilder
import com.microsoft.intune.mam.client.widget.MAMPopupWindow
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.Comment
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.PostPageBaseModel
import com.ms.engage.R
import com.ms.engage.callback.IUpdateFeedCountListener
import com.ms.engage.model.CompanyInfoModel
import com.ms.engage.utils.BundleTypeAdapterFactory
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.OnComposeActionTouch
import com.ms.engage.utils.SettingPreferencesUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.LinkifyWithMangoApps
import com.ms.engage.widget.MAToolBar
import com.ms.engage.widget.expandablerecyclerview.OnExpandableItemClickListner
import com.ms.engage.widget.reactions.ReactionView
import com.ms.engage.widget.recycler.OnLoadMoreListener

class PageDetailActivity : ProjectBaseActivity(), SwipeRefreshLayout.OnRefreshListener, ReactionView.SelectedReactionListener,
    IUpdateFeedCountListener, OnComposeActionTouch, OnExpandableItemClickListner, OnLoadMoreListener {
    private var headerBar: MAToolBar? = null
    private var pageMode: Int = 0
    private var feedId: String = ""
    private var projectId4: String = ""
    private var title: String = ""
    private var alertDialog: Dialog? = null
    private var iconList = ArrayList<String>()
    private var optionsPopup: PopupWindow? = null
    private var hasMoreMenu: Boolean = false

    /**
     * Returns 0 when the platform has no status_bar_height dimension.
     */
    private fun getStatusBarHeight(): Int {
        var statusBarHeight = 0
        val resourceStatusId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceStatusId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceStatusId)
        }
        return statusBarHeight
    }

    /**
     * The activity finishes in both branches. A link is opened only when the page is external and
     * its URL is non-empty.
     */
    private fun handleExternalPage() {
        if (currentParent.isExternalPage && currentParent.externalPageURL != null && currentParent.externalPageURL.isNotEmpty()) {
            isActivityPerformed = true
            finish()
            val uri = Uri.parse(currentParent.externalPageURL)
            val openIntent = Intent(Intent.ACTION_VIEW, uri)
            LinkifyWithMangoApps(this, openIntent).handleLinkifyText()
        } else {
            isActivityPerformed = true
            finish()
        }

    }

    /**
     * This is set only when a page is opened. Readers check isInitialized and hide their views
     * until then.
     */
    private lateinit var currentParent: CompanyInfoModel

    /**
     * The shared like list is cleared before launch so the members screen starts empty. Its result
     * comes back with request code 2001.
     */
    private fun openLikeMembers() {
        Cache.likeList.clear()
        val openList = Intent(getInstance().get(), LikeMembersListView::class.java)
        openList.putExtra("feedId", feedId)
        openList.putExtra("isPost", true)
        openList.putExtra("title", title)
        isActivityPerformed = true
        startActivityForResult(openList, 2001)
    }

    private fun showProgress() {
        binding.progressBar.show()
    }

    /**
     * The acknowledgement text appears only when the page is set, ackCount is non-zero,
     * acknowledgement is required, the server is 14.4 and post view counts are visible. Otherwise
     * servers older than 14.4 fall back to the view count, and 14.4 servers hide the row.
     */
    private fun updateAckCount(ackCount: Int) {
        if (::currentParent.isInitialized && ackCount != 0) {

            if (currentParent.isAckRequired) {

                if (Utility.isServerVersion14_4(getInstance().get()) && ConfigurationCache.postViewCountVisibility) {
                    // On the Yard4 build, the row is hidden from users who may not see the
                    // acknowledging members.
                    if (resources.getBoolean(R.bool.isYard4App) && !currentParent.canSeeAckMembers) {
                        binding.viewLayout.hide()
                    } else {
                        binding.viewLayout.show()
                        binding.viewCount.setOnClickListener(getInstance().get())
                        binding.viewCount.text = String.format(getString(R.string.str_has_Acknowlege), ackCount.toString()
                                + "")
                        MAThemeUtil.setTextViewColor(binding.viewCount, ContextCompat.getColor(binding.viewCount.context, R.color.home_text_color))
                    }

                } else if (!Utility.isServerVersion14_4(getInstance().get())) {
                    updateViewCount()
                } else {
                    binding.viewLayout.hide()
                }

            } else if (!Utility.isServerVersion14_4(getInstance().get())) {
                updateViewCount()
            } else {
                binding.viewLayout.hide()
            }
        } else if (!Utility.isServerVersion14_4(getInstance().get())) {
            updateViewCount()
        } else {
            binding.viewLayout.hide()
        }
    }

    /**
     * All actions are cleared first and buttons are added only in pageMode 4 once the page is
     * known, so any other mode ends with an empty toolbar.
     */
    private fun setupToolbar() {
        headerBar!!.removeAllActionViews()
        iconList.clear()
        if (::currentParent.isInitialized && pageMode == 4) {
            headerBar!!.setTextAwesomeButtonAction(R.id.refreshIcon, R.string.far_fa_redo_alt, getInstance().get())
            iconList.add("REFRESH")
            headerBar!!.setTextAwesomeButtonAction(R.id.more_option_menu, R.string.far_fa_share_alt, getInstance().get())
            iconList.add("SHARE")
            if (projectId4.isNotEmpty() && hasMoreMenu) {
                headerBar!!.setTextAwesomeButtonAction(R.id.more_menu, R.string.far_fa_cubes, getInstance().get())
            } else if (this is NewReaderPostDetailActivityAsLandingPage && iconList.size < 3 && ConfigurationCache.isSolrBaseSearch) {
                addMoreMenu(true)
            }
        }

    }


    private fun updateHeader() {
        setupReactionViews()
    }

    /**
     * Anything that is not a CompanyInfoModel is ignored. currentParent is assigned before
     * branching, so for a page that is neither news nor location it is the only effect.
     */
    private fun openPageByType(post: PostPageBaseModel?) {
        if (post is CompanyInfoModel) {
            currentParent = post
            if (currentParent.isNewsPage) {
                val openCompanyNewsScreen = Intent(getInstance().get(), CompanyNewsScreen::class.java)
                // The label is set in the shared cache before CompanyNewsScreen starts.
                ConfigurationCache.CompanyNewsLabelName = currentParent.name
                openCompanyNewsScreen.putExtra("id", currentParent.id)
                startActivity(openCompanyNewsScreen)
                isActivityPerformed = true
                finish()
            } else if (currentParent.isLocationPage) {
                val openLocationScreen = Intent(getInstance().get(), LocationScreen::class.java)
                openLocationScreen.putExtra("id", currentParent.id)
                openLocationScreen.putExtra("name", currentParent.name)
                startActivity(openLocationScreen)
                isActivityPerformed = true
                finish()
                // For a custom landing, the location screen's extras are stored as JSON together
                // with its class name. They are written with two separate apply() calls, so the
                // writes are not atomic.
                if (fromCustomLanding) {
                    // BundleTypeAdapterFactory is registered so Gson can serialize the Bundle.
                    val gson = GsonBuilder().registerTypeAdapterFactory(BundleTypeAdapterFactory()).create()
                    val bundleData = openLocationScreen.extras
                    val bundleJson = gson.toJson(bundleData)
                    SettingPreferencesUtility.get(getInstance().get()!!).edit().putString("CustomLandingBundle", bundleJson).apply()
                    SettingPreferencesUtility.get(getInstance().get()!!).edit().putString("CustomLandingClass", LocationScreen::class.java.canonicalName).apply()
                }
            }
        }
    }

    /**
     * The count stays hidden until the page is known. A count of 0 is still shown.
     */
    private fun updateCommentCount() {
        if (::currentParent.isInitialized) {
            val commentsCount = currentParent.commentCount.toString()
            binding.commentCountTxt.text = commentsCount
            binding.commentCountTxt.show()
        } else {
            binding.commentCountTxt.hide()
        }
    }

    /**
     * The row is hidden when the page is unset, has zero views or may not show its count. Exactly
     * 1 view uses the singular string; 5 views formats views_count with "5".
     */
    private fun updateViewCount() {
        if (!::currentParent.isInitialized || currentParent.viewsCount == 0 || !currentParent.canShowViewCount) {
            binding.viewLayout.hide()
        } else {
            // For Yard4 page types 0 and 2 the themed text colour is not applied.
            if (resources.getBoolean(R.bool.isYard4App) && (currentParent.type == 0 || currentParent.type == 2)) {
                binding.viewLayout.show()
                binding.viewCount.setOnClickListener(getInstance().get())
                binding.viewCount.text = if (currentParent.viewsCount == 1)
                    getString(R.string.view_count)
                else
                    String.format(getString(R.string.views_count), currentParent.viewsCount.toString() + "")
            } else {
                binding.viewLayout.show()
                binding.viewCount.setOnClickListener(getInstance().get())
                MAThemeUtil.setTextViewColor(binding.viewCount, ContextCompat.getColor(binding.viewCount.context, R.color.home_text_color))
                binding.viewCount.text = if (currentParent.viewsCount != 1)
                    String.format(getString(R.string.views_count), currentParent.viewsCount.toString() + "")
                else
                    getString(R.string.view_count)
            }


        }
    }

    private fun releaseWebViewIfIdle() {
        // activeNotifications needs API 23, so on older devices this method never destroys the web
        // view.
        if (Build.VERSION.SDK_INT >= 23) {
            // The web view is destroyed only while no notification with id -2021 is active
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val activeNotifications = notificationManager.activeNotifications
            var found = false
            for (activeNotification in activeNotifications) {
                if (activeNotification.id == -2021) {
                    found = true
                    break
                }
            }
            if (!found) {
                binding.pageWebView?.destroy()
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun showFlyout() {
        // The flyout is shown only for a known page with at least one subpage.
        if (::currentParent.isInitialized && currentParent.subpages.size > 0) {
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popUpView = inflater.inflate(R.layout.intranet_subpages_list, null, false)
            val adapter = IntranetSubPagesListAdapter(currentParent.subpages, getInstance().get())
            val listView = popUpView.findViewById<View>(R.id.subpages_list_id) as ListView
            listView.adapter = adapter
            listView.onItemClickListener = getInstance().get()
            headerBar!!.setDownSelectedIcon(getInstance().get())
            // Tapping again while the flyout is showing only closes it. The adapter and list built
            // above are then discarded.
            if (optionsPopup != null && optionsPopup!!.isShowing) {
                optionsPopup!!.dismiss()
                optionsPopup = null
                return
            }

            optionsPopup = MAMPopupWindow(popUpView, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, true)
            optionsPopup!!.isFocusable = true
            optionsPopup!!.isTouchable = true
            // A transparent background lets the popup see outside touches and dismiss on them.
            optionsPopup?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            optionsPopup?.isOutsideTouchable = true

            val toolBar = headerBar!!.toolbar

            val intranetBaseLayout = popUpView.findViewById<View>(R.id.intranet_pages_layout)
            intranetBaseLayout.setOnClickListener(getInstance().get())

            val arrowUp = popUpView.findViewById<View>(R.id.arrow_up)
            arrowUp.visibility = View.GONE

            val container = popUpView.findViewById<View>(R.id.notifications_list_container)

            val params = container.layoutParams as RelativeLayout.LayoutParams
            // From API 25 the list is pushed down by the header bar height; below that it starts
            // at the top of the popup.
            if (Build.VERSION.SDK_INT >= 25) {
                params.setMargins(0, resources.getDimension(R.dimen.headerbar_height).toInt(), 0, 0)
            } else {
                params.setMargins(0, 0, 0, 0)
            }
            container.layoutParams = params

            // This replaces the click listener set on intranetBaseLayout above, so
            // NavigationClickListener is the one that handles taps.
            intranetBaseLayout.setOnClickListener(NavigationClickListener(this, 5))

            optionsPopup!!.showAsDropDown(toolBar, 0, 0)

            optionsPopup!!.setOnDismissListener { refreshOnDismiss(this) }
            animateListLayout(listView)
        }
    }

    companion object {
        private fun deleteCommentAndDismiss(activity: PageDetailActivity, comment: Comment, v: View) {
            activity.apply {
                sendDeleteFeedComment(comment)
                alertDialog?.dismiss()
            }
        }

        @JvmStatic
        fun onDeleteDialogClick(activity: PageDetailActivity, v: View) {
            onCommentCountClick(activity, v)
        }

        private fun dismissDialog(activity: PageDetailActivity, v: View) {
            activity.apply {
                alertDialog?.dismiss()
            }
        }

        @JvmStatic
        fun onDismissDialogClick(activity: PageDetailActivity, v: View) {
            dismissDialog(activity, v)
        }

        private fun onRefreshClicked(activity: PageDetailActivity, v: View) {
            activity.dismissOptionsPopup()
        }

        @JvmStatic
        fun onRefreshButtonClick(activity: PageDetailActivity, v: View) {
            onRefreshClicked(activity, v)
        }

        private fun refreshOnDismiss(activity: PageDetailActivity) {
            activity.dismissOptionsPopup()
        }

        @JvmStatic
        fun onFlyoutItemClick(activity: PageDetailActivity, v: View) {
            onAttachmentCountClick(activity, v)
        }

        @JvmStatic
        fun onSubpageClick(activity: PageDetailActivity, v: View) {
            onAttachmentIconClick(activity, v)
        }

        @JvmStatic
        fun onCommentsClick(activity: PageDetailActivity, v: View) {
            onGovernanceClick(activity, v)
        }

        @JvmStatic
        fun onMoreMenuClick(activity: PageDetailActivity, v: View) {
            onCommentButtonClick(activity, v)
        }
    }
}
