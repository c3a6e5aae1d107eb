package com.ms.engage.processor;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import com.ms.engage.R;
import com.ms.engage.callback.ISocketStateChanged;
import com.ms.engage.communication.JsonDecoder;
import com.ms.engage.communication.PushService;
import com.ms.engage.handler.PushHandler;
import com.ms.engage.handler.PushQHandler;
import com.ms.engage.model.ChatRenderModel;
import com.ms.engage.ui.BaseActivity;
import com.ms.engage.utils.Utility;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.HashMap;

/**
 * Follows the push socket's state and decodes what arrives on it.
 * Socket status: 1 connected, 2 connecting, 3 disconnected (the values of the screens' banner).
 */
public class PushQProcessor implements ISocketStateChanged {

	private static final String TAG = "PushQProcessor";
	private static volatile int socketConnectStatus = 3;
	private final Context context;

	public PushQProcessor(Context context) {
		this.context = context;
	}

	public static int getSocketConnectStatus() {
		return socketConnectStatus;
	}

	@Override
	public void resetStatus(int oldStatus, int newStatus) {
		socketConnectStatus = newStatus;
	}

	@Override
	public void socketConnecting() {
		socketConnectStatus = 2;
		showStatus(2, context.getString(R.string.push_connection_err));
	}

	@Override
	public void socketConnected() {
		socketConnectStatus = 1;
		showStatus(1, "");
		PushQHandler.flush();
	}

	@Override
	public void socketDisconnected() {
		socketConnectStatus = 3;
		showStatus(3, context.getString(R.string.no_network_connection));
	}

	/** The socket cannot be reached at all: pushes go over HTTP from now on. */
	@Override
	public void socketNotReachable(String reason) {
		Log.w(TAG, "socketNotReachable() " + reason);
		socketConnectStatus = 3;
		Utility.handleSuscribeOverHTTP();
	}

	private void showStatus(int status, String text) {
		if (BaseActivity.baseIntsance != null && BaseActivity.baseIntsance.get() != null)
			BaseActivity.baseIntsance.get().handleSocketConnectionMessage(status, text);
	}

	/**
	 * Decodes a raw push and hands it on: a chat message to the model's listener and, like every
	 * other push, to PushHandler through the push service. Heartbeat answers stop here.
	 */
	public void render(ChatRenderModel model) {
		HashMap<String, Object> map = decode(model.rawMessage);
		if (map == null || "heartbeat-message".equals(map.get("element")))
			return;
		PushHandler.getInstance().gotIM(map, model.listener);
		PushService service = PushService.getPushService();
		if (service != null)
			service.gotPush(map);
	}

	/**
	 * A JSON push becomes its map. An XML push gives "element" (the root's name), every attribute
	 * (a later element wins), the text of each leaf element under its name, and "chatState" for
	 * a chat-state element; a body holding JSON is merged in. A "pushType" value becomes an Integer,
	 * and a chat message without one gets type 7.
	 */
	public static HashMap<String, Object> decode(String raw) {
		if (raw == null || raw.trim().isEmpty())
			return null;
		HashMap<String, Object> map = new HashMap<>();
		try {
			String text = raw.trim();
			if (text.startsWith("{")) {
				map = JsonDecoder.getInstance().decode(text);
			} else {
				XmlPullParser parser = Xml.newPullParser();
				parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
				parser.setInput(new StringReader(text));
				String name = null;
				for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
					if (event == XmlPullParser.START_TAG) {
						name = parser.getName();
						if (!map.containsKey("element"))
							map.put("element", name);
						for (int i = 0; i < parser.getAttributeCount(); i++) {
							String attribute = parser.getAttributeName(i);
							if (attribute.equals("xmlns") && parser.getAttributeValue(i).endsWith("chatstates"))
								map.put("chatState", name);
							else
								map.put(attribute, parser.getAttributeValue(i));
						}
					} else if (event == XmlPullParser.TEXT && name != null && parser.getText().trim().length() > 0) {
						map.put(name, parser.getText().trim());
					} else if (event == XmlPullParser.END_TAG) {
						name = null;
					}
				}
				Object body = map.get("body");
				if (body instanceof String && ((String) body).startsWith("{")) {
					try {
						map.putAll(JsonDecoder.getInstance().decode((String) body));
					} catch (Exception e) {
						// a chat text that only looks like JSON
					}
				}
			}
			Object pushType = map.get("pushType");
			if (pushType instanceof String)
				map.put("pushType", Integer.valueOf(((String) pushType).trim()));
			else if (pushType == null && "message".equals(map.get("element")) && map.containsKey("body"))
				map.put("pushType", 7);
		} catch (Exception e) {
			Log.w(TAG, "decode() cannot read " + raw, e);
			return null;
		}
		return map;
	}
}
