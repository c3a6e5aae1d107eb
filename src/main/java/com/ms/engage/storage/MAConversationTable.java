package com.ms.engage.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ms.engage.Cache.MAConversationCache;

import java.util.ArrayList;

import ms.imfusion.model.MConversation;

/**
 * The stored chats and team conversations, each with its last message, keyed by conversation id.
 */
public class MAConversationTable {

	static final String TABLE = "ma_conversations_table";

	public static void loadToCache(SQLiteDatabase db, Context context) {
		ArrayList<MConversation> conversations = DBManager.getModels(db, TABLE, null);
		for (MConversation conversation : conversations) {
			MAConversationCache.getInstance().addConversation(conversation, context, false);
		}
	}

	/** The stored conversation with the id, added to the cache, or null when it is not stored. */
	public static MConversation loadToCacheConversation(SQLiteDatabase db, Context context, String id) {
		ArrayList<MConversation> conversations = DBManager.getModels(db, TABLE, id);
		if (conversations.isEmpty())
			return null;
		MAConversationCache.getInstance().addConversation(conversations.get(0), context, false);
		return conversations.get(0);
	}

	/** Stores the conversation as it is now, with its last message, over the stored copy. */
	public static void updateLastMessage(SQLiteDatabase db, MConversation conversation) {
		DBManager.putModel(db, TABLE, conversation.id, conversation);
	}

	/** Stores the conversation's new name; returns the number of rows changed. */
	public static int updateConverstaionName(SQLiteDatabase db, MConversation conversation) {
		return DBManager.updateName(db, TABLE, conversation);
	}

	public static void deleteRecord(SQLiteDatabase db) {
		DBManager.deleteModels(db, TABLE, null);
	}
}
