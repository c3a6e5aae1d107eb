/*
 * Binds the RelativeLayout root of add_transcript_activity to a toolbar, a frame container, a
 * button row and two text views held as typed fields. The inflate overloads create the tree and
 * delegate to bind. bind checks the five children in a fixed order, so one instance always has all
 * of them or none is created. getRoot returns the same RelativeLayout that bind cast, so adding it
 * to a window shows every bound child.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class AddTranscriptActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView generateBtn;

  @NonNull
  public final TextView rightArrow;

  @NonNull
  public final Toolbar toolBar;

  private AddTranscriptActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnLayout, @NonNull FrameLayout container,
      @NonNull TextView generateBtn, @NonNull TextView rightArrow, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.container = container;
    this.generateBtn = generateBtn;
    this.rightArrow = rightArrow;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTranscriptActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached so that parent only lends layout parameters; attaching happens
   * afterwards through addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static AddTranscriptActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_transcript_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTranscriptActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Lookup order is btnLayout, container, generate_btn, right_arrow, toolBar; with container and
    // toolBar both missing, the exception names container only. A child whose class differs from
    // the declared field type fails at its assignment with ClassCastException rather than being
    // reported as missing.
    missingId: {
      id = R.id.btnLayout;
      RelativeLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.generate_btn;
      TextView generateBtn = ViewBindings.findChildViewById(rootView, id);
      if (generateBtn == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      TextView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type surfaces only once all five children have
      // been found.
      return new AddTranscriptActivityBinding((RelativeLayout) rootView, btnLayout, container,
          generateBtn, rightArrow, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
