/*
 * Feeds a list of document folders in the order given by the caller, drawing each row with the
 * folder icon and the name UiUtility.getFolderName returns for it. The list is held by reference,
 * so it should only change together with a notifyDataSetChanged call.
 */
package com.ms.engage.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ms.engage.Cache.AdvancedDocument;
import com.ms.engage.R;
import com.ms.engage.databinding.FileHeiracheListviewBinding;
import com.ms.engage.utils.UiUtility;

import java.util.ArrayList;

/**
 * The folders above the current one in the documents breadcrumb flyout, top folder first: the
 * folder icon and its name (the root shows as Files).
 */
public class FileHierarchyAdapter extends BaseAdapter {

    private final ArrayList<? extends AdvancedDocument> folders;

    public FileHierarchyAdapter(ArrayList<? extends AdvancedDocument> folders) {
        this.folders = folders;
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Object getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is rebound rather than inflated again.
        FileHeiracheListviewBinding row = convertView != null ? FileHeiracheListviewBinding.bind(convertView)
                : FileHeiracheListviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        row.logo.setImageResource(R.drawable.folder_icon);
        // The parent's context is passed so the name can be looked up from resources.
        row.title.setText(UiUtility.getFolderName(folders.get(position), parent.getContext()));
        return row.getRoot();
    }
}
