package com.ms.engage.Cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ms.engage.Engage;
import com.ms.engage.EngageApp;
import com.ms.engage.callback.IGotColleaguesListener;
import com.ms.engage.storage.DBManager;
import com.ms.engage.storage.UsersTable;
import com.ms.engage.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import ms.imfusion.collection.MModelVector;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.model.MModel;

/**
 * The colleagues: every known user by id (master), all colleagues, the ones the user follows
 * (colleaguesList) and the ones following the user, the directory (everyone, and by office
 * location), search results, the user's address book and third-party contacts, and the current
 * selection of the contact pickers.
 */
public class MAColleaguesCache {

	private static MAColleaguesCache instance;

	public static HashMap<String, EngageUser> master = new HashMap<>();
	public static MModelVector<EngageUser> allColleagues = new MModelVector<>();
	/** The colleagues the user follows. */
	public static MModelVector<EngageUser> colleaguesList = new MModelVector<>();
	public static MModelVector<EngageUser> followers = new MModelVector<>();
	public static MModelVector<EngageUser> everyone = new MModelVector<>();
	public static MModelVector<EngageUser> locationBaseEveryone = new MModelVector<>();
	public static MModelVector<EngageUser> searchColleaguesList = new MModelVector<>();
	public static ArrayList<EngageUser> addressBookcolleaguesList = new ArrayList<>();
	public static ArrayList<EngageUser> googleContactsColleagueList = new ArrayList<>();
	public static ArrayList<EngageUser> linkedinContactsColleagueList = new ArrayList<>();
	/** The users picked so far, by id. */
	public static HashMap<String, EngageUser> tempSelection = new HashMap<>();
	/** A colleague opened before being cached. */
	public static EngageUser tempColleague;

	public static synchronized MAColleaguesCache getInstance() {
		if (instance == null)
			instance = new MAColleaguesCache();
		return instance;
	}

	public static EngageUser getColleague(String id) {
		return id != null ? master.get(id) : null;
	}

	public static EngageUser getColleagueFromEmailID(String emailId) {
		if (emailId == null)
			return null;
		for (EngageUser user : master.values()) {
			if (emailId.equalsIgnoreCase(user.emailId))
				return user;
		}
		return null;
	}

	/** The user whose one-to-one chat is the conversation. */
	public static EngageUser getUserFromConvID(String conversationId) {
		if (conversationId == null)
			return null;
		for (EngageUser user : master.values()) {
			if (conversationId.equals(user.conversationId))
				return user;
		}
		return null;
	}

	public static EngageUser getUserFromList(Vector<EngageUser> list, String id) {
		if (list == null || id == null)
			return null;
		for (EngageUser user : list) {
			if (user != null && id.equals(user.id))
				return user;
		}
		return null;
	}

	/** The list without the signed-in user. */
	public MModelVector<EngageUser> getUsersExceptMeFromList(Vector<EngageUser> list) {
		MModelVector<EngageUser> users = new MModelVector<>();
		for (EngageUser user : list) {
			if (user != null && !user.id.equals(Engage.felixId))
				users.add(user);
		}
		return users;
	}

	/** Caches the user under its id, in place of a cached copy. */
	public static void addColleaguetoMaster(EngageUser user) {
		if (user != null && user.id != null)
			master.put(user.id, user);
	}

	/** Caches the user and lists it among all colleagues. */
	public static void addColleaguetoMasterAll(EngageUser user) {
		if (user == null || user.id == null)
			return;
		addColleaguetoMaster(user);
		if (allColleagues.getElement(user.id) == null)
			allColleagues.add(user);
	}

	/** Caches the user and lists it among the colleagues the user follows (a contact from outside the network only cached). */
	public static void addColleague(EngageUser user) {
		if (user == null || user.id == null)
			return;
		addColleaguetoMaster(user);
		if (!user.isOutOfNetwork && colleaguesList.getElement(user.id) == null)
			colleaguesList.add(user);
	}

