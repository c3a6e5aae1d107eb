package com.ms.engage.Cache;

import java.util.HashMap;

import ms.imfusion.model.MModel;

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
}
