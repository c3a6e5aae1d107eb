/*
 * Shows notes in a three-tab pager (all, pinned, mine), with a header bar of action icons, a sort
 * dialog, a search mode that swaps the pager for a search fragment, and a compose button.
 * onMAMCreate must run first, because it sets the weak self-reference and the view binding that
 * every other member reads. Request results reach cacheModified, which packs each one into a
 * Message and posts it to mHandler. The what field is 1, arg1 is the request type, and arg2 is 3
 * for success or 4 for error. handleUI then hands these messages to the fragment on the visible
 * tab. The chosen tab and sort order live in ConfigurationCache and are also written to
 * ConfigurationPreferencesManager, so they are restored on the next launch.
 */
package com.ms.engage.ui

import android.annotation.SuppressLint
import android.app.Activity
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
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.MAConversationCache
import com.ms.engage.EngageApp
import com.ms.engage.R
import com.ms.engage.callback.SearchBarListener
import com.ms.engage.databinding.NotesListLayoutBinding
import com.ms.engage.model.NoteModel
import com.ms.engage.storage.ConfigurationPreferencesManager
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

open class NotesListViewKt : EngageBaseActivity(), OnComposeActionTouch, SearchBarListener {

    /**
     * Stays null until onMAMCreate inflates the layout, so reading binding any earlier throws from
     * the non-null assertion.
     */
    private var _binding: NotesListLayoutBinding? = null

    val binding: NotesListLayoutBinding
        get() = _binding!!

    lateinit var headerBar: MAToolBar
    /**
     * Assigned at the start of onMAMCreate; because it is lateinit, any member that calls
     * instance.get() before that point throws.
     */
    lateinit var instance: WeakReference<NotesListViewKt>
    var landingPage: String? = null
    private var pulsePreferences: SharedPreferences? = null
    private var settingPreferences: SharedPreferences? = null

    var moreOptionsPopup: PopupWindow? = null

    private var sortDialog: AlertDialog? = null
    /**
     * Index of the selected tab: 0 is all notes, 1 is pinned, 2 is mine, matching the order in
     * setupTabs and getPageTitle.
     */
    var currentHeader: Int = 0
    protected var projID: String? = ""
    private lateinit var viewPagerAdapter: ViewPagerAdapter
    var configNoteName: String = ConfigurationCache.NotesPluralName
    /**
     * Tags of the icons updateHeaderBar placed on the header; its size decides whether addMoreMenu
     * builds the overflow menu.
     */
    val iconList = ArrayList<String>()

    /**
     * Null until updateUniversalComposeOptions runs; when empty, the compose button is hidden both
     * here and when search mode ends.
     */
    private var composeOptions: ArrayList<String>? = null

    /**
     * Runs only when exactly two header icons exist or when forced. It collects the universal menu
     * items for notes and returns showMoreDialog's result, which updateHeaderBar uses to decide
     * whether to add the notification icon.
     */
    private fun addMoreMenu(forceAdd: Boolean = false): Boolean {
        if (iconList.size == 2 || forceAdd) {
            val items = ArrayList<HeaderIconModel>()
            HeaderIconUtility.addUniversalMenuItems(
                iconList,
                items,
                ConfigurationCache.NotesLabel,
                "note",
                instance.get()!!
            )

            return HeaderIconUtility.showMoreDialog(items, headerBar, instance.get()!!)
        }
        return false
    }

