package com.ms.engage.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import com.google.firebase.messaging.RemoteMessage;
import com.ms.andrews.HomeButton;
import com.ms.andrews.StartApp;
import com.ms.engage.ui.FeedDetailsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Push messages from Firebase Messaging, handed to the app's messaging service as the system does. */
@RunWith(RobolectricTestRunner.class)
public class MAFirebaseServiceTest {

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
        HomeButton.press();
        deliver(new RemoteMessage.Builder("server@fcm").addData("payload", "Bob Barley commented on your update")
                .addData("HI", "401").addData("SN", "Bob Barley").addData("UC", "3").build());
        Notification notification = shown().get(shown().size() - 1);
        assertEquals("Bob Barley commented on your update", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        notification.contentIntent.send();
        Activity top = StartApp.follow(null);
        top = com.ms.engage.ui.Steps.after(500, top);
        assertEquals(FeedDetailsView.class, top.getClass());
        assertEquals("401", top.getIntent().getStringExtra("feedId"));
    }
}