	/**
	 * Takes the colleague's office card ("data" of the office card response) into the cached
	 * user. For the signed-in user the presence is the one stored on the device.
	 */
	public static EngageUser mergeColleagueModel(HashMap<?, ?> data, String presence, EngageUser colleague, Context context) {
		colleague.name = value(data, "name", colleague.name);
		colleague.title = value(data, "title", colleague.title);
		colleague.emailId = value(data, "email", value(data, "email_id", colleague.emailId));
		colleague.imageUrl = value(data, "photo", value(data, "image_url", colleague.imageUrl));
		colleague.location = value(data, "location", colleague.location);
		colleague.aboutMe = value(data, "about_me", colleague.aboutMe);
		colleague.userType = value(data, "user_type", colleague.userType);
		colleague.userMentionName = value(data, "mention_name", colleague.userMentionName);
		colleague.hasDefaultPhoto = Utility.isDefaultPhoto(colleague.imageUrl);
		if (colleague.id.equals(Engage.felixId)) {
			colleague.presenceStr = presence;
			colleague.presence = Utility.getMyPresenceValueFromString(presence);
		}
		colleague.isDetailsAvailable = true;
		return colleague;
	}

	private static String value(HashMap<?, ?> data, String key, String current) {
		Object value = data.get(key);
		return value != null ? value.toString() : current;
	}

	/** Stores the Google contacts in the database. */
	public void addThirdPartyGoogleColleaguesToDB() {
		storeThirdPartyContacts(googleContactsColleagueList, "G");
	}

	/** Stores the LinkedIn contacts in the database. */
	public void addThirdPartyLinkedinColleaguesToDB() {
		storeThirdPartyContacts(linkedinContactsColleagueList, "L");
	}

	private static void storeThirdPartyContacts(ArrayList<EngageUser> contacts, String source) {
		SQLiteDatabase db = new DBManager(EngageApp.baseAppIntsance.get().getApplicationContext()).getWritableDatabase();
		try {
			UsersTable.addThirdPartyUsers(db, new ArrayList<>(contacts), source);
		} finally {
			db.close();
		}
	}

	// ------------------------------------------------------------------ replies

	/**
	 * The requests whose replies are people: lists (14 colleagues, 54 followers, 290 search, 355
	 * everyone, 516 filter), a colleague's office card (111, 426, 437, 474) and the own profile
	 * changed (35, 438).
	 */
	public static boolean isColleaguesRequest(int requestType) {
		switch (requestType) {
			case 14: case 54: case 290: case 355: case 516: case 111: case 426: case 437: case 474: case 35: case 438:
				return true;
			default:
				return false;
		}
	}

	/**
	 * Reads a reply of people into the cache (queue thread). 14: every colleague, those the user
	 * follows also in colleaguesList, as "COLLEAGUE_LIST"; 54: the followers; 290: the search
	 * results, as "COLLEAGUE_LIST"; 355 and 516: a page of the directory (of the picked locations,
	 * or of the filter) as "users". The lists in the reply become EngageUser lists.
	 */
	public static void readReply(MTransaction transaction) {
		HashMap<String, Object> response = transaction.mResponse.response;
		Object card = response.get("office_card") instanceof Map ? response.get("office_card") : response.get("user");
		if (card instanceof Map) {
			// An office card (111, 426, 437, 474) or the own profile after a change (35, 438)
			EngageUser user = readUser((Map<?, ?>) card);
			user.isDetailsAvailable = true;
			user.officeCardRequestSent = 0;
			if (transaction.extraInfo instanceof Map && Boolean.TRUE.equals(((Map<?, ?>) transaction.extraInfo).get("isFromLink")))
				tempColleague = user;
			if (user.id.equals(Engage.felixId)) {
				Engage.myFullName = user.name;
				Engage.myUser = user;
			}
			return;
		}
		ArrayList<EngageUser> users = readUsers(firstList(response, "COLLEAGUE_LIST", "colleagues", "users", "followed_by",
				"FOLLOWED_BY_LIST", "USER_LIST"));
		switch (transaction.requestType) {
			case 14:
				for (EngageUser user : users) {
					addColleaguetoMasterAll(user);
					if ("Y".equals(user.IAmFollowing))
						addColleague(user);
					else
						colleaguesList.remove(user.id);
				}
				Cache.colleaguesCached = true;
				Cache.colleaguesRequestResponse = 2;
				put(response, "COLLEAGUE_LIST", users);
				IGotColleaguesListener listener = Cache.gotColleaguesListener;
				if (listener != null)
					listener.gotColleaguesData();
				break;
			case 54:
				followers.clear();
				followers.addAll(users);
				Cache.myFollowerPplReqSend = 2;
				break;
			case 290:
				searchColleaguesList.clear();
				searchColleaguesList.addAll(users);
				put(response, "COLLEAGUE_LIST", users);
				break;
			default:
				boolean filtered = transaction.requestType == 516 || !Cache.selectedLocations.isEmpty();
				MModelVector<EngageUser> page = filtered ? locationBaseEveryone : everyone;
				if ("0".equals(String.valueOf(transaction.extraInfo)))
					page.clear();
				for (EngageUser user : users) {
					if (page.getElement(user.id) == null)
						page.add(user);
				}
				if (transaction.requestType == 355)
					Cache.everyonePplReqSend = 2;
				put(response, "users", users);
				break;
		}
	}

