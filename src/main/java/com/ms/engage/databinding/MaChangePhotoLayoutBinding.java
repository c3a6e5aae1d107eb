/*
 * Wraps one inflated layout in an object whose public final fields point at its views: a header,
 * name, email and phone inputs, photo and progress views, and a terms checkbox row with skip and
 * done controls. Both inflate overloads parse the layout and pass its root to bind. bind looks up
 * every child by ID and calls the private constructor only after all of them are found. So a
 * binding never exists with a null field, and since every field is final the references stay fixed
 * for the object's life.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ms.engage.R;
import com.ms.engage.widget.CustomClearEditText;

public final class MaChangePhotoLayoutBinding implements ViewBinding {
  /**
   * The top-level container of the layout; bind casts the root it is given to this type only after
   * every child lookup has succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView done;

  @NonNull
  public final Button doneBtn;

  @NonNull
  public final RelativeLayout editEmailLayout;

  @NonNull
  public final TextInputEditText editEmailTxt;

  @NonNull
  public final CustomClearEditText editMobilePhoneTxt;

  @NonNull
  public final RelativeLayout editNameLayout;

  @NonNull
  public final TextInputEditText editNameTxt;

  @NonNull
  public final TextInputEditText editPhoneTxt;

  @NonNull
  public final TextView emailMandatory;

  @NonNull
  public final TextView headerBarTittle;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView headerbarImage;

  @NonNull
  public final TextView lookGoodTxt;

  @NonNull
  public final TextInputLayout mobileLayout;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextView nameMandatory;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final ProgressBar picProgressBar;

  @NonNull
  public final ImageView profileImage1;

  @NonNull
  public final SimpleDraweeView roundedImage;

  @NonNull
  public final TextView skipBtn;

  @NonNull
  public final CheckBox tosCheckbox;

  @NonNull
  public final LinearLayout tosCheckboxLayout;

  @NonNull
  public final TextView tosTextview;

  /**
   * Private, so bind is the only caller, and bind passes arguments only after checking each for
   * null; the constructor itself does no checking and just stores the references.
   */
  private MaChangePhotoLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView done,
      @NonNull Button doneBtn, @NonNull RelativeLayout editEmailLayout,
      @NonNull TextInputEditText editEmailTxt, @NonNull CustomClearEditText editMobilePhoneTxt,
      @NonNull RelativeLayout editNameLayout, @NonNull TextInputEditText editNameTxt,
      @NonNull TextInputEditText editPhoneTxt, @NonNull TextView emailMandatory,
      @NonNull TextView headerBarTittle, @NonNull RelativeLayout headerLayout,
      @NonNull ImageView headerbarImage, @NonNull TextView lookGoodTxt,
      @NonNull TextInputLayout mobileLayout, @NonNull TextInputLayout nameLayout,
      @NonNull TextView nameMandatory, @NonNull TextInputLayout phoneLayout,
      @NonNull ProgressBar picProgressBar, @NonNull ImageView profileImage1,
      @NonNull SimpleDraweeView roundedImage, @NonNull TextView skipBtn, @NonNull CheckBox tosCheckbox,
      @NonNull LinearLayout tosCheckboxLayout, @NonNull TextView tosTextview) {
    this.rootView = rootView;
    this.done = done;
    this.doneBtn = doneBtn;
    this.editEmailLayout = editEmailLayout;
    this.editEmailTxt = editEmailTxt;
    this.editMobilePhoneTxt = editMobilePhoneTxt;
    this.editNameLayout = editNameLayout;
    this.editNameTxt = editNameTxt;
    this.editPhoneTxt = editPhoneTxt;
    this.emailMandatory = emailMandatory;
    this.headerBarTittle = headerBarTittle;
    this.headerLayout = headerLayout;
    this.headerbarImage = headerbarImage;
    this.lookGoodTxt = lookGoodTxt;
    this.mobileLayout = mobileLayout;
    this.nameLayout = nameLayout;
    this.nameMandatory = nameMandatory;
    this.phoneLayout = phoneLayout;
    this.picProgressBar = picProgressBar;
    this.profileImage1 = profileImage1;
    this.roundedImage = roundedImage;
    this.skipBtn = skipBtn;
    this.tosCheckbox = tosCheckbox;
    this.tosCheckboxLayout = tosCheckboxLayout;
    this.tosTextview = tosTextview;
  }

  /**
   * Returns the same object that was passed into bind, already typed as RelativeLayout, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so root layout parameters that need a parent are not resolved and the
   * caller must attach getRoot() itself.
   */
  @NonNull
  public static MaChangePhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, the addView call throws NullPointerException.
   */
  @NonNull
  public static MaChangePhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout parameters
    // suited to parent but still return the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.ma_change_photo_layout, parent, false);
    // The explicit addView places the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, the binding is never returned, but with attachToParent true the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be the layout's root view, not one of its children; children are checked in a
   * fixed order and the search stops at the first one that is absent.
   */
  @NonNull
  public static MaChangePhotoLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    // Every break jumps past the constructor call to the error path below; the only normal exit
    // from the block is the return at its end.
    missingId: {
      // The ID is stored in id before each lookup so that, if the lookup fails, the error path
      // reports the right view.
      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      // Example: if the layout lacked email_mandatory, the first eight lookups succeed, id then
      // holds R.id.email_mandatory, this pattern breaks out, and later IDs are never checked.
      if (done == null) {
        break missingId;
      }

      id = R.id.done_btn;
      Button doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.edit_email_layout;
      RelativeLayout editEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (editEmailLayout == null) {
        break missingId;
      }

      id = R.id.edit_email_txt;
      TextInputEditText editEmailTxt = ViewBindings.findChildViewById(rootView, id);
      if (editEmailTxt == null) {
        break missingId;
      }

      id = R.id.edit_mobile_phone_txt;
      CustomClearEditText editMobilePhoneTxt = ViewBindings.findChildViewById(rootView, id);
      if (editMobilePhoneTxt == null) {
        break missingId;
      }

      id = R.id.edit_name_layout;
      RelativeLayout editNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (editNameLayout == null) {
        break missingId;
      }

      id = R.id.edit_name_txt;
      TextInputEditText editNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (editNameTxt == null) {
        break missingId;
      }

      id = R.id.edit_phone_txt;
      TextInputEditText editPhoneTxt = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneTxt == null) {
        break missingId;
      }

      id = R.id.email_mandatory;
      TextView emailMandatory = ViewBindings.findChildViewById(rootView, id);
      if (emailMandatory == null) {
        break missingId;
      }

      id = R.id.headerBarTittle;
      TextView headerBarTittle = ViewBindings.findChildViewById(rootView, id);
      if (headerBarTittle == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.headerbarImage;
      ImageView headerbarImage = ViewBindings.findChildViewById(rootView, id);
      if (headerbarImage == null) {
        break missingId;
      }

      id = R.id.look_good_txt;
      TextView lookGoodTxt = ViewBindings.findChildViewById(rootView, id);
      if (lookGoodTxt == null) {
        break missingId;
      }

      id = R.id.mobileLayout;
      TextInputLayout mobileLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileLayout == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name_mandatory;
      TextView nameMandatory = ViewBindings.findChildViewById(rootView, id);
      if (nameMandatory == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.pic_progress_bar;
      ProgressBar picProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (picProgressBar == null) {
        break missingId;
      }

      id = R.id.profile_image1;
      ImageView profileImage1 = ViewBindings.findChildViewById(rootView, id);
      if (profileImage1 == null) {
        break missingId;
      }

      id = R.id.rounded_image;
      SimpleDraweeView roundedImage = ViewBindings.findChildViewById(rootView, id);
      if (roundedImage == null) {
        break missingId;
      }

      id = R.id.skip_btn;
      TextView skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      id = R.id.tos_checkbox;
      CheckBox tosCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (tosCheckbox == null) {
        break missingId;
      }

      id = R.id.tos_checkbox_layout;
      LinearLayout tosCheckboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (tosCheckboxLayout == null) {
        break missingId;
      }

      id = R.id.tos_textview;
      TextView tosTextview = ViewBindings.findChildViewById(rootView, id);
      if (tosTextview == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned views; a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new MaChangePhotoLayoutBinding((RelativeLayout) rootView, done, doneBtn,
          editEmailLayout, editEmailTxt, editMobilePhoneTxt, editNameLayout, editNameTxt,
          editPhoneTxt, emailMandatory, headerBarTittle, headerLayout, headerbarImage, lookGoodTxt,
          mobileLayout, nameLayout, nameMandatory, phoneLayout, picProgressBar, profileImage1,
          roundedImage, skipBtn, tosCheckbox, tosCheckboxLayout, tosTextview);
    }
    // getResourceName turns the numeric ID into its full resource name for a readable message, and
    // it throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Reporting a missing view by throwing means callers of bind and inflate never receive a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
