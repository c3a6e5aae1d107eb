/*
 * Shows direct messages as tabbed pages in a ViewPager, with a search mode, a compose button and
 * header action icons. On create it reads stored preferences: the landing page, the last selected
 * tab and the saved server version. It then builds the toolbar, search bar, header icons and
 * pager, and finally loads the compose options. The number of tabs and their titles depend on the
 * saved version and on a 13.1 server check, and the selected tab is saved under "dm_feed_filter"
 * so it comes back next time. Server results arrive in cacheModified and are passed to handleUI as
 * handler messages (what 1, arg1 the request type, arg2 3 for success or 4 for error). While the
 * screen is resumed, push notifications refresh the visible page.
 */
package com.ms.engage.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.FeedsCache
import com.ms.engage.Cache.MAConversationCache
import com.ms.engage.Cache.RecentCache
import com.ms.engage.Engage
import com.ms.engage.R
import com.ms.engage.callback.IPushNotifier
import com.ms.engage.callback.OnHeaderItemClickListener
import com.ms.engage.callback.SearchBarListener
import com.ms.engage.communication.PushService
import com.ms.engage.databinding.DmListLayoutBinding
import com.ms.engage.ui.feed.search.SearchCommonFragment
import com.ms.engage.ui.feed.search.SearchFeedsFragment
import com.ms.engage.utils.Constants
import com.ms.engage.utils.HeaderIconModel
import com.ms.engage.utils.HeaderIconUtility
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.OnComposeActionTouch
import com.ms.engage.utils.PulsePreferencesUtility
import com.ms.engage.utils.SettingPreferencesUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.isShowing
import com.ms.engage.utils.show
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar
import com.ms.engage.widget.menudrawer.MenuDrawer
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction
import java.lang.ref.WeakReference

/**
 * This class represents the list of Direct Messages
 */

