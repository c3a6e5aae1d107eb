/*
 * Holds typed references to the notes_base_item layout: a CardView with title and date text, a
 * note icon, pin and share icons inside an icon container, and a three-dot image. bind looks up
 * all seven children in declaration order and passes them to the private constructor, while the
 * inflate overloads only build the view tree and delegate to bind. NotesItemBasicBinding calls
 * this bind on its own content child, so the CardView root rule applies there too.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class NotesBaseItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final TextView noteIcon;

  /**
   * pinIcon and shareIcon are TextAwesome widgets, not plain TextViews; a child with either ID of
   * another type fails with ClassCastException at its lookup in bind.
   */
  @NonNull
  public final TextAwesome pinIcon;

  @NonNull
  public final TextAwesome shareIcon;

  @NonNull
  public final ImageView threeDotIcon;

  @NonNull
  public final TextView title;

  private NotesBaseItemBinding(@NonNull CardView rootView, @NonNull TextView date,
      @NonNull LinearLayout iconContainer, @NonNull TextView noteIcon,
      @NonNull TextAwesome pinIcon, @NonNull TextAwesome shareIcon,
      @NonNull ImageView threeDotIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.iconContainer = iconContainer;
    this.noteIcon = noteIcon;
    this.pinIcon = pinIcon;
    this.shareIcon = shareIcon;
    this.threeDotIcon = threeDotIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesBaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesBaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it supply layout parameters; the view is
    // added to it only below.
    View root = inflater.inflate(R.layout.notes_base_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesBaseItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Lookups run in the same order as the fields, so if both date and title are missing, only
    // date is reported.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.iconContainer;
      LinearLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.note_icon;
      TextView noteIcon = ViewBindings.findChildViewById(rootView, id);
      if (noteIcon == null) {
        break missingId;
      }

      id = R.id.pinIcon;
      TextAwesome pinIcon = ViewBindings.findChildViewById(rootView, id);
      if (pinIcon == null) {
        break missingId;
      }

      id = R.id.shareIcon;
      TextAwesome shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.three_dot_icon;
      ImageView threeDotIcon = ViewBindings.findChildViewById(rootView, id);
      if (threeDotIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException once all seven
      // children were found.
      return new NotesBaseItemBinding((CardView) rootView, date, iconContainer, noteIcon, pinIcon,
          shareIcon, threeDotIcon, title);
    }
    // id holds the last ID tried, so the message names the first missing child, for example
    // three_dot_icon when every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
