package com.ms.engage.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.Cache.Cache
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
    context: Context,
    locations: ArrayList<OfficeLocationModelLite>,
    private val clickListener: View.OnClickListener,
    onLoadMoreListener: OnLoadMoreListener?,
    private val decorationCallBack: DecorationCallBack?
) : BaseLocationAdapter<OfficeLocationModelLite>(context, locations, onLoadMoreListener) {

    companion object {
        @JvmStatic
        fun onLocationClick(adapter: LocationAdapterLite, view: View) {
            adapter.clickListener.onClick(view)
        }
    }

    private var actionMode = 0
    var locationFilter: LocationFilter? = null

    fun setActionMode(mode: Int) {
        actionMode = mode
    }

    fun getData(): ArrayList<OfficeLocationModelLite>? = locations

    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateLocationHolder(inflater: LayoutInflater, parent: ViewGroup) =
        LocationHolder(SelectLocationBinding.inflate(inflater, parent, false))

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

    override fun getFilter(): Filter {
        if (locationFilter == null) locationFilter = LocationFilter()
        return locationFilter!!
    }

    class LocationHolder(val binding: SelectLocationBinding) : RecyclerView.ViewHolder(binding.root)

    /** Narrows the shown locations to those with a name word starting with the text. */
    inner class LocationFilter : LocationListFilter() {
        var oldConstraint: CharSequence? = ""
        private var source: ArrayList<OfficeLocationModelLite>? = null

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // The list shown when filtering starts is the one searched, until the text is cleared.
            val all = source ?: ArrayList(locations).also { source = it }
            return filterResults(constraint, all) { location, text ->
                location.name.lowercase(Locale.getDefault()).startsWith(text) ||
                    location.name.lowercase(Locale.getDefault()).split(" ").any { it.startsWith(text) }
            }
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
