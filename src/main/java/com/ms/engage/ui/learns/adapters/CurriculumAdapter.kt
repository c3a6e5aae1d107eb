/*
 * Flattens the curriculum steps into one row list, each step followed by its courses, and binds
 * step rows and course rows with separate holders. Step rows start collapsed at three description
 * lines, and toggleShowMore expands or collapses them. Course taps go to the listener.
 */
package com.ms.engage.ui.learns.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.R
import com.ms.engage.databinding.CurriculumChildBinding
import com.ms.engage.databinding.CurriculumHeaderBinding
import com.ms.engage.model.CurriculumStepsModel
import com.ms.engage.model.LearnModel
import com.ms.engage.ui.PayloadActionClickListener

// Curriculum steps as section rows, each followed by its courses.
class CurriculumAdapter(
    val courseId: String?,
    private val listData: ArrayList<CurriculumStepsModel>,
    val context: Context,
    private val listener: OnCurricullumCourseListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rebuilt on every call from listData, so changes to that list show once the adapter is
     * notified. Example: step A with two courses and step B with none give the rows [A, a1, a2,
     * B].
     */
    private fun rows(): List<Any> = listData.flatMap { listOf<Any>(it) + it.courses }

    override fun getItemCount(): Int = rows().size

    /**
     * View type 0 is a step row and 1 a course row; for [A, a1, a2, B] the types are 0, 1, 1, 0.
     */
    override fun getItemViewType(position: Int): Int = if (rows()[position] is CurriculumStepsModel) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) SectionViewHolder(CurriculumHeaderBinding.inflate(inflater, parent, false))
        else CourseViewHolder(CurriculumChildBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = rows()[position]
        if (holder is SectionViewHolder) {
            val step = item as CurriculumStepsModel
            holder.binding.sectionLabel.text = step.stepName
            // Holders are recycled, so each bind resets the row to collapsed with the show-more
            // label.
            holder.expanded = false
            holder.binding.sectionDescription.maxLines = 3
            holder.binding.showMore.setText(R.string.show_more_text)
            // A new ShowMoreVisibilityListener is registered on the description's layout on every
            // bind.
            holder.binding.sectionDescription.viewTreeObserver.addOnGlobalLayoutListener(
                ShowMoreVisibilityListener(holder.binding.sectionDescription, holder.binding)
            )
            holder.binding.showMore.setOnClickListener(PayloadActionClickListener(holder, this, 4))
        } else if (holder is CourseViewHolder) {
            val course = item as LearnModel
            holder.binding.learnLabel.text = course.name
            // With no listener, a tap does nothing.
            holder.itemView.setOnClickListener { listener?.onCurricullumCourseClicked(course) }
        }
    }

    class SectionViewHolder(val binding: CurriculumHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        var expanded = false
    }

    class CourseViewHolder(val binding: CurriculumChildBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        // Expands or collapses a section's description.
        fun toggleShowMore(holder: SectionViewHolder, adapter: CurriculumAdapter, view: View) {
            // Expanded shows every line of the description with the show-less label; collapsed
            // goes back to three lines with the show-more label.
            holder.expanded = !holder.expanded
            holder.binding.sectionDescription.maxLines = if (holder.expanded) Int.MAX_VALUE else 3
            holder.binding.showMore.setText(if (holder.expanded) R.string.show_less_text else R.string.show_more_text)
        }
    }
}
