/*
 * Binds office location cards and filters them. Each card gets the location's name as its title,
 * an optional image, and detail rows taken from its details list. The card, each user row and the
 * associated-locations link all report taps to one click listener, which tells them apart by their
 * view tags. allLocations keeps the constructor's list while `locations` is swapped for each
 * filter result, so every search starts from the full list. An empty result for a non-blank query
 * sends a server search, unless setFilterString(true) was called; its reply goes to
 * searchListener.
 */
package com.ms.engage.ui

import android.annotation.SuppressLint
import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.databinding.LocationListItemBinding
import com.ms.engage.model.OfficeLocationModel
import com.ms.engage.utils.Constants
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.Utility
import com.ms.engage.widget.recycler.OnLoadMoreListener
import ms.imfusion.comm.ICacheModifiedListener
import java.util.Locale

/**
 * Office location cards (image, name, the details meant for the list) whose taps go to the screen,
 * with a load-more footer; the quick-find filter narrows the list locally and, when nothing
 * matches outside a fixed filter, asks the server (request 461).
 */
class LocationAdapter(
    context: Context,
    locations: ArrayList<OfficeLocationModel>,
    private val clickListener: View.OnClickListener,
    onLoadMoreListener: OnLoadMoreListener?,
    private val searchListener: ICacheModifiedListener,
    private val appContext: Context
) : BaseLocationAdapter<OfficeLocationModel>(context, locations, onLoadMoreListener) {

    /**
     * When true, an empty filter result stays empty and no server search is sent.
     */
    private var isFilterString = false
    /**
     * Only its text is changed here, to the searching message; while it is unset that step is
     * skipped.
     */
    private var emptyView: TextView? = null
    /**
     * Created on the first getFilter call and reused after that.
     */
    private var locationFilter: LocationFilter? = null
    /**
     * The list given to the constructor, searched on every pass. Typing "ab" and then "a"
     * therefore widens the result again.
     */
    private val allLocations = locations

    fun setFilterString(hasFilter: Boolean) {
        isFilterString = hasFilter
    }

    fun setEmptyView(view: TextView) {
        emptyView = view
    }

    override fun onCreateLocationHolder(inflater: LayoutInflater, parent: ViewGroup) =
        LocationHolder(LocationListItemBinding.inflate(inflater, parent, false))

    /**
     * Holders of any other type are left untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is LocationHolder) return
        val location = locations[position]
        val binding = holder.binding
        binding.title.text = location.name
        // Both resets are needed because holders are reused; without them a recycled card would
        // keep the previous location's image and rows.
        binding.locationImg.visibility = View.GONE
        binding.additional.removeAllViews()
        val inflater = LayoutInflater.from(context)
        // Each detail is routed to one place: an image goes to the card image; the name and
        // detail-only entries are skipped; UT becomes a label row plus one row per user; other
        // arrays and empty values are dropped; OLT becomes a link; anything else becomes linkified
        // text.
        for (item in location.detailsList) {
            if ("image".equals(item.type, true)) {
                val url = item.value?.toString() ?: ""
                if (url.isNotEmpty()) {
                    // With several non-empty image details, the last one wins.
                    binding.locationImg.setImageURI(url)
                    binding.locationImg.visibility = View.VISIBLE
                }
                continue
            }
            // The name is the title; details meant only for the details screen are left out.
            if ("name".equals(item.key, true) || Constants.LOCATION_VISIBLITY_DETAIL.equals(item.visibilityInfo, true))
                continue
            if ("UT".equals(item.type, true)) {
                val users = item.value as? ArrayList<*>
                if (!item.isArray || users.isNullOrEmpty()) continue
                val row = inflater.inflate(R.layout.location_addtional_item_details, binding.additional, false)
                // This row carries only the label; each user then follows as a separate row.
                row.findViewById<TextView>(R.id.label).text = item.label + ":"
                row.findViewById<TextView>(R.id.value).visibility = View.GONE
                binding.additional.addView(row)
                for (obj in users) {
                    val user = obj as HashMap<*, *>
                    val userRow = inflater.inflate(R.layout.location_user_item, binding.additional, false)
                    val userName = userRow.findViewById<TextView>(R.id.userName)
                    // Id "-1" is a plain name that opens no profile.
                    if (user["id"].toString() != "-1") {
                        userName.text = KUtility.fromHtml("<u>" + user["name"] + "</u>")
                        // The click listener reads the user id from this tag. A "-1" row gets no
                        // tag but still gets the listener.
                        userRow.tag = user["id"].toString()
                    } else {
                        userName.text = user["name"].toString()
                    }
                    val userImg = userRow.findViewById<SimpleDraweeView>(R.id.userImg)
                    val thumbnail = user["thumbnail"]?.toString()
                    // A missing or default thumbnail falls back to a placeholder built from the
                    // user's name.
                    if (thumbnail != null && !Utility.isDefaultPhoto(thumbnail)) {
                        userImg.setImageURI(thumbnail)
                    } else {
                        userImg.hierarchy.setPlaceholderImage(
                            Cache.getDefaultDrawableFromMessageSenderName(appContext, user["name"].toString())
                        )
                    }
                    userRow.setOnClickListener(clickListener)
                    binding.additional.addView(userRow)
                }
                continue
            }
            if (item.isArray) continue
            val itemValue = item.value?.toString() ?: ""
            if (itemValue.isEmpty()) continue
            val row = inflater.inflate(R.layout.location_addtional_item_details, binding.additional, false)
            row.findViewById<TextView>(R.id.label).text = item.label + ":"
            val value = row.findViewById<TextView>(R.id.value)
            if ("OLT".equals(item.type, true)) {
                // The associated-locations link: location id as tag, the label under R.id.sendIm.
                value.text = KUtility.fromHtml("<u>$itemValue</u>")
                value.setTextColor(ContextCompat.getColor(appContext, R.color.theme_color))
                value.tag = location.id
                value.setTag(R.id.value, itemValue)
                value.setTag(R.id.sendIm, item.label)
                value.setOnClickListener(clickListener)
            } else {
                // The movement method makes the linkified links tappable; 15 is passed on as it
                // stands.
                value.movementMethod = LinkMovementMethod.getInstance()
                value.text = Utility.linkifyHtml(itemValue, 15)
            }
            binding.additional.addView(row)
        }
        // The listener gets the whole model as the tag and the name under the locationItem key.
        binding.locationItem.tag = location
        binding.locationItem.setTag(R.id.locationItem, location.name)
        binding.locationItem.setOnClickListener(clickListener)
    }

    override fun getFilter(): Filter {
        if (locationFilter == null) locationFilter = LocationFilter()
        return locationFilter!!
    }

    class LocationHolder(val binding: LocationListItemBinding) : RecyclerView.ViewHolder(binding.root)

    /** Keeps the locations with a name word starting with the text. */
    inner class LocationFilter : LocationListFilter() {

        /**
         * Matches when any space-separated word of the lowercased name starts with the text. For
         * example, "north park" matches "pa" but not "ark".
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults =
            filterResults(constraint, allLocations) { location, text ->
                location.name.lowercase(Locale.getDefault()).split(" ").any { it.startsWith(text) }
            }

        @Suppress("UNCHECKED_CAST")
        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Null results keep the current list.
            results?.values?.let { locations = it as ArrayList<OfficeLocationModel> }
            val query = constraint?.toString()?.trim() ?: ""
            // Example: " " trims to empty, so no request is sent; "zz" with no match and the flag
            // false shows the searching text and asks the server.
            if (locations.isEmpty() && query.isNotEmpty() && !isFilterString) {
                emptyView?.text = appContext.getString(R.string.searching_on_server)
                RequestUtility.searchOfficeLocation(searchListener, query)
            }
            notifyDataSetChanged()
        }
    }
}
