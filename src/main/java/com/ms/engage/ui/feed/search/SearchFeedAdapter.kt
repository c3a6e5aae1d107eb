/*
 * Shows searchable feed rows in a RecyclerView and filters them by text. The adapter keeps two
 * lists: mainDataList, a full copy taken at construction or in setData, and dataList, the rows
 * actually shown. MediaGalleryFilter always searches mainDataList, and publishResults swaps the
 * result into dataList and redraws. Tapping a row opens FeedDetailsView for that feed, and
 * isDMSearch adds the direct message subject to the fields a query can match.
 */
package com.ms.engage.ui.feed.search

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.R
import com.ms.engage.Cache.DirectMessage
import com.ms.engage.Cache.Feed
import com.ms.engage.Cache.FeedsCache
import com.ms.engage.Cache.MAColleaguesCache
import com.ms.engage.databinding.SearchFeedItemBinding
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.DirectMessagesListView
import com.ms.engage.ui.FeedDetailsView
import com.ms.engage.ui.feed.questions.QuestionsActivity
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.recycler.OnLoadMoreListener
import java.util.Locale

class SearchFeedAdapter(val context: Context, val activity: BaseActivity,
                        var dataList: ArrayList<Feed>, val loadMoreListener: OnLoadMoreListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable{
    private var isFooter: Boolean = false
    /**
     * Created lazily by getFilter and reused afterwards, so oldConstraint and count carry over
     * from one query to the next.
     */
    private var mediaGalleryFilter: MediaGalleryFilter? = null
    /**
     * A separate list from dataList, so replacing dataList with a filtered result never shrinks
     * the set the filter searches.
     */
    var mainDataList = ArrayList<Feed>()
    var isDMSearch = false

    init {
        mainDataList.clear()
        mainDataList.addAll(dataList)
        // Set once from the host's type and used only by matchesFilter.
        isDMSearch = activity is DirectMessagesListView
    }

    override fun getFilter(): Filter {
        if (mediaGalleryFilter == null) {
            mediaGalleryFilter = MediaGalleryFilter()
        }
        return mediaGalleryFilter!!
    }

    companion object {

        /**
         * Clears the feed's updating flag in FeedsCache, marks the activity as having performed an
         * action, then starts FeedDetailsView for result with request code 13 and the feed id
         * under "feedId".
         */
        fun openFeedDetails(adapter: SearchFeedAdapter,feed : Feed, v: View) {
            val openDetails = Intent(adapter.activity, FeedDetailsView::class.java)
            openDetails.putExtra("feedId", feed.id)
            FeedsCache.getInstance().updateIsUpdatingFlag(feed.id, false)

            adapter.activity.isActivityPerformed = true
            adapter.activity.startActivityForResult(openDetails, 13)

        }
    }

    /**
     * Counts dataList, so the row count reflects the latest filter result.
     */
    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is FeedSearchHolder){
            val feed = dataList[position]

            holder.binding.itemIcon.text= when (activity) {
                is QuestionsActivity -> activity.getString(R.string.fal_fa_question_circle)
                else -> activity.getString(R.string.far_fa_newspaper)
            }

            holder.binding.feedTitle.text = UiUtility.removeUnderlines(feed.title)

            // The preview prefers strippedDesc and falls back to feedMessage; the message view is
            // hidden only when both are empty.
            if (!feed.strippedDesc.isNullOrEmpty()) {
                holder.binding.feedMessage.text = KUtility.fromHtml(Utility.decodeTags(feed.strippedDesc))
                holder.binding.feedMessage.show()
            } else if (feed.feedMessage.isNullOrEmpty()) {
                holder.binding.feedMessage.hide()
            } else {
                holder.binding.feedMessage.text = KUtility.fromHtml(Utility.decodeTags(feed.feedMessage))
                holder.binding.feedMessage.show()
            }
            Utility.linkifyTextView(holder.binding.feedMessage, context, false, true)
            holder.binding.createOn.text= TimeUtility.formatTime(feed.createdAt.toLong())

            holder.itemView.setOnClickListener {
                openFeedDetails(this, feed, holder.itemView)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FeedSearchHolder(SearchFeedItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    fun setFooter(footer: Boolean) {
        isFooter = footer
    }

    /**
     * Replaces the shown list and rebuilds the filter's base copy, but does not notify, so the
     * caller must trigger a redraw.
     */
    fun setData(data: ArrayList<Feed>) {
        dataList = data
        mainDataList.clear()
        mainDataList.addAll(data)
    }

    inner class MediaGalleryFilter() : Filter() {
        var oldConstraint: CharSequence? = ""
        var count = 0
        @SuppressLint("DefaultLocale")
        override fun performFiltering(con: CharSequence): FilterResults {
            // The query is lower-cased here and each field is lower-cased before contains(), so
            // matching is a case-insensitive substring test.
            val constraint = con.toString().lowercase(Locale.getDefault())
            val filterResults = FilterResults()

            // We implement here the filter logic
            if (constraint.trim { it <= ' ' }.isEmpty()) {
                // No filter implemented we return all the list
                val galleryArr = ArrayList<Feed>()
                galleryArr.addAll(mainDataList)
                filterResults.values = galleryArr
                filterResults.count = mainDataList.size
            } else {
                // We perform filtering operation
                val nGalleryList = ArrayList<Feed>()
                if(!mainDataList.isNullOrEmpty()){
                    for (feed in mainDataList) {
                        if (matchesFilter(feed, constraint)) nGalleryList.add(feed)
                    }
                }

                filterResults.values = nGalleryList
                filterResults.count = nGalleryList.size
            }
            return filterResults
        }
        @SuppressLint("DefaultLocale")
        private fun matchesFilter(feed: Feed, constraint: String): Boolean {
            // Branches are tried in order and the first true one decides. When a feed has
            // comments and none of them match, the DM subject is still checked.
            return when {
                // The sender and recipient are matched by their colleague name in
                // MAColleaguesCache.master, for example a query "ann" matches a feed from a
                // colleague named "Anna".
                feed.fromUserId != null && MAColleaguesCache.master[feed.fromUserId] != null
                        && MAColleaguesCache.master[feed.fromUserId]!!.name.lowercase(Locale.getDefault()).contains(constraint) -> true

                feed.toUserId != null && MAColleaguesCache.master[feed.toUserId] != null
                        && MAColleaguesCache.master[feed.toUserId]!!.name.lowercase(Locale.getDefault()).contains(constraint) -> true
                feed.feedMessage != null && feed.feedMessage.lowercase(Locale.getDefault()).contains(constraint) -> true
                feed.title != null && feed.title.lowercase(Locale.getDefault()).contains(constraint) -> true
                feed.convName != null && feed.convName.lowercase(Locale.getDefault()).contains(constraint) -> true
                feed.strippedDesc != null && feed.strippedDesc.lowercase(Locale.getDefault()).contains(constraint) -> true
                feed.fullFeedMessage != null && feed.fullFeedMessage.lowercase(Locale.getDefault()).contains(constraint) -> true
                !feed.comments.isNullOrEmpty() -> {
                    // A comment matches if either its fullMessage or its commentTitle contains the
                    // query; the first match ends the search with true.
                    for (s in feed.comments!!) {
                        if (s.fullMessage!!.lowercase(Locale.getDefault()).contains(constraint)
                                || s.commentTitle!!.lowercase(Locale.getDefault()).contains(constraint) ) return true
                    }
                    // Reached only after no comment matched, so the result now depends only on the
                    // DM subject when this is a DM search.
                    isDMSearch && (feed as DirectMessage).let { !it.dmSubject.isNullOrEmpty() && it.dmSubject.lowercase(Locale.getDefault()).contains(constraint) }
                }
                isDMSearch && (feed as DirectMessage).let { !it.dmSubject.isNullOrEmpty() && feed.dmSubject.lowercase(Locale.getDefault()).contains(constraint) } -> {
                    true
                }
                else -> false
            }
        }



        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            if (results.values != null) {
                dataList = results.values as ArrayList<Feed>
                // count is only updated when results carry values; otherwise it keeps the value
                // from the previous query.
                count = results.count
            }

            notifyDataSetChanged()
            if (count == 0 && oldConstraint != null
                && constraint.isNotEmpty()
                && oldConstraint.toString().trim().equals(constraint.toString().trim(), ignoreCase = true)
            ) {
            }

            // Remembered so the next call can compare its query with this one.
            oldConstraint = constraint
        }
    }

    /**
     * Holds the inflated row binding so onBindViewHolder can fill its views directly.
     */
    inner class FeedSearchHolder(val binding: SearchFeedItemBinding): RecyclerView.ViewHolder(binding.root)
}
