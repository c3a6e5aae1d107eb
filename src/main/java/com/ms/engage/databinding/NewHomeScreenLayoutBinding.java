/*
 * Gives typed access to the new_home_screen_layout layout. Its LinearLayout root holds a custom
 * header bar, a filter text field and its container, a view stored as tabdivider, and a tab host
 * with its tab strip and content frame. inflate builds the tree and hands the root to bind. bind
 * looks up seven children in order and builds the instance only when all are found; otherwise it
 * throws an exception naming the first missing id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.HeaderBar;

public final class NewHomeScreenLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText filterEditText;

  @NonNull
  public final RelativeLayout filterLayout;

  @NonNull
  public final HeaderBar headerbar;

  @NonNull
  public final FrameLayout tabcontent;

  /**
   * Kept as a plain View with no cast, so any widget type with the tabdivider id is accepted.
   */
  @NonNull
  public final View tabdivider;

  /**
   * Found by the platform id android.R.id.tabhost rather than an app id; it is a descendant of the
   * root, not the root itself.
   */
  @NonNull
  public final TabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  private NewHomeScreenLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText filterEditText, @NonNull RelativeLayout filterLayout,
      @NonNull HeaderBar headerbar, @NonNull FrameLayout tabcontent, @NonNull View tabdivider,
      @NonNull TabHost tabhost, @NonNull TabWidget tabs) {
    this.rootView = rootView;
    this.filterEditText = filterEditText;
    this.filterLayout = filterLayout;
    this.headerbar = headerbar;
    this.tabcontent = tabcontent;
    this.tabdivider = tabdivider;
    this.tabhost = tabhost;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewHomeScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewHomeScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the LinearLayout root as the return value; attaching, when requested, happens
    // separately through addView.
    View root = inflater.inflate(R.layout.new_home_screen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewHomeScreenLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.filter_edit_text;
      EditText filterEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (filterEditText == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      RelativeLayout filterLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.headerbar;
      HeaderBar headerbar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (headerbar == null) {
        break missingId;
      }

      // tabcontent, tabhost and tabs use the platform ids that TabHost expects for its content
      // frame and tab widget, so they come from android.R.id and not from the app's R.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      id = R.id.tabdivider;
      View tabdivider = ViewBindings.findChildViewById(rootView, id);
      if (tabdivider == null) {
        break missingId;
      }

      id = android.R.id.tabhost;
      TabHost tabhost = (TabHost) ViewBindings.findChildViewById(rootView, id);
      if (tabhost == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = (TabWidget) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the supplied root is another type.
      return new NewHomeScreenLayoutBinding((LinearLayout) rootView, filterEditText, filterLayout,
          headerbar, tabcontent, tabdivider, tabhost, tabs);
    }
    // For example, a layout without the tabs widget leaves id equal to android.R.id.tabs, and
    // getResourceName resolves it to a name of the form android:id/tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
