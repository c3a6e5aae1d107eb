package server;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Stand-in for the app's server: the push socket (PushListener's WebSocket). A socket belongs to
 * the user its subscribe (&lt;iq&gt;&lt;pubsub&gt;&lt;subscribe jid="session id" .../&gt;) names.
 * Chat messages are stored in their conversation (a file sent with its details) and passed to
 * its other members, and the sender hears whether each went in (a group chat's im_permission
 * may refuse it); typing states, reactions and acknowledgements are passed on; presence is
 * stored on the user and passed to everyone; heartbeats are answered. New feed entries reach
 * the others as a JSON push ({"pushType": 1, "feedId": ...}). The same XML can come over HTTP
 * (httpsMessaging).
 */
final class PushHub {

	private final Store store;
	/** Open sockets and the id of the user each is subscribed for (null before the subscribe). */
	private final Map<WebSocket, String> sockets = new ConcurrentHashMap<>();

	PushHub(Store store) {
		this.store = store;
	}

	WebSocketListener listener() {
		return new WebSocketListener() {
			@Override
			public void onOpen(WebSocket socket, Response response) {
				sockets.put(socket, "");
			}

			@Override
			public void onMessage(WebSocket socket, String text) {
				handle(socket, sockets.get(socket), text);
			}

			@Override
			public void onClosing(WebSocket socket, int code, String reason) {
				sockets.remove(socket);
				socket.close(1000, null);
			}

			@Override
			public void onFailure(WebSocket socket, Throwable t, Response response) {
				sockets.remove(socket);
			}
		};
	}

