package com.ms.engage.storage;

import android.database.sqlite.SQLiteDatabase;

import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Project;

import java.util.ArrayList;

import ms.imfusion.model.MConversation;

/**
 * The stored teams (projects, groups, departments), keyed by team id.
 */
public class ProjectsTable {

	static final String TABLE = "projects_table";

	public static void loadToCache(SQLiteDatabase db) {
		ArrayList<Project> projects = DBManager.getModels(db, TABLE, null);
		for (Project project : projects) {
			MATeamsCache.addProject(project);
		}
	}

	/** The stored name of the team, or null when it is not stored. */
	public static String getProjectName(SQLiteDatabase db, long id) {
		ArrayList<Project> projects = DBManager.getModels(db, TABLE, String.valueOf(id));
		return projects.isEmpty() ? null : projects.get(0).name;
	}

	/** Stores the conversation's new name; returns the number of rows changed. */
	public static int updateConverstaionName(SQLiteDatabase db, MConversation conversation) {
		return DBManager.updateName(db, TABLE, conversation);
	}

	public static void deleteProjects(SQLiteDatabase db) {
		DBManager.deleteModels(db, TABLE, null);
	}
}
