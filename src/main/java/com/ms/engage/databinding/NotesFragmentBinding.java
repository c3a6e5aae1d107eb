/*
 * Holds typed references to the notes_fragment layout: a RelativeLayout root with a swipe-menu
 * recycler, a swipe-refresh layout, an offline empty-list panel with image and text, and an
 * included progress view. bind resolves the direct views by ID and wraps the included progress
 * view in its own NoteProgressViewBinding, so callers reach its children through progressBar. Both
 * inflate overloads build the tree and then go through bind.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.SwipeMenuRecyclerView;

public final class NotesFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeMenuRecyclerView noteRecycler;

  @NonNull
  public final ImageView offlineEmptyImgView;

  @NonNull
  public final RelativeLayout offlineEmptyListLayout;

  @NonNull
  public final TextView offlineEmptyTextView;

  /**
   * A nested binding rather than a single view, because progressBar is the root of an included
   * layout.
   */
  @NonNull
  public final NoteProgressViewBinding progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private NotesFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeMenuRecyclerView noteRecycler, @NonNull ImageView offlineEmptyImgView,
      @NonNull RelativeLayout offlineEmptyListLayout, @NonNull TextView offlineEmptyTextView,
      @NonNull NoteProgressViewBinding progressBar, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.noteRecycler = noteRecycler;
    this.offlineEmptyImgView = offlineEmptyImgView;
    this.offlineEmptyListLayout = offlineEmptyListLayout;
    this.offlineEmptyTextView = offlineEmptyTextView;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it supply layout parameters; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.notes_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.noteRecycler;
      SwipeMenuRecyclerView noteRecycler = ViewBindings.findChildViewById(rootView, id);
      if (noteRecycler == null) {
        break missingId;
      }

      id = R.id.offline_empty_img_view;
      ImageView offlineEmptyImgView = ViewBindings.findChildViewById(rootView, id);
      if (offlineEmptyImgView == null) {
        break missingId;
      }

      id = R.id.offline_empty_list_layout;
      RelativeLayout offlineEmptyListLayout = ViewBindings.findChildViewById(rootView, id);
      if (offlineEmptyListLayout == null) {
        break missingId;
      }

      id = R.id.offline_empty_text_view;
      TextView offlineEmptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (offlineEmptyTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Looked up as a plain View because only NoteProgressViewBinding.bind knows the included
      // layout's root type and children.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Any exception from the nested bind escapes here, before swipeRefreshLayout is checked, so
      // it is not turned into this method's own missing-ID message.
      NoteProgressViewBinding binding_progressBar = NoteProgressViewBinding.bind(progressBar);

      id = R.id.swipeRefreshLayout;
      // Here the swipe-refresh layout is a child of the root, so it is searched for, unlike in
      // NoteWebViewBinding, where the root itself is cast.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new NotesFragmentBinding((RelativeLayout) rootView, noteRecycler, offlineEmptyImgView,
          offlineEmptyListLayout, offlineEmptyTextView, binding_progressBar, swipeRefreshLayout);
    }
    // For example, if noteRecycler is present but offline_empty_img_view is not, id is
    // R.id.offline_empty_img_view and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
