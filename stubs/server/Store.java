package server;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server: what it holds in memory, seeded from seed.json beside it, and the
 * generic rules by which a REST path reads or changes it. The domain and its configuration, the
 * signed-in sessions, each user's settings, and one list of records per kind (users, teams,
 * conversations, messages, feeds, comments, todos, tasks, notes, files, ...).
 * A path is kind[/id][/sub-kind[/id]]... or kind/view: GET lists newest first or reads a record,
 * POST creates, PUT merges, DELETE removes, and a last segment that names no kind is a verb
 * (like, unlike, pin, join, mark_completed, undo_complete, ...) recorded per user as
 * "&lt;verb&gt;ed_by" (shown as is_&lt;verb&gt;ed and &lt;verb&gt;ed_count).
 */
final class Store {

	/** Thrown for a request the store refuses; the reply carries the code and message. */
	static final class Failure extends RuntimeException {
		final int status;
		final String code;

		Failure(int status, String code, String message) {
			super(message);
			this.status = status;
			this.code = code;
		}
	}

	/** Paths that name a kind under another name: colleagues are users, projects are teams... */
	private static final Map<String, String> ALIASES = new HashMap<>();
	/** team_type of the team paths (1 project, 2 group, 3 department). */
	private static final Map<String, String> TEAM_TYPES = new HashMap<>();

	static {
		String[][] aliases = {{"colleagues", "users"}, {"projects", "teams"}, {"groups", "teams"}, {"departments", "teams"},
				{"comment", "comments"}, {"wall", "feeds"}, {"conversation", "conversations"},
				{"subpages", "pages"}, {"my_submissions", "tracker_submissions"}};
		for (String[] alias : aliases)
			ALIASES.put(alias[0], alias[1]);
		TEAM_TYPES.put("projects", "1");
		TEAM_TYPES.put("groups", "2");
		TEAM_TYPES.put("departments", "3");
	}

	Map<String, Object> domain;
	private final Map<String, List<Map<String, Object>>> kinds = new LinkedHashMap<>();
	private Map<String, Object> defaultSettings;
	private final Map<String, Map<String, Object>> settings = new HashMap<>();
	private final Map<String, String> sessions = new HashMap<>();
	private final SecureRandom random = new SecureRandom();
	private long nextId = 1;

	Store(Map<String, Object> seed) {
		fill(seed);
	}

	/** Back to the seed: what earlier runs stored and their sessions are gone. */
	synchronized void reset() throws Exception {
		kinds.clear();
		settings.clear();
		sessions.clear();
		nextId = 1;
		fill(load().domainSeed);
	}

	private Map<String, Object> domainSeed;

	@SuppressWarnings("unchecked")
	private void fill(Map<String, Object> seed) {
		domainSeed = seed;
		domain = (Map<String, Object>) seed.get("domain");
		defaultSettings = seed.get("settings") instanceof Map ? (Map<String, Object>) seed.get("settings") : new LinkedHashMap<>();
		for (Map.Entry<String, Object> entry : seed.entrySet()) {
			if (!(entry.getValue() instanceof List))
				continue;
			List<Map<String, Object>> records = new ArrayList<>();
			for (Object record : (List<Object>) entry.getValue()) {
				records.add((Map<String, Object>) record);
				try {
					nextId = Math.max(nextId, Long.parseLong(String.valueOf(((Map<?, ?>) record).get("id"))) + 1);
				} catch (NumberFormatException ignored) {
				}
			}
			kinds.put(entry.getKey(), records);
		}
	}

