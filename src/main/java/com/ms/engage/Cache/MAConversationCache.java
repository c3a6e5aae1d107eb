package com.ms.engage.Cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ms.engage.Engage;
import com.ms.engage.EngageApp;
import com.ms.engage.callback.IGotConversationsListener;
import com.ms.engage.storage.DBManager;
import com.ms.engage.storage.MAConversationTable;
import com.ms.engage.ui.MessageAckMembersList;
import com.ms.engage.utils.TimeUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ms.imfusion.collection.MModelVector;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.model.MConversation;
import ms.imfusion.model.MMember;
import ms.imfusion.model.MMessage;
import ms.imfusion.model.MModel;

/**
 * The chats: every conversation by id, the chat list (pinned and active conversations), the
 * conversations without and with important messages (convList, importnatConvList) and their
 * unread ones, the important messages by conversation and the unread chat count.
 */
public class MAConversationCache {

	private static MAConversationCache instance;

	public static HashMap<String, MConversation> master = new HashMap<>();
	public static MModelVector<MConversation> convList = new MModelVector<>();
	public static MModelVector<MConversation> importnatConvList = new MModelVector<>();
	public static MModelVector<MConversation> unreadConvList = new MModelVector<>();
	public static MModelVector<MConversation> unreadImportnatConvList = new MModelVector<>();
	public static MModelVector<MConversation> activeConvList = new MModelVector<>();
	public static MModelVector<MConversation> pinnedConvList = new MModelVector<>();
	public static HashMap<String, ArrayList<EngageMMessage>> importantMessages = new HashMap<>();
	public static int convUnreadCount;

	public static synchronized MAConversationCache getInstance() {
		if (instance == null)
			instance = new MAConversationCache();
		return instance;
	}

	/** The chat list as it is stored: the pinned conversations, then the active ones. */
	public static ArrayList<MConversation> getStoreList() {
		ArrayList<MConversation> list = new ArrayList<>(pinnedConvList);
		list.addAll(activeConvList);
		return list;
	}

	public MConversation getConversationFromMaster(String id) {
		return id != null ? master.get(id) : null;
	}

	/** The conversation from the chat list or the conversation lists. */
	public MConversation getConversation(String id) {
		MConversation conversation = pinnedConvList.getElement(id);
		if (conversation == null)
			conversation = activeConvList.getElement(id);
		if (conversation == null)
			conversation = convList.getElement(id);
		if (conversation == null)
			conversation = importnatConvList.getElement(id);
		return conversation;
	}

	/**
	 * Caches the conversation and lists it (at the end) where it belongs; a conversation already
	 * cached is kept and returned, unless a group takes the place of a cached chat. With store it
	 * is also written to the database.
	 */
	public MConversation addConversation(MConversation conversation, Context context, boolean store) {
		MConversation cached = master.get(conversation.id);
		if (cached == null || (conversation instanceof Project && !(cached instanceof Project))) {
			if (cached != null)
				remove(conversation.id);
			master.put(conversation.id, conversation);
			cached = conversation;
		}
		addToLists(cached, false);
		if (store)
			store(context, cached);
		return cached;
	}

	/** Caches the conversation, a new one, and puts it first in its lists. */
	public void addConversationAtPosition(MConversation conversation, Context context, boolean store) {
		master.put(conversation.id, conversation);
		convList.remove(conversation.id);
		importnatConvList.remove(conversation.id);
		activeConvList.remove(conversation.id);
		pinnedConvList.remove(conversation.id);
		addToLists(conversation, true);
		if (store)
			store(context, conversation);
	}

	private static void addToLists(MConversation conversation, boolean first) {
		String id = conversation.id;
		MModelVector<MConversation> list = conversation.hasImportantMessage == 1 ? importnatConvList : convList;
		if (list.getElement(id) == null)
			list.add(first ? 0 : list.size(), conversation);
		boolean isPinned = conversation instanceof Project && ((Project) conversation).isPinned;
		list = isPinned ? pinnedConvList : activeConvList;
		(isPinned ? activeConvList : pinnedConvList).remove(id);
		if (list.getElement(id) == null)
			list.add(first ? 0 : list.size(), conversation);
		if (conversation.isUnread) {
			list = conversation.hasImportantMessage == 1 ? unreadImportnatConvList : unreadConvList;
			if (list.getElement(id) == null)
				list.add(conversation);
		}
	}

