/*
 * Gives typed access to the header_item layout, a LinearLayout holding a title TextView and a
 * select-all Button. inflate builds the view and passes it to bind. bind looks up the title first
 * and the button second, and stops at the first id it cannot find, throwing a NullPointerException
 * that names it. The finished object exposes both views as final public fields.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class HeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final Button selectAllBtn;

  private HeaderItemBinding(@NonNull LinearLayout root, @NonNull TextView headerTitle,
      @NonNull Button selectAllBtn) {
    this.root = root;
    this.headerTitle = headerTitle;
    this.selectAllBtn = selectAllBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; with attachToParent true the parent must be
    // non-null for the addView that follows.
    View root = inflater.inflate(R.layout.header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderItemBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // If both views are missing, only this first id, headerTitle, is reported, because the check
      // breaks before the button is looked up.
      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // The resource id is select_all_btn while the field is selectAllBtn, so an error message
      // shows the resource spelling rather than the field name.
      id = R.id.select_all_btn;
      Button selectAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectAllBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new HeaderItemBinding((LinearLayout) rootView, headerTitle, selectAllBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
