package com.ms.engage.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.ms.andrews.Screens;
import com.ms.engage.R;
import com.ms.engage.ui.ImportDocument;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * The PDF viewer's share action, into the app's own share target. Its own JVM: the viewer's download goes through
 * the app's transaction queue, which keeps the context of the first test of a JVM, and the file provider that shares
 * the file knows only the current one.
 */
@RunWith(RobolectricTestRunner.class)
public class MAPdfViewerShareTest {

    /**
     * Shares the open file into a chat: the system's chooser offers the app's own share target, whose "In a chat"
     * picks the Brewing chat; the attachment preview sends it with a caption and the chat holds the file.
     */
    @Test
    public void shareTheFileIntoAChat() throws Exception {
        MAPDFActivity viewer = MAPDFActivityTest.openPaleAle();
        viewer.getWindow().getDecorView().findViewWithTag(R.string.far_fa_share_alt).findViewById(R.id.image_action_btn).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // the user picks this app among those that take the file
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        ResolveInfo target = viewer.getPackageManager().queryIntentActivities(send, 0).get(0);
        viewer.startActivity(new Intent(send).setClassName(viewer, target.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        Activity importer = Screens.after(500, viewer);
        assertEquals(ImportDocument.class, importer.getClass());
        Activity share = Screens.after(500, Screens.tap(importer, R.id.in_a_chat));
        Screens.row(share.findViewById(R.id.teamList), "Brewing").findViewById(R.id.colleague_container).performClick();
        Activity preview = Screens.tap(share, R.id.drawer_txt);
        ((TextView) preview.findViewById(R.id.caption)).setText("The pale ale recipe");
        preview.findViewById(R.id.action_btn).performClick();
        Screens.after(1000, preview);

        Map<String, Object> message = Screens.stored("messages", "body", "The pale ale recipe").get(0);
        assertEquals("pale-ale.pdf", Screens.stored("uploads", "id", String.valueOf(message.get("attachment_id"))).get(0).get("name"));
    }
}
