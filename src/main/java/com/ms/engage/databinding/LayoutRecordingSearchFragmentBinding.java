/*
 * Binds the recording search fragment layout: a RelativeLayout root with three TextViews, a
 * RecyclerView and a LinearLayout, all required. Inflation loads the layout using the parent only
 * for layout params, attaches it on request, and passes the root to bind. bind looks up the five
 * ids in field order. It returns a new binding once all resolve, or throws a NullPointerException
 * naming the first missing id. No child field aliases the root; only getRoot returns it.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

/**
 * ViewBinding for {@link com.ms.engage.R.layout#layout_recording_search_fragment}.
 */
public final class LayoutRecordingSearchFragmentBinding implements ViewBinding {

    /**
     * Returned as RelativeLayout from getRoot; this is the reference to add to or remove from a
     * container.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView appliedFilter;

    @NonNull
    public final TextView emptyLabel;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView myRecordingsRecycler;

    @NonNull
    public final LinearLayout offlineEmptyTextView;

    /**
     * Private: the only way to get an instance is bind, directly or through the inflate overloads
     * that call it.
     */
    private LayoutRecordingSearchFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView appliedFilter, @NonNull TextView emptyLabel,
            @NonNull TextView emptyText, @NonNull RecyclerView myRecordingsRecycler,
            @NonNull LinearLayout offlineEmptyTextView) {
        this.rootView = rootView;
        this.appliedFilter = appliedFilter;
        this.emptyLabel = emptyLabel;
        this.emptyText = emptyText;
        this.myRecordingsRecycler = myRecordingsRecycler;
        this.offlineEmptyTextView = offlineEmptyTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRecordingSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRecordingSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is false so that inflate returns the layout's own root, which bind
        // needs; attaching follows via addView.
        View root = inflater.inflate(R.layout.layout_recording_search_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRecordingSearchFragmentBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            // appliedFilter, emptyText and myRecordingsRecycler are the same ids used in
            // layout_my_recordings. findChildViewById searches only under rootView, so the views
            // found here come from this layout's tree.
            id = R.id.appliedFilter;
            TextView appliedFilter = ViewBindings.findChildViewById(rootView, id);
            if (appliedFilter == null) {
                break missingId;
            }

            id = R.id.emptyLabel;
            TextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
            if (emptyLabel == null) {
                break missingId;
            }

            id = R.id.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.myRecordingsRecycler;
            RecyclerView myRecordingsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (myRecordingsRecycler == null) {
                break missingId;
            }

            // The declared LinearLayout type must match the layout element with this id, or the
            // assignment throws ClassCastException.
            id = R.id.offline_empty_text_view;
            LinearLayout offlineEmptyTextView = ViewBindings.findChildViewById(rootView, id);
            if (offlineEmptyTextView == null) {
                break missingId;
            }

            // The root cast comes last, so a wrongly typed root fails only after all five children
            // are found.
            return new LayoutRecordingSearchFragmentBinding((RelativeLayout) rootView, appliedFilter,
                    emptyLabel, emptyText, myRecordingsRecycler, offlineEmptyTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
