package com.ms.engage.model;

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
}
