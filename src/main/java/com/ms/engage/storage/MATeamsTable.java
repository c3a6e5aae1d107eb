/*
 * Restores the stored team list by appending every row to MATeamsCache.teamsList.
 */
package com.ms.engage.storage;

import android.database.sqlite.SQLiteDatabase;

import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Project;

import java.util.ArrayList;

/**
 * The stored list of the user's teams (MATeamsCache.teamsList).
 */
public class MATeamsTable {

	static final String TABLE = "ma_teams_table";

	public static void loadToCache(SQLiteDatabase db) {
		// Rows come back in the order they were stored, as Project objects.
		ArrayList<Project> teams = DBManager.getModels(db, TABLE, null);
		MATeamsCache.teamsList.addAll(teams);
	}
}
