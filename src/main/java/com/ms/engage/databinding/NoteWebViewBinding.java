/*
 * Holds typed references to the note_web_view layout, whose root is a SwipeRefreshLayout
 * containing a bottom view, a progress bar and two nested web views of different widget types.
 * Inflation always goes through bind, which resolves the four children by ID and reuses the root
 * as the swipeRefreshLayout field, so getRoot and that field return the same object.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.NestedWebView;
import com.ms.engage.widget.NestedWebViewForNote;

public final class NoteWebViewBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final NestedWebView learnCourseWebView;

  @NonNull
  public final ProgressBar progressBarView;

  /**
   * Refers to the same object as rootView, because bind fills both from the root view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final NestedWebViewForNote webView;

  private NoteWebViewBinding(@NonNull SwipeRefreshLayout rootView, @NonNull View bottomView,
      @NonNull NestedWebView learnCourseWebView, @NonNull ProgressBar progressBarView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull NestedWebViewForNote webView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.learnCourseWebView = learnCourseWebView;
    this.progressBarView = progressBarView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it supply layout parameters; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.note_web_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteWebViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup breaks out of this block with id set to the child that was missing.
    missingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.learnCourseWebView;
      NestedWebView learnCourseWebView = ViewBindings.findChildViewById(rootView, id);
      if (learnCourseWebView == null) {
        break missingId;
      }

      id = R.id.progressBar_view;
      ProgressBar progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }

      // The root is itself the swipe-refresh layout, so it is cast rather than searched for among
      // the children; a root of another type throws ClassCastException here, before webView is
      // even checked.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.webView;
      // The web view must be a NestedWebViewForNote, unlike learnCourseWebView, which is a
      // NestedWebView.
      NestedWebViewForNote webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new NoteWebViewBinding((SwipeRefreshLayout) rootView, bottomView, learnCourseWebView,
          progressBarView, swipeRefreshLayout, webView);
    }
    // For example, if only webView is missing, id is R.id.webView when the block is left, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
