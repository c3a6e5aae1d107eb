package com.ms.engage.Cache;

import com.ms.engage.Engage;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

import ms.imfusion.collection.MModelVector;

/**
 * The feeds: every feed by id (the master list) and the lists the feed screens show: the feed
 * tabs (primary, secondary, mine, mentions, watched, unread), company news, walls, posts,
 * questions, greetings, recognitions, hashtag feeds and the direct message folders. A feed is
 * one object, shared by the master list and every list that holds it.
 */
public class FeedsCache {

	private static FeedsCache instance;

	private static final HashMap<String, Feed> masterFeedsList = new HashMap<>();

	public static ArrayList<Feed> primaryFeedsList = new ArrayList<>();
	public static ArrayList<Feed> unreadPrimaryFeedsList = new ArrayList<>();
	public static ArrayList<Feed> secondaryFeedsList = new ArrayList<>();
	public static ArrayList<Feed> unreadSecondaryFeedsList = new ArrayList<>();
	public static ArrayList<Feed> myFeedsList = new ArrayList<>();
	public static ArrayList<Feed> myUnreadFeedsList = new ArrayList<>();
	public static ArrayList<Feed> myWatchedFeedsList = new ArrayList<>();
	public static ArrayList<Feed> myMentionedFeedsList = new ArrayList<>();
	public static ArrayList<Feed> recommendedFeedsList = new ArrayList<>();
	public static ArrayList<Feed> companyNewsFeedsList = new ArrayList<>();
	/** The signed-in user's wall, and the wall of the colleague being viewed. */
	public static ArrayList<Feed> myWallFeedsList = new ArrayList<>();
	public static ArrayList<Feed> colleaguesFeedsList = new ArrayList<>();
	public static ArrayList<Feed> teamAwardFeedList = new ArrayList<>();
	/** The awards a colleague received, shown on the profile's awards tab. */
	public static ArrayList<Feed> colleagueAwardFeedList = new ArrayList<>();
	public static ArrayList<Feed> hashTagsFeeds = new ArrayList<>();
	public static ArrayList<Feed> recognitionFeedList = new ArrayList<>();
	public static ArrayList<Feed> allGreetring = new ArrayList<>();
	public static ArrayList<Feed> allQuestions = new ArrayList<>();
	public static ArrayList<Feed> answeredQuestions = new ArrayList<>();
	public static ArrayList<Feed> unansweredQuestions = new ArrayList<>();
	public static ArrayList<Feed> pinnedQuestions = new ArrayList<>();
	public static ArrayList<Feed> postAll = new ArrayList<>();
	public static ArrayList<Feed> postAnnouncement = new ArrayList<>();
	public static ArrayList<Feed> postPinned = new ArrayList<>();
	public static ArrayList<Feed> postMustRead = new ArrayList<>();
	public static ArrayList<Feed> postArchived = new ArrayList<>();
	/** The posts of the team whose post list is open. */
	public static ArrayList<Feed> projectPosts = new ArrayList<>();
	public static ArrayList<Feed> directMessagesList = new ArrayList<>();
	public static ArrayList<Feed> unreadDirectMessagesList = new ArrayList<>();
	public static ArrayList<Feed> pinnedDirectMessagesList = new ArrayList<>();
	public static ArrayList<Feed> draftDirectMessagesList = new ArrayList<>();
	public static ArrayList<Feed> approvalsDirectMessagesList = new ArrayList<>();
	public static ArrayList<Feed> archivedDirectMessagesList = new ArrayList<>();
	/** Watched feeds by watch category. */
	public static HashMap<String, ArrayList<Feed>> filterWatchedFeedsList = new HashMap<>();
	/** Feeds marked read here, by id. */
	public static HashMap<String, Feed> unreadFeedsList = new HashMap<>();
	/** Feed id to the ids of the pushed messages already notified for it. */
	public static Hashtable<String, Vector<String>> pushFeedsIdTable = new Hashtable<>();
	/** Ids of the unseen feeds already shown. */
	public static HashSet<String> unreadFeedIds = new HashSet<>();
	/** Feeds opened from outside the feed lists (e.g. a link) for their comments. */
	public static MModelVector<Feed> tempCommentFeed = new MModelVector<>();
	public static Feed tempFeed;

	public static boolean directMessagesParsed;
	public static boolean isUnreadDirectMessagesParsed;
	public static boolean isPinnedDirectMessagesParsed;
	public static boolean isDraftDirectMessagesParsed;
	public static boolean isActionItemDirectMessagesParsed;
	public static boolean isArchiveDirectMessagesParsed;
	public static boolean isAllPostParse;
	public static boolean isAnnouncementPostParse;
	public static boolean isPinnedPostParse;

	public static synchronized FeedsCache getInstance() {
		if (instance == null)
			instance = new FeedsCache();
		return instance;
	}

	public static HashMap<String, Feed> getMasterFeedsList() {
		return masterFeedsList;
	}

	/** True when the id is that of a saved draft direct message. */
	public static boolean isDraftFeedID(String id) {
		return indexOf(draftDirectMessagesList, id) != -1;
	}

