/*
 * Flags the message adapter as long-pressed and returns false, so the long press is not consumed
 * and normal click handling still follows.
 */
package com.ms.engage.ui;

import android.view.View;

class MessageLongClickListener implements View.OnLongClickListener {
   final MessageListAdapter adapter;

   MessageLongClickListener(MessageListAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public boolean onLongClick(View view) {
      this.adapter.isLongPressed = true;
      return false;
   }
}
