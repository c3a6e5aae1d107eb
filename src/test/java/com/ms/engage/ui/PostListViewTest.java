package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.ms.andrews.StartApp;
import com.ms.engage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 17: the posts list, opened from the drawer, with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class PostListViewTest {

    /** The page of the tab shown now. */
    static View currentPage(Activity posts) {
        return ((PostListView) posts).getCurrentFragment().getView();
    }

    /** Taps the tab at index, as the user does, and returns the screen. */
    static Activity selectTab(Activity posts, int index) throws Exception {
        TabLayout tabs = posts.findViewById(R.id.tabLayout);
        tabs.getTabAt(index).select();
        return StartApp.follow(posts);
    }

    @Test
    public void allTabListsThePublishedPostsAndThePinnedTabTheUsersPins() throws Exception {
        Activity posts = JobsBNav.openFromDrawer(JobsBNav.landing(), "Posts");
        assertEquals(PostListView.class, posts.getClass());
        View all = currentPage(posts);
        assertNotNull(JobsBNav.withText(all, "Safety first in the brewhouse"));
        assertNotNull(JobsBNav.withText(all, "Spring seasonal lineup"));
        // a draft is not published
        assertNull(JobsBNav.withText(all, "Taproom hours for the holidays"));

        posts = selectTab(posts, 3);
        View pinned = currentPage(posts);
        assertNotNull(JobsBNav.withText(pinned, "Spring seasonal lineup"));
        assertNull(JobsBNav.withText(pinned, "Safety first in the brewhouse"));
    }

    @Test
    public void draftsTabListsTheUsersUnpublishedPosts() throws Exception {
        Activity posts = selectTab(JobsBNav.openFromDrawer(JobsBNav.landing(), "Posts"), 4);
        assertEquals(DraftPostFragment.class, ((PostListView) posts).getCurrentFragment().getClass());
        View drafts = currentPage(posts);
        assertNotNull(JobsBNav.withText(drafts, "Taproom hours for the holidays"));
        assertNull(JobsBNav.withText(drafts, "Spring seasonal lineup"));
    }
}
