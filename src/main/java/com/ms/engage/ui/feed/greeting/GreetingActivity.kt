/*
 * Hosts the greetings feed screen. On creation it inflates the layout, builds the toolbar and the
 * optional module search bar, loads share actions to decide whether the compose button appears,
 * and places the feed fragment in the container under the tag "AllPostFragment". Cache changes and
 * UI messages that reach the activity are passed to that fragment when it is a
 * BaseGreetingFeedFragment, while count-related request types and stale-UI notices become handler
 * messages. Search swaps a SearchCommonFragment into the same container and back through
 * isSearchUIEnable. Feed-count listening is registered on resume and removed on pause.
 */
package com.ms.engage.ui.feed.greeting

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Message
import android.provider.Browser
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.MAConversationCache
import com.ms.engage.Cache.RecentCache
import com.ms.engage.callback.IUpdateFeedCountListener
import com.ms.engage.callback.OnHeaderItemClickListener
import com.ms.engage.callback.SearchBarListener
import com.ms.engage.communication.PushService
import com.ms.engage.databinding.NewFeedsHomeLayoutBinding
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.ui.RecentItemClick
import com.ms.engage.ui.ShareScreen
import com.ms.engage.ui.feed.search.SearchCommonFragment
import com.ms.engage.utils.Constants
import com.ms.engage.utils.HeaderIconModel
import com.ms.engage.utils.HeaderIconUtility
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.OnComposeActionTouch
import com.ms.engage.utils.PulsePreferencesUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.LinkifyWithMangoApps
import com.ms.engage.widget.MAToolBar
import com.ms.engage.widget.RelativePopupWindow
import com.ms.engage.widget.menudrawer.MenuDrawer
import java.lang.ref.SoftReference
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

