/*
 * Binds the recordings layout, rooted at a SwipeRefreshLayout, to six required children: two
 * TextViews, two LinearLayouts, a RecyclerView and a ProgressBar. The inflate overloads load the
 * layout and delegate to bind. bind resolves the children in order and stops at the first missing
 * one with a NullPointerException naming it. The swipeRefreshLayout field is not a child: bind
 * fills it from the root, so it and getRoot are one object. Each inflation yields a fresh instance
 * holding these references.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

/**
 * ViewBinding for {@link com.ms.engage.R.layout#layout_my_recordings}.
 */
public final class LayoutMyRecordingsBinding implements ViewBinding {

    /**
     * The root is a SwipeRefreshLayout, so getRoot exposes its refresh behaviour without a cast.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final TextView appliedFilter;

    @NonNull
    public final TextView emptyText;

    /**
     * Found by the id named layout; it is a LinearLayout descendant, not the root.
     */
    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final LinearLayout layoutEmptyText;

    @NonNull
    public final RecyclerView myRecordingsRecycler;

    @NonNull
    public final ProgressBar progress;

    /**
     * Aliases rootView; bind assigns it from the root cast, not from an id lookup.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private LayoutMyRecordingsBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull TextView appliedFilter, @NonNull TextView emptyText,
            @NonNull LinearLayout layout, @NonNull LinearLayout layoutEmptyText,
            @NonNull RecyclerView myRecordingsRecycler, @NonNull ProgressBar progress,
            @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.appliedFilter = appliedFilter;
        this.emptyText = emptyText;
        this.layout = layout;
        this.layoutEmptyText = layoutEmptyText;
        this.myRecordingsRecycler = myRecordingsRecycler;
        this.progress = progress;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMyRecordingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMyRecordingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When parent is given, it supplies the root's layout params. The root is attached by
        // addView only when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.layout_my_recordings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMyRecordingsBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            // Six lookups follow in field order. For example, if only progress is missing, the
            // first five succeed and the exception names the progress id.
            id = R.id.appliedFilter;
            TextView appliedFilter = ViewBindings.findChildViewById(rootView, id);
            if (appliedFilter == null) {
                break missingId;
            }

            id = R.id.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.layout;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.layoutEmptyText;
            LinearLayout layoutEmptyText = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmptyText == null) {
                break missingId;
            }

            id = R.id.myRecordingsRecycler;
            RecyclerView myRecordingsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (myRecordingsRecycler == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // This cast runs only after all six children are found, so a wrongly typed root
            // surfaces as ClassCastException only once the children exist.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

            // swipeRefreshLayout and the first argument are the same object, cast twice.
            return new LayoutMyRecordingsBinding((SwipeRefreshLayout) rootView, appliedFilter,
                    emptyText, layout, layoutEmptyText, myRecordingsRecycler, progress,
                    swipeRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
