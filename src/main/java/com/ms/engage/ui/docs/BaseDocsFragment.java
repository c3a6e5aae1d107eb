package com.ms.engage.ui.docs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ms.engage.Cache.AdvancedDocument;
import com.ms.engage.Cache.DocsCache;
import com.ms.engage.Cache.MFile;
import com.ms.engage.Cache.MFolder;
import com.ms.engage.R;
import com.ms.engage.databinding.DocsListBinding;
import com.ms.engage.ui.AudioRecordingForAttachment;
import com.ms.engage.ui.BaseListFragment;
import com.ms.engage.ui.CreateFileOrFolder;
import com.ms.engage.ui.CustomGalleryActivity;
import com.ms.engage.ui.DocMetadataView;
import com.ms.engage.ui.GenericViewClickListener;
import com.ms.engage.ui.ImagePageViewerActivity;
import com.ms.engage.ui.NewAdvancedDocsRecyclerAdapter;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAPDFActivity;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.exoplyer2.StreamingView;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Base of the docs tabs (all, pinned, recent, offline, search): the fragment form of DocsBaseActivity.
 * Holds the shown documents, their adapter, folder navigation inside the tab (docID is the folder shown,
 * baseDocID the tab's landing folder) and the compose actions on the folder shown. Subclasses fill
 * docsList from DocsCache and send their own requests; DocsListView delivers the responses.
 */
public abstract class BaseDocsFragment extends BaseListFragment<DocsListBinding> {

    public DocsListView parentActivity;
    public final Vector<AdvancedDocument> docsList = new Vector<>();
    public NewAdvancedDocsRecyclerAdapter docAdapter;
    public String docID = "";
    public String baseDocID = "";
    public boolean savedDocsList;
    /** Page of the folder shown; load more asks for the next one. */
    protected int pageNumber = 1;

    public BaseDocsFragment() {
        super(DocsListBinding::inflate, b -> b.teamList, b -> b.swipeRefreshLayout, b -> b.emptyView);
    }

    /** True while the tab shows its own landing folder (back then leaves the screen). */
    public boolean isOnLandingPage() {
        return docID.equals(baseDocID);
    }

    /** Search mode: the filter box holds text. */
    public boolean isInSearchMode() {
        return _binding != null && !_binding.searchBoxLayoutTodo.filterEditText.getText().toString().trim().isEmpty();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parentActivity = (DocsListView) getActivity();
        getBinding().searchBoxLayoutTodo.filterEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (docAdapter != null) docAdapter.getFilter().filter(s.toString().trim());
                updateEmptyViewText(false);
            }
        });
        setEmptyViewText();
        updateEmptyViewText(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next buildListView creates and attaches a fresh adapter for the new view.
        docAdapter = null;
        _binding = null;
    }

    /** Docs tabs reload with the list shown (also on resume). */
    @Override
    public void setListData() {
        setListData(true);
    }

    /** Default empty text; tabs with their own empty layout override it. */
    public void setEmptyViewText() {
        getBinding().emptyView.setText(R.string.empty_doc_list_msg);
    }

    /** The search box is shown on every tab except the search screen's own list. */
    public void showFilter() {
        if (_binding == null) return;
        getBinding().searchBoxLayoutTodo.getRoot().setVisibility(docsList.isEmpty() && !isInSearchMode() ? View.GONE : View.VISIBLE);
    }

    /** Pull to refresh asks the server again for the folder shown, from its first page. */
    @Override
    public void onRefresh() {
        gotEmpty = false;
        pageNumber = 1;
        sendRequest();
    }

    /** Folders first, then files, each keeping its order. */
    public void sortFolders(Vector<AdvancedDocument> documents) {
        Vector<AdvancedDocument> folders = new Vector<>();
        Vector<AdvancedDocument> files = new Vector<>();
        for (AdvancedDocument document : documents) {
            if (document.isFolder) folders.add(document);
            else files.add(document);
        }
        documents.clear();
        documents.addAll(folders);
        documents.addAll(files);
    }

    /** Replaces docsList with the folders followed by the files. */
    public void setDocsForList(Vector<MFolder> folders, Vector<? extends AdvancedDocument> files) {
        docsList.clear();
        if (folders != null) docsList.addAll(folders);
        if (files != null) docsList.addAll(files);
    }

    public void buildListView() {
        if (_binding == null) return;
        getBinding().progressLarge.setVisibility(View.GONE);
        if (docAdapter == null) {
            docAdapter = new NewAdvancedDocsRecyclerAdapter(parentActivity, new GenericViewClickListener(this, 9),
                    docsList, true, parentActivity.mHandler, this, null);
            docAdapter.setIsSavedDocsList(savedDocsList);
            docAdapter.setCurrentDocID(docID);
            docAdapter.setFooter(!gotEmpty && !savedDocsList && docsList.size() >= 50);
            getBinding().teamList.setAdapter(docAdapter);
        } else {
            docAdapter.setIsSavedDocsList(savedDocsList);
            docAdapter.setCurrentDocID(docID);
            docAdapter.setIsSubFolder(!isOnLandingPage());
            docAdapter.setFooter(!gotEmpty && !savedDocsList && docsList.size() >= 50);
            docAdapter.setData(docsList);
            docAdapter.notifyDataSetChanged();
        }
        // A filter typed before the list arrived applies to the new rows too.
        String query = getBinding().searchBoxLayoutTodo.filterEditText.getText().toString().trim();
        if (!query.isEmpty()) docAdapter.getFilter().filter(query);
        getBinding().swipeRefreshLayout.setEnabled(true);
        getBinding().teamList.setEmptyView(getBinding().offlineEmptyListLayout);
        updateEmptyViewText(false);
    }

    /** Opens a folder inside this tab: its cached contents are shown at once and the server asked again. */
    public void openDocsFolderList(AdvancedDocument folder) {
        docID = folder.id;
        pageNumber = 1;
        gotEmpty = false;
        AdvancedDocument cached = DocsCache.masterDocsList.get(docID);
        if (cached == null) cached = (AdvancedDocument) DocsCache.searchDocsList.getElement(docID);
        MFolder mFolder = cached instanceof MFolder ? (MFolder) cached : (MFolder) folder;
        if (DocsCache.masterDocsList.get(docID) == null) DocsCache.masterDocsList.put(docID, mFolder);
        updateHeader(mFolder);
        setListData();
        reqSend = false;
        sendRequest();
    }

    /** The activity's header follows the folder shown: tabs at the landing folder, folder name below it. */
    public void updateHeader(MFolder folder) {
        if (parentActivity != null) parentActivity.updateUI(isOnLandingPage(), folder);
    }

    /** Back goes up one folder; at the top of a branch it returns to the tab's landing folder. */
    public void handleBack() {
        AdvancedDocument current = DocsCache.masterDocsList.get(docID);
        String parentID = current != null ? current.parentDocID : null;
        if (parentID == null || parentID.isEmpty() || DocsCache.masterDocsList.get(parentID) == null) parentID = baseDocID;
        docID = parentID;
        pageNumber = 1;
        gotEmpty = false;
        updateHeader((MFolder) DocsCache.masterDocsList.get(docID));
        setListData();
    }

    /** Next page of the folder shown, unless the last page came back short. */
    @Override
    public void onLoadMore() {
        if (gotEmpty || reqSend || savedDocsList) return;
        reqSend = true;
        pageNumber++;
        RequestUtility.sendFolderDocRequest(docID, parentActivity, getContext(), pageNumber);
    }

    /**
     * A folder opens inside this tab; a file, once its actions came back (381), opens in its viewer when the user's
     * role lets them download it: media streams, an image (content type 4) opens in the image viewer, a PDF (8) in
     * the PDF viewer, any other file on its details screen.
     */
    public void handleFileAction(AdvancedDocument document) {
        if (document == null || getView() == null) return;
        if (document.isFolder) {
            openDocsFolderList(document);
            return;
        }
        AdvancedDocument cached = DocsCache.masterDocsList.get(document.id);
        if (cached instanceof MFile) document = cached;
        if (!(document instanceof MFile)) {
            openDetails(document);
            return;
        }
        MFile file = (MFile) document;
        if (!Utility.canDownloadFolderFile(file.docRole)) {
            MAToast.makeText(requireContext(), getString(R.string.not_download_permistion), Toast.LENGTH_SHORT);
            return;
        }
        String contentType = file.contentType != null ? file.contentType : "";
        Intent intent;
        if (FileUtility.isVideoFile(file) || FileUtility.isAudio(file.name)) {
            intent = new Intent(requireContext(), StreamingView.class);
            intent.putExtra("url", file.documentUrl);
            intent.putExtra("streamingUrl", file.mobileStreamingUrl);
            intent.putExtra("videoURL", file.videoUrl);
            intent.putExtra("content_type", "video/mp4");
            intent.putExtra("file_name", file.name);
            intent.putExtra("docID", file.id);
            if (FileUtility.isAudio(file.name)) intent.putExtra("isAudio", true);
        } else if (contentType.equals("4") || contentType.startsWith("image/")) {
            intent = new Intent(requireContext(), ImagePageViewerActivity.class);
            intent.putExtra("name", file.name);
            intent.putExtra("docID", file.id);
            intent.putExtra("image_url", file.documentUrl);
            intent.putExtra("fromChat", true);
        } else if (contentType.equals("8")) {
            intent = new Intent(requireContext(), MAPDFActivity.class);
            intent.putExtra("DownloadUrl", file.documentUrl);
            intent.putExtra("filename", file.name);
            intent.putExtra("docID", file.id);
        } else {
            openDetails(file);
            return;
        }
        parentActivity.isActivityPerformed = true;
        startActivity(intent);
    }

    private void openDetails(AdvancedDocument document) {
        Intent intent = new Intent(requireContext(), DocMetadataView.class);
        intent.putExtra("docId", document.id);
        parentActivity.isActivityPerformed = true;
        startActivity(intent);
    }

    /**
     * Row clicks: the more button opens the document's details (with its actions), a row opens the document. The tag is
     * the row position in the adapter's shown (filtered) list.
     */
    public static void onViewClick(BaseDocsFragment fragment, View v) {
        if (fragment.docAdapter == null || !(v.getTag() instanceof Integer)) return;
        AdvancedDocument document = fragment.docAdapter.getItemAt((Integer) v.getTag());
        Utility.hideKeyboard(fragment.parentActivity);
        if (v.getId() == R.id.more_action) {
            fragment.openDetails(document);
        } else if (document.isFolder) {
            fragment.openDocsFolderList(document);
        } else {
            // The document's actions are fetched first; the response (381) opens it via handleFileAction.
            RequestUtility.getDocumentRelatedActionsRequest(fragment.parentActivity, fragment.requireContext(), document);
        }
    }

    /** Closing a document dialog clears the document it was opened for. */
    public static void handleDismiss(BaseDocsFragment fragment, DialogInterface dialogInterface) {
        DocsCache.tempSelectionObj = null;
        dialogInterface.dismiss();
    }

    private Intent uploadIntent(Intent intent, Object imageID) {
        intent.putExtra("fromUploadFile", true);
        intent.putExtra("folderId", docID);
        if (imageID != null) {
            // A non-null id uploads a new version of that document instead of a new file.
            intent.putExtra("currentSelDocID", imageID + "");
            intent.putExtra("fromUploadNewVersion", true);
        }
        parentActivity.isActivityPerformed = true;
        return intent;
    }

    public void handleCreateAFolder() {
        Intent createFolder = new Intent(requireContext(), CreateFileOrFolder.class);
        createFolder.putExtra("folderID", docID);
        createFolder.putExtra("isFromUpload", false);
        parentActivity.isActivityPerformed = true;
        startActivityForResult(createFolder, 107);
    }

    public void handlePickFromGallery(Object imageID) {
        if (!Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) return;
        Intent intent = uploadIntent(new Intent(requireContext(), CustomGalleryActivity.class), imageID);
        if (imageID != null) intent.setAction("mangoapps.ACTION_PICK");
        intent.putExtra("mediatType", "gallery");
        intent.putExtra("isChat", false);
        intent.putExtra("selected_list", new ArrayList<String>());
        startActivityForResult(intent, 8);
    }

    public void handleRecordAudio(Object imageID) {
        Intent intent = uploadIntent(new Intent(requireContext(), AudioRecordingForAttachment.class), imageID);
        intent.putExtra("convId", "");
        intent.putExtra("isChat", false);
        intent.putExtra("defaultMessage", "");
        startActivityForResult(intent, 6);
    }

    public void handleSelectFiles(Object imageID) {
        Intent intent = uploadIntent(new Intent().setClassName(requireContext(), "com.ms.engage.ui.FileChooserView"), imageID);
        // A new version takes exactly one file; a fresh upload allows several.
        intent.putExtra("isMultipleSelection", imageID == null);
        startActivityForResult(intent, 8);
    }

    public void handleTakePhotoVideo(Object imageID) {
        Intent intent = KUtility.INSTANCE.getCameraIntent(requireContext());
        intent.putExtra("fromUploadFile", true);
        intent.putExtra("folderId", docID);
        if (imageID != null) {
            intent.putExtra("currentSelDocID", imageID + "");
            intent.putExtra("fromUploadNewVersion", true);
        }
        parentActivity.isActivityPerformed = true;
        startActivityForResult(intent, 2);
    }

    /** A created folder or finished upload changes the folder shown, so it is asked for again. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && getView() != null) {
            reqSend = false;
            pageNumber = 1;
            sendRequest();
        }
    }

    public abstract void updateEmptyViewText(boolean isFromResponse);
}
