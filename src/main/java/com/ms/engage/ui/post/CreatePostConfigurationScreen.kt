/*
 * Shows a template picker with a content tab and, when allowed, an alert tab, driven by the states
 * that `AlertPostTemplateViewModel` emits. `onMAMCreate` inflates the layout, reads the extras,
 * wires the toolbar and the two tab buttons, then collects `model.uiState` while the screen is
 * started. Each `onMAMResume` asks the model for templates. Every Success or Error state rebuilds
 * the pager through `setupViewPager`. `currentPage` carries the selected page across those
 * rebuilds, and `isFromRefresh` keeps the progress bar hidden during swipe refreshes. The tab
 * buttons and the pager are kept in step by hand: selecting a tab restyles both buttons and then
 * moves `viewpager.currentItem`.
 */
package com.ms.engage.ui.post

import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Engage
import com.ms.engage.R
import com.ms.engage.databinding.FeedTabConfiScreenBinding
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.ui.feed.setting.BaseFeedConfigFragment
import com.ms.engage.ui.feed.setting.UpdateCount
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.MAToolBar
import java.lang.ref.WeakReference

/**
 * Implements `UpdateCount` through `updatedHeaderCount`, which relabels the tab buttons and tells
 * the visible page's fragment to re-check its empty state.
 */
class CreatePostConfigurationScreen : EngageBaseActivity(), UpdateCount {
    private var _binding: FeedTabConfiScreenBinding? = null

    /**
     * Throws if read before `onMAMCreate` assigns `_binding`, so no view code may run earlier.
     */
    val binding: FeedTabConfiScreenBinding get() = _binding!!

    /**
     * True only from `onRefresh` until the next `onMAMResume`; while it is true, the Progress
     * state leaves the progress bar hidden because the swipe layout shows its own spinner.
     */
    var isFromRefresh = false
    var isProject = false
    var projectId = ""
    /**
     * Last position reported by the pager's page-change listener; `setupViewPager` reads it to
     * restore the second tab after a rebuild.
     */
    var currentPage = 0
    private lateinit var pagerAdapter: ViewPagerAdapter
    /**
     * Assigned at the start of `onMAMCreate`, before `initViews` dereferences it to obtain the
     * activity for the toolbar.
     */
    lateinit var instance: WeakReference<CreatePostConfigurationScreen>
    private var dirty = false

    override fun isDirty() = dirty

    override fun setDirty(isDirty: Boolean) {
        dirty = isDirty
    }

    /**
     * Created on first access, scoped to this activity through `ViewModelProvider(this)`.
     */
    val model: AlertPostTemplateViewModel by lazy {
        ViewModelProvider(this).get(AlertPostTemplateViewModel::class.java)
    }

