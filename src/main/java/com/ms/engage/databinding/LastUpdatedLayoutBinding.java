/*
 * Binds the last-updated layout, whose LinearLayout root holds one required TextView. inflate
 * builds the view tree and passes its root to bind. bind requires that single child and wraps it
 * together with the root in a new instance. If the child is missing, bind throws a
 * NullPointerException carrying the id's resource name.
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
 * ViewBinding for {@link com.ms.engage.R.layout#last_updated_layout}.
 */
public final class LastUpdatedLayoutBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView lastUpdatedTimeView;

    private LastUpdatedLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView lastUpdatedTimeView) {
        this.rootView = rootView;
        this.lastUpdatedTimeView = lastUpdatedTimeView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LastUpdatedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: with no parent, the root comes back detached and without
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LastUpdatedLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.last_updated_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LastUpdatedLayoutBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            // There is only one lookup, so a failure here always reports last_updated_time_view.
            id = R.id.last_updated_time_view;
            TextView lastUpdatedTimeView = ViewBindings.findChildViewById(rootView, id);
            if (lastUpdatedTimeView == null) {
                break missingId;
            }

            // The cast to LinearLayout happens only after the child is found; a root of another
            // type throws ClassCastException.
            return new LastUpdatedLayoutBinding((LinearLayout) rootView, lastUpdatedTimeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
