/*
 * Lets the user pick office locations from a paged list sorted by name, with sticky section
 * headers and a chip-style filter field, and returns the chosen ids as the activity result.
 * onStart reads the action mode and preselected ids from the intent, then fills the list from
 * Cache or requests page 1. Responses reach cacheModified, which posts them through mHandler as
 * message 1 with the request type in arg1 and the status in arg2. handleUI copies the sorted cache
 * lists into the local lists and calls updateAdapter. The current selection lives in
 * Cache.selectedLocation, keyed by id; Done returns its keys and back clears it.
 */
package com.ms.engage.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.method.ScrollingMovementMethod
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.callback.OnFilterTextChange
import com.ms.engage.communication.PushService
import com.ms.engage.databinding.SeletectLocationScreenBinding
import com.ms.engage.model.OfficeLocationModelLite
import com.ms.engage.utils.Constants
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar
import com.ms.engage.widget.recycler.BigramHeaderAdapterLocation
import com.ms.engage.widget.recycler.OnLoadMoreListener
import com.ms.engage.widget.recycler.StickyHeadersBuilder
import com.ms.engage.widget.recycler.StickyHeadersItemDecoration
import java.lang.ref.WeakReference
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction
import okhttp3.OkHttpClient

/**
 * Covers the touch listener on the filter field, which never calls performClick.
 */
