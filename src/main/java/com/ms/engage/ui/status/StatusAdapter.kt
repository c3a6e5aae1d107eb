/*
 * Feeds a RecyclerView a mixed list of custom statuses, in which CustomStatusHeaderModel entries
 * render as section headers and all other entries render as status rows. Every item uses one
 * layout, and each bind shows one section and hides the other. Row taps and delete taps are passed
 * to the StatusActionListener, and a delete also removes the entry from dataList.
 */
package com.ms.engage.ui.status

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.databinding.StatusBasicListItemBinding
import com.ms.engage.model.CustomStatusHeaderModel
import com.ms.engage.model.CustomStatusModel
import com.ms.engage.utils.hide
import com.ms.engage.utils.show

class StatusAdapter(
    var dataList: ArrayList<CustomStatusModel>,
    val context: Context,
    val listner: StatusActionListener
) : RecyclerView.Adapter<StatusAdapter.StatusHolder>() {

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Because views are recycled, each branch sets visibility, the delete button and the click
     * listener explicitly; headers clear the click listener.
     */
    override fun onBindViewHolder(holder: StatusHolder, index: Int) {

        val model: CustomStatusModel = dataList.get(index)
        if (model is CustomStatusHeaderModel) {
            holder.binding.smContentView.main.hide()
            holder.binding.deleteBtn.hide()
            holder.binding.smContentView.header.show()
            holder.binding.smContentView.headerName.text = model.name
            holder.itemView.setOnClickListener(null)
        } else {
            holder.binding.smContentView.emojiIcon.text = model.emoji
            holder.binding.smContentView.statusTxt.text = model.name
            holder.binding.smContentView.main.show()
            holder.binding.smContentView.header.hide()
            // With DND on and a clear-after name of "1 hour", the line reads "<DND text> - 1
            // hour". Without DND it is just the name; with an empty table it is only the DND text
            // or blank. A key missing from a non-empty table makes the !! throw.
            var durationStr = ""
            if (model.isDND) {
                durationStr = context.getString(R.string.str_do_not_distrub)
            }
            if (Cache.clearAftersMaster.isNotEmpty()) {
                if (durationStr.isEmpty()) {
                    val arrClear = Cache.clearAftersMaster[model.clearAfter]
                    durationStr = arrClear!!.name
                } else {
                    val arrClear = Cache.clearAftersMaster[model.clearAfter]
                    durationStr = "$durationStr - ${arrClear!!.name}"
                }
            }
            holder.binding.smContentView.time.text = durationStr
            // Suggested statuses cannot be deleted, so their button is hidden.
            if (model.isSuggestion) {
                holder.binding.deleteBtn.hide()
            } else {
                holder.binding.deleteBtn.show()
                holder.binding.deleteBtn.setOnClickListener {
                    // The index is captured at bind time and may be stale after earlier deletions.
                    onDeleteClick(model, index, it)
                }
            }
            holder.itemView.setOnClickListener { onItemClick(model, it) }
        }
    }

    fun onDeleteClick(statusModel: CustomStatusModel, position: Int, view: View) {
        // Removes the entry by equality and redraws the whole list before telling the listener.
        // The listener gets the bind-time position, not the entry's current one.
        dataList.remove(statusModel)
        notifyDataSetChanged()
        listner.deleteStatus(statusModel, position)
    }

    fun onItemClick(statusModel: CustomStatusModel, v: View) {
        listner.handleClick(statusModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusHolder {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val binding: StatusBasicListItemBinding = StatusBasicListItemBinding.inflate(inflater, parent, false)
        return StatusHolder(binding)
    }

    inner class StatusHolder(val binding : StatusBasicListItemBinding) : RecyclerView.ViewHolder(binding.root)

}
