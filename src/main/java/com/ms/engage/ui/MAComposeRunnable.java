/*
 * Runs one of two MAComposeScreen updates, chosen by type code: 0 refreshes the API error header
 * and any other value runs the compose update.
 */
package com.ms.engage.ui;

public final class MAComposeRunnable implements Runnable {
   public final int type;
   final public MAComposeScreen owner;

   public MAComposeRunnable(MAComposeScreen owner, int type ) {
      this.type = type;
      this.owner = owner;
   }

   
   @Override
	public final void run() {
      switch(this.type) {
         case 0: {
            MAComposeScreen.onApiErrorHeaderUpdate(this.owner);
            break;
         }
         default: {
            MAComposeScreen.onComposeUpdate(this.owner);
         }
      }

   }
}
