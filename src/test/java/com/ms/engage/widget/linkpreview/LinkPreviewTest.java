package com.ms.engage.widget.linkpreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.communication.JsonEncoder;
import com.ms.engage.ui.feed.BaseFeedListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 31: an update that links to a page on the web shows the page's preview in the feed. */
@RunWith(RobolectricTestRunner.class)
public class LinkPreviewTest {

    @Test
    public void anUpdateWithALinkShowsThePagesTitleAndDescription() throws Exception {
        // bob shares a link to a page of another site (the stand-in serves it as brewers-guild.example)
        Activity feed = Screens.logInAfter("alice", "alice-pass", () -> Screens.sendAs("bob", "bob-pass", "POST", "feeds.json",
                JsonEncoder.getInstance().encode(203, new String[]{"[]", "STS",
                        "Who is going? https://brewers-guild.example:" + StartApp.server.port() + "/spring-fest", ""}, null)));
        assertEquals(BaseFeedListActivity.class, feed.getClass());
        assertNotNull(StartApp.describe(feed), Screens.onScreen(feed, "Spring Fest of the Brewers Guild"));
        assertNotNull(Screens.onScreen(feed, "Forty breweries pour on the waterfront, April 12."));
    }
}
