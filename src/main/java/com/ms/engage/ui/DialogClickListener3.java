/*
 * Routes a dialog option click to one of two handlers, chosen by the constructor that built the
 * listener: the TextView and PollSettingFragment constructor sets kind 1, the metadata binding and
 * subfield model constructor sets kind 0. The fields are stored as Object and cast back in
 * onClick, so each field's type must match its kind.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;
import android.widget.TextView;

import com.ms.engage.databinding.MetadataDescLayoutBinding;
import com.ms.engage.model.FileSubfieldModel;

public final class DialogClickListener3 implements DialogInterface.OnClickListener{
    public final int kind;
    public final Object target;
    public final String[] labels;
    public final Object owner;

    public DialogClickListener3(TextView target, String[] labels, PollSettingFragment owner) {
        this.kind= 1;
        this.target = target;
        this.labels = labels;
        this.owner= owner;
    }

    public DialogClickListener3(String[] labels, MetadataDescLayoutBinding target, FileSubfieldModel owner) {
        this.kind= 0;
        this.labels = labels;
        this.target = target;
        this.owner= owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which){
        switch (this.kind){
            case 0:
                DocMetadataView.onSingleOptionSelected(labels, (MetadataDescLayoutBinding) target, (FileSubfieldModel) owner, dialog, which);
                break;
            default:
                ((PollSettingFragment) owner).onNotifyChoiceSelected((TextView) target, labels, (PollSettingFragment) owner, dialog, which);
                break;
        }}}
