/*
 * Inflates the file_chooser_list_layout resource, or wraps a view that is already inflated, and
 * keeps typed references to its root and three required child views. Both inflate overloads end in
 * bind. bind looks each child up by id in a fixed order and only then calls the private
 * constructor, so every instance it returns has all fields set. If a child is missing, bind throws
 * a NullPointerException naming the first absent id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class FileChooserListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chatFileHeaderBar;

  @NonNull
  public final ListView fileList;

  @NonNull
  public final Toolbar headerBar;

  private FileChooserListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatFileHeaderBar, @NonNull ListView fileList,
      @NonNull Toolbar headerBar) {
    this.rootView = rootView;
    this.chatFileHeaderBar = chatFileHeaderBar;
    this.fileList = fileList;
    this.headerBar = headerBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileChooserListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileChooserListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout params apply to the root, and attaching happens
    // below. Passing attachToParent as true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.file_chooser_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileChooserListLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.chat_file_header_bar;
      LinearLayout chatFileHeaderBar = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in field order, so if both file_list and headerBar are missing, the message
      // names file_list.
      if (chatFileHeaderBar == null) {
        break missingId;
      }

      id = R.id.file_list;
      ListView fileList = ViewBindings.findChildViewById(rootView, id);
      if (fileList == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException even when
      // every child was found.
      return new FileChooserListLayoutBinding((LinearLayout) rootView, chatFileHeaderBar, fileList,
          headerBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
