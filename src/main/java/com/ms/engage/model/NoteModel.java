package com.ms.engage.model;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Engage;
import com.ms.engage.utils.Constants;

import java.util.HashMap;

import ms.imfusion.comm.MTransaction;

import java.util.ArrayList;

import static com.ms.engage.utils.StringUtils.text;

/**
 * A note, with its sharing state and collaborators. user_role is the user's role on it; updatedAt
 * is an epoch string.
 */
public class NoteModel {

	public String id;
	public String title = "";
	public String mLink = "";
	public String updatedAt = "0";
	public String user_role = "";
	public String shareableType = "";
	public boolean pinned;
	public boolean isShare;
	public boolean isLinkSharingOn;
	public boolean isckeditorcollab;
	public boolean canShareNote;
	public ArrayList<ShareUser> collaborator = new ArrayList<>();

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getMLink() {
		return mLink;
	}

	public String getUser_role() {
		return user_role;
	}

	public boolean getPinned() {
		return pinned;
	}

	public void setPinned(boolean pinned) {
		this.pinned = pinned;
	}

	public boolean isLinkSharingOn() {
		return isLinkSharingOn;
	}

	public void setLinkSharingOn(boolean linkSharingOn) {
		isLinkSharingOn = linkSharingOn;
	}

	public boolean getIsckeditorcollab() {
		return isckeditorcollab;
	}

	public boolean getCanShareNote() {
		return canShareNote;
	}

	public ArrayList<ShareUser> getCollaborator() {
		return collaborator;
	}

	// ------------------------------------------------------------------ replies

	/** Whether the reply of this request type fills the note caches (readReply). */
	public static boolean isNotesReply(int type) {
		return (type >= 528 && type <= 534) || type == 538 || type == 542 || type == 543 || type == 547 || type == 548
				|| type == 549 || type == 560 || type == 561;
	}

	/**
	 * Takes a note reply into Cache's note lists. A page of a list (528 all, 529 mine, 530 pinned,
	 * 531 shared; the extra is its offset) comes as "notes": the first page replaces the list, later
	 * ones are added, and the extra becomes the number of notes received, as the list screen reads
	 * it. One note (532 details, 538 new, 542 renamed, 543 duplicate, 547 pin, 548/549/560/561 sharing)
	 * comes as "note" and is put in data as its NoteModel.
	 */
	@SuppressWarnings("unchecked")
	public static void readReply(MTransaction transaction) {
		int type = transaction.requestType;
		HashMap<String, Object> response = transaction.mResponse.response;
		HashMap<String, Object> data = response.get("data") instanceof HashMap ? (HashMap<String, Object>) response.get("data") : response;
		if (type >= 528 && type <= 531) {
			ArrayList<NoteModel> list = type == 528 ? Cache.allNotes : type == 529 ? Cache.myNotes : type == 530 ? Cache.pinnedNotes : Cache.sharedNotes;
			ArrayList<NoteModel> page = new ArrayList<>();
			if (response.get("notes") instanceof ArrayList) {
				for (Object record : (ArrayList<?>) response.get("notes")) {
					if (record instanceof HashMap)
						page.add(read((HashMap<String, Object>) record));
				}
			}
			if (!(transaction.extraInfo instanceof Integer) || (Integer) transaction.extraInfo == 0)
				list.clear();
			list.removeAll(page);
			list.addAll(page);
			transaction.extraInfo = page.size();
		} else if (response.get("note") instanceof HashMap) {
			data.put("note", read((HashMap<String, Object>) response.get("note")));
		}
	}

	/** A note of a reply into the cached NoteModel of its id (Cache.masterNotes), which it returns. */
	@SuppressWarnings("unchecked")
	private static NoteModel read(HashMap<String, Object> record) {
		String id = text(record, "id");
		NoteModel note = Cache.masterNotes.get(id);
		if (note == null) {
			note = new NoteModel();
			note.id = id;
			Cache.masterNotes.put(id, note);
		}
		note.title = text(record, "title");
		note.mLink = text(record, "m_link").isEmpty() ? "https://" + Engage.domain + "." + Engage.url + "/mobile/notes/" + id
				: text(record, "m_link");
		note.updatedAt = com.ms.engage.utils.StringUtils.millis(record, text(record, "updated_at").isEmpty() ? "created_at" : "updated_at");
		note.shareableType = text(record, "shareable_type");
		note.pinned = "true".equalsIgnoreCase(text(record, "is_pinned"));
		note.isLinkSharingOn = "link".equalsIgnoreCase(text(record, "link_sharing")) || "true".equalsIgnoreCase(text(record, "is_link_sharing_on"));
		note.isckeditorcollab = "true".equalsIgnoreCase(text(record, "is_ckeditor_collab"));
		boolean owner = text(record, "from_user_id").equals(Engage.felixId);
		note.collaborator.clear();
		note.user_role = owner ? Constants.OWNER : "";
		if (record.get("shared_with") instanceof ArrayList) {
			HashMap<String, Object> roles = record.get("roles") instanceof HashMap ? (HashMap<String, Object>) record.get("roles") : new HashMap<>();
			for (Object userId : (ArrayList<?>) record.get("shared_with")) {
				ShareUser user = new ShareUser();
				user.id = "" + userId;
				EngageUser colleague = MAColleaguesCache.getColleague(user.id);
				user.name = colleague != null ? colleague.name : "";
				user.roleName = text(roles, user.id);
				note.collaborator.add(user);
				if (user.id.equals(Engage.felixId) && !owner)
					note.user_role = user.roleName;
			}
		}
		note.isShare = !note.collaborator.isEmpty();
		note.canShareNote = owner || "editor".equalsIgnoreCase(note.user_role);
		return note;
	}

}
