/*
 * Hosts the vault screen and decides whether it shows a two-factor prompt, the folder list, a
 * single folder or search results, all swapped in the same container. Every route back to the main
 * view goes through checkVaultAuth, which picks the 2FA fragment or showVaultContent from the
 * configuration cache and the stored last-verification time. Network results arrive in
 * cacheModified, get packed into handler messages (what 1, arg1 the request type, arg2 3 for
 * success or 4 for failure) and are applied to the matching fragment in handleUI. Setup order
 * matters: init loads compose actions and builds headerBar before the first checkVaultAuth, which
 * uses both.
 */
package com.ms.engage.ui.vault

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.MAConversationCache
import com.ms.engage.callback.SearchBarListener
import com.ms.engage.databinding.VaultLayoutBinding
import com.ms.engage.model.VaultModel
import com.ms.engage.model.VaultTabModel
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.ui.vault.search.SearchVaultFragment
import com.ms.engage.utils.Constants
import com.ms.engage.utils.FileUtility
import com.ms.engage.utils.HeaderIconModel
import com.ms.engage.utils.HeaderIconUtility
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.OnComposeActionTouch
import com.ms.engage.utils.PermissionUtil
import com.ms.engage.utils.PulsePreferencesUtility
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.SettingPreferencesUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar
import com.ms.engage.widget.menudrawer.MenuDrawer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

/**
 * Acts as the touch listener for the compose button and as the search bar listener for headerBar,
 * so search open/close and query events come back through the overrides below.
 */
