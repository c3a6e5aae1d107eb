package com.ms.engage.Cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ms.engage.Engage;
import com.ms.engage.EngageApp;
import com.ms.engage.storage.DBManager;
import com.ms.engage.storage.UsersTable;
import com.ms.engage.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import ms.imfusion.collection.MModelVector;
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

	/** Caches the user and lists it among the colleagues the user follows. */
	public static void addColleague(EngageUser user) {
		if (user == null || user.id == null)
			return;
		addColleaguetoMaster(user);
		if (colleaguesList.getElement(user.id) == null)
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
}
