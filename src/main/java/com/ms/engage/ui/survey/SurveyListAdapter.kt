/*
 * Shows one row per TrackerModel in allSurveyList, with its name, a tinted icon, an icon glyph and
 * a "modified on" line, and makes the row open its link when tapped. onCreateViewHolder inflates
 * an ItemSurveyBinding, and onBindViewHolder fills it from the model at that position.
 * getItemCount reads the list size on each call, so the adapter always reflects the list object it
 * was given.
 */
package com.ms.engage.ui.survey

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.ms.engage.R
import com.ms.engage.databinding.ItemSurveyBinding
import com.ms.engage.model.TrackerModel
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.Utility
import com.ms.engage.widget.LinkifyWithMangoApps

class SurveyListAdapter(var context: Context, var allSurveyList:ArrayList<TrackerModel>): RecyclerView.Adapter<SurveyListAdapter.SurveyViewHolder>(){
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder:SurveyViewHolder,position:Int) {
        val data:TrackerModel = allSurveyList[position]
        holder.binding.trackerName.text = data.name
        // A row opens its quiz or survey by its link
        holder.itemView.setOnClickListener { LinkifyWithMangoApps(context, Intent(Intent.ACTION_VIEW, Uri.parse(data.mLink))).handleLinkifyText() }

        // The drawable is mutated before tinting so the tint stays on this view's background and
        // not on other drawables that share its state. colorCode must be a string Color.parseColor
        // accepts, such as "#RRGGBB", or this bind throws.
        if (data.colorCode.isNotEmpty()) {
            val unwrappedDrawable = holder.binding.trackerIcon.background.mutate()
            DrawableCompat.setTint(unwrappedDrawable, Color.parseColor(data.colorCode))
            holder.binding.trackerIcon.background = unwrappedDrawable
        } else {
            // Rows are recycled, so with no color code the background gets the view's own
            // background tint list back instead of a tint left over from an earlier row.
            holder.binding.trackerIcon.background?.let {
                DrawableCompat.setTintList(it.mutate(), ViewCompat.getBackgroundTintList(holder.binding.trackerIcon))
            }
        }

        // iconUrl is used as the name of a string resource whose text becomes the glyph. A name
        // starting with "fab" gets setFont("fab"), and any other name gets init().
        if (data.iconUrl.isNotEmpty()) {
            holder.binding.trackerIcon.text = Utility.getStringResourceByName(context,data.iconUrl)
            if (data.iconUrl.startsWith("fab")) {
                holder.binding.trackerIcon.setFont("fab")
            } else {
                holder.binding.trackerIcon.init()
            }
        }
        // "0" marks a survey with no submission. Any other value must parse as a Long, so a value
        // like "abc" throws NumberFormatException and the catch leaves the line blank.
        if (data.lastSubmissionDate != "0") {
            try {
                holder.binding.updateAt.text = context.getString(R.string.str_modified_on) + " " + TimeUtility.formatTimeOfFeedToString(data.lastSubmissionDate.toLong())
            } catch (e: Exception) {
                holder.binding.updateAt.text = ""
            }
        } else {
            holder.binding.updateAt.text = ""
        }
    }

    override fun getItemCount(): Int {
        return allSurveyList.size
    }

    override fun onCreateViewHolder(parent:ViewGroup,viewType:Int): SurveyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return SurveyViewHolder(ItemSurveyBinding.inflate(inflater))
    }

    data class SurveyViewHolder(var binding: ItemSurveyBinding): RecyclerView.ViewHolder(binding.root)
}
