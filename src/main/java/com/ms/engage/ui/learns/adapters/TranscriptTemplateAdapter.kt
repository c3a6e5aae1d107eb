/*
 * Shows transcript templates as rows in a list owned by a TranscriptTemplatesFragment, which
 * supplies the inflation context and the currently selected template id. Binding reads each
 * TranscriptTemplateModel into name and description text and shows the check mark only on the row
 * whose id equals the fragment's selectedTemplate. A tap shows the check at once, asks the list to
 * redraw every row, and then hands the row view, tagged with its model, to the shared click
 * listener.
 */
package com.ms.engage.ui.learns.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.R
import com.ms.engage.databinding.TranscriptTemplateItemBinding
import com.ms.engage.model.TranscriptTemplateModel
import com.ms.engage.ui.learns.fragments.TranscriptTemplatesFragment
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.hide
import com.ms.engage.utils.show

class TranscriptTemplateAdapter(
    val context: TranscriptTemplatesFragment,
    private var datalist: ArrayList<TranscriptTemplateModel>,
    val onClickListener: View.OnClickListener,
    private var templateImageListener: TemplateImageListener
) : RecyclerView.Adapter<TranscriptTemplateAdapter.ItemViewHolder>() {

    class ItemViewHolder(val binding: TranscriptTemplateItemBinding):RecyclerView.ViewHolder(binding.getRoot()) {}
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        // The fragment's own context is used for inflating, and passing false lets RecyclerView
        // attach the row itself.
        val binding = TranscriptTemplateItemBinding.inflate(LayoutInflater.from(context.context), parent, false)

        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return datalist.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val template = datalist[position]
        holder.binding.tvTranscriptName.text = template.name
        holder.binding.tvTranscriptDesc.text = template.description
        // The check icon is tinted with the home text colour on every bind, so recycled rows keep
        // the same tint.
        MAThemeUtil.setTextViewColor(holder.binding.ivChecked, ContextCompat.getColor(context.requireContext(), R.color.home_text_color))


        // Selection is decided again on each bind, so only the row matching the fragment's
        // selectedTemplate keeps its check.
        if(context.selectedTemplate == template.id)
            holder.binding.ivChecked.show()
        else
            holder.binding.ivChecked.hide()



        // The model is stored on the row view, which is the view passed to onClickListener below.
        holder.itemView.tag = template
        holder.itemView.setOnClickListener {
            holder.binding.ivChecked.show()
            // The full redraw rebinds every row from selectedTemplate, which clears the check from
            // the row that was selected before.
            notifyDataSetChanged()
            onClickListener.onClick(it)
        }



    }

    companion object {
        /** A template row was tapped: mark it, redraw the rows and pass the tap on, as the rows do. */
        @JvmStatic
        fun onItemClick(holder: ItemViewHolder, adapter: TranscriptTemplateAdapter, view: View) {
            holder.binding.ivChecked.show()
            adapter.notifyDataSetChanged()
            adapter.onClickListener.onClick(view)
        }
    }
}
