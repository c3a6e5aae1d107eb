/*
 * Wraps the inflated join footer layout so callers reach its three TextViews through typed final
 * fields instead of repeated lookups. Both inflate overloads load the layout and hand its root to
 * bind; a view that is already inflated can go straight to bind. bind looks up each child by id in
 * a fixed order and builds the instance only when all are found. Otherwise it stops at the first
 * absent id and throws a NullPointerException naming it. teamJoinLayout is never looked up: it is
 * the root view itself, so it and getRoot refer to the same object.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

/**
 * ViewBinding for {@link com.ms.engage.R.layout#join_footer_layout}.
 */
public final class JoinFooterLayoutBinding implements ViewBinding {

    /**
     * Root of the inflated tree, returned by getRoot; bind casts the incoming view to LinearLayout
     * to fill it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView joinBtn;

    @NonNull
    public final TextView joinSummary;

    @NonNull
    public final TextView joinTxt;

    /**
     * Same object as rootView: bind assigns the cast root here rather than finding a child by id.
     */
    @NonNull
    public final LinearLayout teamJoinLayout;

    private JoinFooterLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView joinBtn, @NonNull TextView joinSummary, @NonNull TextView joinTxt,
            @NonNull LinearLayout teamJoinLayout) {
        this.rootView = rootView;
        this.joinBtn = joinBtn;
        this.joinSummary = joinSummary;
        this.joinTxt = joinTxt;
        this.teamJoinLayout = teamJoinLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JoinFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the returned root has no parent-derived layout params
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JoinFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false still lets parent supply layout params for the root, and keeps the
        // layout root, not the parent, as the view passed to bind. When attachToParent is true,
        // parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.join_footer_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JoinFooterLayoutBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.join_btn;
            TextView joinBtn = ViewBindings.findChildViewById(rootView, id);
            if (joinBtn == null) {
                break missingId;
            }

            id = R.id.joinSummary;
            TextView joinSummary = ViewBindings.findChildViewById(rootView, id);
            if (joinSummary == null) {
                break missingId;
            }

            id = R.id.join_txt;
            TextView joinTxt = ViewBindings.findChildViewById(rootView, id);
            if (joinTxt == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's top element is not a LinearLayout; this
            // only happens after all three children were found.
            LinearLayout teamJoinLayout = (LinearLayout) rootView;

            return new JoinFooterLayoutBinding((LinearLayout) rootView, joinBtn, joinSummary,
                    joinTxt, teamJoinLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
