/*
 * Wraps one inflated edit_manage_todo_fragment layout, exposing its root LinearLayout and fourteen
 * descendant views as typed final fields. Callers either inflate the layout through an inflate
 * overload, which always funnels into bind, or pass an already inflated view to bind directly.
 * bind resolves every required id in a fixed order and builds the instance only when all are
 * present; otherwise it throws naming the first id it could not find. Instances hold nothing
 * beyond these view references, set once in the private constructor.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.ms.engage.R;

/**
 * Only bind can build an instance, since the constructor is private, so every instance has all
 * fields non-null.
 */
public final class EditManageTodoFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView colorView;

  @NonNull
  public final CardView deleteView;

  @NonNull
  public final TextInputLayout description;

  @NonNull
  public final RelativeLayout myManager;

  @NonNull
  public final ImageView myManagerCb;

  @NonNull
  public final TextInputLayout name;

  @NonNull
  public final RelativeLayout onlyMe;

  @NonNull
  public final ImageView onlyMeCb;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final RelativeLayout selectedUser;

  @NonNull
  public final TextView selectedUserName;

  @NonNull
  public final RelativeLayout specificUser;

  @NonNull
  public final ImageView specificUserCb;

  @NonNull
  public final SwitchCompat switchBtn;

  /**
   * Stores the references unchanged; it does no lookups or checks, relying on bind to have
   * resolved every view first.
   */
  private EditManageTodoFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView colorView, @NonNull CardView deleteView,
      @NonNull TextInputLayout description, @NonNull RelativeLayout myManager,
      @NonNull ImageView myManagerCb, @NonNull TextInputLayout name,
      @NonNull RelativeLayout onlyMe, @NonNull ImageView onlyMeCb, @NonNull ImageView rightIcon,
      @NonNull RelativeLayout selectedUser, @NonNull TextView selectedUserName,
      @NonNull RelativeLayout specificUser, @NonNull ImageView specificUserCb,
      @NonNull SwitchCompat switchBtn) {
    this.rootView = rootView;
    this.colorView = colorView;
    this.deleteView = deleteView;
    this.description = description;
    this.myManager = myManager;
    this.myManagerCb = myManagerCb;
    this.name = name;
    this.onlyMe = onlyMe;
    this.onlyMeCb = onlyMeCb;
    this.rightIcon = rightIcon;
    this.selectedUser = selectedUser;
    this.selectedUserName = selectedUserName;
    this.specificUser = specificUser;
    this.specificUserCb = specificUserCb;
    this.switchBtn = switchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditManageTodoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditManageTodoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached; passing parent still lets the inflater build layout params
    // for its type, and the manual addView below does the attaching so bind runs on the inflated
    // root rather than on the parent an attaching inflate would return.
    View root = inflater.inflate(R.layout.edit_manage_todo_fragment, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditManageTodoFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below with id still
    // set to the view it was seeking; for example, if my_manager_cb is absent, color_view through
    // my_manager pass, id stays my_manager_cb, and the exception names it.
    missingId: {
      id = R.id.color_view;
      ImageView colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.delete_view;
      CardView deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.description;
      TextInputLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.my_manager;
      RelativeLayout myManager = ViewBindings.findChildViewById(rootView, id);
      if (myManager == null) {
        break missingId;
      }

      id = R.id.my_manager_cb;
      ImageView myManagerCb = ViewBindings.findChildViewById(rootView, id);
      if (myManagerCb == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputLayout name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.only_me;
      RelativeLayout onlyMe = ViewBindings.findChildViewById(rootView, id);
      if (onlyMe == null) {
        break missingId;
      }

      id = R.id.only_me_cb;
      ImageView onlyMeCb = ViewBindings.findChildViewById(rootView, id);
      if (onlyMeCb == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.selected_user;
      RelativeLayout selectedUser = ViewBindings.findChildViewById(rootView, id);
      if (selectedUser == null) {
        break missingId;
      }

      id = R.id.selected_user_name;
      TextView selectedUserName = ViewBindings.findChildViewById(rootView, id);
      if (selectedUserName == null) {
        break missingId;
      }

      id = R.id.specific_user;
      RelativeLayout specificUser = ViewBindings.findChildViewById(rootView, id);
      if (specificUser == null) {
        break missingId;
      }

      id = R.id.specific_user_cb;
      ImageView specificUserCb = ViewBindings.findChildViewById(rootView, id);
      if (specificUserCb == null) {
        break missingId;
      }

      id = R.id.switchBtn;
      SwitchCompat switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      // The root cast happens only after all fourteen children are found, so a layout whose top
      // view is not a LinearLayout fails here with ClassCastException rather than the missing-view
      // error.
      return new EditManageTodoFragmentBinding((LinearLayout) rootView, colorView, deleteView,
          description, myManager, myManagerCb, name, onlyMe, onlyMeCb, rightIcon, selectedUser,
          selectedUserName, specificUser, specificUserCb, switchBtn);
    }
    // Turns the numeric id into its full package:type/entry resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
