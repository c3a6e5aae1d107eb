/*
 * Binds the whats_new_with_update_icon_layout tree: two count text views, a whats_new_icon
 * TextAwesome, and the LinearLayout root exposed again as whatsNewAction. bind finds the children
 * by ID in a fixed order, casts the root, and builds the object only when all are present. Both
 * inflate overloads end in bind.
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
import com.ms.engage.widget.TextAwesome;

public final class WhatsNewWithUpdateIconLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView updateChatCountIcon;

  @NonNull
  public final TextView updateCountIcon;

  @NonNull
  public final LinearLayout whatsNewAction;

  @NonNull
  public final TextAwesome whatsNewIcon;

  private WhatsNewWithUpdateIconLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView updateChatCountIcon, @NonNull TextView updateCountIcon,
      @NonNull LinearLayout whatsNewAction, @NonNull TextAwesome whatsNewIcon) {
    this.rootView = rootView;
    this.updateChatCountIcon = updateChatCountIcon;
    this.updateCountIcon = updateCountIcon;
    this.whatsNewAction = whatsNewAction;
    this.whatsNewIcon = whatsNewIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsNewWithUpdateIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsNewWithUpdateIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so the root is what gets bound. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.whats_new_with_update_icon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsNewWithUpdateIconLayoutBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so a break reports the first child not found.
    int id;
    missingId: {
      // updateChatCountIcon is checked before updateCountIcon. If both are missing, the error
      // names updateChatCountIcon.
      id = R.id.updateChatCountIcon;
      TextView updateChatCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (updateChatCountIcon == null) {
        break missingId;
      }

      id = R.id.updateCountIcon;
      TextView updateCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (updateCountIcon == null) {
        break missingId;
      }

      // The field is the root itself, so it always equals getRoot(). A root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout whatsNewAction = (LinearLayout) rootView;

      // This is the same whats_new_icon ID constant that WhatsNewWithChatIconLayoutBinding looks
      // up.
      id = R.id.whats_new_icon;
      TextAwesome whatsNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewIcon == null) {
        break missingId;
      }

      return new WhatsNewWithUpdateIconLayoutBinding((LinearLayout) rootView, updateChatCountIcon,
          updateCountIcon, whatsNewAction, whatsNewIcon);
    }
    // Turns the failing ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
