/*
 * Binds the player_activity screen. It covers a video player view with a preview image, controls,
 * streaming layouts and progress indicators, plus a retry button, a toolbar, a close icon, a like
 * button with its count, a description with a show-more text and a hashtag list, and a bottom list
 * and navigation. inflate builds the tree and hands it to bind, which looks up twenty-two children
 * by id in a fixed order before it constructs the object. The first child it cannot find stops the
 * bind with an exception naming that id, so an instance has no null views.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class PlayerActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView bottomListView;

  /**
   * Found by the bottomNavigation id, while bottomNavigation1 is a separate CardView found by
   * bottom_navigation; the digit suffix keeps the two field names apart.
   */
  @NonNull
  public final RelativeLayout bottomNavigation;

  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final TextAwesome closeIcon;

  @NonNull
  public final LinearLayout controlsRoot;

  @NonNull
  public final TextView debugTextView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final EmptyRecyclerView hashtagRecycler;

  /**
   * A ProgressBar found by the indiacator id, separate from the progressBar field below.
   */
  @NonNull
  public final ProgressBar indiacator;

  @NonNull
  public final TextAwesome likeBtn;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final LinearLayout llDesc;

  /**
   * Typed as a TextView despite its name, so callers get TextView methods only.
   */
  @NonNull
  public final TextView playImage;

  @NonNull
  public final SimpleExoPlayerView playerView;

  /**
   * Found by the progress_bar id; progressBar1 below comes from the camel-case progressBar id and
   * is a RelativeLayout, not a ProgressBar.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressBar1;

  @NonNull
  public final Button retryButton;

  /**
   * Same object as rootView; bind takes it from the root and does not look it up.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView showMore;

  @NonNull
  public final RelativeLayout streamingPreviewLayout;

  @NonNull
  public final RelativeLayout streamingViewLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SimpleDraweeView videoPreviewLayout;

  /**
   * Private, so instances come only from bind, after all twenty-two lookups have succeeded.
   */
  private PlayerActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView bottomListView, @NonNull RelativeLayout bottomNavigation,
      @NonNull CardView bottomNavigation1, @NonNull TextAwesome closeIcon,
      @NonNull LinearLayout controlsRoot, @NonNull TextView debugTextView,
      @NonNull TextView descText, @NonNull EmptyRecyclerView hashtagRecycler,
      @NonNull ProgressBar indiacator, @NonNull TextAwesome likeBtn,
      @NonNull TextView likeCountText, @NonNull LinearLayout llDesc, @NonNull TextView playImage,
      @NonNull SimpleExoPlayerView playerView, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout progressBar1, @NonNull Button retryButton,
      @NonNull RelativeLayout root, @NonNull TextView showMore,
      @NonNull RelativeLayout streamingPreviewLayout, @NonNull RelativeLayout streamingViewLayout,
      @NonNull Toolbar toolbar, @NonNull SimpleDraweeView videoPreviewLayout) {
    this.rootView = rootView;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.closeIcon = closeIcon;
    this.controlsRoot = controlsRoot;
    this.debugTextView = debugTextView;
    this.descText = descText;
    this.hashtagRecycler = hashtagRecycler;
    this.indiacator = indiacator;
    this.likeBtn = likeBtn;
    this.likeCountText = likeCountText;
    this.llDesc = llDesc;
    this.playImage = playImage;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.progressBar1 = progressBar1;
    this.retryButton = retryButton;
    this.root = root;
    this.showMore = showMore;
    this.streamingPreviewLayout = streamingPreviewLayout;
    this.streamingViewLayout = streamingViewLayout;
    this.toolbar = toolbar;
    this.videoPreviewLayout = videoPreviewLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a container and is not attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is done below, and attachToParent true
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.player_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    // On a null lookup, break jumps to the throw with id still set to that lookup's id; the checks
    // run top to bottom, so if several views are absent the message names only the earliest, for
    // example closeIcon before toolbar.
    missingId: {
      id = R.id.bottomListView;
      // The generic result is cast to the variable's type on assignment, so a view with the right
      // id but the wrong class throws ClassCastException and not the absent-view exception.
      RecyclerView bottomListView = ViewBindings.findChildViewById(rootView, id);
      if (bottomListView == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      RelativeLayout bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // This id is separate from bottomNavigation above; a layout that lacks either one fails here
      // or above, with that id in the message.
      id = R.id.bottom_navigation;
      CardView bottomNavigation1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation1 == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      TextAwesome closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.controls_root;
      LinearLayout controlsRoot = ViewBindings.findChildViewById(rootView, id);
      if (controlsRoot == null) {
        break missingId;
      }

      id = R.id.debug_text_view;
      TextView debugTextView = ViewBindings.findChildViewById(rootView, id);
      if (debugTextView == null) {
        break missingId;
      }

      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.hashtagRecycler;
      EmptyRecyclerView hashtagRecycler = ViewBindings.findChildViewById(rootView, id);
      if (hashtagRecycler == null) {
        break missingId;
      }

      id = R.id.indiacator;
      ProgressBar indiacator = ViewBindings.findChildViewById(rootView, id);
      if (indiacator == null) {
        break missingId;
      }

      id = R.id.likeBtn;
      TextAwesome likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.likeCountText;
      TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      id = R.id.llDesc;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.play_image;
      TextView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.player_view;
      SimpleExoPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The camel-case progressBar id names a RelativeLayout, distinct from the ProgressBar found
      // by progress_bar just above.
      id = R.id.progressBar;
      RelativeLayout progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The root itself fills the root field; findChildViewById searches only beneath the given
      // view, so no lookup could return it, and no id is recorded for this step.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.showMore;
      TextView showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }

      id = R.id.streamingPreviewLayout;
      RelativeLayout streamingPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (streamingPreviewLayout == null) {
        break missingId;
      }

      id = R.id.streamingViewLayout;
      RelativeLayout streamingViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (streamingViewLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.videoPreviewLayout;
      SimpleDraweeView videoPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewLayout == null) {
        break missingId;
      }

      // rootView is passed both as the private root and as the public root field, so getRoot() and
      // root return the same RelativeLayout.
      return new PlayerActivityBinding((RelativeLayout) rootView, bottomListView, bottomNavigation,
          bottomNavigation1, closeIcon, controlsRoot, debugTextView, descText, hashtagRecycler,
          indiacator, likeBtn, likeCountText, llDesc, playImage, playerView, progressBar,
          progressBar1, retryButton, root, showMore, streamingPreviewLayout, streamingViewLayout,
          toolbar, videoPreviewLayout);
    }
    // Reached only through a break; id holds the failing lookup, for example R.id.toolbar if the
    // toolbar is absent, and getResourceName turns it into the package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
