/*
 * Wraps the play button layout, a LinearLayout root holding one TextView, in a typed binding. The
 * inflate overloads build the tree, attach it only when asked, and hand it to bind. bind makes the
 * single required lookup and throws naming the id if the view is absent.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class FeaturedImagePlayButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playBtnTextView;

  private FeaturedImagePlayButtonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playBtnTextView) {
    this.rootView = rootView;
    this.playBtnTextView = playBtnTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedImagePlayButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses no parent, so the root is neither attached nor given a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturedImagePlayButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.featured_image_play_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedImagePlayButtonLayoutBinding bind(@NonNull View rootView) {
    // id holds the looked-up view id, reported if that view is missing.
    int id;
    // The block is left early only when playBtnTextView is missing, and id then names it for the
    // error.
    missingId: {
      id = R.id.playBtnTextView;
      TextView playBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (playBtnTextView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a LinearLayout.
      return new FeaturedImagePlayButtonLayoutBinding((LinearLayout) rootView, playBtnTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
