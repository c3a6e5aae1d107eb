/*
 * Binds the notifications_combination_list layout: a LinearLayout root, a LinearLayout under id
 * fragment_content and an AppCompat Toolbar under id headerBar. inflate creates the views and bind
 * looks up both, constructing the binding only if each one is found. Otherwise bind throws with
 * the first missing id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class NotificationsCombinationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.fragment_content. If that id belongs to a view that is not a LinearLayout,
   * bind fails with ClassCastException at the lookup instead of reporting a missing view.
   */
  @NonNull
  public final LinearLayout fragmentContent;

  /**
   * Declared as the androidx.appcompat Toolbar, so the view with id headerBar must be that class
   * or a subclass.
   */
  @NonNull
  public final Toolbar headerBar;

  private NotificationsCombinationListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentContent, @NonNull Toolbar headerBar) {
    this.rootView = rootView;
    this.fragmentContent = fragmentContent;
    this.headerBar = headerBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsCombinationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsCombinationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so inflate returns the layout's LinearLayout instead of parent. Attaching
    // through addView is separate and needs a non-null parent.
    View root = inflater.inflate(R.layout.notifications_combination_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsCombinationListBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // fragment_content is checked before headerBar, so if both are absent, the error names
      // fragment_content.
      id = R.id.fragment_content;
      LinearLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      return new NotificationsCombinationListBinding((LinearLayout) rootView, fragmentContent,
          headerBar);
    }
    // Turns the missing id into its resource name, so the message reads "Missing required view
    // with ID: " followed by a name ending in id/headerBar or id/fragment_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
