/*
 * Forwards a dialog button click, with its which value, to a static handler chosen by mode: 0 goes
 * to ColleagueProfileView.dismissDialogFor, and any other value goes to
 * FeedDetailsView.handleDialogClick.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;

public final class DialogOnClickDispatcher
implements DialogInterface.OnClickListener {
   public static final DialogOnClickDispatcher firstInstance = new DialogOnClickDispatcher(0);
   public static final DialogOnClickDispatcher secondInstance = new DialogOnClickDispatcher(1);
   /**
    * Fixed per shared instance: firstInstance is mode 0 and secondInstance is mode 1. No target
    * object is held because both handlers are static.
    */
   public final int mode;

   public DialogOnClickDispatcher(int mode) {
      this.mode = mode;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      switch (this.mode) {
         case 0: {
            ColleagueProfileView.dismissDialogFor(dialogInterface, which);
            return;
         }
         default: {
            FeedDetailsView.handleDialogClick(dialogInterface, which);
            return;
         }
      }
   }
}
