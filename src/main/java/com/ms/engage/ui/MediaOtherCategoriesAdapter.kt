/*
 * Binds media categories into checkable rows. A row is checked when its categoryId is in
 * selectedFilters, and tapping anywhere on the row flips the checkbox and reports the tap to
 * mediaItemClickListener. The adapter never edits selectedFilters itself, so the listener must
 * update it for the check state to survive rebinding.
 */
package com.ms.engage.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.databinding.CategorylistitemBinding
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.hide
import java.util.ArrayList

class MediaOtherCategoriesAdapter(
    val context: Context,
    private var categoryList: ArrayList<MediaCategoryModel>,
    var selectedFilters: ArrayList<String>,
    var mediaItemClickListener: OnMediaItemClickListener?,
) : RecyclerView.Adapter<MediaOtherCategoriesAdapter.ItemViewHolder>() {
    class ItemViewHolder(val binding: CategorylistitemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return categoryList.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = categoryList[position]
        holder.binding.listViewItemText.text = item.categoryName
        // Category rows have no children, so the count and arrow are hidden.
        holder.binding.childCount.hide()
        holder.binding.listViewRightArrow.hide()
        val filterOptions = holder.binding.listViewItemCheckbox
        MAThemeUtil.setCheckBoxColor(filterOptions)
        val isChecked = selectedFilters.contains(item.categoryId)
        holder.binding.listViewItemCheckbox.isChecked = isChecked
        holder.itemView.setOnClickListener {
            val check = holder.binding.listViewItemCheckbox
            check.isChecked = !check.isChecked
            // Passes the state before the tap, so an unchecked row reports false, along with the
            // position captured when the row was bound.
            mediaItemClickListener?.mediaItemClick(
                position,
                item,
                !holder.binding.listViewItemCheckbox.isChecked
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val contactView = CategorylistitemBinding.inflate(layoutInflater, parent, false)
        return ItemViewHolder(contactView)
    }
}
