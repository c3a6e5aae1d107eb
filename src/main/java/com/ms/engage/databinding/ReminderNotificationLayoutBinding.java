/*
 * Binds the reminder_notification_layout, rooted at a LinearLayout, to one holder. The holder
 * keeps typed references to the layout's three buttons, image, collapse button, title, summary and
 * text views, and its nested layouts. The inflate overloads inflate the layout and hand it to
 * bind. bind searches for each required child in a fixed order and builds the holder only when
 * every one is found. The root itself doubles as contentLinearLayout, so that field and getRoot
 * return the same object.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class ReminderNotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnremindafter15min;

  @NonNull
  public final Button btnremindtomorrow;

  @NonNull
  public final Button btnviewfeed;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout buttonLinearLayout;

  /**
   * Not looked up by id: bind assigns the root view here, so it is always the same instance as
   * rootView.
   */
  @NonNull
  public final LinearLayout contentLinearLayout;

  @NonNull
  public final TextView divider1;

  @NonNull
  public final TextView divider2;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageButton statusBarCollapse;

  @NonNull
  public final TextView summaryView;

  @NonNull
  public final LinearLayout textViewLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView txtview1;

  private ReminderNotificationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnremindafter15min, @NonNull Button btnremindtomorrow,
      @NonNull Button btnviewfeed, @NonNull LinearLayout buttonLayout,
      @NonNull LinearLayout buttonLinearLayout, @NonNull LinearLayout contentLinearLayout,
      @NonNull TextView divider1, @NonNull TextView divider2, @NonNull ImageView imageView,
      @NonNull ImageButton statusBarCollapse, @NonNull TextView summaryView,
      @NonNull LinearLayout textViewLayout, @NonNull TextView titleView,
      @NonNull TextView txtview1) {
    this.rootView = rootView;
    this.btnremindafter15min = btnremindafter15min;
    this.btnremindtomorrow = btnremindtomorrow;
    this.btnviewfeed = btnviewfeed;
    this.buttonLayout = buttonLayout;
    this.buttonLinearLayout = buttonLinearLayout;
    this.contentLinearLayout = contentLinearLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.imageView = imageView;
    this.statusBarCollapse = statusBarCollapse;
    this.summaryView = summaryView;
    this.textViewLayout = textViewLayout;
    this.titleView = titleView;
    this.txtview1 = txtview1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that container
    // without adding it. The addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.reminder_notification_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a parent must be supplied in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderNotificationLayoutBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    // Each lookup below stores its id before searching, so breaking out leaves id naming the first
    // missing view. For instance, if btnremindtomorrow is absent, id holds R.id.btnremindtomorrow
    // and the views after it are never searched.
    missingId: {
      id = R.id.btnremindafter15min;
      Button btnremindafter15min = ViewBindings.findChildViewById(rootView, id);
      if (btnremindafter15min == null) {
        break missingId;
      }

      id = R.id.btnremindtomorrow;
      Button btnremindtomorrow = ViewBindings.findChildViewById(rootView, id);
      if (btnremindtomorrow == null) {
        break missingId;
      }

      id = R.id.btnviewfeed;
      Button btnviewfeed = ViewBindings.findChildViewById(rootView, id);
      if (btnviewfeed == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.buttonLinearLayout;
      LinearLayout buttonLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLinearLayout == null) {
        break missingId;
      }

      // The root is used directly instead of searched for, so the content layout is the root
      // itself. This cast also fails with ClassCastException if the root is not a LinearLayout.
      LinearLayout contentLinearLayout = (LinearLayout) rootView;

      id = R.id.divider1;
      TextView divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      TextView divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Resource ids use underscores while fields are camelCase, so status_bar_collapse fills
      // statusBarCollapse.
      id = R.id.status_bar_collapse;
      ImageButton statusBarCollapse = ViewBindings.findChildViewById(rootView, id);
      if (statusBarCollapse == null) {
        break missingId;
      }

      id = R.id.summary_view;
      TextView summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }

      id = R.id.textViewLayout;
      LinearLayout textViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (textViewLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.txtview1;
      TextView txtview1 = ViewBindings.findChildViewById(rootView, id);
      if (txtview1 == null) {
        break missingId;
      }

      // The thirteen looked-up children, the root, and the root again as contentLinearLayout go
      // into the holder in constructor order.
      return new ReminderNotificationLayoutBinding((LinearLayout) rootView, btnremindafter15min,
          btnremindtomorrow, btnviewfeed, buttonLayout, buttonLinearLayout, contentLinearLayout,
          divider1, divider2, imageView, statusBarCollapse, summaryView, textViewLayout, titleView,
          txtview1);
    }
    // Only reached through a break, so id is always one of the lookups above that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
