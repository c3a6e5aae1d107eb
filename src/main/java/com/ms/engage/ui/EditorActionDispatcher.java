/*
 * Routes a TextView editor action to a screen chosen by mode: mode 0 goes to LocationScreen, and
 * any other mode goes to SMSVerification.
 */
package com.ms.engage.ui;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionDispatcher
implements TextView.OnEditorActionListener {
   public final int mode;
   public final Object target;

   public EditorActionDispatcher(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
      switch (this.mode) {
         case 0: {
            // LocationScreen's return value decides whether the action counts as consumed.
            return LocationScreen.onEditorAction((LocationScreen)this.target, textView, actionId, keyEvent);
         }
         default: {
            SMSVerification.onEditorAction((SMSVerification)this.target, textView, actionId, keyEvent);
            // The SMSVerification handler's outcome is not used. Returning false lets the TextView
            // carry on with its default handling of the action.
            return false;
         }
      }
   }
}
