/*
 * Shows a three-column grid of GIFs whose list the caller supplies through updateAdapter. Item
 * taps go through a RecyclerItemClickListener that wraps GifItemClickListener. onGifSelected turns
 * the chosen GifUrl into a single CustomGalleryItem marked selected. That item replaces the host
 * GifListActivity's capturedList before showGif is called, leaving the host's list holding just
 * that item.
 */
package com.ms.engage.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.databinding.GifGridItemBinding;
import com.ms.engage.databinding.GifItemLayoutBinding;
import com.ms.engage.model.GifUrl;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.widget.recycler.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the GIF picker: a grid of GIF thumbnails. Tapping one captures it in the picker and
 * shows its preview.
 */
public class GifGridfragment extends Fragment {

    /**
     * The adapter is created with the fragment, not the view, so updateAdapter may fill it before
     * or after the grid is shown, and its items outlive a recreated view.
     */
    final GifAdapter adapter = new GifAdapter();

    public static GifGridfragment getInstance(int position) {
        GifGridfragment fragment = new GifGridfragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GifGridItemBinding binding = GifGridItemBinding.inflate(inflater, container, false);
        binding.gifList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.gifList.setAdapter(adapter);
        binding.gifList.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new GifItemClickListener(this)));
        return binding.getRoot();
    }

    GifListActivity getParentScreen() {
        // This throws if the fragment is not attached, and the cast fails unless the host is a
        // GifListActivity.
        return (GifListActivity) requireActivity();
    }

    /** The GIFs this page shows. */
    public void updateAdapter(List<GifUrl> items) {
        // The list is replaced whole and the grid is redrawn in full.
        adapter.gifs.clear();
        adapter.gifs.addAll(items);
        adapter.notifyDataSetChanged();
    }

    static void onGifSelected(GifGridfragment host, GifUrl gif) {
        CustomGalleryItem item = new CustomGalleryItem();
        // The GIF's full-size link is stored as the item's path, and its mime type is derived from
        // that link; the grid itself shows smallUrl.
        item.sdcardPath = gif.originalUrl;
        item.mimeType = FileUtility.getMimeType(gif.originalUrl);
        item.isSeleted = true;
        GifListActivity screen = host.getParentScreen();
        // Clearing first means a new tap replaces the earlier pick rather than adding to it.
        screen.capturedList.clear();
        screen.capturedList.add(item);
        screen.showGif();
    }

    static class GifAdapter extends RecyclerView.Adapter<GifAdapter.GifHolder> {
        final ArrayList<GifUrl> gifs = new ArrayList<>();

        GifUrl getItem(int position) {
            return gifs.get(position);
        }

        @NonNull
        @Override
        public GifHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GifHolder(GifItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GifHolder holder, int position) {
            holder.binding.albumImage.setImageURI(gifs.get(position).smallUrl);
        }

        @Override
        public int getItemCount() {
            return gifs.size();
        }

        static class GifHolder extends RecyclerView.ViewHolder {
            final GifItemLayoutBinding binding;

            GifHolder(GifItemLayoutBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
