/*
 * Shows the colleagues screen: on creation it reads the intent extras, loads the colleague cache
 * from the local database when it is empty, builds the header bar icons, and then shows either one
 * filter fragment (when filter_users is non-empty) or a tabbed ViewPager holding four colleague
 * lists. Server results reach cacheModified, which turns each request type into a Message on
 * mHandler, and handleUI consumes those messages and often ends by calling refreshCurrentFragment
 * so the visible list re-reads its data. Push events from PushService, registered in onStart and
 * removed in onStop, go through the same handler. Searching swaps the ViewPager for a
 * SearchColleagueFragment in the container view. A location choice returned from LocationSelection
 * clears the location-based everyone cache when the selection changes. Shared state lives in
 * static caches such as Cache and MAColleaguesCache and in the preference keys colleague_filter
 * and colleague_location_filter.
 */
package com.ms.engage.ui.people

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.EngageUser
import com.ms.engage.Cache.MAColleaguesCache
import com.ms.engage.Cache.MAConversationCache
import com.ms.engage.Cache.OrgUserCache
import com.ms.engage.Cache.RecentCache
import com.ms.engage.Engage
import com.ms.engage.R
import com.ms.engage.callback.IPushNotifier
import com.ms.engage.callback.SearchBarListener
import com.ms.engage.communication.PushService
import com.ms.engage.databinding.ColleagueBaseLayoutBinding
import com.ms.engage.storage.DBManager
import com.ms.engage.storage.UsersTable
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.ui.LocationSelection
import com.ms.engage.ui.MAAddInviteColleagueScreen
import com.ms.engage.ui.ProgressDialogHandler
import com.ms.engage.ui.RecentItemClick
import com.ms.engage.ui.orgchart.OrgChartActivity
import com.ms.engage.ui.people.fragment.BaseColleaguesFragment
import com.ms.engage.ui.people.fragment.EveryoneColleagueFragment
import com.ms.engage.ui.people.fragment.FilterColleagueFragment
import com.ms.engage.ui.people.fragment.IAmFollowingColleagueFragment
import com.ms.engage.ui.people.fragment.MyFollowerColleagueFragment
import com.ms.engage.ui.people.fragment.RecentColleagueFragment
import com.ms.engage.ui.people.fragment.SearchColleagueFragment
import com.ms.engage.utils.Constants
import com.ms.engage.utils.GreaterThanElevenHelper
import com.ms.engage.utils.HeaderIconModel
import com.ms.engage.utils.HeaderIconUtility
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.OnComposeActionTouch
import com.ms.engage.utils.PulsePreferencesUtility
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar
import com.ms.engage.widget.menudrawer.MenuDrawer
import java.lang.ref.SoftReference
import java.util.Vector
import ms.imfusion.comm.ICacheModifiedListener
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

/**
 * Most callbacks from the implemented interfaces are forwarded to the header bar, to the fragment
 * currently shown, or to mHandler as a Message.
 */
class ColleaguesListView : EngageBaseActivity(), OnComposeActionTouch, IPushNotifier, SearchBarListener, RecentItemClick {

    /**
     * Set only in setupViewPager, which filter mode skips, so getCurrentFragment checks
     * isInitialized before reading it.
     */
    private lateinit var adapterPager: ViewPagerAdapter

    /**
     * Set in readIntentExtras; it becomes true whenever the extras lack the "following" key, and
     * here it is only logged.
     */
    var followingColleaguesFlag = false
    /**
     * When true, setupViewPager opens on the EVERYONE page instead of the tab index saved under
     * colleague_filter.
     */
    private var showEveryoneTab = false

    /**
     * Starts empty and is replaced from the filter_users extra; a non-empty value selects filter
     * mode both in onMAMCreate and in getCurrentFragment.
     */
    var filterUsers: String? = ""
    /**
     * Kept so that CustomItemClickListener can dismiss the popup after an entry is chosen.
     */
    var moreOptionsPopup: PopupWindow? = null
    var mPrefs: SharedPreferences? = null
    /**
     * Filled by updateUniversalComposeOptions; whether it is empty decides if the compose button
     * shows, and its contents feed the compose dialog.
     */
    private var universalComposeOptions: ArrayList<String>? = null
    var tempImportedDocPath: String? = null
    /**
     * Read from preferences at creation; the back key compares it with "PEOPLE" to decide whether
     * to restore the drawer selection.
     */
    var landingPage: String? = null

    var headerBar: MAToolBar? = null
    private var _binding: ColleagueBaseLayoutBinding? = null
    /**
     * Throws if read before onMAMCreate has inflated _binding.
     */
    val binding: ColleagueBaseLayoutBinding
        get() = _binding!!
    /**
     * Self-reference used as the context and listener throughout; most call sites unwrap it with
     * get()!!.
     */
    lateinit var instance: SoftReference<ColleaguesListView>

