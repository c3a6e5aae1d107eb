/*
 * Runs the department list screen on top of TeamBaseView: it builds the header bar icons, handles
 * the Home and Back keys, sets up a pager with a "my" tab and, for non-guests, an "all" tab,
 * stores the filter category, and starts server searches. The header pass depends on shared state:
 * updateHeaderBar clears iconList and then fills it, and addMoreMenu reads its size to decide
 * whether to show the overflow menu instead of further icons. The selected pager tab is saved
 * under "dept_filter" in mPrefs and read back the next time the pager is set up.
 */
package com.ms.engage.ui

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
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

class DepartmentListViewKt : TeamBaseView() {
    var moreOptionsPopup: PopupWindow? = null
    /**
     * Tags of the header icons added in the current updateHeaderBar pass; addMoreMenu reads its
     * size.
     */
    val iconList: ArrayList<String> = ArrayList<String>()

    /**
     * Reads the category kept in the global Cache, which setFilterCatId writes.
     */
    override fun getFilterCatID(): String = Cache.selectedDepartmentCategoryID

    /**
     * Besides returning it, this writes the hint into filter_edit_text as its hint.
     */
    override fun getHintText(): String {
        var txtHint = "${getString(R.string.str_search_in)} ${ConfigurationCache.DepartmentLabel}"
        findViewById<TextView>(R.id.filter_edit_text).hint = txtHint
        return txtHint
    }

    /**
     * Team type code that searchOnServer passes through Utility.getTeamType.
     */
    override val whichTeam: String? = "DEP"

