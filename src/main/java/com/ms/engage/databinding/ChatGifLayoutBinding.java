/*
 * Binds the chat_gif_layout tree, whose LinearLayout root contains a filter EditText, a ViewPager,
 * previous, next and send TextViews, progress and empty-state views, and several container
 * layouts. inflate turns the resource into views and passes the root to bind. bind finds eighteen
 * child views by id in order, stopping at the first absent one and throwing with its resource
 * name. Only when all are present does it call the private constructor, so every public field of a
 * returned binding refers to a view in that one tree and stays fixed for its life.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ms.engage.R;

public final class ChatGifLayoutBinding implements ViewBinding {
  /**
   * Root of the tree, cast from the view given to bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnPrevious;

  @NonNull
  public final EditText filterEditText;

  @NonNull
  public final ProgressBar gifProgress;

  @NonNull
  public final TextView headerNameTxt;

  /**
   * Typed as LinearLayout, so the view under img_back in the layout must be a LinearLayout or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout imgBack;

  @NonNull
  public final ImageView imgCross;

  @NonNull
  public final ImageView imgRecent;

  @NonNull
  public final LinearLayout lytBottom;

  @NonNull
  public final RelativeLayout lytList;

  @NonNull
  public final RelativeLayout lytNextPre;

  @NonNull
  public final RelativeLayout lytPreview;

  @NonNull
  public final TextView messengerEmptyListLabel;

  @NonNull
  public final RelativeLayout messengerFilterLayout;

  @NonNull
  public final RelativeLayout messengerListLayout;

  @NonNull
  public final ViewPager pager;

  /**
   * Declared as a plain View, so any view class under the id seperater satisfies bind; callers get
   * only View methods unless they cast.
   */
  @NonNull
  public final View seperater;

  @NonNull
  public final TextView txtSend;

  /**
   * Private; bind is the sole creator, so all nineteen arguments, root included, are non-null when
   * stored.
   */
  private ChatGifLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
      @NonNull TextView btnPrevious, @NonNull EditText filterEditText,
      @NonNull ProgressBar gifProgress, @NonNull TextView headerNameTxt,
      @NonNull LinearLayout imgBack, @NonNull ImageView imgCross, @NonNull ImageView imgRecent,
      @NonNull LinearLayout lytBottom, @NonNull RelativeLayout lytList,
      @NonNull RelativeLayout lytNextPre, @NonNull RelativeLayout lytPreview,
      @NonNull TextView messengerEmptyListLabel, @NonNull RelativeLayout messengerFilterLayout,
      @NonNull RelativeLayout messengerListLayout, @NonNull ViewPager pager,
      @NonNull View seperater, @NonNull TextView txtSend) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.filterEditText = filterEditText;
    this.gifProgress = gifProgress;
    this.headerNameTxt = headerNameTxt;
    this.imgBack = imgBack;
    this.imgCross = imgCross;
    this.imgRecent = imgRecent;
    this.lytBottom = lytBottom;
    this.lytList = lytList;
    this.lytNextPre = lytNextPre;
    this.lytPreview = lytPreview;
    this.messengerEmptyListLabel = messengerEmptyListLabel;
    this.messengerFilterLayout = messengerFilterLayout;
    this.messengerListLayout = messengerListLayout;
    this.pager = pager;
    this.seperater = seperater;
    this.txtSend = txtSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatGifLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root is not attached and gets no
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatGifLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, when requested, is done by addView below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.chat_gif_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share bind, so a layout resource that lacks any required id fails
    // here, at inflate time.
    return bind(root);
  }

  @NonNull
  public static ChatGifLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Any break from this block lands on the error path with id set to the failed lookup; a
    // successful run leaves the block only through the return.
    missingId: {
      id = R.id.btn_next;
      // findChildViewById searches below rootView and yields null for an absent id; a view of
      // another class under the id fails the typed assignment with ClassCastException rather than
      // yielding null.
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      TextView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.filter_edit_text;
      EditText filterEditText = ViewBindings.findChildViewById(rootView, id);
      if (filterEditText == null) {
        break missingId;
      }

      id = R.id.gif_progress;
      ProgressBar gifProgress = ViewBindings.findChildViewById(rootView, id);
      if (gifProgress == null) {
        break missingId;
      }

      id = R.id.header_name_txt;
      TextView headerNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (headerNameTxt == null) {
        break missingId;
      }

      id = R.id.img_back;
      LinearLayout imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_cross;
      ImageView imgCross = ViewBindings.findChildViewById(rootView, id);
      if (imgCross == null) {
        break missingId;
      }

      id = R.id.img_recent;
      ImageView imgRecent = ViewBindings.findChildViewById(rootView, id);
      if (imgRecent == null) {
        break missingId;
      }

      id = R.id.lyt_bottom;
      LinearLayout lytBottom = ViewBindings.findChildViewById(rootView, id);
      if (lytBottom == null) {
        break missingId;
      }

      id = R.id.lyt_list;
      RelativeLayout lytList = ViewBindings.findChildViewById(rootView, id);
      if (lytList == null) {
        break missingId;
      }

      id = R.id.lyt_next_pre;
      RelativeLayout lytNextPre = ViewBindings.findChildViewById(rootView, id);
      if (lytNextPre == null) {
        break missingId;
      }

      id = R.id.lyt_preview;
      RelativeLayout lytPreview = ViewBindings.findChildViewById(rootView, id);
      if (lytPreview == null) {
        break missingId;
      }

      id = R.id.messenger_empty_list_label;
      TextView messengerEmptyListLabel = ViewBindings.findChildViewById(rootView, id);
      if (messengerEmptyListLabel == null) {
        break missingId;
      }

      id = R.id.messenger_filter_layout;
      RelativeLayout messengerFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (messengerFilterLayout == null) {
        break missingId;
      }

      id = R.id.messenger_list_layout;
      RelativeLayout messengerListLayout = ViewBindings.findChildViewById(rootView, id);
      if (messengerListLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      // The pager is only located here; setting its adapter and page state is left to the caller.
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.seperater;
      View seperater = ViewBindings.findChildViewById(rootView, id);
      if (seperater == null) {
        break missingId;
      }

      id = R.id.txt_send;
      TextView txtSend = ViewBindings.findChildViewById(rootView, id);
      if (txtSend == null) {
        break missingId;
      }

      // The LinearLayout cast is applied to the root only after all children were found; a root of
      // any other class fails with ClassCastException at this point.
      return new ChatGifLayoutBinding((LinearLayout) rootView, btnNext, btnPrevious,
          filterEditText, gifProgress, headerNameTxt, imgBack, imgCross, imgRecent, lytBottom,
          lytList, lytNextPre, lytPreview, messengerEmptyListLabel, messengerFilterLayout,
          messengerListLayout, pager, seperater, txtSend);
    }
    // Resolves the last attempted id to its full name, of the form package:id/entry; if only
    // txt_send is absent, every earlier lookup succeeds and the name ends in id/txt_send.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with that name, so the failing id shows in the exception
    // text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