	/**
	 * The seed: the file named by -Dstandin.seed, else server/seed.json on the class path, else
	 * stubs/server/seed.json under the working directory.
	 */
	@SuppressWarnings("unchecked")
	static Store load() throws Exception {
		String text;
		String named = System.getProperty("standin.seed");
		InputStream resource = named == null ? Store.class.getResourceAsStream("/server/seed.json") : null;
		if (resource != null) {
			try (InputStream in = resource) {
				text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} else {
			File file = named != null ? new File(named) : new File(System.getProperty("user.dir"), "stubs/server/seed.json");
			text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		}
		return new Store((Map<String, Object>) Json.parse(text));
	}

	// ------------------------------------------------------------------ users and sessions

	synchronized List<Map<String, Object>> users() {
		return records("users");
	}

	synchronized Map<String, Object> user(String id) {
		return find("users", id);
	}

	/** The user whose login id or e-mail is loginId and whose password is password, else null. */
	synchronized Map<String, Object> checkPassword(String loginId, String password) {
		Map<String, Object> user = userByLogin(loginId);
		return user != null && String.valueOf(user.get("password")).equals(password) ? user : null;
	}

	synchronized Map<String, Object> userByLogin(String loginId) {
		for (Map<String, Object> user : records("users")) {
			if (loginId.equalsIgnoreCase(text(user, "login_id")) || loginId.equalsIgnoreCase(text(user, "email")))
				return user;
		}
		return null;
	}

	synchronized String newSession(Map<String, Object> user) {
		byte[] bytes = new byte[16];
		random.nextBytes(bytes);
		StringBuilder id = new StringBuilder();
		for (byte b : bytes)
			id.append(String.format("%02x", b));
		sessions.put(id.toString(), text(user, "id"));
		return id.toString();
	}

	/** The user of a session id, or of any value in a Cookie header that is one; null if none. */
	synchronized Map<String, Object> userOfSession(String sessionOrCookie) {
		if (sessionOrCookie == null)
			return null;
		for (String part : sessionOrCookie.split(";")) {
			String value = part.substring(part.indexOf('=') + 1).trim();
			if (sessions.containsKey(value))
				return user(sessions.get(value));
		}
		return null;
	}

	synchronized void endSession(String sessionOrCookie) {
		for (String part : String.valueOf(sessionOrCookie).split(";"))
			sessions.remove(part.substring(part.indexOf('=') + 1).trim());
	}

	/** Ends every session of the user (the admin had their device wiped). */
	synchronized void endSessionsOf(Map<String, Object> user) {
		sessions.values().removeIf(text(user, "id")::equals);
	}

	synchronized Map<String, Object> settingsOf(String userId) {
		Map<String, Object> mine = settings.get(userId);
		if (mine == null) {
			mine = copy(defaultSettings);
			settings.put(userId, mine);
		}
		return mine;
	}

	// ------------------------------------------------------------------ records

	synchronized List<Map<String, Object>> records(String kind) {
		List<Map<String, Object>> list = kinds.get(kind);
		if (list == null)
			kinds.put(kind, list = new ArrayList<>());
		return list;
	}

	synchronized Map<String, Object> find(String kind, String id) {
		for (Map<String, Object> record : records(kind)) {
			// a chat message is also known by the id its sender gave it
			if (text(record, "id").equals(id) || ("messages".equals(kind) && text(record, "message_id").equals(id)))
				return record;
		}
		return null;
	}

	/** Adds a record with a new id, the time and its author. */
	synchronized Map<String, Object> add(String kind, Map<String, Object> fields, Map<String, Object> author) {
		String now = String.valueOf(System.currentTimeMillis() / 1000);
		Map<String, Object> record = new LinkedHashMap<>();
		record.put("id", String.valueOf(nextId++));
		record.putAll(fields);
		record.put("created_at", now);
		record.put("updated_at", now);
		if (author != null) {
			record.put("from_user_id", text(author, "id"));
			record.put("from_user_name", text(author, "full_name"));
		}
		records(kind).add(record);
		return record;
	}

	/** https://host:port of the server, for the links to uploaded content. */
	static String base = "";

	/** Where the bytes of an upload are served. */
	static String downloadUrl(String uploadId) {
		return base + "/api/uploads/" + uploadId + "/download";
	}

	/**
	 * The server's category of a file by the extension of its name, as the app shows them: 1 document,
	 * 2 presentation, 3 spreadsheet, 4 image, 5 audio, 6 video, 7 archive, 8 PDF, "" other.
	 */
	static String category(String name) {
		String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
		String[][] kinds = {{"1", "doc", "docx", "txt", "rtf", "odt"}, {"2", "ppt", "pptx", "odp"}, {"3", "xls", "xlsx", "csv", "ods"},
				{"4", "jpg", "jpeg", "png", "gif", "bmp", "webp"}, {"5", "mp3", "m4a", "aac", "wav", "ogg", "3gp"},
				{"6", "mp4", "mov", "avi", "mkv", "webm"}, {"7", "zip", "rar", "7z", "gz"}, {"8", "pdf"}};
		for (String[] kind : kinds) {
			for (int i = 1; i < kind.length; i++) {
				if (kind[i].equals(extension))
					return kind[0];
			}
		}
		return "";
	}

	/**
	 * A copy of the record as user sees it: no password, each "X_by" list as is_X and X_count, each
	 * "X_of" map (user id to value) as the user's X, an upload's content left out and a record that
	 * holds an upload linked to its bytes ("url").
	 */
	@SuppressWarnings("unchecked")
	static Map<String, Object> view(Map<String, Object> record, Map<String, Object> user) {
		Map<String, Object> view = new LinkedHashMap<>(record);
		view.remove("password");
		view.remove("content");
		if (!text(record, "upload_id").isEmpty())
			view.put("url", downloadUrl(text(record, "upload_id")));
		for (Map.Entry<String, Object> entry : record.entrySet()) {
			if (entry.getKey().endsWith("_by") && entry.getValue() instanceof List) {
				String flag = entry.getKey().substring(0, entry.getKey().length() - 3);
				List<Object> ids = (List<Object>) entry.getValue();
				view.put("is_" + flag, user != null && ids.contains(text(user, "id")));
				view.put(flag + "_count", ids.size());
			}
			// a value kept per user (notify_on_mobile_of {user id: value}) is shown as the user's own
			if (entry.getKey().endsWith("_of") && entry.getValue() instanceof Map) {
				view.remove(entry.getKey());
				if (user != null && ((Map<String, Object>) entry.getValue()).containsKey(text(user, "id")))
					view.put(entry.getKey().substring(0, entry.getKey().length() - 3), ((Map<String, Object>) entry.getValue()).get(text(user, "id")));
			}
			// a link on the server's own site (mobile_url "/mobile/pages/1711", a link "/mlink/quiz/...") is given in full
			if ((entry.getKey().endsWith("_url") || entry.getKey().equals("link")) && text(record, entry.getKey()).startsWith("/"))
				view.put(entry.getKey(), base + text(record, entry.getKey()));
		}
		return view;
	}

	// ------------------------------------------------------------------ REST

	/**
	 * Answers a REST request: segments of the path after /api/ (the last without ".json"), the
	 * query, the ms_request object of the body (empty for none) and the signed-in user. Returns
	 * the ms_response object.
	 */
	@SuppressWarnings("unchecked")
	synchronized Map<String, Object> rest(String method, List<String> segments, Map<String, String> query,
										   Map<String, Object> body, Map<String, Object> me) {
		String name = segments.get(0);
		String kind = kindOf(name);
		Map<String, Object> parent = null;
		String parentKind = null;
		Map<String, Object> item = null;
		List<String> views = new ArrayList<>();
		String listField = null;
		String action = null;
		for (int i = 1; i < segments.size(); i++) {
			String segment = segments.get(i);
			boolean last = i == segments.size() - 1;
			if (item == null && parent == null && views.isEmpty() && kinds.containsKey(singular(kind) + "_" + segment)) {
				// todos/sections: a kind's own sub-collection, held as the kind "todo_sections"
				name = kind = singular(kind) + "_" + segment;
				continue;
			}
			if (item == null) {
				Map<String, Object> found = find(kind, segment);
				if (found != null && (parent == null || isChildOf(found, parentKind, parent)) && fitsName(found, name)
						&& visible(kind, found, me))
					item = found;
				else if (segment.matches("\\d+"))
					throw new Failure(404, "NOT_FOUND", singular(name) + " " + segment + " not found");
				else if (last && ("reorder".equals(segment) || !isSettings(segment) && ("GET".equals(method) ? isVerb(segment)
						: views.isEmpty() && !hasObject(body, singular(kind)))))
					action = segment;
				else
					views.add(segment);
			} else if (last && "notify_sounds".equals(segment)) {
				// conversations/<id>/notify_sounds: the chat sound of that conversation, kept on it
				if (!"GET".equals(method) && body.get(segment) instanceof Map)
					item.put(segment, new LinkedHashMap<>((Map<String, Object>) body.get(segment)));
				return item.get(segment) instanceof Map ? Json.map(segment, copy((Map<String, Object>) item.get(segment)))
						: settings("GET", segment, body, me);
			} else if (last && "acknowledgements".equals(segment) && "GET".equals(method)) {
				// filter=ack: the people who acknowledged the record; any other filter: those who have not
				List<Object> acked = item.get("acknowledged_by") instanceof List ? (List<Object>) item.get("acknowledged_by") : new ArrayList<>();
				List<Map<String, Object>> people = new ArrayList<>();
				for (Map<String, Object> user : records("users")) {
					if (acked.contains(text(user, "id")) == "ack".equals(query.get("filter")))
						people.add(view(user, me));
				}
				Map<String, Object> reply = list("users", people, query);
				reply.put("users_count", people.size());
				return reply;
			} else if (listField == null && item.get(segment) instanceof List && !last) {
				listField = segment;
			} else if (!last || ("GET".equals(method) ? !isVerb(segment) : hasObject(body, singular(kindOf(segment))))) {
				// liked_by?reaction_type=Haha: the people of that reaction
				Object listed = "liked_by".equals(segment) ? item.getOrDefault(reactionList(query), new ArrayList<>()) : item.get(segment);
				if (listed instanceof List && "GET".equals(method)) {
					Map<String, Object> people = list(segment, peopleOf((List<Object>) listed, me), query);
					// liked_by: the people also as the app's liked_list
					if (segment.endsWith("_by"))
						people.put(segment.substring(0, segment.length() - 3) + "_list", people.get(segment));
					return people;
				}
				// office_card, org_chart, metadata ...: a singular name no record has is a view of the record
				if (last && "GET".equals(method) && !kinds.containsKey(kindOf(segment)) && singular(segment).equals(segment))
					return Json.map(segment, view(item, me), singular(kind), view(item, me));
				parent = item;
				parentKind = kind;
				name = segment;
				kind = kindOf(segment);
				item = null;
			} else {
				action = segment;
			}
		}
		String setting = views.isEmpty() ? (isSettings(name) ? name : null) : views.get(views.size() - 1);
		if (setting != null && isSettings(setting))
			return settings(method, setting, body, me);

		if (action != null)
			return act(name, kind, item, listField, action, method, query, body, me);
		if (item != null) {
			switch (method) {
				case "DELETE":
					records(kind).remove(item);
					if (parent != null)
						count(parent, kind, -1);
					return Json.map("success", Json.map("message", singular(name) + " deleted"), "id", text(item, "id"));
				case "PUT":
				case "POST":
					merge(item, fields(body, singular(kind)));
					// fall through
				default:
					return one(name, kind, item, query, me);
			}
		}
		if ("users".equals(kind) && views.size() == 1 && !"GET".equals(method))
			return one("users", "users", updateMe(me, fields(body, "user")), query, me);
		if ("GET".equals(method)) {
			if ("todos".equals(kind) && views.contains("shared_users"))
				return list("shared_users", viewAll(usersSharingTodosWith(me), me), query);
			List<Map<String, Object>> found = select(name, kind, parentKind, parent, views, query, me);
			// a feed comes 20 updates a page unless the request names its limit; the app asks for the next with updated_till or offset
			if ("feeds".equals(kind) && !query.containsKey("limit")) {
				query = new LinkedHashMap<>(query);
				query.put("limit", "20");
			}
			Map<String, Object> reply = list(name, found, query);
			// each update of a feed comes with its comments, the latest of which its row shows
			for (Map<String, Object> view : "feeds".equals(kind) ? (List<Map<String, Object>>) reply.get(name) : new ArrayList<Map<String, Object>>())
				if (!"DM".equals(text(view, "feed_type")))
					view.put("comments", select("comments", "comments", "feeds", find("feeds", text(view, "id")), new ArrayList<>(), new HashMap<>(), me));
			// a record's sub-records of its own kind (a page's subpages) come with the record
			if (parent != null && kind.equals(parentKind) && !name.equals(kind))
				reply.put(singular(kind), one(kind, kind, parent, new HashMap<>(), me).get(singular(kind)));
			// A list of a kind carries the kind's own sub-collections (todos: todo_sections)
			for (String other : new ArrayList<>(kinds.keySet())) {
				if (parent == null && other.startsWith(singular(kind) + "_"))
					reply.put(other, select(other, other, null, null, new ArrayList<>(), query, me));
			}
			for (Map.Entry<String, Object> entry : settingsOf(text(me, "id")).entrySet()) {
				if (entry.getKey().equals(singular(kind) + "_setting"))
					reply.put(entry.getKey(), entry.getValue());
			}
			return reply;
		}
		Map<String, Object> fields = fields(body, singular(kind));
		if (TEAM_TYPES.containsKey(name))
			fields.put("team_type", TEAM_TYPES.get(name));
		if (!views.isEmpty())
			fields.put("lists", new ArrayList<>(views));
		if (ALIASES.containsKey(name) && !TEAM_TYPES.containsKey(name) && !name.equals(singular(kind)))
			fields.put("lists", Collections.singletonList(name));
		if (parent != null) {
			fields.put(parentField(parentKind), text(parent, "id"));
			count(parent, kind, 1);
		}
		// The people a record is made with (add_member_ids) are its members, with its author; a team's author is its first member and owner
		if (fields.get("add_member_ids") instanceof List || "teams".equals(kind)) {
			List<Object> members = new ArrayList<>(Collections.singletonList(text(me, "id")));
			if ("teams".equals(kind))
				fields.put("owner_id", text(me, "id"));
			for (Object id : fields.get("add_member_ids") instanceof List ? (List<Object>) fields.get("add_member_ids") : List.of())
				if (!members.contains(String.valueOf(id)))
					members.add(String.valueOf(id));
			fields.put("members", members);
		}
		if ("tasks".equals(kind))
			moveTask(fields, "open");
		return one(name, kind, add(kind, fields, me), query, me);
	}

	/** A verb on a record (like, pin, join, manage, mark_completed ...) or on a whole view (mark_as_read?feed_id=). */
	@SuppressWarnings("unchecked")
	private Map<String, Object> act(String name, String kind, Map<String, Object> item, String listField, String verb,
									String method, Map<String, String> query, Map<String, Object> body, Map<String, Object> me) {
		if (item == null && "users".equals(kind))
			return one("users", kind, updateMe(me, fields(body, "user")), query, me);
		Map<String, Object> change = fields(body, singular(kind));
		// {"note": {"flag": "N"}} on pin.json takes the pin back
		if (change.size() == 1 && ("N".equals(change.values().iterator().next()) || "false".equals(change.values().iterator().next())))
			method = "DELETE";
		if (item == null) {
			String ids = query.containsKey(singular(kind) + "_id") ? query.get(singular(kind) + "_id") : query.get("ids");
			if ("clear_completed".equals(verb)) {
				records(kind).removeIf(record -> mine(record, me) && flagged(record, "completed", me));
				return list(name, select(name, kind, null, null, new ArrayList<>(), query, me), query);
			}
			List<Map<String, Object>> done = new ArrayList<>();
			for (Map<String, Object> record : records(kind)) {
				if (!visible(kind, record, me))
					continue;
				if ("true".equals(query.get("all")) || (ids != null && ("," + ids + ",").contains("," + text(record, "id") + ",")))
					done.add(apply(record, verb, method, me));
			}
			return list(name, viewAll(done, me), query);
		}
		if ("share".equals(verb) && item != null && change.get("user_ids") instanceof List) {
			// {"note": {user_ids, role, message}}: shares the record with the users in the role
			List<Object> shared = item.get("shared_with") instanceof List ? (List<Object>) item.get("shared_with") : new ArrayList<>();
			Map<String, Object> roles = item.get("roles") instanceof Map ? (Map<String, Object>) item.get("roles") : new LinkedHashMap<>();
			for (Object id : (List<Object>) change.get("user_ids")) {
				if (!shared.contains(String.valueOf(id)))
					shared.add(String.valueOf(id));
				// the app sends the role as its number: 2 editor, 3 viewer, 8 viewer without download
				roles.put(String.valueOf(id), Map.of("2", "editor", "3", "viewer", "8", "viewer_no_download")
						.getOrDefault(text(change, "role"), text(change, "role")));
			}
			item.put("shared_with", shared);
			item.put("roles", roles);
			return one(name, kind, item, query, me);
		}
		if ("reorder".equals(verb)) {
			// {"todo": {position, priority ...}} moves one record; {"x": {"indexes": {id: position}}} orders them all
			if (item != null) {
				merge(item, change);
				return one(name, kind, item, query, me);
			}
			if (change.get("indexes") instanceof Map) {
				for (Map.Entry<String, Object> entry : ((Map<String, Object>) change.get("indexes")).entrySet()) {
					Map<String, Object> record = find(kind, entry.getKey());
					if (record != null && visible(kind, record, me))
						record.put("position", String.valueOf(entry.getValue()));
				}
			}
			return list(name, select(name, kind, null, null, new ArrayList<>(), query, me), query);
		}
		String field = listField != null ? listField : "members";
		if ("manage".equals(verb) || "join".equals(verb) || "leave".equals(verb)) {
			List<Object> members = item.get(field) instanceof List ? (List<Object>) item.get(field) : new ArrayList<>();
			item.put(field, members);
			// a private team takes a request to join, which its admins approve; an open one the user joins
			boolean request = "join".equals(verb) && "private".equals(text(item, "privacy_type")) && !members.contains(text(me, "id"));
			if (request) {
				Map<String, Object> asked = add("join_requests", Json.map("team_id", text(item, "id")), me);
				// each admin of the team (its owner, its admins) finds the request among their notifications
				List<Object> admins = new ArrayList<>(item.get("admins") instanceof List ? (List<Object>) item.get("admins") : List.of());
				if (!admins.contains(text(item, "owner_id")))
					admins.add(text(item, "owner_id"));
				for (Object admin : admins)
					add("notifications", Json.map("to_user_id", String.valueOf(admin), "type", "JOIN_REQUEST", "project_id", text(item, "id"),
							"user_queue_id", text(asked, "id"), "message", text(me, "full_name") + " asked to join '" + text(item, "name") + "'"), me);
			}
			else if ("join".equals(verb) && !members.contains(text(me, "id")))
				members.add(text(me, "id"));
			if ("leave".equals(verb))
				members.remove(text(me, "id"));
			for (Map.Entry<String, Object> entry : change.entrySet()) {
				if (!(entry.getValue() instanceof List) || !entry.getKey().endsWith("_ids"))
					continue;
				for (Object id : (List<Object>) entry.getValue()) {
					members.remove(String.valueOf(id));
					if (entry.getKey().startsWith("add"))
						members.add(String.valueOf(id));
				}
			}
			// guests invited by address (add_member_emails): an invitation to the team each
			if (change.get("add_member_emails") instanceof List)
				for (Object email : (List<Object>) change.get("add_member_emails"))
					add("invitations", Json.map("email", String.valueOf(email), "team_id", text(item, "id")), me);
			Map<String, Object> reply = one(name, kind, item, query, me);
			// the join reply's readers (126) toast data.message
			if ("join".equals(verb))
				reply.put("data", Json.map("message", request ? "Your request to join '" + text(item, "name") + "' has been sent."
						: "You have joined '" + text(item, "name") + "' successfully."));
			return reply;
		}
		if ("tasks".equals(kind) && "action".equals(verb)) {
			// {"task": {action: "Start", comment}}: the action moves the task on
			String to = TASK_ACTIONS.get(text(change, "action").toLowerCase());
			if (to == null || !((List<Object>) item.get("actions")).contains(text(change, "action")))
				throw new Failure(200, "INVALID_ACTION", "This action is not available for the task.");
			moveTask(item, to);
			item.put("updated_at", String.valueOf(System.currentTimeMillis() / 1000));
			return one(name, kind, item, query, me);
		}
		// a reaction (like?reaction_type=Haha ...): the user's one reaction, in the list of its type
		if ("like".equals(verb)) {
			for (String list : REACTIONS.values())
				if (item.get(list) instanceof List)
					((List<Object>) item.get(list)).remove(text(me, "id"));
			if (!"DELETE".equals(method))
				((List<Object>) item.computeIfAbsent(reactionList(query), key -> new ArrayList<>())).add(text(me, "id"));
			item.put("updated_at", String.valueOf(System.currentTimeMillis() / 1000));
		}
		// A verb that is a change (rename, mute ...) also takes the values it carries
		if ("PUT".equals(method))
			merge(item, change);
		Map<String, Object> reply = one(name, kind, "like".equals(verb) ? item : apply(item, verb, method, me), query, me);
		reply.put("success", Json.map("message", singular(name) + " " + pastTense(verb).replace('_', ' ')));
		return reply;
	}

	/** The list of the people of each reaction type (shown as liked_count, haha_count ...). */
	private static final Map<String, String> REACTIONS = Map.of("like", "liked_by", "superlike", "superliked_by", "haha", "haha_by",
			"yay", "yay_by", "wow", "wow_by", "sad", "sad_by");

	/** The list of the query's reaction_type; liked_by for any other. */
	private static String reactionList(Map<String, String> query) {
		return REACTIONS.getOrDefault(query.getOrDefault("reaction_type", "").toLowerCase(), "liked_by");
	}

	/** Records user's verb on the record: "unlike", "undo_complete" and DELETE take it back. */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> apply(Map<String, Object> record, String verb, String method, Map<String, Object> user) {
		boolean on = !"DELETE".equals(method);
		String base = verb.replaceFirst("^mark_as_", "").replaceFirst("^mark_", "");
		if (base.startsWith("undo_")) {
			base = base.substring(5);
			on = !on;
		} else if (base.startsWith("un") && base.length() > 4) {
			base = base.substring(2);
			on = !on;
		}
		String key = pastTense(base) + "_by";
		List<Object> users = record.get(key) instanceof List ? (List<Object>) record.get(key) : new ArrayList<>();
		record.put(key, users);
		users.remove(text(user, "id"));
		if (on)
			users.add(text(user, "id"));
		record.put("updated_at", String.valueOf(System.currentTimeMillis() / 1000));
		return record;
	}

	/** The records of a kind that a GET of the path shows, newest first. */
	private List<Map<String, Object>> select(String name, String kind, String parentKind, Map<String, Object> parent,
											 List<String> views, Map<String, String> query, Map<String, Object> me) {
		List<String> filters = new ArrayList<>(views);
		// a "my_" list (a tracker's my_submissions) is the user's own
		if (name.startsWith("my_"))
			filters.add("my");
		for (String key : new String[]{"filter", "bucket", "stage"}) {
			if (query.get(key) != null && !query.get(key).isEmpty())
				filters.add(query.get(key).toLowerCase());
		}
		// another user's to-dos (?user_id=) are done or pending as their owner has them
		Map<String, Object> seenAs = "todos".equals(kind) && user(query.getOrDefault("user_id", "")) != null ? user(query.get("user_id")) : me;
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> record : records(kind)) {
			if (parent != null && !isChildOf(record, parentKind, parent))
				continue;
			if (!fitsName(record, name) || !visible(kind, record, me))
				continue;
			// to-dos and their sections: the user's own, or with ?user_id= those of a user who shares them
			String owner = query.containsKey("user_id") ? query.get("user_id") : text(me, "id");
			if ("tasks".equals(kind) && query.containsKey("bucket") && !inTaskBucket(record, query.get("bucket"), parent != null, me))
				continue;
			if ("todos".equals(kind) && !text(record, "from_user_id").equals(owner))
				continue;
			if ("todo_sections".equals(kind) && !text(record, "from_user_id").isEmpty() && !text(record, "from_user_id").equals(owner))
				continue;
			if ("users".equals(kind) && "colleagues".equals(name) && text(record, "id").equals(text(me, "id")))
				continue;
			// the hashtags of a list: FOLLOW those the user follows, SUPER the super hashtags, any other (POPULAR) all
			if ("hashtags".equals(kind) && "FOLLOW".equals(query.get("category")) && !flagged(record, "followed", me))
				continue;
			if ("hashtags".equals(kind) && "SUPER".equals(query.get("category")) && !flagged(record, "super", me))
				continue;
			// the media gallery's filters "media_types=4,6": the items whose file is of one of those categories
			if ("media_gallery_items".equals(kind) && query.getOrDefault("filters", "").startsWith("media_types=")
					&& !Arrays.asList(query.get("filters").substring(12).split(",")).contains(category(text(record, "name"))))
				continue;
			// my recordings' filter=4,6 (screenshots, videos): the recordings whose file is of one of those categories
			if ("recordings".equals(kind) && query.containsKey("filter")
					&& !Arrays.asList(query.get("filter").split(",")).contains(category(text(record, "name"))))
				continue;
			// updated_till (seconds or milliseconds) without an offset: the older page, records updated before it
			if (!query.getOrDefault("updated_till", "").isEmpty() && !query.containsKey("offset") && !query.containsKey("page")) {
				long till = parse(query.get("updated_till"), Long.MAX_VALUE);
				if (number(record, "updated_at") >= (till > 100000000000L ? till / 1000 : till))
					continue;
			}
			// a subwiki is listed under its parent wiki, not among the wikis
			if ("wikis".equals(kind) && parent == null && !text(record, "parent").isEmpty() && !filters.contains("search"))
				continue;
			// A direct message is not an update of the feed
			if ("feeds".equals(kind) && parent == null && !filters.contains("direct_messages") && "DM".equals(text(record, "feed_type")))
				continue;
			boolean shown = true;
			for (String filter : filters)
				shown &= matches(kind, record, filter, query, seenAs);
			for (Map.Entry<String, String> param : query.entrySet()) {
				String key = "type".equals(param.getKey()) && record.containsKey("team_type") ? "team_type" : param.getKey();
				if (key.endsWith("_id") || key.equals("team_type")) {
					if (record.containsKey(key) && !param.getValue().isEmpty()
							&& !("," + text(record, key) + ",").contains("," + param.getValue() + ","))
						shown = false;
				}
			}
			if (shown)
				found.add(record);
		}
		found.sort((a, b) -> {
			int byTime = Long.compare(number(b, "created_at"), number(a, "created_at"));
			return byTime != 0 ? byTime : Long.compare(number(b, "id"), number(a, "id"));
		});
		return withMembers(kind, viewAll(found, seenAs), me);
	}

