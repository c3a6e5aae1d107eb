/*
 * Turns each screen action into one Transaction and queues it on TransactionQManager; no reply is
 * read here. A public method picks a path or URL, a request type number, a parameter array and an
 * extra object. It then calls get, post, put or delete, which prefix Constants.JSON_GET_URL and
 * use Cache.responseHandler, or calls send directly for an absolute URL, its own parameters or the
 * caller's handler. The extra rides with the transaction so the listener can tie the reply to the
 * item or page it was for; many extras are maps from map(). Each transaction takes
 * Utility.getCookie at queue time.
 */
package com.ms.engage.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.ms.engage.Cache.AdvancedDocument;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Comment;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.EngageNotification;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.PostPageBaseModel;
import com.ms.engage.Cache.MFile;
import com.ms.engage.Cache.AdvancedTask;
import com.ms.engage.Cache.EngageMMessage;
import com.ms.engage.Cache.Post;
import com.ms.engage.Cache.Reviewer;
import com.ms.engage.Cache.ToDoItem;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.communication.RequestEncoder;
import com.ms.engage.handler.TransactionQManager;
import com.ms.engage.model.AnswersModel;
import com.ms.engage.model.CompanyInfoModel;
import com.ms.engage.model.CustomStatusModel;
import com.ms.engage.model.DownloadTransaction;
import com.ms.engage.model.LearnModel;
import com.ms.engage.model.LibraryCategoryModel;
import com.ms.engage.model.LibraryItemModel;
import com.ms.engage.model.MediaGalleryItem;
import com.ms.engage.model.QuizSurveyModel;
import com.ms.engage.model.ReviewsModel;
import com.ms.engage.model.Transaction;
import com.ms.engage.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import ms.imfusion.comm.ICacheModifiedListener;
import ms.imfusion.comm.IHttpTransactionListener;
import ms.imfusion.model.MConversation;
import ms.imfusion.model.MModel;

/**
 * Builds the app's server requests and queues them. Each method sends one request: its type
 * (the case of JsonEncoder/RequestEncoder that encodes the body and the one the screens match in
 * cacheModified), URL, HTTP method and parameters. GET requests carry only the session id.
 */
public class RequestUtility {

	/**
	 * Sent as the first parameter of the login, password change, set password, upgrade and device
	 * token requests.
	 */
	private static final String API_KEY = "YOUR_API_KEY";
	/**
	 * Names the platform in the login, upgrade and device token parameters.
	 */
	private static final String CLIENT_ID = "android";

	// format 1: the body comes from JsonEncoder, 0: from RequestEncoder (legacy XML).
	private static void send(String method, String url, int type, String[] params, ICacheModifiedListener listener,
							 Object extra, IHttpTransactionListener handler, int format) {
		// The cookie is read when the request is queued, and the listener and handler passed here
		// are the ones the transaction carries to its reply.
		Transaction transaction = new Transaction(1, method, url, Utility.getCookie(), type, params, handler, listener, extra, format);
		TransactionQManager.getInstance().addRoRToQueue(transaction);
	}

	private static void send(String method, String url, int type, String[] params, ICacheModifiedListener listener,
							 Object extra, IHttpTransactionListener handler) {
		// Format 1 (JsonEncoder) is the default; only sendXml passes 0.
		send(method, url, type, params, listener, extra, handler, 1);
	}

	private static void send(String method, String path, int type, String[] params, ICacheModifiedListener listener, Object extra) {
		// Path-based requests are relative to Constants.JSON_GET_URL and replies go to
		// Cache.responseHandler; methods that need another base URL or handler call the longer
		// overloads.
		send(method, Constants.JSON_GET_URL + path, type, params, listener, extra, Cache.responseHandler);
	}

	private static void get(String path, int type, ICacheModifiedListener listener, Object extra) {
		// The parameter array is only the session id, so everything a GET needs must already be in
		// the query string the caller built.
		send("GET", path, type, session(), listener, extra);
	}

	private static void post(String path, int type, String[] params, ICacheModifiedListener listener, Object extra) {
		// POST and PUT pass the caller's array, which JsonEncoder encodes into the body for the
		// given type; its order must match that type's case.
		send("POST", path, type, params, listener, extra);
	}

	private static void put(String path, int type, String[] params, ICacheModifiedListener listener, Object extra) {
		send("PUT", path, type, params, listener, extra);
	}

	private static void delete(String path, int type, ICacheModifiedListener listener, Object extra) {
		// Like GET, a DELETE carries only the session id; methods that need other parameters with
		// DELETE call send directly.
		send("DELETE", path, type, session(), listener, extra);
	}

	// Legacy XML requests (RequestEncoder) go to the single XML endpoint.
	private static void sendXml(int type, String[] params, ICacheModifiedListener listener, Object extra, IHttpTransactionListener handler) {
		// Every XML request is a POST to Engage.completeUrl with format 0; only the type and
		// parameters vary.
		send("POST", Engage.completeUrl, type, params, listener, extra, handler, 0);
	}

	private static String[] session() {
		// A new one-element array is made on each call, holding Engage.sessionId as it is at that
		// moment.
		return new String[]{Engage.sessionId};
	}

	// URL path of a team by its type: 1 project, 2 group, 3 department, 4 conversation.
	private static String teamPath(int teamType) {
		// Any type other than 2, 3 or 4 falls to "projects/". Callers derive other forms from the
		// result: replace("s/", "") turns "groups/" into "group", and replace("/", ".json") turns
		// it into "groups.json".
		switch (teamType) {
			case 2:
				return "groups/";
			case 3:
				return "departments/";
			case 4:
				return "conversations/";
			default:
				return "projects/";
		}
	}

	/**
	 * Builds a map from alternating keys and values, e.g. map("page", 2, "text", "hr") gives
	 * {page=2, text=hr}. A key that is not a String throws ClassCastException, a repeated key
	 * keeps its last value, and null values are stored.
	 */
	private static HashMap<String, Object> map(Object... keysAndValues) {
		HashMap<String, Object> map = new HashMap<>();
		// The i + 1 < length bound drops a trailing key that has no value.
		for (int i = 0; i + 1 < keysAndValues.length; i += 2)
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		return map;
	}

	// ---- Feed likes and comments ----

	public static void sendLikeFeedRequest(Feed feed, ICacheModifiedListener listener, String reactionType) {
		// Type 347 is shared by the likes of feeds, files, posts and library items; the second
		// parameter ("Feed", "Document", "Post", "LibraryItem") names the kind. The reaction goes
		// into the query as given.
		post("feeds/" + feed.id + "/like.json?reaction_type=" + reactionType, 347, new String[]{feed.id, "Feed"}, listener, feed);
	}

	// 129: a vote on a poll, {message, the choices' indexes comma separated, session, feed id}.
	public static void sendPollVoteRequest(Feed feed, String options, String message, ICacheModifiedListener listener) {
		// The feed object itself is the extra, so the reply can update that feed.
		post("feeds/" + feed.id + "/comment.json", 129, new String[]{message, options, Engage.sessionId, feed.id}, listener, feed);
	}

	public static void sendUndoLikeFeedRequest(Feed feed, ICacheModifiedListener listener, String reactionType) {
		// The undo goes through send rather than delete(), so the {id, kind} parameters of the
		// like replace the session-only array; it keeps the like's type 347.
		send("DELETE", "feeds/" + feed.id + "/like.json?reaction_type=" + reactionType, 347, new String[]{feed.id, "Feed"}, listener, feed);
	}

	public static void sendReactionCommentRequest(Comment comment, ICacheModifiedListener listener, String reactionType) {
		// Comment reactions use type 123, the same type as the plain comment like of
		// sendLikeCommentRequest.
		post(Constants.JSON_COMMENT_URL + comment.id + Constants.JSON_LIKE_URL + "?reaction_type=" + reactionType, 123, session(), listener, comment);
	}

	public static void sendUndoReactionCommentRequest(Comment comment, ICacheModifiedListener listener, String reactionType) {
		// The DELETE carries the same session-only parameters as the POST above; only the method
		// differs.
		send("DELETE", Constants.JSON_COMMENT_URL + comment.id + Constants.JSON_LIKE_URL + "?reaction_type=" + reactionType, 123, session(), listener, comment);
	}

	/**
	 * The caller chooses the type; the feed id is wrapped in a map under "feedId". Pages hold 20
	 * comments.
	 */
	public static void sendOlderCommentsRequest(ICacheModifiedListener listener, String feedId, int type, int page) {
		get("feeds/" + feedId + "/comments.json?page=" + page + "&limit=20", type, listener, map("feedId", feedId));
	}

	/**
	 * The entry id is stored under the same "feedId" key as feed comments, so one reply path can
	 * read either.
	 */
	public static void sendOlderTrackerEntryCommentsRequest(ICacheModifiedListener listener, String entryId, int type, int page) {
		get("v2/trackers/entries/" + entryId + "/comments.json?page=" + page + "&limit=20", type, listener, map("feedId", entryId));
	}

	// 667 removes the comment; the screens read the Comment back from extraInfo.
	public static void sendDeleteCommentRequest(Comment comment, ICacheModifiedListener listener, String feedId) {
		// The delete is sent through send so that it carries {comment id, "Comment", ""} instead
		// of the session id.
		send("DELETE", "feeds/" + feedId + "/comments/" + comment.id + ".json", 667, new String[]{comment.id, "Comment", ""}, listener, comment);
	}

	// 8: {attachments, body, comment_type, gif_url, msg_content_type}; the local comment rides along
	// so a failure can remove it ("dummyComment").
	public static void sendFeedCommentRequest(String attachments, String message, String feedId, Comment comment,
											  ICacheModifiedListener listener, String msgContentType, int reviewStatus) {
		// A reviewStatus of -1 means no comment type and is sent as an empty string; any other
		// value is sent as its number, e.g. 2 becomes "2".
		String commentType = reviewStatus == -1 ? "" : String.valueOf(reviewStatus);
		// The gif_url slot is always sent empty here.
		post("feeds/" + feedId + "/comment.json", 8, new String[]{attachments, message, commentType, "", msgContentType},
				listener, map("dummyComment", comment, "feedId", feedId));
	}

	// ---- Company pages ----

	// 327 a page, 328 a team's pages, 330 the root; handleUI reads "parent" from extraInfo.
	public static void sendCompanyInfoRequest(String pageId, String projectId, ICacheModifiedListener listener,
											  CompanyInfoModel parent, boolean isTemp, boolean isSubItem) {
		// The type and path are chosen together: a non-empty projectId wins, otherwise a pageId of
		// "-1" means the root list, and anything else lists that page's subpages.
		int type;
		String path;
		// For example, projectId "12" with pageId "5" gives 328 and
		// "projects/12/pages.json?parent_id=5", even when pageId is "-1". A null or empty
		// projectId with pageId "-1" gives 330 and "pages.json".
		if (projectId != null && !projectId.isEmpty()) {
			type = 328;
			path = "projects/" + projectId + "/pages.json?parent_id=" + pageId;
		} else if ("-1".equals(pageId)) {
			type = 330;
			path = "pages.json";
		} else {
			type = 327;
			path = "pages/" + pageId + "/subpages.json";
		}
		get(path, type, listener, map("parent", parent, "isTemp", isTemp, "isSubItem", isSubItem));
	}

	// 666: extraInfo carries "page" and "text" for handleUI.
	public static void searchCompanyPages(ICacheModifiedListener listener, int page, String query) {
		get("pages/search.json?page=" + page + "&limit=50&query=" + Uri.encode(query), 666, listener,
				map("page", page, "text", query));
	}

	// ---- Documents ----

	// 381: the document's actions and role; extraInfo is the document id.
	public static void getDocumentRelatedActionsRequest(ICacheModifiedListener listener, Context context, String docId, boolean isFolder) {
		get((isFolder ? "folders/" : "files/") + docId + "/actions.json", 381, listener, docId);
	}

	// extraInfo is the document itself: the screens open it when the reply comes.
	public static void getDocumentRelatedActionsRequest(ICacheModifiedListener listener, Context context, AdvancedDocument doc) {
		get((doc.isFolder ? "folders/" : "files/") + doc.id + "/actions.json", 381, listener, doc);
	}

	/**
	 * The extra "0" is the root's folder id, the same kind of value sendFolderDocRequest passes,
	 * so replies for the root and for folders carry comparable extras.
	 */
	public static void sendRootDocRequest(ICacheModifiedListener listener, Context context) {
		get("folders/0.json?folders=true&files=true", 277, listener, "0");
	}

	// 278: a folder's files and folders, 50 a page; extraInfo is the folder id.
	public static void sendFolderDocRequest(String docId, ICacheModifiedListener listener, Context context, int page) {
		get("folders/" + docId + ".json?page=" + page + "&limit=50&folders=true&files=true", 278, listener, docId);
	}

	// 382: the RECENT, SHARED and PINNED lists of files of newer servers.
	public static void sendNewDocsDetails(ICacheModifiedListener listener, String docId, Context context, int page) {
		get("files/" + docId.toLowerCase() + ".json?page=" + page + "&limit=50", 382, listener, docId);
	}

	// 371 renames a file, 376 a folder: {name}; extraInfo is the document id.
	public static void sendRenameDocumentRequest(ICacheModifiedListener listener, String docId, String name, boolean isFolder) {
		// Only the type tells a file rename from a folder rename in the reply; the parameter is
		// just the new name.
		put((isFolder ? "folders/" : "files/") + docId + ".json", isFolder ? 376 : 371, new String[]{name}, listener, docId);
	}

	public static void sendDeleteFolderFileRequest(ICacheModifiedListener listener, String id, boolean isFolder) {
		// Files and folders share type 368; the path prefix and the id in the extra tell them
		// apart.
		delete((isFolder ? "folders/" : "files/") + id + ".json", 368, listener, id);
	}

	public static void sendLikeFileRequest(MFile file, ICacheModifiedListener listener) {
		// Type 347 with kind "Document"; unlike the feed like, the extra is just the file id.
		post("files/" + file.id + "/like.json", 347, new String[]{file.id, "Document"}, listener, file.id);
	}

	// 124: one document's details.
	public static void sendDocDetailsRequest(String docId, String withDetails, ICacheModifiedListener listener) {
		get("files/" + docId + ".json?details=" + withDetails, 124, listener, docId);
	}

	/**
	 * Type 86, with the same details flag as the plain document details request.
	 */
	public static void sendDocMetaDataDetailsRequest(String docId, String withDetails, ICacheModifiedListener listener) {
		get("files/" + docId + "/metadata.json?details=" + withDetails, 86, listener, docId);
	}

	public static void sendMoveFileRequest(ICacheModifiedListener listener, ArrayList<String> ids, String destination, String source) {
		// The ids are joined by Utility.encodeData into one parameter; the extra is the source
		// folder id.
		put("files/move.json", 369, new String[]{Utility.encodeData(ids), destination}, listener, source);
	}

	public static void sendMoveFolderRequest(ICacheModifiedListener listener, ArrayList<String> ids, String destination, String source) {
		// Folders move with type 373 and the same parameters as files.
		put("folders/move.json", 373, new String[]{Utility.encodeData(ids), destination}, listener, source);
	}

	// 420: extraInfo holds the "documentID" the pinned list drops when it is unpinned.
	public static void sendPinDocumentRequest(ICacheModifiedListener listener, AdvancedDocument doc, Context context, String folderId) {
		// A map with plain string values, holding both the document id and the folder it is listed
		// in.
		HashMap<String, String> extra = new HashMap<>();
		extra.put("documentID", doc.id);
		extra.put("folderID", folderId);
		// The current state picks the path: a pinned document is sent to unpin.json, an unpinned
		// one to pin.json, and both use type 420 with session-only parameters.
		put((doc.isFolder ? "folders/" : "files/") + doc.id + (doc.isPinned ? "/unpin.json" : "/pin.json"), 420, session(), listener, extra);
	}

	/**
	 * Type 370 with the document id as the extra; the server's default page size applies.
	 */
	public static void getDocumentComments(ICacheModifiedListener listener, String docId, Context context, int page) {
		get("files/" + docId + "/comments.json?page=" + page, 370, listener, docId);
	}

	// 33: {attachments, body, parent_id, gif_url}.
	public static void sendDocumentComment(ICacheModifiedListener listener, String docId, String message, String attachments,
										   String parentId, Comment comment, Comment parentComment, Context context) {
		// A null attachments value is sent as "[]" and a null parentId as "", so the encoder never
		// sees null in these slots. The gif_url slot is empty.
		post("files/" + docId + "/comments.json", 33, new String[]{attachments != null ? attachments : "[]", message,
				parentId != null ? parentId : "", ""}, listener, map("dummyComment", comment, "parentComment", parentComment));
	}

	public static void createDocumentPublicLinkRequest(ICacheModifiedListener listener, Context context, String docId, boolean isFolder) {
		// Creating a link is a POST with type 446; reading an existing one is a GET with type 447
		// (getDocumentPublicLinkRequest).
		post((isFolder ? "folders/" : "files/") + docId + "/public_link.json", 446, session(), listener, docId);
	}

	// 379: who opened a file or media item and when; extraInfo the item id.
	public static void getAccessHistory(ICacheModifiedListener listener, String id, boolean isMedia) {
		get((isMedia ? "media/" : "files/") + id + "/access_history.json", 379, listener, id);
	}

	/**
	 * Type 378 for both files and folders; the extra is the document id.
	 */
	public static void getDocumentAccessRoles(ICacheModifiedListener listener, String docId, Context context, boolean isFolder) {
		get((isFolder ? "folders/" : "files/") + docId + "/access_roles.json", 378, listener, docId);
	}

	// ---- Teams ----

