/*
 * Shows category names as checkbox rows and keeps their checked state in the shared
 * Cache.selectedHashTagCategories. Each bind sets a row from that cache. A row click goes through
 * toggleCategorySelection, which updates the cache and the checkbox together.
 */
package com.ms.engage.ui.hashtag.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ms.engage.Cache.Cache
import com.ms.engage.databinding.CategorylistitemBinding
import com.ms.engage.utils.hide

import java.util.ArrayList

class HashTagCategoryAdapter(val context: Context, categoryList: ArrayList<String>) :
    RecyclerView.Adapter<HashTagCategoryAdapter.ItemViewHolder>() {
    class ItemViewHolder(val binding: CategorylistitemBinding) : RecyclerView.ViewHolder(binding.root)

    private var categories: ArrayList<String> = categoryList

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.binding.childCount.hide()
        holder.binding.listViewItemText.text = categories[position]
        // This is reset on every bind because recycled rows keep the previous item's checkbox
        // state.
        holder.binding.listViewItemCheckbox.isChecked = Cache.selectedHashTagCategories.contains(categories[position])

        holder.binding.root.setOnClickListener { view -> toggleCategorySelection(position, holder, view)}
    }

    /**
     * The action depends on the checkbox's current state. For example, a checked "Design" row is
     * removed from the cache and unchecked, while an unchecked row is added and checked.
     */
    private fun toggleCategorySelection(position: Int, holder: ItemViewHolder, view: View) {
        val categoryName = categories[position]
        when {
            holder.binding.listViewItemCheckbox.isChecked -> {
                // If the box is checked but its name is missing from the cache, both are left as
                // they are.
                if (!Cache.selectedHashTagCategories.contains(categoryName)) return
                Cache.selectedHashTagCategories.remove(categoryName)
                holder.binding.listViewItemCheckbox.isChecked = false
            }
            else -> {
                Cache.selectedHashTagCategories.add(categoryName)
                holder.binding.listViewItemCheckbox.isChecked = true
            }
        }
    }

    /**
     * attachToRoot is false because the RecyclerView adds each row to its parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(CategorylistitemBinding.inflate(LayoutInflater.from(context), parent, false))
    }
}
