/*
 * Gives ProjectWallTabFragment the "PINNED" wall request type and the project's pinnedTeamfeeds
 * list.
 */
package com.ms.engage.ui.feed.team;

import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.Project;

import java.util.ArrayList;

/** The team wall tab of the pinned feeds (project.pinnedTeamfeeds). */
public class ProjectWallPinnedFragment extends ProjectWallTabFragment {

	/**
	 * Static, so every instance of this tab shares one refresh-pending flag for the life of the
	 * process.
	 */
	private static boolean refreshSent;

	@Override
	protected String feedType() {
		return "PINNED";
	}

	@Override
	protected ArrayList<Feed> teamFeeds(Project project) {
		return project.pinnedTeamfeeds;
	}

	@Override
	protected boolean isRefreshSent() {
		return refreshSent;
	}

	@Override
	protected void setRefreshSent(boolean sent) {
		refreshSent = sent;
	}
}
