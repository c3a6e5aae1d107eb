package com.ms.engage.Cache;

import com.ms.engage.model.CoreValue;
import com.ms.engage.model.FeedActions;
import com.ms.engage.model.HashtagModel;
import com.ms.engage.model.QuizSurveyModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import ms.imfusion.collection.MModelVector;
import ms.imfusion.model.MModel;

import static com.ms.engage.utils.StringUtils.text;

/**
 * One entry of a feed stream: a post, status, poll, event, idea, quiz, recognition or message,
 * with its comments and reactions. feedType tells the stream it belongs to ("GRP" team, "WAL"
 * colleague wall, "FAV", "LST" direct message...), category and intCategory what kind of entry
 * it is. Dates are epoch strings as the server sends them.
 */
public class Feed extends MModel {

	/** How much of an entry or comment a list row shows. */
	public static class ViewProperty {
		public int maxLineCountToShow;
		public boolean showCommentView = true;

		public ViewProperty(int maxLineCountToShow) {
			this.maxLineCountToShow = maxLineCountToShow;
		}
	}

	// Identity and place
	public String feedId;
	public String feedType;
	public String category = "";
	public String subCategory = "";
	public int intCategory;
	public String convId;
	public String convName;
	public boolean convHasGuestUsers;
	public String prjFeedVisibility;
	public int teamTypeRequest;
	public boolean isSecret;
	public boolean isHighlighted;
	public boolean isInMultipleTeams;
	public LinkedHashMap<String, String> ccTeamDataMap = new LinkedHashMap<>();
	/** Teams a composed entry is posted to. */
	public ArrayList<String> projectIdList = new ArrayList<>();
	public int statusType;
	public String platform;

	// Author and recipients
	public String fromUserId;
	public String toUserId;
	public String imgUrl;
	public String title;
	public String remainingUserCount;
	public ArrayList<EngageUser> storyUsersList = new ArrayList<>();

	// Content
	public String feedMessage;
	/** The message as shown, in HTML. */
	public String fullFeedMessage = "";
	public String strippedDesc;
	public String msgContentType = "";
	public String feedRawTitle = "";
	public String feedHeaderTitle;
	public String feedHeaderMessage;
	public String companyNewsHeader;
	public String feedAdditionalInfoUrl;
	public String detailsURL;
	public String mLink;
	public String tileUrl;
	public String icon_url;
	public String iconProperties;
	public String colorCode;
	public String activityImgurl;
	public String featuredImageUrl;
	public String postCategories;
	public String postVoiceUrl;
	public boolean isPostVoiceEnabled;
	public boolean isPostContainsVideo;
	public boolean isHashTag;
	public ArrayList<HashtagModel> hashTags = new ArrayList<>();
	public String hashtagModelList;
	public ArrayList<Attachment> attachments = new ArrayList<>();
	public ArrayList<String> gifList = new ArrayList<>();
	public LinkedHashMap<String, String> extraPropertiesMap = new LinkedHashMap<>();
	public String feedMsgLocale;
	public String feedTranslatedText;
	public boolean showTranslatedText;
	public boolean isShowingTranslatedlText;
	public ViewProperty viewProperty = new ViewProperty(5);

	// Dates and state
	public String createdAt;
	public String updatedAt;
	public String expireOn;
	public String expireOption;
	public boolean isEndDateEnabled;
	public boolean isUnseen;
	public boolean isWatched;
	public String watchedSubCategory;
	public boolean isEdited;
	public boolean isPinned;
	public boolean isFeedArchived;
	public boolean isMention;
	public boolean isAutomationFeed;
	public boolean hasStories;
	public boolean isUpdating;
	/** State of the request that sends a composed entry; 3 marks a failed send. */
	public int feedRequestResponse;
	public FeedActions feedAction;

	// Comments, reactions and acknowledgement
	public MModelVector<Comment> comments = new MModelVector<>();
	public int commentCount;
	public boolean areCommentsEnabled = true;
	public int likeCount;
	public int superlikeCount;
	public int yayCount;
	public int wowCount;
	public int sadCount;
	public int hahaCount;
	public boolean isLiked;
	public boolean isWow;
	public boolean isSad;
	public int totalViewCount;
	public boolean isAcked;
	public boolean isAcknowledge;
	public boolean isAckRequired;
	public int ackCount;
	public String mustReadAckOption = "";

