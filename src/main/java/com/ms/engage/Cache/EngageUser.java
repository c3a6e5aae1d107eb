/*
 * Holds a colleague's details and builds contact lists from fullProfile, whose sections each keep
 * KeyValue fields in other. Every lookup walks all sections in order and matches keys ignoring
 * case. Address fields are those marked isAddress; each of their subFieldsList entries is one
 * address's field list. getProfileAllAddress turns each address into one labelled line, while
 * getProfileAllPostalAddress wraps each in NewAddress. Nothing is cached, so each call rescans
 * fullProfile and sees its current contents.
 */
package com.ms.engage.Cache;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Vector;

import ms.imfusion.model.MUser;

/**
 * A colleague: contact details, points and badges, and the full profile as sections of fields.
 * userType "G" marks a guest.
 */
public class EngageUser extends MUser {

	public String conversationId;
	public String userType;
	public String userRole;
	public String emailId;
	public String serverEmailId;
	public String imageUrl;
	public boolean hasDefaultPhoto;
	public Drawable profileImage;
	public int bgColor;
	public String title;
	public String location;
	public String aboutMe;
	public String aka;
	public String contactId;
	public String platform;
	public String fax;
	public String activeAt;
	public String followingMe;
	public String followerCount;
	public String followingCount;
	public String userMentionName;
	public String userHumanMentionName;
	/** "Y" when the signed-in user follows this user, "N" when not. */
	public String IAmFollowing;
	public String locationName;
	public ArrayList<Phone> phone = new ArrayList<>();
	public ArrayList<Address> address = new ArrayList<>();
	public boolean isDetailsAvailable;
	public boolean isOutOfNetwork;
	public boolean isSameLocation;
	public String currentPoints;
	public String pointsToClearNextLevel;
	public String TotalPoints;
	public String currentLevel;
	public boolean isLastLevel;
	public int rewardPointAllocated;
	public int rewardPointReceived;
	public int officeCardRequestSent;
	public Vector<Badge> badges;
	public KeyValue socialMediaHandle;
	public com.ms.engage.model.CustomStatusModel customStatusModel;
	public ArrayList<ProfileData> fullProfile = new ArrayList<>();

	/** A phone number and its type (WORK, HOME, MOBILE_WORK, MOBILE_HOME...). */
	public static class Phone {
		public String phoneNumber;
		public String phoneType;
	}

	/** An address and its type (WORK, HOME...). */
	public static class Address {
		public String address;
		public String addressType;
	}

	public EngageUser(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getPrimaryText() {
		return name;
	}

	public void setPresence(int presence) {
		this.presence = presence;
	}

	public void setPresenceString(String presenceStr) {
		this.presenceStr = presenceStr;
	}

	public String getProfileFirstName() {
		// A missing first_name gives "" here, while getWorkMobile and getWorkPhone return null
		// when their key is absent.
		String value = getProfileValue("first_name");
		return value != null ? value : "";
	}

	public String getProfileLastName() {
		String value = getProfileValue("last_name");
		return value != null ? value : "";
	}

	public String getWorkMobile() {
		return getProfileValue("work_mobile");
	}

	public String getWorkPhone() {
		return getProfileValue("work_landline");
	}

	/** Phone fields of the profile, each with its key as label. */
	public ArrayList<KeyValue> getProfileAllPhoneNumberList() {
		return getProfileFields("work_landline", "work_mobile", "work_fax");
	}

	/** Email fields of the profile, each with its key as label. */
	public ArrayList<KeyValue> getProfileAllEmailList() {
		return getProfileFields("work_email", "email_id");
	}

	/** Each profile address as one line, labelled with its address_type. */
	public ArrayList<KeyValue> getProfileAllAddress() {
		ArrayList<KeyValue> list = new ArrayList<>();
		for (ArrayList<KeyValue> fields : getAddressEntries()) {
			KeyValue address = new KeyValue();
			// Starts as "" so an address with no address_type still has a non-null label; if an
			// address has several address_type fields, the last one wins.
			address.label = "";
			ArrayList<String> parts = new ArrayList<>();
			for (KeyValue field : fields) {
				if ("address_type".equalsIgnoreCase(field.key))
					address.label = field.value;
				else if (!TextUtils.isEmpty(field.value))
					parts.add(field.value);
			}
			// For example, street "1 Main St", city "Leeds" and address_type "HOME" give label
			// "HOME" and value "1 Main St, Leeds"; empty values are skipped, so no ", ," gaps
			// appear.
			address.value = TextUtils.join(", ", parts);
			list.add(address);
		}
		return list;
	}

	/** Each profile address as its list of fields. */
	public ArrayList<NewAddress> getProfileAllPostalAddress() {
		ArrayList<NewAddress> list = new ArrayList<>();
		for (ArrayList<KeyValue> fields : getAddressEntries())
			list.add(new NewAddress(fields));
		return list;
	}

	private String getProfileValue(String key) {
		for (ProfileData section : fullProfile) {
			for (KeyValue field : section.other) {
				// The first non-null match in section order wins, so a null-valued field lets a
				// later section's value through; an empty string still counts as a match.
				if (key.equalsIgnoreCase(field.key) && field.value != null)
					return field.value;
			}
		}
		return null;
	}

	private ArrayList<KeyValue> getProfileFields(String... keys) {
		ArrayList<KeyValue> list = new ArrayList<>();
		for (ProfileData section : fullProfile) {
			for (KeyValue field : section.other) {
				for (String key : keys) {
					// Results follow section and field order rather than the order of keys, and a
					// key found in several sections appears once for each.
					if (key.equalsIgnoreCase(field.key) && !TextUtils.isEmpty(field.value)) {
						KeyValue copy = new KeyValue();
						// The requested key's spelling is used, so a profile key "WORK_MOBILE"
						// comes back as "work_mobile" in both key and label.
						copy.key = key;
						copy.label = key;
						copy.value = field.value;
						list.add(copy);
					}
				}
			}
		}
		return list;
	}

	private ArrayList<ArrayList<KeyValue>> getAddressEntries() {
		ArrayList<ArrayList<KeyValue>> list = new ArrayList<>();
		for (ProfileData section : fullProfile) {
			for (KeyValue field : section.other) {
				if (field.isAddress)
					list.addAll(field.subFieldsList);
			}
		}
		return list;
	}
}
