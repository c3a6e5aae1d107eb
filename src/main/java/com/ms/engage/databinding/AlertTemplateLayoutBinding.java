/*
 * Binds alert_template_layout, a RelativeLayout root holding a text view, a RelativeLayout named
 * progressBar and an EmptyRecyclerView, to typed fields. inflate builds the tree and forwards it
 * to bind. bind resolves the three ids in order and constructs the binding only if all three
 * exist. A missing id throws a NullPointerException that names it.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class AlertTemplateLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyText;

  /**
   * Typed as RelativeLayout, not ProgressBar, so the layout must declare R.id.progressBar on a
   * RelativeLayout or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final EmptyRecyclerView templateList;

  private AlertTemplateLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView emptyText,
      @NonNull RelativeLayout progressBar, @NonNull EmptyRecyclerView templateList) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.progressBar = progressBar;
    this.templateList = templateList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertTemplateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertTemplateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false while still passing parent lets the inflater size the
    // root from the container; attachment is left to the check below.
    View root = inflater.inflate(R.layout.alert_template_layout, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertTemplateLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set for the error message.
    int id;
    // If both emptyText and templateList are missing, id ends as R.id.emptyText, because the first
    // failed check stops the block.
    missingId: {
      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.templateList;
      EmptyRecyclerView templateList = ViewBindings.findChildViewById(rootView, id);
      if (templateList == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, so a wrong root class is reported only after all three
      // children were found.
      return new AlertTemplateLayoutBinding((RelativeLayout) rootView, emptyText, progressBar,
          templateList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