	public static void sendTeamMembersRequest(ICacheModifiedListener listener, String limit, String offset, Project project,
											  int type, Object extra) {
		get(teamPath(project.teamType) + project.id + "/members.json?limit=" + limit + "&offset=" + offset, type, listener,
				map("project", project, "offset", offset, "actionType", extra));
	}

	// 24 my teams (518 on servers from 13.1).
	public static void sendGroupsRequest(ICacheModifiedListener listener, Context context, String teamType, boolean isNewServer) {
		get((isNewServer ? "v2/teams/my_teams.json" : "teams/my_teams.json") + (teamType.isEmpty() ? "" : "?type=" + teamTypeNumber(teamType)),
				isNewServer ? 518 : 24, listener, teamType);
	}

	/**
	 * The older endpoint with type 428; the v2 endpoint below uses 519. Both send the team type
	 * through teamTypeNumber.
	 */
	public static void sendAllGroupsRequest(ICacheModifiedListener listener, Context context, String teamType) {
		get("teams/all_teams.json?type=" + teamTypeNumber(teamType), 428, listener, teamType);
	}

	/**
	 * Same as the older all-teams request, on the v2 path with type 519.
	 */
	public static void sendAllGroupsRequestNew(ICacheModifiedListener listener, Context context, String teamType) {
		get("v2/teams/all_teams.json?type=" + teamTypeNumber(teamType), 519, listener, teamType);
	}

	// The team_type the server lists by: 1 projects, 2 groups, 3 departments ("depts").
	private static String teamTypeNumber(String teamType) {
		// Maps a list name to the number the server expects. For example, "depts" and
		// "departments" both give "3", while an unknown value such as "4" is passed through
		// unchanged.
		switch (teamType) {
			case "projects":
				return "1";
			case "groups":
				return "2";
			case "depts":
			case "departments":
				return "3";
			default:
				return teamType;
		}
	}

	// 291: extraInfo carries "strToBeSearch" for the screens.
	public static void sendSearchProjectRequest(int teamType, String query, ICacheModifiedListener listener, Context context,
												boolean forShare) {
		get("teams/search.json?type=" + teamType + "&query=" + Uri.encode(query), 291, listener,
				map("strToBeSearch", query, "forShare", forShare));
	}

	// 126: extraInfo carries the "project" joined.
	public static void sendTeamJoinRequest(ICacheModifiedListener listener, Project project, int type) {
		// The caller supplies the type, and the project goes back in a map under "project".
		post(teamPath(project.teamType) + project.id + "/join.json", type, session(), listener, map("project", project));
	}

	// ---- Chat ----

	public static void sendOCGetConversationsRequest(ICacheModifiedListener listener, int offset, Context context, String lastId,
													 IHttpTransactionListener handler) {
		// This goes through the caller's handler instead of Cache.responseHandler. The offset,
		// boxed as an Integer, is the extra.
		send("GET", Constants.JSON_GET_URL + "conversations.json?offset=" + offset + "&last_id=" + lastId, 263, session(),
				listener, offset, handler);
	}

	// 258: a page of the thread's messages, newest first, from offset (the messages already shown); extraInfo the conversation.
	public static void sendGetConversationMessagesRequest(ICacheModifiedListener listener, MConversation conversation, int offset,
														  int limit) {
		get("conversations/" + conversation.id + "/messages.json?limit=" + limit + "&offset=" + offset, 258, listener, conversation);
	}

	/**
	 * The flag is sent as "true" or "false" in place of the session id.
	 */
	public static void sendOCGetUnreadConversationsRequest(ICacheModifiedListener listener, int offset, Context context, String lastId,
														   boolean fromNotifications, IHttpTransactionListener handler) {
		// requestParam[0] carries the from-notification flag, extraInfo the offset.
		send("GET", Constants.JSON_GET_URL + "conversations/unread.json?offset=" + offset + "&last_id=" + lastId, 275,
				new String[]{String.valueOf(fromNotifications)}, listener, offset, handler);
	}

	public static void sendOCColleaguesRequest(ICacheModifiedListener listener, Context context, IHttpTransactionListener handler) {
		// Same type 14 as sendColleaguesRequest, but with all=true, no extra, and the caller's
		// handler.
		send("GET", Constants.JSON_GET_URL + "colleagues.json?all=true", 14, session(), listener, null, handler);
	}

	// 261: {add_member_ids, member_email_ids, invite_msg, msg_attachment_id, name, conv_image_url, ack_type}.
	public static void startOCNewConversationRequest(ICacheModifiedListener listener, Context context, String userIds, String emails,
													 String inviteMsg, String attachmentId, int convType, String name, String imageUrl,
													 String ackType, IHttpTransactionListener handler) {
		// The conversation type is the extra only; it is not sent as a parameter.
		send("POST", Constants.JSON_GET_URL + "conversations.json", 261,
				new String[]{userIds, emails, inviteMsg, attachmentId, name, imageUrl, ackType}, listener, convType, handler);
	}

	// 51: the XML colleague presence request.
	public static void sendColleaguesPresenceRequest(ICacheModifiedListener listener, IHttpTransactionListener handler) {
		// The only caller of sendXml: an XML POST to Engage.completeUrl with the session id and
		// the caller's handler.
		sendXml(51, session(), listener, null, handler);
	}

	/**
	 * Type 14 with Cache.responseHandler and no extra.
	 */
	public static void sendColleaguesRequest(ICacheModifiedListener listener, Context context) {
		get("colleagues.json", 14, listener, null);
	}

	/**
	 * The query is Uri.encode'd, so spaces or '&' cannot break the query string. projectId must be
	 * non-null because isEmpty is called on it. The extra keeps the query as "searchString" and
	 * allUsers as "fromTo".
	 */
	public static void sendSearchColleagueRequest(String query, ICacheModifiedListener listener, Context context, boolean allUsers,
												  String projectId) {
		get("colleagues/search.json?query=" + Uri.encode(query) + (allUsers ? "&all=true" : "")
				+ (projectId.isEmpty() ? "" : "&project_id=" + projectId), 290, listener, map("searchString", query, "fromTo", allUsers));
	}

	// ---- Tasks ----

	public static void sendAdvancedTaskRequest(ICacheModifiedListener listener, int type, String bucket, int page, int limit) {
		get("tasks.json?bucket=" + bucket + "&page=" + page + "&limit=" + limit, type, listener, bucket);
	}

	/**
	 * Same query as sendAdvancedTaskRequest, scoped under the project; the bucket is still the
	 * extra.
	 */
	public static void sendAdvancedProjectTaskRequest(ICacheModifiedListener listener, int type, String bucket, int page,
													  String projectId, int limit) {
		get("projects/" + projectId + "/tasks.json?bucket=" + bucket + "&page=" + page + "&limit=" + limit, type, listener, bucket);
	}

	/**
	 * Type 107, with the task id as the extra.
	 */
	public static void getAdvancedTaskRequest(String taskId, ICacheModifiedListener listener) {
		get("tasks/" + taskId + ".json", 107, listener, taskId);
	}

	// ---- Hashtags ----

	public static void getHashTagCategories(ICacheModifiedListener listener, String categoryId, int offset) {
		get("hashtags.json?category=" + categoryId + "&offset=" + offset, 614, listener, null);
	}

	// ---- Learning ----

	// 600 the full course, 624 the lite refresh.
	public static void getCourseDetail(ICacheModifiedListener listener, String courseId, boolean isLite) {
		get("learns/courses/" + courseId + ".json" + (isLite ? "?lite=true" : ""), isLite ? 624 : 600, listener, courseId);
	}

	// 607 ongoing (status 0), 608 completed (status 1).
	public static void getCourseMembers(ICacheModifiedListener listener, String courseId, int status, int page) {
		get("learns/courses/" + courseId + "/members.json?status=" + (status == 1 ? "completed" : "ongoing") + "&page=" + page,
				status == 1 ? 608 : 607, listener, null);
	}

	/**
	 * Type 593 with no extra; the reply carries all the data needed.
	 */
	public static void getMyLearning(ICacheModifiedListener listener) {
		get("learns/my_learning.json", 593, listener, null);
	}

	/**
	 * Paged by page number, type 684.
	 */
	public static void getMyStaffLearning(ICacheModifiedListener listener, int page) {
		get("learns/my_staff.json?page=" + page, 684, listener, null);
	}

	/**
	 * Paged by page number, type 662.
	 */
	public static void getMyTranscripts(ICacheModifiedListener listener, int page) {
		get("learns/transcripts.json?page=" + page, 662, listener, null);
	}

	// 671 enrols, 672 unenrols.
	public static void enrollUnerollSession(ICacheModifiedListener listener, String courseId, String sessionId, boolean enroll) {
		// Enrol and unenrol share the path prefix; the flag picks both the last path segment and
		// the type.
		post("learns/courses/" + courseId + "/ilt_sessions/" + sessionId + (enroll ? "/enroll.json" : "/unenroll.json"),
				enroll ? 671 : 672, session(), listener, sessionId);
	}

	// 640: {reason_type, comment}; the screen reads the flagged answer's id back from the third parameter.
	public static void flagCourseAnswer(ICacheModifiedListener listener, String comment, String reasonType, String answerId) {
		// The answer id appears in the path, in the third parameter and in the extra.
		post("learns/answers/" + answerId + "/flag.json", 640, new String[]{reasonType, comment, answerId}, listener, answerId);
	}

	// 630: {reason_type, comment}, the review id third for the reply.
	public static void flagCourseReview(ICacheModifiedListener listener, String comment, String reasonType, String reviewId) {
		// Same layout as the answer flag: the review id is in the path, third parameter and extra.
		post("learns/reviews/" + reviewId + "/flag.json", 630, new String[]{reasonType, comment, reviewId}, listener, reviewId);
	}

	/**
	 * user_id is added only when fromProfile is true and userId is non-null; otherwise the
	 * signed-in user's certificates are requested.
	 */
	public static void getAllCertificates(ICacheModifiedListener listener, String filter, boolean fromProfile, String userId) {
		get("learns/certificates.json?filter=" + filter + (fromProfile && userId != null ? "&user_id=" + userId : ""), 651, listener, null);
	}

	/**
	 * Type 603, paged by page number, with no extra.
	 */
	public static void getAllQuestion(ICacheModifiedListener listener, String courseId, int page) {
		get("learns/courses/" + courseId + "/questions.json?page=" + page, 603, listener, null);
	}

	// 641 upvotes, 642 downvotes of an answer.
	public static void getAnswerVoteList(ICacheModifiedListener listener, String answerId, int upvote, int offset) {
		get("learns/answers/" + answerId + "/votes.json?vote=" + (upvote == 1 ? "upvote" : "downvote") + "&offset=" + offset,
				upvote == 1 ? 641 : 642, listener, null);
	}

	// 631 upvotes, 632 downvotes of a review.
	public static void getReviewVoteList(ICacheModifiedListener listener, String reviewId, int upvote, int offset) {
		get("learns/reviews/" + reviewId + "/votes.json?vote=" + (upvote == 1 ? "upvote" : "downvote") + "&offset=" + offset,
				upvote == 1 ? 631 : 632, listener, null);
	}

	// ---- To-dos of another user ----

	public static void getPendingToDoListOther(ICacheModifiedListener listener, String userId) {
		get("todos/pending.json?user_id=" + userId, 453, listener, userId);
	}

	/**
	 * Type 454 for completed to-dos, with the other user's id as the extra as for the pending
	 * list.
	 */
	public static void getCompletedTodoListOther(ICacheModifiedListener listener, String userId) {
		get("todos/completed.json?user_id=" + userId, 454, listener, userId);
	}

	// ---- Recognition ----

	// 481 users and teams, 482 users only, 483 teams only.
	public static void sendRecognitionLeaderBoardRequest(ICacheModifiedListener listener, int mode, Context context, int duration,
														 String projectId) {
		// Mode 1 gives "users" and type 482, mode 2 gives "teams" and 483, and mode 0 gives "all"
		// and 481, since the type is 481 + mode. projectId must be non-null.
		String which = mode == 1 ? "users" : mode == 2 ? "teams" : "all";
		get("v2/recognitions/leaderboard.json?type=" + which + "&duration=" + duration
				+ (projectId.isEmpty() ? "" : "&project_id=" + projectId), 481 + mode, listener, duration);
	}

	// ---- Posts ----

	// 618 acknowledged users, 619 not yet acknowledged.
	public static void getAckList(ICacheModifiedListener listener, String postId, String filter, int offset) {
		get("posts/" + postId + "/acknowledgements.json?filter=" + filter + "&offset=" + offset,
				"ack".equals(filter) ? 618 : 619, listener, null);
	}

	// 620: reminds those who have not acknowledged the post, by the modes checked in resend mode
	// (Cache.acknowledgedModeList: "01" push notification, "11" e-mail, "21" SMS).
	public static void resendAcknowledgement(ICacheModifiedListener listener, String postId, ArrayList<String> checkedModes) {
		// The order matters: index 0 is push, 1 is e-mail and 2 is SMS.
		String[] names = {"push", "email", "sms"};
		// Collects the server names of the modes ticked.
		ArrayList<String> modes = new ArrayList<>();
		// Each entry's last character is dropped and the rest is read as an index. For example,
		// ["01", "21"] gives indexes 0 and 2, so "push" and "sms". An empty entry, a non-digit or
		// an index above 2 throws.
		for (String checked : checkedModes)
			modes.add(names[Integer.parseInt(checked.substring(0, checked.length() - 1))]);
		// The modes go comma-separated in the query, e.g. "modes=push,sms", while the parameters
		// are only the session id.
		post("posts/" + postId + "/resend_acknowledgement.json?modes=" + TextUtils.join(",", modes), 620, session(), listener, postId);
	}

	// ---- Trackers ----

	public static void getAllMySubmissionsList(ICacheModifiedListener listener, String linkId, int offset) {
		get("v2/trackers/" + linkId + "/my_submissions.json?offset=" + offset, 648, listener, offset == 0);
	}

	/**
	 * Type 578, with the tracker id as the extra.
	 */
	public static void getTrackerDetails(ICacheModifiedListener listener, String trackerId) {
		get("v2/trackers/" + trackerId + ".json", 578, listener, trackerId);
	}

	// ---- Notes ----

	public static void getNoteDetail(ICacheModifiedListener listener, String noteId, boolean isRefresh) {
		get("notes/" + noteId + ".json", 532, listener, isRefresh);
	}

	// ---- Office locations ----

	public static void getOfficeLocation(ICacheModifiedListener listener, int page, String filter) {
		get("office_locations.json?page=" + page + "&limit=" + Constants.LOCATION_LIMIT_SIZE + "&filter=" + Uri.encode(filter), 459,
				listener, page);
	}

	// The query is the transaction's extra, so the screen can drop replies to older queries.
	public static void searchOfficeLocation(ICacheModifiedListener listener, String query) {
		get("office_locations.json?page=1&limit=" + Constants.LOCATION_LIMIT_SIZE + "&search=" + Uri.encode(query), 461, listener, query);
	}

	/**
	 * The lite list uses type 469 and the page as the extra, like the full list.
	 */
	public static void getOfficeLocationLite(ICacheModifiedListener listener, int page) {
		get("office_locations/lite.json?page=" + page + "&limit=" + Constants.LOCATION_LIMIT_SIZE, 469, listener, page);
	}

	/**
	 * The dimension is Uri.encode'd. The page size is Constants.LOCATION_ASSOCIATE_SIZE, not the
	 * list size used by the other location requests.
	 */
	public static void getAssociatedLocation(String locationId, ICacheModifiedListener listener, Context context, int page,
											 String dimension) {
		get("office_locations/" + locationId + "/associated.json?page=" + page + "&limit=" + Constants.LOCATION_ASSOCIATE_SIZE
				+ "&dimension=" + Uri.encode(dimension), 471, listener, page);
	}

	// ---- Wikis ----

	public static void getWikisByIdType(ICacheModifiedListener listener, String listId, String projectId, Context context, int type,
										int offset, int limit, boolean isProject) {
		get("wikis.json?filter=" + listId + "&offset=" + offset + "&limit=" + limit
				+ (projectId.isEmpty() ? "" : "&project_id=" + projectId), type, listener, listId);
	}

	// 384: the wikis nested in the wiki, page (1 the first) of limit of them; limit 0 asks for them all (the sub-wiki list).
	public static void getSubWikisById(ICacheModifiedListener listener, String wikiId, Context context, int page, int limit) {
		get("wikis/" + wikiId + "/sub_wikis.json?offset=" + Math.max(page - 1, 0) * limit + (limit > 0 ? "&limit=" + limit : ""), 384,
				listener, wikiId);
	}

	// ---- Vault ----

	public static void getVaultData(ICacheModifiedListener listener, String folderId, int page) {
		// VaultActivity reads the folder back from requestParam[0].
		send("GET", "vault/folders/" + folderId + ".json?page=" + page, 674, new String[]{folderId}, listener, page);
	}

	// ---- Feeds ----

	public static void refreshFeeds(ICacheModifiedListener listener, Context context) {
		get("feeds.json?limit=20", 6, listener, null);
	}

	// 462 drafts, 464 drafts refresh, 337 pinned direct messages, 338 their refresh.
	public static void sendDMWatchedFeedRequest(ICacheModifiedListener listener, Context context, int type) {
		get(type == 337 || type == 338 ? "feeds/direct_messages.json?filter=pinned" : "feeds/direct_messages.json?filter=draft", type, listener, null);
	}

	// ---- Learning (more) ----

	public static void getCourseCatalog(ICacheModifiedListener listener, String categoryId, int page) {
		get("learns/catalog.json?category_id=" + categoryId + "&page=" + page, 594, listener, null);
	}

	/**
	 * Type 595 with no extra.
	 */
	public static void getCourseCategories(ICacheModifiedListener listener) {
		get("learns/categories.json", 595, listener, null);
	}

