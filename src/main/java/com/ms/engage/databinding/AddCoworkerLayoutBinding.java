/*
 * Wraps the add-coworker layout, a RelativeLayout root, in an object exposing seven of its
 * children as typed fields. Among them are a ListView, a HeaderBar, an
 * OCCustomMultiAutoCompleteTextView and the containers around them. inflate creates the tree and
 * passes its root to bind. bind resolves every required view in a fixed order and builds the
 * binding only when all are found; otherwise it throws, naming the first missing ID.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.HeaderBar;
import com.ms.engage.widget.OCCustomMultiAutoCompleteTextView;

public final class AddCoworkerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addMoreImg;

  @NonNull
  public final LinearLayout addMoreImgContainer;

  @NonNull
  public final ListView coworkerList;

  @NonNull
  public final HeaderBar headerbar;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final OCCustomMultiAutoCompleteTextView toEditText;

  @NonNull
  public final RelativeLayout toLayout;

  private AddCoworkerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addMoreImg, @NonNull LinearLayout addMoreImgContainer,
      @NonNull ListView coworkerList, @NonNull HeaderBar headerbar,
      @NonNull LinearLayout listContainer,
      @NonNull OCCustomMultiAutoCompleteTextView toEditText,
      @NonNull RelativeLayout toLayout) {
    this.rootView = rootView;
    this.addMoreImg = addMoreImg;
    this.addMoreImgContainer = addMoreImgContainer;
    this.coworkerList = coworkerList;
    this.headerbar = headerbar;
    this.listContainer = listContainer;
    this.toEditText = toEditText;
    this.toLayout = toLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCoworkerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCoworkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so that it happens only on request. With attachToParent
    // true, parent must be non-null or addView fails, while a null parent with false gives a
    // detached tree.
    View root = inflater.inflate(R.layout.add_coworker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCoworkerLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Setting id before each lookup lets the code after the block report exactly which view was
    // absent. With add_more_img present but add_more_img_container missing, the block breaks on
    // the second lookup and the message names add_more_img_container.
    missingId: {
      id = R.id.add_more_img;
      ImageView addMoreImg = ViewBindings.findChildViewById(rootView, id);
      if (addMoreImg == null) {
        break missingId;
      }

      id = R.id.add_more_img_container;
      LinearLayout addMoreImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (addMoreImgContainer == null) {
        break missingId;
      }

      id = R.id.coworker_list;
      ListView coworkerList = ViewBindings.findChildViewById(rootView, id);
      if (coworkerList == null) {
        break missingId;
      }

      id = R.id.headerbar;
      HeaderBar headerbar = ViewBindings.findChildViewById(rootView, id);
      if (headerbar == null) {
        break missingId;
      }

      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.to_edit_text;
      // The assignment casts the found view to OCCustomMultiAutoCompleteTextView, so a view of a
      // different class under to_edit_text throws ClassCastException rather than breaking out of
      // the block.
      OCCustomMultiAutoCompleteTextView toEditText = ViewBindings.findChildViewById(rootView, id);
      if (toEditText == null) {
        break missingId;
      }

      id = R.id.to_layout;
      RelativeLayout toLayout = ViewBindings.findChildViewById(rootView, id);
      if (toLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root must be a RelativeLayout for the
      // cast to pass.
      return new AddCoworkerLayoutBinding((RelativeLayout) rootView, addMoreImg,
          addMoreImgContainer, coworkerList, headerbar, listContainer, toEditText, toLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
