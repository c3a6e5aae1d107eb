/*
 * Hosts a team list screen: a toolbar, an optional search entry, a compose button and a tab strip
 * over a view pager of BaseTeamFragment pages, with subclasses supplying the pages, the filter
 * category and the header bar contents. Setup runs in a fixed order in onMAMCreate, and
 * setupViewPager must assign adapterPager before currentFragment, result forwarding or list
 * refreshes are used. Finished transactions reach cacheModified, which turns them into mHandler
 * messages: what 1 carries the request type in arg1 and success or failure in arg2, and what 2
 * carries UI commands. handleUI then refreshes the current page, the search fragment or the
 * toolbar loader. Search mode hides the pager and tabs and shows a SearchTeamFragment in the
 * container, which receives local filtering and server search results.
 */
package com.ms.engage.ui

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.MotionEvent
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.MAConversationCache
import com.ms.engage.Cache.MATeamsCache
import com.ms.engage.Cache.Project
import com.ms.engage.Engage
import com.ms.engage.R
import com.ms.engage.callback.SearchBarListener
import com.ms.engage.databinding.TeamBaseLayoutBinding
import com.ms.engage.utils.Constants
import com.ms.engage.utils.GreaterThanElevenHelper
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.OnComposeActionTouch
import com.ms.engage.utils.PulsePreferencesUtility
import com.ms.engage.utils.SettingPreferencesUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar
import com.ms.engage.widget.TextAwesome

import java.lang.ref.SoftReference
import java.util.ArrayList
import java.util.HashMap

import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction
import ms.imfusion.model.MConversation

/**
 * Abstract activity for team list screens; it is its own compose-button touch listener, toolbar
 * search callback and recent-item click target.
 */
