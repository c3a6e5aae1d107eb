/*
 * Shows a paged, filterable list of office locations associated with the location whose id arrives
 * in the launching intent, and opens profiles, location details or a nested copy of itself when
 * rows are tapped. Startup runs onMAMCreate, then init, then handleIntentExtras, which requests
 * page 1, then setFilterText, which builds the search box and debounce hook. For request type 471,
 * cacheModified posts a message with arg2 4 for an error or 3 for success to mHandler, and
 * handleUI then either shows the error or copies Cache.associateOfficeLocationLists into locations
 * and calls buildList. The isRequesting and hasMoreLocations fields carry paging state between
 * onLoadMore, cacheModified, handleUI and buildList.
 */
package com.ms.engage.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.camera.core.ViewActionRunnable
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ms.engage.Cache.Cache
import com.ms.engage.Engage
import com.ms.engage.R
import com.ms.engage.databinding.ActivityLocationScreenBinding
import com.ms.engage.model.OfficeLocationModel
import com.ms.engage.utils.Constants
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar
import com.ms.engage.widget.recycler.OnLoadMoreListener
import java.lang.ref.WeakReference
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

class AssociateLocationView : EngageBaseActivity(), SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    var locationAdapter: LocationAdapter? = null
    private var locationId: String? = null
    private var toolBar: MAToolBar? = null
    /**
     * Set only by onLoadMore and cleared in handleUI after success or error, so scrolling cannot
     * start a second page request while one is pending; onRefresh does not set it.
     */
    private var isRequesting = false
    private var binding: ActivityLocationScreenBinding? = null
    private var filterEditText: EditText? = null

    /**
     * Handed to UiUtility and RequestUtility as the context, refresh listener and response
     * callback.
     */
    var instance: WeakReference<AssociateLocationView> = WeakReference(this)
    /**
     * Backing list given to the adapter; it is cleared and refilled from the cache after each
     * successful response, not appended to.
     */
    private var locations = ArrayList<OfficeLocationModel>()
    /**
     * Recomputed from the size of each successful page in cacheModified, and read by buildList to
     * hide the load-more footer once a short page arrives.
     */
    private var hasMoreLocations = true
    /**
     * Read from the intent, defaulting to empty, and sent with every page request.
     */
    private var dimensionName = ""

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        // The binding must exist before init, because every later step dereferences it with !!.
        binding = ActivityLocationScreenBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        init()
    }

    fun init() {
        UiUtility.setSwipeRefreshLayoutColor(binding!!.mRefresh, instance.get())
        binding!!.mRefresh.setOnRefreshListener(instance.get())
        UiUtility.setRecyclerDecoration(
            binding!!.locationList,
            R.id.emptyView,
            instance.get(),
            binding!!.mRefresh
        )
        // This may call finish(), but init still runs to the end because finish only schedules the
        // close.
        handleIntentExtras()

        setFilterText("")

        binding!!.emptyTxt.text = getString(R.string.str_format_no_available).format(
            getString(R.string.str_locations)
        )
    }

    /**
     * With no extras it returns without creating the toolbar or sending a request; a missing
     * "locationID" key or an empty id closes the screen instead.
     */
    private fun handleIntentExtras() {
        if (intent?.extras == null) return

        toolBar = MAToolBar(instance.get(), binding!!.toolbar)
        if (intent!!.extras!!.containsKey("locationID")) {
            locationId = intent!!.extras!!.getString("locationID")
            val name = intent!!.extras!!.getString("name")
            dimensionName = intent!!.extras!!.getString("dimension_name", "")

            if (!locationId.isNullOrEmpty()) {
                // The spinner stays up until handleUI receives the first successful response.
                binding!!.progressBar.visibility = View.VISIBLE
                RequestUtility.getAssociatedLocation(
                    locationId,
                    instance.get(),
                    instance.get(),
                    1,
                    dimensionName
                )
            } else {
                handleBack()
            }
            // This still runs when the id was empty and handleBack has already been called.
            toolBar!!.setActivityName(name, instance.get(), true)
        } else {
            handleBack()
        }
    }

    /**
     * Derives the next page from how many locations are cached, using integer division. With a
     * page size of 20, a cache of 40 gives 40/20+1 = 3, and a cache of 45 also gives 3.
     */
    override fun onLoadMore() {
        if (!isRequesting) {
            val startFrom: Int =
                Cache.associateOfficeLocationLists.size / Constants.LOCATION_ASSOCIATE_SIZE + 1
            isRequesting = true
            RequestUtility.getAssociatedLocation(
                locationId, instance.get(), instance.get(), startFrom, dimensionName
            )
        }
    }

    /**
     * Resets the global requestInProgress flag before delegating. Only responses the base class
     * left unhandled and that have request type 471 are forwarded to handleUI.
     */
    override fun cacheModified(transaction: MTransaction): MResponse {
        Cache.requestInProgress = false
        val response: MResponse = super.cacheModified(transaction)
        val requestId = transaction.requestType
        if (!response.isHandled) {
            if (response.isError) {
                if (requestId == 471) {
                    val message =
                        mHandler.obtainMessage(1, requestId, 4, response.errorString)
                    mHandler.sendMessage(message)
                }
            } else if (requestId == 471) {
                val message = mHandler.obtainMessage(1, requestId, 3, transaction.extraInfo)
                mHandler.sendMessage(message)
                // Expects the response map to hold "data" and, inside it, "locationList".
                val jsonArray =
                    (((transaction.mResponse.response as HashMap<*, *>)["data"]) as HashMap<*, *>)["locationList"] as ArrayList<*>
                // a full page means further locations may follow
                hasMoreLocations = jsonArray.size >= Constants.LOCATION_ASSOCIATE_SIZE
            }
        }

        return response
    }

    /**
     * Handles only what 1 with arg1 471; everything else goes to the base class. Both branches
     * clear isRequesting and stop the refresh spinner, so paging can resume even after a failure.
     */
    override fun handleUI(msg: Message) {
        if (msg.what == 1) {
            if (msg.arg1 == 471) {
                if (msg.arg2 == 4) {
                    MAToast.makeText(instance.get(), msg.obj as String, Toast.LENGTH_LONG)
                    if (locations.isEmpty()) {
                        // With nothing loaded yet there is no list to show, so the screen closes.
                        handleBack()
                    } else {
                        // The !! holds here because locations only becomes non-empty in the
                        // success branch, which always calls buildList and creates the adapter.
                        locationAdapter!!.setFooter(false)
                        locationAdapter?.notifyDataSetChanged()
                    }
                } else {
                    binding!!.progressBar.visibility = View.GONE
                    locations.clear()
                    locations.addAll(Cache.associateOfficeLocationLists)
                    buildList()
                }
                isRequesting = false
                binding!!.mRefresh.isRefreshing = false
            }
        } else {
            super.handleUI(msg)
        }
    }

    /**
     * On the first call it creates the adapter over locations and shows the footer if the cache
     * holds at least one full page. Later calls also require hasMoreLocations, so the footer hides
     * once the latest page was short, even if the cache is large.
     */
    private fun buildList() {
        if (locationAdapter == null) {
            locationAdapter = LocationAdapter(
                this,
                locations,
                this,
                this,
                this,
                applicationContext
            )

            locationAdapter!!.setFooter(Cache.associateOfficeLocationLists.size >= Constants.LOCATION_ASSOCIATE_SIZE)

            binding!!.locationList.adapter = locationAdapter
        } else {
            locationAdapter!!.setData(locations)
            locationAdapter?.notifyDataSetChanged()
            locationAdapter!!.setFooter(
                Cache.associateOfficeLocationLists.size >=
                        Constants.LOCATION_ASSOCIATE_SIZE && hasMoreLocations
            )
        }
    }

    /**
     * Reloads page 1 with the same id and dimension; the response arrives through the same
     * cacheModified and handleUI path.
     */
    override fun onRefresh() {
        RequestUtility.getAssociatedLocation(
            locationId, instance.get(), instance.get(), 1, dimensionName
        )
    }

    /**
     * Routes by view id. A userItem tag holds a felixId. A locationItem tag holds the model, with
     * its display name under the locationItem key. A value tag holds a location id and opens this
     * screen again, using the sendIm-keyed tag as both title and dimension name.
     */
    override fun onClick(view: View?) {
        val id: Int? = view?.id
        if (id == R.id.userItem) {
            if (view?.tag != null) {
                openProfile(view.tag as String)
            }
        } else if (id == R.id.locationItem) {
            openLocationDetails(view!!.tag as OfficeLocationModel, view.getTag(R.id.locationItem) as String)
        } else if (id == R.id.value) {
            if (view?.tag != null) {
                val intent =
                    Intent(instance.get(), AssociateLocationView::class.java).apply {
                        putExtra("locationID", view.tag.toString())
                        putExtra("name", view.getTag(R.id.sendIm).toString())
                        putExtra("dimension_name", view.getTag(R.id.sendIm).toString())
                    }
                isActivityPerformed = true
                startActivity(intent)
            }
        }
    }

    /**
     * Finds the EditText only once and prefixes the hint with three spaces. The first space is
     * replaced by a search icon sized to 1.25 times the text size, so a 40px text size gives a
     * 50px square icon.
     */
    private fun setFilterUI() {
        findViewById<View>(R.id.search_box_layout).visibility = View.VISIBLE
        if (filterEditText == null) {
            filterEditText = findViewById<View>(R.id.filter_edit_text) as EditText
        }
        filterEditText!!.hint = getString(R.string.quick_find)
        var sString: String? = "   " + filterEditText!!.hint
        val sBuilder: Spannable = SpannableString(sString)
        val image: Drawable? =
            ContextCompat.getDrawable(instance.get()!!, R.drawable.search_icon)
        val hintHeight = (filterEditText!!.textSize * 1.25).toInt()
        image!!.setBounds(0, 0, hintHeight, hintHeight)
        val span = ImageSpan(image)
        sBuilder.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        filterEditText!!.hint = sBuilder
    }

    companion object {
        @JvmStatic
        fun onFilterTouch(associateView: AssociateLocationView, v: View?, event: MotionEvent?): Boolean =
            showFilterCursor(associateView, v, event)

        @SuppressLint("ClickableViewAccessibility")
        private fun showFilterCursor(
            associateView: AssociateLocationView,
            v: View?,
            event: MotionEvent?
        ): Boolean {
            // The view and event are ignored; any touch on the field simply reveals the cursor.
            associateView.updateFilterCursorVisibility(true)
            // Returning false leaves the touch unconsumed, so the EditText still takes focus and
            // places the caret itself.
            return false
        }
    }

    private fun openLocationDetails(location: OfficeLocationModel, name: String) {
        val intent = Intent(instance.get(), LocationDetailsScreen::class.java)
        intent.putExtra("locationID", location.id)
        intent.putExtra("name", name)
        isActivityPerformed = true
        startActivity(intent)
    }

    /**
     * Opens the self-profile screen when the id matches the signed-in user, and otherwise the
     * colleague screen. It assigns the activity's own intent property, so getIntent afterwards
     * returns this profile intent.
     */
    private fun openProfile(felixId: String) {
        if (felixId == Engage.felixId) {
            intent = Intent(instance.get(), SelfProfileView::class.java)
        } else {
            intent = Intent(instance.get(), ColleagueProfileView::class.java)
        }
        intent.putExtra("felixId", felixId)
        intent.putExtra("following", "")
        intent.putExtra("currentTabNumber", 1)
        isActivityPerformed = true
        startActivity(intent)
    }

    private fun handleBack() {
        isActivityPerformed = true
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId: Int = item.itemId
        // The home button closes the screen and reports the item as handled; all other items go to
        // the base class.
        if (itemId == android.R.id.home) {
            handleBack()
        } else {
            return super.onOptionsItemSelected(item)
        }

        return true
    }

    /**
     * On each debounced search, the adapter is first reset to the full locations list so that
     * filtering never narrows an already filtered result. Whitespace and control characters (code
     * ≤ ' ') are trimmed from both ends of the term. A list at or above LOCATION_LIMIT_SIZE with
     * an empty term posts ViewActionRunnable with code 1.
     */
    private fun setupSearch() {
        EditTextDebounce(
            filterEditText!!,
            object : CallBack {
                override fun search(searchTerm: String) {

                    if (locationAdapter != null) {
                        locationAdapter!!.setData(locations)

                        locationAdapter!!.filter.filter(searchTerm.trim { it <= ' ' })

                        val isOverLimit =
                            locations.size >= Constants.LOCATION_LIMIT_SIZE && searchTerm.isEmpty()
                        if (isOverLimit) {
                            runOnUiThread(ViewActionRunnable(this@AssociateLocationView, 1))
                        } else {
                            // In this branch isOverLimit is always false, so the footer is hidden.
                            locationAdapter!!.setFooter(isOverLimit)
                        }
                    }
                }

            }).init()
    }

    /**
     * Cursor and focusability are toggled together. They start off, so the field takes no focus or
     * keyboard until it is touched.
     */
    private fun updateFilterCursorVisibility(visible: Boolean) {
        filterEditText?.apply {
            isCursorVisible = visible
            isFocusable = visible
            isFocusableInTouchMode = visible
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setFilterText(text: String) {
        if (filterEditText == null) setFilterUI()
        filterEditText!!.setText(text)
        updateFilterCursorVisibility(false)
        filterEditText!!.setOnTouchListener { v, event -> showFilterCursor(this, v, event) }
        setupSearch()
    }
}