	// Announcements and posts
	public boolean isAnnouncement;
	public boolean isCompanyAnnouncement;
	public boolean isCompanyMustRead;
	public boolean isDepartmentMustRead;
	public boolean isAlertPost;

	// Polls
	public ArrayList<String> pollOptionsList = new ArrayList<>();
	/** Votes per option index. */
	public HashMap<Integer, Integer> pollOptionsValuesMap = new HashMap<>();
	public String yourVote;
	public String pollCloseTime;
	public boolean isPollClosed;
	public boolean pollCommentAllowed;
	public boolean pollMultiplVoteAllowed;
	public String pollNotifyVoteAllowed;
	public boolean hasCustomLabels;
	public String chartResultFormat = "";
	public String pollLable1;
	public String pollLable2;

	// Events
	public String feedEventID;
	public String feedEventTitle;
	public String feedEventLocation;
	public String feedEventStartDate;
	public String feedEventEndDate;
	public String feedEventRecStartDate;
	public String feedEventRecEndDate;
	public String feedEventLastRecEndDate;
	public String feedEventNextRecEndDate;
	public String feedEventRSVPValue;
	public String event_detail_hash;
	public String event_day_based_flag;
	public boolean isRecEvent;
	public boolean isPastEvent;

	// Ideas and milestones
	public String ideaTitle;
	public String ideaStatus;
	public String ideaCampId;
	public String ideaCampTitle;
	public String milestoneDueDate;
	public String milestoneStatus;

	// Quizzes and surveys
	public String quizID;
	public QuizSurveyModel quiz;
	public boolean isQuizEnabled;
	/** -1 not started, 0 started, 1 completed. */
	public int isQuizCompleted = -1;
	public boolean isquizMandatory;
	public boolean isAnonymousQuizSurvey;
	public int noOfQuestions;
	public int answeredCount;
	public String takenOn = "";
	public ArrayList<String> quizUserNameList = new ArrayList<>();
	public String hidden_player_count = "";
	public String quizSurveyFeaturedImage;
	public String quizSurveyIconProperties;

	// Recognition
	public ArrayList<CoreValue> recFeedCoreValues = new ArrayList<>();
	public String rewardPoints;
	public String gamificationPoints;
	public String remaining_audience_count;

	public Feed() {
	}

	public Feed(String id, String feedType, String name, String feedMessage, String convId, String convName,
				String fromUserId, String toUserId, String platform, String createdAt, String isRead, String category,
				String subCategory, String detailsURL, String mLink, String feedRawTitle, String imgUrl, boolean isEdited,
				String commentCount, String likeCount, String isLiked, String commentable, String yourVote,
				String isPinned, int statusType, String containsHtml) {
		this.id = this.feedId = id;
		this.feedType = feedType;
		this.name = name;
		this.feedMessage = feedMessage;
		// the text as shown: the server's tags (a mention's link) decoded, line breaks as <br>
		this.fullFeedMessage = feedMessage == null ? "" : com.ms.engage.utils.Utility.decodeTags(feedMessage).replace("\n", "<br>");
		this.convId = convId;
		this.convName = convName;
		this.fromUserId = fromUserId;
		this.toUserId = toUserId;
		this.platform = platform;
		this.createdAt = createdAt;
		this.isUnseen = "N".equalsIgnoreCase(isRead);
		this.category = category;
		this.subCategory = subCategory;
		this.detailsURL = detailsURL;
		this.mLink = mLink;
		this.feedRawTitle = feedRawTitle;
		this.imgUrl = imgUrl;
		this.isEdited = isEdited;
		this.commentCount = toInt(commentCount);
		this.likeCount = toInt(likeCount);
		this.isLiked = isTrue(isLiked);
		// Comments stay open unless the entry says otherwise.
		this.areCommentsEnabled = !"N".equalsIgnoreCase(commentable) && !"false".equalsIgnoreCase(commentable);
		this.yourVote = yourVote;
		this.isPinned = isTrue(isPinned);
		this.statusType = statusType;
		if (isTrue(containsHtml)) {
			this.msgContentType = "HTML";
		}
	}

