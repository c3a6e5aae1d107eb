/*
 * Shows the trackers screen in one of two modes. With a non-empty projectId extra it shows one
 * project fragment in a container; otherwise it shows a two-tab pager of all and pinned trackers.
 * onMAMCreate picks the layout and reads preferences, then init builds the toolbar, fragments,
 * search bar and header actions. cacheModified turns finished requests into handler messages
 * carrying the request type and a status (3 success, 4 error), and handleUI passes them to the
 * fragment that getCurrentFragment returns. Opening search swaps a tagged SearchTrackerFragment
 * into the container, and closing search restores the normal view.
 */
package com.ms.engage.ui.trackers

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.MAConversationCache
import com.ms.engage.Cache.MATeamsCache
import com.ms.engage.EngageApp
import com.ms.engage.callback.SearchBarListener
import com.ms.engage.databinding.TrackerListLayoutBinding
import com.ms.engage.databinding.TrackerNavigationLayoutBinding
import com.ms.engage.storage.ConfigurationPreferencesManager
import com.ms.engage.ui.ProgressDialogHandler
import com.ms.engage.ui.ProjectBaseActivity
import com.ms.engage.ui.ProjectDetailsView
import com.ms.engage.ui.feed.FeedCallbackClickListener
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
import com.ms.engage.widget.PressEffectHelper
import com.ms.engage.widget.menudrawer.MenuDrawer
import java.lang.ref.WeakReference
import java.util.Locale
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

open class TrackersListView : ProjectBaseActivity(), OnComposeActionTouch, SearchBarListener {
    /**
     * Names of the header actions added by updateHeaderBar, rebuilt on each call; its size decides
     * whether the more menu is added.
     */
    val iconList = ArrayList<String>()
    private var layoutBinding: TrackerListLayoutBinding? = null
    /**
     * Throws if read before onMAMCreate assigns layoutBinding, so every view access must come
     * after that point.
     */
    val binding: TrackerListLayoutBinding
        get() = layoutBinding!!
    private var pulsePrefs: SharedPreferences? = null
    private var settingsPrefs: SharedPreferences? = null
    /**
     * Selected pager tab index (0 all, 1 pinned), restored from the "default_tracker_filter"
     * setting in init and saved again whenever a page is selected.
     */
    var currentHeader = 0
    /**
     * Label used in the title and search hint; init lowercases it when the user locale is Dutch.
     */
    var configTrackerName: String = ConfigurationCache.TrackersLabel

    lateinit var settingPref: SharedPreferences
    /**
     * Sort choice from the sort dialog: 0 for the by_sequence option, 1 for by_priority. In
     * project mode it is the only place the choice is kept.
     */
    var sortInt = 0
    /**
     * Assigned first in onMAMCreate; being lateinit, any method that reads it earlier throws.
     */
    lateinit var instance: WeakReference<TrackersListView>
    lateinit var headerBar: MAToolBar
    /**
     * When this activity is hosted inside a ProjectDetailsView (parent is non-null), the query
     * comes from the parent's toolbar; otherwise it comes from this screen's own toolbar.
     */
    val searchQuery: String?
        get() = (if ((parent != null)) (parent as ProjectDetailsView).headerBar
        else headerBar)?.searchQuery()

    /**
     * Stays null when no share actions exist for trackers, in which case the compose button is
     * hidden.
     */
    private var shareActions: ArrayList<String>? =
        null
    private lateinit var viewPagerAdapter: ViewPagerAdapter

    /**
     * Set by makeActivityPerfromed and cleared on resume; while it is set, onMAMPause does not
     * copy the parent's pause state.
     */
    var isKeyPressed: Boolean = false

    var moreOptionsPopup: PopupWindow? = null

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page, and the other page
     * stays started but not resumed.
     */
    inner class ViewPagerAdapter(fm: FragmentManager, fragment: ArrayList<BaseTrackerFragment>) :
        FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        val fragment: ArrayList<BaseTrackerFragment>