	/**
	 * The one-to-one chat with the id, made from the members' ids when it is not cached. With
	 * linkUsers the other member's user gets the chat as its conversation.
	 */
	public MConversation addChat(String id, String[] memberIds, Context context, boolean store, boolean linkUsers, String name) {
		MConversation conversation = master.get(id);
		if (conversation != null)
			return conversation;
		conversation = new MConversation();
		conversation.id = id;
		conversation.name = name;
		conversation.isGroup = false;
		for (String memberId : memberIds) {
			EngageUser user = MAColleaguesCache.getColleague(memberId);
			if (user == null) {
				user = new EngageUser(memberId, memberId.equals(Engage.felixId) ? Engage.myFullName : name);
				MAColleaguesCache.addColleaguetoMaster(user);
			}
			if (linkUsers && !memberId.equals(Engage.felixId))
				user.conversationId = id;
			MMember member = new MMember();
			member.user = user;
			conversation.members.add(member);
		}
		return addConversation(conversation, context, store);
	}

	/** Drops the message from the cached conversation and stores the conversation without it. */
	public void cleanMessageFromDB(String conversationId, String messageId) {
		MConversation conversation = getConversationFromMaster(conversationId);
		if (conversation == null)
			return;
		conversation.convers.remove(messageId);
		store(EngageApp.baseAppIntsance.get(), conversation);
	}

	private static void store(Context context, MConversation conversation) {
		if (context == null)
			return;
		SQLiteDatabase db = new DBManager(context).getWritableDatabase();
		try {
			MAConversationTable.updateLastMessage(db, conversation);
		} finally {
			db.close();
		}
	}

	// ------------------------------------------------------------------ replies

	/**
	 * The chat requests whose replies this cache reads: 258 a page of a thread's messages, 261 and
	 * 335 a new chat or group, 262 a rename, 263 and 275 the conversations (all, unread), 429 the
	 * pinned and active conversations (the chat list of 15.5 servers), 268 the
	 * members, 269 and 283 leaving or deleting, 272 the invite setting, 286 and 287 mute, 445 the important messages, 710 a
	 * conversation's notification sound.
	 */
	public static boolean isChatReply(int requestType) {
		switch (requestType) {
			case 258:
			case 261:
			case 262:
			case 263:
			case 268:
			case 269:
			case 272:
			case 275:
			case 280:
			case 283:
			case 286:
			case 287:
			case 335:
			case 429:
			case 445:
			case 710:
				return true;
			default:
				return false;
		}
	}

	/** Reads a chat reply into the cache (queue thread); a new chat or group becomes the transaction's extraInfo. */
	@SuppressWarnings("unchecked")
	public static void readReply(MTransaction transaction) {
		HashMap<String, Object> response = transaction.mResponse.response;
		Object extra = transaction.extraInfo;
		MConversation conversation = extra instanceof MConversation ? (MConversation) extra
				: extra instanceof String ? master.get(extra) : null;
		switch (transaction.requestType) {
			case 263:
			case 275:
			case 429:
				readConversations(MAColleaguesCache.firstList(response, "conversations", "CONVERSATION_LIST"),
						transaction.requestType == 275, Integer.valueOf(0).equals(extra));
				break;
			case 258:
				if (conversation != null)
					readMessages(conversation, MAColleaguesCache.firstList(response, "messages", "MESSAGE_LIST"));
				break;
			case 261:
			case 335:
				if (response.get("conversation") instanceof Map) {
					MConversation created = readConversation((Map<String, Object>) response.get("conversation"));
					if (transaction.requestType == 335 && !created.isGroup)
						created = asGroup(created);
					getInstance().addConversationAtPosition(created, null, false);
					transaction.extraInfo = created;
				}
				break;
			case 262:
				if (conversation != null)
					conversation.name = Utility.decodeTags(transaction.requestParam[0]);
				break;
			case 268:
				if (conversation != null)
					setMembers(conversation, MAColleaguesCache.firstList(response, "members", "MEMBER_LIST"));
				break;
			case 269:
			case 283:
				if (conversation != null)
					remove(conversation.id);
				break;
			case 272:
				if (conversation instanceof Project && response.get("conversation") instanceof Map)
					((Project) conversation).canInviteMembers = !"N".equals(text((Map<String, Object>) response.get("conversation"), "other_member_invite"));
				break;
			case 286:
			case 287:
				if (conversation != null)
					conversation.isMute = transaction.requestType == 286;
				if (conversation instanceof Project && transaction.requestType == 286)
					((Project) conversation).muteEndTime = transaction.requestParam[1];
				break;
			case 280:
				if (response.get("message") instanceof Map)
					readAcknowledgements(response, (Map<String, Object>) response.get("message"));
				break;
			case 445:
				ArrayList<EngageMMessage> important = new ArrayList<>();
				List<?> records = MAColleaguesCache.firstList(response, "messages", "MESSAGE_LIST");
				for (Object record : records != null ? records : new ArrayList<>())
					if (record instanceof Map)
						important.add(readMessage((Map<String, Object>) record, conversation));
				importantMessages.put(String.valueOf(extra), important);
				break;
			case 710:
				if (conversation != null && response.get("notify_sounds") instanceof Map)
					conversation.chatNotifSound = text((Map<String, Object>) response.get("notify_sounds"), "chat");
				break;
			default:
				break;
		}
	}

