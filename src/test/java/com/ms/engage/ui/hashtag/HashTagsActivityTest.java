/*
 * Robolectric test of the hashtag screen's filter. It switches the filter to super hashtags,
 * selects one tag and applies, then checks the tag's name, follower count and feed row. Finally it
 * taps follow and confirms both the server's stored followers and the updated count.
 */
package com.ms.engage.ui.hashtag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 27: hashtags, opened from the drawer: browse a list of them, pick one, read its feed and follow it. */
@RunWith(RobolectricTestRunner.class)
public class HashTagsActivityTest {

    @Test
    public void aSuperHashtagPickedInTheFilterShowsItsFeedAndCanBeFollowed() throws Exception {
        Activity tags = Screens.openFromDrawer("HashTags");
        assertEquals(HashTagsActivity.class, tags.getClass());
        // The header's filter action opens HashTagFilter; each step keeps the activity the helper
        // returns.
        Activity filter = Screens.tapHeaderAction(tags, R.drawable.feed_filter);
        assertEquals(HashTagFilter.class, filter.getClass());
        filter = Screens.tap(filter, R.id.superHashTag);
        RecyclerView list = filter.findViewById(R.id.hashTagsList);
        filter = Screens.tapRow(filter, list, "paleale");
        tags = Screens.tapHeaderAction(filter, R.string.str_apply);

        assertEquals(HashTagsActivity.class, tags.getClass());
        assertNotNull(StartApp.describe(tags), Screens.onScreen(tags, "paleale"));
        // Before the follow tap the tag has one follower; the tap adds id "1" on the server, and
        // the label then reads 2.
        assertNotNull(Screens.onScreen(tags, "1 follower"));
        assertNotNull(Screens.row(tags.findViewById(R.id.feedList), "Batch 42 of the pale ale is in the fermenter."));

        tags = Screens.tap(tags, R.id.btnFollow);
        List<?> followers = (List<?>) Screens.stored("hashtags", "name", "paleale").get(0).get("followed_by");
        assertTrue(followers.toString(), followers.contains("1"));
        assertNotNull(StartApp.describe(tags), Screens.onScreen(tags, "2 followers"));
    }
}
