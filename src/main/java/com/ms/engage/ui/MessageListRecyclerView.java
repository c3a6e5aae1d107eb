/*
 * Shows one conversation's messages, stored as the same list the screen passes to setMessages;
 * headerbar shifts each message down by one position, and positionOf and messageAt convert between
 * list index and position. getItemViewType and onBindViewHolder pick and fill a holder for each
 * row, and each bind installs listener classes that call back into the static handlers. These
 * handlers either toggle the id-keyed selection or hand the message to MAComposeScreen or to a
 * started activity. A long press starts the action mode, and ending it in onDestroyActionMode
 * clears every selection flag and the selected ids before rebinding all rows.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.EngageMMessage;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.databinding.AckMsgBubbleLayoutBinding;
import com.ms.engage.databinding.ChatSystemMessageLayoutBinding;
import com.ms.engage.databinding.LeftChatLayoutBinding;
import com.ms.engage.databinding.LoadEarlierMessageLayoutBinding;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.TimeUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.DottedProgressBar;
import com.ms.engage.widget.MAToast;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * The messages of a conversation in the chat thread (MAComposeScreen), with an optional "earlier
 * messages" row at position 0: events as system rows, messages that ask for an acknowledgement as
 * ack bubbles (AckChatItemHolder), the others as chat bubbles, mine at the end side. A long press
 * starts selection (an action mode with copy and delete) in which taps toggle messages.
 */
