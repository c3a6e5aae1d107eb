/*
 * Gives typed access to the post_comment_list_layout screen: a RelativeLayout root whose
 * descendants include a Toolbar header, a post header with title, sender image and separator, a
 * comments EmptyRecyclerView, a SwipeRefreshLayout, progress views, guest-team info views, bottom
 * navigation and a compose area. inflate builds the tree from that layout and hands its root to
 * bind. bind resolves eighteen child ids in field order. One of them, compose_layout, is wrapped
 * in its own ChatMessageLayoutBinding rather than stored as a raw view. Any absent id aborts with
 * NullPointerException naming it, so a returned binding has every field set.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class PostCommentListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout bottomCommentLayout;

  @NonNull
  public final RecyclerView bottomListView;

  /**
   * Bound from R.id.bottomNavigation, which is a different id from the bottom_navigation CardView
   * held in bottomNavigation1; the two are separate views.
   */
  @NonNull
  public final RelativeLayout bottomNavigation;

  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final EmptyRecyclerView commentsRecyclerId;

  /**
   * Holds a binding for the compose area, not a View; its views are reached through this object.
   */
  @NonNull
  public final ChatMessageLayoutBinding composeLayout;

  @NonNull
  public final TextView emptyListLabel;

  @NonNull
  public final ImageView guestTeamInfoIcon;

  @NonNull
  public final TextView guestTeamInfoView;

  @NonNull
  public final RelativeLayout guestUserTeamInfoContainer;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final LinearLayout postHeaderLayout;

  /**
   * Typed only as View, so only base View methods such as visibility are available without a cast.
   */
  @NonNull
  public final View postHeaderSeparator;

  @NonNull
  public final LinearLayout postProgressLarge;

  @NonNull
  public final TextView postTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SimpleDraweeView senderProfileImg;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Takes the root plus eighteen children by position, and the argument order in bind must match
   * this list exactly. Several parameters share a type (three LinearLayouts, three
   * RelativeLayouts, three TextViews), so a swap would still compile.
   */
  private PostCommentListLayoutBinding(@NonNull RelativeLayout root,
      @NonNull LinearLayout bottomCommentLayout, @NonNull RecyclerView bottomListView,
      @NonNull RelativeLayout bottomNavigation, @NonNull CardView bottomNavigation1,
      @NonNull EmptyRecyclerView commentsRecyclerId, @NonNull ChatMessageLayoutBinding composeLayout,
      @NonNull TextView emptyListLabel, @NonNull ImageView guestTeamInfoIcon,
      @NonNull TextView guestTeamInfoView, @NonNull RelativeLayout guestUserTeamInfoContainer,
      @NonNull Toolbar headerBar, @NonNull LinearLayout postHeaderLayout,
      @NonNull View postHeaderSeparator, @NonNull LinearLayout postProgressLarge,
      @NonNull TextView postTitle, @NonNull ProgressBar progressBar,
      @NonNull SimpleDraweeView senderProfileImg, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.root = root;
    this.bottomCommentLayout = bottomCommentLayout;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.commentsRecyclerId = commentsRecyclerId;
    this.composeLayout = composeLayout;
    this.emptyListLabel = emptyListLabel;
    this.guestTeamInfoIcon = guestTeamInfoIcon;
    this.guestTeamInfoView = guestTeamInfoView;
    this.guestUserTeamInfoContainer = guestUserTeamInfoContainer;
    this.headerBar = headerBar;
    this.postHeaderLayout = postHeaderLayout;
    this.postHeaderSeparator = postHeaderSeparator;
    this.postProgressLarge = postProgressLarge;
    this.postTitle = postTitle;
    this.progressBar = progressBar;
    this.senderProfileImg = senderProfileImg;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PostCommentListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostCommentListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given for layout parameters only. Attachment, if asked for, follows as a separate
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.post_comment_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostCommentListLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Children are checked in field order, from bottom_comment_layout to swipeRefreshLayout; the
      // first missing one ends the search.
      id = R.id.bottom_comment_layout;
      LinearLayout bottomCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomCommentLayout == null) {
        break missingId;
      }

      id = R.id.bottomListView;
      RecyclerView bottomListView = ViewBindings.findChildViewById(rootView, id);
      if (bottomListView == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      RelativeLayout bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // This snake_case id is distinct from bottomNavigation above, and its view must be a
      // CardView.
      id = R.id.bottom_navigation;
      CardView bottomNavigation1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation1 == null) {
        break missingId;
      }

      id = R.id.comments_recycler_id;
      EmptyRecyclerView commentsRecyclerId = ViewBindings.findChildViewById(rootView, id);
      if (commentsRecyclerId == null) {
        break missingId;
      }

      id = R.id.compose_layout;
      // Looked up as a plain View because it is the root that ChatMessageLayoutBinding.bind wraps
      // next.
      View composeLayout = ViewBindings.findChildViewById(rootView, id);
      if (composeLayout == null) {
        break missingId;
      }
      // This runs before the remaining ids are checked, so the nested bind executes even when a
      // later child such as headerBar turns out to be missing. Any exception it throws passes
      // straight out of this method.
      ChatMessageLayoutBinding binding_composeLayout = ChatMessageLayoutBinding.bind(composeLayout);

      id = R.id.empty_list_label;
      TextView emptyListLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyListLabel == null) {
        break missingId;
      }

      id = R.id.guest_team_info_icon;
      ImageView guestTeamInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (guestTeamInfoIcon == null) {
        break missingId;
      }

      id = R.id.guest_team_info_view;
      TextView guestTeamInfoView = ViewBindings.findChildViewById(rootView, id);
      if (guestTeamInfoView == null) {
        break missingId;
      }

      id = R.id.guest_user_team_info_container;
      RelativeLayout guestUserTeamInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (guestUserTeamInfoContainer == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.post_header_layout;
      LinearLayout postHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (postHeaderLayout == null) {
        break missingId;
      }

      id = R.id.post_header_separator;
      View postHeaderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (postHeaderSeparator == null) {
        break missingId;
      }

      id = R.id.post_progress_large;
      LinearLayout postProgressLarge = ViewBindings.findChildViewById(rootView, id);
      if (postProgressLarge == null) {
        break missingId;
      }

      id = R.id.post_title;
      TextView postTitle = ViewBindings.findChildViewById(rootView, id);
      if (postTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // This progressBar is a ProgressBar, separate from postProgressLarge, which is a
      // LinearLayout.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sender_profile_img;
      SimpleDraweeView senderProfileImg = ViewBindings.findChildViewById(rootView, id);
      if (senderProfileImg == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // All eighteen lookups have succeeded here, and the cast requires the root view to be a
      // RelativeLayout.
      return new PostCommentListLayoutBinding((RelativeLayout) rootView, bottomCommentLayout,
          bottomListView, bottomNavigation, bottomNavigation1, commentsRecyclerId,
          binding_composeLayout, emptyListLabel, guestTeamInfoIcon, guestTeamInfoView,
          guestUserTeamInfoContainer, headerBar, postHeaderLayout, postHeaderSeparator,
          postProgressLarge, postTitle, progressBar, senderProfileImg, swipeRefreshLayout);
    }
    // Example: if guest_team_info_view is absent, id holds R.id.guest_team_info_view when the
    // break happens, and the message carries its resource name. compose_layout has already been
    // bound by then.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
