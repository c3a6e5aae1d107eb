/*
 * Binds the share_story layout. inflate builds the tree, and bind then finds the coordinator
 * container, an included progress layout, the list and the toolbar under the root. The included
 * progress view is wrapped in its own FeedProgressViewBinding rather than stored as a plain view.
 * Any missing id stops bind with a NullPointerException naming it, and the root must be a
 * RelativeLayout.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class ShareStoryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final CoordinatorLayout coLayout;

    /**
     * This holds a nested binding, not a view, so the progress views are reached through this
     * object's own fields.
     */
    @NonNull
    public final FeedProgressViewBinding progressBar;

    @NonNull
    public final EmptyRecyclerView storyList;

    @NonNull
    public final Toolbar toolbar;

    private ShareStoryBinding(@NonNull RelativeLayout rootLayout,
                              @NonNull CoordinatorLayout coLayout,
                              @NonNull FeedProgressViewBinding progressBar,
                              @NonNull EmptyRecyclerView storyList,
                              @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout; this.coLayout = coLayout;
        this.progressBar = progressBar;
        this.storyList = storyList;
        this.toolbar = toolbar;
    }

    @Override @NonNull public RelativeLayout getRoot() { return rootLayout; }

    @NonNull public static ShareStoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null. The inflater itself never attaches the
     * view, and the addView call does it instead.
     */
    @NonNull public static ShareStoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.share_story, parent, false);
        if (attachToParent) parent.addView(root); return bind(root);
    }

    @NonNull public static ShareStoryBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.co_layout; CoordinatorLayout coLayoutView = ViewBindings.findChildViewById(rootView, id);
        if (coLayoutView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The progress bar is an included layout with its own binding
        id = R.id.progressBar; View nestedProgressBarView = ViewBindings.findChildViewById(rootView, id);
        // The null check covers only the included view's own id. Anything inside it is left to
        // FeedProgressViewBinding.bind.
        if (nestedProgressBarView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        // The found view, not rootView, is handed to FeedProgressViewBinding.bind, and the binding
        // it returns is what the progressBar field keeps.
        FeedProgressViewBinding progressBarView = FeedProgressViewBinding.bind(nestedProgressBarView);

        id = R.id.storyList; EmptyRecyclerView storyListView = ViewBindings.findChildViewById(rootView, id);
        if (storyListView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.toolbar; Toolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The constructor receives the nested binding rather than the raw included view. A root
        // that is not a RelativeLayout throws ClassCastException here, after every lookup has
        // passed.
        return new ShareStoryBinding((RelativeLayout) rootView, coLayoutView, progressBarView, storyListView, toolbarView);
    }
}
