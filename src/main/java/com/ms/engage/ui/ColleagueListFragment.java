/*
 * Feeds the colleague rows to ShareTargetListFragment through the hooks it overrides: the rows
 * themselves, the image or fallback drawable for each row, and whether a row is already picked.
 */
package com.ms.engage.ui;

import android.graphics.drawable.Drawable;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAColleaguesCache;

import java.util.ArrayList;
import java.util.List;

import ms.imfusion.model.MModel;

/** The colleagues tab of MAColleagueTeamShare: the known colleagues and the ones found by a search. */
public class ColleagueListFragment extends ShareTargetListFragment {

    public static ColleagueListFragment getInstance() {
        // Hands this class and a constructor reference to the base class's instanceOf.
        return instanceOf(ColleagueListFragment.class, ColleagueListFragment::new);
    }

    @Override
    protected List<? extends MModel> rows() {
        // Works on a copy, so the cache lists are never changed. Search results are appended after
        // the known colleagues, and any user already present (by equals) is skipped.
        ArrayList<EngageUser> people = new ArrayList<>(MAColleaguesCache.allColleagues);
        for (EngageUser user : MAColleaguesCache.searchColleaguesList) if (!people.contains(user)) people.add(user);
        return people;
    }

    @Override
    protected Drawable defaultImageOf(MModel model) {
        return Cache.getDefaultDrawableFromUserName(getContext(), (EngageUser) model);
    }

    @Override
    protected String imageOf(MModel model) {
        EngageUser user = (EngageUser) model;
        // Returns null for users marked as having the default photo, otherwise their image URL.
        return user.hasDefaultPhoto ? null : user.imageUrl;
    }

    @Override
    protected boolean isPicked(MModel model) {
        // A user counts as picked when their email id is a key in Cache.selectedComposeUsers.
        return Cache.selectedComposeUsers.containsKey(((EngageUser) model).emailId);
    }
}
