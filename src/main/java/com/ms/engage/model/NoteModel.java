package com.ms.engage.model;

import java.util.ArrayList;

/**
 * A note, with its sharing state and collaborators. user_role is the user's role on it; updatedAt
 * is an epoch string.
 */
public class NoteModel {

	public String id;
	public String title = "";
	public String mLink = "";
	public String updatedAt = "0";
	public String user_role = "";
	public String shareableType = "";
	public boolean pinned;
	public boolean isShare;
	public boolean isLinkSharingOn;
	public boolean isckeditorcollab;
	public boolean canShareNote;
	public ArrayList<ShareUser> collaborator = new ArrayList<>();

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getMLink() {
		return mLink;
	}

	public String getUser_role() {
		return user_role;
	}

	public boolean getPinned() {
		return pinned;
	}

	public void setPinned(boolean pinned) {
		this.pinned = pinned;
	}

	public boolean isLinkSharingOn() {
		return isLinkSharingOn;
	}

	public void setLinkSharingOn(boolean linkSharingOn) {
		isLinkSharingOn = linkSharingOn;
	}

	public boolean getIsckeditorcollab() {
		return isckeditorcollab;
	}

	public boolean getCanShareNote() {
		return canShareNote;
	}

	public ArrayList<ShareUser> getCollaborator() {
		return collaborator;
	}
}
