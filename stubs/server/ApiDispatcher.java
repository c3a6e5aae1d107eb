package server;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's server: answers each HTTPS request from what the Store holds, in the
 * shapes the app's HTTPS layer reads (HttpsResponseUtil): JSON requests {"ms_request": ...} under
 * /api/ get {"ms_response": ...}, an error as {"ms_response": {"CO": code, "error": {code, message}}}
 * and 401 for a missing session; the legacy XML (RequestEncoder's &lt;MSCSP&gt;) posted to /mscsp
 * gets XML; a WebSocket upgrade goes to the PushHub.
 * Special paths: login.json / sso_login.json (checks the password it holds, or takes the session
 * of a web sign-in when they come without id and password), login_via_token.json (the sign-in
 * service's token of a user's account), logout.json,
 * configurations.json (the domain's configuration), forgot_password.json, httpsMessaging (push
 * XML over HTTP), podcasts/<id>, company_list.json, the sign-in providers (…sso.json) and /follow, /unfollow.
 */
final class ApiDispatcher extends Dispatcher {

	/** {"ms_request":{"userid":"..","sessionid":"..","xml":"<raw XML>" ...}} as the app sends it over HTTP. */
	private static final Pattern RAW_XML = Pattern.compile(
			"\\s*\\{\\s*\"ms_request\"\\s*:\\s*\\{\\s*\"userid\"\\s*:\\s*\"([^\"]*)\"\\s*,\\s*\"sessionid\"\\s*:\\s*\"([^\"]*)\"\\s*,\\s*\"xml\"\\s*:\\s*\"(<.*>)\".*",
			Pattern.DOTALL);

	private final StandInServer server;
	private final Store store;
	private final PushHub hub;

	ApiDispatcher(StandInServer server, Store store, PushHub hub) {
		this.server = server;
		this.store = store;
		this.hub = hub;
	}

	@Override
	public MockResponse dispatch(RecordedRequest request) {
		try {
			return route(request);
		} catch (Store.Failure failure) {
			return error(failure.status, failure.code, failure.getMessage());
		} catch (IllegalArgumentException e) {
			return error(400, "BAD_REQUEST", e.getMessage());
		} catch (Exception e) {
			return error(500, "SERVER_ERROR", String.valueOf(e));
		}
	}

	@SuppressWarnings("unchecked")
	private MockResponse route(RecordedRequest request) throws Exception {
		if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade")))
			return new MockResponse().withWebSocketUpgrade(hub.listener());
		HttpUrl url = request.getRequestUrl();
		String authority = request.getHeader("Host") != null ? request.getHeader("Host") : request.getHeader(":authority");
		String host = String.valueOf(authority).replaceFirst(":\\d+$", "");
		// a page of another site on the web (the "web_pages" records that name their host)
		if (!host.equalsIgnoreCase(server.host()) && "GET".equals(request.getMethod()) && webPage(host, url.encodedPath()) != null)
			return webPage(host, url.encodedPath());
		if (host.equalsIgnoreCase(TRANSLATION_HOST))
			return translate(request.getBody().readUtf8());
		if (host.equalsIgnoreCase(GIF_HOST))
			return gifs(url);
		if (!host.equalsIgnoreCase(server.host()))
			return error(200, "DOMAIN_NOT_FOUND", "No domain " + host);
		String method = request.getMethod();
		String path = url.encodedPath();
		Map<String, Object> me = store.userOfSession(request.getHeader("Cookie"));
		if (path.equals("/fu") || path.equals("/fileupload") || path.matches("/api/uploads/[^/]+/download")) {
			if (me == null)
				return error(401, "INVALID_SESSION", "Session expired");
			if (path.equals("/fu"))
				return upload(request.getBody().readByteArray(), String.valueOf(request.getHeader("Content-Type")), me, null,
						"Y".equals(url.queryParameter("recording")));
			// /fileupload?upload_type=UUP: the picture becomes the user's profile photo
			if (path.equals("/fileupload"))
				return upload(request.getBody().readByteArray(), String.valueOf(request.getHeader("Content-Type")), me,
						"UUP".equals(url.queryParameter("upload_type")) ? "profile_image_url" : null, false);
			return download(path.split("/")[3]);
		}
		String text = request.getBody().readUtf8();

		// a session error in XML as the app's XML reader takes it: the code in CO, the text in DS
		if (path.equals("/mscsp"))
			return me == null ? xmlReply("<MSCSP VE=\"1.0\"><TXN CO=\"INVALID_SESSION\" DS=\"Session expired\"/></MSCSP>").setResponseCode(401)
					: xml(text, me);
		Map<String, String> query = new LinkedHashMap<>();
		for (String name : url.queryParameterNames())
			query.put(name, url.queryParameter(name) == null ? "" : url.queryParameter(name));
		Map<String, Object> body = new LinkedHashMap<>();
		Matcher raw = RAW_XML.matcher(text);
		if (path.endsWith("/httpsMessaging") && raw.matches()) {
			// JsonEncoder puts the push XML into "xml" unescaped, quotes and all
			body.put("userid", raw.group(1));
			body.put("sessionid", raw.group(2));
			body.put("xml", raw.group(3));
		} else if (String.valueOf(request.getHeader("Content-Type")).startsWith("application/x-www-form-urlencoded")) {
			// a form of a web page (the sign-in pages)
			HttpUrl form = HttpUrl.get("https://form/?" + text);
			for (String name : form.queryParameterNames())
				body.put(name, form.queryParameter(name));
		} else if (!text.trim().isEmpty()) {
			Object parsed = Json.parse(text);
			Object inner = parsed instanceof Map ? ((Map<String, Object>) parsed).get("ms_request") : null;
			if (inner instanceof Map)
				body = (Map<String, Object>) inner;
			else if (parsed instanceof Map)
				body = (Map<String, Object>) parsed;
		}
		if (!path.startsWith("/api/")) {
			if (path.endsWith("sso.json"))
				return ok(Store.list("providers", store.records("sso_providers"), query));
			if ((path.equals("/follow") || path.equals("/unfollow")) && me != null)
				return ok(store.rest("POST", Arrays.asList("users", query.get("follower_id"), path.substring(1)), query, body, me));
			if (path.equals("/gapps") || path.startsWith("/saml/") || path.startsWith("/adfs") || path.endsWith("sso"))
				return webSignIn(method, body);
			// a page of the domain's web site (the dashboard ...), for a signed-in session
			if (path.startsWith("/mobile/") && "GET".equals(method) && webPage(null, path) != null)
				return me == null ? error(401, "INVALID_SESSION", "Session expired") : webPage(null, path);
			// a post's page (/posts/<id>, which a post's reader shows): its title and description
			Map<String, Object> post = path.startsWith("/posts/") ? store.find("posts", path.substring(7)) : null;
			if (post != null && "GET".equals(method))
				return me == null ? error(401, "INVALID_SESSION", "Session expired")
						: page(Store.text(post, "title"), Store.text(post, "stripped_description"), Store.text(post, "description"));
			return error(404, "NOT_FOUND", path);
		}

		List<String> segments = new ArrayList<>(Arrays.asList(path.substring(5).split("/")));
		if (segments.get(0).matches("v\\d+") && segments.size() > 1)
			segments.remove(0);
		int last = segments.size() - 1;
		segments.set(last, segments.get(last).replaceFirst("\\.json$", ""));
		switch (segments.get(0)) {
			case "login":
				// without a login id and password, the session of a web sign-in (its cookie) logs in
				Map<String, Object> fields = body.get("user") instanceof Map ? (Map<String, Object>) body.get("user") : body;
				boolean web = Store.text(fields, "username").isEmpty() && Store.text(fields, "password").isEmpty();
				if (web && me == null)
					return error(200, "AUTHENTICATION_FAILED", "Invalid login id or password.");
				return login(body, web ? me : null);
			case "sso_login":
				return login(body, me);
			case "login_via_token": {
				// the sign-in service's access token names its account, which has to be the e-mail sent with it and a user's
				Map<String, Object> sent = body.get("user") instanceof Map ? (Map<String, Object>) body.get("user") : body;
				String account = tokenAccount(Store.text(sent, "access_token"));
				Map<String, Object> tokenUser = account.isEmpty() || !account.equalsIgnoreCase(Store.text(sent, "email_id"))
						? null : store.userByLogin(account);
				if (tokenUser == null)
					return error(200, "AUTHENTICATION_FAILED", "The sign-in service's token was not accepted.");
				return login(body, tokenUser);
			}
			case "forgot_password":
				Map<String, Object> user = store.userByLogin(Store.text((Map<String, Object>) body.get("user"), "email"));
				if (user == null)
					return error(200, "USER_NOT_FOUND", "No user with this login id.");
				// the mail with the reset instructions is kept as a "mails" record
				store.add("mails", Json.map("to", Store.text(user, "email"), "subject", "Reset your password"), null);
				return ok(Json.map("success", Json.map("message", "Password reset instructions were sent to "
						+ Store.text(user, "email") + ".")));
			default:
				break;
		}
		if (me == null)
			me = store.userOfSession(Store.text(body, "sessionid"));
		if (me == null)
			return error(401, "INVALID_SESSION", "Session expired");
		// a signed-in user whose device the admin disabled (D) or had wiped (WO) is refused with it
		if ("D".equals(Store.text(me, "access_status")))
			return error(200, "DEVICE_DISABLED", "This device was disabled by your administrator.");
		if ("WO".equals(Store.text(me, "access_status"))) {
			// a wipe ends the user's sessions: once let in again, the device signs in anew
			store.endSessionsOf(me);
			return error(200, "WIPEOUT_DEVICE", "This device is to be wiped by your administrator.");
		}
		switch (segments.get(0)) {
			case "logout":
				store.endSession(request.getHeader("Cookie"));
				return ok(Json.map("success", Json.map("message", "Logged out")));
			case "configurations":
				Map<String, Object> configuration = new LinkedHashMap<>(store.domain);
				configuration.remove("server");
				configuration.remove("session_cookie");
				configuration.put("domain_url", server.host() + ":" + server.port());
				// the user's own answers to the domain's terms of service and privacy policy
				configuration.put("tos_accepted", "true".equals(Store.text(me, "tos_accepted")));
				configuration.put("privacy_policy_flag", "true".equals(Store.text(me, "privacy_policy_flag")));
				// the user's recent custom statuses (the status list's Recent), newest first
				List<Object> statuses = new ArrayList<>();
				for (Map<String, Object> status : store.records("user_custom_statuses"))
					if (Store.text(status, "from_user_id").equals(Store.text(me, "id")))
						statuses.add(0, status);
				configuration.put("custom_statuses", statuses);
				// the vault asks for its two-factor check until the user passed it
				if (store.domain.get("configuration") instanceof Map) {
					Map<String, Object> settings = new LinkedHashMap<>((Map<String, Object>) store.domain.get("configuration"));
					settings.put("isTwoFa", "true".equals(Store.text(settings, "isTwoFa")) && me.get("vault_verified") == null);
					configuration.put("configuration", settings);
				}
				return ok(configuration);
			case "search":
				// search/teams_and_people (a composer's recipient field): the teams and/or people the text matches
				if ("teams_and_people".equals(segments.get(segments.size() - 1)))
					return ok(Json.map("teams", "true".equals(query.get("teams"))
							? store.rest(method, Arrays.asList("teams", "search"), query, body, me).get("teams") : new ArrayList<>(),
							"users", "true".equals(query.get("people"))
							? store.rest(method, Arrays.asList("users", "search"), query, body, me).get("users") : new ArrayList<>()));
				return ok(store.search(method, segments.get(segments.size() - 1), query, me));
			case "greetings":
				// greetings/categories/<id>/greetings: the cards a category offers, held apart from the greetings sent
				if (segments.size() == 4 && "categories".equals(segments.get(1)) && "greetings".equals(segments.get(3)))
					return ok(Json.map("greetings", store.rest(method, Arrays.asList("greeting_categories", segments.get(2),
							"greeting_cards"), query, body, me).get("greeting_cards")));
				// sending a card ({"greeting": {greeting_id, for, colleagues, message}}): held as the greetings list shows one
				if (segments.size() == 1 && "POST".equals(method) && body.get("greeting") instanceof Map)
					return sentToColleagues(body, me, "greeting", "greeting_cards", "greeting_id", "GR", "greetings");
				return ok(store.rest(method, segments, query, body, me));
			case "quizzes":
			case "surveys":
				// a quiz (or a survey, taken the same way), the user's answers to it and the result the
				// server scores from them; it is also known by the id of the feed entry that carries it
				String quizKind = segments.get(0);
				if (segments.size() > 1 && store.find(quizKind, segments.get(1)) == null && store.find("feeds", segments.get(1)) != null)
					segments.set(1, Store.text(store.find("feeds", segments.get(1)), "quiz_id"));
				return ok(segments.size() > 1 && store.find(quizKind, segments.get(1)) != null
						? store.quiz(quizKind, method, segments, body, me) : store.rest(method, segments, query, body, me));
			case "learns":
				return ok(store.learning(method, segments.subList(1, segments.size()), query, body, me));
			case "podcasts":
				// a podcast (495): its own fields (voice_url, title) as the reply, which the app plays
				return ok((Map<String, Object>) store.rest(method, segments, query, body, me).get("podcast"));
			case "company_list":
				// the company's app list, at the top of the reply as KUtility.parseCompanyOTA reads it
				return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
						.setBody(Json.write(Json.map("company_list", store.records("company_list"))));
			case "httpsMessaging":
				hub.handle(null, Store.text(me, "id"), Store.text(body, "xml"));
				return ok(Json.map("success", Json.map("message", "sent")));
			case "folders":
			case "files":
				// files/move ({"files": {source: [ids], destination}}): the files go into the destination folder
				if (segments.size() == 2 && segments.get(1).equals("move") && "PUT".equals(method) && body.get("files") instanceof Map) {
					Map<String, Object> move = (Map<String, Object>) body.get("files");
					String destination = Store.text(move, "destination");
					if (store.find("folders", destination) == null)
						return error(404, "NOT_FOUND", "folder " + destination + " not found");
					List<Object> moved = new ArrayList<>();
					for (Object id : move.get("source") instanceof List ? (List<Object>) move.get("source") : new ArrayList<>()) {
						Map<String, Object> file = store.find("files", String.valueOf(id));
						if (file != null) {
							file.put("folder_id", destination);
							moved.add(Store.view(file, me));
						}
					}
					return ok(Json.map("files", moved));
				}
				// files/upload_to_folder: the uploads named by file_ids become files of the folder
				if (segments.size() == 2 && segments.get(1).equals("upload_to_folder") && "POST".equals(method)) {
					List<Object> added = new ArrayList<>();
					for (String id : Store.text(body, "file_ids").split(",")) {
						Map<String, Object> uploaded = store.find("uploads", id.trim());
						if (uploaded == null)
							continue;
						String folder = Store.text(body, "folder_id");
						String category = Store.category(Store.text(uploaded, "name"));
						// folder_type "N" is the company's media library, "C" a team's (conversation_id): the upload becomes a media item there
						String library = Store.text(body, "folder_type");
						Map<String, Object> file = library.equals("N") || library.equals("C")
								? store.add("media_gallery_items", Json.map("name", Store.text(uploaded, "name"), "upload_id", id.trim(),
								"size", Store.text(uploaded, "size"), "type", "6".equals(category) ? "Video" : "5".equals(category) ? "Audio" : "Image",
								"content_type", Store.text(uploaded, "content_type"), "team_id", Store.text(body, "conversation_id")), me)
								: store.add("files", Json.map("name", Store.text(uploaded, "name"), "upload_id", id.trim(),
								"size", Store.text(uploaded, "size"), "content_type", category, "folder_id", folder), me);
						added.add(Store.view(file, me));
					}
					return ok(Json.map("files", added, "FILE_LIST", added));
				}
				Map<String, Object> held = segments.size() == 3 ? store.find(segments.get(0), segments.get(1)) : null;
				// files/<id>/access_roles, folders/<id>/access_roles (378): the file's or folder's owner and the people it is shared with, each in their role
				if (held != null && segments.get(2).equals("access_roles")) {
					List<Object> roles = new ArrayList<>(List.of(Json.map("name", Store.text(store.user(Store.text(held, "from_user_id")), "full_name"), "role_name", "owner")));
					Map<?, ?> given = held.get("roles") instanceof Map ? (Map<?, ?>) held.get("roles") : Map.of();
					for (Object id : held.get("shared_with") instanceof List ? (List<Object>) held.get("shared_with") : List.of())
						roles.add(Json.map("name", Store.text(store.user(String.valueOf(id)), "full_name"), "role_name", String.valueOf(given.get(id))));
					return ok(Json.map("access_roles", roles));
				}
				// files/<id>/share with people ({"user_share": {ids, role_name}}): held as a share of the file (folder) in that role
				if (held != null && body.get("user_share") instanceof Map)
					body.put(Store.singular(segments.get(0)), Json.map("user_ids", ((Map<String, Object>) body.get("user_share")).get("ids"), "role", ((Map<String, Object>) body.get("user_share")).get("role_name")));
				// files/<id>/metadata (87): the file takes the description, hashtags and fields sent; success_msg tells it was saved
				if (held != null && segments.get(2).equals("metadata") && "PUT".equals(method)) {
					Map<String, Object> saved = store.rest(method, segments, query, body, me);
					saved.put("success_msg", "The metadata of '" + Store.text(held, "name") + "' was saved.");
					return ok(saved);
				}
				return ok(store.rest(method, segments, query, body, me));
			case "recognitions":
				// recognitions/leaderboard: the people and teams ranked by the awards they received
				if (segments.size() == 2 && segments.get(1).equals("leaderboard"))
					return ok(store.leaderboard(query));
				// giving an award ({"award": {for, recognition_id, colleagues, message}, "category"}): held as the
				// awards list shows one, with the award's name, the message as its body and the people it went to
				if (segments.size() == 1 && "POST".equals(method) && body.get("award") instanceof Map)
					return sentToColleagues(body, me, "award", "awards", "recognition_id", "RC", "recognitions");
				return ok(store.rest(method, segments, query, body, me));
			case "org_chart":
				return ok(store.orgChart(null, null, query, me));
			case "calendar":
				// calendar/custom_event_settings (497): the kinds of event the domain's calendar offers
				return ok(Store.list("custom_event_settings", store.records("custom_event_settings"), query));
			case "vault":
				return vault(method, segments, query, body, me);
			case "users":
				// users/<id>/vcard.vcf: the user's contact card
				if (segments.size() == 3 && segments.get(2).equals("vcard.vcf") && store.user(segments.get(1)) != null)
					return vCard(store.user(segments.get(1)));
				// users/invite: an invitation kept per address ({"user": {personal_note, email: {ids}}})
				if (segments.size() == 2 && segments.get(1).equals("invite") && "POST".equals(method)) {
					Map<String, Object> invite = body.get("user") instanceof Map ? (Map<String, Object>) body.get("user") : body;
					Object emails = invite.get("email") instanceof Map ? ((Map<String, Object>) invite.get("email")).get("ids") : null;
					if (!(emails instanceof List) || ((List<Object>) emails).isEmpty())
						return error(200, "INVALID_EMAIL", "Enter an e-mail address.");
					for (Object email : (List<Object>) emails)
						store.add("invitations", Json.map("email", String.valueOf(email), "personal_note", Store.text(invite, "personal_note")), me);
					return ok(Json.map("message", "Invitations sent."));
				}
				// users/custom_status (581): the status set is also kept among the user's recent ones (users/custom_statuses/<id>)
				if (segments.size() == 2 && segments.get(1).equals("custom_status") && "POST".equals(method))
					store.add("user_custom_statuses", new LinkedHashMap<>(body), me);
				// users/skills (377): the skills a profile can list
				if (segments.size() == 2 && segments.get(1).equals("skills") && "GET".equals(method))
					return ok(Json.map("data", store.records("skills")));
				// users/<id>/org_chart[/siblings]: the user's place in the org chart
				if (segments.size() >= 3 && segments.get(2).equals("org_chart"))
					return ok(store.orgChart(segments.get(1), segments.size() > 3 ? segments.get(3) : null, query, me));
				// fall through
			case "conversations":
				// conversations/chat_notifications (682) and conversations/<id>/acknowledge (683)
				if (segments.get(0).equals("conversations") && segments.size() == 2 && segments.get(1).equals("chat_notifications"))
					return ok(store.chatNotifications(me, query));
				if (segments.get(0).equals("conversations") && segments.size() == 3 && segments.get(2).equals("acknowledge") && "POST".equals(method))
					return ok(store.acknowledgeMessage(segments.get(1), Store.text(body, "conversation_msg_id"), me));
				// conversations/<team id>/accept_invitation (457): a team admin answers a request to join the team
				if (segments.get(0).equals("conversations") && segments.size() == 3 && segments.get(2).equals("accept_invitation") && "PUT".equals(method))
					return ok(store.answerJoinRequest(segments.get(1), (Map<String, Object>) body.getOrDefault("conversation", body), me));
				// conversations/<id>/important_messages (445)
				if (segments.get(0).equals("conversations") && segments.size() == 3 && segments.get(2).equals("important_messages"))
					return ok(store.importantMessages(segments.get(1), me, query));
				// fall through
			default:
				// an idea (an idea campaign) is also known as the feed entry that carries it (its comments)
				if (segments.get(0).equals("feeds") && segments.size() > 2 && store.find("feeds", segments.get(1)) == null)
					segments.set(0, store.find("ideas", segments.get(1)) != null ? "ideas"
							: store.find("idea_campaigns", segments.get(1)) != null ? "idea_campaigns" : "feeds");
				// notes/<id>/shared_users (549): the note, with the people it is shared with (shared_with) and their roles
				if (segments.size() == 3 && segments.get(0).equals("notes") && segments.get(2).equals("shared_users") && "GET".equals(method))
					segments.remove(2);
				// notes/<id>/shared_users with {"note": {user_id, role_id}} (560): a new role for one of them, kept as a share in it
				if (segments.size() == 3 && segments.get(0).equals("notes") && segments.get(2).equals("shared_users") && body.get("note") instanceof Map) {
					Map<String, Object> change = (Map<String, Object>) body.get("note");
					body.put("note", Json.map("user_ids", Arrays.asList(Store.text(change, "user_id")), "role", Store.text(change, "role_id")));
					segments.set(2, "share");
				}
				// wikis/<id>/sub_wikis (177): the wikis nested in it; wikis/<id>/move?parent_id= (770) nests the wiki in
				// another, and each of the two parents counts its subwikis (children_count)
				if (segments.size() == 3 && segments.get(0).equals("wikis") && segments.get(2).equals("sub_wikis"))
					segments.set(2, "wikis");
				if (segments.size() == 3 && segments.get(0).equals("wikis") && segments.get(2).equals("move") && !"GET".equals(method)) {
					Map<String, Object> wiki = store.find("wikis", segments.get(1));
					Map<String, Object> to = store.find("wikis", query.getOrDefault("parent_id", ""));
					if (wiki == null || to == null || wiki == to)
						return error(404, "NOT_FOUND", "No such wiki to move to");
					synchronized (store) {
						Map<String, Object> from = store.find("wikis", Store.text(wiki, "parent"));
						wiki.put("parent", Store.text(to, "id"));
						for (Map<String, Object> parent : Arrays.asList(from, to)) {
							int children = 0;
							for (Map<String, Object> other : store.records("wikis"))
								children += parent != null && Store.text(parent, "id").equals(Store.text(other, "parent")) ? 1 : 0;
							if (parent != null)
								parent.put("children_count", children);
						}
					}
					return ok(Json.map("wiki", Store.view(wiki, me), "success", Json.map("message", "Wiki moved")));
				}
				// libraries/<id>/items?category_id= (647): the library's items (library_items) of the category
				if (segments.size() == 3 && segments.get(0).equals("libraries") && segments.get(2).equals("items"))
					query.put("library_id", segments.remove(1));
				// a team's ideas and idea campaigns: the app names the team as project_id; they are the team's (group_id)
				if ((segments.get(0).equals("ideas") || segments.get(0).equals("idea_campaigns")) && segments.size() == 1
						&& !query.getOrDefault("project_id", "").isEmpty())
					segments.addAll(0, Arrays.asList("teams", query.remove("project_id")));
				// who may post in a group chat (request 419's {"conversation": {"im_permission"}}), an admin's
				// setting of a conversation or a team; its members hear of it
				if (segments.size() == 2 && (segments.get(0).equals("conversations") || segments.get(0).equals("teams"))
						&& !"GET".equals(method) && body.get("conversation") instanceof Map
						&& ((Map<String, Object>) body.get("conversation")).containsKey("im_permission")) {
					Map<String, Object> chat = store.find(segments.get(0), segments.get(1));
					if (chat == null)
						return error(404, "NOT_FOUND", path);
					if (!"true".equals(Store.text(me, "is_admin")))
						return error(200, "ACCESS_DENIED", "Only an administrator can change who may post.");
					chat.put("im_permission", Store.text((Map<String, Object>) body.get("conversation"), "im_permission"));
					hub.imSettingChanged(chat);
					return ok(Json.map("success", Json.map("message", "Setting updated")));
				}
				// <team>/<id>/notification_setting (455 {"team": {"notify_on_mobile": level}}): the user's own
				// push setting of the team, kept per user (notify_on_mobile_of) and shown to each as notify_on_mobile
				if (segments.size() == 3 && segments.get(2).equals("notification_setting") && !"GET".equals(method)
						&& Arrays.asList("teams", "projects", "groups", "departments").contains(segments.get(0))) {
					Map<String, Object> team = store.find("teams", segments.get(1));
					if (team == null)
						return error(404, "NOT_FOUND", path);
					Map<String, Object> fields = body.get("team") instanceof Map ? (Map<String, Object>) body.get("team") : body;
					synchronized (store) {
						Map<String, Object> levels = team.get("notify_on_mobile_of") instanceof Map
								? (Map<String, Object>) team.get("notify_on_mobile_of") : new LinkedHashMap<>();
						levels.put(Store.text(me, "id"), Store.text(fields, "notify_on_mobile"));
						team.put("notify_on_mobile_of", levels);
					}
					return ok(Json.map("team", Store.view(team, me)));
				}
				// a vote on a poll (feeds/<id>/comment with {"comment": {response}}, 129): the poll counts it per
				// choice index (poll_votes) and keeps the user's own choices (your_vote); a second vote is refused
				Map<String, Object> poll = segments.size() == 3 && segments.get(0).equals("feeds") && segments.get(2).equals("comment") && "POST".equals(method)
						&& body.get("comment") instanceof Map ? store.find(segments.get(0), segments.get(1)) : null;
				String response = poll == null ? "" : Store.text((Map<String, Object>) body.get("comment"), "response");
				if (!response.isEmpty()) {
					synchronized (store) {
						Map<String, Object> voters = poll.get("your_vote_of") instanceof Map
								? (Map<String, Object>) poll.get("your_vote_of") : new LinkedHashMap<>();
						if (voters.containsKey(Store.text(me, "id")))
							return error(200, "ALREADY_VOTED", "You have already voted on this poll.");
						Map<String, Object> votes = poll.get("poll_votes") instanceof Map
								? (Map<String, Object>) poll.get("poll_votes") : new LinkedHashMap<>();
						for (String choice : response.split(","))
							votes.put(choice.trim(), String.valueOf(Integer.parseInt("0" + Store.text(votes, choice.trim())) + 1));
						voters.put(Store.text(me, "id"), response);
						poll.put("poll_votes", votes);
						poll.put("your_vote_of", voters);
					}
				}
				// posts/<id>/resend_acknowledgement?modes=push,email,sms (620): reminds those who have not acknowledged the post
				if (segments.size() == 3 && segments.get(0).equals("posts") && segments.get(2).equals("resend_acknowledgement")
						&& "POST".equals(method))
					return ok(store.resendAcknowledgement(segments.get(1), query.get("modes"), me));
				// posts/<id>/review_history (679); a direct message asking for a post's review and the replies on it (Store.reviewRequested)
				if (segments.size() == 3 && segments.get(0).equals("posts") && segments.get(2).equals("review_history") && "GET".equals(method))
					return ok(store.reviewHistory(segments.get(1)));
				// office_locations/<id>/associated?dimension= (471): the locations sharing the value of that detail with it
				if (segments.size() == 3 && segments.get(0).equals("office_locations") && segments.get(2).equals("associated") && "GET".equals(method))
					return ok(store.associatedLocations(segments.get(1), query, me));
				Map<String, Object> reply = store.rest(method, segments, query, body, me);
				if ("POST".equals(method) && reply.get("feed") instanceof Map)
					store.reviewRequested(store.find("feeds", Store.text((Map<String, Object>) reply.get("feed"), "id")), me);
				if ("POST".equals(method) && segments.get(0).equals("feeds") && reply.get("comment") instanceof Map && body.get("comment") instanceof Map)
					store.reviewed(segments.get(1), (Map<String, Object>) body.get("comment"), me);
				if ("POST".equals(method) && reply.get("feed") instanceof Map)
					hub.feedAdded(store.find("feeds", Store.text((Map<String, Object>) reply.get("feed"), "id")));
				return ok(reply);
		}
	}

	/** A card or award sent to colleagues, held in kind with &lt;key&gt;_name, body and category; replied under kind's singular. */
	@SuppressWarnings("unchecked")
	private MockResponse sentToColleagues(Map<String, Object> body, Map<String, Object> me, String key, String catalogue,
										  String idKey, String category, String kind) {
		Map<String, Object> sent = new LinkedHashMap<>((Map<String, Object>) body.get(key));
		Map<String, Object> item = store.find(catalogue, Store.text(sent, idKey));
		sent.put(key + "_name", item == null ? "" : Store.text(item, "name"));
		sent.put("body", Store.text(sent, "message"));
		sent.put("colleagues", new ArrayList<>(Arrays.asList(Store.text(sent, "colleagues").split(","))));
		sent.put("category", category);
		sent.put("feed_type", "STS");
		return ok(Json.map(kind.substring(0, kind.length() - 1), Store.view(store.add(kind, sent, me), me)));
	}

	/**
	 * The password vault: vault/folders/&lt;id&gt; (674) a page of ten of a folder's files, vault/search
	 * (675) the files whose name holds the query, vault/two_factor_auth (676) a new code for the
	 * user, sent as a "mails" record, and vault/two_factor_auth/verify (677) the check of the code
	 * typed: right, the user passed the check (the configuration's isTwoFa is then false for them);
	 * wrong, an error whose is_attempt says whether another try is left (three in all).
	 */
	private MockResponse vault(String method, List<String> segments, Map<String, String> query, Map<String, Object> body,
							   Map<String, Object> me) {
		String what = String.join("/", segments.subList(1, segments.size()));
		if (what.startsWith("folders/") || what.equals("search")) {
			List<Map<String, Object>> found = new ArrayList<>();
			for (Map<String, Object> file : store.records("vaults")) {
				if (what.equals("search") ? Store.text(file, "name").toLowerCase().contains(String.valueOf(query.get("query")).toLowerCase())
						: Store.text(file, "folder_id").equals(segments.get(2)))
					found.add(Store.view(file, me));
			}
			if (!query.containsKey("limit"))
				query.put("limit", what.equals("search") ? "50" : "10");
			return ok(Store.list("vaults", found, query));
		}
		if (what.equals("two_factor_auth") && "POST".equals(method)) {
			String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
			me.put("vault_code", code);
			me.put("vault_attempts", 0);
			store.add("mails", Json.map("to", Store.text(me, "email"), "subject", "Your vault code", "body", code), null);
			return ok(Json.map("success", true, "valid_time_for_email", "15", "email_id", Store.text(me, "email"),
					"vault_first_2fa", false));
		}
		if (what.equals("two_factor_auth/verify") && "POST".equals(method)) {
			if (!Store.text(me, "vault_code").isEmpty() && Store.text(me, "vault_code").equals(Store.text(body, "validationCode"))) {
				me.remove("vault_code");
				me.put("vault_verified", true);
				return ok(Json.map("success", true, "message", "Verified"));
			}
			int attempts = (me.get("vault_attempts") instanceof Integer ? (Integer) me.get("vault_attempts") : 0) + 1;
			me.put("vault_attempts", attempts);
			return ok(Json.map("CO", "INVALID_CODE", "error", Json.map("code", "INVALID_CODE",
					"message", "The code is not valid.", "is_attempt", attempts < 3)));
		}
		return error(404, "NOT_FOUND", "vault/" + what);
	}

	/**
	 * Login (1) checks the password it holds; sso_login (251) takes the session of a web sign-in.
	 * The reply is what Utility.handleLoginResponse keeps: session, user, and where the domain and
	 * its push socket are.
	 */
	@SuppressWarnings("unchecked")
	private MockResponse login(Map<String, Object> body, Map<String, Object> sessionUser) {
		Map<String, Object> fields = body.get("user") instanceof Map ? (Map<String, Object>) body.get("user") : body;
		Map<String, Object> user = sessionUser;
		if (user == null) {
			user = store.checkPassword(Store.text(fields, "username"), Store.text(fields, "password"));
			if (user == null)
				return error(200, "AUTHENTICATION_FAILED", "Invalid login id or password.");
		}
		// A disabled (D) or wiped (WO) account is refused with its access status
		String status = Store.text(user, "access_status");
		if (!status.isEmpty())
			return error(200, "ACCESS_DENIED", "This account cannot sign in on this device.", "access", Json.map("status", status));
		String session = store.newSession(user);
		Map<String, Object> reply = Json.map("session_id", session, "user_id", user.get("id"), "name", user.get("name"),
				"full_name", user.get("full_name"), "mention_name", user.get("mention_name"), "email", user.get("email"),
				"user_type", user.get("user_type"), "is_admin", user.get("is_admin"),
				"domain_url", server.host() + ":" + server.port(), "socket_uri", server.pushHost(),
				"secure_socket_uri", server.pushHost(), "SEC", "Y", "landing_page", store.domain.get("landing_page"),
				"first_login", user.get("first_login"), "current_version", store.domain.get("current_version"),
				"mobile_popup_alert_id", store.pendingAlert(user), "user", Store.view(user, user));
		MockResponse response = ok(reply);
		if (store.domain.get("session_cookie") != null)
			response.addHeader("Set-Cookie", store.domain.get("session_cookie") + "=" + session + "; Path=/; Secure");
		return response;
	}

	/**
	 * A sign-in page the app opens in a web view (Google Apps, SAML, ADFS, the SSO page): GET gives
	 * its form; the form posted with a right username and password signs in, and the answer sets the
	 * cookie user_session, "user id,session,domain,time" (commas as %2C, the domain's port colon as
	 * %3A), that the app's web view clients read. A disabled or wiped account gets the session with
	 * the cookie login_access_error.
	 */
	private MockResponse webSignIn(String method, Map<String, Object> form) {
		String page = "<html><body><form method=\"post\">%s<input name=\"username\"/>"
				+ "<input name=\"password\" type=\"password\"/><button>Sign in</button></form></body></html>";
		if (!"POST".equals(method))
			return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(String.format(page, ""));
		Map<String, Object> user = store.checkPassword(Store.text(form, "username"), Store.text(form, "password"));
		if (user == null)
			return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
					.setBody(String.format(page, "<p>Invalid login id or password.</p>"));
		String session = store.newSession(user);
		String value = Store.text(user, "id") + "%2C" + session + "%2C" + server.host() + "%3A" + server.port() + "%2C"
				+ utcTime();
		MockResponse response = new MockResponse().setResponseCode(302).setHeader("Location", "/")
				.addHeader("Set-Cookie", "user_session=" + value + "; Path=/; Secure");
		if (!Store.text(user, "access_status").isEmpty())
			response.addHeader("Set-Cookie", "login_access_error=" + ("D".equals(Store.text(user, "access_status"))
					? "This%20account%20is%20disabled." : "This%20device%20was%20wiped.") + "; Path=/; Secure");
		return response;
	}

	/**
	 * The account (upn) an access token of the sign-in service names: a JWT whose middle part is
	 * its claims, base64url JSON; "" for anything else.
	 */
	@SuppressWarnings("unchecked")
	private static String tokenAccount(String token) {
		String[] parts = token.split("\\.");
		if (parts.length < 2)
			return "";
		try {
			Object claims = Json.parse(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
			return claims instanceof Map ? Store.text((Map<String, Object>) claims, "upn") : "";
		} catch (RuntimeException e) {
			return "";
		}
	}

	/** Now as the sign-in cookie gives it: "2025-01-31+09%3A30%3A00+-0000" (UTC; '+' a space, %3A a colon). */
	private static String utcTime() {
		java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd'+'HH'%3A'mm'%3A'ss'+-0000'");
		format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
		return format.format(new java.util.Date());
	}

	/**
	 * The legacy XML: colleague status (CS), documents (GDP), registering an uploaded file (UDO) and
	 * search (SDR) answer from the store; the other transactions are acknowledged.
	 */
	private MockResponse xml(String text, Map<String, Object> me) throws Exception {
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
		if (!root.getTagName().equals("MSCSP")) {
			hub.handle(null, Store.text(me, "id"), text);
			return xmlReply("<MSCSP VE=\"1.0\"><TXN ST=\"OK\"/></MSCSP>");
		}
		NodeList transactions = root.getElementsByTagName("TXN");
		Element txn = transactions.getLength() > 0 ? (Element) transactions.item(0) : root;
		String type = txn.getAttribute("TT");
		StringBuilder out = new StringBuilder("<MSCSP VE=\"").append(root.getAttribute("VE")).append("\"><TXN TT=\"")
				.append(PushHub.escape(type)).append("\" TI=\"").append(PushHub.escape(txn.getAttribute("TI")))
				.append("\" ST=\"OK\">");
		switch (type) {
			case "CS":
				for (Map<String, Object> user : store.users()) {
					if (!Store.text(user, "id").equals(Store.text(me, "id")))
						out.append(element("USER", Store.view(user, me)));
				}
				break;
			case "GDP":
				NodeList docs = txn.getElementsByTagName("DOC");
				for (int i = 0; i < docs.getLength(); i++) {
					Map<String, Object> file = store.find("files", ((Element) docs.item(i)).getAttribute("AG"));
					if (file != null)
						out.append(element("DOC", Store.view(file, me)));
				}
				break;
			case "UDO":
				Element upload = (Element) txn.getElementsByTagName("UDO").item(0);
				// NM title, MX description, AG the upload, TAG, VIS, IN the folder, NU FD the people it is shared with
				NodeList nodes = upload.getElementsByTagName("NU");
				List<Object> sharedWith = new ArrayList<>();
				for (int i = 0; i < nodes.getLength(); i++)
					sharedWith.add(((Element) nodes.item(i)).getAttribute("FD"));
				Map<String, Object> uploaded = store.find("uploads", upload.getAttribute("AG"));
				Map<String, Object> file = store.add("files", Json.map("name", upload.getAttribute("NM"),
						"description", upload.getAttribute("MX"), "tags", upload.getAttribute("TAG"),
						"visibility", upload.getAttribute("VIS"), "upload_id", upload.getAttribute("AG"),
						"size", Store.text(uploaded, "size"), "content_type", Store.category(Store.text(uploaded, "name")),
						"folder_id", upload.getAttribute("IN"), "shared_with", sharedWith), me);
				out.append(element("DOC", Store.view(file, me)));
				break;
			case "SDR":
				Element search = (Element) txn.getElementsByTagName("SDR").item(0);
				String words = search.getAttribute("SS").toLowerCase();
				for (String kind : new String[]{"users", "tasks", "files"}) {
					for (Map<String, Object> record : store.records(kind)) {
						if (Json.write(Store.view(record, me)).toLowerCase().contains(words))
							out.append(element(Store.singular(kind).toUpperCase(), Store.view(record, me)));
					}
				}
				break;
			default:
				break;
		}
		return xmlReply(out.append("</TXN></MSCSP>").toString());
	}

	/**
	 * A file upload (/fu, multipart with the part "file"): the bytes are kept as an "uploads" record
	 * and the reply is what the app's upload reads: {"uploaded", "status", "url", "info": [{"id" (a number),
	 * "etag" (of its bytes), "fileName", its links ("storageURL", "videoURL" ...), "versionNo", "video"}]}.
	 * A profile picture (photoKey "profile_image_url") becomes the user's photo, its address also
	 * under photoKey. An upload of My Recordings (/fu?recording=Y) is also kept as a recording of the user, under the upload's id.
	 */
	private MockResponse upload(byte[] body, String contentType, Map<String, Object> me, String photoKey, boolean recording) {
		Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
		if (!boundary.find())
			return error(400, "BAD_REQUEST", "Not a multipart upload");
		String all = new String(body, StandardCharsets.ISO_8859_1);
		String marker = "--" + boundary.group(1);
		for (String part : all.split(Pattern.quote(marker))) {
			int headerEnd = part.indexOf("\r\n\r\n");
			Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(headerEnd > 0 ? part.substring(0, headerEnd) : "");
			if (!name.find())
				continue;
			String content = part.substring(headerEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
			byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
			Map<String, Object> record = store.add("uploads", Json.map("name", name.group(1), "size", String.valueOf(bytes.length),
					"content", Base64.getEncoder().encodeToString(bytes)), me);
			String link = Store.downloadUrl(Store.text(record, "id"));
			Map<String, Object> reply = Json.map("uploaded", true, "status", 200, "url", link,
					"info", Arrays.asList(Json.map("id", Long.parseLong(Store.text(record, "id")), "name", record.get("name"), "url", link,
							"fileName", record.get("name"), "etag", Integer.toHexString(Arrays.hashCode(bytes)), "storageURL", link,
							"videoURL", link, "previewURL1", link, "previewURL2", link, "mlink", link, "shortURL", link, "versionNo", 1,
							"video", "6".equals(Store.category(name.group(1))))));
			if (recording)
				store.add("recordings", Json.map("id", Store.text(record, "id"), "name", name.group(1), "size", String.valueOf(bytes.length),
						"url", link, "version", "1"), me);
			if (photoKey != null) {
				synchronized (store) {
					me.put("photo", link);
				}
				reply.put(photoKey, link);
			}
			return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json; charset=utf-8")
					.setBody(Json.write(reply));
		}
		return error(400, "BAD_REQUEST", "No file in the upload");
	}

	/** The bytes of an upload. */
	private MockResponse download(String id) {
		Map<String, Object> record = store.find("uploads", id);
		if (record == null)
			return error(404, "NOT_FOUND", "upload " + id + " not found");
		return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/octet-stream")
				.setBody(new okio.Buffer().write(Base64.getDecoder().decode(Store.text(record, "content"))));
	}

	/**
	 * The "web_pages" record of a path on a host (null: the domain's own site, records with no host)
	 * as an HTML page with its title, description and content, or, with a content_type, its content
	 * as it is; null when there is none.
	 */
	private MockResponse webPage(String host, String path) {
		for (Map<String, Object> page : store.records("web_pages")) {
			if (!path.equals(Store.text(page, "path"))
					|| !(host == null ? Store.text(page, "host").isEmpty() : host.equalsIgnoreCase(Store.text(page, "host"))))
				continue;
			// a file of the site (its content_type says what), served as it is
			if (!Store.text(page, "content_type").isEmpty())
				return new MockResponse().setHeader("Content-Type", Store.text(page, "content_type")).setBody(Store.text(page, "content"));
			return page(Store.text(page, "title"), Store.text(page, "description"), Store.text(page, "content"));
		}
		return null;
	}

	/** An HTML page with its title, description meta tag and content. */
	private static MockResponse page(String title, String description, String content) {
		return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody("<html><head><title>"
				+ title + "</title><meta name=\"description\" content=\"" + description + "\"></head><body>" + content + "</body></html>");
	}

	/** The host of the translation service the app's translation client calls (its default endpoint). */
	static final String TRANSLATION_HOST = "translate.us-east-1.amazonaws.com";

	/**
	 * A TranslateText call of the translation service: the "translations" record of the text and
	 * its source and target languages gives the translated text; a text with none comes back as sent.
	 */
	@SuppressWarnings("unchecked")
	private MockResponse translate(String body) {
		Map<String, Object> call = (Map<String, Object>) Json.parse(body);
		String translated = Store.text(call, "Text");
		for (Map<String, Object> record : store.records("translations")) {
			if (Store.text(record, "text").equals(Store.text(call, "Text"))
					&& Store.text(record, "source").equals(Store.text(call, "SourceLanguageCode"))
					&& Store.text(record, "target").equals(Store.text(call, "TargetLanguageCode")))
				translated = Store.text(record, "translated");
		}
		return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/x-amz-json-1.1")
				.setBody(Json.write(Json.map("TranslatedText", translated, "SourceLanguageCode", call.get("SourceLanguageCode"),
						"TargetLanguageCode", call.get("TargetLanguageCode"))));
	}

	/** The host of the GIF service the GIF picker calls. */
	static final String GIF_HOST = "api.tenor.com";

	/**
	 * The GIF service: v1/trending (every "gifs" record) and v1/search?tag= (those with the tag), limit of them from pos,
	 * as {"results": [{id, tags, media: [{gif: {url}, nanogif: {url}}]}], "next"}; /media/&lt;id&gt;.gif a GIF's image.
	 */
	@SuppressWarnings("unchecked")
	private MockResponse gifs(HttpUrl url) {
		List<Object> found = new ArrayList<>();
		for (Map<String, Object> gif : store.records("gifs")) {
			String image = "https://" + GIF_HOST + "/media/" + Store.text(gif, "id") + ".gif";
			if (url.encodedPath().equals("/media/" + Store.text(gif, "id") + ".gif"))
				return new MockResponse().setHeader("Content-Type", "image/gif")
						.setBody(new okio.Buffer().write(Base64.getDecoder().decode(Store.text(gif, "content"))));
			if (url.encodedPath().endsWith("/trending")
					|| ((List<Object>) gif.get("tags")).contains(String.valueOf(url.queryParameter("tag")).toLowerCase()))
				found.add(Json.map("id", gif.get("id"), "tags", gif.get("tags"),
						"media", Arrays.asList(Json.map("gif", Json.map("url", image), "nanogif", Json.map("url", image)))));
		}
		// a pos that is no position (none, or "null") is the first
		String pos = String.valueOf(url.queryParameter("pos"));
		int from = Math.min(found.size(), pos.matches("\\d+") ? Integer.parseInt(pos) : 0);
		int to = Math.min(found.size(), from + Integer.parseInt(String.valueOf(url.queryParameter("limit"))));
		return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json")
				.setBody(Json.write(Json.map("results", found.subList(from, to), "next", String.valueOf(to))));
	}

	/** A record as an XML element, its plain fields as attributes. */
	private static String element(String name, Map<String, Object> record) {
		StringBuilder out = new StringBuilder("<").append(name);
		for (Map.Entry<String, Object> entry : record.entrySet()) {
			if (!(entry.getValue() instanceof Map) && !(entry.getValue() instanceof List))
				out.append(' ').append(entry.getKey()).append("=\"").append(PushHub.escape(String.valueOf(entry.getValue()))).append('"');
		}
		return out.append("/>").toString();
	}

	/** A user as a vCard 3.0: name, title, e-mail and work mobile. */
	@SuppressWarnings("unchecked")
	private static MockResponse vCard(Map<String, Object> user) {
		Map<String, Object> basic = user.get("basic_info") instanceof Map ? (Map<String, Object>) user.get("basic_info") : new LinkedHashMap<>();
		StringBuilder card = new StringBuilder("BEGIN:VCARD\r\nVERSION:3.0\r\n");
		card.append("N:").append(Store.text(basic, "last_name")).append(';').append(Store.text(basic, "first_name")).append(";;;\r\n");
		card.append("FN:").append(Store.text(user, "full_name")).append("\r\n");
		if (!Store.text(user, "title").isEmpty())
			card.append("TITLE:").append(Store.text(user, "title")).append("\r\n");
		card.append("EMAIL;TYPE=WORK:").append(Store.text(user, "email")).append("\r\n");
		if (!Store.text(basic, "work_mobile").isEmpty())
			card.append("TEL;TYPE=WORK,CELL:").append(Store.text(basic, "work_mobile")).append("\r\n");
		card.append("END:VCARD\r\n");
		return new MockResponse().setResponseCode(200).setHeader("Content-Type", "text/vcard; charset=utf-8").setBody(card.toString());
	}

	private static MockResponse ok(Map<String, Object> payload) {
		return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json; charset=utf-8")
				.setBody(Json.write(Json.map("ms_response", payload)));
	}

	private static MockResponse error(int status, String code, String message, Object... more) {
		Map<String, Object> payload = Json.map("CO", code, "error", Json.map("code", code, "message", message));
		payload.putAll(Json.map(more));
		return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json; charset=utf-8")
				.setBody(Json.write(Json.map("ms_response", payload)));
	}

	private static MockResponse xmlReply(String xml) {
		return new MockResponse().setResponseCode(200).setHeader("Content-Type", "text/xml; charset=utf-8").setBody(xml);
	}
}
