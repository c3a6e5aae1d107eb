/*
 * Holds typed references to the views of the reader_activity_photo_viewer layout: a RelativeLayout
 * root, a TextView at id text_title and an MAViewPager at id viewpager. Callers can use either
 * inflate method, and both end in bind, or they can pass an already-inflated root straight to
 * bind. bind looks up each required child by id and throws as soon as one is absent, so a returned
 * instance never holds a null view field.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.MAViewPager;

public final class ReaderActivityPhotoViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final MAViewPager viewpager;

  private ReaderActivityPhotoViewerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textTitle, @NonNull MAViewPager viewpager) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderActivityPhotoViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderActivityPhotoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout root itself rather than the parent,
    // while the parent still supplies matching layout params. Attaching is done by hand only when
    // attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.reader_activity_photo_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderActivityPhotoViewerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a break leaves this block it still holds the
    // id that was not found. For example, a layout that has text_title but lacks viewpager yields
    // a message naming viewpager's resource.
    missingId: {
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      MAViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast expects the layout root to be a RelativeLayout and throws ClassCastException
      // otherwise.
      return new ReaderActivityPhotoViewerBinding((RelativeLayout) rootView, textTitle, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
