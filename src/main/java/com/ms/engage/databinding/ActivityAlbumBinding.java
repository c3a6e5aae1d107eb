/*
 * Holds typed references to the views of the album layout, where the root itself is one of the
 * bound fields. Inflation funnels into bind, which uses the root as activityAlbum and looks up the
 * remaining four views in field order. It returns a holder only when all of them are found and
 * otherwise throws with the first missing ID.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class ActivityAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityAlbum;

  @NonNull
  public final EmptyRecyclerView albumList;

  @NonNull
  public final RelativeLayout emptyListTxt;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final TextView text;

  private ActivityAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityAlbum, @NonNull EmptyRecyclerView albumList,
      @NonNull RelativeLayout emptyListTxt, @NonNull Toolbar headerBar,
      @NonNull RelativeLayout progressBar, @NonNull TextView text) {
    this.rootView = rootView;
    this.activityAlbum = activityAlbum;
    this.albumList = albumList;
    this.emptyListTxt = emptyListTxt;
    this.headerBar = headerBar;
    this.progressBar = progressBar;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout root; when attachToParent is true, parent
    // must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is used rather than a looked-up child, so this entry cannot fail;
      // activityAlbum and getRoot return the same object, and the cast throws ClassCastException
      // if the root is not a RelativeLayout.
      RelativeLayout activityAlbum = (RelativeLayout) rootView;

      id = R.id.albumList;
      EmptyRecyclerView albumList = ViewBindings.findChildViewById(rootView, id);
      if (albumList == null) {
        break missingId;
      }

      id = R.id.empty_list_txt;
      RelativeLayout emptyListTxt = ViewBindings.findChildViewById(rootView, id);
      if (emptyListTxt == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView appears twice because it fills both the private root and the activityAlbum field.
      return new ActivityAlbumBinding((RelativeLayout) rootView, activityAlbum, albumList,
          emptyListTxt, headerBar, progressBar, text);
    }
    // Reached only by a break, with id still holding the ID of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
