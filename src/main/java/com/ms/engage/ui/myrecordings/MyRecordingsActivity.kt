/*
 * Runs the recordings gallery screen. onMAMCreate inflates the binding, attaches the list
 * fragment, builds the header bar and loads the compose options, in that order: setupHeaderBar
 * reads binding views, and updateUniversalComposeOptions builds checkDrawable, which the filter
 * dialog needs. The filter string filterApplied ("4,6", "6" or "4") is saved in settings
 * preferences, sets the dialog's check marks and the filter icon color, and reaches
 * MyRecordingsFragment through filterList. Search mode swaps the list fragment for
 * MyRecordingsSearchFragment and forwards queries to it. Cache results and push events become
 * mHandler messages, and item clicks open a viewer or a downloaded file chosen by docType.
 */
package com.ms.engage.ui.myrecordings

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.RecentCache
import com.ms.engage.R
import com.ms.engage.callback.IPushNotifier
import com.ms.engage.callback.IUpdateFeedCountListener
import com.ms.engage.callback.SearchBarListener
import com.ms.engage.communication.PushService
import com.ms.engage.databinding.RecordingGalleryViewBinding
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.ui.ImagePageViewerActivity
import com.ms.engage.ui.ProjectDetailsView
import com.ms.engage.utils.Constants
import com.ms.engage.utils.FileUtility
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
import com.ms.engage.widget.FontDrawable
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar
import com.ms.engage.widget.exoplyer2.StreamingView
import com.ms.engage.widget.menudrawer.MenuDrawer
import java.io.File
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