class DirectMessagesListView : EngageBaseActivity(), OnHeaderItemClickListener,
    IPushNotifier, OnComposeActionTouch, SearchBarListener, RecentItemClick, AdapterView.OnItemClickListener {

    /**
     * Weak reference to this activity, set first in onMAMCreate. Nearly every method calls
     * instance.get() for a context or listener, so this must be assigned before init() runs, or
     * lateinit access throws.
     */
    lateinit var instance: WeakReference<DirectMessagesListView>
    /**
     * Read from preferences with default "D". On back, any value other than "MESSAGE" (case
     * ignored) restores the stored landing screen index before finishing.
     */
    var landingPage: String? = null
    /**
     * Holds the popup shown by showMarkAllPopup so that MoreOptionsClickListener can dismiss it
     * after a choice.
     */
    var moreOptionsPopup: PopupWindow? = null
    /**
     * Index of the selected tab. It is restored from "dm_feed_filter" (default 0), rewritten in
     * onPageSelected, and used by hasUnseenDirectMessages to pick a cached list and by
     * updateTabsView to colour the selected label.
     */
    var currentHeader: Int = 0
    lateinit var headerBar: MAToolBar
    /**
     * True when the saved server version is at least 12.92. totalTabs and getPageTitle use it to
     * choose between three tabs and five or six.
     */
    var isLatestServer12D12: Boolean = false
    /**
     * Null until updateUniversalComposeOptions runs. An empty list hides the compose button and
     * puts an add action in the header instead. updateDMAddActionUI dereferences it with !!, so it
     * must not be called earlier.
     */
    private var composeOptions: ArrayList<String>? = null
    /**
     * Names of the header icons that updateHeaderBar actually showed. addMoreMenu reads its size
     * and passes it to HeaderIconUtility to build the more menu.
     */
    val iconList = ArrayList<String>()

    private lateinit var viewPagerAdapter: ViewPagerAdapter
    private var pulsePreferences: SharedPreferences? = null
    private var settingPreferences: SharedPreferences? = null
    /**
     * Assigned in onMAMCreate. The binding getter throws if it is read before that or after the
     * field is cleared.
     */
    private var _binding: DmListLayoutBinding? = null
    val binding: DmListLayoutBinding
        get() = _binding!!

    companion object {
        /**
         * Tab indexes, also used as the filter keys in hasUnseenDirectMessages: 0 all, 1 unread, 2
         * pinned, 3 draft, 4 archived.
         */
        const val SHOW_ALL = 0
        const val UNREAD = 1
        const val PINNED = 2
        const val DRAFT = 3
        const val ARCHIVED = 4

        /**
         * Static entry point for callers that hold the activity, such as layout or Java code. It
         * only opens the search field in the header bar.
         */
        @JvmStatic
        fun onSearchIconClick(activity: DirectMessagesListView, view: View) = activity.headerBar.activateSearch()
    }

    /**
     * The order matters: the weak reference comes before init, the binding before setMenuDrawer,
     * and init before updateUniversalComposeOptions, because the latter uses headerBar through
     * updateDMAddActionUI.
     */
    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        instance = WeakReference(this)
        _binding = DmListLayoutBinding.inflate(layoutInflater)
        setMenuDrawer(binding.root)
        pulsePreferences = PulsePreferencesUtility.get(this)
        settingPreferences = SettingPreferencesUtility.get(this)
        landingPage = pulsePreferences!!.getString(
            "domain_landing_page", "D"
        )
        // The tab restored from the last session. It is applied to the pager in setupViewPager.
        currentHeader = pulsePreferences!!.getInt("dm_feed_filter", 0)

        // Mode 0 is Context.MODE_PRIVATE.
        val mSettings = getSharedPreferences(Constants.PULSE_PREF, 0)
        val savedVersion = mSettings.getString("mangoapps_current_version", "0.0")
        // Both values are compared part by part as numbers. The default "0.0" is below
        // "12.92", so with no stored version the older three-tab layout is used.
        isLatestServer12D12 = isVersionAtLeast(savedVersion!!, "12.92")
        // Restores the stored post category id into a shared cache, defaulting to "0".
        Cache.selectedPostCategoryID = pulsePreferences!!.getString("selected_post_category_id", "0")
        init()
        updateUniversalComposeOptions()
        // A pending intent is handled only when the launching intent carries extras.
        if (null != intent.extras) {
            openScreenFromPendingIntent(intent)
        }
    }

    /**
     * Compares dot-separated versions part by part as integers. Missing or non-numeric parts count
     * as 0. Example: "12.100" against "12.92" gives [12,100] vs [12,92], and 100 > 92, so true.
     * "12.9" gives 9 < 92, so false.
     */
    private fun isVersionAtLeast(version: String, target: String): Boolean {
        val v = version.split(".").map { it.trim().toIntOrNull() ?: 0 }
        val t = target.split(".").map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(v.size, t.size)) {
            val a = v.getOrElse(i) { 0 }
            val b = t.getOrElse(i) { 0 }
            if (a != b) return a > b
        }
        // Every part was equal, for example "12.92.0" against "12.92", so equal versions count as
        // at least the target.
        return true
    }

    private fun init() {
        headerBar = MAToolBar(instance.get() as AppCompatActivity?, binding.toolbar)
        headerBar.run { setActivityName(ConfigurationCache.MessageLabel, instance.get() as AppCompatActivity?, false, false, true) }
        // The search strip is shown only when KUtility.canDoModuleSearch allows it. This activity
        // is then registered as the SearchBarListener that receives queries.
        if (KUtility.canDoModuleSearch(binding.searchLayout.root, instance.get()!!)) {
            binding.searchLayout.root.show()
            headerBar.run { setSearchBar(instance.get() as SearchBarListener?) }
            MAThemeUtil.run { setViewThemeDarkBackground(binding.searchBar) }
            MAThemeUtil.setSearchBtnTheme(findViewById(R.id.searchContainer))
            // Allow full click on search tool bar to start searching
            binding.searchLayout.root.setOnClickListener { headerBar.activateSearch() }
        } else {
            binding.searchLayout.root.hide()
        }
        // Header icons are set up before the pager is created. Later calls to
        // notifyTabsAndBottomBar rebuild them again.
        updateHeaderBar()
        setupViewPager()
        val s = binding.composeLayout.composeBtn
        Utility.setComposeBtnColor(instance.get() as Context?, s)
        // Touches on the compose button go to this activity's onTouch, which animates the button
        // and opens the compose dialog.
        s.setOnTouchListener(instance.get() as View.OnTouchListener?)
    }

    /**
     * Picks the cached list that matches the current tab (inbox for any other index) and checks
     * whether any item is unseen. A null list yields false, so the mark-all popup is not shown.
     */
    private fun hasUnseenDirectMessages(): Boolean {
        // Check if there are any unseen direct messages
        val directMessages = when (currentHeader) {
            UNREAD -> FeedsCache.unreadDirectMessagesList
            PINNED -> FeedsCache.pinnedDirectMessagesList
            DRAFT -> FeedsCache.draftDirectMessagesList
            ARCHIVED -> FeedsCache.archivedDirectMessagesList
            else -> FeedsCache.directMessagesList
        }?.let {
            it.any {it.isUnseen }
        }
        return directMessages?:false
    }

    private fun setupViewPager() {
        // Scrollable mode, since there can be up to six tabs.
        binding.tabLayout.tabs.tabMode = TabLayout.MODE_SCROLLABLE
        MAThemeUtil.setTabLayoutColor(instance.get()!!, binding.tabLayout.tabs)
        binding.tabLayout.tabs.show()
        binding.run {
            viewPager.visibility = View.VISIBLE
            // containerDM holds the search fragment. It stays hidden while the pager is in use and
            // is swapped in by attachSearchFragment.
            containerDM.visibility = View.GONE
            // A limit of 5 on each side keeps all pages, at most six, alive once they have been
            // created.
            viewPager.offscreenPageLimit = 5
            viewPagerAdapter = ViewPagerAdapter(supportFragmentManager)
        }
        binding.viewPager.adapter = viewPagerAdapter
        binding.viewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Saves the new tab index (core-ktx edit applies when the block ends), then recolours
            // the labels and expands the app bar so the tabs are visible.
            override fun onPageSelected(pos: Int) {
                pulsePreferences!!.edit {
                    currentHeader = pos
                    putInt("dm_feed_filter", currentHeader)
                }
                updateTabsView()
                expandTabLayout()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // This builds the tabs from the adapter titles, so the adapter must already be set.
        // updateTabsView afterwards replaces each tab with the custom layout.
        binding.tabLayout.tabs.setupWithViewPager(binding.viewPager)
        // Restores the saved tab. A non-zero index fires onPageSelected, which writes the same
        // value back.
        binding.viewPager.currentItem = currentHeader
        updateTabsView()
    }

    /**
     * Guest users get a not-authorized toast and return early, without the activity flag being
     * set. Others open ShareScreen in direct-message mode.
     */
    private fun startShareScreen() {
        val intent1 = Intent(instance.get() as Context?, ShareScreen::class.java)
        if (Engage.isGuestUser) {
            MAToast.makeText(instance.get() as Context?, getString(R.string.not_authorized), Toast.LENGTH_SHORT)
            return
        } else {
            intent1.run {
                putExtra("FILTER_STRING", getString(R.string.send_direct_messages))
                putExtra("isDirectMessage", true)
            }
        }
        isActivityPerformed = true
        startActivity(intent1)
    }

    /**
     * Shown only when the current list has an unseen message. The popup is anchored top-end at the
     * header action button, with x = arrow_padding and y = half the header bar height plus
     * arrow_padding.
     */
    private fun showMarkAllPopup() {
        if (hasUnseenDirectMessages()) {
            moreOptionsPopup = UiUtility.showMoreOptionsAsPopup(
                intArrayOf(R.string.str_mark_all_as_read),
                instance.get() as Context?, MoreOptionsClickListener(),
                getString(R.string.str_mark_everything_as_read)
            )
            moreOptionsPopup!!.showAtLocation(
                findViewById<View>(R.id.image_action_btn), Gravity.TOP or Gravity.END,
                resources.getDimension(R.dimen.arrow_padding)
                    .toInt(), (resources.getDimension(
                    R.dimen.headerbar_height) / 2).toInt()
                        + resources.getDimension(R.dimen.arrow_padding)
                    .toInt()
            )
        }
    }

    /**
     * Reuses an existing fragment tagged "InboxDmFragment" if the manager still has one; otherwise
     * it creates a new instance. It then places the fragment in containerDM.
     */
    fun attachAllDmFragment() {
        var fragment = supportFragmentManager
            .findFragmentByTag("InboxDmFragment")
        if (fragment == null) {
            fragment = InboxDmFragment.getInstance()
        }
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.containerDM,
                fragment,
                "InboxDmFragment")
            .commit()
    }

    /**
     * Switches the screen from the pager to the container. Any old search fragment is removed
     * before a new one is added, so each search session starts from a new fragment. Both commits
     * are asynchronous but run in the order they were queued.
     */
    fun attachSearchFragment() {
        binding.containerDM.show()
        binding.viewPager.hide()
        val fragment = supportFragmentManager.findFragmentByTag("SearchCommonFragment")
        if (fragment != null) {
            supportFragmentManager.beginTransaction().remove(fragment).commit()
        }
        supportFragmentManager.beginTransaction().replace(R.id.containerDM, SearchCommonFragment(), "SearchCommonFragment").commit()
    }

    /**
     * The base class handles the transaction first. Only when it leaves the transaction unhandled
     * are results for request types 385 and 496 forwarded to mHandler, so that handleUI shows
     * them. The base response is always returned unchanged.
     */
    override fun cacheModified(transaction: MTransaction?): MResponse {
        val response = transaction!!.mResponse.response
        val superResponse = super.cacheModified(transaction)
        val request = transaction.requestType
        if (!superResponse.isHandled) {
            if (superResponse.isError) {
                ProgressDialogHandler.dismiss(this, "DIALOG")
                val code = superResponse.code
                val error =
                    if (code != null && code.trim { it <= ' ' }.isNotEmpty()
                        && code.equals("1003", ignoreCase = true))
                        null
                    else superResponse.errorString
                when (request) {
                    496 ->
                        mHandler.sendMessage(
                            mHandler.obtainMessage(
                                1,
                                request,
                                4,
                                error
                            )
                        )
                    else -> {}
                }
            } else {
                // On success, 385 is forwarded without closing the dialog, while 496 first
                // dismisses the "DIALOG" progress dialog.
                when (request) {
                    385 ->
                        mHandler.sendMessage(
                            mHandler.obtainMessage(
                                1,
                                request,
                                3,
                                response
                            )
                        )
                    496 -> {
                        ProgressDialogHandler.dismiss(this, "DIALOG")
                        mHandler.sendMessage(
                            mHandler.obtainMessage(
                                1,
                                request,
                                3,
                                response
                            )
                        )
                    }
                    else -> {}
                }
            }
        }
        return superResponse
    }

    /**
     * Expands the app bar with animation so the collapsed tabs come back into view after a page
     * change or on resume.
     */
    fun expandTabLayout() {
        binding.appBar.setExpanded(true, true)
    }


    /**
     * Acts only when the query has been cleared: the attached search fragment, if any, shows its
     * recent items again. Non-empty text does nothing here, because searching happens in
     * searchOnServer.
     */
    override fun filterQuery(searchQuery: String) {
        if (searchQuery.isEmpty()) {
            val fragment = supportFragmentManager.
            findFragmentByTag("SearchCommonFragment")
            if(fragment!=null)
                (fragment as SearchFeedsFragment).attacheRecent()
        }

    }

    /**
     * Looks up the visible page by the tag FragmentPagerAdapter gives its fragments by default,
     * "android:switcher:<pagerId>:<position>". It is null if that page has not been created yet.
     */
    val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentByTag("android:switcher:" + binding.viewPager.id + ":" + binding.viewPager.currentItem)

    /**
     * Besides returning the hint, for example "Search in Messages", it also writes that text into
     * filter_edit_text.
     */
    override fun getHintText(): String {
        val str = "${getString(R.string.str_search_in)} ${ConfigurationCache.MessageLabel}"
        (findViewById<View>(R.id.filter_edit_text) as TextView).text = str
        return str
    }

    fun getSearchQuery(): String? {
        return headerBar.searchQuery()
    }

    /**
     * Three tabs for older servers, five from 12.92, and six when the 13.1 check also passes.
     * getCount and updateTabsView both rely on this, so it must match the title arrays and
     * getItem.
     */
    val totalTabs: Int
        get() {
            return if (isLatestServer12D12) {
                if(Utility.isServerVersion13_1(instance.get() as Context?))
                    6
                else
                    5
            } else 3
        }

    /**
     * Only pushType 1 is handled. After a 100 ms delay the visible page reloads its list, and only
     * if its view still exists.
     */
    override fun gotPush(hm: HashMap<*, *>?) {
        if (hm!!.containsKey("pushType")) {
            val pushType = hm["pushType"] as Int
            if (pushType == 1) {
                mHandler.postDelayed({
                    val fragment = currentFragment as BaseDmFragment
                    if (fragment.view != null) {
                        fragment.setListData(true)
                    }
                }, 100L)
            }
        }
    }

    /**
     * Runs the base cacheModified directly, skipping the request routing in this class's override.
     */
    fun superCacheModified(transaction: MTransaction) {
        super.cacheModified(transaction)
    }

    /**
     * Moving the pager here fires onPageSelected, which saves the new tab.
     */
    override fun handleListFilterActions(pos: Int) {
        binding.viewPager.currentItem = pos
    }

    override fun handleListFilterActions(filterString: String?) {
    }

    /**
     * Handles messages posted by cacheModified. Every message with arg1 496 or 385 is used up here
     * and returns early. Any other message goes to the base handleUI.
     */
    override fun handleUI(message: Message?) {
        message!!
        if (message.what == 1) {
            if (message.arg1 == 496) {
                if (message.arg2 == 4) {
                    // arg2 4 is the error case. A null error, as produced for code 1003, shows
                    // nothing.
                    val error = message.obj as String?
                    if (error != null) {
                        MAToast.makeText(this,error,
                            Toast.LENGTH_SHORT
                        )
                    }
                }
                if (message.arg2 == 3) {
                    val hm = message.obj as HashMap<*, *>
                    val subscribeUrl = hm["subscribe_url"]
                    Log.d("PostListView", subscribeUrl.toString())
                    // A response with a subscribe_url counts as success and ends quietly. Without
                    // one, a reminder error toast is shown.
                    if (hm["subscribe_url"] as String? != null) {
                        return
                    }
                    MAToast.makeText(this,getString(R.string.reminder_str_error),
                            Toast.LENGTH_SHORT
                        )
                }
                return
            } else if (message.arg1 == 385) {
                // On success for 385, the pinned post list is refreshed, but only if that fragment
                // is attached and has a view.
                if (message.arg2 == 3) {
                    val fragment = supportFragmentManager.
                    findFragmentByTag("PinnedPostFragment")
                    if (fragment!=null && fragment.view != null) {
                        (fragment as PinnedPostFragment).setListData(false)
                    }
                }
                return
            }
        }
        superHandleUI(message)
    }

    /**
     * Runs the base handleUI directly, bypassing this class's message routing.
     */
    fun superHandleUI(message: Message) {
        super.handleUI(message)
    }

    override fun hideComposeBtn() {
        binding.composeLayout.composeBtn.run {
            alpha = 0f
            hide()
        }
    }

    /**
     * true swaps in the search fragment and hides the search strip, tabs, compose button and
     * bottom bar. false brings them back and hides containerDM. The compose button returns only if
     * there are compose options.
     */
    override fun isSearchUIEnable(isVisible: Boolean) {
        if (isVisible) {
            attachSearchFragment()
            binding.searchLayout.root.hide()
            binding.tabLayout.tabs.hide()
            hideComposeBtn()
            binding.bottomNavigation.hide()
        } else {
            binding.searchLayout.root.show()
            binding.tabLayout.tabs.show()
            if (composeOptions?.isNotEmpty() == true)
                showComposeBtn()
            binding.viewPager.show()
            binding.bottomNavigation.show()
            binding.containerDM.hide()
        }
    }

    /**
     * The header icons and the add action are rebuilt only while the search container is hidden.
     * Tab labels and the drawer are updated in every case.
     */
    fun notifyTabsAndBottomBar() {
        updateTabsView()
        if (!binding.containerDM.isShowing()) {
            updateHeaderBar()
            updateDMAddActionUI()
        }
        updateMenuDrawer(false)
    }

    /**
     * Header action buttons carry their drawable id as the tag. more_action opens the mark-all
     * popup and action_add opens the share screen.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        v!!
        if (v.id == R.id.image_action_btn) {
            val imageId = v.tag as Int
            when (imageId) {
                R.drawable.more_action
                -> showMarkAllPopup()
                R.drawable.action_add -> {
                    startShareScreen()
                }
            }
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    }

    /**
     * Back first closes an open or opening drawer. Otherwise, unless messages are the landing
     * page, it restores the stored landing index in the drawer and as the active screen, then
     * finishes. Other keys return false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val state = mMenuDrawer.drawerState
            if (state == MenuDrawer.STATE_OPEN || state == MenuDrawer.STATE_OPENING) {
                mMenuDrawer.closeMenu()
                return true
            } else {
                if (!landingPage.equals("MESSAGE", ignoreCase = true)) {
                    val mSettings = pulsePreferences!!
                    val landing_page_index = mSettings.getInt(
                        "landing_page_index", Constants.DEFAULT_MODEL_POSITION
                    )
                    MenuDrawer.setSelectedIndex(landing_page_index)
                    Utility.setActiveScreenPosition(instance.get() as Context?, landing_page_index)
                    isActivityPerformed = true
                }

                finish()
                return true
            }
        }
        return false
    }

    /**
     * Forwards activity results to the visible page, if one exists.
     */
    override fun onMAMActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onMAMActivityResult(requestCode, resultCode, data)
        currentFragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The push notifier is registered in onMAMResume and removed here, so pushes reach gotPush
     * only while the screen is resumed.
     */
    override fun onMAMPause() {
        super.onMAMPause()
        PushService.getPushService()?.unRegisterPushNotifier(this)
    }

    override fun onMAMResume() {
        super.onMAMResume()
        PushService.getPushService()?.registerPushNotifier(this)
        expandTabLayout()
    }

    /**
     * Builds a new option list, passing true where updateUniversalComposeOptions passes false, and
     * opens the compose dialog with it.
     */
    override fun onMoreClick() {
        val composeOptions =
            Utility.getAppsRelatedShareActions(instance.get() as Context?, "DirectMessage", true)?.toList()
        Utility.openComposeDialog(
            instance.get() as Activity?,
            ArrayList(composeOptions!!)
        )!!.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            mMenuDrawer?.toggleMenu()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * For the compose button, a press runs the animation from 1 to .5 and a release or cancel runs
     * it back to 1. A release also opens the compose dialog with composeOptions and calls
     * performClick. Other views go to the base handler, and true is returned in all cases.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (v.id == binding.composeLayout.composeBtn.id) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    v.startAnimation(UiUtility.getAnimation(1f, .5f))
                }
                MotionEvent.ACTION_UP -> {
                    v.startAnimation(UiUtility.getAnimation(.5f, 1f))
                    if (v.id == binding.composeLayout.composeBtn.id) {
                        Utility.openComposeDialog(
                            instance.get() as Activity?, composeOptions
                        ).show()
                    }
                    v.performClick()
                }
                MotionEvent.ACTION_CANCEL -> v.startAnimation(
                    UiUtility.getAnimation(
                        .5f, 1f
                    )
                )
            }
        } else {
            super.onTouch(v, event)
        }
        return true
    }

    /**
     * Puts the chosen text into the toolbar search field, then runs the search.
     */
    override fun searchItem(searchKey: String) {
        headerBar.run { setSearchQuery(searchKey) }
        searchOnServer(searchKey)
    }

    /**
     * Records the query in the recent search hints and hides the keyboard. It then hands the query
     * to the search fragment, but only if attachSearchFragment has added one.
     */
    override fun searchOnServer(query: String) {
        RecentCache.recentlySearchHints.add(query)
        Utility.hideKeyboard(instance.get() as Activity?)
        val fragment = supportFragmentManager.findFragmentByTag("SearchCommonFragment")
        if (fragment != null)
            (fragment as SearchCommonFragment).doFilter(query)
    }

    override fun setFilterListActions(selText: String?) {
    }

    override fun showComposeBtn() {
        binding.composeLayout.composeBtn.run {
            alpha = 1f
            show()
        }
    }

    /**
     * With no compose options, a plus button is added to the header, and its clicks reach onClick
     * and then startShareScreen. Otherwise any existing add button is hidden.
     */
    fun updateDMAddActionUI() {
        if (composeOptions!!.isEmpty()) {
            headerBar.setTextAwesomeButtonAction(
                R.drawable.action_add,
                R.string.far_fa_plus_circle,
                instance.get() as View.OnClickListener?
            )
        } else {
            if (headerBar.getActionBtnByTag(R.drawable.action_add) != null) {
                headerBar.getActionBtnByTag(R.drawable.action_add).hide()
            }
        }
    }

    /**
     * Clears all header actions and iconList, then adds the what's-new and notification icons,
     * recording each one that is actually shown. With fewer than three recorded and Solr search
     * enabled, the more menu is added with forceAdd.
     */
    fun updateHeaderBar() {
        headerBar.removeAllActionViews()
        iconList.clear()
        if (headerBar.setWhatsNewIcon(
                instance.get() as View.OnClickListener?,
                Cache.allUnreadNotifyCount, MAConversationCache.convUnreadCount
            )
        ) {
            iconList.add("Chat")
        }
        if (headerBar.showNotificationIcon(instance.get() as BaseActivity?))
            iconList.add("NOTIFICATION")
        if (iconList.size < 3) {
            if (ConfigurationCache.isSolrBaseSearch) {
                addMoreMenu(true)
            }
        }
    }

    /**
     * For each tab it reuses the custom view or inflates one, sets the title, and colours the
     * label of the tab equal to currentHeader as selected. Only tab 1 can show a badge: with
     * Cache.dirMsgFeedCount = 7 it shows "7", and with 0 the badge is hidden.
     */
    fun updateTabsView() {
        val count = totalTabs
        for (i in 0 until count) {
            val tab = binding.tabLayout.tabs.getTabAt(i)
            val v: View = if (tab!!.customView != null)
                binding.tabLayout.tabs.getTabAt(i)!!.customView!!
            else
                LayoutInflater.from(instance.get() as Context?).inflate(
                    R.layout.main_tabs_layout_single_tab, null
                )
            val nameTxt = v.findViewById<TextView>(R.id.tabLabel)
            nameTxt.text = viewPagerAdapter.getPageTitle(i)
            val updateInfo = v.findViewById<View>(R.id.updateCountIcon_layout)
            if (i == 1 && Cache.dirMsgFeedCount != 0) {
                MAThemeUtil.setUnreadCountColor(instance.get()!!, updateInfo.findViewById(R.id.updateCountIcon))
                updateInfo.findViewById<TextView>(R.id.updateCountIcon).setTextColor(ContextCompat.getColor(instance.get()!!, R.color.tab_unread_count_text_color))
                updateInfo.findViewById<TextView>(R.id.updateCountIcon).text = Cache.dirMsgFeedCount.toString()
                updateInfo.visibility = View.VISIBLE
            } else {
                updateInfo.visibility = View.GONE
            }
            nameTxt.setTextColor(
                ContextCompat.getColor(
                    instance.get()!!,
                    if (i == currentHeader) R.color.selected_tab_text_color else R.color.default_tab_text_color
                )
            )
            binding.tabLayout.tabs.getTabAt(i)!!.customView = v
        }
    }

    /* Hides the compose button when no compose options are available */
    fun updateUniversalComposeOptions() {
        // The third argument is false here, unlike onMoreClick. updateDMAddActionUI must run after
        // this assignment because it dereferences composeOptions.
        val list = Utility.getAppsRelatedShareActions(instance.get() as Context?, "DirectMessage", false).toList()
        composeOptions = ArrayList(list)
        if (composeOptions!!.isEmpty()) {
            binding.composeLayout.composeBtn.hide()
        }
        updateDMAddActionUI()
    }

    /**
     * Only the visible page is resumed (BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT). getCount, the
     * title arrays and getItem must all describe the same tab order.
     */
    inner class ViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm,
        BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {
        override fun getCount(): Int {
            return totalTabs
        }

        /**
         * Chooses the title array with the same version checks as totalTabs and returns the entry
         * at the given position.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            val filterList =
                resources.getStringArray(
                    if(isLatestServer12D12) {
                        if(Utility.isServerVersion13_1(instance.get() as Context?))
                            R.array.dm_list_filters_apporval
                        else
                            R.array.dm_list_filters_draft
                    } else R.array.dm_list_filters)
            return filterList[position]
        }

        /**
         * Maps positions 0 to 3 to inbox, unread, pinned and draft. Position 4 is approvals on
         * 13.1 servers and archived otherwise, and position 5 is archived. Any other position
         * falls back to inbox.
         */
        override fun getItem(position: Int): Fragment {
            when (position) {
                0 -> return InboxDmFragment.getInstance()
                1 -> return UnreadDmFragment.getInstance()
                2 -> return PinnedDmFragment.getInstance()
                3 -> return DraftDmFragment.getInstance()
                4 -> {
                    if(Utility.isServerVersion13_1(instance.get() as Context?))
                        return ApprovalsDmFragment.getInstance()
                    else
                        return ArchivedDmFragment.getInstance()
                }
                5 -> return ArchivedDmFragment.getInstance()
            }
            return InboxDmFragment.getInstance()
        }
    }

    /**
     * Handles rows of more_option_list, whose tag is the string id. "Mark all as read" sends the
     * request through the visible page with argument 1. The popup is dismissed whichever row is
     * picked.
     */
    private inner class MoreOptionsClickListener : AdapterView.OnItemClickListener {
        override fun onItemClick(a_oParent: AdapterView<*>, a_oView: View, a_iPosition: Int, a_lId: Long) {
            when (a_oParent.id) {
                R.id.more_option_list -> {
                    val date = a_oView.tag as Int
                    when (date) {
                        R.string.str_mark_all_as_read -> {
                            (currentFragment as BaseDmFragment).sendMarkAsReadFeedsRequest(1)
                        }
                    }
                    moreOptionsPopup!!.dismiss()
                }
            }
        }
    }

    /**
     * ----------------------   Right side Search and more options for header icon implementation below---------------------------
     */

    private fun addMoreMenu(forceAdd: Boolean = false): Boolean {
        // Without forceAdd, the menu is built only when exactly two header icons were shown.
        // updateHeaderBar always passes true.
        if (iconList.size != 2 && !forceAdd)
            return false
        val optionsList = ArrayList<HeaderIconModel>()
        // Fills optionsList from the shown icons and the message label, then lets the header bar
        // show the more dialog. The return value is that call's result.
        HeaderIconUtility.addUniversalMenuItems(iconList, optionsList, ConfigurationCache.MessageLabel, "message", instance.get()!!)
        return HeaderIconUtility.showMoreDialog(optionsList, headerBar, instance.get()!!)
    }
}