public class MessageListRecyclerView extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public static final String TAG = "MessageListRecyclerView";
	/** How many links (files, GIFs, pages) the message lists have opened while this process runs. */
	public static int timerCounter;

	/**
	 * getItemViewType returns TYPE_HEADER for any position that has no message, which is position
	 * 0 when headerbar is set.
	 */
	private static final int TYPE_HEADER = 0;
	private static final int TYPE_MESSAGE = 1;
	private static final int TYPE_ACK = 2;
	private static final int TYPE_SYSTEM = 3;

	public final Context context;
	public final Activity activity;
	final MAComposeScreen screen;
	/**
	 * setMessages stores the caller's list as is, so changes to it appear here once a notify call
	 * rebinds.
	 */
	ArrayList<EngageMMessage> messages = new ArrayList<>();
	/**
	 * When true, position 0 is the header and list index i is shown at position i + 1.
	 */
	boolean headerbar;
	/**
	 * Keyed by message id, so the selection still matches after the list is reloaded with new
	 * message objects that have the same ids.
	 */
	private final LinkedHashSet<String> selectedIds = new LinkedHashSet<>();
	/**
	 * Ids whose replay button is disabled; bindMessage enables the button for every other message.
	 */
	private final java.util.HashSet<String> disabledReplay = new java.util.HashSet<>();
	/**
	 * Null whenever no selection action mode is shown; onDestroyActionMode clears it.
	 */
	private ActionMode selectionActionMode;

	/** Selection mode: taps toggle messages (the listeners read one of these names each). */
	public boolean selectionMode;
	/**
	 * Both set together with selectionMode by setSelectionMode.
	 */
	public boolean isSelectionMode;
	public boolean isMultiSelectMode;
	/** Single selection: a tap selects just that message. */
	public boolean singleSelect;
	/**
	 * Reset to false, together with isPickMode, when selection ends.
	 */
	public boolean isSingleSelectMode;
	public boolean isPickMode;
	/** The action mode of the selection is shown. */
	public boolean actionMode;
	/**
	 * Mirrors actionMode; both follow setSelectionMode.
	 */
	public boolean isActionMode;
	/** Set by a long press, so that the release that ends it is not taken as a tap. */
	public boolean isLongPressed;
	/**
	 * These four and consumeTouchUp are all set to true together by startSelection.
	 */
	public boolean isLongClicked;
	public boolean longClicked;
	public boolean longPressed;
	public boolean consumeTouchUp;

	/**
	 * The screen is the context and the activity; startSelection casts it to AppCompatActivity to
	 * start the action mode.
	 */
	public MessageListRecyclerView(MAComposeScreen screen) {
		this.screen = screen;
		this.context = screen;
		this.activity = screen;
	}

	void setMessages(ArrayList<EngageMMessage> messages) {
		this.messages = messages;
	}

	public void setHeaderbar(boolean headerbar) {
		this.headerbar = headerbar;
	}

	private int positionOf(EngageMMessage message) {
		// For example, with the header shown, the message at index 3 is at position 4; a message
		// not in the list gives -1.
		int index = messages.indexOf(message);
		return index < 0 ? -1 : (headerbar ? index + 1 : index);
	}

	private EngageMMessage messageAt(int position) {
		// With the header shown, position 0 gives index -1 and so null; an index past the end also
		// gives null.
		int index = headerbar ? position - 1 : position;
		return index >= 0 && index < messages.size() ? messages.get(index) : null;
	}

	/**
	 * Messages not in the list are ignored, so no invalid position is notified.
	 */
	public void notifyListItemChanged(EngageMMessage message) {
		int position = positionOf(message);
		if (position >= 0)
			notifyItemChanged(position);
	}

	public void activeReplayBtn(int position) {
		EngageMMessage message = messageAt(position);
		// remove returns true only if the id was disabled, so the row is rebound only when its
		// state changes.
		if (message != null && disabledReplay.remove(message.id))
			notifyItemChanged(position);
	}

	public void disableReplayBtn(int position) {
		EngageMMessage message = messageAt(position);
		// Disabling an id that is already disabled changes nothing and rebinds nothing.
		if (message != null && disabledReplay.add(message.id))
			notifyItemChanged(position);
	}

	// ---- selection ----

	private void setSelectionMode(boolean on) {
		// All selection flags move together; turning selection off also clears single selection
		// and the selected ids.
		selectionMode = isSelectionMode = isMultiSelectMode = on;
		actionMode = isActionMode = on;
		if (!on) {
			singleSelect = isSingleSelectMode = isPickMode = false;
			selectedIds.clear();
		}
	}

	/** Starts selection with the long-pressed message selected. */
	private void startSelection(EngageMMessage message) {
		// The long-press flags are set even when selection is already on, but then the pressed
		// message is not added.
		isLongPressed = isLongClicked = longClicked = longPressed = consumeTouchUp = true;
		if (selectionMode)
			return;
		setSelectionMode(true);
		// Added before the action mode starts, because onCreateActionMode reads the count for its
		// title, so it shows 1.
		selectedIds.add(message.id);
		selectionActionMode = ((AppCompatActivity) activity).startSupportActionMode(new SelectionCallback());
		notifyDataSetChanged();
	}

	private void selectionChanged() {
		// An empty selection finishes the action mode, and its onDestroyActionMode resets the
		// flags and rebinds.
		if (selectedIds.isEmpty() && selectionActionMode != null) {
			selectionActionMode.finish();
			return;
		}
		if (selectionActionMode != null)
			selectionActionMode.setTitle(String.format(context.getString(R.string.str_filter_selected), selectedIds.size()));
	}

	/**
	 * Returned in list order, not the order of selection; selected ids that are no longer in the
	 * list are left out.
	 */
	private ArrayList<EngageMMessage> selectedMessages() {
		ArrayList<EngageMMessage> list = new ArrayList<>();
		for (EngageMMessage message : messages) {
			if (selectedIds.contains(message.id))
				list.add(message);
		}
		return list;
	}

	public static void toggleSelection(MessageListRecyclerView list, EngageMMessage message) {
		// In single selection a tap replaces the selection rather than toggling it.
		if (list.singleSelect) {
			selectSingle(list, message);
			return;
		}
		// For example, with {a, b} selected, toggling b leaves {a}; toggling a then empties the
		// set and finishes the action mode.
		if (!list.selectedIds.remove(message.id))
			list.selectedIds.add(message.id);
		list.selectionChanged();
	}

	public static void toggleMessageSelection(MessageListRecyclerView list, EngageMMessage message) {
		toggleSelection(list, message);
	}

	/** Makes the message the only one selected. */
	public static void selectSingle(MessageListRecyclerView list, EngageMMessage message) {
		// Clearing first means exactly one message stays selected; every row is then rebound so
		// the old check mark disappears.
		list.selectedIds.clear();
		list.selectedIds.add(message.id);
		list.selectionChanged();
		list.notifyDataSetChanged();
	}

	public static void selectMessage(MessageListRecyclerView list, EngageMMessage message) {
		selectSingle(list, message);
	}

	public static void pickMessage(MessageListRecyclerView list, EngageMMessage message) {
		selectSingle(list, message);
	}

	/** The message's options (copy, acknowledgement report). */
	public static void handleMessageAction(MessageListRecyclerView list, EngageMMessage message) {
		MAComposeScreen.onMessageClick(list.screen, message, null);
	}

	public static void handleMessageClick(MessageListRecyclerView list, EngageMMessage message) {
		handleMessageAction(list, message);
	}

	public static void onMessageClick(MessageListRecyclerView list, EngageMMessage message, View view) {
		// During selection a tap toggles the message and rebinds only its row; otherwise the
		// screen handles the tap.
		if (list.selectionMode) {
			toggleSelection(list, message);
			list.notifyListItemChanged(message);
		} else
			MAComposeScreen.onMessageClick(list.screen, message, view);
	}

	/** The sender's photo: the sender's profile. */
	public static void handleMessageClick(MessageListRecyclerView list, EngageMMessage message, View view) {
		// The profile does not open during selection or for a message with no sender.
		if (list.selectionMode || message.sender == null)
			return;
		Intent intent = new Intent(list.context, ColleagueProfileView.class);
		intent.putExtra("felixId", message.sender);
		list.screen.isActivityPerformed = true;
		list.context.startActivity(intent);
	}

	/** The file of a file message. */
	public static void onMessageItemClick(MessageListRecyclerView list, EngageMMessage message, View view) {
		if (list.selectionMode) {
			toggleSelection(list, message);
			list.notifyListItemChanged(message);
		} else if (message.mfile != null && message.mfile.documentUrl != null) {
			list.openUrl(message.mfile.documentUrl);
		}
	}

	/** The acknowledgement count: who has acknowledged the message. */
	public static void onMessageViewClick(MessageListRecyclerView list, EngageMMessage message, View view) {
		// This opens even during selection, because no selectionMode check is made here.
		Intent intent = new Intent(list.context, MessageAckMembersList.class);
		intent.putExtra("msgId", message.id);
		intent.putExtra("convId", list.screen.conv.id);
		list.screen.isActivityPerformed = true;
		list.context.startActivity(intent);
	}

	/** The link of the message. */
	public static void handleMessageViewClick(MessageListRecyclerView list, EngageMMessage message, View view) {
		list.redirectToWeb(message);
	}

	/** Acknowledges a message that asks for it; the answer (16) reaches MAComposeScreen. */
	public static void sendAcknowledgement(MessageListRecyclerView list, EngageMMessage message) {
		RequestUtility.sendGetAckMsgRequest(list.screen.conv.id, message, "", list.screen);
	}

	public void redirectToWeb(EngageMMessage message) {
		if (message != null && message.mLink != null && !message.mLink.isEmpty())
			openUrl(message.mLink);
	}

	public void openGifImage(Context context, EngageMMessage message) {
		if (message != null && message.mLink != null && !message.mLink.isEmpty())
			openUrl(message.mLink);
	}

	/**
	 * Shared by file, GIF and link taps.
	 */
	private void openUrl(String url) {
		// Counted before the launch, so attempts that find no app are counted too.
		timerCounter++;
		screen.isActivityPerformed = true;
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			MAToast.makeText(context, context.getString(R.string.url_app_not_available), Toast.LENGTH_SHORT);
		}
	}

	private static boolean isGif(EngageMMessage message) {
		// Compared in lower case, so a path ending in ".GIF" also counts as a GIF.
		return message.mLink != null && message.mLink.toLowerCase().endsWith(".gif");
	}

	// ---- rows ----

	@Override
	public int getItemViewType(int position) {
		EngageMMessage message = messageAt(position);
		// Only the header has no message.
		if (message == null)
			return TYPE_HEADER;
		// 2 and 16: the bubbles of a message with an attachment (with a caption or without)
		if (message.type != 0 && message.type != 2 && message.type != 16)
			return TYPE_SYSTEM;
		// For example, a message of type 2 with a non-zero messageAckType becomes an ack bubble;
		// one of type 5 becomes a system row whatever its messageAckType.
		return message.messageAckType != 0 ? TYPE_ACK : TYPE_MESSAGE;
	}

	@Override
	public int getItemCount() {
		// One row more than the list when the header is shown.
		return messages.size() + (headerbar ? 1 : 0);
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		switch (viewType) {
			case TYPE_HEADER:
				// RecyclerView.ViewHolder is abstract, so the header uses an empty anonymous
				// subclass.
				return new RecyclerView.ViewHolder(LoadEarlierMessageLayoutBinding.inflate(inflater, parent, false).getRoot()) {
				};
			case TYPE_SYSTEM:
				return new SystemItemHolder(ChatSystemMessageLayoutBinding.inflate(inflater, parent, false));
			case TYPE_ACK:
				return new AckChatItemHolder(AckMsgBubbleLayoutBinding.inflate(inflater, parent, false));
			default:
				// Covers TYPE_MESSAGE.
				return new MAComposeScreen.ComposeAdapterHolder(screen, LeftChatLayoutBinding.inflate(inflater, parent, false));
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		EngageMMessage message = messageAt(position);
		// The header row has nothing to bind.
		if (message == null)
			return;
		// A prepared time string is used when present; otherwise the time is formatted from
		// dateTime.
		String time = message.strDateTime != null ? message.strDateTime : TimeUtility.formatTime(message.dateTime);
		if (holder instanceof SystemItemHolder) {
			SystemItemHolder row = (SystemItemHolder) holder;
			row.binding.systemMsgTxt.setText(Utility.decodeTags(message.toString()));
			row.binding.timeTxt.setText(time);
			row.binding.systemCheck.setVisibility(View.GONE);
		} else if (holder instanceof AckChatItemHolder) {
			bindAck((AckChatItemHolder) holder, message, time);
		} else if (holder instanceof MAComposeScreen.ComposeAdapterHolder) {
			bindMessage((MAComposeScreen.ComposeAdapterHolder) holder, message, time);
		}
		// Every row: a long press starts selection, the release after it is not a tap.
		holder.itemView.setTag(message);
		// Returning false leaves the long press unconsumed, so the release can still arrive as a
		// click.
		holder.itemView.setOnLongClickListener(v -> {
			startSelection(message);
			return false;
		});
		holder.itemView.setOnTouchListener(new MessageListTouchListener2(this));
		if (holder.itemView instanceof ViewGroup) {
			// The posted runnable runs after this bind returns, with 0 for a selected message and
			// 1 for one that is not.
			holder.itemView.post(selectedIds.contains(message.id) ? new MultiActionRunnable(this, holder.itemView, 0)
					: new RunnableDispatcher5(this, holder.itemView, 1));
		}
	}

	private void loadPhoto(com.facebook.drawee.view.SimpleDraweeView view, EngageMMessage message) {
		view.getHierarchy().setPlaceholderImage(Cache.getDefaultDrawableFromMessageSenderName(context, message.fromUserName));
		// Spaces in the address are encoded as %20; a missing or default photo sets an empty
		// address, so the view shows no photo.
		view.setImageURI(message.senderImageUrl != null && !Utility.isDefaultPhoto(message.senderImageUrl)
				? message.senderImageUrl.replace(" ", "%20") : "");
	}

	private void bindMessage(MAComposeScreen.ComposeAdapterHolder holder, EngageMMessage message, String time) {
		LeftChatLayoutBinding binding = holder.binding;
		// equals is called on Engage.felixId, so a message with a null sender counts as someone
		// else's.
		boolean mine = Engage.felixId.equals(message.sender);
		binding.leftChatBubble.setGravity(mine ? Gravity.END : Gravity.START);
		binding.leftProfileImageLayout.setVisibility(mine ? View.GONE : View.VISIBLE);
		// The sender's name shows only for other people's messages in group conversations.
		binding.leftSenderNameTxt.setVisibility(mine || !screen.conv.isGroup ? View.GONE : View.VISIBLE);
		binding.leftSenderNameTxt.setText(message.fromUserName);
		// Only other people's messages load a photo, because the photo is hidden for the user's
		// own.
		if (!mine)
			loadPhoto(binding.leftProfileImage, message);
		binding.leftProfileImage.setOnClickListener(new ClickDispatchListener(this, message, 1));
		binding.leftMsgTxt.setText(message.mfile != null ? message.mfile.name : Utility.decodeTags(message.toString()));
		// a file's caption shows under its name
		String caption = message.mfile != null && !message.toString().equals(message.mfile.name) ? Utility.decodeTags(message.toString()) : "";
		binding.leftTxtBottom.setText(caption);
		binding.leftTxtBottom.setVisibility(caption.isEmpty() ? View.GONE : View.VISIBLE);
		binding.leftTimeTxt.setText(time);
		binding.leftChatCheck.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
		binding.leftChatCheck.setChecked(selectedIds.contains(message.id));
		// The replay of a special effect is not drawn here; its button only keeps its state.
		binding.replayLayout.setVisibility(View.GONE);
		binding.replayBtnSplMsg.setEnabled(!disabledReplay.contains(message.id));
		binding.leftMsgTxt.setTag(message);
		// A file comes first, then an integration message, then a GIF link, and only then the
		// general click listener.
		if (message.mfile != null)
			binding.leftMsgTxt.setOnClickListener(new GenericActionClickListener(this, message, 4));
		else if (message.integrationMessage != null)
			binding.leftMsgTxt.setOnClickListener(new OpenUrlClickListener(this, message, 1));
		else if (isGif(message))
			binding.leftMsgTxt.setOnClickListener(new MessageClickListener3(this, message));
		else
			binding.leftMsgTxt.setOnClickListener(new MessageListRecyclerClickListener(this));
		holder.itemView.setOnClickListener(new MessageListRecyclerClickListener(this));
	}

	private void bindAck(AckChatItemHolder holder, EngageMMessage message, String time) {
		AckMsgBubbleLayoutBinding binding = holder.binding;
		binding.ackSenderNameTxt.setText(message.fromUserName);
		// Unlike chat bubbles, ack bubbles always load the sender's photo, even for the user's own
		// messages.
		loadPhoto(binding.ackProfileImage, message);
		binding.ackProfileImage.setOnClickListener(new ClickDispatchListener(this, message, 1));
		binding.ackTxtBottom.setText(Utility.decodeTags(message.toString()));
		binding.ackTimeTxt.setText(time);
		binding.ackCheck.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
		binding.ackCheck.setChecked(selectedIds.contains(message.id));
		// Hidden on every bind, so a recycled row does not keep a running progress bar.
		holder.progressView.setVisibility(View.GONE);
		binding.txtTapHere.setVisibility(message.haveIAcked ? View.GONE : View.VISIBLE);
		binding.txtTapHere.setTag(message);
		// The holder is passed along so that its progressView can be reached from the tap.
		binding.txtTapHere.setOnClickListener(new MessageClickListener5(this, message, holder));
		binding.ackDecisionLayout.setOnClickListener(new GenericItemClickListener(this, message, 2));
		binding.ackBubbleMainLayout.setTag(message);
		binding.ackBubbleMainLayout.setOnClickListener(new MessageItemClickListener2(this));
	}

	/** The action mode of the selection: copy the texts, or delete the messages from this device. */
	private class SelectionCallback implements ActionMode.Callback {
		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			// Item ids 1 and 2 are the ones that onActionItemClicked checks; any id other than 1
			// deletes.
			menu.add(0, 1, 0, android.R.string.copy);
			menu.add(0, 2, 1, R.string.str_delete);
			mode.setTitle(String.format(context.getString(R.string.str_filter_selected), selectedIds.size()));
			return true;
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			// False tells the action mode that the menu did not change.
			return false;
		}

		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			ArrayList<EngageMMessage> selected = selectedMessages();
			if (item.getItemId() == 1) {
				StringBuilder text = new StringBuilder();
				for (EngageMMessage message : selected)
					text.append(text.length() > 0 ? "\n" : "").append(message.toString());
				ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				// The clipboard is only written when the service is available.
				if (clipboard != null)
					clipboard.setPrimaryClip(ClipData.newPlainText("messages", text));
			} else {
				for (EngageMMessage message : selected)
					MAComposeScreen.onDeleteMessageClick(screen, message, null);
			}
			// Both actions end the action mode, which clears the selection through
			// onDestroyActionMode.
			mode.finish();
			return true;
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {
			// Cleared first, so selectionChanged no longer finishes an action mode that is already
			// ending.
			selectionActionMode = null;
			setSelectionMode(false);
			notifyDataSetChanged();
		}
	}

	/** An event of the conversation (joined, left, renamed ...). */
	static class SystemItemHolder extends RecyclerView.ViewHolder {
		final ChatSystemMessageLayoutBinding binding;

		SystemItemHolder(ChatSystemMessageLayoutBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}

	/** A message that asks to be acknowledged; progressView runs while the acknowledgement is sent. */
	public static class AckChatItemHolder extends RecyclerView.ViewHolder {
		final AckMsgBubbleLayoutBinding binding;
		/**
		 * Public so that code outside this adapter can show and hide it while an acknowledgement
		 * is being sent.
		 */
		public final DottedProgressBar progressView;

		AckChatItemHolder(AckMsgBubbleLayoutBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
			this.progressView = binding.ackProgressBar;
		}
	}
}
