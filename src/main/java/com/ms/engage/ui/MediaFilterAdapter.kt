/*
 * Lists the filter categories, showing each one's name and how many of its options are selected.
 * The counts come from selectedHashMap, keyed by filterId. Tapping a row passes its
 * FilterCategoryModel to mediaFilterListener, and the companion helper forwards a tap to that same
 * listener.
 */
package com.ms.engage.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.R
import com.ms.engage.databinding.MediaFilterItemBinding

/** @noinspection ALL*/
class MediaFilterAdapter(
    var context: Context, var listdata: ArrayList<FilterCategoryModel>,
    var selectedHashMap: HashMap<String, ArrayList<String>>, var projectId: String?,
    var mediaFilterListener: MediaFilterListener
) :RecyclerView.Adapter<MediaFilterAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return listdata.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val filterCategoryEntry: FilterCategoryModel = listdata[position]

        val filterKey=filterCategoryEntry.filterId

        // A filter with no entry in the map has nothing selected.
        val optionsSelected=selectedHashMap[filterKey]

        // A null or empty list shows str_any. Three selected ids put "3" into str_filter_selected.
        if (optionsSelected!=null && optionsSelected.isNotEmpty()){
            holder.binding.selectedCategory.text=String.format(context.getString(R.string.str_filter_selected),optionsSelected.size.toString())
        }else{
            holder.binding.selectedCategory.text=context.getString(R.string.str_any)
        }
        holder.binding.categoryName.text=filterCategoryEntry.filterName
        // The listener is set on every bind, so a recycled row always reports the model at its
        // current position.
        holder.itemView.setOnClickListener {
            mediaFilterListener.filterClickListener(filterCategoryEntry)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = MediaFilterItemBinding.inflate(
            LayoutInflater.from(context), parent, false
        )

        return ViewHolder(binding)
    }

    class ViewHolder(val binding: MediaFilterItemBinding): RecyclerView.ViewHolder(binding.root)

    companion object {
        /** A filter row was tapped: the listener opens that filter's options. */
        @JvmStatic
        fun onFilterCategoryClick(adapter: MediaFilterAdapter, filter: FilterCategoryModel, view: android.view.View) =
            adapter.mediaFilterListener.filterClickListener(filter)
    }
}