    /**
     * The back key is routed to `handleBack` and reported as consumed, so the default back
     * handling in super never runs; every other key goes to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        var b = false
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                handleBack()
                b = true
            }
        }
        return if (b) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    lateinit var headerBar: MAToolBar
    override fun onMAMCreate(savedInstanceState: Bundle?) {
        instance = WeakReference(this)
        super.onMAMCreate(savedInstanceState)
        _binding = FeedTabConfiScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // When extras are missing, `projectId` stays "" and `isProject` stays false.
        if (intent != null && intent.extras != null) {
            projectId = intent.extras!!.getString("projectId", "")
            isProject = intent.extras!!.getBoolean("isProject", false)
        }

        initViews()
        MAThemeUtil.setProgressBarColor(binding.progress)

        UiUtility.setSwipeRefreshLayoutColor(binding.swipeRefreshLayout, this)
        binding.swipeRefreshLayout.setOnRefreshListener { onRefresh() }

        // `launchWhenStarted` suspends collection while the screen is stopped, and every emitted
        // state then drives the progress bar, tabs and pager.
        lifecycleScope.launchWhenStarted {
            model.uiState.collect { it ->
                when (it) {
                    is AlertListState.Progress -> {
                        // Only non-refresh loads show the progress bar.
                        if (!this@CreatePostConfigurationScreen.isFromRefresh) {
                            binding.progressBar.show()
                        }
                    }
                    is AlertListState.Error -> {
                        binding.progressBar.hide()
                        // The pager is still built on Error, so the content tab appears even when
                        // loading failed; whether the alert tab appears depends on what is already
                        // in the cache.
                        this@CreatePostConfigurationScreen.setupViewPager()
                        binding.swipeRefreshLayout.isRefreshing = false
                    }
                    is AlertListState.Success -> {
                        binding.progressBar.hide()
                        // The tabs are restyled to the content-selected look before the pager is
                        // rebuilt; `setupViewPager` may then switch to the second tab.
                        this@CreatePostConfigurationScreen.updateTabColors()
                        this@CreatePostConfigurationScreen.setupViewPager()
                        binding.swipeRefreshLayout.isRefreshing = false
                    }
                    AlertListState.EMPTY -> {}
                }
            }
        }
    }

    override fun onMAMResume() {
        super.onMAMResume()
        // Every resume reloads the templates as a non-refresh load, so the progress bar is shown
        // again.
        isFromRefresh = false
        model.getAlertTemplate()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            handleBack()
        }
        // After handling home, the result from super is still returned.
        return super.onOptionsItemSelected(item)
    }

    private fun handleBack() {
        isActivityPerformed = true
        finish()
    }

    private fun initViews() {
        // The cast succeeds because `instance` is set earlier in `onMAMCreate` and refers to this
        // activity.
        headerBar = MAToolBar(instance.get() as AppCompatActivity, binding.toolBar)
        headerBar.setActivityName(
            getString(R.string.str_select_a_template),
            instance.get() as AppCompatActivity, true, true
        )
        // Here `pagerAdapter` is not yet initialized, so only the button labels are set.
        updatedHeaderCount()
        binding.teamPeopleSelectorLayout.selectTeamBtn.setOnClickListener {
            onTeamTabClick(it)}

        binding.teamPeopleSelectorLayout.selectPeopleBtn.setOnClickListener {
            onPeopleTabClick(it)
        }
    }

    override fun updatedHeaderCount() {
        with (binding) {
            teamPeopleSelectorLayout.selectTeamBtn.text = getString(R.string.str_content)
            teamPeopleSelectorLayout.selectPeopleBtn.text =
                getString(R.string.str_alert_label)

            // Needed because `initViews` calls this before any state has built the adapter; once
            // the adapter exists, the current page's fragment is cast to `BaseFeedConfigFragment`,
            // and the call throws if it is another type.
            if (this@CreatePostConfigurationScreen::pagerAdapter.isInitialized) {
                (pagerAdapter.getItem(viewpager.currentItem) as BaseFeedConfigFragment).updateEmpty()
            }
        }
    }

    fun onRefresh() {
        isFromRefresh = true
        // `isFromRefresh` is true here, so the model receives true.
        model.getAlertTemplate(isFromRefresh)
    }

    //Applying color changes to tabs
    internal fun updateTabColors() {
        // Applies the first-tab-selected look: selected background and layer tints on the first
        // button, unselected background on the second button.
        binding.teamPeopleSelectorLayout.selectTeamBtn.setBackground(
            ContextCompat.getDrawable(
                binding.teamPeopleSelectorLayout.selectTeamBtn.context,
                R.drawable.team_selector_bg_selected
            )
        )
        binding.teamPeopleSelectorLayout.selectTeamBtn.setTextColor(
            ContextCompat.getColor(
                binding.teamPeopleSelectorLayout.selectTeamBtn.context,
                R.color.compose_tab_selected
            )
        )

        // The background must be a layer drawable containing `layer1` and `layer2`; otherwise the
        // cast or the `colorFilter` assignment throws.
        var shape =
            binding.teamPeopleSelectorLayout.selectTeamBtn.background as LayerDrawable
        var layer1 = shape.findDrawableByLayerId(R.id.layer1)
        // With SRC_IN, the layer's pixels are replaced by the tint colour while its alpha is kept,
        // so only the shape of the layer survives.
        layer1.colorFilter = KUtility.geColorFilter(
            ContextCompat.getColor(
                binding.teamPeopleSelectorLayout.selectTeamBtn.context, R.color.compose_tab_selected
            ), BlendModeCompat.SRC_IN
        )
        var layer2 = shape.findDrawableByLayerId(R.id.layer2)
        layer2.colorFilter = KUtility.geColorFilter(
            ContextCompat.getColor(
                binding.teamPeopleSelectorLayout.selectTeamBtn.context, R.color.compose_tab_selected
            ), BlendModeCompat.SRC_IN
        )

        binding.teamPeopleSelectorLayout.selectPeopleBtn.setBackground(
            ContextCompat.getDrawable(
                binding.teamPeopleSelectorLayout.selectPeopleBtn.context,
                R.drawable.people_selector_bg_unselected
            )
        )
        // Replaces the text colour set a few lines above, so the first button ends with this
        // value.
        binding.teamPeopleSelectorLayout.selectTeamBtn.setTextColor(-0x1)

        binding.teamPeopleSelectorLayout.selectPeopleBtn.setTextColor(
            ContextCompat.getColor(
                binding.teamPeopleSelectorLayout.selectPeopleBtn.context, R.color.compose_tab_selected
            )
        )
        shape =
            binding.teamPeopleSelectorLayout.selectPeopleBtn.background as LayerDrawable
        // On the second button, `layer1` uses the selected colour and `layer2` the unselected
        // colour, which gives that button its unselected look.
        layer1 = shape.findDrawableByLayerId(R.id.layer1)
        layer1.colorFilter = KUtility.geColorFilter(
            ContextCompat.getColor(
                binding.teamPeopleSelectorLayout.selectTeamBtn.context, R.color.compose_tab_selected
            ), BlendModeCompat.SRC_IN
        )
        layer2 = shape.findDrawableByLayerId(R.id.layer2)
        layer2.colorFilter = KUtility.geColorFilter(
            ContextCompat.getColor(
                binding.teamPeopleSelectorLayout.selectTeamBtn.context, R.color.compose_tab_unselected
            ), BlendModeCompat.SRC_IN
        )

        // These build flags override the second button's text colour; with none of them set, it
        // stays `compose_tab_selected`.
        if (resources.getBoolean(R.bool.isLeapApp) || resources.getBoolean(R.bool.isColgateApp)) {
            binding.teamPeopleSelectorLayout.selectPeopleBtn.setTextColor(
                ContextCompat.getColor(
                    baseContext, R.color.ack_done_color
                )
            )
        } else if (resources.getBoolean(R.bool.isAlteon)) {
            binding.teamPeopleSelectorLayout.selectPeopleBtn.setTextColor(
                ContextCompat.getColor(
                    baseContext, R.color.home_text_color
                )
            )
        }
    }

    /**
     * Entry points used by the button listeners and by the companion wrappers.
     */
    fun onTeamTabClick(v: View) {
        selectTeamTab(v)
    }

