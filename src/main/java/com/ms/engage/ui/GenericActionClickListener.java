/*
 * Routes a click to one of seven handlers, chosen by the type code set at construction, and casts
 * the stored owner and tag to what that handler takes. Codes 0 to 5 each name one adapter or
 * screen. Any other value is treated as a ShareScreen gallery item click, so a mismatched code
 * fails with a ClassCastException rather than being ignored.
 */
package com.ms.engage.ui;

import android.view.View;

import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.EngageMMessage;
import com.ms.engage.Cache.EngageNotification;
import com.ms.engage.model.ApprovalUser;
import com.ms.engage.model.FilterTeamCategory;

public final class GenericActionClickListener implements View.OnClickListener {
   public final int type;
   final public Object owner;
   final public Object tag;

   public GenericActionClickListener(Object owner, Object tag, int type ) {
      this.type = type;
      this.owner = owner;
      this.tag = tag;
   }
   
   @Override
	public final void onClick(View v) {
      switch(this.type) {
         case 0: {
            FeedsListRecyclerAdapter.onBasicFeedClick((FeedsListRecyclerAdapter)this.owner, (FeedsListRecyclerAdapter.BasicFeedHolder)this.tag, v);
            break;
         }
         case 1: {
            // Here the owner is cast to ApprovalUser and the tag to ApprovalUserAdapter, the
            // opposite of the other cases, so the caller must pass them in that order.
            ApprovalUserAdapter.openUserLink((ApprovalUser)owner,(ApprovalUserAdapter) tag, v);
            break;
         }
         case 2: {
            CategoryListViewItemCheckboxBaseAdapter.onCategoryClick((CategoryListViewItemCheckboxBaseAdapter)this.owner, (FilterTeamCategory)this.tag, v);
            break;
         }
         case 3: {
            FeedDetailsView.onApprovalUserClick((FeedDetailsView)this.owner, (ApprovalUser)this.tag, v);
            break;
         }
         case 4: {
            MessageListRecyclerView.onMessageItemClick((MessageListRecyclerView)this.owner, (EngageMMessage)this.tag, v);
            break;
         }
         case 5: {
            NotificationsRecyclerAdapter.onNotificationClick((NotificationsRecyclerAdapter)this.owner, (EngageNotification)this.tag, v);
            break;
         }
         default: {
            ShareScreen.onGalleryItemClick((ShareScreen)this.owner, (CustomGalleryItem)this.tag, v);
         }
      }

   }
}
