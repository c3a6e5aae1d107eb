/*
 * Wraps a login dialog layout rooted at a CardView, exposing a host label, username and password
 * input layouts, and sign-in and cancel text views. Callers inflate it, with or without a parent,
 * and inflate passes the root to bind, which resolves all five children by id before building the
 * holder. A missing child causes a NullPointerException naming the first absent id, so a partial
 * binding is never returned.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.ms.engage.R;

public final class LoginDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView host;

    @NonNull
    public final TextInputLayout pwdText;

    @NonNull
    public final TextView signIn;

    @NonNull
    public final TextInputLayout usernameText;

    private LoginDialogLayoutBinding(@NonNull CardView rootView, @NonNull TextView cancel,
            @NonNull TextView host, @NonNull TextInputLayout pwdText, @NonNull TextView signIn,
            @NonNull TextInputLayout usernameText) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.host = host;
        this.pwdText = pwdText;
        this.signIn = signIn;
        this.usernameText = usernameText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching; the caller adds
        // getRoot() to a window or container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always returns the dialog's own root because false is passed; a true
        // attachToParent then adds it by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.login_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginDialogLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with id holding the first view that could not be found.
        int id;
        // Lookups run in the order cancel, host, pwdText, signIn, usernameText. Example: if only
        // usernameText is absent, the first four lookups succeed and the break leaves id equal to
        // R.id.usernameText.
        missingId: {
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.host;
            TextView host = ViewBindings.findChildViewById(rootView, id);
            if (host == null) {
                break missingId;
            }

            id = R.id.pwdText;
            TextInputLayout pwdText = ViewBindings.findChildViewById(rootView, id);
            if (pwdText == null) {
                break missingId;
            }

            id = R.id.signIn;
            TextView signIn = ViewBindings.findChildViewById(rootView, id);
            if (signIn == null) {
                break missingId;
            }

            id = R.id.usernameText;
            TextInputLayout usernameText = ViewBindings.findChildViewById(rootView, id);
            if (usernameText == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup, so a root that is not a CardView
            // surfaces as ClassCastException only once all five children were found.
            return new LoginDialogLayoutBinding((CardView) rootView, cancel, host, pwdText, signIn,
                    usernameText);
        }
        // The message uses the full resource name from getResourceName, not the numeric id, so the
        // missing view can be identified from the log.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
