/*
 * Gives typed access to the seven children of the intro_layout screen under a RelativeLayout root.
 * These are the paging view, its indicator and button containers, and the skip, next and done
 * buttons. inflate builds the tree and hands the root to bind. bind resolves each child by id in a
 * fixed order and either returns the filled holder or throws a NullPointerException that names the
 * first id not found.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.AppIntroViewPager;

public final class IntroLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final FrameLayout btnContainer;

  @NonNull
  public final Button done;

  @NonNull
  public final FrameLayout indicatorContainer;

  @NonNull
  public final Button next;

  @NonNull
  public final Button skip;

  @NonNull
  public final AppIntroViewPager viewPager;

  /**
   * The constructor is private, so instances come only from bind, after every child has been
   * checked as non-null.
   */
  private IntroLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottom,
      @NonNull FrameLayout btnContainer, @NonNull Button done,
      @NonNull FrameLayout indicatorContainer, @NonNull Button next, @NonNull Button skip,
      @NonNull AppIntroViewPager viewPager) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnContainer = btnContainer;
    this.done = done;
    this.indicatorContainer = indicatorContainer;
    this.next = next;
    this.skip = skip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is given, but the view is attached only by the
    // addView below. With attachToParent true and a null parent, that call throws.
    View root = inflater.inflate(R.layout.intro_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroLayoutBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    // The lookups run in declaration order and break at the first miss. If both done and skip are
    // absent, only done is reported.
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_container;
      FrameLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.done;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      FrameLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.skip;
      Button skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // findChildViewById is generic, so a child with this id but a class other than
      // AppIntroViewPager fails with ClassCastException on this assignment, not with the message
      // below.
      AppIntroViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must really be a RelativeLayout, or this cast throws after every child was found.
      return new IntroLayoutBinding((RelativeLayout) rootView, bottom, btnContainer, done,
          indicatorContainer, next, skip, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
