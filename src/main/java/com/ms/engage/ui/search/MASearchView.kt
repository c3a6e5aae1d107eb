/*
 * Runs a search screen that swaps one fragment in R.id.container between a recent-search list,
 * type-ahead results and web search results, and records which one is shown in `mode`. onMAMCreate
 * reads the module or team scope from the intent extras before init wires up the query field, so
 * the scope is set before any fragment is chosen. Typed text goes through a debounced coroutine
 * flow to onQueryTextChanged, and the keyboard search action goes to onEditorAction.
 * buildSearchKeyParam turns the scope into a query-string piece that the type-ahead and web
 * fragments receive. The "from_side_navigation" extra picks between a collapsed toolbar layout and
 * a full-screen search bar whose cancel closes the screen.
 */
package com.ms.engage.ui.search

import android.app.Activity
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.MAConversationCache
import com.ms.engage.databinding.ActivityMaSearchBinding
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.utils.textChanges
import com.ms.engage.widget.CustomClearEditText
import com.ms.engage.widget.MAToolBar
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

open class MASearchView  : EngageBaseActivity(){
    var moduleKey: String = ""
    var moduleName: String = ""
    private var bindingValue: ActivityMaSearchBinding? = null
    val binding: ActivityMaSearchBinding
        get() = bindingValue!!

    /**
     * Holds this activity for calls that need a context or activity; init dereferences it with !!,
     * so it must be assigned before init runs.
     */
    lateinit  var instance: WeakReference<MASearchView>
    var mode: SearchViewType = SearchViewType.Recent
    var forTeamSearch: Boolean = false
    var forModuleSearch: Boolean = false
    var searchData: String = ""
    companion object {
        /**
         * Shared by every instance through the companion object; it is reset to false in
         * onMAMDestroy.
         */
        var isRecentReqSend = false

        /** The collapsed search bar swaps the toolbar for the search field, as its tap does. */
        @JvmStatic
        fun onSearchContainerClick(screen: MASearchView, view: View) {
            screen.binding.searchContainer.hide()
            screen.binding.toolbar.hide()
            screen.binding.searchLayout.root.show()
        }
    }

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        // Assigned first, since init below reads instance.get()!! and a lateinit read before
        // assignment would throw.
        instance = WeakReference(this)
        super.onMAMCreate(savedInstanceState)
        bindingValue = ActivityMaSearchBinding.inflate(layoutInflater)

        (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        setMenuDrawer(binding.root)
        // Get Key if search is for Module

        if (intent != null) {
            // With a "key" extra, a non-empty key turns on module search and the method returns
            // early, so "search_data" is never read on this path; for example key="feed" makes
            // isFeedModuleSearch true and init opens web search directly.
            if (intent.extras != null && intent.extras!!.containsKey("key")) {
                moduleKey = intent.extras!!.getString("key", "")
                if (moduleKey.isNotEmpty()) forModuleSearch = true
                moduleName = intent.extras!!.getString("moduleName", "")
                forTeamSearch = intent.extras!!.getBoolean("forTeam", false)
                init()

                setupLayoutForIntentMode()
                return
            }else{
                // search_data is only read when there is no "key" extra; a non-empty value makes
                // init and attachWebSearchList search even with an empty query field.
                if (intent.extras != null && intent.extras!!.containsKey("search_data")) {
                    searchData = intent.extras!!.getString("search_data", "")
                }
            }

        }
        init()
        setupLayoutForIntentMode()
    }

    private fun setupLayoutForIntentMode() {
        // Only the presence of the extra is checked, not its value; handleCancel and
        // activateSearch use the same check.
        if(intent.hasExtra("from_side_navigation")){
            binding.searchLayout.root.hide()
            binding.bottomNavigation.show()

            var maToolBar = MAToolBar(this, binding.toolbar)
            maToolBar.setActivityName(getString(R.string.str_search),this,false,false,true)
            binding.searchContainer.show()
            binding.searchContainer.setOnClickListener { view ->
                binding.searchContainer.hide()
                binding.toolbar.hide()
                binding.searchLayout.root.show()
            }
            maToolBar.setWhatsNewIcon(instance.get(), Cache.allUnreadNotifyCount, MAConversationCache.convUnreadCount)

            maToolBar.showNotificationIcon(instance.get())

            Utility.setComposeBtnColor(this, binding.composeLayout.composeBtn)
            binding.composeLayout.composeBtn.show()
            // Touches on the compose button are routed to onTouch below, which plays the press
            // animation and opens the compose dialog.
            binding.composeLayout.composeBtn.setOnTouchListener(this)

        } else {
            binding.searchLayout.root.show()
            binding.toolbar.hide()
            binding.searchContainer.hide()
            binding.bottomNavigation.hide()
            binding.composeLayout.composeBtn.hide()
        }
    }
    private var universalComposeOptions: ArrayList<String>? = null

