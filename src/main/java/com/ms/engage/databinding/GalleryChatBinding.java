/*
 * Binds the gallery_chat layout, a LinearLayout root holding a TextView, a GridView and a Toolbar.
 * inflate builds the tree and passes it to bind. bind looks up the three IDs in order and either
 * returns the binding or throws an exception that names the first missing one.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class GalleryChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final GridView gridGallery;

  @NonNull
  public final Toolbar headerBar;

  private GalleryChatBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyText,
      @NonNull GridView gridGallery, @NonNull Toolbar headerBar) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.gridGallery = gridGallery;
    this.headerBar = headerBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here because attachToRoot is false. Attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.gallery_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryChatBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Each break skips the remaining lookups. For example, if gridGallery is absent, headerBar is
    // never searched for, and id stays R.id.gridGallery for the error message.
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.gridGallery;
      GridView gridGallery = ViewBindings.findChildViewById(rootView, id);
      if (gridGallery == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      // Casting assumes a LinearLayout root; any other root type throws ClassCastException rather
      // than the missing-view error.
      return new GalleryChatBinding((LinearLayout) rootView, emptyText, gridGallery, headerBar);
    }
    // The numeric id is turned into its resource name only on this failure path, so the message
    // shows the entry name of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