open class MyRecordingsActivity : EngageBaseActivity(), SearchBarListener, IPushNotifier,
    OnComposeActionTouch, IUpdateFeedCountListener {
    companion object {
        @JvmStatic
        fun dispatchSearchClick(activity: MyRecordingsActivity, view: View?) = activity.headerBar.activateSearch()

        @JvmStatic
        fun dispatchFilterClick(activity: MyRecordingsActivity, view: View) = onFilterClick(activity, view)

        @JvmStatic
        fun dispatchAllFilterClick(activity: MyRecordingsActivity, alertDialog: AlertDialog, view: View) =
            onAllFilterClick(activity, alertDialog, view)

        /** The header's add-media button; search and filter come through dispatchSearchClick and dispatchFilterClick. */
        @JvmStatic
        fun onDeleteRecordingClick(activity: MyRecordingsActivity, view: View) = onAddClick(activity, view)

        private fun onSearchClick(activity: MyRecordingsActivity, view: View) {
            activity.headerBar.activateSearch()
        }

        private fun onAddClick(activity: MyRecordingsActivity, view: View) {
            UiUtility.showAddMediaDialog(activity, activity.addMediaRequestCode)
        }

        private fun onFilterClick(activity: MyRecordingsActivity, view: View) {
            activity.showRecordingFilterDialog()
        }

        private fun onAllFilterClick(activity: MyRecordingsActivity, alertDialog: AlertDialog, v: View) {
            // The filter is reapplied and saved only when it differs from the current value,
            // ignoring case. Picking the option that is already active just closes the dialog.
            if (!activity.filterApplied.equals("4,6", ignoreCase = true)) {
                activity.filterResults("4,6")
            }
            alertDialog.dismiss()
        }

        private fun onVideosFilterClick(activity: MyRecordingsActivity, alertDialog: AlertDialog, v: View) {
            // Same guard as the all option, here for the value "6".
            if (!activity.filterApplied.equals("6", ignoreCase = true)) {
                activity.filterResults("6")
            }
            alertDialog.dismiss()
        }

        private fun onScreenshotsFilterClick(activity: MyRecordingsActivity, alertDialog: AlertDialog, v: View) {
            if (!activity.filterApplied.equals("4", ignoreCase = true)) {
                activity.filterResults("4")
            }
            alertDialog.dismiss()
        }

        private fun showOpeningFileToast(activity: MyRecordingsActivity) {
            MAToast.makeText(activity, activity.getResourceText(R.string.str_opening_file), Toast.LENGTH_SHORT)
        }
    }

    val TAG: String = MyRecordingsActivity::class.java.name

    /**
     * Passed to the add-media dialog. onMAMActivityResult checks for this code and refreshes the
     * list only after a RESULT_OK return.
     */
    private val addMediaRequestCode = 10
    /**
     * Lazy, so the ViewModel is fetched from this activity's ViewModelProvider the first time it
     * is used, not at construction.
     */
    val model: MyRecordingsViewModel by lazy {
        ViewModelProvider(this)[MyRecordingsViewModel::class.java]
    }
    /**
     * Built in handleComposeButtonChanges. updateSortUI reads it, so the filter dialog must not
     * open before onMAMCreate has called updateUniversalComposeOptions, or the lateinit access
     * throws.
     */
    private lateinit var checkDrawable: FontDrawable
    private var composeOptions: ArrayList<String> = ArrayList()
    lateinit var headerBar: MAToolBar
    var isFromLink = false
    var isKeyPressed = false
    /**
     * setupHeaderBar adds exactly two keys here. addMoreMenu builds the more menu only when the
     * size is two, unless it is called from search.
     */
    var iconList: ArrayList<String> = ArrayList()
    lateinit var sharedSettingsPrefs: SharedPreferences
    /**
     * "4,6" is the default and matches the All option in the filter dialog. setupHeaderBar
     * overwrites it with the saved preference.
     */
    var filterApplied: String = "4,6"
    var mediaGalleryFilters = ""
    var tempFilePath: String? = null
    var landingPage = ""
    /**
     * Read from ConfigurationCache once, when the activity object is constructed. Later changes to
     * that cache value do not reach the header title.
     */
    var selectedModuleName: String = ConfigurationCache.MyRecordingsPluralName

    lateinit var binding: RecordingGalleryViewBinding

    private fun refreshMyRecordingsFragment() {
        // Looks up the fragment by the class-name tag that showRecordingsListFragment uses. When
        // no fragment with that tag is attached, nothing is refreshed.
        val myRecordingsFragment = supportFragmentManager.findFragmentByTag(MyRecordingsFragment::class.java.name)
        if (myRecordingsFragment != null && myRecordingsFragment is MyRecordingsFragment) {
            myRecordingsFragment.updateAndPopulateList()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setSearchHint() {
        // This puts the text into the filter field's contents rather than setting a hint, and it
        // uses the plural module name.
        binding.searchBtn.filterEditText.setText("Search in " + ConfigurationCache.MyRecordingsPluralName)
    }

    private fun addMoreMenu(fromSearch: Boolean): Boolean {
        // With the two keys from setupHeaderBar the size is 2, so the menu is built. fromSearch
        // forces it at any size. The result of showMoreDialog is returned, or false when the menu
        // is skipped.
        if (iconList.size == 2 || fromSearch) {
            val itemList = ArrayList<HeaderIconModel>()
            HeaderIconUtility.addUniversalMenuItems(iconList, itemList, "", "", this)
            return HeaderIconUtility.showMoreDialog(itemList, headerBar, this)
        }
        return false
    }

    /**
     * Attach media recordings fragment
     */
    private fun showRecordingsListFragment() {
        // Reuses a fragment already registered under the tag, or creates a new one.
        // commitAllowingStateLoss lets this run even after the state has been saved, and such a
        // commit may not survive a restore.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(
            binding.container.id,
            (supportFragmentManager.findFragmentByTag(MyRecordingsFragment::class.java.name)
                ?: MyRecordingsFragment()), MyRecordingsFragment::class.java.name
        ).commitAllowingStateLoss()
    }

    private fun setupHeaderBar() {
        sharedSettingsPrefs = SettingPreferencesUtility.get(this)
        // The elvis covers a null stored value, so both paths fall back to "4,6".
        filterApplied =
            sharedSettingsPrefs.getString(
                "my_recording_filter_by",
                "4,6"
            ) ?: "4,6"

        // Existing action views are cleared first, so the add and filter buttons set below are the
        // only actions.
        headerBar = MAToolBar(this, binding.mediaHeaderBar).apply {
            removeAllActionViews()
            setActivityName(selectedModuleName, this@MyRecordingsActivity, false, false, true)
        }
        MAThemeUtil.setViewThemeDarkBackground(binding.appBar)
        MAThemeUtil.setSearchBtnTheme(binding.searchBtn.searchContainer)
        binding.searchBtn.root.apply {
            show()
            setOnClickListener { onSearchClick(this@MyRecordingsActivity, it) }
        }
        headerBar.apply {
            setSearchBar(this@MyRecordingsActivity)
            hideSearchIcon()
            setTextAwesomeButtonAction(
                R.drawable.action_add,
                R.string.far_fa_plus_circle,
                View.OnClickListener { onAddClick(this@MyRecordingsActivity, it) }
            )
            setTextAwesomeButtonAction(
                R.drawable.feed_filter,
                R.string.far_fa_filter,
                View.OnClickListener { onFilterClick(this@MyRecordingsActivity, it) }
            )
        }
        // setupHeaderBar runs once, from onMAMCreate, so the list then holds exactly these two
        // entries and passes the size < 3 check below.
        iconList.also {
            it.add("FILTER")
            it.add("ADD_CO_WORKER")
        }
        if (iconList.size < 3) {
            // The more menu is added only when Solr-based search is configured. The Boolean it
            // returns is ignored.
            if (ConfigurationCache.isSolrBaseSearch) {
                addMoreMenu(true)
            }
        }
        // Called last because it finds the filter button, created above, by its drawable tag.
        updateFilterIcon()
    }

    fun attachSearchFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(
            binding.container.id,
            (supportFragmentManager.findFragmentByTag(MyRecordingsSearchFragment.TAG)
                ?: MyRecordingsSearchFragment()), MyRecordingsSearchFragment.TAG
        ).commitAllowingStateLoss()
    }

    /**
     * The base class handles the transaction first. Handled results return unchanged. Unhandled
     * errors send what 1, arg1 4, arg2 request type, with the error string. Unhandled successes
     * for the listed request types send what 1, arg1 3, with the raw response. Any other request
     * type returns without a message. The !! means a null transaction throws.
     */
    override fun cacheModified(objMTransaction: MTransaction?): MResponse {
        val response = objMTransaction!!.mResponse.response
        var result = super.cacheModified(objMTransaction)
        val aRequestType: Int = objMTransaction.requestType
        if (!result.isHandled) {
            val m: Message
            if (result.isError) {
                m = mHandler.obtainMessage(
                    1,
                    4,
                    aRequestType,
                    result.errorString
                )
            } else {
                when (aRequestType) {
                    368, 649, 562, 563, 564, 565 -> m =
                        mHandler.obtainMessage(
                            1,
                            3,
                            aRequestType,
                            response
                        )

                    else -> {
                        return result
                    }
                }
            }
            mHandler.sendMessage(m)
        }
        return result
    }

    /**
     * Called by the search bar; an empty query resets the search results
     */
    override fun filterQuery(query: String) {
        // Non-empty text is not acted on here; searchOnServer handles those keywords.
        if (TextUtils.isEmpty(query)) {
            (supportFragmentManager.findFragmentByTag(MyRecordingsSearchFragment.TAG)
                    as MyRecordingsSearchFragment?)?.searchOnServer("")
        }
    }

    /**
     * The choice is saved before the list is refreshed, so it survives restarts. The list fragment
     * must be attached under its class-name tag, because the non-null cast below fails otherwise.
     */
    fun filterResults(filterName: String) {
        filterApplied = filterName
        sharedSettingsPrefs.edit().putString("my_recording_filter_by", filterApplied).apply()
        val myRecordingsFragment = supportFragmentManager.findFragmentByTag(MyRecordingsFragment::class.java.name)
        (myRecordingsFragment as MyRecordingsFragment).filterList()
        updateFilterIcon()
    }

    /**
     * Sends a fixed message through mHandler: what 2, arg1 -130, arg2 3. onStart calls this when
     * Cache.mediaGalleryForceRefresh is set.
     */
    fun forceRefresh() {
        val msg = mHandler.obtainMessage(
            2,
            -130,
            3
        )
        mHandler.sendMessage(msg)
    }

    fun getResourceText(key: Int): String {
        return resources.getString(key)
    }

    override fun getHintText(): String {
        return getResourceText(R.string.str_search_recordings)
    }

    /**
     * The push map must hold an Int under "pushType", because the cast throws for any other type.
     * Only push types 1, 3 and 5 update notifications; the rest are ignored.
     */
    override fun gotPush(hmPushData: HashMap<*, *>?) {
        Log.d(MyRecordingsActivity::class.java.name, "gotPush - begin -$hmPushData")
        if (hmPushData != null && !hmPushData.isEmpty() && hmPushData.containsKey("pushType")) {
            val pushType = hmPushData["pushType"] as Int
            if ((pushType == 1 || pushType == 3
                        || pushType == 5)
            ) {
                updateNotificationList(pushType)
            }
        }
    }

    /**
     * The compose button shows whenever options exist. The touch listener, which animates presses
     * and opens the compose dialog, is attached only when the intent carries
     * "from_side_navigation". checkDrawable is rebuilt on every call, whatever the visibility.
     */
    fun handleComposeButtonChanges() {
        Utility.setComposeBtnColor(this, binding.composeLayout.composeBtn)
        if (intent.hasExtra("from_side_navigation") && composeOptions.isNotEmpty()) {
            binding.composeLayout.composeBtn.show()
            binding.composeLayout.composeBtn.setOnTouchListener(this)
        } else if (composeOptions.isNotEmpty()) {
            binding.composeLayout.composeBtn.show()
        } else {
            binding.composeLayout.composeBtn.hide()
        }
        val builder = FontDrawable.Builder(
            this, '\uf00c', ResourcesCompat.getFont(this, R.font.fa_regular_400)
        )
            .setColor(ContextCompat.getColor(this, R.color.theme_color))
            .setSizeDp(18)
        checkDrawable = builder.build()
    }

    /**
     * A filename without a dot gets an extension from docType. For example, "clip" with docType 6
     * becomes "clip.mp4", "shot" with docType 4 becomes "shot.jpeg", and "a.png" is kept as it is.
     * A null item or a blank URL shows a toast instead. Any exception is printed and swallowed.
     */
    fun handleDownloadView(currMediaGalleryItem: RecordingMediaItem?) {
        try {
            var msg = ""
            if (currMediaGalleryItem != null) {
                val attachmentId = currMediaGalleryItem.id
                val filename = currMediaGalleryItem.fileName
                var url = ""
                url = currMediaGalleryItem.videoUrlMobile
                val s = if (filename.contains("."))
                    filename
                else if (currMediaGalleryItem.docType == 4)
                    "$filename.jpeg"
                else
                    "$filename.mp4"
                // Trimming every character up to ' ' also removes control characters, so a URL
                // made only of whitespace counts as invalid.
                if (url.trim { it <= ' ' }.isNotEmpty()) {
                    // clear previous temp folder
                    FileUtility.deleteTempFolderRecursive(
                        File(
                            filesDir,
                            getResourceText(
                                R.string.sdcard_docs_temp_path
                            ) + "/temp"
                        )
                    )

                    //show toast opening file
                    mHandler.post { showOpeningFileToast(this) }

                    //open file in fileviewer
                    FileUtility.openAttachmentFromStore(
                        attachmentId.toString(),
                        s,
                        url,
                        this,
                        mHandler,
                        if (currMediaGalleryItem.docType == 4) "Image" else "Video"
                    )
                    // Returning here skips the error toast at the end, which runs only when msg
                    // was set.
                    return
                } else msg = "Attachment URL is not valid"
            } else msg = "Attachment is corrupted"

            MAToast.makeText(this, msg, Toast.LENGTH_SHORT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only delegates to the base. superHandleUI does the same, so a subclass that overrides
     * handleUI can still reach EngageBaseActivity's handling.
     */
    override fun handleUI(msg: Message?) {
        super<EngageBaseActivity>.handleUI(msg)
    }

    override fun hideComposeBtn() {
        binding.composeLayout.composeBtn.alpha = 0.0f
        binding.composeLayout.composeBtn.hide()
    }

    /**
     * Entering search attaches the search fragment, hides the toolbar, compose button, bottom
     * navigation and search button, and expands the app bar. Leaving search restores the list
     * fragment and shows compose only when options exist.
     */
    override fun isSearchUIEnable(isEnable: Boolean) {
        if (isEnable) {
            attachSearchFragment()
            binding.toolBarContainer.hide()
            binding.composeLayout.composeBtn.hide()
            binding.bottomNavigation.hide()
            binding.searchBtn.root.hide()
            binding.appBar.setExpanded(true)
        } else {
            showRecordingsListFragment()
            binding.toolBarContainer.show()
            if (composeOptions.isNotEmpty()) {
                binding.composeLayout.composeBtn.show()
            } else {
                binding.composeLayout.composeBtn.hide()
            }
            binding.bottomNavigation.show()
            binding.searchBtn.root.show()
        }
    }

    /**
     * Also flags the parent activity when one exists. The cast assumes any parent is a
     * ProjectDetailsView.
     */
    open fun makeActivityPerfromed() {
        isKeyPressed = true
        isActivityPerformed = true
        if (parent != null) {
            (parent as ProjectDetailsView).isActivityPerformed = true
        }
    }

    /**
     * Every non-null item is added to recents first, including items routed to handleDownloadView.
     * docType 4 opens the image viewer with the id as a string. docType 6 opens StreamingView with
     * the raw id, URLs, previews and tags. Any other docType is downloaded.
     */
    fun onItemClick(currMediaGalleryItem: RecordingMediaItem?) {
        if (currMediaGalleryItem != null) {
            RecentCache.recentlyAccessedRecordings.add(currMediaGalleryItem)
            var currClass: Class<*>? = null

            when (currMediaGalleryItem.docType) {
                4 -> {
                    currClass = ImagePageViewerActivity::class.java
                }

                6 -> {
                    currClass = StreamingView::class.java
                }

                else -> {
                    handleDownloadView(currMediaGalleryItem)
                    return
                }
            }

            val intent = Intent(this@MyRecordingsActivity, currClass)
            if (currMediaGalleryItem.docType == 4) {
                intent.putExtra("fromMyRecordings", true)
                intent.putExtra("mediaItemID", currMediaGalleryItem.id.toString())
            } else {
                intent.putExtra("fromMyRecordings", true)
                intent.putExtra("mediaItemID", currMediaGalleryItem.id)
                intent.putExtra("url", currMediaGalleryItem.shortUrl)
                intent.putExtra("content_type", "Video")
                intent.putExtra("file_name", currMediaGalleryItem.fileName)
                intent.putExtra("docID", currMediaGalleryItem.id.toString())
                intent.putExtra("previewUrl", currMediaGalleryItem.previewUrl)
                intent.putExtra("largePreviewUrl", currMediaGalleryItem.previewUrl2)
                intent.putExtra("tags", currMediaGalleryItem.tags)
            }

            KUtility.recordingItemToMFile(currMediaGalleryItem)
            makeActivityPerfromed()
            startActivity(intent)
        }
    }

    /**
     * Back first closes a drawer that is open or opening. Otherwise, unless landingPage is "POST",
     * it restores the saved landing page index, then finishes. Other keys return false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val menuState = mMenuDrawer.drawerState
            if (menuState == MenuDrawer.STATE_OPEN || menuState == MenuDrawer.STATE_OPENING) {
                mMenuDrawer.closeMenu()
                return true
            }
            if (!landingPage.equals("POST", ignoreCase = true)) {
                val index = PulsePreferencesUtility.get(this).getInt(
                    "landing_page_index",
                    Constants.DEFAULT_MODEL_POSITION
                )
                MenuDrawer.setSelectedIndex(index)
                Utility.setActiveScreenPosition(this, index)
            }
            isActivityPerformed = true
            finish()
            return true
        }
        return false
    }

    override fun onMAMActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onMAMActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == addMediaRequestCode) {
                refreshMyRecordingsFragment()
            }
        }
    }

    /**
     * The binding must be inflated before setMenuDrawer and the setup calls below, because they
     * all read its views.
     */
    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        binding = RecordingGalleryViewBinding.inflate(layoutInflater)
        super.setMenuDrawer(binding.root)
        landingPage =
            PulsePreferencesUtility.get(this).getString(
                "domain_landing_page",
                "D"
            )!!

        showRecordingsListFragment()
        setupHeaderBar()
        updateUniversalComposeOptions()
        setSearchHint()
    }

    override fun onMoreClick() {
        val labelsList =
            Utility.getAppsRelatedShareActions(this, "DashBoard", true)
        val dialog = Utility.openComposeDialog(this, ArrayList(labelsList.toList()))
        dialog?.show()
    }

    /**
     * Listeners register only while PushService is running. A refresh needs the force flag, no
     * link launch, and either no post notification or an empty gallery cache. For example, with
     * the flag set, a post notification and cached items, no refresh happens, but the flag is
     * still cleared.
     */
    override fun onStart() {
        super.onStart()
        if (PushService.isRunning) {
            PushService.getPushService()?.also {
                it.registerPushNotifier(this)
                it.setGotIMListener(this)
            }
            registerFeedCountListener(this)

            if (Cache.mediaGalleryForceRefresh && !isFromLink && (!Cache.isFromPostNotification || Cache.mainMediaGalleryItems.isEmpty())) {
                forceRefresh()
                Cache.mediaGalleryForceRefresh = false
            } else if (Cache.isFromPostNotification && Cache.mainMediaGalleryItems.isNotEmpty()) {
                Cache.mediaGalleryForceRefresh = false
            }
        }
    }

    /**
     * Unregisters whenever a service instance exists, without the isRunning check that onStart
     * uses.
     */
    override fun onStop() {
        super.onStop()
        PushService.getPushService()?.also {
            it.unRegisterPushNotifier(this)
            unRegisterFeedCountListener()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (v.id == binding.composeLayout.composeBtn.id) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> v.startAnimation(UiUtility.getAnimation(1f, .5f))
                MotionEvent.ACTION_CANCEL -> v.startAnimation(UiUtility.getAnimation(.5f, 1f))
                MotionEvent.ACTION_UP -> {
                    v.startAnimation(UiUtility.getAnimation(.5f, 1f))
                    if (v.id == binding.composeLayout.composeBtn.id) {
                        val dialog = Utility.openComposeDialog(this, composeOptions)
                        dialog.show()
                    }
                }
            }
        } else {
            super.onTouch(v, event)
        }
        return true
    }

    /**
     * Empty keywords are ignored here; filterQuery resets the search when the text is empty.
     */
    override fun searchOnServer(keyword: String) {
        if (keyword.isNotEmpty()) {
            (supportFragmentManager.findFragmentByTag(MyRecordingsSearchFragment.TAG)
                    as MyRecordingsSearchFragment?)?.searchOnServer(keyword)
        }
    }

    @SuppressLint("ApplySharedPref")
    protected fun showRecordingFilterDialog() {
        // custom dialog
        val builder = AlertDialog.Builder(this)
        val inflater = getLayoutInflater()
        val dialogView = inflater.inflate(R.layout.filter_dialog_recording, null)
        val title: TextView = dialogView.findViewById(R.id.dialog_title)
        MAThemeUtil.setTextViewThemeColor(title)
        builder.setView(dialogView)
        updateSortUI(dialogView)
        val all: CheckedTextView = dialogView.findViewById(R.id.all)
        val videos: CheckedTextView = dialogView.findViewById(R.id.videos)
        val screenShots: CheckedTextView = dialogView.findViewById(R.id.screenShots)
        val alertDialog = builder.create()
        all.setOnClickListener { onAllFilterClick(this, alertDialog, it) }
        videos.setOnClickListener { onVideosFilterClick(this, alertDialog, it) }
        screenShots.setOnClickListener { onScreenshotsFilterClick(this, alertDialog, it) }
        alertDialog.show()
    }

    open fun superHandleUI(msg: Message?) {
        super<EngageBaseActivity>.handleUI(msg)
    }

    override fun updateCounts() {
        // Sends what 2 with both args set to -133 through mHandler, in place of updating counts
        // directly.
        val message = mHandler.obtainMessage(2, -133, -133)
        mHandler.sendMessage(message)
    }

    /**
     * Left empty, so new-chat updates have no effect on this screen.
     */
    override fun updateWhatsNewChats() {}

    /**
     * "4,6" uses the default header color, and any other filter uses the filter highlight color.
     * The safe call skips coloring when no filter button is found.
     */
    fun updateFilterIcon() {
        var headerIcon = headerBar.getActionBtnTextByTag(R.drawable.feed_filter)
        headerIcon?.setTextColor(
            ContextCompat.getColor(
                this,
                if (filterApplied.equals(
                        "4,6",
                        ignoreCase = true
                    )
                ) Utility.getHeaderBarDefaultFilterColor(this) else Utility.getHeaderBarFilterColor(
                    this
                )
            )
        )
    }

    /**
     * Only the matched option gets checkDrawable. A filterApplied value other than these three
     * leaves every option as the layout defines it.
     */
    fun updateSortUI(dialogLayout: View) {
        val all: CheckedTextView = dialogLayout.findViewById(R.id.all)
        val videos: CheckedTextView = dialogLayout.findViewById(R.id.videos)
        val screenShots: CheckedTextView = dialogLayout.findViewById(R.id.screenShots)

        when (filterApplied) {
            "4,6" -> {
                all.apply {
                    isChecked = true
                    setCheckMarkDrawable(checkDrawable)
                }
                videos.isChecked = false
                screenShots.isChecked = false
            }

            "6" -> {
                videos.apply {
                    isChecked = true
                    setCheckMarkDrawable(checkDrawable)
                }
                all.isChecked = false
                screenShots.isChecked = false
            }

            "4" -> {
                screenShots.apply {
                    isChecked = true
                    setCheckMarkDrawable(checkDrawable)
                }
                all.isChecked = false
                videos.isChecked = false
            }
        }
    }

    /**
     * Options come from the "Learns" share actions. handleComposeButtonChanges then decides
     * visibility again and builds checkDrawable.
     */
    fun updateUniversalComposeOptions() {
        val labelsList =
            Utility.getAppsRelatedShareActions(this, "Learns", false)
        composeOptions = ArrayList(listOf(*labelsList))
        if (composeOptions.isEmpty()) {
            binding.composeLayout.composeBtn.hide()
        }
        handleComposeButtonChanges()
    }
}
