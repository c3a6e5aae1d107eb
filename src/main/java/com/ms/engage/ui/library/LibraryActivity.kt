/*
 * Runs a three-level library browser: the list of libraries (MODEL), the categories of one library
 * (CATEGORY) and the items of one category (ITEM), all shown as fragments in R.id.container. The
 * current level lives in currentFragment, and the chosen library and category live in the
 * companion's selectModel and selectCategory. The attach methods move the screen down a level, and
 * handleBack walks it back up. Request results reach cacheModified, which posts a message with
 * what 1, arg1 set to the request type and arg2 set to 3 on success or 4 on error. handleUI then
 * shows a toast, refreshes the fragment or attaches one. When the activity is opened with a libId,
 * it fetches that library's details and goes straight to the category level.
 */
package com.ms.engage.ui.library

import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast
import androidx.cardview.widget.CardView
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.MAConversationCache
import com.ms.engage.R
import com.ms.engage.databinding.LibraryLayoutBinding
import com.ms.engage.model.LibraryCategoryModel
import com.ms.engage.model.LibraryModel
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.ui.library.fragment.BaseLibraryFragment
import com.ms.engage.ui.library.fragment.LibraryCategoryListFragment
import com.ms.engage.ui.library.fragment.LibraryItemListFragment
import com.ms.engage.ui.library.fragment.LibraryListFragment
import com.ms.engage.utils.Constants
import com.ms.engage.utils.HeaderIconModel
import com.ms.engage.utils.HeaderIconUtility
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.OnComposeActionTouch
import com.ms.engage.utils.PulsePreferencesUtility
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar
import com.ms.engage.widget.TextAwesome
import com.ms.engage.widget.menudrawer.MenuDrawer
import java.lang.ref.WeakReference
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

