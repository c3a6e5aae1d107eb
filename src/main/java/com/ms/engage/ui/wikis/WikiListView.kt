/*
 * Shows the wiki lists either as tabbed pages in a view pager or as one fragment in wikiContainer,
 * which holds project wikis, sub wikis or search results. Requests go out through RequestUtility
 * with this activity as listener, and results come back through cacheModified and UIStale. Those
 * callbacks encode each result as a Handler message, and handleUI routes it to the fragment tagged
 * "wikis_of_project", the search fragment, the selected page or the base class. The visibility of
 * wikiContainer and the isSubPageRequest flag decide which fragment gets an update. onMAMCreate
 * must set instance and the binding before init builds headerBar, and only then can any other
 * member run.
 */
package com.ms.engage.ui.wikis

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.MAConversationCache
import com.ms.engage.Cache.Post
import com.ms.engage.Cache.RecentCache
import com.ms.engage.callback.SearchBarListener
import com.ms.engage.databinding.ActivityWikiListViewBinding
import com.ms.engage.databinding.ActivityWikiListViewProjectBinding
import com.ms.engage.storage.ConfigurationPreferencesManager
import com.ms.engage.ui.NewReaderPostDetailActivity
import com.ms.engage.ui.ProgressDialogHandler
import com.ms.engage.ui.ProjectBaseActivity
import com.ms.engage.ui.ProjectDetailsView
import com.ms.engage.ui.RecentItemClick
import com.ms.engage.utils.Constants
import com.ms.engage.utils.HeaderIconModel
import com.ms.engage.utils.HeaderIconUtility
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.OnComposeActionTouch
import com.ms.engage.utils.PulsePreferencesUtility
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.SettingPreferencesUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.MAToolBar
import com.ms.engage.widget.menudrawer.MenuDrawer

import java.lang.ref.WeakReference

import ms.imfusion.comm.ICacheModifiedListener
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

class WikiListView : ProjectBaseActivity(), OnComposeActionTouch, SearchBarListener, RecentItemClick {

    // ViewBinding reference
    private var viewBinding: ActivityWikiListViewBinding? = null
    /**
     * Throws if read before onMAMCreate assigns viewBinding, so no member that touches the layout
     * may run earlier.
     */
    val binding: ActivityWikiListViewBinding get() = viewBinding!!

    companion object {
        const val DIALOG: String = "DIALOG"

        /**
         * Shared by every instance. init reopens that project's fragment only when both values are
         * non-empty and Cache.activityStackMaintainedOrNot is true. onKeyDown and
         * onOptionsItemSelected reset both to empty on every call.
         */
        var storedProjectID: String = ""
        var storedProjectName: String = ""

        // Click handlers used by the search box and the header button
        @JvmStatic
        fun onSearchClickStatic(activity: WikiListView, view: View) {
            activateSearch(activity, view)
        }

        @JvmStatic
        fun onToggleDrawerClickStatic(activity: WikiListView, view: View) {
            handleDrawerToggle(activity, view)
        }

        /**
         * Forwards to the instance's onClick, which opens a wiki only when the view's tag is a
         * Post.
         */
        @JvmStatic
        fun onWikiViewClick(activity: WikiListView, view: View) = activity.onClick(view)

        @JvmStatic
        fun onListActionClick(activity: WikiListView, view: View) = activity.onMoreClick()

        private fun activateSearch(activity: WikiListView, view: View) {
            activity.headerBar.activateSearch()
        }

        private fun handleDrawerToggle(activity: WikiListView, view: View) {
            // When this activity is hosted inside a parent, the click goes to that parent, which
            // must be a ProjectDetailsView or the cast throws. Otherwise the activity's own drawer
            // is toggled.
            if (activity.parent != null) {
                val parent: ProjectDetailsView = activity.parent as ProjectDetailsView
                parent.onClick(view)
            } else {
                activity.toggleDrawerLayoutNew()
            }
        }
    }

    /**
     * Created in init. updateHeaderBar swaps it for the parent's toolbar when hosted, so later
     * header changes then act on the parent's bar.
     */
    lateinit var headerBar: MAToolBar
    /**
     * Assigned first in onMAMCreate. Most callbacks dereference it with !!, so they assume the
     * activity is still referenced.
     */
    lateinit var instance: WeakReference<WikiListView>
    var mPrefs: SharedPreferences? = null
    private var settingPrefs: SharedPreferences? = null
    private var composeOptions: ArrayList<String>? = null

