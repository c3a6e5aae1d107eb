/*
 * Shows a numbered list of chapters in which each row has a title and either a completed icon or a
 * status icon drawn as a text glyph. For rows that are not completed, the status icon's colours,
 * typeface and text can be overridden from the item's iconProperty, read as
 * "type:textColor:bgColor". Each ViewHolder saves the status icon's layout defaults when it is
 * created. Every bind restores those defaults before applying the item's property, so a recycled
 * row never keeps the previous item's look. Row taps pass the chapter id to the listener.
 */
package com.ms.engage.ui.learns.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.databinding.ChaptersListItemBinding
import com.ms.engage.model.ChaptersModel
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.TextDrawable

class ChaptersAdapter(
    var context: Context?,
    var chapterList: ArrayList<ChaptersModel>,
    private var chapterClickListener: ChapterClickListener?
) : RecyclerView.Adapter<ChaptersAdapter.ItemViewHolder>() {

    override fun getItemCount(): Int {
        return chapterList.size
    }

    @SuppressLint("SetTextI18n", "DefaultLocale")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

        val item: ChaptersModel = chapterList[position]

        // Chapter numbers are 1-based, so position 0 shows "1." and position 4 shows "5.".
        holder.binding.chapterNo.text = "${position + 1}."

        holder.binding.chapterName.text = item.title

        // This is an exact string match, so any other value, including an empty string, takes the
        // status-icon branch.
        if (item.progress == "completed") {
            holder.binding.chapterCompletedIcon.show()
            holder.binding.chapterStatusIcon.hide()
        } else {
            holder.binding.chapterCompletedIcon.hide()
            holder.binding.chapterStatusIcon.show()
            // newDrawable builds a fresh background from the saved state on each bind, so rows do
            // not share one drawable instance. If the layout had no background, the saved state is
            // null and the background becomes null.
            holder.binding.chapterStatusIcon.background = holder.defaultIconBackgroundState?.newDrawable()
            holder.binding.chapterStatusIcon.setTextColor(holder.defaultIconTextColors)
            holder.binding.chapterStatusIcon.typeface = holder.defaultIconTypeface
            holder.binding.chapterStatusIcon.text = holder.defaultIconText

            if (item.iconProperty.isNotEmpty()) {
                if (item.iconProperty.contains(":")) {
                    try {
                        // For example, "x:#FFFFFF:#336699" gives type "x", text colour white and
                        // background #336699. The first part serves as both the font name and the
                        // string resource name. With fewer than three parts, or a colour that
                        // parseColor rejects, the exception is caught. Any setters that already
                        // ran stay applied, and the rest keep the defaults restored above.
                        val properties = item.iconProperty.split(":").toTypedArray()

                        val type = properties[0]
                        val color_text = properties[1]
                        val bgColor = properties[2]

                        holder.binding.chapterStatusIcon.setBackgroundColor(Color.parseColor(bgColor))
                        holder.binding.chapterStatusIcon.setTextColor(Color.parseColor(color_text))
                        holder.binding.chapterStatusIcon.typeface = TextDrawable.getFont(context, type)
                        holder.binding.chapterStatusIcon.text =
                            Utility.getStringResourceByName(context, type)
                    } catch (e: Exception) {
                        // ignore exception
                    }
                } else {
                    // Without a colon the whole value is used as the string resource name, and
                    // colours and typeface stay at the layout defaults.
                    holder.binding.chapterStatusIcon.text = Utility.getStringResourceByName(context, item.iconProperty)
                }
            }
        }

        // The listener is set again on every bind so it captures this item. A recycled row
        // therefore reports the id of its current chapter, and a null listener ignores the tap.
        holder.itemView.setOnClickListener {
            chapterClickListener?.chapterClicked(item.id)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ChaptersListItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    class ItemViewHolder(val binding: ChaptersListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * These are read once from the freshly inflated layout, before any bind changes the icon,
         * so they always hold the layout's own look.
         */
        val defaultIconBackgroundState = binding.chapterStatusIcon.background?.constantState
        val defaultIconTextColors = binding.chapterStatusIcon.textColors
        val defaultIconTypeface = binding.chapterStatusIcon.typeface
        val defaultIconText = binding.chapterStatusIcon.text
    }

    companion object {
        /**
         * This has the same effect as a row tap, but the caller supplies the adapter and item. The
         * view argument is not read.
         */
        @JvmStatic
        fun handleChapterClick(adapter: ChaptersAdapter, item: ChaptersModel, view: android.view.View) {
            adapter.chapterClickListener?.chapterClicked(item.id)
        }
    }
}
