/*
 * Group list screen built on TeamBaseView. It shows a pager with a "my groups" tab, plus an "all
 * groups" tab for users who are not guests, under a header bar whose icons depend on user rights
 * and configuration. setupViewPager builds the tabs and reopens the tab saved under the
 * "group_filter" preference, which every page change rewrites. updateHeaderBar rebuilds the header
 * on each call and records each added icon in iconList, so addMoreMenu can switch to a more menu
 * once two icons are present. The category filter lives in Cache.selectedGroupCategoryID, and
 * server searches use the team type "GRP".
 */
package com.ms.engage.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ms.engage.R
import com.ms.engage.Cache.AppManager
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.MAConversationCache
import com.ms.engage.Cache.MATeamsCache
import com.ms.engage.Cache.RecentCache
import com.ms.engage.Engage
import com.ms.engage.utils.Constants
import com.ms.engage.utils.HeaderIconModel
import com.ms.engage.utils.HeaderIconUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.SettingPreferencesUtility
import com.ms.engage.utils.Utility
import com.ms.engage.widget.menudrawer.MenuDrawer
import ms.imfusion.comm.ICacheModifiedListener

open class GroupListViewKt : TeamBaseView() {
    /**
     * Names of the header icons added during the current updateHeaderBar pass. It is cleared at
     * the start of that pass, and its size decides when addMoreMenu steps in.
     */
    val iconList: ArrayList<String> = ArrayList<String>()

    private var moreOptionsPopup: PopupWindow? = null

    fun getMoreOptionsPopup(): PopupWindow? {
        return moreOptionsPopup
    }

    fun setMoreOptionsPopup(moreOptionsPopup: PopupWindow?) {
        this.moreOptionsPopup = moreOptionsPopup
    }

    /**
     * Acts only when exactly two icons are listed or forceAdd is set. It passes iconList and an
     * empty moreOptions list to addUniversalMenuItems, then returns whether showMoreDialog put up
     * the more menu. Otherwise it returns false, letting the caller add its own icon instead.
     */
    private fun addMoreMenu(forceAdd: Boolean = false): Boolean {
        if (iconList.size == 2 || forceAdd) {
            val moreOptions = ArrayList<HeaderIconModel>()

            HeaderIconUtility.addUniversalMenuItems(
                iconList,
                moreOptions,
                getString(R.string.str_header_teams),
                "team",
                getInstance().get() as BaseActivity
            )

            // getInstance().get() must still be a BaseActivity and the header bar must exist, or
            // this throws.
            return HeaderIconUtility.showMoreDialog(moreOptions, getHeaderBar()!!, getInstance().get() as BaseActivity)
        }

        return false
    }

