/*
 * Shows a list of office locations, either the full list or one narrowed by a filter string from
 * the launching intent, with paging, pull-to-refresh and a quick-find field. When the matching
 * Cache list is already filled it is shown at once; otherwise RequestUtility.getOfficeLocation is
 * issued. Its reply arrives in cacheModified, which copies cache data into the local lists and
 * posts a message to mHandler so that handleUI rebuilds the adapter through refreshList.
 * officeLocations holds paged results, searchResults holds search results, and refreshList picks
 * one of them. Row taps are routed through onClick by view tags, and every launch goes through the
 * overridden startActivity.
 */
package com.ms.engage.ui

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.KeyEvent
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.MAConversationCache
import com.ms.engage.Engage
import com.ms.engage.R
import com.ms.engage.databinding.ActivityLocationScreenBinding
import com.ms.engage.model.OfficeLocationModel
import com.ms.engage.utils.Constants
import com.ms.engage.utils.HeaderIconModel
import com.ms.engage.utils.HeaderIconUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.widget.FontDrawable
import com.ms.engage.widget.LinkifyWithMangoApps
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar
import com.ms.engage.widget.recycler.OnLoadMoreListener
import java.lang.ref.WeakReference
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction
import okhttp3.OkHttpClient

open class LocationScreen : EngageBaseActivity(), OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private var _binding: ActivityLocationScreenBinding? = null
    /**
     * Throws if read before onMAMCreate has inflated the layout, so every view access must come
     * after that point.
     */
    val binding: ActivityLocationScreenBinding get() = _binding!!
    var locationAdapter: LocationAdapter? = null
    private var headerBar: MAToolBar? = null
    /**
     * Set when a page request is sent and cleared only in handleUI, so repeated onLoadMore calls
     * do not send duplicate page requests while one is pending.
     */
    private var isLoadingMore = false
    /**
     * Set by a failed list reply in handleUI; refreshList reads it to hide the load-more footer
     * and then clears it, so one error suppresses the footer only once.
     */
    private var hasError = false
    protected var moreOptionsPopup: PopupWindow? = null
    private var filterEditText: EditText? = null
    /**
     * Call sites pass instance.get() as the context, listener and activity rather than this.
     */
    var instance = WeakReference(this@LocationScreen)
    var client: OkHttpClient = OkHttpClient()
    private var officeLocations: ArrayList<OfficeLocationModel> = ArrayList()
    private var searchResults: ArrayList<OfficeLocationModel> = ArrayList()
    /**
     * Non-empty only when the screen was opened with a "filter_locations" extra; it then hides the
     * quick-find box, selects the filtered cache list and is sent with every location request.
     */
    private var filterString: String = ""
    /**
     * Records which header icons the landing-page variant shows, and addMoreMenu uses this record
     * to decide whether the overflow menu is needed.
     */
    var iconList: ArrayList<String> = ArrayList()
    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        _binding = ActivityLocationScreenBinding.inflate(layoutInflater)
        setMenuDrawer(binding.root)
        callOnCreate()
    }

    /**
     * Order matters here: the extras must be read before the toolbar is built, because they set
     * both the title and filterString, and filterString decides which cache list is used.
     */
    private fun callOnCreate() {
        binding.locationList.layoutManager = LinearLayoutManager(instance.get())
        UiUtility.setSwipeRefreshLayoutColor(binding.mRefresh, instance.get())
        binding.mRefresh.setOnRefreshListener(instance.get())
        binding.emptyTxt.text = String.format(getString(R.string.str_format_no_available), getString(R.string.str_locations))
        binding.locationList.setEmptyView(binding.emptyView)
        MAThemeUtil.setProgressBarColor(binding.progress)
        var headerTitle = getString(R.string.str_locations)
        if (intent != null && intent.extras != null) {
            // A non-empty "name" extra replaces both the title and the empty-list message; a
            // "filter_locations" extra then overrides the title again.
            if (intent.extras!!.containsKey("name") && intent.extras!!.getString("name", "").isNotEmpty()) {
                headerTitle = intent.extras!!.getString("name", getString(R.string.str_locations))
                binding.emptyTxt.text = String.format(getString(R.string.str_format_no_available), headerTitle)
            }
            if (intent.extras!!.containsKey("filter_locations")) {
                filterString = intent.extras!!.getString("filter_locations", "")
                headerTitle = getString(R.string.filter_lists)
            }
        }
        headerBar = MAToolBar(instance.get(), binding.toolbar)
        headerBar!!.setActivityName(headerTitle, instance.get(), true)

        // Only the landing-page subclass gets a font-glyph navigation icon, tinted with the header
        // icon colour, plus the chat, notification and overflow header items.
        if (this is LocationScreenAsLandingPage) {
            headerBar!!.toolbar.navigationIcon = FontDrawable.Builder(instance.get(), '\uf00a', Utility.getBrandingFont(instance.get()))
                .setColor(resources.getColor(R.color.header_bar_icon_txt_color))
                .setSizeDp(22)
                .build()
            val navigationIcon = headerBar!!.toolbar.navigationIcon
            if (null != navigationIcon) {
                navigationIcon.colorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(instance.get()!!, R.color.header_bar_icon_txt_color),
                    PorterDuff.Mode.SRC_IN
                )
            }
            if (headerBar!!.setWhatsNewIcon(
                    instance.get(),
                    Cache.allUnreadNotifyCount,
                    MAConversationCache.convUnreadCount
                )
            ) {
                iconList.add("Chat")
            }
            if (headerBar!!.showNotificationIcon(instance.get())) {
                iconList.add("NOTIFICATION")
            }
            // The overflow menu is added only when fewer than three icons are shown and Solr-based
            // search is configured.
            if (iconList.size < 3 && ConfigurationCache.isSolrBaseSearch) {
                addMoreMenu(true)
            }
        }

        // The filtered and unfiltered paths differ only in which Cache list they read; whenever
        // that list is empty, page 1 is requested and the progress bar stays visible until
        // handleUI hides it.
        if (filterString.isNotEmpty()) {
            Cache.filterOfficeLocationLists.clear()
            if (Cache.filterOfficeLocationLists.size != 0) {
                binding.progressBar.visibility = View.GONE
                officeLocations.clear()
                officeLocations.addAll(Cache.filterOfficeLocationLists)
                refreshList(false)
            } else {
                binding.progressBar.visibility = View.VISIBLE
                RequestUtility.getOfficeLocation(instance.get(), 1, filterString)
            }
        } else {
            if (Cache.officeLocationLists.size != 0) {
                binding.progressBar.visibility = View.GONE
                officeLocations.clear()
                officeLocations.addAll(Cache.officeLocationLists)
                refreshList(false)
            } else {
                binding.progressBar.visibility = View.VISIBLE
                RequestUtility.getOfficeLocation(instance.get(), 1, filterString)
            }
        }
        // Builds the quick-find field with empty text; because firstClick is false, this also
        // attaches the debounced search.
        applyFilter("", false)
    }

    /**
     * On the first call this creates the adapter around the chosen list and shows the footer
     * unless an error is pending. Later calls swap the data and show the footer only when the list
     * holds at least LOCATION_LIMIT_SIZE items. With a limit of 20, for example, 40 items keep the
     * footer while 35 hide it.
     */
    private fun refreshList(isSearch: Boolean) {
        if (locationAdapter == null) {
            locationAdapter =
                LocationAdapter(this, if (isSearch) searchResults else officeLocations, this, this, this, applicationContext)
            locationAdapter!!.setFooter(!hasError)
            locationAdapter!!.setFilterString(filterString.isNotEmpty())
            binding.locationList.adapter = locationAdapter
        } else {
            locationAdapter!!.setData(if (isSearch) searchResults else officeLocations)
            if (hasError) locationAdapter!!.setFooter(false) else locationAdapter!!.setFooter(if (isSearch) searchResults.size >= Constants.LOCATION_LIMIT_SIZE else officeLocations.size >= Constants.LOCATION_LIMIT_SIZE)
            locationAdapter!!.setFilterString(filterString.isNotEmpty())
            locationAdapter!!.notifyDataSetChanged()
        }
        hasError = false
    }

    /**
     * The whole search box is hidden when the screen shows a fixed filter. The hint gets three
     * leading spaces, and the first space is overlaid with the search icon, sized at 1.25 times
     * the text size. A 40 px text size, for example, gives a 50 px square icon.
     */
    private fun setFilterUI() {
        findViewById<View>(R.id.search_box_layout).visibility = if (filterString.isEmpty()) View.VISIBLE else View.GONE
        if (filterEditText == null) {
            filterEditText = findViewById<View>(R.id.filter_edit_text) as EditText
        }
        filterEditText!!.hint = getString(R.string.quick_find)
        val ss1 = SpannableString("   " + filterEditText!!.hint)
        val d = ContextCompat.getDrawable(instance.get()!!, R.drawable.search_icon)
        val size = (filterEditText!!.textSize * 1.25).toInt()
        d!!.setBounds(0, 0, size, size)
        val imageSpan = ImageSpan(d)
        ss1.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        filterEditText!!.hint = ss1
    }

    /**
     * The back key passes false: if quick-find holds text, the text is cleared instead of closing
     * the screen. The home button passes true and always finishes.
     */
    private fun handleBackNavigation(explicitFinish: Boolean) {
        if (Cache.activityStackMaintainedOrNot) {
            ProjectBaseActivity.clearStoredStackParams()
        }
        if (explicitFinish || filterEditText == null || filterEditText!!.text.isEmpty()) {
            isActivityPerformed = true
            finish()
        } else {
            applyFilter("", false)
        }
    }

    /**
     * The user's own id opens the self profile; any other id opens the colleague view, with the
     * same extras in both cases.
     */
    private fun openProfile(felixId: String) {
        intent = if (felixId == Engage.felixId) {
            Intent(instance.get(), SelfProfileView::class.java)
        } else {
            Intent(instance.get(), ColleagueProfileView::class.java)
        }
        intent.putExtra("felixId", felixId)
        intent.putExtra("following", "")
        intent.putExtra("currentTabNumber", 1)
        isActivityPerformed = true
        startActivity(intent)
    }

    /**
     * Cursor and focusability are toggled together, so the field cannot take focus or show a
     * cursor until it is touched.
     */
    private fun updateFilterCursorVisibility(visible: Boolean) {
        if (filterEditText != null) {
            filterEditText!!.isCursorVisible = visible
            filterEditText!!.isFocusable = visible
            filterEditText!!.isFocusableInTouchMode = visible
        }
    }

    private fun openLocationDetails(location: OfficeLocationModel, name: String) {
        val intent = Intent(instance.get(), LocationDetailsScreen::class.java)
        intent.putExtra("locationID", location.id)
        intent.putExtra("name", name)
        isActivityPerformed = true
        startActivity(intent)
    }

    /**
     * On each debounced key, the adapter is reset to the full officeLocations list and filtered
     * locally by the trimmed key. The footer comes back through refreshList only when the key is
     * empty and the list has reached the page limit; any other key hides it.
     */
    private fun setupSearch() {
        EditTextDebounce(filterEditText!!, object : CallBack {
            override fun search(key: String) {
                if (locationAdapter != null) {
                    locationAdapter!!.setData(officeLocations)
                    locationAdapter!!.setEmptyView(binding.emptyTxt)
                    locationAdapter!!.filter.filter(key.trim())
                    val hasMoreData = officeLocations.size >= Constants.LOCATION_LIMIT_SIZE && key.isEmpty()
                    if (hasMoreData) {
                        runOnUiThread { refreshList(false) }
                    } else {
                        locationAdapter!!.setFooter(false)
                    }
                }
            }
        }).init()
    }

    /**
     * First resets the message to the default text, then applies the "name" extra as callOnCreate
     * does, so a search reply does not leave a stale message.
     */
    private fun updateEmptyText() {
        binding.emptyTxt.text = String.format(getString(R.string.str_format_no_available), getString(R.string.str_locations))
        if (intent != null && intent.extras!!.containsKey("name") && intent.extras!!.getString("name", "").isNotEmpty()) {
            val headerTitle = intent.extras!!.getString("name", getString(R.string.str_locations))
            binding.emptyTxt.text = String.format(getString(R.string.str_format_no_available), headerTitle)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun applyFilter(filterText: String, firstClick: Boolean) {
        if (filterEditText == null) {
            setFilterUI()
        }
        filterEditText!!.setText(filterText)
        updateFilterCursorVisibility(false)
        filterEditText!!.setOnTouchListener { v: View, _: MotionEvent? ->
            updateFilterCursorVisibility(true)
            false
        }
        if (!firstClick) {
            setupSearch()
        }
        filterEditText!!.setOnEditorActionListener { v: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) Utility.hideKeyboard(instance.get())
            if (actionId == EditorInfo.IME_ACTION_SEARCH) Utility.hideKeyboard(instance.get())
            true
        }
    }

    /**
     * The overflow menu is built when exactly two icons are already present or when isSolrBase is
     * true. The result of showMoreDialog is returned; otherwise the method returns false.
     */
    open fun addMoreMenu(isSolrBase: Boolean): Boolean {
        if (iconList.size == 2 || isSolrBase) {
            val moreIconList = ArrayList<HeaderIconModel>()
            HeaderIconUtility.addUniversalMenuItems(
                iconList, moreIconList, ConfigurationCache.CompanyInfoLabelName,
                "page", instance.get()!!
            )
            return HeaderIconUtility.showMoreDialog(
                moreIconList,
                headerBar!!,
                instance.get()!!
            )
        }

        return false
    }

    /**
     * requestInProgress is cleared for every reply before the base class sees it. Only replies the
     * base class leaves unhandled go on to mHandler.
     */
    override fun cacheModified(transaction: MTransaction): MResponse {
        Cache.requestInProgress = false
        val response = super.cacheModified(transaction)
        val type = transaction.requestType
        if (!response.isHandled) {
            if (response.isError) {
                // Failures for either request type are posted with arg2 4 and the error text,
                // which handleUI shows as a toast.
                if (type == 459 || type == 461) {
                    val msg = mHandler.obtainMessage(1, type, 4, response.errorString)
                    mHandler.sendMessage(msg)
                }
            } else {
                if (type == 461) {
                    // A search reply is used only if its extraInfo matches the current field text,
                    // ignoring case. Replies for keys the user has since changed are dropped.
                    if (transaction.extraInfo.toString()
                            .equals(filterEditText!!.text.toString().trim(), ignoreCase = true)
                    ) {
                        val msg = mHandler.obtainMessage(1, type, 3)
                        mHandler.sendMessage(msg)
                    }
                } else if (type == 459) {
                    val msg = mHandler.obtainMessage(1, type, 3)
                    mHandler.sendMessage(msg)
                    // The local list is refilled from whichever cache list matches filterString,
                    // so it stays in step with the mode chosen in callOnCreate.
                    officeLocations.clear()
                    officeLocations.addAll(
                        if (filterString.isNotEmpty()) Cache.filterOfficeLocationLists else Cache.officeLocationLists
                    )
                }
            }
        }
        return response
    }

    /**
     * arg2 is 4 on the error path and 3 on success, as set in cacheModified. For list replies, the
     * progress bar, refresh spinner and isLoadingMore are always reset, even after an error.
     * Search replies show an error toast or rebuild the list from the search cache.
     */
    override fun handleUI(msg: Message) {
        if (msg.what == 1) {
            val arg1 = msg.arg1
            if (arg1 == 459) {
                if (msg.arg2 == 4) {
                    MAToast.makeText(instance.get(), msg.obj as String, Toast.LENGTH_LONG)
                    hasError = true
                }
                binding.progressBar.visibility = View.GONE
                refreshList(false)
                binding.mRefresh.isRefreshing = false
                isLoadingMore = false
            } else if (arg1 == 461) {
                updateEmptyText()
                if (msg.arg2 == 4) {
                    MAToast.makeText(instance.get(), msg.obj as String, Toast.LENGTH_LONG)
                } else {
                    searchResults.clear()
                    searchResults.addAll(Cache.searchOfficeLocationLists)
                    refreshList(true)
                }
            }
        } else {
            super.handleUI(msg)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Rows carry their data in tags: a user row holds the profile id, and a location row
            // holds the model plus its display name under the locationItem key.
            R.id.userItem -> if (v!!.tag != null) {
                openProfile(v.tag as String)
            }

            R.id.locationItem -> {
                val location = v!!.tag as OfficeLocationModel
                val name = v.getTag(R.id.locationItem) as String
                openLocationDetails(location, name)
            }

            // The value tag holds the location id, and the tag stored under the sendIm key holds
            // the name used for both the title and the dimension extra.
            R.id.value -> if (v!!.tag != null) {
                val intent = Intent(instance.get(), AssociateLocationView::class.java)
                val locationID = v.tag.toString()
                val locationName = v.getTag(R.id.sendIm).toString()
                intent.putExtra("locationID", locationID)
                intent.putExtra("name", locationName)
                intent.putExtra("dimension_name", locationName)
                isActivityPerformed = true
                startActivity(intent)
            }

            else -> super.onClick(v)
        }
    }

    /**
     * Only the back key is consumed; other keys return false without reaching the base class.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackNavigation(false)
            true
        } else {
            false
        }
    }

    /**
     * The next page number comes from how many full pages are loaded, using integer division. With
     * a limit of 20, 40 or 45 loaded items both request page 3.
     */
    override fun onLoadMore() {
        if (!isLoadingMore) {
            val pageNo = (officeLocations.size / Constants.LOCATION_LIMIT_SIZE) + 1
            RequestUtility.getOfficeLocation(instance.get(), pageNo, filterString)
            isLoadingMore = true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                handleBackNavigation(true)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Clears the quick-find text without attaching a second debounced search, then reloads from
     * page 1.
     */
    override fun onRefresh() {
        applyFilter("", true)
        RequestUtility.getOfficeLocation(instance.get(), 1, filterString)
    }

    /**
     * Every launch from this screen passes through here. A view intent whose browser application
     * id equals this package is offered to LinkifyWithMangoApps, except for map search URLs. When
     * that handler accepts the link, nothing else is started.
     */
    override fun startActivity(intent: Intent) {
        var handleLinkifyText = false
        if (TextUtils.equals(intent.action, Intent.ACTION_VIEW)) {
            // check if it is an in-app link
            val applicationId: String? = intent.getStringExtra("com.android.browser.application_id")
            if (TextUtils.equals(this.applicationContext.packageName, applicationId)) {
                val dataUri = intent.data
                val url = dataUri?.toString()?.trim() ?: ""
                if (!url.contains("/maps/search/")) {
                    handleLinkifyText = LinkifyWithMangoApps(instance.get(), intent).handleLinkifyText()
                }
            }
        }
        if (!handleLinkifyText) {
            try {
                isActivityPerformed = true
                super.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                val dataUri = intent.data
                val url = dataUri?.toString()?.trim()
                if (!url.isNullOrEmpty()) {
                    val intent = Intent(instance.get(), BaseWebView::class.java)
                    intent.putExtra("url", url)
                    intent.putExtra("headertitle", "")
                    intent.putExtra("showHeaderBar", true)
                    intent.putExtra("fromFallBack", true)
                    isActivityPerformed = true
                    instance.get()!!.startActivity(intent)
                } else {
                    MAToast.makeText(
                        instance.get(),
                        getString(R.string.url_app_not_available),
                        Toast.LENGTH_SHORT
                    )
                }
            }
        }
    }

    companion object {
        const val TAG = "LocationScreen"

        /** The filter field's Done and Search keys hide the keyboard; every action is consumed. */
        @JvmStatic
        fun onEditorAction(screen: LocationScreen, v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) Utility.hideKeyboard(screen.instance.get())
            return true
        }
    }
}
