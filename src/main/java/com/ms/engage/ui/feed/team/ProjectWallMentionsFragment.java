/*
 * Gives ProjectWallTabFragment the "MENTIONS" wall request type and the project's mentionTeamfeeds
 * list. Its refresh-pending flag lives in Cache, so it outlives this fragment.
 */
package com.ms.engage.ui.feed.team;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.Project;

import java.util.ArrayList;

/** The team wall tab of the feeds that mention the user (project.mentionTeamfeeds). */
public class ProjectWallMentionsFragment extends ProjectWallTabFragment {

	@Override
	protected String feedType() {
		return "MENTIONS";
	}

	@Override
	protected ArrayList<Feed> teamFeeds(Project project) {
		return project.mentionTeamfeeds;
	}

	/**
	 * updateUI and forceRefresh read this flag, so no second first-page request goes out while one
	 * is pending.
	 */
	@Override
	protected boolean isRefreshSent() {
		return Cache.isProjectMentionRefreshFeedsRequestsent;
	}

	@Override
	protected void setRefreshSent(boolean sent) {
		Cache.isProjectMentionRefreshFeedsRequestsent = sent;
	}
}
