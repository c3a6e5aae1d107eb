/*
 * Binds the colleauge_learn layout: a LinearLayout root holding a FrameLayout container, an
 * included tab strip and a NonSwipeableViewPager. bind finds each by id and passes the include's
 * root to TabLayoutBinding.bind, keeping that nested binding instead of the view. It builds the
 * instance only when all three are present, else throws a NullPointerException naming the first
 * missing id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.NonSwipeableViewPager;

public final class ColleaugeLearnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Holds the nested binding made from the view under id tabLayout, not the view itself.
   */
  @NonNull
  public final TabLayoutBinding tabLayout;

  @NonNull
  public final NonSwipeableViewPager viewPager;

  private ColleaugeLearnBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull TabLayoutBinding tabLayout, @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColleaugeLearnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColleaugeLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.colleauge_learn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColleaugeLearnBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // Typed as a plain View and handed to TabLayoutBinding.bind below, which supplies the typed
      // access.
      View tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      // Runs before viewPager is looked up, so if this call throws, a missing viewPager is never
      // reported.
      TabLayoutBinding binding_tabLayout = TabLayoutBinding.bind(tabLayout);

      id = R.id.viewPager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ColleaugeLearnBinding((LinearLayout) rootView, container, binding_tabLayout,
          viewPager);
    }
    // The message uses the full resource name of whichever id was last assigned before the break,
    // e.g. tabLayout when only container was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
