/*
 * Shows a list of AlertPostTemplate items, where each row has either an image loaded through
 * Fresco or a colored text icon, plus a title, info text and an optional menu button.
 * onCreateViewHolder inflates the rows, and onBindViewHolder fills them and wires row taps to
 * preview and menu taps to onClick. Items arrive through ListAdapter, and Diff decides which rows
 * changed. isContent is fixed at construction and hides the menu on every row.
 */
package com.ms.engage.ui.post

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.backends.pipeline.Fresco
import com.ms.engage.databinding.AlertPostTemplateBinding
import com.ms.engage.model.AlertPostTemplate
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.utils.Utility

class PostTemplateAdapter(
    val context: Context,
    val preview: (AlertPostTemplate, View) -> Unit,
    val onClick: (AlertPostTemplate) -> Unit,
    val isContent: Boolean,
) :
    ListAdapter<AlertPostTemplate, PostTemplateAdapter.AlertTemplateHolder>(Diff()) {

    override fun onBindViewHolder(holder: AlertTemplateHolder, position: Int) {
        getItem(position).let { data ->
            if (data.iconProperties.isEmpty()) {
                holder.binding.bImage.show()
                holder.binding.bImage.setImageURI(data.imageurl)
                val toLogo =
                    Fresco.newDraweeControllerBuilder().setUri(data.imageurl)
                        .setAutoPlayAnimations(true).build()
                holder.binding.bImage.controller = toLogo
                holder.binding.bIcon.hide()
            } else {
                // The exact string "000" also selects the image, but without the autoplay
                // controller.
                if (data.iconProperties == "000") {
                    holder.binding.bImage.show()
                    holder.binding.bImage.setImageURI(data.imageurl)
                    holder.binding.bIcon.hide()

                } else {
                    holder.binding.bImage.hide()
                    holder.binding.bIcon.show()
                    // Icon properties are "iconName:backgroundColor:textColor"
                    try {
                        // Destructuring needs at least three parts. For example,
                        // "a:#FF0000:#FFFFFF" gives icon "a", a red background and white text.
                        // Fewer parts or an unparsable color throws, and the catch leaves the icon
                        // showing whatever styling was applied before the failure.
                        val (icon, background, tint) = data.iconProperties.split(":")
                        holder.binding.bIcon.setBackgroundColor(Color.parseColor(background))
                        holder.binding.bIcon.setTextColor(Color.parseColor(tint))
                        holder.binding.bIcon.text = Utility.getStringResourceByName(context, icon)
                    } catch (_: Exception) {
                    }
                }
            }
            holder.binding.bTitle.text = data.name
            // An info value of "000" is shown as blank text.
            holder.binding.bInfo.text = if (data.info == "000") "" else data.info
            // Listeners are set on every bind because holders are recycled, so a reused row must
            // not fire for its earlier item.
            if (!isContent) {
                holder.binding.menu.setOnClickListener {
                    onClick(data)
                }
                holder.binding.menu.show()
            } else {
                holder.binding.menu.hide()
            }

            // preview receives the tapped row view along with the item.
            holder.itemView.setOnClickListener {
                preview(data, it)
            }
        }
    }

    inner class AlertTemplateHolder(val binding: AlertPostTemplateBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AlertTemplateHolder {
        val itemBinding =
            AlertPostTemplateBinding.inflate(LayoutInflater.from(context), parent, false)
        return AlertTemplateHolder(itemBinding)
    }

    /**
     * Both checks use equals, so an item whose fields change counts as a different item and is
     * removed and inserted rather than rebound in place.
     */
    class Diff : DiffUtil.ItemCallback<AlertPostTemplate>() {
        override fun areItemsTheSame(oldItem: AlertPostTemplate, newItem: AlertPostTemplate) =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: AlertPostTemplate, newItem: AlertPostTemplate) =
            oldItem == newItem
    }

    /**
     * These static wrappers let Java callers invoke the adapter's stored callbacks directly.
     */
    companion object {
        @JvmStatic
        fun dispatchClick(adapter: PostTemplateAdapter, data: AlertPostTemplate, view: View) = adapter.onClick(data)
        @JvmStatic
        fun dispatchPreview(adapter: PostTemplateAdapter, data: AlertPostTemplate, view: View) = adapter.preview(data, view)
    }
}