        init {
            this.fragment = fragment
        }

        override fun getCount(): Int {
            return fragment.size
        }

        override fun getItem(i: Int): Fragment {
            return fragment[i]
        }

        /**
         * Titles come from a fixed two-item list (0 all questions, 1 unwatch), so the pager must
         * never hold more than two fragments.
         */
        override fun getPageTitle(position: Int): CharSequence {
            val optionsArray = arrayListOf<String>(
                getString(
                    R.string.str_all_questions,
                    ""
                ),
                getString(R.string.unwatch)
            )
            return optionsArray[position]
        }
    }

    /**
     * Order matters here: the binding must exist before loadShareActions toggles the compose
     * button, and init runs last because it builds the toolbar and fragments from the intent and
     * preferences read before it.
     */
    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)

        instance = WeakReference(this)

        // Only a present and non-empty projectId selects the navigation layout, whose inner main
        // layout becomes the binding and whose root is given to the project menu drawer.
        if (intent != null && intent.extras != null && intent.extras!!.getString(
                "projectId"
            ) != null
            && intent.extras!!.getString("projectId")!!.isNotEmpty()
        ) {
            val menuBinding = TrackerNavigationLayoutBinding.inflate(layoutInflater)
            layoutBinding = menuBinding.mainLayout
            super.setProjectMenuDrawer(menuBinding.getRoot(), true)
        } else {
            layoutBinding = TrackerListLayoutBinding.inflate(layoutInflater)
            setMenuDrawer(binding.getRoot())
        }

        pulsePrefs = PulsePreferencesUtility.get(this)
        settingsPrefs = SettingPreferencesUtility.get(this)
        // Defaults to "D" when unset; onKeyDown compares it with "TRACKER" to decide whether to
        // reset the drawer selection.
        landingPage = pulsePrefs!!.getString("domain_landing_page", "D")!!
        loadShareActions()
        openScreenFromPendingIntent(intent)
        readIntent()
        init()
    }

    /**
     * In project mode the home button closes the screen and marks the activity as performed;
     * otherwise it opens or closes the side drawer.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (isProject) {
                super.onOptionsItemSelected(item)
                isActivityPerformed = true
                finish()
                return true
            } else {
                mMenuDrawer?.toggleMenu()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Back closes the drawer if it is opening or open; otherwise it finishes the screen. Example:
     * landing page "D" means the drawer index is first reset to the saved landing index so the
     * drawer highlights that screen. Other keys return false without reaching super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val drawerState = mMenuDrawer.drawerState
            if (drawerState != MenuDrawer.STATE_OPENING && drawerState != MenuDrawer.STATE_OPEN) {
                if (!landingPage.equals("TRACKER", ignoreCase = true)) {
                    val index = pulsePrefs!!.getInt("landing_page_index", Constants.DEFAULT_MODEL_POSITION)
                    MenuDrawer.setSelectedIndex(index)
                    Utility.setActiveScreenPosition(instance.get(), index)
                    makeActivityPerfromed()
                }
                finish()
            } else {
                mMenuDrawer.closeMenu()
            }
            return true
        }
        return false
    }

    //Project Trackers
    protected var projID: String? = ""
    /**
     * Set from the mere presence of the projectId key, while the fragment choice in init depends
     * on the value being non-empty.
     */
    var isProject: Boolean = false
    /**
     * Copy of the project id kept for setJointFragment.
     */
    var projectIDLocal: String = ""

    @SuppressLint("DefaultLocale")
    private fun init() {
        headerBar = MAToolBar((instance.get()), binding.toolbar)
        configTrackerName = ConfigurationCache.TrackersLabel
        settingPref = SettingPreferencesUtility.get(this)
        currentHeader = settingPref.getInt("default_tracker_filter", currentHeader)
        val languageCode = settingPref.getString("user_locale", getString(R.string.default_lang))!!
        if (languageCode.equals(Constants.LANGUAGE_DUTCH, ignoreCase = true)) {
            configTrackerName = configTrackerName.lowercase(Locale.getDefault())
        }

        if (intent.extras?.containsKey("projectId") == true) {
            projectId = intent.extras!!.getString("projectId", "")
            projectIDLocal = projectId
            isProject = true
        } else {
            projectId = ""
            isProject = false
        }
        // Project mode hides the tabs and resets the sort to 0, so each project screen starts
        // sorted by the first option.
        if (projectId.isNotEmpty()) {
            binding.tabLayoutInner.tabs.hide()
            sortInt = 0
            showProjectTrackerFragment()
        } else {
            setupViewPager()
        }
        // Touches on the compose button are handled by onTouch, which animates the button and
        // opens the compose dialog.
        binding.composeLayout.composeBtn.let {
            Utility.setComposeBtnColor(instance.get(), it)
            it.setOnTouchListener(instance.get())
        }
        setFilterUI()
        updateHeaderBar()
    }

    /**
     * The fragment is added under the tag "ProjectTrackerFragment" so that getCurrentFragment and
     * the search toggle can find it later.
     */
    private fun showProjectTrackerFragment() {
        binding.fragmentContainer.show()
        binding.viewpager.hide()
        val fm = this.supportFragmentManager
        val ft = fm.beginTransaction()
        ft.replace(
            R.id.fragment_container,
            ProjectTrackerFragment.getInstance(),
            "ProjectTrackerFragment"
        ).commit()
    }

    private fun setupViewPager() {
        binding.tabLayoutInner.tabs.visibility = View.VISIBLE
        binding.tabLayoutInner.tabs.tabMode =
            TabLayout.MODE_FIXED
        MAThemeUtil.setTabLayoutColor(instance.get()!!, binding.tabLayoutInner.tabs)
        binding.viewpager.visibility =
            View.VISIBLE
        // A limit of 2 keeps both pages alive while switching tabs, so neither list is rebuilt on
        // a swipe.
        binding.viewpager.offscreenPageLimit =
            2
        val fragment = ArrayList<BaseTrackerFragment>()
        fragment.add(AllTrackerFragment.getInstance())
        fragment.add(PinnedTrackerFragment.getInstance())
        viewPagerAdapter =
            ViewPagerAdapter(supportFragmentManager, fragment)
        binding.viewpager.adapter =
            viewPagerAdapter


        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The selected page is written to ConfigurationCache and to the settings store, so the
            // next init reopens the same tab. The app bar is expanded again so the tabs stay
            // visible.
            override fun onPageSelected(pos: Int) {
                currentHeader = pos
                ConfigurationCache.notesFilter = currentHeader
                settingPref.edit().putInt("default_tracker_filter", currentHeader)
                    .apply()
                Utility.hideKeyboard(instance.get() as Activity?)
                binding.appBar.setExpanded(true, true)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // The tabs take their labels from getPageTitle. The stored page is applied after linking
        // so the tab indicator follows it.
        binding.tabLayoutInner.tabs.setupWithViewPager(binding.viewpager)
        binding.viewpager.currentItem = currentHeader
    }

    /**
     * Shows the compose button only when at least one share action exists for "Trackers", and
     * keeps the actions for the compose dialog.
     */
    private fun loadShareActions() {
        val actions = Utility.getAppsRelatedShareActions(
            instance.get(), "Trackers", false
        )
        if (actions.isNotEmpty()) {
            binding.composeLayout.composeBtn.show()
            shareActions = ArrayList<String>(
                listOf(*actions)
            )
        } else {
            binding.composeLayout.composeBtn.hide()
        }
    }


    private fun openTeamFilter() {
        binding.appBar.setExpanded(true, true)
    }

    /**
     * Handles the header sort and menu buttons (identified by their drawable tag) and the two
     * options in the sort dialog. Example, outside a project: trackerFilter is 0 and the user taps
     * by_priority, so sortInt becomes 1, the choice is stored and the list refreshes. Tapping the
     * current option only closes the dialog. In a project every tap refreshes.
     */
    override fun onClick(view: View?) { val v = view!!
        if ((v.id == R.id.image_action_btn)) {
            val tag = v.tag as Int
            if (tag == R.drawable.sort_action) showSortPopup()
            else if (tag == R.drawable.main_menu_logo) toggleDrawerLayoutNew()
        } else if ((v.id == R.id.by_sequence) || (v.id == R.id.by_priority)) {
            sortInt = if (v.id == R.id.by_sequence) 0 else 1
            if ((sortInt != ConfigurationCache.trackerFilter) || projectId.length > 0) {
                if ((projectId.isEmpty())) {
                    openTeamFilter()
                    ConfigurationCache.trackerFilter = sortInt
                    ConfigurationPreferencesManager.getInstance(baseContext)
                        .setValue(
                            "default_tracker_filter",
                            ConfigurationCache.trackerFilter
                        )
                }
                // Shows the refresh spinner before reloading, and expects a current fragment to
                // exist.
                getCurrentFragment()!!.binding.swipeRefreshLayout.isRefreshing = true
                getCurrentFragment()!!.onRefresh()
            }
            // The option ids exist only in the sort dialog's layout, so sortDialog has been
            // created by showSortPopup before this runs.
            sortDialog!!.dismiss()
        } else {
            super.onClick(v)
        }
    }

    private var sortDialog: AlertDialog? = null
    /**
     * Builds the sort dialog from the task sort layout, relabels two options and hides the third.
     * It then marks the active choice with a checkmark. The active choice is sortInt in a project
     * and ConfigurationCache.trackerFilter otherwise.
     */
    fun showSortPopup() {
        val sortBy = if (projectId.isNotEmpty()) sortInt else ConfigurationCache.trackerFilter
        val sortActionLayout = LayoutInflater.from((instance.get())).inflate(
            R.layout.task_sort_layout,
            null
        )
        sortDialog = AlertDialog.Builder(this).setTitle(R.string.str_sort_by).setView(
            sortActionLayout
        ).create()
        sortDialog!!.setCanceledOnTouchOutside(true)

        var tvSortByTitle =
            sortActionLayout.findViewById<TextView?>(R.id.by_sequence)
        val tvSortByLastActivity =
            sortActionLayout.findViewById<TextView?>(R.id.by_priority)
        val tvSortByPriority =
            sortActionLayout.findViewById<TextView?>(R.id.by_due_date)

        tvSortByTitle!!.setText(R.string.notes_sort_by_title)
        tvSortByLastActivity!!.setText(R.string.str_last_submission)
        tvSortByPriority!!.setVisibility(View.GONE)
        val mainLayout = sortActionLayout.findViewById<View?>(R.id.mainLayout)
        mainLayout!!.setMinimumWidth(
            UiUtility.dpToPx(
                (instance.get()),
                230f
            )
        )

        tvSortByTitle.setOnClickListener(this)
        tvSortByLastActivity.setOnClickListener(this)
        PressEffectHelper.attach(tvSortByTitle)
        PressEffectHelper.attach(tvSortByLastActivity)
        // The variable is reused as the checked option. With sortBy 1 the checkmark moves to the
        // last-submission option; otherwise it stays on the title option.
        if (sortBy == 1) tvSortByTitle = tvSortByLastActivity

        tvSortByTitle!!.setEms(8)
        tvSortByTitle.setCompoundDrawablePadding(4)
        val drawable =
            ContextCompat.getDrawable((instance.get()!!), R.drawable.checkmark)

        // For any app type other than 6, the checkmark is tinted with theme_color; for 6 it keeps
        // its own colour.
        if (EngageApp.getAppType().toInt() != 6) {
            drawable!!.setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(
                        (instance.get()!!),
                        R.color.theme_color
                    ), PorterDuff.Mode.SRC_IN
                )
            )
        }
        tvSortByTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        if (sortDialog != null) sortDialog!!.setOnDismissListener { di -> dismissDialog(di) }
        UiUtility.showThemeAlertDialog(
            sortDialog,
            (instance.get()),
            getString(R.string.str_sort_by)
        )
    }

    /**
     * In project mode the search fragment takes priority while search is pushed, and the project
     * fragment is used after it. It returns null if neither tag is found. Outside a project it
     * returns the pager page currently shown, or null before setupViewPager has run.
     */
    fun getCurrentFragment(): BaseTrackerFragment? {
        if (isProject) {
            var fragment: BaseTrackerFragment
            if (isSearchFragmentPushed && supportFragmentManager.findFragmentByTag("SearchTrackerFragment") != null) {
                fragment =
                    supportFragmentManager.findFragmentByTag("SearchTrackerFragment") as BaseTrackerFragment
            } else if (supportFragmentManager.findFragmentByTag("ProjectTrackerFragment") != null) {
                fragment =
                    supportFragmentManager.findFragmentByTag("ProjectTrackerFragment") as BaseTrackerFragment
            } else {
                return null
            }
            return fragment
        } else {
            if (!this::viewPagerAdapter.isInitialized) {
                return null
            } else {
                return viewPagerAdapter.getItem(binding.viewpager.currentItem) as BaseTrackerFragment
            }
        }
    }

    var isSearchFragmentPushed: Boolean = false
    /**
     * Opening search hides the compose button, tabs, pager and search bar and shows the container
     * holding the search fragment. Closing search shows them again. In a project, the search
     * fragment is then replaced by a new project fragment, since both share the same container.
     */
    override fun isSearchUIEnable(isVisible: Boolean) {
        if (isVisible) {
            attachSearchFragment()
            hideComposeBtn()
            binding.composeLayout.composeBtn.visibility = View.GONE
            binding.bottomNavigation.visibility = View.GONE
            binding.searchBar.visibility = View.GONE
            binding.tabLayout.visibility = View.GONE
            binding.viewpager.visibility = View.GONE
            binding.fragmentContainer.visibility = View.VISIBLE
            if(isProject){
                headerBar.setActivityName(configTrackerName, instance.get(),false)
                isSearchFragmentPushed = true
            }
        } else {
            showComposeBtn()
            if (shareActions != null && !shareActions!!.isEmpty()) {
                binding.composeLayout.composeBtn.visibility = View.VISIBLE
            }
            binding.bottomNavigation.visibility = View.VISIBLE
            binding.searchBar.visibility = View.VISIBLE
            if (isProject) {
                isSearchFragmentPushed = false
                headerBar.setActivityName(configTrackerName, instance.get(),true)
                val fragment = supportFragmentManager.findFragmentByTag("SearchTrackerFragment")
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                // Expects the search fragment attached by an earlier open, because removing a null
                // fragment throws.
                fragmentTransaction.remove(fragment!!).replace(R.id.fragment_container,
                    ProjectTrackerFragment.getInstance(),
                    "ProjectTrackerFragment").commit()
            } else {
                binding.tabLayout.visibility = View.VISIBLE
                binding.viewpager.visibility = View.VISIBLE
                binding.fragmentContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Reuses an existing search fragment if there is one. Its list is refreshed directly only if
     * its view already exists; a new fragment has no view until the transaction runs.
     */
    private fun attachSearchFragment() {
        val fragmentManager = supportFragmentManager
        var fragment = fragmentManager.findFragmentByTag("SearchTrackerFragment")
        if (fragment == null) {
            fragment = SearchTrackerFragment()
        }
        fragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, "SearchTrackerFragment").commit()
        if (fragment.view != null) {
            (fragment as SearchTrackerFragment).setListData()
        }
    }

    /**
     * Only alpha changes here, so the button keeps its place in the layout and still receives
     * touches.
     */
    override fun showComposeBtn() {
        binding.composeLayout.composeBtn.alpha = 1f
    }

    override fun hideComposeBtn() {
        binding.composeLayout.composeBtn.alpha = 0f
    }

    /**
     * Messages with what 1 and request type 575, 576, 577 or 579 go to the current fragment, and
     * are dropped if there is none. All other messages go to the base activity through
     * handleUiInParent.
     */
    override fun handleUI(message: Message?) {
        headerBar.hideProgressLoaderInUI()
        if (message!!.what == 1) {
            val msgType = message.arg1
            if ((msgType == 575) || (msgType == 576)
                || (msgType == 577)
            ) {
                headerBar.hideProgressLoaderInUI()
                if (getCurrentFragment() == null) return
                getCurrentFragment()!!.handleUI(message)
                return
            } else if ((msgType == 579)) {
                if (getCurrentFragment() == null) return
                getCurrentFragment()!!.handleUI(message)
                return
            }
        }
        handleUiInParent(message)
    }

    fun handleUiInParent(message: Message) {
        super.handleUI(message)
    }

    /**
     * Filters locally within the attached search fragment; nothing happens while it is not
     * attached.
     */
    override fun filterQuery(searchQuery: String) {
        val taggedFragment = supportFragmentManager.findFragmentByTag("SearchTrackerFragment")
        if (taggedFragment != null) {
            (taggedFragment as SearchTrackerFragment).doFilter(searchQuery)
        }
    }

    override fun searchOnServer(query: String) {
    }

    /**
     * Must run before getHintText, which writes into filterEditText. The search bar is attached to
     * the parent's toolbar when the screen is hosted, and themed only when the screen stands
     * alone.
     */
    fun setFilterUI() {
        filterEditText = binding.commonSearchBoxLayout.filterEditText
        if (KUtility.canDoModuleSearch(
                binding.commonSearchBoxLayout.searchContainer,
                instance.get()!! )
        ) {
            if ((parent != null)) {
                (parent as ProjectDetailsView).headerBar.setSearchBar(instance.get())
            } else {
                headerBar.setSearchBar(instance.get())
                MAThemeUtil.setViewThemeDarkBackground(binding.searchBar)
                MAThemeUtil.setSearchBtnTheme(binding.commonSearchBoxLayout.searchContainer)
            }
            binding.commonSearchBoxLayout.searchContainer.setOnClickListener(
                FeedCallbackClickListener(this, 8))
        }
    }

    /**
     * When hosted inside a project screen, the sort button lives on the parent's toolbar, so that
     * toolbar's button is shown or hidden instead.
     */
    fun showHideHeaderBarSortAction(isVisible: Boolean) {
        var actionBtn = headerBar.getActionBtnTextByTag(R.drawable.sort_action)
        if ((parent != null) && projectId.isNotEmpty()) {
            actionBtn = (parent as ProjectDetailsView).headerBar.getActionBtnTextByTag(
                R.drawable.sort_action
            )
        }
        if (actionBtn != null) {
            if (isVisible) actionBtn.show()
            else actionBtn.hide()
        }
    }

    var filterEditText: TextView? = null
    /**
     * Besides returning the hint, it writes the hint into the search box text.
     */
    override fun getHintText(): String {
        val hintStr = getString(R.string.str_search_in) + " " + configTrackerName
        filterEditText!!.text = hintStr
        return hintStr
    }

    public override fun onMAMResume() {
        super.onMAMResume()
        isKeyPressed = false
    }

    /**
     * While hosted and not leaving through the back key, this screen counts as performed only if
     * the parent's own pause has not been called.
     */
    public override fun onMAMPause() {
        if (!isKeyPressed) {
            if (parent != null) {
                this.isActivityPerformed = !(parent as ProjectDetailsView).isParentOnPauseCalled
            }
        }
        super.onMAMPause()
    }

    /**
     * Marks this screen and its host, if any, as performed, so the pause and navigation logic
     * treat the exit as intended.
     */
    fun makeActivityPerfromed() {
        isKeyPressed = true
        this.isActivityPerformed = true
        if (parent != null) {
            (parent as ProjectDetailsView).isActivityPerformed = true
        }
    }

    /**
     * For request code 1000 with RESULT_OK, the pinned list is rebuilt if the current fragment has
     * that tag; otherwise the pager is notified. A refresh follows only when result data came
     * back. Other request codes go to the base class.
     */
    override fun onMAMActivityResult(requestCode: Int, resultCode: Int, response: Intent?) {
        Log.e("Request Code$requestCode", "Result Code$resultCode")
        when (requestCode) {
            1000 -> {
                if (resultCode == RESULT_OK) {
                    val currentFragment = getCurrentFragment()
                    if ("PinnedNotesFragment" == currentFragment?.tag) currentFragment?.buildListView()
                    else if (this::viewPagerAdapter.isInitialized) viewPagerAdapter.notifyDataSetChanged()
                    if (response != null) getCurrentFragment()?.onRefresh()
                }
            }

            else -> {
                super.onMAMActivityResult(requestCode, resultCode, response)
            }
        }
    }

    /**
     * Adds the more menu when exactly two icons are present or when forced. It returns the result
     * of showMoreDialog, which updateHeaderBar uses to skip the notification icon.
     */
    private fun addMoreMenu(forceAdd: Boolean): Boolean {
        if ((iconList.size == 2) || forceAdd) {
            val moreActions = ArrayList<HeaderIconModel>()
            HeaderIconUtility.addUniversalMenuItems(
                iconList, moreActions,
                ConfigurationCache.TrackersLabel,
                "tracker", instance.get()!!
            )
            return HeaderIconUtility.showMoreDialog(
                moreActions,
                headerBar,
                instance.get()!!
            )
        }
        return false
    }

    /**
     * Rebuilds every header action from scratch. Example, outside a project: sort plus chat gives
     * two icons, so the more menu is added and, if that returns true, no notification icon
     * follows. With sort alone and a notification icon, two icons remain, so the more menu is
     * forced when Solr search is on.
     */
    fun updateHeaderBar() {
        headerBar.removeAllActionViews()
        iconList.clear()

        headerBar.setTextAwesomeButtonAction(
            R.drawable.sort_action,
            R.string.far_fa_exchange,
            instance.get()
        )

        // A standalone project screen gets a back-style title and a main-menu button; otherwise
        // the title gets the other flag set.
        if ((parent == null) && (projectId.isNotEmpty())) {
            headerBar.setActivityName(
                configTrackerName, instance.get(),
                true
            )
            headerBar.setTextAwesomeButtonAction(
                R.drawable.main_menu_logo,
                R.string.far_fa_cubes,
                instance.get()
            )
        } else {
            headerBar.setActivityName(
                configTrackerName, instance.get(),
                false,
                false,
                true
            )
        }
        iconList.add("SORT")
        if (!isProject) {
            if (headerBar.setWhatsNewIcon(
                    instance.get(), Cache.allUnreadNotifyCount,
                    MAConversationCache.convUnreadCount
                )
            ) iconList.add("Chat")
            val isFinished = addMoreMenu(false)
            if (!isFinished && headerBar.showNotificationIcon(instance.get())) iconList.add(
                "NOTIFICATION"
            )
            if (iconList.size < 3) {
                if (ConfigurationCache.isSolrBaseSearch) {
                    addMoreMenu(true)
                }
            }
        }

        // When hosted inside a parent, the parent's toolbar is used, so this screen's action bar
        // is hidden.
        if ((parent != null) && supportActionBar != null) supportActionBar!!.hide()
    }

    /**
     * Every touch is consumed because the method always returns true. For the compose button,
     * press dims it and release restores it, opens the compose dialog and then calls performClick.
     * Touches on other views go to super.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (v.id == binding.composeLayout.composeBtn.id) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    val btnAnimation = UiUtility.getAnimation(
                        1f,
                        0.5f
                    )
                    v.startAnimation(btnAnimation)
                }

                MotionEvent.ACTION_UP -> {
                    val alphaAnimation = UiUtility.getAnimation(
                        0.5f,
                        1f
                    )
                    v.startAnimation(alphaAnimation)
                    if (v.id == binding.composeLayout.composeBtn.id) {
                        Utility.openComposeDialog((instance.get()) as Activity, shareActions).show()
                    }
                    v.performClick()
                }

                MotionEvent.ACTION_CANCEL -> {
                    val alphaAnimation1 = UiUtility.getAnimation(
                        0.5f,
                        1f
                    )
                    v.startAnimation(alphaAnimation1)
                }
            }
        } else super.onTouch(v, event)
        return true
    }

    /**
     * Requests the share actions with the flag set to true, unlike loadShareActions, and opens the
     * compose dialog with them.
     */
    override fun onMoreClick() {
        val actions = Utility.getAppsRelatedShareActions(
            instance.get(), "Trackers", true
        )
        val actionList = actions?.toList()
        Utility.openComposeDialog(
            (instance.get() as Activity),
            ArrayList(actionList!!)
        )!!
            .show()
    }

    /**
     * The base class runs first, and an already handled response is returned as is. For request
     * types 575–577 and 579, the handler gets what 1, the type in arg1, and 3 for success or 4 for
     * error in arg2, which handleUI routes by type. On error the object sent is the error text, or
     * null when the code is "1003".
     */
    override fun cacheModified(transaction: MTransaction): MResponse {
        val response = super.cacheModified(transaction)
        val requestType = transaction.requestType
        if (response.isHandled) {
            return response
        }

        if (response.isError) {
            // The progress dialog tagged "DIALOG" is closed on any error before the message is
            // posted.
            ProgressDialogHandler.dismiss(this, "DIALOG")
            var message: String? = response.errorString
            if ((response.code != null && response.code.trim { it <= ' ' }
                    .isNotEmpty() && response.code.equals("1003", ignoreCase = true))) {
                message = null
            }
            when (requestType) {
                575, 576, 577 -> {
                    mHandler!!.sendMessage(
                        mHandler!!.obtainMessage(
                            1,
                            requestType,
                            4,
                            message
                        )
                    )
                    return response
                }

                579 -> {
                    mHandler!!.sendMessage(
                        mHandler!!.obtainMessage(
                            1,
                            requestType,
                            4,
                            message
                        )
                    )
                    return response
                }
            }
        } else {
            when (requestType) {
                575, 576, 577 -> {
                    mHandler!!.sendMessage(
                        mHandler!!.obtainMessage(
                            1,
                            requestType,
                            3,
                            transaction.extraInfo
                        )
                    )
                    return response
                }

                579 -> {
                    mHandler!!.sendMessage(
                        mHandler!!.obtainMessage(
                            1,
                            requestType,
                            3,
                            requestType
                        )
                    )
                    return response
                }
            }
        }
        // Request types not matched above keep the base class handling done at the start.
        return response
    }

    companion object {
        @JvmStatic
        fun onSearchIconClick(
            trackersListView: TrackersListView,
            view: View
        ) {
            // Static entry point for the header search icon, which takes the screen as an
            // argument.
            activateSearchFromHeader(trackersListView, view)
        }

        private fun activateSearchFromHeader(
            trackersListView: TrackersListView,
            view: View) {
            // Search opens on the parent's toolbar when the screen is hosted inside a project
            // screen, because that toolbar holds the search bar.
            val barSearch: MAToolBar = if ((trackersListView.parent != null)) (trackersListView.parent as ProjectDetailsView).headerBar
            else trackersListView.headerBar
            barSearch.activateSearch()
        }

        private fun dismissDialog(di: DialogInterface) {
            di.dismiss()
        }
    }

    /**
     * Shows the container and puts the project join view into it, using the project looked up in
     * MATeamsCache by the id saved in init.
     */
    fun setJointFragment() {
        binding.fragmentContainer.visibility = View.VISIBLE
        attacheProjectJoinFragment(
            R.id.fragment_container,
            MATeamsCache.getProject(projectIDLocal)
        )
    }
}