	public Feed(String id, String feedType, String name, String feedMessage, String convId, String convName,
				String fromUserId, String toUserId, String platform, String createdAt, String isRead, String category,
				String subCategory, String detailsURL, String mLink, String feedRawTitle, String imgUrl, boolean isEdited,
				String commentCount, String likeCount, String isLiked, String commentable, String yourVote,
				String isPinned, int statusType, String containsHtml, String ideaTitle, String ideaCampId) {
		this(id, feedType, name, feedMessage, convId, convName, fromUserId, toUserId, platform, createdAt, isRead,
				category, subCategory, detailsURL, mLink, feedRawTitle, imgUrl, isEdited, commentCount, likeCount,
				isLiked, commentable, yourVote, isPinned, statusType, containsHtml);
		this.ideaTitle = ideaTitle;
		this.ideaCampId = ideaCampId;
	}

	/** A bare entry for the given id, to be filled by a later response. */
	public static Feed getIntance(String id) {
		Feed feed = new Feed();
		feed.id = feed.feedId = id;
		return feed;
	}

	/** The comment or thread reply with this id, or null. */
	public Comment getComment(String commentId) {
		Comment comment = comments.getElement(commentId);
		for (int i = 0; comment == null && i < comments.size(); i++) {
			comment = comments.get(i).childCommentList.getElement(commentId);
		}
		return comment;
	}

	/** Applies an edit of one of this entry's comments to the copy held in comments. */
	public void editFeedComment(Comment comment, boolean isEdited, String message) {
		Comment cached = getComment(comment.id);
		if (cached != null) {
			cached.message = message;
			cached.fullMessage = cached.getFullMessage(cached.fromUserId, cached.senderName, message);
			cached.isEdited = isEdited;
		}
	}

	/** Shows the comment preview only while the entry holds comments, e.g. after one was removed. */
	public void updateProperties() {
		viewProperty.showCommentView = !comments.isEmpty();
	}

	/**
	 * Takes the details of a newer copy of this entry. Local view state (translation, view
	 * properties, the send state) is kept, and lists are refilled in place.
	 */
	public void merge(Feed feed) {
		if (feed == this) {
			return;
		}
		this.name = feed.name;
		this.feedType = feed.feedType;
		this.category = feed.category;
		this.subCategory = feed.subCategory;
		this.intCategory = feed.intCategory;
		this.convId = feed.convId;
		this.convName = feed.convName;
		this.fromUserId = feed.fromUserId;
		this.toUserId = feed.toUserId;
		this.imgUrl = feed.imgUrl;
		this.platform = feed.platform;
		this.feedMessage = feed.feedMessage;
		this.fullFeedMessage = feed.fullFeedMessage;
		this.strippedDesc = feed.strippedDesc;
		this.msgContentType = feed.msgContentType;
		this.feedRawTitle = feed.feedRawTitle;
		this.title = feed.title;
		this.feedHeaderTitle = feed.feedHeaderTitle;
		this.feedHeaderMessage = feed.feedHeaderMessage;
		this.detailsURL = feed.detailsURL;
		this.mLink = feed.mLink;
		this.tileUrl = feed.tileUrl;
		this.icon_url = feed.icon_url;
		this.iconProperties = feed.iconProperties;
		this.postCategories = feed.postCategories;
		this.isHashTag = feed.isHashTag;
		this.createdAt = feed.createdAt;
		this.updatedAt = feed.updatedAt;
		this.isEdited = feed.isEdited;
		this.isPinned = feed.isPinned;
		this.isFeedArchived = feed.isFeedArchived;
		this.isUnseen = feed.isUnseen;
		this.areCommentsEnabled = feed.areCommentsEnabled;
		this.commentCount = feed.commentCount;
		this.likeCount = feed.likeCount;
		this.superlikeCount = feed.superlikeCount;
		this.yayCount = feed.yayCount;
		this.wowCount = feed.wowCount;
		this.sadCount = feed.sadCount;
		this.hahaCount = feed.hahaCount;
		this.isLiked = feed.isLiked;
		this.isAcked = feed.isAcked;
		this.isAcknowledge = feed.isAcknowledge;
		this.isAckRequired = feed.isAckRequired;
		this.ideaTitle = feed.ideaTitle;
		this.ideaCampId = feed.ideaCampId;
		this.yourVote = feed.yourVote;
		this.feedAction = feed.feedAction;
		refill(this.hashTags, feed.hashTags);
		refill(this.attachments, feed.attachments);
		refill(this.gifList, feed.gifList);
		this.isAutomationFeed = feed.isAutomationFeed;
		this.hasStories = feed.hasStories;
		this.remaining_audience_count = feed.remaining_audience_count;
		refill(this.storyUsersList, feed.storyUsersList);
		// new collections, not refilled ones: a poll row may be drawing the old ones on the main thread
		this.pollOptionsList = new ArrayList<>(feed.pollOptionsList);
		this.pollOptionsValuesMap = new HashMap<>(feed.pollOptionsValuesMap);
	}

