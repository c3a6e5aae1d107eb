/*
 * Wraps the preference_buttonview layout: two buttons and a text view found under a LinearLayout
 * root, plus that root again exposed as widgetFrame. Both inflate methods build the tree and defer
 * to bind. bind runs the ID lookups and either returns the holder or throws an exception naming
 * the first view it could not find.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class PreferenceButtonviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button connectButton;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final TextView syncView;

  @NonNull
  public final LinearLayout widgetFrame;

  private PreferenceButtonviewBinding(@NonNull LinearLayout rootView, @NonNull Button connectButton,
      @NonNull Button logoutButton, @NonNull TextView syncView,
      @NonNull LinearLayout widgetFrame) {
    this.rootView = rootView;
    this.connectButton = connectButton;
    this.logoutButton = logoutButton;
    this.syncView = syncView;
    this.widgetFrame = widgetFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceButtonviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Lookups run in the order connect_button, logout_button, sync_view. Only the first missing ID
    // reaches the exception.
    missingId: {
      id = R.id.connect_button;
      Button connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.logout_button;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.sync_view;
      TextView syncView = ViewBindings.findChildViewById(rootView, id);
      if (syncView == null) {
        break missingId;
      }

      // widgetFrame and getRoot() return the same object. It is taken by cast rather than looked
      // up because the child search used above looks only below rootView, not at rootView itself.
      LinearLayout widgetFrame = (LinearLayout) rootView;

      return new PreferenceButtonviewBinding((LinearLayout) rootView, connectButton, logoutButton,
          syncView, widgetFrame);
    }
    // Reached only through a break, with id holding the failed lookup's ID, which is converted
    // here to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PreferenceButtonviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceButtonviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the root is attached by addView rather
    // than by the inflater.
    View root = inflater.inflate(R.layout.preference_buttonview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
