/*
 * Runs a filter screen that swaps one container between a top-level filter list and a detail
 * fragment for a single filter. Without a projectId, selections live in
 * Cache.selectedFilterHashMap and are saved as JSON under "MediaFilter" in the settings
 * preferences. With a projectId, they are edited in tempTeamFilterSelectedHashmap and copied into
 * Cache.teamSelectedFilterHashMap on apply. Server replies reach cacheModified, which updates
 * caches and posts handler messages that handleUI turns into refreshes of the current fragment.
 * Back, home and Done all go through finishWithResult, which either returns to the top list or
 * finishes with a result code.
 */
package com.ms.engage.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.databinding.ActivityMediaFilterBinding
import com.ms.engage.utils.SettingPreferencesUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.widget.MAToolBar
import java.lang.ref.WeakReference
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

/**
 * Acts as the MediaFilterListener for the top-level list, so a tap there arrives in
 * filterClickListener.
 */
class MediaFilterActivity : EngageBaseActivity(), MediaFilterListener {

    /**
     * Stays null when opened from post creation. The Clear path and the preference read in
     * toggleClearButton are reached only outside that mode.
     */
    private var sharedMediaFilterPrefs: SharedPreferences? = null

    // Set when filtering within a project; selections then go to the team filter maps.
    private var projectId: String? = null
    private var selectedFilterCategory: FilterCategoryModel? = null
    private var filterId: String? = null
    private var filterName: String? = null
    /**
     * True while a single filter's detail fragment is shown. finishWithResult then steps back to
     * the top list instead of finishing.
     */
    private var isFilterSelected = false
    /**
     * Set when Clear is pressed while something is saved or selected. It forces RESULT_OK on
     * finish even without apply, and onApplyButton resets it.
     */
    private var isFilterCleared = false
    /**
     * Copied from the "filterDataChanged" extra of a successful 650 reply. It decides whether
     * leaving without apply returns RESULT_OK and whether the unsaved global selection is kept.
     */
    private var isFilterDataChanged = false

    private var isFromCreatePost = false
    private var isFromCreateIdea = false
    private var isFromPostDetail = false
    private var _binding: ActivityMediaFilterBinding? = null
    /**
     * Valid only after onMAMCreate inflates the layout; reading it earlier throws on the !!
     * assertion.
     */
    val binding: ActivityMediaFilterBinding
        get() = _binding!!
    lateinit var headerBar: MAToolBar

    /**
     * Weak self-reference set first in onMAMCreate; the header bar, colours and listener casts all
     * read it.
     */
    lateinit var instance: WeakReference<MediaFilterActivity>

    /**
     * Gson JSON of an empty map. It is the fallback when nothing is stored and the value Clear
     * writes back.
     */
    private var defaultFilterJson: String = ""

    /**
     * Working copy of team selections in project mode. Only onApplyButton copies it into the
     * cache; finishing any other way clears or discards it.
     */
    var tempTeamFilterSelectedHashmap = HashMap<String, ArrayList<String>>()

    /**
     * Must run after binding and instance are set, because the toolbar wraps binding.toolbar and
     * the activity from instance.
     */
    private fun init() {
        headerBar = MAToolBar(instance.get() as AppCompatActivity, binding.toolbar)
        val bundle = intent.extras
        if (bundle != null) {
            projectId = bundle.getString("projectId")
            if (bundle.containsKey("filterId")) {
                filterId = bundle.getString("filterId")
            }
            if (bundle.containsKey("filterName")) {
                filterName = bundle.getString("filterName")
            }
            // An "idea_categories" filter is shown through the post categories screen.
            if (bundle.containsKey("isFromCreatePost")) {
                // The key only has to be present. For example, filterId "idea_categories" becomes
                // "post_categories" with both flags true, even if the extra's boolean is false.
                // Any other id reads the boolean as given.
                if (filterId.equals("idea_categories", ignoreCase = false)) {
                    filterId = "post_categories"
                    isFromCreateIdea = true
                    isFromCreatePost = true
                } else {
                    isFromCreatePost = bundle.getBoolean("isFromCreatePost")
                }
            }
            if (bundle.containsKey("fromPostDetail")) {
                isFromPostDetail = bundle.getBoolean("fromPostDetail")
            }
        }
        // Stored filter preferences are not used when opened from post creation.
        if (!isFromCreatePost) {
            sharedMediaFilterPrefs = SettingPreferencesUtility.get(instance.get()!!)
            // Set before loadFilterState, since getFiltersPreference falls back to this value when
            // nothing is stored.
            defaultFilterJson = Gson().toJson(HashMap<String, ArrayList<String>>())
            loadFilterState()
        }
    }

