/*
 * Holds typed references to the views of the hash_tag_followed_by_me_item layout. An instance
 * comes from inflating that layout or from binding a root that is already inflated; both inflate
 * overloads end in bind. bind looks up eight required children in a fixed order and wraps the chip
 * child in its own HashTagItemBinding. Only then does it call the private constructor, and a
 * missing child ends in a NullPointerException that names its resource.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class HashTagFollowedByMeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnFollow;

  @NonNull
  public final RelativeLayout flOptions;

  @NonNull
  public final HashTagItemBinding hashTagChip;

  @NonNull
  public final TextView hashTagIcon;

  @NonNull
  public final CardView hashTagIconLayout;

  @NonNull
  public final TextAwesome ivChecked;

  @NonNull
  public final TextView ivMoreOption;

  @NonNull
  public final TextView tvHashTagFollowers;

  /**
   * Private, so bind is the only caller, and every argument it passes has already been checked for
   * null.
   */
  private HashTagFollowedByMeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnFollow, @NonNull RelativeLayout flOptions,
      @NonNull HashTagItemBinding hashTagChip, @NonNull TextView hashTagIcon,
      @NonNull CardView hashTagIconLayout, @NonNull TextAwesome ivChecked,
      @NonNull TextView ivMoreOption, @NonNull TextView tvHashTagFollowers) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.flOptions = flOptions;
    this.hashTagChip = hashTagChip;
    this.hashTagIcon = hashTagIcon;
    this.hashTagIconLayout = hashTagIconLayout;
    this.ivChecked = ivChecked;
    this.ivMoreOption = ivMoreOption;
    this.tvHashTagFollowers = tvHashTagFollowers;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HashTagFollowedByMeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HashTagFollowedByMeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always left off here and done below by hand, so with attachToParent true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.hash_tag_followed_by_me_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a child is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static HashTagFollowedByMeItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnFollow;
      AppCompatButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.flOptions;
      RelativeLayout flOptions = ViewBindings.findChildViewById(rootView, id);
      if (flOptions == null) {
        break missingId;
      }

      id = R.id.hash_tag_chip;
      View hashTagChip = ViewBindings.findChildViewById(rootView, id);
      if (hashTagChip == null) {
        break missingId;
      }
      // Runs before the remaining ids are checked. If the chip lacks one of its own children, the
      // NullPointerException from HashTagItemBinding.bind names that inner id and leaves this
      // method, even when a later child here is also missing.
      HashTagItemBinding binding_hashTagChip = HashTagItemBinding.bind(hashTagChip);

      id = R.id.hashTagIcon;
      TextView hashTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (hashTagIcon == null) {
        break missingId;
      }

      id = R.id.hashTagIconLayout;
      CardView hashTagIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (hashTagIconLayout == null) {
        break missingId;
      }

      id = R.id.ivChecked;
      TextAwesome ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.ivMoreOption;
      TextView ivMoreOption = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreOption == null) {
        break missingId;
      }

      id = R.id.tvHashTagFollowers;
      TextView tvHashTagFollowers = ViewBindings.findChildViewById(rootView, id);
      if (tvHashTagFollowers == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails with
      // ClassCastException rather than the missing-view error.
      return new HashTagFollowedByMeItemBinding((RelativeLayout) rootView, btnFollow, flOptions,
          binding_hashTagChip, hashTagIcon, hashTagIconLayout, ivChecked, ivMoreOption,
          tvHashTagFollowers);
    }
    // id still holds the last id tried, so the message names the lookup that failed. For example,
    // if btnFollow and flOptions are found and hash_tag_chip is absent, id is R.id.hash_tag_chip
    // and getResourceName returns its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
