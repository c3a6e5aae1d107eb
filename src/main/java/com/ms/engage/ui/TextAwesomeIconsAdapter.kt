package com.ms.engage.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.R
import com.ms.engage.databinding.IconItemBinding
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.Utility

/**
 * The grid of icons offered for a custom link or module (array text_awesome_icons, CSS names such
 * as "fas fa-user"); the current icon is highlighted and a tap hands the picked CSS name to onPick.
 */
class TextAwesomeIconsAdapter(
    private val context: Context,
    currentIconName: String?,
    private val onPick: (String) -> Unit
) : RecyclerView.Adapter<TextAwesomeIconsAdapter.IconHolder>() {

    private val icons: Array<String> = context.resources.getStringArray(R.array.text_awesome_icons)

    /** Position of the current icon, 0 when it is not among the icons. */
    val selectedIndex: Int = icons.indexOfFirst {
        Utility.getFontAwsomeStringForServer(it) == Utility.getFontAwsomeStringForServer(currentIconName)
    }.coerceAtLeast(0)

    class IconHolder(val binding: IconItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val defaultTextColors = binding.iconName.textColors
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconHolder =
        IconHolder(IconItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: IconHolder, position: Int) {
        val css = icons[position]
        holder.binding.iconName.text = Utility.getStringResourceByName(context, css)
        if (position == selectedIndex) MAThemeUtil.setTextViewThemeColor(holder.binding.iconName)
        else holder.binding.iconName.setTextColor(holder.defaultTextColors)
        holder.binding.iconName.setOnClickListener(ListActionClickListener(this, css, 4))
    }

    override fun getItemCount(): Int = icons.size

    companion object {
        @JvmStatic
        fun onIconClick(adapter: TextAwesomeIconsAdapter, cssValue: String, view: android.view.View) {
            adapter.onPick(cssValue)
        }
    }
}