    /**
     * Index of the selected tab. It is loaded from preference "WIKI_SELECTED_POS", falling back to
     * ConfigurationCache.wikiFilter, and is saved again whenever onPageSelected reports a
     * different page.
     */
    var currentHeader: Int = 0
    internal lateinit var viewPagerAdapter: ViewPagerAdapter
    var moreOptionsPopup: PopupWindow? = null
    /**
     * Set by onLoadSubItem just before its request. The next handled message of request types 177,
     * 183, 184, 185, 384 or 390 only reloads the list, skips normal handling and clears the flag.
     */
    var isSubPageRequest: Boolean = false
    /**
     * Read from the "isSubWiki" intent extra before init runs. It makes init show the sub wiki
     * fragment, and it makes back close the screen instead of returning to the tabs.
     */
    var isForSubWiki: Boolean = false

    /**
     * The same list object is handed to ViewPagerAdapter, so page positions in the adapter are
     * indices into this list. setupViewPager fills it.
     */
    val fragment = ArrayList<BaseWikiListFragment>()

    var projectID: String = ""

    /**
     * The fragment tagged "wikis_of_project" wins whenever the fragment manager holds it, even if
     * wikiContainer is hidden. Otherwise the page at the pager's current index is returned, which
     * requires setupViewPager to have initialised viewPagerAdapter.
     */
    val currentFragment: BaseWikiListFragment
        // Fragment attached in the container if any, else the selected page
        get() {
            val fragment =
                supportFragmentManager.findFragmentByTag("wikis_of_project")
            if (fragment != null) {
                return fragment as BaseWikiListFragment
            }

            return (viewPagerAdapter.getItem(binding.viewpager.getCurrentItem()) as BaseWikiListFragment)
        }
    val searchQuery: String
        // Get search query from header searchView
        get() = headerBar.searchQuery()

    /**
     * Names of the header icons added by updateHeaderBar ("Chat", "NOTIFICATION"). It is cleared
     * on each header rebuild.
     */
    var iconList: ArrayList<String> = ArrayList<String>()

    /**
     * Builds the overflow menu only when exactly two icons are present or forceAdd is true, and
     * returns the result of showMoreDialog. With one icon and no force it returns false without
     * touching the header.
     */
    private fun addMoreMenu(forceAdd: Boolean = false): Boolean {
        if ((iconList.size == 2 || forceAdd)) {
            val menuItems = ArrayList<HeaderIconModel>()
            HeaderIconUtility.addUniversalMenuItems(
                iconList,
                menuItems,
                ConfigurationCache.WikisLabel,
                "wiki",
                instance.get()!!
            )
            return HeaderIconUtility.showMoreDialog(
                menuItems,
                headerBar,
                instance.get()!!
            )
        } else {
            return false
        }
    }

    // Search hint text, also shown in the search box
    override fun getHintText(): String
        {
            // The label is the str_search_in string, a space and ConfigurationCache.WikisLabel.
            // The same text is also written into filterEditText as a side effect.
            val label = getString(R.string.str_search_in) + " " + ConfigurationCache.WikisLabel
            binding.commonSearchBoxLayout.filterEditText.setText(label)
            return label
        }

    /**
     * Switches between search mode, with the search fragment shown in wikiContainer and the tabs
     * and pager hidden, and list mode. Leaving search requires composeOptions to be set already,
     * because of the !!, and the compose button returns only when it is non-empty.
     */
    override fun isSearchUIEnable(isVisible: Boolean) {
        if (isVisible){
            attachSearchFragment()
            hideComposeBtn()
            binding.bottomNavigation.hide()
            binding.searchBar.hide()
            binding.tabLayout.tabs.hide()
            binding.viewpager.hide()
            // The search fragment shares wikiContainer with the project and sub wiki fragments.
            // attachSearchFragment's replace removes whichever of those was there.
            binding.wikiContainer.show()
        }else{
            if (!composeOptions!!.isEmpty()) {
                showComposeBtn()
            }
            binding.bottomNavigation.show()
            binding.searchBar.show()
            binding.tabLayout.tabs.show()
            binding.viewpager.show()
            binding.wikiContainer.hide()

        }
    }

    // Applies filter on the search fragment
    override fun filterQuery(searchQuery: String) {
        // Does nothing if no search fragment is attached. Filtering then happens inside
        // SearchWikiFragment.
        val fragment = supportFragmentManager.findFragmentByTag("SearchWikiFragment")
        fragment?.let {
            val searchWikiFragment = it as SearchWikiFragment
            searchWikiFragment.doFilter(searchQuery)
        }
    }

