/*
 * Shows a list of posts in one of two modes: a tabbed ViewPager of post categories when no project
 * is set, or a single ProjectPostFragment in a container when a project is set. onMAMCreate picks
 * the layout and assigns binding, then init builds the header bar and either the tabs or the
 * project fragment. The selected tab (currentFilter) and the post category
 * (Cache.selectedPostCategoryID) are restored from and saved to shared preferences. Server
 * responses reach cacheModified, which posts Handler messages that handleUI reads to refresh
 * fragments or show toasts. Search mode hides the browsing views and swaps SearchPostFragment into
 * the container.
 */
package com.ms.engage.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.provider.Browser
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.FeedsCache
import com.ms.engage.Cache.MAConversationCache
import com.ms.engage.Cache.Post
import com.ms.engage.Cache.RecentCache
import com.ms.engage.callback.SearchBarListener
import com.ms.engage.databinding.PostListLayoutBinding
import com.ms.engage.databinding.PostsListLayoutNavigationBinding
import com.ms.engage.ui.post.SearchPostFragment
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
import com.ms.engage.widget.LinkifyWithMangoApps
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar
import com.ms.engage.widget.menudrawer.MenuDrawer
import java.lang.ref.WeakReference
import ms.imfusion.comm.ICacheModifiedListener
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

/**
 * The activity is its own click, touch and search-bar listener, so other code passes it around
 * through casts of instance.get().
 */