	/** Orders feeds newest first, by their last update (creation when never updated). */
	public class FeedListComparer implements Comparator<Feed> {
		@Override
		public int compare(Feed first, Feed second) {
			return Long.compare(time(second), time(first));
		}

		private long time(Feed feed) {
			String time = feed.updatedAt != null && !feed.updatedAt.isEmpty() ? feed.updatedAt : feed.createdAt;
			try {
				return time != null ? Long.parseLong(time.trim()) : 0;
			} catch (NumberFormatException e) {
				return 0;
			}
		}
	}

	/** Empties the feed lists before they are loaded again. */
	public void init() {
		masterFeedsList.clear();
		for (ArrayList<Feed> list : allLists())
			list.clear();
		filterWatchedFeedsList.clear();
		unreadFeedsList.clear();
		unreadFeedIds.clear();
		tempCommentFeed.clear();
	}

	private static ArrayList<ArrayList<Feed>> allLists() {
		ArrayList<ArrayList<Feed>> lists = new ArrayList<>();
		lists.add(primaryFeedsList);
		lists.add(unreadPrimaryFeedsList);
		lists.add(secondaryFeedsList);
		lists.add(unreadSecondaryFeedsList);
		lists.add(myFeedsList);
		lists.add(myUnreadFeedsList);
		lists.add(myWatchedFeedsList);
		lists.add(myMentionedFeedsList);
		lists.add(recommendedFeedsList);
		lists.add(companyNewsFeedsList);
		lists.add(myWallFeedsList);
		lists.add(colleaguesFeedsList);
		lists.add(teamAwardFeedList);
		lists.add(hashTagsFeeds);
		lists.add(recognitionFeedList);
		lists.add(allGreetring);
		lists.add(allQuestions);
		lists.add(answeredQuestions);
		lists.add(unansweredQuestions);
		lists.add(pinnedQuestions);
		lists.add(postAll);
		lists.add(postAnnouncement);
		lists.add(postPinned);
		lists.add(postMustRead);
		lists.addAll(directMessageLists());
		return lists;
	}

	private static ArrayList<ArrayList<Feed>> directMessageLists() {
		ArrayList<ArrayList<Feed>> lists = new ArrayList<>();
		lists.add(directMessagesList);
		lists.add(unreadDirectMessagesList);
		lists.add(pinnedDirectMessagesList);
		lists.add(draftDirectMessagesList);
		lists.add(approvalsDirectMessagesList);
		lists.add(archivedDirectMessagesList);
		return lists;
	}

	private static int indexOf(ArrayList<Feed> list, String id) {
		if (list == null || id == null)
			return -1;
		for (int i = 0; i < list.size(); i++) {
			if (id.equals(list.get(i).id))
				return i;
		}
		return -1;
	}

	/** Adds the feed at the position unless a feed with its id is in the list already. */
	private static void addTo(ArrayList<Feed> list, Feed feed, int position) {
		if (indexOf(list, feed.id) == -1)
			list.add(Math.max(0, Math.min(position, list.size())), feed);
	}

	/** Puts the feed at the position, moving a feed with its id that is in the list already. */
	private static void moveTo(ArrayList<Feed> list, Feed feed, int position) {
		int index = indexOf(list, feed.id);
		if (index != -1)
			list.remove(index);
		list.add(Math.max(0, Math.min(position, list.size())), feed);
	}

	public Feed getFeed(String id) {
		return id != null ? masterFeedsList.get(id) : null;
	}

	public void addFeedToMaster(Feed feed) {
		if (feed != null && feed.id != null)
			masterFeedsList.put(feed.id, feed);
	}

	public void addFeed(Feed feed) {
		addFeedToMaster(feed);
	}

	/** Caches the feed and adds it to the primary feed at the position. */
	public void addFeed(Feed feed, int position) {
		addFeedToMaster(feed);
		addTo(primaryFeedsList, feed, position);
	}

	public void addWallFeed(Feed feed, int position) {
		addFeedToMaster(feed);
		addTo(myWallFeedsList, feed, position);
	}

	/** Adds the feed to the wall of the colleague being viewed when it is that colleague's. */
	public void addColleaguesFeed(Feed feed, int position, boolean isOnShownWall) {
		addFeedToMaster(feed);
		if (isOnShownWall)
			addTo(colleaguesFeedsList, feed, position);
	}

	/** Adds the feed first in the user's own feed. */
	public void addNotificationFeed(Feed feed) {
		addFeedToMaster(feed);
		addTo(myFeedsList, feed, 0);
	}

	/** A sent direct message: into the inbox at the position and out of the drafts. */
	public void addDirectMessage(DirectMessage message, int position) {
		addFeedToMaster(message);
		int index = indexOf(draftDirectMessagesList, message.id);
		if (index != -1)
			draftDirectMessagesList.remove(index);
		moveTo(directMessagesList, message, position);
	}

	public void addDirectMessagetoDraft(DirectMessage message, int position) {
		addFeedToMaster(message);
		moveTo(draftDirectMessagesList, message, position);
	}