    override fun onMAMResume() {
        super.onMAMResume()
        focusEditView()
    }

    override fun onMAMDestroy() {
        super.onMAMDestroy()
        // Clears the shared flag so the next screen starts with it false.
        isRecentReqSend = false
    }

    fun init() {
        MAThemeUtil.setEdittextCursorDrawable(binding.searchLayout.editQuery)

        // A module search with a non-blank moduleName gets a hint of the "search in" text, a
        // space, then the name; any other case uses the full network text. searchTextLabel below
        // repeats the same choice.
        binding.searchLayout.editQuery.hint = if (forModuleSearch && !moduleName!!.isBlank()) getString(R.string.str_search_in)+" " + moduleName else getString(R.string.str_search_in_full_nw)

        // Blank text is dropped before the debounce, so only non-blank text that stays unchanged
        // for 300 ms reaches onQueryTextChanged; the collection is tied to lifecycleScope and ends
        // when the activity is destroyed.
        binding.searchLayout.editQuery.textChanges()
            .filterNot { it.isNullOrBlank() }
            .debounce(300)
            .onEach {
                Log.d("onEach", "init: $it")
                onQueryTextChanged(it.toString())
            }.launchIn(lifecycleScope)

        binding.searchLayout.editQuery.setListener(object :
            CustomClearEditText.CustomTouchListener {
            override fun didClearText(v: View?) {

            }

            override fun onEditTextChanged(str: String?) {
                // Clearing the field is handled here instead of in the flow above, which filters
                // out blank text: empty text brings back the recent list unless it is already
                // shown.
                if (str != null && str.length == 0) {
                    if (mode != SearchViewType.Recent) {
                        attachRecentSearchList()
                    }
                }
            }
        })
        binding.searchLayout.editQuery.setOnEditorActionListener { view: TextView, pos: Int, event: KeyEvent? ->
            onEditorAction(
                view,
                pos,
                event
            )
        }
        binding.searchLayout.btnCancel.setTextColor(
            ContextCompat.getColor(
                instance.get()!!,
                R.color.header_bar_title_txt_color
            )
        )
        binding.searchLayout.btnCancel.setOnClickListener { v -> handleCancel(v) }
        // Runs on every layout pass of the tree, so the bottom bar follows the keyboard as it
        // opens and closes.
        binding.searchLayout.editQuery.viewTreeObserver.addOnGlobalLayoutListener {
            updateBottomNavVisibility()
        }

        MAThemeUtil.setViewThemeDarkBackground(binding.collapseToolbar)
        MAThemeUtil.setTextViewColor(binding.searchLayout.searchIcon, ContextCompat.getColor(instance.get()!!,R.color.search_hint_color))

        binding.searchLayout.editQuery.setHintTextColor(ContextCompat.getColor(instance.get()!!,R.color.search_hint_color))
        binding.searchLayout.editQuery.setTextColor(ContextCompat.getColor(instance.get()!!,R.color.search_header_text_color))

        binding.searchTextLabel.setTextColor(ContextCompat.getColor(instance.get()!!,R.color.search_hint_color))
        binding.searchTextLabel.setText(if (forModuleSearch && !moduleName!!.isBlank()) getString(R.string.str_search_in)+" " + moduleName else getString(R.string.str_search_in_full_nw))
        binding.searchLayout.searchContainerBar.background.setColorFilter(
            ContextCompat.getColor(instance.get()!!,R.color.search_bg_color), PorterDuff.Mode.SRC_ATOP
        )
        binding.searchContainer.background.setColorFilter(
            ContextCompat.getColor(instance.get()!!,R.color.search_bg_color), PorterDuff.Mode.SRC_ATOP
        )

        // Chooses the first fragment: feed module search or given search data goes straight to web
        // results, everything else starts on the recent list.
        if (isFeedModuleSearch || searchData.length > 0) attachWebSearchList() // If Module is Feed and is for Module search, or search data is given, forward to web search.
        else attachRecentSearchList()
    }

