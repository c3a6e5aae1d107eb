/*
 * Inflates or wraps the dialog_generate_feed_setting layout and exposes its root LinearLayout plus
 * four required child views as final fields. Both inflate overloads end in bind, which looks up
 * each child by resource id. If any child is absent, bind fails fast with that id's resource name.
 * Otherwise it builds the binding through the private constructor, so every field of an instance
 * is non-null.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class DialogGenerateFeedSettingBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, as the ViewBinding interface requires. bind casts
     * the given view to LinearLayout, so a layout whose root is another type fails there with a
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView dialogCancelBtn;

    @NonNull
    public final TextView dialogInviteBtn;

    @NonNull
    public final SwitchCompat generateFeedSwitch;

    @NonNull
    public final TextView title;

    private DialogGenerateFeedSettingBinding(@NonNull LinearLayout rootView,
            @NonNull TextView dialogCancelBtn, @NonNull TextView dialogInviteBtn,
            @NonNull SwitchCompat generateFeedSwitch, @NonNull TextView title) {
        this.rootView = rootView;
        this.dialogCancelBtn = dialogCancelBtn;
        this.dialogInviteBtn = dialogInviteBtn;
        this.generateFeedSwitch = generateFeedSwitch;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGenerateFeedSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGenerateFeedSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attaching turned off, so that parent only supplies layout parameters.
        // Attaching is done separately below, which keeps bind receiving the inflated root rather
        // than the parent.
        View root = inflater.inflate(R.layout.dialog_generate_feed_setting, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGenerateFeedSettingBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so breaking out of this labeled block leaves
        // id holding the first missing view. For example, if the switch is absent, id equals
        // R.id.generate_feed_switch, and the two button lookups have already succeeded.
        missingId: {
            id = R.id.dialog_cancel_btn;
            TextView dialogCancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (dialogCancelBtn == null) {
                break missingId;
            }

            id = R.id.dialog_invite_btn;
            TextView dialogInviteBtn = ViewBindings.findChildViewById(rootView, id);
            if (dialogInviteBtn == null) {
                break missingId;
            }

            id = R.id.generate_feed_switch;
            SwitchCompat generateFeedSwitch = ViewBindings.findChildViewById(rootView, id);
            if (generateFeedSwitch == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new DialogGenerateFeedSettingBinding((LinearLayout) rootView, dialogCancelBtn,
                    dialogInviteBtn, generateFeedSwitch, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
