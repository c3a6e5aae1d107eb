/*
 * Builds one page view per Attachment for a ViewPager and carries the share and document actions
 * that the viewer activity calls. Page views are created in instantiateItem, returned as the page
 * key and removed in destroyItem. The document flow runs in order: handleFileAction saves the
 * document id and sends the request, and updatedFileAction offers move and delete.
 * sendMoveFilesRequest later uses the same saved id with the picked folder. These steps share the
 * progress dialog tagged "1".
 */
package com.ms.engage.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.ms.engage.Cache.AdvancedDocument;
import com.ms.engage.Cache.Attachment;
import com.ms.engage.Cache.DocsCache;
import com.ms.engage.R;
import com.ms.engage.databinding.AttachmentImageItemBinding;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import ms.imfusion.comm.ICacheModifiedListener;

/**
 * The pages of ImagePageViewerActivity: one image a page (the cookie is added to server links
 * except in chat). A tap on the image shows or hides the toolbar. It also shares an image or opens
 * it in another app (getBitmap), and offers the document actions of the image shown: after the
 * actions request (381) answers, move (to a folder picked in DocsListActivity) or delete.
 */
public class ImagePagerAdapter extends PagerAdapter {

    private final ImagePageViewerActivity activity;
    private final ArrayList<Attachment> attachments;
    private final ICacheModifiedListener listener;
    /**
     * This is read only in instantiateItem, so it must be set before pages are created to affect
     * them.
     */
    private boolean fromChat;
    /**
     * The document id of the pending file action, shared by the three document methods below.
     */
    private String actionDocId;

    public ImagePagerAdapter(ImagePageViewerActivity activity, ArrayList<Attachment> attachments, ICacheModifiedListener listener) {
        this.activity = activity;
        this.attachments = attachments;
        this.listener = listener;
    }

    public void setFromChat(boolean fromChat) {
        this.fromChat = fromChat;
    }

