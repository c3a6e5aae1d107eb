/*
 * Shows a screen of question feeds in four swipeable tabs, along with a header bar, an optional
 * module search, a compose button and a filter popup. In onMAMCreate, preferences are read first,
 * then the header and search bar are built, the share actions are loaded and the tabs are set up.
 * Handler messages, cache changes and long presses are passed on to the fragment on the current
 * page, which is found through the pager's tag. The tab position is kept in the
 * "QUESTION_SELECTED_POS" preference and in selectedFilterPosition, so the tab restores its
 * position on the next launch. Turning search on swaps the pager for a SearchCommonFragment in the
 * same container, and turning it off swaps it back.
 */
package com.ms.engage.ui.feed.questions

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.provider.Browser
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.content.edit
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ms.engage.Cache.AppVersionChecker
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.MAConversationCache
import com.ms.engage.Cache.RecentCache
import com.ms.engage.communication.PushService
import com.ms.engage.databinding.NewFeedsHomeLayoutBinding
import com.ms.engage.databinding.PinnedFilterLayoutBinding
import com.ms.engage.ui.MoreOptionsAdapter
import com.ms.engage.ui.feed.search.SearchCommonFragment
import com.ms.engage.utils.Constants
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.OnComposeActionTouch
import com.ms.engage.utils.PulsePreferencesUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.MAToolBar
import com.ms.engage.widget.menudrawer.ColorDrawable
import com.ms.engage.widget.menudrawer.MenuDrawer
import java.lang.ref.SoftReference
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

