/*
 * Binds the views of the custom_status_list_footer resource to typed fields: two text views for
 * clearing and creating a status, and four divider images. The inflate overloads inflate the
 * resource and delegate to bind, which checks the six required children in declaration order and
 * nests one check inside the next. A missing child ends the chain with an exception naming it, so
 * a successful bind always yields a binding with all six views present.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class CustomStatusListFooterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView clearStatus;

    @NonNull
    public final ImageView divider2;

    @NonNull
    public final ImageView divider3;

    @NonNull
    public final ImageView divider4;

    @NonNull
    public final ImageView divider5;

    @NonNull
    public final TextView newStatus;

    /**
     * The constructor is private, so instances come only from bind, after every view has been
     * found.
     */
    private CustomStatusListFooterBinding(@NonNull final RelativeLayout rootView,
            @NonNull final TextView clearStatus, @NonNull final ImageView divider2,
            @NonNull final ImageView divider3, @NonNull final ImageView divider4,
            @NonNull final ImageView divider5, @NonNull final TextView newStatus) {
        this.rootView = rootView;
        this.clearStatus = clearStatus;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.newStatus = newStatus;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomStatusListFooterBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates without a parent, so the root is returned detached and without layout params
        // from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomStatusListFooterBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The inflater never attaches the view here. When attachToParent is true, addView adds the
        // view once, after the inflater has applied the parent's layout params.
        final View view = inflater.inflate(R.layout.custom_status_list_footer, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CustomStatusListFooterBinding bind(@NonNull final View rootView) {
        // Each lookup first overwrites id, so the exception at the end names whichever child was
        // checked last. For example, if clear_status and divider2 through divider4 are found but
        // divider5 is not, id is R.id.divider5 when the chain exits.
        int id = R.id.clear_status;
        final TextView clearStatus = ViewBindings.findChildViewById(rootView, id);
        if (clearStatus != null) {
            // Dividers 2 to 5 are each looked up by their own id; no divider1 is bound in this
            // layout.
            id = R.id.divider2;
            final ImageView divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 != null) {
                id = R.id.divider3;
                final ImageView divider3 = ViewBindings.findChildViewById(rootView, id);
                if (divider3 != null) {
                    id = R.id.divider4;
                    final ImageView divider4 = ViewBindings.findChildViewById(rootView, id);
                    if (divider4 != null) {
                        id = R.id.divider5;
                        final ImageView divider5 = ViewBindings.findChildViewById(rootView, id);
                        if (divider5 != null) {
                            id = R.id.new_status;
                            final TextView newStatus = ViewBindings.findChildViewById(rootView, id);
                            if (newStatus != null) {
                                // The cast assumes the footer root is a RelativeLayout and throws
                                // ClassCastException if it is not.
                                return new CustomStatusListFooterBinding((RelativeLayout) rootView, clearStatus,
                                        divider2, divider3, divider4, divider5, newStatus);
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when some lookup returned null. A successful path returns from
        // inside the innermost branch.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
