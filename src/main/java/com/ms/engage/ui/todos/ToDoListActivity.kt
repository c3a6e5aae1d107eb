package com.ms.engage.ui.todos

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Message
import android.provider.Browser
import android.speech.RecognizerIntent
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.MAColleaguesCache
import com.ms.engage.Cache.MAConversationCache
import com.ms.engage.Cache.RecentCache
import com.ms.engage.Cache.ToDoItem
import com.ms.engage.Cache.ToDosCache
import com.ms.engage.Engage
import com.ms.engage.callback.SearchBarListener
import com.ms.engage.databinding.PostListLayoutBinding
import com.ms.engage.handler.TransactionQManager
import com.ms.engage.model.Transaction
import com.ms.engage.ui.BaseWebView
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.ui.ManageTodoActivity
import com.ms.engage.ui.RecentItemClick
import com.ms.engage.ui.SearchTodoFragment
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
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar
import com.ms.engage.widget.menudrawer.MenuDrawer

import java.lang.ref.WeakReference

import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

/**
 * Serves as the compose button's touch listener through onTouch and as the search bar's listener;
 * most fields below are filled in onMAMCreate before init runs.
 */
class ToDoListActivity : EngageBaseActivity(), OnComposeActionTouch, SearchBarListener, RecentItemClick {
    private var _binding: PostListLayoutBinding? = null
    /**
     * Throws until onMAMCreate inflates the layout, so nothing may read binding before that point.
     */
    val binding: PostListLayoutBinding get() = _binding!!
    lateinit var headerBar: MAToolBar
    /**
     * Created in onMAMCreate; most calls in this class pass instance.get() where a context or
     * listener is needed.
     */
    lateinit var instance: WeakReference<ToDoListActivity>
    private lateinit var viewPagerAdapter: ViewPagerAdapter
    /**
     * Re-reads the adapter's list at the pager's current index on every access, so it follows
     * swipes; it needs setupViewPager to have run first.
     */
    val currentFragment: Fragment get() = viewPagerAdapter.getItem(binding.viewPager.currentItem)
    var moreOptionsPopup: PopupWindow? = null
    /**
     * Filled by updateUniversalComposeOptions; it stays null until then, and an empty list keeps
     * the compose button hidden.
     */
    private var composeOptions: ArrayList<String>? = null
    var landingPage: String? = null
    /**
     * Empty means the signed-in user's own to-dos. Any other value switches to that user's view:
     * two tabs, no compose button and no forced more-menu icon.
     */
    var userID = ""
    /**
     * Holds the intent's "priority" int; -1 means the extra was absent.
     */
    var scrollTo = -1
    var isFromLink = false
    var mPrefs: SharedPreferences? = null
    protected var currentHeader = 0
    /**
     * Names of the header icons actually shown ("Chat", "NOTIFICATION"); rebuilt in init and
     * passed to HeaderIconUtility when the more menu is built.
     */
    val iconList = ArrayList<String>()

    /**
     * The order here matters: binding and instance must exist before any instance.get() call, and
     * userID and isFromLink must be set from the extras before init reads them.
     */
    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        _binding = PostListLayoutBinding.inflate(layoutInflater)
        instance = WeakReference(this)
        // Only the "userID" key gives the plain layout; without it the layout is placed inside the
        // menu drawer, even when "user_id" is present.
        if (intent.extras?.containsKey("userID") == true) {
            super.setContentView(binding.root)
        } else {
            super.setMenuDrawer(binding.root)
        }
        mPrefs = PulsePreferencesUtility.get(instance.get()!!)
        // Restores the tab that the pager's page-change listener last saved.
        currentHeader = mPrefs!!.getInt("todo_filter", 0)
        landingPage = mPrefs!!.getString("domain_landing_page", "D")
        if (intent != null && intent.extras != null) {
            if (intent.extras!!.containsKey("FROM_LINK")) isFromLink = intent.extras!!.getBoolean("FROM_LINK", false)
            if (intent.extras!!.containsKey("userID")) {
                userID = intent.extras!!.getString("userID", "")
                ToDosCache.completedToDosOther.clear()
                ToDosCache.pendingToDosOther.clear()
            }
            if (intent.extras!!.containsKey("user_id")) {
                userID = intent.extras!!.getString("user_id")!!
                ToDosCache.selectedUserId = userID
                ToDosCache.completedToDosOther.clear()
                ToDosCache.pendingToDosOther.clear()
            }
            if (intent.extras!!.containsKey("priority")) scrollTo = intent.extras!!.getInt("priority")
        }
        init()
        updateUniversalComposeOptions()
        // Runs after init, so any screen opened from the pending intent sits on top of a fully
        // built pager.
        if (intent.extras != null) openScreenFromPendingIntent(intent)

