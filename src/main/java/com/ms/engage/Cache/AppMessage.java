package com.ms.engage.Cache;

import java.util.ArrayList;

/**
 * A feed entry posted by the app itself (a birthday, an anniversary, a recognition) for the
 * users it is about.
 */
public class AppMessage extends Feed {

	public ArrayList<EngageUser> toUsers = new ArrayList<>();
	public ArrayList<String> toUserNameList = new ArrayList<>();

	public AppMessage() {
	}

	/** The entry read from a reply, for the users it is about. */
	AppMessage(Feed entry) {
		id = feedId = entry.id;
		merge(entry);
	}
}
