/*
 * Binds the view_carousel layout, which provides a CarouselViewPager and a CirclePageIndicator.
 * Unlike bindings that build a single new root, inflate adds the layout's content directly into
 * the given parent and then binds that parent. The parent therefore becomes the root, and both
 * views are looked up beneath it.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.carouselview.CarouselViewPager;
import com.ms.engage.widget.carouselview.CirclePageIndicator;

import java.util.Objects;

public final class ViewCarouselBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CarouselViewPager containerViewPager;

  @NonNull
  public final CirclePageIndicator indicator;

  private ViewCarouselBinding(@NonNull View rootView, @NonNull CarouselViewPager containerViewPager,
      @NonNull CirclePageIndicator indicator) {
    this.rootView = rootView;
    this.containerViewPager = containerViewPager;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent because parent is non-null; its return value is
    // ignored since bind works on parent itself.
    inflater.inflate(R.layout.view_carousel, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCarouselBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // If containerViewPager is missing, indicator is never searched and the message names
    // containerViewPager.
    missingId: {
      id = R.id.containerViewPager;
      CarouselViewPager containerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (containerViewPager == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      return new ViewCarouselBinding(rootView, containerViewPager, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
