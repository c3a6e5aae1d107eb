/*
 * Binds the five children of the colleague_simple_layout layout, whose root is a LinearLayout, to
 * typed fields. Both inflate methods pass the inflated root to bind. bind looks up delete_btn,
 * doc_access_btn, name_txt, profile_img and seperator_line in that order, then either returns a
 * filled binding or throws for the first id it cannot find.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class ColleagueSimpleLayoutBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; the five child fields all lie somewhere below it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final Button docAccessBtn;

  @NonNull
  public final TextView nameTxt;

  @NonNull
  public final ImageView profileImg;

  @NonNull
  public final ImageView seperatorLine;

  private ColleagueSimpleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deleteBtn, @NonNull Button docAccessBtn, @NonNull TextView nameTxt,
      @NonNull ImageView profileImg, @NonNull ImageView seperatorLine) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.docAccessBtn = docAccessBtn;
    this.nameTxt = nameTxt;
    this.profileImg = profileImg;
    this.seperatorLine = seperatorLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no
   * parent-supplied LayoutParams.
   */
  @NonNull
  public static ColleagueSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColleagueSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root, which bind needs.
    // Attachment is done by addView when asked, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.colleague_simple_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColleagueSimpleLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was not
    // found, so only the first missing id in the order above is ever reported.
    missingId: {
      id = R.id.delete_btn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.doc_access_btn;
      Button docAccessBtn = ViewBindings.findChildViewById(rootView, id);
      if (docAccessBtn == null) {
        break missingId;
      }

      id = R.id.name_txt;
      TextView nameTxt = ViewBindings.findChildViewById(rootView, id);
      if (nameTxt == null) {
        break missingId;
      }

      id = R.id.profile_img;
      ImageView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.seperator_line;
      ImageView seperatorLine = ViewBindings.findChildViewById(rootView, id);
      if (seperatorLine == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so binding a tree whose root is another type throws
      // ClassCastException even when all five children exist.
      return new ColleagueSimpleLayoutBinding((LinearLayout) rootView, deleteBtn, docAccessBtn,
          nameTxt, profileImg, seperatorLine);
    }
    // Turns the failing id into its resource name for the message; for example, a missing name_txt
    // is reported with a name ending in id/name_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
