/*
 * Gives typed access to the views of the activity_select_core_values layout. inflate creates the
 * tree and passes it to bind, which looks up seven ids in order. bind throws a
 * NullPointerException naming the first absent id, and otherwise builds the instance. The search
 * box is the one view not stored directly: its subtree is wrapped in its own
 * MaSearchBoxLayoutBinding, so its inner views are reached through that nested binding.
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
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class ActivitySelectCoreValuesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EmptyRecyclerView coreValueList;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final Toolbar headerBar;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Holds the nested binding built from the view found under search_box_layout, not that view
     * itself, so code that needs the search box goes through this object.
     */
    @NonNull
    public final MaSearchBoxLayoutBinding searchBoxLayout;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshView;

    @NonNull
    public final TextView titleView;

    private ActivitySelectCoreValuesBinding(@NonNull LinearLayout rootView,
            @NonNull EmptyRecyclerView coreValueList, @NonNull TextView emptyView,
            @NonNull Toolbar headerBar, @NonNull ProgressBar progressBar,
            @NonNull MaSearchBoxLayoutBinding searchBoxLayout,
            @NonNull SwipeRefreshLayout swipeRefreshView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.coreValueList = coreValueList;
        this.emptyView = emptyView;
        this.headerBar = headerBar;
        this.progressBar = progressBar;
        this.searchBoxLayout = searchBoxLayout;
        this.swipeRefreshView = swipeRefreshView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectCoreValuesBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached form: no parent supplies layout params and the root is left for the caller to
        // place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectCoreValuesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only provides layout params here; attachment happens in the
        // addView call below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_select_core_values, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectCoreValuesBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        missingId: {
            id = R.id.core_value_list;
            // The generic lookup result is cast to EmptyRecyclerView on assignment, so a different
            // view class under core_value_list throws ClassCastException instead of reaching the
            // break.
            EmptyRecyclerView coreValueList = ViewBindings.findChildViewById(rootView, id);
            if (coreValueList == null) {
                break missingId;
            }

            id = R.id.emptyView;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.headerBar;
            Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
            if (headerBar == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.search_box_layout;
            // Fetched as a plain View because only the nested bind below needs it; a null here
            // still breaks out with search_box_layout as the reported id.
            View searchBoxLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchBoxLayout == null) {
                break missingId;
            }
            // The nested bind runs before swipe_refresh_view and title_view are checked, so it has
            // already been applied to the search box subtree even when a later lookup fails and
            // this binding is never built.
            MaSearchBoxLayoutBinding binding_searchBoxLayout = MaSearchBoxLayoutBinding.bind(searchBoxLayout);

            id = R.id.swipe_refresh_view;
            SwipeRefreshLayout swipeRefreshView = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshView == null) {
                break missingId;
            }

            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout, matching getRoot's return
            // type.
            return new ActivitySelectCoreValuesBinding((LinearLayout) rootView, coreValueList,
                    emptyView, headerBar, progressBar, binding_searchBoxLayout, swipeRefreshView,
                    titleView);
        }
        // id holds whichever lookup broke out first; if both headerBar and title_view were
        // missing, the message would name headerBar, in the package:id/name form getResourceName
        // produces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
