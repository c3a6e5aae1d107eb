/*
 * Two tests log in, hand a push payload straight to MAFirebaseService's onMessageReceived, check
 * the notification posted to the shadow NotificationManager, then send its content intent and
 * check the screen it opens. deliver runs StartApp.follow afterwards, so the activities, services
 * and queued requests the message sets off finish before any assertion. shown returns every
 * notification posted so far, and each test takes the last one in the list.
 */
package com.ms.engage.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.R;
import com.ms.engage.ui.FeedDetailsView;
import com.ms.engage.ui.MAComposeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Push messages from Firebase Messaging, handed to the app's messaging service as the system does; the unread badge. */
@RunWith(RobolectricTestRunner.class)
public class MAFirebaseServiceTest {

    /**
     * The service is built and created but never given a start command, so only onMessageReceived
     * runs; follow(null) lets the main looper and the server traffic settle, and its return value
     * is unused.
     */
    static void deliver(RemoteMessage message) throws Exception {
        Robolectric.buildService(MAFirebaseService.class).create().get().onMessageReceived(message);
        StartApp.follow(null);
    }

    static List<Notification> shown() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void aFeedPushIsShownAndOpensTheItem() throws Exception {
        StartApp.loggedIn();
        Screens.home();
        // The "payload" value is expected as the notification text, and "HI" carries 401, which
        // the opened screen must later hold as its feedId extra.
        deliver(new RemoteMessage.Builder("server@fcm").addData("payload", "Bob Barley commented on your update")
                .addData("HI", "401").addData("SN", "Bob Barley").addData("UC", "3").build());
        Notification notification = shown().get(shown().size() - 1);
        assertEquals("Bob Barley commented on your update", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The content intent asks the system to start an activity; follow takes it from the shadow
        // application and starts it on top of the stack.
        notification.contentIntent.send();
        Activity top = StartApp.follow(null);
        top = Screens.after(500, top);
        assertEquals(FeedDetailsView.class, top.getClass());
        assertEquals("401", top.getIntent().getStringExtra("feedId"));
    }

    @Test
    public void aChatPushCountsOnTheChatIconAndOpensTheConversation() throws Exception {
        // alice has seen her chats once (the app knows her conversations), then is back on the feed
        Activity chats = Screens.openFromDrawer("Chat");
        // Finishing the chat screen and following pops it off the stack, hands its result to the
        // screen below and resumes that one, which follow returns.
        chats.finish();
        Activity feed = StartApp.follow(chats);
        // The count is read before the push so the badge can be expected to show exactly one more;
        // for example, 0 before means "1" after.
        int unread = MAConversationCache.convUnreadCount;

        Screens.home();
        // "CI" carries 201, which the compose screen must later hold as conv_id; the expected
        // title "Brewing" is not among the payload's values.
        deliver(new RemoteMessage.Builder("server@fcm").addData("payload", "Lautering now.").addData("CI", "201")
                .addData("MI", "9001").addData("UI", "2").addData("SN", "Bob Barley").addData("UC", "1").build());
        Notification notification = shown().get(shown().size() - 1);
        assertEquals("Brewing", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Lautering now.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The header's chat icon counts the new unread conversation message
        TextView badge = ((View) feed.findViewById(R.id.whats_new_action).getParent()).findViewById(R.id.newNotifIndiacator);
        // The feed activity found before the push is still the live one, resumed rather than
        // rebuilt, so its header shows the updated badge.
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(String.valueOf(unread + 1), badge.getText().toString());

        notification.contentIntent.send();
        Activity top = Screens.after(500, StartApp.follow(null));
        assertEquals(MAComposeScreen.class, top.getClass());
        assertEquals("201", top.getIntent().getStringExtra("conv_id"));
    }
}