    fun onPeopleTabClick(v: View) {
        selectPeopleTab(v)
    }

    /**
     * The mirror of `updateTabColors` with the roles swapped: first button unselected, second
     * button selected.
     */
    private fun selectPeopleTab(v: View) {
        binding.teamPeopleSelectorLayout.selectTeamBtn.setBackground(
            ContextCompat.getDrawable(
                binding.teamPeopleSelectorLayout.selectTeamBtn.context,
                R.drawable.team_selector_bg_unselected
            )
        )
        binding.teamPeopleSelectorLayout.selectTeamBtn.setTextColor(
            ContextCompat.getColor(
                binding.teamPeopleSelectorLayout.selectPeopleBtn.context, R.color.compose_tab_selected
            )
        )

        var shape =
            binding.teamPeopleSelectorLayout.selectTeamBtn.background as LayerDrawable
        var layer1 = shape.findDrawableByLayerId(R.id.layer1)
        layer1.colorFilter = KUtility.geColorFilter(
            ContextCompat.getColor(
                binding.teamPeopleSelectorLayout.selectTeamBtn.context, R.color.compose_tab_selected
            ), BlendModeCompat.SRC_IN
        )
        var layer2 = shape.findDrawableByLayerId(R.id.layer2)
        layer2.colorFilter = KUtility.geColorFilter(
            ContextCompat.getColor(
                binding.teamPeopleSelectorLayout.selectTeamBtn.context, R.color.compose_tab_unselected
            ), BlendModeCompat.SRC_IN
        )

        // Same text-colour value that the first button gets when it is selected.
        binding.teamPeopleSelectorLayout.selectPeopleBtn.setTextColor(-0x1)
        binding.teamPeopleSelectorLayout.selectPeopleBtn.setBackground(
            ContextCompat.getDrawable(
                baseContext, R.drawable.people_selector_bg_selected
            )
        )

        shape =
            binding.teamPeopleSelectorLayout.selectPeopleBtn.background as LayerDrawable
        layer1 = shape.findDrawableByLayerId(R.id.layer1)
        layer1.colorFilter = KUtility.geColorFilter(
            ContextCompat.getColor(
                binding.teamPeopleSelectorLayout.selectTeamBtn.context, R.color.compose_tab_selected
            ), BlendModeCompat.SRC_IN
        )
        layer2 = shape.findDrawableByLayerId(R.id.layer2)
        layer2.colorFilter = KUtility.geColorFilter(
            ContextCompat.getColor(
                binding.teamPeopleSelectorLayout.selectTeamBtn.context, R.color.compose_tab_selected
            ), BlendModeCompat.SRC_IN
        )

        // If the adapter has only one page, `ViewPager` clamps this index to 0.
        binding.viewpager.currentItem = 1
        // The same build flags override the now-unselected first button's text colour.
        if (resources.getBoolean(R.bool.isLeapApp) || resources.getBoolean(R.bool.isColgateApp)) {
            binding.teamPeopleSelectorLayout.selectTeamBtn.setTextColor(
                ContextCompat.getColor(
                    baseContext, R.color.ack_done_color
                )
            )
        } else if (resources.getBoolean(R.bool.isAlteon)) {
            binding.teamPeopleSelectorLayout.selectTeamBtn.setTextColor(
                ContextCompat.getColor(
                    baseContext, R.color.home_text_color
                )
            )
        }
    }

