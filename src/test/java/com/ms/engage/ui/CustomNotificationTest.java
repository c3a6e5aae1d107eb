/*
 * Drives a chat notification end to end: another device, bob, posts to conversation 201 while the
 * Chat screen is open, and notificationOf waits for the notification posted under id 201 and
 * checks that its text is the message. Each test then fires one action of that notification:
 * action 0 gets a typed reply through RemoteInput, and action 1 is sent with no input. Both tests
 * then poll the server's stored records (the new message, the conversation's read_by list) rather
 * than read them once, and expect the notification to be cancelled. Each test closes bob's device
 * at its end.
 */
package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.RemoteInput;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * Replying to or marking read a chat from its notification (job 36): the notification of a
 * message pushed to a conversation that is not open, its reply and mark-as-read actions
 * (MessageReplyMarkAsReadReceiver, over httpsMessaging). The feed's notification is
 * in FeedMarkAsReadReceiverTest.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomNotificationTest {

    @Test
    public void aReplyFromTheNotificationReachesTheConversationAndMarksItRead() throws Exception {
        Activity chats = Screens.openFromDrawer("Chat");
        Screens.Device bob = new Screens.Device("bob", "bob-pass");
        Notification notification = notificationOf(chats, bob, "Brew day tomorrow?");

        // The tests rely on the action order: index 0 is the reply and index 1 is mark-as-read.
        Notification.Action reply = notification.actions[0];
        Intent typed = new Intent();
        Bundle results = new Bundle();
        results.putCharSequence("key_text_reply", "Yes, at seven");
        // The receiver finds the typed text only under the key the results are stored with, so
        // this key has to match the one the reply action reads.
        RemoteInput.addResultsToIntent(new RemoteInput[]{new RemoteInput.Builder("key_text_reply").build()}, typed, results);
        // Sending with an intent fills the typed results into the action's pending intent, so the
        // text travels with it.
        reply.actionIntent.send(chats, 0, typed);
        StartApp.follow(chats);
        // Waits up to 50 tries of 100 ms, about five seconds, for the reply to appear among the
        // server's messages.
        List<Map<String, Object>> sent = waitFor("messages", "body", "Yes, at seven");
        // The reply is expected from user id 1, the same id that the read_by check below looks
        // for.
        assertEquals("201", sent.get(0).get("conversation_id"));
        assertEquals("1", sent.get(0).get("from_user_id"));
        assertTrue(bob.got("Yes, at seven"));
        assertTrue(readBy("201").contains("1"));
        StartApp.follow(chats);
        // The notification for conversation 201 must be gone once the reply has been handled.
        assertNull(shadowOf(manager(chats)).getNotification(201));
        bob.close();
    }

    @Test
    public void markAsReadFromTheNotificationMarksTheConversationRead() throws Exception {
        Activity chats = Screens.openFromDrawer("Chat");
        Screens.Device bob = new Screens.Device("bob", "bob-pass");
        Notification notification = notificationOf(chats, bob, "Hops are in");
        // Checks that the conversation starts unread, so the later assertion shows that the action
        // marked it read.
        assertTrue(!readBy("201").contains("1"));

        // No fill-in intent is needed here, because mark-as-read carries no user input.
        notification.actions[1].actionIntent.send();
        StartApp.follow(chats);
        // Polls for up to five seconds, then falls through to the assertion, which fails if the
        // conversation is still unread.
        for (int i = 0; i < 50 && !readBy("201").contains("1"); i++)
            Thread.sleep(100);
        assertTrue(readBy("201").contains("1"));
        StartApp.follow(chats);
        assertNull(shadowOf(manager(chats)).getNotification(201));
        bob.close();
    }

    /** Bob's message to the Brewing chat, and the notification it raises. */
    private static Notification notificationOf(Activity chats, Screens.Device bob, String text) throws Exception {
        bob.say("201", text, true);
        Thread.sleep(500);
        StartApp.follow(chats);
        Notification notification = shadowOf(manager(chats)).getNotification(201);
        assertNotNull(notification);
        // String.valueOf turns a styled CharSequence into a String for comparison; a missing text
        // becomes "null" and fails the assertion instead of throwing.
        assertEquals(text, String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        return notification;
    }

    private static NotificationManager manager(Activity activity) {
        return activity.getSystemService(NotificationManager.class);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> readBy(String conversationId) {
        Object readBy = Screens.stored("conversations", "id", conversationId).get(0).get("read_by");
        // A missing or non-list read_by becomes an empty list, so contains returns false instead
        // of failing.
        return readBy instanceof List ? (List<Object>) readBy : new java.util.ArrayList<>();
    }

    /**
     * Returns the first non-empty match; after 50 tries 100 ms apart it fails with the kind, field
     * and value it looked for.
     */
    private static List<Map<String, Object>> waitFor(String kind, String field, String value) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            List<Map<String, Object>> found = Screens.stored(kind, field, value);
            if (!found.isEmpty())
                return found;
            Thread.sleep(100);
        }
        throw new AssertionError("the server holds no " + kind + " with " + field + " " + value);
    }
}
