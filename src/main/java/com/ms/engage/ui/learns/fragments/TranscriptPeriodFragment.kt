/*
 * Lets the user pick a reporting period for a transcript from a fixed list, with from/to date
 * cards for the custom choice. setListData rebuilds the four PeriodModel rows on every resume and
 * passes them to buildList, which creates the adapter once and afterwards only notifies it. A row
 * tap reaches onPeriodClick, which stores the row id in selectedPeriod and, for the custom row,
 * fills both dates and wires the cards to showDateDialog. Each date is kept twice: display text
 * that seeds the picker, and a yyyy/MM/dd string in the public server fields, which stay empty
 * unless custom is selected.
 */
package com.ms.engage.ui.learns.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ms.engage.Engage
import com.ms.engage.R
import com.ms.engage.databinding.TranscriptPeriodFragmentBinding
import com.ms.engage.datetimepicker.OnDateTimeSetListener
import com.ms.engage.datetimepicker.SlideDateTimePicker
import com.ms.engage.ui.learns.AddTranscriptActivity
import com.ms.engage.ui.learns.adapters.TranscriptPeriodAdapter
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.recycler.SimpleDividerItemDecoration
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TranscriptPeriodFragment : Fragment() {
    private var _binding: TranscriptPeriodFragmentBinding? = null
    /**
     * Throws if read before onCreateView inflates the layout, so callers that may run without a
     * view check view first, as setListData does.
     */
    val binding: TranscriptPeriodFragmentBinding get() = _binding!!

    private var adapter: TranscriptPeriodAdapter? = null
    /**
     * Cleared and refilled in place by setListData, then shown through notifyDataSetChanged rather
     * than a new adapter.
     */
    var listData = ArrayList<PeriodModel>()
    /**
     * Starts at the id of the first row, so the all-time period applies until a row is tapped.
     */
    var selectedPeriod = "domain_all_time"
    var isReqSend: Boolean = false

    private var fromDateText = ""
    private var toDateText = ""
    var fromServerDateSelected = ""
    var toServerDateSelected = ""

    fun onFromDateClick(view: View) {
        showDateDialog(true, true)
    }

    fun onPeriodClick(view: View) {
        // The row view's tag must hold its PeriodModel; any other tag makes this cast throw
        // ClassCastException.
        val model = view.tag as PeriodModel
        selectedPeriod = model.id
        // The last entry is the custom period, which shows the from/to date pickers
        if (selectedPeriod == listData[listData.size - 1].id) {
            val calendar = Calendar.getInstance()
            calendar.time = calendar.time
            // The default custom range is the last three months ending now; Calendar clamps the
            // day when the earlier month is shorter.
            calendar.add(Calendar.MONTH, -3)
            updateFromDate(calendar.time)
            // The card listeners are set only here, after the date text is filled, so
            // showDateDialog never parses empty text from these cards.
            binding.cardLayoutFrom.setOnClickListener { onFromDateClick(it) }
            updateToDate(Calendar.getInstance().time)
            binding.cardLayoutTo.setOnClickListener { onToDateClick(it) }
            binding.cardLayoutFrom.show()
            binding.cardLayoutTo.show()
        } else {
            // Empty server dates mark a non-custom period for whoever reads these fields.
            fromServerDateSelected = ""
            toServerDateSelected = ""
            binding.cardLayoutFrom.hide()
            binding.cardLayoutTo.hide()
        }
    }

    fun onToDateClick(view: View) {
        showDateDialog(true, false)
    }

    /**
     * Both callers pass showDateOnly = true, so the picker opens on its date page only; 24-hour
     * mode is used unless Engage.timeFormat contains an AM/PM marker.
     */
    private fun showDateDialog(showDateOnly: Boolean, fromDate: Boolean) {
        // The cast requires the host to be AddTranscriptActivity. The picker opens on the
        // currently shown date, parsed back from its display text with Engage.dateFormat in
        // English.
        SlideDateTimePicker.Builder((activity as AddTranscriptActivity).supportFragmentManager)
            .setListener(object : OnDateTimeSetListener {
                override fun onDateTimeSet(date: Date) {
                    // fromDate picks which side is updated; the other side keeps its date.
                    if (fromDate) {
                        updateFromDate(date)
                    } else {
                        updateToDate(date)
                    }
                }

                // Cancelling leaves both dates unchanged.
                override fun onDateTimeCancel() {}
            })
            .setInitialDate(
                (if (fromDate) SimpleDateFormat(
                    Engage.dateFormat,
                    Locale.ENGLISH,
                ).parse(
                    fromDateText,
                ) else SimpleDateFormat(
                    Engage.dateFormat,
                    Locale.ENGLISH,
                ).parse(toDateText))!!,
            )
            .setShowClear(false)
            .setShowDateOnly(showDateOnly)
            .setIs24HourTime(!Engage.timeFormat.contains(" a"))
            .setLandOnTime(!showDateOnly)
            .build()
            .show()
    }

    /**
     * fromReq only resets isReqSend. The rows are fixed strings, so no request is needed and the
     * progress bar is hidden directly.
     */
    fun setListData(fromReq: Boolean = false) {
        if (fromReq) {
            isReqSend = false
        }

        // Skips rebuilding when there is no view, because binding would throw.
        if (view == null) {
            return
        }

        listData.clear()
        listData.add(PeriodModel("domain_all_time", getString(R.string.str_all_time)))
        listData.add(PeriodModel("this_year", getString(R.string.str_this_year)))
        listData.add(PeriodModel("this_month", getString(R.string.str_this_month)))
        listData.add(PeriodModel("custom", getString(R.string.str_poll_choice_custom)))

        binding.progressBar.hide()
        buildList()
    }

    @SuppressLint("SimpleDateFormat")
    fun updateFromDate(date: Date?) {
        fromDateText = TimeUtility.formatDateOnlyToString(date!!.time)
        // The server form is zero-padded year/month/day with slashes, formatted in the default
        // locale. It is kept apart from the localized display text.
        fromServerDateSelected = SimpleDateFormat("yyyy/MM/dd").format(date.time)
        binding.fromDate.text = fromDateText
    }

    @SuppressLint("SimpleDateFormat")
    fun updateToDate(date: Date?) {
        toDateText = TimeUtility.formatDateOnlyToString(date!!.time)
        toServerDateSelected = SimpleDateFormat("yyyy/MM/dd").format(date.time)
        binding.toDate.text = toDateText
    }

    fun buildList() {
        // The adapter is built once and reused across resumes; later calls refresh it after
        // listData is refilled.
        if (adapter == null) {
            adapter =
                TranscriptPeriodAdapter(this, listData, { onPeriodClick(it) })
            binding.periodList.adapter = adapter
        } else {
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = TranscriptPeriodFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the fragment resets the rows to the four defaults.
        setListData()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Layout manager, divider and empty view are set once per view; the empty view shows the
        // no-data text when the list has no rows.
        binding.periodList.layoutManager = LinearLayoutManager(context)
        binding.periodList.addItemDecoration(SimpleDividerItemDecoration(context))
        binding.periodList.setEmptyView(binding.emptyLayout)
        binding.emptyText.text = getString(R.string.str_no_data_available)
    }

    companion object {
        const val TAG = "TranscriptPeriodFragment"

        /** A period row tap, as FeedTertiaryClickListener (selector 7) forwards it. */
        @JvmStatic
        fun onPeriodClick(fragment: TranscriptPeriodFragment, view: View) = fragment.onPeriodClick(view)
    }

    data class PeriodModel(var id: String, var name: String)
}
