/*
 * Removes one special notification from the cache when its row's remove control is tapped, after
 * the row fades out for half a second. The removal runs in the animation's end callback, so the
 * row finishes fading before the adapter refreshes. When no special notifications remain, it
 * closes the adapter's notifications popup if the regular list is also empty, and asks
 * Cache.notifier to refresh counts.
 */
package com.ms.engage.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.EngageNotification;
import com.ms.engage.R;
import com.ms.engage.callback.IUpdateFeedCountListener;

import java.util.ArrayList;

class NotificationRemoveClickListener implements View.OnClickListener {
    final NotificationsListExpandableAdapter adapter;
    final int childPosition;
    final int groupPosition;
    final View itemView;
    NotificationRemoveClickListener(NotificationsListExpandableAdapter adapter, int childPosition, int groupPosition, View itemView) { this.adapter = adapter; this.childPosition = childPosition; this.groupPosition = groupPosition; this.itemView = itemView; }
    @Override public void onClick(View view) {
        // The positions were captured when this listener was created, so a click whose child index
        // is no longer within the group's current count is ignored.
        if (childPosition < adapter.getChildrenCount(groupPosition)) {
            Animation fadeOut = AnimationUtils.loadAnimation((Context) adapter.contextReference.get(), R.anim.fade_out);
            fadeOut.setDuration(500L);
            itemView.startAnimation(fadeOut);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                // The cache and the adapter change only here, once the fade has ended, so the row
                // stays visible while it fades.
                @Override public void onAnimationEnd(Animation animation) {
                    EngageNotification notification;
                    if (adapter.getChild(groupPosition, childPosition) != null) {
                        // The value from getChild is indexed again with childPosition to reach the
                        // notification; a null from getChild leaves nothing to remove.
                        notification = (EngageNotification) adapter.getChild(groupPosition, childPosition).get(childPosition);
                    } else {
                        notification = null;
                    }
                    if (notification != null) {
                        Cache.getInstance().removeEngageSpecialNotification(notification, (Context) adapter.contextReference.get());
                        adapter.notifyDataSetChanged();
                        ArrayList<EngageNotification> specialNotificationsList = Cache.specialNotificationsList;
                        // Further cleanup runs only once the special list is null or empty; if any
                        // special notifications remain, the popup and the counts are left alone.
                        if (specialNotificationsList == null || specialNotificationsList.isEmpty()) {
                            ArrayList<EngageNotification> notificationsList = Cache.notificationsList;
                            // close the notifications popup once nothing is left to show
                            if ((notificationsList == null || notificationsList.isEmpty()) && adapter.notificationsPopup != null
                                    && adapter.notificationsPopup.isShowing()) {
                                adapter.notificationsPopup.dismiss();
                            }
                            IUpdateFeedCountListener notifier = Cache.notifier;
                            if (notifier != null) {
                                notifier.updateCounts();
                            }
                        }
                    }
                    // Detaches this listener from the animation once its single run has ended.
                    animation.setAnimationListener(null);
                }
                @Override public void onAnimationRepeat(Animation animation) {}
                @Override public void onAnimationStart(Animation animation) {}
            });
        }
    }
}