    override fun updateHeaderBar() {
        headerBar!!.setActivityName(ConfigurationCache.DepartmentLabel, instance.get() as AppCompatActivity?, false, false, true)
        headerBar!!.removeAllActionViews()
        // Clearing first keeps the size checks in addMoreMenu tied to this pass; stale entries
        // from an earlier call would change which icons appear.
        iconList.clear()

        headerBar!!.setTextAwesomeButtonAction(R.drawable.feed_filter, R.string.far_fa_filter, instance.get() as View.OnClickListener?)
        iconList.add("FILTER")

        if (Engage.isGuestUser == false && AppManager.canCreateDepartment && Utility.isServerVersion13_2(instance.get() as Context?)) {
            headerBar!!.setTextAwesomeButtonAction(R.drawable.action_add, R.string.far_fa_plus_circle, instance.get() as View.OnClickListener?)
            iconList.add("ADD_CO_WORKER")
        }

        // Once two icons exist, addMoreMenu tries the overflow menu, and if it is shown the chat
        // icon is skipped. Example: a non-guest who can create departments has [FILTER,
        // ADD_CO_WORKER], size 2, so the overflow menu is tried here.
        if (!this.addMoreMenu(false)) {
            if (headerBar!!.setWhatsNewIcon(instance.get() as View.OnClickListener?, Cache.allUnreadNotifyCount, MAConversationCache.convUnreadCount)) iconList.add(
                "Chat"
            )
        }

        // Checked again because the chat icon may have just raised the count to 2.
        if (!this.addMoreMenu(false)) {
            if (headerBar!!.showNotificationIcon(instance.get() as BaseActivity?)) iconList.add("NOTIFICATION")
        }

        if (iconList.size < 3 && ConfigurationCache.isSolrBaseSearch) {
            this.addMoreMenu(true)
        }
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_HOME -> {
                // Home falls through to super.onKeyDown after this, because only the Back branch
                // returns early.
                if (!this.showExitDialog()) {
                    this.exitApp()
                }
            }

            KeyEvent.KEYCODE_BACK -> {
                val menuDrawerID: Int = mMenuDrawer.getDrawerState()
                // drawer is showing: close it instead of leaving the screen
                if (menuDrawerID == 4 || menuDrawerID == 8) {
                    mMenuDrawer.closeMenu()
                } else {
                    // When the landing page is some other screen, the drawer selection and active
                    // screen position are reset to the stored landing index before the screen
                    // closes.
                    if (landingPage.equals(
                            "DEPARTMENT",
                            ignoreCase = true
                        ) == false
                    ) {
                        // Falls back to Constants.DEFAULT_MODEL_POSITION when no landing index was
                        // ever saved.
                        val defaultIndex: Int = mPrefs!!.getInt(
                            "landing_page_index",
                            Constants.DEFAULT_MODEL_POSITION
                        )
                        MenuDrawer.setSelectedIndex(defaultIndex)
                        Utility.setActiveScreenPosition(instance.get() as Context?, defaultIndex)
                        isActivityPerformed = true
                    }
                    finish()
                }
                // Back is always consumed here, so super never sees it.
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun setupViewPager() {
        adapterPager = TeamBaseView.ViewPagerAdapter(supportFragmentManager)

        // One empty Bundle is shared as the arguments of both fragments.
        val bundle = Bundle()

        val myPerFragment: Fragment = MyDepartmentFragment()
        myPerFragment.setArguments(bundle)

        adapterPager.addFragment(
            myPerFragment,
            String.format(
                getString(R.string.str_my_per),
                ConfigurationCache.DepartmentPluralName
            )
        )

        // Guests get only the "my" page, and the tab strip is hidden.
        if (Engage.isGuestUser == false) {
            val allPerFragment: Fragment = AllDepartmentFragment()
            allPerFragment.setArguments(bundle)

            adapterPager.addFragment(
                allPerFragment,
                String.format(getString(R.string.str_all_post), ConfigurationCache.DepartmentPluralName)
            )
            MAThemeUtil.setTabLayoutColor(instance.get()!! as Context, binding.tabLayout.tabs)
        } else {
            binding.tabLayout.tabs.visibility = View.GONE
        }

        binding.viewpager.setAdapter(adapterPager)

        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Saves the chosen page, hides the keyboard and re-expands the tab layout on every
            // page change.
            override fun onPageSelected(position: Int) {
                val editor: SharedPreferences.Editor = mPrefs!!.edit()
                editor.putInt("dept_filter", position)
                editor.apply()

                Utility.hideKeyboard(instance.get() as Activity?)

                expandTabLayout()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // -1 means no page was ever saved. The fallback is the "all" page (1) when
        // MATeamsCache.projects is empty, otherwise "my" (0).
        var defaultPosition: Int = mPrefs!!.getInt("dept_filter", -1)

        if (defaultPosition == -1) {
            defaultPosition = (if (MATeamsCache.projects.isEmpty()) 1 else 0)
        }

        // isAll and isMy override the saved page. Otherwise the saved value is used, or
        // defaultPosition if none exists. With a single guest page, ViewPager clamps an index of 1
        // to the last page.
        binding.viewpager.setCurrentItem(
            if (isAll) {
                1
            } else if (isMy) {
                0
            } else {
                mPrefs!!.getInt("dept_filter", defaultPosition)
            }
        )
    }

    /**
     * Updates the in-memory category and persists it synchronously with commit; a null ID removes
     * the stored key.
     */
    override fun setFilterCatId(selectedCategoryID: String?) {
        Cache.selectedDepartmentCategoryID = selectedCategoryID
        val sharedPreferences = SettingPreferencesUtility.get(
            instance.get() as Context
        )
        val editor = sharedPreferences.edit()
        editor.putString("selected_department_category_id", selectedCategoryID)
        editor.commit()
    }

    /**
     * Feed filter strings have no effect on this screen.
     */
    override fun setFilterCatIdFromFilter(feedFilter: String?) {
    }

    /**
     * Acts only at exactly two icons or when forced. It gathers the universal menu items under the
     * teams label into allIcons and returns whether showMoreDialog displayed them, or false when
     * skipped.
     */
    private fun addMoreMenu(addForce: Boolean): Boolean {
        if (iconList.size == 2 || addForce) {
            val allIcons: ArrayList<HeaderIconModel> = ArrayList()
            HeaderIconUtility.addUniversalMenuItems(
                iconList,
                allIcons,
                getString(R.string.str_header_teams),
                "team",
                instance.get()!! as BaseActivity
            )
            return HeaderIconUtility.showMoreDialog(allIcons, headerBar!!, instance.get()!! as BaseActivity)
        }
        return false
    }

    override fun searchOnServer(query: String) {
        // net call here
        RecentCache.recentlySearchHints.add(query)
        RequestUtility.sendSearchProjectRequest(
            Utility.getTeamType(this@DepartmentListViewKt.whichTeam), query,
            this@DepartmentListViewKt.currentFragment.getParentActivity(),
            instance.get() as Context?,
            false
        )
        // The search fragment is found by tag; when it is not attached, no "searching on server"
        // hint is shown.
        val f: Fragment? = supportFragmentManager.findFragmentByTag(
            "SearchTeamFragment"
        )
        if (f != null) (f as SearchTeamFragment).setServerSearchingHint()

    }
}
