package com.ms.engage.ui;

import androidx.viewpager.widget.PagerAdapter;

import com.ms.engage.Cache.Project;

/**
 * Base of the share screen's team pager: each page stands for a team, or for no team.
 */
public abstract class EngageAdapter extends PagerAdapter {

    /** The team of the page at position, or null where the page stands for no team. */
    public abstract Project getProject(int position);
}
