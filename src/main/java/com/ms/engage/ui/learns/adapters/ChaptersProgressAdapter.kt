/*
 * Draws chapters as a vertical stepper, where each row has a circle image, the chapter title and a
 * progress bar leading to the next step. The first row is always drawn as done. The last row hides
 * its bar, and every row in between fills its bar completely or not at all depending on whether
 * that chapter's progress is "completed". Each bind sets every view it touches in its branch, so
 * state from an earlier bind does not leak into the row.
 */
package com.ms.engage.ui.learns.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.R
import com.ms.engage.databinding.StepListItemBinding
import com.ms.engage.model.ChaptersModel
import com.ms.engage.utils.hide
import com.ms.engage.utils.show

class ChaptersProgressAdapter(
    var context: Context,
    var chapterList: ArrayList<ChaptersModel>
) : RecyclerView.Adapter<ChaptersProgressAdapter.ItemViewHolder>() {

    override fun getItemCount(): Int {
        return chapterList.size
    }

    /**
     * Returning the position makes each row its own view type. RecyclerView then creates a
     * separate holder per position and reuses a holder only for the same position.
     * onCreateViewHolder does not read viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

        // Doubling the vertical scale draws the bar twice as thick. It is set on every bind rather
        // than only at creation.
        holder.binding.stepProgress.scaleY = 2.0f

        val item: ChaptersModel = chapterList[position]
        val current = position

        holder.binding.chapterName.text = item.title

        // Position 0 is shown as done whatever its progress value is. In a one-item list this
        // branch wins, so the single row keeps its bar visible at 100.
        if (current == 0) {
            holder.binding.stepImage.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.step_done_circle
                )
            )
            holder.binding.stepProgress.progress = 100
            holder.binding.chapterName.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.lms_chapter_progress_color
                )
            )
            holder.binding.stepProgress.show()
        } else {
            // The last row has no following step, so its bar is hidden. In a three-item list, only
            // position 2 takes this branch.
            if (current == chapterList.size - 1) {
                holder.binding.stepProgress.hide()
            } else {
                holder.binding.stepProgress.show()
                // The bar under a row is full only when that row's own chapter is completed. For
                // example, a completed position 1 fills the bar leading to position 2.
                holder.binding.stepProgress.progress = if (item.progress == "completed") 100 else 0
            }
            if (item.progress == "completed") {
                holder.binding.stepImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.step_done_circle
                    )
                )
                holder.binding.chapterName.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.lms_chapter_progress_color
                    )
                )
            } else {
                holder.binding.stepImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.step_undone_circle
                    )
                )
                holder.binding.chapterName.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.black
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = StepListItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    class ItemViewHolder(val binding: StepListItemBinding) : RecyclerView.ViewHolder(binding.root)

}
