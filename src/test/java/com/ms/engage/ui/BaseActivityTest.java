package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.ui.feed.BaseFeedListActivity;
import com.ms.engage.utils.PulsePreferencesUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The refresh while the app is in the background (the push service's background job). */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    static boolean holds(String feedId) {
        for (Feed feed : FeedsCache.primaryFeedsList)
            if (feedId.equals(feed.feedId))
                return true;
        return false;
    }

    @Test
    public void awayFromTheAppTheBackgroundJobFetchesTheNewUpdates() throws Exception {
        Activity feed = StartApp.loggedIn();
        SharedPreferences prefs = PulsePreferencesUtility.INSTANCE.get(feed);
        Map<String, Object> update = StartApp.server.add("feeds", Map.of("feed_type", "S", "body", "The new brew is ready."), "bob");
        assertFalse(holds((String) update.get("id")));

        // The job runs on its timer 2 s after the app went to the background; its reply comes a moment later
        Screens.home();
        for (long end = System.currentTimeMillis() + 15000; !holds((String) update.get("id")) && System.currentTimeMillis() < end; ) {
            Thread.sleep(250);
            StartApp.follow(null);
        }
        assertTrue(prefs.getBoolean("isBGJobTriggered", false));
        assertTrue(holds((String) update.get("id")));

        // Back in the app, the job stops
        Activity top = Screens.back();
        assertEquals(BaseFeedListActivity.class, top.getClass());
        assertFalse(prefs.getBoolean("isBGJobTriggered", true));
    }
}