	/**
	 * A record's members (user ids) also come as those users, under member_details; its attachments as file records;
	 * a wiki's author and an admin may edit and delete it.
	 */
	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> withMembers(String kind, List<Map<String, Object>> views, Map<String, Object> me) {
		for (Map<String, Object> view : views) {
			if (view.get("members") instanceof List)
				view.put("member_details", peopleOf((List<Object>) view.get("members"), me));
			if (view.get("attachments") instanceof List)
				view.put("attachments", filesOf((List<Object>) view.get("attachments")));
			if ("wikis".equals(kind) && (text(view, "from_user_id").equals(text(me, "id")) || "true".equals(text(me, "is_admin")))) {
				view.put("can_edit", true);
				view.put("can_delete", true);
			}
		}
		return views;
	}

	/**
	 * Whether a record is in a view or filter: "search" by the query text, "my..." by the user, a
	 * few names by what they mean (pending, unread, direct_messages, get_questions), and any other name when the
	 * record carries it as a flag, in its "lists", or as its type; a name no record of the kind
	 * carries shows all.
	 */
	private boolean matches(String kind, Map<String, Object> record, String filter, Map<String, String> query,
							Map<String, Object> me) {
		switch (filter) {
			case "search":
				String text = query.containsKey("query") ? query.get("query") : query.getOrDefault("q", "");
				return text.isEmpty() || containsText(record, text.toLowerCase());
			case "all":
				return true;
			case "pending":
				return !flagged(record, "completed", me);
			case "unread":
				return !flagged(record, "read", me);
			case "direct_messages":
				return "DM".equals(text(record, "feed_type"));
			case "get_questions":
				return "QUE".equals(text(record, "feed_type"));
			case "shared":
				return mine(record, me) && !text(me, "id").equals(text(record, "from_user_id"));
			default:
				// what is only shared with the user is not the user's own
				if (filter.startsWith("my"))
					return mine(record, me) && !(record.get("shared_with") instanceof List && ((List<?>) record.get("shared_with")).contains(text(me, "id")));
				if (marks(record, filter, me))
					return true;
				for (Map<String, Object> other : records(kind)) {
					if (marks(other, filter, null))
						return false;
				}
				return true;
		}
	}

	@SuppressWarnings("unchecked")
	private static boolean marks(Map<String, Object> record, String filter, Map<String, Object> me) {
		if (record.get("lists") instanceof List && ((List<Object>) record.get("lists")).contains(filter))
			return true;
		for (String key : new String[]{"type", "feed_type", "category", "status"}) {
			if (filter.equalsIgnoreCase(text(record, key)))
				return true;
		}
		if (me == null)
			return record.containsKey("is_" + filter) || record.containsKey(filter + "_by");
		return flagged(record, filter, me);
	}

	/** Whether the user has set the flag: listed in "flag_by", or is_flag true with no such list. */
	@SuppressWarnings("unchecked")
	private static boolean flagged(Map<String, Object> record, String flag, Map<String, Object> me) {
		Object users = record.get(flag + "_by");
		if (users instanceof List)
			return ((List<Object>) users).contains(text(me, "id"));
		return "true".equals(text(record, "is_" + flag)) || "Y".equals(text(record, "is_" + flag));
	}

	/** The user wrote it, owns it, is its subject or is one of its members. */
	@SuppressWarnings("unchecked")
	private static boolean mine(Map<String, Object> record, Map<String, Object> me) {
		String id = text(me, "id");
		for (String key : new String[]{"from_user_id", "user_id", "owner_id", "to_user_id", "assignee_id"}) {
			if (id.equals(text(record, key)))
				return true;
		}
		for (String key : new String[]{"members", "users", "shared_with"}) {
			if (record.get(key) instanceof List && ((List<Object>) record.get(key)).contains(id))
				return true;
		}
		return false;
	}

	/**
	 * Conversations (and their messages) are seen by their members, direct messages by their
	 * people, to-dos and reminders by their owner, notifications by their recipient.
	 */
	private boolean visible(String kind, Map<String, Object> record, Map<String, Object> me) {
		if ("todos".equals(kind))
			return mine(record, me) || sharesWith(find("todo_sections", text(record, "priority")), text(record, "from_user_id"), me);
		// A notification is its recipient's, not its sender's
		if ("notifications".equals(kind))
			return text(me, "id").equals(text(record, record.containsKey("to_user_id") ? "to_user_id" : "user_id"));
		if ("conversations".equals(kind) || "reminders".equals(kind) || "notes".equals(kind) || "user_custom_statuses".equals(kind))
			return mine(record, me);
		if ("messages".equals(kind)) {
			Map<String, Object> conversation = find("conversations", text(record, "conversation_id"));
			return conversation == null || mine(conversation, me);
		}
		if ("feeds".equals(kind) && "DM".equals(text(record, "feed_type")))
			return mine(record, me);
		return true;
	}