	/** Puts the feed in place of the entries with its id in the direct message folders. */
	public void mergeDirectMessageList(Feed feed) {
		for (ArrayList<Feed> list : directMessageLists()) {
			int index = indexOf(list, feed.id);
			if (index != -1)
				list.set(index, feed);
		}
	}

	public void addWatchedFeed(Feed feed, int position) {
		addTo(myWatchedFeedsList, feed, position);
	}

	public void removeWatchedFeed(Feed feed) {
		removeFeedFromCollection(feed.id, myWatchedFeedsList);
	}

	/** Adds the feed to feeds, the list of its watch category, which is kept under that category. */
	public void addFilteredWatchedFeed(Feed feed, ArrayList<Feed> feeds, int position) {
		addTo(feeds, feed, position);
		filterWatchedFeedsList.put(feed.watchedSubCategory, feeds);
	}

	public void removeFilteredWatchedFeed(Feed feed) {
		for (ArrayList<Feed> feeds : filterWatchedFeedsList.values())
			removeFeedFromCollection(feed.id, feeds);
	}

	private static void edit(ArrayList<Feed> list, Feed feed, boolean isEdited, String message) {
		int index = indexOf(list, feed.id);
		if (index != -1) {
			list.get(index).feedMessage = message;
			list.get(index).isEdited = isEdited;
		}
	}

	/** Puts the edited text into every cached copy of the feed. */
	public void editFeed(Feed feed, boolean isEdited, String message) {
		Feed cached = getFeed(feed.id);
		if (cached != null) {
			cached.feedMessage = message;
			cached.isEdited = isEdited;
		}
		for (ArrayList<Feed> list : allLists())
			edit(list, feed, isEdited, message);
	}

	public void editWallFeed(Feed feed, boolean isEdited, String message) {
		edit(myWallFeedsList, feed, isEdited, message);
		edit(Engage.myWallFeeds, feed, isEdited, message);
	}

	/** Edits the feed in the cache and, when it is on the wall being viewed, on that wall. */
	public void editColleaguesFeed(Feed feed, boolean isEdited, boolean isOnShownWall, String message) {
		editFeed(feed, isEdited, message);
		if (isOnShownWall)
			edit(colleaguesFeedsList, feed, isEdited, message);
	}

	public void editDirectMessage(DirectMessage message, boolean isEdited, String text) {
		editFeed(message, isEdited, text);
	}

	/** Puts the edited message of an approval action into the cached copies of the message. */
	public void approvalMessageEdit(DirectMessage message, boolean isEdited, String text) {
		ArrayList<Feed> copies = new ArrayList<>();
		copies.add(getFeed(message.id));
		for (ArrayList<Feed> list : directMessageLists()) {
			int index = indexOf(list, message.id);
			if (index != -1)
				copies.add(list.get(index));
		}
		for (Feed copy : copies) {
			if (copy != null) {
				if (copy.feedAction != null)
					copy.feedAction.setMessage(text);
				copy.isEdited = isEdited;
			}
		}
	}

	public void removeFeedFromMaster(Feed feed) {
		if (feed != null && feed.id != null)
			masterFeedsList.remove(feed.id);
	}

	public void removeFeedFromCollection(String feedId, ArrayList<Feed> list) {
		int index = indexOf(list, feedId);
		if (index != -1)
			list.remove(index);
	}

	/** Removes the feed from the cache and from every list. */
	public void deleteFeed(String feedId) {
		if (feedId == null)
			return;
		masterFeedsList.remove(feedId);
		for (ArrayList<Feed> list : allLists())
			removeFeedFromCollection(feedId, list);
		for (ArrayList<Feed> feeds : filterWatchedFeedsList.values())
			removeFeedFromCollection(feedId, feeds);
		unreadFeedsList.remove(feedId);
		tempCommentFeed.remove(feedId);
	}

	/** Gives the user's feeds the user's current photo. */
	public void updateFeedImageUrl(EngageUser user) {
		if (user == null || user.id == null)
			return;
		for (Feed feed : masterFeedsList.values()) {
			if (user.id.equals(feed.fromUserId))
				feed.imgUrl = user.imageUrl;
		}
	}

	/** Gives the user's feeds the user's current name. */
	public void updateFeedTitle(EngageUser user) {
		if (user == null || user.id == null)
			return;
		for (Feed feed : masterFeedsList.values()) {
			if (user.id.equals(feed.fromUserId))
				feed.name = user.name;
		}
	}

	public void updateIsUnseenFlag(String feedId, boolean isUnseen) {
		Feed feed = getFeed(feedId);
		if (feed != null)
			feed.isUnseen = isUnseen;
	}

	/** Marks the feed as having a request about it under way. */
	public void updateIsUpdatingFlag(String feedId, boolean isUpdating) {
		Feed feed = getFeed(feedId);
		if (feed != null)
			feed.isUpdating = isUpdating;
	}

	public boolean isUpdating(String feedId) {
		Feed feed = getFeed(feedId);
		return feed != null && feed.isUpdating;
	}
}
