/*
 * Holds typed references to the views of the wiki_reactions_layout resource, so callers can reach
 * each one without repeated lookups. A binding is built either through inflate, which inflates the
 * layout and hands its root to bind, or by calling bind directly on a view tree that already
 * exists. bind looks up nineteen child ids in a fixed order and calls the private constructor only
 * when every one is found. The constructor stores them in final fields. The first id that cannot
 * be found ends the search with an exception naming it, and getRoot returns the LinearLayout that
 * bind received.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.DontPressWithParentTextView;
import com.ms.engage.widget.TextAwesome;

public final class WikiReactionsLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reached through getRoot; it is the same object bind
   * received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout reactionsRootLayout;

  /**
   * The public fields below are set once by the constructor and are final, so each keeps pointing
   * at the view bind found for its id for the whole life of the binding.
   */
  @NonNull
  public final LinearLayout ackCountLayout;

  @NonNull
  public final TextView ackTxt;

  @NonNull
  public final LinearLayout addReactionView;

  @NonNull
  public final TextView addReactionViewText;

  @NonNull
  public final LinearLayout attachmentCountLayout;

  @NonNull
  public final TextView attachmentCountTotal;

  @NonNull
  public final TextAwesome commentBtn;

  /**
   * Declared with the DontPressWithParentTextView type, so in bind the generic lookup result is
   * assigned to a variable of this class; a view of any other class under pinItBtn fails there
   * with ClassCastException.
   */
  @NonNull
  public final DontPressWithParentTextView pinItBtn;

  @NonNull
  public final TextAwesome pinItIcon;

  @NonNull
  public final LinearLayout pinItParent;

  @NonNull
  public final LinearLayout reactionCountLayout;

  @NonNull
  public final TextView reactionCountTotal;

  @NonNull
  public final TextAwesome reactionIcon;

  @NonNull
  public final RelativeLayout reactionLayout;

  @NonNull
  public final LinearLayout viewsCountLayout;

  @NonNull
  public final TextView viewsTxt;

  @NonNull
  public final LinearLayout wikiStatusReactionLayout;

  @NonNull
  public final RelativeLayout writeCommentTxt;

  @NonNull
  public final TextView writeCommentTxtView;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null; the constructor only stores them.
   */
  private WikiReactionsLayoutBinding(@NonNull LinearLayout reactionsRootLayout,
      @NonNull LinearLayout ackCountLayout, @NonNull TextView ackTxt,
      @NonNull LinearLayout addReactionView, @NonNull TextView addReactionViewText,
      @NonNull LinearLayout attachmentCountLayout, @NonNull TextView attachmentCountTotal,
      @NonNull TextAwesome commentBtn, @NonNull DontPressWithParentTextView pinItBtn,
      @NonNull TextAwesome pinItIcon, @NonNull LinearLayout pinItParent,
      @NonNull LinearLayout reactionCountLayout, @NonNull TextView reactionCountTotal,
      @NonNull TextAwesome reactionIcon, @NonNull RelativeLayout reactionLayout,
      @NonNull LinearLayout viewsCountLayout, @NonNull TextView viewsTxt,
      @NonNull LinearLayout wikiStatusReactionLayout, @NonNull RelativeLayout writeCommentTxt,
      @NonNull TextView writeCommentTxtView) {
    this.reactionsRootLayout = reactionsRootLayout;
    this.ackCountLayout = ackCountLayout;
    this.ackTxt = ackTxt;
    this.addReactionView = addReactionView;
    this.addReactionViewText = addReactionViewText;
    this.attachmentCountLayout = attachmentCountLayout;
    this.attachmentCountTotal = attachmentCountTotal;
    this.commentBtn = commentBtn;
    this.pinItBtn = pinItBtn;
    this.pinItIcon = pinItIcon;
    this.pinItParent = pinItParent;
    this.reactionCountLayout = reactionCountLayout;
    this.reactionCountTotal = reactionCountTotal;
    this.reactionIcon = reactionIcon;
    this.reactionLayout = reactionLayout;
    this.viewsCountLayout = viewsCountLayout;
    this.viewsTxt = viewsTxt;
    this.wikiStatusReactionLayout = wikiStatusReactionLayout;
    this.writeCommentTxt = writeCommentTxt;
    this.writeCommentTxtView = writeCommentTxtView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return reactionsRootLayout;
  }

  @NonNull
  public static WikiReactionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WikiReactionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets LayoutInflater build the root's
    // layout params from the parent's type without adding it, and it returns the layout's own root
    // rather than the parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.wiki_reactions_layout, parent, false);
    if (attachToParent) {
      // Reached only when the caller asks for attachment, so parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WikiReactionsLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each break leaves this labeled block and skips the return inside it, landing on the
    // exception after the block; without a break the block always ends in that return.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several views are
      // missing only the earliest one in this sequence is reported.
      id = R.id.ack_count_layout;
      LinearLayout ackCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (ackCountLayout == null) {
        break missingId;
      }

      id = R.id.ack_txt;
      TextView ackTxt = ViewBindings.findChildViewById(rootView, id);
      if (ackTxt == null) {
        break missingId;
      }

      id = R.id.add_reaction_view;
      LinearLayout addReactionView = ViewBindings.findChildViewById(rootView, id);
      if (addReactionView == null) {
        break missingId;
      }

      id = R.id.add_reaction_view_text;
      TextView addReactionViewText = ViewBindings.findChildViewById(rootView, id);
      if (addReactionViewText == null) {
        break missingId;
      }

      id = R.id.attachment_count_layout;
      LinearLayout attachmentCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentCountLayout == null) {
        break missingId;
      }

      id = R.id.attachment_count_total;
      TextView attachmentCountTotal = ViewBindings.findChildViewById(rootView, id);
      if (attachmentCountTotal == null) {
        break missingId;
      }

      id = R.id.commentBtn;
      TextAwesome commentBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentBtn == null) {
        break missingId;
      }

      id = R.id.pinItBtn;
      DontPressWithParentTextView pinItBtn = ViewBindings.findChildViewById(rootView, id);
      if (pinItBtn == null) {
        break missingId;
      }

      id = R.id.pinItIcon;
      TextAwesome pinItIcon = ViewBindings.findChildViewById(rootView, id);
      if (pinItIcon == null) {
        break missingId;
      }

      id = R.id.pinItParent;
      LinearLayout pinItParent = ViewBindings.findChildViewById(rootView, id);
      if (pinItParent == null) {
        break missingId;
      }

      id = R.id.reaction_count_layout;
      LinearLayout reactionCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (reactionCountLayout == null) {
        break missingId;
      }

      id = R.id.reaction_count_total;
      TextView reactionCountTotal = ViewBindings.findChildViewById(rootView, id);
      if (reactionCountTotal == null) {
        break missingId;
      }

      id = R.id.reactionIcon;
      TextAwesome reactionIcon = ViewBindings.findChildViewById(rootView, id);
      if (reactionIcon == null) {
        break missingId;
      }

      id = R.id.reactionLayout;
      RelativeLayout reactionLayout = ViewBindings.findChildViewById(rootView, id);
      if (reactionLayout == null) {
        break missingId;
      }

      id = R.id.views_count_layout;
      LinearLayout viewsCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewsCountLayout == null) {
        break missingId;
      }

      id = R.id.views_txt;
      TextView viewsTxt = ViewBindings.findChildViewById(rootView, id);
      if (viewsTxt == null) {
        break missingId;
      }

      id = R.id.wiki_status_reaction_layout;
      LinearLayout wikiStatusReactionLayout = ViewBindings.findChildViewById(rootView, id);
      if (wikiStatusReactionLayout == null) {
        break missingId;
      }

      id = R.id.write_comment_txt;
      RelativeLayout writeCommentTxt = ViewBindings.findChildViewById(rootView, id);
      if (writeCommentTxt == null) {
        break missingId;
      }

      id = R.id.write_comment_txt_view;
      TextView writeCommentTxtView = ViewBindings.findChildViewById(rootView, id);
      if (writeCommentTxtView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type fails
      // here with ClassCastException, even though every lookup succeeded.
      return new WikiReactionsLayoutBinding((LinearLayout) rootView, ackCountLayout, ackTxt,
          addReactionView, addReactionViewText, attachmentCountLayout, attachmentCountTotal,
          commentBtn, pinItBtn, pinItIcon, pinItParent, reactionCountLayout, reactionCountTotal,
          reactionIcon, reactionLayout, viewsCountLayout, viewsTxt, wikiStatusReactionLayout,
          writeCommentTxt, writeCommentTxtView);
    }
    // getResourceName returns the full package:type/entry form, so if ack_txt were the missing
    // view the message would end in id/ack_txt.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the layout lacks a required view, not that an argument was
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