    /**
     * Swaps the search fragment into fragment_container with commitAllowingStateLoss, so the swap
     * does not throw after state is saved. Because the commit is scheduled rather than run at
     * once, setListData is called here only if the fragment already has a view.
     */
    private fun attachSearchFragment() {
        val fragment = SearchNotesFragment()
        this.supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, fragment, "SearchNotesFragment")
            .commitAllowingStateLoss()
        if (fragment.view != null) fragment.setListData()
    }

    @SuppressLint("DefaultLocale")
    private fun init() {
        headerBar = MAToolBar(instance.get(), binding.toolbar)
        currentHeader = ConfigurationCache.notesFilter

        updateHeaderBar()
        configNoteName = ConfigurationCache.NotesPluralName

        val loginPrefs: SharedPreferences = SettingPreferencesUtility.get(this)

        val LanguageValue = loginPrefs.getString(
            "user_locale",
            getString(R.string.default_lang)
        )
        // Lowercases the plural note name with the default locale when the stored user locale
        // matches the Dutch constant, case-insensitively.
        if (LanguageValue!!.equals(Constants.LANGUAGE_DUTCH, ignoreCase = true)) {
            configNoteName = configNoteName.lowercase(Locale.getDefault())
        }

        setupTabs()

        Utility.setComposeBtnColor(instance.get(), this.binding.composeLayout.composeBtn)
        this.binding.composeLayout.composeBtn.setOnTouchListener(instance.get())

        // Shows the search bar only when module search is allowed. Tapping its filter text
        // activates the header bar's search rather than editing in place.
        if (KUtility.canDoModuleSearch(this.binding.searchBar, instance.get()!!)) {
            headerBar.searchBar = instance.get()
            MAThemeUtil.setViewThemeDarkBackground(this.binding.searchBar)
            MAThemeUtil.setSearchBtnTheme(findViewById<LinearLayout>(R.id.searchContainer))
            binding.commonSearchBoxLayout.filterEditText.setOnClickListener { headerBar.activateSearch() }
            this.binding.searchBar.show()
        }
    }

    private fun setupTabs() {

        binding.tabLayoutInner.root.show()

        binding.tabLayoutInner.tabs.tabMode = TabLayout.MODE_SCROLLABLE

        MAThemeUtil.setTabLayoutColor(instance.get()!!, binding.tabLayoutInner.tabs)

        binding.viewpager.show()
        // With three pages, an offscreen limit of 3 keeps every page retained while swiping.
        binding.viewpager.setOffscreenPageLimit(3)
        // The insertion order fixes each fragment's index, so it must stay in step with the title
        // list in ViewPagerAdapter.getPageTitle.
        val notesFragments = ArrayList<BaseNotesFragment>()
        val fragmentAll = AllNotesFragment.getInstance()
        notesFragments.add(fragmentAll)
        val fragmentPinned = PinnedNotesFragment.getInstance()
        notesFragments.add(fragmentPinned)
        val fragmentMy = MyNotesFragment.instance
        notesFragments.add(fragmentMy)


        viewPagerAdapter =
            ViewPagerAdapter(supportFragmentManager, notesFragments)
        binding.viewpager.adapter = viewPagerAdapter
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Persists the new tab index so init reopens it, hides the keyboard, and re-expands
            // the app bar in case it was collapsed on the previous page.
            override fun onPageSelected(position: Int) {
                currentHeader = position
                ConfigurationCache.notesFilter = currentHeader
                ConfigurationPreferencesManager.getInstance(this@NotesListViewKt.baseContext)
                    .setValue("default_notes_filter", ConfigurationCache.notesFilter)
                Utility.hideKeyboard(instance.get())
                binding.appBar.setExpanded(true, true)
            }
        })
        binding.tabLayoutInner.tabs.setupWithViewPager(binding.viewpager)
        // Set after the adapter and tabs are attached, so the saved index selects an existing
        // page.
        binding.viewpager.currentItem = currentHeader
    }

    /**
     * Builds the sort dialog from the shared sort layout. by_due_date is labelled title (code 0),
     * by_priority is labelled recently modified (code 1), and by_sequence is labelled last
     * accessed (code 2). The matching row gets a checkmark. For example, a currentPosition of 2
     * falls through the when and leaves the checkmark on the last accessed row.
     */
    private fun showSortDialog(currentPosition: Int) {
        val inflater = LayoutInflater.from(instance.get())
        val dialogView = inflater.inflate(R.layout.task_sort_layout, null)

        sortDialog =
            AlertDialog.Builder(this).setTitle(R.string.str_sort_by).setView(dialogView).create()
        sortDialog?.setCanceledOnTouchOutside(true)

        val recentlyAccessed = dialogView.findViewById<View>(R.id.by_sequence) as TextView
        val recentlyModified = dialogView.findViewById<View>(R.id.by_priority) as TextView
        val notesSortByTitle = dialogView.findViewById<View>(R.id.by_due_date) as TextView

        recentlyAccessed.setText(R.string.str_last_accessed_by_me)
        recentlyModified.setText(R.string.str_recently_modified)
        notesSortByTitle.setText(R.string.notes_sort_by_title)

        val mainLayout = dialogView.findViewById<View>(R.id.mainLayout)!!
        mainLayout.minimumWidth = UiUtility.dpToPx(instance.get(), 230f)

        // Clicks on the rows go to this activity's onClick, which maps each row id to its sort
        // code.
        notesSortByTitle.setOnClickListener(this)
        recentlyModified.setOnClickListener(this)
        recentlyAccessed.setOnClickListener(this)

        PressEffectHelper.attach(notesSortByTitle)
        PressEffectHelper.attach(recentlyModified)
        PressEffectHelper.attach(recentlyAccessed)

        var selectedTextView: TextView = recentlyAccessed

        when (currentPosition) {
            0 -> selectedTextView = notesSortByTitle
            1 -> selectedTextView = recentlyModified
        }
        selectedTextView.setEms(8)
        selectedTextView.compoundDrawablePadding = 4
        val checkmark = ContextCompat.getDrawable(instance.get()!!, R.drawable.checkmark)
        // Unless EngageApp.getAppType() returns 6, the checkmark drawable is tinted with
        // theme_color using SRC_IN.
        if (EngageApp.getAppType() != 6) {
            val themeColor = ContextCompat.getColor(instance.get()!!, R.color.theme_color)
            checkmark!!.colorFilter = PorterDuffColorFilter(themeColor, PorterDuff.Mode.SRC_IN)
        }

        selectedTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, checkmark, null)

        sortDialog?.setOnDismissListener { it.dismiss() }

        UiUtility.showThemeAlertDialog(
            sortDialog!!,
            instance.get(),
            getString(R.string.str_sort_by)
        )
    }

    /**
     * Lets the base class handle the response first and acts only when it reports the response as
     * unhandled.
     */
    override fun cacheModified(response: MTransaction?): MResponse {
        val mResponse = super.cacheModified(response)
        val type = response!!.requestType

        if (!mResponse.isHandled) {
            val error = mResponse.isError
            val mMessage: Message
            if (error) {
                // Any error dismisses the "DIALOG" progress dialog before the error is posted.
                ProgressDialogHandler.dismiss(this, "DIALOG")
                var exceptionStack = mResponse.errorString
                val errCode = mResponse.code

                // An error code of 1003 clears the error text, so the posted message carries null
                // instead of a description.
                if (errCode != null && errCode.trim { it <= ' ' }.isNotEmpty() && errCode.equals(
                        "1003",
                        ignoreCase = true
                    )
                ) {
                    exceptionStack = null
                }
                // Type 547 errors are posted to mHandler at once and return, skipping the type
                // filter below.
                if (type == 547) {
                    mMessage = mHandler.obtainMessage(
                        1,
                        type,
                        4,
                        exceptionStack
                    )
                    mHandler.sendMessage(mMessage)
                    return mResponse
                }
                // Only errors for types 528 to 531 go on to post a message; errors for every other
                // type return here without one.
                when (type) {
                    528, 529, 530, 531 -> {}
                    else -> {
                        super.cacheModified(response)
                        return mResponse
                    }
                }
                mMessage = mHandler.obtainMessage(
                    1,
                    type,
                    4,
                    exceptionStack
                )
            } else {
                var mResponseObject: Any? = null
                when (type) {
                    // For 533, 542 and 543, the note is read from response["data"]["note"]. When
                    // "data" is not a HashMap, the message carries null.
                    533, 542, 543 -> {
                        val responseHashMap = response.mResponse.response
                        val data = responseHashMap["data"]
                        if (data is HashMap<*, *>) {
                            mResponseObject = data["note"] as NoteModel
                        }

                        mMessage = mHandler.obtainMessage(
                            1,
                            type,
                            3,
                            mResponseObject
                        )
                    }

                    // For 528 to 531, the message carries the transaction's extraInfo instead of a
                    // parsed object.
                    528, 529, 530, 531 -> {
                        mMessage = mHandler.obtainMessage(
                            1,
                            type,
                            3,
                            response.extraInfo
                        )
                    }

                    // For 534 and 544, the payload is just the request type itself.
                    534, 544 -> {
                        mMessage = mHandler.obtainMessage(
                            1,
                            type,
                            3,
                            type
                        )
                    }

                    else -> return mResponse
                }
            }
            mHandler.sendMessage(mMessage)
        } else {
            super.cacheModified(response)
        }
        return mResponse
    }

    /**
     * Forwards the query to the search fragment found by its tag; nothing happens when that
     * fragment is not attached.
     */
    override fun filterQuery(charSequence: String) {
        val fragment = this.supportFragmentManager.findFragmentByTag("SearchNotesFragment")
        (fragment as SearchNotesFragment?)?.doFilter(charSequence)
    }

    /**
     * Reads the fragment from the adapter's list at the pager's current index, so it follows the
     * selected tab.
     */
    val currentFragment: BaseNotesFragment
        get() = (viewPagerAdapter.getItem(binding.viewpager.currentItem)) as BaseNotesFragment

    /**
     * Turns the stored sort code into a label: 0 is "Title", 1 is "Recently Modified", and any
     * other value, such as 2, is "Recently Accessed By Me".
     */
    val selectedFilter: String
        get() = when (ConfigurationCache.notesSorting) {
            0 -> {
                "Title"
            }

            1 -> {
                "Recently Modified"
            }

            else -> {
                "Recently Accessed By Me"
            }
        }

    /**
     * Besides returning the hint, writes it into the filter field as its text.
     */
    override fun getHintText(): String {
        val hint =
            getString(R.string.str_search_in) + " " + ConfigurationCache.NotesLabel
        binding.commonSearchBoxLayout.filterEditText.setText(hint)
        return hint
    }

    /**
     * Messages with what 1 for the note request types go to the visible fragment and stop there,
     * but only if its view exists. A 538 refresh does not return, so it also reaches the parent
     * handling, as do all other messages.
     */
    override fun handleUI(message: Message?) {
        headerBar.hideProgressLoaderInUI()
        if (message!!.what == 1) {
            when (message.arg1) {
                528, 529, 530, 531, 533, 534, 542, 543, 544 -> {
                    headerBar.hideProgressLoaderInUI()
                    val currentFragment = currentFragment
                    if (currentFragment.view == null) return
                    currentFragment.handleUI(message)
                    return
                }

                538 -> {
                    val currentFragment = currentFragment
                    if (currentFragment.view != null) currentFragment.onRefresh()
                }

                547 -> {
                    val currentFragment = currentFragment
                    if (currentFragment.view == null) return
                    currentFragment.handleUI(message)
                    return
                }
            }
        }
        handleUiInParent(message)
    }

    /**
     * Gives direct access to the base class handleUI, skipping this class's routing.
     */
    fun handleUiInParent(message: Message) {
        super.handleUI(message)
    }

    override fun hideComposeBtn() {
        this.binding.composeLayout.composeBtn.alpha = 0f
        this.binding.composeLayout.composeBtn.hide()
    }

    /**
     * When true, attaches the search fragment and hides the compose button, bars, tabs and pager.
     * When false, restores them, but shows the compose button only when compose options exist.
     */
    override fun isSearchUIEnable(enable: Boolean) {
        if (enable) {
            attachSearchFragment()
            this.hideComposeBtn()
            binding.bottomNavigation.hide()
            binding.searchBar.hide()
            binding.tabLayout.hide()
            binding.viewpager.hide()
            binding.fragmentContainer.show()
        } else {
            this.binding.composeLayout.composeBtn.alpha = 1f

            if (composeOptions != null && composeOptions!!.isNotEmpty()) this.binding.composeLayout.composeBtn.show()

            binding.searchBar.show()
            binding.bottomNavigation.show()
            binding.tabLayout.show()
            binding.viewpager.show()
            binding.fragmentContainer.hide()
        }
    }

    /**
     * For the header action button, the view's tag is read as an Int drawable id, and only the
     * sort icon opens the sort dialog.
     */
    override fun onClick(view: View?) {
        if (view!!.id == R.id.image_action_btn) {
            val notesActions = view.tag as Int
            // Determine which action was clicked using the icon resource ID
            if (notesActions.toInt() == R.drawable.sort_action) {
                showSortDialog(ConfigurationCache.notesSorting)
            }
        } else if (view.id == R.id.by_sequence || view.id == R.id.by_priority || view.id == R.id.by_due_date) {
            // Maps the clicked row to a sort code: by_sequence is 2, by_priority is 1, and
            // by_due_date keeps the default 0.
            var sorting = 0
            if (view.id == R.id.by_sequence) {
                sorting = 2
            } else if (view.id == R.id.by_priority) {
                sorting = 1
            }
            // Picking the current sort again does nothing except close the dialog. A new code
            // expands the app bar, persists the code, shows the loader, refreshes the visible tab,
            // and clears all four note caches.
            if (sorting != ConfigurationCache.notesSorting) {
                openTeamFilter()
                ConfigurationCache.notesSorting = sorting
                ConfigurationPreferencesManager.getInstance(this@NotesListViewKt.baseContext)
                    .setValue("default_notes_sorting", ConfigurationCache.notesSorting)

                headerBar.showProgressLoaderInUI()
                currentFragment.onRefresh()

                // clear the old Cache data
                Cache.allNotes.clear()
                Cache.pinnedNotes.clear()
                Cache.sharedNotes.clear()
                Cache.myNotes.clear()
            }
            sortDialog!!.dismiss()
        } else {
            super.onClick(view)
        }
    }

    /**
     * Back closes the drawer if it is open or opening. Otherwise, when notes is not the landing
     * page, it restores the drawer selection to the stored landing index before finishing. Back is
     * always consumed, and any other key returns false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val state = mMenuDrawer.drawerState
            if (state == MenuDrawer.STATE_OPEN || state == MenuDrawer.STATE_OPENING) {
                mMenuDrawer.closeMenu()
            } else {
                if (!landingPage.equals("NOTES", ignoreCase = true)) {
                    val landingPageSelection = pulsePreferences!!.getInt(
                        "landing_page_index",
                        Constants.DEFAULT_MODEL_POSITION
                    )
                    MenuDrawer.setSelectedIndex(landingPageSelection)
                    Utility.setActiveScreenPosition(instance.get(), landingPageSelection)
                    isActivityPerformed = true
                }
                finish()
            }
            return true
        }
        return false
    }

    /**
     * Request 1000 with RESULT_OK rebuilds the list when the current fragment's tag is
     * "PinnedNotesFragment" and otherwise notifies the adapter. Non-null result data also triggers
     * a refresh.
     */
    override fun onMAMActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.e("Request Code$requestCode", "Result Code$resultCode")
        when (requestCode) {
            1000 ->
                if (resultCode == Activity.RESULT_OK) {
                    val currentFragment = currentFragment
                    val tag = currentFragment.tag
                    if (tag == "PinnedNotesFragment") {
                        currentFragment.buildListView()
                    } else {
                        viewPagerAdapter.notifyDataSetChanged()
                    }
                    if (data != null) this.currentFragment.onRefresh()
                }

            else -> super.onMAMActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The self-reference and binding must be set before setMenuDrawer,
     * updateUniversalComposeOptions and init, which all read them. If no landing page is stored,
     * it defaults to "D".
     */
    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        instance = WeakReference(this)
        _binding = NotesListLayoutBinding.inflate(layoutInflater)
        setMenuDrawer(binding.root)
        pulsePreferences = PulsePreferencesUtility.get(this)
        settingPreferences = SettingPreferencesUtility.get(this)
        landingPage = pulsePreferences!!.getString(
            "domain_landing_page",
            "D"
        )

        updateUniversalComposeOptions()
        openScreenFromPendingIntent(intent!!)
        init()
    }

    /**
     * Builds the share actions with the flag set to true, unlike the compose options built with
     * false, and shows them in a compose dialog.
     */
    override fun onMoreClick() {
        val optionsList = Utility.getAppsRelatedShareActions(instance.get(), "Notes", true)


        val activityWeakReference = instance.get() as Activity?
        val composeOptionsDialog =
            com.ms.engage.utils.Utility.openComposeDialog(
                activityWeakReference,
                optionsList?.toList()!!.toCollection(ArrayList())
            )
        composeOptionsDialog!!.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (mMenuDrawer != null) mMenuDrawer.toggleMenu()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * For the compose button, a press animates from 1 to 0.5 and a cancel animates back from 0.5
     * to 1. A release animates back, opens the compose options dialog, and calls performClick.
     * Other actions are consumed without animation. Touches on any other view go to the base class
     * and are reported as handled.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (view.id == binding.composeLayout.composeBtn.id) {
            val dir: Float
            val toDir: Float
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    dir = 1f
                    toDir = 0.5f
                }

                MotionEvent.ACTION_UP -> {
                    view.startAnimation(UiUtility.getAnimation(0.5f, 1f))
                    if (view.id == binding.composeLayout.composeBtn.id) {
                        val composeOptionsDialog =
                            com.ms.engage.utils.Utility.openComposeDialog(
                                instance.get() as Activity?,
                                composeOptions
                            )
                        composeOptionsDialog.show()
                    }
                    view.performClick()
                    return true
                }

                MotionEvent.ACTION_CANCEL -> {
                    dir = 0.5f
                    toDir = 1f
                }

                else -> return true
            }
            view.startAnimation(UiUtility.getAnimation(dir, toDir))
        } else {
            super.onTouch(view, event)
            return true
        }
        return true
    }

    /**
     * Expands the app bar with animation; onClick calls this when the sort order changes.
     */
    fun openTeamFilter() {
        val bar = findViewById<AppBarLayout>(R.id.appBar)
        bar.setExpanded(true, true)
    }

    override fun searchOnServer(text: String) {

    }

    /**
     * Resets alpha to 1 because hideComposeBtn set it to 0 in addition to hiding the button.
     */
    override fun showComposeBtn() {
        this.binding.composeLayout.composeBtn.alpha = 1f
        this.binding.composeLayout.composeBtn.show()
    }

    /**
     * Rebuilds the header from scratch. For example, SORT plus Chat gives two icons, so
     * addMoreMenu builds the overflow menu, and if that succeeds the notification icon is left
     * out. With SORT alone, the notification icon may be added, leaving two icons. When Solr
     * search is on, fewer than three icons forces the overflow menu.
     */
    fun updateHeaderBar() {
        headerBar.removeAllActionViews()
        iconList.clear()
        headerBar.setActivityName(
            ConfigurationCache.NotesLabel,
            instance.get(),
            false,
            false,
            true
        )

        headerBar.setTextAwesomeButtonAction(
            R.drawable.sort_action,
            R.string.far_fa_exchange,
            instance.get()
        )
        iconList.add("SORT")

        if (headerBar.setWhatsNewIcon(instance.get(), Cache.allUnreadNotifyCount, MAConversationCache.convUnreadCount)) {
            iconList.add("Chat")
        }

        if (!addMoreMenu() && headerBar.showNotificationIcon(instance.get())) {
            iconList.add("NOTIFICATION")
        }

        if (iconList.size < 3 && ConfigurationCache.isSolrBaseSearch) {
            addMoreMenu(true)
        }
    }

    /**
     * Builds the compose options for notes with the flag set to false and shows or hides the
     * compose button depending on whether any options exist.
     */
    fun updateUniversalComposeOptions() {
        val optionsList = Utility.getAppsRelatedShareActions(
            instance.get(),
            "Notes",
            false
        )

        composeOptions = optionsList.toCollection(ArrayList())

        if (composeOptions!!.isEmpty()) this.binding.composeLayout.composeBtn.hide()
        else this.binding.composeLayout.composeBtn.show()
    }

    companion object {
        /**
         * A static entry point that activates header search on the given activity.
         */
        @JvmStatic
        fun onFilterTextClick(activity: NotesListViewKt, view: View) = activity.headerBar.activateSearch()
    }

    /**
     * Returns the fragment list as given. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the
     * visible page and keeps the others at most started.
     */
    inner class ViewPagerAdapter(fm: FragmentManager, val fragment: ArrayList<BaseNotesFragment>) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int {
            return this.fragment.size
        }

        override fun getItem(index: Int): Fragment {
            return this.fragment[index]
        }

        /**
         * Builds the three titles on every call, and position indexes them directly. The first
         * title inserts configNoteName, so that name must be set before the tabs are bound.
         */
        override fun getPageTitle(position: Int): CharSequence {
            val titles = arrayListOf(
                getString(R.string.str_all_questions, configNoteName),
                getString(R.string.notes_filter_pinned),
                getString(R.string.notes_filter_my)
            )
            return titles[position]
        }
    }
}
