/*
 * Shows org users side by side as cards in a RecyclerView, with one loading footer row after the
 * list while isFooter is true. ListAdapter compares each submitted list through DiFF.
 * onBindViewHolder sizes every card from singleWidth and the margin fields, loads its photo
 * through processPhoto and highlights the card that matches fragment.currentSibling. When the
 * footer is attached to the window, fetchMore runs, so reaching the end of the row asks for more
 * users. Clicking a card passes the user and its position to click and then rebinds every row.
 */
package com.ms.engage.ui.orgchart

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.OrgUser
import com.ms.engage.R
import com.ms.engage.databinding.OldFeedsFooterLayoutBinding
import com.ms.engage.databinding.OrgChartItemBinding
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.px
import com.ms.engage.utils.show

class SibLingAdapter(
    val context:Context,
    val fragment: OrgChartFragment,
    var singleWidth:Int,
    val leftMargin:Int,
    val fetchMore:()-> Unit,
    val click:(OrgUser,Int)->Unit
): ListAdapter<OrgUser, RecyclerView.ViewHolder>(DiFF) {

    private val dp10 by lazy { 10.px }
    private val dp2 by lazy{ 2.px }
    private val edgeMargin by lazy{ 2.px }
    private val placeholderSize by lazy{ 56.px }

    /**
     * While true, getItemCount reports one row more than the list holds, and that last position is
     * the footer.
     */
    var isFooter: Boolean = true
    /**
     * The selected card's background is the full theme color in dark mode and the theme color at
     * 0.2 alpha otherwise; bgColorOther colors every other card.
     */
    var bgColor:Int
    var bgColorOther:Int

    init {
        bgColor = if (KUtility.isDarkModeOn(context)){
            MAThemeUtil.getThemeColor(context)
        }else{
            UiUtility.adjustAlpha(MAThemeUtil.getThemeColor(context), 0.2f)
        }

        bgColorOther = ContextCompat.getColor(
            context, R.color
                    .unread_imp_header_bg_color
        )
        // A zero width falls back to the display width minus 80.px, so if 80.px is 240 on a 1080
        // px screen, singleWidth becomes 840.
        if (singleWidth == 0){
            singleWidth = UiUtility.getDisplayPixelWidth(context) - 80.px
        }
    }


    /**
     * Text and colors are set once when the holder is created, because onBindViewHolder binds
     * nothing for footer rows.
     */
    inner class FooterHolder(val binding: OldFeedsFooterLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.oldFeedsId.text = context.getString(R.string.loading_str)
            MAThemeUtil.setThemColorTextSelector(binding.oldFeedsId)
            MAThemeUtil.setProgressBarColor(binding.oldFeedsFooterProgressbar)
        }
    }

    /**
     * Contents count as equal only when every bound field matches, so a list update rebinds a row
     * for a changed name, photo or title.
     */
    object DiFF : DiffUtil.ItemCallback<OrgUser>(){
        /**
         * Identity rests on id alone, so a user whose other fields change keeps its row and is
         * only rebound.
         */
        override fun areItemsTheSame(oldItem: OrgUser, newItem: OrgUser): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: OrgUser, newItem: OrgUser): Boolean {
            return oldItem.id == newItem.id &&
                oldItem.name == newItem.name &&
                oldItem.photo == newItem.photo &&
                oldItem.hasDefaultPic == newItem.hasDefaultPic &&
                oldItem.bgColor == newItem.bgColor &&
                oldItem.title == newItem.title &&
                oldItem.reporteesCount == newItem.reporteesCount
        }

    }

    inner class SibLingHolder(val binding:OrgChartItemBinding):RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == VIEW_TYPE_FOOTER) {


        }else{
            holder as SibLingHolder
            val item = getItem(position)
            // The holder's own layout params are changed in place on every bind, so each case
            // below sets width and all four margins to overwrite values left from an earlier
            // position.
            val layoutParam = holder.itemView.layoutParams as RecyclerView.LayoutParams

            // itemCount includes the footer, so this branch applies only to one user with the
            // footer off; one user with the footer on gives itemCount 2, and the card takes the
            // position 0 branch.
            if (itemCount == 1){
                //set single width
                layoutParam.width = singleWidth
                layoutParam.setMargins(0,dp2,0,dp2)
            }else{

                layoutParam.width = singleWidth
                // The last position gets dp10 before and edgeMargin after, the first the reverse,
                // and the rest dp10 on both sides; while the footer is counted, the final card
                // falls in the middle case.
                if (position == itemCount-1){
                    layoutParam.width = singleWidth
                    layoutParam.setMargins(dp10,dp2,edgeMargin,dp2)
                }else if (position == 0){
                    layoutParam.setMargins(edgeMargin,dp2,dp10,dp2)
                }else{
                    layoutParam.setMargins(dp10,dp2,dp10,dp2)
                }
            }




            val image = holder.binding.profilePic
            processPhoto(item,image)
            // The count is compared as text: "0" hides the label, "1" uses the singular string,
            // and any other value uses the plural one.
            if (item.reporteesCount == "0"){
                holder.binding.reportee.hide()
            }else{
                holder.binding.reportee.show()
                holder.binding.reportee.text = if (item.reporteesCount =="1") {
                    String.format(context.getString( R.string.reportee),
                        item.reporteesCount)
                } else {
                    String.format(context.getString( R.string.reportees),
                        item.reporteesCount
                    )
                }
            }
            // item and position are captured at bind time; notifyDataSetChanged then rebinds every
            // row so each background is checked against currentSibling again.
            holder.itemView.setOnClickListener {
                click(item,position)
                notifyDataSetChanged()
            }
            holder.binding.name.text = item.name
            if (item.title.isNullOrEmpty()){
                holder.binding.designation.hide()
            }else{
                holder.binding.designation.show()
                holder.binding.designation.text = item.title
            }
            // The card whose id matches currentSibling is highlighted; with no current sibling,
            // the card at position 0 is.
            val current = fragment.currentSibling
            if (current != null && item.id == current.id){
                holder.binding.container.setBackgroundColor(bgColor)
            }else if (current == null && position==0){
                holder.binding.container.setBackgroundColor(bgColor)
            }else{
                holder.binding.container.setBackgroundColor(bgColorOther)
            }
        }
    }

    fun processPhoto(
        orgUser: OrgUser,
        image: SimpleDraweeView
    ) {
        // Shape 2 turns existing rounding params into a circle; if the hierarchy has none, the
        // safe call skips it.
        val shape = Utility.getPhotoShape(context)
        if (shape == 2) {
            image.hierarchy.roundingParams?.setRoundAsCircle(true)?.let {
                image.hierarchy.roundingParams = it
            }
        }
        image.hierarchy
            .setPlaceholderImage(Cache.getDefaultDrawableFromUserName(context, orgUser.name, placeholderSize, orgUser.bgColor))
        // Users flagged with a default picture or a blank photo get an empty URI, and the method
        // returns before any photo URL is set.
        if (orgUser.hasDefaultPic || orgUser.photo.isBlank()) {
            image.setImageURI("")
            return
        }
        // Spaces are escaped, so "a b.jpg" becomes "a%20b.jpg".
        image.setImageURI(orgUser.photo.replace(" ".toRegex(), "%20"))

    }

    override fun getItemCount(): Int {

        return if (isFooter) {
            super.getItemCount() + 1
        } else {
            super.getItemCount()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The footer sits at the list size: with 3 users, positions 0 to 2 are cards and position
        // 3 is the footer.
        return if (position == super.getItemCount()){
            VIEW_TYPE_FOOTER
        }else{
            VIEW_TYPE_ORG_CHART
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = if (viewType == VIEW_TYPE_FOOTER){
            val binding = OldFeedsFooterLayoutBinding.inflate(LayoutInflater.from(context),parent,false)
            FooterHolder(binding)
        }else{
            val binding = OrgChartItemBinding.inflate(LayoutInflater.from(context),parent,false)
            SibLingHolder(binding)
        }
        return viewHolder
    }
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // fetchMore runs each time the footer is attached, so it can run again whenever the footer
        // scrolls back into view.
        if (holder is FooterHolder) {
            fetchMore()
        }
    }

    companion object {
        private const val VIEW_TYPE_ORG_CHART = 0
        private const val VIEW_TYPE_FOOTER = 1
    }
}
