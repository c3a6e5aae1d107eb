/*
 * Has a second device post a status update as bob while the app is in the background and waits for
 * the notification filed under that update's id. It then fires the notification's last action and
 * waits until the server's stored update lists reader "1" in read_by. readBy reads that stored
 * record afresh on each check.
 */
package com.ms.engage.reminderwidget;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Marking a feed update read from its notification (job 36): an update another user posts while
 * the app is in the background raises a notification whose mark-as-read action
 * (FeedMarkAsReadReceiver) marks it read on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedMarkAsReadReceiverTest {

    @Test
    public void markAsReadOnAFeedNotificationMarksTheUpdateRead() throws Exception {
        Activity feed = StartApp.loggedIn();
        Screens.Device bob = new Screens.Device("bob", "bob-pass");
        Screens.home();
        String reply = bob.post("feeds.json", "{\"ms_request\":{\"feed\":{\"feed_type\":\"STS\",\"body\":\"Tasting at five\",\"attachments\":[]}}}");
        // The id comes from the server's stored record; parsed as an int, it is the id the
        // notification is looked up under.
        String feedId = String.valueOf(Screens.stored("feeds", "body", "Tasting at five").get(0).get("id"));
        NotificationManager manager = feed.getSystemService(NotificationManager.class);
        Notification notification = null;
        // Up to 50 tries 100 ms apart, about 5 s, idling the main looper each time so queued work
        // can post the notification.
        for (int i = 0; i < 50 && notification == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            notification = shadowOf(manager).getNotification(Integer.parseInt(feedId));
        }
        // The reply is the failure message, so a missing notification shows what the server
        // answered to bob's post.
        assertNotNull(reply, notification);
        assertTrue(!readBy(feedId).contains("1"));

        // The last action is taken as mark-as-read; sending its PendingIntent acts as the tap.
        notification.actions[notification.actions.length - 1].actionIntent.send();
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 50 && !readBy(feedId).contains("1"); i++)
            Thread.sleep(100);
        assertTrue(readBy(feedId).contains("1"));
        bob.close();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> readBy(String feedId) {
        Object readBy = Screens.stored("feeds", "id", feedId).get(0).get("read_by");
        // When read_by is absent or not a list, an empty list makes contains false instead of
        // throwing.
        return readBy instanceof List ? (List<Object>) readBy : new ArrayList<>();
    }
}
