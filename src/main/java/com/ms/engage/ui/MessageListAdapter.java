/*
 * Keeps acknowledgement messages in a RecyclerView whose rows are bound from the shared messages
 * list, with position used directly as the list index. Clicks go to listener classes that call
 * back into the static helpers here: toggleSelection updates the selected set and the selection
 * flags, openMessage passes the tapped view to the listener, and confirmMessage updates the
 * message itself before telling the listener. Confirming requires showEnterInitailsDialog to have
 * collected non-empty initials first. Selection state is kept in this adapter and applied to rows
 * on each rebind.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.Cache.EngageMMessage;
import com.ms.engage.databinding.AckMsgBubbleLayoutBinding;
import com.ms.engage.utils.TimeUtility;
import com.ms.engage.widget.expandablerecyclerview.OnExpandableItemClickListner;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;

/**
 * Messages that ask to be acknowledged. A tap on "tap here" confirms the message, once the user
 * has entered initials. A long press starts selection mode, in which taps toggle messages.
 * Opening a message is handed to the listener as a parent click with the row view's id.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MessageHolder> {

	/**
	 * Held weakly so the adapter does not keep a finished activity alive; the dialog and the
	 * browser launch return early once it has been collected.
	 */
	private final WeakReference<Activity> activityRef;
	private final List<EngageMMessage> messages;
	private final OnExpandableItemClickListner listener;
	/**
	 * Found by the message objects' own equality; onBindViewHolder marks a row selected when its
	 * message is in this set.
	 */
	final HashSet<EngageMMessage> selectedMessages = new HashSet<>();
	/**
	 * Set together with isSelectionMode, to true only while selectedMessages is non-empty after a
	 * toggle.
	 */
	public boolean selectionMode;
	public boolean isSelectionMode;
	public boolean isLongClicked;
	public boolean longClicked;
	public boolean isLongPressed;
	public boolean longPressed;
	public boolean hasInitials;
	/**
	 * Kept across dialogs, so the next dialog starts with the last initials entered; empty until
	 * the first dialog is confirmed.
	 */
	private String initials = "";

	public MessageListAdapter(Activity activity, List<EngageMMessage> messages, OnExpandableItemClickListner listener) {
		this.activityRef = new WeakReference<>(activity);
		this.messages = messages;
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		return messages.size();
	}

	@NonNull
	@Override
	public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new MessageHolder(AckMsgBubbleLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
		// No header row here, so the adapter position is the list index.
		EngageMMessage message = messages.get(position);
		AckMsgBubbleLayoutBinding binding = holder.binding;
		binding.ackSenderNameTxt.setText(message.fromUserName);
		binding.ackTxtBottom.setText(message.toString());
		binding.ackTimeTxt.setText(TimeUtility.formatMessegeTime(message.dateTime));
		if (message.senderImageUrl != null)
			binding.ackProfileImage.setImageURI(message.senderImageUrl);
		binding.ackCheck.setChecked(message.haveIAcked);
		// Once the message is acknowledged, the "tap here" prompt is hidden, so it cannot be
		// confirmed a second time.
		binding.txtTapHere.setVisibility(message.haveIAcked ? View.GONE : View.VISIBLE);
		binding.txtTapHere.setOnClickListener(new MessageItemClickListener(this, message, binding.txtTapHere));
		binding.ackDecisionLayout.setOnClickListener(new MessageItemClickHandler(this, message, binding.ackDecisionLayout));
		binding.ackTxtBottom.setTag(message);
		binding.ackTxtBottom.setOnClickListener(new MessageClickListener7(this, message));
		binding.ackBubbleMainLayout.setSelected(selectedMessages.contains(message));
		binding.ackBubbleMainLayout.setOnClickListener(new MessageClickListener2(this, message, holder.itemView));
		// Every rebind replaces the listeners, so each one works with the message now in this row.
		binding.ackBubbleMainLayout.setOnLongClickListener(v -> {
			longClicked = true;
			selectionMode = isSelectionMode = true;
			toggleSelection(this, message);
			notifyDataSetChanged();
			// Returning false leaves the long press unconsumed, so Android can still deliver the
			// click when the finger is lifted.
			return false;
		});
		binding.ackBubbleMainLayout.setOnTouchListener(new MessageTouchListener(this));
	}

	static void toggleSelection(MessageListAdapter adapter, EngageMMessage message) {
		// remove returns false when the message was absent, which then adds it; for example, with
		// {A}, toggling A gives {} and toggling B gives {A, B}.
		if (!adapter.selectedMessages.remove(message))
			adapter.selectedMessages.add(message);
		// Both flags follow the set: removing the last message ends selection mode.
		adapter.selectionMode = adapter.isSelectionMode = !adapter.selectedMessages.isEmpty();
	}

	static void toggleMessageSelection(MessageListAdapter adapter, EngageMMessage message) {
		toggleSelection(adapter, message);
	}

	static void handleMessageClick(MessageListAdapter adapter, EngageMMessage message) {
		toggleSelection(adapter, message);
	}

	/**
	 * Unlike the two-argument version, which toggles selection, this version opens the message
	 * through the listener.
	 */
	static void handleMessageClick(MessageListAdapter adapter, EngageMMessage message, View view) {
		openMessage(adapter, message, view);
	}

	static void openMessage(MessageListAdapter adapter, EngageMMessage message, View view) {
		// The listener tells the tapped views apart by the id of the view passed here.
		adapter.listener.onParentClick(message, view.getId(), view);
	}

	/** Marks the message acknowledged, signed with the entered initials. */
	static void confirmMessage(MessageListAdapter adapter, EngageMMessage message) {
		// The local model is changed before the listener is told, so a rebind already shows the
		// acknowledged state and the count increased by one.
		message.haveIAcked = true;
		message.lastTimeMsgAcked = System.currentTimeMillis();
		message.messageAckCount++;
		adapter.listener.onChildClick(message, com.ms.engage.R.id.ack_check, null);
	}

	/** Asks for the user's initials; once given, the message is confirmed. */
	public void showEnterInitailsDialog(View anchorView, EngageMMessage message) {
		Activity activity = activityRef.get();
		if (activity == null)
			return;
		EditText input = new EditText(activity);
		input.setText(initials);
		new AlertDialog.Builder(activity)
				.setView(input)
				.setPositiveButton(android.R.string.ok, (dialog, which) -> {
					// Trimmed, so input made only of spaces counts as no initials: the dialog
					// closes and nothing is confirmed.
					initials = input.getText().toString().trim();
					hasInitials = !initials.isEmpty();
					if (hasInitials) {
						confirmMessage(this, message);
						notifyDataSetChanged();
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}

	/** Opens the message's link in the browser. */
	public void redirectToWeb(EngageMMessage message) {
		Activity activity = activityRef.get();
		// Only a non-empty link starts a viewer.
		if (activity != null && message.mLink != null && !message.mLink.isEmpty())
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(message.mLink)));
	}

	static class MessageHolder extends RecyclerView.ViewHolder {
		final AckMsgBubbleLayoutBinding binding;

		MessageHolder(AckMsgBubbleLayoutBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}
}
