/*
 * Wraps one row of the mention list layout, with typed fields for its card, contact image and
 * name, guest and tag labels, header, loader and presence views. The inflate overloads create the
 * row and pass its root to bind. Bind resolves thirteen required children in a fixed order and
 * throws on the first absent one. Nothing is looked up after construction, so the fields stay tied
 * to the view tree they were built from.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class MentionItemLayoutBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot and not exposed as a public field.
   */
  @NonNull
  private final LinearLayout mentionItemRootLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final SimpleDraweeView contactItemImage;

  @NonNull
  public final LinearLayout contactItemImageLayout;

  @NonNull
  public final LinearLayout contactItemLayout;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView guestText;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final RelativeLayout loaderLayout;

  @NonNull
  public final ProgressBar loaderProgress;

  /**
   * A child found by the mention_layout_id id, not the root, though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout mentionLayoutId;

  @NonNull
  public final ImageView presenceBottomImageview;

  @NonNull
  public final TextView tagText;

  private MentionItemLayoutBinding(@NonNull LinearLayout mentionItemRootLayout,
      @NonNull CardView cardView, @NonNull SimpleDraweeView contactItemImage,
      @NonNull LinearLayout contactItemImageLayout, @NonNull LinearLayout contactItemLayout,
      @NonNull TextView contactName, @NonNull TextView guestText,
      @NonNull LinearLayout headerLayout, @NonNull TextView headerTitle,
      @NonNull RelativeLayout loaderLayout, @NonNull ProgressBar loaderProgress,
      @NonNull LinearLayout mentionLayoutId, @NonNull ImageView presenceBottomImageview,
      @NonNull TextView tagText) {
    this.mentionItemRootLayout = mentionItemRootLayout;
    this.cardView = cardView;
    this.contactItemImage = contactItemImage;
    this.contactItemImageLayout = contactItemImageLayout;
    this.contactItemLayout = contactItemLayout;
    this.contactName = contactName;
    this.guestText = guestText;
    this.headerLayout = headerLayout;
    this.headerTitle = headerTitle;
    this.loaderLayout = loaderLayout;
    this.loaderProgress = loaderProgress;
    this.mentionLayoutId = mentionLayoutId;
    this.presenceBottomImageview = presenceBottomImageview;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return mentionItemRootLayout;
  }

  @NonNull
  public static MentionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so the root is built
    // without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MentionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build the root's layout params; attaching is left to
    // addView, which needs a non-null parent whenever attachToParent is true, so inflate(inflater,
    // null, true) would throw at addView.
    View root = inflater.inflate(R.layout.mention_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MentionItemLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved, so the error path can name exactly the view that was absent.
    int id;
    missingId: {
      // Lookups run in the listed order and search only below rootView; if both guest_text and
      // tagText were absent, the exception would name guest_text, because the block exits on its
      // first null.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      id = R.id.contact_item_image;
      SimpleDraweeView contactItemImage = ViewBindings.findChildViewById(rootView, id);
      if (contactItemImage == null) {
        break missingId;
      }
      id = R.id.contact_item_image_layout;
      LinearLayout contactItemImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactItemImageLayout == null) {
        break missingId;
      }
      id = R.id.contact_item_layout;
      LinearLayout contactItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactItemLayout == null) {
        break missingId;
      }
      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }
      id = R.id.guest_text;
      TextView guestText = ViewBindings.findChildViewById(rootView, id);
      if (guestText == null) {
        break missingId;
      }
      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }
      id = R.id.loader_layout;
      RelativeLayout loaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (loaderLayout == null) {
        break missingId;
      }
      id = R.id.loader_progress;
      ProgressBar loaderProgress = ViewBindings.findChildViewById(rootView, id);
      if (loaderProgress == null) {
        break missingId;
      }
      id = R.id.mention_layout_id;
      LinearLayout mentionLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (mentionLayoutId == null) {
        break missingId;
      }
      id = R.id.presence_bottom_imageview;
      ImageView presenceBottomImageview = ViewBindings.findChildViewById(rootView, id);
      if (presenceBottomImageview == null) {
        break missingId;
      }
      id = R.id.tagText;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new MentionItemLayoutBinding((LinearLayout) rootView, cardView, contactItemImage,
          contactItemImageLayout, contactItemLayout, contactName, guestText, headerLayout,
          headerTitle, loaderLayout, loaderProgress, mentionLayoutId, presenceBottomImageview,
          tagText);
    }
    // Reachable only through a break, so id is always one that findChildViewById could not
    // resolve; the resource name gives package, type and entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
