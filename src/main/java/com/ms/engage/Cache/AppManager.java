package com.ms.engage.Cache;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * The server's module switches for the signed-in user: which modules are on (they decide the
 * drawer and bottom-bar items and the module actions of the screens) and which kinds of team the
 * user may create. The configuration response sets them; until then every module is off.
 */
public class AppManager {

	// Modules
	public static boolean isPostEnable;
	public static boolean isMangoCompany;
	public static boolean isMangoChat;
	public static boolean isMangoMessages;
	public static boolean isMangoInbox;
	public static boolean isMangoDocs;
	public static boolean isMangoTasks;
	public static boolean isMangoProjects;
	public static boolean isMangoGroups;
	public static boolean isMangoDepartments;
	public static boolean isMangoIdeas;
	public static boolean isMangoLearns;
	public static boolean isMangoTrackers;
	public static boolean isMangoMediaGallery;
	public static boolean isMangoRecording;
	public static boolean isMangoQuestions;
	public static boolean isMangoGreeting;
	public static boolean isMangoAwards;
	public static boolean isMangoCalendar;
	public static boolean isMangoHashTag;
	public static boolean isGamification;
	public static boolean isWorkSchedule;
	public static boolean isMangoToDos;
	public static boolean isMangoNotes;
	public static boolean isMangoWikis;
	public static boolean isMangoLibrary;
	public static boolean isMangoVault;
	public static boolean isMangoLocations;
	public static boolean isMangoQuizzes;
	public static boolean isMangoSurveys;

	// Team kinds the user may create
	public static boolean canCreateProject;
	public static boolean canCreateGroup;
	public static boolean canCreateDepartment;

	/**
	 * Sets the switches from the "modules" object of the configuration reply. The server names a
	 * switch in snake_case by the end of its field's name: "docs", "media_gallery", "to_dos",
	 * "post_enable" (isPostEnable), "create_project" (canCreateProject). A key that ends no field's
	 * name, or more than one, is skipped.
	 */
	public static void readModules(Map<String, ?> modules) {
		for (Map.Entry<String, ?> entry : modules.entrySet()) {
			StringBuilder suffix = new StringBuilder();
			for (String word : entry.getKey().split("_")) {
				if (!word.isEmpty())
					suffix.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
			}
			Field match = null;
			int found = 0;
			for (Field field : AppManager.class.getFields()) {
				if (field.getType() == boolean.class && Modifier.isStatic(field.getModifiers())
						&& suffix.length() > 0 && field.getName().endsWith(suffix.toString())) {
					match = field;
					found++;
				}
			}
			if (found != 1)
				continue;
			String value = String.valueOf(entry.getValue());
			try {
				match.setBoolean(null, value.equalsIgnoreCase("true") || value.equalsIgnoreCase("Y") || value.equals("1"));
			} catch (IllegalAccessException ignored) {
			}
		}
	}
}
