/*
 * Binds prefrence_bottom_button_layout, whose RelativeLayout root holds a content LinearLayout, a
 * Toolbar, a ListView and a nested RelativeLayout. bind finds each of the four by ID and throws an
 * exception naming the first one missing. The inflate methods inflate the layout and then call
 * bind. The parent field is a view inside this layout, while inflate's parent argument is the
 * container the root may be added to.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class PrefrenceBottomButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final ListView list;

  /**
   * This field is a RelativeLayout inside the layout, found by R.id.parent. It is
   * unrelated to the parent argument of inflate.
   */
  @NonNull
  public final RelativeLayout parent;

  private PrefrenceBottomButtonLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout content, @NonNull Toolbar headerBar, @NonNull ListView list,
      @NonNull RelativeLayout parent) {
    this.rootView = rootView;
    this.content = content;
    this.headerBar = headerBar;
    this.list = list;
    this.parent = parent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrefrenceBottomButtonLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run content, headerBar, list, parent. A missing view earlier in that order hides
      // any later missing view from the message.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      // list uses the platform ID android.R.id.list, so the layout must declare it as
      // @android:id/list; the other three IDs come from the app's R class.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The child search looks only below rootView, so this finds an inner RelativeLayout, never
      // the root even if the root carries the same ID.
      id = R.id.parent;
      RelativeLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new PrefrenceBottomButtonLayoutBinding((RelativeLayout) rootView, content, headerBar,
          list, parent);
    }
    // id holds the ID of the first failed lookup, converted to a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PrefrenceBottomButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrefrenceBottomButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is the method argument, not the field. A true attachToParent requires it to be
    // non-null for addView.
    View root = inflater.inflate(R.layout.prefrence_bottom_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