	/** One XML stanza from socket (null over HTTP) sent by the user userId ("" if not yet known). */
	void handle(WebSocket socket, String userId, String xml) {
		Element root;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			root = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)))
					.getDocumentElement();
		} catch (Exception e) {
			return;
		}
		switch (root.getTagName()) {
			case "iq":
				subscribe(socket, root);
				break;
			case "heartbeat-message":
				if (socket != null)
					socket.send("<heartbeat-message type=\"response\" platform=\"8\" jid=\"" + attr(root, "jid")
							+ "\" userId=\"" + attr(root, "userId") + "\"/>");
				break;
			case "message":
				if (xml.contains("http://jabber.org/protocol/chatstates"))
					sendToConversation(attr(root, "to"), userId, xml);
				else
					chat(root, userId, xml);
				break;
			case "presence":
				presence(root, userId, xml);
				break;
			case "ackMessage":
				read(root, userId);
				sendTo(attr(root, "toUserId"), xml);
				break;
			case "reaction-msg":
			case "data":
				sendToConversation(attr(root, "to"), userId, xml);
				break;
			default:
				break;
		}
	}

	/** A subscribe ties the socket to the user of its session (jid) or its "from"; an unsubscribe unties it. */
	private void subscribe(WebSocket socket, Element iq) {
		Element subscribe = child(iq, "subscribe");
		Element unsubscribe = child(iq, "unsubscribe");
		if (subscribe != null && socket != null) {
			Map<String, Object> user = store.userOfSession(attr(subscribe, "jid"));
			String userId = user != null ? Store.text(user, "id") : attr(iq, "from");
			if (store.user(userId) == null) {
				socket.send("<iq type=\"error\" id=\"" + attr(iq, "id") + "\"><error code=\"INVALID_SESSION\"/></iq>");
				return;
			}
			sockets.put(socket, userId);
			socket.send("<iq type=\"result\" id=\"" + attr(iq, "id") + "\" from=\"-1\" to=\"" + escape(userId) + "\"/>");
		} else if (unsubscribe != null) {
			if (socket != null)
				sockets.put(socket, "");
			if ("true".equals(attr(unsubscribe, "logout")))
				store.endSession(attr(unsubscribe, "jid"));
		}
	}

	/**
	 * A chat message to a conversation, or to a user for a one-to-one chat, which then reaches
	 * the other user with the sender as "to" (the conversation as that user sees it).
	 */
	private void chat(Element message, String userId, String xml) {
		Map<String, Object> sender = store.user(userId);
		if (sender == null)
			return;
		String to = attr(message, "to");
		Element body = child(message, "body");
		// the sender hears whether the message went in: refused (pushType -1, CONV_003) or delivered (pushType 9)
		String verdict = "<message pushType=\"%s\" id=\"" + escape(attr(message, "id")) + "\" from=\"" + escape(to) + "\" to=\""
				+ escape(userId) + "\"%s/>";
		if (!mayPost(to, sender)) {
			sendTo(userId, String.format(verdict, "-1", " code=\"CONV_003\" text=\"Only an administrator can post here.\""));
			return;
		}
		// a file sent (attachment_id, an upload) goes with its details as the app's push reader reads them:
		// AI its id, AN its name, DU its link, CT its type, MT "s" for a file without a caption
		Map<String, Object> upload = store.find("uploads", attr(message, "attachment_id"));
		Map<String, Object> file = Json.map();
		if (upload != null) {
			String type = java.net.URLConnection.guessContentTypeFromName(Store.text(upload, "name"));
			file = Json.map("AI", Store.text(upload, "id"), "AN", Store.text(upload, "name"), "DU", Store.downloadUrl(Store.text(upload, "id")),
					"CT", type != null ? type : "application/octet-stream", "MT", body == null || body.getTextContent().isEmpty() ? "s" : "");
			StringBuilder attributes = new StringBuilder("<message");
			for (Map.Entry<String, Object> detail : file.entrySet())
				attributes.append(' ').append(detail.getKey()).append("=\"").append(escape(String.valueOf(detail.getValue()))).append('"');
			xml = xml.replaceFirst("<message", java.util.regex.Matcher.quoteReplacement(attributes.toString()));
			// a file without a caption comes with its name as the text (the app shows no chat push without one)
			if ("s".equals(file.get("MT")))
				xml = xml.replaceFirst("<body\\s*/>|<body>\\s*</body>",
						java.util.regex.Matcher.quoteReplacement("<body>" + escape(Store.text(upload, "name")) + "</body>"));
		}
		String conversationId = to;
		if (store.find("conversations", to) == null && store.user(to) != null) {
			conversationId = directConversation(userId, to);
			sendTo(to, xml.replaceFirst("to=\"[^\"]*\"", "to=\"" + escape(userId) + "\""));
		} else {
			sendToConversation(to, userId, xml);
		}
		synchronized (store) {
			Map<String, Object> stored = store.add("messages", Json.map("conversation_id", conversationId,
					"message_id", attr(message, "id"), "type", attr(message, "type"),
					"is_ack_required", attr(message, "is_ack_required"), "ack_type", attr(message, "ack_type"),
					"anim", attr(message, "anim"), "attachment_id", attr(message, "attachment_id"), "body", body != null ? body.getTextContent() : ""), sender);
			stored.putAll(file);
			Map<String, Object> conversation = store.find("conversations", conversationId);
			if (conversation != null) {
				conversation.put("last_message", stored.get("body"));
				conversation.put("last_message_id", stored.get("message_id"));
				conversation.put("last_message_from", userId);
				conversation.put("updated_at", stored.get("created_at"));
				// Read by its sender only: unread for the other members
				conversation.put("read_by", new ArrayList<Object>(Arrays.asList(userId)));
			}
		}
		sendTo(userId, String.format(verdict, "9", ""));
	}

	/**
	 * Who may post in a group chat, by its im_permission (or its team's): ONLY_ADMIN the domain's
	 * admins, ONLY_ADMIN_GROUP_CREATOR also the chat's creator; anyone else otherwise.
	 */
	private boolean mayPost(String chatId, Map<String, Object> sender) {
		Map<String, Object> chat = null;
		String permission = "";
		for (String kind : new String[]{"conversations", "teams"}) {
			Map<String, Object> found = store.find(kind, chatId);
			if (found != null && !Store.text(found, "im_permission").isEmpty()) {
				chat = found;
				permission = Store.text(found, "im_permission");
				break;
			}
		}
		if ("true".equals(Store.text(sender, "is_admin")) || (!"ONLY_ADMIN".equals(permission) && !"ONLY_ADMIN_GROUP_CREATOR".equals(permission)))
			return true;
		String id = Store.text(sender, "id");
		return "ONLY_ADMIN_GROUP_CREATOR".equals(permission) && (id.equals(Store.text(chat, "owner_id")) || id.equals(Store.text(chat, "from_user_id")));
	}

	/** A group chat's im_permission was changed: its members hear of it (&lt;im-setting to="chat" im_permission=".."/&gt;). */
	@SuppressWarnings("unchecked")
	void imSettingChanged(Map<String, Object> chat) {
		String xml = "<im-setting to=\"" + escape(Store.text(chat, "id")) + "\" im_permission=\"" + escape(Store.text(chat, "im_permission")) + "\"/>";
		List<Object> members = chat.get("members") instanceof List ? (List<Object>) chat.get("members") : new ArrayList<>();
		for (Object member : new ArrayList<>(members))
			sendTo(String.valueOf(member), xml);
	}

	/** The one-to-one conversation of two users, made on their first message. */
	@SuppressWarnings("unchecked")
	private String directConversation(String one, String other) {
		synchronized (store) {
			for (Map<String, Object> conversation : store.records("conversations")) {
				List<Object> members = (List<Object>) conversation.get("members");
				if (!"true".equals(Store.text(conversation, "is_group")) && members != null && members.size() == 2
						&& members.contains(one) && members.contains(other))
					return Store.text(conversation, "id");
			}
			return Store.text(store.add("conversations", Json.map("is_group", false,
					"members", new ArrayList<Object>(Arrays.asList(one, other))), store.user(one)), "id");
		}
	}

	private void presence(Element presence, String userId, String xml) {
		Map<String, Object> user = store.user(userId);
		if (user == null)
			return;
		synchronized (store) {
			Element show = child(presence, "show");
			Element custom = child(presence, "custom-status");
			// <status> only repeats <show>: the user's status_message is the one users/custom_status.json set
			if (show != null)
				user.put("presence", show.getTextContent());
			if (custom != null)
				user.put("custom_status", custom.getTextContent());
		}
		for (Map.Entry<WebSocket, String> entry : sockets.entrySet()) {
			if (!entry.getValue().isEmpty() && !entry.getValue().equals(userId))
				entry.getKey().send(xml);
		}
	}

	/** A read acknowledgement (type F) of a conversation marks it read for the user. */
	@SuppressWarnings("unchecked")
	private void read(Element ack, String userId) {
		if (!"F".equals(attr(ack, "type")))
			return;
		synchronized (store) {
			for (String id : attr(ack, "conversation_id").split(",")) {
				Map<String, Object> conversation = store.find("conversations", id.trim());
				if (conversation == null || store.user(userId) == null)
					continue;
				List<Object> readBy = conversation.get("read_by") instanceof List ? (List<Object>) conversation.get("read_by")
						: new ArrayList<>();
				if (!readBy.contains(userId))
					readBy.add(userId);
				conversation.put("read_by", readBy);
			}
		}
	}

	/** Tells the others of a new feed entry (a poll as a poll push); a direct message only its people. */
	@SuppressWarnings("unchecked")
	void feedAdded(Map<String, Object> feed) {
		String from = Store.text(feed, "from_user_id");
		List<Object> people = feed.get("users") instanceof List ? (List<Object>) feed.get("users") : null;
		String push = Json.write(Json.map("pushType", 1, "feedId", feed.get("id"), "fromUser", from,
				"from_user_name", feed.get("from_user_name"), "message", feed.get("body"),
				"notification", feed.get("from_user_name") + ": " + Store.text(feed, "body")));
		// a poll (told by its poll fields) comes as a poll push (pushType 15)
		if (feed.get("close_poll_time") != null || feed.get("poll_options") != null)
			push = Json.write(Json.map("pushType", 15, "poll_id", Store.text(feed, "id"), "sender_user_id", from,
					"from_user_name", feed.get("from_user_name"), "body", feed.get("from_user_name") + " asks: " + Store.text(feed, "message")));
		for (Map.Entry<WebSocket, String> entry : sockets.entrySet()) {
			String user = entry.getValue();
			if (!user.isEmpty() && !user.equals(from) && (people == null || people.contains(user)))
				entry.getKey().send(push);
		}
	}

	@SuppressWarnings("unchecked")
	private void sendToConversation(String conversationId, String from, String xml) {
		Map<String, Object> conversation = store.find("conversations", conversationId);
		if (conversation == null) {
			sendTo(conversationId, xml);
			return;
		}
		List<Object> members = conversation.get("members") instanceof List ? (List<Object>) conversation.get("members")
				: new ArrayList<>();
		for (Object member : new ArrayList<>(members)) {
			if (!String.valueOf(member).equals(from))
				sendTo(String.valueOf(member), xml);
		}
	}

	private void sendTo(String userId, String text) {
		for (Map.Entry<WebSocket, String> entry : sockets.entrySet()) {
			if (entry.getValue().equals(userId))
				entry.getKey().send(text);
		}
	}

	private static Element child(Element parent, String name) {
		NodeList nodes = parent.getElementsByTagName(name);
		for (int i = 0; i < nodes.getLength(); i++) {
			if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE)
				return (Element) nodes.item(i);
		}
		return null;
	}

	private static String attr(Element element, String name) {
		return element.getAttribute(name);
	}

	static String escape(String value) {
		return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