	/**
	 * Type 596 with no extra.
	 */
	public static void getRecommendedLearning(ICacheModifiedListener listener) {
		get("learns/recommended.json", 596, listener, null);
	}

	/**
	 * Type 599 with the team id as the extra; getOtherLearning uses the same type with a user id.
	 */
	public static void getTeamLearning(ICacheModifiedListener listener, String projectId) {
		get("projects/" + projectId + "/learns.json", 599, listener, projectId);
	}

	/**
	 * Type 599, the same as team learning, with the user id as the extra.
	 */
	public static void getOtherLearning(ICacheModifiedListener listener, String userId) {
		get("learns/user_learning.json?user_id=" + userId, 599, listener, userId);
	}

	// 659 the curriculum content, 660 its lite refresh.
	public static void getCurriculumContent(ICacheModifiedListener listener, String courseId, boolean isLite) {
		get("learns/curriculums/" + courseId + "/contents.json", isLite ? 660 : 659, listener, courseId);
	}

	/**
	 * Null location or time is sent as an empty value, not left out.
	 */
	public static void getILTSessions(ICacheModifiedListener listener, String courseId, String location, String time) {
		// location and time come as query parts: "location&office_location_id=<id>", "month&month=<yyyy-MM-dd>"
		get("learns/courses/" + courseId + "/ilt_sessions.json?location=" + (location != null ? location : "")
				+ "&time=" + (time != null ? time : ""), 668, listener, courseId);
	}

	/**
	 * Type 670 with no extra.
	 */
	public static void getSessionOfficeLocations(ICacheModifiedListener listener) {
		get("learns/ilt_sessions/locations.json", 670, listener, null);
	}

	/**
	 * Type 621, with the course id as the extra.
	 */
	public static void getCoursePreRequisiteList(ICacheModifiedListener listener, String courseId) {
		get("learns/courses/" + courseId + "/pre_requisites.json", 621, listener, courseId);
	}

	// 602: {course_id}.
	public static void pinUnpinCourse(ICacheModifiedListener listener, LearnModel learnModel) {
		// isPinned true sends pin.json and false sends unpin.json, so the model's flag must
		// already hold the state wanted before this call.
		put("learns/courses/" + learnModel.id + (learnModel.isPinned ? "/pin.json" : "/unpin.json"), 602,
				new String[]{learnModel.id}, listener, learnModel);
	}

	/**
	 * A POST with session-only parameters.
	 */
	public static void startCurriculumCourse(ICacheModifiedListener listener, String courseId) {
		// Type 661, with the course id as the extra.
		post("learns/curriculums/" + courseId + "/start.json", 661, session(), listener, courseId);
	}

	// 673: extraInfo is "query|page".
	public static void searchCourses(ICacheModifiedListener listener, String query, int page) {
		get("learns/search.json?query=" + Uri.encode(query) + "&page=" + page + "&limit=500", 673, listener, query + "|" + page);
	}

	/**
	 * Type 601, with the course id as the extra.
	 */
	public static void getCourseRatings(ICacheModifiedListener listener, String courseId) {
		get("learns/courses/" + courseId + "/reviews.json", 601, listener, courseId);
	}

	// 628/629 revert an upvote/downvote of a review; 626/627 cast one: {review_id, vote}.
	public static void revertReviewVote(ICacheModifiedListener listener, ReviewsModel review, int upvote) {
		// The revert is a DELETE through send so that it carries {review id, vote}; the upvote
		// flag picks 628 or 629.
		send("DELETE", "learns/reviews/" + review.getId() + "/vote.json", upvote == 1 ? 628 : 629,
				new String[]{review.getId(), upvote == 1 ? "upvote" : "downvote"}, listener, review);
	}

	/**
	 * The vote is cast on the same path as the revert, as a POST.
	 */
	public static void upvoteDownvoteReview(ICacheModifiedListener listener, ReviewsModel review, int upvote) {
		// upvote == 1 gives 626 and "upvote"; any other value gives 627 and "downvote".
		post("learns/reviews/" + review.getId() + "/vote.json", upvote == 1 ? 626 : 627,
				new String[]{review.getId(), upvote == 1 ? "upvote" : "downvote"}, listener, review);
	}

	// 637/638 revert an answer vote; 635/636 cast one: {course_answer_id, vote}.
	public static void revertAnswerVote(ICacheModifiedListener listener, AnswersModel answer, int upvote) {
		// As with reviews, the revert goes through send to keep its parameters; 637 for an upvote,
		// otherwise 638.
		send("DELETE", "learns/answers/" + answer.getId() + "/vote.json", upvote == 1 ? 637 : 638,
				new String[]{answer.getId(), upvote == 1 ? "upvote" : "downvote"}, listener, answer);
	}

	/**
	 * Casts an answer vote on the same path as the revert.
	 */
	public static void upvoteDownvoteAnswer(ICacheModifiedListener listener, AnswersModel answer, int upvote) {
		// upvote == 1 gives 635 and "upvote"; anything else gives 636 and "downvote".
		post("learns/answers/" + answer.getId() + "/vote.json", upvote == 1 ? 635 : 636,
				new String[]{answer.getId(), upvote == 1 ? "upvote" : "downvote"}, listener, answer);
	}

	// ---- Likes and reactions lists ----

	public static void getDMUserList(ICacheModifiedListener listener, String feedId, int page) {
		get("feeds/direct_messages/" + feedId + "/users.json?page=" + page + "&limit=200", 652, listener, feedId);
	}

	/**
	 * The caller supplies the type and a string map as the extra.
	 */
	public static void sendLikeMembersRequest(ICacheModifiedListener listener, String feedId, String commentId, int type,
											  HashMap<String, String> params, String reaction) {
		// A non-empty commentId lists who reacted to that comment; otherwise the feed's reactions
		// are listed. The reaction type is added in both cases.
		String path = commentId != null && !commentId.isEmpty()
				? Constants.JSON_COMMENT_URL + commentId + "/liked_by.json"
				: "feeds/" + feedId + "/liked_by.json";
		get(path + "?reaction_type=" + reaction, type, listener, params);
	}

	/**
	 * Type 320, with the caller's map as the extra.
	 */
	public static void sendDownvoteMembersRequest(ICacheModifiedListener listener, String commentId, HashMap<String, String> params) {
		get(Constants.JSON_COMMENT_URL + commentId + "/downvoted_by.json", 320, listener, params);
	}

	/**
	 * Idea votes reuse the liked-by screen's map extra; the caller picks the type.
	 */
	public static void sendIdeaLikeMembersRequest(ICacheModifiedListener listener, String feedId, int type, HashMap<String, String> params) {
		get("ideas/" + feedId + "/votes.json", type, listener, params);
	}

	/**
	 * Type 348, with the document id as the extra.
	 */
	public static void getFileLikeList(String docId, ICacheModifiedListener listener) {
		get("files/" + docId + "/liked_by.json", 348, listener, docId);
	}

	/**
	 * Type 687, with the message id as the extra.
	 */
	public static void getChatReactionsRequest(ICacheModifiedListener listener, String messageId) {
		get("conversations/messages/" + messageId + "/reactions.json", 687, listener, messageId);
	}

	// ---- Idea and post categories ----

	public static void getIdeaCategories(ICacheModifiedListener listener) {
		get("ideas/categories.json", 712, listener, null);
	}

	/**
	 * Type 658 with no extra.
	 */
	public static void getPostCategories(ICacheModifiedListener listener) {
		get("posts/categories.json", 658, listener, null);
	}

	// ---- Libraries ----

	public static void getLibraryDetails(ICacheModifiedListener listener, String libraryId) {
		get("v2/libraries/" + libraryId + ".json", 696, listener, libraryId);
	}

	/**
	 * A null category lists every item. The extra is only whether this is the first page.
	 */
	public static void getLibraryItemsList(ICacheModifiedListener listener, String libraryId, LibraryCategoryModel category, boolean isFirstPage) {
		get("v2/libraries/" + libraryId + "/items.json" + (category != null ? "?category_id=" + category.getId() : ""), 647, listener,
				isFirstPage);
	}

	/**
	 * Type 646 with no extra.
	 */
	public static void getLibraryList(ICacheModifiedListener listener) {
		get("v2/libraries.json", 646, listener, null);
	}

	// ---- Notes ----

	public static void getMyNotes(ICacheModifiedListener listener, int offset, String filter) {
		get("notes.json?filter=my&offset=" + offset + "&sort=" + filter, 529, listener, offset);
	}

	/**
	 * The four note lists share this query shape and differ only in the filter and type (528 all,
	 * 529 my, 530 pinned, 531 shared); the offset is the extra.
	 */
	public static void getAllNotes(ICacheModifiedListener listener, int offset, String filter) {
		get("notes.json?filter=all&offset=" + offset + "&sort=" + filter, 528, listener, offset);
	}

	/**
	 * The pinned notes list uses type 530.
	 */
	public static void getPinnedNotes(ICacheModifiedListener listener, int offset, String filter) {
		get("notes.json?filter=pinned&offset=" + offset + "&sort=" + filter, 530, listener, offset);
	}

	/**
	 * The shared notes list uses type 531.
	 */
	public static void getSharedNotes(ICacheModifiedListener listener, int offset, String filter) {
		get("notes.json?filter=shared&offset=" + offset + "&sort=" + filter, 531, listener, offset);
	}

	/**
	 * Type 549, with the note id as the extra.
	 */
	public static void getNoteShareUser(ICacheModifiedListener listener, String noteId) {
		get("notes/" + noteId + "/shared_users.json", 549, listener, noteId);
	}

	// 538 create, 542 rename, 543 duplicate ({title}); 544 delete.
	public static void sendNoteCURD(String title, ICacheModifiedListener listener, String noteId, int type) {
		// The type picks the HTTP method and path; any type other than 538, 543 and 544 (such as
		// 542, rename) falls to the PUT on the note itself.
		switch (type) {
			case 538:
				// A new note has no id yet, so the title is the extra.
				post("notes.json", type, new String[]{title}, listener, title);
				break;
			case 544:
				// Delete sends only the session id; the title is not used.
				delete("notes/" + noteId + ".json", type, listener, noteId);
				break;
			case 543:
				// The duplicate's title is sent, and the source note id is the extra.
				post("notes/" + noteId + "/duplicate.json", type, new String[]{title}, listener, noteId);
				break;
			default:
				// Rename and any other type update the note in place with its title.
				put("notes/" + noteId + ".json", type, new String[]{title}, listener, noteId);
				break;
		}
	}

	// 561: {shareable_type}.
	public static void sendNoteLinkSharing(ICacheModifiedListener listener, boolean isOn, String noteId, boolean isCollaborative) {
		// On sends "link" and off sends "none".
		put("notes/" + noteId + "/link_sharing.json", 561, new String[]{isOn ? "link" : "none"}, listener, noteId);
	}

	// ---- Trackers ----

	// sort: 0 by title, 1 by last submission.
	public static void getAllTracker(ICacheModifiedListener listener, int page, int sort) {
		get("v2/trackers.json?page=" + page + "&limit=200&sort=" + sort, 575, listener, page);
	}

	/**
	 * Type 576, with the page as the extra.
	 */
	public static void getPinnedTracker(ICacheModifiedListener listener, int page) {
		get("v2/trackers/pinned.json?page=" + page + "&limit=200", 576, listener, page);
	}

	/**
	 * Team trackers add the sort order; the page is the extra, as in the other tracker lists.
	 */
	public static void getTeamTracker(ICacheModifiedListener listener, int page, String projectId, int sort) {
		get("projects/" + projectId + "/trackers.json?page=" + page + "&limit=200&sort=" + sort, 577, listener, page);
	}

	// ---- To-dos ----

	// 640 / 630: {reason_type, comment}, the body of a flag; the comment or post goes back as extra.
	public static void flagComment(ICacheModifiedListener listener, Comment comment, String feedId, String reasonType, String note) {
		// The reason goes first and the note second, as the comment above gives; the extra is the
		// Comment object.
		post("feeds/" + feedId + "/comments/" + comment.id + "/flag.json", 640, new String[]{reasonType, note}, listener, comment);
	}

	public static void flagFeed(ICacheModifiedListener listener, String feedId, String convId, String reasonType, String note) {
		// A non-empty convId is added as project_id; type 630 with the feed id as the extra.
		post("feeds/" + feedId + "/flag.json" + (convId == null || convId.isEmpty() ? "" : "?project_id=" + convId), 630,
				new String[]{reasonType, note}, listener, feedId);
	}

	/**
	 * Type 452 with no extra.
	 */
	public static void getToDoShareUserRequest(ICacheModifiedListener listener) {
		get("todos/shared_users.json", 452, listener, null);
	}

	// 449 / 450: {name, description, color, share_with, is_enable, share_users[, id]}; a section with
	// an id is updated (450), one without is created (449).
	public static void saveTodoSection(ICacheModifiedListener listener, String[] section, String id) {
		// A null or empty id creates a section by POST with the caller's array as it is. Otherwise
		// the first six entries are resent with the id appended, so the array needs at least six
		// entries.
		if (id == null || id.isEmpty())
			post("todos/sections.json", 449, section, listener, null);
		else
			put("todos/sections/" + id + ".json", 450, new String[]{section[0], section[1], section[2], section[3], section[4], section[5], id},
					listener, id);
	}

	// 451: {indexes}, the sections' new order as "priority":position pairs.
	public static void reorderTodoSections(ICacheModifiedListener listener, String indexes) {
		// A single parameter holds the whole order string.
		put("todos/sections/reorder.json", 451, new String[]{indexes}, listener, null);
	}

	public static void deleteTodoSection(ICacheModifiedListener listener, String id) {
		// Type 448, with the section id as the extra.
		delete("todos/sections/" + id + ".json", 448, listener, id);
	}

	// ---- Org chart ----

	// 685 the user's chart; from offset > 0, 690 the next page of the reportees.
	public static void getUserOrgChart(ICacheModifiedListener listener, String userId, int offset) {
		get("users/" + userId + "/org_chart.json?offset=" + offset, offset == 0 ? 685 : 690, listener, userId);
	}

	// 692 a sibling's chart (its reportees); from offset > 0, 693 the next page of the user's siblings.
	public static void getUserSiblingOrgChart(ICacheModifiedListener listener, String userId, int offset) {
		get(offset == 0 ? "users/" + userId + "/org_chart.json?offset=0" : "users/" + userId + "/org_chart/siblings.json?offset=" + offset,
				offset == 0 ? 692 : 693, listener, userId);
	}

	// 686: the top of the chart.
	public static void getNavigateTopOrgChart(ICacheModifiedListener listener) {
		get("org_chart/top.json", 686, listener, null);
	}

	// ---- Search inside a team's posts or wikis ----

	// 296/297: extraInfo is the query.
	public static void searchProjectPostsOrWikis(ICacheModifiedListener listener, String projectId, Context context, int type, int page,
												 int limit, String query) {
		get((type == 297 ? "wikis" : "posts") + "/search.json?query=" + Uri.encode(query) + "&page=" + page + "&limit=" + limit
				+ (projectId != null ? "&project_id=" + projectId : ""), type, listener, query);
	}

	// ---- Chat over HTTP (app type 6 and notification replies) ----

	// 66 over https: {userid, sessionid, xml, ackbasedrequest}; the XML is RequestEncoder's ackMessage of the same params.
	public static void sendAckMsgOverHttp(String[] params, ICacheModifiedListener listener, IHttpTransactionListener handler) {
		// The XML is built by RequestEncoder from the caller's array before wrapping, so params
		// needs at least eight entries (indexes 5 and 7 are read).
		String xml = RequestEncoder.getInstance().encode(66, params);
		// Goes to the httpsMessaging endpoint with the caller's handler; the extra is the original
		// params array.
		send("POST", Constants.JSON_GET_URL + "httpsMessaging", 66,
				new String[]{Engage.felixId, Engage.sessionId, xml, params[5], params[5], params[7]}, listener, params, handler);
	}

	// 12 over https: the chat message XML (sent from the background, so with from_bg) wrapped as {userid, sessionid, xml}.
	public static void sendChatMsgOverHttpInBackground(String[] data, ICacheModifiedListener listener, Object extra,
													   IHttpTransactionListener handler) {
		// data needs at least five entries, because data[1] and data[4] follow the XML in the
		// wrapper.
		String xml = RequestEncoder.getInstance().encode(-210, data);
		// Type 12, with the caller's extra and handler.
		send("POST", Constants.JSON_GET_URL + "httpsMessaging", 12, new String[]{Engage.felixId, Engage.sessionId, xml, data[1], data[4]},
				listener, extra, handler);
	}

	// 5 unsubscribes, 293 also logs out; over https when the socket is not used.
	public static void sendUnSubscribeOverHttp(Context context, String logout) {
		// Only "Y" chooses logout (293); any other value, including null, gives 5.
		int type = "Y".equals(logout) ? 293 : 5;
		// The XML carries ten entries, and the sixth is "true" only for logout.
		String xml = RequestEncoder.getInstance().encode(type, new String[]{Engage.domain, Engage.felixId, Engage.myFullName,
				Utility.getDeviceId(context), Utility.getDeviceToken(context), String.valueOf(type == 293), Utility.getAppID(),
				Utility.getAppVersion(context), "true", ""});
		// No listener and no extra are given, so only Cache.responseHandler sees the reply.
		send("POST", Constants.JSON_GET_URL + "httpsMessaging", type, new String[]{Engage.felixId, Engage.sessionId, xml}, null, null,
				Cache.responseHandler);
	}

	// ---- Posts ----

	public static void sendAckPostRequest(ICacheModifiedListener listener, Context context, String postId, String userId) {
		// The user id goes in the query and the parameters are only the session id.
		post("posts/" + postId + "/acknowledge.json?user_id=" + userId, 343, session(), listener, postId);
	}

