/*
 * Dispatches dialog button clicks by type code, with one shared instance per code. Code 0 just
 * dismisses the dialog, 1 goes to CameraXActivity, 2 goes to EngageBaseActivity's do-not-disturb
 * settings opener, and any other value goes to ShareScreen.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;

public final class GenericDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    
    /**
     * The constants are matched to branches by code, not by declaration order; SHARE_LISTENER uses
     * 3, which reaches the default branch.
     */
    public static final com.ms.engage.ui.GenericDialogListener SHARE_LISTENER = new GenericDialogListener( 3);
    public static final com.ms.engage.ui.GenericDialogListener EXIT_LISTENER = new GenericDialogListener( 2);
    public static final com.ms.engage.ui.GenericDialogListener CAMERA_LISTENER = new GenericDialogListener( 1);
    public static final com.ms.engage.ui.GenericDialogListener DISMISS_LISTENER = new GenericDialogListener( 0);
    public GenericDialogListener(  int type) {
    	super();
      this.type = type;
   }

   
   
   @Override
	public final void onClick(DialogInterface dialog, int which) {
      switch(this.type) {
         case 0: {
            dialog.dismiss();
            break;
         }
         case 1: {
      	   CameraXActivity.invokeDismissDialog(dialog, which);
            break;
         }
         case 2: {
            EngageBaseActivity.openDndSettings(dialog, which);
            break;
         }
         default: {
            ShareScreen.onDialogItemClick(dialog, which);
         }
      }

   }
}
