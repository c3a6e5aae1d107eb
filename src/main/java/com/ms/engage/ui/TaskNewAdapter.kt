/*
 * Shows a list of advanced tasks in a RecyclerView, with an optional last footer row that asks the
 * load-more listener for the next page when it comes on screen. The adapter keeps two lists:
 * models holds what is on screen, and allModels holds the full set from the constructor or
 * setData. The inner TaskFilter reads allModels and publishes its matches into models. Task rows
 * share one click listener and receive the parent activity and the details launcher.
 */
package com.ms.engage.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.Cache.AdvancedTask
import com.ms.engage.Cache.Task
import com.ms.engage.R
import com.ms.engage.databinding.OldFeedsFooterLayoutBinding
import com.ms.engage.databinding.TasklistNewItemviewBinding
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.widget.recycler.OnLoadMoreListener
import java.util.Locale
import java.util.Vector

class TaskNewAdapter(viewModels: List<AdvancedTask>?, listener: View.OnClickListener, internal var onLoadMoreListener: OnLoadMoreListener?, internal var parentActivity: TaskListNewScreen,
                     var taskDetailsReq: ActivityResultLauncher<Intent>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable{
    /**
     * The adapter gets its own copy of the given list, and a null argument gives an empty list.
     */
    internal var models: List<AdvancedTask> = ArrayList(viewModels.orEmpty()) as List<AdvancedTask>
    /**
     * The tasks as last given; the filter reads these, so a cleared or wider search shows again
     * what a narrower one hid.
     */
    private var allModels: List<AdvancedTask> = models
    private val clickListener: View.OnClickListener = listener
    /**
     * The footer shows at first when the caller passed null or a non-empty list, and an empty list
     * hides it; setFooterFlag can change this later.
     */
    private var showFooterFlag: Boolean = viewModels == null || viewModels.isNotEmpty()
    internal var projectID: String = ""
    private var filter : TaskFilter?= null

    /**
     * With the footer on, the count is one more than models; for example, 20 tasks give 21 rows,
     * and the last of them is the footer.
     */
    override fun getItemCount(): Int {
        return if (showFooterFlag)
            models.size + 1
        else models.size
    }

    /**
     * Returns null for the footer position (position == models.size) or beyond, so a caller may
     * ask for any row index.
     */
    fun getData(position: Int): Task? {
        return if(position < models.size)
            models[position]
        else
            null
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            return if (viewType == TASK_ITEM) {
                var binding: TasklistNewItemviewBinding = TasklistNewItemviewBinding.inflate(LayoutInflater.from(parentActivity), parent, false)
                TaskListViewHolder(binding, clickListener, parentActivity, taskDetailsReq)
            } else {
                var footer: OldFeedsFooterLayoutBinding = OldFeedsFooterLayoutBinding.inflate(LayoutInflater.from(parentActivity), parent, false)
                footer.oldFeedsId.setText(R.string.fetching_older)
                MAThemeUtil.setProgressBarColor(footer.oldFeedsFooterProgressbar)
                MAThemeUtil.setTextViewThemeColor(footer.oldFeedsId)
                FooterAwardHolder(footer)
            }
    }
    /**
     * Binding the footer requests nothing; the next page is requested only when the footer row is
     * attached, and again each time it is reattached.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if(holder.getItemViewType()== FOOTER_ITEM) {
            onLoadMoreListener?.onLoadMore()
        }
    }

    /**
     * Only the slot just past the last task is the footer; getItemCount reaches that slot only
     * while showFooterFlag is on.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == models.size)
            return FOOTER_ITEM
        else TASK_ITEM
    }

    /**
     * Footer rows need no binding, because onCreateViewHolder sets their text and colors once.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.getItemViewType() == TASK_ITEM) {
            (holder as TaskListViewHolder).bindData(models[position])
        }
    }
    /**
     * This does not notify the adapter, so the change shows the next time the rows are refreshed.
     */
    fun setFooterFlag(showFooter: Boolean) {
        showFooterFlag = showFooter
    }

    /**
     * The filter is created on first use and reused after that, so its count and oldConstraint
     * persist across searches.
     */
    override fun getFilter(): Filter {
        if (filter == null)
            filter = TaskFilter()
        return filter as TaskFilter
    }

    /**
     * Both lists get the same instance, which drops any active filter until a search runs again.
     */
    fun setData(data: ArrayList<AdvancedTask>) {
        this.models = data
        this.allModels = data
        notifyDataSetChanged()
    }


    inner class FooterAwardHolder(val binding: OldFeedsFooterLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        internal var footerTxt: TextView
        init {
            footerTxt = binding.oldFeedsId
        }
    }
    /**
     * A task matches when any space-separated word of its lowercased title starts with the
     * lowercased query; for example, "rep" matches "Weekly Report" but "port" does not.
     */
    inner class TaskFilter : Filter() {
        /**
         * Records the number of matches from the last published result.
         */
        internal var count = 0
        internal var oldConstraint: CharSequence? = ""

        override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
            var filterString = ""
            if (constraint != null) {
                filterString = constraint.toString().lowercase(Locale.getDefault())
            }
            val results = Filter.FilterResults()
            val filtersList = Vector<AdvancedTask>()
            // A null, empty or whitespace-only constraint returns every task as given.
            if (!filterString.trim { it <= ' '}.isEmpty()) {
                if (allModels.isNotEmpty()) {
                    for (item in allModels) {
                        val mStrings = item.title.lowercase(Locale.getDefault()).split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        for (word in mStrings) {
                            if (word.startsWith(filterString)
                                    || word.equals(filterString, ignoreCase = true)) {

                                filtersList.add(item)
                                // The break ensures a title with several matching words adds its
                                // task only once.
                                break
                            }
                        }
                    }
                }
                results.values = filtersList
                results.count = filtersList.size
            } else {
                filtersList.addAll(allModels)
                results.values = filtersList
                results.count = allModels.size
            }
            return results
        }

        /**
         * Android's Filter calls this on the UI thread after performFiltering; both branches of
         * performFiltering set values, so models is replaced on every search.
         */
        override fun publishResults(constraint: CharSequence, results: Filter.FilterResults) {
            if (results.values != null) {
                // This replaces models only; a later filter runs over allModels, the list as given.
                this@TaskNewAdapter.models = results.values as Vector<AdvancedTask>
                count = results.count
            }
            notifyDataSetChanged()
            oldConstraint = constraint
        }
    }
    /**
     * These are the view types returned by getItemViewType: 1 for the footer and 2 for a task row.
     */
    companion object {
        const val TASK_ITEM = 2
        const val FOOTER_ITEM = 1
    }

    /**
     * Only stores the id; nothing else in this adapter reads it.
     */
    fun setProjectID(projectID: String) {
        this.projectID = projectID
    }

    // The bucket is not used by this adapter.
    fun setBucket(bucket: String) {
    }
}
