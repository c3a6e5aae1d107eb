/*
 * Routes a click to one of five handlers, chosen by the type code set at construction, and casts
 * the stored owner and tag for that handler. Codes 0 to 3 cover feed comments, image pages,
 * message views and page comment actions. Any other value is taken as ShareScreen's remove-dialog
 * click, with an AlertDialog as the tag.
 */
package com.ms.engage.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ms.engage.Cache.Comment;
import com.ms.engage.Cache.EngageMMessage;

public final class GenericItemClickListener implements View.OnClickListener {
   public final int type;
   final public Object owner;
   final public Object tag;

   public GenericItemClickListener(Object owner, Object tag, int type ) {
      this.type = type;
      this.owner = owner;
      this.tag = tag;
   }
   
   @Override
	public final void onClick(View v) {
      switch(this.type) {
         case 0: {
            FeedsListRecyclerAdapter.onCommentFeedClick((FeedsListRecyclerAdapter)this.owner, (FeedsListRecyclerAdapter.CommentFeedHolder)this.tag, v);
            break;
         }
         case 1: {
            // This handler is a static member of the nested PageHolder class and receives both the
            // adapter and the holder.
            ImagePagerAdapter.PageHolder.onImageClick((ImagePagerAdapter)this.owner, (ImagePagerAdapter.PageHolder)this.tag, v);
            break;
         }
         case 2: {
            MessageListRecyclerView.onMessageViewClick((MessageListRecyclerView)this.owner, (EngageMMessage)this.tag, v);
            break;
         }
         case 3: {
            PageDetailActivity.onCommentActionClick((PageDetailActivity)this.owner, (Comment)this.tag, v);
            break;
         }
         default: {
            ShareScreen.onRemoveDialogClick((ShareScreen)this.owner, (AlertDialog)this.tag, v);
         }
      }

   }
}
