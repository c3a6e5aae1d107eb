package com.ms.engage.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.R
import com.ms.engage.databinding.OldFeedsFooterLayoutBinding
import com.ms.engage.ui.people.ColleaguesRecyclerAdapter
import com.ms.engage.widget.recycler.OnLoadMoreListener

/**
 * What the office location lists share: the location rows and an optional footer row that asks the
 * load-more listener for the next page when it comes into view.
 */
abstract class BaseLocationAdapter<T>(
    protected val context: Context,
    protected var locations: ArrayList<T>,
    private val onLoadMoreListener: OnLoadMoreListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    companion object {
        private const val LOCATION_ITEM = 0
        private const val FOOTER_ITEM = 1
    }

    private var showFooter = false

    fun setFooter(show: Boolean) {
        showFooter = show
    }

    fun setData(list: ArrayList<T>) {
        locations = list
    }

    override fun getItemCount(): Int = if (showFooter) locations.size + 1 else locations.size

    override fun getItemViewType(position: Int): Int =
        if (position == locations.size) FOOTER_ITEM else LOCATION_ITEM

    protected abstract fun onCreateLocationHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        if (viewType == LOCATION_ITEM) return onCreateLocationHolder(inflater, parent)
        val footer = OldFeedsFooterLayoutBinding.inflate(inflater, parent, false)
        footer.oldFeedsId.setText(R.string.fetching_older)
        return FooterHolder(footer)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The footer coming into view is the load-more trigger.
        if (holder is FooterHolder) onLoadMoreListener?.onLoadMore()
    }

    class FooterHolder(val binding: OldFeedsFooterLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    /** The list's filter: the locations matching the trimmed, lowercased text, or all for no text. */
    abstract inner class LocationListFilter : Filter() {
        protected fun filterResults(constraint: CharSequence?, all: ArrayList<T>, matches: (T, String) -> Boolean): FilterResults =
            ColleaguesRecyclerAdapter.RowFilter.filterRows(constraint, ArrayList(all), ArrayList()) { row, text -> matches(row, text) }
    }
}
