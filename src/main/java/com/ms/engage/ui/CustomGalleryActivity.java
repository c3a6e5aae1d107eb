/*
 * Lets the user pick images and videos from the device's MediaStore, grouped into albums, and
 * returns the picks to the caller or forwards them to a preview screen. Setup runs through
 * callOnCreate once storage permission is held and the push service is available. It reads intent
 * extras, builds the grid and starts loadMedia. loadMedia fills the shared Cache.albums map and
 * Cache.albumsSorted list on a worker thread, then posts a message that handleUI uses to show the
 * chosen album. Taps go to a single-pick or multi-pick listener depending on the intent action,
 * and finishWithSelection decides whether to return a result or open the preview. Results from the
 * album picker (request 501) and the preview (request 1) come back through onMAMActivityResult.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ms.engage.R;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.communication.PushService;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.PermissionUtil;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class CustomGalleryActivity extends EngageBaseActivity {
    private static final String LOG_TAG = "CustomGalleryActivity";

    /**
     * Columns read by the image pass of loadMedia; each value is fetched by column index looked up
     * from these names.
     */
    private static final String[] IMAGE_PROJECTION = new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_MODIFIED, MediaStore.Images.ImageColumns.ORIENTATION, MediaStore.Images.ImageColumns.MIME_TYPE, MediaStore.Images.ImageColumns.SIZE};
    /**
     * Columns read by the video pass of loadMedia; unlike the image set it has no ORIENTATION
     * column.
     */
    private static final String[] VIDEO_PROJECTION = new String[]{MediaStore.Video.VideoColumns._ID, MediaStore.Video.VideoColumns.BUCKET_ID, MediaStore.Video.VideoColumns.DISPLAY_NAME,
            MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME, MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.DATE_MODIFIED, MediaStore.Video.VideoColumns.MIME_TYPE, MediaStore.Video.VideoColumns.SIZE};

    @Override
    public void handleUI( Message msg ) {
        // Only what 2 with arg1 -132 is handled; loadMedia posts exactly that message when it
        // finishes.
        switch (msg.what) {
	        case 2:
	        	switch (msg.arg1){
		        // Media loading finished
		        case -132:
		        	// Cache.albums is keyed by bucket id, with key 0 holding the all-items album
		        	// built by loadMedia.
		        	if(Cache.albums != null && !Cache.albums.isEmpty()){
		        		if(Cache.albums.get(Cache.albumsLastSelected) != null){
		        			selectedAlbum = Cache.albums.get(Cache.albumsLastSelected);
		        		}else{
		        			// Falls back to the all-items album when the last chosen bucket is no
		        			// longer in the cache; if that is missing too, nothing is shown.
		        			selectedAlbum = Cache.albums.get(0);
		        			if(selectedAlbum == null){
		        				break;
		        			}
		        		}

		        		// The chosen album's items go to the adapter, and the title is reset to
		        		// show no selection.
		        		ArrayList<CustomGalleryItem> photos = selectedAlbum.photos;
                        adapter.addAll(photos);
                        onSelectionCountChanged(0);
                    }else {
                        // An empty cache after loading starts another load.
                        loadMedia(mediaType);
                    }
		        break;
	        	}
		break;
        }
    }

    /**
     * One album: photos keeps MediaStore order (date taken, newest first) until it is sorted,
     * itemsById maps each item id to its item, and coverItem is the first item seen for the
     * bucket. isVideo records which query created the entry, so a bucket first met in the image
     * pass keeps false even after videos are added.
     */
    public static class AlbumEntry {
        public ArrayList<CustomGalleryItem> photos = new ArrayList();
        HashMap<String,CustomGalleryItem> itemsById = new HashMap();
        CustomGalleryItem coverItem;
        int bucketId;
        public String updated;
        String bucketName;
        public boolean isVideo;
        AlbumEntry(int bucketId, String bucketName, CustomGalleryItem coverImage,boolean isVideo) {
            this.bucketId = bucketId ;
            this.bucketName = bucketName ;
            this.coverItem = coverImage;
            this.isVideo = isVideo;
        }
    }

    private boolean fromChat,fromCompose, fromMediaUpload, fromAttachment,fromPostFeatureImage;
    private final int initialMode = 1;
    private String mediaType = "gallery", convId = "", defaultMessage = "";
    private GridView gridView;
    private GalleryAdapter adapter;
    private MAToolBar toolBar;
    /**
     * Weak self-reference used as the Context and click listener for dialogs, the toolbar and
     * started intents.
     */
    protected WeakReference<CustomGalleryActivity> _instance;
    AlbumEntry selectedAlbum;
    private Intent intent;
    /**
     * Items already chosen: replaced by the selected_list extra in callOnCreate and by the
     * captured_list returned from the preview.
     */
    private ArrayList<CustomGalleryItem> selectedItems = new ArrayList<>();
    /**
     * Taken inside readIntentExtras, before callOnCreate swaps in the selected_list extra, so it
     * is whatever selectedItems held at that moment. The multi-pick limit subtracts it.
     */
    private int initialSelectedCount;
    /**
     * Set from the preview's noImageSelected result and used by updateToolbarTitle to decide
     * whether the album title may be tapped.
     */
    private boolean noImageSelected = false;
    /**
     * Set to the number sent to the preview and reset to 0 on each single-pick tap or chat
     * multi-pick tap.
     */
    private int lastPickedCount = 0;

    /**
     * Reads the caller's options into fields; intent is kept because init, finishWithSelection and
     * onMAMDestroy check its action later. Missing string extras become null.
     */
    private void readIntentExtras() {
        intent = getIntent();
        mediaType = intent.getStringExtra("mediaType");
        convId = intent.getStringExtra("convId");
        defaultMessage = intent.getStringExtra("defaultMessage");
        fromChat = intent.getBooleanExtra("fromChat", false);
        fromCompose = intent.getBooleanExtra("fromCompose", false);
        fromMediaUpload = intent.getBooleanExtra("fromMediaUpload", false);
        fromPostFeatureImage = intent.getBooleanExtra("fromPostFeatureImage", false);

        initialSelectedCount = selectedItems.size();
    }


    /**
     * Precondition: selected is non-empty, since the mimetype extra reads item 0. The result goes
     * one of three ways: a plain result for a pick action, the attachment preview when not
     * uploading media, or a plain result for media upload.
     */
    private void finishWithSelection(ArrayList<CustomGalleryItem> selected){
        // Clears each item's selected flag. An item whose updatedAt is still 0 takes updatedAt
        // from the entry in selectedItems with the same id.
        for(int i=0;i<selected.size();i++) {
            selected.get(i).isSeleted = false;
            for (CustomGalleryItem item : selectedItems) {
                if(selected.get(i).id.equals(item.id) && selected.get(i).updatedAt == 0) {
                    selected.get(i).updatedAt = item.updatedAt;
                }
            }
        }
        Intent returnIntent;
        Bundle extras =  getIntent().getExtras();
        boolean fromUploadNewVersion;

        // fromUploadNewVersion is false when there are no extras or the key is absent.
        if (extras != null && extras.containsKey("fromUploadNewVersion")) {
            fromUploadNewVersion = extras.getBoolean("fromUploadNewVersion", false);
        } else {
            fromUploadNewVersion = false;
        }

        // A pick action with fromUploadNewVersion set skips this branch and goes to the preview
        // like a normal multi-pick.
        if(intent.getAction() != null && intent.getAction().equalsIgnoreCase("mangoapps.ACTION_PICK") && !fromUploadNewVersion) {
            if(fromPostFeatureImage){
                String imagePath = null;
                // Keeps only the path of the last item, so with several picks only the last one is
                // checked for size.
                for (CustomGalleryItem item : selected) {
                    imagePath = item.sdcardPath;
                }

                // A too-small feature image leaves the activity open: the dialog's OK clears the
                // grid selection and selectedItems, and no result is set.
                if(!isImageLargeEnough(imagePath)) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(_instance.get());
                    dialog.setMessage(getString(R.string.str_feature_image_size_error));
                    dialog.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            adapter.getSelectedClear();
                            adapter.notifyDataSetChanged();
                            selectedItems.clear();
                            dialog.dismiss();
                        }
                    });
                    UiUtility.showThemeAlertDialog(dialog.create(), _instance.get(), null);
                    return;
                }
                returnIntent = new Intent();
            }else {
                returnIntent = new Intent();
            }
            returnIntent.putExtra("updated_list", selected);
        } else if (!fromMediaUpload) {

        	// Opens the preview with request code 1 and returns without finishing; the outcome
        	// comes back through onMAMActivityResult.
        	returnIntent = attachmentPreviewIntent();
            returnIntent.putExtra("headerName", "Gallery");
            returnIntent.putExtra("captured_list", selected);
            returnIntent.putExtra("convId", convId);
            returnIntent.putExtra("fromGallery", true);
            returnIntent.putExtra("fromChat", fromChat);
            returnIntent.putExtra("fromCompose", fromCompose);

            if (defaultMessage != null) {
                returnIntent.putExtra("defaultMessage", defaultMessage);
            }
            if (extras != null) {
                returnIntent.putExtra("folderId", extras.getString("folderId", ""));
                returnIntent.putExtra("currentSelDocID", extras.getString("currentSelDocID", ""));
                returnIntent.putExtra("fromUploadFile", extras.getBoolean("fromUploadFile", false));
                returnIntent.putExtra("fromUploadNewVersion", extras.getBoolean("fromUploadNewVersion", false));
            }

            // defaultMessage is cleared so a later trip to the preview does not send it again.
            defaultMessage = null;
            isActivityPerformed = true;
            startActivityForResult(returnIntent, 1);
            lastPickedCount = selected.size();
            return;
        } else {
            // Media-upload callers get the list under captured_list rather than updated_list.
            returnIntent = new Intent();
            returnIntent.putExtra("captured_list", selected);
        }
        // The MIME type of the first item stands for the whole selection.
        returnIntent.putExtra("mimetype", selected.get(0).mimeType);
        setResult(RESULT_OK, returnIntent);
        isActivityPerformed = true;
        finish();
    }

    /**
     * Reads only the image bounds (inJustDecodeBounds), so no pixels are loaded. imgHeight holds
     * the decoded width and imgWidth the height. The image passes only when width exceeds 225 and
     * height exceeds 139; for example, 300x140 passes but 300x139 does not. A null or unreadable
     * path leaves both at their defaults and fails.
     */
    private Boolean isImageLargeEnough(String imagePath){
         BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

         int imgHeight = options.outWidth;
        int imgWidth = options.outHeight;
        if(imgHeight>225 && imgWidth>139){
            return true;
        }
        return false;
    }

    private void onSelectionCountChanged(int count) {
        updateToolbarTitle(count);
    }

    private MultiPickClickListener multiPickClickListener = new MultiPickClickListener();

    /**
     * Multi-pick taps: chat callers get a fixed cap of 10 picks; everyone else gets a cap that
     * counts attachments already held.
     */
    private class MultiPickClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int indexSel, long id) {
            if(fromChat){
                lastPickedCount = 0;
                adapter.changeSelection(view, indexSel);
                onSelectionCountChanged(adapter.getSelected().size());
                // In chat, reaching exactly 10 picks ends the selection at once, without waiting
                // for Next.
                if(adapter.getSelected().size() == 10){
                    finishWithSelection(adapter.getSelected());
                }
            }else {
                // Deselecting is always allowed; only new picks are checked against the limit.
                if (adapter.getItem(indexSel).isSeleted) {
                    adapter.changeSelection(view, indexSel);
                    onSelectionCountChanged(adapter.getSelected().size());
                } else {
                    int attachmentCount = Cache.SELECTED_ATTACHMENT_COUNT;
                    int selSize = adapter.getSelected().size();
                    int initialCount = initialSelectedCount;

                    // Attachments already held, plus picks now, minus the starting count, must
                    // stay under 10. With 3 attachments, 6 picks and a starting count of 0, the
                    // total is 9, so one more pick is allowed; at 7 picks the total is 10, which
                    // is refused.
                    if(attachmentCount+selSize-initialCount<10){
                        adapter.changeSelection(view, indexSel);
                        onSelectionCountChanged(adapter.getSelected().size());
                    }else{
                        AlertDialog.Builder builder = new AlertDialog.Builder(_instance.get(),R.style.customMaterialDialogNoTiitle);
                        builder.setMessage(R.string.str_max_attachment_reached);
                        builder.setPositiveButton(getString(R.string.ok), DialogDismissButtonListener.firstInstance);
                        UiUtility.showThemeAlertDialog(builder.create(),_instance.get(),null);
                    }
                }
            }
        }
    }

    /**
     * Builds the toolbar title from the pick count and the current album, and shows the Next
     * button only when something is picked.
     */
    private void updateToolbarTitle(int selected){
        String title = getString( R.string.gallery_title);
        // The audio title only shows before init runs, since init turns every media type except
        // image into gallery.
        if(mediaType != null && mediaType.equalsIgnoreCase("audio")){
            title = getString(R.string.select_audio_txt);
        }

        if(selected > 0){
            title = selected+" Selected";
        }

        // After an album was chosen once but before the current one is known, the title asks for a
        // tap.
        if(Cache.albumsLastSelected != -1 &&  selectedAlbum == null ){
            title = getString(R.string.str_tap_to_change);
        }

        toolBar.setActivityName("", _instance.get(), true);
        TextView actionBarTitle = toolBar.toolbar.findViewById(R.id.activity_title);
        // The title is clickable, opening the album list through onClick, only where the album may
        // be changed. HTML adds the down arrow (&#9660;) and a smaller second line.
        if(selectedAlbum!=null){
            if (selected <= 0) {
                // After returning from the preview with attachments, the album title is shown
                // without the tap-to-change hint or click handler.
                if(!noImageSelected && fromAttachment) {
                    actionBarTitle.setOnClickListener(null);
                    title = selectedAlbum.bucketName;
                }else {
                    actionBarTitle.setOnClickListener(_instance.get());
                    title = selectedAlbum.bucketName + "&nbsp;<small>&#9660;</small><br><small>" + getString(R.string.str_tap_to_change) + " </small></br>";
                }
            }else{
                actionBarTitle.setOnClickListener(null);
                // With picks in progress the album cannot be changed, so the album name moves to
                // the smaller second line.
                title = title + "&nbsp;<br><small>" + selectedAlbum.bucketName + " </small></br>";
            }

        }else{
            // Without an album yet, the title stays tappable except when returning from the
            // attachment preview.
            if(!fromAttachment) {
                actionBarTitle.setOnClickListener(_instance.get());
                if (selected <= 0)
                    title = title + "&nbsp;<small>&#9660;</small><br><small>" + getString(R.string.str_tap_to_change) + "</small></br>";
                else
                    title = title + "&nbsp;<small>&#9660;</small><br><small>" + getString(R.string.gallery_title) + "</small></br>";
            }
        }

        actionBarTitle.setText(KUtility.INSTANCE.fromHtml(title));
        actionBarTitle.setMinLines(2);
        actionBarTitle.setSingleLine(false);

        // Old action views are removed first, so repeated calls add the Next button at most once.
        toolBar.removeAllActionViews();
        if(selected>0){
            toolBar.setTextButtonAction(R.string.done, getString(R.string.str_next), _instance.get());
        }
    }

    private SinglePickClickListener singlePickClickListener = new SinglePickClickListener();
    /**
     * Single-pick mode: a tap that leaves an item selected finishes at once. A tap that leaves
     * nothing selected only shows a toast.
     */
    private class SinglePickClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            lastPickedCount = 0;
            adapter.changeSelection(view, position);
            if(adapter.getSelected().size()>0) {
                finishWithSelection(adapter.getSelected());
            } else {
                MAToast.makeText(getApplicationContext(), R.string.plz_select_one_item, Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Result code 2012 marks a back-out. onMAMActivityResult treats 2012 from request 1 as a
     * return with a list to restore.
     */
    private void handleBackKey(){
        isActivityPerformed = true;
        setResult(2012);

        finish();
        UiUtility.endActivityTransitionToBottom(_instance.get());
    }

    private void init() {
       // Only image stays as it is; null, video, audio and any other value become gallery, which
       // loads both images and videos.
       if(mediaType==null || !mediaType.equalsIgnoreCase("image")){
           mediaType="gallery";
       }

        gridView = findViewById(R.id.gridGallery);
        TextView emptyView= findViewById(R.id.empty_text);
        emptyView.setText(getString(R.string.str_no_data_found));
        gridView.setEmptyView(emptyView);
        adapter = new GalleryAdapter(getApplicationContext(), fromChat);
        // Items chosen earlier are marked as selected in the grid.
        adapter.setSelection(selectedItems);

        // A pick action means a single pick; every other launch gets multi-pick.
        if(intent.getAction() != null && intent.getAction().equalsIgnoreCase("mangoapps.ACTION_PICK")) {
            gridView.setOnItemClickListener(singlePickClickListener);
        } else {
            gridView.setOnItemClickListener(multiPickClickListener);
            adapter.setMultiplePick(true);

            // The title count leaves out captured images. For example, 5 items of which 2 are
            // captured images show 3 Selected.
            if(selectedItems != null) {
                int size = selectedItems.size();
                for(CustomGalleryItem item : selectedItems) {
                    if(item.mimeType.startsWith("image") && item.isCaptured) {
                        size--;
                    }
                }
                onSelectionCountChanged(size);
            }
        }

        // Both caches are emptied before loading, so loadMedia sees no all-items album under key 0
        // and rebuilds everything from scratch.
        Cache.albums.clear();
        Cache.albumsSorted.clear();

        gridView.setAdapter(adapter);
        loadMedia(mediaType);
    }

    // Fills the album cache from MediaStore on a background thread, then notifies handleUI
    void loadMedia(String mediaType) {
        new Thread(new Runnable() {
            public void run() {
                // Null after init's clear, so the first row found creates the all-items album; a
                // reload started from handleUI or onClick with a filled cache appends to the
                // existing one.
                AlbumEntry allPhotosAlbum = Cache.albums.get(0);
                // Items under the public camera folder decide which album gets the prominent slot
                // in albumsSorted.
                String cameraFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Camera/";

                Cursor c = null;
                // The image pass runs for gallery and image; the video pass below runs for gallery
                // and video, so gallery merges both into the same albums.
                if(mediaType != null && (mediaType.equalsIgnoreCase("gallery") || mediaType.equalsIgnoreCase("image"))) {
                    Integer firstCameraAlbumId = null;
                    try {
                        // Rows come newest first by date taken. Any failure is printed and the
                        // cursor is still closed in finally.
                        c = MediaStore.Images.Media.query(getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, null, null, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
                        if (c != null) {
                            String imageId;
                            int albumId;
                            String albumName;
                            String path;
                            String mimeType;
                            String size;
                            String fileName;
                            int idIdx = c.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                            int bucketIdIdx = c.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);
                            int bucketNameIdx = c.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
                            int pathIdx = c.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                            int datetakenIdx = c.getColumnIndex(MediaStore.Images.ImageColumns.DATE_MODIFIED);
                            int orientationIdx = c.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION);
                            int mimeTypeIndx = c.getColumnIndex(MediaStore.Images.ImageColumns.MIME_TYPE);
                            int fileSizeIdx = c.getColumnIndex(MediaStore.Images.ImageColumns.SIZE);
                            int fileNameIdx = c.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME);
                            while (c.moveToNext()) {
                                imageId = c.getString(idIdx);
                                albumId = c.getInt(bucketIdIdx);
                                albumName = c.getString(bucketNameIdx);
                                path = c.getString(pathIdx);

                                long dateModified = c.getLong(datetakenIdx);
                                int orientation = c.getInt(orientationIdx);
                                mimeType = c.getString(mimeTypeIndx);
                                size = c.getString(fileSizeIdx);
                                fileName = c.getString(fileNameIdx);

                                // Rows without a file path are skipped and appear in no album.
                                if (path == null || path.length() == 0) {
                                    continue;
                                }
                                CustomGalleryItem photoEntry = new CustomGalleryItem();
                                photoEntry.id = imageId;
                                photoEntry.sdcardPath = path;
                                photoEntry.updatedAt = photoEntry.createdAt = dateModified;
                                photoEntry.mimeType = mimeType;
                                photoEntry.fileSize = size;
                                photoEntry.fileName = fileName;

                                // The all-items album gets key 0 and position 0 in albumsSorted,
                                // and its cover is the first item read.
                                if (allPhotosAlbum == null) {
                                    allPhotosAlbum = new AlbumEntry(0, getString(R.string.gallery_title), photoEntry,false);
                                    Cache.albumsSorted.add(0, allPhotosAlbum);
                                    Cache.albums.put(0, allPhotosAlbum);
                                }
                                allPhotosAlbum.photos.add(photoEntry);
                                allPhotosAlbum.itemsById.put(photoEntry.id,photoEntry);
                                AlbumEntry albumEntry = Cache.albums.get(albumId);
                                // Every item joins the all-items album, but items whose path
                                // contains /engage/ or /officechat/ get no bucket album of their
                                // own.
                                if (albumEntry == null && (!photoEntry.sdcardPath.contains("/engage/") && !photoEntry.sdcardPath.contains("/officechat/"))) {
                                    albumEntry = new AlbumEntry(albumId, albumName, photoEntry,false);
                                    Cache.albums.put(albumId, albumEntry);
                                    if (firstCameraAlbumId == null && path.startsWith(cameraFolder)) {
                                        // The first new camera bucket in the image pass goes to
                                        // index 1, just after the all-items album, when
                                        // albumsSorted holds at least two entries. For example,
                                        // [All, X] becomes [All, Camera, X], and [All] becomes
                                        // [All, Camera].
                                        if (Cache.albumsSorted.size() >= 2) {
                                            Cache.albumsSorted.add(1, albumEntry);
                                        } else {
                                            Cache.albumsSorted.add(albumEntry);
                                        }
                                        firstCameraAlbumId = albumId;
                                    } else {
                                        Cache.albumsSorted.add(albumEntry);
                                    }
                                }else if (albumEntry != null && (!photoEntry.sdcardPath.contains("/engage/") && !photoEntry.sdcardPath.contains("/officechat/"))) {
                                    albumEntry.photos.add(photoEntry);
                                    albumEntry.itemsById.put(photoEntry.id,photoEntry);
                                }
                            }

                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (c != null) {
                                c.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Runs after the image pass on the same thread, so buckets created by images get
                // the videos added to them.
                if(mediaType != null && (mediaType.equalsIgnoreCase("gallery") || mediaType.equalsIgnoreCase("video"))) {
                    Integer firstCameraAlbumId = null;
                    try {
                        // The video rows are ordered by the date-taken column name from the image
                        // columns.
                        c = MediaStore.Images.Media.query(getContentResolver(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VIDEO_PROJECTION, null, null, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
                        if (c != null) {
                            String imageId;
                            int albumId;
                            String albumName;
                            String path;
                            String mimeType;

                            String fileName;

                            String size;
                            int idIdx = c.getColumnIndex(MediaStore.Video.VideoColumns._ID);
                            int bucketIdIdx = c.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_ID);
                            int bucketNameIdx = c.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME);
                            int pathIdx = c.getColumnIndex(MediaStore.Video.VideoColumns.DATA);
                            int datetakenIdx = c.getColumnIndex(MediaStore.Video.VideoColumns.DATE_MODIFIED);
                            int mimeTypeIndx = c.getColumnIndex(MediaStore.Video.VideoColumns.MIME_TYPE);
                            int fileSizeIdx = c.getColumnIndex(MediaStore.Video.VideoColumns.SIZE);
                            int fileNameIdx = c.getColumnIndex(MediaStore.Video.VideoColumns.DISPLAY_NAME);
                            while (c.moveToNext()) {
                                imageId = c.getString(idIdx);
                                albumId = c.getInt(bucketIdIdx);
                                albumName = c.getString(bucketNameIdx);
                                path = c.getString(pathIdx);
                                size = c.getString(fileSizeIdx);
                                long dateModified = c.getLong(datetakenIdx);
                                mimeType = c.getString(mimeTypeIndx);
                                fileName = c.getString(fileNameIdx);
                                if (path == null || path.length() == 0) {
                                    continue;
                                }
                                CustomGalleryItem photoEntry = new CustomGalleryItem();
                                photoEntry.id = imageId;
                                photoEntry.sdcardPath = path;
                                photoEntry.updatedAt = photoEntry.createdAt = dateModified;
                                photoEntry.mimeType = mimeType;
                                photoEntry.fileSize = size;
                                photoEntry.fileName = fileName;

                                if (allPhotosAlbum == null) {
                                    allPhotosAlbum = new AlbumEntry(0, getString(R.string.gallery_title), photoEntry,true);
                                    Cache.albumsSorted.add(0, allPhotosAlbum);
                                    Cache.albums.put(0, allPhotosAlbum);
                                }
                                allPhotosAlbum.photos.add(photoEntry);
                                allPhotosAlbum.itemsById.put(photoEntry.id,photoEntry);
                                AlbumEntry albumEntry = Cache.albums.get(albumId);

                                if (albumEntry == null && (!photoEntry.sdcardPath.contains("/engage/") && !photoEntry.sdcardPath.contains("/officechat/"))) {
                                    albumEntry = new AlbumEntry(albumId, albumName, photoEntry,true);
                                    Cache.albums.put(albumId, albumEntry);
                                    // The first new camera bucket in the video pass goes to index
                                    // 0, ahead of the all-items album.
                                    if (firstCameraAlbumId == null && path.startsWith(cameraFolder)) {
                                        Cache.albumsSorted.add(0, albumEntry);
                                        firstCameraAlbumId = albumId;
                                    } else {
                                        Cache.albumsSorted.add(albumEntry);
                                    }
                                }else if (albumEntry != null && (!photoEntry.sdcardPath.contains("/engage/") && !photoEntry.sdcardPath.contains("/officechat/"))) {
                                    albumEntry.photos.add(photoEntry);
                                    albumEntry.itemsById.put(photoEntry.id,photoEntry);
                                }
                            }

                            // Only a pass that includes videos sorts the all-items album, in
                            // reverse of CustomGalleryItem's natural order, so images and videos
                            // mix. An image-only load keeps query order.
                            if (allPhotosAlbum != null) {
                               Collections.sort(allPhotosAlbum.photos, Collections.reverseOrder());
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (c != null) {
                                c.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

                // Posted even when a query failed or found nothing; handleUI then shows the cached
                // album or starts another load.
                Message message = mHandler.obtainMessage(2, -132, -132);
                mHandler.sendMessage(message);

            }
        }).start();
    }

    /**
     * Dispatches toolbar and title taps by view id: back, cancel, done, the text or image action
     * button tagged done, and the album title.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == (R.id.title_img)){
            handleBackKey();
        }else if(view.getId() == (R.id.action_cancel)){
            // When returning from the preview with attachments, cancel sends the kept list back
            // through finishWithSelection instead of discarding it. The flag is cleared first so a
            // second cancel backs out.
            if(fromAttachment && selectedItems !=null && selectedItems.size()>0) {
                fromAttachment = false;
                finishWithSelection(selectedItems);
            }else {
                handleBackKey();
            }
        }else if(view.getId() == (R.id.done_btn)){
            if(adapter.getSelected().size()>0) {
                finishWithSelection(adapter.getSelected());
            } else {
                handleBackKey();
            }
        }else if(view.getId() == (R.id.activity_title_logo) ||
                view.getId() == (R.id.app_header_logo)) {
            handleBackKey();
        }else if(view.getId() == (R.id.action_btn) ||
                view.getId() == (R.id.image_action_btn)) {
            // The action button's tag holds the resource id it was set up with; only the done
            // string or drawable is acted on.
            int tagId = Utility.getViewTag(view);
            switch (tagId) {
                case R.string.done:
                case R.drawable.done:
                    if (adapter.getSelected().size() > 0) {
                        ArrayList<CustomGalleryItem> selected = adapter.getSelected();
                        finishWithSelection(selected);
                    } else {
                        handleBackKey();
                    }
                    break;
            }
        }else if(view.getId() == (R.id.activity_title)) {
            // A tap before any album is cached starts a load instead of opening the album picker.
            if(Cache.albums.isEmpty()){
                loadMedia(mediaType);
            }else {
                Intent intent = getAlbumIntent();
                isActivityPerformed = true;
                // Sends the current bucket id, or 0 for the all-items album, so the picker can
                // mark it; the answer comes back as request 501.
                intent.putExtra("bucketID", selectedAlbum != null ? selectedAlbum.bucketId : 0);
                startActivityForResult(intent, 501);
                overridePendingTransition(R.anim.slide_from_top, 0);
            }
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back mirrors cancel: a kept attachment list is returned, and anything else backs out
        // with result 2012. The event is always consumed.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if(fromAttachment && selectedItems !=null && selectedItems.size()>0) {
                finishWithSelection(selectedItems);
                fromAttachment = false;
                return true;
            }
            handleBackKey();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        super.onMAMActivityResult(requestCode, resultCode, data);
        // A cancelled preview (request 1) also closes this screen; a cancelled album picker only
        // resets fromAttachment.
        if (resultCode == RESULT_CANCELED){
            fromAttachment = false;
            if(requestCode == 1)
                handleBackKey();
        }else {
            // Code 2012 from the preview means the user came back to change picks: the returned
            // list is restored and the grid is switched to multi-pick.
            if (resultCode != RESULT_OK && resultCode == 2012) {
                if (requestCode == 1 && data != null) {
                    selectedItems.clear();
                    selectedItems.addAll((ArrayList<CustomGalleryItem>) data.getSerializableExtra("captured_list"));
                    fromAttachment = data.getBooleanExtra("isFromAttachment", false);
                    noImageSelected = data.getBooleanExtra("noImageSelected", false);
                    gridView.setOnItemClickListener(multiPickClickListener);
                    adapter.setMultiplePick(true);
                    updateToolbarTitle(selectedItems.size());
                    updateToolbarTitle(selectedItems.size());
                    // Refills the grid from the album on show. Comparator.nullsLast needs API 24
                    // (N), so older devices sort without null handling.
                    if (selectedAlbum == null && Cache.albums.get(0) != null) {
                        adapter.addAll(Cache.albums.get(0).photos);
                    } else if (selectedAlbum != null) {
                        AlbumEntry albumEntry = Cache.albums.get(selectedAlbum.bucketId);
                        if (albumEntry != null) {
                            if (albumEntry.photos != null && !albumEntry.photos.isEmpty()) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    Collections.sort(albumEntry.photos, Comparator.nullsLast(Collections.reverseOrder()));
                                } else {
                                    Collections.sort(albumEntry.photos, Collections.reverseOrder());
                                }
                                adapter.addAll(albumEntry.photos);
                            }
                        }
                    }
                    // Marks the restored items as selected again after the grid is refilled.
                    adapter.setSelection(selectedItems);
                }
                return;
            }
            if (resultCode == RESULT_OK) {
                if (501 == requestCode) {
                    // A missing bucketID extra picks the all-items album. Changing to a different
                    // bucket drops every pick, since picks belong to the album shown.
                    int bucketIdNew = data.getIntExtra("bucketID", 0);
                    if (selectedAlbum != null && selectedAlbum.bucketId != bucketIdNew) {
                        adapter.getSelectedClear();
                        selectedItems.clear();
                    }
                    selectedAlbum = Cache.albums.get(bucketIdNew);
                    onSelectionCountChanged(adapter.getSelected().size());

                    if (selectedAlbum != null) {
                        if (selectedAlbum.photos != null && !selectedAlbum.photos.isEmpty()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Collections.sort(selectedAlbum.photos, Comparator.nullsLast(Collections.reverseOrder()));
                            } else {
                                Collections.sort(selectedAlbum.photos, Collections.reverseOrder());
                            }
                            adapter.addAll(selectedAlbum.photos);
                        }
                    }
                } else {
                    // Any other request that returns RESULT_OK, such as the preview finishing,
                    // passes its result and data straight to this activity's caller.
                    fromAttachment = false;
                    isActivityPerformed = true;
                    Log.d(LOG_TAG, "onActivityResult() data - " + data);
                    setResult(resultCode, data);
                    finish();
                    UiUtility.endActivityTransitionToBottom(_instance.get());
                }
            }
        }
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        // The window feature must be requested before super runs, since setting a feature after
        // content is added fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onMAMCreate(savedInstanceState);
        _instance = new WeakReference<>(this);

        // Without the push service running, setup waits for onServiceStartCompleted. With storage
        // permission held, onMAMResume runs setup.
        if (PushService.getPushService() != null && !PermissionUtil.checkStoragePermission(_instance.get())) {
            // Permission is absent in this branch, so callOnCreate goes on to request it.
            callOnCreate();
        }

    }

    @Override
    public void onMAMDestroy() {
        // Only pick-action launches clear the shared album cache; multi-pick launches leave it
        // filled.
        if(intent != null && intent.getAction() != null && intent.getAction().equalsIgnoreCase("mangoapps.ACTION_PICK")) {
            Cache.albums.clear();
            Cache.albumsSorted.clear();
        }
        super.onMAMDestroy();
    }

    @Override
    public void onMAMResume() {
        super.onMAMResume();
        // Every resume with permission held reruns the whole setup: the layout, the album cache
        // and a new load.
        if (PermissionUtil.checkStoragePermission(_instance.get()))
            callOnCreate();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            handleBackKey();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For each permission in request 1000, one that should show a rationale finishes the
        // screen. One that is permanently denied opens the settings dialog and stops the loop.
        // Granted ones fall through, and setup follows from onMAMResume.
        if (requestCode == 1000) {
            for (String permission : permissions) {
                boolean isShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
                if (isShowRationale) {
                    isActivityPerformed = true;
                    finish();
                } else {
                    boolean isPermission = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
                    if (!isPermission) {
                        PermissionUtil.showPermissionDialogSetting(_instance.get(), permission,true);
                        break;
                    }
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onServiceStartCompleted() {
        Log.d(LOG_TAG, "onServiceStartCompleted() : BEGIN ");
        super.onServiceStartCompleted();
        // The push service is now available, so the setup that onMAMCreate skipped can run.
        callOnCreate();
        Log.d(LOG_TAG, "onServiceStartCompleted() : END ");
    }

    /**
     * Order matters: the toolbar must exist before updateToolbarTitle, and readIntentExtras must
     * set intent before init reads its action.
     */
    protected void callOnCreate(){
        setContentView(R.layout.gallery_chat);
        Cache.attachmentDrawable.clear();
        Toolbar toolbar = findViewById(R.id.headerBar);
        toolBar = new MAToolBar(_instance.get(), toolbar);
        readIntentExtras();
        updateToolbarTitle(0);

        if (PermissionUtil.checkStoragePermission(_instance.get())) {
            // The selected_list extra replaces selectedItems only when it is an ArrayList;
            // otherwise the current list is kept.
            Serializable list = intent.getSerializableExtra("selected_list");
            if(list instanceof ArrayList) {
                selectedItems = (ArrayList<CustomGalleryItem>) list;
            }
            init();
        } else {
            PermissionUtil.askStorageStatePermission(_instance.get());
        }
    }

    /**
     * Protected so a subclass can send picks to a different preview screen.
     */
    protected Intent attachmentPreviewIntent(){
        return new Intent(_instance.get(), AttachmentPreviewActivity.class);
    }

  /**
   * Protected so a subclass can open a different album picker; it must answer request 501 with a
   * bucketID extra.
   */
  protected Intent getAlbumIntent(){
        return new Intent(_instance.get(), AlbumActivity.class);
    }

}
