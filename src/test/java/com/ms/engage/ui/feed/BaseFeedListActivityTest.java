package com.ms.engage.ui.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.andrews.StartApp;
import com.ms.engage.R;
import com.ms.engage.ui.FeedsListRecyclerAdapter;
import com.ms.engage.ui.JobsBNav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** Job 12: the feed, the landing screen after login, with refresh. */
@RunWith(RobolectricTestRunner.class)
public class BaseFeedListActivityTest {

    /** The feed's list fragment on the landing screen. */
    static BaseFeedsListFragment feedList(Activity feed) {
        return (BaseFeedsListFragment) ((BaseFeedListActivity) feed).getSupportFragmentManager()
                .findFragmentById(R.id.feedFragmentContainer);
    }

    @Test
    public void theFeedShowsTheServersUpdatesAndAPullBringsNewOnes() throws Exception {
        Activity top = JobsBNav.landing();
        assertEquals(BaseFeedListActivity.class, top.getClass());
        RecyclerView list = top.findViewById(R.id.direct_msg_recycler);
        assertTrue(list.getAdapter() instanceof FeedsListRecyclerAdapter);
        for (Map<String, Object> feed : StartApp.server.records("feeds")) {
            View row = JobsBNav.rowWithText(list, (String) feed.get("body"));
            if ("DM".equals(feed.get("feed_type"))) {
                assertNull(row);
            } else {
                assertNotNull((String) feed.get("body"), row);
                assertNotNull(JobsBNav.withText(row, (String) feed.get("from_user_name")));
            }
        }

        // Meanwhile bob shares an update; pulling the list down brings it in, on top
        Map<String, Object> update = new HashMap<>();
        update.put("feed_type", "STS");
        update.put("body", "The tasting room opens at four today.");
        StartApp.server.add("feeds", update, "bob");
        list.scrollToPosition(0);
        feedList(top).onRefresh();
        top = StartApp.follow(top);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertNotNull(StartApp.describe(top), JobsBNav.withText(first, "The tasting room opens at four today."));
        assertNotNull(JobsBNav.withText(first, "Bob Barley"));
    }
}
