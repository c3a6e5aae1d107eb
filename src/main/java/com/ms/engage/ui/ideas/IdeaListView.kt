/*
 * Shows the ideas screen: a tabbed pager with an idea list and, when enabled, an idea campaign
 * list, plus a header bar with filter, search and menu icons and a floating compose button.
 * onMAMCreate runs init only when a PushService instance exists. init picks a layout from the
 * intent and resolves the project, then builds compose options, the pager, the compose button and
 * the header bar in that order, because later steps read state set by earlier ones. Server results
 * reach cacheModified, are posted to mHandler and come back through handleUI, which hands them to
 * the fragment on the current tab. Search swaps the pager for a container hosting
 * SearchIdeaFragment, and the category filter round-trips through ChooseHashTagsActivity. The
 * selected tab is saved to the "idea_filter" preference on stop or back and restored by the next
 * setupViewPager.
 */
package com.ms.engage.ui.ideas

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.MAConversationCache
import com.ms.engage.Cache.MATeamsCache
import com.ms.engage.Cache.RecentCache
import com.ms.engage.callback.IPushNotifier
import com.ms.engage.callback.IUpdateFeedCountListener
import com.ms.engage.callback.SearchBarListener
import com.ms.engage.communication.PushService
import com.ms.engage.databinding.IdeaViewBinding
import com.ms.engage.databinding.IdeaViewNavigationBinding
import com.ms.engage.model.Idea
import com.ms.engage.model.IdeaCampaign
import com.ms.engage.storage.ConfigurationPreferencesManager
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.ProjectBaseActivity
import com.ms.engage.ui.ProjectDetailsView
import com.ms.engage.ui.RecentItemClick
import com.ms.engage.ui.ShareScreen
import com.ms.engage.ui.hashtag.ChooseHashTagsActivity
import com.ms.engage.ui.ideas.fragments.IdeaCampaignListFragment
import com.ms.engage.ui.ideas.fragments.IdeaListFragment
import com.ms.engage.ui.ideas.fragments.SearchIdeaFragment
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
import com.ms.engage.utils.show
import com.ms.engage.widget.MAToolBar
import com.ms.engage.widget.menudrawer.MenuDrawer
import java.lang.ref.WeakReference
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

/**
 * The activity also acts as its own push notifier, feed count listener, compose touch handler and
 * search bar listener; onStart, setupComposeButton and setupHeaderBar hand it to those sources,
 * and onStop and onMAMPause detach it from the push service.
 */
