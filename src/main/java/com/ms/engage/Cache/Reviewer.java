package com.ms.engage.Cache;

/**
 * A reviewer of a task.
 */
public class Reviewer {

	public String userId;
	public String userName;

	public Reviewer(String userId, String userName) {
		this.userId = userId;
		this.userName = userName;
	}
}
