/*
 * Dispatches dialog button clicks to a static handler by type code: 0 goes to
 * MediaGalleryUploadScreen and any other value goes to NewReaderPostDetailActivity.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;

public final class GenericDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    
    /**
     * The listener holds no state beyond its code, so any number of dialogs can reuse these two
     * shared instances.
     */
    public static final GenericDialogClickListener UPLOAD_LISTENER = new GenericDialogClickListener( 0);
    public static final GenericDialogClickListener NEW_READER_LISTENER = new GenericDialogClickListener( 1);
    public GenericDialogClickListener(  int type) {
    	super();
      this.type = type;
   }

   
   
   @Override
	public final void onClick(DialogInterface dialog, int which) {
      switch(this.type) {
         case 0: {
            MediaGalleryUploadScreen.dismissInterfaceBridge(dialog, which);
            break;
         }
         default: {
            NewReaderPostDetailActivity.onDialogClick(dialog, which);
         }
      }

   }
}
