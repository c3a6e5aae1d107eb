/*
 * Binds one poll feed item in a recycled list, on top of the base feed binding: the message text,
 * a closing-time line, and then either voting controls or a results view. When the poll is open
 * and the user has no vote recorded, it inflates checkboxes or radio buttons and wires a vote
 * button. Otherwise it adds up the counts in pollOptionsValuesMap and draws either a pie chart
 * with an option list or a list of bars, chosen by chartResultFormat. The views are reused across
 * items, so every branch sets the visibility of each part it touches and clears old children.
 */
package com.ms.engage.ui.feed.holder

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ms.engage.R
import com.ms.engage.Cache.Feed
import com.ms.engage.Engage
import com.ms.engage.databinding.BarChartItemLayoutBinding
import com.ms.engage.databinding.CheckboxLayoutBinding
import com.ms.engage.databinding.CheckboxRadioButtonBinding
import com.ms.engage.databinding.PollFeedItemsBinding
import com.ms.engage.ui.MultiActionClickListener4
import com.ms.engage.ui.MultiClickListener
import com.ms.engage.ui.PollOptionsAdapter
import com.ms.engage.utils.ColorConfigureUtil
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.widget.piechart.OnChartValueSelectedListener
import com.ms.engage.widget.piechart.PercentFormatter
import com.ms.engage.widget.piechart.PieChart
import com.ms.engage.widget.piechart.PieData
import com.ms.engage.widget.piechart.PieDataSet
import com.ms.engage.widget.piechart.PieEntry
import com.ms.engage.widget.piechart.Utils
import com.ms.engage.widget.recycler.SwipeMenuRecyclerView

import java.util.Collections

import kotlin.math.roundToInt

/**
 * Passes the footer, header and menu views from the binding to the base holder, which handles the
 * shared feed chrome.
 */
