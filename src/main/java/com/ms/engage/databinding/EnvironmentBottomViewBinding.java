/*
 * Binds the environment_bottom_view layout to typed fields. Either inflate overload builds the
 * view tree detached, adds it to a parent only when asked, then hands the root to bind. bind looks
 * up four required children by id, casts the root to LinearLayout and wraps them all, so callers
 * avoid repeated lookups. bind stops at the first absent id and throws NullPointerException naming
 * that resource.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class EnvironmentBottomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final CheckBox chkbox1;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final TextView textview1;

  private EnvironmentBottomViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull CheckBox chkbox1, @NonNull Button closeBtn,
      @NonNull TextView textview1) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.chkbox1 = chkbox1;
    this.closeBtn = closeBtn;
    this.textview1 = textview1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnvironmentBottomViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump past the constructor call. id is left holding
    // the id that failed, so the code after the block can report it.
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.chkbox1;
      CheckBox chkbox1 = ViewBindings.findChildViewById(rootView, id);
      if (chkbox1 == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      Button closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.textview1;
      TextView textview1 = ViewBindings.findChildViewById(rootView, id);
      if (textview1 == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout; binding any other view type throws
      // ClassCastException here.
      return new EnvironmentBottomViewBinding((LinearLayout) rootView, bottomLayout, chkbox1,
          closeBtn, textview1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EnvironmentBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no container to be resolved against, and
    // the returned tree is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnvironmentBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards keeps the inflated root, not the parent, as the
    // view passed to bind. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.environment_bottom_view, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