	/**
	 * Each post list uses a pair of types: the first for offset 0 and the second for later pages,
	 * e.g. 486 and 487 here.
	 */
	public static void sendAllPostRequest(ICacheModifiedListener listener, int offset) {
		get("posts.json?filter=all&offset=" + offset, offset == 0 ? 486 : 487, listener, null);
	}

	// 176 (first page) or 182 (more): the posts of a team; extraInfo the team id.
	public static void sendProjectPostRequest(ICacheModifiedListener listener, String projectId, int offset) {
		get("posts.json?project_id=" + projectId + "&offset=" + offset, offset == 0 ? 176 : 182, listener, projectId);
	}

	/**
	 * Announcements use 491 for the first page and 492 for later pages.
	 */
	public static void sendAnnouncementPostRequest(ICacheModifiedListener listener, int offset) {
		get("posts.json?filter=announcement&offset=" + offset, offset == 0 ? 491 : 492, listener, null);
	}

	/**
	 * Pinned posts use 489 and 490.
	 */
	public static void sendPinnedPostRequest(ICacheModifiedListener listener, int offset) {
		get("posts.json?filter=pinned&offset=" + offset, offset == 0 ? 489 : 490, listener, null);
	}

	/**
	 * Drafts use 540 and 541.
	 */
	public static void sendDraftPostRequest(ICacheModifiedListener listener, int offset) {
		get("posts.json?filter=draft&offset=" + offset, offset == 0 ? 540 : 541, listener, null);
	}

	/**
	 * Scheduled posts use 545 and 546.
	 */
	public static void sendSchedulePostRequest(ICacheModifiedListener listener, int offset) {
		get("posts.json?filter=scheduled&offset=" + offset, offset == 0 ? 545 : 546, listener, null);
	}

	/**
	 * Must-read posts use 493 and 494.
	 */
	public static void sendMustReadPostRequest(ICacheModifiedListener listener, int offset) {
		get("posts.json?filter=must_read&offset=" + offset, offset == 0 ? 493 : 494, listener, null);
	}

	/**
	 * Archived posts use 766 and 767.
	 */
	public static void sendArchivedPostRequest(ICacheModifiedListener listener, int offset) {
		get("posts.json?filter=archived&offset=" + offset, offset == 0 ? 766 : 767, listener, null);
	}

	// 768: who viewed an item; itemPath is e.g. "posts/<id>", extraInfo carries the offset.
	public static void getViewersRequest(ICacheModifiedListener listener, String itemPath, int offset) {
		get(itemPath + "/viewers.json?offset=" + offset + "&limit=20", 768, listener, offset);
	}

	// 769: the company's core values for recognitions.
	public static void getCoreValuesRequest(ICacheModifiedListener listener) {
		get("core_values.json", 769, listener, null);
	}

	// 770: moves a wiki under another wiki; extraInfo carries the moved wiki's id.
	public static void sendMoveWikiRequest(ICacheModifiedListener listener, String wikiId, String parentId) {
		// The parent id goes in the query, and the parameters are only the session id.
		put("wikis/" + wikiId + "/move.json?parent_id=" + parentId, 770, session(), listener, wikiId);
	}

	// 771: the alert post templates offered when writing a post.
	public static void getAlertPostTemplates(ICacheModifiedListener listener) {
		get("posts/alert_templates.json", 771, listener, null);
	}

	// 772: the categories of a team kind ("PRJ", "GRP" or "DEP").
	public static void getTeamCategories(ICacheModifiedListener listener, String whichTeam) {
		get("team_categories.json?type=" + whichTeam, 772, listener, whichTeam);
	}

	public static void sendPostDiscardDraftRequest(ICacheModifiedListener listener, String postId) {
		// Type 550, with the post id as the extra.
		delete("posts/" + postId + "/discard_draft.json", 550, listener, postId);
	}

	public static void sendLikeWikiRequest(PostPageBaseModel post, ICacheModifiedListener listener, String reactionType) {
		// Post likes use type 347 with kind "Post"; the extra is the post object.
		post("posts/" + post.id + "/like.json?reaction_type=" + reactionType, 347, new String[]{post.id, "Post"}, listener, post);
	}

	public static void sendUndoLikeWikiRequest(PostPageBaseModel post, ICacheModifiedListener listener, String reactionType) {
		// The undo keeps the like's parameters by calling send directly with DELETE.
		send("DELETE", "posts/" + post.id + "/like.json?reaction_type=" + reactionType, 347, new String[]{post.id, "Post"}, listener, post);
	}

	public static void sendDiscardDraftWikiRequest(ICacheModifiedListener listener, String wikiId) {
		// Wikis use type 551, one above the post discard's 550.
		delete("wikis/" + wikiId + "/discard_draft.json", 551, listener, wikiId);
	}

	// 340: the post body; a draft being edited is updated in place.
	public static void sendWritePostRequest(String attachments, String message, int visibilityType, String teamId, String visibility,
											String feedId, String title, String commentsEnabled, String mustRead, String mustReadAck,
											String announcement, String expireOption, String expireOn, Context context, String ccIds,
											String contentType, String voiceEnabled, String scheduleLabel, String scheduleDate,
											String scheduleTime, boolean isDraftPost, String draftPostId, boolean hasMentions,
											boolean isArchive, String archiveDate, String categories, String featuredImage,
											boolean fromPostDetail, boolean feedSendSuccess, boolean isAlert, String deliverySettings,
											int alertTextColor, String iconProperties, boolean isDraft, String ackTitle, String ackMessage,
											String ackTitleText) {
		// The label slot is read as (isDraft || (isDraftPost && !hasMentions && scheduleLabel
		// empty)) ? "Draft" : scheduleLabel, since && binds tighter than || and ?: binds last. For
		// example, an edited draft with no mentions and an empty label sends "Draft", while one
		// with mentions sends the empty label. The alert colour keeps only RGB: 0xFFFF0000 becomes
		// "#FF0000".
		String[] params = {attachments, title, message, teamId != null ? teamId : "", commentsEnabled, mustRead, mustReadAck,
				announcement, expireOption, expireOn, ccIds, contentType, voiceEnabled, isDraft || isDraftPost && !hasMentions && scheduleLabel.isEmpty() ? "Draft" : scheduleLabel, scheduleDate,
				scheduleTime, isArchive ? "Y" : "N", isArchive ? archiveDate : "", categories, featuredImage,
				deliverySettings != null ? deliverySettings : "", isAlert ? String.format("#%06X", 0xFFFFFF & alertTextColor) : "",
				isAlert ? "ALERT" : "", iconProperties, ackTitle, ackMessage, null};
		// These values go only in the extra, for the screen that handles the reply; none of them
		// is sent.
		HashMap<String, Object> extra = map("feedId", feedId, "visibility", visibility, "visibilityType", visibilityType,
				"hasMentions", hasMentions, "fromPostDetail", fromPostDetail, "feedSendSuccess", feedSendSuccess,
				"isDraftPost", isDraftPost, "ackTitleText", ackTitleText);
		// The listener is the context cast to ICacheModifiedListener, so a context that does not
		// implement it throws ClassCastException. draftPostId must be non-null whenever
		// isDraftPost is true.
		if (isDraftPost && !draftPostId.isEmpty())
			put("posts/" + draftPostId + ".json", 340, params, (ICacheModifiedListener) context, extra);
		else
			post("posts.json", 340, params, (ICacheModifiedListener) context, extra);
	}

	// ---- Greetings and awards ----

	public static void sendAllGreetingRequest(ICacheModifiedListener listener, int from) {
		get("v2/greetings/get_greeting_feeds.json?limit=20&from=" + from, 500, listener, from);
	}

	/**
	 * Type 77, with the refresh flag as the extra.
	 */
	public static void sendAwardCategoryListRequest(ICacheModifiedListener listener, boolean isRefresh) {
		get("v2/recognitions/categories.json", 77, listener, isRefresh);
	}

	/**
	 * Type 78; the extra is the category id, not the refresh flag.
	 */
	public static void sendAwardSubCategoryListRequest(ICacheModifiedListener listener, String categoryId, boolean isRefresh) {
		get("v2/recognitions/categories/" + categoryId + "/awards.json", 78, listener, categoryId);
	}

	/**
	 * Type 512, with the refresh flag as the extra.
	 */
	public static void sendGreetingCategoryListRequest(ICacheModifiedListener listener, boolean isRefresh) {
		get("v2/greetings/categories.json", 512, listener, isRefresh);
	}

	/**
	 * Type 513, with the category id as the extra.
	 */
	public static void sendGreetingSubCategoryListRequest(ICacheModifiedListener listener, String categoryId, boolean isRefresh) {
		get("v2/greetings/categories/" + categoryId + "/greetings.json", 513, listener, categoryId);
	}

	/**
	 * projectId must be non-null; an empty one requests the company-wide feed.
	 */
	public static void sendRecognitionFeedRequest(ICacheModifiedListener listener, int offset, Context context, String projectId,
												  String updatedTill) {
		get("v2/recognitions/get_award_feeds.json?limit=20&offset=" + offset + "&updated_till=" + updatedTill
				+ (projectId.isEmpty() ? "" : "&project_id=" + projectId), 480, listener, offset);
	}

	// ---- Questions ----

	private static void questions(String filter, int type, ICacheModifiedListener listener, int offset, String projectId, String updatedTill) {
		get("feeds/get_questions.json?" + (filter.isEmpty() ? "" : "filter=" + filter + "&") + "offset=" + offset + "&updated_till="
				+ updatedTill + (projectId.isEmpty() ? "" : "&project_id=" + projectId), type, listener, offset);
	}

	public static void sendAllQuestionRequest(ICacheModifiedListener listener, int offset, Context context, String projectId, String updatedTill) {
		// An empty filter leaves out the filter parameter. For example, offset 20 with projectId
		// "" gives "feeds/get_questions.json?offset=20&updated_till=..." with type 74.
		questions("", 74, listener, offset, projectId, updatedTill);
	}

	public static void sendAnsweredQuestionFeedRequest(ICacheModifiedListener listener, int offset, Context context, String projectId,
													   String updatedTill) {
		// Answered questions use type 76.
		questions("ANSWERED_QUES", 76, listener, offset, projectId, updatedTill);
	}

	public static void sendUnansweredQuestionFeedRequest(ICacheModifiedListener listener, int offset, Context context, String projectId,
														 String updatedTill) {
		// Unanswered questions use type 80.
		questions("UNANSWERED_QUES", 80, listener, offset, projectId, updatedTill);
	}

	public static void sendPinnedQuestionsFeedRequest(ICacheModifiedListener listener, int offset, Context context, String projectId,
													  String updatedTill) {
		// Pinned questions use type 82.
		questions("PINNED_QUES", 82, listener, offset, projectId, updatedTill);
	}

	// ---- Feed posting ----

	// 203: a status update; {attachments, feed_type, body, gif_url, ext_tags}.
	public static void sendFeedRequest(String attachments, String message, String feedId, String attachmentPath, String hashtags,
									   ICacheModifiedListener listener) {
		// The feed_type is fixed to "STS". The attachment path is sent as the fourth parameter and
		// is also kept in the extra with the local feed id.
		post("feeds.json", 203, new String[]{attachments, "STS", message, attachmentPath, hashtags}, listener,
				map("feedId", feedId, "attachmentPath", attachmentPath));
	}

	// 6 too: a page of the feeds on a colleague's wall (profile timeline).
	public static void sendColleagueFeedsRequest(ICacheModifiedListener listener, String userId, int offset, String updatedTill) {
		get("users/" + userId + "/feeds.json?offset=" + offset + "&updated_till=" + updatedTill, 6, listener,
				map("userId", userId, "offset", offset));
	}

	// 201: a post on a colleague's wall.
	public static void sendColleagueWallRequest(String attachments, String message, String userId, String feedId, String attachmentPath,
												String hashtags, ICacheModifiedListener listener) {
		// The wall post has eight slots: "WAL" is second, the user id third, and the fourth and
		// seventh are empty.
		post("users/" + userId + "/wall.json", 201, new String[]{attachments, "WAL", userId, "", message, attachmentPath, "", hashtags}, listener,
				map("feedId", feedId, "attachmentPath", attachmentPath));
	}

	// 202 etc.: a post to teams.
	public static void sendTeamRequest(String attachments, String message, int type, ArrayList<String> projectIds, String feedId,
									   String visibility, String attachmentPath, ICacheModifiedListener listener, boolean isAck,
									   String hashtags, String ccIds) {
		// The team ids are comma-joined into one parameter; isAck sends "Y" or an empty string.
		post("feeds/team_feed.json", type, new String[]{attachments, "GRP", TextUtils.join(",", projectIds), visibility, message, attachmentPath,
				isAck ? "Y" : "", hashtags, ccIds}, listener, map("feedId", feedId, "attachmentPath", attachmentPath));
	}

	// 68: a question to the company or to teams.
	public static void sendQuestionFeedRequest(String attachments, String message, int feedType, ArrayList<String> projectIds,
											   String visibility, String feedId, String attachmentPath, String hashtags,
											   ICacheModifiedListener listener, String ccIds) {
		// "QUE" marks a question; the feedType is kept only in the extra.
		post("feeds/question.json", 68, new String[]{attachments, "QUE", TextUtils.join(",", projectIds), visibility, message, "",
				hashtags, ccIds}, listener, map("feedId", feedId, "attachmentPath", attachmentPath, "feedType", feedType));
	}

	// 42: a direct message.
	public static void sendDirectMessageRequest(String attachments, String message, ArrayList<EngageUser> users, String feedId,
												String attachmentPath, String subject, boolean isDraft, ICacheModifiedListener listener,
												String contentType, boolean isAck, int reviewStatus) {
		// Collects the recipients' ids for Utility.encodeData.
		ArrayList<String> ids = new ArrayList<>();
		for (EngageUser user : users)
			ids.add(user.id);
		// "DM" is the feed type, and a draft sends "D" in the draft slot.
		post("feeds/direct_messages.json", 42, new String[]{attachments, Utility.encodeData(ids), "DM", message, attachmentPath, subject,
				isDraft ? "D" : "", contentType, isAck ? "Y" : ""}, listener,
				map("feedId", feedId, "attachmentPath", attachmentPath, "reviewStatus", reviewStatus));
	}

	// 331: {message, project_id, feed_type, visibility, allow_multiple_vote, close_poll_time, custom_labels, is_custom_label,
	// allow_comment, attachments, notify_all, ext_tags | result_format}.
	public static void sendCreatePollFeedRequest(String message, ArrayList<String> projectIds, String visibility, String multipleVote,
												 String closeTime, String customLabels, String isCustomLabel, String allowComment,
												 String attachments, int mode, String feedId, ICacheModifiedListener listener,
												 String notifyAll, String hashtags, String resultFormat) {
		// mode is the resource id of the audience label chosen; only R.string.to_all_my_followers
		// gives "FAV", and any other gives "GRP".
		String feedType = mode == R.string.to_all_my_followers ? "FAV" : "GRP";
		// A non-empty resultFormat adds a thirteenth parameter; otherwise twelve are sent.
		String[] params = resultFormat != null && !resultFormat.isEmpty()
				? new String[]{message, TextUtils.join(",", projectIds), feedType, visibility, multipleVote, closeTime, customLabels,
				isCustomLabel, allowComment, attachments, notifyAll, hashtags, resultFormat}
				: new String[]{message, TextUtils.join(",", projectIds), feedType, visibility, multipleVote, closeTime, customLabels,
				isCustomLabel, allowComment, attachments, notifyAll, hashtags};
		// The local feed id alone is the extra.
		post("feeds/poll.json", 331, params, listener, feedId);
	}

	// 60: an idea: its title (the composer's title field), text and team, in its campaign (the callers' campaign id).
	public static void sendIdeaRequest(String attachments, String message, String title, String isPatentable, String feedId,
									   ICacheModifiedListener listener, String campaignId, String projectId, String hashtags,
									   String categoryIds) {
		// Null campaign and project ids are sent as empty strings; the local feed id is both the
		// first parameter and the extra.
		post("ideas.json", 60, new String[]{feedId, title, isPatentable, "", message, attachments, campaignId != null ? campaignId : "",
				projectId != null ? projectId : "", hashtags, categoryIds}, listener, feedId);
	}

	public static void sendIdeaLikeRequest(String ideaId, ICacheModifiedListener listener, boolean like) {
		// Voting and unvoting share type 360, and only the path differs.
		post("ideas/" + ideaId + (like ? "/vote.json" : "/unvote.json"), 360, session(), listener, ideaId);
	}

	/**
	 * isRefresh chooses type 405, otherwise 363. projectId must be non-null.
	 */
	public static void sendGetIdeaCampaignRequest(ICacheModifiedListener listener, int offset, int limit, boolean isRefresh, String projectId) {
		get("idea_campaigns.json?offset=" + offset + "&limit=" + limit + (projectId.isEmpty() ? "" : "&project_id=" + projectId),
				isRefresh ? 405 : 363, listener, offset);
	}

	/**
	 * The lite list always uses type 406, and a null projectId is allowed here.
	 */
	public static void sendGetIdeaCampaignRequestLite(ICacheModifiedListener listener, int offset, int limit, boolean isRefresh,
													  String projectId) {
		get("idea_campaigns/lite.json?offset=" + offset + "&limit=" + limit
				+ (projectId == null || projectId.isEmpty() ? "" : "&project_id=" + projectId), 406, listener, offset);
	}

	// ---- Feed actions ----

	public static void sendDeleteFeedRequest(Feed feed, ICacheModifiedListener listener) {
		// Type 7, with the feed object as the extra.
		delete("feeds/" + feed.id + ".json", 7, listener, feed);
	}

	public static void sendHideFeedReedRequest(Feed feed, ICacheModifiedListener listener) {
		// Hiding is a PUT with session-only parameters, type 88.
		put("feeds/" + feed.id + "/hide.json", 88, session(), listener, feed);
	}

