/*
 * Lists tracker submissions as rows that show each submission's formatted creation date. While
 * isFooter is true, one footer row is added after the data. getItemViewType sends every position
 * beyond dataList to the footer type. Attaching the footer view to the window calls onLoadMore, so
 * scrolling to the end drives paging. Each row's info view carries its submission as a tag and
 * shares one click listener, which can read the tag to tell which submission was tapped.
 */
package com.ms.engage.ui.library.fragment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.ms.engage.R
import com.ms.engage.databinding.OldFeedsFooterLayoutBinding
import com.ms.engage.databinding.SubmissionItemBinding
import com.ms.engage.model.TrackerSubmission
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.TimeUtility
import com.ms.engage.widget.recycler.OnLoadMoreListener

class SubmissionAdapter(
    var dataList: ArrayList<TrackerSubmission>,
    var context: Context,
    private val onLoadMoreListener: OnLoadMoreListener,
    var listener: View.OnClickListener
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Changing this does not notify the list by itself, so the caller must refresh the adapter
     * before the footer appears or goes away.
     */
    var isFooter: Boolean = false

    companion object {
        const val VIEW_ITEM: Int = 1
        const val FOOTER_ITEM: Int = 2
    }

    override fun getItemCount(): Int {
        if (this.isFooter) {
            return this.dataList.size + 1
        }

        return this.dataList.size
    }

    /**
     * With three submissions and the footer on, positions 0 to 2 are items and position 3 is the
     * footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < this.dataList.size) VIEW_ITEM else FOOTER_ITEM
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Footer rows are not bound here, because their text and colors are set once in
        // FooterHolder's init.
        if (holder.getItemViewType() == VIEW_ITEM) {
            val submissionItem = holder as SubmissionItem
            val trackerSubmission = dataList.get(position)
            val date = TimeUtility.formatTimeOfByUserDate(trackerSubmission.created_at)
            submissionItem.binding.submissionDate.setText(date)
            submissionItem.binding.itemInfo.setTag(trackerSubmission)
            submissionItem.binding.itemInfo.setOnClickListener(listener)
        }
    }

    inner class FooterHolder(val binding: OldFeedsFooterLayoutBinding) : ViewHolder(
        binding.root
    ) {
        init {
            binding.oldFeedsId.setText(context.getString(R.string.fetch_more))
            MAThemeUtil.setThemColorTextSelector(binding.oldFeedsId)
            MAThemeUtil.setProgressBarColor(binding.oldFeedsFooterProgressbar)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (viewType == FOOTER_ITEM) {
            val footerBinding =
                OldFeedsFooterLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
            return FooterHolder(footerBinding)
        } else {
            val itemBinding = SubmissionItemBinding.inflate(LayoutInflater.from(context), parent, false)
            return SubmissionItem(itemBinding)
        }
    }

    /**
     * This runs on every attach, so a footer that scrolls out and back in asks for another load
     * each time.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is FooterHolder) {
            onLoadMoreListener.onLoadMore()
        }
    }

    inner class SubmissionItem(val binding: SubmissionItemBinding) : ViewHolder(binding.root)
}