    private fun updateBottomNavVisibility() {
        // When the configuration flag is off the bottom bar is left as the layout set it; when on,
        // both the included layout and its inner bottom_navigation view are hidden or shown
        // together.
        if(ConfigurationCache.isBottomBarEnabledForInnerViews){
            if (KUtility.keyboardShown(binding.searchLayout.editQuery.rootView)) {
                binding.bottomNavigation.hide()
                binding.bottomNavigation.findViewById<View>(R.id.bottom_navigation).visibility = View.GONE
            } else {
                binding.bottomNavigation.show()
                binding.bottomNavigation.findViewById<View>(R.id.bottom_navigation).visibility = View.VISIBLE
            }
        }

    }

    private fun handleCancel(view: View) {
        // In side-navigation mode cancel only collapses back to the toolbar and clears the query;
        // otherwise it hides the keyboard and closes the activity.
        if(intent.hasExtra("from_side_navigation")){
            binding.searchLayout.root.hide()
            binding.toolbar.show()
            binding.searchContainer.show()
            binding.searchLayout.editQuery.setText("")
        }else{
            Utility.hideKeyboard(instance.get())
            isActivityPerformed = true
            finish()
        }

    }

    private fun onEditorAction(view: TextView, pos: Int, event: KeyEvent?): Boolean {
        // Only the search action is acted on, but true is returned for every action, so the editor
        // never handles any action itself.
        if (pos == EditorInfo.IME_ACTION_SEARCH) {
            // Already in web mode, the shown fragment is found by its tag and re-queried; if no
            // fragment has that tag, nothing happens.
            if (mode == SearchViewType.WebSearch) {
                // If already on web view. Just Update search.
                val frag: SearchWebViewFragment? = supportFragmentManager.findFragmentByTag(
                    "SearchWebViewFragment"
                ) as SearchWebViewFragment?
                frag?.updateSearch(binding.searchLayout.editQuery.text.toString(), true)
            } else attachWebSearchList()
        }
        return true
    }

    fun updateUniversalComposeOptions(){
        // The share actions come back as an array, which is spread into a list and copied into
        // universalComposeOptions; the compose button is shown only when that list has items.
        var actions = Utility.getAppsRelatedShareActions(
            instance.get(),
            "DashBoard",
            false
        )
        var actionList =
            listOf<String>(*actions)
        universalComposeOptions = ArrayList(actionList)

        if(universalComposeOptions!!.isNotEmpty()){
            binding.composeLayout.composeBtn.show();
        }else{
            binding.composeLayout.composeBtn.hide();
        }
    }

    /**
     * Activate Search Layout
     */
    fun activateSearch() {
        // Outside side-navigation mode the search layout is already visible from
        // setupLayoutForIntentMode, so nothing changes.
        if(intent.hasExtra("from_side_navigation")){
            binding.searchContainer.hide();
            binding.toolbar.hide();
            binding.searchLayout.root.show();
        }
    }

