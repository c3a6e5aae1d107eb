package com.ms.engage.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.EngageMMessage;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.callback.IGotIMPushCallback;
import com.ms.engage.callback.IMSettingsPushNotifier;
import com.ms.engage.callback.IMsgAckUpdateNotifier;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.callback.IRefreshListener;
import com.ms.engage.communication.PushService;
import com.ms.engage.Engage;
import com.ms.engage.utils.RequestUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ms.imfusion.model.MConversation;
import ms.imfusion.model.MMessage;


/**
 * Handles decoded pushes: a chat message becomes an EngageMMessage for the chat listener, a
 * chat state ("composing" ...) is remembered per conversation and user, and every push with a
 * type reaches the listening screen, or a notification while the app is in the background. A chat
 * message the server refused and a change of a chat's setting of who may post reach the screens
 * that registered for them (Cache.msgAckNotifier, Cache.imSettingNotifier).
 */
public class PushHandler {

	private static final String TAG = "PushHandler";
	/** Held while chat pushes are handled; screens hold it while they queue a chat upload. */
	public static final Object imPushLock = new Object();
	/** Who is typing where: conversation id to user id to the time the state came. */
	public static final HashMap<String, HashMap<String, Long>> typingUsers = new HashMap<>();

	private static PushHandler instance;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static synchronized PushHandler getInstance() {
		if (instance == null)
			instance = new PushHandler();
		return instance;
	}

