/*
 * Binds the views of the project_item_basic layout to typed fields so callers can reach them
 * without repeated lookups. Callers either call inflate, which builds the layout and hands its
 * root to bind, or call bind directly on a view already inflated from that layout. bind checks
 * each required child in turn and either returns an instance with every field set or throws naming
 * the first missing id. Because the constructor is private, every instance comes from bind, so
 * every public field of an instance is non-null and fixed for its lifetime.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class ProjectItemBasicBinding implements ViewBinding {
  /**
   * Same object as feedsListItemId; kept as its own field so getRoot can return it with its
   * concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView activeChatBubbleImg;

  /**
   * Not looked up by id: bind assigns the root view itself here.
   */
  @NonNull
  public final RelativeLayout feedsListItemId;

  @NonNull
  public final ImageView groupImg;

  @NonNull
  public final TextView nameTxt;

  @NonNull
  public final TextAwesome pinnedProject;

  @NonNull
  public final TextAwesome privateProjectImg;

  @NonNull
  public final SimpleDraweeView profileImg;

  @NonNull
  public final LinearLayout profileLayoutId;

  @NonNull
  public final LinearLayout projectIconLayout;

  @NonNull
  public final RelativeLayout projectMainLayout;

  @NonNull
  public final TextAwesome secretProjectImg;

  @NonNull
  public final TextView separator;

  @NonNull
  public final LinearLayout teamChatViewId;

  /**
   * Only stores references; every check happens in bind before this runs, so no argument reaching
   * here is null.
   */
  private ProjectItemBasicBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView activeChatBubbleImg, @NonNull RelativeLayout feedsListItemId,
      @NonNull ImageView groupImg, @NonNull TextView nameTxt, @NonNull TextAwesome pinnedProject,
      @NonNull TextAwesome privateProjectImg, @NonNull SimpleDraweeView profileImg,
      @NonNull LinearLayout profileLayoutId, @NonNull LinearLayout projectIconLayout,
      @NonNull RelativeLayout projectMainLayout, @NonNull TextAwesome secretProjectImg,
      @NonNull TextView separator, @NonNull LinearLayout teamChatViewId) {
    this.rootView = rootView;
    this.activeChatBubbleImg = activeChatBubbleImg;
    this.feedsListItemId = feedsListItemId;
    this.groupImg = groupImg;
    this.nameTxt = nameTxt;
    this.pinnedProject = pinnedProject;
    this.privateProjectImg = privateProjectImg;
    this.profileImg = profileImg;
    this.profileLayoutId = profileLayoutId;
    this.projectIconLayout = projectIconLayout;
    this.projectMainLayout = projectMainLayout;
    this.secretProjectImg = secretProjectImg;
    this.separator = separator;
    this.teamChatViewId = teamChatViewId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectItemBasicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root is not attached anywhere and the caller must add
    // it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectItemBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters. The
    // addView call below does the attaching, and it needs parent to be non-null whenever
    // attachToParent is true, or a NullPointerException follows.
    View root = inflater.inflate(R.layout.project_item_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after attaching, so if bind throws, the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Fails fast, so views after the first missing one are never checked. Example: if name_txt is
   * absent, id still holds R.id.name_txt when the block is left, and the message names that
   * resource even if separator is also missing.
   */
  @NonNull
  public static ProjectItemBasicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.active_chat_bubble_img;
      // findChildViewById searches the views below rootView, not rootView itself, which is why the
      // root is taken by cast rather than by id.
      ImageView activeChatBubbleImg = ViewBindings.findChildViewById(rootView, id);
      if (activeChatBubbleImg == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout; no id check is
      // made for it.
      RelativeLayout feedsListItemId = (RelativeLayout) rootView;

      id = R.id.group_img;
      ImageView groupImg = ViewBindings.findChildViewById(rootView, id);
      if (groupImg == null) {
        break missingId;
      }

      id = R.id.name_txt;
      TextView nameTxt = ViewBindings.findChildViewById(rootView, id);
      if (nameTxt == null) {
        break missingId;
      }

      id = R.id.pinnedProject;
      TextAwesome pinnedProject = ViewBindings.findChildViewById(rootView, id);
      if (pinnedProject == null) {
        break missingId;
      }

      id = R.id.private_project_img;
      TextAwesome privateProjectImg = ViewBindings.findChildViewById(rootView, id);
      if (privateProjectImg == null) {
        break missingId;
      }

      id = R.id.profile_img;
      SimpleDraweeView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.profile_layout_id;
      LinearLayout profileLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (profileLayoutId == null) {
        break missingId;
      }

      id = R.id.project_icon_layout;
      LinearLayout projectIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (projectIconLayout == null) {
        break missingId;
      }

      id = R.id.project_main_layout;
      RelativeLayout projectMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (projectMainLayout == null) {
        break missingId;
      }

      id = R.id.secret_project_img;
      TextAwesome secretProjectImg = ViewBindings.findChildViewById(rootView, id);
      if (secretProjectImg == null) {
        break missingId;
      }

      id = R.id.separator;
      TextView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.team_chat_view_id;
      LinearLayout teamChatViewId = ViewBindings.findChildViewById(rootView, id);
      if (teamChatViewId == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found their view.
      return new ProjectItemBasicBinding((RelativeLayout) rootView, activeChatBubbleImg,
          feedsListItemId, groupImg, nameTxt, pinnedProject, privateProjectImg, profileImg,
          profileLayoutId, projectIconLayout, projectMainLayout, secretProjectImg, separator,
          teamChatViewId);
    }
    // id still holds the value set just before the failing lookup. getResourceName turns it into
    // the package:type/entry form for the message, and it throws Resources.NotFoundException
    // itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
