package com.ms.engage.Cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Vector;

import ms.imfusion.collection.MModelVector;
import ms.imfusion.model.MModel;

/**
 * The teams: every known team by id, the user's teams (projects), the teams offered for team
 * chats (teamsList), search and filter results, and the lists the team pickers and team screens
 * show. teamType is 1 for projects, 2 for groups and 3 for departments.
 */
public class MATeamsCache {

	private static MATeamsCache instance;

	public static Hashtable<String, Project> master = new Hashtable<>();
	/** The teams the user belongs to. */
	public static MModelVector<Project> projects = new MModelVector<>();
	public static MModelVector<Project> teamsList = new MModelVector<>();
	public static MModelVector<Project> searchProjectsList = new MModelVector<>();
	public static MModelVector<Project> searchListForShare = new MModelVector<>();
	/** The teams of the category filter chosen on the team lists. */
	public static MModelVector<Project> allFilteredProjects = new MModelVector<>();
	/** A team opened from a link before it is cached. */
	public static Project tempProject;

	public static synchronized MATeamsCache getInstance() {
		if (instance == null)
			instance = new MATeamsCache();
		return instance;
	}

	/** Orders teams by name, ignoring case. */
	public class TeamNameComparer implements Comparator<MModel> {
		@Override
		public int compare(MModel first, MModel second) {
			return compareNames(first, second);
		}
	}

	private static int compareNames(MModel first, MModel second) {
		String a = first.name != null ? first.name : "";
		String b = second.name != null ? second.name : "";
		return a.compareToIgnoreCase(b);
	}

	/** Caches the team; a team the user belongs to also joins projects. */
	public static void addProject(Project project) {
		if (project == null || project.id == null)
			return;
		master.put(project.id, project);
		if (project.isMyGroup && projects.getElement(project.id) == null)
			projects.add(project);
	}

	public static Project getProject(String id) {
		return id != null ? master.get(id) : null;
	}

	/** The team with the id in the list. */
	public static Project getProject(Vector<Project> list, String id) {
		if (list == null || id == null)
			return null;
		for (Project project : list) {
			if (project != null && id.equals(project.id))
				return project;
		}
		return null;
	}

	/** The team from the cache, the user's teams or the chat teams. */
	public static Project getTeam(String id) {
		if (id == null)
			return null;
		Project team = master.get(id);
		if (team == null)
			team = projects.getElement(id);
		if (team == null)
			team = teamsList.getElement(id);
		return team;
	}

	public static Project getProjectFromSearchList(String id) {
		return searchProjectsList.getElement(id);
	}

	public static Project getProjectByFolderId(String folderId) {
		if (folderId == null)
			return null;
		for (Project project : master.values()) {
			if (folderId.equals(project.folderID))
				return project;
		}
		return null;
	}

	public MModel getTeamFromList(Vector<? extends MModel> list, String id) {
		if (list == null || id == null)
			return null;
		for (MModel model : list) {
			if (model != null && id.equals(model.id))
				return model;
		}
		return null;
	}

	/** The teams of the list with chat on; archived ones only when includeArchived. */
	public MModelVector<Project> getAllChatProjects(Vector<Project> list, boolean includeArchived) {
		MModelVector<Project> chatProjects = new MModelVector<>();
		for (Project project : list) {
			if (project.isChatEnabled && (includeArchived || !project.isArchived))
				chatProjects.add(project);
		}
		return chatProjects;
	}

	/** How many of the user's teams are of the kind ("projects", "groups" or "depts"). */
	public int getSizeByType(String type) {
		int count = 0;
		for (Project project : projects) {
			if (project.teamType == teamType(type))
				count++;
		}
		return count;
	}

	public int getPinnedSizeByType(String type) {
		int count = 0;
		for (Project project : master.values()) {
			if (project.isPinned && project.teamType == teamType(type))
				count++;
		}
		return count;
	}

	private static int teamType(String type) {
		if ("projects".equalsIgnoreCase(type))
			return 1;
		if ("groups".equalsIgnoreCase(type))
			return 2;
		if ("depts".equalsIgnoreCase(type) || "departments".equalsIgnoreCase(type))
			return 3;
		return -1;
	}

	/** Filters for the team lists and pickers. */
	private interface Filter {
		boolean accept(Project project);
	}

	/** The cached teams the filter accepts, by name; with pinnedFirst the pinned ones lead. */
	private static Vector<Project> select(Filter filter, boolean pinnedFirst) {
		ArrayList<Project> list = new ArrayList<>();
		for (Project project : master.values()) {
			if (filter.accept(project))
				list.add(project);
		}
		Collections.sort(list, (a, b) -> pinnedFirst && a.isPinned != b.isPinned ? (a.isPinned ? -1 : 1) : compareNames(a, b));
		return new Vector<>(list);
	}

	public static Vector<Project> getAllTeamsInCache() {
		return select(project -> true, false);
	}

	public static Vector<Project> getAllTeams() {
		return select(project -> project.teamType != 4 && !project.isArchived, false);
	}

	public static Vector<Project> getMyTeams() {
		return select(project -> project.isMyGroup, false);
	}

	public static Vector<Project> getAllProjects() {
		return select(project -> project.teamType == 1, false);
	}

	public static Vector<Project> getAllGroups() {
		return select(project -> project.teamType == 2, false);
	}

	public static Vector<Project> getAllDepartments() {
		return select(project -> project.teamType == 3, false);
	}

	public static Vector<Project> getAllProjectsWithPinned() {
		return select(project -> project.teamType == 1, true);
	}

	public static Vector<Project> getAllGroupsWithPinned() {
		return select(project -> project.teamType == 2, true);
	}

	public static Vector<Project> getAllDeptWithPinned() {
		return select(project -> project.teamType == 3, true);
	}

	public static Vector<Project> getMyProjects() {
		return select(project -> project.teamType == 1 && project.isMyGroup, false);
	}

	public static Vector<Project> getMyGroups() {
		return select(project -> project.teamType == 2 && project.isMyGroup, false);
	}

	public static Vector<Project> getMySortedProject() {
		return select(project -> project.teamType == 1 && project.isMyGroup, true);
	}

	public static Vector<Project> getMySortedGroup() {
		return select(project -> project.teamType == 2 && project.isMyGroup, true);
	}

	public static Vector<Project> getAllOpportunities() {
		return select(project -> project.isOpportunity && !project.isArchived, false);
	}

	public static Vector<Project> getAllTaskProjects() {
		return select(project -> project.isTaskEnabled && !project.isArchived, false);
	}

	public static Vector<Project> getAllCalendarTeams() {
		return select(project -> project.isCalendarEnabled && !project.isArchived, false);
	}

	public static Vector<Project> getAllWikiTeams() {
		return select(project -> project.isWikiEnabled && !project.isArchived, false);
	}

	public static Vector<Project> getAllIdeaProjects() {
		return select(project -> project.isIdeaEnabled && !project.isArchived, false);
	}

	/** Teams one can post to: not archived, not opportunities, posts on. */
	public static Vector<Project> getAllPostTeams() {
		return select(project -> project.teamType != 4 && !project.isArchived && !project.isOpportunity
				&& project.isPostEnabled, false);
	}

	/** Teams one can copy a post to: as getAllPostTeams, with mentions on and not secret. */
	public static Vector<Project> getAllPostCCTeams() {
		return select(project -> project.teamType != 4 && !project.isArchived && !project.isOpportunity
				&& project.isPostEnabled && project.isMentionEnabled && !project.isSecret, false);
	}

	public static Vector<Project> getAllMentionProjects() {
		return select(project -> project.isMentionEnabled && !project.isArchived, false);
	}
}
