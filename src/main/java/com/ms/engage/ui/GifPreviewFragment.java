/*
 * Builds a Fresco controller for the first captured item's path, with animations auto-playing. It
 * hands the controller's load events to a GifPreviewListener that receives this fragment. The
 * captured list arrives through getInstance as a serialized argument.
 */
package com.ms.engage.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.databinding.GifPreviewBinding;

import java.util.ArrayList;

/** The preview page of the GIF picker: the captured GIF playing, with a spinner until it has loaded. */
public class GifPreviewFragment extends Fragment {

    View rootView;

    public static GifPreviewFragment getInstance(ArrayList<CustomGalleryItem> capturedItems) {
        GifPreviewFragment fragment = new GifPreviewFragment();
        Bundle args = new Bundle();
        // onCreateView reads this back under the same key and uses element 0, so the list must not
        // be empty.
        args.putSerializable("capturedItems", capturedItems);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GifPreviewBinding binding = GifPreviewBinding.inflate(inflater, container, false);
        // The root is kept in a field, so it stays reachable from this fragment after onCreateView
        // returns.
        rootView = binding.getRoot();
        ArrayList<CustomGalleryItem> items = (ArrayList<CustomGalleryItem>) requireArguments().getSerializable("capturedItems");
        binding.priviewImg.setController(Fresco.newDraweeControllerBuilder()
                .setUri(items.get(0).sdcardPath)
                .setAutoPlayAnimations(true)
                .setControllerListener(new GifPreviewListener(this))
                .build());
        return rootView;
    }
}