	/** The people of a list of user records, each merged into the cached user. */
	public static ArrayList<EngageUser> readUsers(List<?> records) {
		ArrayList<EngageUser> users = new ArrayList<>();
		if (records != null) {
			for (Object record : records) {
				if (record instanceof Map)
					users.add(readUser((Map<?, ?>) record));
				else if (record instanceof EngageUser)
					users.add((EngageUser) record);
			}
		}
		return users;
	}

	/**
	 * A user record of a reply (id, full_name or name, title, email, photo, presence, user_type,
	 * mention_name, is_followed, followed_count ...) taken into the cached user of its id.
	 */
	public static EngageUser readUser(Map<?, ?> record) {
		String id = text(record, "id", text(record, "user_id", ""));
		EngageUser user = Engage.myUser != null && id.equals(Engage.myUser.id) ? Engage.myUser : master.get(id);
		if (user == null)
			user = new EngageUser(id, "");
		master.put(id, user);
		user.name = text(record, "full_name", text(record, "name", user.name));
		user.title = text(record, "title", user.title);
		user.emailId = text(record, "email", text(record, "email_id", user.emailId));
		user.imageUrl = text(record, "photo", text(record, "image_url", user.imageUrl));
		user.hasDefaultPhoto = Utility.isDefaultPhoto(user.imageUrl);
		user.userType = text(record, "user_type", user.userType);
		user.userRole = text(record, "role", user.userRole);
		user.userMentionName = text(record, "mention_name", user.userMentionName);
		user.location = text(record, "location", user.location);
		user.aboutMe = text(record, "about_me", user.aboutMe);
		// with gamification: the user's level, points and badges ({name, image_url, created_at})
		user.currentLevel = text(record, "level", user.currentLevel);
		user.currentPoints = text(record, "current_points", user.currentPoints);
		user.pointsToClearNextLevel = text(record, "next_level_points", user.pointsToClearNextLevel);
		user.TotalPoints = text(record, "total_points", user.TotalPoints);
		if (record.get("badges") instanceof List) {
			user.badges = new Vector<>();
			for (Object item : (List<?>) record.get("badges")) {
				Badge badge = new Badge();
				badge.title = text((Map<?, ?>) item, "name", "");
				badge.imgUrl = text((Map<?, ?>) item, "image_url", null);
				badge.createdDate = com.ms.engage.utils.TimeUtility.formatActiveAtTime(
						Long.parseLong(com.ms.engage.utils.StringUtils.millis((Map<?, ?>) item, "created_at")), false);
				user.badges.add(badge);
			}
		}
		if (record.get("is_followed") != null)
			user.IAmFollowing = Boolean.parseBoolean(String.valueOf(record.get("is_followed"))) ? "Y" : "N";
		user.followerCount = text(record, "followed_count", user.followerCount);
		if (record.get("presence") != null && !id.equals(Engage.felixId)) {
			user.presence = Utility.getMyPresenceValueFromString(String.valueOf(record.get("presence")));
			String presence = String.valueOf(record.get("presence"));
			user.presenceStr = presence.isEmpty() ? presence : presence.substring(0, 1).toUpperCase(Locale.ENGLISH) + presence.substring(1);
		}
		readProfile(user, record);
		return user;
	}

