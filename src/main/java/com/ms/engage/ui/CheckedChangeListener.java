/*
 * Keeps a boolean array of checked states in a TextInputLayout's tag and updates the slot for each
 * item that is ticked or unticked in a multi-choice dialog.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;

import com.google.android.material.textfield.TextInputLayout;

public final class CheckedChangeListener implements DialogInterface.OnMultiChoiceClickListener {

  public final TextInputLayout layout;

  public CheckedChangeListener(TextInputLayout layout) {
    this.layout = layout;
  }

  @Override
  public final void onClick(
      DialogInterface dialogInterface,
      int which,
      boolean isChecked
  ) {
    // The tag must already hold a boolean[] with a slot for every dialog item.
    boolean arr[] = (boolean[]) this.layout.getTag();
    if (isChecked) {
      arr[which] = true;
    } else {
      arr[which] = false;
    }
    this.layout.setTag(arr);
  }
}
