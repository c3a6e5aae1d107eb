package com.ms.engage.Cache;

import com.ms.engage.model.Idea;
import com.ms.engage.model.IdeaCampaign;

import java.util.ArrayList;

import ms.imfusion.collection.MModelVector;
import ms.imfusion.model.MConversation;

/**
 * A team: a conversation with its settings, enabled modules and landing page. The static lists
 * hold the feeds and ideas of the team being viewed.
 */
public class Project extends MConversation {

	public static ArrayList<Feed> masterTeamFeedsList = new ArrayList<>();
	public static MModelVector<Idea> teamIdeaList = new MModelVector<>();
	public static MModelVector<IdeaCampaign> teamIdeaCampaignList = new MModelVector<>();
	public static MModelVector<IdeaCampaign> teamIdeaCampaignListLite = new MModelVector<>();

	public String description;
	public String creatorName;
	public long createdAt;
	public String emailID;
	public String mlink;
	public String folderID;
	public String teamHumanMention;
	public String convSubType;
	public boolean convSpecialType;
	public String muteEndTime = "";
	public int notificationSetting;
	public boolean isPinned;
	public boolean isMyGroup;
	public boolean isPrivate;
	public boolean isSecret;
	public boolean isArchived;
	public boolean isOpportunity;
	public boolean isOfficeLocationGrp;
	public boolean isDetailsAvailable;
	public boolean otherUsersCanJoin;
	public boolean canEdit;
	public boolean canInviteMembers;
	public boolean invitationSettings;
	public boolean canPostAnnouncement;
	/** 1 when only the creator and admins may upload. */
	public int uploadAccess;
	public boolean hasGuestUsers;
	public boolean isGuestEnabled;
	public boolean canGuestInviteMembers;
	public boolean canGuestCreateTask;
	public boolean canGuestDoChat;
	public boolean isReadOnlyAccessForGuest;
	public boolean isPostEnabled;
	public boolean isMentionEnabled;
	public boolean isChatEnabled;
	public boolean isTaskEnabled;
	public boolean isCalendarEnabled;
	public boolean isWikiEnabled;
	public boolean isFileEnabled;
	public boolean isIdeaEnabled;
	public boolean isMemberEnabled;
	public boolean isPageEnabled;
	public String pageLable;
	public String landingPage;
	/** Index of the landing page among the team's actions, -1 when none. */
	public int landingPageIndex = -1;
	public ArrayList<String> modulePrefs = new ArrayList<>();
	public ArrayList<String> coreValues = new ArrayList<>();
	/** The wall tabs of this team: the feeds of each list, newest first. */
	public ArrayList<Feed> primaryTeamfeeds = new ArrayList<>();
	public ArrayList<Feed> secondaryTeamfeeds = new ArrayList<>();
	public ArrayList<Feed> mentionTeamfeeds = new ArrayList<>();
	public ArrayList<Feed> pinnedTeamfeeds = new ArrayList<>();
	public ArrayList<Feed> myTeamfeeds = new ArrayList<>();
	public ArrayList<Feed> unreadTeamfeeds = new ArrayList<>();
	public ArrayList<Feed> recommendTeamFeeds = new ArrayList<>();

	/** The list of the wall tab of this feed_type (none: the first tab). */
	public ArrayList<Feed> wallFeeds(String feedType) {
		switch (feedType == null ? "" : feedType) {
			case "SECONDARY": return secondaryTeamfeeds;
			case "MENTIONS": return mentionTeamfeeds;
			case "PINNED": return pinnedTeamfeeds;
			case "MY_FEEDS": return myTeamfeeds;
			case "UNREAD": return unreadTeamfeeds;
			default: return primaryTeamfeeds;
		}
	}

	/** Puts the list in place of the one of the wall tab of this feed_type (none: the first tab). */
	public void setWallFeeds(String feedType, ArrayList<Feed> feeds) {
		switch (feedType == null ? "" : feedType) {
			case "SECONDARY": secondaryTeamfeeds = feeds; break;
			case "MENTIONS": mentionTeamfeeds = feeds; break;
			case "PINNED": pinnedTeamfeeds = feeds; break;
			case "MY_FEEDS": myTeamfeeds = feeds; break;
			case "UNREAD": unreadTeamfeeds = feeds; break;
			default: primaryTeamfeeds = feeds;
		}
	}

	public Project(String id, String name) {
		this.id = id;
		this.name = name;
	}

	/** A team made from a conversation, sharing its state. */
	public Project(MConversation conv) {
		id = conv.id;
		name = conv.name;
		objectType = conv.objectType;
		lastActiveAt = conv.lastActiveAt;
		isGroup = conv.isGroup;
		members = conv.members;
		convers = conv.convers;
		lastMessage = conv.lastMessage;
		creatorID = conv.creatorID;
		profileImageUrl = conv.profileImageUrl;
		hasDefaultPhoto = conv.hasDefaultPhoto;
		bgColor = conv.bgColor;
		teamType = conv.teamType;
		memberTotalCount = conv.memberTotalCount;
		imPermission = conv.imPermission;
		chatNotifSound = conv.chatNotifSound;
		isTeamAdmin = conv.isTeamAdmin;
		isOpen = conv.isOpen;
		isUnread = conv.isUnread;
		isMute = conv.isMute;
		isDataStale = conv.isDataStale;
		isMsgReceivedInBG = conv.isMsgReceivedInBG;
		hasImportantMessage = conv.hasImportantMessage;
		importantMessageCount = conv.importantMessageCount;
	}

	public String getId() {
		return id;
	}

	public String getPrimaryText() {
		return name;
	}

	public long getTimeOfLastActivity() {
		return lastActiveAt;
	}

	/** Puts the edited text into this team's copy of the feed. */
	public void editProjectFeed(Feed feed, boolean isEdited, String message) {
		for (Feed teamFeed : masterTeamFeedsList) {
			if (teamFeed.feedId != null && teamFeed.feedId.equals(feed.feedId)) {
				teamFeed.feedMessage = message;
				teamFeed.isEdited = isEdited;
			}
		}
	}
}
