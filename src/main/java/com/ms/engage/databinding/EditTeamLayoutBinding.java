/*
 * Binds the edit_team_layout layout, a ScrollView root, to seven descendants: a name EditText, a
 * Toolbar, an OK button, a ProgressBar, an ImageView, a RelativeLayout and a SimpleDraweeView.
 * Both inflate overloads finish in bind, which searches for each id in turn and builds the binding
 * only when all seven are found; the first absent id is reported by resource name in a
 * NullPointerException. The fields are final references into that one view tree and are never
 * reassigned.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class EditTeamLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText editNameTxt;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final AppCompatButton okBtn;

  @NonNull
  public final ProgressBar picProgressBar;

  @NonNull
  public final ImageView profileImage1;

  @NonNull
  public final RelativeLayout profileImgViewLayout;

  /**
   * Held with its concrete SimpleDraweeView type rather than ImageView, so its library-specific
   * methods are reachable without a cast.
   */
  @NonNull
  public final SimpleDraweeView roundedImage;

  private EditTeamLayoutBinding(@NonNull ScrollView rootView, @NonNull EditText editNameTxt,
      @NonNull Toolbar headerBar, @NonNull AppCompatButton okBtn,
      @NonNull ProgressBar picProgressBar, @NonNull ImageView profileImage1,
      @NonNull RelativeLayout profileImgViewLayout, @NonNull SimpleDraweeView roundedImage) {
    this.rootView = rootView;
    this.editNameTxt = editNameTxt;
    this.headerBar = headerBar;
    this.okBtn = okBtn;
    this.picProgressBar = picProgressBar;
    this.profileImage1 = profileImage1;
    this.profileImgViewLayout = profileImgViewLayout;
    this.roundedImage = roundedImage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTeamLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with null parent and false, leaving the root detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTeamLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the inflated view itself; attaching is done by
    // addView when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.edit_team_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTeamLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // id always holds the id of the lookup in progress, so a break reports that view; for example,
    // with pic_progress_bar missing, the three earlier views are found and getResourceName names
    // pic_progress_bar.
    missingId: {
      id = R.id.edit_name_txt;
      EditText editNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (editNameTxt == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      AppCompatButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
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

      id = R.id.profile_img_view_layout;
      RelativeLayout profileImgViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileImgViewLayout == null) {
        break missingId;
      }

      id = R.id.rounded_image;
      SimpleDraweeView roundedImage = ViewBindings.findChildViewById(rootView, id);
      if (roundedImage == null) {
        break missingId;
      }

      // The ScrollView cast runs after all lookups, so a mismatched root type raises
      // ClassCastException rather than the missing-view error.
      return new EditTeamLayoutBinding((ScrollView) rootView, editNameTxt, headerBar, okBtn,
          picProgressBar, profileImage1, profileImgViewLayout, roundedImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
