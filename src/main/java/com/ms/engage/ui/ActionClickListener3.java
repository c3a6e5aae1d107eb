/*
 * Routes a click to one of three screen handlers, chosen by the type code fixed at construction.
 * The stored owner and tag are cast to the types that handler needs, so the caller must pair each
 * code with matching objects: 0 with a FeedDetailsView and EditText, 1 with a TaskListViewHolder
 * and AdvancedTask, and any other value with a StatusAdapter and CustomStatusModel.
 */
package com.ms.engage.ui;

import android.view.View;
import android.widget.EditText;

import com.ms.engage.Cache.AdvancedTask;
import com.ms.engage.model.CustomStatusModel;
import com.ms.engage.ui.status.StatusAdapter;

public final class ActionClickListener3 implements View.OnClickListener {
   public final int type;
   final public Object owner;
   final public Object tag;

   public ActionClickListener3(Object owner, Object tag, int type ) {
      this.type = type;
      this.owner = owner;
      this.tag = tag;
   }
   
   @Override
	public final void onClick(View v) {
      switch(type) {
         case 0: {
            FeedDetailsView.onEditTextClick((FeedDetailsView)this.owner, (EditText)this.tag, v);
            break;
         }
         case 1: {
            TaskListViewHolder.openTaskDetails((TaskListViewHolder)this.owner, (AdvancedTask)this.tag, v);
            break;
         }
         // Any type other than 0 or 1 lands here, so a mismatched owner fails with a
         // ClassCastException rather than being ignored.
         default: {
            ((StatusAdapter)this.owner).onItemClick((CustomStatusModel)this.tag, v);
         }
      }

   }
}
