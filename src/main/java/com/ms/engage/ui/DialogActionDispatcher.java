/*
 * Routes a dialog button click to a screen by mode: mode 0 goes to
 * FeedDetailsView.handleDialogAction, and every other mode goes to
 * SurveyActivity.forwardCancelClick, each with the dialog and which value.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;

public final class DialogActionDispatcher
implements DialogInterface.OnClickListener {
   public final int mode;
   /**
    * Cast in onClick to the class the mode selects, so the activity given to the constructor must
    * be that screen or the click throws ClassCastException.
    */
   public final Object target;

   public DialogActionDispatcher(EngageBaseActivity target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      switch (this.mode) {
         case 0: {
            FeedDetailsView.handleDialogAction((FeedDetailsView)this.target, dialogInterface, which);
            return;
         }
         default: {
            SurveyActivity.forwardCancelClick((SurveyActivity)this.target, dialogInterface, which);
            return;
         }
      }
   }
}
