/*
 * Renders type-ahead search results as section headers and result rows, always followed by one
 * footer row. getItemViewType picks the row kind from the position and each item's isHeader flag.
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills it. Tapping a
 * result passes that item to itemClick, and tapping the footer runs fullSearch.
 */
package com.ms.engage.ui.search

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.R
import com.ms.engage.databinding.MaTypeAHeadFooterItemsBinding
import com.ms.engage.databinding.MaTypeAHeadItemsBinding
import com.ms.engage.databinding.MaTypeAHeadSectionItemsBinding
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show

/**
 * dataList is read on every count, type and bind call. photoShape is only used when a result
 * holder is created.
 */
open class TypeHeadSearchAdapter(
        val dataList: ArrayList<TypeAhead>,
        val  footerString:String = "",
        val photoShape: Int,
        val itemClick:(model:TypeAhead)->Unit,
        val fullSearch:()->Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val MainView = 1
        const val FooterView = 2
        const val SectionHeadView = 3
    }
    // One extra row for the footer after the data items
    override fun getItemCount(): Int {
        return dataList.size + 1
    }
    /**
     * The footer test runs first. For example, with 3 items, position 3 is the footer and is never
     * used to index dataList, where it would be out of range.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == dataList.size -> FooterView
            dataList[position].isHeader -> SectionHeadView
            else -> MainView
        }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            // Holders are recycled, so each branch sets the visibility of both icon views and does
            // not rely on the last bind.
            MainView ->{
                val data:TypeAhead = dataList[position]
                val searchTypeHeadHolder = holder as SearchTypeHeadHolder
                searchTypeHeadHolder.binding.name.text = data.name.trim()
                // A real photo URL, made absolute by addDomainUrl, goes to the image view. An
                // empty or default photo falls back to the text icon.
                if (data.imgUrl.isNotEmpty() && !Utility.isDefaultPhoto(data.imgUrl)) {
                    searchTypeHeadHolder.binding.icon.setImageURI(KUtility.addDomainUrl(data.imgUrl))
                    searchTypeHeadHolder.binding.textIcon.hide()
                    searchTypeHeadHolder.binding.icon.show()
                }
                else {
                    searchTypeHeadHolder.binding.textIcon.show()
                    searchTypeHeadHolder.binding.icon.hide()
                    // Icon values starting with fab use the fab font, and all others go through
                    // init.
                    if (data.icon.startsWith("fab")) {
                        searchTypeHeadHolder.binding.textIcon.setFont("fab")
                    } else {
                        searchTypeHeadHolder.binding.textIcon.init()
                    }
                    // The icon value is split on spaces, so fab fa-x gives a two-element array.
                    // That array goes to Utility.getIconClass, and the result is looked up as a
                    // string resource name.
                    searchTypeHeadHolder.binding.textIcon.text =
                            Utility.getStringResourceByName(searchTypeHeadHolder.binding.root.context,
                                    Utility.getIconClass(data.icon.split(" ").toTypedArray())
                            )
                    // Only values beginning with # are parsed as colours. Empty or other values
                    // get the grey resource.
                    if (data.color.isNotEmpty() && data.color.startsWith("#")) {
                        searchTypeHeadHolder.binding.textIcon.setTextColor(Color.parseColor(data.color))
                    } else {
                        searchTypeHeadHolder.binding.textIcon.setTextColor(ContextCompat.getColor(searchTypeHeadHolder.binding.root.context,R.color.grey))
                    }
                }
                // The listener is set again on each bind, so it captures this position's item and
                // not one from an earlier bind.
                searchTypeHeadHolder.itemView.setOnClickListener{
                   itemClick(data)
                }
            }
            FooterView ->{
                val footerHolder = holder as FooterHolder
                // With no results, the footer is the only row and shows its empty message. Tapping
                // it still runs fullSearch.
                if (dataList.isEmpty()) {
                    footerHolder.binding.searchEmpty.show()
                } else {
                    footerHolder.binding.searchEmpty.hide()
                }
                footerHolder.itemView.setOnClickListener {
                    fullSearch()
                }

            }
            SectionHeadView ->{
                val data:TypeAhead = dataList[position]
                val sectionHeadHolder = holder as SectionHeadHolder
                sectionHeadHolder.binding.name.text  = data.name
            }
        }

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        // The else branch inflates the footer, both for FooterView and for any other type.
        when (viewType)
        {
            MainView ->
            {
                val maNavigationitemBinding = MaTypeAHeadItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return SearchTypeHeadHolder(maNavigationitemBinding)
            }
            SectionHeadView ->
            {
                val maSectionHeadBinding = MaTypeAHeadSectionItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return SectionHeadHolder(maSectionHeadBinding)
            }
            else ->
            {
                val maFooterItemBinding = MaTypeAHeadFooterItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return FooterHolder(maFooterItemBinding)
            }
        }
    }
    inner class SearchTypeHeadHolder(val binding: MaTypeAHeadItemsBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // If roundingParams is null, the icon keeps its layout shape. Circle rounding is
            // applied once per holder, not on each bind.
            val rp = binding.icon.hierarchy.roundingParams
            // Photo shape 2 shows the icon as a circle
            if (photoShape == 2 && rp != null) {
                rp.roundAsCircle = true
                binding.icon.hierarchy.roundingParams = rp
            }
        }
    }

    inner class FooterHolder(val binding: MaTypeAHeadFooterItemsBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The footer text takes the theme colour. An empty footerString keeps the layout's own
            // text.
            binding.fullSearchTxt.setTextColor(MAThemeUtil.getThemeColor(binding.root.context))
            if(footerString.isNotEmpty()) {
                binding.fullSearchTxt.text = footerString
            }
        }
    }

    /**
     * Section headers only show the item name and get no click listener.
     */
    inner class SectionHeadHolder(val binding: MaTypeAHeadSectionItemsBinding) : RecyclerView.ViewHolder(binding.root)
}
