package com.ms.engage.model;

/**
 * A row of a leaderboard: a user or a team (type "user" or "team"), its rank and awards.
 */
public class LeaderboardItem {

	public String id;
	public String name;
	public String rank;
	public String type;
	public String image;
	public String awardCount;

	public String getType() {
		return type;
	}

	public String getImage() {
		return image;
	}

	public String getAwardCount() {
		return awardCount;
	}
}
