/*
 * Binds the kid edit layout: a RelativeLayout root whose six required children are found by id and
 * kept in public final fields. Those children are two TextAwesome views, two LinearLayouts, a
 * SwitchCompat and a TextView. inflate loads the layout, optionally attaches it, then delegates to
 * bind. bind checks the ids in declaration order and constructs the binding only when all six are
 * found. No field aliases the root, so only getRoot returns it.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

/**
 * ViewBinding for {@link com.ms.engage.R.layout#kid_edit_layout}.
 */
public final class KidEditLayoutBinding implements ViewBinding {

    /**
     * Typed as RelativeLayout so getRoot can return it with that type and callers need no cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextAwesome addKid;

    @NonNull
    public final TextAwesome infoIcon;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final SwitchCompat isPrivate;

    @NonNull
    public final LinearLayout kidChildView;

    @NonNull
    public final TextView label;

    /**
     * Private, so instances come only from bind, which has already confirmed that every argument
     * is non-null.
     */
    private KidEditLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextAwesome addKid,
            @NonNull TextAwesome infoIcon, @NonNull LinearLayout infoLayout,
            @NonNull SwitchCompat isPrivate, @NonNull LinearLayout kidChildView,
            @NonNull TextView label) {
        this.rootView = rootView;
        this.addKid = addKid;
        this.infoIcon = infoIcon;
        this.infoLayout = infoLayout;
        this.isPrivate = isPrivate;
        this.kidChildView = kidChildView;
        this.label = label;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KidEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KidEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching happens afterwards, so bind receives
        // the layout root rather than the parent.
        View root = inflater.inflate(R.layout.kid_edit_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KidEditLayoutBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            // Lookups run in the order below, so when several children are missing the exception
            // names only the first one reached. For example, with both add_kid and label absent it
            // reports add_kid.
            id = R.id.add_kid;
            TextAwesome addKid = ViewBindings.findChildViewById(rootView, id);
            if (addKid == null) {
                break missingId;
            }

            id = R.id.infoIcon;
            TextAwesome infoIcon = ViewBindings.findChildViewById(rootView, id);
            if (infoIcon == null) {
                break missingId;
            }

            id = R.id.info_layout;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.isPrivate;
            // findChildViewById returns the view cast to the declared type. A view with this id
            // but of another class fails with ClassCastException at this assignment, not through
            // the null path.
            SwitchCompat isPrivate = ViewBindings.findChildViewById(rootView, id);
            if (isPrivate == null) {
                break missingId;
            }

            id = R.id.kid_child_view;
            LinearLayout kidChildView = ViewBindings.findChildViewById(rootView, id);
            if (kidChildView == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a RelativeLayout; any other type
            // throws ClassCastException here, after all children were found.
            return new KidEditLayoutBinding((RelativeLayout) rootView, addKid, infoIcon, infoLayout,
                    isPrivate, kidChildView, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
