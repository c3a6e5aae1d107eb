package com.ms.engage.model;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.FeedsCache;

import java.util.ArrayList;
import java.util.HashMap;

import ms.imfusion.comm.MTransaction;

import static com.ms.engage.utils.StringUtils.text;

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

	/** The hashtag replies: a tag's feeds (609, 610), search (611), follow (612), unfollow (613) and a list of tags (614). */
	public static boolean isHashtagsReply(int type) {
		return type >= 609 && type <= 614;
	}

	/**
	 * 609/610: a page of the tag's feeds (extraInfo the tag; offset 0 replaces) into FeedsCache.hashTagsFeeds.
	 * 611: the tags found, into Cache.searchHashtagList. 612/613: the reply's "success" as the screen reads it, true
	 * with its "message". 614: a page of the tags of a list (category=SUPER, FOLLOW, POPULAR ...) into
	 * Cache.hashTagCatList under the category (offset 0 replaces), each tag also in Cache.masterOfHashTags; extraInfo
	 * becomes whether the page came empty. Each tag read is kept in Cache.masterOfHashTags.
	 */
	public static void readReply(MTransaction transaction) {
		HashMap<String, Object> response = transaction.mResponse.response;
		String url = transaction instanceof Transaction ? ((Transaction) transaction).url : "";
		boolean firstPage = url == null || !url.matches(".*[?&]offset=[1-9].*");
		switch (transaction.requestType) {
			case 609:
			case 610:
				FeedsCache.fill(FeedsCache.hashTagsFeeds, FeedsCache.readFeedList(response), firstPage);
				Cache.lastReqForHashTag = String.valueOf(transaction.extraInfo);
				break;
			case 611:
				Cache.searchHashtagList.clear();
				Cache.searchHashtagList.addAll(readTags(response.get("hashtags"), ""));
				break;
			case 612:
			case 613:
				if (response.get("success") instanceof HashMap) {
					response.put("message", ((HashMap<?, ?>) response.get("success")).get("message"));
					response.put("success", true);
				}
				break;
			default:
				String category = url != null && url.contains("category=") ? url.replaceFirst(".*[?&]category=([^&]*).*", "$1") : "";
				ArrayList<HashtagModel> tags = readTags(response.get("hashtags"), category);
				ArrayList<HashtagModel> list = Cache.hashTagCatList.get(category);
				if (list == null || firstPage) {
					list = new ArrayList<>();
					Cache.hashTagCatList.put(category, list);
				}
				list.addAll(tags);
				transaction.extraInfo = tags.isEmpty();
				break;
		}
	}

	/** The tags of a reply's list ({id, name, color, followed_count, is_followed, is_super}), kept in Cache.masterOfHashTags. */
	private static ArrayList<HashtagModel> readTags(Object records, String parentId) {
		ArrayList<HashtagModel> tags = new ArrayList<>();
		if (!(records instanceof ArrayList))
			return tags;
		for (Object item : (ArrayList<?>) records) {
			if (!(item instanceof HashMap))
				continue;
			HashMap<?, ?> record = (HashMap<?, ?>) item;
			HashtagModel tag = new HashtagModel(text(record, "id"), text(record, "name"), text(record, "color"),
					record.get("followed_count") != null ? text(record, "followed_count") : "0", "true".equals(text(record, "is_super")),
					"true".equals(text(record, "is_followed")), true);
			tag.parentId = parentId;
			Cache.masterOfHashTags.put(tag.id, tag);
			tags.add(tag);
		}
		return tags;
	}

}
