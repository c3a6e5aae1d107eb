/*
 * Rebuilds teamData from the cached teams each time setListData runs. It keeps only groups the
 * user belongs to whose team type is 3, and asks the server again when nothing fits.
 */
package com.ms.engage.ui

import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.MATeamsCache
import com.ms.engage.R
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show

/**
 * The departments the user belongs to (DepartmentListViewKt). A filter category other than "0"
 * switches the request and the cached source to the filtered variants, as for groups.
 */
class MyDepartmentFragment : BaseTeamFragment() {

    /**
     * Load-more does nothing; sendRequest takes no offset, so the list is not fetched page by
     * page.
     */
    override fun onLoadMore() = Unit

    override fun sendRequest() {
        if (parentActivity.filterCatID != "0") {
            RequestUtility.sendAllGroupsRequestNew(parentActivity, context, "depts")
        } else {
            RequestUtility.sendGroupsRequest(parentActivity, context, "depts", isNewServer)
        }
    }

    override fun setListData(showList: Boolean) {
        // The list is cleared first, so repeated calls never add duplicate rows.
        teamData.clear()
        val source = if (parentActivity.filterCatID != "0") MATeamsCache.allFilteredProjects
        else if (isNewServer) MATeamsCache.getAllDeptWithPinned() else MATeamsCache.getAllDepartments()
        for (project in source) {
            if (project.isMyGroup && project.teamType == 3) teamData.add(project)
        }
        binding.swipeRefreshLayout.isRefreshing = false
        gotEmpty = true
        // A request goes out only when the caller did not ask to show the list and either
        // firstAsk() is true or nothing matched. In the no-match case,
        // Cache.projectsRequestResponse must also not be 2. When it is 2, an empty result is
        // drawn, showing the empty view, instead of being asked for again.
        if (!showList && (firstAsk() || teamData.isEmpty() && Cache.projectsRequestResponse != 2)) {
            binding.progressLarge.show()
            sendRequest()
        } else {
            binding.progressLarge.hide()
            buildListView()
        }
    }

    override fun updateEmptyViewText() {
        binding.emptyView.text = String.format(
            getString(R.string.str_format_no_available),
            ConfigurationCache.DepartmentLabel
        )
    }
}
