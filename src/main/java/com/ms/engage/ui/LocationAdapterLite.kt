package com.ms.engage.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.databinding.OldFeedsFooterLayoutBinding
import com.ms.engage.databinding.SelectLocationBinding
import com.ms.engage.model.OfficeLocationModelLite
import com.ms.engage.widget.recycler.OnLoadMoreListener
import java.util.Locale

/**
 * Office locations to pick. Action mode 1 picks several (check boxes), any other one (radio
 * buttons); a row is checked when its id is in Cache.selectedLocation. A tap is passed to the
 * click listener with the row (id locationItem) tagged with its location. An optional footer row
 * asks the load-more listener for the next page when it comes into view.
 */
class LocationAdapterLite(
    private val context: Context,
    private var locations: ArrayList<OfficeLocationModelLite>,
    private val clickListener: View.OnClickListener,
    private val onLoadMoreListener: OnLoadMoreListener?,
    private val decorationCallBack: DecorationCallBack?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    companion object {
        private const val LOCATION_ITEM = 0
        private const val FOOTER_ITEM = 1

        @JvmStatic
        fun onLocationClick(adapter: LocationAdapterLite, view: View) {
            adapter.clickListener.onClick(view)
        }
    }

    private var showFooter = false
    private var actionMode = 0
    var locationFilter: LocationFilter? = null

    fun setFooter(show: Boolean) {
        showFooter = show
    }

    fun setActionMode(mode: Int) {
        actionMode = mode
    }

    fun getData(): ArrayList<OfficeLocationModelLite>? = locations

    fun setData(list: ArrayList<OfficeLocationModelLite>) {
        locations = list
    }

    override fun getItemCount(): Int = if (showFooter) locations.size + 1 else locations.size

    override fun getItemViewType(position: Int): Int =
        if (position == locations.size) FOOTER_ITEM else LOCATION_ITEM

    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == LOCATION_ITEM) {
            LocationHolder(SelectLocationBinding.inflate(inflater, parent, false))
        } else {
            val footer = OldFeedsFooterLayoutBinding.inflate(inflater, parent, false)
            footer.oldFeedsId.setText(R.string.fetching_older)
            FooterHolder(footer)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is LocationHolder) return
        val location = locations[position]
        val binding = holder.binding
        binding.locationName.text = location.name
        val checked = Cache.selectedLocation.containsKey(location.id)
        val multiple = actionMode == 1
        binding.checkBox.visibility = if (multiple) View.VISIBLE else View.GONE
        binding.radioBtn.visibility = if (multiple) View.GONE else View.VISIBLE
        binding.checkBox.isChecked = checked
        binding.radioBtn.isChecked = checked
        // The row takes the click; the buttons only show the state.
        binding.checkBox.isClickable = false
        binding.radioBtn.isClickable = false
        binding.locationItem.tag = location
        binding.locationItem.setOnClickListener(SettingsClickListener(this, 2))
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The footer coming into view is the load-more trigger.
        if (holder is FooterHolder) onLoadMoreListener?.onLoadMore()
    }

    override fun getFilter(): Filter {
        if (locationFilter == null) locationFilter = LocationFilter()
        return locationFilter!!
    }

    class LocationHolder(val binding: SelectLocationBinding) : RecyclerView.ViewHolder(binding.root)

    class FooterHolder(val binding: OldFeedsFooterLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    /** Narrows the shown locations to those with a name word starting with the text. */
    inner class LocationFilter : Filter() {
        var oldConstraint: CharSequence? = ""
        private var source: ArrayList<OfficeLocationModelLite>? = null

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val text = constraint?.toString()?.trim()?.lowercase(Locale.getDefault()) ?: ""
            // The list shown when filtering starts is the one searched, until the text is cleared.
            val all = source ?: ArrayList(locations).also { source = it }
            val list = if (text.isEmpty()) ArrayList(all) else ArrayList(all.filter { location ->
                location.name.lowercase(Locale.getDefault()).startsWith(text) ||
                    location.name.lowercase(Locale.getDefault()).split(" ").any { it.startsWith(text) }
            })
            val results = FilterResults()
            results.values = list
            results.count = list.size
            return results
        }

        @Suppress("UNCHECKED_CAST")
        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            oldConstraint = constraint ?: ""
            if (oldConstraint.toString().trim().isEmpty()) source = null
            results?.values?.let { locations = it as ArrayList<OfficeLocationModelLite> }
            // The screen refills the full list when the text is cleared.
            Cache.onFilterTextChange?.onFilterTextChange()
            notifyDataSetChanged()
            decorationCallBack?.setHeaderDecorator()
        }
    }
}
