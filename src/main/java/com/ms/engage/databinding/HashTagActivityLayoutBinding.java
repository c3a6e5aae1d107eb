/*
 * Binds the hash tag screen layout, whose RelativeLayout root holds an app bar, a toolbar, a
 * coordinator layout, a fragment container, a bottom list, two bottom navigation views, a followed
 * hashtag card, a progress overlay and an included compose button layout. Each inflate method
 * builds the view tree and hands its root to bind. bind looks up ten child ids in a fixed order,
 * stops at the first missing one and throws with its resource name, and otherwise builds the
 * object. The included compose layout is not stored as a raw view but wrapped in its own
 * ComposeBtnLayoutBinding, so its inner children are reached through composeLayout.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.ms.engage.R;

public final class HashTagActivityLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final RecyclerView bottomListView;

    /**
     * Found under R.id.bottomNavigation, which is a different id from the CardView held in
     * bottomNavigation1.
     */
    @NonNull
    public final RelativeLayout bottomNavigation;

    /**
     * Holds the view found under R.id.bottom_navigation; the suffix keeps it apart from
     * bottomNavigation, whose id differs only in spelling.
     */
    @NonNull
    public final CardView bottomNavigation1;

    @NonNull
    public final CoordinatorLayout coLayout;

    /**
     * A nested binding rather than a view; its root is the view found under R.id.composeLayout.
     */
    @NonNull
    public final ComposeBtnLayoutBinding composeLayout;

    @NonNull
    public final CardView followedHashtag;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final RelativeLayout mtProgressLarge;

    @NonNull
    public final Toolbar toolbar;

    private HashTagActivityLayoutBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull RecyclerView bottomListView, @NonNull RelativeLayout bottomNavigation,
            @NonNull CardView bottomNavigation1, @NonNull CoordinatorLayout coLayout,
            @NonNull ComposeBtnLayoutBinding composeLayout, @NonNull CardView followedHashtag,
            @NonNull FrameLayout fragmentContainer, @NonNull RelativeLayout mtProgressLarge,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.bottomListView = bottomListView;
        this.bottomNavigation = bottomNavigation;
        this.bottomNavigation1 = bottomNavigation1;
        this.coLayout = coLayout;
        this.composeLayout = composeLayout;
        this.followedHashtag = followedHashtag;
        this.fragmentContainer = fragmentContainer;
        this.mtProgressLarge = mtProgressLarge;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HashTagActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HashTagActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the inflater from attaching; the manual addView below needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.hash_tag_activity_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HashTagActivityLayoutBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to report the id that was not found.
        int  id;
        missingId: {
            // Each step overwrites id before searching, so on a break id names the view that was
            // missing; a layout without co_layout, for example, passes appBar through
            // bottom_navigation and then reports co_layout.
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.bottomListView;
            RecyclerView bottomListView = ViewBindings.findChildViewById(rootView, id);
            if (bottomListView == null) {
                break missingId;
            }

            id = R.id.bottomNavigation;
            RelativeLayout bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }

            id = R.id.bottom_navigation;
            CardView bottomNavigation1 = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation1 == null) {
                break missingId;
            }

            id = R.id.co_layout;
            CoordinatorLayout coLayout = ViewBindings.findChildViewById(rootView, id);
            if (coLayout == null) {
                break missingId;
            }

            id = R.id.composeLayout;
            // Typed as a plain View because only its binding is kept; the view is passed to
            // ComposeBtnLayoutBinding.bind and the result is what the field stores.
            View composeLayout = ViewBindings.findChildViewById(rootView, id);
            if (composeLayout == null) {
                break missingId;
            }
            // If the nested bind throws, that exception leaves this method before followedHashtag
            // and the later ids are looked up.
            ComposeBtnLayoutBinding binding_composeLayout = ComposeBtnLayoutBinding.bind(composeLayout);

            id = R.id.followedHashtag;
            CardView followedHashtag = ViewBindings.findChildViewById(rootView, id);
            if (followedHashtag == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.mt_progress_large;
            RelativeLayout mtProgressLarge = ViewBindings.findChildViewById(rootView, id);
            if (mtProgressLarge == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after all ten lookups succeed, so a root of
            // another type fails with ClassCastException instead of the missing-view message.
            return new HashTagActivityLayoutBinding((RelativeLayout) rootView, appBar, bottomListView,
                    bottomNavigation, bottomNavigation1, coLayout, binding_composeLayout, followedHashtag,
                    fragmentContainer, mtProgressLarge, toolbar);
        }
        // id is the last id assigned before the break, converted to its package:id/entry name for
        // the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
