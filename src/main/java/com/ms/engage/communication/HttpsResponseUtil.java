/*
 * Turns an HTTPS reply, or a failure to get one, into the response map and error fields of an
 * MTransaction, then passes each error-free reply to the reader for its request type. fillResponse
 * decodes the body as XML or JSON, merges it into the map, decides whether it is an error, and
 * otherwise picks a cache or model reader by requestType; each reader works on the same
 * transaction. fillFailure covers requests that never got a reply. Both report errors through
 * setError, which sets isError, errorString and code together. Every getClient caller gets the
 * same lazily built OkHttpClient.
 */
package com.ms.engage.communication;

import android.content.Context;
import android.util.Xml;

import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.Reminder;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.model.HashtagModel;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;
import okhttp3.OkHttpClient;

import static com.ms.engage.utils.StringUtils.text;

/**
 * Shared pieces of the HTTPS layer: the client, and turning a reply into the response map every
 * listener reads.
 * The map holds the payload's own keys (the "ms_response" object of a JSON reply, the attributes
 * of a legacy XML reply) plus "data" (the payload, unless it has a "data" of its own) and
 * "error_code" (the HTTP status as text). An error reply ("CO", "error" or a status outside 2xx)
 * sets isError; "CO" is the server's code, else "INVALID_SESSION" for 401,
 * "HANDLE_INVALID_SESSION" for 403, or 15 for 503 (service down, with data.Service_Down "15").
 * A request that got no reply has "CO" "wrong_url" or "exp_io", and with no network only
 * "gotResponse".
 */
public class HttpsResponseUtil {

	/**
	 * With no network this text is both the "gotResponse" value and the error string, so callers
	 * can match either one.
	 */
	public static final String NO_NETWORK = "No data network available";

	/**
	 * Built on the first getClient call and reused after that, so its timeouts apply to every
	 * request sent through it.
	 */
	private static OkHttpClient client;

	/**
	 * Synchronized so that two threads making the first call at the same moment still build only
	 * one client.
	 */
	public static synchronized OkHttpClient getClient() {
		if (client == null) {
			client = new OkHttpClient.Builder()
					.connectTimeout(60, TimeUnit.SECONDS)
					.readTimeout(120, TimeUnit.SECONDS)
					.writeTimeout(120, TimeUnit.SECONDS)
					.build();
		}
		return client;
	}