    // Runs the server search for the query
    override fun searchOnServer(query: String) {
        // The query is recorded as a recent hint before the request is sent.
        RecentCache.recentlySearchHints.add(query)
        val fragment = supportFragmentManager.findFragmentByTag("SearchWikiFragment")
        fragment?.let {
            val searchWikiFragment = it as SearchWikiFragment
            searchWikiFragment.setServerSearchingHint()
        }
        // Request type 297 is sent with arguments 1 and Constants.SEARCH_COUNT_POST_WIKI.
        // cacheModified posts its result as what 1, arg1 3, arg2 297, which handleUI hands to
        // SearchWikiFragment.setServerData.
        RequestUtility.searchProjectPostsOrWikis(
            instance.get() as ICacheModifiedListener,
            null,
            instance.get() as Context,
            297,
            1,
            Constants.SEARCH_COUNT_POST_WIKI,
            query
        )
    }

    override fun searchItem(searchKey: String) {
        // The header text is set first so that the search box shows the key being searched for.
        headerBar.setSearchQuery(searchKey)
        searchOnServer(searchKey)
    }

    override fun hideComposeBtn() {
        // Both the alpha and the visibility are changed, and showComposeBtn restores both.
        // Changing only one would leave the button invisible but still shown, or hidden at full
        // alpha.
        binding.composeLayout.composeBtn.alpha = 0.0f
        binding.composeLayout.composeBtn.hide()
    }

    override fun showComposeBtn() {
        binding.composeLayout.composeBtn.alpha = 1.0f
        binding.composeLayout.composeBtn.show()
    }

    // Sets up header bar title and action icons
    fun updateHeaderBar() {
        // When hosted in ProjectDetailsView, the activity's own toolbar is hidden, the parent's
        // compose button is hidden, and the parent's header bar is used from then on.
        if (parent != null) {
            headerBar.hide()
            (parent as ProjectDetailsView).hideComposeBtn()
            headerBar = (parent as ProjectDetailsView).headerBar
        }

        // Clearing first keeps repeated calls, such as from handleBack, from stacking duplicate
        // icons or entries.
        headerBar.removeAllActionViews()
        iconList.clear()

        // Without a project, the header shows the wikis title with chat and notification icons.
        // With a project it shows a cube button that toggles the drawer through
        // handleDrawerToggle.
        if (project == null) {
            headerBar.setActivityName(
                ConfigurationCache.WikisLabel,
                instance.get() as AppCompatActivity?,
                false,
                false,
                true
            )
            if (headerBar.setWhatsNewIcon(
                    instance.get() as View.OnClickListener?,
                    Cache.allUnreadNotifyCount,
                    MAConversationCache.convUnreadCount
                )
            ) iconList.add("Chat")
            if (headerBar.showNotificationIcon(instance.get())) iconList.add("NOTIFICATION")
            // At this point iconList holds at most the two entries added just above. The more menu
            // is forced in only when search is Solr-based.
            if (iconList.size < 3) {
                if (ConfigurationCache.isSolrBaseSearch) {
                    addMoreMenu(true)
                }
            }
        } else {
            headerBar.setActivityName(
                ConfigurationCache.WikisLabel,
                instance.get() as AppCompatActivity?,
                true
            )
            headerBar.setTextAwesomeButtonAction(
                R.drawable.main_menu_logo,
                R.string.far_fa_cubes,
                View.OnClickListener { view -> onToggleDrawerClickStatic(this, view) }
            )
        }
    }

    // Opens the wiki detail screen for a clicked post
    override fun onClick(view: View?) {
        super.onClick(view)
        // view must be non-null. Only a Post tag opens NewReaderPostDetailActivity, with the post
        // id, type 3 and post_type "W". Any other tag does nothing here beyond super.onClick.
        val post = view!!.getTag()
        if (post != null && post is Post) {

            val intent = Intent(instance.get(), NewReaderPostDetailActivity::class.java)
            intent.putExtra("id", post.id)
            intent.putExtra("type", 3)
            intent.putExtra("post_type", "W")
            intent.putExtra("isFromLink", true)
            // A null post name is sent as an empty title.
            intent.putExtra("headertitle", if(post.name != null)post.name else "")
            intent.putExtra("showHeaderBar", true)
            isActivityPerformed = true
            startActivity(intent)
        }
    }

