/*
 * Hosts the learning screens: a tabbed pager of learning, optional staff learning, catalog or
 * category, optional certificate and optional transcript pages, or, when started with a non-empty
 * project id, a single team learning page. Drill-down views (a section's full course list, one
 * category's catalog, search results) are added to a shared fragment container over the pager and
 * tracked by the allCourseShown and courseCatalogShown flags. Back, the home button and
 * updateHeaderBar read those flags to pick what to close, the title and the header icons. Replies
 * reach cacheModified, which posts handler messages with what 1, the request type in arg1 and 3 or
 * 4 in arg2. handleUI then refreshes whichever fragment currentFragment resolves, so flags must be
 * set before a refresh reads them.
 */
package com.ms.engage.ui.learns

import android.content.DialogInterface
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
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.MAConversationCache
import com.ms.engage.callback.SearchBarListener
import com.ms.engage.databinding.LearnsNavigationLayoutBinding
import com.ms.engage.databinding.LmsLayoutBinding
import com.ms.engage.model.CourseCategoryModel
import com.ms.engage.model.LearnModel
import com.ms.engage.model.LearnSectionModel
import com.ms.engage.ui.ProjectBaseActivity
import com.ms.engage.ui.ProjectDetailsView
import com.ms.engage.ui.learns.adapters.OnCourseCategoryListener
import com.ms.engage.ui.learns.adapters.OnViewAllCourse
import com.ms.engage.ui.learns.fragments.AllCourseFragment
import com.ms.engage.ui.learns.fragments.BaseCourseCatalogFragment
import com.ms.engage.ui.learns.fragments.BaseSectionLearningFragment
import com.ms.engage.ui.learns.fragments.CourseCatalogFragment
import com.ms.engage.ui.learns.fragments.CourseCategoryFragment
import com.ms.engage.ui.learns.fragments.MyCertificatesFragment
import com.ms.engage.ui.learns.fragments.MyLearningFragment
import com.ms.engage.ui.learns.fragments.MyStaffLearningFragment
import com.ms.engage.ui.learns.fragments.MyTranscriptsFragment
import com.ms.engage.ui.learns.fragments.TeamLearningFragment
import com.ms.engage.utils.Constants
import com.ms.engage.utils.HeaderIconModel
import com.ms.engage.utils.HeaderIconUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.OnComposeActionTouch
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

import java.lang.ref.WeakReference

import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

/**
 * Receives compose-button touches, view-all and category clicks from the course adapters, and
 * search bar callbacks, each of which swaps what the fragment container holds.
 */
