/*
 * Shows the leaderboard in an ExpandableListView. Groups come from headers, and each group has a
 * single child: a grid built from children[header]. getGroupView gives each header a duration
 * spinner. Group 0 reads and sets the fragment's user filter, and every other group uses the team
 * filter. Group and child views are inflated anew on each call, and convertView is not reused.
 */
package com.ms.engage.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import com.ms.engage.R
import com.ms.engage.databinding.ExpandableLeaderboardListViewBinding
import com.ms.engage.databinding.LeaderboardExpandablelistGroupBinding
import com.ms.engage.model.LeaderboardItem
import com.ms.engage.ui.feed.recognition.RecognitionListView

/**
 * The leaderboard as two always-open groups, colleagues then teams. A group's header carries the
 * duration picker of its leaderboard, and its one child is the grid of its rows.
 */
class ExpandableLeaderBoardListAdapter(
    context: Context?,
    private val headers: List<String>,
    private val children: HashMap<String, List<LeaderboardItem>>,
    private val fragment: LeaderboardParentFragment,
    private val activity: RecognitionListView
) : BaseExpandableListAdapter() {

    override fun getGroupCount() = headers.size

    override fun getChildrenCount(groupPosition: Int) = 1

    override fun getGroup(groupPosition: Int) = headers[groupPosition]

    /**
     * The child is the header's whole list of rows, not one row, because each group has exactly
     * one child.
     */
    override fun getChild(groupPosition: Int, childPosition: Int) = children[headers[groupPosition]]

    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()

    override fun hasStableIds() = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = false

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        (parent as ExpandableListView).expandGroup(groupPosition)
        val binding = LeaderboardExpandablelistGroupBinding.inflate(LayoutInflater.from(activity), parent, false)
        binding.tvHeadder.text = headers[groupPosition]
        val forUsers = groupPosition == 0
        val selected = if (forUsers) fragment.getSelectedUserFilterPosition() else fragment.getSelectedTeamFilterPosition()
        binding.spinner1.adapter = ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, DURATIONS.map { activity.getString(it) })
        // The saved duration index selects the matching label in DURATIONS without animation.
        binding.spinner1.setSelection(selected, false)
        binding.spinner1.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The spinner also reports its first selection when laid out. This guard drops
                // that report and any re-pick of the current duration, so only a real change asks
                // the fragment to filter again.
                if (position == selected) return
                if (forUsers) fragment.setUserDurationFilter(position) else fragment.setTeamDurationFilter(position)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
        return binding.root
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val binding = ExpandableLeaderboardListViewBinding.inflate(LayoutInflater.from(activity), parent, false)
        // The grid gets the header's rows, looked up by the group's header text.
        binding.GridViewToolbar.adapter = LeaderBoardGridAdapter(activity, children[headers[groupPosition]])
        return binding.root
    }

    companion object {
        /** The leaderboard durations in the order of the server's duration index. */
        private val DURATIONS = intArrayOf(R.string.str_all_time, R.string.str_this_year, R.string.str_this_month)
    }
}
