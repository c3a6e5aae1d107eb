/*
 * Builds the legend beside a poll's pie chart from the same entries and data set as the chart.
 * Each row shows the colour the data set gives that position and the entry's label. A tap reports
 * the entry to the listener, when there is one.
 */
package com.ms.engage.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.databinding.PollOptionItemBinding
import com.ms.engage.widget.piechart.Highlight
import com.ms.engage.widget.piechart.OnChartValueSelectedListener
import com.ms.engage.widget.piechart.PieDataSet
import com.ms.engage.widget.piechart.PieEntry

/**
 * Legend of a poll's pie chart: one row per option in its slice colour. Tapping a row tells the
 * listener as tapping the slice does.
 */
class PollOptionsAdapter(
    private val context: Context,
    private val entries: List<PieEntry>,
    private val listener: OnChartValueSelectedListener?,
    private val dataSet: PieDataSet
) : RecyclerView.Adapter<PollOptionsAdapter.OptionHolder>() {

    class OptionHolder(val binding: PollOptionItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OptionHolder(PollOptionItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = entries.size

    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        val entry = entries[position]
        // Colour is taken by position, so the entries must be in the data set's order.
        holder.binding.color.setBackgroundColor(dataSet.getColor(position))
        holder.binding.optionName.text = entry.label
        // The highlight's x is the row index and its y is the entry's value.
        holder.itemView.setOnClickListener { listener?.onValueSelected(entry, Highlight(position.toFloat(), entry.value)) }
    }
}