class PollFeedHolder(
    val binding: PollFeedItemsBinding,
    context: Context,
    isFromProject: Boolean,
    listener: View.OnClickListener,
    longClickListener: View.OnLongClickListener,
    handler: Handler,
    recyclerView: SwipeMenuRecyclerView,
    activity: Activity,
    contextMenuListener: View.OnCreateContextMenuListener
) : BaseFeedHolder(
    binding.root, binding.smContentView.feedFooterLayout,
    binding.smContentView.feedHeaderLayout, binding.smMenuView, context, isFromProject,
    listener, longClickListener, handler, recyclerView, activity,
    contextMenuListener
) {
    /**
     * Replaced on every onBind call, so the pie chart and the option-list adapter always get the
     * listener from the latest bind.
     */
    var chartValueSelectedListener: OnChartValueSelectedListener? = null
    /**
     * The theme color at 30% alpha, computed once per holder and used to tint the bars that have
     * the highest percentage.
     */
    private var highlightColor: Int = UiUtility.adjustAlpha(MAThemeUtil.getThemeColor(context), 0.3f)
    /**
     * Calls super.onBind first so the base header and footer are bound before the poll content.
     * Because the holder is recycled, each path below must reset views left over from the previous
     * item.
     */
    fun onBind(feed: Feed, listener: OnChartValueSelectedListener, pos: Int) {
        super.onBind(feed, pos)
        chartValueSelectedListener = listener
        binding.smContentView.feedTxt.text = KUtility.fromHtml(feed.fullFeedMessage)
        binding.smContentView.feedTxt.setLinksClickable(true)
        Utility.linkifyTextView(binding.smContentView.feedTxt, context, false, true)
        // setContinueReading runs between two linkify passes, and the second pass works on
        // whatever text it leaves in the view.
        setContinueReading(binding.smContentView.feedTxt, null, feed)
        Utility.linkifyTextView(binding.smContentView.feedTxt, context, false, true)
        val voteCloseTimeView = binding.smContentView.voteCloseTimeView
        val pollLayout = binding.smContentView.pollLayout
        // Shadows the pos argument, so the vote button stores the current layoutPosition rather
        // than the value passed in.
        val pos = layoutPosition
        // Only feeds with intCategory 6 get the poll UI; every other feed hides the poll layout in
        // the else branch.
        if (feed.intCategory == 6) {
            val infos = feed.pollOptionsValuesMap.entries
            pollLayout.visibility = View.VISIBLE
            pollLayout.findViewById<View>(R.id.chart1).visibility = View.GONE
            pollLayout.findViewById<View>(R.id.optionsRecycler).visibility = View.GONE
            val voteLayout = pollLayout.findViewById<LinearLayout>(R.id.voteLayout)
            // A closed poll shows the closed label even if a close time is also set.
            if (feed.isPollClosed) {
                voteCloseTimeView.setText(R.string.poll_closed_txt)
                voteCloseTimeView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.light_red
                    )
                )
                voteCloseTimeView.visibility = View.VISIBLE
            } else if (feed.pollCloseTime != null && feed.pollCloseTime!!.isNotEmpty()) {
                // The string is parsed with toLong, so a non-numeric value throws
                // NumberFormatException.
                var pollIclosingtime = feed.pollCloseTime!!.toLong()
                val tiemStamp = "" + feed.pollCloseTime
                // A 10-digit value is taken as seconds and multiplied by 1000; longer values, such
                // as 13 digits, are used as milliseconds unchanged.
                if (tiemStamp.length == 10) {
                    pollIclosingtime *= 1000
                }
                voteCloseTimeView.text =
                    context.resources.getString(R.string.voting_closes) + " " + TimeUtility.formatTimeOfFeedToString(
                        pollIclosingtime,
                        Engage.pollTimeFormat
                    )
                voteCloseTimeView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.grey
                    )
                )
                voteCloseTimeView.visibility = View.VISIBLE
            } else {
                // With neither a closed state nor a close time, the line is hidden.
                voteCloseTimeView.visibility = View.GONE
            }
            // Voting controls appear only when the poll is open and yourVote is null or empty;
            // otherwise the results branch runs.
            if (!feed.isPollClosed && (if (feed.yourVote == null) true else feed.yourVote!!.isEmpty())) {
                voteLayout.visibility = View.VISIBLE
                // The radio group is hidden first, and only the single-choice branch below shows
                // it again.
                binding.smContentView.voteRadioGrpLayout.hide()
                val voteMultiChoiceLayout =
                    voteLayout.findViewById<LinearLayout>(R.id.voteMultiChoiceLayout)
                val voteRadioGrpLayout = binding.smContentView.voteRadioGrpLayout
                if (feed.pollMultiplVoteAllowed) {
                    // Clears the checkboxes from the previous bind; without this a recycled holder
                    // would add duplicate options.
                    voteMultiChoiceLayout.removeAllViews()
                    voteMultiChoiceLayout.visibility = View.VISIBLE
                    voteRadioGrpLayout.visibility = View.GONE
                    // Multi-choice adds one checkbox for every option, empty strings included,
                    // with the option index as its view id.
                    for (i in 0 until feed.pollOptionsList.size) {
                        val checkboxLayoutBinding = CheckboxLayoutBinding
                            .inflate(LayoutInflater.from(context))
                        val checkBox = checkboxLayoutBinding.checktxtview
                        checkBox.setText(feed.pollOptionsList[i])
                        checkBox.setId(i)
                        MAThemeUtil.setCheckBoxColor(checkBox)
                        voteMultiChoiceLayout.addView(checkBox)
                    }
                } else {
                    voteMultiChoiceLayout.visibility = View.GONE
                    voteRadioGrpLayout.visibility = View.VISIBLE
                    // clearCheck runs before the buttons are removed, so no selection from the
                    // previous item carries over.
                    voteRadioGrpLayout.clearCheck()
                    voteRadioGrpLayout.removeAllViews()
                    // Null or empty options are skipped, but each button keeps its original index
                    // as its id. For ["", "A", "B", "C"] the buttons get ids 1, 2 and 3.
                    feed.pollOptionsList.forEachIndexed { index, element ->
                        if (element != null && element.isNotEmpty()) {
                            val checkboxRadioButtonBinding =
                                CheckboxRadioButtonBinding.inflate(LayoutInflater.from(context))
                            val rb = checkboxRadioButtonBinding.radioButton
                            rb.setText(element)
                            rb.setId(index)
                            MAThemeUtil.setRadioColor(rb)
                            // The radio branch adds the inflated root, while the checkbox branch
                            // adds the checkbox view itself.
                            voteRadioGrpLayout.addView(checkboxRadioButtonBinding.getRoot())
                        }
                    }
                }
                // The button carries the feed as its plain tag and the layout position under the
                // R.id.voteBtn key.
                val voteBtn = pollLayout.findViewById<Button>(R.id.voteBtn)
                voteBtn.tag = feed
                voteBtn.setTag(R.id.voteBtn, pos)
                voteBtn.visibility = View.VISIBLE
                MAThemeUtil.setThemeSelectorBackground(voteBtn)
                voteBtn.setOnClickListener(
                    MultiActionClickListener4(
                        feed,
                        voteRadioGrpLayout,
                        this, voteMultiChoiceLayout, 1
                    )
                )
                pollLayout.findViewById<View>(R.id.chart1).visibility = View.GONE
                pollLayout.findViewById<View>(R.id.barChartLayout).visibility = View.GONE
            } else {
                // In the results branch the vote layout stays visible, but its multi-choice child
                // is emptied and the radio group and vote button are hidden.
                voteLayout.visibility = View.VISIBLE
                val voteMultiChoiceLayout =
                    voteLayout.findViewById<LinearLayout>(R.id.voteMultiChoiceLayout)
                voteMultiChoiceLayout.removeAllViews()
                voteMultiChoiceLayout.visibility = View.VISIBLE
                voteLayout.findViewById<View>(R.id.voteRadioGrpLayout).visibility = View.GONE
                pollLayout.findViewById<View>(R.id.voteBtn).visibility = View.GONE
                // A copy, so that dropping an empty first option below leaves feed.pollOptionsList
                // unchanged.
                val optionsList: ArrayList<String> = ArrayList(feed.pollOptionsList)
                val pollOptionsAdapter: PollOptionsAdapter
                pollLayout.findViewById<View>(R.id.optionsRecycler).visibility = View.GONE
                val chart = pollLayout.findViewById<PieChart>(R.id.chart1)
                val barChartLayout = pollLayout.findViewById<LinearLayout>(R.id.barChartLayout)
                // The sum of all counts. When it is zero, no chart is drawn, which also keeps the
                // percentage divisions below from dividing by zero.
                var totalCount = 0
                for ((_, value) in infos) {
                    totalCount += value
                }
                if (totalCount != 0) {
                    // Matches "pie" ignoring case; any other value gets the bar list.
                    if (feed.chartResultFormat.equals("pie", ignoreCase = true)) {
                        barChartLayout.visibility = View.GONE
                        chart.visibility = View.VISIBLE
                        chart.setUsePercentValues(true)
                        chart.description.isEnabled = false
                        chart.setExtraOffsets(5f, 10f, 5f, 5f)
                        chart.dragDecelerationFrictionCoef = 0.95f
                        chart.setDrawHoleEnabled(false)
                        chart.setTransparentCircleAlpha(110)
                        chart.transparentCircleRadius = 32f
                        chart.setDrawCenterText(true)
                        chart.rotationAngle = 270f
                        chart.isRotationEnabled = false
                        chart.isHighlightPerTapEnabled = true
                        chart.legend.isEnabled = false
                        chart.setEntryLabelColor(Color.WHITE)
                        chart.setEntryLabelTextSize(Utils.convertDpToPixel(12f))
                        val entries = ArrayList<PieEntry>()
                        // With exactly four options and an empty first one, that option is dropped
                        // from display. The loop then adds one to each index so counts are read
                        // from the original positions. For ["", "Yes", "No", "Maybe"] with the map
                        // {1:3, 2:1}, the total is 4 and the entries are Yes 3 [75%], No 1 [25%]
                        // and Maybe 0 [0%].
                        if (optionsList.size == 4 && optionsList[0].length == 0) {
                            optionsList.removeAt(0)
                        }
                        var f: Float
                        for (o in 0 until optionsList.size) {
                            var val_count = o
                            if (feed.pollOptionsList.size == 4 && feed.pollOptionsList[0].length == 0) {
                                val_count++
                            }
                            // An option missing from the map counts as zero votes.
                            var count = feed.pollOptionsValuesMap[val_count]
                            if (count == null) {
                                count = 0
                            }
                            // The slice value is the unrounded percentage, and the label shows it
                            // rounded.
                            f = count * 100f / totalCount
                            // Each entry carries the original option index and the feed id, so a
                            // selection can be traced back to the option and feed.
                            entries.add(
                                PieEntry(
                                    f,
                                    optionsList[o] + " " + count + " [" + f.roundToInt() + "%]",
                                    val_count,
                                    feed.id
                                )
                            )
                        }
                        val dataSet = PieDataSet(entries, "")
                        // Colors are assigned from the trimmed list, so they line up with the
                        // entries.
                        ColorConfigureUtil.setPollColors(dataSet, context, optionsList)
                        dataSet.sliceSpace = 2f
                        dataSet.selectionShift = 1f
                        val data = PieData(dataSet)
                        data.setValueFormatter(PercentFormatter())
                        data.setValueTextSize(5f)
                        data.setValueTextColor(Color.WHITE)
                        chart.setData(data)
                        chart.invalidate()
                        chart.legend.isEnabled = false
                        val recyclerView =
                            pollLayout.findViewById<RecyclerView>(R.id.optionsRecycler)
                        recyclerView.visibility = View.VISIBLE
                        recyclerView.setNestedScrollingEnabled(false)
                        val layoutManager = LinearLayoutManager(context)
                        recyclerView.setLayoutManager(layoutManager)
                        // The adapter shares the chart's entries and data set, so the option list
                        // matches the slices.
                        pollOptionsAdapter = PollOptionsAdapter(
                            context,
                            entries,
                            this.chartValueSelectedListener,
                            dataSet
                        )
                        recyclerView.setAdapter(pollOptionsAdapter)
                        // Chart taps go to the same listener as the adapter.
                        chart.setOnChartValueSelectedListener(this.chartValueSelectedListener)
                    } else {
                        chart.visibility = View.GONE
                        barChartLayout.visibility = View.VISIBLE
                        if (optionsList.size == 4 && optionsList[0].length == 0) {
                            optionsList.removeAt(0)
                        }
                        barChartLayout.removeAllViews()
                        // Percentages are computed in a first pass because the highlight in the
                        // second pass needs the maximum. Rounding each value can make the total
                        // differ from 100.
                        val percentList = ArrayList<Int>()
                        for (i in optionsList.indices) {
                            var index = i
                            if (feed.pollOptionsList.size == 4 && feed.pollOptionsList[0].length == 0) {
                                index = i + 1
                            }
                            var count = feed.pollOptionsValuesMap[index]
                            if (count == null) {
                                count = 0
                            }
                            percentList.add((count * 100f / totalCount).roundToInt())
                        }
                        for (i in optionsList.indices) {
                            val max = Collections.max(percentList)
                            val barChartItemLayoutBinding = BarChartItemLayoutBinding
                                .inflate(LayoutInflater.from(context))
                            val body = barChartItemLayoutBinding.optionLabel
                            body.setText(percentList[i].toString() + "%")
                            val bar = barChartItemLayoutBinding.barItem
                            bar.progress = percentList[i]
                            val barLabel = barChartItemLayoutBinding.barLabel
                            // Every bar equal to the maximum is tinted, so ties all get the
                            // highlight; at 50% and 50%, both bars are tinted.
                            if (max <= percentList[i]) {
                                bar.progressDrawable.colorFilter =
                                    PorterDuffColorFilter(highlightColor, PorterDuff.Mode.SRC_IN)
                            }
                            barLabel.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.poll_bar_txt_color
                                )
                            )
                            // Each bar gets a click listener built from this holder, the feed and
                            // the value 2.
                            bar.setOnClickListener(MultiClickListener(this, feed, 2))
                            barLabel.setText(optionsList[i])
                            barChartLayout.addView(barChartItemLayoutBinding.root)
                        }
                    }
                } else {
                    // With zero votes neither a chart nor bars are shown.
                    chart.visibility = View.GONE
                    barChartLayout.visibility = View.GONE
                }
            }
        } else {
            // For non-poll feeds the whole poll layout and its chart and list are hidden, so a
            // recycled holder shows no leftover poll views.
            pollLayout.visibility = View.GONE
            pollLayout.findViewById<View>(R.id.chart1).visibility = View.GONE
            pollLayout.findViewById<View>(R.id.optionsRecycler).visibility = View.GONE
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