	/**
	 * Whether the owner's to-do section is shared with the user: share_with "1" with the owner's
	 * manager, "2" and "3" with the users in share_users (ids, comma separated).
	 */
	private boolean sharesWith(Map<String, Object> section, String ownerId, Map<String, Object> me) {
		if (section == null || text(me, "id").equals(ownerId))
			return false;
		String shareWith = text(section, "share_with");
		if ("1".equals(shareWith))
			return text(me, "id").equals(text(user(ownerId), "manager_id"));
		if ("2".equals(shareWith) || "3".equals(shareWith))
			return ("," + text(section, "share_users").replace(" ", "") + ",").contains("," + text(me, "id") + ",");
		return false;
	}

	/** Where each task action takes the task. */
	private static final Map<String, String> TASK_ACTIONS = new HashMap<>();

	static {
		String[][] actions = {{"start", "started"}, {"restart", "started"}, {"finish", "completed"}, {"complete", "completed"},
				{"accept", "completed"}, {"reject", "open"}, {"revert", "open"}, {"reopen", "open"}};
		for (String[] action : actions)
			TASK_ACTIONS.put(action[0], action[1]);
	}

	/** Sets the task's status and the actions it then offers. */
	private static void moveTask(Map<String, Object> task, String status) {
		task.put("status", status);
		List<Object> next = new ArrayList<>();
		if ("open".equals(status)) {
			next.add("Start");
			next.add("Complete");
		} else if ("started".equals(status)) {
			next.add("Finish");
		} else {
			next.add("Reopen");
		}
		task.put("actions", next);
		task.put("bucket", "completed".equals(status) ? "Completed_Tasks" : "Pending_Tasks");
	}

	/**
	 * The task buckets: Pending_Tasks assigned to the user, Tasks_as_creator created by the user for
	 * others, Completed_Tasks the user's completed ones; in a team every task of the bucket's state.
	 */
	private static boolean inTaskBucket(Map<String, Object> task, String bucket, boolean inTeam, Map<String, Object> me) {
		boolean completed = "completed".equals(text(task, "status"));
		boolean assigned = ("," + text(task, "assigned_to").replace(" ", "") + ",").contains("," + text(me, "id") + ",");
		boolean created = text(me, "id").equals(text(task, "from_user_id"));
		switch (bucket) {
			case "Completed_Tasks":
				return completed && (inTeam || assigned || created);
			case "Tasks_as_creator":
				return !completed && created && (inTeam || !assigned);
			case "Pending_Tasks":
				return !completed && (inTeam || assigned);
			default:
				return true;
		}
	}

