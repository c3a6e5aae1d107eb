package com.ms.engage.model;

/**
 * A user a note or post is shared with (or who acknowledged or voted on it), with the role they
 * have on it.
 */
public class ShareUser {

	public String id;
	public String name;
	public String photo = "";
	public String roleName = "";

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPhoto() {
		return photo;
	}
}
