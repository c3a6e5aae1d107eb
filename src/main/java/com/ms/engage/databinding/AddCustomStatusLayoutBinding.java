/*
 * Binds the add_custom_status_layout tree, giving typed access to its EditText, count TextView,
 * divider image and Toolbar under a RelativeLayout root. The inflate overloads build the tree and
 * hand it to bind; bind finds the four children in order and either constructs the object or
 * throws naming the first missing ID.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class AddCustomStatusLayoutBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText addStatusView;

  @NonNull
  public final TextView countTextView;

  @NonNull
  public final ImageView divider1;

  @NonNull
  public final Toolbar headerBar;

  /**
   * Private constructor reached only from bind, after all four lookups succeeded.
   */
  private AddCustomStatusLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText addStatusView, @NonNull TextView countTextView, @NonNull ImageView divider1,
      @NonNull Toolbar headerBar) {
    this.rootView = rootView;
    this.addStatusView = addStatusView;
    this.countTextView = countTextView;
    this.divider1 = divider1;
    this.headerBar = headerBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates, binds and returns the view without attaching it to a parent.
   */
  @NonNull
  public static AddCustomStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, binds and returns the view with the given LayoutInflater.
   */
  @NonNull
  public static AddCustomStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout params but never lets the inflater attach; the flag
    // below decides that.
    View root = inflater.inflate(R.layout.add_custom_status_layout, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given View, assuming that it's already been inflated.
   */
  @NonNull
  public static AddCustomStatusLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still naming that view, skipping the constructor.
    missingId: {
      id = R.id.add_status_view;
      EditText addStatusView = ViewBindings.findChildViewById(rootView, id);
      if (addStatusView == null) {
        break missingId;
      }

      id = R.id.count_text_view;
      TextView countTextView = ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      id = R.id.divider1;
      ImageView divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      // headerBar must be an androidx Toolbar; a platform Toolbar with this ID would fail the
      // assignment cast with ClassCastException.
      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a different root type throws ClassCastException.
      return new AddCustomStatusLayoutBinding((RelativeLayout) rootView, addStatusView,
          countTextView, divider1, headerBar);
    }
    // Converts the failing integer ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
