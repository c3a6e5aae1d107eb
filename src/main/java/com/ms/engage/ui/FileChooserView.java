/*
 * Lists the non-hidden entries of external storage one folder at a time and lets the user pick
 * files from them. showFolder refills the shared entries array, which both the click listener and
 * FileAdapter index by position, then redraws the list. onEntryClick either descends into a folder
 * or toggles a file in selected, matching by absolute path. In single-pick mode the first file
 * tapped ends the activity at once; in multi-pick mode a Done button is shown only while something
 * is selected. finishWithSelection packs selected into the result intent.
 */
package com.ms.engage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.R;
import com.ms.engage.databinding.ChooseFileLayoutBinding;
import com.ms.engage.databinding.FileChooserListLayoutBinding;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.widget.MAToolBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Browses the device storage to pick files: folders first, a tap on a folder opens it, a tap on a
 * file selects it (with isMultipleSelection false it is returned at once). The result carries the
 * files as "data" (paths) and as CustomGalleryItems of mime type "file" in "updated_list" and
 * "captured_list", with the caller's folder extras (folderId, currentSelDocID, fromUploadFile,
 * fromUploadNewVersion) handed back. selected_list are files picked before, shown selected.
 */
public class FileChooserView extends EngageBaseActivity {

    private FileChooserListLayoutBinding binding;
    private MAToolBar headerBar;
    private final File root = Environment.getExternalStorageDirectory();
    private File current = root;
    /**
     * Starts empty so the adapter reports zero rows until the first showFolder fills it.
     */
    private File[] entries = new File[0];
    /**
     * Kept across folder changes, so picks made in one folder stay picked after moving to another.
     */
    private final ArrayList<CustomGalleryItem> selected = new ArrayList<>();
    private boolean multiple = true;

    @SuppressWarnings("unchecked")
    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        binding = FileChooserListLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        headerBar = new MAToolBar(this, binding.headerBar);
        multiple = getIntent().getBooleanExtra("isMultipleSelection", true);
        // Earlier picks keep their own ids; only their sdcardPath is compared when deciding
        // whether a row is selected.
        ArrayList<CustomGalleryItem> before = (ArrayList<CustomGalleryItem>) getIntent().getSerializableExtra("selected_list");
        if (before != null)
            selected.addAll(before);
        binding.fileList.setAdapter(new FileAdapter());
        // Safe to index by position only because showFolder swaps entries and notifies the adapter
        // together.
        binding.fileList.setOnItemClickListener((parent, view, position, id) -> onEntryClick(entries[position]));
        showFolder(root);
    }

    private void showFolder(File folder) {
        current = folder;
        File[] files = folder.listFiles(file -> !file.isHidden());
        // listFiles returns null when the folder cannot be read, which is shown as an empty
        // folder.
        entries = files != null ? files : new File[0];
        // The key is false for folders and false sorts before true, so folders come first; for
        // example dir "Docs" and files "b", "A.txt" order as Docs, A.txt, b.
        Arrays.sort(entries, Comparator.comparing((File file) -> !file.isDirectory())
                .thenComparing(file -> file.getName().toLowerCase()));
        headerBar.setActivityName(folder.equals(root) ? getString(R.string.select_file_to_upload) : folder.getName(), this, true);
        updateDoneButton();
        ((BaseAdapter) binding.fileList.getAdapter()).notifyDataSetChanged();
    }

    private void onEntryClick(File file) {
        if (file.isDirectory()) {
            showFolder(file);
            return;
        }
        // A second tap on a picked file unpicks it.
        CustomGalleryItem item = findSelected(file);
        if (item != null) {
            selected.remove(item);
        } else {
            // In single mode any carried-over picks are dropped so the result holds just the
            // tapped file.
            if (!multiple)
                selected.clear();
            selected.add(toItem(file));
            if (!multiple) {
                finishWithSelection();
                return;
            }
        }
        updateDoneButton();
        ((BaseAdapter) binding.fileList.getAdapter()).notifyDataSetChanged();
    }

    private void updateDoneButton() {
        // Cleared first so repeated calls never stack a second Done button.
        headerBar.removeAllActionViews();
        if (multiple && !selected.isEmpty())
            headerBar.setTextButtonAction(R.string.done, getString(R.string.done), v -> finishWithSelection());
    }

    private CustomGalleryItem findSelected(File file) {
        for (CustomGalleryItem item : selected) {
            if (file.getAbsolutePath().equals(item.sdcardPath))
                return item;
        }
        return null;
    }

    private CustomGalleryItem toItem(File file) {
        CustomGalleryItem item = new CustomGalleryItem();
        // The time and the list size are joined as text, e.g. 123456 and 2 give "1234562".
        item.id = "" + System.currentTimeMillis() + selected.size();
        item.sdcardPath = file.getAbsolutePath();
        item.fileName = file.getName();
        // Stored as the byte count in text; the row formats it with getFileSize.
        item.fileSize = "" + file.length();
        item.mimeType = "file";
        item.type = FileUtility.getExtentionOfFile(file.getName());
        item.updatedAt = item.createdAt = System.currentTimeMillis();
        item.isSeleted = true;
        return item;
    }

    private void finishWithSelection() {
        Intent result = new Intent();
        String[] paths = new String[selected.size()];
        for (int i = 0; i < paths.length; i++)
            paths[i] = selected.get(i).sdcardPath;
        result.putExtra("data", paths);
        // The same list goes under both keys.
        result.putExtra("updated_list", selected);
        result.putExtra("captured_list", selected);
        result.putExtra("mimetype", "file");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            result.putExtra("folderId", extras.getString("folderId", ""));
            result.putExtra("currentSelDocID", extras.getString("currentSelDocID", ""));
            result.putExtra("fromUploadFile", extras.getBoolean("fromUploadFile", false));
            // Set only when the caller asked for it, so the extra is absent rather than false
            // otherwise.
            if (extras.getBoolean("fromUploadNewVersion", false))
                result.putExtra("fromUploadNewVersion", true);
        }
        setResult(RESULT_OK, result);
        isActivityPerformed = true;
        finish();
    }

    /** Back goes up one folder; at the top it leaves without a pick. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back climbs one level until the root is reached; at the root, or with no parent, the
        // default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && !current.equals(root) && current.getParentFile() != null) {
            showFolder(current.getParentFile());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** A row a folder or file: icon, name, size or item count, and the pick mark. */
    private class FileAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return entries.length;
        }

        @Override
        public Object getItem(int position) {
            return entries[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is rebound instead of inflated again.
            ChooseFileLayoutBinding row = convertView != null ? ChooseFileLayoutBinding.bind(convertView)
                    : ChooseFileLayoutBinding.inflate(getLayoutInflater(), parent, false);
            File file = entries[position];
            row.TextView01.setText(file.getName());
            if (file.isDirectory()) {
                String[] children = file.list();
                // Counts every child, hidden ones included, unlike the filtered listing; an
                // unreadable folder shows 0.
                row.TextView02.setText("" + (children != null ? children.length : 0));
                row.image.setImageResource(R.drawable.folder_icon);
                row.chkBox.setVisibility(View.GONE);
            } else {
                row.TextView02.setText(FileUtility.getFileSize("" + file.length()));
                row.image.setImageResource(FileUtility.getImageForExtension(file.getName()));
                row.chkBox.setImageResource(R.drawable.checkmark);
                // INVISIBLE keeps the mark's space so file rows stay aligned whether picked or
                // not.
                row.chkBox.setVisibility(findSelected(file) != null ? View.VISIBLE : View.INVISIBLE);
            }
            return row.getRoot();
        }
    }
}
