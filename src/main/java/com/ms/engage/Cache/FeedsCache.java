package com.ms.engage.Cache;

import com.ms.engage.Engage;
import com.ms.engage.utils.Utility;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

import ms.imfusion.collection.MModelVector;
import ms.imfusion.comm.MTransaction;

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
		isAllPostParse = isAnnouncementPostParse = isPinnedPostParse = false;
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
		lists.add(postArchived);
		lists.add(projectPosts);
		lists.add(colleagueAwardFeedList);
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

	// ---- Reading the server's replies (hooked in HttpsResponseUtil.fillResponse) ----

	/**
	 * The feed list of a reply, data.FEED_LIST (the server's list of feeds): each entry becomes a
	 * Feed, one object with the copy cached already, and FEED_LIST (in the reply and in its data)
	 * then holds these Feeds, so every screen that casts it reads the same list.
	 */
	@SuppressWarnings("unchecked")
	public static ArrayList<Feed> readFeedList(HashMap<String, Object> response) {
		Object data = response.get("data");
		Object list = data instanceof HashMap ? ((HashMap<?, ?>) data).get("FEED_LIST") : response.get("FEED_LIST");
		ArrayList<Feed> feeds = new ArrayList<>();
		if (list instanceof ArrayList) {
			for (Object item : (ArrayList<?>) list) {
				if (item instanceof Feed)
					feeds.add((Feed) item);
				else if (item instanceof HashMap)
					feeds.add(cache(Feed.fromMap((HashMap<?, ?>) item), ((HashMap<?, ?>) item).get("comments") != null));
			}
		}
		response.put("FEED_LIST", feeds);
		if (data instanceof HashMap)
			((HashMap<String, Object>) data).put("FEED_LIST", feeds);
		return feeds;
	}

	/**
	 * The cached copy of the feed brought up to date with it (its comments too when the reply held
	 * them), or the feed itself, now cached, when there was none.
	 */
	public static Feed cache(Feed feed, boolean withComments) {
		Feed cached = masterFeedsList.get(feed.id);
		if (cached == null || cached.getClass() != feed.getClass()) {
			masterFeedsList.put(feed.id, feed);
			return feed;
		}
		cached.merge(feed);
		if (withComments) {
			cached.comments.clear();
			cached.comments.addAll(feed.comments);
			cached.updateProperties();
		}
		return cached;
	}

	/**
	 * Fills a list the feed screens show with the feeds of a reply: the first page replaces what it
	 * held (entries still being sent, or that failed to send, stay on top), a later page adds to it.
	 * Returns the list. A list a screen copies is filled as a copy that then takes its place, so the
	 * screen never copies it half filled.
	 */
	public static ArrayList<Feed> fill(ArrayList<Feed> list, ArrayList<Feed> feeds, boolean firstPage) {
		if (firstPage) {
			ArrayList<Feed> unsent = new ArrayList<>();
			for (Feed feed : list) {
				if (feed.feedRequestResponse == 1 || feed.feedRequestResponse == 3)
					unsent.add(feed);
			}
			list.clear();
			list.addAll(unsent);
		}
		for (Feed feed : feeds)
			addTo(list, feed, list.size());
		return list;
	}

	/** Reads a list reply of the feed requests into the list its screens show. */
	public static void readFeeds(MTransaction transaction) {
		ArrayList<Feed> feeds = readFeedList(transaction.mResponse.response);
		Object extra = transaction.extraInfo;
		switch (transaction.requestType) {
			case 6:
				// The general refresh, or (with a userId) a page of a colleague's wall
				if (extra instanceof HashMap && ((HashMap<?, ?>) extra).get("userId") != null) {
					HashMap<?, ?> page = (HashMap<?, ?>) extra;
					colleaguesFeedsList = fill(new ArrayList<>(colleaguesFeedsList), feeds, Integer.valueOf(0).equals(page.get("offset")));
				} else {
					fill(primaryFeedsList, feeds, true);
				}
				break;
			case 339:
				recommendedFeedsList = fill(new ArrayList<>(recommendedFeedsList), feeds, true);
				break;
			case 341:
				recommendedFeedsList = fill(new ArrayList<>(recommendedFeedsList), feeds, false);
				break;
			case 324:
				// company news, a page of it (offset 0: the first, in place of what the list held)
				String url = transaction instanceof com.ms.engage.model.Transaction ? ((com.ms.engage.model.Transaction) transaction).url : null;
				companyNewsFeedsList = fill(new ArrayList<>(companyNewsFeedsList), feeds, url == null || url.contains("offset=0&") || url.endsWith("offset=0"));
				break;
			case 56:
				// a page of a team's wall: extraInfo the team's id, or {projectId, feedType} for a tab other than the first
				HashMap<?, ?> tab = extra instanceof HashMap ? (HashMap<?, ?>) extra : new HashMap<>();
				Project team = MATeamsCache.getProject(String.valueOf(tab.isEmpty() ? extra : tab.get("projectId")));
				String page = transaction instanceof com.ms.engage.model.Transaction ? ((com.ms.engage.model.Transaction) transaction).url : null;
				if (team != null)
					team.setWallFeeds(String.valueOf(tab.get("feedType")), fill(new ArrayList<>(team.wallFeeds(String.valueOf(tab.get("feedType")))), feeds, page == null || page.contains("offset=0&")));
				break;
			default:
				break;
		}
	}

	/** The paged feed lists of the recognitions (480), greetings (500) and questions (74, 76, 80, 82) screens. */
	public static boolean isFeedPageRequest(int type) {
		switch (type) {
			case 480: case 500: case 74: case 76: case 80: case 82:
				return true;
			default:
				return false;
		}
	}

	/**
	 * A page of one of those lists (extraInfo its offset; the first page replaces the list). The
	 * reply's list (recognitions, greetings or feeds) is read as its FEED_LIST.
	 */
	@SuppressWarnings("unchecked")
	public static void readFeedPage(MTransaction transaction) {
		HashMap<String, Object> response = transaction.mResponse.response;
		Object data = response.get("data");
		if (data instanceof HashMap && ((HashMap<?, ?>) data).get("FEED_LIST") == null) {
			for (Object key : new ArrayList<>(((HashMap<?, ?>) data).keySet())) {
				if (String.valueOf(key).endsWith("_LIST"))
					((HashMap<String, Object>) data).put("FEED_LIST", ((HashMap<?, ?>) data).get(key));
			}
		}
		ArrayList<Feed> feeds = readFeedList(response);
		boolean firstPage = !(transaction.extraInfo instanceof Integer) || (Integer) transaction.extraInfo == 0;
		switch (transaction.requestType) {
			case 480:
				fill(recognitionFeedList, feeds, firstPage);
				Cache.recognitionFeedRequestResponse = true;
				break;
			case 500:
				allGreetring = fill(new ArrayList<>(allGreetring), feeds, firstPage);
				break;
			case 74:
				fill(allQuestions, feeds, firstPage);
				Cache.allQuestionsFeedRequestResponse = true;
				break;
			case 76:
				fill(answeredQuestions, feeds, firstPage);
				Cache.answeredQuestionsFeedRequestResponse = true;
				break;
			case 80:
				fill(unansweredQuestions, feeds, firstPage);
				Cache.unansweredQuestionsFeedRequestResponse = true;
				break;
			default:
				fill(pinnedQuestions, feeds, firstPage);
				Cache.pinnedQuestionsFeedRequestResponse = true;
				break;
		}
	}

	/**
	 * A reply that holds one feed (data.feed): the details of a feed (136, with its comments), or a
	 * feed just sent. The Feed is cached and put back under "feed". A feed that was sent takes the
	 * server's id in place of its local one (extraInfo "feedId", or the id itself), and is first in
	 * the feed.
	 */
	@SuppressWarnings("unchecked")
	public static Feed readFeed(MTransaction transaction) {
		HashMap<String, Object> response = transaction.mResponse.response;
		Object data = response.get("data");
		Object item = data instanceof HashMap ? ((HashMap<?, ?>) data).get("feed") : null;
		if (!(item instanceof HashMap))
			return null;
		HashMap<?, ?> map = (HashMap<?, ?>) item;
		Feed feed = Feed.fromMap(map);
		Object extra = transaction.extraInfo;
		Object localId = extra instanceof HashMap ? ((HashMap<?, ?>) extra).get("feedId") : extra;
		Feed local = localId instanceof String && !localId.equals(feed.id) ? masterFeedsList.get(localId) : null;
		if (local != null && local.getClass() == feed.getClass()) {
			masterFeedsList.remove(localId);
			local.id = local.feedId = feed.id;
			local.feedRequestResponse = 0;
			masterFeedsList.put(feed.id, local);
		}
		Feed cached = cache(feed, map.get("comments") != null);
		if (transaction.requestType != 136 && transaction.requestType != 216 && !"DM".equals(cached.feedType))
			addTo(recommendedFeedsList, cached, 0);
		response.put("feed", cached);
		((HashMap<String, Object>) data).put("feed", cached);
		return cached;
	}

	/**
	 * A page of a feed's comments (131): the comments, in the order the feed shows them, go into
	 * the request's extraInfo as "comments" (with "totalCommentCount"), and the cached feed gets
	 * those it lacks, on the side of its older comments.
	 */
	@SuppressWarnings("unchecked")
	public static void readComments(MTransaction transaction) {
		HashMap<String, Object> response = transaction.mResponse.response;
		Object data = response.get("data");
		Object list = data instanceof HashMap ? ((HashMap<?, ?>) data).get("comments") : null;
		if (!(transaction.extraInfo instanceof HashMap))
			return;
		HashMap<String, Object> extra = (HashMap<String, Object>) transaction.extraInfo;
		String feedId = (String) extra.get("feedId");
		Feed feed = getInstance().getFeed(feedId);
		if (feed == null)
			feed = tempCommentFeed.getElement(feedId);
		boolean newestFirst = feed != null ? feed.isNewestCommentFirst() : "NTO".equalsIgnoreCase(Engage.commentsOrder);
		ArrayList<Comment> comments = Feed.commentsOf(list instanceof ArrayList ? (ArrayList<?>) list : new ArrayList<>(), feedId,
				newestFirst);
		extra.put("comments", comments);
		if (data instanceof HashMap && ((HashMap<?, ?>) data).get("total_count") != null)
			extra.put("totalCommentCount", Integer.valueOf(String.valueOf(((HashMap<?, ?>) data).get("total_count"))));
		if (feed == null)
			return;
		int at = 0;
		for (Comment comment : comments) {
			if (feed.comments.getElement(comment.id) == null)
				feed.comments.add(newestFirst ? feed.comments.size() : at++, comment);
		}
		feed.updateProperties();
	}

	/**
	 * A page of a feed's stories (574, extraInfo the feed id; offset 0 the first page): the stories,
	 * comments on the feed, go into Cache.masterStory under the feed id, and extraInfo becomes
	 * whether the last page has come, as ShareStoriesActivity reads it.
	 */
	public static void readStories(MTransaction transaction) {
		Object data = transaction.mResponse.response.get("data");
		Object list = data instanceof HashMap ? ((HashMap<?, ?>) data).get("stories") : null;
		String feedId = String.valueOf(transaction.extraInfo);
		String url = transaction instanceof com.ms.engage.model.Transaction ? ((com.ms.engage.model.Transaction) transaction).url : "";
		ArrayList<Comment> stories = Cache.masterStory.get(feedId);
		if (stories == null || url.endsWith("offset=0")) {
			stories = new ArrayList<>();
			Cache.masterStory.put(feedId, stories);
		}
		for (Comment story : Feed.commentsOf(list instanceof ArrayList ? (ArrayList<?>) list : new ArrayList<>(), feedId, true))
			stories.add(story);
		transaction.extraInfo = !(data instanceof HashMap && "true".equals(String.valueOf(((HashMap<?, ?>) data).get("has_more"))));
	}

	/**
	 * A comment just sent (8, 323): the local comment (extraInfo "dummyComment") takes the server's
	 * id and time; a comment on an idea (8 on the idea's id) counts on the idea.
	 */
	public static void readComment(MTransaction transaction) {
		Object data = transaction.mResponse.response.get("data");
		Object item = data instanceof HashMap ? ((HashMap<?, ?>) data).get("comment") : null;
		Object local = transaction.extraInfo instanceof HashMap ? ((HashMap<?, ?>) transaction.extraInfo).get("dummyComment") : null;
		if (!(item instanceof HashMap) || !(local instanceof Comment))
			return;
		Comment sent = Feed.commentOf((HashMap<?, ?>) item, null);
		Comment comment = (Comment) local;
		comment.id = sent.id;
		comment.createdAt = sent.createdAt;
		comment.updatedAt = sent.updatedAt;
		com.ms.engage.model.Idea idea = transaction.requestType == 8 ? Cache.masterIdeaList.get(String.valueOf(((HashMap<?, ?>) transaction.extraInfo).get("feedId"))) : null;
		if (idea != null)
			idea.commentCount++;
	}

	/**
	 * The people who reacted to a feed or comment (122) or liked a file (348): data.liked_list, as the
	 * users they are, in Cache.likeList and under the reaction asked for (extraInfo "reaction") in
	 * Cache.allLikeList.
	 */
	public static void readReactionMembers(MTransaction transaction) {
		Object data = transaction.mResponse.response.get("data");
		Object list = data instanceof HashMap ? ((HashMap<?, ?>) data).get("liked_list") : null;
		Vector<EngageUser> people = new Vector<>();
		if (list instanceof ArrayList) {
			for (Object item : (ArrayList<?>) list) {
				if (item instanceof HashMap)
					people.add(MAColleaguesCache.readUser((HashMap<?, ?>) item));
			}
		}
		Cache.likeList = people;
		Object reaction = transaction.extraInfo instanceof HashMap ? ((HashMap<?, ?>) transaction.extraInfo).get("reaction") : null;
		if (reaction != null)
			Cache.allLikeList.put(String.valueOf(reaction), new ArrayList<>(people));
	}

	/**
	 * An alert post to pop up (617): its "post" as Cache.currentAlertPostDetails, the keys the pop-up
	 * reads (title, icon_properties, image_url, description, alert_title_color, red without one).
	 */
	public static void readAlertPost(MTransaction transaction) {
		Object post = transaction.mResponse.response.get("post");
		if (!(post instanceof HashMap))
			return;
		HashMap<?, ?> record = (HashMap<?, ?>) post;
		HashMap<String, String> details = new HashMap<>();
		details.put("title", record.get("title") != null ? "" + record.get("title") : "");
		details.put("icon_properties", record.get("icon_properties") != null ? "" + record.get("icon_properties") : "");
		details.put("image_url", record.get("featured_image_url") != null ? "" + record.get("featured_image_url") : "");
		details.put("description", record.get("description") != null ? "" + record.get("description") : "");
		details.put("alert_title_color", record.get("alert_bg_color") != null ? "" + record.get("alert_bg_color") : "#FF0000");
		Cache.currentAlertPostDetails = details;
	}

	/**
	 * The people who acknowledged a post (618) or have not yet (619): data.users into
	 * Cache.alertAcknowledgedList or alertNonAcknowledgedList (the first page, offset 0, in place of
	 * what they held); extraInfo becomes whether the page was empty.
	 */
	public static void readAcknowledgements(MTransaction transaction) {
		Object data = transaction.mResponse.response.get("data");
		Object list = data instanceof HashMap ? ((HashMap<?, ?>) data).get("users") : null;
		ArrayList<com.ms.engage.model.ShareUser> target = transaction.requestType == 618 ? Cache.alertAcknowledgedList
				: Cache.alertNonAcknowledgedList;
		String url = transaction instanceof com.ms.engage.model.Transaction ? ((com.ms.engage.model.Transaction) transaction).url : "";
		target = url == null || url.endsWith("offset=0") ? new ArrayList<>() : new ArrayList<>(target);
		ArrayList<com.ms.engage.model.ShareUser> page = new ArrayList<>();
		if (list instanceof ArrayList) {
			for (Object item : (ArrayList<?>) list) {
				if (!(item instanceof HashMap))
					continue;
				EngageUser user = MAColleaguesCache.readUser((HashMap<?, ?>) item);
				com.ms.engage.model.ShareUser person = new com.ms.engage.model.ShareUser();
				person.id = user.id;
				person.name = user.name;
				person.photo = user.imageUrl != null ? user.imageUrl : "";
				page.add(person);
			}
		}
		target.addAll(page);
		if (transaction.requestType == 618)
			Cache.alertAcknowledgedList = target;
		else
			Cache.alertNonAcknowledgedList = target;
		if (data instanceof HashMap && ((HashMap<?, ?>) data).get("users_count") != null)
			((HashMap<String, Object>) data).put("users_count", toInt(((HashMap<?, ?>) data).get("users_count")));
		if (transaction.requestType == 619 && data instanceof HashMap && ((HashMap<?, ?>) data).get("users_count") != null)
			Cache.nonAckCount = (Integer) ((HashMap<?, ?>) data).get("users_count");
		transaction.extraInfo = page.isEmpty();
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

	// ---- Direct messages ----

	public static boolean isDirectMessagesRequest(int type) {
		switch (type) {
			case 41: case 49: case 337: case 338: case 462: case 464: case 465: case 466: case 467:
				return true;
			default:
				return false;
		}
	}

	/**
	 * A direct messages reply into its folder: 41/49 the inbox (the sent messages; drafts go to the
	 * drafts folder), 337/338 pinned, 462/464 drafts, 465 unread, 466 waiting for my approval, 467
	 * archived. Each reply is the whole folder.
	 */
	public static void readDirectMessages(MTransaction transaction) {
		ArrayList<Feed> feeds = readFeedList(transaction.mResponse.response);
		ArrayList<Feed> sent = new ArrayList<>();
		ArrayList<Feed> drafts = new ArrayList<>();
		for (Feed feed : feeds)
			(feed instanceof DirectMessage && ((DirectMessage) feed).isDraft ? drafts : sent).add(feed);
		switch (transaction.requestType) {
			case 41:
			case 49:
				directMessagesList = fill(new ArrayList<>(directMessagesList), sent, true);
				directMessagesParsed = true;
				break;
			case 337:
			case 338:
				pinnedDirectMessagesList = fill(new ArrayList<>(pinnedDirectMessagesList), feeds, true);
				isPinnedDirectMessagesParsed = true;
				break;
			case 462:
			case 464:
				draftDirectMessagesList = fill(new ArrayList<>(draftDirectMessagesList), drafts, true);
				isDraftDirectMessagesParsed = true;
				break;
			case 465:
				unreadDirectMessagesList = fill(new ArrayList<>(unreadDirectMessagesList), sent, true);
				isUnreadDirectMessagesParsed = true;
				break;
			case 466:
				approvalsDirectMessagesList = fill(new ArrayList<>(approvalsDirectMessagesList), feeds, true);
				isActionItemDirectMessagesParsed = true;
				break;
			case 467:
				archivedDirectMessagesList = fill(new ArrayList<>(archivedDirectMessagesList), feeds, true);
				isArchiveDirectMessagesParsed = true;
				break;
			default:
				break;
		}
	}

	// ---- Posts ----

	/**
	 * A posts reply (request 486/487 all, 491/492 announcements, 493/494 must read, 489/490 pinned,
	 * 766/767 archived, 176/182 a team's, 540/541 drafts, 545/546 scheduled, 296 search): each record
	 * under "posts" becomes a Post, kept in Cache.masterPostList, and the reply holds the list again
	 * under "posts" as Posts and under "FEED_LIST" as the feeds the post tabs show. The first page
	 * (and a search) replaces the tab's list, a next page adds to it.
	 */
	public static boolean isPostsRequest(int type) {
		switch (type) {
			case 486: case 487: case 491: case 492: case 493: case 494: case 489: case 490: case 766: case 767:
			case 176: case 182: case 540: case 541: case 545: case 546: case 296:
				return true;
			default:
				return false;
		}
	}

	@SuppressWarnings("unchecked")
	public static void readPosts(MTransaction transaction) {
		HashMap<String, Object> data = (HashMap<String, Object>) transaction.mResponse.response.get("data");
		if (data == null)
			return;
		Object records = data.get("posts") != null ? data.get("posts") : data.get("FEED_LIST");
		ArrayList<Post> posts = new ArrayList<>();
		ArrayList<Feed> feeds = new ArrayList<>();
		if (records instanceof ArrayList) {
			for (Object record : (ArrayList<Object>) records) {
				if (!(record instanceof HashMap))
					continue;
				Post post = readPost((HashMap<String, Object>) record);
				posts.add(post);
				if (!post.isDraft && !post.isScheduled)
					feeds.add(postFeed(post));
			}
		}
		data.put("posts", posts);
		data.put("FEED_LIST", feeds);
		int type = transaction.requestType;
		switch (type) {
			case 486:
			case 487:
				postAll = fill(new ArrayList<>(postAll), feeds, type == 486);
				isAllPostParse = true;
				break;
			case 491:
			case 492:
				postAnnouncement = fill(new ArrayList<>(postAnnouncement), feeds, type == 491);
				isAnnouncementPostParse = true;
				break;
			case 493:
			case 494:
				fill(postMustRead, feeds, type == 493);
				break;
			case 489:
			case 490:
				postPinned = fill(new ArrayList<>(postPinned), feeds, type == 489);
				isPinnedPostParse = true;
				break;
			case 766:
			case 767:
				fill(postArchived, feeds, type == 766);
				break;
			case 176:
			case 182:
				projectPosts = fill(new ArrayList<>(projectPosts), feeds, type == 176);
				break;
			case 540:
			case 541:
				Cache.draftPost = fillPosts(new ArrayList<>(Cache.draftPost), posts, type == 540);
				Cache.isDraftPostParse = true;
				break;
			case 545:
			case 546:
				Cache.schedulePost = fillPosts(new ArrayList<>(Cache.schedulePost), posts, type == 545);
				Cache.isSchedulePostParse = true;
				break;
			case 296:
				Cache.searchPosts = fillPosts(new ArrayList<>(Cache.searchPosts), posts, true);
				break;
			default:
				break;
		}
	}

	/** Whether the reply of this request type is a page of wikis (183 recent, 184 pinned, 185 and 177 the other lists, 384 a team's wikis or a wiki's sub-wikis, 297 a search's). */
	public static boolean isWikisRequest(int type) {
		return type == 183 || type == 184 || type == 185 || type == 384 || type == 177 || type == 297;
	}

	/**
	 * Takes a page of "wikis" (posts of type 3) under the Post its list is kept as in
	 * Cache.masterPostList, the request's extra (a list id, a team or the parent wiki); the page at
	 * offset 0 replaces the list's wikis. A search's wikis (297) replace Cache.searchWikis. Replies
	 * are read one at a time, so two for one list do not fill it at once; each is read into a new list
	 * that takes the old one's place in one step, so a screen copying the list never sees it half read.
	 */
	@SuppressWarnings("unchecked")
	public static synchronized void readWikis(MTransaction transaction) {
		String listId = String.valueOf(transaction.extraInfo);
		Post list = Cache.masterPostList.get(listId);
		if (transaction.requestType == 297) {
			list = new Post(listId);
		} else if (list == null) {
			list = new Post(listId);
			list.uiParentId = "0";
			list.isExplored = true;
			list.type = 5;
			Cache.masterPostList.put(listId, list);
		}
		String url = transaction instanceof com.ms.engage.model.Transaction ? ((com.ms.engage.model.Transaction) transaction).url : "";
		ArrayList<Post> posts = url == null || url.contains("offset=0&") || url.endsWith("offset=0") ? new ArrayList<>() : new ArrayList<>(list.posts);
		Object records = transaction.mResponse.response.get("wikis");
		if (records instanceof ArrayList) {
			for (Object record : (ArrayList<Object>) records) {
				if (!(record instanceof HashMap))
					continue;
				timesInMillis((HashMap<String, Object>) record);
				Post wiki = new Post((HashMap<String, Object>) record, 3);
				wiki.children_count = toInt(((HashMap<String, Object>) record).get("children_count"));
				Post cached = Cache.masterPostList.get(wiki.id);
				if (cached != null && cached != wiki) {
					cached.merge(wiki);
					wiki = cached;
				}
				Cache.masterPostList.put(wiki.id, wiki);
				posts.remove(wiki);
				posts.add(wiki);
			}
		}
		list.posts = posts;
		if (transaction.requestType == 297)
			Cache.searchWikis = posts;
	}

	/** Post keeps its times as given; the screens read them as epoch milliseconds. */
	private static void timesInMillis(HashMap<String, Object> record) {
		for (String time : new String[]{"created_at", "updated_at"})
			if (record.get(time) != null)
				record.put(time, com.ms.engage.utils.StringUtils.millis(record, time));
	}

	/**
	 * One post record as a Post (the cached one, brought up to date): the keys the Post reads, and
	 * its pin, view, draft, schedule and archive state.
	 */
	public static Post readPost(HashMap<String, Object> record) {
		// a company post has no team: it comes with an empty conversation_id, which Post reads as a number
		if ("".equals(record.get("conversation_id")))
			record.remove("conversation_id");
		timesInMillis(record);
		Post post = new Post(record, 2);
		if (!record.containsKey("liked") && record.containsKey("is_liked"))
			post.isLiked = isTrue(record.get("is_liked"));
		if (record.get("like_count") == null && record.get("liked_count") != null)
			post.likeCount = toInt(record.get("liked_count"));
		if (!record.containsKey("is_post_acked") && record.containsKey("is_acknowledged"))
			post.isAcknowledge = isTrue(record.get("is_acknowledged"));
		if (record.get("created_by") == null && record.get("from_user_id") != null) {
			post.creatorID = String.valueOf(record.get("from_user_id"));
			post.creatorName = String.valueOf(record.get("from_user_name"));
		}
		post.isPinned = isTrue(record.get("is_pinned"));
		post.isArchived = isTrue(record.get("is_archived")) || "archived".equals(record.get("status"));
		post.isDraft = isTrue(record.get("is_draft")) || "draft".equalsIgnoreCase(String.valueOf(record.get("status")));
		post.isScheduled = isTrue(record.get("is_scheduled")) || "scheduled".equalsIgnoreCase(String.valueOf(record.get("status")));
		post.viewsCount = toInt(record.get("views_count"));
		post.isAlertPost = isTrue(record.get("is_alert_post"));
		if (record.get("team_name") != null)
			post.teamName = "" + record.get("team_name");
		if (post.postURL == null)
			post.postURL = "https://" + Utility.getDomainUrl(null) + "/posts/" + post.id;
		Post cached = Cache.masterPostList.get(post.id);
		if (cached != null && cached != post) {
			cached.merge(post);
			post = cached;
		}
		Cache.masterPostList.put(post.id, post);
		return post;
	}

	/** The feed a post tab shows for a post, as KUtility.postToFeed makes it. */
	public static Feed postFeed(Post post) {
		Feed feed = new Feed();
		feed.id = post.assocFeedID != null && !post.assocFeedID.isEmpty() ? post.assocFeedID : post.id;
		feed.feedId = post.id;
		feed.category = "P";
		feed.feedHeaderMessage = post.name;
		feed.companyNewsHeader = post.name;
		feed.title = post.name;
		feed.name = post.creatorName;
		feed.convName = post.teamName;
		feed.feedMessage = post.stripDesc != null && !post.stripDesc.isEmpty() ? post.stripDesc : post.description;
		feed.createdAt = post.createdAt;
		feed.updatedAt = post.updatedAt;
		feed.fromUserId = post.creatorID;
		feed.iconProperties = post.iconProperties;
		feed.tileUrl = post.featuredImageUrl;
		feed.areCommentsEnabled = post.canComment;
		feed.commentCount = post.commentCount;
		feed.totalViewCount = post.viewsCount;
		feed.isAlertPost = post.isAlertPost;
		feed.detailsURL = post.postURL;
		feed.ackCount = post.ackCount;
		feed.likeCount = post.likeCount;
		feed.isLiked = post.isLiked;
		feed.superlikeCount = post.superlikeCount;
		feed.sadCount = post.sadCount;
		feed.wowCount = post.wowCount;
		feed.yayCount = post.yayCount;
		feed.hahaCount = post.hahaCount;
		feed.isAckRequired = post.isAckRequired;
		feed.isAcknowledge = post.isAcknowledge;
		feed.isCompanyMustRead = post.isCompanyMustRead;
		feed.isDepartmentMustRead = post.isDepartmentMustRead;
		feed.isCompanyAnnouncement = post.isCompanyAnnouncement;
		feed.isAnnouncement = post.isAnnouncement;
		feed.isFeedArchived = post.isArchived;
		feed.isPinned = post.isPinned;
		feed.isPostVoiceEnabled = post.isVoiceEnabled;
		feed.postVoiceUrl = post.voiceUrl;
		feed.isInMultipleTeams = post.isInMultipleTeams;
		feed.statusType = 1;
		return feed;
	}

	private static ArrayList<Post> fillPosts(ArrayList<Post> list, ArrayList<Post> posts, boolean firstPage) {
		if (firstPage)
			list.clear();
		for (Post post : posts) {
			if (!list.contains(post))
				list.add(post);
		}
		return list;
	}

	private static boolean isTrue(Object value) {
		return value != null && ("true".equalsIgnoreCase("" + value) || "Y".equalsIgnoreCase("" + value));
	}

	private static int toInt(Object value) {
		try {
			return value == null ? 0 : (int) Double.parseDouble("" + value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