class LMSActivity : ProjectBaseActivity(), OnComposeActionTouch, OnViewAllCourse, OnCourseCategoryListener,
    SearchBarListener {
    lateinit var headerBar: MAToolBar
    /**
     * Set to this activity as the first step of onMAMCreate, and passed to nearly every helper as
     * the context, so nothing here may read it before that assignment.
     */
    lateinit var instance: WeakReference<LMSActivity>
    /**
     * True while an AllCourseFragment sits in the container over the pager; closeAllCourse resets
     * it, and back and home check it before courseCatalogShown.
     */
    private var allCourseShown = false
    /**
     * True while a single category's CourseCatalogFragment is shown; it makes currentFragment
     * resolve to that fragment by its tag.
     */
    private var courseCatalogShown = false
    /**
     * Set by UIStale for request 606 so that currentFragment returns the AllCourseFragment;
     * cleared in handleUI once a list has been refreshed.
     */
    private var allCourseStale = false
    /**
     * The choice pending in the certificate filter dialog; it is copied into
     * Cache.selectedCertificateFilter only when OK is pressed.
     */
    private var selectedCertificateFilter = "all"
    /**
     * Header action views recreated by each updateHeaderBar call; both stay null until then and in
     * project mode, hence the safe calls when showing or hiding them.
     */
    var filterIcon: TextView? = null
    var addIcon: TextView? = null
    private var _binding: LmsLayoutBinding? = null
    /**
     * Throws until onMAMCreate assigns _binding, so no view code may run before that.
     */
    val binding: LmsLayoutBinding get() = _binding!!
    lateinit var settingPref: SharedPreferences
    /**
     * Keys of the header icons added by the last updateHeaderBar run; addMoreMenu uses its size to
     * decide whether to open the more menu.
     */
    var iconList: ArrayList<String> = ArrayList()
    var moreOptionsPopup: PopupWindow? = null
    /**
     * True when the pager opened on its first tab after the saved index was restored.
     */
    var firstTimeLandingPage = false


    /**
     * Same list instance the pager adapter holds; index i here pairs with titleList[i] as that
     * page's tab title, so both lists must grow in step.
     */
    private val fragmentList = ArrayList<Fragment>()
    private val titleList = ArrayList<String>()
    var mPrefs: SharedPreferences? = null
    private var appSettingsPrefs: SharedPreferences? = null
    private var selectedSection: LearnSectionModel? = null
    private var selectedCategory: CourseCategoryModel? = null
    /**
     * Index of the selected pager page, read from and written back to the LMS_SELECTED_POS
     * preference so the last tab is reopened.
     */
    var currentHeader = 0
    private lateinit var viewPagerAdapter: ViewPagerAdapter
    /**
     * Actions offered by the compose button; stays null if the share-action lookup returns null.
     */
    private var composeActions: ArrayList<String>? = null
    private var headerTitle: String = ConfigurationCache.LearnsLabel
    var isProject = false
    private var teamProjectId: String = ""
    /**
     * The category catalog fragment created by onItemViewClick; closeCourseCatalog removes this
     * same instance, so it must be assigned before the catalog is closed.
     */
    lateinit var fragment: Fragment
    companion object {
        const val TAG = "LMSActivity"

        /**
         * Bound to taps on the search box outside project mode; it opens the header search instead
         * of typing in place.
         */
        fun onSearchIconClick(activity: LMSActivity, view: View) {
                    activateSearchFromClick(activity, view)
            }

            private fun activateSearchFromClick(activity: LMSActivity, view: View) {
                activity.headerBar.activateSearch()
            }


        @JvmStatic
        private fun applyCertificateFilterSelection(activity: LMSActivity, di: DialogInterface, i: Int) { // clicked item index
            // Maps the tapped row to a filter key; for example index 2 stores "expired", and any
            // index outside 0 to 2 falls back to "all".
            activity.selectedCertificateFilter =
                when (i) {
                    0 -> "all"
                    1 -> "expiring_soon"
                    2 -> "expired"
                    else -> "all"
                }
        }

        @JvmStatic
        private fun confirmCertificateFilter(activity: LMSActivity, alert: DialogInterface, i: Int) {
                            alert.dismiss()
                            // Reloads only when the choice differs from the cached one; picking
                            // the filter already in use just closes the dialog. Only a certificate
                            // page resolved by currentFragment is reloaded, after its isReqSend
                            // flag is cleared.
                            if (activity.selectedCertificateFilter != Cache.selectedCertificateFilter) {
                                Cache.selectedCertificateFilter = activity.selectedCertificateFilter
                                val currentFragment = activity.currentFragment
                                if (currentFragment is MyCertificatesFragment) {
                                    currentFragment.isReqSend = false
                                    currentFragment.sendRequest()
                                }
                            }
                        }

        @JvmStatic
        private fun cancelCertificateFilter(alert: DialogInterface, i: Int) {
                            alert.dismiss()
                        }
    }
    /**
     * Preselects the row matching the cached filter by prefix, with "expiring_soon" tested before
     * "expired" and anything else selecting row 0. Row clicks only change the pending choice; OK
     * commits it through confirmCertificateFilter.
     */
    private fun showCertificateFilterDialog() {
        val options = resources.getStringArray(R.array.certificate_type)
        val alertDialog = AlertDialog.Builder(instance.get()!!, R.style.AppCompatAlertDialogStyle)
        var current = 0
        val s: String = Cache.selectedCertificateFilter
        current = if (s.startsWith("all")) {
            0
        } else if (s.startsWith("expiring_soon")) {
            1
        } else if (s.startsWith("expired")) {
            2
        } else {
            0
        }
        alertDialog.setIcon(0)
        alertDialog.setTitle(getString(R.string.str_filter))
        alertDialog.setSingleChoiceItems(options, current) { di: DialogInterface, i: Int -> applyCertificateFilterSelection(this, di, i) }
        alertDialog.setPositiveButton(getString(R.string.ok)) { alert: DialogInterface, i: Int -> confirmCertificateFilter(this, alert, i) }
        alertDialog.setNegativeButton(getString(R.string.cancel_txt)) { alert: DialogInterface, i: Int -> cancelCertificateFilter(alert, i) }
        val alert = alertDialog.create()
        alert.setCanceledOnTouchOutside(true)
        UiUtility.showThemeAlertDialog(alert,instance.get(),getString(R.string.str_filter))

    }
    /**
     * Returns false without showing anything unless iconList holds exactly two keys or the caller
     * forces it with setOnclick; otherwise builds the universal menu items with empty strings for
     * the two text arguments and returns what showMoreDialog returns.
     */
    private fun addMoreMenu(setOnclick: Boolean = false): Boolean {
        if (!(iconList.size == 2 || setOnclick)) {
            return false
        }
        val moreOptionsList = java.util.ArrayList<HeaderIconModel>()
        HeaderIconUtility.addUniversalMenuItems(
            iconList,
            moreOptionsList,
            "",
            "",instance.get()!!
        )
        return HeaderIconUtility.showMoreDialog(
            moreOptionsList,
            headerBar,
            instance.get()!!
        )
    }
    /**
     * Header buttons share the id image_action_btn and are told apart by their tag, which
     * updateHeaderBar sets to the drawable id of each icon; other views go to the base class.
     */
    override fun onClick(view: View?) {
        if (view!!.id == R.id.image_action_btn) {
            when (view.tag as Int) {
                R.drawable.main_menu_logo -> {
                    // When this activity is embedded in a ProjectDetailsView, the drawer toggled
                    // is the parent's, not this activity's own.
                    val act = parent
                    if (act != null && act is ProjectDetailsView) {
                        act.toggleDrawerLayoutNew()
                    } else
                        toggleDrawerLayoutNew()
                }
                R.drawable.feed_filter -> {
                    showCertificateFilterDialog()
                }
                R.drawable.add_icon -> {
                    val intent = Intent(instance.get(), AddTranscriptActivity::class.java)
                    // Flagged before starting the transcript screen, with request code 1010
                    // identifying its result.
                    isActivityPerformed = true
                    startActivityForResult(intent, 1010)
                }
            }
        } else
            super.onClick(view)
    }
    /**
     * Picks the layout from the projectId extra: the project layout embeds the normal layout as
     * mainLayout, so binding points at the same views in both modes. The binding must exist before
     * loadComposeActions and init, since both touch its views.
     */
    override fun onMAMCreate(savedInstanceState: Bundle?) {

        super.onMAMCreate(savedInstanceState)
        instance = WeakReference(this)
        if (intent != null && intent.extras != null && intent.extras!!.getString("projectId") != null && intent.extras!!.getString("projectId")!!.isNotEmpty()) {
            val bindingNew = LearnsNavigationLayoutBinding.inflate(this.layoutInflater)
            _binding = bindingNew.mainLayout
            super.setProjectMenuDrawer(bindingNew.root, true)
        } else {
            _binding = LmsLayoutBinding.inflate(this.layoutInflater)
            setMenuDrawer(binding.root)
        }

        mPrefs = PulsePreferencesUtility.get(this)
        appSettingsPrefs = SettingPreferencesUtility.get(this)
        // Restores the tab opened last time, defaulting to the first page.
        currentHeader = mPrefs!!.getInt("LMS_SELECTED_POS", 0)
        landingPage = mPrefs!!.getString("domain_landing_page", "D")!!
        loadComposeActions()
        openScreenFromPendingIntent(intent!!)
        readIntent()
        init()
    }

    private fun init() {
        headerBar = MAToolBar(
            instance.get(),
            binding.toolbar
        )
        headerBar.hideSearchIcon()
        headerTitle = ConfigurationCache.LearnsLabel
        settingPref = SettingPreferencesUtility.get(this)

        // isProject follows presence of the key, while the layout choice in onMAMCreate also
        // requires a non-empty value.
        if (intent.extras!!.containsKey("projectId")) {
            projectId = intent.extras!!.getString("projectId", "")
            teamProjectId = projectId
            isProject = true
        }
        // Runs after projectId and isProject are set, since both decide the title and which icons
        // are added.
        updateHeaderBar()
        // Outside a project, tapping the search box opens the header search
        if (projectId.isEmpty()) {
            MAThemeUtil.setViewThemeDarkBackground(binding.searchBar)
            MAThemeUtil.setSearchBtnTheme(binding.searchBoxLayout.searchContainer)
            headerBar.setSearchBar(
                instance.get()
            )
            binding.searchBoxLayout.filterEditText.setOnClickListener { view ->
                onSearchIconClick(this, view)
            }
        }
        // Project mode shows only the team page, so setupViewPager never runs and viewPagerAdapter
        // stays uninitialized; currentFragment checks that before using it.
        if (isProject) {
            binding.searchBar.hide()
            showTeamLearning()
        } else
            setupViewPager()

        Utility.setComposeBtnColor(
            instance.get(),
            binding.composeLayout.composeBtn
        )
        // Compose button touches are handled in onTouch, which animates the press and opens the
        // compose dialog on release.
        binding.composeLayout.composeBtn.setOnTouchListener(instance.get())
    }


    /**
     * The tag "teamLearningFragment" is what currentFragment looks up in project mode. replace
     * clears anything else in the container, and commitAllowingStateLoss lets it commit even after
     * state has been saved; any exception is only printed.
     */
    private fun showTeamLearning() {
        val frag: Fragment = TeamLearningFragment()
        val bundle = Bundle()
        bundle.putString("projectId", projectId)
        frag.setArguments(bundle)
        binding.tabLayoutInner.tabs.hide()
        binding.viewpager.hide()
        binding.fragmentContainer.show()
        try {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, frag, "teamLearningFragment")
                .commitAllowingStateLoss()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
    /**
     * In project mode the team page is put back with replace, which also drops the
     * AllCourseFragment; otherwise the pager views return and the fragment is removed by its tag.
     * Flags are cleared before updateHeaderBar so the title returns to the learning label.
     */
    private fun closeAllCourse() {
        if (isProject) {
            showTeamLearning()
        } else {
            binding.tabLayoutInner.tabs.show()
            binding.viewpager.show()
            binding.bottomNavigation.show()
            binding.fragmentContainer.hide()
            supportFragmentManager.findFragmentByTag("AllCourseFragment")?.let {
                supportFragmentManager.beginTransaction().remove(it).commit()
            }
        }
        showComposeBtn();
        binding.bottomNavigation.show()
        allCourseShown = false
        selectedSection = null
        updateHeaderBar()
        binding.appBar.setExpanded(true, true)
    }
    /**
     * Reverses onItemViewClick: pager, tabs and bottom bar return and the stored catalog fragment
     * is removed; the flag and category are cleared before the header is rebuilt.
     */
    private fun closeCourseCatalog() {
        binding.tabLayoutInner.tabs.show()
        binding.viewpager.show()
        binding.bottomNavigation.show()
        binding.fragmentContainer.hide()
        showComposeBtn();
        supportFragmentManager.beginTransaction().remove(fragment).commit();
        courseCatalogShown = false
        selectedCategory = null
        updateHeaderBar()
        binding.appBar.setExpanded(true, true)
    }
    /**
     * Builds tabs in a fixed order: learning first, then staff learning if enabled and the server
     * is new enough, then category or catalog, then certificates and transcripts when their checks
     * pass, giving two to five pages.
     */
    private fun setupViewPager() {
        binding.tabLayoutInner.tabs.visibility = View.VISIBLE
        MAThemeUtil.setTabLayoutColor(
            instance.get()!!,
            binding.tabLayoutInner.tabs
        )
        binding.viewpager.visibility = View.VISIBLE
        // Keeps up to three pages on each side alive, so with five tabs every page stays created.
        binding.viewpager.offscreenPageLimit = 3
        val certificateFragment: MyCertificatesFragment = MyCertificatesFragment(
        )
        val bundle = Bundle()
        bundle.putBoolean("fromProfileView", false)
        certificateFragment.setArguments(bundle)
        fragmentList.add(MyLearningFragment())
        titleList.add(getString(R.string.str_mylearning))
        //MY STAFF LEARNING
        if (ConfigurationCache.canShowMyStaffLearning) {
            if (Utility.isServerVersion15_5(
                    instance.get()!!
                )
            ) {
                fragmentList.add(MyStaffLearningFragment())
                titleList.add(getString(R.string.str_my_staff_learning))
                // When opened from a link, a saved index of -1 selects the staff tab at index 1,
                // and any other non-zero index moves up one to allow for the inserted tab; for
                // example a saved 2 becomes 3, while 0 stays 0.
                if (intent.extras!!.containsKey("FROM_LINK")) {
                    if (currentHeader == -1) {
                        currentHeader = 1
                    } else if (currentHeader != 0) {
                        currentHeader++
                    }
                }
            }
        }
        // The category view takes the same slot the catalog would have, so later indexes do not
        // shift.
        if (ConfigurationCache.canShowLMSCategoryView)
            fragmentList.add(CourseCategoryFragment())
        else
            fragmentList.add(CourseCatalogFragment())

        // The catalog tab title is formatted with the singular course label from configuration.
        val tabTitle =
            java.lang.String.format(getString(R.string.str_coursecatalog), ConfigurationCache.lmsCourseLabelSingular)
        titleList.add(tabTitle)

        if (Utility.isServerVersion14_4(instance.get())) {
            fragmentList.add(certificateFragment)
            titleList.add(getString(R.string.str_my_certificate))
        }
        if (ConfigurationCache.isLMSMyTranscriptsShown) {
            fragmentList.add(MyTranscriptsFragment())
            titleList.add(getString(R.string.str_my_transcript))
        }

        // More than two tabs switch to scrolling tabs so titles are not squeezed.
        if (fragmentList.size > 2)
            binding.tabLayoutInner.tabs.tabMode = TabLayout.MODE_SCROLLABLE
        viewPagerAdapter = ViewPagerAdapter(supportFragmentManager, fragmentList, titleList)
        binding.viewpager.adapter = viewPagerAdapter
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            // On each page change the container is shown only for catalog-type pages, and hidden
            // again for a plain catalog page when the category view is off. The filter icon
            // appears only on certificates and the add icon only on transcripts; the index is then
            // saved and the keyboard hidden.
            override fun onPageSelected(pos: Int) {
                val frag: Fragment? = currentFragment
                if ((frag) is BaseCourseCatalogFragment) {
                    binding.fragmentContainer.show()
                } else {
                    binding.fragmentContainer.hide()
                }
                if (currentFragment is MyCertificatesFragment) {
                    filterIcon?.show()
                    addIcon?.hide()
                } else if (currentFragment is MyTranscriptsFragment) {
                    addIcon?.show()
                    filterIcon?.hide()
                } else {
                    addIcon?.hide()
                    filterIcon?.hide()
                }
                if (frag is CourseCatalogFragment) {
                    if (!ConfigurationCache.canShowLMSCategoryView) binding.fragmentContainer.hide()
                }
                currentHeader = pos
                mPrefs!!.edit { putInt("LMS_SELECTED_POS", currentHeader) }
                Utility.hideKeyboard(
                    instance.get()
                )
                binding.appBar.setExpanded(true, true)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        binding.tabLayoutInner.tabs.setupWithViewPager(binding.viewpager)
        // A saved index larger than the page count resets currentHeader to 0 instead of selecting
        // it.
        if (currentHeader <= fragmentList.size) {
            binding.viewpager.currentItem = currentHeader
        } else currentHeader = 0
        firstTimeLandingPage = currentHeader == 0
    }
    /**
     * Alpha and visibility are set together so the button is fully shown or fully hidden.
     */
    override fun showComposeBtn() {
        binding.composeLayout.composeBtn.alpha = 1f
        binding.composeLayout.composeBtn.show()
    }

    override fun hideComposeBtn() {
        binding.composeLayout.composeBtn.alpha = 0f
        binding.composeLayout.composeBtn.hide()
    }
    /**
     * Share actions for "Learns" decide whether the compose button appears at all; composeActions
     * is read afterwards in either case.
     */
    private fun loadComposeActions() {
        val w = Utility.getAppsRelatedShareActions(instance.get(), "Learns", false)
        if (w != null) {
            composeActions = java.util.ArrayList(w.toList<String?>())
        }
        if (composeActions!!.isNotEmpty()) binding.composeLayout.composeBtn.show() else binding.composeLayout.composeBtn.hide()
    }
    /**
     * For request 606 the AllCourseFragment is marked stale so currentFragment resolves to it, and
     * a success message for 606 is queued so handleUI reloads it; other types go to the base
     * class.
     */
    override fun UIStale(requestType: Int) {
        if (requestType == 606) {
            allCourseStale = true
            mHandler.sendMessage(mHandler.obtainMessage(1, requestType, 3))
        } else
            super.UIStale(requestType)
    }

    // Handler messages use what = 1, with arg2 = 3 on success and 4 on error
    override fun cacheModified(transaction: MTransaction): MResponse {
        Log.d(TAG, "cacheModified() : BEGIN")
        // The base class gets the first chance; this method only acts on transactions it left
        // unhandled.
        val res = super.cacheModified(transaction)
        if (!res.isHandled) {
            val reqType = transaction.requestType
            var callSuper = false
            if (res.isError) {
                //handle error
                when (reqType) {
                    // For these types an error is queued with arg2 4 and the error string as obj,
                    // which handleUI shows as a toast; other failing types are passed to the base
                    // class.
                    599, 602, 606, 651, 662, 684, 593, 594, 595, 596 -> {
                        mHandler.sendMessage(mHandler.obtainMessage(1, reqType, 4, res.errorString))
                    }
                    else -> {
                        callSuper = true
                    }
                }
            } else {
                //success
                when (reqType) {
                    599 -> {
                        val msg = mHandler.obtainMessage(1, reqType, 3)
                        mHandler.sendMessage(msg)
                    }
                    602 -> {
                        val msg = mHandler.obtainMessage(1, reqType, 3)
                        mHandler.sendMessage(msg)
                    }
                    // The reply's "success" Boolean chooses 3 or 4 and its "message" travels as
                    // obj; a reply without "success" queues nothing.
                    606 -> {
                        val response = transaction.mResponse.response
                        if (response != null && response["success"] != null) {
                            val message = transaction.mResponse.response["message"]
                            val isSuccess = transaction.mResponse.response["success"] as Boolean
                            if (isSuccess) mHandler.sendMessage(
                                mHandler.obtainMessage(
                                    1,
                                    transaction.requestType, 3, message
                                )
                            ) else mHandler.sendMessage(
                                mHandler.obtainMessage(
                                    1,
                                    transaction.requestType, 4, message
                                )
                            )
                        }
                    }
                    // extraInfo carries the query and page joined by a bar. A reply is dropped
                    // once the header search text no longer matches its query, so late results
                    // never replace newer ones; for example extraInfo "java|2" with "java" in the
                    // box forwards data.courses with page "2".
                    673 -> {
                        if (transaction.extraInfo != null) {
                            val queryAndPage = transaction.extraInfo.toString().split("|").toTypedArray()
                            if (headerBar.searchQuery()
                                    == queryAndPage[0]
                            ) {
                                val map = transaction.mResponse.response["data"] as HashMap<String, Any>
                                val hashMap = HashMap<String, Any?>()
                                hashMap["data"] = map["courses"]
                                hashMap["page"] = queryAndPage[1]
                                mHandler.sendMessage(
                                    mHandler.obtainMessage(
                                        1, transaction.requestType, 3,
                                        hashMap
                                    )
                                )
                            }
                        }
                    }
                    593, 595, 596 -> {
                        mHandler.sendMessage(
                            mHandler.obtainMessage(
                                1, reqType, 3
                            )
                        )
                    }
                    651 -> {
                        mHandler.sendMessage(
                            mHandler.obtainMessage(
                                1, reqType,
                                3
                            )
                        )
                    }
                    // extraInfo is forwarded as obj; handleUI reads it as the isGotZero flag when
                    // it is a Boolean.
                    594, 662, 684 -> {
                        mHandler.sendMessage(
                            mHandler.obtainMessage(
                                1, reqType, 3,
                                transaction.extraInfo
                            )
                        )
                    }
                    else -> {
                        callSuper = true
                    }
                }
            }
            if (callSuper) super.cacheModified(transaction)
        }
        Log.d(TAG, "cacheModified() : END")
        return res
    }

    /**
     * Only what 1 is routed here by arg1; any other what, or an arg1 not listed, goes to the base
     * class.
     */
    override fun handleUI(message: Message?) {
        if (message != null) {
            if (message.what == 1) {
                when (message.arg1) {
                    // An error shows its text as a toast, but the current page's list is refreshed
                    // on success and on error alike.
                    593, 602 -> {
                        if (message.arg2 == 4) {
                            val errorMsg = message.obj
                            if (errorMsg != null) MAToast.makeText(this@LMSActivity, errorMsg.toString(), Toast.LENGTH_SHORT)
                        }
                        val frag = currentFragment
                        if (frag != null && frag.isAdded) {
                            if (frag is BaseSectionLearningFragment) (frag as BaseSectionLearningFragment).setListData(
                                true
                            ) else if (frag is BaseCourseCatalogFragment) {
                                val catalogBaseFragment = frag
                                catalogBaseFragment.setListData(true)
                                // Refreshing a catalog-type page also ends the stale state set by
                                // UIStale.
                                allCourseStale = false
                            }
                        }
                    }
                    // Results go only to an existing SearchCourseFragment, together with the
                    // current query and the page number from cacheModified.
                    673 -> if (message.arg2 == 3) {
                        val `object` = message.obj
                        if (`object` != null) {
                            val map = `object` as HashMap<String, Any?>
                            val fragment = supportFragmentManager.findFragmentByTag("SearchCourseFragment")
                            if (fragment != null) (fragment as SearchCourseFragment).setSearchResult(
                                headerBar.searchQuery(), map["data"] as ArrayList<LearnModel>,
                                map["page"].toString()
                            )
                        }
                    }
                    595 -> {
                        if (message.arg2 == 4) {
                            val errorMsg = message.obj
                            if (errorMsg != null) MAToast.makeText(this@LMSActivity, errorMsg.toString(), Toast.LENGTH_SHORT)
                        }
                        // If either the recommended or the full category list has entries, the
                        // category page is refreshed and the container hidden.
                        val recommended =
                            Cache.courseCategoriesHashMap.get("recommended_categories")
                        val category = Cache.courseCategoriesHashMap.get("all_categories")
                        if (recommended != null && recommended.size > 0 || (category != null && category.size > 0)) {
                            val fragment = currentFragment
                            if (fragment != null && fragment.isAdded) {
                                if (fragment is CourseCategoryFragment) (fragment as CourseCategoryFragment).setListData(
                                    true
                                )
                            }
                            binding.fragmentContainer.hide()
                        } else {
                            // With no categories, the category view refreshes its empty list;
                            // otherwise a new CourseCatalogFragment replaces the page at index 1
                            // and is added to the container.
                            if (ConfigurationCache.canShowLMSCategoryView) {
                                val fragment = currentFragment
                                if (fragment != null) {
                                    if (fragment.view != null && fragment is CourseCategoryFragment) fragment.setListData(true)
                                }
                            } else {
                                val fragment: CourseCatalogFragment = CourseCatalogFragment(
                                )
                                fragmentList[1] = fragment
                                viewPagerAdapter.notifyDataSetChanged()
                                supportFragmentManager.beginTransaction().add(
                                    R.id.fragment_container, fragment, "CourseCatalogFragment"
                                ).commit()
                                binding.fragmentContainer.show()
                            }
                        }
                    }
                    // On success the AllCourseFragment refetches if its view exists; otherwise the
                    // stale flag is cleared and the current section page refetches. The server
                    // message is shown as a toast either way.
                    606 -> {
                        if (message.arg2 != 4) {
                            val frag = supportFragmentManager.findFragmentByTag("AllCourseFragment")
                            if (frag != null && frag.view != null) {
                                if (frag is BaseCourseCatalogFragment) {
                                    val fragment = frag
                                    fragment.sendRequest()
                                }
                            } else {
                                allCourseStale = false
                                val fragment = currentFragment
                                if (fragment != null && fragment.isAdded) {
                                    if (fragment is BaseSectionLearningFragment) (fragment as BaseSectionLearningFragment).sendRequest()
                                }
                            }
                        }
                        val `object` = message.obj
                        if (`object` != null) MAToast.makeText(this@LMSActivity, `object`.toString(), Toast.LENGTH_SHORT)
                    }
                    651 -> {
                        val fragment = currentFragment
                        if (fragment != null && fragment.isAdded) {
                            if (fragment is MyCertificatesFragment) (fragment as MyCertificatesFragment).setListData(
                                true
                            )
                        }
                    }
                    // A success obj that is a Boolean is copied into the transcript page's
                    // isGotZero before its list is redrawn; errors still redraw after the toast.
                    662 -> {
                        if (message.arg2 == 4) {
                            val `object` = message.obj
                            if (`object` != null) MAToast.makeText(this@LMSActivity, `object`.toString(), Toast.LENGTH_SHORT)
                        }
                        val fragment = currentFragment
                        if (fragment != null && fragment.isAdded) {
                            if (fragment is MyTranscriptsFragment) {
                                if (message.arg2 == 3) {
                                    val `object` = message.obj
                                    if (`object` is Boolean) {
                                        val gotZero = `object`
                                        (fragment as MyTranscriptsFragment).isGotZero = gotZero
                                    }
                                }
                                (fragment as MyTranscriptsFragment).setListData(true)
                            }
                        }
                    }
                    // Same pattern as 662, for the staff learning page.
                    684 -> {
                        val fragment = currentFragment
                        if (fragment != null && fragment.isAdded) {
                            if (fragment is MyStaffLearningFragment) {
                                if (message.arg2 == 3) {
                                    val `object` = message.obj
                                    if (`object` is Boolean) {
                                        val gotZero = `object`
                                        (fragment as MyStaffLearningFragment).isGotZero = gotZero
                                    }
                                }
                                (fragment as MyStaffLearningFragment).setListData(true)
                            }
                        }
                    }
                    594 -> {
                        if (message.arg2 == 4) {
                            val errorMsg = message.obj
                            if (errorMsg != null) MAToast.makeText(this@LMSActivity, errorMsg.toString(), Toast.LENGTH_SHORT)
                        }
                        // The pager preloads the catalog page, whose reply can come while another page shows.
                        val frag = currentFragment as? BaseCourseCatalogFragment ?: fragmentList.find { it is CourseCatalogFragment }
                        // Only catalog-type fragments that are still attached get the isGotZero
                        // flag and a redraw.
                        if (frag != null && frag.isAdded) {
                            if (frag is BaseCourseCatalogFragment) {
                                if (message.arg2 == 3) {
                                    val `object` = message.obj
                                    if (`object` is Boolean) (
                                        frag as BaseCourseCatalogFragment
                                    ).isGotZero = `object`
                                }
                                (frag as BaseCourseCatalogFragment).setListData(true)
                            }
                        }
                    }
                    // Goes only to an AllCourseFragment whose view exists; nothing happens when it
                    // is closed.
                    596 -> {
                        if (message.arg2 == 4) {
                            val errorMsg = message.obj
                            if (errorMsg != null) MAToast.makeText(this@LMSActivity, errorMsg.toString(), Toast.LENGTH_SHORT)
                        }
                        val fragment = supportFragmentManager.findFragmentByTag("AllCourseFragment")
                        if (fragment != null && fragment.view != null) {
                            if (fragment is BaseCourseCatalogFragment) (fragment as BaseCourseCatalogFragment).setListData(
                                true
                            )
                        }
                    }
                    // Redraws the current section page after showing any error text.
                    599 -> {
                        if (message.arg2 == 4) {
                            val `object` = message.obj
                            if (`object` != null) MAToast.makeText(this@LMSActivity, `object`.toString(), Toast.LENGTH_SHORT)
                        }
                        val fragment = currentFragment
                        if (fragment != null && fragment.isAdded) {
                            if (fragment is BaseSectionLearningFragment) (fragment as BaseSectionLearningFragment).setListData(
                                true
                            )
                        }
                    }
                    else -> super.handleUI(message)
                }
                return
            }
            super.handleUI(message)
        }
    }

    /**
     * Back first closes an open drawer. Otherwise it closes the all-courses view, then the
     * category catalog, and only then leaves the activity; the back key is always consumed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val drawerState = mMenuDrawer.drawerState
            if (drawerState != MenuDrawer.STATE_OPENING && drawerState != MenuDrawer.STATE_OPEN) //if Menu Drawer is not opening or open
            {
                // When the landing page is not this screen, the drawer selection and active
                // position are restored to the saved landing index before finishing.
                if (allCourseShown) closeAllCourse() else if (courseCatalogShown) closeCourseCatalog() else if (!landingPage.equals(
                        "LEARN", ignoreCase = true
                    )
                ) {

                    //if current screen not same as landing page
                    val tempCurrentIndex = (
                        mPrefs!!.getInt(
                            "landing_page_index",
                            Constants.DEFAULT_MODEL_POSITION
                        )
                    )
                    MenuDrawer.setSelectedIndex(tempCurrentIndex)
                    Utility.setActiveScreenPosition(
                        instance.get(),
                        tempCurrentIndex
                    )
                    isActivityPerformed = true
                    finish()
                } else
                    finish()
            } else
                mMenuDrawer.closeMenu()

            return true
        }
        return false
    }

    /**
     * Passing true requests the full share-action list for the more dialog, unlike the compose
     * button's list.
     */
    override fun onMoreClick() {
        val w = Utility.getAppsRelatedShareActions(instance.get(), "Learns", true)
        Utility.openComposeDialog(
            instance.get(),
            java.util.ArrayList(w!!.toList<String?>())
        ).show()
    }

    /**
     * Home follows the same order as back: close all-courses, then the catalog, then in project
     * mode finish, else toggle the menu drawer.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (allCourseShown) {
                closeAllCourse()
            } else if (courseCatalogShown) {
                closeCourseCatalog()
            } else if (isProject) {
                // The base handler runs only when this activity is not embedded in a parent; it
                // finishes in both cases.
                if (parent == null) super.onOptionsItemSelected(item)
                isActivityPerformed = true
                finish()
            } else mMenuDrawer?.toggleMenu()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
    /**
     * The compose button animates from 1 to 0.5 on press and back on release or cancel, and the
     * compose dialog opens on release. Every touch returns true, so this listener consumes all
     * touches it receives.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (v.id == binding.composeLayout.composeBtn.id) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> v.startAnimation(
                    UiUtility.getAnimation(1f, 0.5f)
                )
                MotionEvent.ACTION_CANCEL -> v.startAnimation(
                    UiUtility.getAnimation(0.5f, 1f)
                )
                MotionEvent.ACTION_UP -> {
                    v.startAnimation(UiUtility.getAnimation(0.5f, 1f))
                    if (v.id == binding.composeLayout.composeBtn.id) {
                        Utility.openComposeDialog(
                            instance.get(),
                            composeActions
                        ).show()
                    }
                    v.performClick()
                    return true
                }
                else -> {}
            }
        } else super.onTouch(v, event)
        return true
    }

    /**
     * Covers the pager with an AllCourseFragment for the tapped section, passing its key name and,
     * in project mode, an isProject flag; compose button and bottom bar hide while it is open.
     */
    override fun onViewAllClick(model: LearnSectionModel) {
        selectedSection = model
        binding.tabLayoutInner.tabs.hide()
        binding.viewpager.hide()
        binding.fragmentContainer.show()
        val fragment: AllCourseFragment = AllCourseFragment(
        )
        val bundle = Bundle()
        bundle.putString("sectionKey", model.keyName)
        if (isProject) {
            bundle.putBoolean("isProject", isProject)
        }
        fragment.setArguments(bundle)
        supportFragmentManager.beginTransaction().add(
            R.id.fragment_container, fragment, "AllCourseFragment"
        ).commit()
        hideComposeBtn();
        binding.bottomNavigation.hide()
        allCourseShown = true
        updateHeaderBar()
        binding.appBar.setExpanded(true, true)
    }
    /**
     * Opens a catalog limited to one category; an id of "-1" is sent with uncategorized true, any
     * other id with false.
     */
    override fun onItemViewClick(model: CourseCategoryModel) {
        selectedCategory = model
        binding.tabLayoutInner.tabs.hide()
        binding.viewpager.hide()
        binding.bottomNavigation.hide()
        binding.fragmentContainer.show()
        hideComposeBtn()
        fragment = CourseCatalogFragment()
        val bundle = Bundle()
        bundle.putString("categoryId", model.id)
        if (model.id == "-1") {
            bundle.putBoolean("uncategorized", true)
        } else {
            bundle.putBoolean("uncategorized", false)
        }
        fragment.setArguments(bundle)
        supportFragmentManager.beginTransaction().add(
            R.id.fragment_container, fragment, "CourseCatalogFragment"
        ).commit()

        // Set before updateHeaderBar so the title becomes the category name and currentFragment
        // finds this catalog by tag.
        courseCatalogShown = true
        updateHeaderBar()
        binding.appBar.setExpanded(true, true)
    }

    /**
     * Rebuilds the header from scratch each call: action views are removed and iconList cleared
     * before title and icons are added again. When embedded in a ProjectDetailsView, the parent's
     * header bar is used.
     */
    fun updateHeaderBar() {
        val headerbar =
            if (parent != null && parent is ProjectDetailsView) (parent as ProjectDetailsView).headerBar else headerBar
        headerbar.removeAllActionViews()
        iconList.clear()
        // Title priority: the section name while all-courses is open, the learning label when no
        // catalog is open, else the category name, which may be null.
        if (allCourseShown && selectedSection != null) {
            headerbar.setActivityName(
                selectedSection!!.name,
                instance.get(),
                allCourseShown
            )
        } else if (!courseCatalogShown) {
            headerbar.setActivityName(headerTitle, instance.get(), parent == null && isProject)
        } else {
            headerbar.setActivityName(
                if (selectedCategory == null) null else selectedCategory!!.name,
                instance.get(),
                courseCatalogShown
            )
        }
        // Filter and add icons are created hidden outside project mode and shown only for the
        // certificate or transcript page, matching onPageSelected.
        if (!isProject) {
            if (!allCourseShown) {
                headerbar.setTextAwesomeButtonAction(
                    R.drawable.feed_filter,
                    R.string.far_fa_filter,
                    instance.get()
                )
                filterIcon = headerbar.getActionBtnTextByTag(R.drawable.feed_filter)
                filterIcon!!.setTextColor(
                    ContextCompat.getColor(
                        instance.get()!!,
                        Utility.getHeaderBarFilterColor(
                            instance.get()!!
                        )
                    )
                )
                iconList.add("FILTER")
                filterIcon?.hide()

                headerbar.setTextAwesomeButtonAction(
                    R.drawable.add_icon,
                    R.string.far_fa_plus_circle,
                    instance.get()
                )
                addIcon = headerbar.getActionBtnTextByTag(R.drawable.add_icon)
                iconList.add("ADD_CO_WORKER")
                addIcon?.hide()
                if (this.currentFragment != null && this.currentFragment is MyCertificatesFragment) {
                    filterIcon?.show()
                    addIcon?.hide()
                } else if (this.currentFragment != null && this.currentFragment is MyTranscriptsFragment) {
                    addIcon?.show()
                    filterIcon?.hide()
                }
                // A third key is added when the what's-new icon is shown; with search set to
                // server mode the more menu is forced open regardless of the key count.
                if (headerBar.setWhatsNewIcon(
                        instance.get(), Cache.allUnreadNotifyCount,
                        MAConversationCache.convUnreadCount
                    )
                ) iconList.add("Chat")
                if(ConfigurationCache.isSolrBaseSearch)
                {
                    addMoreMenu(true)
                }
            } else {
                headerbar.hideWhatsNewIcon()
            }
            // The what's-new icon is hidden while a category catalog is open.
            if (courseCatalogShown) {
                headerbar.hideWhatsNewIcon()
            }
        } else {
            headerbar.hideWhatsNewIcon()
        }
        if (parent != null) {
            // Inside a parent activity this activity's own action bar is hidden so only the
            // parent's header shows.
            if (supportActionBar != null) supportActionBar!!.hide()
        }
        // In project mode the title is reset to the learning label and the menu logo button added,
        // which onClick routes to the drawer toggle.
        if (projectId.isNotEmpty()) {
            if (!allCourseShown && isProject) {
                headerbar.setActivityName(headerTitle, instance.get(), true)
                headerbar.setTextAwesomeButtonAction(
                    R.drawable.main_menu_logo,
                    R.string.far_fa_cubes,
                    instance.get()
                )
            }
        }
    }

    /**
     * Asks for page 1; results come back through cacheModified as request 673 and are matched
     * against the search text.
     */
    override fun searchOnServer(query: String) {
        val searchCourseFragment = supportFragmentManager.findFragmentByTag("SearchCourseFragment")
        if (searchCourseFragment != null) (searchCourseFragment as SearchCourseFragment).setServerSearchingHint()
        RequestUtility.searchCourses(instance.get(), query, 1)
    }

    /**
     * Filters the search fragment's current results locally, without a server request.
     */
    override fun filterQuery(query: String) {
        val searchCourseFragment = supportFragmentManager.findFragmentByTag("SearchCourseFragment")
        if (searchCourseFragment != null) (searchCourseFragment as SearchCourseFragment).filterSearch(
            query
        )
    }

    /**
     * Resolution order: team page in project mode, then the category catalog by tag, then
     * AllCourseFragment while stale, else the pager's current item. It returns null before the
     * pager exists, and AllCourseFragment is returned only while stale, not merely because it is
     * shown.
     */
    val currentFragment: Fragment?
        get() {
            if (isProject) {
                return supportFragmentManager.findFragmentByTag("teamLearningFragment")
            } else if (courseCatalogShown) return supportFragmentManager.findFragmentByTag("CourseCatalogFragment")
            return if (allCourseStale) supportFragmentManager.findFragmentByTag("AllCourseFragment") else if (this::viewPagerAdapter.isInitialized) viewPagerAdapter.getItem(
                binding.viewpager.currentItem
            ) else null
        }

    /**
     * Besides returning the hint, it writes it into the search box as text.
     */
    override fun getHintText(): String {
        val hintText = getString(R.string.str_search_in) + " " + ConfigurationCache.lmsCourseLabelSingular
        binding.searchBoxLayout.filterEditText.setText(hintText)
        return hintText
    }

    /**
     * Enabling adds a SearchCourseFragment to the container and hides pager, search bar, tabs,
     * compose button and bottom bar; disabling restores them and removes the fragment by tag.
     */
    override fun isSearchUIEnable(enable: Boolean) {
        if (enable) {
            binding.fragmentContainer.show()
            supportFragmentManager.beginTransaction().add(
                R.id.fragment_container, SearchCourseFragment(), "SearchCourseFragment"
            ).commit()
            binding.viewpager.hide()
            binding.searchBar.hide()
            binding.tabLayout.hide()
            hideComposeBtn()
            binding.bottomNavigation.hide()
        } else {
            binding.searchBar.show()
            binding.viewpager.show()
            binding.tabLayout.show()
            binding.fragmentContainer.hide()
            supportFragmentManager.findFragmentByTag("SearchCourseFragment")?.let {
                supportFragmentManager.beginTransaction().remove(it).commit()
            }
            headerBar.hideSearchIcon()
            // The compose button returns only when there are actions to offer, as in
            // loadComposeActions.
            if (composeActions != null && composeActions!!.isNotEmpty()) showComposeBtn()
            binding.bottomNavigation.show()
        }
    }

    // our adapter
    inner class ViewPagerAdapter(
        fm: FragmentManager,
        val fragmentList: ArrayList<Fragment>,
        val titleList: ArrayList<String>
    ) :
        FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Returns the list's own instances, so currentFragment gets the same fragment objects the
         * pager was given.
         */
        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getCount(): Int {
            return fragmentList.size
        }

        /**
         * Titles are read by position, so titleList must stay index-aligned with fragmentList.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return titleList[position]
        }
    }
}
