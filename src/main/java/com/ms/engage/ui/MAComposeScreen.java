/*
 * Runs one chat thread. onMAMCreate resolves the conversation from the intent (by id, through a
 * colleague's stored conversation, or by creating a chat), builds the header, message list and
 * compose bar in code, draws the cached messages and asks for the newest page. Rows come from the
 * in-memory conv.convers, and shownCount caps how many of the newest are drawn. Scrolling to the
 * top first widens that window, then requests older pages once the cache runs out. Sent text and
 * uploads join the thread at once and go out afterwards. Answers return through cacheModified to
 * handleUI, and pushes through gotPush and gotIM while the screen is resumed.
 */
package com.ms.engage.ui;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.EngageMMessage;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.Cache.MFile;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.callback.IGotIMPushCallback;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.communication.PushService;
import com.ms.engage.databinding.AttachmentOptionLayoutBinding;
import com.ms.engage.databinding.ChatHeaderLayoutBinding;
import com.ms.engage.databinding.ChatMessageLayoutBinding;
import com.ms.engage.databinding.ComposeRightDrawerBinding;
import com.ms.engage.databinding.ConversationMainLayoutNavigationBinding;
import com.ms.engage.databinding.LeftChatLayoutBinding;
import com.ms.engage.handler.TransactionQManager;
import com.ms.engage.model.UploadTransaction;
import com.ms.engage.utils.TimeUtility;
import com.ms.engage.utils.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.model.MConversation;
import ms.imfusion.model.MMessage;
import ms.imfusion.model.MModel;

/**
 * The chat thread of a conversation, 1:1 or group: lists the conversation's messages, sends new
 * ones over the socket (HTTP when it is down), marks the conversation read and sends the typing
 * state. Started with "conv_id" (and "conv_name", "colleague_felix_id", "SCROLL_TO_END" ...).
 */
public class MAComposeScreen extends ProjectBaseActivity implements IPushNotifier, IGotIMPushCallback {

	/**
	 * Size of one server page and of each step by which shownCount grows.
	 */
	private static final int PAGE_SIZE = 30;

	public MConversation conv;
	public RecyclerView recyclerView;
	public RecyclerView messageRecyclerView;
	public MessageListRecyclerView adapter;

	private ChatHeaderLayoutBinding header;
	private ChatMessageLayoutBinding composeBinding;
	private String convId;
	private String convName;
	private String colleagueId;
	private boolean scrollToEnd;
	private boolean isTyping;
	/**
	 * How many of the newest cached messages visibleMessages takes; it starts at one page and
	 * grows by PAGE_SIZE as earlier messages are revealed.
	 */
	private int shownCount = PAGE_SIZE;
	/** The server holds earlier messages than those loaded. */
	private boolean moreOnServer;
	/**
	 * Offset of the last page asked for; handleUI treats 0 as the newest page and any other value
	 * as an earlier page.
	 */
	private int requestedOffset;
	/**
	 * The message whose options dialog opened last; startMessageDetailActivity reports on it.
	 */
	private EngageMMessage selectedMessage;
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	/**
	 * The task sendTyping posts to end the composing state; it is removed before each repost, so
	 * at most one is pending.
	 */
	private final Runnable stopTyping = new ComposeScreenTaskRunnable(this, 1);

	@Override
	public void onMAMCreate(Bundle savedInstanceState) {
		super.onMAMCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			convId = extras.getString("conv_id");
			convName = extras.getString("conv_name");
			colleagueId = extras.getString("colleague_felix_id");
			scrollToEnd = extras.getBoolean("SCROLL_TO_END", false);
		}
		// Without conv_id, a 1:1 chat can still be found through the colleague's stored
		// conversation id.
		if (convId == null && colleagueId != null) {
			EngageUser colleague = MAColleaguesCache.getColleague(colleagueId);
			if (colleague != null)
				convId = colleague.conversationId;
		}
		if (convId != null)
			conv = MAConversationCache.getInstance().getConversation(convId);
		// Still not cached: a 1:1 chat is created with the colleague and named with conv_name.
		if (conv == null && convId != null && colleagueId != null)
			conv = MAConversationCache.getInstance().addChat(convId, new String[]{colleagueId}, this, true, true, convName);
		// No conversation could be resolved, so the screen closes before any view exists.
		// onMAMResume, onMAMPause and onDestroy check conv for null for this reason.
		if (conv == null) {
			isActivityPerformed = true;
			finish();
			return;
		}
		// Marks the conversation as open on screen; onDestroy clears the flag.
		conv.isOpen = true;

