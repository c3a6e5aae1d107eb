package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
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
        Activity compose = JobsBNav.compose(StartApp.loggedIn(), "Share an update");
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
    public void aTeamUpdateWithoutATeamIsRefused() throws Exception {
        Activity compose = JobsBNav.compose(StartApp.loggedIn(), "Share an update");
        int held = StartApp.server.records("feeds").size();
        Activity top = share(compose, "Fresh hops arrived this morning.");
        assertEquals(ShareScreen.class, top.getClass());
        assertEquals(compose.getString(R.string.str_plz_select_team), ShadowToast.getTextOfLatestToast());
        assertEquals(held, StartApp.server.records("feeds").size());
    }
}
