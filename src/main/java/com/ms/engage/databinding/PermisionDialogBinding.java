/*
 * Binds the permision_dialog layout: a CardView root with two TextAwesome icons, a RelativeLayout,
 * two texts and two AppCompatButton views. inflate builds the layout and hands it to bind. bind
 * looks up the seven children in order and returns a binding only when all are present; otherwise
 * it throws with the first missing id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class PermisionDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextAwesome icon1;

  @NonNull
  public final TextAwesome icon2;

  @NonNull
  public final RelativeLayout iconContainer;

  @NonNull
  public final TextView messageTxt;

  @NonNull
  public final AppCompatButton notNow;

  @NonNull
  public final TextView pulse;

  @NonNull
  public final AppCompatButton setting;

  private PermisionDialogBinding(@NonNull CardView rootView, @NonNull TextAwesome icon1,
      @NonNull TextAwesome icon2, @NonNull RelativeLayout iconContainer,
      @NonNull TextView messageTxt, @NonNull AppCompatButton notNow, @NonNull TextView pulse,
      @NonNull AppCompatButton setting) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.iconContainer = iconContainer;
    this.messageTxt = messageTxt;
    this.notNow = notNow;
    this.pulse = pulse;
    this.setting = setting;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PermisionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermisionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; it is added to parent only afterwards, and only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.permision_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermisionDialogBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // id is set before each lookup, so a break carries the id of the first view that was not
    // found.
    missingId: {
      id = R.id.icon1;
      // The generic lookup casts on assignment, so a view of another type under icon1 throws
      // ClassCastException instead of the missing-view message.
      TextAwesome icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      TextAwesome icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon_container;
      RelativeLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.message_txt;
      TextView messageTxt = ViewBindings.findChildViewById(rootView, id);
      if (messageTxt == null) {
        break missingId;
      }

      id = R.id.not_now;
      AppCompatButton notNow = ViewBindings.findChildViewById(rootView, id);
      if (notNow == null) {
        break missingId;
      }

      id = R.id.pulse;
      TextView pulse = ViewBindings.findChildViewById(rootView, id);
      if (pulse == null) {
        break missingId;
      }

      id = R.id.setting;
      AppCompatButton setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      // The CardView cast of the root happens last, after all seven ids were found. Any other root
      // type throws ClassCastException here.
      return new PermisionDialogBinding((CardView) rootView, icon1, icon2, iconContainer,
          messageTxt, notNow, pulse, setting);
    }
    // Reached only through a break. If not_now is missing, the four earlier ids were found, id
    // holds R.id.not_now, and the exception text ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
