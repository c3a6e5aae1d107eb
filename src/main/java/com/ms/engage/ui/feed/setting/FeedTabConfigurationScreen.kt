/*
 * Hosts the screen where the user sets up primary and secondary feed tabs as two pages of a view
 * pager, switched by a pair of header buttons. On creation it asks for the feed configuration, and
 * the reply comes back through cacheModified, which posts a message that handleUI turns into a
 * list refresh on the visible page. Button taps and page swipes both go through selectTeamTab or
 * selectPeopleTab, so the button styling always matches the page. The dirty flag set through
 * UpdateCount decides on exit whether the configuration is saved and RESULT_OK is returned.
 */
package com.ms.engage.ui.feed.setting

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.databinding.FeedTabConfiScreenBinding
import com.ms.engage.ui.ProgressDialogHandler
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.MAToolBar
import java.lang.ref.WeakReference
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

class FeedTabConfigurationScreen : EngageBaseActivity() , UpdateCount{

    lateinit var headerBar: MAToolBar

    private var _binding: FeedTabConfiScreenBinding?= null
    /**
     * Throws if read before onMAMCreate inflates the layout, so any method that uses the views
     * must run after that point.
     */
    val binding: FeedTabConfiScreenBinding get() = _binding!!
    private lateinit var pagerAdapter: ViewPagerAdapter
    private var dirty = false
    /**
     * The other methods pass instance.get() rather than this, so the reference must be set before
     * any of them runs.
     */
    lateinit var instance: WeakReference<FeedTabConfigurationScreen>
    public override fun onMAMCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onMAMCreate so the reference already exists if the base class
        // calls back into this screen during its own setup.
        instance = WeakReference(this)
        super.onMAMCreate(savedInstanceState)
        _binding = FeedTabConfiScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupHeader()
        // The reply arrives in cacheModified, and the header progress loader shown next is hidden
        // only in handleUI.
        RequestUtility.getFeedConfiguration(instance.get())
        headerBar.showProgressLoaderInUI()
        show(binding.teamPeopleSelectorLayout.root)
        hide(binding.progressBar)
        setupViewPager()
        updateTabColors()
        // Swipe-to-refresh is turned off, so the configuration is loaded only by the request
        // above.
        binding.swipeRefreshLayout.isEnabled = false

    }

    private fun setupHeader() {
        headerBar = MAToolBar(instance.get(), binding.toolBar)
        headerBar.setActivityName(getString(R.string.str_configure_tabs), instance.get(), true)
        // Runs before setupViewPager has created pagerAdapter, which is why updatedHeaderCount
        // checks isInitialized before it reaches a fragment.
        updatedHeaderCount()
        binding.teamPeopleSelectorLayout.selectTeamBtn.setOnClickListener { selectTeamTab(it) }
        binding.teamPeopleSelectorLayout.selectPeopleBtn.setOnClickListener { selectPeopleTab(it) }
    }

    /**
     * Restores the primary styling through updateTabColors and recomputes both counts before
     * moving the pager to the first page.
     */
    private fun selectTeamTab(v: View) {
        updatedHeaderCount()
        updateTabColors()
        binding.viewpager.currentItem = 0
    }

    /**
     * Each background is reloaded from resources and cast to LayerDrawable, so both selector
     * drawables must be layer lists with layers named layer1 and layer2. Otherwise the cast or the
     * layer lookup fails at run time.
     */
    private fun selectPeopleTab(v: View) {
        binding.teamPeopleSelectorLayout.selectTeamBtn.background = ContextCompat.getDrawable(binding.teamPeopleSelectorLayout.selectTeamBtn.context, R.drawable.team_selector_bg_unselected)
        binding.teamPeopleSelectorLayout.selectTeamBtn.setTextColor(ContextCompat.getColor(binding.teamPeopleSelectorLayout.selectPeopleBtn.context, R.color.compose_tab_selected))
        val teamButtonBackground = binding.teamPeopleSelectorLayout.selectTeamBtn.background as LayerDrawable
        teamButtonBackground.findDrawableByLayerId(R.id.layer1).setColorFilter(KUtility.geColorFilter(ContextCompat.getColor(binding.teamPeopleSelectorLayout.selectTeamBtn.context, R.color.compose_tab_selected), BlendModeCompat.SRC_IN))
        teamButtonBackground.findDrawableByLayerId(R.id.layer2).setColorFilter(KUtility.geColorFilter(ContextCompat.getColor(binding.teamPeopleSelectorLayout.selectTeamBtn.context, R.color.compose_tab_unselected), BlendModeCompat.SRC_IN))
        binding.teamPeopleSelectorLayout.selectPeopleBtn.setTextColor(Color.WHITE)
        binding.teamPeopleSelectorLayout.selectPeopleBtn.background = ContextCompat.getDrawable(baseContext, R.drawable.people_selector_bg_selected)
        val peopleButtonBackground = binding.teamPeopleSelectorLayout.selectPeopleBtn.background as LayerDrawable
        peopleButtonBackground.findDrawableByLayerId(R.id.layer1).setColorFilter(KUtility.geColorFilter(ContextCompat.getColor(binding.teamPeopleSelectorLayout.selectTeamBtn.context, R.color.compose_tab_selected), BlendModeCompat.SRC_IN))
        peopleButtonBackground.findDrawableByLayerId(R.id.layer2).setColorFilter(KUtility.geColorFilter(ContextCompat.getColor(binding.teamPeopleSelectorLayout.selectTeamBtn.context, R.color.compose_tab_selected), BlendModeCompat.SRC_IN))
        binding.viewpager.currentItem = 1
        // The resource flags replace the default text colour of the unselected primary button, and
        // the first matching branch wins.
        if(resources.getBoolean(R.bool.isLeapApp) ||
            resources.getBoolean(R.bool.isColgateApp) ||
            resources.getBoolean(R.bool.showComposeTabSelectionWhite)) {
            binding.teamPeopleSelectorLayout.selectTeamBtn.setTextColor(ContextCompat.getColor(baseContext, R.color.ack_done_color))
        } else if(resources.getBoolean(R.bool.isAlteon)) {
            binding.teamPeopleSelectorLayout.selectTeamBtn.setTextColor(ContextCompat.getColor(baseContext, R.color.home_text_color))
        }
    }

    /**
     * Mirrors selectPeopleTab: the primary button gets the selected background and white text, and
     * the secondary button gets the unselected look.
     */
    private fun updateTabColors() {
        binding.teamPeopleSelectorLayout.selectTeamBtn.background = ContextCompat.getDrawable(binding.teamPeopleSelectorLayout.selectTeamBtn.context, R.drawable.team_selector_bg_selected)
        binding.teamPeopleSelectorLayout.selectTeamBtn.setTextColor(ContextCompat.getColor(binding.teamPeopleSelectorLayout.selectTeamBtn.context, R.color.compose_tab_selected))
        val teamButtonBackground = binding.teamPeopleSelectorLayout.selectTeamBtn.background as LayerDrawable
        teamButtonBackground.findDrawableByLayerId(R.id.layer1).setColorFilter(KUtility.geColorFilter(ContextCompat.getColor(binding.teamPeopleSelectorLayout.selectTeamBtn.context, R.color.compose_tab_selected), BlendModeCompat.SRC_IN))
        teamButtonBackground.findDrawableByLayerId(R.id.layer2).setColorFilter(KUtility.geColorFilter(ContextCompat.getColor(binding.teamPeopleSelectorLayout.selectTeamBtn.context, R.color.compose_tab_selected), BlendModeCompat.SRC_IN))
        // Replaces the text colour set a few lines above, so the selected primary button ends up
        // white.
        binding.teamPeopleSelectorLayout.selectTeamBtn.setTextColor(Color.WHITE)
        binding.teamPeopleSelectorLayout.selectPeopleBtn.background = ContextCompat.getDrawable(binding.teamPeopleSelectorLayout.selectPeopleBtn.context, R.drawable.people_selector_bg_unselected)
        binding.teamPeopleSelectorLayout.selectPeopleBtn.setTextColor(ContextCompat.getColor(binding.teamPeopleSelectorLayout.selectPeopleBtn.context, R.color.compose_tab_selected))
        val peopleButtonBackground = binding.teamPeopleSelectorLayout.selectPeopleBtn.background as LayerDrawable
        peopleButtonBackground.findDrawableByLayerId(R.id.layer1).setColorFilter(KUtility.geColorFilter(ContextCompat.getColor(binding.teamPeopleSelectorLayout.selectTeamBtn.context, R.color.compose_tab_selected), BlendModeCompat.SRC_IN))
        peopleButtonBackground.findDrawableByLayerId(R.id.layer2).setColorFilter(KUtility.geColorFilter(ContextCompat.getColor(binding.teamPeopleSelectorLayout.selectTeamBtn.context, R.color.compose_tab_unselected), BlendModeCompat.SRC_IN))
        if(resources.getBoolean(R.bool.isLeapApp) ||
            resources.getBoolean(R.bool.isColgateApp) ||
            resources.getBoolean(R.bool.showComposeTabSelectionWhite)) {
            binding.teamPeopleSelectorLayout.selectPeopleBtn.setTextColor(ContextCompat.getColor(baseContext, R.color.ack_done_color))
        } else if(resources.getBoolean(R.bool.isAlteon)) {
            binding.teamPeopleSelectorLayout.selectPeopleBtn.setTextColor(ContextCompat.getColor(baseContext, R.color.home_text_color))
        }
    }

    private fun setupViewPager() {
        // The order of the addFragment calls fixes the page positions: index 0 is primary and
        // index 1 is secondary, which the button handlers and the page listener rely on.
        pagerAdapter = ViewPagerAdapter(supportFragmentManager)
        pagerAdapter.addFragment(PrimaryConfigurationFragment(), getString(R.string.str_primary))
        pagerAdapter.addFragment(SecondaryConfigurationFragment(), getString(R.string.str_secondary))
        MAThemeUtil.setViewThemeDarkBackground(binding.teamPeopleSelectorLayout.root)
        binding.viewpager.adapter = pagerAdapter
        binding.viewpager.addOnPageChangeListener(ViewPagerPageChangeListener())
    }

    public override fun cacheModified(transaction: MTransaction?): MResponse {
        // The base class handles the transaction first. This screen acts only when the response is
        // marked unhandled and the request type is 583.
        val response: MResponse = super.cacheModified(transaction)
        val requestType = transaction!!.requestType
        if (!response.isHandled) {
            if (response.isError) {
                ProgressDialogHandler.dismiss(this, "DIALOG")
                var errorString = response.errorString
                if(response.code != null && response.code.trim { it <= ' ' }.isNotEmpty()) {
                    // A response code of 1003, compared without regard to case, clears the error
                    // text, so the message posted below carries a null string.
                    if(response.code.equals("1003", ignoreCase = true)) {
                        errorString = null
                    }
                }
                if (requestType == 583) {
                    // Posts what=1 with status 4 for the failure case; handleUI then only hides
                    // the loader.
                    mHandler.sendMessage(mHandler.obtainMessage(1, requestType, 4, errorString))
                 } else super.cacheModified(transaction)
            } else {
                if (requestType == 583) {
                    // Success is posted as status 3 together with the transaction's extra info,
                    // and handleUI responds by refreshing the current page.
                    mHandler.sendMessage(mHandler.obtainMessage(1, requestType, 3, transaction.extraInfo))
                } else {
                    super.cacheModified(transaction)
                }
            }
        } else {
            super.cacheModified(transaction)
        }
        return response
    }

    override fun handleUI(msg: Message?) {
        // arg1 carries the request type and arg2 carries the status that cacheModified put into
        // the message.
        val requestType = msg!!.arg1
        val responseStatus = msg.arg2
        if(msg.what == 1) {
             when (requestType) {
                583 -> {
                    headerBar.hideProgressLoaderInUI()
                    // Only the page currently shown is refreshed, and the cast requires every page
                    // to be a BaseFeedConfigFragment.
                    if (responseStatus == 3) {
                        (pagerAdapter.getItem(binding.viewpager.currentItem) as BaseFeedConfigFragment).setListData()
                        updatedHeaderCount()
                    }
                }
                else -> super.handleUI(msg)
            }
        } else super.handleUI(msg)
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state,
     * while the page next to it stays started.
     */
    inner class ViewPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * fragments and titles are parallel lists filled only through addFragment, so the same
         * index names the same page in both.
         */
        private val fragments = ArrayList<Fragment>()
        private val titles = ArrayList<String>()
        internal fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }
        override fun getCount() = fragments.size

        /**
         * Returns the instance held in the list, which instantiateItem keeps in step with the pager,
         * so handleUI and updatedHeaderCount reach that same object.
         */
        override fun getItem(position: Int) = fragments[position]

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as Fragment
            // After the activity is recreated, the fragment manager may hand back a restored
            // fragment rather than the one added in setupViewPager, so the list entry is replaced
            // to keep it pointing at the live instance.
            fragments[position] = fragment
            return fragment
        }

        override fun getPageTitle(position: Int) = titles[position]
    }

    /**
     * Set through the UpdateCount interface; handleBack reads the flag to decide whether to save.
     */
    override fun setDirty(isDirty: Boolean) {
        dirty = isDirty
    }

    override fun isDirty(): Boolean {
        return dirty
    }

    private fun handleBack() {
        val returnIntent = Intent()
        // Returns RESULT_OK and starts a save request only when something changed; otherwise
        // returns RESULT_CANCELED, and the activity finishes in both cases.
        if (isDirty()) {
            setResult(Activity.RESULT_OK, returnIntent)
            RequestUtility.saveFeedConfiguration(instance.get())
        }else
            setResult(Activity.RESULT_CANCELED, returnIntent)
        isActivityPerformed = true
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so the default back handling never runs and
        // handleBack is the only exit path.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home arrow takes the same exit as the back key, and the item is still passed
        // on to the base class.
        if (item.itemId == android.R.id.home) {
            handleBack()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun updatedHeaderCount() {
        // The counts come from the shared Cache lists. With three primary items the suffix is
        // "(3)", giving the primary label, a space and "(3)"; with none, the suffix is empty and
        // the label keeps a trailing space.
        val primaryPostFixCount = if (Cache.primaryConfigItems.size != 0) "(" + Cache.primaryConfigItems.size + ")" else ""
        val secondaryPostFixCount = if (Cache.secondaryConfigItems.size != 0) "(" + Cache.secondaryConfigItems.size + ")" else ""
        binding.teamPeopleSelectorLayout.selectTeamBtn.text = getString(R.string.str_primary) + " " + primaryPostFixCount
        binding.teamPeopleSelectorLayout.selectPeopleBtn.text = getString(R.string.str_secondary) + " " + secondaryPostFixCount
        if (::pagerAdapter.isInitialized) {
            (pagerAdapter.getItem(binding.viewpager.currentItem) as BaseFeedConfigFragment).updateEmpty()
        }
    }

    /** Keeps the primary and secondary buttons in step when the pages are swiped. */
    inner class ViewPagerPageChangeListener : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            // Position 0 is the primary page and any other position is the secondary page. A
            // button tap that changes the page fires this listener too, so the same select method
            // runs twice, applying the same styling both times.
            if (position == 0) selectTeamTab(binding.viewpager) else selectPeopleTab(binding.viewpager)
        }
    }

    companion object {
        @JvmStatic
        fun onTeamButtonClick(screen: FeedTabConfigurationScreen, view: View) = screen.selectTeamTab(view)
        @JvmStatic
        fun onPeopleButtonClick(screen: FeedTabConfigurationScreen, view: View) = screen.selectPeopleTab(view)
    }
}