	/**
	 * A page of conversations: each is cached (a cached one is updated in place). Those of the
	 * unread list (275) are the unread ones; the unread count follows, and the listener of the
	 * chat list hears how many came.
	 */
	@SuppressWarnings("unchecked")
	private static void readConversations(List<?> records, boolean unread, boolean firstPage) {
		ArrayList<MConversation> read = new ArrayList<>();
		if (records != null) {
			for (Object record : records) {
				if (record instanceof Map)
					read.add(readConversation((Map<String, Object>) record));
			}
		}
		for (MConversation conversation : read) {
			if (unread)
				conversation.isUnread = true;
			getInstance().addConversation(conversation, null, false);
		}
		if (unread) {
			// Only a first page lists every unread conversation
			if (firstPage)
				for (MConversation cached : master.values())
					if (!read.contains(cached))
						cached.isUnread = false;
			synchronized (unreadConvList) {
				unreadConvList.clear();
				unreadImportnatConvList.clear();
			}
		}
		for (MConversation conversation : master.values()) {
			MModelVector<MConversation> list = conversation.hasImportantMessage == 1 ? unreadImportnatConvList : unreadConvList;
			if (conversation.isUnread && list.getElement(conversation.id) == null)
				list.add(conversation);
			else if (!conversation.isUnread)
				list.remove(conversation.id);
		}
		convUnreadCount = unreadConvList.size() + unreadImportnatConvList.size();
		IGotConversationsListener listener = Cache.gotConversationsListener;
		if (listener != null)
			listener.gotConversationsList(read.size());
	}

	/**
	 * A conversation record (id, name, conv_image_url, is_group, members with member_details, from_user_id, im_permission,
	 * last_message, updated_at, is_read, is_muted, is_pinned) taken into the cached conversation
	 * of its id. A group is a Project (team type 4); a chat is named after the other member, whose
	 * user gets it as its conversation.
	 */
	@SuppressWarnings("unchecked")
	static MConversation readConversation(Map<String, Object> record) {
		String id = text(record, "id");
		boolean group = flag(record, "is_group") || (record.get("lists") instanceof List && ((List<Object>) record.get("lists")).contains("group"));
		MConversation conversation = master.get(id);
		if (conversation == null || (group && !(conversation instanceof Project))) {
			conversation = group ? new Project(id, "") : new MConversation();
			conversation.id = id;
		}
		conversation.isGroup = group;
		if (group)
			conversation.teamType = 4;
		conversation.creatorID = text(record, "from_user_id");
		conversation.imPermission = text(record, "im_permission");
		if (record.get("member_details") instanceof List)
			setMembers(conversation, (List<?>) record.get("member_details"));
		conversation.name = text(record, "name");
		conversation.profileImageUrl = text(record, "conv_image_url");
		conversation.hasDefaultPhoto = conversation.profileImageUrl.isEmpty();
		if (!group) {
			for (MMember member : conversation.members) {
				EngageUser user = (EngageUser) member.user;
				if (!user.id.equals(Engage.felixId)) {
					user.conversationId = id;
					if (conversation.name.isEmpty())
						conversation.name = user.name;
				}
			}
		}
		long updated = seconds(record, "updated_at", seconds(record, "created_at", 0));
		if (updated > conversation.lastActiveAt)
			conversation.lastActiveAt = updated;
		if (!text(record, "last_message").isEmpty() && (conversation.lastMessage == null
				|| !text(record, "last_message_id").equals(conversation.lastMessage.id))) {
			EngageMMessage last = new EngageMMessage(text(record, "last_message_from"), text(record, "last_message_id"),
					Utility.decodeTags(text(record, "last_message")).getBytes(), (byte) 0, (byte) 8, updated, "");
			last.name = new String(last.data);
			last.lastActiveAt = updated;
			last.conv = conversation;
			conversation.lastMessage = last;
		}
		if (record.containsKey("is_read"))
			conversation.isUnread = !flag(record, "is_read");
		if (record.containsKey("is_muted"))
			conversation.isMute = flag(record, "is_muted");
		if (conversation instanceof Project) {
			Project project = (Project) conversation;
			if (record.containsKey("is_pinned"))
				project.isPinned = flag(record, "is_pinned");
			project.canInviteMembers = !"N".equals(text(record, "other_member_invite"));
			project.isMyGroup = true;
		}
		return conversation;
	}

