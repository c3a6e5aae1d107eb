/*
 * Builds and launches the header's overflow menu. addUniversalMenuItems appends shared rows (chat,
 * notifications, module search and full search) to a caller's list of HeaderIconModel rows.
 * showMoreOptionsAsPopup or showMoreDialog then hands that list to a popup or to the toolbar's
 * more icon. The open* methods are the click targets that start the matching screens. Each row's
 * type constant later picks its view holder in HeaderMenuListAdapter, and each open* method sets
 * isActivityPerformed on the activity before starting the next screen.
 */
package com.ms.engage.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.microsoft.intune.mam.client.widget.MAMPopupWindow
import com.ms.engage.Cache.AppManager
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.MAConversationCache
import com.ms.engage.Engage
import com.ms.engage.R
import com.ms.engage.ui.ActivitiesFragment
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.BaseWebView
import com.ms.engage.ui.PayloadActionClickListener
import com.ms.engage.ui.MAChatListView
import com.ms.engage.ui.hashtag.ChooseHashTagsActivity
import com.ms.engage.ui.search.MASearchView
import com.ms.engage.widget.MAToolBar
import com.ms.engage.widget.recycler.SimpleDividerItemDecoration

import java.util.ArrayList

object HeaderIconUtility
{
    // Row type codes are stored in HeaderIconModel.type and returned unchanged as the RecyclerView
    // view type, so Chat and Notification get badge holders, Divider gets a separator, and Normal
    // or any other value gets the plain row layout.
    const val Chat = 1
    const val Notification = 2
    const val Normal = 3
    const val Divider = 4
    // Header icon names; addUniversalMenuItems checks the caller's iconList for CHAT and
    // NOTIFICATION so it doesn't add a row for an icon the header already shows.
    const val CHAT = "Chat"
    const val THREE_DOT = "THREE_DOT"
    const val NOTIFICATION = "NOTIFICATION"
    const val SHARE = "SHARE"
    const val ORG_CHAT = "ORG_CHAT"
    const val ADD_CO_WORKER = "ADD_CO_WORKER"
    const val REFRESH = "REFRESH"
    const val FILTER = "FILTER"
    const val SORT = "SORT"
    const val Search_Key_Wiki = "wiki"
    const val Search_Key_message = "message"
    const val Search_Key_event = "event"
    const val Search_Key_post = "post"
    const val Search_Key_people = "people"
    const val Search_Key_file = "file"
    const val Search_Key_idea = "idea"
    const val Search_Key_tracker = "tracker"
    const val Search_Key_library = "library"
    const val Search_Key_note = "note"
    const val Search_Key_Feed = "feed"
    const val Search_Key_page = "page"
    const val Search_Key_team = "team"

    const val TOP_BAR_ICON_SIZE = 2
    const val TOP_BAR_ICON_MAX_SIZE = 3


    // The order is fixed: an optional divider, then chat, notification, module search and full
    // search, each added only when its conditions hold. The notification and module-search rows
    // also need the server-version check, and the module-search row needs a non-empty key. Its
    // label is the str_search_in text, a space, then module, so module "Wiki" ends in " Wiki". The
    // full search passes an empty key and module.
    fun addUniversalMenuItems(iconList: ArrayList<String>, menuList: ArrayList<HeaderIconModel>, module: String, key: String, context: BaseActivity){
        addDividerItem(menuList)
        /* For Chat */
        if(!iconList.contains(CHAT) && AppManager.isMangoChat && context.resources.getBoolean(R.bool.showHeaderNotifCounter)){
            // Unlike the other rows, the chat row gets no extra; its unread badge comes from
            // HeaderMenuListAdapter.ChatViewHolder.
            menuList.add(HeaderIconModel(context.getString(R.string.chat_display_name),0, Chat,
                    View.OnClickListener { openChatScreen(context) }))
        }
        if(Utility.isServerVersion16_0(context)){
            /* For Notification */
            if(ConfigurationCache.isActivitiesEnable && !iconList.contains(NOTIFICATION)){
                menuList.add(HeaderIconModel(context.getString(R.string.str_notifications),0, Notification,
                        View.OnClickListener { openNotificationScreen(context) }, module))
            }
            /* For Search Key */
            if(ConfigurationCache.isSolrBaseSearch && key.isNotEmpty()){
                menuList.add(HeaderIconModel(context.getString(R.string.str_search_in) + " " + module,0, Normal,
                        View.OnClickListener { openSearch(context, context, key, module) } , module))
            }
        }
        /* For Search */
        if(ConfigurationCache.isSolrBaseSearch) {
            menuList.add(HeaderIconModel(context.getString(R.string.str_search_in_full_nw), 0, Normal,
                    View.OnClickListener { openSearch(context, context, "", "") }, module))
        }
    }