	/**
	 * Constants.JSON_UNREAD_FEEDS_URL is followed directly by the feed id; the caller's Hashtable
	 * is the extra.
	 */
	public static void sendMarkFeedAsReadRequest(ICacheModifiedListener listener, Context context, String feedId,
												 Hashtable<String, Object> extra) {
		get(Constants.JSON_UNREAD_FEEDS_URL + feedId, 85, listener, extra);
	}

	/**
	 * Type 84, with the same Hashtable extra shape as mark-as-read.
	 */
	public static void sendMarkFeedAsUnreadRequest(ICacheModifiedListener listener, Context context, String feedId,
												   Hashtable<String, Object> extra) {
		get("feeds/mark_as_unread.json?feed_id=" + feedId, 84, listener, extra);
	}

	public static void sendLikeCommentRequest(Comment comment, ICacheModifiedListener listener) {
		// The plain comment like has no reaction type and shares type 123 with
		// sendReactionCommentRequest.
		post(Constants.JSON_COMMENT_URL + comment.id + Constants.JSON_LIKE_URL, 123, session(), listener, comment);
	}

	// ---- Company news ----

	public static void sendCompanyNewsServerRequest(ICacheModifiedListener listener, Context context, int offset, boolean isRefresh,
													int fromScreen, String conversationId) {
		get("feeds/company_news.json?offset=" + offset
				+ (conversationId != null && !conversationId.isEmpty() ? "&conversation_id=" + conversationId : ""), 324, listener, fromScreen);
	}

	// ---- Account ----

	// 1 (251 for single sign-on): {api_key, username, current_version, password, device_id, device_token, client_id, app_id, -,
	// os_name, os_version}.
	public static void sendLoginRequest(ICacheModifiedListener listener, Context context, String loginId, String password) {
		// Without id and password the session cookie of a web sign-in logs in
		String[] params = {API_KEY, loginId, Utility.getAppVersion(context), password, Utility.getDeviceId(context),
				Utility.getDeviceToken(context), CLIENT_ID, Utility.getAppID(), "", "Android", Build.VERSION.RELEASE};
		// No extra is sent, so the reply alone carries the session; the ninth slot is always
		// empty.
		post("login.json", 1, params, listener, null);
	}

	public static void sendForgotPasswordRequest(ICacheModifiedListener listener, Context context, String loginId, String domain) {
		// The URL is built from the domain given by the caller, not from Constants.JSON_GET_URL;
		// the login id is the only parameter.
		send("POST", "https://" + domain + "/api/forgot_password.json", 252, new String[]{loginId}, listener, null, Cache.responseHandler);
	}

	// 35: {name, show_full_profile} or with phone/mobile/email.
	public static void sendEditProfileRequest(String[] data, HashMap<String, Object> info, ICacheModifiedListener listener) {
		// The caller's array is sent as it is, and its length selects the body shape the comment
		// above describes.
		put("users/update_profile.json", 35, data, listener, info);
	}

	// 438: {"full_profile": {key: {data}}} or {key: [data]}.
	public static void sendUpdateProfile(ICacheModifiedListener listener, String data, String key, boolean isList, Object fields,
										 String sectionKey, Context context) {
		// A list field adds "list" as a third parameter. The extra holds the section key and the
		// fields.
		put("users/update_full_profile.json", 438, isList ? new String[]{key, data, "list"} : new String[]{key, data}, listener,
				map("key", sectionKey, "fields", fields));
	}

	/**
	 * The device id goes in the query; type 5 is also the unsubscribe type of
	 * sendUnSubscribeOverHttp.
	 */
	public static void sendLogoutRequest(ICacheModifiedListener listener, Context context) {
		get("logout.json?device_id=" + Utility.getDeviceId(context), 5, listener, null);
	}

	// 458: the sign-in providers of a domain.
	public static void sendProviderUrl(ICacheModifiedListener listener, String url, String domainUrl) {
		// The URL is absolute, as given; the domain URL rides as the extra.
		send("GET", url, 458, session(), listener, domainUrl, Cache.responseHandler);
	}

	/**
	 * Type 497, with the refresh flag as the extra.
	 */
	public static void sendCustomEventSettingsRequest(ICacheModifiedListener listener, boolean isRefresh) {
		get("calendar/custom_event_settings.json", 497, listener, isRefresh);
	}

	// ---- Notifications ----

	public static void sendNotificationsRequest(ICacheModifiedListener listener, int offset, Context context) {
		get("notifications.json?offset=" + offset, 137, listener, offset);
	}

	/**
	 * Type 138 with no extra.
	 */
	public static void sendSpecialNotificationsRequest(ICacheModifiedListener listener) {
		get("notifications/special.json", 138, listener, null);
	}

	public static void sendMarkNotificationAsReadRequest(ICacheModifiedListener listener, String ids, boolean all) {
		// With all set, the ids are left out of the query, but they are still the extra.
		put("notifications/mark_as_read.json" + (all ? "?all=true" : "?ids=" + ids), 414, session(), listener, ids);
	}

	// 457: {is_accept, user_queue_id, notification_id, generate_feed, user_id}.
	public static void acceptRejectTeamJoinRequest(ICacheModifiedListener listener, boolean accept, EngageNotification notification) {
		// A missing user_queue_id is sent as an empty string.
		Object queueId = notification.extra.get("user_queue_id");
		Object projectId = notification.extra.get("project_id");
		// generate_feed is always "Y"; the notification object is the extra.
		put("conversations/" + projectId + "/accept_invitation.json", 457, new String[]{accept ? "Y" : "N",
				queueId != null ? queueId.toString() : "", notification.id, "Y", notification.senderID}, listener, notification);
	}

	// ---- Chat (more) ----

	public static void sendOCColleaguesTeamsRequest(ICacheModifiedListener listener, Context context, IHttpTransactionListener handler,
													int type) {
		// The list type is used both in the query and as the extra, with the caller's handler.
		send("GET", Constants.JSON_GET_URL + "colleagues_and_teams.json?type=" + type, 256, session(), listener, type, handler);
	}

	public static void sendOCGetTeamMembersRequest(ICacheModifiedListener listener, Context context, MConversation conversation,
												   IHttpTransactionListener handler) {
		// Type 268, with the conversation as the extra and the caller's handler.
		send("GET", Constants.JSON_GET_URL + "conversations/" + conversation.id + "/members.json", 268, session(), listener,
				conversation, handler);
	}

	// ---- Teams (more) ----

	public static void sendDocFolderRequestWithTeamID(ICacheModifiedListener listener, String folderId, Context context) {
		get("folders/" + folderId + ".json?page=1&limit=50&folders=true&files=true", 55, listener, folderId);
	}

	// ---- Media ----

	public static void sendGetVideoStreamingURLRequest(ICacheModifiedListener listener, String transcoderId, String sourceUrl) {
		get("videos/" + transcoderId + "/streaming_url.json?source_url=" + Uri.encode(sourceUrl), 403, listener, sourceUrl);
	}

	// ---- Hashtags (more) ----

	public static void sendHashTagsRequest(ICacheModifiedListener listener, String tagId, int offset) {
		get("hashtags/" + tagId + "/feeds.json?offset=" + offset, 609, listener, tagId);
	}

	// ---- Feeds (more) ----

	public static void sendRequestForWatchUnwatchFeed(String oldState, String newState, Feed feed, ICacheModifiedListener listener) {
		// "Y" or "true", in any case, watches; anything else unwatches. The raw state is sent as
		// the category, e.g. "N" gives "/unwatch.json?category=N". Both old and new states ride in
		// the extra.
		put("feeds/" + feed.id + ("Y".equalsIgnoreCase(newState) || "true".equalsIgnoreCase(newState) ? "/watch.json" : "/unwatch.json")
				+ "?category=" + newState, 99, session(), listener, map("feed", feed, "oldState", oldState, "newState", newState));
	}

	// 136: one feed with its comments.
	public static void sendGetFeedDetailsRequest(ICacheModifiedListener listener, Context context, String feedId, boolean withComments) {
		get("feeds/" + feedId + ".json" + (withComments ? "?comments=true" : ""), 136, listener, feedId);
	}

	public static void sendPostFeedLikeRequest(String feedId, ICacheModifiedListener listener) {
		// Same type 347 and kind "Feed" as sendLikeFeedRequest, but with no reaction and with only
		// the id as the extra.
		post("feeds/" + feedId + "/like.json", 347, new String[]{feedId, "Feed"}, listener, feedId);
	}

	// 367: {id, type, message}; the message goes with the feed's action.
	public static void sendUpdateFeedActionMessageRequest(ICacheModifiedListener listener, String feedId, String message) {
		// Type 367 with {feed id, "Feed", message}.
		put("feeds/" + feedId + "/action_message.json", 367, new String[]{feedId, "Feed", message}, listener, feedId);
	}

	/**
	 * Type 339, with the refresh flag as the extra.
	 */
	public static void sendRecommendedFeedRequest(ICacheModifiedListener listener, boolean isRefresh, String filter) {
		get("feeds/recommended.json?filter=" + filter, 339, listener, isRefresh);
	}

	/**
	 * Older pages use type 341 and always pass false as the extra.
	 */
	public static void sendOlderRecommendedFeedsRequest(ICacheModifiedListener listener, String filter, String updatedTill) {
		get("feeds/recommended.json?filter=" + filter + "&updated_till=" + updatedTill, 341, listener, false);
	}

	/**
	 * isRefresh chooses 400, otherwise 401; the team id is the extra.
	 */
	public static void sendRecommendedFeedForTeamRequest(ICacheModifiedListener listener, boolean isRefresh, String filter,
														 String updatedTill, String projectId) {
		get("projects/" + projectId + "/recommended_feeds.json?filter=" + filter + "&updated_till=" + updatedTill, isRefresh ? 400 : 401,
				listener, projectId);
	}

	// 56: the primary status feeds of a team's wall.
	public static void sendTeamWallPrimaryStatusTypeRequest(String projectId, int teamType, ICacheModifiedListener listener, int offset,
															String updatedTill) {
		get(teamPath(teamType) + projectId + "/feeds.json?offset=" + offset + "&updated_till=" + updatedTill, 56, listener, projectId);
	}

	// 56 too: another tab of a team's wall (SECONDARY, MENTIONS, PINNED, MY_FEEDS or UNREAD).
	public static void sendTeamWallFeedsRequest(String projectId, int teamType, String feedType, ICacheModifiedListener listener,
												int offset, String updatedTill) {
		get(teamPath(teamType) + projectId + "/feeds.json?feed_type=" + feedType + "&offset=" + offset + "&updated_till="
				+ updatedTill, 56, listener, map("projectId", projectId, "feedType", feedType));
	}

	// ---- Ideas ----

	public static void sendRequestToGetIdeaCampaignDetails(ICacheModifiedListener listener, String campaignId, boolean isFirst) {
		get("idea_campaigns/" + campaignId + ".json", 364, listener, campaignId);
	}

	/**
	 * Type 362, with the idea id as the extra.
	 */
	public static void sendRequestToGetIdeaDetails(ICacheModifiedListener listener, String ideaId, boolean isFirst) {
		get("ideas/" + ideaId + ".json", 362, listener, ideaId);
	}

	// 357 a page of ideas, 404 the refreshed first page.
	public static void sendRequestToGetIdeas(ICacheModifiedListener listener, int offset, int limit, boolean isRefresh, String projectId,
											 String categoryId, String stage, String filter, boolean isNewServer) {
		get("ideas.json?offset=" + offset + "&limit=" + limit + "&category_id=" + categoryId + "&stage=" + stage + "&filter=" + filter
				+ (projectId.isEmpty() ? "" : "&project_id=" + projectId), isRefresh ? 404 : 357, listener, offset);
	}

	/**
	 * Type 365, with the offset as the extra.
	 */
	public static void sendRequestToGetIdeasUnderIdeaCampaign(ICacheModifiedListener listener, int offset, int limit, boolean isRefresh,
															  String campaignId) {
		get("idea_campaigns/" + campaignId + "/ideas.json?offset=" + offset + "&limit=" + limit, 365, listener, offset);
	}

	// 536: {title, description, conversation_id, attachments}.
	public static void sendIdeaCampaignRequest(String attachments, String title, String description, String projectId,
											   ICacheModifiedListener listener) {
		// The team id takes the conversation_id slot, and attachments go last.
		post("idea_campaigns.json", 536, new String[]{title, description, projectId, attachments}, listener, null);
	}

	// ---- Hashtags (more) ----

	// 611: extraInfo carries the "searchString".
	public static void sendSearchHashTagsRequest(String query, ICacheModifiedListener listener, Context context, boolean forCompose) {
		get("hashtags/search.json?query=" + Uri.encode(query), 611, listener, map("searchString", query, "forCompose", forCompose));
	}

	public static void sendFollowHashTag(ICacheModifiedListener listener, String tagId) {
		// Follow is type 612 and unfollow is 613; both POST session-only parameters.
		post("hashtags/" + tagId + "/follow.json", 612, session(), listener, tagId);
	}

	public static void sendUnFollowHashTag(ICacheModifiedListener listener, String tagId) {
		// The unfollow mirrors the follow with type 613.
		post("hashtags/" + tagId + "/unfollow.json", 613, session(), listener, tagId);
	}

	// ---- Documents (more) ----

	// 120: {type, team id | user ids, message | emails, share type | role, message}.
	public static void sendShareDocumentRequest(ICacheModifiedListener listener, String docId, Context context, String[] input,
												boolean isFolder) {
		// The caller's array is sent as it is, in the order the comment above gives.
		post((isFolder ? "folders/" : "files/") + docId + "/share.json", 120, input, listener, docId);
	}

	/**
	 * Type 447 for both files and folders.
	 */
	public static void getDocumentPublicLinkRequest(ICacheModifiedListener listener, Context context, String docId, boolean isFolder) {
		get((isFolder ? "folders/" : "files/") + docId + "/public_link.json", 447, listener, docId);
	}

	/**
	 * Gallery items use the files path and the documents' type 381; the extra is the item id.
	 */
	public static void getMediaGalleryItemRelatedActionsRequest(ICacheModifiedListener listener, Context context, MediaGalleryItem item) {
		get("files/" + item.id + "/actions.json", 381, listener, item.id);
	}

	// 352 (four params): {folder, file_ids, dimentions, comment} for files already uploaded.
	public static void sendUploadFilesRequest(String folderId, String fileIds, String feedOrResultId, String commentId,
											  ICacheModifiedListener listener) {
		// The dimension and comment slots are sent empty; the feed or result id, the comment id
		// and the folder go in the extra.
		post("files/upload_to_folder.json", 352, new String[]{folderId, fileIds, "", ""}, listener,
				map("feedId", feedOrResultId, "commentId", commentId, "folderId", folderId));
	}

	public static void sendUploadFilesRequest(String folderId, String fileIds, ArrayList<String> dimensions, ArrayList<String> comments,
											  ICacheModifiedListener listener) {
		// A null fileIds is sent as "", the dimension and comment slots are empty, and the extra
		// is just the folder id.
		post("files/upload_to_folder.json", 352, new String[]{folderId, fileIds != null ? fileIds : "", "", ""}, listener, folderId);
	}

	// 372: {name, parent}.
	public static void sendCreateFolderRequest(ICacheModifiedListener listener, String name, String parentId) {
		// Type 372, with the parent folder id as the extra.
		post("folders.json", 372, new String[]{name, parentId}, listener, parentId);
	}

	// 325 a search, 379 a further page.
	public static void searchAdvancedDocsRequest(ICacheModifiedListener listener, int type, String query, Context context, String docId,
												 boolean isShareFlow) {
		get("docs/search.json?query=" + Uri.encode(query) + "&folder_id=" + docId, type, listener,
				map("searchString", query, "searchDocID", docId, "isShareFlow", isShareFlow));
	}

	/**
	 * The same search as searchAdvancedDocsRequest with a page added; the extra keeps the same
	 * keys.
	 */
	public static void searchAdvancedDocsRequestPage(ICacheModifiedListener listener, int type, String query, Context context, String docId,
													 boolean isShareFlow, int page) {
		get("docs/search.json?query=" + Uri.encode(query) + "&folder_id=" + docId + "&page=" + page, type, listener,
				map("searchString", query, "searchDocID", docId, "isShareFlow", isShareFlow));
	}

	// 87: {description, tags, dimensions}.
	public static void sendSaveMetaDataRequest(String docId, ICacheModifiedListener listener, String description, String hashtagIds,
											   String metadata) {
		// Type 87, with the document id as the extra.
		put("files/" + docId + "/metadata.json", 87, new String[]{description, hashtagIds, metadata}, listener, docId);
	}

	// ---- Chat (more) ----

	// 335: {add_member_ids, member_email_ids, group_ids, invite_msg, msg_attachment_id, name, conv_image_url, ack_type}.
	public static void startOCNewGroupConversationRequest(ICacheModifiedListener listener, Context context, String userIds, String emails,
														  String groupIds, String inviteMsg, String attachmentId, int memberCount,
														  String name, String imageUrl, String ackType, IHttpTransactionListener handler) {
		// The member count rides only as the extra, with the caller's handler.
		send("POST", Constants.JSON_GET_URL + "conversations/group.json", 335,
				new String[]{userIds, emails, groupIds, inviteMsg, attachmentId, name, imageUrl, ackType}, listener, memberCount, handler);
	}

	/**
	 * Type 272, with the project as the extra.
	 */
	public static void getOCGroupInviteColleagueRequest(ICacheModifiedListener listener, Context context, Project project) {
		get("conversations/" + project.id + "/invite_setting.json", 272, listener, project);
	}