	// ---- Reading the server's replies ----

	/** The row kinds (intCategory) of the server's category codes; an update has no code (-1). */
	private static final HashMap<String, Integer> CATEGORY_KINDS = new HashMap<>();

	static {
		Object[][] kinds = {{"RC", 0}, {"GF", 1}, {"PK", 2}, {"I", 3}, {"A", 4}, {"T", 5}, {"PL", 6}, {"P", 8},
				{"G", 9}, {"M", 10}, {"W", 11}, {"E", 12}, {"S", 13}, {"Q", 14}, {"C", 15}, {"TR", 16}, {"GM", 17},
				{"ZD", 18}, {"QZ", 19}, {"SU", 20}, {"GR", 21}};
		for (Object[] kind : kinds)
			CATEGORY_KINDS.put((String) kind[0], (Integer) kind[1]);
	}

	/**
	 * A feed entry of a reply, as the server holds it: id, feed_type, category, body (message for
	 * a poll, description for a post), from_user_id/from_user_name/from_user_photo, the team
	 * (group_id or project_id, group_name), created_at/updated_at (epoch seconds, kept here in
	 * milliseconds), comments_count and comments, reactions (liked_count, is_liked and the other
	 * reactions' counts), is_read, is_pinned, is_watched, attachments, gif_url, msg_locale, for an idea (category
	 * I) idea_title, for an event (E) start_date, end_date and location and, for a direct message (feed_type DM),
	 * users and dm_subject. A poll is told by its poll fields.
	 */
	public static Feed fromMap(HashMap<?, ?> map) {
		String id = text(map, "id");
		String feedType = text(map, "feed_type");
		String name = text(map, "from_user_name");
		String body = first(map, "body", "message", "description");
		String category = text(map, "category");
		String convId = first(map, "group_id", "project_id", "conversation_id");
		String convName = first(map, "group_name", "conversation_name");
		String fromUserId = text(map, "from_user_id");
		String isRead = map.get("is_read") != null ? (isTrue(text(map, "is_read")) ? "Y" : "N")
				: (fromUserId.equals(com.ms.engage.Engage.felixId) ? "Y" : "N");
		String title = map.get("title") != null ? text(map, "title") : name;
		String commentable = first(map, "allow_comment", "comments_enabled");
		Feed feed;
		if ("DM".equals(feedType)) {
			DirectMessage message = new DirectMessage(id, feedType, name, body, convId, convName, fromUserId, text(map, "to_user_id"),
					text(map, "platform"), time(map, "created_at"), isRead, category, text(map, "sub_category"),
					map.get("details_url") != null ? text(map, "details_url") : null, text(map, "link"), title, text(map, "from_user_photo"), isTrue(text(map, "is_edited")),
					text(map, "comments_count"), text(map, "liked_count"), text(map, "is_liked"), commentable, text(map, "your_vote"),
					text(map, "is_pinned"), joined(map, "user_names"), 0, text(map, "contains_html"));
			message.setUserIDList(joined(map, "users"));
			message.dmSubject = text(map, "dm_subject");
			message.isDraft = "D".equals(text(map, "dm_status"));
			feed = message;
		} else {
			feed = new Feed(id, feedType, name, body, convId, convName, fromUserId, text(map, "to_user_id"), text(map, "platform"),
					time(map, "created_at"), isRead, category, text(map, "sub_category"), map.get("details_url") != null ? text(map, "details_url") : null,
					text(map, "link"), title, text(map, "from_user_photo"), isTrue(text(map, "is_edited")),
					text(map, "comments_count"), text(map, "liked_count"), text(map, "is_liked"), commentable,
					text(map, "your_vote"), text(map, "is_pinned"), 0, text(map, "contains_html"));
			// a birthday, an anniversary or a recognition: the users it is about
			if (map.get("to_users") instanceof ArrayList) {
				AppMessage message = new AppMessage(feed);
				message.toUsers.addAll(usersOf((ArrayList<?>) map.get("to_users")));
				for (EngageUser user : message.toUsers)
					message.toUserNameList.add(user.name);
				feed = message;
			}
		}
		feed.title = title;
		feed.feedHeaderTitle = map.get("header_title") != null ? text(map, "header_title") : title;
		feed.feedHeaderMessage = com.ms.engage.utils.UiUtility.processFeedHeaderMessage(body);
		feed.updatedAt = map.get("updated_at") != null ? time(map, "updated_at") : feed.createdAt;
		feed.msgContentType = map.get("msg_content_type") != null ? text(map, "msg_content_type") : feed.msgContentType;
		feed.feedMsgLocale = text(map, "msg_locale");
		feed.showTranslatedText = offersTranslation(feed.feedMsgLocale);
		feed.tileUrl = map.get("tile_url") != null ? text(map, "tile_url") : null;
		feed.isWatched = isTrue(text(map, "is_watched"));
		feed.isMention = isTrue(text(map, "is_mentioned"));
		feed.isAckRequired = isTrue(text(map, "is_ack"));
		feed.isAcknowledge = isTrue(text(map, "is_acknowledged"));
		feed.superlikeCount = toInt(text(map, "superliked_count"));
		feed.hahaCount = toInt(text(map, "haha_count"));
		feed.yayCount = toInt(text(map, "yay_count"));
		feed.wowCount = toInt(text(map, "wow_count"));
		feed.sadCount = toInt(text(map, "sad_count"));
		feed.totalViewCount = toInt(text(map, "viewed_count"));
		if (CATEGORY_KINDS.containsKey(category))
			feed.intCategory = CATEGORY_KINDS.get(category);
		else if (map.get("close_poll_time") != null || map.get("poll_options") != null)
			feed.intCategory = 6;
		else
			feed.intCategory = -1;
		if (feed.intCategory == 6) {
			feed.pollCloseTime = text(map, "close_poll_time");
			feed.pollMultiplVoteAllowed = isTrue(text(map, "allow_multiple_vote"));
			feed.pollCommentAllowed = isTrue(text(map, "allow_comment"));
			feed.hasCustomLabels = isTrue(text(map, "is_custom_label"));
			feed.chartResultFormat = text(map, "result_format");
			// its choices: the custom labels it was made with, else Yes, No and Maybe after an empty
			// placeholder (as the composer builds them); poll_votes counts the votes per choice index
			String[] choices = feed.hasCustomLabels ? text(map, "custom_labels").split(",") : new String[]{"", "Yes", "No", "Maybe"};
			HashMap<?, ?> votes = map.get("poll_votes") instanceof HashMap ? (HashMap<?, ?>) map.get("poll_votes") : new HashMap<>();
			for (int i = 0; i < choices.length; i++) {
				feed.pollOptionsList.add(choices[i].trim());
				feed.pollOptionsValuesMap.put(i, toInt(text(votes, String.valueOf(i))));
			}
		}
		// an idea: its title; an event: when and where
		if (feed.intCategory == 3)
			feed.ideaTitle = text(map, "idea_title");
		if (feed.intCategory == 12) {
			feed.feedEventStartDate = time(map, "start_date");
			feed.feedEventEndDate = time(map, "end_date");
			feed.feedEventLocation = text(map, "location");
		}
		if (feed.intCategory == 19 || feed.intCategory == 20) {
			// a quiz or survey: its id, whether it is open, and the user's progress (-1 not begun, 0 begun, 1 done)
			feed.quizID = text(map, "quiz_id");
			feed.isQuizEnabled = isTrue(text(map, "is_quiz_enabled"));
			feed.isQuizCompleted = isTrue(text(map, "is_completed")) ? 1 : toInt(text(map, "answered_count")) > 0 ? 0 : -1;
			feed.answeredCount = toInt(text(map, "answered_count"));
			feed.isquizMandatory = isTrue(text(map, "is_mandatory"));
			feed.isAnonymousQuizSurvey = isTrue(text(map, "is_anonymous"));
		}
		// an entry the app posts itself (a birthday, a work anniversary) with the stories people shared for it
		feed.isAutomationFeed = isTrue(text(map, "is_automation_feed"));
		feed.hasStories = isTrue(text(map, "has_stories"));
		if (map.get("story_users") instanceof ArrayList)
			feed.storyUsersList.addAll(usersOf((ArrayList<?>) map.get("story_users")));
		feed.remaining_audience_count = map.get("remaining_audience_count") != null ? text(map, "remaining_audience_count") : null;
		if (map.get("gif_url") != null && !text(map, "gif_url").isEmpty())
			feed.gifList.add(text(map, "gif_url"));
		if (map.get("attachments") instanceof ArrayList) {
			for (Object item : (ArrayList<?>) map.get("attachments")) {
				if (item instanceof HashMap)
					feed.attachments.add(attachmentOf((HashMap<?, ?>) item, id, null));
			}
		}
		if (map.get("comments") instanceof ArrayList)
			feed.comments.addAll(commentsOf((ArrayList<?>) map.get("comments"), id, feed.isNewestCommentFirst()));
		feed.updateProperties();
		return feed;
	}

