/*
 * Wraps mute_option_layout, whose LinearLayout root holds a RelativeLayout, a divider View, a
 * ListView and a title TextView. It uses the same child IDs as
 * MoreOptionLayoutPopupRecyclerBinding but has a LinearLayout root and a ListView list, so the two
 * bindings' moreOptionList fields have different types. inflate produces the tree and bind
 * resolves the four children in order before constructing the binding.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class MuteOptionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout dialogLayout;

  @NonNull
  public final View divider;

  /**
   * A ListView, so its rows come from a ListAdapter rather than a RecyclerView adapter.
   */
  @NonNull
  public final ListView moreOptionList;

  @NonNull
  public final TextView title;

  private MuteOptionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout dialogLayout, @NonNull View divider, @NonNull ListView moreOptionList,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.divider = divider;
    this.moreOptionList = moreOptionList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MuteOptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MuteOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params sized for it, while false defers attachment to
    // addView below. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mute_option_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MuteOptionLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource ID.
    int id;
    missingId: {
      id = R.id.dialog_layout;
      RelativeLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.more_option_list;
      // If a RecyclerView sat under more_option_list, as in the popup recycler layout, this
      // assignment to ListView would throw ClassCastException rather than the missing-view
      // exception.
      ListView moreOptionList = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the popup recycler layout's RelativeLayout root would
      // fail this cast.
      return new MuteOptionLayoutBinding((LinearLayout) rootView, dialogLayout, divider,
          moreOptionList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
