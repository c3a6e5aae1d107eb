/*
 * Binds a flat list of media categories into indented rows with checkboxes, where the indent grows
 * with each category's level and the checked state comes from selectedFilter. Tapping a row flips
 * its checkbox and reports the tap to the optional listener.
 */
package com.ms.engage.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.databinding.MediaCategoryListItemBinding
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.UiUtility

class MediaCategoryAdapter(
    val context: Context,
    private var categoryList: ArrayList<MediaCategoryModel>,
    var selectedFilter: ArrayList<String>,
    var mediaItemClickListener: OnMediaItemClickListener?
) : RecyclerView.Adapter<MediaCategoryAdapter.ItemViewHolder>() {
    class ItemViewHolder( val binding: MediaCategoryListItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Written here in dp and replaced with pixel values in init, so each field holds pixels once
     * construction ends.
     */
    private var basePadding = 10
    private var level1Padding = 25 // 10 + 15
    private var level2Padding = 40 // 25 + 15
    private var level3Padding = 55 // 40 + 15
    private var level4Padding = 70 // 55 + 15
    private var verticalPadding = 4
    init {
        basePadding = UiUtility.dpToPx(context, basePadding)
        level1Padding = UiUtility.dpToPx(context,  level1Padding)
        level2Padding = UiUtility.dpToPx(context,  level2Padding)
        level3Padding = UiUtility.dpToPx(context,  level3Padding)
        level4Padding = UiUtility.dpToPx(context,  level4Padding)
        verticalPadding = UiUtility.dpToPx(context,  verticalPadding)
    }
    override fun getItemCount(): Int {
        return categoryList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ItemViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val item = categoryList[position]
        holder.binding.categoryTitle.text = item.categoryName

        // Add padding based on level
        val leftPadding = when (item.level) {
            // Each level adds 15 dp of left indent, so level 2 gives 40 dp, and any level from 4
            // up, such as 7, stops at 70 dp; the right side stays at the 10 dp base.
            0 -> basePadding
            1 -> level1Padding
            2 -> level2Padding
            3 -> level3Padding
            else -> level4Padding // For levels 4 and above
        }

        holder.itemView.setPadding(
            leftPadding,
            verticalPadding,
            basePadding,
            verticalPadding
        )


        MAThemeUtil.setCheckBoxColor(holder.binding.checkbox)
        // The adapter never edits selectedFilter, so a recycled row shows whatever that list holds
        // at each bind, regardless of earlier taps.
        holder.binding.checkbox.isChecked = selectedFilter.contains(item.categoryId)

        holder.itemView.setOnClickListener {
            holder.binding.checkbox.isChecked = !holder.binding.checkbox.isChecked
            // The listener gets the bind-time position and the state before the tap: a box that
            // was unchecked becomes checked, and false is passed.
            mediaItemClickListener?.let { listener ->
                listener.mediaItemClick(
                    position,
                    item,
                    !holder.binding.checkbox.isChecked
                )
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(MediaCategoryListItemBinding.inflate(LayoutInflater.from(context),parent , false))
    }

}
