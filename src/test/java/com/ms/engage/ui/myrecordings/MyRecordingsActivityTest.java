package com.ms.engage.ui.myrecordings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;
import com.ms.engage.room.MARecentDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
