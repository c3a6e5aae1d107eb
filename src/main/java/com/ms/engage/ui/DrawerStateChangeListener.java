/*
 * Passes menu drawer state changes to one of two screens, chosen by the type code: 0 goes to
 * MAComposeScreen and any other value goes to ProjectDetailsView.
 */
package com.ms.engage.ui;

import com.ms.engage.widget.menudrawer.MenuDrawer;

public final class DrawerStateChangeListener implements MenuDrawer.OnDrawerStateChangeListener {
   public final int type;
   final public Object owner;

   /**
    * The owner is typed only as EngageBaseActivity but is cast later, so it must be the screen
    * that matches the type; otherwise onDrawerStateChange throws a ClassCastException.
    */
   public DrawerStateChangeListener( EngageBaseActivity owner, int type) {
      this.type = type;
      this.owner = owner;
   }

   
   @Override
	public final void onDrawerStateChange(int newState, int interceptable) {
      switch(this.type) {
         case 0: {
            MAComposeScreen.onDrawerStateChanged((MAComposeScreen)this.owner, newState, interceptable);
            break;
         }
         default: {
            ProjectDetailsView.onDrawerStateChanged((ProjectDetailsView)this.owner, newState, interceptable);
         }
      }

   }
}