    private fun showFilterFragment() {
        // From post creation, the detail fragment for filterId opens directly, skipping the
        // top-level list.
        if (isFilterSelected || isFromCreatePost) {
            when (filterId) {
                "categories" -> {
                    val fragment: Fragment = MediaCategoryFragment()
                    val args = Bundle()
                    args.putString("filterId", filterId)
                    args.putString("filterName", filterName)
                    args.putString("projectId", projectId)
                    fragment.arguments = args
                    // A commit after state is saved throws; the exception is only printed and the
                    // fragment is not shown.
                    try {
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.container, fragment, "MediaCategoryFragment")
                            .addToBackStack(null).commit()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                "post_categories" -> {
                    val fragment: Fragment = PostCategoriesFragment()
                    val args = Bundle()
                    args.putString("filterId", filterId)
                    args.putString("filterName", filterName)
                    args.putBoolean("fromPostDetail", isFromPostDetail)
                    args.putBoolean("isFromCreateIdea", isFromCreateIdea)
                    fragment.arguments = args
                    try {
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.container, fragment, "PostCategoriesFragment")
                            .addToBackStack(null).commit()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                "hashtags" -> {
                    val fragment: Fragment = MediaHashtagsFragment()
                    val args = Bundle()
                    // The hashtag screen starts on "POPULAR" and reads its filter id under
                    // "filterID", a different key casing than the other fragments.
                    args.putString("hashtagID", "POPULAR")
                    args.putString("filterID", filterId)
                    args.putString("projectId", projectId)
                    fragment.arguments = args
                    try {
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.container, fragment, "MediaHashtagsFragment")
                            .addToBackStack(null).commit()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                else -> {
                    // Any other filter is shown as a plain list.
                    val fragment: Fragment = MediaOtherCategoriesFragment()
                    val args = Bundle()
                    args.putString("filterId", filterId)
                    args.putString("filterName", filterName)
                    args.putString("projectId", projectId)
                    fragment.arguments = args
                    try {
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.container, fragment, "MediaOtherCategoriesFragment")
                            .addToBackStack(null).commit()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            // The top-level list replaces the container without a back-stack entry, so it acts as
            // the root screen.
            val fragment: Fragment = MediaFilterFragment()
            val args = Bundle()
            projectId?.let { args.putString("projectId", it) }
            fragment.arguments = args
            try {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, fragment, "MediaFilterFragment")
                    .commit()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @SuppressLint("ApplySharedPref")
    private fun clearAllFilters() {
        // Project mode empties both the working copy and the team cache map immediately, not on
        // apply. Global mode synchronously writes the empty JSON (hence commit and the lint
        // suppression) and then empties the global cache.
        val selectedFilterHashMap: HashMap<String, ArrayList<String>> = if (projectId != null) {
            tempTeamFilterSelectedHashmap.clear()
            Cache.teamSelectedFilterHashMap
        } else {
            sharedMediaFilterPrefs!!.edit().putString("MediaFilter", defaultFilterJson).commit()
            Cache.selectedFilterHashMap
        }
        selectedFilterHashMap.clear()
        val fragment = currentFragment
        // Only the top-level list shows selection state, so only it is refreshed and has its apply
        // button re-evaluated.
        if (fragment is MediaFilterFragment) {
            fragment.getMediaFilterAdapter()?.notifyDataSetChanged()
            fragment.toggleApplyButtonState()
        }
        toggleClearButton()
    }

    /**
     * Global mode replaces the cache with the stored map only when that map has entries; an empty
     * stored map leaves the cache untouched. Project mode merges the team cache into the working
     * copy without clearing it first.
     */
    private fun loadFilterState() {
        if (projectId == null) {
            val filterPref = getFiltersPreference()
            if (filterPref.size > 0) {
                Cache.selectedFilterHashMap.clear()
                Cache.selectedFilterHashMap.putAll(filterPref)
            }
        } else {
            tempTeamFilterSelectedHashmap.putAll(Cache.teamSelectedFilterHashMap)
        }
    }

    /**
     * Worked cases: detail shown leads back to the top list. Project mode, not from post creation,
     * returns OK only if data changed, and always drops the working copy. Global mode, not from
     * post creation and unchanged, empties the global cache with no result. Post creation always
     * returns OK. A pending clear returns OK in every mode.
     */
    private fun finishWithResult() {
        if (isFilterSelected) {
            isFilterSelected = false
            isOverridePendingTransition = true
            updateHeaderBar()
            showFilterFragment()
        } else {
            isActivityPerformed = true
            if (projectId != null) {
                if (!isFromCreatePost) {
                    if (isFilterDataChanged) {
                        setResult(Activity.RESULT_OK)
                    }
                    tempTeamFilterSelectedHashmap.clear()
                } else {
                    setResult(Activity.RESULT_OK)
                }
            } else {
                if (isFromCreatePost) {
                    setResult(Activity.RESULT_OK)
                } else if (!isFilterDataChanged) {
                    Cache.selectedFilterHashMap.clear()
                } else {
                    setResult(Activity.RESULT_OK)
                }
            }
            if (isFilterCleared) {
                setResult(Activity.RESULT_OK)
            }
            finish()
        }
    }

    /**
     * Top-level list gets the "Filter" title with Clear; a detail screen or post creation gets the
     * filter name with Done. onClick tells the buttons apart by comparing the view tag with these
     * string resource ids.
     */
    private fun updateHeaderBar() {
        headerBar.removeAllActionViews()
        if ( !isFilterSelected && !isFromCreatePost) {
            headerBar.setActivityName(
                getString(R.string.str_filter), instance.get() as AppCompatActivity,
                true, true
            )
            headerBar.setTextButtonAction(
                R.string.str_clear,
                getString(R.string.str_clear),
                instance.get() as View.OnClickListener)
        } else {
            headerBar.setActivityName(filterName, instance.get() as AppCompatActivity, true)
            if (isFromCreatePost) {
                headerBar.setTextButtonAction(
                    R.string.done,
                    getString(R.string.done),
                    instance.get() as View.OnClickListener
                )
            } else {
                headerBar.setTextButtonAction(
                    R.string.done,
                    getString(R.string.done),
                    instance.get() as View.OnClickListener
                )
            }
        }
    }

    /**
     * Global mode checks the saved JSON, not the in-memory cache. A stored "{}" counts as empty,
     * while a null parse counts as not empty. So Clear on an already empty saved filter leaves
     * isFilterCleared false.
     */
    private fun isFilterEmpty(): Boolean {
        val isFilterEmpty: Boolean
        if (projectId != null) {
            isFilterEmpty = tempTeamFilterSelectedHashmap.isEmpty()
        } else {
            val json = sharedMediaFilterPrefs!!.getString("MediaFilter", defaultFilterJson)
            val type = object : TypeToken<HashMap<String, ArrayList<String>>>() {}.type
            val savedFilters: HashMap<String, ArrayList<String>>? = Gson().fromJson(json, type)
            isFilterEmpty = savedFilters != null && savedFilters.isEmpty()
        }
        return isFilterEmpty
    }

    /**
     * Fallback category list used when the 650 request fails: hashtags with no children, and media
     * types with four subtypes. The presentations entry carries two comma-separated ids in one
     * string.
     */
    private fun createFilterCategories(): ArrayList<FilterCategoryModel> {
        val mediaCategoryModelList = ArrayList<MediaCategoryModel>()
        val images = MediaCategoryModel("4", getString(R.string.str_images), null)
        mediaCategoryModelList.add(images)
        val audio = MediaCategoryModel("5", getString(R.string.str_audios), null)
        mediaCategoryModelList.add(audio)
        val presentations = MediaCategoryModel("2,8", getString(R.string.presentations), null)
        mediaCategoryModelList.add(presentations)
        val videos = MediaCategoryModel("6", getString(R.string.str_videos), null)
        mediaCategoryModelList.add(videos)

        val filterCategoryModelArrayList = ArrayList<FilterCategoryModel>()
        val hashtags = FilterCategoryModel("hashtags", getString(R.string.str_hashtags), null)
        filterCategoryModelArrayList.add(hashtags)
        val mediaTypes = FilterCategoryModel(
            "media_types",
            getString(R.string.str_media_types),
            mediaCategoryModelList
        )
        filterCategoryModelArrayList.add(mediaTypes)
        return filterCategoryModelArrayList
    }

    /**
     * Runs the base handler first and acts only on replies it left unhandled. The what/arg1/arg2
     * values posted here match the branches in handleUI, with arg2 3 for success and 4 for the
     * error path.
     */
    override fun cacheModified(mTransaction: MTransaction?): MResponse {
        Log.d(TAG, "cacheModified() : BEGIN")
        val mResponse = mTransaction!!.mResponse
        val responseMessage = mResponse.response
        val mResponse1 = super.cacheModified(mTransaction)
        val requestType = mTransaction.requestType
        if (!mResponse1.isHandled) {
            if (mResponse1.isError) {
                when (requestType) {
                    650 -> {
                        // Fall back to the built-in filter categories.
                        val hashMap = mTransaction.extraInfo as HashMap<*, *>
                        // Which cached category list receives the fallback depends on whether the
                        // request's extras carried a projectId.
                        if (hashMap["projectId"] as String? != null) {
                            Cache.teamFilterCategoryModelArrayList.clear()
                            Cache.teamFilterCategoryModelArrayList.addAll(createFilterCategories())
                        } else {
                            Cache.filterCategoryModelArrayList.clear()
                            Cache.filterCategoryModelArrayList.addAll(createFilterCategories())
                        }
                        mHandler.sendMessage(mHandler.obtainMessage(
                            1, requestType,
                            4, mTransaction.extraInfo
                        ))
                    }
                    658 -> {
                        mHandler.sendMessage(mHandler.obtainMessage(
                            1, requestType,
                            4, mTransaction.extraInfo
                        ))
                    }
                    // The error string is sent as obj. handleUI only sets isGotZero from a Boolean
                    // obj, so this path just reloads the hashtag list.
                    614 -> {
                        mHandler.sendMessage(mHandler.obtainMessage(
                            2, requestType,
                            4, mResponse1.errorString))
                    }
                }
            } else {
                when (requestType) {
                    650 -> {
                        val hashMap = mTransaction.extraInfo as HashMap<*, *>
                        val projectId = hashMap["projectId"] as String?
                        isFilterDataChanged = hashMap["filterDataChanged"] as Boolean
                        if (projectId != null) {
                            // Resets the working copy to what the reply stored in the team cache,
                            // dropping any unapplied edits.
                            tempTeamFilterSelectedHashmap.clear()
                            tempTeamFilterSelectedHashmap.putAll(Cache.teamSelectedFilterHashMap)
                        } else {
                            // Global selections are saved again only when the reply reports
                            // changed data.
                            if (isFilterDataChanged) {
                                val gReturn = Gson().toJson(Cache.selectedFilterHashMap)
                                sharedMediaFilterPrefs!!.edit().putString("MediaFilter", gReturn).commit()
                            }
                        }
                        mHandler.sendMessage(mHandler.obtainMessage(
                            1,
                            requestType, 3, responseMessage
                        ))
                    }
                    614, 658, 712 -> {
                        val message = mHandler.obtainMessage(
                            2,
                            requestType, 3, mTransaction.extraInfo
                        )
                        mHandler.sendMessage(message)
                    }
                    611 -> {
                        val hashMap = mTransaction.extraInfo as HashMap<*, *>
                        val hashtagStr = hashMap["searchString"].toString()
                        val fragment = currentFragment
                        if (fragment is MediaHashtagsFragment) {
                            if (fragment.mediaHashtagAdapter != null) {
                                if (fragment.mediaHashtagAdapter!!.filter != null) {
                                    val old = fragment.mediaHashtagAdapter!!.filter?.oldConstraint
                                    Log.d(TAG, "cacheModified: $old  old: $hashtagStr ")
                                    // Only refresh when the response matches the latest search text.
                                    if (hashtagStr.equals(old.toString(), ignoreCase = true)) {
                                        val message = mHandler.obtainMessage(
                                            1, mTransaction.requestType, 3)
                                        mHandler.sendMessage(message)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        Log.d(TAG, "cacheModified() : END")
        return mResponse1
    }

    /**
     * Entry from a tap in the top-level list. The header is switched to Done before the detail
     * fragment replaces the list.
     */
    override fun filterClickListener(filterCategoryModel: FilterCategoryModel) {
        isFilterSelected = true
        selectedFilterCategory = filterCategoryModel
        filterId = filterCategoryModel.filterId
        filterName = filterCategoryModel.filterName
        updateHeaderBar()
        showFilterFragment()
    }

    val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.container)

    fun getFiltersPreference(): HashMap<String, ArrayList<String>> {
        // Parses the stored map; with nothing stored it parses the empty-map JSON and returns an
        // empty map.
        val json = sharedMediaFilterPrefs!!.getString("MediaFilter", defaultFilterJson)!!
        val type = object : TypeToken<HashMap<String, ArrayList<String>>>() {}.type
        return Gson().fromJson(json, type)
    }

    override fun handleUI(message: Message?) {
        Log.d(TAG, "handleUI() : BEGIN")
        if (message != null) {
            when (message.what) {
                // The 650 reply reloads the top-level list on both the success (3) and fallback
                // (4) paths. Other arg2 values go to the base handler.
                1 -> when (message.arg2) {
                    3 -> when (message.arg1) {
                        650 -> {
                            val fragment = currentFragment
                            if (fragment is MediaFilterFragment) {
                                fragment.setListData(true)
                            }
                        }
                        611 -> {
                            val fragment = currentFragment
                            if (fragment is MediaHashtagsFragment) {
                                if (fragment.mediaHashtagAdapter != null) {
                                    val handler = mHandler
                                    // Waits 500 ms before marking selections in the hashtag list;
                                    // the lambda keeps a reference to that fragment until it runs.
                                    handler.postDelayed({ fragment.setSelectedFilteredList() }, 500)
                                }
                            }
                        }
                    }
                    4 -> {
                        when (message.arg1) {
                            650 -> {
                                val fragment = currentFragment
                                if (fragment is MediaFilterFragment) {
                                    fragment.setListData(true)
                                }
                            }
                        }
                    }
                    else -> super.handleUI(message)
                }
                2 -> when (message.arg1) {
                    614 -> {
                        val fragment = currentFragment
                        if (fragment is MediaHashtagsFragment) {
                            // Only a Boolean payload updates isGotZero; an error string or other
                            // extra is ignored here before the reload.
                            if (message.obj != null && message.obj is Boolean) {
                                fragment.isGotZero = message.obj as Boolean
                            }
                            fragment.setListData(true)
                        }
                    }
                    658, 712 -> {
                        val fragment = currentFragment
                        if (fragment is PostCategoriesFragment) {
                            fragment.setListData(true)
                        }
                    }
                    else -> super.handleUI(message)
                }
                else -> super.handleUI(message)
            }
        }
        Log.d(TAG, "handleUI() : END")
    }

    @SuppressLint("ApplySharedPref")
    fun onApplyButton() {
        if (projectId == null) {
            val gReturn = Gson().toJson(Cache.selectedFilterHashMap)
            sharedMediaFilterPrefs!!.edit().putString("MediaFilter", gReturn).commit()
        } else {
            Cache.teamSelectedFilterHashMap.clear()
            Cache.teamSelectedFilterHashMap.putAll(tempTeamFilterSelectedHashmap)
        }
        isFilterCleared = false
        setResult(Activity.RESULT_OK)
        isActivityPerformed = true
        finish()
    }

    @SuppressLint("ApplySharedPref")
    override fun onClick(v: View?) {
        super.onClick(v)
        // Only the header's text action button is handled; other views get just the base
        // behaviour.
        if (v!!.id == R.id.action_btn) {
            when (v.tag) {
                R.string.str_clear -> {
                    // Clear counts as a change only when something was saved or selected, so
                    // clearing an empty filter does not force RESULT_OK later.
                    if (!isFilterEmpty()) {
                        isFilterCleared = true
                    }
                    clearAllFilters()
                }
                R.string.done -> {
                    // The shown detail fragment first writes its choices into the cache. Then
                    // finishWithResult either returns to the top list or finishes.
                    val fragment = currentFragment
                    if (fragment is MediaCategoryFragment) {
                        fragment.setSelectedFilterCache()
                    } else if (fragment is MediaHashtagsFragment) {
                        fragment.setSelectedFilterCache()
                    } else if (fragment is MediaOtherCategoriesFragment) {
                        fragment.setSelectedFilterCache()
                    } else if (fragment is PostCategoriesFragment) {
                        fragment.setSelectedCategoryCache()
                    }
                    finishWithResult()
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed and routed through the same path as Done without saving the detail
        // fragment's choices. Other keys return false here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult()
            return true
        }
        return false
    }

    /**
     * The order matters: instance and binding must exist before init builds the toolbar. The
     * header must exist before toggleClearButton reads its action button.
     */
    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState);

        instance = WeakReference(this)


        _binding = ActivityMediaFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        init()
        updateHeaderBar()
        showFilterFragment()
        toggleClearButton()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home runs the base handling, then the same back path as the back key.
        return if (item.itemId == android.R.id.home) {
            super.onOptionsItemSelected(item)
            finishWithResult()
            true
        } else {
            false
        }
    }

    /**
     * From post creation the button is always enabled. Project mode enables it when the working
     * copy has entries. Global mode enables it when either the cache or the stored map has
     * entries; for example, an empty cache with a saved filter still enables it. A disabled button
     * is drawn at 40% of the title colour's alpha.
     */
    fun toggleClearButton() {
        val actionButton = headerBar.actionButton
        if (actionButton != null) {
            val color:Int
            if (isFromCreatePost) {
                actionButton.isEnabled = true
                color = ContextCompat.getColor(instance.get()!!, R.color.header_bar_title_txt_color)
            }
            else {
                val isEnabled:Boolean
                if (projectId != null) {
                    if (tempTeamFilterSelectedHashmap.size > 0) {
                        isEnabled = true
                    }else{
                        isEnabled = false
                    }
                } else {

                    val sharedPrefData = getFiltersPreference()
                    val selectedData = Cache.selectedFilterHashMap

                    if (selectedData.isNotEmpty() || sharedPrefData.isNotEmpty()) {
                        isEnabled = true
                    }else{
                        isEnabled = false
                    }
                }


                actionButton.isEnabled = isEnabled
                color = if (!actionButton.isEnabled) {
                    UiUtility.adjustAlpha(ContextCompat.getColor(instance.get()!!, R.color.header_bar_title_txt_color),0.4f)
                }
                else {
                    ContextCompat.getColor(instance.get()!!, R.color.header_bar_title_txt_color)
                }
            }

            actionButton.setTextColor(color)
        }
    }

    companion object {
        const val TAG = "MediaFilterActivity"
    }
}
