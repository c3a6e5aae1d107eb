/*
 * Shows media categories as a clickable RecyclerView list and marks the row whose id equals
 * selectedCategoryId with a tinted checkmark. ListAdapter diffs each submitted list with DiFF, and
 * onBindViewHolder sets each row's label and end icon. A click passes the row's adapter position
 * to the supplied callback, which must map it back to an item. Assigning selectedCategoryId does
 * not redraw anything by itself; rows show the new value only when they are next bound.
 */
package com.ms.engage.ui.ideas.fragments

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.R
import com.ms.engage.databinding.IdeaCategoryItemsBinding
import com.ms.engage.ui.MediaCategoryModel
import com.ms.engage.utils.MAThemeUtil

class IdeaCategoryAdapter(
    var selectedCategoryId: String,
    val function: (Int) -> Unit
) : ListAdapter<MediaCategoryModel, IdeaCategoryAdapter.CategoryHolder>(DiFF) {
    inner class CategoryHolder(val binding: IdeaCategoryItemsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryHolder {
        return CategoryHolder(
            IdeaCategoryItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }


    /**
     * Items match by categoryId; contents also compare name and count, so a row whose name or
     * count changes under the same id is rebound when a new list is submitted.
     */
    object DiFF : DiffUtil.ItemCallback<MediaCategoryModel>() {
        override fun areContentsTheSame(oldItem: MediaCategoryModel, newItem: MediaCategoryModel): Boolean =
            oldItem.categoryId == newItem.categoryId &&
                oldItem.categoryName == newItem.categoryName &&
                oldItem.count == newItem.count

        override fun areItemsTheSame(oldItem: MediaCategoryModel, newItem: MediaCategoryModel): Boolean =
            oldItem.categoryId == newItem.categoryId
    }

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        val item = getItem(position)
        // For example, categoryName "Design" with count 4 gives the label "Design (4)".
        holder.binding.item.text = item.categoryName + " (" + item.count + ")"

        // This tint applies to whatever compound drawable the row holds; the checkmark is also
        // tinted directly with theme_color below.
        TextViewCompat.setCompoundDrawableTintList(holder.binding.item,
            ColorStateList.valueOf(MAThemeUtil.getThemeColor(holder.itemView.context)))
        // Plain string equality, so only a row with exactly the selected id gets the checkmark.
        if(item.categoryId == selectedCategoryId){
            val mDrawable = ContextCompat.getDrawable(holder.itemView.context,
                R.drawable.checkmark
            )
            mDrawable?.setTint(ContextCompat.getColor(holder.itemView.context,
                R.color.theme_color
            ));
            holder.binding.item.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                mDrawable,
                null
            )
        }else{
            // Needed because a recycled holder may still carry the checkmark from the item it
            // showed before.
            holder.binding.item.setCompoundDrawables(null,null,null,null)
        }

        holder.itemView.setOnClickListener {
            // Passes the holder's current adapter position, not the one captured at bind time.
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                this.function.invoke(currentPosition)
            }
        }
    }
}