class VaultActivity : EngageBaseActivity(),
    OnComposeActionTouch, SearchBarListener {

    companion object {
        const val TAG = "VaultActivity"

        /** Opens the search once loading has finished, as the search field does. */
        @JvmStatic
        fun onSearchButtonClick(activity: VaultActivity, view: View) {
            if (!activity.binding.activityProgressBar.isVisible) activity.headerBar.activateSearch()
        }
    }

    /**
     * Stays null until updateComposeButton runs in init; showVaultContent and the compose dialog
     * read it with the assumption that it has been set.
     */
    private var composeActions: ArrayList<String>? = null
    var mPrefs: SharedPreferences? = null
    var isFromLink = false
    private var selectedPos = 0
    var landingPage: String? = null
    var selectedType: String=""
    /**
     * True only while a single folder's BaseVaultFragment is shown, so back returns to the folder
     * list instead of closing the screen.
     */
    var isFolderOpen = false
    private var _binding: VaultLayoutBinding? = null
    /**
     * Throws if read before onMAMCreate inflates the layout, so view access must come after that
     * point.
     */
    val binding: VaultLayoutBinding get() = _binding!!
    var moreOptionsPopup: PopupWindow? = null
    lateinit var headerBar: MAToolBar
    lateinit var instance: WeakReference<VaultActivity>
    override fun onMAMCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onMAMCreate, so instance.get() already works during the rest of
        // creation and in init.
        instance = WeakReference(this)
        super.onMAMCreate(savedInstanceState)
        _binding = VaultLayoutBinding.inflate(layoutInflater)
        setMenuDrawer(binding.root)
        selectedType= ConfigurationCache.vault2FaType
        // The reset count goes back to 0 each time the screen is created.
        SettingPreferencesUtility.get(instance.get()!!).edit().putInt("VAULT_RESET_COUNT", 0).apply()
        init()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            handleBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Clears every fragment and then rebuilds the screen through checkVaultAuth.
     * commitAllowingStateLoss lets this run even if the activity state has already been saved.
     */
    private fun removeAllFragments() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            fragmentTransaction.remove(fragment)
        }
        fragmentTransaction.commitAllowingStateLoss()
        checkVaultAuth()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //MDrawer Allow 'Back Button' closing funtion
            val drawerState = mMenuDrawer.drawerState

            // Drawer states 4 and 8: the menu is opening or open
            if (drawerState != MenuDrawer.STATE_OPENING && drawerState != MenuDrawer.STATE_OPEN) {
                // If the configured landing page is not the vault (case-insensitive; init defaults
                // it to "D"), the stored landing index is selected in the drawer again before the
                // screen closes.
                if (!"VAULT".equals(landingPage, ignoreCase = true)) {
                    val landingPageIndex = mPrefs!!.getInt("landing_page_index", Constants.DEFAULT_MODEL_POSITION)
                    com.ms.engage.widget.menudrawer.MenuDrawer.setSelectedIndex(landingPageIndex)
                    Utility.setActiveScreenPosition(instance.get(), landingPageIndex)
                    isActivityPerformed = true
                }
                handleBack()
                return true
            } else {
                mMenuDrawer.closeMenu()
                return true
            }
        }
        return false
    }

    private fun updateComposeButton() {
        // Compose is shown only if at least one "Libraries" share action is returned; an empty
        // array hides the button.
        val filterArray: Array<String> = Utility.getAppsRelatedShareActions(instance.get(), "Libraries", false)
        composeActions = ArrayList(listOf(*filterArray))
        if (composeActions!!.isNotEmpty()) {
            binding.composeLayout.root.show()
        } else {
            binding.composeLayout.root.hide()
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
    }

    private fun addMoreMenu(addTo: Boolean = false): Boolean {
        // Runs when exactly two header icons are already present or when the caller forces it. It
        // returns whether showMoreDialog reported that it showed the menu.
        if (iconList.size == 2 || addTo) {
            val menuItems = ArrayList<HeaderIconModel>()
            HeaderIconUtility.addUniversalMenuItems(iconList, menuItems, "", "", instance.get()!!)
            return HeaderIconUtility.showMoreDialog(menuItems, headerBar, instance.get()!!)
        }
        return false
    }

    /**
     * Any previous search fragment is removed first, so each search starts with a fresh instance.
     */
    private fun attacheSearchFragment() {
        val fragment = supportFragmentManager.findFragmentByTag("SearchVaultFragment")
        if (fragment != null) {
            supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        }
        val searchFragment = SearchVaultFragment()
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, searchFragment, "SearchVaultFragment")
                .commitNow()
        // commitNow is synchronous, so the new fragment's view exists at this point if it was
        // created. Data is pushed only in that case.
        if (searchFragment.view != null) {
            searchFragment.setDataList()
        }
    }

    /**
     * Leaving a folder returns to the folder list without finishing. Otherwise the keyboard is
     * hidden and the activity ends.
     */
    private fun handleBack() {
        if(isFolderOpen){
            isFolderOpen = false
            showVaultContent()
        } else{
            Utility.hideKeyboard(instance.get())
            isActivityPerformed = true
            finish()
        }
    }

    private fun init() {
        if (intent != null && intent.extras != null) {
            // FROM_LINK decides how updateHeaderBar labels the toolbar; it is false when the extra
            // is absent.
            isFromLink = intent?.extras?.getBoolean("FROM_LINK", false)!!
        }
        mPrefs = PulsePreferencesUtility.get(this)
        landingPage = mPrefs!!.getString("domain_landing_page", "D")
        selectedPos = mPrefs!!.getInt("VAULT_SELECTED_POS", 0)
        openScreenFromPendingIntent(intent)
        updateComposeButton()
        Utility.setComposeBtnColor(instance.get(), binding.composeLayout.composeBtn)
        binding.composeLayout.composeBtn.setOnTouchListener(instance.get())
        // headerBar must exist before checkVaultAuth below, because updateHeaderBar and the search
        // setup both call it.
        headerBar = MAToolBar(instance.get(), binding.toolbar)
        checkVaultAuth()
    }

    private fun showVaultFolderFragment() {
        // Remove the existing folder fragment before adding a fresh one
        var fragment = supportFragmentManager.findFragmentByTag("VaultFolderFragment")
        if (fragment != null) supportFragmentManager.beginTransaction().remove(fragment).commit()
        fragment = VaultFolderFragment.getInstance()
        // Unlike attacheSearchFragment, this uses plain commit, so the folder fragment is attached
        // asynchronously.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment, "VaultFolderFragment").commit()

    }

    /**
     * Validity is in seconds, and an empty value means no timeout. Example: validity "300" with
     * the last verification 600 s ago gives 600 ≥ 300, so it returns true. A missing timestamp
     * defaults to now, so 0 seconds have passed and the result is false.
     */
    private fun isVaultTimedOut(): Boolean {
        val validity: Long =
            if (ConfigurationCache.vaultAuthValidity.isNullOrEmpty()) 0 else ConfigurationCache.vaultAuthValidity.toLong()
        val lastTS = SettingPreferencesUtility.get(instance.get()!!).getLong("VAULT_TIME_OUT_LAST", System.currentTimeMillis())
        return validity != 0L && TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - lastTS) >= validity
    }

    fun openFolderActivity(vaultTabModel: VaultTabModel) {
        // When 2FA is enabled, a folder is never opened directly; the 2FA prompt replaces it.
        if (!ConfigurationCache.isTwoFa) {
            headerBar.setActivityName(vaultTabModel.name, instance.get() as AppCompatActivity?, true)
            isFolderOpen = true
            val fragment = supportFragmentManager.findFragmentByTag("BaseVaultFragment")
            // Any earlier folder fragment is removed so replace adds a new BaseVaultFragment for
            // this folder id.
            if (fragment != null) supportFragmentManager.beginTransaction().remove(fragment).commit()
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, BaseVaultFragment.getInstance(vaultTabModel.id), "BaseVaultFragment")
                .commit()
            binding.bottomNav.hide()
            if (ConfigurationCache.isBottomBarEnabledForInnerViews) {
                binding.bottomNavigation.show()
            } else {
                binding.bottomNavigation.hide()
            }
            headerBar.hideWhatsNewIcon()
            // The hide is posted, so it runs on a later turn of the UI thread's message loop
            // rather than right away.
            binding.searchLayout.root.post {
                binding.searchLayout.root.hide()
            }
        } else {
            showTwoFactorAuth(false)
        }
    }

    /** Whether the 2FA screen was reached from the settings; cleared when a code is submitted. */
    var getFromSettings = false

    /** Sends the code typed on the 2FA screen for verification (request 677). */
    fun onUserAttemptToOpen2FA(code: String) {
        // The 2FA type captured in selectedType is sent along with the code; the result comes back
        // through cacheModified and handleUI.
        RequestUtility.sendAuthVerifyReq(instance.get(), code, selectedType)
    }

    /**
     * Clears isFolderOpen so a back press from the prompt finishes the screen instead of trying to
     * restore a folder.
     */
    private fun showTwoFactorAuth(isTimeout: Boolean) {
        isFolderOpen=false
        binding.composeLayout.root.hide()
        binding.searchLayout.root.hide()
        binding.bottomNav.hide()
        binding.bottomNavigation.show()
        updateHeaderBar()
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, TwoFactorAuthFragment.getInstance(isTimeout), "TwoFactorAuthFragment").commitAllowingStateLoss()
    }

    /**
     * Holds "Chat" and "NOTIFICATION" for each header icon shown; it is rebuilt in
     * updateHeaderBar, and its size decides whether the more menu is added.
     */
    val iconList = ArrayList<String>()

    private fun updateHeaderBar() {
        // All action views and the icon list are reset first, so repeated calls do not stack
        // icons.
        headerBar.removeAllActionViews()
        iconList.clear()
        if (isFromLink) {
            headerBar.setActivityName(
                ConfigurationCache.VaultLabel, instance.get() as AppCompatActivity?, isFromLink
            )
        } else {
            headerBar.setActivityName(
                ConfigurationCache.VaultLabel, instance.get() as AppCompatActivity?,
                false, false,
                true
            )
        }

        if (headerBar.setWhatsNewIcon(
                instance.get(),
                Cache.allUnreadNotifyCount, MAConversationCache.convUnreadCount
            )
        ) iconList.add("Chat")

        if (headerBar.showNotificationIcon(instance.get())) iconList.add("NOTIFICATION")
        // The more menu is forced in only when fewer than three icons were added and Solr-based
        // search is enabled.
        if (iconList.size < 3 && ConfigurationCache.isSolrBaseSearch) {
            addMoreMenu(true)
        }
    }

    private fun checkVaultAuth() {
        // The progress bar is hidden first; showVaultContent shows it again only when no folders
        // are cached.
        binding.activityProgressBar.hide()
        val timeOut = isVaultTimedOut()
        // 2FA is required when it is enabled, or when isServerVersion15_7 is true and the validity
        // window has passed. In both cases the configured type must not be "NO".
        if ((ConfigurationCache.isTwoFa ||
                    (Utility.isServerVersion15_7(instance.get()) && timeOut))
            && ConfigurationCache.vault2FaType != "NO") {
            selectedType= ConfigurationCache.vault2FaType
            showTwoFactorAuth(timeOut)
        } else {
            showVaultContent()
        }
    }

    private fun showVaultContent() {
        // Relies on composeActions having been set in init; this mirrors the visibility rule in
        // updateComposeButton.
        if (composeActions!!.isNotEmpty()) {
            binding.composeLayout.root.show()
        }
        else {
            binding.composeLayout.root.hide()
        }
        isFolderOpen=false
        binding.searchLayout.root.show()
        binding.bottomNav.show()
        binding.bottomNavigation.show()
        if (KUtility.canDoModuleSearch(binding.searchLayout.root, instance.get()!!)) {
            headerBar.setSearchBar(this)
            MAThemeUtil.setViewThemeDarkBackground(binding.appBar)
            MAThemeUtil.setSearchBtnTheme(binding.searchLayout.searchContainer)
            // Open the search only once loading has finished
            binding.searchLayout.filterEditText.setOnClickListener {
                if (!binding.activityProgressBar.isVisible) {
                    headerBar.activateSearch()
                }
            }
        }
        updateHeaderBar()
        val vaultFolder = Cache.vaultFolder
        // Without cached folders the screen waits behind the progress bar. UIStale for request 135
        // then calls checkVaultAuth again while no folder fragment is attached.
        if (vaultFolder.isNotEmpty()) {
            showVaultFolderFragment()
        } else {
            binding.activityProgressBar.show()
        }
    }

    override fun UIStale(requestType: Int) {
        super.UIStale(requestType)
        // Refreshes only while no folder fragment is attached, so a list already on screen is not
        // rebuilt.
        if (requestType == 135 && supportFragmentManager.findFragmentByTag("VaultFolderFragment") == null) {
            checkVaultAuth()
        }
    }

    /**
     * Results are not applied to views here; each handled type is posted to mHandler and applied
     * in handleUI. Types not handled go to the base class.
     */
    override fun cacheModified(transaction: MTransaction?): MResponse {
        Log.d(TAG, "cacheModified() : BEGIN")
        val response = super.cacheModified(transaction)
        if (!response.isHandled) {
            if (transaction == null) {
                super.cacheModified(transaction)
            } else if (!response.isError) {
                when (transaction.requestType) {
                    // Folder contents loaded
                    674 -> {
                        val data = java.util.HashMap<String,Any>()
                        // extraInfo is passed through as isGotZero and the first request parameter
                        // as the folder id; handleUI uses both to update BaseVaultFragment.
                        data["isGotZero"] = transaction.extraInfo
                        data["folderId"] = transaction.requestParam[0]
                        val message = mHandler.obtainMessage(1, transaction.requestType, 3, data)
                        mHandler.sendMessage(message)
                    }
                    // Server search results, only for the current query
                    675 -> {
                        if (headerBar.searchQuery() == transaction.requestParam[0]) {
                            val hashMap = transaction.mResponse.response
                            if (hashMap != null) {
                                // A response without a vaults entry is dropped. Otherwise the list
                                // and the page number from extraInfo are posted.
                                val data = hashMap["data"] as HashMap<String, Any>
                                val s = HashMap<String, Any?>()
                                if (data["vaults"] != null) {
                                    s["data"] = data["vaults"]
                                    s["page"] = transaction.extraInfo
                                    val message: Message = mHandler.obtainMessage(1, transaction.requestType, 3, s)
                                    mHandler.sendMessage(message)
                                }
                            }
                        }
                    }

                    676 -> {
                        if (transaction.mResponse.response != null && transaction.mResponse.response["data"] != null) {
                            val data = transaction.mResponse.response["data"] as HashMap<String, Any>
                            // A missing or false success flag becomes a failure message carrying
                            // errorString. On success the whole data map is posted.
                            val message = if (data["success"] == null || !(data["success"] as Boolean))
                                mHandler.obtainMessage(
                                    1,
                                    transaction.requestType,
                                    4,
                                    response.errorString
                                )
                            else mHandler.obtainMessage(
                                1, transaction.requestType, 3,
                                data
                            )
                            mHandler.sendMessage(message)
                        }
                    }

                    677 -> {
                        if (transaction.mResponse.response != null && transaction.mResponse.response["data"] != null) {
                            val data = transaction.mResponse.response["data"] as HashMap<String, Any>
                            // Both outcomes carry the server's message; only arg2 (3 or 4) tells
                            // handleUI whether verification succeeded.
                            val message = if (data["success"] == null || !(data["success"] as Boolean))
                                mHandler.obtainMessage(
                                    1,
                                    transaction.requestType,
                                    4,
                                    data["message"]
                                )
                            else
                                mHandler.obtainMessage(
                                    1,
                                    transaction.requestType,
                                    3,
                                    data["message"]
                                )
                            mHandler.sendMessage(message)
                        }
                    }

                    else -> super.cacheModified(transaction)
                }
            } else {
                when (transaction.requestType) {
                    // Failed folder loads post errorString so handleUI can show it as a toast.
                    674 -> mHandler.sendMessage(mHandler.obtainMessage(
                        1, transaction.requestType, 4,
                        response.errorString
                    ))

                    // Posted only when the response has an error map. The text joins errorString
                    // and that map's is_attempt value with "||", e.g. "Wrong code" and 2 give
                    // "Wrong code||2".
                    676, 677 -> if (response.response != null && response.response["error"] != null) {
                        val errorDesc = if (!response.response.containsKey("error"))
                            (response.response["error"] as HashMap<String, Any>)["is_attempt"]
                        else
                            "${response.errorString}||${(response.response["error"] as HashMap<String, Any>)["is_attempt"]}"
                        mHandler.sendMessage(mHandler.obtainMessage(1, transaction.requestType, 4, errorDesc))
                    }

                    else -> super.cacheModified(transaction)
                }
            }
        }
        Log.d(TAG, "cacheModified() : END")
        return response
    }

    fun expandTabLayout() {
        // Expands the app bar with animation; handleUI does the same after a successful
        // verification.
        binding.appBar.setExpanded(true, true)
    }

    override fun filterQuery(searchQuery: String) {
        val fragment = supportFragmentManager.findFragmentByTag("SearchVaultFragment")
        // Filtering is local to the search fragment and does nothing when search is not attached.
        fragment?.let { (it as SearchVaultFragment).doFilter(searchQuery) }
    }

    override fun searchOnServer(query: String) {
        val fragment = supportFragmentManager.findFragmentByTag("SearchVaultFragment")

        fragment?.let { (it as SearchVaultFragment).changerSearchHint() }
        // Always asks for page 1; the results return as request 675 and are dropped if the query
        // has changed.
        RequestUtility.searchVault(instance.get(), query, 1)
    }

    fun shareFile(newFile: File) {
        lifecycleScope.launch(Dispatchers.Main) {
            val fileAbsolutePath = newFile.getAbsolutePath()
            val share: Intent = Intent(Intent.ACTION_SEND)
            // Nothing happens for a missing file. The stream extra is set a second time below with
            // a FileProvider URI.
            if (newFile.exists()) {
                share.setType(FileUtility.getMimeType(fileAbsolutePath))
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://$fileAbsolutePath"))
                share.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The read-grant flag lets the receiving app open the content URI.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                isActivityPerformed = true

                share.putExtra(
                    Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(instance.get()!!, getString(R.string.str_file_provider_name), newFile)
                )
                startActivity(Intent.createChooser(share, "Share File"))
            }
        }
    }

    override fun onMAMDestroy() {
        super.onMAMDestroy()
        // The request flag is static on the fragment, so it is cleared here and does not carry
        // over into the next vault screen.
        TwoFactorAuthFragment.isReqSent = false
    }

    override fun handleUI(msg: Message?) {
        if (msg == null) {
            return
        }
        if (msg.what == 1) {
            when (msg.arg1) {
                675 -> {
                    if (msg.arg2 == 3 && msg.obj != null) {
                        // With 2FA enabled, the auth check runs again before the results are
                        // handed to the search fragment.
                        if (ConfigurationCache.isTwoFa) {
                            checkVaultAuth()
                        }

                        val data = msg.obj as HashMap<String, Any?>
                        val fragment = supportFragmentManager.findFragmentByTag("SearchVaultFragment")
                        if (fragment != null) {
                            (fragment as SearchVaultFragment)
                                .setServerData(data["data"] as ArrayList<VaultModel>, headerBar.searchQuery(), data["page"] as Int)
                        }
                    }
                }

                676 -> {
                    val fragment = supportFragmentManager.findFragmentByTag("TwoFactorAuthFragment")
                    // The message is ignored if the 2FA fragment is gone, its view has been
                    // destroyed, or there is no payload.
                    if (fragment == null || fragment.view == null || msg.obj == null) {
                        return
                    }
                    // On success the data map goes to updatedQRImage. On failure the progress is
                    // hidden and the error text is shown.
                    if (msg.arg2 == 3) {
                        (fragment as TwoFactorAuthFragment)
                            .updatedQRImage(msg.obj as HashMap<String, Any>)
                    } else {
                        (fragment as TwoFactorAuthFragment).hideProgress()
                        fragment.setError(msg.obj.toString())
                    }
                }

                677 -> {
                    if (msg.arg2 == 3) {
                        // Stores the moment of successful verification; isVaultTimedOut measures
                        // the validity window from here. Removing all fragments then rebuilds the
                        // screen through checkVaultAuth.
                        SettingPreferencesUtility.get(instance.get()!!).edit()
                            .putLong("VAULT_TIME_OUT_LAST",
                                System.currentTimeMillis()).apply()
                        removeAllFragments()
                        binding.appBar.setExpanded(true, true)
                    } else {
                        if (msg.obj == null) {
                            return
                        }
                        val fragment = supportFragmentManager.findFragmentByTag("TwoFactorAuthFragment")
                        if (fragment == null || fragment.view == null) {
                            return
                        }
                        (fragment as TwoFactorAuthFragment).setError(msg.obj.toString())
                    }
                }

                674 -> {
                    // Failures are shown as a toast and the folder fragment is left unchanged.
                    if (msg.arg2 == 4 && msg.obj != null) {
                        MAToast.makeText(this, msg.obj.toString(), Toast.LENGTH_SHORT)
                        return
                    }
                    selectedType= ConfigurationCache.vault2FaType
                    val needTwoFactorAuth = ConfigurationCache.isTwoFa && ConfigurationCache.vault2FaType != "NO"
                    // If 2FA has become required, the loaded data is dropped and the prompt is
                    // shown instead.
                    if (needTwoFactorAuth) {
                        showTwoFactorAuth(false)
                        return
                    }
                    val fragment =
                        supportFragmentManager.findFragmentByTag("BaseVaultFragment")
                    if (fragment != null && msg.obj != null && fragment is BaseVaultFragment) {
                        val data = msg.obj as HashMap<String, Any>
                        var vaultGotZero = false
                        // isGotZero counts as true only when the stored value is a Boolean true;
                        // any other value leaves it false.
                        if (data["isGotZero"] is Boolean) vaultGotZero =
                            data["isGotZero"] as Boolean

                        val folderId = data["folderId"] as String?

                        if (fragment.getView() != null && folderId != null) {
                            fragment.setGotZero(vaultGotZero, folderId)
                            fragment.setDataList(true)
                        }
                    }
                }

                else -> super.handleUI(msg)
            }
        } else {
            super.handleUI(msg)
        }
    }

    override fun hideComposeBtn() {
       // Alpha 0 hides the button but keeps its layout space. The view can still receive touches.
       binding.composeLayout.composeBtn.alpha = 0f
    }

    override fun showComposeBtn() {
        binding.composeLayout.composeBtn.alpha = 1f
    }

    override fun isSearchUIEnable(isVisible: Boolean) {
        // Opening search hides the normal chrome and attaches a fresh search fragment. Closing it
        // rebuilds the screen through checkVaultAuth.
        if (isVisible) {
            binding.searchLayout.root.hide()
            binding.bottomNavigation.hide()
            binding.composeLayout.root.hide()
            attacheSearchFragment()
        } else {
            checkVaultAuth()
        }
    }

    override fun getHintText(): String {
        val entityName = getString(R.string.str_search_in) + " " + ConfigurationCache.VaultLabel
        // Besides returning the hint, it writes the same text into the search field.
        binding.searchLayout.filterEditText.setText(entityName)
        return entityName
    }

    override fun onStart() {
        super.onStart()
        // Re-checks auth on each start unless a folder list, an open folder or an active search is
        // showing, so those views survive a return to the foreground.
        if (supportFragmentManager.findFragmentByTag("VaultFolderFragment") == null && supportFragmentManager.findFragmentByTag("BaseVaultFragment") == null &&
            !headerBar.isSearchViewVisible()) {
            checkVaultAuth()
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Touches on other views go to the base handler. Every touch is reported as consumed
        // because the method always returns true.
        if (v.id == binding.composeLayout.composeBtn.id) {
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    // On release the button animates from 0.5f to 1f, the compose dialog opens
                    // with the loaded actions and a click is performed; press and cancel use the
                    // reverse and the same animations.
                    v.startAnimation(
                        UiUtility.getAnimation(
                            0.5f,
                            1f
                        )
                    )
                    if (v.id == binding.composeLayout.composeBtn.id)
                    {
                        Utility.openComposeDialog(instance.get(),
                            composeActions).show()
                    }
                    v.performClick()
                }
                MotionEvent.ACTION_DOWN -> v.startAnimation(
                    UiUtility.getAnimation(
                        1f,
                        0.5f
                    )
                )
                MotionEvent.ACTION_CANCEL -> v.startAnimation(
                    UiUtility.getAnimation(
                        0.5f,
                        1f
                    )
                )
            }
        } else {
            super.onTouch(v, event)
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // For request 1000, the first permission that is denied and has no rationale to show opens
        // the settings dialog. break ensures only one dialog appears.
        if(requestCode == 1000) {
            for(permission in permissions) {
                if(!ActivityCompat.shouldShowRequestPermissionRationale(this,permission) && ContextCompat.checkSelfPermission(this,permission) != PackageManager.PERMISSION_GRANTED) {
                    PermissionUtil.showPermissionDialogSetting(instance.get(), permission, false)
                    break
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onMoreClick() {
        // Unlike updateComposeButton, this passes true as the third argument when fetching the
        // "Libraries" actions.
        val dialog = Utility.openComposeDialog(instance.get(),
            ArrayList(Utility.getAppsRelatedShareActions(instance.get(), "Libraries", true)?.toList()!!))
        dialog!!.show()
    }
}
