/*
 * Shows tracker rows in a RecyclerView, optionally followed by one footer row, and filters rows by
 * name. trackerList is what is displayed, while listMain keeps the unfiltered copy that filtering
 * reads from; setData replaces both, and TrackerFilter only replaces trackerList. Binding the
 * footer either drops the footer or asks onLoadMoreListener for more rows, depending on scroll
 * position read from wikiRecycler. Row and menu clicks go to listener, except the row body, which
 * opens the detail screen itself.
 */
package com.ms.engage.ui.trackers

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.R
import com.ms.engage.databinding.OldFeedsFooterLayoutBinding
import com.ms.engage.databinding.TrackerItemWithMenuBinding
import com.ms.engage.model.TrackerModel
import com.ms.engage.ui.BaseActivity
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.recycler.EmptyRecyclerView
import com.ms.engage.widget.recycler.OnLoadMoreListener

/**
 * trackerList may be swapped for a filtered list at any time; wikiRecycler is only read for its
 * LinearLayoutManager positions when the footer binds.
 */
class TrackerAdapter(var trackerList: ArrayList<TrackerModel>,
                     var context: Context,
                     var listener: View.OnClickListener,
                     var onLoadMoreListener: OnLoadMoreListener,
                     private val wikiRecycler: EmptyRecyclerView) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    Filterable {
    /**
     * When true, getItemCount adds one row at index trackerList.size for the footer.
     */
    var isFooter = true
    /**
     * Unfiltered source for TrackerFilter, so clearing the search text restores every row.
     */
    var listMain = ArrayList<TrackerModel>()
    private var filter: TrackerFilter? = null

     inner class TrackerHolder(val binding: TrackerItemWithMenuBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener(listener)
        }
    }

    /**
     * Any viewType other than Item gets a footer holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType==Item){
            val binding=TrackerItemWithMenuBinding.inflate(LayoutInflater.from(context),parent,false)
            TrackerHolder(binding)
        }else{
            val binding=OldFeedsFooterLayoutBinding.inflate(LayoutInflater.from(context),parent,false)
            FooterHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder.itemViewType == Item) {
            val trackerModel=trackerList[position]
            with(holder as TrackerHolder){
                binding.smContentView.trackerName.text = trackerModel.name

                val textAwesome= binding.smContentView.trackerIcon
                if (trackerModel.colorCode.isNotEmpty()){
                    val bg: Drawable = textAwesome.background
                    DrawableCompat.setTint(bg, Color.parseColor(trackerModel.colorCode))
                    textAwesome.background = bg
                }

                 // iconUrl is looked up as a string resource name; names starting with "fab"
                 // switch the view to the "fab" font, others use the default set up by init().
                 if (trackerModel.iconUrl.isNotEmpty()) {
                    textAwesome.setText(Utility.getStringResourceByName(context, trackerModel.iconUrl))
                     if (trackerModel.iconUrl.startsWith("fab")){
                         textAwesome.setFont("fab")
                     }else
                        textAwesome.init()
                }
                // Reset on every bind so a reused holder never keeps the previous row's date; a
                // date of "0" or one that fails to parse leaves the text empty.
                var dateOfMessage=""
                if (trackerModel.lastSubmissionDate!="0"){


                    try {

                        dateOfMessage = context.getString(R.string.str_modified_on)+" "+ TimeUtility.formatTimeOfFeedToString(trackerModel.lastSubmissionDate.toLong())
                        binding.smContentView.updateAt.text = dateOfMessage
                    }catch (e: Exception){
                    }
                }
                binding.smContentView.updateAt.text =dateOfMessage




                // Shown or hidden on each bind because holders are recycled across rows.
                if (trackerModel.isPinned){
                    binding.smContentView.pinIcon.show()
                    MAThemeUtil.setTextViewThemeColor(binding.smContentView.pinIcon)
                } else {
                    binding.smContentView.pinIcon.hide()
                }


                // menu view
                binding.smMenuView.copyLink.tag = trackerModel.mLink
                binding.smMenuView.copyLink.setOnClickListener(listener)

                // The model and its adapter position travel as tags so the shared listener can
                // tell which row's pin action was tapped.
                binding.smMenuView.pinIt.tag = trackerModel
                binding.smMenuView.pinIt.setTag(R.id.position, position)
                binding.smMenuView.pinIt.setOnClickListener(listener)
                binding.smMenuView.pinItLabel.text = if (trackerModel.isPinned) context.getString(R.string.str_dm_unwatch_it)
                else context.getString(R.string.str_watch)
                // Replaces the listener set in TrackerHolder's init; context must be a
                // BaseActivity or the cast fails.
                holder.itemView.setOnClickListener {
                    val intent = Intent(context, TrackerDetailsWebView::class.java)
                    intent.putExtra("url", trackerModel.mLink)
                    intent.putExtra("trackerId", trackerModel.id)
                    (context as BaseActivity).isActivityPerformed = true
                    context.startActivity(intent)
                }
            }

        } else {
            // Example: with 10 trackers and the last fully visible row at 9, 9+1 >= 10, so the
            // footer is removed; with 20 trackers and the last visible row at 19, 19+1 equals the
            // footer position 20, so more are requested.
            val layoutManager = wikiRecycler.layoutManager as LinearLayoutManager
            // An empty list leaves the footer and its state untouched.
            if (trackerList.size==0) return
            val lastVisibleItem: Int = layoutManager.findLastCompletelyVisibleItemPosition()

            if (lastVisibleItem + 1 >= trackerList.size) {
                isFooter = false
                // The refresh is posted after 200 ms so it does not run inside the current bind
                // pass.
                Handler().postDelayed({
                    notifyDataSetChanged()
                }, 200)
            } else if (layoutManager.findLastVisibleItemPosition() + 1 == position) {
                onLoadMoreListener.onLoadMore()
            }
        }

        return
    }

    /**
     * Only changes the flag; the caller must notify the adapter for the row count to update.
     */
    fun setNoFooter(footer: Boolean) {
        isFooter = footer
    }

    override fun getItemCount(): Int {
        return if (isFooter) trackerList.size+1 else trackerList.size
    }

    /**
     * Position trackerList.size exists only while isFooter is true.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == trackerList.size) Footer else Item
    }

    /** View Holder for footer.  */
    inner class FooterHolder(val binding: OldFeedsFooterLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.oldFeedsId.text=context.getString(R.string.fetch_older_tracker)
            MAThemeUtil.setThemColorTextSelector(binding.oldFeedsId)
            MAThemeUtil.setProgressBarColor(binding.oldFeedsFooterProgressbar)
        }

    }

    init {
        listMain.addAll(trackerList)
    }

    /**
     * Resets both lists, so any active filter is dropped until the next filtering call.
     */
    fun setData(list: ArrayList<TrackerModel>) {
        this.trackerList = list
        listMain.clear()
        listMain.addAll(list)
        notifyDataSetChanged()
    }

    companion object{
        const val Item = 1
        const val Footer = 2
    }

     /**
      * performFiltering runs on Filter's worker thread and only reads listMain; publishResults
      * runs on the main thread and swaps trackerList.
      */
     inner class TrackerFilter:Filter() {
        internal var count = 0
        internal var oldConstraint: CharSequence? = ""

        @SuppressLint("DefaultLocale")
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null constraint is treated like an empty one, which shows all rows.
            val filterString = constraint?.toString()?.lowercase() ?: ""
            val results = FilterResults()

            var groupList: ArrayList<TrackerModel>? = ArrayList()

            // Whitespace-only input counts as blank and returns a copy of the full list.
            if (!filterString.trim { it <= ' ' }
                    .isEmpty()) {
                if (listMain.isEmpty()) {
                } else {
                    for (trackerModel in listMain) {
                        val trackerName = trackerModel.name.lowercase()


                        // the typed text is matched literally, not as a pattern
                        if (trackerName.matches(Regex("(.*)${Regex.escape(filterString)}(.*)"))) {
                            groupList!!.add(trackerModel)
                        }
                    }
                }
                results.values = groupList
                results.count = groupList!!.size
            } else {
                groupList!!.addAll(listMain)
                results.values = groupList
                results.count = trackerList.size
            }
            return results
        }

        /**
         * listMain is not modified, so later filters always start from the full list.
         */
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            if (results.values != null) {
                trackerList = results.values as ArrayList<TrackerModel>

                this.count = results.count
            }

            notifyDataSetChanged()
            oldConstraint = constraint
        }

    }
    /**
     * One filter instance is created lazily and reused for every search.
     */
    override fun getFilter(): Filter {
        if (filter == null)
        {
            filter = TrackerFilter()
        }
        return filter as TrackerFilter
    }
}
