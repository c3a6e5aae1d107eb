/*
 * Shows each entry's query text in a `ListAdapter` row and hands the bound entry to `itemClick`
 * when the row is tapped. `submitList` drives the rows; `DIFF` decides which rows move, change or
 * stay. Rows match by id and count as changed when any of id, query or url differs.
 */
package com.ms.engage.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.databinding.MaSearchItemsBinding
import com.ms.engage.utils.hide

/**
 * The recent or saved searches of the universal search (ma_search_items); a tap hands the entry
 * to itemClick.
 */
class MASearchListAdapter(
    private val itemClick: (model: RecentSearchModel) -> Unit,
) : ListAdapter<RecentSearchModel, MASearchListAdapter.SearchHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHolder =
        SearchHolder(MaSearchItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SearchHolder, position: Int) {
        val model = getItem(position)
        holder.binding.name.text = model.query
        // `adminSet` is hidden on every bind, so a recycled row never shows it for these entries.
        holder.binding.adminSet.hide()
        // The listener captures the model bound at this position, so a recycled holder reports the
        // entry it shows now.
        holder.itemView.setOnClickListener { itemClick(model) }
    }

    class SearchHolder(val binding: MaSearchItemsBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<RecentSearchModel>() {
            // Only the id decides identity, so an entry whose query changed but whose id stayed is
            // updated in place rather than removed and inserted.
            override fun areItemsTheSame(oldItem: RecentSearchModel, newItem: RecentSearchModel) = oldItem.id == newItem.id

            // Data-class equality compares id, query and url, so a changed url alone still rebinds
            // the row.
            override fun areContentsTheSame(oldItem: RecentSearchModel, newItem: RecentSearchModel) = oldItem == newItem
        }
    }
}
