/*
 * Binds the views of the custom_status_list_layout resource to typed fields: an emoji text, a
 * new-status row, a right-side text, a status text and a swipe-menu recycler. The inflate
 * overloads inflate the resource and pass the root to bind, which resolves the five required
 * children in order. A missing child stops bind with an exception naming that child's id, so a
 * built binding never holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.SwipeMenuRecyclerView;

public final class CustomStatusListLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView emojiIcon;

    @NonNull
    public final RelativeLayout newStatus;

    @NonNull
    public final TextView rightIcon;

    /**
     * This holds the root LinearLayout itself; bind passes the same object as rootView and as
     * statusListLayout.
     */
    @NonNull
    public final LinearLayout statusListLayout;

    @NonNull
    public final SwipeMenuRecyclerView statusRecycler;

    @NonNull
    public final TextView statusTxt;

    private CustomStatusListLayoutBinding(@NonNull final LinearLayout rootView,
            @NonNull final TextView emojiIcon, @NonNull final RelativeLayout newStatus,
            @NonNull final TextView rightIcon, @NonNull final LinearLayout statusListLayout,
            @NonNull final SwipeMenuRecyclerView statusRecycler, @NonNull final TextView statusTxt) {
        this.rootView = rootView;
        this.emojiIcon = emojiIcon;
        this.newStatus = newStatus;
        this.rightIcon = rightIcon;
        this.statusListLayout = statusListLayout;
        this.statusRecycler = statusRecycler;
        this.statusTxt = statusTxt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomStatusListLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates detached, with no parent; the caller must attach getRoot() where it belongs.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomStatusListLayoutBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent only guides layout params, because attach is false here. The optional addView
        // below does the attaching so the view is never added twice.
        final View view = inflater.inflate(R.layout.custom_status_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CustomStatusListLayoutBinding bind(@NonNull final View rootView) {
        // The checks run in the order emojiIcon, newStatus, rightIcon, statusRecycler, statusTxt.
        // For example, if rightIcon is absent, the loop stops there with id equal to
        // R.id.rightIcon, and statusRecycler is never searched.
        int id = R.id.emojiIcon;
        final TextView emojiIcon = ViewBindings.findChildViewById(rootView, id);
        if (emojiIcon != null) {
            id = R.id.newStatus;
            // newStatus is bound as a RelativeLayout, so the layout must use that type for this
            // id, not a text view.
            final RelativeLayout newStatus = ViewBindings.findChildViewById(rootView, id);
            if (newStatus != null) {
                id = R.id.rightIcon;
                final TextView rightIcon = ViewBindings.findChildViewById(rootView, id);
                if (rightIcon != null) {
                    // The root is cast to LinearLayout only after the first three views are found.
                    // A root of another type therefore fails here with ClassCastException, but
                    // only once those three lookups succeed.
                    final LinearLayout statusListLayout = (LinearLayout) rootView;
                    id = R.id.statusRecycler;
                    final SwipeMenuRecyclerView statusRecycler = ViewBindings.findChildViewById(rootView, id);
                    if (statusRecycler != null) {
                        id = R.id.statusTxt;
                        final TextView statusTxt = ViewBindings.findChildViewById(rootView, id);
                        if (statusTxt != null) {
                            return new CustomStatusListLayoutBinding((LinearLayout) rootView, emojiIcon, newStatus,
                                    rightIcon, statusListLayout, statusRecycler, statusTxt);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