	/**
	 * Whether the entry lists its comments newest first: the comment order the user chose ("NTO"),
	 * or for a direct message the order of its replies.
	 */
	public boolean isNewestCommentFirst() {
		String order = this instanceof DirectMessage ? ConfigurationCache.dmRepliesOrder : com.ms.engage.Engage.commentsOrder;
		return "NTO".equalsIgnoreCase(order);
	}

	/**
	 * The comments of a reply (which lists them newest first) in the order the entry shows them,
	 * with each reply under the comment it answers.
	 */
	public static ArrayList<Comment> commentsOf(ArrayList<?> list, String feedId, boolean newestFirst) {
		ArrayList<Comment> comments = new ArrayList<>();
		ArrayList<Comment> replies = new ArrayList<>();
		for (Object item : list) {
			if (!(item instanceof HashMap))
				continue;
			Comment comment = commentOf((HashMap<?, ?>) item, feedId);
			ArrayList<Comment> into = comment.parentID.equals("-1") ? comments : replies;
			into.add(newestFirst ? into.size() : 0, comment);
		}
		for (Comment reply : replies) {
			for (Comment comment : comments) {
				if (comment.id.equals(reply.parentID))
					comment.childCommentList.add(reply);
			}
		}
		return comments;
	}

	/**
	 * A comment of a reply: id, body, from_user_id/from_user_name/from_user_photo, created_at,
	 * parent_id (a reply in a thread), is_liked/liked_count, attachments, gif_url and, for a poll
	 * vote, response.
	 */
	public static Comment commentOf(HashMap<?, ?> map, String feedId) {
		Comment comment = new Comment(text(map, "id"), text(map, "body"), text(map, "from_user_name"), text(map, "platform"),
				map.get("updated_at") != null ? time(map, "updated_at") : time(map, "created_at"), text(map, "from_user_id"));
		comment.createdAt = time(map, "created_at");
		comment.senderImgURL = map.get("from_user_photo") != null ? text(map, "from_user_photo") : null;
		comment.msgContentType = text(map, "msg_content_type");
		String parent = text(map, "parent_id");
		comment.parentID = parent.isEmpty() || parent.equals("0") ? "-1" : parent;
		comment.iLiked = isTrue(text(map, "is_liked"));
		comment.likeCount = toInt(text(map, "liked_count"));
		comment.isEdited = isTrue(text(map, "is_edited"));
		comment.commentType = toInt(text(map, "comment_type"));
		comment.optionID = map.get("response") != null ? text(map, "response") : null;
		if (!text(map, "gif_url").isEmpty())
			comment.gifList.add(text(map, "gif_url"));
		if (map.get("attachments") instanceof ArrayList) {
			for (Object item : (ArrayList<?>) map.get("attachments")) {
				if (item instanceof HashMap)
					comment.attachments.add(attachmentOf((HashMap<?, ?>) item, feedId, comment.id));
			}
		}
		comment.commentMsgLocale = text(map, "msg_locale");
		comment.showTranslatedText = offersTranslation(comment.commentMsgLocale);
		return comment;
	}

