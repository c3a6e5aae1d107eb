/*
 * Binds the name_conv_layout layout, a LinearLayout root holding a toolbar, an editable text field
 * and a text label, to typed fields. inflate builds the layout and passes its root to bind. bind
 * looks up the three children in order and either constructs the instance or throws an exception
 * naming the first id it failed to find.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class NameConvLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editNameTxt;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final TextView nameTxt;

  private NameConvLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText editNameTxt,
      @NonNull Toolbar headerBar, @NonNull TextView nameTxt) {
    this.rootView = rootView;
    this.editNameTxt = editNameTxt;
    this.headerBar = headerBar;
    this.nameTxt = nameTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NameConvLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NameConvLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.name_conv_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NameConvLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // A break from this block leaves id naming the missing view; for example, a layout lacking
    // headerBar produces a message built from R.id.headerBar.
    missingId: {
      // Layout ids use underscores while the fields are camel case: edit_name_txt fills
      // editNameTxt and name_txt fills nameTxt.
      id = R.id.edit_name_txt;
      EditText editNameTxt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editNameTxt == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.name_txt;
      TextView nameTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTxt == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with a ClassCastException if bind is given a root of another
      // type.
      return new NameConvLayoutBinding((LinearLayout) rootView, editNameTxt, headerBar, nameTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
