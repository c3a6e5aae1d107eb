/*
 * Binds the activity_choose_wiki layout, a RelativeLayout root holding a Toolbar, an
 * EmptyRecyclerView, a TextView label and a LinearLayout. inflate creates the tree and passes it
 * to bind. bind checks four child IDs in order and throws on the first one missing.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class ActivityChooseWikiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root itself, not a child, so this field and getRoot return the same object.
   */
  @NonNull
  public final RelativeLayout activityCreateFileOrFolder;

  @NonNull
  public final TextView emptyListLabel1;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final LinearLayout progressLarge;

  @NonNull
  public final EmptyRecyclerView wikiList;

  private ActivityChooseWikiBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityCreateFileOrFolder, @NonNull TextView emptyListLabel1,
      @NonNull Toolbar headerBar, @NonNull LinearLayout progressLarge,
      @NonNull EmptyRecyclerView wikiList) {
    this.rootView = rootView;
    this.activityCreateFileOrFolder = activityCreateFileOrFolder;
    this.emptyListLabel1 = emptyListLabel1;
    this.headerBar = headerBar;
    this.progressLarge = progressLarge;
    this.wikiList = wikiList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseWikiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseWikiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the step below so inflate returns the new root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_choose_wiki, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseWikiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken straight from rootView without a lookup, so it can never be reported missing; a root
      // that is not a RelativeLayout fails on this cast before any ID is checked.
      RelativeLayout activityCreateFileOrFolder = (RelativeLayout) rootView;

      id = R.id.empty_list_label1;
      TextView emptyListLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (emptyListLabel1 == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.progress_large;
      LinearLayout progressLarge = ViewBindings.findChildViewById(rootView, id);
      if (progressLarge == null) {
        break missingId;
      }

      id = R.id.wiki_list;
      EmptyRecyclerView wikiList = ViewBindings.findChildViewById(rootView, id);
      if (wikiList == null) {
        break missingId;
      }

      // rootView goes in twice, as the root and as activityCreateFileOrFolder.
      return new ActivityChooseWikiBinding((RelativeLayout) rootView, activityCreateFileOrFolder,
          emptyListLabel1, headerBar, progressLarge, wikiList);
    }
    // id holds the last ID set before the break, e.g. wiki_list when only the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
