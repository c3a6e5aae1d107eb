/*
 * Restores stored integration users into Cache.integrationsUserList, keyed by user id.
 */
package com.ms.engage.storage;

import android.database.sqlite.SQLiteDatabase;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.IntegrationUser;

import java.util.ArrayList;

/**
 * The stored integration (bot) users, by id (Cache.integrationsUserList).
 */
public class IntegrationUserTable {

	static final String TABLE = "integration_users_table";

	public static void loadUserToCache(SQLiteDatabase db) {
		ArrayList<IntegrationUser> users = DBManager.getModels(db, TABLE, null);
		for (IntegrationUser user : users) {
			// A user already in the map under the same id is replaced by the stored copy.
			Cache.integrationsUserList.put(user.id, user);
		}
	}
}
