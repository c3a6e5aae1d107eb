/*
 * Binds the compose screen layout. inflate loads the layout resource and hands its root to bind,
 * which finds four child views by id and stores them, with the root, in final fields. The root
 * must be a RelativeLayout and also serves as composeScreenLayout. If a child id is absent, bind
 * stops at the first one in lookup order and throws a NullPointerException naming that resource,
 * so callers get either a fully populated binding or an exception.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class ActivityComposeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomBar;

  @NonNull
  public final RelativeLayout bottomBarContainer;

  @NonNull
  public final TextAwesome cancelBtn;

  @NonNull
  public final ListView composeOptionsList;

  /**
   * This is the same object as rootView, because bind casts the root once for each field.
   */
  @NonNull
  public final RelativeLayout composeScreenLayout;

  private ActivityComposeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View bottomBar,
      @NonNull RelativeLayout bottomBarContainer, @NonNull TextAwesome cancelBtn,
      @NonNull ListView composeOptionsList, @NonNull RelativeLayout composeScreenLayout) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.bottomBarContainer = bottomBarContainer;
    this.cancelBtn = cancelBtn;
    this.composeOptionsList = composeOptionsList;
    this.composeScreenLayout = composeScreenLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComposeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached to any
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComposeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so parent only supplies layout params and the
    // addView below does the attaching. With false, inflate returns the layout root itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_compose_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComposeLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The labeled block is an early exit: any break skips the return and falls through to the
    // throw below.
    missingId: {
      id = R.id.bottom_bar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottom_bar_container;
      RelativeLayout bottomBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarContainer == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextAwesome cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.compose_options_list;
      ListView composeOptionsList = ViewBindings.findChildViewById(rootView, id);
      if (composeOptionsList == null) {
        break missingId;
      }

      RelativeLayout composeScreenLayout = (RelativeLayout) rootView;

      return new ActivityComposeLayoutBinding((RelativeLayout) rootView, bottomBar,
          bottomBarContainer, cancelBtn, composeOptionsList, composeScreenLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
