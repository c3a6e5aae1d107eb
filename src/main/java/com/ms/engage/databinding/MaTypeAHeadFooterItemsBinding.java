/*
 * Binds the ma_type_a_head_footer_items layout: its LinearLayout root plus a TextView, a
 * TextAwesome and a RelativeLayout found by id beneath it. The inflate overloads build the view
 * tree and defer to bind. Every instance, however it is created, has passed the same lookups and
 * holds three non-null children.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class MaTypeAHeadFooterItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fullSearchTxt;

  @NonNull
  public final TextAwesome recentIcon;

  @NonNull
  public final RelativeLayout searchEmpty;

  private MaTypeAHeadFooterItemsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fullSearchTxt, @NonNull TextAwesome recentIcon,
      @NonNull RelativeLayout searchEmpty) {
    this.rootView = rootView;
    this.fullSearchTxt = fullSearchTxt;
    this.recentIcon = recentIcon;
    this.searchEmpty = searchEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaTypeAHeadFooterItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaTypeAHeadFooterItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; attaching waits for the check below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ma_type_a_head_footer_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaTypeAHeadFooterItemsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // The order is fullSearchTxt, recentIcon, searchEmpty. If recentIcon and searchEmpty are both
    // absent, the exception names recentIcon.
    missingId: {
      id = R.id.fullSearchTxt;
      TextView fullSearchTxt = ViewBindings.findChildViewById(rootView, id);
      if (fullSearchTxt == null) {
        break missingId;
      }

      id = R.id.recentIcon;
      // The found view is cast to the declared TextAwesome type. A view with this id but another
      // class fails with a ClassCastException, not the missing-view exception.
      TextAwesome recentIcon = ViewBindings.findChildViewById(rootView, id);
      if (recentIcon == null) {
        break missingId;
      }

      id = R.id.searchEmpty;
      RelativeLayout searchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (searchEmpty == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws a ClassCastException.
      return new MaTypeAHeadFooterItemsBinding((LinearLayout) rootView, fullSearchTxt, recentIcon,
          searchEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
