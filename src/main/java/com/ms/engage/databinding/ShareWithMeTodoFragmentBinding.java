/*
 * Binds the share_with_me_todo_fragment layout to six typed child references below a LinearLayout
 * root. The inflate overloads create the tree from that layout and pass its root to bind. bind
 * looks up each child by id in a fixed order, throws NullPointerException naming the first id it
 * cannot find, and only then builds the instance. The class only stores references, so showing or
 * hiding the progress, empty and list views is up to callers.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class ShareWithMeTodoFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView emptyTxt;

    /**
     * The empty-state container and its text are bound separately, so callers can change the text
     * without looking it up inside this RelativeLayout.
     */
    @NonNull
    public final RelativeLayout emptyView;

    /**
     * progress and progressLarge are distinct views of different types, a ProgressBar and a
     * LinearLayout, and both are required by bind.
     */
    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final LinearLayout progressLarge;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final EmptyRecyclerView userlist;

    private ShareWithMeTodoFragmentBinding(@NonNull LinearLayout rootLayout,
                                           @NonNull TextView emptyTxt,
                                           @NonNull RelativeLayout emptyView,
                                           @NonNull ProgressBar progress,
                                           @NonNull LinearLayout progressLarge,
                                           @NonNull SwipeRefreshLayout swipeRefreshLayout,
                                           @NonNull EmptyRecyclerView userlist) {
        this.rootLayout = rootLayout; this.emptyTxt = emptyTxt;
        this.emptyView = emptyView; this.progress = progress; this.progressLarge = progressLarge;
        this.swipeRefreshLayout = swipeRefreshLayout; this.userlist = userlist;
    }

    @Override @NonNull public LinearLayout getRoot() { return rootLayout; }

    @NonNull public static ShareWithMeTodoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches the view itself. When attachToParent is true, parent must be
     * non-null, or addView throws NullPointerException.
     */
    @NonNull public static ShareWithMeTodoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.share_with_me_todo_fragment, parent, false);
        if (attachToParent) parent.addView(root); return bind(root);
    }

    /**
     * Ids here mix styles, such as empty_txt next to emptyView. Each lookup uses the exact id, so
     * renaming an id in the layout without changing it here makes bind throw for that view.
     */
    @NonNull public static ShareWithMeTodoFragmentBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.empty_txt; TextView emptyTxtView = ViewBindings.findChildViewById(rootView, id);
        if (emptyTxtView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.emptyView; RelativeLayout emptyViewView = ViewBindings.findChildViewById(rootView, id);
        if (emptyViewView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The assignment casts the found view to ProgressBar, so a view with id progress of
        // another class throws ClassCastException rather than the missing-view message.
        id = R.id.progress; ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
        if (progressView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.progressLarge; LinearLayout progressLargeView = ViewBindings.findChildViewById(rootView, id);
        if (progressLargeView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // This lookup searches all descendants of rootView, so userlist is still found if the
        // layout nests it inside this refresh container.
        id = R.id.swipeRefreshLayout; SwipeRefreshLayout swipeRefreshLayoutView = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefreshLayoutView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.userlist; EmptyRecyclerView userlistView = ViewBindings.findChildViewById(rootView, id);
        if (userlistView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The root cast comes after all six lookups, so a non-LinearLayout root fails with
        // ClassCastException only once every child has been found.
        return new ShareWithMeTodoFragmentBinding((LinearLayout) rootView, emptyTxtView, emptyViewView, progressView, progressLargeView, swipeRefreshLayoutView, userlistView);
    }
}
