/*
 * The adapter shows LearnUserModel entries as a round avatar with a name and filters them by name.
 * teamListMain keeps its own copy of the list passed in, and teamList is what the rows display.
 * TeamFilter always searches teamListMain and swaps its result into teamList. Because of this, a
 * blank query restores the full list. Tapping a row opens ProjectDetailsView for that entry,
 * except for guest users, whose rows get no click listener.
 */
package com.ms.engage.ui.feed

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.Engage
import com.ms.engage.databinding.IntructorListItemBinding
import com.ms.engage.model.LearnUserModel
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.ProjectDetailsView
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.getPx
import com.ms.engage.widget.TextDrawable
import java.util.Locale

class MultipleTeamAdapter(
    var context: Context?,
    teamList: ArrayList<LearnUserModel>
) : RecyclerView.Adapter<MultipleTeamAdapter.ViewHolder>(),
    Filterable {
    var teamList: ArrayList<LearnUserModel>

    /**
     * Holds the same elements as the constructor list, but in a separate list. Filtering never
     * changes it.
     */
    var teamListMain: ArrayList<LearnUserModel> =
        ArrayList()
    private var avatarSize = 0

    init {
        this.teamList = teamList
        teamListMain.clear()
        teamListMain.addAll(teamList)
        avatarSize = 50
        avatarSize = getPx(50)
    }

    override fun getFilter(): Filter {
        return TeamFilter()
    }

    override fun getItemCount(): Int {
        return teamList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = teamList[position]
        // Half the avatar size gives a circle. For example, 150 px gives a radius of 75.0.
        val radius = avatarSize / 2.0
        // The placeholder shows the uppercased first letter of the name, so "alice" shows "A".
        holder.binding.profileImg.hierarchy.setPlaceholderImage(
            TextDrawable.createDrawableChat(
                context,
                model.name.uppercase(Locale.ROOT)[0].toString(),
                radius,
                UiUtility.nextColor,
                avatarSize
            )
        )
        // A null URI clears any photo a recycled holder still shows from an earlier row.
        if (model.profileImg.isNotEmpty() && !Utility.isDefaultPhoto(model.profileImg)) {
            holder.binding.profileImg.setImageURI(model.profileImg)
        } else {
            holder.binding.profileImg.setImageURI(null as String?)
        }
        holder.binding.name.text = model.name
        if (Engage.isGuestUser.not()) {
            holder.itemView.setOnClickListener { view ->
                openProjectDetails(this, model, view)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = IntructorListItemBinding.inflate(
            LayoutInflater.from(
                context
            ), parent, false
        )
        return ViewHolder(
            binding
        )
    }

    class ViewHolder(val binding: IntructorListItemBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )

    inner class TeamFilter : Filter() {
        internal var count = 0
        internal var oldConstraint: CharSequence? = ""
        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            // A null query becomes "". The query and the names are both lowercased with the
            // default locale, so matching ignores case.
            val constraint = charSequence?.toString()?.lowercase(Locale.getDefault())?:""
            val results = FilterResults()
            val filterList: ArrayList<LearnUserModel> = ArrayList()
            // A blank or whitespace-only query skips matching and returns every entry from
            // teamListMain.
            if (constraint.toString()
                    .trim { it <= ' ' }.isNotEmpty()
            ) {
                if (teamListMain.isNotEmpty()) {
                    for (team in teamListMain) {
                        val name = team.getName().lowercase(Locale.getDefault())
                        // the typed text is matched literally anywhere in the name
                        val filter = "(.*)${Regex.escape(constraint)}(.*)".toRegex()
                        if (name.matches(filter)) {
                            filterList.add(team)
                        }
                    }
                }
            } else {
                filterList.addAll(teamListMain)
            }

            results.values = filterList
            results.count = filterList.size
            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            if (results.values != null) {
                // Only the displayed list is replaced. teamListMain stays intact for the next
                // query.
                teamList = results.values as ArrayList<LearnUserModel>
                count = results.count
            }
            // The whole list is redrawn, since rows can appear or vanish anywhere.
            notifyDataSetChanged()
            oldConstraint = constraint
        }

    }

    companion object {
        /**
         * Passes the entry's id as "projectId" and marks the launch as coming from a link. If the
         * context is a BaseActivity, it first sets isActivityPerformed on it.
         */
        fun openProjectDetails(adapter: MultipleTeamAdapter, model: LearnUserModel, view: View?) {
            // Opens the details screen of the tapped team
            val intent = Intent(adapter.context, ProjectDetailsView::class.java)
            intent.putExtra("projectId", model.id)
            intent.putExtra("FROM_LINK", true)
            val context = adapter.context
            if (context is BaseActivity) {
                (context as BaseActivity).isActivityPerformed = true
            }
            // Throws if the adapter's context is null.
            context!!.startActivity(intent)
        }
    }
}
