/*
 * Robolectric tests of the chat thread screen, driven by a second signed-in device from the
 * Screens helper, checking both what the server stores and what the list shows. They cover sending
 * and receiving, a blank message refused, earlier pages loaded at the top, important messages
 * acknowledged and reported, links carrying the session token only to the app's own host, send
 * effects, the drawer's important list, and file and gallery attachments. lastRow binds the newest
 * item in a fresh holder so its views can be clicked, and scrollToTop calls the list's scroll
 * listener by hand. Sleeps and polling give socket deliveries time to arrive.
 */
package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** The chat thread (job 33): its history from the server, sending over the socket, messages pushed to it, effects. */
@RunWith(RobolectricTestRunner.class)
public class MAComposeScreenTest {

    @Test
    public void threadShowsItsHistorySendsAMessageAndShowsOnePushed() throws Exception {
        MAComposeScreen thread = (MAComposeScreen) Screens.openThread(Screens.openFromDrawer("Chat"), "Brewing");
        assertTrue(Screens.rows(thread.recyclerView).contains("The mash is resting, lautering at ten."));

        // The other device connects before the send, so it can receive this device's message, as
        // checked by got.
        Screens.Device bob = new Screens.Device("bob", "bob-pass");
        ((TextView) thread.findViewById(R.id.message_edit_text)).setText("Lautering now");
        thread.findViewById(R.id.send_btn_lyt).performClick();
        StartApp.follow(thread);
        List<Map<String, Object>> sent = Screens.stored("messages", "body", "Lautering now");
        // The server stores exactly one record with this text, in the thread's conversation and
        // from user 1.
        assertEquals(1, sent.size());
        assertEquals("201", sent.get(0).get("conversation_id"));
        assertEquals("1", sent.get(0).get("from_user_id"));
        assertTrue(bob.got("Lautering now"));

        // A message pushed by the other device; the half-second sleep gives it time to arrive
        // before the screen is followed.
        bob.say("201", "On my way", true);
        Thread.sleep(500);
        StartApp.follow(thread);
        List<String> rows = Screens.rows(thread.recyclerView);
        assertTrue(rows.toString(), rows.contains("On my way"));
        assertTrue(rows.toString(), rows.contains("Lautering now"));
        bob.close();
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        MAComposeScreen thread = (MAComposeScreen) Screens.openThread(Screens.openFromDrawer("Chat"), "Brewing");
        // Counts are taken before the send, so a whitespace-only text is shown to add neither a
        // server record nor a list item.
        int stored = StartApp.server.records("messages").size();
        int shown = thread.adapter.getItemCount();
        ((TextView) thread.findViewById(R.id.message_edit_text)).setText("   ");
        thread.findViewById(R.id.send_btn_lyt).performClick();
        StartApp.follow(thread);
        assertEquals(stored, StartApp.server.records("messages").size());
        assertEquals(shown, thread.adapter.getItemCount());
    }

    @Test
    public void earlierMessagesComeFromTheServerWhenScrolledToTheTop() throws Exception {
        Activity chats = Screens.openFromDrawer("Chat");
        Screens.Device carol = new Screens.Device("carol", "carol-pass");
        // Thirty-four messages from another user fill the conversation beyond its first page: the
        // newest shows, while the first of them and the older seeded message do not.
        for (int i = 1; i <= 34; i++)
            carol.say("202", "Gravity reading " + i, false);
        // The sleep lets every message be delivered before that device disconnects.
        Thread.sleep(1000);
        carol.close();
        MAComposeScreen thread = (MAComposeScreen) Screens.openThread(chats, "Carol Cask");
        List<String> rows = Screens.rows(thread.recyclerView);
        assertTrue(rows.toString(), rows.contains("Gravity reading 34"));
        assertFalse(rows.toString(), rows.contains("Gravity reading 1"));
        assertFalse(rows.toString(), rows.contains("Is the stout on tap yet?"));

        // The messages this device holds come first, then the server's earlier page
        scrollToTop(thread);
        rows = Screens.rows(thread.recyclerView);
        assertTrue(rows.toString(), rows.contains("Gravity reading 1"));
        scrollToTop(thread);
        rows = Screens.rows(thread.recyclerView);
        assertTrue(rows.toString(), rows.contains("Is the stout on tap yet?"));
    }

