/*
 * Renders one AdvancedTask as a RecyclerView row, with an HTML title made into clickable links, a
 * priority colour strip and a click that opens AdvancedTaskDetails. init wires the binding views
 * once and gives the container the shared listener. bindData runs on each reuse of the row: it
 * resets the content and replaces the item click handler. The details screen starts through
 * taskDetailsReq, so the result goes back to the launcher's owner.
 */
package com.ms.engage.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView

import com.ms.engage.Cache.AdvancedTask
import com.ms.engage.Cache.TaskCache
import com.ms.engage.R
import com.ms.engage.databinding.TasklistNewItemviewBinding
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.Utility

class TaskListViewHolder(
    val binding: TasklistNewItemviewBinding,
    internal var listener: View.OnClickListener,
    internal var parentActivity: TaskListNewScreen,
    private val taskDetailsReq: ActivityResultLauncher<Intent>
) : RecyclerView.ViewHolder(binding.root) {
    private val context: Context
    private val titleView: TextView? = binding.taskTitle
    private val profileImageView: ImageView
    private val notesView: TextView
    private val containerView: View

    fun bindData(viewModel: AdvancedTask) {
        val title = viewModel.title
        titleView!!.text = KUtility.fromHtml(title)
        Utility.linkifyTextView(titleView, parentActivity, false, false, true, true)

        // Notes are hidden on every bind, so a reused row never shows old notes.
        notesView.visibility = View.GONE

        val priorityId = viewModel.priorityID
        var priority_color: Array<String>? = null
        if (priorityId != null) {
            // Each priority id maps to a string array whose element 1 holds a colour string such
            // as "#FF0000"; Color.parseColor throws if that string is not a valid colour.
            priority_color = TaskCache.taskPriorityList.get(priorityId)
        }
        if (priority_color != null && priority_color.isNotEmpty()) {
            profileImageView.setBackgroundColor(Color.parseColor(priority_color[1]))
        } else {
            // A missing id, an unknown id or an empty array falls back to the colour of the "none"
            // priority.
            profileImageView.setBackgroundColor(Color.parseColor(TaskCache.getTaskPriorityColor(context.getString(
                R.string.str_none))))
        }

        // Clicks on the whole row open the details, while clicks on the container go to the shared
        // listener.
        itemView.setOnClickListener { view -> openTaskDetails(this, viewModel, view) }
    }

    init {
        context = itemView.context
        profileImageView = binding.taskProfileImg
        notesView = binding.notesTxt
        containerView = binding.taskContainer
        containerView.setOnClickListener(listener)
    }

    companion object {
        const val TASK_DETAILS_REQUEST: Int = 1

        @JvmStatic
        fun openTaskDetails(holder: TaskListViewHolder, viewModel: AdvancedTask, view: View) {
            val task_id = viewModel.id
            holder.parentActivity.makeActivityPerfromed()
            val intent = Intent(holder.parentActivity, AdvancedTaskDetails::class.java)
            intent.putExtra("task_id", task_id + "")
            holder.taskDetailsReq.launch(intent)
        }

    }
}
