/*
 * Shows one library category's items in a RecyclerView, with an optional "fetch more" footer row
 * at the end. The category's view mode picks one of three row layouts: compact, grid or default.
 * The constructor keeps a copy of the items as the unfiltered source. LibraryFilter matches
 * against that copy and swaps the filtered result into dataList, which counting and binding read.
 * onCreateViewHolder sets the isDefault and isGrid flags before each LibraryItem is built, and
 * both that holder's init and binding read them. The row overflow icon, or a long press in grid
 * mode, opens showItemMenu, whose choices are handled by MyMenuItemClickListener.
 */
package com.ms.engage.ui.library.fragment.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.ContextMenu
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.databinding.OldFeedsFooterLayoutBinding
import com.ms.engage.model.LibraryItemModel
import com.ms.engage.model.LibraryModel
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.LikeMembersListView
import com.ms.engage.ui.library.LibraryActivity
import com.ms.engage.ui.library.TrackerSubmissionScreen
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.getPx
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.TextDrawable
import com.ms.engage.widget.recycler.OnLoadMoreListener

/**
 * selectedCat has a null default, but init and onCreateViewHolder read it with !!, so callers must
 * always pass a category.
 */
class LibraryItemAdapter(
    var dataList: ArrayList<LibraryItemModel>, var context: Context, var listener: View.OnClickListener, private val iconPropertyEnabled: Boolean,
    private val onLoadMoreListener: OnLoadMoreListener,  val parentActivity: LibraryActivity, var selectedCat: LibraryModel? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnCreateContextMenuListener {
    companion object {
        /**
         * View type of a normal item row.
         */
        const val VIEW_ITEM = 1
        /**
         * View type of the single footer row that follows the last item.
         */
        const val FOOTER_ITEM = 2

        /** The row's overflow icon: opens the item menu for the row's container. */
        @JvmStatic
        fun onItemContainerClick(adapter: LibraryItemAdapter, model: LibraryItemModel, holder: LibraryItem, view: View) =
            adapter.showItemMenu(view, model, holder.itemView.findViewById(R.id.itemContainer))
    }

    /**
     * When true, getItemCount adds one position past the items, and getItemViewType maps that
     * position to the footer.
     */
    var isFooter = false
    /**
     * Set in onCreateViewHolder from the view mode: true only for the default layout, where
     * descriptions can appear in the row.
     */
    var isDefault = false
    /**
     * Set in onCreateViewHolder: true only for grid mode, which swaps the overflow icon for a
     * long-press menu.
     */
    var isGrid = false
    private var libraryFilter: LibraryFilter? = null
    /**
     * Unfiltered snapshot of the constructor's list; the filter always searches this copy, never
     * the current dataList.
     */
    var libItemListData = ArrayList<LibraryItemModel>()
    /**
     * Binding sets circular rounding on preview images only when this is 2; init forces 1 for grid
     * and image/video categories.
     */
    var photoShape = 2
    /**
     * Pixel size of the generated icon drawables, chosen by view mode in init.
     */
    var canvasSize = 0
    var isImageVideoType = false
    var fontSize = 20.0

    init {
        var grid = getPx(60)
        val compat = getPx(30)
        val gridSize = getPx(160)

        // Grid rows use getPx(160), compact rows use getPx(30), and any other mode falls back to
        // getPx(60).
        canvasSize = if (selectedCat!!.viewMode == "grid") gridSize else if (selectedCat!!.viewMode == "compact") compat else grid
        // Keeps the icon glyph about half the canvas, e.g. a 120 px canvas gives a font size of
        // about 60.3.
        fontSize = canvasSize / 1.99
        photoShape = Utility.getPhotoShape(context)

        libItemListData.clear()
        // Copies the items, so later filtering that replaces dataList never changes this source
        // list.
        libItemListData.addAll(dataList)
        isImageVideoType = selectedCat!!.libraryType == "images_videos"

        // Image/video categories and grid mode override the shape from Utility.getPhotoShape, so
        // their thumbnails are never rounded as circles.
        if (isImageVideoType) {
            photoShape = 1
        } else if (selectedCat!!.viewMode == "grid") {
            photoShape = 1
        }
    }

    /**
     * Creates the filter once on first use and returns the same instance afterwards.
     */
    fun getFilter(): Filter? {
        if (libraryFilter == null)
            libraryFilter = LibraryFilter()
        return libraryFilter
    }

    inner class LibraryFilter : Filter() {
        /**
         * Item count from the last published result that had values.
         */
        var count = 0
        var oldConstraint: CharSequence? = ""
        @SuppressLint("DefaultLocale")
        override fun performFiltering(chars: CharSequence): FilterResults {
            val constraint = chars.toString().lowercase()

            val result = FilterResults()
            var nGroupChat: LibraryItemModel
            val nGroupChatsList = ArrayList<LibraryItemModel>()
            // trim with it <= ' ' strips spaces and control characters, so a constraint of only
            // such characters counts as blank.
            if (constraint.trim { it <= ' ' }.isNotEmpty()) {
                if (libItemListData.isNotEmpty()) {
                    for (i in libItemListData.indices) {
                        nGroupChat = libItemListData[i]
                        val sentence = nGroupChat.name.lowercase()
                        if(sentence.contains(constraint)) {
                            nGroupChatsList.add(nGroupChat)
                        }
                    }
                }

                result.values = nGroupChatsList
                result.count = nGroupChatsList.size
            } else {
                nGroupChatsList.addAll(libItemListData)
                result.values = nGroupChatsList
                result.count = libItemListData.size
            }
            return result
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            if (filterResults.values != null) {
                // Replacing dataList changes what getItemCount and onBindViewHolder see;
                // libItemListData keeps the full list for the next search.
                dataList = filterResults.values as ArrayList<LibraryItemModel>
                count = filterResults.count
            }
            notifyDataSetChanged()
            oldConstraint = charSequence
        }
    }

    /**
     * Adds a single "get link" entry whose item id is the clicked view's id.
     */
    override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        menu?.add(0, v!!.id, 0, context.getString(R.string.str_get_link))
    }

    /**
     * Only item rows are bound. The footer's text and colours are set once in FooterHolder's init.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == VIEW_ITEM) {
            val holderItem = holder as LibraryItem
            val model = dataList[position]
            // Icons show when icon properties are enabled or the layout is grid; otherwise the
            // icon view is hidden.
            if (iconPropertyEnabled || isGrid) {
                holderItem.itemView.findViewById<View>(R.id.libraryIcon).show()
                // A non-empty icon property is drawn as a coloured text drawable; without one, the
                // row loads the item's preview image.
                if (model.iconProperty.isNotEmpty()) {
                    try {
                        // iconProperty is expected as "color:icon". A missing part or an
                        // unparsable color throws, and the catch shows a default icon instead.
                        val iconArr = model.iconProperty.split(":").toTypedArray()
                        val bgColor = iconArr[0]
                        val fgIcon = iconArr[1]
                        val imgView = holderItem.itemView.findViewById<SimpleDraweeView>(R.id.libraryIcon)
                        val drawable: Drawable = TextDrawable.createDrawable(
                            context,
                            fgIcon,
                            fontSize,
                            Color.parseColor(bgColor),
                            canvasSize,
                            Color.parseColor("#FFFFFF"),
                            photoShape,
                            true
                        )
                        imgView.setImageDrawable(drawable)
                    } catch (e: Exception) {
                        holderItem.itemView.findViewById<SimpleDraweeView>(R.id.libraryIcon).setImageDrawable(
                            Cache.getDefaultDrawableFromSenderName(context, model.name, canvasSize, photoShape)
                        )
                    }
                } else {
                    // Video and image files get matching placeholders while the preview loads;
                    // other file types keep the layout's placeholder.
                    if (model.fileType == "video")
                        holderItem.itemView.findViewById<SimpleDraweeView>(R.id.libraryIcon).hierarchy.setPlaceholderImage(
                            ContextCompat.getDrawable(context, R.drawable.placeholder_video6),
                            ScalingUtils.ScaleType.CENTER_CROP
                        )
                    else if (model.fileType == "image")
                        holderItem.itemView.findViewById<SimpleDraweeView>(R.id.libraryIcon).hierarchy.setPlaceholderImage(
                            ContextCompat.getDrawable(context, R.drawable.placeholder_image6),
                            ScalingUtils.ScaleType.CENTER_CROP
                        )
                    // The circle is applied only when the hierarchy already has rounding params;
                    // without them the image keeps its default shape.
                    if (photoShape == 2) {
                        val roundingParams: RoundingParams? = holderItem.itemView.findViewById<SimpleDraweeView>(R.id.libraryIcon).hierarchy.roundingParams
                        if (roundingParams != null) {
                            roundingParams.setRoundAsCircle(true)
                            holderItem.itemView.findViewById<SimpleDraweeView>(R.id.libraryIcon).hierarchy.roundingParams = roundingParams!!
                        }
                    }

                    // previewUrl is preferred, and imageUrl is used only when no preview is set.
                    holderItem.itemView.findViewById<SimpleDraweeView>(R.id.libraryIcon).setImageURI(if (model.previewUrl.isNotEmpty()) model.previewUrl else model.imageUrl)
                }
            } else if (isGrid) {
                holderItem.itemView.findViewById<View>(R.id.libraryIcon).show()
                holderItem.itemView.findViewById<SimpleDraweeView>(R.id.libraryIcon).hierarchy.setPlaceholderImage(
                    Cache.getDefaultDrawableFromSenderName(context, model.name, canvasSize, photoShape)
                )
            } else {
                holderItem.itemView.findViewById<View>(R.id.libraryIcon).hide()
            }

            // The model is stored as the container's tag, so the shared click listener and the
            // openFrom menu action can tell which item was used.
            holderItem.itemView.findViewById<RelativeLayout>(R.id.itemContainer).tag = model

            holderItem.itemView.findViewById<TextView>(R.id.title).text = KUtility.fromHtml(model.name)
            // A description shows only in the default layout and only when non-empty; grid rows
            // offer it through the popup menu instead.
            if (isDefault && model.description.isNotEmpty()) {
                holderItem.itemView.findViewById<TextView>(R.id.description).text = KUtility.fromHtml(model.description)
                if (!isGrid) {
                    holderItem.itemView.findViewById<View>(R.id.description).show()
                }
            } else {
                holderItem.itemView.findViewById<View>(R.id.description).hide()
            }

            // Row clicks go to the listener passed in by the caller, which reads the item from the
            // tag set above.
            holderItem.itemView.findViewById<RelativeLayout>(R.id.itemContainer).setOnClickListener(listener)
            if (!isGrid) {
                // In list layouts, the overflow icon appears only for items with a link or of type
                // TrackerView; other rows have no menu button.
                if (!model.mLink.isEmpty() || (model.type == "TrackerView")) {
                    holderItem.itemView.findViewById<View>(R.id.rightIcon).show()
                    holderItem.itemView.findViewById<TextView>(R.id.rightIcon).setOnClickListener { l ->
                        showItemMenu(l, model, holderItem.itemView.findViewById<RelativeLayout>(R.id.itemContainer))
                    }
                }else{
                    holderItem.itemView.findViewById<View>(R.id.rightIcon).hide()
                }
            } else {
                // Grid rows have no overflow icon, so a long press opens the menu anchored on the
                // icon and consumes the event by returning true.
                holderItem.itemView.findViewById<RelativeLayout>(R.id.itemContainer).setOnLongClickListener {
                    showItemMenu(
                        holderItem.itemView.findViewById<View>(R.id.libraryIcon),
                        model,
                        holderItem.itemView.findViewById<RelativeLayout>(R.id.itemContainer)
                    )
                    true
                }
            }

            // The play badge needs both icon properties enabled and a video file type, compared
            // ignoring case.
            if (iconPropertyEnabled && model.fileType.equals("video", ignoreCase = true)) {
                holderItem.itemView.findViewById<View>(R.id.playIcon).show()
            } else {
                holderItem.itemView.findViewById<View>(R.id.playIcon).hide()
            }
        }
    }

    /**
     * The delete_todo item is reused as the "get link" entry. Other items are switched on here
     * only when their condition holds; otherwise they keep the visibility set in the menu
     * resource.
     */
    private fun showItemMenu(v: View?, model: LibraryItemModel, itemContainer: RelativeLayout) {
        val popup = PopupMenu(v!!.context, v, Gravity.CENTER_VERTICAL)
        val inflater = popup.menuInflater
        inflater.inflate(R.menu.todo_details_menu, popup.menu)

        val deleteTodo = popup.menu.findItem(R.id.delete_todo)

        if (model.mLink.isNotEmpty()) {
            deleteTodo.setTitle(R.string.str_get_link)
            deleteTodo.setVisible(true)
        } else {
            deleteTodo.setVisible(false)
        }

        // Tracker items add "view your submissions" and an open action that replays the row's
        // click.
        if (model.type == "TrackerView") {
            popup.menu.findItem(R.id.viewUrSubmissions).setVisible(true)
            popup.menu.findItem(R.id.openFrom).setVisible(true)
        }
        // Like actions need the server version check and an attachment id. Liking is offered only
        // if the item is not already liked.
        if (Utility.isServerVersion15_6(context)) {
            if (model.attachmentID.isNotEmpty()) {
                popup.menu.findItem(R.id.iLike).setVisible(!model.isLike)

                val viewLikeItem = popup.menu.findItem(R.id.viewLike)
                // With likeCount 3, the title becomes the str_view_like text followed by " (3)"; a
                // count of zero leaves the item as the resource sets it.
                if (model.likeCount != 0) {
                    viewLikeItem.title = context.getString(R.string.str_view_like) + " (" + model.likeCount + ")"
                    viewLikeItem.setVisible(true)
                }
            }
        }

        // Grid rows hide the description, so the menu offers it only there and only when it is
        // non-empty.
        if (isGrid && model.description.isNotEmpty()) {
            popup.menu.findItem(R.id.description).setVisible(true)
        }

        popup.setOnMenuItemClickListener(MyMenuItemClickListener(context, model, itemContainer))
        popup.show()
    }

    /**
     * For example, 10 items with isFooter true give 11 positions, and position 10 becomes the
     * footer.
     */
    override fun getItemCount(): Int {
        return if (isFooter) dataList.size + 1 else dataList.size
    }

    /**
     * Any position at or past the item count is the footer, so this stays correct when a filter
     * shrinks dataList.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < dataList.size) VIEW_ITEM else FOOTER_ITEM
    }

    /**
     * The flags are set before the LibraryItem is built because its init reads isGrid. Each
     * creation overwrites them, and they are the same for every row because they come from the
     * category's view mode.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == FOOTER_ITEM) {
            val binding: OldFeedsFooterLayoutBinding = OldFeedsFooterLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
            viewHolder = FooterHolder(binding)
        } else {
            when (selectedCat!!.viewMode) {
                "compact" -> {
                    isDefault = false
                    isGrid = false
                    val currImage = LayoutInflater.from(context).inflate(R.layout.library_item_compat, parent, false)
                    viewHolder = LibraryItem(currImage)
                }

                "grid" -> {
                    isDefault = false
                    isGrid = true
                    if (isImageVideoType) {
                        val currImage = LayoutInflater.from(context).inflate(R.layout.library_item_grid_photo, parent, false)
                        viewHolder = LibraryItem(currImage)
                    } else {
                        val currImage = LayoutInflater.from(context).inflate(R.layout.library_item_grid, parent, false)
                        viewHolder = LibraryItem(currImage)
                    }
                }

                else -> {
                    isDefault = true
                    isGrid = false
                    val currImage = LayoutInflater.from(context).inflate(R.layout.library_item, parent, false)
                    viewHolder = LibraryItem(currImage)
                }


            }
        }
        return viewHolder
    }

    /**
     * Layout tweaks that depend only on the mode flags and photoShape, done once per holder rather
     * than on every bind.
     */
    inner class LibraryItem(binder: View) : RecyclerView.ViewHolder(binder) {
        init {
            itemView.findViewById<TextView>(R.id.description).show()
            if (!isGrid) {
                // The overflow icon is a TextView whose text is the vertical-ellipsis glyph
                // string.
                itemView.findViewById<TextView>(R.id.rightIcon).setText(R.string.far_fa_ellipsis_v)
            }
            if (isGrid) {
                if (photoShape == 2) {
                    // Grid rows that use round thumbnails centre their title and item count under
                    // the image.
                    itemView.findViewById<TextView>(R.id.items).setGravity(Gravity.CENTER_HORIZONTAL)
                    itemView.findViewById<TextView>(R.id.title).setGravity(Gravity.CENTER_HORIZONTAL)
                }
            }
        }
    }

    /**
     * Each popup gets its own listener bound to the model and row container it was opened for.
     */
    inner class MyMenuItemClickListener(
        private val context: Context, private val model: LibraryItemModel,
        private val itemContainer: View
    ) : PopupMenu.OnMenuItemClickListener {
        /**
         * The result is always false, whichever item was chosen.
         */
        override fun onMenuItemClick(item: MenuItem): Boolean {
            if (item.itemId == R.id.delete_todo) {

                if (model.mLink.isNotEmpty()) {
                    // A toast confirms the copy only when Utility.copytext reports success.
                    if (Utility.copytext(model.mLink, context)) {
                        MAToast.makeText(context, context.getString(R.string.copy_to_clipboard), Toast.LENGTH_SHORT)
                    }
                }

            } else if (item.itemId == R.id.viewUrSubmissions) {
                val intent = Intent(context, TrackerSubmissionScreen::class.java)
                intent.putExtra("link_id", model.linkID)
                context.startActivity(intent)
            } else if (item.itemId == R.id.openFrom) {
                // Re-runs the row's click listener, so "open" acts the same as tapping the row.
                itemContainer.performClick()
            } else if (item.itemId == R.id.iLike) {
                // The model is updated right after the request is sent, so the next menu for this
                // item hides "like" and shows the count plus one, even before the row rebinds.
                RequestUtility.sendLikeLibRequest(model, parentActivity)
                model.isLike = true
                model.likeCount = model.likeCount + 1
            } else if (item.itemId == R.id.viewLike) {
                // Clears the shared like caches so the likes screen does not show another
                // document's members.
                Cache.likeList.clear()
                Cache.allLikeList.clear()
                val i = Intent(parentActivity, LikeMembersListView::class.java)
                i.putExtra("docId", model.attachmentID)
                parentActivity.isActivityPerformed = true
                parentActivity.startActivity(i)
            } else if (item.itemId == R.id.description) {
                UiUtility.showAlertDialog(BaseActivity.baseIntsance.get(), model.description, "")
            }
            return false
        }

    }

    /**
     * The footer text and theme colours are set once when the holder is created, since
     * onBindViewHolder skips footers.
     */
    inner class FooterHolder(val binding: OldFeedsFooterLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.oldFeedsId.text = context.getString(R.string.fetch_more)
            MAThemeUtil.setThemColorTextSelector(binding.oldFeedsId)
            MAThemeUtil.setProgressBarColor(binding.oldFeedsFooterProgressbar)
        }
    }

    /**
     * Loading more starts each time the footer is attached, that is, whenever the user scrolls to
     * the end while isFooter is true. It can fire again if the footer detaches and reattaches.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is FooterHolder) {
            onLoadMoreListener.onLoadMore();
        }
    }
}
