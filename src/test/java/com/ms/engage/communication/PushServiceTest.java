/*
 * Logs in, puts the app in the background, then has another user create a poll through the server
 * and waits until a new notification appears. It checks the notification's text, fires its tap
 * target and checks that the poll's detail screen opens with that poll's id. Because other
 * notifications may already be listed, only growth past the count taken before the post counts as
 * the poll's push.
 */
package com.ms.engage.communication;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Notification;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.ui.FeedDetailsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Pushes over the app's own socket while it is in the background: PushService shows them (a poll, pushType 15). */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    /**
     * Reads the same record of shown notifications that MAFirebaseServiceTest uses, so both push
     * tests see one list.
     */
    static List<Notification> shown() {
        return MAFirebaseServiceTest.shown();
    }

    @Test
    public void aPollPushOverTheSocketIsShownAndOpensThePoll() throws Exception {
        StartApp.loggedIn();
        Screens.home();
        int before = shown().size();
        org.json.JSONObject reply = Screens.sendAs("bob", "bob-pass", "POST", "feeds/poll.json", "{\"ms_request\":{\"feed\":{"
                + "\"message\":\"Which hop for the IPA?\",\"project_id\":\"\",\"feed_type\":\"FAV\",\"visibility\":\"PUBLIC\","
                + "\"allow_multiple_vote\":\"N\",\"close_poll_time\":\"\",\"custom_labels\":\"Citra,Mosaic\",\"is_custom_label\":\"Y\","
                + "\"allow_comment\":\"Y\",\"attachments\":[]}}}");
        // The server's reply carries the new poll's id, which is compared below with the extra the
        // opened screen receives.
        String pollId = reply.getJSONObject("feed").getString("id");
        // Checks every 200 ms for up to 15 s, letting the app handle what arrived on each pass; on
        // timeout the assertions below fail.
        for (long end = System.currentTimeMillis() + 15000; shown().size() == before && System.currentTimeMillis() < end; ) {
            Thread.sleep(200);
            StartApp.follow(null);
        }
        Notification notification = shown().get(shown().size() - 1);
        assertEquals("Bob Barley asks: Which hop for the IPA?", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Sending the content intent acts as the user's tap on the notification.
        notification.contentIntent.send();
        Activity top = Screens.after(500, StartApp.follow(null));
        assertEquals(FeedDetailsView.class, top.getClass());
        assertEquals(pollId, top.getIntent().getStringExtra("feedId"));
    }
}
