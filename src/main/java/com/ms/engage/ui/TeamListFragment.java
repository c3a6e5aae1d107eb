/*
 * Supplies a share-target list of teams by filling the row, photo and picked-state hooks of
 * ShareTargetListFragment. The rows are the teams one may post to, followed by the search results.
 * Photos and picked state are read from the shared caches.
 */
package com.ms.engage.ui;

import android.graphics.drawable.Drawable;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Project;

import java.util.ArrayList;
import java.util.List;

import ms.imfusion.model.MConversation;
import ms.imfusion.model.MModel;

/** The teams tab of MAColleagueTeamShare: the teams one can post to, and the teams found by a search. */
public class TeamListFragment extends ShareTargetListFragment {

    public static TeamListFragment getInstance() {
        return instanceOf(TeamListFragment.class, TeamListFragment::new);
    }

    @Override
    protected List<? extends MModel> rows() {
        ArrayList<Project> teams = new ArrayList<>(MATeamsCache.getAllPostTeams());
        // contains relies on Project's equals, so a search result equal to a post team is skipped
        // and shows only once. New results follow the post teams in search order.
        for (Project team : MATeamsCache.searchListForShare) if (!teams.contains(team)) teams.add(team);
        return teams;
    }

    @Override
    protected Drawable defaultImageOf(MModel model) {
        return Cache.getDefaultDrawableFromConvName(getContext(), (MConversation) model);
    }

    @Override
    protected String imageOf(MModel model) {
        MConversation team = (MConversation) model;
        // A team with the default photo gets null, which leaves the drawable from defaultImageOf
        // on show.
        return team.hasDefaultPhoto ? null : team.profileImageUrl;
    }

    @Override
    protected boolean isPicked(MModel model) {
        // Picked state is read from the shared Cache.selectedProjects map, keyed by team id.
        return Cache.selectedProjects.containsKey(model.id);
    }
}