    // Routes handler messages to the matching fragment
    override fun handleUI(message: Message?) {
        // Messages arrive grouped by what. -129 comes from UIStale, 1 comes from cacheModified
        // results, and 2 comes from cacheModified for types 385, 386, 387 and 569 and for failed
        // searches. Unrecognised what values are dropped without reaching the base class.
        headerBar.hideProgressLoaderInUI()
        when (message!!.what) {
            -129 -> when (message.arg1) {
                // UIStale(569) posts what -129 with arg1 569. If wikiContainer is visible, the
                // container fragment handles it. Otherwise the current page reloads.
                569 -> {
                    headerBar.hideProgressLoaderInUI()

                    if (binding.wikiContainer.getVisibility() == View.VISIBLE) {
                        val fragment =
                            supportFragmentManager.findFragmentByTag("wikis_of_project")

                        if (fragment is BaseWikiListFragment) {
                            fragment.handleUI(message)
                        }
                    } else {
                        currentFragment.setListData(true)
                    }
                }
                // UIStale(537) posts arg1 537, which always reloads the current page, even if
                // wikiContainer is visible.
                537-> {
                    currentFragment.setListData(true)
                }

                else -> {
                    // Includes UIStale(567), whose arg1 is 567, so the base class handles it.
                    handleUiInParent(message)
                }
            }
            1 -> when (message.arg1) {
                // cacheModified puts the request type in arg1 and 3 (success) or 4 (failure) in
                // arg2 for these types, and 390 successes also arrive here. A failed 390 arrives
                // with arg1 4 instead, so it goes to the else branch.
                177, 183, 185, 184, 390, 384 -> {
                    // A sub wiki load only reloads the list. arg2 is not inspected, so failures
                    // reload as well, and the message never reaches the fragment's handleUI.
                    if (isSubPageRequest) {
                        val fragment =
                            supportFragmentManager.findFragmentByTag("wikis_of_project")
                        val wikiFragment = if (fragment is BaseWikiListFragment) fragment else currentFragment
                        wikiFragment.setListData(true)

                        isSubPageRequest = false
                        return
                    }

                    headerBar.hideProgressLoaderInUI()
                    if (binding.wikiContainer.getVisibility() == View.VISIBLE) {
                        val fragment =
                            supportFragmentManager.findFragmentByTag("wikis_of_project")

                        if (fragment is BaseWikiListFragment) {
                            fragment.handleUI(message)
                        }
                    } else {
                        currentFragment.handleUI(message)
                    }
                }

                else -> {
                    // A successful search arrives as arg1 3 and arg2 297, with the query string as
                    // obj. The search fragment must be attached, or the !! throws.
                    if (message.arg2 == 297) {
                        if (message.arg1 == 3) {
                            val fragment =
                                supportFragmentManager.findFragmentByTag("SearchWikiFragment")!!
                            val searchWikiFragment = fragment as SearchWikiFragment
                            searchWikiFragment.setServerData(message.obj.toString())
                        }
                    } else if (message.arg1 == 175) {
                        val fragment =
                            supportFragmentManager.findFragmentByTag("wikis_of_project")

                        if (fragment is BaseWikiListFragment) {
                            fragment.handleUI(message)
                        }
                    } else {
                        handleUiInParent(message)
                    }
                }
            }

            2 -> {
                // Only results of types 385, 386, 387 and 569 carry arg1 -129. The failed-search
                // message has arg1 297, so nothing is done for it here.
                if (message.arg1 == -129) {
                    if (binding.wikiContainer.getVisibility() == View.VISIBLE) {
                        val fragment =
                            supportFragmentManager.findFragmentByTag("wikis_of_project")

                        if (fragment is BaseWikiListFragment) {
                            fragment.handleUI(message)
                        }
                    } else {
                        currentFragment.handleUI(message)
                    }
                }
            }

            else -> {
            }
        }
    }

    // Passes the message to the parent activity's handling
    fun handleUiInParent(message: Message) {
        // Calls the base class handleUI directly, skipping this class's routing. It is used for
        // messages this screen does not handle itself.
        super.handleUI(message)
    }

    // Requests the sub wikis of the given post
    fun onLoadSubItem(post: Post) {
        // The flag must be set before the request goes out so that handleUI treats the response as
        // a sub page reload. The request is sent with arguments 0 and 50.
        isSubPageRequest = true
        RequestUtility.getSubWikisById(
            instance.get() as ICacheModifiedListener,
            post.id,
            instance.get() as Context,
            0,
            50
        )
    }