	/**
	 * A chat message push (type 7) joins its conversation in the cache and goes to the push
	 * service's chat notification, which notifies unless the conversation is open and tells the
	 * listening screens; without the service it goes to listener. A message of a conversation not
	 * cached has the conversations asked for again.
	 */
	public void gotIM(HashMap<String, Object> map, final IGotIMPushCallback listener) {
		if (map.containsKey("chatState")) {
			rememberChatState(map);
			return;
		}
		if ("im-setting".equals(map.get("element"))) {
			imSettingChanged(map);
			return;
		}
		if (Integer.valueOf(-1).equals(map.get("pushType")) && map.containsKey("code") && map.containsKey("id")) {
			messageRefused(map);
			return;
		}
		if (!Integer.valueOf(7).equals(map.get("pushType")))
			return;
		final EngageMMessage message = toMessage(map);
		if (message.conv == null) {
			RequestUtility.sendOCGetConversationsRequest(null, 0, null, "0", Cache.responseHandler);
			return;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				synchronized (imPushLock) {
					MAConversationCache.gotMessage(message);
					PushService service = PushService.getPushService();
					if (service != null)
						service.showChatNotif(message, message.conv.chatNotifSound, message.conv.isGroup ? 2 : 1);
					else if (listener != null)
						listener.gotIM(message);
				}
			}
		});
	}

	/**
	 * A chat's setting of who may post changed (&lt;im-setting to="chat" im_permission=".."/&gt;): the
	 * screen that registered Cache.imSettingNotifier gets a message of that chat under "data".
	 */
	private void imSettingChanged(HashMap<String, Object> map) {
		final HashMap<String, Object> data = new HashMap<>(map);
		EngageMMessage message = toMessage(map);
		message.conv = conversationOf("" + map.get("to"));
		data.put("data", message);
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				IMSettingsPushNotifier notifier = Cache.imSettingNotifier;
				if (notifier != null)
					notifier.settingChange(data);
			}
		});
	}

	/**
	 * The server refused a chat message this user sent (pushType -1 with an error code, "id" the
	 * message, "from" its chat): the screen that registered Cache.msgAckNotifier gets the message.
	 */
	private void messageRefused(HashMap<String, Object> map) {
		MConversation conversation = conversationOf("" + map.get("from"));
		MMessage sent = conversation != null ? conversation.getMessageById("" + map.get("id")) : null;
		final EngageMMessage message;
		if (sent instanceof EngageMMessage) {
			message = (EngageMMessage) sent;
		} else {
			message = toMessage(map);
			message.sender = Engage.felixId;
		}
		message.conv = conversation;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				IMsgAckUpdateNotifier notifier = Cache.msgAckNotifier;
				if (notifier != null)
					notifier.messageAckUpdated(message, message.messageAckType);
			}
		});
	}

	/** The cached conversation of the id, or the team of that id (a team's chat). */
	private static MConversation conversationOf(String id) {
		MConversation conversation = Cache.getConversation(id);
		return conversation != null ? conversation : MATeamsCache.getTeam(id);
	}

	/**
	 * Passes the push to the screen that listens, on the main thread. While the app is in the
	 * background a push with a type is shown as a notification instead. Chat messages (type 7)
	 * are gotIM's.
	 */
	public void gotPush(final HashMap map, Context context, IRefreshListener refreshListener, final IPushNotifier notifier) {
		Log.d(TAG, "gotPush() " + map);
		if (map == null || !map.containsKey("pushType") || Integer.valueOf(7).equals(map.get("pushType")))
			return;
		final PushService service = PushService.getPushService();
		if (service != null && service.isMinimaized()) {
			mainHandler.post(new Runnable() {
				@Override
				@SuppressWarnings("unchecked")
				public void run() {
					service.showNotification(map);
				}
			});
			return;
		}
		if (notifier != null) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					notifier.gotPush(map);
				}
			});
		}
	}

	/**
	 * The message of a chat push: "from" is the sender, "to" the conversation, "id" the message id,
	 * "userName" the sender's name, "body" the text and AI, AN, DU, CT, MT a file it carries.
	 */
	static EngageMMessage toMessage(HashMap<String, Object> map) {
		long now = System.currentTimeMillis();
		String id = map.get("id") != null ? "" + map.get("id") : "" + now;
		String body = map.get("body") != null ? "" + map.get("body") : "";
		String name = map.get("userName") != null ? "" + map.get("userName") : "";
		EngageMMessage message = new EngageMMessage("" + map.get("from"), id, body.getBytes(), (byte) 0, (byte) 8, now,
				name);
		message.fromUserName = name;
		if (map.get("anim") != null)
			message.anim = "" + map.get("anim");
		// A message that asks to be acknowledged, by its ack type (1 by a tap when none is given)
		if ("true".equals(map.get("is_ack_required")))
			message.messageAckType = String.valueOf(map.get("ack_type")).matches("\\d+") ? Integer.parseInt("" + map.get("ack_type")) : 1;
		if (map.get("to") != null)
			message.conv = Cache.getConversation("" + map.get("to"));
		MAConversationCache.readAttachment(map, message);
		return message;
	}

	private static void rememberChatState(HashMap<String, Object> map) {
		String conversationId = "" + map.get("to");
		String userId = "" + map.get("from");
		synchronized (typingUsers) {
			HashMap<String, Long> users = typingUsers.get(conversationId);
			if ("composing".equals(map.get("chatState"))) {
				if (users == null)
					typingUsers.put(conversationId, users = new HashMap<>());
				users.put(userId, System.currentTimeMillis());
			} else if (users != null) {
				users.remove(userId);
				if (users.isEmpty())
					typingUsers.remove(conversationId);
			}
		}
	}

	/** Forgets typing states older than maxAge ms; returns the conversations that changed. */
	public static ArrayList<String> expireChatStates(long maxAge) {
		ArrayList<String> changed = new ArrayList<>();
		long now = System.currentTimeMillis();
		synchronized (typingUsers) {
			for (Iterator<Map.Entry<String, HashMap<String, Long>>> it = typingUsers.entrySet().iterator(); it.hasNext(); ) {
				Map.Entry<String, HashMap<String, Long>> entry = it.next();
				if (entry.getValue().values().removeIf(time -> now - time > maxAge))
					changed.add(entry.getKey());
				if (entry.getValue().isEmpty())
					it.remove();
			}
		}
		return changed;
	}
}
