/*
 * Lets the user pick a location and a time filter for one course's sessions, and saves the choice
 * inside that course's credits string in Cache.learnMasterMap. onMAMCreate inflates the layout and
 * then calls init. init reads courseId from the intent, builds the time list and either restores
 * earlier choices from the credits or falls back to the first entries. The companion entry points
 * open showFilterDialog, which updates the selected ids and labels. The Done button writes
 * "<credits>::<location>|<time>", while back and home finish without writing anything.
 */
package com.ms.engage.ui.learns

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.R
import com.ms.engage.databinding.ActivityIltSessionFilterBinding
import com.ms.engage.model.SessionTimeFilterModel
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.ui.FilterCategoryModel
import com.ms.engage.ui.MultiActionClickListener5
import com.ms.engage.ui.hashtag.ViewClickDispatcher
import com.ms.engage.ui.learns.adapters.ILTSessionFilterAdapter
import com.ms.engage.utils.UiUtility
import com.ms.engage.widget.MAToolBar
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ILTSessionFilterActivity : EngageBaseActivity() {
    var listData: ArrayList<FilterCategoryModel> = ArrayList()
    var courseId: String? = null
    private var adapter: ILTSessionFilterAdapter? = null
    private var _binding: ActivityIltSessionFilterBinding? = null
    /**
     * Throws if read before onMAMCreate assigns _binding.
     */
    val binding get() = _binding!!
    /**
     * Assigned first in onMAMCreate, because init, updateHeaderBar and the dialogs all dereference
     * it.
     */
    lateinit var instance : WeakReference<ILTSessionFilterActivity>
    var isReqSend = false
    /**
     * Holds a timeId, not a title; the label shows the matching timeTitle.
     */
    var selectedTimeString: String? = ""
    var selectedLocationString: String? = ""
    lateinit var headerBar : MAToolBar
    /**
     * Built once in init; onClick treats index 0 ("upcoming_sessions") as the default time.
     */
    var timeFilterList : ArrayList<SessionTimeFilterModel>?= null

    // Filters are stored as "<locationId>|<timeId>"
    private fun restoreSelections(filters: String) {
        // Expects at least one "|", since index 1 is read directly.
        val splitFilter = filters.split("|")
        selectedLocationString = splitFilter[0]
        selectedTimeString = splitFilter[1]

        run {
            // return@run stops at the first matching location; if nothing matches, the label keeps
            // its layout text.
            Cache.sessionOfficeLocationModelArrayList.forEach { item ->
                if (item.locationId == selectedLocationString) {
                    binding.selectedLocation.text = item.locationName
                    return@run
                }
            }
        }

        // Same early exit as above, for the first time entry whose id matches by year and month.
        run {
            timeFilterList!!.forEach { item ->
                if (item.timeId.take(7) == selectedTimeString?.take(7)) {
                    selectedTimeString = item.timeId
                    binding.selectedTime.text = item.timeTitle
                    return@run
                }
            }
        }
    }

    private fun init() {
        headerBar = MAToolBar(instance.get() as AppCompatActivity, binding.toolbar)
        val bundle = intent.extras
        if (bundle != null)
            courseId = bundle.getString("courseId")

        // The !! below throws if courseId is absent or not cached.
        val model = Cache.learnMasterMap[courseId]
        timeFilterList = buildTimeFilters()
        if (model!!.credits.contains("::")) {
            val split = model.credits.split("::")
            // split[1] is everything after the first "::", i.e. "<location>|<time>".
            restoreSelections(split[1])
        } else {
            // No saved filter, so the first location and the first time entry become the defaults;
            // this needs a non-empty location list.
            selectedLocationString = Cache.sessionOfficeLocationModelArrayList[0].locationId
            selectedTimeString = timeFilterList!![0].timeId
            binding.selectedLocation.text = Cache.sessionOfficeLocationModelArrayList[0].locationName
            binding.selectedTime.text = timeFilterList!![0].timeTitle
        }
    }

    private fun showFilterDialog(
        filterName: String,
        selectedItem: String,
        isLocationDialog: Boolean = false
    ) {
        val dialogBuilder = AlertDialog.Builder(instance.get() as Context, R.style.AppCompatAlertDialogStyle)
        dialogBuilder.setTitle(filterName)
        dialogBuilder.setIcon(0)
        dialogBuilder.setCancelable(true)

        val locationList = if (isLocationDialog) Cache.sessionOfficeLocationModelArrayList else null
        // Rebuilt on every opening, so time titles line up with timeFilterList unless the month
        // has changed since init.
        val timeList = if (isLocationDialog) null else buildTimeFilters()

        val items = if (isLocationDialog) {
            Array(locationList!!.size) { i -> locationList[i].locationName }
        } else {
            Array(timeList!!.size) { i -> timeList[i].timeTitle }
        }

        // An empty label preselects the first item. A label not found gives -1, so no item is
        // checked.
        val selectedIndex = if (selectedItem.isNotEmpty()) items.indexOf(selectedItem) else 0
        // which indexes the same list that produced items, so the id and title stay paired.
        dialogBuilder.setSingleChoiceItems(items, selectedIndex) { dialog, which ->
            if (isLocationDialog) {
                selectedLocationString = locationList!![which].locationId
                binding.selectedLocation.text = locationList[which].locationName
            } else {
                selectedTimeString = timeList!![which].timeId
                binding.selectedTime.text = timeList[which].timeTitle
            }
            dialog.dismiss()
        }

        val dialog = dialogBuilder.create()
        UiUtility.showThemeAlertDialog(dialog,instance.get(), filterName)
    }

    private fun updateHeaderBar() {
        headerBar.removeAllActionViews()
        headerBar.setActivityName(getString(R.string.str_filters), instance.get() as AppCompatActivity, true)
        // onClick recognises this button by R.string.done as its tag.
        headerBar.setTextButtonAction(R.string.done, getString(R.string.done), instance.get() as View.OnClickListener)
    }

    private fun buildTimeFilters(): ArrayList<SessionTimeFilterModel> {
        val list = ArrayList<SessionTimeFilterModel>()
        list.add(0, SessionTimeFilterModel("upcoming_sessions", String.format(getString(R.string.str_upcoming), ConfigurationCache.lmsSessionLabelPlural)))
        // Six month entries, from the current month up to five months ahead. Each title is an
        // English "MMM yyyy" and each id is "yyyy-MM-dd" keeping today's day of the month.
        for (i in 0..5) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, i)
            @SuppressLint("SimpleDateFormat") val monthName = SimpleDateFormat("MMM yyyy", Locale.ENGLISH).format(calendar.time)
            @SuppressLint("SimpleDateFormat") val monthId = SimpleDateFormat("yyyy-MM-dd").format(calendar.time)
            list.add(SessionTimeFilterModel(monthId, monthName))
        }
        return list
    }

    private fun finishWithResult() {
        // Every exit path sets this inherited flag before finishing.
        isActivityPerformed = true
        finish()
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        if (view!!.id == R.id.action_btn) {
            if (view.tag == R.string.done) {
                val model = Cache.learnMasterMap[courseId]
                if (model!!.id == courseId) {
                    // Selected filters are appended to the course credits as "<credits>::<location>|<time>"
                    if (model.credits.contains("::")) {
                        // For "X::loc|time", split[0] is "X", so an older filter is replaced
                        // rather than stacked.
                        val split = model.credits.split("::")
                        val baseValue = split[0]
                        model.credits = "$baseValue::$selectedLocationString|$selectedTimeString"
                        // When the choice is "all_sessions" plus the first time entry, the suffix
                        // is dropped and credits go back to "X", so defaults are not stored. This
                        // only happens when a suffix already exists; the else branch appends even
                        // the defaults.
                        if ("all_sessions".equals(selectedLocationString, ignoreCase = true) && selectedTimeString.equals(timeFilterList!![0].timeId,
                                ignoreCase = true)) {
                            model.credits = baseValue
                        }
                    } else {
                        model.credits = model.credits + "::" + selectedLocationString + "|" + selectedTimeString
                    }
                }

                // RESULT_OK is set only here; back and home finish without calling setResult.
                setResult(RESULT_OK)
                finishWithResult()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed and finishes through the same path, without saving.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult()
            return true
        }
        // Other keys are reported as unhandled without calling super.
        return false
    }

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        instance = WeakReference(this)
        _binding = ActivityIltSessionFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
        updateHeaderBar()
        // The location and time rows get different dispatcher classes with different integer
        // arguments.
        binding.rlLocation.setOnClickListener(ViewClickDispatcher(this, 3))
        binding.rlTime.setOnClickListener(MultiActionClickListener5(this, 10))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            super.onOptionsItemSelected(item)
            finishWithResult()
            return true
        }
        return false
    }

    companion object {
        const val TAG = "ILTSessionFilterActivity"

        /**
         * Static entry points that open the picker for the given activity.
         */
        @JvmStatic
        fun onLocationRowClick(activity: ILTSessionFilterActivity, v: View) =
            ILTSessionFilterActivity.showLocationPicker(activity, v)

        @JvmStatic
        fun onTimeRowClick(activity: ILTSessionFilterActivity, v: View) =
            ILTSessionFilterActivity.showTimePicker(activity, v)


        /**
         * Passes the current label text so the dialog can preselect it.
         */
        private fun showTimePicker(activity: ILTSessionFilterActivity, v: View) {
            activity.showFilterDialog(
                activity.getString(R.string.time_str),
                activity.binding.selectedTime.text.toString(),
                false
            )
        }

        private fun showLocationPicker(activity: ILTSessionFilterActivity, v: View) {
            activity.showFilterDialog(
                activity.getString(R.string.location_str),
                activity.binding.selectedLocation.text.toString(),
                true
            )
        }
    }
}
