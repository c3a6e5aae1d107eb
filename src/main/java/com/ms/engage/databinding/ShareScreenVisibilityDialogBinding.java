/*
 * Holds typed references to the views of the share_screen_visibility_dialog layout, so callers
 * reach them without repeated id lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind resolves ten child views by id and stops with a NullPointerException at
 * the first one it cannot find. Only when all ten are found does it pass them to the private
 * constructor. After that the instance just stores the references, and getRoot returns the
 * top-level LinearLayout.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class ShareScreenVisibilityDialogBinding implements ViewBinding {
    /**
     * bind casts the view it is given to LinearLayout, so the layout's top element must be a
     * LinearLayout. getRoot exposes it as the ViewBinding root.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final SwitchCompat askForReadReciept;

    @NonNull
    public final TextView dialogCancelBtn;

    @NonNull
    public final TextView dialogInviteBtn;

    /**
     * optionOne and optionTwo are stored as two independent RadioButton references, and nothing in
     * this class links their checked states.
     */
    @NonNull
    public final RadioButton optionOne;

    @NonNull
    public final RadioButton optionTwo;

    @NonNull
    public final LinearLayout readReceiptBox;

    /**
     * This preview container is a separate lookup from readReceiptBox, so both ids must exist in
     * the layout even if a caller only uses one of them.
     */
    @NonNull
    public final LinearLayout readRecieptMsgPreviewLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView titleTwo;

    @NonNull
    public final TextView visibilityRadioLabelTop;

    /**
     * Private, so bind is the only way to get an instance, and every field is set only after
     * bind's null checks pass.
     */
    private ShareScreenVisibilityDialogBinding(@NonNull LinearLayout rootLayout,
                                               @NonNull SwitchCompat askForReadReciept,
                                               @NonNull TextView dialogCancelBtn,
                                               @NonNull TextView dialogInviteBtn,
                                               @NonNull RadioButton optionOne,
                                               @NonNull RadioButton optionTwo,
                                               @NonNull LinearLayout readReceiptBox,
                                               @NonNull LinearLayout readRecieptMsgPreviewLayout,
                                               @NonNull TextView title,
                                               @NonNull TextView titleTwo,
                                               @NonNull TextView visibilityRadioLabelTop) {
        this.rootLayout = rootLayout; this.askForReadReciept = askForReadReciept;
        this.dialogCancelBtn = dialogCancelBtn; this.dialogInviteBtn = dialogInviteBtn;
        this.optionOne = optionOne; this.optionTwo = optionTwo; this.readReceiptBox = readReceiptBox;
        this.readRecieptMsgPreviewLayout = readRecieptMsgPreviewLayout; this.title = title;
        this.titleTwo = titleTwo; this.visibilityRadioLabelTop = visibilityRadioLabelTop;
    }

    @Override @NonNull public LinearLayout getRoot() { return rootLayout; }

    /**
     * Passes a null parent and false, so the root is built without parent-derived layout params
     * and is left detached for the caller to place.
     */
    @NonNull public static ShareScreenVisibilityDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with attach set to false, so it returns the layout's own root,
     * and a non-null parent is used only to build fitting layout params. If attachToParent is
     * true, parent must be non-null, otherwise parent.addView throws NullPointerException.
     */
    @NonNull public static ShareScreenVisibilityDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.share_screen_visibility_dialog, parent, false);
        // bind runs on the same root whether or not it was just added to parent.
        if (attachToParent) parent.addView(root); return bind(root);
    }

    /**
     * Each ViewBindings.findChildViewById call searches the descendants of rootView for one id,
     * and the checks run in a fixed order. For example, if both option_one and title are missing,
     * the message names option_one, because it is checked first. The name comes from
     * getResourceName, in the form package:id/option_one.
     */
    @NonNull public static ShareScreenVisibilityDialogBinding bind(@NonNull View rootView) {
        int id;
        // findChildViewById is generic, so the assignment casts the result. A view with this id
        // but of another class fails with ClassCastException instead of the null-check message.
        id = R.id.ask_for_read_reciept; SwitchCompat askForReadRecieptView = ViewBindings.findChildViewById(rootView, id);
        if (askForReadRecieptView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.dialog_cancel_btn; TextView dialogCancelBtnView = ViewBindings.findChildViewById(rootView, id);
        if (dialogCancelBtnView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.dialog_invite_btn; TextView dialogInviteBtnView = ViewBindings.findChildViewById(rootView, id);
        if (dialogInviteBtnView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.option_one; RadioButton optionOneView = ViewBindings.findChildViewById(rootView, id);
        if (optionOneView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.option_two; RadioButton optionTwoView = ViewBindings.findChildViewById(rootView, id);
        if (optionTwoView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.read_receipt_box; LinearLayout readReceiptBoxView = ViewBindings.findChildViewById(rootView, id);
        if (readReceiptBoxView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.read_reciept_msg_preview_layout; LinearLayout readRecieptMsgPreviewLayoutView = ViewBindings.findChildViewById(rootView, id);
        if (readRecieptMsgPreviewLayoutView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.title; TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.title_two; TextView titleTwoView = ViewBindings.findChildViewById(rootView, id);
        if (titleTwoView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.visibility_radio_label_top; TextView visibilityRadioLabelTopView = ViewBindings.findChildViewById(rootView, id);
        if (visibilityRadioLabelTopView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        // The root cast is done last, so a root that is not a LinearLayout throws
        // ClassCastException only after all ten lookups have succeeded.
        return new ShareScreenVisibilityDialogBinding((LinearLayout) rootView, askForReadRecieptView, dialogCancelBtnView, dialogInviteBtnView, optionOneView, optionTwoView, readReceiptBoxView, readRecieptMsgPreviewLayoutView, titleView, titleTwoView, visibilityRadioLabelTopView);
    }
}
