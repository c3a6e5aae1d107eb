/*
 * Binds library categories to a RecyclerView in one of three layouts chosen by the selected
 * LibraryModel's viewMode: compact, grid, or a default full row. onCreateViewHolder sets the
 * adapter-wide isDefault and isGrid flags before it constructs each LibraryItem. The holder's init
 * then reads those flags and resets shared fields such as photoShape and serverVersion15_6.
 * onBindViewHolder relies on that shared state to decide whether the icon shows, how big its
 * placeholder is, and whether the description and item count appear. Each row container carries
 * its LibraryCategoryModel as a tag and forwards clicks to the listener.
 */
package com.ms.engage.ui.library.fragment.adapter

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.databinding.LibraryItemBinding
import com.ms.engage.databinding.LibraryItemCompatBinding
import com.ms.engage.databinding.LibraryItemGridBinding
import com.ms.engage.model.LibraryCategoryModel
import com.ms.engage.model.LibraryModel
import com.ms.engage.utils.getPx
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import java.util.ArrayList

/**
 * selectedCat must be non-null, because holder creation and binding both dereference it with !!.
 */
class LibraryCategoryAdapter(
    var dataList: ArrayList<LibraryCategoryModel>,
    var context: Context,
    var listener: View.OnClickListener,
    val selectedCat: LibraryModel?
) :
    RecyclerView.Adapter<LibraryCategoryAdapter.LibraryItem>() {
    // 2 is the circular photo shape
    var photoShape = 2
    /**
     * Set in each holder's init, and icons, description and item count show only when it is true.
     */
    private var serverVersion15_6 = false
    /**
     * Written by onCreateViewHolder for the layout just inflated, then read by holder init and by
     * binding.
     */
    var isDefault = false
    var isGrid = false
    /**
     * True when the selected category's libraryType is images_videos, and it forces photoShape to
     * 1.
     */
    private var imagesVideos = false
    /**
     * The default layout uses defaultIconSize for placeholders, and the compact layout uses
     * gridIconSize.
     */
    private val defaultIconSize = getPx(60)
    private val gridIconSize = getPx(30)
    private var iconWidth = getPx(160)

    init {
        // Half the display width less getPx(5), so a 1080 px display and a getPx(5) of 15 give
        // 525.
        iconWidth = UiUtility.getDisplayPixelWidth(context)
            .div(2) - getPx(5)
    }

    inner class LibraryItem(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        init {
            // These adapter-wide fields are overwritten each time a holder is created, so the
            // latest values apply to every row bound afterwards.
            photoShape = Utility.getPhotoShape(context)
            serverVersion15_6 = Utility.isServerVersion15_6(context)
            imagesVideos = selectedCat!!.libraryType == "images_videos"
            // Images/videos categories and the grid layout both use photoShape 1, overriding the
            // value from Utility.getPhotoShape.
            if (imagesVideos || isGrid) photoShape = 1
            if (isGrid && photoShape == 2) {
                itemView.findViewById<TextView>(R.id.items).gravity =
                    Gravity.CENTER_HORIZONTAL
                itemView.findViewById<TextView>(R.id.items).gravity =
                    Gravity.CENTER_HORIZONTAL
            } else if (isGrid) {
                // In grid mode the icon and the play overlay are sized to an iconWidth square.
                itemView.findViewById<SimpleDraweeView>(R.id.libraryIcon).layoutParams.width =
                    iconWidth
                itemView.findViewById<SimpleDraweeView>(R.id.libraryIcon).layoutParams.height =
                    iconWidth
                itemView.findViewById<TextView>(R.id.playIcon).layoutParams.width =
                    iconWidth
                itemView.findViewById<TextView>(R.id.playIcon).layoutParams.height =
                    iconWidth
                itemView.findViewById<SimpleDraweeView>(R.id.libraryIcon).layoutParams.width =
                    iconWidth
            }
        }
    }

    override fun onBindViewHolder(holder: LibraryItem, position: Int) {
        val model = dataList[position]
        // The model is stored as the container's tag, and this container is the view wired to the
        // listener below.
        holder.itemView.findViewById<RelativeLayout>(R.id.itemContainer).tag =
            model
        holder.itemView.findViewById<TextView>(R.id.title).text = model.name
        // The icon shows only when serverVersion15_6 is true and the category enables its icon
        // property or the layout is grid. Otherwise it is hidden, so a reused row does not keep an
        // old icon.
        if (serverVersion15_6 && (selectedCat!!.isIconPropertyEnableForCategory || isGrid)) {
            holder.itemView
                .findViewById<SimpleDraweeView>(R.id.libraryIcon).show()
            if (photoShape == 2) {
                val roundingParams = (holder.itemView
                    .findViewById<View>(R.id.libraryIcon) as SimpleDraweeView)
                    .hierarchy.roundingParams
                // With no rounding parameters on the hierarchy, the circle is not applied.
                if (roundingParams != null) {
                    roundingParams.roundAsCircle = true
                    (holder.itemView
                        .findViewById<View>(R.id.libraryIcon) as SimpleDraweeView)
                        .hierarchy.roundingParams = roundingParams
                }
            }
            // placeholder shown while the image is missing
            val size: Int
            // Grid uses iconWidth, less getPx(25) for photoShape 2, while the default layout uses
            // getPx(60) and compact uses getPx(30).
            size = if (isGrid) {
                if (photoShape == 2) iconWidth - getPx(25) else iconWidth
            } else if (isDefault) {
                defaultIconSize
            } else {
                gridIconSize
            }
            holder.itemView.findViewById<SimpleDraweeView>(R.id.libraryIcon).hierarchy
                .setPlaceholderImage(
                    Cache.getDefaultDrawableFromSenderName(
                        context,
                        model.name,
                        size,
                        photoShape
                    )
                )
            holder.itemView.findViewById<SimpleDraweeView>(R.id.libraryIcon).setImageURI(
                if (model.imageUrl.isNullOrEmpty()) "" else model.imageUrl
            )
        } else {
            holder.itemView
                .findViewById<View>(R.id.libraryIcon).hide()
        }
        // Description and item count apply only to default or grid layouts with serverVersion15_6,
        // and the description only to non-grid rows with text.
        if ((isDefault || isGrid) && serverVersion15_6) {
            if (!isGrid && model.description.length > 0) {
                holder.itemView
                    .findViewById<View>(R.id.description).show()
                holder.itemView.findViewById<TextView>(R.id.description).text =
                    model.description
            } else {
                holder.itemView
                    .findViewById<View>(R.id.description).hide()
            }
            // A count of 1 uses the singular string and any other non-zero count the plural, so 3
            // formats hash_tag_items with 3, and zero hides the view.
            if (model.libraryItemsCount != 0) {
                holder.itemView.findViewById<TextView>(R.id.items).text = context.getString(
                    if (model.libraryItemsCount == 1) R.string.hash_tag_item else R.string.hash_tag_items
                ).format(model.libraryItemsCount)
                holder.itemView
                    .findViewById<View>(R.id.items).show()
            } else {
                holder.itemView
                    .findViewById<View>(R.id.items).hide()
            }
        } else {
            // Only the description is hidden on this path, and the items view is left as it was.
            holder.itemView
                .findViewById<View>(R.id.description).hide()
        }
        holder.itemView.findViewById<RelativeLayout>(R.id.itemContainer)
            .setOnClickListener(listener)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LibraryItem {
        val item: LibraryItem
        // Any viewMode other than compact or grid falls to the default full-row layout.
        when (selectedCat!!.viewMode) {
            "compact" -> {
                isDefault = false
                isGrid = false
                val acknowledgementItemBinding = LibraryItemCompatBinding.inflate(
                    LayoutInflater.from(
                        context
                    )
                    ,
                    parent,
                    false
                )
                item = LibraryItem(acknowledgementItemBinding.root)
            }
            "grid" -> {
                isDefault = false
                isGrid = true
                val acknowledgementItemBinding = LibraryItemGridBinding.inflate(
                    LayoutInflater.from(
                        context
                    )
                    ,
                    parent,
                    false
                )
                item = LibraryItem(acknowledgementItemBinding.root)
            }
            else -> {
                isDefault = true
                isGrid = false
                val acknowledgementItemBinding = LibraryItemBinding.inflate(
                    LayoutInflater.from(
                        context
                    )
                    ,
                    parent,
                    false
                )
                item = LibraryItem(acknowledgementItemBinding.root)
            }
        }
        return item
    }
}
