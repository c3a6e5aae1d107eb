/*
 * Shows hashtag chips in a RecyclerView, with an optional "fetch more" footer row after the last
 * tag. Two lists are kept. hashTagsList is what is drawn, and hashTagsListData is the master copy
 * that HashTagFilter searches. Filtering swaps in a new displayed list, and setData refills both
 * lists. Check marks are read from the host fragment, so that fragment must be a
 * ChooseHashTagFragment when isMultiSelection is true and a HashTagsDetailsFragment otherwise. A
 * footer coming into view asks onLoadMoreListener for more data.
 */
package com.ms.engage.ui.hashtag.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.R
import com.ms.engage.databinding.HashTagFollowedByMeItemBinding
import com.ms.engage.databinding.OldFeedsFooterLayoutBinding
import com.ms.engage.model.HashtagModel
import com.ms.engage.ui.hashtag.ChooseHashTagFragment
import com.ms.engage.ui.hashtag.fragment.HashTagsDetailsFragment
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.recycler.OnLoadMoreListener
import java.util.Locale

class HashTagListAdapter(
    val context: Context,
    val fragment: Fragment,
    var isMultiSelection: Boolean = false,
    private var hashTagsList: ArrayList<HashtagModel>,
    var onClickListener: View.OnClickListener,
    var onLoadMoreListener: OnLoadMoreListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var size: Int = 50
    /**
     * Master list that filtering reads, kept apart so that tags hidden by one query can still
     * match a later one.
     */
    private var hashTagsListData: ArrayList<HashtagModel> = ArrayList()
    /**
     * Set through searchOnServer and called by publishResults with the query text.
     */
    var function: ((String) -> Unit)? = null
    /**
     * When true, getItemCount adds one footer row after the tags; publishResults turns it off when
     * a filter finds no matches.
     */
    var isFooter: Boolean = false

    init {
        // Turns the 50 dp default into pixels for this device.
        size = UiUtility.dpToPx(context, size)
        // Copies the items rather than sharing the list, so later reassigning or clearing
        // hashTagsList does not empty the master copy.
        hashTagsListData.addAll(hashTagsList)
    }

    companion object {
        /**
         * View types returned by getItemViewType and checked in onCreateViewHolder to pick the
         * holder class.
         */
        const val FOOTER_ITEM = 2
        const val VIEW_ITEM = 1

        /** A tag row was tapped: pass it on, then redraw the rows so the check marks follow. */
        @JvmStatic
        fun onItemClick(adapter: HashTagListAdapter, view: View) {
            adapter.onClickListener.onClick(view)
            adapter.notifyDataSetChanged()
        }
    }

    private var filter: HashTagFilter? = null

    /**
     * Creates one HashTagFilter the first time and returns that same instance afterwards.
     */
    fun getFilter(): Filter? {
        if (filter == null) {
            filter = HashTagFilter()
        }
        return filter
    }


    inner class HashTagFilter : Filter() {
        /**
         * Last constraint that was published; count holds the last result count and keeps its old
         * value when a result has no values.
         */
        var oldConstraint: CharSequence? = ""
        var count: Int = 0

        @SuppressLint("DefaultLocale")
        override fun performFiltering(constraint: CharSequence): FilterResults {
            var constraint = constraint
            // Lowercased with the default locale, as each tag name is below, so matching ignores
            // case: "Kot" matches "kotlin".
            constraint = constraint.toString().lowercase(Locale.getDefault())
            val filterResults = FilterResults()
            val filteredTagList: ArrayList<HashtagModel> = ArrayList<HashtagModel>()
            val resultCount: Int
            // An empty or whitespace-only query returns a full copy of the master list instead of
            // matching against blanks.
            if (constraint.trim { it <= ' ' }.isNotEmpty()) {
                for (i in hashTagsListData.indices) {
                    val hashTag: HashtagModel = hashTagsListData[i]
                    if (hashTag.name.lowercase(Locale.getDefault())
                            .contains(constraint.toString().lowercase(Locale.getDefault()))
                    ) {
                        filteredTagList.add(hashTag)
                    }
                }
                filterResults.values = filteredTagList
                resultCount = filteredTagList.size
            } else {
                filteredTagList.addAll(hashTagsListData)
                filterResults.values = filteredTagList
                resultCount = hashTagsListData.size
            }
            filterResults.count = resultCount
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            if (results.values != null) {
                // From here on hashTagsList points at the filter's new list, not the list given to
                // the constructor.
                hashTagsList = results.values as ArrayList<HashtagModel>
                count = results.count
                if (count == 0) {
                    isFooter = false
                }
            }
            // In multi-selection mode, two or fewer local matches also trigger the server search:
            // a count of 2 calls it, a count of 3 does not.
            if (isMultiSelection && count <= 2 && function != null) {
                function?.invoke(constraint as String)
            }
            notifyDataSetChanged()
            oldConstraint = constraint
        }
    }

    /**
     * Any position past the last tag is the footer: with 10 tags and isFooter set, position 10 is
     * the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < hashTagsList.size) {
            VIEW_ITEM
        } else {
            FOOTER_ITEM
        }
    }

    override fun getItemCount(): Int {
        return if (isFooter) hashTagsList.size + 1 else hashTagsList.size
    }

    class ItemViewHolder(val binding: HashTagFollowedByMeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The theme colour is applied once when the holder is created, not on every bind.
            MAThemeUtil.setTextViewThemeColor(binding.ivChecked)
        }
    }

    inner class FooterHolder(val binding: OldFeedsFooterLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The footer's text and colours never change, so they are set only once, at creation.
            binding.oldFeedsId.text = context.getString(R.string.fetch_more)
            MAThemeUtil.setThemColorTextSelector(binding.oldFeedsId)
            MAThemeUtil.setProgressBarColor(binding.oldFeedsFooterProgressbar)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(recyclerViewHolder: RecyclerView.ViewHolder, position: Int) {
        if (recyclerViewHolder is ItemViewHolder) {
            // Only tag rows need per-position data; a footer holder is left as created.
            val model = hashTagsList[position]
            recyclerViewHolder.binding.hashTagChip.tagText.text = model.name
            // The model's color is prefixed with '#', so it must be hex digits such as "RRGGBB";
            // Color.parseColor throws IllegalArgumentException on anything it cannot parse.
            val colorCode = Color.parseColor("#${model.color}")
            // The text colour is derived from the chip background through
            // UiUtility.getContrastColor.
            recyclerViewHolder.binding.hashTagChip.tagText.setTextColor(
                UiUtility.getContrastColor(colorCode)
            )

            recyclerViewHolder.binding.hashTagChip.cardView.setCardBackgroundColor(colorCode)
            if (model.isSuper) {
                recyclerViewHolder.binding.hashTagChip.ivSuperTag.show()
            } else {
                recyclerViewHolder.binding.hashTagChip.ivSuperTag.hide()
            }

            // The "ALL_SUPER_TAG" row never shows a follower count; the singular string is used
            // only when followers is exactly "1".
            if (model.id != "ALL_SUPER_TAG" && !model.followers.isNullOrEmpty()) {
                val followersText = if (model.followers == "1") {
                    context.getString(R.string.hash_tag_follower).format(model.followers)
                } else {
                    context.getString(R.string.hash_tag_followers).format(model.followers)
                }
                recyclerViewHolder.binding.tvHashTagFollowers.text = followersText
                recyclerViewHolder.binding.tvHashTagFollowers.show()
            } else {
                recyclerViewHolder.binding.tvHashTagFollowers.hide()
            }

            // Checked Mark
            val isCurrentTagSelected = if (isMultiSelection) {
                (fragment as ChooseHashTagFragment).selectedTags.contains(model)
            } else {
                (fragment as HashTagsDetailsFragment).selectedHashTag == model.id
            }
            // Selection comes from the host fragment: by model equality in selectedTags in
            // multi-selection mode, or by matching id with selectedHashTag otherwise.
            if (isCurrentTagSelected) {
                recyclerViewHolder.binding.ivChecked.show()
            } else {
                recyclerViewHolder.binding.ivChecked.hide()
            }

            // The model is stored as the view's tag so onClickListener can read which tag was
            // tapped; redrawing afterwards updates the check marks.
            recyclerViewHolder.itemView.tag = model
            recyclerViewHolder.itemView.setOnClickListener {
                onClickListener.onClick(it)
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == FOOTER_ITEM) {
            val binding = OldFeedsFooterLayoutBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
            holder = FooterHolder(binding)
        } else {
            val binding = HashTagFollowedByMeItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
            holder = ItemViewHolder(binding)
        }
        return holder
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The footer reaching the window means the list has scrolled to its end; this fires again
        // each time the footer is reattached.
        if (holder is FooterHolder) onLoadMoreListener.onLoadMore()
    }

    // callback invoked from the filter in multi-selection mode when few local tags match
    fun searchOnServer(searchOnServer: (String) -> Unit) {
        function = searchOnServer
    }

    fun setData(searchHashtagList: ArrayList<HashtagModel>?) {
        hashTagsList.clear()
        // The !! throws NullPointerException on a null list. The current displayed list is cleared
        // in place, which may be the caller's list or the filter's last result.
        hashTagsList.addAll(searchHashtagList!!)

        hashTagsListData.clear()
        // The master copy is rebuilt after the displayed list, so the next filter searches the new
        // data.
        hashTagsListData.addAll(hashTagsList)
        notifyDataSetChanged()
    }

}
