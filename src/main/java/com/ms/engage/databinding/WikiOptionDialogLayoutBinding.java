/*
 * Holds typed references to every control of the wiki options popup: the create-folder,
 * create-new-wiki, multi-selection and sort rows, their icon and label views, a divider and an up
 * arrow. inflate builds the wiki_option_dialog_layout tree and passes it to bind. bind looks up
 * thirteen ids in order and builds the holder, storing the root RelativeLayout both as rootView
 * and as parent. The first absent id stops binding with a NullPointerException that names it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class WikiOptionDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowUp;

  /**
   * Row container; its icon and label are exposed separately as createFolderIcon and
   * createFolderName.
   */
  @NonNull
  public final LinearLayout createFolder;

  @NonNull
  public final TextAwesome createFolderIcon;

  @NonNull
  public final TextView createFolderName;

  @NonNull
  public final LinearLayout createNewWiki;

  /**
   * Typed only as View, so callers get no subclass methods without a cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final LinearLayout multiSelection;

  @NonNull
  public final TextAwesome multiSelectionIcon;

  @NonNull
  public final TextView multiSelectionTxt;

  /**
   * This is the same object as rootView, and it is a different thing from the inflate parameter
   * that is also named parent.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final LinearLayout sortAction;

  @NonNull
  public final TextAwesome sortActionIcon;

  @NonNull
  public final TextView sortActionTxt;

  @NonNull
  public final TextAwesome textAwesome;

  private WikiOptionDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowUp, @NonNull LinearLayout createFolder,
      @NonNull TextAwesome createFolderIcon, @NonNull TextView createFolderName,
      @NonNull LinearLayout createNewWiki, @NonNull View divider1,
      @NonNull LinearLayout multiSelection, @NonNull TextAwesome multiSelectionIcon,
      @NonNull TextView multiSelectionTxt, @NonNull RelativeLayout parent,
      @NonNull LinearLayout sortAction, @NonNull TextAwesome sortActionIcon,
      @NonNull TextView sortActionTxt, @NonNull TextAwesome textAwesome) {
    // Fields are public and final and assigned once here, so a holder always reflects the single
    // tree passed to bind.
    this.rootView = rootView;
    this.arrowUp = arrowUp;
    this.createFolder = createFolder;
    this.createFolderIcon = createFolderIcon;
    this.createFolderName = createFolderName;
    this.createNewWiki = createNewWiki;
    this.divider1 = divider1;
    this.multiSelection = multiSelection;
    this.multiSelectionIcon = multiSelectionIcon;
    this.multiSelectionTxt = multiSelectionTxt;
    this.parent = parent;
    this.sortAction = sortAction;
    this.sortActionIcon = sortActionIcon;
    this.sortActionTxt = sortActionTxt;
    this.textAwesome = textAwesome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WikiOptionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WikiOptionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is the method argument, not the parent field; it supplies layout params only,
    // and a null value with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.wiki_option_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WikiOptionDialogLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.arrow_up;
      ImageView arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      id = R.id.create_folder;
      LinearLayout createFolder = ViewBindings.findChildViewById(rootView, id);
      if (createFolder == null) {
        break missingId;
      }

      id = R.id.create_folder_icon;
      TextAwesome createFolderIcon = ViewBindings.findChildViewById(rootView, id);
      if (createFolderIcon == null) {
        break missingId;
      }

      id = R.id.create_folder_name;
      TextView createFolderName = ViewBindings.findChildViewById(rootView, id);
      if (createFolderName == null) {
        break missingId;
      }

      id = R.id.create_new_wiki;
      LinearLayout createNewWiki = ViewBindings.findChildViewById(rootView, id);
      if (createNewWiki == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.multi_selection;
      LinearLayout multiSelection = ViewBindings.findChildViewById(rootView, id);
      if (multiSelection == null) {
        break missingId;
      }

      id = R.id.multi_selection_icon;
      TextAwesome multiSelectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectionIcon == null) {
        break missingId;
      }

      id = R.id.multi_selection_txt;
      TextView multiSelectionTxt = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectionTxt == null) {
        break missingId;
      }

      // parent needs no lookup because it is the root itself; this cast throws ClassCastException
      // if the layout root is not a RelativeLayout, before the sort ids are checked.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.sort_action;
      LinearLayout sortAction = ViewBindings.findChildViewById(rootView, id);
      if (sortAction == null) {
        break missingId;
      }

      id = R.id.sort_action_icon;
      TextAwesome sortActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortActionIcon == null) {
        break missingId;
      }

      id = R.id.sort_action_txt;
      TextView sortActionTxt = ViewBindings.findChildViewById(rootView, id);
      if (sortActionTxt == null) {
        break missingId;
      }

      // textAwesome is checked last, so it is reported missing only when all twelve earlier
      // lookups succeeded.
      id = R.id.textAwesome;
      TextAwesome textAwesome = ViewBindings.findChildViewById(rootView, id);
      if (textAwesome == null) {
        break missingId;
      }

      return new WikiOptionDialogLayoutBinding((RelativeLayout) rootView, arrowUp, createFolder,
          createFolderIcon, createFolderName, createNewWiki, divider1, multiSelection,
          multiSelectionIcon, multiSelectionTxt, parent, sortAction, sortActionIcon, sortActionTxt,
          textAwesome);
    }
    // For example, if sort_action is absent, the nine lookups before it have succeeded and id
    // holds R.id.sort_action, so the message names that id and sort_action_icon onward are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
