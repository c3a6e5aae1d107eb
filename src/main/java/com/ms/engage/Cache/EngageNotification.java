package com.ms.engage.Cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ms.imfusion.comm.MTransaction;
import ms.imfusion.model.MModel;

import static com.ms.engage.utils.StringUtils.text;
import static com.ms.engage.utils.StringUtils.flag;

/**
 * An entry of the user's notification list. notifType says what it is about ("B", "WA", "H" and
 * "D" are the special ones kept apart); extra holds the server's details, such as its "type".
 */
public class EngageNotification extends MModel {

	public String text;
	public String notifType;
	public String actionText = "";
	public String senderID;
	public String userName;
	public String senderImageURL;
	/** Epoch milliseconds. */
	public String updatedAt;
	public boolean isRead;
	public boolean isAnnouncement;
	public boolean isMustRead;
	public HashMap<String, Object> extra = new HashMap<>();

	/** The special kinds (birthday, work anniversary, holiday, day) kept in Cache.specialNotificationsList. */
	public static boolean isSpecial(String notifType) {
		return "B".equals(notifType) || "WA".equals(notifType) || "H".equals(notifType) || "D".equals(notifType);
	}

	/**
	 * A notification of the server's list: id, message (its text, HTML), notif_type, from_user_id,
	 * from_user_name, from_user_photo, created_at (epoch seconds), is_read, is_announcement,
	 * must_read and action_text; extra keeps the whole record (type, url, feed_id, project_id ...).
	 */
	public static EngageNotification fromMap(Map<?, ?> map) {
		EngageNotification notification = new EngageNotification();
		notification.id = text(map, "id");
		notification.text = first(map, "message", "text", "body");
		notification.notifType = text(map, "notif_type");
		notification.senderID = first(map, "from_user_id", "user_id");
		notification.userName = text(map, "from_user_name");
		String photo = text(map, "from_user_photo");
		notification.senderImageURL = photo.isEmpty() ? null : photo;
		String time = first(map, "created_at", "updated_at");
		try {
			notification.updatedAt = String.valueOf((long) (Double.parseDouble(time) * 1000));
		} catch (NumberFormatException e) {
			notification.updatedAt = time;
		}
		notification.isRead = flag(map, "is_read");
		notification.isAnnouncement = flag(map, "is_announcement");
		notification.isMustRead = flag(map, "must_read") || flag(map, "is_must_read");
		notification.actionText = text(map, "action_text");
		for (Map.Entry<?, ?> entry : map.entrySet())
			notification.extra.put(String.valueOf(entry.getKey()), entry.getValue());
		return notification;
	}

	/**
	 * Applies a reply of the notification requests to Cache: 137 a page of the list ("notifications",
	 * offset in extraInfo: 0 replaces the list, a later page adds to it), 138 the special ones, 414
	 * marked as read (the ids in extraInfo, "" for all), 346 one deleted (extraInfo "notification"),
	 * 318 all deleted, 457 a join request answered (the notification in extraInfo). The unread count follows the list.
	 */
	@SuppressWarnings("unchecked")
	public static void readReply(MTransaction transaction) {
		HashMap<String, Object> reply = transaction.mResponse.response;
		switch (transaction.requestType) {
			case 137:
			case 138: {
				ArrayList<EngageNotification> page = new ArrayList<>();
				Object list = reply.get("notifications");
				if (list instanceof ArrayList) {
					for (Object item : (ArrayList<Object>) list) {
						if (item instanceof Map && isSpecial(text((Map<?, ?>) item, "notif_type")) == (transaction.requestType == 138))
							page.add(fromMap((Map<?, ?>) item));
					}
				}
				synchronized (Cache.lock) {
					ArrayList<EngageNotification> cached = transaction.requestType == 138 ? Cache.specialNotificationsList : Cache.notificationsList;
					if (transaction.requestType == 138 || !(transaction.extraInfo instanceof Integer) || (Integer) transaction.extraInfo == 0)
						cached.clear();
					cached.addAll(page);
				}
				HashMap<String, Object> data = new HashMap<>();
				data.put("notifications", page);
				reply.put("data", data);
				break;
			}
			case 414: {
				String ids = transaction.extraInfo != null ? "," + transaction.extraInfo + "," : ",,";
				synchronized (Cache.lock) {
					for (EngageNotification notification : Cache.notificationsList) {
						if (ids.equals(",,") || ids.contains("," + notification.id + ","))
							notification.isRead = true;
					}
				}
				break;
			}
			case 346: {
				Object notification = transaction.extraInfo instanceof Map ? ((Map<?, ?>) transaction.extraInfo).get("notification") : null;
				if (notification instanceof EngageNotification) {
					synchronized (Cache.lock) {
						for (Iterator<EngageNotification> it = Cache.notificationsList.iterator(); it.hasNext(); ) {
							if (it.next().id.equals(((EngageNotification) notification).id))
								it.remove();
						}
					}
				}
				break;
			}
			case 457:
				// a join request answered: its notification shows the answer in place of the buttons
				if (transaction.extraInfo instanceof EngageNotification && reply.get("notification") instanceof Map)
					((EngageNotification) transaction.extraInfo).actionText = text((Map<?, ?>) reply.get("notification"), "action_text");
				break;
			case 318:
				synchronized (Cache.lock) {
					Cache.notificationsList.clear();
				}
				break;
			default:
				return;
		}
		int unread = 0;
		synchronized (Cache.lock) {
			for (EngageNotification notification : Cache.notificationsList) {
				if (!notification.isRead)
					unread++;
			}
		}
		Cache.allUnreadNotifyCount = unread;
	}

	private static String first(Map<?, ?> map, String... keys) {
		for (String key : keys) {
			if (!text(map, key).isEmpty())
				return text(map, key);
		}
		return "";
	}

}
