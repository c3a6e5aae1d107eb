/*
 * Binds a list of TrackerModel items to quiz rows. Each row shows the name, a tinted icon
 * background, an icon glyph and the last submission date. The holder is a data class that keeps
 * the row binding for reuse.
 */
package com.ms.engage.ui.quiz

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.R
import com.ms.engage.databinding.ItemQuizBinding
import com.ms.engage.model.TrackerModel
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.Utility

class QuizFeedListAdapter(var context: Context, var allQuizList: ArrayList<TrackerModel>) :
    RecyclerView.Adapter<QuizFeedListAdapter.QuizViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuizViewHolder {
        val binding: ItemQuizBinding = ItemQuizBinding.inflate(LayoutInflater.from(parent.context))
        return QuizViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return allQuizList.size
    }

    override fun onBindViewHolder(holder: QuizViewHolder, position: Int) {
        val model = allQuizList[position]
        val binding = holder.binding

        binding.trackerName.text=model.name

        val trackerIcon =binding.trackerIcon

        // Color.parseColor throws IllegalArgumentException on text it cannot read. mutate keeps
        // the tint from spreading to other views that share the drawable's state.
        if (model.colorCode.isNotEmpty()){
            val drawable = trackerIcon.background.mutate()
            DrawableCompat.setTint(drawable, Color.parseColor(model.colorCode))
            trackerIcon.setBackground(drawable)
        } else {
            // Removes any tint left from an earlier item when this row is recycled.
            trackerIcon.background?.let { DrawableCompat.setTintList(it, null) }
        }

        // iconUrl is looked up as a string resource name. A "fab" prefix selects that font; any
        // other value uses the view's default setup.
        if (model.iconUrl.isNotEmpty()) {
            trackerIcon.text = Utility.getStringResourceByName(context, model.iconUrl)
            if (model.iconUrl.startsWith("fab"))
                trackerIcon.setFont("fab")
            else
                trackerIcon.init()
        } else {
            // Clears the glyph so a recycled row does not keep the previous icon.
            trackerIcon.text = ""
        }

        var modifiedOnTxt =""
        // Cleared first so a recycled row keeps no earlier date.
        binding.updateAt.text = modifiedOnTxt
        // A value of "0" means there is no date, so the label is left empty. If the text does not
        // parse as a Long, the label is set to empty.
        if(model.lastSubmissionDate != "0"){
            try {
                modifiedOnTxt =
                    context.getString(R.string.str_modified_on) + " " + TimeUtility.formatTimeOfFeedToString(model.lastSubmissionDate.toLong())
                binding.updateAt.text = modifiedOnTxt
            } catch (e: Exception) {
                binding.updateAt.text = modifiedOnTxt
            }
        }
    }

    data class QuizViewHolder(var binding: ItemQuizBinding) : RecyclerView.ViewHolder(binding.root)
}