	/**
	 * Per-conversation and user-wide sounds share type 710; the extra is the conversation id here
	 * and null below.
	 */
	public static void getConvNotificationSounds(ICacheModifiedListener listener, String convId) {
		get("conversations/" + convId + "/notify_sounds.json", 710, listener, convId);
	}

	/**
	 * Type 710 with a null extra marks the user-wide sounds.
	 */
	public static void getNotificationSounds(ICacheModifiedListener listener) {
		get("users/notify_sounds.json", 710, listener, null);
	}

	public static void getPinnedActiveConvRequest(ICacheModifiedListener listener, Object screen, IHttpTransactionListener handler,
												  boolean isRefresh) {
		// The refresh flag is the extra; the screen argument is not sent.
		send("GET", Constants.JSON_GET_URL + "conversations/pinned.json", 429, session(), listener, isRefresh, handler);
	}

	/**
	 * The member ids are comma-joined in the query, and the same array is the extra.
	 */
	public static void getRecentDirectMessagesRequest(ICacheModifiedListener listener, Context context, String[] memberIds) {
		get("feeds/direct_messages/recent.json?user_ids=" + TextUtils.join(",", memberIds), 224, listener, memberIds);
	}

	// 41 direct messages, 49 their refresh.
	public static void getDirectMessageRequest(ICacheModifiedListener listener) {
		get("feeds/direct_messages.json", 41, listener, null);
	}

	// A tab of the direct messages by filter: 465 unread, 466 approvals, 467 archived.
	public static void getDirectMessagesByFilter(ICacheModifiedListener listener, String filter, int type) {
		get("feeds/direct_messages.json?filter=" + filter, type, listener, null);
	}

	/**
	 * Refresh uses type 49 on the same path as the first load's 41.
	 */
	public static void refreshDirectMessageRequest(ICacheModifiedListener listener) {
		get("feeds/direct_messages.json", 49, listener, null);
	}

	// ---- Quizzes and surveys ----

	// 396: {data: {question: answer}, isEnd, -, isRetake}.
	public static void submitQuizAnswerRequest(ICacheModifiedListener listener, QuizSurveyModel quiz, int position, String answer,
											   boolean isLast, boolean isRetake) {
		// position must be a valid index into quiz.questions.
		String questionId = quiz.questions.get(position).questionID;
		// The fourth slot is empty; the answered question object is the extra.
		post("quizzes/" + quiz.feedId + "/answer.json", 396, new String[]{questionId, answer, String.valueOf(isLast), "",
				String.valueOf(isRetake)}, listener, quiz.questions.get(position));
	}

	// 399: {data: {question: answer}, isEnd}.
	public static void submitSurveyAnswerRequest(ICacheModifiedListener listener, QuizSurveyModel survey, int position, String answer,
												 boolean isLast) {
		// position must be a valid index into survey.questions.
		String questionId = survey.questions.get(position).questionID;
		// isSkipped is true for a null or empty answer, so the screen can tell a skip from an
		// answer.
		post("surveys/" + survey.feedId + "/answer.json", 399, new String[]{questionId, answer, String.valueOf(isLast)}, listener,
				map("isSkipped", answer == null || answer.isEmpty(), "position", position));
	}

	// 695: all answers of a one-page survey: {id, isEnd, data}.
	public static void submitSingleSurveyAnswerRequest(ICacheModifiedListener listener, QuizSurveyModel survey, String answers,
													   boolean isEnd) {
		// Type 695 with no extra.
		post("surveys/" + survey.feedId + "/answers.json", 695, new String[]{survey.feedId, answers, String.valueOf(isEnd)}, listener, null);
	}

	public static void sendQuizDetailRequest(ICacheModifiedListener listener, String quizId, IHttpTransactionListener handler, String feedId,
											 boolean isRetake) {
		// A retake adds retake=true to the query; the quiz id is the extra.
		send("GET", Constants.JSON_GET_URL + "quizzes/" + quizId + ".json?feed_id=" + feedId + (isRetake ? "&retake=true" : ""), 395,
				session(), listener, quizId, handler);
	}

	public static void sendQuizResultRequest(ICacheModifiedListener listener, String quizId, IHttpTransactionListener handler) {
		// Type 397, with the quiz id as the extra and the caller's handler.
		send("GET", Constants.JSON_GET_URL + "quizzes/" + quizId + "/result.json", 397, session(), listener, quizId, handler);
	}

	public static void sendSurveyDetailRequest(ICacheModifiedListener listener, String surveyId, IHttpTransactionListener handler,
											   String feedId) {
		// Type 398, with the survey id as the extra and the caller's handler.
		send("GET", Constants.JSON_GET_URL + "surveys/" + surveyId + ".json?feed_id=" + feedId, 398, session(), listener, surveyId, handler);
	}

	/**
	 * Quiz and survey lists share type 575, with the page as the extra.
	 */
	public static void getAllQuizFeed(ICacheModifiedListener listener, int page) {
		get("quizzes.json?page=" + page, 575, listener, page);
	}

	/**
	 * Surveys use the same type and extra as quizzes.
	 */
	public static void getAllSurveyFeed(ICacheModifiedListener listener, int page) {
		get("surveys.json?page=" + page, 575, listener, page);
	}

	// 377: the skills a profile can list.
	public static void getProfileSkills(ICacheModifiedListener listener) {
		get("users/skills.json", 377, listener, null);
	}

	// 721: who took a quiz (category "19") or survey, or with audience set who it was sent to.
	public static void sendQuizPlayersRequest(ICacheModifiedListener listener, String feedId, String category, boolean audience) {
		get(("19".equals(category) ? "quizzes/" : "surveys/") + feedId + (audience ? "/audience.json" : "/players.json"), 721,
				listener, feedId);
	}

	// ---- Learning (more) ----

	// 639; the screen reads the accepted answer's id back from the first parameter.
	public static void acceptCourseAnswer(ICacheModifiedListener listener, String questionId, String answerId) {
		// The answer id is the only parameter and also the extra.
		put("learns/questions/" + questionId + "/answers/" + answerId + "/accept.json", 639, new String[]{answerId}, listener, answerId);
	}

	// 605: {question_id, message_comment}.
	public static void answerCourseQuestion(ICacheModifiedListener listener, String answer, String questionId, String courseId) {
		// The question id is both the first parameter and the extra.
		post("learns/courses/" + courseId + "/questions/" + questionId + "/answers.json", 605, new String[]{questionId, answer}, listener,
				questionId);
	}

	// 604: {message_comment}.
	public static void askCourseQuestion(ICacheModifiedListener listener, String question, String courseId) {
		// Type 604, with the course id as the extra.
		post("learns/courses/" + courseId + "/questions.json", 604, new String[]{question}, listener, courseId);
	}

	// 634; the screen reads the deleted answer's id back from the first parameter.
	public static void deleteCourseAnswer(ICacheModifiedListener listener, String courseId, String questionId, String answerId) {
		// The delete goes through send so it can carry the answer id as a parameter.
		send("DELETE", "learns/courses/" + courseId + "/questions/" + questionId + "/answers/" + answerId + ".json", 634,
				new String[]{answerId}, listener, answerId);
	}

	public static void deleteCourseQuestion(ICacheModifiedListener listener, String courseId, String questionId) {
		// Type 644, with the question id as the extra.
		delete("learns/courses/" + courseId + "/questions/" + questionId + ".json", 644, listener, questionId);
	}

	public static void deleteCourseReview(ICacheModifiedListener listener, String courseId, String reviewId) {
		// Type 625, with the review id as the extra.
		delete("learns/courses/" + courseId + "/reviews/" + reviewId + ".json", 625, listener, reviewId);
	}

	// 633: {message_comment}.
	public static void editCourseAnswer(ICacheModifiedListener listener, String courseId, String questionId, String answerId, String answer) {
		// Type 633, with the answer id as the extra.
		put("learns/courses/" + courseId + "/questions/" + questionId + "/answers/" + answerId + ".json", 633, new String[]{answer},
				listener, answerId);
	}

	// 643: {message_comment}.
	public static void editCourseQuestion(ICacheModifiedListener listener, String courseId, String questionId, String question) {
		// Type 643, with the question id as the extra.
		put("learns/courses/" + courseId + "/questions/" + questionId + ".json", 643, new String[]{question}, listener, questionId);
	}

	// 606: {selected_rating, comment, anonymous_review}.
	public static void giveRatingCourse(ICacheModifiedListener listener, String comment, String rating, String courseId, boolean isAnonymous) {
		// isAnonymous is sent as "true" or "false".
		post("learns/courses/" + courseId + "/reviews.json", 606, new String[]{rating, comment, String.valueOf(isAnonymous)}, listener,
				courseId);
	}

	/**
	 * The delete goes through send so it can carry the transcript id as a parameter.
	 */
	public static void deleteTranscript(ICacheModifiedListener listener, String transcriptId) {
		// the screen reads the deleted transcript's id back from the first parameter
		send("DELETE", "learns/transcripts/" + transcriptId + ".json", 664, new String[]{transcriptId}, listener, transcriptId);
	}

	// 665: {template_id, period[, custom_start_date, custom_end_date]}.
	public static void generateTranscript(ICacheModifiedListener listener, String templateId, String period, String startDate, String endDate) {
		// A non-empty startDate adds both custom dates, e.g. four parameters; endDate is not
		// checked. Otherwise only the template and period are sent.
		String[] params = startDate != null && !startDate.isEmpty()
				? new String[]{templateId, period, startDate, endDate}
				: new String[]{templateId, period};
		// Type 665, with the template id as the extra.
		post("learns/transcripts.json", 665, params, listener, templateId);
	}

	/**
	 * Type 663 with no extra.
	 */
	public static void getTranscriptTemplates(ICacheModifiedListener listener) {
		get("learns/transcript_templates.json", 663, listener, null);
	}

	// ---- Tasks (more) ----

	public static void deleteAdvanceTask(String taskId, ICacheModifiedListener listener, AdvancedTask task) {
		// The task object, not its id, is the extra.
		delete("tasks/" + taskId + ".json", 105, listener, task);
	}

	/**
	 * Type 108, with the task object as the extra.
	 */
	public static void getFeedAdvanceTaskRequest(String taskId, ICacheModifiedListener listener, AdvancedTask task) {
		get("tasks/" + taskId + "/feeds.json", 108, listener, task);
	}

	/**
	 * project_id is added only when fromProject is true; the query goes in the extra as
	 * "searchString".
	 */
	public static void getSearchTaskList(ICacheModifiedListener listener, String query, String projectId, boolean fromProject) {
		get("tasks/search.json?query=" + Uri.encode(query) + (fromProject ? "&project_id=" + projectId : ""), 326, listener, map("searchString", query));
	}

	/**
	 * A non-empty projectId scopes the search under that project; projectId must be non-null.
	 */
	public static void searchAdvancedTaskRequest(ICacheModifiedListener listener, int type, String bucket, int page, String query,
												 String projectId) {
		get((projectId.isEmpty() ? "" : "projects/" + projectId + "/") + "tasks/search.json?bucket=" + bucket + "&page=" + page
				+ "&query=" + Uri.encode(query), type, listener, query);
	}

	// ---- To-dos ----

	// 163: {-, description, priority}.
	public static void addToDo(ToDoItem item, ICacheModifiedListener listener) {
		// The first slot holds the session id, and the priority is sent as its number.
		post("todos.json", 163, new String[]{Engage.sessionId, item.title, String.valueOf(item.priority.priority)}, listener, item);
	}

	/**
	 * A forced refresh adds is_force_refresh=true.
	 */
	public static void getPendingTodoList(boolean forceRefresh, ICacheModifiedListener listener) {
		get("todos/pending.json" + (forceRefresh ? "?is_force_refresh=true" : ""), 162, listener, null);
	}

	/**
	 * Completed to-dos use type 169 with the same refresh flag.
	 */
	public static void getCompletedTodoList(boolean forceRefresh, ICacheModifiedListener listener) {
		get("todos/completed.json" + (forceRefresh ? "?is_force_refresh=true" : ""), 169, listener, null);
	}

	/**
	 * Marking complete is a GET to the action path, type 164, with the item as the extra.
	 */
	public static void markAsCompleteTodo(ToDoItem item, ICacheModifiedListener listener) {
		get("todos/" + item.id + "/mark_completed.json", 164, listener, item);
	}

	/**
	 * The undo uses the same pattern with type 165.
	 */
	public static void unmarkAsCompleteTodo(ToDoItem item, ICacheModifiedListener listener) {
		get("todos/" + item.id + "/undo_complete.json", 165, listener, item);
	}

	// ---- Custom status ----

	public static void clearCustomStatus(ICacheModifiedListener listener) {
		// Type 317 with no extra.
		delete("users/custom_status.json", 317, listener, null);
	}

	// 581: {emoji, status_message, do_not_disturb, clear_after, auto_respond}.
	public static void setCustomStatusList(ICacheModifiedListener listener, CustomStatusModel status) {
		// The last slot is always "false".
		post("users/custom_status.json", 581, new String[]{status.getEmoji(), status.getName(), String.valueOf(status.isDND()),
				String.valueOf(status.getClearAfter()), "false"}, listener, status);
	}

	public static void deleteCustomStatusList(ICacheModifiedListener listener, CustomStatusModel status, int index) {
		// The list index, not the status, is the extra.
		delete("users/custom_statuses/" + status.getId() + ".json", 582, listener, index);
	}

	// ---- Colleagues ----

	// Downloads a colleague's vCard into the file of the given transaction.
	public static void downloadVCard(DownloadTransaction transaction, String userId, MFile file) {
		// The transaction passed in is filled in place; it must already have a requestParam array
		// of at least one entry.
		transaction.url = Constants.JSON_GET_URL + "users/" + userId + "/vcard.vcf";
		transaction.requestParam[0] = transaction.url;
		// The cookie is set here because this transaction does not go through send.
		transaction.cookie = Utility.getCookie();
		// It goes on the download queue with the target file, not the request queue.
		TransactionQManager.getInstance().addDownloadAttToQueue(transaction, file);
	}

	// ---- Alerts, podcasts, office locations ----

	public static void getDataForAlertPost(ICacheModifiedListener listener, String postId) {
		get("posts/" + postId + "/alert.json", 617, listener, postId);
	}

	// 495: the podcast's metadata; BaseActivity shows it.
	public static void getPodCastMetaData(String podcastId) {
		get("podcasts/" + podcastId + ".json", 495, BaseActivity.baseIntsance.get(), podcastId);
	}

	/**
	 * Type 460, with the location id as the extra.
	 */
	public static void getOfficeLocationDetails(ICacheModifiedListener listener, String locationId) {
		get("office_locations/" + locationId + ".json", 460, listener, locationId);
	}

	/**
	 * The v2 path returns sections and uses type 501.
	 */
	public static void getOfficeLocationDetailsWithSection(ICacheModifiedListener listener, String locationId) {
		get("v2/office_locations/" + locationId + ".json", 501, listener, locationId);
	}

	// ---- Feed settings ----

	public static void getFeedConfiguration(ICacheModifiedListener listener) {
		get("feeds/feed_settings.json", 583, listener, null);
	}

	/**
	 * Type 589 with no extra.
	 */
	public static void getFeedSetting(ICacheModifiedListener listener) {
		get("feeds/tab_settings.json", 589, listener, null);
	}

	// ---- Media gallery ----

	public static void getMediaGalleryFilters(ICacheModifiedListener listener, String projectId) {
		get("media_galleries/filters.json" + (projectId != null && !projectId.isEmpty() ? "?project_id=" + projectId : ""), 650, listener,
				map("projectId", projectId, "filterDataChanged", false));
	}

	// 562 a page of items, 649 a search.
	public static void getMediaGalleryItems(ICacheModifiedListener listener, String projectId, String filters, int sortBy, int page,
											String query) {
		get("media_galleries/items.json?page=" + page + "&sort_by=" + sortBy + "&filters=" + Uri.encode(filters) + "&query=" + Uri.encode(query)
				+ (projectId != null && !projectId.isEmpty() ? "&project_id=" + projectId : ""), query.isEmpty() ? 562 : 649, listener, query);
	}

	/**
	 * An empty search chooses type 707; any text chooses 708. The search text is the extra.
	 */
	public static void getMyRecordingList(ICacheModifiedListener listener, String filter, int page, int limit, String search) {
		get("recordings.json?filter=" + filter + "&page=" + page + "&limit=" + limit + "&query=" + Uri.encode(search),
				search.isEmpty() ? 707 : 708, listener, search);
	}

	// ---- Posts (more) ----

	public static void getPostReviewHistory(ICacheModifiedListener listener, String postId) {
		get("posts/" + postId + "/review_history.json", 679, listener, postId);
	}

	// 393: {wiki_id}.
	public static void cancelWikiEditRequest(ICacheModifiedListener listener, String wikiId) {
		// Type 393, with the wiki id as the extra.
		post("wikis/" + wikiId + "/cancel_edit.json", 393, new String[]{wikiId}, listener, wikiId);
	}

	// ---- Teams (more) ----

	// 456: {type, add_member_ids, add_member_emails, generate_feed}.
	public static void inviteGuestUsers(ICacheModifiedListener listener, String emails, String projectId, int teamType, String generateFeed) {
		// The first parameter is the singular team key, e.g. "groups/" gives "group". The member
		// id slot is empty, and only e-mails are sent.
		put(teamPath(teamType) + projectId + "/members/manage.json?send_member_list=false", 456,
				new String[]{teamPath(teamType).replace("s/", ""), "", emails, generateFeed}, listener, projectId);
	}

	// ---- Notes (more) ----

	// 547: {flag}.
	public static void pinUnpinNote(ICacheModifiedListener listener, boolean pin, String noteId) {
		// pin sends "Y" and unpin sends "N".
		put("notes/" + noteId + "/pin.json", 547, new String[]{pin ? "Y" : "N"}, listener, noteId);
	}

