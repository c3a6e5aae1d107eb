/*
 * Lets the user browse hashtag categories or search hashtags, then pick one and apply it, which
 * stores the choice in Cache and preferences and finishes with RESULT_OK. On start it either
 * restores the last saved search by entering search mode, or shows the list fragment.
 * attacheCategoryHashTags swaps in a details fragment, and searchOnServer sends a search request.
 * cacheModified turns replies into mHandler messages whose what and arg1 codes handleUI reads to
 * feed the details fragment. Back returns from details to the list, or finishes when already on
 * the list.
 */
package com.ms.engage.ui.hashtag

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.databinding.HashtagFilterScreenBinding
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.ui.hashtag.fragment.HashTagsDetailsFragment
import com.ms.engage.ui.hashtag.fragment.HashTagsListFragment
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.PulsePreferencesUtility
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.hideKeyboard
import com.ms.engage.utils.show
import com.ms.engage.widget.MAToolBar
import java.lang.ref.WeakReference
import ms.imfusion.comm.ICacheModifiedListener
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

class HashTagFilter : EngageBaseActivity() {
    /**
     * Read only by updateHeaderBar, which shows the Apply action just while this is true.
     */
    var isDirty = false
    /**
     * Set by attacheCategoryHashTags; handleBack uses it to choose between going back to the list
     * and finishing.
     */
    private var showingDetails = false
    var headerBar: MAToolBar? = null
    var mPrefs: SharedPreferences? = null
    /**
     * Taken from the "notShowSelection" intent extra, false when the extra or the extras bundle is
     * absent.
     */
    var notShowSelection = false

    /**
     * True while the details fragment runs as a search screen; it keeps the search bar visible and
     * decides whether Apply saves or clears the last search text.
     */
    var forSearch = false
    /**
     * Every cast to AppCompatActivity, Context, listener or Activity below goes through this, so
     * reading it before onMAMCreate assigns it throws.
     */
    lateinit var instance: WeakReference<HashTagFilter>

    private var _binding: HashtagFilterScreenBinding? = null
    /**
     * Throws if read before onMAMCreate inflates the layout.
     */
    val binding get() = _binding!!


    override fun onMAMCreate(savedInstanceState: Bundle?) {
        // Assigned first because init and setupToolbar, run later in this method, dereference it.
        instance = WeakReference(this)
        super.onMAMCreate(savedInstanceState)
        _binding = HashtagFilterScreenBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        mPrefs = PulsePreferencesUtility.get(this)
        if (intent != null && intent.extras != null) {
            notShowSelection = intent.extras!!.getBoolean("notShowSelection", false)
        }
        init()
    }

    private fun init() {
        setupToolbar()
        getHintText()
        // A saved search reopens search mode. The text is set after callOnClick because
        // attachSearchFragment empties the edit text, which would wipe a value set earlier; no
        // request is sent here.
        val lastSearch = mPrefs!!.getString("Last_Search_HashTAG", "")
        if (lastSearch!!.isNotEmpty()) {
            binding.filterText.callOnClick()
            binding.filterEditText.setText(lastSearch)
            binding.filterEditText.setSelection(lastSearch.length)
            binding.filterEditText.hideKeyboard()
        } else {
            showHashTagsList()
        }
    }

    private fun showHashTagsList() {
        headerBar!!.setActivityName(
            getString(R.string.str_select_filter),
            instance.get() as AppCompatActivity,
            true,
            true
        )
        // The tag is not looked up by the other methods here, which only search for
        // "HashTagsDetailsFragment".
        supportFragmentManager.beginTransaction().replace(
            R.id.fragment_container,
            HashTagsListFragment(),
            "HashTagsListFragment"
        ).commit()
    }

    private fun setupToolbar() {
        headerBar = MAToolBar(instance.get() as AppCompatActivity, binding.toolbar)

        headerBar!!.setActivityName(
            getString(R.string.str_select_filter),
            instance.get() as AppCompatActivity,
            true
        )
        MAThemeUtil.setViewThemeDarkBackground(binding.searchBar)
        (binding.commonSearchBoxLayout.background as GradientDrawable).setColorFilter(
            PorterDuffColorFilter(
                ContextCompat.getColor(
                    instance.get()!!,
                    R.color.search_bg_color
                ),
                PorterDuff.Mode.SRC_ATOP
            )
        )
        // The search icon and the edit text both get the hint colour, on top of the SRC_ATOP tint
        // applied to the box background above.
        binding.commonSearchBoxLayout.findViewById<TextView>(R.id.searchIcon)
            .setTextColor(
                ContextCompat.getColor(
                    instance.get()!!,
                    R.color.search_hint_color
                )
            )
        binding.commonSearchBoxLayout.findViewById<TextView>(R.id.filter_edit_text)
            .setTextColor(
                ContextCompat.getColor(
                    instance.get()!!,
                    R.color.search_hint_color
                )
            )
        binding.filterText.setOnClickListener { v ->
            onFilterTextClick(this, v)
        }
    }


