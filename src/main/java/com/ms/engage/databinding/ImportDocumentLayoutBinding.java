/*
 * Binds the views of the import_document_layout layout to typed fields. These cover a header
 * toolbar and heading, a document image and type bar, four folder icons, several option rows, and
 * send, cancel and open-upload buttons. inflate creates the tree from the layout and passes its
 * root to bind. bind resolves all twenty-two required children by ID, and the result exposes them
 * as public final fields, with the LinearLayout root from getRoot. A single missing ID makes bind
 * throw, and the constructor is private, so no instance ever holds a null view.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

/**
 * Holds one reference per required child view; each field is set once, in the constructor.
 */
public final class ImportDocumentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final Button cancelImportedDoc;

  @NonNull
  public final CardView cardViewToMyFollowing;

  @NonNull
  public final ImageView docBackgroundImage;

  @NonNull
  public final RelativeLayout docImageLayout;

  @NonNull
  public final RelativeLayout docTypeBar;

  @NonNull
  public final TextView docTypeTxt;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ImageView iconFolder;

  @NonNull
  public final ImageView iconFolder1;

  @NonNull
  public final ImageView iconFolder2;

  @NonNull
  public final ImageView iconFolder3;

  @NonNull
  public final RelativeLayout inAChat;

  @NonNull
  public final CardView inAChatLayout;

  @NonNull
  public final RelativeLayout inMessage;

  @NonNull
  public final TextView inMessageTextView;

  @NonNull
  public final Button openUploadScreen;

  @NonNull
  public final RelativeLayout selectTeam;

  @NonNull
  public final Button sendImportedDoc;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final RelativeLayout toAllMyFollowers;

  /**
   * bind is the only caller, and it passes views already checked non-null, in the same order as
   * the parameters.
   */
  private ImportDocumentLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull Button cancelImportedDoc, @NonNull CardView cardViewToMyFollowing,
      @NonNull ImageView docBackgroundImage, @NonNull RelativeLayout docImageLayout,
      @NonNull RelativeLayout docTypeBar, @NonNull TextView docTypeTxt, @NonNull Toolbar headerBar,
      @NonNull TextView heading, @NonNull ImageView iconFolder, @NonNull ImageView iconFolder1,
      @NonNull ImageView iconFolder2, @NonNull ImageView iconFolder3,
      @NonNull RelativeLayout inAChat, @NonNull CardView inAChatLayout,
      @NonNull RelativeLayout inMessage, @NonNull TextView inMessageTextView,
      @NonNull Button openUploadScreen, @NonNull RelativeLayout selectTeam,
      @NonNull Button sendImportedDoc, @NonNull TextView teamName,
      @NonNull RelativeLayout toAllMyFollowers) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.cancelImportedDoc = cancelImportedDoc;
    this.cardViewToMyFollowing = cardViewToMyFollowing;
    this.docBackgroundImage = docBackgroundImage;
    this.docImageLayout = docImageLayout;
    this.docTypeBar = docTypeBar;
    this.docTypeTxt = docTypeTxt;
    this.headerBar = headerBar;
    this.heading = heading;
    this.iconFolder = iconFolder;
    this.iconFolder1 = iconFolder1;
    this.iconFolder2 = iconFolder2;
    this.iconFolder3 = iconFolder3;
    this.inAChat = inAChat;
    this.inAChatLayout = inAChatLayout;
    this.inMessage = inMessage;
    this.inMessageTextView = inMessageTextView;
    this.openUploadScreen = openUploadScreen;
    this.selectTeam = selectTeam;
    this.sendImportedDoc = sendImportedDoc;
    this.teamName = teamName;
    this.toAllMyFollowers = toAllMyFollowers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportDocumentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportDocumentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root, which bind needs, instead of the
    // parent. The parent only lends layout params here, and must be non-null when attachToParent
    // is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.import_document_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportDocumentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id always holds
    // the ID of the lookup in progress, so after a break it names the view that was missing.
    missingId: {
      id = R.id.arrow;
      // findChildViewById is generic, and its result takes the type of the variable it is assigned
      // to. The view found under each ID must be of that type or a subclass, or the assignment
      // throws a ClassCastException.
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.cancel_imported_doc;
      Button cancelImportedDoc = ViewBindings.findChildViewById(rootView, id);
      if (cancelImportedDoc == null) {
        break missingId;
      }

      // Lookups run in a fixed order. If both cardViewToMyFollowing and heading were missing, the
      // message would name cardViewToMyFollowing, because it is checked first and the break stops
      // the search.
      id = R.id.cardViewToMyFollowing;
      CardView cardViewToMyFollowing = ViewBindings.findChildViewById(rootView, id);
      if (cardViewToMyFollowing == null) {
        break missingId;
      }

      id = R.id.doc_background_image;
      ImageView docBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (docBackgroundImage == null) {
        break missingId;
      }

      id = R.id.doc_image_layout;
      RelativeLayout docImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (docImageLayout == null) {
        break missingId;
      }

      id = R.id.doc_type_bar;
      RelativeLayout docTypeBar = ViewBindings.findChildViewById(rootView, id);
      if (docTypeBar == null) {
        break missingId;
      }

      id = R.id.doc_type_txt;
      TextView docTypeTxt = ViewBindings.findChildViewById(rootView, id);
      if (docTypeTxt == null) {
        break missingId;
      }

      id = R.id.headerBar;
      // This is the androidx.appcompat Toolbar, so the view under headerBar must be that class or
      // extend it.
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.icon_folder;
      ImageView iconFolder = ViewBindings.findChildViewById(rootView, id);
      if (iconFolder == null) {
        break missingId;
      }

      id = R.id.icon_folder1;
      ImageView iconFolder1 = ViewBindings.findChildViewById(rootView, id);
      if (iconFolder1 == null) {
        break missingId;
      }

      id = R.id.icon_folder2;
      ImageView iconFolder2 = ViewBindings.findChildViewById(rootView, id);
      if (iconFolder2 == null) {
        break missingId;
      }

      id = R.id.icon_folder3;
      ImageView iconFolder3 = ViewBindings.findChildViewById(rootView, id);
      if (iconFolder3 == null) {
        break missingId;
      }

      id = R.id.in_a_chat;
      RelativeLayout inAChat = ViewBindings.findChildViewById(rootView, id);
      if (inAChat == null) {
        break missingId;
      }

      id = R.id.in_a_chat_layout;
      CardView inAChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (inAChatLayout == null) {
        break missingId;
      }

      id = R.id.in_message;
      RelativeLayout inMessage = ViewBindings.findChildViewById(rootView, id);
      if (inMessage == null) {
        break missingId;
      }

      id = R.id.in_message_text_view;
      TextView inMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (inMessageTextView == null) {
        break missingId;
      }

      id = R.id.open_upload_screen;
      Button openUploadScreen = ViewBindings.findChildViewById(rootView, id);
      if (openUploadScreen == null) {
        break missingId;
      }

      id = R.id.selectTeam;
      RelativeLayout selectTeam = ViewBindings.findChildViewById(rootView, id);
      if (selectTeam == null) {
        break missingId;
      }

      id = R.id.send_imported_doc;
      Button sendImportedDoc = ViewBindings.findChildViewById(rootView, id);
      if (sendImportedDoc == null) {
        break missingId;
      }

      id = R.id.teamName;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.to_all_my_followers;
      RelativeLayout toAllMyFollowers = ViewBindings.findChildViewById(rootView, id);
      if (toAllMyFollowers == null) {
        break missingId;
      }

      // Many arguments share a type, so a swapped pair would still compile. The order must match
      // the constructor's parameters. The cast requires the root to be a LinearLayout.
      return new ImportDocumentLayoutBinding((LinearLayout) rootView, arrow, cancelImportedDoc,
          cardViewToMyFollowing, docBackgroundImage, docImageLayout, docTypeBar, docTypeTxt,
          headerBar, heading, iconFolder, iconFolder1, iconFolder2, iconFolder3, inAChat,
          inAChatLayout, inMessage, inMessageTextView, openUploadScreen, selectTeam,
          sendImportedDoc, teamName, toAllMyFollowers);
    }
    // getResourceName gives a package:type/entry name, so a missing heading produces a message
    // ending in id/heading.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
