/*
 * Hosts the recognition screen as a two-tab pager, with the awards feed at index 0 and the
 * leaderboard at index 1. On create it reads the landing page and last selected tab from
 * preferences; when the push service exists, init builds the content view, intent state, compose
 * options, search bar, header bar, pager and compose button in that order. Server results reach
 * the tabs through handleUI and cacheModified, which choose a tab by request type. Search mode
 * hides the tabs and shows a tagged SearchCommonFragment that later queries are sent to. The
 * selected tab is saved on destroy and on back, then reread on the next create.
 */
package com.ms.engage.ui.feed.recognition

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.MAConversationCache
import com.ms.engage.Cache.RecentCache
import com.ms.engage.callback.IPushNotifier
import com.ms.engage.callback.IUpdateFeedCountListener
import com.ms.engage.callback.SearchBarListener
import com.ms.engage.communication.PushService
import com.ms.engage.databinding.RecognitionViewBinding
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.ui.LeaderboardParentFragment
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
import com.ms.engage.widget.menudrawer.MenuDrawer

import java.lang.ref.WeakReference

import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

class RecognitionListView : EngageBaseActivity(), IUpdateFeedCountListener, IPushNotifier,
        OnComposeActionTouch, SearchBarListener, RecentItemClick {

    /**
     * Weak self reference passed to helpers, dialogs and listeners; it is assigned in onMAMCreate,
     * and reading it before then throws because it is lateinit.
     */
    private lateinit var _instance: WeakReference<RecognitionListView>
    /**
     * Tab index to open: read from RECOGNITION_SELECTED_POS, replaced by a "header_pos" extra,
     * then applied in setupViewPager.
     */
    var currentHeader = 0
    var selectedFilterPosition = 0
    /**
     * Set by makeActivityPerfromed and cleared in onMAMResume and onServiceStartCompleted; while
     * it is true, onMAMPause skips the parent-hosted branch.
     */
    var isKeyPressed = false
    var isUpdating = false
    var isFromLink = false
        private set
    private lateinit var mPrefs: SharedPreferences
    /**
     * Assigned only at the end of setupViewPager, so any code that may run without init checks
     * isInitialized first.
     */
    private lateinit var viewPagerAdapter: ViewPagerAdapter

    lateinit var binding:RecognitionViewBinding

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        binding = RecognitionViewBinding.inflate(layoutInflater)
        mPrefs = PulsePreferencesUtility.get(this)
        _instance = WeakReference(this)
        //landing page name
        landingPage = mPrefs.getString("domain_landing_page", "D") ?: ""
        //last selected header
        currentHeader = mPrefs.getInt("RECOGNITION_SELECTED_POS", 0)
        Log.d(logTag, "onCreate:")

        // Without a push service, init is skipped, so the header bar and adapter stay
        // uninitialized and later guards take their fallback paths.
        if (PushService.getPushService() != null) {
            init()
        } else {
            openScreenFromPendingIntent(intent)
        }
    }

    /**
     * The initializer runs at construction, so the value read in onMAMCreate replaces this empty
     * default.
     */
    var landingPage: String = ""


    /**
     * Order matters: handleIntentExtras sets currentHeader before setupViewPager reads it, and
     * composeOptions is filled before setupComposeButton tests it. The steps still run after
     * handleIntentExtras calls finish().
     */
    private fun init() {
        // Content View Setup
        setupContentView()

        // Handle Intent Extras
        handleIntentExtras()

        // Set up compose options
        updateUniversalComposeOptions()

        // Setup search bar
        setupSearchBar()

        // Setup Header bar
        setupHeaderBar()

        // Setup View Pager with fragments and Tab Adapter
        setupViewPager()

        // Setup Compose button
        setupComposeButton()
    }

    private fun setupContentView() {
        // With bottom navigation on or a side-navigation launch, the layout is placed inside the
        // menu drawer instead of being set directly.
        if (BaseActivity.isBottomNavigationOn || intent.hasExtra("from_side_navigation")){
            super.setMenuDrawer(binding.root)
        }else{
            setContentView(binding.root)
        }
    }


    private fun handleIntentExtras() {
        val bundle = intent.extras
        // With no extras at all, the screen marks the action as performed and finishes.
        if (bundle != null) {
            openScreenFromPendingIntent(intent)
            if (bundle.containsKey("header_pos")) {
                currentHeader = bundle.getInt("header_pos")
            }
        } else {
            makeActivityPerfromed()
            finish()
        }
    }

    override fun onMAMDestroy() {
        Log.d(logTag, "onDestroy() - begin$this")
        // save selected index in preference.
        saveSelectedPosition()
        super.onMAMDestroy()
    }

    private fun saveSelectedPosition() {
        // Before the pager exists, nothing is written, so the previously saved tab stays.
        if (this::viewPagerAdapter.isInitialized) {
            val edit = mPrefs.edit()
            edit.putInt("RECOGNITION_SELECTED_POS", binding.viewpager!!.currentItem)
            edit.apply()
        }
    }

    private fun setupViewPager() {
        // With two pages, a limit of 1 keeps the neighbouring page alive while the other is shown.
        binding.viewpager.offscreenPageLimit = 1

        //attach tab layout with view pager
        val viewPagerAdapter = ViewPagerAdapter(supportFragmentManager)
        // One Bundle instance is shared as the arguments of both tab fragments.
        val sharedArgs = Bundle()
        val recognition = RecognitionFeedListViewFragment()
        recognition.arguments = sharedArgs

        val leaderboard = LeaderboardParentFragment()
        leaderboard.arguments = sharedArgs
        MAThemeUtil.setTabLayoutColor(this, binding.tabLayout!!.tabs)
        // The tabs are linked before the adapter is set; they take their titles from getPageTitle
        // once the adapter is attached.
        binding.tabLayout!!.tabs.setupWithViewPager(binding.viewpager)
        // The order of these calls fixes the indices that handleUI and cacheModified rely on: 0 is
        // awards, 1 is leaderboard.
        viewPagerAdapter.addFragment(recognition, getString(R.string.str_awards))
        viewPagerAdapter.addFragment(leaderboard, getString(R.string.str_leaderboard))
        binding.viewpager!!.adapter = viewPagerAdapter
        binding.viewpager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Each page change re-expands the app bar, so headers collapsed on one tab do not stay
            // hidden on the other.
            override fun onPageSelected(position: Int) {
               expandTabLayout()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // The index is set after the adapter so the saved tab applies; ViewPager clamps an
        // out-of-range value into 0..1.
        binding.viewpager!!.currentItem = currentHeader
        this.viewPagerAdapter = viewPagerAdapter
    }

    fun expandTabLayout(){
        binding.appBar.setExpanded(true,true)
    }

    /**
     * Names of the header icons shown; its size decides whether the more menu is added.
     */
    var iconList: ArrayList<String> = ArrayList()
    /**
     * The JVM getter is renamed because the explicit getHeaderBar below would otherwise clash with
     * the property's generated getter.
     */
    @get:JvmName("headerBarRef")
    lateinit var headerBar : MAToolBar

    /** The header bar, under the accessor name the recognition fragments use. */
    fun getHeaderBar(): MAToolBar = headerBar
    private fun setupHeaderBar() {
        headerBar = MAToolBar(_instance.get(), binding.headerBar)
        headerBar.setSearchBar(this)
        headerBar.removeAllActionViews()
        // Clearing first keeps repeated setups from counting icons twice.
        iconList.clear()
        headerBar.setActivityName(ConfigurationCache.RecognitionLabel, _instance.get(), false, false,true)
        if (headerBar.setWhatsNewIcon(_instance.get(), Cache.allUnreadNotifyCount, MAConversationCache.convUnreadCount)) {
            iconList.add("Chat")
        }
        if (headerBar.showNotificationIcon(_instance.get())){
            iconList.add("NOTIFICATION")
        }
        // The more menu needs fewer than three icons and Solr search; for example, Chat plus
        // NOTIFICATION gives size 2, so the menu is added when Solr search is on.
        if (iconList.size < 3 && (ConfigurationCache.isSolrBaseSearch)) {
            addMoreMenu(true)
        }
        // When hosted inside a parent activity, the platform action bar is hidden in favour of the
        // custom header bar.
        if (parent != null && supportActionBar != null)
            supportActionBar?.hide()
    }

    fun isHeaderBarisInitialized(): Boolean = this::headerBar.isInitialized

    /**
     * Besides returning the hint, this writes it into the search field text.
     */
    override fun getHintText(): String {
        val hint = getString(R.string.str_search_in) + " " + ConfigurationCache.RecognitionPluralName
        binding.searchBtn.filterEditText.setText(hint)
        return hint
    }

    /**
     * Enabling search swaps the tabs, pager, compose button, search bar and bottom navigation for
     * the search container. Disabling restores them, and the compose button returns only when
     * composeOptions is not empty.
     */
    override fun isSearchUIEnable(isEnable: Boolean) {
        if (isEnable) {
            binding.recognitionContainer.show()
            attachSearchFragment()
            binding.tabLayout!!.tabs.hide()
            binding.viewpager.hide()
            hideComposeBtn()
            binding.searchBarToolBar.hide()
            binding.bottomNavigation.hide()
        } else {
            headerBar.hideSearchIcon()
            binding.recognitionContainer.hide()
            binding.viewpager.show()
            binding.tabLayout!!.tabs.show()

            if (!composeOptions.isNullOrEmpty()){
                showComposeBtn()
            }
            binding.bottomNavigation.show()
            binding.searchBarToolBar.show()
        }
    }


    /**
     * Each call replaces the container with a new instance under the tag that filterQuery and
     * searchOnServer look up. commitAllowingStateLoss lets the commit proceed even after state has
     * been saved.
     */
    private fun attachSearchFragment() {
        supportFragmentManager.beginTransaction()
            .replace(
                binding.recognitionContainer.id,
                SearchCommonFragment(),
                "SearchCommonFragment"
            )
            .commitAllowingStateLoss()
    }

    /**
     * The search bar is shown only when module search is allowed. The click checks the header bar
     * because setupSearchBar runs before setupHeaderBar creates it.
     */
    private fun setupSearchBar() {
        if (KUtility.canDoModuleSearch(binding.searchBarToolBar,this)) {
            binding.searchBarToolBar.show()
            MAThemeUtil.setViewThemeDarkBackground(binding.searchBarToolBar)
            MAThemeUtil.setSearchBtnTheme(binding.searchBtn.searchContainer)
            binding.searchBtn.filterEditText.setOnClickListener {
                if (isHeaderBarisInitialized()) {
                    headerBar.activateSearch()
                }
            }
        }
    }



    private fun setupComposeButton() {
        // The button appears only for side-navigation launches that have compose options; touches
        // go to this activity's onTouch.
        if (intent.hasExtra("from_side_navigation") && composeOptions.isNullOrEmpty().not()){
            binding.compose.composeBtn.show()
            Utility.setComposeBtnColor(_instance.get(), binding.compose.composeBtn)
            binding.compose.composeBtn.setOnTouchListener(_instance.get())
        }else{
            binding.compose.composeBtn!!.hide()
        }
    }

    @SuppressLint("CutPasteId")
    override fun hideComposeBtn() {
        // Alpha and visibility are set together, so showComposeBtn must reset alpha to 1 or the
        // button would stay invisible.
        binding.compose.composeBtn.alpha = 0.0f
        binding.compose.composeBtn.hide()
    }

    @SuppressLint("CutPasteId")
    override fun showComposeBtn() {
        binding.compose.composeBtn.alpha = 1.0f
        binding.compose.composeBtn.show()
    }

    /**
     * Titles and fragments are held in parallel lists with matching indices. getItem returns the
     * stored instance, which lets the routing code call that same fragment directly; only the
     * current page reaches the resumed state.
     */
    inner class ViewPagerAdapter(manager: FragmentManager) :
        FragmentPagerAdapter(manager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val mFragmentList: MutableList<Fragment> = ArrayList()
        private val mFragmentTitleList: MutableList<String> = ArrayList()

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitleList[position]
        }
    }

    companion object {
        /**
         * Matches the index of the awards tab.
         */
        const val AWARDS = 0
        private val logTag = "RecognitionListView"
    }

    override fun onMoreClick() {
        // Passes true to the share-actions helper, whereas composeOptions is built with false.
        val dialogItems = Utility.getAppsRelatedShareActions(_instance.get(), "Recognition", true)
        Utility.openComposeDialog(_instance.get(), ArrayList(listOf(*dialogItems))).show()
    }

    private fun addMoreMenu(isSolrBased: Boolean): Boolean {
        // Proceeds when exactly two icons are present or search is Solr-based, and returns whether
        // the more dialog was shown; otherwise returns false.
        if (iconList.size == 2 || isSolrBased) {
            val iconPopupDialogModelList: ArrayList<HeaderIconModel> = ArrayList()
            val instance = HeaderIconUtility
            instance.addUniversalMenuItems(iconList, iconPopupDialogModelList,
                "", "",
                this
            )

            return instance.showMoreDialog(iconPopupDialogModelList,headerBar,this)
        }
        return false
    }

    override fun onClick(view: View) {
        val id = view.id
        if(id == R.id.image_action_btn) {
            // Opens the share screen with the give-an-award filter, and marks the action performed
            // before leaving.
            val intent = Intent(_instance.get(), ShareScreen::class.java)
            intent.putExtra("FILTER_STRING", getString(R.string.str_give_an_award))
            isActivityPerformed = true
            startActivity(intent)
        }
        else if(id == R.id.sort_action){
            // The sort action only logs; other ids fall to the base handler.
            Log.e(logTag,"sort ideas")
        }
        else
            super.onClick(view)

    }

    override fun gotPush(objReceivedData: HashMap<*, *>?) {
        Log.d(logTag,"gotPush - begin -$objReceivedData")
        // Null, empty or keyless pushes are ignored, and only types 1, 3 and 5 refresh the
        // notification list.
        if (null != objReceivedData && objReceivedData.isNotEmpty() && objReceivedData.containsKey("pushType")) {
            val pushType = objReceivedData["pushType"] as Int?
            if (pushType == 1 || pushType == 3 || pushType == 5)
                updateNotificationList(pushType)
        }
    }

    override fun updateWhatsNewChats() {
    }

    /**
     * Posts a message to refresh the feed list header count.
     */
    override fun updateCounts() {
        // Message 2 does not match the what == 1 routing in handleUI, so the base handler
        // processes it.
        mHandler.sendMessage(mHandler.obtainMessage(2, -133, -133))
    }

    override fun handleUI(message: Message) {
        // Forward award and leaderboard responses to the matching tab fragment
        if (message.what == 1) {
            val requestType = message.arg1
           if (requestType == 479 ||
                requestType == 480 ||
                requestType == 88 ||
                requestType == 99 ||
                requestType == 481 ||
                requestType == 482 ||
                requestType == 483) {
                if (this::viewPagerAdapter.isInitialized) {
                    var position = 1
                    if (requestType == 479 ||
                        requestType == 480 ||
                        requestType == 88 ||
                        requestType == 99
                    ){ position = 0}

                    val fragment = viewPagerAdapter.getItem(position)
                    if (fragment.isVisible) {
                        if (fragment is BaseRecognitionFeedListFragment){
                            fragment.handleUI(message)
                        }else{
                            (fragment as LeaderboardParentFragment).handleUI(message)
                        }
                    }
                }
                return
            }
        }
        super.handleUI(message)
    }

    /**
     * Calls the base handling directly, bypassing the tab routing in handleUI.
     */
    fun handleUIinParent(message: Message?) {
        super.handleUI(message)
    }

    fun superHandleUI(message: Message?) {
        super.handleUI(message)
    }

    protected var moreOptionsPopup: PopupWindow? = null

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A back press is forwarded to the parent first, then handled here as well.
            if (null != this.parent) {
                parent.onKeyDown(keyCode, event)
            }

            if (null != mMenuDrawer) {
                val nDrawerState = mMenuDrawer.drawerState
                // In drawer states 4 or 8 the press only closes the menu.
                if (nDrawerState == 4 || nDrawerState == 8) {
                    mMenuDrawer.closeMenu()
                    return true
                }
                val preferences = PulsePreferencesUtility.get(_instance.get()!!)
                // Unless the landing page is AWARD, the drawer selection goes back to the saved
                // landing index and the current tab is saved before finishing.
                if (!preferences.getString("domain_landing_page", "D").equals(
                        "AWARD",
                        ignoreCase = true
                    )
                ) {
                    val nLastSelected = preferences.getInt(
                        "landing_page_index",
                        Constants.DEFAULT_MODEL_POSITION
                    )
                    MenuDrawer.setSelectedIndex(nLastSelected)
                    Utility.setActiveScreenPosition(_instance.get(), nLastSelected)
                    saveSelectedPosition()
                    makeActivityPerfromed()
                }
                finish()
                return true
            }
        }
        // Without a menu drawer, back falls through to the base handling.
        return super.onKeyDown(keyCode, event)
    }

    fun makeActivityPerfromed() {
        isKeyPressed = true
        isActivityPerformed = true
    }

    override fun UIStale(nRequestType: Int) {
        // non implemented code.
    }

    /**
     * Resuming clears the key flag, re-registers for feed counts and re-expands the app bar.
     */
    override fun onMAMResume() {
        isKeyPressed = false
        super.onMAMResume()
        registerFeedCountListener(_instance.get())
        expandTabLayout()
    }

    override fun refreshView() {
        if (this::viewPagerAdapter.isInitialized)
            // Calls onResume directly on the visible tab's fragment so it reloads before the base
            // refresh.
            viewPagerAdapter.getItem(binding.viewpager!!.currentItem).onResume()

        super.refreshView()
    }

    override fun onMAMPause() {
        val pushService = PushService.getPushService()
        pushService?.setGotIMListener(null)
        // When the screen is hosted in a parent and no key action preceded the pause, the pause
        // still counts as an action.
        if (!isKeyPressed && parent != null) {
            isActivityPerformed = true
        }
        unRegisterFeedCountListener()
        super.onMAMPause()
    }

    override fun onServiceStartCompleted() {
        super.onServiceStartCompleted()
        isKeyPressed = false
    }

    /**
     * Set up Compose options array
     */
    private var composeOptions = ArrayList<String>()
    /**
     * Uses the share actions built with false, and hides the compose button right away when there
     * are none.
     */
    fun updateUniversalComposeOptions() {
        val dialogItems = Utility.getAppsRelatedShareActions(_instance.get(), "Recognition", false)
        composeOptions = ArrayList(listOf(*dialogItems))
        if (composeOptions.isNullOrEmpty()) {
            binding.compose.composeBtn!!.hide()
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only home is passed on; any other item is reported handled without action.
        if (item.itemId == android.R.id.home) {
            makeActivityPerfromed()
            return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onStart() {
        super.onStart()
        // Listeners are registered only while the service runs. onStop removes the notifier and
        // onMAMPause removes the IM listener.
        if (PushService.isRunning) {
            val pushService = PushService.getPushService()
            if (null != pushService) {
                pushService.registerPushNotifier(_instance.get())
                pushService.setGotIMListener(_instance.get())
            }
            registerFeedCountListener(_instance.get())
        }
    }

    override fun onStop() {
        super.onStop()
        val pushService = PushService.getPushService()
        if (null != pushService) {
            pushService.unRegisterPushNotifier(this)
            unRegisterFeedCountListener()
        }
    }


    override fun searchItem(query: String) {
        // set query in case of search using keyboard search button
        if (isHeaderBarisInitialized()){
            headerBar.setSearchQuery(query)
            searchOnServer(query)
        }
    }

    override fun filterQuery(query: String) {
            val fragment = supportFragmentManager.findFragmentByTag("SearchCommonFragment")
            if (null != fragment) {
                // Only a blank query acts here: for example, "  " trims to empty and shows the
                // recent list, while typed text waits for searchOnServer.
                if (query.trim { it <= ' ' }.isEmpty()) {
                    (fragment as SearchCommonFragment).attacheRecent()
                }
            }
        }


    override fun searchOnServer(query: String) {
        // The query is stored in recent hints even when no search fragment is attached.
        RecentCache.recentlySearchHints.add(query)
        Utility.hideKeyboard(_instance.get())
        val fragment = supportFragmentManager.findFragmentByTag("SearchCommonFragment")
        if (null != fragment) {
            (fragment as SearchCommonFragment).doFilter(query)
        }
    }


    /**
     * common on touch listener. used it showing effect on all buttons in activity
     *
     * @param v     : using for animation
     * @param event : to get action performed
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val id = v.id
        // Only the compose button is animated here: down scales 1.0 to 0.5 and up scales 0.5 to
        // 1.0. Release opens the compose dialog unless header search is active, and cancel uses
        // the release animation without the dialog. Every touch is reported consumed.
        if (id == binding.compose.composeBtn!!.id) {
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    val rightValue = 0.5f
                    val leftValue = 1.0f
                    v.startAnimation(UiUtility.getAnimation(rightValue, leftValue))
                    if (id == binding.compose.composeBtn!!.id && !KUtility.isSearchActive(headerBar)) {
                         Utility.openComposeDialog(_instance.get(), composeOptions).show()
                    }
                }
                MotionEvent.ACTION_DOWN -> {
                    val rightValue = 1.0f
                    val leftValue = 0.5f
                    v.startAnimation(UiUtility.getAnimation(rightValue, leftValue))
                }
                MotionEvent.ACTION_CANCEL -> {
                    val leftValue = 1.0f
                    val rightValue = 0.5f
                    v.startAnimation(UiUtility.getAnimation(rightValue, leftValue))
                }
                else -> {}
            }
        } else {
            super.onTouch(v, event)
        }
        return true
    }

    fun onLongRecyclerItem(selView: View?, position: Int) {
        // Forwards only when the current page is visible and is a feed fragment; the leaderboard
        // gets no long-press.
        val fragment = viewPagerAdapter.getItem(binding.viewpager.currentItem)
        if (fragment.isVisible && fragment is BaseRecognitionFeedListFragment) {
                fragment.onLongRecyclerItem(selView!!, position)
        }
    }

    override fun startActivity(intent: Intent) {
        // Links opened from this app are handled in-app when possible
        var handled = false
        // View intents tagged with this app's own package as the browser application id are first
        // offered to the in-app link handler.
        if (TextUtils.equals(intent.action, Intent.ACTION_VIEW)) {
            val applicationId = intent.getStringExtra("com.android.browser.application_id")
            if (TextUtils.equals(applicationContext.packageName, applicationId)) {
                handled = LinkifyWithMangoApps(_instance.get(), intent).handleLinkifyText()
                if (handled) {
                    isActivityPerformed = true
                }
            }
        }
        // The intent is launched normally only when unhandled and while the weak reference still
        // holds the activity.
        if (!handled && _instance.get() != null) {
            super.startActivity(intent)
        }
    }

    override fun cacheModified(transaction: MTransaction): MResponse {
        // The base handler always runs first; its response is returned unless a tab takes over.
        val mResponse = super.cacheModified(transaction)
        val requestType = transaction.requestType
        // Uses the same request-type-to-tab mapping as handleUI but without the visibility check.
        // The feed tab's null result becomes an empty MResponse.
        if ((requestType == 479 ||
            requestType == 480 ||
            requestType == 88 ||
            requestType == 99 ||
            requestType == 481 ||
            requestType == 482 ||
            requestType == 483)) {
            if (this::viewPagerAdapter.isInitialized) {
                var position = 1
                if (requestType == 479 ||
                    requestType == 480 ||
                    requestType == 88 ||
                    requestType == 99
                ){ position = 0}
                val fragment = viewPagerAdapter.getItem(position)
                if (fragment is BaseRecognitionFeedListFragment){
                    return fragment.cacheModified(transaction) ?: MResponse()
                }else{
                   return   (fragment as LeaderboardParentFragment).cacheModified(transaction)
                }
            }
        } else  if (requestType == 63)
            updateCounts()
        return mResponse
    }

}
