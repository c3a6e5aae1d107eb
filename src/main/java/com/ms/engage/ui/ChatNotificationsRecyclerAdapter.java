/*
 * Binds each conversation of the list it is given to a swipeable row, showing the last message
 * only when it is an EngageMMessage. Clicks go through MultiActionClickListener for the row
 * content and AdapterItemClickListener for mark-as-read; they end in the static handlers here.
 * Mark-as-read hands the conversation id to the fragment, which edits the cache and then rebuilds
 * the list with setData.
 */
package com.ms.engage.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.EngageMMessage;
import com.ms.engage.databinding.ChatExpListChildItemBinding;
import com.ms.engage.databinding.SwipeChatNotificationListItemBinding;
import com.ms.engage.utils.TimeUtility;
import com.ms.engage.utils.Utility;

import java.util.ArrayList;

import ms.imfusion.model.MConversation;

/**
 * The unread conversations of the notification centre (swipe_chat_notification_list_item): name,
 * last message and time; a tap opens the chat, the swipe menu marks the conversation read.
 */
public class ChatNotificationsRecyclerAdapter extends RecyclerView.Adapter<ChatNotificationsRecyclerAdapter.ChatHolder> {

	private final Context context;
	private final ChatNotificationListFragment fragment;
	/**
	 * The fragment's list at the time of the last setData; it is not copied.
	 */
	ArrayList<MConversation> conversations;

	public ChatNotificationsRecyclerAdapter(Context context, ChatNotificationListFragment fragment, ArrayList<MConversation> conversations) {
		this.context = context;
		this.fragment = fragment;
		this.conversations = conversations;
	}

	/**
	 * Swaps the list without notifying; the caller must call notifyDataSetChanged.
	 */
	public void setData(ArrayList<MConversation> conversations) {
		this.conversations = conversations;
	}

	/** The swipe menu's "mark as read" of the row at position. */
	public static void onNotificationClick(ChatNotificationsRecyclerAdapter adapter, int position, View view) {
		// The position is fixed at bind time and the list may have shrunk since, so a position out
		// of range is ignored.
		if (position < adapter.conversations.size())
			adapter.fragment.sendMarkAsReadChatRequest(adapter.conversations.get(position).id);
	}

	/** Opens the chat of the conversation. */
	public static void onConversationClick(ChatNotificationsRecyclerAdapter adapter, MConversation conv, View view) {
		// Opens the conversation's chat, scrolled to its end.
		Intent intent = new Intent(adapter.context, MAComposeScreen.class);
		intent.putExtra("conv_id", conv.id);
		intent.putExtra("SCROLL_TO_END", true);
		// The flag is only set when the context is a BaseActivity.
		if (adapter.context instanceof BaseActivity)
			((BaseActivity) adapter.context).isActivityPerformed = true;
		adapter.context.startActivity(intent);
	}

	@Override
	public int getItemCount() {
		return conversations.size();
	}

	@NonNull
	@Override
	public ChatHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ChatHolder(SwipeChatNotificationListItemBinding.inflate(LayoutInflater.from(context), parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull ChatHolder holder, int position) {
		MConversation conv = conversations.get(position);
		ChatExpListChildItemBinding row = holder.binding.smContentView;
		row.nameTxt.setText(conv.name);
		// Any other kind of last message, or none, leaves the text and time blank.
		EngageMMessage last = conv.lastMessage instanceof EngageMMessage ? (EngageMMessage) conv.lastMessage : null;
		row.msgTxt.setText(last != null ? Utility.decodeTags(last.toString()) : "");
		row.msgTimeTxt.setText(last != null ? TimeUtility.formatTime(last.dateTime) : "");
		row.muteImg.setVisibility(conv.isMute ? View.VISIBLE : View.GONE);
		row.importantTxt.setVisibility(conv.hasImportantMessage > 0 ? View.VISIBLE : View.GONE);
		// The placeholder is drawn from the conversation name and stays when no picture is loaded.
		row.profileImg.getHierarchy().setPlaceholderImage(Cache.getDefaultDrawableFromMessageSenderName(context, conv.name));
		// Spaces in the URL become %20; a default photo or no URL passes an empty string, so only
		// the placeholder shows.
		row.profileImg.setImageURI(conv.profileImageUrl != null && !conv.hasDefaultPhoto ? conv.profileImageUrl.replace(" ", "%20") : "");
		row.content.setOnClickListener(new MultiActionClickListener(this, conv, 0));
		// Both listeners are set again on every bind, so a recycled row never keeps a stale
		// conversation or position.
		holder.binding.markAsRead.setOnClickListener(new AdapterItemClickListener(this, position, 1));
	}

	static class ChatHolder extends RecyclerView.ViewHolder {
		final SwipeChatNotificationListItemBinding binding;

		ChatHolder(SwipeChatNotificationListItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}
}
