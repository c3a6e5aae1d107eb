/*
 * Lists course categories mixed with section headers, where an item whose id is "-2" is drawn as a
 * header label instead of a category row. A category row loads its image through Fresco from
 * item.img, showing a placeholder resource as a low-res image first. With no image URL, the row
 * instead sets a TextDrawable placeholder built from the item's iconProperty, or a default list
 * icon when that is empty. DP_50, converted once in init, sizes these drawables. Taps on category
 * rows go to the listener.
 */
package com.ms.engage.ui.learns.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest
import com.ms.engage.R
import com.ms.engage.databinding.CourseCategoryListItemBinding
import com.ms.engage.model.CourseCategoryModel
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.TextDrawable

class CourseCategoryAdapter(
    var context: Context,
    var listData: ArrayList<CourseCategoryModel>,
    var onCourseCategoryListener: OnCourseCategoryListener
) : RecyclerView.Adapter<CourseCategoryAdapter.ViewHolder>() {

    /**
     * This holds 50 dp in pixels once init has run; the literal 50 is only its starting value.
     */
    var DP_50 = 50
    init {
        // Converting needs the context's display density, so it happens once at construction
        // rather than on every bind.
        DP_50 = UiUtility.dpToPx(context, 50)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: CourseCategoryModel = listData[position]

        // Header rows hide the category layout, and this branch sets no click listener.
        if (item.id == "-2") {

            holder.binding.itemContainer.hide()
            holder.binding.sectionLabel.show()
            holder.binding.sectionLabel.text = item.name

        } else {

            holder.binding.itemContainer.show()
            holder.binding.sectionLabel.hide()

            if (item.img.isNotEmpty()) {

                // The placeholder resource URI is the low-res request, so it shows while item.img
                // is loading.
                val placeholder = UiUtility.resourceToUri(context, R.drawable.placeholder_1)

                // Passing the old controller lets Fresco reuse it for the recycled view. With
                // retainImageOnFailure, a failed load leaves the last image on screen instead of
                // clearing it.
                val controller = Fresco.newDraweeControllerBuilder().setLowResImageRequest(
                    ImageRequest.fromUri(
                        placeholder
                    )!!
                )
                    .setImageRequest(ImageRequest.fromUri(item.img))
                    .setOldController(holder.binding.categoryIcon.controller)
                    .setAutoPlayAnimations(true)
                    .setRetainImageOnFailure(true).build()
                if (controller != null)
                    holder.binding.categoryIcon.controller = controller
            } else {

                // When iconProperty is empty, the default list glyph and the category colours from
                // resources are used instead.
                val hasIconProperty = item.iconProperty.isNotEmpty()

                try {
                    holder.binding.categoryIcon.hierarchy.setPlaceholderImage(
                        when {
                            hasIconProperty -> {

                                // This is half the pixel size, so a DP_50 of 150 px gives 75.0.
                                // The parts go into the same argument positions the default branch
                                // uses: the third part as the text, the second parsed as the first
                                // colour and the first parsed as the second colour. With fewer
                                // than three parts or an unparsable colour, the exception is
                                // caught, no placeholder is set for this bind and setImageURI is
                                // skipped.
                                val doubleDp50 = DP_50 / 2.0
                                val properties = item.iconProperty.split(":").toTypedArray()
                                val type = properties[0]
                                val color_textfg = properties[1]
                                val bgColor = properties[2]

                                TextDrawable.createDrawable(
                                    context,
                                    bgColor,
                                    doubleDp50,
                                    Color.parseColor(color_textfg),
                                    DP_50,
                                    Color.parseColor(type)
                                )
                            }
                            else -> {
                                TextDrawable.createDrawable(
                                    context,
                                    context.getString(R.string.far_fa_list_alt),
                                    DP_50 / 2.0,
                                    ContextCompat.getColor(context, R.color.course_category_bg),
                                    DP_50,
                                    ContextCompat.getColor(context, R.color.course_category_icon),
                                    Utility.getPhotoShape(context),
                                    true
                                )
                            }
                        }
                    )
                    holder.binding.categoryIcon.setImageURI("")

                } catch (e: Exception) {
                    // ignore exception
                }
            }

            holder.binding.categoryName.text = item.name

            // Only category rows get this listener. It captures the bound item, so the tap reports
            // that category.
            holder.itemView.setOnClickListener {
                onCourseCategoryListener.onItemViewClick(item)
            }
        }
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    /**
     * Each position gets its own view type, so holders are reused only for the same position.
     * onCreateViewHolder ignores the value.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CourseCategoryListItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    class ViewHolder(val binding: CourseCategoryListItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /** A category row tap (CourseClickListener kind 1): the listener opens the category. */
        @JvmStatic
        fun handleItemClick(adapter: CourseCategoryAdapter, item: CourseCategoryModel, view: android.view.View) =
            adapter.onCourseCategoryListener.onItemViewClick(item)
    }

}