    /**
     * Attach recently search list
     */
    fun attachRecentSearchList() {
        // For feed module search the recent list is never attached and mode stays as it was, so
        // the web results remain.
        if (!isFeedModuleSearch) {
            mode = SearchViewType.Recent
            SearchRecentListFragment().let {
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.container,
                        it,
                        "SearchRecentListFragment"
                    )
                    .commit()
            }
        }
    }

    /**
     * Puts the given text into the search field and shows web search results.
     *
     * @param it search text
     */
    fun attachSearchDetails(it: String) {
        binding.searchLayout.editQuery.setText(it)
        binding.searchLayout.editQuery.setSelection(it.length)
        attachWebSearchList()
    }

    /** Attach typeAhead search result fragment. */
    fun attachTypeHeadSearchList(query: String, isUpdatedEditView: Boolean) {
        mode = SearchViewType.TypeAhead
        // The typing path passes false, since the field already holds the query; setting it again
        // would move the cursor and raise another text change.
        if (isUpdatedEditView) setTextToEdit(query)
        val fragment = SearchTypeHeadListFragment()
        val args = Bundle()
        args.putString("key", buildSearchKeyParam())
        args.putString("query", query)
        fragment.arguments = args
        // commitAllowingStateLoss is used because this runs from the debounced flow, which can
        // fire after the activity state is saved, where commit would throw IllegalStateException.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment, "SearchTypeHeadList")
            .commitAllowingStateLoss()
        activateSearch()
    }

    /** Attach WebSearch Fragment. */
    fun attachWebSearchList() {
        // A whitespace-only query opens web search only for feed module search or when search data
        // was given; in every other case the current fragment stays.
        if (binding.searchLayout.editQuery.text.toString().trim().isNotEmpty()
            || isFeedModuleSearch || searchData.length > 0
        ) { // Only search when the query is not empty, for feed module search or with search data.
            mode = SearchViewType.WebSearch
            val fragment = SearchWebViewFragment()
            val args = Bundle()
            args.putString("query", binding.searchLayout.editQuery.text.toString().trim())
            args.putString("key", buildSearchKeyParam())
            fragment.arguments = args
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment, "SearchWebViewFragment")
                .commit()
        }
    }

    fun focusEditView() {
        binding.searchLayout.editQuery.requestFocus()
    }

    /**
     * @return value for key param in request url for search
     */
    private fun buildSearchKeyParam(): String {
        // Team scope is checked first because a team search with a key also has forModuleSearch
        // set; for example forTeam with key "42" gives "&team_id=42", key "feed" without forTeam
        // gives "&module_name=feed", and no key gives an empty string.
        if (forTeamSearch && moduleKey.isNotEmpty()) {
            return "&team_id=$moduleKey"
        } else if (forModuleSearch && moduleKey.isNotEmpty()) {
            return "&module_name=$moduleKey"
        }
        return ""
    }

    /** Calls to handle query changed event. */
    private fun onQueryTextChanged(s: String) {
        // Empty text outside recent mode goes back to the recent list; empty text in recent mode
        // does nothing.
        if (s.isEmpty() && mode != SearchViewType.Recent) {
            if (mode != SearchViewType.Recent) attachRecentSearchList()
            return
        }
        if (s.isNotEmpty()) {
            // In web mode typing leaves the results alone until the keyboard search action; in
            // type-ahead mode the shown fragment is updated in place; from recent mode the
            // type-ahead fragment is attached without rewriting the field.
            if (mode == SearchViewType.TypeAhead || mode == SearchViewType.WebSearch) {
                // Update the type-ahead results already shown
                if (mode == SearchViewType.TypeAhead) {
                    val fragment =
                        supportFragmentManager.findFragmentByTag("SearchTypeHeadList")
                    if (fragment != null) (fragment as SearchTypeHeadListFragment).updateSearch(s)
                }
            } else attachTypeHeadSearchList(s,
                false
            )
        }
    }

    /**
     * @return true if Search is for Feed
     */
    private val isFeedModuleSearch: Boolean get() = forModuleSearch && moduleKey == "feed"

    fun setTextToEdit(query: String) {
        binding.searchLayout.editQuery.setText(query)
        // Places the cursor after the last character of the new text.
        binding.searchLayout.editQuery.setSelection(binding.searchLayout.editQuery.length())
    }

    /**
     * @return true if search results should display for universal team search or module search
     */
    fun isForTeamOrModuleSearch(): Boolean {
        // True for either scope; a team search with a key sets both flags.
        return forModuleSearch || forTeamSearch
    }


    /**
     * The compose button plays an animation from 1 to 0.5 on press and from 0.5 back to 1 on
     * release or cancel; release also rebuilds the options before opening the dialog. True is
     * always returned, even when another view is passed to super.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (v.id == binding.composeLayout.composeBtn.id) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> v.startAnimation(UiUtility.getAnimation(1f,0.5f))
                MotionEvent.ACTION_UP -> {
                    v.startAnimation(UiUtility.getAnimation(0.5f, 1f))
                    if (v.id == binding.composeLayout.composeBtn.id) {
                        updateUniversalComposeOptions()
                        var composeDialog =Utility.openComposeDialog(instance.get() as Activity?, universalComposeOptions)
                        composeDialog.show()
                    }
                    v.performClick()
                }
                MotionEvent.ACTION_CANCEL -> v.startAnimation(UiUtility.getAnimation(0.5f, 1f))
            }
        } else super.onTouch(v, event)
        return true
    }
}
