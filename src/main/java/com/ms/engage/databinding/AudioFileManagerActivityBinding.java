/*
 * Binds audio_file_manager_activity, whose LinearLayout root holds a Toolbar and the app's
 * EmptyRecyclerView. inflate builds the view tree and hands its root to bind. bind resolves
 * audioListView before toolbar and either builds the binding or throws an error naming the first
 * absent id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class AudioFileManagerActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyRecyclerView audioListView;

  @NonNull
  public final Toolbar toolbar;

  private AudioFileManagerActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyRecyclerView audioListView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.audioListView = audioListView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioFileManagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps only its own layout attributes and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioFileManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so root is the layout root and not the parent; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.audio_file_manager_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioFileManagerActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      id = R.id.audioListView;
      EmptyRecyclerView audioListView = ViewBindings.findChildViewById(rootView, id);
      if (audioListView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Both children were found at this point; the root must be a LinearLayout for this cast.
      return new AudioFileManagerActivityBinding((LinearLayout) rootView, audioListView, toolbar);
    }
    // With both views missing, the error names audioListView, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
