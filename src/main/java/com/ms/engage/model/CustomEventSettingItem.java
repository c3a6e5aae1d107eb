/*
 * Holds one custom calendar event setting. Through readReply it rebuilds the cached list of them
 * from a server reply: each record of custom_event_settings is copied field by field into a new
 * item, and the finished list replaces Cache.customEventSettings in a single assignment.
 */
package com.ms.engage.model;

import java.util.ArrayList;
import java.util.HashMap;

import ms.imfusion.comm.MTransaction;

import static com.ms.engage.utils.StringUtils.text;

/**
 * A custom calendar event setting. eventCategory "U" marks a user-defined one.
 */
public class CustomEventSettingItem {

	public String id;
	public String name;
	public String eventCategory;
	public String privacy;
	public String eventDetailsHash;
	public String dayBasedFlag;
	public String additionalInfo;

	public String getID() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getEventCategory() {
		return eventCategory;
	}

	public String getPrivacy() {
		return privacy;
	}

	public String getEventDetailsHash() {
		return eventDetailsHash;
	}

	public String getDayBasedFlag() {
		return dayBasedFlag;
	}

	public String getAdditionalInfo() {
		return additionalInfo;
	}

	/** The domain's custom event settings (497, "custom_event_settings") replace Cache.customEventSettings. */
	public static void readReply(MTransaction transaction) {
		// When the key is missing or not a list, the cached settings are left as they were rather
		// than emptied.
		if (!(transaction.mResponse.response.get("custom_event_settings") instanceof ArrayList))
			return;
		// The items are gathered in a new list, so the cache keeps its old list until every record
		// is read.
		ArrayList<CustomEventSettingItem> items = new ArrayList<>();
		for (Object record : (ArrayList<?>) transaction.mResponse.response.get("custom_event_settings")) {
			// Each record must be a HashMap; any other element makes this cast throw, and the old
			// cached list stays.
			HashMap<?, ?> map = (HashMap<?, ?>) record;
			CustomEventSettingItem item = new CustomEventSettingItem();
			item.id = text(map, "id");
			item.name = text(map, "name");
			item.eventCategory = text(map, "event_category");
			item.privacy = text(map, "privacy");
			item.eventDetailsHash = text(map, "event_details_hash");
			item.dayBasedFlag = text(map, "day_based_flag");
			item.additionalInfo = text(map, "additional_info");
			items.add(item);
		}
		com.ms.engage.Cache.Cache.customEventSettings = items;
	}
}
