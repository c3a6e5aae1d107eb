package com.ms.engage.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.ms.engage.model.CompanyInfoModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import ms.imfusion.collection.MModelVector;
import ms.imfusion.model.MConversation;
import ms.imfusion.model.MMessage;
import ms.imfusion.model.MModel;

/**
 * The app's SQLite store: the caches are written here when the app goes to the background and read
 * back at the next start. The users and downloaded-attachment tables keep the fields their
 * callers give as columns. Every other table keeps one model per row as JSON (item_id, item_name,
 * item_class, item_json), read back in insertion order; item_name holds the model's name so that a
 * rename needs no rewrite of the JSON.
 */
public class DBManager extends SQLiteOpenHelper {

	private static final String DB_NAME = "engage_store.db";
	private static final int DB_VERSION = 1;

	static final String USERS_TABLE = "users_table";
	static final String DOWNLOADED_ATTACHMENTS_TABLE = "downloaded_attachments_table";

	/** The tables holding models as JSON rows. */
	private static final String[] MODEL_TABLES = {
			FeedTable.TABLE, UnreadFeedTable.TABLE, MyFeedTable.TABLE, PrimaryFeedTable.TABLE,
			SecondaryFeedTable.TABLE, WatchedFeedTable.TABLE, MentionFeedTable.TABLE,
			CompanyNewsFeedTable.TABLE, FeedNotificationTable.TABLE, CompanyInfoTable.TABLE,
			ProjectsTable.TABLE, MAConversationTable.TABLE, MATeamsTable.TABLE,
			FollowingColleaguesTable.TABLE, IntegrationUserTable.TABLE, CustomStatusTable.TABLE,
			DownloadedDocsTable.TABLE, SavedDocsTables.TABLE, AdvancedDocumentsTable.TABLE,
			DownloadedAdvancedDocumentsTable.TABLE, TasksTable.TABLE, DelegatedTasksTable.TABLE,
			MARecentGifTable.TABLE, ReminderWidgetTable.TABLE, UsersTable.THIRD_PARTY_TABLE};

	/**
	 * Writes models as JSON. Views, drawables, running tasks, untyped and interface-typed fields
	 * are not data and are left out, and so are the links back from a message to its conversation
	 * and from a company page to its parent, and a conversation's messages (a conversation is kept
	 * with its last message only). A model (MModel) is written with its class, so that a field or
	 * list declared with a base class (MUser, MMessage, Feed...) reads back the subclass it held.
	 */
	public static final Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
		@Override
		public boolean shouldSkipField(FieldAttributes f) {
			Class<?> type = f.getDeclaredClass();
			String name = type.getName();
			return type == Object.class || name.startsWith("android.") || name.startsWith("androidx.")
					|| Thread.class.isAssignableFrom(type)
					|| (type.isInterface() && !Collection.class.isAssignableFrom(type) && !Map.class.isAssignableFrom(type))
					|| (MMessage.class.isAssignableFrom(f.getDeclaringClass()) && MConversation.class.isAssignableFrom(type))
					|| (f.getDeclaringClass() == MConversation.class && f.getName().equals("convers"))
					|| (f.getDeclaringClass() == CompanyInfoModel.class && f.getName().equals("parent"));
		}

