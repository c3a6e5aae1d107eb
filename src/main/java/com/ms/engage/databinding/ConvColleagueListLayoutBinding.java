/*
 * Binds the conv_colleague_list_layout screen. Its RelativeLayout root holds a colleague ListView
 * with an empty-list label, a filter EditText inside its own layout, an up-arrow image, a button
 * row, and separate progress and refresh indicators. inflate creates the tree from the layout
 * resource and passes its root to bind, which finds eleven required children by id in a fixed
 * order and returns them in one immutable holder. The first id not found aborts binding with a
 * NullPointerException naming it, so every public field of a returned binding is non-null.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class ConvColleagueListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowUp;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ListView colleaguesList;

  /**
   * This nested LinearLayout is a child found by id, distinct from the RelativeLayout root
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout convColleagueListLayoutId;

  @NonNull
  public final TextView emptyListLabel;

  @NonNull
  public final EditText filterEditText;

  @NonNull
  public final RelativeLayout filterLayout;

  @NonNull
  public final LinearLayout progressLarge;

  @NonNull
  public final ImageView refreshImageView;

  @NonNull
  public final ProgressBar refreshProgressBar;

  @NonNull
  public final LinearLayout refreshProgressLayout;

  /**
   * Only bind calls this, after each argument has passed its null check. Arguments are positional
   * and several share a type (four LinearLayouts, two ImageViews), so swapping two of them would
   * still compile but would bind the wrong view to a field.
   */
  private ConvColleagueListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowUp, @NonNull LinearLayout buttonLayout,
      @NonNull ListView colleaguesList, @NonNull LinearLayout convColleagueListLayoutId,
      @NonNull TextView emptyListLabel, @NonNull EditText filterEditText,
      @NonNull RelativeLayout filterLayout, @NonNull LinearLayout progressLarge,
      @NonNull ImageView refreshImageView, @NonNull ProgressBar refreshProgressBar,
      @NonNull LinearLayout refreshProgressLayout) {
    this.rootView = rootView;
    this.arrowUp = arrowUp;
    this.buttonLayout = buttonLayout;
    this.colleaguesList = colleaguesList;
    this.convColleagueListLayoutId = convColleagueListLayoutId;
    this.emptyListLabel = emptyListLabel;
    this.filterEditText = filterEditText;
    this.filterLayout = filterLayout;
    this.progressLarge = progressLarge;
    this.refreshImageView = refreshImageView;
    this.refreshProgressBar = refreshProgressBar;
    this.refreshProgressLayout = refreshProgressLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConvColleagueListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * root is the inflated RelativeLayout itself, not parent, because inflate is told not to attach.
   * addView then attaches it when requested, which needs a non-null parent.
   */
  @NonNull
  public static ConvColleagueListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.conv_colleague_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConvColleagueListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run in declaration order. With a layout lacking both filter_edit_text and
    // refresh_progress_bar, the exception names filter_edit_text, the sixth id, and the later ids
    // are never checked.
    missingId: {
      id = R.id.arrow_up;
      ImageView arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.colleagues_list;
      ListView colleaguesList = ViewBindings.findChildViewById(rootView, id);
      if (colleaguesList == null) {
        break missingId;
      }

      id = R.id.conv_colleague_list_layout_id;
      LinearLayout convColleagueListLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (convColleagueListLayoutId == null) {
        break missingId;
      }

      id = R.id.empty_list_label;
      TextView emptyListLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyListLabel == null) {
        break missingId;
      }

      id = R.id.filter_edit_text;
      // The generic lookup's result is cast to the declared type at assignment. A view with this
      // id that is not an EditText therefore fails here with a ClassCastException rather than
      // producing null.
      EditText filterEditText = ViewBindings.findChildViewById(rootView, id);
      if (filterEditText == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      RelativeLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.progress_large;
      LinearLayout progressLarge = ViewBindings.findChildViewById(rootView, id);
      if (progressLarge == null) {
        break missingId;
      }

      id = R.id.refresh_image_view;
      ImageView refreshImageView = ViewBindings.findChildViewById(rootView, id);
      if (refreshImageView == null) {
        break missingId;
      }

      id = R.id.refresh_progress_bar;
      ProgressBar refreshProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (refreshProgressBar == null) {
        break missingId;
      }

      id = R.id.refresh_progress_layout;
      LinearLayout refreshProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshProgressLayout == null) {
        break missingId;
      }

      // All eleven lookups succeeded by this point. The root is cast to RelativeLayout, matching
      // the return type of getRoot.
      return new ConvColleagueListLayoutBinding((RelativeLayout) rootView, arrowUp, buttonLayout,
          colleaguesList, convColleagueListLayoutId, emptyListLabel, filterEditText, filterLayout,
          progressLarge, refreshImageView, refreshProgressBar, refreshProgressLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
