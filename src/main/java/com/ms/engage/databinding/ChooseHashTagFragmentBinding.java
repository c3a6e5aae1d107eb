/*
 * Binds the choose_hash_tag_fragment view tree, a LinearLayout root with a chip group, a filter
 * field, a list, text views and progress views, to typed fields. inflate builds the tree from the
 * layout and passes it to bind. bind looks up nine children by ID, one after another, and builds
 * the binding only if every one is present; otherwise it throws and names the first missing ID.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class ChooseHashTagFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup chipGrp;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final EditText filterEditText;

  @NonNull
  public final EmptyRecyclerView listView;

  @NonNull
  public final TextView popularHash;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final TextView searchIcon;

  private ChooseHashTagFragmentBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup chipGrp,
      @NonNull TextView emptyText, @NonNull EditText filterEditText,
      @NonNull EmptyRecyclerView listView, @NonNull TextView popularHash,
      @NonNull ProgressBar progress, @NonNull RelativeLayout progressBar,
      @NonNull RelativeLayout searchContainer, @NonNull TextView searchIcon) {
    this.rootView = rootView;
    this.chipGrp = chipGrp;
    this.emptyText = emptyText;
    this.filterEditText = filterEditText;
    this.listView = listView;
    this.popularHash = popularHash;
    this.progress = progress;
    this.progressBar = progressBar;
    this.searchContainer = searchContainer;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseHashTagFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseHashTagFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to work out layout params; the view is added to it manually below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.choose_hash_tag_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseHashTagFragmentBinding bind(@NonNull View rootView) {
    // Holds whichever ID is being looked up; a break leaves it at the failing ID, which the code
    // after the block reports.
    int id;
    // Lookups run in field order and stop at the first miss, so if both popularHash and searchIcon
    // were missing, only popularHash would appear in the error.
    missingId: {
      id = R.id.chipGrp;
      ChipGroup chipGrp = ViewBindings.findChildViewById(rootView, id);
      if (chipGrp == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.filter_edit_text;
      EditText filterEditText = ViewBindings.findChildViewById(rootView, id);
      if (filterEditText == null) {
        break missingId;
      }

      id = R.id.listView;
      EmptyRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.popularHash;
      TextView popularHash = ViewBindings.findChildViewById(rootView, id);
      if (popularHash == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      RelativeLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      TextView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child lookup succeeds.
      return new ChooseHashTagFragmentBinding((LinearLayout) rootView, chipGrp, emptyText,
          filterEditText, listView, popularHash, progress, progressBar, searchContainer,
          searchIcon);
    }
    // getResourceName turns the failing numeric ID into a readable resource name that is appended
    // to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