class PostListView : ProjectBaseActivity(), OnComposeActionTouch, SearchBarListener, RecentItemClick {
    lateinit var binding: PostListLayoutBinding
    /**
     * Set first in onMAMCreate; most methods dereference it with !!, so they must not run before
     * onMAMCreate.
     */
    lateinit var instance: WeakReference<PostListView>
    /**
     * Created in init, but updateHeaderBar swaps it for the parent ProjectDetailsView's bar when
     * this activity is hosted inside one.
     */
    lateinit var headerBar: MAToolBar
    var mPrefs: SharedPreferences? = null
    private var settingPrefs: SharedPreferences? = null
    /**
     * Created by showMoreOptionsPopup and dismissed by MoreOptionsItemListener before the bottom
     * sheet opens.
     */
    var moreOptionsPopup: PopupWindow? = null
    /**
     * Stays null until updateUniversalComposeOptions runs; isSearchUIEnable(false) reads it with
     * !!, so that call must come first.
     */
    private var composeOptions: ArrayList<String>? = null
    private lateinit var sheetBehavior: BottomSheetBehavior<View>
    /**
     * openSubscribeUrl compares this with SUBSCRIBE_PODCAST_RSS to choose between copying the URL
     * and opening it.
     */
    private var subscribeType = ""
    private lateinit var viewPagerAdapter: ViewPagerAdapter
    /**
     * Holds the names of the header icons added in the current updateHeaderBar pass; addMoreMenu
     * decides from its size.
     */
    val iconList = ArrayList<String>()
    /**
     * Index of the selected tab, restored from and saved to "POST_SELECTED_POS"; 0 is the All tab,
     * the only tab that shows the filter icon.
     */
    var currentFilter = 0
    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the activity starts. It takes the category chooser's result; for example, if the
     * chooser returns "12" while the cache holds "0", the new ID is cached, the All tab refreshes
     * and the ID is persisted.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.data != null) {
            val extras = result.data!!.extras
            if (extras != null) {
                val selectedCategoryID = extras.getString("SELECTED_PROJECT_CATEGORY_ID")
                // Kotlin string equality is null-safe, so getting back the same category causes no
                // refresh or write.
                if (selectedCategoryID != Cache.selectedPostCategoryID) {
                    Cache.selectedPostCategoryID = selectedCategoryID
                    refreshAllPosts()
                    val editor = mPrefs!!.edit()
                    editor.putString("selected_post_category_id", selectedCategoryID)
                    editor.apply()
                }
            }
        }
        // Runs even when the chooser returned no data, so the filter icon color always matches the
        // cached category: the highlight color for any ID other than "0", the normal color
        // otherwise.
        if (headerBar.getActionBtnTextByTag(R.drawable.filter) != null) {
            headerBar.getActionBtnTextByTag(R.drawable.filter).setTextColor(
                    ContextCompat.getColor(instance.get()!!,
                            if (Cache.selectedPostCategoryID != "0") Utility.getHeaderBarFilterColor(instance.get()!!) else R.color.header_bar_icon_txt_color))
        }
    }

    /**
     * The layout must be assigned to binding before init(), because init and every later method go
     * through binding.
     */
    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        instance = WeakReference(this)
        if (project != null) {
            val view: PostsListLayoutNavigationBinding = PostsListLayoutNavigationBinding.inflate(
                    layoutInflater
            )
            // In project mode binding points at the layout nested in the navigation wrapper, so
            // the rest of the class uses the same PostListLayoutBinding type in all three
            // branches.
            binding = view.mainLayout
            super.setProjectMenuDrawer(view.root, true)
        } else {
            // Opened from the side navigation
            if (intent.hasExtra("from_side_navigation")) {
                binding = PostListLayoutBinding.inflate(
                        layoutInflater
                )
                super.setMenuDrawer(binding.root)
            } else {
                binding = PostListLayoutBinding.inflate(
                        layoutInflater
                )
                setContentView(binding.root)
            }
        }
        mPrefs = PulsePreferencesUtility.get(this)
        settingPrefs = SettingPreferencesUtility.get(this)
        // Read later by onKeyDown to decide whether leaving this screen resets the drawer
        // selection.
        landingPage = mPrefs!!.getString("domain_landing_page", "D")!!
        currentFilter = mPrefs!!.getInt("POST_SELECTED_POS", 0)
        // Reloads the persisted category on every create so the shared Cache value matches what
        // the filter icon shows.
        Cache.selectedPostCategoryID = mPrefs!!.getString("selected_post_category_id", "0")
        // When the intent carries "postCatFilter" and the All tab is selected, the cached All list
        // is cleared before the fragments are created.
        if (intent.extras != null && intent.extras!!.containsKey("postCatFilter")) {
            if (currentFilter == 0) {
                FeedsCache.postAll.clear()
            }
        }
        // init must run before openScreenFromPendingIntent and setFilterUI, because both use
        // headerBar, which init creates.
        init()
        if (intent.extras != null) {
            openScreenFromPendingIntent(intent)
        }
        setFilterUI()
        updateUniversalComposeOptions()
    }

    /**
     * Unless forced, acts only when exactly two header icons are present. For example, with FILTER
     * and Chat it adds the universal items and returns whether the "more" entry was shown; a true
     * result keeps updateHeaderBar from adding the notification icon.
     */
    private fun addMoreMenu(forceAdd: Boolean = false): Boolean {
        if (iconList.size != 2 && !forceAdd) return false
        val more = ArrayList<HeaderIconModel>()
        HeaderIconUtility.addUniversalMenuItems(iconList, more, ConfigurationCache.PostLable, "post", instance.get()!! as BaseActivity)
        return HeaderIconUtility.showMoreDialog(more, headerBar, instance.get()!! as BaseActivity)
    }

    /**
     * Reuses the SearchPostFragment found by tag or creates one, then places it in the container.
     * commit() is asynchronous, so a new fragment has no view yet; setListData is called here only
     * for a reused fragment that already has one.
     */
    private fun attachSearchFragment() {
        binding.container.show()
        val fm = supportFragmentManager
        var searchPostFragment: Fragment? = fm.findFragmentByTag("SearchPostFragment")
        if (searchPostFragment == null) searchPostFragment = SearchPostFragment()
        fm.beginTransaction()
                .replace(R.id.container, searchPostFragment, "SearchPostFragment").commit()
        if (searchPostFragment.view != null) (searchPostFragment as SearchPostFragment).setListData()
    }

    /**
     * Builds the toolbar wrapper before updateHeaderBar, which needs headerBar, then sets up tabs
     * or the project fragment depending on project.
     */
    private fun init() {
        headerBar = MAToolBar(instance.get() as AppCompatActivity?, binding.toolbar)
        updateHeaderBar()
        if (project == null) {
            setupTabs()
        } else {
            showProjectPosts()
        }
        Utility.setComposeBtnColor(instance.get() as Context?, binding.composeLayout.composeBtn)
        // Routes compose-button touches to this activity's onTouch, which handles the press
        // animation and the compose dialog.
        binding.composeLayout.composeBtn.setOnTouchListener(instance.get() as View.OnTouchListener?)
    }

    /**
     * In project mode the pager is hidden and ProjectPostFragment is placed in the container. The
     * tag "ProjectPostFragment" is how cacheModified and currentFragment find it later.
     */
    private fun showProjectPosts() {
        binding.viewPager.hide()
        binding.container.show()
        val postFragment = ProjectPostFragment()
        val args = Bundle()
        args.putString("projectID", project!!.id)
        postFragment.arguments = args
        val fm = supportFragmentManager
        fm.beginTransaction()
                .replace(R.id.container, postFragment, "ProjectPostFragment").commit()
    }

    private fun openSubscribeUrl(postListView: PostListView, podCastUrl: String) {
        var context: Context? = postListView
        var returnMessage: String? = null
        if (subscribeType == SUBSCRIBE_PODCAST_RSS) {
            Utility.copytext(podCastUrl, instance.get() as Context?)
            context = instance.get()
            returnMessage = getString(R.string.copied_to_clipboard)
        } else {
            val newpodCastUrl = podCastUrl.replace("pcast://", "https://")
            val webActionIntent = Intent(Intent.ACTION_VIEW, Uri.parse(newpodCastUrl))
            try {
                postListView.startActivity(webActionIntent)
                return
            } catch (e: Exception) {
                if (e is ActivityNotFoundException) {
                    returnMessage = e.localizedMessage
                } else {
                    e.printStackTrace()
                    return
                }
            }
        }
        MAToast.makeText(context, returnMessage, Toast.LENGTH_SHORT)
    }

    /**
     * Only the All tab is affected by the category filter, so a refresh happens only when
     * AllPostFragment is current; the spinner is turned on before onRefresh starts the reload.
     */
    private fun refreshAllPosts() {
        val postFragment = currentFragment
        if (postFragment is AllPostFragment) {
            postFragment.binding.swipeRefreshLayout.isRefreshing = true
            postFragment.onRefresh()
        }
    }

    /**
     * The tab strip is scrollable because up to seven titles may be shown.
     */
    private fun setupTabs() {
        binding.tabLayout.tabs.tabMode = TabLayout.MODE_SCROLLABLE
        MAThemeUtil.setTabLayoutColor(instance.get()!!, binding.tabLayout.tabs)
        binding.tabLayout.tabs.visibility = View.VISIBLE
        binding.viewPager.visibility = View.VISIBLE
        binding.container.visibility = View.GONE
        val fm = supportFragmentManager
        viewPagerAdapter = ViewPagerAdapter(fm)
        binding.viewPager.adapter = viewPagerAdapter
        // Keeping every page in memory means each tab fragment stays in the FragmentManager, so
        // currentFragment can find any of them by tag.
        binding.viewPager.offscreenPageLimit = viewPagerAdapter.count
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}
            override fun onPageScrollStateChanged(arg0: Int) {}
            // Returns early when the page is unchanged. Otherwise it shows the filter icon only on
            // tab 0, persists the new index and re-expands the app bar so the tabs are visible.
            override fun onPageSelected(pos: Int) {
                if (currentFilter == pos) return
                currentFilter = pos
                if (headerBar.getActionBtnTextByTag(R.drawable.filter) != null) {
                    if (pos == 0) {
                        headerBar.getActionBtnTextByTag(R.drawable.filter).show()
                    } else {
                        headerBar.getActionBtnTextByTag(R.drawable.filter).hide()
                    }
                }

                // Save new tab id value.
                val editor = mPrefs!!.edit()
                editor.putInt("POST_SELECTED_POS", currentFilter)
                editor.apply()
                expandTabLayout()
            }
        })
        // Setting currentItem to the restored index fires onPageSelected, which returns at once
        // because currentFilter already equals it; the filter icon's visibility was already set by
        // updateHeaderBar.
        binding.tabLayout.tabs.setupWithViewPager(binding.viewPager)
        binding.viewPager.currentItem = currentFilter
    }

    /**
     * Opens the chooser in single-selection mode. The result comes back through resultLauncher,
     * and isActivityPerformed is set before the launch.
     */
    private fun launchCategoryChooser() {
        val intent = Intent(instance.get() as Context?, CategoryChooserView::class.java)
        intent.putExtra("isMultipleSelection", false)
        intent.putExtra("fromPost", true)
        isActivityPerformed = true
        resultLauncher.launch(intent)
        isOverridePendingTransition = true
        overridePendingTransition(R.anim.slide_in_up, R.anim.stay)
    }

    /**
     * The popup has a single Subscribe row plus the "mark everything as read" text. It is anchored
     * to the top-end corner, offset by the arrow padding horizontally and by half the header
     * height plus that padding vertically.
     */
    private fun showMoreOptionsPopup() {
        val moreOptions = intArrayOf(R.string.str_subscribe)
        moreOptionsPopup = UiUtility.showMoreOptionsAsPopup(moreOptions, instance.get() as Context?, MoreOptionsItemListener(),
                getString(R.string.str_mark_everything_as_read))
        val anchorView = findViewById<View>(R.id.image_action_btn)
        moreOptionsPopup!!.showAtLocation(anchorView, Gravity.END or Gravity.TOP, resources.getDimension(R.dimen.arrow_padding).toInt(),
                (resources.getDimension(R.dimen.headerbar_height) / 2).toInt() + resources.getDimension(R.dimen.arrow_padding).toInt())
    }

    /**
     * Each row's tag holds its string resource ID. Only the Subscribe row is handled: it closes
     * the popup and then opens the bottom sheet.
     */
    private inner class MoreOptionsItemListener : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            val resId = parent.id
            if (resId == R.id.more_option_list) {
                val clickedTxtResId = view.tag as Int
                if (clickedTxtResId == R.string.str_subscribe) {
                    moreOptionsPopup!!.dismiss()
                    toggleBottomSheet()
                }
            }
        }
    }

    /**
     * The search bar is shown only when module search is allowed and no project is set. Tapping it
     * starts search in the header bar, which later calls isSearchUIEnable.
     */
    private fun setFilterUI() {
        if (KUtility.canDoModuleSearch(binding.searchLayout.root, instance.get()!!) && project == null) {
            headerBar.setSearchBar(instance.get() as SearchBarListener?)
            MAThemeUtil.setViewThemeDarkBackground(binding.searchLayout.root)
            MAThemeUtil.setSearchBtnTheme(binding.searchLayout.searchContainer)
            binding.searchLayout.root.show()
            binding.searchLayout.root.setOnClickListener { headerBar.activateSearch() }
        }
    }

    /**
     * Header action buttons are told apart by the drawable ID in their tag. A post row carries its
     * Post in the tag and opens the detail screen with fixed extras; a null post name becomes an
     * empty title.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        val id = v!!.id
        if (id == R.id.image_action_btn) {
            val tag = v.tag as Int
            if (tag == R.drawable.more_action) showMoreOptionsPopup() else if (tag == R.drawable.filter) launchCategoryChooser()
        } else if (id == R.id.post_container) {
            if (v.tag != null && v.tag is Post) {
                val post = v.tag as Post
                val intent = Intent(instance.get() as Context?, NewReaderPostDetailActivity::class.java)
                intent.putExtra("id", post.id)
                intent.putExtra("type", 3)
                intent.putExtra("post_type", "P")
                intent.putExtra("isFromLink", true)
                intent.putExtra("headertitle", if (post.name == null) "" else post.name)
                intent.putExtra("showHeaderBar", true)
                isActivityPerformed = true
                startActivity(intent)
            }
        }
    }

    /**
     * Builds the hint as the "search in" string plus the post label, writes it into the filter
     * field and returns it.
     */
    override fun getHintText(): String {
        val hint: String = getString(R.string.str_search_in) + " " + ConfigurationCache.PostLable
        binding.searchLayout.filterEditText.setText(hint)
        return hint
    }

    /**
     * Alpha is reset along with visibility because hideComposeBtn sets it to 0.
     */
    override fun showComposeBtn() {
        binding.composeLayout.composeBtn.alpha = 1.0f
        binding.composeLayout.composeBtn.show()
    }

    override fun hideComposeBtn() {
        binding.composeLayout.composeBtn.alpha = 0.0f
        binding.composeLayout.composeBtn.hide()
    }

    /**
     * Recomputes the compose actions for "Posts"; an empty list hides the compose button.
     */
    override fun updateUniversalComposeOptions() {
        composeOptions = ArrayList(Utility.getAppsRelatedShareActions(instance.get() as Context?, "Posts", false).toList())
        if (!composeOptions!!.isEmpty()) {
            binding.composeLayout.composeBtn.show()
        } else {
            binding.composeLayout.composeBtn.hide()
        }
    }

    /**
     * In project mode any menu item closes the screen; otherwise Home toggles the side drawer when
     * one exists.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (project != null) {
            isActivityPerformed = true
            finish()
            return true
        }
        if (item.itemId == android.R.id.home) {
            mMenuDrawer?.toggleMenu()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Re-expands the app bar so the tabs are not left scrolled off-screen after returning to this
     * screen.
     */
    override fun onMAMResume() {
        super.onMAMResume()
        expandTabLayout()
    }

    /**
     * The third argument true here, against false in updateUniversalComposeOptions, asks for the
     * fuller list of actions shown by the More dialog.
     */
    public override fun onMoreClick() {
        val actionType = "Posts"
        val composeActions = ArrayList(Utility.getAppsRelatedShareActions(instance.get() as Context?, actionType, true)!!.toList())
        val dialog = Utility.openComposeDialog(instance.get() as Activity?, composeActions)
        dialog!!.show()
    }

    // Keeps the tabs fully visible by expanding the app bar.
    fun expandTabLayout() {
        binding.appBar.setExpanded(true, true)
    }

    /**
     * Only ACTION_VIEW intents are intercepted. They receive this activity's "title" extra when it
     * has one. When the intent's browser caller ID is this app's own package, the linkify helper
     * gets first chance to handle it, and the system starts the activity only if that returns
     * false.
     */
    override fun startActivity(intent: Intent) {
        if (intent.action == Intent.ACTION_VIEW) {
            val keyBrowserCallerApp = intent.getStringExtra(Browser.EXTRA_APPLICATION_ID)
            var linkifyText = false
            if (this.intent != null && this.intent.extras != null && this.intent.extras!!.getString("title") != null) {
                intent.putExtra("title", this.intent.extras!!.getString("title"))
            }
            if (TextUtils.equals(applicationContext.packageName, keyBrowserCallerApp)) {
                linkifyText = LinkifyWithMangoApps(instance.get() as Context?, intent).handleLinkifyText()
            }
            if (!linkifyText) {
                super.startActivity(intent)
            }
        } else {
            super.startActivity(intent)
        }
    }

    /**
     * Forwards the typed query to the search fragment; does nothing if that fragment is not
     * attached.
     */
    override fun filterQuery(searchQuery: String) {
        val postFragment = supportFragmentManager.findFragmentByTag(
                "SearchPostFragment")
        if (postFragment != null) {
            (postFragment as SearchPostFragment).doFilter(searchQuery)
        }
    }

    /**
     * The base class handles the response first; only unhandled responses are processed here.
     * Errors are posted to handleUI with arg2 4 and successes with arg2 3. For example, a
     * successful 496 response becomes message (1, 496, 3, responseMap).
     */
    override fun cacheModified(transaction: MTransaction): MResponse {
        val response = transaction.mResponse.response
        val mResponse = super.cacheModified(transaction)
        if (!mResponse.isHandled) {
            val type = transaction.requestType
            if (mResponse.isError) {
                ProgressDialogHandler.dismiss(this, "DIALOG")
                var errorMessage = mResponse.errorString
                // A response code of "1003" clears the error text, so any toast shown for it gets
                // a null message.
                if (mResponse.code != null && mResponse.code.trim { it <= ' ' }.length > 0 && mResponse.code.equals("1003", ignoreCase = true)) errorMessage = null
                when (type) {
                    // Project post responses go to ProjectPostFragment; if it is not attached, the
                    // method returns the base response at once.
                    176, 182 -> {
                        val fragment1 = supportFragmentManager.findFragmentByTag("ProjectPostFragment") ?: return mResponse
                        (fragment1 as ProjectPostFragment).cacheModified(transaction)
                    }
                    343 -> mHandler.sendMessage(mHandler
                            .obtainMessage(1, type, 4, response["error"]))
                    496 -> mHandler.sendMessage(mHandler.obtainMessage(1, type, 4, errorMessage))
                    else -> super.cacheModified(transaction)
                }
            } else {
                when (type) {
                    176, 182 -> {
                        val fragment = supportFragmentManager.findFragmentByTag("ProjectPostFragment") ?: return mResponse
                        (fragment as ProjectPostFragment).cacheModified(transaction)
                    }
                    296 -> {
                        val value = transaction.extraInfo.toString()
                        // This message uses a different argument order, (1, 3, 296, text): the
                        // type goes in arg2 and the success flag in arg1. handleUI checks for it
                        // on arg2.
                        mHandler.sendMessage(mHandler.obtainMessage(1, 3, type, value))
                    }
                    343 -> mHandler.sendMessage(mHandler
                            .obtainMessage(1, type, 3))
                    385 -> mHandler.sendMessage(mHandler
                            .obtainMessage(1, type, 3, response))
                    496 -> {
                        ProgressDialogHandler.dismiss(this, "DIALOG")
                        mHandler.sendMessage(mHandler
                                .obtainMessage(1, type, 3, response))
                    }
                    else -> super.cacheModified(transaction)
                }
            }
        }
        return mResponse
    }

    /**
     * These three request types post a -129 message, which handleUI turns into a delayed list
     * refresh.
     */
    override fun UIStale(reqType: Int) {
        if (reqType == 340 || reqType == 567 || reqType == 680) {
            mHandler.sendMessage(mHandler.obtainMessage(-129, reqType, -129))
        }
    }

    /**
     * Messages with what 1 are matched by arg1 for 496, 385 and 343, then by arg2 for 296; what
     * -129 schedules a refresh. Any message not matched and returned early falls through to the
     * base handler.
     */
    override fun handleUI(message: Message?) {
        when (message!!.what) {
            1 -> {
                if (message.arg1 == 496) {
                    // The bottom sheet is toggled for both success and error results of the
                    // subscribe request.
                    toggleBottomSheet()
                    if (message.arg2 == 4) {
                        val errMessage = message.obj as String?
                        MAToast.makeText(this, errMessage, Toast.LENGTH_SHORT)
                    }
                    if (message.arg2 == 3) {
                        // On success obj is the response map; a missing "subscribe_url" leads to
                        // the error toast instead of opening a URL.
                        val hashMap = message.obj as HashMap<String, Any?>
                        Log.d("PostListView", hashMap["subscribe_url"].toString())
                        val subscribeUrl = message.obj as HashMap<String, Any?>
                        val podCastUrl = subscribeUrl["subscribe_url"] as String?
                        if (podCastUrl != null) openSubscribeUrl(this, podCastUrl) else MAToast.makeText(this, getString(R.string.reminder_str_error), Toast.LENGTH_SHORT)
                    }
                    return
                } else if (message.arg1 == 385) {
                    if (message.arg2 == 3) {
                        val pinnedFragment = supportFragmentManager.findFragmentByTag(
                                "PinnedPostFragment")
                        if (pinnedFragment != null) {
                            (pinnedFragment as PinnedPostFragment).setListData(false)
                        }
                    }
                    return
                } else if (message.arg1 == 343) {
                    if (message.arg2 == 4) {
                        val obj = message.obj
                        if (obj != null) {
                            val result = obj as HashMap<String, Any?>
                            val errorMessage = result["message"] as String?
                            val responseCode = result["status"] as String?
                            if ((responseCode == null || !responseCode.equals("POST_ALREADY_ACKNOWLEDGED", ignoreCase = true)) && errorMessage != null && errorMessage.isNotEmpty()) MAToast.makeText(CompanyNewsScreen._instance.get(), errorMessage, Toast.LENGTH_SHORT)
                        }
                    }
                    // The lateinit check prevents a crash if this message arrives before init has
                    // created the header bar.
                    if (::headerBar.isInitialized) {
                        headerBar.hideProgressLoaderInUI()
                    }
                    // The current list is reloaded after both success and error for this request
                    // type.
                    val baseFragment = currentFragment
                    if (baseFragment is BasePostFragment) {
                        baseFragment.setListData(true)
                    } else if (baseFragment is BasePost1Fragment) {
                        baseFragment.setListData(true)
                    }
                    return
                } else if (message.arg2 == 296) {
                    if (message.arg1 == 3) {
                        val fragment = supportFragmentManager.findFragmentByTag("SearchPostFragment")
                        (fragment!! as SearchPostFragment).setServerData(message.obj.toString())
                    }
                    return
                }
            }
            -129 -> {
                // The one-second delay comes before the current tab's list is reloaded from the
                // cache.
                mHandler.postDelayed({
                    refreshCurrentFragmentList(true)
                }, 1000)
                return
            }
        }
        super.handleUI(message)
    }

    /**
     * In project mode any key finishes the screen and the method returns false. Back first closes
     * an open or opening drawer; otherwise, when Posts is not the landing page, it restores the
     * saved landing-page index in the drawer before finishing. Back returns true, and other keys
     * return false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (project != null) {
            isActivityPerformed = true
            finish()
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Drawer state 8 is open, 4 is opening.
            if (mMenuDrawer != null && (mMenuDrawer?.getDrawerState() == 8 || mMenuDrawer?.getDrawerState() == 4)) {
                mMenuDrawer?.closeMenu()
            } else {
                // Don't intercept when user in on the Landing screen.
                if (!landingPage.equals("POST", ignoreCase = true)) {
                    val settingId = mPrefs!!.getInt("landing_page_index", Constants.DEFAULT_MODEL_POSITION)
                    MenuDrawer.setSelectedIndex(settingId)
                    Utility.setActiveScreenPosition(instance.get() as Context?, settingId)
                    isActivityPerformed = true
                }
                finish()
            }
            return true
        }
        return false
    }

    /**
     * Reads the current text from the header bar's search field; headerBar must already be
     * created.
     */
    val searchQuery: String
        get() {
            return headerBar.searchQuery()
        }

    /**
     * Saves the query as a recent hint, hides the keyboard, shows the "searching" hint and
     * requests page 1 of results with request type 296. The reply comes back through cacheModified
     * and handleUI to SearchPostFragment.setServerData.
     */
    override fun searchOnServer(query: String) {
        RecentCache.recentlySearchHints.add(query)
        Utility.hideKeyboard(instance.get() as Activity?)
        val postFragment = supportFragmentManager.findFragmentByTag(
                "SearchPostFragment")
        if (postFragment != null) {
            (postFragment as SearchPostFragment).setServerSearchingHint()
        }
        RequestUtility.searchProjectPostsOrWikis(instance.get() as ICacheModifiedListener?, null,
                instance.get() as Context?, 296, 1,
                Constants.SEARCH_COUNT_POST_WIKI, query)
    }

    /**
     * Puts the chosen recent query into the header search field and then searches the server for
     * it.
     */
    override fun searchItem(query: String) {
        headerBar.setSearchQuery(query)
        searchOnServer(query)
    }

    /**
     * For the compose button, a press fades it from 1.0 to 0.5 alpha. A release fades it back and,
     * unless search is active, refreshes the options and opens the compose dialog. A cancel only
     * fades it back. Every path returns true, so the touch is always consumed here.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (v.id == binding.composeLayout.composeBtn.id) {
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    v.startAnimation(UiUtility.getAnimation(0.5f, 1.0f))
                    val tag = v.id
                    if (tag == binding.composeLayout.composeBtn.id && !KUtility.isSearchActive(headerBar)) {
                        updateUniversalComposeOptions()
                        Utility.openComposeDialog(instance.get() as Activity?, composeOptions).show()
                    }
                    v.performClick()
                }
                MotionEvent.ACTION_DOWN -> {
                    v.startAnimation(UiUtility.getAnimation(1.0f, 0.5f))
                }
                MotionEvent.ACTION_CANCEL -> {
                    v.startAnimation(UiUtility.getAnimation(0.5f, 1.0f))
                }
            }
        } else super.onTouch(v, event)
        return true
    }

    /**
     * Turning search on hides the browsing views and places SearchPostFragment in the container.
     * Turning it off restores them, shows the compose button only when there are compose options,
     * and hides the container.
     */
    override fun isSearchUIEnable(value: Boolean) {
        if (value) {
            binding.searchLayout.root.hide()
            hideComposeBtn()
            binding.bottomNavigation.hide()
            binding.tabLayout.tabs.hide()
            attachSearchFragment()
        } else {
            binding.searchLayout.root.show()
            binding.bottomNavigation.show()
            binding.tabLayout.tabs.show()
            if (!composeOptions!!.isEmpty()) showComposeBtn()
            binding.container.hide()
        }
    }

    /**
     * Any state other than expanded, including collapsed or hidden, expands the sheet; only an
     * expanded sheet collapses.
     */
    fun toggleBottomSheet() {
        if (sheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Clears all action views and iconList, then rebuilds them, so repeated calls do not add
     * duplicates. For example, if no Chat icon is added, addMoreMenu sees one icon and returns
     * false, so the notification icon may be added. If fewer than three icons remain and Solr
     * search is on, the More menu is then added by force.
     */
    fun updateHeaderBar() {
        if (parent != null) {
            headerBar.hide()
            headerBar = (parent as ProjectDetailsView).headerBar
        }
        headerBar.removeAllActionViews()
        iconList.clear()
        if (project == null) {
            headerBar.setActivityName(ConfigurationCache.PostLable, instance.get() as AppCompatActivity?,
                    false, false, true)
            headerBar.setTextAwesomeButtonAction(R.drawable.filter, R.string.far_fa_filter,
                    instance.get() as View.OnClickListener?)
            iconList.add("FILTER")
            // The filter icon is visible only on the All tab, matching what onPageSelected does
            // when the tab changes.
            if (headerBar.getActionBtnTextByTag(R.drawable.filter) != null) if (currentFilter == 0) headerBar.getActionBtnTextByTag(R.drawable.filter).show() else headerBar.getActionBtnTextByTag(R.drawable.filter).hide()
            if (headerBar.getActionBtnTextByTag(R.drawable.filter) != null && Cache.selectedPostCategoryID != "0") {
                headerBar.getActionBtnTextByTag(R.drawable.filter).setTextColor(ContextCompat.getColor(instance.get()!!, Utility.getHeaderBarFilterColor(instance.get()!!)))
            }
            if (headerBar.setWhatsNewIcon(instance.get() as View.OnClickListener?, Cache.allUnreadNotifyCount, MAConversationCache.convUnreadCount)) iconList.add("Chat")
            if (!addMoreMenu()) {
                if (headerBar.showNotificationIcon(instance.get() as BaseActivity?)) iconList.add("NOTIFICATION")
            }
            if (iconList.size < 3 && ConfigurationCache.isSolrBaseSearch) addMoreMenu(true)
        } else {
            headerBar.setActivityName(ConfigurationCache.PostLable, instance.get() as AppCompatActivity?, true)
            binding.tabLayout.tabs.hide()
            binding.searchBar.hide()
            // In project mode the cubes button hands the click to the parent ProjectDetailsView
            // when hosted inside it, or toggles the drawer otherwise.
            headerBar.setTextAwesomeButtonAction(R.drawable.main_menu_logo, R.string.far_fa_cubes, View.OnClickListener { view ->
                if (parent != null) {
                    (parent as ProjectDetailsView).onClick(view)
                } else {
                    toggleDrawerLayoutNew()
                }
            })
        }
    }

    /**
     * BasePost1Fragment is checked first; a current fragment of any other type is left unchanged.
     */
    private fun refreshCurrentFragmentList(isRefresh: Boolean) {
        val basePostFragment = currentFragment
        if (basePostFragment is BasePost1Fragment) {
            (basePostFragment as BasePost1Fragment).setListData(isRefresh)
        } else if (basePostFragment is BasePostFragment) {
            (basePostFragment as BasePostFragment).setListData(isRefresh)
        }
    }

    /**
     * Pager pages are found by FragmentPagerAdapter's tag "android:switcher:<pagerId>:<position>";
     * for example, with the pager on page 2 the lookup uses ":2". When nothing is found, as in
     * project mode, it falls back to ProjectPostFragment.
     */
    val currentFragment: Fragment?
        get() {
            val viewPagerFragment = supportFragmentManager.findFragmentByTag("android:switcher:" + binding.viewPager.id + ":" +
                    binding.viewPager.currentItem)
            return viewPagerFragment ?: supportFragmentManager.findFragmentByTag(
                    "ProjectPostFragment")
        }

    /**
     * Only the visible page is resumed. Positions 0 to 6 map to the tab fragments, and any other
     * position falls back to the All fragment.
     */
    inner class ViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> {
                    AllPostFragment.getInstance()
                }
                1 -> {
                    AnnounceFragment.getInstance()
                }
                2 -> {
                    MustReadFragment.getInstance()
                }
                3 -> {
                    PinnedPostFragment.getInstance()
                }
                4 -> {
                    DraftPostFragment.getInstance()
                }
                5 -> {
                    SchedulePostFragment.instance
                }
                6 -> {
                    ArchivedPostFragment.getInstance()
                }
                else -> {
                    AllPostFragment.getInstance()
                }
            }
        }

        /**
         * For example, a 13.2 server without the 14.4 flag gets 6 pages, which keeps positions 0
         * to 5 and drops Archived.
         */
        override fun getCount(): Int {
            return if (resources.getBoolean(R.bool.new144features) && Utility.isServerVersion14_4(instance.get() as Context?))
                7 // all, announcements, must read, pinned, drafts, scheduled, archived
            else if (Utility.isServerVersion13_2(instance.get() as Context?)) 6 else 4 // default: all, announcements, must read, pinned
        }

        /**
         * Positions outside 0 to 6 get an empty title.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            val title = ""
            when (position) {

                0-> return String.format(getString(R.string.str_all_post), ConfigurationCache.PostLable)
                1-> return getString(R.string.str_announcement_post)
                2-> return String.format(getString(R.string.str_must_read_post), "")
                3-> return String.format(getString(R.string.str_pinned_post_only), "")

                4-> return getString(R.string.str_dm_draft_list)

                5-> return getString(R.string.str_scheduled)

                6-> return getString(R.string.str_dm_archived_list)
            }
            return title
        }
    }

    /**
     * The three SUBSCRIBE_PODCAST values are the types openSubscribeUrl compares against
     * subscribeType.
     */
    companion object {
        const val SUBSCRIBE_PODCAST_APPLE = "apple"
        const val SUBSCRIBE_PODCAST_GOOGLE = "google"
        const val SUBSCRIBE_PODCAST_RSS = "rss"
        const val CAT_FILTER_REQ = 150
        var storedPosition = -1

        @JvmStatic
        fun onMenuButtonClick(activity: PostListView, view: View) = activity.showMoreOptionsPopup()
        @JvmStatic
        fun onSearchButtonClick(activity: PostListView, view: View) = activity.headerBar.activateSearch()
    }
}