    @Override
    public int getCount() {
        return attachments.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page's root view as its key, so identity is enough here.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        AttachmentImageItemBinding page = AttachmentImageItemBinding.inflate(LayoutInflater.from(activity), container, false);
        PageHolder holder = new PageHolder(page);
        String url = attachments.get(position).url;
        String cookie = Utility.getCookie();
        if (url != null && url.startsWith("http") && !fromChat && cookie != null && !url.contains(cookie))
            url += (url.contains("?") ? "&" : "?") + cookie;
        page.image.setImageURI(url == null ? "" : url.startsWith("/") ? "file://" + url : url);
        page.image.setOnClickListener(new GenericItemClickListener(this, holder, 1));
        page.getRoot().setOnClickListener(new DispatchClickListener2(this, 3));
        // The pager expects the page to be added to the container here; destroyItem removes the
        // same view.
        container.addView(page.getRoot());
        return page.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /** A tap on a page shows or hides the toolbar, so the image can be seen alone. */
    public static void onImageClick(ImagePagerAdapter adapter, View v) {
        // The toolbar is looked up in the activity on each tap, and nothing happens if the layout
        // has none.
        View toolbar = adapter.activity.findViewById(R.id.toolbar);
        if (toolbar != null)
            toolbar.setVisibility(toolbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Loads the image at uri and, with share, sends it to another app (external: opens it in a
     * viewer instead of the share sheet).
     */
    public void getBitmap(Uri uri, final boolean share, final boolean external) {
        DataSource<CloseableReference<CloseableImage>> source = Fresco.getImagePipeline()
                .fetchDecodedImage(ImageRequest.fromUri(uri), activity);
        // Results are delivered on the UI thread, so sendImage can start activities and show
        // toasts directly; a null bitmap, or share set to false, does nothing.
        source.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (bitmap != null && share)
                    sendImage(bitmap, external);
            }

            @Override
            protected void onFailureImpl(@NonNull DataSource<CloseableReference<CloseableImage>> dataSource) {
                MAToast.makeText(activity, activity.getString(R.string.str_failure_share_attachment), Toast.LENGTH_SHORT);
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    private void sendImage(Bitmap bitmap, boolean external) {
        try {
            // Each share writes the same cache file, overwriting the previous image, and the
            // stream is closed before the file is handed on.
            File file = new File(activity.getCacheDir(), "shared_image.jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            // The file is exposed through a content URI, and the read grant below lets the
            // receiving app open it.
            Uri fileUri = Utility.getFileProvider(activity, file);
            Intent intent = external ? new Intent(Intent.ACTION_VIEW).setDataAndType(fileUri, "image/*")
                    : new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, fileUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.isActivityPerformed = true;
            activity.startActivity(external ? intent : Intent.createChooser(intent, activity.getString(R.string.str_share)));
        } catch (Exception e) {
            // Any failure while writing the file or starting the activity ends here, with the same
            // toast shown for a failed load.
            e.printStackTrace();
            MAToast.makeText(activity, activity.getString(R.string.str_failure_share_attachment), Toast.LENGTH_SHORT);
        }
    }

    /** Asks the server which actions the user has on the document; updatedFileAction follows. */
    public void handleFileAction(String docId) {
        // A null or empty id ends the call before any dialog or request.
        if (docId == null || docId.isEmpty())
            return;
        actionDocId = docId;
        ProgressDialogHandler.show(activity, activity.getString(R.string.loading), true, false, "1");
        RequestUtility.getDocumentRelatedActionsRequest(listener, activity, docId, false);
    }

    /** The actions request answered: owners and editors get move and delete. */
    public void updatedFileAction(String result) {
        ProgressDialogHandler.dismiss(activity, "1");
        AdvancedDocument doc = actionDocId != null ? DocsCache.masterDocsList.get(actionDocId) : null;
        // The role is read from DocsCache.masterDocsList under the id saved by handleFileAction. A
        // missing document or any other role only closes the progress dialog, with no menu shown.
        if (doc == null || !(Constants.OWNER.equals(doc.docRole) || Constants.EDITOR.equals(doc.docRole)))
            return;
        String[] options = {activity.getString(R.string.str_move), activity.getString(R.string.str_delete)};
        new AlertDialog.Builder(activity).setItems(options, (dialog, which) -> {
            // Item 0 is move: DocsListActivity opens in move mode for a folder pick under request
            // code 100. Any other item is delete, sent for the saved id.
            if (which == 0) {
                Intent intent = new Intent(activity, DocsListActivity.class);
                intent.putExtra("isShareFlow", true);
                intent.putExtra("isMove", true);
                intent.putExtra("intentDocId", "0");
                activity.isActivityPerformed = true;
                activity.startActivityForResult(intent, 100);
            } else {
                ProgressDialogHandler.show(activity, activity.getString(R.string.loading), true, false, "1");
                RequestUtility.sendDeleteFolderFileRequest(listener, actionDocId, false);
            }
        }).show();
    }

    /** Moves the document shown to the folder picked, unless it is there already. */
    public void sendMoveFilesRequest(String folderId) {
        AdvancedDocument doc = actionDocId != null ? DocsCache.masterDocsList.get(actionDocId) : null;
        if (doc == null)
            return;
        // The folder is compared, ignoring case, with the document's current parent, so picking
        // the folder it is already in only shows an error.
        if (folderId.equalsIgnoreCase(doc.parentDocID)) {
            MAToast.makeText(activity, R.string.err_move_same_folder, Toast.LENGTH_SHORT);
            return;
        }
        ProgressDialogHandler.show(activity, activity.getString(R.string.moving_progress), true, false, "1");
        ArrayList<String> ids = new ArrayList<>();
        ids.add(doc.id);
        // The request takes a list of ids, here just this one, plus the old parent id.
        RequestUtility.sendMoveFileRequest(listener, ids, folderId, doc.parentDocID);
    }

    /** The views of one page. */
    public static class PageHolder {
        final AttachmentImageItemBinding binding;

        PageHolder(AttachmentImageItemBinding binding) {
            this.binding = binding;
        }

        /**
         * Forwards to the adapter's static onImageClick; the holder itself is not used.
         */
        public static void onImageClick(ImagePagerAdapter adapter, PageHolder holder, View v) {
            ImagePagerAdapter.onImageClick(adapter, v);
        }
    }
}