abstract class TeamBaseView : EngageBaseActivity(), OnComposeActionTouch, SearchBarListener,
    RecentItemClick {
    /**
     * Pulse preferences, read once in onMAMCreate to fill landingPage.
     */
    var mPrefs: SharedPreferences? = null
    /**
     * The getter is renamed because the explicit getHeaderBar() below would otherwise clash with
     * the property's generated getter on the JVM.
     */
    @get:JvmName("headerBarRef")
    var headerBar: MAToolBar ?= null
    /**
     * Read from "domain_landing_page" with "D" as the default when the key is absent.
     */
    var landingPage: String? = null
    /**
     * Soft reference to this activity, set first thing in onMAMCreate; most calls pass
     * instance.get() as the Context. Being lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @get:JvmName("instanceRef")
    lateinit var instance: SoftReference<TeamBaseView>
    /**
     * Null until onMAMCreate inflates the layout; read through binding, whose !! throws if
     * accessed before then.
     */
    private var _binding: TeamBaseLayoutBinding ?= null
    /**
     * Loaded from the PULSE_PREF key "temp_import_doc_path", and only when the launching intent
     * has extras.
     */
    var tempImportedDocPath: String? = null
    /**
     * Set from the "all" extra; the getter is renamed so it does not clash with the explicit
     * isAll() function.
     */
    @get:JvmName("isAllTab")
    var isAll = false
    /**
     * Set from the "my" extra, which is only checked when "all" is absent, so "all" wins when both
     * are present.
     */
    @get:JvmName("isMyTab")
    var isMy = false

    /** Returns the abstract attribute: whichTeam  */
    abstract val whichTeam: String?

    /** Returns the abstract attribute: filterCatID  */
    abstract fun getFilterCatID(): String

    /**
     * Must assign adapterPager (directly or via setAdapterPager); it runs after setupTabs in
     * onMAMCreate.
     */
    abstract fun setupViewPager()
    /**
     * Called only on ProjectFilterList and GroupFilterList screens, with the "prjCatFilter" extra
     * or "0" when it is missing.
     */
    abstract fun setFilterCatIdFromFilter(which: String?)
    abstract fun setFilterCatId(selectedCategoryID: String?)
    /**
     * Runs after loadIntentExtras, so it can read isAll, isMy and the restored category IDs.
     */
    abstract fun updateHeaderBar()

    // The screens built on this one reach these values both as properties and through getters.
    @get:JvmName("filterCatIDValue")
    val filterCatID: String
        get() = getFilterCatID()

    /**
     * Explicit JVM-style getters; each paired property has a JvmName-renamed getter so both
     * signatures can coexist.
     */
    fun getInstance(): SoftReference<TeamBaseView> = instance

    fun getHeaderBar(): MAToolBar? = headerBar

    fun getAdapterPager(): ViewPagerAdapter = adapterPager

    fun setAdapterPager(pager: ViewPagerAdapter) {
        adapterPager = pager
    }

    fun isAll(): Boolean = isAll

    fun isMy(): Boolean = isMy

    /**
     * Rebuilt by updateUniversalComposeOptions; an empty list hides the compose button.
     */
    private var composeOptions: ArrayList<String>? = null

    /**
     * Both accessors are renamed so they do not collide with getAdapterPager and setAdapterPager;
     * lateinit, so any read before setupViewPager assigns it throws.
     */
    @get:JvmName("adapterPagerRef")
    @set:JvmName("adapterPagerRef")
    lateinit var adapterPager: ViewPagerAdapter

    val binding: TeamBaseLayoutBinding
        get() = _binding!!

    /**
     * Order matters: instance and the binding must exist before the toolbar, search bar and
     * compose button use them, extras must be loaded before updateHeaderBar, and the pager before
     * compose options or pending intents.
     */
    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        // Created before anything else because the toolbar, theme and listener calls below all
        // dereference instance.get().
        instance = SoftReference(this)
        _binding = TeamBaseLayoutBinding.inflate(
            layoutInflater
        )
        // Passes the inflated root view to the base class's setMenuDrawer.
        super.setMenuDrawer(binding.getRoot())

        mPrefs = PulsePreferencesUtility.get(this)
        landingPage = mPrefs!!.getString("domain_landing_page", "D")
        // The toolbar wrapper binds to the layout's tool bar view and is kept in headerBar for all
        // later loader, badge and search calls.
        headerBar = MAToolBar(instance.get(), binding.toolBar)

        val appBBar: AppBarLayout = binding.appBar
        MAThemeUtil.setViewThemeDarkBackground(appBBar)

        val searchLayout =
            binding.searchLayout

        // The search bar is wired only when KUtility.canDoModuleSearch allows it; otherwise the
        // search layout is left as inflated, without a click listener.
        if (KUtility.canDoModuleSearch(searchLayout.getRoot(), instance.get()!!)) {
            headerBar!!.setSearchBar(this)
            MAThemeUtil.setSearchBtnTheme(searchLayout.searchContainer)

            binding.searchLayout.getRoot()
                .setOnClickListener { headerBar!!.activateSearch() }


            // Filter list screens keep the search entry hidden even when module search is allowed.
            if (this is ProjectFilterList || this is GroupFilterList) {
                binding.searchLayout.getRoot().hide()
            } else binding.searchLayout.getRoot().show()
        }

        val composeBtn: TextAwesome = binding.composeLayout.composeBtn
        Utility.setComposeBtnColor(instance.get(), composeBtn)
        // Touches on the compose button arrive in this class's onTouch, since instance.get() is
        // this activity.
        composeBtn.setOnTouchListener(instance.get())

        loadIntentExtras()
        updateHeaderBar()

        setupTabs()
        setupViewPager()
        updateUniversalComposeOptions()

        // A launch with extras may also route straight to another screen through
        // openScreenFromPendingIntent.
        if (intent.extras != null) {
            openScreenFromPendingIntent(intent)
        }
    }


    /**
     * Builds a hint with a leading icon: three spaces are prepended and an ImageSpan replaces the
     * first one with the search icon. With a 40 px text size the icon is bounded to 50 by 50 px.
     */
    private fun setFilterUI() {
        binding.searchBoxLayout.filterEditText.hint = getString(R.string.quick_find)

        val drawable =
            ContextCompat.getDrawable(this, R.drawable.search_icon)
        // Icon size is 1.25 times the text size
        val size = (binding.searchBoxLayout.filterEditText.textSize * 1.25).toInt()
        //Set the lower left and right coordinates of the picture, here to set the picture size
        drawable?.setBounds(0, 0, size, size)
        val hint: CharSequence = "   " + binding.searchBoxLayout.filterEditText.hint

        // create a SpannableString.
        val ss = SpannableString(hint)

        // drawable!! throws if the search icon cannot be loaded.
        ss.setSpan(ImageSpan(drawable!!), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.searchBoxLayout.filterEditText.hint = ss

        // Resets the text and leaves the field unfocusable until it is touched.
        updateFilterUI()
    }

    /**
     * Animates the app bar, and so the tab strip, back into full view; onMAMResume calls it so
     * tabs are visible again after returning.
     */
    fun expandTabLayout() {
        binding.appBar.setExpanded(true, true)
    }

    /**
     * Without extras nothing here runs, so isAll, isMy and tempImportedDocPath keep their
     * defaults.
     */
    private fun loadIntentExtras() {
        val extras = intent.extras
        if (extras != null) {
            tempImportedDocPath =
                getSharedPreferences(Constants.PULSE_PREF, MODE_PRIVATE).getString(
                    "temp_import_doc_path",
                    null
                )  // To retrive Imported File..

            // To show all/My Projects
            if (extras.containsKey("all")) {
                isAll = extras.getBoolean("all", false)
            } else if (extras.containsKey("my")) {
                isMy = extras.getBoolean("my", false)
            }

            // A fresh all or my view starts without the previously filtered project list.
            if (isAll || isMy) {
                MATeamsCache.allFilteredProjects.clear()
            }

            // Filter screens take the category from the extra. Other screens with a missing or "0"
            // category restore the saved project, group and department category IDs into Cache,
            // each defaulting to "0".
            if (this is ProjectFilterList || this is GroupFilterList) {
                setFilterCatIdFromFilter(extras.getString("prjCatFilter", "0"))
            } else if (extras.getString("prjCatFilter", "0") == "0") {
                // baseIntsance must already hold a live reference here, or the !! calls throw.
                val prefs =
                    SettingPreferencesUtility.get(baseIntsance!!.get()!!)
                Cache.selectedProjectCategoryID =
                    prefs.getString("selected_project_category_id", "0")
                Cache.selectedGroupCategoryID =
                    prefs.getString("selected_group_category_id", "0")
                Cache.selectedDepartmentCategoryID =
                    prefs.getString("selected_department_category_id", "0")
            }
        }
    }

    /**
     * On every return to the screen, recolors the filter icon for the current category and
     * re-expands the tab area.
     */
    override fun onMAMResume() {
        super.onMAMResume()
        updateFilterIconColor()
        expandTabLayout()
    }

    /**
     * true enters search mode: compose button, bottom navigation, search entry, tabs and pager are
     * hidden and the container shows a new SearchTeamFragment. false restores them, rebuilding the
     * notification badge from cached unread counts.
     */
    override fun isSearchUIEnable(IsStartSearch: Boolean) {
        if (IsStartSearch) {
            hideComposeBtn()

            binding.bottomNavigation.hide()
            headerBar!!.hideWhatsNewIcon()

            binding.searchLayout.getRoot().hide()
            binding.appBar.setExpanded(true)

            binding.tabLayout.tabs.hide()
            binding.container.show()
            binding.viewpager.hide()

            showSearchFragment()
        } else {
            showComposeBtn()

            binding.bottomNavigation.show()
            headerBar!!.setWhatsNewIcon(
                instance.get(),
                com.ms.engage.Cache.Cache.allUnreadNotifyCount,
                MAConversationCache.convUnreadCount
            )

            binding.searchLayout.getRoot().show()
            // Guest users never get the tab strip back.
            if (!Engage.isGuestUser) binding.tabLayout.tabs.show()
            binding.container.hide()
            binding.viewpager.show()
        }
    }


    /**
     * Removes any earlier SearchTeamFragment and installs a new one, so each search session starts
     * with fresh state.
     */
    private fun showSearchFragment() {
        val oldFragment =
            supportFragmentManager.findFragmentByTag("SearchTeamFragment")
        if (oldFragment != null) supportFragmentManager.beginTransaction()
            .remove(oldFragment).commitNow()
        val searchFragment = SearchTeamFragment()
        // commitNow runs the transaction synchronously, so the fragment's view may already exist
        // when it is checked below; setListData is skipped if it does not.
        supportFragmentManager.beginTransaction().replace(
            R.id.container,
            searchFragment,
            "SearchTeamFragment"
        ).commitNow()

        if (searchFragment.view != null) {
            searchFragment.setListData()
        }
    }


    /**
     * Holds pages and titles in two lists filled together by addFragment, so index i in each
     * refers to the same tab. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page
     * reaches the resumed state.
     */
    class ViewPagerAdapter(
        supportFragmentManager: FragmentManager
    ) : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val fragmentList = ArrayList<Fragment>()
        private val titleList = ArrayList<String>()
        internal fun addFragment(fragment: Fragment, title: String) {
            fragmentList.add(fragment)
            titleList.add(title)
        }

        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getItem(position: Int): Fragment {
            // Returns the stored instance instead of creating a new page; an index outside 0 to
            // count-1 throws.
            return fragmentList[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titleList[position]
        }
    }

    //To get current fragment
    val currentFragment: BaseTeamFragment
        get() {
            // Uses the pager's current index, so a page that is not a BaseTeamFragment throws
            // ClassCastException, and an unassigned adapterPager throws before that.
            return adapterPager.getItem(binding.viewpager.currentItem) as BaseTeamFragment
        }

    private fun setupTabs() {
        val tabLayout: TabLayout = binding.tabLayout.tabs

        MAThemeUtil.setTabLayoutColor(instance.get()!!, tabLayout)

        // setupWithViewPager follows later adapter changes on the pager, so the adapter assigned
        // afterwards by setupViewPager still fills the tabs.
        binding.tabLayout.tabs.setupWithViewPager(binding.viewpager)
    }

    override fun onMAMActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onMAMActivityResult(requestCode, resultCode, data)

        // Every result, whatever its request code, including the category chooser (8) and the team
        // creation screen (433), is forwarded to the visible page.
        currentFragment.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Opens the category chooser in single-selection mode for the current whichTeam; the result
     * comes back under SELECT_PROJECT_CATEGORY and is forwarded to the current page.
     */
    private fun openCategoryChooser() {
        val intent = Intent(
            instance.get(), CategoryChooserView::class.java
        )
        intent.putExtra("isMultipleSelection", false)
        intent.putExtra("fromCompose", false)
        intent.putExtra(
            "whichTeam",
            whichTeam
        )
        isActivityPerformed = true
        startActivityForResult(intent, SELECT_PROJECT_CATEGORY)
        isOverridePendingTransition = true
        // Slides the chooser up over a stationary screen.
        overridePendingTransition(
            R.anim.slide_in_up,
            R.anim.stay
        )
    }

    /**
     * Only acts when the toolbar has a filter action button. A filterCatID of "0" means no
     * category is chosen and gets the default color; any other ID gets the highlight color.
     */
    private fun updateFilterIconColor() {
        if (headerBar!!.getActionBtnTextByTag(R.drawable.feed_filter) != null) {
            if (filterCatID != "0") headerBar!!.getActionBtnTextByTag(R.drawable.feed_filter)
                .setTextColor(
                    ContextCompat.getColor(
                        instance.get()!!,
                        Utility.getHeaderBarFilterColor(instance.get()!!)
                    )
                )
            else headerBar!!.getActionBtnTextByTag(R.drawable.feed_filter)
                .setTextColor(
                    ContextCompat.getColor(
                        instance.get()!!,
                        Utility.getHeaderBarDefaultFilterColor(instance.get()!!)
                    )
                )
        }
    }


    /**
     * Clears the box and disables its cursor and focus; the first touch re-enables them. The
     * listener returns false so the EditText still handles that touch itself.
     */
    private fun updateFilterUI() {
        binding.searchBoxLayout.filterEditText.setText("")
        updateFilterCursorVisibility(false)

        binding.searchBoxLayout.filterEditText.setOnTouchListener { _, _ ->
            updateFilterCursorVisibility(true)
            false
        }
    }

    private fun updateFilterCursorVisibility(isVisible: Boolean) {
        binding.searchBoxLayout.filterEditText.isCursorVisible = isVisible
        binding.searchBoxLayout.filterEditText.isFocusable = isVisible
        binding.searchBoxLayout.filterEditText.isFocusableInTouchMode = isVisible
    }

    /**
     * Reads the filter box text length; the !! throws if the text is null.
     */
    fun isSearchTextEmpty(): Boolean {
        return binding.searchBoxLayout.filterEditText.text!!.length == 0
    }

    /**
     * Local filtering only reaches an existing SearchTeamFragment; with none present the query is
     * dropped.
     */
    override fun filterQuery(query: String) {
        val oldFragment =
            supportFragmentManager.findFragmentByTag("SearchTeamFragment")
        if (oldFragment != null && oldFragment is SearchTeamFragment) {
            oldFragment.doFilter(query)
        }
    }

    /**
     * Shows the query in the toolbar and starts a server search. Its result comes back as request
     * 291 through cacheModified and handleUI into the search fragment.
     */
    override fun searchItem(searchKey: String) {
        if (headerBar != null) {
            headerBar!!.setSearchQuery(searchKey)
            searchOnServer(searchKey)
        }
    }

    /**
     * Builds the option list the same way as updateUniversalComposeOptions, differing only in the
     * third argument, and opens it as a compose dialog.
     */
    override fun onMoreClick() {
        val optionArray = Utility.getAppsRelatedShareActions(
            instance.get(),
            "MangoProjects",
            true
        )
        val activity: Activity? = instance.get()
        val optionList = optionArray?.toList()
        // The !! calls throw if no options array or no dialog is returned.
        val dialog = Utility.openComposeDialog(activity, ArrayList(optionList!!))
        dialog!!.show()
    }

    /**
     * For the compose button, press shrinks it with an animation, and release restores it and
     * opens the compose dialog with freshly rebuilt options unless search is active. Other views
     * go to the base handler. Every event returns true, so the event counts as consumed.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (v.id == binding.composeLayout.composeBtn.getId()) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> v.startAnimation(UiUtility.getAnimation(1f, 0.5f))
                MotionEvent.ACTION_UP -> {
                    v.startAnimation(UiUtility.getAnimation(0.5f, 1f))
                    if (v.id == binding.composeLayout.composeBtn.getId()) {
                        if (!KUtility.isSearchActive(headerBar)) {
                            updateUniversalComposeOptions()
                            Utility.openComposeDialog(instance.get(), composeOptions).show()
                        }
                    }
                    // performClick keeps the view's click and accessibility handling running,
                    // since this listener consumes the touch.
                    v.performClick()
                }

                MotionEvent.ACTION_CANCEL -> v.startAnimation(UiUtility.getAnimation(0.5f, 1f))
            }
        } else {
            super.onTouch(v, event)
        }
        return true
    }

    /**
     * Recomputes composeOptions; the compose button is shown only when at least one option exists.
     * The !! throws if no options array is returned.
     */
    fun updateUniversalComposeOptions() {
        val optionArray = Utility.getAppsRelatedShareActions(
            instance.get(),
            "MangoProjects",
            false
        )
        val optionList = optionArray?.toList()
        composeOptions = ArrayList(optionList!!)

        if (!composeOptions!!.isEmpty()) {
            binding.composeLayout.composeBtn.show()
        } else binding.composeLayout.composeBtn.hide()
    }

    /**
     * Only alpha changes here; the visibility chosen by updateUniversalComposeOptions is kept.
     */
    override fun showComposeBtn() {
        binding.composeLayout.composeBtn.setAlpha(1f)
    }

    override fun hideComposeBtn() {
        binding.composeLayout.composeBtn.setAlpha(0f)
    }

    /**
     * Toolbar action buttons are told apart by their drawable tag: the filter icon opens the
     * category chooser, and the add icon opens AddEditTeamScreen for the current whichTeam with
     * request code 433.
     */
    override fun onClick(view: View?) {
        super.onClick(view)

        if (view!!.id == R.id.image_action_btn) {
            if (view.tag == R.drawable.feed_filter) openCategoryChooser()
            else if (view.tag == R.drawable.action_add) {
                val createTeams =
                    Intent(
                        instance.get(),
                        AddEditTeamScreen::class.java
                    )
                createTeams.putExtra("whichTeam", whichTeam)
                isActivityPerformed = true
                startActivityForResult(createTeams, 433)
            }
        }
    }

    /**
     * Matched cases return directly; only an unmatched arg1 under what 1 or 2 falls through to
     * super.handleUI, and any other what is dropped.
     */
    override fun handleUI(msg: Message) {
        if (msg.what == 1) {
            when (msg.arg1) {
                // Request 126, a join. Failure hides the loader and toasts the error unless it is
                // blank. Success builds a message such as have joined 'Design' followed by the
                // plural name and successfully, refreshes the project's action list and opens
                // ProjectDetailsView for the added project.
                126 -> {
                    val toastText: String
                    if (msg.arg2 == Constants.MSG_RESPONSE_FAILURE) {
                        val errorHashMap = msg.obj as HashMap<*, *>
                        val requestType =
                            errorHashMap["requestType"] as Int
                        val errString = errorHashMap["errString"] as String
                        headerBar!!.hideProgressLoaderInUI()
                        if (errString.trim { it <= ' ' }.length <= 0) {
                            return
                        }
                        toastText = errString
                    } else if (msg.arg2 == Constants.MSG_RESPONSE_SUCCESS) {
                        val map = msg.obj as HashMap<*, *>
                        val project = map["addedProject"] as Project
                        val selProject: MConversation = map["selProject"] as Project
                        val buffer = StringBuffer().append(getString(R.string.str_have_joined)).append(" '")
                            .append(selProject.name).append("' ")
                        var teamName = ConfigurationCache.ProjectPluralName
                        // teamType 2 uses the group plural name and 3 the department plural name;
                        // any other value keeps the project plural name.
                        if (selProject.teamType == 2) {
                            teamName = ConfigurationCache.GroupPluralName
                        } else if (selProject.teamType == 3) {
                            teamName = ConfigurationCache.DepartmentPluralName
                        }
                        buffer.append(teamName).append(" ").append(getString(R.string.successfully))
                            .append(".")
                        Cache.getInstance().buildProjectActionList(applicationContext, project)
                        toastText = buffer.toString()

                        val i = Intent(
                            instance.get(),
                            ProjectDetailsView::class.java
                        )
                        i.putExtra("projectId", project.id)
                        isActivityPerformed = true
                        startActivity(i)
                    } else {
                        return
                    }
                    MAToast.makeText(instance.get(), toastText, Toast.LENGTH_SHORT)
                    return
                }

                // Request 38: failure hides the loader and toasts a non-blank error; success hides
                // the loader and refreshes the current page.
                38 -> {
                    if (msg.arg2 == Constants.MSG_RESPONSE_FAILURE) {
                        val errorHashMap = msg.obj as HashMap<*, *>
                        val requestType =
                            errorHashMap["requestType"] as Int
                        val errString = errorHashMap["errString"] as String

                        // Hide the progress loader
                        headerBar!!.hideProgressLoaderInUI()

                        if (errString.trim { it <= ' ' }.length > 0) {
                            MAToast.makeText(instance.get(), errString, Toast.LENGTH_SHORT)
                        }
                    } else if (msg.arg2 == Constants.MSG_RESPONSE_SUCCESS) {
                        val errString = msg.obj as String
                        headerBar!!.hideProgressLoaderInUI()
                        updateListData()
                        errString.trim { it <= ' ' }.length
                    }
                    return
                }

                // Requests 53 and 429 refresh the current page on success, keeping its paging
                // position.
                53, 429 -> {
                    if (msg.arg2 == Constants.MSG_RESPONSE_SUCCESS) {
                        updateListData()
                    }
                    return
                }

                // Search results arrive with the search string as msg.obj and go to the search
                // fragment if it is still attached.
                291 -> {
                    if (msg.arg2 == Constants.MSG_RESPONSE_SUCCESS) {
                        val sx = supportFragmentManager.findFragmentByTag("SearchTeamFragment")
                        if (sx != null) {
                            (sx as SearchTeamFragment).setSearchData(msg.obj as String)
                        }
                    }
                    return
                }

                // These request types reload the current page from its first page.
                24, 428, 518, 519 -> {
                    if (msg.arg2 == Constants.MSG_RESPONSE_SUCCESS) {
                        // refresh the Teams Screen data
                        updateListData(true)
                    }
                    return
                }

                -131 -> return

                // A what 1 message with arg1 1 refreshes the current page regardless of arg2.
                1 -> {
                    updateListData()
                    return
                }
            }
        } else if (msg.what == 2) {
            when (msg.arg1) {
                -148 -> {
                    // arg1 -148 shows the toolbar progress loader.
                    headerBar!!.showProgressLoaderInUI()
                    return
                }

                -129 -> return

                -138 -> {
                    try {
                        // arg1 -138 toggles the counter: a positive value resets to 0 and 0 or
                        // less is incremented, so 0 becomes 1 and then 1 becomes 0 again.
                        if (Engage.autoLoginCounter > 0) {
                            Engage.autoLoginCounter = 0
                        } else {
                            Engage.autoLoginCounter++
                        }
                    } catch (e: Exception) {
                    }
                    return
                }

                Constants.MSG_OPTION_MENU -> {
                    GreaterThanElevenHelper.invalidateOptionsMenu(instance.get())
                    return
                }

                // With an empty project cache, the page refreshes only when
                // Cache.projectsRequestResponse is 2 or 3; the conditions below reject 1, -1 and
                // every other value. A non-empty cache refreshes unconditionally.
                2 -> {
                    if (MATeamsCache.projects.size == 0) {
                        val requestResponse = Cache.projectsRequestResponse
                        if (requestResponse == 1 || requestResponse == -1
                            || (requestResponse != 3 && requestResponse != 2)
                        ) {
                            return
                        }
                        val projects = MATeamsCache.projects
                        if (projects != null && projects.size != 0) {
                            return
                        }
                    }
                    updateListData()
                    return
                }

                // The page refreshes only while the project cache is null or empty.
                3 -> {
                    val projects = MATeamsCache.projects
                    if (projects != null && projects.size != 0) {
                        return
                    }
                    updateListData()
                    return
                }

                Constants.MSG_HIDE_PROGERSSBAR -> {
                    headerBar!!.hideProgressLoaderInUI()
                    return
                }

                -133 -> {
                    // Update Badge count on Unread notification count change .
                    if (headerBar != null) {
                        // arg1 -133 redraws the toolbar badge from the cached unread counts and
                        // refreshes the bottom menu when it exists.
                        headerBar!!.setWhatsNewIcon(
                            instance.get(),
                            com.ms.engage.Cache.Cache.allUnreadNotifyCount,
                            MAConversationCache.convUnreadCount
                        )
                        bottomMenuAdapter?.notifyDataSetChanged()
                    }
                    return
                }
            }
        } else {
            return
        }
        super.handleUI(msg)
    }

    /**
     * Skipped when the visible page has no view yet; isFirstPage true asks the page to reload from
     * its first page.
     */
    private fun updateListData(isFirstPage: Boolean = false) {
        if (this.currentFragment.view != null) {
            this.currentFragment.setListData(isFirstPage)
        }
    }

    /**
     * The base class handles the transaction first. Unhandled successes and the 38 and 126
     * failures are re-sent through mHandler as what 1 messages, and a handled error only hides the
     * loader. Every call that returns queues an options-menu refresh, and the base response is
     * returned unchanged.
     */
    override fun cacheModified(transaction: MTransaction): MResponse {
        val jsonObject = transaction.mResponse.response

        val mAResponse = super.cacheModified(transaction)
        val type = transaction.requestType
        if (!mAResponse.isHandled) {
            if (!mAResponse.isError) {
                // For types 24 and 428 with a data block, an empty teams list is checked against
                // the cache. For example, type 24 with 5 cached projects and zero returned teams
                // posts -131, which handleUI ignores.
                if (type == 24 || type == 428 || type == 518 || type == 519) {
                    val msgUIThread =
                        mHandler.obtainMessage(1, type, Constants.MSG_RESPONSE_SUCCESS)
                    msgUIThread.sendToTarget()
                    if (jsonObject["data"] != null && type != 518 && type != 519) {
                        val json = jsonObject["data"] as HashMap<*, *>
                        val json1 = json["teams"] as ArrayList<*>
                        if (((MATeamsCache.getInstance().getSizeByType("projects") > 0) && (json1.size == 0) && type == 24) || ((MATeamsCache.getInstance()
                                .getPinnedSizeByType("projects") > 0) && (json1.size == 0))
                        ) {
                            val msgUIThreadG = mHandler.obtainMessage(1, -131, Constants.MSG_RESPONSE_SUCCESS)
                            msgUIThreadG.sendToTarget()
                        }
                    }
                } else if (type == 53 || type == 429) {
                    val msgUIThreadG = mHandler.obtainMessage(1, type, Constants.MSG_RESPONSE_SUCCESS)
                    msgUIThreadG.sendToTarget()
                } else if (type == 291) {
                    // The search string comes from the request's extraInfo and travels as msg.obj,
                    // where the handleUI 291 case reads it.
                    val strToBeSearch = (transaction.extraInfo as HashMap<*, *>)
                        .get("strToBeSearch") as String

                    val msgSearchT = mHandler.obtainMessage(
                        1, type, Constants.MSG_RESPONSE_SUCCESS,
                        strToBeSearch
                    )
                    msgSearchT.sendToTarget()
                } else if (type == 126) {
                    // Builds the map read by the handleUI 126 case; successString is added too,
                    // though that case composes its own toast text.
                    val successCHashMap = transaction.extraInfo as HashMap<*, *>
                    val selectedConv = successCHashMap["project"] as Project
                    val conv = successCHashMap["addedProject"] as Project
                    val data = jsonObject["data"] as HashMap<*, *>

                    // Send a message to UI Thread
                    val successHashMap = HashMap<String, Any>()
                    successHashMap["selProject"] = selectedConv
                    successHashMap["addedProject"] = conv

                    // get the success string
                    successHashMap["successString"] = data["message"] as String

                    // Create message
                    val msgNew =
                        mHandler.obtainMessage(1, type, Constants.MSG_RESPONSE_SUCCESS, successHashMap)
                    msgNew.sendToTarget()
                }
            } else {
                val strErr = mAResponse.errorString

                // Only join (126) and 38 failures reach the UI; errors from other unhandled types
                // post nothing here.
                if (type == 38 || type == 126) {
                    val extraInfoHashMap = HashMap<String, Any>()

                    // Create a hashmap to send the data to UI Thread
                    extraInfoHashMap["requestType"] = type

                    // create the string for list of failed items.
                    extraInfoHashMap["errString"] = strErr

                    // create message for UI Thread
                    val msgUIThread =
                        mHandler.obtainMessage(1, type, Constants.MSG_RESPONSE_FAILURE, extraInfoHashMap)

                    // Finally send the message
                    msgUIThread.sendToTarget()
                }
            }
        } else {
            if (mAResponse.isError) {
                val msg =
                    mHandler.obtainMessage(2, Constants.MSG_HIDE_PROGERSSBAR, Constants.MSG_HIDE_PROGERSSBAR)
                msg.sendToTarget()
            }
        }
        val msg =
            mHandler.obtainMessage(2, Constants.MSG_OPTION_MENU, Constants.MSG_OPTION_MENU)
        msg.sendToTarget()
        return mAResponse
    }

    companion object {
        /**
         * Request code constants; SELECT_PROJECT_CATEGORY identifies the category chooser result.
         */
        const val PROJECT_DETAIL_VIEW: Int = 40

        /**
         * Static entry point that opens the toolbar search on a given screen; it throws if that
         * screen's headerBar is still null, and the view argument is ignored.
         */
        @JvmStatic
        fun activateSearchView(activity: TeamBaseView, view: View) = activity.headerBar!!.activateSearch()
        const val SELECT_PROJECT_CATEGORY = 8
    }
}