        // Must come after updateUniversalComposeOptions, which may have just shown the button.
        if (userID.isNotEmpty()) binding.composeLayout.composeBtn.visibility = View.GONE
    }

    /**
     * Builds the toolbar, header icons, pager and search bar. It clears iconList first, so calling
     * it again does not duplicate icon names.
     */
    fun init() {
        headerBar = MAToolBar(instance.get(), binding.toolbar)
        iconList.clear()

        // Title resolution: the singular to-do name by default. For another user, the first
        // shareUser entry whose id matches case-insensitively is used, then the colleague cache.
        // If neither matches, the default name stays.
        var title = ConfigurationCache.ToDoSingularName
        if (userID.isNotBlank() && ToDosCache.shareUser.isNotEmpty()) {
            val user = ToDosCache.shareUser.filter {
                it.id.equals(userID, ignoreCase = true)
            }
            if (user.isNotEmpty()) {
                title = user[0].name
            } else {
                val colleague = MAColleaguesCache.getColleague(userID)
                if (colleague != null) title = colleague.name
            }
        } else if (userID.isNotBlank()) {
            val colleague = MAColleaguesCache.getColleague(userID)
            if (colleague != null) title = colleague.name
        }
        // Has to run before setupViewPager, which applies currentHeader as the starting tab.
        if (isFromLink) currentHeader = 0
        if (userID.isNotBlank()) headerBar.setActivityName(title, instance.get(), true)
        else headerBar.setActivityName(title, instance.get(), false, false, true)
        // Each icon name is recorded only when the toolbar reports that icon was shown. For the
        // user's own list, addMoreMenu is forced, so the more icon is added whatever the count.
        if (headerBar.setWhatsNewIcon(instance.get(), Cache.allUnreadNotifyCount, MAConversationCache.convUnreadCount))
            iconList.add("Chat")
        if (headerBar.showNotificationIcon(instance.get()))
            iconList.add("NOTIFICATION")
        if (userID.isBlank()) {
            addMoreMenu(true)
        }
        // The activity itself handles the compose button's touches; see onTouch for the press
        // animation and the compose dialog.
        binding.composeLayout.composeBtn.setOnTouchListener(instance.get())
        setupViewPager()

        // The search bar appears only when KUtility.canDoModuleSearch allows it; tapping the
        // collapsed bar starts the toolbar search.
        if (KUtility.canDoModuleSearch(binding.searchLayout.root, instance.get()!!)) {
            binding.searchLayout.root.show()
            headerBar.setSearchBar(instance.get())
            MAThemeUtil.setViewThemeDarkBackground(binding.searchBar)
            MAThemeUtil.setSearchBtnTheme(findViewById(R.id.searchContainer))
            binding.searchLayout.root.setOnClickListener { headerBar.activateSearch() }
        } else {
            binding.searchLayout.root.hide()
        }
    }

    /**
     * The container view is hidden here because it only hosts the search fragment. An offscreen
     * limit of 4 exceeds both tab counts, so every tab fragment stays attached.
     */
    private fun setupViewPager() {
        binding.tabLayout.tabs.visibility = View.VISIBLE
        MAThemeUtil.setTabLayoutColor(instance.get()!!, binding.tabLayout.tabs)
        binding.viewPager.visibility = View.VISIBLE
        findViewById<View>(R.id.container).visibility = View.GONE
        binding.viewPager.offscreenPageLimit = 4
        val fragmentList = ArrayList<Fragment>()
        // Own list: three tabs; another user's list: two tabs. Each fragment is the shared
        // instance its class provides.
        if (userID.isBlank()) {
            fragmentList.add(PendingTodoFragment.instance)
            fragmentList.add(CompletedTodoFragment.instance)
            fragmentList.add(ShareWithMeTodoFragment.getInstance())
        } else {
            fragmentList.add(PendingTodoShareWithMeFragment.instance)
            fragmentList.add(CompletedTodoShareWithMeFragment.instance)
        }
        // Three tabs scroll, two are fixed to fill the width.
        if (fragmentList.size > 2) {
            binding.tabLayout.tabs.tabMode = TabLayout.MODE_SCROLLABLE
        } else binding.tabLayout.tabs.tabMode = TabLayout.MODE_FIXED
        viewPagerAdapter = ViewPagerAdapter(supportFragmentManager, fragmentList)
        binding.viewPager.adapter = viewPagerAdapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Saves every tab change so the next launch reopens it, and re-expands the app bar
            // that scrolling may have collapsed. The same key serves both the own and the
            // other-user view.
            override fun onPageSelected(pos: Int) {
                mPrefs!!.edit {
                    putInt("todo_filter", pos)
                }
                binding.appBar.setExpanded(true, true)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        binding.tabLayout.tabs.setupWithViewPager(binding.viewPager)
        // ViewPager clamps an index past the last tab. For example, a saved 2 in the two-tab
        // other-user view opens tab 1.
        binding.viewPager.currentItem = currentHeader
    }

    /**
     * Adds the more icon when two header icons are already shown or when forced. It returns
     * whether the icon was added.
     */
    private fun addMoreMenu(forceAdd: Boolean = false): Boolean {
        if (iconList.size == 2 || forceAdd) {
            headerBar.showMoreMenuIcon { showMoreOptionsMenu(it) }
            return true
        }
        return false
    }

    /**
     * Builds the toolbar more menu in this order: clear completed (only on the own completed tab
     * with non-empty teamData), refresh (any BaseTodoFragment tab), manage sections, then the
     * universal items that HeaderIconUtility appends.
     */
    private fun showMoreOptionsMenu(view: View) {
        val listOfIcons = ArrayList<HeaderIconModel>()
        if (currentFragment is CompletedTodoFragment && userID.isBlank() && (currentFragment as CompletedTodoFragment).teamData.isNotEmpty())
            listOfIcons.add(
                HeaderIconModel(
                    getString(R.string.str_clear_completed),
                    0, 3, { clearCompletedList() }, ""
                )
            )
        if (currentFragment is BaseTodoFragment)
            listOfIcons.add(
                HeaderIconModel(
                    getString(R.string.refresh_feed_menu),
                    0, 3, { hardRefresh() }, ""
                )
            )
        listOfIcons.add(
            HeaderIconModel(
                getString(R.string.str_manage_sections),
                0, 3, { openSetting() }, ""
            )
        )
        HeaderIconUtility.addUniversalMenuItems(iconList, listOfIcons, "", "", instance.get()!!)
        moreOptionsPopup = HeaderIconUtility.showMoreOptionsAsPopup(
            listOfIcons, instance.get()!!,
            getString(R.string.str_search_in_full_nw)
        )
        // Drops the popup below the anchor, lifted by half the header height and pushed down by
        // the arrow padding. For example, a 56px header with 8px padding gives a y offset of -28 +
        // 8 = -20.
        moreOptionsPopup!!.showAsDropDown(
            view,
            resources.getDimension(R.dimen.arrow_padding).toInt(),
            -(resources.getDimension(R.dimen.headerbar_height) / 2).toInt() + resources.getDimension(
                R.dimen.arrow_padding
            ).toInt()
        )
    }

    /**
     * Asks for confirmation before queueing the clear request. The reply arrives as type 171 in
     * cacheModified, which empties the completed cache; handleUI then redraws the completed tab.
     */
    fun clearCompletedList() {
        val dialog = UiUtility.getDialogBox(
            instance.get(),
            instance.get(),
            "", getString(R.string.clear_all_todo_msg)
        )
        val yesBtn = dialog.findViewById<View>(R.id.signout_yes_btn_id)!!
        yesBtn.setOnClickListener {
            // Request type 171 carries the session id; passing the activity as listener routes the
            // result through its cacheModified.
            val transaction = Transaction(
                1, "GET", Constants.JSON_GET_URL + "todos/clear_completed.json", Utility.getCookie(), 171,
                arrayOf(Engage.sessionId), Cache.responseHandler, instance.get(), null, 1
            )
            TransactionQManager.getInstance().addRoRToQueue(transaction)
            dialog.dismiss()
        }
        val noBtn = dialog.findViewById<View>(R.id.signout_no_btn_id)!!
        noBtn.setOnClickListener { dialog.dismiss() }
        val titleText = dialog.findViewById<View>(R.id.title)!!
        // The dialog's title view is hidden, so only the confirmation message shows.
        titleText.visibility = View.GONE
        dialog.show()
    }


    /**
     * Handles only what == 1 messages for to-do request types; all other messages go to the base
     * class.
     */
    override fun handleUI(msg: Message) {
        if (msg.what == 1) {
            val type = msg.arg1
            if (type == 162
                || type == 169
                || type == 453
                || type == 454
                || type == 164
                || type == 165
                || type == 168
                || type == 163
            ) {
                // For error messages, only 164 and 165 get a reaction: the list is redrawn and a
                // non-null error string is toasted. For example, (1, 165, 4, null) redraws without
                // a toast. Errors for the other types return silently.
                if (msg.arg2 != 3) {
                    if (type == 164 || type == 165) {
                        val todosItem = msg.obj as String?
                        (currentFragment as BaseTodoFragment).setListData()
                        if (todosItem != null) MAToast.makeText(
                            getApplicationContext(),
                            todosItem, Toast.LENGTH_SHORT
                        )
                    }
                    return
                }

                // Skips the refresh while the visible fragment has no view yet.
                if (currentFragment.view == null) return

                if (currentFragment is BaseTodoFragment) {
                    if (msg.arg1 == 164 || msg.arg1 == 165
                        || msg.arg1 == 163 || msg.arg1 == 168
                    ) {
                        ToDosCache.setPendingToDoList(ToDosCache.pendingToDosItemsList)
                    }
                    (currentFragment as BaseTodoFragment).setListData()
                }
            } else if (type == 452) {
                if (msg.arg2 == 3) {
                    if (currentFragment.view != null && currentFragment is ShareWithMeTodoFragment) {
                        (currentFragment as ShareWithMeTodoFragment).setListData()
                    }
                }
            } else if (type == 171) {
                if (msg.arg2 == 3) {
                    if (currentFragment.view != null && currentFragment is CompletedTodoFragment) {
                        (currentFragment as CompletedTodoFragment).setListData()
                    }
                }
            } else super.handleUI(msg)
        } else super.handleUI(msg)
    }

    /**
     * Converts each finished transaction into a handler message for handleUI. The raw response is
     * captured before super.cacheModified runs. If the base class already handled the response,
     * nothing more is posted.
     */
    override fun cacheModified(mTransaction: MTransaction): MResponse {
        val msgObj = mTransaction.mResponse.response
        val response = super.cacheModified(mTransaction)
        val requestType = mTransaction.requestType
        if (!response.isHandled) {
            val message: Message
            if (response.isError) {
                var errorString = response.errorString
                // Error code "1003", compared case-insensitively after trimming, drops the error
                // text, so handleUI shows no toast for it.
                if (response.code != null && response.code.trim { it <= ' ' }.isNotEmpty()
                    && "1003".equals(response.code, ignoreCase = true)
                ) errorString = null
                message = if (requestType == 162 || requestType == 169) {
                    mHandler.obtainMessage(
                        1,
                        requestType,
                        4,
                        errorString
                    )
                } else if (requestType == 452) {
                    mHandler.obtainMessage(
                        1,
                        requestType,
                        4,
                        msgObj
                    )
                } else if (requestType == 453 || requestType == 454) {
                    mHandler.obtainMessage(
                        1,
                        requestType,
                        4,
                        errorString
                    )
                } else if (requestType == 165) {
                    val objInfo = mTransaction.extraInfo
                    (objInfo as ToDoItem).isCompleted = true
                    mHandler.obtainMessage(
                        1,
                        requestType,
                        4,
                        errorString
                    )
                } else if (requestType == 164) {
                    val objInfo = mTransaction.extraInfo
                    (objInfo as ToDoItem).isCompleted = false
                    mHandler.obtainMessage(
                        1,
                        requestType,
                        4,
                        errorString
                    )
                } else {
                    super.cacheModified(mTransaction)
                    return response
                }
                mHandler.sendMessage(message)
                return response
            }
            message = if (requestType == 162 || requestType == 163 || requestType == 168 || requestType == 169
                || requestType == 452 || requestType == 453 || requestType == 454
            ) {
                mHandler.obtainMessage(
                    1,
                    requestType,
                    3,
                    msgObj
                )
            } else if (requestType == 171) {
                // Completed to-dos were cleared on the server
                ToDosCache.clearCompletedToDos()
                mHandler.sendMessage(
                    mHandler.obtainMessage(
                        1,
                        requestType,
                        3,
                        msgObj
                    )
                )
                return response
            } else if (requestType == 165) {
                mHandler.obtainMessage(
                    1,
                    requestType,
                    3,
                    msgObj
                )
            } else if (requestType == 164) {
                val objInfo = mTransaction.extraInfo
                (objInfo as ToDoItem).lastActiveAt = System.currentTimeMillis()
                mHandler.obtainMessage(
                    1,
                    requestType,
                    3,
                    msgObj
                )
            } else {
                super.cacheModified(mTransaction)
                return response
            }
            mHandler.sendMessage(message)
            return response
        }
        super.cacheModified(mTransaction)
        return response
    }

    /**
     * Enabling search hides the tabs, compose button, bottom navigation and collapsed search bar,
     * and shows the search fragment in place of the pager. Disabling reverses this.
     */
    override fun isSearchUIEnable(isEnable: Boolean) {
        if (isEnable) {
            attachSearchFragment()
            binding.searchLayout.root.hide()
            binding.tabLayout.tabs.hide()
            hideComposeBtn()
            binding.bottomNavigation.hide()
        } else {
            binding.searchLayout.root.show()
            binding.tabLayout.tabs.show()
            // The compose button returns only for the user's own list when compose options exist,
            // matching updateUniversalComposeOptions and onMAMCreate.
            if (composeOptions != null && composeOptions!!.isNotEmpty() && userID.isEmpty()) showComposeBtn()
            binding.viewPager.show()
            binding.bottomNavigation.show()
            binding.container.hide()
        }
    }

    /**
     * Removes any earlier search fragment, then places a fresh one under the same tag. filterQuery
     * and searchOnServer find it by that tag, and both commits run asynchronously.
     */
    fun attachSearchFragment() {
        binding.container.show()
        binding.viewPager.hide()
        var fragment = supportFragmentManager.findFragmentByTag("SearchTodoFragment")
        if (fragment != null)
            supportFragmentManager.beginTransaction()
                .remove(fragment)
                .commit()
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, SearchTodoFragment(), "SearchTodoFragment").commit()

    }

    /**
     * Also writes the hint text into filter_edit_text as a side effect.
     */
    override fun getHintText(): String {
        val title = (getString(R.string.str_search_in)
                + " " + ConfigurationCache.ToDoSingularName)
        val placeholder = findViewById<TextView>(R.id.filter_edit_text)
        placeholder.text = title
        return title
    }

    /**
     * Stores the query on the toolbar so getSearchQuery can return it, then runs the same server
     * search as a submitted query.
     */
    override fun searchItem(searchText: String) {
        headerBar.setSearchQuery(searchText)
        searchOnServer(searchText)
    }

    fun getSearchQuery(): String? {
        return headerBar.searchQuery()
    }

    /**
     * Acts only when the field is emptied: the search fragment switches back to its recent list.
     * Non-empty text is not filtered here.
     */
    override fun filterQuery(constraint: String) {
        if (constraint.isEmpty()) {
            var fragment = supportFragmentManager.findFragmentByTag("SearchTodoFragment")
            if (fragment != null) {
                fragment = fragment as SearchTodoFragment
                fragment.attacheRecent()
            }
        }
    }

    /**
     * Records the query in the recent hints and hides the keyboard. It then hands the query to the
     * search fragment, and does nothing more if that fragment is not attached.
     */
    override fun searchOnServer(query: String) {
        RecentCache.recentlySearchHints.add(query)
        Utility.hideKeyboard(instance.get())
        val fragment = supportFragmentManager.findFragmentByTag("SearchTodoFragment")
        fragment?.let { (it as SearchTodoFragment).doFilter(query) }
    }

    /**
     * Restores alpha as well as visibility, since hideComposeBtn sets alpha to 0.
     */
    override fun showComposeBtn() {
        binding.composeLayout.composeBtn.alpha = 1f
        binding.composeLayout.composeBtn.show()
    }

    override fun hideComposeBtn() {
        binding.composeLayout.composeBtn.alpha = 0f
        binding.composeLayout.composeBtn.hide()
    }

    override fun onMAMActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 12345 && resultCode == RESULT_OK) {
            val results = data!!.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            Log.d("", "" + results)
            if (results != null && results.size > 0) {
                val editText = findViewById<EditText>(R.id.todo_edit)
                editText.setText(editText.text.toString() + " " + results[0])
            }
        } else if (requestCode == 700 && resultCode == RESULT_OK && userID.isBlank()) {
            hardRefresh()
            currentFragment.onResume()
        }
        super.onMAMActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(view: View) {
        if (view.id == R.id.image_action_btn) {
            // The button's tag holds a drawable id, and only the more_action drawable opens the
            // popup.
            if (view.tag as Int == R.drawable.more_action) {
                showMoreOptionPopup()
            }
        } else super.onClick(view)
    }

    /**
     * Builds a popup whose entries are string resource ids, in the order clear completed, manage
     * sections, refresh. CustomItemClickListener maps the tapped id back to an action.
     */
    private fun showMoreOptionPopup() {
        val menuItemList = ArrayList<Int>()

        if (currentFragment is CompletedTodoFragment && userID.isBlank()
            && (currentFragment as CompletedTodoFragment).teamData.isNotEmpty()
        )
            menuItemList.add(R.string.str_clear_completed)
        menuItemList.add(R.string.str_manage_sections)
        if (currentFragment is BaseTodoFragment) menuItemList.add(R.string.refresh_feed_menu)

        var menuItemArray = IntArray(menuItemList.size)
        for (i in menuItemList.indices) {
            menuItemArray[i] = menuItemList[i]
        }

        moreOptionsPopup = UiUtility.showMoreOptionsAsPopup(
            menuItemArray, instance.get(),
            CustomItemClickListener(), getString(R.string.share_an_update)
        )
        val anchorView = findViewById<View>(R.id.image_action_btn)
        // Positioned from the top-end corner, below half the header height plus the arrow padding.
        moreOptionsPopup!!.showAtLocation(
            anchorView, Gravity.TOP or Gravity.END,
            resources.getDimension(R.dimen.arrow_padding).toInt(),
            (resources.getDimension(R.dimen.headerbar_height) / 2).toInt() + resources.getDimension(
                R.dimen.arrow_padding
            ).toInt()
        )
    }

    /**
     * The hard-refresh flag is on only for the duration of the onRefresh call. Tabs that are not
     * BaseTodoFragment are left alone.
     */
    fun hardRefresh() {
        if (currentFragment is BaseTodoFragment) {
            (currentFragment as BaseTodoFragment).setHardRefresh(true)
            (currentFragment as BaseTodoFragment).onRefresh()
            (currentFragment as BaseTodoFragment).setHardRefresh(false)
        }
    }

    /**
     * Handles taps from more_option_list only. Each row's tag is the string id placed in
     * showMoreOptionPopup, and the popup is dismissed after any tap in that list.
     */
    inner class CustomItemClickListener : AdapterView.OnItemClickListener {
        override fun onItemClick(
            parent: AdapterView<*>, v: View, position: Int, id: Long,
        ) {
            if (parent.id == R.id.more_option_list) {
                val itemId = v.tag as Int
                when (itemId) {
                    R.string.refresh_feed_menu -> {
                        hardRefresh()
                    }

                    R.string.str_manage_sections -> {
                        openSetting()
                    }

                    R.string.str_clear_completed -> {
                        clearCompletedList()
                    }
                }
                if (moreOptionsPopup != null) {
                    moreOptionsPopup!!.dismiss()
                }
            }
        }
    }

    /**
     * Result code 700 brings control back to onMAMActivityResult, which refreshes the list.
     */
    fun openSetting() {
        val intent = Intent(this, ManageTodoActivity::class.java)
        isActivityPerformed = true
        startActivityForResult(intent, 700)
    }

    /**
     * Back is swallowed while a to-do adapter popup is open. With a drawer, an open or opening
     * drawer is closed instead of leaving.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isPopupShowing) return true
            parent?.onKeyDown(keyCode, event)
            if (mMenuDrawer != null) {
                val drawerState = mMenuDrawer.drawerState
                // Drawer neither opening (4) nor open (8)
                if (drawerState != MenuDrawer.STATE_OPENING && drawerState != MenuDrawer.STATE_OPEN) {
                    val prefs = PulsePreferencesUtility.get(instance.get()!!)
                    // When the landing page is not the to-do screen, the drawer selection and
                    // active screen are reset to the stored landing index before finishing.
                    if (!prefs.getString("domain_landing_page", "D")
                            .equals("TODO", ignoreCase = true)
                    ) {
                        val index = prefs.getInt("landing_page_index", Constants.DEFAULT_MODEL_POSITION)
                        MenuDrawer.setSelectedIndex(index)
                        Utility.setActiveScreenPosition(instance.get(), index)
                        isActivityPerformed = true
                    }
                    finish()
                } else {
                    mMenuDrawer.closeMenu()
                }
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * True only when the visible tab is a BaseTodoFragment whose adapter popup exists and is
     * showing.
     */
    private val isPopupShowing: Boolean
        get() {
            val fragment = currentFragment
            if (fragment is BaseTodoFragment && fragment.toDoAdapter != null) {
                return fragment.toDoAdapter!!.pw != null && fragment.toDoAdapter!!.pw!!.isShowing
            }
            return false
        }

    /**
     * Home finishes unless an adapter popup is open; every other menu item is reported as consumed
     * without action.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (isPopupShowing) return true
            isActivityPerformed = true
            finish()
            return super.onOptionsItemSelected(item)
        }

        return true
    }

    /**
     * Builds the "To-Dos" share actions with the flag set to true and shows them in a compose
     * dialog; a null list throws.
     */
    override fun onMoreClick() {
        val shareIntent = Utility.getAppsRelatedShareActions(
            instance.get(),
            "To-Dos", true)
        val dialog = Utility.openComposeDialog(
            instance.get(), ArrayList(shareIntent?.toList()!!))
        dialog.show()
    }

    /**
     * Dims the compose button to half alpha on press and restores it on release or cancel. On
     * release it rebuilds the compose options and opens the compose dialog. It returns true,
     * consuming every event it receives.
     */
    override fun onTouch(v: View, e: MotionEvent): Boolean {

        if (v.id == binding.composeLayout.composeBtn.id) {
            when (e.action) {
                MotionEvent.ACTION_DOWN -> v.startAnimation(UiUtility.getAnimation(1f, 0.5f))
                MotionEvent.ACTION_UP -> {
                    v.startAnimation(UiUtility.getAnimation(0.5f, 1f))
                    if (v.id == binding.composeLayout.composeBtn.id) {
                        updateUniversalComposeOptions()
                        val dialog =
                            Utility.openComposeDialog(
                                instance.get(), composeOptions)
                        dialog.show()
                    }
                    v.performClick()
                }

                MotionEvent.ACTION_CANCEL -> {
                    v.startAnimation(UiUtility.getAnimation(0.5f, 1f))
                }

                else -> {}
            }
        } else super.onTouch(v, e)
        return true
    }

    /**
     * URLSpan link taps send ACTION_VIEW with Browser.EXTRA_APPLICATION_ID set to this package;
     * those go to LinkifyWithMangoApps first. Only unhandled intents reach the system.
     */
    override fun startActivity(intent: Intent) {
        var handledByLinkify = false
        if (TextUtils.equals(intent.action, Intent.ACTION_VIEW)) {
            val bApplicationId = intent.getStringExtra(Browser.EXTRA_APPLICATION_ID)
            if (TextUtils.equals(packageName, bApplicationId)) {
                handledByLinkify = LinkifyWithMangoApps(this, intent).handleLinkifyText()
            }
        }

        if (!handledByLinkify) {
            try {
                isActivityPerformed = true
                super.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                val dataUri = intent.data
                val fallbackUrl = dataUri?.toString()?.trim { it <= ' ' }
                if (fallbackUrl != null && fallbackUrl.isNotEmpty()) {
                    val webIntent =
                        Intent(this, BaseWebView::class.java)
                    webIntent.putExtra("url", fallbackUrl)
                    webIntent.putExtra("headertitle", "")
                    webIntent.putExtra("showHeaderBar", true)
                    webIntent.putExtra("fromFallBack", true)
                    isActivityPerformed = true
                    startActivity(webIntent)
                } else {
                    MAToast.makeText(this, getString(R.string.url_app_not_available), Toast.LENGTH_SHORT)
                }
            }
        }
    }

    /**
     * Clears the user id recorded from the "user_id" extra so later screens do not inherit it.
     */
    override fun onMAMDestroy() {
        super.onMAMDestroy()
        ToDosCache.selectedUserId = ""
    }

    /**
     * Only the selected page is resumed. getItem returns the stored instances, so currentFragment
     * sees the same objects the pager shows.
     */
    inner class ViewPagerAdapter(fm: FragmentManager, private val fragmentList: ArrayList<Fragment>) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        /**
         * Titles depend on position alone, so the two-tab view shows pending and completed.
         * Positions past 2 get an empty title.
         */
        override fun getPageTitle(position: Int): CharSequence {
            when (position) {
                0 -> {
                    return String.format(
                        getString(R.string.pending), ""
                    )
                }

                1 -> {
                    return String.format(
                        getString(R.string.completed), ""
                    )
                }

                2 -> {
                    return getString(R.string.str_share_with_you)
                }
            }
            return ""
        }
    }

    /**
     * Rebuilds the "To-Dos" compose actions with the flag set to false, and a null result throws.
     * An empty list hides the button; otherwise the button is shown and tinted.
     */
    fun updateUniversalComposeOptions() {
        composeOptions = ArrayList(
            Utility.getAppsRelatedShareActions(
                instance.get(),
                "To-Dos",
                false)!!.toList()
        )

        if (composeOptions!!.isNotEmpty()) {
            binding.composeLayout.composeBtn.show()
            Utility.setComposeBtnColor(instance.get(), binding.composeLayout.composeBtn)
        } else binding.composeLayout.composeBtn.hide()
    }

    /**
     * Static entry points, callable from Java, that take the activity or dialog as an argument and
     * forward to the matching instance behaviour.
     */
    companion object {
        @JvmStatic
        fun clearListListener(activity: ToDoListActivity, view: View) = activity.clearCompletedList()
        @JvmStatic
        fun dismissDialogListener(dialog: androidx.appcompat.app.AppCompatDialog, view: View) = dialog.dismiss()
        /** Yes in the clear-completed dialog: queues request 171 and closes the dialog. */
        @JvmStatic
        fun clearCompletedListener(activity: ToDoListActivity, dialog: androidx.appcompat.app.AppCompatDialog, view: View) {
            // Builds the same transaction as the yes button in clearCompletedList, with the
            // supplied activity receiving the 171 result in cacheModified.
            TransactionQManager.getInstance().addRoRToQueue(
                Transaction(
                    1, "GET", Constants.JSON_GET_URL + "todos/clear_completed.json", Utility.getCookie(), 171,
                    arrayOf(Engage.sessionId), Cache.responseHandler, activity, null, 1
                )
            )
            dialog.dismiss()
        }
        @JvmStatic
        fun moreOptionsListener(activity: ToDoListActivity, view: View) = activity.showMoreOptionsMenu(view)
        @JvmStatic
        fun searchListener(activity: ToDoListActivity, view: View) = activity.headerBar.activateSearch()
    }
}