class GreetingActivity : EngageBaseActivity(), IUpdateFeedCountListener, OnHeaderItemClickListener,
    OnComposeActionTouch, SearchBarListener, RecentItemClick, AdapterView.OnItemClickListener {
    /**
     * Holds this activity; most helper calls receive activityRef.get() rather than this.
     */
    private lateinit var activityRef: SoftReference<GreetingActivity>
    /**
     * Index of the chosen filter, saved under "GREETING_SELECTED_POS"; onFilterItemSelected
     * compares against it so picking the current position again changes nothing.
     */
    var selFilter = 0
    private var landingPage: String? = null
    private var popupWindow: RelativePopupWindow? = null
    private lateinit var prefs: SharedPreferences
    lateinit var binding:NewFeedsHomeLayoutBinding
    lateinit var headerBar: MAToolBar
    var listOpt = IntArray(6)
    /**
     * Names of the header icons shown, "Chat" and "NOTIFICATION"; addMoreMenu and refreshHeaderBar
     * decide on the more menu from its size.
     */
    var iconList = ArrayList<String>()
    private var shareActions = ArrayList<String>()
    /**
     * Routes list clicks to the companion's onFilterItemSelected with this activity, which can
     * then reach the private popupWindow and prefs.
     */
    var filterListener = AdapterView.OnItemClickListener { parent, view, position, id ->
        onFilterItemSelected(this, parent, view, position, id)
    }
    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        // The binding must exist before setMenuDrawer and every later view access in this method.
        binding = NewFeedsHomeLayoutBinding.inflate(layoutInflater)
        setMenuDrawer(binding.root)


        activityRef = SoftReference(this)
        prefs = PulsePreferencesUtility.get(this)
        //checked on back press to decide which screen becomes active.
        landingPage = prefs.getString("domain_landing_page", "D")
        binding.teamFilter.root.hide()
        headerBar = MAToolBar(activityRef.get(), binding.headerBarFeed)
        // The search bar is only shown and wired when canDoModuleSearch returns true; otherwise
        // headerBar gets no search bar.
        if (KUtility.canDoModuleSearch(binding.searchBarToolBar, this)) {
            binding.searchBarToolBar.show()
            MAThemeUtil.setViewThemeDarkBackground(binding.searchBarToolBar)
            MAThemeUtil.setSearchBtnTheme(binding.searchBtn.searchContainer)

            binding.searchBtn.filterEditText.setOnClickListener { view -> onSearchFieldClick(this, view) }
            headerBar.setSearchBar(this)
        }
        Utility.setComposeBtnColor(activityRef.get(), binding.composeLayout.composeBtn)
        // Starts with an empty title; refreshHeaderBar replaces it with the greetings label a few
        // lines later.
        headerBar.setActivityName("", activityRef.get(), false, false, true)
        // Falls back to 0 when no filter position was saved.
        selFilter = prefs.getInt("GREETING_SELECTED_POS", 0)

        refreshHeaderBar()

        shareActions = loadShareActions()
        // With no share actions the compose button is hidden; otherwise its touches come to
        // onTouch, which opens the compose dialog.
        if (shareActions.isEmpty()) {
            binding.composeLayout.composeBtn.hide()
        } else {
            binding.composeLayout.composeBtn.setOnTouchListener(activityRef.get() as? GreetingActivity)
        }
        loadAllPostFragment()
        openScreenFromPendingIntent(intent)
    }
    override fun onMAMPause() {
        super.onMAMPause()
        // Pairs with the registration in onMAMResume, so counts are only listened for while the
        // screen is in front.
        unRegisterFeedCountListener()
    }

    override fun onMAMResume() {
        super.onMAMResume()
        registerFeedCountListener(activityRef.get())
    }
    override fun onStart() {
        super.onStart()
        // When a drawer exists, records 1 as the last active screen, closes the drawer if it is
        // open or opening, and registers this activity as IM listener on a running push service.
        if (mMenuDrawer != null) {
            PulsePreferencesUtility.get(this).edit().putInt("last_active_screen", 1)
                .apply()
            if (mMenuDrawer.drawerState == MenuDrawer.STATE_OPEN || mMenuDrawer.drawerState == MenuDrawer.STATE_OPENING) mMenuDrawer.closeMenu()
            if (PushService.isRunning) {
                val pushService = PushService.getPushService()
                pushService?.setGotIMListener(this)
            }
        }
    }

    /**
     * Runs when exactly two icons are shown or forceAdd is set, builds the popup from the
     * universal menu items and returns what showMoreDialog returns; otherwise returns false.
     * Example: iconList ["Chat", "NOTIFICATION"] has size 2, so the dialog is built even with
     * forceAdd false.
     */
    private fun addMoreMenu(forceAdd: Boolean): Boolean {
        if (iconList.size == 2 || forceAdd) {
            val popUpList = ArrayList<HeaderIconModel>()
            HeaderIconUtility.addUniversalMenuItems(iconList, popUpList, "", "", this)
            return HeaderIconUtility.showMoreDialog(popUpList, headerBar, activityRef.get()!!)
        }
        return false
    }

    private fun attachSearchFragment() {
        // Replaces whatever is in the feed container, feed fragment included;
        // commitAllowingStateLoss avoids the exception a plain commit throws after state has been
        // saved.
        supportFragmentManager.beginTransaction().replace(binding.feedFragmentContainer.id, SearchCommonFragment(),
                "SearchCommonFragment").commitAllowingStateLoss()
    }

    private fun loadAllPostFragment() {
        // Reuses the fragment already registered under the tag, or creates one.
        var fragment = supportFragmentManager.findFragmentByTag("AllPostFragment")
        if (fragment == null) {
            fragment = AllGreetingFeedFragment.getInstance()
        }
        supportFragmentManager.beginTransaction().replace(binding.feedFragmentContainer.id, fragment,
                "AllPostFragment").commit()
        (fragment as BaseGreetingFeedFragment).setGotEmpty(false)
        fragment.setListData(false)
    }

    override fun onClick(v: View) {
        when (v.id) {

            binding.composeLayout.composeBtn.id -> {

                // The compose button's tag picks the action: the add drawable opens ShareScreen
                // with the greeting string as filter, the filter drawable calls openFilterDialog.
                if(v.tag as Int == R.drawable.action_add) {
                    val intent = Intent(this, ShareScreen::class.java)
                    intent.putExtra("FILTER_STRING", getString(R.string.str_greeting))
                    isActivityPerformed = true
                    startActivity(intent)
                }else if(v.tag as Int == R.drawable.filter) {
                    openFilterDialog()
                }

            }

            else -> {
                super.onClick(v)
            }

        }
    }

    private fun getCurrentFragment(): Fragment? {
        // Only the feed tag is looked up, so while the search fragment has replaced it this
        // returns null and cacheModified and handleUI forward nothing.
        return supportFragmentManager
            .findFragmentByTag("AllPostFragment")
    }

    override fun cacheModified(transaction: MTransaction): MResponse {
        // super is always called first; its response is returned for request types 63 and 84,
        // which refresh counts instead.
        val response = super.cacheModified(transaction)
        val requestType = transaction.requestType
        if (requestType != 63 && requestType != 84) {
            val currentFragment = getCurrentFragment()
            if (currentFragment != null && currentFragment is BaseGreetingFeedFragment) {
                // For other types the fragment's response replaces super's.
                return currentFragment.cacheModified(transaction)!!
            }
        } else {
            updateCounts()
        }
        return response
    }

    override fun handleUI(message: Message) {
        val currentFragment = getCurrentFragment()
        // Messages are dropped when the feed fragment is missing or not attached.
        if (currentFragment == null || !currentFragment.isAdded) return
        if (currentFragment is BaseGreetingFeedFragment) currentFragment.handleUI(message)
    }

    /**
     * Lets callers reach the base activity's message handling, which handleUI in this class
     * bypasses.
     */
    fun handleUiForSuper(message: Message) {
        super.handleUI(message)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_HOME -> {
                // Home exits the app unless showExitDialog returns true.
                if (!showExitDialog()) {
                    exitApp()
                }
            }

            KeyEvent.KEYCODE_BACK -> {
                if (mMenuDrawer.drawerState == MenuDrawer.STATE_OPEN || mMenuDrawer.drawerState == MenuDrawer.STATE_OPENING) {
                    mMenuDrawer.closeMenu()
                } else {
                    // When the landing page is not GREETING, the drawer selection and active
                    // screen are reset to the saved landing index before finishing. Example: the
                    // default "D" is not GREETING, so the index (default DEFAULT_MODEL_POSITION)
                    // is restored.
                    if (!landingPage.equals("GREETING", ignoreCase = true)) {
                        val index = prefs.getInt("landing_page_index",
                                Constants.DEFAULT_MODEL_POSITION)
                        MenuDrawer.setSelectedIndex(index)
                        Utility.setActiveScreenPosition(this, index)
                        isActivityPerformed = true
                    }
                    finish()
                }
                // Back is always consumed here, whether it closed the drawer or finished the
                // activity.
                return true
            }
        }
        return super.onKeyDown(keyCode, event)

    }

    override fun onMoreClick() {
        // Same module as loadShareActions but with the flag true, and the list is fetched afresh
        // on each click.
        val sharedActions = Utility.getAppsRelatedShareActions(activityRef.get(), "Greetings", true)
        Utility.openComposeDialog(activityRef.get(), ArrayList(sharedActions.toList())).show()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
    }

    private fun openFilterDialog() {

    }

    private fun loadShareActions(): ArrayList<String> {
        return ArrayList(Utility.getAppsRelatedShareActions(activityRef.get(), "Greetings", false).toList())
    }

    override fun updateWhatsNewChats() {
    }
    private fun refreshHeaderBar() {
        // Clears icons and actions first, so calling it again rebuilds the header instead of
        // adding duplicates.
        headerBar.removeAllActionViews()
        iconList.clear()
        val label = ConfigurationCache.GreetingsLabel
        headerBar.setActivityName(label, activityRef.get(), false, false, true)
        // "Chat" is listed only when the what's-new icon is actually shown for the current unread
        // counts.
        if (headerBar.setWhatsNewIcon(activityRef.get(),
                        Cache.allUnreadNotifyCount, MAConversationCache.convUnreadCount)) iconList.add("Chat")
        //Notifications
        if (headerBar.showNotificationIcon(activityRef.get())) iconList.add("NOTIFICATION")
        //More
        if (iconList.size < 3 && ConfigurationCache.isSolrBaseSearch) {
            // At most two icons are added above, so the size test always passes here and
            // Solr-based search alone decides whether the more menu is forced.
            addMoreMenu(true)
        }
    }
    companion object {

        fun onSearchFieldClick(activity: GreetingActivity, view: View?) {
            activateSearchBar(activity, view)
        }

        private fun onFilterItemSelected(activity: GreetingActivity, parent: AdapterView<*>?, view: View, position: Int, id: Long) {
            // The popup is dismissed and its reference cleared for every click, even ones that
            // change nothing.
            val mPopupWindow = activity.popupWindow
            mPopupWindow?.dismiss()
            activity.popupWindow = null
            // Only a tagged view choosing a new position updates selFilter, saves it and reloads
            // the feed.
            if (view.tag != null) {
                if (position != activity.selFilter) {
                    activity.selFilter = position
                    val editor = activity.prefs.edit()
                    editor.putInt("GREETING_SELECTED_POS", activity.selFilter)
                    editor.apply()
                    activity.loadAllPostFragment()
                }
            }
        }

        private fun activateSearchBar(activity: GreetingActivity, v: View?) {
            // headerBar is lateinit, so this check stops a call made before onMAMCreate sets it
            // from throwing.
            if (activity::headerBar.isInitialized) activity.headerBar.activateSearch()
        }
    }
    override fun searchOnServer(queryStr: String) {
        // The query is stored in recent hints and the keyboard hidden even when no search fragment
        // is attached to receive it.
        RecentCache.recentlySearchHints.add(queryStr)
        Utility.hideKeyboard(activityRef.get())
        val fragment = supportFragmentManager.findFragmentByTag("SearchCommonFragment")
        fragment?.let { (it as SearchCommonFragment).doFilter(queryStr) }
    }

    override fun searchItem(queryStr: String) {
        if (::headerBar.isInitialized) {
            // Shows the query in the toolbar's search field, then runs the same server search as a
            // typed query.
            headerBar.setSearchQuery(queryStr)
            searchOnServer(queryStr)
        }
    }

    override fun showComposeBtn() {
        // Only alpha changes, so a button hidden this way stays in the layout.
        binding.composeLayout.composeBtn.alpha = 1f
    }

    override fun hideComposeBtn() {
        binding.composeLayout.composeBtn.alpha = 0f
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (v.id == binding.composeLayout.composeBtn.id) {
            when (event.action) {
                // Press fades the button to half opacity; release and cancel fade it back.
                MotionEvent.ACTION_DOWN -> v.startAnimation(UiUtility.getAnimation(1f, 0.5f))
                MotionEvent.ACTION_UP -> {
                    v.startAnimation(UiUtility.getAnimation(0.5f, 1f))
                    // The compose dialog opens only on release and only when search is not active.
                    if (v.id == binding.composeLayout.composeBtn.id && !KUtility.isSearchActive(headerBar)) {
                        Utility.openComposeDialog(activityRef.get(), shareActions).show()
                        v.performClick()
                    }
                }
                MotionEvent.ACTION_CANCEL -> v.startAnimation(UiUtility.getAnimation(0.5f, 1f))
            }
        } else {
            super.onTouch(v, event)
        }
        // Always returns true, so touch events are reported as consumed even when super.onTouch
        // handled them.
        return true
    }

    override fun UIStale(type: Int) {
        Log.d("GREETING", "UIStale: $type")
        // request types after which the greeting feed is refreshed
        when (type) {
            8, 9, 44, 60, 68, 129, 135, 200, 201, 202, 203, 209, 216, 221, 323, 331, 332, 473, 514 -> {
                // Handler message with what 1, arg1 the request type and arg2 3.
                val msg = mHandler.obtainMessage(1, type, 3)
                mHandler.sendMessage(msg)
            }

        }
    }

    override fun updateCounts() {
        // Handler message with what 2 and -133 in both arguments.
        val msg = mHandler.obtainMessage(2, -133,
                -133)
        mHandler.sendMessage(msg)
    }
    override fun startActivity(intent: Intent) {
        var handled = false
        // Only VIEW intents whose application id extra equals this app's package go to
        // LinkifyWithMangoApps first; if it handles them, nothing is launched and
        // isActivityPerformed is set.
        if (TextUtils.equals(intent.action, Intent.ACTION_VIEW)) {
            val applicationId = intent.getStringExtra(Browser.EXTRA_APPLICATION_ID)
            if (TextUtils.equals(applicationContext.packageName, applicationId)) {
                handled = LinkifyWithMangoApps(activityRef.get(), intent).handleLinkifyText()
                if (handled) isActivityPerformed = true
            }
        }
        // Every other intent, including the ShareScreen one from onClick, starts normally.
        if (!handled) {
            super.startActivity(intent)
        }
    }
    override fun getHintText(): String {
        val searchIn = getString(R.string.str_search_in) + " " + ConfigurationCache.GreetingsPluralName
        // Writes the hint into the search button's text as well as returning it.
        binding.searchBtn.filterEditText.setText(searchIn)
        return searchIn
    }

    override fun filterQuery(query: String) {
        val fragment = supportFragmentManager.findFragmentByTag("SearchCommonFragment")
        // Only a blank query, after trimming characters up to space, restores the recent list.
        // Example: "  " trims to empty, so attacheRecent runs; "a" does nothing here.
        if (fragment != null && query.trim { it <= ' ' }.isEmpty()) (fragment as SearchCommonFragment).attacheRecent()
    }

    override fun handleListFilterActions(pos: Int) {
    }

    override fun handleListFilterActions(text: String) {
    }

    override fun setFilterListActions(text: String) {
    }

    /**
     * Entering search swaps in the search fragment and hides the compose, search bar and bottom
     * navigation views. Leaving it reloads the feed and shows them again, the compose button only
     * when share actions exist.
     */
    override fun isSearchUIEnable(isEnable: Boolean) {
        if (isEnable) {
            // Replacing the container removes the feed fragment, which loadAllPostFragment adds
            // back on leaving search.
            attachSearchFragment()
            binding.composeLayout.composeBtn.hide()
            binding.searchBarToolBar.hide()
            binding.bottomNavigationFeed.hide()
        } else {
            loadAllPostFragment()
            headerBar.hideSearchIcon()
            if (shareActions.isNotEmpty()) binding.composeLayout.composeBtn.show()
            binding.searchBarToolBar.show()
            binding.bottomNavigationFeed.show()
        }
    }

}
