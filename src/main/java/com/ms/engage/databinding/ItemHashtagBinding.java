/*
 * Binds a hashtag item, a LinearLayout root with one text view. The text view is found by id in
 * bind, which both inflate methods also end in.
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

public final class ItemHashtagBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView hashTag;

    private ItemHashtagBinding(@NonNull LinearLayout rootView, @NonNull TextView hashTag) {
        this.rootView = rootView;
        this.hashTag = hashTag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHashtagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHashtagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only lends layout params here. When attachToParent is true, parent must be
        // non-null for the addView below.
        View root = inflater.inflate(R.layout.item_hashtag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHashtagBinding bind(@NonNull View rootView) {
        // id holds the lookup in progress so a missing view can be named in the exception.
        int id;
        // With a single lookup, the only way out of this block is a missing hashTag view, so the
        // message below always names R.id.hashTag.
        missingId: {
            id = R.id.hashTag;
            TextView hashTag = ViewBindings.findChildViewById(rootView, id);
            if (hashTag == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ItemHashtagBinding((LinearLayout) rootView, hashTag);
        }
        // The local String reuses the label's name without a clash, because Java keeps labels and
        // variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
