/*
 * Binds the views of the dialog_special_message_preview layout to typed fields so callers can
 * reach them without repeated lookups. A caller either inflates the layout through an inflate
 * method, which always ends in bind, or passes an already inflated root to bind directly. bind
 * looks up 24 child views by id in a fixed order and stops at the first one it does not find,
 * throwing with that id's resource name. Only when every lookup succeeds does bind build the
 * binding through the private constructor, with the root cast to LinearLayout.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class DialogSpecialMessagePreviewBinding implements ViewBinding {
  /**
   * The inflated layout root, exposed only through getRoot. It is the same object that was passed
   * to bind, so it contains every view held in the public fields below.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every view field is final and non-null. bind throws before construction if any lookup fails,
   * so callers need no null checks on these fields.
   */
  @NonNull
  public final CardView ackBubbleMainLayout;

  @NonNull
  public final LinearLayout ackBubbleMainLayoutRr;

  @NonNull
  public final LinearLayout ackLayout;

  @NonNull
  public final LinearLayout ackLayoutRr;

  @NonNull
  public final RelativeLayout ackMessageLayout;

  @NonNull
  public final RelativeLayout ackMessageLayoutRr;

  @NonNull
  public final TextView ackTimeTxt;

  @NonNull
  public final TextView ackTimeTxtRr;

  @NonNull
  public final TextView ackTxtBottom;

  @NonNull
  public final TextView ackTxtBottomRr;

  /**
   * Declared as TextView, so the layout element with this id must be a TextView or a subclass. Any
   * other class fails with a ClassCastException inside bind, not with the missing-view exception.
   */
  @NonNull
  public final TextView dialogCloseBtn;

  @NonNull
  public final TextView dialogRemoveBtn;

  @NonNull
  public final LinearLayout importantMsgPreviewLayout;

  @NonNull
  public final LinearLayout lytAckNote;

  @NonNull
  public final LinearLayout lytAckNoteRr;

  @NonNull
  public final LinearLayout readRecieptMsgPreviewLayout;

  @NonNull
  public final LinearLayout rightAckLayout;

  @NonNull
  public final LinearLayout rightBubbleMainLayout;

  @NonNull
  public final LinearLayout rightChatImportantNotes;

  @NonNull
  public final TextView rightMsgTxt;

  @NonNull
  public final TextView rightTimeTxt;

  @NonNull
  public final LinearLayout selfDestructMsgPreviewLayout;

  @NonNull
  public final TextView txtTapHere;

  @NonNull
  public final TextView txtTapHereRr;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after all 24
   * lookups have succeeded. The arguments follow field order.
   */
  private DialogSpecialMessagePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull CardView ackBubbleMainLayout, @NonNull LinearLayout ackBubbleMainLayoutRr,
      @NonNull LinearLayout ackLayout, @NonNull LinearLayout ackLayoutRr,
      @NonNull RelativeLayout ackMessageLayout, @NonNull RelativeLayout ackMessageLayoutRr,
      @NonNull TextView ackTimeTxt, @NonNull TextView ackTimeTxtRr, @NonNull TextView ackTxtBottom,
      @NonNull TextView ackTxtBottomRr, @NonNull TextView dialogCloseBtn,
      @NonNull TextView dialogRemoveBtn, @NonNull LinearLayout importantMsgPreviewLayout,
      @NonNull LinearLayout lytAckNote, @NonNull LinearLayout lytAckNoteRr,
      @NonNull LinearLayout readRecieptMsgPreviewLayout, @NonNull LinearLayout rightAckLayout,
      @NonNull LinearLayout rightBubbleMainLayout, @NonNull LinearLayout rightChatImportantNotes,
      @NonNull TextView rightMsgTxt, @NonNull TextView rightTimeTxt,
      @NonNull LinearLayout selfDestructMsgPreviewLayout, @NonNull TextView txtTapHere,
      @NonNull TextView txtTapHereRr) {
    this.rootView = rootView;
    this.ackBubbleMainLayout = ackBubbleMainLayout;
    this.ackBubbleMainLayoutRr = ackBubbleMainLayoutRr;
    this.ackLayout = ackLayout;
    this.ackLayoutRr = ackLayoutRr;
    this.ackMessageLayout = ackMessageLayout;
    this.ackMessageLayoutRr = ackMessageLayoutRr;
    this.ackTimeTxt = ackTimeTxt;
    this.ackTimeTxtRr = ackTimeTxtRr;
    this.ackTxtBottom = ackTxtBottom;
    this.ackTxtBottomRr = ackTxtBottomRr;
    this.dialogCloseBtn = dialogCloseBtn;
    this.dialogRemoveBtn = dialogRemoveBtn;
    this.importantMsgPreviewLayout = importantMsgPreviewLayout;
    this.lytAckNote = lytAckNote;
    this.lytAckNoteRr = lytAckNoteRr;
    this.readRecieptMsgPreviewLayout = readRecieptMsgPreviewLayout;
    this.rightAckLayout = rightAckLayout;
    this.rightBubbleMainLayout = rightBubbleMainLayout;
    this.rightChatImportantNotes = rightChatImportantNotes;
    this.rightMsgTxt = rightMsgTxt;
    this.rightTimeTxt = rightTimeTxt;
    this.selfDestructMsgPreviewLayout = selfDestructMsgPreviewLayout;
    this.txtTapHere = txtTapHere;
    this.txtTapHereRr = txtTapHereRr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a container and
   * the caller must add it to a view hierarchy itself.
   */
  @NonNull
  public static DialogSpecialMessagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpecialMessagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater generates the root's layout params for it, but
    // attaching is always false here. addView below does the attaching, which keeps the returned
    // root as the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.dialog_special_message_preview, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each view by id in field order and stops at the first one not found. For example, if
   * both ack_time_txt and txt_tap_here are absent, the exception names ack_time_txt, because it is
   * checked seventh and txt_tap_here twenty-third.
   */
  @NonNull
  public static DialogSpecialMessagePreviewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Labeled block: every break missingId skips the return and lands on the throw after the
    // block, with id still set to the last id tried.
    missingId: {
      id = R.id.ack_bubble_main_layout;
      // findChildViewById returns the view typed to the variable's class, or null when no view
      // with this id exists under rootView.
      CardView ackBubbleMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (ackBubbleMainLayout == null) {
        break missingId;
      }

      // Each Rr view is a separate lookup with its own id, and each is required just like its
      // counterpart without the suffix.
      id = R.id.ack_bubble_main_layout_rr;
      LinearLayout ackBubbleMainLayoutRr = ViewBindings.findChildViewById(rootView, id);
      if (ackBubbleMainLayoutRr == null) {
        break missingId;
      }

      id = R.id.ack_layout;
      LinearLayout ackLayout = ViewBindings.findChildViewById(rootView, id);
      if (ackLayout == null) {
        break missingId;
      }

      id = R.id.ack_layout_rr;
      LinearLayout ackLayoutRr = ViewBindings.findChildViewById(rootView, id);
      if (ackLayoutRr == null) {
        break missingId;
      }

      id = R.id.ack_message_layout;
      RelativeLayout ackMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (ackMessageLayout == null) {
        break missingId;
      }

      id = R.id.ack_message_layout_rr;
      RelativeLayout ackMessageLayoutRr = ViewBindings.findChildViewById(rootView, id);
      if (ackMessageLayoutRr == null) {
        break missingId;
      }

      id = R.id.ack_time_txt;
      TextView ackTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (ackTimeTxt == null) {
        break missingId;
      }

      id = R.id.ack_time_txt_rr;
      TextView ackTimeTxtRr = ViewBindings.findChildViewById(rootView, id);
      if (ackTimeTxtRr == null) {
        break missingId;
      }

      id = R.id.ack_txt_bottom;
      TextView ackTxtBottom = ViewBindings.findChildViewById(rootView, id);
      if (ackTxtBottom == null) {
        break missingId;
      }

      id = R.id.ack_txt_bottom_rr;
      TextView ackTxtBottomRr = ViewBindings.findChildViewById(rootView, id);
      if (ackTxtBottomRr == null) {
        break missingId;
      }

      // Both dialog buttons are required as well, so a layout without either one cannot be bound.
      id = R.id.dialog_close_btn;
      TextView dialogCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseBtn == null) {
        break missingId;
      }

      id = R.id.dialog_remove_btn;
      TextView dialogRemoveBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogRemoveBtn == null) {
        break missingId;
      }

      id = R.id.important_msg_preview_layout;
      LinearLayout importantMsgPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (importantMsgPreviewLayout == null) {
        break missingId;
      }

      id = R.id.lyt_ack_note;
      LinearLayout lytAckNote = ViewBindings.findChildViewById(rootView, id);
      if (lytAckNote == null) {
        break missingId;
      }

      id = R.id.lyt_ack_note_rr;
      LinearLayout lytAckNoteRr = ViewBindings.findChildViewById(rootView, id);
      if (lytAckNoteRr == null) {
        break missingId;
      }

      id = R.id.read_reciept_msg_preview_layout;
      LinearLayout readRecieptMsgPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (readRecieptMsgPreviewLayout == null) {
        break missingId;
      }

      id = R.id.right_ack_layout;
      LinearLayout rightAckLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightAckLayout == null) {
        break missingId;
      }

      id = R.id.right_bubble_main_layout;
      LinearLayout rightBubbleMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightBubbleMainLayout == null) {
        break missingId;
      }

      id = R.id.right_chat_important_notes;
      LinearLayout rightChatImportantNotes = ViewBindings.findChildViewById(rootView, id);
      if (rightChatImportantNotes == null) {
        break missingId;
      }

      id = R.id.right_msg_txt;
      TextView rightMsgTxt = ViewBindings.findChildViewById(rootView, id);
      if (rightMsgTxt == null) {
        break missingId;
      }

      id = R.id.right_time_txt;
      TextView rightTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (rightTimeTxt == null) {
        break missingId;
      }

      id = R.id.self_destruct_msg_preview_layout;
      LinearLayout selfDestructMsgPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (selfDestructMsgPreviewLayout == null) {
        break missingId;
      }

      id = R.id.txt_tap_here;
      TextView txtTapHere = ViewBindings.findChildViewById(rootView, id);
      if (txtTapHere == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all 24 views were found.
      id = R.id.txt_tap_here_rr;
      TextView txtTapHereRr = ViewBindings.findChildViewById(rootView, id);
      if (txtTapHereRr == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the layout root is any other
      // type, and this happens only after all child lookups succeed.
      return new DialogSpecialMessagePreviewBinding((LinearLayout) rootView, ackBubbleMainLayout,
          ackBubbleMainLayoutRr, ackLayout, ackLayoutRr, ackMessageLayout, ackMessageLayoutRr,
          ackTimeTxt, ackTimeTxtRr, ackTxtBottom, ackTxtBottomRr, dialogCloseBtn, dialogRemoveBtn,
          importantMsgPreviewLayout, lytAckNote, lytAckNoteRr, readRecieptMsgPreviewLayout,
          rightAckLayout, rightBubbleMainLayout, rightChatImportantNotes, rightMsgTxt, rightTimeTxt,
          selfDestructMsgPreviewLayout, txtTapHere, txtTapHereRr);
    }
    // getResourceName turns the failed id into its package:type/name form for the message, so the
    // error shows which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException rather than a resource exception, so
    // callers that catch it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
