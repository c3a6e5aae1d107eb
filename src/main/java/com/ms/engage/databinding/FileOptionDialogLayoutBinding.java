/*
 * Binds the file_option_dialog_layout resource, whose root is a RelativeLayout, to final typed
 * references for 22 child views plus the root. Callers go through inflate or bind, and inflate
 * forwards to bind. bind fetches each child by id in the order the fields are declared, and
 * returns a fully populated instance only when all of them are found. The first absent id ends the
 * search and is reported through a NullPointerException, so later ids are not checked. The parent
 * field and rootView hold the same view.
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

/**
 * Every view field is final and set once by the private constructor. bind rejects any null lookup
 * before constructing, so no field is null in a returned instance.
 */
public final class FileOptionDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowUp;

  /**
   * The lookup result is assigned to a TextAwesome variable, so the choose_file_icon view must be
   * a TextAwesome, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextAwesome chooseFileIcon;

  @NonNull
  public final LinearLayout chooseFileLayout;

  @NonNull
  public final LinearLayout createFolder;

  @NonNull
  public final TextAwesome createFolderIcon;

  @NonNull
  public final TextView createFolderName;

  @NonNull
  public final LinearLayout createNewFile;

  /**
   * This field is typed as a plain View, so a view of any class carrying the divider1 id satisfies
   * the lookup.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final LinearLayout multiSelection;

  @NonNull
  public final TextAwesome multiSelectionIcon;

  @NonNull
  public final TextView multiSelectionTxt;

  @NonNull
  public final LinearLayout optionMainLayout;

  /**
   * This is the same RelativeLayout as rootView, obtained by the cast in bind.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final TextAwesome pickFromGalleryIcon;

  @NonNull
  public final LinearLayout pickFromGalleryLayout;

  @NonNull
  public final TextAwesome recordAudioIcon;

  @NonNull
  public final LinearLayout recordAudioLayout;

  @NonNull
  public final LinearLayout sortAction;

  @NonNull
  public final TextAwesome sortActionIcon;

  @NonNull
  public final TextView sortActionTxt;

  @NonNull
  public final TextAwesome takePhotoIcon;

  @NonNull
  public final LinearLayout takePhotoLayout;

  @NonNull
  public final TextAwesome textAwesome;

  /**
   * Arguments follow the order bind passes them. Many share a type, so swapping two of the same
   * type would still compile but bind the wrong views without any error.
   */
  private FileOptionDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowUp, @NonNull TextAwesome chooseFileIcon,
      @NonNull LinearLayout chooseFileLayout, @NonNull LinearLayout createFolder,
      @NonNull TextAwesome createFolderIcon, @NonNull TextView createFolderName,
      @NonNull LinearLayout createNewFile, @NonNull View divider1,
      @NonNull LinearLayout multiSelection, @NonNull TextAwesome multiSelectionIcon,
      @NonNull TextView multiSelectionTxt, @NonNull LinearLayout optionMainLayout,
      @NonNull RelativeLayout parent, @NonNull TextAwesome pickFromGalleryIcon,
      @NonNull LinearLayout pickFromGalleryLayout, @NonNull TextAwesome recordAudioIcon,
      @NonNull LinearLayout recordAudioLayout, @NonNull LinearLayout sortAction,
      @NonNull TextAwesome sortActionIcon, @NonNull TextView sortActionTxt,
      @NonNull TextAwesome takePhotoIcon, @NonNull LinearLayout takePhotoLayout,
      @NonNull TextAwesome textAwesome) {
    // Each argument is assigned as given. No view is checked here, since bind has already rejected
    // nulls.
    this.rootView = rootView;
    this.arrowUp = arrowUp;
    this.chooseFileIcon = chooseFileIcon;
    this.chooseFileLayout = chooseFileLayout;
    this.createFolder = createFolder;
    this.createFolderIcon = createFolderIcon;
    this.createFolderName = createFolderName;
    this.createNewFile = createNewFile;
    this.divider1 = divider1;
    this.multiSelection = multiSelection;
    this.multiSelectionIcon = multiSelectionIcon;
    this.multiSelectionTxt = multiSelectionTxt;
    this.optionMainLayout = optionMainLayout;
    this.parent = parent;
    this.pickFromGalleryIcon = pickFromGalleryIcon;
    this.pickFromGalleryLayout = pickFromGalleryLayout;
    this.recordAudioIcon = recordAudioIcon;
    this.recordAudioLayout = recordAudioLayout;
    this.sortAction = sortAction;
    this.sortActionIcon = sortActionIcon;
    this.sortActionTxt = sortActionTxt;
    this.takePhotoIcon = takePhotoIcon;
    this.takePhotoLayout = takePhotoLayout;
    this.textAwesome = textAwesome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This returns the same object as the public parent field.
    return rootView;
  }

  @NonNull
  public static FileOptionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is not attached and receives no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileOptionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false and then calling addView lets the parent supply
    // layout params, while bind still receives the layout's own root. Passing attachToParent as
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.file_option_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileOptionDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Lookups must stay in this order for the error to name the earliest missing child. If both
      // arrow_up and textAwesome are absent, only arrow_up is reported.
      id = R.id.arrow_up;
      ImageView arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      id = R.id.choose_file_icon;
      TextAwesome chooseFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (chooseFileIcon == null) {
        break missingId;
      }

      id = R.id.choose_file_layout;
      LinearLayout chooseFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseFileLayout == null) {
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

      id = R.id.create_new_file;
      LinearLayout createNewFile = ViewBindings.findChildViewById(rootView, id);
      if (createNewFile == null) {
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

      id = R.id.option_main_layout;
      LinearLayout optionMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionMainLayout == null) {
        break missingId;
      }

      // findChildViewById looks only among descendants, so parent comes from casting the root
      // instead. The cast throws ClassCastException if the layout root is not a RelativeLayout.
      // Here id still holds the option_main_layout value, which is harmless because no null check
      // follows.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.pick_from_gallery_icon;
      TextAwesome pickFromGalleryIcon = ViewBindings.findChildViewById(rootView, id);
      if (pickFromGalleryIcon == null) {
        break missingId;
      }

      id = R.id.pick_from_gallery_layout;
      LinearLayout pickFromGalleryLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickFromGalleryLayout == null) {
        break missingId;
      }

      id = R.id.record_audio_icon;
      TextAwesome recordAudioIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioIcon == null) {
        break missingId;
      }

      id = R.id.record_audio_layout;
      LinearLayout recordAudioLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioLayout == null) {
        break missingId;
      }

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

      id = R.id.take_photo_icon;
      TextAwesome takePhotoIcon = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoIcon == null) {
        break missingId;
      }

      id = R.id.take_photo_layout;
      LinearLayout takePhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoLayout == null) {
        break missingId;
      }

      // This is the last check, and passing it means all 22 lookups succeeded.
      id = R.id.textAwesome;
      TextAwesome textAwesome = ViewBindings.findChildViewById(rootView, id);
      if (textAwesome == null) {
        break missingId;
      }

      // The argument order mirrors the constructor. rootView is cast again here, so the first
      // argument and parent are the same object.
      return new FileOptionDialogLayoutBinding((RelativeLayout) rootView, arrowUp, chooseFileIcon,
          chooseFileLayout, createFolder, createFolderIcon, createFolderName, createNewFile, divider1,
          multiSelection, multiSelectionIcon, multiSelectionTxt, optionMainLayout, parent,
          pickFromGalleryIcon, pickFromGalleryLayout, recordAudioIcon, recordAudioLayout, sortAction,
          sortActionIcon, sortActionTxt, takePhotoIcon, takePhotoLayout, textAwesome);
    }
    // This is reached only through break, so id holds the id of the lookup that failed. For
    // example, if sort_action_txt is missing, getResourceName gives its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