	/** Fills the transaction's response from an HTTP reply. */
	public static void fillResponse(MTransaction transaction, int httpCode, String body, boolean isXml, Context context) {
		// Expects mResponse.response to be a map already (CommunicationManager.execute creates
		// it); this method only adds to it.
		MResponse mResponse = transaction.mResponse;
		HashMap<String, Object> map = mResponse.response;
		// Written before any early return, so even a reply that cannot be parsed keeps its HTTP
		// status.
		map.put("error_code", "" + httpCode);
		HashMap<String, Object> payload = null;
		// A blank body leaves payload null, and the status code alone decides the outcome.
		if (body != null && body.trim().length() > 0) {
			try {
				payload = isXml ? decodeXml(body) : decodeJson(body);
			} catch (Exception e) {
				e.printStackTrace();
				// An unreadable body is an error only on a 2xx status. For other statuses the
				// status checks below report the error, so an HTML 503 page still counts as
				// service down rather than a parse error.
				if (httpCode >= 200 && httpCode < 300) {
					setError(mResponse, getString(context, R.string.EXP_MALFORMED_URL, "Server error " + httpCode), null);
					return;
				}
			}
		}
		if (payload != null) {
			map.putAll(payload);
			// A payload with no "data" of its own is also stored under "data", so readers that
			// look there still find the whole payload.
			if (!payload.containsKey("data"))
				map.put("data", payload);
		}
		// Checked before "CO" and "error", so a 503 replaces whatever the payload said, including
		// its "data".
		if (httpCode == 503) {
			HashMap<String, Object> data = new HashMap<>();
			data.put("Service_Down", "15");
			map.put("data", data);
			map.put("CO", 15);
			setError(mResponse, getString(context, R.string.str_server_temp_down, "Service down"), "15");
			return;
		}
		Object co = map.get("CO");
		Object error = map.get("error");
		// 401 and 403 set "CO" only when the server sent none. A bare 401 therefore ends with CO
		// "INVALID_SESSION", which HttpResponseHandler treats as a lost session.
		if (co == null && httpCode == 401)
			map.put("CO", co = "INVALID_SESSION");
		else if (co == null && httpCode == 403)
			map.put("CO", co = "HANDLE_INVALID_SESSION");
		// An error reply never reaches the readers below, because they sit in the else branches of
		// this check.
		if (co != null || error != null || httpCode < 200 || httpCode >= 300) {
			String message = null;
			String code = co != null ? "" + co : null;
			// The message comes from error.message, then a plain "error" value, then "DS", then
			// the fallback text. The code comes from "CO", then error.code. A 400 with
			// {"error":{"code":"X","message":"Bad"}} gives code "X" and message "Bad".
			if (error instanceof HashMap) {
				HashMap<?, ?> errorMap = (HashMap<?, ?>) error;
				if (errorMap.get("message") != null)
					message = "" + errorMap.get("message");
				if (code == null && errorMap.get("code") != null)
					code = "" + errorMap.get("code");
			} else if (error != null) {
				message = "" + error;
			}
			if (message == null && map.get("DS") != null)
				message = "" + map.get("DS");
			// These codes are what the screens compare the error text with
			if ("DEVICE_DISABLED".equals(code) || "WIPEOUT_DEVICE".equals(code) || "INVALID_FELIX_USER".equals(code))
				message = code;
			// With a null context this reads "Server error " plus the status, for example "Server
			// error 500".
			if (message == null)
				message = getString(context, R.string.EXP_MALFORMED_URL, "Server error " + httpCode);
			setError(mResponse, message, code);
		} else if (transaction.requestType == 458) {
			// Only the first matching branch runs, so a request type matched by two readers is
			// read only by the earlier one; reordering branches can change which reader runs.
			com.ms.engage.model.SsoProvider.readProviders(map);
		} else if (transaction.requestType == 409) {
			// The 409 "data" is replaced by the parsed reminders, which are built from the
			// top-level map holding the payload's keys.
			map.put("data", readReminders(map));
		} else if (com.ms.engage.Cache.ToDosCache.isToDoReply(transaction.requestType)) {
			com.ms.engage.Cache.ToDosCache.readReply(transaction);
		} else if (com.ms.engage.Cache.TaskCache.isTaskReply(transaction.requestType)) {
			com.ms.engage.Cache.TaskCache.readReply(transaction);
		} else if (com.ms.engage.model.TrackerModel.isTrackersReply(transaction.requestType)) {
			com.ms.engage.model.TrackerModel.readReply(transaction);
		} else if (com.ms.engage.model.LibraryModel.isLibraryReply(transaction.requestType)) {
			com.ms.engage.model.LibraryModel.readReply(transaction);
		} else if (com.ms.engage.model.Idea.isIdeasReply(transaction.requestType)) {
			com.ms.engage.model.Idea.readReply(transaction);
		} else if (com.ms.engage.model.IdeaCampaign.isCampaignsReply(transaction.requestType)) {
			com.ms.engage.model.IdeaCampaign.readReply(transaction);
		} else if (com.ms.engage.model.OfficeLocationModel.isLocationsReply(transaction.requestType)) {
			com.ms.engage.model.OfficeLocationModel.readReply(transaction);
		} else if (com.ms.engage.model.NoteModel.isNotesReply(transaction.requestType)) {
			com.ms.engage.model.NoteModel.readReply(transaction);
		} else if (com.ms.engage.Cache.MAColleaguesCache.isColleaguesRequest(transaction.requestType)) {
			com.ms.engage.Cache.MAColleaguesCache.readReply(transaction);
		} else if (com.ms.engage.Cache.MATeamsCache.isTeamsRequest(transaction.requestType)) {
			com.ms.engage.Cache.MATeamsCache.readReply(transaction);
		} else if (com.ms.engage.Cache.OrgUserCache.isOrgChartReply(transaction.requestType)) {
			com.ms.engage.Cache.OrgUserCache.readReply(transaction);
		} else if (com.ms.engage.Cache.DocsCache.isDocsReply(transaction.requestType)) {
			com.ms.engage.Cache.DocsCache.readReply(transaction);
		} else if (FeedsCache.isWikisRequest(transaction.requestType)) {
			FeedsCache.readWikis(transaction);
		} else if (FeedsCache.isPostsRequest(transaction.requestType)) {
			FeedsCache.readPosts(transaction);
		} else if (FeedsCache.isDirectMessagesRequest(transaction.requestType)) {
			FeedsCache.readDirectMessages(transaction);
		} else if (FeedsCache.isFeedPageRequest(transaction.requestType)) {
			FeedsCache.readFeedPage(transaction);
		} else if (transaction.requestType == 6 || transaction.requestType == 339 || transaction.requestType == 341
				|| transaction.requestType == 324 || transaction.requestType == 56) {
			FeedsCache.readFeeds(transaction);
		} else if (transaction.requestType == 136 || transaction.requestType == 200 || transaction.requestType == 201
				|| transaction.requestType == 202 || transaction.requestType == 203 || transaction.requestType == 209
				|| transaction.requestType == 221 || transaction.requestType == 42 || transaction.requestType == 331
				|| transaction.requestType == 216) {
			FeedsCache.readFeed(transaction);
		} else if (transaction.requestType == 131) {
			FeedsCache.readComments(transaction);
		} else if (transaction.requestType == 340 || transaction.requestType == 537 || transaction.requestType == 680) {
			// the post written, as the screens read it (data.posts)
			HashMap<String, Object> data = (HashMap<String, Object>) map.get("data");
			// Changes nothing unless "data" holds a "post" map; when it does, "posts" becomes a
			// one-element list with that post read by FeedsCache.readPost.
			if (data != null && data.get("post") instanceof HashMap)
				data.put("posts", new java.util.ArrayList<>(java.util.Collections.singletonList(FeedsCache.readPost((HashMap<String, Object>) data.get("post")))));
		} else if (transaction.requestType == 679) {
			com.ms.engage.model.PostReviewHistory.readReply(map);
		} else if (transaction.requestType == 574) {
			FeedsCache.readStories(transaction);
		} else if (HashtagModel.isHashtagsReply(transaction.requestType)) {
			HashtagModel.readReply(transaction);
		} else if (com.ms.engage.model.LeaderboardItem.isLeaderboardReply(transaction.requestType)) {
			com.ms.engage.model.LeaderboardItem.readReply(transaction);
		} else if (transaction.requestType == 583 || transaction.requestType == 584) {
			com.ms.engage.Cache.Cache.readFeedConfiguration(transaction);
		} else if (com.ms.engage.Cache.ConfigurationCache.isFeedSettingsReply(transaction.requestType)) {
			com.ms.engage.Cache.ConfigurationCache.readFeedSettings(transaction);
		} else if (transaction.requestType == 8 || transaction.requestType == 323) {
			FeedsCache.readComment(transaction);
		} else if (transaction.requestType == 122 || transaction.requestType == 348) {
			FeedsCache.readReactionMembers(transaction);
		} else if (transaction.requestType == 618 || transaction.requestType == 619) {
			FeedsCache.readAcknowledgements(transaction);
		} else if (transaction.requestType == 617) {
			FeedsCache.readAlertPost(transaction);
		} else if (transaction.requestType == 497) {
			com.ms.engage.model.CustomEventSettingItem.readReply(transaction);
		} else if (transaction.requestType == 327 || transaction.requestType == 330 || transaction.requestType == 328) {
			com.ms.engage.model.CompanyInfoModel.readSubpages(transaction);
		} else if (transaction.requestType == 137 || transaction.requestType == 138 || transaction.requestType == 414
				|| transaction.requestType == 346 || transaction.requestType == 318 || transaction.requestType == 457) {
			com.ms.engage.Cache.EngageNotification.readReply(transaction);
		} else if (com.ms.engage.Cache.MAConversationCache.isChatReply(transaction.requestType)) {
			com.ms.engage.Cache.MAConversationCache.readReply(transaction);
		} else if (com.ms.engage.model.QuizSurveyModel.isQuizReply(transaction.requestType)) {
			com.ms.engage.model.QuizSurveyModel.readReply(transaction);
		} else if (com.ms.engage.Cache.Cache.isRecordingsReply(transaction.requestType)) {
			com.ms.engage.Cache.Cache.readRecordings(transaction);
		} else if (com.ms.engage.model.MediaGalleryItem.isMediaGalleryReply(transaction.requestType)) {
			com.ms.engage.model.MediaGalleryItem.readReply(transaction);
		} else if (com.ms.engage.model.AwardCategoryModel.isCategoriesReply(transaction.requestType)) {
			com.ms.engage.model.AwardCategoryModel.readReply(transaction);
		} else if (com.ms.engage.model.LearnModel.isLearnReply(transaction.requestType)) {
			com.ms.engage.model.LearnModel.readReply(transaction);
		} else if (com.ms.engage.model.VaultModel.isVaultReply(transaction.requestType)) {
			com.ms.engage.model.VaultModel.readReply(transaction);
		}
	}

