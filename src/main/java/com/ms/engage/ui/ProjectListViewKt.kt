/*
 * Shows the project list screen as a TeamBaseView specialised with the "PRJ" team type. It fills
 * the header bar with filter, add, chat and notification actions, and records each one in iconList
 * so that crowded headers move extra actions into a "more" menu. It also runs project searches on
 * the server and stores the chosen category in Cache.selectedProjectCategoryID and, optionally, in
 * preferences. A ViewPager holds the My and All tabs and remembers the selected tab in mPrefs
 * under "project_filter". The Back key returns to the configured landing page.
 */
package com.ms.engage.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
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
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.SettingPreferencesUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.widget.MAToolBar
import com.ms.engage.widget.menudrawer.MenuDrawer

open class ProjectListViewKt : TeamBaseView() {

  private var moreOptionsPopup12: PopupWindow? = null

  /**
   * Exposes the private popup field unchanged, with no extra logic in the getter or setter.
   */
  var moreOptionsPopup: PopupWindow?
    get() = moreOptionsPopup12
    set(morePopup) {
      moreOptionsPopup12 = morePopup
    }

  /**
   * Builds the universal menu items and shows the more dialog, but only when exactly two icons are
   * present or when forced. It returns the dialog's result, or false without touching the header.
   */
  private fun addMoreMenu(forceMenu : Boolean): Boolean{
    if(iconList.size == 2 || forceMenu) {
      val menuList = ArrayList<HeaderIconModel>()
      HeaderIconUtility.addUniversalMenuItems(iconList, menuList, getString(R.string.str_header_teams), "team",
          getInstance().get()!!
      )
      return HeaderIconUtility.showMoreDialog(menuList, headerBar!!, getInstance().get()!!)
    }
    return false
  }
  /**
   * Holds string tags for the header actions, rebuilt on every updateHeaderBar call. Its size
   * decides when the more menu appears.
   */
  val iconList = ArrayList<String>()
  override fun updateHeaderBar()
  {
    headerBar!!.setActivityName(ConfigurationCache.ProjectLabel, getInstance().get(), false, false, true)
    // The header is cleared first so repeated calls don't stack duplicate actions.
    headerBar!!.removeAllActionViews()
    iconList.clear()
    if(!Engage.isGuestUser) {
      headerBar!!.setTextAwesomeButtonAction(R.drawable.feed_filter, R.string.far_fa_filter, getInstance().get())
      iconList.add("FILTER")
      if (AppManager.canCreateProject) {
        headerBar!!.setTextAwesomeButtonAction(R.drawable.action_add, R.string.far_fa_plus_circle, getInstance().get())
        iconList.add("ADD_CO_WORKER")
      }
    }
    // The chat and notification icons are each added only if the addMoreMenu call just before
    // returned false. For a non-guest who may create projects, FILTER and ADD_CO_WORKER make two
    // icons, so the more menu is tried before the chat icon.
    if(!addMoreMenu(false)) {
      if (headerBar!!.setWhatsNewIcon(getInstance().get(), Cache.allUnreadNotifyCount, MAConversationCache.convUnreadCount)) {
        iconList.add("Chat")
      }
    }
    if(!addMoreMenu(false)) {
      if(headerBar!!.showNotificationIcon(getInstance().get())){
        iconList.add("NOTIFICATION")
      }
    }
    // With fewer than three icons and Solr-based search, the more menu is shown regardless of the
    // two-icon rule.
    if(iconList.size < 3 && ConfigurationCache.isSolrBaseSearch){
      addMoreMenu(true)
    }
  }

  /**
   * Records the query as a recent hint and sends the search for this screen's team type. It then
   * tells a SearchTeamFragment that is already showing to display the server-searching hint; if
   * none is showing, nothing happens.
   */
  override fun searchOnServer(query: String) {
    RecentCache.recentlySearchHints.add(query)
    RequestUtility.sendSearchProjectRequest(Utility.getTeamType(whichTeam), query, getInstance().get(), getInstance().get(), false)
    val searchResultFragment = supportFragmentManager.findFragmentByTag("SearchTeamFragment") as SearchTeamFragment?
    searchResultFragment?.setServerSearchingHint()
  }

