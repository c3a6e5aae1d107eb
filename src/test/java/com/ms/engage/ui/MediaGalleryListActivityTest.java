package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.R;
import com.ms.engage.widget.exoplyer2.StreamingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/** The media gallery: the company's images, videos and audio. */
@RunWith(RobolectricTestRunner.class)
public class MediaGalleryListActivityTest {

    /** Opens the media gallery from the drawer, sees the server's media and opens an image from it. */
    @Test
    public void theGalleryShowsTheServersMedia() throws Exception {
        Activity top = StartApp.loggedIn();
        Activity gallery = Screens.openFromDrawer(top, "MediaGallery");
        assertEquals(MediaGalleryListActivity.class, gallery.getClass());
        String shown = String.join("\n", Screens.rows(gallery.findViewById(R.id.media_gallery_list)));
        assertTrue(shown, shown.contains("Brewhouse at dawn.jpg"));

        // tapping the image opens it in the image viewer
        Screens.row(gallery.findViewById(R.id.media_gallery_list), "Brewhouse at dawn.jpg").performClick();
        Activity viewer = StartApp.follow(gallery);
        assertEquals(ImagePageViewerActivity.class, viewer.getClass());
        assertTrue(Screens.texts(viewer.getWindow().getDecorView()).contains("Brewhouse at dawn.jpg"));
    }

    /** The filter of the header: ticking Videos and applying it lists only the server's videos. */
    @Test
    public void theFilterListsOnlyTheChosenKind() throws Exception {
        Activity top = StartApp.loggedIn();
        Activity gallery = Screens.openFromDrawer(top, "MediaGallery");
        Screens.tapHeaderAction(gallery, R.drawable.feed_filter);
        AlertDialog filter = (AlertDialog) ShadowDialog.getLatestDialog();
        filter.getListView().performItemClick(null, 1, 1);
        filter.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        StartApp.follow(gallery);

        String shown = String.join("\n", Screens.rows(gallery.findViewById(R.id.media_gallery_list)));
        assertTrue(shown, shown.contains("Bottling line.mp4"));
        assertFalse(shown, shown.contains("Brewhouse at dawn.jpg"));
    }

    /** From servers 14.4 on the filter is its own screen, with the server's filters: Videos of its media types lists only the videos. */
    @Test
    public void fromServer14_4TheFilterOffersTheServersFilters() throws Exception {
        Activity feed = Screens.logInAfter("alice", "alice-pass", () -> StartApp.server.configure("current_version", "14.4"));
        Activity gallery = Screens.openFromDrawer(feed, "MediaGallery");
        Activity filter = Screens.tapHeaderAction(gallery, R.drawable.feed_filter);
        assertEquals(MediaFilterActivity.class, filter.getClass());
        Screens.tapText(Screens.tapText(filter, "Media types"), "Videos");
        Screens.tapHeaderAction(filter, R.string.done);
        assertEquals(gallery, Screens.tap(filter, R.id.applyBtn));

        String shown = String.join("\n", Screens.rows(gallery.findViewById(R.id.media_gallery_list)));
        assertTrue(shown, shown.contains("Bottling line.mp4") && !shown.contains("Brewhouse at dawn.jpg"));
    }

    /**
     * Adds a photo to the media library from the compose menu: picked in the phone's gallery (the system's media store is
     * empty here, so the picker answers with the photo as it does), it is uploaded, the server holds it as a media item
     * and the gallery lists it.
     */
    @Test
    public void uploadAPickedImage() throws Exception {
        Activity top = StartApp.loggedIn();
        Screens.allowStorage();
        Activity gallery = Screens.openFromDrawer(top, "MediaGallery");
        Screens.compose(gallery, gallery.getString(R.string.add_to_media_lib));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        Activity picker = StartApp.follow(gallery);
        assertEquals(CustomGalleryActivity.class, picker.getClass());

        File photo = new File(picker.getCacheDir(), "hop-harvest.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4});
        CustomGalleryItem item = new CustomGalleryItem();
        item.id = "1";
        item.sdcardPath = photo.getAbsolutePath();
        item.fileName = photo.getName();
        item.mimeType = "image/jpeg";
        item.fileSize = String.valueOf(photo.length());
        item.isSeleted = true;
        picker.setResult(Activity.RESULT_OK, new Intent().putExtra("captured_list", new ArrayList<>(Collections.singletonList(item))));
        picker.finish();
        Activity upload = Screens.after(500, picker);
        assertEquals(MediaGalleryUploadScreen.class, upload.getClass());
        upload.findViewById(R.id.action_btn).performClick();
        Activity back = Screens.after(500, upload);

        assertEquals(1, Screens.stored("media_gallery_items", "name", "hop-harvest.jpg").size());
        assertEquals(gallery, back);
        String shown = String.join("\n", Screens.rows(gallery.findViewById(R.id.media_gallery_list)));
        assertTrue(shown, shown.contains("hop-harvest.jpg"));
    }

    /** Tapping a video opens the player screen on it (the player is the ExoPlayer stand-in: it decodes nothing). */
    @Test
    public void aVideoOpensInThePlayer() throws Exception {
        Activity top = StartApp.loggedIn();
        Activity gallery = Screens.openFromDrawer(top, "MediaGallery");
        Screens.row(gallery.findViewById(R.id.media_gallery_list), "Bottling line.mp4").performClick();
        Activity player = StartApp.follow(gallery);

        assertEquals(StreamingView.class, player.getClass());
        assertTrue(Screens.texts(player.getWindow().getDecorView()).contains("Bottling line.mp4"));
    }
}