	/**
	 * The reminders reply (request 409) as the widget reads it: "reminders", a list of Reminder, and
	 * "is_notification_on_mobile" from reminder_setting.
	 */
	private static HashMap<String, Object> readReminders(HashMap<String, Object> payload) {
		// The list is returned even when empty, and items that are not maps are skipped.
		ArrayList<Reminder> reminders = new ArrayList<>();
		if (payload.get("reminders") instanceof ArrayList) {
			for (Object item : (ArrayList<?>) payload.get("reminders")) {
				if (!(item instanceof HashMap))
					continue;
				HashMap<?, ?> r = (HashMap<?, ?>) item;
				reminders.add(new Reminder(text(r, "reminder_id"), text(r, "color"), text(r, "source"), text(r, "link"),
						text(r, "source_text"), text(r, "short_note"), text(r, "source_id"), text(r, "icon"),
						text(r, "date"), text(r, "start_time"), text(r, "end_time"), text(r, "dayOfMonth"),
						text(r, "source_feed_id"), text(r, "actual_source")));
			}
		}
		HashMap<String, Object> data = new HashMap<>();
		data.put("reminders", reminders);
		Object setting = payload.get("reminder_setting");
		// Boolean.valueOf is true only for "true", ignoring case, so "TRUE" gives true and "1"
		// gives false. The key is left out when the setting is missing.
		if (setting instanceof HashMap && ((HashMap<?, ?>) setting).get("is_notification_on_mobile") != null)
			data.put("is_notification_on_mobile",
					Boolean.valueOf("" + ((HashMap<?, ?>) setting).get("is_notification_on_mobile")));
		return data;
	}