    @Test
    public void anImportantMessageIsAcknowledgedWithATapAndItsReportShowsWho() throws Exception {
        MAComposeScreen thread = (MAComposeScreen) Screens.openThread(Screens.openFromDrawer("Chat"), "Brewing");
        Screens.Device bob = new Screens.Device("bob", "bob-pass");
        bob.sayImportant("201", "Safety briefing at nine", true);
        Thread.sleep(500);
        StartApp.follow(thread);
        // A freshly bound newest row; its tap-here view sends the acknowledgement.
        View bubble = lastRow(thread);
        assertTrue(Screens.texts(bubble).contains("Safety briefing at nine"));
        bubble.findViewById(R.id.txt_tap_here).performClick();
        StartApp.follow(thread);
        // acknowledged_by is exactly a one-item list holding user 1, so the tap acknowledged once.
        assertEquals(java.util.Collections.singletonList("1"),
                Screens.stored("messages", "body", "Safety briefing at nine").get(0).get("acknowledged_by"));

        // The last row is bound again, so it reflects the acknowledged state; its decision layout
        // opens the report of who acknowledged.
        lastRow(thread).findViewById(R.id.ack_decision_layout).performClick();
        Activity report = StartApp.follow(thread);
        assertEquals(MessageAckMembersList.class, report.getClass());
        // The report lists this user's display name among those who acknowledged.
        assertTrue(StartApp.describe(report), Screens.texts(report.getWindow().getDecorView()).contains("Alice Archer"));
        bob.close();
    }

    /** A link an integration posts opens in the browser; the session token goes only with a link to the app's own server. */
    @Test
    public void anIntegrationsLinkCarriesTheSessionTokenOnlyToTheAppsServer() throws Exception {
        MAComposeScreen thread = (MAComposeScreen) Screens.openThread(Screens.openFromDrawer("Chat"), "Brewing");
        String own = "https://" + StartApp.server.pushHost() + "/mobile/pages/dashboard";
        // A link to an outside host opens unchanged, while a link to the push host gets
        // request_token added as its first query parameter.
        assertEquals("https://brewers-guild.example/events", openIntegrationLink(thread, "https://brewers-guild.example/events"));
        assertTrue(openIntegrationLink(thread, own).startsWith(own + "?request_token="));
    }

    /** The address the thread opens when the link in an integration's message is tapped. */
    private static String openIntegrationLink(MAComposeScreen thread, String link) {
        // Builds an integration message whose body bytes are the link; nanoTime gives it a fresh
        // id on each call.
        com.ms.engage.Cache.EngageMMessage message = new com.ms.engage.Cache.EngageMMessage("2", String.valueOf(System.nanoTime()),
                link.getBytes(), (byte) 0, (byte) 8, System.currentTimeMillis(), "Bob Barley");
        message.integrationMessage = new com.ms.engage.Cache.IntegrationMessage();
        // Added straight to the adapter's message list; lastRow then binds it as the newest item.
        thread.adapter.messages.add(message);
        lastRow(thread).findViewById(R.id.left_msg_txt).performClick();
        // Robolectric records each activity started; the data string of the next one is the
        // address the tap opened.
        return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
    }

