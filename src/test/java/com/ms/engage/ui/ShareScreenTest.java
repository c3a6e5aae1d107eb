package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.andrews.StartApp;
import com.ms.engage.R;
import com.ms.engage.ui.feed.BaseFeedListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Job 14: composing from the feed's compose menu; the new item is held by the server and tops the feed. */
@RunWith(RobolectricTestRunner.class)
public class ShareScreenTest {

    static Activity share(Activity compose, String text) throws Exception {
        ((TextView) compose.findViewById(R.id.compose_msg)).setText(text);
        compose.findViewById(R.id.action_btn).performClick();
        return StartApp.follow(compose);
    }

    @Test
    public void anUpdateForMyFollowersIsHeldAndTopsTheFeed() throws Exception {
        Activity compose = JobsBNav.compose(JobsBNav.landing(), "Share an update");
        assertEquals(ShareScreen.class, compose.getClass());
        compose.findViewById(R.id.select_people_btn).performClick();
        Activity feed = share(compose, "Fresh hops arrived this morning.");

        assertEquals(BaseFeedListActivity.class, feed.getClass());
        Map<String, Object> held = StartApp.server.records("feeds").get(StartApp.server.records("feeds").size() - 1);
        assertEquals("Fresh hops arrived this morning.", held.get("body"));
        assertEquals("1", held.get("from_user_id"));
        RecyclerView list = feed.findViewById(R.id.direct_msg_recycler);
        assertNotNull(JobsBNav.withText(list.getChildAt(0), "Fresh hops arrived this morning."));
        assertNotNull(JobsBNav.withText(list.getChildAt(0), "Alice Archer"));
    }

    @Test
    public void aRichPostIsPublishedFromItsSettingsAndListedInPosts() throws Exception {
        Activity compose = JobsBNav.compose(JobsBNav.landing(), "Write a post");
        compose.findViewById(R.id.select_people_btn).performClick();
        ((TextView) compose.findViewById(R.id.compose_title)).setText("Hop harvest report");
        // the user makes "Cascade" bold in the rich-text editor
        SpannableString text = new SpannableString("Cascade came in early this year.");
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) compose.findViewById(R.id.compose_msg)).setText(text);
        compose.findViewById(R.id.action_btn).performClick();
        StartApp.follow(compose);
        // Next shows the post's settings, with Publish
        assertEquals(View.VISIBLE, compose.findViewById(R.id.blog_setting_container).getVisibility());
        assertEquals(compose.getString(R.string.str_publish), ((TextView) compose.findViewById(R.id.action_btn)).getText().toString());
        compose.findViewById(R.id.action_btn).performClick();
        Activity feed = StartApp.follow(compose);

        Map<String, Object> held = StartApp.server.records("posts").get(StartApp.server.records("posts").size() - 1);
        assertEquals("Hop harvest report", held.get("title"));
        assertEquals("RICH", held.get("post_content_type"));
        // the editor's HTML, its tags encoded as the app's request encoder sends a post's text
        assertEquals("&lt;b&gt;Cascade&lt;/b&gt; came in early this year.", held.get("description"));
        Activity posts = JobsBNav.openFromDrawer(feed, "Posts");
        assertNotNull(StartApp.describe(posts), JobsBNav.withText(((PostListView) posts).getCurrentFragment().getView(), "Hop harvest report"));
    }

    @Test
    public void aTeamUpdateWithoutATeamIsRefused() throws Exception {
        Activity compose = JobsBNav.compose(JobsBNav.landing(), "Share an update");
        int held = StartApp.server.records("feeds").size();
        Activity top = share(compose, "Fresh hops arrived this morning.");
        assertEquals(ShareScreen.class, top.getClass());
        assertEquals(compose.getString(R.string.str_plz_select_team), ShadowToast.getTextOfLatestToast());
        assertEquals(held, StartApp.server.records("feeds").size());
    }
}
