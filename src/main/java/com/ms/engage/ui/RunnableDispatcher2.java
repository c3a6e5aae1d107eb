/*
 * Deferred task that calls a static handler chosen by mode with the stored target: 0 calls
 * BaseDmFragment.runDeferredTask, 1 calls CategoryChooserView.runDeferredUpdate, and any other
 * value calls MAComposeScreen.onHeaderActionClick.
 */
package com.ms.engage.ui;

public final class RunnableDispatcher2
implements Runnable {
   public final int mode;
   /**
    * Must be an instance of the class the mode names, or run throws ClassCastException.
    */
   public final Object target;

   public RunnableDispatcher2(Object object, int n) {
      this.mode = n;
      this.target = object;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0: {
            BaseDmFragment.runDeferredTask((BaseDmFragment)this.target);
            return;
         }
         case 1: {
            CategoryChooserView.runDeferredUpdate((CategoryChooserView)this.target);
            return;
         }
         default: {
            MAComposeScreen.onHeaderActionClick((MAComposeScreen)this.target);
            return;
         }
      }
   }
}
