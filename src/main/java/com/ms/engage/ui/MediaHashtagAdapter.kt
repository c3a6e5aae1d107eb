/*
 * Shows hashtags as colored chips in a RecyclerView, with an optional trailing "fetch more" footer
 * row, and lets the user filter them by name. The constructor copies the incoming list into
 * hashTagsListData, which remains the source for every filter pass. hashTagsList is what is
 * displayed, and it is replaced by filter results or refilled by setFilteredList. Each bind reads
 * the check mark from selectedArrayList, a list of hashtag ids, and taps are only reported to
 * mediaHashtagClickListener. A filter pass with few local matches sends a server hashtag search
 * with cacheModifiedListener.
 */
package com.ms.engage.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.R
import com.ms.engage.databinding.HashTagFollowedByMeItemBinding
import com.ms.engage.databinding.OldFeedsFooterLayoutBinding
import com.ms.engage.model.HashtagModel
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.recycler.OnLoadMoreListener
import ms.imfusion.comm.ICacheModifiedListener

class MediaHashtagAdapter(
    val context: MediaHashtagsFragment, private var hashTagsList: ArrayList<HashtagModel>,
    var selectedArrayList: ArrayList<String>, var cacheModifiedListener: ICacheModifiedListener, var mediaHashtagClickListener: OnMediaHashtagClickListener?, var onLoadMoreListener: OnLoadMoreListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When true, getItemCount adds one footer row after the hashtags. Within this class it is only
     * ever cleared, by publishResults when a filter finds no matches.
     */
    var isFooter = false

    /**
     * Starts as 50 and is converted from dp to pixels for the fragment's context in init.
     */
    private var pixelSize = 50
    var filter: HashTagFilter? = null
    /**
     * Filled once in init. setFilteredList does not touch it, so filtering always searches the
     * hashtags given at construction.
     */
    var hashTagsListData: ArrayList<HashtagModel> = ArrayList()

    /**
     * Creates the filter lazily and then reuses it, so its oldConstraint and count carry over from
     * one query to the next.
     */
    fun getFilter(): Filter? {
        if (filter == null) {
            filter = HashTagFilter()
        }
        return filter
    }

    init {
        pixelSize = UiUtility.dpToPx(context.context, pixelSize)
        hashTagsListData.addAll(hashTagsList)
    }

    override fun getItemCount(): Int {
        // With 10 hashtags and the footer on, this returns 11 and the footer sits at position 10.
        return if (isFooter)
            hashTagsList.size + 1
        else
            hashTagsList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any position past the last hashtag can only be the footer row.
        return if (position < hashTagsList.size) {
            VIEW_ITEM
        } else {
            FOOTER_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            val hashTagModel = hashTagsList[position]
            holder.binding.hashTagChip.tagText.setText(hashTagModel.name)
            // The model's color is expected as hex without the leading '#', so "3A7BD5" is parsed
            // as "#3A7BD5". The chip text then gets a contrasting color against that background.
            val primaryColor = Color.parseColor("#" + hashTagModel.color)
            holder.binding.hashTagChip.tagText.setTextColor(UiUtility.getContrastColor(primaryColor))
            holder.binding.hashTagChip.cardView.setCardBackgroundColor(primaryColor)
            if (hashTagModel.isSuper) {
                holder.binding.hashTagChip.ivSuperTag.show()
            } else {
                holder.binding.hashTagChip.ivSuperTag.hide()
            }

            // The follower line is hidden for the "ALL_SUPER_TAG" entry and for an empty or "0"
            // count. A count of exactly "1" uses the singular string.
            if (hashTagModel.id != "ALL_SUPER_TAG" && (hashTagModel.followers != "") && hashTagModel.followers != "0") {
                holder.binding.tvHashTagFollowers.text =
                    String.format(
                        if (hashTagModel.followers == "1") context.getString(R.string.hash_tag_follower) else context.getString(
                            R.string.hash_tag_followers
                        ),
                        hashTagModel.followers
                    )
                holder.binding.tvHashTagFollowers.show()
            } else {
                holder.binding.tvHashTagFollowers.hide()
            }

            // On every bind, the check mark comes only from selectedArrayList, which this adapter
            // never changes. The click listener must update that list, or the mark resets when the
            // row is rebound.
            val contains = selectedArrayList.contains(hashTagModel.id)
            if (contains) {
                holder.binding.ivChecked.show()
            } else {
                holder.binding.ivChecked.hide()
            }

            holder.itemView.tag = hashTagModel
            // The position is the one captured at bind time, not re-read when the tap happens.
            holder.itemView.setOnClickListener {
                // Toggle the check mark and report the new state as "was selected"
                if (!holder.binding.ivChecked.isShown) {
                    holder.binding.ivChecked.show()
                    mediaHashtagClickListener?.mediaHashtagItemClick(
                        position,
                        hashTagModel,
                        false
                    )
                } else {
                    holder.binding.ivChecked.hide()
                    mediaHashtagClickListener?.mediaHashtagItemClick(
                        position,
                        hashTagModel,
                        true
                    )
                }
            }

            MAThemeUtil.setTextViewThemeColor(holder.binding.ivChecked)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType, so FOOTER_ITEM gets the old-feeds footer layout and
        // everything else gets a hashtag chip row.
        val vh: RecyclerView.ViewHolder = if (viewType == FOOTER_ITEM) {
            val footerView = OldFeedsFooterLayoutBinding.inflate(
                LayoutInflater.from(context.context), parent, false
            )
            FooterHolder(footerView)
        } else {
            val itemBinding = HashTagFollowedByMeItemBinding.inflate(
                LayoutInflater.from(context.context), parent, false
            )
            ItemViewHolder(itemBinding)
        }
        return vh
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Fires each time the footer view is attached, for example every time it scrolls back into
        // view, not just once per page.
        if (holder is FooterHolder) {
            onLoadMoreListener.onLoadMore()
        }
    }

    fun setFilteredList(filterHashTagsList: ArrayList<HashtagModel>) {
        // Clears the list in place. While hashTagsList is still the list passed to the
        // constructor, that caller's list is emptied and refilled too.
        hashTagsList.clear()
        hashTagsList.addAll(filterHashTagsList)
        notifyDataSetChanged()
    }

    class ItemViewHolder(val binding: HashTagFollowedByMeItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Declared inner so it can read the adapter's context for the label string.
     */
    inner class FooterHolder(val binding: OldFeedsFooterLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.oldFeedsId.text = context.getString(R.string.fetch_more)
        }
    }

    inner class HashTagFilter : Filter() {
        /**
         * Holds the match count from the last published result.
         */
        var count: Int = 0
        /**
         * Starts as "", so the first non-empty query always counts as changed when publishResults
         * compares them.
         */
        var oldConstraint: CharSequence? = ""

        @SuppressLint("DefaultLocale")
        override fun performFiltering(constraint: CharSequence): FilterResults {
            // Runs on Filter's worker thread. It lowercases with the default locale and only reads
            // hashTagsListData.
            val searchKey = constraint.toString().toLowerCase()

            val results = FilterResults()
            val filterHashTagsList = ArrayList<HashtagModel>()
            var hashTagsList: HashtagModel
            var startIndex = 0
            // The loop below narrows startIndex and endIndex past characters with code <= 32. For
            // example, "  ab " ends with startIndex 2 and endIndex 3, giving "ab". For an empty
            // key, endIndex is -1 and the loop never runs.
            var endIndex = searchKey.length - 1
            var isStartIndexFound = false
            var isEndIndexFound = false

            // Skip characters <= ' ' at both ends of the search key
            while (startIndex <= endIndex) {
                val index = if (isStartIndexFound) endIndex else startIndex
                val padStart = searchKey[index].code <= 32
                if (!isStartIndexFound) {
                    if (!padStart) {
                        isStartIndexFound = true
                    } else {
                        startIndex++
                    }
                } else {
                    if (!padStart) {
                        isEndIndexFound = true
                    } else {
                        endIndex--
                    }
                }
                if (isStartIndexFound && isEndIndexFound) {
                    break
                }
            }

            // A blank key, such as "" or "   " where startIndex passes endIndex, yields an empty
            // subsequence. In that case every hashtag from hashTagsListData is returned.
            if (searchKey.subSequence(startIndex, endIndex + 1).toString().isNotEmpty()) {
                if (!hashTagsListData.isEmpty()) {

                    for (element in hashTagsListData) {
                        hashTagsList = element
                        // This is a case-insensitive substring match on the name, so "Travel"
                        // matches the key "av".
                        if (hashTagsList.name.toLowerCase().contains(searchKey.subSequence(startIndex, endIndex + 1).toString())) {
                            filterHashTagsList.add(hashTagsList)
                        }
                    }
                }
                results.values = filterHashTagsList
                results.count = filterHashTagsList.size
            } else {
                filterHashTagsList.addAll(hashTagsListData)
                results.values = filterHashTagsList
                results.count = hashTagsListData.size
            }
            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            if (results.values != null) {
                // Runs on the UI thread and swaps in the result list object itself rather than
                // copying it into the old list.
                hashTagsList = results.values as ArrayList<HashtagModel>
                count = results.count
                if (count == 0) {
                    isFooter = false
                }
            }
            // Few local matches for a changed query: ask the server for more hashtags
            if (results.count <= 3 && oldConstraint != null && constraint.isNotEmpty()) {
                // Trimmed queries are compared, so going from "ab" to "ab " sends nothing, while
                // going from "ab" to "abc" sends a search for the untrimmed constraint.
                if (oldConstraint!!.trim() != constraint.toString().trim()) {
                    RequestUtility.sendSearchHashTagsRequest(constraint.toString(), cacheModifiedListener, context.context, false)
                }
            }
            notifyDataSetChanged()
            // The constraint is saved after the check above, so each query is compared against the
            // one published before it.
            oldConstraint = constraint
        }
    }

    companion object {

        const val VIEW_ITEM = 1
        const val FOOTER_ITEM = 2

        /** A chip tap (CommentHashtagClickListener): toggles its check mark and reports whether it was selected before. */
        @JvmStatic
        fun onHashtagClick(holder: RecyclerView.ViewHolder, adapter: MediaHashtagAdapter, position: Int, model: HashtagModel,
                           view: android.view.View) {
            // The holder must be an ItemViewHolder, or this cast throws ClassCastException.
            val checked = (holder as ItemViewHolder).binding.ivChecked
            val wasSelected = checked.isShown
            if (wasSelected) checked.hide() else checked.show()
            // Unlike the bound click listener, this takes the adapter explicitly, so it works
            // without access to the adapter's inner state.
            adapter.mediaHashtagClickListener?.mediaHashtagItemClick(position, model, wasSelected)
        }
    }
}
