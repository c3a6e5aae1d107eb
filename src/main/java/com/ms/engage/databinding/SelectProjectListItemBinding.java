/*
 * Gives typed access to the views of the select_project_list_item layout, so a caller reaches the
 * check box, radio button, project image, name text and the rest without its own lookups. Both
 * inflate overloads build the tree and pass its root to bind, which finds every required child by
 * id and builds the binding only when all are present; bind also accepts a tree inflated
 * elsewhere. All fields are final, so an instance stays tied to the one tree it wraps.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class SelectProjectListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final SimpleDraweeView projectImg;

  @NonNull
  public final LinearLayout projectItemLayout;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final RadioButton radioBtn;

  @NonNull
  public final RelativeLayout selector;

  @NonNull
  public final TextView separator;

  private SelectProjectListItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull SimpleDraweeView projectImg, @NonNull LinearLayout projectItemLayout,
      @NonNull TextView projectName, @NonNull RadioButton radioBtn, @NonNull RelativeLayout selector,
      @NonNull TextView separator) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.projectImg = projectImg;
    this.projectItemLayout = projectItemLayout;
    this.projectName = projectName;
    this.radioBtn = radioBtn;
    this.selector = selector;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectProjectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectProjectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView below lets parent still supply layout parameters for the
    // root, while attachment follows attachToParent; with that flag true, parent must not be null.
    View root = inflater.inflate(R.layout.select_project_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectProjectListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first child that
    // is missing, checkBox first and separator last, and the code after the block reports that
    // one.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.project_img;
      SimpleDraweeView projectImg = ViewBindings.findChildViewById(rootView, id);
      if (projectImg == null) {
        break missingId;
      }

      id = R.id.project_item_layout;
      LinearLayout projectItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (projectItemLayout == null) {
        break missingId;
      }

      id = R.id.project_name;
      TextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.radio_btn;
      RadioButton radioBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn == null) {
        break missingId;
      }

      id = R.id.selector;
      RelativeLayout selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.separator;
      TextView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new SelectProjectListItemBinding((LinearLayout) rootView, checkBox, projectImg,
          projectItemLayout, projectName, radioBtn, selector, separator);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