    /**
     * Names of the header icons added by updateHeaderBar; its size decides when addMoreMenu builds
     * the overflow menu.
     */
    val iconList: ArrayList<String> = ArrayList()
    /**
     * Order matters here: the binding must exist before setMenuDrawer and MAToolBar use its views,
     * and readIntentExtras must run before updateHeaderBar and the filter check, because
     * filterUsers, showEveryoneTab and the location list come from the extras.
     */
    public override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        instance = SoftReference(this@ColleaguesListView)
        _binding = ColleagueBaseLayoutBinding.inflate(layoutInflater)
        setMenuDrawer(binding.getRoot())
        mPrefs = PulsePreferencesUtility.get(this@ColleaguesListView)
        landingPage = mPrefs!!.getString("domain_landing_page", "D")
        headerBar = MAToolBar(instance.get(), binding.toolBar)
        val composeBtn: TextView = binding.composeLayout.composeBtn
        Utility.setComposeBtnColor(instance.get(), composeBtn)
        composeBtn.setOnTouchListener(instance.get())
        // When the extras are missing, this calls finish, but the rest of creation still runs for
        // this pass.
        readIntentExtras()
        // Fills the colleague caches from the users table before any fragment asks for data.
        loadUsersCacheIfEmpty()
        headerBar!!.setActivityName(ConfigurationCache.ColleagueLabel, instance.get(), false)
        // Search controls are themed and wired only when module search is allowed for this search
        // bar.
        if (KUtility.canDoModuleSearch(binding.searchBar, instance.get()!!)) {
            MAThemeUtil.setViewThemeDarkBackground(binding.searchBar)
            MAThemeUtil.setSearchBtnTheme(binding.searchBoxLayout.searchContainer)
            headerBar!!.setSearchBar(instance.get())
            binding.searchBoxLayout.root.setOnClickListener {
                headerBar?.activateSearch()
            }
        }
        updateHeaderBar()
        // Filter mode shows one fragment in the container; otherwise the tabs are linked first and
        // the pages added second.
        if (filterUsers!!.isNotEmpty()) {
            showFilterScreen()
        } else {
            setupTabLayout()
            setupViewPager()
        }
        updateUniversalComposeOptions()
        // Any extras are also handed to openScreenFromPendingIntent, so a notification can forward
        // straight on to another screen.
        if (intent.extras != null) {
            openScreenFromPendingIntent(intent)
        }
    }

    /**
     * Header buttons are told apart by their tag, which holds the drawable id given to
     * setTextAwesomeButtonAction in updateHeaderBar; any other view falls back to the base class.
     */
    override fun onClick(v: View?) {
        if (v!!.id == R.id.image_action_btn && v.tag != null) {
            when (v.tag as Int) {
                R.drawable.feed_filter -> {
                    openLocationFilter()
                }

                R.drawable.invite_colleague -> {
                    openInviteScreen()
                }

                R.drawable.placeholde_map -> {
                    openOrgChart()
                }

                R.drawable.more_action -> {
                    showMoreOptionsPopup()
                }
            }
        } else {
            super.onClick(v)
        }
    }

    /**
     * Makes sure a non-null list is passed; the picker's answer comes back in onMAMActivityResult
     * under Constants.FILTER_LOCATION.
     */
    private fun openLocationFilter() {
        val intent = Intent(instance.get(), LocationSelection::class.java)
        if (Cache.selectedLocations == null) Cache.selectedLocations =
            ArrayList()
        intent.putExtra(Constants.SELECTED_LOCATION, Cache.selectedLocations)
        isActivityPerformed = true
        startActivityForResult(intent, Constants.FILTER_LOCATION)
        isOverridePendingTransition = true
        overridePendingTransition(
            R.anim.slide_in_up,
            R.anim.stay
        )
    }

    /**
     * Builds a two-entry menu of string resource ids; a tap on a row is handled by
     * CustomItemClickListener.
     */
    private fun showMoreOptionsPopup() {
        val moreOptions: MutableList<Int> = ArrayList()
        moreOptions.add(R.string.str_org_chart)
        moreOptions.add(R.string.invite_colleague_str)
        val menuList = IntArray(moreOptions.size)
        for (ii in menuList.indices) {
            menuList[ii] = moreOptions[ii]
        }
        moreOptionsPopup = UiUtility.showMoreOptionsAsPopup(
            menuList, instance.get(), CustomItemClickListener(),
            this.getString(R.string.share_an_update)
        )
        // Anchored at the top end with x offset arrow_padding and y offset half of
        // headerbar_height plus arrow_padding; for example, heights of 56 px and 8 px give a y
        // offset of 28 + 8 = 36 px.
        moreOptionsPopup!!.showAtLocation(
            findViewById<View>(R.id.image_action_btn),
            Gravity.END or Gravity.TOP, resources.getDimension(R.dimen.arrow_padding)
                .toInt(), ((resources.getDimension(
                R.dimen.headerbar_height
            ) / 2).toInt() + resources.getDimension(R.dimen.arrow_padding).toInt())
        )
    }

    /**
     * Clears OrgUserCache first, so the chart builds from fresh data rather than from an earlier
     * visit.
     */
    private fun openOrgChart() {
        OrgUserCache.clear()
        val intent = Intent(instance.get(), OrgChartActivity::class.java)
        intent.putExtra("forTop", true)
        isActivityPerformed = true
        startActivityForResult(intent, 13)
    }

    /**
     * Clears the location-based everyone list so it is fetched again for the new selection, and
     * stores the selection as JSON under colleague_location_filter.
     */
    private fun saveLocationFilter() {
        MAColleaguesCache.locationBaseEveryone.clear()
        val editor = PulsePreferencesUtility.get(this@ColleaguesListView).edit()
        editor.putString("colleague_location_filter", Utility.gson.toJson(Cache.selectedLocations))
        editor.apply()
    }

    // Handles clicks in the more-options popup
    inner class CustomItemClickListener : AdapterView.OnItemClickListener {
        /**
         * Each row's tag holds the string resource id it was built from, matching the two entries
         * added in showMoreOptionsPopup; the popup is dismissed after either choice.
         */
        override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            if (parent.id == R.id.more_option_list) {
                val `object` = view.tag as Int
                if (`object` == R.string.str_org_chart) {
                    openOrgChart()
                } else if (`object` == R.string.invite_colleague_str) {
                    openInviteScreen()
                }
                if (moreOptionsPopup != null) moreOptionsPopup!!.dismiss()
            }
        }
    }

    /**
     * Does nothing when no fragment is current or its view is null, so calls that arrive before
     * layout or after teardown are ignored.
     */
    private fun refreshCurrentFragment() {
        val fragment = getCurrentFragment()
        if (fragment == null || fragment.view == null) return
        fragment.setListData()
    }

    /**
     * Re-expands the app bar on each resume, so the tabs are visible again after returning.
     */
    override fun onMAMResume() {
        super.onMAMResume()
        expandTabLayout()
    }

    /**
     * setupWithViewPager keeps tracking adapter changes, so the adapter set afterwards in
     * setupViewPager still fills the tab titles.
     */
    private fun setupTabLayout() {
        binding.tabLayout.tabs.tabMode = TabLayout.MODE_SCROLLABLE
        MAThemeUtil.setTabLayoutColor(instance.get()!!, binding.tabLayout.tabs)
        binding.tabLayout.tabs.setupWithViewPager(binding.viewpager)
    }

    /**
     * Unless forced, it acts only when exactly two header icons already exist; it then collects
     * the invite entry and the universal items into a list and returns whatever showMoreDialog
     * returns. Example: org chart plus filter give a size of 2, so the first call in
     * updateHeaderBar builds the overflow, and a true result keeps the invite icon out of the
     * header.
     */
    private fun addMoreMenu(forceAdd: Boolean = false): Boolean {
        if (!forceAdd && iconList.size != 2) {
            return false
        }
        val colleagueMenuList = ArrayList<HeaderIconModel>()

        // The invite entry goes into the overflow only when it is not already a header icon and
        // the user may invite.
        if (!iconList.contains("ADD_CO_WORKER")) {
            if (canShowInviteMenuInColleague()) {
                colleagueMenuList.add(
                    HeaderIconModel(
                        this@ColleaguesListView.getString(R.string.str_invite) + " " + ConfigurationCache.ColleagueLabel,
                        0,
                        3,
                        { openInviteScreen() }
                    )
                )
            }
        }

        HeaderIconUtility.addUniversalMenuItems(
            iconList,
            colleagueMenuList,
            ConfigurationCache.ColleagueLabel,
            "people",
            instance.get()!!
        )
        return HeaderIconUtility.showMoreDialog(
            colleagueMenuList,
            headerBar!!,
            instance.get()!!
        )
    }

    /**
     * Any earlier search fragment is removed first so a new instance starts empty; commitNow runs
     * the transaction at once, so the new fragment's view can exist before setListData is called.
     */
    private fun attachSearchFragment() {
        val removeFragment =
            supportFragmentManager.findFragmentByTag("SearchColleagueFragment")
        if (removeFragment != null) {
            supportFragmentManager.beginTransaction().remove(removeFragment).commitNow()
        }
        val newFragment = SearchColleagueFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, newFragment, "SearchColleagueFragment")
            .commitNow()
        if (newFragment.view != null) newFragment.setListData()
    }

    /**
     * Pages are added in a fixed order of recent, following, followers and everyone, so everyone
     * sits at index 3, the value of EVERYONE; all four share one empty Bundle.
     */
    private fun setupViewPager() {
        adapterPager = ViewPagerAdapter(
            supportFragmentManager
        )
        val bundle = Bundle()
        val recentColleagueFragment = RecentColleagueFragment()
        recentColleagueFragment.arguments = bundle
        adapterPager.addFragment(
            recentColleagueFragment,
            getString(R.string.str_recent)
        )
        val iAmFollowingFragment = IAmFollowingColleagueFragment()
        iAmFollowingFragment.arguments = bundle
        adapterPager.addFragment(
            iAmFollowingFragment,
            getString(R.string.str_i_am_following)
        )
        val myFollowerColleagueFragment = MyFollowerColleagueFragment()
        myFollowerColleagueFragment.arguments = bundle
        adapterPager.addFragment(
            myFollowerColleagueFragment,
            getString(R.string.my_followers)
        )
        val everyoneColleagueFragment = EveryoneColleagueFragment()
        everyoneColleagueFragment.arguments = bundle
        adapterPager.addFragment(
            everyoneColleagueFragment,
            getString(R.string.everyone)
        )
        binding.viewpager.adapter = adapterPager
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Stores the index under colleague_filter so the next visit reopens the same tab.
            override fun onPageSelected(position: Int) {
                val editor = mPrefs!!.edit()
                editor.putInt("colleague_filter", position)
                editor.apply()
                Utility.hideKeyboard(instance.get())
                val actionbutton = headerBar!!.getActionBtnTextByTag(
                    R.drawable.feed_filter
                )
                // With four pages, count − 1 is 3, so only the everyone page shows the filter
                // button.
                if (position == adapterPager.count - 1) {
                    // the location filter is only offered on the last tab
                    actionbutton?.show()
                } else {
                    actionbutton?.hide()
                }
                expandTabLayout()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Either the everyone page or the last saved tab, defaulting to 0 (recent).
        binding.viewpager.currentItem = if (showEveryoneTab) EVERYONE else mPrefs!!.getInt(
            "colleague_filter", 0
        )
        // A limit of 3 with four pages keeps every page's fragment alive next to the current one.
        binding.viewpager.offscreenPageLimit = 3
    }

    /**
     * Back first closes an open drawer. Otherwise, unless PEOPLE is the landing page, it restores
     * the drawer selection to the stored landing_page_index before finishing. Returning true stops
     * the default back handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                when (mMenuDrawer.drawerState) {
                    // drawer opening or open
                    4, 8 -> mMenuDrawer.closeMenu()
                    else -> {
                        if (!landingPage.equals("PEOPLE", ignoreCase = true)) {
                            val i =
                                mPrefs!!.getInt("landing_page_index", Constants.DEFAULT_MODEL_POSITION)
                            MenuDrawer.setSelectedIndex(i)
                            Utility.setActiveScreenPosition(instance.get(), i)
                            isActivityPerformed = true
                        }
                        finish()
                    }
                }
                return true
            }

            KeyEvent.KEYCODE_HOME -> {
                // exitApp runs only when showExitDialog returns false.
                if (!showExitDialog()) exitApp()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Filter mode strips the header icons and compose button, hides the bottom bar unless the
     * screen came from a custom landing, and shows FilterColleagueFragment under the tag that
     * getCurrentFragment looks up. Because commit is asynchronous, getCurrentFragment can return
     * null until the transaction runs.
     */
    private fun showFilterScreen() {
        headerBar!!.removeAllActionViews()
        headerBar!!.hideWhatsNewIcon()
        hideComposeBtn()
        if (!fromCustomLanding) binding.bottomNavigationLayout.hide()
        headerBar!!.setActivityName(getString(R.string.filter_lists), instance.get(), true)
        headerBar!!.toolbar.setNavigationOnClickListener {
            isActivityPerformed = true
            finish()
        }
        MAColleaguesCache.locationBaseEveryone.clear()
        binding.tabLayout.tabs.visibility = View.GONE
        binding.container.visibility = View.VISIBLE
        val fragment: Fragment = FilterColleagueFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment, "FilterColleagueFragment")
            .commit()
    }


    /**
     * The filter icon takes the active filter colour when any location is selected and the default
     * colour otherwise; the safe call skips this when no filter button was added.
     */
    private fun updateFilterIcon() {
        val actionbutton = headerBar!!.getActionBtnTextByTag(
            R.drawable.feed_filter
        )
        actionbutton?.setTextColor(
            ContextCompat.getColor(
                instance.get()!!, if (Cache.selectedLocations.isEmpty()) Utility.getHeaderBarDefaultFilterColor(
                    instance.get()!!
                ) else Utility.getHeaderBarFilterColor(instance.get()!!)
            )
        )
    }

    /**
     * In filter mode the fragment is found by tag; otherwise this returns null until the adapter
     * exists and then the page at the ViewPager's current index.
     */
    private fun getCurrentFragment(): BaseColleaguesFragment? {
        if (filterUsers!!.isNotEmpty()) {
            return supportFragmentManager.findFragmentByTag("FilterColleagueFragment") as BaseColleaguesFragment?
                ?: return null
        }
        if (!this::adapterPager.isInitialized) return null
        Log.d(
            "@@",
            "getCurrentFragment: " + adapterPager.getItem(binding.viewpager.currentItem) as BaseColleaguesFragment
        )
        return adapterPager.getItem(binding.viewpager.currentItem) as BaseColleaguesFragment
    }

    /**
     * "following" defaults to true when absent. A "locationList" extra replaces the cached
     * selection and is saved at once. With no extras at all, the activity finishes.
     */
    private fun readIntentExtras() {
        val extra = intent.extras
        if (extra != null) {
            followingColleaguesFlag = if (extra.containsKey("following")) {
                extra.getBoolean("following")
            } else {
                true
            }
            if (extra.containsKey("toHeaderEveryone")) {
                showEveryoneTab = extra.getBoolean("toHeaderEveryone")
            }
            if (extra.containsKey("locationList")) {
                Cache.selectedLocations = extra.getStringArrayList(
                    "locationList"
                )
                saveLocationFilter()
            }
            if (extra.containsKey("filter_users")) {
                filterUsers = extra.getString("filter_users")
            }
            Log.d(
                "ColleaguesListView",
                "onCreate() - followingColleaguesFlag :: $followingColleaguesFlag"
            )
        } else {
            isActivityPerformed = true
            finish()
        }
    }

    /**
     * Starts the invite screen with the invite_coll flag set.
     */
    private fun openInviteScreen() {
        val intent = Intent(instance.get(), MAAddInviteColleagueScreen::class.java)
        intent.putExtra("invite_coll", true)
        isActivityPerformed = true
        startActivity(intent)
    }

    /**
     * All three conditions must hold: not a guest, domain LDAP not disabled, and the invite-access
     * setting not equal to "D".
     */
    fun canShowInviteMenuInColleague(): Boolean {
        return (!Engage.isGuestUser
                && !Engage.isDomainLDAPDisabled) && !Engage.inviteOtherEmployeesAccess.equals("D", ignoreCase = true)
    }
    /**
     * Both the server version check and the org chart setting must be true.
     */
    fun canShowOrgChat(context: Context): Boolean {
        if (Utility.isServerVersion15_5(context) && ConfigurationCache.isOrgChartEnable) {
            return true
        }
        return false
    }

    /**
     * Rebuilds the header from scratch in a fixed order: org chart, filter, invite, what's-new and
     * notification. Before each of the last three it calls addMoreMenu, which moves the rest into
     * an overflow menu once two icons exist. Example: with only the org chart shown, invite
     * becomes the second icon, and the next call sees two icons and builds the overflow.
     */
    fun updateHeaderBar() {
        headerBar!!.removeAllActionViews()
        iconList.clear()
        if (canShowOrgChat(instance.get()!!)) {
            headerBar!!.setTextAwesomeButtonAction(
                R.drawable.placeholde_map,
                R.string.far_fa_sitemap,
                instance.get()
            )
            iconList.add("ORG_CHAT")
        }
        if (Engage.isOfficeLocation) {
            headerBar!!.setTextAwesomeButtonAction(
                R.drawable.feed_filter,
                R.string.far_fa_filter,
                instance.get()
            )
            // The filter button starts hidden; onPageSelected shows it only on the last tab.
            val actionBtnByTag: TextView = headerBar!!.getActionBtnTextByTag(R.drawable.feed_filter)
            actionBtnByTag.hide()
            updateFilterIcon()
            iconList.add("FILTER")
        }
        if (!addMoreMenu() && canShowInviteMenuInColleague()
            && (!resources.getBoolean(R.bool.isYard4App) || Engage.isAdmin)
        ) {
            headerBar!!.setTextAwesomeButtonAction(
                R.drawable.invite_colleague,
                R.string.far_fa_user_plus,
                instance.get()
            )
            iconList.add("ADD_CO_WORKER")
        }
        if (!addMoreMenu()) {
            if (headerBar!!.setWhatsNewIcon(
                    instance.get(),
                    Cache.allUnreadNotifyCount,
                    MAConversationCache.convUnreadCount
                )
            ) {
                iconList.add("Chat")
            }
        }
        if (!addMoreMenu()) {
            if (headerBar!!.showNotificationIcon(instance.get())) {
                iconList.add("NOTIFICATION")
            }
        }
        // With solr search and fewer than three icons, the overflow menu is built regardless of
        // the count.
        if (iconList.size < 3 && ConfigurationCache.isSolrBaseSearch) {
            addMoreMenu(true)
        }
    }

    /**
     * Request 354 is reposted as what 1 with arg2 3; handleUI's empty 354 case then falls through
     * to refreshCurrentFragment.
     */
    public override fun UIStale(requestType: Int) {
        super.UIStale(requestType)
        when (requestType) {
            354 -> {
                mHandler.sendMessage(mHandler.obtainMessage(1, requestType, 3))
            }
        }
    }

    /**
     * Clears requestInProgress and lets the base class try first; only unhandled results are
     * processed here. Messages follow one convention: what 1, arg1 as the request type, and arg2
     * set to 3 for success or 4 for error, with any payload in obj. Every call ends by posting
     * what 2 with arg1 −135.
     */
    public override fun cacheModified(transaction: MTransaction): MResponse {
        val response = transaction.mResponse.response
        Cache.requestInProgress = false
        val result: MResponse = super.cacheModified(transaction)
        val requestType = transaction.requestType
        if (!result.isHandled) {
            if (result.isError) {
                when (requestType) {
                    // Request 14 also records 3 in colleaguesRequestResponse before the error
                    // message is posted.
                    14 -> {
                        Cache.colleaguesRequestResponse = 3
                        mHandler.sendMessage(mHandler.obtainMessage(1, requestType, 4))
                    }

                    38, 54, 110 -> {
                        mHandler.sendMessage(mHandler.obtainMessage(1, requestType, 4))
                    }
                }
                val errorString = result.errorString
                // Blank or whitespace-only error texts are dropped; the rest go out as what −1,
                // which handleUI shows as a toast.
                if (errorString != null && errorString.trim { it <= ' ' }.isNotEmpty()) {
                    mHandler.sendMessage(mHandler.obtainMessage(-1, 0, 0, errorString))
                }
            } else {
                ProgressDialogHandler.dismiss(instance.get(), DIALOG_TAG)
                when (requestType) {
                    14 -> {
                        mPrefs = PulsePreferencesUtility.get(instance.get()!!)
                        // The last_logged_in preference defaults to true; only a false value marks
                        // the result handled and refreshes the list.
                        if (!mPrefs!!.getBoolean("last_logged_in", true)) {
                            result.isHandled = true
                            refreshCurrentFragment()
                        }
                    }

                    17 -> {
                        mHandler.sendMessage(
                            mHandler.obtainMessage(
                                -1,
                                0,
                                0,
                                getString(R.string.invitation_successful)
                            )
                        )
                    }

                    38 -> {
                        // The response must contain COLLEAGUE_LIST as a list and PE as a string;
                        // both are packed into one map for the handler.
                        val colleagueList = response["COLLEAGUE_LIST"] as ArrayList<*>
                        val searchPageStr = response["PE"] as String
                        val map = HashMap<String, Any>()
                        map["colleagueList"] = colleagueList
                        map["searchPageStr"] = searchPageStr
                        mHandler.sendMessage(mHandler.obtainMessage(1, requestType, 3, map))
                    }

                    54 -> {
                        if (!PulsePreferencesUtility.get(this@ColleaguesListView)
                                .getBoolean("last_logged_in", true)
                        ) {
                            result.isHandled = true
                            refreshCurrentFragment()
                        }
                    }

                    // These requests post a success message and also refresh the current list
                    // straight away.
                    110, 515 -> {
                        mHandler.sendMessage(mHandler.obtainMessage(1, requestType, 3))
                        refreshCurrentFragment()
                    }

                    290 -> {
                        // extraInfo must be a map holding a searchString string, or these casts
                        // throw.
                        val map = transaction.extraInfo as HashMap<*, *>
                        val searchString = map["searchString"] as String
                        mHandler.sendMessage(mHandler.obtainMessage(1, requestType, 3, searchString))
                    }

                    516, 355 -> {
                        // The response's data map is passed on; for 355, handleUI reads its users
                        // list.
                        mHandler.sendMessage(mHandler.obtainMessage(1, requestType, 3, response["data"]))
                    }

                    354 -> {
                        mHandler.sendMessage(mHandler.obtainMessage(1, requestType, 3))
                    }

                    356 -> {
                        if (!PulsePreferencesUtility.get(instance.get()!!)
                                .getBoolean("last_logged_in", true)
                        ) {
                            result.isHandled = true
                            refreshCurrentFragment()
                        }
                    }
                }
            }
        }
        // Posted for every transaction; handleUI answers with invalidateOptionsMenu.
        mHandler.sendMessage(mHandler.obtainMessage(2, -135, 2))
        return result
    }

    /**
     * Loads only when both the followers and colleagues lists are empty, and holds Cache.lock
     * while it works. If reading fails, users_table is dropped and recreated. If the database
     * never opened, db!! throws there and the inner catch swallows it. The finally block closes
     * any opened database.
     */
    private fun loadUsersCacheIfEmpty() {
        if (MAColleaguesCache.followers.isEmpty() && MAColleaguesCache.colleaguesList.isEmpty()) {
            var db: SQLiteDatabase? = null
            synchronized(Cache.lock) {
                try {
                    val dbmanager =
                        DBManager(instance.get())
                    db = dbmanager.readableDatabase
                    UsersTable.loadToCache(db)
                } catch (e: Exception) {
                    // the users table is unreadable, so recreate it
                    try {
                        db!!.execSQL("DROP TABLE IF EXISTS users_table")
                        DBManager(BaseActivity.baseIntsance.get()).createUsersTable(
                            db
                        )
                    } catch (e1: Exception) {
                    }
                } finally {
                    db?.close()
                }
            }
        }
    }

    /**
     * what 1 carries request results keyed by arg1, and what 2 carries local events keyed by arg1.
     * Any case that does not return falls out to the refreshCurrentFragment call at the end.
     * Example: request 14 with arg2 3 returns at once, while arg2 4 refreshes the list.
     */
    override fun handleUI(msg: Message) {
        when (msg.what) {
            1 -> {
                when (msg.arg1) {
                    14 -> {
                        if (msg.arg2 != 4) return
                    }

                    // On error these only clear the loader and progress dialog; they never refresh
                    // the list.
                    54, 38 -> {
                        if (msg.arg2 == 4) {
                            headerBar!!.hideProgressLoaderInUI()
                            ProgressDialogHandler.dismiss(instance.get(), DIALOG_TAG)
                        }
                        return
                    }

                    // These have no special handling and fall through to the final refresh.
                    15, 110, 354 -> {}

                    // Passes the searched string to the search fragment when that fragment is
                    // attached.
                    290 -> {
                        val fragment =
                            supportFragmentManager.findFragmentByTag("SearchColleagueFragment")
                        if (fragment != null && fragment is SearchColleagueFragment) fragment.setSearchData(
                            msg.obj.toString()
                        )
                        return
                    }

                    // An error hides the loader and falls through to refresh; a success only hides
                    // the loader; any other arg2 does nothing.
                    515 -> {
                        when (msg.arg2) {
                            4 -> headerBar!!.hideProgressLoaderInUI()
                            3 -> {
                                headerBar!!.hideProgressLoaderInUI()
                                return
                            }

                            else -> return
                        }
                    }

                    // An empty users page marks the fragment as having got nothing back; reqSend
                    // is then reset and the list refreshed.
                    355 -> {
                        if (getCurrentFragment() == null) {
                            return
                        }
                        if (msg.obj != null && (msg.obj as HashMap<String, Any>)["users"] != null) {
                            val newUserList =
                                (msg.obj as HashMap<String, Any>)["users"] as ArrayList<EngageUser>
                            if (newUserList.size == 0) {
                                getCurrentFragment()!!.setGotEmpty(true)
                            }
                        }
                        getCurrentFragment()!!.reqSend = false
                    }

                    // An error falls through to refresh; a success hides the loader and, if it
                    // carries data, falls through to refresh as well.
                    516 -> {
                        when (msg.arg2) {
                            4 -> {}
                            3 -> {
                                headerBar!!.hideProgressLoaderInUI()
                                if (msg.obj == null)
                                    return
                                val newUserList =
                                    (msg.obj as HashMap<*, *>)["users"] as ArrayList<*>
                            }

                            else -> return
                        }
                    }

                    290 -> {
                        if (getCurrentFragment() != null) {
                            getCurrentFragment()!!.setSearchData("")
                        }
                        return
                    }

                    else -> {
                        super.handleUI(msg)
                        return
                    }
                }
            }

            2 -> when (msg.arg1) {
                -148 -> {
                    headerBar!!.showProgressLoaderInUI()
                    return
                }

                -149 -> {
                    headerBar!!.hideProgressLoaderInUI()
                    return
                }

                -129 -> {
                    // The list is sorted by name before the fragment is told its data changed.
                    Cache.sortColleaguesByName(MAColleaguesCache.colleaguesList)
                    if (getCurrentFragment() == null) return
                    getCurrentFragment()!!.notifyData()
                    return
                }

                -138 -> {
                    // Posted by gotPush; the toast shows only on every second such push. Example:
                    // with a counter of 0, the first push raises it to 1 without a toast, and the
                    // next push shows the toast and resets it to 0.
                    val error = msg.obj as String
                    try {
                        if (Engage.autoLoginCounter > 0) {
                            Engage.autoLoginCounter = 0
                            MAToast.makeText(instance.get(), error, Toast.LENGTH_LONG)
                        } else Engage.autoLoginCounter++
                    } catch (ignored: Exception) {
                    }
                    return
                }

                -139 -> {
                    if (getCurrentFragment() == null) return
                    getCurrentFragment()!!.notifyData()
                    return
                }

                -150 -> {
                    // Continues to the refresh only when arg2 is 2 and the vector in obj is
                    // non-empty.
                    if (msg.arg2 != 2) return
                    val arrayList = msg.obj as Vector<*>?
                    if (arrayList == null || arrayList.isEmpty()) return
                }

                -135 -> {
                    // Arrives after every cacheModified call, which always sets arg2 to 2.
                    if (msg.arg2 == 2) {
                        GreaterThanElevenHelper.invalidateOptionsMenu(instance.get())
                    }
                    return
                }

                -186 -> {
                    // arg2 3 refreshes. arg2 4 with a non-empty everyone cache refreshes, toasts
                    // and returns. arg2 4 with an empty cache falls through to the final refresh.
                    when (msg.arg2) {
                        3 -> {}
                        4 -> {
                            if (MAColleaguesCache.everyone.size != 0) {
                                refreshCurrentFragment()
                                MAToast.makeText(
                                    applicationContext,
                                    getString(R.string.no_colleagues_available),
                                    Toast.LENGTH_SHORT
                                )
                                return
                            }
                        }

                        else -> return
                    }
                }

                -133 -> {
                    // Redraws the what's-new badge from the current unread counts and refreshes
                    // the bottom menu.
                    if (headerBar != null) {
                        headerBar!!.setWhatsNewIcon(
                            instance.get(),
                            Cache.allUnreadNotifyCount,
                            MAConversationCache.convUnreadCount
                        )
                        bottomMenuAdapter?.notifyDataSetChanged()
                    }
                    return
                }

                else -> return
            }

            else -> {
                // what -1 carries an error or notice text posted by cacheModified.
                if (msg.what == -1 && msg.obj != null)
                    MAToast.makeText(instance.get(), msg.obj.toString(), Toast.LENGTH_SHORT)
                return
            }
        }
        // Reached only by the cases above that did not return.
        refreshCurrentFragment()
    }


    /**
     * Alpha is restored along with visibility because hideComposeBtn sets it to 0.
     */
    override fun showComposeBtn() {
        binding.composeLayout.composeBtn.alpha = 1f
        binding.composeLayout.composeBtn.show()
    }

    override fun hideComposeBtn() {
        binding.composeLayout.composeBtn.alpha = 0f
        binding.composeLayout.composeBtn.hide()
    }

    /**
     * Press fades the compose button to half alpha, and release or cancel brings it back. Release
     * opens the compose dialog unless search is active, and calls performClick for accessibility.
     * Touches on other views go to the base class, but every touch returns true.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (v.id == binding.composeLayout.composeBtn.id) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    v.startAnimation(UiUtility.getAnimation(1f, 0.5f))
                }

                MotionEvent.ACTION_UP -> {
                    v.startAnimation(UiUtility.getAnimation(0.5f, 1f))
                    if (v.id == binding.composeLayout.composeBtn.id && !KUtility.isSearchActive(headerBar)) {
                        Utility.openComposeDialog(instance.get(), universalComposeOptions).show()
                    }
                    v.performClick()
                }

                MotionEvent.ACTION_CANCEL -> {
                    v.startAnimation(UiUtility.getAnimation(0.5f, 1f))
                }
            }
        } else {
            super.onTouch(v, event)
        }
        return true
    }

    /**
     * Showing search hides the tabs, bars and pager and attaches a new search fragment. Hiding
     * restores them, but the compose button returns only when compose options exist, and the
     * search fragment stays in the hidden container.
     */
    override fun isSearchUIEnable(isVisible: Boolean) {
        if (isVisible) {
            binding.tabLayout.tabs.hide()
            binding.searchBar.hide()
            hideComposeBtn()
            binding.bottomNavigationLayout.hide()
            binding.container.show()
            binding.viewpager.hide()
            attachSearchFragment()
        } else {
            binding.tabLayout.tabs.show()
            binding.searchBar.show()
            if (!universalComposeOptions!!.isEmpty()) showComposeBtn()
            binding.container.hide()
            binding.bottomNavigationLayout.show()
            binding.viewpager.show()
        }
    }

    /**
     * Push events are received only between onStart and onStop. The filter colour is refreshed
     * here so it is correct after returning from another screen.
     */
    override fun onStart() {
        super.onStart()
        if (PushService.getPushService() != null) PushService.getPushService()
            .registerPushNotifier(instance.get())
        updateFilterIcon()
    }

    override fun onStop() {
        super.onStop()
        if (PushService.getPushService() != null) PushService.getPushService()
            .unRegisterPushNotifier(instance.get())
    }

    fun expandTabLayout() {
        binding.appBar.setExpanded(true, true)
    }

    /**
     * Error and subscription codes forward their text as what 2 with arg1 −138. A pushType map
     * resets autoLoginCounter, and type 8 asks the current fragment to redraw through −139. Null
     * or empty maps are ignored.
     */
    override fun gotPush(hm: HashMap<*, *>?) {
        Log.d("ColleaguesListView", "gotPush - begin -$hm")
        if (hm != null && hm.size > 0) {
            if (hm.containsKey("code")) {
                val code = hm["code"] as String
                when (code) {
                    "ERR_001", "ERR_002", "MSSUB_001", "MSSUB_002" -> {
                        val msg: String
                        msg = hm["text"] as String
                        val message =
                            mHandler.obtainMessage(2, -138, -138, msg)
                        mHandler.sendMessage(message)
                    }
                }
            } else if (hm.containsKey("pushType")) {
                Engage.autoLoginCounter = 0
                val pushType = hm["pushType"] as Int
                if (pushType == 8) {
                    mHandler.sendMessage(mHandler.obtainMessage(2, -139, -139))
                }
            }
        }
        Log.d("ColleaguesListView", "gotPush - end --")
    }

    /**
     * The button's visibility follows whether any share actions exist for "Colleagues".
     */
    fun updateUniversalComposeOptions() {
        val filterArray: Array<String> = Utility.getAppsRelatedShareActions(
            instance.get(),
            "Colleagues",
            false
        )
        universalComposeOptions = ArrayList(
            listOf(*filterArray)
        )
        if (universalComposeOptions!!.isNotEmpty()) binding.composeLayout.composeBtn.show()
        else binding.composeLayout.composeBtn.hide()
    }

    /**
     * Asks for the actions with the third argument true and opens the compose dialog with them.
     */
    override fun onMoreClick() {
        val appsRelatedShareActions = Utility.getAppsRelatedShareActions(
            instance.get(), "Colleagues", true
        )
        val list = appsRelatedShareActions?.toList()
        Utility.openComposeDialog(
            instance.get(),
            ArrayList(list!!)
        )!!.show()
    }

    /**
     * Filters within the attached search fragment's results; nothing happens when no search
     * fragment is attached.
     */
    override fun filterQuery(searchQuery: String) {
        val fragment = supportFragmentManager.findFragmentByTag("SearchColleagueFragment")
        if (fragment != null) {
            (fragment as SearchColleagueFragment).doFilter(searchQuery)
        }
    }

    /**
     * Besides returning the hint, this writes it into filterEditText as text.
     */
    override fun getHintText(): String
        {
            val hintMsgInSearch =
                this.getString(R.string.str_search_in) + " " + ConfigurationCache.ColleagueLabel
            binding.searchBoxLayout.filterEditText.setText(
                hintMsgInSearch
            )
            return hintMsgInSearch
        }

    /**
     * Does nothing when the header bar was never created.
     */
    override fun searchItem(searchKey: String) {
        if (headerBar != null) {
            headerBar!!.setSearchQuery(searchKey)
            searchOnServer(searchKey)
        }
    }

    /**
     * Records the query in the recent search hints, shows the searching hint, and sends the
     * colleague search request with this activity as the listener, so the reply comes back through
     * cacheModified.
     */
    override fun searchOnServer(query: String) {
        RecentCache.recentlySearchHints.add(query)
        val fragment = supportFragmentManager.findFragmentByTag("SearchColleagueFragment")
        if (fragment != null) {
            (fragment as SearchColleagueFragment).setServerSearchingHint()
        }
        RequestUtility.sendSearchColleagueRequest(
            query,
            instance.get() as ICacheModifiedListener?,
            instance.get(),
            false,
            ""
        )
    }

    /**
     * The selection is compared as comma-joined text. Example: ["A","B"] becomes "A,B", and a
     * different result resets everyonePplReqSend to −1 and clears the location-based list. In
     * either case the current fragment's reqSend is reset and the list refreshed.
     */
    override fun onMAMActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onMAMActivityResult(requestCode, resultCode, data)
        Log.d("", data.toString())
        if (resultCode == RESULT_OK && requestCode == Constants.FILTER_LOCATION && data != null) {
            val previousString = TextUtils.join(",", Cache.selectedLocations)
            Cache.selectedLocations = data.extras!!
                .getStringArrayList(Constants.SELECTED_LOCATION)
            val currentString = TextUtils.join(",", Cache.selectedLocations)
            if (currentString != previousString) {
                Cache.everyonePplReqSend = -1
                MAColleaguesCache.locationBaseEveryone.clear()
            }
            if (getCurrentFragment() != null) {
                getCurrentFragment()!!.reqSend = false
                refreshCurrentFragment()
            }
        }
    }

    override fun onMAMDestroy() {
        super.onMAMDestroy()
        // The search results cache is cleared when the screen is destroyed.
        Cache.searchColleagues?.clear()
    }

    fun hideSearchBox() {
        binding.searchBoxLayout.root.hide()
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state.
     * The two lists are parallel, and addFragment keeps them aligned index by index.
     */
    inner class ViewPagerAdapter(manager: FragmentManager) :
        FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String>()

        /**
         * Returns the stored instance, so getCurrentFragment gets the same object that
         * setupViewPager created.
         */
        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        internal fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitleList[position]
        }
    }

    companion object {
        /**
         * Index of the everyone page, matching its position in setupViewPager.
         */
        const val EVERYONE = 3

        /**
         * Tag passed to ProgressDialogHandler.dismiss when a result arrives.
         */
        private const val DIALOG_TAG = "1"

        /**
         * Static entry point that opens the invite screen for the given activity.
         */
        @JvmStatic
        fun onInviteClick(activity: ColleaguesListView, view: View) = activity.openInviteScreen()

        /** Closes the side menu, as back does while it is open. */
        @JvmStatic
        fun onCloseClickAction(activity: ColleaguesListView, view: View) = activity.mMenuDrawer.closeMenu()
    }
}
