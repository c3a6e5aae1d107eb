/*
 * Exposes the views of the course_prerequest_dialog_layout layout, rooted in a CardView, as typed
 * fields: a Button, two TextViews and an EmptyRecyclerView. Construction happens only in bind,
 * which the inflate overloads feed with the freshly inflated root. bind looks up each child in
 * turn and throws on the first one missing, so a returned binding never holds a null view.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class CoursePrerequestDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView preHeaderDescription;

  @NonNull
  public final TextView preHeaderName;

  @NonNull
  public final EmptyRecyclerView rvCourseList;

  /**
   * Both TextView parameters share a type, so passing them in the wrong order would compile yet
   * store each view in the other's field.
   */
  private CoursePrerequestDialogLayoutBinding(@NonNull CardView rootView, @NonNull Button okBtn,
      @NonNull TextView preHeaderDescription, @NonNull TextView preHeaderName,
      @NonNull EmptyRecyclerView rvCourseList) {
    this.rootView = rootView;
    this.okBtn = okBtn;
    this.preHeaderDescription = preHeaderDescription;
    this.preHeaderName = preHeaderName;
    this.rvCourseList = rvCourseList;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursePrerequestDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursePrerequestDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root, which is what bind must
    // receive. Any attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.course_prerequest_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoursePrerequestDialogLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // The four lookups run okBtn, preHeaderDescription, preHeaderName, rvCourseList. A null at any
    // step skips the remaining ones and the return.
    missingId: {
      id = R.id.okBtn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.preHeaderDescription;
      TextView preHeaderDescription = ViewBindings.findChildViewById(rootView, id);
      if (preHeaderDescription == null) {
        break missingId;
      }

      id = R.id.preHeaderName;
      TextView preHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (preHeaderName == null) {
        break missingId;
      }

      id = R.id.rvCourseList;
      EmptyRecyclerView rvCourseList = ViewBindings.findChildViewById(rootView, id);
      if (rvCourseList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new CoursePrerequestDialogLayoutBinding((CardView) rootView, okBtn,
          preHeaderDescription, preHeaderName, rvCourseList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