	// ---- Trackers (more) ----

	public static void pinUnpinTracker(ICacheModifiedListener listener, boolean isPinned, String trackerId) {
		// A pinned tracker is sent to unpin.json and an unpinned one to pin.json; both use type
		// 579.
		put("v2/trackers/" + trackerId + (isPinned ? "/unpin.json" : "/pin.json"), 579, session(), listener, trackerId);
	}

	// ---- Feed settings (more) ----

	// 586: {comments_order}.
	public static void saveCommentOrderConfiguration(ICacheModifiedListener listener, String order) {
		// The order is both the parameter and the extra.
		put("feeds/feed_settings.json", 586, new String[]{order}, listener, order);
	}

	// 584: {primary_feed_settings, secondary_feed_settings}, the ids chosen for each feed.
	public static void saveFeedConfiguration(ICacheModifiedListener listener) {
		// Each list becomes one comma-joined parameter of ids.
		put("feeds/feed_settings.json", 584, new String[]{ids(Cache.primaryConfigItems), ids(Cache.secondaryConfigItems)}, listener, null);
	}

	/**
	 * Joins the ids of the MModel entries and skips anything else. For example, entries with ids
	 * "3" and "7" give "3,7", and an empty list gives "".
	 */
	private static String ids(ArrayList<Object> items) {
		ArrayList<String> ids = new ArrayList<>();
		for (Object item : items)
			if (item instanceof MModel)
				ids.add(((MModel) item).id);
		return TextUtils.join(",", ids);
	}

	// 585: {tab_type, my_feeds_label, primary_news_feed_label, secondary_news_feed_label}.
	public static void saveFeedRenameTabsConfiguration(ICacheModifiedListener listener, String primaryName, String secondaryName,
													   String myFeedName, boolean singleTab) {
		// singleTab sends "single", otherwise "multiple".
		put("feeds/feed_settings.json", 585, new String[]{singleTab ? "single" : "multiple", myFeedName, primaryName, secondaryName},
				listener, null);
	}

	// 588: {feed_tab_config {my_feeds, primary, secondary, unread, mentions, pinned, activities}, feeds_tab_order,
	// enable_news_feed_filter}.
	public static void saveFeedSetting(ICacheModifiedListener listener, String myFeeds, String primary, String secondary, String unread,
									   String mentions, String pinned, String activities, String tabOrder, String teamFilter) {
		// Nine parameters, in the order of the comment above.
		put("feeds/feed_settings.json", 588, new String[]{myFeeds, primary, secondary, unread, mentions, pinned, activities, tabOrder,
				teamFilter}, listener, null);
	}

	// 587: {unread_feed_appearence}.
	public static void saveUnreadTabConfiguration(ICacheModifiedListener listener, String appearance) {
		// The appearance is both the parameter and the extra.
		put("feeds/feed_settings.json", 587, new String[]{appearance}, listener, appearance);
	}

	// 711: {chat, feed, important} or, for one conversation, {chat} only.
	public static void saveSoundForNotification(ICacheModifiedListener listener, String chatSound, String feedSound, String importantSound,
												String sound, boolean forConversation, String convId) {
		// For one conversation the single sound is added as a fourth parameter; the user-wide
		// request sends three.
		if (forConversation)
			put("conversations/" + convId + "/notify_sounds.json", 711, new String[]{chatSound, feedSound, importantSound, sound}, listener,
					sound);
		else
			put("users/notify_sounds.json", 711, new String[]{chatSound, feedSound, importantSound}, listener, sound);
	}

	// ---- Vault ----

	public static void searchVault(ICacheModifiedListener listener, String query, int page) {
		// VaultActivity keeps only the results of the query still typed (requestParam[0]); the page goes as extra.
		send("GET", "vault/search.json?query=" + Uri.encode(query) + "&page=" + page, 675, new String[]{query}, listener, page);
	}

	// 676: {vault_2fa_type}.
	public static void sendAuthGenerationReq(ICacheModifiedListener listener, String type) {
		// The 2FA type is both the parameter and the extra.
		post("vault/two_factor_auth.json", 676, new String[]{type}, listener, type);
	}

	// 677: {validationCode, vault_2fa_type}.
	public static void sendAuthVerifyReq(ICacheModifiedListener listener, String code, String type) {
		// The code goes first, then the type; the type is also the extra.
		post("vault/two_factor_auth/verify.json", 677, new String[]{code, type}, listener, type);
	}

	// ---- Feed posting (more) ----

	// 422: {user_ids}, colleagues added to a feed's conversation.
	public static void sendAddCoworkerRequest(String attachments, String colleagueIds, String message, Feed feed, Comment parentComment,
											  ICacheModifiedListener listener) {
		// Each comma-separated id becomes its own parameter, e.g. "4,9" gives {"4", "9"}. An empty
		// string gives one empty parameter.
		post("feeds/" + feed.id + "/add_users.json", 422, colleagueIds.split(","), listener,
				map("feed", feed, "message", message, "parentComment", parentComment, "attachments", attachments));
	}

	// 219: {comment, -, gif_url, msg_content_type}.
	public static void sendEditCommentRequest(Comment comment, String message, String oldMessage, String feedId, boolean hasEdit,
											  ICacheModifiedListener listener, String contentType) {
		// The gif slot is empty; the comment and old message ride in the extra.
		put("feeds/" + feedId + "/comments/" + comment.id + ".json", 219, new String[]{message, "", "", contentType}, listener,
				map("comment", comment, "oldMessage", oldMessage, "hasEdit", hasEdit));
	}

	// 216: {message, -, -, -, -, gif_url, msg_content_type}.
	public static void sendEditFeedRequest(Feed feed, String message, String oldMessage, String isDirectMessage, String fromProject,
										   String projectId, String isColleague, boolean isEdit, ICacheModifiedListener listener,
										   String contentType) {
		// The first GIF, if any, is sent; an empty list sends "".
		String gif = feed.gifList.isEmpty() ? "" : feed.gifList.get(0);
		// Only the message, the GIF and the content type are filled in; the other values go in the
		// extra.
		put("feeds/" + feed.id + ".json", 216, new String[]{message, "", "", "", "", gif, contentType}, listener,
				map("feed", feed, "oldMessage", oldMessage, "isDirectMessage", isDirectMessage, "fromProject", fromProject,
						"projectId", projectId, "isColleague", isColleague, "isEdit", isEdit));
	}

	// 332: {allow_comment, message, close_poll_time, notify, result_format}.
	public static void sendEditPollRequest(Feed feed, String message, String allowComment, String closeTime, String oldMessage,
										   String oldCloseTime, String oldAllowComment, ICacheModifiedListener listener, String notify,
										   String resultFormat) {
		// Null notify and resultFormat values are sent as "".
		put("feeds/" + feed.id + "/poll.json", 332, new String[]{allowComment, message, closeTime, notify != null ? notify : "",
				resultFormat != null ? resultFormat : ""}, listener,
				map("feed", feed, "oldMessage", oldMessage, "oldCloseTime", oldCloseTime, "oldAllowComment", oldAllowComment));
	}

	// 323: {attachments, body, parent_id, gif_url, msg_content_type}.
	public static void sendReplyOnCommentRequest(String message, String feedId, Comment reply, Comment parent, ICacheModifiedListener listener,
												 String contentType, String attachments) {
		// parent must be non-null because its id fills the parent_id slot.
		post("feeds/" + feedId + "/comment.json", 323, new String[]{attachments, message, parent.id, "", contentType}, listener,
				map("dummyComment", reply, "parentComment", parent));
	}

	// 473: {for, recognition_id, conversation_id, colleagues, message, category, tags, notify_followers, ext_tags}.
	public static void sendRecognition(ICacheModifiedListener listener, boolean isTeam, String awardId, String teamId, String userIds,
									   String message, String categoryId, String coreValues, String notifyFollowers, String hashtags) {
		// The "for" slot is the team id when isTeam is true and the user ids otherwise; both are
		// also sent in their own slots.
		post("v2/recognitions.json", 473, new String[]{isTeam ? teamId : userIds, awardId, teamId, userIds, message, categoryId, coreValues,
				notifyFollowers, hashtags}, listener, null);
	}

	// 523: the same award, checked against the sender's reward points first.
	public static void sendSufficientRewardPointsRequest(ICacheModifiedListener listener, boolean isTeam, String awardId, String teamId,
														 String userIds, String message, String categoryId, String coreValues,
														 String notifyFollowers) {
		// Same layout as sendRecognition, without the hashtags.
		post("v2/recognitions/check_reward_points.json", 523, new String[]{isTeam ? teamId : userIds, awardId, teamId, userIds, message,
				categoryId, coreValues, notifyFollowers}, listener, null);
	}

	// 524: {form_json {award ..., reward_points}, category}.
	public static void sendApprovalRequestToManager(ICacheModifiedListener listener, boolean isTeam, String awardId, String teamId,
													String userIds, String message, String categoryId, String coreValues,
													String notifyFollowers, String rewardPoints) {
		// Same layout, with the reward points added ninth.
		post("v2/recognitions/approval_request.json", 524, new String[]{isTeam ? teamId : userIds, awardId, teamId, userIds, message,
				categoryId, coreValues, notifyFollowers, rewardPoints}, listener, null);
	}

	// 514: {greeting_id, for, conversation_id, colleagues, message, category, ext_tags}.
	public static void sendGreeting(ICacheModifiedListener listener, boolean isTeam, String greetingId, String teamIds, String userIds,
									String message, String categoryId, String hashtags) {
		// The "for" slot is the team ids or user ids, chosen by isTeam.
		post("v2/greetings.json", 514, new String[]{isTeam ? teamIds : userIds, greetingId, teamIds, userIds, message, categoryId, hashtags},
				listener, null);
	}

	// 537: {title, description, conversation_id, attachments, status, icon class, background colour}.
	public static void sendCreateWikiRequest(String attachments, String title, String content, String projectId,
											 ICacheModifiedListener listener, boolean isDraft, String wikiId, boolean hasMentions,
											 String iconName, String iconColor) {
		// A draft sends "D" in the status slot.
		String[] params = {title, content, projectId, attachments, isDraft ? "D" : "", iconName, iconColor};
		// A non-empty wikiId updates that wiki by PUT and adds its id to the extra; otherwise a
		// new wiki is posted.
		if (wikiId != null && !wikiId.isEmpty())
			put("wikis/" + wikiId + ".json", 537, params, listener, map("wikiId", wikiId, "hasMentions", hasMentions));
		else
			post("wikis.json", 537, params, listener, map("hasMentions", hasMentions));
	}

	// 386: {id, title, background colour, icon class}.
	public static void sendRenamePost(ICacheModifiedListener listener, String postId, String title, Context context, String iconColor,
									  String iconName) {
		// Note that the colour comes before the icon name in the parameters.
		put("wikis/" + postId + "/rename.json", 386, new String[]{postId, title, iconColor, iconName}, listener, postId);
	}

	/**
	 * Type 539; sendSearchTeamsAndPeopleRequest also uses 539.
	 */
	public static void sendPostDescriptionRequest(ICacheModifiedListener listener, String postId) {
		get("posts/" + postId + "/description.json", 539, listener, postId);
	}

	public static void sendWikiCheckOrAssignLockRequest(ICacheModifiedListener listener, String wikiId) {
		// A PUT with session-only parameters, type 391.
		put("wikis/" + wikiId + "/lock.json", 391, session(), listener, wikiId);
	}

	// 314 a post, 315 a wiki, for a link preview.
	public static void sendWikiPostRequest(ICacheModifiedListener listener, Context context, int type, String id) {
		get((type == 314 ? "posts/" : "wikis/") + id + ".json", type, listener, id);
	}

	// ---- Wikis (more) ----

	public static void sendDeletePost(ICacheModifiedListener listener, String postId, Context context, boolean isWiki, Object post,
									  Object extra) {
		// Posts and wikis share type 387; only the path prefix differs.
		delete((isWiki ? "wikis/" : "posts/") + postId + ".json", 387, listener, postId);
	}

	// 392: {wiki_id, parent_id, project_id}.
	public static void sendDuplicateWiki(ICacheModifiedListener listener, String wikiId, Context context) {
		// The parent and project slots are sent empty.
		post("wikis/" + wikiId + "/duplicate.json", 569, new String[]{wikiId, "", ""}, listener, wikiId);
	}

	// 385: {-, -, -, pin}.
	public static void sendPinWikiRequest(ICacheModifiedListener listener, Post post, Context context) {
		// The flag is the opposite of the current state: a pinned wiki sends "N".
		put("wikis/" + post.id + "/pin.json", 385, new String[]{post.id, "", "", post.isPinned ? "N" : "Y"}, listener, post.id);
	}

	// 390: extraInfo is the wiki's key in Cache.masterPostList.
	public static void sendWikiAction(ICacheModifiedListener listener, Post post, Context context) {
		// A PUT with session-only parameters, type 390.
		put("wikis/" + post.id + "/follow.json", 390, session(), listener, post.id);
	}

	// ---- Account and app ----

	public static void sendConfigurationRequest(ICacheModifiedListener listener, Context context, boolean fromLogin) {
		get("configurations.json?app_version=" + Utility.getAppVersion(context), 135, listener, fromLogin);
	}

	// 288: the user changes their password from the settings: {api_key, old_password, new_password}.
	public static void sendChangePasswordRequest(ICacheModifiedListener listener, String oldPassword, String newPassword) {
		// Type 288 with no extra.
		put("users/change_password.json", 288, new String[]{API_KEY, oldPassword, newPassword}, listener, null);
	}

	// 253: {api_key, old_password, new_password}.
	public static void sendOCSetPasswordRequest(ICacheModifiedListener listener, Context context, String password) {
		// The old password is decrypted from Engage.password before sending.
		put("users/set_password.json", 253, new String[]{API_KEY,
				EncryptDecryptUtility.getDecryptedValue("password_key", Engage.password, context), password}, listener, null);
	}

	// 657: {api_key, os_version, os_name, current_version, client_id, device_id}; once per new version.
	public static void sendOnUpgradeRequest(ICacheModifiedListener listener, Context context) {
		// Type 657 with no extra.
		post("users/app_upgraded.json", 657, new String[]{API_KEY, Build.VERSION.RELEASE, "Android", Utility.getAppVersion(context), CLIENT_ID,
				Utility.getDeviceId(context)}, listener, null);
	}

	// 303: {api_key, current_version, device_id, device_token, client_id, is_active, app_id}.
	public static void sendUpdateDeviceTokenRequest(Context context) {
		// No listener and no extra are given, so only Cache.responseHandler handles the reply.
		post("users/update_device_token.json", 303, new String[]{API_KEY, Utility.getAppVersion(context), Utility.getDeviceId(context),
				Utility.getDeviceToken(context), CLIENT_ID, "true", Utility.getAppID()}, null, null);
	}

	// 132: {device_token, app_id, device_id, is_active}.
	public static void sendNotificationsFlagsRequest(Context context) {
		// The context is used as the listener only if it implements ICacheModifiedListener;
		// otherwise the listener is null.
		post("notifications/settings.json", 132, new String[]{Utility.getDeviceToken(context), Utility.getAppID(),
				Utility.getDeviceId(context), "true"}, context instanceof ICacheModifiedListener ? (ICacheModifiedListener) context : null, null);
	}

	// 443: {tos_accepted}.
	public static void sendTOSAccept(ICacheModifiedListener listener) {
		// Sends "true" only; there is no decline request here.
		put("users/accept_terms.json", 443, new String[]{"true"}, listener, null);
	}

	// 478: {privacy_policy_flag}.
	public static void sendPrivacyPolicyAccept(ICacheModifiedListener listener) {
		// Sends "true" only.
		put("users/accept_privacy_policy.json", 478, new String[]{"true"}, listener, null);
	}

	// 425: {user_locale}.
	public static void setLanguageChange(ICacheModifiedListener listener, String locale) {
		// The locale is both the parameter and the extra.
		put("users/update_locale.json", 425, new String[]{locale}, listener, locale);
	}

	// ---- Notifications (more) ----

	public static void sendDeleteAllNotifications(ICacheModifiedListener listener) {
		// Type 318 with no extra.
		delete("notifications/delete_all.json", 318, listener, null);
	}

	public static void sendDeleteNotification(ICacheModifiedListener listener, EngageNotification notification, int position) {
		// The extra keeps the notification and its list position for the screen to remove.
		delete("notifications/" + notification.id + ".json", 346, listener, map("notification", notification, "position", position));
	}

	// ---- Chat (more) ----

	public static void sendDeleteConversationRequest(String convId, ICacheModifiedListener listener, IHttpTransactionListener handler) {
		// Type 283, with the caller's handler and the conversation id as the extra.
		send("DELETE", Constants.JSON_GET_URL + "conversations/" + convId + ".json", 283, session(), listener, convId, handler);
	}

	// 286: {mute_start_time, mute_end_time, time_zone_offset}.
	public static void sendMuteConversationRequest(String convId, String start, String end, String offset, ICacheModifiedListener listener,
												   IHttpTransactionListener handler) {
		// The start, end and time zone offset are sent as given.
		send("PUT", Constants.JSON_GET_URL + "conversations/" + convId + "/mute.json", 286, new String[]{start, end, offset}, listener, convId,
				handler);
	}

	public static void sendUnmuteConversationRequest(String convId, ICacheModifiedListener listener, IHttpTransactionListener handler) {
		// Unmute uses type 287 with session-only parameters.
		send("PUT", Constants.JSON_GET_URL + "conversations/" + convId + "/unmute.json", 287, session(), listener, convId, handler);
	}

	// 16: acknowledges the message (extraInfo) for the signed-in user.
	public static void sendGetAckMsgRequest(String convId, EngageMMessage message, String offset, ICacheModifiedListener listener) {
		get("conversations/" + convId + "/messages/" + message.id + "/mark_as_acknowledged.json?offset=" + offset, 16, listener, message);
	}

