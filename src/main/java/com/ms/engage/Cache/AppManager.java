package com.ms.engage.Cache;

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

	// Team kinds the user may create
	public static boolean canCreateProject;
	public static boolean canCreateGroup;
	public static boolean canCreateDepartment;
}
