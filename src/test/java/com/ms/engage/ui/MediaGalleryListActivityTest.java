package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ms.andrews.StartApp;
import com.ms.engage.R;
import com.ms.engage.ui.docs.Nav;
import com.ms.engage.widget.exoplyer2.StreamingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The media gallery: the company's images, videos and audio. */
@RunWith(RobolectricTestRunner.class)
public class MediaGalleryListActivityTest {

    /** Opens the media gallery from the drawer, sees the server's media and opens an image from it. */
    @Test
    public void theGalleryShowsTheServersMedia() throws Exception {
        Activity top = StartApp.loggedIn();
        Activity gallery = Nav.openFromDrawer(top, "MediaGallery");
        assertEquals(MediaGalleryListActivity.class, gallery.getClass());
        String shown = Nav.rows(gallery.findViewById(R.id.media_gallery_list));
        assertTrue(shown, shown.contains("Brewhouse at dawn.jpg"));

        // tapping the image opens it in the image viewer
        Nav.row(gallery.findViewById(R.id.media_gallery_list), "Brewhouse at dawn.jpg", 0).performClick();
        Activity viewer = StartApp.follow(gallery);
        assertEquals(ImagePageViewerActivity.class, viewer.getClass());
        assertTrue(Nav.texts(viewer.getWindow().getDecorView()).contains("Brewhouse at dawn.jpg"));
    }

    /** Tapping a video opens the player screen on it (the player is the ExoPlayer stand-in: it decodes nothing). */
    @Test
    public void aVideoOpensInThePlayer() throws Exception {
        Activity top = StartApp.loggedIn();
        Activity gallery = Nav.openFromDrawer(top, "MediaGallery");
        Nav.row(gallery.findViewById(R.id.media_gallery_list), "Bottling line.mp4", 0).performClick();
        Activity player = StartApp.follow(gallery);

        assertEquals(StreamingView.class, player.getClass());
        assertTrue(Nav.texts(player.getWindow().getDecorView()).contains("Bottling line.mp4"));
    }
}