class IdeaListView : ProjectBaseActivity(),
    IUpdateFeedCountListener,
    IPushNotifier,
    OnComposeActionTouch,
    SearchBarListener,
    RecentItemClick {

    /**
     * Assigned only by inflateLayout, and only when the intent carries extras; several methods
     * check this::binding.isInitialized before touching it.
     */
    lateinit var binding: IdeaViewBinding
    /**
     * Created in setupHeaderBar, the last step of init; onPageSelected, handleUI and searchItem
     * check that it exists before using it.
     */
    lateinit var headerBar: MAToolBar
    lateinit var pagerAdapter: ViewPagerAdapter
    /**
     * Tab to show; read from the "idea_filter" preference in setupViewPager and then updated on
     * each page selection.
     */
    private var currentPageIndex = 0
    /**
     * Set by makeActivityPerfromed when this screen starts a navigation, and cleared on resume and
     * on service start; while false, onMAMPause copies the parent's pause state into
     * isActivityPerformed.
     */
    var isKeyPressed: Boolean = false
    /**
     * Settings preferences holding the "ideas_filter_by" string; loaded at the top of
     * inflateLayout, before its early return, so the header and the page listener can read it.
     */
    lateinit var sharedSettingsPrefs: SharedPreferences
    /**
     * Set when the project navigation layout is inflated; one of the two conditions under which
     * setupComposeButton shows the compose button.
     */
    private var hasProjectMenu = false
    private fun getActivityRef(): WeakReference<IdeaListView> = activityRef.value
    /**
     * Weak self reference, created on first use; the code passes getActivityRef().get() wherever a
     * context or listener is needed, so any of those calls sees null once the reference is
     * cleared.
     */
    private val activityRef = lazy { WeakReference(this) }

    /**
     * Share actions for the compose dialog, filled by updateUniversalComposeOptions; while the
     * list is empty the compose button stays hidden.
     */
    private var composeOptions = ArrayList<String>()
    /**
     * Names of the icons placed in the header so far; its size decides whether addMoreMenu shows
     * the overflow dialog.
     */
    private var headerMenuItems = ArrayList<String>()

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the activity is started. On an OK result with extras, the three returned strings are
     * joined as "category,stage,idea" (for example "0,any,all_ideas") to recolor the filter icon,
     * and the idea list tab is refreshed.
     */
    var filterLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == RESULT_OK && it.data != null && it.data!!.extras != null) {
                val category = it.data!!.extras!!["CATEGORY"] as String
                val stage = it.data!!.extras!!["STAGE"] as String
                val idea = it.data!!.extras!!["IDEAS"] as String
                updateFilterIcon("$category,$stage,$idea")

                // Tab 0 is always the idea list; getItem returns the instance recorded by
                // instantiateItem, so the refresh reaches the fragment actually on screen.
                if (pagerAdapter.getItem(0) is IdeaListFragment)
                    (pagerAdapter.getItem(0) as IdeaListFragment).manualRefresh()
            }
        }

    private val onFilterClick = View.OnClickListener { openCategoryFilter() }

    /**
     * Runs only when exactly two header icons were placed or forceAdd is true. HeaderIconUtility
     * adds the universal items for the idea label to finalListToShow, and the result of
     * showMoreDialog is returned; false is returned when the call is skipped or the weak reference
     * is cleared.
     */
    private fun addMoreMenu(forceAdd: Boolean = false): Boolean {
        if (headerMenuItems.size == 2 || forceAdd) {
            val finalListToShow = ArrayList<HeaderIconModel>()
            val view = getActivityRef().get()
            if (view != null) {
                HeaderIconUtility.addUniversalMenuItems(
                    headerMenuItems,
                    finalListToShow,
                    ConfigurationCache.IdeaLabel,
                    "idea",
                    view
                )
                return HeaderIconUtility.showMoreDialog(
                    finalListToShow,
                    headerBar,
                    view
                )
            }
        }
        return false
    }

    /**
     * Shows the container instead of the pager and installs a new SearchIdeaFragment under the tag
     * "SearchIdeaFragment", removing any earlier one first so each search session starts from a
     * new fragment. filterQuery and searchOnServer find it by that tag; the commits are
     * asynchronous, so a lookup right after this call can still return null.
     */
    private fun attachSearchFragment() {
        show(binding.container)
        hide(binding.viewpager)

        val searchIdeaFragment = supportFragmentManager
            .findFragmentByTag("SearchIdeaFragment")
        if (searchIdeaFragment != null)
            supportFragmentManager.beginTransaction().remove(searchIdeaFragment).commit()
        supportFragmentManager
            .beginTransaction().replace(
                R.id.container,
                SearchIdeaFragment(),
                "SearchIdeaFragment"
            ).commit()
    }

    /**
     * Order matters: inflateLayout assigns binding and hasProjectMenu, loadProjectFromIntent sets
     * projectId, which the pager, compose button and header read, and composeOptions must be
     * filled before setupComposeButton decides visibility.
     */
    private fun init() {
        inflateLayout()
        loadProjectFromIntent()
        // inflateLayout leaves binding unset when the intent has no extras; loadProjectFromIntent
        // has then already called finish, so the rest of the setup is skipped.
        if (!this::binding.isInitialized) return
        readIntent()
        updateUniversalComposeOptions()
        setupViewPager()
        setupComposeButton()
        setupHeaderBar()
    }

    /**
     * A missing projectId becomes an empty string, which the rest of the activity treats as the
     * standalone, non-project screen. If the project is not in MATeamsCache and the screen was
     * opened from a link, MATeamsCache.tempProject is used instead; otherwise project stays null.
     * An intent without extras marks the activity as performed and finishes it.
     */
    private fun loadProjectFromIntent() {
        val intent = intent ?: return
        val extras = intent.extras
        if (extras != null) {
            openScreenFromPendingIntent(intent)
            projectId = extras.getString("projectId") ?: ""
            if (extras.containsKey("FROM_LINK")) {
                isFromLink = extras.getBoolean("FROM_LINK", false)
            }
            project = MATeamsCache.getProject(projectId)
            if (project == null) {
                if (isFromLink) {
                    project = MATeamsCache.tempProject
                }
            }
        } else {
            makeActivityPerfromed()
            finish()
        }
    }

    /**
     * Chooses one of three layouts: a non-empty projectId inflates the navigation layout with a
     * project menu drawer; bottom navigation or a side navigation launch attaches the normal menu
     * drawer; any other case sets the plain layout as content.
     */
    private fun inflateLayout() {
        sharedSettingsPrefs = SettingPreferencesUtility.get(this)
        val intent = intent ?: return
        val extras = intent.extras
        if (extras != null) {
            val categoryListId = extras.getString("projectId")
            if (!categoryListId.isNullOrEmpty()) {
                val menuBinding = IdeaViewNavigationBinding.inflate(layoutInflater)
                binding = menuBinding.mainIdeaLayout
                super.setProjectMenuDrawer(menuBinding.root, true)
                hasProjectMenu = true
            } else if (BaseActivity.isBottomNavigationOn || intent.hasExtra("from_side_navigation")) {
                binding = IdeaViewBinding.inflate(layoutInflater)
                super.setMenuDrawer(binding.root)
            } else {
                binding = IdeaViewBinding.inflate(layoutInflater)
                setContentView(binding.root)
            }
        }
    }

    /**
     * Stores the current tab as "idea_filter" in the pulse preferences, where setupViewPager reads
     * it next time; leaving from the campaigns tab saves 1. Nothing is written when adapter is
     * null or binding was never inflated.
     */
    private fun saveFilterPosition() {
        if (adapter != null) {
            val sharedPreferences: SharedPreferences? =
                getActivityRef().get()?.let { PulsePreferencesUtility.get(it) }
            val editor = sharedPreferences?.edit()
            if (this::binding.isInitialized && editor != null)
                editor.putInt("idea_filter", binding.viewpager.currentItem)
            editor?.apply()
        }
    }

    /**
     * Rebuilds the header from scratch, so existing action views and headerMenuItems are cleared
     * first. On the standalone screen, 16.1 servers get a filter icon that is visible only on the
     * ideas tab and colored from the saved filter.
     */
    private fun setupHeaderBar() {
        headerBar = MAToolBar(getActivityRef().get(), binding.headerBar)
        headerBar.removeAllActionViews()
        headerMenuItems.clear()
        headerBar.setSearchBar(getActivityRef().get())
        if (projectId.isEmpty()) {
            headerBar.setActivityName(
                ConfigurationCache.IdeaPluralName,
                getActivityRef().get(),
                false,
                false,
                true
            )
            if (Utility.isServerVersion16_1(getActivityRef().get())) {
                headerBar.setTextAwesomeButtonAction(
                    R.drawable.feed_filter,
                    R.string.far_fa_filter,
                    onFilterClick
                )
                val filterButton: TextView? =
                    headerBar.getActionBtnTextByTag(R.drawable.feed_filter)
                if (filterButton != null) {
                    if (binding.viewpager.currentItem == IDEAS && projectId.isEmpty()) {
                        val filter = sharedSettingsPrefs.getString(
                            "ideas_filter_by",
                            "0,any,all_ideas"
                        )
                            ?: "0,any,all_ideas"
                        updateFilterIcon(filter)
                        show(filterButton)
                    } else {
                        hide(filterButton)
                    }
                }
            }

            // FILTER is counted even when the filter icon was not added, so the icon budget below
            // starts at one entry.
            headerMenuItems.add("FILTER")

            if (headerBar.setWhatsNewIcon(
                    getActivityRef().get(),
                    Cache.allUnreadNotifyCount,
                    MAConversationCache.convUnreadCount
                )
            ) {
                headerMenuItems.add("Chat")
            }

            // Example: FILTER plus Chat gives two entries, so addMoreMenu runs, and if it shows
            // the dialog the notification icon is skipped. With only FILTER it returns false at
            // once, the notification icon is tried, and if fewer than three entries remain and
            // isSolrBaseSearch is set, the more menu is forced.
            val moreMenuShown = addMoreMenu()
            if (!moreMenuShown && headerBar.showNotificationIcon(getActivityRef().get())) {
                headerMenuItems.add("NOTIFICATION")
            }
            if (!moreMenuShown && headerMenuItems.size < 3 && ConfigurationCache.isSolrBaseSearch) {
                addMoreMenu(true)
            }
        } else {
            headerBar.setActivityName(
                ConfigurationCache.IdeaPluralName,
                getActivityRef().get(),
                projectId.isNotEmpty()
            )
        }

        // When embedded in a parent activity, the parent provides the header, so this activity's
        // support action bar is hidden.
        if (parent != null && supportActionBar != null) {
            supportActionBar!!.hide()
        }
        // A standalone project screen overrides the title set above and adds the cubes button,
        // whose click toggles the drawer in onClick.
        if (parent == null && projectId.isNotEmpty()) {
            headerBar.setActivityName(
                getString(R.string.str_ideas),
                getActivityRef().get(),
                true
            )
            headerBar.setTextAwesomeButtonAction(
                R.drawable.main_menu_logo,
                R.string.far_fa_cubes,
                getActivityRef().get()
            )
        }

        // When module search is available, the search toolbar is themed and a tap on it opens the
        // header bar's search, which later calls isSearchUIEnable.
        if (KUtility.canDoModuleSearch(
                binding.searchBarToolBar,
                getActivityRef().get()!!
            )
        ) {
            MAThemeUtil.setViewThemeDarkBackground(binding.searchBarToolBar)
            MAThemeUtil.setSearchBtnTheme(binding.commonSearchBoxLayout.searchContainer)
            binding.searchBarToolBar.setOnClickListener { headerBar.activateSearch() }
        }
    }

    /**
     * Both tabs share one empty argument Bundle. The campaigns tab is left out only when the
     * server is 16.1 and the "enableIdeaCampaigns" preference is false; a single tab hides the tab
     * strip below.
     */
    private fun setupViewPager() {
        MAThemeUtil.setTabLayoutColor(
            getActivityRef().get()!!,
            binding.tabLayoutInner.tabs
        )
        val bundleFR = Bundle()
        val ideaListFragment: Fragment = IdeaListFragment()
        val ideaCampaignListFragment: Fragment = IdeaCampaignListFragment()
        ideaListFragment.arguments = bundleFR
        ideaCampaignListFragment.arguments = bundleFR
        pagerAdapter = ViewPagerAdapter(supportFragmentManager)
        var tabTitle = getString(R.string.str_idea_box)
        pagerAdapter.addFragment(ideaListFragment, tabTitle)
        if (!Utility.isServerVersion16_1(getActivityRef().get()) ||
            ConfigurationPreferencesManager.getInstance().mPref.getBoolean(
                "enableIdeaCampaigns",
                true
            )
        ) {
            tabTitle = getString(R.string.str_campaigns)
            pagerAdapter.addFragment(ideaCampaignListFragment, tabTitle)
        }
        // A saved index past the last tab, such as 1 after campaigns were disabled, is clamped by
        // ViewPager to the last page when applied below.
        currentPageIndex =
            PulsePreferencesUtility.get(getActivityRef().get()!!).getInt("idea_filter", 0)

        val tabLayout = binding.tabLayoutInner.tabs
        val viewPager = binding.viewpager
        // A limit of 2 covers both tabs, so switching between them does not destroy and recreate
        // either fragment's view.
        viewPager.offscreenPageLimit = 2
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                currentPageIndex = position
                expandTabLayout()
                // headerBar may not exist yet: the listener is attached before the adapter and
                // current item are set, which can report a selection before setupHeaderBar runs.
                if (this@IdeaListView::headerBar.isInitialized &&
                    Utility.isServerVersion16_1(getActivityRef().get())
                ) {
                    val filterButton: TextView? =
                        headerBar.getActionBtnTextByTag(R.drawable.feed_filter)
                    if (filterButton != null) {
                        // Same rule as in setupHeaderBar: the filter icon shows only on the ideas
                        // tab of the standalone screen, recolored from the saved "ideas_filter_by"
                        // value.
                        if (binding.viewpager.currentItem == 0 && projectId.isEmpty()) {
                            val filter = sharedSettingsPrefs.getString(
                                "ideas_filter_by",
                                "0,any,all_ideas"
                            ) ?: "0,any,all_ideas"
                            updateFilterIcon(filter)
                            show(filterButton)
                        } else {
                            hide(filterButton)
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        viewPager.adapter = pagerAdapter
        viewPager.currentItem = currentPageIndex
        tabLayout.setupWithViewPager(viewPager)
        // Only the field is reset here; the pager keeps the tab that was restored above.
        if (projectId.isEmpty()) {
            currentPageIndex = 0
        }
        if (pagerAdapter.count == 1) {
            hide(binding.tabLayoutInner.root)
        }
    }

    /**
     * The button is shown only when compose options exist and the screen was opened from side
     * navigation or inside a project; its touches are then handled by onTouch of this activity.
     */
    private fun setupComposeButton() {
        Utility.setComposeBtnColor(
            getActivityRef().get(),
            binding.composeLayout.composeBtn
        )
        // set compose touch listener

        val composeBtn: View = binding.composeLayout.composeBtn
        if (intent.hasExtra("from_side_navigation") && composeOptions.isNotEmpty() ||
            hasProjectMenu && composeOptions.isNotEmpty()) {
            composeBtn.setOnTouchListener(getActivityRef().get() as View.OnTouchListener)
            show(composeBtn)
        } else {
            hide(composeBtn)
        }
    }

    /**
     * Shows binding.filterText with the given text when visibility is true, otherwise hides it;
     * does nothing before binding is inflated.
     */
    fun updateFilterText(visibility: Boolean, text: String = "") {
        if (this::binding.isInitialized) {
            if (visibility) {
                show(binding.filterText)
                binding.filterText.text = text
            } else {
                hide(binding.filterText)
            }
        }
    }

    /**
     * Request mode 60 becomes a handler message with what 2, arg1 -130 and arg2 3, processed later
     * through handleUI; other modes are ignored.
     */
    override fun UIStale(requestMode: Int) {
        if (requestMode == 60) {
            mHandler.sendMessage(mHandler.obtainMessage(2, -130, 3))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun cacheModified(transaction: MTransaction): MResponse {
        val response = transaction.mResponse.response
        val mResponse = super.cacheModified(transaction)
        val requestType = transaction.requestType
        if (!mResponse.isHandled) {
            if (mResponse.isError) {
                val `in` = mHandler.obtainMessage(1, 4, requestType, mResponse.errorString)
                mHandler.sendMessage(`in`)
            } else if (requestType == 357 || requestType == 363 || requestType == 404 || requestType == 405) {
                val message =
                    mHandler.obtainMessage(1, 3, requestType, response)
                val data = transaction.mResponse.response["data"] as HashMap<String, Any>
                message.obj = (data["shouldLoadMore"] ?: false) as Boolean
                mHandler.sendMessage(message)
            }
        }
        return mResponse
    }

    /**
     * Re-expands the app bar with animation so the tabs come back into view after a page change or
     * a resume.
     */
    fun expandTabLayout() {
        if (this::binding.isInitialized)
            binding.appBar.setExpanded(true, true)
    }

    /**
     * Header image buttons are told apart by their tag: the add icon opens ShareScreen to post an
     * idea, passing projectId on a project screen, and the cubes icon toggles the drawer; other
     * views go to the base class.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        val id = v.id
        if (id == R.id.image_action_btn) {
            when (v.tag as Int) {
                R.drawable.action_add -> {
                    val intent = Intent(getActivityRef().get(), ShareScreen::class.java)
                    intent.putExtra("FILTER_STRING", getString(R.string.post_an_idea))
                    if (projectId.isNotEmpty()) {
                        intent.putExtra("projectId", projectId)
                    }
                    makeActivityPerfromed()
                    startActivity(intent)
                }
                R.drawable.main_menu_logo -> {
                    toggleDrawerLayoutNew()
                }
            }
        } else if (id == R.id.sort_action) {
            Log.e(TAG, "sort ideas")
        } else {
            super.onClick(v)
        }
    }

    /**
     * Maps without "pushType" are ignored; push types 1, 3 and 5 refresh the notification list,
     * and every other type is dropped.
     */
    override fun gotPush(hm: HashMap<*, *>) {
        Log.w(TAG, "gotPush - begin -$hm")
        if (hm.isEmpty() || !hm.containsKey("pushType")) {
            return
        }
        val pushType = hm["pushType"] as Int
        if (pushType == 1 || pushType == 3 || pushType == 5) {
            updateNotificationList(pushType)
        }
    }

    /**
     * Count updates (arg1 -133, sent by updateCounts) refresh the what's new icon on the
     * standalone screen. All other messages, including count updates on a project screen, go to
     * the fragment on the current tab when it is visible; since the pager holds only the two
     * fragment types, anything that is not the idea list is treated as the campaign list.
     */
    override fun handleUI(`in`: Message) {
        when {
            `in`.arg1 == -133 && projectId.isEmpty() -> {
                if (this::headerBar.isInitialized) {
                    headerBar.setWhatsNewIcon(
                        getActivityRef().get(),
                        Cache.allUnreadNotifyCount,
                        MAConversationCache.convUnreadCount
                    )
                }
            }
            else -> {
                supportFragmentManager
                if (this::pagerAdapter.isInitialized) {
                    val fragment = pagerAdapter.getItem(binding.viewpager.currentItem)
                    if (fragment.isVisible) {
                        if (fragment is IdeaListFragment) {
                            fragment.handleUI(`in`)
                        } else {
                            (fragment as IdeaCampaignListFragment).handleUI(`in`)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets both alpha and visibility, so showComposeBtn has to restore both.
     */
    override fun hideComposeBtn() {
        binding.composeLayout.composeBtn.apply {
            alpha = 0f
            visibility = View.GONE
        }
    }

    /**
     * Entering search hides the pager, tabs, search bar, bottom navigation and compose button
     * behind the search fragment; leaving restores them, bringing back the compose button only
     * when compose options exist.
     */
    override fun isSearchUIEnable(isVisible: Boolean) {
        if (isVisible) {
            attachSearchFragment()
            hideComposeBtn()
            hide(binding.tabsLayout)
            hide(binding.searchBarToolBar)
            hide(binding.bottomNavigation)
        } else {
            show(binding.viewpager)
            if (composeOptions.isNotEmpty()) {
                showComposeBtn()
            }
            hide(binding.container)
            show(binding.tabsLayout)
            show(binding.searchBarToolBar)
            show(binding.bottomNavigation)
        }
    }

    /**
     * Marks that this screen is starting a navigation, and passes the flag up to a
     * ProjectDetailsView parent so its own pause handling sees it too.
     */
    fun makeActivityPerfromed() {
        isKeyPressed = true
        isActivityPerformed = true
        val parent = parent
        if (parent != null) {
            if (parent is ProjectDetailsView) {
                parent.isActivityPerformed = true
            }
        }
    }

    /**
     * Builds the dialog from share actions fetched with true as the third argument, unlike the
     * false used when filling composeOptions.
     */
    override fun onMoreClick() {
        val filterArray = Utility.getAppsRelatedShareActions(
            getActivityRef().get(),
            "Ideas",
            true
        )
        Utility.openComposeDialog(getActivityRef().get(),
            ArrayList(listOf(*filterArray))
        ).show()
    }

    /**
     * When embedded, the back key is first forwarded to the parent and the tab saved. With a menu
     * drawer, an open or opening drawer is closed and the key consumed. Otherwise, unless "IDEA"
     * is the domain landing page, the drawer selection is moved back to the saved landing page
     * index, and the activity finishes. Without a drawer the base class decides.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (parent != null) {
                parent.onKeyDown(keyCode, event)
                saveFilterPosition()
            }
            if (mMenuDrawer != null) {
                val drawerState = mMenuDrawer.drawerState
                // drawer open or opening
                if (drawerState == MenuDrawer.STATE_OPENING || drawerState == MenuDrawer.STATE_OPEN) {
                    mMenuDrawer.closeMenu()
                    return true
                }
                val preferences: SharedPreferences = PulsePreferencesUtility.get(getActivityRef().get()!!)
                val landingPage = preferences.getString(
                    "domain_landing_page",
                    "D"
                )
                if (!landingPage.equals("IDEA", ignoreCase = true)) {
                    val index = preferences.getInt(
                        "landing_page_index",
                        Constants.DEFAULT_MODEL_POSITION
                    )
                    MenuDrawer.setSelectedIndex(index)
                    Utility.setActiveScreenPosition(getActivityRef().get(), index)
                    saveFilterPosition()
                    makeActivityPerfromed()
                }
                finish()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The screen is built only when a PushService instance exists; otherwise the intent is handed
     * to openScreenFromPendingIntent and init is not run.
     */
    override fun onMAMCreate(savedInstanceState: Bundle?) {
        Log.d(TAG, "onCreate:")
        super.onMAMCreate(savedInstanceState)
        if (PushService.getPushService() != null) {
            init()
        }
        else {
            openScreenFromPendingIntent(intent)
        }
    }

    /**
     * The IM listener is cleared on every pause. When no navigation was started here,
     * isActivityPerformed takes the inverse of the ProjectDetailsView parent's
     * isParentOnPauseCalled.
     */
    override fun onMAMPause() {
        val pushService = PushService.getPushService()
        pushService?.setGotIMListener(null)
        if (!isKeyPressed) {
            val parent = parent
            if (parent != null) {
                if (parent is ProjectDetailsView) {
                    isActivityPerformed = !parent.isParentOnPauseCalled
                }
            }
        }
        super.onMAMPause()
    }

    /**
     * Clearing isKeyPressed means the next pause takes its state from the parent unless
     * makeActivityPerfromed runs first.
     */
    override fun onMAMResume() {
        isKeyPressed = false
        super.onMAMResume()
        val action = intent.action
        if (action != null && (action == Intent.ACTION_VIEW || action == Intent.ACTION_SEARCH)) {

        }
        expandTabLayout()
    }

    /**
     * Home finishes a project screen and defers to the base class on the standalone screen; every
     * other item is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            makeActivityPerfromed()
            if (projectId.isNotEmpty()) {
                finish()
            } else {
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    override fun onServiceStartCompleted() {
        super.onServiceStartCompleted()
        isKeyPressed = false
    }

    /**
     * While the push service is marked running, a missing instance means only the feed count
     * listener is registered; an existing instance gets this activity as push notifier and IM
     * listener.
     */
    override fun onStart() {
        super.onStart()
        if (PushService.isRunning) {
            val pushService = PushService.getPushService()
            if (pushService == null) {
                registerFeedCountListener(getActivityRef().get())
            } else {
                pushService.registerPushNotifier(getActivityRef().get())
                pushService.setGotIMListener(getActivityRef().get())
            }
        }
    }

    /**
     * Saves the tab position and detaches from the push service and the feed count listener.
     */
    override fun onStop() {
        super.onStop()
        saveFilterPosition()
        val pushService = PushService.getPushService()
        if (pushService != null) {
            pushService.unRegisterPushNotifier(getActivityRef().get())
        }
        unRegisterFeedCountListener()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {

        if (v.id == binding.composeLayout.composeBtn.id) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    v.startAnimation(UiUtility.getAnimation(1.0f, 0.5f))
                }
                MotionEvent.ACTION_UP -> {
                    v.startAnimation(UiUtility.getAnimation(0.5f, 1.0f))
                    if (v.id == binding.composeLayout.composeBtn.id) {
                        Utility.openComposeDialog(getActivityRef().get(), composeOptions).show()
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    v.startAnimation(UiUtility.getAnimation(0.5f, 1.0f))
                }
            }
        } else {
            super.onTouch(v, event)
        }
        return true
    }

    /**
     * Re-runs onResume on the fragment at the pager's current position when it is visible, then
     * lets the base class refresh.
     */
    override fun refreshView() {
        val currentFragmentItem = adapter.getItem(binding.viewpager.currentItem)
        if (currentFragmentItem is Fragment && currentFragmentItem.isVisible) {
            currentFragmentItem.onResume()
        }
        super.refreshView()
    }

    /**
     * The query is written into the parent's header bar when embedded, otherwise into this one,
     * and then sent to the search fragment.
     */
    override fun searchItem(searchKey: String) {
        if (this::headerBar.isInitialized) {
            if (parent != null) {
                (parent as ProjectDetailsView).headerBar.setSearchQuery(searchKey)
            } else {
                headerBar.setSearchQuery(searchKey)
            }
            searchOnServer(searchKey)
        }
    }

    /**
     * Clearing the query makes the search fragment show recent searches again; non-empty text does
     * nothing here.
     */
    override fun filterQuery(searchQuery: String) {
        if (searchQuery.isEmpty()) {
            val fragment = supportFragmentManager
                .findFragmentByTag("SearchIdeaFragment")
            if (fragment != null) {
                (fragment as SearchIdeaFragment).attacheRecent()
            }
        }
    }

    /**
     * Each query is stored in RecentCache.recentlySearchHints before the keyboard is hidden and
     * the search fragment filters; if that fragment is not attached, only the hint is recorded.
     */
    override fun searchOnServer(query: String) {
        RecentCache.recentlySearchHints.add(query)
        Utility.hideKeyboard(getActivityRef().get())
        val fragment =
            supportFragmentManager.findFragmentByTag("SearchIdeaFragment")
        if (fragment != null && fragment is SearchIdeaFragment) {
            fragment.doFilter(query)
        }
    }

    /**
     * Builds the hint as the "search in" string followed by the plural idea name, and also writes
     * it into the search box's edit text.
     */
    override fun getHintText(): String {
        val hintStr =
            getString(R.string.str_search_in) + " " + ConfigurationCache.IdeaPluralName
        binding.commonSearchBoxLayout.filterEditText.setText(hintStr)
        return hintStr
    }

    /**
     * Opens ChooseHashTagsActivity with the idea category filter through filterLauncher, whose
     * callback applies the result, and slides it in from below.
     */
    private fun openCategoryFilter() {
        val intent =
            Intent(getActivityRef().get(), ChooseHashTagsActivity::class.java)
        intent.putExtra("class", "IdeaCategoryFilterFragment")
        filterLauncher.launch(intent)
        isActivityPerformed = true
        isOverridePendingTransition = true
        overridePendingTransition(
            R.anim.slide_in_up,
            R.anim.stay
        )
    }

    /**
     * FragmentPagerAdapter with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the fragment on the
     * current tab is resumed. Titles and fragments are kept in two parallel lists that addFragment
     * fills together.
     */
    class ViewPagerAdapter(manager: FragmentManager) :
        FragmentPagerAdapter(manager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val fragments: MutableList<Fragment> = ArrayList()
        private val titles: MutableList<String> = ArrayList()

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        /**
         * FragmentPagerAdapter may return a fragment the FragmentManager restored instead of the
         * one added; storing it back keeps getItem pointing at the instance on screen.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as Fragment
            fragments[position] = fragment
            return fragment
        }

        override fun getCount(): Int {
            return fragments.size
        }

        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }
    }

    /**
     * Shows the container and lets the base class attach its project join fragment there; does
     * nothing when no project was resolved.
     */
    fun setJointFragment() {
        val group = project
        if (group != null) {
            show(binding.container)
            super.attacheProjectJoinFragment(R.id.container, group)
        }
    }

    /**
     * Reads the query from the ProjectDetailsView parent's header bar when embedded, otherwise
     * from this activity's header bar.
     */
    fun getSearchQuery(): String {
        val projectDetailsView: ProjectDetailsView
        if (parent != null) {
            projectDetailsView = parent as ProjectDetailsView
            return projectDetailsView.headerBar.searchQuery()
        } else {
            return headerBar.searchQuery()
        }
    }

    override fun showComposeBtn() {
        binding.composeLayout.composeBtn.apply {
            alpha = 1f
            visibility = View.VISIBLE
        }
    }

    /**
     * Runs the base class handleUI directly, bypassing the forwarding to tab fragments in this
     * class's override.
     */
    fun superHandleUI(`in`: Message) {
        super.handleUI(`in`)
    }

    /**
     * Posts a count update with arg1 -133, which handleUI turns into a what's new icon refresh.
     */
    override fun updateCounts() {
        mHandler.sendMessage(mHandler.obtainMessage(2, -133, -133))
    }

    override fun updateWhatsNewChats() {
    }

    /**
     * Only on 16.1 servers: "0,any,all_ideas", compared ignoring case, means no filter and gets
     * the default header color; any other value, such as "3,any,all_ideas", gets the active filter
     * color.
     */
    fun updateFilterIcon(filter: String) {
        if (Utility.isServerVersion16_1(getActivityRef().get())) {
            val filterButton: TextView? =
                headerBar.getActionBtnTextByTag(R.drawable.feed_filter)
            if (filterButton != null) {
                if (filter.equals("0,any,all_ideas", ignoreCase = true)) {
                    filterButton.setTextColor(
                        ContextCompat.getColor(
                            this,
                            Utility.getHeaderBarDefaultFilterColor(this)
                        )
                    )
                } else {
                    filterButton.setTextColor(
                        ContextCompat.getColor(
                            this,
                            Utility.getHeaderBarFilterColor(this)
                        )
                    )
                }
            }
        }
    }

    /**
     * Fetches share actions for ideas and hides the compose button when there are none;
     * setupComposeButton and isSearchUIEnable rely on the stored list.
     */
    override fun updateUniversalComposeOptions() {
        val filterArray = Utility.getAppsRelatedShareActions(getActivityRef().get(),
            "Ideas", false)
        val options = ArrayList(listOf(*filterArray))

        if (options.isEmpty()) {
            hide(binding.composeLayout.composeBtn)
        }
        composeOptions = options
    }

    companion object {
        private const val TAG = "IdeaListView"
        var storedIdeaModel: Idea? = null
        var storedIdeaCampaignModel: IdeaCampaign? = null
        const val IDEAS = 0

        /**
         * Static entry points that take the activity and the clicked view and open the category
         * filter or the header search on that activity.
         */
        @JvmStatic
        fun onFilterClick(activity: IdeaListView, view: View) = activity.openCategoryFilter()
        @JvmStatic
        fun onSearchClick(activity: IdeaListView, view: View) = activity.headerBar.activateSearch()
     }

}
