/*
 * Gives ProjectWallTabFragment the "UNREAD" wall request type and the project's unreadTeamfeeds
 * list. Its refresh-pending flag lives in Cache, so it outlives this fragment.
 */
package com.ms.engage.ui.feed.team;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.Project;

import java.util.ArrayList;

/** The team wall tab of the feeds the user has not read (project.unreadTeamfeeds). */
public class ProjectWallUnreadFragment extends ProjectWallTabFragment {

	@Override
	protected String feedType() {
		return "UNREAD";
	}

	@Override
	protected ArrayList<Feed> teamFeeds(Project project) {
		return project.unreadTeamfeeds;
	}

	@Override
	protected boolean isRefreshSent() {
		// forceRefresh and updateUI check this flag so a pending first-page request is not
		// repeated.
		return Cache.isProjectUnreadRefreshFeedsRequestsent;
	}

	@Override
	protected void setRefreshSent(boolean sent) {
		Cache.isProjectUnreadRefreshFeedsRequestsent = sent;
	}
}
