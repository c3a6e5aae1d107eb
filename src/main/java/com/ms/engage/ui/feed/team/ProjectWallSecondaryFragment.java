/*
 * Gives ProjectWallTabFragment the "SECONDARY" wall request type and the project's
 * secondaryTeamfeeds list. Its refresh-pending flag is kept in Cache, so it outlives this
 * fragment.
 */
package com.ms.engage.ui.feed.team;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.Project;

import java.util.ArrayList;

/** The secondary tab of a team's wall (project.secondaryTeamfeeds). */
public class ProjectWallSecondaryFragment extends ProjectWallTabFragment {

	@Override
	protected String feedType() {
		return "SECONDARY";
	}

	@Override
	protected ArrayList<Feed> teamFeeds(Project project) {
		return project.secondaryTeamfeeds;
	}

	/**
	 * True from a first-page request until updateUI handles its response.
	 */
	@Override
	protected boolean isRefreshSent() {
		return Cache.isProjectSecondRefreshFeedsRequestsent;
	}

	@Override
	protected void setRefreshSent(boolean sent) {
		Cache.isProjectSecondRefreshFeedsRequestsent = sent;
	}
}