    /**
     * The base class runs first. Routing here happens only when it did not mark the response
     * handled. The first response is returned in all cases, and the extra super calls in the
     * fallback branches have their results discarded.
     */
    override fun cacheModified(transaction: MTransaction): MResponse {
        val mresponse = super.cacheModified(transaction)
        val requestType = transaction.requestType
        if (!mresponse.isHandled) {
            if (!mresponse.isError) {
                when (requestType) {
                    297 -> {
                        val searchString = transaction.extraInfo.toString()
                        // For type 297, extraInfo is the search string. It is sent as what 1, arg1
                        // 3, arg2 297.
                        val msg = mHandler.obtainMessage(1, 3, requestType, searchString)
                        mHandler.sendMessage(msg)
                    }

                    390 -> {
                        val index = transaction.extraInfo
                        // For type 390, extraInfo is the key into Cache.masterPostList, and the
                        // Post found there becomes the message object.
                        val post = Cache.masterPostList[index] as Post?
                        val msg = mHandler.obtainMessage(1, requestType, 3, post)
                        mHandler.sendMessage(msg)
                    }

                    175, 177, 183, 184, 185, 384 -> {
                        val msg = mHandler.obtainMessage(1, requestType, 3, transaction.extraInfo)
                        mHandler.sendMessage(msg)
                    }

                    385, 386, 387, 569 -> {
                        // These types post a message only when extraInfo is non-null. The message
                        // carries no object, only arg1 -129 and the request type in arg2.
                        if (transaction.extraInfo != null) {
                            val msg = mHandler.obtainMessage(2, -129, requestType)
                            mHandler.sendMessage(msg)
                        }
                    }

                    else -> {
                        super.cacheModified(transaction)
                    }
                }
            } else {

                // On any error the progress dialog tagged DIALOG is dismissed before routing.
                ProgressDialogHandler.dismiss(this, DIALOG)
                var errorMsg: String? = mresponse.errorString

                val response = mresponse.code
                if (response != null) {
                    // Error code "1003", compared without case and after the non-blank check,
                    // clears the message, so fragments receive a null error for it. A blank code
                    // leaves errorMsg unchanged.
                    if (response.trim { it <= ' ' }.length > 0 && mresponse.code.equals("1003", ignoreCase = true)) {
                        errorMsg = null
                    }
                }
                // Failures reuse the success layout with arg2 4 instead of 3, so handleUI and the
                // fragments tell them apart by arg2.
                if (requestType == 175 || requestType == 177) {
                    val msg = mHandler.obtainMessage(1, requestType, 4, errorMsg)
                    mHandler.sendMessage(msg)
                } else if (requestType == 297) {
                    // The toast-style message with what -1 is posted only for a non-blank error.
                    // The what 2 message below is always posted.
                    if (errorMsg != null) {
                        if (errorMsg.trim { it <= ' ' }.length > 0) {
                            val msg = mHandler.obtainMessage(-1, 0, 0, errorMsg)
                            mHandler.sendMessage(msg)
                        }
                    }

                    val msg = mHandler.obtainMessage(2, requestType, 4)
                    mHandler.sendMessage(msg)
                } else if (requestType == 384) {
                    val msg = mHandler.obtainMessage(1, requestType, 4, errorMsg)
                    mHandler.sendMessage(msg)
                } else if (requestType == 390) {
                    val index = transaction.extraInfo
                    val post = Cache.masterPostList[index] as Post?

                    val msg = mHandler.obtainMessage(1, 4, requestType, post)
                    mHandler.sendMessage(msg)
                } else if (requestType == 183 || requestType == 184 || requestType == 185) {
                    val msg = mHandler.obtainMessage(1, requestType, 4, errorMsg)
                    mHandler.sendMessage(msg)
                } else {
                    super.cacheModified(transaction)
                }
            }
        } else {
            super.cacheModified(transaction)
        }
        return mresponse
    }

    // Shows the sub wikis of the wiki passed in the intent
    private fun loadSubWikiFragment() {
        // With no extras, or no "id" extra, the screen finishes at once, because a sub wiki view
        // cannot be built.
        if (intent == null || intent.getExtras() == null) {
            isActivityPerformed = true
            finish()
            return
        }

        if (intent.getExtras()!!.containsKey("id")) {
            val id: String = intent.getExtras()!!.getString("id", "")
            val wikiName = intent.getExtras()!!.getString("WikiName", "")
            binding.wikiContainer.show()
            binding.tabLayout.tabs.hide()
            binding.searchBar.hide()
            binding.viewpager.hide()

            // Uses the tag "wikis_of_project", the same tag as the project fragment, so
            // currentFragment and handleUI treat the sub wiki list as the container fragment.
            this.getSupportFragmentManager().beginTransaction()
                .replace(
                    binding.wikiContainer.id,
                    SubWikiFragment.getInstance(id),
                    "wikis_of_project"
                )
                .commit()

            // The title comes from the "WikiName" extra, or is empty if that extra is missing.
            headerBar.setActivityName(wikiName, this, true)
        } else {
            isActivityPerformed = true
            finish()
            return
        }
    }

