package com.ms.engage.ui.myrecordings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.R;
import com.ms.engage.room.MARecentDatabase;
import com.ms.engage.ui.CustomGalleryActivity;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.exoplyer2.StreamingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** My recordings: the user's recordings from the server, kept in the app's Room store. */
@RunWith(RobolectricTestRunner.class)
public class MyRecordingsActivityTest {

    /** Opens My Recordings from the drawer, sees the server's recording; leaving the app keeps it in the Room store. */
    @Test
    public void myRecordingsAreListedAndStored() throws Exception {
        Activity top = StartApp.loggedIn();
        Activity recordings = Screens.openFromDrawer(top, "MyRecordings");
        assertEquals(MyRecordingsActivity.class, recordings.getClass());
        String shown = String.join("\n", Screens.rows(recordings.findViewById(R.id.myRecordingsRecycler)));
        assertTrue(shown, shown.contains("Mash tun walkthrough.mp4"));

        Screens.home();
        List<RecordingMediaItem> stored = MARecentDatabase.Companion.getInstance(recordings).recordingDao().getAll();
        assertEquals(1, stored.size());
        assertEquals("Mash tun walkthrough.mp4", stored.get(0).getFileName());
    }

    /**
     * Adds a video picked in the phone's gallery from the add dialog's "Choose from gallery": it is uploaded and listed;
     * the Screenshots filter then lists no video.
     */
    @Test
    public void aPickedVideoIsAddedAndTheScreenshotsFilterLeavesOutVideos() throws Exception {
        Activity recordings = Screens.openFromDrawer(StartApp.loggedIn(), "MyRecordings");
        addFromGallery(recordings, "Hop dosing demo.mp4", "video/mp4");
        RecyclerView list = recordings.findViewById(R.id.myRecordingsRecycler);
        assertTrue(Screens.rows(list).contains("Hop dosing demo.mp4"));

        filter(recordings, R.id.screenShots);
        assertFalse(list.isShown() && Screens.rows(list).contains("Mash tun walkthrough.mp4"));
    }

    /** A picture added from the gallery is kept on the server: the Screenshots filter reads the list again and lists it. */
    @Test
    public void anAddedPictureIsKeptOnTheServer() throws Exception {
        Activity recordings = Screens.openFromDrawer(StartApp.loggedIn(), "MyRecordings");
        addFromGallery(recordings, "Fermenter valve.jpg", "image/jpeg");
        assertEquals(1, Screens.stored("recordings", "name", "Fermenter valve.jpg").size());
        filter(recordings, R.id.screenShots);
        assertTrue(Screens.rows(recordings.findViewById(R.id.myRecordingsRecycler)).contains("Fermenter valve.jpg"));
    }

    /** A recording whose stream the server has not given yet: tapping play on its preview leaves the preview for the player. */
    @Test
    public void playBeforeTheStreamArrivesOpensThePlayer() throws Exception {
        Activity recordings = Screens.openFromDrawer(StartApp.loggedIn(), "MyRecordings");
        recordings.startActivity(new Intent(recordings, StreamingView.class).putExtra("fromMyRecordings", true)
                .putExtra("url", Utility.getServerUrl(recordings) + "/attachments/1501").putExtra("content_type", "Video")
                .putExtra("file_name", "Mash tun walkthrough.mp4").putExtra("docID", "1501"));
        Activity player = StartApp.follow(recordings);
        assertEquals(StreamingView.class, player.getClass());

        Screens.tap(player, R.id.play_image);
        assertEquals(View.VISIBLE, player.findViewById(R.id.streamingViewLayout).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.streamingPreviewLayout).getVisibility());
    }

    /** From the add dialog's "Choose from gallery": picks a new file of this name and type in the phone's gallery, then Done. */
    static void addFromGallery(Activity recordings, String name, String mimeType) throws Exception {
        Screens.allowStorage();
        Screens.tapHeaderAction(recordings, R.drawable.action_add);
        ((View) Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Choose from gallery").getParent()).performClick();
        Activity picker = StartApp.follow(recordings);
        assertEquals(CustomGalleryActivity.class, picker.getClass());
        File file = new File(picker.getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        CustomGalleryItem item = new CustomGalleryItem();
        item.id = "2";
        item.sdcardPath = file.getAbsolutePath();
        item.fileName = file.getName();
        item.mimeType = mimeType;
        item.fileSize = String.valueOf(file.length());
        item.isSeleted = true;
        picker.setResult(Activity.RESULT_OK, new Intent().putExtra("captured_list", new ArrayList<>(Collections.singletonList(item))));
        picker.finish();
        Activity upload = Screens.after(500, picker);
        assertEquals(recordings, Screens.tap(upload, R.id.action_btn));
    }

    static void filter(Activity recordings, int option) throws Exception {
        Screens.tapHeaderAction(recordings, R.drawable.feed_filter);
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        StartApp.follow(recordings);
    }
}