    override fun setupViewPager() {
        setAdapterPager(TeamBaseView.ViewPagerAdapter(supportFragmentManager))
        val inMyGroup = MyGroupFragment() as Fragment
        // One empty Bundle is shared as the arguments of both fragments.
        val bundle = Bundle()
        inMyGroup.setArguments(bundle)
        var title = getString(R.string.str_my_per)
        // The localized title is a format pattern whose placeholder takes the configured plural
        // group name, so the tab reads as "my" plus that name.
        title = String.format(title, ConfigurationCache.GroupPluralName)
        getAdapterPager().addFragment(inMyGroup, title)

        // Guests get only the my-groups tab, so the tab strip is hidden, leaving nothing to switch
        // between.
        if (!Engage.isGuestUser) {
            val inAllGroup = AllGroupFragment() as Fragment
            inAllGroup.setArguments(bundle)
            title = getString(R.string.str_all_post)
            title = String.format(title, ConfigurationCache.GroupPluralName)
            getAdapterPager().addFragment(inAllGroup, title)

            MAThemeUtil.setTabLayoutColor(
                getInstance().get() as Context,
                binding.tabLayout.tabs
            )
        } else {
            binding.tabLayout.tabs.visibility = View.GONE
        }

        binding.viewpager.adapter = getAdapterPager()
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Each selected page is saved under "group_filter" so the next setup reopens it. The
            // keyboard is hidden and the tab layout expanded on every switch.
            override fun onPageSelected(position: Int) {
                mPrefs!!.edit {
                    putInt("group_filter", position)
                }
                Utility.hideKeyboard(getInstance().get() as Activity?)
                expandTabLayout()
            }
        })

        // Default used when no tab is saved: 1 if the cached project list is empty, otherwise 0.
        var index_accessed = mPrefs!!.getInt("group_filter", -1)
        if (index_accessed == -1) {
            index_accessed = if (MATeamsCache.projects.isEmpty()) 1 else 0
        }
        // isAll() forces tab 1 and isMy() forces tab 0; otherwise the saved "group_filter" is read
        // again, with index_accessed used only when nothing is saved. For example, with no saved
        // value and no cached projects, tab 1 opens.
        binding.viewpager.setCurrentItem(
            if (isAll()) 1 else if (isMy()) 0 else mPrefs!!.getInt(
                "group_filter",
                index_accessed
            )
        )
    }


    override fun updateHeaderBar() {
        getHeaderBar()!!.setActivityName(
            ConfigurationCache.GroupLabel,
            getInstance().get() as AppCompatActivity?,
            false,
            false,
            true
        )
        // Old action views and the icon list are both cleared, so repeated calls start from an
        // empty header.
        getHeaderBar()!!.removeAllActionViews()
        iconList.clear()

        // Non-guests get a filter icon, plus an add icon when AppManager allows group creation.
        // Each icon added is recorded in iconList.
        if (!Engage.isGuestUser) {
            getHeaderBar()!!.setTextAwesomeButtonAction(
                R.drawable.feed_filter,
                R.string.far_fa_filter,
                getInstance().get() as View.OnClickListener?
            )
            iconList.add("FILTER")

            if (AppManager.canCreateGroup) {
                getHeaderBar()!!.setTextAwesomeButtonAction(
                    R.drawable.action_add,
                    R.string.far_fa_plus_circle,
                    getInstance().get() as View.OnClickListener?
                )
                iconList.add("ADD_CO_WORKER")
            }
        }

        // The chat and notification icons are each tried only if addMoreMenu did not show the more
        // menu first. For example, filter plus add makes two icons, so the more menu is tried
        // before chat. With only the filter icon, a shown chat icon makes two, so the more menu is
        // tried again before the notification icon.
        if (!addMoreMenu()) {
            if (getHeaderBar()!!.setWhatsNewIcon(
                    getInstance().get() as View.OnClickListener?,
                    Cache.allUnreadNotifyCount,
                    MAConversationCache.convUnreadCount
                )
            ) iconList.add("Chat")
        }

        if (!addMoreMenu()) {
            if (getHeaderBar()!!.showNotificationIcon(getInstance().get() as BaseActivity?)) iconList.add(
                "NOTIFICATION"
            )
        }

        // With fewer than three icons and Solr-based search configured, the more menu is forced
        // regardless of the count.
        if (iconList.size < 3 && ConfigurationCache.isSolrBaseSearch) {
            addMoreMenu(true)
        }
    }

    /**
     * Returns the shared cached category. A GroupFilterList started with extras instead takes
     * "prjCatFilter" from its intent, defaulting to "0" when that key is absent.
     */
    override fun getFilterCatID(): String {
        val bundle = intent.extras
        var selectedGroupCategoryID = Cache.selectedGroupCategoryID
        if (this is GroupFilterList && bundle != null) {
            selectedGroupCategoryID = bundle.getString("prjCatFilter", "0")
        }
        return selectedGroupCategoryID
    }

    /**
     * Stores the category both in Cache and in the settings preferences under
     * "selected_group_category_id". commit() writes synchronously.
     */
    override fun setFilterCatId(selectedCategoryID: String?) {
        Cache.selectedGroupCategoryID = selectedCategoryID
        val editor =
            SettingPreferencesUtility.get(this).edit()
        editor.putString(
            "selected_group_category_id",
            selectedCategoryID
        )
        editor.commit()
    }

    /**
     * Unlike setFilterCatId, this updates only the in-memory Cache and leaves preferences
     * untouched.
     */
    override fun setFilterCatIdFromFilter(selectedGroupCategoryID: String?) {
        Cache.selectedGroupCategoryID = selectedGroupCategoryID
    }

    /**
     * Builds the hint from the search-in string and GroupLabel, writes it into filter_edit_text,
     * and also returns it. That view must exist and be a TextView.
     */
    override fun getHintText(): String {
        val hintSearchFor =
            getString(R.string.str_search_in) + " " + ConfigurationCache.GroupLabel
        (findViewById<View?>(R.id.filter_edit_text) as TextView).text =
            hintSearchFor
        return hintSearchFor
    }

    /**
     * Back closes the drawer when its state is 4 or 8. Otherwise, unless GROUP is the landing
     * page, it restores the menu selection saved under "landing_page_index", then finishes the
     * screen and consumes the event. Home exits the app when no exit dialog is shown, then still
     * passes the event to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                val drawerState = mMenuDrawer.drawerState
                if (drawerState == 4 || drawerState == 8) {
                    mMenuDrawer.closeMenu()
                } else {
                    if (!landingPage.equals("GROUP", ignoreCase = true)) {
                        val index = mPrefs!!.getInt(
                            "landing_page_index",
                            Constants.DEFAULT_MODEL_POSITION
                        )
                        MenuDrawer.setSelectedIndex(index)
                        Utility.setActiveScreenPosition(getInstance().get() as Context?, index)
                        isActivityPerformed = true
                    }
                    finish()
                }
                return true
            }

            KeyEvent.KEYCODE_HOME -> if (!showExitDialog()) exitApp()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Adds the query to the recent search hints, sends a project search for this screen's team
     * type, and tells any attached SearchTeamFragment to show its server-searching hint.
     */
    override fun searchOnServer(query: String) {
        RecentCache.recentlySearchHints.add(query)
        RequestUtility.sendSearchProjectRequest(
            Utility.getTeamType(this.whichTeam),
            query,
            getInstance().get() as ICacheModifiedListener?,
            getInstance().get() as Context?,
            false
        )
        val fragment =
            supportFragmentManager.findFragmentByTag("SearchTeamFragment")
        fragment?.let { (it as SearchTeamFragment).setServerSearchingHint() }
    }

    /**
     * Team type that searchOnServer passes to Utility.getTeamType.
     */
    override val whichTeam: String?
        get() = "GRP"
}
