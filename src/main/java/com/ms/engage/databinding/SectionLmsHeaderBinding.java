/*
 * Binds the LMS section header layout: a RelativeLayout root with a section label and a view-all
 * text view. inflate builds the tree from R.layout.section_lms_header and hands it to bind, which
 * finds sectionLabel then viewAll and returns them with the root, or throws naming the first
 * missing one.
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

public final class SectionLmsHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView sectionLabel;

  @NonNull
  public final TextView viewAll;

  private SectionLmsHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView sectionLabel, @NonNull TextView viewAll) {
    this.rootView = rootView;
    this.sectionLabel = sectionLabel;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionLmsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionLmsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only gives layout params, and when attachToParent is true
    // addView attaches the root and requires parent to be non-null.
    View root = inflater.inflate(R.layout.section_lms_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionLmsHeaderBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id behind so a missing view can be reported by name.
    int id;
    // If sectionLabel is missing, the block breaks with id at R.id.sectionLabel and viewAll is
    // never looked up.
    missingId: {
      id = R.id.sectionLabel;
      TextView sectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (sectionLabel == null) {
        break missingId;
      }

      id = R.id.viewAll;
      TextView viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout.
      return new SectionLmsHeaderBinding((RelativeLayout) rootView, sectionLabel, viewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
