package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A file shared into a chat from another app (the chat's attachment preview): the server's answer to the message,
 * and a change of who may post in the chat pushed while it goes out. Its own JVM: the user is bob, not the admin
 * the chat thread tests sign in as.
 */
@RunWith(RobolectricTestRunner.class)
public class AttachmentPreviewActivityTest {

    /**
     * Bob shares a file into the Brewing team's chat; as he sends it an admin lets only admins post there: the
     * setting reaches the screen (IM-setting push) and the server refuses his message (negative ack), so the screen
     * tells him it could not be sent and the chat holds nothing of his.
     */
    @Test
    public void aChatMadeAdminOnlyWhileSharingRefusesTheMessage() throws Exception {
        Activity top = StartApp.logIn("bob", "bob-pass");
        Screens.allowStorage();
        java.io.File shared = new java.io.File(top.getCacheDir(), "mash-log.pdf");
        java.nio.file.Files.write(shared.toPath(), "%PDF-1.4 mash log".getBytes());
        top.startActivity(new android.content.Intent(android.content.Intent.ACTION_SEND).setType("application/pdf")
                .putExtra(android.content.Intent.EXTRA_STREAM, android.net.Uri.fromFile(shared))
                .setClassName(top, ImportDocument.class.getName()).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        Activity importer = Screens.after(500, top);
        Activity share = Screens.after(500, Screens.tap(importer, R.id.in_a_chat));
        assertEquals(MAColleagueTeamShare.class, share.getClass());
        Screens.row(share.findViewById(R.id.teamList), "Brewing").findViewById(R.id.colleague_container).performClick();
        Activity preview = Screens.tap(share, R.id.drawer_txt);
        assertEquals(AttachmentPreviewActivity.class, preview.getClass());

        // the admin's change (of the Brewing team and of its chat) and its push come as Bob taps send
        for (String chat : new String[]{"teams/101.json", "conversations/201.json"})
            Screens.sendAs("alice", "alice-pass", "PUT", chat, "{\"ms_request\":{\"conversation\":{\"im_permission\":\"ONLY_ADMIN\"}}}");
        ((TextView) preview.findViewById(R.id.caption)).setText("Mash log of batch 42");
        preview.findViewById(R.id.action_btn).performClick();
        Screens.after(1000, preview);
        assertTrue(((AttachmentPreviewActivity) preview).isImSettingChanged);
        assertEquals(preview.getString(R.string.im_error_msg), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(preview.isFinishing());
        assertEquals(0, Screens.stored("messages", "body", "Mash log of batch 42").size());
    }

    /** Another app's share that names no type still opens the chat and team picker. */
    @Test
    public void aShareWithoutATypeOpensThePicker() throws Exception {
        Activity top = StartApp.logIn("bob", "bob-pass");
        top.startActivity(new android.content.Intent(android.content.Intent.ACTION_SEND)
                .putExtra(android.content.Intent.EXTRA_TEXT, "Mash at ten")
                .setClassName(top, MAColleagueTeamShare.class.getName()).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        assertEquals(MAColleagueTeamShare.class, Screens.after(500, top).getClass());
    }
}
