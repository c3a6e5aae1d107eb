/*
 * Holds typed references to the views of the activity_review_vote layout so callers can reach them
 * without repeated id lookups. Both inflate overloads end in bind, which searches the tree for
 * seven required ids in a fixed order. It builds the instance only when every one is found;
 * otherwise it throws a NullPointerException naming the first absent id. Every field is final and
 * set once in the private constructor, so a binding refers only to the views of the tree it was
 * built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ms.engage.R;
import com.ms.engage.widget.NonSwipeableViewPager;

public final class ActivityReviewVoteBinding implements ViewBinding {
    /**
     * Kept private and handed out through getRoot, whose RelativeLayout return type narrows the
     * View declared by ViewBinding; the cast in bind is what makes that type hold.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final CollapsingToolbarLayout ctlTabLayout;

    @NonNull
    public final RelativeLayout progressBarView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final NonSwipeableViewPager viewPager;

    private ActivityReviewVoteBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar, @NonNull FrameLayout container, @NonNull CollapsingToolbarLayout ctlTabLayout, @NonNull RelativeLayout progressBarView, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull NonSwipeableViewPager viewPager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.container = container;
        this.ctlTabLayout = ctlTabLayout;
        this.progressBarView = progressBarView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReviewVoteBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached tree: with a null parent the root gets no layout params from a
        // container, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReviewVoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView lets the parent still supply the
        // root's layout params while this method controls attachment; attachToParent true with a
        // null parent makes the addView call throw a NullPointerException.
        View root = inflater.inflate(R.layout.activity_review_vote, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReviewVoteBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        missingId: {
            id = R.id.appBar;
            // findChildViewById searches the descendants of rootView, and its generic result is
            // cast to the local's type, so a view of another class under this id throws
            // ClassCastException instead of breaking out.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.ctlTabLayout;
            CollapsingToolbarLayout ctlTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (ctlTabLayout == null) {
                break missingId;
            }

            id = R.id.progressBarView;
            RelativeLayout progressBarView = ViewBindings.findChildViewById(rootView, id);
            if (progressBarView == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.viewPager;
            NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
            return new ActivityReviewVoteBinding((RelativeLayout) rootView, appBar, container,
                    ctlTabLayout, progressBarView, tabLayout, toolbar, viewPager);
        }
        // Reached only through a break, so id still holds the failed lookup; with both appBar and
        // toolbar absent, for example, the message names appBar, which is checked first, in the
        // package:id/appBar form that getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