open class LibraryActivity :
    EngageBaseActivity(),
    OnComposeActionTouch {
    /**
     * Assigned first in onMAMCreate. Every later instance.get() call depends on this, because
     * reading a lateinit before it is set throws.
     */
    lateinit var instance: WeakReference<LibraryActivity>
    private var _binding: LibraryLayoutBinding? = null
    /**
     * Throws if read before onMAMCreate inflates the layout.
     */
    val binding: LibraryLayoutBinding
        get() = _binding!!
    lateinit var headerBar: MAToolBar

    /**
     * Holds ITEM, CATEGORY or MODEL. handleBack uses it to choose where back goes, and
     * onServiceStart uses it to decide whether to refresh the list.
     */
    var currentFragment = MODEL
    /**
     * When this is non-empty, the screen is showing one library. loadContent then requests that
     * library's details instead of showing the list, and back from CATEGORY finishes the activity
     * instead of returning to the list.
     */
    var libID = ""
    var isFromLink = false
    /**
     * Filled by updateComposeButton and handed to the compose dialog when the compose button is
     * released.
     */
    private var shareActions: ArrayList<String>? = null
    var landingPage: String? = null
    var moreOptionsPopup: PopupWindow? = null
    /**
     * Records which header icons setupHeader added ("Chat", "NOTIFICATION") and is passed to
     * addUniversalMenuItems. It is cleared on every setupHeader call so that repeated calls do not
     * add duplicate entries.
     */
    val iconList = ArrayList<String>()

    companion object {
        // These are kept in the companion, so they outlive a single activity instance. init reads
        // them to restore the last level, and handleBack and the attach methods overwrite or clear
        // them.
        var selectModel: LibraryModel? = null
        var selectCategory: LibraryCategoryModel? = null
        const val ITEM = "ITEM"
        const val CATEGORY = "CATEGORY"
        const val MODEL = "MODEL"
    }

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        instance = WeakReference(this)
        super.onMAMCreate(savedInstanceState)
        _binding = LibraryLayoutBinding.inflate(layoutInflater)
        setMenuDrawer(binding.root)
        // The default is "D". On back, only the value "BOOKMARK" skips resetting the drawer
        // selection.
        landingPage = PulsePreferencesUtility.get(this).getString("domain_landing_page", "D")

        init()
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?,
    ): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            when (mMenuDrawer.drawerState) {
                // Drawer opening or open
                4, 8 -> mMenuDrawer.closeMenu()
                else -> {
                    // Unless the landing page is BOOKMARK, the drawer selection and the active
                    // screen position are reset to the stored landing index before the back step
                    // runs. The default index is Constants.DEFAULT_MODEL_POSITION.
                    if (!landingPage.equals("BOOKMARK", ignoreCase = true)) {
                        val landingPosition =
                            PulsePreferencesUtility
                                .get(this)
                                .getInt("landing_page_index", Constants.DEFAULT_MODEL_POSITION)
                        MenuDrawer.setSelectedIndex(landingPosition)
                        Utility.setActiveScreenPosition(instance.get(), landingPosition)
                        isActivityPerformed = true
                    }
                    handleBack()
                }
            }
            // Back is always consumed here, and any other key returns false.
            return true
        }
        return false
    }

    /**
     * MODEL clears both selections and finishes. CATEGORY clears the library and either reloads
     * the library list or, when opened by libId, finishes. ITEM clears the category and reattaches
     * the category level for the selectModel still held.
     */
    private fun handleBack() {
        Utility.hideKeyboard(instance.get())
        when (currentFragment) {
            MODEL -> {
                selectModel = null
                selectCategory = null
                isActivityPerformed = true
                finish()
            }
            CATEGORY -> {
                selectModel = null
                if (libID.isEmpty()) loadContent() else {
                    isActivityPerformed = true
                    finish()
                }
            }
            ITEM -> {
                selectCategory = null
                attachCategoryLibraryFragment(selectModel)
            }
        }
    }

    /**
     * Reads the FROM_LINK and libId extras, sets up the compose button and toolbar, and then picks
     * the starting level. For example, if the stack is maintained and both selectModel and
     * selectCategory are set, the item level opens. If only selectModel is set, the category level
     * opens. Otherwise the content loads from the top.
     */
    private fun init() {
        if (intent != null && intent.extras != null) {
            isFromLink = intent.extras!!.getBoolean("FROM_LINK", false)
            if (intent.extras!!.containsKey("libId")) {
                libID = intent.extras!!.getString("libId", "")
            }
        }
        openScreenFromPendingIntent(intent)
        updateComposeButton()
        binding.composeLayout.composeBtn.apply {
            Utility.setComposeBtnColor(instance.get(), this)
            setOnTouchListener(instance.get())
        }
        headerBar = MAToolBar(instance.get(), binding.toolbar)
        if (Cache.activityStackMaintainedOrNot) {
            if (selectCategory != null && selectModel != null) {
                attachLibraryItemFragment(selectCategory)
            } else if (selectModel != null && selectCategory == null) {
                attachCategoryLibraryFragment(selectModel)
            } else {
                loadContent()
            }
        } else {
            loadContent()
        }
    }

    /**
     * Clears the toolbar actions and iconList, sets the title, and then records each icon whose
     * helper reports that it was shown.
     */
    private fun setupHeader() {
        headerBar.removeAllActionViews()
        iconList.clear()
        // A link launch passes isFromLink to the title call. Other launches use the five-argument
        // form with fixed flags.
        if (isFromLink) {
            headerBar.setActivityName(
                ConfigurationCache.LibraryLabel,
                instance.get(),
                isFromLink,
            )
        } else {
            headerBar.setActivityName(
                ConfigurationCache.LibraryLabel,
                instance.get(),
                false,
                false,
                true,
            )
        }

        if (headerBar.setWhatsNewIcon(
                instance.get(),
                Cache.allUnreadNotifyCount,
                MAConversationCache.convUnreadCount,
            )
        ) {
            iconList.add("Chat")
        }

        if (headerBar.showNotificationIcon(instance.get())) {
            iconList.add("NOTIFICATION")
        }

        // The universal "more" menu is added only when Solr-based search is configured.
        if (ConfigurationCache.isSolrBaseSearch) {
            addMoreMenu(true)
        }
    }

    /**
     * With a libID, this shows the large progress bar and requests library details (request 696).
     * handleUI hides the bar when the result arrives and attaches the category level. Without a
     * libID, it shows the library list and restores the compose button and bottom navigation.
     */
    private fun loadContent() {
        setupHeader()
        if (libID.isNotEmpty()) {
            binding.mtProgressLarge.show()
            RequestUtility.getLibraryDetails(instance.get(), libID)
            setupHeader()
        } else {
            supportFragmentManager.beginTransaction().apply {
                replace(
                    R.id.container,
                    LibraryListFragment.instance,
                    "LibraryListFragment",
                )
            }.commit()
            currentFragment = MODEL
            updateComposeButton()
            binding.bottomNavigation.show()
            binding.bottomNavigation.findViewById<View>(R.id.bottom_navigation).show()
        }
    }

    /**
     * With the default false, this returns false without building anything. Otherwise it collects
     * the universal menu items and returns the result of showMoreDialog.
     */
    private fun addMoreMenu(addMenu: Boolean = false): Boolean {
        if (addMenu) {
            val list = ArrayList<HeaderIconModel>()
            HeaderIconUtility.addUniversalMenuItems(
                iconList,
                list,
                ConfigurationCache.LibraryLabel,
                "library",
                instance.get()!!,
            )
            return HeaderIconUtility.showMoreDialog(list, headerBar, instance.get()!!)
        }
        return false
    }

    /**
     * libraryModel must not be null: selectModel is dereferenced with !! below, so a null value
     * throws. The toolbar title becomes the library name, and a governance icon is added only when
     * governance or archiving is enabled for the library.
     */
    fun attachCategoryLibraryFragment(libraryModel: LibraryModel?) {
        selectModel = libraryModel
        supportFragmentManager.beginTransaction().apply {
            replace(
                R.id.container,
                LibraryCategoryListFragment.instance,
                "LibraryCategoryListFragment",
            )
        }.commit()
        headerBar.hideWhatsNewIcon()
        headerBar.setActivityName(selectModel?.name, instance.get(), true)
        headerBar.removeAllActionViews()
        if (KUtility.isGovernanceOrArchivedEnabled(
                instance.get()!!,
                selectModel!!.governanceModel,
                selectModel!!.govEnabled,
                false,
            )
        ) {
            headerBar.setTextAwesomeButtonAction(
                R.id.govIcon,
                R.string.fal_fa_check_circle,
                instance.get(),
            )
            // The icon was just registered under R.id.govIcon, so the lookup returns it. It is
            // then shown or hidden according to whether the library has a governance model.
            val governanceIcon = headerBar.getActionBtnTextByTag(R.id.govIcon) as TextAwesome
            updateGovernanceIcon(governanceIcon)
        }
        currentFragment = CATEGORY
        // The compose button is hidden at the category and item levels. Only updateComposeButton,
        // called from loadContent, shows it again.
        binding.composeLayout.composeBtn.hide()
        val bottomNav = binding.bottomNavigation.rootView.findViewById<CardView>(R.id.bottom_navigation)
        KUtility.showHideBottomBarNav(bottomNav)
    }

    /**
     * The fragment is registered under the tag "LibraryCategoryListFragment". handleUI looks up
     * request 647 by that tag and casts the result to LibraryItemListFragment, so the tag and the
     * cast must stay in step.
     */
    fun attachLibraryItemFragment(catagory: LibraryCategoryModel?) {
        selectCategory = catagory
        supportFragmentManager.beginTransaction().apply {
            replace(
                R.id.container,
                LibraryItemListFragment.instance,
                "LibraryCategoryListFragment",
            )
        }.commit()
        headerBar.setActivityName(selectCategory?.name, instance.get(), true)
        headerBar.removeAllActionViews()
        currentFragment = ITEM
        binding.composeLayout.composeBtn.hide()
        val bottomNav = binding.bottomNavigation.rootView.findViewById<CardView>(R.id.bottom_navigation)
        KUtility.showHideBottomBarNav(bottomNav)
    }

    /**
     * The compose button is shown only when at least one "Libraries" share action exists. Passing
     * false here selects a different action set from the one onMoreClick requests.
     */
    private fun updateComposeButton() {
        val set =
            Utility.getAppsRelatedShareActions(
                instance.get(),
                "Libraries",
                false,
            )
        shareActions = ArrayList(set.toList())
        if (shareActions.isNullOrEmpty().not()) {
            binding.composeLayout.composeBtn.show()
        } else {
            binding.composeLayout.composeBtn.hide()
        }
    }

    /**
     * Opens the compose dialog with the "Libraries" actions fetched using the true flag. The !!
     * throws if openComposeDialog returns null.
     */
    override fun onMoreClick() {
        val set =
            Utility.getAppsRelatedShareActions(
                instance.get(),
                "Libraries",
                true,
            )
        Utility.openComposeDialog(instance.get(), ArrayList(set.toList()))!!.show()
    }

    /**
     * Changes only the alpha, so the button's visibility and layout are left as they are.
     */
    override fun showComposeBtn() {
        binding.composeLayout.composeBtn.alpha = 1.0f
    }

    override fun hideComposeBtn() {
        binding.composeLayout.composeBtn.alpha = 0.0f
    }

    /**
     * Acts only when the base class did not handle the response. Errors for 646, 647 and 696 post
     * the error string with arg2 4. Successes for 646 and 647 post extraInfo with arg2 3. Success
     * for 696 posts the "model" entry of the response's data map.
     */
    override fun cacheModified(oTransaction: MTransaction?): MResponse {
        Log.d("QuestionReviewActivity", "cacheModified() : BEGIN")
        val oResponse = super.cacheModified(oTransaction)
        if (oResponse.isHandled.not()) {
            if (oResponse.isError) {
                when (oTransaction?.requestType) {
                    // Library type, library category and library details requests
                    646, 647, 696 -> {
                        mHandler.sendMessage(
                            mHandler.obtainMessage(
                                1,
                                oTransaction
                                    .requestType,
                                4,
                                oResponse.errorString,
                            ),
                        )
                    }
                    else -> super.cacheModified(oTransaction)
                }
            } else {
                when (oTransaction?.requestType) {
                    646, 647 -> {
                        mHandler.sendMessage(
                            mHandler.obtainMessage(
                                1,
                                oTransaction.requestType,
                                3,
                                oTransaction.extraInfo,
                            ),
                        )
                    }
                    // Library details request
                    696 -> {
                        // When the response has no data entry, no message is posted for request
                        // 696.
                        if (oTransaction
                                .mResponse
                                .response["data"] != null
                        ) {
                            val map = oTransaction.mResponse.response["data"] as HashMap<*, *>
                            val libraryModel = map["model"]
                            mHandler.sendMessage(
                                mHandler.obtainMessage(
                                    1,
                                    oTransaction
                                        .requestType,
                                    3,
                                    libraryModel,
                                ),
                            )
                        }
                    }
                    else -> super.cacheModified(oTransaction)
                }
            }
        }
        Log.d("QuestionReviewActivity", "cacheModified() : END")
        return oResponse
    }

    /**
     * Each recognized request type under what 1 returns early. Everything else, including unknown
     * request types, falls through to super.handleUI.
     */
    override fun handleUI(message: Message?) {
        message?.apply {
            if (what == 1) {
                when (arg1) {
                    646 -> {
                        if (arg2 == 4) {
                            obj?.let {
                                MAToast.makeText(this@LibraryActivity, it.toString(), Toast.LENGTH_SHORT)
                            }
                        }
                        (supportFragmentManager.findFragmentByTag("LibraryListFragment") as? BaseLibraryFragment)?.apply {
                            setDataList(true)
                        }
                        return
                    }
                    647 -> {
                        if (arg2 == 4) {
                            obj?.let {
                                MAToast.makeText(this@LibraryActivity, it.toString(), Toast.LENGTH_SHORT)
                            }
                        }
                        (supportFragmentManager.findFragmentByTag("LibraryCategoryListFragment") as? LibraryItemListFragment)?.apply {
                            if (message.arg2 == 3) {
                                obj?.let {
                                    // On success, extraInfo is treated as a Boolean and stored in
                                    // isGotZero before the list is refreshed.
                                    isGotZero = it as Boolean
                                }
                            }
                            setDataList(true)
                        }
                        return
                    }

                    696 -> {
                        // The progress bar started in loadContent is hidden for both outcomes. An
                        // error then shows only a toast.
                        binding.mtProgressLarge.hide()
                        if (arg2 == 4) {
                            obj?.let {
                                MAToast.makeText(this@LibraryActivity, it.toString(), Toast.LENGTH_SHORT)
                            }
                            return
                        }
                        // If the category level is already showing, the received categories are
                        // merged into the existing selectModel and the list is refreshed. The
                        // governance fields are merged too, but only when the governance icon is
                        // present. Otherwise, for example on the first load by libId, the received
                        // model is attached as the new category level.
                        val fragmentItem = supportFragmentManager.findFragmentByTag("LibraryCategoryListFragment")
                        if (fragmentItem is LibraryCategoryListFragment) {
                            obj?.let {
                                val libraryModel = it as LibraryModel
                                selectModel!!.categoryList = libraryModel.categoryList
                                if (headerBar.getActionBtnTextByTag(R.id.govIcon) != null) {
                                    selectModel!!.govEnabled = libraryModel.govEnabled
                                    selectModel!!.governanceModel = libraryModel.governanceModel
                                    val governanceIcon =
                                        headerBar.getActionBtnTextByTag(R.id.govIcon) as TextAwesome
                                    updateGovernanceIcon(governanceIcon)
                                }
                            }
                            fragmentItem.setDataList(true)
                        } else {
                            attachCategoryLibraryFragment(obj as LibraryModel)
                        }
                        return
                    }
                }
            }
            super.handleUI(message)
        }
    }

    /**
     * Refreshes the library list with false, and only while the top level is showing.
     */
    override fun onServiceStart() {
        super.onServiceStart()
        if (MODEL == currentFragment) {
            (supportFragmentManager.findFragmentByTag("LibraryListFragment") as? BaseLibraryFragment)?.apply {
                setDataList(false)
            }
        }
    }

    /**
     * The toolbar home button runs the same back step as the back key, but without the
     * landing-page reset done in onKeyDown.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            handleBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * For the compose button, a press plays an animation from 1f to 0.5f, and a release or cancel
     * plays it back from 0.5f to 1f. A release also opens the compose dialog with shareActions and
     * then calls performClick. Other views go to the base handler. The event is always reported as
     * consumed.
     */
    override fun onTouch(
        v: View,
        event: MotionEvent,
    ): Boolean {
        if (v.id == binding.composeLayout.composeBtn.id) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    v.startAnimation(UiUtility.getAnimation(1f, 0.5f))
                }
                MotionEvent.ACTION_UP -> {
                    v.startAnimation(UiUtility.getAnimation(0.5f, 1f))
                    if (v.id == binding.composeLayout.composeBtn.id) {
                        Utility.openComposeDialog(instance.get(), shareActions).show()
                    }
                    v.performClick()
                }
                MotionEvent.ACTION_CANCEL -> {
                    v.startAnimation(UiUtility.getAnimation(0.5f, 1f))
                }
            }
        } else {
            super.onTouch(v, event)
        }
        return true
    }

    /**
     * A tap on the governance action button opens the governance dialog for selectModel. It
     * requires selectModel and its governanceModel to be non-null, because both are dereferenced
     * with !!.
     */
    override fun onClick(view: View?) {
        if (view!!.id == R.id.image_action_btn) {
            if (view.tag == R.id.govIcon) {
                KUtility.showGovernanceDialog(
                    instance.get()!!,
                    selectModel!!.governanceModel!!,
                    ConfigurationCache.LibrarySingularName.lowercase(),
                    selectModel!!.govEnabled,
                )
            }
        } else {
            super.onClick(view)
        }
    }

    /**
     * Shows the icon and colours it by govStatus when selectModel has a governance model, and
     * hides it otherwise. selectModel must not be null.
     */
    private fun updateGovernanceIcon(governanceIcon: TextAwesome) {
        if (selectModel!!.governanceModel != null) {
            governanceIcon.show()
            KUtility.setGovernanceIconColor(
                instance.get()!!,
                governanceIcon,
                selectModel!!.governanceModel!!.govStatus,
            )
        } else {
            governanceIcon.hide()
        }
    }
}
