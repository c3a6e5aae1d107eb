/*
 * Shows reservable resources as rows, each with a round letter placeholder or a photo, a name and
 * a checkbox whose state comes from Cache.selectedResources. The constructor's list is kept as
 * originalList, and ResourceFilter searches it. Filter results replace resourceList, which every
 * count, lookup and bind reads. setData also replaces resourceList but leaves originalList alone,
 * so a later search still runs over the constructor's list. A row tap goes through
 * ListItemClickListener to handleItemClick and then to resourceClickListener.
 */
package com.ms.engage.reactactivity

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.Cache.Cache
import com.ms.engage.databinding.SelectProjectListItemBinding
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.getPx
import com.ms.engage.utils.show
import com.ms.engage.widget.TextDrawable
import java.util.Locale

class ResourceReservationAdapter : RecyclerView.Adapter<ResourceReservationAdapter.ViewHolder>,
    Filterable {

    //Context
    var context: Context?

    //Model Arraylist
    var resourceList: ArrayList<ResourceModel>

    //Fragment
    var fragment: ResourceReservationFragment
    private var imageSize = 50


    var resourceClickListener: ResourceItemClick

    //Filter
    private var originalList: ArrayList<ResourceModel> = ArrayList()
    private var resourceFilter: ResourceFilter? = null

    //Constructor
    constructor(
        context: Context?,
        fragment: ResourceReservationFragment,
        resourceList: ArrayList<ResourceModel>,
        resourceClickListener: ResourceItemClick
    ) {
        this.context = context
        this.fragment = fragment
        this.resourceList = resourceList

        // The px value from getPx(50) is used as the placeholder size, and half of it as the
        // placeholder radius.
        imageSize = getPx(imageSize)

        // This is the same list object as resourceList, not a copy.
        this.originalList = resourceList
        this.resourceClickListener = resourceClickListener
    }

    /**
     * The filter is created on first use and reused after that, so one adapter has one filter.
     */
    override fun getFilter(): ResourceFilter {
        if (resourceFilter == null) {
            resourceFilter = ResourceFilter()
        }
        return resourceFilter as ResourceFilter
    }

    inner class ResourceFilter : Filter() {
        var oldConstraint: CharSequence = ""
        var count = 0
        /**
         * Android's Filter calls this off the UI thread, so it only reads originalList and builds
         * a new list. For example, "ro" matches "Conference Room A" because the word "room" starts
         * with it. "room a" does not match, because each word is tested alone.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val constraint = constraint?.toString()?.lowercase(Locale.getDefault()) ?: ""
            val results = FilterResults()
            var filterList = ArrayList<ResourceModel>()
            if (constraint.trim { it <= ' ' }.isNotEmpty()) {
                if (originalList.isNotEmpty()) {
                    var resource: ResourceModel
                    for (i in originalList.indices) {
                        resource = originalList[i]
                        val resourceName =
                            resource.name.lowercase(Locale.getDefault()).split(" ").toTypedArray()
                        if (resourceName.any { it.startsWith(constraint) || it.equals(constraint, ignoreCase = true) })
                            filterList.add(resource)
                    }
                }
                results.values = filterList;
                results.count = filterList.size
            } else {
                // A blank constraint hands back originalList itself, so resourceList again becomes
                // the constructor's list object.
                filterList = originalList
                results.values = filterList;
                results.count = originalList.size
            }
            return results
        }

        /**
         * Android's Filter calls this on the UI thread. It expects results and constraint to be
         * non-null.
         */
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            if (results!!.values != null) {
                resourceList = results.values as ArrayList<ResourceModel>
                count = results.count
            }
            if (Cache.onFilterTextChange != null) {
                // The cache listener is told only when the search text becomes blank, for example
                // when the search is cleared.
                if (constraint.toString().trim { it <= ' ' }.isEmpty()) {
                    Cache.onFilterTextChange.onFilterTextChange()
                }
            }
            notifyData()
            oldConstraint = constraint!!
        }

    }

    override fun getItemId(position: Int): Long {
        // Ids are positions, so they change when the filtered list changes. An out-of-range
        // position gives 0.
        return if (position < resourceList.size) position.toLong() else 0L
    }


    override fun getItemCount(): Int {
        return resourceList.size
    }

    fun getItem(position: Int):ResourceModel? {
        return if(position < resourceList.size) resourceList[position]
        else null
    }



    @SuppressLint("NotifyDataSetChanged")
    fun notifyData() {
        // This rebinds every row, which a whole new filtered list needs.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        MAThemeUtil.setCheckBoxColor(holder.binding.checkBox)
        val model = resourceList[position]

        val letterImgRadius = (imageSize / 2.0)
        // The resource name must be non-empty, because its first character becomes the placeholder
        // letter.
        val letterImgText = model.name.uppercase()[0].toString()
        val roundingParams = holder.binding.projectImg.hierarchy.roundingParams
        // Circular rounding is applied only if the image view already has rounding params.
        if (roundingParams != null) {
            roundingParams.roundAsCircle = true
            holder.binding.projectImg.hierarchy.roundingParams = roundingParams
        }
        holder.binding.projectImg.hierarchy.setPlaceholderImage(
            TextDrawable.createDrawableChat(
                context,
                letterImgText, letterImgRadius, UiUtility.getNextColor(), imageSize
            )
        )

        // If there is no image or only the default photo, the row keeps the letter placeholder.
        if (model.image.isNotEmpty() && !Utility.isDefaultPhoto(model.image)) {
            holder.binding.projectImg.setImageURI(model.image)
        }

        // This is set on every bind because recycled rows would otherwise show an earlier row's
        // checked state.
        holder.binding.checkBox.isChecked =
            Cache.selectedResources.containsKey(resourceList[position].id)
        holder.binding.checkBox.show()



        holder.binding.projectName.text = model.name
        // A new listener is attached each bind so the tap reports the model now shown at this
        // position.
        holder.itemView.setOnClickListener(ListItemClickListener(this, model))
    }

    private class ListItemClickListener(
        val adapter: ResourceReservationAdapter,
        val model: ResourceModel
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            adapter.handleItemClick(model, v)
        }
    }

    private fun handleItemClick(model: ResourceModel, view: View?) {
        // Only the model is passed on to resourceClickListener.
        resourceClickListener.onItemClick(model)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: SelectProjectListItemBinding = SelectProjectListItemBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return ViewHolder(binding)
    }

    class ViewHolder(val binding: SelectProjectListItemBinding) :
        RecyclerView.ViewHolder(binding.root)
    {

    }


    fun setData(list: ArrayList<ResourceModel>) {
        // This copies the list and does not notify, so rows refresh only after notifyData.
        resourceList = ArrayList(list)
    }

    companion object {
        /** A tap on a resource row, as the row's own listener reports it. */
        @JvmStatic
        fun handleItemClick(adapter: ResourceReservationAdapter, model: ResourceModel, view: View?) {
            // This delegates to the private member, so callers outside the adapter can reach the
            // same tap handling.
            adapter.handleItemClick(model, view)
        }
    }
}
