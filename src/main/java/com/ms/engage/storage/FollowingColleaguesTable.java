/*
 * Restores stored followed colleagues by handing each to MAColleaguesCache.addColleague.
 */
package com.ms.engage.storage;

import android.database.sqlite.SQLiteDatabase;

import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAColleaguesCache;

import java.util.ArrayList;

/**
 * The stored colleagues the user follows (MAColleaguesCache.colleaguesList).
 */
public class FollowingColleaguesTable {

	static final String TABLE = "following_colleagues_table";

	public static void loadToCache(SQLiteDatabase db) {
		// Rows come back in insertion order, decoded from JSON with the subclass recorded for
		// each.
		ArrayList<EngageUser> colleagues = DBManager.getModels(db, TABLE, null);
		for (EngageUser colleague : colleagues) {
			MAColleaguesCache.addColleague(colleague);
		}
	}
}
