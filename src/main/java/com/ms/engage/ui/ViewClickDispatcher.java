/*
 * Routes a view click to one of six static handlers chosen by mode, passing the stored target, the
 * stored argument and the clicked view. Modes 0 to 4 go to FeedDetailsView,
 * MessageListRecyclerView, NotificationsRecyclerAdapter, ShareScreen and
 * TranscriptTemplateAdapter. Any other mode goes to ColorDialog, with the argument passed as a
 * String.
 */
package com.ms.engage.ui;

import android.view.View;

import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.EngageMMessage;
import com.ms.engage.Cache.EngageNotification;
import com.ms.engage.ui.learns.adapters.TranscriptTemplateAdapter;
import com.ms.engage.widget.colorpicker.ColorDialog;

import java.util.ArrayList;

public final class ViewClickDispatcher
implements View.OnClickListener {
   public final int mode;
   /**
    * Its class is fixed by the mode and checked only by the cast in onClick. A mismatch throws
    * ClassCastException at click time, not at construction.
    */
   public final Object target;
   public final Object argument;

   public ViewClickDispatcher(Object target, Object argument, int mode) {
      this.mode = mode;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
         case 0: {
            FeedDetailsView.handleListViewClick((FeedDetailsView)this.target, (ArrayList)this.argument, view);
            return;
         }
         case 1: {
            MessageListRecyclerView.handleMessageViewClick((MessageListRecyclerView)this.target, (EngageMMessage)this.argument, view);
            return;
         }
         case 2: {
            NotificationsRecyclerAdapter.onMarkAsReadClick((NotificationsRecyclerAdapter)this.target, (EngageNotification)this.argument, view);
            return;
         }
         case 3: {
            ShareScreen.onGalleryItemClick((ShareScreen)this.target, (CustomGalleryItem)this.argument, view);
            return;
         }
         case 4: {
            // In this mode, target is the ItemViewHolder and argument is the adapter.
            TranscriptTemplateAdapter.onItemClick((TranscriptTemplateAdapter.ItemViewHolder)this.target, (TranscriptTemplateAdapter)this.argument, view);
            return;
         }
         default: {
            ColorDialog.handleColorClick((ColorDialog)this.target, (String)this.argument, view);
            return;
         }
      }
   }
}
