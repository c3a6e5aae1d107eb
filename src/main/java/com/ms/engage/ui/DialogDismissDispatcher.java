/*
 * Dismiss listener whose shared instances call dismiss again on the dialog that reported being
 * dismissed. Mode 0 and any other mode take the same step.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;

public final class DialogDismissDispatcher
implements DialogInterface.OnDismissListener {
   public static final DialogDismissDispatcher firstInstance = new DialogDismissDispatcher(0);
   public static final DialogDismissDispatcher secondInstance = new DialogDismissDispatcher(1);
   /**
    * Only picks a branch, and both branches behave alike, so firstInstance and secondInstance can
    * be used interchangeably.
    */
   public final int mode;

   public DialogDismissDispatcher(int mode) {
      this.mode = mode;
   }

   @Override
   public final void onDismiss(DialogInterface dialogInterface) {
      switch (this.mode) {
         case 0: {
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
