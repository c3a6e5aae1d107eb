/*
 * Binds the create-file-or-folder layout. inflate loads the layout and passes its root to bind,
 * which looks up eight child views by id and stores them, with the root, in final public fields.
 * The root is cast to LinearLayout and doubles as activityCreateFileOrFolder, so that field and
 * getRoot return the same object. Lookups run in a fixed order, and the first id not found ends
 * the search and is named in the thrown NullPointerException, so a partly built binding is never
 * returned.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.EllipsizeTextView;
import com.ms.engage.widget.TextAwesome;

public final class ActivityCreateFileOrFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This holds the root view itself, not the result of a child lookup.
   */
  @NonNull
  public final LinearLayout activityCreateFileOrFolder;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final TextView changeIcon;

  @NonNull
  public final EditText folderName;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final TextAwesome iconFolder;

  @NonNull
  public final TextAwesome iconFolderOpen;

  @NonNull
  public final EllipsizeTextView parentFolder;

  @NonNull
  public final RelativeLayout selectFolderLayout;

  private ActivityCreateFileOrFolderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityCreateFileOrFolder, @NonNull ImageView arrowView,
      @NonNull TextView changeIcon, @NonNull EditText folderName, @NonNull Toolbar headerBar,
      @NonNull TextAwesome iconFolder, @NonNull TextAwesome iconFolderOpen,
      @NonNull EllipsizeTextView parentFolder, @NonNull RelativeLayout selectFolderLayout) {
    this.rootView = rootView;
    this.activityCreateFileOrFolder = activityCreateFileOrFolder;
    this.arrowView = arrowView;
    this.changeIcon = changeIcon;
    this.folderName = folderName;
    this.headerBar = headerBar;
    this.iconFolder = iconFolder;
    this.iconFolderOpen = iconFolderOpen;
    this.parentFolder = parentFolder;
    this.selectFolderLayout = selectFolderLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateFileOrFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // This convenience form passes no parent and no attach, so the caller must add getRoot to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateFileOrFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from parent without adding it. attachToParent then decides whether addView runs.
    View root = inflater.inflate(R.layout.activity_create_file_or_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateFileOrFolderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // rather than a missing-view error.
      LinearLayout activityCreateFileOrFolder = (LinearLayout) rootView;

      // For example, if folder_name were absent, arrow_view and change_icon would be found, id
      // would then hold R.id.folder_name, and the message would name that id. Later ids such as
      // headerBar would not be checked.
      id = R.id.arrow_view;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.change_icon;
      TextView changeIcon = ViewBindings.findChildViewById(rootView, id);
      if (changeIcon == null) {
        break missingId;
      }

      id = R.id.folder_name;
      EditText folderName = ViewBindings.findChildViewById(rootView, id);
      if (folderName == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.icon_folder;
      TextAwesome iconFolder = ViewBindings.findChildViewById(rootView, id);
      if (iconFolder == null) {
        break missingId;
      }

      id = R.id.icon_folder_open;
      TextAwesome iconFolderOpen = ViewBindings.findChildViewById(rootView, id);
      if (iconFolderOpen == null) {
        break missingId;
      }

      id = R.id.parent_folder;
      EllipsizeTextView parentFolder = ViewBindings.findChildViewById(rootView, id);
      if (parentFolder == null) {
        break missingId;
      }

      id = R.id.select_folder_layout;
      RelativeLayout selectFolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectFolderLayout == null) {
        break missingId;
      }

      // All eight lookups have succeeded by this point. The root is passed twice, once as rootView
      // and once as activityCreateFileOrFolder.
      return new ActivityCreateFileOrFolderBinding((LinearLayout) rootView,
          activityCreateFileOrFolder, arrowView, changeIcon, folderName, headerBar, iconFolder,
          iconFolderOpen, parentFolder, selectFolderLayout);
    }
    // This line is reached only through a break, when id still holds the resource id of the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
