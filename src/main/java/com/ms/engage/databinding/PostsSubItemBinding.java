/*
 * Binds the posts_sub_item tree, rooted at a LinearLayout, to an object with fourteen required
 * child views of the types TextView, CheckBox, TextAwesome, ImageView, RelativeLayout,
 * ProgressBar, LinearLayout and SimpleDraweeView. inflate creates the tree, optionally adds it to
 * a parent, and passes the root to bind. bind fetches each child by ID in field order and returns
 * only when every one is found; otherwise it throws, naming the first absent ID. bind can also be
 * called directly on a tree already inflated from this layout. There are no nested bindings, so
 * every field is a plain view.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class PostsSubItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child LinearLayout found by ID, distinct from rootView even though both have the same type.
   */
  @NonNull
  public final LinearLayout detailsItemLayout;

  @NonNull
  public final TextView postSubWikiCount;

  @NonNull
  public final CheckBox subCheckBox;

  @NonNull
  public final TextView subDotTxt;

  @NonNull
  public final TextAwesome subDropdownIcon;

  @NonNull
  public final TextAwesome subFolderImg;

  @NonNull
  public final ImageView subMoreActionWiki;

  @NonNull
  public final RelativeLayout subMoreOptionLayout;

  @NonNull
  public final RelativeLayout subPostContainer;

  @NonNull
  public final TextView subPostCreatedAt;

  @NonNull
  public final TextView subPostTitle;

  @NonNull
  public final ProgressBar subProgressSubPage;

  @NonNull
  public final LinearLayout subSubPageList;

  @NonNull
  public final SimpleDraweeView subWikiLogo;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private PostsSubItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout detailsItemLayout, @NonNull TextView postSubWikiCount,
      @NonNull CheckBox subCheckBox, @NonNull TextView subDotTxt,
      @NonNull TextAwesome subDropdownIcon, @NonNull TextAwesome subFolderImg,
      @NonNull ImageView subMoreActionWiki, @NonNull RelativeLayout subMoreOptionLayout,
      @NonNull RelativeLayout subPostContainer, @NonNull TextView subPostCreatedAt,
      @NonNull TextView subPostTitle, @NonNull ProgressBar subProgressSubPage,
      @NonNull LinearLayout subSubPageList, @NonNull SimpleDraweeView subWikiLogo) {
    this.rootView = rootView;
    this.detailsItemLayout = detailsItemLayout;
    this.postSubWikiCount = postSubWikiCount;
    this.subCheckBox = subCheckBox;
    this.subDotTxt = subDotTxt;
    this.subDropdownIcon = subDropdownIcon;
    this.subFolderImg = subFolderImg;
    this.subMoreActionWiki = subMoreActionWiki;
    this.subMoreOptionLayout = subMoreOptionLayout;
    this.subPostContainer = subPostContainer;
    this.subPostCreatedAt = subPostCreatedAt;
    this.subPostTitle = subPostTitle;
    this.subProgressSubPage = subProgressSubPage;
    this.subSubPageList = subSubPageList;
    this.subWikiLogo = subWikiLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostsSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostsSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only uses parent to build the root's layout params;
    // the optional attach is done on the next line.
    View root = inflater.inflate(R.layout.posts_sub_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostsSubItemBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks to the throw below with id still holding that view's ID.
    // For example, if sub_post_title is missing, the first ten checks pass, id becomes
    // R.id.sub_post_title, and the break skips the last three lookups and the return, so the
    // message names sub_post_title.
    missingId: {
      id = R.id.details_item_layout;
      LinearLayout detailsItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsItemLayout == null) {
        break missingId;
      }

      id = R.id.post_sub_wiki_count;
      TextView postSubWikiCount = ViewBindings.findChildViewById(rootView, id);
      if (postSubWikiCount == null) {
        break missingId;
      }

      id = R.id.subCheckBox;
      // findChildViewById casts unchecked, so a view with this ID that is not a CheckBox throws
      // ClassCastException at this assignment rather than reaching the error path.
      CheckBox subCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (subCheckBox == null) {
        break missingId;
      }

      id = R.id.sub_dot_txt;
      TextView subDotTxt = ViewBindings.findChildViewById(rootView, id);
      if (subDotTxt == null) {
        break missingId;
      }

      id = R.id.sub_dropdown_icon;
      TextAwesome subDropdownIcon = ViewBindings.findChildViewById(rootView, id);
      if (subDropdownIcon == null) {
        break missingId;
      }

      id = R.id.sub_folder_img;
      TextAwesome subFolderImg = ViewBindings.findChildViewById(rootView, id);
      if (subFolderImg == null) {
        break missingId;
      }

      id = R.id.sub_more_action_wiki;
      ImageView subMoreActionWiki = ViewBindings.findChildViewById(rootView, id);
      if (subMoreActionWiki == null) {
        break missingId;
      }

      id = R.id.sub_more_option_layout;
      RelativeLayout subMoreOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (subMoreOptionLayout == null) {
        break missingId;
      }

      id = R.id.sub_post_container;
      RelativeLayout subPostContainer = ViewBindings.findChildViewById(rootView, id);
      if (subPostContainer == null) {
        break missingId;
      }

      id = R.id.sub_post_created_at;
      TextView subPostCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (subPostCreatedAt == null) {
        break missingId;
      }

      id = R.id.sub_post_title;
      TextView subPostTitle = ViewBindings.findChildViewById(rootView, id);
      if (subPostTitle == null) {
        break missingId;
      }

      id = R.id.sub_progress_sub_page;
      ProgressBar subProgressSubPage = ViewBindings.findChildViewById(rootView, id);
      if (subProgressSubPage == null) {
        break missingId;
      }

      id = R.id.subSubPageList;
      LinearLayout subSubPageList = ViewBindings.findChildViewById(rootView, id);
      if (subSubPageList == null) {
        break missingId;
      }

      id = R.id.sub_wiki_logo;
      SimpleDraweeView subWikiLogo = ViewBindings.findChildViewById(rootView, id);
      if (subWikiLogo == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups succeed; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new PostsSubItemBinding((LinearLayout) rootView, detailsItemLayout, postSubWikiCount,
          subCheckBox, subDotTxt, subDropdownIcon, subFolderImg, subMoreActionWiki,
          subMoreOptionLayout, subPostContainer, subPostCreatedAt, subPostTitle,
          subProgressSubPage, subSubPageList, subWikiLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning means a caller never receives a binding with a null
    // field; the message carries the full resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
