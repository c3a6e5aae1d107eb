/*
 * Lists device albums in a two-column grid and returns the chosen one to the caller. Rows are read
 * from Cache.albumsSorted at every bind; nothing here fills that list, so it must be filled before
 * this screen opens. An empty list shows the empty label. A tap finishes with RESULT_OK and puts
 * the album's bucket id under "bucketID", the same key the current album arrives under.
 */
package com.ms.engage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.Cache.Cache;
import com.ms.engage.R;
import com.ms.engage.databinding.ActivityAlbumBinding;
import com.ms.engage.databinding.AlbumTemBinding;
import com.ms.engage.widget.MAToolBar;

/**
 * Picks the album CustomGalleryActivity shows: the device albums of Cache.albumsSorted with their
 * cover, name and item count, the current one (extra bucketID) ticked. A tap returns the album's
 * bucketID (request 501).
 */
public class AlbumActivity extends EngageBaseActivity {

    /**
     * Bucket id of the album currently shown. It defaults to 0 when the extra is missing, which
     * ticks only an album whose id is 0.
     */
    private int currentBucket;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        ActivityAlbumBinding binding = ActivityAlbumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        new MAToolBar(this, binding.headerBar).setActivityName(getString(R.string.str_gallery), this, true);
        currentBucket = getIntent().getIntExtra("bucketID", 0);
        // The albums already sit in Cache, so there is nothing to wait for.
        binding.progressBar.setVisibility(View.GONE);
        binding.albumList.setLayoutManager(new GridLayoutManager(this, 2));
        binding.albumList.setEmptyView(binding.emptyListTxt);
        binding.albumList.setAdapter(new AlbumAdapter());
    }

    private void pick(CustomGalleryActivity.AlbumEntry album) {
        setResult(RESULT_OK, new Intent().putExtra("bucketID", album.bucketId));
        isActivityPerformed = true;
        finish();
    }

    private class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.Holder> {

        @Override
        public int getItemCount() {
            // Read from the cache each time, so the grid reflects whatever the cache holds when it
            // lays out.
            return Cache.albumsSorted.size();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(AlbumTemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            CustomGalleryActivity.AlbumEntry album = Cache.albumsSorted.get(position);
            holder.binding.albumName.setText(album.bucketName);
            holder.binding.albumCount.setText(String.valueOf(album.photos.size()));
            holder.binding.albumImage.setImageURI(album.coverItem != null && album.coverItem.sdcardPath != null
                    ? "file://" + album.coverItem.sdcardPath : "");
            // Example: opened with bucketID 12, only the album whose bucketId is 12 shows the
            // tick.
            holder.binding.check.setVisibility(album.bucketId == currentBucket ? View.VISIBLE : View.GONE);
            // The lambda captures this row's album; each rebind replaces it with the album now at
            // that position.
            holder.binding.albumParent.setOnClickListener(v -> pick(album));
        }

        class Holder extends RecyclerView.ViewHolder {
            final AlbumTemBinding binding;

            Holder(AlbumTemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