	/** The users who share a to-do section of theirs with the user. */
	private List<Map<String, Object>> usersSharingTodosWith(Map<String, Object> me) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> section : records("todo_sections")) {
			Map<String, Object> owner = user(text(section, "from_user_id"));
			if (owner != null && !found.contains(owner) && sharesWith(section, text(owner, "id"), me))
				found.add(owner);
		}
		return found;
	}

	private static boolean containsText(Map<String, Object> record, String text) {
		for (Map.Entry<String, Object> entry : record.entrySet()) {
			if (!"password".equals(entry.getKey()) && entry.getValue() instanceof String
					&& ((String) entry.getValue()).toLowerCase().contains(text))
				return true;
		}
		return false;
	}

	/** A team path (projects, groups, departments) shows only its type of team. */
	private static boolean fitsName(Map<String, Object> record, String name) {
		return !TEAM_TYPES.containsKey(name) || TEAM_TYPES.get(name).equals(text(record, "team_type"));
	}

	private static boolean isChildOf(Map<String, Object> record, String parentKind, Map<String, Object> parent) {
		String id = text(parent, "id");
		// A record nested in one of its own kind (a folder in a folder) names it as "parent"
		if (id.equals(text(record, "parent")))
			return true;
		for (String field : new String[]{parentField(parentKind), "project_id", "conversation_id"}) {
			if (("," + text(record, field) + ",").contains("," + id + ","))
				return true;
			if (!"teams".equals(parentKind))
				break;
		}
		return false;
	}

	/** The field a sub-record keeps its parent in: feed_id, conversation_id ... group_id for teams. */
	private static String parentField(String parentKind) {
		if ("teams".equals(parentKind))
			return "group_id";
		if ("users".equals(parentKind))
			return "to_user_id";
		return singular(parentKind) + "_id";
	}

	/** Settings paths (feed_settings, set_user_settings, notify_sounds ...) read or change the user's settings. */
	@SuppressWarnings("unchecked")
	private Map<String, Object> settings(String method, String name, Map<String, Object> body, Map<String, Object> me) {
		Map<String, Object> mine = settingsOf(text(me, "id"));
		if (!"GET".equals(method)) {
			for (Map.Entry<String, Object> entry : body.entrySet()) {
				if (entry.getValue() instanceof Map && mine.get(entry.getKey()) instanceof Map)
					((Map<String, Object>) mine.get(entry.getKey())).putAll((Map<String, Object>) entry.getValue());
				else
					mine.put(entry.getKey(), entry.getValue());
			}
		}
		Map<String, Object> reply = copy(mine);
		if ("feed_settings".equals(name))
			feedSources(reply, me);
		return reply;
	}

	/**
	 * The feed tab configuration in a feed_settings reply: the user's teams, the sources of the news
	 * feed tabs ({id, name}), each in primary_feed_settings unless the user moved it to the secondary
	 * tab (its id in the secondary_feed_settings the user saved).
	 */
	@SuppressWarnings("unchecked")
	private void feedSources(Map<String, Object> reply, Map<String, Object> me) {
		Map<String, Object> feed = reply.get("feed") instanceof Map ? (Map<String, Object>) reply.get("feed") : new LinkedHashMap<>();
		List<Object> secondaryIds = feed.get("secondary_feed_settings") instanceof List
				? (List<Object>) feed.get("secondary_feed_settings") : new ArrayList<>();
		List<Object> primary = new ArrayList<>();
		List<Object> secondary = new ArrayList<>();
		for (Map<String, Object> team : records("teams")) {
			if (mine(team, me))
				(secondaryIds.contains(text(team, "id")) ? secondary : primary).add(Json.map("id", text(team, "id"), "name", text(team, "name")));
		}
		feed.put("primary_feed_settings", primary);
		feed.put("secondary_feed_settings", secondary);
		reply.put("feed", feed);
	}

	private static boolean isSettings(String name) {
		return name.contains("setting") || name.equals("notify_sounds");
	}

	/** Changes the signed-in user: a new password needs the old one; other fields are merged. */
	private Map<String, Object> updateMe(Map<String, Object> me, Map<String, Object> fields) {
		if (fields.containsKey("new_password")) {
			if (!text(me, "password").equals(text(fields, "old_password")))
				throw new Failure(200, "INVALID_PASSWORD", "The current password is not correct.");
			me.put("password", text(fields, "new_password"));
			me.put("first_login", false);
			return me;
		}
		fields.remove("api_key");
		fields.remove("password");
		// the skills come as ids of the domain's skills ({"skills": {"skills": "1401,1402"}}): the profile holds their names
		if (fields.get("skills") instanceof Map && ((Map<String, Object>) fields.get("skills")).get("skills") != null) {
			List<String> names = new ArrayList<>();
			for (String id : text((Map<String, Object>) fields.get("skills"), "skills").split(","))
				if (find("skills", id.trim()) != null)
					names.add(text(find("skills", id.trim()), "name"));
			((Map<String, Object>) fields.get("skills")).put("skills", String.join(", ", names));
		}
		merge(me, fields);
		return me;
	}

	/** What search/type_ahead looks in: kind, module name, section name, the field shown, the app's mlink kind. */
	private static final String[][] SEARCHED = {{"users", "people", "People", "full_name", "user"},
			{"feeds", "feed", "Feeds", "body", "feed"}, {"posts", "post", "Posts", "title", "post"},
			{"files", "file", "Files", "name", "file"}};

	/**
	 * Search: type_ahead?query= answers {"data": sections}, one per kind with records whose text has
	 * the query, {module_name, name, results [{id, name, link}]} (link the app's /mlink/kind/base64-id;
	 * module_name= narrows it to one); recent_searches gives the user's recent and saved searches
	 * ({id, query, url}), DELETE forgets the recent ones.
	 */
	/**
	 * A quiz as the user sees it (quizzes/&lt;id&gt;): its questions with the options and, once the
	 * user has finished it, the right answers; the user's answers ("quiz_answers", one a question);
	 * and the result scored from them: the share of the choice questions answered right against
	 * the quiz's pass mark. POST quizzes/&lt;id&gt;/answer with {"data": {question: answer}, "isEnd"}
	 * keeps an answer; the last one (isEnd) finishes the quiz, and isRetake starts it again.
	 * quizzes/&lt;id&gt;/result is the quiz with the result. A survey (kind "surveys") is the same with
	 * questions that have no right answers; its answers are "survey_answers".
	 */
	@SuppressWarnings("unchecked")
	synchronized Map<String, Object> quiz(String kind, String method, List<String> segments, Map<String, Object> body, Map<String, Object> me) {
		Map<String, Object> quiz = find(kind, segments.get(1));
		String verb = segments.size() > 2 ? segments.get(2) : "";
		String userId = text(me, "id");
		String answersKind = "surveys".equals(kind) ? "survey_answers" : "quiz_answers";
		List<Map<String, Object>> answers = records(answersKind);
		if ("answer".equals(verb) && "POST".equals(method)) {
			if ("true".equals(text(body, "isRetake"))) {
				answers.removeIf(a -> text(a, "quiz_id").equals(text(quiz, "id")) && text(a, "from_user_id").equals(userId));
				((List<Object>) quiz.computeIfAbsent("completed_by", k -> new ArrayList<>())).remove(userId);
			}
			Map<String, Object> data = body.get("data") instanceof Map ? (Map<String, Object>) body.get("data") : new HashMap<>();
			for (Map.Entry<String, Object> given : data.entrySet()) {
				answers.removeIf(a -> text(a, "quiz_id").equals(text(quiz, "id")) && text(a, "from_user_id").equals(userId)
						&& text(a, "question_id").equals(given.getKey()));
				add(answersKind, Json.map("quiz_id", text(quiz, "id"), "question_id", given.getKey(), "answer", given.getValue()), me);
			}
			if ("true".equals(text(body, "isEnd"))) {
				List<Object> done = (List<Object>) quiz.computeIfAbsent("completed_by", k -> new ArrayList<>());
				if (!done.contains(userId))
					done.add(userId);
				// the quiz's entries in the feed show it as taken by the user
				for (Map<String, Object> feed : records("feeds")) {
					if (text(feed, "quiz_id").equals(text(quiz, "id")))
						apply(feed, "complete", "POST", me);
				}
			}
			return Json.map("success", true, "quiz_id", text(quiz, "id"));
		}
		boolean finished = quiz.get("completed_by") instanceof List && ((List<Object>) quiz.get("completed_by")).contains(userId);
		Map<String, Object> view = view(quiz, me);
		List<Map<String, Object>> questions = new ArrayList<>();
		int answered = 0;
		int scored = 0;
		int right = 0;
		for (Object item : quiz.get("questions") instanceof List ? (List<Object>) quiz.get("questions") : new ArrayList<>()) {
			Map<String, Object> question = new LinkedHashMap<>((Map<String, Object>) item);
			Object correct = question.remove("correct");
			Object given = null;
			for (Map<String, Object> answer : answers) {
				if (text(answer, "quiz_id").equals(text(quiz, "id")) && text(answer, "from_user_id").equals(userId)
						&& text(answer, "question_id").equals(text(question, "id")))
					given = answer.get("answer");
			}
			if (given != null) {
				answered++;
				question.put("your_answer", given);
			}
			if (correct instanceof List && !((List<Object>) correct).isEmpty()) {
				scored++;
				if (given != null && new java.util.HashSet<>(choices(given)).equals(new java.util.HashSet<>(choices(correct))))
					right++;
				if (finished)
					question.put("correct_answers", correct);
			}
			questions.add(question);
		}
		view.put("questions", questions);
		view.put("total_questions", questions.size());
		view.put("answered_count", answered);
		view.put("is_completed", finished);
		if ("result".equals(verb) && finished) {
			long percentage = scored == 0 ? 0 : Math.round(right * 100.0 / scored);
			view.put("your_percentage", String.valueOf(percentage));
			view.put("is_passed", percentage >= parse(text(quiz, "required_percentage"), 0));
		}
		return Json.map("quiz", view);
	}

	/** An answer as its chosen options: a list, or one string of options joined by ", ". */
	@SuppressWarnings("unchecked")
	private static List<String> choices(Object answer) {
		List<String> out = new ArrayList<>();
		if (answer instanceof List) {
			for (Object choice : (List<Object>) answer)
				out.add(String.valueOf(choice).trim());
		} else {
			for (String choice : String.valueOf(answer).split(", "))
				out.add(choice.trim());
		}
		return out;
	}

	/**
	 * conversations/chat_notifications (682): the important messages (ack_type) others sent in the
	 * user's chats, newest first, each with whether the user acknowledged it; offset pages them.
	 */
	@SuppressWarnings("unchecked")
	synchronized Map<String, Object> chatNotifications(Map<String, Object> me, Map<String, String> query) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> message : records("messages")) {
			Map<String, Object> chat = find("conversations", text(message, "conversation_id"));
			if (chat == null || !(chat.get("members") instanceof List) || !((List<Object>) chat.get("members")).contains(text(me, "id"))
					|| text(message, "ack_type").isEmpty() || text(message, "from_user_id").equals(text(me, "id")))
				continue;
			// the socket's ack types (1 a tap, 3 yes or no) as the list's codes; times in milliseconds
			String ack = text(message, "ack_type");
			found.add(0, Json.map("id", text(message, "id"), "conversation_id", text(chat, "id"), "message_id", text(message, "id"),
					"message", text(message, "body"), "created_at", String.valueOf(number(message, "created_at") * 1000),
					"ack_type", "1".equals(ack) ? "T" : "3".equals(ack) ? "D" : ack,
					"user", Json.map("id", text(message, "from_user_id"), "name", text(message, "from_user_name")),
					"is_team_chat", "true".equals(text(chat, "is_group")) ? "Y" : "N", "team_name", text(chat, "name"),
					"is_acked", String.valueOf(flagged(message, "acknowledged", me))));
		}
		return list("notifications", found, query);
	}

	/**
	 * conversations/&lt;team id&gt;/accept_invitation (457 {"conversation": {is_accept, user_queue_id, notification_id}}): an
	 * admin of the team answers the join request user_queue_id; "Y" makes its sender a member. The request keeps the
	 * answer (status) and the admin's notification says it (action_text), which the reply carries.
	 */
	@SuppressWarnings("unchecked")
	synchronized Map<String, Object> answerJoinRequest(String teamId, Map<String, Object> answer, Map<String, Object> me) {
		Map<String, Object> team = find("teams", teamId);
		Map<String, Object> request = find("join_requests", text(answer, "user_queue_id"));
		if (team == null || request == null || !teamId.equals(text(request, "team_id")))
			throw new Failure(404, "NOT_FOUND", "No such join request");
		if (!text(me, "id").equals(text(team, "owner_id")) && !(team.get("admins") instanceof List && ((List<Object>) team.get("admins")).contains(text(me, "id"))))
			throw new Failure(200, "ACCESS_DENIED", "Only an admin of the team can answer a request to join it.");
		if (!text(request, "status").isEmpty())
			throw new Failure(200, "ALREADY_ANSWERED", "This request was already answered.");
		boolean accept = "Y".equals(text(answer, "is_accept"));
		request.put("status", accept ? "accepted" : "declined");
		if (accept) {
			List<Object> members = team.get("members") instanceof List ? (List<Object>) team.get("members") : new ArrayList<>();
			members.add(text(request, "from_user_id"));
			team.put("members", members);
		}
		String said = "You " + (accept ? "approved " : "declined ") + text(request, "from_user_name") + "'s request to join '" + text(team, "name") + "'.";
		Map<String, Object> notification = find("notifications", text(answer, "notification_id"));
		if (notification != null)
			notification.put("action_text", said);
		return Json.map("notification", notification == null ? null : view(notification, me), "success", Json.map("message", said));
	}

	/** conversations/&lt;id&gt;/acknowledge (683): the user acknowledges the important message conversation_msg_id. */
	@SuppressWarnings("unchecked")
	synchronized Map<String, Object> acknowledgeMessage(String conversationId, String messageId, Map<String, Object> me) {
		Map<String, Object> message = find("messages", messageId);
		if (message == null || !text(message, "conversation_id").equals(conversationId))
			throw new Failure(404, "NOT_FOUND", "message " + messageId + " not found");
		List<Object> acked = message.get("acknowledged_by") instanceof List ? (List<Object>) message.get("acknowledged_by") : new ArrayList<>();
		if (!acked.contains(text(me, "id")))
			acked.add(text(me, "id"));
		message.put("acknowledged_by", acked);
		return Json.map("success", Json.map("message", "Acknowledged"));
	}

	/** conversations/&lt;id&gt;/important_messages (445): the important messages others sent there that the user has yet to acknowledge. */
	synchronized Map<String, Object> importantMessages(String conversationId, Map<String, Object> me, Map<String, String> query) {
		Map<String, Object> chat = find("conversations", conversationId);
		if (chat == null || !mine(chat, me))
			throw new Failure(404, "NOT_FOUND", "conversation " + conversationId + " not found");
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> message : records("messages"))
			if (text(message, "conversation_id").equals(conversationId) && !text(message, "ack_type").isEmpty()
					&& !text(message, "from_user_id").equals(text(me, "id")) && !flagged(message, "acknowledged", me))
				found.add(message);
		return list("messages", found, query);
	}

	/**
	 * posts/&lt;id&gt;/resend_acknowledgement (620): the people who have not acknowledged the post are
	 * reminded by the modes asked (push, email, sms), kept as an "ack_reminders" record.
	 */
	@SuppressWarnings("unchecked")
	synchronized Map<String, Object> resendAcknowledgement(String postId, String modes, Map<String, Object> me) {
		Map<String, Object> post = find("posts", postId);
		if (post == null)
			throw new Failure(404, "NOT_FOUND", "post " + postId + " not found");
		if (modes == null || modes.isEmpty())
			throw new Failure(200, "INVALID_MODE", "Choose how to remind them.");
		List<Object> acked = post.get("acknowledged_by") instanceof List ? (List<Object>) post.get("acknowledged_by") : new ArrayList<>();
		List<Object> pending = new ArrayList<>();
		for (Map<String, Object> user : records("users")) {
			if (!acked.contains(text(user, "id")))
				pending.add(text(user, "id"));
		}
		add("ack_reminders", Json.map("post_id", postId, "modes", new ArrayList<Object>(Arrays.asList(modes.split(","))),
				"to_user_ids", pending), me);
		return Json.map("message", "Reminder sent to " + pending.size() + " people.", "users_count", pending.size());
	}

	/**
	 * A post's review: a direct message holding the post's review link (/mlink/rp/&lt;post id in Base64&gt;) asks its
	 * recipients to review the post. The link gets the message's own id (/&lt;feed id in Base64&gt;), which the
	 * reviewer's reply on it names: comment_type 2 the review is complete, 1 changes are requested. Each step is
	 * kept in the post's review_history.
	 */
	synchronized void reviewRequested(Map<String, Object> feed, Map<String, Object> me) {
		java.util.regex.Matcher link = java.util.regex.Pattern.compile("/mlink/rp/([A-Za-z0-9+/]+)").matcher(text(feed, "body"));
		Map<String, Object> post = link.find() ? find("posts", new String(java.util.Base64.getDecoder().decode(link.group(1)),
				StandardCharsets.UTF_8)) : null;
		if (post == null)
			return;
		feed.put("review_post_id", text(post, "id"));
		feed.put("body", text(feed, "body").replace(link.group(), link.group() + "/" + java.util.Base64.getEncoder().withoutPadding()
				.encodeToString(text(feed, "id").getBytes(StandardCharsets.UTF_8))));
		List<String> names = new ArrayList<>();
		for (Object id : feed.get("users") instanceof List ? (List<Object>) feed.get("users") : new ArrayList<>())
			names.add(text(user(String.valueOf(id)), "full_name"));
		reviewStep(post, text(me, "full_name") + " sent it for review to " + String.join(", ", names));
	}

	/** A reply on a review request (see reviewRequested). */
	synchronized void reviewed(String feedId, Map<String, Object> comment, Map<String, Object> me) {
		String type = text(comment, "comment_type");
		Map<String, Object> post = find("posts", text(find("feeds", feedId), "review_post_id"));
		if (post == null || !(type.equals("1") || type.equals("2")))
			return;
		String message = text(comment, "body").replaceAll("<[^>]*>", "").trim();
		reviewStep(post, text(me, "full_name") + (type.equals("2") ? " completed the review" : " requested changes")
				+ (message.isEmpty() ? "" : ": " + message));
	}

	private void reviewStep(Map<String, Object> post, String text) {
		List<Object> steps = post.get("review_history") instanceof List ? (List<Object>) post.get("review_history") : new ArrayList<>();
		steps.add(Json.map("text", text, "created_at", String.valueOf(System.currentTimeMillis() / 1000)));
		post.put("review_history", steps);
	}

	/** posts/&lt;id&gt;/review_history (679): the steps of the post's review, latest first. */
	synchronized Map<String, Object> reviewHistory(String postId) {
		Map<String, Object> post = find("posts", postId);
		List<Object> steps = new ArrayList<>(post != null && post.get("review_history") instanceof List
				? (List<Object>) post.get("review_history") : new ArrayList<>());
		Collections.reverse(steps);
		return Json.map("history", steps);
	}

	/** office_locations/&lt;id&gt;/associated?dimension= (471): a page of the locations whose detail of that label holds the value of location id's, it included. */
	synchronized Map<String, Object> associatedLocations(String locationId, Map<String, String> query, Map<String, Object> me) {
		String value = detailValue(find("office_locations", locationId), query.getOrDefault("dimension", ""));
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> office : records("office_locations"))
			if (value != null && value.equals(detailValue(office, query.getOrDefault("dimension", ""))))
				found.add(office);
		return Json.map("data", Json.map("locationList", list("office_locations", viewAll(found, me), query).get("office_locations")));
	}

	/** The value of the location's detail with that label, or null. */
	@SuppressWarnings("unchecked")
	private static String detailValue(Map<String, Object> office, String label) {
		for (Object detail : office != null && office.get("details") instanceof List ? (List<Object>) office.get("details") : new ArrayList<>())
			if (detail instanceof Map && label.equals(text((Map<String, Object>) detail, "label")))
				return text((Map<String, Object>) detail, "value");
		return null;
	}

	/** The id of an alert post of another user that the user has yet to acknowledge, or "". */
	synchronized String pendingAlert(Map<String, Object> me) {
		for (Map<String, Object> post : records("posts")) {
			if ("true".equals(text(post, "is_alert_post")) && !text(me, "id").equals(text(post, "from_user_id"))
					&& !flagged(post, "acknowledged", me))
				return text(post, "id");
		}
		return "";
	}

	synchronized Map<String, Object> search(String method, String view, Map<String, String> query, Map<String, Object> me) {
		if ("recent_searches".equals(view)) {
			if ("DELETE".equals(method))
				records("recent_searches").removeIf(record -> mine(record, me));
			List<Map<String, Object>> recent = new ArrayList<>();
			for (Map<String, Object> record : records("recent_searches"))
				if (mine(record, me))
					recent.add(record);
			List<Map<String, Object>> saved = new ArrayList<>();
			for (Map<String, Object> record : records("saved_searches"))
				if (mine(record, me))
					saved.add(record);
			return Json.map("recent_searches", viewAll(recent, me), "saved_searches", viewAll(saved, me));
		}
		String text = query.getOrDefault("query", "").toLowerCase();
		List<Object> sections = new ArrayList<>();
		for (String[] searched : SEARCHED) {
			if (text.isEmpty() || (query.containsKey("module_name") && !searched[1].equals(query.get("module_name"))))
				continue;
			List<Object> results = new ArrayList<>();
			for (Map<String, Object> record : records(searched[0])) {
				if (!visible(searched[0], record, me) || !containsText(record, text)
						|| ("feeds".equals(searched[0]) && "DM".equals(text(record, "feed_type"))))
					continue;
				String id = text(record, "id");
				results.add(Json.map("id", id, "name", text(record, searched[3]), "link", "/mlink/" + searched[4] + "/"
						+ java.util.Base64.getEncoder().encodeToString(id.getBytes(StandardCharsets.UTF_8))));
			}
			if (!results.isEmpty())
				sections.add(Json.map("module_name", searched[1], "name", searched[2], "results", results));
		}
		return Json.map("data", sections);
	}

	// ------------------------------------------------------------------ replies

	/** ms_response of one record: {"feed": {...}} with, for ?comments=true and the like, its sub-records. */
	private Map<String, Object> one(String name, String kind, Map<String, Object> record, Map<String, String> query,
									Map<String, Object> me) {
		Map<String, Object> view = withMembers(kind, new ArrayList<>(Collections.singletonList(view(record, me))), me).get(0);
		for (Map.Entry<String, String> param : query.entrySet()) {
			if ("true".equals(param.getValue()) && kinds.containsKey(param.getKey()))
				view.put(param.getKey(), select(param.getKey(), param.getKey(), kind, record, new ArrayList<>(), new HashMap<>(), me));
		}
		return Json.map(singular(name), view);
	}

	/**
	 * ms_response of a list, one page of it (limit with offset or 1-based page): under its own
	 * name ("feeds") and as the app's list key ("FEED_LIST"), with total_count and has_more.
	 */
	static Map<String, Object> list(String name, List<Map<String, Object>> records, Map<String, String> query) {
		int from = 0;
		int size = records.size();
		int limit = (int) parse(query.get("limit"), size);
		if (query.containsKey("offset") || query.containsKey("from"))
			from = (int) parse(query.containsKey("offset") ? query.get("offset") : query.get("from"), 0);
		else if (query.containsKey("page"))
			from = (int) Math.max(0, (parse(query.get("page"), 1) - 1) * limit);
		from = Math.min(from, size);
		List<Map<String, Object>> page = new ArrayList<>(records.subList(from, Math.min(size, from + Math.max(limit, 0))));
		return Json.map(name, page, singular(name).toUpperCase() + "_LIST", page, "total_count", size,
				"has_more", from + page.size() < size);
	}

	/**
	 * The leaderboard of the recognitions (duration 0 all time, 1 this year, 2 this month): user_info, each user by the
	 * recognitions naming them among their "colleagues", and team_info, each team by those of its members; the ranked
	 * with at least one award, most first, as {id, name, rank, type, image, award_count}.
	 */
	synchronized Map<String, Object> leaderboard(Map<String, String> query) {
		java.time.ZonedDateTime now = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC);
		long from = "1".equals(query.get("duration")) ? now.withDayOfYear(1).toLocalDate().atStartOfDay(java.time.ZoneOffset.UTC).toEpochSecond()
				: "2".equals(query.get("duration")) ? now.withDayOfMonth(1).toLocalDate().atStartOfDay(java.time.ZoneOffset.UTC).toEpochSecond() : 0;
		Map<String, Integer> awards = new HashMap<>();
		for (Map<String, Object> recognition : records("recognitions")) {
			if (number(recognition, "created_at") >= from && recognition.get("colleagues") instanceof List)
				for (Object id : (List<?>) recognition.get("colleagues"))
					awards.merge(String.valueOf(id), 1, Integer::sum);
		}
		List<Map<String, Object>> users = new ArrayList<>();
		for (Map<String, Object> user : records("users"))
			if (awards.containsKey(text(user, "id")))
				users.add(Json.map("id", text(user, "id"), "name", text(user, "full_name"), "type", "user", "image", text(user, "photo"),
						"award_count", awards.get(text(user, "id"))));
		List<Map<String, Object>> teams = new ArrayList<>();
		for (Map<String, Object> team : records("teams")) {
			int count = 0;
			if (team.get("members") instanceof List)
				for (Object id : (List<?>) team.get("members"))
					count += awards.getOrDefault(String.valueOf(id), 0);
			if (count > 0)
				teams.add(Json.map("id", text(team, "id"), "name", text(team, "name"), "type", "team", "image", "", "award_count", count));
		}
		for (List<Map<String, Object>> ranked : java.util.Arrays.asList(users, teams)) {
			ranked.sort((a, b) -> Long.compare(number(b, "award_count"), number(a, "award_count")));
			for (int i = 0; i < ranked.size(); i++)
				ranked.get(i).put("rank", String.valueOf(i + 1));
		}
		return Json.map("user_info", users, "team_info", teams);
	}

	/**
	 * The org chart from the users' manager_id: of a user (users/<id>/org_chart) the user with the
	 * managers above, nearest first, the siblings (the other reports of the same manager) and a page
	 * of the reportees; users/<id>/org_chart/siblings a page of the siblings; org_chart/top the
	 * users with no manager, each with its reportees. Each person carries reportees_count.
	 */
	synchronized Map<String, Object> orgChart(String userId, String part, Map<String, String> query, Map<String, Object> me) {
		if (userId == null) {
			List<Map<String, Object>> top = new ArrayList<>();
			for (Map<String, Object> user : records("users")) {
				if (text(user, "manager_id").isEmpty()) {
					Map<String, Object> view = orgPerson(user, me);
					view.put("reportees", orgPeople(reportsOf(text(user, "id")), me));
					top.add(view);
				}
			}
			return Json.map("users", top);
		}
		Map<String, Object> user = user(userId);
		if (user == null)
			throw new Failure(404, "NOT_FOUND", "user " + userId + " not found");
		List<Map<String, Object>> siblings = new ArrayList<>();
		if (!text(user, "manager_id").isEmpty())
			for (Map<String, Object> other : reportsOf(text(user, "manager_id")))
				if (other != user)
					siblings.add(other);
		if ("siblings".equals(part))
			return list("siblings", orgPeople(siblings, me), query);
		List<Map<String, Object>> managers = new ArrayList<>();
		for (Map<String, Object> manager = user(text(user, "manager_id")); manager != null && !managers.contains(manager)
				&& manager != user; manager = user(text(manager, "manager_id")))
			managers.add(manager);
		Map<String, Object> reply = list("reportees", orgPeople(reportsOf(userId), me), query);
		reply.put("user", orgPerson(user, me));
		reply.put("managers", orgPeople(managers, me));
		reply.put("siblings", list("siblings", orgPeople(siblings, me), new LinkedHashMap<>()).get("siblings"));
		return reply;
	}

	private List<Map<String, Object>> reportsOf(String managerId) {
		List<Map<String, Object>> reports = new ArrayList<>();
		for (Map<String, Object> user : records("users"))
			if (!managerId.isEmpty() && managerId.equals(text(user, "manager_id")))
				reports.add(user);
		return reports;
	}

	private List<Map<String, Object>> orgPeople(List<Map<String, Object>> users, Map<String, Object> me) {
		List<Map<String, Object>> people = new ArrayList<>();
		for (Map<String, Object> user : users)
			people.add(orgPerson(user, me));
		return people;
	}

	private Map<String, Object> orgPerson(Map<String, Object> user, Map<String, Object> me) {
		Map<String, Object> view = view(user, me);
		view.put("reportees_count", String.valueOf(reportsOf(text(user, "id")).size()));
		return view;
	}

	/** Attachments as file records: one held as an upload's id (as the app sends it) is that upload's file, any other as it is. */
	private List<Object> filesOf(List<Object> attachments) {
		List<Object> files = new ArrayList<>();
		for (Object attachment : attachments) {
			Map<String, Object> upload = attachment instanceof Map ? null : find("uploads", String.valueOf(attachment));
			files.add(upload == null ? attachment : Json.map("id", text(upload, "id"), "name", upload.get("name"), "size", upload.get("size"),
					"content_type", category(text(upload, "name")), "url", downloadUrl(text(upload, "id"))));
		}
		return files;
	}

	private List<Map<String, Object>> peopleOf(List<Object> ids, Map<String, Object> me) {
		List<Map<String, Object>> people = new ArrayList<>();
		for (Object id : ids) {
			Map<String, Object> user = find("users", String.valueOf(id));
			if (user != null)
				people.add(user);
		}
		return viewAll(people, me);
	}

	private static List<Map<String, Object>> viewAll(List<Map<String, Object>> records, Map<String, Object> me) {
		List<Map<String, Object>> views = new ArrayList<>();
		for (Map<String, Object> record : records)
			views.add(view(record, me));
		return views;
	}

	// ------------------------------------------------------------------ learning

	/**
	 * The learning module (learns/...): my_learning, the user's courses ("courses" records that
	 * name the user in enrolled_by) in the sections enrolled_courses and completed_courses (those
	 * that name the user in completed_by), each with key, name, count and courses; catalog, a page
	 * of all courses; courses/<id> and the rest as REST records.
	 */
	@SuppressWarnings("unchecked")
	synchronized Map<String, Object> learning(String method, List<String> segments, Map<String, String> query,
											  Map<String, Object> body, Map<String, Object> me) {
		String id = text(me, "id");
		if (segments.size() == 1 && "my_learning".equals(segments.get(0))) {
			List<Object> sections = new ArrayList<>();
			for (String[] section : new String[][]{{"enrolled_courses", "Enrolled"}, {"completed_courses", "Completed"}}) {
				List<Map<String, Object>> courses = new ArrayList<>();
				for (Map<String, Object> course : records("courses")) {
					List<Object> enrolled = course.get("enrolled_by") instanceof List ? (List<Object>) course.get("enrolled_by") : new ArrayList<>();
					List<Object> completed = course.get("completed_by") instanceof List ? (List<Object>) course.get("completed_by") : new ArrayList<>();
					if (enrolled.contains(id) && completed.contains(id) == section[0].startsWith("completed"))
						courses.add(view(course, me));
				}
				sections.add(Json.map("key", section[0], "name", section[1], "count", courses.size(), "courses", courses));
			}
			return Json.map("sections", sections);
		}
		if (segments.size() == 1 && "catalog".equals(segments.get(0)))
			return list("courses", viewAll(records("courses"), me), query);
		long now = System.currentTimeMillis() / 1000;
		if (segments.size() == 1 && "recommended".equals(segments.get(0))) {
			// the courses the user is not enrolled in
			List<Map<String, Object>> courses = new ArrayList<>();
			for (Map<String, Object> course : records("courses")) {
				if (!(course.get("enrolled_by") instanceof List) || !((List<Object>) course.get("enrolled_by")).contains(id))
					courses.add(view(course, me));
			}
			return Json.map("sections", Collections.singletonList(Json.map("key", "recommended_courses", "name", "Recommended",
					"count", courses.size(), "courses", courses)));
		}
		if (segments.size() == 1 && "certificates".equals(segments.get(0))) {
			// the user's (or with user_id that user's) certificates, with their course's name; status 2 expired, 1
			// expiring within 30 days; filter expired / expiring_soon
			String owner = query.getOrDefault("user_id", id);
			List<Map<String, Object>> certificates = new ArrayList<>();
			for (Map<String, Object> certificate : records("certificates")) {
				long expires = number(certificate, "expires_at");
				int status = expires == 0 ? 0 : expires < now ? 2 : expires < now + 30 * 86400 ? 1 : 0;
				String filter = query.getOrDefault("filter", "");
				if (!owner.equals(text(certificate, "user_id")) || "expired".equals(filter) && status != 2
						|| "expiring_soon".equals(filter) && status != 1)
					continue;
				Map<String, Object> view = view(certificate, me);
				view.put("course_name", text(find("courses", text(certificate, "course_id")), "name"));
				view.put("status", status);
				certificates.add(view);
			}
			return list("certificates", certificates, query);
		}
		if (segments.size() == 1 && "transcripts".equals(segments.get(0)) && "POST".equals(method)) {
			// {template_id, period: domain_all_time, this_year, this_month or custom with custom_start_date and
			// custom_end_date (yyyy/MM/dd)}: the user's transcript of that template for that period, generated now
			Map<String, Object> template = find("transcript_templates", text(body, "template_id"));
			if (template == null)
				throw new Failure(422, "INVALID_TEMPLATE", "Choose a transcript template");
			java.time.LocalDate today = java.time.LocalDate.now(java.time.ZoneOffset.UTC), from = java.time.LocalDate.EPOCH, to = today;
			java.time.format.DateTimeFormatter format = java.time.format.DateTimeFormatter.ofPattern("yyyy/MM/dd");
			switch (text(body, "period")) {
				case "this_year": from = today.withDayOfYear(1); break;
				case "this_month": from = today.withDayOfMonth(1); break;
				case "custom": from = java.time.LocalDate.parse(text(body, "custom_start_date"), format);
					to = java.time.LocalDate.parse(text(body, "custom_end_date"), format); break;
			}
			return Json.map("transcript", view(add("transcripts", Json.map("user_id", id, "template_id", text(template, "id"), "period", text(body, "period"),
					"name", text(template, "name"), "start_date", String.valueOf(from.toEpochDay() * 86400),
					"end_date", String.valueOf(to.toEpochDay() * 86400 + 86399), "generated_at", String.valueOf(now)), me), me));
		}
		if (segments.size() == 1 && "transcripts".equals(segments.get(0))) {
			List<Map<String, Object>> transcripts = new ArrayList<>();
			for (Map<String, Object> transcript : records("transcripts")) {
				if (id.equals(text(transcript, "user_id")))
					transcripts.add(view(transcript, me));
			}
			return list("transcripts", transcripts, withLimit(query, 50));
		}
		if (segments.size() == 1 && "my_staff".equals(segments.get(0))) {
			// the users the user manages, with their learning counted from the courses and certificates
			List<Map<String, Object>> staff = new ArrayList<>();
			for (Map<String, Object> user : records("users")) {
				if (!id.equals(text(user, "manager_id")))
					continue;
				String staffId = text(user, "id");
				int assigned = 0, completed = 0, overdue = 0, minutes = 0, certificates = 0;
				for (Map<String, Object> course : records("courses")) {
					boolean done = course.get("completed_by") instanceof List && ((List<Object>) course.get("completed_by")).contains(staffId);
					if (!(course.get("enrolled_by") instanceof List) || !((List<Object>) course.get("enrolled_by")).contains(staffId))
						continue;
					assigned++;
					if (done) {
						completed++;
						java.util.regex.Matcher time = java.util.regex.Pattern.compile("(\\d+)h (\\d+)m").matcher(text(course, "estimated_duration"));
						if (time.find())
							minutes += Integer.parseInt(time.group(1)) * 60 + Integer.parseInt(time.group(2));
					} else if (number(course, "due_at") > 0 && number(course, "due_at") < now)
						overdue++;
				}
				for (Map<String, Object> certificate : records("certificates"))
					if (staffId.equals(text(certificate, "user_id")))
						certificates++;
				staff.add(Json.map("id", staffId, "name", text(user, "full_name"), "image_url", text(user, "image_url"),
						"training_hours", minutes / 60, "training_minutes", minutes % 60, "no_learner_activity", assigned == 0,
						"assigned_courses", assigned, "completed_courses", completed, "overdue_courses", overdue,
						"in_progress_courses", assigned - completed, "certificates_earned", certificates));
			}
			return list("staff", staff, withLimit(query, 50));
		}
		if (segments.size() == 2 && "courses".equals(segments.get(0)) && "GET".equals(method)) {
			// a course with its rating from the reviews held: average, count, the user's own, the newest three
			Map<String, Object> reply = rest(method, segments, query, body, me);
			((Map<String, Object>) reply.get("course")).putAll(ratings(segments.get(1), me));
			((Map<String, Object>) reply.get("course")).putAll(questions(segments.get(1), me));
			return reply;
		}
		if (segments.size() >= 3 && "courses".equals(segments.get(0)) && "questions".equals(segments.get(2))) {
			// a course's questions, newest first, with their answers; POST {message_comment} asks one, and on
			// questions/<id>/answers {question_id, message_comment} answers it
			if (find("courses", segments.get(1)) == null)
				throw new Failure(404, "NOT_FOUND", "course " + segments.get(1) + " not found");
			if (segments.size() == 3 && "POST".equals(method))
				return Json.map("question", questionView(add("course_questions", Json.map("course_id", segments.get(1),
						"user_id", id, "message_comment", required(body, "message_comment")), me), me));
			if (segments.size() == 5 && "answers".equals(segments.get(4)) && "POST".equals(method)) {
				if (!segments.get(1).equals(text(find("course_questions", segments.get(3)), "course_id")))
					throw new Failure(404, "NOT_FOUND", "question " + segments.get(3) + " not found");
				return Json.map("answer", answerView(add("course_answers", Json.map("question_id", segments.get(3), "user_id", id,
						"message_comment", required(body, "message_comment"), "upvoted_by", new ArrayList<>(), "downvoted_by",
						new ArrayList<>()), me), me));
			}
			if (segments.size() == 3 && "GET".equals(method))
				return list("questions", (List<Map<String, Object>>) questions(segments.get(1), me).get("questions"), query);
			// questions/<id> or questions/<id>/answers/<id>: PUT {message_comment} edits the author's own, DELETE
			// (the author's, or any for an admin) takes it away, a question with its answers
			Map<String, Object> question = segments.size() >= 4 ? find("course_questions", segments.get(3)) : null;
			Map<String, Object> target = segments.size() == 4 ? question : segments.size() == 6 && "answers".equals(segments.get(4))
					&& segments.get(3).equals(text(find("course_answers", segments.get(5)), "question_id")) ? find("course_answers", segments.get(5)) : null;
			if (target != null && segments.get(1).equals(text(question, "course_id")) && !"GET".equals(method)) {
				if (!id.equals(text(target, "user_id")) && !("DELETE".equals(method) && Boolean.TRUE.equals(me.get("is_admin"))))
					throw new Failure(403, "ACCESS_DENIED", "Only its author can change this");
				if ("PUT".equals(method))
					target.put("message_comment", required(body, "message_comment"));
				else {
					records("course_answers").removeIf(answer -> answer == target || target == question && text(question, "id").equals(text(answer, "question_id")));
					records("course_questions").remove(target);
				}
				Map<String, Object> counts = questions(segments.get(1), me);
				return Json.map("success", true, "message", target == question ? "Question saved" : "Answer saved",
						"total_questions", counts.get("total_questions"), "total_answered_questions", String.valueOf(counts.get("total_answered_questions")),
						target == question ? "question" : "answer", target == question ? questionView(question, me) : answerView(target, me));
			}
		}
		if (segments.size() == 5 && "questions".equals(segments.get(0)) && "answers".equals(segments.get(2)) && "accept".equals(segments.get(4))) {
			// the question's author accepts one of its answers as the answer
			Map<String, Object> question = find("course_questions", segments.get(1)), answer = find("course_answers", segments.get(3));
			if (question == null || !segments.get(1).equals(text(answer, "question_id")))
				throw new Failure(404, "NOT_FOUND", "answer " + segments.get(3) + " not found");
			if (!id.equals(text(question, "user_id")))
				throw new Failure(403, "ACCESS_DENIED", "Only who asked can accept an answer");
			question.put("accepted_answer_id", text(answer, "id"));
			return Json.map("success", true, "answer", answerView(answer, me));
		}
		if (segments.size() == 3 && ("answers".equals(segments.get(0)) || "reviews".equals(segments.get(0))) && "flag".equals(segments.get(2))) {
			// POST {reason_type 1 inappropriate or 2 against policy, comment}: the user flags an answer or a review, no longer shown to them
			String kind = segments.get(0).substring(0, segments.get(0).length() - 1);
			if (find("course_" + segments.get(0), segments.get(1)) == null)
				throw new Failure(404, "NOT_FOUND", kind + " " + segments.get(1) + " not found");
			add(kind + "_flags", Json.map(kind + "_id", segments.get(1), "user_id", id, "reason_type", text(body, "reason_type"),
					"comment", text(body, "comment")), me);
			return Json.map("success", true, "message", "Thanks, the " + kind + " was flagged");
		}
		if (segments.size() == 3 && "answers".equals(segments.get(0)) && "votes".equals(segments.get(2))) {
			// the people who upvoted (vote=upvote) or downvoted an answer
			Map<String, Object> answer = find("course_answers", segments.get(1));
			if (answer == null)
				throw new Failure(404, "NOT_FOUND", "answer " + segments.get(1) + " not found");
			return list("users", peopleOf((List<Object>) answer.get("upvote".equals(query.get("vote")) ? "upvoted_by" : "downvoted_by"), me), query);
		}
		if (segments.size() == 3 && "answers".equals(segments.get(0)) && "vote".equals(segments.get(2))) {
			// POST {vote: upvote or downvote} casts the user's vote on an answer (one vote a user), DELETE takes it back
			Map<String, Object> answer = find("course_answers", segments.get(1));
			if (answer == null)
				throw new Failure(404, "NOT_FOUND", "answer " + segments.get(1) + " not found");
			((List<Object>) answer.get("upvoted_by")).remove(id);
			((List<Object>) answer.get("downvoted_by")).remove(id);
			if ("POST".equals(method))
				((List<Object>) answer.get("upvote".equals(text(body, "vote")) ? "upvoted_by" : "downvoted_by")).add(id);
			return Json.map("answer", answerView(answer, me));
		}
		if (segments.size() == 3 && "courses".equals(segments.get(0)) && "reviews".equals(segments.get(2))) {
			// a course's reviews, newest first; POST {selected_rating 1-5, comment, anonymous_review} rates it, a user's
			// new rating replacing their old one
			if (find("courses", segments.get(1)) == null)
				throw new Failure(404, "NOT_FOUND", "course " + segments.get(1) + " not found");
			if ("POST".equals(method)) {
				double rating = text(body, "selected_rating").matches("\\d+(\\.\\d+)?") ? Double.parseDouble(text(body, "selected_rating")) : 0;
				if (rating < 1 || rating > 5)
					throw new Failure(422, "INVALID_RATING", "Rate the course from 1 to 5 stars");
				records("course_reviews").removeIf(review -> segments.get(1).equals(text(review, "course_id")) && id.equals(text(review, "user_id")));
				Map<String, Object> review = add("course_reviews", Json.map("course_id", segments.get(1), "user_id", id, "rating", rating,
						"comment", text(body, "comment"), "anonymous", "true".equals(text(body, "anonymous_review"))), me);
				return Json.map("review", reviewView(review));
			}
			return list("reviews", (List<Map<String, Object>>) ratings(segments.get(1), me).get("all"), query);
		}
		if (segments.size() == 3 && "curriculums".equals(segments.get(0)) && "contents".equals(segments.get(2))) {
			// a curriculum's steps (a course's "steps": name, course_ids), each with its courses
			Map<String, Object> curriculum = find("courses", segments.get(1));
			if (curriculum == null || !Boolean.TRUE.equals(curriculum.get("is_curriculum")))
				throw new Failure(404, "NOT_FOUND", "curriculum " + segments.get(1) + " not found");
			List<Object> steps = new ArrayList<>();
			for (Map<String, Object> step : (List<Map<String, Object>>) curriculum.get("steps")) {
				List<Map<String, Object>> courses = new ArrayList<>();
				for (Object courseId : (List<Object>) step.get("course_ids"))
					courses.add(view(find("courses", String.valueOf(courseId)), me));
				steps.add(Json.map("name", text(step, "name"), "courses", courses));
			}
			return Json.map("steps", steps);
		}
		if (segments.size() == 3 && "curriculums".equals(segments.get(0)) && "start".equals(segments.get(2)) && "POST".equals(method)) {
			// the user starts a curriculum: enrolled in it, and in progress (stage 0) for them
			Map<String, Object> curriculum = find("courses", segments.get(1));
			if (curriculum == null || !Boolean.TRUE.equals(curriculum.get("is_curriculum")))
				throw new Failure(404, "NOT_FOUND", "curriculum " + segments.get(1) + " not found");
			((Map<String, Object>) curriculum.computeIfAbsent("stage_of", key -> new LinkedHashMap<>())).put(id, 0);
			List<Object> enrolled = (List<Object>) curriculum.computeIfAbsent("enrolled_by", key -> new ArrayList<>());
			if (!enrolled.contains(id))
				enrolled.add(id);
			return Json.map("success", true, "course", view(curriculum, me));
		}
		if (segments.size() == 2 && "ilt_sessions".equals(segments.get(0)) && "locations".equals(segments.get(1))) {
			// the office locations sessions can be held at
			List<Object> locations = new ArrayList<>();
			for (Map<String, Object> office : records("office_locations"))
				locations.add(Json.map("id", text(office, "id"), "name", text(office, "name")));
			return Json.map("locations", locations);
		}
		if (segments.size() == 3 && "courses".equals(segments.get(0)) && "ilt_sessions".equals(segments.get(2))) {
			// a course's sessions; time=upcoming_sessions: those not yet over; location=location with office_location_id:
			// those held at that office (all_sessions: anywhere, webinars: online ones, session_type "w"); time=month with
			// month=yyyy-MM-dd: those starting in that month
			List<Map<String, Object>> sessions = new ArrayList<>();
			String location = query.getOrDefault("location", "");
			for (Map<String, Object> session : records("ilt_sessions")) {
				if (segments.get(1).equals(text(session, "course_id"))
						&& (!"upcoming_sessions".equals(query.get("time")) || number(session, "end_date") >= now)
						&& (!"location".equals(location) || text(session, "office_location_id").equals(query.get("office_location_id")))
						&& (!"webinars".equals(location) || "w".equals(text(session, "session_type")))
						&& (!"month".equals(query.get("time")) || java.time.Instant.ofEpochSecond(number(session, "start_date")).toString()
						.startsWith(query.getOrDefault("month", "").substring(0, Math.min(7, query.getOrDefault("month", "").length())))))
					sessions.add(view(session, me));
			}
			return list("ilt_sessions", sessions, query);
		}
		if (segments.size() == 5 && "ilt_sessions".equals(segments.get(2)) && "enroll".equals(segments.get(4))
				&& segments.get(1).equals(text(find("ilt_sessions", segments.get(3)), "course_id"))) {
			// one session of a course at a time: enrolling in one takes the user out of the course's others
			for (Map<String, Object> session : records("ilt_sessions"))
				if (segments.get(1).equals(text(session, "course_id")) && session.get("enrolled_by") instanceof List)
					((List<Object>) session.get("enrolled_by")).remove(id);
		}
		return rest(method, segments, query, body, me);
	}

	/**
	 * A course's rating from its reviews: average_rating, reviews_count, total_user_ratings, is_rated and my_rating (the
	 * user's), reviews (the newest three) and all (every review, newest first).
	 */
	private Map<String, Object> ratings(String courseId, Map<String, Object> me) {
		List<Map<String, Object>> all = new ArrayList<>();
		double sum = 0, mine = 0;
		for (Map<String, Object> review : records("course_reviews")) {
			if (!courseId.equals(text(review, "course_id")) || flaggedBy("review", review, me))
				continue;
			all.add(0, reviewView(review));
			sum += (Double) review.get("rating");
			if (text(me, "id").equals(text(review, "user_id")))
				mine = (Double) review.get("rating");
		}
		return Json.map("average_rating", all.isEmpty() ? 0 : sum / all.size(), "reviews_count", all.size(),
				"total_user_ratings", all.size(), "is_rated", mine > 0, "my_rating", mine,
				"reviews", new ArrayList<>(all.subList(0, Math.min(3, all.size()))), "all", all);
	}

	/** The body's text at key, refused when blank. */
	private static String required(Map<String, Object> body, String key) {
		if (text(body, key).trim().isEmpty())
			throw new Failure(422, "BLANK", key + " can't be blank");
		return text(body, key).trim();
	}

	/** A course's questions, newest first: questions, total_questions and total_answered_questions. */
	private Map<String, Object> questions(String courseId, Map<String, Object> me) {
		List<Map<String, Object>> questions = new ArrayList<>();
		int answered = 0;
		for (Map<String, Object> question : records("course_questions")) {
			if (!courseId.equals(text(question, "course_id")))
				continue;
			Map<String, Object> view = questionView(question, me);
			questions.add(0, view);
			if (!((List<?>) view.get("answers")).isEmpty())
				answered++;
		}
		return Json.map("questions", questions, "total_questions", questions.size(), "total_answered_questions", answered);
	}

	/** A question as the app lists it: id, message_comment, user_id and its answers, oldest first. */
	private Map<String, Object> questionView(Map<String, Object> question, Map<String, Object> me) {
		List<Map<String, Object>> answers = new ArrayList<>();
		for (Map<String, Object> answer : records("course_answers"))
			if (text(question, "id").equals(text(answer, "question_id")) && !flaggedBy("answer", answer, me))
				answers.add(text(answer, "id").equals(text(question, "accepted_answer_id")) ? 0 : answers.size(), answerView(answer, me));
		return Json.map("id", text(question, "id"), "message_comment", text(question, "message_comment"),
				"user_id", text(question, "user_id"), "answers", answers);
	}

	/** Whether the user flagged the answer or review (kind). */
	private boolean flaggedBy(String kind, Map<String, Object> item, Map<String, Object> me) {
		for (Map<String, Object> flag : records(kind + "_flags"))
			if (text(item, "id").equals(text(flag, kind + "_id")) && text(me, "id").equals(text(flag, "user_id")))
				return true;
		return false;
	}

	/**
	 * An answer as the app lists it, with its votes counted and the user's own (my_vote); is_accepted when its question's
	 * author accepted it, can_accept for that author.
	 */
	private Map<String, Object> answerView(Map<String, Object> answer, Map<String, Object> me) {
		List<?> up = (List<?>) answer.get("upvoted_by"), down = (List<?>) answer.get("downvoted_by");
		String id = text(me, "id");
		Map<String, Object> question = find("course_questions", text(answer, "question_id"));
		return Json.map("is_accepted", text(answer, "id").equals(text(question, "accepted_answer_id")), "can_accept", id.equals(text(question, "user_id")),
				"id", text(answer, "id"), "message_comment", text(answer, "message_comment"),
				"user_id", text(answer, "user_id"), "user_name", text(find("users", text(answer, "user_id")), "full_name"),
				"created_at", text(answer, "created_at"), "upvotes_count", up.size(), "downvotes_count", down.size(),
				"my_vote", up.contains(id) ? "upvote" : down.contains(id) ? "downvote" : "",
				"can_edit", id.equals(text(answer, "user_id")), "can_delete", id.equals(text(answer, "user_id")));
	}

	/** A review as the app lists it, its reviewer (id, name, image_url) "-1" when anonymous. */
	private Map<String, Object> reviewView(Map<String, Object> review) {
		Map<String, Object> user = find("users", text(review, "user_id"));
		return Json.map("id", text(review, "id"), "rating", review.get("rating"), "comment", text(review, "comment"),
				"created_at", text(review, "created_at"), "user", Boolean.TRUE.equals(review.get("anonymous"))
						? Json.map("id", "-1", "name", "Anonymous") : Json.map("id", text(user, "id"), "name", text(user, "full_name"),
						"image_url", text(user, "image_url")));
	}

	// ------------------------------------------------------------------ small helpers

	/** The query with a page size (limit) for lists that come in pages of that many. */
	private static Map<String, String> withLimit(Map<String, String> query, int limit) {
		Map<String, String> paged = new LinkedHashMap<>(query);
		paged.putIfAbsent("limit", String.valueOf(limit));
		return paged;
	}

	static String kindOf(String name) {
		return ALIASES.getOrDefault(name, name);
	}

	static String singular(String name) {
		if (name.endsWith("ies"))
			return name.substring(0, name.length() - 3) + "y";
		if (name.endsWith("zzes") || name.endsWith("sses"))
			return name.substring(0, name.length() - 2);
		if (name.endsWith("s") && !name.endsWith("ss"))
			return name.substring(0, name.length() - 1);
		return name;
	}

	private static String pastTense(String verb) {
		if (verb.endsWith("ed") || verb.equals("read"))
			return verb;
		if (verb.endsWith("e"))
			return verb + "d";
		if (verb.matches(".*[^aeiou][aeiou][bdgmnpt]") && verb.length() <= 4)
			return verb + verb.charAt(verb.length() - 1) + "ed";
		return verb + "ed";
	}

	private static boolean isVerb(String segment) {
		return segment.startsWith("mark_") || segment.startsWith("undo_") || segment.startsWith("clear_");
	}

	/** Whether the request body holds the record as {"feed": {...}}. */
	private static boolean hasObject(Map<String, Object> body, String key) {
		return body.get(key) instanceof Map;
	}

	/** The record fields of a request: the object under key, with the body's other plain values. */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> fields(Map<String, Object> body, String key) {
		Map<String, Object> fields = new LinkedHashMap<>();
		for (Map.Entry<String, Object> entry : body.entrySet()) {
			if (!(entry.getValue() instanceof Map))
				fields.put(entry.getKey(), entry.getValue());
		}
		Object inner = body.get(key);
		if (inner == null && body.size() == 1 && body.values().iterator().next() instanceof Map)
			inner = body.values().iterator().next();
		if (inner instanceof Map)
			fields.putAll((Map<String, Object>) inner);
		fields.remove("id");
		return fields;
	}

	private static void merge(Map<String, Object> record, Map<String, Object> fields) {
		fields.remove("id");
		record.putAll(fields);
		record.put("updated_at", String.valueOf(System.currentTimeMillis() / 1000));
	}

	private static void count(Map<String, Object> parent, String kind, int change) {
		parent.put(kind + "_count", Math.max(0, number(parent, kind + "_count") + change));
		parent.put("updated_at", String.valueOf(System.currentTimeMillis() / 1000));
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> copy(Map<String, Object> map) {
		return (Map<String, Object>) Json.parse(Json.write(map));
	}

	static String text(Map<String, Object> map, String key) {
		Object value = map == null ? null : map.get(key);
		return value == null ? "" : String.valueOf(value);
	}

	private static long number(Map<String, Object> map, String key) {
		return parse(text(map, key), 0);
	}

	private static long parse(String value, long fallback) {
		try {
			return value == null ? fallback : (long) Double.parseDouble(value);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
}