		@Override
		public boolean shouldSkipClass(Class<?> clazz) {
			return false;
		}
	}).registerTypeAdapterFactory(new ModelClassAdapterFactory()).create();

	/** Adds the class name ("@class") to every MModel written, and reads that class back. */
	private static class ModelClassAdapterFactory implements TypeAdapterFactory {

		@Override
		public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
			if (!MModel.class.isAssignableFrom(type.getRawType()))
				return null;
			final TypeAdapterFactory factory = this;
			return new TypeAdapter<T>() {
				@Override
				@SuppressWarnings("unchecked")
				public void write(JsonWriter out, T value) throws IOException {
					if (value == null) {
						out.nullValue();
						return;
					}
					TypeAdapter<T> adapter = (TypeAdapter<T>) gson.getDelegateAdapter(factory, TypeToken.get(value.getClass()));
					JsonObject json = adapter.toJsonTree(value).getAsJsonObject();
					json.addProperty("@class", value.getClass().getName());
					gson.getAdapter(JsonElement.class).write(out, json);
				}

				@Override
				@SuppressWarnings("unchecked")
				public T read(JsonReader in) throws IOException {
					JsonElement json = JsonParser.parseReader(in);
					if (json.isJsonNull())
						return null;
					Class<?> clazz = type.getRawType();
					JsonElement className = json.getAsJsonObject().remove("@class");
					if (className != null) {
						try {
							clazz = Class.forName(className.getAsString());
						} catch (ClassNotFoundException e) {
							throw new IOException(e);
						}
					}
					T model = (T) gson.getDelegateAdapter(factory, TypeToken.get(clazz)).fromJsonTree(json);
					// a conversation comes back without messages, with an empty list for them
					if (model instanceof MConversation && ((MConversation) model).convers == null)
						((MConversation) model).convers = new MModelVector<>();
					return model;
				}
			};
		}
	}

	public DBManager(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createUsersTable(db);
		db.execSQL("CREATE TABLE IF NOT EXISTS " + DOWNLOADED_ATTACHMENTS_TABLE + " (attachment_id TEXT, feed_id TEXT,"
				+ " comment_id TEXT, name TEXT, size INTEGER, url TEXT, downloaded_time INTEGER)");
		for (String table : MODEL_TABLES) {
			db.execSQL("CREATE TABLE IF NOT EXISTS " + table
					+ " (item_id TEXT PRIMARY KEY, item_name TEXT, item_class TEXT, item_json TEXT)");
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The tables only cache what the server sends again, so a new schema starts empty.
		db.execSQL("DROP TABLE IF EXISTS " + USERS_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + DOWNLOADED_ATTACHMENTS_TABLE);
		for (String table : MODEL_TABLES) {
			db.execSQL("DROP TABLE IF EXISTS " + table);
		}
		onCreate(db);
	}

	public void createUsersTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + USERS_TABLE + " (user_id TEXT PRIMARY KEY, conversation_id TEXT,"
				+ " name TEXT, image_url TEXT, contact_id TEXT, email_id TEXT, about_me TEXT, aka TEXT, platform TEXT,"
				+ " is_colleague TEXT, following_me TEXT, follower_count TEXT, following_count TEXT, presence_str TEXT,"
				+ " presence TEXT, address TEXT, fax TEXT, phone TEXT, user_type TEXT, mention_name TEXT,"
				+ " human_mention_name TEXT, active_at TEXT, server_email_id TEXT, title TEXT)");
	}

	/** Stores the model under the id, replacing a row with the same id. */
	static void putModel(SQLiteDatabase db, String table, String id, Object model) {
		ContentValues values = new ContentValues();
		values.put("item_id", id);
		values.put("item_name", model instanceof MModel ? ((MModel) model).name : null);
		values.put("item_class", model.getClass().getName());
		values.put("item_json", gson.toJson(model));
		db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** The models of the table in the order they were stored, or only the one with the id. */
	static <T> ArrayList<T> getModels(SQLiteDatabase db, String table, String id) {
		return id == null ? queryModels(db, table, null, null) : queryModels(db, table, "item_id = ?", new String[]{id});
	}

	/** The models of the rows the selection picks, in the order they were stored. */
	@SuppressWarnings("unchecked")
	static <T> ArrayList<T> queryModels(SQLiteDatabase db, String table, String selection, String[] selectionArgs) {
		ArrayList<T> list = new ArrayList<>();
		Cursor cursor = db.query(table, new String[]{"item_name", "item_class", "item_json"},
				"item_json IS NOT NULL" + (selection == null ? "" : " AND " + selection), selectionArgs,
				null, null, "rowid");
		try {
			while (cursor.moveToNext()) {
				Object model = gson.fromJson(cursor.getString(2), Class.forName(cursor.getString(1)));
				if (model instanceof MModel && !cursor.isNull(0)) {
					((MModel) model).name = cursor.getString(0);
				}
				list.add((T) model);
			}
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		} finally {
			cursor.close();
		}
		return list;
	}

	/** Deletes the row with the id, or every row when id is null. */
	static int deleteModels(SQLiteDatabase db, String table, String id) {
		return db.delete(table, id == null ? null : "item_id = ?", id == null ? null : new String[]{id});
	}

	/** Sets the stored name of the model; returns the number of rows changed. */
	static int updateName(SQLiteDatabase db, String table, MModel model) {
		ContentValues values = new ContentValues();
		values.put("item_name", model.name);
		return db.update(table, values, "item_id = ?", new String[]{model.id});
	}
}
