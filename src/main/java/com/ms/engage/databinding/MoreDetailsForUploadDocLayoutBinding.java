/*
 * Provides typed access to the twelve required views inside more_details_for_upload_doc_layout,
 * whose root is a LinearLayout: two EditText inputs, three TextViews (one named docVisibilty), two
 * ImageView dividers and five container layouts. Callers obtain it from inflate, which hands the
 * freshly inflated root to bind, or from bind on an existing tree. bind resolves the views in the
 * order the fields are declared and constructs the binding only once all twelve are found; the
 * first absent one ends the search with an exception naming it.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class MoreDetailsForUploadDocLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout colleaguesListLayout;

  @NonNull
  public final ImageView divider1;

  @NonNull
  public final ImageView divider2;

  /**
   * Both EditText fields are the actual input views, so text read from them reflects whatever is
   * in the field at that moment.
   */
  @NonNull
  public final EditText docDescriptionText;

  @NonNull
  public final EditText docTags;

  @NonNull
  public final TextView docVisibilty;

  @NonNull
  public final RelativeLayout docsDescriptionLayout;

  @NonNull
  public final LinearLayout docsDescriptionTagsLayout;

  @NonNull
  public final RelativeLayout docsTagsLayout;

  @NonNull
  public final RelativeLayout docsVisibilityLayout;

  @NonNull
  public final TextView sharedWithColleaguesHeader;

  @NonNull
  public final TextView taskVisibilityLbl;

  /**
   * Private: bind is the only caller, and it passes views that were all confirmed non-null.
   */
  private MoreDetailsForUploadDocLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout colleaguesListLayout, @NonNull ImageView divider1,
      @NonNull ImageView divider2, @NonNull EditText docDescriptionText,
      @NonNull EditText docTags, @NonNull TextView docVisibilty,
      @NonNull RelativeLayout docsDescriptionLayout,
      @NonNull LinearLayout docsDescriptionTagsLayout, @NonNull RelativeLayout docsTagsLayout,
      @NonNull RelativeLayout docsVisibilityLayout,
      @NonNull TextView sharedWithColleaguesHeader, @NonNull TextView taskVisibilityLbl) {
    this.rootView = rootView;
    this.colleaguesListLayout = colleaguesListLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.docDescriptionText = docDescriptionText;
    this.docTags = docTags;
    this.docVisibilty = docVisibilty;
    this.docsDescriptionLayout = docsDescriptionLayout;
    this.docsDescriptionTagsLayout = docsDescriptionTagsLayout;
    this.docsTagsLayout = docsTagsLayout;
    this.docsVisibilityLayout = docsVisibilityLayout;
    this.sharedWithColleaguesHeader = sharedWithColleaguesHeader;
    this.taskVisibilityLbl = taskVisibilityLbl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreDetailsForUploadDocLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must add getRoot() to a parent before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreDetailsForUploadDocLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout parameters here. Attaching is done by addView below, so
    // that bind always receives this layout's own root rather than the parent. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.more_details_for_upload_doc_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreDetailsForUploadDocLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Each miss breaks out with id still set to that view's id, and no view after it is looked up.
    missingId: {
      id = R.id.colleagues_list_layout;
      // findChildViewById searches below rootView, so the twelve ids must belong to descendants,
      // not to the root itself.
      LinearLayout colleaguesListLayout = ViewBindings.findChildViewById(rootView, id);
      if (colleaguesListLayout == null) {
        break missingId;
      }

      id = R.id.divider1;
      ImageView divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      ImageView divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // Example: if doc_description_text is absent, the four views above were found, the seven
      // below are never checked, and the exception names doc_description_text.
      id = R.id.doc_description_text;
      EditText docDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (docDescriptionText == null) {
        break missingId;
      }

      id = R.id.doc_tags;
      EditText docTags = ViewBindings.findChildViewById(rootView, id);
      if (docTags == null) {
        break missingId;
      }

      id = R.id.doc_visibilty;
      TextView docVisibilty = ViewBindings.findChildViewById(rootView, id);
      if (docVisibilty == null) {
        break missingId;
      }

      id = R.id.docs_description_layout;
      RelativeLayout docsDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (docsDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.docs_description_tags_layout;
      LinearLayout docsDescriptionTagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (docsDescriptionTagsLayout == null) {
        break missingId;
      }

      id = R.id.docs_tags_layout;
      RelativeLayout docsTagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (docsTagsLayout == null) {
        break missingId;
      }

      id = R.id.docs_visibility_layout;
      RelativeLayout docsVisibilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (docsVisibilityLayout == null) {
        break missingId;
      }

      id = R.id.shared_with_colleagues_header;
      TextView sharedWithColleaguesHeader = ViewBindings.findChildViewById(rootView, id);
      if (sharedWithColleaguesHeader == null) {
        break missingId;
      }

      id = R.id.task_visibility_lbl;
      TextView taskVisibilityLbl = ViewBindings.findChildViewById(rootView, id);
      if (taskVisibilityLbl == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and the thirteen constructor arguments follow field
      // declaration order.
      return new MoreDetailsForUploadDocLayoutBinding((LinearLayout) rootView, colleaguesListLayout,
          divider1, divider2, docDescriptionText, docTags, docVisibilty, docsDescriptionLayout,
          docsDescriptionTagsLayout, docsTagsLayout, docsVisibilityLayout,
          sharedWithColleaguesHeader, taskVisibilityLbl);
    }
    // getResourceName yields a package:id/entry string, which concat appends to the fixed message
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