  override fun onMAMNewIntent(getINew: Intent?) {
    super.onMAMNewIntent(getINew)
    Log.d("", "onNewIntent " + getINew)
  }

  override fun getFilterCatID(): String {
    val extras = intent.extras
    // ProjectFilterList screens read their category from the intent, defaulting to "0". Every
    // other screen uses the shared cached id.
    return if (this is ProjectFilterList && extras != null)
      extras.getString("prjCatFilter", "0")
    else
      Cache.selectedProjectCategoryID
  }

  override fun getHintText(): String {
    var txt = getString(R.string.str_search_in)
    txt += " " + ConfigurationCache.ProjectLabel

    (findViewById<View>(R.id.filter_edit_text) as TextView).text = txt
    return txt
  }

  override fun setFilterCatIdFromFilter(selectedProjectCategoryID: String?) {
    // Updates memory only; setFilterCatId below also persists the value.
    Cache.selectedProjectCategoryID = selectedProjectCategoryID
  }

  override fun setFilterCatId(selectedCategoryID: String?) {
    Cache.selectedProjectCategoryID = selectedCategoryID
    val settings = SettingPreferencesUtility.get(this)
    val prefEditor = settings.edit()
    prefEditor.putString("selected_project_category_id", selectedCategoryID)
    // commit writes the preference synchronously, unlike the apply used for the page index.
    prefEditor.commit()
  }

  override val whichTeam: String
    get() = "PRJ"

  override fun setupViewPager() {
    val adapter = ViewPagerAdapter(supportFragmentManager)
    adapterPager = adapter
    val args = Bundle()
    val myPro : Fragment = MyProjectFragment()
    myPro.arguments = args
    adapterPager.addFragment(myPro, String.format(getString(R.string.str_my_per), ConfigurationCache.ProjectPluralName))
    // Guests get only the My tab and a hidden tab strip, so the pager has one page.
    if(!Engage.isGuestUser) {
      val allPro = AllProjectFragment()
      allPro.arguments = args
      adapterPager.addFragment(allPro, String.format(getString(R.string.str_all_post), ConfigurationCache.ProjectPluralName))
    } else {
      val tab = binding.tabLayout.tabs
      tab.hide()
    }
    binding.viewpager.adapter = adapterPager
    binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}

      override fun onPageSelected(arg0: Int) {
        // Saves the selected page so the next setupViewPager restores it.
        val editor = mPrefs!!.edit()
        editor.putInt("project_filter", arg0)
        editor.apply()
        Utility.hideKeyboard(instance.get() as Activity)
        expandTabLayout()
      }

      override fun onPageScrollStateChanged(arg0: Int) {}
    })
    var setMy = mPrefs!!.getInt("project_filter", -1)
    // A value of -1 means no saved choice. The pager then opens All (1) when MATeamsCache.projects
    // is empty, and My (0) otherwise.
    if (setMy == -1) {
      setMy = (if (MATeamsCache.projects.isEmpty()) 1 else 0)
    }
    // The isAll and isMy flags override the saved or default page.
    binding.viewpager.currentItem = if (isAll) 1 else if (isMy) 0 else setMy
  }

  public override fun onKeyDown(keyCode: Int, getEvent: KeyEvent): Boolean {
    when (keyCode) {
      KeyEvent.KEYCODE_HOME -> {
        if (!showExitDialog()) {
          exitApp()
        }
      }
      KeyEvent.KEYCODE_BACK -> {
        val drawerState = mMenuDrawer.drawerState
        // For drawerState 4 or 8 Back closes the menu. Otherwise it finishes the screen, first
        // reselecting the saved landing page when that page isn't PROJECT.
        if (drawerState != 4 && drawerState != 8) {
          if (!landingPage.equals("PROJECT", ignoreCase = true)) {
            val selectedModel = mPrefs!!.getInt("landing_page_index", Constants.DEFAULT_MODEL_POSITION)
            MenuDrawer.setSelectedIndex(selectedModel)
            Utility.setActiveScreenPosition(getInstance().get(), selectedModel)
            isActivityPerformed = true
          }
          finish()
        } else {
          mMenuDrawer.closeMenu()
        }
        // Back is consumed here. HOME falls through to super after its exit handling.
        return true
      }
    }
    return super.onKeyDown(keyCode, getEvent)
  }
}