	// 280: the message with who has acknowledged it; its reader splits the members into acknowledge_users and not_acknowledge_users.
	public static void sendGetMsgAckMembersRequest(String convId, String messageId, ICacheModifiedListener listener) {
		get("conversations/" + convId + "/messages/" + messageId + ".json", 280, listener, messageId);
	}

	// 535 over https: {userid, xml}: a read ("F") ack of the conversations, their ids joined by commas.
	public static void sendMarkChatsAsReadRequest(ICacheModifiedListener listener, String convIds) {
		// The conversation ids are both the second parameter and the extra.
		send("POST", Constants.JSON_GET_URL + "httpsMessaging", 535, new String[]{Engage.felixId, convIds}, listener, convIds,
				Cache.responseHandler);
	}

	// 455: {team {notify_on_mobile}}: a team's push level (-1 the default, 0 everything, 1 important items only, 2 nothing).
	public static void sendTeamNotificationSettingRequest(ICacheModifiedListener listener, Project project, int level) {
		// The level is sent as its number, e.g. -1 becomes "-1", and the level is the extra.
		put(teamPath(project.teamType) + project.id + "/notification_setting.json", 455, new String[]{String.valueOf(level)}, listener,
				level);
	}

	// 682: a page of chat notifications (reactions to my messages, important messages to acknowledge); extraInfo the offset.
	public static void getChatNotifications(ICacheModifiedListener listener, int offset) {
		get("conversations/chat_notifications.json?offset=" + offset, 682, listener, offset);
	}

	// 683: {conversation_msg_id, initials, is_https, conversation_id} acknowledges a tap-to-acknowledge message (no initials).
	public static void sendChatNotificationAckRequest(ICacheModifiedListener listener, com.ms.engage.ui.ChatNotificationModel model) {
		// The initials slot is empty and is_https is "true".
		post("conversations/" + model.getConvId() + "/acknowledge.json", 683, new String[]{model.getMessageId(), "", "true", model.getConvId()},
				listener, model);
	}

	public static void sendImportantChatsRequest(ICacheModifiedListener listener, String convId, Context context, IHttpTransactionListener handler) {
		// Type 445, with the caller's handler and the conversation id as the extra.
		send("GET", Constants.JSON_GET_URL + "conversations/" + convId + "/important_messages.json", 445, session(), listener, convId, handler);
	}

	// 134: {personal_note, email ids}.
	public static void sendInviteColleagueRequest(ICacheModifiedListener listener, Context context, String note, String emails,
												  IHttpTransactionListener handler) {
		// Type 134 with no extra.
		send("POST", Constants.JSON_GET_URL + "users/invite.json", 134, new String[]{note, emails}, listener, null, handler);
	}

	// 267: {add_member_ids, member_email_ids}.
	public static void sendOCAddColleaguesToChat(ICacheModifiedListener listener, Context context, String userIds, String emails,
												 MConversation conversation, IHttpTransactionListener handler) {
		// Type 267, with the conversation as the extra.
		send("POST", Constants.JSON_GET_URL + "conversations/" + conversation.id + "/manage.json?send_member_list=false", 267,
				new String[]{userIds, emails}, listener, conversation, handler);
	}

	// 271: {other_member_invite}; cacheModified reads the value back from requestParam[0].
	public static void sendOCGroupInviteColleagueRequest(ICacheModifiedListener listener, IHttpTransactionListener handler, String value,
														 Project project) {
		// Type 271 with the caller's handler; the project is the extra.
		send("PUT", Constants.JSON_GET_URL + "conversations/" + project.id + ".json", 271, new String[]{value}, listener, project, handler);
	}

	public static void sendOCLeaveConversationRequest(ICacheModifiedListener listener, Context context, Project project,
													  IHttpTransactionListener handler) {
		// Leaving is a PUT with session-only parameters, type 269.
		send("PUT", Constants.JSON_GET_URL + "conversations/" + project.id + "/leave.json", 269, session(), listener, project, handler);
	}

	// 427 makes a member an admin, 431 takes it back: {user_id}.
	public static void sendOCMakeGroupAdmin(ICacheModifiedListener listener, Context context, String userId, Project project,
											IHttpTransactionListener handler) {
		// Promote and demote share the path and parameters; only the type differs, 427 here.
		send("POST", Constants.JSON_GET_URL + "conversations/" + project.id + "/manage.json?send_member_list=false", 427,
				new String[]{userId}, listener, project, handler);
	}

	public static void sendOCRemoveGroupAdmin(ICacheModifiedListener listener, Context context, String userId, Project project,
											  IHttpTransactionListener handler) {
		// The demotion uses type 431.
		send("POST", Constants.JSON_GET_URL + "conversations/" + project.id + "/manage.json?send_member_list=false", 431,
				new String[]{userId}, listener, project, handler);
	}

	// 262: {name, convId}.
	public static void sendOCRenameConversationRequest(ICacheModifiedListener listener, Context context, MConversation conversation,
													   String name, IHttpTransactionListener handler) {
		// The conversation id is repeated as the second parameter.
		send("PUT", Constants.JSON_GET_URL + "conversations/" + conversation.id + "/rename.json", 262, new String[]{name, conversation.id},
				listener, conversation, handler);
	}

	// 539: teams and/or people matching the text typed in a recipient field; extraInfo "searchString".
	public static void sendSearchTeamsAndPeopleRequest(String query, boolean teams, boolean people, ICacheModifiedListener listener) {
		get("search/teams_and_people.json?query=" + Uri.encode(query) + "&teams=" + teams + "&people=" + people, 539, listener,
				map("searchString", query));
	}

	/**
	 * Type 423; the query goes in the extra as "searchString".
	 */
	public static void sendSearchTeamForShareRequest(String query, ICacheModifiedListener listener) {
		get("teams/search.json?for_share=true&query=" + Uri.encode(query), 423, listener, map("searchString", query));
	}

	public static void sendPinProjectRequest(ICacheModifiedListener listener, Project project, Context context) {
		// A pinned team is sent to unpin.json and an unpinned one to pin.json; both use type 430
		// with the project as the extra.
		put(teamPath(project.teamType) + project.id + (project.isPinned ? "/unpin.json" : "/pin.json"), 430, session(), listener, project);
	}

	// ---- Colleagues (more) ----

	// 111: a colleague's profile card.
	public static void sendOfficeCardRequest(ICacheModifiedListener listener, String userId, boolean fromLink, boolean withDetails,
											 IHttpTransactionListener handler, Context context) {
		// The extra keeps the user id and the from-link flag.
		send("GET", Constants.JSON_GET_URL + "users/" + userId + "/office_card.json", 111, session(), listener,
				map("isFromLink", fromLink, "userId", userId), handler);
	}

	public static void sendOfficeCardRequestNewV2(ICacheModifiedListener listener, String userId, boolean fromLink, boolean withDetails,
												  IHttpTransactionListener handler, Context context) {
		// The v2 card uses type 474 with the same extra as the older card.
		send("GET", Constants.JSON_GET_URL + "v2/users/" + userId + "/office_card.json", 474, session(), listener,
				map("isFromLink", fromLink, "userId", userId), handler);
	}

	/**
	 * A null offset leaves out the query; the signed-in user's Engage.felixId picks whose
	 * followers are listed.
	 */
	public static void sendMyFollowersRequest(ICacheModifiedListener listener, String offset, String query, boolean isRefresh) {
		get("users/" + Engage.felixId + "/followed_by.json" + (offset != null ? "?offset=" + offset : ""), 54, listener, isRefresh);
	}

	// 355: a page of the whole directory, narrowed to office locations when any are picked.
	public static void sendEveryoneRequest(ICacheModifiedListener listener, int offset, ArrayList<String> locationIds) {
		get("users.json?offset=" + offset + (locationIds == null || locationIds.isEmpty() ? ""
				: "&location_ids=" + Uri.encode(TextUtils.join(",", locationIds))), 355, listener, offset);
	}

	// 516: the people matching a filter query string taken from a link.
	public static void sendFilterUsersRequest(ICacheModifiedListener listener, String filterQuery, int offset) {
		get("users.json?" + filterQuery + "&offset=" + offset, 516, listener, offset);
	}

	// 760: reports a colleague's profile to the admins, with the reason typed; extraInfo the user id.
	public static void sendReportUserRequest(ICacheModifiedListener listener, String userId, String reportType, String reason) {
		// The report type goes in as given and the reason is Uri.encode'd; the parameters are only
		// the session id.
		post("users/" + userId + "/report.json?report_type=" + reportType + "&reason=" + Uri.encode(reason), 760, session(), listener,
				userId);
	}

	// 15: follows (or, already following, unfollows) a colleague: {-, id, Y|N}.
	public static void userFollowingUnfollow(String userId, ICacheModifiedListener listener, boolean follow) {
		// The URL is built from Engage.domain and Engage.url rather than JSON_GET_URL. Follow and
		// unfollow share type 15 and differ in path and the "Y" or "N" flag.
		send("GET", "https://" + Engage.domain + "." + Engage.url + (follow ? "/follow" : "/unfollow") + "?follower_id=" + userId, 15,
				new String[]{Engage.sessionId, userId, follow ? "Y" : "N"}, listener, null, Cache.responseHandler);
	}

	// ---- Tasks (more) ----

	// 103: the task body.
	public static void sendCreateTaskRequest(AdvancedTask task, ICacheModifiedListener listener, String attachments, String hashtags) {
		// Collects the reviewers' user ids for Utility.encodeData.
		ArrayList<String> reviewers = new ArrayList<>();
		// The details screen hands its chosen people (EngageUser) in as the task's reviewers
		for (Object reviewer : task.reviewerList)
			reviewers.add(reviewer instanceof Reviewer ? ((Reviewer) reviewer).userId : ((com.ms.engage.Cache.EngageUser) reviewer).id);
		// A best or worst case of -1 is sent as "", and null optional fields become "". The array
		// has nineteen slots in a fixed order.
		String[] params = {task.id, task.title, task.notes, task.bestCase == -1 ? "" : String.valueOf(task.bestCase),
				task.bestCaseUnit != null ? task.bestCaseUnit : "", task.worstCase == -1 ? "" : String.valueOf(task.worstCase),
				task.worstCaseUnit != null ? task.worstCaseUnit : "", task.assigneeId, task.taskDue != null ? task.taskDue : "",
				task.date != null ? task.date : "", task.type, task.taskVisibility != null ? task.taskVisibility : "",
				Utility.encodeData(reviewers), task.projectId != null ? task.projectId : "", task.feedId != null ? task.feedId : "",
				task.priorityID != null ? task.priorityID : "", task.mileStoneID != null ? task.mileStoneID : "", attachments, hashtags};
		// Type 103, with the task object as the extra.
		post("tasks.json", 103, params, listener, task);
	}

	// 106: {id, action, comment}; the extra holds the action and the task's bucket (AdvancedTaskDetails reads "action").
	public static void sendTaskActions(String action, String taskId, String actionData, String bucket, ICacheModifiedListener listener) {
		// A map of plain strings, holding the action and the bucket.
		HashMap<String, String> extra = new HashMap<>();
		extra.put("action", action);
		extra.put("bucket", bucket);
		// The task id is repeated as the first parameter.
		put("tasks/" + taskId + "/action.json", 106, new String[]{taskId, action, actionData}, listener, extra);
	}

	// 344 the user's own milestones, 345 a project's.
	public static void sendPersonalTaskMileStoneRequest(ICacheModifiedListener listener, Context context) {
		get("milestones.json", 344, listener, null);
	}

	/**
	 * Type 345, with the project id as the extra.
	 */
	public static void sendProjectTaskMileStoneRequest(ICacheModifiedListener listener, Context context, String projectId) {
		get("projects/" + projectId + "/milestones.json", 345, listener, projectId);
	}

	// ---- Teams (more) ----

	// 433: {team type key: {name, description, conv_image_url, privacy_type, default_member_role, start_date, completion_date}}.
	public static void sendCreateTeam(String whichTeam, ArrayList<String> data, ICacheModifiedListener listener) {
		// The path is the plural team path turned into a list path. For example, if
		// Utility.getTeamType gives 2, "groups/" becomes "groups.json".
		post(teamPath(Utility.getTeamType(whichTeam)).replace("/", ".json"), 433, teamParams(whichTeam, data), listener, whichTeam);
	}

	public static void sendUpdateTeam(String whichTeam, ArrayList<String> data, ICacheModifiedListener listener, Project team) {
		// Update uses the same type 433 as create, by PUT on the team itself.
		put(teamPath(Utility.getTeamType(whichTeam)) + team.id + ".json", 433, teamParams(whichTeam, data), listener, team);
	}

	/**
	 * Copies data into a new list so the caller's list is not changed.
	 */
	private static String[] teamParams(String whichTeam, ArrayList<String> data) {
		ArrayList<String> params = new ArrayList<>(data);
		// Puts the singular team key first. For example, "departments/" becomes "department", so
		// ["Sales", "desc"] is sent as ["department", "Sales", "desc"].
		params.add(0, teamPath(Utility.getTeamType(whichTeam)).replace("s/", ""));
		return params.toArray(new String[0]);
	}

	// 434: the team with its modules; extraInfo the team id.
	public static void getTeamModules(String whichTeam, ICacheModifiedListener listener, String teamId) {
		get(teamPath(Utility.getTeamType(whichTeam)) + teamId + ".json", 434, listener, teamId);
	}

	// 435: {module: [{name, enabled}...]}, kept on the team.
	public static void sendTeamModule(String whichTeam, ICacheModifiedListener listener, ArrayList<String> modules, String teamId) {
		// Each module string is its own parameter; the team id is the extra.
		put(teamPath(Utility.getTeamType(whichTeam)) + teamId + ".json", 435, modules.toArray(new String[0]), listener, teamId);
	}

	/**
	 * Type 121; the extra keeps the project under "conv" and the link flag.
	 */
	public static void sendTeamDetailsRequest(ICacheModifiedListener listener, Project project, Context context, boolean fromLink) {
		get(teamPath(project.teamType) + project.id + ".json", 121, listener, map("isFromLink", fromLink, "conv", project));
	}

	/**
	 * Type 484, with the project as the extra; 20 awards a page.
	 */
	public static void sendTeamAwardListRequest(ICacheModifiedListener listener, Project project, Context context, int page) {
		get("v2/recognitions/get_award_feeds.json?limit=20&project_id=" + project.id + "&page=" + page, 484, listener, project);
	}

	// 485: a page of the awards a colleague received; extraInfo the page.
	public static void sendColleagueAwardListRequest(ICacheModifiedListener listener, String userId, int page) {
		get("v2/recognitions/get_award_feeds.json?limit=10&user_id=" + userId + "&page=" + page, 485, listener, page);
	}

	/**
	 * Type 412; the extra keeps the project and the query.
	 */
	public static void sendTeamMembersSearchRequest(ICacheModifiedListener listener, Project project, String query) {
		get(teamPath(project.teamType) + project.id + "/members/search.json?query=" + Uri.encode(query), 412, listener,
				map("project", project, "searchString", query));
	}

	// ---- Trackers (more) ----

	// 678: {user_action, feed_id, user_comment}.
	public static void sendTrackerApproval(ICacheModifiedListener listener, boolean approve, String feedId, String message) {
		// approve sends "approve" and anything else "reject"; the feed id is the extra.
		put("v2/trackers/approval.json", 678, new String[]{approve ? "approve" : "reject", feedId, message}, listener, feedId);
	}

	// ---- Libraries and media (more) ----

	public static void sendLikeLibRequest(LibraryItemModel item, ICacheModifiedListener listener) {
		// Library likes use type 347 with kind "LibraryItem".
		post("v2/libraries/items/" + item.getId() + "/like.json", 347, new String[]{item.getId(), "LibraryItem"}, listener, item);
	}

	public static void sendPinGalleryItemRequest(ICacheModifiedListener listener, MediaGalleryItem item, Context context) {
		// A PUT with session-only parameters, type 564.
		put("media_galleries/items/" + item.id + "/pin.json", 564, session(), listener, item);
	}

	// ---- Notes (more) ----

	// 561: {shareable_type}.
	public static void shareNoteSharableType(ICacheModifiedListener listener, String noteId, String type) {
		// Same type 561 as sendNoteLinkSharing, with the caller's type string sent as given.
		put("notes/" + noteId + "/share_type.json", 561, new String[]{type}, listener, noteId);
	}

	// 560: {user_id, role_id}.
	public static void shareNoteUserUpdateRole(ICacheModifiedListener listener, String noteId, String role, String userId) {
		// The user id goes first, then the role.
		put("notes/" + noteId + "/shared_users.json", 560, new String[]{userId, role}, listener, noteId);
	}

	// 548: {message, user_ids, role, subject}.
	public static void shareNoteWithUsers(ICacheModifiedListener listener, String noteId, String role, String subject, String message,
										  String userIds) {
		// The message comes first and the subject last.
		post("notes/" + noteId + "/share.json", 548, new String[]{message, userIds, role, subject}, listener, noteId);
	}

	// ---- Stories ----

	public static void getAllStoryRequest(ICacheModifiedListener listener, String feedId, int offset) {
		get("feeds/" + feedId + "/stories.json?offset=" + offset, 574, listener, feedId);
	}

	// 572: {feed_id, message, gif_url, attachment_id}.
	public static void sendUpdateStoryRequest(ICacheModifiedListener listener, String feedId, String message, String attachmentPath,
											  String attachmentId) {
		// The gif slot is empty; the attachment path is kept only in the extra.
		post("feeds/" + feedId + "/stories.json", 572, new String[]{feedId, message, "", attachmentId}, listener,
				map("feedId", feedId, "attachmentPath", attachmentPath));
	}
}
