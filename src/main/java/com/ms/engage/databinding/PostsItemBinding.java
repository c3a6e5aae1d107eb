/*
 * Binds the posts_item layout, which has a RelativeLayout root, to fifteen typed child views: a
 * checkbox, title and creation-time text, icons, a more-options area, a sub-page list with its
 * progress bar and count, and a card with an image. inflate builds the view and always routes it
 * through bind, which performs one lookup per id in a fixed order. Either every field is set and
 * non-null, or bind throws naming the first absent id, so callers need no null checks on the
 * fields.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class PostsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout detailsItemLayout;

  @NonNull
  public final TextView dotTxt;

  @NonNull
  public final TextAwesome dropdownIcon;

  @NonNull
  public final TextAwesome folderImg;

  @NonNull
  public final ImageView moreActionWiki;

  @NonNull
  public final RelativeLayout moreOptionLayout;

  /**
   * Filled by a lookup under the root rather than from the root itself, so it is a nested
   * RelativeLayout and not the object getRoot returns.
   */
  @NonNull
  public final RelativeLayout postContainer;

  @NonNull
  public final TextView postCreatedAt;

  @NonNull
  public final TextView postTitle;

  @NonNull
  public final ProgressBar progressSubPage;

  @NonNull
  public final LinearLayout subPageList;

  @NonNull
  public final TextView subWikiCount;

  @NonNull
  public final CardView wikiCardLayout;

  /**
   * The binding only stores this image view; loading an image into it is left to the caller.
   */
  @NonNull
  public final SimpleDraweeView wikiLogo;

  /**
   * Private so that every instance comes from bind after all fifteen lookups have succeeded.
   */
  private PostsItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkBox,
      @NonNull LinearLayout detailsItemLayout, @NonNull TextView dotTxt,
      @NonNull TextAwesome dropdownIcon, @NonNull TextAwesome folderImg,
      @NonNull ImageView moreActionWiki, @NonNull RelativeLayout moreOptionLayout,
      @NonNull RelativeLayout postContainer, @NonNull TextView postCreatedAt,
      @NonNull TextView postTitle, @NonNull ProgressBar progressSubPage,
      @NonNull LinearLayout subPageList, @NonNull TextView subWikiCount,
      @NonNull CardView wikiCardLayout, @NonNull SimpleDraweeView wikiLogo) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.detailsItemLayout = detailsItemLayout;
    this.dotTxt = dotTxt;
    this.dropdownIcon = dropdownIcon;
    this.folderImg = folderImg;
    this.moreActionWiki = moreActionWiki;
    this.moreOptionLayout = moreOptionLayout;
    this.postContainer = postContainer;
    this.postCreatedAt = postCreatedAt;
    this.postTitle = postTitle;
    this.progressSubPage = progressSubPage;
    this.subPageList = subPageList;
    this.subWikiCount = subWikiCount;
    this.wikiCardLayout = wikiCardLayout;
    this.wikiLogo = wikiLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with attachToParent false, so the returned root is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the item root itself; when attachToParent
    // is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.posts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostsItemBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so the id of the failed lookup survives the break and can be
    // reported.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing: checkBox
      // is checked first and wiki_logo last.
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.details_item_layout;
      LinearLayout detailsItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsItemLayout == null) {
        break missingId;
      }

      id = R.id.dot_txt;
      TextView dotTxt = ViewBindings.findChildViewById(rootView, id);
      if (dotTxt == null) {
        break missingId;
      }

      id = R.id.dropdown_icon;
      TextAwesome dropdownIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropdownIcon == null) {
        break missingId;
      }

      id = R.id.folder_img;
      TextAwesome folderImg = ViewBindings.findChildViewById(rootView, id);
      if (folderImg == null) {
        break missingId;
      }

      id = R.id.more_action_wiki;
      ImageView moreActionWiki = ViewBindings.findChildViewById(rootView, id);
      if (moreActionWiki == null) {
        break missingId;
      }

      id = R.id.more_option_layout;
      RelativeLayout moreOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionLayout == null) {
        break missingId;
      }

      id = R.id.post_container;
      RelativeLayout postContainer = ViewBindings.findChildViewById(rootView, id);
      if (postContainer == null) {
        break missingId;
      }

      id = R.id.post_created_at;
      TextView postCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (postCreatedAt == null) {
        break missingId;
      }

      id = R.id.post_title;
      TextView postTitle = ViewBindings.findChildViewById(rootView, id);
      if (postTitle == null) {
        break missingId;
      }

      id = R.id.progress_sub_page;
      ProgressBar progressSubPage = ViewBindings.findChildViewById(rootView, id);
      if (progressSubPage == null) {
        break missingId;
      }

      // Each lookup is assigned to its declared type; a view of a different type under this id
      // would fail with ClassCastException rather than with the missing-view message.
      id = R.id.subPageList;
      LinearLayout subPageList = ViewBindings.findChildViewById(rootView, id);
      if (subPageList == null) {
        break missingId;
      }

      id = R.id.sub_wiki_count;
      TextView subWikiCount = ViewBindings.findChildViewById(rootView, id);
      if (subWikiCount == null) {
        break missingId;
      }

      id = R.id.wikiCardLayout;
      CardView wikiCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (wikiCardLayout == null) {
        break missingId;
      }

      id = R.id.wiki_logo;
      SimpleDraweeView wikiLogo = ViewBindings.findChildViewById(rootView, id);
      if (wikiLogo == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast throws ClassCastException if the
      // given root is not a RelativeLayout.
      return new PostsItemBinding((RelativeLayout) rootView, checkBox, detailsItemLayout, dotTxt,
          dropdownIcon, folderImg, moreActionWiki, moreOptionLayout, postContainer, postCreatedAt,
          postTitle, progressSubPage, subPageList, subWikiCount, wikiCardLayout, wikiLogo);
    }
    // Converts the remembered integer id into its resource name so the exception text says which
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