	private static MConversation asGroup(MConversation conversation) {
		Project project = new Project(conversation);
		project.isGroup = true;
		project.teamType = 4;
		project.isMyGroup = true;
		master.put(project.id, project);
		return project;
	}

	/** The conversation's members from a list of user records (or cached users). */
	private static void setMembers(MConversation conversation, List<?> records) {
		ArrayList<EngageUser> users = MAColleaguesCache.readUsers(records);
		conversation.members.clear();
		for (EngageUser user : users) {
			MAColleaguesCache.addColleaguetoMaster(user);
			MMember member = new MMember();
			member.user = user;
			conversation.members.add(member);
		}
		conversation.memberTotalCount = users.size();
	}

	/**
	 * A page of the thread's messages (newest first, as the server lists them) merged into the
	 * conversation in time order; a message already there (by its id) is kept.
	 */
	@SuppressWarnings("unchecked")
	private static void readMessages(MConversation conversation, List<?> records) {
		if (records == null)
			return;
		synchronized (conversation.convers) {
			for (Object record : records) {
				if (!(record instanceof Map))
					continue;
				EngageMMessage message = readMessage((Map<String, Object>) record, conversation);
				if (conversation.getMessageById(message.id) != null)
					continue;
				int at = conversation.convers.size();
				while (at > 0 && ((EngageMMessage) conversation.convers.get(at - 1)).dateTime > message.dateTime)
					at--;
				conversation.convers.add(at, message);
			}
			conversation.isDataStale = false;
			if (!conversation.convers.isEmpty()) {
				EngageMMessage newest = (EngageMMessage) conversation.convers.get(conversation.convers.size() - 1);
				if (conversation.lastMessage == null || newest.dateTime >= conversation.lastMessage.lastActiveAt
						|| conversation.lastMessage.id.equals(newest.id))
					conversation.lastMessage = newest;
			}
		}
	}

	/**
	 * A stored message (message_id, the id its sender gave it, else id; from_user_id,
	 * from_user_name, body, created_at, is_ack_required, ack_type, a file) as a message of the thread.
	 */
	static EngageMMessage readMessage(Map<String, Object> record, MConversation conversation) {
		String id = text(record, "message_id").isEmpty() ? text(record, "id") : text(record, "message_id");
		String sender = text(record, "from_user_id");
		long time = seconds(record, "created_at", System.currentTimeMillis());
		EngageMMessage message = new EngageMMessage(sender, id, Utility.decodeTags(text(record, "body")).getBytes(), (byte) 0,
				(byte) (sender.equals(Engage.felixId) ? 4 : 8), time, text(record, "from_user_name"));
		message.name = new String(message.data);
		message.lastActiveAt = time;
		message.strDateTime = TimeUtility.formatTime(time);
		message.conv = conversation;
		if (flag(record, "is_ack_required"))
			message.messageAckType = text(record, "ack_type").matches("\\d+") ? Integer.parseInt(text(record, "ack_type")) : 1;
		message.haveIAcked = record.get("acknowledged_by") instanceof List && ((List<?>) record.get("acknowledged_by")).contains(Engage.felixId);
		readAttachment(record, message);
		return message;
	}

