/*
 * Gives ProjectWallTabFragment the "MY_FEEDS" wall request type and the project's myTeamfeeds
 * list. Its refresh-pending flag is kept in Cache, where it outlives the fragment.
 */
package com.ms.engage.ui.feed.team;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.Project;

import java.util.ArrayList;

/** The team wall tab of the feeds the user follows (project.myTeamfeeds). */
public class ProjectWallMyFeedsFragment extends ProjectWallTabFragment {

	@Override
	protected String feedType() {
		return "MY_FEEDS";
	}

	@Override
	protected ArrayList<Feed> teamFeeds(Project project) {
		return project.myTeamfeeds;
	}

	/**
	 * While this flag is true, forceRefresh sends nothing, and updateUI builds the list without
	 * requesting again.
	 */
	@Override
	protected boolean isRefreshSent() {
		return Cache.isProjectMyFeedsRefreshFeedsRequestsent;
	}

	@Override
	protected void setRefreshSent(boolean sent) {
		Cache.isProjectMyFeedsRefreshFeedsRequestsent = sent;
	}
}
