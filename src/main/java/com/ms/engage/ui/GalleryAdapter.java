/*
 * Backs a grid of media cells from a list of CustomGalleryItem, with each item's selected state
 * kept in its isSeleted flag. The preselected list, set through setSelection, decides each item's
 * initial flag, matched on id, whenever addAll or setSelection applies it. changeSelection flips
 * one item and repaints only the tapped cell. getSelected collects the flagged items in grid
 * order, and the check overlay appears only when multiplePick is on.
 */
package com.ms.engage.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.databinding.GalleryItemBinding;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of device photos and videos for CustomGalleryActivity. Selection is kept on the items
 * (isSeleted); in multiple-pick mode a selected cell shows its check overlay.
 */
public class GalleryAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<CustomGalleryItem> items = new ArrayList<>();
    private ArrayList<CustomGalleryItem> preselected = new ArrayList<>();
    private boolean multiplePick;

    public GalleryAdapter(Context context, boolean fromChat) {
        this.context = context;
    }

    public void setMultiplePick(boolean multiplePick) {
        this.multiplePick = multiplePick;
    }

    /** Items picked earlier; those with the same id are marked selected as they are added. */
    public void setSelection(ArrayList<CustomGalleryItem> selected) {
        // A null list is treated as empty, and every current item is marked again, so items not in
        // the new list lose their selection.
        preselected = selected != null ? selected : new ArrayList<>();
        for (CustomGalleryItem item : items)
            item.isSeleted = isPreselected(item);
        notifyDataSetChanged();
    }

    private boolean isPreselected(CustomGalleryItem item) {
        for (CustomGalleryItem sel : preselected) {
            // Entries with a null id never match, and an item with a null id never matches either,
            // since equals(null) is false.
            if (sel.id != null && sel.id.equals(item.id))
                return true;
        }
        return false;
    }

    /** Shows these items in place of the current ones. */
    public void addAll(ArrayList<CustomGalleryItem> photos) {
        items.clear();
        if (photos != null) {
            for (CustomGalleryItem item : photos) {
                // The flag is set on the caller's own objects as they are added, so the caller's
                // list sees the same selection state.
                item.isSeleted = isPreselected(item);
                items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    public ArrayList<CustomGalleryItem> getSelected() {
        ArrayList<CustomGalleryItem> selected = new ArrayList<>();
        for (CustomGalleryItem item : items) {
            if (item.isSeleted)
                selected.add(item);
        }
        return selected;
    }

    /** Unselects every item. */
    public void getSelectedClear() {
        for (CustomGalleryItem item : items)
            item.isSeleted = false;
        // The preselected list is emptied too, so a later addAll does not mark the old picks
        // again.
        preselected = new ArrayList<>();
    }

    /** Toggles the item at position and updates its cell. */
    public void changeSelection(View view, int position) {
        CustomGalleryItem item = items.get(position);
        item.isSeleted = !item.isSeleted;
        // The cell's binding is the tag that getView sets on its root; only this cell is repainted
        // instead of the whole grid.
        GalleryItemBinding binding = (GalleryItemBinding) view.getTag();
        if (binding != null)
            showSelection(binding, item);
    }

    private void showSelection(GalleryItemBinding binding, CustomGalleryItem item) {
        // Outside multiple-pick mode the flag can still be set, but no overlay is drawn for it.
        binding.imgQueueMultiSelected.setVisibility(multiplePick && item.isSeleted ? View.VISIBLE : View.GONE);
        binding.imgShadow.setVisibility(multiplePick && item.isSeleted ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CustomGalleryItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GalleryItemBinding binding;
        if (convertView == null) {
            binding = GalleryItemBinding.inflate(LayoutInflater.from(context), parent, false);
            binding.getRoot().setTag(binding);
            // Parts of the shared cell layout that this grid does not use are hidden once, on
            // inflate; a recycled cell keeps them hidden.
            binding.attStatus.setVisibility(View.GONE);
            binding.attachmentProgress.setVisibility(View.GONE);
            binding.deleteSelected.setVisibility(View.GONE);
            binding.filename.setVisibility(View.GONE);
            binding.imgView.setVisibility(View.GONE);
            binding.playImage1.setVisibility(View.GONE);
        } else {
            binding = (GalleryItemBinding) convertView.getTag();
        }
        CustomGalleryItem item = items.get(position);
        // A missing mime type becomes empty, so the checks below simply fail. Example: "video/mp4"
        // shows the play icon, and "image/gif" shows the GIF label.
        String mime = item.mimeType != null ? item.mimeType : "";
        // A local path is turned into a file URI; a null path gives Uri.EMPTY.
        binding.imgQueue.setImageURI(item.sdcardPath != null ? Uri.fromFile(new File(item.sdcardPath)) : Uri.EMPTY);
        binding.playImage.setVisibility(mime.startsWith("video") ? View.VISIBLE : View.GONE);
        binding.gifText.setVisibility(mime.equalsIgnoreCase("image/gif") ? View.VISIBLE : View.GONE);
        showSelection(binding, item);
        return binding.getRoot();
    }
}