    /**
     * type goes to the fragment as "hashtagID" and picks the title: "SUPER" gives the
     * super-hashtag title, "Search" the filter title, and any other value the followed-by-me
     * title. The search bar is hidden unless forSearch is already true, so callers must set it
     * first.
     */
    fun attacheCategoryHashTags(type: String) {
        binding.appBar.setExpanded(true, true)

        val fragment = HashTagsDetailsFragment()

        val args = Bundle()
        args.putString("hashtagID", type)
        fragment.arguments = args

        val title = getString(
            when (type) {
                "SUPER" -> R.string.str_superhashtag
                "Search" -> R.string.str_select_filter
                else -> R.string.hashtags_followed_by_me
            }
        )
        if (!forSearch) {
            binding.searchBar.hide()
        }
        headerBar!!.setActivityName(title, instance.get() as AppCompatActivity, true, forSearch)
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                fragment,
                "HashTagsDetailsFragment"
            )
            .commit()
        showingDetails = true
    }

    /**
     * Only responses the base class leaves unhandled are processed. Type 611 replies feed
     * Cache.searchHashtagList, and 614/615 replies refresh the details list. Messages carry arg2 3
     * on the success path and 4 on the error path.
     */
    override fun cacheModified(transaction: MTransaction): MResponse {
        Log.d("HashTagsActivity", "cacheModified() : BEGIN")

        val response = super.cacheModified(transaction)
        if (!response.isHandled) {
            if (response.isError) {
                when (transaction.requestType) {
                    611 -> {
                        // A failed search empties the cached results, so the fragment is handed an
                        // empty list rather than the results of an older query.
                        Cache.searchHashtagList.clear()
                        mHandler.sendMessage(
                            mHandler.obtainMessage(
                                1,
                                transaction.requestType,
                                4
                            )
                        )
                    }

                    614, 615 -> mHandler.sendMessage(
                        mHandler.obtainMessage(
                            2,
                            transaction.requestType,
                            4,
                            response.errorString
                        )
                    )

                    else -> super.cacheModified(transaction)
                }
            } else {
                when (transaction.requestType) {
                    611 -> {
                        // A non-null extraInfo map is required here. A reply is dropped unless its
                        // searchString still matches the box, ignoring case. For example, a reply
                        // for "Sale" is ignored once the user has changed the text to "Sales".
                        val map = transaction.extraInfo as HashMap<*, *>?
                        if ("${map!!["searchString"]}".equals(
                                binding.filterEditText.text.toString(),
                                ignoreCase = true
                            )
                        ) {
                            mHandler.sendMessage(
                                mHandler.obtainMessage(
                                    1,
                                    transaction.requestType,
                                    3
                                )
                            )
                        }
                    }

                    // extraInfo rides along as obj; handleUI only uses it when it is a Boolean.
                    614, 615 -> mHandler.sendMessage(
                        mHandler.obtainMessage(
                            2,
                            transaction.requestType,
                            3,
                            transaction.extraInfo
                        )
                    )

                    else -> super.cacheModified(transaction)
                }
            }
        }
        Log.d("HashTagsActivity", "cacheModified() : END")
        return response
    }


    /**
     * Builds the search string followed by a space and the configured hashtag label, e.g. "Search"
     * and "Topics" give "Search Topics", and sets it on both the button and the edit text.
     */
    fun getHintText(): String {
        val hint =
            getString(R.string.str_search) + " " + ConfigurationCache.HashTagLabel
        binding.filterEditText.hint = hint
        binding.filterText.hint = hint
        return hint
    }

    /**
     * A what 1 message with arg1 611 stops the loader and passes the cached results with the
     * current query to the details fragment. A what 2 message with arg1 614 or 615 updates
     * isGotZero when obj is a Boolean and reloads the list. A what 1 message with any other arg1
     * is ignored; the remaining cases go to super.
     */
    override fun handleUI(msg: Message?) {
        if (msg != null) {
            if (msg.what == 1) {
                if (msg.arg1 == 611) {
                    if (headerBar != null)
                        headerBar!!.hideProgressLoaderInUI()
                    val frag = supportFragmentManager.findFragmentByTag("HashTagsDetailsFragment")
                    if (frag is HashTagsDetailsFragment) {
                        frag.setSearchList(Cache.searchHashtagList, binding.filterEditText.text!!.toString())
                    }
                }
            } else if (msg.what == 2) {
                if (msg.arg1 == 614 || msg.arg1 == 615) {
                    val frag = supportFragmentManager.findFragmentByTag("HashTagsDetailsFragment")
                    if (frag is HashTagsDetailsFragment) {
                        if (msg.obj is Boolean) {
                            frag.isGotZero = msg.obj as Boolean
                        }
                        frag.setListData(true)
                    }
                } else {
                    super.handleUI(msg)
                }
            } else {
                super.handleUI(msg)
            }
        }
    }

    /**
     * The tag is compared with the same resource id that updateHeaderBar passes for the Apply
     * action. RESULT_OK and finish happen even when no details fragment is found. super.onClick
     * runs for every click, including after finish.
     */
    override fun onClick(view: View?) {
        if (view!!.id == R.id.action_btn) {
            if (view.tag == R.string.str_apply) {

                val frag = supportFragmentManager.findFragmentByTag("HashTagsDetailsFragment")
                if (frag is HashTagsDetailsFragment) {
                    Cache.selectedHashTag = frag.selectedHashTag
                    mPrefs!!.edit().putString("HASH_TAG_SELECTED_ID", Cache.selectedHashTag)
                        .apply()
                    // Outside search mode the saved text is cleared, so the next launch's init
                    // shows the list instead of reopening search.
                    if (forSearch)
                        mPrefs!!.edit()
                            .putString("Last_Search_HashTAG", frag.selectedHashTagText)
                            .apply()
                    else
                        mPrefs!!.edit().putString("Last_Search_HashTAG", "").apply()
                }
                setResult(RESULT_OK)
                isActivityPerformed = true
                finish()
            }
        }
        super.onClick(view)
    }

    /**
     * Back is always consumed and routed to handleBack.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                handleBack()
                true
            }

            else -> false
        }
    }

    /**
     * From details it restores the list, clears search mode and its header actions, and shows the
     * search views again; from the list it finishes.
     */
    private fun handleBack() {
        if (showingDetails) {
            showHashTagsList()
            showingDetails = false
            forSearch = false
            headerBar?.removeAllActionViews()
            binding.filterText.show()
            binding.filterEditText.show()
            binding.searchBar.show()
            Utility.hideKeyboard(instance.get() as Activity)
        } else {
            isActivityPerformed = true
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                handleBack()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {

        fun onFilterTextClick(activity: HashTagFilter, v: View) {
            activity.apply {
                showSearchMode(this, v)
            }
        }

        private fun showSearchMode(
            activity: HashTagFilter,
            view: View
        ) {
            activity.apply {
                // Attaching the search fragment first sets forSearch, so the search bar stays
                // visible before the button is swapped for the edit text.
                attachSearchFragment()
                binding.filterText.hide()
                binding.filterEditText.show()
                binding.filterEditText.requestFocus()
                binding.bottomNavigation.hide()
            }
        }

        private fun handleEditorAction(
            activity: HashTagFilter,
            v: TextView?,
            actionId: Int,
            event: KeyEvent?
        ): Boolean {
            // Only the keyboard search action starts a request and consumes the event; other
            // actions return false.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                activity.apply {
                    searchOnServer()
                }
                return true
            }
            return false
        }
    }

    /**
     * forSearch must be true before attacheCategoryHashTags runs, which then shows the filter
     * title and keeps the search bar. Each entry into search mode replaces the edit text's action
     * listener.
     */
    private fun attachSearchFragment() {
        forSearch = true
        attacheCategoryHashTags("Search")
        binding.filterEditText.setText("")
        binding.filterText.setText("")
        binding.filterEditText.setOnEditorActionListener { v, actionId, event ->

            handleEditorAction(this, v, actionId, event)
        }
    }

    /**
     * Works only while the details fragment is attached. The query is trimmed, so "  news " is
     * sent as "news". The loader shown here is hidden in handleUI when the 611 reply arrives.
     */
    fun searchOnServer() {
        val frag = supportFragmentManager.findFragmentByTag("HashTagsDetailsFragment")
        if (frag is HashTagsDetailsFragment) {
            frag.setSearchingHint()
            binding.filterEditText.hideKeyboard()
            RequestUtility.sendSearchHashTagsRequest(
                "${binding.filterEditText.text}".trim(),
                instance.get() as ICacheModifiedListener,
                instance.get() as Context,
                false
            )
            if (headerBar != null)
                headerBar!!.showProgressLoaderInUI()
        }
    }


    /**
     * Clears all header actions, then re-adds Apply only when isDirty. The listener cast needs
     * this activity to be a View.OnClickListener, whose onClick above handles the Apply tag.
     */
    fun updateHeaderBar() {
        headerBar!!.removeAllActionViews()
        if (isDirty) {
            headerBar!!.setTextButtonAction(
                R.string.str_apply,
                getString(R.string.str_apply),
                instance.get() as View.OnClickListener
            )
        }
    }

}