    // Shows the wikis of the given project
    fun attachProjectFragment(projectID: String, name: String) {
        // Stores the ID on the activity. ProjectWikiFragment.getInstance receives no arguments
        // here.
        this.projectID = projectID
        binding.wikiContainer.show()
        binding.tabLayout.tabs.setVisibility(View.GONE)
        this.getSupportFragmentManager().beginTransaction()
            .replace(
                binding.wikiContainer.id,
                ProjectWikiFragment.getInstance(),
                "wikis_of_project"
            )
            .commit()
        binding.viewpager.setVisibility(View.GONE)

        headerBar.setActivityName(name, this, true)
        headerBar.hideWhatsNewIcon()
        binding.searchBar.hide()
    }

    /**
     * Reuses a search fragment already in the manager under "SearchWikiFragment", or creates one.
     */
    private fun attachSearchFragment() {
        val fm = this.getSupportFragmentManager()
        val fragment = fm.findFragmentByTag("SearchWikiFragment")
        val searchWikiFragment = fragment ?: SearchWikiFragment()
        fm.beginTransaction().replace(
            R.id.wikiContainer,
            searchWikiFragment,
            "SearchWikiFragment"
        )
            .commit()

        // setListData is called only when the fragment already has a view, which is the case for a
        // reused fragment.
        if (searchWikiFragment.getView() != null) {
            (searchWikiFragment as SearchWikiFragment).setListData()
        }
    }

    // Returns from the attached fragment to the tab list
    private fun handleBack() {
        // Only visibility changes. The container's fragment is not removed, so findFragmentByTag
        // still finds it afterwards.
        binding.wikiContainer.setVisibility(View.GONE)
        binding.viewpager.setVisibility(View.VISIBLE)
        updateHeaderBar()
        binding.tabLayout.tabs.setVisibility(View.VISIBLE)
        // The search bar comes back only when bottom navigation is shown and module search is
        // allowed.
        if (binding.bottomNavigation.isShown()) {
            if (KUtility.canDoModuleSearch(binding.searchBar, instance.get()!!)) {
                binding.searchBar.show()
            }
        }
    }

