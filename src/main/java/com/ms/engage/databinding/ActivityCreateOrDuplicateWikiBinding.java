/*
 * Binds the create-or-duplicate-wiki layout. inflate loads the layout and passes its root to bind,
 * which finds ten child views by id and keeps them, with the root, in final fields for the caller.
 * The root must be a LinearLayout and is stored both as rootView and as
 * activityCreateFileOrFolder. Lookups run in field order from arrow to textView4. The first
 * missing id stops the search and triggers a NullPointerException carrying that resource's name,
 * so only a complete binding is returned.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityCreateOrDuplicateWikiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This points at the root view, not at a separate child.
   */
  @NonNull
  public final LinearLayout activityCreateFileOrFolder;

  /**
   * This is bound from its own id, arrow, which is separate from the arrow_view id used for
   * arrowView.
   */
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final TextView changeIcon;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final TextAwesome iconFolder;

  @NonNull
  public final EllipsizeTextView parentWiki;

  @NonNull
  public final RelativeLayout selectFolderLayout;

  @NonNull
  public final RelativeLayout selectTeam;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final TextView textView4;

  private ActivityCreateOrDuplicateWikiBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityCreateFileOrFolder, @NonNull ImageView arrow,
      @NonNull ImageView arrowView, @NonNull TextView changeIcon, @NonNull Toolbar headerBar,
      @NonNull TextAwesome iconFolder, @NonNull EllipsizeTextView parentWiki,
      @NonNull RelativeLayout selectFolderLayout, @NonNull RelativeLayout selectTeam,
      @NonNull TextView teamName, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.activityCreateFileOrFolder = activityCreateFileOrFolder;
    this.arrow = arrow;
    this.arrowView = arrowView;
    this.changeIcon = changeIcon;
    this.headerBar = headerBar;
    this.iconFolder = iconFolder;
    this.parentWiki = parentWiki;
    this.selectFolderLayout = selectFolderLayout;
    this.selectTeam = selectTeam;
    this.teamName = teamName;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateOrDuplicateWikiBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attach, so the caller must place getRoot in a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateOrDuplicateWikiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here, because attachToRoot is false. The addView below
    // attaches the root when attachToParent is set.
    View root = inflater.inflate(R.layout.activity_create_or_duplicate_wiki, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateOrDuplicateWikiBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any break leaves this block early, skips the return, and reaches the throw with id set to
    // the missing view.
    missingId: {
      // The root is cast before the lookups, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing-view check.
      LinearLayout activityCreateFileOrFolder = (LinearLayout) rootView;

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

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

      id = R.id.parentWiki;
      EllipsizeTextView parentWiki = ViewBindings.findChildViewById(rootView, id);
      if (parentWiki == null) {
        break missingId;
      }

      id = R.id.select_folder_layout;
      RelativeLayout selectFolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectFolderLayout == null) {
        break missingId;
      }

      id = R.id.selectTeam;
      RelativeLayout selectTeam = ViewBindings.findChildViewById(rootView, id);
      if (selectTeam == null) {
        break missingId;
      }

      id = R.id.teamName;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      // This is the last check. If only textView4 is missing, all nine earlier lookups succeed and
      // the message names textView4's resource.
      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The constructor is reached only when all ten views were found. The root fills both
      // rootView and activityCreateFileOrFolder.
      return new ActivityCreateOrDuplicateWikiBinding((LinearLayout) rootView,
          activityCreateFileOrFolder, arrow, arrowView, changeIcon, headerBar, iconFolder,
          parentWiki, selectFolderLayout, selectTeam, teamName, textView4);
    }
    // getResourceName converts the numeric id left in id into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
