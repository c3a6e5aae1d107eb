/*
 * Lists recent search hints under a header row that offers to clear them. Row 0 is always the
 * header, so item rows are offset by one into recentList, a copy of the cached hints taken when
 * the adapter is built. Tapping a hint passes its text to the listener. Tapping the header's clear
 * text opens a confirm dialog, and its OK button empties the list, the cache and the stored recent
 * rows, then redraws.
 */
package com.ms.engage.ui

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ms.engage.Cache.RecentCache
import com.ms.engage.R
import com.ms.engage.databinding.RecentHeaderItemBinding
import com.ms.engage.databinding.RecentItemBinding
import com.ms.engage.room.MARecentDatabase
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show

class RecentSearchAdapter(val context: Context,
                          val listener: RecentItemClick) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Copied at construction, so later changes to RecentCache are not reflected until clearRecent
     * runs or a new adapter is built.
     */
    var recentList = ArrayList<String>(RecentCache.recentlySearchHints)

    inner class ItemHolder(val binding: RecentItemBinding) : RecyclerView.ViewHolder(binding.root)


    inner class HeaderHolder(val binding: RecentHeaderItemBinding) : RecyclerView.ViewHolder(binding.root)


    fun showClearDialog(View: View) {
        // Does nothing when there are no cached hints, matching the dimmed clear text the header
        // shows in that case.
        if (RecentCache.recentlySearchHints.isNotEmpty()) {
            val dialog =
                    MaterialAlertDialogBuilder(context, R.style.MAMaterialAlertDialogTheme)
                            .setMessage(context.getString(R.string.clear_recent_msg))
                            .setNegativeButton(
                                    context.getString(R.string.cancel_txt)
                            ) { dialogInterface: DialogInterface, _: Int -> dialogInterface.dismiss() }
                            .setPositiveButton(
                                    context.getString(R.string.ok)
                            ) { di: DialogInterface, i: Int -> clearRecent(di, i) }
                            .create()
            UiUtility.showThemeAlertDialog(dialog, context, null)
        }
    }

    fun clearRecent(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        recentList.clear()
        // Removes the persisted entries stored under the simple class name of String, alongside
        // the in-memory list and cache cleared around it.
        MARecentDatabase.deleteRecentByTypeDb(context, String::class.java.simpleName)
        RecentCache.recentlySearchHints.clear()
        // A full refresh redraws the header too, which then dims the clear text and shows the
        // empty view.
        notifyDataSetChanged()
    }


    fun onSearchItemClick(model: String, view: View) {
        listener.searchItem(model)
    }


    //override
    override fun getItemCount(): Int {
        // One extra row for the header, which is shown even with no hints; for example, three
        // hints give four rows.
        return recentList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Type 1 is the header and type 2 an item; onCreateViewHolder picks the layout from these
        // values.
        return if (position == 0) 1 else 2
    }

    override fun onBindViewHolder(holder1: RecyclerView.ViewHolder, position: Int) {
        if (position == 0) {
            val holder = holder1 as HeaderHolder
            MAThemeUtil.setTextViewThemeColor(holder.binding.clearTxt)

            // Reads the cache rather than recentList to choose the empty state.
            if (RecentCache.recentlySearchHints.isEmpty()) {
                holder.binding.clearTxt.alpha = 0.5f
                holder.binding.emptyView.show()
            } else {
                holder.binding.clearTxt.alpha = 1f
                holder.binding.emptyView.hide()
            }
            holder.binding.clearTxt.setOnClickListener { view -> showClearDialog(view) }
        } else {
            val holder = holder1 as ItemHolder
            // Position 1 maps to index 0, since row 0 is the header.
            val model = recentList[position - 1]
            holder.binding.name.text = model
            holder.itemView.setOnClickListener { view -> onSearchItemClick(model, view) }
        }
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        // Any type other than 1 builds an item row.
        return if (viewType == 1) {
            val binding = RecentHeaderItemBinding.inflate(LayoutInflater.from(context), parent, false)
            HeaderHolder(binding)
        } else {
            val binding = RecentItemBinding.inflate(LayoutInflater.from(context), parent, false)
            ItemHolder(binding)
        }
    }

    /** Entry points of the shared click and dialog dispatchers, which hold the adapter as their target. */
    companion object {
        @JvmStatic
        fun showClearDialog(adapter: RecentSearchAdapter, view: View) = adapter.showClearDialog(view)

        @JvmStatic
        fun clearRecent(adapter: RecentSearchAdapter, dialog: DialogInterface, which: Int) = adapter.clearRecent(dialog, which)

        @JvmStatic
        fun onSearchItemClick(adapter: RecentSearchAdapter, model: String, view: View) = adapter.onSearchItemClick(model, view)
    }
}