	/** Fills the transaction's response for a request that never got a reply. */
	public static void fillFailure(MTransaction transaction, Exception e, Context context) {
		HashMap<String, Object> map = transaction.mResponse.response;
		// A null exception means the network check failed. Only "gotResponse" is set and no "CO",
		// so the session checks in HttpResponseHandler do not fire.
		if (e == null) {
			map.put("gotResponse", NO_NETWORK);
			setError(transaction.mResponse, NO_NETWORK, null);
		} else if (e instanceof java.net.UnknownHostException) {
			// An unknown host also gets "errorMessage" and the UNKNOWNHOSTEXCEPTION marker, the
			// same marker sendRequest reports for this case.
			String message = getString(context, R.string.EXP_MALFORMED_URL, "Unknown host");
			map.put("CO", "exp_io");
			map.put("gotResponse", CommunicationManager.UNKNOWNHOSTEXCEPTION);
			map.put("errorMessage", message);
			setError(transaction.mResponse, message, "exp_io");
		} else if (e instanceof IllegalArgumentException || e instanceof java.net.MalformedURLException) {
			map.put("CO", "wrong_url");
			setError(transaction.mResponse, getString(context, R.string.EXP_MALFORMED_URL, "Wrong url"), "wrong_url");
		} else {
			// Every other exception, such as a timeout or a dropped connection, is reported as a
			// generic network error.
			map.put("CO", "exp_io");
			map.put("gotResponse", "exception");
			setError(transaction.mResponse, getString(context, R.string.network_error, "Network error"), "exp_io");
		}
	}

