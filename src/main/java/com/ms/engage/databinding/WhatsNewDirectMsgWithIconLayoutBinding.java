/*
 * Binds the whats_new_direct_msg_with_icon_layout tree and exposes an icon text, the
 * updatedmCountIcon text view and the LinearLayout root. Only the two children are looked up by
 * ID. The third field is the root itself, so whatsNewDirctMsgAction and getRoot() return the same
 * object. Callers inflate through an overload or pass an existing tree to bind.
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

public final class WhatsNewDirectMsgWithIconLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextAwesome iconText;

  @NonNull
  public final TextView updatedmCountIcon;

  @NonNull
  public final LinearLayout whatsNewDirctMsgAction;

  private WhatsNewDirectMsgWithIconLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextAwesome iconText, @NonNull TextView updatedmCountIcon,
      @NonNull LinearLayout whatsNewDirctMsgAction) {
    this.rootView = rootView;
    this.iconText = iconText;
    this.updatedmCountIcon = updatedmCountIcon;
    this.whatsNewDirctMsgAction = whatsNewDirctMsgAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsNewDirectMsgWithIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsNewDirectMsgWithIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so the root is what gets bound. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.whats_new_direct_msg_with_icon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsNewDirectMsgWithIconLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; on a break it names the missing view.
    int id;
    missingId: {
      id = R.id.icon_text;
      TextAwesome iconText = ViewBindings.findChildViewById(rootView, id);
      if (iconText == null) {
        break missingId;
      }

      id = R.id.updatedmCountIcon;
      TextView updatedmCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (updatedmCountIcon == null) {
        break missingId;
      }

      // No lookup here: the field is the root cast to LinearLayout, so it cannot be missing. A
      // root of another class throws ClassCastException.
      LinearLayout whatsNewDirctMsgAction = (LinearLayout) rootView;

      return new WhatsNewDirectMsgWithIconLayoutBinding((LinearLayout) rootView, iconText,
          updatedmCountIcon, whatsNewDirctMsgAction);
    }
    // Only icon_text or updatedmCountIcon can be named here, because the root field never triggers
    // a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