	/** The users of a reply's list ({id, full_name or name}): the cached colleague of each id, else the user as given. */
	private static ArrayList<EngageUser> usersOf(ArrayList<?> list) {
		ArrayList<EngageUser> users = new ArrayList<>();
		for (Object item : list) {
			if (!(item instanceof HashMap))
				continue;
			HashMap<?, ?> map = (HashMap<?, ?>) item;
			EngageUser user = MAColleaguesCache.getColleague(text(map, "id"));
			users.add(user != null ? user : new EngageUser(text(map, "id"), first(map, "full_name", "name")));
		}
		return users;
	}

	private static Attachment attachmentOf(HashMap<?, ?> map, String feedId, String commentId) {
		Attachment attachment = new Attachment(text(map, "id"), feedId, commentId, text(map, "name"), toInt(text(map, "size")),
				text(map, "url"), 0);
		attachment.contentType = text(map, "content_type");
		attachment.previewURL = map.get("preview_url") != null ? text(map, "preview_url") : null;
		attachment.mLink = map.get("link") != null ? text(map, "link") : null;
		return attachment;
	}

	/** Whether a text in this language (its msg_locale) offers a translation: one other than the user's. */
	static boolean offersTranslation(String locale) {
		return !locale.isEmpty() && !com.ms.engage.utils.SettingPreferencesUtility.INSTANCE
				.get(com.ms.engage.EngageApp.baseAppIntsance.get()).getString("user_locale", "en").startsWith(locale);
	}

