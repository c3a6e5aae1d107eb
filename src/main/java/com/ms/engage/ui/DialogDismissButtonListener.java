/*
 * Shared button listener that closes the dialog it is attached to.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;

/**
 * Every mode only dismisses the dialog. The three shared instances differ only in mode.
 */
public final class DialogDismissButtonListener
implements DialogInterface.OnClickListener {
   /**
    * The which argument is ignored, so one instance can serve positive, negative and neutral
    * buttons alike. The instances hold no per-dialog state and can be reused across dialogs.
    */
   public static final DialogDismissButtonListener firstInstance = new DialogDismissButtonListener(0);
   public static final DialogDismissButtonListener secondInstance = new DialogDismissButtonListener(1);
   public static final DialogDismissButtonListener thirdInstance = new DialogDismissButtonListener(2);
   /**
    * Only picks a switch branch, and every branch takes the same step.
    */
   public final int mode;

   public DialogDismissButtonListener(int mode) {
      this.mode = mode;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      switch (this.mode) {
         case 0: {
            dialogInterface.dismiss();
            return;
         }
         case 1: {
            dialogInterface.dismiss();
            return;
         }
         default: {
            dialogInterface.dismiss();
            return;
         }
      }
   }
}