@SuppressLint("ClickableViewAccessibility")
class LocationSelection : EngageBaseActivity(), OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener,
    OnFilterTextChange, DecorationCallBack {

    companion object {
        internal val TAG: String = LocationSelection::class.java.name

        /** Done returns the picked locations, Search hides the keyboard; every action is consumed. */
        @JvmStatic
        fun onFilterEditorAction(screen: LocationSelection, v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // This mirrors the editor listener set in setFilterUI and resolves the screen through
            // its weak instance.
            if (actionId == EditorInfo.IME_ACTION_DONE) screen.finishWithResult()
            if (actionId == EditorInfo.IME_ACTION_SEARCH) Utility.hideKeyboard(screen.instance.get())
            // Returning true for every action consumes it, so the editor's default IME handling
            // never runs.
            return true
        }
    }

    /**
     * Blocks onLoadMore from sending another page request until a 469 response, success or error,
     * is handled.
     */
    private var isLoading = false
    /**
     * Set by a failed 469 response so the next updateAdapter hides the load-more footer once;
     * updateAdapter then clears it.
     */
    private var isLoadFailed = false
    /**
     * Read from the intent's "action" extra and passed to the adapter and to the filter field's
     * click handling.
     */
    private var actionMode = 0
    private lateinit var headerBar: MAToolBar
    private var stickyHeaderDecoration: StickyHeadersItemDecoration? = null
    /**
     * Chooses the header button label in updateHeaderBar: Apply when true, Done otherwise.
     */
    private var isFromCalendarFilter = false
    private var _binding: SeletectLocationScreenBinding? = null
    /**
     * Throws if read before onMAMCreate inflates the layout.
     */
    val binding: SeletectLocationScreenBinding
        get() = _binding!!
    var instance: WeakReference<LocationSelection> = WeakReference(this)
    var client: OkHttpClient = OkHttpClient()
    /**
     * The full list, always refilled from Cache.officeLocationListsLite sorted by name.
     */
    private var officeLocationList = ArrayList<OfficeLocationModelLite>()
    /**
     * Search results, refilled from Cache.searchOfficeLocationListsLite on each 470 success.
     */
    private var searchOfficeLocationList = ArrayList<OfficeLocationModelLite>()
    private var selectedLocationIds = ArrayList<String>()
    private var selectedLocations = ArrayList<OfficeLocationModelLite>()
    /**
     * Created on the first updateAdapter call; onFilterTextChange and setHeaderDecorator assume it
     * already exists.
     */
    private lateinit var locationAdapter: LocationAdapterLite

    private fun setSelectedResult() {
        val returnIntent = Intent()
        // The keys are copied into a new list, so clearing Cache.selectedLocation later does not
        // empty the returned result.
        returnIntent.putStringArrayListExtra(Constants.SELECTED_LOCATION, ArrayList(Cache.selectedLocation.keys))
        setResult(RESULT_OK, returnIntent)
    }

    /**
     * Ids missing from Cache.officeLocationMasterLite are skipped, so selectedLocations can end up
     * shorter than selectedLocationIds; handleUI retries when that happens.
     */
    private fun updateSelectedLocations() {
        this.selectedLocations = ArrayList<OfficeLocationModelLite>()
        if (this.selectedLocationIds.size > 0) {
            // Clearing the text first keeps chips from being appended a second time after existing
            // ones.
            this.binding.filterEditText.setText("")
            for (id in this.selectedLocationIds) {
                val officeLocation = Cache.officeLocationMasterLite[id]
                if (officeLocation != null) {
                    selectedLocations.add(officeLocation)
                }
            }
            this.addSelectedLocationChips()
        }
    }

    private fun callOnCreate() {
        binding.locationList.layoutManager = LinearLayoutManager(instance.get())
        UiUtility.setSwipeRefreshLayoutColor(binding.mRefresh, instance.get())
        binding.mRefresh.setOnRefreshListener(instance.get())
        UiUtility.setRecyclerDecoration(binding.locationList, R.id.emptyTxt, instance.get(), binding.mRefresh)
        binding.emptyTxt.text =
            String.format(getString(R.string.str_format_no_available), getString(R.string.str_locations))
        binding.locationList.setEmptyView(binding.emptyView)
        val headerName = getString(R.string.str_select_locations)

        headerBar = MAToolBar(instance.get(), binding.toolbar)
        headerBar.setActivityName(headerName, instance.get(), true, true)

        val args = intent.extras
        // The flag stays false unless the caller passes the key.
        if (args != null && args.containsKey("isFromCalendarFilter")) {
            isFromCalendarFilter = args.getBoolean("isFromCalendarFilter")
        }

        // Runs after the flag is read because the button label depends on it.
        updateHeaderBar()

        setFilterUI()
    }

    private fun handleBack() {
        // Back discards the selection by emptying the shared cache map.
        Cache.selectedLocation.clear()
        isActivityPerformed = true
        finish()
    }

    private fun setFilterUI() {
        // Padding is 15dp left and right and 5dp top and bottom.
        binding.filterEditText.setPadding(UiUtility.dpToPx(instance.get()!!, 15.0f), UiUtility.dpToPx(instance.get()!!, 5.0f), UiUtility.dpToPx(instance.get()!!, 15.0f), UiUtility.dpToPx(instance.get()!!, 5.0f))
        binding.filterEditText.movementMethod = ScrollingMovementMethod()
        binding.filterEditText.setIsLocation(true)
        binding.filterEditText.isAllowSpace = true
        binding.filterEditText.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->

                if (hasFocus) {
                    KUtility.showKeyboard(binding.filterEditText)
                }
        }
        binding.filterEditText.setOnTouchListener { _, _ ->
            KUtility.showKeyboard(binding.filterEditText)
            // Returning false lets the EditText still handle the touch, for example to place the
            // cursor.
            false
        }
        // Done returns the result and closes the screen; Search only hides the keyboard.
        binding.filterEditText.setOnEditorActionListener { v, actionId, _ -> // hide virtual keyboard
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                finishWithResult()
            }
            if(actionId== EditorInfo.IME_ACTION_SEARCH){
                Utility.hideKeyboard(instance.get())
            }
            true
        }
    }

    private fun addLocationChip(officeLocation: OfficeLocationModelLite) {
        // Now we special render and select the text
        val builder = SpannableStringBuilder(binding.filterEditText.text)
        // The name plus a trailing space is appended to the existing text, and the cursor is moved
        // to the end before the chip is added.
        builder.append(officeLocation.name + " ")
        binding.filterEditText.setText(builder, TextView.BufferType.SPANNABLE)
        binding.filterEditText.isCursorVisible = true
        binding.filterEditText.resetFlags()
        binding.filterEditText.setSelection(binding.filterEditText.text.toString().length)
        binding.filterEditText.addChip("", officeLocation)
        // Keyed by id, so adding the same location again overwrites its entry instead of
        // duplicating it.
        Cache.selectedLocation[officeLocation.id] = officeLocation
    }

    private fun addSelectedLocationChips() {
        for (officeLocation in selectedLocations) {
            addLocationChip(officeLocation)
        }
    }

    private fun updateAdapter(isSearching: Boolean) {
        if (!::locationAdapter.isInitialized) {
            locationAdapter = LocationAdapterLite(this, if (isSearching) searchOfficeLocationList else officeLocationList, this, this, instance.get())
            val count = if (isSearching) searchOfficeLocationList.size else officeLocationList.size
            // The footer shows only when the list is at least one page long; with a limit of 25,
            // 24 items hide it and 25 or more show it.
            locationAdapter.setFooter(!isLoadFailed && count >= Constants.LOCATION_LIMIT_SIZE)
            locationAdapter.setActionMode(actionMode)
            binding.locationList.adapter = locationAdapter
        } else {
            locationAdapter.setData(if (isSearching) searchOfficeLocationList else officeLocationList)
            // On an existing adapter, a failed page load hides the footer even when the list is
            // long enough.
            if (isLoadFailed) {
                // If loadmore failed then hide footer to retry load
                locationAdapter.setFooter(false)
            } else {
                val count = if (isSearching) searchOfficeLocationList.size else officeLocationList.size
                locationAdapter.setFooter(count >= Constants.LOCATION_LIMIT_SIZE)
            }
            locationAdapter.notifyDataSetChanged()
        }
        // The sticky headers are rebuilt on every refresh so they match the new data.
        setHeaderDecorator()
        isLoadFailed = false
        // Only the full list is handed to the filter field; search results are never passed to it.
        if (!isSearching) {
            (binding.filterEditText).setData(locationAdapter, officeLocationList)
            binding.filterEditText.requestFocus()
        }
    }

    private fun finishWithResult() {
        // The result must be set before finish so the caller receives it.
        this.setSelectedResult()
        isActivityPerformed = true
        finish()
        Utility.hideKeyboard(instance.get())
    }

    override fun cacheModified(transaction: MTransaction): MResponse {
        // Cleared before super runs, so another request can start whatever the outcome.
        Cache.requestInProgress = false
        val response = super.cacheModified(transaction)
        val type = transaction.requestType
        // 469: office location list request, 470: location search request
        if (!response.isHandled) {
            if (response.isError) {
                // Only types 469 and 470 are forwarded; errors carry status 4 in arg2 and the
                // error text in obj.
                if (type == 469 || type == 470) {
                    val msg = mHandler.obtainMessage(1, type, 4, response.errorString)
                    mHandler.sendMessage(msg)
                }
            } else {
                if (type == 469) {
                    val msg = mHandler.obtainMessage(1, type, Constants.MSG_RESPONSE_SUCCESS)
                    mHandler.sendMessage(msg)
                    // The full list is copied from the cache in handleUI, as are 470 results.
                } else if (type == 470) {
                    val msg = mHandler.obtainMessage(1, type, Constants.MSG_RESPONSE_SUCCESS)
                    mHandler.sendMessage(msg)
                }
            }
        }
        return response
    }

    override fun handleUI(message: Message) {
        // Only message 1 is handled here; every other message goes to the base class.
        if (message.what == 1) {
            val mRequestType = message.arg1
            when (mRequestType) {
                // Office location list response
                469 -> {
                    if (message.arg2 == 4) {
                        MAToast.makeText(instance.get(), message.obj as String, Toast.LENGTH_LONG)
                        // On error the local list is left as it was, and the next updateAdapter
                        // hides the footer.
                        isLoadFailed = true
                    } else {
                        this.officeLocationList.clear()
                        // The local copy is replaced by the whole cached list, not appended to.
                        this.officeLocationList.addAll(Cache.officeLocationListsLite.sortedBy { it.name })
                    }
                    binding.progressBar.visibility = View.GONE
                    // A new response may have filled the master cache, so unresolved preselected
                    // ids are looked up again.
                    if (selectedLocations.size < selectedLocationIds.size) {
                        updateSelectedLocations()
                    }
                    updateAdapter(false)
                    // The spinner and the loading guard are reset on success and on error.
                    binding.mRefresh.isRefreshing = false
                    isLoading = false
                }

                // Location search response
                470 -> if (message.arg2 == 4) {
                    MAToast.makeText(instance.get(), message.obj as String, Toast.LENGTH_LONG)
                } else {
                    searchOfficeLocationList.clear()
                    searchOfficeLocationList.addAll(Cache.searchOfficeLocationListsLite.sortedBy { it.name })
                    updateAdapter(true)
                }
            }
        } else {
            super.handleUI(message)
        }
    }

    override fun onClick(view: View?) {
        val id = view?.id
        when (id) {
            R.id.locationItem -> {
                // Item views carry their location model in the tag.
                val selectedLocation = view?.tag as OfficeLocationModelLite
                binding.filterEditText.handleItemLocationClick(selectedLocation, actionMode)
            }

            R.id.action_btn -> {
                // The result is built before handleBack clears the cache, and it keeps its own
                // copy of the ids.
                setSelectedResult()
                handleBack()
            }
        }
        super.onClick(view)
    }

    override fun onFilterTextChange() {
        val oldConstraint = locationAdapter.locationFilter?.oldConstraint.toString()
        // When the filter text is blank, show the full list again
        if (oldConstraint.trim { it <= ' ' }.isEmpty()) {
            locationAdapter.setData(officeLocationList)
            locationAdapter.notifyDataSetChanged()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed and discards the selection instead of returning it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack()
            return true
        }
        return false
    }

    override fun onLoadMore() {
        if (!isLoading) {
            // Integer division gives the next page; with a limit of 25, 50 items request page 3,
            // and so do 60.
            val pageNumber = officeLocationList.size / Constants.LOCATION_LIMIT_SIZE + 1
            RequestUtility.getOfficeLocationLite(instance.get(), pageNumber)
            isLoading = true
        }
    }

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        _binding = SeletectLocationScreenBinding.inflate(layoutInflater)
        // The layout must be set before callOnCreate, which uses the binding throughout.
        setContentView(binding.root)
        callOnCreate()
    }

    override fun onMAMPause() {
        super.onMAMPause()
        // The filter callback is registered only while the screen is resumed.
        Cache.removeOnFilterTextChange()
    }

    override fun onMAMResume() {
        super.onMAMResume()
        Cache.setOnFilterTextChange(instance.get())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            handleBack()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onRefresh() {
        // Reloads from page 1; handleUI stops the refresh spinner when the response arrives.
        RequestUtility.getOfficeLocationLite(instance.get(), 1)
    }

    override fun onStart() {
        super.onStart()
        // Runs only while PushService is running, and only while the filter text is empty, so
        // returning to the screen does not reload or re-add chips.
        if (PushService.isRunning) {
            val extras = intent.extras
            if (extras != null && (binding.filterEditText.text == null || binding.filterEditText.text!!.isEmpty())) {
                actionMode = extras.getInt("action")
                // The caller must pass the SELECTED_LOCATION extra, or this throws.
                selectedLocationIds = extras.getStringArrayList(Constants.SELECTED_LOCATION)!!
                updateSelectedLocations()
                // When the cache is empty, page 1 is fetched and the spinner is shown; otherwise
                // the list is filled straight from the cache.
                if (Cache.officeLocationListsLite.size == 0) {
                    binding.progressBar.visibility = View.VISIBLE
                    RequestUtility.getOfficeLocationLite(instance.get(), 1)
                } else {
                    binding.progressBar.visibility = View.GONE
                    this.officeLocationList.clear()
                    this.officeLocationList.addAll(Cache.officeLocationListsLite.sortedBy { it.name })
                    updateAdapter(false)
                }
            }
        }
    }

    override fun setHeaderDecorator() {
        if (stickyHeaderDecoration != null) {
            // The old decoration is removed first so decorations do not stack on repeated calls.
            binding.locationList.removeItemDecoration(stickyHeaderDecoration!!)
        }
        // Headers are added only when the adapter has data; for an empty list none are shown.
        if (!locationAdapter.getData()?.isEmpty()!!) {
            val headerAdapterLocation = BigramHeaderAdapterLocation(locationAdapter.getData())
            stickyHeaderDecoration = StickyHeadersBuilder()
                .setAdapter(locationAdapter)
                .setRecyclerView(binding.locationList)
                .setStickyHeadersAdapter(headerAdapterLocation)
                .build()
            binding.locationList.addItemDecoration(stickyHeaderDecoration!!)
        }
    }
    fun updateHeaderBar() {
        // Existing text actions are cleared first so repeated calls do not add duplicate buttons.
        headerBar.removeAllActionTextViews()
        val action = if (isFromCalendarFilter) R.string.str_apply else R.string.done
        headerBar.setTextButtonAction(action, getString(action), instance.get())
    }
}