	/**
	 * A message's file, under the keys the app's push reader reads (MAFirebaseService): AI its id,
	 * AN its name, DU its link, CT its content type, MT "s" for a file without a caption.
	 */
	public static void readAttachment(Map<String, Object> record, EngageMMessage message) {
		if (text(record, "AI").isEmpty())
			return;
		message.type = "s".equalsIgnoreCase(text(record, "MT")) ? (byte) 16 : (byte) 2;
		message.mfile = new MFile(text(record, "AI"), text(record, "AN"), "", text(record, "DU"), "", message.dateTime + "", "", "",
				message.sender + "", "", "", text(record, "CT"), message.fromUserName, "", "", "", "", "N", "N", "N", "", "");
		UiUtility.setAttachmentBubbleType(message);
	}

	/**
	 * Who has acknowledged a message (its acknowledged_by): the other members of its conversation
	 * as "acknowledge_users" and "not_acknowledge_users" in the reply's data.
	 */
	@SuppressWarnings("unchecked")
	private static void readAcknowledgements(HashMap<String, Object> response, Map<String, Object> record) {
		ArrayList<MessageAckMembersList.AckModel> acknowledged = new ArrayList<>();
		ArrayList<MessageAckMembersList.AckModel> pending = new ArrayList<>();
		List<Object> by = record.get("acknowledged_by") instanceof List ? (List<Object>) record.get("acknowledged_by") : new ArrayList<>();
		MConversation conversation = master.get(text(record, "conversation_id"));
		if (conversation != null) {
			for (MMember member : conversation.members) {
				EngageUser user = (EngageUser) member.user;
				if (user == null || user.id.equals(text(record, "from_user_id")))
					continue;
				MessageAckMembersList.AckModel model = new MessageAckMembersList.AckModel(user.id, user.imageUrl, " ", user.name, 0);
				(by.contains(user.id) ? acknowledged : pending).add(model);
			}
		}
		HashMap<String, Object> data = response.get("data") instanceof HashMap ? (HashMap<String, Object>) response.get("data") : response;
		data.put("acknowledge_users", acknowledged);
		data.put("not_acknowledge_users", pending);
	}

	/** A chat message that came by push: it joins its conversation, which moves up the chat list and, unless open, is unread. */
	public static void gotMessage(EngageMMessage message) {
		MConversation conversation = message.conv;
		if (conversation == null)
			return;
		synchronized (conversation.convers) {
			if (conversation.getMessageById(message.id) == null)
				conversation.addMessage(message);
		}
		message.name = new String(message.data);
		message.lastActiveAt = message.dateTime;
		conversation.lastMessage = message;
		conversation.lastActiveAt = Math.max(conversation.lastActiveAt, message.dateTime);
		if (!conversation.isOpen && !conversation.isUnread && !Engage.felixId.equals(message.sender)) {
			conversation.isUnread = true;
			MModelVector<MConversation> list = conversation.hasImportantMessage == 1 ? unreadImportnatConvList : unreadConvList;
			if (list.getElement(conversation.id) == null)
				list.add(conversation);
			convUnreadCount = unreadConvList.size() + unreadImportnatConvList.size();
		}
	}

	/** Takes the conversation out of the cache and its lists. */
	public static void remove(String id) {
		MConversation conversation = master.remove(id);
		convList.remove(id);
		importnatConvList.remove(id);
		activeConvList.remove(id);
		pinnedConvList.remove(id);
		unreadConvList.remove(id);
		unreadImportnatConvList.remove(id);
		if (conversation != null && conversation.isUnread)
			convUnreadCount = unreadConvList.size() + unreadImportnatConvList.size();
	}

	private static String text(Map<String, Object> record, String key) {
		Object value = record.get(key);
		return value != null ? String.valueOf(value) : "";
	}

	private static boolean flag(Map<String, Object> record, String key) {
		String value = text(record, key);
		return value.equalsIgnoreCase("true") || value.equalsIgnoreCase("Y") || value.equals("1");
	}

	/** A time in epoch seconds as milliseconds. */
	private static long seconds(Map<String, Object> record, String key, long fallback) {
		try {
			return (long) (Double.parseDouble(text(record, key)) * 1000);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
}
