/*
 * Binds a placeholder layout that holds a plain View and a RelativeLayout under a LinearLayout
 * root. bind checks both IDs in order and throws naming the first one absent.
 * NoteProgressViewBinding builds one of these from an included copy of this layout by calling bind
 * directly rather than inflate.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class NoteLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast; any view class
   * may sit under this ID.
   */
  @NonNull
  public final View dueDateTxt;

  @NonNull
  public final RelativeLayout milestoneDueDateLayout;

  private NoteLoadingLayoutBinding(@NonNull LinearLayout rootView, @NonNull View dueDateTxt,
      @NonNull RelativeLayout milestoneDueDateLayout) {
    this.rootView = rootView;
    this.dueDateTxt = dueDateTxt;
    this.milestoneDueDateLayout = milestoneDueDateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind always receives this layout's own root; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.note_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteLoadingLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // due_date_txt is checked before milestone_due_date_layout, so if both are missing only the
      // first is reported.
      id = R.id.due_date_txt;
      View dueDateTxt = ViewBindings.findChildViewById(rootView, id);
      if (dueDateTxt == null) {
        break missingId;
      }

      id = R.id.milestone_due_date_layout;
      RelativeLayout milestoneDueDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (milestoneDueDateLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so an included copy of this layout must keep that root
      // type.
      return new NoteLoadingLayoutBinding((LinearLayout) rootView, dueDateTxt,
          milestoneDueDateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