class QuestionsActivity : com.ms.engage.ui.EngageBaseActivity(), com.ms.engage.callback.IUpdateFeedCountListener,
    OnComposeActionTouch, com.ms.engage.callback.SearchBarListener, com.ms.engage.ui.RecentItemClick {
    private var isServerAtLeast1292 = false
    /**
     * Holds the four tab title resource ids. The adapter keeps this same array, not a copy, so
     * values written after the adapter is built still change its titles and count.
     */
    var listOpt = IntArray(4)
    private lateinit var mPrefs: SharedPreferences
    /**
     * This is the index of the active tab or filter. It is read from the "QUESTION_SELECTED_POS"
     * preference at start and written back each time the page or filter changes.
     */
    var selectedFilterPosition = 0
    var filterSelectedMode = 0
    var pw: com.ms.engage.widget.RelativePopupWindow? = null
    lateinit var headerBar: com.ms.engage.widget.MAToolBar
    var isUpdating = false

    lateinit var binding: com.ms.engage.databinding.NewFeedsHomeLayoutBinding
    /**
     * Wraps the activity so that helpers expecting a possibly-null activity take it through get().
     */
    private lateinit var instanceRef: SoftReference<QuestionsActivity>
    private lateinit var viewPagerAdapter: ViewPagerAdapter
    lateinit var currentServer: String
    private lateinit var shareActions: ArrayList<String>
    var iconList: ArrayList<String> = ArrayList()
    lateinit var landingPage: String

    /**
     * The steps run in a set order. The binding must exist before setMenuDrawer,
     * selectedFilterPosition must be read before setupTabs uses it as the start page, and
     * shareActions must be loaded before the compose button gets its touch listener.
     */
    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)

        binding = NewFeedsHomeLayoutBinding.inflate(layoutInflater)
        super.setMenuDrawer(binding.root)

        instanceRef = SoftReference(this)

        mPrefs = PulsePreferencesUtility[this]
        // With no stored value the default "D" is used. onKeyDown compares this value to
        // "QUESTION", ignoring case.
        landingPage = mPrefs.getString("domain_landing_page", "D") ?: ""
        currentServer = mPrefs.getString("mangoapps_current_version", "0.0") ?: ""
        // Compares the versions part by part as numbers. With the default "0.0" the result is
        // negative, so the flag stays false.
        isServerAtLeast1292 = AppVersionChecker.compare(currentServer, "12.92") >= 0

        binding.teamFilter.root.hide()

        selectedFilterPosition = mPrefs.getInt("QUESTION_SELECTED_POS", 0)

        headerBar = MAToolBar(instanceRef.get(), binding.headerBarFeed)
        // The search bar is shown and wired only when module search is allowed. Otherwise it keeps
        // whatever visibility the layout gives it.
        if(KUtility.canDoModuleSearch(binding.searchBarToolBar, this)) {
            binding.searchBarToolBar.show()
            MAThemeUtil.setViewThemeDarkBackground(binding.searchBarToolBar)
            MAThemeUtil.setSearchBtnTheme(binding.searchBtn.searchContainer)
            binding.searchBtn.filterEditText.setOnClickListener { view ->
                activateSearchOnClick(this@QuestionsActivity, view)
            }
            headerBar.setSearchBar(this)
        }

        Utility.setComposeBtnColor(instanceRef.get(), binding.composeLayout.composeBtn)
        customizeHeaderBar()

        shareActions = loadShareActions()
        // An empty action list hides the compose button and gives it no touch listener, so onTouch
        // never opens an empty compose dialog.
        if (shareActions.isEmpty()) {
            binding.composeLayout.composeBtn.hide()
        }
        else{
            binding.composeLayout.composeBtn.setOnTouchListener(this)
        }
        setupTabs()
        openScreenFromPendingIntent(intent)
    }

    /**
     * Removes the action views and clears iconList first, so repeated calls, such as after each
     * filter pick, rebuild the header instead of adding more icons.
     */
    private fun customizeHeaderBar() {
        headerBar.removeAllActionViews()
        iconList.clear()

        headerBar.setActivityName(ConfigurationCache.QuestionLabel, instanceRef.get(), false, false, true)
        if (headerBar.setWhatsNewIcon(instanceRef.get(), Cache.allUnreadNotifyCount, MAConversationCache.convUnreadCount)) {
            iconList.add("Chat")
        }
        if (headerBar.showNotificationIcon(instanceRef.get())) {
            iconList.add("NOTIFICATION")
        }
        // Example: if both the chat and the notification icons were added, iconList holds two
        // items. That is fewer than three, so with Solr search on the more menu is built.
        if (iconList.size < 3 && ConfigurationCache.isSolrBaseSearch) {
            addMoreMenu(true)
        }
    }

    /**
     * Creates the adapter before listOpt is filled. This still works because the adapter keeps the
     * same array, and all four ids are set before the pager is given the adapter.
     */
    private fun setupTabs() {
        binding.tabsLayout.tabs.tabMode = TabLayout.MODE_SCROLLABLE
        MAThemeUtil.setTabLayoutColor(this, binding.tabsLayout.tabs)
        binding.tabsLayout.tabs.show()
        viewPagerAdapter = ViewPagerAdapter(supportFragmentManager, listOpt)
        binding.viewpager.show()
        binding.feedFragmentContainer.hide()
        // Keeping four pages off screen keeps every tab's fragment alive while the user swipes.
        binding.viewpager.offscreenPageLimit = 4
        listOpt[0] = R.string.str_all_questions
        listOpt[1] = R.string.str_answered_questions
        listOpt[2] = R.string.str_unanswered_questions
        listOpt[3] = R.string.str_pinned_questions
        binding.viewpager.adapter = viewPagerAdapter
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}
            // Saves the new position only when the pager's current fragment can be found by its
            // tag. The header is expanded again so the tabs stay visible after a swipe.
            override fun onPageSelected(position: Int) {
                if (currentFragment != null) {
                    val editor = PulsePreferencesUtility[this@QuestionsActivity].edit()
                    editor.putInt("QUESTION_SELECTED_POS", position)
                    selectedFilterPosition = position
                    editor.apply()
                    expandTabLayout()
                }
            }
        })

        binding.tabsLayout.tabs.setupWithViewPager(binding.viewpager)
        // Restores the saved tab. A stored value outside 0 to 3 is left for ViewPager to handle.
        binding.viewpager.currentItem = selectedFilterPosition
    }

    private fun loadShareActions(): ArrayList<String> {
        // The !! throws if the utility returns null. The flag false asks for the list used by the
        // compose button, while onMoreClick asks with true.
        return ArrayList(Utility.getAppsRelatedShareActions(instanceRef.get(), "Questions", false)!!.toList())
    }

    /**
     * Passes fm with !!, so a null manager throws here. Because of
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment is moved to the
     * resumed state.
     */
    inner class ViewPagerAdapter(fm: FragmentManager?, listOpt: IntArray) :
        FragmentPagerAdapter(fm!!, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val tabTitles: IntArray = listOpt
        /**
         * Maps each page position to its fragment, so getItem returns the same fragment for a
         * position each time it is called.
         */
        private val fragmentHash = HashMap<Int, QuestionsFeedListViewFragment>()

        override fun getCount(): Int {
            return tabTitles.size
        }

        /**
         * Builds a fragment for the position only on first use and stores its filter index. Later
         * calls, such as from handleUI, return the cached fragment.
         */
        override fun getItem(position: Int): QuestionsFeedListViewFragment {
            if (fragmentHash[position] == null) {
                val fragment = QuestionsFeedListViewFragment()
                fragment.selectedFilterPosition = position
                fragmentHash[fragment.selectedFilterPosition] = fragment
            }
            return fragmentHash[position]!!
        }

        /**
         * FragmentPagerAdapter may hand back a fragment the FragmentManager already holds instead
         * of calling getItem. Storing that result here keeps getItem pointing at the live
         * fragment.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as QuestionsFeedListViewFragment
            fragmentHash[position] = fragment
            return fragment
        }

        /**
         * Each of the four known ids is loaded and formatted with an empty argument. Any other id
         * gives an empty title.
         */
        override fun getPageTitle(position: Int): CharSequence {
            val tabT = tabTitles[position]
            var tapTitle = ""
            if (tabT == R.string.str_all_questions) {
                tapTitle = this@QuestionsActivity.resources.getString(tabT).format("")
            } else if (tabT == R.string.str_answered_questions) {
                tapTitle = this@QuestionsActivity.resources.getString(tabT).format("")
            } else if (tabT == R.string.str_unanswered_questions) {
                tapTitle = this@QuestionsActivity.resources.getString(tabT).format("")
            } else if (tabT == R.string.str_pinned_questions) {
                tapTitle = this@QuestionsActivity.resources.getString(tabT).format("")
            }
            return tapTitle
        }
    }

    override fun updateCounts() {
        // Posts a message built from these values to the handler, so the count update runs later
        // on the handler's thread instead of inside this call.
        val message = mHandler.obtainMessage(
            2, -133,
            -133
        )
        mHandler.sendMessage(message)
    }

    override fun updateWhatsNewChats() {
    }

    /**
     * Turning search on replaces the container with a new SearchCommonFragment and hides the tabs,
     * pager, compose button, search bar and bottom navigation. Turning it off reverses this, but
     * the compose button comes back only when share actions exist.
     */
    override fun isSearchUIEnable(isEnable: Boolean) {
        if(isEnable) {
            binding.feedFragmentContainer.show()
            attachSearchFragment()
            binding.tabsLayout.tabs.hide()
            binding.viewpager.hide()
            binding.composeLayout.composeBtn.hide()
            binding.searchBarToolBar.hide()
            binding.bottomNavigationFeed.hide()
        }
        else{
            headerBar.hideSearchIcon()
            binding.feedFragmentContainer.hide()
            binding.viewpager.show()
            binding.tabsLayout.tabs.show()
            if (shareActions.isNotEmpty()) binding.composeLayout.composeBtn.show()
            binding.bottomNavigationFeed.show()
            binding.searchBarToolBar.show()
        }
    }

    override fun searchItem(searchKey: String) {
        // Does nothing if the header bar has not been assigned yet, since it is lateinit.
        if(::headerBar.isInitialized) {
            headerBar.setSearchQuery(searchKey)
            searchOnServer(searchKey)
        }
    }

    /**
     * Records the query in the recent hints and hides the keyboard. The query reaches the results
     * only if the search fragment is attached under its tag.
     */
    override fun searchOnServer(query: String) {
        RecentCache.recentlySearchHints.add(query)
        Utility.hideKeyboard(this@QuestionsActivity)
        val fragment = supportFragmentManager.findFragmentByTag("SearchCommonFragment")
        if (fragment != null) {
            (fragment as com.ms.engage.ui.feed.search.SearchCommonFragment).doFilter(query)
        }
    }

    override fun filterQuery(searchQuery: String) {
        val fragment = supportFragmentManager.findFragmentByTag("SearchCommonFragment")
        if (fragment != null) {
            // A query made only of whitespace or control characters brings back the recent list.
            // Any other text is ignored here.
            if (searchQuery.trim { it <= ' ' }.isEmpty()) {
                (fragment as com.ms.engage.ui.feed.search.SearchCommonFragment).attacheRecent()
            }
        }
    }

    /**
     * Besides returning the hint, this writes it into the search field as real text, not as a
     * hint.
     */
    override fun getHintText(): String {
        val hintText = getString(R.string.str_search_in) + " " + ConfigurationCache.QuestionPluralName
        binding.searchBtn.filterEditText.setText(hintText)
        return hintText
    }

    override fun onMoreClick() {
        // Asks for the share actions again with the flag true, instead of reusing shareActions, so
        // the dialog opened here can list a different set than the compose button.
        Utility.openComposeDialog(
            instanceRef.get(),
            ArrayList(
                Utility.getAppsRelatedShareActions(
                    instanceRef.get(),
                    "Questions",
                    true
                )!!.toList()
            )
        ).show()
    }

    /**
     * Acts only when adapter is non-null and sends the press to the fragment on the visible page.
     * A null selView throws at the !!.
     */
    fun onLongRecyclerItem(selView: android.view.View?, checkedPosition: Int) {
        if (adapter != null) {
            val fragment: QuestionsFeedListViewFragment =
                viewPagerAdapter.getItem(binding.viewpager.currentItem)
            fragment.onLongRecyclerItem(selView!!, checkedPosition)
        }
    }


    override fun hideComposeBtn() {
        // Alpha 0 only makes the button invisible. It stays in the layout and keeps getting
        // touches, so onTouch can still fire.
        binding.composeLayout.composeBtn.setAlpha(0.0f)
    }

    override fun showComposeBtn() {
        binding.composeLayout.composeBtn.setAlpha(1.0f)
    }

    override fun onClick(view: android.view.View) {
        if (view.id == R.id.feed_filter_action_layout) {
            showFilterPopup()
        } else if (view.id == R.id.rate_app_btn_id) {
            // Both this branch and the "no thanks" branch store isAppRaterDlgShown as true. Only
            // this one also opens the store page built from the resource string plus the package
            // name.
            isActivityPerformed = true
            getSharedPreferences(com.ms.engage.utils.Constants.PULSE_PREF, android.content.Context.MODE_PRIVATE).edit {
                putBoolean("isAppRaterDlgShown", true)
            }
            startActivity(
                android.content.Intent(
                    "android.intent.action.VIEW",
                    android.net.Uri.parse(getString(R.string.get_suite_uri) + packageName)
                )
            )
        } else if (view.id == R.id.remind_later_btn_id) {
            // Ask again after two days
            Utility.setAppRatingTriggerTime(this, 172800000L)
        } else if (view.id == R.id.no_thanks_btn_id) {
            getSharedPreferences(com.ms.engage.utils.Constants.PULSE_PREF, android.content.Context.MODE_PRIVATE).edit {
                putBoolean("isAppRaterDlgShown", true)
            }
        } else if (view.id == R.id.image_action_btn) {
            val intent =
                android.content.Intent(this@QuestionsActivity, com.ms.engage.ui.ShareScreen::class.java)
            intent.putExtra("FILTER_STRING", getString(R.string.str_ask_a_question))
            isActivityPerformed = true
            startActivity(intent)
        } else {
            super.onClick(view)
        }
    }

    /**
     * Clears last_logged_in, stops auto refresh and marks both feed refresh requests as not sent
     * before finishing with RESULT_CANCELED.
     */
    override fun exitApp() {
        val editor = PulsePreferencesUtility[this].edit()
        editor.putBoolean("last_logged_in", false)
        editor.apply()
        isActivityPerformed = true
        stopAutoRefreshThread()
        Cache.refreshFeedsRequestNotSent = true
        Cache.refreshUnreadFeedsRequestNotSent = true
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: android.view.KeyEvent): Boolean {
        // Home exits only when showExitDialog returns false. The key is then still passed to
        // super, because only Back returns true here.
        if (keyCode == android.view.KeyEvent.KEYCODE_HOME) {
            if (!showExitDialog()) {
                exitApp()
            }
        } else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            val drawerState: Int = mMenuDrawer.getDrawerState()
            // The first Back press closes an open or opening drawer. Only a later press leaves the
            // screen.
            if (drawerState == MenuDrawer.STATE_OPENING || drawerState == MenuDrawer.STATE_OPEN) {
                mMenuDrawer.closeMenu()
            } else {
                // When Questions is not the landing page, the stored landing index is restored in
                // the drawer and as the active screen before finishing, so the previous screen
                // shows as selected.
                if (!landingPage.equals("QUESTION", ignoreCase = true)) {
                    val landingPageIndex =
                        mPrefs.getInt("landing_page_index", Constants.DEFAULT_MODEL_POSITION)
                    MenuDrawer.setSelectedIndex(landingPageIndex)
                    Utility.setActiveScreenPosition(this, landingPageIndex)
                    isActivityPerformed = true
                }
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun handleUI(msg: Message) {
        // Sends every UI message to the current page's fragment. handleUIinParent lets the
        // fragment reach the base class handling that this method overrides.
        viewPagerAdapter.getItem(binding.viewpager.currentItem).handleUI(msg)
    }

    fun handleUIinParent(msg: Message?) {
        super.handleUI(msg)
    }

    private fun showFilterPopup() {
        val unansweredQuestions = getString(R.string.str_unanswered_questions)
        val paint = Paint()
        // The popup width is the measured width of the unanswered-questions label plus 60 dp.
        // Example: with a 120 px label and 60 dp equal to 120 px at density 2, the popup is 240 px
        // wide.
        val textWidth = paint.measureText(unansweredQuestions).toInt()
        val totalWidth = textWidth + UiUtility.dpToPx(instanceRef.get(), 60f)
        val width = totalWidth

        val binding = PinnedFilterLayoutBinding.inflate(layoutInflater)

        // On API 21 and 22 the popup is built from its content, size and focus flag in one
        // constructor. On other versions it is built first and then given its content and width.
        pw = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            com.ms.engage.widget.RelativePopupWindow(binding.root, width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        } else {
            com.ms.engage.widget.RelativePopupWindow(this).apply {
                contentView = binding.root
                setWidth(width)
            }
        }

        pw!!.isOutsideTouchable = true

        // Fills listOpt again with the same four ids. The array is shared with the pager adapter,
        // so the popup and the tabs list the same filters.
        listOpt[0] = R.string.str_all_questions
        listOpt[1] = R.string.str_answered_questions
        listOpt[2] = R.string.str_unanswered_questions
        listOpt[3] = R.string.str_pinned_questions

        val listAdapter = MoreOptionsAdapter(this, listOpt, R.color.list_item_text_selector)
        listAdapter.setSelPosition(selectedFilterPosition)

        binding.moreOptionList.adapter = listAdapter
        binding.moreOptionList.setOnItemClickListener(filterListener)

        // Clearing pw when the popup closes means the next showFilterPopup always builds a new
        // popup.
        pw!!.setOnDismissListener { dismissFilterPopup(this) }
        pw?.setBackgroundDrawable(ColorDrawable())
        pw?.showOnAnchor(headerBar.toolbar, 2, 0, false)
    }

    private fun dismissFilterPopup(activity: QuestionsActivity) {
        activity.pw?.dismiss()
        activity.pw = null
    }

    var filterListener: AdapterView.OnItemClickListener =
        AdapterView.OnItemClickListener { parent, clickedView, position, id -> onFilterItemClick(this,parent, clickedView, position, id) }
    private fun onFilterItemClick(
        questionsActivity: QuestionsActivity,
        parent: AdapterView<*>?,
        clickedView: android.view.View,
        position: Int,
        id: Long
    ) {
        questionsActivity.pw?.dismiss()
        questionsActivity.pw = null
        // Rows without a tag are ignored. filterSelectedMode is set before the fragment check, so
        // it changes even when the method returns early because no feed fragment is current.
        if (clickedView.tag != null) {
            questionsActivity.filterSelectedMode = position
            val fragment: QuestionsFeedListViewFragment = (currentFragment as? QuestionsFeedListViewFragment) ?: return
            questionsActivity.selectedFilterPosition = position

            // Gives the fragment the new filter, then sets its request flag before loadFeeds so
            // the reload uses that filter. After that the position is saved and the header is
            // rebuilt.
            fragment.selectedFilterPosition = questionsActivity.selectedFilterPosition
            fragment.setCurrentRequestFlag()
            fragment.loadFeeds()
            val editor = PulsePreferencesUtility[questionsActivity].edit()
            editor.putInt("QUESTION_SELECTED_POS", position)
            editor.apply()
            questionsActivity.customizeHeaderBar()
        }
    }

    override fun startActivity(intent: android.content.Intent) {
        var isHandled = false
        // VIEW intents that name this app's package as the application id go to the in-app link
        // handler first. Only unhandled intents reach the system, and only while instanceRef still
        // holds the activity.
        if (android.text.TextUtils.equals(intent.action, android.content.Intent.ACTION_VIEW)) {
            val applicationId = intent.getStringExtra(Browser.EXTRA_APPLICATION_ID)
            if (android.text.TextUtils.equals(applicationContext.packageName, applicationId)) {
                isHandled = com.ms.engage.widget.LinkifyWithMangoApps(
                    instanceRef.get(),
                    intent
                ).handleLinkifyText()
                if (isHandled) {
                    isActivityPerformed = true
                }
            }
        }
        if (!isHandled) {
            if (instanceRef.get() != null) {
                super.startActivity(intent)
            }
        }
    }

    /**
     * Computed once on first access. It is 0 when the platform has no "status_bar_height"
     * dimension, because getIdentifier then returns 0.
     */
    val statusBarHeight: Int by lazy {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (id > 0) {
            resources.getDimensionPixelSize(id)
        } else 0
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: android.view.View, event: android.view.MotionEvent): Boolean {
        if (v.id == binding.composeLayout.composeBtn.id) {

            // A press fades the button from 1.0 to 0.5 and a release or cancel fades it back. Any
            // other action, such as a move, is consumed without animating.
            val duration =  when (event.action) {
                android.view.MotionEvent.ACTION_DOWN -> 1.0f to 0.5f
                android.view.MotionEvent.ACTION_UP   -> 0.5f to 1.0f
                android.view.MotionEvent.ACTION_CANCEL ->  0.5f to 1.0f
                else -> return true
            }

            v.startAnimation(UiUtility.getAnimation(duration.first, duration.second))

            // The compose dialog opens only when the finger is lifted and search is not active, so
            // the button does nothing while a search is open.
            if (event.action == android.view.MotionEvent.ACTION_UP &&
                v.id == binding.composeLayout.composeBtn.id &&
                !com.ms.engage.utils.KUtility.isSearchActive(headerBar)) {

                Utility.openComposeDialog(instanceRef.get(), shareActions).show()

            }
        } else {
            super.onTouch(v, event)
        }
        // Returns true every time, so compose button touches never reach a click listener.
        return true
    }

    override fun onStart() {
        super.onStart()
        // Runs only when the menu drawer exists. It saves the last active screen, closes the
        // drawer if it is open or opening, and registers this screen with the push service if that
        // service is running.
        if (mMenuDrawer != null) {
            val edit = PulsePreferencesUtility[this].edit()
            edit.putInt("last_active_screen", 1)
            edit.apply()
            val drawerState: Int = mMenuDrawer.getDrawerState()
            if (drawerState == MenuDrawer.STATE_OPENING || drawerState == MenuDrawer.STATE_OPEN) {
                mMenuDrawer.closeMenu()
            }
            if (PushService.isRunning) {
                val pushService = PushService.getPushService()
                pushService?.setGotIMListener(this@QuestionsActivity)
            }
        }
    }

    override fun cacheModified(transaction: MTransaction): MResponse {
        val mResponse = super.cacheModified(transaction)
        // Request types 63 and 84 only refresh the counts and return the base result. Other types
        // are sent to the current feed fragment, whose response replaces the base result, and its
        // null response would throw at the !!.
        if (transaction.requestType == 63 || transaction.requestType == 84) {
            updateCounts()
        } else {
            if(adapter != null) {
                val fragment = currentFragment as? BaseQuestionsFeedListFragment
                if (fragment != null) {
                    return fragment.cacheModified(transaction)!!
                }
            }
        }
        return mResponse
    }

    private fun attachSearchFragment() {
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(R.id.feedFragmentContainer, SearchCommonFragment(), "SearchCommonFragment")
        // Uses commitAllowingStateLoss, so the swap also happens after the state is saved instead
        // of throwing. That swap could then be lost on restore.
        ft.commitAllowingStateLoss()
    }

    fun activateSearchOnClick(questionsActivity: QuestionsActivity, view: android.view.View?) {
        activateSearchFromHeader(questionsActivity, view)
    }

    private fun activateSearchFromHeader(questionsActivity: QuestionsActivity, view: android.view.View?) {
        if (questionsActivity::headerBar.isInitialized) {
            questionsActivity.headerBar.activateSearch()
        }
    }

    fun expandTabLayout() {
        binding.appBar.setExpanded(true, true)
    }

        /**
         * Saves the position, hides the header loader and asks the fragment tagged
         * "questions_feed_tag" to refresh. When a team filter is selected, its last refresh is
         * first set to an empty value.
         */
        private fun applyFilterPosition(position: Int) {
        val editor = PulsePreferencesUtility[this].edit()
        editor.putInt("QUESTION_SELECTED_POS", position)
        selectedFilterPosition = position
        editor.apply()
        headerBar.hideProgressLoaderInUI()
        val fragment = supportFragmentManager.findFragmentByTag("questions_feed_tag")
        if (fragment != null && fragment is BaseQuestionsFeedListFragment) {
            fragment.updateUI()
            if (Cache.selectedFilterTeam.size > 0) {
                fragment.setLastRefresh("")
            }
            fragment.teamChangeRefresh()
        }
    }

     fun handleListFilterActions(selPosition: Int) {
        // Does nothing when the position has not changed, so choosing the same filter again does
        // not reload.
        if(selectedFilterPosition != selPosition ) {
            selectedFilterPosition = selPosition
            applyFilterPosition(selPosition)
        }
    }

    private fun addMoreMenu(buildAllItems: Boolean): Boolean {
        // Without buildAllItems, the menu is built only when exactly two header icons exist. The
        // return value comes from showMoreDialog.
        if (iconList.size != 2 && !buildAllItems) return false
        val list: ArrayList<com.ms.engage.utils.HeaderIconModel> = ArrayList()
        val hiu = com.ms.engage.utils.HeaderIconUtility
        hiu.addUniversalMenuItems(iconList, list, ConfigurationCache.InboxLabel, "feed", this)
        return hiu.showMoreDialog(list, headerBar, this)
    }

    /**
     * Finds the visible page by the tag FragmentPagerAdapter gives it, "android:switcher:" plus
     * the pager id and position. Example: position 2 in a pager with id 7 gives
     * "android:switcher:7:2", and the result is null until that page is added.
     */
    val currentFragment: androidx.fragment.app.Fragment?
        get() = supportFragmentManager.findFragmentByTag(
            "android:switcher:" + binding.viewpager.id + ':' + binding.viewpager.currentItem
        )

    companion object {
        const val SHOW_ALL = 1

        /** For the shared click dispatchers, which call it on the class. */
        fun activateSearchOnClick(activity: QuestionsActivity, view: android.view.View?) = activity.activateSearchOnClick(activity, view)
    }
}