	/**
	 * All three fields are set together so that no earlier code survives; code may be null when
	 * there is no server code.
	 */
	private static void setError(MResponse mResponse, String message, String code) {
		mResponse.isError = true;
		mResponse.errorString = message;
		mResponse.code = code;
	}

	/**
	 * Lets these helpers run without a context, using the English fallback text instead of the
	 * string resource.
	 */
	private static String getString(Context context, int id, String fallback) {
		return context != null ? context.getString(id) : fallback;
	}

	/** The "ms_response" object of a JSON reply, or the whole reply when it has none. */
	@SuppressWarnings("unchecked")
	public static HashMap<String, Object> decodeJson(String body) throws java.io.IOException {
		HashMap<String, Object> root = JsonDecoder.getInstance().decode(body);
		Object payload = root.get("ms_response");
		// A reply with no "ms_response" map is used whole, so non-wrapped JSON is read the same
		// way.
		return payload instanceof HashMap ? (HashMap<String, Object>) payload : root;
	}

	/**
	 * A legacy XML reply: every attribute at the top level (a later element wins), the text of
	 * leaf elements under their name, and the attributes of each element X also in the list
	 * "XS_LIST" (DOC elements give DOCS_LIST).
	 */
	@SuppressWarnings("unchecked")
	public static HashMap<String, Object> decodeXml(String body) throws Exception {
		// Builds one flat map. <R CO="1"><DOC id="a"/><DOC id="b"/></R> gives CO "1", id "b" (the
		// later element wins), RS_LIST with one map and DOCS_LIST with two.
		HashMap<String, Object> map = new HashMap<>();
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(body));
		String name = null;
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				// name tracks the element whose text is being read. END_TAG clears it, so text
				// after a closing tag is not stored under any name.
				name = parser.getName();
				int count = parser.getAttributeCount();
				if (count > 0) {
					HashMap<String, String> attributes = new HashMap<>();
					for (int i = 0; i < count; i++)
						attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
					map.putAll(attributes);
					// The list key is the element name plus "S_LIST"; its list is created the
					// first time the element is seen with attributes.
					String listKey = name + "S_LIST";
					if (!(map.get(listKey) instanceof ArrayList))
						map.put(listKey, new ArrayList<HashMap<String, String>>());
					((ArrayList<HashMap<String, String>>) map.get(listKey)).add(attributes);
				}
			} else if (event == XmlPullParser.TEXT && name != null && parser.getText().trim().length() > 0) {
				// Leaf text is trimmed, and a later element with the same name overwrites an
				// earlier one.
				map.put(name, parser.getText().trim());
			} else if (event == XmlPullParser.END_TAG) {
				name = null;
			}
		}
		return map;
	}

	/** The hashtags a user may pick: super hashtags only where the domain allows them. */
	public static ArrayList<HashtagModel> getFilteredHashtagList(ArrayList<HashtagModel> list) {
		ArrayList<HashtagModel> filtered = new ArrayList<>();
		// Order is kept. Non-super hashtags are always kept, and super ones only while
		// Engage.canApplySuperHashTags is true at the time of the call.
		for (HashtagModel model : list) {
			if (!model.isSuper || Engage.canApplySuperHashTags)
				filtered.add(model);
		}
		return filtered;
	}
}