	private static String first(HashMap<?, ?> map, String... keys) {
		for (String key : keys) {
			if (map.get(key) != null)
				return text(map, key);
		}
		return "";
	}

	/** A list of ids or names, or a comma separated text, as comma separated text. */
	private static String joined(HashMap<?, ?> map, String key) {
		Object value = map.get(key);
		if (value instanceof ArrayList) {
			StringBuilder out = new StringBuilder();
			for (Object item : (ArrayList<?>) value)
				out.append(out.length() > 0 ? "," : "").append(item);
			return out.toString();
		}
		return value == null ? "" : String.valueOf(value);
	}

	/** A time of the reply (epoch seconds, or milliseconds) in milliseconds. */
	private static String time(HashMap<?, ?> map, String key) {
		try {
			long value = (long) Double.parseDouble(text(map, key));
			return String.valueOf(value < 100000000000L ? value * 1000 : value);
		} catch (NumberFormatException e) {
			return String.valueOf(System.currentTimeMillis());
		}
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Feed && id != null && id.equals(((Feed) o).id);
	}

	@Override
	public int hashCode() {
		return id != null ? id.hashCode() : 0;
	}

	private static <T> void refill(ArrayList<T> target, ArrayList<T> source) {
		if (target != source) {
			target.clear();
			target.addAll(source);
		}
	}

	private static boolean isTrue(String value) {
		return "Y".equalsIgnoreCase(value) || "YES".equalsIgnoreCase(value) || "true".equalsIgnoreCase(value);
	}

	private static int toInt(String value) {
		try {
			return value == null || value.isEmpty() ? 0 : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