    /** The newest message of the thread, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    private static View lastRow(MAComposeScreen thread) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) thread.recyclerView.getAdapter();
        // Position of the newest message: with 12 items it binds position 11.
        int last = adapter.getItemCount() - 1;
        // The holder is created for that item's own view type, so binding matches the list's
        // layout for that kind of message.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(thread.recyclerView, adapter.getItemViewType(last));
        adapter.bindViewHolder(holder, last);
        return holder.itemView;
    }

    private static void scrollToTop(MAComposeScreen thread) throws Exception {
        thread.recyclerView.scrollToPosition(0);
        // Jumps to the first position, then calls a ComposeListHolder's onScrollStateChanged with
        // the idle state, as a finished scroll would.
        new MAComposeScreen.ComposeListHolder(thread).onScrollStateChanged(thread.recyclerView, RecyclerView.SCROLL_STATE_IDLE);
        StartApp.follow(thread);
    }

    @Test
    public void aMessageSentWithAnEffectCarriesIt() throws Exception {
        MAComposeScreen thread = (MAComposeScreen) Screens.openThread(Screens.openFromDrawer("Chat"), "Brewing");
        ((TextView) thread.findViewById(R.id.message_edit_text)).setText("Cheers!");
        // A long press on send opens the effect preview instead of sending; the preview's action
        // button does the send.
        thread.findViewById(R.id.send_btn_lyt).performLongClick();
        Activity preview = StartApp.follow(thread);
        assertEquals(SpecialEffectPreviewActivity.class, preview.getClass());
        preview.findViewById(R.id.action_btn).performClick();
        StartApp.follow(preview);
        List<Map<String, Object>> sent = Screens.stored("messages", "body", "Cheers!");
        assertEquals(1, sent.size());
        // The stored anim field is not empty, so the effect travelled with the message.
        assertFalse(String.valueOf(sent.get(0).get("anim")).isEmpty());
    }

    @Test
    public void theDrawersImportantMessagesListThoseLeftToAcknowledge() throws Exception {
        MAComposeScreen thread = (MAComposeScreen) Screens.openThread(Screens.openFromDrawer("Chat"), "Brewing");
        Screens.Device bob = new Screens.Device("bob", "bob-pass");
        bob.sayImportant("201", "Sanitise the fermenters", true);
        bob.say("201", "Lunch at noon", true);
        // Polls up to 50 times every 100 ms, about five seconds, until the plain message sent
        // second is stored, before the device is closed.
        for (int i = 0; i < 50 && Screens.stored("messages", "body", "Lunch at noon").isEmpty(); i++)
            Thread.sleep(100);
        bob.close();
        thread.findViewById(R.id.drawer_btn).performClick();
        android.widget.ListView options = thread.findViewById(R.id.nav_view).findViewById(R.id.options_list_id);
        // Finds the drawer entry whose text is the important-messages string and clicks it with a
        // freshly built row view.
        for (int i = 0; i < options.getAdapter().getCount(); i++)
            if (thread.getString(R.string.str_important_messages).equals(options.getAdapter().getItem(i)))
                options.performItemClick(options.getAdapter().getView(i, null, options), i, i);
        Activity important = StartApp.follow(thread);
        assertEquals(ImportantMessageListScreen.class, important.getClass());
        List<String> rows = Screens.rows(important.findViewById(R.id.chat_messages_list));
        assertTrue(rows.toString(), rows.contains("Sanitise the fermenters"));
        // Only the message left to acknowledge is listed; the plain message is not.
        assertFalse(rows.toString(), rows.contains("Lunch at noon"));
    }

    /**
     * Attaches a file to the thread (attach options, "File", the file browser, the preview with its caption, send):
     * the file is uploaded, the server holds the message with the upload as its attachment, and the thread shows it.
     */
    @Test
    public void aFileAttachedIsUploadedAndSentWithTheMessage() throws Exception {
        MAComposeScreen thread = (MAComposeScreen) Screens.openThread(Screens.openFromDrawer("Chat"), "Brewing");
        // Storage access is allowed before the file is written to external storage and browsed.
        Screens.allowStorage();
        java.io.File log = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "brew-log.pdf");
        // A small file that starts with the PDF header, so it is a PDF by both name and content.
        java.nio.file.Files.write(log.toPath(), "%PDF-1.4 brew log".getBytes());
        thread.findViewById(R.id.attachment_btn).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.add_file_layout).performClick();
        Activity chooser = StartApp.follow(thread);
        assertEquals(FileChooserView.class, chooser.getClass());
        android.widget.ListView files = chooser.findViewById(R.id.file_list);
        for (int i = 0; i < files.getAdapter().getCount(); i++)
            if (log.equals(files.getAdapter().getItem(i)))
                files.performItemClick(files.getAdapter().getView(i, null, files), i, i);
        // Done in the header leads to the preview, whose caption becomes the message body.
        Activity preview = Screens.tapHeaderAction(chooser, R.string.done);
        assertEquals(AttachmentPreviewActivity.class, preview.getClass());
        ((TextView) preview.findViewById(R.id.caption)).setText("Tonight's brew log");
        assertEquals(thread, Screens.tap(preview, R.id.action_btn));
        StartApp.follow(thread);

        List<Map<String, Object>> sent = Screens.stored("messages", "body", "Tonight's brew log");
        assertEquals(1, sent.size());
        assertEquals("201", sent.get(0).get("conversation_id"));
        // its attachment is the file uploaded
        List<Map<String, Object>> upload = Screens.stored("uploads", "id", String.valueOf(sent.get(0).get("attachment_id")));
        assertEquals(String.valueOf(sent.get(0)), 1, upload.size());
        assertEquals("brew-log.pdf", upload.get(0).get("name"));
        List<String> rows = Screens.rows(thread.recyclerView);
        assertTrue(rows.toString(), rows.contains("brew-log.pdf"));
        // with its caption under it
        assertTrue(rows.toString(), rows.indexOf("Tonight's brew log") > rows.indexOf("brew-log.pdf"));
    }

    /**
     * Attaches a gallery picture (attach options, "Gallery", the picture, "Next", the preview with its caption, send):
     * the picture is uploaded, and the server holds the message with the upload as its attachment; the thread shows it.
     */
    @Test
    public void aGalleryPictureAttachedIsUploadedAndSentWithTheMessage() throws Exception {
        MAComposeScreen thread = (MAComposeScreen) Screens.openThread(Screens.openFromDrawer("Chat"), "Brewing");
        java.io.File photo = MAChangePhotoScreenTest.DeviceGallery.holdOnePhoto();
        thread.findViewById(R.id.attachment_btn).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.gallery_view_layout).performClick();
        Activity gallery = StartApp.follow(thread);
        android.widget.GridView grid = gallery.findViewById(R.id.gridGallery);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The preview sets its picture's size on every layout pass: frames wait while it is open. The frame held
        // (and the app's posts queued behind it) runs once time passes after the send.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // Done in the gallery's header opens the preview while frames are paused.
        Activity preview = Screens.tapHeaderAction(gallery, R.string.done);
        assertEquals(AttachmentPreviewActivity.class, preview.getClass());
        ((TextView) preview.findViewById(R.id.caption)).setText("The new fermenter");
        preview.findViewById(R.id.action_btn).performClick();
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        // Once frames resume, the thread is back on top after 100 ms.
        assertEquals(thread, Screens.after(100, preview));

        List<Map<String, Object>> sent = Screens.stored("messages", "body", "The new fermenter");
        assertEquals(1, sent.size());
        assertEquals("201", sent.get(0).get("conversation_id"));
        List<Map<String, Object>> upload = Screens.stored("uploads", "id", String.valueOf(sent.get(0).get("attachment_id")));
        // The gallery upload is stored under the photo's file name.
        assertEquals(String.valueOf(sent.get(0)), photo.getName(), upload.get(0).get("name"));
        List<String> rows = Screens.rows(thread.recyclerView);
        assertTrue(rows.toString(), rows.contains(photo.getName()));
    }

    /** A file another member sends (bob's upload as the attachment) reaches the thread with its details and shows by its name. */
    @Test
    public void aFileAnotherMemberSendsShowsInTheThread() throws Exception {
        MAComposeScreen thread = (MAComposeScreen) Screens.openThread(Screens.openFromDrawer("Chat"), "Brewing");
        // An upload is created on the server as the other user, with base64 content; its size of 9
        // matches the nine bytes of "%PDF-1.4 ".
        Map<String, Object> upload = StartApp.server.add("uploads", new java.util.HashMap<>(Map.of("name", "hop-schedule.pdf",
                "size", "9", "content", java.util.Base64.getEncoder().encodeToString("%PDF-1.4 ".getBytes()))), "bob");
        // A group chat stanza to the conversation with an empty body and the upload's id as
        // attachment_id; nanoTime keeps its id unique.
        String message = "<message to=\"201\" from=\"2\" type=\"groupchat\" id=\"" + System.nanoTime() + "\" attachment_id=\""
                + upload.get("id") + "\"><mstag userName=\"Bob Barley\"/><body></body></message>";
        Screens.Device bob = new Screens.Device("bob", "bob-pass");
        // Sent through the messaging endpoint as xml inside ms_request, rather than over the
        // socket.
        bob.post("httpsMessaging", new org.json.JSONObject().put("ms_request", new org.json.JSONObject().put("xml", message)).toString());
        bob.close();
        // The server stores the attachment's name under AN on the message record.
        assertEquals("hop-schedule.pdf", Screens.stored("messages", "attachment_id", String.valueOf(upload.get("id"))).get(0).get("AN"));
        List<String> rows = Screens.rows(thread.recyclerView);
        // Polls up to 50 times every 100 ms, following the screen each time, until a row with the
        // file name appears.
        for (int i = 0; i < 50 && !rows.contains("hop-schedule.pdf"); i++) {
            Thread.sleep(100);
            StartApp.follow(thread);
            rows = Screens.rows(thread.recyclerView);
        }
        assertTrue(rows.toString(), rows.contains("hop-schedule.pdf"));
    }
}
