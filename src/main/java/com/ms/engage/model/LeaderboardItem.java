package com.ms.engage.model;

import java.util.ArrayList;
import java.util.HashMap;

import ms.imfusion.comm.MTransaction;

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

	/** The leaderboard replies: users and teams (481), users (482), teams (483). */
	public static boolean isLeaderboardReply(int type) {
		return type >= 481 && type <= 483;
	}

	/** Turns the reply's "user_info" and "team_info" records ({id, name, rank, type, image, award_count}) into rows. */
	@SuppressWarnings("unchecked")
	public static void readReply(MTransaction transaction) {
		Object data = transaction.mResponse.response.get("data");
		if (!(data instanceof HashMap))
			return;
		for (String key : new String[]{"user_info", "team_info"}) {
			if (!(((HashMap<String, Object>) data).get(key) instanceof ArrayList))
				continue;
			ArrayList<LeaderboardItem> rows = new ArrayList<>();
			for (Object record : (ArrayList<?>) ((HashMap<String, Object>) data).get(key)) {
				if (!(record instanceof HashMap))
					continue;
				HashMap<?, ?> map = (HashMap<?, ?>) record;
				LeaderboardItem row = new LeaderboardItem();
				row.id = text(map, "id");
				row.name = text(map, "name");
				row.rank = text(map, "rank");
				row.type = text(map, "type");
				row.image = text(map, "image");
				row.awardCount = text(map, "award_count");
				rows.add(row);
			}
			((HashMap<String, Object>) data).put(key, rows);
		}
	}

	private static String text(HashMap<?, ?> map, String key) {
		return map.get(key) == null ? "" : String.valueOf(map.get(key));
	}
}
