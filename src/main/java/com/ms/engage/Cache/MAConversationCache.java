package com.ms.engage.Cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ms.engage.Engage;
import com.ms.engage.EngageApp;
import com.ms.engage.storage.DBManager;
import com.ms.engage.storage.MAConversationTable;

import java.util.ArrayList;
import java.util.HashMap;

import ms.imfusion.collection.MModelVector;
import ms.imfusion.model.MConversation;
import ms.imfusion.model.MMember;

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
	 * cached is kept and returned. With store it is also written to the database.
	 */
	public MConversation addConversation(MConversation conversation, Context context, boolean store) {
		MConversation cached = master.get(conversation.id);
		if (cached == null) {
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
		if (pinnedConvList.getElement(id) == null && activeConvList.getElement(id) == null)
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
}
