package com.ms.engage.storage;

import android.database.sqlite.SQLiteDatabase;

import com.ms.engage.model.GifUrl;

import java.util.ArrayList;

/**
 * The recently used GIFs, in the order they were stored.
 */
public class MARecentGifTable {

	static final String TABLE = "recent_gif_table";

	public static ArrayList<GifUrl> loadToCache(SQLiteDatabase db) {
		return DBManager.getModels(db, TABLE, null);
	}
}
