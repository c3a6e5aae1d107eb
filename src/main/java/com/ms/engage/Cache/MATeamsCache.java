package com.ms.engage.Cache;

import com.ms.engage.Engage;
import com.ms.engage.callback.IGotProjectsList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import ms.imfusion.collection.MModelVector;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.model.MMember;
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
		for (Project project : new ArrayList<>(master.values())) {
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

	// ------------------------------------------------------------------ replies

	/**
	 * The requests whose replies are teams: 24 / 518 the user's teams, 428 / 519 all teams, 291 a
	 * search (539 with the people the text matches), 121 / 434 a team's details, 126 joining, 433 creating or changing one, 435 its
	 * modules, 28 / 29 / 456 its members changed, 112 / 412 its members.
	 */
	public static boolean isTeamsRequest(int requestType) {
		switch (requestType) {
			case 24: case 518: case 428: case 519: case 291: case 539: case 121: case 434: case 126: case 433: case 435:
			case 28: case 29: case 456: case 112: case 412:
				return true;
			default:
				return false;
		}
	}

	/**
	 * Reads a reply of teams into the cache (queue thread). Lists come as "teams" (or the kind's
	 * name), one team under its kind ("project", "group", "department"); members as "members",
	 * which becomes a list of EngageUser. Joining puts the team joined in extraInfo as
	 * "addedProject" once the user is a member.
	 */
	@SuppressWarnings("unchecked")
	public static void readReply(MTransaction transaction) {
		HashMap<String, Object> response = transaction.mResponse.response;
		int type = transaction.requestType;
		if (type == 112 || type == 412) {
			ArrayList<EngageUser> users = MAColleaguesCache.readUsers(MAColleaguesCache.firstList(response, "members", "MEMBER_LIST"));
			Object project = transaction.extraInfo instanceof Map ? ((Map<?, ?>) transaction.extraInfo).get("project") : null;
			if (type == 112 && project instanceof Project) {
				Project team = (Project) project;
				if ("0".equals(((Map<?, ?>) transaction.extraInfo).get("offset")))
					team.members.clear();
				for (EngageUser user : users) {
					if (memberOf(team, user.id) == null)
						team.members.add(member(user));
				}
				team.memberTotalCount = Math.max(team.memberTotalCount, team.members.size());
			} else if (type == 412) {
				MAColleaguesCache.searchColleaguesList.clear();
				MAColleaguesCache.searchColleaguesList.addAll(users);
			}
			MAColleaguesCache.put(response, "members", users);
			return;
		}
		List<?> records = MAColleaguesCache.firstList(response, "teams", "TEAM_LIST", "projects", "groups", "departments");
		if (records == null) {
			for (String key : new String[]{"project", "group", "department", "team"}) {
				if (response.get(key) instanceof Map) {
					Project team = readTeam((Map<?, ?>) response.get(key));
					team.isDetailsAvailable = true;
					if (type == 126 && team.isMyGroup && transaction.extraInfo instanceof HashMap)
						((HashMap<String, Object>) transaction.extraInfo).put("addedProject", team);
					if (type == 433 && tempProject == null)
						tempProject = team;
					// the team created or changed, as AddEditTeamScreen reads it
					if (type == 433)
						MAColleaguesCache.put(response, "teams", team);
					break;
				}
			}
			return;
		}
		ArrayList<Project> teams = new ArrayList<>();
		for (Object record : records) {
			if (record instanceof Map)
				teams.add(readTeam((Map<?, ?>) record));
		}
		switch (type) {
			case 291:
				boolean forShare = transaction.extraInfo instanceof Map && Boolean.TRUE.equals(((Map<?, ?>) transaction.extraInfo).get("forShare"));
				MModelVector<Project> found = forShare ? searchListForShare : searchProjectsList;
				found.clear();
				found.addAll(teams);
				break;
			case 539:
				searchProjectsList.clear();
				searchProjectsList.addAll(teams);
				MAColleaguesCache.searchColleaguesList.clear();
				MAColleaguesCache.searchColleaguesList.addAll(MAColleaguesCache.readUsers(MAColleaguesCache.firstList(response, "users")));
				break;
			case 24:
			case 518:
				// The user's teams of the kind asked for; those of the kind not listed are no longer theirs
				int kind = teamType(String.valueOf(transaction.extraInfo));
				for (Project team : new ArrayList<>(projects)) {
					if ((kind == -1 || team.teamType == kind) && !teams.contains(team)) {
						team.isMyGroup = false;
						projects.remove(team);
					}
				}
				for (Project team : teams) {
					team.isMyGroup = true;
					addProject(team);
				}
				Cache.projectsRequestResponse = 2;
				if (kind == -1)
					Cache.isCompleteProjectListFetched = true;
				IGotProjectsList listener = Cache.gotProjectListener;
				if (listener != null)
					listener.gotProjectList(2);
				break;
			default:
				break;
		}
		teamsList.clear();
		teamsList.addAll(getAllTeams());
	}

	/**
	 * A team record of a reply (id, name, team_type, description, members as user ids, owner_id,
	 * privacy_type, module as [{name, enabled}], is_pinned, is_archived ...) taken into the cached
	 * team of its id. Without a module list every module the domain has is on.
	 */
	public static Project readTeam(Map<?, ?> record) {
		String id = text(record, "id", "");
		Project team = master.get(id);
		if (team == null) {
			team = new Project(id, "");
			team.isGroup = true;
		}
		team.name = text(record, "name", team.name);
		team.description = text(record, "description", team.description);
		try {
			team.teamType = Integer.parseInt(text(record, "team_type", String.valueOf(team.teamType)));
		} catch (NumberFormatException ignored) {
		}
		team.creatorID = text(record, "owner_id", text(record, "from_user_id", team.creatorID));
		team.creatorName = text(record, "from_user_name", team.creatorName);
		team.imPermission = text(record, "im_permission", team.imPermission != null ? team.imPermission : "");
		try {
			team.notificationSetting = Integer.parseInt(text(record, "notify_on_mobile", String.valueOf(team.notificationSetting)));
		} catch (NumberFormatException ignored) {
		}
		team.profileImageUrl = text(record, "conv_image_url", team.profileImageUrl);
		team.hasDefaultPhoto = team.profileImageUrl == null || team.profileImageUrl.isEmpty();
		String privacy = text(record, "privacy_type", "");
		team.isPrivate = "private".equalsIgnoreCase(privacy) || "secret".equalsIgnoreCase(privacy);
		team.isSecret = "secret".equalsIgnoreCase(privacy);
		team.otherUsersCanJoin = flag(record, "other_users_can_join", !team.isPrivate);
		team.isPinned = flag(record, "is_pinned", team.isPinned);
		team.isArchived = flag(record, "is_archived", team.isArchived);
		team.isGuestEnabled = flag(record, "is_guest_enabled", team.isGuestEnabled);
		if (record.get("members") instanceof List) {
			Vector<MMember> members = new Vector<>();
			for (Object memberId : (List<?>) record.get("members")) {
				MMember member = memberOf(team, String.valueOf(memberId));
				if (member == null) {
					EngageUser user = MAColleaguesCache.getColleague(String.valueOf(memberId));
					member = member(user != null ? user : new EngageUser(String.valueOf(memberId), ""));
				}
				members.add(member);
			}
			team.members = members;
			team.memberTotalCount = members.size();
		}
		boolean isOwner = Engage.felixId != null && Engage.felixId.equals(team.creatorID);
		team.isMyGroup = isOwner || memberOf(team, Engage.felixId) != null;
		team.isTeamAdmin = isOwner || (record.get("admins") instanceof List && ((List<?>) record.get("admins")).contains(Engage.felixId));
		team.canEdit = team.isTeamAdmin || Engage.isAdmin;
		team.canInviteMembers = team.isMyGroup;
		readModules(team, record.get("module"));
		team.landingPage = text(record, "landing_page", team.landingPage);
		master.put(id, team);
		if (team.isMyGroup) {
			if (projects.getElement(id) == null)
				projects.add(team);
		} else {
			projects.remove(id);
		}
		return team;
	}

	/** The team's module switches from [{name, enabled}]; with none, the domain's modules. */
	private static void readModules(Project team, Object modules) {
		HashMap<String, Boolean> on = new HashMap<>();
		if (modules instanceof List) {
			for (Object module : (List<?>) modules) {
				if (module instanceof Map)
					on.put(text((Map<?, ?>) module, "name", ""), flag((Map<?, ?>) module, "enabled", false));
			}
		} else {
			on.put("post", AppManager.isPostEnable);
			on.put("mention", true);
			on.put("chat", AppManager.isMangoChat);
			on.put("task", AppManager.isMangoTasks);
			on.put("calendar", AppManager.isMangoCalendar);
			on.put("wiki", AppManager.isMangoWikis);
			on.put("file", AppManager.isMangoDocs);
			on.put("idea", AppManager.isMangoIdeas);
			on.put("member", true);
			on.put("page", false);
		}
		team.isPostEnabled = Boolean.TRUE.equals(on.get("post"));
		team.isMentionEnabled = Boolean.TRUE.equals(on.get("mention"));
		team.isChatEnabled = Boolean.TRUE.equals(on.get("chat"));
		team.isTaskEnabled = Boolean.TRUE.equals(on.get("task"));
		team.isCalendarEnabled = Boolean.TRUE.equals(on.get("calendar"));
		team.isWikiEnabled = Boolean.TRUE.equals(on.get("wiki"));
		team.isFileEnabled = Boolean.TRUE.equals(on.get("file"));
		team.isIdeaEnabled = Boolean.TRUE.equals(on.get("idea"));
		team.isMemberEnabled = Boolean.TRUE.equals(on.get("member"));
		team.isPageEnabled = Boolean.TRUE.equals(on.get("page"));
	}

	private static MMember memberOf(Project team, String userId) {
		for (MMember member : team.members) {
			if (member.user != null && member.user.id != null && member.user.id.equals(userId))
				return member;
		}
		return null;
	}

	private static MMember member(EngageUser user) {
		MMember member = new MMember();
		member.user = user;
		return member;
	}

	private static String text(Map<?, ?> record, String key, String fallback) {
		Object value = record.get(key);
		return value != null ? String.valueOf(value) : fallback;
	}

	private static boolean flag(Map<?, ?> record, String key, boolean fallback) {
		Object value = record.get(key);
		return value != null ? "true".equalsIgnoreCase(String.valueOf(value)) || "Y".equalsIgnoreCase(String.valueOf(value)) : fallback;
	}
}
