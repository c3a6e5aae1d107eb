package com.ms.engage.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Map;

/** A file shared in from another app (the share sheet's SEND) and uploaded to the company's files. */
@RunWith(RobolectricTestRunner.class)
public class ImportDocumentTest {

    private static final byte[] CONTENT = "%PDF-1.4 hop schedule".getBytes();

    /**
     * Shares a PDF to the app and picks "Upload to Files": it can't go before a folder is chosen; then chooses the
     * Recipes folder and uploads it there.
     */
    @Test
    public void shareAFileIntoAFolder() throws Exception {
        Activity preview = shareAndOpenUpload();
        assertEquals(AttachmentPreviewActivity.class, preview.getClass());
        // no folder chosen yet: uploading sends nothing and the preview stays
        int uploads = StartApp.server.records("uploads").size();
        preview.findViewById(R.id.action_btn).performClick();
        assertEquals(preview, StartApp.follow(preview));
        assertEquals(uploads, StartApp.server.records("uploads").size());

        preview.findViewById(R.id.select_folder_layout).performClick();
        Activity chooser = StartApp.follow(preview);
        assertEquals(DocsListActivity.class, chooser.getClass());
        RecyclerView folders = chooser.findViewById(R.id.main_files_list);
        Screens.row(folders, "Recipes").findViewById(R.id.checkBox).performClick();
        chooser.findViewById(R.id.action_btn).performClick();
        preview = StartApp.follow(chooser);
        assertEquals("Recipes", ((TextView) preview.findViewById(R.id.folder_name_view)).getText().toString());

        preview.findViewById(R.id.action_btn).performClick();
        Activity files = Screens.after(500, preview);

        Map<String, Object> file = null;
        for (Map<String, Object> record : StartApp.server.records("files"))
            if ("hop-schedule.pdf".equals(record.get("name")))
                file = record;
        assertEquals("901", String.valueOf(file.get("folder_id")));
        Map<String, Object> upload = StartApp.server.records("uploads").get(StartApp.server.records("uploads").size() - 1);
        assertArrayEquals(CONTENT, Base64.getDecoder().decode((String) upload.get("content")));
        // the folder's list shows the new file
        assertEquals(DocsListActivity.class, files.getClass());
        String rows = String.join("\n", Screens.rows(files.findViewById(R.id.main_files_list)));
        assertTrue(rows, rows.contains("hop-schedule.pdf"));
    }

    /** Logged in, shares a PDF from another app to this one and taps "Upload to Files" on the share screen. */
    static Activity shareAndOpenUpload() throws Exception {
        Activity top = StartApp.loggedIn();
        Screens.allowStorage();
        File shared = new File(top.getCacheDir(), "hop-schedule.pdf");
        Files.write(shared.toPath(), CONTENT);
        Intent send = new Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared))
                .setClassName(top, ImportDocument.class.getName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        top.startActivity(send);
        Activity importer = Screens.after(500, top);
        assertEquals(ImportDocument.class, importer.getClass());
        importer.findViewById(R.id.open_upload_screen).performClick();
        return Screens.after(500, importer);
    }
}
