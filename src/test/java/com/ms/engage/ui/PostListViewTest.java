package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 17: the posts list, opened from the drawer, with its tabs and its search. */
@RunWith(RobolectricTestRunner.class)
public class PostListViewTest {

    /** The page of the tab shown now. */
    static View currentPage(Activity posts) {
        return ((PostListView) posts).getCurrentFragment().getView();
    }

    @Test
    public void allTabListsThePublishedPostsAndThePinnedTabTheUsersPins() throws Exception {
        Activity posts = Screens.openFromDrawer(Screens.landing(), "Posts");
        assertEquals(PostListView.class, posts.getClass());
        View all = currentPage(posts);
        assertNotNull(Screens.withText(all, "Safety first in the brewhouse"));
        assertNotNull(Screens.withText(all, "Spring seasonal lineup"));
        // a draft is not published
        assertNull(Screens.withText(all, "Taproom hours for the holidays"));

        posts = Screens.selectTab(posts, 3);
        View pinned = currentPage(posts);
        assertNotNull(Screens.withText(pinned, "Spring seasonal lineup"));
        assertNull(Screens.withText(pinned, "Safety first in the brewhouse"));
    }

    @Test
    public void draftsTabListsTheUsersUnpublishedPosts() throws Exception {
        Activity posts = Screens.selectTab(Screens.openFromDrawer(Screens.landing(), "Posts"), 4);
        assertEquals(DraftPostFragment.class, ((PostListView) posts).getCurrentFragment().getClass());
        View drafts = currentPage(posts);
        assertNotNull(Screens.withText(drafts, "Taproom hours for the holidays"));
        assertNull(Screens.withText(drafts, "Spring seasonal lineup"));
    }

    @Test
    public void searchFindsOnTheServerThePostsThatHoldTheWords() throws Exception {
        Activity posts = Screens.tapHeaderAction(Screens.openFromDrawer(Screens.landing(), "Posts"), R.id.searchIcon);
        EditText query = posts.findViewById(R.id.editQuery);
        query.setText("eye protection");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        posts = StartApp.follow(posts);
        View results = ((PostListView) posts).getSupportFragmentManager().findFragmentByTag("SearchPostFragment").getView();
        assertNotNull(StartApp.describe(posts), Screens.withText(results, "Safety first in the brewhouse"));
        assertNull(Screens.withText(results, "Spring seasonal lineup"));
    }

    @Test
    public void theAuthorOfAnAlertSeesWhoAcknowledgedItAndWhoHasNot() throws Exception {
        // alice's alert post, which bob has acknowledged
        Activity feed = Screens.logInAfter("alice", "alice-pass", () -> {
            java.util.Map<String, Object> alert = new java.util.HashMap<>();
            alert.put("title", "Kettle 2 out of service");
            alert.put("description", "Do not use kettle 2 until its valve is replaced.");
            alert.put("is_alert_post", "true");
            alert.put("is_post_ack_required", "true");
            alert.put("acknowledged_by", new java.util.ArrayList<>(java.util.Arrays.asList("2")));
            StartApp.server.add("posts", alert, "alice");
        });
        Activity posts = Screens.openFromDrawer(feed, "Posts");
        // the user pulls the list down for the posts sent meanwhile
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) ((PostListView) posts).getCurrentFragment()).onRefresh();
        Activity post = Screens.tapText(StartApp.follow(posts), "Kettle 2 out of service");
        Activity acks = Screens.tap(post, R.id.view_ack_layout);
        assertEquals(AlertAcknowledgedActivity.class, acks.getClass());
        androidx.viewpager.widget.ViewPager pages = acks.findViewById(R.id.viewPager);
        java.util.List<String> acknowledged = Screens.rows(pages.getChildAt(0).findViewById(R.id.rvUserList));
        assertEquals(java.util.Collections.singletonList("Bob Barley"), acknowledged);
        Screens.selectTab(acks, 1);
        java.util.List<String> notYet = Screens.rows(pages.getChildAt(1).findViewById(R.id.rvUserList));
        assertTrue(notYet.toString(), notYet.contains("Carol Cask") && !notYet.contains("Bob Barley"));
    }
}
