/*
 * Binds the slide_date_time_picker layout: a LinearLayout root holding a TabLayout, a
 * CustomViewPager, ok, clear and cancel buttons, and three divider views. The inflate overloads
 * create the tree and pass it to bind, which looks up all eight children by id in a fixed order.
 * The binding is built only after every lookup succeeds, so every public field is non-null. The
 * first missing id instead ends in a NullPointerException naming it.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.ms.engage.R;
import com.ms.engage.datetimepicker.CustomViewPager;

public final class SlideDateTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three divider fields are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View buttonHorizontalDivider;

  @NonNull
  public final View buttonVerticalDivider1;

  @NonNull
  public final View buttonVerticalDivider2;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TabLayout slidingTabLayout;

  @NonNull
  public final CustomViewPager viewPager;

  private SlideDateTimePickerBinding(@NonNull LinearLayout rootView,
      @NonNull View buttonHorizontalDivider, @NonNull View buttonVerticalDivider1,
      @NonNull View buttonVerticalDivider2, @NonNull Button cancelButton,
      @NonNull Button clearButton, @NonNull Button okButton, @NonNull TabLayout slidingTabLayout,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.buttonHorizontalDivider = buttonHorizontalDivider;
    this.buttonVerticalDivider1 = buttonVerticalDivider1;
    this.buttonVerticalDivider2 = buttonVerticalDivider2;
    this.cancelButton = cancelButton;
    this.clearButton = clearButton;
    this.okButton = okButton;
    this.slidingTabLayout = slidingTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideDateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideDateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false sizes the root with parent's layout params yet keeps
    // it detached. The addView below attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.slide_date_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideDateTimePickerBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, then breaks out on null, so the throw after the block
    // reports the id that failed. Lookups run dividers, cancel, clear, ok, tab layout, then pager.
    missingId: {
      id = R.id.buttonHorizontalDivider;
      View buttonHorizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (buttonHorizontalDivider == null) {
        break missingId;
      }

      id = R.id.buttonVerticalDivider1;
      View buttonVerticalDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonVerticalDivider1 == null) {
        break missingId;
      }

      id = R.id.buttonVerticalDivider2;
      View buttonVerticalDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonVerticalDivider2 == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      // This Button cast, and the TabLayout and CustomViewPager casts below, throw
      // ClassCastException if a view with that id has another type.
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.clearButton;
      Button clearButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.slidingTabLayout;
      TabLayout slidingTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CustomViewPager viewPager = (CustomViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only once all eight lookups have returned views; the root must be a LinearLayout
      // or this cast throws.
      return new SlideDateTimePickerBinding((LinearLayout) rootView, buttonHorizontalDivider,
          buttonVerticalDivider1, buttonVerticalDivider2, cancelButton, clearButton, okButton,
          slidingTabLayout, viewPager);
    }
    // If only the clear button is missing, id is the clearButton id here and the message carries
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
