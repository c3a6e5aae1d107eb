package com.ms.engage.model;

/**
 * A hashtag. color is a hex colour without '#'; followers is the follower count as text; parentId
 * is the list it was opened from ("SUPER", "FOLLOW" ...).
 */
public class HashtagModel {

	public String id;
	public String name;
	public String color;
	public String followers;
	public String parentId = "";
	public boolean isSuper;
	public boolean isFollowed;
	public boolean isDetailsAvailable;
	public boolean isHashTagSelected;

	public HashtagModel(String id, String name, String color, String followers, boolean isSuper, boolean isFollowed,
						boolean isDetailsAvailable) {
		this.id = id;
		this.name = name;
		this.color = color;
		this.followers = followers;
		this.isSuper = isSuper;
		this.isFollowed = isFollowed;
		this.isDetailsAvailable = isDetailsAvailable;
	}
}
