/*
 * Shows a list of OrgUser entries as cards in a RecyclerView, optionally followed by a single
 * footer row. When isFooter is true, getItemCount adds one slot and getItemViewType marks that
 * last slot as type 1. onCreateViewHolder then inflates either the footer or the card layout, and
 * onBindViewHolder either calls onLoadMoreListener or fills in the card. Binding the footer is
 * what requests more data, so setLoadMore must be called before the footer scrolls into view;
 * otherwise nothing happens. Taps and long presses on a card pass the bound user to click and
 * longClick.
 */
package com.ms.engage.ui.orgchart

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.SimpleDraweeView
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.OrgUser
import com.ms.engage.databinding.OldFeedsFooterLayoutBinding
import com.ms.engage.databinding.OrgChartItemBinding
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.recycler.OnLoadMoreListener

class OrgUserAdapter(
    val requireContext: Context,
    var dataList: ArrayList<OrgUser>,
    var isFooter: Boolean = false,
    val click: (OrgUser) -> Unit,
    val longClick: (OrgUser) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each card's background color is set once, when the holder is created, so binding never has
     * to repeat it.
     */
    inner class OrgUserHolder(val binding: OrgChartItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.cardView.setCardBackgroundColor(
                ContextCompat.getColor(requireContext, R.color.unread_imp_header_bg_color)
            )
        }
    }
    /**
     * The footer's text and theme colors are also applied once per holder rather than on every
     * bind.
     */
    inner class FooterHolder(val binding: OldFeedsFooterLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.oldFeedsId.text = requireContext.getString(R.string.fetch_more)
            MAThemeUtil.setThemColorTextSelector(binding.oldFeedsId)
            MAThemeUtil.setProgressBarColor(binding.oldFeedsFooterProgressbar)
        }
    }
    /**
     * These lazy dimensions are read from resources on the first bind and then reused for every
     * row.
     */
    private val verticalMargin by lazy {
        requireContext.resources.getDimensionPixelSize(R.dimen.page_item_top_margin)
    }
    private val horizontalMargin by lazy {
        requireContext.resources.getDimensionPixelSize(R.dimen.page_item_left_margin)
    }
    private val avatarSize by lazy {
        requireContext.resources.getDimensionPixelSize(R.dimen.page_icon_width)
    }

    var onLoadMoreListener: OnLoadMoreListener? = null

    companion object {
        /** A row tap as StaffLearningClickListener (kind 1) forwards it: the adapter's click callback. */
        @JvmStatic
        fun onItemClick(adapter: OrgUserAdapter, item: OrgUser, view: android.view.View) = adapter.click(item)
    }

    fun setLoadMore(onLoadMoreListener: OnLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            // The footer row has no data to show. Binding it acts as the load-more trigger and
            // fires again each time the footer is rebound, for example after scrolling away and
            // back. If no listener is set, nothing happens.
            1 -> onLoadMoreListener?.onLoadMore()
            else -> {
                val item = dataList[position]
                // This cast holds because a non-footer view type always comes from an
                // OrgUserHolder created in onCreateViewHolder.
                val holder = viewHolder as OrgUserHolder
                // The first row gets no top margin, and every other row gets verticalMargin above
                // and below. As a result, the gap between two cards is twice verticalMargin.
                // Margins are reset on every bind because a recycled view may have been used at a
                // different position.
                if (position == 0) {
                    (holder.itemView.layoutParams as RecyclerView.LayoutParams).setMargins(
                        horizontalMargin,
                        0, horizontalMargin, verticalMargin
                    )
                } else {
                    (holder.itemView.layoutParams as RecyclerView.LayoutParams).setMargins(
                        horizontalMargin,
                        verticalMargin, horizontalMargin, verticalMargin
                    )
                }
                val image = holder.binding.profilePic
                processPhoto(item, image)
                // reporteesCount is compared as a string. "0" hides the label, "1" uses the
                // singular format, and any other value, such as "5", uses the plural one.
                if (item.reporteesCount == "0") {
                    holder.binding.reportee.hide()
                } else {
                    holder.binding.reportee.show()
                    holder.binding.reportee.text = ((if (item.reporteesCount == "1") String.format(
                        requireContext.getString(R.string.reportee),
                        item.reporteesCount
                    ) else String.format(
                        requireContext.getString(R.string.reportees),
                        item.reporteesCount
                    )))
                }
                // Listeners are set again on each bind so they capture this row's item rather than
                // the item a recycled view last showed.
                holder.itemView.setOnClickListener {
                    click(
                        item
                    )
                }
                holder.binding.name.text =
                    item.name
                // A null or empty title hides the designation line completely instead of leaving
                // an empty gap.
                if (TextUtils.isEmpty(item.title)) {
                    holder.binding.designation.hide()
                } else {
                    holder.binding.designation.show()
                    holder.binding.designation.text =
                        item.title
                }
                holder.itemView.setOnLongClickListener {
                    longClick(item)
                    // Returning true consumes the long press, so it is not also handled as a
                    // normal click.
                    true
                }
            }
        }
    }

    /**
     * When the photo shape setting is 2, the hierarchy's existing rounding params are switched to
     * a circle. If the hierarchy has no rounding params, the image keeps its shape. The
     * placeholder is drawn from the user's name and bgColor at avatarSize.
     */
    fun processPhoto(orgUser: OrgUser, image: SimpleDraweeView) {
        if (Utility.getPhotoShape(requireContext) == 2) {
            val roundingParams = (image.hierarchy as GenericDraweeHierarchy).roundingParams
            if (roundingParams != null) {
                roundingParams.setRoundAsCircle(true)
                image.hierarchy.roundingParams = roundingParams
            }
        }
        image.hierarchy.setPlaceholderImage(
            Cache.getDefaultDrawableFromUserName(
                requireContext,
                orgUser.name,
                avatarSize,
                orgUser.bgColor
            )
        )
        // A default picture or a blank photo gets an empty URI, so only the placeholder shows.
        // Otherwise spaces are encoded, so "a b.jpg" becomes "a%20b.jpg".
        image.setImageURI(if (orgUser.hasDefaultPic || orgUser.photo.isBlank()) "" else orgUser.photo.replace(
            " ".toRegex(), "%20"
        ))
    }

    override fun getItemCount(): Int {
        return if (isFooter) {
            dataList.size + 1
        } else {
            dataList.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // For example, with isFooter set and 3 users, getItemCount returns 4, and position 3 is
        // the footer.
        return if (isFooter && (position == dataList.size)) {
            // Last Item is the footer
            1
        } else 0
        // Normal item
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val holder: RecyclerView.ViewHolder
        // viewType 1 is the footer code returned by getItemViewType.
        if (viewType == 1) {
            val binding = OldFeedsFooterLayoutBinding.inflate(LayoutInflater.from(requireContext), parent, false)
            holder = FooterHolder(binding)
        } else {
            val binding = OrgChartItemBinding.inflate(LayoutInflater.from(requireContext), parent, false)
            holder = OrgUserHolder(binding)
        }
        return holder
    }
}
