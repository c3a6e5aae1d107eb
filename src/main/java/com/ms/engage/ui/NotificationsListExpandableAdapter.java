/*
 * Feeds the expandable notifications list straight from the two lists in Cache, so counts and rows
 * follow those lists as they change. Group 0 reads the special list and gives each row a clear
 * button. Any other group position reads the general list. Group headers are empty views, so only
 * the rows show.
 */
package com.ms.engage.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.EngageNotification;
import com.ms.engage.databinding.NotificationsItemBasicBinding;
import com.ms.engage.utils.Utility;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The notifications popup's list: group 0 the special notifications (each with a clear button),
 * group 1 the others. getChild gives the whole list of the group.
 */
public class NotificationsListExpandableAdapter extends PositionExpandableListAdapter {

	/**
	 * Held weakly, so the adapter does not keep the context alive, and get() can return null once
	 * the context is gone.
	 */
	final WeakReference<Context> contextReference;
	/** The popup the list is shown in; closed once the last notification is cleared. */
	PopupWindow notificationsPopup;

	public NotificationsListExpandableAdapter(Context context, PopupWindow notificationsPopup) {
		this.contextReference = new WeakReference<>(context);
		this.notificationsPopup = notificationsPopup;
	}

	private ArrayList<EngageNotification> group(int groupPosition) {
		return groupPosition == 0 ? Cache.specialNotificationsList : Cache.notificationsList;
	}

	@Override
	public int getGroupCount() {
		return 2;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return group(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return group(groupPosition);
	}

	@Override
	public ArrayList<EngageNotification> getChild(int groupPosition, int childPosition) {
		return group(groupPosition);
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		return convertView != null ? convertView : new View(parent.getContext());
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// A recycled row is rebound rather than inflated again.
		NotificationsItemBasicBinding binding = convertView != null ? NotificationsItemBasicBinding.bind(convertView)
				: NotificationsItemBasicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		EngageNotification notification = group(groupPosition).get(childPosition);
		binding.notificationMsgTxt.setText(Utility.decodeTags(notification.text));
		binding.notificationTimeTxt.setText(notification.updatedAt);
		binding.unread.setVisibility(notification.isRead ? View.GONE : View.VISIBLE);
		if (notification.senderImageURL != null)
			binding.profileImg.setImageURI(notification.senderImageURL);
		binding.notifClear.setVisibility(groupPosition == 0 ? View.VISIBLE : View.GONE);
		// Outside group 0 the listener is set to null, so a row recycled from group 0 does not
		// keep a clear action bound to a position in the other list. The clear listener gets this
		// adapter, the row's positions and its root view.
		binding.notifClear.setOnClickListener(groupPosition == 0
				? new NotificationRemoveClickListener(this, childPosition, groupPosition, binding.getRoot()) : null);
		return binding.getRoot();
	}

}