    // Adds a separator only after existing rows, so the universal rows are set apart from the
    // caller's rows and an empty list gets no leading divider.
    fun addDividerItem(iconList: ArrayList<HeaderIconModel>){
        if(iconList.isNotEmpty()){
            iconList.add(HeaderIconModel("", 0, Divider,
                    null))
        }
    }



    @SuppressLint("ClickableViewAccessibility", "InflateParams")
    fun showMoreOptionsAsPopup(menuList: ArrayList<HeaderIconModel>, context: BaseActivity,longestWord:String?): PopupWindow {
        val TITLE_PADDING = 60f
        // Width is the measured text of longestWord in a default Paint plus 60, converted from dp
        // to px; a measure of 100 gives dpToPx(160), and a null word measures as no text, leaving
        // just the padding.
        val w = Paint().measureText(longestWord ?: "").toInt()
        val width = UiUtility.dpToPx(context,TITLE_PADDING+w)
        val helpView: View = LayoutInflater.from(context).inflate(R.layout.more_option_layout_popup_recycler, null)
        helpView.layoutParams
        // The last argument makes the popup focusable, and the height wraps the list. The popup is
        // returned unshown, so the caller must anchor and show it.
        val popupWindow = MAMPopupWindow(helpView,width,ViewGroup.LayoutParams.WRAP_CONTENT,true)
        val recyclerView = helpView.findViewById<RecyclerView>(R.id.more_option_list)
        recyclerView.addItemDecoration(SimpleDividerItemDecoration(context))
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter gets the popup so a tapped plain row can dismiss it before running its
        // listener.
        recyclerView.adapter = HeaderMenuListAdapter(context, menuList, popupWindow)
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(null)
        popupWindow.isTouchable = true
        popupWindow.setTouchInterceptor(PopupTouchInterceptor(popupWindow))
        return popupWindow
    }

    // Returns true only when a non-empty list was handed to the toolbar's more icon; an empty list
    // leaves the toolbar unchanged and returns false.
    fun showMoreDialog(moreMenuList: ArrayList<HeaderIconModel>, headerBar: MAToolBar, baseActivity: BaseActivity): Boolean {
        if (!moreMenuList.isEmpty()) {
            headerBar.showMoreMenuIcon(PayloadActionClickListener(baseActivity, moreMenuList, 5))
            return true
        }
        return false
    }

    fun openChatScreen(context: BaseActivity) {
        // The intent's context comes from BaseActivity.getBaseInstance(), while the passed
        // activity is the one that starts it.
        val i = Intent(BaseActivity.getBaseInstance().get(), MAChatListView::class.java)
        // Landing tab is 0 when the conversation unread count is nonzero, otherwise 1 if new-chat
        // notification is on; in any other case no landing_tab_pos extra is set.
        if (MAConversationCache.convUnreadCount != 0) i.putExtra("landing_tab_pos", 0) else {
            if (ConfigurationCache.isNewChatNotification) i.putExtra("landing_tab_pos", 1)
        }
        context.isActivityPerformed = true
        context.startActivity(i)
    }

    fun openNotificationScreen(context: BaseActivity) {
        val intent = Intent(context, ChooseHashTagsActivity::class.java)
        // The "class" extra carries ActivitiesFragment.TAG for the started activity to read.
        intent.putExtra("class",ActivitiesFragment.TAG)
        context.isActivityPerformed = true
        context.startActivity(intent)
    }

    // mContext is used only for the server-version check; act builds and starts the intent and
    // gets isActivityPerformed set.
    fun openSearch(mContext: Context, act: BaseActivity, key: String, module:String, forTeam:Boolean = false)
    {
        var intent:Intent?=null
        if(Utility.isServerVersion16_0(mContext)){
            // For the native search, key and moduleName pass through, and forTeam is added only
            // when true, so false leaves the extra absent.
            intent = Intent(act, MASearchView::class.java)
            intent.putExtra("key",key)
            intent.putExtra("moduleName",module)
            if(forTeam){
                intent.putExtra("forTeam",true)
            }

        }else {
            intent = Intent(act, BaseWebView::class.java)
            intent.putExtra("url","https://" + Engage.domain + "." + Engage.url + "/mobile/search/index")
            intent.putExtra("forceHeaderBack",true)
            intent.putExtra("headertitle", "")
            intent.putExtra("key", key)
            intent.putExtra("moduleName", module)
        }
        act.isActivityPerformed = true
        act.startActivity(intent)

    }

}
