/*
 * Lists library modules as rows with a bold 15sp title and a getPx(50) square icon built from the
 * module's iconProperty. Each bind clears the icon, then parses iconProperty into color and text
 * and builds a TextDrawable with the photoShape and fontSize computed in init. Clicking a row
 * container calls the supplied listener, and the row carries its LibraryModel as the tag.
 */
package com.ms.engage.ui.library.fragment.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.databinding.LibraryItemBinding
import com.ms.engage.model.LibraryModel
import com.ms.engage.utils.getPx
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.widget.TextDrawable
import java.util.ArrayList

class LibraryModuleAdapter(
    var dataList: ArrayList<LibraryModel>,
    var context: Context,
    var listener: View.OnClickListener
) : RecyclerView.Adapter<LibraryModuleAdapter.LibraryItem>() {
    /**
     * The init block replaces these defaults: fontSize becomes 20dp in pixels and photoShape comes
     * from Utility.getPhotoShape.
     */
    var fontSize = 20.0
    var photoShape = 2

    inner class LibraryItem(val binding: LibraryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.libraryIcon.layoutParams.height = getPx(50)
            binding.libraryIcon.layoutParams.width = getPx(50)
            binding.title.typeface = Typeface.DEFAULT_BOLD
            binding.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        }
    }

    override fun onBindViewHolder(holder: LibraryItem, position: Int) {
        val model = dataList[position]
        // An empty iconProperty leaves the row without an icon drawable.
        holder.binding.libraryIcon.setImageDrawable(null)
        if (model.iconProperty.length > 0) {
            try {
                // icon property is "color:text"
                val parsed = model.iconProperty.split(":").toTypedArray()
                val color = parsed[0]
                val text = parsed[1]
                // A missing text part, or a color that Color.parseColor rejects, throws into the
                // empty catch and leaves the icon empty.
                holder.binding.libraryIcon.setImageDrawable(
                    TextDrawable.createDrawable(
                        context,
                        text,
                        fontSize,
                        Color.parseColor(color),
                        150,
                        Color.parseColor("#FFFFFF"),
                        photoShape,
                        true
                    )
                )
            } catch (e: Exception) {
            }
        }
        holder.binding.itemContainer.tag = model
        holder.binding.title.text = model.name
        holder.binding.itemContainer.setOnClickListener(listener)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LibraryItem {
        return LibraryItem(
            LibraryItemBinding.inflate(
                LayoutInflater.from(
                    context
                )
                ,
                parent,
                false
            )
        )
    }

    /**
     * Runs after the property initializers above, so these values override the defaults.
     */
    init {
        fontSize = UiUtility.dpToPx(context,20.0f).toDouble()
        photoShape = Utility.getPhotoShape(context)
    }
}