    private fun selectTeamTab(v: View) {
        // Reuses the full restyle from `updateTabColors`, then shows page 0.
        updateTabColors()
        binding.viewpager.currentItem = 0
    }

    /**
     * Runs on every Success or Error state and builds a new adapter each time.
     */
    private fun setupViewPager() {
        binding.teamPeopleSelectorLayout.root.show()
        pagerAdapter = ViewPagerAdapter(supportFragmentManager)

        // The tag follows `FragmentPagerAdapter`'s default "android:switcher:<viewId>:<position>"
        // scheme, so a fragment the fragment manager already holds is reused instead of being
        // duplicated.
        val postTemplFrag = supportFragmentManager.findFragmentByTag("android:switcher:${binding.viewpager.id}:0") ?: PostTemplateFragment()
        var args: Bundle = Bundle()
        args.putBoolean("isContent", true)
        // The arguments are replaced on each rebuild; the second fragment is given no arguments
        // here.
        postTemplFrag.arguments = args
        pagerAdapter.addFragment(postTemplFrag, getString(R.string.str_content))


        val isAlertPostEnable = ConfigurationCache.isAlertPostEnabled
        val isAdmin = Engage.isAdmin
        val isIntranetAdmin = Engage.isIntranetAdmin
        // The alert tab is added only when alert posts are enabled, the user is an admin or
        // intranet admin, and the cached alert template list is non-empty. For example, a
        // non-admin gets one page, and the selector is hidden below.
        if (isAlertPostEnable && (isAdmin || isIntranetAdmin) && !Cache.alertPostTemplateList
                .isEmpty()) {
            pagerAdapter.addFragment(
                supportFragmentManager.findFragmentByTag("android:switcher:${binding.viewpager.id}:1") ?: PostTemplateFragment(),
                getString(R.string.str_alert_label)
            )
        }

        MAThemeUtil.setViewThemeDarkBackground(binding.teamPeopleSelectorLayout.root)

        binding.viewpager.adapter = pagerAdapter
        // Cleared first so that repeated rebuilds do not stack listeners on the same pager.
        binding.viewpager.clearOnPageChangeListeners()
        binding.viewpager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                currentPage = position
            }
        })

        // With one page there is nothing to choose between, so the selector is hidden.
        if (pagerAdapter.getCount() == 1) {
            binding.teamPeopleSelectorLayout.root.hide()
        }
        // Keeps both pages attached while switching between them.
        binding.viewpager.offscreenPageLimit = 2
        // Restores the second tab after a rebuild. For example, with `currentPage` = 1, a refresh
        // ends in Success, which styles the first tab; then this block sets page 1 and calls the
        // second button's listener, which runs `selectPeopleTab` to restyle it.
        if (currentPage != 0) {
            binding.viewpager.currentItem = currentPage
            binding.teamPeopleSelectorLayout.selectPeopleBtn.callOnClick()
        }
    }


    /**
     * Keeps `fragments` and `titles` as parallel lists indexed by page position; only the visible
     * page's fragment is resumed.
     */
    inner class ViewPagerAdapter(manager: FragmentManager) :
        FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val fragments = ArrayList<Fragment>()
        private val titles = ArrayList<String>()

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        /**
         * Call order fixes the positions: the first call becomes page 0.
         */
        internal fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }
    }

    /**
     * Static wrappers that let callers reach the instance methods through the class, including
     * from Java.
     */
    companion object {
        @JvmStatic
        fun handleRefresh(screen: CreatePostConfigurationScreen) = screen.onRefresh()
        @JvmStatic
        fun onTeamTabClick(screen: CreatePostConfigurationScreen, view: View) = screen.onTeamTabClick(view)
        @JvmStatic
        fun onPeopleTabClick(screen: CreatePostConfigurationScreen, view: View) = screen.onPeopleTabClick(view)
    }
}
