/*
 * Lists the transcript period choices for a TranscriptPeriodFragment and shows a check on the row
 * whose id equals the fragment's selectedPeriod. Each row carries its PeriodModel as the view tag.
 * A tap shows that row's check at once, asks for a full rebind, then passes the tapped view to the
 * supplied click listener.
 */
package com.ms.engage.ui.learns.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ms.engage.R
import com.ms.engage.databinding.TranscriptPeriodItemBinding
import com.ms.engage.ui.learns.fragments.TranscriptPeriodFragment
import com.ms.engage.ui.learns.fragments.TranscriptPeriodFragment.PeriodModel
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.hide
import com.ms.engage.utils.show

class TranscriptPeriodAdapter(val context: TranscriptPeriodFragment, private var datalist: ArrayList<PeriodModel>, val onClickListener: View.OnClickListener) : RecyclerView.Adapter<TranscriptPeriodAdapter.ItemViewHolder>() {

    class ItemViewHolder(val binding: TranscriptPeriodItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = datalist.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val model = datalist[position]
        holder.binding.tvPeriodTitle.text = model.name
        // Tints the check icon on every bind. requireContext throws if the fragment is not
        // attached.
        MAThemeUtil.setTextViewColor(holder.binding.ivChecked, ContextCompat.getColor(context.requireContext(), R.color.home_text_color))
        // Every other row hides its check, so only rows whose id matches selectedPeriod show one.
        if (context.selectedPeriod == model.id)
            holder.binding.ivChecked.show()
        else
            holder.binding.ivChecked.hide()
        holder.itemView.tag = model
        holder.itemView.setOnClickListener { view -> selectItem(holder, this, view) }
    }

    companion object {
        /**
         * A tap on a period row (also TranscriptClickListener kind 0): marks it and passes the
         * tap, whose view carries the PeriodModel as tag, on to the adapter's listener.
         */
        @JvmStatic
        fun selectItem(holder: ItemViewHolder, adapter: TranscriptPeriodAdapter, view: View) {
            holder.binding.ivChecked.show()
            // The rebind redraws every check from selectedPeriod, so the check just shown lasts
            // only if selectedPeriod matches the tapped row by then.
            adapter.notifyDataSetChanged()
            adapter.onClickListener.onClick(view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Inflates with the fragment's context, which is null if the fragment is detached.
        val binding = TranscriptPeriodItemBinding.inflate(LayoutInflater.from(context.context), parent, false)
        return ItemViewHolder(binding)
    }
}