    /**
     * Back with wikiContainer visible returns to the tabs on the global list and closes the screen
     * otherwise, returning false. Any other back press is consumed, and non-back keys return
     * false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        storedProjectID = ""
        storedProjectName = ""
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.wikiContainer.getVisibility() == View.VISIBLE) {
            if (project == null && !isForSubWiki) {
                handleBack()
            } else {
                isActivityPerformed = true
                finish()
            }
            return false
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val menuState = mMenuDrawer?.getDrawerState()
            // 8: drawer open, 4: drawer opening
            if (menuState == 8 || menuState == 4) {
                mMenuDrawer.closeMenu()
            } else {
                // When the app does not land on wikis, the menu drawer selection and active screen
                // are reset to the position saved under "WIKI", or
                // Constants.DEFAULT_MODEL_POSITION, before finishing.
                if (!landingPage.equals("WIKI", ignoreCase = true)) {
                    val pos = mPrefs!!.getInt("WIKI", Constants.DEFAULT_MODEL_POSITION)
                    MenuDrawer.setSelectedIndex(pos)
                    Utility.setActiveScreenPosition(instance.get(), pos)

                    isActivityPerformed = true
                }
                finish()
            }
            return true
        }
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        storedProjectID = ""
        storedProjectName = ""
        // Any menu item pressed while wikiContainer is visible acts like back and is consumed.
        if (binding.wikiContainer.getVisibility() == View.VISIBLE) {
            if (project == null && !isForSubWiki) {
                handleBack()
            } else {
                isActivityPerformed = true
                finish()
            }
            return true
        }
        when (item.itemId) {
            android.R.id.home -> {
                mMenuDrawer?.toggleMenu()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onMoreClick() {
        // The third argument is true here but false in updateUniversalComposeOptions. A null
        // result makes the !! below throw.
        val options = Utility.getAppsRelatedShareActions(
            instance.get(),
            "Wikis",
            true
        )?.toList()
        val dialog = Utility.openComposeDialog(instance.get() as Activity?, ArrayList(options!!))
        dialog!!.show()
    }

    override fun onMAMActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.e("Request Code$requestCode", "Result Code$resultCode")
        // Only request code 1000 with RESULT_OK refreshes. A page tagged "PinnedWikiFragment"
        // rebuilds its own list, and any other page triggers notifyDataSetChanged on the adapter.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                val fragment = currentFragment
                if (fragment.getTag().equals("PinnedWikiFragment")) {
                    fragment.buildListView()
                } else {
                    viewPagerAdapter.notifyDataSetChanged()
                }
            }
        } else {
            super.onMAMActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        // instance is set before super.onMAMCreate.
        instance = WeakReference<WikiListView>(this)
        super.onMAMCreate(savedInstanceState)

        // The project layout wraps the normal binding in mainLayout, so binding points at the same
        // views in both cases, while the drawer is attached to the respective root.
        if (project != null) {
            val projectBinding = ActivityWikiListViewProjectBinding.inflate(layoutInflater)
            viewBinding = projectBinding.mainLayout
            setProjectMenuDrawer(projectBinding.getRoot(), true)
        } else {
            viewBinding = ActivityWikiListViewBinding.inflate(layoutInflater)
            setMenuDrawer(viewBinding!!.getRoot())
        }
        mPrefs = PulsePreferencesUtility.get(this)
        settingPrefs = SettingPreferencesUtility.get(this)

        // landingPage falls back to "D". onKeyDown compares it with "WIKI".
        landingPage = mPrefs!!.getString("domain_landing_page", "D")!!

        // Must follow the binding assignment because it shows or hides the compose button. It also
        // sets composeOptions, which isSearchUIEnable needs.
        updateUniversalComposeOptions()

        openScreenFromPendingIntent(intent!!)
        Utility.restoreRootWiki(getApplicationContext())

        // isForSubWiki has to be read before init, which branches on it.
        if (intent != null && intent.getExtras() != null) {
            if (intent.getExtras()!!.containsKey("isSubWiki")) {
                isForSubWiki =
                    intent.getExtras()!!.getBoolean("isSubWiki", false)
            }
        }

        init()
    }

    // Sets up header bar, compose button and content
    private fun init() {
        // headerBar is first created here, so no earlier call may use it.
        headerBar = MAToolBar(instance.get() as AppCompatActivity?, binding.toolbar)

        currentHeader =
            mPrefs!!.getInt("WIKI_SELECTED_POS", ConfigurationCache.wikiFilter)

        updateHeaderBar()

        val composeBtn = binding.composeLayout.composeBtn
        Utility.setComposeBtnColor(instance.get(), composeBtn)
        composeBtn.setOnTouchListener(instance.get() as View.OnTouchListener?)

        // Three modes: a sub wiki list from the intent, the tabbed global list, optionally
        // reopening a stored project, or a single project's wikis under the WikisLabel title.
        if (isForSubWiki) {
            loadSubWikiFragment()
        } else if (project == null) {
            setFilterUI()
            setupViewPager()
            if (Cache.activityStackMaintainedOrNot) {
                if (WikiListView.Companion.storedProjectID.length > 0 && WikiListView.Companion.storedProjectName.length > 0) {

                    attachProjectFragment(
                        WikiListView.Companion.storedProjectID,
                        WikiListView.Companion.storedProjectName
                    )
                }
            }
        } else {
            attachProjectFragment(
                project!!.id,
                ConfigurationCache.WikisLabel
            )
        }
    }

    // Compose button touch animations
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // The event is consumed in every branch, since true is returned after both the compose
        // handling and super.onTouch.
        if (view.id == binding.composeLayout.composeBtn.id) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    view.startAnimation(UiUtility.getAnimation(1.0f, 0.5f))
                }

                MotionEvent.ACTION_CANCEL -> {
                    view.startAnimation(UiUtility.getAnimation(0.5f, 1.0f))
                }

                // The dialog opens only while header search is inactive. Options are refreshed
                // right before it opens, so the dialog reflects current permissions.
                MotionEvent.ACTION_UP -> {
                    view.startAnimation(UiUtility.getAnimation(0.5f, 1.0f))
                    if (view.id == binding.composeLayout.composeBtn.id) {
                        if (!KUtility.isSearchActive(headerBar)) {
                            updateUniversalComposeOptions()
                            val deleteDialog = Utility.openComposeDialog(instance.get() as Activity?, composeOptions)
                            deleteDialog.show()
                        }
                    }
                    view.performClick()
                }

                else -> {}
            }
        } else {
            super.onTouch(view, event)
        }
        return true
    }

    // Sets up the module search bar
    fun setFilterUI() {
        // When module search is not allowed, the search bar is hidden and no click handler is set.
        if (KUtility.canDoModuleSearch(binding.searchBar, instance.get()!!)) {
            headerBar.setSearchBar(instance.get())

            MAThemeUtil.setViewThemeDarkBackground(binding.searchBar)
            MAThemeUtil.setSearchBtnTheme(binding.commonSearchBoxLayout.searchContainer)
            binding.commonSearchBoxLayout.searchContainer.setOnClickListener { view ->
                onSearchClickStatic(this, view)
            }
        } else {
            binding.searchBar.hide()
        }
    }

    // Refreshes compose options and the compose button visibility
    override fun updateUniversalComposeOptions() {
        val filterArray: Array<String> = Utility.getAppsRelatedShareActions(
            instance.get(),
            "Wikis",
            false
        )
        // An empty array hides the compose button. Any option shows it.
        composeOptions = ArrayList(listOf(*filterArray))
        if (!composeOptions!!.isEmpty()) {
            binding.composeLayout.composeBtn.show()
        } else {
            binding.composeLayout.composeBtn.hide()
        }
    }

    // Sets up tabs and view pager
    private fun setupViewPager() {
        binding.tabLayout.tabs.setTabGravity(TabLayout.GRAVITY_FILL)
        binding.tabLayout.tabs.setVisibility(View.VISIBLE)
        binding.tabLayout.tabs.setTabMode(TabLayout.MODE_SCROLLABLE)
        MAThemeUtil.setTabLayoutColor(instance.get()!!, binding.tabLayout.tabs)

        binding.viewpager.setVisibility(View.VISIBLE)
        // A limit of 5 keeps up to five pages on each side of the current page alive, which covers
        // every page here.
        binding.viewpager.setOffscreenPageLimit(5)

        // Titles are added in the same order as the pages so that index i names fragment i.
        // Without Draft there are 4 pages and index 2 is My. With Draft there are 5 pages and
        // index 2 is Draft, so a saved index can point at a different page after that check
        // changes.
        val options = ArrayList<String>()
        fragment.add(RecentWikiFragment.getInstance())
        fragment.add(PinnedWikiFragment.getInstance())
        options.add(getString(R.string.str_recent))
        options.add(getString(R.string.unwatch))

        if (Utility.isServerVersion13_2(instance.get())) {
            fragment.add(DraftWikisFragment.getInstance())
            options.add(getString(R.string.str_dm_draft_list))
        }
        fragment.add(MyWikiFragment.getInstance())
        fragment.add(AllWikiFragment.getInstance())

        options.add(getString(R.string.str_my_wikis))
        options.add(getString(R.string.str_all_questions, "Wikis"))

        viewPagerAdapter = ViewPagerAdapter(this.getSupportFragmentManager(), fragment, options)
        binding.viewpager.setAdapter(viewPagerAdapter)
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // wikiFilter is updated on every selection. Preferences are written only when the
                // index differs from currentHeader.
                ConfigurationCache.wikiFilter = position
                if (currentHeader == position) {
                    return
                }
                currentHeader = position
                val prefsEditor = mPrefs!!.edit()
                prefsEditor.putInt("WIKI_SELECTED_POS", currentHeader)
                prefsEditor.apply()

                // The same index is also stored under "default_notes_filter" in the configuration
                // preferences.
                ConfigurationPreferencesManager.getInstance(getBaseContext())
                    .setValue("default_notes_filter", ConfigurationCache.wikiFilter)

                Utility.hideKeyboard(instance.get() as Activity?)

                binding.appBar.setExpanded(true, true)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        binding.tabLayout.tabs.setupWithViewPager(binding.viewpager)
        // Restores the saved tab. If currentHeader equals the selected position, onPageSelected
        // returns early and nothing is saved again.
        binding.viewpager.setCurrentItem(currentHeader)
    }

    // Posts stale UI updates to the handler
    override fun UIStale(requestType: Int) {
        // 537 posts arg1 and arg2 both 537. 567 and 569 post arg1 with the type and arg2 -129,
        // which handleUI's -129 branch routes.
        when (requestType) {
            537 -> {
                mHandler.sendMessage(mHandler.obtainMessage(-129, requestType, requestType))
            }
            567, 569 -> {
                mHandler.sendMessage(mHandler.obtainMessage(-129, requestType, -129))
            }
            else -> {
                super.UIStale(requestType)
            }
        }
    }

    /**
     * ViewPager adapter
     */
    inner class ViewPagerAdapter (fm: FragmentManager, fragment: ArrayList<BaseWikiListFragment>, optionsArray: ArrayList<String>) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Titles and pages are indexed in parallel, so optionsArray must be at least as long as
         * fragment. getItem returns the pre-built fragments from the activity's list instead of
         * creating new ones.
         */
        private val optionsArray: ArrayList<String>
        val fragment: ArrayList<BaseWikiListFragment>


        override fun getPageTitle(position: Int): CharSequence {
            return optionsArray[position]
        }

        override fun getItem(position: Int): Fragment {
            return fragment.get(position)
        }

        override fun getCount(): Int {
            return fragment.size
        }

        init {
            this.fragment = fragment
            this.optionsArray = optionsArray
        }
    }
}
