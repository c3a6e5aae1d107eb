/*
 * Binds the hash tag category screen: a LinearLayout root with a toolbar, a list of categories
 * held in an EmptyRecyclerView, an empty-state layout with its text, and a progress overlay.
 * Either inflate method builds the view tree and passes the root to bind. bind resolves five child
 * ids in order and throws NullPointerException naming the first one that is absent. The object is
 * created only when all five are found.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class HashTagCategoryActivityBinding implements ViewBinding {
    /**
     * getRoot returns this same LinearLayout object that was passed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout emptyLayout;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final EmptyRecyclerView hashTagCategories;

    @NonNull
    public final RelativeLayout progressBar;

    @NonNull
    public final Toolbar toolbar;

    private HashTagCategoryActivityBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout emptyLayout, @NonNull TextView emptyText,
            @NonNull EmptyRecyclerView hashTagCategories, @NonNull RelativeLayout progressBar,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.emptyText = emptyText;
        this.hashTagCategories = hashTagCategories;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HashTagCategoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root carries no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HashTagCategoryActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; when attachToParent is true the root is added by hand, which
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.hash_tag_category_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HashTagCategoryActivityBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to report the id that was not found.
        int  id;
        missingId: {
            // The empty layout is checked first, so a layout lacking every child reports
            // emptyLayout.
            id = R.id.emptyLayout;
            RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // findChildViewById returns its result through a generic type, so a view of another
            // class under this id fails here with ClassCastException rather than with the
            // missing-view message.
            id = R.id.hashTagCategories;
            EmptyRecyclerView hashTagCategories = ViewBindings.findChildViewById(rootView, id);
            if (hashTagCategories == null) {
                break missingId;
            }

            id = R.id.progressBar;
            RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The LinearLayout cast comes after all lookups, so a root of a different type throws
            // ClassCastException only once every child has been found.
            return new HashTagCategoryActivityBinding((LinearLayout) rootView, emptyLayout, emptyText,
                    hashTagCategories, progressBar, toolbar);
        }
        // id holds whichever id last failed its lookup, converted to a package:id/entry name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
