/*
 * Wraps the session-filter screen's layout, rooted in a RelativeLayout, and exposes eleven child
 * views: a toolbar, a filter container, the rows rlLocation and rlTime with their selectedLocation
 * and selectedTime labels and matching arrow labels, two plain views, and a RelativeLayout named
 * progressBar. inflate hands the tree to bind, which resolves the ids in a fixed order. It then
 * either builds the instance through the private constructor or throws with the name of the first
 * missing id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class ActivityIltSessionFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final TextView locationRightArrow;

  /**
   * Despite its name this field is typed RelativeLayout, so the view with id progressBar in this
   * layout must be a RelativeLayout or a subclass. The file-share binding looks up the same id
   * name as a ProgressBar, but each binding searches only its own tree.
   */
  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final RelativeLayout rlLocation;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final TextView selectedLocation;

  @NonNull
  public final TextView selectedTime;

  @NonNull
  public final TextView timeRightArrow;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private ActivityIltSessionFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout filterLayout, @NonNull TextView locationRightArrow,
      @NonNull RelativeLayout progressBar, @NonNull RelativeLayout rlLocation,
      @NonNull RelativeLayout rlTime, @NonNull TextView selectedLocation,
      @NonNull TextView selectedTime, @NonNull TextView timeRightArrow, @NonNull Toolbar toolbar,
      @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.filterLayout = filterLayout;
    this.locationRightArrow = locationRightArrow;
    this.progressBar = progressBar;
    this.rlLocation = rlLocation;
    this.rlTime = rlTime;
    this.selectedLocation = selectedLocation;
    this.selectedTime = selectedTime;
    this.timeRightArrow = timeRightArrow;
    this.toolbar = toolbar;
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * Returns the RelativeLayout the binding was built from, typed so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIltSessionFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true, the addView call dereferences
   * it.
   */
  @NonNull
  public static ActivityIltSessionFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's top view rather than parent,
    // so bind receives the tree it expects.
    View root = inflater.inflate(R.layout.activity_ilt_session_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIltSessionFilterBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // Every failed lookup breaks out to the lines after this block with id set to that lookup's
    // id. Because lookups run from filterLayout to view2, a layout lacking both rlTime and view2
    // reports rlTime.
    missingId: {
      id = R.id.filterLayout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.location_right_arrow;
      TextView locationRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (locationRightArrow == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlLocation;
      RelativeLayout rlLocation = ViewBindings.findChildViewById(rootView, id);
      if (rlLocation == null) {
        break missingId;
      }

      id = R.id.rlTime;
      RelativeLayout rlTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.selectedLocation;
      TextView selectedLocation = ViewBindings.findChildViewById(rootView, id);
      if (selectedLocation == null) {
        break missingId;
      }

      id = R.id.selectedTime;
      TextView selectedTime = ViewBindings.findChildViewById(rootView, id);
      if (selectedTime == null) {
        break missingId;
      }

      id = R.id.time_right_arrow;
      TextView timeRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (timeRightArrow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Requires rootView to be a RelativeLayout; a different root class throws a
      // ClassCastException.
      return new ActivityIltSessionFilterBinding((RelativeLayout) rootView, filterLayout,
          locationRightArrow, progressBar, rlLocation, rlTime, selectedLocation, selectedTime,
          timeRightArrow, toolbar, view1, view2);
    }
    // Resource name of the missing id, used to build the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
