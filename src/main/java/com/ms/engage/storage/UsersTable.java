/*
 * Writes colleague profiles to DBManager.USERS_TABLE, one column per field, with the address and
 * phone lists stored as JSON through DBManager.gson. loadToCache rebuilds EngageUser objects from
 * those columns into MAColleaguesCache. Contacts from other sources go to a separate table through
 * DBManager's model helpers, keyed by source and user id.
 */
package com.ms.engage.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.reflect.TypeToken;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAColleaguesCache;

import java.util.ArrayList;

/**
 * The stored colleagues (MAColleaguesCache.allColleagues). is_colleague is "Y" for the ones the
 * user follows (MAColleaguesCache.colleaguesList); addresses and phones are kept as JSON.
 */
public class UsersTable {

	static final String THIRD_PARTY_TABLE = "third_party_users_table";

	public static void addRecord(SQLiteDatabase db, String conversationId, String name, String imageUrl, String id,
								 String contactId, String emailId, String aboutMe, String aka, String platform,
								 String isColleague, String followingMe, String followerCount, String followingCount,
								 String presenceStr, String presence, ArrayList<EngageUser.Address> address, String fax,
								 ArrayList<EngageUser.Phone> phone, String userType, String userMentionName,
								 String userHumanMentionName, String activeAt, String serverEmailId, String title) {
		ContentValues values = new ContentValues();
		values.put("user_id", id);
		values.put("conversation_id", conversationId);
		values.put("name", name);
		values.put("image_url", imageUrl);
		values.put("contact_id", contactId);
		values.put("email_id", emailId);
		values.put("about_me", aboutMe);
		values.put("aka", aka);
		values.put("platform", platform);
		values.put("is_colleague", isColleague);
		values.put("following_me", followingMe);
		values.put("follower_count", followerCount);
		values.put("following_count", followingCount);
		values.put("presence_str", presenceStr);
		values.put("presence", presence);
		values.put("address", DBManager.gson.toJson(address));
		values.put("fax", fax);
		values.put("phone", DBManager.gson.toJson(phone));
		values.put("user_type", userType);
		values.put("mention_name", userMentionName);
		values.put("human_mention_name", userHumanMentionName);
		values.put("active_at", activeAt);
		values.put("server_email_id", serverEmailId);
		values.put("title", title);
		// With CONFLICT_REPLACE, a row that clashes on a unique or primary key is deleted and this
		// one inserted, so storing a known user again overwrites its profile instead of failing.
		db.insertWithOnConflict(DBManager.USERS_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public static void loadToCache(SQLiteDatabase db) {
		// Ordering by rowid returns users in the order their rows were inserted, so the caches
		// fill in that order.
		Cursor cursor = db.query(DBManager.USERS_TABLE, null, null, null, null, null, "rowid");
		try {
			while (cursor.moveToNext()) {
				EngageUser user = new EngageUser(get(cursor, "user_id"), get(cursor, "name"));
				user.conversationId = get(cursor, "conversation_id");
				user.imageUrl = get(cursor, "image_url");
				user.contactId = get(cursor, "contact_id");
				user.emailId = get(cursor, "email_id");
				user.aboutMe = get(cursor, "about_me");
				user.aka = get(cursor, "aka");
				user.platform = get(cursor, "platform");
				user.IAmFollowing = get(cursor, "is_colleague");
				user.followingMe = get(cursor, "following_me");
				user.followerCount = get(cursor, "follower_count");
				user.followingCount = get(cursor, "following_count");
				user.presenceStr = get(cursor, "presence_str");
				// The presence column must hold an integer string; parseInt throws
				// NumberFormatException otherwise, and the finally block still closes the cursor.
				user.presence = Integer.parseInt(get(cursor, "presence"));
				// The TypeToken keeps the element type, so the JSON becomes a list of Address
				// objects rather than generic maps; the phone list below is read the same way.
				user.address = DBManager.gson.fromJson(get(cursor, "address"), new TypeToken<ArrayList<EngageUser.Address>>() {}.getType());
				user.fax = get(cursor, "fax");
				user.phone = DBManager.gson.fromJson(get(cursor, "phone"), new TypeToken<ArrayList<EngageUser.Phone>>() {}.getType());
				user.userType = get(cursor, "user_type");
				user.userMentionName = get(cursor, "mention_name");
				user.userHumanMentionName = get(cursor, "human_mention_name");
				user.activeAt = get(cursor, "active_at");
				user.serverEmailId = get(cursor, "server_email_id");
				user.title = get(cursor, "title");
				// Every row goes into the full colleague list. Only rows whose is_colleague is
				// exactly "Y" also enter the followed list, so "N" or null leaves a user out of
				// it.
				MAColleaguesCache.addColleaguetoMasterAll(user);
				if ("Y".equals(user.IAmFollowing))
					MAColleaguesCache.addColleague(user);
			}
		} finally {
			cursor.close();
		}
	}

	/** Marks the user as no longer followed. */
	public static void updateUserIMFollowingFlag(SQLiteDatabase db, String id) {
		ContentValues values = new ContentValues();
		// Only the flag column changes; the rest of the row stays, and no cache list is touched
		// here.
		values.put("is_colleague", "N");
		db.update(DBManager.USERS_TABLE, values, "user_id = ?", new String[]{id});
	}

	/**
	 * Stores contacts brought in from another source ("G" Google, "L" LinkedIn) in place of the
	 * ones stored before from that source. They are kept apart from the colleagues.
	 */
	public static void addThirdPartyUsers(SQLiteDatabase db, ArrayList<EngageUser> users, String source) {
		// Removes the source's earlier contacts first, so one absent from users disappears. The
		// pattern is the source followed by ":*", so source "G" matches every id starting with
		// "G:".
		db.delete(THIRD_PARTY_TABLE, "item_id GLOB ?", new String[]{source + ":*"});
		for (EngageUser user : users) {
			// Each key is the source, a colon and the user id: source "L" and id 42 give "L:42",
			// which the GLOB patterns here match.
			DBManager.putModel(db, THIRD_PARTY_TABLE, source + ":" + user.id, user);
		}
	}

	/** The contacts stored from the source, in the order they were stored. */
	public static ArrayList<EngageUser> loadThirdPartyUsers(SQLiteDatabase db, String source) {
		return DBManager.queryModels(db, THIRD_PARTY_TABLE, "item_id GLOB ?", new String[]{source + ":*"});
	}

	public static void deleteRecord(SQLiteDatabase db) {
		// Clears only the colleague table; the third-party contacts stay.
		db.delete(DBManager.USERS_TABLE, null, null);
	}

	/**
	 * getColumnIndexOrThrow throws IllegalArgumentException when the column is absent, so a schema
	 * missing any of these names fails at once.
	 */
	private static String get(Cursor cursor, String column) {
		return cursor.getString(cursor.getColumnIndexOrThrow(column));
	}
}