	/**
	 * The user's profile: a section per section of the domain (ConfigurationCache.profileSections),
	 * each field with its value from the record's section ({section: {field: value}}, or the
	 * entries [{...}] of the section's only field), else from the record's own field of that key.
	 * Address, education and experience fields hold their entries, each made of their sub_fields.
	 */
	private static void readProfile(EngageUser user, Map<?, ?> record) {
		ArrayList<ProfileData> profile = new ArrayList<>();
		for (Object item : ConfigurationCache.profileSections) {
			if (!(item instanceof Map))
				continue;
			Map<?, ?> section = (Map<?, ?>) item;
			ProfileData data = new ProfileData();
			data.key = text(section, "key", "");
			data.label = text(section, "label", data.key);
			String sectionType = text(section, "type", "");
			data.isAddress = "address".equals(sectionType);
			data.isEducation = "education".equals(sectionType);
			data.isExperience = "experience".equals(sectionType);
			Object values = record.get(data.key);
			List<?> fields = section.get("fields") instanceof List ? (List<?>) section.get("fields") : new ArrayList<>();
			for (Object fieldItem : fields) {
				if (!(fieldItem instanceof Map))
					continue;
				KeyValue field = field((Map<?, ?>) fieldItem);
				Object value = values instanceof Map ? ((Map<?, ?>) values).get(field.key) : values instanceof List && fields.size() == 1 ? values : null;
				if (value == null)
					value = record.get(field.key);
				if (field.isAddress || field.isEducation || field.isExperiance) {
					if (value instanceof List) {
						for (Object entry : (List<?>) value) {
							if (!(entry instanceof Map))
								continue;
							ArrayList<KeyValue> parts = new ArrayList<>();
							for (KeyValue template : field.subFields) {
								KeyValue part = copy(template);
								part.value = text((Map<?, ?>) entry, template.key, "");
								parts.add(part);
							}
							field.subFieldsList.add(parts);
						}
					}
				} else {
					field.value = value == null || value instanceof Map || value instanceof List ? "" : String.valueOf(value);
				}
				data.other.add(field);
			}
			profile.add(data);
		}
		if (!profile.isEmpty())
			user.fullProfile = profile;
	}

	/** A field of a profile section as the domain describes it. */
	private static KeyValue field(Map<?, ?> description) {
		KeyValue field = new KeyValue();
		field.key = text(description, "key", "");
		field.label = text(description, "label", field.key);
		field.type = text(description, "type", "text");
		field.options = text(description, "options", null);
		field.infoText = text(description, "info", null);
		field.mandatory = Boolean.parseBoolean(text(description, "mandatory", "false"));
		field.isPrivate = Boolean.parseBoolean(text(description, "private", "false"));
		field.isAddress = "address".equals(field.type);
		field.isEducation = "education".equals(field.type);
		field.isExperiance = "experience".equals(field.type);
		if (description.get("sub_fields") instanceof List) {
			for (Object sub : (List<?>) description.get("sub_fields")) {
				if (sub instanceof Map)
					field.subFields.add(field((Map<?, ?>) sub));
			}
		}
		return field;
	}

	/** An empty field of the template: its key, label, type, options and mandatory flag. */
	public static KeyValue copy(KeyValue template) {
		KeyValue field = new KeyValue();
		field.key = template.key;
		field.label = template.label;
		field.type = template.type;
		field.options = template.options;
		field.mandatory = template.mandatory;
		return field;
	}

	/** The first of the keys that holds a list in the reply. */
	static List<?> firstList(Map<String, Object> response, String... keys) {
		for (String key : keys) {
			if (response.get(key) instanceof List)
				return (List<?>) response.get(key);
		}
		return null;
	}

	/** Sets the key in the reply and in its "data", which screens read alike. */
	@SuppressWarnings("unchecked")
	static void put(HashMap<String, Object> response, String key, Object value) {
		response.put(key, value);
		if (response.get("data") instanceof HashMap)
			((HashMap<String, Object>) response.get("data")).put(key, value);
	}

	private static String text(Map<?, ?> record, String key, String fallback) {
		Object value = record.get(key);
		return value != null ? String.valueOf(value) : fallback;
	}
}