		LayoutInflater inflater = getLayoutInflater();
		ConversationMainLayoutNavigationBinding binding = ConversationMainLayoutNavigationBinding.inflate(inflater);
		LinearLayout content = new LinearLayout(this);
		content.setOrientation(LinearLayout.VERTICAL);
		header = ChatHeaderLayoutBinding.inflate(inflater, content, true);
		recyclerView = new RecyclerView(this);
		messageRecyclerView = recyclerView;
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		// Stacking from the end keeps the newest message at the bottom, and the list opens there.
		layoutManager.setStackFromEnd(true);
		recyclerView.setLayoutManager(layoutManager);
		// Zero height with weight 1 lets the list take all the space the header and compose bar
		// leave.
		content.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		composeBinding = ChatMessageLayoutBinding.inflate(inflater, content, true);
		// Added at index 0 so the content is the drawer layout's first child, below the drawers.
		binding.drawerLayout.addView(content, 0, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setProjectMenuDrawer(binding.getRoot(), false);
		// A team's chat has the team's modules in its drawer; another chat has its own options
		if (MATeamsCache.getProject(conv.id) == null) {
			ComposeRightDrawerBinding options = ComposeRightDrawerBinding.inflate(inflater, binding.navView, false);
			// The drawer's default views are replaced by this chat's options, which hold a single
			// entry for important messages.
			binding.navView.removeAllViews();
			binding.navView.addView(options.getRoot());
			options.profileName.setText(conv.name);
			options.optionsListId.setAdapter(new ArrayAdapter<>(this, R.layout.compose_right_drawer_item, R.id.option_text_id,
					new String[]{getString(R.string.str_important_messages)}));
			options.optionsListId.setOnItemClickListener((list, row, position, id) -> openImportantMessages(this));
		}
		binding.drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
			@Override
			public void onDrawerStateChanged(int newState) {
				MAComposeScreen.onDrawerStateChanged(MAComposeScreen.this, newState, 0);
			}
		});

		adapter = new MessageListRecyclerView(this);
		recyclerView.setAdapter(adapter);
		recyclerView.addOnScrollListener(new ComposeListHolder(this));
		recyclerView.setOnTouchListener(new SelectTouchListener(this, 0));

		header.headerBackBtn.setOnClickListener(v -> onViewClick(this, v));
		header.infoBtnLayout.setOnClickListener(v -> onInfoViewClick(this, v));
		header.drawerBtn.setOnClickListener(v -> dispatchViewClick(this, v));
		composeBinding.sendBtnLyt.setOnClickListener(v -> onComposeClick(this, v));
		// A long press on send previews the message with an effect; the effect chosen is sent with it
		composeBinding.sendBtnLyt.setOnLongClickListener(v -> {
			isActivityPerformed = true;
			SpecialEffectPreviewActivity.start(this, composeBinding.messageEditText.getText().toString().trim());
			return true;
		});
		composeBinding.getRoot().findViewById(R.id.attachment_btn).setOnClickListener(v -> showAttachOptions(this));
		composeBinding.messageEditText.setOnTouchListener((v, event) -> onComposeViewTouch(this, v, event));
		composeBinding.messageEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Each edit restarts the typing timer, and an empty box ends the composing state
				// at once.
				sendTyping(s.length() > 0);
			}
		});
		// Cached messages show first. The request for the newest page follows, and its answer
		// reloads the list and sends the read ack.
		refreshScreen(this);
		requestMessages(this, 0);
	}

	@Override
	public void onMAMResume() {
		super.onMAMResume();
		if (conv == null)
			return;
		PushService service = PushService.getPushService();
		if (service != null) {
			// Registered only while resumed; onMAMPause unregisters both, so pushes that arrive in
			// the background do not reach this screen.
			service.registerPushNotifier(this);
			service.setGotIMListener(this);
		}
		onRefreshRequested(this);
		uiHandler.post(new ComposeScreenRunnable(this, 1));
		if (scrollToEnd)
			uiHandler.post(new ScreenRunnable(this, 1));
	}

	@Override
	public void onMAMPause() {
		if (conv != null) {
			// Leaving the screen ends any composing state, so the other side is not left with a
			// stale typing status.
			forwardStop(this);
			PushService service = PushService.getPushService();
			if (service != null) {
				service.unRegisterPushNotifier(this);
				// The IM listener is cleared only while it is still this screen, so another screen
				// that has taken it over keeps it.
				if (service.gotImListener == this)
					service.setGotIMListener(null);
			}
		}
		super.onMAMPause();
	}

	@Override
	protected void onDestroy() {
		if (conv != null)
			conv.isOpen = false;
		// Drops pending typing and scroll tasks, so none of them runs on a destroyed screen.
		uiHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * The acknowledgement of a message (16) reaches the UI thread as what 1; so does a page of the
	 * thread's messages (258), with the offset it was asked from.
	 */
	@Override
	public MResponse cacheModified(MTransaction transaction) {
		// The base handles the transaction first, and its isHandled flag then decides whether the
		// ack result is posted.
		MResponse response = super.cacheModified(transaction);
		if (transaction.requestType == 16 && !response.isHandled)
			mHandler.sendMessage(mHandler.obtainMessage(1, 16, response.isError ? 4 : 3,
					response.isError ? response.errorString : transaction.extraInfo));
		// Identity check: only pages requested for this screen's conversation object count.
		if (transaction.requestType == 258 && transaction.extraInfo == conv) {
			if (response.isError) {
				uiHandler.post(new MAComposeRunnable(this, 0));
			} else {
				// has_more is compared as text, so a boolean true and the string "true" both give
				// true; a missing key becomes "null" and gives false.
				moreOnServer = "true".equals(String.valueOf(response.response.get("has_more")));
				// arg2 carries requestedOffset as it stands when the answer arrives.
				mHandler.sendMessage(mHandler.obtainMessage(1, 258, requestedOffset));
			}
		}
		return response;
	}

	/** Asks the server for a page of the thread's messages, from offset (0: the newest). */
	static void requestMessages(MAComposeScreen screen, int offset) {
		// Kept for cacheModified, which passes it to handleUI to tell the newest page from an
		// earlier one.
		screen.requestedOffset = offset;
		screen.header.progressLoader.setVisibility(View.VISIBLE);
		com.ms.engage.utils.RequestUtility.sendGetConversationMessagesRequest(screen, screen.conv, offset, PAGE_SIZE);
	}

	/** An acknowledged message shows as acknowledged; a failed one shows the error. */
	@Override
	public void handleUI(Message msg) {
		// Page answers are handled here and never reach the base handler.
		if (msg.what == 1 && msg.arg1 == 258) {
			header.progressLoader.setVisibility(View.GONE);
			// Offset 0 is the newest page: jump to the bottom and mark the conversation read.
			if (msg.arg2 == 0) {
				onComposeUpdate(this);
				runDeferred(this);
			} else {
				// An earlier page widens the window by one page and keeps the rows the user was
				// reading in place. Example: 30 rows shown and 25 added gives a scroll to 25,
				// where the formerly first message now sits.
				int before = adapter.messages.size();
				shownCount += PAGE_SIZE;
				refreshMessageList(this);
				recyclerView.scrollToPosition(Math.max(0, adapter.messages.size() - before));
			}
			return;
		}
		// Anything other than an ack answer goes to the base handler.
		if (msg.what != 1 || msg.arg1 != 16) {
			super.handleUI(msg);
			return;
		}
		// 3 means success; the ack flag, time and count are updated on the message object itself.
		if (msg.arg2 == 3 && msg.obj instanceof EngageMMessage) {
			EngageMMessage message = (EngageMMessage) msg.obj;
			message.haveIAcked = true;
			message.lastTimeMsgAcked = System.currentTimeMillis();
			message.messageAckCount++;
		} else if (msg.obj != null) {
			Toast.makeText(this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
		}
		refreshMessageList(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 3001 as both request and result code brings back the effect picked in the preview; the
		// text still in the box is sent with it.
		if (requestCode == 3001 && resultCode == 3001 && data != null)
			sendTextMessage(data.getStringExtra(SpecialEffectPreviewActivity.KEY_SELECTED_EFFECT));
		// the files picked go to the preview first
		if (requestCode == 8 && resultCode == RESULT_OK && data != null) {
			Intent preview = new Intent(this, AttachmentPreviewActivity.class);
			preview.putExtra("headerName", "File");
			preview.putExtra("captured_list", data.getSerializableExtra("captured_list"));
			preview.putExtra("convId", conv.id);
			preview.putExtra("fromChat", true);
			preview.putExtra("fromFile", true);
			isActivityPerformed = true;
			// Request code 1 sends the preview's answer to the branch below, which also receives
			// the gallery and recorder results.
			startActivityForResult(preview, 1);
		}
		// the photos, files or recording the preview sent back
		if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getSerializableExtra("captured_list") instanceof ArrayList)
			for (Object item : (ArrayList<?>) data.getSerializableExtra("captured_list"))
				sendAttachment((CustomGalleryItem) item);
		// Redrawn after every result, including a cancelled one.
		refreshMessageList(this);
	}

	/** Pushes for this screen: a new message (7), ack counts (12) or a chat state of the conversation. */
	@Override
	public void gotPush(HashMap map) {
		if (conv == null || map == null)
			return;
		// Chat state and ack count pushes matter only when the "to" key names this conversation.
		if (map.containsKey("chatState") || Integer.valueOf(12).equals(map.get("pushType"))) {
			if (conv.id.equals(map.get("to")))
				refreshScreen(this);
		} else if (Integer.valueOf(7).equals(map.get("pushType"))) {
			// A new message push is handled on the main thread through a posted task.
			uiHandler.post(new MAComposeRunnable(this, 1));
		}
	}

	@Override
	public void gotIM(EngageMMessage message) {
		// Messages for other conversations are ignored here.
		if (conv == null || message == null || message.conv == null || !conv.id.equals(message.conv.id))
			return;
		// The id check keeps an already cached message from being added twice.
		if (conv.getMessageById(message.id) == null)
			conv.addMessage(message);
		// Shown at once, and the conversation is marked read, since it is on screen.
		onComposeUpdate(this);
		runDeferred(this);
	}

	/** Routes the clicks of the header and compose bar by view id. */
	@Override
	public void onClick(View v) {
		// A null view goes straight to the base before getId could be called on it.
		if (v == null) {
			super.onClick(v);
			return;
		}
		int id = v.getId();
		// The plain send click goes out with an empty effect.
		if (id == R.id.send_btn_lyt || id == R.id.send_txt) {
			sendTextMessage("");
		} else if (id == R.id.header_back_btn) {
			isActivityPerformed = true;
			finish();
		} else if (id == R.id.info_btn_layout || id == R.id.info_btn || id == R.id.conv_name_layout) {
			onHeaderActionClick(this);
		} else if (id == R.id.drawer_btn) {
			toggleDrawerLayoutNew();
		} else {
			super.onClick(v);
		}
	}

	/** Sends the message typed, with the effect (anim) chosen for it, if any. */
	private void sendTextMessage(String anim) {
		// Text that is only whitespace sends nothing.
		String text = composeBinding.messageEditText.getText().toString().trim();
		if (text.isEmpty())
			return;
		long now = System.currentTimeMillis();
		// The current time in milliseconds serves as both the local message id and the timestamp.
		EngageMMessage message = new EngageMMessage(Engage.felixId, "" + now, text.getBytes(), (byte) 0, (byte) 1, now,
				Engage.myFullName);
		message.strDateTime = TimeUtility.formatTime(now);
		message.conv = conv;
		message.anim = anim;
		// With autoDestruct on, the message is not kept in the thread, but it still becomes the
		// conversation's last message.
		if (!Engage.autoDestruct)
			conv.addMessage(message);
		conv.lastMessage = message;
		// Clearing the box fires afterTextChanged with empty text, which already ends the
		// composing state; forwardStop then finds nothing left to send.
		composeBinding.messageEditText.setText("");
		forwardStop(this);
		// Fields in the order the chat send expects: session, conversation, sender, chat type,
		// message id, sender name, text, ack flag, ack code, file id, effect.
		Utility.sendChatMessage(new String[]{Engage.sessionId, conv.id, Engage.felixId, conv.isGroup ? "groupchat" : "chat",
				message.id, Engage.myFullName, text.replaceAll("&", "&amp;"), "false", "", "", anim == null ? "" : anim}, message, this);
		onComposeUpdate(this);
	}

	/**
	 * Uploads the item, shown in the thread meanwhile; once it is up (onUploadFileHandled) its
	 * message goes out with the upload's id as the attachment.
	 */
	private void sendAttachment(CustomGalleryItem item) {
		long now = System.currentTimeMillis();
		// A missing caption is sent as empty text.
		String caption = item.caption == null ? "" : item.caption.trim();
		EngageMMessage message = new EngageMMessage(Engage.felixId, "" + now, caption.getBytes(), (byte) 2, (byte) 1, now, Engage.myFullName);
		message.strDateTime = TimeUtility.formatTime(now);
		message.conv = conv;
		// Both path fields take the local path of the picked item.
		message.mfile = new MFile(Engage.felixId, item.fileName, "", item.sdcardPath, item.sdcardPath, "" + item.updatedAt, item.fileSize, "",
				Engage.felixId, "", "", "", Engage.myFullName, "", "0", "", "", "N", "N", "N", "", "");
		if (!Engage.autoDestruct)
			conv.addMessage(message);
		conv.lastMessage = message;
		try {
			// The user's name is URL-encoded as UTF-8, a charset every Java platform supports.
			String url = "https://" + Engage.domain + "." + Engage.url + "/fu?attachment_type=IM&felix_id=" + Engage.felixId
					+ "&user_name=" + URLEncoder.encode(Engage.myFullName, "UTF-8") + "&upload_type=UFO&get_response=Y";
			// Upload type 32 is queued, and the message is handed to the transaction so
			// onUploadFileHandled can recognise this screen's uploads by it.
			TransactionQManager.getInstance().addUploadAttToQueue(new UploadTransaction(32,
					new String[]{url, item.sdcardPath, "DEADBEEF", item.fileName}, this, message));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		onComposeUpdate(this);
	}

	@Override
	public void onUploadFileHandled(Object data, Object status) {
		// Uploads that belong to other screens or conversations go to the base.
		if (!(data instanceof EngageMMessage) || ((EngageMMessage) data).conv != conv) {
			super.onUploadFileHandled(data, status);
			return;
		}
		EngageMMessage message = (EngageMMessage) data;
		// Status "2" is a finished upload; a message already marked failed (3) is not sent.
		if ("2".equals(status) && message.mfile.fileUploadStatus != 3) {
			message.mfile.fileUploadStatus = 2;
			// Uses the same fields as a text message, with the uploaded file's id in the file id
			// slot and no effect field.
			Utility.sendChatMessage(new String[]{Engage.sessionId, conv.id, Engage.felixId, conv.isGroup ? "groupchat" : "chat", message.id,
					Engage.myFullName, new String(message.data).replaceAll("&", "&amp;"), "false", "", message.mfile.id}, message, this);
		} else {
			// Any other status marks the upload failed (3) and sets ackStatus to 1.
			message.mfile.fileUploadStatus = 3;
			message.ackStatus = 1;
		}
		refreshMessageList(this);
	}

	/** Sends the chat state "composing" once while typing, and "paused" 5 s after the last key. */
	private void sendTyping(boolean typing) {
		// Each keystroke pushes the pause back. Example: keys at 0 s and 3 s send composing once,
		// and paused comes at 8 s.
		uiHandler.removeCallbacks(stopTyping);
		if (!typing) {
			forwardStop(this);
			return;
		}
		// Composing goes out once per burst of typing, not once per key.
		if (!isTyping) {
			isTyping = true;
			sendChatState("composing");
		}
		uiHandler.postDelayed(stopTyping, 5000);
	}

	private void sendChatState(String state) {
		PushService service = PushService.getPushService();
		// Nothing is sent while the push service is down.
		if (service != null && conv != null)
			service.sendTypingStatus(new String[]{Engage.sessionId, conv.id, Engage.felixId, conv.isGroup ? "groupchat" : "chat",
					Engage.myFullName, "", state}, null);
	}

	/**
	 * The newest shownCount messages, oldest first, with deleted ones skipped. Example: 100 cached
	 * and shownCount 30 read indexes 70 to 99, so fewer than 30 rows appear if some are deleted.
	 */
	private ArrayList<EngageMMessage> visibleMessages() {
		ArrayList<EngageMMessage> list = new ArrayList<>();
		int size = conv.convers.size();
		for (int i = Math.max(0, size - shownCount); i < size; i++) {
			MMessage message = conv.convers.get(i);
			if (message instanceof EngageMMessage && !((EngageMMessage) message).isDeleted)
				list.add((EngageMMessage) message);
		}
		return list;
	}

	private String typingText() {
		HashMap<String, Long> users;
		// typingUsers is shared with the push handler. The conversation's map is copied under its
		// lock, so the loop below cannot collide with pushes that update it.
		synchronized (com.ms.engage.handler.PushHandler.typingUsers) {
			users = com.ms.engage.handler.PushHandler.typingUsers.get(conv.id);
			users = users == null ? null : new HashMap<>(users);
		}
		if (users == null || users.isEmpty())
			return null;
		StringBuilder names = new StringBuilder();
		for (String userId : users.keySet()) {
			EngageUser user = MAColleaguesCache.getColleague(userId);
			if (names.length() > 0)
				names.append(", ");
			// A colleague not in the cache, or one without a name, shows by id.
			names.append(user != null && user.name != null ? user.name : userId);
		}
		// Two users typing give their names joined by ", " followed by " ...".
		return names + " ...";
	}

	private static void hideKeyboard(MAComposeScreen screen) {
		InputMethodManager imm = (InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && screen.composeBinding != null)
			imm.hideSoftInputFromWindow(screen.composeBinding.messageEditText.getWindowToken(), 0);
	}

	// ---- entry points of the screen's listeners and posted tasks ----

	/** Shows that the last request failed in the header's status line. */
	public static void onApiErrorHeaderUpdate(MAComposeScreen screen) {
		screen.header.progressLoader.setVisibility(View.GONE);
		screen.header.statusText.setVisibility(View.VISIBLE);
		screen.header.statusText.setText(R.string.network_error);
	}

	/** Reloads the messages and scrolls to the newest. */
	public static void onComposeUpdate(MAComposeScreen screen) {
		refreshMessageList(screen);
		scrollToBottom(screen);
	}

	public static void scrollToBottom(MAComposeScreen screen) {
		// An empty list would give position -1, so the scroll is skipped.
		if (screen.adapter != null && screen.adapter.getItemCount() > 0)
			screen.recyclerView.scrollToPosition(screen.adapter.getItemCount() - 1);
	}

	public static void scrollMode(MAComposeScreen screen) {
		// Clears the SCROLL_TO_END request so later resumes do not jump again; unlike
		// scrollToBottom, this scroll is animated.
		screen.scrollToEnd = false;
		if (screen.adapter != null && screen.adapter.getItemCount() > 0)
			screen.recyclerView.smoothScrollToPosition(screen.adapter.getItemCount() - 1);
	}

	/** Marks the conversation read: a read ("F") ack for the conversation and the unread flag cleared. */
	public static void runDeferred(MAComposeScreen screen) {
		MConversation conversation = screen.conv;
		if (conversation == null)
			return;
		// Unread bookkeeping runs once per conversation: the flag, the unread list, the count
		// (kept from dropping below zero) and its saved copy.
		if (conversation.isUnread) {
			conversation.isUnread = false;
			MAConversationCache.unreadConvList.remove(conversation);
			if (MAConversationCache.convUnreadCount > 0)
				MAConversationCache.convUnreadCount--;
			Utility.addConvUnreadCountToPref(screen);
		}
		// A group chat acks with sender "0"; a 1:1 chat uses the sender of its last message when
		// that message is an EngageMMessage.
		String sender = "0";
		if (!conversation.isGroup && conversation.lastMessage instanceof EngageMMessage)
			sender = ((EngageMMessage) conversation.lastMessage).sender;
		Utility.sendFullAck(sender, "", "F", "", conversation.id, "");
	}

	/** Puts the cursor in the message box and opens the keyboard. */
	public static void runDeferredAction(MAComposeScreen screen) {
		screen.composeBinding.messageEditText.requestFocus();
		InputMethodManager imm = (InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null)
			imm.showSoftInput(screen.composeBinding.messageEditText, InputMethodManager.SHOW_IMPLICIT);
	}

	public static void onRefreshRequested(MAComposeScreen screen) {
		refreshScreen(screen);
	}

	/** Ends the "composing" state. */
	public static void forwardStop(MAComposeScreen screen) {
		// The pending timer is dropped because the state ends now.
		screen.uiHandler.removeCallbacks(screen.stopTyping);
		if (screen.isTyping) {
			screen.isTyping = false;
			screen.sendChatState("paused");
		}
	}

	/** Header (name, mute, typing) and message list. */
	public static void refreshScreen(MAComposeScreen screen) {
		MConversation conversation = screen.conv;
		if (conversation == null || screen.header == null)
			return;
		// Falls back to the name passed in the intent.
		screen.header.convNameText.setText(conversation.name != null ? conversation.name : screen.convName);
		screen.header.muteImg.setVisibility(conversation.isMute ? View.VISIBLE : View.GONE);
		screen.header.progressLoader.setVisibility(View.GONE);
		// Shows who is typing, or hides the status line when no one is; this also replaces any
		// error text left by onApiErrorHeaderUpdate.
		String typing = screen.typingText();
		screen.header.statusText.setVisibility(typing != null ? View.VISIBLE : View.GONE);
		screen.header.statusText.setText(typing);
		refreshMessageList(screen);
	}

	public static void refreshMessageList(MAComposeScreen screen) {
		if (screen == null || screen.adapter == null || screen.conv == null)
			return;
		screen.adapter.setMessages(screen.visibleMessages());
		// The header row shows while cached messages lie beyond the window or the server reports
		// more; ComposeListHolder loads earlier messages only while it is shown.
		screen.adapter.setHeaderbar(screen.conv.convers.size() > screen.shownCount || screen.moreOnServer);
		// RecyclerView throws if notified during a layout pass, so the redraw is skipped then and
		// the new data shows on the next pass.
		if (!screen.recyclerView.isComputingLayout())
			screen.adapter.notifyDataSetChanged();
	}

	/** The attach options: a photo or video from the gallery, a file, or a recording. */
	public static void showAttachOptions(MAComposeScreen screen) {
		Dialog dialog = new Dialog(screen);
		AttachmentOptionLayoutBinding options = AttachmentOptionLayoutBinding.inflate(screen.getLayoutInflater());
		// Camera, GIF and special message options are hidden; the gallery, file and recording
		// options remain.
		for (View option : new View[]{options.addCameraLayout, options.addGiphyLayout, options.addSpecialMessage})
			option.setVisibility(View.GONE);
		options.galleryViewLayout.setOnClickListener(v -> {
			dialog.dismiss();
			Intent intent = new Intent(screen, CustomGalleryActivity.class);
			intent.putExtra("convId", screen.conv.id);
			intent.putExtra("fromChat", true);
			screen.isActivityPerformed = true;
			// Request code 1 is shared with the preview and the recorder, so every picked item
			// reaches the same branch of onActivityResult.
			screen.startActivityForResult(intent, 1);
		});
		options.addFileLayout.setOnClickListener(v -> {
			dialog.dismiss();
			screen.isActivityPerformed = true;
			// Request code 8 routes the chosen files through the preview before they are sent.
			screen.startActivityForResult(new Intent(screen, FileChooserView.class), 8);
		});
		options.addTalkLayout.setOnClickListener(v -> {
			dialog.dismiss();
			onRecordingStateUpdate(screen);
		});
		dialog.setContentView(options.getRoot());
		dialog.show();
	}

	/** Records an audio message: opens the recorder for this conversation. */
	public static void onRecordingStateUpdate(MAComposeScreen screen) {
		screen.isActivityPerformed = true;
		Intent intent = new Intent(screen, AudioRecordingForAttachment.class);
		intent.putExtra("convId", screen.conv.id);
		intent.putExtra("isChat", true);
		screen.startActivityForResult(intent, 1);
	}

	/** The conversation's important messages that the user has yet to acknowledge. */
	public static void openImportantMessages(MAComposeScreen screen) {
		screen.toggleDrawerLayoutNew();
		Intent intent = new Intent(screen, ImportantMessageListScreen.class);
		intent.putExtra("convId", screen.conv.id);
		screen.isActivityPerformed = true;
		screen.startActivity(intent);
	}

	/** Opens the group settings, or the colleague's profile for a 1:1 chat. */
	public static void onHeaderActionClick(MAComposeScreen screen) {
		Intent intent;
		if (screen.conv.isGroup) {
			intent = new Intent(screen, MAGroupSettingsScreen.class);
			intent.putExtra("projectId", screen.conv.id);
			// canInvite is passed only when the conversation is a Project.
			if (screen.conv instanceof Project)
				intent.putExtra("canInvite", ((Project) screen.conv).canInviteMembers);
		} else {
			intent = new Intent(screen, ColleagueProfileView.class);
			// Prefers the colleague id from the intent, then the first member who is not the user;
			// this is null when no such member exists.
			intent.putExtra("felixId", screen.colleagueId != null ? screen.colleagueId : screen.otherMemberId());
		}
		screen.isActivityPerformed = true;
		screen.startActivity(intent);
	}

	private String otherMemberId() {
		// Members without a user are skipped.
		for (int i = 0; i < conv.members.size(); i++) {
			String id = conv.members.get(i).user != null ? ((MModel) conv.members.get(i).user).id : null;
			if (id != null && !id.equals(Engage.felixId))
				return id;
		}
		return null;
	}

	public static void onInfoViewClick(MAComposeScreen screen, View v) {
		onHeaderActionClick(screen);
	}

	public static void onDrawerStateChanged(MAComposeScreen screen, int newState, int interceptable) {
		// Any state other than idle, such as dragging or settling, closes the keyboard.
		if (newState != DrawerLayout.STATE_IDLE)
			hideKeyboard(screen);
	}

	/** A touch on the message list closes the keyboard; the list still gets the event. */
	public static boolean handleTouch(MAComposeScreen screen, View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			hideKeyboard(screen);
		// Returning false leaves the event to the list, so scrolling still works.
		return false;
	}

	/** A touch on the message box brings the newest message into view. */
	public static boolean onComposeViewTouch(MAComposeScreen screen, View view, MotionEvent event) {
		// Runs on release only, and the task is posted with a 300 ms delay instead of running at
		// once.
		if (event.getAction() == MotionEvent.ACTION_UP)
			screen.uiHandler.postDelayed(new ComposeScreenRunnable(screen, 0), 300);
		return false;
	}

	/** Options of a message: copy, and its read report. */
	public static void onMessageClick(MAComposeScreen screen, EngageMMessage message, View view) {
		screen.selectedMessage = message;
		new AlertDialog.Builder(screen)
				.setItems(new CharSequence[]{screen.getString(android.R.string.copy), screen.getString(R.string.str_ack_report)}, (dialog, which) -> {
					// Index 0 is copy and 1 is the read report, matching the items array.
					if (which == 0)
						onCopyMessageClick(screen, message, view);
					else
						startMessageDetailActivity(screen);
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}

	public static void onCopyMessageClick(MAComposeScreen screen, EngageMMessage message, View view) {
		ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
		// Nothing is copied when there is no clipboard service or no message body.
		if (clipboard == null || message.data == null)
			return;
		clipboard.setPrimaryClip(ClipData.newPlainText("message", new String(message.data)));
		Toast.makeText(screen, android.R.string.copy, Toast.LENGTH_SHORT).show();
	}

	/** Removes the message from this device's copy of the conversation. */
	public static void onDeleteMessageClick(MAComposeScreen screen, EngageMMessage message, View view) {
		// Deleted from the stored copy first, then from memory, then the list is redrawn.
		Utility.deleteSingleMessagesFromDB(screen.conv.id, screen, message.id);
		screen.conv.convers.remove(message);
		refreshMessageList(screen);
	}

	public static void handleMessageDialogAction(MAComposeScreen screen, EngageMMessage message, Dialog dialog, View v) {
		if (dialog != null)
			dialog.dismiss();
		// Whichever view triggered the action, the message is deleted.
		onDeleteMessageClick(screen, message, v);
	}

	/** Read report of the selected message. */
	public static void startMessageDetailActivity(MAComposeScreen screen) {
		// Nothing opens until a message has been selected through onMessageClick.
		if (screen.selectedMessage == null)
			return;
		Intent intent = new Intent(screen, MessageAckMembersList.class);
		intent.putExtra("msgId", screen.selectedMessage.id);
		intent.putExtra("convId", screen.conv.id);
		screen.isActivityPerformed = true;
		screen.startActivity(intent);
	}

	public static void onDialogButtonClick(MAComposeScreen screen, AlertDialog dialog, View v) {
		dialog.dismiss();
		refreshMessageList(screen);
	}

	public static void onDialogButtonClick(AlertDialog dialog, View v) {
		dialog.dismiss();
	}

	public static void onDialogViewClick(MAComposeScreen screen, Dialog dialog, View v) {
		if (dialog != null)
			dialog.dismiss();
		// The clicked view goes through the screen's id routing in onClick.
		screen.onClick(v);
	}

	/** Clears the message being written. */
	public static void onDismissClick(MAComposeScreen screen, View v) {
		screen.composeBinding.messageEditText.setText("");
		hideKeyboard(screen);
	}

	/**
	 * This and the handlers below all hand the view to onClick, where the view id picks the
	 * action.
	 */
	public static void handleChildView(MAComposeScreen screen, View v) {
		screen.onClick(v);
	}

	public static void handleViewClick(MAComposeScreen screen, View v) {
		screen.onClick(v);
	}

	public static void onViewClick(MAComposeScreen screen, View v) {
		screen.onClick(v);
	}

	public static void onComposeViewClick(MAComposeScreen screen, View v) {
		screen.onClick(v);
	}

	public static void onComposeActionClick(MAComposeScreen screen, View v) {
		screen.onClick(v);
	}

	public static void onComposeClick(MAComposeScreen screen, View v) {
		screen.onClick(v);
	}

	public static void dispatchViewClick(MAComposeScreen screen, View v) {
		screen.onClick(v);
	}

	/** Shows earlier messages when the list is scrolled to its top. */
	public static final class ComposeListHolder extends RecyclerView.OnScrollListener {
		public final MAComposeScreen screen;

		public ComposeListHolder(MAComposeScreen screen) {
			this.screen = screen;
		}

		@Override
		public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
			// Acts only once scrolling stops at the very top while the header row is shown.
			if (newState != RecyclerView.SCROLL_STATE_IDLE || recyclerView.canScrollVertically(-1) || !screen.adapter.headerbar)
				return;
			// Every cached message is already in the window, so the server is asked for the next
			// older page with the cache size as offset. Example: 60 cached with shownCount 60
			// requests offset 60.
			if (screen.conv.convers.size() <= screen.shownCount) {
				requestMessages(screen, screen.conv.convers.size());
				return;
			}
			// More cached messages remain, so the window widens by one page without a request.
			int before = screen.adapter.messages.size();
			screen.shownCount += PAGE_SIZE;
			screen.adapter.setMessages(screen.visibleMessages());
			boolean more = screen.conv.convers.size() > screen.shownCount || screen.moreOnServer;
			// Rows are inserted from position 1, after the header row at 0, so the rows on screen
			// keep their place.
			screen.adapter.notifyItemRangeInserted(1, screen.adapter.messages.size() - before);
			// No earlier messages are left; the header change is posted instead of being made
			// inside the scroll callback.
			if (!more)
				recyclerView.post(new HeaderbarUpdateRunnable(this));
		}
	}

	/** A message row (left_chat_layout) of the message list; my own messages are drawn at the end side. */
	public static final class ComposeAdapterHolder extends RecyclerView.ViewHolder {
		public final MAComposeScreen screen;
		final LeftChatLayoutBinding binding;

		ComposeAdapterHolder(MAComposeScreen screen, LeftChatLayoutBinding binding) {
			super(binding.getRoot());
			this.screen = screen;
			this.binding = binding;
		}
	}
}
